import java.io.DataOutputStream;
import java.text.DecimalFormat;
import java.util.Vector;

/**
 * Writes the live ticker board sheet for one round as script variable declarations. lf, aktdurch,
 * klasse, turnier, pd, teamnamen, paarnamen, f, anzteams and ldfseg must be set before the call.
 */
class LivetickerNeu {

	String lf;
	int aktdurch;
	Vector teamnamen;
	Vector paarnamen;
	DecimalFormat f;
	KlasseNeu klasse;
	Turnier turnier;
	TeamDurchgangNeu6 td;
	PaarDurchgangNeu5 pd;
	int anzteams;
	int ldfseg;
	boolean shownamen;

	public void writeboardzettel(DataOutputStream out) {
		String richtung[]={"Nord","Ost","S\u00fcd","West"};
		String gefahr[]={"Keiner","Nord/S\u00fcd","Ost/West","Alle"};
		shownamen=false;
		// When aktdurch is out of range, td keeps whatever the field already holds, and names stay
		// hidden.
		if (aktdurch<klasse.teamdurchgang.size()) {
			td=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktdurch);
			shownamen=td.shownamenlive;
		}
		try {
			out.writeBytes("var tname='"+jsText(turnier.name)+"';"+lf);
			out.writeBytes("var durchgang="+aktdurch+";"+lf);
			out.writeBytes("var anzboards="+pd.boards.size()+";"+lf);
			// Integer division, e.g. 24/3 gives 8. If anzsegmente is 0, ArithmeticException goes
			// to the catch below and the script stays half written.
			out.writeBytes("var anzboardsegment="+td.anzbdjekampf/td.anzsegmente+";"+lf);
			out.writeBytes("var nebd=new Array("+pd.boards.size()+");"+lf);
			out.writeBytes("var prbd=new Array("+pd.boards.size()+");"+lf);
			for (int i=0;i<pd.boards.size();++i) {
				out.writeBytes("nebd["+i+"]=new Array(2);"+lf);
				out.writeBytes("prbd["+i+"]=new Array(2);"+lf);
				int nord=0;
				int bd=0;
				// Walks from the last board down to i+1, and the last hit wins. So nebd[i] holds
				// the 1-based number of the nearest later board whose header erg1 is above 0, or 0
				// if none. Example: i=2, boards 5 and 7 qualify, so 5 is kept.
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
				// Walks forward from 0 to i-1, and the last hit wins. So prbd[i] holds the nearest
				// earlier qualifying board, or 0.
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
			out.writeBytes("var team=new Array("+anzteams+");"+lf);
			out.writeBytes("var spnamebd=new Array("+(paarnamen.size()-1)+");"+lf);
			for (int i=0;i<pd.boards.size();++i) {
				Vector board=(Vector)pd.boards.elementAt(i);
				Vector headline=(Vector)board.elementAt(0);
				Boardzettelanschrift jzba=(Boardzettelanschrift)headline.elementAt(0);
				// Element 0 of a board is the header, so the result rows are size-1.
				int jzan=board.size()-1;
				// The header entry of each board carries the board number in nord, the dealer
				// index in ost and the vulnerability index in sued. Both indices must lie in 0..3.
				out.writeBytes("bdnrbz["+i+"]="+(jzba.nord+"")+";"+lf);
				out.writeBytes("teiler["+i+"]='"+richtung[jzba.ost]+"';"+lf);
				out.writeBytes("gefahr["+i+"]='"+gefahr[jzba.sued]+"';"+lf);
				out.writeBytes("anzan["+i+"]="+jzan+";"+lf);
			}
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
			// Counts over every row before anything is written, so ge and tss are sized before the
			// per-row indices geidx and tssidx are used. Rows skipped later only leave slots
			// unused.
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
			// ge and tss are declared only when counted. The page must not touch them otherwise.
			if (gecnt>0) out.writeBytes("var ge=new Array("+gecnt+");"+lf);
			if (tsscnt>0) out.writeBytes("var tss=new Array("+tsscnt+");"+lf);
			for (int i=0;i<tsscnt;++i) {
				out.writeBytes("tss["+(i)+"]=new Array(7);"+lf);
			}
			// The index j restarts for every entry of teamnamen, and element 0 of each entry is
			// skipped.
			for (int i=0;i<teamnamen.size();++i) {
				Vector team=(Vector)teamnamen.elementAt(i);
				for (int j=0;j<team.size()-1;++j) {
					TeamListeNeu2 tl=(TeamListeNeu2)team.elementAt(j+1);
					out.writeBytes("team["+j+"]='"+jsText(tl.teamname)+"';"+lf);
				}
			}
			// Element 0 of paarnamen and of each entry is skipped, so spnamebd is 0-based, hence
			// i-1.
			for (int i=1;i<paarnamen.size();++i) {
				Vector team=(Vector)paarnamen.elementAt(i);
				out.writeBytes("spnamebd["+(i-1)+"]=new Array("+(team.size()-1)+");"+lf);
				for (int j=1;j<team.size();++j) {
					NameListeNeu2 nl=(NameListeNeu2)team.elementAt(j);
					out.writeBytes("spnamebd["+(i-1)+"]["+(j-1)+"]='"+jsText(nl.spielername[0])+" - "+jsText(nl.spielername[1])+"';"+lf);
				}
			}
			int[] hatkontrakt=new int[pd.boards.size()];
			int[] hataus=new int[pd.boards.size()];
			int geidx=0;
			int tssidx=0;
			boolean berlin=false;
			for (int i=0;i<pd.boards.size();++i) {
				Vector ranks=(Vector)pd.boards.elementAt(i);
				Vector jzba=(Vector)ranks.elementAt(0);
				Boardzettelanschrift jzbat=(Boardzettelanschrift)jzba.elementAt(0);
				// Matches the runtime name of exactly Object[]. An instanceof test would also
				// accept String[] and other arrays. o[0] and o[1] must be Integer. Equal values
				// give '3', different ones give '3/5'.
				if ((boolean)(((Vector)ranks.elementAt(0)).size()>1 && ((Vector)ranks.elementAt(0)).elementAt(1).getClass().getName().equals("[Ljava.lang.Object;"))) {
					Object o[]=(Object[])((Vector)ranks.elementAt(0)).elementAt(1);
					out.writeBytes("datumscore["+i+"]='"+((Integer)o[0]).intValue());
					if (((Integer)o[0]).intValue()!=((Integer)o[1]).intValue()) out.writeBytes("/"+((Integer)o[1]).intValue());
					out.writeBytes("';"+lf);
				} else {
					out.writeBytes("datumscore["+i+"]='-';");
				}
				// Maps the board index to its segment. Example: 24 boards per match, 3 segments,
				// i=9 gives 9*3/24=1, the second segment.
				int aktseg=i*td.anzsegmente/td.anzbdjekampf;
				// Boards past anzbdjekampf would give a segment number too high. Example: i=30
				// gives 3, which is clamped to 2.
				if (aktseg>=td.anzsegmente) aktseg=td.anzsegmente-1;
				Vector nsnord=new Vector();
				int bdcnt=0;
				System.out.println("BD: "+i+" AKTSEG "+aktseg+" LDFSEG "+ldfseg+" SHOW "+shownamen);
				for (int j=0;j<ranks.size()-1;++j) {
					Boardzettelanschrift4 ba=(Boardzettelanschrift4)ranks.elementAt(j+1);
					// nsnord holds every pair already written for this board. A row whose North or
					// East pair already appeared, including rows written by the inner loop below,
					// is skipped. So bdcnt can end below anzan[i].
					if (nsnord.contains(new Integer(ba.nord))==true || nsnord.contains(new Integer(ba.ost))==true) continue;
					// Both low bits of eingabeflag must be set. IMPs are stored in tenths: 35 is
					// formatted by f as 3.5.
					if ((ba.eingabeflag&3)==3) out.writeBytes("impsns["+i+"]["+bdcnt+"]='"+f.format((float)ba.impsnord/10)+"';"+lf);
					else out.writeBytes("impsns["+i+"]["+bdcnt+"]='';"+lf);
					// Paarnummern im laufenden bzw. spaeteren Segment nur als Teamnummer zeigen
					if (aktseg>=ldfseg-1 && (aktseg!=ldfseg-1 || shownamen==false)) out.writeBytes("pnrns["+i+"]["+bdcnt+"]="+(ba.nord/100)*100+";"+lf);
					else out.writeBytes("pnrns["+i+"]["+bdcnt+"]="+ba.nord+";"+lf);
					// Finds the match between the two teams (pair number / 100) in either
					// home/guest order. Setting k to size stops at the first hit. With no hit, knr
					// stays unset.
					for (int k=0;k<td.kaempfe.size();++k) {
						KampfNeu5 km=(KampfNeu5)td.kaempfe.elementAt(k);
						if ((km.home==ba.nord/100 && km.gast==ba.ost/100) || (km.home==ba.ost/100 && km.gast==ba.nord/100)) {
							out.writeBytes("knr["+i+"]["+bdcnt+"]="+k+";"+lf);
							k=td.kaempfe.size();
						}
					}
					String al="&nbsp;";
					String kon="&nbsp;";
					if (ba.kontrakt.length()>0 && ba.gewichtet==false) {
						kon=ba.kontrakt;
						kon=kon.replaceAll("\u2663","Tr");
						kon=kon.replaceAll("\u2660","Pi");
						kon=kon.replaceAll("\u2665","Ka");
						kon=kon.replaceAll("\u2666","Co");
						hatkontrakt[i]=1;
					} else if (ba.gewichtet==true) {
						al="GE";
					}
					// Text up to the first colon, colon included, moves to al. "N:3NT" gives al
					// "N:" and kon "3NT". A colon at position 0 is not split off.
					int p=kon.indexOf(":");
					if (p>0) {
						al=kon.substring(0,p+1);
						kon=kon.substring(p+1);
					}
					// TSS replaces only the contract text. al is kept.
					if (ba.consecutive>0) {
						kon="TSS";
					}
					out.writeBytes("al["+i+"]["+bdcnt+"]='"+jsText(al)+"';"+lf);
					out.writeBytes("kon["+i+"]["+bdcnt+"]='"+jsText(kon)+"';"+lf);
					kon="&nbsp;";
					// The lead is shown only for unweighted, unsplit rows without percentage
					// flags.
					if (ba.ausspiel.length()>0 && ba.gewichtet==false && ba.splitflag==0 && ba.prozentflagnord==0 && ba.prozentflagost==0) {
						kon=ba.ausspiel;
						kon=kon.replaceAll("\u2663","Tr");
						kon=kon.replaceAll("\u2660","Pi");
						kon=kon.replaceAll("\u2665","Ka");
						kon=kon.replaceAll("\u2666","Co");
						hataus[i]=1;
					}
					out.writeBytes("aus["+i+"]["+bdcnt+"]='"+jsText(kon)+"';"+lf);
					// This branch writes no erg2 entry for the row.
					if (ba.prozentflagnord==7) out.writeBytes("erg1["+i+"]["+bdcnt+"]='nicht gespielt'"+lf);
					else if (ba.gewichtet==true) {
						out.writeBytes("erg1["+i+"]["+bdcnt+"]="+geidx+lf);		//zeigt auf den Index des Gewichteten Resultats
						berlin=false;
						for (int k=0;k<ba.erg0.size();++k) {
							Object[] o=(Object[])ba.erg0.elementAt(k);
							if (o.length>5 && ((String)o[5]).length()>0) berlin=true;
						}
						out.writeBytes("ge["+geidx+"]=new Array(6);"+lf);
						// Creates ge[g][0..4]. ge[g][5] holds the count set just below.
						out.writeBytes("for (i=0;i<5;++i)"+lf);
						out.writeBytes("ge["+geidx+"][i]=new Array("+ba.erg0.size()+");"+lf);
						// Adding 10 flags to the page that column 1 holds contract texts. Example:
						// anzgewichtet 2 with texts gives 12.
						if (berlin) out.writeBytes("ge["+geidx+"][5]="+(ba.anzgewichtet+10)+";"+lf);
						else out.writeBytes("ge["+geidx+"][5]="+ba.anzgewichtet+";"+lf);
						String pr="";
						for (int k=0;k<ba.erg0.size();++k) {
							Object[] o=(Object[])ba.erg0.elementAt(k);
							// The signed score decides the column. Positive goes to column 2. Zero
							// or negative goes to column 3, negated, e.g. -420 gives 420.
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
							// Column 4, the weight, is filled only when more than one weighted
							// result exists.
							if (ba.anzgewichtet>1) {
								out.writeBytes("ge["+geidx+"][4]["+k+"]="+(o[2])+";"+lf);
							}
						}
						++geidx;
						// A weighted row may also carry table-score data. erg2 then holds its tss
						// index.
						if (ba.consecutive>0) {
							String zwstr1=jsText(ba.kontrakttisch);
							zwstr1=zwstr1.replaceAll("\u2663","Tr");
							zwstr1=zwstr1.replaceAll("\u2660","Pi");
							zwstr1=zwstr1.replaceAll("\u2665","Ka");
							zwstr1=zwstr1.replaceAll("\u2666","Co");
							out.writeBytes("tss["+(tssidx)+"][0]='"+zwstr1+"';"+lf);
							out.writeBytes("tss["+(tssidx)+"][1]="+ba.tischscore+";"+lf);
							// The first entry of normal holds the contract text and score at [0]
							// and [1].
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
						} else {
							out.writeBytes("erg2["+i+"]["+bdcnt+"]='';"+lf);
						}
					} else if (ba.consecutive>0) {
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
						// Non-negative results go to erg1. Negative ones go to erg2 negated, e.g.
						// -620 gives 620.
						if (ba.erg1>=0) {
							out.writeBytes("erg1["+i+"]["+bdcnt+"]="+ba.erg1+";"+lf);
							out.writeBytes("erg2["+i+"]["+bdcnt+"]='';"+lf);
						} else {
							out.writeBytes("erg1["+i+"]["+bdcnt+"]='';"+lf);
							out.writeBytes("erg2["+i+"]["+bdcnt+"]="+ba.erg1*-1+";"+lf);
						}
					} else {
						out.writeBytes("erg1["+i+"]["+bdcnt+"]='';"+lf);
						out.writeBytes("erg2["+i+"]["+bdcnt+"]='';"+lf);
					}
					if (aktseg>=ldfseg-1 && (aktseg!=ldfseg-1 || shownamen==false)) out.writeBytes("pnrow["+i+"]["+bdcnt+"]="+(ba.ost/100)*100+";"+lf);
					else out.writeBytes("pnrow["+i+"]["+bdcnt+"]="+ba.ost+";"+lf);
					if ((ba.eingabeflag&3)==3) out.writeBytes("impsow["+i+"]["+bdcnt+"]='"+f.format((float)ba.impsost/10)+"';"+lf);
					else out.writeBytes("impsow["+i+"]["+bdcnt+"]='';"+lf);
					nsnord.add(new Integer(ba.nord));
					nsnord.add(new Integer(ba.ost));
					++bdcnt;
					// Ergebnis vom anderen Tisch desselben Kampfs direkt anschliessen
					for (int k=j+1;k<ranks.size()-1;++k) {
						Boardzettelanschrift4 ba2=(Boardzettelanschrift4)ranks.elementAt(k+1);
						if ((ba.nord/100==ba2.ost/100 && ba.ost/100==ba2.nord/100) || (ba.nord/100==ba2.nord/100 && ba.ost/100==ba2.ost/100)) {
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
							if (ba2.prozentflagnord==7) out.writeBytes("erg1["+i+"]["+bdcnt+"]='nicht gespielt'"+lf);
							else if (ba2.gewichtet==true) {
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
							nsnord.add(new Integer(ba2.nord));
							nsnord.add(new Integer(ba2.ost));
							++bdcnt;
						}
					}
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	private static String jsText(String s) {
		// A null becomes the text null, so inside the quotes the page sees the string 'null'.
		if (s==null) return "null";
		StringBuilder sb=new StringBuilder(s.length());
		for (int i=0;i<s.length();++i) {
			char c=s.charAt(i);
			if (c>0xff && ((c&0xff)<0x20 || "\\'\"<>".indexOf(c&0xff)>=0)) {
				sb.append(String.format("\\u%04x",(int)c));
				continue;
			}
			switch (c) {
				case '\\': sb.append("\\\\"); break;
				// Values are written inside single-quoted script strings, so a raw quote would end
				// the literal. Quotes and angle brackets become HTML entities, which the page
				// shows as the char.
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
}
