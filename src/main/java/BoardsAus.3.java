import java.awt.print.Printable;
import java.io.BufferedWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Vector;
import javax.swing.JInternalFrame;

/**
 * Fenster zur Ausgabe der Boardtexte
 */
public class BoardsAus extends JInternalFrame implements Printable {

    TurnierFenster parent;
    KlasseNeu klasse;
    PaarDurchgangNeu5 durchgang; //aktueller Durchgang
    TeamDurchgangNeu5 tdurchgang; //Mannschaftsdurchgang
    int aktdurchgang;
    DecimalFormat f;

    /**
     * Indexed by a board's dealer and vulnerability codes 0 to 3. Char 252 is ü.
     */
    String teiler[] = {"Nord", "Ost", "S" + (char) 252 + "d", "West"};
    String gefahr[] = {"Keiner", "Nord/S" + (char) 252 + "d", "Ost/West", "Alle"};
    /**
     * Holds the first and last page to write, both 1-based. The rest of the array is not read
     * here.
     */
    int seiten[] = new int[4];

    String lf;
    String links = "";
    /**
     * true selects the pair layout with four plain seat numbers. false selects the team layout,
     * with links to the match pages and team lookups.
     */
    boolean art;
    Merlin mer;
    boolean printkontrakt = false;

    Vector teamnamen; // Vector mit Teams und Paaren
    Vector paarnamen;
    String linkstr;
    String verteil;
    /**
     * showtool bits: 1 loads the tooltip scripts, and 1 and 2 together emit tooltips. toolversion
     * 2 adds onmouseout handlers.
     */
    int showtool=0;
    int toolversion=0;
    String charset;

