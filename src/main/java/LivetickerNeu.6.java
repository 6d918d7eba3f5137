import java.io.DataOutputStream;
import java.text.DecimalFormat;
import java.util.Vector;

class LivetickerNeu { 
	String lf;
	Merlin mer;
	TurnierFenster twindow;
	
	int aktdurch;
	Vector teamnamen,paarnamen;
    DecimalFormat punkteFormatter,f,f2;
	KlasseNeu klasse;
	int aktklasse;
	Turnier turnier;
	TeamDurchgangNeu6 td;
	int anzteams;
	int minteam[];
	int ldfseg;
	boolean shownamen;
	
	public boolean writejs(DataOutputStream out)
	{
		shownamen = false;
		if (aktdurch < klasse.teamdurchgang.size())
		{
		   td = (TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktdurch);
		   shownamen = td.shownamenlive;
		}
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
		    for (int i=0;i<teamnamen.size();i++)
		    {
			   Vector tn = (Vector)teamnamen.elementAt(i);
			   // Index 0 of each group is the list head, and teams start after the minteam[i]
			   // skipped entries. Example: 9 entries with minteam 2 give 6 teams, taken from
			   // indices 3 to 8.
			   out.writeBytes("flagnsn["+i+"]=new Array("+(tn.size()-1-minteam[i])+");"+lf);
		    	out.writeBytes("teamn["+i+"]=new Array("+(tn.size()-1-minteam[i])+");"+lf);
		    	out.writeBytes("spntool["+i+"]=new Array("+(tn.size()-1-minteam[i])+");"+lf);		    	
		    	for (int j=0;j<tn.size()-1-minteam[i];j++)
		    	{
			    	TeamListeNeu t = (TeamListeNeu)tn.elementAt(j+1+minteam[i]);
			    	Object z[] = (Object[])t.platz.elementAt(aktdurch);
			    	if ((Integer)z[8]>0) anzstrafpunkte++;
			    	int z2 = 0;
			    	for (int k=0;k<8;k++)
			    		if (t.spielername[k].length()>0) z2++;
		    	  	out.writeBytes("spntool["+i+"]["+j+"]=new Array("+z2+");"+lf);
		    	  	out.writeBytes("flagnsn["+i+"]["+j+"]='';" + lf);		    	  	
		    	  	// Backslashes are doubled before quotes are escaped, so the added escape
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
		    for (int i=0;i<teamnamen.size();i++)
		    {
		    	Vector tn = (Vector)teamnamen.elementAt(i);		   
		    	for (int j=0;j<tn.size()-1-minteam[i];j++)
		    	{
			    	TeamListeNeu t = (TeamListeNeu)tn.elementAt(j+1+minteam[i]);
			    	Object z[] = (Object[])t.platz.elementAt(aktdurch);
			    	// This must use the same test as line 78, so that nr stays below the
			    	// anzstrafpkt array length.
			    	if ((Integer)z[8]>0)
			    	{
			    		String grund = (String)z[9];
			    		// Splitting on the apostrophe and rejoining with \' keeps the reason
			    		// inside the single-quoted JavaScript string.
			    		String grundV[] = grund.split("'");
			    		grund = grundV[0];
			    		for (int k=1;k<grundV.length;k++) 
			    			grund = grund+"\\'"+grundV[k];
			    		// The penalty is held in tenths. Example: 25 prints as "2,5 SP Abzug".
			    		out.writeBytes("strafpkt["+nr+"]='"+String.valueOf(t.teamname).replace("\\","\\\\").replace("'","\\'")+": "+((Integer)z[8])/10+","+((Integer)z[8])%10+" SP Abzug wg. "+grund+"';"+lf);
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
			segimdurch = td.anzbdjekampf / td.anzsegmente;
			// Only line-up segments before ldfseg count, plus the current one when names are shown
			// live.
			starteucs = ldfseg-1;
			if (shownamen) starteucs++;
			vga = new Vector();
			vgh = new Vector();
		    for (int k=0;k<td.kaempfe.size();k++)
			{
		        out.writeBytes("spein["+k+"]=new Array("+12+");"+lf);
				KampfNeu4 t = (KampfNeu4)td.kaempfe.elementAt(k);
				vga.clear();
				vgh.clear();
				// Boards per segment for this match. Example: 24 boards in 3 segments give 8.
				segimdurch = t.anzboards / td.anzsegmente;
				for (int i=0;i<starteucs;i++)
				{
					// Slots 2 to 5 hold one side's players and slots 6 to 9 the other side's. Each
					// side's distinct ids fill spein 0 to 5 and 6 to 11, and unused slots are
					// padded with -1.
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
				String rahmencolor = " id=g";
				String textcolor = " id=g";				
				String target = " target=anzeige";
				if (mer.dein.livemodus%10 != 1) target = " target=anzeige2";				
				// ichtl is set by a match whose flag has any of the 0xe00 bits (outside the
				// sandbox) and stays set across following flagged matches. The first match after
				// such a run without those bits gets the b5g or b5 frame, and line 169 then clears
				// ichtl.
				if (((t.flag) & 0xe00) > 0 && t.sandkasten==0) ichtl = true;
				if ((ichtl && ((t.flag) & 0xe00)==0) ||
					(t.sandkasten != 0 && volleDarstellung)) 
				    rahmencolor = " id=b5g";
				// pd == null counts as fully scored, so the match gets no grey id.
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
				// komplett additionally needs every board of the match scored.
				if ((pd != null && t.anzbdgescort < t.anzboards) || (t.flag & 0x1E) != 0x1E) 				
					komplett = false;				
				// allkomplett only asks for whole segments. Example: with 8 boards per segment, 16
				// scored boards pass and 12 fail. It also needs at least one scored board, no more
				// than two entries per scored board, and flag bits 0x1E all set.
				if ((pd != null && (t.anzbdgescort == 0 || t.anzergein > t.anzbdgescort*2 || t.anzbdgescort % segimdurch > 0)) || 
						(t.flag & 0x1E) != 0x1E)				
					allkomplett = false;
				int lastbd = 0;
				for (int i=0;i<pd.boards.size();i++)
				{
				   steam = (Vector)pd.boards.elementAt(i);
				   for (int j=1;j<steam.size();j++)
				   {
					   Boardzettelanschrift3 z2 = (Boardzettelanschrift3)steam.elementAt(j);				   
                       // nord and ost divided by 100 give the team number. The match's pairing may
                       // sit in either seat.
                       if (((z2.nord/100 == t.home && z2.ost/100==t.gast) ||
                    	 (z2.ost/100 == t.home && z2.nord/100 == t.gast)) && z2.eingabeflag == 3)
                       {
                    	  // Setting j ends the inner loop, but the outer loop keeps going, so
                    	  // lastbd ends up as the 1-based index of the last board with a result of
                    	  // eingabeflag 3.
                    	  lastbd = i+1;
                    	  j = steam.size();
                       }
				   }
				}
				out.writeBytes("lastbd["+k+"]="+lastbd+";"+lf);
				out.writeBytes("rahmenpluscolor["+k+"]='" + rahmencolor +"'"+lf);
				out.writeBytes("textcolor["+k+"]='" + textcolor +"'"+lf);
				// Team numbers are group*100 plus position, shifted down by that group's minteam.
				// Example: 305 with minteam[3]=2 becomes 303.
				out.writeBytes("homet["+k+"]="+(t.home-minteam[t.home/100])+";"+lf);
				out.writeBytes("gastt["+k+"]="+(t.gast-minteam[t.gast/100])+";"+lf);
				out.writeBytes("impshome["+k+"]='"+
				  (((t.impshome1+t.impshome1s))/10));
				// IMPs are in tenths and truncated. The second total, in parentheses, is shown
				// only when the two sides' totals differ.
				if (t.impshome1+t.impshome1s != t.impshome2+t.impshome2s)
					out.writeBytes(" (" + (t.impshome2+t.impshome2s)/10+")");
				out.writeBytes("';"+lf);
				out.writeBytes("impsgast["+k+"]='"+
				  (((t.impsgast1+t.impsgast1s))/10));
				if (t.impsgast1+t.impsgast1s != t.impsgast2+t.impsgast2s)
					out.writeBytes(" (" + (t.impsgast2+t.impsgast2s)/10+")");
				out.writeBytes("';"+lf);
				// Values of 1000 or more print as '-'.
				if (t.sphome < 1000) {
				  out.writeBytes("sphome["+k+"]='"+f.format(t.sphome/10)+"';"+lf);
				  out.writeBytes("spgast["+k+"]='"+f.format(t.spgast/10)+"';"+lf);
			    } else {
				  out.writeBytes("sphome["+k+"]='-';"+lf);
				  out.writeBytes("spgast["+k+"]='-';" +lf);
			    }
				if (t.anzergein > 0) {
				  out.writeBytes("anzbdgescort["+k+"]='"+(t.anzbdgescort+t.anzboardss)+"';"+lf);
			    } else {
				  // -1 tells the page that no result has been entered yet.
				  out.writeBytes("anzbdgescort["+k+"]='-1';"+lf);
			    }
				ergebnis += t.anzergein;
 			}
		    out.writeBytes("var liverefrashtime="+mer.dein.liverefrashtime+";"+lf);
		    int showko = 0;
		    // Codes: 0 means a segment is still open. 3 means all segments are done but not every
		    // match is complete. 7 means the round is complete but is not the last one. 5 means
		    // the last round is complete.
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
		    // Unless the sort is "1-Linie", the ranking walk starts at the first group that holds
		    // a team with a positive teamnummer.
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
			if (turnier.minKlasse == 0) {
				basisklasse = twindow.klasse.elementAt(0);
				steam = (Vector)basisklasse.namen.elementAt(0);
			}
			do {
			   tn = (Vector)teamnamen.elementAt(i);
			   Object imp[];
			   Object nx[];
			   TeamListeNeu t = (TeamListeNeu)tn.elementAt(0);
			   imp = null; nx = null;
			      imp = (Object[])t.imps.elementAt(aktdurch);
				  nx = (Object[])t.next.elementAt(aktdurch);
				  rang = (Integer)nx[1];
				  // A head with a positive nx[1] starts a ranking chain, and its group is
				  // collected in v.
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
						 if (td.dummy.size() > 1 &&
								 ((Vector)td.dummy.elementAt(1)).size() > 0) 
							 bl = ((Vector)td.dummy.elementAt(1)).size();
						 // The ifs run from the widest rank range to the narrowest, so the
						 // tightest range wins. Example for block 0 with mylen 4: rang 15 gives
						 // -10, rang 35 gives -20. Each later block shifts the value by another
						 // -20.
						 for (block=0;block<bl;block++)
						 {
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
						    if (td.dummy.size() > 1 &&
								((Vector)td.dummy.elementAt(1)).size() > block) 
							    nochrang += ((Vector)((Vector)td.dummy.elementAt(1)).elementAt(block)).size()*10;
						 }
					  }
					  // A negative pktsgesamt marks a placed team. From round ktmax on, that row
					  // is hidden unless showko is set.
					  if (pktsgesamt >= 0 || showko == 1 || aktdurch < ktmax)
					  {	
					    anzttab++;
						// The rank is kept in tenths. A team whose whole rank equals the previous
						// one gets an empty cell, so ties show the rank once.
						if (rang/10 == rangalt)
						{
						   out.writeBytes("rang["+anzkvarm+"]='';" + lf);
						   rangalt = rang/10;
					    } else {
						   out.writeBytes("rang["+anzkvarm+"]="+rang/10+";"+lf);
						   rangalt = rang/10;
					    }
					    out.writeBytes("trang["+anzkvarm+"]="+(t.teamnummer-minteam[t.teamnummer/100])+";"+lf);
					    boolean ichtl2 = false;
					    if (ergebnis == 0 && aktdurch == 1) {
						   pktsgesamt = 0;
						   out.writeBytes("teamanzk["+anzkvarm+"]=0;"+lf);
						   out.writeBytes("teamanzs["+anzkvarm+"]=0;"+lf);
						   out.writeBytes("teamanzu["+anzkvarm+"]=0;"+lf);
						   out.writeBytes("teamanzn["+anzkvarm+"]=0;"+lf);
					    } else
					       if (aktklasse > 0 && turnier.minKlasse == 0 ) {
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
						// Placed rows show the IMP difference of match anzkvarm/2 instead of
						// points, so this expects two table rows per match in ranking order.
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
						    out.writeBytes("sp["+anzkvarm+"]='"+punkteFormatter.format(((float)pktsgesamt/10))+"';"+lf);
					    }
				   
					    anzkvarm++;
					   }
				   }
				   k = (Integer)nx2[p];
			    } while (k%100>0);
		    }
            out.writeBytes("anzteamstabelle="+anzttab+lf);
		    
			Vector v2;
		    NameListeNeu t = (NameListeNeu)((Vector)paarnamen.elementAt(0)).elementAt(0);
		    Object z3[] = (Object[])t.punkte.elementAt(aktdurch);
		    k = (Integer)z3[8];
		    NameListeNeu t2 = (NameListeNeu)((Vector)paarnamen.elementAt(k/100)).elementAt(k%100);
		    Object z4[] = (Object[])t2.punkte.elementAt(aktdurch);
		    anzpaare = 0;
		    // First pass: count the pairs by following the z3[8] links from the head at
		    // paarnamen[0][0]. A link of 0 ends the list.
		    if (k > 0)
				do
				{
		           v2 = new Vector();
		           t = (NameListeNeu)((Vector)paarnamen.elementAt(k/100)).elementAt(k%100);
	   		       z3 = (Object[])t.punkte.elementAt(aktdurch);
		           k = (Integer)z3[8];
				   anzpaare++;
				} while (k>0);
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
				   // nummer holds team group*10000, team index*100, and a 1-based pair number.
				   TeamListeNeu tt = (TeamListeNeu)((Vector)teamnamen.elementAt(t.nummer/10000)).elementAt((t.nummer/100)%100);
	   		       z3 = (Object[])t.punkte.elementAt(aktdurch);
	               int punkte = (Integer)z3[10];
		           out.writeBytes("ranbut["+anzkvarm+"]="+punkte/10+";"+lf);
		           // IMPs per board. Example: 125 over 5 boards gives 2.5. Because the division is
		           // in float, zero boards gives infinity or NaN, not an exception.
		           float imps3 = (float)((Integer)z3[3])/(Integer)z3[4]/10;
		           out.writeBytes("imps["+anzkvarm+"]='"+f2.format(imps3)+"';"+lf);	
				   String name = (String)t.spielername[0];
				   int pnr = (Integer)tt.paarnr.elementAt((t.nummer%100)-1);
				   out.writeBytes("namen["+anzkvarm+"]='"+(t.nummer-minteam[(t.nummer/10000)]*100)+"';"+lf);
				   // The pair number is written as its tens and ones digits.
				   out.writeBytes("spnamen["+anzkvarm+"][0]='"+pnr/10+"';" + lf);
				   out.writeBytes("spnamen["+anzkvarm+"][1]='"+pnr%10+"';" + lf);
				   name = StringToHtml.konvert(name);
				   out.writeBytes("imps2["+anzkvarm+"]='"+f.format((float)((Integer)z3[3])/10)+"';"+lf);
				   out.writeBytes("bd["+anzkvarm+"]='"+(Integer)z3[4]+"';"+lf);
				   k = (Integer)z3[8];
				   anzkvarm++;
				} while (k>0);
		    }
		} catch (Exception ex) { 
			ex.printStackTrace();
		}
		return komplett;
	}
}
