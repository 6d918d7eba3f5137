import java.awt.Font;
import java.awt.print.Printable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Vector;
import javax.swing.JInternalFrame;

class PaarErgebnisListe
	extends JInternalFrame
	implements Printable
{
KlasseNeu3 klasse;

int aktdurch;

TurnierFenster parent;

int aktklasse;

int ergmodus;

Vector tabzeile=new Vector();

String lf=System.getProperty("line.separator");

Turnier turnier;

Vector namen;

boolean team;

boolean liga;



int awd;
int einzel;


DecimalFormat pktformater;
DecimalFormat prozentformater;
DecimalFormat impformater;
Vector<Integer> owv;

int anzhalb=1;

// Builds the result rows for the entries in owv; the cells are also added to the last table line
public String getow () {
  // tabzeile must not be empty, or lastElement throws NoSuchElementException. Every row built here
  // is appended to that last element.
  Vector zeilege=(Vector)tabzeile.lastElement();

  int ein=Math.abs(einzel);

  int anzo=0;
  {
    String erg="<tr><td colspan=6><hr></td></tr>";
    if (ergmodus==1){
		// The span is 6 fixed columns plus one per round, or two per round in a league with more
		// than one segment. One more is added for the overall column written below, so 3 rounds
		// with 2 segments and that column give 6+6+1 = 13.
		int helpan2=aktdurch;
		if(liga && ((TeamDurchgangNeu5)klasse.teamdurchgang.elementAt(aktdurch)).anzsegmente>1){
		helpan2=aktdurch*2;
	  }
    if (aktklasse!=0 && turnier.minKlasse==0){helpan2++;}
      erg="<tr><td colspan="+(6+helpan2)+"><hr></td></tr>";
      erg+=lf;
    }

    for (int ii=0;ii<owv.size();ii++){
			int j=((Integer)owv.elementAt(ii)).intValue();
      // Each owv entry packs two indices: j/100 picks the sublist of namen and j%100 the entry in
      // it, so 203 gives sublist 2, entry 3. No sublist can hold more than 100 reachable entries.
      NameListeNeu pl=(NameListeNeu)((Vector)namen.elementAt(j/100)).elementAt(j%100);

      // Index 3*ein of this array is the score in tenths, and 3*ein+1 is the count it was earned
      // over.
      Object pkt[]=(Object[])pl.punkte.elementAt(awd);

System.out.println("EIN:"+ein);
      // A row is built only for mode 1 or when the count is above zero, so entries without results
      // are left out.
      if (ein==1 || ((Integer)pkt[3*ein+1]).intValue()>0){
				Vector zeilen=new Vector();
				zeilen.add("");

				erg+="<tr align=right><td>&nbsp;</td>";
				if(ergmodus==5){zeilen.add("");}
				if(klasse.top>1){
					if (((Integer)pkt[3*ein+1]).intValue()>0){
						// The cast to float comes before the division so the ratio is not
						// truncated: 1234 over 20 gives 61.7*10 = 617.
						zeilen.add(prozentformater.format((float)((Integer)pkt[3*ein]).intValue()/((Integer)pkt[3*ein+1]).intValue()*10));
					}else{
            zeilen.add("-");
					}
          // Scores are kept in tenths, so 1234 prints as 123.4.
          zeilen.add(pktformater.format(((Integer)pkt[3*ein]).intValue()/10f));
          zeilen.add(pktformater.format((float)((Integer)pkt[3*ein+1]).intValue()));
				}else if(team){
          // This is float division, so a count of zero yields Infinity or NaN rather than an
          // exception.
          zeilen.add(impformater.format((float)((Integer)pkt[3*ein]).intValue()/((Integer)pkt[3*ein+1]).intValue()/10f));
          erg+="<td>"+impformater.format((float)((Integer)pkt[3*ein]).intValue()/((Integer)pkt[3*ein+1]).intValue()/10f)+"</td>";
				}else{
          zeilen.add(pktformater.format(((Integer)pkt[3*ein]).intValue()/10f));
				}

  			String sth=pl.spielername[0];
        if(pl.anzspieler>1){
	        sth+=" - "+pl.spielername[1];
	      }
        zeilen.add(new Integer(pl.nummer));
        zeilen.add(sth);

        erg+="<td id=nr>"+pl.nummer+"</td><td class=\"namen\" align=left>"+sth+"</td>";

      	// remove bracketed parts from the remarks
      	String hst=pl.bemerkungen;
      	int hi1=0;
      	do{
      		hi1=hst.indexOf("[");
      		if(hi1>=0){
      			int hi2=hst.indexOf("]",hi1);
      			// An unmatched "[" drops everything after it, so "ab[x]cd[e" becomes "abcd". Each
      			// pass shortens the string, so the loop ends.
      			if(hi2<0){
      				hst=hst.substring(0,hi1);
      			}else{
      				hst=hst.substring(0,hi1)+hst.substring(hi2+1);
      			}
      		}
      	} while(hi1>=0);
        zeilen.add(hst);
        // The cp column exists only in this mode. A blank is added when cp is not positive so the
        // column count stays fixed.
        if(klasse.cpstat && einzel==-1 && !team){
          sth=" ";
          if(pl.cp>0){
            sth=pl.cp+"";
          }
          zeilen.add(sth);
        }

System.out.println("ergmod"+ergmodus);
          if (ergmodus==1){

            Object pkt2[]=(Object[])pl.punkte.elementAt(0);
            zeilen.add(pktformater.format(((Integer)pkt[3*ein]).intValue()/10f));
            zeilen.add(""+((Integer)pkt[3*ein+1]).intValue());
            erg+="<td>"+pktformater.format(((Integer)pkt[3*ein]).intValue()/10f)+"</td><td>"+((Integer)pkt[3*ein+1]).intValue()+"</td>";
            if (aktklasse!=0 && turnier.minKlasse==0){
          	  zeilen.add(pktformater.format(((Integer)pkt2[0]).intValue()/10f));
          	  erg+="<td>"+pktformater.format(((Integer)pkt2[0]).intValue()/10f)+"</td>";
            }
  					for (int i=0;i<aktdurch;i++){
							pkt2=(Object[])pl.punkte.elementAt(i+1);
							System.out.println("Anz pkt "+pkt2[0]+" von "+pkt2[1]);
  						anzhalb=1;
							// In a league, the number of halves comes from the first movement of
							// round i+1 and sets how many cells the round takes.
							if(liga){anzhalb=((TeamMovegrunddaten)((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(i+1)).movements.elementAt(0)).plusrunden;
								System.out.println("Anz halb:"+anzhalb);
							}

  						if(((Integer)pkt2[1]).intValue()>0){
  							if(liga){
    							System.out.println("Anz halb:"+anzhalb);
    							for(int lll=0;lll<anzhalb;lll++){
    								// Per-half results sit in pairs from index 11, with the score
    								// at 11+2*lll and the count at 12+2*lll. An array too short
    								// for them shows the round total in a cell spanning two
    								// columns instead.
    								if(pkt2.length>11+lll*2){
    									if(((Integer)pkt2[12+lll*2]).intValue()>0){
    										float helpf1=0f;
    										// The stored value may be an Integer or a Double, so
    										// its class decides how it is read.
    										if("java.lang.Integer".equals(pkt2[11+lll*2].getClass().getName())){
    											helpf1=((Integer)pkt2[11+lll*2]).intValue();
    										}else{
    											helpf1=(float)((Double)pkt2[11+lll*2]).doubleValue();
    										}
    										erg+="<td>"+pktformater.format(helpf1/10f)+"</td>";
    										zeilen.add(pktformater.format(helpf1/10f));
    									}else{
    										erg+="<td>-</td>";
    										zeilen.add("-");
    									}
    								}else{
                      erg+="<td colspan=2>"+pktformater.format(((Integer)pkt2[0]).intValue()/10f)+"</td>";
			  						  zeilen.add(pktformater.format(((Integer)pkt2[0]).intValue()/10f));
                    }
    							}
  							}else{
    							zeilen.add(pktformater.format(((Integer)pkt2[0]).intValue()/10f));
      				    erg+="<td>"+pktformater.format(((Integer)pkt2[0]).intValue()/10f)+"</td>";
      				    System.out.println("Addiere "+pkt2[0]);
  							}
  						}else{
    						// A round without a count still gets one "- " cell per half, which
    						// keeps every row the same width.
    						for(int iii=0;iii<anzhalb;iii++){
    						System.out.println("Addiere NP (-)");
    							zeilen.add("- ");
      				    erg+="<td>-</td>";
						  }
  						}
            }
            // The HTML row is closed here only for mode 1; in mode 2, team rows are closed below.
            erg+="</tr>"+lf;
        }
    		if(team){
    			if(ergmodus==2){
            float helpf1=0f;
            if("java.lang.Integer".equals(pkt[3*ein].getClass().getName())){
              helpf1=((Integer)pkt[3*ein]).intValue();
            }else{
              helpf1=(float)((Double)pkt[3*ein]).doubleValue();
            }
      	    zeilen.add(pktformater.format(helpf1/10f));
            zeilen.add(""+((Integer)pkt[3*ein+1]).intValue());
            erg+="<td>"+pktformater.format(helpf1/10f)+"</td><td>"+((Integer)pkt[3*ein+1]).intValue()+"</td></tr>"+lf;
    			}
    		}

      	anzo++;
        zeilege.add(zeilen);
System.out.println("Anz Spalten (OW) "+zeilen.size());
  		}
 		}

    return erg;
  }
	}


	/**
	 * Every style here uses font slot 10 of the settings, and bold and italic are tested as bits
	 * of its style value.
	 */
	public String getdocheader(){
    String str="<html><head><title>Ergebnisliste</title>"+lf;
		str+="<style>td{white-space:nowrap;padding-left:7px; font-family:"+parent.mer.fname[10]+";font-size:"+parent.mer.fgros[10]+"pt";
		if((parent.mer.fstil[10]&Font.BOLD)==Font.BOLD){str+=";font-weight:bold";}
		if((parent.mer.fstil[10]&Font.ITALIC)==Font.ITALIC){str+=";font-style:italic";}
		str+="}";
    str+="th{white-space:nowrap;padding-left:7px; font-family:"+parent.mer.fname[10]+";font-size:"+parent.mer.fgros[10]+"pt";
    str+=";font-weight:bold";
		str+="}";
    str+="u.auf{white-space:nowrap;padding-left:7px; font-family:"+parent.mer.fname[10]+";font-size:"+parent.mer.fgros[10]+"pt";
    if((parent.mer.fstil[10]&Font.BOLD)==Font.BOLD){str+=";font-weight:bold";}
    if((parent.mer.fstil[10]&Font.ITALIC)==Font.ITALIC){str+=";font-style:italic";}
    str+=";color:green}";
    str+="u.ab{white-space:nowrap;padding-left:7px; font-family:"+parent.mer.fname[10]+";font-size:"+parent.mer.fgros[10]+"pt";
    if((parent.mer.fstil[10]&Font.BOLD)==Font.BOLD){str+=";font-weight:bold";}
    if((parent.mer.fstil[10]&Font.ITALIC)==Font.ITALIC){str+=";font-style:italic";}
    str+=";color:red}";
		str+="</style>"+lf;
    str+="</head><body>"+lf;
    str+="<center><table width=95%>"+lf;
    return str;
	}

	public String getdocend(){
		String str="</table></center>"+lf;
    str+="</body></html>";
	  return str;
	}

	public void writeheader(DataOutputStream out,int flags,int durchgang){
      SimpleDateFormat formatter=new SimpleDateFormat("yyyy-M-d");

  		try{
		// Bit 1 of flags selects the full header with metadata and configured colours; otherwise a
		// fixed short header is written. Bit 0x100 switches the title from tournament name and
		// date to class and round.
		if ((flags&1)==1){
      String tstr="";
      if((flags&0x100)==0){
    		tstr=parent.turnier.name+" vom "+parent.datumstring;
        if(liga){
		  		// League titles leave out the date.
		  		tstr=parent.turnier.name;
        }
      }else{
        // The class name is prefixed only when the tournament has more than one class.
        if(parent.turnier.maxKlasse>1){
          tstr=klasse.bezeichnung+" - ";
        }
        // A negative durchgang means rounds 1 to its absolute value, so -3 gives "Durchgang 1 bis
        // 3". Zero means the final result, and a positive value means that single round.
        if(durchgang<0){
          if(team){
            if(durchgang==-1){
   			    tstr+="Butlerwertung Durchgang 1";
            }else{
   			    tstr+="Butlerwertung Durchgang 1 bis "+(durchgang*-1);
            }
          }else{
            if(durchgang==-1){
  		  	  tstr+="Ergebnis Durchgang 1";
            }else{
  		  	  tstr+="Ergebnis Durchgang 1 bis "+(durchgang*-1);
  		  	}
          }
        }else{
          if(team){
            if(durchgang==0){
     			    tstr+="Butlerwertung - Endergebnis";
            }else{
     			    tstr+="Butlerwertung Durchgang "+durchgang;
            }
          }else{
            if(durchgang==0){
    		  	  tstr+="Endergebnis";
            }else{
    		  	  tstr+="Ergebnis Durchgang "+durchgang;
    		  	}
          }
        }
      }
  			out.writeBytes("<html>"+lf+"<head>"+lf+"<title>"+tstr+"</title>"+lf);
    		out.writeBytes("<meta name=\"descriptipon\" content=\"Ergebnis "+parent.turnier.name+"\">"+lf);
    		out.writeBytes("<meta name=\"author\" content=\""+parent.mer.lizenz+"\">"+lf);
    		out.writeBytes("<meta name=\"date\" content=\""+formatter.format(parent.turnier.datum)+"\">"+lf);
        out.writeBytes("<meta name=\"robots\" content=\"noindex\">"+lf);
        // writeBytes keeps only the low byte of each char, which matches this declared charset;
        // characters outside it come out garbled.
        out.writeBytes("<meta http-equiv=\"content-type\" content=\"text/html; charset=iso-8859-1\">"+lf);
        out.writeBytes("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
    		out.writeBytes("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
        out.writeBytes("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
  		  out.writeBytes("<meta name=\"generator\" content=\"Merlin V"+parent.mer.versiona+"."+parent.mer.versionb+"\">"+lf);
        if(!parent.mer.javascript.equals("")){
    		  out.writeBytes("<script language=\"JavaScript\" src=\""+parent.mer.javascript+"\" type=\"text/javascript\"></script>"+lf);
        }
 		  	out.writeBytes("<style>"+lf+"th{padding-left:10px;padding-right:10px}"+lf+"td.anhang{padding-left:0px;padding-right:0px;padding-top:0px;}"+lf+"*.titel{padding-top:10px}"+lf+"td{padding-left:10px;padding-right:17px;padding-top:4px;white-space:nowrap;}"+lf+"u.auf{white-space:nowrap;color:green}"+lf+"u.ab{white-space:nowrap;color:red}"+lf+"tr.e{line-height:1pt; font-size:1pt;}"+lf+"#ue{border-top:0px; border-left:0px; border-right:0px; border-bottom:1px solid black;}"+lf+"#nr{padding-left:0px;padding-right:0px;padding-top:4px;}"+lf);
        out.writeBytes("#f1{color:#"+parent.mer.dein.schrifttabelle+";background-color:#"+parent.mer.hintergrundtabelle+";}"+lf);
        if(parent.mer.dein.flaglinks){
        out.writeBytes("#f2{background-color:#"+parent.mer.hintergrundtabelle+";}"+lf);
        }else{
        out.writeBytes("#f2{color:#"+parent.mer.dein.schriftlinkstabelle+";background-color:#"+parent.mer.hintergrundtabelle+";}"+lf);
        }
        out.writeBytes("#f3{color:#"+parent.mer.dein.schriftkopftabelle+";background-color:#"+parent.mer.dein.kopftabelle+";}"+lf);
        // The #ueb heading shows in print but is shrunk to 0pt on screen.
        out.writeBytes("@media print{td {font-size:11pt;}#ueb {font-size:13pt; color:black; line-height:15pt;}td {font-size:11pt; line-height:12pt;}}"+lf);
        out.writeBytes("@media screen, handheld{#ueb {font-size:0pt; color:#e5ffe5;line-height:0pt;}td {font-size:11pt; line-height:12pt;}}"+lf);
        out.writeBytes("</style>"+lf);
        if(!parent.mer.textformate.equals("")){
          out.writeBytes("<link rel=\"stylesheet\" type=\"text/css\" href=\""+parent.mer.textformate+"\">"+lf);
        }

      	out.writeBytes("</head><body");
        if(!parent.mer.hintergrundfarbe.equals("")){
          out.writeBytes(" bgcolor=\"#"+parent.mer.hintergrundfarbe+"\"");
        }
        if(!parent.mer.hintergrundbild.equals("")){
          out.writeBytes(" background=\""+parent.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
        }
      	out.writeBytes(">"+lf);
  		}else{
  		  out.writeBytes("<html><head><title>"+parent.turnier.name+" vom "+parent.datumstring+"</title>"+lf);
  		  out.writeBytes("<style>th{padding-left:10px}td.anhang{padding-left:0px;padding-right:0px}td.termine{padding-left:10px;padding-right:7px;padding-top:0px}*.titel{padding-top:10px}td{padding-left:10px;padding-right:7px;padding-top:4px}td.namen{padding-left:10px;padding-right:7px;white-space:nowrap}u.auf{white-space:nowrap;color:green}u.ab{white-space:nowrap;color:red}tr.e{line-height:1pt; font-size:1pt;}"+lf);
        out.writeBytes("@media print{td {font-size:11pt;}#ueb {font-size: 13pt; color:black; line-height: 15pt;}td {font-size: 11pt; line-height: 12pt; padding-left:3; padding-right:0;padding-top:1;padding-bottom:1;}}"+lf);
        out.writeBytes("@media screen, handheld{#ueb {font-size: 0pt; color:#e5ffe5;line-height: 0pt;}td {font-size: 11pt; line-height: 12pt; padding-left:3; padding-right:0;padding-top:2;padding-bottom:2;}}"+lf);
  		  out.writeBytes("</style>"+lf);
  		  out.writeBytes("</head><body bgcolor=\"#ffffff\">"+lf);
  		}
  		}catch (IOException ee){}
  	}

}
