import java.awt.Color;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.Collections;

/**
 * Writes tournament results as HTML pages. lf, charset, textformat and javascript are used as
 * strings and must be set before a write method runs, as must the colours and the klasse, mer and
 * parent objects.
 *
 *  Die Klasse speichert Ergebnisse als HTML-Seiten ab.
 *
 * Builds the HTML board sheets of one round of a class. klasse, parent, mer, f and lf are read
 * without checks, so they must be set before use.
 *
 * Writes tournament pages as HTML. Per-call state lives in fields that each call overwrites, so
 * one instance must not write two pages at the same time.
 *
 * Methodenkkonglomerat, das zum Erzeugen der HTML-Ausgaben dient.
 *
 * Writes HTML result pages. The caller sets klasse, durchgang, mer, lf, f, col3 and col4 before
 * calling. The method overwrites teamdurchgang, paardurchgang, k, tl, tl2 and str on every call.
 */
public class Htmlout {
	KlasseNeu3 klasse;
	int klnr;
	int durchgang;
	TurnierFenster parent;
	PaarDurchgangNeu5 paardurchgang;
	TeamDurchgangNeu6 teamdurchgang;
	Merlin mer;
	boolean art;
	boolean team;
	boolean pokal;
	boolean liga=false;
	boolean ddaus;
	String lf;
	int[] imptab;
	String[] kartensymbol={"A","K","D","B","10","9","8","7","6","5","4","3","2"};
	// suit symbols as HTML entities: spades, hearts, diamonds, clubs
	String[] farbe2={"&#9824","&#9829","&#9830","&#9827"};
	DecimalFormat f;
	DecimalFormat dezf=new DecimalFormat("#0.#");
	NameListeNeu2 pl;
	TeamListeNeu2 tl,tl2;
	KampfNeu9 k;
	String str;
	int showtool=2;
	boolean showverteilung;
	boolean bdeinzel=false;
	boolean tooltipsgewicht=false;
	boolean split2zeilen=false;
	SimpleDateFormat zeitformat=new SimpleDateFormat("d.MM.yy  HH:mm 'Uhr'",new Locale("de","DE"));
	String scorezeit="";
	DecimalFormat dform;
	String javascript;
	String textformat;
	boolean printkontrakt;
	boolean printopt;
	boolean showhistory=true;
	boolean showsandkasten=true;
	int toolversion = 0;
	boolean showscreen=false;
	boolean kampfkomplettgesamt=true;
	boolean bdnotkomplett=true;
	String charset;
	Color col3,col4;
	Htmlout(TurnierFenster pa, KlasseNeu3 kl, int dg){
		dezf.setDecimalSeparatorAlwaysShown(false);
		parent=pa;

		pokal=parent.turnier.art.equals("Pokal");
		liga=parent.turnier.art.equals("Liga");
		mer=pa.mer;
		klasse=kl;
		durchgang=dg;
		charset="utf-8";
		this.lf=System.getProperty("line.separator");
		art=pa.turnier.art.equals("Individual");
		// Compares the runtime class name, so a subclass of TeamTurnierFenster or a class in a
		// package leaves team false.
		team=(pa.getClass().getName().equals("TeamTurnierFenster"));
		f=new DecimalFormat("#0.0");
		// getDecimalFormatSymbols returns a copy, so the changed symbols take effect only through
		// the setters that follow.
		DecimalFormatSymbols fs=f.getDecimalFormatSymbols();
		fs.setGroupingSeparator(' ');
		fs.setDecimalSeparator(',');
		f.setDecimalFormatSymbols(fs);
		col3=new Color(255,255,204);
		col4=new Color(233,255,255);
		imptab=new Tabellen(mer.merlinVor.teamspmod).gettab();
		// elementAt throws if durchgang is outside either vector; the stored entry may be null.
		paardurchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(durchgang);
		showverteilung=false;
		teamdurchgang=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(durchgang);
		dform=new DecimalFormat("#0.0");
		// Score type 2 gets two decimals, e.g. 12.5 prints as "12,50" instead of "12,5".
		if (klasse.scoreart==2) dform=new DecimalFormat("#0.00");
		// Reuses the comma symbols from f, so both formats print a comma separator.
		dform.setDecimalFormatSymbols(fs);
		if (paardurchgang!=null && paardurchgang.boards.size()>0){
			SimpleDateFormat zeitformat2= new SimpleDateFormat("d.MM.yy  HH:mm 'Uhr'",new Locale("de","DE"));
			Vector vv=(Vector)((Vector)paardurchgang.boards.elementAt(0)).elementAt(0);
			// A time is shown only when the first board entry holds more than one element; its
			// last element must be a Date.
			if (vv.size()>1) {
				scorezeit=zeitformat2.format((Date)vv.lastElement());
			}
		}else  scorezeit="";
	}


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

