import java.io.BufferedWriter;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class Htmlout {
	KlasseNeu3 klasse;
    int durchgang;                   // Nummer des aktuellen Spieltags (0/1/2/...)
    Merlin mer;
    TeamDurchgangNeu6 teamdurchgang;   
    String lf;
    DecimalFormat f;
    TurnierFenster parent;
    TeamListeNeu2 tl;          // tl und tl2 enthalten die Teamlisten von Home- und Gastteam
    TeamListeNeu2 tl2;       
    String javascript;
    String textformat;
    KampfNeu9 k;
    String scorezeit="";
    int showtool=2; // 0x01 -> Tooltips; 0x02 -> Ballon-Tooltips
	boolean split2zeilen=false;
	SimpleDateFormat zeitformat=new SimpleDateFormat("d.MM.yy  HH:mm 'Uhr'",new Locale("de","DE"));
	DecimalFormat dezf=new DecimalFormat("#0.#");
	DecimalFormat dform;
	int toolversion=0;
	String charset;
	boolean liga=false;
    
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
						if(wertung1>=0)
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
						if(wertung1>=0)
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
}
