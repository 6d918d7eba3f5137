import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.swing.JInternalFrame;

class HandGenerator extends JInternalFrame implements Serializable , ActionListener, Printable, PropertyChangeListener  {
	/**
	 * Rank order is ace down to deuce, the same as index i in each 13-card suit block.
	 */
	String kartensymbol[]={"A","K","D","B","10","9","8","7","6","5","4","3","2"};
	String pbnsymbol[]={"A","K","Q","J","T","9","8","7","6","5","4","3","2"};
	String gefahr[]={"Keiner","Nord/Süd","Ost/West","Alle"};
	String teiler[]={"Nord","Ost","Süd","West"};
	/**
	 * The arrow images follow the seat order of teiler: up, right, down, left.
	 */
	String pfeil[]={"../images/pfoben.gif","../images/pfrechts.gif","../images/pfunten.gif","../images/pflinks.gif"};
	Vector haende=new Vector();
    boolean modus4;
	public int maxbd;
	Object vertd[];
	int aktDurchgang;
	TurnierFenster turnierfenster;
	PaarDurchgangNeu5 pdhelp;
    Klasse klhelp;
	Merlin frame;
	/**
	 * Every line ends with the platform separator, not a fixed "\n".
	 */
	String lf=System.getProperty("line.separator");
	int firstbnr=0;
    DoubleDummy dd;
    /**
     * The order is spades, hearts, diamonds, clubs, the same as suit index j in the hand arrays.
     */
    String farbe2[]={"&#9824","&#9829","&#9830","&#9827"};
	int klnr;
	Vector bdnrliste;
	String zeigetitel="";
	boolean showstitel=false;
	int bdnrstart=-1;
	boolean boardmodus;
	int bdshift=0;
	boolean englisch=false;

