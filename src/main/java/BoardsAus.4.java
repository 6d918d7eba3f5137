import java.awt.print.Printable;
import java.io.BufferedWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.swing.JInternalFrame;

/**
 * Internal frame that writes the board sheets of one round as HTML pages, either in one file or
 * one file per board. It covers scores, the optional deal diagram, the trick table and the
 * tooltips.
 */
public class BoardsAus extends JInternalFrame implements Printable {

    TurnierFenster parent;
    KlasseNeu klasse;
    PaarDurchgangNeu5 durchgang;
    /**
     * The current round, 1-based. It is used in the title and, for Pokal tournaments, to pick the
     * stage name.
     */
    int aktdurchgang;
    /**
     * Formats score values after they are divided by 10.
     */
    DecimalFormat f;

    /**
     * teiler is indexed by ost of the board header and gefahr by sued, both 0 to 3.
     */
    String teiler[] = {"Nord", "Ost", "S\u00fcd", "West"}, gefahr[] = {"Keiner", "Nord/S\u00fcd", "Ost/West", "Alle"};

    /**
     * Only [0] and [1] are read here, as the first and last board of the linked range, 1-based and
     * inclusive.
     */
    int seiten[] = new int[4];   // Bereich der verlinkten Boards
    /**
     * The line separator appended after most tags.
     */
    String lf;
    HandGenerator generator;
    DoubleDummy doubledummy;

    /**
     * Rebuilt on every call to speicherbd, as one anchor per board that passes the completeness
     * test.
     */
    String links = "";

    /**
     * When set, each row carries four separate start numbers. Otherwise only nord and ost are
     * printed, as pair numbers.
     */
    boolean art;

    /**
     * Supplies the suit colors symbolfarbehtml; the other layout settings are read through
     * parent.mer.
     */
    Merlin mer;
    Date scorezeit;
    SimpleDateFormat zeitformat;

    /**
     * Kontrakt und Ausspiel drucken?
     */
    boolean printkontrakt = false;

    /**
     * 2-dimensionale Vektor mit allen Namen aus der Nennliste, Zugriff über
     * paarnummer =NSNR*100+Paarlistennnummer
     */
    Vector paarnamen;

    /**
     * Boardverteilung anzeigen?
     */
    boolean saveverteil = true;

    /**
     * Paarverteilung in eigenen Dateien mit dem Namen Datname_p###.html (###=
     * Paarnummer) ? Voreinstellung ist Verteilung in der gleichen HTML-Datei
     */
    boolean prveinzel = false;

    /**
     * Jedes Board in eigener Datei ?
     */
    boolean bdeinzel = false;

    /**
     * Tooltips anzeigen ?
     */
    int showtool = 0;

    /**
     * Erstes Board
     */
    int firstbd;

    /**
     * Letztes Board
     */
    int lastbd;

    /**
     * Tooltip-Version
     */
    int toolversion = 0;

    /**
     * Zu benutzender Zeichensatz
     */
    String charset;
    /**
     * Links mit dem Stil f2 auszeichnen?
     */
    boolean showstyle;

    /**
     * Links zu anderen Boards setzen?
     */
    boolean showbdlink;

    /**
     * Auch unvollstaendige Boards ausgeben ?
     */
    boolean bdnotkomplett = true;

    /**
     * Double Dummy Ergebnisse anzeigen ?
     */
    boolean showdd = false;

    /**
     * The order spade, heart, diamond, club matches symbolfarbehtml and the strain codes 1 to 4 of
     * the par contract.
     */
    String farbe2[] = {"&#9824", "&#9829", "&#9830", "&#9827"};

