import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.table.AbstractTableModel;

public class TurnierFenster extends JInternalFrame implements ActionListener, Printable
{	boolean individual;
  	Turnier turnier;
	int scoresystem[];
	int scoresystemq[];
  	Vector<KlasseNeu3> klasse;
    PaarDurchgangNeu6 aktpaardurchgang;
    TeamDurchgangNeu6 aktteamdurchgang;
    Merlin mer;
    int aktKlasse;
    int aktDurchgang;
    JDesktopPane desk;
    String dateiname;	
	boolean dirtyturnier;
	String bridgematecontrolfilename;
	String bmordner;
	int bmserver;
	boolean bsactiv;
	String aktevent;
	Vector<Vector<Warnmeldungen>> warnmeldungen;
	Vector<Vector<Warnmeldungen>> warnmeldungenQuali;
	public void showdd(int kennung)
	{	Vector statvec = aktpaardurchgang.statistik;
	   // Team statistics replace the pair ones, but the board range still comes from
	   // aktpaardurchgang, so that must not be null.
	   if (aktteamdurchgang != null) 
	   {	statvec = aktteamdurchgang.statistik;
	   }	   
	   DoubleDummy dd = new DoubleDummy(kennung,mer,statvec,
	   aktpaardurchgang.minboard,aktpaardurchgang.minboard+aktpaardurchgang.anzboards,0,aktpaardurchgang.handdatei);
	   JInternalFrame ddframe = new JInternalFrame("Double Dummy",true,true,true,true);	   
	   dd.ddframe = ddframe;
	   ddframe.getContentPane().add(new JScrollPane(dd.inhaltp));
	   desk.add(ddframe,6);
	   Dimension di = desk.getSize(null);
	   Dimension di2 = dd.getPreferredSize();
	   // The frame is limited to the desktop size.
	   di2.width = Math.min(di2.width,di.width);
	   di2.height = Math.min(di2.height,di.height);
	   ddframe.setPreferredSize(di2);
	   ddframe.pack();
	   ddframe.show();

	}
	

