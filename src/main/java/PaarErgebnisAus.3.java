import java.awt.print.Printable;
import java.io.BufferedWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;

/**
 * Internal frame for one participant's private score, also printable. speicherprv writes the
 * scores as HTML, one block per participant.
 */
class PaarErgebnisAus extends JInternalFrame implements Printable {
KlasseNeu2 klasse;
int durch;
TurnierFenster parent;
boolean art;
int stnr;
String pname;
String perg;
JLabel[] bnrl, kontraktl, ausspiell, erg1l, erg2l, mpl, vergll, himmell, rundel, gegnerl2, partnerl2;
int[] farbindex;
Vector vh;  // NameListe
NameListeNeu2 nl;
Vector ergv;
JLabel strafl;
JTextArea straflbem;
JLabel sitzl, bonusl;
int aktpnr = 0;
int lastnr = 0;
String links = "";  // Links innerhalb Prvscores
Vector namen;  // NameListe
Merlin mer;
Date scorezeit;
SimpleDateFormat zeitformat;
boolean showkontrakt = false;
boolean showausspiel = false;
boolean printkontrakt = true;
boolean printstrafgrund = true;
boolean bdzeinzel = true;
String charset;
boolean showstyle;

/**
 * Writes the private scores of round durch as an HTML page to out, starting with participant stnr.
 * The bits of mod choose the title form, the board links and the script data.
 */
public void speicherprv (BufferedWriter out, int mod, String datnam) {
  // Board pages use the same name with every "priv" replaced by "bdz". Example: "club_priv" gives
  // "club_bdz", so board 7 links to "club_bdz_bd7.html", or to "club_bdz.html#bd7" without
  // bdzeinzel.
  String datnam2 = datnam.replaceAll("priv", "bdz");
  String lf = System.getProperty ("line.separator");
  SimpleDateFormat formatter = new SimpleDateFormat ("yy_MM_dd");

  // The link list is rebuilt on every call and covers every numbered participant counted in round
  // durch, not only those from stnr on. [S1] for singles, or [S1]/[S2] for pairs, in the remarks
  // puts the number in the title instead of the names. Names pass through html, which also turns '
  // into &#39;, so they do not end the quoted string in the script written at the end.
  links = "";
  for (int i = 0; i < namen.size(); i++) {
    Vector vh = (Vector) namen.elementAt (i);
    for (int j = 0; j < vh.size(); j++) {
      NameListeNeu2 nl = (NameListeNeu2) vh.elementAt (j);
      if (nl.nummer > 0 && nl.wertung >= durch) {
        links += "<a href=\"" + datnam + ".html#prv" + nl.nummer;
        if (art) {
          if (nl.bemerkungen.indexOf ("[S1]") < 0) {
            links += "\" title=\" " + html (nl.spielername [0]);
          }
          else {
            links += "\" title=\" Startnummer " + nl.nummer;
          }
        }
        else {
          if (nl.bemerkungen.indexOf ("[S1]") < 0 && nl.bemerkungen.indexOf ("[S2]") < 0) {
            links += "\" title=\" " + html (nl.spielername [0]) + " - " + html (nl.spielername [1]);
          }
          else {
            links += "\" title=\" Paarnummer " + nl.nummer;
          }
        }
        links += " \">" + nl.nummer + "</a> ";
      }
    }
  }

  // An IOException from any write ends the output at that point and is not passed on, so the file
  // can end mid-table.
  try {

    String tstr = "", tstr2 = "";
    // Bit 256 drops the tournament name and adds the class when there is more than one class, and
    // the round when there is more than one round. Example: two classes, three rounds and durch 2
    // give " " + bezeichnung + " - Durchgang 2".
    if ((mod & 256) == 0) {
      tstr = parent.turnier.name + " - ";
    }
    else {
      if (parent.turnier.maxKlasse > 1) {
        tstr2 = " " + klasse.bezeichnung;
        if (klasse.durchgaenge > 1) {
          tstr2 = tstr2 + " -";
        }
      }
      if (klasse.durchgaenge > 1) {
        tstr2 = tstr2 + " Durchgang " + durch;
      }
    }
    out.write ("<htm><head><title>" + tstr + "Privatscores" + tstr2 + "</title>" + lf);
    out.write ("<meta name=\"descriptipon\" content=\"Privatscores " +
               parent.turnier.name + "\">" + lf);
    out.write ("<meta name=\"author\" content=\"" + parent.mer.lizenz + "\">" + lf);
    out.write ("<meta name=\"date\" content=\"" + formatter.format (parent.turnier.datum) + "\">" + lf);
    out.write ("<meta name=\"robots\" content=\"noindex\">" + lf);
    out.write ("<meta http-equiv=\"content-type\" content=\"text/html; charset=" + charset + "\">" + lf);
    out.write ("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">" + lf);
    out.write ("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">" + lf);
    out.write ("<meta http-equiv=\"content-language\" content=\"de\">" + lf);
    out.write ("<meta name=\"generator\" content=\"Merlin V" + parent.mer.versiona +
               "." + parent.mer.versionb + "\">" + lf);
    if (!parent.mer.textformate.equals ("")) {
      out.write ("<link rel=\"stylesheet\" type=\"text/css\" href=\"" +
                 parent.mer.textformate + "\">" + lf);
    }
    if (!parent.mer.javascript.equals ("")) {
      out.write ("<script language=\"JavaScript\" src=\"" + parent.mer.javascript +
                 "\" type=\"text/javascript\"></script>" + lf);
    }
    out.write ("<style>" + lf);
    out.write ("#f1{color:#" + parent.mer.dein.schrifttabelle + ";background-color:#" +
               parent.mer.hintergrundtabelle + ";};" + lf);
    // With flaglinks set, no link colour is given here.
    if (parent.mer.dein.flaglinks) {
      out.write ("#f2{background-color:#" + parent.mer.hintergrundtabelle + ";};" + lf);
    }
    else {
      out.write ("#f2{color:#" + parent.mer.dein.schriftlinkstabelle +
                 ";background-color:#" + parent.mer.hintergrundtabelle + ";};" + lf);
    }
    out.write ("#f3{color:#" + parent.mer.dein.schriftkopftabelle + ";background-color:#" +
               parent.mer.dein.kopftabelle + ";};" + lf);
    out.write ("</style>" + lf);
    out.write ("</head><body");
    if (!parent.mer.hintergrundfarbe.equals ("")) {
      out.write (" bgcolor=\"#" + parent.mer.hintergrundfarbe + "\"");
    }
    if (!parent.mer.hintergrundbild.equals ("")) {
      out.write (" background=\"" + parent.mer.hintergrundbild + "\" bgproperties=\"fixed\"");
    }
    out.write (">" + lf);
    out.write ("<p><center><table border=0>" + lf);

    // Width of the blank cell in front of a breakdown's percentage; it is 4 when the lead column
    // is shown.
    int spalaus = 3;
    if (showausspiel && printkontrakt) {
      spalaus++;
    }

    // Writes one block per participant, starting at stnr. The loop ends when stnr becomes 0, when
    // it passes lastnr, or when the search below lands on the number just written (aktpnr), so the
    // same block is never written twice in a row.
    while (stnr <= lastnr && aktpnr != stnr && stnr != 0) {
      if (nl.nummer > 0 && nl.wertung >= durch) {
        out.write ("<tr><td><a name=prv" + nl.nummer + "></a><table border=" + parent.mer.dein.tabellerahmen + " bordercolor=#" +
                   parent.mer.dein.rahmentabelle + " id=f1 width=100%");
        out.write (">" + lf);
        out.write ("<tr><td><table cellpadding=3 cellspacing=2 id=f1>" + lf);
        // art true means single players numbered by Startnummer, and false means pairs. The same
        // [S1]/[S2] rule as in the link titles hides the name.
        if (art) {
          if (nl.bemerkungen.indexOf ("[S1]") < 0) {
            out.write ("<tr><th colspan=11>Privatscore f\u00fcr Startnummer: " + nl.nummer + ": " +
                       html (pname) + "</th></tr>" + lf);
          }
          else {
            out.write ("<tr><th colspan=11>Privatscore f\u00fcr Startnummer: " + nl.nummer + "</th></tr>" + lf);
          }
        }
        else {
          if (nl.bemerkungen.indexOf ("[S1]") < 0 && nl.bemerkungen.indexOf ("[S2]") < 0) {
            out.write ("<tr><th colspan=11>Privatscore f\u00fcr Paarnummer: " + nl.nummer + ": " +
                       html (pname) + "</th></tr>" + lf);
          }
          else {
            out.write ("<tr><th colspan=11>Privatscore f\u00fcr Paarnummer: " + nl.nummer + "</th></tr>" + lf);
          }
        }
        out.write ("<tr><th colspan=11>" + perg + "</th></tr>" + lf);
        out.write ("<tr><th rowspan=2>Board</th>");
        if (showkontrakt && printkontrakt) {
          out.write ("<th rowspan=2 colspan=2>Kontrakt</th>");
        }
        if (showausspiel && printkontrakt) {
          out.write ("<th>Aus-</th>");
        }
        out.write ("<th colspan=2 nowrap>Ergebnis</th>");
        // The score columns depend on klasse.top. 0 gives IMPs and Datumsscore, above 1 gives MP,
        // 1 gives Pkt, -1 gives Pkt and Datumsscore, and below -1 gives IMPs. The board rows must
        // write matching cells.
        if (klasse.top == 0) {
          out.write ("<th rowspan=2 nowrap>IMPs</th><th rowspan=2 nowrap>Datumsscore</th>");
        }
        if (klasse.top > 1) {
          out.write ("<th rowspan=2 nowrap>MP</th>");
        }
        if (klasse.top == 1) {
          out.write ("<th rowspan=2 nowrap>Pkt</th>");
        }
        if (klasse.top == -1) {
          out.write ("<th rowspan=2>Pkt</th><th rowspan=2>Datumsscore</th>");
        }
        if (klasse.top < -1) {
          out.write ("<th rowspan=2 nowrap>IMPs</th>");
        }
        out.write ("<th>gespielt</th><th>in</th>");
        if (art) {
          out.write ("<th rowspan=2 align=left>  mit</th>");
        }
        out.write ("<th rowspan=2 colspan=2 align=left>  gegen</th></tr>" + lf);
        if (showausspiel && printkontrakt) {
          out.write ("<tr><th>spiel</th><th width=60 nowrap>+</th><th width=60 nowrap>-</th><th>als</th><th>Runde</th></tr>" + lf);
        }
        else {
          out.write ("<tr><th width=60 nowrap>+</th><th width=60 nowrap>-</th><th>als</th><th>Runde</th></tr>" + lf);
        }
        // Index 0 is not a board, and only visible rows are written.
        for (int i = 1; i < bnrl.length; i++) {
          if (bnrl [i].isVisible()) {
            String sty = "";
            // A weighted-score row trims its bottom padding so the breakdown rows below attach to
            // it.
            if (erg1l [i].getText().indexOf ("gewichteter Score") >= 0) {
              sty = " style=\"padding-bottom:0pt;\"";
            }
            // Bit 8 turns board numbers into links to the board pages. bdzeinzel picks one file
            // per board instead of anchors in a single file, and showstyle adds the link colour id
            // f2.
            if ((mod & 8) == 8) {
              if (showstyle) {
                if (bdzeinzel) {
                  out.write ("<tr align=right><td nowrap" + sty + "><a href=\"" + datnam2 + "_bd" + bnrl [i].getText() +
                             ".html\" id=f2>" + bnrl [i].getText() + "</a> &nbsp;</td>");
                }
                else {
                  out.write ("<tr align=right><td nowrap" + sty + "><a href=\"" + datnam2 + ".html#bd" + bnrl [i].getText() +
                             "\" id=f2>" + bnrl [i].getText() + "</a> &nbsp;</td>");
                }
              }
              else {
                if (bdzeinzel) {
                  out.write ("<tr align=right><td nowrap" + sty + "><a href=\"" + datnam2 + "_bd" + bnrl [i].getText() +
                             ".html\">" + bnrl [i].getText() + "</a> &nbsp;</td>");
                }
                else {
                  out.write ("<tr align=right><td nowrap" + sty + "><a href=\"" + datnam2 + ".html#bd" + bnrl [i].getText() +
                             "\">" + bnrl [i].getText() + "</a> &nbsp;</td>");
                }
              }
            }
            else {
              out.write ("<tr align=right><td nowrap" + sty + ">" + bnrl [i].getText() + " &nbsp;</td>");
            }
            if (showkontrakt && printkontrakt) {
              if (erg1l [i].getText().indexOf ("gewichteter Score") >= 0) {
                out.write ("<td colspan=2>&nbsp;</td>");
              }
              else {
                String kon = kontraktl [i].getText();
                // Suit symbols become entities coloured per suit: spade, heart, diamond and club
                // use symbolfarbehtml indexes 0 to 3. The lead column below uses the same
                // replacement, with a trailing space after each symbol.
                kon = kon.replaceAll ("\u2660", "<font color=" +
                                      mer.dein.symbolfarbehtml [0] + ">&#9824;</font>");
                kon = kon.replaceAll ("\u2665", "<font color=" +
                                      mer.dein.symbolfarbehtml [1] + ">&#9829;</font>");
                kon = kon.replaceAll ("\u2666", "<font color=" +
                                      mer.dein.symbolfarbehtml [2] + ">&#9830;</font>");
                kon = kon.replaceAll ("\u2663", "<font color=" +
                                      mer.dein.symbolfarbehtml [3] + ">&#9827;</font>");
                if (kon.length() > 0) {
                  // When ':' appears after the first position, the first two characters go
                  // right-aligned and the rest left-aligned, forming two columns. Otherwise the
                  // whole contract spans both columns.
                  if (kon.indexOf (":") > 0) {
                    out.write ("<td align=right nowrap>" + kon.substring (0, 2) +
                               "</td><td align=left nowrap>" + kon.substring (2) + "</td>");
                  }
                  else {
                    out.write ("<td align=left colspan=2 nowrap>" + kon + "</td>");
                  }
                }
                else {
                  out.write ("<td colspan=2>&nbsp;</td>");
                }
              }
              if (showausspiel && printkontrakt) {
                String kon = ausspiell [i].getText();
                kon = kon.replaceAll ("\u2660", "<font color=" +
                                      mer.dein.symbolfarbehtml [0] + ">&#9824;</font> ");
                kon = kon.replaceAll ("\u2665", "<font color=" +
                                      mer.dein.symbolfarbehtml [1] + ">&#9829;</font> ");
                kon = kon.replaceAll ("\u2666", "<font color=" +
                                      mer.dein.symbolfarbehtml [2] + ">&#9830;</font> ");
                kon = kon.replaceAll ("\u2663", "<font color=" +
                                      mer.dein.symbolfarbehtml [3] + ">&#9827;</font> ");
                if (kon.length() > 0 && erg1l [i].getText().indexOf ("gewichteter Score") < 0) {
                  out.write ("<td align=left>&nbsp;" + kon + "</td>");
                }
                else {
                  out.write ("<td>&nbsp;</td>");
                }
              }
            }
            String st = erg1l [i].getText();
            st = st.replace ('*', ' ');
            st = st.trim();
            String st2 = erg2l [i].getText();
            st2 = st2.replace ('*', ' ');
            st2 = st2.trim();
            // After '*' is dropped, texts longer than six characters span both result columns.
            // farbindex 1 shows green, 2 shows red, and 0 is uncoloured.
            if (st.length() > 6) { // keine normalen Ergebnisse
              if (erg1l [i].getText().indexOf ("gewichteter Score") >= 0) {
                if (farbindex [i] == 0) {
                  out.write ("<td colspan=2 align=center nowrap" + sty + ">" + st + "</td>");
                }
                if (farbindex [i] == 1) {
                  out.write ("<td colspan=2 align=center nowrap" + sty + "><font color=\"green\">" +
                             st + "</font></td>");
                }
                if (farbindex [i] == 2) {
                  out.write ("<td colspan=2 align=center nowrap" + sty + "><font color=\"red\">" +
                             st + "</font></td>");
                }
              }
              else {
                out.write ("<td colspan=2 align=center nowrap" + sty + ">" + st + "</td>");
              }
            }
            else {
              if (farbindex [i] == 0) {
                out.write ("<td nowrap" + sty + ">" + st + " &nbsp;</td><td nowrap" + sty + ">" + st2 +
                           " &nbsp;</td>");
              }
              if (farbindex [i] == 1) {
                out.write ("<td nowrap" + sty + "><font color=\"green\"" + sty + ">" + st +
                           " &nbsp;</font></td><td nowrap" + sty + "><font color=\"green\">" + st2 +
                           " &nbsp;</font></td>");
              }
              if (farbindex [i] == 2) {
                out.write ("<td nowrap" + sty + "><font color=\"red\">" + st +
                           " &nbsp;</font></td><td nowrap" + sty + "><font color=\"red\">" + st2 +
                           " &nbsp;</font></td>");
              }
            }
            out.write ("<td nowrap" + sty + ">" + mpl [i].getText() + " &nbsp;</td>");
            // This must stay in step with the header, where only top 0 and -1 have a second score
            // column.
            if (klasse.top == 0 || klasse.top == -1) {
              out.write ("<td nowrap" + sty + ">" + vergll [i].getText() + " &nbsp;&nbsp;</td>");
            }
            out.write ("<td nowrap" + sty + ">" + himmell [i].getText() + " &nbsp;</td><td nowrap" +
                       sty + ">" + rundel [i].getText() + " &nbsp;</td>");
            if (art) {
              out.write ("<td align=left nowrap" + sty + ">" + html (partnerl2 [i].getText()) + "</td>");
            }
            String hstr = gegnerl2 [i].getText();
            int ih = hstr.indexOf ("\u03a3");
            // Without Σ, the opponent text is split after the first ':' and the colon stays in the
            // left cell. With no colon, ih is -1, so the left cell is empty and the whole text
            // goes right.
            if (ih < 0) {
              ih = hstr.indexOf (":");
              st = html (hstr.substring (0, ih + 1));
              out.write ("<td align=right nowrap" + sty + ">" + st + "</td>");
              st = html (hstr.substring (ih + 1));
              out.write ("<td align=left nowrap" + sty + ">" + st + "</td></tr>" + lf);
            }
            else {
              // A Σ row puts the summary text in the right cell and leaves the left cell empty. If
              // the previous board was a weighted score, this text was already written in that
              // breakdown's spanning cell, so it is blanked here to avoid showing it twice.
              st = html (hstr.substring (0, ih)) + "&#8721;" + html (hstr.substring (ih + 1));
              if (i > 1 && erg1l [i - 1].getText().indexOf ("gewichteter Score") >= 0) {
                st = "";
              }
              out.write ("<td" + sty + "></td><td align=left nowrap" + sty + ">" + st +
                         "</td></tr>" + lf);
            }
            if (erg1l [i].getText().indexOf ("gewichteter Score") >= 0) {
              // Element 5 of this board's entry is a list of {percent, points} pairs, one sub-row
              // each. Example: {5, -3} prints "(   5 % von -3 )". Percentages under 10 get two
              // extra spaces so the columns line up. Zero and positive points get the same wider
              // trailing padding, and positive ones also get a leading '+'.
              Object[] ergobjh2 = (Object[]) ergv.elementAt (i);
              String gew1 = "";
              for (int ii2 = 0; ii2 < ((Vector) ergobjh2 [5]).size(); ii2++) {
                Object[] ob22 = (Object[]) ((Vector) ergobjh2 [5]).elementAt (ii2);
                gew1 = ob22 [0].toString() + " % &nbsp;";
                int gew2 = (Integer) ob22 [1];
                // Every sub-row except the last drops top and bottom padding so the rows sit close
                // together. The last one keeps its bottom padding to set it apart from the next
                // board.
                if (ii2 < ((Vector) ergobjh2 [5]).size() - 1) {
                  if (showkontrakt) {
                    out.write ("<tr align=right><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\" colspan=" +
                               spalaus + "><font size=\"-1\">&nbsp;</td><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\"><font size=\"-1\">( ");
                  }
                  else {
                    out.write ("<tr align=right><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\"><font size=\"-1\">&nbsp;</td><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\"><font size=\"-1\">( ");
                  }
                  if (((Integer) ob22 [0]) < 10) {
                    out.write ("&nbsp;&nbsp;");
                  }
                  out.write ("&nbsp;" + gew1 + " von</td>");
                  if (gew2 > 0) {
                    out.write ("<td nowrap style=\"padding-bottom:0pt;padding-top:0pt\"><font size=\"-1\">+" +
                               gew2 + " &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;)&nbsp;&nbsp;</td><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\" colspan=4><font size=\"-1\">&nbsp;</td>");
                  }
                  else {
                    if (gew2 == 0) {
                      out.write ("<td nowrap style=\"padding-bottom:0pt;padding-top:0pt\"><font size=\"-1\">" +
                                 gew2 + " &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;)&nbsp;&nbsp;</td><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\" colspan=4><font size=\"-1\">&nbsp;</td>");
                    }
                    else {
                      out.write ("<td nowrap style=\"padding-bottom:0pt;padding-top:0pt\"><font size=\"-1\">" +
                                 gew2 + " )&nbsp;&nbsp;</td><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\" colspan=4><font size=\"-1\">&nbsp;</td>");
                    }
                  }
                  if (klasse.top == 0 || klasse.top == -1) {
                    out.write ("<td nowrap style=\"padding-bottom:0pt;padding-top:0pt\"><font size=\"-1\">&nbsp;</td>");
                  }
                }
                else {
                  if (showkontrakt) {
                    out.write ("<tr align=right><td nowrap style=\"padding-top:0pt\" colspan=" +
                               spalaus + "><font size=\"-1\">&nbsp;</td><td nowrap style=\"padding-top:0pt\"><font size=\"-1\">( ");
                  }
                  else {
                    out.write ("<tr align=right><td nowrap style=\"padding-top:0pt\"><font size=\"-1\">&nbsp;</td><td nowrap style=\"padding-top:0pt\"><font size=\"-1\">( ");
                  }
                  if (((Integer) ob22 [0]) < 10) {
                    out.write ("&nbsp;&nbsp;");
                  }
                  out.write ("&nbsp;" + gew1 + " von</td>");
                  if (gew2 > 0) {
                    out.write ("<td nowrap style=\"padding-top:0pt\"><font size=\"-1\">+" +
                               gew2 + " &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;)&nbsp;&nbsp;</td><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\" colspan=4><font size=\"-1\">&nbsp;</td>");
                  }
                  else {
                    if (gew2 == 0) {
                      out.write ("<td nowrap style=\"padding-top:0pt\"><font size=\"-1\">" +
                                 gew2 + " &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;)&nbsp;&nbsp;</td><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\" colspan=4><font size=\"-1\">&nbsp;</td>");
                    }
                    else {
                      out.write ("<td nowrap style=\"padding-top:0pt\"><font size=\"-1\">" + gew2 +
                                 " )&nbsp;&nbsp;</td><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\" colspan=4><font size=\"-1\">&nbsp;</td>");
                    }
                  }
                }
                if (ii2 == 0) {
                  out.write ("<td nowrap rowspan=" + ((Vector) ergobjh2 [5]).size() +
                             " valign=top align=left>");
                  String hstr2 = "";
                  // The first sub-row of a breakdown gets one cell spanning all of its sub-rows.
                  // That cell shows the following board's opponent text, but only when the text
                  // holds Σ. The bounds check keeps the last board from indexing past gegnerl2.
                  if (i + 1 < gegnerl2.length) {
                    hstr2 = gegnerl2 [i + 1].getText();
                  }
                  int ih2 = hstr2.indexOf ("\u03a3");
                  if (ih2 >= 0) {
                    st = html (hstr2.substring (0, ih2)) + "&#8721;" + html (hstr2.substring (ih2 + 1));
                    out.write (st);
                  }
                  out.write ("</td>" + lf); // Gegner
                }
                out.write ("</tr>" + lf);
              }
            }
          }
        }

        // This is the label width for the totals rows. The value cell follows, and 9 - spal fills
        // the rest. Example: top 0 with contract and lead shown gives 4 + 2 + 1 = 7, leaving a
        // filler of 2.
        int spal = 3;
        if (klasse.top == 0) {
          spal = 4;
        }
        if (showkontrakt && printkontrakt) {
          spal += 2;
        }
        if (showausspiel && printkontrakt) {
          spal++;
        }
        out.write ("<tr><td colspan=" + spal + " nowrap>Bonuspunkte</td><td align=right>" +
                   bonusl.getText() + " &nbsp;</td><td colspan=" + (9 - spal) + "></td></tr>" + lf);
        out.write ("<tr><td colspan=" + spal + " nowrap>Punkte f\u00fcr Sitztisch(e)</td><td align=right>" +
                   sitzl.getText() + " &nbsp;</td><td colspan=" + (9 - spal) + "></td></tr>" + lf);
        if (straflbem.getText().length() > 0 && printstrafgrund) {
          String str = straflbem.getText();
          // Kommentarbloecke /* ... */ aus dem Strafgrund entfernen
          while (str.indexOf ("/*") >= 0) {
            if (str.indexOf ("*/", str.indexOf ("/*")) > 0) {
              str = str.substring (0, str.indexOf ("/*")) + str.substring (str.indexOf (
                      "*/", str.indexOf ("/*")) + 2);
            }
            else {
              str = str.substring (0, str.indexOf ("/*"));
            }
          }
          // StringTokenizer skips empty tokens, so blank lines in the reason disappear. On each
          // line, text after // is cut off. The remaining lines are escaped and joined with <br>.
          StringTokenizer to1 = new StringTokenizer (str, "\n\r\f");
          int help5 = to1.countTokens();
          out.write ("<tr><td colspan=" + spal + " nowrap valign=top>Strafpunkte</td><td align=right valign=top>" + strafl.getText() +
                     " &nbsp;</td><td colspan=" + (9 - spal) + ">");

          int help1 = 0;
          for (int j = 0; j < help5; j++) {
            String tt1 = to1.nextToken();
            while (tt1.indexOf ("//") >= 0) {
              tt1 = tt1.substring (0, tt1.indexOf ("//"));
            }
            if (j > 0) {
              out.write ("<br>");
            }
            out.write (html (tt1));
          }
          out.write ("</td></tr>" + lf);
        }
        else  {
          out.write ("<tr><td colspan=" + spal + " nowrap>Strafpunkte</td><td align=right>" + strafl.getText() +
                     " &nbsp;</td><td colspan=" + (9 - spal) + "></td></tr>" + lf);
        }
        out.write ("</table></td></tr></table><tr><td>&nbsp;</td></tr>" + lf);
      }
      aktpnr = stnr;
      int pn = parent.pkon (stnr);
      int pg = parent.gkon (stnr);
      int anzbd = 0;

      // Find the next record. Step pn inside the current group, or move to the next group starting
      // at index 1, so index 0 of a following group is never visited. Records with nummer <= 0 or
      // with no boards in round durch are skipped. Running past the last group sets stnr to 0,
      // which ends the outer loop.
      do { // naechsten Datensatz mit Wertung suchen
        if (pn < vh.size() - 1) {
          pn++;
        }
        else { pg++; pn = 1; }
        anzbd = 0;
        if (pg < namen.size()) {
          vh = (Vector) namen.elementAt (pg);
          if (pn < vh.size()) {
            nl = (NameListeNeu2) vh.elementAt (pn);
            if (nl.einzel.size() > durch - 1) {
              Vector ergvh = (Vector) nl.einzel.elementAt (durch - 1);
              if (ergvh.size() > 0) {
                Object[] ergobjhx = (Object[]) ergvh.elementAt (0);
                anzbd = (Integer) ergobjhx [1];
              }
            }
          }
        }
      }

      while (pg < namen.size() && (nl.nummer <= 0 || anzbd == 0));
      // The next pass writes from the label arrays, pname and perg. setzewerte runs for the new
      // number before that pass.
      if (pg < namen.size()) {
        stnr = nl.nummer;
        setzewerte (stnr);
      }
      else {
        stnr = 0;
      }
    }
    out.write ("</td></tr></table>" + lf);

    // Bit 1 appends the link list and the score time as script variables. When scorezeit is null,
    // score is a single space.
    if ((mod & 1) == 1) {  // Links und Scorezeit als Skriptdaten
      if (scorezeit != null) {
        out.write ("<script>link='" + links + "';score='" +
                   zeitformat.format (scorezeit) + "';</script>" + lf);
      }
      else {
        out.write ("<script>link='" + links + "';score=' ';</script>" + lf);
      }
    }

  }
  catch (IOException e) {
  }
}

/**
 * Escapes &, <, >, " and ' for HTML; null gives an empty string.
 */
private static String html (String s) {
  if (s == null) {
    return "";
  }
  StringBuilder sb = new StringBuilder (s.length());
  for (int i = 0; i < s.length(); i++) {
    char c = s.charAt (i);
    switch (c) {
      case '&': sb.append ("&amp;"); break;
      case '<': sb.append ("&lt;"); break;
      case '>': sb.append ("&gt;"); break;
      case '"': sb.append ("&quot;"); break;
      case '\'': sb.append ("&#39;"); break;
      default: sb.append (c);
    }
  }
  return sb.toString();
}
}
