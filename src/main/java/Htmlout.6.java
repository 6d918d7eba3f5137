import java.io.BufferedWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;
import java.util.regex.Matcher;

/**
 * Writes tournament pages as HTML. Per-call state lives in fields that each call overwrites, so
 * one instance must not write two pages at the same time.
 */
public class Htmlout {

	// Dokumentweite Variablen
	KlasseNeu3 klasse;
	PaarDurchgangNeu5 paardurchgang;
	int durchgang;
	TeamDurchgangNeu6 teamdurchgang;
	Merlin mer;
	TurnierFenster parent;
	DecimalFormat f;
	boolean showverteilung;
	String javascript;
	String textformat;
	String lf;
	String charset;
	boolean art;
	boolean pokal;
	boolean printkontrakt;
	boolean ddaus;
	NameListeNeu2 pl;
	TeamListeNeu2 tl;
	KampfNeu9 k;
	String str;
	String scorezeit="";
	/**
	 * Bit 1 enables pair tooltips and the tooltip script; bit 2 adds the balloon style.
	 */
	int showtool=2;
	boolean bdeinzel=false;
	boolean tooltipsgewicht=false;
	/**
	 * Rank order from ace to two; the position matches the rank part of a handb index.
	 */
	String[] kartensymbol={"A","K","D","B","10","9","8","7","6","5","4","3","2"};
	boolean showsandkasten=true;
	int toolversion=0;
	boolean showscreen=false;
	boolean liga=false;
	/**
	 * When true, boards are listed and printed before all their results are in.
	 */
	boolean bdnotkomplett=true;
	/**
	 * Suit entities for spade, heart, diamond and club, indexed by strain - 1.
	 */
	String[] farbe2={"&#9824","&#9829","&#9830","&#9827"};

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
									if (indexhelp>=0){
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
									if (indexhelp>=0){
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
											if (indexhelp>=0){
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
											if (indexhelp>=0){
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

}
