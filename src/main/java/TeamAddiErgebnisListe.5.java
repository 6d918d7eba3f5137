import java.awt.print.Printable;
import java.io.BufferedWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.swing.JInternalFrame;

// HTML writing routines for the result lists: the page header,
// the title block, the table headers and the result tables.

class TeamAddiErgebnisListe extends JInternalFrame implements Printable{

java.util.Vector teamnamen;

String ergart ;
int ergmodus= 0;// 0 kp+ sp 1 sp 2 kp+ sp+tab 3 sp + tab 4 sp+ BP 5 sp + BP 6 kp+ sp+BP

KlasseNeu3 klasse;
int aktdurch;
int anzdurch;
int anzgruppe;
int mingruppe;
boolean enderg;
int minkaempfe;
int maxkaempfe;
TeamTurnierFenster parent;
Turnier turnier;
String[][] platz;
String[][] teamnr;

int[][][] imppkt;
java.text.DecimalFormat impsformater;
DecimalFormat punkteFormatter;

int[][] siegpkt;
String[][][] namen;
int[][] cp;
String[][] teamname;
int maxteams;

String titel="";

String lf=System.getProperty("line.separator");

String charset;

/**
 * Method writeheader.
 * @param out
 * @param i bit 1: full page header, bit 2: liveticker, bit 0x100: result title
 * @param j round number, 0 for the overall result
 */
public void writeheader(BufferedWriter out,int i,int j){
  // This pattern is used only for the date meta tag; the visible title uses datumstring as it is.
  SimpleDateFormat formatter=new SimpleDateFormat("yyyy-M-d");
  // Any IOException ends the method silently, so the caller gets no error and the page may stop
  // part-way through a tag. The other write methods here do the same.
  try{
    // Without bit 1, a short header with fixed inline styles and a white background is written,
    // and bits 2 and 0x100 have no effect.
    if ((i & 1)==1){
      String tstr="";
      // Without 0x100 the title is the tournament name, followed by its date except in a league.
      if ((i & 0x100)==0){
        if (parent.turnier.art.equals("Liga")){
          tstr=parent.turnier.name;
        }
        else{
          tstr=parent.turnier.name+" vom "+parent.datumstring;
        }
      }
      else{
        if (parent.turnier.maxKlasse>1){
          tstr=klasse.bezeichnung+" - ";
        }
        // j==0 means the overall result. A league counts as final only once all durchgaenge are
        // played and enderg is set. Equal maxkaempfe and minkaempfe means every team has played
        // the same number of matches, so that count is shown.
        if (j==0){
          if (parent.turnier.art.equals("Liga")){
            if (aktdurch==klasse.durchgaenge && enderg){
              tstr=tstr+"Endergebnis";
            }
            else if (maxkaempfe==minkaempfe){
              tstr=tstr+"Ergebnis nach "+maxkaempfe+" K\u00e4mpfen";
            }
            else{
              tstr=tstr+"Zwischenergebnis";
            }
          }
          else if (aktdurch==klasse.durchgaenge){
            tstr=tstr+"Endergebnis";
          }
          else{
            tstr=tstr+"Ergebnis nach "+aktdurch+" Runden";
          }
        }
        else{
          tstr=tstr+"Ergebnis Durchgang "+j;
        }
      }
      out.write("<html><head><title>"+tstr+"</title>"+lf);
      out.write("<meta name=\"descriptipon\" content=\"Ergebnis "+parent.turnier.name+"\">"+lf);
      out.write("<meta name=\"author\" content=\""+parent.mer.lizenz+"\">"+lf);
      out.write("<meta name=\"date\" content=\""+formatter.format(parent.turnier.datum)+"\">"+lf);
      out.write("<meta name=\"robots\" content=\"noindex\">"+lf);
      out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset="+charset+"\">"+lf);
      out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
      out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
      out.write("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
      out.write("<meta name=\"generator\" content=\"Merlin V"+parent.mer.versiona+"."+parent.mer.versionb+"\">"+lf);
      // Liveticker pages use fixed stylesheet and script file names instead of the configured
      // ones.
      if ((i & 2)==2){
        out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"liveticker.css\">"+lf);
        out.write("<script language=\"JavaScript\" src=\"liveticker.js\" type=\"text/javascript\"></script>"+lf);
      }
      else{
        out.write("<style>td{white-space:nowrap;}#auf{white-space:nowrap;color:green}#ab{white-space:nowrap;color:red}i{color:black}</style>"+lf);
        // An empty setting means the tag or attribute is left out; the script and background
        // settings below follow the same rule.
        if (!parent.mer.textformate.equals("")){
          out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\""+parent.mer.textformate+"\">"+lf);
        }
        if (!parent.mer.javascript.equals("")){
          out.write("<script language=\"JavaScript\" src=\""+parent.mer.javascript+"\" type=\"text/javascript\"></script>"+lf);
        }
      }
      out.write("</head><body");
      if (!parent.mer.hintergrundfarbe.equals("")){
        out.write(" bgcolor=\"#"+parent.mer.hintergrundfarbe+"\"");
      }
      if (!parent.mer.hintergrundbild.equals("")){
        out.write(" background=\""+parent.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
      }
      out.write(">"+lf);
    }
    else{
      out.write("<html><head><title>"+parent.turnier.name+" vom "+parent.datumstring+"</title>"+lf);
      out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset="+charset+"\">"+lf);
      out.write("<style>th{padding-left:10px}td.anhang{padding-left:0px}*.titel{padding-top:10px}td{padding-left:10px}td.namen{padding-left:10px;white-space:nowrap}u.auf{white-space:nowrap;color:green}u.ab{white-space:nowrap;color:red}</style>"+lf);
      out.write("</head><body bgcolor=\"#ffffff\">"+lf);
    }
  }
  catch (IOException e){
  }
}

