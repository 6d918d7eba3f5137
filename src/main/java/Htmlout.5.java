import java.io.BufferedWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Builds the HTML board sheets of one round of a class. klasse, parent, mer, f and lf are read
 * without checks, so they must be set before use.
 */
public class Htmlout {

    KlasseNeu3 klasse;
    int durchgang;
    Merlin mer;
    PaarDurchgangNeu5 paardurchgang;
    /**
     * Line break appended after each written HTML line.
     */
    String lf;
    /**
     * When true, each side shows two start numbers (Nord and Süd, Ost and West) in an eight-column
     * layout.
     */
    boolean art;
    /**
     * When false, the score columns are always enabled for this call. When true, they are enabled
     * only by a board carrying a date score.
     */
    boolean team;
    /**
     * Contract and lead columns appear only when this is set and at least one row of the board has
     * a contract.
     */
    boolean printkontrakt;
    DecimalFormat f;
    TurnierFenster parent;
    /**
     * Written into the closing script when bit 1 of modus is set.
     */
    String scorezeit="";

    /**
     * Writes one table per board, from vonboard through bbd, of round dg to out. datnam is the
     * file name used in the board links.
     */
    public void speicherboardzettel(BufferedWriter out, int modus,
                                     String datnam,int dg,int vonboard,int bbd) {
        // The same yy_MM_dd pattern formats both the tournament date and the generation date.
        SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
        durchgang=dg;
        paardurchgang=((PaarDurchgangNeu5)klasse.paardurchgang.
                              elementAt(durchgang));
        int   bisboard=bbd;
        // bbd of 0 selects every board of the round.
        if (bisboard==0) bisboard=(paardurchgang.boards.size());

        Vector         nrok;
        int j;
        String[]       teiler={"Nord","Ost","Süd","West"};
        String[]       gefahr={"Keiner","Nord/Süd","Ost/West","Alle"};
                try {
            String     tstr="";
            String     links="";
            // Without bit 256 of modus the tournament name leads the title. With it, the class
            // appears only when there is more than one class, and the round only when there is
            // more than one round.
            if ((modus & 256)==0) {
                tstr=parent.turnier.name+" - ";
            } else {
                if (parent.turnier.maxKlasse > 1) {
                    links=" "+klasse.bezeichnung;
                    if (klasse.durchgaenge > 1) links+=" -";
                }
                if (klasse.durchgaenge>1) {
                    if (parent.turnier.art.equals("Pokal")) {
                        String[]        stufe={"Finale / Spiel um Platz 3","Halbfinale",
                                 "Viertelfinale","Achtelfinale"
                        };
                        // The index counts back from the last round: durchgang equal to
                        // durchgaenge gives 0 (Finale), one earlier gives Halbfinale. Only four
                        // stages exist, so durchgaenge - durchgang must lie in 0..3.
                        links+=" "+stufe[klasse.durchgaenge-durchgang];
                    } else {
                        links+=" Durchgang "+durchgang;
                    }
                }
            }
            out.write("<htm><head><title>"+tstr+"Boardzettel"+links+"</title>"+lf);
            out.write("<meta name=\"descriptipon\" content=\"Boardzettel "+parent.turnier.name+" vom "+formatter.format(parent.turnier.datum)+"\">"+lf);
            out.write("<meta name=\"author\" content=\""+parent.mer.lizenz+"\">"+lf);
            out.write("<meta name=\"date\" content=\""+formatter.format(new Date())+"\">"+lf);
            out.write("<meta name=\"robots\" content=\"noindex\">"+lf);
            out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset=iso-8859-1\">"+lf);
            out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
            out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
            out.write("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
            out.write("<meta name=\"generator\" content=\"Merlin V"+mer.versiona+"."+mer.versionb+"\">"+lf);

            // With an empty textformate the inline styles are used. Otherwise only the external
            // sheet is linked.
            if (!mer.textformate.equals("")) {
                out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\""+mer.textformate+"\">"+lf);
            } else {
                out.write("<style>"+lf);
                out.write("#b0 { padding-left:5px; padding-right: 5px; "+
                          "padding-top:2px; padding-bottom:2px; }"+lf);
                out.write("#b1 { border-left:1px solid black; padding-left:5px; padding-right: 5px; "+
                          "padding-top:2px; padding-bottom:2px; }"+lf);
                out.write("#b2 { border-right:1px solid black;padding-left:5px; padding-right: 5px; "+
                          "padding-top:2px; padding-bottom:2px; }"+lf);
                out.write("#b3 { border-left:1px solid black; border-right:1px solid black; "+
                          "padding-left:5px; padding-right: 5px; padding-top:2px; padding-bottom:2px;}"+lf);
                out.write("#b4 { border-left:1px solid black; border-right:1px dotted black; "+
                          "padding-left:5px; padding-right: 5px; padding-top:2px; padding-bottom:2px;}"+lf);
                out.write("*.dot {border-top:1px dotted black;}"+lf);
                out.write("*.o {border-top:1px solid black;}"+lf);
                out.write("</style>"+lf);
            }
            if (!mer.javascript.equals("")) {
                out.write("<script language=\"JavaScript\" src=\""+mer.javascript+"\" "+
                          "type=\"text/javascript\"></script>"+lf);
            }

            out.write("</head><body");
            // hintergrundfarbe is written after '#', so it is expected as hex digits without the
            // '#'.
            if (!mer.hintergrundfarbe.equals("")) out.write(" bgcolor=\"#"+
                    mer.hintergrundfarbe+"\"");
            if (!mer.hintergrundbild.equals(""))  out.write(" background=\""+
                    mer.hintergrundbild + "\" bgproperties=\"fixed\"");
            out.write(">"+lf);

            String mpnord="";
            String mpost="";
            int gezaehler=0;
            int stafl=0;
            String kon="";
            // links held the title suffix until here. From now on it collects one anchor per board
            // for the closing script.
            links="";
            int anzgruppen=0;
            boolean savekontrakt=false;
            boolean saveausspiel=false;
            boolean savebutler=true;
            if (team) savebutler=false;
            boolean savebutlerbd=true;

            // vonboard is 1-based.
            for (int i=vonboard-1;i<bisboard;i++) {
                gezaehler=0;
                // stafl collects footnote bits for one board. It is cleared here so notes do not
                // carry over to the next board.
                stafl=0;
                Vector board=(Vector)paardurchgang.boards.elementAt(i);
                // Element 0 of a board is a Vector whose first entry is the header record. Result
                // rows start at index 1, which is why the row loops begin at 1.
                Boardzettelanschrift boardan=(Boardzettelanschrift)((Vector)board.elementAt(0)).elementAt(0);
                // The anchor name "bd" plus board number must match the name written on the next
                // line. datnam prefixes it so the link works from outside this file.
                links+="<a href=\""+datnam+"#bd"+boardan.nord+"\">"+boardan.nord+"</a> ";
                out.write("<p><center><a name=\"bd"+boardan.nord+"\"><table border=1"+lf);
                if (mer.hintergrundtabelle.length()>0) {
                    out.write(" bgcolor=#"+mer.hintergrundtabelle);
                }
                out.write("></a>"+lf);
                out.write("<tr><td><table cellpadding=4 cellspacing=0 border=0>"+lf);
                anzgruppen=0;
                savekontrakt=false;
                saveausspiel=false;
                Vector v=(Vector)board.elementAt(0);
                for (int z=1;z<board.size();z++) {
                    Boardzettelanschrift4 an=(Boardzettelanschrift4)board.elementAt(z);
                    anzgruppen=Math.max(anzgruppen,an.scoregruppe);
                    if (team) {
                        if ((klasse.top==0) && (v.size()>1)&&
                            ((v.elementAt(1).getClass().getName()).equals("[Ljava.lang.Object;"))) {
                            // savebutler is not reset inside the board loop. Once one board
                            // qualifies, later boards of this call also count as qualified here.
                            savebutler=true;
                        }
                    }
                    if (printkontrakt) {
                        if (an.kontrakt.length()>0) {
                            savekontrakt=true;
                            if (an.ausspiel.length()>0) saveausspiel=true;
                        }
                    }
                }
                tstr="MP";
                // top below -1 or equal to 0 means IMPs, -1 or 1 means "Pkt.", and any top above 1
                // keeps "MP".
                if ((klasse.top<-1)||(klasse.top==0)) tstr="IMPs";
                if ((klasse.top==-1)||(klasse.top==1)) tstr="Pkt.";

                if (art) {
                    // teiler and gefahr are indexed by boardan.ost and boardan.sued, which must
                    // lie in 0..3. In the header record nord carries the board number.
                    out.write("<tr><td colspan=8><table width=100% cellpadding=4 cellspacing=0><tr><td><b>Boardnummer: "+
                              boardan.nord+"</b></td><td>Teiler: "+teiler[boardan.ost]+
                              "</td><td>Gefahr: "+gefahr[boardan.sued]+"</td></tr></table></td></tr>"+
                              lf);
                    out.write("<tr><th>"+tstr+"</th"+
                              "><th colspan=2>Start-Nr.</th>");
                    if (savekontrakt) out.write("<th rowspan=2 valign=top colspan=2>"+
                                                "Kontrakt</th>");
                    out.write("<th colspan=2>"+
                              "Score</th><th align=center colspan=2>"+
                              "Start-Nr.</th"+
                              "><th>"+tstr+
                              "</th></tr>"+lf);
                    out.write("<tr><th>N/S</th>"+
                              "<th width=40>Nord</td><th width=40>Süd</th>"+
                              "<th width=65>+</th><th width=65>-</th>"+
                              "<th width=40>Ost<th width=40>West</th>"+
                              "<th>O/W</th></tr>"+lf);
                } else {
                    out.write("<tr bgcolor=silver><td colspan=10><table width=100%><tr><td><b>Boardnummer: "+
                              boardan.nord+"</b></td><td><font size=-1> Teiler: "+teiler[boardan.ost]+"</font></td>"+
                              "<td><font size=-1> Gefahr: "+gefahr[boardan.sued]+"</font></td>"
                             );
                    if (klasse.top==0) {
                        // savebutlerbd is only recalculated in the non-art layout with top == 0.
                        // In every other case it keeps its last value, which starts as true.
                        savebutlerbd=false;
                        if ((v.size()>1)&&((v.elementAt(1).getClass().getName()).equals("[Ljava.lang.Object;"))) {
                            savebutlerbd=true;
                            // The first element of the Object[] found above is printed as the
                            // board's date score.
                            out.write("<td align=right><font size=-1>Datumsscore: "+
                                      ((Object[])((Vector)board.elementAt(0)).elementAt(1))[0]+"</font></td></tr>");
                        }
                    }
                    out.write("</table></td></tr>"+lf);
                    out.write("<tr bgcolor=silver><th colspan=2 width=100 id=b5>Nord/Süd</th>");
                    if (savekontrakt) out.write("<th rowspan=2 valign=top colspan=2 width=100 id=b5>"+
                                                    "Kontrakt</th>");
                    if (saveausspiel) out.write("<th valign=top id=b5>Aus-</th>");
                    out.write("<th colspan=2 id=b5>Score</th>"+
                              "<th colspan=2 width=100 id=b5>Ost/West</th></tr>"+lf);

                    if (saveausspiel) {
                        out.write("<tr bgcolor=silver><td align=center>"+tstr+
                                  "</td><td align=center>PNr</th><th>spiel</th><th width=65>+</th><th width=65>-</th>"+
                                  "<td align=center>PNr</td><td align=center>"+tstr+"</td></tr>"+lf);
                    } else  {
                        out.write("<tr bgcolor=silver><td align=center>"+tstr+
                                  "</td><td align=center>PNr</th><th width=65>+</th><th width=65>-</th>"+
                                  "<td align=center>PNr</td><td align=center>"+tstr+"</td></tr>"+lf);
                    }
                }
                nrok=new Vector();
                int lastteam=0;
                int kindex=1;
                while (kindex < board.size()) {
                    Boardzettelanschrift4 an=(Boardzettelanschrift4)board.elementAt(kindex);
                    // nrok holds the nord numbers already written. A row printed earlier as a
                    // partner, or a second row with the same nord, is skipped here.
                    if (!nrok.contains(new Integer(an.nord))) {
                        String  idstr=" id=b5";
                        lastteam=(an.ost / 100);
                        nrok.add(new Integer(an.nord));
                        mpnord=""; mpost="";
                        // Which field carries the marker depends on top. For top > 0 or top == -1,
                        // impsnord/impsost hold the star flag and mpnord/mpost the value in
                        // tenths. Otherwise the roles swap. Example: value 125 is divided to 12.5
                        // before formatting with f.
                        if ((klasse.top>0)||(klasse.top==-1)) {
                            // Flags 3 and 4 print the same "***" but set different stafl bits, so
                            // they produce different footnotes. A flag outside 0..4 leaves the
                            // text empty.
                            switch (an.impsnord) {
                            case 0 : mpnord=f.format(an.mpnord/10f);break;
                            case 1 : mpnord="* "+f.format(an.mpnord/10f);stafl|=1;break;
                            case 2 : mpnord="** "+f.format(an.mpnord/10f);stafl|=2;break;
                            case 3 : mpnord="*** "+f.format(an.mpnord/10f);stafl|=4;break;
                            case 4 : mpnord="*** "+f.format(an.mpnord/10f);stafl|=8;break;
                            }
                            switch (an.impsost) {
                            case 0 : mpost=f.format(an.mpost/10f);break;
                            case 1 : mpost="* "+f.format(an.mpost/10f);stafl|=1;break;
                            case 2 : mpost="** "+f.format(an.mpost/10f);stafl|=2;break;
                            case 3 : mpost="*** "+f.format(an.mpost/10f);stafl|=4;break;
                            case 4 : mpost="*** "+f.format(an.mpost/10f);stafl|=8;break;
                            }
                        } else {
                            switch (an.mpnord) {
                            case 0 : mpnord=f.format(an.impsnord/10f);break;
                            case 1 : mpnord="* "+f.format(an.impsnord/10f);stafl|=1;break;
                            case 2 : mpnord="** "+f.format(an.impsnord/10f);stafl|=2;break;
                            case 3 : mpnord="*** "+f.format(an.impsnord/10f);stafl|=4;break;
                            case 4 : mpnord="*** "+f.format(an.impsnord/10f);stafl|=8;break;
                            }
                            switch (an.mpost) {
                            case 0 : mpost=f.format(an.impsost/10f);break;
                            case 1 : mpost="* "+f.format(an.impsost/10f);stafl|=1;break;
                            case 2 : mpost="** "+f.format(an.impsost/10f);stafl|=2;break;
                            case 3 : mpost="*** "+f.format(an.impsost/10f);stafl|=4;break;
                            case 4 : mpost="*** "+f.format(an.impsost/10f);stafl|=8;break;
                            }
                        }

                        // Unless both flags hold, the score column shows "-" instead of the value.
                        if (savebutler && savebutlerbd) {
                            out.write("<tr align=right><td id=b5>"+mpnord+" &nbsp;</td>");
                        } else {
                            out.write("<tr align=right><td id=b5>- &nbsp;</td>");
                        }
                        if (art) {
                            out.write("<td id=b5>"+an.nord+"</td>");
                            out.write("<td id=b5>"+an.sued+" &nbsp;</td>");
                        } else {
                            out.write("<td id=b5>"+an.nord+" &nbsp;</td>");
                        }
                        if (savekontrakt) {
                            if (an.gewichtet) {
                                out.write("<td colspan=2 id=b5>&nbsp;</td>");
                                if (saveausspiel) out.write("<td id=b5>&nbsp;</td>");
                            } else {
                                kon=an.kontrakt;
                                // Suit characters become HTML entities. Clubs are dark grey,
                                // hearts and diamonds red, spades in the default colour.
                                kon=kon.replaceAll("\u2663","<font color=\"#494949\">&#9827;</font>");
                                kon=kon.replaceAll("\u2660","&#9824;");
                                kon=kon.replaceAll("\u2665","<font color=\"red\">&#9829;</font>");
                                kon=kon.replaceAll("\u2666","<font color=\"red\">&#9830;</font>");
                                if (kon.length()>0) {
                                    // A colon after the first character splits the contract: the
                                    // first two characters go right-aligned, the rest
                                    // left-aligned. The replacement above runs first, so the split
                                    // counts characters of the replaced text. "Pass" gets an empty
                                    // first cell; anything else spans both cells.
                                    if (kon.indexOf(":")>0) {
                                        out.write("<td align=right id=b5>"+kon.substring(0,2)+
                                                      "</td><td align=left id=b5>"+kon.substring(2)+"</td>");
                                    } else {
                                        if (kon.equals("Pass")) {
                                            out.write("<td id=b5>&nbsp;</td><td align=left id=b5>"+kon+"</td>");
                                        } else {
                                            out.write("<td align=left colspan=2 id=b5>"+kon+"</td>");
                                        }
                                    }
                                } else {
                                    out.write("<td colspan=2 id=b5>&nbsp;</td>");
                                }
                                if (saveausspiel) {
                                    kon=an.ausspiel;
                                    // For the lead the same mapping also adds a non-breaking space
                                    // after each suit.
                                    kon=kon.replaceAll("\u2663","<font color=\"#494949\">&#9827;</font>&nbsp;");
                                    kon=kon.replaceAll("\u2660","&#9824;&nbsp;");
                                    kon=kon.replaceAll("\u2665","<font color=\"red\">&#9829;</font>&nbsp;");
                                    kon=kon.replaceAll("\u2666","<font color=\"red\">&#9830;</font>&nbsp;");
                                    out.write("<td align=left id=b5>&nbsp;"+kon+"</td>");
                                }
                            }
                        }
                        if (an.gewichtet) {
                            // gezaehler letters the weighted rows of a board: 64+1 gives 'A', then
                            // 'B' and so on. It is reset at board start and again before the
                            // weighted detail section, so each letter here matches the same letter
                            // in the details.
                            gezaehler++;
                            out.write("<td colspan=2 align=center id=b5>gewichteter Score "+
                                      (char)(64+gezaehler)+"</td>");
                        } else {
                            if (an.splitflag == 0) {
                                if (an.prozentflagnord==3)
                                    out.write("<td colspan=2 align=center id=b5>Sitztisch</td>");
                                if (an.prozentflagnord==11)
                                    out.write("<td colspan=2 align=center id=b5>Durchgangsschnitt</td>");
                                if (an.prozentflagnord==5)
                                    out.write("<td colspan=2 align=center id=b5>Duplizierrunde</td>");
                                // A flag that is a multiple of 20 counts as a plain score. erg1 >=
                                // 0 goes under "+", erg1 below -1 is negated under "-", and
                                // exactly -1 leaves both cells empty. Example: -420 shows 420
                                // under "-". Flags other than 3, 5, 11 and multiples of 20 write
                                // no score cells here.
                                if ((an.prozentflagnord % 20)==0) {
                                    if (an.erg1>=0) {
                                        out.write("<td id=b5>"+an.erg1+" &nbsp;</td>");
                                        out.write("<td id=b5>&nbsp;</td>");
                                    } else {
                                        if (an.erg1<-1) {
                                            out.write("<td id=b5>&nbsp;</td>");
                                            out.write("<td id=b5>"+(an.erg1*-1)+" &nbsp;</td>");
                                        } else {
                                            out.write("<td id=b5>&nbsp;</td><td id=b5>&nbsp;</td>");
                                        }
                                    }
                                }
                            } else {
                                // With splitflag set, the N/S and O/W results are shown
                                // separately. The flag modulo 20 picks the suffix: 0 none, 1 "%",
                                // 2 "MP", anything else an empty cell.
                                switch (an.prozentflagnord % 20) {
                                case 0 : out.write("<td id=b5>"+an.erg1+" &nbsp;</td>");break;
                                case 1 : out.write("<td id=b5>"+an.erg1+" % &nbsp;</td>");break;
                                case 2 : out.write("<td id=b5>"+an.erg1+" MP &nbsp;</td>");break;
                                default : out.write("<td id=b5>&nbsp;</td>");break;
                                }
                                switch (an.prozentflagost % 20) {
                                case 0 : out.write("<td id=b5>"+an.erg2+" &nbsp;</td>");break;
                                case 1 : out.write("<td id=b5>"+an.erg2+" % &nbsp;</td>");break;
                                case 2 :  out.write("<td id=b5>"+an.erg2+" MP &nbsp;</td>");break;
                                default : out.write("<td id=b5>&nbsp;</td>");break;
                                }
                            }
                        }
                        if (art) {
                            out.write("<td id=b5>"+an.ost+"</td>");
                            out.write("<td id=b5>"+an.west+" &nbsp;</td>");
                        } else {
                            out.write("<td id=b5>"+an.ost+" &nbsp;</td>");
                        }
                        if (savebutler && savebutlerbd) {
                            out.write("<td id=b5>"+mpost+" &nbsp;</td></tr>"+lf);
                        } else {
                            out.write("<td id=b5>- &nbsp;</td></tr>"+lf);
                        }

                        // After a row is printed, this loop looks for the first later row whose
                        // nord/100 equals this row's ost/100 and prints it directly beneath. It is
                        // also added to nrok so the outer loop skips it. Setting l to board.size()
                        // stops the search after one match. Example: ost 1203 gives team 12, so a
                        // later row with nord 1207 becomes its partner.
                        for (int l=kindex+1;l<board.size();l++) {
                            an=(Boardzettelanschrift4)board.elementAt(l);
                            if (an.nord / 100 == lastteam) {
                                idstr="";
                                nrok.add(new Integer(an.nord));
                                l=board.size();
                                mpnord=""; mpost="";
                                if ((klasse.top>0)||(klasse.top==-1)) {
                                    switch (an.impsnord) {
                                    case 0 : mpnord=f.format(an.mpnord/10f);break;
                                    case 1 : mpnord="* "+f.format(an.mpnord/10f);stafl|=1;break;
                                    case 2 : mpnord="** "+f.format(an.mpnord/10f);stafl|=2;break;
                                    case 3 : mpnord="*** "+f.format(an.mpnord/10f);stafl|=4;break;
                                    case 4 : mpnord="*** "+f.format(an.mpnord/10f);stafl|=8;break;
                                    }
                                    switch (an.impsost) {
                                    case 0 : mpost=f.format(an.mpost/10f);break;
                                    case 1 : mpost="* "+f.format(an.mpost/10f);stafl|=1;break;
                                    case 2 : mpost="** "+f.format(an.mpost/10f);stafl|=2;break;
                                    case 3 : mpost="*** "+f.format(an.mpost/10f);stafl|=4;break;
                                    case 4 : mpost="*** "+f.format(an.mpost/10f);stafl|=8;break;
                                    }
                                } else {
                                    switch (an.mpnord) {
                                    case 0 : mpnord=f.format(an.impsnord/10f);break;
                                    case 1 : mpnord="* "+f.format(an.impsnord/10f);stafl|=1;break;
                                    case 2 : mpnord="** "+f.format(an.impsnord/10f);stafl|=2;break;
                                    case 3 : mpnord="*** "+f.format(an.impsnord/10f);stafl|=4;break;
                                    case 4 : mpnord="*** "+f.format(an.impsnord/10f);stafl|=8;break;
                                    }
                                    switch (an.mpost) {
                                    case 0 : mpost=f.format(an.impsost/10f);break;
                                    case 1 : mpost="* "+f.format(an.impsost/10f);stafl|=1;break;
                                    case 2 : mpost="** "+f.format(an.impsost/10f);stafl|=2;break;
                                    case 3 : mpost="*** "+f.format(an.impsost/10f);stafl|=4;break;
                                    case 4 : mpost="*** "+f.format(an.impsost/10f);stafl|=8;break;
                                    }
                                }
                                if (savebutler && savebutlerbd) {
                                    out.write("<tr align=right><td>"+mpnord+" &nbsp;</td>");
                                } else {
                                    out.write("<tr align=right><td>- &nbsp;</td>");
                                }
                                if (art) {
                                    out.write("<td>"+an.nord+"</td>");
                                    out.write("<td>"+an.sued+" &nbsp;</td>");
                                } else {
                                    out.write("<td>"+an.nord+" &nbsp;</td>");
                                }
                                if (savekontrakt) {
                                    if (an.gewichtet) {
                                        out.write("<td colspan=2>&nbsp;</td>");
                                    } else {
                                        kon=an.kontrakt;
                                        kon=kon.replaceAll("\u2663","<font color=\"#494949\">&#9827;</font>");
                                        kon=kon.replaceAll("\u2660","&#9824;");
                                        kon=kon.replaceAll("\u2665","<font color=\"red\">&#9829;</font>");
                                        kon=kon.replaceAll("\u2666","<font color=\"red\">&#9830;</font>");
                                        if (kon.length()>0) {
                                            if (kon.indexOf(":")>0) {
                                                out.write("<td align=right>"+kon.substring(0,2)+
                                                              "</td>"+
                                                              "<td align=left>"+kon.substring(2)+"</td>");
                                            } else {
                                                if (kon.equals("Pass")) {
                                                    out.write("<td>&nbsp;</td>"+
                                                                  "<td align=left>"+kon+"</td>");
                                                } else {
                                                    out.write("<td align=left colspan=2>"+kon+"</td>");
                                                }
                                            }
                                        } else {
                                            out.write("<td colspan=2>&nbsp;</td>");
                                        }
                                        if (saveausspiel) {
                                            kon=an.ausspiel;
                                            kon=kon.replaceAll("\u2663","<font color=\"#494949\">&#9827;</font>&nbsp;");
                                            kon=kon.replaceAll("\u2660","&#9824;&nbsp;");
                                            kon=kon.replaceAll("\u2665","<font color=\"red\">&#9829;</font>&nbsp;");
                                            kon=kon.replaceAll("\u2666","<font color=\"red\">&#9830;</font>&nbsp;");
                                            out.write("<td align=left>&nbsp;"+kon+"</td>");
                                        }
                                    }
                                }
                                if (an.gewichtet) {
                                    gezaehler++;
                                    out.write("<td colspan=2 align=center>gewichteter Score "+
                                              (char)(64+gezaehler)+"</td>");
                                } else {
                                    if (an.splitflag == 0) {
                                        if (an.prozentflagnord==3)
                                            out.write("<td colspan=2 align=center>Sitztisch</td>");
                                        if (an.prozentflagnord==11)
                                            out.write("<td colspan=2 align=center>Durchgangsschnitt</td>");
                                        if (an.prozentflagnord==5)
                                            out.write("<td colspan=2 align=center>Duplizierrunde</td>");
                                        if ((an.prozentflagnord % 20)==0) {
                                            if (an.erg1>=0) {
                                                out.write("<td>"+an.erg1+" &nbsp;</td>");
                                                out.write("<td>&nbsp;</td>");
                                            } else {
                                                if (an.erg1<-1) {
                                                    out.write("<td>&nbsp;</td>");
                                                    out.write("<td>"+(an.erg1*-1)+" &nbsp;</td>");
                                                } else {
                                                    out.write("<td>&nbsp;</td><td>&nbsp;</td>");
                                                }
                                            }
                                        }
                                    } else {
                                        switch (an.prozentflagnord % 20) {
                                        case 0 : out.write("<td>"+an.erg1+" &nbsp;</td>");break;
                                        case 1 : out.write("<td>"+an.erg1+" % &nbsp;</td>");break;
                                        case 2 : out.write("<td>"+an.erg1+" MP &nbsp;</td>");break;
                                        default : out.write("<td>&nbsp;</td>");break;
                                        }
                                        switch (an.prozentflagost % 20) {
                                        case 0 : out.write("<td>"+an.erg2+" &nbsp;</td>");break;
                                        case 1 : out.write("<td>"+an.erg2+" % &nbsp;</td>");break;
                                        case 2 :  out.write("<td>"+an.erg2+" MP &nbsp;</td>");break;
                                        default : out.write("<td>&nbsp;</td>");break;
                                        }
                                    }
                                }
                                if (art) {
                                    out.write("<td>"+an.ost+"</td>");
                                    out.write("<td>"+an.west+" &nbsp;</td>");
                                } else {
                                    out.write("<td>"+an.ost+" &nbsp;</td>");
                                }
                                if (savebutler && savebutlerbd) {
                                    out.write("<td>"+mpost+" &nbsp;</td></tr>"+lf);
                                } else {
                                    out.write("<td>- &nbsp;</td></tr>"+lf);
                                }
                            }
                        }
                    }
                    kindex++;
                }
                // anzz is the colspan of the footnote rows. It is 6 columns, 8 in the art layout,
                // plus 2 when contract columns are shown.
                int anzz=6;
                if (art) anzz=8;
                if (savekontrakt) anzz+=2;
                if (stafl > 0) {
                    if (art) {
                        anzz=8;
                        if (savekontrakt)
                            out.write("<tr><td colspan=2>&nbsp;</td>"+
                                      "<td colspan=6><hr></td><td colspan=2>&nbsp;</td></tr>"+lf);
                        else
                            out.write("<tr><td colspan=2>&nbsp;</td>"+
                                      "<td colspan=4><hr></td><td colspan=2>&nbsp;</td></tr>"+lf);
                    } else {
                        if (savekontrakt)
                            out.write("<tr><td></td><td colspan=6><hr></td></tr>"+lf);
                        else
                            out.write("<tr><td></td><td colspan=4><hr></td></tr>"+lf);
                    }
                }
                // One footnote row is written for each bit set in stafl.
                if ((stafl & 1) == 1)
                    out.write("<tr><td colspan="+anzz+">* oder besseren Durchgangsdurchschnitt</td></tr>"+lf);
                if ((stafl & 2) == 2)
                    out.write("<tr><td colspan="+anzz+">** oder schlechteren Durchgangsdurchschnitt</td></tr>"+lf);
                if ((stafl & 4) == 4)
                    out.write("<tr><td colspan="+anzz+">*** oder schlechteren Minusdurchschnitt</td></tr>"+lf);
                if ((stafl & 8) == 8)
                    out.write("<tr><td colspan="+anzz+">*** Korrektur laut § 12 C 1 (b)</td></tr>"+lf);

                // Gewichtete
                gezaehler=0;
                Object[]       ob;
                int    sco;
                for (j=1;j<board.size();j++) {
                    Boardzettelanschrift4 an=(Boardzettelanschrift4)board.elementAt(j);
                    if (an.gewichtet) {
                        // The separator line is written once, before the first weighted row of the
                        // board.
                        if (gezaehler==0)  {
                            if (savekontrakt) {
                                out.write("<tr><td colspan=3></td>"+
                                          "<td colspan=4><hr></td></tr>"+lf);
                            } else {
                                out.write("<tr><td></td>"+
                                          "<td colspan=4><hr></td></tr>"+lf);
                            }
                        }
                        gezaehler++;
                        if (savekontrakt) {
                            out.write("<tr><td colspan=3></td>"+
                                      "<td align=center colspan=4>"+
                                      "Gewichteter Score "+(char)(64+gezaehler)+"</td></tr>");
                        } else {
                            out.write("<tr><td></td>"+
                                      "<td align=center colspan=4>"+
                                      "Gewichteter Score "+(char)(64+gezaehler)+"</td></tr>");
                        }
                        if (an.anzgewichtet==1) {
                            if (savekontrakt) {
                                out.write("<tr align=center><td colspan=2></td>"+
                                          "<td colspan=2 align=right>Anteil&nbsp;</td>"+
                                          "<th>+</th><th>-</th>"+
                                          "</tr>"+lf);
                            } else {
                                out.write("<tr align=center><td colspan=2 align=right>Anteil&nbsp;</td>"+
                                          "<th>+</th><th>-</th>"+
                                          "</tr>"+lf);
                            }
                        } else {
                            if (savekontrakt) {
                                out.write("<tr align=center><td colspan=2></td>"+
                                          "<td colspan=2 align=right>Anteil N/S</td>"+
                                          "<th>+</th><th>-</th>"+
                                          "<td colspan=2 align=right>Anteil O/W</td></tr>"+lf);
                            } else {
                                out.write("<tr align=center><td colspan=2 align=right>Anteil N/S</td>"+
                                          "<th>+</th><th>-</th>"+
                                          "<td colspan=2 align=right>Anteil O/W</td></tr>"+lf);
                            }
                        }
                        // Each erg0 entry is an Object[] holding an Integer N/S share in percent,
                        // an Integer signed score and, when anzgewichtet is 2, the O/W share. A
                        // score of 0 or more goes under "+", a negative one is negated under "-".
                        // Example: {60, -100, 40} shows "60 %", empty, "100", "40 %".
                        for (kindex=0;kindex<an.erg0.size();kindex++) {
                            ob=(Object[])an.erg0.elementAt(kindex);
                            if (savekontrakt) {
                                out.write("<tr align=right><td colspan=2></td>"+
                                          "<td colspan=2>"+((Integer)ob[0]).intValue()+" %&nbsp;&nbsp;</td>");
                            } else {
                                out.write("<tr align=right><td colspan=2>"+((Integer)ob[0]).intValue()+" %&nbsp;&nbsp;</td>");
                            }
                            sco=((Integer)ob[1]).intValue();
                            if (sco>=0) {
                                out.write("<td>"+sco+"</td><td>&nbsp;</td>");
                            } else {
                                out.write("<td>&nbsp;</td><td>"+(-sco)+"</td>");
                            }
                            if (an.anzgewichtet==2) {
                                out.write("<td colspan=2>"+((Integer)ob[2]).intValue()+" %&nbsp;&nbsp;</td>");
                            }
                            out.write("</td></tr>"+lf);
                        }
                    }
                }
                // Closes the inner table and its cell, then the bordered outer table of this
                // board.
                out.write("</table></td></tr>"+lf);
                out.write("</table></td></tr>"+lf);
            }
            // Bit 1 of modus appends the anchor list and scorezeit as script variables.
            if ((modus & 1)==1) {
                out.write("<script>link='"+links+"';score='"+scorezeit+"';</script>"+lf);
            }
        }
        catch (IOException e) {
            // Output stops at the first failed write. The caller gets no signal, and whatever was
            // written stays in the file.
            ;// eigentlich Fehler: Leider keine Datei geschrieben
        }
    }

}
