import java.awt.print.Printable;
import java.text.DecimalFormat;
import java.util.Vector;
import javax.swing.JInternalFrame;

class PaarErgebnisListe extends JInternalFrame implements Printable {
	KlasseNeu3 klasse;
	int aktdurch; 
    TurnierFenster parent;
	int aktklasse;
	int ergmodus;
	Vector tabzeile=new Vector();
	String lf=System.getProperty("line.separator");
	Turnier turnier;
	boolean individual;
	Vector namen;
	boolean team;
	boolean liga;
	int anzspalten;
	int anzgruppe;
	int nextindex;
	int awd;
	int einzel;
	int gruppenindex[];
	DecimalFormat pktformater;
	DecimalFormat pkt2formater;
	DecimalFormat prozentformater;
	DecimalFormat impformater;
	Vector<Integer> owv;
	String []klb={"- ","T ","A "};
	int poscp;
	Vector kopf;
	int anzhalb=1;
	int maxpkt=0;
	boolean showpos;
	String []ri={"N/S","O/W"};
	String []tf={"Rot","Gelb","Blau","Orange","Grün","Lila"};
	boolean to2016;

	/*
	 * Builds the HTML rows (header and one row per pair) of one result group;
	 * the same cells are collected in tabzeile and the header texts in kopf.
	 */
    public String getergpanehtml(int hi) {
        int gruppe=gruppenindex[hi];
        System.out.println("Gruppe: "+gruppe+"MOD "+ergmodus);
        NameListeNeu2 pl=new NameListeNeu2(2);
        Object obh=((Vector)namen.elementAt(gruppe)).elementAt(0);
        // An entry is either a NameListeNeu, which gets converted, or already a NameListeNeu2. The
        // test is on the exact class name, so subclasses take the cast branch.
        if (obh.getClass().getName().equals("NameListeNeu")) {
            pl=pl.konvertNamen((NameListeNeu)obh);
        } else {
            pl=(NameListeNeu2)obh;
        }
        Object[]pkt=(Object[])pl.punkte.elementAt(awd);
        int next=((Integer)pkt[nextindex]).intValue(); //Start first pair in group with next or best result                 
		
        // The row vector for group hi must already exist in tabzeile. Each pair's cells are
        // appended to it.
        Vector zeilen=(Vector)tabzeile.elementAt(hi); //Group

		kopf=new Vector(); //Header row
		
		// The Miniliste walks positions upward from 1, skipping entry 0, rows in owv and entries
		// with nummer 0. It does not follow the ranking chain.
		if (ergmodus%10==6) { //Wenn Miniliste
		    next=gruppe*100;
		    do {
		        next++;
		    } while ( (owv.contains(new Integer(next)))
		    || (((NameListeNeu)((Vector)namen.elementAt(next/100)).elementAt(next%100)).nummer == 0));
		} else if (owv.contains(new Integer(next))) {
		    do {
		        pl=(NameListeNeu2)((Vector)namen.elementAt(next/100)).elementAt(next%100);
		        pkt=(Object[])pl.punkte.elementAt(awd); 
	            next=((Integer)pkt[nextindex]).intValue();
	            if (ergmodus%10==7){
	                next=((int[])((Vector)pl.dummy.elementAt(aktdurch)).elementAt(ergmodus/10))[0];
	            }
		    } while (owv.contains(new Integer(next)));
		}
		 
        NameListeNeu pl0=(NameListeNeu)((Vector)namen.elementAt(next/100)).elementAt(next%100);
        Object[]pkt0=(Object[])pl0.punkte.elementAt(awd);
        
        String str="",vecstr="";
        
        int xx=10;
        int []platzextra=new int[3];
        // The group title row appears only when there are several groups and the group has
        // non-empty linie text. Group 0 gets the titel class.
        if (anzgruppe>1) {
        	if ((gruppe<klasse.linie.size()) && (((String)klasse.linie.elementAt(gruppe)).length()>0)) {
        		str+="<tr><th"; 
        		if (gruppe==0){
        			str+=" class=\"titel\"";
        		}
        		str+=" align=left colspan="+anzspalten+"\">"
        		+(String)klasse.linie.elementAt(gruppe)+"</th></tr>"+lf;
        	}
            
        }
        str+="<tr bgcolor=silver>";
        GetZu klzu=null;
        
        poscp=0;
        if (ergmodus%10!=6){
        	str+="<th align=right>Platz</th>";
            kopf.add("Platz");
            poscp++;
        }
        
        if (ergmodus%10==5){
            str+="<th align=right>Platz</th>";
            klzu=new GetZu(parent.mer,turnier.datum);
            kopf.add("Platz");
            poscp++;
        }
        
        if (klasse.top>0){
        	if (klasse.top>1){
        		str+="<th align=right>Prozent</th><th align=right>Punkte</th><th>von</th>";
        		kopf.add("Prozent");
        		kopf.add("Punkte");
        		kopf.add("von");
        		poscp++;
        		poscp++;
        		poscp++;
        	} else {
        		str+="<th align=right>Punkte</th>";
        		kopf.add("Punkte");
        		poscp++;
        	}

        } else if (klasse.top==-1){
        	str+="<th align=right>Punkte</th>";
            kopf.add("Punkte");
            poscp++;
        } else if (team) {
        	str+="<th align=right>IMPs/Bd.</th>";
            kopf.add("IMPs/Bd.");
            poscp++;
        } else {
        	if (klasse.scoreart==2){
        		str+="<th align=right>SP</th>";
                kopf.add("SP");
                poscp++;
        	} else {
        		str+="<th align=right>IMPs</th>";
                kopf.add("IMPs");
                poscp++;
        	}
        }
        
        str+="<th align=right style=padding-right:0px>Nr.</th>";
        kopf.add("Nr.");
        poscp++;
        str+="<th align=LEFT>Namen</th>";
        kopf.add("Namen");
        poscp++;
        // kopf must list the same columns in the same order as each helpvec row. The remarks
        // column, and the three start position columns, exist only in kopf and tabzeile, never in
        // the HTML.
        kopf.add(parent.mer.dein.bemerktext);
        poscp++;
        if ((aktklasse==0)&&(showpos)) {
        	kopf.add("PaarNr Neu");
        	kopf.add("Starttisch");
        	kopf.add("Als");
        	poscp+=3;
        }
        if (klasse.cpstat && (einzel==-1) && !team){
        	if (parent.mer.country.equals("AT")) {
        		str+="<th>MP</th>";
        		kopf.add("MP");
        	} else {
        		str+="<th>CP</th>";
        		kopf.add("CP");
        		
        	}
            poscp++;
        }
        if (ergmodus%10==1){
        	if (team){
        		str+="<th>IMPs</th><th>Boards</th>";
        		kopf.add("IMPs");
        		kopf.add("Boards");
        		poscp++;
        		poscp++;
        	}
        	if (aktklasse!=0 && turnier.minKlasse==0){
        		str+="<th>Quali</th>";
        		kopf.add("Quali");
        	}
        	if (liga) {
        		for (int i=0;i<aktdurch;i++){
            		anzhalb=((TeamMovegrunddaten)((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(i+1)).movements.elementAt(0)).plusrunden;
            		
            		// In a liga, rounds with several segments get one column per segment instead
            		// of one per round.
            		if (anzhalb>1) {
            			for (int j=0;j<anzhalb;j++){
            				str+="<th>Seg. "+(i+1)+"."+(j+1)+"</th>";
            				kopf.add("Seg. "+(i+1)+"."+(j+1));
            			}
            		} else {
            			str+="<th>Dg. "+(i+1)+"</th>";
            			kopf.add("Dg. "+(i+1));
            		}
            	}
        	} else {
        		for (int i=0;i<aktdurch;i++){
            		str+="<th>Dg. "+(i+1)+"</th>";
            		kopf.add("Dg. "+(i+1));
            	}
        	}
        	
        }
        if (team && ((ergmodus==0) || (ergmodus==2))) {
        	str+="<th>IMPs</th><th>Boards</th>";
        	kopf.add("IMPs");
    		kopf.add("Boards");
    		poscp++;
    		poscp++;
    		if (ergmodus==0){
    			anzhalb=((TeamMovegrunddaten)((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(aktdurch)).movements.elementAt(0)).plusrunden;
    			// Segment columns appear only when the current round has more than one segment.
    			if (anzhalb>1) {
    				for (int i=0;i<anzhalb;i++){
    					str+="<th>Segment "+(i+1)+"</th>";
    					kopf.add("Segment "+(i+1));
    				}
    			}
    			
    		}
        }
        str+="</tr>"+lf;

        int ein=Math.abs(einzel);        
        int platzindex=0;
        int pkhelp0=1;
        int maximps=0,minimps=0;
        // In mode 7 the order and points come from dummy[aktdurch][ergmodus/10] as {next code,
        // points}. The maximum is read from the first entry of group 0. After the first round the
        // previous round's pkt[4] from the second entry is added.
        if (ergmodus%10==7) {
            NameListeNeu nl0=(NameListeNeu)((Vector)namen.elementAt(0)).elementAt(0);
            pkhelp0=((int[])((Vector)nl0.dummy.elementAt(aktdurch)).elementAt(ergmodus/10))[1];
            if (aktdurch>1){
                NameListeNeu nl00=(NameListeNeu)((Vector)namen.elementAt(0)).elementAt(1);
                Object[] pkt00=(Object[])nl00.punkte.elementAt(awd-1);
                System.out.println("Punkte alte DG: "+((Integer)pkt00[4]).intValue());
                pkhelp0+=((Integer)pkt00[4]).intValue();
            }
        }
        
        do { //alle Paare einer Gruppe
        	Vector helpvec=new Vector();
    	    obh=((Vector)namen.elementAt(next/100)).elementAt(next%100);
    	    if (obh.getClass().getName().equals("NameListeNeu")) {
    	        pl=pl.konvertNamen((NameListeNeu)obh);
    	    } else {
    	        pl=(NameListeNeu2)obh;
    	    }

    		pkt=(Object[])pl.punkte.elementAt(awd);

    		String owstr1="",owstr2="";
    		// Pairs with a wertung below the current round awd are printed in italics.
    		if (pl.wertung<awd) { //shown in italics
        	    owstr1="<i>";
        	    owstr2="</i>";
        	}
    		platzindex++;
    		
			// Ranks are stored times ten, with the number of tied places below them in the last
			// digit. For example 35 prints as "3/8", a tie covering places 3 to 8, and 30 prints
			// as "3".
			int platz=((Integer)pkt[nextindex+2]).intValue();//Rank in group 
			if (ergmodus%10==7){
			    // Mode 7 ranks by list position only, so ties never show. The third pair gets 30,
			    // printed as "3".
			    platz=platzindex*10;
			}
			
			str+="<tr align=right>";
			if (ergmodus%10!=6){	
				
				str+="<td>"+owstr1+(platz/10);
				if ((platz%10)>0){
					str+="/"+(platz/10+(platz%10));
				}
				str+=owstr2+"</td>";

				vecstr=""+platz/10;
				if ((platz%10)>0){
					vecstr+="/"+(platz/10+(platz%10));
				}

				helpvec.add(vecstr);
			}
			
			if (ergmodus%10==5){ //Platzierungen Klassen
			    int help=klzu.getzuordnung(pl);
				// klzu yields the class index 0..2. Only classes 1 and 2 get a running place.
				// Numbers below 10 are padded with a space so two-digit places line up.
				platzextra[help]++;
				if (help>0){
					if (platzextra[help]<10){
						str+="<td>"+owstr1+klb[help]+" &nbsp;"+platzextra[help]+owstr2+"</td>";
					} else 
						str+="<td>"+owstr1+klb[help]+platzextra[help]+owstr2+"</td>";
					if (platzextra[help]<10){
						vecstr=klb[help]+"  "+platzextra[help];
					} else 
						vecstr=klb[help]+platzextra[help];
				} else {
					str+="<td>"+owstr1+klb[help]+owstr2+"</td>";
					vecstr=klb[help]+" ";
				}
			    helpvec.add(vecstr); 
			}

			maxpkt=0;

			if (klasse.scoreart==0){ //Mitp
			      if (ergmodus%10==7) {
			          int pkhelp=((int[])((Vector)pl.dummy.elementAt(aktdurch)).elementAt(ergmodus/10))[1];
			          str+="<td>"+owstr1+prozentformater.format(pkhelp/(float)pkhelp0*10)+owstr2+"</td>";
			          str+="<td>"+owstr1+pktformater.format(pkhelp/10f)+owstr2+"</td>";
			          str+="<td>"+owstr1+pktformater.format((float)pkhelp0)+owstr2+"</td>";
			          vecstr=prozentformater.format(pkhelp/(float)pkhelp0*10);
			          helpvec.add(vecstr);
			          vecstr=pktformater.format(pkhelp/10f);
			          helpvec.add(vecstr);
			          vecstr=pktformater.format((float)pkhelp0);
			          maxpkt=pkhelp0;
			          helpvec.add(vecstr); 
			      } else {
			          // Points are stored in tenths, and pkt[3*ein+1] is the maximum. For example
			          // 450 out of 90 gives 450/90*10 = 50, that is 45.0 of 90 points or 50
			          // percent. A maximum of 0 gives an infinite or NaN value instead of an
			          // exception.
			          str+="<td>"+owstr1+prozentformater.format(((Integer)pkt[3*ein]).intValue()/(float)((Integer)pkt[3*ein+1]).intValue()*10)+owstr2+"</td>";
			          str+="<td>"+owstr1+pktformater.format(((Integer)pkt[3*ein]).intValue()/10f)+owstr2+"</td>";
			          str+="<td>"+owstr1+pktformater.format((float)((Integer)pkt[3*ein+1]).intValue())+owstr2+"</td>";
			          vecstr=prozentformater.format(((Integer)pkt[3*ein]).intValue()/(float)((Integer)pkt[3*ein+1]).intValue()*10);
			          helpvec.add(vecstr);
			          vecstr=pktformater.format(((Integer)pkt[3*ein]).intValue()/10f);
			          helpvec.add(vecstr);
			          vecstr=pktformater.format((float)((Integer)pkt[3*ein+1]).intValue());
			          helpvec.add(vecstr);
			          maxpkt=((Integer)pkt[3*ein+1]).intValue();
			      }
			  } else if (Math.abs(klasse.top)==1) {
			      str+="<td>"+owstr1+pktformater.format(((Integer)pkt[3*ein]).intValue()/10f)+owstr2+"</td>";
			      vecstr=pktformater.format(((Integer)pkt[3*ein]).intValue()/10f);
			      helpvec.add(vecstr);
			  } else {
			  	if (team) {
			  		// IMPs in tenths divided by the board count. For example 125 tenths over 25
			  		// boards gives 125/25/10 = 0.5 IMPs per board.
			  		str+="<td>"+owstr1+impformater.format(((Integer)pkt[3*ein]).intValue()/(float)((Integer)pkt[3*ein+1]).intValue()/10f)+owstr2+"</td>";
			  		vecstr=impformater.format(((Integer)pkt[3*ein]).intValue()/(float)((Integer)pkt[3*ein+1]).intValue()/10f);
			  	} else {
			  		if (to2016 && klasse.scoreart==2) {
			  			// With to2016 and scoreart 2 the score is kept in hundredths, so it needs
			  			// the two-decimal formatter.
			  			str+="<td>"+owstr1+pkt2formater.format(((Integer)pkt[3*ein]).intValue()/100f)+owstr2+"</td>";
			  			vecstr=pkt2formater.format(((Integer)pkt[3*ein]).intValue()/100f);	
			  		} else {
			  			str+="<td>"+owstr1+pktformater.format(((Integer)pkt[3*ein]).intValue()/10f)+owstr2+"</td>";
			  			vecstr=pktformater.format(((Integer)pkt[3*ein]).intValue()/10f);
			  		}

			  		// Both extremes start at 0, so maximps never drops below 0 and minimps never
			  		// rises above 0.
			  		maximps=Math.max(maximps, ((Integer)pkt[3*ein]).intValue());
			  		minimps=Math.min(minimps, ((Integer)pkt[3*ein]).intValue());
			  		System.out.println("Addiere "+pl.nummer+" MAXIMPS "+maximps+" MINIMPS "+minimps);
			  		
			  	}
			  	helpvec.add(vecstr); 
			  }
			  str+="<td id=nr>"+owstr1+pl.nummer+owstr2+"</td>";
			  helpvec.add(new Integer(pl.nummer));
			  str+="<td class=\"namen\" align=left>"+owstr1;
			  String sth1=pl.spielername[0];
			  // The tags [S1] and [S2] in the remarks hide player 1 or player 2 as "NN".
			  if (pl.bemerkungen.indexOf("[S1]")>=0) {
				  sth1="NN";
			  }
			  String sth0="",sth2="";
			  if (!individual) {
			      if (pl.ehepaar && ((!klasse.aufsteiger.contains(new Integer(pl.index[0]/100)))
				      || (klasse.absteiger.contains(new Integer(pl.index[0]/100))) ||
				      (klasse.aufsteiger.contains(new Integer(pl.index[1]/100))) ||
				      (klasse.absteiger.contains(new Integer(pl.index[1]/100))) ||
				      (klasse.absteiger.contains(new Integer(pl.nummer*(-1)))) ||
				      (klasse.aufsteiger.contains(new Integer(pl.nummer*(-1)))) ) ) {
			      	  // "Herr " and "Frau " are five characters, so substring(5) drops the title
			      	  // from the partner's name.
			      	  if ((pl.spielername[1].indexOf("Herr")!=0) && (pl.spielername[1].indexOf("Frau")!=0)) {
			      		  sth0="Ehepaar "+pl.spielername[1];
			      	  } else
			      		  sth0="Ehepaar "+pl.spielername[1].substring(5);
			      	  // An [E:...] tag in the remarks replaces the couple's name shown.
			      	  int indh=pl.bemerkungen.indexOf("[E:");
			      	  if (indh>=0){
			      		  String hstrh=pl.bemerkungen.substring(indh+3);
			      		  indh=hstrh.indexOf("]");
			      		  sth0="Ehepaar "+hstrh.substring(0,indh);
			      	  }
		          } else {
					  // Relegated and promoted players are underlined only in modes 2, 3 and 5.
					  // The aufsteiger check runs second, so it wins when both lists match.
					  if ((ergmodus==2) || (ergmodus==3) || (ergmodus==5)){ //Auf- und Absteiger markieren
					  	  if ((klasse.absteiger.contains(new Integer(pl.index[0]/100))) ||
					  			  (klasse.absteiger.contains(new Integer(pl.nummer*(-1))))) {
					  		  sth1="<u class=\"ab\">"+pl.spielername[0]+"</u>";
					  	  }
						  if ((klasse.aufsteiger.contains(new Integer(pl.index[0]/100))) ||
							  	(klasse.aufsteiger.contains(new Integer(pl.nummer*(-1))))){
							  sth1="<u class=\"auf\">"+pl.spielername[0]+"</u>";
						  }
					  }
					  sth2=pl.spielername[1];
					  if (pl.bemerkungen.indexOf("[S2]")>=0) {
						  sth2="NN";
					  }
					  if ((ergmodus==2) || (ergmodus==3) || (ergmodus==5)){ //Auf- und Absteiger markieren
					  	if ((klasse.absteiger.contains(new Integer(pl.index[1]/100))) ||
						  (klasse.absteiger.contains(new Integer(pl.nummer*(-1))))) {
						  sth2="<u class=\"ab\">"+pl.spielername[1]+"</u>";
					  	} 
						  if ((klasse.aufsteiger.contains(new Integer(pl.index[1]/100))) ||
							  	(klasse.aufsteiger.contains(new Integer(pl.nummer*(-1))))){
							  sth2="<u class=\"auf\">"+pl.spielername[1]+"</u>";
						  }
					  }
					  // With only one name known, "PARTNER" stands in for the other. The exception
					  // is a single-player entry without a second name, which shows the name
					  // alone.
					  if ((sth1.length()>0) && (sth2.length()>0)) {
						  sth0=sth1+" - "+sth2;
					  } else if ((sth1.length()==0) && (sth2.length()==0)){
						  sth0="?";
					  } else {
						  if (sth1.length()==0) {
							  sth0=sth2+" - PARTNER";
						  } 
						  if (sth2.length()==0) {
							  if (pl.anzspieler>1) {
								  sth0=sth1+" - PARTNER";
							  } else sth0=sth1;
						  }
					}
		      	  }
			  } else {
			  	sth0=sth1;
			  }
           str+=sth0+owstr2+"</td>";
           helpvec.add(sth0);
           // remarks without [..] tags
           String hst=pl.bemerkungen;
           int hi1=0,hi2;
           // Removes every bracketed tag, from the first "[" to the first "]", until no "["
           // remains.
           do {
        	   hi1=hst.indexOf("[");
        	   if (hi1>=0){
        		   hi2=hst.indexOf("]");
        		   hst=hst.substring(0,hi1)+hst.substring(hi2+1);
        	   }
           } while (hi1>=0);
           helpvec.add(hst);
           if ((aktklasse==0)&&(showpos)) {
     
        	  helpvec.add(""+pl.nralt);
        	   // nralt packs the start position. nralt%100 is the table, nralt/200 the colour from
        	   // tf, and (nralt/100)%2 the direction. For example 315 gives table 15, "Gelb",
        	   // "O/W". tf only covers nralt below 1200.
        	   String sth=""+(pl.nralt)%100+
        		   " "+tf[(pl.nralt)/200];
        	   
        	   helpvec.add(sth);
        	   sth=""+ri[((pl.nralt)/100)%2];
        	   helpvec.add(sth);
           }
           if (klasse.cpstat && (einzel==-1) && !team){
               String sth=" ";
               // A CP value of 0 or less shows as a blank cell.
               if (pl.cp>0){
                   sth=""+pl.cp;
               }
               str+="<td>"+owstr1+sth+owstr2+"</td>";
               helpvec.add(sth);
           }
           if (ergmodus==1){
        	   Object[]pkt2=(Object[])pl.punkte.elementAt(0);
        	   if (team){
        		   str+="<td>"+owstr1+pktformater.format(((Integer)pkt[3*ein]).intValue()/10f)+owstr2+"</td>";
        		   str+="<td>"+owstr1+((Integer)pkt[3*ein+1]).intValue()+owstr2+"</td>";
        		   vecstr=pktformater.format(((Integer)pkt[3*ein]).intValue()/10f);
        		   helpvec.add(vecstr); 
        		   vecstr=""+((Integer)pkt[3*ein+1]).intValue();
        		   helpvec.add(vecstr); 
        	   }
        	   if (aktklasse!=0 && turnier.minKlasse==0){
        		   // Quali is the total minus the value at index 5, in tenths.
        		   str+="<td>"+owstr1+pktformater.format((((Integer)pkt2[0]).intValue()-((Integer)pkt2[5]).intValue())/10f)+owstr2+"</td>";
        		   vecstr=pktformater.format((((Integer)pkt2[0]).intValue()-((Integer)pkt2[5]).intValue())/10f);
        		   helpvec.add(vecstr); 
        	   }
        	   for (int i=0;i<aktdurch;i++){
        		   Object[]pkt3=(Object[])pl.punkte.elementAt(i+1);
        		   // Round i+1 sits at punkte index i+1, and index 0 holds the totals. A round
        		   // with no boards shows "-", plus one more "-" per extra segment in a liga, so
        		   // later columns stay aligned.
        		   if (((Integer)pkt3[1]).intValue()>0){
        			   if (liga) {
        				   anzhalb=((TeamMovegrunddaten)((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(i+1)).movements.elementAt(0)).plusrunden;
        			   }
        			   if (liga && anzhalb>1) {
        				   for (int lll=0;lll<anzhalb;lll++){
        					   // Segment j has its score at 11+2j and its board count at 12+2j. If
        					   // the array is too short, the round total fills a double-width cell
        					   // instead.
        					   if (pkt3.length>11+lll*2) {
        						   if (((Integer)pkt3[12+lll*2]).intValue()>0) {
        							   str+="<td>"+owstr1+pktformater.format(((Integer)pkt3[11+lll*2]).intValue()/10f)+owstr2+"</td>";
        							   vecstr=pktformater.format(((Integer)pkt3[11+lll*2]).intValue()/10f);
        							   helpvec.add(vecstr);
        						   } else {
        							   str+="<td>-</td>";
        							   helpvec.add("-");
        						   }
        					   } else {
        						   str+="<td colspan=2>"+owstr1+pktformater.format(((Integer)pkt3[0]).intValue()/10f)+owstr2+"</td>";
        						   vecstr=pktformater.format(((Integer)pkt3[0]).intValue()/10f); 
        						   helpvec.add(vecstr);
        					   }
        				   }
        			   } else {
        				   int minrunde=0;
        				   // For DBV classes with minKlasse above 0, the round stored first in
        				   // dummy[0] is struck through in HTML. The text row keeps the plain
        				   // value.
        				   if (parent.turnier.minKlasse>0 && "DBV".equals(parent.turnier.veranstalter)){
        					   Vector dhelp=(Vector)pl.dummy.elementAt(0);
        					   if (dhelp.size()>0){
        						   minrunde=((Integer)dhelp.elementAt(0)).intValue();
        					   }
        				   }
        				   if (minrunde==i+1){
        					   str+="<td><s>"+owstr1+pktformater.format(((Integer)pkt3[0]).intValue()/10f)+owstr2+"</s></td>";
        				   } else {
        					   str+="<td>"+owstr1+pktformater.format(((Integer)pkt3[0]).intValue()/10f)+owstr2+"</td>";
        				   }
        				   vecstr=pktformater.format(((Integer)pkt3[0]).intValue()/10f);
        				   helpvec.add(vecstr);
        			   }
        		   } else {
        			   str+="<td>-</td>";
        			   helpvec.add("-");
        			   if (liga) {
        				   anzhalb=((TeamMovegrunddaten)((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(i+1)).movements.elementAt(0)).plusrunden;
        				   for (int lll=0;lll<anzhalb-1;lll++){
        					   str+="<td>-</td>";
        					   helpvec.add("-");
        				   }
        			   }
        		   } 
        	   }
           }
           if (team){
        	   if (ergmodus==0){
        		   if (((Integer)pkt[1]).intValue()>0){
        			   str+="<td>"+owstr1+pktformater.format(((Integer)pkt[0]).intValue()/10f)+owstr2+"</td>";
        			   vecstr=pktformater.format(((Integer)pkt[0]).intValue()/10f);
        			   helpvec.add(vecstr);
        			   str+="<td>"+owstr1+((Integer)pkt[1]).intValue()+owstr2+"</td>";
        			   vecstr=""+((Integer)pkt[1]).intValue();
        			   helpvec.add(vecstr);
        			   if (liga){
        				   anzhalb=((TeamMovegrunddaten)((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(aktdurch)).movements.elementAt(0)).plusrunden;
        				   if (anzhalb>1) {
        					   for (int lll=0;lll<anzhalb;lll++){
        						   if (pkt.length>11+lll*2) {
        							   if (((Integer)pkt[12+lll*2]).intValue()>0) {
	        							   str+="<td>"+owstr1+pktformater.format(((Integer)pkt[11+lll*2]).intValue()/10f)+owstr2+"</td>";
	        							   vecstr=pktformater.format(((Integer)pkt[11+lll*2]).intValue()/10f);
	        							   helpvec.add(vecstr);
        							   } else {
        								   str+="<td>-</td>";
        								   helpvec.add("-");
        							   }
        						   } else {
        							   str+="<td colspan=2>"+owstr1+pktformater.format(((Integer)pkt[0]).intValue()/10f)+owstr2+"</td>";
        							   vecstr=pktformater.format(((Integer)pkt[0]).intValue()/10f);
        							   helpvec.add(vecstr);
        						   }
        					   }
        				   }
        			   }
        		   } else {
        			   str+="<td>-</td>";
        			   helpvec.add("-");
        			   str+="<td>-</td>";
        			   helpvec.add("-");
        			   if (liga){
        				   anzhalb=((TeamMovegrunddaten)((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(aktdurch)).movements.elementAt(0)).plusrunden;
        				   if (anzhalb>1) {
        					   for (int lll=0;lll<anzhalb;lll++){
        						   str+="<td>-</td>";
        						   helpvec.add("-");
        					   }
        				   }
        			   }
        		   }
        	   }
        	   if (ergmodus==2) {
        		   Object[]pkt2=(Object[])pl.punkte.elementAt(0);
                   str+="<td>"+owstr1+pktformater.format(((Integer)pkt[3*ein]).intValue()/10f)+owstr2+"</td>";
                   str+="<td>"+owstr1+((Integer)pkt[3*ein+1]).intValue()+owstr2+"</td>";
                   vecstr=pktformater.format(((Integer)pkt[3*ein]).intValue()/10f);
                   helpvec.add(vecstr);
                   vecstr=""+((Integer)pkt[3*ein+1]).intValue();
                   helpvec.add(vecstr);
        	   }
           }

           str+="</tr>"+lf;
           System.out.println("Anzspalten: "+helpvec.size());
           zeilen.add(helpvec);

			// Only mode exactly 6 steps by position. Once past the group's last entry, next
			// becomes 0 and the walk stops.
			if (ergmodus==6){ //Miniliste
			    do {
			        next++;
			    } while ( next%100<=((Vector)namen.elementAt(next/100)).size()-1
			    		&& ((owv.contains(new Integer(next)))
				    || (((NameListeNeu)((Vector)namen.elementAt(next/100)).elementAt(next%100)).nummer < 0)));
			    if (next%100>=((Vector)namen.elementAt(next/100)).size()) {
			        next=0;
			    }
			} else 
			do {
                pl=(NameListeNeu2)((Vector)namen.elementAt(next/100)).elementAt(next%100);
			    pkt=(Object[])pl.punkte.elementAt(awd); 
                next=((Integer)pkt[nextindex]).intValue();
                if (ergmodus%10==7){
                    next=((int[])((Vector)pl.dummy.elementAt(aktdurch)).elementAt(ergmodus/10))[0];
                }
			} while (owv.contains(new Integer(next)));
			
			
       	} while (next>0);

        return str;

    }


}