/**
 * Method writekopf.
 * @param out
 */
public void writekopf(BufferedWriter out){
  try{
    // Only the inner table is closed here; the outer 90% table stays open for the caller to close.
    out.write("<p><center><table width=90%>"+lf);
    out.write("<TR><TD><table width=100%>"+lf);
    // The printed date is the day the page is written, not the tournament date.
    Date today=new Date();
    SimpleDateFormat formatter=new SimpleDateFormat("d. MMMM yyyy");
    out.write("<TR ><TH align=left><h3>"+parent.turnier.veranstalter+"</TH><th></TH><TH align=right>"+parent.turnier.ort+", den "+formatter.format(today)+"</TH></TR>"+lf);
    out.write("</table></TD></TR>"+lf);
  }
  catch (IOException e){
  }
}

/**
 * Method writetabkopf.
 * @param out
 * @param mod
 */
public void writetabkopf(BufferedWriter out,int mod){
  try{
   String gr="<h3>";
    // Mode 1 writes a self-contained silver box with larger headings. Any other mode leaves a
    // nested table open, which writetabfus closes.
    if (mod==1){
      out.write("<p><center><table border rules=rows bgcolor=silver bordercolor=black>"+lf);
      out.write("<TR><TD><table width=100%  bgcolor=silver>"+lf);
      gr="<h2>";

    }
    if (turnier.art.equals("Liga")){
    
        out.write("<TR><TH>"+gr+parent.turnier.name+"</TH></TR>"+lf);

    }
    else{
        out.write("<TR><TH>"+gr+parent.turnier.name+"</TH></TR>"+lf);
        out.write("<TR><TH>"+gr+parent.datumstring+"</TH></TR>"+lf);
    }  
    // The result type row is left out once the title names the final result.
    if(titel.indexOf("Endergebnis")==-1) 
      out.write("<TR><TH>"+gr+ergart+"</TH></TR>"+lf);
    if (mod==1){  
      out.write("</table></td></tr>"+lf);
    }
    else{
      out.write("<tr><th><table>"+lf);

    }
  }
  catch (IOException e){
  }
}


/**
 * Method writetabelle1.
 */

