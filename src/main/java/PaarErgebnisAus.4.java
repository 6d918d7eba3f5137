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
 * Ergebnis eines Paares, auch als HTML-Seite der Privatscores.
 */
class PaarErgebnisAus extends JInternalFrame implements Printable {

  NameListeNeu2 nl;
  String pname;
  String perg;
  JLabel mpl[];
  JLabel vergll[];
  JLabel himmell[];
  JLabel rundel[];
  JLabel gegnerl2[];
  JLabel partnerl2[];
  JLabel erg1l[];
  JLabel erg2l[];
  JLabel bnrl[];

  JLabel kontraktl[];
  JLabel ausspiell[];

  JLabel sitzl;
  JLabel bonusl;
  JLabel strafl;
  JTextArea straflbem;
  Merlin mer;
  String charset;
  boolean bdzeinzel = true;
  Vector namen;
  Date scorezeit;
  SimpleDateFormat zeitformat;
  String links = "";
  Vector ergv;
  int[] farbindex;
  boolean art;
  boolean printkontrakt = true;
  boolean showkontrakt = false;
  boolean showausspiel = false;
  boolean printstrafgrund = true;
  boolean showstyle;

  KlasseNeu2 klasse;

  int durch;
  TurnierFenster parent;

  /**
   * Maskiert Text fuer die Ausgabe in HTML und in Skript-Zeichenketten.
   */
  private static String html(String s) {
    // String.valueOf turns null into the text "null" rather than throwing. The quote, apostrophe
    // and backslash cases let the result sit inside HTML attributes and the single-quoted script
    // strings written at the end of the page.
    String t = String.valueOf(s);
    StringBuilder sb = new StringBuilder(t.length());
    for (int k = 0; k < t.length(); k++) {
      char c = t.charAt(k);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        case '\\': sb.append("&#92;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Ausgabe der Privatscores als HTML
   */
  public void speicherprveinzel(BufferedWriter out, int mod, String datnam) {
    String datnam2;
    // Board pages are named after this file with every "priv" replaced by "bdz". The replacement
    // is a regular expression applied to all occurrences.
    datnam2 = datnam.replaceAll("priv", "bdz");
    System.out.println("DAT:" + datnam2 + "Modus (&8):" + (mod & 8));
    String lf = System.getProperty("line.separator");
    SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
    links = "";
    Vector vh2;
    NameListeNeu2 nlh;
    for (int i = 0; i < namen.size(); i++) {
      vh2 = (Vector) namen.elementAt(i);
      for (int j = 0; j < vh2.size(); j++) {
        nlh = (NameListeNeu2) vh2.elementAt(j);
        // The same filter as for the table below: a number above 0 and wertung of at least the
        // current Durchgang. Other entries get neither a link nor a table.
        if (nlh.nummer > 0 && nlh.wertung >= durch) {
          String hstrn = "" + nlh.nummer;
          links += "<a href=\"" + datnam
                  + "_p" + nlh.nummer + ".html\" title=\" ";
          if (art) {
            // A "[S1]" or "[S2]" marker in the remarks replaces the names with the bare number.
            // With art set, one person per number is listed and only [S1] counts; otherwise both
            // names of the pair are checked.
            if (nlh.bemerkungen.indexOf("[S1]") < 0) {
              links += html(nlh.spielername[0]);
            } else {
              links += " Startnummer " + nlh.nummer;
            }
          } else {
            if (nlh.bemerkungen.indexOf("[S1]") < 0
                    && nlh.bemerkungen.indexOf("[S2]") < 0) {
              links += html(nlh.spielername[0]) + " - " + html(nlh.spielername[1]);
            } else {
              links += " Paarnummer " + nlh.nummer;
            }
          }
          links += " \">" + nlh.nummer + "</a> ";
        }
      }
    }
    try {
      String tstr = "";
      String tstr2 = "";
      // Mode bit 256 chooses the title form. Without it, the title starts with the tournament
      // name. With it, the title ends with the class name (only if there is more than one class)
      // and the Durchgang (only if the class has more than one).
      if ((mod & 256) == 0) {
        tstr = parent.turnier.name + " - ";
      } else {
        if (parent.turnier.maxKlasse > 1) {
          tstr2 = " " + klasse.bezeichnung;
          if (klasse.durchgaenge > 1) {
            tstr2 += " -";
          }
        }
        if (klasse.durchgaenge > 1) {
          tstr2 += " Durchgang " + durch;
        }
      }
      out.write("<htm><head><title>" + tstr + "Privatscores" + tstr2 + "</title>" + lf);
      out.write("<meta name=\"descriptipon\" content=\"Privatscores "
              + parent.turnier.name + "\">" + lf);
      out.write("<meta name=\"author\" content=\"" + parent.mer.lizenz + "\">" + lf);
      out.write("<meta name=\"date\" content=\"" + formatter.format(parent.turnier.datum)
              + "\">" + lf);
      out.write("<meta name=\"robots\" content=\"noindex\">" + lf);
      out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset="
              + charset + "\">" + lf);
      out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">" + lf);
      out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">" + lf);
      out.write("<meta http-equiv=\"content-language\" content=\"de\">" + lf);
      out.write("<meta name=\"generator\" content=\"Merlin V" + parent.mer.versiona
              + "." + parent.mer.versionb + "\">" + lf);
      if (!parent.mer.textformate.equals("")) {
        out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\""
                + parent.mer.textformate + "\">" + lf);
      }
      if (!parent.mer.javascript.equals("")) {
        out.write("<script language=\"JavaScript\" src=\"" + parent.mer.javascript
                + "\" type=\"text/javascript\"></script>" + lf);
      }
      out.write("<style>" + lf);
      out.write("#f1{color:#" + parent.mer.dein.schrifttabelle + ";background-color:#"
              + parent.mer.hintergrundtabelle + ";}" + lf);

      if (parent.mer.dein.flaglinks) {
        out.write("#f2{background-color:#" + parent.mer.hintergrundtabelle + ";}" + lf);
      } else {
        out.write("#f2{color:#" + parent.mer.dein.schriftlinkstabelle
                + ";background-color:#" + parent.mer.hintergrundtabelle + ";}" + lf);
      }
      out.write("#f3{color:#" + parent.mer.dein.schriftkopftabelle
              + ";background-color:#" + parent.mer.dein.kopftabelle + ";}" + lf);
      out.write("</style>" + lf);

      out.write("</head><body");
      if (!parent.mer.hintergrundfarbe.equals("")) {
        out.write(" bgcolor=\"#" + parent.mer.hintergrundfarbe + "\"");
      }
      if (!parent.mer.hintergrundbild.equals("")) {
        out.write(" background=\"" + parent.mer.hintergrundbild + "\" bgproperties=\"fixed\"");
      }
      out.write(">" + lf);
      out.write("<p><center><table border=0>" + lf);
      if (nl.nummer > 0 && nl.wertung >= durch) {
        out.write("<tr><td><a name=prv" + nl.nummer
                + "></a><table border=" + parent.mer.dein.tabellerahmen
                + " bordercolor=#" + parent.mer.dein.rahmentabelle + " id=f1 width=100%");
        out.write(">" + lf);
        out.write("<tr><td><table cellpadding=3 cellspacing=2 id=f1>" + lf);
        if (art) {
          if (nl.bemerkungen.indexOf("[S1]") < 0) {
            out.write("<tr><th colspan=11>Privatscore für Startnummer: "
                    + nl.nummer + ": " + html(pname) + "</th></tr>" + lf);
          } else {
            out.write("<tr><th colspan=11>Privatscore für Startnummer: "
                    + nl.nummer + "</th></tr>" + lf);
          }
        } else {
          if (nl.bemerkungen.indexOf("[S1]") < 0 && nl.bemerkungen.indexOf("[S2]") < 0) {
            out.write("<tr><th colspan=11>Privatscore für Paarnummer: "
                    + nl.nummer + ": " + html(pname) + "</th></tr>" + lf);
          } else {
            out.write("<tr><th colspan=11>Privatscore für Paarnummer: "
                    + nl.nummer + "</th></tr>" + lf);
          }
        }
        out.write("<tr><th colspan=11>" + perg + "</th></tr>" + lf);
        out.write("<tr><th rowspan=2>Board</th>");
        if (showkontrakt && printkontrakt) {
          out.write("<th rowspan=2 colspan=2>Kontrakt</th>");
        }
        if (showausspiel && printkontrakt) {
          out.write("<th>Aus-</th>");
        }
        out.write("<th colspan=2 nowrap>Ergebnis</th>");
        // klasse.top selects the scoring columns. 0 gives IMPs plus Datumsscore, above 1 gives MP,
        // 1 gives Pkt, -1 gives Pkt plus Datumsscore, and below -1 gives IMPs. The per-board cells
        // at the vergll column follow the same cases.
        if (klasse.top == 0) {
          out.write("<th rowspan=2 nowrap>IMPs</th><th rowspan=2 nowrap>Datumsscore</th>");
        }
        if (klasse.top > 1) {
          out.write("<th rowspan=2 nowrap>MP</th>");
        }
        if (klasse.top == 1) {
          out.write("<th rowspan=2 nowrap>Pkt</th>");
        }
        if (klasse.top == -1) {
          out.write("<th rowspan=2 nowrap>Pkt</th><th rowspan=2 nowrap>Datumsscore</th>");
        }
        if (klasse.top < -1) {
          out.write("<th rowspan=2 nowrap>IMPs</th>");
        }
        out.write("<th>gespielt</th><th>in</th>");
        if (art) {
          out.write("<th rowspan=2 align=left nowrap>  mit</th>");
        }
        out.write("<th rowspan=2 colspan=2 align=left nowrap>  gegen</th></tr>" + lf);
        if (showausspiel && printkontrakt) {
          out.write("<tr><th>spiel</th><th width=60 nowrap>+</th><th "
                  + "width=60 nowrap>-</th><th>als</th><th>Runde</th></tr>" + lf);
        } else {
          out.write("<tr><th width=60 nowrap>+</th><th width=60 nowrap>-</th><th>als</th><th>Runde</th></tr>" + lf);
        }
        // Width of the blank cell that leads a weighted sub-row when contracts are shown: the
        // board column plus the two contract columns, plus one for the lead column.
        int spalaus = 3;
        if (showausspiel && printkontrakt) {
          spalaus++;
        }
        // Row 0 of the label arrays is never written. Rows hidden in the frame are skipped, so the
        // page lists the same boards the window shows. All label arrays, farbindex and ergv share
        // this index.
        for (int i = 1; i < bnrl.length; i++) {
          if (bnrl[i].isVisible()) {
            String sty = "";
            // A weighted score row loses its bottom padding so its sub-rows follow directly.
            if (erg1l[i].getText().indexOf("gewichteter Score") >= 0) {
              sty = " style=\"padding-bottom:0pt;\"";
            }
            // Mode bit 8 turns board numbers into links: to a separate page per board when
            // bdzeinzel is set, otherwise to an anchor on one common board page.
            if ((mod & 8) == 8) {
              if (showstyle) {
                if (bdzeinzel) {
                  out.write("<tr align=right><td nowrap" + sty + "><a href=\""
                          + datnam2 + "_bd" + bnrl[i].getText() + ".html\" id=f2>" + bnrl[i].getText() + "</a> &nbsp;</td>");
                } else {
                  out.write("<tr align=right><td nowrap" + sty + "><a href=\""
                          + datnam2 + ".html#bd" + bnrl[i].getText() + "\" id=f2>" + bnrl[i].getText() + "</a> &nbsp;</td>");
                }
              } else {
                if (bdzeinzel) {
                  out.write("<tr align=right><td nowrap" + sty + "><a href=\"" + datnam2
                          + "_bd" + bnrl[i].getText() + ".html\">" + bnrl[i].getText() + "</a> &nbsp;</td>");
                } else {
                  out.write("<tr align=right><td nowrap" + sty + "><a href=\"" + datnam2
                          + ".html#bd" + bnrl[i].getText() + "\">" + bnrl[i].getText() + "</a> &nbsp;</td>");
                }
              }
            } else {
              out.write("<tr align=right><td nowrap" + sty + ">" + bnrl[i].getText() + " &nbsp;</td>");
            }
            if (showkontrakt && printkontrakt) {
              if (erg1l[i].getText().indexOf("gewichteter Score") >= 0) {
                out.write("<td colspan=2>&nbsp;</td>");
              } else {
                String st = kontraktl[i].getText();
                // Suit symbols become coloured HTML entities, in the order spade, heart, diamond,
                // club for symbolfarbehtml indices 0 to 3.
                st = st.replaceAll("\u2660", "<font color=" + mer.dein.symbolfarbehtml[0] + ">&#9824;</font>");
                st = st.replaceAll("\u2665", "<font color=" + mer.dein.symbolfarbehtml[1] + ">&#9829;</font>");
                st = st.replaceAll("\u2666", "<font color=" + mer.dein.symbolfarbehtml[2] + ">&#9830;</font>");
                st = st.replaceAll("\u2663", "<font color=" + mer.dein.symbolfarbehtml[3] + ">&#9827;</font>");
                if (st.length() > 0) {
                  // A contract holding ':' after its first character is split after the first two
                  // characters into a right-aligned and a left-aligned cell. Otherwise it fills
                  // both cells.
                  if (st.indexOf(":") > 0) {
                    out.write("<td align=right nowrap>" + st.substring(0, 2)
                            + "</td><td align=left nowrap>" + st.substring(2) + "</td>");
                  } else {
                    out.write("<td align=left colspan=2 nowrap>" + st + "</td>");
                  }
                } else {
                  out.write("<td colspan=2>&nbsp;</td>");
                }
              }
              if (showausspiel && printkontrakt) {
                String st = ausspiell[i].getText();
                st = st.replaceAll("\u2660", "<font color=" + mer.dein.symbolfarbehtml[0] + ">&#9824;</font> ");
                st = st.replaceAll("\u2665", "<font color=" + mer.dein.symbolfarbehtml[1] + ">&#9829;</font> ");
                st = st.replaceAll("\u2666", "<font color=" + mer.dein.symbolfarbehtml[2] + ">&#9830;</font> ");
                st = st.replaceAll("\u2663", "<font color=" + mer.dein.symbolfarbehtml[3] + ">&#9827;</font> ");

                if (st.length() > 0 && erg1l[i].getText().indexOf("gewichteter Score") < 0) {
                  out.write("<td align=left>&nbsp;" + st + "</td>");
                } else {
                  out.write("<td>&nbsp;</td>");
                }
              }
            }
            String st = erg1l[i].getText();
            st = st.replace('*', ' ');
            st = st.trim();
            String st2 = erg2l[i].getText();
            st2 = st2.replace('*', ' ');
            st2 = st2.trim();
            // Results longer than 6 characters after trimming get one cell centred across the plus
            // and minus columns. Shorter ones are split into the two columns. farbindex 1 colours
            // the row green and 2 red.
            if (st.length() > 6) {

              if (erg1l[i].getText().indexOf("gewichteter Score") >= 0) {
                if (farbindex[i] == 0) {
                  out.write("<td colspan=2 align=center nowrap" + sty + ">" + st + "</td>");
                }
                if (farbindex[i] == 1) {
                  out.write("<td colspan=2 align=center nowrap" + sty + "><font color=\"green\">" + st + "</font></td>");
                }
                if (farbindex[i] == 2) {
                  out.write("<td colspan=2 align=center nowrap" + sty + "><font color=\"red\">" + st + "</font></td>");
                }
              } else {
                out.write("<td colspan=2 align=center nowrap" + sty + ">" + st + "</td>");
              }
            } else {
              if (farbindex[i] == 0) {
                out.write("<td nowrap" + sty + ">" + st + " &nbsp;</td><td nowrap" + sty + ">" + st2 + " &nbsp;</td>");
              }
              if (farbindex[i] == 1) {
                out.write("<td nowrap" + sty + "><font color=\"green\"" + sty + ">" + st + " &nbsp;</font></td>"
                        + "<td nowrap" + sty + "><font color=\"green\">" + st2 + " &nbsp;</font></td>");
              }
              if (farbindex[i] == 2) {
                out.write("<td nowrap" + sty + "><font color=\"red\">" + st + " &nbsp;</font></td><td nowrap" + sty + ">"
                        + "<font color=\"red\">" + st2 + " &nbsp;</font></td>");
              }
            }

            out.write("<td nowrap" + sty + ">" + mpl[i].getText() + " &nbsp;</td>");
            if (klasse.top == 0 || klasse.top == -1) {
              out.write("<td nowrap" + sty + ">" + vergll[i].getText() + " &nbsp;&nbsp;</td>");
            }
            out.write("<td nowrap" + sty + ">" + himmell[i].getText() + " &nbsp;</td>"
                    + "<td nowrap" + sty + ">" + rundel[i].getText() + " &nbsp;</td>");

            if (art) {
              out.write("<td align=left nowrap" + sty + ">" + html(partnerl2[i].getText()) + "</td>");
            }
            String hstr = gegnerl2[i].getText();
            int ih = hstr.indexOf("Σ");
            // Without Σ, the text is split after the first ':'. The part up to and including the
            // colon goes right-aligned and the rest left-aligned. If there is no colon, ih is -1,
            // the first cell is empty and the whole text lands in the second.
            if (ih < 0) {
              ih = hstr.indexOf(":");
              st = html(hstr.substring(0, ih + 1));
              out.write("<td align=right nowrap" + sty + ">" + st + "</td>");
              st = html(hstr.substring(ih + 1));
              out.write("<td align=left nowrap" + sty + ">" + st + "</td></tr>" + lf);
            } else {
              // The Σ character is written as the entity &#8721;, so it does not depend on the
              // page charset. The first of the two opponent cells stays empty.
              st = html(hstr.substring(0, ih)) + "&#8721;" + html(hstr.substring(ih + 1));
              // When the previous row was a weighted score, its first sub-row already printed this
              // row's Σ text in a cell spanning all sub-rows, so the text is blanked here to avoid
              // showing it twice. The i > 1 check keeps the look-back on board rows, since row 0
              // is never written.
              if (i > 1 && erg1l[i - 1].getText().indexOf("gewichteter Score") >= 0) {
                st = "";
              }
              out.write("<td" + sty + "></td><td align=left nowrap" + sty + ">" + st + "</td></tr>" + lf);
            }

            if (erg1l[i].getText().indexOf("gewichteter Score") >= 0) {
              // For a weighted score row, element 5 of the matching ergv entry is a Vector of
              // Object[] pairs: an Integer percentage and an Integer score. Each pair becomes one
              // small-font sub-row beneath the board row.
              Object[] ergobjh2 = (Object[]) ergv.elementAt(i);

              String gew1 = "";
              for (int ii2 = 0; ii2 < ((Vector) ergobjh2[5]).size(); ii2++) {
                Object[] ob22 = (Object[]) ((Vector) ergobjh2[5]).elementAt(ii2);
                gew1 = ob22[0].toString() + " % &nbsp;";
                int gew2 = (Integer) ob22[1];
                // Every sub-row but the last has both top and bottom padding removed, so the group
                // reads as one block. The last one keeps its bottom padding to separate it from
                // the next board.
                if (ii2 < ((Vector) ergobjh2[5]).size() - 1) {
                  if (showkontrakt) {
                    out.write("<tr align=right><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\" colspan=" + spalaus
                            + "><font size=\"-1\">&nbsp;</td><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\"><font size=\"-1\">( ");
                  } else {
                    out.write("<tr align=right><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\"><font size=\"-1\">&nbsp;</td>"
                            + "<td nowrap style=\"padding-bottom:0pt;padding-top:0pt\"><font size=\"-1\">( ");
                  }
                  // Percentages below 10 get two extra spaces so single-digit values line up with
                  // two-digit ones in the right-aligned cell.
                  if (((Integer) ob22[0]) < 10) {
                    out.write("&nbsp;&nbsp;");
                  }
                  out.write("&nbsp;" + gew1 + " von</td>");
                  // Positive scores get an explicit "+". Negative scores carry their own sign and
                  // get less trailing padding.
                  if (gew2 > 0) {
                    out.write("<td nowrap style=\"padding-bottom:0pt;padding-top:0pt\"><font size=\"-1\">+" + gew2 + " &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;)&nbsp;&nbsp;</td><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\" colspan=4><font size=\"-1\">&nbsp;</td>");
                  } else if (gew2 == 0) {
                    out.write("<td nowrap style=\"padding-bottom:0pt;padding-top:0pt\"><font size=\"-1\">" + gew2 + " &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;)&nbsp;&nbsp;</td><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\" colspan=4><font size=\"-1\">&nbsp;</td>");
                  } else {
                    out.write("<td nowrap style=\"padding-bottom:0pt;padding-top:0pt\"><font size=\"-1\">" + gew2 + " )&nbsp;&nbsp;</td><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\" colspan=4><font size=\"-1\">&nbsp;</td>");
                  }
                  if (klasse.top == 0 || klasse.top == -1) {
                    out.write("<td nowrap style=\"padding-bottom:0pt;padding-top:0pt\"><font size=\"-1\">&nbsp;</td>");
                  }
                } else {
                  if (showkontrakt) {
                    out.write("<tr align=right><td nowrap style=\"padding-top:0pt\" colspan=" + spalaus + "><font size=\"-1\">&nbsp;</td>"
                            + "<td nowrap style=\"padding-top:0pt\"><font size=\"-1\">( ");
                  } else {
                    out.write("<tr align=right><td nowrap style=\"padding-top:0pt\"><font size=\"-1\">&nbsp;</td>"
                            + "<td nowrap style=\"padding-top:0pt\"><font size=\"-1\">( ");
                  }
                  if (((Integer) ob22[0]) < 10) {
                    out.write("&nbsp;&nbsp;");
                  }
                  out.write("&nbsp;" + gew1 + " von</td>");
                  if (gew2 > 0) {
                    out.write("<td nowrap style=\"padding-top:0pt\"><font size=\"-1\">+" + gew2 + " &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;)&nbsp;&nbsp;</td><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\" colspan=4><font size=\"-1\">&nbsp;</td>");
                  } else if (gew2 == 0) {
                    out.write("<td nowrap style=\"padding-top:0pt\"><font size=\"-1\">" + gew2 + " &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;)&nbsp;&nbsp;</td><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\" colspan=4><font size=\"-1\">&nbsp;</td>");
                  } else {
                    out.write("<td nowrap style=\"padding-top:0pt\"><font size=\"-1\">" + gew2 + " )&nbsp;&nbsp;</td><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\" colspan=4><font size=\"-1\">&nbsp;</td>");
                  }
                }
                if (ii2 == 0) {
                  // Only the first sub-row opens this cell, and it spans every sub-row of the
                  // weighted score. It shows the Σ text of the following row's opponent label, or
                  // stays empty when there is no following row or that text has no Σ.
                  out.write("<td nowrap rowspan=" + ((Vector) ergobjh2[5]).size() + " valign=top align=left>");
                  String hstr2 = "";
                  if (i + 1 < gegnerl2.length) {
                    hstr2 = gegnerl2[i + 1].getText();
                  }
                  int ih2 = hstr2.indexOf("Σ");
                  if (ih2 >= 0) {
                    st = html(hstr2.substring(0, ih2)) + "&#8721;" + html(hstr2.substring(ih2 + 1));
                    out.write(st);
                  }
                  out.write("</td>" + lf);
                }
                out.write("</tr>" + lf);
              }
            }
          }
        }
        // The label spans spal columns, followed by the value cell and a filler of 9 - spal.
        // Example: top 0 with contract and lead shown gives spal 4 + 2 + 1 = 7 and a filler of 2.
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
        out.write("<tr><td colspan=" + spal + " nowrap>Bonuspunkte</td>"
                + "<td align=right>" + bonusl.getText() + " &nbsp;</td>"
                + "<td colspan=" + (9 - spal) + "></td></tr>" + lf);
        out.write("<tr><td colspan=" + spal + " nowrap>Punkte für Sitztisch(e)</td>"
                + "<td align=right>" + sitzl.getText() + " &nbsp;</td>"
                + "<td colspan=" + (9 - spal) + "></td></tr>" + lf);
        if (straflbem.getText().length() > 0 && printstrafgrund) {
          String str = straflbem.getText();
          // Kommentare /* ... */ aus dem Strafgrund entfernen
          while (str.indexOf("/*") >= 0) {
            if (str.indexOf("*/", str.indexOf("/*")) > 0) {
              str = str.substring(0, str.indexOf("/*")) + "" + str.substring(str.indexOf("*/", str.indexOf("/*")) + 2);
            } else {
              str = str.substring(0, str.indexOf("/*"));
            }
          }
          // StringTokenizer drops empty lines, so CR LF line ends do not produce blank <br> lines.
          StringTokenizer to1 = new StringTokenizer(str, "\n\r\f");
          String tt1;
          int help5 = to1.countTokens();
          out.write("<tr><td colspan=" + spal + " nowrap valign=top>Strafpunkte</td>"
                  + "<td align=right valign=top>" + strafl.getText() + " &nbsp;</td>"
                  + "<td colspan=" + (9 - spal) + ">");
          int help1 = 0;
          for (int j = 0; j < help5; j++) {
            tt1 = to1.nextToken();
            // Everything from "//" to the end of a line is dropped before the line is escaped.
            while (tt1.indexOf("//") >= 0) {
              tt1 = tt1.substring(0, tt1.indexOf("//"));
            }
            if (j > 0) {
              out.write("<br>");
            }
            out.write(html(tt1));
          }
          out.write("</td></tr>" + lf);
        } else {
          out.write("<tr><td colspan=" + spal + " nowrap>Strafpunkte</td>"
                  + "<td align=right>" + strafl.getText() + " &nbsp;</td>"
                  + "<td colspan=" + (9 - spal) + "></td></tr>" + lf);
        }
        out.write("</table></td></tr></table><tr><td>&nbsp;</td></tr>" + lf);
      }
      out.write("</td></tr></table>" + lf);
      // Mode bit 1 appends the script block with the number links and the score time.
      if ((mod & 1) == 1) {
        if (scorezeit != null) {
          // links and the score time go into single-quoted script strings. html() turns every
          // apostrophe and backslash in player names into an entity, so names cannot close the
          // string. Without a score time, the score string is a single space.
          out.write("<script>link='" + links + "';score='"
                  + zeitformat.format(scorezeit) + "';</script>" + lf);
        } else {
          out.write("<script>link='" + links + "';score=' ';</script>" + lf);
        }
      }
    } catch (IOException e) {
    }
  }

}
