import java.io.BufferedWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Vector;

/**
 * Methodenkkonglomerat, das zum Erzeugen der HTML-Ausgaben dient.
 *
 */
public class Htmlout {
	

	KlasseNeu3 klasse;
	int durchgang;	
	PaarDurchgangNeu5 paardurchgang;
	TeamDurchgangNeu6 teamdurchgang;
	String lf;
	TurnierFenster parent;
	NameListeNeu2 pl;
	TeamListeNeu2 tl;
	String javascript, textformat;
	String str;
	int imptab[];
	int showtool=2;
	String charset;
		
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
				int pnr=((Integer)paarnummern.elementAt(i)).intValue();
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
					if(indexhelp>=0) {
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



}