    /**
     * Schreibt Boards als HTML-Datei.
     *
     * @param out Outputstream, auf dem die HTML-Datei geschrieben wird
     * @param modus Ausgabeoptionen als Bitmaske
     * @param datnam Name der Boarddatei
     */
    public void speicherbd(BufferedWriter out, int modus, String datnam) {
        // Every "bdz" in the name becomes "priv", and the last extension is removed. For example
        // "abc_bdz.html" gives "abc_priv", which is then used for "abc_priv_p305.html" or
        // "abc_priv.html#prv305". datnam must contain a ".", or substring(0, -1) throws.
        String datnam2 = datnam.replaceAll("bdz", "priv");
        datnam2 = datnam2.substring(0, datnam2.lastIndexOf("."));
        String optstr = "", optstr2 = "";
        int helpi[];
        String c[][] = new String[4][4];
        Vector taglist = new Vector();
        String zstr = "", zstr2 = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
        try {
            String tstr = "", tstr2 = "";
            links = "";
            // Without bit 0x100 the title starts with the tournament name. With it, the class name
            // (only when there is more than one class) and the round follow "Boardzettel". For
            // example, class "A", 3 rounds and round 2 give "Boardzettel A - Durchgang 2".
            if ((modus & 0x100) == 0) {
                tstr = parent.turnier.name + " - ";
            } else {
                if (parent.turnier.maxKlasse > 1) {
                    tstr2 = " " + klasse.bezeichnung;
                    // The trailing " -" is added only when a round label will follow.
                    if (klasse.durchgaenge > 1) {
                        tstr2 = tstr2 + " -";
                    }
                }
                if (klasse.durchgaenge > 1) {
                    if (parent.turnier.art.equals("Pokal")) {
                        String stufe[] = {"Finale / Spiel um Platz 3", "Halbfinale", "Viertelfinale", "Achtelfinale"};
                        // The index counts rounds back from the last. With 4 rounds, round 4 gives
                        // index 0 ("Finale / Spiel um Platz 3") and round 2 gives index 2
                        // ("Viertelfinale"). durchgaenge - aktdurchgang must lie between 0 and 3,
                        // or the array access fails.
                        tstr2 = tstr2 + " " + stufe[klasse.durchgaenge - aktdurchgang];
                    } else {
                        tstr2 = tstr2 + " Durchgang " + aktdurchgang;
                    }
                }
            }
            out.write("<htm><head><title>" + tstr + "Boardzettel" + tstr2 + "</title>" + lf);   // ----- Kopfzeile -------------
            out.write("<meta name=\"descriptipon\" content=\"Boards " + parent.turnier.name + "\">" + lf);
            out.write("<meta name=\"author\" content=\"" + parent.mer.lizenz + "\">" + lf);
            out.write("<meta name=\"date\" content=\"" + formatter.format(parent.turnier.datum) + "\">" + lf);
            out.write("<meta name=\"robots\" content=\"noindex\">" + lf);
            out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset=" + charset + "\">" + lf);
            out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">" + lf);
            out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">" + lf);
            out.write("<meta http-equiv=\"content-language\" content=\"de\">" + lf);
            out.write("<meta name=\"generator\" content=\"Merlin V" + parent.mer.versiona + "." + parent.mer.versionb + "\">" + lf);
            if (!parent.mer.textformate.equals("")) {
                out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"" + parent.mer.textformate + "\">" + lf);
            }
            if (!parent.mer.javascript.equals("")) {
                out.write("<script language=\"JavaScript\" src=\"" + parent.mer.javascript + "\" type=\"text/javascript\"></script>" + lf);
            }
            out.write("<style>" + lf);
            // Style ids f1 (table), f2 (links) and f3 (headers) are referenced throughout the
            // board tables. When flaglinks is set f2 gets no color, so links keep the browser's
            // link color.
            out.write("#f1{color:#" + parent.mer.dein.schrifttabelle + ";background-color:#" + parent.mer.hintergrundtabelle + ";}" + lf);
            if (parent.mer.dein.flaglinks) {
                out.write("#f2{background-color:#" + parent.mer.hintergrundtabelle + ";}" + lf);
            } else {
                out.write("#f2{color:#" + parent.mer.dein.schriftlinkstabelle + ";background-color:#" + parent.mer.hintergrundtabelle + ";}" + lf);
            }
            out.write("#f3{color:#" + parent.mer.dein.schriftkopftabelle + ";background-color:#" + parent.mer.dein.kopftabelle + ";}" + lf);
            // Class t1 sets the small font of the trick table; it is needed only with showdd.
            if (showdd) {
                out.write("*.t1 {font-size:8pt;}" + lf);
            }
            out.write("</style>" + lf);
            out.write("</head><body");
            if (!parent.mer.hintergrundfarbe.equals("")) {
                out.write(" bgcolor=\"#" + parent.mer.hintergrundfarbe + "\"");
            }
            if (!parent.mer.hintergrundbild.equals("")) {
                out.write(" background=\"" + parent.mer.hintergrundbild + "\" bgproperties=\"fixed\"");
            }
            out.write(">" + lf);

            // Bit 1 of showtool loads the tooltip script, and bit 2 adds the balloon style only on
            // top of bit 1.
            if ((showtool & 1) == 1) {  // Tooltips aktiviert
                out.write("<script  type=\"text/javascript\" src=\"wz_tooltip.js\"></script>" + lf);
                if ((showtool & 2) == 2) {  // Style 2 = Balloon
                    out.write("<script  type=\"text/javascript\" src=\"tip_balloon.js\"></script>" + lf);
                }
            }
            // The head and script tags are pushed out before the board loop starts.
            out.flush();
            // This is the column count used for every colspan of the board table; 6 holds before
            // any contract or lead columns are added.
            int anzspalten = 6; // ohne Kontrakt- und Ausspielspalten
            Vector phlist = new Vector();
            // The link list covers the whole linked range seiten[0] to seiten[1] (1-based,
            // inclusive), independent of firstbd and lastbd. A partial output can therefore still
            // link to every board.
            for (int i = seiten[0] - 1; i < seiten[1]; i++) {
                // Each board is a Vector. Its element 0 is a Vector whose first element is the
                // board header, and elements 1 onward are the score rows. In the header, nord is
                // the board number, ost indexes teiler and sued indexes gefahr.
                Vector board = (Vector) durchgang.boards.elementAt(i);
                Vector v = (Vector) board.elementAt(0);
                Boardzettelanschrift boardan = (Boardzettelanschrift) v.elementAt(0);
                System.out.println(bdnotkomplett + " AND " + boardan.erg1 + " OR " + boardan.erg1 + " GLEICH " + board.size() + "-" + boardan.west);
                // && binds tighter than ||, so this reads (bdnotkomplett && erg1 > 0) || erg1 ==
                // board.size() - west. For example, with bdnotkomplett off, 10 score rows (size 11
                // including the header) and west 1, erg1 must be exactly 10. The test must stay
                // identical to the one in the output loop, otherwise a link can point to a board
                // anchor or file that is never written.
                if (bdnotkomplett && boardan.erg1 > 0 || boardan.erg1 == board.size() - boardan.west) {
                    if (bdeinzel) {
                        // With one file per board the link target is the name without extension
                        // plus "_bd" and the number. For example "abc.html" and board 5 give
                        // "abc_bd5.html".
                        links = links + "<a href=\"" + datnam.substring(0, datnam.lastIndexOf(".")) + "_bd" + boardan.nord + ".html\" id=f2 title=\" Board " + boardan.nord + " \">" + boardan.nord + "</a> ";
                    } else {
                        // In a single file the link jumps to the anchor "bd" + number, which is
                        // written in front of each board table.
                        links = links + "<a href=\"" + datnam + "#bd" + boardan.nord + "\" id=f2 title=\" Board " + boardan.nord + " \">" + boardan.nord + "</a> ";
                    }
                }
            }
            // firstbd and lastbd are 1-based and inclusive; iii is the 0-based index into
            // durchgang.boards.
            for (int iii = firstbd - 1; iii < lastbd; iii++) {
                // gezaehler numbers the weighted rows of this board, and stafl collects the marker
                // bits for the footnotes. Both start fresh on every board.
                int gezaehler = 0, stafl = 0;
                Vector board = (Vector) durchgang.boards.elementAt(iii);
                Vector v = (Vector) board.elementAt(0);
                Boardzettelanschrift boardan = (Boardzettelanschrift) v.elementAt(0);
                if (bdnotkomplett && boardan.erg1 > 0 || boardan.erg1 == board.size() - boardan.west) {
                    // The pair lists are filled before this board's table is written. Only phlist
                    // is read while rows are printed, and taglist is only read for the tooltip
                    // spans after the loop.
                    for (int j = 1; j < board.size(); j++) {
                        Boardzettelanschrift3 bdan = (Boardzettelanschrift3) board.elementAt(j);
                        // Only rows with a score group classify the nord and ost numbers. In art
                        // mode sued and west are classified on every row.
                        if (bdan.scoregruppe > 0) {
                            // A pair number is the row index * 100 + the list index. For example,
                            // 305 reads paarnamen[3][5]. Any number beyond either bound counts as
                            // a phantom, as does an entry whose nummer is 0 or less; all others go
                            // to taglist. Both lists hold each number at most once, and both are
                            // collected across every board written in this call.
                            if (paarnamen.size() > bdan.nord / 100 && ((Vector) paarnamen.elementAt(bdan.nord / 100)).size() > bdan.nord % 100) {
                                NameListeNeu2 nl = (NameListeNeu2) ((Vector) paarnamen.elementAt(bdan.nord / 100)).elementAt(bdan.nord % 100);
                                // A name entry whose nummer is 0 or less is treated as a phantom,
                                // just like a number without an entry.
                                if (nl.nummer <= 0) {
                                    if (!phlist.contains(new Integer(bdan.nord))) {
                                        phlist.add(new Integer(bdan.nord));
                                    }
                                } else if (!taglist.contains(new Integer(bdan.nord))) {
                                    taglist.add(new Integer(bdan.nord));
                                }
                            } else if (!phlist.contains(new Integer(bdan.nord))) {
                                phlist.add(new Integer(bdan.nord));
                            }
                            if (paarnamen.size() > bdan.ost / 100 && ((Vector) paarnamen.elementAt(bdan.ost / 100)).size() > bdan.ost % 100) {
                                NameListeNeu2 nl = (NameListeNeu2) ((Vector) paarnamen.elementAt(bdan.ost / 100)).elementAt(bdan.ost % 100);
                                if (nl.nummer <= 0) {
                                    if (!phlist.contains(new Integer(bdan.ost))) {
                                        phlist.add(new Integer(bdan.ost));
                                    }
                                } else if (!taglist.contains(new Integer(bdan.ost))) {
                                    taglist.add(new Integer(bdan.ost));
                                }
                            } else if (!phlist.contains(new Integer(bdan.ost))) {
                                phlist.add(new Integer(bdan.ost));
                            }
                        }
                        // In art mode all four seats carry their own start number. Otherwise only
                        // nord and ost are printed, as pair numbers.
                        if (art) {

                            if (paarnamen.size() > bdan.sued / 100 && ((Vector) paarnamen.elementAt(bdan.sued / 100)).size() > bdan.sued % 100) {
                                NameListeNeu2 nl = (NameListeNeu2) ((Vector) paarnamen.elementAt(bdan.sued / 100)).elementAt(bdan.sued % 100);
                                if (nl.nummer <= 0) {
                                    if (!phlist.contains(new Integer(bdan.sued))) {
                                        phlist.add(new Integer(bdan.sued));
                                    }
                                } else if (!taglist.contains(new Integer(bdan.sued))) {
                                    taglist.add(new Integer(bdan.sued));
                                }
                            } else if (!phlist.contains(new Integer(bdan.sued))) {
                                phlist.add(new Integer(bdan.sued));
                            }
                            if (paarnamen.size() > bdan.west / 100 && ((Vector) paarnamen.elementAt(bdan.west / 100)).size() > bdan.west % 100) {
                                NameListeNeu2 nl = (NameListeNeu2) ((Vector) paarnamen.elementAt(bdan.west / 100)).elementAt(bdan.west % 100);
                                if (nl.nummer <= 0) {
                                    if (!phlist.contains(new Integer(bdan.west))) {
                                        phlist.add(new Integer(bdan.west));
                                    }
                                } else if (!taglist.contains(new Integer(bdan.west))) {
                                    taglist.add(new Integer(bdan.west));
                                }
                            } else if (!phlist.contains(new Integer(bdan.west))) {
                                phlist.add(new Integer(bdan.west));
                            }
                        }
                    }
                    // The named anchor is needed only when all boards share one file; a per-board
                    // file is opened directly.
                    if (bdeinzel) {
                        out.write("<p><center><table border=" + parent.mer.dein.tabellerahmen + " bordercolor=#" + parent.mer.dein.rahmentabelle + " id=f1>" + lf);
                    } else {
                        out.write("<p><center><a name=\"bd" + boardan.nord + "\"></a><table border=" + parent.mer.dein.tabellerahmen + " bordercolor=#" + parent.mer.dein.rahmentabelle + " id=f1>" + lf);
                    }

                    // Mode bit 2 selects the tighter cell padding.
                    if ((modus & 2) == 2) {
                        out.write("<tr><td><table cellpadding=2 cellspacing=0 border=0 id=f1>" + lf);
                    } else {
                        out.write("<tr><td><table cellpadding=4 cellspacing=0 border=0 id=f1>" + lf);
                    }

                    int anzgruppen = 0;
                    boolean savekontrakt = false, saveausspiel = false;
                    // anzgruppen becomes the highest scoregruppe on the board. The contract and
                    // lead columns appear only when printkontrakt is set and at least one row has
                    // text for them.
                    for (int j = 1; j < board.size(); j++) {
                        Boardzettelanschrift3 an = (Boardzettelanschrift3) board.elementAt(j);
                        anzgruppen = Math.max(anzgruppen, an.scoregruppe);
                        if (printkontrakt && an.kontrakt.length() > 0) {
                            savekontrakt = true;
                        }
                        if (printkontrakt && an.ausspiel.length() > 0) {
                            saveausspiel = true;
                        }
                    }
                    // In art mode the table has 8 columns, 10 with contract, and 11 when the lead
                    // column is also shown. Every colspan of the header, diagram and footer rows
                    // depends on this value.
                    if (art) {
                        anzspalten = 8;
                        if (saveausspiel) {
                            anzspalten = 11;
                        } else if (savekontrakt) {
                            anzspalten = 10;
                        }
                        if (bdeinzel) { // Bei einzelnen Boardfiles auch Dateiname anpassen
                            out.write("<tr id=f3><td colspan=" + anzspalten + " id=b6><table width=100% id=f3><tr><td><b>Boardnummer: " + boardan.nord + "</b><br>");
                            // iii is 0-based and seiten is 1-based, so a back link exists only
                            // when the previous board, iii - 1, is still inside the linked range.
                            // The forward test likewise needs iii + 1 to be at most seiten[1] - 1.
                            // With seiten {1, 24}, board 1 gets no back arrow and board 24 gets no
                            // forward arrow.
                            if (iii >= seiten[0]) {
                                Vector board2 = (Vector) durchgang.boards.elementAt(iii - 1);
                                Vector v2 = (Vector) board2.elementAt(0);
                                Boardzettelanschrift boardan2 = (Boardzettelanschrift) v2.elementAt(0);
                                if (showbdlink) {
                                    out.write(" <a href=\"" + datnam.substring(0, datnam.lastIndexOf(".")) + "_bd" + boardan2.nord + ".html\" title=\" Board" + boardan2.nord + " \"> &#9668; </a> ");
                                }
                            }
                            if (iii < seiten[1] - 1) {
                                Vector board2 = (Vector) durchgang.boards.elementAt(iii + 1);
                                Vector v2 = (Vector) board2.elementAt(0);
                                Boardzettelanschrift boardan2 = (Boardzettelanschrift) v2.elementAt(0);
                                if (showbdlink) {
                                    out.write(" <a href=\"" + datnam.substring(0, datnam.lastIndexOf(".")) + "_bd" + boardan2.nord + ".html\" title=\" Board" + boardan2.nord + " \"> &#9658 </a> ");
                                }
                            }
                            // teiler and gefahr each hold four entries, so ost and sued of the
                            // header must be 0 to 3.
                            out.write("</td><td>Teiler: " + teiler[boardan.ost] + "</td><td>Gefahr: " + gefahr[boardan.sued] + "</td></tr></table></td></tr>" + lf);
                        } else {
                            out.write("<tr id=f3><td colspan=" + anzspalten + " id=b6><table width=100% id=f3><tr><td><b>Boardnummer: " + boardan.nord + "</b><br>");
                            if (iii >= seiten[0]) {
                                Vector board2 = (Vector) durchgang.boards.elementAt(iii - 1);
                                Vector v2 = (Vector) board2.elementAt(0);
                                Boardzettelanschrift boardan2 = (Boardzettelanschrift) v2.elementAt(0);
                                if (showbdlink) {
                                    out.write(" <a href=\"" + datnam + "#bd" + boardan2.nord + "\"  title=\" Board" + boardan2.nord + " \"> &#9668 </a> ");
                                }
                            }
                            if (iii < seiten[1] - 1) {
                                Vector board2 = (Vector) durchgang.boards.elementAt(iii + 1);
                                Vector v2 = (Vector) board2.elementAt(0);
                                Boardzettelanschrift boardan2 = (Boardzettelanschrift) v2.elementAt(0);
                                if (showbdlink) {
                                    out.write(" <a href=\"" + datnam + "#bd" + boardan2.nord + "\"  title=\" Board" + boardan2.nord + " \"> &#9658 </a> ");
                                }
                            }
                            out.write("</td><td>Teiler: " + teiler[boardan.ost] + "</td><td>Gefahr: " + gefahr[boardan.sued] + "</td></tr></table></td></tr>" + lf);
                        }
                        // The diagram needs a deal for this board; haende is indexed by board
                        // number - 1.
                        if (saveverteil && durchgang.haende.size() > boardan.nord - 1) {

                            // handb holds 52 entries, indexed suit * 13 + rank. Suit j runs spade,
                            // heart, diamond, club, and rank ii indexes generator.kartensymbol.
                            // Each value is the hand that holds the card and must be 0 to 3, or
                            // the c lookup fails. Hand 0 is printed on top, 1 on the right, 2 at
                            // the bottom and 3 on the left of the diagram.
                            int[] handb = (int[]) durchgang.haende.elementAt(boardan.nord - 1);

                            // c is reused for every board, so all sixteen cells must be emptied
                            // first, or cards from the previous board would be appended.
                            c[0][0] = "";
                            c[1][0] = "";
                            c[2][0] = "";
                            c[3][0] = "";
                            c[0][1] = "";
                            c[1][1] = "";
                            c[2][1] = "";
                            c[3][1] = "";
                            c[0][2] = "";
                            c[1][2] = "";
                            c[2][2] = "";
                            c[3][2] = "";
                            c[0][3] = "";
                            c[1][3] = "";
                            c[2][3] = "";
                            c[3][3] = "";
                            for (int j = 0; j < 4; j++) {
                                for (int ii = 0; ii < 13; ii++) {
                                    String ss2 = generator.kartensymbol[ii];
                                    String ss3 = c[handb[ii + j * 13]][j];
                                    c[handb[ii + j * 13]][j] = ss3 + ss2;
                                }
                            }
                            // Diagramm nur bei plausiblen Kartenlaengen ausgeben
                            if (c[0][0].length() + c[0][1].length() + c[0][2].length() + c[0][3].length() < 20
                                    && c[0][0].length() + c[1][1].length() + c[2][2].length() + c[3][3].length() < 52) {
                                // A void suit prints as "-", so no cell of the diagram is left
                                // empty.
                                for (int j = 0; j < 4; j++) {
                                    for (int ii = 0; ii < 4; ii++) {
                                        if (c[j][ii].equals("")) {
                                            c[j][ii] = "-";
                                        }
                                    }
                                }
                                // The diagram cell spans all columns. With showdd the diagram
                                // takes 70 % of a nested two-cell table and the trick table takes
                                // the rest.
                                out.write("<tr><td colspan=" + anzspalten + " id=b6>");
                                if (showdd) {
                                    out.write("<table width=100%><tr><td width=70%>");
                                }
                                out.write("<table align=center id=f1>" + lf);
                                // Six columns hold symbol and cards for West, for North/South, and
                                // for East.
                                out.write("<colgroup><col width=\"8%\"><col width=\"25%\"><col width=\"8%\"><col width=\"25%\"><col width=\"8%\"><col width=\"25%\"></colgroup>" + lf);
                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[0] + ">&#9824;</font></td><td>" + c[0][0] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);

                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[1] + ">&#9829;</font></td><td>" + c[0][1] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);
                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[2] + ">&#9830;</font></td><td>" + c[0][2] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);
                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[3] + ">&#9827;</font></td><td>" + c[0][3] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);

                                out.write("<tr><td align=center><font color=" + mer.dein.symbolfarbehtml[0] + ">&#9824;</font></td><td>" + c[3][0] + "</td><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[0] + ">&#9824;</font></td><td>" + c[1][0] + "</td></tr>" + lf);
                                out.write("<tr><td align=center><font color=" + mer.dein.symbolfarbehtml[1] + ">&#9829;</font></td><td>" + c[3][1] + "</td><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[1] + ">&#9829;</font></td><td>" + c[1][1] + "</td></tr>" + lf);
                                out.write("<tr><td align=center><font color=" + mer.dein.symbolfarbehtml[2] + ">&#9830;</font></td><td>" + c[3][2] + "</td><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[2] + ">&#9830;</font></td><td>" + c[1][2] + "</td></tr>" + lf);
                                out.write("<tr><td align=center><font color=" + mer.dein.symbolfarbehtml[3] + ">&#9827;</font></td><td>" + c[3][3] + "</td><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[3] + ">&#9827;</font></td><td>" + c[1][3] + "</td></tr>" + lf);

                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[0] + ">&#9824;</font></td><td>" + c[2][0] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);
                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[1] + ">&#9829;</font></td><td>" + c[2][1] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);
                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[2] + ">&#9830;</font></td><td>" + c[2][2] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);
                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[3] + ">&#9827;</font></td><td>" + c[2][3] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);
                                out.write("</table></td>" + lf);
                                // The trick table is written only if a result exists for this
                                // board number.
                                if (showdd && doubledummy != null
                                        && doubledummy.stiche != null
                                        && doubledummy.stiche.size() > boardan.nord - 1
                                        && doubledummy.stiche.elementAt(boardan.nord - 1) != null) {
                                    out.write("<td><table border=0>");
                                    out.write("<tr><td class=t1>&nbsp;</td><td colspan=5 align=center class=t1>m\u00f6gliche Stiche</td></tr>");
                                    // anzst holds 20 trick counts, five per seat in the order N,
                                    // S, O, W. Within a seat they follow SA, spade, heart,
                                    // diamond, club, so the index is seat * 5 + strain. For
                                    // example, West in hearts is 3 * 5 + 2 = 17.
                                    int[] anzst = (int[]) doubledummy.stiche.elementAt(boardan.nord - 1);
                                    out.write("<tr><th class=t1 width=12>&nbsp;</th><th class=t1 width=12>SA</th><th class=t1 width=12><font color=" + mer.dein.symbolfarbehtml[0] + ">&#9824;</font></th><th class=t1 width=12><font color=" + mer.dein.symbolfarbehtml[1] + ">&#9829;</font></th><th class=t1 width=12><font color=" + mer.dein.symbolfarbehtml[2] + ">&#9830;</font></th><th class=t1 width=12><font color=" + mer.dein.symbolfarbehtml[3] + ">&#9827;</font></th></tr>");
                                    out.write("<tr align=right><td class=t1>N:</td><td class=t1>" + anzst[0] + "</td><td class=t1>" + anzst[1] + "</td><td class=t1>" + anzst[2] + "</td><td class=t1>" + anzst[3] + "</td><td class=t1>" + anzst[4] + "</td></tr>");
                                    out.write("<tr align=right><td class=t1>S:</td><td class=t1>" + anzst[5] + "</td><td class=t1>" + anzst[6] + "</td><td class=t1>" + anzst[7] + "</td><td class=t1>" + anzst[8] + "</td><td class=t1>" + anzst[9] + "</td></tr>");
                                    out.write("<tr align=right><td class=t1>O:</td><td class=t1>" + anzst[10] + "</td><td class=t1>" + anzst[11] + "</td><td class=t1>" + anzst[12] + "</td><td class=t1>" + anzst[13] + "</td><td class=t1>" + anzst[14] + "</td></tr>");
                                    out.write("<tr align=right><td class=t1>W:</td><td class=t1>" + anzst[15] + "</td><td class=t1>" + anzst[16] + "</td><td class=t1>" + anzst[17] + "</td><td class=t1>" + anzst[18] + "</td><td class=t1>" + anzst[19] + "</td></tr>");
                                    out.write("<tr><td colspan=6 class=t1>&nbsp;</td></tr>");
                                    out.write("<tr><td colspan=6 align=center class=t1>Par - Kontrakt</td></tr>");
                                    // helpi gives [0] the declarer seat (0 N, 1 S, 2 O, 3 W), [1]
                                    // the level, [2] the strain (0 SA, 1 to 4 spade to club), [3]
                                    // the overtrick or undertrick count, and [4] the score. For
                                    // example {0, 4, 1, 1, 450} prints "N: 4 spade +1" and "( +450
                                    // )", with "N/S" in place of "N" when both take the same
                                    // number of tricks.
                                    helpi = (int[]) doubledummy.optkon.elementAt(boardan.nord - 1);
                                    String str = "";
                                    if (helpi[0] == 0) {
                                        str = "N";
                                        // North's partner is added only when South takes the same
                                        // number of tricks in that strain, i.e. index strain
                                        // against strain + 5. East/West compares strain + 10 with
                                        // strain + 15. Declarers 1 and 3 never get a partner
                                        // suffix.
                                        if (anzst[helpi[2]] == anzst[helpi[2] + 5]) {
                                            str = str + "/S";
                                        }
                                    }
                                    if (helpi[0] == 1) {
                                        str = "S";
                                    }
                                    if (helpi[0] == 2) {
                                        str = "O";
                                        if (anzst[helpi[2] + 10] == anzst[helpi[2] + 15]) {
                                            str = str + "/W";
                                        }
                                    }
                                    if (helpi[0] == 3) {
                                        str = "W";
                                    }
                                    str = str + ": " + helpi[1] + " ";
                                    optstr = str;
                                    optstr2 = "SA";
                                    if (helpi[2] > 0) {
                                        // farbe2 and symbolfarbehtml share the order spade, heart,
                                        // diamond, club, so strain codes 1 to 4 map to index
                                        // strain - 1.
                                        optstr2 = "<font color=" + mer.dein.symbolfarbehtml[helpi[2] - 1] + ">" + farbe2[helpi[2] - 1] + "</font>";
                                    }
                                    optstr = optstr + optstr2;
                                    // A negative helpi[3] prints " X" followed by the signed
                                    // number. A positive value prints "+" and the number, and 0
                                    // prints "=".
                                    if (helpi[3] < 0) {
                                        optstr = optstr + " X";
                                    }
                                    if (helpi[3] > 0) {
                                        optstr = optstr + " +" + helpi[3];
                                    }
                                    if (helpi[3] == 0) {
                                        optstr = optstr + " =";
                                    }
                                    if (helpi[3] < 0) {
                                        optstr = optstr + " " + helpi[3];
                                    }
                                    out.write("<tr><td colspan=6 align=center class=t1>" + optstr + "</td></tr>");
                                    // A positive score gets an explicit "+"; zero and negative
                                    // values print as they are.
                                    if (helpi[4] <= 0) {
                                        out.write("<tr><td colspan=6 align=center class=t1>( " + helpi[4] + " )</td></tr>");
                                    } else {
                                        out.write("<tr><td colspan=6 align=center class=t1>( +" + helpi[4] + " )</td></tr>");
                                    }
                                    out.write("</table></td></tr></table>");
                                }
                                out.write("</tr>" + lf);
                            }
                        }
                        out.write("<tr id=f3><th>MP</th><th colspan=2>Start-Nr.</th>");
                        if (savekontrakt) {
                            out.write("<th rowspan=2 valign=top colspan=2 id=b6>Kontrakt</th>");
                        }
                        if (saveausspiel) {
                            out.write("<th valign=top>Aus-</th>");
                        }
                        // The three tests split all values of top without overlap: above 1 gives
                        // MP, 1 or -1 gives Pkt, and 0 or below -1 gives IMPs. Exactly one header
                        // cell is written, and it closes the row.
                        if (klasse.top > 1) {
                            out.write("<th colspan=2>Score</th><th align=center colspan=2>Start-Nr.</th><th>MP</th></tr>" + lf);
                        }
                        if (klasse.top < -1 || klasse.top == 0) {
                            out.write("<th colspan=2>Score</th><th align=center colspan=2>Start-Nr.</th><th>IMPs</th></tr>" + lf);
                        }
                        if (Math.abs(klasse.top) == 1) {
                            out.write("<th colspan=2>Score</th><th align=center colspan=2>Start-Nr.</th><th>Pkt</th></tr>" + lf);
                        }
                        if (saveausspiel) {
                            out.write("<tr id=f3><th id=b6>N/S</th><th width=40 id=b6>Nord</td><th width=40 id=b6>S\u00fcd</th><th id=b6>spiel</th><th width=65 id=b6>+</th><th width=65 id=b6>-</th><th width=40 id=b6>Ost<th width=40 id=b6>West</th><th id=b6>O/W</th></tr>" + lf);
                        } else {
                            out.write("<tr id=f3><th id=b6>N/S</th><th width=40 id=b6>Nord</td><th width=40 id=b6>S\u00fcd</th><th width=65 id=b6>+</th><th width=65 id=b6>-</th><th width=40 id=b6>Ost<th width=40 id=b6>West</th><th id=b6>O/W</th></tr>" + lf);
                        }
                    } else {
                        // In pair mode contract columns raise the count to 8, or to 9 with lead.
                        if (saveausspiel) {
                            anzspalten = 9;
                        } else if (savekontrakt) {
                            anzspalten = 8;
                        }
                        if (bdeinzel) { // Bei einzelnen Boardfiles auch Dateiname anpassen
                            out.write("<tr id=f3><td colspan=" + anzspalten + " id=b6><table width=100% id=f3><tr><td><b>Boardnummer: " + boardan.nord + "</b><br>");
                            if (showbdlink) {
                                if (iii >= seiten[0]) {
                                    Vector board2 = (Vector) durchgang.boards.elementAt(iii - 1);
                                    Vector v2 = (Vector) board2.elementAt(0);
                                    Boardzettelanschrift boardan2 = (Boardzettelanschrift) v2.elementAt(0);
                                    out.write(" <a href=\"" + datnam.substring(0, datnam.lastIndexOf(".")) + "_bd" + boardan2.nord + ".html\"  title=\" Board" + boardan2.nord + " \"> &#9668; </a> ");
                                }
                                if (iii < seiten[1] - 1) {
                                    Vector board2 = (Vector) durchgang.boards.elementAt(iii + 1);
                                    Vector v2 = (Vector) board2.elementAt(0);
                                    Boardzettelanschrift boardan2 = (Boardzettelanschrift) v2.elementAt(0);
                                    out.write(" <a href=\"" + datnam.substring(0, datnam.lastIndexOf(".")) + "_bd" + boardan2.nord + ".html\"  title=\" Board" + boardan2.nord + " \"> &#9658 </a> ");
                                }
                            }
                            out.write("</td><td>Teiler: " + teiler[boardan.ost] + "</td><td>Gefahr: " + gefahr[boardan.sued] + "</td></tr></table></td></tr>" + lf);
                        } else {
                            out.write("<tr id=f3><td colspan=" + anzspalten + " id=b6><table width=100% id=f3><tr><td><b>Boardnummer: " + boardan.nord + "</b><br>");
                            if (showbdlink) {
                                if (iii >= seiten[0]) {
                                    Vector board2 = (Vector) durchgang.boards.elementAt(iii - 1);
                                    Vector v2 = (Vector) board2.elementAt(0);
                                    Boardzettelanschrift boardan2 = (Boardzettelanschrift) v2.elementAt(0);
                                    out.write(" <a href=\"" + datnam + "#bd" + boardan2.nord + "\" title=\" Board" + boardan2.nord + " \"> &#9668 </a> ");
                                }
                                if (iii < seiten[1] - 1) {
                                    Vector board2 = (Vector) durchgang.boards.elementAt(iii + 1);
                                    Vector v2 = (Vector) board2.elementAt(0);
                                    Boardzettelanschrift boardan2 = (Boardzettelanschrift) v2.elementAt(0);
                                    out.write(" <a href=\"" + datnam + "#bd" + boardan2.nord + "\" title=\" Board" + boardan2.nord + " \"> &#9658 </a> ");
                                }
                            }
                            out.write("</td><td>Teiler: " + teiler[boardan.ost] + "</td><td>Gefahr: " + gefahr[boardan.sued] + "</td></tr></table></td></tr>" + lf);
                        }
                        if (saveverteil && durchgang.haende.size() > boardan.nord - 1) {
                            // showddbd decides both the opening of the nested table and the trick
                            // table itself, so both are written together or not at all.
                            boolean showddbd = showdd
                                    && doubledummy != null
                                    && doubledummy.stiche != null
                                    && doubledummy.stiche.elementAt(boardan.nord - 1) != null;
                            int[] handb = (int[]) durchgang.haende.elementAt(boardan.nord - 1);
                            c[0][0] = "";
                            c[1][0] = "";
                            c[2][0] = "";
                            c[3][0] = "";
                            c[0][1] = "";
                            c[1][1] = "";
                            c[2][1] = "";
                            c[3][1] = "";
                            c[0][2] = "";
                            c[1][2] = "";
                            c[2][2] = "";
                            c[3][2] = "";
                            c[0][3] = "";
                            c[1][3] = "";
                            c[2][3] = "";
                            c[3][3] = "";
                            for (int j = 0; j < 4; j++) {
                                for (int ii = 0; ii < 13; ii++) {
                                    String ss2 = generator.kartensymbol[ii];
                                    String ss3 = c[handb[ii + j * 13]][j];
                                    c[handb[ii + j * 13]][j] = ss3 + ss2;
                                }
                            }
                            // Diagramm nur bei plausiblen Kartenlaengen ausgeben
                            if (c[0][0].length() + c[0][1].length() + c[0][2].length() + c[0][3].length() < 20
                                    && c[0][0].length() + c[1][1].length() + c[2][2].length() + c[3][3].length() < 52) {
                                for (int j = 0; j < 4; j++) {
                                    for (int ii = 0; ii < 4; ii++) {
                                        if (c[j][ii].equals("")) {
                                            c[j][ii] = "-";
                                        }
                                    }
                                }

                                out.write("<tr><td colspan=" + anzspalten + " id=b6>");
                                if (showddbd) {
                                    out.write("<table width=100%><tr><td width=70%>");
                                }
                                out.write("<table align=center id=f1>" + lf);
                                out.write("<colgroup><col width=\"8%\"><col width=\"25%\"><col width=\"8%\"><col width=\"25%\"><col width=\"8%\"><col width=\"25%\"></colgroup>" + lf);
                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[0] + ">&#9824;</font></td><td>" + c[0][0] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);

                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[1] + ">&#9829;</font></td><td>" + c[0][1] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);
                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[2] + ">&#9830;</font></td><td>" + c[0][2] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);
                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[3] + ">&#9827;</font></td><td>" + c[0][3] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);

                                out.write("<tr><td align=center><font color=" + mer.dein.symbolfarbehtml[0] + ">&#9824;</font></td><td>" + c[3][0] + "</td><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[0] + ">&#9824;</font></td><td>" + c[1][0] + "</td></tr>" + lf);
                                out.write("<tr><td align=center><font color=" + mer.dein.symbolfarbehtml[1] + ">&#9829;</font></td><td>" + c[3][1] + "</td><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[1] + ">&#9829;</font></td><td>" + c[1][1] + "</td></tr>" + lf);
                                out.write("<tr><td align=center><font color=" + mer.dein.symbolfarbehtml[2] + ">&#9830;</font></td><td>" + c[3][2] + "</td><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[2] + ">&#9830;</font></td><td>" + c[1][2] + "</td></tr>" + lf);
                                out.write("<tr><td align=center><font color=" + mer.dein.symbolfarbehtml[3] + ">&#9827;</font></td><td>" + c[3][3] + "</td><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[3] + ">&#9827;</font></td><td>" + c[1][3] + "</td></tr>" + lf);

                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[0] + ">&#9824;</font></td><td>" + c[2][0] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);
                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[1] + ">&#9829;</font></td><td>" + c[2][1] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);
                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[2] + ">&#9830;</font></td><td>" + c[2][2] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);
                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[3] + ">&#9827;</font></td><td>" + c[2][3] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);
                                out.write("</table></td>");
                                if (showddbd) {
                                    out.write("<td><table border=0>");
                                    out.write("<tr><td class=t1>&nbsp;</td><td colspan=5 align=center class=t1>m\u00f6gliche Stiche</td></tr>");
                                    int[] anzst = (int[]) doubledummy.stiche.elementAt(boardan.nord - 1);
                                    out.write("<tr><th class=t1 width=12>&nbsp;</th><th class=t1 width=12>SA</th><th class=t1 width=12><font color=" + mer.dein.symbolfarbehtml[0] + ">&#9824;</font></th><th class=t1 width=12><font color=" + mer.dein.symbolfarbehtml[1] + ">&#9829;</font></th><th class=t1 width=12><font color=" + mer.dein.symbolfarbehtml[2] + ">&#9830;</font></th><th class=t1 width=12><font color=" + mer.dein.symbolfarbehtml[3] + ">&#9827;</font></th></tr>");
                                    out.write("<tr align=right><td class=t1>N:</td><td class=t1>" + anzst[0] + "</td><td class=t1>" + anzst[1] + "</td><td class=t1>" + anzst[2] + "</td><td class=t1>" + anzst[3] + "</td><td class=t1>" + anzst[4] + "</td></tr>");
                                    out.write("<tr align=right><td class=t1>S:</td><td class=t1>" + anzst[5] + "</td><td class=t1>" + anzst[6] + "</td><td class=t1>" + anzst[7] + "</td><td class=t1>" + anzst[8] + "</td><td class=t1>" + anzst[9] + "</td></tr>");
                                    out.write("<tr align=right><td class=t1>O:</td><td class=t1>" + anzst[10] + "</td><td class=t1>" + anzst[11] + "</td><td class=t1>" + anzst[12] + "</td><td class=t1>" + anzst[13] + "</td><td class=t1>" + anzst[14] + "</td></tr>");
                                    out.write("<tr align=right><td class=t1>W:</td><td class=t1>" + anzst[15] + "</td><td class=t1>" + anzst[16] + "</td><td class=t1>" + anzst[17] + "</td><td class=t1>" + anzst[18] + "</td><td class=t1>" + anzst[19] + "</td></tr>");
                                    out.write("<tr><td colspan=6 class=t1>&nbsp;</td></tr>");
                                    out.write("<tr><td colspan=6 align=center class=t1>Par - Kontrakt</td></tr>");
                                    helpi = (int[]) doubledummy.optkon.elementAt(boardan.nord - 1);
                                    String str = "";
                                    if (helpi[0] == 0) {
                                        str = "N";
                                        if (anzst[helpi[2]] == anzst[helpi[2] + 5]) {
                                            str = str + "/S";
                                        }
                                    }
                                    if (helpi[0] == 1) {
                                        str = "S";
                                    }
                                    if (helpi[0] == 2) {
                                        str = "O";
                                        if (anzst[helpi[2] + 10] == anzst[helpi[2] + 15]) {
                                            str = str + "/W";
                                        }
                                    }
                                    if (helpi[0] == 3) {
                                        str = "W";
                                    }
                                    str = str + ": " + helpi[1] + " ";
                                    optstr = str;
                                    optstr2 = "SA";
                                    if (helpi[2] > 0) {
                                        optstr2 = "<font color=" + mer.dein.symbolfarbehtml[helpi[2] - 1] + ">" + farbe2[helpi[2] - 1] + "</font>";
                                    }
                                    optstr = optstr + optstr2;
                                    if (helpi[3] < 0) {
                                        optstr = optstr + " X";
                                    }
                                    if (helpi[3] > 0) {
                                        optstr = optstr + " +" + helpi[3];
                                    }
                                    if (helpi[3] == 0) {
                                        optstr = optstr + " =";
                                    }
                                    if (helpi[3] < 0) {
                                        optstr = optstr + " " + helpi[3];
                                    }
                                    out.write("<tr><td colspan=6 align=center class=t1>" + optstr + "</td></tr>");
                                    if (helpi[4] <= 0) {
                                        out.write("<tr><td colspan=6 align=center class=t1>( " + helpi[4] + " )</td></tr>");
                                    } else {
                                        out.write("<tr><td colspan=6 align=center class=t1>( +" + helpi[4] + " )</td></tr>");
                                    }
                                    out.write("</table></td></tr></table>");
                                }
                                out.write("</tr>" + lf);
                            }
                        }
                        out.write("<tr id=f3><th colspan=2 width=100>Nord/S\u00fcd</th>");
                        if (savekontrakt) {
                            out.write("<th rowspan=2 valign=top colspan=2 id=b6>Kontrakt</th>");
                        }
                        if (saveausspiel) {
                            out.write("<th>Aus-</th>");
                        }

                        out.write("<th colspan=2>Score</th><th colspan=2 width=100>Ost/West</th></tr>" + lf);
                        // This uses the same three-way split of top as the art-mode header, here
                        // for the second header row of pair mode.
                        if (saveausspiel) {
                            if (klasse.top > 1) {
                                out.write("<tr id=f3><td align=center id=b6>MP</td><td align=center id=b6>PNr</th><th id=b6>spiel</th><th width=65 id=b6>+</th><th width=65 id=b6>-</th><td align=center id=b6>PNr</td><td align=center id=b6>MP</td></tr>" + lf);
                            }
                            if (Math.abs(klasse.top) == 1) {
                                out.write("<tr id=f3><td align=center id=b6>Pkt</td><td align=center id=b6>PNr</th><th id=b6>spiel</th><th width=65 id=b6>+</th><th width=65 id=b6>-</th><td align=center id=b6>PNr</td><td align=center id=b6>Pkt</td></tr>" + lf);
                            }
                            if (klasse.top < -1 || klasse.top == 0) {
                                out.write("<tr id=f3><td align=center id=b6>IMPs</td><td align=center id=b6>PNr</th><th id=b6>spiel</th><th width=65 id=b6>+</th><th width=65 id=b6>-</th><td align=center id=b6>PNr</td><td align=center id=b6>IMPs</td></tr>" + lf);
                            }
                        } else {
                            if (klasse.top > 1) {
                                out.write("<tr id=f3><td align=center id=b6>MP</td><td align=center id=b6>PNr</th><th width=65 id=b6>+</th><th width=65 id=b6>-</th><td align=center id=b6>PNr</td><td align=center id=b6>MP</td></tr>" + lf);
                            }
                            if (Math.abs(klasse.top) == 1) {
                                out.write("<tr id=f3><td align=center id=b6>Pkt</td><td align=center id=b6>PNr</th><th width=65 id=b6>+</th><th width=65 id=b6>-</th><td align=center id=b6>PNr</td><td align=center id=b6>Pkt</td></tr>" + lf);
                            }
                            if (klasse.top < -1 || klasse.top == 0) {
                                out.write("<tr id=f3><td align=center id=b6>IMPs</td><td align=center id=b6>PNr</th><th width=65 id=b6>+</th><th width=65 id=b6>-</th><td align=center id=b6>PNr</td><td align=center id=b6>IMPs</td></tr>" + lf);
                            }
                        }
                    }
                    out.flush();
                    // Rows are printed by score group, from 1 to anzgruppen. A row whose
                    // scoregruppe is 0 or less is never printed, and a board where every group is
                    // 0 gets headers but no score rows.
                    for (int k = 1; k <= anzgruppen; k++) {
                        for (int j = 1; j < board.size(); j++) {
                            Boardzettelanschrift3 bdan = (Boardzettelanschrift3) board.elementAt(j);
                            if (bdan.scoregruppe == k) {

                                String mpnord = "", mpost = "";
                                // The two score fields swap roles by class type. For IMP classes
                                // (top 0 or below -1) mpnord/mpost hold the marker code and
                                // impsnord/impsost hold the value in tenths; for all other
                                // classes, top of -1 included, impsnord/impsost hold the marker
                                // code and mpnord/mpost hold the value. This split matches the
                                // IMPs/MP/Pkt header choice above, so both tests must change
                                // together.
                                if (klasse.top <= 0 && klasse.top != -1) {
                                    switch (bdan.mpnord) {
                                        case 0:
                                            // Values are kept in tenths: 35 becomes 3.5 before f
                                            // formats it.
                                            mpnord = f.format((float) bdan.impsnord / 10);
                                            break;
                                        // Marker codes: 1 prints "*" and sets bit 1, 2 prints "**"
                                        // and sets bit 2, 3 prints "***" and sets bit 4, and 4 or
                                        // 5 print "***" and set bit 8. stafl collects these bits
                                        // for the footnotes below the board. Codes outside 0 to 5
                                        // leave the cell empty.
                                        case 1:
                                            mpnord = "* " + f.format((float) bdan.impsnord / 10);
                                            stafl = stafl | 1;
                                            break;
                                        case 2:
                                            mpnord = "** " + f.format((float) bdan.impsnord / 10);
                                            stafl = stafl | 2;
                                            break;
                                        case 3:
                                            mpnord = "*** " + f.format((float) bdan.impsnord / 10);
                                            stafl = stafl | 4;
                                            break;
                                        // Codes 4 and 5 show the same "***" as code 3 but select a
                                        // different footnote.
                                        case 4:
                                        case 5:
                                            mpnord = "*** " + f.format((float) bdan.impsnord / 10);
                                            stafl = stafl | 8;
                                            break;
                                    }
                                    switch (bdan.mpost) {
                                        case 0:
                                            mpost = f.format((float) bdan.impsost / 10);
                                            break;
                                        case 1:
                                            mpost = "* " + f.format((float) bdan.impsost / 10);
                                            stafl = stafl | 1;
                                            break;
                                        case 2:
                                            mpost = "** " + f.format((float) bdan.impsost / 10);
                                            stafl = stafl | 2;
                                            break;
                                        case 3:
                                            mpost = "*** " + f.format((float) bdan.impsost / 10);
                                            stafl = stafl | 4;
                                            break;
                                        case 4:
                                        case 5:
                                            mpost = "*** " + f.format((float) bdan.impsost / 10);
                                            stafl = stafl | 8;
                                            break;
                                    }
                                } else {
                                    switch (bdan.impsnord) {
                                        case 0:
                                            mpnord = f.format((float) bdan.mpnord / 10);
                                            break;
                                        case 1:
                                            mpnord = "* " + f.format((float) bdan.mpnord / 10);
                                            stafl = stafl | 1;
                                            break;
                                        case 2:
                                            mpnord = "** " + f.format((float) bdan.mpnord / 10);
                                            stafl = stafl | 2;
                                            break;
                                        case 3:
                                            mpnord = "*** " + f.format((float) bdan.mpnord / 10);
                                            stafl = stafl | 4;
                                            break;
                                        case 4:
                                        case 5:
                                            mpnord = "*** " + f.format((float) bdan.mpnord / 10);
                                            stafl = stafl | 8;
                                            break;
                                    }
                                    switch (bdan.impsost) {
                                        case 0:
                                            mpost = f.format((float) bdan.mpost / 10);
                                            break;
                                        case 1:
                                            mpost = "* " + f.format((float) bdan.mpost / 10);
                                            stafl = stafl | 1;
                                            break;
                                        case 2:
                                            mpost = "** " + f.format((float) bdan.mpost / 10);
                                            stafl = stafl | 2;
                                            break;
                                        case 3:
                                            mpost = "*** " + f.format((float) bdan.mpost / 10);
                                            stafl = stafl | 4;
                                            break;
                                        case 4:
                                        case 5:
                                            mpost = "*** " + f.format((float) bdan.mpost / 10);
                                            stafl = stafl | 8;
                                            break;
                                    }
                                }
                                out.write("<tr align=right valign=top><td>" + mpnord + " &nbsp;</td>");
                                if (art) {
                                    zstr = "";
                                    // Padding adds "&nbsp; " once below 100 and once more below
                                    // 10. For example 7 gets two, 42 one, and 105 none, so the
                                    // numbers line up in right-aligned cells.
                                    if (bdan.nord < 100) {
                                        zstr = zstr + "&nbsp; ";
                                    }
                                    if (bdan.nord < 10) {
                                        zstr = zstr + "&nbsp; ";
                                    }
                                    zstr2 = "";
                                    if (bdan.sued < 100) {
                                        zstr2 = zstr2 + "&nbsp; ";
                                    }
                                    if (bdan.sued < 10) {
                                        zstr2 = zstr2 + "&nbsp; ";
                                    }
                                    // Mode bit 8 turns start numbers into links to the
                                    // distribution page of that pair. That is one file per pair
                                    // when prveinzel is set, otherwise an anchor "#prv" + number
                                    // in the combined file. Phantom numbers are never linked
                                    // because no such page entry exists for them.
                                    if ((modus & 8) == 8) {
                                        if (prveinzel) {
                                            if (phlist.contains(new Integer(bdan.nord))) {
                                                if ((showtool & 1) == 1) {
                                                    // TagToTip and UnTip come from wz_tooltip.js, which
                                                    // is loaded at the top of the body only when
                                                    // showtool bit 1 is set. That is why every tooltip
                                                    // attribute depends on the same bit. The id passed
                                                    // here must match a "Paar" + number span written
                                                    // after the board loop.
                                                    out.write("<td onmouseover=\"TagToTip('Paar" + bdan.nord + "')\"");
                                                    if (toolversion == 2) {
                                                        out.write(" onmouseout=UnTip()");
                                                    }
                                                    out.write(">" + bdan.nord + "</td>");
                                                } else {
                                                    out.write("<td>" + bdan.nord + "</td>");
                                                }
                                            } else {
                                                if ((showtool & 1) == 1) {
                                                    out.write("<td><a href=\"" + datnam2 + "_p" + bdan.nord + ".html\" onmouseover=\"TagToTip('Paar" + bdan.nord + "')\"");
                                                    if (toolversion == 2) {
                                                        out.write(" onmouseout=UnTip()");
                                                    }
                                                    if (showstyle) {
                                                        out.write(" id=f2>" + bdan.nord + "</a></td>");
                                                    } else {
                                                        out.write(">" + bdan.nord + "</a></td>");
                                                    }
                                                } else {
                                                    if (showstyle) {
                                                        out.write("<td><a href=\"" + datnam2 + "_p" + bdan.nord + ".html\" id=f2>" + bdan.nord + "</a></td>");
                                                    } else {
                                                        out.write("<td><a href=\"" + datnam2 + "_p" + bdan.nord + ".html\">" + bdan.nord + "</a></td>");
                                                    }
                                                }
                                            }
                                            if (phlist.contains(new Integer(bdan.sued))) {
                                                if ((showtool & 1) == 1) {
                                                    out.write("<td onmouseover=\"TagToTip('Paar" + bdan.sued + "')\"");
                                                    if (toolversion == 2) {
                                                        out.write(" onmouseout=UnTip()");
                                                    }
                                                    out.write(">" + bdan.sued + "</td>");
                                                } else {
                                                    out.write("<td>" + bdan.sued + "</td>");
                                                }
                                            } else {
                                                if ((showtool & 1) == 1) {
                                                    out.write("<td><a href=\"" + datnam2 + "_p" + bdan.sued + ".html\" onmouseover=\"TagToTip('Paar" + bdan.sued + "')\"");
                                                    if (toolversion == 2) {
                                                        out.write(" onmouseout=UnTip()");
                                                    }
                                                    if (showstyle) {
                                                        out.write(" id=f2>" + bdan.sued + "</a> &nbsp;</td>");
                                                    } else {
                                                        out.write(">" + bdan.sued + "</a> &nbsp;</td>");
                                                    }
                                                } else {
                                                    if (showstyle) {
                                                        out.write("<td><a href=\"" + datnam2 + "_p" + bdan.sued + ".html\" id=f2>" + bdan.sued + "</a> &nbsp;</td>");
                                                    } else {
                                                        out.write("<td><a href=\"" + datnam2 + "_p" + bdan.sued + ".html\">" + bdan.sued + "</a> &nbsp;</td>");
                                                    }
                                                }
                                            }
                                        } else { // Alle Paarverteilungen in einer Datei
                                            if (phlist.contains(new Integer(bdan.nord))) {
                                                if ((showtool & 1) == 1) {
                                                    out.write("<td onmouseover=\"TagToTip('Paar" + bdan.nord + "')\"");
                                                    if (toolversion == 2) {
                                                        out.write(" onmouseout=UnTip()");
                                                    }
                                                    out.write(">" + bdan.nord + "</td>");
                                                } else {
                                                    out.write("<td>" + bdan.nord + "</td>");
                                                }
                                            } else {
                                                if ((showtool & 1) == 1) {
                                                    out.write("<td><a href=\"" + datnam2 + ".html#prv" + bdan.nord + "\" onmouseover=\"TagToTip('Paar" + bdan.nord + "')\"");
                                                    if (toolversion == 2) {
                                                        out.write(" onmouseout=UnTip()");
                                                    }
                                                    if (showstyle) {
                                                        out.write(" id=f2>" + bdan.nord + "</a></td>");
                                                    } else {
                                                        out.write(">" + bdan.nord + "</a></td>");
                                                    }
                                                } else {
                                                    if (showstyle) {
                                                        out.write("<td><a href=\"" + datnam2 + ".html#prv" + bdan.nord + "\" id=f2>" + bdan.nord + "</a></td>");
                                                    } else {
                                                        out.write("<td><a href=\"" + datnam2 + ".html#prv" + bdan.nord + "\">" + bdan.nord + "</a></td>");
                                                    }
                                                }
                                            }
                                            if (phlist.contains(new Integer(bdan.sued))) {
                                                if ((showtool & 1) == 1) {
                                                    out.write("<td onmouseover=\"TagToTip('Paar" + bdan.sued + "')\"");
                                                    if (toolversion == 2) {
                                                        out.write(" onmouseout=UnTip()");
                                                    }
                                                    if (showstyle) {
                                                        out.write(" id=f2>" + bdan.sued + "</td>");
                                                    } else {
                                                        out.write(">" + bdan.sued + "</td>");
                                                    }
                                                } else {
                                                    out.write("<td>" + bdan.sued + "</td>");
                                                }
                                            } else {
                                                if ((showtool & 1) == 1) {
                                                    out.write("<td><a href=\"" + datnam2 + ".html#prv" + bdan.sued + "\" onmouseover=\"TagToTip('Paar" + bdan.sued + "')\"");
                                                    if (toolversion == 2) {
                                                        out.write(" onmouseout=UnTip()");
                                                    }
                                                    if (showstyle) {
                                                        out.write(" id=f2>" + bdan.sued + "</a> &nbsp;</td>");
                                                    } else {
                                                        out.write(">" + bdan.sued + "</a> &nbsp;</td>");
                                                    }
                                                } else {
                                                    if (showstyle) {
                                                        out.write("<td><a href=\"" + datnam2 + ".html#prv" + bdan.sued + "\" id=f2>" + bdan.sued + "</a> &nbsp;</td>");
                                                    } else {
                                                        out.write("<td><a href=\"" + datnam2 + ".html#prv" + bdan.sued + "\">" + bdan.sued + "</a> &nbsp;</td>");
                                                    }
                                                }
                                            }

                                        }

                                    } else {
                                        out.write("<td>" + bdan.nord + "</td>");
                                        out.write("<td>" + bdan.sued + " &nbsp;</td>");
                                    }

                                } else {
                                    if ((modus & 8) == 8) {

                                        zstr = "";
                                        if (bdan.nord < 100) {
                                            zstr = zstr + "&nbsp; ";
                                        }
                                        if (bdan.nord < 10) {
                                            zstr = zstr + "&nbsp; ";
                                        }
                                        if (phlist.contains(new Integer(bdan.nord))) {
                                            if ((showtool & 1) == 1) {
                                                out.write("<td onmouseover=\"TagToTip('Paar" + bdan.nord + "')\"");
                                                if (toolversion == 2) {
                                                    out.write(" onmouseout=UnTip()");
                                                }
                                                out.write(">" + zstr + bdan.nord + " &nbsp;</td>");
                                            } else {
                                                out.write("<td>" + bdan.nord + " &nbsp;</td>");
                                            }
                                        } else {

                                            if ((showtool & 1) == 1) {
                                                if (prveinzel) {
                                                    out.write("<td><a href=\"" + datnam2 + "_p" + bdan.nord + ".html\" onmouseover=\"TagToTip('Paar" + bdan.nord + "')\"");
                                                    if (toolversion == 2) {
                                                        out.write(" onmouseout=UnTip()");
                                                    }
                                                    if (showstyle) {
                                                        out.write(" id=f2>" + zstr + bdan.nord + "</a> &nbsp;</td>");
                                                    } else {
                                                        out.write(">" + zstr + bdan.nord + "</a> &nbsp;</td>");
                                                    }
                                                } else {
                                                    out.write("<td><a href=\"" + datnam2 + ".html#prv" + bdan.nord + "\" onmouseover=\"TagToTip('Paar" + bdan.nord + "')\"");
                                                    if (toolversion == 2) {
                                                        out.write(" onmouseout=UnTip()");
                                                    }
                                                    if (showstyle) {
                                                        out.write(" id=f2>" + zstr + bdan.nord + "</a> &nbsp;</td>");
                                                    } else {
                                                        out.write(">" + zstr + bdan.nord + "</a> &nbsp;</td>");
                                                    }
                                                }
                                            } else if (showstyle) {
                                                if (prveinzel) {
                                                    out.write("<td><a href=\"" + datnam2 + "_p" + bdan.nord + ".html\" id=f2>" + zstr + bdan.nord + "</a> &nbsp;</td>");
                                                } else {
                                                    out.write("<td><a href=\"" + datnam2 + ".html#prv" + bdan.nord + "\" id=f2>" + zstr + bdan.nord + "</a> &nbsp;</td>");
                                                }
                                            } else {
                                                if (prveinzel) {
                                                    out.write("<td><a href=\"" + datnam2 + "_p" + bdan.nord + ".html\">" + zstr + bdan.nord + "</a> &nbsp;</td>");
                                                } else {
                                                    out.write("<td><a href=\"" + datnam2 + ".html#prv" + bdan.nord + "\">" + zstr + bdan.nord + "</a> &nbsp;</td>");
                                                }
                                            }
                                        }
                                    } else {
                                        out.write("<td>" + bdan.nord + " &nbsp;</td>");
                                    }
                                }
                                if (savekontrakt) {
                                    // A weighted row leaves the contract and lead cells empty
                                    // (three columns with lead, two without); its details follow
                                    // in the weighted section below the board.
                                    if (bdan.gewichtet) {
                                        if (saveausspiel) {
                                            out.write("<td colspan=3>&nbsp;</td>");
                                        } else {
                                            out.write("<td colspan=2>&nbsp;</td>");
                                        }
                                    } else {
                                        String kon = bdan.kontrakt;
                                        // The contract is split at "/" and only the first two
                                        // parts are printed. A part with ":" after its first
                                        // character is cut after two characters into a
                                        // right-aligned prefix and the rest. For example
                                        // "N:4♠/O:5♦" gives "N:<br>O:" and "4♠<br>5♦".
                                        // indexOf(":") > 0 guarantees at least two characters for
                                        // substring(0, 2).
                                        String[] helpstr = kon.split("/");
                                        for (int i = 0; i < helpstr.length; i++) {
                                            // The suit characters are replaced literally (none is
                                            // a regex metacharacter). The source must be compiled
                                            // with an encoding that keeps these characters, or
                                            // nothing will match.
                                            helpstr[i] = helpstr[i].replaceAll("♠", "<font color=" + mer.dein.symbolfarbehtml[0] + ">&#9824;</font>");
                                            helpstr[i] = helpstr[i].replaceAll("♥", "<font color=" + mer.dein.symbolfarbehtml[1] + ">&#9829;</font>");
                                            helpstr[i] = helpstr[i].replaceAll("♦", "<font color=" + mer.dein.symbolfarbehtml[2] + ">&#9830;</font>");
                                            helpstr[i] = helpstr[i].replaceAll("♣", "<font color=" + mer.dein.symbolfarbehtml[3] + ">&#9827;</font>");
                                            helpstr[i] = helpstr[i].trim();
                                        }
                                        // An empty contract still takes its two cells, so the
                                        // score columns stay aligned.
                                        if (kon.length() > 0) {
                                            if (helpstr[0].indexOf(":") > 0) {
                                                if (helpstr.length == 1) {
                                                    out.write("<td align=right>" + helpstr[0].substring(0, 2) + "</td><td align=left>" + helpstr[0].substring(2) + "</td>");
                                                } else {
                                                    if (helpstr[1].indexOf(":") > 0) {
                                                        out.write("<td align=right>" + helpstr[0].substring(0, 2) + "<br>" + helpstr[1].substring(0, 2) + "</td><td align=left>" + helpstr[0].substring(2) + "<br>" + helpstr[1].substring(2) + "</td>");
                                                    } else {
                                                        out.write("<td align=right>" + helpstr[0].substring(0, 2) + "</td><td align=left>" + helpstr[0].substring(2) + "<br>" + helpstr[1] + "</td>");
                                                    }
                                                }
                                            } else {
                                                if (helpstr.length == 1) {
                                                    out.write("<td align=left colspan=2>" + kon + "</td>");
                                                } else {
                                                    if (helpstr[1].indexOf(":") > 0) {
                                                        out.write("<td align=right> <br>" + helpstr[1].substring(0, 2) + "</td><td align=left>" + helpstr[0] + "<br>" + helpstr[1].substring(2) + "</td>");
                                                    } else {
                                                        out.write("<td align=left colspan=2>" + helpstr[0] + "<br>" + helpstr[1] + "</td>");
                                                    }
                                                }
                                            }
                                        } else {
                                            out.write("<td colspan=2>&nbsp;</td>");
                                        }
                                        // The lead cell is written only for rows that are not
                                        // weighted. For weighted rows it is part of the colspan 3
                                        // blank above.
                                        if (saveausspiel) {
                                            String aussp = bdan.ausspiel;
                                            aussp = aussp.replaceAll("♠", "&nbsp;<font color=" + mer.dein.symbolfarbehtml[0] + ">&#9824;</font>&nbsp;");
                                            aussp = aussp.replaceAll("♥", "&nbsp;<font color=" + mer.dein.symbolfarbehtml[1] + ">&#9829;</font>&nbsp;");
                                            aussp = aussp.replaceAll("♦", "&nbsp;<font color=" + mer.dein.symbolfarbehtml[2] + ">&#9830;</font>&nbsp;");
                                            aussp = aussp.replaceAll("♣", "&nbsp;<font color=" + mer.dein.symbolfarbehtml[3] + ">&#9827;</font>&nbsp;");
                                            out.write("<td align=left>" + aussp + "</td>");
                                        }
                                    }
                                }
                                // Flag 7 writes "nicht gespielt" across both score cells.
                                if (bdan.prozentflagnord == 7) {
                                    out.write("<td colspan=2 align=center>nicht gespielt</td>");
                                }
                                // Weighted rows are lettered in output order: (char) (64 + 1) is
                                // 'A', the second is 'B'. gezaehler is reset per board, so
                                // lettering restarts on every board.
                                if (bdan.gewichtet) {
                                    gezaehler++;
                                    // The same letter appears in the heading of the matching block
                                    // in the weighted section, which counts weighted rows again in
                                    // row order.
                                    out.write("<td colspan=2 align=center>gewichteter Score " + (char) (64 + gezaehler) + "</td>");
                                } else {
                                    // With splitflag 0 one score fills both cells. Flags 3, 11 and
                                    // 5 replace the score with a text spanning both cells.
                                    if (bdan.splitflag == 0) {
                                        if (bdan.prozentflagnord == 3) {
                                            out.write("<td colspan=2 align=center>Sitztisch</td>");
                                        }
                                        if (bdan.prozentflagnord == 11) {
                                            out.write("<td colspan=2 align=center>Durchgangsschnitt</td>");
                                        }
                                        if (bdan.prozentflagnord == 5) {
                                            out.write("<td colspan=2 align=center>Duplizierrunde</td>");
                                        }
                                        // Only flag values that are multiples of 20 print a plain
                                        // score. A score of 0 or more goes in the plus column, a
                                        // value below -1 goes in the minus column as its absolute
                                        // value (for example -420 shows 420), and exactly -1
                                        // leaves both cells empty.
                                        if (bdan.prozentflagnord % 20 == 0) {
                                            if (bdan.erg1 >= 0) {
                                                out.write("<td>" + bdan.erg1 + " &nbsp;</td><td>&nbsp;</td>");
                                            } else {
                                                if (bdan.erg1 < -1) {
                                                    out.write("<td>&nbsp;</td><td>" + Math.abs(bdan.erg1) + " &nbsp;</td>");
                                                } else {
                                                    out.write("<td>&nbsp;</td><td>&nbsp;</td>");
                                                }
                                            }
                                        }
                                    } else {
                                        // In split mode one cell pair holds two lines. The first
                                        // line is the N/S half (erg1 with the remainder of
                                        // prozentflagnord mod 20), the second the O/W half (erg2
                                        // with prozentflagost mod 20). Codes are 0 for a score, 1
                                        // for a percentage, 2 for MP, and 4 (O/W only) for the
                                        // round average. A leading " <br>" or empty first line
                                        // keeps the O/W value on the second line.
                                        switch (bdan.prozentflagnord % 20) // wenn gesplittet
                                        {
                                            case 0:
                                                switch (bdan.prozentflagost % 20) {
                                                    case 0:
                                                        // Each break inside an if leaves the inner switch,
                                                        // so only the first matching sign combination is
                                                        // written. A negative score is shown as its absolute
                                                        // value in the minus column.
                                                        if (bdan.erg1 >= 0 && bdan.erg2 >= 0) {
                                                            out.write("<td>" + bdan.erg1 + " &nbsp;<br>" + bdan.erg2 + " &nbsp;</td><td></td>");
                                                            break;
                                                        }
                                                        if (bdan.erg1 >= 0 && bdan.erg2 < 0) {
                                                            out.write("<td>" + bdan.erg1 + " &nbsp;</td><td><br>" + -bdan.erg2 + " &nbsp;</td>");
                                                            break;
                                                        }
                                                        if (bdan.erg1 < 0 && bdan.erg2 >= 0) {
                                                            out.write("<td> <br>" + bdan.erg2 + " &nbsp;</td><td>" + -bdan.erg1 + " &nbsp;</td>");
                                                            break;
                                                        }
                                                        if (bdan.erg1 < 0 && bdan.erg2 < 0) {
                                                            out.write("<td></td><td>" + -bdan.erg1 + " &nbsp;<br>" + -bdan.erg2 + " &nbsp;</td>");
                                                        }
                                                        break;
                                                    case 1:
                                                        if (bdan.erg1 >= 0) {
                                                            out.write("<td>" + bdan.erg1 + " &nbsp;</td><td><br>" + bdan.erg2 + " % &nbsp;</td>");
                                                            break;
                                                        }
                                                        out.write("<td></td><td>" + -bdan.erg1 + " &nbsp;<br>" + bdan.erg2 + " % &nbsp;</td>");
                                                        break;
                                                    case 2:
                                                        if (bdan.erg1 >= 0) {
                                                            out.write("<td>" + bdan.erg1 + " &nbsp;</td><td><br>" + bdan.erg2 + " MP &nbsp;</td>");
                                                            break;
                                                        }
                                                        out.write("<td></td><td>" + -bdan.erg1 + " &nbsp;<br>" + bdan.erg2 + " MP &nbsp;</td>");
                                                        break;
                                                    case 4:
                                                        if (bdan.erg1 >= 0) {
                                                            out.write("<td>" + bdan.erg1 + " &nbsp;</td><td><br>Dg.-Schnitt &nbsp;</td>");
                                                            break;
                                                        }
                                                        out.write("<td></td><td>" + -bdan.erg1 + " &nbsp;<br>Dg.-Schnitt &nbsp;</td>");
                                                        break;
                                                    default:
                                                        if (bdan.erg1 >= 0) {
                                                            out.write("<td>" + bdan.erg1 + " &nbsp;</td><td><br> </td>");
                                                            break;
                                                        }
                                                        out.write("<td></td><td>" + -bdan.erg1 + " &nbsp;<br> </td>");
                                                        break;
                                                }
                                                break;
                                            case 1:
                                                switch (bdan.prozentflagost % 20) {
                                                    case 0:
                                                        if (bdan.erg2 >= 0) {
                                                            out.write("<td>" + bdan.erg1 + " % &nbsp;<br>" + bdan.erg2 + " &nbsp;</td><td></td>");
                                                            break;
                                                        }
                                                        out.write("<td>" + bdan.erg1 + " % &nbsp</td><td><br>" + -bdan.erg2 + " &nbsp;</td>");
                                                        break;
                                                    case 1:
                                                        out.write("<td>" + bdan.erg1 + " % &nbsp;</td><td><br>" + bdan.erg2 + " % &nbsp;</td>");
                                                        break;
                                                    case 2:
                                                        out.write("<td>" + bdan.erg1 + " % &nbsp;</td><td><br>" + bdan.erg2 + " MP &nbsp;</td>");
                                                        break;
                                                    default:
                                                        out.write("<td>" + bdan.erg1 + " % &nbsp;</td><td><br></td>");
                                                        break;
                                                }
                                                break;
                                            case 2:
                                                switch (bdan.prozentflagost % 20) {
                                                    case 0:
                                                        if (bdan.erg2 >= 0) {
                                                            out.write("<td>" + bdan.erg1 + " MP &nbsp;<br>" + bdan.erg2 + " &nbsp;</td><td></td>");
                                                            break;
                                                        }
                                                        out.write("<td>" + bdan.erg1 + " MP &nbsp</td><td><br>" + -bdan.erg2 + " &nbsp;</td>");
                                                        break;
                                                    case 1:
                                                        out.write("<td>" + bdan.erg1 + " MP &nbsp;</td><td><br>" + bdan.erg2 + " % &nbsp;</td>");
                                                        break;
                                                    case 2:
                                                        out.write("<td>" + bdan.erg1 + " MP &nbsp;</td><td><br>" + bdan.erg2 + " MP &nbsp;</td>");
                                                        break;
                                                    default:
                                                        out.write("<td>" + bdan.erg1 + " MP &nbsp;</td><td><br></td>");
                                                        break;
                                                }
                                                break;
                                            default:
                                                switch (bdan.prozentflagost % 20) {
                                                    case 0:
                                                        if (bdan.erg2 >= 0) {
                                                            out.write("<td> <br>" + bdan.erg2 + "</td><td></td>");
                                                            break;
                                                        }
                                                        out.write("<td></td><td><br>" + -bdan.erg2 + "</td>");
                                                        break;
                                                    case 1:
                                                        out.write("<td></td><td><br>" + bdan.erg2 + " % &nbsp;</td>");
                                                        break;
                                                    case 2:
                                                        out.write("<td></td><td><br>" + bdan.erg2 + " MP &nbsp;</td>");
                                                        break;
                                                    default:
                                                        out.write("<td></td><td><br></td>");
                                                        break;
                                                }
                                        }
                                    }
                                }
                                if (art) {
                                    // The padding here follows the same rule as for North, once
                                    // for East (zstr) and once for West (zstr2).
                                    zstr = "";
                                    if (bdan.ost < 100) {
                                        zstr = zstr + "&nbsp; ";
                                    }
                                    if (bdan.ost < 10) {
                                        zstr = zstr + "&nbsp; ";
                                    }
                                    zstr2 = "";
                                    if (bdan.west < 100) {
                                        zstr2 = zstr2 + "&nbsp; ";
                                    }
                                    if (bdan.west < 10) {
                                        zstr2 = zstr2 + "&nbsp; ";
                                    }
                                    if ((modus & 8) == 8) {
                                        if ((showtool & 1) == 1) {
                                            if (phlist.contains(new Integer(bdan.ost))) {
                                                out.write("<td valign=bottom onmouseover=\"TagToTip('Paar" + bdan.ost + "')\"");
                                                if (toolversion == 2) {
                                                    out.write(" onmouseout=UnTip()");
                                                }
                                                out.write(">" + zstr + bdan.ost + " &nbsp;</td>");
                                            } else if (prveinzel) {
                                                out.write("<td valign=bottom><a href=\"" + datnam2 + "_p" + bdan.ost + ".html\" onmouseover=\"TagToTip('Paar" + bdan.ost + "')\"");
                                                if (toolversion == 2) {
                                                    out.write(" onmouseout=UnTip()");
                                                }
                                                out.write(" id=f2>" + zstr + bdan.ost + "</a></td>");

                                            } else {
                                                out.write("<td valign=bottom><a href=\"" + datnam2 + ".html#prv" + bdan.ost + "\" onmouseover=\"TagToTip('Paar" + bdan.ost + "')\"");
                                                if (toolversion == 2) {
                                                    out.write(" onmouseout=UnTip()");
                                                }
                                                if (showstyle) {
                                                    out.write(" id=f2>" + zstr + bdan.ost + "</a></td>");
                                                } else {
                                                    out.write(">" + zstr + bdan.ost + "</a></td>");
                                                }
                                            }
                                            if (phlist.contains(new Integer(bdan.west))) {
                                                out.write("<td valign=bottom onmouseover=\"TagToTip('Paar" + bdan.west + "')\"");
                                                if (toolversion == 2) {
                                                    out.write(" onmouseout=UnTip()");
                                                }
                                                out.write(">" + zstr2 + bdan.west + " &nbsp;</td>");
                                            } else if (prveinzel) {
                                                out.write("<td valign=bottom><a href=\"" + datnam2 + "_p" + bdan.west + ".html\" onmouseover=\"TagToTip('Paar" + bdan.west + "')\"");
                                                if (toolversion == 2) {
                                                    out.write(" onmouseout=UnTip()");
                                                }
                                                if (showstyle) {
                                                    out.write(" id=f2>" + zstr2 + bdan.west + "</a> &nbsp;</td>");
                                                } else {
                                                    out.write(">" + zstr2 + bdan.west + "</a> &nbsp;</td>");
                                                }
                                            } else {
                                                out.write("<td valign=bottom><a href=\"" + datnam2 + ".html#prv" + bdan.west + "\" onmouseover=\"TagToTip('Paar" + bdan.west + "')\"");
                                                if (toolversion == 2) {
                                                    out.write(" onmouseout=UnTip()");
                                                }
                                                if (showstyle) {
                                                    out.write(" id=f2>" + zstr2 + bdan.west + "</a> &nbsp;</td>");
                                                } else {
                                                    out.write(">" + zstr2 + bdan.west + "</a> &nbsp;</td>");
                                                }
                                            }
                                        } else {
                                            if (phlist.contains(new Integer(bdan.ost))) {
                                                out.write("<td valign=bottom>" + zstr + bdan.ost + " &nbsp;</td>");
                                            } else {
                                                if (showstyle) {
                                                    if (prveinzel) {
                                                        out.write("<td valign=bottom><a href=\"" + datnam2 + "_p" + bdan.ost + ".html\" id=f2>" + zstr + bdan.ost + "</a></td>");
                                                    } else {
                                                        out.write("<td valign=bottom><a href=\"" + datnam2 + ".html#prv" + bdan.ost + "\" id=f2>" + zstr + bdan.ost + "</a></td>");
                                                    }
                                                } else {
                                                    if (prveinzel) {
                                                        out.write("<td valign=bottom><a href=\"" + datnam2 + "_p" + bdan.ost + ".html\">" + zstr + bdan.ost + "</a></td>");
                                                    } else {
                                                        out.write("<td valign=bottom><a href=\"" + datnam2 + ".html#prv" + bdan.ost + "\">" + zstr + bdan.ost + "</a></td>");
                                                    }
                                                }
                                            }
                                            if (phlist.contains(new Integer(bdan.west))) {
                                                out.write("<td valign=bottom>" + zstr2 + bdan.west + " &nbsp;</td>");
                                            } else {
                                                if (showstyle) {
                                                    if (prveinzel) {
                                                        out.write("<td valign=bottom><a href=\"" + datnam2 + "_p" + bdan.west + ".html\" id=f2>" + zstr2 + bdan.west + "</a> &nbsp;</td>");
                                                    } else {
                                                        out.write("<td valign=bottom><a href=\"" + datnam2 + ".html#prv" + bdan.west + "\" id=f2>" + zstr2 + bdan.west + "</a> &nbsp;</td>");
                                                    }
                                                } else {
                                                    if (prveinzel) {
                                                        out.write("<td valign=bottom><a href=\"" + datnam2 + "_p" + bdan.west + ".html\">" + zstr2 + bdan.west + "</a> &nbsp;</td>");
                                                    } else {
                                                        out.write("<td valign=bottom><a href=\"" + datnam2 + ".html#prv" + bdan.west + "\">" + zstr2 + bdan.west + "</a> &nbsp;</td>");
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        out.write("<td valign=bottom>" + bdan.ost + "</td>");
                                        out.write("<td valign=bottom>" + bdan.west + " &nbsp;</td>");
                                    }
                                } else {
                                    if ((modus & 8) == 8) {
                                        zstr = "";
                                        if (bdan.ost < 100) {
                                            zstr = zstr + "&nbsp; ";
                                        }
                                        if (bdan.ost < 10) {
                                            zstr = zstr + "&nbsp; ";
                                        }
                                        if (phlist.contains(new Integer(bdan.ost))) {
                                            if ((showtool & 1) == 1) {
                                                out.write("<td valign=bottom onmouseover=\"TagToTip('Paar" + bdan.ost + "')\"");
                                                if (toolversion == 2) {
                                                    out.write(" onmouseout=UnTip()");
                                                }
                                                out.write(">" + zstr + bdan.ost + " &nbsp;</td>");
                                            } else {
                                                out.write("<td valign=bottom>" + bdan.ost + " &nbsp;</td>");
                                            }
                                        } else {
                                            if ((showtool & 1) == 1) {
                                                if (prveinzel) {
                                                    out.write("<td valign=bottom><a href=\"" + datnam2 + "_p" + bdan.ost + ".html\" onmouseover=\"TagToTip('Paar" + bdan.ost + "')\"");
                                                    if (toolversion == 2) {
                                                        out.write(" onmouseout=UnTip()");
                                                    }
                                                    if (showstyle) {
                                                        out.write(" id=f2>" + zstr + bdan.ost + "</a> &nbsp;</td>");
                                                    } else {
                                                        out.write(">" + zstr + bdan.ost + "</a> &nbsp;</td>");
                                                    }
                                                } else {
                                                    out.write("<td valign=bottom><a href=\"" + datnam2 + ".html#prv" + bdan.ost + "\" onmouseover=\"TagToTip('Paar" + bdan.ost + "')\"");
                                                    if (toolversion == 2) {
                                                        out.write(" onmouseout=UnTip()");
                                                    }
                                                    if (showstyle) {
                                                        out.write(" id=f2>" + zstr + bdan.ost + "</a> &nbsp;</td>");
                                                    } else {
                                                        out.write(">" + zstr + bdan.ost + "</a> &nbsp;</td>");
                                                    }
                                                }
                                            } else {
                                                if (showstyle) {
                                                    if (prveinzel) {
                                                        out.write("<td valign=bottom><a href=\"" + datnam2 + "_p" + bdan.ost + ".html\" id=f2>" + zstr + bdan.ost + "</a> &nbsp;</td>");
                                                    } else {
                                                        out.write("<td valign=bottom><a href=\"" + datnam2 + ".html#prv" + bdan.ost + "\" id=f2>" + zstr + bdan.ost + "</a> &nbsp;</td>");
                                                    }
                                                } else {
                                                    if (prveinzel) {
                                                        out.write("<td valign=bottom><a href=\"" + datnam2 + "_p" + bdan.ost + ".html\">" + zstr + bdan.ost + "</a> &nbsp;</td>");
                                                    } else {
                                                        out.write("<td valign=bottom><a href=\"" + datnam2 + ".html#prv" + bdan.ost + "\">" + zstr + bdan.ost + "</a> &nbsp;</td>");
                                                    }
                                                }
                                            }
                                        }

                                    } else {
                                        out.write("<td valign=bottom>" + bdan.ost + " &nbsp;</td>");
                                    }
                                }
                                out.write("<td valign=bottom>" + mpost + " &nbsp;</td></tr>" + lf);
                                out.flush();
                            }
                        }
                        // A rule separates consecutive score groups. It spans anzspalten - 2
                        // columns after one empty cell, for example 6 when anzspalten is 8.
                        if (k < anzgruppen) {
                            out.write("<tr><td></td><td colspan=" + (anzspalten - 2) + "><hr></td></tr>" + lf);
                        }
                    }
                    // The footnote block gets its separator only if at least one marker was
                    // printed on this board.
                    if (stafl > 0) {
                        out.write("<tr><td></td><td colspan=" + (anzspalten - 2) + "><hr></td></tr>" + lf);
                    }
                    // Each bit of stafl gives one footnote line, in a fixed order regardless of
                    // the order the markers appeared in.
                    if ((stafl & 1) == 1) {
                        out.write("<tr><td colspan=" + anzspalten + ">* oder besseren Durchgangsdurchschnitt</td></tr>" + lf);
                    }
                    if ((stafl & 2) == 2) {
                        out.write("<tr><td colspan=" + anzspalten + ">** oder schlechteren Durchgangsdurchschnitt</td></tr>" + lf);
                    }
                    if ((stafl & 4) == 4) {
                        out.write("<tr><td colspan=" + anzspalten + ">*** oder schlechteren Minusdurchschnitt</td></tr>" + lf);
                    }
                    if ((stafl & 8) == 8) {
                        out.write("<tr><td colspan=" + anzspalten + ">*** Korrektur laut \u00c2\u00a7 12 C 1 (b)</td></tr>" + lf);
                    }
                    gezaehler = 0;
                    out.flush();
                    // Second pass for weighted scores. gezaehler restarts at 0 and counts in plain
                    // row order, and each weighted row gets a heading plus one line per erg0
                    // entry.
                    for (int j = 1; j < board.size(); j++) {
                        Boardzettelanschrift3 bdan = (Boardzettelanschrift3) board.elementAt(j);
                        if (bdan.gewichtet) {
                            // The separator rule is written only once, before the first weighted
                            // block of the board.
                            if (gezaehler == 0) {
                                if (savekontrakt) {
                                    if (saveausspiel) {
                                        out.write("<tr><td colspan=4></td><td colspan=4><hr></td></tr>" + lf);
                                    } else {
                                        out.write("<tr><td colspan=3></td><td colspan=4><hr></td></tr>" + lf);
                                    }
                                } else {
                                    out.write("<tr><td></td><td colspan=4><hr></td></tr>" + lf);
                                }
                            }
                            gezaehler++;
                            if (savekontrakt) {
                                if (saveausspiel) {
                                    out.write("<tr><td colspan=4></td><td align=center colspan=4>Gewichteter Score " + (char) (64 + gezaehler) + "</td></tr>");
                                } else {
                                    out.write("<tr><td colspan=3></td><td align=center colspan=4>Gewichteter Score " + (char) (64 + gezaehler) + "</td></tr>");
                                }
                            } else {
                                out.write("<tr><td></td><td align=center colspan=4>Gewichteter Score " + (char) (64 + gezaehler) + "</td></tr>");
                            }
                            if (bdan.anzgewichtet == 1) {
                                if (savekontrakt) {
                                    if (saveausspiel) {
                                        out.write("<tr align=center><td colspan=3></td><td colspan=2 align=right>Anteil&nbsp;</td><th>+</th><th>-</th></tr>" + lf);
                                    } else {
                                        out.write("<tr align=center><td colspan=2></td><td colspan=2 align=right>Anteil&nbsp;</td><th>+</th><th>-</th></tr>" + lf);
                                    }
                                } else {
                                    out.write("<tr align=center><td colspan=2 align=right>Anteil&nbsp;</td><th>+</th><th>-</th></tr>" + lf);
                                }
                            } else {
                                if (savekontrakt) {
                                    if (saveausspiel) {
                                        out.write("<tr align=center><td colspan=3></td><td colspan=2 align=right>Anteil N/S</td><th>+</th><th>-</th><td colspan=2 align=right>Anteil O/W</td></tr>" + lf);
                                    } else {
                                        out.write("<tr align=center><td colspan=2></td><td colspan=2 align=right>Anteil N/S</td><th>+</th><th>-</th><td colspan=2 align=right>Anteil O/W</td></tr>" + lf);
                                    }
                                } else {
                                    out.write("<tr align=center><td colspan=2 align=right>Anteil N/S</td><th>+</th><th>-</th><td colspan=2 align=right>Anteil O/W</td></tr>" + lf);
                                }
                            }
                            for (int k = 0; k < bdan.erg0.size(); k++) {
                                // Each erg0 entry is an Object[] of Integers: [0] the N/S share in
                                // percent, [1] the score, and [2] the O/W share, which is read
                                // only when anzgewichtet is 2. For example {60, -100, 40} shows
                                // "60 %", an empty plus cell, 100 in the minus cell, then "40 %".
                                Object ob[] = (Object[]) bdan.erg0.elementAt(k);
                                if (savekontrakt) {
                                    if (saveausspiel) {
                                        out.write("<tr align=right><td colspan=3></td><td colspan=2>" + (((Integer) ob[0]).intValue()) + " %&nbsp;&nbsp;</td>");
                                    } else {
                                        out.write("<tr align=right><td colspan=2></td><td colspan=2>" + (((Integer) ob[0]).intValue()) + " %&nbsp;&nbsp;</td>");
                                    }
                                } else {
                                    out.write("<tr align=right><td colspan=2>" + (((Integer) ob[0]).intValue()) + " %&nbsp;&nbsp;</td>");
                                }
                                int sco = ((Integer) ob[1]).intValue();
                                if (sco >= 0) {
                                    out.write("<td>" + sco + "</td><td>&nbsp;</td>");
                                } else {
                                    out.write("<td>&nbsp;</td><td>" + (-sco) + "</td>");
                                }
                                if (bdan.anzgewichtet == 2) {
                                    out.write("<td colspan=2>" + (((Integer) ob[2]).intValue()) + " %&nbsp;&nbsp;</td>");
                                }
                                out.write("</td></tr>" + lf);
                            }
                            out.flush();
                        }
                    }

                    // The first tag closes the inner score table and the second the outer framed
                    // table, matching the two tables opened before the header row.
                    out.write("</table></td></tr>" + lf);
                    out.write("</table></td></tr>" + lf);
                }

            }
            // The tooltip spans are written once after all boards, and they cover every number
            // collected from every board in this call.
            if ((showtool & 1) == 1) {
                for (int hi = 0; hi < taglist.size(); hi++) {
                    int pnr = ((Integer) taglist.elementAt(hi)).intValue();
                    // No bounds check is needed here: a number enters taglist only after passing
                    // the paarnamen size test during collection.
                    NameListeNeu2 nl = (NameListeNeu2) ((Vector) paarnamen.elementAt(pnr / 100)).elementAt(pnr % 100);
                    out.write("<span id=Paar" + pnr + ">");
                    // As written, the tooltip shows the first name, and in non-art mode also " - "
                    // and the second name, only when no [S1] is present and, in non-art mode, no
                    // [S2] either. Otherwise a single "NN" stands for the whole entry.
                    if (nl.bemerkungen.indexOf("[S1]") < 0 && (art || nl.bemerkungen.indexOf("[S2]") < 0)) {
                        if (nl.bemerkungen.indexOf("[S1]") < 0) {
                            out.write(nl.spielername[0]);
                        } else {
                            out.write("NN");
                        }
                        if (!art) {
                            if (nl.bemerkungen.indexOf("[S2]") < 0) {
                                out.write(" - " + nl.spielername[1]);
                            } else {
                                out.write(" - NN");
                            }
                        }
                    } else {
                        out.write("NN");
                    }
                    out.write("</span>" + lf);

                }
                // Phantom spans cover the numbers that never resolved to a name entry. Every
                // TagToTip('Paar…') written above therefore finds a span of that id, because each
                // printed number went into one of the two lists.
                for (int hi = 0; hi < phlist.size(); hi++) {
                    int pnr = ((Integer) phlist.elementAt(hi)).intValue();
                    if (!taglist.contains((Integer) phlist.elementAt(hi))) {
                        out.write("<span id=Paar" + pnr + "><i>Phantompaar</i></span>");
                    }
                }

            }

            if ((modus & 1) == 1) { // link hinzu
                if (scorezeit != null) {
                    // Mode bit 1 exposes the board link list and the score time to the page
                    // scripts as the variables link and score. Without a score time, score is a
                    // single blank.
                    out.write("<script>link='" + links + "';score='" + zeitformat.format(scorezeit) + "';</script>" + lf);
                } else {
                    out.write("<script>link='" + links + "';score=' ';</script>" + lf);
                }
            }
        } catch (IOException io) {
            io.printStackTrace();
        }
    }
}
