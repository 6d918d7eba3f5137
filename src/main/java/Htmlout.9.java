import java.awt.Color;
import java.io.BufferedWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Vector;

/**
 * Writes HTML result pages. The caller sets klasse, durchgang, mer, lf, f, col3 and col4 before
 * calling. The method overwrites teamdurchgang, paardurchgang, k, tl, tl2 and str on every call.
 */
public class Htmlout {
  KlasseNeu3 klasse;
  int durchgang;
  Merlin mer;
  PaarDurchgangNeu5 paardurchgang;
  TeamDurchgangNeu6 teamdurchgang;
  String lf;
  boolean printkontrakt;
  DecimalFormat f;
  TeamListeNeu2 tl, tl2;
  Color col3, col4;
  KampfNeu9 k;
  String str;

  /**
   * Written into the closing script as score.
   */
  String scorezeit = "";
  /**
   * When true, weighted-score details go into mouse-over tooltips, which need Tip and UnTip
   * defined on the page. When false, they are listed below the board table.
   */
  boolean tooltipsgewicht = false;

  /**
   * Prints at most one decimal: 3.5 gives "3.5" and 3.0 gives "3". It is used for IMP values
   * stored in tenths.
   */
  DecimalFormat dezf = new DecimalFormat("#0.#");

  /**
   * Writes one team match of round durchgang as a board-by-board page for one segment: team
   * header, lineups, one row per board with both rooms, IMP sums and weighted-score details.
   * kampfnr selects the match in teamdurchgang.kaempfe, while kampfnrlink appears only in
   * navigation file names. kl is the class index. segment counts from 1, and a value above
   * anzsegmente is the extension.
   */
  public void speicherboardergjeteamliveticker(BufferedWriter out,
      TurnierFenster parent, boolean setlinks, String linkstr, String linkstr2,
      int kl, int kampfnrlink, int kampfnr, int segment) {

    // farbe[0] is the home color from col3 and farbe[1] the guest color from col4. Each channel is
    // written in hexadecimal, so Color(255,255,204) gives "ffffcc".
    String[] farbe = new String[2];
    farbe[0] = Integer.toString(col3.getRed(), 16)
        + Integer.toString(col3.getGreen(), 16)
        + Integer.toString(col3.getBlue(), 16);
    farbe[1] = Integer.toString(col4.getRed(), 16)
        + Integer.toString(col4.getGreen(), 16)
        + Integer.toString(col4.getBlue(), 16);

    teamdurchgang = (TeamDurchgangNeu6) klasse.teamdurchgang
        .elementAt(durchgang);
    paardurchgang = (PaarDurchgangNeu5) klasse.paardurchgang
        .elementAt(durchgang);
    k = (KampfNeu9) teamdurchgang.kaempfe.elementAt(kampfnr);

    // klasse.namen.elementAt(0) holds the teams in blocks of klasse.block entries. With block 8,
    // team 19 sits in block 2 at position 3.
    tl = (TeamListeNeu2) ((Vector) ((Vector) klasse.namen.elementAt(0))
        .elementAt(k.home / klasse.block)).elementAt(k.home % klasse.block);
    tl2 = (TeamListeNeu2) ((Vector) ((Vector) klasse.namen.elementAt(0))
        .elementAt(k.gast / klasse.block)).elementAt(k.gast % klasse.block);

    String teamnamehome = "";
    String teamnamegast = "";
    String linkstr3 = "";

    // Default team links are linkstr2 + team number + ".html".
    String linkh = linkstr2 + k.home + ".html";
    String linkh2 = linkstr2 + k.gast + ".html";

    // Collects weighted entries for the footer tables when tooltipsgewicht is off.
    Vector gewichteaus = new Vector();
    // helpint is reused: first as the butler entry count, later as the colon position in
    // contracts.
    int helpint = 0;
    int bemerk = 0;
    printkontrakt = true;
    // stufe is read from the end, so the last round of a cup is index 0.
    String[] stufe = { "Finale / Spiel um Platz 3", "Halbfinale",
        "Viertelfinale", "Achtelfinale" };

    // A two-round cup whose first block holds 9 entries is labelled from a lower stage: round 1
    // reads Achtelfinale and round 2 Viertelfinale. stufe is read at durchgaenge - durchgang, so
    // the last round always reads index 0, and that difference must stay within 0 to 3.
    if (klasse.durchgaenge > 1 && parent.turnier.art.equals("Pokal")
        && klasse.durchgaenge == 2
        && ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(0)).size() == 9) {
      stufe[0] = stufe[2];
      stufe[1] = stufe[3];
    }

    // For a class above 0 when class numbering starts at 0, team links point to the team's class-0
    // page, named by tl.nralt. That link keeps the part of linkstr2 before its last "teameinzel";
    // nralt 7 gives that prefix + "teameinzel_k0_t7.html". linkstr2 must contain "teameinzel", or
    // substring receives -1 and throws.
    if (kl > 0 && parent.turnier.minKlasse == 0) {
      linkh = linkstr2.substring(0, linkstr2.lastIndexOf("teameinzel"))
          + "teameinzel_k0_t" + tl.nralt + ".html";
      linkh2 = linkstr2.substring(0, linkstr2.lastIndexOf("teameinzel"))
          + "teameinzel_k0_t" + tl2.nralt + ".html";
    }

    // Live mode 1 sends every link through the page's setreturn function. linkstr3 must be taken
    // before linkstr is rewritten, because the rewrite removes "verteilung". linkstr keeps its
    // "hand" form for the board links below. The team links use it with "hand" turned into "ein".
    // These calls override the team links set just above.
    if (mer.dein.livemodus % 10 == 1) {
      linkstr3 = linkstr.replaceFirst("verteilung", "bdz");

      linkstr = linkstr.replaceFirst("verteilung", "hand");

      linkh = "javascript:setreturn('" + linkstr.replaceFirst("hand", "ein")
          + ".html','" + linkstr2 + k.home + ".html')";
      linkh2 = "javascript:setreturn('" + linkstr.replaceFirst("hand", "ein")
          + ".html','" + linkstr2 + k.gast + ".html')";

    }

