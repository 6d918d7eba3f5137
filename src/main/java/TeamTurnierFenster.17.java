import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.WindowConstants;

@SuppressWarnings("serial")
public class TeamTurnierFenster extends TurnierFenster implements ActionListener, PropertyChangeListener, Printable
{
    JMenuItem straftt, ergbut4tt;
    JMenu butergebnismenu;  // Butler-Ergebnis
    JMenu ergebnismenu;
    JMenuItem schweizergtt;  // durchschn MP fuer Schweizer System
    JMenuItem gegnertt, boardstt, privattt, privat2tt, lktt, tureintt, tischbelegungtt, kampfeinteilungtt;
    JMenuItem cpaustt, ergtt, erg2tt;
    JMenuItem serieaustt, seriett, movementtt, boardshifttt;
    JMenuItem butlertt, butlertt2, butlertt3, crossimptt3, mptt, cptt, cpuebertt, cpueber2tt, cpueber3tt;
    JMenuItem sptt; // Swiss Pairings

    JMenu qualitt;
    JMenuItem maufabtt;
    JMenuItem boards2tt; // Individuelle Boards
    JMenu bridgematemenu;
    JMenuItem bridgematemenuitem1;
    JMenuItem bridgematemenuitem2;
    JMenuItem bridgematemenuitem3;
    JMenuItem bridgematemenuitem4;
    JMenuItem bridgematemenuitem5;
    JMenuItem bridgematemenuitem6;
    JMenuItem bridgematemenuitem7;
    JMenuItem bridgematemenuitem8;
    JMenuItem bridgematemenuitem9;
    JMenuItem bridgematemenuitem10;
    JMenuItem bridgematemenuitem11;
    JMenuItem bridgematemenuitem12;
    JMenuItem bridgematemenuitem13;
    JMenuItem datenbankmenueItem4, datenbankmenueItem4a;
    JMenuItem[] handgeneratortt;
    JMenuItem[] handgenerator2tt;
    JMenuItem[] handgenerator3tt;
    int stat2;
	JMenuItem ergmeld;
	JMenu handgeneratormod;
	JRadioButtonMenuItem handgeneratormod2tt;