    /**
     * Writes the board sheets for pages seiten[0] to seiten[1] as one HTML page for the live view.
     * Each board gets a bordered table with its header, its result rows, the footnotes and the
     * breakdown of any weighted scores. parent, klasse, durchgang, f, lf and charset must be set.
     * The team layout (art false) also needs tdurchgang, teamnamen, paarnamen and linkstr. An
     * IOException ends the output at the failing write and is not passed to the caller.
     */
    public void speicherbdlive(BufferedWriter out, int modus, String datnam) {

        int stafl = 0;

        SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
        Vector<int[]> ergebnis = new Vector<int[]>();

        try {
            String tstr = "";
            String tstr2 = "";
            links="";
            // Bit 256 of modus selects the title. When it is clear, the tournament name goes in
            // front. When it is set, the class name is appended if there is more than one class,
            // and the round number if there is more than one round. Example: bit set, class "A",
            // several rounds, round 2 gives "Boardzettel A - Durchgang 2".
            if ((modus & 256) == 0) {
                tstr += html(parent.turnier.name) + " - ";
            } else {
                if (parent.turnier.maxKlasse > 1) {
                    tstr2 += " " + html(klasse.bezeichnung);
                    if (klasse.durchgaenge > 1) {
                        tstr2 += " -";
                    }
                }
                if (klasse.durchgaenge > 1) {
                    tstr2 += " Durchgang " + aktdurchgang;
                }

            }
            out.write("<htm><head><title>" + tstr + "Boardzettel" +  tstr2 + "</title>" + lf);
            out.write("<meta name=\"descriptipon\" content=\"Boards " + html(parent.turnier.name) + "\">" + lf);
            out.write("<meta name=\"author\" content=\"" + parent.mer.lizenz + "\">" + lf);
            out.write("<meta name=\"date\" content=\"" + formatter.format(parent.turnier.datum) + "\">" + lf);
            out.write("<meta name=\"robots\" content=\"noindex\">" + lf);
            out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset="+charset+"\">"+lf);
            out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">" + lf);
            out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">" + lf);
            out.write("<meta http-equiv=\"content-language\" content=\"de\">" + lf);
            out.write("<meta name=\"generator\" content=\"Merlin V" + parent.mer.versiona + "." + parent.mer.versionb + "\">" + lf);
            out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"../liveticker.css\">" + lf);
            out.write("<script language=\"JavaScript\" src=\"../liveticker.js\" type=\"text/javascript\"></script>" + lf);

            // Links go to frame anzeige when the last decimal digit of livemodus is not zero, as
            // for 11 or 21. Otherwise they go to anzeige2.
            if (mer.dein.livemodus % 10 > 0) {
                out.write("<base target=anzeige>" + lf);
            } else {
                out.write("<base target=anzeige2>" + lf);
            }

            out.write("</head><body");
            if (!parent.mer.hintergrundfarbe.equals("")) {
                out.write(" bgcolor=\"#" + parent.mer.hintergrundfarbe + "\"");
            }
            if (!parent.mer.hintergrundbild.equals("")) {
                out.write(" background=\"" + parent.mer.hintergrundbild + "\" bgproperties=\"fixed\"");
            }
            out.write(">" + lf);

            out.flush();
            // Tooltip-Skripte einbinden
            if ((showtool & 1) == 1) {
                out.write("<script  type=\"text/javascript\" src=\"../wz_tooltip.js\"></script>"+lf);
                if ((showtool & 3) != 3) {
                    out.write("<script  type=\"text/javascript\" src=\"../tip_balloon.js\"></script>"+lf);
                }
            }

            // seiten is a 1-based, inclusive page range with one page per board. For example,
            // seiten {3,5} writes the boards at indices 2, 3 and 4.
            for (int i = seiten[0] - 1; i < seiten[1]; i++) { // Alle zu druckenden Seiten

                int gezaehler = 0;
                stafl = 0;
                // Element 0 of a board entry is a Vector whose element 0 is the
                // Boardzettelanschrift. Its nord holds the board number, ost the dealer index and
                // sued the vulnerability index; both indexes must be 0 to 3 to fit teiler and
                // gefahr. An optional Object[] at element 1 of that Vector carries the date score.
                // Elements 1 onward of board are the result rows.
                Vector board = (Vector) durchgang.boards.elementAt(i);
                Vector v = (Vector) board.elementAt(0);
                Boardzettelanschrift boardan = (Boardzettelanschrift) v.elementAt(0);
                out.write("<p><center><table border=1" + lf);
                if (parent.mer.hintergrundtabelle.length() > 0) {
                    out.write(" bgcolor=#" + parent.mer.hintergrundtabelle);
                }
                out.write(">" + lf);

                // Kopfzeile
                if ((modus & 2) == 2) {
                    out.write("<tr><td><table cellpadding=2 cellspacing=0 border=0>" + lf);
                } else {
                    out.write("<tr><td><table cellpadding=4 cellspacing=0 border=0>" + lf);
                }
                int anzgruppen = 0;
                boolean savekontrakt = false;
                boolean saveausspiel = false;
                // Anzahl Gewichtungen und Kontrakte bestimmen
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
                if (art) {
                    out.write("<tr><td colspan=8 id=b6><table width=100% cellpadding=2 cellspacing=0><tr><td><a href=" + verteil + "_" + (i + 1) + ".html><b>Boardnummer: " + boardan.nord + "</b></a></td><td>Teiler: " + teiler[boardan.ost] + "</td><td>Gefahr: " + gefahr[boardan.sued] + "</td></tr></table></td></tr>" + lf);

                    // The three header variants cover every value of klasse.top exactly once:
                    // above 1 gives MP, 1 or -1 gives points, and 0 or below -1 gives IMPs. The
                    // score formatting further down puts top -1 with the matchpoint fields, so
                    // changes to these conditions have to be matched there.
                    if (klasse.top > 1) {
                        out.write("<tr><th>MP</th><th colspan=2>Start-Nr.</th>");
                        if (savekontrakt) {
                            out.write("<th rowspan=2 valign=top colspan=2>Kontrakt</th>");
                        }
                        out.write("<th colspan=2>Score</th><th align=center colspan=2>Start-Nr.</th><th>MP</th></tr>" + lf);
                    }
                    if (klasse.top < -1 || klasse.top == 0) {
                        out.write("<tr><th>IMPs</th><th colspan=2>Start-Nr.</th>");
                        if (savekontrakt) {
                            out.write("<th rowspan=2 valign=top colspan=2>Kontrakt</th>");
                        }
                        out.write("<th colspan=2>Score</th><th align=center colspan=2>Start-Nr.</th><th>IMPs</th></tr>" + lf);
                    }
                    if (Math.abs(klasse.top) == 1) {
                        out.write("<tr><th>Pkt</th><th colspan=2>Start-Nr.</th>");
                        if (savekontrakt) {
                            out.write("<th rowspan=2 valign=top colspan=2>Kontrakt</th>");
                        }
                        out.write("<th colspan=2>Score</th><th align=center colspan=2>Start-Nr.</th><th>Pkt</th></tr>" + lf);
                    }
                    out.write("<tr><th>N/S</th><th width=40>Nord</td><th width=40>S" + (char) 252 + "d</th><th width=65>+</th><th width=65>-</th><th width=40>Ost<th width=40>West</th><th>O/W</th></tr>" + lf);
                } else {
                    // Column count for the caption row: 6 without extras, 8 with a contract
                    // column, and 9 whenever a lead column is present.
                    int anzsp = 6;
                    if (savekontrakt) {
                        anzsp = 8;
                    }
                    if (saveausspiel) {
                        anzsp = 9;
                    }
                    // German captions are used unless English output is on or the tournament name
                    // contains the fixed cup name. The other branch writes English captions.
                    if ((parent.turnier.name.indexOf("Bonn Nations Cup") < 0) && !mer.dein.flagenglisch) {

                        // livemodus 1 points the board-number link at frame anzeige1. Every other
                        // mode points it at anzeige3.
                        if (mer.dein.livemodus != 1) {
                            // The date-score variant is chosen by the runtime class name of
                            // element 1. That name is "[Ljava.lang.Object;" only for a plain
                            // Object[]. An array of a subtype, such as String[], takes the variant
                            // without the date score.
                            if (v.size() > 1 && v.elementAt(1).getClass().getName().equals("[Ljava.lang.Object;")) {
                                out.write("<tr bgcolor=silver><td colspan=" + anzsp + " id=\"b6\"><table width=100%><tr><td><a href=\"" + verteil + "_" + (i + 1) + ".html\" target=\"anzeige3\"><b>Boardnummer: " + boardan.nord + "</b></a></td><td><font size=-1>Teiler: " + teiler[boardan.ost] + "</font></td><td><font size=-1>Gefahr: " + gefahr[boardan.sued] + "</font></td><td><font size=-1>Datumsscore: " + ((Object[]) v.elementAt(1))[0] + "</font></td></tr></table></td></tr>" + lf);
                            } else {
                                out.write("<tr bgcolor=silver><td colspan=" + anzsp + " id=\"b6\"><table width=100%><tr><td><a href=\"" + verteil + "_" + (i + 1) + ".html\" target=\"anzeige3\"><b>Boardnummer: " + boardan.nord + "</b></a></td><td>Teiler: " + teiler[boardan.ost] + "</td><td>Gefahr: " + gefahr[boardan.sued] + "</td></tr></table></td></tr>" + lf);
                            }
                        } else {
                            if (v.size() > 1 && v.elementAt(1).getClass().getName().equals("[Ljava.lang.Object;")) {
                                out.write("<tr bgcolor=silver><td colspan=" + anzsp + " id=\"b6\"><table width=100%><tr><td><a href=\"" + verteil + "_" + (i + 1) + ".html\" target=\"anzeige1\"><b>Boardnummer: " + boardan.nord + "</b></a></td><td><font size=-1>Teiler: " + teiler[boardan.ost] + "</font></td><td><font size=-1>Gefahr: " + gefahr[boardan.sued] + "</font></td><td><font size=-1>Datumsscore: " + ((Object[]) v.elementAt(1))[0] + "</font></td></tr></table></td></tr>" + lf);
                            } else {
                                out.write("<tr bgcolor=silver><td colspan=" + anzsp + " id=\"b6\"><table width=100%><tr><td><a href=\"" + verteil + "_" + (i + 1) + ".html\" target=\"anzeige1\"><b>Boardnummer: " + boardan.nord + "</b></a></td><td>Teiler: " + teiler[boardan.ost] + "</td><td>Gefahr: " + gefahr[boardan.sued] + "</td></tr></table></td></tr>" + lf);
                            }
                        }
                        out.write("<tr bgcolor=silver><th colspan=2 width=100>Nord/S" + (char) 252 + "d</th>");
                        if (savekontrakt) {
                            out.write("<th rowspan=2 valign=top colspan=2>Kontrakt</th>");
                        }
                        if (saveausspiel) {
                            out.write("<th valign=top>Aus-</th>");
                        }
                        out.write("<th colspan=2>Score</th><th colspan=2 width=100>Ost/West</th></tr>" + lf);
                        if (saveausspiel) {

                            if (klasse.top > 1) {
                                out.write("<tr bgcolor=silver><td align=center>MP</td><td align=center>PNr</th><th>spiel</th><th width=65>+</th><th width=65>-</th><td align=center>PNr</td><td align=center>MP</td></tr>" + lf);
                            }
                            if (Math.abs(klasse.top) == 1) {
                                out.write("<tr bgcolor=silver><td align=center>Pkt</td><td align=center>PNr</th><th>spiel</th><th width=65>+</th><th width=65>-</th><td align=center>PNr</td><td align=center>Pkt</td></tr>" + lf);
                            }
                            if (klasse.top < -1 || klasse.top == 0) {
                                out.write("<tr bgcolor=silver><td align=center>IMPs</td><td align=center>PNr</th><th>spiel</th><th width=65>+</th><th width=65>-</th><td align=center>PNr</td><td align=center>IMPs</td></tr>" + lf);
                            }

                        } else {

                            if (klasse.top > 1) {
                                out.write("<tr bgcolor=silver><td align=center>MP</td><td align=center>PNr</th><th width=65>+</th><th width=65>-</th><td align=center>PNr</td><td align=center>MP</td></tr>" + lf);
                            }
                            if (Math.abs(klasse.top) == 1) {
                                out.write("<tr bgcolor=silver><td align=center>Pkt</td><td align=center>PNr</th><th width=65>+</th><th width=65>-</th><td align=center>PNr</td><td align=center>Pkt</td></tr>" + lf);
                            }
                            if (klasse.top < -1 || klasse.top == 0) {
                                out.write("<tr bgcolor=silver><td align=center>IMPs</td><td align=center>PNr</th><th width=65>+</th><th width=65>-</th><td align=center>PNr</td><td align=center>IMPs</td></tr>" + lf);
                            }

                        }
                    } // Ende nicht Nations Cup
                    else { // Beginn englisch oder Nations Cup
                        if (v.size() > 1 && v.elementAt(1).getClass().getName().equals("[Ljava.lang.Object;")) {
                            out.write("<tr bgcolor=silver><td colspan=" + anzsp + " id=\"b6\"><table width=100%><tr><td><a href=\"" + verteil + "_" + (i + 1) + ".html\" target=\"anzeige3\"><b>Boardnr. " + boardan.nord + "</b></a></td><td><font size=-1>Dealer: " + teiler[boardan.ost] + "</font></td><td><font size=-1>Vul: " + gefahr[boardan.sued] + "</font></td><td><font size=-1>Datumscore: " + ((Object[]) v.elementAt(1))[0] + "</font></td></tr></table></td></tr>" + lf);
                        } else {
                            out.write("<tr bgcolor=silver><td colspan=" + anzsp + " id=\"b6\"><table width=100%><tr><td><a href=\"" + verteil + "_" + (i + 1) + ".html\" target=\"anzeige3\"><b>Boardnr: " + boardan.nord + "</b></a></td><td>Dealer: " + teiler[boardan.ost] + "</td><td>Vulnerable: " + gefahr[boardan.sued] + "</td></tr></table></td></tr>" + lf);
                        }
                        out.write("<tr bgcolor=silver><th colspan=2 width=100>North/South</th>");
                        if (savekontrakt) {
                            out.write("<th rowspan=2 valign=top colspan=2>Contract</th>");
                        }
                        if (saveausspiel) {
                            out.write("<th rowspan=2 valign=top>Lead</th>");
                        }
                        out.write("<th colspan=2>Score</th><th colspan=2 width=100>East/West</th></tr>" + lf);

                        if (klasse.top > 1) {
                            out.write("<tr bgcolor=silver><td align=center>MP</td><td align=center>PNr</th><th width=65>+</th><th width=65>-</th><td align=center>PNr</td><td align=center>MP</td></tr>" + lf);
                        }
                        if (Math.abs(klasse.top) == 1) {
                            out.write("<tr bgcolor=silver><td align=center>Pkt</td><td align=center>PNr</th><th width=65>+</th><th width=65>-</th><td align=center>PNr</td><td align=center>Pkt</td></tr>" + lf);
                        }
                        if (klasse.top < -1 || klasse.top == 0) {
                            out.write("<tr bgcolor=silver><td align=center>IMPs</td><td align=center>PNr</th><th width=65>+</th><th width=65>-</th><td align=center>PNr</td><td align=center>IMPs</td></tr>" + lf);
                        }
                    }
                }
                out.flush();

                // Zeilen der Runden
                Vector nrok = new Vector();
                int kampfnr = 0;
                int lastteam = 0;
                for (int l3 = 1; l3 < board.size(); l3++) {
                    Boardzettelanschrift3 an = (Boardzettelanschrift3) board.elementAt(l3);
                    // nrok holds the absolute north numbers already written. A row whose north
                    // number is in it was printed earlier as the second row of a pair, so it is
                    // skipped here.
                    if (!nrok.contains(new Integer(Math.abs(an.nord)))) {
                        // Runde noch nicht behandelt
                        lastteam = Math.abs(an.ost) / 100;

                        nrok.add(new Integer(Math.abs(an.nord)));
                        // Kampf der beiden Teams suchen
                        for (kampfnr = 0; ((Math.abs(((KampfNeu4) tdurchgang.kaempfe.elementAt(kampfnr)).home) != (Math.abs(an.nord) / 100) || Math.abs(((KampfNeu4) tdurchgang.kaempfe.elementAt(kampfnr)).gast) != (Math.abs(an.ost) / 100)) && (Math.abs(((KampfNeu4) tdurchgang.kaempfe.elementAt(kampfnr)).gast) != (Math.abs(an.nord) / 100) || Math.abs(((KampfNeu4) tdurchgang.kaempfe.elementAt(kampfnr)).home) != (Math.abs(an.ost) / 100))); kampfnr++) {
                        }

                        String mpnord = "";
                        String mpost = "";
                        // In classes with top 0 or below -1, mpnord/mpost hold the flag and
                        // impsnord/impsost hold the value. Otherwise, including top -1, the roles
                        // swap. Values are in tenths, so 35 prints as f.format(3.5). Flags 1 to 5
                        // add asterisks and set a footnote bit in stafl: 1 sets bit 1, 2 sets bit
                        // 2, 3 sets bit 4, and 4 or 5 set bit 8. Any other flag leaves the string
                        // empty.
                        if (klasse.top <= 0 && klasse.top != -1) {
                            switch (an.mpnord) {
                                case 0:
                                    mpnord = f.format(an.impsnord / 10.0f);
                                    break;
                                case 1:
                                    mpnord = "* " + f.format(an.impsnord / 10.0f);
                                    stafl |= 1;
                                    break;
                                case 2:
                                    mpnord = "** " + f.format(an.impsnord / 10.0f);
                                    stafl |= 2;
                                    break;
                                case 3:
                                    mpnord = "*** " + f.format(an.impsnord / 10.0f);
                                    stafl |= 4;
                                    break;
                                case 4:
                                case 5:
                                    mpnord = "*** " + f.format(an.impsnord / 10.0f);
                                    stafl |= 8;
                                    break;
                            }
                            switch (an.mpost) {
                                case 0:
                                    mpost = f.format(an.impsost / 10.0f);
                                    break;
                                case 1:
                                    mpost = "* " + f.format(an.impsost / 10.0f);
                                    stafl |= 1;
                                    break;
                                case 2:
                                    mpost = "** " + f.format(an.impsost / 10.0f);
                                    stafl |= 2;
                                    break;
                                case 3:
                                    mpost = "*** " + f.format(an.impsost / 10.0f);
                                    stafl |= 4;
                                    break;
                                case 4:
                                case 5:
                                    mpost = "*** " + f.format(an.impsost / 10.0f);
                                    stafl |= 8;
                                    break;
                            }

                        } else {
                            switch (an.impsnord) {
                                case 0:
                                    mpnord = f.format(an.mpnord / 10.0f);
                                    break;
                                case 1:
                                    mpnord = "* " + f.format(an.mpnord / 10.0f);
                                    stafl |= 1;
                                    break;
                                case 2:
                                    mpnord = "** " + f.format(an.mpnord / 10.0f);
                                    stafl |= 2;
                                    break;
                                case 3:
                                    mpnord = "*** " + f.format(an.mpnord / 10.0f);
                                    stafl |= 4;
                                    break;
                                case 4:
                                case 5:
                                    mpnord = "*** " + f.format(an.mpnord / 10.0f);
                                    stafl |= 8;
                                    break;
                            }
                            switch (an.impsost) {
                                case 0:
                                    mpost = f.format(an.mpost / 10.0f);
                                    break;
                                case 1:
                                    mpost = "* " + f.format(an.mpost / 10.0f);
                                    stafl |= 1;
                                    break;
                                case 2:
                                    mpost = "** " + f.format(an.mpost / 10.0f);
                                    stafl |= 2;
                                    break;
                                case 3:
                                    mpost = "*** " + f.format(an.mpost / 10.0f);
                                    stafl |= 4;
                                    break;
                                case 4:
                                case 5:
                                    mpost = "*** " + f.format(an.mpost / 10.0f);
                                    stafl |= 8;
                                    break;
                            }
                        }

                        out.write("<tr align=right><td id=\"b5\">" + mpnord + " &nbsp;</td>");
                        if (art) {
                            out.write("<td id=\"b5\">" + an.nord + "</td>");
                            out.write("<td id=\"b5\">" + an.sued + " &nbsp;</td>");
                        } else {
                            // A seat number is team*100 + pair slot, and teamnamen is split into
                            // blocks of klasse.block teams. Example: nord 1203 with block 8 gives
                            // team 12, which is teamnamen[1][4], pair slot 3. A teamnummer of 0 or
                            // less marks a bye, which is shown only as the number.
                            TeamListeNeu2 tl = (TeamListeNeu2) ((Vector) teamnamen.elementAt((Math.abs(an.nord) / 100 / klasse.block))).elementAt((Math.abs(an.nord) / 100) % klasse.block);
                            if (tl.teamnummer > 0) {
                                String tn = tl.teamname;
                                tn = tipText(tn); // für den Tooltip kodiert
                                NameListeNeu2 nl = (NameListeNeu2) ((Vector) paarnamen.elementAt(an.nord / 100)).elementAt(an.nord % 100);
                                int pin = 0;
                                // paarnr holds one entry per pair slot, counted from 1. Each entry
                                // packs two player indices as tens and units: 23 means
                                // spielername[2] and spielername[3]. A slot beyond the list leaves
                                // pin at 0, and the tooltip then shows "?".
                                if (an.nord % 100 <= tl.paarnr.size()) {
                                    pin = ((Integer) tl.paarnr.elementAt(an.nord % 100 - 1)).intValue();
                                }
                                String toolstr = "";
                                if (pin > 0) {
                                    // A remark containing "[S" followed by a player's 1-based
                                    // number shows that player as NN. For pin 23 the checks are
                                    // "[S3" and "[S4".
                                    if (tl.bemerkungen[0].contains("[S" + (pin / 10 + 1))) {
                                        toolstr += "NN - ";
                                    } else {
                                        toolstr += tl.spielername[pin / 10] + " - ";
                                    }
                                    if (tl.bemerkungen[0].contains("[S" + (pin % 10 + 1))) {
                                        toolstr += "NN";
                                    } else {
                                        toolstr += tl.spielername[pin % 10];
                                    }
                                } else {
                                    toolstr += "?";
                                }
                                toolstr = tipText(toolstr);
                                // "[F:name]" in the first remark names a picture under ../images/
                                // that is shown beside the seat number. For example, "[F:x.gif]"
                                // yields "x.gif". A closing bracket must follow, or indexOf
                                // returns -1 and substring throws.
                                if (tl.bemerkungen[0].indexOf("[F:")>=0) {
                                    int hindex = tl.bemerkungen[0].indexOf("[F:");
                                    String strh=tl.bemerkungen[0].substring(hindex + 3);
                                    hindex = strh.indexOf("]");
                                    strh=strh.substring(0, hindex);
                                    // prozentflagnord 3 marks a seated table. The cell gets no
                                    // link to the match page, and any tooltip shows only the team
                                    // name at the fixed width 110.
                                    if (an.prozentflagnord == 3) {
                                        // Tooltips are written only when bits 1 and 2 of showtool
                                        // are both set. With bit 1 alone the scripts are loaded
                                        // but no cell carries a Tip call. toolversion 2 adds
                                        // onmouseout=UnTip() so the tip closes when the pointer
                                        // leaves.
                                        if ((showtool&3)==3) {
                                            out.write("<td id=\"b5\" onmouseover=\"Tip('',TITLE,'"+ tn + "',WIDTH,110)\""); // gesetzes Tisch
                                            if(toolversion==2) out.write(" onmouseout=UnTip()");
                                            out.write(">" + an.nord + " &nbsp;");
                                        } else {
                                            out.write("<td id=\"b5\">" + an.nord + " &nbsp;");
                                        }
                                        out.write("<img src=\"../images/"  + strh + "\" height=9 alt=\"\" border=0></td>");
                                    } else {
                                        if ((showtool&3)==3) {
                                            // The link target is linkstr + segment + "_k" + match
                                            // number + ".html". The segment spreads the boards
                                            // evenly. With 24 boards and 3 segments, index 10
                                            // gives 10*3/24 = 1 (integer division), so segment 2.
                                            out.write("<td id=\"b5\"><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html onmouseover=\"Tip('" + toolstr + "',TITLE,'" + tn+"')\""); // Tooltip für Namen
                                            if(toolversion==2) out.write(" onmouseout=UnTip()");
                                            out.write(">"  + an.nord + " &nbsp;");
                                        } else {
                                            out.write("<td id=\"b5\"><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html>" + an.nord + " &nbsp;");
                                        }
                                        out.write("<img src=\"../images/"  + strh + "\" height=9 alt=\"\" border=0></a></td>");
                                    }
                                } else if (an.prozentflagnord == 3) {
                                    if ((showtool&3)==3) {
                                        out.write("<td id=\"b5\" onmouseover=\"Tip('',TITLE,'"+ tn + "',WIDTH,110)\""); // gesetzes Tisch
                                        if(toolversion==2) out.write(" onmouseout=UnTip()");
                                        out.write(">" + an.nord + " &nbsp;</td>");
                                    } else {
                                        out.write("<td id=\"b5\">" + an.nord + " &nbsp;</td>");
                                    }
                                } else if ((showtool&3)==3) {
                                    out.write("<td id=\"b5\"><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html onmouseover=\"Tip('" + toolstr + "',TITLE,'" + tn+"')\"");
                                    if(toolversion==2) out.write(" onmouseout=UnTip()");
                                    out.write(">" + an.nord + " &nbsp;</a></td>");
                                } else {
                                    out.write("<td id=\"b5\"><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html>" + an.nord + " &nbsp;</a></td>");
                                }
                            } else if ((showtool&3)==3) {
                                // A bye cell shows the absolute seat number and, when tooltips are
                                // on, the fixed title BYE.
                                out.write("<td id=\"b5\" onmouseover=\"Tip('',TITLE,'BYE',WIDTH,20)\"");
                                if(toolversion==2) out.write(" onmouseout=UnTip()");
                                out.write(">" + Math.abs(an.nord) + " &nbsp;</td>");
                            } else {
                                out.write("<td id=\"b5\">" + Math.abs(an.nord) + " &nbsp;</td>");
                            }
                        }
                        if (savekontrakt) {
                            if (an.gewichtet) {
                                out.write("<td colspan=2 id=\"b5\">&nbsp;</td>");
                            } else {
                                String kon = html(an.kontrakt);
                                // The suit characters U+2663, U+2660, U+2665 and U+2666 are
                                // replaced after escaping, so the font tags added here stay
                                // unescaped. symbolfarbehtml is indexed spade 0, heart 1, diamond
                                // 2, club 3. replaceAll reads its first argument as a regular
                                // expression, and the suit characters have no special meaning in
                                // one.
                                kon = kon.replaceAll("\u2663", "<font color=\"" + mer.dein.symbolfarbehtml[3] + "\">&#9827;</font>");
                                kon = kon.replaceAll("\u2660", "<font color=\"" + mer.dein.symbolfarbehtml[0] + "\">&#9824;</font>");
                                kon = kon.replaceAll("\u2665", "<font color=\"" + mer.dein.symbolfarbehtml[1] + "\">&#9829;</font>");
                                kon = kon.replaceAll("\u2666", "<font color=\"" + mer.dein.symbolfarbehtml[2] + "\">&#9830;</font>");

                                if (kon.length() > 0) {
                                    // A contract with a colon after its first character is split
                                    // into two cells. The first two characters go right-aligned
                                    // into one cell and the rest left-aligned into the next, so
                                    // "N:3NT" gives "N:" and "3NT". "Pass" is written after an
                                    // empty cell. Any other text spans both cells, centred.
                                    if (kon.indexOf(":") > 0) {
                                        out.write("<td align=right id=\"b5\">" + kon.substring(0, 2) + "</td><td align=left id=\"b5\">" + kon.substring(2) + "</td>");
                                    } else if (kon.equals("Pass")) {
                                        out.write("<td id=\"b5\">&nbsp;<td align=left id=\"b5\">" + kon + "</td>");
                                    } else {
                                        out.write("<td align=center colspan=2 id=\"b5\">" + kon + "</td>");
                                    }
                                } else {
                                    out.write("<td colspan=2 id=\"b5\">&nbsp;</td>");
                                }
                            }
                            // Lead cells are written only inside the contract block. A board that
                            // has leads but no contract shows no lead cells in its rows.
                            if (saveausspiel) {
                                String kon = html(an.ausspiel);
                                kon = kon.replaceAll("\u2663", "<font color=\"" + mer.dein.symbolfarbehtml[3] + "\">&#9827;</font>");
                                kon = kon.replaceAll("\u2660", "<font color=\"" + mer.dein.symbolfarbehtml[0] + "\">&#9824;</font>");
                                kon = kon.replaceAll("\u2665", "<font color=\"" + mer.dein.symbolfarbehtml[1] + "\">&#9829;</font>");
                                kon = kon.replaceAll("\u2666", "<font color=\"" + mer.dein.symbolfarbehtml[2] + "\">&#9830;</font>");
                                kon += "&nbsp;";
                                out.write("<td align=left id=\"b5\">" + kon + "</td>");

                            }

                        }
                        // The checks run in a fixed order: not played (flag 7), then weighted,
                        // then single versus split score. A weighted row therefore never shows its
                        // raw scores here, only the letter that points to its breakdown below the
                        // footnotes.
                        if (an.prozentflagnord == 7) { // nicht gespielt
                            out.write("<td colspan=2 align=center id=\"b5\">nicht gespielt</td>");
                        } else if (an.gewichtet) {
                            gezaehler++;
                            if (mer.dein.flagenglisch) {
                                // The letter counts weighted rows in print order, and 64 + 1 is
                                // 'A'. So the first weighted row reads "Score A", the second
                                // "Score B".
                                out.write("<td colspan=2 align=center id=\"b5\">weighted Score " + (char) (64 + gezaehler) + "</td>");
                            } else {
                                out.write("<td colspan=2 align=center id=\"b5\">gewichteter Score " + (char) (64 + gezaehler) + "</td>");
                            }
                        } else if (an.splitflag == 0) {
                            if (an.prozentflagnord == 3) {
                                out.write("<td colspan=2 align=center id=\"b5\">Sitztisch</td>");
                            }
                            if (an.prozentflagnord == 11) {
                                out.write("<td colspan=2 align=center id=\"b5\">Durchgangsschnitt</td>");
                            }
                            if (an.prozentflagnord == 5) {
                                out.write("<td colspan=2 align=center id=\"b5\">Duplizierrunde</td>");
                            }
                            // A single score goes to the + column when erg1 is 0 or more. When
                            // erg1 is below -1, its absolute value goes to the - column, so -420
                            // shows as 420 under -. erg1 of exactly -1 leaves both cells empty.
                            // Flags 3, 11 and 5 have already written a two-cell label and are not
                            // multiples of 20, so they get nothing here.
                            if (an.prozentflagnord % 20 == 0) {
                                if (an.erg1 >= 0) {
                                    out.write("<td id=\"b5\">" + an.erg1 + " &nbsp;</td><td id=\"b5\">&nbsp;</td>");
                                } else if (an.erg1 < -1) {
                                    out.write("<td id=\"b5\">&nbsp;</td><td id=\"b5\">" + Math.abs(an.erg1) + " &nbsp;</td>");
                                } else {
                                    out.write("<td id=\"b5\">&nbsp;</td><td id=\"b5\">&nbsp;</td>");
                                }
                            }

                        } else {
                            // Split scores are shown per side. The flag modulo 20 selects the raw
                            // score (0), percent (1) or matchpoints (2). Any other remainder
                            // leaves that cell empty.
                            switch (an.prozentflagnord % 20) {
                                case 0:
                                    out.write("<td id=\"b5\">" + an.erg1 + " &nbsp;</td>");
                                    break;
                                case 1:
                                    out.write("<td id=\"b5\">" + an.erg1 + " % &nbsp;</td>");
                                    break;
                                case 2:
                                    out.write("<td id=\"b5\">" + an.erg1 + " MP &nbsp;</td>");
                                default:
                                    out.write("<td id=\"b5\"></td>");
                            }
                            switch (an.prozentflagost % 20) {
                                case 0:
                                    out.write("<td id=\"b5\">" + an.erg2 + " &nbsp;</td>");
                                    break;
                                case 1:
                                    out.write("<td id=\"b5\">" + an.erg2 + " % &nbsp;</td>");
                                    break;
                                case 2:
                                    out.write("<td id=\"b5\">" + an.erg2 + " MP &nbsp;</td>");
                                    break;
                                default:
                                    out.write("<td id=\"b5\"></td>");
                            }
                        }
                        if (art) {
                            out.write("<td id=\"b5\">" + an.ost + "</td>");
                            out.write("<td id=\"b5\">" + an.west + " &nbsp;</td>");
                        } else {
                            System.out.println("OST Paar " + an.ost);
                            TeamListeNeu2 tl = (TeamListeNeu2) ((Vector) teamnamen.elementAt((Math.abs(an.ost) / 100 / klasse.block))).elementAt((Math.abs(an.ost) / 100) % klasse.block);
                            System.out.println("OST Team " + tl.teamnummer);
                            NameListeNeu2 nl = (NameListeNeu2) ((Vector) paarnamen.elementAt(an.ost / 100)).elementAt(an.ost % 100);
                            int pin = 0;
                            if (an.ost % 100 <= tl.paarnr.size()) {
                                pin = ((Integer) tl.paarnr.elementAt(an.ost % 100 - 1)).intValue();
                            }
                            String toolstr = "";
                            if (pin > 0) {
                                if (tl.bemerkungen[0].contains("[S" + (pin / 10 + 1))) {
                                    toolstr += "NN - ";
                                } else {
                                    toolstr += tl.spielername[pin / 10] + " - ";
                                }
                                if (tl.bemerkungen[0].contains("[S" + (pin % 10 + 1))) {
                                    toolstr += "NN";
                                } else {
                                    toolstr += tl.spielername[pin % 10];
                                }
                            } else {
                                toolstr += "?";
                            }
                            toolstr = tipText(toolstr);
                            if (tl.teamnummer > 0) {
                                if (tl.bemerkungen[0].indexOf("[F:")>=0) {
                                    int hindex = tl.bemerkungen[0].indexOf("[F:");
                                    String strh = tl.bemerkungen[0].substring(hindex + 3);
                                    hindex = strh.indexOf("]");
                                    strh = strh.substring(0, hindex);
                                    if ((showtool&3)==3) {
                                        String tn=tl.teamname;
                                        tn=tipText(tn); // für den Tooltip kodiert
                                        if (an.prozentflagnord == 3) {
                                            out.write("<td id=\"b5\" onmouseover=\"Tip('',TITLE,'" + tn + "',WIDTH,110)\""); // gesetzes Tisch
                                            if(toolversion==2) out.write(" onmouseout=UnTip()");
                                            out.write(">" +  an.ost + " &nbsp;");
                                        } else {
                                            out.write("<td id=\"b5\"><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html onmouseover=\"Tip('" + toolstr + "',TITLE,'" + tn+"')\"");
                                            if(toolversion==2) out.write(" onmouseout=UnTip()");
                                            out.write(">" +  an.ost + " &nbsp;");
                                        }
                                    } else if (an.prozentflagnord == 3) {
                                        out.write("<td id=\"b5\">" +  an.ost + " &nbsp;");
                                    } else {
                                        out.write("<td id=\"b5\"><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html>" +  an.ost + " &nbsp;");
                                    }
                                    out.write("<img src=\"../images/" + strh + "\" height=9 alt=\"\" border=0></a></td>");
                                } else if ((showtool&3)==3) {
                                    String tn=tl.teamname;
                                    tn=tipText(tn); // für den Tooltip kodiert
                                    if (an.prozentflagnord == 3) {
                                        out.write("<td id=\"b5\" onmouseover=\"Tip('',TITLE,'" + tn + "',WIDTH,110)\""); // gesetzes Tisch
                                        if(toolversion==2) out.write(" onmouseout=UnTip()");
                                        out.write(">" +  an.ost + " &nbsp;</td>");
                                    } else {
                                        out.write("<td id=\"b5\"><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html onmouseover=\"Tip('" + toolstr + "',TITLE,'" + tn+"')\"");
                                        if(toolversion==2) out.write(" onmouseout=UnTip()");
                                        out.write(">" +  an.ost + " &nbsp;</a></td>");
                                    }
                                } else if (an.prozentflagnord == 3) {
                                    out.write("<td id=\"b5\">" +  an.ost + " &nbsp;</td>");
                                } else {
                                    out.write("<td id=\"b5\"><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html>" +  an.ost + " &nbsp;</a></td>");
                                }
                            } else if ((showtool&3)==3) {
                                out.write("<td id=\"b5\"  onmouseover=\"Tip('',TITLE,'BYE',WIDTH,20)\"");
                                if(toolversion==2) out.write(" onmouseout=UnTip()");
                                out.write(">" + Math.abs(an.ost) + " &nbsp;</td>");
                            } else {
                                out.write("<td id=\"b5\">" + Math.abs(an.ost) + " &nbsp;</td>");
                            }
                        }
                        out.write("<td id=\"b5\">" + mpost + " &nbsp;</td></tr>" + lf);
                        // Output is flushed after each row, so everything before a failed write
                        // has already reached the writer's target.
                        out.flush();

                        // zweite Anschrift: Gegenrunde desselben Teams
                        for (int l2 = l3 + 1; l2 < board.size(); l2++) {
                            an = (Boardzettelanschrift3) board.elementAt(l2);
                            if (Math.abs(an.nord) / 100 == lastteam || Math.abs(an.ost) / 100 == lastteam) {
                                l2 = board.size();
                                if (Math.abs(an.nord) / 100 == lastteam) {
                                    nrok.add(new Integer(Math.abs(an.nord)));
                                }
                                if (Math.abs(an.ost) / 100 == lastteam) {
                                    nrok.add(new Integer(Math.abs(an.ost)));
                                }

                                mpnord = "";
                                mpost = "";
                                if (klasse.top <= 0 && klasse.top != -1) {
                                    switch (an.mpnord) {
                                        case 0:
                                            mpnord = f.format(an.impsnord / 10.0f);
                                            break;
                                        case 1:
                                            mpnord = "* " + f.format(an.impsnord / 10.0f);
                                            stafl |= 1;
                                            break;
                                        case 2:
                                            mpnord = "** " + f.format(an.impsnord / 10.0f);
                                            stafl |= 2;
                                            break;
                                        case 3:
                                            mpnord = "*** " + f.format(an.impsnord / 10.0f);
                                            stafl |= 4;
                                            break;
                                        case 4:
                                        case 5:
                                            mpnord = "*** " + f.format(an.impsnord / 10.0f);
                                            stafl |= 8;
                                            break;
                                    }
                                    switch (an.mpost) {
                                        case 0:
                                            mpost = f.format(an.impsost / 10.0f);
                                            break;
                                        case 1:
                                            mpost = "* " + f.format(an.impsost / 10.0f);
                                            stafl |= 1;
                                            break;
                                        case 2:
                                            mpost = "** " + f.format(an.impsost / 10.0f);
                                            stafl |= 2;
                                            break;
                                        case 3:
                                            mpost = "*** " + f.format(an.impsost / 10.0f);
                                            stafl |= 4;
                                            break;
                                        case 4:
                                        case 5:
                                            mpost = "*** " + f.format(an.impsost / 10.0f);
                                            stafl |= 8;
                                            break;
                                    }
                                } else {
                                    switch (an.impsnord) {
                                        case 0:
                                            mpnord = f.format(an.mpnord / 10.0f);
                                            break;
                                        case 1:
                                            mpnord = "* " + f.format(an.mpnord / 10.0f);
                                            stafl |= 1;
                                            break;
                                        case 2:
                                            mpnord = "** " + f.format(an.mpnord / 10.0f);
                                            stafl |= 2;
                                            break;
                                        case 3:
                                            mpnord = "*** " + f.format(an.mpnord / 10.0f);
                                            stafl |= 4;
                                            break;
                                        case 4:
                                        case 5:
                                            mpnord = "*** " + f.format(an.mpnord / 10.0f);
                                            stafl |= 8;
                                            break;
                                    }
                                    switch (an.impsost) {
                                        case 0:
                                            mpost = f.format(an.mpost / 10.0f);
                                            break;
                                        case 1:
                                            mpost = "* " + f.format(an.mpost / 10.0f);
                                            stafl |= 1;
                                            break;
                                        case 2:
                                            mpost = "** " + f.format(an.mpost / 10.0f);
                                            stafl |= 2;
                                            break;
                                        case 3:
                                            mpost = "*** " + f.format(an.mpost / 10.0f);
                                            stafl |= 4;
                                            break;
                                        case 4:
                                        case 5:
                                            mpost = "*** " + f.format(an.mpost / 10.0f);
                                            stafl |= 8;
                                            break;
                                    }
                                }

                                // Cells of the second row of a pair carry no id attribute, unlike
                                // the first row.
                                out.write("<tr align=right><td>" + mpnord + " &nbsp;</td>");
                                if (art) {
                                    out.write("<td>" + an.nord + "</td>");
                                    out.write("<td>" + an.sued + " &nbsp;</td>");
                                } else {
                                    TeamListeNeu2 tl = (TeamListeNeu2) ((Vector) teamnamen.elementAt((Math.abs(an.nord) / 100 / klasse.block))).elementAt((Math.abs(an.nord) / 100) % klasse.block);
                                    NameListeNeu2 nl = (NameListeNeu2) ((Vector) paarnamen.elementAt(an.nord / 100)).elementAt(an.nord % 100);
                                    int pin = 0;
                                    if (an.nord % 100 <= tl.paarnr.size()) {
                                        pin = ((Integer) tl.paarnr.elementAt(an.nord % 100 - 1)).intValue();
                                    }
                                    String toolstr = "";
                                    if (pin > 0) {
                                        // Unlike the first row, the names here are shown without
                                        // the "[S" NN check.
                                        toolstr = tl.spielername[pin / 10] + " - " + tl.spielername[pin % 10];
                                    } else {
                                        toolstr = "?";
                                    }
                                    toolstr = tipText(toolstr);
                                    if (tl.teamnummer > 0) {
                                        String tn = tl.teamname;
                                        tn = tipText(tn); // für den Tooltip kodiert
                                        if (tl.bemerkungen[0].indexOf("[F:")>=0) {
                                            int hindex = tl.bemerkungen[0].indexOf("[F:");
                                            String strh = tl.bemerkungen[0].substring(hindex + 3);
                                            hindex = strh.indexOf("]");
                                            strh = strh.substring(0, hindex);
                                            if (an.prozentflagnord == 3) {
                                                if ((showtool&3)==3) {
                                                    out.write("<td onmouseover=\"Tip('',TITLE,'" + tn + "',WIDTH,110)\""); // gesetzes Tisch
                                                    if(toolversion==2) out.write(" onmouseout=UnTip()");
                                                    out.write(">" +  an.nord + " &nbsp;");
                                                } else {
                                                    out.write("<td>" +  an.nord + " &nbsp;");
                                                }
                                                out.write("<img src=\"../images/" + strh + "\" height=9 alt=\"\" border=0></a></td>");
                                            } else {
                                                if ((showtool&3)==3) {
                                                    out.write("<td><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html onmouseover=\"Tip('"+toolstr + "',TITLE,'" + tn+"')\"");
                                                    if(toolversion==2) out.write(" onmouseout=UnTip()");
                                                    out.write(">" +  an.nord + " &nbsp;");
                                                } else {
                                                    out.write("<td><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html>" +  an.nord + " &nbsp;");
                                                }
                                                out.write("<img src=\"../images/" + strh + "\" height=9 alt=\"\" border=0></a></td>");
                                            }
                                        } else if (an.prozentflagnord == 3) {
                                            if ((showtool&3)==3) {
                                                out.write("<td onmouseover=\"Tip('',TITLE,'" + tn + "',WIDTH,110)\""); // gesetzes Tisch
                                                if(toolversion==2) out.write(" onmouseout=UnTip()");
                                                out.write(">" +  an.nord + " &nbsp;</td>");
                                            } else {
                                                out.write("<td>" +  an.nord + " &nbsp;</td>");
                                            }
                                        } else if ((showtool&3)==3) {
                                            out.write("<td><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html onmouseover=\"Tip('"+toolstr + "',TITLE,'" + tn+"')\"");
                                            if(toolversion==2) out.write(" onmouseout=UnTip()");
                                            out.write(">" +  an.nord + " &nbsp;</a></td>");
                                        } else {
                                            out.write("<td><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html>" +  an.nord + " &nbsp;</a></td>");
                                        }
                                    } else if ((showtool&3)==3) {
                                        out.write("<td onmouseover=\"Tip('',TITLE,'BYE',WIDTH,20)\"");
                                        if(toolversion==2) out.write(" onmouseout=UnTip()");
                                        out.write(">" + Math.abs(an.nord) + " &nbsp;</td>");
                                    } else {
                                        out.write("<td>" + Math.abs(an.nord) + " &nbsp;</td>");
                                    }
                                }
                                if (savekontrakt) {
                                    if (an.gewichtet) {
                                        out.write("<td colspan=2>&nbsp;</td>");
                                    } else {
                                        String kon = html(an.kontrakt);
                                        kon = kon.replaceAll("\u2663", "<font color=\"" + mer.dein.symbolfarbehtml[3] + "\">&#9827;</font>");
                                        kon = kon.replaceAll("\u2660", "<font color=\"" + mer.dein.symbolfarbehtml[0] + "\">&#9824;</font>");
                                        kon = kon.replaceAll("\u2665", "<font color=\"" + mer.dein.symbolfarbehtml[1] + "\">&#9829;</font>");
                                        kon = kon.replaceAll("\u2666", "<font color=\"" + mer.dein.symbolfarbehtml[2] + "\">&#9830;</font>");
                                        if (kon.length() > 0) {
                                            // This second row has no separate "Pass" case, so text
                                            // without a colon spans both cells left-aligned.
                                            if (kon.indexOf(":") > 0) {
                                                out.write("<td align=right>" + kon.substring(0, 2) + "</td><td align=left>" + kon.substring(2) + "</td>");
                                            } else {
                                                out.write("<td align=left colspan=2>" + kon + "</td>");
                                            }
                                        } else {
                                            out.write("<td colspan=2>&nbsp;</td>");
                                        }
                                    }
                                    if (saveausspiel) {
                                        String kon = html(an.ausspiel);
                                        kon = kon.replaceAll("\u2663", "<font color=\"" + mer.dein.symbolfarbehtml[3] + "\">&#9827;</font>");
                                        kon = kon.replaceAll("\u2660", "<font color=\"" + mer.dein.symbolfarbehtml[0] + "\">&#9824;</font>");
                                        kon = kon.replaceAll("\u2665", "<font color=\"" + mer.dein.symbolfarbehtml[1] + "\">&#9829;</font>");
                                        kon = kon.replaceAll("\u2666", "<font color=\"" + mer.dein.symbolfarbehtml[2] + "\">&#9830;</font>");
                                        kon += "&nbsp;";
                                        out.write("<td align=left>" + kon + "</td>");

                                    }
                                }
                                if (an.prozentflagnord == 7) {
                                    out.write("<td colspan=2 align=center>nicht gespielt</td>");
                                } else if (an.gewichtet) {
                                    gezaehler++;
                                    if (mer.dein.flagenglisch) {
                                        out.write("<td colspan=2 align=center>weighted Score " + (char) (64 + gezaehler) + "</td>");
                                    } else {
                                        out.write("<td colspan=2 align=center>gewichteter Score " + (char) (64 + gezaehler) + "</td>");
                                    }
                                } else if (an.splitflag == 0) {
                                    if (an.prozentflagnord == 3) {
                                        out.write("<td colspan=2 align=center>Sitztisch</td>");
                                    }
                                    if (an.prozentflagnord == 11) {
                                        out.write("<td colspan=2 align=center>Durchgangsschnitt</td>");
                                    }
                                    if (an.prozentflagnord == 5) {
                                        out.write("<td colspan=2 align=center>Duplizierrunde</td>");
                                    }
                                    if (an.prozentflagnord % 20 == 0) {
                                        if (an.erg1 >= 0) {
                                            out.write("<td>" + an.erg1 + " &nbsp;</td><td>&nbsp;</td>");
                                        } else if (an.erg1 < -1) {
                                            out.write("<td>&nbsp;</td><td>" + Math.abs(an.erg1) + " &nbsp;</td>");
                                        } else {
                                            out.write("<td>&nbsp;</td><td>&nbsp;</td>");
                                        }
                                    }
                                } else {
                                    switch (an.prozentflagnord % 20) {
                                        case 0:
                                            out.write("<td>" + an.erg1 + " &nbsp;</td>");
                                            break;
                                        case 1:
                                            out.write("<td>" + an.erg1 + " % &nbsp;</td>");
                                            break;
                                        case 2:
                                            out.write("<td>" + an.erg1 + " MP &nbsp;</td>");
                                        default:
                                            out.write("<td></td>");
                                    }
                                    switch (an.prozentflagost % 20) {
                                        case 0:
                                            out.write("<td>" + an.erg2 + " &nbsp;</td>");
                                            break;
                                        case 1:
                                            out.write("<td>" + an.erg2 + " % &nbsp;</td>");
                                            break;
                                        case 2:
                                            out.write("<td>" + an.erg2 + " MP &nbsp;</td>");
                                            break;
                                        default:
                                            out.write("<td></td>");
                                    }
                                }
                                if (art) {
                                    out.write("<td>" + an.ost + "</td>");
                                    out.write("<td>" + an.west + " &nbsp;</td>");
                                } else {
                                    TeamListeNeu2 tl = (TeamListeNeu2) ((Vector) teamnamen.elementAt((Math.abs(an.ost) / 100 / klasse.block))).elementAt((Math.abs(an.ost) / 100) % klasse.block);
                                    NameListeNeu2 nl = (NameListeNeu2) ((Vector) paarnamen.elementAt(an.ost / 100)).elementAt(an.ost % 100);
                                    int pin = 0;
                                    if (an.ost % 100 <= tl.paarnr.size()) {
                                        pin = ((Integer) tl.paarnr.elementAt(an.ost % 100 - 1)).intValue();
                                    }
                                    String toolstr = "";
                                    if (pin > 0) {
                                        toolstr = tl.spielername[pin / 10] + " - " + tl.spielername[pin % 10];
                                    } else {
                                        toolstr = "?";
                                    }
                                    toolstr = tipText(toolstr);
                                    if (tl.teamnummer > 0) {
                                        String tn = tl.teamname;
                                        tn = tipText(tn); // für den Tooltip kodiert
                                        if (tl.bemerkungen[0].indexOf("[F:")>=0) {
                                            int hindex = tl.bemerkungen[0].indexOf("[F:");
                                            String strh = tl.bemerkungen[0].substring(hindex + 3);
                                            hindex = strh.indexOf("]");
                                            strh = strh.substring(0, hindex);
                                            if (an.prozentflagnord == 3) {
                                                if ((showtool&3)==3) {
                                                    out.write("<td onmouseover=\"Tip('',TITLE,'" + tn + "',WIDTH,110)\""); // gesetzes Tisch
                                                    if(toolversion==2) out.write(" onmouseout=UnTip()");
                                                    out.write(">" +  Math.abs(an.ost) + " &nbsp;");
                                                } else {
                                                    out.write("<td>" +  Math.abs(an.ost) + " &nbsp;");
                                                }
                                            } else if ((showtool&3)==3) {
                                                out.write("<td><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html onmouseover=\"Tip('"+toolstr + "',TITLE,'" + tn+"')\"");
                                                if(toolversion==2) out.write(" onmouseout=UnTip()");
                                                out.write(">" +  an.ost + " &nbsp;");
                                            } else {
                                                out.write("<td><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html>" +  an.ost + " &nbsp;");
                                            }
                                            out.write("<img src=\"../images/" + strh + "\" height=9 alt=\"\" border=0></a></td>");
                                        } else if (an.prozentflagnord == 3) {
                                            if ((showtool&3)==3) {
                                                out.write("<td onmouseover=\"Tip('',TITLE,'" + tn + "',WIDTH,110)\""); // gesetzes Tisch
                                                if(toolversion==2) out.write(" onmouseout=UnTip()");
                                                out.write(">" +  Math.abs(an.ost) + " &nbsp;</td>");
                                            } else {
                                                out.write("<td>" +  Math.abs(an.ost) + " &nbsp;</td>");
                                            }
                                        } else if ((showtool&3)==3) {
                                            out.write("<td><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html onmouseover=\"Tip('"+toolstr + "',TITLE,'" + tn+"')\"");
                                            if(toolversion==2) out.write(" onmouseout=UnTip()");
                                            out.write(">" +  an.ost + " &nbsp;</a></td>");
                                        } else {
                                            out.write("<td><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html>" +  an.ost + " &nbsp;</a></td>");
                                        }
                                    } else if ((showtool&3)==3) {
                                        out.write("<td onmouseover=\"Tip('',TITLE,'BYE',WIDTH,20)\"");
                                        if(toolversion==2)  out.write(" onmouseout=UnTip()");
                                        out.write(">" + Math.abs(an.ost) + " &nbsp;</td>");
                                    } else {
                                        out.write("<td>" + Math.abs(an.ost) + " &nbsp;</td>");
                                    }
                                }
                                out.write("<td>" + mpost + " &nbsp;</td></tr>" + lf);
                            }
                        }
                    }
                }
                // stafl holds the footnote bits set while this board's score strings were
                // formatted, and is reset for each board. The rule above the notes spans six cells
                // when contract columns are present and four otherwise.
                if (stafl > 0) {
                    if (savekontrakt) {
                        out.write("<tr><td></td><td colspan=6><hr></td></tr>" + lf);
                    } else {
                        out.write("<tr><td></td><td colspan=4><hr></td></tr>" + lf);
                    }

                }
                // Each bit prints its own note, so one board can show several notes.
                if ((stafl & 1) == 1) {
                    out.write("<tr><td colspan=8>* oder besseren Durchgangsdurchschnitt</td></tr>" + lf);
                }
                if ((stafl & 2) == 2) {
                    out.write("<tr><td colspan=8>** oder schlechteren Durchgangsdurchschnitt</td></tr>" + lf);
                }
                if ((stafl & 4) == 4) {
                    out.write("<tr><td colspan=8>*** oder schlechteren Minusdurchschnitt</td></tr>" + lf);
                }
                if ((stafl & 8) == 8) {
                    out.write("<tr><td colspan=8>*** Korrektur laut \u00c2\u00a7 12 C 1 (b)</td></tr>" + lf);
                }
                if ((stafl & 16) == 16) {
                    out.write("<tr><td colspan=8>+ Board an einem Tisch verdreht gespielt</td></tr>" + lf);
                }

                gezaehler = 0;
                out.flush();
                // A second pass over all rows lists how each weighted score is made up. gezaehler
                // restarts at 0, so the letters begin at A again, this time counting rows in list
                // order. The separating rule is drawn only before the first weighted row.
                for (int j = 1; j < board.size(); j++) {
                    Boardzettelanschrift3 an = (Boardzettelanschrift3) board.elementAt(j);
                    if (an.gewichtet) {
                        if (gezaehler == 0) {
                            if (savekontrakt) {
                                out.write("<tr><td colspan=3></td><td colspan=4><hr></td></tr>" + lf);
                            } else {
                                out.write("<tr><td></td><td colspan=4><hr></td></tr>" + lf);
                            }
                        }
                        gezaehler++;
                        if (mer.dein.flagenglisch) {
                            if (savekontrakt) {
                                out.write("<tr><td colspan=3></td><td align=center colspan=4>weighted Score " + (char) (64 + gezaehler) + "</td></tr>");
                            } else {
                                out.write("<tr><td></td><td align=center colspan=4>weighted Score " + (char) (64 + gezaehler) + "</td></tr>");
                            }
                            if (an.anzgewichtet == 1) {
                                if (savekontrakt) {
                                    out.write("<tr align=center><td colspan=2></td><td colspan=2 align=right>Proportion&nbsp;</td><th>+</th><th>-</th></tr>" + lf);
                                } else {
                                    out.write("<tr align=center><td colspan=2 align=right>Proportion&nbsp;</td><th>+</th><th>-</th></tr>" + lf);
                                }
                            } else {
                                if (savekontrakt) {
                                    out.write("<tr align=center><td colspan=2></td><td colspan=2 align=right>Proportion N/S</td><th>+</th><th>-</th><td colspan=2 align=right>Proportion E/W</td></tr>" + lf);
                                } else {
                                    out.write("<tr align=center><td colspan=2 align=right>Proportion N/S</td><th>+</th><th>-</th><td colspan=2 align=right>Proportion E/W</td></tr>" + lf);
                                }
                            }
                        } else {
                            if (savekontrakt) {
                                out.write("<tr><td colspan=3></td><td align=center colspan=4>Gewichteter Score " + (char) (64 + gezaehler) + "</td></tr>");
                            } else {
                                out.write("<tr><td></td><td align=center colspan=4>Gewichteter Score " + (char) (64 + gezaehler) + "</td></tr>");
                            }
                            if (an.anzgewichtet == 1) {
                                if (savekontrakt) {
                                    out.write("<tr align=center><td colspan=2></td><td colspan=2 align=right>Anteil&nbsp;</td><th>+</th><th>-</th></tr>" + lf);
                                } else {
                                    out.write("<tr align=center><td colspan=2 align=right>Anteil&nbsp;</td><th>+</th><th>-</th></tr>" + lf);
                                }
                            } else {
                                if (savekontrakt) {
                                    out.write("<tr align=center><td colspan=2></td><td colspan=2 align=right>Anteil N/S</td><th>+</th><th>-</th><td colspan=2 align=right>Anteil O/W</td></tr>" + lf);
                                } else {
                                    out.write("<tr align=center><td colspan=2 align=right>Anteil N/S</td><th>+</th><th>-</th><td colspan=2 align=right>Anteil O/W</td></tr>" + lf);
                                }
                            }
                        }
                        out.flush();

                        // Each erg0 entry is an Object[]: [0] is the N/S share in percent and [1]
                        // is the score, whose sign picks the + or - column. [2] is the E/W share
                        // and is read only when anzgewichtet is 2. With anzgewichtet 1 the header
                        // above has a single share column.
                        for (int k = 0; k < an.erg0.size(); k++) {
                            Object ob[] = (Object[]) an.erg0.elementAt(k);
                            if (savekontrakt) {
                                out.write("<tr align=right><td colspan=2></td><td colspan=2>" + ((Integer) ob[0]).intValue() + " %&nbsp;&nbsp;</td>");
                            } else {
                                out.write("<tr align=right><td colspan=2>" + ((Integer) ob[0]).intValue() + " %&nbsp;&nbsp;</td>");
                            }
                            int sco = ((Integer) ob[1]).intValue();
                            if (sco >= 0) {
                                out.write("<td>" + sco + "</td><td>&nbsp;</td>");
                            } else {
                                out.write("<td>&nbsp;</td><td>" + -sco + "</td>");
                            }
                            if (an.anzgewichtet == 2) {
                                out.write("<td colspan=2>" + ((Integer) ob[2]).intValue() + " %&nbsp;&nbsp;</td>");
                            }
                            out.write("</td></tr>" + lf);
                        }
                        out.flush();
                    }

                }

                out.write("</table></td></tr>" + lf);

                out.write("</table></td></tr>" + lf);
            }

        } catch (IOException e) {
        }

    }

    /**
     * Replaces the five HTML special characters &, <, >, " and ' with entities, for use in text
     * and attribute values. A null argument becomes the text "null" through String.valueOf.
     */
    private static String html(String s) {
        String t = String.valueOf(s);
        StringBuilder sb = new StringBuilder(t.length());
        for (int n = 0; n < t.length(); n++) {
            char c = t.charAt(n);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&#39;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    // Text für einen JavaScript-String im onmouseover-Attribut
    private static String tipText(String s) {
        // The order of the replacements matters. html() runs first, so the final replace escapes
        // the & of its entities a second time. "A&B" becomes "A&amp;amp;B" in the attribute, and
        // attribute parsing turns it back into "A&amp;B" inside the script string. An apostrophe
        // arrives as "&#39;" and so cannot end the single-quoted JavaScript literal. Backslash, CR
        // and LF get JavaScript escapes.
        return html(s).replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n").replace("&", "&amp;");
    }


}
