import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public class ScoreEingabe extends JInternalFrame
{
	Connection conprivat;	
	PaarField k[][];
	ErgebnisField e[][];
	TurnierFenster parent;
        int durch;
        int klassenr;
	int bnr;
	Boardzettelanschrift4 an;
	Boardzettelanschrift boardan;
        Button h;
	PaarDurchgangNeu6 paardurchgang;
	String lf=System.getProperty("line.separator");
	DataOutputStream saveout;
	boolean savepriv;
	Merlin mer;
	private class InternalFrameAdapterImpl extends InternalFrameAdapter 
	{
		public InternalFrameAdapterImpl() {
		}

		public void internalFrameClosing(InternalFrameEvent e)
		{
			// Closing the frame is routed through the exit button so the same exit handling runs.
			h.exitbutton.doClick();

		}
		/**
		 * On reactivation, status and board display are refreshed for the current board.
		 */
		public void internalFrameActivated(InternalFrameEvent e) {
			getStatus(bnr);
			showBoard(bnr);
		}
	}


     
	

	/**
	 * Writes one board result to saveout and, if savepriv is set, to the private database. SQL
	 * errors are printed and the save goes on. An IOException from saveout stops all remaining
	 * writes, including the database ones.
	 */
	private void save(Boardzettelanschrift4 ba,int modus)
	{
	// Only plain scores are pushed into the BridgeMate database. Weighted, consecutive and split
	// boards go only to the file and the private database.
	if(!ba.gewichtet && ba.consecutive==0 && ba.splitflag==0)
	{	  
		String database="";
		String dan=parent.bridgematecontrolfilename;
		
		if (parent.aktKlasse==0)
		{
			database=dan+"_"+durch+"_quali";
		}
		else
		{
			database=dan+"_"+durch;
		}
		if (paardurchgang.movesystem==2)
		{
			// Each block of ten numbers in boardan.nord maps to one session, e.g. 23 gives session
			// 3.
			int sessionnr=boardan.nord/10+1;
			database=database+"_session_"+sessionnr;
		}
		database=database.replaceAll(" ","");
		
		String databasename;
		boolean bridgescorer=false;
		
		String dbdat=mer.home+"/bridgemate/database/"+database+".bws";
		
		// With the scorer active, the file is looked up in the event folder instead of the home
		// folder.
		if (parent.aktKlasse>0 && parent.scoresystem[durch]==2)
		{
			bridgescorer=true;	
			if (parent.bsactiv)
			{
				dbdat=mer.eventordner+"/DATA/"+database+".bws";
			}
		}
		if (parent.aktKlasse==0 && parent.scoresystemq[durch]==2)
		{
			bridgescorer=true;
			if (parent.bsactiv)
			{
				dbdat=mer.eventordner+"/DATA/"+database+".bws";
			}
		}
		
		databasename=dbdat;
		// Scores are updated only when the .bws file already exists and updating is switched on.
		if (new File(databasename).exists() && mer.BMdefault.aktualisierescores)
		{
			boolean restartbcs=false;
			// The running BridgeMate process holding this same database is stopped so the file can
			// be changed. It is restarted only after the connection is closed.
			if (database.equals(mer.aktbm) && mer.bmProcess!=null && !bridgescorer)
			{
				mer.bmProcess.destroy();
				restartbcs=true;
			}

			int trreihe=-1;
			int ti=-1;
			int rd=-1;

			// Tischreihe, Tisch und Runde der Paarung zu diesem Board suchen
			for (int j=0;j<paardurchgang.tische.size();j++)
			{
				Vector helpvector=(Vector)paardurchgang.tische.elementAt(j);
				for (int k=0;k<helpvector.size();k++)
				{
					Object dat[]=(Object[])helpvector.elementAt(k);
					Vector tisch=(Vector)dat[1]; 
					for (int l=0;l<tisch.size();l++)
					{
						Tischbelegung4 tb=(Tischbelegung4)tisch.elementAt(l);
						// Pairs match in either seat order. The board must lie in the pair's set,
						// e.g. boardsatz 2 and anzboards 3 cover bnr 6 to 8, or bnr+1 must equal
						// zusatz.
						if (((tb.nord==ba.nord && tb.ost==ba.ost) || (tb.nord==ba.ost && tb.ost==ba.nord)) && ((bnr>=tb.boardsatz*tb.anzboards && bnr<(tb.boardsatz+1)*tb.anzboards) || bnr+1==tb.zusatz))
						{
							ti=k+1;
							rd=l+1;
							ti=k;
							trreihe=j;
							break;
						}
					}
				}
			}

			BridgeMateDatabase bmd=new BridgeMateDatabase(mer,parent);
			// The BridgeMate row is only written when the table and round were found and both low
			// bits of eingabeflag are set.
			if (trreihe>=0 && ti>=0 && rd>0 && (ba.eingabeflag & 3)==3)
			{
				bmd.updateanschrift(parent.aktKlasse,trreihe,ti,rd,bnr+1, ba);
			}
			bmd.closeVerbindung();
			if (restartbcs)
			{
				bmd.restartbcs();
			}
			bmd=null;
		}
		}
		try
		{	
			Date now = new Date();
			String text;
			int sscore=0;
			int sscorealt=0;
			int scoreart=0;
			
			// Farbsymbole werden in der Datei als Buchstaben, in der Datenbank als !C/!S/!H/!D abgelegt
			saveout.writeBytes((bnr+1)+","+ba.nord+","+ba.ost+","+ba.sued+","+ba.west);
			text=ba.kontrakt;
			text=text.replaceAll("\u2663","T");
			text=text.replaceAll("\u2660","P");
			text=text.replaceAll("\u2665","C");
			text=text.replaceAll("\u2666","K");
			saveout.writeBytes(","+text);	
			text=ba.ausspiel;
			text=text.replaceAll("\u2663","T");
			text=text.replaceAll("\u2660","P");
			text=text.replaceAll("\u2665","C");
			text=text.replaceAll("\u2666","K");
			saveout.writeBytes(","+text);	
			saveout.writeBytes(","+ba.splitflag+","+ba.prozentflagnord+","+ba.prozentflagost+","+ba.erg1+","+ba.erg2+","+ba.gewichtet+","+ba.consecutive+","+ba.scoregruppe+","+ba.eingabeflag);
			saveout.writeBytes(","+modus+","+mer.datumformatter.format(now)+","+mer.zeitformatter.format(now)+lf);
			if (savepriv)
			{
				try
				{
					Statement stmt=conprivat.createStatement();
					text=ba.kontrakt;
					text=text.replaceAll("\u2663","!C");
					text=text.replaceAll("\u2660","!S");
					text=text.replaceAll("\u2665","!H");
					text=text.replaceAll("\u2666","!D");
					String ausspielText=ba.ausspiel;
					ausspielText=ausspielText.replaceAll("\u2663","!C");
					ausspielText=ausspielText.replaceAll("\u2660","!S");
					ausspielText=ausspielText.replaceAll("\u2665","!H");
					ausspielText=ausspielText.replaceAll("\u2666","!D");
					
					if(ba.gewichtet)
					{
						// scoreart packs the kinds: weighted adds 10, consecutive adds 100 per
						// step, a split adds 1. For example, weighted with split and consecutive 0
						// gives 11.
						scoreart=scoreart+10;
					}
					if(ba.consecutive>0)
					{
						scoreart=scoreart+100*ba.consecutive;
					}
					if(ba.splitflag==1)
					{
						scoreart=scoreart+1;
					}
					
					
					
					// Normale Scores: alten Sonderscore-Index merken; Sonderscores: vorhandenen oder neuen Index verwenden
					if (!ba.gewichtet && ba.consecutive<=0)
					{
						String sqlstat="Select * FROM  Scores where (TurnierID="+parent.turniernrprivprt+" and Klasse="+klassenr+" and NordSued="+an.nord+" and OstWest="+an.ost+" and Durchgang="+durch+" and Boardnummer="+boardan.nord+")";
						ResultSet rs=stmt.executeQuery(sqlstat);
						while(rs.next())
						{
							sscorealt=rs.getInt("SSIndex");
						}
						
					}
					else
					{
						
						String sqlstat="Select * FROM  Scores where (TurnierID="+parent.turniernrprivprt+" and Klasse="+klassenr+" and NordSued="+an.nord+" and OstWest="+an.ost+" and Durchgang="+durch+" and Boardnummer="+boardan.nord+")";
						ResultSet rs=stmt.executeQuery(sqlstat);
						while(rs.next())
						{
							sscore=rs.getInt("SSIndex");
						}
						
						// No index yet for this pairing, so the next one goes to the whole
						// Durchgang: with a highest SSIndex of 4 the new one is 5, and with no
						// rows at all it is 1.
						if (sscore==0)
						{
							sqlstat="Select * FROM  Scores where (TurnierID="+parent.turniernrprivprt+" and Klasse="+klassenr+" and Durchgang="+durch+")";
							rs=stmt.executeQuery(sqlstat);
							while(rs.next())
							{
								sscore=Math.max(sscore,rs.getInt("SSIndex"));
								
							}
							sscore++;
						}
						
					}
					System.out.println("Sonderscore"+sscore);
					
					
					// Apostrophes are doubled so the texts stay valid SQL string literals.
					String sqlstat="UPDATE Scores Set ScoreNS="+an.erg1+", ScoreOW="+an.erg2+", Kontrakt='"+text.replace("'","''")+"',Ausspiel='"+ausspielText.replace("'","''")+"', SSIndex="+sscore+", ScoreArt="+scoreart+" where (TurnierID="+parent.turniernrprivprt+" and Klasse="+klassenr+" and NordSued="+an.nord+" and OstWest="+an.ost+" and Durchgang="+durch+" and Boardnummer="+boardan.nord+")";
					stmt.executeUpdate(sqlstat);
					// Gewichte rows under both the new and the old index are removed before the
					// blocks below insert fresh rows under sscore. Re-saving a board therefore
					// replaces its rows instead of adding to them.
					sqlstat="DELETE From Gewichte  where (TurnierID="+parent.turniernrprivprt+" and Klasse="+klassenr+"  and Durchgang="+durch+" and (GeID="+sscore+" or GeID="+sscorealt+"))";
					stmt.executeUpdate(sqlstat);
					stmt.close();
				}
					catch(Exception ex)
					{
						ex.printStackTrace();
				}
			}
			
			if (ba.consecutive>0)
			{
				saveout.writeBytes("SELBSTVERSCHULDET");
				text=ba.kontrakttisch;
				text=text.replaceAll("\u2663","T");
				text=text.replaceAll("\u2660","P");
				text=text.replaceAll("\u2665","C");
				text=text.replaceAll("\u2666","K");
				saveout.writeBytes(","+text+","+ba.tischscore);	
				for (int i=0;i<ba.normal.size();i++)
				{
					text=((Object)(((Object[])(ba.normal.elementAt(i)))[0]))+"";
					text=text.replaceAll("\u2663","T");
					text=text.replaceAll("\u2660","P");
					text=text.replaceAll("\u2665","C");
					text=text.replaceAll("\u2666","K");
					saveout.writeBytes(","+text);	
					text=((Object)(((Object[])(ba.normal.elementAt(i)))[1]))+"";
					text=text.replaceAll("\u2663","T");
					text=text.replaceAll("\u2660","P");
					text=text.replaceAll("\u2665","C");
					text=text.replaceAll("\u2666","K");
					saveout.writeBytes(","+text);	
					text=((Object)(((Object[])(ba.normal.elementAt(i)))[2]))+"";
					text=text.replaceAll("\u2663","T");
					text=text.replaceAll("\u2660","P");
					text=text.replaceAll("\u2665","C");
					text=text.replaceAll("\u2666","K");
					saveout.writeBytes(","+text);	
				}
				saveout.writeBytes(","+mer.datumformatter.format(now)+","+mer.zeitformatter.format(now)+lf);
				if (savepriv)
				{
					
					try
					{
						Statement stmt=conprivat.createStatement();
						String felder="TurnierID,Klasse,Durchgang,GeID, GewichtNS,GewichtOW, Kontrakt,Score, Art";
						
						
						String value;
						
							text=ba.kontrakttisch;
							text=text.replaceAll("\u2663","!C");
							text=text.replaceAll("\u2660","!S");
							text=text.replaceAll("\u2665","!H");
							text=text.replaceAll("\u2666","!D");
							// Art 1 is the table score row, Art 2 the rows from normal, Art 3 the
							// regular or weighted rows. Weights of -1 mark rows without a weight.
							value=parent.turniernrprivprt+","+klassenr+","+durch+","+sscore+",-1,-1,'"+text.replace("'","''")+"'"+','+ba.tischscore+",1";
							System.out.println("Tischscore VALUE:"+value);
							String sqlstat="INSERT INTO Gewichte ("+felder+") VALUES ("+value+")";
							stmt.executeUpdate(sqlstat);
						
							
							for (int i=0;i<ba.normal.size();i++)
							{
								Object[] ob=(Object[])ba.normal.elementAt(i);
								// A non-String entry throws here, and the catch below then skips
								// the remaining inserts.
								text=((String)ob[0]);
								text=text.replaceAll("\u2663","!C");
								text=text.replaceAll("\u2660","!S");
								text=text.replaceAll("\u2665","!H");
								text=text.replaceAll("\u2666","!D");
								// ob[2] is written as both the north-south and the east-west
								// weight.
								value=parent.turniernrprivprt+","+klassenr+","+durch+","+sscore+","+ob[2]+","+ob[2]+",'"+text.replace("'","''")+"'"+','+ob[1]+",2";
								System.out.println("Noraml VALUE:"+value);
								sqlstat="INSERT INTO Gewichte ("+felder+") VALUES ("+value+")";
								stmt.executeUpdate(sqlstat);
							
							}
							
							
						
						if (!ba.gewichtet)
							
						{
							text=ba.kontrakt;
							text=text.replaceAll("\u2663","!C");
							text=text.replaceAll("\u2660","!S");
							text=text.replaceAll("\u2665","!H");
							text=text.replaceAll("\u2666","!D");
							value=parent.turniernrprivprt+","+klassenr+","+durch+","+sscore+",-1,-1,'"+text.replace("'","''")+"'"+','+ba.erg1+",3";
							System.out.println("REg VALUE:"+value);
							sqlstat="INSERT INTO Gewichte ("+felder+") VALUES ("+value+")";
							stmt.executeUpdate(sqlstat);
							
						}
						
						
						stmt.close();
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					
				}
			}
				
			if (ba.gewichtet)
			{
				saveout.writeBytes("GEWICHT,"+ba.anzgewichtet);
				for (int i=0;i<ba.erg0.size();i++)
				{
					text=((Object)(((Object[])(ba.erg0.elementAt(i)))[0]))+"";
					text=text.replaceAll("\u2663","T");
					text=text.replaceAll("\u2660","P");
					text=text.replaceAll("\u2665","C");
					text=text.replaceAll("\u2666","K");
					saveout.writeBytes(","+text);	
					text=((Object)(((Object[])(ba.erg0.elementAt(i)))[1]))+"";
					text=text.replaceAll("\u2663","T");
					text=text.replaceAll("\u2660","P");
					text=text.replaceAll("\u2665","C");
					text=text.replaceAll("\u2666","K");
					saveout.writeBytes(","+text);	
					text=((Object)(((Object[])(ba.erg0.elementAt(i)))[2]))+"";
					text=text.replaceAll("\u2663","T");
					text=text.replaceAll("\u2660","P");
					text=text.replaceAll("\u2665","C");
					text=text.replaceAll("\u2666","K");
					saveout.writeBytes(","+text);	
					text=((Object)(((Object[])(ba.erg0.elementAt(i)))[5]))+"";
					text=text.replaceAll("\u2663","T");
					text=text.replaceAll("\u2660","P");
					text=text.replaceAll("\u2665","C");
					text=text.replaceAll("\u2666","K");
					saveout.writeBytes(","+text);	
				}
				
				saveout.writeBytes(","+mer.datumformatter.format(now)+","+mer.zeitformatter.format(now)+lf);
				if (savepriv)
				{
					
					try
					{
						Statement stmt=conprivat.createStatement();
						String felder="TurnierID,Klasse,Durchgang,GeID, GewichtNS,GewichtOW, Kontrakt,Score, Art";
						
						
						
						for (int i=0;i<ba.erg0.size();i++)
						{
							Object[] ob=(Object[])ba.erg0.elementAt(i);
							text=((String)ob[5]);
							text=text.replaceAll("\u2663","!C");
							text=text.replaceAll("\u2660","!S");
							text=text.replaceAll("\u2665","!H");
							text=text.replaceAll("\u2666","!D");
							// For weighted rows, ob[0] and ob[2] are the two weights, ob[5] the
							// contract and ob[1] the score.
							String value=parent.turniernrprivprt+","+klassenr+","+durch+","+sscore+","+ob[0]+","+ob[2]+",'"+text.replace("'","''")+"'"+','+ob[1]+",3";
							System.out.println("Tischscore VALUE:"+value);
							String	sqlstat="INSERT INTO Gewichte ("+felder+") VALUES ("+value+")";
							stmt.executeUpdate(sqlstat);
						}
						
						stmt.close();
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
	
					}
				
			
	
		}
			catch(IOException ex)
			{
		}
	}
	
}
