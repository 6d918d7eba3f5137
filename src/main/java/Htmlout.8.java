import java.io.BufferedWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import java.util.regex.Matcher;

// Live-ticker output: the results table of a round and the page footer.
public class Htmlout
{
	KlasseNeu3							klasse;
	int									durchgang, klnr;
	Merlin								mer;
	PaarDurchgangNeu5					paardurchgang;
	TeamDurchgangNeu6					teamdurchgang;
	String								lf;
	TurnierFenster						parent;
	/**
	 * These fields are shadowed by locals in speicherkampfergebnisseliveticker.
	 */
	TeamListeNeu2						tl, tl2;
	KampfNeu9							k;
	/**
	 * Bit 1 adds player tooltips to team links. The initial value 2 leaves it off.
	 */
	int									showtool=2;
	/**
	 * IMPs are tenths: 125/10f formats as 12.5, 130/10f as 13.
	 */
	DecimalFormat						dezf = new DecimalFormat ("#0.#");
	/**
	 * dform has no initial value. It must be set before a class with scoreart 2 or a penalty is
	 * written.
	 */
	DecimalFormat						dform;  
	boolean								kampfkomplettgesamt = true;
    
    /**
     * Writes the results table of round dg to out as one HTML table. It also sets durchgang and
     * updates kampfkomplettgesamt, which speicherfus uses, so it must run first. Returns false on
     * an IOException, and anything already written stays in out.
     */
    public boolean speicherkampfergebnisseliveticker(BufferedWriter out, int dg,
            String linkdat)
            {
        int				  i=0;
        String		    str=null,fstr=null,fstr2=null,fstr3=null,tstr,streich,estreich,tstr2;
        boolean		  bret=true,kampfkomplett;
        SimpleDateFormat sdf;

        durchgang=dg;

        // Pair data may be missing for the round. paardurchgang then stays null, all matches count
        // as complete and no match-page links are written.
        teamdurchgang=(TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(durchgang);
        paardurchgang=null;
        if (durchgang<klasse.paardurchgang.size())
        {
            paardurchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(durchgang);
        }
        Vector v=new Vector();

        str="Kampfergebnisse "; 
        if (parent.turnier.maxKlasse>1) str=str+" "+klasse.bezeichnung;
        if (klasse.durchgaenge>1) str=str+" - Runde "+durchgang;
        // falls Turnier Bonn heisst...
        if (parent.turnier.name.indexOf("Bonn Nations Cup")>=0 || parent.turnier.name.indexOf("Champions")>=0)
        {
            // Names containing either string get English titles with fixed labels for klnr 0 to 2.
            // Other klnr values get no label.
            str="Results ";
            switch (klnr)
            {
            case 0: str=str+" Round Robin"; break;
            case 1: str=str+" Final & Swiss"; break;
            case 2: str=str+" Consolation"; break;
            }
            if (klasse.durchgaenge>1) str=str+" - Round "+durchgang;    		 	
        }
        else if (mer.dein.flagenglisch==true)
        {
            str="Results ";
            if (parent.turnier.maxKlasse>1) str=str+" "+klasse.bezeichnung;
            if (klasse.durchgaenge>1) str=str+" - Round "+durchgang;
            
        }

        Date dat=new Date();
        int lastdurchgang=klasse.durchgaenge;
        
        kampfkomplett=true;
        // Walks back from the last round to the latest one with scoreeinstat set, but stops at
        // round 1 even if that round is not set. The vector is indexed by round number, so it
        // needs durchgaenge+1 entries. The result picks the platz entry that decides the
        // strike-through.
        while (lastdurchgang>1 && ((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(lastdurchgang)).scoreeinstat==false)
        {
            lastdurchgang--;
        }
        
        int anzeingesamt=0;
        for (i=0;i<teamdurchgang.kaempfe.size();i++)
        {
            k=(KampfNeu9)teamdurchgang.kaempfe.elementAt(i);
            anzeingesamt+=k.anzergein;
            if (paardurchgang!=null)
            {
                // A match counts as complete only when boards were scored, the board count is a
                // whole multiple of the scored count, and there are exactly two entries per scored
                // board. Example: 24 boards, 12 scored and 24 entries passes; 10 scored fails
                // because 24%10 is 4. Without pair data for the round every match counts as
                // complete.
                if (k.anzbdgescort==0 || k.anzboards%k.anzbdgescort!=0|| k.anzergein!=2*k.anzbdgescort) kampfkomplett=false;
            }
        }
        System.err.println("Kämpfe komplett "+kampfkomplett);
        
        sdf=new SimpleDateFormat ("yy_MM_dd");

        try
        {
            int anztr=0,anzspalten=0;
            
            int helpi=0;
            
            // The last digit of livemodus selects the settings slot.
            int maxka=mer.dein.liveein[mer.dein.livemodus%10].anzkampfjespalte;
            
            // With one column per group, or with maxka 0, a column holds all matches, so no
            // count-based breaks occur.
            if (mer.dein.liveein[mer.dein.livemodus%10].spaltejegruppe || maxka==0) maxka=teamdurchgang.kaempfe.size();
            // Counts output columns. A new column starts for each new table row when groups get
            // their own column, or for the first row. Another starts whenever more than maxka
            // matches have been counted since the last break. Example: 10 matches in one row with
            // maxka 4 ends with anzspalten 3. anztr ends as the highest tischreihe, which is
            // 1-based.
            for (int i1=0;i1<teamdurchgang.kaempfe.size();i1++)
            {
                k=(KampfNeu9)teamdurchgang.kaempfe.elementAt(i1);
                
                // neue Spalte
                if (anztr<k.tischreihe && (mer.dein.liveein[mer.dein.livemodus%10].spaltejegruppe==true || anztr==0))
                {
                	anzspalten++;
                	helpi=0;
                }
                anztr=Math.max(anztr,k.tischreihe);
                helpi++;
                if (helpi>maxka)
                {
                	anzspalten++;
                	helpi=0;
                }
            }
            
            
            out.flush();
            out.write("<table border=1 bgcolor=#" + parent.mer.hintergrundtabelle +" cellspacing=0 cellpadding=0>"+lf);
            // falls Turnier Bonn heisst...
            if (parent.turnier.name.indexOf("Bonn Nations Cup")>=0)
            {
                // In the named tournament klnr 0 gets a heading with fixed Group A and Group B
                // labels.
                if (klnr==0)
                {
                    out.write("<tr bgcolor=silver><th colspan=2><table width=100% cellspacing=0 cellpadding=0><tr><th>Group A</th><th>"+str+"</th><th>Group B</th></tr></table></th></tr>"+lf);
                }
                else
                {
                    out.write("<tr bgcolor=silver><th colspan=2><table width=100% cellspacing=0 cellpadding=0><tr><th>"+str+"</th></tr></table></th></tr>"+lf);
                }
                
            }
            else
            {
            	// colspan anzspalten lets the title span all columns.
            	out.write("<tr bgcolor=silver><th colspan="+anzspalten+"><table width=100% cellspacing=0 cellpadding=0><tr><th>"+str+"</th></tr></table></th></tr>"+lf);
            }
            out.write("<tr valign=top>");

            // knr numbers matches in row order (all of row 1, then row 2), not in vector order.
            // The _k<knr> file names of the match pages rely on this numbering.
            int knr=-1;
            boolean nextoben=false,lastoben=true;
            // helpi starts at -1 and is not reset per row. The first match shown makes it 0, so a
            // column break comes before match maxka+1, 2*maxka+1 and so on, counted across rows.
            // Example: with maxka 4, breaks come before the 5th and the 9th match.
            helpi=-1;
            for (int tr=0;tr<anztr;tr++)
            {
                // falls Turnier Bonn heisst...
                if (parent.turnier.name.indexOf("Bonn Nations Cup")>=0)
                {
                    out.write("<td><table border=0 cellspacing=0 cellpadding=3 width=100%>"+lf);
                    out.write("<tr bgcolor=silver><th colspan=2 id=b6>Home</th><th id=b6>&nbsp;</th><th colspan=2 id=b6>Visiting</th><th width=10 id=b6>&nbsp;</th><th colspan=3 id=b6>IMPs</th><th width=10 id=b6>&nbsp;</th><th colspan=3 id=b6>VP</th><th id=b6>Boards</th></tr>"+lf);
                }
                else
                {
	                // Without one column per group, a single inner table is opened at the first
	                // row and shared by all rows.
	                if (tr==0 || (anztr>1 && mer.dein.liveein[mer.dein.livemodus%10].spaltejegruppe==true))
	                {
	                    out.write("<td><table border=0 cellspacing=0 cellpadding=3 width=100%>"+lf);
	                }
	                if (anztr>1 && mer.dein.liveein[mer.dein.livemodus%10].spaltejegruppe==true)
	                {
                        // The group heading comes from klasse.linie when it has more entries than
                        // there are rows, otherwise from a letter: row 2 gives "Gruppe C".
                        if (anztr<klasse.linie.size()) out.write("<tr bgcolor=lightgray><th colspan=14 id=b6>"+klasse.linie.elementAt(tr)+"</th></tr>"+lf);
                        else out.write("<tr bgcolor=lightgray><th colspan=14 id=b6>Gruppe "+(char)('A'+tr)+"</th></tr>"+lf);
	                }
                    // wenn Basistabelle, oder Gruppenabruf, dann kommt Tabellenkopf ...
                    if (tr==0 || (anztr>1 && mer.dein.liveein[mer.dein.livemodus%10].spaltejegruppe==true))
	                {
	                    out.write("<tr bgcolor=silver><th colspan=2 id=b6>Home</th><th id=b6>&nbsp;</th><th colspan=2 id=b6>Visiting</th><th width=10 id=b6>&nbsp;</th><th colspan=3 id=b6>IMPs</th><th width=10 id=b6>&nbsp;</th><th colspan=3 id=b6>SP</th><th id=b6>Boards</th></tr>"+lf);
	                }
                }

                for (int i1=0;i1<teamdurchgang.kaempfe.size();i1++)
	            {
	                k=(KampfNeu9)teamdurchgang.kaempfe.elementAt(i1);
                    System.err.println("ANZBD GESCORT"+k.anzbdgescort+" von "+k.anzboards);
                    if (k.tischreihe==tr+1) helpi++;

                    // A new column starts before this match; see helpi above.
                    if (anzspalten>1 && (helpi%maxka)==0 && helpi>0)
                    {
                        out.write("</table></td><td><table border=0 cellspacing=0 cellpadding=3 width=100% height=100%>"+lf);
                        out.write("<tr bgcolor=silver><th colspan=2 id=b6>Home</th><th id=b6>&nbsp;</th><th colspan=2 id=b6>Visiting</th><th width=10 id=b6>&nbsp;</th><th colspan=3 id=b6>IMPs</th><th width=10 id=b6>&nbsp;</th><th colspan=3 id=b6>VP</th><th id=b6>Boards</th></tr>");
                    }

                    if (k.tischreihe==tr+1)
                    {
                        // knr is incremented before the flag check, so hidden flag -1 matches
                        // still use up a number.
                        knr++;

                        if (k.flag!=-1)
                        {
		                    // A team number is split into a block and a position. With block 10,
		                    // home -23 gives block 2, position 3. The sign is dropped for the
		                    // lookup.
		                    v=(Vector)klasse.namen.elementAt(0);
		                    v=(Vector)v.elementAt(Math.abs(k.home)/klasse.block);
		                    TeamListeNeu2 tl=(TeamListeNeu2)v.elementAt(Math.abs(k.home)%klasse.block);
		                    v=(Vector)klasse.namen.elementAt(0);
		                    v=(Vector)v.elementAt(Math.abs(k.gast)/klasse.block);
		                    TeamListeNeu2 tl2=(TeamListeNeu2)v.elementAt(Math.abs(k.gast)%klasse.block);
		
							int wertung1=((Integer)((Object[])tl.platz.elementAt(lastdurchgang))[2]).intValue();
		                    int wertung2=((Integer)((Object[])tl2.platz.elementAt(lastdurchgang))[2]).intValue();
		
		                    streich="<s>";
		                    estreich="</s>";
		                    // " id=g" styles matches still in progress. Both styles are cleared
		                    // below once all boards are scored or the round has no pair data.
		                    fstr=" id=g";
		                    fstr2=" id=g";
	                		fstr3=" target=anzeige";
	                		// This compares livemodus itself, not its last digit as elsewhere.
	                		if (mer.dein.livemodus!=1) fstr3=" target=anzeige2";
		                    
		                    // nextoben marks that a shown match had one of the 0xe00 flag bits
		                    // while sandkasten was 0. The next match without these bits gets the
		                    // top-border style (b5 / b5g) and clears the mark. The marking match
		                    // itself never gets the border, because the check requires the bits to
		                    // be clear.
		                    if ((k.flag&0xe00)>0 && k.sandkasten==0)
		                    {
		                    	nextoben=true;
		                    }
		                    
		                    // This check must stay before the clearing below. Among sandkasten
		                    // matches only the first gets the border, since lastoben is never set
		                    // back to true.
		                    if ((nextoben==true && (k.flag&0xe00)==0)||(k.sandkasten!=0 && lastoben==true))
		                    {
		                    	fstr=" id=b5g";
		                    }
		                    
		                    if (paardurchgang==null || k.anzbdgescort==k.anzboards)
		                    {
			                    fstr="";
			                    fstr2="";
		                    	if ((nextoben==true && (k.flag&0xe00)==0)||(k.sandkasten!=0 && lastoben==true))
		                    	{
		                        	fstr=" id=b5";
		                    	}
		                    }
  	                    	if (k.sandkasten!=0)
	                    	{
	                    		lastoben=false;
	                    	}
  	                    	if ((k.flag&0xe00)==0 && nextoben==true)
		                    {
		                    	nextoben=false;
		                    }
		                    
		                    // % binds before &, so this tests whether modus%100 is odd; 103 gives
		                    // 3, which is odd. Scores stay struck unless that holds (or modus%100
		                    // is 0) and both teams have wertung 0.
		                    if (((teamdurchgang.modus%100&1)!=0 || teamdurchgang.modus%100==0) && wertung1==0 && wertung2==0)
		                    {
		                        streich="";
		                        estreich="";
		                    }
		
		                    if (tl.teamnummer>0 && tl2.teamnummer>0)
	                    	{
	                    		// Display name precedence: team name first, then npc, then the
	                    		// first player's name.
	                    		tstr=tl.spielername[0];
	                        	if (tl.npc.length()>0) tstr=tl.npc;
	                    		if (tl.teamname.length()>0) tstr=tl.teamname;
	
	                    		out.write("<tr>");
								// Jetzt die Sicht auf die Paarungen eintragen
								if (parent.turnier.maxKlasse>1 && parent.turnier.minKlasse>0)
								{
									if ((showtool&1)==1)
									{
										String streichh="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k"+klnr+"_t"+tl.teamnummer+".html');\" "+fstr2+" onmouseover=\"Tip('";
										// Tooltip mit den Spielernamen, [Sn] in den Bemerkungen zeigt NN
										int kk=0;
										// There are eight player slots, and empty ones are
										// skipped. A "[S<n>]" marker in bemerkungen[0] (n counted
										// from 1) shows slot n as NN.
										for (int jj=0;jj<8;jj++)
										{
											if (tl.spielername[jj].length()>0)
											{
												if (kk>0) streichh+="<br>";
												if (tl.bemerkungen[0].indexOf("[S"+(jj+1)+"]")>=0) streichh+="NN";
												else streichh+=tipText(tl.spielername[jj]);
												kk++;
											}
										}
										streichh+="',TITLE,'"+tipText(tstr)+"')\"; onmouseout=\"UnTip()\";>";
										// streich now starts with the anchor and keeps the <s>
										// decided above. estreich is closed to match below.
										streich=streichh+streich;
									}
									else
									{
			        				streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k"+klnr+"_t"+tl.teamnummer+".html');\" "+fstr2+">"+streich;
									}
		        				}
								else if (parent.turnier.minKlasse==0)
								{
									if ((showtool&1)==1)
									{
										if (klnr>0)
										{
											String streichh="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k0_t"+tl.nralt+".html');\" "+fstr2+" onmouseover=\"Tip('";
											// Tooltip mit den Spielernamen
											int kk=0;
											for (int jj=0;jj<8;jj++)
											{
												if (tl.spielername[jj].length()>0)
												{
													if (kk>0) streichh+="<br>";
													if (tl.bemerkungen[0].indexOf("[S"+(jj+1)+"]")>=0) streichh+="NN";
													else streichh+=tipText(tl.spielername[jj]);
													kk++;
												}
											}
											streichh+="',TITLE,'"+tipText(tstr)+"')\"; onmouseout=\"UnTip()\";>";
											streich=streichh+streich;
										}
										else
										{
											String streichh="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k0_t"+tl.teamnummer+".html');\" "+fstr2+" onmouseover=\"Tip('";
											// Tooltip mit den Spielernamen
											int kk=0;
											for (int jj=0;jj<8;jj++)
											{
												if (tl.spielername[jj].length()>0)
												{
													if (kk>0) streichh+="<br>";
													if (tl.bemerkungen[0].indexOf("[S"+(jj+1)+"]")>=0) streichh+="NN";
													else streichh+=tipText(tl.spielername[jj]);
													kk++;
												}
											}
											streichh+="',TITLE,'"+tipText(tstr)+"')\"; onmouseout=\"UnTip()\";>";
											streich=streichh+streich;
										}
									}
									else
									{
										if (klnr>0)
										{
											streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k0_t"+tl.nralt+".html');\" "+fstr2+">"+streich;
										}
										else
										{
											streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k0_t"+tl.teamnummer+".html');\" "+fstr2+">"+streich;
										}
									}
		        				}
								else
								{
									if ((showtool&1)==1)
									{
										String streichh="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_t"+tl.teamnummer+".html');\" "+fstr2+" onmouseover=\"Tip('";
										// Tooltip mit den Spielernamen
										int kk=0;
										for (int jj=0;jj<8;jj++)
										{
											if (tl.spielername[jj].length()>0)
											{
												if (kk>0) streichh+="<br>";
												if (tl.bemerkungen[0].indexOf("[S"+(jj+1)+"]")>=0) streichh+="NN";
												else streichh+=tipText(tl.spielername[jj]);
												kk++;
											}
										}
										streichh+="',TITLE,'"+tipText(tstr)+"')\"; onmouseout=\"UnTip()\";>";
										streich=streichh+streich;
									}
									else
									{
										streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_t"+tl.teamnummer+".html');\" "+fstr2+">"+streich;
									}

		        				}
				                if (estreich.indexOf("</s>")>=0) estreich="</s></a>";
				                else estreich="</a>";
								// The flag file name is the text after "[F:" up to the next "]".
								// Without that "]", substring throws.
								if (tl.bemerkungen[0].indexOf("[F:")>=0)
								{
									int hindex=tl.bemerkungen[0].indexOf("[F:");
									String strh=tl.bemerkungen[0].substring(hindex+3);
									hindex=strh.indexOf("]");
									strh=strh.substring(0,hindex);
	                                out.write("<td" + fstr + "><img class=flags src=\"" + "../images/"+strh+"\" height=18 alt=\"\" border=0></td><td" + fstr + ">"+streich+StringToHtml.konvert(tstr)+estreich+"</td>");
								}
								else
								{
	                                out.write("<td" + fstr + ">" + "&nbsp;</td><td" + fstr + ">"+streich+StringToHtml.konvert(tstr)+estreich+"</td>");
								}

	                    		out.write("<td align=center" + fstr + ">-</td>");
		                    	tstr2=tl2.spielername[0];
		                    	if (tl2.npc.length()>0) tstr2=tl2.npc;
		                    	if (tl2.teamname.length()>0) tstr2=tl2.teamname;
		
								if (parent.turnier.maxKlasse>1 && parent.turnier.minKlasse>0)
								{
									if ((showtool&1)==1)
									{
										String streichh="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k"+klnr+"_t"+tl2.teamnummer+".html');\" "+fstr2+" onmouseover=\"Tip('";
										// Tooltip mit den Spielernamen
										int kk=0;
										for (int jj=0;jj<8;jj++)
										{
											if (tl2.spielername[jj].length()>0)
											{
												if (kk>0) streichh+="<br>";
												if (tl2.bemerkungen[0].indexOf("[S"+(jj+1)+"]")>=0) streichh+="NN";
												else streichh+=tipText(tl2.spielername[jj]);
												kk++;
											}
										}
										streichh+="',TITLE,'"+tipText(tstr2)+"')\"; onmouseout=\"UnTip()\";>";
										// The guest cell rebuilds streich. Whether "<s>" stays is
										// read from the home cell's string.
										if (streich.indexOf("<s>")>=0) streich=streichh+"<s>";
										else streich=streichh;
									}
									else
									{
										if (streich.indexOf("<s>")>=0)
										{
		        							streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k"+klnr+"_t"+tl2.teamnummer+".html');\" "+fstr2+"><s>";
										}
										else streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k"+klnr+"_t"+tl2.teamnummer+".html');\" "+fstr2+">";
									}
		        				}
								else if (parent.turnier.minKlasse==0)
								{
									if ((showtool&1)==1)
									{
										if (klnr>0)
										{
											String streichh="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k0_t"+tl2.nralt+".html');\" "+fstr2+" onmouseover=\"Tip('";
											// Tooltip mit den Spielernamen
											int kk=0;
											for (int jj=0;jj<8;jj++)
											{
												if (tl2.spielername[jj].length()>0)
												{
													if (kk>0) streichh+="<br>";
													if (tl2.bemerkungen[0].indexOf("[S"+(jj+1)+"]")>=0) streichh+="NN";
													else streichh+=tipText(tl2.spielername[jj]);
													kk++;
												}
											}
											streichh+="',TITLE,'"+tipText(tstr2)+"')\"; onmouseout=\"UnTip()\";>";
											if (streich.indexOf("<s>")>=0) streich=streichh+"<s>";
											else streich=streichh;
										}
										else
										{
											String streichh="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k"+klnr+"_t"+tl2.teamnummer+".html');\" "+fstr2+" onmouseover=\"Tip('";
											// Tooltip mit den Spielernamen
											int kk=0;
											for (int jj=0;jj<8;jj++)
											{
												if (tl2.spielername[jj].length()>0)
												{
													if (kk>0) streichh+="<br>";
													if (tl2.bemerkungen[0].indexOf("[S"+(jj+1)+"]")>=0) streichh+="NN";
													else streichh+=tipText(tl2.spielername[jj]);
													kk++;
												}
											}
											streichh+="',TITLE,'"+tipText(tstr2)+"')\"; onmouseout=\"UnTip()\";>";
											if (streich.indexOf("<s>")>=0) streich=streichh+"<s>";
											else streich=streichh;
										}
									}
									else
									{
										if (klnr>0)
										{
											if (streich.indexOf("<s>")>=0) streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k0_t"+tl2.nralt+".html');\" "+fstr2+"><s>";
											else streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k0_t"+tl2.nralt+".html');\" "+fstr2+">";
										}
										else
										{
											if (streich.indexOf("<s>")>=0) streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k"+klnr+"_t"+tl2.teamnummer+".html');\" "+fstr2+"><s>";
											else streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k"+klnr+"_t"+tl2.teamnummer+".html');\" "+fstr2+">";
										}
									}
		        				}
								else
								{
									if ((showtool&1)==1)
									{
										String streichh="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_t"+tl2.teamnummer+".html');\" "+fstr2+" onmouseover=\"Tip('";
										// Tooltip mit den Spielernamen
										int kk=0;
										for (int jj=0;jj<8;jj++)
										{
											if (tl2.spielername[jj].length()>0)
											{
												if (kk>0) streichh+="<br>";
												if (tl2.bemerkungen[0].indexOf("[S"+(jj+1)+"]")>=0) streichh+="NN";
												else streichh+=tipText(tl2.spielername[jj]);
												kk++;
											}
										}
										streichh+="',TITLE,'"+tipText(tstr2)+"')\"; onmouseout=\"UnTip()\";>";
										if (streich.indexOf("<s>")>=0) streich=streichh+"<s>";
										else streich=streichh;
									}
									else
									{
										if (streich.indexOf("<s>")>=0) streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_t"+tl2.teamnummer+".html');\" "+fstr2+"><s>";
										else streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_t"+tl2.teamnummer+".html');\" "+fstr2+">";
									}

		        				}
				                if (estreich.indexOf("</s>")>=0) estreich="</s></a>";
				                else estreich="</a>";
			    	            if (tl2.bemerkungen[0].indexOf("[F:")>=0)
			    	            {
									int hindex=tl2.bemerkungen[0].indexOf("[F:");
									String strh=tl2.bemerkungen[0].substring(hindex+3);
									hindex=strh.indexOf("]");
									strh=strh.substring(0,hindex);
	                                out.write("<td" + fstr + "><img class=flags src=\"" + "../images/"+strh+"\" height=18 alt=\"\" border=0></td><td" + fstr + ">"+streich+StringToHtml.konvert(tstr2)+estreich+"</td>");
			    	            }
		                		else out.write("<td" + fstr + ">" + "&nbsp;</td><td " + fstr + ">"+streich+StringToHtml.konvert(tstr2)+estreich+"</td>");

	                    		out.write("<td" + fstr + ">" + "&nbsp;</td>");
		                    	// Bit 0x1000 of flag suppresses the match-page link, and so does a
		                    	// round without pair data. In that case only the strike tags
		                    	// remain.
		                    	if (paardurchgang!=null && (k.flag&0x1000)!=4096)
		                    	{
	                    			// The two halves differ only in fstr3, the target frame added
	                    			// for German pages outside the named tournament.
	                    			if (parent.turnier.name.indexOf("Bonn Nations Cup")<0 && mer.dein.flagenglisch==false)
		                    		{
		                    			// A complete round links the first segment.
		                    			if (kampfkomplett==true)
		                    			{
			                                if (parent.turnier.maxKlasse<=1 && parent.turnier.minKlasse!=0)
					                        {
				                                if (streich.indexOf("<s>")>=0) streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_d"+durchgang+"_s1_k"+knr+".html');\" "+fstr2+fstr3+"><s>";
				                                else streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_d"+durchgang+"_s1_k"+knr+".html');\" "+fstr2+fstr3+">";
					                        }
					                        else
					                        {
				                                if (streich.indexOf("<s>")>=0) streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_k"+klnr+"_d"+durchgang+"_s1_k"+knr+".html');\" "+fstr2+fstr3+"><s>";
				                                else streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_k"+klnr+"_d"+durchgang+"_s1_k"+knr+".html');\" "+fstr2+fstr3+">";
					                        }
		                    			}
		                    			else 
		                    			{
			                                if (parent.turnier.maxKlasse<=1 && parent.turnier.minKlasse!=0)
					                        {
				                                // The link goes to the segment holding the last
				                                // scored board, with anzboards/anzsegmente boards
				                                // per segment. Example: 24 boards in 3 segments
				                                // gives 8 per segment. With 10 scored the segment is
				                                // (9/8)+1 = 2, with 0 scored it is 1, with 24 scored
				                                // it is 3. anzsegmente must be between 1 and
				                                // anzboards, otherwise the integer division by zero
				                                // throws.
				                                if (streich.indexOf("<s>")>=0) streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_d"+durchgang+"_s"+((Math.max(0,k.anzbdgescort-1)/(k.anzboards/teamdurchgang.anzsegmente))+1)+"_k"+knr+".html');\" "+fstr2+fstr3+"><s>";
				                                else streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_d"+durchgang+"_s"+((Math.max(0,k.anzbdgescort-1)/(k.anzboards/teamdurchgang.anzsegmente))+1)+"_k"+knr+".html');\" "+fstr2+fstr3+">";
					                        }
					                        else
					                        {
				                                if (streich.indexOf("<s>")>=0) streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_k"+klnr+"_d"+durchgang+"_s1_k"+knr+".html');\" "+fstr2+fstr3+"><s>";
				                                else streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_k"+klnr+"_d"+durchgang+"_s1_k"+knr+".html');\" "+fstr2+fstr3+">";
					                        }
		                    			}
		                    		}
		                    		else
		                    		{
		                    			if (kampfkomplett==true)
		                    			{
			                                if (parent.turnier.maxKlasse<=1 && parent.turnier.minKlasse!=0)
					                        {
				                                if (streich.indexOf("<s>")>=0) streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_d"+durchgang+"_s1_k"+knr+".html');\" "+fstr2+"><s>";
				                                else streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_d"+durchgang+"_s1_k"+knr+".html');\" "+fstr2+">";
					                        }
					                        else
					                        {
				                                if (streich.indexOf("<s>")>=0) streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_k"+klnr+"_d"+durchgang+"_s1_k"+knr+".html');\" "+fstr2+"><s>";
				                                else streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_k"+klnr+"_d"+durchgang+"_s1_k"+knr+".html');\" "+fstr2+">";
					                        }
	                    			}
	                    			else
	                    			{
			                            if (parent.turnier.maxKlasse<=1 && parent.turnier.minKlasse!=0)
					                    {
				                            if (streich.indexOf("<s>")>=0) streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_d"+durchgang+"_s"+((Math.max(0,k.anzbdgescort-1)/(k.anzboards/teamdurchgang.anzsegmente))+1)+"_k"+knr+".html');\" "+fstr2+"><s>";
				                            else streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_d"+durchgang+"_s"+((Math.max(0,k.anzbdgescort-1)/(k.anzboards/teamdurchgang.anzsegmente))+1)+"_k"+knr+".html');\" "+fstr2+">";
					                    }
					                    else
					                    {
				                            if (streich.indexOf("<s>")>=0) streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_k"+klnr+"_d"+durchgang+"_s"+((Math.max(0,k.anzbdgescort-1)/(k.anzboards/teamdurchgang.anzsegmente))+1)+"_k"+knr+".html');\" "+fstr2+"><s>";
				                            else streich="<a href=\"javascript:top.showlink('"+linkdat+"_ke_k"+klnr+"_d"+durchgang+"_s"+((Math.max(0,k.anzbdgescort-1)/(k.anzboards/teamdurchgang.anzsegmente))+1)+"_k"+knr+".html');\" "+fstr2+">";
					                    }
	        	                        
	        	                    }
		                    		}
    	                            if (estreich.indexOf("</s>")>=0) estreich="</s></a>";
        	                        else estreich="</a>";
		                    	}
		                    	else
		        				{
		            				if (streich.indexOf("<s>")>=0) streich="<s>";
		            				else streich="";
		                    		if (estreich.indexOf("</s>")>=0) estreich="</s>";
		                    		else estreich="";
		                    	}
		                	// IMPs are stored in tenths. When the totals including the s parts
		                	// differ, both values are shown: 125 and 130 give "12.5 (13)".
		                	if (k.impshome1+k.impshome1s!=k.impshome2+k.impshome2s)
		                	{
		                		out.write("<td align=right"+fstr+">"+streich+dezf.format(k.impshome1/10f)+" ("+dezf.format(k.impshome2/10f)+")"+estreich+" </td>");
		                	}
		                	else
		                	{
		                        // Once boards are scored, negative IMPs leave the cell blank;
		                        // before any board is scored they show as 0.
		                        if (k.impshome1<0 && k.anzbdgescort!=0) out.write("<td align=right" + fstr + ">&nbsp;</td>");
		                        else out.write("<td align=right" + fstr + ">"+streich+dezf.format(Math.max(0,k.impshome1)/10f)+estreich+"</td>");
		                	}
		                    out.write("<td align=center" + fstr + "> : </td>");
		                	if (k.impsgast1+k.impsgast1s!=k.impsgast2+k.impsgast2s)
		                	{
		                		out.write("<td align=right"+fstr+">"+streich+dezf.format(k.impsgast1/10f)+" ("+dezf.format(k.impsgast2/10f)+")"+estreich+" </td>");
		                	}
		                	else
		                	{
		                        if (k.impsgast1<0 && k.anzbdgescort!=0) out.write("<td align=right" + fstr + ">&nbsp;</td>");
		                        else out.write("<td align=right" + fstr + ">"+streich+dezf.format(Math.max(0,k.impsgast1)/10f)+estreich+"</td>");
		                	}
							// SP show only when not negative and none of the 0xe00 bits are set,
							// unless sandkasten is 2. With scoreart 2 they are hundredths
							// formatted by dform. Otherwise they are tenths cut to a whole number,
							// so 157 gives 15.
							if (k.sphome>=0 && ((k.flag&0xe00)==0 ||k.sandkasten==2)) 
							{
								if (klasse.scoreart==2)
								{
									out.write("<td"+fstr+">&nbsp;</td><td align=right"+fstr+">"+streich+dform.format(k.sphome/100f)+estreich+"</td>");
								}
								else
								{
									out.write("<td"+fstr+">&nbsp;</td><td align=right"+fstr+">"+streich+(k.sphome/10)+estreich+"</td>");
								}
							}
							else
							{
		                    	out.write("<td"+fstr+">&nbsp;</td><td align=right"+fstr+">&nbsp;</td>");
							}
							// sandkasten 3 replaces the separator and the guest SP with one "-"
							// cell. halbzeit replaces them with "Halbzeit".
							if (k.sandkasten!=3)
							{
								if (k.halbzeit)
								{
									out.write("<td align=right colspan=2"+fstr+">Halbzeit</td>");
								}
								else 
								{
									if ((k.flag&0xe00)<=0 && k.sandkasten!=2) out.write("<td align=center"+fstr+"> : </td>");
			                    	else out.write("<td align=center"+fstr+">&nbsp;</td>");
									if (k.spgast>=0 && ((k.flag&0xe00)==0 ||k.sandkasten==2)) 
			                    	{
										if (klasse.scoreart==2)
										{
											out.write("<td align=right"+fstr+">"+streich+dform.format(k.spgast/100f)+estreich+"</td>");
										}
										else
										{
											out.write("<td align=right"+fstr+">"+streich+(k.spgast/10)+estreich+"</td>");
										}
			                    	}
			                    	else
			                    	{
										out.write("<td align=right"+fstr+">&nbsp;</td>");
									}
								}
							}
							else
							{
								out.write("<td align=right colspan=2"+fstr+">&nbsp;-</td>");
							}
		        			
		        			// Anzahl gescorter Boards, verlinkt auf Verteilung bzw. Haende
		        			if ((k.anzbdgescort>0 && k.impshome1>=0)||(k.anzbdgescort==0&&anzeingesamt>0))
		        			{
		        				// With last digit 1, the link sets a hand page and a board page
		        				// via setreturn. Otherwise it opens the distribution page.
		        				if (mer.dein.livemodus%10!=1)
	        					{
			        				// A difference of 0 means a single class, so the file names
			        				// leave out _k.
			        				if (parent.turnier.maxKlasse-parent.turnier.minKlasse==0)
				                	{
				                		out.write("<td align=right"+fstr+"><a href=\"javascript:top.showlink('"+linkdat+"_verteilung_d"+durchgang+"_1.html');\">"+k.anzbdgescort+"</a> </td>");
				                	}
				                	else // ansonsten auch Klasse
				                	{
				                		out.write("<td align=right"+fstr+"><a href=\"javascript:top.showlink('"+linkdat+"_verteilung_k"+klnr+"_d"+durchgang+"_1.html');\" target=anzeige2>"+k.anzbdgescort+"</a> </td>");
				                	}
		        				}
		        				else
		        				{
				                	if (parent.turnier.maxKlasse-parent.turnier.minKlasse>0)
									{
				                		out.write("<td align=right"+fstr+"><a href=\"javascript:setreturn('"+linkdat+"_hand_k"+klnr+"_d"+durchgang+"_1.html','"+linkdat+"_bdz_k"+klnr+"_d"+durchgang+"_1.html')\">"+k.anzbdgescort+"</a></td>");
									}
			                		else
			                		{
				                		out.write("<td align=right"+fstr+"><a href=\"javascript:setreturn('"+linkdat+"_hand_d"+durchgang+"_1.html','"+linkdat+"_bdz_d"+durchgang+"_1.html')\">"+k.anzbdgescort+"</a></td>");
			                		}
		        				}
		        			}
		        			else
		        			{
		        				out.write("<td align=right"+fstr+">"+"-</td>");
		        			}
		                    out.write("</tr>"+lf);
		                }
		                else if (tl.teamnummer>0)
                    	{
                    		tstr=tl.spielername[0];
                        	if (tl.npc.length()>0) tstr=tl.npc;
                    		if (tl.teamname.length()>0) tstr=tl.teamname;

                    		out.write("<tr>");
                    		if (parent.turnier.maxKlasse<=1 && parent.turnier.minKlasse!=0)
	                        {
                        		streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_t"+tl.teamnummer+".html');\">"+streich;
	                        }
	                        else
	                        {
                        		streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k"+klnr+"_t"+tl.teamnummer+".html');\">"+streich;
	                        }

		                    // estreich is appended to, so a struck name closes as </s></a>.
		                    estreich+="</a>";
		                    if (tl.bemerkungen[0].indexOf("[F:")>=0)
		    	            {
								int hindex=tl.bemerkungen[0].indexOf("[F:");
								String strh=tl.bemerkungen[0].substring(hindex+3);
								hindex=strh.indexOf("]");
								strh=strh.substring(0,hindex);
	                            out.write("<td" + fstr + "><img class=flags src=\"" + "../images/"+strh+"\" height=18 alt=\"\" border=0></td><td" + fstr + ">"+streich+StringToHtml.konvert(tstr)+estreich+"</td>");
		    	            }
		    	            else out.write("<td" + fstr + ">" + "</td><td>"+streich+StringToHtml.konvert(tstr)+estreich+"</td>");
	                    	out.write("<td" + fstr + ">: </td><td" + fstr + ">&nbsp;</td><td>Bye</td>");
		                    out.write("<td colspan=4>&nbsp;</td>");
		                    if (streich.indexOf("<s>")>=0) streich="<s>";
		                    else streich="";
		        			if (estreich.indexOf("<s>")>=0) estreich+="<s>";
		        			else estreich+="";
							if (k.sphome>=0) 
							{
								if (klasse.scoreart==2)
								{
									out.write("<td" + fstr + "></td><td align=right>"+streich+dform.format(k.sphome/100)+estreich+"</td>");
								}
								else
								{
									out.write("<td" + fstr + "></td><td align=right>"+streich+(k.sphome/10)+estreich+"</td>");
								}
							}
							else 
		                    	out.write("<td" + fstr + ">" + "&nbsp;</td><td align=right" + fstr + ">&nbsp;</td>");
	
		                    out.write("<td align=center> : </td>");

							if (k.spgast>=0) 
							{
								if (klasse.scoreart==2)
								{
									out.write("<td align=right>"+streich+dform.format(k.spgast/100)+estreich+"</td>");
								}
								else
								{
									out.write("<td align=right>"+streich+(k.spgast/10)+estreich+"</td>");
								}
							}
							else 
		                    	out.write("<td align=right" + fstr + ">&nbsp;</td>");
		                    out.write("</tr>"+lf);
                    	}
		                else if (tl2.teamnummer>0)
	                    {
		                    tstr=tl2.spielername[0];
		                    if (tl2.npc.length()>0) tstr=tl2.npc;
		                    if (tl2.teamname.length()>0) tstr=tl2.teamname;
		                    out.write("<tr>");
	                        if (parent.turnier.maxKlasse<=1 && parent.turnier.minKlasse!=0)
	                        {
                        		streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_t"+tl2.teamnummer+".html');\">"+streich;
	                        }
	                        else
	                        {
                        		streich="<a href=\"javascript:top.showlink('"+linkdat+"_teameinzel_k"+klnr+"_t"+tl2.teamnummer+".html');\">"+streich;
	                        }
	                        estreich+="</a>";

		                    if (tl2.bemerkungen[0].indexOf("[F:")>=0)
		    	            {
								int hindex=tl2.bemerkungen[0].indexOf("[F:");
								String strh=tl2.bemerkungen[0].substring(hindex+3);
								hindex=strh.indexOf("]");
								strh=strh.substring(0,hindex);
	                            out.write("<td><img class=flags src=\"" + "../images/"+strh+"\" height=18 alt=\"\" border=0></td><td>"+streich+StringToHtml.konvert(tstr)+estreich+"</td>");
		    	            }
		    	            else out.write("<td>&nbsp;</td><td>"+streich+StringToHtml.konvert(tstr)+estreich+"</td>");
	                    	out.write("<td>: </td><td></td><td>Bye</td>");
		                    out.write("<td colspan=4>&nbsp;</td>");
	                        if (streich.indexOf("<s>")>=0) streich="<s>";
	                        else streich="";
		        			if (estreich.indexOf("<s>")>=0) estreich+="<s>";
		        			else estreich+="";
	        			
							if (k.spgast>=0) 
							{
								if (klasse.scoreart==2)
								{
									out.write("<td></td><td align=right>"+streich+dform.format(k.spgast/100)+estreich+"</td>");
								}
								else
								{
									out.write("<td></td><td align=right>"+streich+(k.spgast/10)+estreich+"</td>");
								}
							}
							else
		                    	out.write("<td align=right>&nbsp;</td>");
	
		                    out.write("<td align=center> : </td>");
							if (k.sphome>=0) 
							{
								if (klasse.scoreart==2)
								{
									out.write("<td align=right>"+streich+dform.format(k.sphome/100)+estreich+"</td>");
								}
								else
								{
									out.write("<td align=right>"+streich+(k.sphome/10)+estreich+"</td>");
								}
							}
							else
			                    	out.write("<td>&nbsp;</td><td align=right>&nbsp;</td>");
		                    out.write("</tr>"+lf);
	                    }
	                }
	                }
	            }
                // Closes each group's inner table except the last one, which is closed after the
                // loop.
                if (tr<anztr-1 && mer.dein.liveein[mer.dein.livemodus%10].spaltejegruppe==true)
                {
                    out.write("</table></td>");
                }

            } // Ende tr
            
            
            out.write("</table></td>");
            out.flush();
            
            out.write("</tr>"+lf);
            
            
            // One penalty column per group. For a single group split into columns it is
            // ceil(matches/maxka): 10 matches with maxka 4 give 3.
            int maxpos=anztr;
            if (anztr==1 && teamdurchgang.kaempfe.size()>maxka)
            {
            	maxpos=(int)Math.ceil(teamdurchgang.kaempfe.size()/(double)maxka);
            }
            String []strafstr=new String [maxpos];
            for (i=0;i<maxpos;i++)
            {
            	strafstr[i]="";
            }

            boolean strafflag=false;
            int pos=0;
            // Walks each block from index 1. With several groups the block index is the column, so
            // it must stay below maxpos. With one group all penalties go to the first column.
            for (i=0;i<((Vector)klasse.namen.elementAt(0)).size();i++)
            {
            	v=(Vector)((Vector)klasse.namen.elementAt(0)).elementAt(i);
            	for (int j=1;j<v.size();j++)
            	{
                    TeamListeNeu2 tl=(TeamListeNeu2)v.elementAt(j);
                    int klnrh=klnr;
                    // The team's class comes from element 26 of imps entry i+1 when that exists.
                    // Otherwise the team counts as belonging to this class.
                    if (tl.imps.size()>i+1)
                    {
                    	Object[] imps=(Object[])tl.imps.elementAt(i+1);
	                    if (imps.length>26)
	                    {
	                        klnrh=((Integer)imps[26]).intValue();
	                    }
                    }
                    if (klnr==klnrh)
                    {
                    	if (anztr==1) pos=0;
                    	else pos=i;
	                	Object[] platz=(Object[])tl.platz.elementAt(durchgang);
	                	// platz[8] holds the penalty in hundredths of SP; platz[9] holds its
	                	// reason.
	                	if (((Integer)platz[8]).intValue()>0)
	                	{
		                    tstr=tl.spielername[0];
		                    if (tl.npc.length()>0) tstr=tl.npc;
		                    if (tl.teamname.length()>0) tstr=tl.teamname;
	                    	if (parent.turnier.name.indexOf("Bonn Nations Cup")<0 && mer.dein.flagenglisch==false)
		            		{
		    	            	strafstr[pos]+="<tr><td>Team "+StringToHtml.konvert(tstr)+": "+dform.format(((Integer)platz[8]).intValue()/100f)+" SP Abzug wg. "+(platz[9])+"</td></tr>"+lf;
		            		}	
		    	            else
		    	            {
		    	            	strafstr[pos]+="<tr><td>Team "+StringToHtml.konvert(tstr)+": "+dform.format(((Integer)platz[8]).intValue()/100f)+" VP Penalty "+(platz[9])+"</td></tr>"+lf;
		    	            }
	        	            strafflag=true;
	                	}
                    }
            	}
            }
            if (strafflag)
            {
            	out.write("<tr>");
            	for (i=0;i<strafstr.length;i++)
            	{
            		out.write("<td><table height=100%>"+strafstr[i]+"</table></td>");
            	}
            	out.write("</tr>"+lf);
            }
	        out.write("</table>"+lf);
	        out.flush();
	        
	        // This is only ever and-ed, so one incomplete round keeps it false for this object.
	        // speicherfus reads it.
	        kampfkomplettgesamt=kampfkomplettgesamt&&kampfkomplett;
        }
        catch (IOException ioe) {bret=false;}
        return(bret);
        
    }
    
    // Text fuer Tip('...') innerhalb eines onmouseover-Attributs
    private static String tipText(String s)
    {
        // Builds text for a single-quoted Tip('...') string inside a double-quoted onmouseover
        // attribute. The HTML escaping comes first, so no raw quote can end the attribute.
        String h=s.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\"","&quot;");
        // This runs after the HTML pass, so the added backslashes are not touched. An unescaped
        // apostrophe would end the Tip string.
        h=h.replace("\\","\\\\").replace("'","\\'");
        // The & pass runs a second time because the text is HTML-decoded twice: once as an
        // attribute value, once as tooltip markup (names are joined with raw <br>). Example: "A&B"
        // becomes "A&amp;B", then "A&amp;amp;B"; the attribute gives "A&amp;B" and the tooltip
        // shows "A&B".
        return h.replace("&","&amp;");
    }
    
    /**
     * Closes the page and writes a script that switches reload timers. When all written rounds are
     * complete, the neuladen timer stops and, if a later round or class remains, neuladen2 starts.
     * Otherwise neuladen2 stops and neuladen starts. The starttimer flags keep a timer from
     * starting twice. liverefrashtime goes to setInterval as milliseconds. Exceptions are ignored.
     */
    public void speicherfus (BufferedWriter out)
    {
        try
        {
            out.write("</td></tr></table></center>"+lf);
            if (kampfkomplettgesamt==true)
            {
                out.write("<script>"+lf+"if (top.starttimer==1)"+lf+"{"+lf+"top.window.clearInterval(top.aktiv);"+"top.starttimer=0;"+lf+"}"+lf);
                // durchgang must already be set by speicherkampfergebnisseliveticker.
                if (durchgang<klasse.durchgaenge || klnr<parent.turnier.maxKlasse)
                {
                	out.write("if (top.starttimer2==0)"+lf+"{"+lf+"top.aktiv2 = top.window.setInterval(\"top.neuladen2()\","+mer.dein.liverefrashtime+");"+lf+"top.starttimer2=1;"+lf+"}"+lf);
                }
                out.write("</script>"+lf);
            }
            else
            {
                out.write("<script>"+lf+"if (top.starttimer2==1)"+lf+"{"+lf+"top.window.clearInterval(top.aktiv2);"+lf+"top.starttimer2=0;"+lf+"}"+lf+"if (top.starttimer==0)"+lf+"{"+lf+"top.aktiv = top.window.setInterval(\"top.neuladen()\","+mer.dein.liverefrashtime+");"+lf+"top.starttimer=1;"+lf+"}"+lf+"</script>"+lf);
            }
        }
        catch (Exception e) {}
    }
}
