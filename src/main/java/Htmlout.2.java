import java.awt.Color;
import java.io.BufferedWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Vector;

/**
 * Writes tournament results as HTML pages. lf, charset, textformat and javascript are used as
 * strings and must be set before a write method runs, as must the colours and the klasse, mer and
 * parent objects.
 */
public class Htmlout {
   KlasseNeu3 klasse;
   int durchgang;
   Merlin mer;
   PaarDurchgangNeu5 paardurchgang;
   TeamDurchgangNeu6 teamdurchgang;
   String lf;
   boolean printkontrakt, printopt;
   DecimalFormat f;
   TurnierFenster parent;
   NameListeNeu2 pl;
   TeamListeNeu2 tl,tl2;
   String javascript;
   String textformat;
   Color col3, col4;
   String str;
   String scorezeit="";
   boolean bdeinzel=false;
   String charset;


   /**
    * Writes the board-by-board page for team tnr in round dg. There is one row per board the team
    * played at both an N/S and an E/W table, grouped by opponent, with a subtotal after each
    * group. kl and linkstr2 are not read here. The fields durchgang, paardurchgang, teamdurchgang,
    * tl, tl2, pl, str, printopt and printkontrakt are overwritten.
    */
   public void speicherboardergjeteamhtml(BufferedWriter out, boolean setlinks, String linkstr, String linkstr2, int kl, int dg, int tnr){
      berechneIMPs soreimps = new berechneIMPs(mer);
      SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
      int i,j, dif, helpint;
      Boardzettelanschrift boardan;

      durchgang = dg;
      paardurchgang = (PaarDurchgangNeu5)klasse.paardurchgang.elementAt(durchgang);
      teamdurchgang = (TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(durchgang);

      str="Boardergebnisse";
      if(parent.turnier.maxKlasse>1)
         str=klasse.bezeichnung+" "+str;

      String bgcolor[] = {"e9ffff","ffffe9","e9ffe9","ffe9e9","ffe9ff","e9e9ff","ffffff"};
      String stufe[] = {"Finale / Spiel um Platz 3", "Halbfinale", "Viertelfinale", "Achtelfinale"};

      if(klasse.durchgaenge>1)
         if(parent.turnier.art.equals("Pokal"))
         {
          // With two rounds and a block of 9 entries holding this team, the two stages shift down
          // to Viertelfinale and Achtelfinale.
          if(klasse.durchgaenge==2 && ((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(tnr/klasse.block)).size()==9)
          {
           stufe[0]=stufe[2];
           stufe[1]=stufe[3];
          }
          // The stage name counts back from the last round. With durchgaenge 4, round 4 maps to
          // index 0 (Finale) and round 1 to index 3 (Achtelfinale). durchgaenge-durchgang must
          // stay within 0..3.
          str+=" "+stufe[klasse.durchgaenge-durchgang];
         }
       else
          str+=" Durchgang "+dg;
      // Teams are found by tnr/block and tnr%block, so with block 10, tnr 23 gives [2][3].
      tl = (TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(tnr/klasse.block)).elementAt(tnr%klasse.block);

      // printopt is cleared here, so this method writes neither the opt. Score header nor its
      // cells.
      printopt=false;
      printkontrakt = true;
      int bemerk=0;


      try{
      out.write("<html><head><title>"+str+"</title>"+lf);
      out.write("<meta name=\"descriptipon\" content=\"Inhalt "+parent.turnier.name+"\">"+lf);
      out.write("<meta name=\"author\" content=\""+parent.mer.lizenz+"\">"+lf);
      out.write("<meta name=\"date\" content=\""+ formatter.format(parent.turnier.datum)+"\">"+lf);
      out.write("<meta name=\"robots\" content=\"noindex\">"+lf);
      out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset="+charset+"\">"+lf);
      out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
      out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
      out.write("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
      out.write("<meta name=\"generator\" content=\"Merlin V"+mer.versiona+"."+mer.versionb+"\">"+lf);
      if(!textformat.equals(""))
         out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\""+textformat+"\">"+lf);
      if(!javascript.equals(""))
         out.write("<script language=\"JavaScript\" src=\""+javascript+"\" type=\"text/javascript\"></script>"+lf);
      out.write("<base target=\"anzeige2\">"+lf);

      out.write("</head><body");
      if(!mer.hintergrundfarbe.equals(""))
         out.write(" bgcolor=\"#"+mer.hintergrundfarbe+"\"");
      if(!parent.mer.hintergrundbild.equals(""))
         out.write(" background=\""+parent.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
      out.write(">"+lf);



      String farbe[] = new String[2];
      farbe[0] = Integer.toString(col3.getRed(),16)+Integer.toString(col3.getGreen(),16)+Integer.toString(col3.getBlue(),16);
      farbe[1] = Integer.toString(col4.getRed(),16)+Integer.toString(col4.getGreen(),16)+Integer.toString(col4.getBlue(),16);

      Vector<Integer> paare = new Vector();
      Boardzettelanschrift4 an=null, an2=null;

      for(i=0; i<paardurchgang.boards.size(); i++){
         helpint=0;
         Vector board = (Vector)paardurchgang.boards.elementAt(i);
         boardan = (Boardzettelanschrift)((Vector)board.elementAt(0)).elementAt(0);
         for(j=1; j<board.size(); j++){
            // Pair numbers carry the team in their hundreds, so pair 1203 belongs to team 12. Each
            // pair is added once, in order of first appearance over N/S and E/W seats. Its index
            // here selects its colour from bgcolor in both the header and the board rows.
            if((((Boardzettelanschrift4)board.elementAt(j)).nord/100)==tl.teamnummer && !paare.contains(new Integer(((Boardzettelanschrift4)board.elementAt(j)).nord)))
               paare.add(new Integer(((Boardzettelanschrift4)board.elementAt(j)).nord));
            if((((Boardzettelanschrift4)board.elementAt(j)).ost/100)==tl.teamnummer && !paare.contains(new Integer(((Boardzettelanschrift4)board.elementAt(j)).ost)))
               paare.add(new Integer(((Boardzettelanschrift4)board.elementAt(j)).ost));
         }
      }

      // The display name falls back from the team name to npc, then to the first player name.
      if(tl.teamname.length()>0)
         str = tl.teamname;
      else
         if(tl.npc.length()>0)
            str = tl.npc;
         else
            str = tl.spielername[0];
      // "Team " is prefixed unless the name already starts with "Team"; a name containing it
      // elsewhere still gets the prefix.
      if(str.indexOf("Team")!=0)
         str = "Team "+str;


      out.write("<center>"+lf+"<table  cellspacing=0 bgcolor="+mer.hintergrundtabelle+">"+lf);
      // The IMP layout has separate + and - IMP columns, one more than the single SP column of
      // scoreart 3 and 4. All colspans in the header and subtotal rows follow this count.
      int anzspalten=16;
      if(klasse.scoreart<3)
        anzspalten=17;

      out.write("<tr bgcolor=gold><th colspan="+anzspalten+" class=o id=b3>Einzelergebnisse Team-Nr. "+tnr+": "+str+"</th></tr>"+lf);
      out.write("<tr bgcolor=gold><th colspan="+anzspalten+" id=b3><table><tr><td>Eingesetzte Spieler: </td>");
      for(i=0; i<paare.size(); i++){
         int pnr = paare.elementAt(i);
         // The pair's names are looked up under namen.elementAt(1), using pnr/100 as the outer
         // index and pnr%100 as the inner one, so 1203 gives [12][3].
         pl = (NameListeNeu2)((Vector)((Vector)klasse.namen.elementAt(1)).elementAt(pnr/100)).elementAt(pnr%100);
         out.write("<td bgcolor="+bgcolor[i]+" id=b7> "+pl.spielername[0]+"-"+pl.spielername[1]+" </td>");
      }

      out.write("</tr></table></th></tr>"+lf);

      if(klasse.scoreart<3)
       {
          out.write("<tr bgcolor=lightGrey><th rowspan=3 class=o id=b3>Board</th><th colspan=4 class=o id=b3>Nord/Süd</th><th colspan=4 class=o id=b3>Ost/West</th><th colspan=2 class=o id=b3>&nbsp;</th><th colspan=2 class=o id=b3>&nbsp;</th><th rowspan=3 class=o id=b3>Datums-<br>score</th><th colspan=2 class=o id=b3>&nbsp;</th>");
          if(printopt)
             out.write("<th rowspan=3 class=o id=b3>opt. Score</th>");
          out.write("</tr>"+lf);
          out.write("<tr bgcolor=lightGrey><th rowspan=2 colspan=2 id=b1>Kontrakt</th><th colspan=2 id=b3>Score</th><th rowspan=2 colspan=2 id=b1>Kontrakt</th><th colspan=2 id=b3>Score</th><th colspan=2 id=b3>Dif.</th><th colspan=2 id=b3>IMPs</th><th colspan=2 id=b3>Butler</th></tr>"+lf);
          out.write("<tr bgcolor=lightGrey><th id=b3 width=60>+</th><th id=b2 width=60>-</th><th id=b3 width=60>+</th><th id=b2 width=60>-</th><th id=b3 width=20>+</th><th id=b2 width=20>-</th><th id=b3 width=20>+</th><th id=b2 width=20>-</th><th id=b3>N/S</th><th id=b2>O/W</th></tr>"+lf);

       }
      else
       {
         out.write("<tr bgcolor=lightGrey><th rowspan=3 class=o id=b3>Board</th><th colspan=4 class=o id=b3>Nord/Süd</th><th colspan=4 class=o id=b3>Ost/West</th><th colspan=2 class=o id=b3>&nbsp;</th><th  class=o id=b3>&nbsp;</th><th rowspan=3 class=o id=b3>Datums-<br>score</th><th colspan=2 class=o id=b3>&nbsp;</th>");
         if(printopt)
            out.write("<th rowspan=3 class=o id=b3>opt. Score</th>");
         out.write("</tr>"+lf);
         out.write("<tr bgcolor=lightGrey><th rowspan=2 colspan=2 id=b1>Kontrakt</th><th colspan=2 id=b3>Score</th><th rowspan=2 colspan=2 id=b1>Kontrakt</th><th colspan=2 id=b3>Score</th><th colspan=2 id=b3>Dif.</th><th  id=b3>SP</th><th colspan=2 id=b3>Butler</th></tr>"+lf);
         out.write("<tr bgcolor=lightGrey><th id=b3 width=60>+</th><th id=b2 width=60>-</th><th id=b3 width=60>+</th><th id=b2 width=60>-</th><th id=b3 width=20>+</th><th id=b2 width=20>-</th><th id=b3 width=20></th>&nbsp;<th id=b3>N/S</th><th id=b2>O/W</th></tr>"+lf);
        }
      boolean savekontrakt=false;
  

      // summehome starts at -1 so the first opponent change writes no subtotal row; after that it
      // is reset to 0. A change is detected against geg, which starts at 0. All running sums are
      // kept in tenths, so 12 means 1.2, and they are printed divided by 10.0.
      int summehome=-1, summegast=0, geg=0, agregat=0;

      for(i=0; i<paardurchgang.boards.size(); i++){
         helpint=0;
         Vector board = (Vector)paardurchgang.boards.elementAt(i);
         boardan = (Boardzettelanschrift)((Vector)board.elementAt(0)).elementAt(0);
         for(j=1; j<board.size(); j++){
            if((((Boardzettelanschrift4)board.elementAt(j)).nord/100)==tl.teamnummer)
             {
              an = (Boardzettelanschrift4)board.elementAt(j);
              helpint++;
             }
            if((((Boardzettelanschrift4)board.elementAt(j)).ost/100)==tl.teamnummer)
             {
              an2=(Boardzettelanschrift4)board.elementAt(j);
              helpint++;
             }
         }
         // A row is written only when exactly two matching seats were counted. an is the last
         // table where the team sat N/S, and an2 the last where it sat E/W.
         if(helpint==2) // Team hat das Board in Nord/Süd und in Ost/West gespielt
          {
           String clstr="dot";
           // The opponent is the team sitting E/W at the team's N/S table (ost/100). When it
           // changes, the previous opponent's subtotal is written, the sums restart, and the row
           // gets class "o" instead of "dot".
           if(geg!=(an.ost/100))
            {
             clstr="o";
             if(summehome>=0)
              {
              tl2 = (TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(geg/klasse.block)).elementAt(geg%klasse.block);
              if(tl2.teamname.length()>0)
                  str = tl2.teamname;
              else
                  if(tl2.npc.length()>0)
                     str = tl2.npc;
                  else
                     str = tl2.spielername[0];
             if(str.indexOf("Team")!=0)
              str = "Team "+str;

             // For scoreart 4, the value getaggregat returns for anzbdjekampf and agregat is added
             // to the home sum, scaled to tenths. It is shown in its own Aggregat row before the
             // subtotal.
             if(klasse.scoreart==4)
              {
               summehome+=soreimps.getaggregat(teamdurchgang.anzbdjekampf, agregat)*10;
               out.write("<tr align=right><td class="+clstr+" colspan=9 id=b3 >Aggregat</td>");
               if(agregat>0)
                out.write("<td class="+clstr+" id=b3>"+agregat+"</td><td class="+clstr+" id=b2>&nbsp;</td>");
               else
                out.write("<td class="+clstr+" id=b3>&nbsp;</td><td class="+clstr+" id=b2>"+-agregat+"</td>");
               out.write("<td class="+clstr+" id=b3>"+soreimps.getaggregat(teamdurchgang.anzbdjekampf, agregat)+"</td><td class="+clstr+" colspan=4 id=b1 bgcolor="+mer.hintergrundfarbe+">&nbsp;</td></tr>"+lf);

               out.write("<tr align=right><td class="+clstr+" colspan=11 id=b2 bgcolor="+mer.hintergrundfarbe+">Summe gegen Team-Nr. "+geg+": "+str+"</td><td class="+clstr+" id=b3>"+f.format(summehome/10.0f)+"</td><td colspan=4 id=b1 bgcolor="+mer.hintergrundfarbe+">&nbsp;</td></tr>"+lf);
              }
              else
               if(klasse.scoreart==3)
                 out.write("<tr align=right><td class="+clstr+" colspan=11 id=b2 bgcolor="+mer.hintergrundfarbe+">Summe gegen Team-Nr. "+geg+": "+str+"</td><td class="+clstr+" id=b3>"+f.format(summehome/10.0f)+"</td><td colspan=4 id=b1 bgcolor="+mer.hintergrundfarbe+">&nbsp;</td></tr>"+lf);
               else
                  out.write("<tr align=right><td class="+clstr+" colspan=11 id=b2 bgcolor="+mer.hintergrundfarbe+">Summe gegen Team-Nr. "+geg+": "+str+"</td><td class="+clstr+" id=b3>"+f.format(summehome/10.0f)+"</td><td class="+clstr+" id=b2>"+f.format(summegast/10.0f)+"</td><td class="+clstr+" colspan=4 id=b1 bgcolor="+mer.hintergrundfarbe+">&nbsp;</td></tr>"+lf);
              }
             geg=an.ost/100;
             summehome=0;
             summegast=0;
             agregat=0;
          }

          out.write("<tr align=right><td class="+clstr+" id=b3>");
          // With bdeinzel set, each board links to its own file, linkstr_bd_N.html; otherwise it
          // links to anchor bdN in linkstr.html. N is the 1-based board position.
          if(setlinks)
            if(bdeinzel)
             out.write("<a href=\""+linkstr+"_bd_"+(i+1)+".html\">");
            else
             out.write("<a href=\""+linkstr+".html#bd"+(i+1)+"\">");
          // The first entry of the board's header vector supplies the board number through its
          // nord field.
          out.write(boardan.nord+"</td>");

          str="&nbsp;";
          // Suit symbols become HTML entities, with clubs drawn dark grey and hearts and diamonds
          // red. An empty contract leaves a non-breaking space.
          if(an.kontrakt.length()>0){
             str = an.kontrakt;
             str = str.replaceAll("\u2663", "<font color=\"#494949\">&#9827;</font>");
             str = str.replaceAll("\u2660","&#9824;");
             str = str.replaceAll("\u2665","<font color=\"red\">&#9829;</font>");
             str = str.replaceAll("\u2666","<font color=\"red\">&#9830;</font>");
          }
          // Text up to and including the first colon goes into the narrow cell, and the rest into
          // the wide one. With no colon, or a colon at position 0, the whole string goes into the
          // wide cell.
          helpint = str.indexOf(":");
          String kon11="&nbsp;", kon12=str;
          if(helpint>0)
          {
           kon11=str.substring(0, helpint+1);
           kon12=str.substring(helpint+1);
          }
          out.write("<td class="+clstr+" id=\"b1\" bgcolor="+bgcolor[paare.indexOf(new Integer(an.nord))]+">"+kon11+"</td>"+"<td class="+clstr+" id=\"b0\" align=left  bgcolor="+bgcolor[paare.indexOf(new Integer(an.nord))]+">"+kon12+"</td>");

          if(an.prozentflagnord==1){
             out.write("<td class="+clstr+" id=b4 bgcolor="+bgcolor[paare.indexOf(new Integer(an.nord))]+">"+an.erg1+" %</td><td class="+clstr+" id=b2 bgcolor="+bgcolor[paare.indexOf(new Integer(an.nord))]+">&nbsp;</td>");
          }
          else
             if(an.erg1>=0)
                out.write("<td class="+clstr+" id=b4 bgcolor="+bgcolor[paare.indexOf(new Integer(an.nord))]+">"+an.erg1+"</td><td class="+clstr+" id=b2 bgcolor="+bgcolor[paare.indexOf(new Integer(an.nord))]+">&nbsp;</td>");
             else {
                out.write("<td class="+clstr+" id=b4 bgcolor="+bgcolor[paare.indexOf(new Integer(an.nord))]+">&nbsp;</td><td class="+clstr+" id=b2  bgcolor="+bgcolor[paare.indexOf(new Integer(an.nord))]+">"+an.erg1*-1+"</td>");
             }

          str="&nbsp;";
          if(an2.kontrakt.length()>0)
            {
             str = an2.kontrakt;
             str = str.replaceAll("\u2663","<font color=\"#494949\">&#9827;</font>");
             str = str.replaceAll("\u2660","&#9824;");
             str = str.replaceAll("\u2665","<font color=\"red\">&#9829;</font>");
             str = str.replaceAll("\u2666","<font color=\"red\">&#9830;</font>");
            }
          helpint = str.indexOf(":");
          kon11="&nbsp;";
          kon12=str;
          if(helpint>0)
            {
             kon11=str.substring(0, helpint+1);
             kon12=str.substring(helpint+1);
            }
          out.write("<td class="+clstr+" id=\"b1\" bgcolor="+bgcolor[paare.indexOf(new Integer(an2.ost))]+">"+kon11+"</td>"+"<td class="+clstr+" id=\"b0\" align=left bgcolor="+bgcolor[paare.indexOf(new Integer(an2.ost))]+">"+kon12+"</td>");
          if(an2.prozentflagost==1)
              out.write("<td class="+clstr+" id=b4 bgcolor="+bgcolor[paare.indexOf(new Integer(an2.ost))]+">"+an2.erg2+" %</td><td class="+clstr+" id=b2 bgcolor="+bgcolor[paare.indexOf(new Integer(an2.ost))]+">&nbsp;</td>");
          else
              if(an2.erg2>=0)
                  out.write("<td class="+clstr+" id=b4 bgcolor="+bgcolor[paare.indexOf(new Integer(an2.ost))]+">"+an2.erg2+"</td><td class="+clstr+" id=b2 bgcolor="+bgcolor[paare.indexOf(new Integer(an2.ost))]+">&nbsp;</td>");
              else
                  out.write("<td class="+clstr+" id=b4 bgcolor="+bgcolor[paare.indexOf(new Integer(an2.ost))]+">&nbsp;</td><td class="+clstr+" id=b2 bgcolor="+bgcolor[paare.indexOf(new Integer(an2.ost))]+">"+an2.erg2*-1+"</td>");

          // Both scores are points here. The team's N/S score minus its E/W score is its gain on
          // the board, and a positive value favours the team. Percentage scores never reach this
          // subtraction.
          if(an.erg1-an2.erg2!=0 && an.prozentflagnord!=1 && an2.prozentflagost!=1)
           {
            if(an.erg1-an2.erg2>0)
             {
                          out.write("<td class="+clstr+" id=b3>"+(an.erg1-an2.erg2)+"</td><td class="+clstr+" id=b2>&nbsp;</td>");
                          // In the IMP layout (scoreart below 3), differences of 10 or less show
                          // --- and add nothing. Under scoreart 3 and 4, any nonzero difference
                          // gives the whole board, 20 tenths, to the side ahead, and the raw
                          // difference goes into agregat.
                          if((an.erg1-an2.erg2)>10)
                              if(klasse.scoreart<=2)
                               {
                                out.write("<td class="+clstr+" id=b3>"+getIMPs(an.erg1-an2.erg2)+"</td><td class="+clstr+" id=b2>0</td>");
                                summehome+=getIMPs(an.erg1-an2.erg2)*10;
                               }
                              else
                               {
                                out.write("<td class="+clstr+" id=b3>2</td>");
                                summehome+=20;
                                agregat+=an.erg1-an2.erg2;
                               }
                          else
                           if(klasse.scoreart<=2)
                             out.write("<td class="+clstr+" id=b3>---</td><td class="+clstr+" id=b2>---</td>");
                           else
                            {
                             out.write("<td class="+clstr+" id=b3>2</td>");
                             summehome+=20;
                             agregat+=an.erg1-an2.erg2;
                            }
             }
            else
             {
                          out.write("<td class="+clstr+" id=b3>&nbsp;</td><td class="+clstr+" id=b2>"+(an2.erg2-an.erg1)+"</td>");
                          if((an2.erg2-an.erg1)<=10 && (klasse.scoreart<=2))
                           out.write("<td class="+clstr+" id=b3>---</td><td class="+clstr+" id=b2>---</td>");
                          else
                            if((klasse.scoreart<=2))
                             {
                              out.write("<td class="+clstr+" id=b3>&nbsp;</td><td class="+clstr+" id=b2>"+getIMPs(an2.erg2-an.erg1)+"</td>");
                              summegast+=getIMPs(an2.erg2-an.erg1)*10;
                             }
                            else
                             {
                              out.write("<td class="+clstr+" id=b3>0</td>");
                              summegast+=20;
                              agregat+=an.erg1-an2.erg2;
                             }
              }
            }
          else {
                  // In the IMP layout, the difference cells are dashes whenever the scores are
                  // equal or a percentage is involved; the IMP cells are written below.
                  if((klasse.scoreart<=2))
                   out.write("<td class="+clstr+" id=b3>---</td><td class="+clstr+" id=b2>---</td>");
                  if(an.prozentflagnord==1 || an2.prozentflagost==1)
                   {
                    dif=0;
                    if(an.prozentflagnord==1)
                     if(an2.prozentflagost==1)
                      {
                       if((klasse.scoreart<=2))
                        {
                         // Both sides were scored as percentages. help is their combined excess
                         // over 100, and exactly ±20 is halved to ±10. The shown IMPs are
                         // 3*help/10 with integer division, while the sum gets the untruncated
                         // 3*help tenths. For example, 60%+60% gives help 10, shows 3 and adds 30;
                         // 55%+50% gives help 5, shows 1 but adds 15, i.e. 1.5.
                         int help = an.erg1+an2.erg2-100;
                         if(Math.abs(help)==20)
                          help/=2;
                         if(help<0)
                          {
                           // Java division truncates toward zero, so help -5 shows 3*-5/-10 = 1 in
                           // the minus column while summegast grows by 15.
                           out.write("<td class="+clstr+" id=b3>&nbsp;</td><td class="+clstr+" id=b2>"+3*help/-10+"</td>");
                           summegast-=3*help;
                          }
                        else if(help==0)
                              out.write("<td class="+clstr+" id=b3>---</td><td class="+clstr+" id=b2>---</td>");
                             else
                              {
                               out.write("<td class="+clstr+" id=b3>"+3*help/10+"</td><td class="+clstr+" id=b2>&nbsp;</td>");
                               summehome+=3*help;
                              }
                        }
                       else
                        {
                         int help = an.erg1+an2.erg2-100;
                         if(Math.abs(help)==20)
                          help/=2;
                         int help4 = an2.erg1+an.erg2-100;
                         if(Math.abs(help4)==20)
                          help4/=2;
                         // Under scoreart 3 and 4 only the sign of help counts. A fixed difference
                         // of 110 is written and added to agregat, and the board splits 12/8
                         // tenths (shown as 1,2 and 0,8) in favour of the side ahead. A tie gives
                         // 10 to each side.
                         if(help<0)
                          {
                            int help2 = help-50;
                            int help3 = help4-50;
                            out.write("<td class="+clstr+" id=b3>&nbsp</td><td class="+clstr+" id=b2>110</td>");
                            out.write("<td class="+clstr+" id=b3>0,8</td>");
                            summegast += 12;
                            summehome += 8;
                            agregat-=110;
                            dif=-110;
                          }
                        else if(help==0)
                                { out.write("<td class="+clstr+" id=b3>---</td><td class="+clstr+" id=b2>---</td>");
                                  out.write("<td class="+clstr+" id=b3>1</td>");
                                  summegast += 10;
                                  summehome += 10;
                                }
                             else
                              {
                               out.write("<td class="+clstr+" id=b3>110</td><td class="+clstr+" id=b2>&nbsp;</td>");
                               out.write("<td class="+clstr+" id=b3>1,2</td>");
                               summehome += 12;
                               summegast += 8;
                               agregat+=110;
                               dif=110;
                              }
                        }
                      }
                     else
                      if((klasse.scoreart<=2))
                      {
                       // Only the N/S score is a percentage. Three times its distance from 50
                       // gives tenths of IMPs: 60% adds 30 to summehome and shows 3, and 45% adds
                       // 15 to summegast and shows 1.
                       if(an.erg1<50)
                        {
                         out.write("<td class="+clstr+" id=b3>&nbsp;</td><td class="+clstr+" id=b2>"+3*(50-an.erg1)/10+"</td>");
                         summegast+=3*(50-an.erg1);
                        }
                       else
                         if(an.erg1==50)
                           out.write("<td class="+clstr+" id=b3>---</td><td class="+clstr+" id=b2>---</td>");
                         else
                          {
                           out.write("<td class="+clstr+" id=b3>"+3*(an.erg1-50)/10+"</td><td class="+clstr+" id=b2>&nbsp;</td>");
                           summehome+=3*(an.erg1-50);
                          }
                      }
                     else {
                          if(an.erg1<50)
                           {
                            out.write("<td class="+clstr+" id=b3>&nbsp</td><td class="+clstr+" id=b2>110</td>");
                            out.write("<td class="+clstr+" id=b3>0,8</td>");
                            summegast += 12;
                            summehome += 8;
                            agregat-=110;
                            dif=-110;
                           }
                         else
                          if(an.erg1==50)
                            { out.write("<td class="+clstr+" id=b3>---</td><td class="+clstr+" id=b2>---</td>");
                              out.write("<td class="+clstr+" id=b3>1</td>");
                              summegast += 10;
                              summehome += 10;
                            }
                          else
                           {
                            out.write("<td class="+clstr+" id=b3>110</td><td class="+clstr+" id=b2>&nbsp;</td>");
                            out.write("<td class="+clstr+" id=b3>1,2</td>");
                            summegast += 8;
                            summehome += 12;
                            agregat+=110;
                            dif=110;
                           }
                         }
                    else
                      if((klasse.scoreart<=2))
                      {
                       // Only the E/W score is a percentage. The same rule applies as for N/S,
                       // measured from 50 with the factor 3.
                       if(an2.erg2<50)
                        {
                         out.write("<td class="+clstr+" id=b3>&nbsp;</td><td class="+clstr+" id=b2>"+3*(50-an2.erg2)/10+"</td>");
                         summegast+=3*(50-an2.erg2);
                        }
                       else
                         if(an2.erg2==50)
                           out.write("<td class="+clstr+" id=b3>---</td><td class="+clstr+" id=b2>---</td>");
                         else
                          {
                           out.write("<td class="+clstr+" id=b3>"+3*(an2.erg2-50)/10+"</td><td class="+clstr+" id=b2>&nbsp;</td>");
                           summehome+=3*(an2.erg2-50);
                          }
                        }
                       else
                       {
                        if(an2.erg2<50)
                         {
                          out.write("<td class="+clstr+" id=b3>&nbsp</td><td class="+clstr+" id=b2>110</td>");
                          out.write("<td class="+clstr+" id=b3>0,8</td>");
                          summegast += 12;
                          summehome += 8;
                          agregat-=110;
                          dif=-110;
                         }
                        else if(an2.erg2==50)
                             {
                              out.write("<td class="+clstr+" id=b3>---</td><td class="+clstr+" id=b2>---</td>");
                              out.write("<td class="+clstr+" id=b3>1</td>");
                              summegast += 10;
                              summehome += 10;
                             }
                          else
                           {
                            out.write("<td class="+clstr+" id=b3>110</td><td class="+clstr+" id=b2>&nbsp;</td>");
                            out.write("<td class="+clstr+" id=b3>1,2</td>");
                            summegast += 8;
                            summehome += 12;
                            agregat+=110;
                            dif=110;
                           }
                        }
                      }
                   else
                    {
                     // Under scoreart 3 and 4, equal point scores give each side 10 tenths.
                     if((klasse.scoreart<=2))
                      out.write("<td class="+clstr+" id=b3>---</td><td class="+clstr+" id=b2>---</td>");
                     else
                      {
                       out.write("<td class="+clstr+" id=b3>---</td><td class="+clstr+" id=b2>---</td>");
                       out.write("<td class="+clstr+" id=b3>1</td>");
                       summehome+=10;
                       summegast+=10;
                      }
                    }
          }

          // The Datumsscore and Butler cells are filled only when the board's header vector holds
          // an Object[] at index 1. The name test matches only that exact array type, so an array
          // of another element type falls through to the placeholder cells. Butler values are
          // stored in tenths and shown with integer division, so 37 shows as 3.
          if(((Vector)board.elementAt(0)).size()>1 && ((Vector)board.elementAt(0)).elementAt(1).getClass().getName().equals("[Ljava.lang.Object;"))
            {
              out.write("<td class="+clstr+" id=b3>"+((Integer)((Object[])((Vector)board.elementAt(0)).elementAt(1))[0]).intValue()+"</td>");
              out.write("<td class="+clstr+" id=b3>"+an.impsnord/10+"</td><td class="+clstr+" id=b2>"+an2.impsost/10+"</td>");
            }
            else
               out.write("<td class="+clstr+" id=b3>&nbsp;</td>"+"<td class="+clstr+" id=b3>---</td><td class="+clstr+" id=b2>---</td>");


            if(printopt)
               out.write("<td class="+clstr+" id=b3>---</td>");
         out.write("</tr>"+lf);
      }
      }
      // The last opponent's subtotal is written after the loop, because the loop writes a subtotal
      // only on a change of opponent. If no board qualified, geg is still 0 and summehome still
      // -1, so this row names team 0 and shows the initial sums.
      String clstr="o";
      tl2 = (TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(geg/klasse.block)).elementAt(geg%klasse.block);
      if(tl2.teamname.length()>0)
         str = tl2.teamname;
      else
          if(tl2.npc.length()>0)
             str = tl2.npc;
          else
             str = tl2.spielername[0];
      if(str.indexOf("Team")!=0)
         str = "Team "+str;
      if(klasse.scoreart==4)
       {
        summehome+=soreimps.getaggregat(teamdurchgang.anzbdjekampf, agregat)*10;
        out.write("<tr align=right><td class="+clstr+" colspan=9 id=b3 >Aggregat</td>");
        if(agregat>0)
            out.write("<td class="+clstr+" id=b3>"+agregat+"</td><td class="+clstr+" id=b2>&nbsp;</td>");
        else
            out.write("<td class="+clstr+" id=b3>&nbsp;</td><td class="+clstr+" id=b2>"+-agregat+"</td>");
        out.write("<td class="+clstr+" id=b3>"+soreimps.getaggregat(teamdurchgang.anzbdjekampf, agregat)+"</td><td class="+clstr+" colspan=4 id=b1 bgcolor="+mer.hintergrundfarbe+">&nbsp;</td></tr>"+lf);
        out.write("<tr align=right><td class="+clstr+" colspan=11 id=b2 bgcolor="+mer.hintergrundfarbe+">Summe gegen Team-Nr. "+geg+": "+str+"</td><td class="+clstr+" id=b3>"+f.format(summehome/10.0f)+"</td><td  colspan=4 id=b1 bgcolor="+mer.hintergrundfarbe+">&nbsp;</td></tr>"+lf);
        out.write("<tr align=right bgcolor="+mer.hintergrundfarbe+"><td colspan=11>&nbsp;</td><td class="+clstr+">&nbsp;</td><td colspan=4>&nbsp;</td></tr>"+lf);
       }
      else
       if(klasse.scoreart==3)
        {
         out.write("<tr align=right><td class="+clstr+" colspan=11 id=b2 bgcolor="+mer.hintergrundfarbe+">Summe gegen Team-Nr. "+geg+": "+str+"</td><td class="+clstr+" id=b3>"+f.format(summehome/10.0f)+"</td><td class="+clstr+" colspan=4 id=b1 bgcolor="+mer.hintergrundfarbe+">&nbsp;</td></tr>"+lf);
         out.write("<tr align=right bgcolor="+mer.hintergrundfarbe+"><td colspan=11>&nbsp;</td><td class="+clstr+">&nbsp;</td><td colspan=4>&nbsp;</td></tr>"+lf);
        }
       else
        {
         out.write("<tr align=right><td class="+clstr+" colspan=11 id=b2 bgcolor="+mer.hintergrundfarbe+">Summe gegen Team-Nr. "+geg+": "+str+"</td><td class="+clstr+" id=b3>"+f.format(summehome/10.0f)+"</td><td class="+clstr+" id=b2>"+f.format(summegast/10.0f)+"</td><td class="+clstr+" colspan=4 id=b1 bgcolor="+mer.hintergrundfarbe+">&nbsp;</td></tr>"+lf);
         out.write("<tr align=right bgcolor="+mer.hintergrundfarbe+"><td colspan=11>&nbsp;</td><td class="+clstr+">&nbsp;</td><td class="+clstr+">&nbsp;</td><td colspan=4>&nbsp;</td></tr>"+lf);
        }
      out.write("</table></center>");

      out.write("<script>"+"link='';"+"score='"+scorezeit+"';</script>"+lf);
      }
      catch (IOException e) {}
      return;
   }
   public void speicherboardergjekampfhtml(BufferedWriter out, boolean setlinks, String linkstr, String linkstr2, int kl, int dg, int kampfnr, int segment){
   speicherboardergjekampfhtml(out, setlinks, linkstr, linkstr2, kl, dg, kampfnr, segment, false);
   }


}
