/*
 * Builds the data behind a live results web page for one round of a team tournament: an HTML page
 * header and several JavaScript fragments that declare global arrays. Everything is written
 * through DataOutputStream.writeBytes, which keeps only the low byte of each char. The constructor
 * resolves the class, its team and pair name lists and the round's team and pair data (td, pd),
 * and counts the teams; every writer then reads those fields. writeboardzettel and writeke emit
 * per-board results, writeverteilungen the hands, writehistory each team's round-by-round record,
 * and writejs the match scores, standings and pair ranking. A team number is its list index times
 * 100 plus its position, and a pair number adds two more digits; minteam shifts positions past
 * leading entries, and ldfseg with shownamen decides which segments show pair numbers and names.
 */
import java.awt.Color;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Vector;

/**
 * Holds the round and class being reported, plus formatters and lookups shared by all writers.
 * Each writer catches I/O errors itself and does not rethrow them, so a failure leaves a partly
 * written stream instead of reaching the caller.
 */
class LivetickerNeu {
    // wird zur konkatenation der Zeilen benoetigt
    String lf = System.getProperty ("line.separator");

    // Parameter des Liveticker-Objekts
    int aktklasse;
    /**
     * Round index used for teamdurchgang, paardurchgang and the per-round lists imps, platz, next
     * and punkte. aktklasse becomes a class index by subtracting turnier.minKlasse.
     */
    int aktdurch;
    /**
     * Source of the tournament, the program settings in mer, the class list, and the helpers gkon
     * and pkon that writejs uses to decode team numbers.
     */
    TurnierFenster twindow;
    Merlin mer;
	/**
	 * Outer vector with one entry per team list, each inner vector holding team entries with
	 * element 0 treated as a header. paarnamen has the same two-level shape for pairs, and writejs
	 * uses its entry [0][0] as the head of the pair ranking chain.
	 */
	Vector teamnamen;
	Vector paarnamen;
   /**
    * Prints points with exactly one decimal, a comma and a literal trailing space: 12.5 becomes
    * "12,5 " and 7 becomes "7,0 ".
    */
   DecimalFormat punkteFormatter;
   /**
    * Prints at most one decimal with a comma and drops a zero fraction: 3.5 gives "3,5" and 4.0
    * gives "4". Most IMP values, stored in tenths, pass through it after division by ten.
    */
   DecimalFormat f;
   /**
    * Always prints four decimals with a comma: 1.26 gives "1,2600". It is used for the average
    * IMPs of the pair ranking in writejs.
    */
   DecimalFormat f2;
   KlasseNeu klasse;
   Turnier turnier;
   Color col3;
   Color col4;
   /**
    * Team and pair data of round aktdurch, left null when aktdurch is not below
    * teamdurchgang.size(). writeboardzettel and writeverteilungen read the pd field directly,
    * while writeke and writejs load their own local copy.
    */
   TeamDurchgangNeu6 td=null;
   PaarDurchgangNeu5 pd=null;
   /**
    * Real teams over all lists: for each list, its size minus the header minus minteam of that
    * list. It sizes the team arrays in writeboardzettel and the standings arrays in writejs.
    */
   int anzteams;
   /**
    * Per list, the last position whose entry has teamnummer <= 0, or 0 when no entry qualifies.
    * Output positions are shifted by it: team 203 with minteam[2]=1 is written as 202, and its
    * history slot is 3-1-1=1.
    */
   int[] minteam;

   /**
    * Decides visibility per segment: segment index s is hidden when s > ldfseg-1, or when s ==
    * ldfseg-1 and shownamen is false. Hidden segments show only team numbers or ' ?'. Left at 0,
    * every segment index s >= 0 is hidden.
    */
   int ldfseg=0;
   /**
    * Copied from td.shownamenlive by each writer that reloads td. When true, the segment at index
    * ldfseg-1 becomes visible as well.
    */
   boolean shownamen=false;

	/**
	 * Rank symbols in card order. writeverteilungen appends kartensymbol[k] for card k of each
	 * suit, so each suit's 13 entries in the hand table must follow this order.
	 */
	String[] kartensymbol={"A","K","Q","J","10","9","8","7","6","5","4","3","2"};