	/**
	 * Writes one HTML page with the deals in haende. mod selects the layout (0, 1 or 2). Returns
	 * true unless a write fails.
	 */
	public boolean printhtml(BufferedWriter out, int mod){
		int bdnr,i,j,rechts,bdnrh,bdnrmer,anzsegmente;
		int anzb;
		String strtitel="";
		String c[][]=new String[4][4];
		boolean br=true;
		String str="",optstr,optstr2,idrl,idr,idl,idu,ido,bdstr,ddstr1,ddstr2,ddstr3;
		Vector v=new Vector();
		TeamDurchgangNeu6 tdn;
		Vector board;
		int helpi[];
		Boardzettelanschrift boardan;
		// These labels are overwritten inside the shared arrays, so they stay English for later
		// calls on this object even after englisch turns false.
		if (englisch) { 
			gefahr[0]="None";
			gefahr[1]="North/South";
			gefahr[2]="East/West";
			gefahr[3]="All";
			teiler[0]="North";
			teiler[1]="East";
			teiler[2]="South";
			teiler[3]="West";
		}
		strtitel="Verteilungen";
		if (showstitel) {
			strtitel=strtitel+" - "+zeigetitel;
		} else {
			if ((aktDurchgang>0)) strtitel=strtitel+" - Durchgang "+aktDurchgang;
		}
		Date heute = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat ("yy_MM_dd");
		try {
			out.write("<html><head><title>"+strtitel+"</title>"+lf);
			out.write("<meta name=\"descriptipon\" content=\""+strtitel+"\">"+lf);
			out.write("<meta name=\"author\" content=\""+frame.lizenz+"\">"+lf);
			out.write("<meta name=\"date\" content=\""+formatter.format(heute)+"\">"+lf);
			out.write("<meta name=\"robots\" content=\"noindex\">"+lf);
			out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset=iso-8859-1\">"+lf);
			out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
			out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
			out.write("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
            out.write("<meta name=\"generator\" content=\"Merlin V"+frame.versiona+"."+frame.versionb+"\">"+lf);
			// Mode 0 links the configured stylesheet and script. Modes 1 and 2 use liveticker
			// files one directory up, and mode 2 also loads jsGraphics.
			if (mod==0) {
				if (!(frame.textformate.equals(""))) out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\""+frame.textformate+"\">"+lf);
				if ((turnierfenster!=null) && (!(frame.javascript.equals("")))) out.write("<script language=\"JavaScript\" src=\""+frame.javascript+"\" type=\"text/javascript\"></script>"+lf);
			} else {
				out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"../liveticker.css\">"+lf);
				out.write("<script language=\"JavaScript\" src=\"../liveticker.js\" type=\"text/javascript\"></script>"+lf);
				if (mod==2) {
					out.write("<script type=\"text/javascript\" src=\"../wz_jsgraphics.js\" type=\"text/javascript\"></script>"+lf);
				}
			}
			out.write("<style type=\"text/css\">"+lf);
			out.write("<!--"+lf);
			out.write("@media print"+lf);
			out.write("{"+lf);
			out.write("td {font-size:11pt;}"+lf);
			out.write("#ueb {font-size: 13pt; color:black; line-height: 15pt;}"+lf);
			out.write("td {font-size: 11pt; line-height: 12pt; padding-left:3; padding-right:0;padding-top:1;padding-bottom:1;}"+lf);
			out.write("}"+lf);
			out.write("@media screen, handheld"+lf);
			out.write("{"+lf);
			// On screen the heading is hidden with a zero font size and the background colour; it
			// shows only in print.
			out.write("#ueb {font-size: 0pt; color:#"+frame.hintergrundfarbe+";line-height: 0pt;}"+lf);
			out.write("td {font-size: 11pt; line-height: 12pt; padding-left:3; padding-right:0;padding-top:2;padding-bottom:2;}"+lf);
			out.write("}"+lf);
			out.write("-->"+lf);
			out.write("</style>"+lf);
			out.write("</head><body");
			if (!(frame.hintergrundfarbe.equals(""))) out.write(" bgcolor=\"#"+frame.hintergrundfarbe+"\"");		
			if (!(frame.hintergrundbild.equals(""))) out.write(" background=\""+frame.hintergrundbild+"\" bgproperties=\"fixed\"");
			out.write(">"+lf);
			out.write("<table align=center>"+lf);
			if (turnierfenster !=null) {
				out.write("<tr><th id=ueb colspan=2>"+turnierfenster.turnier.name);
				if (aktDurchgang>0) out.write("<br>"+strtitel);
				out.write("</th></tr>"+lf);
			} else {
				// Without a tournament window, the first vertd entry serves as the heading.
				out.write("<tr><th id=ueb colspan=2>"+vertd[0]);
				out.write("</th></tr>"+lf);
			}
			// rechts counts printed boards and drives both the row pairing and the page breaks.
			rechts=0;bdnr=0;bdnrh=0;
			if (pdhelp!=null) {
				if (bdnrstart==-1) {
					bdnrh=pdhelp.minboard;
				} else{
					bdnrh=bdnrstart;
				} 
			}
			bdnrmer=0;
			anzsegmente=1;
            if ((klhelp!=null) && (turnierfenster.getClass().getName().equals("TeamTurnierFenster")) &&  (aktDurchgang<klhelp.teamdurchgang.size())) {
				tdn=(TeamDurchgangNeu6) klhelp.teamdurchgang.elementAt(aktDurchgang);
				if (tdn.movestat)anzsegmente=tdn.anzsegmente;
            }
			// With bdnrliste null no board is written, only the notice below.
			if (bdnrliste!=null) {    
				// Positions run from firstbnr-bdshift for at most maxbd boards and never past
				// haende. For example, firstbnr 10, bdshift 0 and maxbd 8 give positions 10 to 17
				// when haende holds at least 18 entries.
				for (anzb=firstbnr-bdshift;anzb<Math.min(haende.size(),maxbd+firstbnr-bdshift);anzb++){
					bdnr=anzb;
					bdnrmer=bdnr;
					if (pdhelp!=null) {
						if (boardmodus) {
							// In boardmodus the hand is taken from the loop position, while the
							// printed number comes from nord. Otherwise both come from nord, which
							// is 1-based, hence the -1.
							bdnrmer=anzb;
							v=(Vector)((Vector)pdhelp.boards.elementAt(bdnrmer)).elementAt(0);
							bdnr=((Boardzettelanschrift)v.elementAt(0)).nord-1;			
						} else {
							if (pdhelp.boards.size()>anzb)   {
								board=(Vector)pdhelp.boards.elementAt(anzb);
								v=(Vector)board.elementAt(0);			
								boardan=(Boardzettelanschrift) v.elementAt(0);
								bdnr=boardan.nord-1;
								bdnrmer=bdnr;
							} else {
								// A loop position beyond the known boards gets -1, which the
								// filter below skips.
								bdnr=-1;
								bdnrmer=-1;
							}
						}
					}
					// nur Boards aus bdnrliste ausgeben; eine leere Liste heisst alle Boards
					if ((bdnrmer>=0) && ((bdnrliste.size()==0) || (bdnrliste.contains(new Integer(bdnr+1))))) {
						if (haende.size()>bdnrmer) {
							int handb[]=(int [])haende.elementAt(bdnrmer);
							// The strings are built with +=, so they must be emptied for every
							// board.
							c[0][0]="";c[1][0]="";c[2][0]="";c[3][0]="";
							c[0][1]="";c[1][1]="";c[2][1]="";c[3][1]="";
							c[0][2]="";c[1][2]="";c[2][2]="";c[3][2]="";
							c[0][3]="";c[1][3]="";c[2][3]="";c[3][3]="";
							// handb holds 52 entries, suit j in blocks of 13, rank i from ace
							// down. Each value is the seat 0 to 3 holding that card, so
							// c[seat][suit] collects the ranks.
							for (j=0;j<4;j++) {
								for (i=0;i<13;i++) {
							    	if (englisch)  c[handb[i+j*13]][j] += pbnsymbol[i]; else c[handb[i+j*13]][j] += kartensymbol[i];
								}
							}
							// Lengths count characters, and the German "10" counts as two. A board
							// that fails either limit is skipped and does not advance rechts.
							if ((c[0][0].length()+c[0][1].length()+c[0][2].length()+c[0][3].length()<20) && (c[0][0].length()+c[1][1].length()+c[2][2].length()+c[3][3].length()<52)) {
								for (j=0;j<4;j++) {
									for (i=0;i<4;i++) {
										// Dashes are filled in only after the length check, so
										// they never count toward it.
										if (c[j][i].equals("")) c[j][i]="-";
									}
								}
								// Two boards go in each row. Every eighth printed board starts a
								// new printed page, and the heading is repeated there.
								if (rechts%2==0) {
									if ((rechts>0)&&(rechts%8==0)){
										if (turnierfenster !=null) {
											out.write("<tr style=\"page-break-before:always\"><th id=ueb colspan=2>"+turnierfenster.turnier.name);
											if (aktDurchgang>0) out.write("<br>"+strtitel);
											out.write("</th></tr>"+lf);
										} else {
											out.write("<tr style=\"page-break-before:always\"><th id=ueb colspan=2>"+vertd[0]);
											out.write("</th></tr>"+lf);
										}
									}
									out.write("<tr>");
								}
								// The anchor uses the 1-based board number, so a page link can
								// jump straight to a board.
								out.write("<td><a name=\""+(bdnr+1)+"\"><table border=1></a>"+lf);
								if ((mod==1)||(mod==2)) {
									out.write("<tr><td><table border=0");
									if (frame.hintergrundtabelle.length()>0)  out.write(" bgcolor=#"+frame.hintergrundtabelle); else out.write(" bgcolor=#ffffbb");
									out.write(" cellspacing=0 cellpadding=2 width=100%>"+lf+"<tr>");
									// The class heading indexes klasse by klnr-minKlasse, so klnr
									// must not be below minKlasse.
									if ((turnierfenster.turnier.maxKlasse>1) || (turnierfenster.turnier.minKlasse==0)) {
										if (turnierfenster.turnier.name.indexOf("Bonn Nations Cup")>=0) {
											if (klnr==0) out.write("<th>Round Robin</th>");
											else out.write("<th>Final & Swiss</th>");
										} else {
                                            if (turnierfenster.turnier.name.indexOf("Champions` Cup")>=0) {
                                                if (klnr==0) out.write("<th>Round Robin</th>");
												else if (aktDurchgang==1) out.write("<th>Semifinals</th>");
												else out.write("<th>Final & Playoffs</th>");
                                            } else {
                                                out.write("<th>"+((Klasse)turnierfenster.klasse.elementAt(klnr-turnierfenster.turnier.minKlasse)).bezeichnung+"</th>");
                                            }
                                        }
									}
									if (((Klasse)turnierfenster.klasse.elementAt(klnr-turnierfenster.turnier.minKlasse)).durchgaenge>1) {
										// The inner if already has its own else, so this final
										// else belongs to if (englisch), and German output always
										// gets "Runde".
										if (englisch) 
                                            if ((turnierfenster.turnier.name.indexOf("Champions` Cup")>=0) && (klnr>0)) {
                                                // Sessions are 12 boards long: hand index 0 to 11
                                                // gives session 1, and 12 to 23 gives session 2.
                                                out.write("<th>Session "+(bdnrmer/12+1)+"</th>");
                                            } else {
                                                out.write("<th>Round "+aktDurchgang+"</th>");
                                            } else out.write("<th>Runde "+aktDurchgang+"</th>");
									}
									if (mod==2) out.write("<th>Boardnr. "+(bdnr+1)+"</th>"+lf);
									out.write(lf);
									out.write("</tr></table></td></tr>"+lf);
								}
								out.write("<tr><td><table border=0");
								if (frame.hintergrundtabelle.length()>0)  out.write(" bgcolor=#"+frame.hintergrundtabelle); else out.write(" bgcolor=#ffffbb");
								out.write(" cellspacing=0>"+lf);
								if (mod==2) {
									out.write("<div id=di1 style=position:relative;height:100%;width:100%></div>"+lf);
								}
								out.write("<colgroup> "+lf);
								// Mode 0 uses the compact layout, with an optional par score under
								// the east hand. Modes 1 and 2 use the arrow layout.
								if (mod==0) {
									ddstr1="<td colspan=2>&nbsp;</td>";
									ddstr2="<td colspan=2>&nbsp;</td>";
									ddstr3="<td colspan=2>&nbsp;</td>";
									if (modus4) {
										// The stiche entry is read with the hand index bdnrmer,
										// but getopt gets the printed number bdnr+1; in boardmodus
										// the two can differ.
										if ((dd!=null) && (dd.stiche!=null)){
											if (dd.stiche.size()>bdnrmer) {
												int anzst[]=(int []) dd.stiche.elementAt(bdnrmer);
												helpi=dd.getopt(anzst,bdnr+1);
												if (helpi[0]==0) {
													str="N";
													// anzst holds five entries per seat, in blocks N at
													// 0, S at 5, O at 10 and W at 15, indexed by
													// helpi[2]; the partner is added when both seats
													// take the same number of tricks.
													if (anzst[helpi[2]]==anzst[helpi[2]+5 ]) str=str+"/S";
												}
												if (helpi[0]==1) str="S";
												if (helpi[0]==2) {
													str="O";
													if (anzst[helpi[2]+10]==anzst[helpi[2]+15 ]) str=str+"/W";
												}
												if (helpi[0]==3) str="W";
												str=str+": "+helpi[1]+" ";
												optstr=str;
												optstr2="SA";
												// helpi[2] of 0 keeps "SA"; values 1 to 4 pick a
												// suit, hence the -1 into farbe2 and
												// symbolfarbehtml.
												if (helpi[2]>0) optstr2="<font color="+frame.dein.symbolfarbehtml[helpi[2]-1]+">"+farbe2[helpi[2]-1]+"</font>";
												System.out.println(helpi[2]+" -> "+optstr2);
												optstr=optstr+optstr2;
												optstr2="";
												// A negative helpi[3] writes both " X" and the
												// number, so -2 gives "X -2"; a positive 1 gives
												// "+1", and zero gives "=".
												if (helpi[3]<0) optstr=optstr+" X";
												if (helpi[3]>0) optstr=optstr+" +"+helpi[3];
												if (helpi[3]==0) optstr=optstr+" =";
												if (helpi[3]<0) optstr=optstr+" "+helpi[3];
												ddstr1="<td >&nbsp;</td><td><font size=-1><i>Par-Score</i></font></td>";
												ddstr2="<td >&nbsp;</td><td><font size=-1><i>"+optstr+"</i></font></td>";
												if (helpi[4]<=0) ddstr3="<td >&nbsp;</td><td><font size=-1><i>( "+helpi[4]+" )</i></font></td>";
												else ddstr3="<td >&nbsp;</td><td><font size=-1><i>( +"+helpi[4]+" )</i></font></td>";
											}
										}
									}
									out.write("<tr><td colspan=2>&nbsp;</td><td><font color="+frame.dein.symbolfarbehtml[0]+">&#9824;</td></td><td>"+c[0][0]+"</td><td colspan=\"2\">&nbsp;</td></tr>"+lf);
									out.write("<tr><td width=\"1\">&nbsp;</td><td width=\"90\"><font size=-1><i>Teiler:</i></font></td><td width=\"1\"><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td width=\"90\">"+c[0][1]+"</td><td width=\"1\">&nbsp;</td><td width=\"90\">&nbsp;</td></tr>"+lf);
									// The dealer rotates with the board number; board 5 (bdnr 4)
									// gives index 0 again.
									out.write("<tr><td>&nbsp;</td><td><font size=-1><i>"+teiler[bdnr%4]+"</i></font></td><td><font color=\""+frame.dein.symbolfarbehtml[2]+"\">&#9830;</font></td><td>"+c[0][2]+"</td><td colspan=2>&nbsp;</td></tr>"+lf);
									out.write("<tr><td colspan=2>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[3]+"\">&#9827;</font></td><td>"+c[0][3]+"</td><td colspan=2>&nbsp;</td></tr>"+lf);
									out.write("<tr><td><font color=\""+frame.dein.symbolfarbehtml[0]+"\">&#9824;</font></td><td >"+c[3][0]+"</td><td colspan=2 >&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[0]+"\">&#9824;</font></td><td>"+c[1][0]+"</td></tr>"+lf);
									out.write("<tr><td><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td >"+c[3][1]+"</td><td colspan=2 align=center><font size=-1><i>Boardnr.</i></font></td><td><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td>"+c[1][1]+"</td></tr>"+lf);
									out.write("<tr><td><font color=\""+frame.dein.symbolfarbehtml[2]+"\">&#9830;</font></td><td >"+c[3][2]+"</td><td colspan=2 align=center><font size=-1><i>"+(bdnr+1)+"</i></font></td><td><font color=\""+frame.dein.symbolfarbehtml[2]+"\">&#9830;</font></td><td>"+c[1][2]+"</td></tr>"+lf);
									out.write("<tr><td><font color=\""+frame.dein.symbolfarbehtml[3]+"\">&#9827;</font></td><td >"+c[3][3]+"</td><td colspan=2 >&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[3]+"\">&#9827;</font></td><td>"+c[1][3]+"</td></tr>"+lf);
									out.write("<tr><td colspan=2>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[0]+"\">&#9824;</font></td><td>"+c[2][0]+"</td><td colspan=2>&nbsp;</td></tr>"+lf);
									out.write("<tr><td>&nbsp;</td><td><font size=-1><i>Gefahr:</u></font></td><td><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td>"+c[2][1]+"</td>"+ddstr1+"</tr>"+lf);
									// For example, board 1 (bdnr 0) gives index 0, board 2 gives
									// 1, board 4 gives 3, and board 5 gives (4+1)%4 = 1. This is
									// the usual 16-board vulnerability cycle.
									out.write("<tr><td>&nbsp;</td><td><font size=-1><i>"+gefahr[(bdnr+bdnr/4) % 4]+"</i></font></td><td><font color=\""+frame.dein.symbolfarbehtml[2]+"\">&#9830;</font></td><td>"+c[2][2]+"</td>"+ddstr2+"</tr>"+lf);
									out.write("<tr><td colspan=2>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[3]+"\">&#9827;</font></td><td>"+c[2][3]+"</td>"+ddstr3+"</tr>"+lf);
								} else {
									out.write("<tr><td colspan=2>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[0]+"\">&#9824;</td><td colspan=2>"+c[0][0]+"</td><td colspan=\"3\">&nbsp;</td></tr>"+lf);
									if (mod==2) {
										if (englisch) {
											out.write("<tr><td width=\"1\">&nbsp;</td><td width=\"90\">&nbsp;</td><td width=\"1\"><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td width=\"70\">"+c[0][1]+"</td><td width=\"16\">&nbsp;</td><td>&nbsp;</td><td width=\"1\">&nbsp;</td><td width=\"90\"><i>Dealer:</i></td></tr>"+lf);
										} else {
											out.write("<tr><td width=\"1\">&nbsp;</td><td width=\"90\">&nbsp;</td><td width=\"1\"><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td width=\"70\">"+c[0][1]+"</td><td width=\"16\">&nbsp;</td><td>&nbsp;</td><td width=\"1\">&nbsp;</td><td width=\"90\"><i>Teiler:</i></td></tr>"+lf);
										}
									} else {
										if (englisch) {
											out.write("<tr><td width=\"1\">&nbsp;</td><td width=\"90\"><i>Dealer:</i></td><td width=\"1\"><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td width=\"70\">"+c[0][1]+"</td><td width=\"16\">&nbsp;</td><td>&nbsp;</td><td width=\"1\">&nbsp;</td><td width=\"90\">&nbsp;</td></tr>"+lf);
										} else {
											out.write("<tr><td width=\"1\">&nbsp;</td><td width=\"90\"><i>Teiler:</i></td><td width=\"1\"><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td width=\"70\">"+c[0][1]+"</td><td width=\"16\">&nbsp;</td><td>&nbsp;</td><td width=\"1\">&nbsp;</td><td width=\"90\">&nbsp;</td></tr>"+lf);
										}
									}
									if (mod==2) {
										out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[2]+"\">&#9830;</font></td><td colspan=2>"+c[0][2]+"</td><td colspan=2>&nbsp;</td><td><i>"+teiler[bdnr%4]+"</i></td></tr>"+lf);
									} else {
										out.write("<tr><td>&nbsp;</td><td><i>"+teiler[bdnr%4]+"</i></td><td><font color=\""+frame.dein.symbolfarbehtml[2]+"\">&#9830;</font></td><td colspan=2>"+c[0][2]+"</td><td colspan=3>&nbsp;</td></tr>"+lf);
									}
									out.write("<tr><td colspan=2>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[3]+"\">&#9827;</font></td><td colspan=2>"+c[0][3]+"</td><td colspan=3>&nbsp;</td></tr>"+lf);
									// The CSS ids follow the vulnerability index. Index 2 and 3
									// also switch the three side ids.
									ido="bnoneo";idu="bnoneu";idrl="brlg";idr="brg";idl="blg";
									if ((bdnr+bdnr/4) % 4==1) {ido="bnso";idu="bnsu";}
									if ((bdnr+bdnr/4) % 4==2) {ido="bowo";idu="bowu";idrl="brlr";idr="brr";idl="blr";}
									if ((bdnr+bdnr/4) % 4==3) {ido="ballo";idu="ballu";idrl="brlr";idr="brr";idl="blr";}
									// The arrow marks the dealer's side. pfeil and teiler share
									// the order top, right, bottom, left.
									if (bdnr%4==0) {
										out.write("<tr><td><font color=\""+frame.dein.symbolfarbehtml[0]+"\">&#9824;</font></td><td >"+c[3][0]+"</td><th colspan=3 id="+ido+"><img src="+pfeil[0]+" height=16></th><td>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[0]+"\">&#9824;</font></td><td>"+c[1][0]+"</td></tr>"+lf);
									} else {
										out.write("<tr><td><font color=\""+frame.dein.symbolfarbehtml[0]+"\">&#9824;</font></td><td >"+c[3][0]+"</td><td colspan=3 id="+ido+">&nbsp;</td><td>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[0]+"\">&#9824;</font></td><td>"+c[1][0]+"</td></tr>"+lf);

									}
									bdstr="<th><i>Boardnr.<br>"+(bdnr+1)+"</i>";
									// In mode 2 the centre cell keeps only a fixed width, and the
									// board number is shown in the header row instead.
									if (mod==2) bdstr="<th width=54>&nbsp;";	
									if ((bdnr%4)==1) {
										// This cell spans two rows, so the following row writes
										// two fewer cells.
										out.write("<tr><td><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td >"+c[3][1]+"</td><td colspan=3 rowspan=2 align=center id="+idrl+"><table><tr><td width=16></td>"+bdstr+"</th><td><img src="+pfeil[1]+" width=16></td></tr></table></td><td>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td>"+c[1][1]+"</td></tr>"+lf);
									} else {
										if ((bdnr%4) == 3 ) {
											out.write("<tr><td><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td >"+c[3][1]+"</td><td colspan=3 rowspan=2 align=center id="+idrl+"><table><tr><td><img src="+pfeil[3]+" width=16 height=16></td>"+bdstr+"</th><td width=16></td></tr></table></td><td>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td>"+c[1][1]+"</td></tr>"+lf);
										} else {
											out.write("<tr><td><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td >"+c[3][1]+"</td><td colspan=3 rowspan=2 align=center id="+idrl+"><table><tr><td width=16></td>"+bdstr+"</th><td width=16></td></tr></table></td><td>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td>"+c[1][1]+"</td></tr>"+lf);
										}
									}

									out.write("<tr><td><font color=\""+frame.dein.symbolfarbehtml[2]+"\">&#9830;</font></td><td >"+c[3][2]+"</td><td>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[2]+"\">&#9830;</font></td><td>"+c[1][2]+"</td></tr>"+lf);
									if ((bdnr%4)==2) {
										out.write("<tr><td><font color=\""+frame.dein.symbolfarbehtml[3]+"\">&#9827;</font></td><td >"+c[3][3]+"</td><th colspan=3 id="+idu+"><img src="+pfeil[2]+" height=16></th><td>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[3]+"\">&#9827;</font></td><td>"+c[1][3]+"</td></tr>"+lf);
									} else {
										out.write("<tr><td><font color=\""+frame.dein.symbolfarbehtml[3]+"\">&#9827;</font></td><td >"+c[3][3]+"</td><td colspan=3 id="+idu+">&nbsp;</td><td>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[3]+"\">&#9827;</font></td><td>"+c[1][3]+"</td></tr>"+lf);
									}

									out.write("<tr><td colspan=2>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[0]+"\">&#9824;</font></td><td colspan=2>"+c[2][0]+"</td><td colspan=3>&nbsp;</td></tr>"+lf);
									if (englisch) {
										out.write("<tr><td>&nbsp;</td><td><i>Vul:</i></td><td><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td colspan=2>"+c[2][1]+"</td><td colspan=3>&nbsp;</td></tr>"+lf);
									} else {
										out.write("<tr><td>&nbsp;</td><td><i>Gefahr:</i></td><td><font color=\""+frame.dein.symbolfarbehtml[1]+"\">&#9829;</font></td><td colspan=2>"+c[2][1]+"</td><td colspan=3>&nbsp;</td></tr>"+lf);
									}
									out.write("<tr><td>&nbsp;</td><td><i>"+gefahr[(bdnr+bdnr/4) % 4]+"</i></td><td><font color=\""+frame.dein.symbolfarbehtml[2]+"\">&#9830;</font></td><td colspan=2>"+c[2][2]+"</td><td colspan=3>&nbsp;</td></tr>"+lf);
									out.write("<tr><td colspan=2>&nbsp;</td><td><font color=\""+frame.dein.symbolfarbehtml[3]+"\">&#9827;</font></td><td colspan=2>"+c[2][3]+"</td><td colspan=3>&nbsp;</td></tr>"+lf);
								}
								out.write("</table></td></tr>"+lf);
								out.write("</table></td>"+lf);
								// The row closes only after the second board. With an odd count
								// the last row is left open before </table>.
								if (rechts%2==1) out.write("</tr>");
								rechts++;
							}
						}
					}	
				}
			}
			if (bdnrliste==null) out.write("<tr><td>Die Verteilungen werden momentan noch nicht veröffentlicht");
			out.write("</table>"+lf);
			out.write("<script>links='';score='';"+lf);
			if (mod==2) {
				out.write("var jg = new jsGraphics(\"di1\");"+lf);
				out.write("jg.setPrintable(true);"+lf);
				out.write("jg.setColor(\"#888888\");"+lf);
				// Drawing targets the element with id di1 at fixed coordinates.
				out.write("jg.drawLine(18, 16, 300, 225);"+lf);
				out.write("jg.paint();"+lf);
			}
			out.write("</script>"+lf);
		} catch (IOException ioe) {ioe.printStackTrace();br=false;}
		return br;
	}
}
