import java.awt.print.Printable;
import java.io.BufferedWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Vector;
import javax.swing.JInternalFrame;

class PaarErgebnisListe extends JInternalFrame implements Printable{
  KlasseNeu3 klasse;
  int aktdurch;
  TurnierFenster parent;
  int aktklasse;
  int ergmodus;  //0=nur aktueller dg, 1=alle
  String titel="";
  String lf=System.getProperty("line.separator");
  Turnier turnier;
  boolean individual;
  Vector namen;
  int anzgruppe,nextindex,awd,einzel;
  int[] gruppenindex;
  DecimalFormat pktformater,pkt2formater,prozentformater;
  Vector<Integer> owv;
  int tabmodus;
  boolean carryover=false;
  String privatlink="";
  boolean prveinzel=false;
  
  /**
   * Writes the result list as HTML table rows: one ranking table per group in gruppenindex order,
   * then an optional table for entries without a rating.
   */
  public void writetabelle3(BufferedWriter out){
  	
  	// Bit 2 (CP column) and bit 4 (per-round columns) are honoured only in ergmodus 2, which this
  	// method treats as a third mode beside the two in the field comment.
  	if (ergmodus!=2){
  		tabmodus&=~2;
  		tabmodus&=~4;
  		
  	}
  	// Classes without cpstat never show the CP column, whatever tabmodus requests.
  	if(!klasse.cpstat)tabmodus&=~2;
  	// With a single round, the per-round columns would only repeat the total, so they are dropped.
  	if(klasse.durchgaenge==1 && (parent.turnier.minKlasse==1 || aktklasse==0)){
  		tabmodus&=~4;
  	}
  	carryover=false;
  	// The carry-over column appears only for a class above 0 when minKlasse is 0 and cumulative or
  	// per-round columns are shown; it reads punkte element 0.
  	if(parent.turnier.minKlasse==0 && aktklasse>0 && (ergmodus==1 || (tabmodus&4)==4)){
  		carryover=true;
  	}
  	// The sign of einzel is ignored; ein picks a triple in the score array, with pkt[3*ein] as the
  	// points and pkt[3*ein+1] as the top.
  	int ein=Math.abs(einzel);
  	String str="",gr="" ,sth0,sth1,sth2;
  	NameListeNeu pl,pl0;
  	Object[] pkt,pkt0;
  	int next,xx;
  		
  	try{	
    	gr="<h3>";
    	gr=" Paare ";
    	if(individual)gr=" Spieler ";
    	out.write("<tr><th id=ueb>"+titel+"</th></tr>");
    	out.write("<tr><td><table width=100% border="+parent.mer.dein.tabellerahmen+" rules=rows  bordercolor=#"+parent.mer.dein.rahmentabelle+" id=f3>"+lf);	
    	for(int i=0;i<anzgruppe;i++){
    		int gruppe=gruppenindex[i];
    		// The first entry of each group carries, at nextindex, the reference to the group's
    		// first-ranked entry; its top value feeds the "100%=" header.
    		pl=(NameListeNeu)(((Vector)namen.elementAt(gruppe)).elementAt(0));
    		pkt=(Object[])pl.punkte.elementAt(awd);
    		// Entries are referenced as group*100 + position, so 305 means group 3, entry 5; this
    		// only works while a group holds fewer than 100 entries.
    		next=((Integer)pkt[nextindex]).intValue();
    		pl0=(NameListeNeu)(((Vector)namen.elementAt(next/100)).elementAt(next%100));
    		pkt0=(Object[])pl0.punkte.elementAt(awd);
    		str="";
    		// pkt[10] is a count shown with the "Paare" or "Spieler" label from gr, in modes other
    		// than 0 and 1.
    		xx=((Integer)pkt[10]).intValue();
    		out.write("<TR><TD><table width=100% id=f3>"+lf);
    		// Several classes get a caption row with the class name; a single class gets only the
    		// round caption.
    		if(turnier.maxKlasse>1){	
    			if(anzgruppe>1){	
    				// The header for group 0 closes the two outer tables opened above and reopens
    				// them with a fixed black border, so later groups nest inside that new table.
    				if (gruppe==0){
    					out.write("<TR><TH align=left>&nbsp;"+klasse.bezeichnung+"</th>");
    					if (ergmodus==0 || (ergmodus==1 && aktdurch==1) )out.write("<td align=center>Durchgang: "+aktdurch+"</td>");
    					if (ergmodus==1 && aktdurch>1)out.write("<td align=center>Durchgang 1 bis "+aktdurch+"</td>");

    					if  (klasse.top>1)out.write("<td align=right>100%="+((Integer)pkt0[3*ein+1]).intValue()+"&nbsp;</td></tr>"+lf);
    					else if  (klasse.top==1)out.write("<td align=right>(Gesamtpunktverfahren)</td></tr>"+lf) ;
    					else if  (klasse.top==-1)out.write("<td align=right>(normiertes Gesamtpunktverfahren)</td></tr>"+lf) ;
    					else if  (klasse.top==0)out.write("<td align=right>(Butlerwertung)</td></tr>"+lf);
    					else if (klasse.scoreart==2) out.write("<td align=right>(IMPs -> SP)</td></tr>"+lf) ;
    					else out.write("<td align=right>(IMPs across the field)</td></tr>"+lf);
    					out.write("</table></TD></TR>"+lf);
    					out.write("</table></TD></TR>"+lf);
    					out.write("<tr><td><table width=100% border=2 rules=rows bordercolor=black id=f3>"+lf);

    					out.write("<TR><TD><table width=100% id=f3>"+lf);
    				}
    				// A line caption is written only when linie has an entry for this group and
    				// that entry is not empty.
    				if (gruppe < klasse.linie.size() && ((String)klasse.linie.elementAt(gruppe)).length()>0){
    					out.write("<tr><th align=left>&nbsp;"+(String)klasse.linie.elementAt(gruppe)+"</th>");
    					if (!(ergmodus==0 || ergmodus==1) )out.write("</th><td align=right>"+xx+gr+"&nbsp;</td>");
    					out.write("</tr>"+lf);
    				}
    			}
    			else{
    				out.write("<tr><TH align=left>&nbsp;"+klasse.bezeichnung+"</th>");
    				if (ergmodus==0 || (ergmodus==1 && aktdurch==1) )out.write("<td align=center>Durchgang: "+aktdurch+"</td>");
    				else{
						if (ergmodus==1)out.write("<td align=center>Durchgang 1 bis "+aktdurch+"</td>");
    					else out.write("<td align=center>"+xx+gr+"</td>");
					}
    				if (klasse.top>1)out.write("<td align=right>100%="+((Integer)pkt0[3*ein+1]).intValue()+"&nbsp;</td></tr>"+lf);
    				else if (klasse.top==0)out.write("<td align=right>(Butlerwertung)</td></tr>"+lf);
    				else if (klasse.top==1)out.write("<td align=right>(Gesamtpunktverfahren)</td></tr>"+lf);
    				else if (klasse.top==-1)out.write("<td align=right>(Normiertes Gesamtpunktverfahren)</td></tr>"+lf);
    					else if (klasse.scoreart==2) out.write("<td align=right>(IMPs -> SP)</td></tr>"+lf) ;
    					else out.write("<td align=right>(IMPs around the field)</td></tr>"+lf);
    			}	
    		}		
    		else {	
    			if (anzgruppe>1 ){
    				if (ergmodus==0 && gruppe==0)out.write("<tr><th align=left colspan=3>Durchgang: "+aktdurch+"</th></tr>"+lf);
    				if (ergmodus==1 && gruppe==0){
    					if(aktdurch==1)out.write("<tr><th align=left colspan=3>Durchgang 1</th></tr>"+lf);
    					else out.write("<tr><th align=left colspan=3>Durchgang 1 bis "+aktdurch+"</th></tr>"+lf);
    				}
					if (gruppe < klasse.linie.size() && ((String)klasse.linie.elementAt(gruppe)).length()>0){
       					if(klasse.top>1){
       						if(ergmodus==0) out.write("<tr><th align=left>&nbsp;"+(String)klasse.linie.elementAt(gruppe)+"</th><td align=center>&nbsp;</td><td align=right>100%="+((Integer)pkt0[3*ein+1]).intValue()+"&nbsp;</td></tr>"+lf);
       						else out.write("<tr><th align=left>&nbsp;"+(String)klasse.linie.elementAt(gruppe)+"</th><td align=center>"+xx+gr+"</td><td align=right>100%="+((Integer)pkt0[3*ein+1]).intValue()+"&nbsp;</td></tr>"+lf);
       					}
       					else if (klasse.top==0){
       						if(ergmodus==0)out.write("<tr><th align=left>&nbsp;"+(String)klasse.linie.elementAt(gruppe)+"</th><td align=center>&nbsp;</td><td align=right>(Butlerwertung)</td></tr>"+lf);
       						else out.write("<tr><th align=left>&nbsp;"+(String)klasse.linie.elementAt(gruppe)+"</th><td align=center>"+xx+gr+"</td><td align=right>(Butlerwertung)</td></tr>"+lf);
       					}
       					else if (klasse.top==1){
       						if(ergmodus==0) out.write("<tr><th align=left>&nbsp;"+(String)klasse.linie.elementAt(gruppe)+"</th><td align=center>&nbsp;</td><td align=right>(Gesamtpunktverfahren)</td></tr>"+lf);
       						else out.write("<tr><th align=left>&nbsp;"+(String)klasse.linie.elementAt(gruppe)+"</th><td align=center>"+xx+gr+"</td><td align=right>(Gesamtpunktverfahren)</td></tr>"+lf);
       					}
       					else if (klasse.top==-1){
       						if(ergmodus==0) out.write("<tr><th align=left>&nbsp;"+(String)klasse.linie.elementAt(gruppe)+"</th><td align=center>&nbsp;</td><td align=right>(Normiertes Gesamtpunktverfahren)</td></tr>"+lf);
       						else out.write("<tr><th align=left>&nbsp;"+(String)klasse.linie.elementAt(gruppe)+"</th><td align=center>"+xx+gr+"</td><td align=right>(Normiertes Gesamtpunktverfahren)</td></tr>"+lf);
       					}	
    					else {
    						if (ergmodus==0) out.write("<tr><th align=left>&nbsp;"+(String)klasse.linie.elementAt(gruppe)+"</th><td align=center>&nbsp;</td><td align=right>");
    						else out.write("<tr><th align=left>&nbsp;"+(String)klasse.linie.elementAt(gruppe)+"</th><td align=center>"+xx+gr+"</td><td align=right>");
    						if (klasse.scoreart==2) out.write("(IMPs -> SP)</td></tr>"+lf) ;
    						else out.write("(IMPs across the field)</td></tr>"+lf);
    					}
       				}
    		    }
    		    else{
    		    	out.write("<tr><td align=left>");
    		    	if (ergmodus==0)out.write("Durchgang: "+aktdurch+"</td>");
    		    	else if (ergmodus==1){
    		    		if(aktdurch==1)out.write("Durchgang 1</td>");
    		    		else out.write("Durchgang 1 bis "+aktdurch+"</td>");
    		    	}	
					else out.write("&nbsp;"+xx+gr+"</td>");
    		    	if  (klasse.top>1)out.write("<td align=right>100%="+((Integer)pkt0[3*ein+1]).intValue()+"&nbsp;</td></tr>"+lf);
    		    	else if (klasse.top==0)out.write("<td align=right>(Butlerwertung)</td></tr>"+lf);
    		    	else if (klasse.top==1)out.write("<td align=right>(Gesamtpunktverfahren)</td></tr>"+lf);
    		    	else if (klasse.top==-1)out.write("<td align=right>(Normiertes Gesamtpunktverfahren)</td></tr>"+lf);
    		    	else if (klasse.scoreart==2) out.write("<td align=right>(IMPs -> SP)</td></tr>"+lf) ;
    		    	else out.write("<td align=right>(IMPs across the field)</td></tr>"+lf);
    		    }
    		}
    		out.write("</table></td></tr>"+lf);

    		// With no table background set, a fixed default colour is used.
    		out.write("<TR><TD class=\"anhang\"><table");
  			if (parent.mer.hintergrundtabelle.length()>0)out.write(" bgcolor=#"+parent.mer.hintergrundtabelle);
    		else out.write(" bgcolor=#ffffbb");
    		out.write(" cellspacing=0 width=100%>"+lf);
    		String bmstr=parent.mer.dein.bemerktext;
    		// Header variants by tabmodus bits: 1 adds the Nr. column, 2 the CP column, 4 the
    		// round columns, 8 links, and 0x10 the remark column. Column order must match the row
    		// cells built below: rank, percent, points, Nr., names, remark, carry-over, rounds,
    		// CP.
    		if((tabmodus&3)==0){
      	    	if(klasse.top>1) out.write("<tr align=right id=f3><th id=\"ue\">Rang</th><th id=\"ue\">Prozent</th><th id=\"ue\">Punkte&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
      	    	else if (Math.abs(klasse.top)==1) out.write("<tr align=right id=f3><th id=\"ue\">Rang</th><th id=\"ue\">Pkt. &nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
     			else if (klasse.scoreart==2) out.write("<tr align=right id=f3><th id=\"ue\">Rang</th><th id=\"ue\">SP &nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
     			else out.write("<tr align=right id=f3><th id=\"ue\">Rang</th><th id=\"ue\">IMPs &nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
  				if((tabmodus&0x10)==0x10){
  					out.write("<th align=left id=\"ue\">"+bmstr+"</th>");
  				}  			
  				if ((ergmodus==1 && aktdurch>1) || (tabmodus&4)==4 || carryover) {
  					if(carryover) out.write("<th id=\"ue\">Carry<br>over&nbsp;</th>");
  					for(int dg=0;dg<aktdurch; ++dg)out.write("<th id=\"ue\">Dg.&nbsp;"+(dg+1)+"&nbsp;</th>");
  				} 				
      	    	out.write("</tr>"+lf);
    		}	
    		if((tabmodus&3)==1){
      	    	if(klasse.top>1) out.write("<tr align=right id=f3><th id=\"ue\">Rang</th><th id=\"ue\">Prozent</th><th id=\"ue\">Punkte&nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
      	    	else if (Math.abs(klasse.top)==1) out.write("<tr align=right id=f3><th id=\"ue\">Rang</th><th id=\"ue\">Pkt. &nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
     			else if (klasse.scoreart==2) out.write("<tr align=right id=f3><th id=\"ue\">Rang</th><th id=\"ue\">SP &nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
     			else out.write("<tr align=right id=f3><th id=\"ue\">Rang</th><th id=\"ue\">IMPs &nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
  				if((tabmodus&0x10)==0x10){
  					out.write("<th align=left id=\"ue\">"+bmstr+"</th>");
  				}  			
  				if ((ergmodus==1 && aktdurch>1) || (tabmodus&4)==4 || carryover) {
  					if(carryover) out.write("<th id=\"ue\">Carry<br>over&nbsp;</th>");
  					for(int dg=0;dg<aktdurch; ++dg)out.write("<th id=\"ue\">Dg.&nbsp;"+(dg+1)+"&nbsp;</th>");
  				} 				
      	    	out.write("</tr>"+lf);
     		}
    		if((tabmodus&3)==2){
      	    	if(klasse.top>1) out.write("<tr align=right id=f3><th id=\"ue\">Rang</th><th id=\"ue\">Prozent</th><th id=\"ue\">Punkte&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
      	    	else if (Math.abs(klasse.top)==1) out.write("<tr align=right id=f3><th id=\"ue\">Rang</th><th id=\"ue\">Pkt. &nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
     			else if (klasse.scoreart==2) out.write("<tr align=right bgcolor=silver><th id=\"ue\">Rang</th><th id=\"ue\">SP &nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
     			else out.write("<tr align=right bgcolor=silver><th id=\"ue\">Rang</th><th id=\"ue\">IMPs &nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
  				if((tabmodus&0x10)==0x10){
  					out.write("<th align=left id=\"ue\">"+bmstr+"</th>");
  				}  			
  				if ((ergmodus==1 && aktdurch>1) || (tabmodus&4)==4 || carryover) {
  					if(carryover) out.write("<th id=\"ue\">Carry<br>over&nbsp;</th>");
  					for(int dg=0;dg<aktdurch; ++dg)out.write("<th id=\"ue\">Dg.&nbsp;"+(dg+1)+"&nbsp;</th>");
  				} 				
      	    	out.write("<th id=\"ue\">CP&nbsp;</th></tr>"+lf);
      	    }	
    		if((tabmodus&3)==3){
      	    	if(klasse.top>1) out.write("<tr align=right id=f3><th id=\"ue\">Rang</th><th id=\"ue\">Prozent</th><th id=\"ue\">Punkte&nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
      	    	else if (Math.abs(klasse.top)==1) out.write("<tr align=right id=f3><th id=\"ue\">Rang</th><th id=\"ue\">Pkt. &nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
     			else if (klasse.scoreart==2) out.write("<tr align=right id=f3><th id=\"ue\">Rang</th><th id=\"ue\">SP &nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
     			else out.write("<tr align=right id=f3><th id=\"ue\">Rang</th><th id=\"ue\">IMPs &nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
   				if((tabmodus&0x10)==0x10){
  					out.write("<th align=left id=\"ue\">"+bmstr+"</th>");
  				}  			
  				if ((ergmodus==1 && aktdurch>1) || (tabmodus&4)==4 || carryover) {
  					if(carryover) out.write("<th id=\"ue\">Carry<br>over&nbsp;</th>");
  					for(int dg=0;dg<aktdurch; ++dg)out.write("<th id=\"ue\">Dg.&nbsp;"+(dg+1)+"&nbsp;</th>");
  				} 				
      	    	out.write("<th id=\"ue\">CP</th></tr>"+lf);
      	    }	
      	    str="";
      	    // Walks the group's ranking as a linked list through pkt[nextindex] until a value of 0
      	    // or less, so at least one row is always written; because 0 ends the list, the entry
      	    // at group 0, position 0 can never be reached as a successor.
      	    do{
      	    	pl=(NameListeNeu)(((Vector)namen.elementAt(next/100)).elementAt(next%100));
				pkt=(Object[])pl.punkte.elementAt(awd);
				// Rank is stored as rank*10 plus the number of further places it shares; 52 prints
				// as "5/7" (5 + 2), and 50 prints as plain "5".
				int platz=((Integer)pkt[nextindex+2]).intValue();
				str+="<tr align=right id=f1><td>"+platz/10;
				if(platz%10>0)str+="/"+(platz/10+platz%10);
				str+="</td>";
				if (klasse.top>0) {
					// Points are kept in tenths and the top in whole points, so 1234 against a top
					// of 200 gives 1234/200*10 = 61.7 percent; a top of 0 gives an infinite or NaN
					// float rather than an exception.
					str+="<td>"+prozentformater.format((float)(((Integer)pkt[3*ein]).intValue()/(float)((Integer)pkt[3*ein+1]).intValue()*10f))+"</td>";
					str+="<td>"+pktformater.format(((Integer)pkt[3*ein]).intValue()/10f)+"</td>";				
    	    	}
    		 	else if (klasse.scoreart==2)str+="<td>"+pkt2formater.format(((Integer)pkt[3*ein]).intValue()/100f)+"</td>";
    		 	else str+="<td>"+pktformater.format(((Integer)pkt[3*ein]).intValue()/10f)+"</td>";
    		 	if((tabmodus&1)==1){
    				if ((tabmodus&8)==8){
						// Links point either to a per-pair page privatlink_p<nummer>.html or to
						// the anchor prv<nummer> inside privatlink.html, chosen by prveinzel.
						if(prveinzel) str+="<td align=right><a href=\""+privatlink+"_p"+pl.nummer+".html\"  id=f2>"+pl.nummer+"</a></td>";
						else str+="<td align=right><a href=\""+privatlink+".html#prv"+pl.nummer+"\"  id=f2>"+pl.nummer+"</a></td>";
					}	
					else str+="<td align=right>"+pl.nummer+"</td>";
    		 	}
				
				str+="<td align=left>";
				sth1=pl.spielername[0];
				// A tag [S1], [S2] or [S3] in the remarks hides that player's name behind "NN".
				if (pl.bemerkungen.indexOf("[S1]")>=0)sth1="NN";
				sth0="";
				sth2="";
				if(pl.anzspieler>1){
					// Promotion and relegation sets are matched either by a player's group
					// (index/100) or by the negated pair number, so both forms must be checked.
					if(pl.ehepaar && (!klasse.aufsteiger.contains(new Integer(pl.index[0]/100)) || klasse. absteiger.contains(new Integer(pl.index[0]/100)) 
						 || klasse. aufsteiger.contains(new Integer(pl.index[1]/100))|| klasse.absteiger.contains(new Integer(pl.index[1]/100))
						 || klasse.absteiger.contains(new Integer(-1*pl.nummer))
						 || klasse.aufsteiger.contains(new Integer(-1*pl.nummer)))){
						if((pl.bemerkungen.indexOf("[S1]")<0) && (pl.bemerkungen.indexOf("[S2]")<0)){
							// substring(5) drops a five-character title such as "Herr " or "Frau
							// "; it assumes the title sits at the start, although the check finds
							// it anywhere in the name.
							if ((pl.spielername[1].indexOf("Herr")<0) && (pl.spielername[1].indexOf("Frau")<0))sth0="Ehepaar "+pl.spielername[1];
							else sth0="Ehepaar "+pl.spielername[1].substring(5);
							// An "[E:name]" tag in the remarks replaces the family name; the tag
							// must be closed with ']' or substring is called with -1 and throws.
							int indexH=pl.bemerkungen.indexOf("[E:");
							if (indexH>=0){
								String hstrh=pl.bemerkungen.substring(indexH+3);
								indexH=hstrh.indexOf("]");
								sth0="Ehepaar "+hstrh.substring(0,indexH);
							}						
						}
						else sth0="NN";
					}
					else{ 
						// Up and down underlines are added in the ranking only in ergmodus 2,
						// while the unrated table below always adds them.
						if((klasse. absteiger.contains(new Integer(pl.index[0]/100)) || klasse.absteiger.contains(new Integer(-1*pl.nummer))) && ergmodus==2) {
							if(pl.bemerkungen.indexOf("[S1]")<0) sth1="<u class=\"ab\">"+pl.spielername[0]+"</u>";
							else sth1="<u class=\"ab\">NN</u>" ;
						}
						if((klasse.aufsteiger.contains(new Integer(pl.index[0]/100)) || klasse.aufsteiger.contains(new Integer(-1*pl.nummer))) && ergmodus==2) {
							if(pl.bemerkungen.indexOf("[S1]")<0) sth1="<u class=\"auf\">"+pl.spielername[0]+"</u>";
							else sth1="<u class=\"auf\">NN</u>" ;
						}
						if(pl.bemerkungen.indexOf("[S2]")<0)sth2=pl.spielername[1];
						else sth2="NN";
						if((klasse. absteiger.contains(new Integer(pl.index[1]/100)) || klasse.absteiger.contains(new Integer(-1*pl.nummer))) && ergmodus==2) {
							if(pl.bemerkungen.indexOf("[S2]")<0) sth2="<u class=\"ab\">"+pl.spielername[1]+"</u>";
							else sth2="<u class=\"ab\">NN</u>";
						}
						if((klasse.aufsteiger.contains(new Integer(pl.index[1]/100)) || klasse.aufsteiger.contains(new Integer(-1*pl.nummer))) && ergmodus==2){
							if(pl.bemerkungen.indexOf("[S2]")<0) sth2="<u class=\"auf\">"+pl.spielername[1]+"</u>";
							else sth2="<u class=\"auf\">NN</u>";
						}
						// Two NN names collapse to one NN, a single missing name is shown as
						// "PARTNER", and two missing names give "?".
						if((sth1.length()>0) && (sth2.length()>0)){if(sth1.equals("NN") &&sth2.equals("NN"))sth0="NN";else sth0=sth1+" - "+sth2;}
						else if((sth1.length()==0) && (sth2.length()==0))sth0="?";
						else {
							if(sth1.length()==0)sth0=sth2+" - PARTNER";
							if(sth2.length()==0)sth0=sth1+" - PARTNER";
						}
					}
					if(pl.anzspieler>2){
						if(pl.bemerkungen.indexOf("[S3]")<0)sth0=sth0+" - "+pl.spielername[2];
						else sth0=sth0+" - NN";
					}	
			    }
			    else{
			    	sth0=sth1;
			    }
				if((tabmodus&8)==8){
					if(prveinzel) str+="<a href=\""+privatlink+"_p"+pl.nummer+".html\"  id=f2>"+sth0+"</a></td>";
					else str+="<a href=\""+privatlink+".html#prv"+pl.nummer+"\"  id=f2>"+sth0+"</a></td>";
				}	
				else str+=sth0+"</td>";
				// Removes every bracketed tag from the remark, for example "abc [S1] def" becomes
				// "abc  def"; an unclosed '[' drops the rest of the text, because p2 is set to the
				// last index.
				if((tabmodus&0x10)==0x10){
                	// bracketed tags are removed from the remark
                	String hst=pl.bemerkungen;
                	int p1;
                	do{
                		p1=hst.indexOf("[");
                		if(p1>=0){
                			int p2=hst.indexOf("]",p1);
                			if(p2<0)p2=hst.length()-1;
                			hst=hst.substring(0,p1)+hst.substring(p2+1);
                		}
                	}while(p1>=0);
                	str+="<td align=left>"+hst+"</td>";
				}  			
				if ((ergmodus==1 && aktdurch>1) || (tabmodus&4)==4 || carryover ) {
  					if(carryover){
						// punkte element 0 holds the carry-over, and elements 1..aktdurch hold the
						// per-round values, so punkte needs at least aktdurch+1 entries.
						Object[] pkt2=(Object[])pl.punkte.elementAt(0);
						if (klasse.scoreart==2)str+="<td id=f1>"+pkt2formater.format(((Integer)pkt2[0]).intValue()/100f)+"</td>";
						else str+="<td id=f1>"+pktformater.format(((Integer)pkt2[0]).intValue()/10f)+"</td>";
  					}
					for(int dg=0;dg<aktdurch; ++dg){
						Object[] pkt2=(Object[])pl.punkte.elementAt(dg+1);
						int minrunde=0;
						// For DBV events with minKlasse above 0, the first value of the first
						// dummy vector names a 1-based round whose score is struck through; 0 or
						// an empty vector strikes nothing.
						if(parent.turnier.minKlasse>0&&"DBV".equals(parent.turnier.veranstalter)&&pl.dummy.size()>0){
							Vector dhelp=(Vector)pl.dummy.elementAt(0);
							if(dhelp.size()>0)minrunde=((Integer)dhelp.elementAt(0)).intValue();
						}	
    		 			if(klasse.scoreart==2){
    		 				if(minrunde==dg+1) str+="<td><s>"+pkt2formater.format(((Integer)pkt2[0]).intValue()/100f)+"</s></td>";
							else str+="<td>"+pkt2formater.format(((Integer)pkt2[0]).intValue()/100f)+"</td>";
						}
						else{
							if(minrunde==dg+1) str+="<td><s>"+pktformater.format(((Integer)pkt2[0]).intValue()/10f)+"</s></td>";
							else str+="<td>"+pktformater.format(((Integer)pkt2[0]).intValue()/10f)+"</td>";
						}	
					} 
  				}
				// A CP value of 0 or less leaves the cell empty, so the column count stays
				// aligned.
				if((tabmodus&2)==2){
					if(pl.cp>0)str+="<td align=right>"+pl.cp+"</td>";
					else str+="<td align=right>&nbsp;</td>";	
    		 	}
				str+="</tr>"+lf;
    		    // The successor is read from the current entry's score row, so pkt must be the row
    		    // just loaded for pl.
    		    next=((Integer)pkt[nextindex]).intValue();
    		 }while (next>0);
    		 // Rows are collected in str and written in one call per group.
    		 out.write(str);
    		 out.write("</table></td></tr>"+lf);
    	}	
    	// owv holds entries outside the ranking, referenced as group*100 + position; these rows
    	// have no rank column and no links.
    	if(owv.size()>0){
    		out.write("<tr id=f3><td>Paare ohne Wertung</td></tr>"+lf);
    		out.write("<TR><TD class=\"anhang\"><table");
    		out.write(" cellspacing=0 width=100% id=f1>"+lf);
    		if((tabmodus&3)==0){
      	    	if(klasse.top>1) out.write("<tr align=right id=f3><th id=\"ue\">Prozent</th><th id=\"ue\">Punkte&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
      	    	else if (Math.abs(klasse.top)==1) out.write("<tr align=right id=f3><th id=\"ue\">Pkt. &nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
     			else if (klasse.scoreart==2) out.write("<tr align=right id=f3><th id=\"ue\">SP &nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
     			else out.write("<tr align=right id=f3><th id=\"ue\">IMPs &nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
  				if ((ergmodus==1 && aktdurch>1) || (tabmodus&4)==4 || carryover)  {
  					if(carryover) out.write("<th id=\"ue\">Carry<br>over&nbsp;</th>");
  					for(int dg=0;dg<aktdurch; ++dg)out.write("<th  id=\"ue\">Dg.&nbsp;"+(dg+1)+"&nbsp;</th>");
  				} 				
      	    	out.write("</tr>"+lf);
    		}	
    		if((tabmodus&3)==1){
      	    	if(klasse.top>1) out.write("<tr align=right id=f3><th id=\"ue\">Prozent</th><th id=\"ue\">Punkte&nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
      	    	else if (Math.abs(klasse.top)==1) out.write("<tr align=right id=f3><th id=\"ue\">Pkt. &nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
     			else if (klasse.scoreart==2) out.write("<tr align=right id=f3><th id=\"ue\">SP &nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
     			else out.write("<tr align=right id=f3><th id=\"ue\">IMPs &nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
  				if ((ergmodus==1 && aktdurch>1) || (tabmodus&4)==4 || carryover) {
  					if(carryover) out.write("<th  id=\"ue\">Carry<br>over&nbsp;</th>");
  					for(int dg=0;dg<aktdurch; ++dg)out.write("<th id=\"ue\">Dg.&nbsp;"+(dg+1)+"&nbsp;</th>");
  				} 				
      	    	out.write("</tr>"+lf);
     		}
    		if((tabmodus&3)==2){
      	    	if(klasse.top>1) out.write("<tr align=right id=f3><th id=\"ue\">Prozent</th><th id=\"ue\">Punkte&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
      	    	else if (Math.abs(klasse.top)==1) out.write("<tr align=right id=f3><th id=\"ue\">Pkt. &nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
     			else if (klasse.scoreart==2) out.write("<tr align=right id=f3><th id=\"ue\">SP &nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
     			else out.write("<tr align=right id=f3><th id=\"ue\">IMPs &nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
  				if ((ergmodus==1 && aktdurch>1) || (tabmodus&4)==4 || carryover) {
  					if(carryover) out.write("<th  id=\"ue\">Carry<br>over&nbsp;</th>");
  					for(int dg=0;dg<aktdurch; ++dg)out.write("<th id=\"ue\">Dg.&nbsp;"+(dg+1)+"&nbsp;</th>");
  				} 				
      	    	out.write("<th id=\"ue\">CP&nbsp;</th></tr>"+lf);
      	    }	
    		if((tabmodus&3)==3){
      	    	if(klasse.top>1) out.write("<tr align=right id=f3><th id=\"ue\">Prozent</th><th id=\"ue\">Punkte&nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
      	    	else if (Math.abs(klasse.top)==1) out.write("<tr align=right id=f3><th id=\"ue\">Pkt. &nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>");
     			else if (klasse.scoreart==2) out.write("<tr align=right id=f3><th id=\"ue\">SP &nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
     			else out.write("<tr align=right id=f3><th id=\"ue\">IMPs &nbsp;</th><th id=\"ue\">Nr.&nbsp;</th><th align=LEFT id=\"ue\">Namen</th>") ;
  				if ((ergmodus==1 && aktdurch>1) || (tabmodus&4)==4 || carryover)  {
  					if(carryover) out.write("<th  id=\"ue\">Carry<br>over&nbsp;</th>");
  					for(int dg=0;dg<aktdurch; ++dg)out.write("<th  id=\"ue\">Dg.&nbsp;"+(dg+1)+"&nbsp;</th>");
  				} 				
      	    	out.write("<th id=\"ue\">CP</th></tr>"+lf);
      	    }	
    		str="";
    		for(int i=0;i<owv.size();i++){
				int pnrnr=((Integer)owv.elementAt(i)).intValue();
            	pl=(NameListeNeu)(((Vector)namen.elementAt(pnrnr/100)).elementAt(pnrnr%100));
            	pkt=(Object[])pl.punkte.elementAt(awd);
            	str+="<tr align=right>";
			 	if (klasse.top>1) {
    		 		str+="<td id=f1>"+prozentformater.format((float)(((Integer)pkt[3*ein]).intValue()/(float)((Integer)pkt[3*ein+1]).intValue()*10f))+"</td>";
    		 		str+="<td id=f1>"+pktformater.format(((Integer)pkt[3*ein]).intValue()/10f)+"</td>";
    		 	}
    		 	else if (klasse.scoreart==2)str+="<td id=f1>"+pkt2formater.format(((Integer)pkt[3*ein]).intValue()/100f)+"</td>";
    		 	else str+="<td id=f1>"+pktformater.format(((Integer)pkt[3*ein]).intValue()/10f)+"</td>";
    		 	if((tabmodus&1)==1){
    				str+="<td align=right id=f1>"+pl.nummer+"</td>";
    		 	}	
				str+="<td align=left id=f1>";
				sth1=pl.spielername[0];
				if (pl.bemerkungen.indexOf("[S1]")>=0)sth1="NN";
				sth0="";
				sth2="";
				if(pl.anzspieler>1){
					if(pl.ehepaar && (!klasse.aufsteiger.contains(new Integer(pl.index[0]/100)) || klasse. absteiger.contains(new Integer(pl.index[0]/100)) 
						 || klasse. aufsteiger.contains(new Integer(pl.index[1]/100))|| klasse.absteiger.contains(new Integer(pl.index[1]/100))
						 || klasse.absteiger.contains(new Integer(-1*pl.nummer))
						 || klasse.aufsteiger.contains(new Integer(-1*pl.nummer)))){
						if((pl.bemerkungen.indexOf("[S1]")<0) && (pl.bemerkungen.indexOf("[S2]")<0)){
							if ((pl.spielername[1].indexOf("Herr")<0) && (pl.spielername[1].indexOf("Frau")<0))sth0="Ehepaar "+pl.spielername[1];
							else sth0="Ehepaar "+pl.spielername[1].substring(5);
							int indexH=pl.bemerkungen.indexOf("[E:");
							if (indexH>=0){
								String hstrh=pl.bemerkungen.substring(indexH+3);
								indexH=hstrh.indexOf("]");
								sth0="Ehepaar "+hstrh.substring(0,indexH);
							}							
						}
						else sth0="NN";
					}
					else{ 
						if(klasse. absteiger.contains(new Integer(pl.index[0]/100)) || klasse.absteiger.contains(new Integer(-1*pl.nummer))) {
							if(pl.bemerkungen.indexOf("[S1]")<0) sth1="<u class=\"ab\">"+pl.spielername[0]+"</u>";
							else sth1="<u class=\"ab\">NN</u>" ;
						}
						if(klasse.aufsteiger.contains(new Integer(pl.index[0]/100)) || klasse.aufsteiger.contains(new Integer(-1*pl.nummer))) {
							if(pl.bemerkungen.indexOf("[S1]")<0) sth1="<u class=\"auf\">"+pl.spielername[0]+"</u>";
							else sth1="<u class=\"auf\">NN</u>" ;
						}
						if(pl.bemerkungen.indexOf("[S2]")<0)sth2=pl.spielername[1];
						else sth2="NN";
						if(klasse. absteiger.contains(new Integer(pl.index[1]/100)) || klasse.absteiger.contains(new Integer(-1*pl.nummer))) {
							if(pl.bemerkungen.indexOf("[S2]")<0) sth2="<u class=\"ab\">"+pl.spielername[1]+"</u>";
							else sth2="<u class=\"ab\">NN</u>";
						}
						if(klasse.aufsteiger.contains(new Integer(pl.index[1]/100)) || klasse.aufsteiger.contains(new Integer(-1*pl.nummer))){
							if(pl.bemerkungen.indexOf("[S2]")<0) sth2="<u class=\"auf\">"+pl.spielername[1]+"</u>";
							else sth2="<u class=\"auf\">NN</u>";
						}
						if((sth1.length()>0) && (sth2.length()>0)){if(sth1.equals("NN") &&sth2.equals("NN"))sth0="NN";else sth0=sth1+" - "+sth2;}
						else if((sth1.length()==0) && (sth2.length()==0))sth0="?";
						else {
							if(sth1.length()==0)sth0=sth2+" - PARTNER";
							if(sth2.length()==0)sth0=sth1+" - PARTNER";
						}
					}
					if(pl.anzspieler>2){
						if(pl.bemerkungen.indexOf("[S3]")<0)sth0=sth0+" - "+pl.spielername[2];
						else sth0=sth0+" - NN";
					}	
			   }
			   else{
			    	sth0=sth1;
			   }
		
		       str+=sth0+"</td>";
		       if ((ergmodus==1 && aktdurch>1) || (tabmodus&4)==4 || carryover) {
  					if(carryover){
						Object[] pkt2=(Object[])pl.punkte.elementAt(0);
						if (klasse.scoreart==2)str+="<td id=f1>"+pkt2formater.format(((Integer)pkt2[0]).intValue()/100f)+"</td>";
						else str+="<td id=f1>"+pktformater.format(((Integer)pkt2[0]).intValue()/10f)+"</td>";
  					}
					for(int dg=0;dg<aktdurch; ++dg){
						Object[] pkt2=(Object[])pl.punkte.elementAt(dg+1);
						// A round with pkt2[9] of 0 or less is shown as "-" instead of a score.
						if(((Integer)pkt2[9]).intValue()>0){
    		 				if(klasse.scoreart==2)str+="<td id=f1>"+pkt2formater.format(((Integer)pkt2[0]).intValue()/100f)+"</td>";
    		 				else str+="<td id=f1>"+pktformater.format(((Integer)pkt2[0]).intValue()/10f)+"</td>";
						}
						else str+="<td id=f1>-</td>";	
					}	
				}
				if((tabmodus&2)==2){
					if(pl.cp>0)str+="<td align=right id=f1>"+pl.cp+"</td>";
					else str+="<td align=right id=f1>&nbsp;</td>";	
    		 	}
					
    		   str+="</tr>"+lf;
    		} 
    		out.write(str);
    		out.write("</table></td></tr>"+lf);
    	}
       // Closes the table cell and row opened before the group loop.
       out.write("</table></td></tr>"+lf);
          			
    }
    catch(IOException eout){
                // Write errors are only printed, so the output can end in the middle of a table.
                eout.printStackTrace();
    }
  }
 }