    /**
     * Resolves everything the writers share. The class is twindow.klasse element
     * aktklasse-minKlasse, so class 3 with minKlasse 1 uses element 2. Element 0 of namen must
     * hold the team lists and element 1 the pair lists.
     */
    LivetickerNeu (TurnierFenster twin, int durch, int klnr) {
	twindow=twin;
	aktdurch=durch;
	aktklasse=klnr;
	turnier = twindow.turnier;
	mer = twindow.mer;
	// The pattern fixes one fraction digit, and the space after it is a literal suffix that
	// appears in every printed value.
	punkteFormatter = new DecimalFormat("#0.0 ");
	punkteFormatter.setMaximumFractionDigits(1);
	punkteFormatter.setMinimumFractionDigits(1);
	// The same symbols object is passed to all three formatters, so every printed number uses a
	// comma as its decimal separator.
	DecimalFormatSymbols dfS = punkteFormatter.getDecimalFormatSymbols();
	// None of the three patterns groups digits, so this separator has no effect on their output.
	dfS.setGroupingSeparator(' ');
	dfS.setDecimalSeparator(',');
	punkteFormatter.setDecimalFormatSymbols(dfS);
	f = new DecimalFormat("#0.#");
	f.setDecimalSeparatorAlwaysShown(false);
	f.setDecimalFormatSymbols(dfS);
	f2 = new DecimalFormat("#0.0000");
	f2.setDecimalSeparatorAlwaysShown(true);
	f2.setDecimalFormatSymbols(dfS);

	col3 = new Color(255,255,204); // helle Hintergrundfarbe
	col4 = new Color(233,255,255); // helle Hintergrundfarbe

	// benutzte Namensliste und Durchgaenge
	klasse=twindow.klasse.elementAt(aktklasse-turnier.minKlasse);
	// Both name lists are walked with element 0 of each inner list treated as a header and
	// skipped.
	teamnamen=(Vector)klasse.namen.elementAt(0);
	paarnamen=(Vector)klasse.namen.elementAt(1);
	// Round data exists only for indexes below teamdurchgang.size(). A later round leaves td null,
	// and writers that use it then fail inside their own try block.
	if (aktdurch < klasse.teamdurchgang.size()) {
	    td=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktdurch);
	}
	if (aktdurch < klasse.teamdurchgang.size()) {
	    pd=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktdurch);
	}
	// Anzahl Teams finden; minteam haelt je Liste die letzte Position mit Teamnummer <= 0
	anzteams=0;
	// One slot per team list, filled by the scan below.
	minteam=new int[teamnamen.size()];
	for (int num=0;num< teamnamen.size();num++) {
	    Vector teamtyp=(Vector)teamnamen.elementAt(num);
	    // Counts every entry except the header at position 0. The minteam subtraction below then
	    // removes the leading placeholder entries.
	    anzteams+=teamtyp.size()-1;
	    for (int pos=0;pos < teamtyp.size();pos++) {
		TeamListeNeu2 teaml=(TeamListeNeu2)teamtyp.elementAt(pos);
		// minteam is overwritten on every match, so it ends at the highest such position. Example:
		// teamnummer values 0, -1, 201, 202 give minteam 1, and the list adds 4-1-1=2 teams.
		if (teaml.teamnummer <= 0) {
		    minteam[num]=pos;
		}
	    }
	    anzteams-=minteam[num];
	}
    }


	// ----------------------------------------------------------------
	// Seiten Header

    public void writeheader2 (DataOutputStream d,String frames,int wzgraphics) {
	// Writes the HTML head and an opening body tag. frames is the source of one extra script, and
	// wzgraphics is a bit set. This local SimpleDateFormat hides the DecimalFormat field f inside
	// the method. An IOException ends output silently and leaves the head unfinished.
	SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
	try {
	    d.writeBytes("<html><head><title>Liveticker Ergebnisliste</title>"+lf);

	    // The turnier name is inserted without escaping, so a double quote in it would end the
	    // attribute value early.
	    d.writeBytes("<meta name=\"descriptipon\" content=\"Ergebnis "+turnier.name+"\">"+lf);
	    d.writeBytes("<meta name=\"author\" content=\""+mer.lizenz+"\">"+lf);
	    // The date is written as year-month-day, with month and day carrying no leading zeros.
	    d.writeBytes("<meta name=\"date\" content=\""+f.format(turnier.datum)+"\">"+lf);
	    d.writeBytes("<meta name=\"robots\" content=\"noindex\">"+lf);
	    // The declared charset fits writeBytes, which emits the low eight bits of each char as one
	    // byte.
	    d.writeBytes("<meta http-equiv=\"content-type\" content=\"text/html; charset=iso-8859-1\">"+lf);
	    d.writeBytes("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
	    d.writeBytes("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
	    d.writeBytes("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
	    // The generator string joins versiona and versionb with a dot.
	    d.writeBytes("<meta name=\"generator\" content=\"Merlin V"+mer.versiona+"."+mer.versionb+"\">"+lf);

	    // Both liveticker.css and liveticker.js are referenced by relative path, so they resolve
	    // against the page's own location.
	    d.writeBytes("<link rel=\"stylesheet\" type=\"text/css\" href=\"liveticker.css\">"+lf);
	    d.writeBytes("<script language=\"JavaScript\" src=\"liveticker.js\" type=\"text/javascript\"></script>"+lf);

	    // frames is placed directly into the src attribute, so the caller passes the script file
	    // name to load.
	    d.writeBytes("<script language=\"JavaScript\" src=\""+frames+"\" type=\"text/javascript\"></script>"+lf);

	    // Examples: wzgraphics 3 writes both blocks, 2 only the graphics script, 1 only the
	    // styles, and 0 neither.
	    if ((wzgraphics & 2) == 2) {
		d.writeBytes("<script type=\"text/javascript\" src=\"wz_jsgraphics.js\" type=\"text/javascript\"></script>"+lf);
	    }
	    if ((wzgraphics & 1) == 1) {
		// getrennte Stile fuer Druck und Bildschirm
		d.writeBytes("<style type=\"text/css\">"+lf);
		d.writeBytes("<!--"+lf);
		// Inside the print block the later td rule follows the first one and overrides its
		// font-size with the same value while adding line height and padding.
		d.writeBytes("@media print"+lf);
		d.writeBytes("{"+lf);
		d.writeBytes("td {font-size:11pt;}"+lf);
		d.writeBytes("#ueb {font-size: 13pt; color:black; line-height: 15pt;}"+lf);
		d.writeBytes("td {font-size: 11pt; line-height: 12pt; padding-left:3; padding-right:0;padding-top:1;padding-bottom:1;}"+lf);
		d.writeBytes("}"+lf);
		d.writeBytes("@media screen, handheld"+lf); // alle nicht print Dinge
		d.writeBytes("{"+lf);
		// On screen the #ueb element is shrunk to zero size and coloured like the background, so
		// it is effectively visible only in print.
		d.writeBytes("#ueb {font-size: 0pt; color:#e5ffe5;line-height: 0pt;}"+lf);
		d.writeBytes("td {font-size: 11pt; line-height: 12pt; padding-left:3; padding-right:0;padding-top:2;padding-bottom:2;}"+lf);
		d.writeBytes("}"+lf);
		d.writeBytes("-->"+lf);
		d.writeBytes("</style>"+lf);
	    }
	    // The body tag is left open so the optional attributes below can be appended before it is
	    // closed.
	    d.writeBytes("</head><body");
	    // An empty setting omits the attribute. The colour gets a leading #, so the setting holds
	    // only the hex digits.
	    if (!mer.hintergrundfarbe.equals("")) {
		d.writeBytes(" bgcolor=\"#"+mer.hintergrundfarbe+"\"");
	    }
	    if (!mer.hintergrundbild.equals("")) {
		d.writeBytes(" background=\""+mer.hintergrundbild+"\" bgproperties=\"fixed\"");
	    }
	    // This closes the body tag. Callers write the page content after it.
	    d.writeBytes(">"+lf);

	} catch (IOException e) {
	}
    }

	/**
	 * Writes the JavaScript data for the board-entry page of round aktdurch: neighbour boards,
	 * board headers, team and pair names, then one entry per result row with contract, lead, score
	 * and IMP columns. Rows of the same match are written next to each other, so the slot within a
	 * board follows match order, not row order. The method reloads td but uses the pd field loaded
	 * by the constructor.
	 */
	public void writeboardzettel(DataOutputStream out) {
		// A board header's ost value indexes richtung and its sued value indexes gefahr, so both
		// must lie between 0 and 3.
		String richtung[]={"Nord","Ost","S\u00fcd","West"};
		String gefahr[]={"Keiner","Nord/S\u00fcd","Ost/West","Alle"};
		// Reset before reloading, so a round without team data shows no names.
		shownamen=false;
		if (aktdurch<klasse.teamdurchgang.size()) {
			td=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktdurch);
			shownamen=td.shownamenlive;
		}
		try {
			// jsText escapes the name so it stays inside the single-quoted string.
			out.writeBytes("var tname='"+jsText(turnier.name)+"';"+lf);
			out.writeBytes("var durchgang="+aktdurch+";"+lf);
			out.writeBytes("var anzboards="+pd.boards.size()+";"+lf);
			// Integer division: 24 boards per match and 3 segments give 8.
			out.writeBytes("var anzboardsegment="+td.anzbdjekampf/td.anzsegmente+";"+lf);
			out.writeBytes("var nebd=new Array("+pd.boards.size()+");"+lf);
			out.writeBytes("var prbd=new Array("+pd.boards.size()+");"+lf);
			// For each board i, nebd holds the nearest later board and prbd the nearest earlier
			// board whose header has erg1 above 0. Each is stored as the 1-based board position
			// and that header's nord, with 0 meaning none was found.
			for (int i=0;i<pd.boards.size();++i) {
				out.writeBytes("nebd["+i+"]=new Array(2);"+lf);
				out.writeBytes("prbd["+i+"]=new Array(2);"+lf);
				int nord=0;
				int bd=0;
				// Scanning downward and overwriting keeps the smallest j above i. Example: for i=2
				// with hits at 5 and 7, the loop ends with bd=6.
				for (int j=pd.boards.size()-1;j>i;--j) {
					Vector board=(Vector)pd.boards.elementAt(j);
					Boardzettelanschrift ba=(Boardzettelanschrift)(((Vector)board.elementAt(0)).elementAt(0));
					if (ba.erg1>0) {
						nord=ba.nord;
						bd=j+1;
					}
				}
				out.writeBytes("nebd["+i+"][0]="+bd+lf);
				out.writeBytes("nebd["+i+"][1]="+nord+lf);
				nord=0;
				bd=0;
				// Scanning upward and overwriting keeps the largest j below i.
				for (int j=0;j<i;++j) {
					Vector board=(Vector)pd.boards.elementAt(j);
					Boardzettelanschrift ba=(Boardzettelanschrift)(((Vector)board.elementAt(0)).elementAt(0));
					if (ba.erg1>0) {
						nord=ba.nord;
						bd=j+1;
					}
				}
				out.writeBytes("prbd["+i+"][0]="+bd+lf);
				out.writeBytes("prbd["+i+"][1]="+nord+lf);
			}
			// Outer arrays get one slot per board. The per-row inner arrays are created later by
			// the emitted browser loop from anzan.
			out.writeBytes("var bdnrbz=new Array("+pd.boards.size()+");"+lf);
			out.writeBytes("var teiler=new Array("+pd.boards.size()+");"+lf);
			out.writeBytes("var gefahr=new Array("+pd.boards.size()+");"+lf);
			out.writeBytes("var datumscore=new Array("+pd.boards.size()+");"+lf);
			out.writeBytes("var impsns=new Array("+pd.boards.size()+");"+lf);
			out.writeBytes("var knr=new Array("+pd.boards.size()+");"+lf);
			out.writeBytes("var pnrns=new Array("+pd.boards.size()+");"+lf);
			out.writeBytes("var al=new Array("+pd.boards.size()+");"+lf);
			out.writeBytes("var kon=new Array("+pd.boards.size()+");"+lf);
			out.writeBytes("var aus=new Array("+pd.boards.size()+");"+lf);
			out.writeBytes("var erg1=new Array("+pd.boards.size()+");"+lf);
			out.writeBytes("var erg2=new Array("+pd.boards.size()+");"+lf);
			out.writeBytes("var pnrow=new Array("+pd.boards.size()+");"+lf);
			out.writeBytes("var impsow=new Array("+pd.boards.size()+");"+lf);
			out.writeBytes("var anzan=new Array("+pd.boards.size()+");"+lf);
			// Sized by anzteams, which equals the number of names the tidx loop below writes.
			out.writeBytes("var team=new Array("+anzteams+");"+lf);
			// Pair list 0 is skipped, so spnamebd has one slot fewer than paarnamen.
			out.writeBytes("var spnamebd=new Array("+(paarnamen.size()-1)+");"+lf);
			for (int i=0;i<pd.boards.size();++i) {
				Vector board=(Vector)pd.boards.elementAt(i);
				Vector headline=(Vector)board.elementAt(0);
				Boardzettelanschrift jzba=(Boardzettelanschrift)headline.elementAt(0);
				// Element 0 of a board vector is the header list and the rest are result rows, so
				// anzan is the size minus one.
				int jzan=board.size()-1;
				// The header's nord is the board number that is shown.
				out.writeBytes("bdnrbz["+i+"]="+(jzba.nord+"")+";"+lf);
				out.writeBytes("teiler["+i+"]='"+richtung[jzba.ost]+"';"+lf);
				out.writeBytes("gefahr["+i+"]='"+gefahr[jzba.sued]+"';"+lf);
				out.writeBytes("anzan["+i+"]="+jzan+";"+lf);
			}
			// This loop runs in the browser and creates inner arrays of anzan[i] slots for every
			// board before any row is assigned.
			out.writeBytes("for (i=0;i<"+pd.boards.size()+";++i)"+lf+"{"+lf);
			out.writeBytes("impsns[i]=new Array(anzan[i]);"+lf);
			out.writeBytes("knr[i]=new Array(anzan[i]);"+lf);
			out.writeBytes("pnrns[i]=new Array(anzan[i]);"+lf);
			out.writeBytes("al[i]=new Array(anzan[i]);"+lf);
			out.writeBytes("kon[i]=new Array(anzan[i]);"+lf);
			out.writeBytes("aus[i]=new Array(anzan[i]);"+lf);
			out.writeBytes("erg1[i]=new Array(anzan[i]);"+lf);
			out.writeBytes("erg2[i]=new Array(anzan[i]);"+lf);
			out.writeBytes("pnrow[i]=new Array(anzan[i]);"+lf);
			out.writeBytes("impsow[i]=new Array(anzan[i]);"+lf);
			out.writeBytes("}"+lf);
			// Counted in advance so that ge and tss can be declared at their full length before
			// entries refer to them by index.
			int gecnt=0;
			int tsscnt=0;
			for (int i=0;i<pd.boards.size();++i) {
				Vector board=(Vector)pd.boards.elementAt(i);
				for (int j=1;j<board.size();++j) {
					Boardzettelanschrift4 ba=(Boardzettelanschrift4)board.elementAt(j);
					if (ba.gewichtet) ++gecnt;
					if (ba.consecutive>0) ++tsscnt;
				}
			}
			// Declared only when needed. With a count of 0 no row refers to them, so they stay
			// undefined in the script.
			if (gecnt>0) out.writeBytes("var ge=new Array("+gecnt+");"+lf);
			if (tsscnt>0) out.writeBytes("var tss=new Array("+tsscnt+");"+lf);
			// Each tss entry gets seven slots, filled later by the row loop in the same order.
			for (int i=0;i<tsscnt;++i) {
				out.writeBytes("tss["+(i)+"]=new Array(7);"+lf);
			}
			// The index tidx runs on across all entries of teamnamen, and element 0 plus the
			// first minteam[i] teams of each entry are skipped.
			int tidx=0;
			for (int i=0;i<teamnamen.size();++i) {
				Vector team=(Vector)teamnamen.elementAt(i);
				for (int j=0;j<team.size()-1-minteam[i];++j) {
					TeamListeNeu2 tl=(TeamListeNeu2)team.elementAt(j+1+minteam[i]);
					out.writeBytes("team["+(tidx++)+"]='"+jsText(tl.teamname)+"';"+lf);
				}
			}
			// Pair list 0 is skipped as a header list, and so is element 0 of each list. Pair j of
			// list i lands in spnamebd[i-1][j-1] as both player names joined by a dash.
			for (int i=1;i<paarnamen.size();++i) {
				Vector team=(Vector)paarnamen.elementAt(i);
				out.writeBytes("spnamebd["+(i-1)+"]=new Array("+(team.size()-1)+");"+lf);
				for (int j=1;j<team.size();++j) {
					NameListeNeu2 nl=(NameListeNeu2)team.elementAt(j);
					out.writeBytes("spnamebd["+(i-1)+"]["+(j-1)+"]='"+jsText(nl.spielername[0])+" - "+jsText(nl.spielername[1])+"';"+lf);
				}
			}
			// Per-board markers, set to 1 when any row of that board has a contract or lead shown.
			int[] hatkontrakt=new int[pd.boards.size()];
			int[] hataus=new int[pd.boards.size()];
			int geidx=0;
			int tssidx=0;
			// Decides whether weighted entries carry a text column. It is recomputed for each
			// weighted row.
			boolean berlin=false;
			for (int i=0;i<pd.boards.size();++i) {
				Vector ranks=(Vector)pd.boards.elementAt(i);
				Vector jzba=(Vector)ranks.elementAt(0);
				Boardzettelanschrift jzbat=(Boardzettelanschrift)jzba.elementAt(0);
				// The class-name test matches only an exact Object[] in slot 1 of the header list,
				// not other array types.
				if ((((Vector)ranks.elementAt(0)).size()>1 && ((Vector)ranks.elementAt(0)).elementAt(1).getClass().getName().equals("[Ljava.lang.Object;"))) {
					Object o[]=(Object[])((Vector)ranks.elementAt(0)).elementAt(1);
					// Writes o[0], followed by /o[1] when the two differ: 5 and 7 give '5/7', and
					// 6 and 6 give '6'.
					out.writeBytes("datumscore["+i+"]='"+((Integer)o[0]).intValue());
					if (((Integer)o[0]).intValue()!=((Integer)o[1]).intValue()) out.writeBytes("/"+((Integer)o[1]).intValue());
					out.writeBytes("';"+lf);
				} else {
					out.writeBytes("datumscore["+i+"]='-';");
				}
				// The board's segment is found by proportional split. Example: 24 boards per match
				// and 3 segments put board index 10 in segment 10*3/24=1.
				int aktseg=i*td.anzsegmente/td.anzbdjekampf;
				// Boards beyond anzbdjekampf would give an index past the last segment, so the
				// result is clamped to the last segment.
				if (aktseg>=td.anzsegmente) aktseg=td.anzsegmente-1;
				// Pair numbers already written for this board. A row whose north or east pair is
				// in this list was already output next to its match partner and is skipped.
				Vector nsnord=new Vector();
				// Output slot within the board. It differs from j because rows are skipped or
				// pulled forward.
				int bdcnt=0;
				System.out.println("BD: "+i+" AKTSEG "+aktseg+" LDFSEG "+ldfseg+" SHOW "+shownamen);
				// j runs over result rows only, so row j is vector element j+1.
				for (int j=0;j<ranks.size()-1;++j) {
					Boardzettelanschrift4 ba=(Boardzettelanschrift4)ranks.elementAt(j+1);
					if (nsnord.contains(new Integer(ba.nord))==true || nsnord.contains(new Integer(ba.ost))==true) continue;
					// IMPs are stored in tenths and shown only when both low bits of eingabeflag
					// are set: 35 prints '3,5' and 40 prints '4'.
					if ((ba.eingabeflag&3)==3) out.writeBytes("impsns["+i+"]["+bdcnt+"]='"+f.format((float)ba.impsnord/10)+"';"+lf);
					else out.writeBytes("impsns["+i+"]["+bdcnt+"]='';"+lf);
					// Paarnummern im laufenden bzw. spaeteren Segment nur als Teamnummer zeigen
					if (aktseg>=ldfseg-1 && (aktseg!=ldfseg-1 || shownamen==false)) out.writeBytes("pnrns["+i+"]["+bdcnt+"]="+(ba.nord/100)*100+";"+lf);
					else out.writeBytes("pnrns["+i+"]["+bdcnt+"]="+ba.nord+";"+lf);
					// Finds the match whose two teams equal the row's teams in either order, where
					// a pair number divided by 100 gives its team. Setting k to the size ends the
					// loop at the first hit. Without a hit, knr stays unset for that slot.
					for (int k=0;k<td.kaempfe.size();++k) {
						KampfNeu5 km=(KampfNeu5)td.kaempfe.elementAt(k);
						if ((km.home==ba.nord/100 && km.gast==ba.ost/100) || (km.home==ba.ost/100 && km.gast==ba.nord/100)) {
							out.writeBytes("knr["+i+"]["+bdcnt+"]="+k+";"+lf);
							k=td.kaempfe.size();
						}
					}
					// Both default to a non-breaking space so that empty cells keep their height.
					String al="&nbsp;";
					String kon="&nbsp;";
					// A weighted row shows 'GE' in the prefix column instead of a contract.
					if (ba.kontrakt.length()>0 && ba.gewichtet==false) {
						kon=ba.kontrakt;
						kon=kon.replaceAll("\u2663","Tr");
						kon=kon.replaceAll("\u2660","Pi");
						kon=kon.replaceAll("\u2665","Ka");
						kon=kon.replaceAll("\u2666","Co");
						hatkontrakt[i]=1;
					} else if (ba.gewichtet==true) {
						// A weighted row never shows contract text, even if some is stored.
						al="GE";
					}
					// A colon after the first character splits the text. Example: 'N:4S' gives the
					// prefix 'N:' and the contract '4S'. A colon at position 0 leaves the text
					// whole.
					int p=kon.indexOf(":");
					if (p>0) {
						al=kon.substring(0,p+1);
						kon=kon.substring(p+1);
					}
					// A row with consecutive above 0 always shows 'TSS' as its contract,
					// overriding the text above.
					if (ba.consecutive>0) {
						kon="TSS";
					}
					out.writeBytes("al["+i+"]["+bdcnt+"]='"+jsText(al)+"';"+lf);
					out.writeBytes("kon["+i+"]["+bdcnt+"]='"+jsText(kon)+"';"+lf);
					// kon is reused for the lead column.
					kon="&nbsp;";
					// The lead is shown only for plain rows: not weighted, not split, and with
					// both percentage flags at 0.
					if (ba.ausspiel.length()>0 && ba.gewichtet==false && ba.splitflag==0 && ba.prozentflagnord==0 && ba.prozentflagost==0) {
						kon=ba.ausspiel;
						kon=kon.replaceAll("\u2663","Tr");
						kon=kon.replaceAll("\u2660","Pi");
						kon=kon.replaceAll("\u2665","Ka");
						kon=kon.replaceAll("\u2666","Co");
						hataus[i]=1;
					}
					// The suit characters in the lead are replaced by two-letter text, as they are
					// in the contract.
					out.writeBytes("aus["+i+"]["+bdcnt+"]='"+jsText(kon)+"';"+lf);
					// A prozentflagnord of 7 writes the text 'nicht gespielt' as the result, and
					// erg2 stays unset.
					if (ba.prozentflagnord==7) out.writeBytes("erg1["+i+"]["+bdcnt+"]='nicht gespielt'"+lf);
					else if (ba.gewichtet==true) {
						out.writeBytes("erg1["+i+"]["+bdcnt+"]="+geidx+lf);		//zeigt auf den Index des Gewichteten Resultats
						berlin=false;
						// berlin is set when any erg0 entry has a sixth element holding non-empty
						// text. That switches the text column on for the whole entry.
						for (int k=0;k<ba.erg0.size();++k) {
							Object[] o=(Object[])ba.erg0.elementAt(k);
							if (o.length>5 && ((String)o[5]).length()>0) berlin=true;
						}
						// Layout of ge[g]: slots 0 to 4 are arrays with one value per erg0 entry,
						// created by the emitted loop, and slot 5 is a count. The count gets 10
						// added when text is present, so anzgewichtet 3 becomes 13.
						out.writeBytes("ge["+geidx+"]=new Array(6);"+lf);
						out.writeBytes("for (i=0;i<5;++i)"+lf);
						out.writeBytes("ge["+geidx+"][i]=new Array("+ba.erg0.size()+");"+lf);
						if (berlin) out.writeBytes("ge["+geidx+"][5]="+(ba.anzgewichtet+10)+";"+lf);
						else out.writeBytes("ge["+geidx+"][5]="+ba.anzgewichtet+";"+lf);
						String pr="";
						// For each entry: o[0] goes to column 0, and the text goes to column 1
						// only with berlin. o[1] goes to column 2 if positive, or negated to
						// column 3 otherwise, so -420 becomes 420 and 0 also lands in column 3.
						// o[2] goes to column 4 only when anzgewichtet exceeds 1.
						for (int k=0;k<ba.erg0.size();++k) {
							Object[] o=(Object[])ba.erg0.elementAt(k);
							int nssign=(Integer)o[1];
							out.writeBytes("ge["+geidx+"][0]["+k+"]="+o[0]+";"+lf);
							if (berlin==true) {
								if (o.length>5) {
									String kon2=(String)o[5];
									kon2=kon2.replaceAll("\u2663","Tr");
									kon2=kon2.replaceAll("\u2660","Pi");
									kon2=kon2.replaceAll("\u2665","Ka");
									kon2=kon2.replaceAll("\u2666","Co");
									out.writeBytes("ge["+geidx+"][1]["+k+"]='"+jsText(kon2)+"';"+lf);
								}
								else out.writeBytes("ge["+geidx+"][1]["+k+"]='&nbsp;';"+lf);
							}
							if (nssign>0) {
								out.writeBytes("ge["+geidx+"][2]["+k+"]="+(nssign)+";"+lf);
								out.writeBytes("ge["+geidx+"][3]["+k+"]='&nbsp;';"+lf);
							} else {
								out.writeBytes("ge["+geidx+"][3]["+k+"]="+(nssign*-1)+";"+lf);
								out.writeBytes("ge["+geidx+"][2]["+k+"]='&nbsp;';"+lf);
							}
							if (ba.anzgewichtet>1) {
								out.writeBytes("ge["+geidx+"][4]["+k+"]="+(o[2])+";"+lf);
							}
						}
						// Advanced after each weighted row, so the erg1 value written above points
						// to the slot just filled.
						++geidx;
						// A weighted row can also be a TSS row. In that case erg2 holds the tss
						// index; otherwise it is empty.
						if (ba.consecutive>0) {
							String zwstr1=jsText(ba.kontrakttisch);
							zwstr1=zwstr1.replaceAll("\u2663","Tr");
							zwstr1=zwstr1.replaceAll("\u2660","Pi");
							zwstr1=zwstr1.replaceAll("\u2665","Ka");
							zwstr1=zwstr1.replaceAll("\u2666","Co");
							// tss slots: 0 the table contract, 1 tischscore, 2 and 3 the text and
							// value of the first entry of normal, 4 consecutive, 5 the contract, 6
							// erg1. jsText keeps the suit characters, because their low bytes are
							// plain letters, so the replacement after it still matches.
							out.writeBytes("tss["+(tssidx)+"][0]='"+zwstr1+"';"+lf);
							out.writeBytes("tss["+(tssidx)+"][1]="+ba.tischscore+";"+lf);
							// normal must hold at least one Object[] whose first element is a
							// String.
							Object[] o=(Object[])ba.normal.elementAt(0);
							zwstr1=jsText((String)o[0]);
							zwstr1=zwstr1.replaceAll("\u2663","Tr");
							zwstr1=zwstr1.replaceAll("\u2660","Pi");
							zwstr1=zwstr1.replaceAll("\u2665","Ka");
							zwstr1=zwstr1.replaceAll("\u2666","Co");

							out.writeBytes("tss["+(tssidx)+"][2]='"+zwstr1+"';"+lf);
							out.writeBytes("tss["+(tssidx)+"][3]="+o[1]+";"+lf);
							out.writeBytes("tss["+(tssidx)+"][4]='"+ba.consecutive+"';"+lf);
							zwstr1=jsText(ba.kontrakt);
							zwstr1=zwstr1.replaceAll("\u2663","Tr");
							zwstr1=zwstr1.replaceAll("\u2660","Pi");
							zwstr1=zwstr1.replaceAll("\u2665","Ka");
							zwstr1=zwstr1.replaceAll("\u2666","Co");
							out.writeBytes("tss["+(tssidx)+"][5]='"+zwstr1+"';"+lf);
							out.writeBytes("tss["+(tssidx)+"][6]='"+ba.erg1+"';"+lf);
							// erg2 carries the tss index so that the page can look up the record.
							out.writeBytes("erg2["+i+"]["+bdcnt+"]='"+(tssidx)+"';"+lf);
							++tssidx;
						} else {
							out.writeBytes("erg2["+i+"]["+bdcnt+"]='';"+lf);
						}
					} else if (ba.consecutive>0) {
						// The same tss record as above, for a row that is not weighted. erg1 stays
						// unset for such a row.
						String zwstr1=jsText(ba.kontrakttisch);
						zwstr1=zwstr1.replaceAll("\u2663","Tr");
						zwstr1=zwstr1.replaceAll("\u2660","Pi");
						zwstr1=zwstr1.replaceAll("\u2665","Ka");
						zwstr1=zwstr1.replaceAll("\u2666","Co");
						out.writeBytes("tss["+(tssidx)+"][0]='"+zwstr1+"';"+lf);
						out.writeBytes("tss["+(tssidx)+"][1]="+ba.tischscore+";"+lf);
						Object[] o=(Object[])ba.normal.elementAt(0);
						zwstr1=jsText((String)o[0]);
						zwstr1=zwstr1.replaceAll("\u2663","Tr");
						zwstr1=zwstr1.replaceAll("\u2660","Pi");
						zwstr1=zwstr1.replaceAll("\u2665","Ka");
						zwstr1=zwstr1.replaceAll("\u2666","Co");
						out.writeBytes("tss["+(tssidx)+"][2]='"+zwstr1+"';"+lf);
						out.writeBytes("tss["+(tssidx)+"][3]="+o[1]+";"+lf);
						out.writeBytes("tss["+(tssidx)+"][4]='"+ba.consecutive+"';"+lf);
						zwstr1=jsText(ba.kontrakt);
						zwstr1=zwstr1.replaceAll("\u2663","Tr");
						zwstr1=zwstr1.replaceAll("\u2660","Pi");
						zwstr1=zwstr1.replaceAll("\u2665","Ka");
						zwstr1=zwstr1.replaceAll("\u2666","Co");
						out.writeBytes("tss["+(tssidx)+"][5]='"+zwstr1+"';"+lf);
						out.writeBytes("tss["+(tssidx)+"][6]='"+ba.erg1+"';"+lf);
						out.writeBytes("erg2["+i+"]["+bdcnt+"]='"+(tssidx)+"';"+lf);
						++tssidx;
					} else if (ba.eingabeflag==3) {
						// Only rows with eingabeflag exactly 3 get a score. It goes to erg1 when
						// zero or positive, and is otherwise negated into erg2, so -620 becomes
						// erg2 620.
						if (ba.erg1>=0) {
							out.writeBytes("erg1["+i+"]["+bdcnt+"]="+ba.erg1+";"+lf);
							out.writeBytes("erg2["+i+"]["+bdcnt+"]='';"+lf);
						} else {
							out.writeBytes("erg1["+i+"]["+bdcnt+"]='';"+lf);
							out.writeBytes("erg2["+i+"]["+bdcnt+"]="+ba.erg1*-1+";"+lf);
						}
					} else {
						// Any other flag value leaves both score columns empty.
						out.writeBytes("erg1["+i+"]["+bdcnt+"]='';"+lf);
						out.writeBytes("erg2["+i+"]["+bdcnt+"]='';"+lf);
					}
					// Same visibility rule as for pnrns: in hidden segments only the team part of
					// the number is shown, so pair 20305 becomes 20300.
					if (aktseg>=ldfseg-1 && (aktseg!=ldfseg-1 || shownamen==false)) out.writeBytes("pnrow["+i+"]["+bdcnt+"]="+(ba.ost/100)*100+";"+lf);
					else out.writeBytes("pnrow["+i+"]["+bdcnt+"]="+ba.ost+";"+lf);
					// East IMPs follow the same tenths format and flag test as the north column.
					if ((ba.eingabeflag&3)==3) out.writeBytes("impsow["+i+"]["+bdcnt+"]='"+f.format((float)ba.impsost/10)+"';"+lf);
					else out.writeBytes("impsow["+i+"]["+bdcnt+"]='';"+lf);
					// Both pairs are marked so that the outer loop does not write this row's
					// partners again.
					nsnord.add(new Integer(ba.nord));
					nsnord.add(new Integer(ba.ost));
					// The slot moves on before the partner search, so a partner row lands directly
					// after this row.
					++bdcnt;
					// Ergebnis vom anderen Tisch desselben Kampfs direkt anschliessen
					for (int k=j+1;k<ranks.size()-1;++k) {
						// Searches the remaining rows for the other table of the same match. Each
						// hit is written into the next slot with the same column rules as the
						// first row, just for ba2.
						Boardzettelanschrift4 ba2=(Boardzettelanschrift4)ranks.elementAt(k+1);
						// Only teams are compared, via pair number divided by 100. So ba 201 vs
						// 502 matches both 502 vs 201 and 203 vs 504.
						if ((ba.nord/100==ba2.ost/100 && ba.ost/100==ba2.nord/100) || (ba.nord/100==ba2.nord/100 && ba.ost/100==ba2.ost/100)) {
							// The IMP and pair-number columns of the partner follow the same flag
							// and visibility rules as the first row.
							if ((ba2.eingabeflag&3)==3) out.writeBytes("impsns["+i+"]["+bdcnt+"]='"+f.format((float)ba2.impsnord/10)+"';"+lf);
							else out.writeBytes("impsns["+i+"]["+bdcnt+"]='';"+lf);
							if (aktseg>=ldfseg-1 && (aktseg!=ldfseg-1 || shownamen==false)) out.writeBytes("pnrns["+i+"]["+bdcnt+"]="+(ba2.nord/100)*100+";"+lf);
							else out.writeBytes("pnrns["+i+"]["+bdcnt+"]="+ba2.nord+";"+lf);
							String al2="&nbsp;";
							String kontrakt2="&nbsp;";
							if (ba2.kontrakt.length()>0 && ba2.gewichtet==false) {
								kontrakt2=ba2.kontrakt;
								kontrakt2=kontrakt2.replaceAll("\u2663","Tr");
								kontrakt2=kontrakt2.replaceAll("\u2660","Pi");
								kontrakt2=kontrakt2.replaceAll("\u2665","Ka");
								kontrakt2=kontrakt2.replaceAll("\u2666","Co");
								hatkontrakt[i]=1;
							} else if (ba2.gewichtet==true) {
								al2="GE";
							}
							p=kontrakt2.indexOf(":");
							if (p>0) {
								al2=kontrakt2.substring(0,p+1);
								kontrakt2=kontrakt2.substring(p+1);
							}
							if (ba2.consecutive>0) {
								kontrakt2="TSS";
							}
							out.writeBytes("al["+i+"]["+bdcnt+"]='"+jsText(al2)+"';"+lf);
							out.writeBytes("kon["+i+"]["+bdcnt+"]='"+jsText(kontrakt2)+"';"+lf);
							kontrakt2="&nbsp;";
							if (ba2.ausspiel.length()>0 && ba2.gewichtet==false && ba2.splitflag==0 && ba2.prozentflagnord==0 && ba2.prozentflagost==0) {
								kontrakt2=ba2.ausspiel;
								kontrakt2=kontrakt2.replaceAll("\u2663","Tr");
								kontrakt2=kontrakt2.replaceAll("\u2660","Pi");
								kontrakt2=kontrakt2.replaceAll("\u2665","Ka");
								kontrakt2=kontrakt2.replaceAll("\u2666","Co");
								hataus[i]=1;
							}
							out.writeBytes("aus["+i+"]["+bdcnt+"]='"+jsText(kontrakt2)+"';"+lf);
							// The partner's result follows the same order of tests as the first
							// row: not played, weighted, TSS, eingabeflag 3, otherwise empty.
							if (ba2.prozentflagnord==7) out.writeBytes("erg1["+i+"]["+bdcnt+"]='nicht gespielt'"+lf);
							else if (ba2.gewichtet==true) {
								// The same running geidx and tssidx are shared with the first row,
								// so ge and tss entries are numbered in output order across all
								// boards.
								out.writeBytes("erg1["+i+"]["+bdcnt+"]="+geidx+lf);		//zeigt auf den Index des Gewichteten Resultats
								berlin=false;
								for (int l=0;l<ba2.erg0.size();++l) {
									Object[] o=(Object[])ba2.erg0.elementAt(l);
									if (o.length>5 && ((String)o[5]).length()>0) berlin=true;
								}
								out.writeBytes("ge["+geidx+"]=new Array(6);"+lf);
								out.writeBytes("for (i=0;i<5;++i)"+lf);
								out.writeBytes("ge["+geidx+"][i]=new Array("+ba2.erg0.size()+");"+lf);
								if (berlin) out.writeBytes("ge["+geidx+"][5]="+(ba2.anzgewichtet+10)+";"+lf);
								else out.writeBytes("ge["+geidx+"][5]="+ba2.anzgewichtet+";"+lf);
								String pr="";
								for (int l=0;l<ba2.erg0.size();++l) {
									Object[] o=(Object[])ba2.erg0.elementAt(l);
									int nssign=(Integer)o[1];
									out.writeBytes("ge["+geidx+"][0]["+l+"]="+o[0]+";"+lf);
									if (berlin) {
										if (o.length>5) {
											String kon2=(String)o[5];
											kon2=kon2.replaceAll("\u2663","Tr");
											kon2=kon2.replaceAll("\u2660","Pi");
											kon2=kon2.replaceAll("\u2665","Ka");
											kon2=kon2.replaceAll("\u2666","Co");
											out.writeBytes("ge["+geidx+"][1]["+l+"]='"+jsText(kon2)+"';"+lf);
										} else out.writeBytes("ge["+geidx+"][1]["+l+"]='&nbsp;';"+lf);
									}
									if (nssign>0) {
										out.writeBytes("ge["+geidx+"][2]["+l+"]="+(nssign)+";"+lf);
										out.writeBytes("ge["+geidx+"][3]["+l+"]='&nbsp;';"+lf);
									} else {
										out.writeBytes("ge["+geidx+"][3]["+l+"]="+(nssign*-1)+";"+lf);
										out.writeBytes("ge["+geidx+"][2]["+l+"]='&nbsp;';"+lf);
									}
									if (ba2.anzgewichtet>1) {
										out.writeBytes("ge["+geidx+"][4]["+l+"]="+(o[2])+";"+lf);
									}
								}
								++geidx;
								if (ba2.consecutive>0) {
									String zwstr1=jsText(ba2.kontrakttisch);
									zwstr1=zwstr1.replaceAll("\u2663","Tr");
									zwstr1=zwstr1.replaceAll("\u2660","Pi");
									zwstr1=zwstr1.replaceAll("\u2665","Ka");
									zwstr1=zwstr1.replaceAll("\u2666","Co");
									out.writeBytes("tss["+(tssidx)+"][0]='"+zwstr1+"';"+lf);
									out.writeBytes("tss["+(tssidx)+"][1]="+ba2.tischscore+";"+lf);
									Object[] o=(Object[])ba2.normal.elementAt(0);
									zwstr1=jsText((String)o[0]);
									zwstr1=zwstr1.replaceAll("\u2663","Tr");
									zwstr1=zwstr1.replaceAll("\u2660","Pi");
									zwstr1=zwstr1.replaceAll("\u2665","Ka");
									zwstr1=zwstr1.replaceAll("\u2666","Co");
									out.writeBytes("tss["+(tssidx)+"][2]='"+zwstr1+"';"+lf);
									out.writeBytes("tss["+(tssidx)+"][3]="+o[1]+";"+lf);
									out.writeBytes("tss["+(tssidx)+"][4]='"+ba2.consecutive+"';"+lf);
									zwstr1=jsText(ba2.kontrakt);
									zwstr1=zwstr1.replaceAll("\u2663","Tr");
									zwstr1=zwstr1.replaceAll("\u2660","Pi");
									zwstr1=zwstr1.replaceAll("\u2665","Ka");
									zwstr1=zwstr1.replaceAll("\u2666","Co");
									out.writeBytes("tss["+(tssidx)+"][5]='"+zwstr1+"';"+lf);
									out.writeBytes("tss["+(tssidx)+"][6]='"+ba2.erg1+"';"+lf);
									out.writeBytes("erg2["+i+"]["+bdcnt+"]='"+(tssidx)+"';"+lf);
									++tssidx;
								} else {
									out.writeBytes("erg2["+i+"]["+bdcnt+"]='';"+lf);
								}
							} else if (ba2.consecutive>0) {
								String zwstr1=jsText(ba2.kontrakttisch);
								zwstr1=zwstr1.replaceAll("\u2663","Tr");
								zwstr1=zwstr1.replaceAll("\u2660","Pi");
								zwstr1=zwstr1.replaceAll("\u2665","Ka");
								zwstr1=zwstr1.replaceAll("\u2666","Co");
								out.writeBytes("tss["+(tssidx)+"][0]='"+zwstr1+"';"+lf);
								out.writeBytes("tss["+(tssidx)+"][1]="+ba2.tischscore+";"+lf);
								Object[] o=(Object[])ba2.normal.elementAt(0);
								zwstr1=jsText((String)o[0]);
								zwstr1=zwstr1.replaceAll("\u2663","Tr");
								zwstr1=zwstr1.replaceAll("\u2660","Pi");
								zwstr1=zwstr1.replaceAll("\u2665","Ka");
								zwstr1=zwstr1.replaceAll("\u2666","Co");
								out.writeBytes("tss["+(tssidx)+"][2]='"+zwstr1+"';"+lf);
								out.writeBytes("tss["+(tssidx)+"][3]="+o[1]+";"+lf);
								out.writeBytes("tss["+(tssidx)+"][4]='"+ba2.consecutive+"';"+lf);
								zwstr1=jsText(ba2.kontrakt);
								zwstr1=zwstr1.replaceAll("\u2663","Tr");
								zwstr1=zwstr1.replaceAll("\u2660","Pi");
								zwstr1=zwstr1.replaceAll("\u2665","Ka");
								zwstr1=zwstr1.replaceAll("\u2666","Co");
								out.writeBytes("tss["+(tssidx)+"][5]='"+zwstr1+"';"+lf);
								out.writeBytes("tss["+(tssidx)+"][6]='"+ba2.erg1+"';"+lf);
								out.writeBytes("erg2["+i+"]["+bdcnt+"]='"+(tssidx)+"';"+lf);
								++tssidx;
							} else if (ba2.eingabeflag==3) {
								if (ba2.erg1>=0) {
									out.writeBytes("erg1["+i+"]["+bdcnt+"]="+ba2.erg1+";"+lf);
									out.writeBytes("erg2["+i+"]["+bdcnt+"]='';"+lf);
								} else {
									out.writeBytes("erg1["+i+"]["+bdcnt+"]='';"+lf);
									out.writeBytes("erg2["+i+"]["+bdcnt+"]="+ba2.erg1*-1+";"+lf);
								}
							} else {
								out.writeBytes("erg1["+i+"]["+bdcnt+"]='';"+lf);
								out.writeBytes("erg2["+i+"]["+bdcnt+"]='';"+lf);
							}
							if (aktseg>=ldfseg-1 && (aktseg!=ldfseg-1 || shownamen==false)) out.writeBytes("pnrow["+i+"]["+bdcnt+"]="+(ba2.ost/100)*100+";"+lf);
							else out.writeBytes("pnrow["+i+"]["+bdcnt+"]="+ba2.ost+";"+lf);
							if ((ba2.eingabeflag&3)==3) out.writeBytes("impsow["+i+"]["+bdcnt+"]='"+f.format((float)ba2.impsost/10)+"';"+lf);
							else out.writeBytes("impsow["+i+"]["+bdcnt+"]='';"+lf);
							// Hits are marked as well, so the outer loop skips them when it
							// reaches their position.
							nsnord.add(new Integer(ba2.nord));
							nsnord.add(new Integer(ba2.ost));
							++bdcnt;
						}
					}
				}
			}
		} catch(Exception e) {
			// Any exception, including a ClassCastException on an unexpected row type, ends the
			// output at that point and is only printed.
			e.printStackTrace();
		}
	}

	private static String jsText(String s) {
		if (s==null) return "null";
		StringBuilder sb=new StringBuilder(s.length());
		for (int i=0;i<s.length();++i) {
			char c=s.charAt(i);
			// c&0xff is the byte that writeBytes would actually emit for c.
			if (c>0xff && ((c&0xff)<0x20 || "\\'\"<>".indexOf(c&0xff)>=0)) {
				sb.append(String.format("\\u%04x",(int)c));
				continue;
			}
			switch (c) {
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("&#39;"); break;
				case '"': sb.append("&quot;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
 
 
 /**
  * Writes the board numbers, dealer and vulnerability values, and the four hands of every board as
  * arrays nord, ost, sued and west, each indexed [suit][board]. Hands come from td.haende by board
  * number. A board without a stored hand shows '?' in every suit.
  */
 public void writeverteilungen (DataOutputStream bout)
 {int i,z,k,k1,nr;
  Vector v,v1;
  Boardzettelanschrift bz;
  int[] h;
  String [][] karten;
  String tname;
  try
  {// escape backslash and quote so the name stays inside the JavaScript string literal
   // A null name is passed on unchanged and is written as the text null.
   tname=turnier.name;
   // The backslash is doubled before the apostrophe is escaped, so the backslashes added for
   // quotes are not doubled again.
   if (tname!=null) tname=tname.replace("\\","\\\\").replace("'","\\'");
   bout.writeBytes("var tname='"+tname+"';"+lf);
   // showscreenl becomes 1 or 0 depending on mer.dein.screenein.
   bout.writeBytes("var showscreenl");
   if (mer.dein.screenein==true) bout.writeBytes("=1;"+lf);
   else                          bout.writeBytes("=0;"+lf);
   bout.writeBytes("var durchgang="+aktdurch+";"+lf);
   // Board count comes from the pd field loaded by the constructor.
   bout.writeBytes("var anzboards="+pd.boards.size()+";"+lf);
   bout.writeBytes("var nord=new Array(4);"+lf);
   bout.writeBytes("var ost=new Array(4);"+lf);
   bout.writeBytes("var sued=new Array(4);"+lf);
   bout.writeBytes("var west=new Array(4);"+lf);
   bout.writeBytes("var bnr=new Array("+pd.boards.size()+");"+lf);
   bout.writeBytes("var gefahr=new Array("+pd.boards.size()+");"+lf);
   bout.writeBytes("var teiler=new Array("+pd.boards.size()+");"+lf);
   for (i=0;i<4;i=i+1)
   {bout.writeBytes("nord["+i+"]=new Array("+pd.boards.size()+");"+lf);
    bout.writeBytes("ost["+i+"]=new Array("+pd.boards.size()+");"+lf);
    bout.writeBytes("sued["+i+"]=new Array("+pd.boards.size()+");"+lf);
    bout.writeBytes("west["+i+"]=new Array("+pd.boards.size()+");"+lf);
   }
   for (z=0;z<pd.boards.size();z=z+1)
   {v=(Vector) pd.boards.elementAt(z);
	v1=(Vector) v.elementAt(0);
	bz=(Boardzettelanschrift) v1.elementAt(0);
	// The header's nord is the board number, also used below to pick the hand.
	nr=bz.nord;
	bout.writeBytes("bnr["+z+"]="+nr+";"+lf);
	// The raw ost and sued header values are written as numbers, unlike writeboardzettel, which
	// turns them into text.
	bout.writeBytes("teiler["+z+"]="+bz.ost+";"+lf);
	bout.writeBytes("gefahr["+z+"]="+bz.sued+";"+lf);
   }
   // karten[seat][suit] collects the rank symbols. It is reused for each board and reset at the
   // start of each one.
   karten=new String[4][4];
   for (z=0;z<pd.boards.size();z=z+1)
   {v=(Vector) pd.boards.elementAt(z);
	v1=(Vector) v.elementAt(0);
	bz=(Boardzettelanschrift) v1.elementAt(0);

	karten[0][0]="";karten[1][0]="";karten[2][0]="";karten[3][0]="";
	karten[0][1]="";karten[1][1]="";karten[2][1]="";karten[3][1]="";
	karten[0][2]="";karten[1][2]="";karten[2][2]="";karten[3][2]="";
	karten[0][3]="";karten[1][3]="";karten[2][3]="";karten[3][3]="";
	// td.haende must have at least bz.nord entries, because board n uses element n-1.
	if (td.haende.size()>=bz.nord)
	{h=(int[]) td.haende.elementAt(bz.nord-1);
	 for (k1=0;k1<4;k1=k1+1)
	 {for (k=0;k<13;k=k+1)
	  {karten[h[k+k1*13]][k1]=karten[h[k+k1*13]][k1]+kartensymbol[k];
	  }
	 }
	 // An empty suit is shown as '-'.
	 for (k1=0;k1<4;k1=k1+1)for (k=0;k<4;k=k+1)
	 {if (karten[k1][k].equals("")) karten[k1][k]="-";
	 }
	}
	else
	{karten[0][0]="?";karten[1][0]="?";karten[2][0]="?";karten[3][0]="?";
	 karten[0][1]="?";karten[1][1]="?";karten[2][1]="?";karten[3][1]="?";
	 karten[0][2]="?";karten[1][2]="?";karten[2][2]="?";karten[3][2]="?";
	 karten[0][3]="?";karten[1][3]="?";karten[2][3]="?";karten[3][3]="?";
	}
	// Seat rows 0 to 3 map to nord, ost, sued and west, and the suit becomes the outer script
	// index.
	bout.writeBytes("nord[0]["+z+"]='"+karten[0][0]+"';"+lf);
	bout.writeBytes("nord[1]["+z+"]='"+karten[0][1]+"';"+lf);
	bout.writeBytes("nord[2]["+z+"]='"+karten[0][2]+"';"+lf);
	bout.writeBytes("nord[3]["+z+"]='"+karten[0][3]+"';"+lf);
	bout.writeBytes("ost[0]["+z+"]='"+karten[1][0]+"';"+lf);
	bout.writeBytes("ost[1]["+z+"]='"+karten[1][1]+"';"+lf);
	bout.writeBytes("ost[2]["+z+"]='"+karten[1][2]+"';"+lf);
	bout.writeBytes("ost[3]["+z+"]='"+karten[1][3]+"';"+lf);
	bout.writeBytes("sued[0]["+z+"]='"+karten[2][0]+"';"+lf);
	bout.writeBytes("sued[1]["+z+"]='"+karten[2][1]+"';"+lf);
	bout.writeBytes("sued[2]["+z+"]='"+karten[2][2]+"';"+lf);
	bout.writeBytes("sued[3]["+z+"]='"+karten[2][3]+"';"+lf);
	bout.writeBytes("west[0]["+z+"]='"+karten[3][0]+"';"+lf);
	bout.writeBytes("west[1]["+z+"]='"+karten[3][1]+"';"+lf);
	bout.writeBytes("west[2]["+z+"]='"+karten[3][2]+"';"+lf);
	bout.writeBytes("west[3]["+z+"]='"+karten[3][3]+"';"+lf);
   }
  }
  catch (Exception e)
  {e.printStackTrace();}
 }

	private static String jsText(Object o) {
		String s = String.valueOf(o);
		StringBuilder sb = new StringBuilder(s.length());
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c < 0x20 || c == '\u2028'
					|| c == '\u2029') {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	// Writes the live-ticker script data of the current round to the stream.
	public void writeke(DataOutputStream disk) {
		// Builds the match view: for each match and segment, the boards played and, for both
		// tables, seats, contracts, leads, results and IMPs in d1. It also writes segment totals,
		// pair names and flags in d2, and team numbers and names in d3. Row indexes in d1 count
		// the boards of one segment in board order.
		try {
			// Reset before reloading, so a round without team data hides names.
			shownamen = false;
			if (aktdurch < klasse.teamdurchgang.size()) {
				td = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktdurch);
				shownamen = td.shownamenlive;
			}
			// Loaded under the same bound as td. This method uses pdurch instead of the pd field.
			PaarDurchgangNeu5 pdurch = null;
			if (aktdurch < klasse.teamdurchgang.size()) {
				pdurch = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(aktdurch);
			}

			// aktpaar[0] and aktpaar2[1] are the home and guest pair at the table where the home
			// pair sits north. aktpaar2[0] and aktpaar[1] are the guest and home pair at the table
			// where the guest pair sits north. The second index is the segment.
			int[][] aktpaar = new int[2][td.anzsegmente];
			int[][] aktpaar2 = new int[2][td.anzsegmente];
			// For each segment, the 0-based board indexes played by the current match. They are
			// cleared at the start of each match.
			Vector[] aktboard = new Vector[td.anzsegmente];
			for (int i = 0; i < td.anzsegmente; i++) {
				aktboard[i] = new Vector();
			}

			// Board rows per segment: anzbdjekampf/anzsegmente, plus the excess of every match
			// with more boards than anzbdjekampf. Example: 24 boards, 3 segments and two matches
			// of 26 boards give 8+2+2=12.
			int maxbd = td.anzbdjekampf / td.anzsegmente;
			for (int i = 0; i < td.kaempfe.size(); i++) {
				KampfNeu5 kampf = (KampfNeu5) td.kaempfe.elementAt(i);
				if (kampf.anzboards > td.anzbdjekampf) {
					maxbd = Math.max(maxbd, maxbd + (kampf.anzboards - td.anzbdjekampf));
				}
			}
			// These script lines carry no semicolon; JavaScript ends each statement at the line
			// break.
			disk.writeBytes("var durchgang=" + aktdurch + lf);
			disk.writeBytes("var anzboards=" + maxbd + lf);
			disk.writeBytes("var anzkampf=" + td.kaempfe.size() + lf);
			disk.writeBytes("var anzsegmente=" + td.anzsegmente + lf);

			// bdshift[k][row] later receives the board number minus the board index.
			// anzboardsjekampf defaults to anzboards for every segment until the real count is
			// written at the end of that segment.
			disk.writeBytes("var bdshift=new Array(" + td.kaempfe.size() + ")" + lf);
			disk.writeBytes("var anzboardsjekampf=new Array(" + td.kaempfe.size() + ")" + lf);
			disk.writeBytes("for (k=0;k<anzkampf;++k)" + lf);
			disk.writeBytes("{" + lf);
			disk.writeBytes("anzboardsjekampf[k]=new Array(anzsegmente);" + lf);
			disk.writeBytes("bdshift[k]=new Array(anzboards);" + lf);
			disk.writeBytes("for (l=0;l<anzsegmente;++l)" + lf);
			disk.writeBytes("{" + lf);
			disk.writeBytes("anzboardsjekampf[k][l]=anzboards;" + lf);
			disk.writeBytes("}" + lf);
			disk.writeBytes("}" + lf);

			// Counted up front to declare ge and tss at full length. Entries are filled later in
			// output order through antwg0 and aktconse.
			int anzges = 0;
			int anzconse = 0;

			for (int l = 0; l < pdurch.boards.size(); l++) {
				Vector v = (Vector) pdurch.boards.elementAt(l);
				Boardzettelanschrift bz = (Boardzettelanschrift) ((Vector) v.elementAt(0)).elementAt(0);
				for (int n = 1; n < v.size(); n++) {
					Boardzettelanschrift4 ba = (Boardzettelanschrift4) v.elementAt(n);
					if (ba.gewichtet) {
						anzges++;
					}
					if (ba.consecutive > 0) {
						anzconse++;
					}
				}
			}

			if (anzges > 0) {
				disk.writeBytes("var ge=new Array(" + anzges + ");" + lf);
			}
			if (anzconse > 0) {
				disk.writeBytes("var tss=new Array(" + anzconse + ");" + lf);
			}
			for (int i = 0; i < anzconse; i++) {
				disk.writeBytes("tss[" + i + "]=new Array(7);" + lf);
			}

			// d1 has 22 value kinds, each indexed [row][match][segment]. Kind 15 is the exception,
			// indexed [row][segment], because it is written for the first match only.
			disk.writeBytes("var d1=new Array(22);" + lf);
			disk.writeBytes("for (i=0;i<22;++i)" + lf);
			disk.writeBytes("{" + lf);
			disk.writeBytes("d1[i]=new Array(anzboards);" + lf);
			disk.writeBytes("for (j=0;j<anzboards;++j)" + lf);
			disk.writeBytes("{" + lf);
			disk.writeBytes("if (i==15)" + lf);
			disk.writeBytes("d1[i][j]=new Array(anzsegmente);" + lf);
			disk.writeBytes("else" + lf + " {" + lf);
			disk.writeBytes("d1[i][j]=new Array(anzkampf);" + lf);
			disk.writeBytes("for (k=0;k<anzkampf;++k)" + lf);
			disk.writeBytes("{" + lf);
			disk.writeBytes("d1[i][j][k]=new Array(anzsegmente);" + lf);
			disk.writeBytes("}" + lf);
			disk.writeBytes("}" + lf);
			disk.writeBytes("}" + lf);
			disk.writeBytes("}" + lf);

			// d2 has 11 kinds, each indexed [match][segment]: 0 to 3 are IMP sums, 4 to 7 pair
			// names, and 8 to 10 flags.
			disk.writeBytes("var d2=new Array(11);" + lf);
			disk.writeBytes("for (i=0;i<11;++i)" + lf);
			disk.writeBytes("{" + lf);
			disk.writeBytes("d2[i]=new Array(anzkampf);" + lf);
			disk.writeBytes("for (j=0;j<anzkampf;++j)" + lf);
			disk.writeBytes("{" + lf);
			disk.writeBytes("d2[i][j]=new Array(anzsegmente);" + lf);
			disk.writeBytes("}" + lf);
			disk.writeBytes("}" + lf);

			// d3 rows 0 and 1 hold the home and guest team numbers, and rows 2 and 3 their names,
			// each indexed by match.
			disk.writeBytes("var d3=new Array(4);" + lf);
			disk.writeBytes("for (i=0;i<4;++i)" + lf);
			disk.writeBytes("{" + lf);
			disk.writeBytes("d3[i]=new Array(anzkampf);" + lf);
			disk.writeBytes("}" + lf);

			// antwg0 and aktconse keep counting across all matches and segments, so ge and tss
			// entries are numbered in output order.
			int antwg0 = 0;
			boolean teamskl = false;
			int aktconse = 0;
			for (int i = 0; i < td.kaempfe.size(); i++) {
				KampfNeu5 kampf = (KampfNeu5) td.kaempfe.elementAt(i);
				// Boards collected for the previous match are cleared before the table scan.
				for (int n = 0; n < td.anzsegmente; n++) {
					aktboard[n].clear();
				}

				// Team numbers are shifted by minteam of their list: home 203 with minteam[2]=1 is
				// written as 202.
				disk.writeBytes("d3[0][" + i + "]=" + (kampf.home - minteam[kampf.home / 100]) + ";" + lf);
				disk.writeBytes("d3[1][" + i + "]=" + (kampf.gast - minteam[kampf.gast / 100]) + ";" + lf);
				// The name is looked up at list home/100 and position home%100 of teamnamen.
				disk.writeBytes("d3[2][" + i + "]='" + jsText(((TeamListeNeu2) ((Vector) teamnamen.elementAt(kampf.home / 100))
						.elementAt(kampf.home % 100)).teamname) + "';" + lf);
				disk.writeBytes("d3[3][" + i + "]='" + jsText(((TeamListeNeu2) ((Vector) teamnamen.elementAt(kampf.gast / 100))
						.elementAt(kampf.gast % 100)).teamname) + "';" + lf);

				// Each td.tische element is a vector of Object[] whose second element is a vector
				// of Tischbelegung2. The position q in that vector is used as the segment index.
				for (int o = 0; o < td.tische.size(); o++) {
					for (int p = 0; p < ((Vector) td.tische.elementAt(o)).size(); p++) {
						Vector v = (Vector) ((Object[]) ((Vector) td.tische.elementAt(o)).elementAt(p))[1];

						boolean nf = false;

						int searchbd = v.size();

						// nf is false here, so every entry from index 0 on is examined.
						for (int q = (nf == true ? 1 : 0); q < searchbd; q++) {
							int sekeg = q;
							// With a single segment, every entry is folded into segment 0.
							if (td.anzsegmente == 1) {
								sekeg = 0;
							}
							Tischbelegung2 tb = (Tischbelegung2) v.elementAt(q);
							// A table whose north pair belongs to the home team and whose east
							// pair belongs to the guest team is the home-north table of this
							// match.
							if (tb.nord / 100 == kampf.home && tb.ost / 100 == kampf.gast) {
								aktpaar[0][sekeg] = tb.nord;
								aktpaar2[1][sekeg] = tb.ost;

								System.out.println("Aktseg:" + sekeg + "LDFSG" + ldfseg + "SHownamen" + shownamen);

								// Names of hidden segments print as ' ?' (see ldfseg). Otherwise
								// both player names of each pair are looked up in paarnamen, using
								// pair number /100 as the list and %100 as the position.
								if (sekeg >= (ldfseg - 1) && (sekeg != ldfseg - 1 || shownamen == false)) {
									disk.writeBytes("d2[4][" + i + "][" + sekeg + "]=' ?';" + lf);
									disk.writeBytes("d2[6][" + i + "][" + sekeg + "]=' ?';" + lf);
								} else {
									NameListeNeu2 nl = (NameListeNeu2) ((Vector) paarnamen.elementAt(tb.nord / 100))
											.elementAt(tb.nord % 100);
									disk.writeBytes("d2[4][" + i + "][" + sekeg + "]='" + jsText(nl.spielername[0]) + " - "
											+ jsText(nl.spielername[1]) + "';" + lf);
									nl = (NameListeNeu2) ((Vector) paarnamen.elementAt(tb.ost / 100))
											.elementAt(tb.ost % 100);
									disk.writeBytes("d2[6][" + i + "][" + sekeg + "]='" + jsText(nl.spielername[0]) + " - "
											+ jsText(nl.spielername[1]) + "';" + lf);
								}

								// Boards of this table's set: boardsatz 2 and anzboards 8 give
								// indexes 16 to 23. Duplicates are skipped because both tables of
								// a segment add the same range.
								for (int u = tb.boardsatz * tb.anzboards; u < tb.boardsatz * tb.anzboards
										+ tb.anzboards; u++) {
									if (!aktboard[sekeg].contains(new Integer(u))) {
										aktboard[sekeg].add(new Integer(u));
									}
								}
							}

							// Table of the same match with the guest pair north. It fills the
							// other halves of aktpaar and aktpaar2 and name slots 5 and 7.
							if (tb.nord / 100 == kampf.gast && tb.ost / 100 == kampf.home) {

								aktpaar[1][sekeg] = tb.ost;
								aktpaar2[0][sekeg] = tb.nord;

								if (sekeg >= (ldfseg - 1) && (sekeg != ldfseg - 1 || shownamen == false)) {
									disk.writeBytes("d2[5][" + i + "][" + sekeg + "]=' ?';" + lf);
									disk.writeBytes("d2[7][" + i + "][" + sekeg + "]=' ?';" + lf);
								} else {
									NameListeNeu2 nl = (NameListeNeu2) ((Vector) paarnamen.elementAt(tb.ost / 100))
											.elementAt(tb.ost % 100);
									disk.writeBytes("d2[5][" + i + "][" + sekeg + "]='" + jsText(nl.spielername[0]) + " - "
											+ jsText(nl.spielername[1]) + "';" + lf);
									nl = (NameListeNeu2) ((Vector) paarnamen.elementAt(tb.nord / 100))
											.elementAt(tb.nord % 100);
									disk.writeBytes("d2[7][" + i + "][" + sekeg + "]='" + jsText(nl.spielername[0]) + " - "
											+ jsText(nl.spielername[1]) + "';" + lf);
								}

								for (int u = tb.boardsatz * tb.anzboards; u < tb.boardsatz * tb.anzboards
										+ tb.anzboards; u++) {
									if (!aktboard[sekeg].contains(new Integer(u))) {
										aktboard[sekeg].add(new Integer(u));
									}
								}
							}
						}
					}
				}

				// Hex colour text is built per component: 255,255,204 gives ffffcc. A component
				// below 16 would give a single digit.
				String[] farben = new String[2];
				farben[0] = Integer.toString(col3.getRed(), 16) + Integer.toString(col3.getGreen(), 16)
						+ Integer.toString(col3.getBlue(), 16);
				farben[1] = Integer.toString(col4.getRed(), 16) + Integer.toString(col4.getGreen(), 16)
						+ Integer.toString(col4.getBlue(), 16);

				// aktsp0 and aktsp1 become 0 and 1 when the home pair sits north at its table, or
				// 1 and 0 when it sits east. aktsp3 and aktsp2 follow the same rule for the guest
				// pair at the other table.
				int aktsp0 = 0;
				int aktsp3 = 1;
				int aktsp1 = 1;
				int aktsp2 = 0;
				
				boolean contra = false;
				boolean decl = false;
				boolean lead = false;
				boolean ausgespielt = false;
				boolean ausgeld = false;

				// Per-segment flags of this match, emitted as d2 kinds 8 to 10. isschlecht is set
				// when a header score pair exists, and iskontrakt and isausspiel when any contract
				// or lead text was shown.
				int[] isschlecht = new int[td.anzsegmente];
				int[] iskontrakt = new int[td.anzsegmente];
				int[] isausspiel = new int[td.anzsegmente];

				// For each segment: IMP sums in tenths, and paarzaehler as the row index within
				// the segment.
				for (int b = 0; b < td.anzsegmente; b++) {
					int gewzaehler = 0;
					int impsdecl = 0;
					int impsopp = 0;
					int impsdeclmax = 0;
					int impsoppmax = 0;
					// Starts at -1 so the first board of the segment is row 0. After the loop,
					// paarzaehler+1 is the number of boards.
					int paarzaehler = -1;
					for (int m = 0; m < pdurch.boards.size(); m++) {

						// Boards are visited in index order, so rows follow board order whatever
						// order the tables added them in.
						if (aktboard[b].contains(new Integer(m)) == true) {
							paarzaehler++;
							Vector v2 = (Vector) pdurch.boards.elementAt(m);
							Boardzettelanschrift bz = (Boardzettelanschrift) ((Vector) v2.elementAt(0)).elementAt(0);
							// Example: board number 17 stored at index 16 gives bdshift 1.
							disk.writeBytes("bdshift[" + i + "][" + paarzaehler + "]=" + (bz.nord - m) + ";" + lf);

							int bzaktueller0 = 0;
							int bzgegenpaar0 = 0;
							// Finds each table's row by matching both pairs in either seat. Row 0
							// is the header, so an index of 0 means the row was not found.
							for (int n = 1; n < v2.size(); n++) {
								Boardzettelanschrift4 ba = (Boardzettelanschrift4) v2.elementAt(n);
								if (((ba.nord == aktpaar[0][b] && ba.ost == aktpaar2[1][b])
										|| (ba.ost == aktpaar[0][b] && ba.nord == aktpaar2[1][b]))) {
									bzaktueller0 = n;
								}
								if (((ba.nord == aktpaar2[0][b] && ba.ost == aktpaar[1][b])
										|| (ba.ost == aktpaar2[0][b] && ba.nord == aktpaar[1][b]))) {

									bzgegenpaar0 = n;
								}
							}
							// A board missing either table's row gets no d1 entries for its row
							// index.
							if (bzaktueller0 > 0 && bzgegenpaar0 > 0) {
								Boardzettelanschrift4 bza = (Boardzettelanschrift4) v2.elementAt(bzaktueller0);
								Boardzettelanschrift4 bzg = (Boardzettelanschrift4) v2.elementAt(bzgegenpaar0);


								if (bza.nord == aktpaar[0][b]) {
									aktsp0 = 0;
									aktsp1 = 1;
								} else if (bza.ost == aktpaar[0][b]) {
									aktsp0 = 1;
									aktsp1 = 0;
								}

								if (bzg.nord == aktpaar2[0][b]) {
									aktsp3 = 0;
									aktsp2 = 1;
								} else if (bzg.ost == aktpaar2[0][b]) {
									aktsp3 = 1;
									aktsp2 = 0;
								}

								// Kind 0 is the board number, negated when the header's erg1 is
								// not positive, so board 7 becomes -7.
								if (bz.erg1 > 0) {
									disk.writeBytes("d1[0][" + paarzaehler + "][" + i + "][" + b + "]=" + bz.nord
											+ lf);
								} else {
									disk.writeBytes("d1[0][" + paarzaehler + "][" + i + "][" + b + "]="
											+ bz.nord * (-1) + lf);
								}
								// Kinds 1 to 4 hold the seat flags set just above for this board.
								disk.writeBytes("d1[1][" + paarzaehler + "][" + i + "][" + b + "]=" + aktsp0 + ";"
										+ lf);
								disk.writeBytes("d1[2][" + paarzaehler + "][" + i + "][" + b + "]=" + aktsp1 + ";"
										+ lf);
								disk.writeBytes("d1[3][" + paarzaehler + "][" + i + "][" + b + "]=" + aktsp2 + ";"
										+ lf);
								disk.writeBytes("d1[4][" + paarzaehler + "][" + i + "][" + b + "]=" + aktsp3 + ";"
										+ lf);

								// Same Object[] test as in writeboardzettel. When it passes, kind
								// 15 gets o[0] or 'o[0]/o[1]', and kinds 16 to 19 get the north
								// and east IMPs of both tables.
								if (((Vector) v2.elementAt(0)).size() > 1
										&& ((Vector) v2.elementAt(0)).elementAt(1).getClass().getName()
												.equals("[Ljava.lang.Object;")) {
									Object[] o = (Object[]) ((Vector) v2.elementAt(0)).elementAt(1);
									// Written only while handling match 0, since kind 15 has no
									// match dimension.
									if (i == 0) {
										disk.writeBytes("d1[15][" + paarzaehler + "][" + b + "]='"
												+ ((Integer) o[0]).intValue());
										if (((Integer) o[0]).intValue() != ((Integer) o[1]).intValue()) {
											disk.writeBytes("/" + ((Integer) o[1]).intValue());
										}
										disk.writeBytes("';" + lf);
									}

									// IMPs appear only when both low bits of eingabeflag are set,
									// so 35 prints as 3,5. Kinds 16 and 17 hold the first table
									// and 18 and 19 the second.
									if ((bza.eingabeflag & 3) == 3) {
										disk.writeBytes(
												"d1[16][" + paarzaehler + "][" + i + "][" + b + "]='"
														+ f.format(((float) bza.impsnord / 10)) + "';" + lf);

										disk.writeBytes("d1[17][" + paarzaehler + "][" + i + "][" + b + "]='"
												+ f.format(((float) bza.impsost / 10)) + "';" + lf);
									} else {
										disk.writeBytes("d1[16][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);
										disk.writeBytes("d1[17][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);
									}
									if ((bzg.eingabeflag & 3) == 3) {
										disk.writeBytes(
												"d1[18][" + paarzaehler + "][" + i + "][" + b + "]='"
														+ f.format(((float) bzg.impsnord / 10)) + "';" + lf);

										disk.writeBytes("d1[19][" + paarzaehler + "][" + i + "][" + b + "]='"
												+ f.format(((float) bzg.impsost / 10)) + "';" + lf);
									} else {
										disk.writeBytes("d1[18][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);
										disk.writeBytes("d1[19][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);
									}
									// Marks the segment as having a header score pair.
									isschlecht[b] = 1;
								} else {
									// Without the header pair, every per-table IMP column is
									// cleared.
									if (i == 0) {
										disk.writeBytes("d1[15][" + paarzaehler + "][" + b + "]='';" + lf);
									}
									disk.writeBytes("d1[16][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);
									disk.writeBytes("d1[17][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);
									disk.writeBytes("d1[18][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);
									disk.writeBytes("d1[19][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);
								}
								// Contract of the home-north table. Kind 5 gets the prefix before
								// a colon, or GE for a weighted row. Kind 7 gets the contract
								// text, or TSS.
								String ktrakt = "&nbsp;";
								String sonst = "&nbsp;";
								if (bza.kontrakt.length() > 0 && bza.gewichtet == false) {
									ktrakt = bza.kontrakt;
									ktrakt = ktrakt.replaceAll("\\u2663", "Tr");
									ktrakt = ktrakt.replaceAll("\\u2660", "Pi");
									ktrakt = ktrakt.replaceAll("\\u2665", "Ka");
									ktrakt = ktrakt.replaceAll("\\u2666", "Co");
									iskontrakt[b] = 1;
								} else if (bza.gewichtet == true) {
									sonst = "GE";
								}
								// Same colon split as writeboardzettel: 'N:4S' gives 'N:' and
								// '4S'.
								int idx2 = ktrakt.indexOf(":");
								if (idx2 > 0) {
									sonst = ktrakt.substring(0, idx2 + 1);
									ktrakt = ktrakt.substring(idx2 + 1);
								}
								if (bza.consecutive > 0) {
									ktrakt = "TSS";
								}

								disk.writeBytes(
										"d1[5][" + paarzaehler + "][" + i + "][" + b + "]='" + sonst + "';" + lf);

								disk.writeBytes("d1[7][" + paarzaehler + "][" + i + "][" + b + "]='" + ktrakt + "';"
										+ lf);

								// Lead of the home-north table goes to kind 9. It is shown only
								// for rows that are not weighted, split or percentage rows.
								String aus = "&nbsp;";
								if (bza.ausspiel.length() > 0 && bza.gewichtet == false && bza.splitflag == 0
										&& bza.prozentflagnord == 0 && bza.prozentflagost == 0) {
									aus = bza.ausspiel;
									aus = aus.replaceAll("\\u2663", "Tr");
									aus = aus.replaceAll("\\u2660", "Pi");
									aus = aus.replaceAll("\\u2665", "Ka");
									aus = aus.replaceAll("\\u2666", "Co");
									isausspiel[b] = 1;
								}

								disk.writeBytes("d1[9][" + paarzaehler + "][" + i + "][" + b + "]='" + aus + "';" + lf);

								// The home-north table's result goes to kinds 11 and 12, tested in
								// order: not played, weighted (kind 11 gets the ge index), TSS
								// (kind 12 gets the tss index), entered score, otherwise empty.
								if (bza.prozentflagnord == 7) {
									disk.writeBytes("d1[11][" + paarzaehler + "][" + i + "][" + b + "]="
											+ "'nicht gespielt'" + lf);
								} else if (bza.gewichtet) {
									// This line has no semicolon and relies on the line break to
									// end the statement.
									disk.writeBytes("d1[11][" + paarzaehler + "][" + i + "][" + b + "]=" + antwg0 + lf);

									// Same ge layout as in writeboardzettel: 10 is added to slot 5
									// when any entry carries text.
									boolean revers = false;
									for (int o = 0; o < bza.erg0.size(); o++) {
										Object[] obj2 = (Object[]) bza.erg0.elementAt(o);
										if (obj2.length > 5) {
											if (((String) obj2[5]).length() > 0) {
												revers = true;
											}
										}
									}
									disk.writeBytes("ge[" + antwg0 + "]=new Array(6);" + lf);
									disk.writeBytes("for (i=0;i<5;++i)" + lf);
									disk.writeBytes("ge[" + antwg0 + "][i]=new Array(" + bza.erg0.size() + ");" + lf);
									if (revers) {
										disk.writeBytes("ge[" + antwg0 + "][5]=" + (bza.anzgewichtet + 10) + ";" + lf);
									} else {
										disk.writeBytes("ge[" + antwg0 + "][5]=" + (bza.anzgewichtet) + ";" + lf);
									}

									String farbe5 = "";

									for (int o = 0; o < bza.erg0.size(); o++) {
										Object[] obj2 = (Object[]) bza.erg0.elementAt(o);
										int e0 = ((Integer) obj2[1]).intValue();
										disk.writeBytes("ge[" + antwg0 + "][0][" + o + "]=" + obj2[0] + ";" + lf);
										if (revers) {
											if (obj2.length > 5) {
												String komp = (String) obj2[5];
												komp = komp.replaceAll("\\u2663", "Tr");
												komp = komp.replaceAll("\\u2660", "Pi");
												komp = komp.replaceAll("\\u2665", "Ka");
												komp = komp.replaceAll("\\u2666", "Co");
												disk.writeBytes("ge[" + antwg0 + "][1][" + o + "]='" + komp + "';"
														+ lf);
											} else {
												disk.writeBytes("ge[" + antwg0 + "][1][" + o + "]='&nbsp;';" + lf);
											}
										}
										if (e0 > 0) {
											disk.writeBytes("ge[" + antwg0 + "][2][" + o + "]=" + e0 + ";" + lf);
											disk.writeBytes("ge[" + antwg0 + "][3][" + o + "]='&nbsp;';" + lf);
										} else {
											disk.writeBytes("ge[" + antwg0 + "][3][" + o + "]=" + e0 * (-1) + ";" + lf);
											disk.writeBytes("ge[" + antwg0 + "][2][" + o + "]='&nbsp;';" + lf);
										}
										if (bza.anzgewichtet > 1) {
											disk.writeBytes("ge[" + antwg0 + "][4][" + o + "]=" + obj2[2] + ";" + lf);
										}
									}
									gewzaehler++;
									// Advanced before the TSS part so the next weighted row takes
									// the next ge slot.
									antwg0++;
									if (bza.consecutive > 0) {
										String komp = bza.kontrakttisch;
										komp = komp.replaceAll("\\u2663", "Tr");
										komp = komp.replaceAll("\\u2660", "Pi");
										komp = komp.replaceAll("\\u2665", "Ka");
										komp = komp.replaceAll("\\u2666", "Co");
										disk.writeBytes("tss[" + aktconse + "][0]='" + komp + "';" + lf);
		
										disk.writeBytes("tss[" + aktconse + "][1]=" + bza.tischscore + ";" + lf);

										// normal must hold an Object[] with a text and a value in
										// its first element.
										Object[] obj3 = (Object[]) bza.normal.elementAt(0);
										komp = (String) obj3[0];
										komp = komp.replaceAll("\\u2663", "Tr");
										komp = komp.replaceAll("\\u2660", "Pi");
										komp = komp.replaceAll("\\u2665", "Ka");
										komp = komp.replaceAll("\\u2666", "Co");
										disk.writeBytes("tss[" + aktconse + "][2]='" + komp + "';" + lf);

										disk.writeBytes("tss[" + aktconse + "][3]=" + obj3[1] + ";" + lf);

										disk.writeBytes("tss[" + aktconse + "][4]='" + bza.consecutive + "';" + lf);

										komp = bza.kontrakt;
										komp = komp.replaceAll("\\u2663", "Tr");
										komp = komp.replaceAll("\\u2660", "Pi");
										komp = komp.replaceAll("\\u2665", "Ka");
										komp = komp.replaceAll("\\u2666", "Co");
										disk.writeBytes("tss[" + aktconse + "][5]='" + komp + "';" + lf);

										disk.writeBytes("tss[" + aktconse + "][6]='" + bza.erg1 + "';" + lf);
										disk.writeBytes(
												"d1[12][" + paarzaehler + "][" + i + "][" + b + "]=" + aktconse + ";"
														+ lf);
										aktconse++;
									} else {
										disk.writeBytes("d1[12][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);
									}
								} else if (bza.consecutive > 0) {
									// TSS record for a row that is not weighted. Kind 11 stays
									// unset and kind 12 points to the record.
									String komp = bza.kontrakttisch;
									komp = komp.replaceAll("\\u2663", "Tr");
									komp = komp.replaceAll("\\u2660", "Pi");
									komp = komp.replaceAll("\\u2665", "Ka");
									komp = komp.replaceAll("\\u2666", "Co");
									disk.writeBytes("tss[" + aktconse + "][0]='" + komp + "';" + lf);

									disk.writeBytes("tss[" + aktconse + "][1]=" + bza.tischscore + ";" + lf);

									Object[] obj3 = (Object[]) bza.normal.elementAt(0);
									komp = (String) obj3[0];
									komp = komp.replaceAll("\\u2663", "Tr");
									komp = komp.replaceAll("\\u2660", "Pi");
									komp = komp.replaceAll("\\u2665", "Ka");
									komp = komp.replaceAll("\\u2666", "Co");
									disk.writeBytes("tss[" + aktconse + "][2]='" + komp + "';" + lf);

									disk.writeBytes("tss[" + aktconse + "][3]=" + obj3[1] + ";" + lf);

									disk.writeBytes("tss[" + aktconse + "][4]='" + bza.consecutive + "';" + lf);

									komp = bza.kontrakt;
									komp = komp.replaceAll("\\u2663", "Tr");
									komp = komp.replaceAll("\\u2660", "Pi");
									komp = komp.replaceAll("\\u2665", "Ka");
									komp = komp.replaceAll("\\u2666", "Co");
									disk.writeBytes("tss[" + aktconse + "][5]='" + komp + "';" + lf);

									disk.writeBytes("tss[" + aktconse + "][6]='" + bza.erg1 + "';" + lf);

									disk.writeBytes("d1[12][" + paarzaehler + "][" + i + "][" + b + "]=" + aktconse
											+ ";" + lf);
									aktconse++;

								} else {
									// Only entered rows, with both low bits of eingabeflag set,
									// print a score.
									if ((bza.eingabeflag & 3) == 3) {
										if (bza.prozentflagnord != 1 && bza.prozentflagost != 1) {
											// Split rows show both erg1 and erg2 with a sign: 0
											// becomes '+0', 420 becomes '+420', and -50 becomes
											// '-50'.
											if (bza.splitflag == 1) {
												disk.writeBytes(
														"d1[11][" + paarzaehler + "][" + i + "][" + b + "]='");
												if (bza.erg1 >= 0) {
													disk.writeBytes("+");
												}
												disk.writeBytes(bza.erg1 + "';" + lf);
												disk.writeBytes(
														"d1[12][" + paarzaehler + "][" + i + "][" + b + "]='");
												if (bza.erg2 >= 0) {
													disk.writeBytes("+");
												}
												disk.writeBytes(bza.erg2 + "';" + lf);
											} else {
												// For rows that are not split, a non-negative erg1
												// goes to kind 11. A value below -10 is negated into
												// kind 12, so -420 gives '420'. Values from -10 to
												// -1 leave both columns empty.
												if (bza.erg1 >= 0) {
													disk.writeBytes("d1[11][" + paarzaehler + "][" + i + "][" + b
															+ "]='" + bza.erg1 + "';" + lf);
												} else {
													disk.writeBytes(
															"d1[11][" + paarzaehler + "][" + i + "][" + b + "]='';"
																	+ lf);
												}
												if (bza.erg1 < -10) {
													disk.writeBytes("d1[12][" + paarzaehler + "][" + i + "][" + b
															+ "]='" + bza.erg1 * (-1) + "';" + lf);
												} else {
													disk.writeBytes(
															"d1[12][" + paarzaehler + "][" + i + "][" + b + "]='';"
																	+ lf);
												}

											}
										} else {
											// For percentage rows, a side with flag 1 shows its
											// value with ' %' when not negative, so 60 gives '60
											// %'. The other side shows its value with '+' added
											// only above 0.
											if (bza.prozentflagnord == 1) {
												if (bza.erg1 >= 0) {
													disk.writeBytes("d1[11][" + paarzaehler + "][" + i + "][" + b
															+ "]='" + bza.erg1 + " %';" + lf);
												} else {
													disk.writeBytes(
															"d1[11][" + paarzaehler + "][" + i + "][" + b + "]='';"
																	+ lf);
												}
											} else {
												if (bza.erg1 > 0) {
													disk.writeBytes("d1[11][" + paarzaehler + "][" + i + "][" + b + "]="
															+ "'+" + bza.erg1 + "';" + lf);
												} else {
													disk.writeBytes("d1[11][" + paarzaehler + "][" + i + "][" + b + "]="
															+ "'" + bza.erg1 + "';" + lf);
												}
											}
											if (bza.prozentflagost == 1) {
												if (bza.erg2 >= 0) {
													disk.writeBytes("d1[12][" + paarzaehler + "][" + i + "][" + b
															+ "]='" + bza.erg2 + " %';" + lf);
												} else {
													disk.writeBytes(
															"d1[12][" + paarzaehler + "][" + i + "][" + b + "]='';"
																	+ lf);
												}
											} else {
												if (bza.erg2 > 0) {
													disk.writeBytes("d1[12][" + paarzaehler + "][" + i + "][" + b + "]="
															+ "'+" + bza.erg2 + "';" + lf);
												} else {
													disk.writeBytes("d1[12][" + paarzaehler + "][" + i + "][" + b + "]="
															+ "'" + bza.erg2 + "';" + lf);
												}
											}
										}

									} else {
										disk.writeBytes("d1[11][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);
										disk.writeBytes("d1[12][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);
									}
								}

								// The guest-north table mirrors the home-north one: kinds 6, 8 and
								// 10 hold prefix, contract and lead, and kinds 13 and 14 the
								// result.
								ktrakt = "&nbsp;";
								sonst = "&nbsp;";

								if (bzg.kontrakt.length() > 0 && bzg.gewichtet == false) {
									ktrakt = bzg.kontrakt;
									ktrakt = ktrakt.replaceAll("\\u2663", "Tr");
									ktrakt = ktrakt.replaceAll("\\u2660", "Pi");
									ktrakt = ktrakt.replaceAll("\\u2665", "Ka");
									ktrakt = ktrakt.replaceAll("\\u2666", "Co");
									iskontrakt[b] = 1;
								} else if (bzg.gewichtet == true) {
									sonst = "GE";
								}
								idx2 = ktrakt.indexOf(":");
								if (idx2 > 0) {
									sonst = ktrakt.substring(0, idx2 + 1);
									ktrakt = ktrakt.substring(idx2 + 1);
								}
								if (bzg.consecutive > 0) {
									ktrakt = "TSS";
								}

								disk.writeBytes("d1[6][" + paarzaehler + "][" + i + "][" + b + "]='" + sonst + "';"
										+ lf);

								disk.writeBytes("d1[8][" + paarzaehler + "][" + i + "][" + b + "]='" + ktrakt + "';"
										+ lf);

								// Lead of the guest-north table goes to kind 10, under the same
								// plain-row conditions.
								aus = "&nbsp;";
								if (bzg.ausspiel.length() > 0 && bzg.gewichtet == false && bzg.splitflag == 0
										&& bzg.prozentflagnord == 0 && bzg.prozentflagost == 0) {
									aus = bzg.ausspiel;
									aus = aus.replaceAll("\\u2663", "Tr");
									aus = aus.replaceAll("\\u2660", "Pi");
									aus = aus.replaceAll("\\u2665", "Ka");
									aus = aus.replaceAll("\\u2666", "Co");
									isausspiel[b] = 1;
								}

								disk.writeBytes(
										"d1[10][" + paarzaehler + "][" + i + "][" + b + "]='" + aus + "';" + lf);

								if (bzg.prozentflagnord == 7) {
									disk.writeBytes("d1[13][" + paarzaehler + "][" + i + "][" + b + "]="
											+ "'nicht gespielt'" + lf);
								} else if (bzg.gewichtet) {
									// Takes the next ge slot after the home-north table's, so
									// antwg0 runs home-north table first, then guest-north, for
									// each board.
									disk.writeBytes(
											"d1[13][" + paarzaehler + "][" + i + "][" + b + "]=" + antwg0 + ";" + lf);

									boolean revers = false;
									for (int o = 0; o < bzg.erg0.size(); o++) {
										Object[] obj2 = (Object[]) bzg.erg0.elementAt(o);
										if (obj2.length > 5) {
											if (((String) obj2[5]).length() > 0) {
												revers = true;
											}
										}
									}
									disk.writeBytes("ge[" + antwg0 + "]=new Array(6);" + lf);
									disk.writeBytes("for (i=0;i<5;++i)" + lf);
									disk.writeBytes("ge[" + antwg0 + "][i]=new Array(" + bzg.erg0.size() + ");" + lf);
									if (revers) {
										disk.writeBytes("ge[" + antwg0 + "][5]=" + (bzg.anzgewichtet + 10) + ";" + lf);
									} else {
										disk.writeBytes("ge[" + antwg0 + "][5]=" + (bzg.anzgewichtet) + ";" + lf);
									}

									String farbe5 = "";

									for (int o = 0; o < bzg.erg0.size(); o++) {
										Object[] obj2 = (Object[]) bzg.erg0.elementAt(o);
										int e0 = ((Integer) obj2[1]).intValue();
										disk.writeBytes("ge[" + antwg0 + "][0][" + o + "]=" + obj2[0] + ";" + lf);
										if (revers) {
											if (obj2.length > 5) {
												String komp = (String) obj2[5];
												komp = komp.replaceAll("\\u2663", "Tr");
												komp = komp.replaceAll("\\u2660", "Pi");
												komp = komp.replaceAll("\\u2665", "Ka");
												komp = komp.replaceAll("\\u2666", "Co");
												disk.writeBytes("ge[" + antwg0 + "][1][" + o + "]='" + komp + "';");
											} else {
												disk.writeBytes("ge[" + antwg0 + "][1][" + o + "]='&nbsp;';");
											}
										}
										if (e0 > 0) {
											disk.writeBytes("ge[" + antwg0 + "][2][" + o + "]=" + e0 + ";");
											disk.writeBytes("ge[" + antwg0 + "][3][" + o + "]='&nbsp;';");
										} else {
											disk.writeBytes("ge[" + antwg0 + "][3][" + o + "]=" + e0 * (-1) + ";");
											disk.writeBytes("ge[" + antwg0 + "][2][" + o + "]='&nbsp;';");
										}
										if (bzg.anzgewichtet > 1) {
											disk.writeBytes("ge[" + antwg0 + "][4][" + o + "]=" + obj2[2] + ";" + lf);
										}
									}
									gewzaehler++;
									antwg0++;
									// A weighted row of the guest-north table that is also TSS
									// puts its tss index in kind 14.
									if (bzg.consecutive > 0) {
										String komp = bzg.kontrakttisch;
										komp = komp.replaceAll("\\u2663", "Tr");
										komp = komp.replaceAll("\\u2660", "Pi");
										komp = komp.replaceAll("\\u2665", "Ka");
										komp = komp.replaceAll("\\u2666", "Co");
										disk.writeBytes("tss[" + aktconse + "][0]='" + komp + "';" + lf);

										disk.writeBytes("tss[" + aktconse + "][1]=" + bzg.tischscore + ";" + lf);

										Object[] obj3 = (Object[]) bzg.normal.elementAt(0);
										komp = (String) obj3[0];
										komp = komp.replaceAll("\\u2663", "Tr");
										komp = komp.replaceAll("\\u2660", "Pi");
										komp = komp.replaceAll("\\u2665", "Ka");
										komp = komp.replaceAll("\\u2666", "Co");
										disk.writeBytes("tss[" + aktconse + "][2]='" + komp + "';" + lf);

										disk.writeBytes("tss[" + aktconse + "][3]=" + obj3[1] + ";" + lf);

										disk.writeBytes("tss[" + aktconse + "][4]='" + bzg.consecutive + "';" + lf);

										komp = bzg.kontrakt;
										komp = komp.replaceAll("\\u2663", "Tr");
										komp = komp.replaceAll("\\u2660", "Pi");
										komp = komp.replaceAll("\\u2665", "Ka");
										komp = komp.replaceAll("\\u2666", "Co");
										disk.writeBytes("tss[" + aktconse + "][5]='" + komp + "';" + lf);

										disk.writeBytes("tss[" + aktconse + "][6]='" + bzg.erg1 + "';" + lf);
										disk.writeBytes(
												"d1[14][" + paarzaehler + "][" + i + "][" + b + "]=" + aktconse + ";"
														+ lf);
										aktconse++;
									} else {
										disk.writeBytes("d1[14][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);
									}
								} else if (bzg.consecutive > 0) {
									String komp = bzg.kontrakttisch;
									komp = komp.replaceAll("\\u2663", "Tr");
									komp = komp.replaceAll("\\u2660", "Pi");
									komp = komp.replaceAll("\\u2665", "Ka");
									komp = komp.replaceAll("\\u2666", "Co");
									disk.writeBytes("tss[" + aktconse + "][0]='" + komp + "';" + lf);

									disk.writeBytes("tss[" + aktconse + "][1]=" + bzg.tischscore + ";" + lf);

									Object[] obj3 = (Object[]) bzg.normal.elementAt(0);
									komp = (String) obj3[0];
									komp = komp.replaceAll("\\u2663", "Tr");
									komp = komp.replaceAll("\\u2660", "Pi");
									komp = komp.replaceAll("\\u2665", "Ka");
									komp = komp.replaceAll("\\u2666", "Co");
									disk.writeBytes("tss[" + aktconse + "][2]='" + komp + "';" + lf);

									disk.writeBytes("tss[" + aktconse + "][3]=" + obj3[1] + ";" + lf);

									disk.writeBytes("tss[" + aktconse + "][4]='" + bzg.consecutive + "';" + lf);

									komp = bzg.kontrakt;
									komp = komp.replaceAll("\\u2663", "Tr");
									komp = komp.replaceAll("\\u2660", "Pi");
									komp = komp.replaceAll("\\u2665", "Ka");
									komp = komp.replaceAll("\\u2666", "Co");
									disk.writeBytes("tss[" + aktconse + "][5]='" + komp + "';" + lf);

									disk.writeBytes("tss[" + aktconse + "][6]='" + bzg.erg1 + "';" + lf);

									disk.writeBytes("d1[14][" + paarzaehler + "][" + i + "][" + b + "]=" + aktconse
											+ ";" + lf);
									aktconse++;

								} else {
									// Same score formatting as the home-north table, writing kinds
									// 13 and 14.
									if ((bzg.eingabeflag & 3) == 3) {
										if (bzg.prozentflagnord != 1 && bzg.prozentflagost != 1) {
											if (bzg.splitflag == 1) {
												disk.writeBytes(
														"d1[13][" + paarzaehler + "][" + i + "][" + b + "]='");
												if (bzg.erg1 >= 0) {
													disk.writeBytes("+");
												}
												disk.writeBytes(bzg.erg1 + "';" + lf);
												disk.writeBytes(
														"d1[14][" + paarzaehler + "][" + i + "][" + b + "]='");
												if (bzg.erg2 >= 0) {
													disk.writeBytes("+");
												}
												disk.writeBytes(bzg.erg2 + "';" + lf);
											} else {
												if (bzg.erg1 >= 0) {
													disk.writeBytes("d1[13][" + paarzaehler + "][" + i + "][" + b
															+ "]='" + bzg.erg1 + "';" + lf);
												} else {
													disk.writeBytes(
															"d1[13][" + paarzaehler + "][" + i + "][" + b + "]='';"
																	+ lf);
												}
												if (bzg.erg1 < -10) {
													disk.writeBytes("d1[14][" + paarzaehler + "][" + i + "][" + b
															+ "]='" + bzg.erg1 * (-1) + "';" + lf);
												} else {
													disk.writeBytes(
															"d1[14][" + paarzaehler + "][" + i + "][" + b + "]='';"
																	+ lf);
												}

											}
										} else {
											if (bzg.prozentflagnord == 1) {
												if (bzg.erg1 >= 0) {
													disk.writeBytes("d1[13][" + paarzaehler + "][" + i + "][" + b
															+ "]='" + bzg.erg1 + " %';" + lf);
												} else {
													disk.writeBytes(
															"d1[13][" + paarzaehler + "][" + i + "][" + b + "]='';"
																	+ lf);
												}
											} else {
												if (bzg.erg1 > 0) {
													disk.writeBytes("d1[13][" + paarzaehler + "][" + i + "][" + b + "]="
															+ "'+" + bzg.erg1 + "';" + lf);
												} else {
													disk.writeBytes("d1[13][" + paarzaehler + "][" + i + "][" + b + "]="
															+ "'" + bzg.erg1 + "';" + lf);
												}
											}
											if (bzg.prozentflagost == 1) {
												if (bzg.erg2 >= 0) {
													disk.writeBytes("d1[14][" + paarzaehler + "][" + i + "][" + b
															+ "]='" + bzg.erg2 + " %';" + lf);
												} else {
													disk.writeBytes(
															"d1[14][" + paarzaehler + "][" + i + "][" + b + "]='';"
																	+ lf);
												}
											} else {
												if (bzg.erg2 > 0) {
													disk.writeBytes("d1[14][" + paarzaehler + "][" + i + "][" + b + "]="
															+ "'+" + bzg.erg2 + "';" + lf);
												} else {
													disk.writeBytes("d1[14][" + paarzaehler + "][" + i + "][" + b + "]="
															+ "'" + bzg.erg2 + "';" + lf);
												}
											}
										}

									} else {
										disk.writeBytes("d1[13][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);
										disk.writeBytes("d1[14][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);
									}
								}

								// Per-board IMPs are taken from the match at index m, and only
								// when both tables are entered.
								if ((bza.eingabeflag & 3) == 3 && (bzg.eingabeflag & 3) == 3) {
									int impsd = ((Integer) kampf.impsjeboardhome.elementAt(m)).intValue();
									int impso = ((Integer) kampf.impsjeboardgast.elementAt(m)).intValue();
									// When home and guest values are equal, a positive value adds
									// to impsdecl and impsopp and prints in kind 20. A negative
									// value adds its magnitude to both max sums and prints in kind
									// 21. Zero prints '---' in both. Example: 30 and 30 print '3'
									// and add 30 to each sum.
									if (impsd == impso) {
										if (impsd > 0) {
											impsdecl += impsd;
											impsopp += impso;
											disk.writeBytes(
													"d1[20][" + paarzaehler + "][" + i + "][" + b + "]='"
															+ f.format(((float) impsd / 10)) + "';" + lf);

											disk.writeBytes("d1[21][" + paarzaehler + "][" + i + "][" + b + "]='';"
													+ lf);
										} else if (impsd < 0) {
											// The magnitude is printed, so -40 shows as 4 in kind
											// 21.
											impsdeclmax += impsd * (-1);
											impsoppmax += impso * (-1);
											disk.writeBytes("d1[21][" + paarzaehler + "][" + i + "][" + b + "]='"
													+ f.format(((float) (impsd * (-1))) / 10) + "';" + lf);

											disk.writeBytes("d1[20][" + paarzaehler + "][" + i + "][" + b + "]='';"
													+ lf);
										} else {
											disk.writeBytes("d1[20][" + paarzaehler + "][" + i + "][" + b + "]='---';"
													+ lf);

											disk.writeBytes("d1[21][" + paarzaehler + "][" + i + "][" + b + "]='---';"
													+ lf);
										}
									} else {
										// Unequal values are summed by sign separately. Example:
										// home 30 and guest -20 add 30 to impsdecl and 20 to
										// impsoppmax, printing '3' and '2'.
										if (impsd > 0) {
											impsdecl += impsd;
										} else {
											impsdeclmax += impsd * (-1);
										}
										if (impso > 0) {
											impsopp += impso;
										} else {
											impsoppmax += impso * (-1);
										}
										disk.writeBytes("d1[20][" + paarzaehler + "][" + i + "][" + b + "]='"
												+ f.format(((float) impsd) / 10) + "';" + lf);

										disk.writeBytes("d1[21][" + paarzaehler + "][" + i + "][" + b + "]='"
												+ f.format(((float) (impso * (-1))) / 10) + "';" + lf);
									}
								} else {
									// Boards without both entries show empty IMP cells and add
									// nothing to the sums.
									disk.writeBytes("d1[20][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);

									disk.writeBytes("d1[21][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);
								}
							}
						}
					}

					// The real number of board rows in this segment replaces the default
					// anzboards.
					disk.writeBytes("anzboardsjekampf[" + i + "][" + b + "]=" + (paarzaehler + 1) + ";" + lf);

					// Sums are kept in tenths, and f prints 125 as 12,5.
					disk.writeBytes("d2[0][" + i + "][" + b + "]=" + f.format(((float) impsdecl) / 10) + ";" + lf);

					disk.writeBytes("d2[1][" + i + "][" + b + "]=" + f.format(((float) impsopp) / 10) + ";" + lf);
					disk.writeBytes("d2[2][" + i + "][" + b + "]=" + f.format(((float) impsdeclmax) / 10) + ";" + lf);

					disk.writeBytes("d2[3][" + i + "][" + b + "]=" + f.format(((float) impsoppmax) / 10) + ";" + lf);

					// Flags of this segment, set to 1 above when any board had header scores, a
					// contract or a lead.
					disk.writeBytes("d2[8][" + i + "][" + b + "]=" + isschlecht[b] + ";" + lf);

					disk.writeBytes("d2[9][" + i + "][" + b + "]=" + iskontrakt[b] + ";" + lf);

					disk.writeBytes("d2[10][" + i + "][" + b + "]=" + isausspiel[b] + ";" + lf);
				}
			}

		} catch (Exception e) {
			// An exception ends the output at that point and is only printed.
			e.printStackTrace();
		}
	}

    /**
     * Writes every team's round-by-round record for the class as arrays indexed
     * [list][team][round]: opponents, match numbers, IMPs, points, ranks, penalties and
     * incompleteness markers. It also writes each team's totals. Array round i is taken from
     * teamdurchgang element i+1, and the td field is overwritten while the method runs.
     */
    public void writehistory(DataOutputStream dos) {
        int maxrd = klasse.durchgaenge;
        // With a base class at index 0, its rounds extend the array length: 5 own rounds and 3
        // base rounds give 8.
        if (turnier.minKlasse == 0) maxrd += ((KlasseNeu) twindow.klasse.elementAt(0)).durchgaenge;
        boolean begin = true;
        try {
            // maxrd sizes the per-team round arrays; anzrd is the class's own round count.
            dos.writeBytes("var maxrd=" + maxrd + ";" + lf);
            dos.writeBytes("var anzrd=" + klasse.durchgaenge + ";" + lf);
            dos.writeBytes("var teamn=new Array(" + teamnamen.size() + ");" + lf);
            dos.writeBytes("var spntool=new Array(" + teamnamen.size() + ");" + lf);
            dos.writeBytes("var gegner=new Array(" + teamnamen.size() + ");" + lf);
            dos.writeBytes("var straf=new Array(" + teamnamen.size() + ");" + lf);
            dos.writeBytes("var straf2=new Array(" + teamnamen.size() + ");" + lf);
            dos.writeBytes("var strafg=new Array(" + teamnamen.size() + ");" + lf);
            dos.writeBytes("var imps1=new Array(" + teamnamen.size() + ");" + lf);
            dos.writeBytes("var imps2=new Array(" + teamnamen.size() + ");" + lf);
            dos.writeBytes("var sp=new Array(" + teamnamen.size() + ");" + lf);
            dos.writeBytes("var rang=new Array(" + teamnamen.size() + ");" + lf);
            dos.writeBytes("var knr=new Array(" + teamnamen.size() + ");" + lf);
            dos.writeBytes("var komplett=new Array(" + teamnamen.size() + ");" + lf);
            dos.writeBytes("var imp1s=new Array(" + teamnamen.size() + ");" + lf);
            dos.writeBytes("var imp2s=new Array(" + teamnamen.size() + ");" + lf);
            dos.writeBytes("var sps=new Array(" + teamnamen.size() + ");" + lf);
            // lastrd steps back from the last round to the nearest one whose listestat is set,
            // stopping at 0. Rounds from lastrd on are treated as not finished below.
            int lastrd = klasse.durchgaenge;
            while (((TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(lastrd)).listestat == false && lastrd > 0) lastrd--;
            dos.writeBytes("var lastrd=" + lastrd + ";" + lf);
            for (int k = 0; k < teamnamen.size(); k++) {
                Vector v1 = (Vector) teamnamen.elementAt(k);
                // Array length per list skips the header and the minteam leading entries.
                dos.writeBytes("teamn[" + k + "]=new Array(" + (v1.size() - 1 - minteam[k]) + ");" + lf);
                dos.writeBytes("spntool[" + k + "]=new Array(" + (v1.size() - 1 - minteam[k]) + ");" + lf);
                dos.writeBytes("gegner[" + k + "]=new Array(" + (v1.size() - 1 - minteam[k]) + ");" + lf);
                dos.writeBytes("straf[" + k + "]=new Array(" + (v1.size() - 1 - minteam[k]) + ");" + lf);
                dos.writeBytes("straf2[" + k + "]=new Array(" + (v1.size() - 1 - minteam[k]) + ");" + lf);
                dos.writeBytes("strafg[" + k + "]=new Array(" + (v1.size() - 1 - minteam[k]) + ");" + lf);
                dos.writeBytes("imps1[" + k + "]=new Array(" + (v1.size() - 1 - minteam[k]) + ");" + lf);
                dos.writeBytes("imps2[" + k + "]=new Array(" + (v1.size() - 1 - minteam[k]) + ");" + lf);
                dos.writeBytes("sp[" + k + "]=new Array(" + (v1.size() - 1 - minteam[k]) + ");" + lf);
                dos.writeBytes("rang[" + k + "]=new Array(" + (v1.size() - 1 - minteam[k]) + ");" + lf);
                dos.writeBytes("knr[" + k + "]=new Array(" + (v1.size() - 1 - minteam[k]) + ");" + lf);
                dos.writeBytes("imp1s[" + k + "]=new Array(" + (v1.size() - 1 - minteam[k]) + ");" + lf);
                dos.writeBytes("imp2s[" + k + "]=new Array(" + (v1.size() - 1 - minteam[k]) + ");" + lf);
                dos.writeBytes("sps[" + k + "]=new Array(" + (v1.size() - 1 - minteam[k]) + ");" + lf);
                dos.writeBytes("komplett[" + k + "]=new Array(" + (v1.size() - 1 - minteam[k]) + ");" + lf);
                for (int i = 0; i < v1.size() - 1 - minteam[k]; i++) {
                    // Team i of list k sits at position i+1+minteam[k].
                    TeamListeNeu tln = (TeamListeNeu) v1.elementAt(i + 1 + minteam[k]);
                    // Only apostrophes are escaped in these names.
                    dos.writeBytes("teamn[" + k + "][" + i + "]='" + String.valueOf(tln.teamname).replace("'", "\\'") + "';" + lf);
                    dos.writeBytes("spntool[" + k + "][" + i + "]='" + String.valueOf(tln.spielername[0]).replace("'", "\\'"));
                    // Player names 2 to 8 are appended after <br> when not empty, giving one
                    // tooltip string.
                    for (int j = 1; j < 8; j++) if (tln.spielername[j].length() > 0) dos.writeBytes("<br>" + tln.spielername[j].replace("'", "\\'"));
                    dos.writeBytes("';" + lf);
                    // Totals come from the imps entry at lastrd, and the overall penalty from imps
                    // element 0.
                    Object[] o = (Object[]) tln.imps.elementAt(lastrd);
                    Object[] o2 = (Object[]) tln.imps.elementAt(0);
                    // The slot index is derived from teamnummer and equals [k][i] when teamnummer
                    // encodes this team's list and position. A non-zero penalty is negated and
                    // shown in tenths, so -20 prints as 2.
                    if (((Integer) o2[6]).intValue() != 0) dos.writeBytes("strafg[" + tln.teamnummer / 100 + "][" + (tln.teamnummer % 100 - 1 - minteam[k]) + "]=" + f.format(((Integer) o2[6]).intValue() * (-1f) / 10f) + lf); else dos.writeBytes("strafg[" + tln.teamnummer / 100 + "][" + (tln.teamnummer % 100 - 1 - minteam[k]) + "]=''" + lf);
                    dos.writeBytes("imp1s[" + tln.teamnummer / 100 + "][" + (tln.teamnummer % 100 - 1 - minteam[k]) + "]=" + f.format(((Integer) o[3]).intValue() / 10f) + lf);
                    dos.writeBytes("imp2s[" + tln.teamnummer / 100 + "][" + (tln.teamnummer % 100 - 1 - minteam[k]) + "]=" + f.format(((Integer) o[4]).intValue() / 10f) + lf);
                    // Integer division: o[5]=125 with a penalty of -20 gives 105/10=10.
                    dos.writeBytes("sps[" + tln.teamnummer / 100 + "][" + (tln.teamnummer % 100 - 1 - minteam[k]) + "]=" + (((Integer) o[5]).intValue() + ((Integer) o2[6]).intValue()) / 10 + lf);
                    // Each team gets one slot per round up to maxrd.
                    dos.writeBytes("gegner[" + k + "][" + i + "]=new Array(" + maxrd + ");" + lf);
                    dos.writeBytes("straf[" + k + "][" + i + "]=new Array(" + maxrd + ");" + lf);
                    dos.writeBytes("straf2[" + k + "][" + i + "]=new Array(" + maxrd + ");" + lf);
                    dos.writeBytes("imps1[" + k + "][" + i + "]=new Array(" + maxrd + ");" + lf);
                    dos.writeBytes("imps2[" + k + "][" + i + "]=new Array(" + maxrd + ");" + lf);
                    dos.writeBytes("sp[" + k + "][" + i + "]=new Array(" + maxrd + ");" + lf);
                    dos.writeBytes("rang[" + k + "][" + i + "]=new Array(" + maxrd + ");" + lf);
                    dos.writeBytes("knr[" + k + "][" + i + "]=new Array(" + maxrd + ");" + lf);
                    dos.writeBytes("komplett[" + k + "][" + i + "]=new Array(" + maxrd + ");" + lf);
                    // For each round, rank and penalty come from platz element i2+1. A team with
                    // fewer platz entries gets empty values.
                    for (int i2 = 0; i2 < klasse.durchgaenge; i2++) {
                        td = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(i2 + 1);
                        if (tln.platz.size() > i2 + 1) {
                            Object[] o3 = (Object[]) tln.platz.elementAt(i2 + 1);
                            // A penalty stored in hundredths is shown negated, so 250 gives -2,5.
                            // The reason text follows, with its apostrophes escaped by splitting
                            // and rejoining.
                            if (((Integer) o3[8]).intValue() != 0) {
                                String helps = (String) o3[9];
                                String[] helpsa = helps.split("'");
                                helps = helpsa[0];
                                for (int inh = 1; inh < helpsa.length; inh++) {
                                    helps = helps + "\\'" + helpsa[inh];
                                }
                                dos.writeBytes("straf[" + tln.teamnummer / 100 + "][" + (tln.teamnummer % 100 - 1 - minteam[k]) + "][" + i2 + "]='" + f.format(((Integer) o3[8]).intValue() * (-1f) / 100f) + "';" + lf);
                                dos.writeBytes("straf2[" + tln.teamnummer / 100 + "][" + (tln.teamnummer % 100 - 1 - minteam[k]) + "][" + i2 + "]='" + helps + "';" + lf);
                            } else {
                                dos.writeBytes("straf[" + tln.teamnummer / 100 + "][" + (tln.teamnummer % 100 - 1 - minteam[k]) + "][" + i2 + "]=''" + lf);
                                dos.writeBytes("straf2[" + tln.teamnummer / 100 + "][" + (tln.teamnummer % 100 - 1 - minteam[k]) + "][" + i2 + "]=''" + lf);
                            }
                            // Ranks are stored times ten, so 30 prints as 3.
                            dos.writeBytes("rang[" + tln.teamnummer / 100 + "][" + (tln.teamnummer % 100 - 1 - minteam[k]) + "][" + i2 + "]=" + f.format(((Integer) o3[1]).intValue() / 10f) + lf);
                        } else {
                            dos.writeBytes("straf[" + tln.teamnummer / 100 + "][" + (tln.teamnummer % 100 - 1 - minteam[k]) + "][" + i2 + "]=''" + lf);
                            dos.writeBytes("straf2[" + tln.teamnummer / 100 + "][" + (tln.teamnummer % 100 - 1 - minteam[k]) + "][" + i2 + "]=''" + lf);
                            dos.writeBytes("rang[" + tln.teamnummer / 100 + "][" + (tln.teamnummer % 100 - 1 - minteam[k]) + "][" + i2 + "]=''" + lf);
                        }
                    }
                }
            }
            // Ergebnisse in array packen
            @SuppressWarnings("unchecked")
            Vector<Integer> sandkastenv[] = new Vector[klasse.durchgaenge];
            // sandkastenv[i] collects both teams of every match in round i whose sandkasten is
            // non-zero. The next round uses it to move the guest's entries one round back.
            for (int i = 0; i < klasse.durchgaenge; i++) {
                sandkastenv[i] = new Vector();
                System.out.println("Setze Runde " + i + " von " + lastrd);
                td = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(i + 1);
                for (int j = 0; j < td.kaempfe.size(); j++) {
                    KampfNeu4 k = (KampfNeu4) td.kaempfe.elementAt(j);
                    if (k.sandkasten != 0) {
                        sandkastenv[i].add(Integer.valueOf(k.home));
                        sandkastenv[i].add(Integer.valueOf(k.gast));
                    }
                    // ' id=g' marks an incomplete match. It is cleared when there is no pair data,
                    // when all boards are scored, or when the round is at or after lastrd. A
                    // sandkasten match forces it back on.
                    String ausrufen = " id=g";
                    if (pd == null || (k.anzbdgescort == k.anzboards || i >= lastrd)) {
                        ausrufen = "";
                    }
                    if (k.sandkasten != 0) {
                        ausrufen = " id=g";
                    }
                    // The home team's entries always go to round i, with the opponent given as its
                    // shifted team number.
                    dos.writeBytes("komplett[" + k.home / 100 + "][" + (k.home % 100 - 1 - minteam[k.home / 100]) + "][" + i + "]='" + ausrufen + "'" + lf);
                    dos.writeBytes("gegner[" + k.home / 100 + "][" + (k.home % 100 - 1 - minteam[k.home / 100]) + "][" + i + "]=" + (k.gast - minteam[k.gast / 100]) + "" + lf);
                    dos.writeBytes("knr[" + k.home / 100 + "][" + (k.home % 100 - 1 - minteam[k.home / 100]) + "][" + i + "]=" + j + "" + lf);
                    // Placement of the guest's entries: one round earlier if the guest is in the
                    // previous round's sandkasten list; one round later, with the opponent
                    // negated, if this match has sandkasten set; otherwise round i. Example: a
                    // guest listed at round index 2 and playing at index 3 is written into index
                    // 2.
                    if (i > 0 && (sandkastenv[i - 1].contains(Integer.valueOf(k.gast)))) {
                        dos.writeBytes("komplett[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + (i - 1) + "]='" + ausrufen + "'" + lf);
                        dos.writeBytes("gegner[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + (i - 1) + "]=" + (k.home - minteam[k.home / 100]) + "" + lf);
                        dos.writeBytes("knr[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + (i - 1) + "]=" + j + "" + lf);
                        // The guest's rank in that earlier round is cleared.
                        dos.writeBytes("rang[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + (i - 1) + "]=''" + lf);
                    } else if (k.sandkasten != 0) {
                        dos.writeBytes("komplett[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + (i + 1) + "]='" + ausrufen + "'" + lf);
                        dos.writeBytes("gegner[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + (i + 1) + "]=" + (k.home - minteam[k.home / 100]) * (-1) + "" + lf);
                        dos.writeBytes("knr[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + (i + 1) + "]=" + j + "" + lf);
                    } else {
                        dos.writeBytes("komplett[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + i + "]='" + ausrufen + "'" + lf);
                        dos.writeBytes("gegner[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + i + "]=" + (k.home - minteam[k.home / 100]) + "" + lf);
                        dos.writeBytes("knr[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + i + "]=" + j + "" + lf);
                    }
                    // Scores are written only for rounds before lastrd. IMPs add the two parts of
                    // each side and are shown in whole units through integer division.
                    if (i < lastrd) {
                        dos.writeBytes("imps1[" + k.home / 100 + "][" + (k.home % 100 - 1 - minteam[k.home / 100]) + "][" + i + "]=" + (k.impshome1 + k.impshome1s) / 10 + "" + lf);
                        dos.writeBytes("imps2[" + k.home / 100 + "][" + (k.home % 100 - 1 - minteam[k.home / 100]) + "][" + i + "]=" + (k.impsgast1 + k.impsgast1s) / 10 + "" + lf);
                        if (i > 0 && (sandkastenv[i - 1].contains(Integer.valueOf(k.gast)))) {
                            dos.writeBytes("imps1[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + (i - 1) + "]=" + (k.impsgast2 + k.impsgast2s) / 10 + "" + lf);
                            dos.writeBytes("imps2[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + (i - 1) + "]=" + (k.impshome2 + k.impshome2s) / 10 + "" + lf);
                        } else if (k.sandkasten != 0) {
                            dos.writeBytes("imps1[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + (i + 1) + "]=" + (k.impsgast2 + k.impsgast2s) / 10 + "" + lf);
                            dos.writeBytes("imps2[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + (i + 1) + "]=" + (k.impshome2 + k.impshome2s) / 10 + "" + lf);
                        } else {
                            dos.writeBytes("imps1[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + i + "]=" + (k.impsgast2 + k.impsgast2s) / 10 + "" + lf);
                            dos.writeBytes("imps2[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + i + "]=" + (k.impshome2 + k.impshome2s) / 10 + "" + lf);
                        }
                        // Points of 1000 or more, or both sides at 0 or below, print '-'.
                        if (k.sphome >= 1000 || (k.sphome <= 0 && k.spgast <= 0)) {
                            dos.writeBytes("sp[" + k.home / 100 + "][" + (k.home % 100 - 1 - minteam[k.home / 100]) + "][" + i + "]='-';" + lf);
                            if (k.sandkasten != 0) {
                                dos.writeBytes("sp[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + (i + 1) + "]='-';" + lf);
                            } else {
                                dos.writeBytes("sp[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + i + "]='-';" + lf);
                            }
                        } else {
                            // Points are shown in whole units, and the guest's go to the same
                            // shifted round as its other entries.
                            dos.writeBytes("sp[" + k.home / 100 + "][" + (k.home % 100 - 1 - minteam[k.home / 100]) + "][" + i + "]=" + k.sphome / 10 + "" + lf);
                            if (i > 0 && (sandkastenv[i - 1].contains(Integer.valueOf(k.gast)))) {
                                dos.writeBytes("sp[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + (i - 1) + "]=" + k.spgast / 10 + "" + lf);
                            } else if (k.sandkasten != 0) {
                                dos.writeBytes("sp[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + (i + 1) + "]=" + k.spgast / 10 + "" + lf);
                            } else {
                                dos.writeBytes("sp[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + i + "]=" + k.spgast / 10 + "" + lf);
                            }
                        }
                    } else {
                        // Rounds from lastrd on print empty IMPs and points for both teams.
                        System.out.println("Setze Runde " + i + " Gegner für ::" + k.gast + "");
                        dos.writeBytes("imps1[" + k.home / 100 + "][" + (k.home % 100 - 1 - minteam[k.home / 100]) + "][" + i + "]=''" + lf);
                        dos.writeBytes("imps2[" + k.home / 100 + "][" + (k.home % 100 - 1 - minteam[k.home / 100]) + "][" + i + "]=''" + lf);
                        dos.writeBytes("imps1[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + i + "]=''" + lf);
                        dos.writeBytes("imps2[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + i + "]=''" + lf);
                        dos.writeBytes("sp[" + k.home / 100 + "][" + (k.home % 100 - 1 - minteam[k.home / 100]) + "][" + i + "]=''" + lf);
                        dos.writeBytes("sp[" + k.gast / 100 + "][" + (k.gast % 100 - 1 - minteam[k.gast / 100]) + "][" + i + "]=''" + lf);
                    }
                }
            }
        } catch (Exception e) {
            // An exception ends the output at that point and is only printed.
            e.printStackTrace();
        }
    }
	
	/**
	 * Writes the round overview script: team names and players, penalty texts, per-match scores
	 * and frame markers, completeness state, the team standings and the pair ranking. It returns
	 * true only when no match with pair data has unscored boards and every match has all bits of
	 * 0x1E in its flag. Any exception also makes it return false.
	 */
	public boolean writejs(DataOutputStream out)
	{
		// Reset before reloading, so a round without team data hides names.
		shownamen = false;
		if (aktdurch < klasse.teamdurchgang.size())
		{
		   td = (TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktdurch);
		   shownamen = td.shownamenlive;
		}
		// This local pd hides the pd field inside the method.
		PaarDurchgangNeu5 pd = null;
		if (aktdurch < klasse.teamdurchgang.size()) 
			pd = (PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktdurch);
		boolean komplett = true;
		boolean allkomplett = true;
		try {
			out.writeBytes("var klassen=''"+lf);
			out.writeBytes("var runde="+aktdurch+lf);
			int rang,anzkvarm;
			int arrsize = td.kaempfe.size()*2;
			// The standings arrays are sized by anzteams.
			arrsize = anzteams;
			out.writeBytes("var anzteams="+anzteams+lf);
			out.writeBytes("var rang=new Array("+arrsize+");"+lf);
			out.writeBytes("var trang=new Array("+arrsize+");"+lf);
			out.writeBytes("var teamn=new Array("+teamnamen.size()+");"+lf);
			out.writeBytes("var spntool=new Array("+teamnamen.size()+");"+lf);
			out.writeBytes("var sp=new Array("+arrsize+");"+lf);
			out.writeBytes("var teamanzk=new Array("+arrsize+");"+lf);
			out.writeBytes("var teamanzs=new Array("+arrsize+");"+lf);
			out.writeBytes("var teamanzu=new Array("+arrsize+");"+lf);
			out.writeBytes("var teamanzn=new Array("+arrsize+");"+lf);
			out.writeBytes("var flagnsn=new Array("+teamnamen.size()+");"+lf);
		    out.writeBytes("var anzkampf="+td.kaempfe.size()+lf);
		    out.writeBytes("var rahmenpluscolor=new Array("+td.kaempfe.size()+");"+lf);
		    out.writeBytes("var textcolor=new Array("+td.kaempfe.size()+");"+lf);
		    out.writeBytes("var homet=new Array("+td.kaempfe.size()+");"+lf);
		    out.writeBytes("var gastt=new Array("+td.kaempfe.size()+");"+lf);
		    out.writeBytes("var impshome=new Array("+td.kaempfe.size()+");"+lf);
		    out.writeBytes("var impsgast=new Array("+td.kaempfe.size()+");"+lf);
		    out.writeBytes("var sphome=new Array("+td.kaempfe.size()+");"+lf);
		    out.writeBytes("var spgast=new Array("+td.kaempfe.size()+");"+lf);
		    out.writeBytes("var anzbdgescort=new Array("+td.kaempfe.size()+");"+lf);
		    out.writeBytes("var lastbd=new Array("+td.kaempfe.size()+");"+lf);
		    out.writeBytes("var spein=new Array("+td.kaempfe.size()+");"+lf);

		    int anzpaare,anzstrafpunkte;
		    anzstrafpunkte =0;
		    // For each team list: names escaped for backslash and apostrophe, players converted by
		    // StringToHtml, and the count of non-empty player names used as the spntool length.
		    for (int i=0;i<teamnamen.size();i++)
		    {
			   Vector tn = (Vector)teamnamen.elementAt(i);
			   out.writeBytes("flagnsn["+i+"]=new Array("+(tn.size()-1-minteam[i])+");"+lf);
		    	out.writeBytes("teamn["+i+"]=new Array("+(tn.size()-1-minteam[i])+");"+lf);
		    	out.writeBytes("spntool["+i+"]=new Array("+(tn.size()-1-minteam[i])+");"+lf);		    	
		    	for (int j=0;j<tn.size()-1-minteam[i];j++)
		    	{
			    	TeamListeNeu t = (TeamListeNeu)tn.elementAt(j+1+minteam[i]);
			    	Object z[] = (Object[])t.platz.elementAt(aktdurch);
			    	// This count must match the strafpkt entries of the second pass, which applies
			    	// the same test.
			    	if ((Integer)z[8]>0) anzstrafpunkte++;
			    	int z2 = 0;
			    	for (int k=0;k<8;k++)
			    		if (t.spielername[k].length()>0) z2++;
		    	  	out.writeBytes("spntool["+i+"]["+j+"]=new Array("+z2+");"+lf);
		    	  	out.writeBytes("flagnsn["+i+"]["+j+"]='';" + lf);		    	  	
		    	  	// The backslash is doubled before the apostrophe is escaped, so the added
		    	  	// backslashes are not doubled again.
		    	  	out.writeBytes("teamn["+i+"]["+j+"]='"+String.valueOf(t.teamname).replace("\\","\\\\").replace("'","\\'")+"';"+lf);
		    	  	for (int k=0;k<8;k++)
			    		if (t.spielername[k].length()>0	)
			    			out.writeBytes("spntool["+i+"]["+j+"]["+k+"]='"+StringToHtml.konvert(t.spielername[k])+"';"+lf);			    		
		    	}
		    }
		    out.writeBytes("var anzstrafpkt="+anzstrafpunkte+lf);
		    out.writeBytes("var strafpkt=new Array("+anzstrafpunkte+");"+lf);
		    int nr = 0;
		    // The second pass writes one text per penalised team, in the same order as the count.
		    for (int i=0;i<teamnamen.size();i++)
		    {
		    	Vector tn = (Vector)teamnamen.elementAt(i);		   
		    	for (int j=0;j<tn.size()-1-minteam[i];j++)
		    	{
			    	TeamListeNeu t = (TeamListeNeu)tn.elementAt(j+1+minteam[i]);
			    	Object z[] = (Object[])t.platz.elementAt(aktdurch);
			    	if ((Integer)z[8]>0)
			    	{
			    		String grund = (String)z[9];
			    		String grundV[] = grund.split("'");
			    		grund = grundV[0];
			    		for (int k=1;k<grundV.length;k++) 
			    			grund = grund+"\\'"+grundV[k];
			    		// The penalty is held in hundredths. Example: 250 prints as "2,5 SP Abzug".
			    		out.writeBytes("strafpkt["+nr+"]='"+String.valueOf(t.teamname).replace("\\","\\\\").replace("'","\\'")+": "+((Integer)z[8])/100+","+((Integer)z[8])%100/10+" SP Abzug wg. "+grund+"';"+lf);
				    	// Only the tenths digit survives: 205 prints as 2,0.
				    	nr++;
			    	}
		    	}
		    }
		    Vector steam = null;
		    boolean ichtl = false;
            boolean volleDarstellung = true;
		    int ergebnis = 0;
			Vector v = null;
			Vector vga,vgh;
			int segimdurch,starteucs;
			// Overwritten for each match with that match's boards per segment.
			segimdurch = td.anzbdjekampf / td.anzsegmente;
			// Number of leading segments whose players are listed: ldfseg-1, plus one when names
			// are shown. Example: ldfseg 3 with shownamen gives 3 segments.
			starteucs = ldfseg-1;
			if (shownamen) starteucs++;
			vga = new Vector();
			vgh = new Vector();
		    // For each match, spein slots 0 to 5 hold distinct values from spielersegment entries
		    // 2 to 5, and slots 6 to 11 those from entries 6 to 9, collected over the listed
		    // segments and padded with -1.
		    for (int k=0;k<td.kaempfe.size();k++)
			{
		        out.writeBytes("spein["+k+"]=new Array("+12+");"+lf);
				KampfNeu4 t = (KampfNeu4)td.kaempfe.elementAt(k);
				vga.clear();
				vgh.clear();
				segimdurch = t.anzboards / td.anzsegmente;
				// spielersegment needs at least starteucs entries, each an Object[] of at least 10
				// elements.
				for (int i=0;i<starteucs;i++)
				{
					Object segi[] = (Object[])t.spielersegment.elementAt(i);
					if (!vga.contains(segi[2])) vga.add(segi[2]);
					if (!vga.contains(segi[3])) vga.add(segi[3]);
					if (!vga.contains(segi[4])) vga.add(segi[4]);
					if (!vga.contains(segi[5])) vga.add(segi[5]);					
					if (!vgh.contains(segi[6])) vgh.add(segi[6]);
					if (!vgh.contains(segi[7])) vgh.add(segi[7]);
					if (!vgh.contains(segi[8])) vgh.add(segi[8]);
					if (!vgh.contains(segi[9])) vgh.add(segi[9]);
				}
				for (int i=0;i<vga.size();i++)
					out.writeBytes("spein["+k+"]["+i+"]="+((Integer)vga.elementAt(i)).intValue()+lf);
				for (int i=vga.size();i<6;i++)
					out.writeBytes("spein["+k+"]["+i+"]=-1"+lf);
				for (int i=0;i<vgh.size();i++)
					out.writeBytes("spein["+k+"]["+(i+6)+"]="+((Integer)vgh.elementAt(i)).intValue()+lf);
				for (int i=vgh.size();i<6;i++)
                    out.writeBytes("spein["+k+"]["+(i+6)+"]=-1"+lf);				
				// Both markers start as ' id=g' and are cleared below for complete matches.
				String rahmencolor = " id=g";
				String textcolor = " id=g";				
				String target = " target=anzeige";
				if (mer.dein.livemodus%10 != 1) target = " target=anzeige2";				
				// ichtl is raised by a non-sandkasten match with any 0xe00 bit set and lowered by
				// the next match without those bits. That later match gets the b5g or b5 frame.
				if (((t.flag) & 0xe00) > 0 && t.sandkasten==0) ichtl = true;
				// A sandkasten match gets the frame only until the first sandkasten match has been
				// handled, because volleDarstellung is cleared after it.
				if ((ichtl && ((t.flag) & 0xe00)==0) ||
					(t.sandkasten != 0 && volleDarstellung)) 
				    rahmencolor = " id=b5g";
				// A complete match, or any match when there is no pair data, loses the ' id=g'
				// marking, and its frame becomes b5 instead of b5g.
				if (pd == null || t.anzbdgescort == t.anzboards) 
				{
					rahmencolor = "";
				    textcolor = "";
				    if ((ichtl && ((t.flag) & 0xe00)==0) ||
							(t.sandkasten != 0 && volleDarstellung))
					    rahmencolor = " id=b5";
				}
				if (t.sandkasten != 0)
					volleDarstellung = false;
				if (((t.flag) & 0xe00)==0 && ichtl) ichtl = false;
				// komplett needs every match fully scored and all four bits of 0x1E set.
				if ((pd != null && t.anzbdgescort < t.anzboards) || (t.flag & 0x1E) != 0x1E) 				
					komplett = false;				
				// allkomplett is stricter: the scored boards must be non-zero, the results at most
				// twice the scored boards, and the scored boards a whole number of segments.
				// Example: 8 boards per segment and 12 scored give 12%8=4, so false.
				if ((pd != null && (t.anzbdgescort == 0 || t.anzergein > t.anzbdgescort*2 || t.anzbdgescort % segimdurch > 0)) || 
						(t.flag & 0x1E) != 0x1E)				
					allkomplett = false;
				// lastbd is the 1-based index of the last board holding an entered row
				// (eingabeflag 3) of this match, or 0 when there is none.
				int lastbd = 0;
				for (int i=0;i<pd.boards.size();i++)
				{
				   steam = (Vector)pd.boards.elementAt(i);
				   for (int j=1;j<steam.size();j++)
				   {
					   Boardzettelanschrift3 z2 = (Boardzettelanschrift3)steam.elementAt(j);				   
                       if (((z2.nord/100 == t.home && z2.ost/100==t.gast) ||
                    	 (z2.ost/100 == t.home && z2.nord/100 == t.gast)) && z2.eingabeflag == 3)
                       {
                    	  lastbd = i+1;
                    	  // Setting j ends the row scan for this board after the first hit.
                    	  j = steam.size();
                       }
				   }
				}
				out.writeBytes("lastbd["+k+"]="+lastbd+";"+lf);
				out.writeBytes("rahmenpluscolor["+k+"]='" + rahmencolor +"'"+lf);
				out.writeBytes("textcolor["+k+"]='" + textcolor +"'"+lf);
				// Team numbers are shifted by minteam of their list, as elsewhere.
				out.writeBytes("homet["+k+"]="+(t.home-minteam[t.home/100])+";"+lf);
				out.writeBytes("gastt["+k+"]="+(t.gast-minteam[t.gast/100])+";"+lf);
				// IMPs are shown in whole units. When the second pair of sums differs, it follows
				// in brackets, so 453 and 433 give '45 (43)'.
				out.writeBytes("impshome["+k+"]='"+
				  (((t.impshome1+t.impshome1s))/10));
				if (t.impshome1+t.impshome1s != t.impshome2+t.impshome2s)
					out.writeBytes(" (" + (t.impshome2+t.impshome2s)/10+")");
				out.writeBytes("';"+lf);
				out.writeBytes("impsgast["+k+"]='"+
				  (((t.impsgast1+t.impsgast1s))/10));
				if (t.impsgast1+t.impsgast1s != t.impsgast2+t.impsgast2s)
					out.writeBytes(" (" + (t.impsgast2+t.impsgast2s)/10+")");
				out.writeBytes("';"+lf);
				// Points of 1000 or more print '-'.
				if (t.sphome < 1000) {
				  out.writeBytes("sphome["+k+"]='"+f.format(t.sphome/10)+"';"+lf);
				  out.writeBytes("spgast["+k+"]='"+f.format(t.spgast/10)+"';"+lf);
			    } else {
				  out.writeBytes("sphome["+k+"]='-';"+lf);
				  out.writeBytes("spgast["+k+"]='-';" +lf);
			    }
				// The scored boards include anzboardss, and -1 means no results have been entered
				// yet.
				if (t.anzergein > 0) {
				  out.writeBytes("anzbdgescort["+k+"]='"+(t.anzbdgescort+t.anzboardss)+"';"+lf);
			    } else {
				  out.writeBytes("anzbdgescort["+k+"]='-1';"+lf);
			    }
				// Total entered results of the round. When it is 0 in round 1, the standings below
				// show zero counts.
				ergebnis += t.anzergein;
 			}
		    out.writeBytes("var liverefrashtime="+mer.dein.liverefrashtime+";"+lf);
		    int showko = 0;
		    // kampfkomplett is 5 for a finished last round, which also enables showko; 7 for a
		    // finished earlier round; 3 when allkomplett holds but komplett does not; and 0
		    // otherwise.
		    if (allkomplett)	
		    {
		    	if (komplett) {
		    		if (aktdurch == klasse.durchgaenge) {
		    			out.writeBytes("var kampfkomplett=5;"+lf);
                        showko = 1;
		    		}
		    		else
		    			out.writeBytes("var kampfkomplett=7;"+lf);
		    	} else
		            out.writeBytes("var kampfkomplett=3;"+lf);
		    } else
		    	out.writeBytes("var kampfkomplett=0;"+lf);
	    
		    Vector tn;
		    int maxteams = 0;
		    int i,k,maxteamshelp,j,index,block;
		    i =0; k=0;
			maxteamshelp = 0;
			j = 0;
			block = 0;
			index = j;
			boolean fi = false;
		    // Unless the sorting is '1-Linie', the scan starts at the first team list containing
		    // an entry with teamnummer above 0. If no list has one, elementAt throws and the
		    // method returns false.
		    if (!klasse.sortierung.equals("1-Linie"))
		       do {
			      tn = (Vector)teamnamen.elementAt(i);
			      for (int l=0;l<tn.size();l++) 
			      {
				      TeamListeNeu t = (TeamListeNeu)tn.elementAt(l);
					  if (t.teamnummer > 0) {
						    fi = true;
					  }
			      }
			      index = i;
			      i++;
		       } while (!fi);
		    // With '1-Linie' sorting, index is still 0, so all lists are scanned.
		    j = index;
		    i = j;
		    rang = 0;
		    int rangalt = 0;
		    maxteamshelp = 0;
		    anzkvarm = 0;
			int anzttab = 0;
			int ktmax;
			boolean bonn;
			v = new Vector();
			KlasseNeu basisklasse = null;
			// With a base class, steam is set to its team lists, used below to add base-class
			// counts.
			if (turnier.minKlasse == 0) {
				basisklasse = twindow.klasse.elementAt(0);
				steam = (Vector)basisklasse.namen.elementAt(0);
			}
			// Collects the lists whose header has a positive next[aktdurch][1]; each such header
			// starts a ranking chain.
			do {
			   tn = (Vector)teamnamen.elementAt(i);
			   Object imp[];
			   Object nx[];
			   TeamListeNeu t = (TeamListeNeu)tn.elementAt(0);
			   imp = null; nx = null;
			      imp = (Object[])t.imps.elementAt(aktdurch);
				  nx = (Object[])t.next.elementAt(aktdurch);
				  rang = (Integer)nx[1];
				  if (rang>0) { 
				     maxteamshelp = Math.max(maxteamshelp,maxteams);
					 maxteams = ((Vector)teamnamen.elementAt(i)).size();
					 v.add(new Integer(i));
				  } else {
				     maxteamshelp = Math.max(maxteamshelp,maxteams);
				     maxteams+=((Vector)teamnamen.elementAt(i)).size();
				  }
			      i++;
		    } while (i<teamnamen.size());
		    int p,rancors;
		    p = 1;
			// Walks each chain: next[aktdurch][1] gives the following team number, decoded by gkon
			// and pkon. The walk continues until a number whose last two digits are 0 follows.
			for (int ko=0;ko<v.size();ko++) 
			{
		        rang = 0;
			    rangalt = 0;
			    anzkvarm = 0;
			    i = ((Integer)v.elementAt(ko)).intValue();
		        tn = (Vector)teamnamen.elementAt(i);   
			    TeamListeNeu t = (TeamListeNeu)tn.elementAt(0);
			    Object imp[];
			    Object nx[];
			    Object punkteneu[];
			    imp = (Object[])t.imps.elementAt(aktdurch);
			    nx = (Object[])t.next.elementAt(aktdurch);
			    punkteneu = (Object[])t.platz.elementAt(aktdurch);
			    // p selects slot 1 of next and platz throughout the chain walk.
			    k = (Integer)nx[p];
			    do
			    {
				   t = (TeamListeNeu)((Vector)teamnamen.elementAt(twindow.gkon(k))).elementAt(twindow.pkon(k));
				   Object imp2[];
				   Object nx2[];
				   Object punkteneu2[];
				   ktmax = klasse.durchgaenge;
				   imp2 = (Object[])t.imps.elementAt(aktdurch);
				   nx2 = (Object[])t.next.elementAt(aktdurch);
				   punkteneu2 = (Object[])t.platz.elementAt(aktdurch);
				   rancors = 0;
				   // Only teams with a positive platz value are listed, and ranks are stored times
				   // ten.
				   rancors = (Integer)punkteneu2[p];
                    	
				   if (rancors>0)
				   {
				      rang = rancors;
				      int pktsgesamt = (Integer)imp2[5];
					  int impshr=(Integer)(imp2[3])/10;
					  int impsgr=(Integer)(imp2[4])/10;
					  int impsha,impsga;
					  impsha=(Integer)imp2[0];
					  impsga=(Integer)imp2[1];
					  // When the tournament name contains 'Bonn', ranks below 30 are marked -10
					  // only in classes above a base class. All other tournaments use the block
					  // rules below.
					  bonn = false;
					  if (turnier.name.indexOf("Bonn")>=0) 
					     bonn = true;
					  if (bonn) 
					  {
					     if (rang<30 && aktklasse > 0 && turnier.minKlasse == 0 && turnier.name.indexOf("Bonn")>=0) {
						    pktsgesamt = -10;
					     }
					  } else {
					     int mylen = 0;
						 int nochrang = 0;
						 int bl = 1;
						 // The number of blocks is the size of dummy element 1 when it is
						 // non-empty, otherwise 1.
						 if (td.dummy.size() > 1 &&
								 ((Vector)td.dummy.elementAt(1)).size() > 0) 
							 bl = ((Vector)td.dummy.elementAt(1)).size();
						 for (block=0;block<bl;block++)
						 {
					        // For each block, the team count and the start round come from the
					        // Platzierung in dummy element 0. Later tests override earlier ones,
					        // so the lowest matching threshold wins. Example: block 0, four teams,
					        // rank 15 at or after that round gives -10, and rank 35 gives -20.
					        if (td.dummy.size() > 0 &&
									((Vector)td.dummy.elementAt(0)).size() > 0) {
						       Platzierung ti = (Platzierung)((Vector)td.dummy.elementAt(0)).elementAt(block);
						       mylen = ti.anzteams;
						       ktmax = ti.abrunde;
					        }
						    if (mylen == 4 && rang > nochrang &&
							    rang <50+nochrang && aktdurch >= ktmax) {
							    pktsgesamt = -25-20*block;
						    }
						    if (mylen == 4 && rang > nochrang &&
						    	rang <40+nochrang && aktdurch >= ktmax) {
						    	pktsgesamt = -20-20*block;
						    }						
						    if (mylen >= 2 && rang > nochrang &&
							    rang <30+nochrang && aktdurch >= ktmax) {
						    	pktsgesamt = -15-20*block;
						    }
						    if (mylen >= 2 && rang > nochrang &&
								rang <20+nochrang && aktdurch >= ktmax) {
								pktsgesamt = -10-20*block;
							}
						    // nochrang moves the rank window by ten per team of the block, so the
						    // next block's ranks start after it.
						    if (td.dummy.size() > 1 &&
								((Vector)td.dummy.elementAt(1)).size() > block) 
							    nochrang += ((Vector)((Vector)td.dummy.elementAt(1)).elementAt(block)).size()*10;
						 }
					  }
					  // Negative values mark placement rows, which are listed only when showko is
					  // set or before the start round.
					  if (pktsgesamt >= 0 || showko == 1 || aktdurch < ktmax)
					  {	
					    anzttab++;
						// Tied ranks print empty: stored ranks 10, 20, 20 give 1, 2 and ''.
						if (rang/10 == rangalt)
						{
						   out.writeBytes("rang["+anzkvarm+"]='';" + lf);
						   rangalt = rang/10;
					    } else {
						   out.writeBytes("rang["+anzkvarm+"]="+rang/10+";"+lf);
						   rangalt = rang/10;
					    }
					    // trang holds the shifted team number of each row.
					    out.writeBytes("trang["+anzkvarm+"]="+(t.teamnummer-minteam[t.teamnummer/100])+";"+lf);
					    boolean ichtl2 = false;
					    // Round 1 without any entered result shows zero counts and zero points.
					    if (ergebnis == 0 && aktdurch == 1) {
						   pktsgesamt = 0;
						   out.writeBytes("teamanzk["+anzkvarm+"]=0;"+lf);
						   out.writeBytes("teamanzs["+anzkvarm+"]=0;"+lf);
						   out.writeBytes("teamanzu["+anzkvarm+"]=0;"+lf);
						   out.writeBytes("teamanzn["+anzkvarm+"]=0;"+lf);
					    } else
					       if (aktklasse > 0 && turnier.minKlasse == 0 ) {
							  // In a class above the base class, the counts add those of the
							  // base-class team found by nralt in the base team lists, taken at
							  // the base class's last round.
							  TeamListeNeu2 tv;
							  tv = (TeamListeNeu2)((Vector)steam.elementAt(t.nralt/100)).elementAt(t.nralt%100);
							  Object imp3[];
							  imp3 = (Object[])tv.imps.elementAt(basisklasse.durchgaenge);
							  int pkts2;
							  pkts2 = (Integer)imp3[15];
							  out.writeBytes("teamanzk["+anzkvarm+"]="+((Integer)imp2[15]+pkts2)+";"+lf);
							  out.writeBytes("teamanzs["+anzkvarm+"]="+((Integer)imp2[22]+(Integer)imp3[22])+";"+lf);
							  out.writeBytes("teamanzu["+anzkvarm+"]="+((Integer)imp2[23]+(Integer)imp3[23])+";"+lf);
					    	  out.writeBytes("teamanzn["+anzkvarm+"]="+((Integer)imp2[24]+(Integer)imp3[24])+";"+lf);
				           } else {
						      out.writeBytes("teamanzk["+anzkvarm+"]="+(Integer)imp2[15]+";"+lf);
						      out.writeBytes("teamanzs["+anzkvarm+"]="+((Integer)imp2[22])+";"+lf);
						      out.writeBytes("teamanzu["+anzkvarm+"]="+((Integer)imp2[23])+";"+lf);
					    	  out.writeBytes("teamanzn["+anzkvarm+"]="+((Integer)imp2[24])+";"+lf);
					    	
				  		   }
						// Placement rows show an IMP difference instead of points, using the match
						// kaempfe[anzkvarm/2]. A home team uses the home-north table's sums, a
						// guest team the guest-north table's sums, and any other team its own imps
						// element 0 minus element 1.
						if (pktsgesamt < 0 && aktdurch >= ktmax)
					    {
							KampfNeu5 ka = (KampfNeu5)td.kaempfe.elementAt(anzkvarm/2);
					    	if (ka.home == t.teamnummer) {
					    	    out.writeBytes("sp["+anzkvarm+"]='("+f.format((float)((ka.impshome1+ka.impshome1s-ka.impsgast1-ka.impsgast1s))/10)+" IMPs)';"+lf);
					    	} else
					    	   if  (ka.gast == t.teamnummer) {
						    	out.writeBytes("sp["+anzkvarm+"]='("+f.format((float)((ka.impsgast2+ka.impsgast2s-ka.impshome2-ka.impshome2s))/10)+" IMPs)';"+lf);
						    	} else	    	
						    	out.writeBytes("sp["+anzkvarm+"]='("+f.format((float)((impsha-impsga))/10)+" IMPs)';"+lf);
					    } else {
						    // Points in tenths: 125 prints as '12,5 ', including the formatter's
						    // trailing space.
						    out.writeBytes("sp["+anzkvarm+"]='"+punkteFormatter.format(((float)pktsgesamt/10))+"';"+lf);
					    }
				   
					    anzkvarm++;
					   }
				   }
				   // Moves to the next chain member.
				   k = (Integer)nx2[p];
			    } while (k%100>0);
		    }
            // Number of standings rows actually written.
            out.writeBytes("anzteamstabelle="+anzttab+lf);
		    
			Vector v2;
		    // The pair ranking is a chain: punkte[aktdurch][8] of pair list 0, entry 0 names the
		    // first pair, and each pair's element 8 names the next, ending at 0 or below.
		    NameListeNeu t = (NameListeNeu)((Vector)paarnamen.elementAt(0)).elementAt(0);
		    Object z3[] = (Object[])t.punkte.elementAt(aktdurch);
		    k = (Integer)z3[8];
		    NameListeNeu t2 = (NameListeNeu)((Vector)paarnamen.elementAt(k/100)).elementAt(k%100);
		    Object z4[] = (Object[])t2.punkte.elementAt(aktdurch);
		    anzpaare = 0;
		    // The first pass only counts pairs to size the arrays.
		    if (k > 0)
				do
				{
		           v2 = new Vector();
		           t = (NameListeNeu)((Vector)paarnamen.elementAt(k/100)).elementAt(k%100);
	   		       z3 = (Object[])t.punkte.elementAt(aktdurch);
		           k = (Integer)z3[8];
				   anzpaare++;
				} while (k>0);
			// Restarts at the chain head for the output pass.
			t = (NameListeNeu)((Vector)paarnamen.elementAt(0)).elementAt(0);
		    z3 = (Object[])t.punkte.elementAt(aktdurch);
		    k = (Integer)z3[8];
		    out.writeBytes("anzpaare="+anzpaare+lf);
			if (anzpaare > 0)
		    {
				out.writeBytes("var ranbut=new Array("+anzpaare+");"+lf);
				out.writeBytes("var imps=new Array("+anzpaare+");"+lf);
				out.writeBytes("var imps2=new Array("+anzpaare+");"+lf);
				out.writeBytes("var bd=new Array("+anzpaare+");"+lf);
				out.writeBytes("var namen=new Array("+anzpaare+");"+lf);
				out.writeBytes("var spnamen=new Array("+anzpaare+");"+lf);
				for (i=0;i<anzpaare;i++)
					out.writeBytes("spnamen["+i+"]=new Array("+2+");"+lf);
	    	    anzkvarm = 0;	
			    do
			    {
	   		       v2 = new Vector();
	               t = (NameListeNeu)((Vector)paarnamen.elementAt(k/100)).elementAt(k%100);
				   // A pair number holds the list (/10000), the team position ((/100)%100) and the
				   // pair (%100); the team entry supplies paarnr.
				   TeamListeNeu tt = (TeamListeNeu)((Vector)teamnamen.elementAt(t.nummer/10000)).elementAt((t.nummer/100)%100);
	   		       z3 = (Object[])t.punkte.elementAt(aktdurch);
	               int punkte = (Integer)z3[10];
		           // ranbut is punkte element 10 in whole units.
		           out.writeBytes("ranbut["+anzkvarm+"]="+punkte/10+";"+lf);
		           // Average IMPs in float: element 3 divided by element 4, then by ten. Example:
		           // 126 over 10 boards gives 1,2600. Zero boards give a non-finite value.
		           float imps3 = (float)((Integer)z3[3])/(Integer)z3[4]/10;
		           out.writeBytes("imps["+anzkvarm+"]='"+f2.format(imps3)+"';"+lf);	
				   String name = t.spielername[0];
				   int pnr = (Integer)tt.paarnr.elementAt((t.nummer%100)-1);
				   // Shifted like team numbers: 10305 with minteam[1]=1 gives 10205.
				   out.writeBytes("namen["+anzkvarm+"]='"+(t.nummer-minteam[(t.nummer/10000)]*100)+"';"+lf);
				   // paarnr is split into tens and units: 23 gives 2 and 3.
				   out.writeBytes("spnamen["+anzkvarm+"][0]='"+pnr/10+"';" + lf);
				   out.writeBytes("spnamen["+anzkvarm+"][1]='"+pnr%10+"';" + lf);
				   name = StringToHtml.konvert(name);
				   out.writeBytes("imps2["+anzkvarm+"]='"+f.format((float)((Integer)z3[3])/10)+"';"+lf);
				   out.writeBytes("bd["+anzkvarm+"]='"+(Integer)z3[4]+"';"+lf);
				   // Follows the chain to the next pair, stopping at 0 or below.
				   k = (Integer)z3[8];
				   anzkvarm++;
				} while (k>0);
		    }
		} catch (Exception ex) { 
			// Any error marks the round as incomplete in the return value.
			ex.printStackTrace();
			komplett = false;
		}
		return komplett;
	}
}