public void writetabelle1(BufferedWriter out){
  try{

    if (parent.turnier.maxKlasse>1){
      out.write("<tr><td colspan=5><B>"+klasse.bezeichnung+"</B></TD>"); 
    }   
    for(int kl=mingruppe ;kl<anzgruppe; kl++){
      // The first entry of each group's vector carries the per-round counters for the whole group.
      TeamListeNeu plhelp=((TeamListeNeu)((java.util.Vector)teamnamen.elementAt(kl)).elementAt(0));
      Object[] nkthelp=(Object[])plhelp.next.elementAt(aktdurch);
      int next=0;
      // Which counter is read depends on ergmodus. Modes 2, 3 and 5 read slot 1 of round anzdurch.
      // Modes 1 and 4 read slot 1, and mode 6 reads slot 2, of round aktdurch. Mode 0 reads slot
      // 0. Any other mode leaves next at 0, and the group is skipped.
      if(ergmodus==0) next=(Integer)nkthelp[0];
      if(ergmodus==1 || ergmodus==4) next=(Integer)nkthelp[1];
      if(ergmodus==2 || ergmodus==3 || ergmodus==5){
        nkthelp=(Object[])plhelp.next.elementAt(anzdurch);
        next=(Integer)nkthelp[1];
      }  
      if(ergmodus==6){
        next=(Integer)nkthelp[2];
      }
      // A group whose counter is not positive writes nothing, not even its header row.
      if(next>0){ 
        // A group label is written only when there are several groups and linie has an entry for
        // this group.
        if (anzgruppe>1 && kl<klasse.linie.size()){
          out.write("<tr><td colspan=5><b>"+klasse.linie.elementAt(kl)+"</B></TD>"); 
        }   
        out.write("<tr align=right>");
        out.write("<TH>Rang</TH>");
        out.write("<TH>Team</TH>");
        out.write("<TH>Punkte</TH>");
        out.write("<TH align=left>Namen</TH>");
          out.write("<TH>CP</TH>");
        out.write("</TR>"+lf);
      
	    for (int i=0;i<maxteams;i++){
	      // Only teams with positive points are listed here, so zero hides a team. writetabelle2
	      // also lists zero.
	      if (siegpkt[i][kl]>0){
	        out.write("<tr valign=top align=right>");
	        out.write("<td>"+ platz[i][kl]+"</td>");
	        out.write("<td>"+ teamnr[i][kl]+"</td>");	     
			// Points are stored in tenths, so 235 prints as 23.5.
			out.write("<td>"+punkteFormatter.format(siegpkt[i][kl]/10.0f)+"</td>");	    
		        
		      out.write("<td align=left>");
		      
		      if (teamname[i][kl].length()>0) out.write("<i>"+teamname[i][kl]+"</i><br>");
	        
	        // namen must hold at least three entries per team. The first is always written; the
	        // second and third only when non-empty, each on its own line.
	        out.write(namen[i][kl][0]);
	        for (int j=1;j<3;j++){
	          if (namen[i][kl][j].length()>0){
	            out.write("<br>"+ namen[i][kl][j]);
	          }
	        }	      
	        
	      out.write("</td>");
	      // A CP of zero or less writes an empty cell so the row keeps five columns.
	      if (cp[i][kl]>0){
	        out.write("<td>"+ cp[i][kl]+"</td>");
	      }
	      else{
	        out.write("<td>"+ "</td>");
	      }    
	      out.write("</TR>"+lf);
	      }
	    }
      }  
    }

  } catch (IOException e){}
  

}

public void writetabfus(BufferedWriter out){
  try{
    out.write("</table></td></tr>"+lf);
  } catch (IOException e){}
}


/**
 * Method writetabelle2.
 */