	public void getsicherung()
	{	getsicherung(aktKlasse,aktDurchgang);
	}
	public int getsicherung(int aktk, int aktd)
	{	Vector neuan = new Vector();
		int j,i,anzz=0;
		// klasse is indexed from turnier.minKlasse.
		KlasseNeu klasseh = (KlasseNeu)klasse.elementAt(aktk-turnier.minKlasse);
		PaarDurchgangNeu5 pd = (PaarDurchgangNeu5)klasseh.paardurchgang.elementAt(aktd);

		try
	    {
	      // Replays the saved result log for class aktk, round aktd. The file name is the
	      // tournament file name with dots turned into underscores, e.g. "turnier.xml", class 2,
	      // round 0 gives save/turnier_xml_k2_d0_erg.save. A missing file only skips the replay;
	      // the board status is still recounted.
	      try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(new File("save/"+new File(dateiname).getName().replace('.','_')+"_k"+aktk+"_d"+aktd+"_erg.save")))))
	      {
		  String instr = "";
	      do
		  {	instr = in.readLine();
		  	if (instr != null)
			if (instr.length() > 0)
		  	try
			{	anzz++;
				// The limit -1 keeps trailing empty fields, so field positions stay fixed.
				String[] eingelesen = instr.split(",",-1);
				// Board numbers are 1-based in the file.
				int bnr = Integer.parseInt(eingelesen[0])-1;
				int nord = Integer.parseInt(eingelesen[1]);
				int ost = Integer.parseInt(eingelesen[2]);
				int sued = Integer.parseInt(eingelesen[3]);
				int west = Integer.parseInt(eingelesen[4]);
				Vector board = (Vector)pd.boards.elementAt(bnr);
				// An INSERT takes over the colour of the row it lands on when both rows share the
				// same table row.
				if (eingelesen[5].equals("INSERT"))
				{	Boardzettelanschrift4 an = new Boardzettelanschrift4();
				 	an.tischreihe = Integer.parseInt(eingelesen[6]);
				 	int pos = Integer.parseInt(eingelesen[8]);
					an.zettelfarbe = new Color(Integer.parseInt(eingelesen[7]),true);
					if (pos < board.size())
					{	Boardzettelanschrift4 an2 = (Boardzettelanschrift4)board.elementAt(pos);
						if (an.tischreihe == an2.tischreihe)
						{	an.zettelfarbe = an2.zettelfarbe;
						}
					}
					board.insertElementAt(an,pos);
					// Remembers the board so its duplicates are removed after the replay.
					neuan.add(new Integer(bnr));
				}
				else
				{	int zeile=1;
					Boardzettelanschrift4 an;
					Vector testn = new Vector();
					Vector testo = new Vector();
					// find the row of the board that holds both players of the saved line
					do
					{ an = (Boardzettelanschrift4)board.elementAt(zeile);
						zeile++;
						testn.clear();
						testo.clear();
						testn.add(new Integer(an.nord));
						testn.add(new Integer(an.ost));
						testo.add(new Integer(an.nord));
						testo.add(new Integer(an.ost));
						if (individual)
						{	testn.add(new Integer(an.sued));
							testn.add(new Integer(an.west));
							testo.add(new Integer(an.sued));
							testo.add(new Integer(an.west));
						}

					}
					while ((zeile < board.size()) && ((!testn.contains(new Integer(nord)) || (!testo.contains(new Integer(ost))))));
					// A pair row matches with N/E in either orientation. In individual mode both
					// players only need to sit somewhere in the row.
					if (((an.nord == nord) && ((an.ost == ost))) || ((an.nord == ost) && ((an.ost == nord)) ) ||
					(individual && (an.ost == nord || an.sued == nord || an.west == nord || an.nord == nord) && (an.nord == ost || an.sued == ost || an.west == ost || an.ost == ost)))
					{
	 					// Lines with 16 or more fields carry a full result. Shorter lines are
	 					// DELETE, CLEAR or a 9-field player change.
	 					if (eingelesen.length >= 16)
						{	an.nord = nord;
							an.ost = ost;
							an.sued = sued;
							an.west = west;
							String str = eingelesen[5];
							str = str.replaceAll("Treff","\u2663");
							str = str.replaceAll("Pik","\u2660");
							str = str.replaceAll("Coeur","\u2665");
							str = str.replaceAll("Karo","\u2666");
							// The whole suit words must be replaced before the single letters, or
							// "Treff" would become the club sign followed by "reff".
							str = str.replaceAll("T","\u2663");
							str = str.replaceAll("P","\u2660");
							str = str.replaceAll("C","\u2665");
							str = str.replaceAll("K","\u2666");

							an.kontrakt = str;
							str = eingelesen[6];
							str = str.replaceAll("Treff","\u2663");
							str = str.replaceAll("Pik","\u2660");
							str = str.replaceAll("Coeur","\u2665");
							str = str.replaceAll("Karo","\u2666");
							str = str.replaceFirst("T","\u2663");
							str = str.replaceFirst("P","\u2660");
							str = str.replaceFirst("C","\u2665");
							str = str.replaceFirst("K","\u2666");

							an.ausspiel = str;
							an.splitflag = Integer.parseInt(eingelesen[7]);
							an.prozentflagnord = Integer.parseInt(eingelesen[8]);
							an.prozentflagost = Integer.parseInt(eingelesen[9]);
							an.erg1 = Integer.parseInt(eingelesen[10]);
							an.erg2 = Integer.parseInt(eingelesen[11]);
							an.gewichtet = (Boolean.valueOf(eingelesen[12])).booleanValue();
							an.consecutive = Integer.parseInt(eingelesen[13]);
							an.scoregruppe = Integer.parseInt(eingelesen[14]);
							an.eingabeflag = Integer.parseInt(eingelesen[15]);
							an.normal.clear();
							an.erg0.clear();
							// With consecutive > 0, the next line is always consumed, even when it
							// is not a SELBSTVERSCHULDET line.
							if (an.consecutive > 0)
							{	instr = in.readLine();
								eingelesen = instr.split(",",-1);
								if (eingelesen[0].equals("SELBSTVERSCHULDET"))
								{	str = eingelesen[1];
									str = str.replaceAll("Treff","\u2663");
									str = str.replaceAll("Pik","\u2660");
									str = str.replaceAll("Coeur","\u2665");
									str = str.replaceAll("Karo","\u2666");
									str = str.replaceFirst("T","\u2663");
									str = str.replaceFirst("P","\u2660");
									str = str.replaceFirst("C","\u2665");
									str = str.replaceFirst("K","\u2666");
									an.kontrakttisch = str;
									an.tischscore = Integer.parseInt(eingelesen[2]);
									Object ob[] = new Object[3];
									str = eingelesen[3];
									str = str.replaceAll("Treff","\u2663");
									str = str.replaceAll("Pik","\u2660");
									str = str.replaceAll("Coeur","\u2665");
									str = str.replaceAll("Karo","\u2666");
									str = str.replaceFirst("T","\u2663");
									str = str.replaceFirst("P","\u2660");
									str = str.replaceFirst("C","\u2665");
									str = str.replaceFirst("K","\u2666");

									ob[0] = str;
									ob[1] = new Integer(eingelesen[4]);
									ob[2] = new Integer(eingelesen[5]);
									an.normal.add(ob);
								}
							}
							if (an.gewichtet)
							{	instr = in.readLine();
								eingelesen = instr.split(",",-1);
								if (eingelesen[0].equals("GEWICHT"))
								{	an.anzgewichtet = Integer.parseInt(eingelesen[1]);
								    // After the tag and the count, fields come in groups of four;
								    // an incomplete tail is ignored. For example, 11 fields give
								    // (11-2)/4 = 2 entries.
								    for (i=0;i<((eingelesen.length-2)/4);i++)
									{	Object ob[] = new Object[6];
										ob[0] = new Integer(eingelesen[2+i*4]);
										ob[1] = new Integer(eingelesen[3+i*4]);
										ob[2] = new Integer(eingelesen[4+i*4]);
										str = eingelesen[5+i*4];
										str = str.replaceAll("Treff","\u2663");
										str = str.replaceAll("Pik","\u2660");
										str = str.replaceAll("Coeur","\u2665");
										str = str.replaceAll("Karo","\u2666");
										str = str.replaceFirst("T","\u2663");
										str = str.replaceFirst("P","\u2660");
										str = str.replaceFirst("C","\u2665");
										str = str.replaceFirst("K","\u2666");

										ob[5] = str;
										ob[3] = new Integer(-1);
										ob[4] = new Integer(-1);
										an.erg0.add(ob);
									}
								}
							}
						}
						else if (eingelesen[5].equals("DELETE"))
						{	Boardzettelanschrift4 an2 = (Boardzettelanschrift4)board.elementAt(Integer.parseInt(eingelesen[6]));
							if ((an2.nord == nord) && (an2.ost == ost))
							{	board.removeElementAt(Integer.parseInt(eingelesen[6]));
							}
						}
						else if (eingelesen[5].equals("CLEAR"))
						{	an.erg1 = -1;
							an.erg2 = -1;
							an.splitflag = 0;
							an.eingabeflag = 0;
							an.prozentflagnord = 0;
							an.prozentflagost = 0;
							an.kontrakt = "";
							an.ausspiel = "";
							an.erg0.clear();
							an.gewichtet = false;
							an.anzgewichtet = 0;
							an.consecutive = 0;
							an.normal = new Vector();
							an.mpplus = 0;
							an.mpminus = 0;
							an.tischscore = -1;
							an.kontrakttisch = "";
						}
						else
						{	if (eingelesen.length == 9)
							{
								an.nord = Integer.parseInt(eingelesen[5]);
								an.ost = Integer.parseInt(eingelesen[6]);
								an.sued = Integer.parseInt(eingelesen[7]);
								an.west = Integer.parseInt(eingelesen[8]);
							}
						}
					}
				}
			}catch(NumberFormatException | IOException ex){}
	      }
	      while (instr != null);
	      }
		} catch(IOException ee){}

		// drop duplicate rows left behind by inserted entries
		for (i=0;i<neuan.size();i++)
		{	Vector board = (Vector)pd.boards.elementAt(((Integer)neuan.elementAt(i)).intValue());
			// Runs from the end down to index 2, so removals do not shift rows still to be
			// checked, and row 1 is only compared, never removed.
			for (j=board.size()-1;j>1;j--)
			{	Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(j);
			    Boardzettelanschrift4 an2 = (Boardzettelanschrift4) board.elementAt(j-1);
				if ((an.nord == an2.nord) && (an.ost == an2.ost))
					board.remove(an);
			}
		}
		// per board: erg1 counts entered scores, west counts rows that need no score
		for (j=0;j<pd.boards.size();j++)
		{	Vector board = (Vector)pd.boards.elementAt(j);
			Vector boardstatus = (Vector) board.elementAt(0);
		    Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
		    boardan.erg1 = 0;
		    // west starts at 1 so the status row 0 is counted. A board is complete when erg1+west
		    // equals board.size(), e.g. status row plus 4 rows, 3 scored and 1 not needing a
		    // score: 3+(1+1)=5.
		    boardan.west = 1;
		    for (i=1;i<board.size();i++)
			{	Boardzettelanschrift an = (Boardzettelanschrift) board.elementAt(i);
				// Only rows with both low input bits set, a positive score group and a last digit
				// of prozentflagnord below 3 count as scored.
				if (((an.eingabeflag & 0x03) == 3) && (an.scoregruppe > 0) && (an.prozentflagnord % 10) < 3)
				boardan.erg1++;
				if (((an.prozentflagnord %10) >= 3) || (an.scoregruppe < 0))
				boardan.west++;
			}
		}
		int bnr=0;
		Vector board = (Vector)pd.boards.elementAt(bnr);
		Vector boardstatus = (Vector) board.elementAt(0);
	    Boardzettelanschrift boardan = (Boardzettelanschrift) boardstatus.elementAt(0);

		// Moves to the first incomplete board. scoreeinstat becomes true only when every board is
		// complete. pd.boards must hold at least one board.
		while ((boardan.erg1+boardan.west == board.size()) && (bnr < pd.boards.size()-1))
		{	bnr++;
		    board = (Vector)pd.boards.elementAt(bnr);
		    boardstatus = (Vector) board.elementAt(0);
		    boardan = (Boardzettelanschrift) boardstatus.elementAt(0);
		}
		if ((boardan.erg1+boardan.west == board.size()) && (bnr == pd.boards.size()-1))
			pd.scoreeinstat = true;
		else pd.scoreeinstat = false;
		// Returns the number of non-empty lines read, including those that failed to parse.
		return anzz;
	}

	public void startbmpro()
	{	try
		{	String database = "";
			String dan = bridgematecontrolfilename;
			if (aktKlasse == 0)
				database = dan+"_"+aktDurchgang+"_quali";
			else database = dan+"_"+aktDurchgang;
			if (aktpaardurchgang.movesystem == 2)
			{	int sessionnr = 1;
				// With movesystem 2, sessions hold 5 boards each. The default session is
				// anzrundengescortmax/5+1, e.g. 12 gives 3.
				int aktsession = aktpaardurchgang.anzrundengescortmax/5+1;
				try
				{	int aktsessionret = Integer.parseInt(JOptionPane.showInputDialog("Database f\u00fce (Mini-)Session: ",new Integer(aktsession)));
					sessionnr = aktsessionret;
				}catch(Exception ee){return;}
				if (sessionnr <= 0)
					return;
				// A session is refused if it needs more boards than exist, e.g. session 5 with 20
				// boards needs 25.
				if (sessionnr*5 > aktpaardurchgang.boards.size())
					return;
				database = database + "_session_"+sessionnr;
			}
			// Spaces are stripped after the session suffix is added.
			database = database.replaceAll(" ","");
			if (bmserver == 2)
			{	String args[] = null;
				if ((((aktKlasse == 0) && (scoresystemq[aktDurchgang] == 2)) || ((aktKlasse > 0) && (scoresystem[aktDurchgang] == 2))) )
				{	args = new String[1];
					// BOS is started again only when the event folder has changed since the last
					// start.
					if (!mer.eventordner.equals(aktevent))
					{	args[0] = "C:/BOS/BOS "+new File(mer.eventordner).getName();
						Runtime.getRuntime().exec(args);
						aktevent = mer.eventordner;
					}
					args[0] = bmordner+"/BSControl /f:["+mer.eventordner+"/DATA/"+database+".bws] /r";
					mer.bmProcess = Runtime.getRuntime().exec(args);
				}
				else
				{	args = new String[4];
					args[0] = bmordner+"/BMPro";
					args[1] = "/f:["+database+".bws]";
					args[2] = "/r";
					args[3] = "/m";
					mer.bmProcess2 = Runtime.getRuntime().exec(args,null,new File(mer.home+"/bridgemate/database/"));
				}
					// bmdatabase is set only in the bmserver 2 branch. Any exception leaves aktbm
					// unchanged.
					mer.bmdatabase = mer.home+database;
			}
			else if (((aktKlasse == 0) && (scoresystemq[aktDurchgang] == 2)) || ((aktKlasse > 0) && (scoresystem[aktDurchgang] == 2)) )
			{	if (!bsactiv)
					mer.bmProcess = Runtime.getRuntime().exec(bmordner+"/BSControl /f:["+mer.home+"/bridgemate/database/"+database+".bws] /r");
				else
				{	if (!mer.eventordner.equals(aktevent))
					{	String args = "C:/BOS/BOS "+new File(mer.eventordner).getName();
						Runtime.getRuntime().exec(args);
						aktevent = mer.eventordner;
					}
					mer.bmProcess = Runtime.getRuntime().exec(bmordner+"/BSControl /f:["+mer.eventordner+"/DATA/"+database+".bws] /r");
				}
			}
			else
			{
				String args[] = new String[4];
				args[0] = bmordner+"/BMPro";
				args[1] = "/f:["+database+".bws]";
				args[2] = "/r";
				args[3] = "/m";
				System.out.println(args[0]);
				System.out.println(args[1]);
				mer.bmProcess = Runtime.getRuntime().exec(args,null,new File(mer.home+"/bridgemate/database/"));
			}
			mer.aktbm = database;



		}
		catch(Exception e)
		{}
	}

	/**
	 * Table model over the warnings of the current round; class 0 reads the qualification list.
	 * Rows are read live from aktKlasse and aktDurchgang.
	 */
	class WarnungTab extends AbstractTableModel
   	{	String[] columnNames;
		Vector columnNamesv;
		WarnungTab(String kopf[])
		{	columnNames = kopf;
			columnNamesv = null;
		}
		WarnungTab(Vector kopf)
		{	columnNames = null;
			columnNamesv = kopf;
		}
		public int getColumnCount()
   	   	{	int i=0;
			if (columnNames != null)
		  	i = columnNames.length;
			if (columnNamesv != null)
		  	i = columnNamesv.size();
		  	return i;
	   	}

   		public int getRowCount()
   	   	{	if (aktKlasse == 0)
		   return warnmeldungenQuali.elementAt(aktDurchgang).size();
		   else
		   	return warnmeldungen.elementAt(aktDurchgang).size();
	   	}

	    public String getColumnName(int col)
   	   	{  if (columnNames != null)
		   return columnNames[col];
		   return (String)columnNamesv.elementAt(col);
	   	}

	   	public Object getValueAt(int row,int col)
   	   	{	Warnmeldungen wm=null;
		    if (aktKlasse == 0)
		    wm = (Warnmeldungen) warnmeldungenQuali.elementAt(aktDurchgang).elementAt(row);
			else
		    wm = (Warnmeldungen) warnmeldungen.elementAt(aktDurchgang).elementAt(row);

		    if (wm != null)
	        {	switch (col)
		       	{	case 0:return new Boolean(wm.warnaktiv == 1);
				   	case 1:return new Integer(wm.klasse);
				   	case 2:return wm.klassename;
				   	case 3:return new Integer(wm.tischreihe);
				   	case 4:return wm.tischfarbe;
				   	case 5:return new Integer(wm.runde);
				   	case 6:return wm.warntext;
				}
		   }
		   return null;
	   	}
	   	/**
	   	 * The editable columns must match those handled in setValueAt.
	   	 */
	   	public boolean isCellEditable(int row, int col)
   	   	{	if ((col == 0) || (col == 5) || (col==6))
			return true;
			return false;
		}
		/**
		 * The column classes come from the fields of a new Warnmeldungen, so those fields must not
		 * be null there.
		 */
		public Class getColumnClass(int col)
   	   	{	Warnmeldungen wm = new Warnmeldungen();
					switch (col)
		   	{	case 0:return new Boolean(wm.warnaktiv == 1).getClass();
			   	case 1:return new Integer(wm.klasse).getClass();
			   	case 2:return wm.klassename.getClass();
			   	case 3:return new Integer(wm.tischreihe).getClass();
			   	case 4:return wm.tischfarbe.getClass();
			   	case 5:return new Integer(wm.runde).getClass();
			   	case 6:return wm.warntext.getClass();
		   }
		   return null;
	   	}

   	public void setValueAt(Object value, int row, int col)
   	   	{	Warnmeldungen wm=null;
   	    if (aktKlasse == 0)
		wm = (Warnmeldungen) warnmeldungenQuali.elementAt(aktDurchgang).elementAt(row);
		else wm = (Warnmeldungen) warnmeldungen.elementAt(aktDurchgang).elementAt(row);

		// dirtyturnier is set only when a value actually changes.
		if (col == 0)
	   	{	boolean isok = ((Boolean)value).booleanValue();

		    if (isok)
		    {	if (wm.warnaktiv != 1)
			dirtyturnier = true;
		    	wm.warnaktiv = 1;
		    }
		    else
		    {	if (wm.warnaktiv != 0)
			dirtyturnier = true;
		    	wm.warnaktiv = 0;
		    }

		}
		else if (col == 5)
	   	{	int isrd  = ((Integer)value).intValue();
		   	if (wm.runde != isrd)
		   	dirtyturnier = true;
		   	wm.runde = isrd;
	   	}
		else if (col == 6)
	   	{	String iswar  = ((String)value);
		   	if (!wm.warntext.equals(iswar))
		   	dirtyturnier = true;
		   	wm.warntext = iswar;
	   	}



   	}
	}
	/**
	 * Returns true when no stored warning is equals2 to wm; an empty vector gives true.
	 */
	public boolean warnneu(Vector<Warnmeldungen> wv, Warnmeldungen wm)
	{
		boolean retv = true;
		for (int i=0;i<wv.size();i++)
		{	Warnmeldungen wo = (Warnmeldungen) wv.elementAt(i);
			if (wo.equals2(wm))
			{	retv = false;
				break;
			}
		}
		return retv;
	}


}