    try {
      out.write("<center>" + lf + "<table  cellspacing=0 id=\"all\">" + lf);

      if (setlinks) {
        out.write("<tr>");
        // The class column is shown only when more than one class exists.
        if (parent.turnier.maxKlasse > 1) {
          out.write("<th>&nbsp;" + klasse.bezeichnung + "&nbsp;</th>");
        }

        if (klasse.durchgaenge > 1) {
          if (mer.dein.flagenglisch) {
            // Tournament names are matched as substrings of turnier.name and choose their own
            // round labels.
            if (parent.turnier.name.indexOf("Bonn Nations Cup") >= 0) {
              if (kl == 0) {
                out.write("<th>&nbsp;Round Robin Rd. " + durchgang
                    + "&nbsp;</th>");
              } else {
                if (kampfnr == 0) {
                  out.write("<th>&nbsp;Final Session " + durchgang
                      + "&nbsp;</th>");
                } else {
                  out.write("<th>&nbsp;Swiss Rd. " + durchgang + "&nbsp;</th>");

                }

              }
            } else if (parent.turnier.name.indexOf("Champions` Cup") >= 0) {
              if (kl == 0) {
                out.write("<th>&nbsp;Round Robin Rd. " + durchgang
                    + "&nbsp;</th>");
              } else {
                if (durchgang == 1) {
                  int help = kampfnr / 2;
                  // The semifinal letter comes from the match number: matches 0 and 1 are A,
                  // matches 2 and 3 are B.
                  String helpstr = " " + ((char) (65 + help));

                  out.write("<th>&nbsp;Semifinal" + helpstr + " Session "
                      + segment + "&nbsp;</th>");

                } else if (kampfnr == 0) {
                  out.write("<th>&nbsp;Final Session " + segment + "&nbsp;</th>");
                } else {

                  // The playoff label is kampfnr*2 + 1, so match 1 is Playoff 3 and match 2 is
                  // Playoff 5; match 0 is the final.
                  out.write("<th>&nbsp;Playoff " + (kampfnr * 2 + 1)
                      + " Session " + segment + "&nbsp;</th>");
                }
              }
            } else {

              if (parent.turnier.art.equals("Pokal")) {
                out.write("<th>&nbsp;" + stufe[klasse.durchgaenge - durchgang]
                    + "&nbsp;</th>");

              } else {
                out.write("<th>&nbsp;Round " + durchgang + "&nbsp;</th>");

              }
            }
          } else {

            if (parent.turnier.art.equals("Pokal")) {
              out.write("<th>&nbsp;" + stufe[klasse.durchgaenge - durchgang]
                  + "&nbsp;</th>");
            } else {
              out.write("<th>&nbsp;Runde " + durchgang + "&nbsp;</th>");
            }
          }
        }

        // Links to the previous segment. With one class the file is "ke_d" + round + "_s" +
        // segment + "_k" + kampfnrlink: round 3, segment 2, kampfnrlink 4 links to
        // ke_d3_s1_k4.html. With classes, "_k" + kl follows "ke", giving ke_k1_d3_s1_k4.html. The
        // prefix is linkstr2 up to its last "teameinzel".
        if (segment > 1) {
          if (parent.turnier.maxKlasse <= 1 && parent.turnier.minKlasse != 0) {

            if (parent.turnier.name.indexOf("Bonn Nations Cup") >= 0
                || mer.dein.flagenglisch) {

              out.write("<th><a href="
                  + linkstr2.substring(0, linkstr2.lastIndexOf("teameinzel"))
                  + "ke_d" + durchgang + "_s" + (segment - 1) + "_k"
                  + kampfnrlink + ".html>&nbsp;" + "&larr;&nbsp; "
                  + "<u>Session " + (segment - 1) + "</u> " + "</a></th>");

            } else {

              // The German label is Halbzeit for exactly two segments and Segment for more.
              if (teamdurchgang.anzsegmente == 2) {
                out.write("<th><a href="
                    + linkstr2.substring(0, linkstr2.lastIndexOf("teameinzel"))
                    + "ke_d" + durchgang + "_s" + (segment - 1) + "_k"
                    + kampfnrlink + ".html>&nbsp;" + "&larr;&nbsp; "
                    + "<u>Halbzeit " + (segment - 1) + "</u> " + "</a></th>");
              } else {
                out.write("<th><a href="
                    + linkstr2.substring(0, linkstr2.lastIndexOf("teameinzel"))
                    + "ke_d" + durchgang + "_s" + (segment - 1) + "_k"
                    + kampfnrlink + ".html>&nbsp;" + "&larr;&nbsp; "
                    + "<u>Segment " + (segment - 1) + "</u> " + "</a></th>");
              }
            }
          } else {
            if (parent.turnier.name.indexOf("Bonn Nations Cup") >= 0
                || mer.dein.flagenglisch) {

              out.write("<th><a href="
                  + linkstr2.substring(0, linkstr2.lastIndexOf("teameinzel"))
                  + "ke_k" + kl + "_d" + durchgang + "_s" + (segment - 1)
                  + "_k" + kampfnrlink + ".html>&nbsp;" + "&larr;&nbsp; "
                  + "<u>Session " + (segment - 1) + "</u> " + "</a></th>");
            } else {

              if (teamdurchgang.anzsegmente == 2) {
                out.write("<th><a href="
                    + linkstr2.substring(0, linkstr2.lastIndexOf("teameinzel"))
                    + "ke_k" + kl + "_d" + durchgang + "_s" + (segment - 1)
                    + "_k" + kampfnrlink + ".html>&nbsp;" + "&larr;&nbsp; "
                    + "<u>Halbzeit " + (segment - 1) + "</u> " + "</a></th>");
              } else {
                out.write("<th><a href="
                    + linkstr2.substring(0, linkstr2.lastIndexOf("teameinzel"))
                    + "ke_k" + kl + "_d" + durchgang + "_s" + (segment - 1)
                    + "_k" + kampfnrlink + ".html>&nbsp;" + "&larr;&nbsp; "
                    + "<u>Segment " + (segment - 1) + "</u> " + "</a></th>");
              }
            }
          }
        }

        out.write("<th bgcolor=\"" + farbe[0] + "\" id=\"all2\" width=200><a href="
            + linkh + ">");

        str = "";

        // A flag image comes from a "[F:...]" tag in the first remark; the text up to the next "]"
        // names the file under ../images/. Without a closing "]", substring throws.
        if (tl.bemerkungen[0].indexOf("[F:") >= 0) {
          String strh = tl.bemerkungen[0].substring(tl.bemerkungen[0]
              .indexOf("[F:") + 3);
          strh = strh.substring(0, strh.indexOf("]"));
          out.write("<img class=flags src=\"../images/" + strh
              + "\" height=18 alt=\"\" border=0> ");
        }

        // The display name falls back from teamname to "Team " + npc, then to "Team " + the first
        // player name.
        if (tl.teamname.length() > 0) {
          str = tl.teamname;
        } else if (tl.npc.length() > 0) {
          str = "Team " + StringToHtml.konvert(tl.npc);
        } else {
          str = "Team " + StringToHtml.konvert(tl.spielername[0]);
        }
        out.write(str + "</a></th>"
            + "<th> - </th><th bgcolor=\"" + farbe[1] + "\" id=\"all2\" width=200><a href="
            + linkh2 + ">");

        if (tl2.bemerkungen[0].indexOf("[F:") >= 0) {
          String strh = tl2.bemerkungen[0].substring(tl2.bemerkungen[0]
              .indexOf("[F:") + 3);
          strh = strh.substring(0, strh.indexOf("]"));
          out.write("<img class=flags src=\"../images/" + strh
              + "\" height=18 alt=\"\" border=0> ");
        }

        if (tl2.teamname.length() > 0) {
          str = tl2.teamname;
        } else if (tl2.npc.length() > 0) {
          str = "Team " + StringToHtml.konvert(tl2.npc);
        } else {
          str = "Team " + StringToHtml.konvert(tl2.spielername[0]);
        }

        out.write(str + "</a></th>");

        System.out.println("KampfNr " + kampfnr + " Segment: " + segment
            + " von " + teamdurchgang.anzsegmente + " AnzBd ist " + k.anzboards
            + " Anzbd Soll " + teamdurchgang.anzbdjekampf);

        // A link to the next segment appears while segments remain. At the last segment, a
        // tiebreaker link appears only when the match holds more boards (anzboardss + anzboards)
        // than anzbdjekampf.
        if (segment < teamdurchgang.anzsegmente) {
          if (parent.turnier.maxKlasse <= 1 && parent.turnier.minKlasse != 0) {

            if (parent.turnier.name.indexOf("Bonn Nations Cup") >= 0
                || mer.dein.flagenglisch) {
              out.write("<th><a href="
                  + linkstr2.substring(0, linkstr2.lastIndexOf("teameinzel"))
                  + "ke_d" + durchgang + "_s" + (segment + 1) + "_k"
                  + kampfnrlink + ".html>&nbsp; " + "<u>Session "
                  + (segment + 1) + "</u> " + "&nbsp;&rarr;&nbsp;</a></th>");

            } else {

              if (teamdurchgang.anzsegmente == 2) {
                out.write("<th><a href="
                    + linkstr2.substring(0, linkstr2.lastIndexOf("teameinzel"))
                    + "ke_d" + durchgang + "_s" + (segment + 1) + "_k"
                    + kampfnrlink + ".html>&nbsp; " + "<u>Halbzeit "
                    + (segment + 1) + "</u> " + "&nbsp;&rarr;&nbsp;</a></th>");
              } else {
                out.write("<th><a href="
                    + linkstr2.substring(0, linkstr2.lastIndexOf("teameinzel"))
                    + "ke_d" + durchgang + "_s" + (segment + 1) + "_k"
                    + kampfnrlink + ".html>&nbsp; " + "<u>Segment "
                    + (segment + 1) + "</u> " + "&nbsp;&rarr;&nbsp;</a></th>");

              }

            }
          } else {
            if (parent.turnier.name.indexOf("Bonn Nations Cup") >= 0
                || mer.dein.flagenglisch) {

              out.write("<th><a href="
                  + linkstr2.substring(0, linkstr2.lastIndexOf("teameinzel"))
                  + "ke_k" + kl + "_d" + durchgang + "_s" + (segment + 1)
                  + "_k" + kampfnrlink + ".html>&nbsp; " + "<u>Session "
                  + (segment + 1) + "</u> " + "&nbsp;&rarr;&nbsp;</a></th>");

            } else {
              if (teamdurchgang.anzsegmente == 2) {
                out.write("<th><a href="
                    + linkstr2.substring(0, linkstr2.lastIndexOf("teameinzel"))
                    + "ke_k" + kl + "_d" + durchgang + "_s" + (segment + 1)
                    + "_k" + kampfnrlink + ".html>&nbsp; " + "<u>Halbzeit "
                    + (segment + 1) + "</u> " + "&nbsp;&rarr;&nbsp;</a></th>");
              } else {
                out.write("<th><a href="
                    + linkstr2.substring(0, linkstr2.lastIndexOf("teameinzel"))
                    + "ke_k" + kl + "_d" + durchgang + "_s" + (segment + 1)
                    + "_k" + kampfnrlink + ".html>&nbsp; " + "<u>Segment "
                    + (segment + 1) + "</u> " + "&nbsp;&rarr;&nbsp;</a></th>");

              }
            }
          }
        } else {
          // segment <= anzsegmente stops the tiebreaker page itself (segment anzsegmente + 1) from
          // linking further.
          if (k.anzboardss + k.anzboards > teamdurchgang.anzbdjekampf
              && segment <= teamdurchgang.anzsegmente) {
            if (mer.dein.flagenglisch) {
              if (parent.turnier.maxKlasse <= 1 && parent.turnier.minKlasse != 0) {

                out.write("<th><a href="
                    + linkstr2.substring(0, linkstr2.lastIndexOf("teameinzel"))
                    + "ke_d" + durchgang + "_s" + (segment + 1) + "_k"
                    + kampfnrlink + ".html>&nbsp; " + "<u>Tiebreaker</u> "
                    + "&nbsp;&rarr;&nbsp;</a></th>");
              } else {
                out.write("<th><a href="
                    + linkstr2.substring(0, linkstr2.lastIndexOf("teameinzel"))
                    + "ke_k" + kl + "_d" + durchgang + "_s" + (segment + 1)
                    + "_k" + kampfnrlink + ".html>&nbsp; " + "<u>Tiebreaker</u> "
                    + "&nbsp;&rarr;&nbsp;</a></th>");

              }
            } else {
              if (parent.turnier.maxKlasse <= 1 && parent.turnier.minKlasse != 0) {

                out.write("<th><a href="
                    + linkstr2.substring(0, linkstr2.lastIndexOf("teameinzel"))
                    + "ke_d" + durchgang + "_s" + (segment + 1) + "_k"
                    + kampfnrlink + ".html>&nbsp; " + "<u>Verl\u00e4ngerung</u> "
                    + "&nbsp;&rarr;&nbsp;</a></th>");
              } else {
                out.write("<th><a href="
                    + linkstr2.substring(0, linkstr2.lastIndexOf("teameinzel"))
                    + "ke_k" + kl + "_d" + durchgang + "_s" + (segment + 1)
                    + "_k" + kampfnrlink + ".html>&nbsp; " + "<u>Verl\u00e4ngerung</u> "
                    + "&nbsp;&rarr;&nbsp;</a></th>");

              }

            }
          }
        }
        out.write("</tr>");
      } else {

        if (tl.teamname.length() > 0) {
          str = tl.teamname;
        } else if (tl.npc.length() > 0) {
          str = "Team " + StringToHtml.konvert(tl.npc);
        } else {
          str = "Team " + StringToHtml.konvert(tl.spielername[0]);
        }

        out.write("<tr><th bgcolor=\"" + farbe[0] + "\" id=\"all2\" width=200>" + str + "</th>"
            + "<th> - </th>");

        if (tl2.teamname.length() > 0) {
          str = tl2.teamname;
        } else if (tl2.npc.length() > 0) {
          str = "Team " + StringToHtml.konvert(tl2.npc);
        } else {
          str = "Team " + StringToHtml.konvert(tl2.spielername[0]);
        }

        out.write("<th bgcolor=\"" + farbe[1]
            + "\" id=\"all2\" width=200>" + str + "</th></tr>");

      }
      out.write("</table>" + "<br>" + lf);

      int[] paarnrhome = new int[2];
      int[] paarnrgast = new int[2];

      Tischbelegung2 tb;
      Vector kampfboards = new Vector();
      int start = 0;
      int end = 0;

      // Scans every table of the round to find where the two teams met. A pair number carries its
      // team in the hundreds, so nord 1203 belongs to team 12. If the home pair sits North against
      // a guest East pair, their numbers go to paarnrhome[0] and paarnrgast[1]. Those two numbers
      // later locate the open-room entry of each board.
      for (int tr = 0; tr < teamdurchgang.tische.size(); tr++) {
        for (int ti = 0; ti < ((Vector) teamdurchgang.tische.elementAt(tr))
            .size(); ti++) {
          Vector tischh = (Vector) ((Object[]) ((Vector) teamdurchgang.tische
              .elementAt(tr)).elementAt(ti))[1];

          // Start- und Endindex bestimmen
          start = 0;
          end = tischh.size();

          // With several segments only the round entry for this segment is read, at index segment
          // - 1, so segment 2 reads entry 1. A single-segment round reads all of its entries. With
          // more than one segment, segment must therefore be at least 1.
          if (teamdurchgang.anzsegmente > 1) {
            start = segment - 1;
            end = segment;
          }

          // Tables holding fewer round entries than this segment needs are passed over rather than
          // read past their end.
          if (tischh.size() >= end) {

            for (int rund = start; rund < end; rund++) {
              tb = (Tischbelegung2) tischh.elementAt(rund);
              if (tb.nord / 100 == k.home && tb.ost / 100 == k.gast) {
                paarnrhome[0] = tb.nord;
                paarnrgast[1] = tb.ost;

                // The table played board set boardsatz, which is anzboards boards long. So the
                // zero-based board indices run from boardsatz*anzboards to one below the next set:
                // boardsatz 2 with 8 boards gives 16 to 23. The contains check keeps each index
                // once when both tables or several rounds share a set.
                for (int bdnrh = tb.boardsatz * tb.anzboards; bdnrh < tb.boardsatz
                    * tb.anzboards + tb.anzboards; bdnrh++) {
                  if (!kampfboards.contains(new Integer(bdnrh))) {
                    kampfboards.add(new Integer(bdnrh));
                  }
                }
              }
              // This is the reverse seating, guest North against home East. It fills paarnrgast[0]
              // and paarnrhome[1], which later locate the closed-room entry.
              if (tb.nord / 100 == k.gast && tb.ost / 100 == k.home) {
                paarnrhome[1] = tb.ost;
                paarnrgast[0] = tb.nord;

                for (int bdnrh = tb.boardsatz * tb.anzboards; bdnrh < tb.boardsatz
                    * tb.anzboards + tb.anzboards; bdnrh++) {
                  if (!kampfboards.contains(new Integer(bdnrh))) {
                    kampfboards.add(new Integer(bdnrh));
                  }
                }
              }

              // When k.sandkasten is set, or the table holds two entries per segment, an odd
              // segment also takes the entry at index segment, right after its own. With two
              // segments and four entries, segment 1 reads entries 0 and 1. This runs inside the
              // round loop, so with a single segment it can repeat; the contains checks keep
              // repeated boards out of kampfboards.
              if ((k.sandkasten > 0 || tischh.size() == teamdurchgang.anzsegmente * 2)
                  && segment % 2 == 1
                  && tischh.size() > segment) {
                tb = (Tischbelegung2) tischh.elementAt(segment);
                if (tb.nord / 100 == k.home && tb.ost / 100 == k.gast) {
                  paarnrhome[0] = tb.nord;
                  paarnrgast[1] = tb.ost;

                  for (int bdnrh = tb.boardsatz * tb.anzboards; bdnrh < tb.boardsatz
                      * tb.anzboards + tb.anzboards; bdnrh++) {
                    if (!kampfboards.contains(new Integer(bdnrh))) {
                      kampfboards.add(new Integer(bdnrh));
                    }
                  }
                }
                if (tb.nord / 100 == k.gast && tb.ost / 100 == k.home) {
                  paarnrhome[1] = tb.ost;
                  paarnrgast[0] = tb.nord;

                  for (int bdnrh = tb.boardsatz * tb.anzboards; bdnrh < tb.boardsatz
                      * tb.anzboards + tb.anzboards; bdnrh++) {
                    if (!kampfboards.contains(new Integer(bdnrh))) {
                      kampfboards.add(new Integer(bdnrh));
                    }
                  }
                }
              }

            } // for rund
          } // paarung nicht zu klein

        }
      }

      Object[] ob;
      Boardzettelanschrift boardan;
      Boardzettelanschrift4 an, an2;
      float differenz;

      // Einzelpaarungen am Tisch wiedergeben

      int segmenthelp = segment;
      // A tiebreaker segment beyond anzsegmente reuses the lineup of the last regular segment.
      if (segmenthelp > teamdurchgang.anzsegmente) {
        segmenthelp = teamdurchgang.anzsegmente;
      }

      // The middle test amounts to anzsegmente >= 1. A lineup must be stored at index segmenthelp
      // - 1 for this block to be written.
      if (segment > 0
          && (teamdurchgang.anzsegmente > 1 || teamdurchgang.anzsegmente == 1)
          && segmenthelp - 1 < k.spielersegment.size()) {
        out.write("<table  cellspacing=0 id=\"all\">" + lf);

        // ob holds player indices into spielername. ob[2] and ob[3] are home N/S in the open room,
        // ob[4] and ob[5] home E/W in the closed room, ob[6] and ob[7] guest N/S closed, and ob[8]
        // and ob[9] guest E/W open.
        ob = (Object[]) k.spielersegment.elementAt(segmenthelp - 1);

        if (parent.turnier.name.indexOf("Bonn Nations Cup") >= 0
            || mer.dein.flagenglisch) {
          if (teamdurchgang.anzsegmente == 1) {
            out.write("<tr><th colspan=3 bgcolor=gold>Player</th></tr>"
                + lf);
          } else if (segment > teamdurchgang.anzsegmente) {
            out.write("<tr><th colspan=3 bgcolor=gold>Player (Tiebreaker)</th></tr>"
                + lf);
          } else {
            out.write("<tr><th colspan=3 bgcolor=gold>Player (Session "
                + segment + ")</th></tr>" + lf);
          }
        } else {
          if (segment > teamdurchgang.anzsegmente) {
            out.write("<tr><th colspan=3 bgcolor=gold>Spieler (Verl\u00e4ngerung)</th></tr>"
                + lf);
          } else {

            if (teamdurchgang.anzsegmente == 1) {
              out.write("<tr><th colspan=3 bgcolor=gold>Spieler</th></tr>"
                  + lf);
            } else if (teamdurchgang.anzsegmente == 2) {
              out.write("<tr><th colspan=3 bgcolor=gold>Spieler (Halbzeit "
                  + segment + ")</th></tr>" + lf);
            } else {
              out.write("<tr><th colspan=3 bgcolor=gold>Spieler (Segment "
                  + segment + ")</th></tr>" + lf);
            }
          }
        }

        if (parent.turnier.name.indexOf("Bonn Nations Cup") < 0
            && !mer.dein.flagenglisch) {
          out.write("<tr bgcolor=lightGrey><th>&nbsp;</th><th width=300 id=\"b2\">Open</th><th width=300>Closed</th></tr>"
              + lf);
          // A player whose tag "[S" + (index + 1) + "]" appears in the team's first remark is
          // shown as NN; index 0 matches "[S1]".
          if (tl.bemerkungen[0].indexOf("[S"
              + (((Integer) ob[2]).intValue() + 1) + "]") >= 0) {
            out.write("<tr><th class=o id=\"b2\">N/S: </th><td class=o id=\"b2\" bgcolor=\""
                + farbe[0]
                + "\"><i>NN - ");
          } else {
            out.write("<tr><th class=o id=\"b2\">N/S: </th><td class=o id=\"b2\" bgcolor=\""
                + farbe[0]
                + "\"><i>"
                + StringToHtml.konvert(tl.spielername[((Integer) ob[2])
                    .intValue()]) + " - ");
          }
          if (tl.bemerkungen[0].indexOf("[S"
              + (((Integer) ob[3]).intValue() + 1) + "]") >= 0) {
            out.write("NN</i></td><td class=o bgcolor=\"" + farbe[1] + "\"><i>");
          } else {
            out.write(StringToHtml.konvert(tl.spielername[((Integer) ob[3])
                .intValue()])
                + "</i></td><td class=o bgcolor=\"" + farbe[1] + "\"><i>");
          }

          if (tl2.bemerkungen[0].indexOf("[S"
              + (((Integer) ob[6]).intValue() + 1) + "]") >= 0) {
            out.write("NN - ");
          } else {
            out.write(StringToHtml.konvert(tl2.spielername[((Integer) ob[6])
                .intValue()])
                + " - ");
          }
          if (tl2.bemerkungen[0].indexOf("[S"
              + (((Integer) ob[7]).intValue() + 1) + "]") >= 0) {
            out.write("NN</i></td></tr>" + lf);
          } else {
            out.write(StringToHtml.konvert(tl2.spielername[((Integer) ob[7])
                .intValue()])
                + "</i></td></tr>" + lf);
          }

          if (tl2.bemerkungen[0].indexOf("[S"
              + (((Integer) ob[8]).intValue() + 1) + "]") >= 0) {
            out.write("<tr><th class=o id=\"b2\">O/W: </th><td class=o id=\"b2\" bgcolor=\""
                + farbe[1]
                + "\"><i>NN - ");
          } else {
            out.write("<tr><th class=o id=\"b2\">O/W: </th><td class=o id=\"b2\" bgcolor=\""
                + farbe[1]
                + "\"><i>"
                + StringToHtml.konvert(tl2.spielername[((Integer) ob[8])
                    .intValue()]) + " - ");
          }
          if (tl2.bemerkungen[0].indexOf("[S"
              + (((Integer) ob[9]).intValue() + 1) + "]") >= 0) {
            out.write("NN</i></td><td class=o bgcolor=\"" + farbe[0] + "\"><i>");
          } else {
            out.write(StringToHtml.konvert(tl2.spielername[((Integer) ob[9])
                .intValue()])
                + "</i></td><td class=o bgcolor=\"" + farbe[0] + "\"><i>");
          }
          if (tl.bemerkungen[0].indexOf("[S"
              + (((Integer) ob[4]).intValue() + 1) + "]") >= 0) {
            out.write("NN - ");
          } else {
            out.write(StringToHtml.konvert(tl.spielername[((Integer) ob[4])
                .intValue()])
                + " - ");
          }
          if (tl.bemerkungen[0].indexOf("[S"
              + (((Integer) ob[5]).intValue() + 1) + "]") >= 0) {
            out.write("NN</i></td></tr>" + lf);
          } else {
            out.write(StringToHtml.konvert(tl.spielername[((Integer) ob[5])
                .intValue()])
                + "</i></td></tr>" + lf);
          }
        } else {
          out.write("<tr bgcolor=lightGrey><th>&nbsp;</th><th width=300 id=\"b2\">Open</th><th width=300>Closed</th></tr>"
              + lf);
          // This layout writes the names without the NN check.
          out.write("<tr><th class=o id=\"b2\">N/S: </th><td class=o id=\"b2\" bgcolor=\""
              + farbe[0]
              + "\"><i>"
              + StringToHtml.konvert(tl.spielername[((Integer) ob[2])
                  .intValue()])
              + " - "
              + StringToHtml.konvert(tl.spielername[((Integer) ob[3])
                  .intValue()])
              + "</i></td><td class=o bgcolor=\""
              + farbe[1]
              + "\"><i>"
              + StringToHtml.konvert(tl2.spielername[((Integer) ob[6])
                  .intValue()])
              + " - "
              + StringToHtml.konvert(tl2.spielername[((Integer) ob[7])
                  .intValue()]) + "</i></td></tr>" + lf);
          out.write("<tr><th class=o id=\"b2\">E/W: </th><td class=o id=\"b2\" bgcolor=\""
              + farbe[1]
              + "\"><i>"
              + StringToHtml.konvert(tl2.spielername[((Integer) ob[8])
                  .intValue()])
              + " - "
              + StringToHtml.konvert(tl2.spielername[((Integer) ob[9])
                  .intValue()])
              + "</i></td><td class=o bgcolor=\""
              + farbe[0]
              + "\"><i>"
              + StringToHtml.konvert(tl.spielername[((Integer) ob[4])
                  .intValue()])
              + " - "
              + StringToHtml.konvert(tl.spielername[((Integer) ob[5])
                  .intValue()]) + "</i></td></tr>" + lf);
        }

        out.write("</table>" + "<br>" + lf);

      }

      // The board table's columns are fixed by butlerflag, savekontrakt and saveausspiel, and
      // every heading, row and sum row must follow the same choice.
      out.write("<table cellspacing=0 bgcolor=white>" + lf);

      boolean butlerflag = false;

      ((Vector) klasse.namen.elementAt(0)).size();

      boolean savekontrakt = true;
      boolean saveausspiel = true;
      float summehome = 0;
      float summegast = 0;
      int summehome2 = 0;
      int summegast2 = 0;

      int gezaehler = 0;

      int anzpos1 = 0;
      int anzpos2 = 0;

      // This first pass over the match's boards only decides whether butler columns are needed. It
      // must run before any heading is written, because every colspan depends on it.
      for (int i = 0; i < paardurchgang.boards.size(); i += 1) {
        if (kampfboards.contains(new Integer(i))) {

          Vector board = (Vector) paardurchgang.boards.elementAt(i);

          boardan = (Boardzettelanschrift) ((Vector) board.elementAt(0))
              .elementAt(0);

          helpint = 0;
          for (int j = 1; j < board.size(); j++) {
            an = (Boardzettelanschrift4) board.elementAt(j);

            // Only entries where the home team sits North or East count, again read from the
            // hundreds of the pair number.
            if (an.nord / 100 == k.home || an.ost / 100 == k.home) {
              if ((an.eingabeflag & 3) == 3) {
                helpint++;
              }

              // Butler columns appear once, for an entry of the home team, helpint reaches 2 on a
              // board. paardurchgang.listestat must also be on, and the board header must carry an
              // Object[] datum score as its second element. "[Ljava.lang.Object;" is the JVM class
              // name of Object[]. helpint restarts at 0 for every board.
              if (helpint == 2 && paardurchgang.listestat
                  && ((Vector) board.elementAt(0)).size() > 1
                  && ((Vector) board.elementAt(0)).elementAt(1).getClass()
                      .getName().equals("[Ljava.lang.Object;")) {
                butlerflag = true;

              }
            }
          }
        } // if board
      } // for boards

      // Columns per room in the board table: 2 score, 2 butler, 2 contract and 1 lead. The heading
      // colspans below follow from this. With everything on: 1 board + 1 datum score + 7 + 2 IMPs
      // + 7 = 18. Without butler: 1 + 5 + 2 + 5 = 13. anzsp is reassigned further down with a
      // different meaning for the sum rows.
      int anzsp = 2;

      if (butlerflag)
        anzsp += 2;
      if (savekontrakt)
        anzsp += 2;
      if (saveausspiel)
        anzsp++;

      if (butlerflag) {

        if (savekontrakt) {
          if (saveausspiel) {
            out.write("<tr><th colspan=18 bgcolor=gold style=\"border-style:solid; border-width:1px; border-color:black;\">");
          } else {
            out.write("<tr><th colspan=16 bgcolor=gold style=\"border-style:solid; border-width:1px; border-color:black;\">");
          }
        } else {
          out.write("<tr><th colspan=12 bgcolor=gold style=\"border-style:solid; border-width:1px; border-color:black;\">");
        }
      } else {
        if (savekontrakt) {
          if (saveausspiel) {
            out.write("<tr><th colspan=13 bgcolor=gold style=\"border-style:solid; border-width:1px; border-color:black;\">");
          } else {
            out.write("<tr><th colspan=11 bgcolor=gold style=\"border-style:solid; border-width:1px; border-color:black;\">");
          }
        } else {
          out.write("<tr><th colspan=7 bgcolor=gold style=\"border-style:solid; border-width:1px; border-color:black;\">");
        }
      }
      // A segment above anzsegmente is labelled as the extension, Tiebreaker or Verlängerung.
      if (segment > 0) {
        if (mer.dein.flagenglisch) {
          if (segment > teamdurchgang.anzsegmente) {
            out.write("Results (Tiebreaker)");
          } else {
            if (teamdurchgang.anzsegmente == 1) {
              out.write("Results");
            } else if (teamdurchgang.anzsegmente == 2) {
              out.write("Results (Session " + segment + ")");
            }
          }
        } else {
          if (segment > teamdurchgang.anzsegmente) {
            out.write("Einzelergebnisse (Verl\u00e4ngerung)");
          } else {
            if (teamdurchgang.anzsegmente == 1) {
              out.write("Einzelergebnisse");
            } else if (teamdurchgang.anzsegmente == 2) {
              out.write("Einzelergebnisse (Halbzeit " + segment + ")");
            } else {
              out.write("Einzelergebnisse (Segment " + segment + ")");
            }
          }
        }
      } else {
        if (mer.dein.flagenglisch) {
          out.write("Results");
        } else {
          out.write("Einzelergebnisse");
        }
      }
      out.write("</th></tr>" + lf);

      // There are three heading rows; Board, and the datum score when shown, span all three.
      out.write("<tr bgcolor=lightGrey><th rowspan=3 id=\"b3\">Board</th>");
      if (butlerflag) {
        out.write("<th rowspan=3 id=\"b3\">Datums-<br>Score</th>");
      }
      out.write("<th colspan=" + anzsp + " id=\"b3\">Open</th><th colspan=2 id=\"b3\">&nbsp;</th><th colspan="
          + anzsp
          + " id=\"b3\">Closed</th></tr>"
          + lf);

      if (butlerflag) {

        if (mer.dein.flagenglisch) {
          if (savekontrakt) {
            if (saveausspiel) {
              out.write("<tr bgcolor=lightGrey>"
                  + "<th colspan=2 id=\"b3\">Butler</th>"
                  + "<th rowspan=2 colspan=2 id=\"b1\">Contract</th>"
                  + "<th id=b1 rowspan=2>Lead</th>"
                  + "<th colspan=2 id=\"b3\">Score</th>"
                  + "<th  colspan=2 id=\"b3\">IMPs</th>"
                  + "<th colspan=2 rowspan=2 id=\"b1\">Contract</th>"
                  + "<th id=b1 rowspan=2>Lead</th>"
                  + "<th colspan=2 id=\"b3\">Score</th>"
                  + "<th colspan=2 id=\"b3\">Butler</th></tr>" + lf);

            } else {
              out.write("<tr bgcolor=lightGrey>"
                  + "<th colspan=2 id=\"b3\">Butler</th>"
                  + "<th rowspan=2 colspan=2 id=\"b1\">Contract</th>"
                  + "<th colspan=2 id=\"b3\">Score</th>"
                  + "<th  colspan=2 id=\"b3\">IMPs</th>"
                  + "<th colspan=2 rowspan=2 id=\"b1\">Contract</th>"
                  + "<th colspan=2 id=\"b3\">Score</th>"
                  + "<th colspan=2 id=\"b3\">Butler</th></tr>" + lf);

            }

          } else {

            out.write("<tr bgcolor=lightGrey><th colspan=2 id=\"b3\">Butler</th>"
                + "<th colspan=2 id=\"b3\">Score</th>"
                + "<th  colspan=2 id=\"b3\">IMPs</th>"
                + "<th colspan=2 id=\"b3\">Score</th>"
                + "<th colspan=2 id=\"b3\">Butler</th></tr>" + lf);

          }

        } else {
          if (savekontrakt) {
            if (saveausspiel) {
              out.write("<tr bgcolor=lightGrey>"
                  + "<th colspan=2 id=\"b3\">Butler</th>"
                  + "<th rowspan=2 colspan=2 id=\"b1\">Kontrakt</th>"
                  + "<th id=b1>Aus-</th>"
                  + "<th colspan=2 id=\"b3\">Score</th>"
                  + "<th  colspan=2 id=\"b3\">IMPs</th>"
                  + "<th colspan=2 rowspan=2 id=\"b1\">Kontrakt</th>"
                  + "<th id=b1>Aus-</th>"
                  + "<th colspan=2 id=\"b3\">Score</th>"
                  + "<th colspan=2 id=\"b3\">Butler</th></tr>" + lf);

            } else {
              out.write("<tr bgcolor=lightGrey><th colspan=2 id=\"b3\">Butler</th>"
                  + "<th rowspan=2 colspan=2 id=\"b1\">Kontrakt</th>"
                  + "<th colspan=2 id=\"b3\">Score</th>"
                  + "<th  colspan=2 id=\"b3\">IMPs</th>"
                  + "<th colspan=2 rowspan=2 id=\"b1\">Kontrakt</th>"
                  + "<th colspan=2 id=\"b3\">Score</th>"
                  + "<th colspan=2 id=\"b3\">Butler</th></tr>" + lf);

            }
          } else {

            out.write("<tr bgcolor=lightGrey><th colspan=2 id=\"b3\">Butler</th>"
                + "<th colspan=2 id=\"b3\">Score</th>"
                + "<th  colspan=2 id=\"b3\">IMPs</th>"
                + "<th colspan=2 id=\"b3\">Score</th>"
                + "<th colspan=2 id=\"b3\">Butler</th></tr>" + lf);

          }
        }
      } else {
        if (mer.dein.flagenglisch) {
          if (savekontrakt) {
            if (saveausspiel) {
              out.write("<tr bgcolor=lightGrey>"
                  + "<th rowspan=2 colspan=2 id=\"b1\">Contract</th>"
                  + "<th id=b1 rowspan=2>Lead</th>"
                  + "<th colspan=2 id=\"b3\">Score</th>"
                  + "<th  colspan=2 id=\"b3\">IMPs</th>"
                  + "<th rowspan=2 colspan=2 id=\"b1\">Contract</th>"
                  + "<th id=b1 rowspan=2>Lead</th>"
                  + "<th colspan=2 id=\"b3\">Score</th></tr>" + lf);

            } else {
              out.write("<tr bgcolor=lightGrey>"
                  + "<th rowspan=2 colspan=2 id=\"b1\">Contract</th>"
                  + "<th colspan=2 id=\"b3\">Score</th>"
                  + "<th  colspan=2 id=\"b3\">IMPs</th>"
                  + "<th rowspan=2 colspan=2 id=\"b1\">Contract</th>"
                  + "<th colspan=2 id=\"b3\">Score</th></tr>" + lf);

            }

          } else {

            out.write("<tr bgcolor=lightGrey><th colspan=2 id=\"b3\">Score</th>"
                + "<th  colspan=2 id=\"b3\">IMPs</th>"
                + "<th colspan=2 id=\"b3\">Score</th></tr>" + lf);

          }

        } else {
          if (savekontrakt) {
            if (saveausspiel) {
              out.write("<tr bgcolor=lightGrey>"
                  + "<th rowspan=2 colspan=2 id=\"b1\">Kontrakt</th>"
                  + "<th id=b1>Aus-</th>"
                  + "<th colspan=2 id=\"b3\">Score</th>"
                  + "<th  colspan=2 id=\"b3\">IMPs</th>"
                  + "<th rowspan=2 colspan=2 id=\"b1\">Kontrakt</th>"
                  + "<th id=b1>Aus-</th>"
                  + "<th colspan=2 id=\"b3\">Score</th></tr>" + lf);

            } else {
              out.write("<tr bgcolor=lightGrey>"
                  + "<th rowspan=2 colspan=2 id=\"b1\">Kontrakt</th>"
                  + "<th colspan=2 id=\"b3\">Score</th>"
                  + "<th  colspan=2 id=\"b3\">IMPs</th>"
                  + "<th rowspan=2 colspan=2 id=\"b1\">Kontrakt</th>"
                  + "<th colspan=2 id=\"b3\">Score</th></tr>" + lf);

            }
          } else {

            out.write("<tr bgcolor=lightGrey><th colspan=2 id=\"b3\">Score</th>"
                + "<th  colspan=2 id=\"b3\">IMPs</th>"
                + "<th colspan=2 id=\"b3\">Score</th></tr>" + lf);

          }
        }
      }
      if (saveausspiel) {
        if (mer.dein.flagenglisch) {
          if (butlerflag) {
            out.write("<tr bgcolor=lightGrey>"
                + "<th id=\"b1\">N/S</th>"
                + "<th id=\"b3\">E/W</th>"
                + "<th id=\"b3\" width=60>N/S</th>"
                + "<th id=\"b2\" width=60>E/W</th>"
                + "<th id=\"b1\" width=55>Home</th>"
                + "<th id=\"b3\" width=55>Visiting</th>"
                + "<th id=\"b3\" width=60>N/S</th>"
                + "<th id=\"b2\" width=60>E/W</Th>"
                + "<th id=\"b1\">N/S</th>"
                + "<th id=\"b3\">E/W</th></tr>" + lf);

          } else {
            out.write("<tr bgcolor=lightGrey>"
                + "<th id=\"b3\" width=60>N/S</th>"
                + "<th id=\"b2\" width=60>E/W</th>"
                + "<th id=\"b1\" width=55>Home</th>"
                + "<th id=\"b3\" width=55>Visiting</th>"
                + "<th id=\"b3\" width=60>N/S</th>"
                + "<th id=\"b2\" width=60>E/W</Th></tr>" + lf);

          }
        } else {
          if (butlerflag) {
            out.write("<tr bgcolor=lightGrey>"
                + "<th id=\"b1\">N/S</th>"
                + "<th id=\"b3\">O/W</th>"
                + "<th id=b1>spiel</th>"
                + "<th id=\"b3\" width=60>N/S</th>"
                + "<th id=\"b2\" width=60>O/W</th>"
                + "<th id=\"b1\" width=55>Home</th>"
                + "<th id=\"b3\" width=55>Visiting</th>"
                + "<th id=b1>spiel</th>"
                + "<th id=\"b3\" width=60>N/S</th>"
                + "<th id=\"b2\" width=60>O/W</Th>"
                + "<th id=\"b1\">N/S</th>"
                + "<th id=\"b3\">O/W</th></tr>" + lf);

          } else {
            out.write("<tr bgcolor=lightGrey>"
                + "<th id=b1>spiel</th>"
                + "<th id=\"b3\" width=60>N/S</th>"
                + "<th id=\"b2\" width=60>O/W</th>"
                + "<th id=\"b1\" width=55>Home</th>"
                + "<th id=\"b3\" width=55>Visiting</th>"
                + "<th id=b1>spiel</th>"
                + "<th id=\"b3\" width=60>N/S</th>"
                + "<th id=\"b2\" width=60>O/W</Th></tr>" + lf);

          }
        }
      } else {
        if (mer.dein.flagenglisch) {
          if (butlerflag) {
            out.write("<tr bgcolor=lightGrey>"
                + "<th id=\"b1\">N/S</th>"
                + "<th id=\"b3\">E/W</th>"
                + "<th id=\"b3\" width=60>N/S</th>"
                + "<th id=\"b2\" width=60>E/W</th>"
                + "<th id=\"b1\" width=55>Home</th>"
                + "<th id=\"b3\" width=55>Visiting</th>"
                + "<th id=\"b3\" width=60>N/S</th>"
                + "<th id=\"b2\" width=60>E/W</Th>"
                + "<th id=\"b1\">N/S</th>"
                + "<th id=\"b3\">E/W</th></tr>" + lf);

          } else {
            out.write("<tr bgcolor=lightGrey>"
                + "<th id=\"b3\" width=60>N/S</th>"
                + "<th id=\"b2\" width=60>E/W</th>"
                + "<th id=\"b1\" width=55>Home</th>"
                + "<th id=\"b3\" width=55>Visiting</th>"
                + "<th id=\"b3\" width=60>N/S</th>"
                + "<th id=\"b2\" width=60>E/W</Th></tr>" + lf);

          }
        } else {
          if (butlerflag) {
            out.write("<tr bgcolor=lightGrey>"
                + "<th id=\"b1\">N/S</th>"
                + "<th id=\"b3\">O/W</th>"
                + "<th id=\"b3\" width=60>N/S</th>"
                + "<th id=\"b2\" width=60>O/W</th>"
                + "<th id=\"b1\" width=55>Home</th>"
                + "<th id=\"b3\" width=55>Visiting</th>"
                + "<th id=\"b3\" width=60>N/S</th>"
                + "<th id=\"b2\" width=60>O/W</Th>"
                + "<th id=\"b1\">N/S</th>"
                + "<th id=\"b3\">O/W</th></tr>" + lf);

          } else {
            out.write("<tr bgcolor=lightGrey>"
                + "<th id=\"b3\" width=60>N/S</th>"
                + "<th id=\"b2\" width=60>O/W</th>"
                + "<th id=\"b1\" width=55>Home</th>"
                + "<th id=\"b3\" width=55>Visiting</th>"
                + "<th id=\"b3\" width=60>N/S</th>"
                + "<th id=\"b2\" width=60>O/W</Th></tr>" + lf);

          }
        }
      }

      // Start values for the seating colors; each written board overwrites them.
      int farbe1o = 0;
      int farbe2o = 1;

      int farbe1c = 1;
      int farbe2c = 0;

      boolean first = true;
      // Turns true on the first board whose home and guest IMP views differ, and adds the second
      // sum row.
      boolean split = false;

      String helpstr = "o";
      
      // In a cup, the last segment also lists every board from anzbdjekampf*segment to the end.
      // For example, 12 and segment 2 add indices 24 up to the last board. Indices already present
      // may be added twice; kampfboards is only tested with contains, so duplicates change
      // nothing.
      if (parent.turnier.art.equals("Pokal") && segment == teamdurchgang.anzsegmente) {
        int lastbdnr=teamdurchgang.anzbdjekampf*segment;
        for (int lastbdhelp = lastbdnr; lastbdhelp < paardurchgang.boards.size(); lastbdhelp += 1) {
          kampfboards.add(new Integer(lastbdhelp));
        }
      }

      // Boards are written in index order; kampfboards only decides which ones.
      for (int i = 0; i < paardurchgang.boards.size(); i += 1) {
        if (kampfboards.contains(new Integer(i))) {

          Vector board = (Vector) paardurchgang.boards.elementAt(i);

          boardan = (Boardzettelanschrift) ((Vector) board.elementAt(0))
              .elementAt(0);

          anzpos1 = 0;
          anzpos2 = 0;

          // Entry 0 of a board vector is the header, so a position of 0 means "not found". anzpos1
          // is the open table (home N/S pair against guest E/W pair) and anzpos2 is the closed
          // table. Both accept either seating of the two pairs.
          for (int ii = 1; ii < board.size(); ii++) {
            an = (Boardzettelanschrift4) board.elementAt(ii);

            if ((an.nord == paarnrhome[0] && an.ost == paarnrgast[1])
                || (an.ost == paarnrhome[0] && an.nord == paarnrgast[1])) {
              anzpos1 = ii;
            }

            if ((an.nord == paarnrgast[0] && an.ost == paarnrhome[1])
                || (an.ost == paarnrgast[0] && an.nord == paarnrhome[1])) {
              anzpos2 = ii;
            }

          }

          // A board row is written only when both tables have an entry. Otherwise the board is
          // left out of the table and adds nothing to the sums.
          if (anzpos1 > 0 && anzpos2 > 0) {

            // The first board row uses class o, and later rows use dot.
            if (first) {
              helpstr = "o";
            } else {
              helpstr = "dot";
            }

            an = (Boardzettelanschrift4) board.elementAt(anzpos1);
            an2 = (Boardzettelanschrift4) board.elementAt(anzpos2);

            // Farben bei Offen und Closed per Anschrift
            // ermitteln
            if (an.nord == paarnrhome[0]) {
              farbe1o = 0;
              farbe2o = 1;
            } else if (an.ost == paarnrhome[0]) {
              farbe1o = 1;
              farbe2o = 0;
            }

            // The closed room is keyed on the guest pair. Closed cells print farbe[farbe2c] first,
            // so a guest pair seated North gives the N/S cell the guest color farbe[1].
            if (an2.nord == paarnrgast[0]) {
              farbe1c = 0;
              farbe2c = 1;
            } else if (an2.ost == paarnrgast[0]) {
              farbe1c = 1;
              farbe2c = 0;
            }

            // Verlinkung generieren

            if (boardan.erg1 > 0 && setlinks) {
              // This is reached only with setlinks and a positive boardan.erg1. In live mode 1 the
              // board link calls setreturn with the hand page and the bdz page; otherwise it opens
              // the hand page directly. Board files count from 1, so index 0 links to "_1.html".
              if (mer.dein.livemodus % 10 != 1) {

                out.write("<tr align=right><td class=o id=\"b3\"><a href=\"" + linkstr
                    + "_" + (i + 1) + ".html\">" + boardan.nord + "&nbsp;</a>");

              } else {
                out.write("<tr align=right><td class=o id=\"b3\"><a href=\"javascript:setreturn('"
                    + linkstr
                    + "_"
                    + (i + 1)
                    + ".html','"
                    + linkstr3
                    + "_"
                    + (i + 1)
                    + ".html')\">"
                    + boardan.nord
                    + "&nbsp;</a>");
              }
            } else {
              // Without a link the board number is written as plain text.
              out.write("<tr align=right><td class=o id=\"b3\">" + boardan.nord
                  + "&nbsp;");
            }

            // Datumsscore eintragen
            if (butlerflag) {
              // Datumsscore
              if (((Vector) board.elementAt(0)).size() > 1
                  && ((Vector) board.elementAt(0)).elementAt(1).getClass()
                      .getName().equals("[Ljava.lang.Object;")) {
                // datumsscore abschreiben
                ob = (Object[]) ((Vector) board.elementAt(0)).elementAt(1);

                out.write("<td class=" + helpstr + " id=\"b3\">"
                    + ((Integer) ob[0]).intValue() + "");

                // The datum score shows ob[0], followed by "/" and ob[1] only when the two differ.
                if (((Integer) ob[0]).intValue() != ((Integer) ob[1])
                    .intValue()) {
                  out.write("/" + ((Integer) ob[1]).intValue() + "");
                }

                // Butler IMPs are stored in tenths. A multiple of 10 prints as a whole number, so
                // 30 shows 3; otherwise the value goes through f, so 25 is passed as 2.5.
                if (an.impsnord % 10 == 0) {
                  out.write("&nbsp;</td><td class=" + helpstr + " bgcolor=\""
                      + farbe[farbe1o] + "\" id=\"b1\">" + (an.impsnord / 10)
                      + "&nbsp;</td><td class=" + helpstr + " bgcolor=\""
                      + farbe[farbe2o] + "\" id=\"b3\">" + (an.impsost / 10)
                      + "&nbsp;</td>");

                } else {
                  out.write("&nbsp;</td><td class=" + helpstr + " bgcolor=\""
                      + farbe[farbe1o] + "\" id=\"b1\">"
                      + f.format((float) an.impsnord / 10)
                      + "&nbsp;</td><td class=" + helpstr + " bgcolor=\""
                      + farbe[farbe2o] + "\" id=\"b3\">"
                      + f.format((float) an.impsost / 10) + "&nbsp;</td>");

                }

              } else {
                out.write("<td class=" + helpstr + " id=\"b3\">&nbsp;</td><td class="
                    + helpstr + " bgcolor=\"" + farbe[farbe1o] + "\" id=\"b1\">&nbsp;</td><td class="
                    + helpstr + " bgcolor=\"" + farbe[farbe2o] + "\" id=\"b3\">&nbsp;</td>");

              }
            }

            if (savekontrakt) {
              str = "&nbsp;";
              if (an.kontrakt.length() > 0 && !an.gewichtet) {
                str = an.kontrakt;
                // symbolfarbehtml is indexed spade 0, heart 1, diamond 2, club 3. The Unicode suit
                // signs are turned into HTML entities in those colors.
                str = str.replaceAll("\u2663", "<font color=\""
                    + mer.dein.symbolfarbehtml[3] + "\">&#9827;</font>");
                str = str.replaceAll("\u2660", "<font color=\""
                    + mer.dein.symbolfarbehtml[0] + "\">&#9824;</font>");
                str = str.replaceAll("\u2665", "<font color=\""
                    + mer.dein.symbolfarbehtml[1] + "\">&#9829;</font>");
                str = str.replaceAll("\u2666", "<font color=\""
                    + mer.dein.symbolfarbehtml[2] + "\">&#9830;</font>");
              }
              // The contract splits after its first colon. The part up to and including the colon
              // goes to the left cell and the rest to the right cell. With no colon, or a colon at
              // position 0, the whole text stays in the right cell and the left cell gets &nbsp;.
              helpint = str.indexOf(":");
              String kon11 = "&nbsp;";
              String kon12 = str;

              if (helpint > 0) {
                kon11 = str.substring(0, helpint + 1);
                kon12 = str.substring(helpint + 1);
              }
              out.write("<td class=" + helpstr + " id=\"b1\">" + kon11 + "</td>"
                  + "<td class=" + helpstr + " id=\"b0\" align=left>" + kon12 + "</td>");

            }

            if (saveausspiel) {
              str = "&nbsp;";
              // The lead is shown only for a plain result: not weighted, not split, and no percent
              // flag on either side.
              if (an.ausspiel.length() > 0 && !an.gewichtet
                  && an.splitflag == 0 && an.prozentflagnord == 0
                  && an.prozentflagost == 0) {
                str = an.ausspiel;
                str = str.replaceAll("\u2663", "<font color=\""
                    + mer.dein.symbolfarbehtml[3] + "\">&#9827;</font>");
                str = str.replaceAll("\u2660", "<font color=\""
                    + mer.dein.symbolfarbehtml[0] + "\">&#9824;</font>");
                str = str.replaceAll("\u2665", "<font color=\""
                    + mer.dein.symbolfarbehtml[1] + "\">&#9829;</font>");
                str = str.replaceAll("\u2666", "<font color=\""
                    + mer.dein.symbolfarbehtml[2] + "\">&#9830;</font>");
              }
              out.write("<td class=" + helpstr + " id=\"b1\" align=left>" + str + "</td>");

            }

            // prozentflagnord 7 marks an unplayed board, whose text spans both score cells.
            if (an.prozentflagnord == 7) {
              // Board nicht gespielt
              out.write("<td class=" + helpstr + " bgcolor=\"#ffffff\" id=\"b3\" colspan=2 align=center>nicht gespielt</td>");
            } else if (an.gewichtet) {
              // gezaehler numbers weighted scores across both rooms in output order. After the
              // increment, (char)(64 + gezaehler) gives A for the first, B for the second.
              gezaehler++;
              out.write("<td class=" + helpstr + " bgcolor=\"#ffffff\" id=\"b3\" colspan=2 align=center");
              if (tooltipsgewicht) {
                boolean skon = false;
                for (int anzge = 0; anzge < an.erg0.size(); anzge++) {
                  ob = (Object[]) an.erg0.elementAt(anzge);

                  // The tooltip gets a contract column when any share carries a non-empty contract
                  // in ob[5]. The length test comes after ob.length > 5, so shorter entries are
                  // skipped.
                  if (ob.length > 5 && ((String) ob[5]).length() > 0) {
                    skon = true;
                  }
                }

                // Tip('...') receives the markup as a JavaScript single-quoted string. That is why
                // single quotes inside it are written as \' (the Java literal \\').
                out.write(" onmouseover=\"Tip('");

                if (mer.dein.flagenglisch) {
                  if (skon) {
                    if (an.anzgewichtet == 1) {
                      out.write("<table cellspacing=\\'0\\'><tr bgcolor=silver>"
                          + "<th rowspan=2 id=b3 class=o>&nbsp;Proportion&nbsp;</th>"
                          + "<th rowspan=2 id=b1 class=o>Contract</th>"
                          + "<th colspan=2 id=b3 class=o>Score</th></tr>"
                          + "<tr bgcolor=silver>"
                          + "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
                          + "<th with=60 id=b2>&nbsp;E/W&nbsp;</th></tr>");
                    } else {
                      out.write("<table cellspacing=\\'0\\'><tr bgcolor=silver>"
                          + "<th rowspan=2 id=b3 class=o>&nbsp;Proportion N/S&nbsp;</th>"
                          + "<th rowspan=2 id=b1 class=o>Contract</th>"
                          + "<th colspan=2 id=b3 class=o>Score</th>"
                          + "<th rowspan=2 id=b3 class=o>&nbsp;Proportion E/W&nbsp;</th></tr>"
                          + "<tr bgcolor=silver>"
                          + "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
                          + "<th width=60 id=b2>&nbsp;E/W&nbsp;</th></tr>");

                    }
                  } else {
                    if (an.anzgewichtet == 1) {
                      out.write("<table cellspacing=0><tr bgcolor=silver>"
                          + "<th rowspan=2 id=b3 class=o width=80>&nbsp;Proportion&nbsp;</th>"
                          + "<th colspan=2 id=b3 class=o>Score</th></tr>"
                          + "<tr bgcolor=silver>"
                          + "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
                          + "<th width=60 id=b2>&nbsp;E/W&nbsp;</th></tr>");

                    } else {
                      out.write("<table cellspacing=0><tr bgcolor=silver>"
                          + "<th rowspan=2 id=b3 class=o>&nbsp;Proportion N/S&nbsp;</th>"
                          + "<th colspan=2 id=b3 class=o>Score</th>"
                          + "<th rowspan=2 id=b3 class=o>&nbsp;Proportion E/W&nbsp;</th></tr>"
                          + "<tr bgcolor=silver>"
                          + "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
                          + "<th width=60 id=b2>&nbsp;E/W&nbsp;</th></tr>");

                    }
                  }
                } else {
                  if (skon) {
                    if (an.anzgewichtet == 1) {
                      out.write("<table cellspacing=\\'0\\'><tr bgcolor=silver>"
                          + "<th rowspan=2 id=b3 class=o>&nbsp;Anteil&nbsp;</th>"
                          + "<th rowspan=2 id=b1 class=o>Kontrakt</th>"
                          + "<th colspan=2 id=b3 class=o>Score</th></tr>"
                          + "<tr bgcolor=silver>"
                          + "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
                          + "<th with=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");
                    } else {
                      out.write("<table cellspacing=\\'0\\'><tr bgcolor=silver>"
                          + "<th rowspan=2 id=b3 class=o>&nbsp;Anteil N/S&nbsp;</th>"
                          + "<th rowspan=2 id=b1 class=o>Kontrakt</th>"
                          + "<th colspan=2 id=b3 class=o>Score</th>"
                          + "<th rowspan=2 id=b3 class=o>&nbsp;Anteil O/W&nbsp;</th></tr>"
                          + "<tr bgcolor=silver>"
                          + "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
                          + "<th width=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");

                    }
                  } else {
                    if (an.anzgewichtet == 1) {
                      out.write("<table cellspacing=0><tr bgcolor=silver>"
                          + "<th rowspan=2 id=b3 class=o width=80>&nbsp;Anteil&nbsp;</th>"
                          + "<th colspan=2 id=b3 class=o>Score</th></tr>"
                          + "<tr bgcolor=silver>"
                          + "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
                          + "<th width=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");

                    } else {
                      out.write("<table cellspacing=0><tr bgcolor=silver>"
                          + "<th rowspan=2 id=b3 class=o>&nbsp;Anteil N/S&nbsp;</th>"
                          + "<th colspan=2 id=b3 class=o>Score</th>"
                          + "<th rowspan=2 id=b3 class=o>&nbsp;Anteil O/W&nbsp;</th></tr>"
                          + "<tr bgcolor=silver>"
                          + "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
                          + "<th width=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");
                    }
                  }

                }

                int ergh = 0;
                String strh = "";

                for (int anzge = 0; anzge < an.erg0.size(); anzge++) {
                  strh = "class=dot";
                  if (anzge == 0)
                    strh = "class=o";
                  if (anzge == an.erg0.size() - 1)
                    strh = "class=udoto";

                  ob = (Object[]) an.erg0.elementAt(anzge);
                  // Each erg0 entry holds ob[0] the share in percent, ob[1] the score, ob[2] the
                  // E/W share and ob[5] the contract. The first row gets class o, the last udoto
                  // and the others dot. A single row ends as udoto, because the last-row test runs
                  // second.
                  ergh = ((Integer) ob[1]).intValue();
                  out.write("<tr><td align=right id=b3 " + strh + ">&nbsp;"
                      + ob[0] + " % &nbsp; &nbsp;</td>");

                  if (skon) {
                    if (ob.length > 5) {
                      str = (String) ob[5];
                      str = str.replaceAll("\u2663", "<font color="
                          + mer.dein.symbolfarbehtml[3] + ">&#9827;</font>");
                      str = str.replaceAll("\u2660", "<font color="
                          + mer.dein.symbolfarbehtml[0] + ">&#9824;</font>");
                      str = str.replaceAll("\u2665", "<font color="
                          + mer.dein.symbolfarbehtml[1] + ">&#9829;</font>");
                      str = str.replaceAll("\u2666", "<font color="
                          + mer.dein.symbolfarbehtml[2] + ">&#9830;</font>");
                      out.write("<td id=b1 " + strh + ">" + str + "</td>");
                    } else {
                      out.write("<td id=b1 " + strh + ">&nbsp;</td>");
                    }
                  }

                  // Positive scores go to the N/S cell. Zero or negative scores go to the E/W cell
                  // as a positive number, so a zero prints under E/W.
                  if (ergh > 0) {
                    out.write("<td bgcolor=" + farbe[farbe1o]
                        + " align=right id=b4 " + strh + ">&nbsp;" + ergh
                        + "&nbsp;</td><td bgcolor=" + farbe[farbe2o]
                        + " align=right id=b2 " + strh + ">&nbsp;</td>");

                  } else {
                    out.write("<td bgcolor=" + farbe[farbe1o]
                        + " align=right id=b4 " + strh + ">&nbsp;</td>"
                        + "<td bgcolor=" + farbe[farbe2o]
                        + " align=right id=b2 " + strh + ">&nbsp;" + (ergh * -1)
                        + "&nbsp;</td>");

                  }
                  // When more than one share set is weighted, each row also shows the E/W share.
                  if (an.anzgewichtet > 1) {
                    out.write("<td align=right id=b3 " + strh + ">&nbsp;"
                        + ob[2] + " % &nbsp; &nbsp;</td>");
                  }

                  out.write("</tr>");
                }
                out.write("</table>");

                if (mer.dein.flagenglisch) {
                  // The tooltip title uses the same letter as the cell label written after it.
                  out.write("',TITLE,'Constribution weighted Score "
                      + ((char) (64 + gezaehler)) + "')\"");
                } else {
                  out.write("',TITLE,'Zusammensetzung gewichteter Score "
                      + ((char) (64 + gezaehler)) + "')\"");
                }
                out.write(" onmouseout=\"UnTip();\"");

              } else {
                // Without tooltips the entry is kept for the tables below the board list. Entries
                // are added in the same order gezaehler counts, so the footer letters (char)(65 +
                // hi) match the inline labels: hi 0 is A.
                gewichteaus.add(an);

              }
              // This ">" closes the opening td whether or not tooltip attributes were written.
              if (mer.dein.flagenglisch) {
                out.write(">weighted Score " + ((char) (64 + gezaehler))
                    + "</td>");
              } else {
                out.write(">gewichteter Score " + ((char) (64 + gezaehler))
                    + "</td>");
              }

            } else {

              // MP-Score

              out.write("<td class=" + helpstr + " bgcolor=\"" + farbe[farbe1o] + "\" id=\"b4\">");
              // Scores appear only when both low bits of eingabeflag are set; otherwise both cells
              // stay blank.
              if ((an.eingabeflag & 3) == 3) {
                if (an.prozentflagnord != 1 && an.prozentflagost != 1) {

                  // A split result has separate N/S and E/W values, both printed with a sign, so 0
                  // shows as +0.
                  if (an.splitflag == 1) {
                    if (an.erg1 >= 0) {
                      out.write("+");
                    }
                    out.write(an.erg1 + "&nbsp;</td>");

                    out.write("<td class=" + helpstr + " bgcolor=\"" + farbe[farbe2o] + "\" id=\"b2\">");
                    if (an.erg2 >= 0) {
                      out.write("+");
                    }
                    out.write(an.erg2 + "&nbsp;</td>");

                  } else {
                    // A plain result is one number, and a non-negative value fills the N/S cell.
                    if (an.erg1 >= 0) {
                      out.write(an.erg1 + "&nbsp;</td>");
                    } else {
                      out.write("&nbsp;</td>");
                    }

                    out.write("<td class=" + helpstr + " bgcolor=\"" + farbe[farbe2o] + "\" id=\"b2\">");
                    if (an.erg1 < -10) {
                      out.write((an.erg1 * -1) + "&nbsp;</td>");
                    } else {
                      out.write("&nbsp;</td>");
                    }
                  }

                } else {

                  // With a percent flag, the flagged side shows its value as a percentage, or
                  // stays blank when negative. The other side prints its score with a + when
                  // positive.
                  if (an.prozentflagnord == 1) {
                    if (an.erg1 >= 0) {
                      out.write(an.erg1 + " %&nbsp;</td>");
                    } else {
                      out.write("&nbsp;</td>");
                    }
                  } else {
                    if (an.erg1 > 0) {
                      out.write("+" + an.erg1 + "&nbsp;</td>");
                    } else {
                      out.write(an.erg1 + "&nbsp;</td>");
                    }
                  }

                  out.write("<td class=" + helpstr + " bgcolor=\"" + farbe[farbe2o] + "\" id=\"b2\">");
                  if (an.prozentflagost == 1) {
                    if (an.erg2 >= 0) {
                      out.write(an.erg2 + " %&nbsp;</td>");
                    } else {
                      out.write("&nbsp;</td>");
                    }
                  } else {
                    if (an.erg2 > 0) {
                      out.write("+" + an.erg2 + "&nbsp;</td>");
                    } else {
                      out.write(an.erg2 + "&nbsp;</td>");
                    }
                  }
                }
              } else {
                // For an incomplete entry both cells stay empty; the first cell was already opened
                // above.
                out.write("&nbsp;</td>");

                out.write("<td class=" + helpstr + " bgcolor=\"" + farbe[farbe2o] + "\" id=\"b2\">&nbsp;</td>");

              }

            }

            // IMPs

            out.write("<td class=" + helpstr + " id=\"b1\"bgcolor=\"" + farbe[0] + "\">");

            // nur wenn an beiden Tischen Ergebnisse eingegeben sind
            if ((an.eingabeflag & 3) == 3 && (an2.eingabeflag & 3) == 3) {
              // The two IMP cells are always home color left and guest color right, whatever the
              // seating. In a knockout match one value per board from k.impsjeboardko decides the
              // side: positive goes to home, negative to guest, and zero shows "---". Values are
              // tenths of an IMP, so 35 prints as 3.5 and 30 as 3.
              if (k.iskokampf) {
                differenz = ((Double) k.impsjeboardko.elementAt(i))
                    .floatValue();
                if (differenz > 0.0) {
                  summehome += differenz;
                  // summehome2 is an int, so the compound += narrows the float and drops any
                  // fraction below a tenth; summehome keeps the float.
                  summehome2 += differenz;
                  out.write(dezf.format(differenz / 10) + "&nbsp;</td>"
                      + "<td class=" + helpstr + " id=\"b3\"bgcolor=\"" + farbe[1] + "\">&nbsp;</td>");
                } else if (differenz < 0) {
                  summegast += differenz * -1.0f;
                  summegast2 += differenz * -1.0f;

                  out.write("&nbsp;</td>"
                      + "<td class=" + helpstr + " id=\"b3\"bgcolor=\"" + farbe[1] + "\">"
                      + dezf.format(differenz * -1.0f / 10) + "&nbsp;</td>");
                } else {
                  out.write("---&nbsp;</td>"
                      + "<td class=" + helpstr + " id=\"b3\"bgcolor=\"" + farbe[1] + "\">---&nbsp;</td>");
                }

              } // ko
              else {
                differenz = ((Double) k.impsjeboardhome.elementAt(i))
                    .floatValue();

                float differenz2 = ((Double) k.impsjeboardgast.elementAt(i))
                    .floatValue();

                // Outside a knockout, the match keeps a home view and a guest view of each board.
                // When the two agree, the board is shown like a knockout board and both pairs of
                // sums grow alike.
                if (differenz == differenz2) {

                  if (differenz > 0.0) {
                    summehome += differenz;
                    summehome2 += differenz2;
                    out.write(dezf.format(differenz / 10) + "&nbsp;</td>"
                        + "<td class=" + helpstr + " id=\"b3\"bgcolor=\"" + farbe[1] + "\">&nbsp;</td>");
                  } else if (differenz < 0) {
                    summegast += differenz * -1.0f;
                    summegast2 += differenz2 * -1.0f;
                    out.write("&nbsp;</td>"
                        + "<td class=" + helpstr + " id=\"b3\"bgcolor=\"" + farbe[1] + "\">"
                        + dezf.format(differenz * -1 / 10) + "&nbsp;</td>");
                  } else {
                    out.write("---&nbsp;</td>"
                        + "<td class=" + helpstr + " id=\"b3\"bgcolor=\"" + farbe[1] + "\">---&nbsp;</td>");
                  }
                } // gleiche Boards

                else {
                  // When the views differ, the match is marked split. The left cell shows the home
                  // value with its sign, and the right cell shows the guest value negated. Each
                  // view feeds its own sums: summehome and summegast for home, summehome2 and
                  // summegast2 for guest.
                  split = true;
                  if (differenz > 0.0) {
                    summehome += differenz;
                  } else {
                    summegast += differenz * -1.0f;
                  }

                  if (differenz2 > 0.0) {
                    summehome2 += differenz2;
                  } else {
                    summegast2 += differenz2 * -1.0f;
                  }

                  out.write(dezf.format(differenz / 10) + "&nbsp;</td>"
                      + "<td class=" + helpstr + " id=\"b3\"bgcolor=\"" + farbe[1] + "\">"
                      + dezf.format(differenz2 * -1 / 10) + "&nbsp;</td>");

                }

              }
            } // Ergebnisse da
            else {
              out.write("&nbsp;</td>"
                  + "<td class=" + helpstr + " id=\"b3\"bgcolor=\"" + farbe[1] + "\">&nbsp;</td>");

            }

            if (savekontrakt) {
              str = "&nbsp;";
              if (an2.kontrakt.length() > 0 && !an2.gewichtet) {
                str = an2.kontrakt;
                str = str.replaceAll("\u2663", "<font color=\""
                    + mer.dein.symbolfarbehtml[3] + "\">&#9827;</font>");
                str = str.replaceAll("\u2660", "<font color=\""
                    + mer.dein.symbolfarbehtml[0] + "\">&#9824;</font>");
                str = str.replaceAll("\u2665", "<font color=\""
                    + mer.dein.symbolfarbehtml[1] + "\">&#9829;</font>");
                str = str.replaceAll("\u2666", "<font color=\""
                    + mer.dein.symbolfarbehtml[2] + "\">&#9830;</font>");

              }
              helpint = str.indexOf(":");
              String kon11 = "&nbsp;";
              String kon12 = str;

              if (helpint > 0) {
                kon11 = str.substring(0, helpint + 1);
                kon12 = str.substring(helpint + 1);
              }

              out.write("<td class=" + helpstr + " id=\"b1\">" + kon11 + "</td>"
                  + "<td class=" + helpstr + " id=\"b0\"  align=left>" + kon12 + "</td>");

            }

            if (saveausspiel) {
              str = "&nbsp;";
              if (an2.ausspiel.length() > 0 && !an2.gewichtet
                  && an2.splitflag == 0 && an2.prozentflagnord == 0
                  && an2.prozentflagost == 0) {
                str = an2.ausspiel;
                str = str.replaceAll("\u2663", "<font color=\""
                    + mer.dein.symbolfarbehtml[3] + "\">&#9827;</font>");
                str = str.replaceAll("\u2660", "<font color=\""
                    + mer.dein.symbolfarbehtml[0] + "\">&#9824;</font>");
                str = str.replaceAll("\u2665", "<font color=\""
                    + mer.dein.symbolfarbehtml[1] + "\">&#9829;</font>");
                str = str.replaceAll("\u2666", "<font color=\""
                    + mer.dein.symbolfarbehtml[2] + "\">&#9830;</font>");
              }
              out.write("<td class=" + helpstr + " id=\"b1\" align=left>" + str + "</td>");

            }

            if (an.prozentflagnord == 7) {
              // Board nicht gespielt
              out.write("<td class=" + helpstr + " bgcolor=\"#ffffff\" id=\"b3\" colspan=2 align=center>nicht gespielt</td>");

            } else if (an2.gewichtet) {

              // The counter continues from the open room, so an open and a closed weighted score
              // on one board get consecutive letters.
              gezaehler++;
              out.write("<td class=" + helpstr + " bgcolor=\"#ffffff\" id=\"b3\" colspan=2 align=center");
              if (tooltipsgewicht) {
                boolean skon = false;
                for (int anzge = 0; anzge < an2.erg0.size(); anzge++) {
                  ob = (Object[]) an2.erg0.elementAt(anzge);

                  if (ob.length > 5 && ((String) ob[5]).length() > 0) {
                    skon = true;
                  }
                }
                out.write(" onmouseover=\"Tip('");

                if (mer.dein.flagenglisch) {
                  if (skon) {
                    if (an.anzgewichtet == 1) {
                      out.write("<table cellspacing=\\'0\\'><tr bgcolor=silver>"
                          + "<th rowspan=2 id=b3 class=o>&nbsp;Proportion&nbsp;</th>"
                          + "<th rowspan=2 id=b1 class=o>Contract</th>"
                          + "<th colspan=2 id=b3 class=o>Score</th></tr>"
                          + "<tr bgcolor=silver>"
                          + "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
                          + "<th with=60 id=b2>&nbsp;E/W&nbsp;</th></tr>");
                    } else {
                      out.write("<table cellspacing=\\'0\\'><tr bgcolor=silver>"
                          + "<th rowspan=2 id=b3 class=o>&nbsp;Proportion N/S&nbsp;</th>"
                          + "<th rowspan=2 id=b1 class=o>Contract</th>"
                          + "<th colspan=2 id=b3 class=o>Score</th>"
                          + "<th rowspan=2 id=b3 class=o>&nbsp;Proportion E/W&nbsp;</th></tr>"
                          + "<tr bgcolor=silver>"
                          + "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
                          + "<th width=60 id=b2>&nbsp;E/W&nbsp;</th></tr>");

                    }
                  } else {
                    if (an.anzgewichtet == 1) {
                      out.write("<table cellspacing=0><tr bgcolor=silver>"
                          + "<th rowspan=2 id=b3 class=o width=80>&nbsp;Proportion&nbsp;</th>"
                          + "<th colspan=2 id=b3 class=o>Score</th></tr>"
                          + "<tr bgcolor=silver>"
                          + "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
                          + "<th width=60 id=b2>&nbsp;E/W&nbsp;</th></tr>");

                    } else {
                      out.write("<table cellspacing=0><tr bgcolor=silver>"
                          + "<th rowspan=2 id=b3 class=o>&nbsp;Proportion N/S&nbsp;</th>"
                          + "<th colspan=2 id=b3 class=o>Score</th>"
                          + "<th rowspan=2 id=b3 class=o>&nbsp;Proportion E/W&nbsp;</th></tr>"
                          + "<tr bgcolor=silver>"
                          + "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
                          + "<th width=60 id=b2>&nbsp;E/W&nbsp;</th></tr>");

                    }
                  }
                } else {
                  if (skon) {
                    if (an2.anzgewichtet == 1) {
                      out.write("<table cellspacing=\\'0\\'><tr bgcolor=silver>"
                          + "<th rowspan=2 id=b3 class=o>&nbsp;Anteil&nbsp;</th>"
                          + "<th rowspan=2 id=b1 class=o>Kontrakt</th>"
                          + "<th colspan=2 id=b3 class=o>Score</th></tr>"
                          + "<tr bgcolor=silver>"
                          + "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
                          + "<th with=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");
                    } else {
                      out.write("<table cellspacing=\\'0\\'><tr bgcolor=silver>"
                          + "<th rowspan=2 id=b3 class=o>&nbsp;Anteil N/S&nbsp;</th>"
                          + "<th rowspan=2 id=b1 class=o>Kontrakt</th>"
                          + "<th colspan=2 id=b3 class=o>Score</th>"
                          + "<th rowspan=2 id=b3 class=o>&nbsp;Anteil O/W&nbsp;</th></tr>"
                          + "<tr bgcolor=silver>"
                          + "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
                          + "<th width=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");

                    }
                  } else {
                    if (an2.anzgewichtet == 1) {
                      out.write("<table cellspacing=0><tr bgcolor=silver>"
                          + "<th rowspan=2 id=b3 class=o width=80>&nbsp;Anteil&nbsp;</th>"
                          + "<th colspan=2 id=b3 class=o>Score</th></tr>"
                          + "<tr bgcolor=silver>"
                          + "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
                          + "<th width=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");

                    } else {
                      out.write("<table cellspacing=0><tr bgcolor=silver>"
                          + "<th rowspan=2 id=b3 class=o>&nbsp;Anteil N/S&nbsp;</th>"
                          + "<th colspan=2 id=b3 class=o>Score</th>"
                          + "<th rowspan=2 id=b3 class=o>&nbsp;Anteil O/W&nbsp;</th></tr>"
                          + "<tr bgcolor=silver>"
                          + "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
                          + "<th width=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");
                    }
                  }

                }

                int ergh = 0;
                String strh = "";
                for (int anzge = 0; anzge < an2.erg0.size(); anzge++) {
                  strh = "class=dot";
                  if (anzge == 0)
                    strh = "class=o";
                  if (anzge == an2.erg0.size() - 1)
                    strh = "class=udoto";
                  ob = (Object[]) an2.erg0.elementAt(anzge);
                  ergh = ((Integer) ob[1]).intValue();
                  out.write("<tr><td align=right id=b3 " + strh + ">&nbsp;"
                      + ob[0] + " % &nbsp; &nbsp;</td>");

                  if (skon) {
                    if (ob.length > 5) {
                      str = (String) ob[5];
                      str = str.replaceAll("\u2663", "<font color=\""
                          + mer.dein.symbolfarbehtml[3]
                          + "\">&#9827;</font>");
                      str = str.replaceAll("\u2660", "<font color=\""
                          + mer.dein.symbolfarbehtml[0]
                          + "\">&#9824;</font>");
                      str = str.replaceAll("\u2665", "<font color=\""
                          + mer.dein.symbolfarbehtml[1]
                          + "\">&#9829;</font>");
                      str = str.replaceAll("\u2666", "<font color=\""
                          + mer.dein.symbolfarbehtml[2]
                          + "\">&#9830;</font>");
                      out.write("<td id=b1 " + strh + ">" + str + "</td>");

                    } else {
                      out.write("<td id=b1 " + strh + ">&nbsp;</td>");

                    }
                  }

                  if (ergh > 0) {
                    out.write("<td bgcolor=" + farbe[farbe2c]
                        + " align=right id=b4 " + strh + ">&nbsp;" + ergh
                        + "&nbsp;</td><td bgcolor=" + farbe[farbe1c]
                        + " align=right id=b2 " + strh + ">&nbsp;</td>");

                  } else {
                    out.write("<td bgcolor=" + farbe[farbe2c]
                        + " align=right id=b4 " + strh + ">&nbsp;</td>"
                        + "<td bgcolor=" + farbe[farbe1c]
                        + " align=right id=b2 " + strh + ">&nbsp;" + (ergh * -1)
                        + "&nbsp;</td>");

                  }
                  if (an2.anzgewichtet > 1) {
                    out.write("<td align=right id=b3 " + strh + ">&nbsp;"
                        + ob[2] + " % &nbsp; &nbsp;</td>");
                  }

                  out.write("</tr>");
                }
                out.write("</table>");

                if (mer.dein.flagenglisch) {
                  out.write("',TITLE,'Constribution weighted Score "
                      + ((char) (64 + gezaehler)) + "')\"");
                } else {
                  out.write("',TITLE,'Zusammensetzung gewichteter Score "
                      + ((char) (64 + gezaehler)) + "')\"");
                }
                out.write(" onmouseout=\"UnTip();\"");

              } else {
                gewichteaus.add(an2);

              }
              if (mer.dein.flagenglisch) {
                out.write(">weighted Score " + ((char) (64 + gezaehler))
                    + "</td>");
              } else {
                out.write(">gewichteter Score " + ((char) (64 + gezaehler))
                    + "</td>");
              }

            } else {

              // MP-Score

              out.write("<td class=" + helpstr + " bgcolor=\"" + farbe[farbe2c] + "\" id=\"b4\">");
              if ((an2.eingabeflag & 3) == 3) {
                if (an2.prozentflagnord != 1 && an2.prozentflagost != 1) {

                  if (an2.splitflag == 1) {

                    // Split
                    if (an2.erg1 >= 0) {
                      out.write("+");
                    }

                    out.write(an2.erg1 + "&nbsp;</td>");

                    out.write("<td class=" + helpstr + " bgcolor=\"" + farbe[farbe1c] + "\" id=\"b2\">");
                    if (an2.erg2 >= 0) {
                      out.write("+");
                    }
                    out.write(an2.erg2 + "&nbsp;</td>");

                  } else {
                    // A plain closed result is one number. A non-negative value fills the N/S
                    // cell, and a negative value is shown negated in the E/W cell.
                    if (an2.erg1 >= 0) {
                      out.write(an2.erg1 + "&nbsp;</td>");
                    } else {
                      out.write("&nbsp;</td>");
                    }

                    out.write("<td class=" + helpstr + " bgcolor=\"" + farbe[farbe1c] + "\" id=\"b2\">");
                    if (an2.erg1 < 0) {
                      out.write((an2.erg1 * -1) + "&nbsp;</td>");
                    } else {
                      out.write("&nbsp;</td>");
                    }
                  }

                } else {

                  if (an2.prozentflagnord == 1) {
                    if (an2.erg1 >= 0) {
                      out.write(an2.erg1 + " %&nbsp;</td>");
                    } else {
                      out.write("&nbsp;</td>");
                    }
                  } else {
                    if (an2.erg1 > 0) {
                      out.write("+" + an2.erg1 + "&nbsp;</td>");
                    } else {
                      out.write(an2.erg1 + "&nbsp;</td>");
                    }
                  }

                  out.write("<td class=" + helpstr + " bgcolor=\"" + farbe[farbe1c] + "\" id=\"b2\">");
                  if (an2.prozentflagost == 1) {
                    if (an2.erg2 >= 0) {
                      out.write(an2.erg2 + " %&nbsp;</td>");
                    } else {
                      out.write("&nbsp;</td>");
                    }
                  } else {
                    if (an2.erg2 > 0) {
                      out.write("+" + an2.erg2 + "&nbsp;</td>");
                    } else {
                      out.write(an2.erg2 + "&nbsp;</td>");
                    }
                  }
                }
              } else {
                out.write("&nbsp;</td>");
                out.write("<td class=" + helpstr + " bgcolor=\"" + farbe[farbe1c] + "\" id=\"b2\">&nbsp;</td>");
              }
            }

            if (butlerflag) {

              // Closed-room butler IMPs, also in tenths. The N/S value takes farbe[farbe2c], as
              // the closed scores do.
              if (an2.impsnord % 10 == 0) {
                out.write("</td><td class=" + helpstr + " bgcolor=\""
                    + farbe[farbe2c] + "\" id=\"b1\">" + (an2.impsnord / 10)
                    + "&nbsp;</td><td class=" + helpstr + " bgcolor=\""
                    + farbe[farbe1c] + "\" id=\"b3\">" + (an2.impsost / 10)
                    + "&nbsp;</td>");

              } else {
                out.write("</td><td class=" + helpstr + " bgcolor=\""
                    + farbe[farbe2c] + "\" id=\"b1\">"
                    + f.format((float) an2.impsnord / 10)
                    + "&nbsp;</td><td class=" + helpstr + " bgcolor=\""
                    + farbe[farbe1c] + "\" id=\"b3\">"
                    + f.format((float) an2.impsost / 10) + "&nbsp;</td>");

              }
            } // butlerflag

            out.write("</tr>" + lf);
            first = false;

          } // wenn beide Paarungen an dem Spiel teilgenommen haben
        } // if board im segment

      } // fuer alle boards

      // anzsp now counts the cells left of the sum label, and restsp the cells right of the two
      // sum cells. With butler, contract and lead: anzsp = 1 board + 3 butler + 2 contract + 1
      // lead = 7, and restsp = 2 score + 2 butler + 2 contract + 1 lead = 7. Adding the 2-cell
      // label and 2 sums gives 18, the width of the heading. Without butler it is 4 + 2 + 2 + 5 =
      // 13.
      int restsp = 2;

      if (segment > 0) {
        anzsp = 1;

        if (butlerflag) {
          anzsp += 3;
          restsp += 2;
        }

        if (savekontrakt) {
          anzsp += 2;
          restsp += 2;
          if (saveausspiel) {
            anzsp++;
            restsp++;
          }
        }

        // In a split match the first sum row shrinks its filler by 3 and widens the label to 5
        // cells. The width before the sum cells therefore stays anzsp + 2.
        if (mer.dein.flagenglisch) {
          if (split) {
            if (teamdurchgang.anzsegmente == 1) {
              out.write("<tr align=right><td colspan="
                  + (anzsp - 3)
                  + " id=b2 class=o bgcolor=\"#e5ffe5\" style=\"background-image:url(../images/back2.JPG)\">&nbsp;</th>"
                  + "<td colspan=5 style=\"border-style:solid; border-width:1px 1px 1px 1px; border-color:black; padding-right:3px;\">"
                  + "&#8721; for " + teamnamehome + " &nbsp;</td>"
                  + "<td style=\"border-style:solid; border-width:1px 0px 1px 1px; border-color:black; padding-right:10px;\" bgcolor=\"ffffcc\">");
            } else {
              out.write("<tr align=right><td colspan="
                  + (anzsp - 3)
                  + " id=b2 class=o bgcolor=\"#e5ffe5\" style=\"background-image:url(../images/back2.JPG)\">&nbsp;</th>"
                  + "<td colspan=5 style=\"border-style:solid; border-width:1px 1px 1px 1px; border-color:black; padding-right:3px;\">"
                  + "&#8721; (Session " + segment + ") for " + teamnamehome
                  + " &nbsp;</td>"
                  + "<td style=\"border-style:solid; border-width:1px 0px 1px 1px; border-color:black; padding-right:10px;\" bgcolor=\"ffffcc\">");
            }

          } else {
            if (segment > teamdurchgang.anzsegmente) {
              out.write("<tr align=right><td colspan="
                  + anzsp
                  + " id=b2 class=o bgcolor=\"#e5ffe5\" style=\"background-image:url(../images/back2.JPG)\">&nbsp;</th>"
                  + "<td colspan=2 style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black; padding-right:3px;\">"
                  + "&#8721; (Tiebreaker)&nbsp;</td>"
                  + "<td style=\"border-style:solid; border-width:1px 0px 2px 1px; border-color:black; padding-right:10px;\" bgcolor=\"ffffcc\">");
            } else {
              if (teamdurchgang.anzsegmente == 1) {
                out.write("<tr align=right><td colspan="
                    + anzsp
                    + " id=b2 class=o bgcolor=\"#e5ffe5\" style=\"background-image:url(../images/back2.JPG)\">&nbsp;</th>"
                    + "<td colspan=2 style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black; padding-right:3px;\">"
                    + "&#8721;&nbsp;</td>"
                    + "<td style=\"border-style:solid; border-width:1px 0px 2px 1px; border-color:black; padding-right:10px;\" bgcolor=\"ffffcc\">");
              } else {
                out.write("<tr align=right><td colspan="
                    + anzsp
                    + " id=b2 class=o bgcolor=\"#e5ffe5\" style=\"background-image:url(../images/back2.JPG)\">&nbsp;</th>"
                    + "<td colspan=2 style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black; padding-right:3px;\">"
                    + "&#8721; (Session " + segment + ")&nbsp;</td>"
                    + "<td style=\"border-style:solid; border-width:1px 0px 2px 1px; border-color:black; padding-right:10px;\" bgcolor=\"ffffcc\">");
              }

            }
          }
          if (summehome > -1) {
            // summehome is a float in tenths of an IMP, so 35 prints as 3.5.
            out.write((dezf.format(summehome / 10)));
          } else {
            out.write("&nbsp;");
          }

          if (split) {
            out.write("</td>"
                + "<td style=\"border-style:solid; border-width:1px 1px 1px 1px; border-color:black;  padding-right:10px;\" bgcolor=\"e9ffff\">");
          } else {
            out.write("</td>"
                + "<td style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;  padding-right:10px;\" bgcolor=\"e9ffff\">");
          }

          if (summegast > -1) {
            out.write((dezf.format(summegast / 10)));
          } else {
            out.write("&nbsp;");
          }
          out
              .write("</td><td class=o colspan="
                  + restsp
                  + " id=b1 bgcolor=\"#e5ffe5\" style=\"background-image:url(../images/back2.JPG)\">&nbsp;</td></tr>"
                  + lf);

          // The second sum row carries the guest view. Filler anzsp + 2, two sums, a 5-cell label
          // and restsp - 5 filler give anzsp + restsp + 4 cells, the same as the first row. With
          // butler: 9 + 2 + 5 + 2 = 18. Without butler restsp is 5, so the trailing filler is left
          // out: 6 + 2 + 5 = 13.
          if (split) {
            out.write("<tr><td colspan="
                + (anzsp + 2)
                + " id=b2 bgcolor=\"#e5ffe5\" style=\"background-image:url(../images/back2.JPG)\">&nbsp;</th>"
                + "<td align=right style=\"border-style:solid; border-width:1px 0px 2px 1px; border-color:black; padding-right:10px;\" bgcolor=\"ffffcc\">");
            if (summehome2 > -1) {
              // summehome2 is an int, so dividing by 10.0F keeps the tenth: 35 gives 3.5.
              out.write((dezf.format(summehome2 / 10.0F)));
            } else {
              out.write("&nbsp;");
            }
            out.write("</td>"
                + "<td align=right style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;  padding-right:10px;\" bgcolor=\"e9ffff\">");
            if (summegast2 > -1) {
              out.write((dezf.format(summegast2 / 10.0F)));
            } else {
              out.write("&nbsp;");
            }
            if (teamdurchgang.anzsegmente == 1) {
              out.write("</td>"
                  + "<td colspan=5 style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black; padding-right:3px;\">"
                  + "&nbsp; &#8721; for " + teamnamegast + "</td>");
            } else {
              out.write("</td>"
                  + "<td colspan=5 style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black; padding-right:3px;\">"
                  + "&nbsp; &#8721; (Session " + segment + ") for "
                  + teamnamegast + "</td>");
            }

            if (restsp - 5 > 0) {
              out
                  .write("<td colspan="
                      + (restsp - 5)
                      + " id=b1 bgcolor=\"#e5ffe5\" style=\"background-image:url(../images/back2.JPG)\">&nbsp;</td>");
            }
            out.write("</tr>" + lf);

          }
        } else {
          if (split) {
            if (teamdurchgang.anzsegmente == 1) {
              out.write("<tr align=right><td colspan="
                  + (anzsp - 3)
                  + " id=b2 class=o bgcolor=\"#e5ffe5\" style=\"background-image:url(../images/back2.JPG)\">&nbsp;</th>"
                  + "<td colspan=5 style=\"border-style:solid; border-width:1px 1px 1px 1px; border-color:black; padding-right:3px;\">"
                  + "Summe f\u00fcr " + teamnamehome + " &nbsp;</td>"
                  + "<td style=\"border-style:solid; border-width:1px 0px 1px 1px; border-color:black; padding-right:10px;\" bgcolor=\"ffffcc\">");
            } else if (teamdurchgang.anzsegmente == 2) {
              out.write("<tr align=right><td colspan="
                  + (anzsp - 3)
                  + " id=b2 class=o bgcolor=\"#e5ffe5\" style=\"background-image:url(../images/back2.JPG)\">&nbsp;</th>"
                  + "<td colspan=5 style=\"border-style:solid; border-width:1px 1px 1px 1px; border-color:black; padding-right:3px;\">"
                  + "Summe (Halbzeit " + segment + ") f\u00fcr " + teamnamehome
                  + " &nbsp;</td>"
                  + "<td style=\"border-style:solid; border-width:1px 0px 1px 1px; border-color:black; padding-right:10px;\" bgcolor=\"ffffcc\">");
            } else {
              out.write("<tr align=right><td colspan="
                  + (anzsp - 3)
                  + " id=b2 class=o bgcolor=\"#e5ffe5\" style=\"background-image:url(../images/back2.JPG)\">&nbsp;</th>"
                  + "<td colspan=5 style=\"border-style:solid; border-width:1px 1px 1px 1px; border-color:black; padding-right:3px;\">"
                  + "Summe (Segment " + segment + ") f\u00fcr " + teamnamehome
                  + " &nbsp;</td>"
                  + "<td style=\"border-style:solid; border-width:1px 0px 1px 1px; border-color:black; padding-right:10px;\" bgcolor=\"ffffcc\">");
            }

          } else {

            if (segment > teamdurchgang.anzsegmente) {
              out.write("<tr align=right><td colspan="
                  + anzsp
                  + " id=b2 class=o bgcolor=\"#e5ffe5\" style=\"background-image:url(../images/back2.JPG)\">&nbsp;</th>"
                  + "<td colspan=2 style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black; padding-right:3px;\">"
                  + "Summe (Verl\u00e4ngerung):&nbsp;</td>"
                  + "<td style=\"border-style:solid; border-width:1px 0px 2px 1px; border-color:black; padding-right:10px;\" bgcolor=\"ffffcc\">");
            } else {
              if (teamdurchgang.anzsegmente == 1) {
                out.write("<tr align=right><td colspan="
                    + anzsp
                    + " id=b2 class=o bgcolor=\"#e5ffe5\" style=\"background-image:url(../images/back2.JPG)\">&nbsp;</th>"
                    + "<td colspan=2 style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black; padding-right:3px;\">"
                    + "Summe:&nbsp;</td>"
                    + "<td style=\"border-style:solid; border-width:1px 0px 2px 1px; border-color:black; padding-right:10px;\" bgcolor=\"ffffcc\">");
              } else if (teamdurchgang.anzsegmente == 2) {
                out.write("<tr align=right><td colspan="
                    + anzsp
                    + " id=b2 class=o bgcolor=\"#e5ffe5\" style=\"background-image:url(../images/back2.JPG)\">&nbsp;</th>"
                    + "<td colspan=2 style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black; padding-right:3px;\">"
                    + "Summe (Halbzeit " + segment + "):&nbsp;</td>"
                    + "<td style=\"border-style:solid; border-width:1px 0px 2px 1px; border-color:black; padding-right:10px;\" bgcolor=\"ffffcc\">");
              } else {
                out.write("<tr align=right><td colspan="
                    + anzsp
                    + " id=b2 class=o bgcolor=\"#e5ffe5\" style=\"background-image:url(../images/back2.JPG)\">&nbsp;</th>"
                    + "<td colspan=2 style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black; padding-right:3px;\">"
                    + "Summe (Segment " + segment + "):&nbsp;</td>"
                    + "<td style=\"border-style:solid; border-width:1px 0px 2px 1px; border-color:black; padding-right:10px;\" bgcolor=\"ffffcc\">");

              }
            }
          }
          if (summehome > -1) {
            out.write((dezf.format(summehome / 10)));
          } else {
            out.write("&nbsp;");
          }

          if (split) {
            out.write("</td>"
                + "<td style=\"border-style:solid; border-width:1px 1px 1px 1px; border-color:black;  padding-right:10px;\" bgcolor=\"e9ffff\">");
          } else {
            out.write("</td>"
                + "<td style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;  padding-right:10px;\" bgcolor=\"e9ffff\">");
          }

          if (summegast > -1) {
            out.write((dezf.format(summegast / 10)));
          } else {
            out.write("&nbsp;");
          }
          out
              .write("</td><td class=o colspan="
                  + restsp
                  + " id=b1 bgcolor=\"#e5ffe5\" style=\"background-image:url(../images/back2.JPG)\">&nbsp;</td></tr>"
                  + lf);

          if (split) {
            out.write("<tr><td colspan="
                + (anzsp + 2)
                + " id=b2 bgcolor=\"#e5ffe5\" style=\"background-image:url(../images/back2.JPG)\">&nbsp;</th>"
                + "<td align=right style=\"border-style:solid; border-width:1px 0px 2px 1px; border-color:black; padding-right:10px;\" bgcolor=\"ffffcc\">");
            if (summehome2 > -1) {
              out.write((dezf.format(summehome2 / 10.0F)));
            } else {
              out.write("&nbsp;");
            }
            out.write("</td>"
                + "<td align=right style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;  padding-right:10px;\" bgcolor=\"e9ffff\">");
            if (summegast2 > -1) {
              out.write((dezf.format(summegast2 / 10.0F)));
            } else {
              out.write("&nbsp;");
            }
            if (teamdurchgang.anzsegmente == 1) {
              out.write("</td>"
                  + "<td colspan=5 style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black; padding-right:3px;\">"
                  + "&nbsp; Summe f\u00fcr " + teamnamegast + "</td>");
            } else if (teamdurchgang.anzsegmente == 2) {
              out.write("</td>"
                  + "<td colspan=5 style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black; padding-right:3px;\">"
                  + "&nbsp; Summe (Halbzeit " + segment + ") f\u00fcr "
                  + teamnamegast + "</td>");
            } else {
              out.write("</td>"
                  + "<td colspan=5 style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black; padding-right:3px;\">"
                  + "&nbsp; Summe (Segment " + segment + ") f\u00fcr "
                  + teamnamegast + "</td>");
            }
            if (restsp - 5 > 0) {
              out
                  .write("<td colspan="
                      + (restsp - 5)
                      + " id=b1 bgcolor=\"#e5ffe5\" style=\"background-image:url(../images/back2.JPG)\">&nbsp;</td>");
            }

            out.write("</tr>" + lf);

          }
        }

      } // segment >0
      else {
        // Without a segment, the sum row uses fixed widths chosen only by butlerflag and
        // savekontrakt.
        if (butlerflag) {
          if (savekontrakt) {
            out.write("<tr align=right><td colspan=6 id=b2 class=o bgcolor=\"#e5ffe5\" style=\"background-image:url(../images/back2.JPG)\">&nbsp;</th>"
                + "<td colspan=2 style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black; padding-right:3px;\">&#8721;</td>"
                + "<td style=\"border-style:solid; border-width:1px 0px 2px 1px; border-color:black; padding-right:10px;\" bgcolor=\"ffffcc\">");
          } else {
            out.write("<tr align=right><td colspan=4 id=b2 class=o bgcolor=\"#e5ffe5\" style=\"background-image:url(../images/back2.JPG)\">&nbsp;</th>"
                + "<td colspan=2 style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black; padding-right:3px;\">&#8721;</td>"
                + "<td style=\"border-style:solid; border-width:1px 0px 2px 1px; border-color:black; padding-right:10px;\" bgcolor=\"ffffcc\">");
          }
        } else {
          if (savekontrakt) {
            out.write("<tr align=right><td colspan=3 id=b2 class=o bgcolor=\"#e5ffe5\" style=\"background-image:url(../images/back2.JPG)\">&nbsp;</th>"
                + "<td colspan=2 style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black; padding-right:3px;\">&#8721;</td>"
                + "<td style=\"border-style:solid; border-width:1px 0px 2px 1px; border-color:black; padding-right:10px;\" bgcolor=\"ffffcc\">");
          } else {
            out.write("<tr align=right><td id=b2 class=o bgcolor=\"#e5ffe5\" style=\"background-image:url(../images/back2.JPG)\">&nbsp;</th>"
                + "<td colspan=2 style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black; padding-right:3px;\">&#8721;</td>"
                + "<td style=\"border-style:solid; border-width:1px 0px 2px 1px; border-color:black; padding-right:10px;\" bgcolor=\"ffffcc\">");
          }

        }
        if (summehome > -1) {
          out.write((dezf.format(summehome / 10)));
        } else {
          out.write("&nbsp;");
        }
        out.write("</td>"
            + "<td style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;  padding-right:10px;\" bgcolor=\"e9ffff\">");
        if (summegast > -1) {
          out.write((dezf.format(summegast / 10)));
        } else {
          out.write("&nbsp;");
        }
        if (butlerflag) {
          if (savekontrakt) {
            out.write("</td><td class=o colspan=6 id=b1 bgcolor=\"#e5ffe5\" style=\"background-image:url(../images/back2.JPG)\">&nbsp;</td></tr>"
                + lf);
          } else {
            out.write("</td><td class=o colspan=4 id=b1 bgcolor=\"#e5ffe5\" style=\"background-image:url(../images/back2.JPG)\">&nbsp;</td></tr>"
                + lf);
          }
        } else {
          if (savekontrakt) {
            out.write("</td><td class=o colspan=4 id=b1 bgcolor=\"#e5ffe5\" style=\"background-image:url(../images/back2.JPG)\">&nbsp;</td></tr>"
                + lf);
          } else {
            out.write("</td><td class=o colspan=2 id=b1 bgcolor=\"#e5ffe5\" style=\"background-image:url(../images/back2.JPG)\">&nbsp;</td></tr>"
                + lf);
          }
        }

      }

      // In bemerk, bit 1 marks a board played in the wrong direction at both tables and bit 2 at
      // one table. Each set bit adds its note under the table.
      if (bemerk > 0) {
        out.write("<tr><td>&nbsp;</td></tr>");
      }

      if ((bemerk & 1) == 1) {
        if (mer.dein.flagenglisch) {
          out.write("<tr>"
              + "<td></td>"
              + "<td colspan=15 align=center>* Board played in wrong direction at "
              + "both tables.</td></tr>");
        } else {
          out.write("<tr>"
              + "<td></td>"
              + "<td colspan=15 align=center>* Das Board wurde an beiden Tischen "
              + "mit vertauschten Achsen gespielt.</td></tr>");
        }
      }
      if ((bemerk & 2) == 2) {
        if (mer.dein.flagenglisch) {
          out.write("<tr>"
              + "<td></td>"
              + "<td colspan=15 align=center>* Board played in wrong direction at "
              + "one table. </td></tr>");
        } else {
          out.write("<tr>"
              + "<td></td>"
              + "<td colspan=15 align=center>** Das Board wurde an einem Tisch mit"
              + " vertauschten Achsen gespielt. IMP-Zuordnung nach \u00a739 TO"
              + "</td></tr>");
        }
      }

      // Weighted scores not shown as tooltips are listed below the board table, one small table
      // each, lettered in output order.
      if (gewichteaus.size() > 0) {
        int ergh = 0;
        String kon = "";

        out.write("<tr");
        if (!mer.hintergrundfarbe.equals(""))
          out.write(" bgcolor=\"#" + mer.hintergrundfarbe + "\"");
        if (!parent.mer.hintergrundbild.equals(""))
          out.write(" background=\"" + parent.mer.hintergrundbild + "\"");

        // With the sum-row values of anzsp and restsp, anzsp + restsp + 4 spans the whole board
        // table, 18 or 13 cells in the examples above.
        out.write("><td colspan=" + (anzsp + restsp + 4) + ">&nbsp;</td></tr>");

        out.write("<tr");
        if (!mer.hintergrundfarbe.equals(""))
          out.write(" bgcolor=\"#" + mer.hintergrundfarbe + "\"");
        if (!parent.mer.hintergrundbild.equals(""))
          out.write(" background=\"" + parent.mer.hintergrundbild + "\"");

        out.write("><td colspan=" + (anzsp + restsp + 4) + "><hr></td></tr>");

        for (int hi = 0; hi < gewichteaus.size(); hi++) {
          an = (Boardzettelanschrift4) gewichteaus.elementAt(hi);

          boolean ausgkontrakt = false;

          // ausgkontrakt is set when any share has a contract in ob[5]. Every entry read here must
          // have at least six elements.
          for (int kindex = 0; kindex < an.erg0.size(); kindex++) {
            ob = (Object[]) an.erg0.elementAt(kindex);
            if (((String) ob[5]).length() > 0) {
              ausgkontrakt = true;
            }

          }

          out.write("<tr");
          if (!mer.hintergrundfarbe.equals(""))
            out.write(" bgcolor=\"#" + mer.hintergrundfarbe + "\"");
          if (!parent.mer.hintergrundbild.equals(""))
            out.write(" background=\"" + parent.mer.hintergrundbild + "\"");

          out.write("><td colspan=" + (anzsp + restsp + 4) + " align=center>"
              + "<table cellpadding=4 cellspacing=0 border=1 bgcolor=\"#ffffff\">" + lf);

          // With anzgewichtet 1 there is one share column. Otherwise an E/W share column is added,
          // and the title spans 5 cells.
          if (an.anzgewichtet == 1) {
            if (mer.dein.flagenglisch) {
              out.write("<tr><td align=center colspan=4 bgcolor=\"#ffffcc\">"
                  + "weighted score " + (char) (65 + hi) + "</td></tr>");
              if (ausgkontrakt) {
                out.write("<tr align=center>"
                    + "<td align=right>Proportion&nbsp;</td>"
                    + "<td align=center>Contract</td><th width=50>+</th><th width=50>-</th></tr>"
                    + lf);
              } else {
                out.write("<tr align=center><td align=right>Proportion&nbsp;</td>"
                    + "<th>+</th><th>-</th></tr>" + lf);
              }
            } else {
              out.write("<tr><td align=center colspan=4 bgcolor=\"#ffffcc\">"
                  + "Gewichteter Score " + (char) (65 + hi) + "</td></tr>");
              if (ausgkontrakt) {
                out.write("<tr align=center>"
                    + "<td align=right>Anteil&nbsp;</td>"
                    + "<td align=center>Kontrakt</td><th width=50>+</th><th width=50>-</th></tr>"
                    + lf);
              } else {
                out.write("<tr align=center><td align=right>Anteil&nbsp;</td>"
                    + "<th>+</th><th>-</th></tr>" + lf);
              }
            }
          } else {
            if (mer.dein.flagenglisch) {
              out.write("<tr><td align=center colspan=5 bgcolor=\"#ffffcc\">"
                  + "weighted score " + (char) (65 + hi) + "</td></tr>");
              if (ausgkontrakt) {
                out.write("<tr align=center>"
                    + "<td align=right>Proportion N/S</td>"
                    + "<td align=center>Contract</th><th width=50>+</th><th width=50>-</th><td align=right>Proportion E/W</td>"
                    + "</tr>" + lf);
              } else {
                out.write("<tr align=center>"
                    + "<td align=right>Proportion N/S</td>"
                    + "<th>+</th><th>-</th><td align=right>Proportion E/W</td>"
                    + "</tr>" + lf);
              }

            } else {
              out.write("<tr><td align=center colspan=5 bgcolor=\"#ffffcc\">"
                  + "Gewichteter Score " + (char) (65 + hi) + "</td></tr>");
              if (ausgkontrakt) {
                out.write("<tr align=center>"
                    + "<td align=right>Anteil N/S</td>"
                    + "<td align=center>Kontrakt</th><th width=50>+</th><th width=50>-</th><td align=right>Anteil O/W</td>"
                    + "</tr>" + lf);
              } else {
                out.write("<tr align=center>"
                    + "<td align=right>Anteil N/S</td>"
                    + "<th>+</th><th>-</th><td align=right>Anteil O/W</td>"
                    + "</tr>" + lf);
              }
            }
          }

          for (int kindex = 0; kindex < an.erg0.size(); kindex++) {
            ob = (Object[]) an.erg0.elementAt(kindex);

            out.write("<tr align=right><td>" + ((Integer) ob[0]).intValue()
                + " %&nbsp;&nbsp;</td>");

            if (ausgkontrakt) {
              kon = (String) ob[5];
              // These tables use fixed suit colors rather than symbolfarbehtml.
              kon = kon.replaceAll("\u2663", "<font color=\"#494949\">&#9827;</font>");
              kon = kon.replaceAll("\u2660", "&#9824;");
              kon = kon.replaceAll("\u2665", "<font color=\"red\">&#9829;</font>");
              kon = kon.replaceAll("\u2666", "<font color=\"red\">&#9830;</font>");

              out.write("<td align=left>" + kon + "</td>");
            }

            ergh = ((Integer) ob[1]).intValue();
            // Zero and positive scores go to the + column, and negative ones are negated into the
            // - column.
            if (ergh >= 0) {
              out.write("<td>" + ergh + "&nbsp;</td>" + "<td>&nbsp;</td>");
            } else {
              out.write("<td>&nbsp;</td>" + "<td>" + (-ergh) + "&nbsp;</td>");

            }
            // The E/W share column is written only when anzgewichtet is exactly 2.
            if (an.anzgewichtet == 2) {
              out.write("<td>" + ((Integer) ob[2]).intValue()
                  + " %&nbsp;&nbsp;</td>");
            }

            out.write("</td></tr>" + lf);

          }
          out.write("</table></td></tr>" + lf);

        } // for gewichteaus

      } // if gewichte aus

      out.write("</table>" + lf + "</center>" + lf);
      // The closing script leaves link empty and hands scorezeit to the page as score.
      out.write("<script>link='';score='" + scorezeit + "';</script>" + lf);

    } catch (IOException e) {
    }

  }

}