	/**
	 *  Die Methode speichert die Boardergebnisse eines Team-Kampfes als HTML-Seite ab.
	 *
	 *@param  dateiout  Stream
	 *@param  setlinks  Links setzen
	 *@param  linkstr   Basisname der Board-Seiten
	 *@param  linkstr2  Basisname der Kampf- und Team-Seiten
	 *@param  kl        Klasse
	 *@param  dg        Durchgang
	 *@param  kampfnr   Kampfnummer
	 *@param  segment   Segment
	 *@param  isverl    Verlängerung vorhanden
	 */
	public void speicherboardergjekampfhtml(BufferedWriter dateiout, boolean setlinks,
			String linkstr, String linkstr2, int kl, int dg, int kampfnr, int segment, boolean isverl) {
		// This method reads and overwrites the fields durchgang, paardurchgang, teamdurchgang, k,
		// tl, tl2, str, scorezeit and printkontrakt. klasse, parent, mer, lf, charset, textformat,
		// javascript, col3, col4 and f must be set before the call. segment 0 means the whole
		// match, 1 to anzsegmente a single segment, and anzsegmente + 1 overtime.
		SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
		SimpleDateFormat zeitformat2 = new SimpleDateFormat("d.MM.yy  HH:mm 'Uhr'",
				new Locale("de", "DE"));
		durchgang = dg;
		// dg is used directly as the index into both round lists and in the page title.
		paardurchgang = (PaarDurchgangNeu5) klasse.paardurchgang
				.elementAt(durchgang);
		teamdurchgang = (TeamDurchgangNeu6) klasse.teamdurchgang
				.elementAt(durchgang);
		printkontrakt = true;
		str = "Boardergebnisse ";
		Vector<Boardzettelanschrift4> gewichteaus = new Vector<Boardzettelanschrift4>();
		if (parent.turnier.maxKlasse > 1) {
			str = klasse.bezeichnung + " " + str;
		}
		if (klasse.durchgaenge > 1) {
			if (parent.turnier.art.equals("Pokal")) {
				String stufe[] = { "Finale / Spiel um Platz 3", "Halbfinale",
						"Viertelfinale", "Achtelfinale" };
				// The stage name is picked from the end: the last round (durchgang == durchgaenge)
				// is index 0, the final. Only differences 0 to 3 are covered. Any other difference
				// throws here, before the try block, so no output is written.
				str = str + " " + stufe[klasse.durchgaenge - durchgang];
			} else {
				str = str + " Runde " + dg;
			}
		}
		k = (KampfNeu9) teamdurchgang.kaempfe.elementAt(kampfnr);
		scorezeit = zeitformat2.format(k.lastscoretime);
		// Team numbers are split into group and position by klasse.block. With block 10, team 23
		// is element 3 of group 2 in namen[0].
		tl = (TeamListeNeu2) ((Vector) ((Vector) klasse.namen
				.elementAt(0)).elementAt(k.home / klasse.block))
				.elementAt(k.home % klasse.block);
		tl2 = (TeamListeNeu2) ((Vector) ((Vector) klasse.namen
				.elementAt(0)).elementAt(k.gast / klasse.block))
				.elementAt(k.gast % klasse.block);
		String teamnamehome = "";
		String teamnamegast = "";
		int bemerk = 0;
		try {
			dateiout.write("<html><head><title>" + str
					+ "</title>" + lf);
			dateiout.write("<meta name=\"descriptipon\" content=\"Inhalt "
					+ parent.turnier.name + "\">" + lf);
			dateiout.write("<meta name=\"author\" content=\"" + parent.mer.lizenz
					+ "\">" + lf);
			dateiout.write("<meta name=\"date\" content=\""
					+ formatter.format(parent.turnier.datum) + "\">" + lf);
			dateiout.write("<meta name=\"robots\" content=\"noindex\">" + lf);
			dateiout
					.write("<meta http-equiv=\"content-type\" content=\"text/html; charset="
							+ charset + "\">" + lf);
			dateiout
					.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"
							+ lf);
			dateiout
					.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"
							+ lf);
			dateiout
					.write("<meta http-equiv=\"content-language\" content=\"de\">"
							+ lf);
			dateiout.write("<meta name=\"generator\" content=\"Merlin V"
					+ mer.versiona + "." + mer.versionb + "\">" + lf);
			if (!textformat.equals("")) {
				dateiout
						.write("<link rel=\"stylesheet\" type=\"text/css\" href=\""
								+ textformat + "\">" + lf);
			}
			if (!javascript.equals("")) {
				dateiout.write("<script language=\"JavaScript\" src=\""
						+ javascript + "\" type=\"text/javascript\"></script>"
						+ lf);
			}
			// All links on the page open in the frame named "anzeige2".
			dateiout.write("<base target=\"anzeige2\">" + lf);
			dateiout.write("</head><body");
			if (!mer.hintergrundfarbe.equals("")) {
				dateiout.write(" bgcolor=\"#" + mer.hintergrundfarbe + "\"");
			}
			if (!parent.mer.hintergrundbild.equals("")) {
				dateiout.write(" background=\"" + parent.mer.hintergrundbild
						+ "\" bgproperties=\"fixed\"");
			}
			dateiout.write(">" + lf);
			// Tip and UnTip, used in the weighted-score cells, come from this script. It is loaded
			// only when those cells will call them.
			if (tooltipsgewicht) {
				dateiout
						.write("<script  type=\"text/javascript\" src=\"wz_tooltip.js\"></script>");
			}
			String[] farbe = new String[2];
			// Six lowercase hex digits without a leading '#'. For example, Color(255, 200, 0)
			// gives "ffc800". farbe[0] is the home colour and farbe[1] the gast colour throughout
			// the page.
			farbe[0] = String.format("%02x%02x%02x", col3.getRed(), col3.getGreen(), col3.getBlue());
			farbe[1] = String.format("%02x%02x%02x", col4.getRed(), col4.getGreen(), col4.getBlue());
			dateiout.write("<center>" + lf
					+ "<table  cellspacing=0 id=\"all\">" + lf);
			if (setlinks) {
				String linkh = linkstr2 + "_teameinzel";
				String linkh2 = linkstr2 + "_teameinzel";
				// With minKlasse 0 every team page name carries "_k0". For kl above 0 it uses the
				// team's nralt instead of its index. Otherwise "_k" + kl is added only when more
				// than one class exists.
				if (parent.turnier.minKlasse == 0) {
					linkh = linkh + "_k0";
					linkh2 = linkh2 + "_k0";
					if (kl > 0) {
						linkh = linkh + "_t" + tl.nralt + ".html";
						linkh2 = linkh2 + "_t" + tl2.nralt + ".html";
					} else {
						linkh = linkh + "_t" + k.home + ".html";
						linkh2 = linkh2 + "_t" + k.gast + ".html";
					}
				} else {
					if (parent.turnier.maxKlasse - parent.turnier.minKlasse > 0) {
						linkh = linkh + "_k" + kl;
						linkh2 = linkh2 + "_k" + kl;
					}
					linkh = linkh + "_t" + k.home + ".html";
					linkh2 = linkh2 + "_t" + k.gast + ".html";
				}
				dateiout.write("<tr>");
				String sname = "Halbzeit ";
				if (teamdurchgang.anzsegmente > 2) {
					sname = "Segment ";
				}
				if (segment > 1) {
					if (parent.turnier.maxKlasse - parent.turnier.minKlasse > 0) {
						// In liga mode with halbzeitnr above 1, the previous half was stored under
						// the previous round. For example, round 5 with halbzeitnr 2 links to
						// "_d4_s1".
						if (k.halbzeitnr > 1 && liga) {
							dateiout.write("<th><a href=" + linkstr2 + "_ke_k"
									+ kl + "_d" + (durchgang - 1) + "_s"
									+ (k.halbzeitnr - 1) + "_k" + kampfnr + ".html>&nbsp;&larr;&nbsp; "
									+ "<u>" + sname + (segment - 1) + "</u>"
									+ " </a></th>");
						} else {
							dateiout.write("<th><a href=" + linkstr2 + "_ke_k"
									+ kl + "_d" + durchgang + "_s"
									+ (segment - 1) + "_k" + kampfnr + ".html>&nbsp;&larr;&nbsp; "
									+ "<u>" + sname + (segment - 1) + "</u>"
									+ " </a></th>");
						}
					} else {
						if (k.halbzeitnr > 1 && liga) {
							dateiout.write("<th><a href=" + linkstr2 + "_ke_d"
									+ (durchgang-1) + "_s"
									+ (k.halbzeitnr - 1) + "_k" + kampfnr + ".html>&nbsp;&larr;&nbsp; "
									+ "<u>" + sname + (segment - 1) + "</u>"
									+ " </a></th>");	
						} else {
							dateiout.write("<th><a href=" + linkstr2 + "_ke_d"
								+ durchgang + "_s"
								+ (segment - 1) + "_k" + kampfnr + ".html>&nbsp;&larr;&nbsp; "
								+ "<u>" + sname + (segment - 1) + "</u>"
								+ " </a></th>");
						}
					}
				}
				if (showhistory) {
					dateiout.write("<th bgcolor=\"" + farbe[0] + "\" id=\"all2\" width=200>"
							+ "<a href=" + linkh + ">");
				} else {
					dateiout.write("<th bgcolor=\"" + farbe[0] + "\" id=\"all2\" width=200>");
				}
				str = "";
				// A flag tag in the first remark, such as "[F:x.gif]", becomes an image of
				// "x.gif". A tag without a following ']' gives no image.
				int helpint = tl.bemerkungen[0].indexOf("[F:");
				if (helpint >= 0 && tl.bemerkungen[0].indexOf("]",helpint)>=0) {
					str = tl.bemerkungen[0].substring(helpint + 3);
					str = "<img class=flags src=../images/" + str.substring(0, str.indexOf("]"))
							+ " height=18 border=0>&nbsp;";
				}
				// Display name falls back from teamname to npc to the first player's name. The
				// same rule is repeated for the gast team and in the branch without links.
				if (tl.teamname.length() > 0) {
					str = str + StringToHtml.konvert(tl.teamname);
				} else {
					if (tl.npc.length() > 0) {
						str = str + StringToHtml.konvert(tl.npc);
					} else {
						str = str + StringToHtml.konvert(tl.spielername[0]);
					}
				}
				teamnamehome = str;
				if (showhistory) {
					dateiout.write(str + "</a></th><th> - </th>"
						+ "<th bgcolor=\"" + farbe[1] + "\" id=\"all2\" width=200><a href=" + linkh2 + ">");
				} else {
					dateiout.write(str + "</th><th> - </th>"
							+ "<th bgcolor=\"" + farbe[1] + "\" id=\"all2\" width=200>");
				}
				str = "";
				helpint = tl2.bemerkungen[0].indexOf("[F:");
				if (helpint >= 0 && tl2.bemerkungen[0].indexOf("]",helpint)>=0) {
					str = tl2.bemerkungen[0].substring(helpint + 3);
					str = "<img class=flags src=../images/" + str.substring(0, str.indexOf("]"))
							+ " height=18 border=0>&nbsp;";
				}
				if (tl2.teamname.length() > 0) {
					str = str + StringToHtml.konvert(tl2.teamname);
				} else {
					if (tl2.npc.length() > 0) {
						str = str + StringToHtml.konvert(tl2.npc);
					} else {
						str = str + StringToHtml.konvert(tl2.spielername[0]);
					}
				}
				teamnamegast = str;
				dateiout.write(str);
				if (showhistory) {
					dateiout.write("</a>");
				}
				dateiout.write("</th>");
				dateiout.flush();
				// A forward link is shown while later segments exist. At the last segment it is
				// shown only with overtime, and then points to segment anzsegmente + 1 labelled
				// "Verlängerung".
				if (segment < teamdurchgang.anzsegmente || (isverl && segment == teamdurchgang.anzsegmente)) {
					if (segment == teamdurchgang.anzsegmente) {
						if (parent.turnier.maxKlasse - parent.turnier.minKlasse > 0) {
							dateiout.write("<th><a href=" + linkstr2 + "_ke_k"
									+ kl + "_d" + durchgang + "_s"
									+ (segment + 1) + "_k" + kampfnr + ".html>&nbsp; "
									+ "<u>Verlängerung</u>"
									+ "&nbsp;&rarr;&nbsp; </a></th>");
						} else {
							dateiout.write("<th><a href=" + linkstr2 + "_ke_d"
									+ durchgang + "_s"
									+ (segment + 1) + "_k" + kampfnr + ".html>&nbsp; "
									+ "<u>Verlängerung</u>"
									+ " &nbsp;&rarr;&nbsp;</a></th>");
						}
					} else {
						if (parent.turnier.maxKlasse - parent.turnier.minKlasse > 0) {
							// A liga match split at half time continues in the next round, under
							// segment halbzeitnr + 1.
							if (k.halbzeit && liga) {
								dateiout.write("<th><a href=" + linkstr2 + "_ke_k"
									+ kl + "_d" + (durchgang + 1) + "_s"
									+ (k.halbzeitnr + 1) + "_k" + kampfnr + ".html>&nbsp; "
									+ "<u>" + sname + (segment + 1) + "</u>"
									+ "&nbsp;&rarr;&nbsp; </a></th>");
							} else {
								dateiout.write("<th><a href=" + linkstr2 + "_ke_k"
									+ kl + "_d" + durchgang + "_s"
									+ (segment + 1) + "_k" + kampfnr + ".html>&nbsp; "
									+ "<u>" + sname + (segment + 1) + "</u>"
									+ "&nbsp;&rarr;&nbsp; </a></th>");
							}
						} else {
							if (k.halbzeit && liga) { 
								dateiout.write("<th><a href=" + linkstr2 + "_ke_d"
									+ (durchgang + 1) + "_s"
									+ (k.halbzeitnr + 1) + "_k" + kampfnr + ".html>&nbsp; "
									+ "<u>" + sname + (segment + 1) + "</u>"
									+ " &nbsp;&rarr;&nbsp;</a></th>");
							} else {
								dateiout.write("<th><a href=" + linkstr2 + "_ke_d"
									+ durchgang + "_s"
									+ (segment + 1) + "_k" + kampfnr + ".html>&nbsp; "
									+ "<u>" + sname + (segment + 1) + "</u>"
									+ " &nbsp;&rarr;&nbsp;</a></th>");
							}
						}
					}
				}
				dateiout.write("</tr>");
			} else {
				if (tl.teamname.length() > 0) {
					str = StringToHtml.konvert(tl.teamname);
				} else {
					if (tl.npc.length() > 0) {
						str = StringToHtml.konvert(tl.npc);
					} else {
						str = StringToHtml.konvert(tl.spielername[0]);
					}
				}
				dateiout.write("<tr><th bgcolor=\"" + farbe[0] + "\" id=\"all2\" width=200>" + str
					+ "</th><th> - </th>");
				if (tl2.teamname.length() > 0) {
					str = StringToHtml.konvert(tl2.teamname);
				} else {
					if (tl2.npc.length() > 0) {
						str = StringToHtml.konvert(tl2.npc);
					} else {
						str = StringToHtml.konvert(tl2.spielername[0]);
					}
				}
				dateiout.write("<th bgcolor=\"" + farbe[1] + "\" id=\"all2\" width=200>" + str + "</th></tr>");
			}
			dateiout.write("</table><br>" + lf);
			int[] paarnrhome = new int[2];
			int[] paarnrgast = new int[2];
			Vector kampfboards = new Vector();
			for (int tr = 0; tr < teamdurchgang.tische.size(); tr++) {
				for (int ti = 0; ti < ((Vector) teamdurchgang.tische
						.elementAt(tr)).size(); ti++) {
					Vector tischh = (Vector) ((Object[]) ((Vector) teamdurchgang.tische
							.elementAt(tr)).elementAt(ti))[1];
					// Normally only the entry of the requested segment is searched (index segment
					// - 1). The whole list is scanned when the round has a single segment but
					// several entries, or for a liga match already in its second half. That second
					// case also covers segment 0.
					int starti = segment - 1;
					int endi = segment;
					if ((teamdurchgang.anzsegmente == 1 && tischh.size() > 1) || (k.halbzeitnr > 1 && liga)) {
						starti = 0;
						endi = tischh.size();
					}
					// Clamp so an overtime segment beyond the stored entries cannot index past the
					// end.
					if (endi > tischh.size()) {
						endi = tischh.size();
					}
					for (int segi = starti; segi < endi; segi++) {
						Tischbelegung2 tb = (Tischbelegung2) tischh
								.elementAt(segi);
						// Pair numbers carry the team in the hundreds: pair 305 is team 3, pair 5
						// of that team. An entry with home at N and gast at E describes the Open
						// room. The reversed seating describes the Closed room.
						if (tb.nord / 100 == k.home && tb.ost / 100 == k.gast) {
							// Slot rules: paarnrhome[0] is home in Open (N), paarnrgast[1] is gast
							// in Open (E), paarnrhome[1] is home in Closed (E) and paarnrgast[0]
							// is gast in Closed (N). Slots without a matching entry stay 0.
							paarnrhome[0] = tb.nord;
							paarnrgast[1] = tb.ost;
							// A table plays the boards from boardsatz * anzboards up to, but
							// excluding, (boardsatz + 1) * anzboards. For example, boardsatz 2
							// with 8 boards gives indices 16 to 23. The contains check keeps each
							// board once when both rooms name the same set.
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
					// With two entries per segment, or with sandkasten set, the entry at index
					// segment belongs to an odd segment too. For example, segment 1 checks entries
					// 0 and 1, so boards and pairs from both are collected.
					if (((k.sandkasten > 0) || (tischh.size() == teamdurchgang.anzsegmente * 2)) 
							&& segment % 2 == 1 && tischh.size() > segment) {
							Tischbelegung2 tb = (Tischbelegung2) tischh
									.elementAt(segment);
							if (tb.nord / 100 == k.home
									&& tb.ost / 100 == k.gast) {
								paarnrhome[0] = tb.nord;
								paarnrgast[1] = tb.ost;
								for (int bdnrh = tb.boardsatz * tb.anzboards; bdnrh < tb.boardsatz
										* tb.anzboards + tb.anzboards; bdnrh++) {
									if (!kampfboards.contains(new Integer(bdnrh))) {
										kampfboards.add(new Integer(bdnrh));
									}
								}
							}
							if (tb.nord / 100 == k.gast
									&& tb.ost / 100 == k.home) {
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
				}
			}
			dateiout.flush();
				// The players table is written for a single-segment round or a real segment.
				// Segment 0 of a multi-segment round is the whole-match view and has no fixed
				// seating to show.
				if ((segment > 0 && teamdurchgang.anzsegmente > 1)
						|| teamdurchgang.anzsegmente == 1) {
					dateiout.write("<table  cellspacing=0 id=\"all\">" + lf);
					if (teamdurchgang.anzsegmente == 1) {
						dateiout.write("<tr><th colspan=3 bgcolor=gold>Spieler</th></tr>" + lf);
					} else {
						if (segment > teamdurchgang.anzsegmente) {
							dateiout
									.write("<tr><th colspan=3 bgcolor=gold>Spieler (Verlängerung)</th></tr>"
											+ lf);
						} else {
							if (teamdurchgang.anzsegmente == 2) {
								dateiout.write("<tr><th colspan=3 bgcolor=gold>Spieler (Halbzeit "
												+ segment + ")</th></tr>" + lf);
							} else {
								dateiout.write("<tr><th colspan=3 bgcolor=gold>Spieler (Segment "
												+ segment + ")</th></tr>" + lf);
							}
						}
					}
					dateiout.write("<tr bgcolor=lightGrey><th>&nbsp;</th><th width=300 id=\"b2\">Open"
									+ "</th><th width=300>Closed</th></tr>" + lf);
					dateiout.flush();
					// "% 100 - 1" turns the pair number into a 0-based index into paarnr, so pair
					// 305 reads element 4. A slot still at 0 gives index -1, which throws and ends
					// the page through the catch at the end.
					int spn = ((Integer) tl.paarnr.elementAt(paarnrhome[0] % 100 - 1))
							.intValue();
					int spo = ((Integer) tl2.paarnr.elementAt(paarnrgast[0] % 100 - 1))
							.intValue();
					// Each paarnr value holds two player positions as tens and units digits. For
					// example, 12 prints spielername[1] and spielername[2]. Only positions 0 to 9
					// can be expressed this way.
					dateiout.write("<tr><th class=o id=\"b2\">N/S: </th><td class=o id=\"b2\""
							+ " bgcolor=\"" + farbe[0] + "\">"
							+ "<i>"
							+ StringToHtml.konvert(tl.spielername[spn / 10])
							+ "-"
							+ StringToHtml.konvert(tl.spielername[spn % 10])
							+ "</i></td><td class=o id=b0"
							+ " bgcolor=\"" + farbe[1] + "\">"
							+ "<i>"
							+ StringToHtml.konvert(tl2.spielername[spo / 10])
							+ "-"
							+ StringToHtml.konvert(tl2.spielername[spo % 10])
							+ "</i></td></tr>" + lf);

					spn = ((Integer) tl.paarnr.elementAt(paarnrhome[1] % 100 - 1)).intValue();
					spo = ((Integer) tl2.paarnr.elementAt(paarnrgast[1] % 100 - 1)).intValue();
					// The O/W row is mirrored: in Open the gast pair sits O/W and takes colour
					// farbe[1], while in Closed the home pair does.
					dateiout.write("<tr><th class=o id=\"b2\">O/W: </th><td class=o id=\"b2\""
									+ " bgcolor=\"" + farbe[1] + "\">"
									+ "<i>"
									+ StringToHtml.konvert(tl2.spielername[spo / 10])
									+ "-"
									+ StringToHtml.konvert(tl2.spielername[spo % 10])
									+ "</i></td><td class=o id=b0"
									+ " bgcolor=\"" + farbe[0] + "\">"
									+ "<i>"
									+ StringToHtml.konvert(tl.spielername[spn / 10])
									+ "-"
									+ StringToHtml.konvert(tl.spielername[spn % 10])
									+ "</i></td></tr>" + lf);
					dateiout.write("</table><br>" + lf);
				}
				dateiout.write("<table cellspacing=0 bgcolor=white>" + lf);
				boolean butlerflag = false;
				((Vector) klasse.namen.elementAt(0)).size();
				boolean savekontrakt = false;
				boolean saveausspiel = false;
				int summehome = 0;
				int summegast = 0;
				int summehome2 = 0;
				int summegast2 = 0;
				int gezaehler = 0;
				int anzpos1 = 0;
				int anzpos2 = 0;
				savekontrakt = false;
				// This first pass only decides which optional columns exist, by looking at rows
				// involving the home team. It must run before any header is written, because every
				// colspan depends on these flags.
				for (int i = 0; i < paardurchgang.boards.size(); i++) {
					if (kampfboards.contains(new Integer(i)) == true) {
						Vector board = (Vector) paardurchgang.boards
								.elementAt(i);
						Boardzettelanschrift boardan = (Boardzettelanschrift) ((Vector) board
								.elementAt(0)).elementAt(0);
						Boardzettelanschrift4 an;
						int helpint = 0;
						for (int i2 = 1; i2 < board.size(); i2++) {
							an = (Boardzettelanschrift4) board.elementAt(i2);
							if ((printkontrakt && (an.nord / 100 == k.home
									|| an.ost / 100 == k.home)) && (an.kontrakt.length() > 0)) {
								savekontrakt = true;
							}
							if (an.nord / 100 == k.home
									|| an.ost / 100 == k.home) {
								if (an.ausspiel.length() > 0) {
									saveausspiel = true;
                                }
								// Only rows whose eingabeflag has both bit 1 and bit 2 set are
								// counted. The Butler columns appear once a board has two such
								// rows for the home team, provided listestat is on and the board
								// header holds an Object[] at position 1.
								if ((an.eingabeflag & (1 + 2)) == (1 + 2)) {
									helpint++;
                                }
								if (helpint == 2 && paardurchgang.listestat) {
									if ((((Vector) board.elementAt(0)).size() > 1)
											&& (((Vector) board.elementAt(0))
													.elementAt(1).getClass()
													.getName()
													.equals("[Ljava.lang.Object;")))
										butlerflag = true;
                                }
							}
						}
					}
				}

				if (saveausspiel && !savekontrakt) {
					// Ausspiel nur zusammen mit Kontrakt
					saveausspiel = false;
                }
				// anzsp is the width of one room: 2 score columns, plus 2 Butler, plus 2 contract,
				// plus 1 lead. The full title row width is 1 board column, plus 1 Datums-Score
				// column with Butler, plus 2 IMP columns, plus anzsp twice. With all options this
				// gives 1 + 1 + 7 + 2 + 7 = 18, the largest colspan below.
				int anzsp = 2;
				if (butlerflag) {
					anzsp = anzsp + 2;
                }
				if (savekontrakt) {
					anzsp = anzsp + 2;
                }
				if (saveausspiel) {
					anzsp++;
                }

				// These fixed colspans must equal the formula above. Adding a column means
				// changing both.
				if (butlerflag) {
					if (savekontrakt) {
						if (saveausspiel) {
							dateiout.write("<tr><th colspan=18 bgcolor=gold style=\"border-style:solid; border-width:1px; border-color:black;\">");
						} else {
							dateiout.write("<tr><th colspan=16 bgcolor=gold style=\"border-style:solid; border-width:1px; border-color:black;\">");
						}
					} else {
						dateiout.write("<tr><th colspan=12 bgcolor=gold style=\"border-style:solid; border-width:1px; border-color:black;\">");
					}
				} else {
					if (savekontrakt) {
						if (saveausspiel) {
							dateiout.write("<tr><th colspan=13 bgcolor=gold style=\"border-style:solid; border-width:1px; border-color:black;\">");
						} else {
							dateiout.write("<tr><th colspan=11 bgcolor=gold style=\"border-style:solid; border-width:1px; border-color:black;\">");
						}
					} else {
						dateiout.write("<tr><th colspan=7 bgcolor=gold style=\"border-style:solid; border-width:1px; border-color:black;\">");
					}
				}
				if (segment > 0) {
					if (teamdurchgang.anzsegmente == 1) {
						dateiout.write("Einzelergebnisse");
					} else {
						if (segment > teamdurchgang.anzsegmente) {
							dateiout.write("Einzelergebnisse (Verlängerung)");
						} else {
							if (teamdurchgang.anzsegmente == 2) {
								dateiout
										.write("Einzelergebnisse (Halbzeit "
												+ segment + ")");
							} else {
								dateiout.write("Einzelergebnisse (Segment "
										+ segment + ")");
							}
						}
					}
				} else {
					dateiout.write("Einzelergebnisse");
				}
				dateiout.write("</th></tr>" + lf);

				dateiout.write("<tr bgcolor=lightGrey><th rowspan=3 id=\"b3\">Board</th>");
				if (butlerflag) {
					dateiout.write("<th rowspan=3 id=\"b3\">Datums-<br>Score</th>");
				}
				dateiout.write("<th colspan=" + anzsp + " id=\"b3\">Open</th><th colspan=2 id=\"b3\">&nbsp;</th><th colspan=" + anzsp + " id=\"b3\">Closed</th></tr>" + lf);
				if (butlerflag) {
					if (savekontrakt) {
						if (saveausspiel) {
							dateiout.write("<tr bgcolor=lightGrey><th colspan=2 id=\"b3\">Butler</th>" +
									"<th rowspan=2 colspan=2 id=\"b1\">Kontrakt</th>" + 
									"<th id=b1>Aus-</th>" +
									"<th colspan=2 id=\"b3\">Score</th>" + 
									"<th  colspan=2 id=\"b3\">IMPs</th>" + 
									"<th colspan=2 rowspan=2 id=\"b1\">Kontrakt</th>" + 
									"<th id=b1>Aus-</th>" + 
									"<th colspan=2 id=\"b3\">Score</th>" +
									"<th colspan=2 id=\"b3\">Butler</th></tr>" + lf);
						} else {
							dateiout.write("<tr bgcolor=lightGrey><th colspan=2 id=\"b3\">Butler</th>" + 
									"<th rowspan=2 colspan=2 id=\"b1\">Kontrakt</th>" + 
									"<th colspan=2 id=\"b3\">Score</th>" + 
									"<th  colspan=2 id=\"b3\">IMPs</th>" + 
									"<th colspan=2 rowspan=2 id=\"b1\">Kontrakt</th>" + 
									"<th colspan=2 id=\"b3\">Score</th>" + 
									"<th colspan=2 id=\"b3\">Butler</th></tr>" + lf);
						}
					} else {
						dateiout.write("<tr bgcolor=lightGrey><th colspan=2 id=\"b3\">Butler</th>" +
								"<th colspan=2 id=\"b3\">Score</th>" + 
								"<th  colspan=2 id=\"b3\">IMPs</th>" + 
								"<th colspan=2 id=\"b3\">Score</th>" + 
								"<th colspan=2 id=\"b3\">Butler</th></tr>" + lf);
					}
				} else {
					if (savekontrakt) {
						if (saveausspiel) {
							dateiout.write("<tr bgcolor=lightGrey><th rowspan=2 colspan=2 id=\"b1\">Kontrakt</th>" + 
									"<th id=b1>Aus-</th>" + 
									"<th colspan=2 id=\"b3\">Score</th>" + 
									"<th  colspan=2 id=\"b3\">IMPs</th>" + 
									"<th rowspan=2 colspan=2 id=\"b1\">Kontrakt</th>" + 
									"<th id=b1>Aus-</th>" + 
									"<th colspan=2 id=\"b3\">Score</th></tr>" + lf);
						} else {
							dateiout.write("<tr bgcolor=lightGrey><th rowspan=2 colspan=2 id=\"b1\">Kontrakt</th>" + 
									"<th colspan=2 id=\"b3\">Score</th>" + 
									"<th  colspan=2 id=\"b3\">IMPs</th>" + 
									"<th rowspan=2 colspan=2 id=\"b1\">Kontrakt</th>" + 
									"<th colspan=2 id=\"b3\">Score</th></tr>" + lf);
						}
					} else {
						dateiout.write("<tr bgcolor=lightGrey><th colspan=2 id=\"b3\">Score</th>" +
								"<th  colspan=2 id=\"b3\">IMPs</th>" + 
								"<th colspan=2 id=\"b3\">Score</th></tr>" + lf);
					}
				}
				if (saveausspiel) {
					if (butlerflag) {
						dateiout.write("<tr bgcolor=lightGrey><th id=\"b1\">N/S</th>" + 
								"<th id=\"b3\">O/W</th>" + 
								"<th id=b1>spiel</th>" + 
								"<th id=\"b3\" width=60>N/S</th>" + 
								"<th id=\"b2\" width=60>O/W</th>" + 
								"<th id=\"b1\" width=55>Home</th>" + 
								"<th id=\"b3\" width=55>Visiting</th>" + 
								"<th id=b1>spiel</th>" + 
								"<th id=\"b3\" width=60>N/S</th>" + 
								"<th id=\"b2\" width=60>O/W</Th>" + 
								"<th id=\"b1\">N/S</th>" + 
								"<th id=\"b3\">O/W</th></tr>" + lf);
					} else {
						dateiout.write("<tr bgcolor=lightGrey><th id=b1>spiel</th>" +
								"<th id=\"b3\" width=60>N/S</th>" + 
								"<th id=\"b2\" width=60>O/W</th>" + 
								"<th id=\"b1\" width=55>Home</th>" + 
								"<th id=\"b3\" width=55>Visiting</th>" + 
								"<th id=b1>spiel</th>" + 
								"<th id=\"b3\" width=60>N/S</th>" + 
								"<th id=\"b2\" width=60>O/W</Th></tr>" + lf);
					}
				} else {
					if (butlerflag) {
						dateiout.write("<tr bgcolor=lightGrey><th id=\"b1\">N/S</th>" + 
								"<th id=\"b3\">O/W</th>" + 
								"<th id=\"b3\" width=60>N/S</th>" + 
								"<th id=\"b2\" width=60>O/W</th>" + 
								"<th id=\"b1\" width=55>Home</th>" + 
								"<th id=\"b3\" width=55>Visiting</th>" + 
								"<th id=\"b3\" width=60>N/S</th>" + 
								"<th id=\"b2\" width=60>O/W</Th>" + 
								"<th id=\"b1\">N/S</th>" + 
								"<th id=\"b3\">O/W</th></tr>" + lf);
					} else {
						dateiout.write("<tr bgcolor=lightGrey>" + 
								"<th id=\"b3\" width=60>N/S</th>" + 
								"<th id=\"b2\" width=60>O/W</th>" + 
								"<th id=\"b1\" width=55>Home</th>" + 
								"<th id=\"b3\" width=55>Visiting</th>" + 
								"<th id=\"b3\" width=60>N/S</th>" + 
								"<th id=\"b2\" width=60>O/W</Th></tr>" + lf);
					}
				}

				int farbe1o = 0;
				int farbe2o = 1;
				int farbe1c = 1;
				int farbe2c = 0;
				boolean first = true;
				boolean split = false;
				// The first printed row gets CSS class "o" and every later row "dot". first turns
				// false only after a row has actually been written.
				String helpstr = "o";
				// Overtime boards lie beyond anzbdjekampf * segment. For example, 3 segments of 12
				// boards add every index from 36 on. They are added after the column scan, so they
				// do not influence which columns appear.
				if (parent.turnier.art.equals("Pokal") && segment==teamdurchgang.anzsegmente) {
				    // alle Boards ab dem Ende des letzten Segments mit aufnehmen
				    for (int lastbdhelp = teamdurchgang.anzbdjekampf*segment; lastbdhelp < paardurchgang.boards.size(); lastbdhelp++) {
				        kampfboards.add(new Integer(lastbdhelp));
				    }
				}
				for (int i = 0; i < paardurchgang.boards.size(); i++) {
					if (kampfboards.contains(new Integer(i)) == true) {
						Vector board = (Vector) paardurchgang.boards.elementAt(i);
						Boardzettelanschrift boardan = (Boardzettelanschrift) ((Vector) board.elementAt(0)).elementAt(0);
						// schreibe Zeile
						Boardzettelanschrift4 an;
						Boardzettelanschrift4 an2;
						anzpos1 = 0;
						anzpos2 = 0;
						for (int ii = 1; ii < board.size(); ii++) {
							an = (Boardzettelanschrift4) board.elementAt(ii);
							// anzpos1 is the board's result row for the Open room and anzpos2 for
							// the Closed room. Either seating direction is accepted, because pairs
							// may have swapped axes. Position 0 is the board header, so 0 means
							// "not found".
							if ((an.nord == paarnrhome[0] && an.ost == paarnrgast[1])
									|| (an.ost == paarnrhome[0] && an.nord == paarnrgast[1])) {
								anzpos1 = ii;
							}
							if ((an.nord == paarnrgast[0] && an.ost == paarnrhome[1])
									|| (an.ost == paarnrgast[0] && an.nord == paarnrhome[1])) {
								anzpos2 = ii;
							}
						}
						// A board is printed only when both rooms have a result row. Otherwise it
						// is left out entirely, including its IMPs.
						if (anzpos1 > 0 && anzpos2 > 0) {
							if (!first) {
								helpstr = "dot";
                            }
							an = (Boardzettelanschrift4) board.elementAt(anzpos1);
							an2 = (Boardzettelanschrift4) board.elementAt(anzpos2);
							// One of the two branches always matches, because anzpos1 was chosen
							// by one of exactly these seatings. farbe1o picks the colour of the
							// N/S score cell: 0 when home sat N as planned, 1 when the axes were
							// swapped.
							if (an.nord == paarnrhome[0]) {
								farbe1o = 0;
								farbe2o = 1;
							} else {
								if (an.ost == paarnrhome[0]) {
									farbe1o = 1;
									farbe2o = 0;
								}
							}
							if (an2.nord == paarnrgast[0]) {
								farbe1c = 0;
								farbe2c = 1;
							} else {
								if (an2.ost == paarnrgast[0]) {
									farbe1c = 1;
									farbe2c = 0;
								}
							}
							if (boardan.erg1 > 0 && setlinks) {
								if (bdeinzel) {
									// Both indices 0 means both rooms were seated as planned. Both
									// 1 means swapped at both tables (one star, bemerk bit 1). A
									// mix means one table was swapped (two stars, bemerk bit 2).
									// The footnotes below are printed from these bits.
									if (farbe1o == 0 && farbe1c == 0) {
										dateiout.write("<tr align=right><td class="+helpstr+" id=\"b3\"><a href=\""+linkstr + "_bd_"
												+ (i + 1) + ".html\">" + boardan.nord
												+ "&nbsp;</a></td>");
									} else {
										if (farbe1o == 1 && farbe1c == 1) {
											dateiout.write("<tr align=right><td class="+helpstr+" id=\"b3\"><a href=\""+linkstr+"_bd_"+(i+1)+".html\">"+boardan.nord+"&nbsp;*</a></td>");
											bemerk = bemerk | 1;
										} else {
											dateiout.write("<tr align=right><td class="+helpstr+" id=\"b3\"><a href=\""
													+ linkstr + "_bd_" + (i + 1)
													+ ".html\">" + boardan.nord
													+ "&nbsp;**</a></td>");
											bemerk = bemerk | 2;
										}
									}
								} else {
									if (farbe1o == 0 && farbe1c == 0) {
										dateiout.write("<tr align=right><td class="+helpstr+" id=\"b3\"><a href=\""
												+ linkstr + ".html#bd" + (i + 1) + "\">"
												+ boardan.nord
												+ "&nbsp;</a></td>");
									} else {
										if (farbe1o == 1 && farbe1c == 1) {
											dateiout.write("<tr align=right><td class="+helpstr+" id=\"b3\"><a href=\"" + linkstr + ".html#bd"
													+ (i+1) + "\">" + boardan.nord
													+ "&nbsp;*</a></td>");
											bemerk = bemerk | 1;
										} else {
											dateiout.write("<tr align=right><td class="+helpstr+" id=\"b3\"><a href=\"" + linkstr + ".html#bd"
													+ (i + 1) + "\">"
													+ boardan.nord
													+ "&nbsp;**</a></td>");
											bemerk = bemerk | 2;
										}
									}
								}
							} else {
								if (farbe1o == 0 && farbe1c == 0) {
									dateiout.write("<tr align=right><td class="+helpstr+" id=\"b3\">" + boardan.nord
											+ "&nbsp;</td>");
								} else {
									if (farbe1o == 1 && farbe1c == 1) {
										dateiout.write("<tr align=right><td class="+helpstr+" id=\"b3\">"
												+ boardan.nord + "&nbsp;*</td>");
										bemerk = bemerk | 1;
									} else {
										dateiout.write("<tr align=right><td class="+helpstr+" id=\"b3\">"
												+ boardan.nord + "&nbsp;**</td>");
										bemerk = bemerk | 2;
									}
								}
							}

							// Butler
							if (butlerflag) {
								// The Datums-Score comes from the board header entry at
								// an.scoregruppe. It is shown as "a/b" when its two values differ.
								// A blank cell keeps the column count when there is none.
								if ((((Vector) board.elementAt(0)).size() > 1)
										&& (((Vector) board.elementAt(0))
												.elementAt(an.scoregruppe)
												.getClass().getName()
												.equals("[Ljava.lang.Object;"))) {
									Object[] dst = (Object[]) ((Vector) board.elementAt(0))
											.elementAt(an.scoregruppe);
									dateiout.write("<td class="+helpstr+" id=\"b3\">"
											+ ((Integer) dst[0]).intValue()
											+ "");
									if (((Integer) dst[0]).intValue() != ((Integer) dst[1]).intValue()) {
										dateiout.write("/" + ((Integer) dst[1]).intValue()
														+ "");
                                    }
									// impsnord and impsost are in tenths: 30 prints "3" and 35
									// goes through f as 3.5.
									if (an.impsnord % 10 == 0) {
										dateiout.write("&nbsp;</td><td class="+helpstr+" bgcolor=\""
												+ farbe[farbe1o] + "\" id=\"b1\">" + an.impsnord / 10
												+ "&nbsp;</td>" + "<td class="+helpstr+" bgcolor=\""
												+ farbe[farbe2o] + "\" id=\"b3\">"
												+ an.impsost / 10 + "&nbsp;</td>");
									} else {
										dateiout.write("&nbsp;</td><td class="+helpstr+" bgcolor=\""
												+ farbe[farbe1o] + "\" id=\"b1\">"
												+ f.format(an.impsnord / 10.0f)
												+ "&nbsp;</td>"
												+ "<td class="+helpstr+" bgcolor=\""
												+ farbe[farbe2o] + "\" id=\"b3\">"
												+ f.format(an.impsost / 10.0f) + "&nbsp;</td>");
									}
								} else {
									dateiout.write("<td class="+helpstr+" id=\"b3\">&nbsp;</td><td class="+helpstr+" bgcolor=\""
											+ farbe[farbe1o] + "\" id=\"b1\">&nbsp;</td>"
											+ "<td class="+helpstr+" bgcolor=\"" + farbe[farbe2o]
											+ "\" id=\"b3\">&nbsp;</td>");
								}
							}

							if (savekontrakt) {
								str = "&nbsp;";
								if (an.kontrakt.length() > 0 && !an.gewichtet) {
									// Escaping must come before the suit replacement, or the
									// inserted font tags would be escaped too.
									str = htmlText(an.kontrakt);
                                    str = str.replaceAll("\u2663","<font color=\"#494949\">&#9827;</font>");
                                    str = str.replaceAll("\u2660","&#9824;");
                                    str = str.replaceAll("\u2665","<font color=\"red\">&#9829;</font>");
                                    str = str.replaceAll("\u2666","<font color=\"red\">&#9830;</font>");
								}
								// A contract is split at its first ':' into two cells. For
								// example, "S:3NT" gives "S:" and "3NT". A colon at position 0, or
								// none, leaves the whole text in the second cell.
								int helpint = str.indexOf(":");
								String kon11 = "&nbsp;";
								String kon12 = str;
								if (helpint > 0) {
									kon11 = str.substring(0, helpint + 1);
									kon12 = str.substring(helpint + 1);
								}
								dateiout.write("<td class="+helpstr+" id=\"b1\">" + kon11
										+ "</td>" + "<td class="+helpstr+" id=\"b0\" align=left>" + kon12
										+ "</td>");
							}
							if (saveausspiel) {
								str = "&nbsp;";
								// A lead is shown only for ordinary results. Weighted, split and
								// percentage rows get a blank cell.
								if (an.ausspiel.length() > 0 && !an.gewichtet && an.splitflag == 0
										&& an.prozentflagnord == 0 && an.prozentflagost == 0) {
									str = htmlText(an.ausspiel);
	                                str = str.replaceAll("\u2663","<font color=\"#494949\">&#9827;</font> ");
	                                str = str.replaceAll("\u2660","&#9824; ");
	                                str = str.replaceAll("\u2665","<font color=\"red\">&#9829;</font> ");
	                                str = str.replaceAll("\u2666","<font color=\"red\">&#9830;</font> ");
								}
								dateiout.write("<td class="+helpstr+" id=\"b1\" align=left>" + str + "</td>");
							}
							if (an.gewichtet) {
								gezaehler++;
								dateiout.write("<td class="+helpstr+" bgcolor=\"#ffffff\" id=\"b3\" colspan=2 "
										+ "align=center");
								if (tooltipsgewicht) {
									boolean skon = false;
									for (int anzge = 0; anzge < an.erg0.size(); anzge++) {
										Object[] obgewicht = (Object[]) an.erg0.elementAt(anzge);
										if (obgewicht.length > 5) {
											if (((String) obgewicht[5]).length() > 0)
												skon = true;
                                        }
									}
									dateiout.write(" onmouseover=\"Tip('");
									if (skon) {
										if (an.anzgewichtet == 1) {
											// The Java source writes \\' so the file gets \',
											// which keeps the apostrophes inside the single-quoted
											// Tip argument.
											dateiout.write("<table cellspacing=\\'0\\'><tr bgcolor=silver>" + "<th rowspan=2 id=b3 class=o>&nbsp;Anteil&nbsp;</th>"
															+ "<th rowspan=2 id=b1 class=o>Kontrakt</th>"
															+ "<th colspan=2 id=b3 class=o>Score</th>"
															+ "</tr><tr bgcolor=silver>"
															+ "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
															+ "<th with=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");
										} else {
											dateiout.write("<table cellspacing=\\'0\\'><tr bgcolor=silver>"
															+ "<th rowspan=2 id=b3 class=o>&nbsp;Anteil N/S&nbsp;</th>"
															+ "<th rowspan=2 id=b1 class=o>Kontrakt</th>"
															+ "<th colspan=2 id=b3 class=o>Score</th>"
															+ "<th rowspan=2 id=b3 class=o>&nbsp;Anteil O/W&nbsp;</th>"
															+ "</tr><tr bgcolor=silver>"
															+ "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
															+ "<th width=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");
										}
									} else {
										if (an.anzgewichtet == 1) {
											dateiout.write("<table cellspacing=0><tr bgcolor=silver>"
															+ "<th rowspan=2 id=b3 class=o width=80>&nbsp;Anteil&nbsp;</th>"
															+ "<th colspan=2 id=b3 class=o>Score</th>"
															+ "</tr><tr bgcolor=silver>"
															+ "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
															+ "<th width=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");
										} else {
											dateiout.write("<table cellspacing=0><tr bgcolor=silver>"
															+ "<th rowspan=2 id=b3 class=o>&nbsp;Anteil N/S&nbsp;</th>"
															+ "<th colspan=2 id=b3 class=o>Score</th>"
															+ "<th rowspan=2 id=b3 class=o>&nbsp;Anteil O/W&nbsp;</th>"
															+ "</tr><tr bgcolor=silver>"
															+ "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
															+ "<th width=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");
										}
									}
									String strh = "";
									for (int anzge = 0; anzge < an.erg0.size(); anzge++) {
										strh = "class=dot";
										if (anzge == 0) {
											strh = "class=o";
                                        }
										// The last row gets "udoto" even when it is also the
										// first, so a single entry is closed at the bottom.
										if (anzge == an.erg0.size() - 1) {
											strh = "class=udoto";
                                        }
										Object[] obgewicht = (Object[]) an.erg0.elementAt(anzge);
										// Each erg0 entry holds the N/S share at 0, the signed
										// score at 1, the O/W share at 2 and, when longer than 5,
										// a contract at 5.
										int ergh = ((Integer) obgewicht[1]).intValue();
										dateiout
												.write("<tr><td align=right id=b3 "
														+ strh
														+ ">&nbsp;"
														+ obgewicht[0]
														+ " % &nbsp; &nbsp;</td>");
										if (skon) {
											if (obgewicht.length > 5) {
												// Backslashes become "&#92;" so that contract text
												// never puts an escape character into the
												// single-quoted JavaScript argument of Tip.
												str = htmlText((String) obgewicht[5]).replace("\\", "&#92;");
                                                str = str.replaceAll("\u2663","<font color=#494949>&#9827;</font>");
                                                str = str.replaceAll("\u2660","&#9824;");
                                                str = str.replaceAll("\u2665","<font color=red>&#9829;</font>");
                                                str = str.replaceAll("\u2666","<font color=red>&#9830;</font>");
                                                // The last step turns every '&' into "&amp;" because
                                                // the browser decodes the onmouseover attribute once
                                                // before Tip receives the string. After that
                                                // decoding the suit entities and the quote entities
                                                // from htmlText are still entities. So no raw
                                                // apostrophe or double quote can end the JavaScript
                                                // string or the attribute, and the symbols render
                                                // inside the tooltip.
                                                str = str.replace("&", "&amp;");
												dateiout.write("<td id=b1 " + strh + ">" + str + "</td>");
											} else {
												dateiout.write("<td id=b1 " + strh + ">&nbsp;</td>");
                                            }
										}
										if (ergh > 0) {
											dateiout
													.write("<td bgcolor="
															+ farbe[farbe1o]
															+ " align=right id=b4 "
															+ strh
															+ ">&nbsp;"
															+ ergh
															+ "&nbsp;</td><td bgcolor="
															+ farbe[farbe2o]
															+ " align=right id=b2 "
															+ strh
															+ ">&nbsp;</td>");
										} else {
											dateiout
													.write("<td bgcolor="
															+ farbe[farbe1o]
															+ " align=right id=b4 "
															+ strh
															+ ">&nbsp;</td><td bgcolor="
															+ farbe[farbe2o]
															+ " align=right id=b2 "
															+ strh
															+ ">&nbsp;"
															+ (ergh * (-1))
															+ "&nbsp;</td>");
										}
										// The O/W share column appears only for results weighted
										// by two shares, matching the header chosen above.
										if (an.anzgewichtet > 1) {
											dateiout
													.write("<td align=right id=b3 "
															+ strh
															+ ">&nbsp;"
															+ obgewicht[2]
															+ " % &nbsp; &nbsp;</td>");
                                        }
										dateiout.write("</tr>");
									}
									dateiout.write("</table>");
									// gezaehler counts weighted rows across both tables and all
									// boards, and 64 + gezaehler turns it into a letter: the first
									// weighted row is 'A' and the third is 'C'. The tooltip title
									// and the cell text must use the same value, so gezaehler is
									// raised only once per row, before either is written.
									dateiout.write("',TITLE,'Zusammensetzung gewichteter Score "
											+ ((char) (64 + gezaehler)) + "')\"");
									dateiout.write(" onmouseout=\"UnTip();\"");
								} else {
									gewichteaus.add(an);
								}
								// Without tooltips the row has been added to gewichteaus, and the
								// letter shown here is repeated in the list below the table.
								dateiout.write(">gewichteter Score "
										+ ((char) (64 + gezaehler)) + "</td>");
							} else {
								dateiout.write("<td class="+helpstr+" bgcolor=\"" + farbe[farbe1o] + "\" id=\"b4\">");
								// Scores are printed only when eingabeflag has bits 1 and 2 set.
								// Other rows get two blank cells so the row keeps its width.
								if ((an.eingabeflag & (1 + 2)) == (1 + 2)) {
									// With a percentage flag, that side shows "x %" and is blank
									// when negative. The other side shows its value with an
									// explicit '+' when positive.
									if (an.prozentflagnord == 1 || an.prozentflagost == 1) {
										if (an.prozentflagnord == 1) {
											if (an.erg1 >= 0) {
												dateiout.write(an.erg1 + " %&nbsp;</td>");
                                            } else {
												dateiout.write("&nbsp;</td>");
                                            }
										} else {
											if (an.erg1 > 0) {
												dateiout.write("+" + an.erg1 + "&nbsp;</td>");
                                            } else {
												dateiout.write(an.erg1 + "&nbsp;</td>");
                                            }
										}
										dateiout.write("<td class="+helpstr+" bgcolor=\"" + farbe[farbe2o]
												+ "\" id=\"b2\">");
										if (an.prozentflagost == 1) {
											if (an.erg2 >= 0) {
												dateiout.write(an.erg2 + " %&nbsp;</td>");
                                            } else {
												dateiout.write("&nbsp;</td>");
                                            }
										} else {
											if (an.erg2 > 0) {
												dateiout.write("+" + an.erg2 + "&nbsp;</td>");
											} else {
												dateiout.write(an.erg2 + "&nbsp;</td>");
                                            }
										}
									} else {
										// A split row has separate results for both sides, each
										// signed, such as "+420" and "-50".
										if (an.splitflag == 1) {
											if (an.erg1 >= 0) {
												dateiout.write("+");
                                            }
											dateiout.write(an.erg1 + "&nbsp;</td>");
											dateiout.write("<td class="+helpstr+" bgcolor=\"" + farbe[farbe2o]
													+ "\" id=\"b2\">");
											if (an.erg2 >= 0) {
												dateiout.write("+");
                                            }
											dateiout.write(an.erg2 + "&nbsp;</td>");
										} else {
											if (an.erg1 >= 0) {
												dateiout.write(an.erg1 + "&nbsp;</td>");
                                            } else {
												dateiout.write("&nbsp;</td>");
                                            }
											dateiout.write("<td class="+helpstr+" bgcolor=\"" + farbe[farbe2o]
									                  + "\" id=\"b2\">");
											if (an.erg1 < -10) {
												dateiout.write((an.erg1 * (-1)) + "&nbsp;</td>");
	                                        } else {
	                                            dateiout.write("&nbsp;</td>");
	                                        }
										}
									}
								} else {
									dateiout.write("&nbsp;</td>" + "<td class="+helpstr+" bgcolor=\""
											+ farbe[farbe2o] + "\" id=\"b2\">&nbsp;</td>");
								}
							}
							dateiout.write("<td class="+helpstr+" id=\"b1\"bgcolor=\""
									+ farbe[0] + "\">");
							// Knockout matches store one signed value per board in tenths. For
							// example, 35 shows "3.5" under home and -35 shows "3.5" under gast.
							// Zero shows "---" in both cells.
							if (k.iskokampf) {
								double differenz = ((Double) k.impsjeboardko.elementAt(i)).intValue();
								if (differenz > 0) {
									summehome += differenz;
									summehome2 += differenz;
									dateiout.write(dezf.format((float) differenz / 10.0f) + "&nbsp;</td>"
											+ "<td class="+helpstr+" id=\"b3\"bgcolor=\"" + farbe[1] + "\">"
											+ "&nbsp;</td>");
								} else {
									if (differenz < 0) {
										summegast += differenz * (-1);
										summegast2 += differenz * (-1);
										dateiout.write("&nbsp;</td>"
												+ "<td class="+helpstr+" id=\"b3\"bgcolor=\"" + farbe[1] + "\">"
												+ dezf.format((float) (differenz * (-1)) / 10.0f) + "&nbsp;</td>");
									} else {
										dateiout.write("---&nbsp;</td>"
												+ "<td class="+helpstr+" id=\"b3\"bgcolor=\"" + farbe[1] + "\">"
												+ "---&nbsp;</td>");
									}
								}
							} else {
								double differenz = ((Double) k.impsjeboardhome
										.elementAt(i)).doubleValue();
								double differenz2 = ((Double) k.impsjeboardgast.elementAt(i)).doubleValue();
								// Equal home and gast values describe one shared result. With
								// scoreart above 2 a positive value is shown in both cells and
								// counted for both teams, and zero prints "0" instead of "---".
								if (differenz == differenz2) {
									if (differenz > 0) {
										summehome += differenz;
										if (klasse.scoreart < 3) {
											summehome2 += differenz2;
										} else {
											summegast += differenz2;
                                        }
										if (klasse.scoreart > 2) {
											dateiout.write(dezf.format((float) differenz / 10.0f)
															+ "&nbsp;</td>"
															+ "<td class="+helpstr+" id=\"b3\"bgcolor=\""
															+ farbe[1] + "\">"
															+ dezf.format((float) differenz / 10.0f)
															+ "&nbsp;</td>");
										} else {
											dateiout.write(dezf.format((float) differenz / 10.0f)
																	+ "&nbsp;</td>"
																	+ "<td class="+helpstr+" id=\"b3\"bgcolor=\""
																	+ farbe[1] + "\">"
																	+ "&nbsp;</td>");
                                        }
									} else {
										if (differenz < 0) {
											summegast += differenz * (-1);
											summegast2 += differenz2 * (-1);
											dateiout.write("&nbsp;</td>" + "<td class="+helpstr+" id=\"b3\""
													+ "bgcolor=\"" + farbe[1] + "\">"
													+ dezf.format((float) (differenz * (-1)) / 10.0f)
													+ "&nbsp;</td>");
										} else {
											if (klasse.scoreart > 2) {
												dateiout.write("0&nbsp;</td>"
																		+ "<td class="+helpstr+" id=\"b3\"bgcolor=\""
																		+ farbe[1] + "\">"
																		+ "0&nbsp;</td>");
											} else {
												dateiout
														.write("---&nbsp;</td>"
																+ "<td class="+helpstr+" id=\"b3\"bgcolor=\""
																+ farbe[1] + "\">"
																+ "---&nbsp;</td>");
                                            }
										}
									}
								} else {
									// Different values mean each team has its own figure. With
									// scoreart below 3 this sets split, which stays set for the
									// rest of the page and adds a second sum row per team.
									if (klasse.scoreart < 3) {
										split = true;
                                    }
									if (split) {
										if (differenz > 0) {
											summehome += differenz;
										} else {
											summegast += differenz * (-1);
                                        }
										if (differenz2 > 0) {
											summehome2 += differenz2;
										} else {
											summegast2 += differenz2 * (-1);
                                        }
									} else {
										if (differenz > 0) {
											summehome += differenz;
                                        }
										if (differenz2 > 0) {
											summegast += differenz2;
                                        }
									}
									if (klasse.scoreart > 2) {
										dateiout.write(dezf.format((float) differenz / 10.0f)
																+ "&nbsp;</td>"
																+ "<td class="+helpstr+" id=\"b3\"bgcolor=\""
																+ farbe[1] + "\">"
																+ dezf.format((float) differenz2 / 10.0f)
																+ "&nbsp;</td>");
									} else {
										// For scoreart below 3 the gast value is shown with its
										// sign flipped, so a gast gain appears positive in the
										// gast cell.
										dateiout.write(dezf.format((float) differenz / 10.0f)
														+ "&nbsp;</td>"
														+ "<td class="+helpstr+" id=\"b3\"bgcolor=\""
														+ farbe[1]
														+ "\">"
														+ dezf.format((float) (differenz2 * (-1)) / 10.0f)
														+ "&nbsp;</td>");
                                    }
								}
							}
							if (savekontrakt) {
								str = "&nbsp;";
								if (an2.kontrakt.length() > 0 && !an2.gewichtet) {
									str = htmlText(an2.kontrakt);
                                    str = str.replaceAll("\u2663","<font color=\"#494949\">&#9827;</font>");
                                    str = str.replaceAll("\u2660","&#9824;");
                                    str = str.replaceAll("\u2665","<font color=\"red\">&#9829;</font>");
                                    str = str.replaceAll("\u2666","<font color=\"red\">&#9830;</font>");
								}
								int helpint = str.indexOf(":");
								String kon11 = "&nbsp;";
								String kon12 = str;
								if (helpint > 0) {
									kon11 = str.substring(0, helpint + 1);
									kon12 = str.substring(helpint + 1);
								}
								dateiout.write("<td class="+helpstr+" id=\"b1\">" + kon11 + "</td>"
										+ "<td class="+helpstr+" id=\"b0\"  align=left>" + kon12
										+ "</td>");
							}
							if (saveausspiel) {
								str = "&nbsp;";
								if (an2.ausspiel.length() > 0 && !an2.gewichtet && an2.splitflag == 0
										&& an2.prozentflagnord == 0 && an2.prozentflagost == 0) {
									str = htmlText(an2.ausspiel);
	                                str = str.replaceAll("\u2663","<font color=\"#494949\">&#9827;</font> ");
	                                str = str.replaceAll("\u2660","&#9824; ");
	                                str = str.replaceAll("\u2665","<font color=\"red\">&#9829;</font> ");
	                                str = str.replaceAll("\u2666","<font color=\"red\">&#9830;</font> ");
								}
								dateiout.write("<td class="+helpstr+" id=\"b1\" align=left>" + str + "</td>");
							}
							if (an2.gewichtet) {
								gezaehler++;
								dateiout.write("<td class="+helpstr+" bgcolor=\"#ffffff\" id=\"b3\" colspan=2 "
										+ "align=center");
								if (tooltipsgewicht) {
									boolean skon = false;
									for (int anzge = 0; anzge < an2.erg0.size(); anzge++) {
										Object[] obgewicht = (Object[]) an2.erg0.elementAt(anzge);
										if (obgewicht.length > 5) {
											if (((String) obgewicht[5]).length() > 0)
												skon = true;
                                        }
									}
									dateiout.write(" onmouseover=\"Tip('");
									if (skon) {
										if (an2.anzgewichtet == 1) {
											dateiout
													.write("<table cellspacing=\\'0\\'><tr bgcolor=silver>"
															+ "<th rowspan=2 id=b3 class=o>&nbsp;Anteil&nbsp;</th>"
															+ "<th rowspan=2 id=b1 class=o>Kontrakt</th>"
															+ "<th colspan=2 id=b3 class=o>Score</th>"
															+ "</tr><tr bgcolor=silver>"
															+ "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
															+ "<th with=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");
										} else {
											dateiout
													.write("<table cellspacing=\\'0\\'><tr bgcolor=silver>"
															+ "<th rowspan=2 id=b3 class=o>&nbsp;Anteil N/S&nbsp;</th>"
															+ "<th rowspan=2 id=b1 class=o>Kontrakt</th>"
															+ "<th colspan=2 id=b3 class=o>Score</th>"
															+ "<th rowspan=2 id=b3 class=o>&nbsp;Anteil O/W&nbsp;</th>"
															+ "</tr><tr bgcolor=silver>"
															+ "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
															+ "<th width=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");
										}
									} else {
										if (an2.anzgewichtet == 1) {
											dateiout
													.write("<table cellspacing=0><tr bgcolor=silver>"
															+ "<th rowspan=2 id=b3 class=o width=80>&nbsp;Anteil&nbsp;</th>"
															+ "<th colspan=2 id=b3 class=o>Score</th>"
															+ "</tr><tr bgcolor=silver>"
															+ "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
															+ "<th width=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");
										} else {
											dateiout
													.write("<table cellspacing=0><tr bgcolor=silver>"
															+ "<th rowspan=2 id=b3 class=o>&nbsp;Anteil N/S&nbsp;</th>"
															+ "<th colspan=2 id=b3 class=o>Score</th>"
															+ "<th rowspan=2 id=b3 class=o>&nbsp;Anteil O/W&nbsp;</th>"
															+ "</tr><tr bgcolor=silver>"
															+ "<th width=60 id=b3>&nbsp;N/S&nbsp;</th>"
															+ "<th width=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");
										}
									}
									String strh = "";
									for (int anzge = 0; anzge < an2.erg0.size(); anzge++) {
										strh = "class=dot";
										if (anzge == 0) {
											strh = "class=o";
                                        }
										if (anzge == an2.erg0.size() - 1) {
											strh = "class=udoto";
                                        }
										Object[] obgewicht = (Object[]) an2.erg0.elementAt(anzge);
										int ergh = ((Integer) obgewicht[1]).intValue();
										dateiout
												.write("<tr><td align=right id=b3 "
														+ strh
														+ ">&nbsp;"
														+ obgewicht[0]
														+ " % &nbsp; &nbsp;</td>");
										if (skon) {
											if (obgewicht.length > 5) {
												str = htmlText((String) obgewicht[5]).replace("\\", "&#92;");
                                                str = str.replaceAll("\u2663","<font color=#494949>&#9827;</font>");
                                                str = str.replaceAll("\u2660","&#9824;");
                                                str = str.replaceAll("\u2665","<font color=red>&#9829;</font>");
                                                str = str.replaceAll("\u2666","<font color=red>&#9830;</font>");
                                                // Same double escaping as for the Open table:
                                                // entities must survive one attribute decoding
                                                // before Tip builds the tooltip.
                                                str = str.replace("&", "&amp;");
												dateiout.write("<td id=b1 " + strh + ">" + str + "</td>");
											} else {
												dateiout.write("<td id=b1 " + strh + ">&nbsp;</td>");
                                            }
										}
										if (ergh > 0) {
											dateiout
													.write("<td bgcolor="
															+ farbe[farbe2c]
															+ " align=right id=b4 "
															+ strh
															+ ">&nbsp;"
															+ ergh
															+ "&nbsp;</td>"
															+ "<td bgcolor="
															+ farbe[farbe1c]
															+ " align=right id=b2 "
															+ strh
															+ ">&nbsp;</td>");
										} else {
											dateiout
													.write("<td bgcolor="
															+ farbe[farbe2c]
															+ " align=right id=b4 "
															+ strh
															+ ">&nbsp;</td>"
															+ "<td bgcolor="
															+ farbe[farbe1c]
															+ " align=right id=b2 "
															+ strh
															+ ">&nbsp;"
															+ (ergh * (-1))
															+ "&nbsp;</td>");
										}
										if (an2.anzgewichtet > 1) {
											dateiout
													.write("<td align=right id=b3 "
															+ strh
															+ ">&nbsp;"
															+ obgewicht[2]
															+ " % &nbsp; &nbsp;</td>");
                                        }
										dateiout.write("</tr>");
									}
									dateiout.write("</table>");
									dateiout.write("',TITLE,'Zusammensetzung gewichteter Score "
													+ ((char) (64 + gezaehler)) + "')\"");
									dateiout.write(" onmouseout=\"UnTip();\"");
								} else {
									gewichteaus.add(an2);
								}
								dateiout.write(">gewichteter Score "
										+ ((char) (64 + gezaehler)) + "</td>");
							} else {
								dateiout.write("<td class="+helpstr+" bgcolor=\"" + farbe[farbe2c]
										+ "\" id=\"b4\">");
								if ((an2.eingabeflag & (1 + 2)) == (1 + 2)) {
									if (an2.prozentflagnord == 1 || an2.prozentflagost == 1) {
										if (an2.prozentflagnord == 1) {
											if (an2.erg1 >= 0) {
												dateiout.write(an2.erg1 + " %&nbsp;</td>");
                                            } else {
												dateiout.write("&nbsp;</td>");
                                            }
										} else {
											if (an2.erg1 > 0) {
												dateiout.write("+" + an2.erg1 + "&nbsp;</td>");
											} else {
												dateiout.write(an2.erg1 + "&nbsp;</td>");
                                            }
										}
										dateiout.write("<td class="+helpstr+" bgcolor=\"" + farbe[farbe1c]
												+ "\" id=\"b2\">");
										if (an2.prozentflagost == 1) {
											if (an2.erg2 >= 0) {
												dateiout.write(an2.erg2 + " %&nbsp;</td>");
                                            } else {
												dateiout.write("&nbsp;</td>");
                                            }
										} else {
											if (an2.erg2 > 0) {
												dateiout.write("+" + an2.erg2 + "&nbsp;</td>");
											} else {
												dateiout.write(an2.erg2 + "&nbsp;</td>");
                                            }
										}
									} else {
										if (an2.splitflag == 1) {
											if (an2.erg1 >= 0) {
												dateiout.write("+");
                                            }
											dateiout.write(an2.erg1 + "&nbsp;</td>");
											dateiout.write("<td class="+helpstr+" bgcolor=\"" + farbe[farbe1c]
													+ "\" id=\"b2\">");
											if (an2.erg2 >= 0) {
												dateiout.write("+");
                                            }
											dateiout.write(an2.erg2 + "&nbsp;</td>");
										} else {
											// erg1 is one signed result: 420 fills the N/S cell
											// and -420 shows 420 in the O/W cell.
											if (an2.erg1 >= 0) {
												dateiout.write(an2.erg1 + "&nbsp;</td>");
                                            } else {
												dateiout.write("&nbsp;</td>");
                                            }
											dateiout.write("<td class="+helpstr+" bgcolor=\""
													+ farbe[farbe1c] + "\" id=\"b2\">");
											if (an2.erg1 < 0) {
												dateiout.write((an2.erg1 * (-1)) + "&nbsp;</td>");
                                            } else {
												dateiout.write("&nbsp;</td>");
                                            }
										}
									}
								} else {
									dateiout.write("&nbsp;</td>" + "<td class="+helpstr+" bgcolor=\""
											+ farbe[farbe1c] + "\" id=\"b2\">&nbsp;</td>");
								}
							}
							if (butlerflag) {
								if (an2.impsnord % 10 == 0) {
									dateiout.write("</td><td class="+helpstr+" bgcolor=\"" + farbe[farbe2c]
													+ "\" id=\"b1\">" + an2.impsnord / 10
													+ "&nbsp;</td>" + "<td class="+helpstr+" bgcolor=\""
													+ farbe[farbe1c] + "\" id=\"b3\">"
													+ an2.impsost / 10 + "&nbsp;</td>");
								} else {
									dateiout.write("</td><td class="+helpstr+" bgcolor=\"" + farbe[farbe2c]
											+ "\" id=\"b1\">" + f.format(an2.impsnord / 10.0f)
											+ "&nbsp;</td>" + "<td class="+helpstr+" bgcolor=\""
											+ farbe[farbe1c] + "\" id=\"b3\">"
											+ f.format(an2.impsost / 10.0f) + "&nbsp;</td>");
								}
							}
							dateiout.write("</tr>" + lf);
							first = false;
						}
					}
				}
				int restsp = 2;

				int bonus = 0;
				// Bonus-IMPs
				if ((segment == 1 || teamdurchgang.anzsegmente == 1)
						&& ((k.strafimpshome + k.strafimpshomes - k.strafimpsgast - k.strafimpsgasts != 0)
						&& (klasse.scoreart <= 2))) {
					// bonus is the home strafimps fields minus the gast ones. A positive bonus is
					// credited to gast: 30 shows "3" in the gast cell. A negative bonus is
					// credited to home.
					bonus = k.strafimpshome + k.strafimpshomes - k.strafimpsgast - k.strafimpsgasts;
					anzsp = 1;
					if (butlerflag) {
						anzsp = anzsp + 3;
						restsp = restsp + 2;
					}
					if (savekontrakt) {
						anzsp = anzsp + 2;
						restsp = restsp + 2;
						if (saveausspiel) {
							anzsp = anzsp + 1;
							restsp = restsp + 1;
						}
					}
					dateiout.write("<tr align=right><td colspan=" + anzsp + " id=b2 class=o bgcolor=\"#e5ffe5\"" + 
							" style=\"background-image:url(images/back2.JPG)\">&nbsp;</th>" + 
							"<td colspan=2" + 
							" style=\"border-style:solid; border-width:1px 1px 1px 1px; border-color:black;" + 
							" padding-right:3px;\">\"Bonus-IMPs\":&nbsp;</td>" + 
							"<td style=\"border-style:solid; border-width:1px 0px 1px 1px; border-color:black;" + 
							" padding-right:10px;\" bgcolor=\"ffffcc\">");
					if (bonus < 0) {
						dateiout.write(dezf.format((-bonus) / 10.0f));
                    } else {
                        dateiout.write("&nbsp;");
                    }
					dateiout.write("</td><td style=\"border-style:solid; border-width:1px 1px 1px 1px; border-color:black;" + 
							"  padding-right:10px;\" bgcolor=\"e9ffff\">");
					if (bonus > 0) {
						dateiout.write(dezf.format(bonus / 10.0f));
                    } else {
                        dateiout.write("&nbsp;");
                    }
					dateiout.write("</td><td class=o colspan=" + restsp +
							" id=b1 bgcolor=\"#e5ffe5\" style=\"background-image:url(images/back2.JPG)\">&nbsp;</td></tr>" + lf);
				}

				// Aggregat
				if (((segment == teamdurchgang.anzsegmente || teamdurchgang.anzsegmente==1)) && klasse.scoreart == 4) {
					// The aggregate row belongs to the last segment, or the only one, and only to
					// scoreart 4. The left filler is 2 narrower because this row carries two extra
					// IMP aggregate cells.
					anzsp = 1;
					restsp = 2;
					if (butlerflag) {
						anzsp = anzsp + 3;
						restsp = restsp + 2;
					}
					if (savekontrakt) {
						anzsp = anzsp + 2;
						restsp = restsp + 2;
						if (saveausspiel) {
							anzsp = anzsp + 1;
							restsp = restsp + 1;
						}
					}
					dateiout.write("<tr align=right><td colspan=" + (anzsp-2) + " id=b2 class=o bgcolor=\"#e5ffe5\"" + 
							" style=\"background-image:url(images/back2.JPG)\">&nbsp;</th>" + 
							"<td colspan=2" + 
							" style=\"border-style:solid; border-width:1px 1px 1px 1px; border-color:black;" + 
							" padding-right:3px;\">Aggregat:&nbsp;</td>" + 
							"<td style=\"border-style:solid; border-width:1px 0px 1px 1px; border-color:black;" + 
							" padding-right:10px;\" bgcolor=\"ffffcc\">");
					// A home aggregate of 0 or below that equals the gast aggregate prints blank.
					// The gast aggregate is printed with its sign flipped.
					if (k.aggregathome <=0 && k.aggregathome==k.aggregatgast) {
						dateiout.write("&nbsp;");
                    } else {
                        dateiout.write(k.aggregathome+"");
                    }
					dateiout.write("</td><td style=\"border-style:solid; border-width:1px 1px 1px 1px; border-color:black;" + 
							"  padding-right:10px;\" bgcolor=\"e9ffff\">");
					if (k.aggregatgast >=0 && k.aggregathome==k.aggregatgast) {
						dateiout.write("&nbsp;");
                    } else {
                        dateiout.write(-k.aggregatgast+"");
                    }
					dateiout.write("</td>");
					dateiout.write("<td style=\"border-style:solid; border-width:1px 0px 1px 1px; border-color:black;" + 
							" padding-right:10px;\" bgcolor=\"ffffcc\">");
					dateiout.write(k.impsaggregathome+"</td>");
					dateiout.write("<td style=\"border-style:solid; border-width:1px 0px 1px 1px; border-color:black;" + 
							" padding-right:10px;\" bgcolor=\"ffffcc\">");
					dateiout.write(k.impsaggregatgast+"</td>");
					dateiout.write("<td class=o colspan=" + restsp +
							" id=b1 bgcolor=\"#e5ffe5\" style=\"background-image:url(images/back2.JPG)\">&nbsp;</td></tr>" + lf);
				}

				if (segment > 0) {
					// Here anzsp counts the columns left of the sum label (board, Datums-Score,
					// Butler, contract, lead). restsp counts the Closed columns right of the two
					// IMP cells. With all options: 7 + 2 label + 2 IMPs + 7 = 18, the table width.
					anzsp = 1;
					restsp = 2;
					if (butlerflag) {
						anzsp = anzsp + 3;
						restsp = restsp + 2;
					}
					if (savekontrakt) {
						anzsp = anzsp + 2;
						restsp = restsp + 2;
						if (saveausspiel) {
							anzsp = anzsp + 1;
							restsp = restsp + 1;
						}
					}

					if (split) {
						if (bonus == 0) {
							// The split sum row uses a five-column label, so the left filler
							// shrinks by 3 to keep the row at full width.
							dateiout.write("<tr align=right><td colspan=" + (anzsp - 3) +
									" id=b2 class=o bgcolor=\"#e5ffe5\" style=\"background-image:url(images/back2.JPG)\">&nbsp;</th>");
						} else {
							dateiout.write("<tr align=right><td colspan=" + (anzsp - 3) +
									" id=b2  bgcolor=\"#e5ffe5\" style=\"background-image:url(images/back2.JPG)\">&nbsp;</th>");
						}
						if (segment > teamdurchgang.anzsegmente) {
							dateiout.write("<td colspan=5" +
									" style=\"border-style:solid; border-width:1px 1px 1px 1px; border-color:black;" +
									" padding-right:3px;\">Summe (Verlängerung) für " + teamnamehome + " &nbsp;</td>" +
									"<td style=\"border-style:solid; border-width:1px 0px 1px 1px; border-color:black;" +
									" padding-right:10px;\" bgcolor=\"ffffcc\">");
						} else {
							if (teamdurchgang.anzsegmente == 1) {
								dateiout.write("<td colspan=5" +
										" style=\"border-style:solid; border-width:1px 1px 1px 1px; border-color:black;" +
										" padding-right:3px;\">Summe für " + teamnamehome + " &nbsp;</td>" +
										"<td style=\"border-style:solid; border-width:1px 0px 1px 1px; border-color:black;"
										+ " padding-right:10px;\" bgcolor=\"ffffcc\">");
							} else if (teamdurchgang.anzsegmente == 2) {
								dateiout.write("<td colspan=5" +
										" style=\"border-style:solid; border-width:1px 1px 1px 1px; border-color:black;" +
										" padding-right:3px;\">Summe (Halbzeit " + segment + ") für " + teamnamehome + " &nbsp;</td>" +
										"<td style=\"border-style:solid; border-width:1px 0px 1px 1px; border-color:black;" +
										" padding-right:10px;\" bgcolor=\"ffffcc\">");
							} else {
								dateiout.write("<td colspan=5" +
										" style=\"border-style:solid; border-width:1px 1px 1px 1px; border-color:black;" +
										" padding-right:3px;\">Summe (Segment " + segment + ") für " + teamnamehome + " &nbsp;</td>" +
										"<td style=\"border-style:solid; border-width:1px 0px 1px 1px; border-color:black;" +
										" padding-right:10px;\" bgcolor=\"ffffcc\">");
							}
						}
					} else {
						if (bonus == 0) {
							dateiout.write("<tr align=right><td colspan=" + anzsp + " id=b2 class=o bgcolor=\"#e5ffe5\"" +
									" style=\"background-image:url(images/back2.JPG)\">&nbsp;</th>");
						} else {
							dateiout.write("<tr align=right><td colspan=" + anzsp + " id=b2  bgcolor=\"#e5ffe5\"" +
									" style=\"background-image:url(images/back2.JPG)\">&nbsp;</th>");
						}
						if (segment > teamdurchgang.anzsegmente) {
							dateiout.write("<td colspan=2" +
									" style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;" +
									" padding-right:3px;\">Summe (Verlängerung):&nbsp;</td>" +
									"<td style=\"border-style:solid; border-width:1px 0px 2px 1px; border-color:black;" +
									" padding-right:10px;\" bgcolor=\"ffffcc\">");
						} else {
							if (teamdurchgang.anzsegmente == 1) {
								dateiout.write("<td colspan=2" +
										" style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;" +
										" padding-right:3px;\">Summe:&nbsp;</td>" +
										"<td style=\"border-style:solid; border-width:1px 0px 2px 1px; border-color:black;" +
										" padding-right:10px;\" bgcolor=\"ffffcc\">");
							} else if (teamdurchgang.anzsegmente == 2) {
								dateiout.write("<td colspan=2" +
										" style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;" +
										" padding-right:3px;\">Summe (Halbzeit " + segment + "):&nbsp;</td>" +
										"<td style=\"border-style:solid; border-width:1px 0px 2px 1px; border-color:black;" +
										" padding-right:10px;\" bgcolor=\"ffffcc\">");
							} else {
								dateiout.write("<td colspan=2" +
										" style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;" +
										" padding-right:3px;\">Summe (Segment " + segment + "):&nbsp;</td>" +
										"<td style=\"border-style:solid; border-width:1px 0px 2px 1px; border-color:black;" +
										" padding-right:10px;\" bgcolor=\"ffffcc\">");
							}
						}
					}
					// The bonus is added to the sums here. It is nonzero only when its row was
					// printed above, so the total always matches the rows shown. A zero bonus adds
					// nothing.
					if (bonus < 0) {
						summehome -= bonus;
						summehome2 -= bonus;
					} else {
						summegast += bonus;
						summegast2 += bonus;
                    }
					// Sums are whole tenths: 125 prints "12.5". The "> -1" test shows every
					// non-negative sum, including 0.
					if (summehome > -1) {
						dateiout.write(dezf.format(summehome / 10.0f));
                    } else {
                        dateiout.write("&nbsp;");
                    }
					if (split) {
						dateiout.write("</td><td style=\"border-style:solid; border-width:1px 1px 1px 1px; border-color:black;" +
								"  padding-right:10px;\" bgcolor=\"e9ffff\">");
					} else {
						dateiout.write("</td><td style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;" +
								"  padding-right:10px;\" bgcolor=\"e9ffff\">");
					}
					if (summegast > -1) {
						dateiout.write(dezf.format(summegast / 10.0f));
                    } else {
                        dateiout.write("&nbsp;");
                    }
					if (bonus == 0) {
						dateiout.write("</td><td class=o colspan=" + restsp +
								" id=b1 bgcolor=\"#e5ffe5\" style=\"background-image:url(images/back2.JPG)\">&nbsp;</td></tr>" + lf);
					} else {
						dateiout.write("</td><td colspan=" + restsp +
								" id=b1 bgcolor=\"#e5ffe5\" style=\"background-image:url(images/back2.JPG)\">&nbsp;</td></tr>" + lf);
					}
					if (split) {
						dateiout.write("<tr><td colspan=" + (anzsp + 2) +
								" id=b2 bgcolor=\"#e5ffe5\" style=\"background-image:url(images/back2.JPG)\">&nbsp;</th>" +
								"<td align=right style=\"border-style:solid; border-width:1px 0px 2px 1px; border-color:black;" +
								" padding-right:10px;\" bgcolor=\"ffffcc\">");
						if (summehome2 > -1) {
							dateiout.write(dezf.format(summehome2 / 10.0f));
                        } else {
                            dateiout.write("&nbsp;");
                        }
						dateiout.write("</td><td align=right style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;" +
								"  padding-right:10px;\" bgcolor=\"e9ffff\">");
						if (summegast2 > -1) {
							dateiout.write(dezf.format(summegast2 / 10.0f));
                        } else {
                            dateiout.write("&nbsp;");
                        }
						if (teamdurchgang.anzsegmente == 1) {
							dateiout.write("</td><td colspan=5" +
									" style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;" +
									" padding-right:3px;\">&nbsp; Summe für " + teamnamegast + "</td>");
						} else if (teamdurchgang.anzsegmente == 2) {
							dateiout.write("</td><td colspan=5" +
									" style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;" +
									" padding-right:3px;\">&nbsp; Summe (Halbzeit " + segment + ") für " + teamnamegast + "</td>");
						} else {
							dateiout.write("</td><td colspan=5" +
									" style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;" +
									" padding-right:3px;\">&nbsp; Summe (Segment " + segment + ") für " + teamnamegast + "</td>");
						}
						// The trailing filler is written only when restsp exceeds 5. For narrower
						// tables the label already reaches the end.
						if (restsp - 5 > 0) {
							dateiout.write("<td colspan=" + (restsp - 5) +
									" id=b1 bgcolor=\"#e5ffe5\" style=\"background-image:url(images/back2.JPG)\">&nbsp;</td>");
						}
						dateiout.write("</tr>" + lf);
					}
				} else {
					// Segment 0 of a multi-segment match gets a single sum row with fixed
					// colspans. These follow the same column rules as the title row.
					if (butlerflag) {
						if (savekontrakt) {
							dateiout.write("<tr align=right><td colspan=6 id=b2 class=o bgcolor=\"#e5ffe5\"" + 
									" style=\"background-image:url(images/back2.JPG)\">&nbsp;</th>" +
									"<td colspan=2 style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;" + 
									" padding-right:3px;\">Summe:</td>" + 
									"<td style=\"border-style:solid; border-width:1px 0px 2px 1px; border-color:black;" + 
									" padding-right:10px;\" bgcolor=\"ffffcc\">");
						} else {
							dateiout.write("<tr align=right><td colspan=4 id=b2 class=o bgcolor=\"#e5ffe5\"" + 
									" style=\"background-image:url(images/back2.JPG)\">&nbsp;</th>" +
									"<td colspan=2 style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;" + 
									" padding-right:3px;\">Summe:</td>" + 
									"<td style=\"border-style:solid; border-width:1px 0px 2px 1px; border-color:black;" + 
									" padding-right:10px;\" bgcolor=\"ffffcc\">");
                        }
					} else {
						if (savekontrakt) {
							dateiout.write("<tr align=right><td colspan=3 id=b2 class=o bgcolor=\"#e5ffe5\"" + 
									" style=\"background-image:url(images/back2.JPG)\">&nbsp;</th>" +
									"<td colspan=2 style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;" + 
									" padding-right:3px;\">Summe:</td>" + 
									"<td style=\"border-style:solid; border-width:1px 0px 2px 1px; border-color:black;" + 
									" padding-right:10px;\" bgcolor=\"ffffcc\">");
						} else {
							dateiout.write("<tr align=right><td id=b2 class=o bgcolor=\"#e5ffe5\"" + 
									" style=\"background-image:url(images/back2.JPG)\">&nbsp;</th>" + 
									"<td colspan=2 style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;" + 
									" padding-right:3px;\">Summe:</td>" + 
									"<td style=\"border-style:solid; border-width:1px 0px 2px 1px; border-color:black;" + 
									" padding-right:10px;\" bgcolor=\"ffffcc\">");
                        }
					}
					if (summehome > -1) {
						dateiout.write(dezf.format(summehome / 10.0f));
                    } else {
                        dateiout.write("&nbsp;");
                    }
					dateiout.write("</td><td style=\"border-style:solid; border-width:1px 1px 2px 1px; border-color:black;" + 
							"  padding-right:10px;\" bgcolor=\"e9ffff\">");
					if (summegast > -1) {
						dateiout.write(dezf.format(summegast / 10.0f));
                    } else {
                        dateiout.write("&nbsp;");
                    }
					if (butlerflag) {
						if (savekontrakt) {
						    dateiout.write("</td><td class=o colspan=6 id=b1 bgcolor=\"#e5ffe5\" style=\"background-image:url(images/back2.JPG)\">&nbsp;</td></tr>" + lf);
						} else {
						    dateiout.write("</td><td class=o colspan=4 id=b1 bgcolor=\"#e5ffe5\" style=\"background-image:url(images/back2.JPG)\">&nbsp;</td></tr>" + lf);
                        }
					} else {
						if (savekontrakt) {
						    dateiout.write("</td><td class=o colspan=4 id=b1 bgcolor=\"#e5ffe5\" style=\"background-image:url(images/back2.JPG)\">&nbsp;</td></tr>" + lf);
						} else {
						    dateiout.write("</td><td class=o colspan=2 id=b1 bgcolor=\"#e5ffe5\" style=\"background-image:url(images/back2.JPG)\">&nbsp;</td></tr>" + lf);
                        }
					}
				}
				// bemerk collects bit 1 and bit 2 from the board marks. An empty spacer row comes
				// first only if a footnote follows.
				if (bemerk > 0) {
					dateiout.write("<tr><td>&nbsp;</td></tr>");
                }
				if ((bemerk & 1) == 1) {
					dateiout.write("<tr><td></td><td colspan=15 align=center>" +
							"* Das Board wurde an beiden Tischen mit vertauschten Achsen gespielt." + "</td></tr>");
				}
				if ((bemerk & 2) == 2) {
					dateiout.write("<tr><td></td><td colspan=15 align=center>" +
							"** Das Board wurde an einem Tisch mit vertauschten Achsen gespielt. IMP-Zuordnung nach §39 TO</td></tr>");
				}
				if (gewichteaus.size() > 0) {
					String kon = "";
					boolean ausgkontrakt = false;
					dateiout.write("<tr");
					if (!mer.hintergrundfarbe.equals("")) {
						dateiout.write(" bgcolor=\"#" + mer.hintergrundfarbe
								+ "\"");
					}
					if (!parent.mer.hintergrundbild.equals("")) {
						dateiout.write(" background=\"" + parent.mer.hintergrundbild + "\"");
					}
					// anzsp + restsp + 4 repeats the full table width from the sum rows, so the
					// weighted-score list spans the whole table.
					dateiout.write("><td colspan=" + (anzsp + restsp + 4)
							+ ">&nbsp;</td></tr>");
					dateiout.write("<tr");
					if (!mer.hintergrundfarbe.equals("")) {
						dateiout.write(" bgcolor=\"#" + mer.hintergrundfarbe
								+ "\"");
					}
					if (!parent.mer.hintergrundbild.equals("")) {
						dateiout.write(" background=\"" + parent.mer.hintergrundbild + "\"");
					}
					dateiout.write("><td colspan=" + (anzsp + restsp + 4)
							+ "><hr></td></tr>");
					for (int hi = 0; hi < gewichteaus.size(); hi++) {
						Boardzettelanschrift4 an = gewichteaus.elementAt(hi);
						ausgkontrakt = false;
						for (int kindex = 0; kindex < an.erg0.size(); kindex++) {
							Object[] ob = (Object[]) an.erg0.elementAt(kindex);
							// ausgkontrakt decides whether the list for this result gets a
							// contract column. One non-empty contract among its entries is enough.
							if (((String) ob[5]).length() > 0) {
								ausgkontrakt = true;
                            }
						}
						dateiout.write("<tr");
						if (!mer.hintergrundfarbe.equals("")) {
							dateiout.write(" bgcolor=\"#" + mer.hintergrundfarbe + "\"");
						}
						if (!parent.mer.hintergrundbild.equals("")) {
							dateiout.write(" background=\"" + parent.mer.hintergrundbild + "\"");
						}
						dateiout
								.write("><td colspan="
										+ (anzsp + restsp + 4)
										+ " align=center><table cellpadding=4 cellspacing=0 border=1 bgcolor=\"#ffffff\">"
										+ lf);
						if (an.anzgewichtet == 1) {
							dateiout
									.write("<tr><td align=center colspan=4 bgcolor=\"#ffffcc\">Gewichteter Score "
											+ ((char) (65 + hi))
											+ "</td></tr>");
							if (ausgkontrakt) {
								dateiout
										.write("<tr align=center><td align=right>Anteil&nbsp;</td><td align=center>Kontrakt</td><th width=50>+</th><th width=50>-</th></tr>"
												+ lf);
							} else {
								dateiout
										.write("<tr align=center><td align=right>Anteil&nbsp;</td><th>+</th><th>-</th></tr>"
												+ lf);
							}
						} else {
							dateiout
									.write("<tr><td align=center colspan=5 bgcolor=\"#ffffcc\">Gewichteter Score "
											+ ((char) (65 + hi))
											+ "</td></tr>");
							if (ausgkontrakt) {
								dateiout
										.write("<tr align=center><td align=right>Anteil N/S</td><td align=center>Kontrakt</th><th width=50>+</th><th width=50>-</th><td align=right>Anteil O/W</td></tr>"
												+ lf);
							} else {
								dateiout
										.write("<tr align=center><td align=right>Anteil N/S</td><th>+</th><th>-</th><td align=right>Anteil O/W</td></tr>"
												+ lf);
							}
						}
						for (int k123 = 0; k123 < an.erg0.size(); k123++) {
							Object[] ob = (Object[]) an.erg0.elementAt(k123);
							dateiout
									.write("<tr align=right><td>"
											+ (((Integer) ob[0]).intValue()) + " %&nbsp;&nbsp;</td>");
							if (ausgkontrakt) {
								kon = htmlText((String) ob[5]);
                                kon = kon.replaceAll("\u2663","<font color=\"#494949\">&#9827;</font>");
                                kon = kon.replaceAll("\u2660","&#9824;");
                                kon = kon.replaceAll("\u2665","<font color=\"red\">&#9829;</font>");
                                kon = kon.replaceAll("\u2666","<font color=\"red\">&#9830;</font>");
								dateiout.write("<td align=left>" + kon
										+ "</td>");
							}
							int sco = ((Integer) ob[1]).intValue();
							// A positive weighted score goes under "+" and a negative one under
							// "-" without its sign. Zero also goes under "+".
							if (sco >= 0) {
								dateiout.write("<td>" + sco + "&nbsp;</td><td>&nbsp;</td>");
							} else {
								dateiout.write("<td>&nbsp;</td><td>" + (-sco)
										+ "&nbsp;</td>");
							}
							// The O/W share column exists only when anzgewichtet is 2, matching
							// the five-column title row above.
							if (an.anzgewichtet == 2) {
								dateiout
										.write("<td>"
												+ (((Integer) ob[2]).intValue())
												+ " %&nbsp;&nbsp;</td>");
							}
							dateiout.write("</td></tr>" + lf);
						}
						dateiout.write("</table></td></tr>" + lf);
					}
				}
				dateiout.write("</table>" + lf + "</center>" + lf);
				// The page hands the formatted time of the last score to its scripts. An empty
				// link value is written on every page.
				dateiout.write("<script>link='';score='"+scorezeit+"';</script>"+lf);
		} catch (Exception e) {
			// Any failure, including I/O, index or cast errors, is only printed. The page is then
			// left cut off wherever writing stopped, and this method never closes dateiout.
			e.printStackTrace();
		}
	}

	/**
	 *  Wandelt Text in HTML-Text um.
	 *
	 *@param  s  Text
	 *@return    HTML-Text
	 */
	private static String htmlText(String s) {
		// '&' is replaced first so the entities added by the later replacements are not escaped
		// again. For example, "A&B<" becomes "A&amp;B&lt;".
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}
    
  public void speicherkampfergebnisse(BufferedWriter out,boolean linkmod,String linkdat, int dg)
    {
        int i,j=0,hi,hi2,kk,jj,wertung1,wertung2,akttr=1;
        durchgang=dg; teamdurchgang=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(durchgang);
        String tagstr=lf, linkstr, strspeicher="Einzelergebnisse ",strstreich,strstrafe, estreich;
		Vector tooltags=new Vector();
		if(parent.turnier.maxKlasse>1) strspeicher+=" "+klasse.bezeichnung;
		if(klasse.durchgaenge>1) strspeicher+=" - Runde "+durchgang;
		// letzten Durchgang mit eingetragenen Scores suchen
		for(j=klasse.durchgaenge;j>1;j--)
			if(((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(j)).scoreeinstat) break;
		SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
		
		try
		{
			out.write("<htm><head><title>"+strspeicher+"</title>"+lf);
			out.write("<meta name=\"descriptipon\" content=\""+strspeicher+"\">"+lf);
			out.write("<meta name=\"author\" content=\""+parent.mer.lizenz+"\">"+lf);
			out.write("<meta name=\"date\" content=\""+ formatter.format(new Date()) +"\">"+lf);
			out.write("<meta name=\"robots\" content=\"noindex\">"+lf);
			out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset="+charset+"\">"+lf);
			out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
			out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
			out.write("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
			out.write("<meta name=\"generator\" content=\"Merlin V"+parent.mer.versiona+"."+parent.mer.versionb+"\">"+lf);
			if(!textformat.equals("")) out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\""+textformat+"\">"+lf);
			if(!javascript.equals("")) out.write("<script language=\"JavaScript\" src=\""+javascript+"\" type=\"text/javascript\"></script>"+lf);
			out.write("</head><body");
			if(!parent.mer.hintergrundfarbe.equals("")) out.write(" bgcolor=\"#"+mer.hintergrundfarbe+"\"");
		    if(!parent.mer.hintergrundbild.equals("")) out.write(" background=\""+mer.hintergrundbild+"\" bgproperties=\"fixed\"") ;
			out.write(">"+lf);
			if((showtool & 0x01)==0x01)
			{
				out.write("<script  type=\"text/javascript\" src=\"wz_tooltip.js\"></script>"+lf);
				if((showtool & 0x02)==0x02)
					out.write("<script  type=\"text/javascript\" src=\"tip_balloon.js\"></script>"+lf);
			}
			out.write("<center><table border=1 bgcolor="+mer.hintergrundtabelle+">"+lf);
			out.write("<tr><td><table border=0 cellspacing=0 cellpadding=4 width=100%>"+lf);
			out.write("<tr bgcolor=silver><th colspan=3>Kampf</th><th width=10>&nbsp;</th><th colspan=3 rowspan=2>IMPs</th><th width=10>&nbsp;</th><th colspan=3 rowspan=2>VP</th></tr>"+lf);
			out.write("<tr bgcolor=silver><th>Home</th><th>&nbsp;</th><th>Visiting</th><th width=10>&nbsp;</th><th width=10>&nbsp;</th></tr>"+lf);
			tagstr="";
			linkstr=linkdat;
			out.flush();
			for(i=0;i<teamdurchgang.kaempfe.size();i++)
			{	
			    k=(KampfNeu9) teamdurchgang.kaempfe.elementAt(i);
			    scorezeit=zeitformat.format(k.lastscoretime);
				strstrafe="";
				if(i==0) strstrafe=" id=b5";
			    if(k.tischreihe!=akttr)
			    {
			        strstrafe=" id=b5";
			        akttr=k.tischreihe;
			    }
				if(k.halbzeitnr>1 && liga) linkstr=linkdat.replaceAll("_s1_","_s"+k.halbzeitnr+"_");
				else linkstr=linkdat;
				if(k.flag!=-1)
				{
					tl=(TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(Math.abs(k.home)/klasse.block)).elementAt(Math.abs(k.home)%klasse.block);
					tl2=(TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(Math.abs(k.gast)/klasse.block)).elementAt(Math.abs(k.gast)%klasse.block);
					wertung1=(Integer)((Object[])tl.platz.elementAt(j))[2];
					wertung2=(Integer)((Object[])tl2.platz.elementAt(j))[2];
					strstreich="<s>";estreich="</s>";
					if((((teamdurchgang.modus&0x01) !=0) ||(teamdurchgang.modus==0)) && (wertung1==0) && (wertung2==0)) {strstreich="";estreich="";}
					if(tl.teamnummer>0 && tl2.teamnummer>0)
					{
						strspeicher="";
						wertung1=tl.bemerkungen[0].indexOf("[F:");
						if(wertung1>=0 && tl.bemerkungen[0].indexOf("]",wertung1)>=0)
						{
							strspeicher=tl.bemerkungen[0].substring(wertung1+3);
							strspeicher="<img class=flags src=../images/"+strspeicher.substring(0,strspeicher.indexOf("]"))+" height=12 border=0>&nbsp;";
						}						
						out.write("<tr>");
						if(tl.teamname.length()>0) strspeicher+=tl.teamname;
						else if(tl.npc.length()>0) strspeicher+=tl.npc;
						else strspeicher+=tl.spielername[0];
						strspeicher=StringToHtml.konvert(strspeicher);
						if(linkmod && ((k.flag & 0x100)==0)) {strstreich="<a href=\""+linkstr+i+".html\">"+strstreich;estreich+="</a>";}				
						out.write("<td"+strstrafe);
						if((showtool & 0x01)==0x01)
						{
							tagstr="";
							for(jj=kk=0;jj<6;jj++)
							{
								if(k.spielerh[jj]>=0)
								{
									if(++kk>1) tagstr+="<br>";
									tagstr+=StringToHtml.konvert(tl.spielername[k.spielerh[jj]]);
								}
								if(k.spielerh2[jj]>=0)
								{
									if(++kk>1) tagstr+="<br>";
									tagstr+=StringToHtml.konvert(tl.spielername[k.spielerh2[jj]]);
								}
							}
							out.write(" onmouseover=\"Tip('"+tagstr+"')\"");
							if(toolversion==2)out.write(" onmouseout=\"UnTip()\"");
						}
						out.write(">"+strstreich+strspeicher+estreich+"</td>");
						out.write("<td align=center"+strstrafe+">-</td>");
						strspeicher="";
						wertung1=tl2.bemerkungen[0].indexOf("[F:");
						if(wertung1>=0 && tl2.bemerkungen[0].indexOf("]",wertung1)>=0)
						{
							strspeicher=tl2.bemerkungen[0].substring(wertung1+3);
							strspeicher="<img class=flags src=../images/"+strspeicher.substring(0,strspeicher.indexOf("]"))+" height=12 border=0>&nbsp;";
						}						
						if(tl2.teamname.length()>0) strspeicher+=tl2.teamname;
						else if(tl2.npc.length()>0) strspeicher+=tl2.npc;
						else strspeicher+=tl2.spielername[0];
						strspeicher=StringToHtml.konvert(strspeicher);
						out.write("<td"+strstrafe);
						if((showtool & 0x01)==0x01)
						{
							tagstr="";
							for(jj=kk=0;jj<6;jj++)
							{
								if(k.spielerg[jj]>=0)
								{
									if(++kk>1) tagstr+="<br>";
									tagstr+=StringToHtml.konvert(tl2.spielername[k.spielerg[jj]]);
								}
								if(k.spielerg2[jj]>=0)
								{
									if(++kk>1) tagstr+="<br>";
									tagstr+=StringToHtml.konvert(tl2.spielername[k.spielerg2[jj]]);
								}
							}
							out.write(" onmouseover=\"Tip('"+tagstr+"')\"");
							if(toolversion==2)out.write(" onmouseout=\"UnTip()\"");
						}
						out.write(">"+strstreich+strspeicher+estreich+"</td><td"+strstrafe+">&nbsp;</td>");
						if(k.impshome1+k.impshome1s!=k.impshome2+k.impshome2s) 
						{
							if(split2zeilen)
								out.write("<td align=right"+strstrafe+">"+strstreich+"&nbsp;"+dezf.format((k.impshome1+k.impshome1s)/10.0f)+"&nbsp;<br>"+"("+dezf.format((k.impshome2+k.impshome2s)/10.0f)+"&nbsp;"+estreich+" </td>");
							else
								out.write("<td align=right"+strstrafe+">"+strstreich+(dezf.format((k.impshome1+k.impshome1s)/10.0f))+" "+"("+dezf.format((k.impshome2+k.impshome2s)/10.0f)+")"+estreich+" </td>");
						}
						else if(k.impshome1>=0 && k.sandkasten!=1)
						{
							if(k.impsgast1+k.impsgast1s!=k.impsgast2+k.impsgast2s && split2zeilen)
								out.write("<td align=right"+strstrafe+">"+strstreich+"&nbsp;"+dezf.format((k.impshome1+k.impshome1s)/10.0f)+"&nbsp;<br>"+"("+dezf.format((k.impshome1+k.impshome1s)/10.0f)+"&nbsp;"+estreich+"</td>");
							else
								out.write("<td align=right"+strstrafe+">"+strstreich+"&nbsp;"+dezf.format((k.impshome1+k.impshome1s)/10.0f)+"&nbsp;"+estreich+"</td>");
						}
						else out.write("<td align=right"+strstrafe+">&nbsp;</td>");
						if(k.sandkasten==1) 
							out.write("<td align=center"+strstrafe+">&nbsp;</td>");
						else if(k.impshome1+k.impshome1s==k.impshome2+k.impshome2s && k.impsgast1+k.impsgast1s==k.impsgast2+k.impsgast2s || !split2zeilen)
							out.write("<td align=center"+strstrafe+"> : </td>");
						else
							out.write("<td align=center"+strstrafe+"> : <br> : </td>");
						if(k.impsgast1+k.impsgast1s!=k.impsgast2+k.impsgast2s)
						{
							if(split2zeilen)
								out.write("<td align=right"+strstrafe+">"+strstreich+dezf.format((k.impsgast1+k.impsgast1s)/10.0f)+"&nbsp;<br>"+dezf.format((k.impsgast2+k.impsgast2s)/10.0f)+")"+estreich+" </td>");
							else
								out.write("<td align=right"+strstrafe+">"+strstreich+(dezf.format((k.impsgast1+k.impsgast1s)/10.0f))+" "+"("+dezf.format((k.impsgast2+k.impsgast2s)/10.0f)+")"+estreich+" </td>");
						}
						else if(k.impsgast1>=0 && k.sandkasten!=1)
						{
							if(k.impshome1+k.impshome1s!=k.impshome2+k.impshome2s && split2zeilen)
								out.write("<td align=right"+strstrafe+">"+strstreich+(dezf.format((k.impsgast1+k.impsgast1s)/10.0f))+"&nbsp;<br>"+dezf.format((k.impsgast1+k.impsgast1s)/10.0f)+")"+estreich+"</td>");
							else
								out.write("<td align=right"+strstrafe+">"+strstreich+(dezf.format((k.impsgast1+k.impsgast1s)/10.0f))+"&nbsp;"+estreich+"</td>");
						}
						else out.write("<td align=right"+strstrafe+">&nbsp;</td>");						
						if(!k.halbzeit && k.sandkasten<=0) // normaler Kampf ohne Sandkastenfunktion;
						{
							if(k.sphome>=0)
							{					        	
								if(klasse.scoreart==2)
									out.write("<td"+strstrafe+">&nbsp;</td><td align=right"+strstrafe+">"+strstreich+dform.format((float)(k.sphome %10000)/100.0f)+estreich+"</td>");
								else if(k.sphome%10==0) 
									out.write("<td"+strstrafe+">&nbsp;</td><td align=right"+strstrafe+">"+strstreich+((k.sphome/10)%100)+estreich+"</td>");
								else
									out.write("<td"+strstrafe+">&nbsp;</td><td align=right"+strstrafe+">"+strstreich+f.format(k.sphome/10.0f)+estreich+"</td>");
							}
							else out.write("<td"+strstrafe+">&nbsp;</td><td align=right"+strstrafe+">&nbsp;</td>");
							out.write("<td align=center"+strstrafe+"> : </td>");
							if(k.spgast>=0)
							{
								if(klasse.scoreart==2)
									out.write("<td align=right"+strstrafe+">"+strstreich+dform.format((float)(k.spgast%10000)/100.0f)+estreich+"</td>");
								else if(k.spgast%10==0) 
									out.write("<td align=right"+strstrafe+">"+strstreich+((k.spgast/10)%100)+estreich+"</td>");
								else
									out.write("<td align=right"+strstrafe+">"+strstreich+f.format(k.spgast/10.0f)+estreich+"</td>");
								
							}
							else out.write("<td align=right"+strstrafe+">&nbsp;</td>");
						}
						else // halbzeit
						{
							out.write("<td"+strstrafe+">&nbsp;</td><td colspan=3 align=right"+strstrafe+">Halbzeit</td>");
						}
						out.write("</tr>"+lf);
					} // Bei beiden Teams angemeldet
					else if(tl.teamnummer>0)
					{							
							if(tl.teamname.length()>0) strspeicher=tl.teamname;
							else if(tl.npc.length()>0) strspeicher=tl.npc;
							else strspeicher=tl.spielername[0];
							strspeicher=StringToHtml.konvert(strspeicher);
							out.write("<tr><td"+strstrafe+">"+strstreich+strspeicher+estreich+"</td><td"+strstrafe+">: </td><td"+strstrafe+">Bye</td>");
							out.write("<td colspan=4"+strstrafe+">&nbsp;</td>");
							if(k.sphome>=0) 
							{
								if(klasse.scoreart==2)
									out.write("<td"+strstrafe+">&nbsp;</td><td align=right"+strstrafe+">"+strstreich+dform.format((float)(k.sphome %10000)/100.0f)+estreich+"</td>");
								else 
									out.write("<td"+strstrafe+">&nbsp;</td><td align=right"+strstrafe+">"+strstreich+(k.sphome/10)+estreich+"</td>");
							}
							else out.write("<td"+strstrafe+">&nbsp;</td><td align=right"+strstrafe+">&nbsp;</td>");
							out.write("<td align=center"+strstrafe+"> : </td>");
							if(k.spgast>=0) 
							{
								if(klasse.scoreart==2)
									out.write("<td align=right"+strstrafe+">"+strstreich+dform.format((float)(k.spgast%10000)/100.0f)+estreich+"</td>");
								else
									out.write("<td align=right"+strstrafe+">"+strstreich+(k.spgast/10)+estreich+"</td>");									
							}
							else out.write("<td align=right"+strstrafe+">&nbsp;</td>");
							out.write("</tr>"+lf);
					}
					else if(tl2.teamnummer>0)
					{
						if(tl2.teamname.length()>0) strspeicher=tl2.teamname;
						else if(tl2.npc.length()>0) strspeicher=tl2.npc;
						else strspeicher=tl2.spielername[0];
						strspeicher=StringToHtml.konvert(strspeicher);
						out.write("<tr><td"+strstrafe+">"+strstreich+strspeicher+estreich+"</td><td"+strstrafe+">: </td><td"+strstrafe+">Bye</td>");
						out.write("<td colspan=4"+strstrafe+">&nbsp;</td>");
						if(k.spgast>=0) 
						{
							if(klasse.scoreart==2)
								out.write("<td"+strstrafe+">&nbsp;</td><td align=right"+strstrafe+">"+strstreich+dform.format((float)(k.spgast %10000)/100.0f)+estreich+"</td>");
							else 
								out.write("<td"+strstrafe+">&nbsp;</td><td align=right"+strstrafe+">"+strstreich+(k.spgast/10)+estreich+"</td>");
						}
						else out.write("<td align=right"+strstrafe+">&nbsp;</td>");
						out.write("<td align=center"+strstrafe+"> : </td>");
						if(k.sphome>=0) 
						{
							if(klasse.scoreart==2)
								out.write("<td align=right"+strstrafe+">"+strstreich+dform.format((float)(k.sphome%10000)/100.0f)+estreich+"</td>");
							else
								out.write("<td align=right"+strstrafe+">"+strstreich+(k.sphome/10)+estreich+"</td>");									
						}
						else out.write("<td"+strstrafe+"></td><td align=right>&nbsp;</td>");
						out.write("</tr>"+lf);
					}
				 } // if flag!=-1
			} // von FOR fuer alle Kaempfe
			out.write("</table></td></tr>"+lf);
			strspeicher=strstrafe="";
			boolean strafflag=false;
			for (i=0;i<((Vector)klasse.namen.elementAt(0)).size();i++)
				for (j=1;j<((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(i)).size();j++)
				{
					tl=(TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(i)).elementAt(j);
					Object[] pla=(Object[])tl.platz.elementAt(durchgang);
					if(((Integer)pla[8]).intValue()>0)
					{
						if(tl.teamname.length()>0) strspeicher=tl.teamname;
						else if(tl.npc.length()>0) strspeicher=tl.npc;
						else strspeicher=tl.spielername[0];
						strspeicher=StringToHtml.konvert(strspeicher);
						strstrafe+="<tr><td>Team "+strspeicher+": "+(dform.format(((Integer)pla[8]).intValue()/100.0f))+
									" SP Abzug wg. "+pla[9]+"</td></tr>"+lf;
						strafflag=true;
					}
				}
			if(klasse.kampfgewichtung!=100) out.write("<tr><td><table><tr><td>Die SP werden mit einer Gewichtung von "+klasse.kampfgewichtung+" % übernommen.</table></td></tr>"+lf);
			if(klasse.bonusspjekampf>0) out.write("<tr><td><table><tr><td>Alle Teams erhalten einen \"Klassenbonus\" von "+klasse.bonusspjekampf+" Siegkunkten</table></td></tr>"+lf);
			if(strafflag) out.write("<tr><td><table>"+strstrafe+"</table></td></tr>"+lf);
			out.write("</table></center>"+lf);
			if(linkmod)
			{
				out.write("<br><center><table width=90%>");
				out.write("<tr><td colspan=2><hr></td></tr>");
				out.write("<tr><td colspan=2 align=center>Zur Anzeige der Einzelergebnisse je Kampf auf die Teamnamen, die IMPs oder die VP klicken</td></tr>");
				out.write("<tr><td colspan=2><hr></td></tr>");
				out.write("<tr><td colspan=2>&nbsp;</td></tr>");
				out.write("</table></center><br>"+lf);
				out.write("<script>parent.kopf2.backurl=parent.anzeige2.location.href;</script>"+lf);
			}
			out.write("<script>link='';score='"+scorezeit+"';</script>"+lf);
			for(j=0;j<tooltags.size();j++)
			{
				hi=((Integer)tooltags.elementAt(j)).intValue();
				tl=(TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(hi/klasse.block)).elementAt(hi%klasse.block);
				out.write("<span id=t"+hi+">");
				for(hi2=jj=0;jj<8;jj++)
				{
					if((tl.spielername[jj].length()>0) && (tl.gespielt[jj]>0))
					{
						if(hi2>0) out.write("<br>");
						out.write(StringToHtml.konvert(tl.spielername[jj]));
						hi2++;
					}
				}
				out.write("</span>"+lf);
			}

			
		} catch(Exception ioe) {ioe.printStackTrace();}
	}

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

	/**
	 * Schreibt die Boardzettel eines Durchgangs als HTML: Kopf, Links auf die Boards,
	 * Verteilung und die Score-Tabellen mit den Angaben zu gewichteten Scores.
	 */
	public void speicherboardzettel2(BufferedWriter out,int modus,String datnam,String datnam2,int dg,int vonboard,int bisboard){
		SimpleDateFormat formatter = new SimpleDateFormat ("yy_MM_dd");

		// These fields keep this Durchgang after the call returns.
		durchgang=dg;
		paardurchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(durchgang);
		teamdurchgang=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(durchgang);
		if (paardurchgang!=null && paardurchgang.boards.size()>0){
			SimpleDateFormat zeitformat2 = new SimpleDateFormat ("d.MM.yy  HH:mm 'Uhr'", new Locale ("de", "DE"));
			Vector vv;
			// The header vector of the first board ends with the score time as a Date when it has
			// more than one entry.
			vv=(Vector)((Vector)paardurchgang.boards.elementAt(0)).elementAt(0);
			if (vv.size()>1)
				scorezeit=zeitformat2.format((Date)vv.lastElement());
		}
		else {
			scorezeit="";
		}
		// A bisboard of 0 means up to the last board.
		if (bisboard==0)
			bisboard=paardurchgang.boards.size();
		String[] teiler={"Nord","Ost","S\u00fcd","West"};
		String[] gefahr={"Keiner","Nord/S\u00fcd","Ost/West","Alle"};
		String c[][]=new String[4][4];
		Boardzettelanschrift an;
		Vector v,hv, haende=null;
		// Distributions are used only when the team Durchgang has a board number set.
		if (teamdurchgang.boardnr!=0)
			haende=teamdurchgang.haende;
		try {
			// Titel
			String tstr="";
			String links="";
			Vector<String>linkvec=new Vector<String>();
			Vector<Integer>linknrvec=new Vector<Integer>();
			Vector<Integer>linknrindexvec=new Vector<Integer>();
			// With modus bit 256 clear, the tournament name prefixes the title. With it set, the
			// class (only with more than one class) and the stage or Durchgang follow
			// "Boardzettel".
			if ((modus&256)==0)
				// Turniername in title
				tstr=parent.turnier.name+" - ";
			else {
				// Klasse in title
				if (parent.turnier.maxKlasse>1){
					// Klasse
					links=" "+klasse.bezeichnung;
					if (klasse.durchgaenge>1)
						links=links+" -";
				}
				if (klasse.durchgaenge>1){
					// mit Klasse oder Turniername
					if (parent.turnier.art.equals("Pokal")){
						String[] stufe={"Finale / Spiel um Platz 3","Halbfinale","Viertelfinale","Achtelfinale"};
						// The stage name is chosen by durchgaenge - durchgang, with 0 being the
						// final. Example: 3 Durchgänge, Durchgang 1 → index 2 → "Viertelfinale".
						// With 9 entries in the first team row and two Durchgänge, the names shift
						// two stages down, so Durchgang 1 reads "Achtelfinale". Only differences 0
						// to 3 have a name.
						if ((((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(0)).size()==9)&&(klasse.durchgaenge==2)){
							stufe[0]=stufe[2];
							stufe[1]=stufe[3];
						}
						links=links+" "+stufe[klasse.durchgaenge-durchgang];
					}
					else
						links=links+" Durchgang "+durchgang;
				}
			}
			// True if any team in name group 0 has a name. Tooltips then get the team name as
			// title, and the balloon style is left out.
			boolean showtitel=false;
			// Testen, ob Teamnamen vorhanden sind (Titel der Tooltips)
			for (int i=0;i<((Vector)klasse.namen.elementAt(0)).size();i++){
				hv=(Vector)((Vector)klasse.namen.elementAt(0)).elementAt(i);
				for (int j=0;j<hv.size();j++){
					if (((TeamListeNeu2)hv.elementAt(j)).teamname.length()>0)
						showtitel=true;
				}
			}
			System.out.println("Titel:"+showtitel);
			out.write("<html><head><title>"+tstr+"Boardzettel"+links+"</title>"+lf);
			out.write("<meta name=\"descriptipon\" content=\"Boardzettel "+parent.turnier.name+" vom "+formatter.format(parent.turnier.datum)+"\">"+lf);
			out.write("<meta name=\"author\" content=\""+parent.mer.lizenz+"\">"+lf);
			out.write("<meta name=\"date\" content=\""+formatter.format(new Date())+"\">"+lf);
			out.write("<meta name=\"robots\" content=\"noindex\">"+lf);
			out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset="+charset+"\">"+lf);
			out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
			out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
			out.write("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
			out.write("<meta name=\"generator\" content=\"Merlin V"+mer.versiona+"."+mer.versionb+"\">"+lf);
			if (!textformat.equals("")){
				out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\""+textformat+"\">"+lf);
			}
			if (!javascript.equals("")){
				out.write("<script language=\"JavaScript\" src=\""+javascript+"\" type=\"text/javascript\"></script>"+lf);
			}
			if (showscreen){
				out.write("<script language=\"JavaScript\" src=\"wz_jsgraphics.js\" type=\"text/javascript\"></script>"+lf);
			}
			// #b5 draws the top border separating match groups: the first row of a group carries
			// id=b5 and its paired row none.
			out.write("<style> #b5 {border-top:1px solid gray;}");
			if (ddaus && teamdurchgang.doubledummy==1)
				out.write(lf+"*.t1 {font-size:8pt;}"+lf);
			out.write("</style>"+lf);
			// Links open in frame anzeige2 by default; the previous/next arrows override this with
			// target=_self.
			out.write("<base target=anzeige2>");
			// Hintergrund
			out.write("</head><body");
			if (!mer.hintergrundfarbe.equals("")){
				out.write(" bgcolor=\"#"+mer.hintergrundfarbe+"\"");
			}
			if (!mer.hintergrundbild.equals("")){
				out.write(" background=\""+mer.hintergrundbild+"\" bgproperties=\"fixed\"");
			}
			out.write(">"+lf);
			// Script einbetten
			if (((showtool&1)==1)||tooltipsgewicht){
				out.write("<script  type=\"text/javascript\" src=\"wz_tooltip.js\"></script>"+lf);
				if (((showtool&2)==2)&&(showtitel==false)&&(tooltipsgewicht==false)){
					out.write("<script  type=\"text/javascript\" src=\"tip_balloon.js\"></script>"+lf);
				}
			}
			String mpnord="";
			String mpost="";
			int gezaehler=0;
			int stafl=0;
			int k,ii,j,anzz,anzf,lastteam,aktteam,indexhelp=0;
			String kon="",optstr,optstr2;
			Vector<Integer>nrok;
			links="";
			String idstr="";
			boolean
					savekontrakt=false,saveausspiel=false;
			Vector tagliste=new Vector();
			Boardzettelanschrift4 an2;
			for (int i=0;i<paardurchgang.boards.size();i++){
				v=(Vector)paardurchgang.boards.elementAt(i);
				an=(Boardzettelanschrift)((Vector)v.elementAt(0)).elementAt(0);
				// A board gets a link once it has scores. That is either when erg1 equals v.size()
				// - an.west, or, with bdnotkomplett, as soon as erg1 is positive. All boards are
				// listed, not only vonboard to bisboard, so the navigation spans the whole
				// Durchgang.
				if ((v.size()>1)&&((an.erg1==v.size()-an.west) || (bdnotkomplett && an.erg1>0))){
					if (bdeinzel){
						// With bdeinzel each board has its own file: the part of datnam before
						// "_bd_" plus "_bd_<position>.html". datnam must then contain "_bd_",
						// otherwise substring throws. Positions are 1-based list positions (i+1),
						// while the link text is the board number an.nord.
						links=links+"<a href=\""+datnam.substring(0,datnam.indexOf("_bd_"))+"_bd_"+(i+1)+".html\" title=\" Board "+an.nord+" \">"+an.nord+"</a> ";
						linkvec.add("<a href=\""+datnam.substring(0,datnam.indexOf("_bd_"))+"_bd_"+(i+1)+".html\"");
						linknrvec.add(new Integer(an.nord));
						linknrindexvec.add(new Integer(i));
					}
					else {
						links=links+"<a href=\""+datnam+"#bd"+(i+1)+"\" title=\" Board "+an.nord+" \">"+an.nord+"</a> ";
						linkvec.add("<a href=\""+datnam+"#bd"+(i+1)+"\"");
						linknrvec.add(new Integer(an.nord));
						linknrindexvec.add(new Integer(i));
					}
				}
			}
			// Only feeds the log line below.
			int boardshift=Math.max(0,paardurchgang.minboard-1);
			if (teamdurchgang!=null)
				boardshift=teamdurchgang.minboard;
			// vonboard and bisboard are 1-based and inclusive.
			for (int i=vonboard-1;i<bisboard;i++){
				stafl=gezaehler=0;
				v=(Vector)paardurchgang.boards.elementAt(i);

				an=(Boardzettelanschrift)((Vector)v.elementAt(0)).elementAt(0);
				// A board is written only if it has at least one score and a nonzero erg1. Unless
				// incomplete boards are allowed, it also needs at least v.size() - an.west
				// results.
				if ((v.size()>=2)&&(an.erg1!=0)&&((bdnotkomplett)||(an.erg1>=v.size()-an.west))){

					out.write("<p><center><a name=\"bd"+(i+1)+"\"></a><table border=1"+lf);
					if (mer.hintergrundtabelle.length()>0)
						out.write(" bgcolor=#"+mer.hintergrundtabelle);
					out.write(">"+lf);
					out.write("<tr><td><table cellpadding=4 cellspacing=0 border=0>"+lf);

					// Recomputed for each board: the contract column appears only if printkontrakt
					// is set and at least one score of this board has a contract.
					savekontrakt=false;
					for (j=1;j<v.size();j++){
						an2=(Boardzettelanschrift4)v.elementAt(j);
						if ((printkontrakt)&&(an2.kontrakt.length()>0)){
							savekontrakt=true;
							if (an2.ausspiel.length()>0)
								saveausspiel=true;
						}
					}
					// The unit label comes from klasse.top: below -1 or 0 gives IMPs, -1 or 1
					// gives Pkt., anything else MP. tstr is reused here after serving the title.
					tstr="MP";
					if ((klasse.top<-1)||(klasse.top==0))
						tstr="IMPs";
					if ((klasse.top==-1)||(klasse.top==1))
						tstr="Pkt.";
					if (art){
						// The art layout shows start numbers for both seats of each side. teiler
						// and gefahr need an.ost and an.sued in the range 0..3.
						out.write("<tr><td colspan=10><table width=100% cellpadding=4 cellspacing=0><tr><td><b>Boardnummer: "+an.nord+"</b></td><td>Teiler: "+teiler[an.ost]+"</td><td>Gefahr: "+gefahr[an.sued]+"</td></tr></table></td></tr>"+lf);
						out.write("<tr><th>"+tstr+"</th><th colspan=2>Start-Nr.</th>");
						if (savekontrakt)
							out.write("<th rowspan=2 valign=top colspan=2 width=160>Kontrakt</th>");
						out.write("<th colspan=2>Score</th><th align=center colspan=2>Start-Nr.</th><th>"+tstr+"</th></tr>"+lf);
						out.write("<tr><th>N/S</th><th width=40>Nord</td><th width=40>S\u00fcd</th><th width=65>+</th><th width=65>-</th><th width=40>Ost<th width=40>West</th><th>O/W</th></tr>"+lf);
					}
					else {
						out.write("<tr bgcolor=silver><td colspan=11>");
						out.write("<table width=100%><tr><td align=center><b>Boardnummer: "+an.nord+"</b></td>"+
								  "<td rowspan=2><font size=-1> Teiler: "+teiler[an.ost]+"</font></td>"+
								  "<td rowspan=2><font size=-1> Gefahr: "+gefahr[an.sued]+"</font></td>");

						hv=(Vector)v.elementAt(0);
						// In classes with top 0 the header may carry an Object[] at index 1
						// holding the Datumsscore. The class-name test accepts exactly Object[].
						// Two differing values print as "a/b", e.g. 12 and 14 → "12/14".
						if ((klasse.top==0)&&(hv.size()>1)&&hv.elementAt(1).getClass().getName().equals("[Ljava.lang.Object;")&&(((Object[])((Vector)v.elementAt(0)).elementAt(1))[0]!="-")){
							out.write("<td align=right><font size=-1>Datumsscore: "+((Object[])((Vector)v.elementAt(0)).elementAt(1))[0]);
							if (((Integer)((Object[])((Vector)v.elementAt(0)).elementAt(1))[0]).intValue()!=((Integer)((Object[])((Vector)v.elementAt(0)).elementAt(1))[1]).intValue())
								out.write("/"+((Object[])((Vector)v.elementAt(0)).elementAt(1))[1]);
							out.write("</font></td>");
						}
						out.write("</tr>"+lf+"<tr><td align=center>");
						// Writes arrows to the previous and next board in the link list. linkvec,
						// linknrvec and linknrindexvec are filled together, so one index addresses
						// the same board in all three. If board i is not in the list, indexOf
						// gives -1 and only an arrow to the first listed board is written.
						int bdzettelnr=linknrindexvec.indexOf((Integer)i);
						if (bdzettelnr>0)
								out.write(linkvec.elementAt(bdzettelnr-1)+" title=\"Boardnr. "+linknrvec.elementAt(bdzettelnr-1)+" anzeigen\" target=_self>&#9668;</a>");
						if (bdzettelnr+1<linkvec.size()){
							if (bdzettelnr>0)
								out.write("&nbsp;&nbsp;");
							out.write(linkvec.elementAt(bdzettelnr+1)+" title=\"Boardnr. "+linknrvec.elementAt(bdzettelnr+1)+" anzeigen\" target=_self>&#9658;</a>");

						}
						out.write("</td></tr>"+lf);
						out.write("</table></td></tr>"+lf);
						// Verteilung
						if (durchgang==12)
							bdzettelnr++;
						System.out.println("Boardnr. "+an.nord+" Verteilung Position "+(i+boardshift));
						// The distribution index is the board number minus 1, but in cup mode it
						// is the position i.
						int helpbnr=an.nord-1;
						if (pokal)
							helpbnr=i;
						// A deal is shown only if distributions were loaded, the index is in
						// range, and the board has at least three scores or the sandbox display is
						// on.
						if ((showverteilung)&&(haende!=null)&&(helpbnr<haende.size())){
							if ((v.size()>3)||(showsandkasten)){
								// handb holds 52 entries, one per card: index = suit*13 + rank,
								// with suits in spade, heart, diamond, club order and ranks in
								// kartensymbol order, ace first. Each value is the seat 0–3
								// holding the card, and c[seat][suit] collects the rank symbols.
								// Seat 0 is drawn at the top, 1 on the right, 2 at the bottom and
								// 3 on the left. Example: handb[13] == 1 puts the heart ace into
								// c[1][1].
								int handb[]=(int[])haende.elementAt(helpbnr);
								c[0][0]=c[1][0]=c[2][0]=c[3][0]=c[0][1]=c[1][1]=c[2][1]=c[3][1]=c[0][2]=c[1][2]=c[2][2]=c[3][2]=c[0][3]=c[1][3]=c[2][3]=c[3][3]="";
								for (j=0;j<4;j++){
									for (ii=0;ii<13;ii++){
										c[handb[ii+j*13]][j]+=kartensymbol[ii];
									}
								}
								// A real hand has 13 cards and at most 14 characters, because "10"
								// takes two. If every card sat at seat 0, north would total 56
								// characters and the deal is skipped. The diagonal sum likewise
								// skips a deal in which each seat holds almost the whole suit of
								// its own index, e.g. 14+13+13+13 = 53.
								if (c[0][0].length()+c[0][1].length()+c[0][2].length()+c[0][3].length()<20
								  && c[0][0].length()+c[1][1].length()+c[2][2].length()+c[3][3].length()<52){
									for (j=0;j<4;j++){
										for (ii=0;ii<4;ii++){
											// Void suits show "-".
											if (c[j][ii].equals(""))
												c[j][ii]="-";
										}
									}
									out.write("<tr><td colspan=11 id=b5>");
									// With double-dummy data the deal sits at 70% width in an
									// outer table, with the trick table beside it. The two closing
									// branches below must match this nesting.
									if (ddaus && teamdurchgang.doubledummy==1)
										out.write("<table width=100%><tr><td width=70%>");
									out.write("<table align=center>"+lf);
									if (showscreen){
										out.write("<colgroup><col width=\"10\"><col width=\"60\"><col width=\"10\"><col width=\"60\"><col width=\"10\"><col width=\"60\"></colgroup>"+lf);
										out.write("<tr><td>&nbsp;</td><td><div id=di"+i+" style=position:relative;height:100%;width:100%></div>&nbsp;</td>");
									}
									else {
										out.write("<colgroup><col width=\"8%\"><col width=\"25%\"><col width=\"8%\"><col width=\"25%\"><col width=\"8%\"><col width=\"25%\"></colgroup>"+lf);
										out.write("<tr><td>&nbsp;</td><td>&nbsp;</td>");
									}
									// A black spade is written without a font tag; the other
									// colours come from symbolfarbehtml.
									if (mer.dein.symbolfarbehtml[0].equals("#000000"))
										out.write("<td align=center>&#9824</td><td>"+c[0][0]+"</td><td>&nbsp;</td><td>&nbsp;</td></tr>"+lf);
									else
										out.write("<td align=center><font color="+mer.dein.symbolfarbehtml[0]+">&#9824;</font></td><td>"+c[0][0]+"</td><td>&nbsp;</td><td>&nbsp;</td></tr>"+lf);
									out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color="+mer.dein.symbolfarbehtml[1]+">&#9829;</font></td><td>"+c[0][1]+"</td><td>&nbsp;</td><td>&nbsp;</td></tr>"+lf);
									out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color="+mer.dein.symbolfarbehtml[2]+">&#9830;</font></td><td>"+c[0][2]+"</td><td>&nbsp;</td><td>&nbsp;</td></tr>"+lf);
									out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color="+mer.dein.symbolfarbehtml[3]+">&#9827;</font></td><td>"+c[0][3]+"</td><td>&nbsp;</td><td>&nbsp;</td></tr>"+lf);
									if (mer.dein.symbolfarbehtml[0].equals("#000000"))
										out.write("<tr><td align=center>&#9824;</td><td>"+c[3][0]+"</td><td>&nbsp;</td><td>&nbsp;</td><td align=center>&#9824;</td><td>"+c[1][0]+"</td></tr>"+lf);
									else
										out.write("<tr><td align=center><font color="+mer.dein.symbolfarbehtml[0]+">&#9824;</font></td><td>"+c[3][0]+"</td><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color="+mer.dein.symbolfarbehtml[0]+">&#9824;</font></td><td>"+c[1][0]+"</td></tr>"+lf);
									out.write("<tr><td align=center><font color="+mer.dein.symbolfarbehtml[1]+">&#9829;</font></td><td>"+c[3][1]+"</td><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color="+mer.dein.symbolfarbehtml[1]+">&#9829;</font></td><td>"+c[1][1]+"</td></tr>"+lf);
									out.write("<tr><td align=center><font color="+mer.dein.symbolfarbehtml[2]+">&#9830;</font></td><td>"+c[3][2]+"</td><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color="+mer.dein.symbolfarbehtml[2]+">&#9830;</font></td><td>"+c[1][2]+"</td></tr>"+lf);
									out.write("<tr><td align=center><font color="+mer.dein.symbolfarbehtml[3]+">&#9827;</font></td><td>"+c[3][3]+"</td><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color="+mer.dein.symbolfarbehtml[3]+">&#9827;</font></td><td>"+c[1][3]+"</td></tr>"+lf);

									if (mer.dein.symbolfarbehtml[0].equals("#000000"))
										out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center>&#9824;</td><td>"+c[2][0]+"</td><td>&nbsp;</td><td>&nbsp;</td></tr>"+lf);
									else
										out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color="+mer.dein.symbolfarbehtml[0]+">&#9824;</font></td><td>"+c[2][0]+"</td><td>&nbsp;</td><td>&nbsp;</td></tr>"+lf);
									out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color="+mer.dein.symbolfarbehtml[1]+">&#9829;</font></td><td>"+c[2][1]+"</td><td>&nbsp;</td><td>&nbsp;</td></tr>"+lf);
									out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color="+mer.dein.symbolfarbehtml[2]+">&#9830;</font></td><td>"+c[2][2]+"</td><td>&nbsp;</td><td>&nbsp;</td></tr>"+lf);
									out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color="+mer.dein.symbolfarbehtml[3]+">&#9827;</font></td><td>"+c[2][3]+"</td><td>&nbsp;</td><td>&nbsp;</td></tr>"+lf);
									out.write("</table></td>"+lf);

									// The trick table also needs a statistik entry for helpbnr;
									// otherwise only the inner deal table is closed.
									if (ddaus && teamdurchgang.doubledummy==1 && ((Vector)teamdurchgang.statistik.elementAt(0)).size()>helpbnr){
										out.write("<td><table border=0>");
										out.write("<tr><td class=t1>&nbsp;</td><td colspan=5 align=center class=t1>m\u00f6gliche Stiche</td></tr>");
										// anzst holds 20 trick counts, 5 per seat in the row order
										// N, S, O, W shown below. Each row is in strain order SA,
										// spade, heart, diamond, club, so index = seat*5 + strain.
										int[] anzst=(int[])((Vector)teamdurchgang.statistik.elementAt(0)).elementAt(helpbnr);
										out.write("<tr><th class=t1 width=12>&nbsp;</th><th class=t1 width=12>SA</th><th class=t1 width=12><font color="+mer.dein.symbolfarbehtml[0]+">&#9824;</font></th><th class=t1 width=12><font color="+mer.dein.symbolfarbehtml[1]+">&#9829;</font></th><th class=t1 width=12><font color="+mer.dein.symbolfarbehtml[2]+">&#9830;</font></th><th class=t1 width=12><font color="+mer.dein.symbolfarbehtml[3]+">&#9827;</font></th></tr>");
										out.write("<tr align=right><td class=t1>N:</td><td class=t1>"+anzst[0]+"</td><td class=t1>"+anzst[1]+"</td><td class=t1>"+anzst[2]+"</td><td class=t1>"+anzst[3]+"</td><td class=t1>"+anzst[4]+"</td></tr>");
										out.write("<tr align=right><td class=t1>S:</td><td class=t1>"+anzst[5]+"</td><td class=t1>"+anzst[6]+"</td><td class=t1>"+anzst[7]+"</td><td class=t1>"+anzst[8]+"</td><td class=t1>"+anzst[9]+"</td></tr>");
										out.write("<tr align=right><td class=t1>O:</td><td class=t1>"+anzst[10]+"</td><td class=t1>"+anzst[11]+"</td><td class=t1>"+anzst[12]+"</td><td class=t1>"+anzst[13]+"</td><td class=t1>"+anzst[14]+"</td></tr>");
										out.write("<tr align=right><td class=t1>W:</td><td class=t1>"+anzst[15]+"</td><td class=t1>"+anzst[16]+"</td><td class=t1>"+anzst[17]+"</td><td class=t1>"+anzst[18]+"</td><td class=t1>"+anzst[19]+"</td></tr>");
										out.write("<tr><td colspan=6 class=t1>&nbsp;</td></tr>");
										out.write("<tr><td colspan=6 align=center class=t1>Par - Kontrakt</td></tr>");
										// helpi as used here: [0] declarer seat in the same N, S,
										// O, W order, [1] level, [2] strain (0 = SA, 1–4 suits),
										// [3] over- or undertricks, [4] the value shown in
										// parentheses.
										int[]helpi=new DoubleDummy().getopt(anzst, an.nord);
										String str="";
										if (helpi[0]==0){
											str="N";
											// If partner takes the same number of tricks in that
											// strain, both seats are named. Example: strain 1
											// compares anzst[1] with anzst[6], giving "N/S".
											if (anzst[helpi[2]]==anzst[helpi[2]+5])
												str+="/S";
										}
										if (helpi[0]==1){
											str="S";
										}
										if (helpi[0]==2){
											str="O";
											if (anzst[helpi[2]+10]==anzst[helpi[2]+15])
												str+="/W";
										}
										if (helpi[0]==3){
											str="W";
										}
										str+=": "+helpi[1]+" ";
										optstr=str;
										optstr2="SA";
										// farbe2 and the colour table start with spade, so suit
										// strains are shifted down by one; SA has no symbol.
										if (helpi[2]>0)
											optstr2="<font color="+mer.dein.symbolfarbehtml[helpi[2]-1]+">"+farbe2[helpi[2]-1]+"</font>";
										optstr+=optstr2;
										// A negative result prints " X" and then the number, so -2
										// gives "X -2". A result of 0 prints "=", and +1 prints
										// "+1".
										if (helpi[3]<0)
											optstr+=" X";
										if (helpi[3]>0)
											optstr+=" +"+helpi[3];
										if (helpi[3]==0)
											optstr+=" =";
										if (helpi[3]<0)
											optstr+=" "+helpi[3];
										out.write("<tr><td colspan=6 align=center class=t1>"+optstr+"</td></tr>");
										if (helpi[4]<=0)
											out.write("<tr><td colspan=6 align=center class=t1>( "+helpi[4]+" )</td></tr>");
										else
											out.write("<tr><td colspan=6 align=center class=t1>( +"+helpi[4]+" )</td></tr>");
										out.write("</table></td></tr></table>");
									}
									else
										out.write("</tr></table></td>");
									out.write("</tr>"+lf);
								}
							}
						}
						// Kopfzeile
						out.write("<tr bgcolor=silver><th colspan=3 width=100 id=b5>Nord/S\u00fcd</th>");
						if (savekontrakt)
							out.write("<th rowspan=2 valign=center colspan=2 width=100 id=b5>Kontrakt</th>");
						if (saveausspiel)
							out.write("<th valign=top id=b5>Aus-</th>");
						out.write("<th colspan=2 id=b5>Score</th><th colspan=3 width=100 id=b5>Ost/West</th></tr>"+lf);
						if (saveausspiel){
							out.write("<tr bgcolor=silver><td align=center>"+tstr+"</td><td align=center colspan=2>PNr</th><th>spiel</th><th width=65>+</th><th width=65>-</th>"+
								"<td align=center colspan=2>PNr</td><td align=center>"+tstr+"</td></tr>"+lf);
						}else{
							out.write("<tr bgcolor=silver><td align=center>"+tstr+"</td><td align=center colspan=2>PNr</th><th width=65>+</th><th width=65>-</th>"+
								"<td align=center colspan=2>PNr</td><td align=center>"+tstr+"</td></tr>"+lf);
						}
					}

					anzz=((Vector)klasse.namen.elementAt(0)).size();
					lastteam=0;
					aktteam=0;
					nrok=new Vector<Integer>();
					int kampfnr=0,einseg=0;
					int anzsc=1;
					boolean nsc=false;
					// Anzahl Scores
					for (int kindex=1;kindex<v.size();kindex++){
						anzsc=Math.max(anzsc,((Boardzettelanschrift4)v.elementAt(kindex)).scoregruppe);
					}
					for (int scindex=1;scindex<=anzsc;scindex++){
						if (scindex>1)
							nsc=true;
						for (int kindex=1;kindex<v.size();kindex++){
							// Schleife über alle Scores
							an2=(Boardzettelanschrift4)v.elementAt(kindex);
							einseg=0;
							// A negative scoregruppe blocks both pair numbers of this score, so
							// neither is printed for this board. nrok also keeps every printed
							// north number from appearing twice, across all score groups of the
							// board.
							if (an2.scoregruppe<0){
								// Nummern sperren
								nrok.add(new Integer(Math.abs(an2.nord)));
								nrok.add(new Integer(Math.abs(an2.ost)));
							}
							if ((nrok.contains(new Integer(Math.abs(an2.nord)))==false) && (an2.scoregruppe==scindex)){
								// Nummer freigegeben
								// Gruppenzusammenfassung
								idstr=" id=b5";
								// lastteam is the opposing team and aktteam the own team
								// (pair/100). The loop below uses them to find the other table of
								// the same match.
								lastteam=Math.abs(an2.ost)/100;
								aktteam=Math.abs(an2.nord)/100;
								nrok.add(new Integer(Math.abs(an2.nord)));
								mpnord=mpost="";
								// Nord
								if ((klasse.top<=0)&&(klasse.top!=-1)){
									switch (an2.mpnord) {
									case 0:
										mpnord=f.format(an2.impsnord/10.0F);
										break;
									case 1:
										mpnord="* "+f.format(an2.impsnord/10.0F);
										stafl|=1;
										break;
									case 2:
										mpnord="** "+f.format(an2.impsnord/10.0F);
										stafl|=2;
										break;
									case 3:
										mpnord="*** "+f.format(an2.impsnord/10.0F);
										stafl|=4;
										break;
									case 4:
										mpnord="*** "+f.format(an2.impsnord/10.0F);
										stafl|=8;
										break;
									}
									// Ost
									switch (an2.mpost){
									case 0:
										mpost=f.format(an2.impsost/10.0F);
										break;
									case 1:
										mpost="* "+f.format(an2.impsost/10.0F);
										stafl|=1;
										break;
									case 2:
										mpost="** "+f.format(an2.impsost/10.0F);
										stafl|=2;
										break;
									case 3:
										mpost="*** "+f.format(an2.impsost/10.0F);
										stafl|=4;
										break;
									case 4:
										mpost="*** "+f.format(an2.impsost/10.0F);
										stafl|=8;
										break;
									}
								}
								else {
									// Nord
									switch (an2.impsnord) {
									case 0:
										mpnord=f.format(an2.mpnord/10.0F);
										break;
									case 1:
										mpnord="* "+f.format(an2.mpnord/10.0F);
										stafl|=1;
										break;
									case 2:
										mpnord="** "+f.format(an2.mpnord/10.0F);
										stafl|=2;
										break;
									case 3:
										mpnord="*** "+f.format(an2.mpnord/10.0F);
										stafl|=4;
										break;
									case 4:
										mpnord="*** "+f.format(an2.mpnord/10.0F);
										stafl|=8;
										break;
									}
									// Ost
									switch (an2.impsost){
									case 0:
										mpost=f.format(an2.mpost/10.0F);
										break;
									case 1:
										mpost="* "+f.format(an2.mpost/10.0F);
										stafl|=1;
										break;
									case 2:
										mpost="** "+f.format(an2.mpost/10.0F);
										stafl|=2;
										break;
									case 3:
										mpost="*** "+f.format(an2.mpost/10.0F);
										stafl|=4;
										break;
									case 4:
										mpost="*** "+f.format(an2.mpost/10.0F);
										stafl|=8;
										break;
									}
								}
								// Before the first printed score of every group after the first, a
								// Datumsscore row is written from the header element at index
								// scindex. The header must therefore hold an Object[] for each
								// such group.
								if (nsc){
									// Datumsscore
									out.write("<tr align=center><td id=b5 colspan=11><font size=-1>Datumsscore: "+((Object[])((Vector)v.elementAt(0)).elementAt(scindex))[0]);
									if (((Integer)((Object[])((Vector)v.elementAt(0)).elementAt(scindex))[0]).intValue()!=((Integer)((Object[])((Vector)v.elementAt(0)).elementAt(scindex))[1]).intValue())
										out.write("/"+((Object[])((Vector)v.elementAt(0)).elementAt(scindex))[1]);
									out.write("</font></td></tr>");
									nsc=false;
								}
								out.write("<tr align=right><td"+idstr+">"+mpnord+" &nbsp;</td>");
								kon="";
								if (art){
									out.write("<td"+idstr+">"+Math.abs(an2.nord)+"</td>");
									out.write("<td"+idstr+">"+Math.abs(an2.sued)+" &nbsp;</td>");
								}
								else {
									// Namen ausgeben
									tl=(TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(Math.abs(an2.nord)/100/klasse.block)).elementAt(Math.abs(an2.nord)/100%klasse.block);
									// A "[F:name]" marker in the first remark names a flag image
									// under ../images/. The text up to the next "]" is used, so a
									// marker without "]" throws. Without a marker the cell holds
									// &nbsp;.
									indexhelp=tl.bemerkungen[0].indexOf("[F:");

									kon="&nbsp;";
									if (indexhelp>=0 && tl.bemerkungen[0].indexOf("]",indexhelp)>=0){
										kon=tl.bemerkungen[0].substring(indexhelp+3);
										kon=kon.substring(0,kon.indexOf("]"));
										kon="<img class=flags src=../images/"+kon+" height=9 border=0>";
									}
									// Über Sammelscores nur Nummer
									if (((modus&2)==2)&(an2.prozentflagnord!=3)){
										// Ergebnis verlinken
										kampfnr=0;
										// Finds the first match in which the team plays home or
										// away; kampfnr becomes the _k number of the linked page.
										// The team must occur in kaempfe, otherwise the index runs
										// past the end.
										while (Math.abs(((KampfNeu9)teamdurchgang.kaempfe.elementAt(kampfnr)).home)!=Math.abs(an2.nord)/100 && Math.abs(((KampfNeu9)teamdurchgang.kaempfe.elementAt(kampfnr)).gast)!=Math.abs(an2.nord)/100){
											kampfnr++;
										}
										// In a league, a match with sandkasten 4 or a halbzeitnr
										// above 1 links to that single segment instead of the
										// computed one.
										if ((liga)&&((((KampfNeu9)teamdurchgang.kaempfe.elementAt(kampfnr)).sandkasten==4)||(((KampfNeu5)teamdurchgang.kaempfe.elementAt(kampfnr)).halbzeitnr>1))){
											// einzelnes Segment
											einseg=((KampfNeu9)teamdurchgang.kaempfe.elementAt(kampfnr)).halbzeitnr;
										}
										else
											einseg=0;

										if ((showtool&1)==1){
											// A datnam2 containing "_te_" after its first
											// character links to the team page
											// datnam2_t<team>.html instead of a segment page.
											if (datnam2.indexOf("_te_")>0){
												// Teamköpfe
												out.write("<td"+idstr+"><a href="+datnam2+"_t"+(an2.nord/100)
														+".html onmouseover=\"TagToTip('P"+Math.abs(an2.nord)+"'");
												if (showtitel)
													out.write(",TITLE,'"+tl.teamname.replaceAll("'",Matcher.quoteReplacement("\\'"))+"'");
												out.write(")\"");
												if (toolversion==2)
													out.write(" onmouseout=\"UnTip()\"");
												out.write(">"+Math.abs(an2.nord)+"</a></td><td"+idstr+">"
													+"<a href="+datnam2+"_t"+(an2.nord/100)+".html>"+kon+"</a></td>");
												// Every pair number used with TagToTip is remembered
												// once, so a span with the matching id is written
												// after the tables.
												if (tagliste.contains(new Integer(Math.abs(an2.nord)))==false)
													tagliste.add(new Integer(Math.abs(an2.nord)));
											}
											else {
												// Runden
												// Sandkasten anders verlinken
												if (teamdurchgang.anzsegmente>1 && einseg==0){
													// Verweis auf Segment
													out.write("<td"+idstr+"><a href="+datnam2+"_s"+(Math.min(teamdurchgang.anzsegmente,i*teamdurchgang.anzsegmente/(teamdurchgang.anzboards)+1))
														+"_k"+kampfnr+".html onmouseover=\"TagToTip('P"+Math.abs(an2.nord)+"'");
													if (showtitel)
														out.write(",TITLE,'"+tl.teamname.replaceAll("'",Matcher.quoteReplacement("\\'"))+"'");
													out.write(")\"");
													if (toolversion==2)
														out.write(" onmouseout=\"UnTip()\"");
													out.write(">"+Math.abs(an2.nord)+"</a></td><td"+idstr+">"
														+"<a href="+datnam2+"_s"+(Math.min(teamdurchgang.anzsegmente,i*teamdurchgang.anzsegmente/(teamdurchgang.anzboards)+1))
														+"_k"+kampfnr+".html>"+kon+"</a></td>");
												}
												else {
													// einzelner Sandkasten
													out.write("<td"+idstr+"><a href="+datnam2+"_s"+(Math.max(einseg,1))
														+"_k"+kampfnr+".html onmouseover=\"TagToTip('P"+Math.abs(an2.nord)+"'");
													if (showtitel)
														out.write(",TITLE,'"+tl.teamname.replaceAll("'",Matcher.quoteReplacement("\\'"))+"'");
													out.write(")\"");
													if (toolversion==2)
														out.write(" onmouseout=\"UnTip()\"");
													out.write(">"+Math.abs(an2.nord)+"</a></td><td"+idstr+">"
														+"<a href="+datnam2+"_s"+(Math.max(einseg,1))
														+"_k"+kampfnr+".html>"+kon+"</a></td>");
												}
												if (tagliste.contains(new Integer(Math.abs(an2.nord)))==false)
													tagliste.add(new Integer(Math.abs(an2.nord)));
											}
										}
										else {
											if (datnam2.indexOf("_te_")>0)
												out.write("<td"+idstr+"><a href="+datnam2+"_t"+(an2.nord/100)+".html>"+Math.abs(an2.nord)+"</a></td><td"+idstr+"><a href="+datnam2+"_t"+(an2.nord/100)
													+".html>"+kon+"</a></td>");
											else if (teamdurchgang.anzsegmente>1 && einseg==0){
												out.write("<td"+idstr+"><a href="+datnam2+"_s"+(Math.min(teamdurchgang.anzsegmente,i*teamdurchgang.anzsegmente/teamdurchgang.anzboards+1))
													+"_k"+kampfnr+".html>"+Math.abs(an2.nord)+"</a></td>");
												out.write("<td"+idstr+"><a href="+datnam2+"_s"+(Math.min(teamdurchgang.anzsegmente,i*teamdurchgang.anzsegmente/teamdurchgang.anzboards+1))
													+"_k"+kampfnr+".html>"+kon+"</a></td>");
											}
											else {
												out.write("<td"+idstr+"><a href="+datnam2+"_s"+(Math.max(einseg,1))
													+"_k"+kampfnr+".html>"+Math.abs(an2.nord)+"</a></td>");
												out.write("<td"+idstr+"><a href="+datnam2+"_s"+(Math.max(einseg,1))
													+"_k"+kampfnr+".html>"+kon+"</a></td>");
											}
										}
									}
									else {
										out.write("<td"+idstr+">"+Math.abs(an2.nord)+"</td><td"+idstr+">"+kon+"</td>");
									}
								}
								if (savekontrakt){
									if (an2.gewichtet){
										// + Gewichtete Scores
										out.write("<td colspan=2"+idstr+">&nbsp;</td>");
										if (saveausspiel)
											out.write("<td "+idstr+">&nbsp;</td>");
									}
									else {
										kon=an2.kontrakt;
										// Unicode suit characters become HTML entities: clubs dark
										// grey, hearts and diamonds red, spades in the default
										// colour.
										kon=kon.replaceAll("\u2663", "<font color=\"#494949\">&#9827;</font>");
										kon=kon.replaceAll("\u2660", "&#9824;");
										kon=kon.replaceAll("\u2665", "<font color=\"red\">&#9829;</font>");
										kon=kon.replaceAll("\u2666", "<font color=\"red\">&#9830;</font>");
										if (kon.length()>0){
											// + und -
											if (kon.indexOf(":")>0){
												out.write("<td align=right"+idstr+">"+kon.substring(0,2)+"</td><td align=left"+idstr+">"+kon.substring(2)+"</td>");
											}
											else {
												out.write("<td align=left colspan=2"+idstr+">"+kon+"</td>");
											}
										}
										else
											out.write("<td colspan=2"+idstr+">&nbsp;</td>");
										if (saveausspiel){
											kon="";
											// The lead is shown only for plain scores, without
											// split or percent flags.
											if ((an2.splitflag==0)&&(an2.prozentflagnord==0)&&(an2.prozentflagost==0)){
												kon=an2.ausspiel;
												kon=kon.replaceAll("\u2663", "<font color=\"#494949\">&#9827; </font>");
												kon=kon.replaceAll("\u2660", "&#9824; ");
												kon=kon.replaceAll("\u2665", "<font color=\"red\">&#9829; </font>");
												kon=kon.replaceAll("\u2666", "<font color=\"red\">&#9830; </font>");
											}
											out.write("<td align=left "+idstr+">&nbsp;"+kon+"</td>");
										}
									}
								}
								// prozentflagnord 7 replaces the score with "nicht gespielt". In
								// the single-score branch, 3, 11 and 5 print their labels, and
								// only flag%20 == 0 prints numbers.
								if (an2.prozentflagnord==7)
									out.write("<td colspan=2 align=center"+idstr+">nicht gespielt</td>");
								else {
									// Weighted scores are named A, B, … by the per-board counter:
									// (char)(64+1) = 'A'. The counter restarts for each board and
									// again before the summary tables below, so the letters match
									// in both places.
									if (an2.gewichtet){
										// + Gewichtete Scores
										gezaehler++;
										if (tooltipsgewicht){
											// The tooltip body is HTML inside a single-quoted
											// JavaScript string within a double-quoted attribute.
											// Single quotes must appear as \' (written \\' in
											// Java) and double quotes must not appear, hence the
											// unquoted attribute values.
											out.write("<td colspan=2 align=center"+idstr+" onmouseover=\"Tip('");
											boolean skon=false;
											// erg0 entries are Object[]: [0] N/S share in %, [1]
											// Integer score (positive for N/S), [2] O/W share, and
											// [5], if present, the contract. A contract column is
											// added only if some entry has a non-empty one.
											for (int anzge=0;anzge<an2.erg0.size();anzge++){
												Object[] obgewicht=(Object[])an2.erg0.elementAt(anzge);
												if ((obgewicht.length>5)&&(((String)obgewicht[5]).length()>0))
													skon=true;
											}
											if (skon){
												if (an2.anzgewichtet==1)
													out.write("<table cellspacing=\\'0\\'><tr bgcolor=silver><th rowspan=2 id=b3 class=o>&nbsp;Anteil&nbsp;</th><th rowspan=2 id=b1 class=o>Kontrakt</th><th colspan=2 id=b3 class=o>Score</th>"+
														"</tr><tr bgcolor=silver><th width=60 id=b3>&nbsp;N/S&nbsp;</th><th with=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");
												else
													out.write("<table cellspacing=\\'0\\'><tr bgcolor=silver><th rowspan=2 id=b3 class=o>&nbsp;Anteil N/S&nbsp;</th><th rowspan=2 id=b1 class=o>Kontrakt</th><th colspan=2 id=b3 class=o>Score</th>"+
														"<th rowspan=2 id=b3 class=o>&nbsp;Anteil O/W&nbsp;</th></tr><tr bgcolor=silver><th width=60 id=b3>&nbsp;N/S&nbsp;</th><th width=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");
											}
											else {
												if (an2.anzgewichtet==1)
													out.write("<table cellspacing=0><tr bgcolor=silver><th rowspan=2 id=b3 class=o width=80>&nbsp;Anteil&nbsp;</th><th colspan=2 id=b3 class=o>Score</th>"+
														"</tr><tr bgcolor=silver><th width=60 id=b3>&nbsp;N/S&nbsp;</th><th width=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");
												else
													out.write("<table cellspacing=0><tr bgcolor=silver><th rowspan=2 id=b3 class=o>&nbsp;Anteil N/S&nbsp;</th><th colspan=2 id=b3 class=o>Score</th>"+
														"<th rowspan=2 id=b3 class=o>&nbsp;Anteil O/W&nbsp;</th></tr><tr bgcolor=silver><th width=60 id=b3>&nbsp;N/S&nbsp;</th><th width=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");
											}
											String strh="";
											for (int anzge=0;anzge<an2.erg0.size();anzge++){
												// Row classes are "o" for the first row, "udoto" for
												// the last and "dot" otherwise. A single row gets
												// "udoto" because the last test wins.
												strh="class=dot";
												if (anzge==0)
													strh="class=o";
												if (anzge==an2.erg0.size()-1)
													strh="class=udoto";
												Object[] obgewicht=(Object[])an2.erg0.elementAt(anzge);
												int ergh=((Integer)obgewicht[1]).intValue();
												out.write("<tr><td align=right id=b3 "+strh+">&nbsp;"+obgewicht[0]+" % &nbsp; &nbsp;</td>");
												if (skon){
													if (obgewicht.length>5){
														str=(String)obgewicht[5];
														str=str.replaceAll("\u2663", "<font color=#494949>&#9827;</font>");
														str=str.replaceAll("\u2660", "&#9824;");
														str=str.replaceAll("\u2665", "<font color=red>&#9829;</font>");
														str=str.replaceAll("\u2666", "<font color=red>&#9830;</font>");
														out.write("<td id=b1 "+strh+">"+str+"</td>");
													}
													else
														out.write("<td id=b1 "+strh+">&nbsp;</td>");
												}
												// Positive goes to N/S, and zero or negative to O/W
												// as a positive number, so 0 prints as "0" in the
												// O/W cell.
												if (ergh>0)
													out.write("<td align=right id=b4 "+strh+">&nbsp;"+ergh+"&nbsp;</td><td align=right id=b2 "+strh+">&nbsp;</td>");
												else
													out.write("<td align=right id=b4 "+strh+">&nbsp;</td><td align=right id=b2 "+strh+">&nbsp;"+ergh*-1+"&nbsp;</td>");
												// A separate O/W share column is added only for more
												// than one weighting.
												if (an2.anzgewichtet>1)
													out.write("<td align=right id=b3 "+strh+">&nbsp;"+obgewicht[2]+" % &nbsp; &nbsp;</td>");
												out.write("</tr>");
											}
											out.write("</table>");
											out.write("',TITLE,'Zusammensetzung gewichteter Score "+((char)(64+gezaehler))+"')\"");
											if (toolversion==2)
												out.write(" onmouseout=\"UnTip()\"");
											out.write(">gewichteter Score "+((char)(64+gezaehler))+"</td>");
										}
										else
											out.write("<td colspan=2 align=center"+idstr+">gewichteter Score "+((char)(64+gezaehler))+"</td>");
									}
									else if (an2.splitflag==0){
										// SingleScores
										if (an2.prozentflagnord==3)
											out.write("<td colspan=2 align=center"+idstr+">Sitztisch</td>");
										if (an2.prozentflagnord==11)
											out.write("<td colspan=2 align=center"+idstr+">Durchgangsschnitt</td>");
										if (an2.prozentflagnord==5)
											out.write("<td colspan=2 align=center"+idstr+">Duplizierrunde</td>");
										// Plain score: zero or above goes to the + column. Below
										// -1 goes to the - column as a positive value, so -420 →
										// 420. Exactly -1 leaves both cells empty.
										if (an2.prozentflagnord%20==0){
											if (an2.erg1>=0)
												out.write("<td"+idstr+">"+an2.erg1+" &nbsp;</td><td"+idstr+">&nbsp;</td>");
											else if (an2.erg1<-1)
												out.write("<td"+idstr+">&nbsp;</td><td"+idstr+">"+an2.erg1*(-1)+" &nbsp;</td>");
											else
												out.write("<td"+idstr+">&nbsp;</td><td"+idstr+">&nbsp;</td>");
										}
									}
									else {
										// Split scores show each side on its own. flag%20 of 0 is
										// plain, 1 percent, 2 MP, and anything else gives an empty
										// cell.
										switch (an2.prozentflagnord%20) {
										case 0:
											out.write("<td"+idstr+">"+an2.erg1+" &nbsp;</td>");
											break;
										case 1:
											out.write("<td"+idstr+">"+an2.erg1+" % &nbsp;</td>");
											break;
										case 2:
											out.write("<td"+idstr+">"+an2.erg1+" MP &nbsp;</td>");
											break;
										default:
											out.write("<td"+idstr+">&nbsp;</td>");
											break;
										}
										switch (an2.prozentflagost%20) {
										case 0:
											out.write("<td"+idstr+">"+an2.erg2+" &nbsp;</td>");
											break;
										case 1:
											out.write("<td"+idstr+">"+an2.erg2+" % &nbsp;</td>");
											break;
										case 2:
											out.write("<td"+idstr+">"+an2.erg2+" MP &nbsp;</td>");
											break;
										default:
											out.write("<td"+idstr+">&nbsp;</td>");
											break;
										}
									}
								}
								kon="&nbsp;";
								if (art){
									out.write("<td"+idstr+">"+Math.abs(an2.ost)+"</td>");
									out.write("<td"+idstr+">"+Math.abs(an2.west)+" &nbsp;</td>");
								}
								else {
									tl=(TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(Math.abs(an2.ost)/100/klasse.block)).elementAt(Math.abs(an2.ost)/100%klasse.block);
									indexhelp=tl.bemerkungen[0].indexOf("[F:");
									if (indexhelp>=0 && tl.bemerkungen[0].indexOf("]",indexhelp)>=0){
										kon=tl.bemerkungen[0].substring(indexhelp+3);
										kon=kon.substring(0,kon.indexOf("]"));
										kon="<img class=flags src=../images/"+kon+" height=9 border=0>";
									}
									if ((showtool&1)==1){
										out.write("<td"+idstr+" onmouseover=\"TagToTip('P"+Math.abs(an2.ost)+"'");
										if (showtitel)
											out.write(",TITLE,'"+tl.teamname.replaceAll("'",Matcher.quoteReplacement("\\'"))+"'");
										out.write(")\"");
										if (toolversion==2)
											out.write(" onmouseout=\"UnTip()\"");
										out.write(">"+Math.abs(an2.ost)+"</td><td"+idstr+">"+kon+"</td>");
										if (tagliste.contains(new Integer(Math.abs(an2.ost)))==false)
											tagliste.add(new Integer(Math.abs(an2.ost)));
									}
									else
										out.write("<td"+idstr+">"+Math.abs(an2.ost)+"</td><td"+idstr+">"+kon+"</td>");
								}
								out.write("<td"+idstr+">"+mpost+" &nbsp;</td></tr>"+lf);
								// Paarungen durchsuchen
								for (int l2=kindex+1;l2<v.size();l2++){
									an2=(Boardzettelanschrift4)v.elementAt(l2);
									if (((Math.abs(an2.nord)/100)==lastteam && (Math.abs(an2.ost)/100)==aktteam) || ((Math.abs(an2.ost)/100)==lastteam && (Math.abs(an2.nord)/100)==aktteam)){
										// Gruppenzusammenfassung
										idstr="";
										l2=v.size();
										nrok.add(new Integer(Math.abs(an2.nord)));
										mpnord=mpost="";
										// Nord
										if ((klasse.top<=0)&&(klasse.top!=-1)){
											switch (an2.mpnord) {
											case 0:
												mpnord=f.format(an2.impsnord/10.0F);
												break;
											case 1:
												mpnord="* "+f.format(an2.impsnord/10.0F);
												stafl|=1;
												break;
											case 2:
												mpnord="** "+f.format(an2.impsnord/10.0F);
												stafl|=2;
												break;
											case 3:
												mpnord="*** "+f.format(an2.impsnord/10.0F);
												stafl|=4;
												break;
											case 4:
												mpnord="*** "+f.format(an2.impsnord/10.0F);
												stafl|=8;
												break;
											}
											// Ost
											switch (an2.mpost){
											case 0:
												mpost=f.format(an2.impsost/10.0F);
												break;
											case 1:
												mpost="* "+f.format(an2.impsost/10.0F);
												stafl|=1;
												break;
											case 2:
												mpost="** "+f.format(an2.impsost/10.0F);
												stafl|=2;
												break;
											case 3:
												mpost="*** "+f.format(an2.impsost/10.0F);
												stafl|=4;
												break;
											case 4:
												mpost="*** "+f.format(an2.impsost/10.0F);
												stafl|=8;
												break;
											}
										}
										else {
											// Nord
											switch (an2.impsnord) {
											case 0:
												mpnord=f.format(an2.mpnord/10.0F);
												break;
											case 1:
												mpnord="* "+f.format(an2.mpnord/10.0F);
												stafl|=1;
												break;
											case 2:
												mpnord="** "+f.format(an2.mpnord/10.0F);
												stafl|=2;
												break;
											case 3:
												mpnord="*** "+f.format(an2.mpnord/10.0F);
												stafl|=4;
												break;
											case 4:
												mpnord="*** "+f.format(an2.mpnord/10.0F);
												stafl|=8;
												break;
											}
											// Ost
											switch (an2.impsost){
											case 0:
												mpost=f.format(an2.mpost/10.0F);
												break;
											case 1:
												mpost="* "+f.format(an2.mpost/10.0F);
												stafl|=1;
												break;
											case 2:
												mpost="** "+f.format(an2.mpost/10.0F);
												stafl|=2;
												break;
											case 3:
												mpost="*** "+f.format(an2.mpost/10.0F);
												stafl|=4;
												break;
											case 4:
												mpost="*** "+f.format(an2.mpost/10.0F);
												stafl|=8;
												break;
											}
										}
										out.write("<tr align=right><td"+idstr+">"+mpnord+" &nbsp;</td>");
										kon="";
										if (art){
											out.write("<td"+idstr+">"+Math.abs(an2.nord)+"</td>");
											out.write("<td"+idstr+">"+Math.abs(an2.sued)+" &nbsp;</td>");
										}
										else {
											// Namen ausgeben
											tl=(TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(Math.abs(an2.nord)/100/klasse.block)).elementAt(Math.abs(an2.nord)/100%klasse.block);
											indexhelp=tl.bemerkungen[0].indexOf("[F:");
											kon="&nbsp;";
											if (indexhelp>=0 && tl.bemerkungen[0].indexOf("]",indexhelp)>=0){
												kon=tl.bemerkungen[0].substring(indexhelp+3);
												kon=kon.substring(0,kon.indexOf("]"));
												kon="<img class=flags src=../images/"+kon+" height=9 border=0>";
											}
											if (((showtool&1)==1)){
												if(((modus&2)==2)&(an2.prozentflagnord!=3)){
													// Ergebnis verlinken
													if (datnam2.indexOf("_te_")>0){
														out.write("<td"+idstr+"><a href="+datnam2+"_t"+(an2.nord/100)
															+".html onmouseover=\"TagToTip('P"+Math.abs(an2.nord)+"'");
														if (showtitel)
															out.write(",TITLE,'"+tl.teamname.replaceAll("'",Matcher.quoteReplacement("\\'"))+"'");
														out.write(")\"");
														if (toolversion==2)
															out.write(" onmouseout=\"UnTip()\"");
														out.write(">"+Math.abs(an2.nord)+"</a></td><td"+idstr+">"
															+"<a href="+datnam2+"_t"+(an2.nord/100)+".html>"+kon+"</a></td>");
														if (tagliste.contains(new Integer(Math.abs(an2.nord)))==false)
															tagliste.add(new Integer(Math.abs(an2.nord)));
													}
													else {
														// Runden
														// Sandkasten anders verlinken
														if (teamdurchgang.anzsegmente>1 && einseg==0){
															// Verweis auf Segment
															out.write("<td"+idstr+"><a href="+datnam2+"_s"+(Math.min(teamdurchgang.anzsegmente,i*teamdurchgang.anzsegmente/(teamdurchgang.anzboards)+1))
																+"_k"+kampfnr+".html onmouseover=\"TagToTip('P"+Math.abs(an2.nord)+"'");
														}
														else {
															// einzelner Sandkasten
															out.write("<td"+idstr+"><a href="+datnam2+"_s"+(Math.max(einseg,1))
																+"_k"+kampfnr+".html onmouseover=\"TagToTip('P"+Math.abs(an2.nord)+"'");
														}
														if (showtitel)
															out.write(",TITLE,'"+tl.teamname.replaceAll("'",Matcher.quoteReplacement("\\'"))+"'");
														out.write(")\"");
														if (toolversion==2)
															out.write(" onmouseout=\"UnTip()\"");
														if (teamdurchgang.anzsegmente>1 && einseg==0)
															out.write(">"+Math.abs(an2.nord)+"</a></td><td"+idstr+">"
																+"<a href="+datnam2+"_s"+(Math.min(teamdurchgang.anzsegmente,i*teamdurchgang.anzsegmente/(teamdurchgang.anzboards)+1))
																+"_k"+kampfnr+".html>"+kon+"</a></td>");
														else
															out.write(">"+Math.abs(an2.nord)+"</a></td><td"+idstr+">"
																+"<a href="+datnam2+"_s"+(Math.max(einseg,1))
																+"_k"+kampfnr+".html>"+kon+"</a></td>");
													}
												}
												else {
													out.write("<td"+idstr+" onmouseover=\"TagToTip('P"+Math.abs(an2.nord)+"'");
													if (showtitel)
														out.write(",TITLE,'"+tl.teamname.replaceAll("'",Matcher.quoteReplacement("\\'"))+"'");
													out.write(")\"");
													if (toolversion==2)
														out.write(" onmouseout=\"UnTip()\"");
													out.write(">"+Math.abs(an2.nord)+"</td>"+
														  "<td"+idstr+">"+kon+"</td>");
												}
												if (tagliste.contains(new Integer(Math.abs(an2.nord)))==false)
													tagliste.add(new Integer(Math.abs(an2.nord)));
											}
											else {
												if (((modus&2)==2)&(an2.prozentflagnord!=3)){
													// Ergebnis verlinken
													if (datnam2.indexOf("_te_")>0)
														out.write("<td"+idstr+"><a href="+datnam2+"_t"+(an2.nord/100)+".html>"+Math.abs(an2.nord)+"</a></td><td"+idstr+"><a href="+datnam2+"_t"+(an2.nord/100)
															+".html>"+kon+"</a></td>");
													else if (teamdurchgang.anzsegmente>1 && einseg==0){
														out.write("<td"+idstr+"><a href="+datnam2+"_s"+(Math.min(teamdurchgang.anzsegmente,i*teamdurchgang.anzsegmente/teamdurchgang.anzboards+1))
															+"_k"+kampfnr+".html>"+Math.abs(an2.nord)+"</a></td>");
														out.write("<td"+idstr+"><a href="+datnam2+"_s"+(Math.min(teamdurchgang.anzsegmente,i*teamdurchgang.anzsegmente/teamdurchgang.anzboards+1))
															+"_k"+kampfnr+".html>"+kon+"</a></td>");
													}
													else {
														out.write("<td"+idstr+"><a href="+datnam2+"_s"+(Math.max(einseg,1))
															+"_k"+kampfnr+".html>"+Math.abs(an2.nord)+"</a></td>");
														out.write("<td"+idstr+"><a href="+datnam2+"_s"+(Math.max(einseg,1))
															+"_k"+kampfnr+".html>"+kon+"</a></td>");
													}
												}
												else {
													out.write("<td"+idstr+">"+Math.abs(an2.nord)+"</td>");
													out.write("<td"+idstr+">"+kon+"</td>");
												}
											}
										}
										if (savekontrakt){
											if (an2.gewichtet){
												out.write("<td colspan=2"+idstr+">&nbsp;</td>");
												if (saveausspiel)
													out.write("<td "+idstr+">&nbsp;</td>");
											}
											else {
												kon=an2.kontrakt;
												kon=kon.replaceAll("\u2663", "<font color=\"#494949\">&#9827;</font>");
												kon=kon.replaceAll("\u2660", "&#9824;");
												kon=kon.replaceAll("\u2665", "<font color=\"red\">&#9829;</font>");
												kon=kon.replaceAll("\u2666", "<font color=\"red\">&#9830;</font>");
												if (kon.length()>0){
													// + und -
													if (kon.indexOf(":")>0)
														out.write("<td align=right"+idstr+">"+kon.substring(0,2)+"</td><td align=left"+idstr+">"+kon.substring(2)+"</td>");
													else
														out.write("<td align=left colspan=2"+idstr+">"+kon+"</td>");
												}
												else
													out.write("<td colspan=2"+idstr+">&nbsp;</td>");
												if (saveausspiel){
													kon="";
													if ((an2.splitflag==0)&&(an2.prozentflagnord==0)&&(an2.prozentflagost==0)){
														kon=an2.ausspiel;
														kon=kon.replaceAll("\u2663", "<font color=\"#494949\">&#9827; </font>");
														kon=kon.replaceAll("\u2660", "&#9824; ");
														kon=kon.replaceAll("\u2665", "<font color=\"red\">&#9829; </font>");
														kon=kon.replaceAll("\u2666", "<font color=\"red\">&#9830; </font>");
													}
													out.write("<td align=left "+idstr+">&nbsp;"+kon+"</td>");
												}
											}
										}
										if (an2.prozentflagnord==7)
											out.write("<td colspan=2 align=center"+idstr+">nicht gespielt</td>");
										else {
											if (an2.gewichtet){
												// + Gewichtete Scores
												gezaehler++;
												if (tooltipsgewicht){
													out.write("<td colspan=2 align=center"+idstr+" onmouseover=\"Tip('");
													boolean skon=false;
													for (int anzge=0;anzge<an2.erg0.size();anzge++){
														Object[] obgewicht=(Object[])an2.erg0.elementAt(anzge);
														if ((obgewicht.length>5)&&(((String)obgewicht[5]).length()>0))
															skon=true;
													}
													if (skon){
														if (an2.anzgewichtet==1)
															out.write("<table cellspacing=\\'0\\'><tr bgcolor=silver><th rowspan=2 id=b3 class=o>&nbsp;Anteil&nbsp;</th><th rowspan=2 id=b1 class=o>Kontrakt</th><th colspan=2 id=b3 class=o>Score</th>"+
																"</tr><tr bgcolor=silver><th width=60 id=b3>&nbsp;N/S&nbsp;</th><th with=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");
														else
															out.write("<table cellspacing=\\'0\\'><tr bgcolor=silver><th rowspan=2 id=b3 class=o>&nbsp;Anteil N/S&nbsp;</th><th rowspan=2 id=b1 class=o>Kontrakt</th><th colspan=2 id=b3 class=o>Score</th>"+
																"<th rowspan=2 id=b3 class=o>&nbsp;Anteil O/W&nbsp;</th></tr><tr bgcolor=silver><th width=60 id=b3>&nbsp;N/S&nbsp;</th><th width=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");
													}
													else {
														if (an2.anzgewichtet==1)
															out.write("<table cellspacing=0><tr bgcolor=silver><th rowspan=2 id=b3 class=o width=80>&nbsp;Anteil&nbsp;</th><th colspan=2 id=b3 class=o>Score</th>"+
																"</tr><tr bgcolor=silver><th width=60 id=b3>&nbsp;N/S&nbsp;</th><th width=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");
														else
															out.write("<table cellspacing=0><tr bgcolor=silver><th rowspan=2 id=b3 class=o>&nbsp;Anteil N/S&nbsp;</th><th colspan=2 id=b3 class=o>Score</th>"+
																"<th rowspan=2 id=b3 class=o>&nbsp;Anteil O/W&nbsp;</th></tr><tr bgcolor=silver><th width=60 id=b3>&nbsp;N/S&nbsp;</th><th width=60 id=b2>&nbsp;O/W&nbsp;</th></tr>");
													}
													String strh="";
													for (int anzge=0;anzge<an2.erg0.size();anzge++){
														strh="class=dot";
														if (anzge==0)
															strh="class=o";
														if (anzge==an2.erg0.size()-1)
															strh="class=udoto";
														Object[] obgewicht=(Object[])an2.erg0.elementAt(anzge);
														int ergh=((Integer)obgewicht[1]).intValue();
														out.write("<tr><td align=right id=b3 "+strh+">&nbsp;"+obgewicht[0]+" % &nbsp; &nbsp;</td>");
														if (skon){
															if (obgewicht.length>5){
																str=(String)obgewicht[5];
																str=str.replaceAll("\u2663", "<font color=#494949>&#9827;</font>");
																str=str.replaceAll("\u2660", "&#9824;");
																str=str.replaceAll("\u2665", "<font color=red>&#9829;</font>");
																str=str.replaceAll("\u2666", "<font color=red>&#9830;</font>");
																out.write("<td id=b1 "+strh+">"+str+"</td>");
															}
															else
																out.write("<td id=b1 "+strh+">&nbsp;</td>");
														}
														if (ergh>0)
															out.write("<td align=right id=b4 "+strh+">&nbsp;"+ergh+"&nbsp;</td><td align=right id=b2 "+strh+">&nbsp;</td>");
														else
															out.write("<td align=right id=b4 "+strh+">&nbsp;</td><td align=right id=b2 "+strh+">&nbsp;"+ergh*-1+"&nbsp;</td>");
														if (an2.anzgewichtet>1)
															out.write("<td align=right id=b3 "+strh+">&nbsp;"+obgewicht[2]+" % &nbsp; &nbsp;</td>");
														out.write("</tr>");
													}
													out.write("</table>");
													out.write("',TITLE,'Zusammensetzung gewichteter Score "+((char)(64+gezaehler))+"')\"");
													if (toolversion==2)
														out.write(" onmouseout=\"UnTip()\"");
													out.write(">gewichteter Score "+((char)(64+gezaehler))+"</td>");
												}
												else
													out.write("<td colspan=2 align=center"+idstr+">gewichteter Score "+((char)(64+gezaehler))+"</td>");
											}
											else if (an2.splitflag==0){
												// SingleScores
												if (an2.prozentflagnord==3)
													out.write("<td colspan=2 align=center"+idstr+">Sitztisch</td>");
												if (an2.prozentflagnord==11)
													out.write("<td colspan=2 align=center"+idstr+">Durchgangsschnitt</td>");
												if (an2.prozentflagnord==5)
													out.write("<td colspan=2 align=center"+idstr+">Duplizierrunde</td>");
												if (an2.prozentflagnord%20==0){
													if (an2.erg1>=0)
														out.write("<td"+idstr+">"+an2.erg1+" &nbsp;</td><td"+idstr+">&nbsp;</td>");
													else if (an2.erg1<-1)
														out.write("<td"+idstr+">&nbsp;</td><td"+idstr+">"+an2.erg1*(-1)+" &nbsp;</td>");
													else
														out.write("<td"+idstr+">&nbsp;</td><td"+idstr+">&nbsp;</td>");
												}
											}
											else {
												switch (an2.prozentflagnord%20) {
												case 0:
													out.write("<td"+idstr+">"+an2.erg1+" &nbsp;</td>");
													break;
												case 1:
													out.write("<td"+idstr+">"+an2.erg1+" % &nbsp;</td>");
													break;
												case 2:
													out.write("<td"+idstr+">"+an2.erg1+" MP &nbsp;</td>");
													break;
												default:
													out.write("<td"+idstr+">&nbsp;</td>");
													break;
												}
												switch (an2.prozentflagost%20) {
												case 0:
													out.write("<td"+idstr+">"+an2.erg2+" &nbsp;</td>");
													break;
												case 1:
													out.write("<td"+idstr+">"+an2.erg2+" % &nbsp;</td>");
													break;
												case 2:
													out.write("<td"+idstr+">"+an2.erg2+" MP &nbsp;</td>");
													break;
												default:
													out.write("<td"+idstr+">&nbsp;</td>");
													break;
												}
											}
										}
										kon="&nbsp;";
										if (art){
											out.write("<td"+idstr+">"+Math.abs(an2.ost)+"</td>");
											out.write("<td"+idstr+">"+Math.abs(an2.west)+" &nbsp;</td>");
										}
										else {
											tl=(TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(Math.abs(an2.ost)/100/klasse.block)).elementAt(Math.abs(an2.ost)/100%klasse.block);
											indexhelp=tl.bemerkungen[0].indexOf("[F:");
											if (indexhelp>=0 && tl.bemerkungen[0].indexOf("]",indexhelp)>=0){
												kon=tl.bemerkungen[0].substring(indexhelp+3);
												kon=kon.substring(0,kon.indexOf("]"));
												kon="<img class=flags src=../images/"+kon+" height=9 border=0>";
											}
											if (((showtool&1)==1)){
												out.write("<td"+idstr+" onmouseover=\"TagToTip('P"+Math.abs(an2.ost)+"'");
												if (showtitel)
													out.write(",TITLE,'"+tl.teamname.replaceAll("'",Matcher.quoteReplacement("\\'"))+"'");
												out.write(")\"");
												if (toolversion==2)
													out.write(" onmouseout=\"UnTip()\"");
												out.write(">"+Math.abs(an2.ost)+"</td><td"+idstr+">"+kon+"</td>");
												if (tagliste.contains(new Integer(Math.abs(an2.ost)))==false)
													tagliste.add(new Integer(Math.abs(an2.ost)));
											}
											else
												out.write("<td"+idstr+">"+Math.abs(an2.ost)+"</td><td"+idstr+">"+kon+"</td>");
										}
										out.write("<td"+idstr+">"+mpost+" &nbsp;</td></tr>"+lf);
									}
								}
							}
						}
					}
					// Column count of the score table, used for the footnote colspans: 7, or 9 in
					// the art layout, plus 2 for the contract and 2 for the lead.
					anzz=7;
					if (art)
						anzz=9;
					if (savekontrakt)
						anzz+=2;
					if (saveausspiel)
						anzz+=2;

					// stafl collects the star flags seen on this board (bits 1, 2, 4, 8). Each set
					// bit adds its footnote line.
					if (stafl>0){
						if (art){
							if (savekontrakt)
								out.write("<tr><td colspan=2>&nbsp;</td><td colspan=6><hr></td><td colspan=2>&nbsp;</td></tr>"+lf);
							else
								out.write("<tr><td colspan=2>&nbsp;</td><td colspan=4><hr></td><td colspan=2>&nbsp;</td></tr>"+lf);
						}
						else
								out.write("<tr><td colspan="+anzz+"><hr></td></tr>"+lf);
					}
					if ((stafl&1)==1)
						out.write("<tr><td colspan="+anzz+">* oder besseren Durchgangsdurchschnitt</td></tr>"+lf);
					if ((stafl&2)==2)
						out.write("<tr><td colspan="+anzz+">** oder schlechteren Durchgangsdurchschnitt</td></tr>"+lf);
					if ((stafl&4)==4)
						out.write("<tr><td colspan="+anzz+">*** oder schlechteren Minusdurchschnitt</td></tr>"+lf);
					if ((stafl&8)==8)
						out.write("<tr><td colspan="+anzz+">*** Korrektur laut \u00a7 12 C 1 (b)</td></tr>"+lf);
					// Without weighted tooltips, the composition of each weighted score is listed
					// below the board. ob[5] is read here without a length check, so every entry
					// must have at least six elements.
					if (gezaehler>0 && tooltipsgewicht==false){
						gezaehler=0;
						// anzf is the number of leading blank columns that lines the composition
						// up under the score columns: 1, plus 2 for the contract, plus 2 more for
						// the lead.
						anzf=1;
						if (savekontrakt){
							anzf+=2;
							if (saveausspiel)
								anzf+=2;
						}
						boolean ausgkontrakt=false;
						for (j=1;j<v.size();j++){
							an2=(Boardzettelanschrift4)v.elementAt(j);
							if (an2.gewichtet){
								if (gezaehler==0)
									out.write("<tr><td colspan="+anzz+"><hr></td></tr>"+lf+"<tr><td colspan="+anzz+"  align=center><table cellpadding=4 cellspacing=0>"+lf);
								gezaehler++;
								for (k=0;k<an2.erg0.size();k++){
									Object[] ob=(Object[])an2.erg0.elementAt(k);
									if (((String)ob[5]).length()>0)
										ausgkontrakt=true;
								}
								out.write("<tr><td colspan="+anzf+"></td><td align=center colspan=4>Gewichteter Score "+((char)(64+gezaehler))+"</td></tr>");
								if (an2.anzgewichtet==1){
									if (ausgkontrakt)
										out.write("<tr align=center><td colspan="+(anzf+1)+" align=right>Anteil&nbsp;</td><td align=center>Kontrakt</td><th width=50>+</th><th width=50>-</th></tr>"+lf);
									else
										out.write("<tr align=center><td colspan="+(anzf+1)+" align=right>Anteil&nbsp;</td><th>+</th><th>-</th></tr>"+lf);
								}
								else {
									if (ausgkontrakt)
										out.write("<tr align=center><td colspan="+(anzf-1)+"></td><td colspan=2 align=right>Anteil N/S</td><td align=center>Kontrakt</th><th width=50>+</th><th width=50>-</th><td colspan=2 align=right>Anteil O/W</td></tr>"+lf);
									else
										out.write("<tr align=center><td colspan="+(anzf-1)+"></td><td colspan=2 align=right>Anteil N/S</td><th>+</th><th>-</th><td colspan=2 align=right>Anteil O/W</td></tr>"+lf);
								}
								for (k=0;k<an2.erg0.size();k++){
									Object[] ob=(Object[])an2.erg0.elementAt(k);
									out.write("<tr align=right><td colspan="+(anzf-1)+"></td><td colspan=2>"+((Integer)ob[0]).intValue()+" %&nbsp;&nbsp;</td>");
									if (ausgkontrakt){
										kon=(String)ob[5];
										kon=kon.replaceAll("\u2663", "<font color=\"#494949\">&#9827;</font>");
										kon=kon.replaceAll("\u2660", "&#9824;");
										kon=kon.replaceAll("\u2665", "<font color=\"red\">&#9829;</font>");
										kon=kon.replaceAll("\u2666", "<font color=\"red\">&#9830;</font>");
										out.write("<td align=left>"+kon+"</td>");
									}
									int sco=((Integer)ob[1]).intValue();
									// Here a score of 0 goes to the + column, unlike the tooltip
									// table.
									if (sco>=0)
										out.write("<td>"+sco+"&nbsp;</td><td>&nbsp;</td>");
									else
										out.write("<td>&nbsp;</td><td>"+(-sco)+"&nbsp;</td>");
									if (an2.anzgewichtet==2)
										out.write("<td colspan=2>"+((Integer)ob[2]).intValue()+" %&nbsp;&nbsp;</td>");
									out.write("</td></tr>"+lf);
								}
								out.write("</table></td></tr>"+lf);
							}
						}
					}
					out.write("</table></td></tr></table>"+lf);
					// Draws a grey diagonal over the deal div "di"+i with jsGraphics. This needs
					// wz_jsgraphics.js, which the head includes only when showscreen is set, the
					// same condition under which the div is written. The coordinates are fixed
					// pixels.
					if ((showverteilung)&&(showscreen)){
						// Linie ueber die Verteilung zeichnen
						out.write("<script>"+lf);
						out.write("var jg = new jsGraphics(\"di"+i+"\");"+lf);
						out.write("jg.setPrintable(true);"+lf);
						out.write("jg.setColor(\"#888888\");"+lf);
						out.write("jg.drawLine(-5, 18, 210, 225);"+lf);
						out.write("jg.paint();"+lf);
						out.write("</script>"+lf);
					}
				}
			}
			// Stores the current page as the back target in frame kopf2, one and two frame levels
			// up.
			if ((modus&2)==2){
				out.write("<script>if (parent.parent.kopf2) parent.parent.kopf2.backurl=parent.parent.anzeige2.location.href;</script>"+lf);
				out.write("<script>if (parent.kopf2) parent.kopf2.backurl=parent.anzeige2.location.href;</script>"+lf);
			}
			// links contains only double quotes, so it fits into the single-quoted JavaScript
			// string. scorezeit is "" when no score time is known.
			if ((modus&1)==1)
				// Linksetzen ...
				out.write("<script>link='"+links+"';score='"+scorezeit+"';</script>"+lf);
			// Tooltips, die gebraucht werden
			int pnr;
			// Writes one tooltip span per remembered pair; each id must be "P" plus the pair
			// number used in TagToTip. Real teams (teamnummer > 0) show both player names,
			// otherwise "Bye".
			for (int i=0;i<tagliste.size();i++){
				pnr=((Integer)tagliste.elementAt(i)).intValue();
				tl=(TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(pnr/100/klasse.block)).elementAt(pnr/100%klasse.block);
				if (tl.teamnummer>0){
					// Player names sit in group 1 at row pnr/100, column pnr%100, e.g. 1203 → row
					// 12, entry 3.
					pl=(NameListeNeu2)((Vector)((Vector)klasse.namen.elementAt(1)).elementAt(pnr/100)).elementAt(pnr%100);
					out.write("<span id=P"+pnr+">"+pl.spielername[0].replaceAll("'",Matcher.quoteReplacement("\\'"))+" - "+pl.spielername[1].replaceAll("'",Matcher.quoteReplacement("\\'"))+"</span>"+lf);
				}
				else
					out.write("<span id=P"+pnr+">Bye</span>"+lf);
			}
		}
		catch (IOException io){
			// On a write error the trace is printed and the method returns, leaving whatever was
			// written so far.
			io.printStackTrace();
		}
	}
		
	/** 
	 * Schreibt die Spielernamen der Paare, die in den gewaehlten Boards
	 * gespielt haben, als HTML-Tabelle.
	 */

	public void speichernamenbd(BufferedWriter out, int modus, String datnam, int dg, int vonboard, int bisboard){
		SimpleDateFormat formatter = new SimpleDateFormat ("yy_MM_dd");
		durchgang=dg;
		// These assignments also update the shared fields that other methods read.
		paardurchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(durchgang);
		teamdurchgang=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(durchgang);
		if (bisboard==0) bisboard=paardurchgang.boards.size();
		try {
			String tstr="",tstr2="";
			// Without bit 256 the title is prefixed with the tournament name. With it, class and
			// round are appended instead.
			if ((modus&256)==0) {
				tstr=parent.turnier.name+" - ";
			} else {
				if (parent.turnier.maxKlasse>1) {
					tstr2=" "+klasse.bezeichnung;
					if (klasse.durchgaenge>1) tstr2 += " -";
				}
				if (klasse.durchgaenge>1) tstr2 += " Durchgang " + durchgang;
			}                                        
			out.write("<htm><head><title>"+tstr+"Spielernamen"+tstr2+"</title>"+lf);
			out.write("<meta name=\"descriptipon\" content=\"Spilernamen "+parent.turnier.name+"\">"+lf);
			out.write("<meta name=\"author\" content=\""+parent.mer.lizenz+"\">"+lf);
			out.write("<meta name=\"date\" content=\""+formatter.format(parent.turnier.datum)+"\">"+lf);
			out.write("<meta name=\"robots\" content=\"noindex\">"+lf);
			out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset=iso-8859-1\">"+lf);
			out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
			out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
			out.write("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
			out.write("<meta name=\"generator\" content=\"Merlin V"+parent.mer.versiona+"."+parent.mer.versionb+"\">"+lf);    
			if (!textformat.equals("")) out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\""+textformat+"\">"+lf); 
			if(!javascript.equals("")) out.write("<script language=\"JavaScript\" src=\""+javascript+"\" type=\"text/javascript\"></script>"+lf);
			out.write("</head><body");
			if (!parent.mer.hintergrundfarbe.equals("")) out.write(" bgcolor=\"#"+parent.mer.hintergrundfarbe+"\"");
			if (!parent.mer.hintergrundbild.equals("")) out.write(" background=\""+parent.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
			out.write(">"+lf);
			out.write("<p><center><table border=1");
			if (parent.mer.hintergrundtabelle.length()>0) out.write(" bgcolor=#"+parent.mer.hintergrundtabelle);
			out.write(">"+lf);
			Vector<Integer> paarnummern = new Vector<Integer>();
			String kon="";
			// vonboard counts from 1 and bisboard is inclusive. A bisboard of 0 was widened to the
			// last board above.
			for (int i=vonboard-1;i<bisboard;i++){
				Vector bo=(Vector)paardurchgang.boards.elementAt(i);
				// Entries of a board start at index 1, so element 0 is never read as a
				// Boardzettelanschrift4.
				for (int j=1;j<bo.size();j++){
					Boardzettelanschrift4 an=(Boardzettelanschrift4)bo.elementAt(j);
					// Only entries with prozentflagnord%20 below 3 contribute pair numbers.
					if ((an.prozentflagnord%20)<3) {
						// North and east pairs are both collected, and each pair number is added
						// once however many boards it played.
						if (!paarnummern.contains(new Integer(an.nord))) paarnummern.add(new Integer(an.nord));
						if (!paarnummern.contains(new Integer(an.ost))) paarnummern.add(new Integer(an.ost));
					}
				}
			}
			// Sorting makes the table list pairs by ascending number.
			Collections.sort(paarnummern);
			out.write("<tr><th>PNr</th><th>Namen</th><th>Team</th></tr>"+lf);
			for (int i=0;i<paarnummern.size();i++){
				int pnr=paarnummern.elementAt(i).intValue();
				// A pair number packs two indices, the name vector (pnr/100) and the entry in it
				// (pnr%100). For example, 305 reads entry 5 of vector 3.
				pl=(NameListeNeu2)((Vector)((Vector)klasse.namen.elementAt(1)).elementAt(pnr/100)).elementAt(pnr%100);
				// The team comes from pnr/100 split by klasse.block. With block 4, pair 305 gives
				// team vector 0, element 3.
				tl=(TeamListeNeu2)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(pnr/100/klasse.block)).elementAt(pnr/100%klasse.block);
				out.write("<tr><td>"+pnr+"</td><td>"+StringToHtml.konvert(pl.spielername[0])+" - "+StringToHtml.konvert(pl.spielername[1])+"</td><td>");
				if ((modus&2)==2){
					int indexhelp = tl.bemerkungen[0].indexOf("[F:");
					kon="";
					if(indexhelp>=0 && tl.bemerkungen[0].indexOf("]",indexhelp)>=0) {
						// The flag file is the text between "[F:" and the next "]". For example,
						// "[F:de.gif]" gives de.gif.
						kon= tl.bemerkungen[0].substring(indexhelp+3);
						kon=kon.substring(0,kon.indexOf("]"));
						// The file name goes into a src attribute, so quote and markup characters
						// are escaped.
						out.write("<img class=flags src=\"../images/"+attributwert(kon)+"\" height=12> &nbsp;");
					}
				}
				// An empty team name falls back to the team number.
				if (tl.teamname.length()>0) out.write(StringToHtml.konvert(tl.teamname)+"</td></tr>"+lf);
				else out.write("Team-Nr. "+tl.teamnummer+"</td></tr>"+lf);
			}
			out.write("</table>"+lf);					
		} catch (IOException e) {}
	}
	 
	 
	/** Maskiert Zeichen, die in einem HTML-Attributwert eine Sonderbedeutung haben */

	private static String attributwert(String s){
		StringBuilder sb = new StringBuilder(s.length());
		for (int i=0;i<s.length();i++){
			char c=s.charAt(i);
			switch (c){
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}


	/** Bestimmt aus einem Unterschied von Punkten die IMPs */
	
	public int getIMPs(int ein){
		int j=0;
		int dif=Math.abs(ein);
		while (dif>imptab[j]) j++;
		if (ein<0) return -j;
		return j;
	}


	/** Erzeugt den HTML-Header */ 
	
	public void speicherheader(BufferedWriter out){    
		Date heute = new Date();
		SimpleDateFormat formatter1 = new SimpleDateFormat ("yy_MM_dd");
		try {                                        
			out.write("<htm><head><title>"+str+"</title>"+lf);
			out.write("<meta name=\"descriptipon\" content=\""+str+"\">"+lf);
			out.write("<meta name=\"author\" content=\""+parent.mer.lizenz+"\">"+lf);
			out.write("<meta name=\"date\" content=\""+formatter1.format(heute)+"\">"+lf);
			out.write("<meta name=\"robots\" content=\"noindex\">"+lf);
			out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset="+charset+"\">"+lf);
			out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
			out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
			out.write("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
			out.write("<meta name=\"generator\" content=\"Merlin V"+parent.mer.versiona+"."+parent.mer.versionb+"\">"+lf); 
			out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"../liveticker.css\">"+lf);
			out.write("<script language=\"JavaScript\" src=\"../liveticker.js\" type=\"text/javascript\"></script>"+lf);
			// Links in this page open in the frame named anzeige2.
			out.write("<base target=anzeige2>");
			out.write("</head><body");
			if (!parent.mer.hintergrundfarbe.equals("")) out.write(" bgcolor=\"#"+parent.mer.hintergrundfarbe+"\"");
			if (!parent.mer.hintergrundbild.equals("")) out.write(" background=\""+parent.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
			out.write(">"+lf);
			// The balloon script loads only together with the tooltip script. The default showtool
			// of 2 loads neither.
			if ((showtool&1)==1) {
				out.write("<script  type=\"text/javascript\" src=\"../wz_tooltip.js\"></script>"+lf);
				if ((showtool&2)==2) {
					out.write("<script  type=\"text/javascript\" src=\"../tip_balloon.js\"></script>"+lf);
				}
			}
			out.flush();	
			out.write("<center><table><tr valign=top><td>"+lf);
		} catch (Exception e){}  
	}
    
    /**
     * Writes the results table of round dg to out as one HTML table. It also sets durchgang and
     * updates kampfkomplettgesamt, which speicherfus uses, so it must run first. Returns false on
     * an IOException, and anything already written stays in out.
     */
    public boolean speicherkampfergebnisseliveticker(BufferedWriter out, int dg,
            String linkdat)
            {
        int				  i=0;
        String		    str=null,fstr=null,fstr2=null,fstr3=null,tstr,streich,estreich,tstr2;
        boolean		  bret=true,kampfkomplett;
        SimpleDateFormat sdf;

        durchgang=dg;

        // Pair data may be missing for the round. paardurchgang then stays null, all matches count
        // as complete and no match-page links are written.
        teamdurchgang=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(durchgang);
        paardurchgang=null;
        if (durchgang<klasse.paardurchgang.size())
        {
            paardurchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(durchgang);
        }
        Vector v=new Vector();

        str="Kampfergebnisse "; 
        if (parent.turnier.maxKlasse>1) str=str+" "+klasse.bezeichnung;
        if (klasse.durchgaenge>1) str=str+" - Runde "+durchgang;
        // falls Turnier Bonn heisst...
        if (parent.turnier.name.indexOf("Bonn Nations Cup")>=0 || parent.turnier.name.indexOf("Champions")>=0)
        {
            // Names containing either string get English titles with fixed labels for klnr 0 to 2.
            // Other klnr values get no label.
            str="Results ";
            switch (klnr)
            {
            case 0: str=str+" Round Robin"; break;
            case 1: str=str+" Final & Swiss"; break;
            case 2: str=str+" Consolation"; break;
            }
            if (klasse.durchgaenge>1) str=str+" - Round "+durchgang;    		 	
        }
        else if (mer.dein.flagenglisch==true)
        {
            str="Results ";
            if (parent.turnier.maxKlasse>1) str=str+" "+klasse.bezeichnung;
            if (klasse.durchgaenge>1) str=str+" - Round "+durchgang;
            
        }

        Date dat=new Date();
        int lastdurchgang=klasse.durchgaenge;
        
        kampfkomplett=true;
        // Walks back from the last round to the latest one with scoreeinstat set, but stops at
        // round 1 even if that round is not set. The vector is indexed by round number, so it
        // needs durchgaenge+1 entries. The result picks the platz entry that decides the
        // strike-through.
        while (lastdurchgang>1 && ((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(lastdurchgang)).scoreeinstat==false)
        {
            lastdurchgang--;
        }
        
        int anzeingesamt=0;
        for (i=0;i<teamdurchgang.kaempfe.size();i++)
        {
            k=(KampfNeu9)teamdurchgang.kaempfe.elementAt(i);
            anzeingesamt+=k.anzergein;
            if (paardurchgang!=null)
            {
                // A match counts as complete only when boards were scored, the board count is a
                // whole multiple of the scored count, and there are exactly two entries per scored
                // board. Example: 24 boards, 12 scored and 24 entries passes; 10 scored fails
                // because 24%10 is 4. Without pair data for the round every match counts as
                // complete.
                if (k.anzbdgescort==0 || k.anzboards%k.anzbdgescort!=0|| k.anzergein!=2*k.anzbdgescort) kampfkomplett=false;
            }
        }
        System.err.println("Kämpfe komplett "+kampfkomplett);
        
        sdf=new SimpleDateFormat ("yy_MM_dd");

        try
        {
            int anztr=0,anzspalten=0;
            
            int helpi=0;
            
            // The last digit of livemodus selects the settings slot.
            int maxka=mer.dein.liveein[mer.dein.livemodus%10].anzkampfjespalte;
            
            // With one column per group, or with maxka 0, a column holds all matches, so no
            // count-based breaks occur.
            if (mer.dein.liveein[mer.dein.livemodus%10].spaltejegruppe || maxka==0) maxka=teamdurchgang.kaempfe.size();
            // Counts output columns. A new column starts for each new table row when groups get
            // their own column, or for the first row. Another starts whenever more than maxka
            // matches have been counted since the last break. Example: 10 matches in one row with
            // maxka 4 ends with anzspalten 3. anztr ends as the highest tischreihe, which is
            // 1-based.
            for (int i1=0;i1<teamdurchgang.kaempfe.size();i1++)
            {
                k=(KampfNeu9)teamdurchgang.kaempfe.elementAt(i1);
                
                // neue Spalte
                if (anztr<k.tischreihe && (mer.dein.liveein[mer.dein.livemodus%10].spaltejegruppe==true || anztr==0))
                {
                	anzspalten++;
                	helpi=0;
                }
                anztr=Math.max(anztr,k.tischreihe);
                helpi++;
                if (helpi>maxka)
                {
                	anzspalten++;
                	helpi=0;
                }
            }
            
            
            out.flush();
            out.write("<table border=1 bgcolor=#" + parent.mer.hintergrundtabelle +" cellspacing=0 cellpadding=0>"+lf);
            // falls Turnier Bonn heisst...
            if (parent.turnier.name.indexOf("Bonn Nations Cup")>=0)
            {
                // In the named tournament klnr 0 gets a heading with fixed Group A and Group B
                // labels.
                if (klnr==0)
                {
                    out.write("<tr bgcolor=silver><th colspan=2><table width=100% cellspacing=0 cellpadding=0><tr><th>Group A</th><th>"+str+"</th><th>Group B</th></tr></table></th></tr>"+lf);
                }
                else
                {
                    out.write("<tr bgcolor=silver><th colspan=2><table width=100% cellspacing=0 cellpadding=0><tr><th>"+str+"</th></tr></table></th></tr>"+lf);
                }
                
            }
            else
            {
            	// colspan anzspalten lets the title span all columns.
            	out.write("<tr bgcolor=silver><th colspan="+anzspalten+"><table width=100% cellspacing=0 cellpadding=0><tr><th>"+str+"</th></tr></table></th></tr>"+lf);
            }
            out.write("<tr valign=top>");

            // knr numbers matches in row order (all of row 1, then row 2), not in vector order.
            // The _k<knr> file names of the match pages rely on this numbering.
            int knr=-1;
            boolean nextoben=false,lastoben=true;
            // helpi starts at -1 and is not reset per row. The first match shown makes it 0, so a
            // column break comes before match maxka+1, 2*maxka+1 and so on, counted across rows.
            // Example: with maxka 4, breaks come before the 5th and the 9th match.
            helpi=-1;
            for (int tr=0;tr<anztr;tr++)
            {
                // falls Turnier Bonn heisst...
                if (parent.turnier.name.indexOf("Bonn Nations Cup")>=0)
                {
                    out.write("<td><table border=0 cellspacing=0 cellpadding=3 width=100%>"+lf);
                    out.write("<tr bgcolor=silver><th colspan=2 id=b6>Home</th><th id=b6>&nbsp;</th><th colspan=2 id=b6>Visiting</th><th width=10 id=b6>&nbsp;</th><th colspan=3 id=b6>IMPs</th><th width=10 id=b6>&nbsp;</th><th colspan=3 id=b6>VP</th><th id=b6>Boards</th></tr>"+lf);
                }
                else
                {
	                // Without one column per group, a single inner table is opened at the first
	                // row and shared by all rows.
	                if (tr==0 || (anztr>1 && mer.dein.liveein[mer.dein.livemodus%10].spaltejegruppe==true))
	                {
	                    out.write("<td><table border=0 cellspacing=0 cellpadding=3 width=100%>"+lf);
	                }
	                if (anztr>1 && mer.dein.liveein[mer.dein.livemodus%10].spaltejegruppe==true)
	                {
                        // The group heading comes from klasse.linie when it has more entries than
                        // there are rows, otherwise from a letter: row 2 gives "Gruppe C".
                        if (anztr<klasse.linie.size()) out.write("<tr bgcolor=lightgray><th colspan=14 id=b6>"+klasse.linie.elementAt(tr)+"</th></tr>"+lf);
                        else out.write("<tr bgcolor=lightgray><th colspan=14 id=b6>Gruppe "+(char)('A'+tr)+"</th></tr>"+lf);
	                }
                    // wenn Basistabelle, oder Gruppenabruf, dann kommt Tabellenkopf ...
                    if (tr==0 || (anztr>1 && mer.dein.liveein[mer.dein.livemodus%10].spaltejegruppe==true))
	                {
	                    out.write("<tr bgcolor=silver><th colspan=2 id=b6>Home</th><th id=b6>&nbsp;</th><th colspan=2 id=b6>Visiting</th><th width=10 id=b6>&nbsp;</th><th colspan=3 id=b6>IMPs</th><th width=10 id=b6>&nbsp;</th><th colspan=3 id=b6>SP</th><th id=b6>Boards</th></tr>"+lf);
	                }
                }

                for (int i1=0;i1<teamdurchgang.kaempfe.size();i1++)
	            {
	                k=(KampfNeu9)teamdurchgang.kaempfe.elementAt(i1);
                    System.err.println("ANZBD GESCORT"+k.anzbdgescort+" von "+k.anzboards);
                    if (k.tischreihe==tr+1) helpi++;

                    // A new column starts before this match; see helpi above.
                    if (anzspalten>1 && (helpi%maxka)==0 && helpi>0)
                    {
                        out.write("</table></td><td><table border=0 cellspacing=0 cellpadding=3 width=100% height=100%>"+lf);
                        out.write("<tr bgcolor=silver><th colspan=2 id=b6>Home</th><th id=b6>&nbsp;</th><th colspan=2 id=b6>Visiting</th><th width=10 id=b6>&nbsp;</th><th colspan=3 id=b6>IMPs</th><th width=10 id=b6>&nbsp;</th><th colspan=3 id=b6>VP</th><th id=b6>Boards</th></tr>");
                    }

                    if (k.tischreihe==tr+1)
                    {
                        // knr is incremented before the flag check, so hidden flag -1 matches
                        // still use up a number.
                        knr++;

                        if (k.flag!=-1)
                        {
		                    // A team number is split into a block and a position. With block 10,
		                    // home -23 gives block 2, position 3. The sign is dropped for the
		                    // lookup.
		                    v=(Vector)klasse.namen.elementAt(0);
		                    v=(Vector)v.elementAt(Math.abs(k.home)/klasse.block);
		                    TeamListeNeu2 tl=(TeamListeNeu2)v.elementAt(Math.abs(k.home)%klasse.block);
		                    v=(Vector)klasse.namen.elementAt(0);
		                    v=(Vector)v.elementAt(Math.abs(k.gast)/klasse.block);
		                    TeamListeNeu2 tl2=(TeamListeNeu2)v.elementAt(Math.abs(k.gast)%klasse.block);
		
							int wertung1=((Integer)((Object[])tl.platz.elementAt(lastdurchgang))[2]).intValue();
		                    int wertung2=((Integer)((Object[])tl2.platz.elementAt(lastdurchgang))[2]).intValue();
		
		                    streich="<s>";
		                    estreich="</s>";
		                    // " id=g" styles matches still in progress. Both styles are cleared
		                    // below once all boards are scored or the round has no pair data.
		                    fstr=" id=g";
		                    fstr2=" id=g";
	                		fstr3=" target=anzeige";
	                		// This compares livemodus itself, not its last digit as elsewhere.
	                		if (mer.dein.livemodus!=1) fstr3=" target=anzeige2";
		                    
		                    // nextoben marks that a shown match had one of the 0xe00 flag bits
		                    // while sandkasten was 0. The next match without these bits gets the
		                    // top-border style (b5 / b5g) and clears the mark. The marking match
		                    // itself never gets the border, because the check requires the bits to
		                    // be clear.
		                    if ((k.flag&0xe00)>0 && k.sandkasten==0)
		                    {
		                    	nextoben=true;
		                    }
		                    
		                    // This check must stay before the clearing below. Among sandkasten
		                    // matches only the first gets the border, since lastoben is never set
		                    // back to true.
		                    if ((nextoben==true && (k.flag&0xe00)==0)||(k.sandkasten!=0 && lastoben==true))
		                    {
		                    	fstr=" id=b5g";
		                    }
		                    
		                    if (paardurchgang==null || k.anzbdgescort==k.anzboards)
		                    {
			                    fstr="";
			                    fstr2="";
		                    	if ((nextoben==true && (k.flag&0xe00)==0)||(k.sandkasten!=0 && lastoben==true))
		                    	{
		                        	fstr=" id=b5";
		                    	}
		                    }
  	                    	if (k.sandkasten!=0)
	                    	{
	                    		lastoben=false;
	                    	}
  	                    	if ((k.flag&0xe00)==0 && nextoben==true)
		                    {
		                    	nextoben=false;
		                    }
		                    
		                    // % binds before &, so this tests whether modus%100 is odd; 103 gives
		                    // 3, which is odd. Scores stay struck unless that holds (or modus%100
		                    // is 0) and both teams have wertung 0.
		                    if (((teamdurchgang.modus%100&1)!=0 || teamdurchgang.modus%100==0) && wertung1==0 && wertung2==0)
		                    {
		                        streich="";
		                        estreich="";
		                    }
		
		                    if (tl.teamnummer>0 && tl2.teamnummer>0)
	                    	{
	                    		// Display name precedence: team name first, then npc, then the
	                    		// first player's name.
	                    		tstr=tl.spielername[0];
	                        	if (tl.npc.length()>0) tstr=tl.npc;
	                    		if (tl.teamname.length()>0) tstr=tl.teamname;
	
	                    		out.write("<tr>");
								// Jetzt die Sicht auf die Paarungen eintragen
								if (parent.turnier.maxKlasse>1 && parent.turnier.minKlasse>0)
								{
									if ((showtool&1)==1)
									{
										String streichh="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k"+klnr+"_t"+tl.teamnummer+".html');\" "+fstr2+" onmouseover=\"Tip('";
										// Tooltip mit den Spielernamen, [Sn] in den Bemerkungen zeigt NN
										int kk=0;
										// There are eight player slots, and empty ones are
										// skipped. A "[S<n>]" marker in bemerkungen[0] (n counted
										// from 1) shows slot n as NN.
										for (int jj=0;jj<8;jj++)
										{
											if (tl.spielername[jj].length()>0)
											{
												if (kk>0) streichh+="<br>";
												if (tl.bemerkungen[0].indexOf("[S"+(jj+1)+"]")>=0) streichh+="NN";
												else streichh+=tipText(tl.spielername[jj]);
												kk++;
											}
										}
										streichh+="',TITLE,'"+tipText(tstr)+"')\"; onmouseout=\"UnTip()\";>";
										// streich now starts with the anchor and keeps the <s>
										// decided above. estreich is closed to match below.
										streich=streichh+streich;
									}
									else
									{
			        				streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k"+klnr+"_t"+tl.teamnummer+".html');\" "+fstr2+">"+streich;
									}
		        				}
								else if (parent.turnier.minKlasse==0)
								{
									if ((showtool&1)==1)
									{
										if (klnr>0)
										{
											String streichh="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k0_t"+tl.nralt+".html');\" "+fstr2+" onmouseover=\"Tip('";
											// Tooltip mit den Spielernamen
											int kk=0;
											for (int jj=0;jj<8;jj++)
											{
												if (tl.spielername[jj].length()>0)
												{
													if (kk>0) streichh+="<br>";
													if (tl.bemerkungen[0].indexOf("[S"+(jj+1)+"]")>=0) streichh+="NN";
													else streichh+=tipText(tl.spielername[jj]);
													kk++;
												}
											}
											streichh+="',TITLE,'"+tipText(tstr)+"')\"; onmouseout=\"UnTip()\";>";
											streich=streichh+streich;
										}
										else
										{
											String streichh="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k0_t"+tl.teamnummer+".html');\" "+fstr2+" onmouseover=\"Tip('";
											// Tooltip mit den Spielernamen
											int kk=0;
											for (int jj=0;jj<8;jj++)
											{
												if (tl.spielername[jj].length()>0)
												{
													if (kk>0) streichh+="<br>";
													if (tl.bemerkungen[0].indexOf("[S"+(jj+1)+"]")>=0) streichh+="NN";
													else streichh+=tipText(tl.spielername[jj]);
													kk++;
												}
											}
											streichh+="',TITLE,'"+tipText(tstr)+"')\"; onmouseout=\"UnTip()\";>";
											streich=streichh+streich;
										}
									}
									else
									{
										if (klnr>0)
										{
											streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k0_t"+tl.nralt+".html');\" "+fstr2+">"+streich;
										}
										else
										{
											streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k0_t"+tl.teamnummer+".html');\" "+fstr2+">"+streich;
										}
									}
		        				}
								else
								{
									if ((showtool&1)==1)
									{
										String streichh="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_t"+tl.teamnummer+".html');\" "+fstr2+" onmouseover=\"Tip('";
										// Tooltip mit den Spielernamen
										int kk=0;
										for (int jj=0;jj<8;jj++)
										{
											if (tl.spielername[jj].length()>0)
											{
												if (kk>0) streichh+="<br>";
												if (tl.bemerkungen[0].indexOf("[S"+(jj+1)+"]")>=0) streichh+="NN";
												else streichh+=tipText(tl.spielername[jj]);
												kk++;
											}
										}
										streichh+="',TITLE,'"+tipText(tstr)+"')\"; onmouseout=\"UnTip()\";>";
										streich=streichh+streich;
									}
									else
									{
										streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_t"+tl.teamnummer+".html');\" "+fstr2+">"+streich;
									}

		        				}
				                if (estreich.indexOf("</s>")>=0) estreich="</s></a>";
				                else estreich="</a>";
								// The flag file name is the text after "[F:" up to the next "]".
								// Without that "]", no flag is shown.
								if (tl.bemerkungen[0].indexOf("[F:")>=0 && tl.bemerkungen[0].indexOf("]",tl.bemerkungen[0].indexOf("[F:"))>=0)
								{
									int hindex=tl.bemerkungen[0].indexOf("[F:");
									String strh=tl.bemerkungen[0].substring(hindex+3);
									hindex=strh.indexOf("]");
									strh=strh.substring(0,hindex);
	                                out.write("<td" + fstr + "><img class=flags src=\"" + "../images/"+strh+"\" height=18 alt=\"\" border=0></td><td" + fstr + ">"+streich+StringToHtml.konvert(tstr)+estreich+"</td>");
								}
								else
								{
	                                out.write("<td" + fstr + ">" + "&nbsp;</td><td" + fstr + ">"+streich+StringToHtml.konvert(tstr)+estreich+"</td>");
								}

	                    		out.write("<td align=center" + fstr + ">-</td>");
		                    	tstr2=tl2.spielername[0];
		                    	if (tl2.npc.length()>0) tstr2=tl2.npc;
		                    	if (tl2.teamname.length()>0) tstr2=tl2.teamname;
		
								if (parent.turnier.maxKlasse>1 && parent.turnier.minKlasse>0)
								{
									if ((showtool&1)==1)
									{
										String streichh="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k"+klnr+"_t"+tl2.teamnummer+".html');\" "+fstr2+" onmouseover=\"Tip('";
										// Tooltip mit den Spielernamen
										int kk=0;
										for (int jj=0;jj<8;jj++)
										{
											if (tl2.spielername[jj].length()>0)
											{
												if (kk>0) streichh+="<br>";
												if (tl2.bemerkungen[0].indexOf("[S"+(jj+1)+"]")>=0) streichh+="NN";
												else streichh+=tipText(tl2.spielername[jj]);
												kk++;
											}
										}
										streichh+="',TITLE,'"+tipText(tstr2)+"')\"; onmouseout=\"UnTip()\";>";
										// The guest cell rebuilds streich. Whether "<s>" stays is
										// read from the home cell's string.
										if (streich.indexOf("<s>")>=0) streich=streichh+"<s>";
										else streich=streichh;
									}
									else
									{
										if (streich.indexOf("<s>")>=0)
										{
		        							streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k"+klnr+"_t"+tl2.teamnummer+".html');\" "+fstr2+"><s>";
										}
										else streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k"+klnr+"_t"+tl2.teamnummer+".html');\" "+fstr2+">";
									}
		        				}
								else if (parent.turnier.minKlasse==0)
								{
									if ((showtool&1)==1)
									{
										if (klnr>0)
										{
											String streichh="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k0_t"+tl2.nralt+".html');\" "+fstr2+" onmouseover=\"Tip('";
											// Tooltip mit den Spielernamen
											int kk=0;
											for (int jj=0;jj<8;jj++)
											{
												if (tl2.spielername[jj].length()>0)
												{
													if (kk>0) streichh+="<br>";
													if (tl2.bemerkungen[0].indexOf("[S"+(jj+1)+"]")>=0) streichh+="NN";
													else streichh+=tipText(tl2.spielername[jj]);
													kk++;
												}
											}
											streichh+="',TITLE,'"+tipText(tstr2)+"')\"; onmouseout=\"UnTip()\";>";
											if (streich.indexOf("<s>")>=0) streich=streichh+"<s>";
											else streich=streichh;
										}
										else
										{
											String streichh="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k"+klnr+"_t"+tl2.teamnummer+".html');\" "+fstr2+" onmouseover=\"Tip('";
											// Tooltip mit den Spielernamen
											int kk=0;
											for (int jj=0;jj<8;jj++)
											{
												if (tl2.spielername[jj].length()>0)
												{
													if (kk>0) streichh+="<br>";
													if (tl2.bemerkungen[0].indexOf("[S"+(jj+1)+"]")>=0) streichh+="NN";
													else streichh+=tipText(tl2.spielername[jj]);
													kk++;
												}
											}
											streichh+="',TITLE,'"+tipText(tstr2)+"')\"; onmouseout=\"UnTip()\";>";
											if (streich.indexOf("<s>")>=0) streich=streichh+"<s>";
											else streich=streichh;
										}
									}
									else
									{
										if (klnr>0)
										{
											if (streich.indexOf("<s>")>=0) streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k0_t"+tl2.nralt+".html');\" "+fstr2+"><s>";
											else streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k0_t"+tl2.nralt+".html');\" "+fstr2+">";
										}
										else
										{
											if (streich.indexOf("<s>")>=0) streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k"+klnr+"_t"+tl2.teamnummer+".html');\" "+fstr2+"><s>";
											else streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k"+klnr+"_t"+tl2.teamnummer+".html');\" "+fstr2+">";
										}
									}
		        				}
								else
								{
									if ((showtool&1)==1)
									{
										String streichh="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_t"+tl2.teamnummer+".html');\" "+fstr2+" onmouseover=\"Tip('";
										// Tooltip mit den Spielernamen
										int kk=0;
										for (int jj=0;jj<8;jj++)
										{
											if (tl2.spielername[jj].length()>0)
											{
												if (kk>0) streichh+="<br>";
												if (tl2.bemerkungen[0].indexOf("[S"+(jj+1)+"]")>=0) streichh+="NN";
												else streichh+=tipText(tl2.spielername[jj]);
												kk++;
											}
										}
										streichh+="',TITLE,'"+tipText(tstr2)+"')\"; onmouseout=\"UnTip()\";>";
										if (streich.indexOf("<s>")>=0) streich=streichh+"<s>";
										else streich=streichh;
									}
									else
									{
										if (streich.indexOf("<s>")>=0) streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_t"+tl2.teamnummer+".html');\" "+fstr2+"><s>";
										else streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_t"+tl2.teamnummer+".html');\" "+fstr2+">";
									}

		        				}
				                if (estreich.indexOf("</s>")>=0) estreich="</s></a>";
				                else estreich="</a>";
			    	            if (tl2.bemerkungen[0].indexOf("[F:")>=0 && tl2.bemerkungen[0].indexOf("]",tl2.bemerkungen[0].indexOf("[F:"))>=0)
			    	            {
									int hindex=tl2.bemerkungen[0].indexOf("[F:");
									String strh=tl2.bemerkungen[0].substring(hindex+3);
									hindex=strh.indexOf("]");
									strh=strh.substring(0,hindex);
	                                out.write("<td" + fstr + "><img class=flags src=\"" + "../images/"+strh+"\" height=18 alt=\"\" border=0></td><td" + fstr + ">"+streich+StringToHtml.konvert(tstr2)+estreich+"</td>");
			    	            }
		                		else out.write("<td" + fstr + ">" + "&nbsp;</td><td " + fstr + ">"+streich+StringToHtml.konvert(tstr2)+estreich+"</td>");

	                    		out.write("<td" + fstr + ">" + "&nbsp;</td>");
		                    	// Bit 0x1000 of flag suppresses the match-page link, and so does a
		                    	// round without pair data. In that case only the strike tags
		                    	// remain.
		                    	if (paardurchgang!=null && (k.flag&0x1000)!=4096)
		                    	{
	                    			// The two halves differ only in fstr3, the target frame added
	                    			// for German pages outside the named tournament.
	                    			if (parent.turnier.name.indexOf("Bonn Nations Cup")<0 && mer.dein.flagenglisch==false)
		                    		{
		                    			// A complete round links the first segment.
		                    			if (kampfkomplett==true)
		                    			{
			                                if (parent.turnier.maxKlasse<=1 && parent.turnier.minKlasse!=0)
					                        {
				                                if (streich.indexOf("<s>")>=0) streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_d"+durchgang+"_s1_k"+knr+".html');\" "+fstr2+fstr3+"><s>";
				                                else streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_d"+durchgang+"_s1_k"+knr+".html');\" "+fstr2+fstr3+">";
					                        }
					                        else
					                        {
				                                if (streich.indexOf("<s>")>=0) streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_k"+klnr+"_d"+durchgang+"_s1_k"+knr+".html');\" "+fstr2+fstr3+"><s>";
				                                else streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_k"+klnr+"_d"+durchgang+"_s1_k"+knr+".html');\" "+fstr2+fstr3+">";
					                        }
		                    			}
		                    			else 
		                    			{
			                                if (parent.turnier.maxKlasse<=1 && parent.turnier.minKlasse!=0)
					                        {
				                                // The link goes to the segment holding the last
				                                // scored board, with anzboards/anzsegmente boards
				                                // per segment. Example: 24 boards in 3 segments
				                                // gives 8 per segment. With 10 scored the segment is
				                                // (9/8)+1 = 2, with 0 scored it is 1, with 24 scored
				                                // it is 3. anzsegmente must be between 1 and
				                                // anzboards, otherwise the integer division by zero
				                                // throws.
				                                if (streich.indexOf("<s>")>=0) streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_d"+durchgang+"_s"+((Math.max(0,k.anzbdgescort-1)/(k.anzboards/teamdurchgang.anzsegmente))+1)+"_k"+knr+".html');\" "+fstr2+fstr3+"><s>";
				                                else streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_d"+durchgang+"_s"+((Math.max(0,k.anzbdgescort-1)/(k.anzboards/teamdurchgang.anzsegmente))+1)+"_k"+knr+".html');\" "+fstr2+fstr3+">";
					                        }
					                        else
					                        {
				                                if (streich.indexOf("<s>")>=0) streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_k"+klnr+"_d"+durchgang+"_s1_k"+knr+".html');\" "+fstr2+fstr3+"><s>";
				                                else streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_k"+klnr+"_d"+durchgang+"_s1_k"+knr+".html');\" "+fstr2+fstr3+">";
					                        }
		                    			}
		                    		}
		                    		else
		                    		{
		                    			if (kampfkomplett==true)
		                    			{
			                                if (parent.turnier.maxKlasse<=1 && parent.turnier.minKlasse!=0)
					                        {
				                                if (streich.indexOf("<s>")>=0) streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_d"+durchgang+"_s1_k"+knr+".html');\" "+fstr2+"><s>";
				                                else streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_d"+durchgang+"_s1_k"+knr+".html');\" "+fstr2+">";
					                        }
					                        else
					                        {
				                                if (streich.indexOf("<s>")>=0) streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_k"+klnr+"_d"+durchgang+"_s1_k"+knr+".html');\" "+fstr2+"><s>";
				                                else streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_k"+klnr+"_d"+durchgang+"_s1_k"+knr+".html');\" "+fstr2+">";
					                        }
	                    			}
	                    			else
	                    			{
			                            if (parent.turnier.maxKlasse<=1 && parent.turnier.minKlasse!=0)
					                    {
				                            if (streich.indexOf("<s>")>=0) streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_d"+durchgang+"_s"+((Math.max(0,k.anzbdgescort-1)/(k.anzboards/teamdurchgang.anzsegmente))+1)+"_k"+knr+".html');\" "+fstr2+"><s>";
				                            else streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_d"+durchgang+"_s"+((Math.max(0,k.anzbdgescort-1)/(k.anzboards/teamdurchgang.anzsegmente))+1)+"_k"+knr+".html');\" "+fstr2+">";
					                    }
					                    else
					                    {
				                            if (streich.indexOf("<s>")>=0) streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_k"+klnr+"_d"+durchgang+"_s"+((Math.max(0,k.anzbdgescort-1)/(k.anzboards/teamdurchgang.anzsegmente))+1)+"_k"+knr+".html');\" "+fstr2+"><s>";
				                            else streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_k"+klnr+"_d"+durchgang+"_s"+((Math.max(0,k.anzbdgescort-1)/(k.anzboards/teamdurchgang.anzsegmente))+1)+"_k"+knr+".html');\" "+fstr2+">";
					                    }
	        	                        
	        	                    }
		                    		}
    	                            if (estreich.indexOf("</s>")>=0) estreich="</s></a>";
        	                        else estreich="</a>";
		                    	}
		                    	else
		        				{
		            				if (streich.indexOf("<s>")>=0) streich="<s>";
		            				else streich="";
		                    		if (estreich.indexOf("</s>")>=0) estreich="</s>";
		                    		else estreich="";
		                    	}
		                	// IMPs are stored in tenths. When the totals including the s parts
		                	// differ, both values are shown: 125 and 130 give "12.5 (13)".
		                	if (k.impshome1+k.impshome1s!=k.impshome2+k.impshome2s)
		                	{
		                		out.write("<td align=right"+fstr+">"+streich+dezf.format(k.impshome1/10f)+" ("+dezf.format(k.impshome2/10f)+")"+estreich+" </td>");
		                	}
		                	else
		                	{
		                        // Once boards are scored, negative IMPs leave the cell blank;
		                        // before any board is scored they show as 0.
		                        if (k.impshome1<0 && k.anzbdgescort!=0) out.write("<td align=right" + fstr + ">&nbsp;</td>");
		                        else out.write("<td align=right" + fstr + ">"+streich+dezf.format(Math.max(0,k.impshome1)/10f)+estreich+"</td>");
		                	}
		                    out.write("<td align=center" + fstr + "> : </td>");
		                	if (k.impsgast1+k.impsgast1s!=k.impsgast2+k.impsgast2s)
		                	{
		                		out.write("<td align=right"+fstr+">"+streich+dezf.format(k.impsgast1/10f)+" ("+dezf.format(k.impsgast2/10f)+")"+estreich+" </td>");
		                	}
		                	else
		                	{
		                        if (k.impsgast1<0 && k.anzbdgescort!=0) out.write("<td align=right" + fstr + ">&nbsp;</td>");
		                        else out.write("<td align=right" + fstr + ">"+streich+dezf.format(Math.max(0,k.impsgast1)/10f)+estreich+"</td>");
		                	}
							// SP show only when not negative and none of the 0xe00 bits are set,
							// unless sandkasten is 2. With scoreart 2 they are hundredths
							// formatted by dform. Otherwise they are tenths cut to a whole number,
							// so 157 gives 15.
							if (k.sphome>=0 && ((k.flag&0xe00)==0 ||k.sandkasten==2)) 
							{
								if (klasse.scoreart==2)
								{
									out.write("<td"+fstr+">&nbsp;</td><td align=right"+fstr+">"+streich+dform.format(k.sphome/100f)+estreich+"</td>");
								}
								else
								{
									out.write("<td"+fstr+">&nbsp;</td><td align=right"+fstr+">"+streich+(k.sphome/10)+estreich+"</td>");
								}
							}
							else
							{
		                    	out.write("<td"+fstr+">&nbsp;</td><td align=right"+fstr+">&nbsp;</td>");
							}
							// sandkasten 3 replaces the separator and the guest SP with one "-"
							// cell. halbzeit replaces them with "Halbzeit".
							if (k.sandkasten!=3)
							{
								if (k.halbzeit)
								{
									out.write("<td align=right colspan=2"+fstr+">Halbzeit</td>");
								}
								else 
								{
									if ((k.flag&0xe00)<=0 && k.sandkasten!=2) out.write("<td align=center"+fstr+"> : </td>");
			                    	else out.write("<td align=center"+fstr+">&nbsp;</td>");
									if (k.spgast>=0 && ((k.flag&0xe00)==0 ||k.sandkasten==2)) 
			                    	{
										if (klasse.scoreart==2)
										{
											out.write("<td align=right"+fstr+">"+streich+dform.format(k.spgast/100f)+estreich+"</td>");
										}
										else
										{
											out.write("<td align=right"+fstr+">"+streich+(k.spgast/10)+estreich+"</td>");
										}
			                    	}
			                    	else
			                    	{
										out.write("<td align=right"+fstr+">&nbsp;</td>");
									}
								}
							}
							else
							{
								out.write("<td align=right colspan=2"+fstr+">&nbsp;-</td>");
							}
		        			
		        			// Anzahl gescorter Boards, verlinkt auf Verteilung bzw. Haende
		        			if ((k.anzbdgescort>0 && k.impshome1>=0)||(k.anzbdgescort==0&&anzeingesamt>0))
		        			{
		        				// With last digit 1, the link sets a hand page and a board page
		        				// via setreturn. Otherwise it opens the distribution page.
		        				if (mer.dein.livemodus%10!=1)
	        					{
			        				// A difference of 0 means a single class, so the file names
			        				// leave out _k.
			        				if (parent.turnier.maxKlasse-parent.turnier.minKlasse==0)
				                	{
				                		out.write("<td align=right"+fstr+"><a href=\"javascript:top.showlink('"+linkdat+"_verteilung_d"+durchgang+"_1.html');\">"+k.anzbdgescort+"</a> </td>");
				                	}
				                	else // ansonsten auch Klasse
				                	{
				                		out.write("<td align=right"+fstr+"><a href=\"javascript:top.showlink('"+linkdat+"_verteilung_k"+klnr+"_d"+durchgang+"_1.html');\" target=anzeige2>"+k.anzbdgescort+"</a> </td>");
				                	}
		        				}
		        				else
		        				{
				                	if (parent.turnier.maxKlasse-parent.turnier.minKlasse>0)
									{
				                		out.write("<td align=right"+fstr+"><a href=\"javascript:setreturn('"+linkdat+"_hand_k"+klnr+"_d"+durchgang+"_1.html','"+linkdat+"_bdz_k"+klnr+"_d"+durchgang+"_1.html')\">"+k.anzbdgescort+"</a></td>");
									}
			                		else
			                		{
				                		out.write("<td align=right"+fstr+"><a href=\"javascript:setreturn('"+linkdat+"_hand_d"+durchgang+"_1.html','"+linkdat+"_bdz_d"+durchgang+"_1.html')\">"+k.anzbdgescort+"</a></td>");
			                		}
		        				}
		        			}
		        			else
		        			{
		        				out.write("<td align=right"+fstr+">"+"-</td>");
		        			}
		                    out.write("</tr>"+lf);
		                }
		                else if (tl.teamnummer>0)
                    	{
                    		tstr=tl.spielername[0];
                        	if (tl.npc.length()>0) tstr=tl.npc;
                    		if (tl.teamname.length()>0) tstr=tl.teamname;

                    		out.write("<tr>");
                    		if (parent.turnier.maxKlasse<=1 && parent.turnier.minKlasse!=0)
	                        {
                        		streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_t"+tl.teamnummer+".html');\">"+streich;
	                        }
	                        else
	                        {
                        		streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k"+klnr+"_t"+tl.teamnummer+".html');\">"+streich;
	                        }

		                    // estreich is appended to, so a struck name closes as </s></a>.
		                    estreich+="</a>";
		                    if (tl.bemerkungen[0].indexOf("[F:")>=0 && tl.bemerkungen[0].indexOf("]",tl.bemerkungen[0].indexOf("[F:"))>=0)
		    	            {
								int hindex=tl.bemerkungen[0].indexOf("[F:");
								String strh=tl.bemerkungen[0].substring(hindex+3);
								hindex=strh.indexOf("]");
								strh=strh.substring(0,hindex);
	                            out.write("<td" + fstr + "><img class=flags src=\"" + "../images/"+strh+"\" height=18 alt=\"\" border=0></td><td" + fstr + ">"+streich+StringToHtml.konvert(tstr)+estreich+"</td>");
		    	            }
		    	            else out.write("<td" + fstr + ">" + "</td><td>"+streich+StringToHtml.konvert(tstr)+estreich+"</td>");
	                    	out.write("<td" + fstr + ">: </td><td" + fstr + ">&nbsp;</td><td>Bye</td>");
		                    out.write("<td colspan=4>&nbsp;</td>");
		                    if (streich.indexOf("<s>")>=0) streich="<s>";
		                    else streich="";
		        			if (estreich.indexOf("<s>")>=0) estreich+="<s>";
		        			else estreich+="";
							if (k.sphome>=0) 
							{
								if (klasse.scoreart==2)
								{
									out.write("<td" + fstr + "></td><td align=right>"+streich+dform.format(k.sphome/100)+estreich+"</td>");
								}
								else
								{
									out.write("<td" + fstr + "></td><td align=right>"+streich+(k.sphome/10)+estreich+"</td>");
								}
							}
							else 
		                    	out.write("<td" + fstr + ">" + "&nbsp;</td><td align=right" + fstr + ">&nbsp;</td>");
	
		                    out.write("<td align=center> : </td>");

							if (k.spgast>=0) 
							{
								if (klasse.scoreart==2)
								{
									out.write("<td align=right>"+streich+dform.format(k.spgast/100)+estreich+"</td>");
								}
								else
								{
									out.write("<td align=right>"+streich+(k.spgast/10)+estreich+"</td>");
								}
							}
							else 
		                    	out.write("<td align=right" + fstr + ">&nbsp;</td>");
		                    out.write("</tr>"+lf);
                    	}
		                else if (tl2.teamnummer>0)
	                    {
		                    tstr=tl2.spielername[0];
		                    if (tl2.npc.length()>0) tstr=tl2.npc;
		                    if (tl2.teamname.length()>0) tstr=tl2.teamname;
		                    out.write("<tr>");
	                        if (parent.turnier.maxKlasse<=1 && parent.turnier.minKlasse!=0)
	                        {
                        		streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_t"+tl2.teamnummer+".html');\">"+streich;
	                        }
	                        else
	                        {
                        		streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k"+klnr+"_t"+tl2.teamnummer+".html');\">"+streich;
	                        }
	                        estreich+="</a>";

		                    if (tl2.bemerkungen[0].indexOf("[F:")>=0 && tl2.bemerkungen[0].indexOf("]",tl2.bemerkungen[0].indexOf("[F:"))>=0)
		    	            {
								int hindex=tl2.bemerkungen[0].indexOf("[F:");
								String strh=tl2.bemerkungen[0].substring(hindex+3);
								hindex=strh.indexOf("]");
								strh=strh.substring(0,hindex);
	                            out.write("<td><img class=flags src=\"" + "../images/"+strh+"\" height=18 alt=\"\" border=0></td><td>"+streich+StringToHtml.konvert(tstr)+estreich+"</td>");
		    	            }
		    	            else out.write("<td>&nbsp;</td><td>"+streich+StringToHtml.konvert(tstr)+estreich+"</td>");
	                    	out.write("<td>: </td><td></td><td>Bye</td>");
		                    out.write("<td colspan=4>&nbsp;</td>");
	                        if (streich.indexOf("<s>")>=0) streich="<s>";
	                        else streich="";
		        			if (estreich.indexOf("<s>")>=0) estreich+="<s>";
		        			else estreich+="";
	        			
							if (k.spgast>=0) 
							{
								if (klasse.scoreart==2)
								{
									out.write("<td></td><td align=right>"+streich+dform.format(k.spgast/100)+estreich+"</td>");
								}
								else
								{
									out.write("<td></td><td align=right>"+streich+(k.spgast/10)+estreich+"</td>");
								}
							}
							else
		                    	out.write("<td align=right>&nbsp;</td>");
	
		                    out.write("<td align=center> : </td>");
							if (k.sphome>=0) 
							{
								if (klasse.scoreart==2)
								{
									out.write("<td align=right>"+streich+dform.format(k.sphome/100)+estreich+"</td>");
								}
								else
								{
									out.write("<td align=right>"+streich+(k.sphome/10)+estreich+"</td>");
								}
							}
							else
			                    	out.write("<td>&nbsp;</td><td align=right>&nbsp;</td>");
		                    out.write("</tr>"+lf);
	                    }
	                }
	                }
	            }
                // Closes each group's inner table except the last one, which is closed after the
                // loop.
                if (tr<anztr-1 && mer.dein.liveein[mer.dein.livemodus%10].spaltejegruppe==true)
                {
                    out.write("</table></td>");
                }

            } // Ende tr
            
            
            out.write("</table></td>");
            out.flush();
            
            out.write("</tr>"+lf);
            
            
            // One penalty column per group. For a single group split into columns it is
            // ceil(matches/maxka): 10 matches with maxka 4 give 3.
            int maxpos=anztr;
            if (anztr==1 && teamdurchgang.kaempfe.size()>maxka)
            {
            	maxpos=(int)Math.ceil(teamdurchgang.kaempfe.size()/(double)maxka);
            }
            String []strafstr=new String [maxpos];
            for (i=0;i<maxpos;i++)
            {
            	strafstr[i]="";
            }

            boolean strafflag=false;
            int pos=0;
            // Walks each block from index 1. With several groups the block index is the column, so
            // it must stay below maxpos. With one group all penalties go to the first column.
            for (i=0;i<((Vector)klasse.namen.elementAt(0)).size();i++)
            {
            	v=(Vector)((Vector)klasse.namen.elementAt(0)).elementAt(i);
            	for (int j=1;j<v.size();j++)
            	{
                    TeamListeNeu2 tl=(TeamListeNeu2)v.elementAt(j);
                    int klnrh=klnr;
                    // The team's class comes from element 26 of imps entry i+1 when that exists.
                    // Otherwise the team counts as belonging to this class.
                    if (tl.imps.size()>i+1)
                    {
                    	Object[] imps=(Object[])tl.imps.elementAt(i+1);
	                    if (imps.length>26)
	                    {
	                        klnrh=((Integer)imps[26]).intValue();
	                    }
                    }
                    if (klnr==klnrh)
                    {
                    	if (anztr==1) pos=0;
                    	else pos=i;
	                	Object[] platz=(Object[])tl.platz.elementAt(durchgang);
	                	// platz[8] holds the penalty in hundredths of SP; platz[9] holds its
	                	// reason.
	                	if (((Integer)platz[8]).intValue()>0)
	                	{
		                    tstr=tl.spielername[0];
		                    if (tl.npc.length()>0) tstr=tl.npc;
		                    if (tl.teamname.length()>0) tstr=tl.teamname;
	                    	if (parent.turnier.name.indexOf("Bonn Nations Cup")<0 && mer.dein.flagenglisch==false)
		            		{
		    	            	strafstr[pos]+="<tr><td>Team "+StringToHtml.konvert(tstr)+": "+dform.format(((Integer)platz[8]).intValue()/100f)+" SP Abzug wg. "+(platz[9])+"</td></tr>"+lf;
		            		}	
		    	            else
		    	            {
		    	            	strafstr[pos]+="<tr><td>Team "+StringToHtml.konvert(tstr)+": "+dform.format(((Integer)platz[8]).intValue()/100f)+" VP Penalty "+(platz[9])+"</td></tr>"+lf;
		    	            }
	        	            strafflag=true;
	                	}
                    }
            	}
            }
            if (strafflag)
            {
            	out.write("<tr>");
            	for (i=0;i<strafstr.length;i++)
            	{
            		out.write("<td><table height=100%>"+strafstr[i]+"</table></td>");
            	}
            	out.write("</tr>"+lf);
            }
	        out.write("</table>"+lf);
	        out.flush();
	        
	        // This is only ever and-ed, so one incomplete round keeps it false for this object.
	        // speicherfus reads it.
	        kampfkomplettgesamt=kampfkomplettgesamt&&kampfkomplett;
        }
        catch (IOException ioe) {bret=false;}
        return(bret);
        
    }
    
    // Text fuer Tip('...') innerhalb eines onmouseover-Attributs
    private static String tipText(String s)
    {
        // Builds text for a single-quoted Tip('...') string inside a double-quoted onmouseover
        // attribute. The HTML escaping comes first, so no raw quote can end the attribute.
        String h=s.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\"","&quot;");
        // This runs after the HTML pass, so the added backslashes are not touched. An unescaped
        // apostrophe would end the Tip string.
        h=h.replace("\\","\\\\").replace("'","\\'");
        // The & pass runs a second time because the text is HTML-decoded twice: once as an
        // attribute value, once as tooltip markup (names are joined with raw <br>). Example: "A&B"
        // becomes "A&amp;B", then "A&amp;amp;B"; the attribute gives "A&amp;B" and the tooltip
        // shows "A&B".
        return h.replace("&","&amp;");
    }
    
    /**
     * Closes the page and writes a script that switches reload timers. When all written rounds are
     * complete, the neuladen timer stops and, if a later round or class remains, neuladen2 starts.
     * Otherwise neuladen2 stops and neuladen starts. The starttimer flags keep a timer from
     * starting twice. liverefrashtime goes to setInterval as milliseconds. Exceptions are ignored.
     */
    public void speicherfus (BufferedWriter out)
    {
        try
        {
            out.write("</td></tr></table></center>"+lf);
            if (kampfkomplettgesamt==true)
            {
                out.write("<script>"+lf+"if (top.starttimer==1)"+lf+"{"+lf+"top.window.clearInterval(top.aktiv);"+"top.starttimer=0;"+lf+"}"+lf);
                // durchgang must already be set by speicherkampfergebnisseliveticker.
                if (durchgang<klasse.durchgaenge || klnr<parent.turnier.maxKlasse)
                {
                	out.write("if (top.starttimer2==0)"+lf+"{"+lf+"top.aktiv2 = top.window.setInterval(\"top.neuladen2()\","+mer.dein.liverefrashtime+");"+lf+"top.starttimer2=1;"+lf+"}"+lf);
                }
                out.write("</script>"+lf);
            }
            else
            {
                out.write("<script>"+lf+"if (top.starttimer2==1)"+lf+"{"+lf+"top.window.clearInterval(top.aktiv2);"+lf+"top.starttimer2=0;"+lf+"}"+lf+"if (top.starttimer==0)"+lf+"{"+lf+"top.aktiv = top.window.setInterval(\"top.neuladen()\","+mer.dein.liverefrashtime+");"+lf+"top.starttimer=1;"+lf+"}"+lf+"</script>"+lf);
            }
        }
        catch (Exception e) {}
    }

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
        // names the file under ../images/. Without a closing "]", no flag is shown.
        if (tl.bemerkungen[0].indexOf("[F:") >= 0 && tl.bemerkungen[0].indexOf("]",tl.bemerkungen[0].indexOf("[F:"))>=0) {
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

        if (tl2.bemerkungen[0].indexOf("[F:") >= 0 && tl2.bemerkungen[0].indexOf("]",tl2.bemerkungen[0].indexOf("[F:"))>=0) {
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