	@Override
	public void menustatus()
    {
    	System.out.println("Setze Menustatus "+scoresystem[aktDurchgang]);
    	
    	boolean b=true;
    	boolean berg=true, bscore = true;
    	
    	// Only classes 1 to maxKlasse are checked, through the offset minKlasse; a class numbered
    	// 0 never affects b, berg or bscore.
    	for (int i=1; i<=turnier.maxKlasse; i++)
    	{
    		b=b&&klasse.elementAt(i-turnier.minKlasse).cpstat;
    		berg=berg&&klasse.elementAt(i-turnier.minKlasse).teamdurchgang.lastElement().listestat;
    		if (klasse.elementAt(i-turnier.minKlasse).paardurchgang.size() > aktDurchgang)
    		{
    			PaarDurchgangNeu5 pdh = null;
    			pdh = klasse.elementAt(i-turnier.minKlasse).paardurchgang.elementAt(aktDurchgang);
    			if (pdh != null)
				{
					// Pair rounds without boards, or missing for this round, do not block the
					// Butler items.
					if (pdh.boards.size() > 0)
					{
    					bscore = bscore && pdh.scoreeinstat;
					}
				}
    		}
    	}
    	cpuebertt.setEnabled(turnier.cpListe&&b);
    	cpueber2tt.setEnabled(turnier.cpListe&&b);
    	cpueber3tt.setEnabled(b);
    	serieaustt.setEnabled(aktklasse.serie);
    	seriett.setEnabled(aktklasse.serie&&aktteamdurchgang.listestat);
    	// Enabled after the list is done, or in a league with no rounds yet, but never for class
    	// 0.
    	cptt.setEnabled(((aktteamdurchgang.listestat)||((turnier.art.equals("Liga"))&&(aktklasse.durchgaenge==0)))&&(aktKlasse!=0));

    	ergebnismenu.setEnabled(aktteamdurchgang.listestat);
    	ergtt.setEnabled(aktteamdurchgang.movestat);
    	ergmeld.setEnabled(aktteamdurchgang.movestat);
    	if (mer.spds)
    	{
	    	// The items may not exist; item 4 is meant for one-segment rounds and 4a for two
	    	// segments.
	    	if (datenbankmenueItem4!=null)
	    		datenbankmenueItem4.setEnabled((aktteamdurchgang.movestat)&&(aktteamdurchgang.anzsegmente==1));
	    	if (datenbankmenueItem4a!=null)
	    		datenbankmenueItem4a.setEnabled((aktteamdurchgang.movestat)&&(aktteamdurchgang.anzsegmente==2));
    	}
    	erg2tt.setEnabled((aktpaardurchgang!=null)&&(aktpaardurchgang.movestat));
    	bridgematemenu.setEnabled((aktpaardurchgang != null) && (aktpaardurchgang.movestat));
    	bridgematemenuitem1.setEnabled((aktpaardurchgang != null) && (aktpaardurchgang.movestat));
		// Class 0 checks the "_quali" control file and scoresystemq; other classes check the plain
		// file and scoresystem. Item 8 is set only for class 0 and item 6 only for the others.
		if (aktKlasse > 0)
		{
    		bridgematemenuitem2.setEnabled(new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+".tab").exists());
			bridgematemenuitem3.setEnabled(new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+".tab").exists());
			bridgematemenuitem4.setEnabled(new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+".tab").exists());
			bridgematemenuitem7.setEnabled(new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+".tab").exists());
			bridgematemenuitem6.setEnabled(new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+".tab").exists());
			bridgematemenuitem9.setEnabled(new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+".tab").exists());
			bridgematemenuitem5.setEnabled(new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+".tab").exists());
			if (scoresystem[aktDurchgang] == 2)
				bridgematemenuitem7.setText("\"BridgeScorer\" neu starten");
			else
				bridgematemenuitem7.setText("\"Bridgemate Control Software\" neu starten (ohne Server-Reset)");
			// Items 11 and 13 also require score system 1, while item 7 only changes its text for
			// system 2.
			bridgematemenuitem11.setEnabled(new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+".tab").exists()&&(scoresystem[aktDurchgang] == 1));
			bridgematemenuitem10.setEnabled(new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+".tab").exists());
			bridgematemenuitem12.setEnabled(new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+".tab").exists());
			bridgematemenuitem13.setEnabled(new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+".tab").exists()&&(scoresystem[aktDurchgang] == 1));
		}
		else
		{
    		bridgematemenuitem2.setEnabled(new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab").exists());
			bridgematemenuitem3.setEnabled(new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab").exists());
			bridgematemenuitem4.setEnabled(new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab").exists());
			bridgematemenuitem7.setEnabled(new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab").exists());
			bridgematemenuitem8.setEnabled(new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab").exists());
			bridgematemenuitem9.setEnabled(new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab").exists());
			bridgematemenuitem5.setEnabled(new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab").exists());
			if (scoresystemq[aktDurchgang] == 2)
				bridgematemenuitem7.setText("\"BridgeScorer\" neu starten");
			else
				bridgematemenuitem7.setText("\"Bridgemate Control Software\" neu starten (ohne Server-Reset)");
			bridgematemenuitem11.setEnabled(new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab").exists()&&(scoresystemq[aktDurchgang] == 1));
			bridgematemenuitem10.setEnabled(new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab").exists());
			bridgematemenuitem12.setEnabled(new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab").exists());
			bridgematemenuitem13.setEnabled(new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab").exists()&&(scoresystemq[aktDurchgang] == 1));
		}
    	straftt.setEnabled(aktteamdurchgang.movestat);   
        sptt.setEnabled(aktpaardurchgang!=null);   
    	butlertt.setEnabled((aktpaardurchgang!=null)&&(aktpaardurchgang.scoreeinstat));   
    	butlertt2.setEnabled(aktpaardurchgang!=null);
    	if(aktKlasse == 0)
		{
    		butlertt3.setEnabled(false);
			crossimptt3.setEnabled(false);
		}
		else
		{
			butlertt3.setEnabled(bscore);
			crossimptt3.setEnabled(bscore);
		}
    	mptt.setEnabled((aktpaardurchgang!=null)&&(aktpaardurchgang.scoreeinstat));   
    	ergbut4tt.setEnabled((aktpaardurchgang!=null)&&(aktpaardurchgang.listestat));   
		butergebnismenu.setEnabled((aktpaardurchgang!=null)&&(aktpaardurchgang.listestat));   
		schweizergtt.setEnabled(aktteamdurchgang.listestat);   
    	// Requires an odd modus other than 5.
    	gegnertt.setEnabled(aktteamdurchgang.movestat&&((aktteamdurchgang.modus&1)==1)&&(aktteamdurchgang.modus!=5));   
      	maufabtt.setEnabled(berg);   
    	cpaustt.setEnabled(aktklasse.cpstat);
    	boardstt.setEnabled(aktteamdurchgang.scoreeinstat||aktteamdurchgang.listestat);   
    	boards2tt.setEnabled(aktteamdurchgang.listestat&&(aktteamdurchgang.modus!=2)&&(aktteamdurchgang.modus!=3));   
    	privattt.setEnabled(aktteamdurchgang.scoreeinstat);   
    	lktt.setEnabled(aktteamdurchgang.movestat);   
    	// Guards against an empty name list before reading its first entry.
    	tureintt.setEnabled((aktklasse.namen.size()>0&&aktklasse.namen.elementAt(0).size()>0));
    	tischbelegungtt.setEnabled(aktteamdurchgang.movestat);   
    	qualitt.setEnabled(aktKlasse==0&&aktklasse.teamdurchgang.lastElement().listestat);   
    	kpt.setEnabled(aktKlasse<turnier.maxKlasse);   
    	kmt.setEnabled(aktKlasse>turnier.minKlasse);   
    	dpt.setEnabled(aktDurchgang<aktklasse.durchgaenge);   
    	kampfeinteilungtt.setEnabled(aktteamdurchgang.movestat);   
    	privat2tt.setEnabled((aktteamdurchgang.scoreeinstat)&&(aktpaardurchgang!=null&&aktpaardurchgang.scoreeinstat));
    	boardshifttt.setEnabled(aktteamdurchgang.movestat&&(aktteamdurchgang.anzsegmente==1));
    	// The longer text applies from round 2 on, when any of the lowest three bits of modus is
    	// set.
    	if ((aktDurchgang>1)&&((aktteamdurchgang.modus&7)!=0)) movementtt.setText("Kämpfe berechnen (Movement eingeben/ändern)");
    	else movementtt.setText("Movement eingeben/ändern");
    	dmt.setEnabled(aktDurchgang>1);
    	if (aktteamdurchgang.boardnr == 0)
		{
    		// When no boards are assigned, entry 0 is updated even if anzsegmente is 0. The
    		// handgenerator arrays therefore need at least max(1, anzsegmente) entries.
    		for (int i = 0; i < Math.max(1, aktteamdurchgang.anzsegmente); i++)
			{
				handgeneratortt[i].setText("Verteilungen zuordnen");
				handgenerator2tt[i].setEnabled(false);
				handgenerator3tt[i].setEnabled(false);
			}
		}
    	else
		{
			for (int i = 0; i < Math.max(0, aktteamdurchgang.anzsegmente); i++)
			{
				// With several segments, a segment counts as unassigned when its first handnr
				// field is 0.
				if (((aktteamdurchgang.anzsegmente > 1)&&(aktteamdurchgang.handnr.size() > i)&&(((Integer) aktteamdurchgang.handnr.elementAt(i)[0]).intValue() == 0))
					||((aktteamdurchgang.anzsegmente == 1)&&(aktteamdurchgang.boardnr==0)))
				{
					handgeneratortt[i].setText("Verteilungen zuordnen");
					handgenerator2tt[i].setEnabled(false);
					handgenerator3tt[i].setEnabled(false);
				}
				else
				{
					handgeneratortt[i].setText("Verteilungen neu zuordnen");
					handgenerator2tt[i].setEnabled(true);
					handgenerator3tt[i].setEnabled(true);
				}
			}
		}
		if (aktteamdurchgang.dummy.size() > 2)
		{
			handgeneratormod.setEnabled(true);
			// Only ever selects the radio item; a value other than 1 leaves its current state
			// unchanged.
			if (((Integer) aktteamdurchgang.dummy.elementAt(2)).intValue() == 1) handgeneratormod2tt.setSelected(true);
		}
		else handgeneratormod.setEnabled(false);
    	// The prompt is shown on every status update while doubledummy stays 0, so "später nochmal
    	// fragen" and closing the dialog both lead to the question being asked again.
    	if ((aktteamdurchgang.grundnrverteilung == mer.randomstart)&&(aktteamdurchgang.boardnr != 0)&&(aktteamdurchgang.doubledummy == 0))
    	{
    		if (new File(aktteamdurchgang.handdatei+"_result.csv").exists())
    		{
    			// wenn Double-Dummy-Analyse vorliegt, muss noch überprüft werden, ob sie für alle Segmente vorliegt
    			if (aktteamdurchgang.anzsegmente <= 1)
				{
					Object[] ant = new Object[3];
					ant[0] = "Ja, jetzt Zuordnen";
					ant[1] = "Nein, später nochmal fragen";
					ant[2] = "Nein, nicht noch mal fragen";
					int retlok=JOptionPane.showOptionDialog(null,"Durchgang:"+aktDurchgang+"\nDouble Dummy Analyse für zugeordnete Verteilungen gefunden\n"+ "Die Analyse nun dem Durchgang zuordnen?",  "Merlin Frage", JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE,null,ant,ant[0]);
					// Option index 2 stores 2, which suppresses the prompt for this round from now
					// on.
					if (retlok==2) aktteamdurchgang.doubledummy=2;
					if (retlok==3) aktteamdurchgang.doubledummy=0;
					if (retlok==0)
					{
						if (new File(aktteamdurchgang.handdatei+"_result.csv").exists())
						{
							// Erst mal alle Ergebnis-Daten einlesen
							FileInputStream filein;
							Vector<String> statvec = new Vector<String>();
							try
							{
								filein = new FileInputStream(new File(aktteamdurchgang.handdatei+"_result.csv"));
								BufferedReader input=new BufferedReader(new InputStreamReader(filein));
								String instr="";
								ergtt.setEnabled(aktteamdurchgang.movestat);
								do
								{
									instr=input.readLine();
									if (instr != null) statvec.add(instr);
								} while (instr != null);
								input.close();
							}
							catch (IOException ignored) { }
							Vector<String> statvec2 = new Vector<String>();
							try
							{
								filein = new FileInputStream(new File(aktteamdurchgang.handdatei+"_stats.csv"));
								BufferedReader input=new BufferedReader(new InputStreamReader(filein));
								String instr="";
								do
								{
									instr=input.readLine();
									if (instr != null) statvec2.add(instr);
								} while (instr != null);
								input.close();
							}
							catch (IOException ignored) { }
							// Sammel-Vektor bauen
							Vector<int[]> statvec3 = new Vector<int[]>();
							// Starts with one zero array per hand, so boards missing from the file
							// end up as all zeros.
							for (int ii=0; ii<aktteamdurchgang.haende.size(); ii++)
								statvec3.add(new int[20]);
							int bnr=0;
							String teststr="";
							// Starts at 1 because the first line of the result file is not read as
							// data; statistik[1][0] later counts the lines after it.
							for (int ii=1; ii < statvec.size(); ii++)
							{
								teststr=statvec.elementAt(ii);
								StringTokenizer tok=new StringTokenizer(teststr,";");
								String instr="";
								int retv=0;
								int[] anzk = new int[20];
								// Starting at 21 makes any numbers before the first "Bd" token be
								// ignored, since only indices below 20 are stored and 20 is never
								// reached from 21.
								int index = 21;
								if (tok.countTokens()>0)
								do
								{
									instr=tok.nextToken();  // das ist entweder Verteilungsnummer, dann s.n.; oder Resultat, dann nächste Verteilungsnummer, oder Ende, dann Ende
									if (instr.indexOf("Bd") >=0)
									{
										String res = instr.split("Bd", 2)[1];
										bnr = Integer.parseInt(res);
										// A fresh array per board is needed because the previous
										// array was stored by reference in statvec3; reusing it
										// would overwrite that board's figures.
										anzk = new int[20];
										index=0;
									}
									else
									{
										if (index<20)
										{
											int anzr=Integer.parseInt(instr);
											anzk[index]=anzr;
										}
										index++;
										if (index==20)
										{
											// Swaps the blocks 0-4 with 5-9 and 10-14 with 15-19
											// before storing. For values a0..a19, the stored array
											// starts a5..a9, a0..a4, then a15..a19, a10..a14.
											for (int i=0; i<5; i++)
											{
												int h=anzk[i];
												anzk[i]=anzk[i+5];
												anzk[i+5]=h;
												h=anzk[i+10];
												anzk[i+10]=anzk[i+15];
												anzk[i+15]=h;
											}
											// Boards numbered above the number of hands are
											// dropped, and their positions keep the zero arrays
											// from the initial fill.
											if (bnr<=statvec3.size())
												statvec3.setElementAt(anzk,bnr-1);
										}
									}
								} while (tok.hasMoreTokens());
							}
							aktteamdurchgang.statistik.clear();
							aktteamdurchgang.statistik.add(new Vector());
							aktteamdurchgang.statistik.add(new Vector());
							Vector stat1 = aktteamdurchgang.statistik.elementAt(0);
							for (int j = 0; j < Math.min(aktteamdurchgang.haende.size(),statvec3.size()); j++)
								stat1.add(statvec3.elementAt(j));  // die neuen Statistiken
							Vector stat2=aktteamdurchgang.statistik.elementAt(1);
							stat2.add(Integer.valueOf(statvec.size()-1));  // Anzahl Ergebnisse
							// Copies lines 1 to 14 of the stats file, so it must hold at least 15
							// lines. A missing or unreadable file leaves statvec2 empty, because
							// the IOException above is swallowed.
							for (int j=1; j<15; j++)
								stat2.add(statvec2.elementAt(j));
							// Setting 1 stops this prompt from appearing again, because it is only
							// shown while doubledummy is 0.
							aktteamdurchgang.doubledummy=1;
						}
						else
							aktteamdurchgang.doubledummy=0;  // muss neu eingelesen werden
					}
				}
				else  // für die einzelnen Segmente abfragen
				{
					String segtext = "";
					int segzaehler = 0;
					// Lists segments as 1-based numbers when their hand file base (ob[5]) has a
					// result file and ob[6] is 0. Multi-segment rounds are only informed here; no
					// data is read.
					for (int seg = 0; seg < aktteamdurchgang.anzsegmente; seg++)
					{
						if (seg < aktteamdurchgang.handnr.size())
						{
							Object[] ob = aktteamdurchgang.handnr.elementAt(seg);
							if (new File((String) ob[5]+"_result.csv").exists() && ((int) ob[6] == 0))
							{
								if (segzaehler > 0) segtext += ", ";
								segtext += "" + (seg+1);
								segzaehler++;
							}
						}
					}
					if (segzaehler > 1) segtext = " der Segmente " + segtext;
					else
						segtext = " des Segmentes " + segtext;
					JOptionPane.showMessageDialog(null, "Durchgang:"+aktDurchgang+"\nDouble Dummy Analyse für zugeordnete Verteilungen "+segtext+" gefunden\nDie Analyse bitte über den Handgenerator zuordnen.", "Merlin Frage", JOptionPane.INFORMATION_MESSAGE);

				}
    		}
    	}
    }

	/**
	 * Assumes aktpaardurchgang is not null; the window opens only once its list is complete.
	 */
	public void boards()
    {
    	if (aktpaardurchgang.listestat)
    	{
    		BoardsAus frame = new BoardsAus(this);
      		desk.add(frame, 6);
    		try
    		{
    			Dimension dt = new Dimension();
    			Dimension d2 = new Dimension();
    			d2=frame.getPreferredSize();
    			// Fits the frame inside the desk less 20 px per side. Taller content gains 20 px
    			// of width before clamping. Example: a 1000x700 desk and a 600x900 frame give
    			// 620x680.
    			dt=desk.getSize(); dt.width-=20; dt.height-=20;
    			if (d2.height>dt.height) d2.width+=20;
    			dt.height=Math.min(dt.height,d2.height);
    			dt.width=Math.min(dt.width,d2.width);
    			frame.setPreferredSize(dt);
    			frame.pack();
    			frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    			frame.setVisible(true);
    			frame.showboard(0);
    			frame.setSelected(true);
    		} catch (PropertyVetoException e2) {}
    	}
    }

}