public void writetabelle2(BufferedWriter out){
  // Reads the first vector in klasse.namen, not the teamnamen field used by writetabelle1.
  java.util.Vector teamnamenh=(Vector)klasse.namen.elementAt(0);
  try{

  if (parent.turnier.maxKlasse>1){
     	out.write("<TR><TD><table width=100%  bgcolor=silver>"+lf);
      out.write("<TR ><TD><B>&nbsp "+klasse.bezeichnung+"</B></td>");
      out.write("</table></td></tr>"+lf);
    }      
    
  
    for(int line=mingruppe ;line<anzgruppe; line++){
      TeamListeNeu plhelp=((TeamListeNeu)((java.util.Vector)teamnamenh.elementAt(line)).elementAt(0));
      Object[] nkthelp=(Object[])plhelp.next.elementAt(aktdurch);
      int next=0;
	    if(ergmodus==0) next=(Integer)nkthelp[0];
		  if(ergmodus==1 || ergmodus==4) next=(Integer)nkthelp[1];
      if(ergmodus==2 || ergmodus==3 || ergmodus==5){
        nkthelp=(Object[])plhelp.next.elementAt(anzdurch);
        next=(Integer)nkthelp[1];
      }  
      if(ergmodus==6){
        next=(Integer)nkthelp[2];
      }
      if(next>0){ 
    
      out.write("<TR><TD><table width=100%  bgcolor=silver>"+lf);
      out.write("<TR>");
      
      if(anzgruppe>1 ){
        if (line<klasse.linie.size()){
	      if (parent.turnier.maxKlasse>1){
	     	out.write("</table></td></Tr>"+lf);
	     	out.write("<TR><TD><table width=100%  bgcolor=silver>"+lf);
          	out.write("<TR>");	     	
	      }
	      out.write("<td>"+klasse.linie.elementAt(line)+"</td>");
        }
        else {
          out.write("<td>&nbsp;</td>");
        }  
        TeamListeNeu pl=((TeamListeNeu)((java.util.Vector)teamnamenh.elementAt(line)).elementAt(0));
	      Object[] pkt=(Object[])pl.imps.elementAt(aktdurch);
	      // Slot 10 of this round's imps entry holds the number of teams in the group. Zero or
	      // less writes a blank cell instead.
	      int anzt=(Integer)pkt[10];
    if (anzt>0)  out.write("<TD>"+anzt +" Teams</TD></TR>"+lf);
    else out.write("<TD>&nbsp;</TD></TR>"+lf);
                
      } 
      else {
        TeamListeNeu pl=((TeamListeNeu)((java.util.Vector)teamnamenh.elementAt(line)).elementAt(0));
	      Object[] pkt=(Object[])pl.imps.elementAt(aktdurch);
	      int anzt=(Integer)pkt[10];
        
	      if (anzt>0) out.write("<TD>"+anzt+" Teams</TD></TR>"+lf);
	      else out.write("<Td>&nbsp;</TD></TR>"+lf);
	    }
      out.write("</table></TD></TR>"+lf);

     out.write("<TR><TD><table bgcolor=silver width=100%>"+lf);
     
     out.write("<TR align=center><th width=\"50\">Rang</TH><th width=\"50\">SP</TH><TH  align=left>&nbsp; &nbsp;Namen</TH><th width=\"50\">&nbsp; &nbsp;CP</TH></tr>"+lf);
  
     out.write("</table></TD></TR>"+lf);

    out.write("<TR><TD><table border width=100% cellpadding=2 rules=rows");
    // hintergrundtabelle is a hex colour without the leading '#'. When it is empty, a light yellow
    // is used.
    if (parent.mer.hintergrundtabelle.length()>0){
      out.write( " bgcolor=#"+ parent.mer.hintergrundtabelle);
    }    
    else{
   	out.write( " bgcolor=#ffffbb");
    }	 
    out.write(">"+lf);  
    
	    for (int i=0;i<maxteams;i++){
	      // Teams with non-negative points are shown, plus eight negative codes that mark knockout
	      // placings; any other negative value hides the team. The codes come in pairs: -10 won
	      // and -15 lost the final, -20/-25 played for third place, -30/-35 for fifth, and -40/-45
	      // for seventh.
	      if (siegpkt[i][line]>=0 || siegpkt[i][line]==-10 || siegpkt[i][line]==-15 || siegpkt[i][line]==-20  || siegpkt[i][line]==-25 || siegpkt[i][line]==-30 || siegpkt[i][line]==-35 || siegpkt[i][line]==-40 || siegpkt[i][line]==-45) {
	        // The first row is written the same way as the others except for cell alignment in the
	        // score dash and CP cells.
	        if (i==0){  

	            // Points are integers in hundredths when scoreart is 2 and in tenths otherwise. So
	            // 2350 with scoreart 2 and 235 otherwise both print as 23.5.
	            if (siegpkt[i][line]>=0){
	            	if(klasse.scoreart==2){
	                out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td width=50 align=right valign=top>"+punkteFormatter.format(siegpkt[i][line]/100.0f)+"</TD><td align=left>");
					}
					else{
	                	out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td width=50 align=right valign=top>"+punkteFormatter.format(siegpkt[i][line]/10.0f)+"</TD><td align=left>");
	                }	
	              }  
	            else if (siegpkt[i][line]==-10) { 
	              // The IMP margin is slot 0 minus slot 1, stored in tenths: 425 and 310 print as
	              // 11.5 IMPs. A lost match gives a negative margin.
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Sieg im<br>Finale<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else if (siegpkt[i][line]==-15) { 
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Niederlage<br>im Finale<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else if (siegpkt[i][line]==-20) { 
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Kampf um<br>Platz 3<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else if (siegpkt[i][line]==-25) { 
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Kampf um<br>Platz 3<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else if (siegpkt[i][line]==-30) { 
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Kampf um<br>Platz 5<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else if (siegpkt[i][line]==-35) { 
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Kampf um<br>Platz 5<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else if (siegpkt[i][line]==-40) { 
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Kampf um<br>Platz 7<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else if (siegpkt[i][line]==-45) { 
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Kampf um<br>Platz 7<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else {
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=right valign=top>"+"-</TD><td align=left>");  	
	            }
	            
	            
	            if (teamname[i][line].length()>0) out.write("<i>"+teamname[i][line]+"</i><br>");
	            
	            out.write(namen[i][line][0]);
	            for (int j=1;j<3;j++){
	                if (namen[i][line][j].length()>0){
	                  out.write("<br>"+ namen[i][line][j]);
	                }
	            }
	    
				// CP is shown only when positive; otherwise the cell holds a non-breaking space.
				if (cp[i][line]>0){
					out.write("</d><td valign=top>"+ cp[i][line]) ;	  
				}
				else{
				    out.write("</d><td valign=top align=right>&nbsp;");	 
				} 
	        }
	        else {
	
				if (siegpkt[i][line]>=0){
					if(klasse.scoreart==2){
				    	out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td width=50 align=right valign=top>"+punkteFormatter.format(siegpkt[i][line]/100.0f)+"</TD><td align=left>");
					}
					else{
					   	out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td width=50 align=right valign=top>"+punkteFormatter.format(siegpkt[i][line]/10.0f)+"</TD><td align=left>");
					}
				  }  
	            else if (siegpkt[i][line]==-10) { 
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Sieg im<br>Finale<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else if (siegpkt[i][line]==-15) { 
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Niederlage <br>im Finale<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else if (siegpkt[i][line]==-20) { 
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Kampf um<br>Platz 3<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else if (siegpkt[i][line]==-25) { 
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Kampf um<br>Platz 3<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else if (siegpkt[i][line]==-30) { 
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Kampf um<br>Platz 5<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else if (siegpkt[i][line]==-35) { 
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Kampf um<br>Platz 5<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else if (siegpkt[i][line]==-40) { 
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Kampf um<br>Platz 7<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else if (siegpkt[i][line]==-45) { 
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Kampf um<br>Platz 7<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else {
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"-</TD><td align=left>");  	
	            }
	            
	            
	            if (teamname[i][line].length()>0) out.write("<i>"+teamname[i][line]+"</i><br>");
	            
                out.write(namen[i][line][0]);
	            for (int j=1;j<3;j++){
	              if (namen[i][line][j].length()>0){
	                  out.write("<br>"+ namen[i][line][j]);
	              }
				}	      
				if (cp[i][line]>0){
					out.write("</d><td valign=top align=right>"+ cp[i][line]) ;	  
				}
				else{
				    out.write("</d><td valign=top>&nbsp;");	 
				}
	        }
	        out.write("</TD></tr>"+lf);
	      }
	    }
	  out.write("</table></TD></TR>"+lf);  
      }
    }  
  } catch (IOException e){}
  

}


}
