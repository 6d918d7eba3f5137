import java.awt.print.Printable;
import java.text.DecimalFormat;
import java.util.Vector;
import javax.swing.JInternalFrame;

// Internal frame listing the pair results of a class.
// getergpane builds the HTML table of one group and collects the matching cell values.
class PaarErgebnisListe extends JInternalFrame implements Printable
{	
	KlasseNeu3 klasse;
	int aktdurch;
	TurnierFenster parent;
	int aktklasse,ergmodus;
	Vector tabzeile=new Vector();
	String lf=System.getProperty("line.separator");
	Turnier turnier;
	boolean individual;
	Vector namen;
	boolean team,liga;
	int anzspalten,anzgruppe,nextindex,awd,einzel;
	int[] gruppenindex;
	DecimalFormat pktformater,pkt2formater,prozentformater,impformater;
	Vector<Integer> owv;
	String[] klb={"- ","T ","A "};
	
	int poscp;
	Vector kopf;
	int anzhalb=1;
	int maxpkt=0;
	boolean showpos;
	 String[] ri={"N/S","O/W"};
	 String[] tf={"Rot","Gelb","Blau","Orange","Grün","Lila"};
	 boolean to2016;
	public String getergpane(int hi)
	{
		int gruppe=gruppenindex[hi];
		System.out.println("Gruppe: "+gruppe+"MOD "+ergmodus);
		NameListeNeu2 pl=new NameListeNeu2(2);
		Object obh=((Vector)namen.elementAt(gruppe)).elementAt(0);
		// Matches the exact class name, so only plain NameListeNeu entries are converted.
		if (obh.getClass().getName().equals("NameListeNeu")) pl=pl.konvertNamen((NameListeNeu)obh);
		else pl=(NameListeNeu2) obh;
		// Position 0 of a group is the list head. Its nextindex slot holds the key of the first
		// ranked entry.
		Object[] pkt=(Object[])pl.punkte.elementAt(awd);
		int next=(Integer) pkt[nextindex];
		Vector zeilen=(Vector)tabzeile.elementAt(hi);
		kopf=new Vector();
		if ((ergmodus%10)==6)
			{
			// Entry keys encode group*100 + position, so each group holds at most 100 entries.
			// This mode walks the group in storage order from position 1 and skips keys in owv and
			// entries with nummer 0.
			next=gruppe*100;
			do {
			next++;}
			while ((owv.contains(new Integer(next))) || (((NameListeNeu) ((Vector)namen.elementAt(next/100)).elementAt(next%100)).nummer==0));
			}
		else if (owv.contains(new Integer(next)))
			{
			do {
			pl=(NameListeNeu2) ((Vector)namen.elementAt(((int) next/100))).elementAt((int) next%100);
			pkt=(Object[])pl.punkte.elementAt(awd);
			next=(Integer) pkt[nextindex] ;
			if ((ergmodus%10)==7) next=((int[])((Vector)pl.dummy.elementAt(aktdurch)).elementAt(ergmodus/10))[0];
				
			}
			while (owv.contains(new Integer(next))); 
			}
		
		NameListeNeu pl0=(NameListeNeu) ((Vector)namen.elementAt(((int) next/100))).elementAt((int) next%100);
		Object[] pkt0=(Object[])pl0.punkte.elementAt(awd);
		String str="",vecstr="";
		int xx=10;
		int[] platzextra=new int[3];
		if ((anzgruppe>1) && (gruppe<klasse.linie.size()))
			if (((String) klasse.linie.elementAt(gruppe)).length()>0) 
				str+="<tr><th"+((gruppe==0)?" class=\"titel\"":"")+" align=left colspan="+anzspalten+"\">"+((String) klasse.linie.elementAt(gruppe))+"</th></tr>"+lf;
		
		str+="<tr bgcolor=silver>";
		GetZu klzu=null;
		// Die Kopfzeile für die Ergebnisliste 
		
		poscp=0;
		if ((ergmodus%10)!=6) {str+="<th align=right>Platz</th>";kopf.add("Platz");poscp++;}
		if ((ergmodus%10)==5)
		{str+="<th align=right>Platz</th>";
			klzu=new GetZu(parent.mer,turnier.datum);
			kopf.add("Platz");
			poscp++;
		}
		if (klasse.top>0) 
		{ if (klasse.top>1) {
				str+="<th align=right>Prozent</th><th align=right>Punkte</th><th>von</th>";
				kopf.add("Prozent");
				kopf.add("Punkte");
				kopf.add("von");
				poscp++;poscp++;poscp++;
			}
			else {str+="<th align=right>Punkte</th>";kopf.add("Punkte");poscp++;}
		}
		else if (klasse.top==-1) {str+="<th align=right>Punkte</th>";kopf.add("Punkte");poscp++;}
		else if (team) {str+="<th align=right>IMPs/Bd.</th>";kopf.add("IMPs/Bd.");poscp++;}
		else if (klasse.scoreart==2) {str+="<th align=right>SP</th>";kopf.add("SP");poscp++;}
		else {str+="<th align=right>IMPs</th>";kopf.add("IMPs");poscp++;}
		str+="<th align=right style=padding-right:0px>Nr.</th>";
		kopf.add("Nr.");poscp++;
		
		str+="<th align=LEFT>Namen</th>";kopf.add("Namen");poscp++;
		// The remark column and the three position columns exist only in kopf and in each row
		// vector, not in the HTML. Every kopf entry must keep a matching helpvec value in each
		// row, in the same order.
		kopf.add(parent.mer.dein.bemerktext);poscp++;
		if ((aktklasse==0) && (showpos)) {
			 kopf.add("PaarNr Neu");
			 kopf.add("Starttisch");
			  kopf.add("Als");
			 poscp++;poscp++;poscp++; }
		// The CP column appears only with cpstat, einzel -1 and non-team classes. Austria labels
		// it MP.
		if ((klasse.cpstat) && (einzel==-1) && (!team))
								{
								if (parent.mer.country.equals("AT"))
									{str+="<th>MP</th>";
									kopf.add("MP");
									}
								else {str+="<th>CP</th>";kopf.add("CP");}
							poscp++;}
		if ((ergmodus%10)==1)
			{
			if (team) {str+="<th>IMPs</th><th>Boards</th>";kopf.add("IMPs");kopf.add("Boards");poscp++;poscp++;}
			if ((aktklasse!=0) && (turnier.minKlasse == 0)){
				str+="<th>Quali</th>";kopf.add("Quali");
									}
			if (liga)
			{
				for (int i=0;i<aktdurch;i++)
				{anzhalb=((TeamMovegrunddaten)((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(i+1)).movements.elementAt(0)).plusrunden;
				
				if (anzhalb>1) {
					for (int j=0;j<anzhalb;j++) {
						{str+="<th>Seg. "+(i+1)+"."+(j+1)+"</th>";kopf.add("Seg. "+(i+1)+"."+(j+1));}
					}
				}
				else {str+="<th>Dg. "+(i+1)+"</th>";kopf.add("Dg. "+(i+1));}
				}
			
			}
			else 
			{
				for (int i=0;i<aktdurch;i++){str+="<th>Dg. "+(i+1)+"</th>";kopf.add("Dg. "+(i+1));}
			}
			}
		if ((team) && ((ergmodus==0) || (ergmodus==2)))
			{
				str+="<th>IMPs</th><th>Boards</th>";
				kopf.add("IMPs");kopf.add("Boards");poscp++;poscp++;
			if (ergmodus==0)
			{anzhalb=((TeamMovegrunddaten)((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(aktdurch)).movements.elementAt(0)).plusrunden;
			if (anzhalb>1) {
				for (int j=0;j<anzhalb;j++) {str+="<th>Segment "+(j+1)+"</th>";kopf.add("Segment "+(j+1));}
				}
			
			}
			}
		
		str+="</tr>"+lf;
		int ein=Math.abs(einzel);
		int platzindex=0;
		int pkhelp0=1;
		int maximps=0;
		int minimps=0;
		// In mode 7 the maximum comes from the first head's dummy data for this round. After the
		// first round it also includes points slot 4 of entry 1 from the previous stage.
		if ((ergmodus%10)==7)
			{
			NameListeNeu nl0=(NameListeNeu) ((Vector)namen.elementAt(0)).elementAt(0);
			pkhelp0=((int[])((Vector)nl0.dummy.elementAt(aktdurch)).elementAt(ergmodus/10))[1];
			if (aktdurch>1) 
			{NameListeNeu nl01=(NameListeNeu) ((Vector)namen.elementAt(0)).elementAt(1);
			Object[] pkt00=(Object[])nl01.punkte.elementAt(awd-1);
			System.out.println("Punkte alte DG: "+((Integer)pkt00[4]).intValue());
			pkhelp0+=((Integer)pkt00[4]).intValue();}
			}
		// The body always runs at least once, so the first key reached must point at a real entry.
		do
		{
			Vector helpvec=new Vector();
			// next is always group*100 + position in namen. For example, 203 is group 2, position
			// 3.
			obh=((Vector)namen.elementAt(((int) next/100))).elementAt((int) next%100);
			if (obh.getClass().getName().equals("NameListeNeu")) pl=pl.konvertNamen((NameListeNeu)obh);
			else pl=(NameListeNeu2) obh;
			pkt=(Object[])pl.punkte.elementAt(awd);
			String owstr1="",owstr2="";
			// Entries with wertung below awd are shown in italics.
			if (pl.wertung<awd) {owstr1="<i>";owstr2="</i>";}
			platzindex++;
			// The place is stored as place*10 plus the tie span. For example, 32 prints as "3/5",
			// a place shared from 3 to 5. Mode 7 ignores this and numbers rows 10, 20, 30 in walk
			// order.
			int platz=(Integer) pkt[nextindex+2];
			if ((ergmodus%10)==7) platz=platzindex*10;
			str+="<tr align=right>";
			if ((ergmodus%10)!=6) 
			{str+="<td>"+owstr1+platz/10;
			if ((platz%10)>0) 
				str+="/"+(platz/10+platz%10);
			str+=owstr2+"</td>";
			vecstr=platz/10+"";
			if ((platz%10)>0) 
				vecstr+="/"+(platz/10+platz%10);
			helpvec.add(vecstr);
			}
			if ((ergmodus%10)==5) 
			{int help=klzu.getzuordnung(pl);
			// klb is indexed by the category from getzuordnung (0 to 2). Counts below 10 are
			// padded so that single and double digits line up.
			platzextra[help]++;
			if (help>0) 
					{
					if (platzextra[help]<10) {str+="<td>"+owstr1+klb[help]+" &nbsp;"+platzextra[help]+owstr2+"</td>";}
				else {str+="<td>"+owstr1+klb[help]+platzextra[help]+owstr2+"</td>";}
				if (platzextra[help]<10) {vecstr=klb[help]+"  "+platzextra[help];}
				else {vecstr=klb[help]+platzextra[help];}
					}
			else
					{str+="<td>"+owstr1+klb[help]+owstr2+"</td>";vecstr=klb[help]+" ";}
			helpvec.add(vecstr);
			}
			
			maxpkt=0;
			if (klasse.scoreart==0)
			{
				if ((ergmodus%10)==7) {
					int pkhelp=((int[])((Vector)pl.dummy.elementAt(aktdurch)).elementAt(ergmodus/10))[1];
					str+="<td>"+owstr1+prozentformater.format(((float)pkhelp)/pkhelp0*10)+owstr2+"</td>";
					str+="<td>"+owstr1+pktformater.format(pkhelp/10f)+owstr2+"</td>";
					str+="<td>"+owstr1+pktformater.format((float)pkhelp0)+owstr2+"</td>";
					vecstr=prozentformater.format(((float)pkhelp)/pkhelp0*10);
					helpvec.add(vecstr);
					vecstr=pktformater.format(pkhelp/10f);
					helpvec.add(vecstr);
					vecstr=pktformater.format((float)pkhelp0);
					maxpkt=pkhelp0;
					helpvec.add(vecstr);
					}
				else {
				// The score is stored in tenths and the maximum in whole points. For example, 1250
				// of 200 gives 1250/200*10 = 62.5 percent. The division is done in float, so a
				// maximum of 0 prints Infinity or NaN rather than throwing.
				str+="<td>"+owstr1+prozentformater.format((float)((Integer) pkt[3*ein])/((Integer) pkt[3*ein+1])*10)+owstr2+"</td>";
				str+="<td>"+owstr1+pktformater.format(((Integer) pkt[3*ein])/10f)+owstr2+"</td>";
				str+="<td>"+owstr1+pktformater.format((float)((Integer) pkt[3*ein+1]))+owstr2+"</td>";
				vecstr=prozentformater.format((float)((Integer) pkt[3*ein])/((Integer) pkt[3*ein+1])*10);
				helpvec.add(vecstr);
				vecstr=pktformater.format(((Integer) pkt[3*ein])/10f);
				helpvec.add(vecstr);
				vecstr=pktformater.format((float)((Integer) pkt[3*ein+1]));
				maxpkt=((Integer) pkt[3*ein+1]);
				helpvec.add(vecstr);
				}
			}
			else if (Math.abs(klasse.top)==1) {
				str+="<td>"+owstr1+pktformater.format(((Integer) pkt[3*ein])/10f)+owstr2+"</td>";
				vecstr=pktformater.format(((Integer) pkt[3*ein])/10f);
				helpvec.add(vecstr);
			}
			else
			{
				
				if (team)
				{str+="<td>"+owstr1+impformater.format((float)((Integer) pkt[3*ein])/((Integer) pkt[3*ein+1])/10f)+owstr2+"</td>";
				vecstr=impformater.format((float)((Integer) pkt[3*ein])/((Integer) pkt[3*ein+1])/10f);
				}
				else {
					
					// With to2016 and scoreart 2, scores are held in hundredths and use the
					// two-decimal formatter.
					if (to2016 && (klasse.scoreart==2)) {
					str+="<td>"+owstr1+pkt2formater.format(((Integer) pkt[3*ein])/100f)+owstr2+"</td>";
					vecstr=pkt2formater.format(((Integer) pkt[3*ein])/100f);	
					}
					else {
					str+="<td>"+owstr1+pktformater.format(((Integer) pkt[3*ein])/10f)+owstr2+"</td>";
					vecstr=pktformater.format(((Integer) pkt[3*ein])/10f);
					}
					// Both start at 0, so maximps is never below 0 and minimps never above 0.
					maximps=Math.max(maximps, ((Integer) pkt[3*ein]));
					minimps=Math.min(minimps, ((Integer) pkt[3*ein]));
					System.out.println("Addiere "+pl.nummer+ " MAXIMPS "+maximps+" MINIMPS "+minimps);
					
				}
				helpvec.add(vecstr);
			}
			
			str+="<td id=nr>"+owstr1+""+pl.nummer+owstr2+"</td>";
			helpvec.add(new Integer(pl.nummer));
			
			str+="<td class=\"namen\" align=left>"+owstr1;
			String sth1=pl.spielername[0];
			String sth0="";
			String sth2="";
			if (!individual) 
			{
				if (pl.ehepaar && ((!klasse.aufsteiger.contains(new Integer(pl.index[0]/100))) 
						|| klasse.absteiger.contains(new Integer(pl.index[0]/100)) 
						|| klasse.aufsteiger.contains(new Integer(pl.index[1]/100)) 
						|| klasse.absteiger.contains(new Integer(pl.index[1]/100)) 
						|| klasse.absteiger.contains(new Integer(pl.nummer*-1)) 
						|| klasse.aufsteiger.contains(new Integer(pl.nummer*-1)))) {
					// Drop the 5-character "Herr " or "Frau " prefix. An "[E:...]" tag in the
					// remarks replaces the couple name completely.
					if ((pl.spielername[1].indexOf("Herr")!=0) && (pl.spielername[1].indexOf("Frau")!=0))
				sth0="Ehepaar "+pl.spielername[1];
			
					else sth0="Ehepaar "+pl.spielername[1].substring(5);
					int indh=pl.bemerkungen.indexOf("[E:");
				if (indh>=0) {
						String hstrh=pl.bemerkungen.substring(indh+3);
						indh=hstrh.indexOf("]");
					sth0="Ehepaar "+hstrh.substring(0,indh);
					}
				}
				
				else
				{
					if (ergmodus==2 ||(ergmodus==3) || (ergmodus==5)) {
					if (klasse.absteiger.contains(new Integer(pl.index[0]/100)) || klasse.absteiger.contains(new Integer(pl.nummer*-1))) 
						sth1="<u class=\"ab\">"+pl.spielername[0]+"</u>";
					if (klasse.aufsteiger.contains(new Integer(pl.index[0]/100)) || klasse.aufsteiger.contains(new Integer(pl.nummer*-1))) 
						sth1="<u class=\"auf\">"+pl.spielername[0]+"</u>";}
					sth2=pl.spielername[1];
					if (ergmodus==2 ||(ergmodus==3) || (ergmodus==5)) {
					if (klasse.absteiger.contains(new Integer(pl.index[1]/100)) || klasse.absteiger.contains(new Integer(pl.nummer*-1))) 
						sth2="<u class=\"ab\">"+pl.spielername[1]+"</u>";
					if (klasse.aufsteiger.contains(new Integer(pl.index[1]/100)) || klasse.aufsteiger.contains(new Integer(pl.nummer*-1))) 
						sth2="<u class=\"auf\">"+pl.spielername[1]+"</u>";}
					if ((sth1.length()>0) && (sth2.length()>0))
						sth0=sth1+" - "+sth2;
					else if ((sth1.length()==0) && (sth2.length()==0)) sth0="?";
					else
					{if (sth1.length()==0) sth0=sth2+" - PARTNER";
					if (sth2.length()==0) if (pl.anzspieler>1) sth0=sth1+" - PARTNER"; else sth0=sth1;}
				}
				
			}
			else sth0=sth1;
			str+=sth0+owstr2+"</td>";
			helpvec.add(sth0);
			// Remove the bracketed tags from the remarks
			String hst=pl.bemerkungen;
			int hi1=0,hi2;
			do
			{
				// Removes each "[...]" tag. An unmatched "[" ends the loop and leaves the rest of
				// the text as it is.
				hi1=hst.indexOf("[");
				if (hi1>=0) 
				{hi2=hst.indexOf("]",hi1);
				if (hi2<0) break;
				hst=hst.substring(0,hi1)+hst.substring(hi2+1);}
			}
			while (hi1>=0);
			helpvec.add(hst);
			
			// nralt packs the start position. For example, 305 gives table 5, colour index 305/200
			// = 1 ("Gelb"), and direction (305/100)%2 = 1 ("O/W"). tf has six entries, so nralt
			// must stay below 1200.
			if ((aktklasse==0) && (showpos)) {
				 helpvec.add(""+pl.nralt);
				 helpvec.add((pl.nralt%100)+" "+tf[((int)pl.nralt/200)]);
				  helpvec.add(ri[(int)(pl.nralt/100)%2]);
				 }
			if ((klasse.cpstat) && (einzel==-1) && (!team)){
				String sth=" ";
				if (pl.cp>0) sth=pl.cp+"";
				str+="<td>"+owstr1+sth+owstr2+"</td>";
				helpvec.add(sth);
				}
			
			if (ergmodus==1)
				{
				Object[] pkt2=(Object[])pl.punkte.elementAt(0);
				
				if (team)
					{str+="<td>"+owstr1+pktformater.format(((Integer) pkt[3*ein])/10f)+owstr2+"</td>";
				str+="<td>"+owstr1+((Integer) pkt[3*ein+1])+owstr2+"</td>";
				vecstr=pktformater.format(((Integer) pkt[3*ein])/10f);
				helpvec.add(vecstr);
				vecstr=((Integer) pkt[3*ein+1])+"";
				helpvec.add(vecstr);
				
				}
				
				if ((aktklasse!=0) && (turnier.minKlasse == 0)){
				// Quali shows punkte[0] slot 0 minus slot 5, scaled like the other scores.
				vecstr=pktformater.format((((Integer) pkt2[0])-((Integer) pkt2[5]))/10f);
				if ((klasse.scoreart==2) && (!team)) {
					vecstr=pkt2formater.format((((Integer) pkt2[0])-((Integer) pkt2[5]))/100f);
					str+="<td>"+owstr1+pkt2formater.format((((Integer) pkt2[0])-((Integer) pkt2[5]))/100f)+owstr2+"</td>";
				}
				else {
					str+="<td>"+owstr1+pktformater.format((((Integer) pkt2[0])-((Integer) pkt2[5]))/10f)+owstr2+"</td>";
				}
				helpvec.add(vecstr);
				}
				
				for (int i=0;i<aktdurch;i++)
					{
						Object[] pkt3=(Object[])pl.punkte.elementAt(i+1);
						if (((Integer) pkt3[1])>0)
							{
							if (liga) {anzhalb=((TeamMovegrunddaten)((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(i+1)).movements.elementAt(0)).plusrunden;
							}
							if ((liga) && (anzhalb>1)) 
							{
								for (int lll=0;lll<anzhalb;lll++)
								{	if (pkt3.length>11+lll*2) 
								{
									// Segment slots come in pairs: score at 11+2*k and boards at
									// 12+2*k. Double values are rounded and written back as
									// Integer into the stored points array, so the entry itself
									// changes.
									if (pkt3[11+lll*2].getClass().getName()=="java.lang.Double") 
										pkt3[11+lll*2]=new Integer((Math.round((float)((Double)pkt3[11+lll*2]).doubleValue())));
									if ( pkt3[12+lll*2].getClass().getName()=="java.lang.Double" )
							 			pkt3[12+lll*2]=new Integer((Math.round((float)((Double) pkt3[12+lll*2]).doubleValue())));
									if (((Integer) pkt3[12+lll*2])>0)
									{
										
									vecstr=pktformater.format(((Integer) pkt3[11+lll*2])/10f);
									str+="<td>"+owstr1+pktformater.format(((Integer) pkt3[11+lll*2])/10f)+owstr2+"</td>";
									helpvec.add(vecstr);
								}
								else 
									{str+="<td>-</td>";
									helpvec.add("-");
									}
								}
								else {
									vecstr=pktformater.format(((Integer) pkt3[0])/10f);
									str+="<td colspan=2>"+owstr1+pktformater.format(((Integer) pkt3[0])/10f)+owstr2+"</td>";
									helpvec.add(vecstr);
								}}
							}
							else 
						{
							vecstr=pktformater.format(((Integer) pkt3[0])/10f);
							if ((klasse.scoreart==2) && (!team)) {
								int minrunde=0;
								// Only for DBV events with minKlasse above 0: the 1-based round
								// stored at dummy[0][0] is shown struck through.
								if ((parent.turnier.minKlasse>0) && ("DBV".equals(parent.turnier.veranstalter)))
								{
									Vector dhelp=(Vector)pl.dummy.elementAt(0);
									if (dhelp.size()>0) {
									minrunde=(Integer)dhelp.elementAt(0);}
								}
								if (minrunde==(i+1))
								 str+="<td><s>"+owstr1+pkt2formater.format(((Integer) pkt3[0])/100f)+owstr2+"</s></td>";
								else 	str+="<td>"+owstr1+pkt2formater.format(((Integer) pkt3[0])/100f)+owstr2+"</td>";
								vecstr=pkt2formater.format(((Integer) pkt3[0])/100f);
							}
							else {
								int minrunde=0;
								if ((parent.turnier.minKlasse>0) && ("DBV".equals(parent.turnier.veranstalter)))
								{
									Vector dhelp=(Vector)pl.dummy.elementAt(0);
									if (dhelp.size()>0) {
									minrunde=(Integer)dhelp.elementAt(0);}
								}
								if (minrunde==(i+1))
								 {str+="<td><s>"+owstr1+pktformater.format(((Integer) pkt3[0])/10f)+owstr2+"</s></td>";
								 vecstr="<html><s>"+pktformater.format(((Integer) pkt3[0])/10f)+"</s></html>";
								 
								 }
								else 
									str+="<td>"+owstr1+pktformater.format(((Integer) pkt3[0])/10f)+owstr2+"</td>";
								
							}
							helpvec.add(vecstr);
						}}
						else 
						{str+="<td>-</td>";
						helpvec.add("-");
						if (liga) {
							anzhalb=((TeamMovegrunddaten)((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(i+1)).movements.elementAt(0)).plusrunden;
						for (int lll=0;lll<anzhalb-1;lll++) {
							str+="<td>-</td>";
							helpvec.add("-");
						}
						}
						}
				}
				}
			if (team)
				{
				if (ergmodus==0) 
					{
					if (((Integer) pkt[1])>0)
						{str+="<td>"+owstr1+pktformater.format(((Integer) pkt[0])/10f)+owstr2+"</td>";
					vecstr=pktformater.format(((Integer) pkt[0])/10f);
					helpvec.add(vecstr);
					
					str+="<td>"+owstr1+((Integer) pkt[1])+owstr2+"</td>";
					vecstr=((Integer) pkt[1])+"";
					helpvec.add(vecstr);
					if (liga)
					{
						anzhalb=((TeamMovegrunddaten)((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(aktdurch)).movements.elementAt(0)).plusrunden;
						if (anzhalb>1) 
						{
							for (int lll=0;lll<anzhalb;lll++)
							{	if (pkt.length>11+lll*2) 
							{
								if (((Integer) pkt[12+lll*2])>0)
							
									{str+="<td>"+owstr1+pktformater.format(((Integer) pkt[11+lll*2])/10f)+owstr2+"</td>";
									vecstr=pktformater.format(((Integer) pkt[11+lll*2])/10f);
								helpvec.add(vecstr);}
								else 
									{str+="<td>-</td>";helpvec.add("-");}
							}
							else 
							{str+="<td colspan=2>"+owstr1+pktformater.format(((Integer) pkt[0])/10f)+owstr2+"</td>";
							vecstr=pktformater.format(((Integer) pkt[0])/10f);
							helpvec.add(vecstr);
								}
							}
						}}
						}
					else 
						{str+="<td>-</td>";helpvec.add("-");
						str+="<td>-</td>";helpvec.add("-");
						if (liga)
						{
							anzhalb=((TeamMovegrunddaten)((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(aktdurch)).movements.elementAt(0)).plusrunden;
							if (anzhalb>1) 
							{
								for (int lll=0;lll<anzhalb;lll++)
							{str+="<td>-</td>";helpvec.add("-");}}}
						}
					 	
					 	}
				if (ergmodus==2)
					{
					 	{
					 	Object[] pkt2=(Object[])pl.punkte.elementAt(0);
						str+="<td>"+owstr1+pktformater.format(((Integer) pkt[3*ein])/10f)+owstr2+"</td>";
					str+="<td>"+owstr1+((Integer) pkt[3*ein+1])+owstr2+"</td>";
					vecstr=pktformater.format(((Integer) pkt[3*ein])/10f);
					helpvec.add(vecstr);
					vecstr=((Integer) pkt[3*ein+1])+"";
					helpvec.add(vecstr);
					}
					}
				}
			
			str+="</tr>"+lf;
			System.out.println("Anzspalten: "+helpvec.size());
			
			zeilen.add(helpvec);
			
			// In mode 6, step to the next position that is not in owv and has nummer 0 or more.
			// Running past the group's end sets next to 0, which ends the loop.
			if (ergmodus==6)
				{do {next++;}
				while ((next%100<=((Vector)namen.elementAt(((int) next/100))).size()-1) && ((owv.contains(new Integer(next))) || (((NameListeNeu) ((Vector)namen.elementAt(next/100)).elementAt(next%100)).nummer<0)));
				
			if (next%100>=((Vector)namen.elementAt(((int) next/100))).size()) next=0;
			}
			else 
			{
			do {
			pl=(NameListeNeu2) ((Vector)namen.elementAt(((int) next/100))).elementAt((int) next%100);
				pkt=(Object[])pl.punkte.elementAt(awd);
				next=(Integer) pkt[nextindex] ;
				if ((ergmodus%10)==7) next=((int[])((Vector)pl.dummy.elementAt(aktdurch)).elementAt(ergmodus/10))[0];
					
				}
				while (owv.contains(new Integer(next))); 
			}
		
		}
		while (next>0);
		return str;
		}

}
