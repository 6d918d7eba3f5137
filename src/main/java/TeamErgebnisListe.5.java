import java.awt.print.Printable;
import java.io.BufferedWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.swing.JInternalFrame;

/**
 * Internal frame that writes team result lists as HTML. The per-team arrays are indexed first by
 * team row, then by group.
 */
class TeamErgebnisListe extends JInternalFrame implements Printable {

  KlasseNeu3 klasse;
  int aktdurch,anzdurch;
  TurnierFenster parent;
  int ergmodus;
  String titel="";
  String lf=System.getProperty("line.separator");
  String ergart;
  Turnier turnier;
  Vector teamnamen;
  String[][] platz,teamnr;
  /**
   * siegpkt holds points in tenths, or in hundredths with scoreart 2, or a negative knockout code.
   * In imppkt, element 0 minus element 1 is the margin shown in knockout rows.
   */
  int[][] siegpkt;
  int[][][] imppkt;
  String[][] teamname;
  String[][][] namen;
  int[][] cp;
  int maxteams,anzgruppe;
  DecimalFormat punkteFormatter;
  int maxkaempfe,minkaempfe;
  boolean enderg;
  int mingruppe;
  String charset;
  DecimalFormat impsformater;
  
  /**
   * Writes the HTML head and the opening body tag. Bit 1 of i selects the full head; without it
   * only the title, charset and a fixed inline style are written. Bit 256 builds the title from
   * the result state instead of the tournament name and date. Bit 2 links the liveticker
   * stylesheet and script instead of the inline style. j is 0 for the overall result, otherwise
   * the round number.
   */
  public void writeheader(BufferedWriter out,int i,int j) {
    // Month and day are not zero-padded.
    SimpleDateFormat formatter=new SimpleDateFormat("yyyy-M-d");
    try {
      if ((i&1)==1) {
        String tstr="";
        if ((i&256)==0) {
          if (parent.turnier.art.equals("Liga")) tstr=parent.turnier.name;
          else tstr=parent.turnier.name+" vom "+parent.datumstring;
	}
	else {
	  // The class name is used as a prefix only when the tournament has more than one class.
	  if (parent.turnier.maxKlasse>1) tstr=klasse.bezeichnung+" - ";
          if (j==0) {
            if (parent.turnier.art.equals("Liga")) {
              // A Liga result counts as final only after the last round and with enderg set.
              // Before that, the title gives the number of matches only when maxkaempfe equals
              // minkaempfe.
              if (aktdurch==klasse.durchgaenge&&enderg) tstr=tstr+"Endergebnis";
	      else {
		if (maxkaempfe==minkaempfe) tstr=tstr+"Ergebnis nach "+maxkaempfe+" Kämpfen";
		else tstr=tstr+"Zwischenergebnis";
	      }
	    }
	    else {
	      if (aktdurch==klasse.durchgaenge) tstr=tstr+"Endergebnis";
              else tstr=tstr+"Ergebnis nach "+aktdurch+" Runden";
	    }
	  }
	  else
	    tstr=tstr+"Ergebnis Durchgang "+j;
	}
	out.write("<html><head><title>"+tstr+"</title>"+lf);
	out.write("<meta name=\"description\" content=\"Ergebnis "+parent.turnier.name+"\">"+lf);
        out.write("<meta name=\"author\" content=\""+parent.mer.lizenz+"\">"+lf);
        out.write("<meta name=\"date\" content=\""+formatter.format(parent.turnier.datum)+"\">"+lf);
        out.write("<meta name=\"robots\" content=\"noindex\">"+lf);
  	out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset="+charset+"\">"+lf);
        out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
        out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
        out.write("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
        out.write("<meta name=\"generator\" content=\"Merlin V"+parent.mer.versiona+"."+parent.mer.versionb+"\">"+lf);
	if ((i&2)==2) {
	  out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"liveticker.css\">"+lf);
	  out.write("<script language=\"JavaScript\" src=\"liveticker.js\" type=\"text/javascript\"></script>"+lf);
	}
	else {
	  out.write("<style>td{white-space:nowrap;}#auf{white-space:nowrap;color:green}#ab{white-space:nowrap;color:red}i{color:black}</style>"+lf);
	  // An empty setting for the stylesheet, script, background colour or background image means
	  // the link or attribute is left out.
	  if (!parent.mer.textformate.equals(""))
            out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\""+parent.mer.textformate+"\">"+lf);
          if (!parent.mer.javascript.equals(""))
	    out.write("<script language=\"JavaScript\" src=\""+parent.mer.javascript+"\" type=\"text/javascript\"></script>"+lf);
	}
        out.write("</head><body");
        if (!parent.mer.hintergrundfarbe.equals("")) out.write(" bgcolor=\"#"+parent.mer.hintergrundfarbe+"\"");
        if (!parent.mer.hintergrundbild.equals("")) out.write(" background=\""+parent.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
        out.write(">"+lf);
      }
      else {
	out.write("<html><head><title>"+parent.turnier.name+" vom "+parent.datumstring+"</title>"+lf);
	out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset="+charset+"\">"+lf);
        out.write("<style>th{padding-left:10px}td.anhang{padding-left:0px}*.titel{padding-top:10px}td{padding-left:10px}td.namen{padding-left:10px;white-space:nowrap}u.auf{white-space:nowrap;color:green}u.ab{white-space:nowrap;color:red}</style>"+lf);
	out.write("</head><body bgcolor=\"#ffffff\">"+lf);
      }
    }
    catch (IOException e) {}
  }

  /**
   * Writes the heading with organiser and place. The date shown is the current date at writing
   * time, not the tournament date.
   */
  public void writekopf (BufferedWriter out) {
    try {
      out.write("<p><center><table width=90%>"+lf);
      out.write("<TR><TD><table width=100%>"+lf);
      Date today = new Date();
      SimpleDateFormat formatter=new SimpleDateFormat("d. MMMM yyyy");
      out.write("<TR ><TH align=left><h3>"+parent.turnier.veranstalter+"</TH>"+
                "<th></TH><TH align=right>"+
                parent.turnier.ort+", den "+formatter.format(today)+"</TH></TR>"+lf);
      out.write ("</table></TD></TR>"+lf);
    }
    catch (IOException e) {}
  }

  /**
   * mod 1 writes a self-contained framed header table using h2. Any other mod uses h3 and leaves a
   * nested table open, which writetabfus closes.
   */
  public void writetabkopf (BufferedWriter out,int mod) {
    try {
      String gr="<h3>";
      if (mod==1) {
        out.write("<p><center><table border rules=rows bgcolor=silver bordercolor=black>"+lf);
        out.write("<TR><TD><table width=100%  bgcolor=silver>"+lf);
        gr="<h2>";
      }
      if (turnier.art.equals("Liga"))
        out.write("<TR><TH>"+gr+parent.turnier.name+"</TH></TR>"+lf);
      else {
	out.write ("<TR><TH>"+gr+parent.turnier.name+"</TH></TR>"+lf);
        out.write ("<TR><TH>"+gr+parent.datumstring+"</TH></TR>"+lf);
      }
      // The result kind line is dropped once titel contains "Endergebnis".
      if (titel.indexOf("Endergebnis")==-1) out.write("<TR><TH>"+gr+ergart+"</TH></TR>"+lf);
      if (mod==1) out.write ("</table></td></tr>"+lf);
      else out.write("<tr><th><table>"+lf);
    }
    catch (IOException e) {}
  }

  public void writetabelle1 (BufferedWriter out) {
    int next;
    Object[] nkthelp;
    TeamListeNeu plhelp;

    try {
      if (parent.turnier.maxKlasse>1) {
        out.write("<tr><td colspan=5><B>"+klasse.bezeichnung+"</B></TD>");
      }
      // Groups run from mingruppe up to, but not including, anzgruppe.
      for (int kl=mingruppe;kl<anzgruppe;kl++) {
	// Finde Next
	plhelp=(TeamListeNeu)((Vector)teamnamen.elementAt(kl)).elementAt(0);
	nkthelp=(Object[])plhelp.next.elementAt(aktdurch);
	next=0;
	if (ergmodus==0) next=((Integer)nkthelp[0]).intValue();
	if (ergmodus==1||ergmodus==4) next=((Integer)nkthelp[1]).intValue();
	if (ergmodus==2||ergmodus==3||ergmodus==5) {
	  nkthelp=(Object[])plhelp.next.elementAt(anzdurch);
	  next=((Integer)nkthelp[1]).intValue();
	}
	if (ergmodus==6) next=((Integer)nkthelp[2]).intValue();
	if (next>0) {
          // The group label appears only with several groups and only if klasse.linie has an entry
          // at this index.
          if (anzgruppe>1&&kl<klasse.linie.size()) out.write("<tr><td colspan=5><b>"+klasse.linie.elementAt(kl)+"</B></TD>");
	  out.write("<tr align=right>");
	  out.write("<TH>Rang</TH>");
	  out.write("<TH>Team</TH>");
	  out.write("<TH>Punkte</TH>");
	  out.write("<TH align=left>Namen</TH>");
	  out.write("<TH>CP</TH>");
	  out.write("</TR>"+lf);
          for (int i=0;i<maxteams;i++) {
	    // Unlike writetabelle2, a team with zero points is left out here, and negative codes never
	    // appear.
	    if (siegpkt[i][kl]>0) {
	      out.write("<tr valign=top align=right>");
	      out.write("<td>"+platz[i][kl]+"</td>");
	      out.write("<td>"+teamnr[i][kl]+"</td>");
	      // Points are stored in tenths, so 125 prints as 12.5.
	      out.write("<td>"+punkteFormatter.format((float)siegpkt[i][kl]/10)+"</td>");
	      out.write("<td align=left>");
	      if (teamname[i][kl].length()>0) out.write("<i>"+teamname[i][kl]+"</i><br>");
	      // The first name is written even when empty, while the second and third are written only
	      // when non-empty, each on its own line.
	      out.write(namen[i][kl][0]);
	      for(int j=1;j<3;j++)
                if (namen[i][kl][j].length()>0) out.write("<br>"+namen[i][kl][j]);
              out.write("</td>");
	      // A CP of zero or less leaves the cell empty.
	      if (cp[i][kl]>0)
		out.write("<td>"+cp[i][kl]+"</td>");
	      else
		out.write("<td></td>");
	      out.write("</TR>"+lf);
	    }
	  }
	}
      }
    }
    catch (IOException e) {}
  }
  
  public void writetabfus(BufferedWriter out) {
    try {
	out.write("</table></td></tr>"+lf);
    }
    catch (IOException e) {}
  }
  
  public void writetabelle2 (BufferedWriter out) {
    // Teams are read from klasse.namen here, not from the teamnamen field that writetabelle1 uses.
    Vector teamnamenh=(Vector)klasse.namen.elementAt(0);
    
    try {
      // Nur Klassentitel schreiben, wenn es mindestens 2 Klassen gibt
      if (parent.turnier.maxKlasse>1) {
	out.write("<TR><TD><table width=100%  bgcolor=silver>"+lf);
        out.write("<TR ><TD><B>&nbsp "+klasse.bezeichnung+"</B></td>");
        out.write("</table></td></tr>"+lf);
      }
      for (int line=mingruppe;line<anzgruppe;line++) {
	// Finde Next
	TeamListeNeu plhelp=(TeamListeNeu)((Vector)teamnamenh.elementAt(line)).elementAt(0);
	Object[] nkthelp=(Object[])plhelp.next.elementAt(aktdurch);
	// ergmodus picks the entry that decides whether the group is printed. Modes 0, 1, 4 and 6 use
	// the entry of round aktdurch, and modes 2, 3 and 5 use the entry of round anzdurch. Any other
	// mode, or a value of zero or less, skips the whole group, heading included.
	int next=0;
	if (ergmodus==0) next=((Integer)nkthelp[0]).intValue();
	if (ergmodus==1||ergmodus==4) next=((Integer)nkthelp[1]).intValue();
	if (ergmodus==2||ergmodus==3||ergmodus==5) {
	  nkthelp=(Object[])plhelp.next.elementAt(anzdurch);
	  next=((Integer)nkthelp[1]).intValue();
	}
	if (ergmodus==6) next=((Integer)nkthelp[2]).intValue();
	if (next>0) {
          out.write("<TR><TD><table width=100%  bgcolor=silver>"+lf);
          out.write("<TR>");
	  if (anzgruppe>1) {
	    if (line<klasse.linie.size()) {
	      if (parent.turnier.maxKlasse>1) {
		// With more than one class, the silver table opened just above is closed at once and a new
		// one is opened, so the group label starts in its own table after the class title.
		out.write("</table></td></Tr>"+lf);
	        out.write("<TR><TD><table width=100%  bgcolor=silver>"+lf);
	        out.write("<TR>");
	      }
	      out.write("<td>"+klasse.linie.elementAt(line)+"</td>");
	    }
	    else out.write("<td>&nbsp;</td>");
	    TeamListeNeu pl=(TeamListeNeu)((Vector)teamnamenh.elementAt(line)).elementAt(0);
	    Object[] pkt=(Object[])pl.imps.elementAt(aktdurch);
	    // Element 10 of the current round's imps entry is printed as the team count, and zero
	    // leaves the cell blank.
	    int anzt=((Integer)pkt[10]).intValue();
	    if (anzt>0)
	      out.write("<TD>"+anzt+" Teams</TD></TR>"+lf);
	    else out.write("<TD>&nbsp;</TD></TR>"+lf);
	  }
	  else {
	    TeamListeNeu pl=(TeamListeNeu)((Vector)teamnamenh.elementAt(line)).elementAt(0);
            Object[] pkt=(Object[])pl.imps.elementAt(aktdurch);
	    int anzt=((Integer)pkt[10]).intValue();
	    if (anzt>0)
              out.write("<TD>"+anzt+" Teams</TD></TR>"+lf);
	    else out.write("<Td>&nbsp;</TD></TR>"+lf);
	  }
	  out.write("</table></TD></TR>"+lf);
          out.write("<TR><TD><table bgcolor=silver width=100%>"+lf);
	  out.write("<TR align=center><th width=\"50\">Rang</TH><th width=\"50\">SP</TH><TH  align=left>&nbsp; &nbsp;Namen</TH><th width=\"50\">&nbsp; &nbsp;CP</TH></tr>"+lf);
	  out.write("</table></TD></TR>"+lf);
	  out.write("<TR><TD><table border width=100% cellpadding=2 rules=rows");
          // The configured table colour is a hex value without '#', and an empty setting falls
          // back to ffffbb.
          if (parent.mer.hintergrundtabelle.length()>0)
            out.write(" bgcolor=#"+parent.mer.hintergrundtabelle);
          else out.write(" bgcolor=#ffffbb");
	  out.write(">"+lf);
          for (int i=0;i<maxteams;i++) {
	    // Only non-negative scores and the knockout codes -10 to -45 in steps of 5 produce a row;
	    // any other negative value hides the team. A new code has to be added here and in both
	    // branches below.
	    if (siegpkt[i][line]>=0||siegpkt[i][line]==-10||siegpkt[i][line]==-15
	        ||siegpkt[i][line]==-20||siegpkt[i][line]==-25||siegpkt[i][line]==-30
                ||siegpkt[i][line]==-35||siegpkt[i][line]==-40||siegpkt[i][line]==-45) {
	      // The first row and later rows differ only in the alignment of the score and CP cells,
	      // so changes to the texts must be made in both.
	      if (i==0) {
	        if (siegpkt[i][line]>=0) {
	          // With scoreart 2 the score is kept in hundredths, so 1250 prints as 12.5; otherwise
	          // it is kept in tenths, so 125 prints as 12.5.
	          if (klasse.scoreart==2)
                    out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td width=50 align=right valign=top>"+punkteFormatter.format((float)siegpkt[i][line]/100)+"</TD><td align=left>");
		  else out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td width=50 align=right valign=top>"+punkteFormatter.format((float)siegpkt[i][line]/10)+"</TD><td align=left>");
		}
                else if (siegpkt[i][line]==-10) {
                  // Knockout rows show the margin, element 0 minus element 1, in tenths. For
                  // example, 453 minus 301 gives 152, which is shown as 15.2 IMPs.
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Sieg im<br>Finale<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
		else if (siegpkt[i][line]==-15) {
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Niederlage<br>im Finale<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
		else if (siegpkt[i][line]==-20) {
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Kampf um<br>Platz 3<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
                else if (siegpkt[i][line]==-25) {
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Kampf um<br>Platz 3<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
                else if (siegpkt[i][line]==-30) {
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Kampf um<br>Platz 5<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
                else if (siegpkt[i][line]==-35) {
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Kampf um<br>Platz 5<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
                else if (siegpkt[i][line]==-40) {
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Kampf um<br>Platz 7<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
                else if (siegpkt[i][line]==-45) {
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Kampf um<br>Platz 7<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
		else
		  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=right valign=top>"+"-"+"</TD><td align=left>");

                if (teamname[i][line].length()>0) out.write("<i>"+teamname[i][line]+"</i><br>");
                out.write(namen[i][line][0]);
                for(int j=1;j<3;j++) {
                    if (namen[i][line][j].length()>0)
                      out.write("<br>"+namen[i][line][j]);
		}
		if (cp[i][line]>0)
		  out.write("</td><td valign=top>"+cp[i][line]);
		else
		  out.write("</td><td valign=top align=right>&nbsp;");
              }
       	      else {
                if (siegpkt[i][line]>=0) {
	          if (klasse.scoreart==2)
                    out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td width=50 align=right valign=top>"+punkteFormatter.format((float)siegpkt[i][line]/100)+"</TD><td align=left>");
		  else out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td width=50 align=right valign=top>"+punkteFormatter.format((float)siegpkt[i][line]/10)+"</TD><td align=left>");
		}
                else if (siegpkt[i][line]==-10) {
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Sieg im<br>Finale<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
		else if (siegpkt[i][line]==-15) {
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Niederlage <br>im Finale<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
		else if (siegpkt[i][line]==-20) {
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Kampf um<br>Platz 3<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
                else if (siegpkt[i][line]==-25) {
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Kampf um<br>Platz 3<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
                else if (siegpkt[i][line]==-30) {
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Kampf um<br>Platz 5<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
                else if (siegpkt[i][line]==-35) {
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Kampf um<br>Platz 5<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
                else if (siegpkt[i][line]==-40) {
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Kampf um<br>Platz 7<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
                else if (siegpkt[i][line]==-45) {
                  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+
                            "Kampf um<br>Platz 7<br>"+"("+impsformater.format((float)(imppkt[i][line][0]-imppkt[i][line][1])/10)+" IMPs)"+"</TD><td align=left>");
		}
		else
		  out.write("<tr><td align=right width=40 valign=top>"+platz[i][line]+"</TD><td align=center valign=top>"+"-"+"</TD><td align=left>");

                if (teamname[i][line].length()>0) out.write("<i>"+teamname[i][line]+"</i><br>");
                out.write(namen[i][line][0]);
                for(int j=1;j<3;j++)
                  if (namen[i][line][j].length()>0)
                    out.write("<br>"+namen[i][line][j]);
		if (cp[i][line]>0)
		  out.write("</td><td valign=top align=right>"+cp[i][line]);
                else
		  out.write("</td><td valign=top>&nbsp;");
	      }
              out.write("</TD></tr>"+lf);
            }
          }
          out.write("</table></TD></TR>"+lf);
        }
      }
    }
    catch (IOException e) {}
  }
}
