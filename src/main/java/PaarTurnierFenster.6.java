import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;

public class PaarTurnierFenster extends TurnierFenster implements ActionListener,PropertyChangeListener, Printable
{
	JMenuItem mptt,mpzwischentt,gesamttt,butlertt,cptt,serieaustt,textergtt,cpergtt,cperg2tt,rundergtt,runderg2tt,htmlergtt,boardstt,boards2tt,privattt,lktt,lk2tt,tureintt,tischbelegungtt,cpaustt,ergtt,erg2tt,straftt,seriett,aufabtt,
	qualitt,cpuebertt,cpueber2tt,cpueber3tt,pbnmenu,impstt,seriegt,carrytt,boardshifttt,
	handgeneratortt3,handgeneratortt4,ecatsitem,royreneitem,bridgematemenuitem1,bridgematemenuitem2,bridgematemenuitem3,bridgematemenuitem5,bridgematemenuitem4,bridgematemenuitem7,
	bridgematemenuitem9,bridgematemenuitem10,bridgematemenuitem11,bridgematemenuitem12,vugraphitem1,vugraphitem2,vugraphitem3,vugraphitem4;
	JMenu barometer,simultan,ergebnismenu;
	JRadioButtonMenuItem grund5tt,grund6tt;
	boolean schweiz;

    @Override
    public void kminus()
	{
		String saveevent="";
		// Moves to the previous class. The klasse vector is offset by minKlasse, so class 0 (the
		// qualification) only exists when minKlasse is 0.
		if(aktKlasse>turnier.minKlasse)
		{
			// Leaving class 1 closes the open warning window of bm before the switch.
			if(aktKlasse==1){if(bm!=null){if(bm.warnfr!=null){bm.warnfr.doDefaultCloseAction();}}}
			aktKlasse--;
			aktklasse=(Klasse)klasse.elementAt(aktKlasse-turnier.minKlasse);
			// Pads dummyvector so that index 0 and 1 hold Integers, index 2 a Boolean and index 3
			// a Vector. menustatus casts index 2 to Boolean, so that slot must keep this type.
			for(int i=aktklasse.dummyvector.size();i<2;i++)
			{
				aktklasse.dummyvector.add(new Integer(0));
				dirty[i]=true;
			}
			for(int i=aktklasse.dummyvector.size();i<3;i++)
			{
				aktklasse.dummyvector.add(new Boolean(false));
				dirty[i]=true;
			}
			for(int i=aktklasse.dummyvector.size();i<4;i++)
			{
				aktklasse.dummyvector.add(new Vector());
				dirty[i]=true;
			}
			// Clamps the round to the number of rounds of the new class. For classes other than 0,
			// an open warning window is also closed, because it belongs to a round that no longer
			// exists there.
			if(aktKlasse==0)
			{
				if(aktDurchgang>aktklasse.durchgaenge){aktDurchgang=aktklasse.durchgaenge;}
			}
			else
			{
				if(aktDurchgang>aktklasse.durchgaenge)
				{
					if(bm!=null){if(bm.warnfr!=null){bm.warnfr.doDefaultCloseAction();}}
					aktDurchgang=aktklasse.durchgaenge;
				}
			}
			aktpaardurchgang=(PaarDurchgangNeu6)aktklasse.paardurchgang.elementAt(aktDurchgang);
			// For the qualification class with scoring active, the event folder name gets a "_Q"
			// tag and a "_Dg_<round>" suffix. For example, "Event" with 2 rounds in round 2
			// becomes "Event_Q_Dg_2". With one round, any "_Dg_" suffix is removed. indexOf(...)>0
			// ignores a match at position 0.
			if(bsactiv&&aktKlasse==0)
			{
				//Eventordner je nach vorhandener Event-Verzeichnisstruktur anpassen:
				if(mer.eventordner.indexOf("_Q")<0){if(mer.eventordner.indexOf("_Dg")>0){mer.eventordner=mer.eventordner.replaceAll("_Dg","_Q_Dg");}else{mer.eventordner+="_Q";}}
				if(aktklasse.durchgaenge>1)
				{
					if(mer.eventordner.indexOf("_Dg_")>0){mer.eventordner=mer.eventordner.substring(0,mer.eventordner.indexOf("_Dg_"))+"_Dg_"+aktDurchgang;}else{mer.eventordner+="_Dg_"+aktDurchgang;}
				}
				else
				{
					if(mer.eventordner.indexOf("_Dg_")>0){mer.eventordner=mer.eventordner.substring(0,mer.eventordner.indexOf("_Dg_"));}
				}
				if(!(new File(mer.eventordner)).exists())
				{
					(new File(mer.eventordner)).mkdir();
					(new File(mer.eventordner+"/DATA")).mkdir();
					(new File(mer.eventordner+"/DUMP")).mkdir();
				}
				try
				{
					// merlin.info holds the name of the tournament file this event folder belongs
					// to, written with writeUTF.
					File bosf=new File(mer.eventordner+"/DATA/merlin.info");
					if(bosf.exists())
					{
						FileInputStream filein=new FileInputStream(bosf);
						DataInputStream in=new DataInputStream(filein);
						saveevent=in.readUTF();
						filein.close();
						if(!saveevent.equals(dateiname))
						{
							int reti=JOptionPane.showConfirmDialog(null,"Diesem Event ist schon eine andere Turnierdatei ("+saveevent+") zugeordnet!\n\nSoll diese Zuordnung auf die aktuelle Datei geändert werden?","Merlin - Warnung",javax.swing.JOptionPane.YES_NO_OPTION,javax.swing.JOptionPane.WARNING_MESSAGE);
							// 0 is YES_OPTION. Only then is the folder reassigned and the stored
							// deal files offered for deletion.
							if(reti==0)
							{
								FileOutputStream fileout=new FileOutputStream(bosf);
								DataOutputStream out=new DataOutputStream(fileout);
								out.writeUTF(dateiname);
								fileout.close();
								saveevent=dateiname;
								//korrekte dlm-Dateien prüfen:
								if((new File(mer.eventordner+"/DATA/"+(new File(mer.eventordner)).getName()+"#1.dlm")).exists())
								{
									int reti2=JOptionPane.showConfirmDialog(null,"Die im Eventordner gespeicherten Verteilungen löschen?\n\nDie Datei nur dann bestehen lassen,\n wenn sie sicher sind, dass dort die richtigen Hände gespeichert sind!\n(zB da sie die Turnierdatei nur umbenannt haben)","Merlin - Frage",javax.swing.JOptionPane.YES_NO_OPTION,javax.swing.JOptionPane.QUESTION_MESSAGE);
									if(reti2==0)
									{
										(new File(mer.eventordner+"/DATA/"+(new File(mer.eventordner)).getName()+"#1.dlm")).delete();
										if((new File(mer.eventordner+"/DATA/"+(new File(mer.eventordner)).getName()+"#1.kbl")).exists())
										{
											(new File(mer.eventordner+"/DATA/"+(new File(mer.eventordner)).getName()+"#1.kbl")).delete();
										}
									}
								}
							}
						}
					}
					else
					{
						FileOutputStream fileout=new FileOutputStream(bosf);
						DataOutputStream out=new DataOutputStream(fileout);
						out.writeUTF(dateiname);
						fileout.close();
						saveevent=dateiname;
					}
				}catch(IOException ee){}
				// The deal file #1.dlm is only generated when this round has a hand file and the
				// .dlm is missing. It is never overwritten here.
				if(!aktpaardurchgang.handdatei.isEmpty())
				{
					//Datei nicht vorhanden, also unbedingt neu erzeugen:
					if(!((new File(mer.eventordner+"/DATA/"+(new File(mer.eventordner)).getName()+"#1.dlm")).exists()))
					{
						HandGenerator hg=new HandGenerator(this,aktpaardurchgang.boardnr,aktpaardurchgang.boards.size(),aktpaardurchgang.minboard,false,aktDurchgang,aktKlasse);
						hg.handordner=mer.eventordner+"/DATA/";
						hg.printdlm((new File(mer.eventordner)).getName()+"#1");
					}
				}
				// Remembers the folder per round, so the adjusted name is kept for this round.
				eventordner[aktDurchgang]=mer.eventordner;

			}
			// Anzeige der aktuellen Klasse anpassen
			if(turnier.maxKlasse>1){ergebnismenu.setText("Ergebnislisten ("+aktklasse.bezeichnung+")");}
			// bisboard is reset on every class change.
			bisboard=0;
			bmordner=(String)aktklasse.dummyvector.elementAt(4);
			if(vk!=null){vk.changeklasse();}
			buttonstatus();
			textstatus();
			setstatusfensterkopf();
			if(spsok){getsdsstatus();}
		}
		// This print runs even when the class did not change.
		System.out.println("DummySize: "+aktklasse.dummyvector.size());
	}

    /**
     * Computes three board counters from the first Boardzettelanschrift of each board. They all
     * stay at their start values when movestat is false.
     */
    public void getbarometerstatus()
    {
        // barometerstatus is the number of leading boards whose erg1 equals board.size() minus
        // west, in the range 0..number of boards. The loop stops on the last board without
        // counting it, so the check after it adds one when that board also matches. For example,
        // with 3 boards and only the first two matching, the result is 2; with all three matching,
        // it is 3.
        int bnr = 0;
        if(aktpaardurchgang.movestat)
        {
			int anzboards = aktpaardurchgang.boards.size();
			if(anzboards > 0)
			{
				Vector board = (Vector)aktpaardurchgang.boards.elementAt(bnr);
				Vector boardstatus = (Vector)board.elementAt(0);
				Boardzettelanschrift boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
				while(boardan.erg1 == board.size() - boardan.west && bnr < anzboards - 1)
				{
					bnr++;
					board = (Vector)aktpaardurchgang.boards.elementAt(bnr);
					boardstatus = (Vector)board.elementAt(0);
					boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
				}
				if(boardan.erg1 == board.size() - boardan.west) bnr++;
			}
        }
        barometerstatus = bnr;
        // barometerstatus2 is the index of the last board with erg1 not 0, or -1 when there is
        // none. It is also -1 for an empty board list.
        bnr = aktpaardurchgang.boards.size() - 1;
        if(aktpaardurchgang.movestat)
        {
			int anzboards = aktpaardurchgang.boards.size();
			if(anzboards > 0)
			{
				Vector board = (Vector)aktpaardurchgang.boards.elementAt(bnr);
				Vector boardstatus = (Vector)board.elementAt(0);
				Boardzettelanschrift boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
				while(boardan.erg1 == 0 && bnr > 0)
				{
					bnr--;
					board = (Vector)aktpaardurchgang.boards.elementAt(bnr);
					boardstatus = (Vector)board.elementAt(0);
					boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
				}
				if(boardan.erg1 == 0) bnr--;
			}
        }
        barometerstatus2 = bnr;
        // barometerstatus3 is the number of leading boards with erg2 above 0, counted the same way
        // as the first counter.
        bnr = 0;
        if(aktpaardurchgang.movestat)
        {
			int anzboards = aktpaardurchgang.boards.size();
			if(anzboards > 0)
			{
				Vector board = (Vector)aktpaardurchgang.boards.elementAt(bnr);
				Vector boardstatus = (Vector)board.elementAt(0);
				Boardzettelanschrift boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
				while(boardan.erg2 > 0 && bnr < anzboards -1)
				{
					bnr++;
					board = (Vector)aktpaardurchgang.boards.elementAt(bnr);
					boardstatus = (Vector)board.elementAt(0);
					boardan = (Boardzettelanschrift)boardstatus.elementAt(0);
				}
				if(boardan.erg2 > 0) bnr++;
			}
        }
        barometerstatus3 = bnr;
    }

	@Override
	public void menustatus()
	{
		getbarometerstatus();
		// b, c and d start false for class 0. The loops cover classes 1..maxKlasse only, so class
		// 0 never takes part.
		boolean b=true;//alle klassen
		boolean c=true;
		boolean d=true;
		if(aktKlasse==0){b=false;c=false;d=false;}
		// b is true only if every class has cpstat set.
		for(int i=1;i<=turnier.maxKlasse;i++){b=b&&((Klasse)klasse.elementAt(i-turnier.minKlasse)).cpstat;}
		for(int i=1;i<=turnier.maxKlasse;i++)
		{
			// c is true only if the last round of every class has listestat set. d checks the same
			// but only while index 2 of the current class's dummyvector is true; otherwise d stays
			// true.
			c=c&&((PaarDurchgangNeu5)((Klasse)klasse.elementAt(i-turnier.minKlasse)).paardurchgang.lastElement()).listestat;
			if((Boolean)aktklasse.dummyvector.elementAt(2))
			{
				d=d&&((PaarDurchgangNeu5)((Klasse)klasse.elementAt(i-turnier.minKlasse)).paardurchgang.lastElement()).listestat;
			}
		}
		rundergtt.setEnabled(c);
		runderg2tt.setEnabled(c);
		htmlergtt.setEnabled(c);
		cpuebertt.setEnabled(turnier.cpListe&&b);
		cpueber2tt.setEnabled(turnier.cpListe&&b);
		cpueber3tt.setEnabled(b);
		grund5tt.setSelected(aktklasse.sortierung.equals("1-Linie"));
		grund6tt.setSelected(aktklasse.sortierung.equals("2-Linien"));
		serieaustt.setEnabled(aktklasse.serie);
		seriett.setEnabled(aktklasse.serie&&aktpaardurchgang.listestat);
		cptt.setEnabled(((PaarDurchgangNeu5)aktklasse.paardurchgang.lastElement())!=null&&((PaarDurchgangNeu5)aktklasse.paardurchgang.lastElement()).listestat&&aktKlasse!=0);
		textergtt.setEnabled(((PaarDurchgangNeu5)aktklasse.paardurchgang.lastElement())!=null&&((PaarDurchgangNeu5)aktklasse.paardurchgang.lastElement()).listestat);
		cpergtt.setEnabled(aktklasse.cpstat);
		cperg2tt.setEnabled(aktklasse.cpstat);
		ergebnismenu.setEnabled(aktpaardurchgang.listestat);
		ergtt.setEnabled(aktpaardurchgang.movestat);
		erg2tt.setEnabled(aktpaardurchgang.movestat);
		straftt.setEnabled(aktpaardurchgang.movestat);
		boardshifttt.setEnabled(aktpaardurchgang.movestat);
		mptt.setEnabled(aktpaardurchgang.scoreeinstat);
		// In the Swiss movement this overrides the mptt setting above. Results can only be
		// calculated after whole rounds are complete. For example, with 4 boards per round, 8
		// complete boards enable it and 6 do not.
		if(!individual&&aktpaardurchgang.movestat)// barometer schweiz
		{
			if(aktpaardurchgang.movesystem==1)
			{
				int help=barometerstatus%(((MovegrunddatenNeu3)aktpaardurchgang.movements.elementAt(0)).boards);
				mptt.setEnabled(barometerstatus>0&&help==0);
				schweiz=true;
				ergebnisberechnen.setEnabled(barometerstatus>0&&help==0);
			}
		}
		// In the Polish movement a step is anzboards*5 boards. For example, with anzboards 3, it
		// takes 15, 30, … complete boards.
		if(!individual&&aktpaardurchgang.movestat&&aktpaardurchgang.movesystem==2)//polish
		{
			int help=barometerstatus%(((PolishMovegrunddaten)aktpaardurchgang.movements.elementAt(0)).anzboards*5);
			mptt.setEnabled(barometerstatus>0&&help==0);
			schweiz=true;
			ergebnisberechnen.setEnabled(barometerstatus>0&&help==0);
		}
		mpzwischentt.setEnabled(aktpaardurchgang.anzrundeneinmin>2);
		butlertt.setEnabled(aktpaardurchgang.scoreeinstat);
		impstt.setEnabled(aktpaardurchgang.scoreeinstat);
		gesamttt.setEnabled(aktpaardurchgang.scoreeinstat&&aktklasse.sortierung.equals("2-Linien"));
		// Only for the first event of a series. For example, serienr 201 gives 201%100==1.
		aufabtt.setEnabled(aktklasse.serie&&(aktklasse.serienr%100==1)&&c);
		seriegt.setEnabled((Boolean)aktklasse.dummyvector.elementAt(2)&&d);
		carrytt.setEnabled(aktKlasse>0&&turnier.minKlasse==0);
		simultan.setEnabled(aktpaardurchgang.scoreeinstat);
		ecatsitem.setEnabled(aktpaardurchgang.listestat&&aktklasse.durchgaenge==1&&aktklasse.namenstat&&turnier.maxKlasse==1);
		royreneitem.setEnabled((turnier.name.contains("Roy Rene")||turnier.name.contains("Roy René"))&&aktpaardurchgang.listestat&&aktklasse.durchgaenge==1&&aktklasse.namenstat&&turnier.maxKlasse==1);
		// Enabled once at least one board is complete or any board has a result.
		barometer.setEnabled(barometerstatus>0||barometerstatus2>=0);
		cpaustt.setEnabled(aktklasse.cpstat);
		boardstt.setEnabled(aktpaardurchgang.listestat);
		boards2tt.setEnabled(aktpaardurchgang.listestat);
		privattt.setEnabled(aktpaardurchgang.listestat);
		lktt.setEnabled(aktpaardurchgang.movestat);
		lk2tt.setEnabled(aktpaardurchgang.movestat&&turnier.art.equals("Individual")==false);
		tureintt.setEnabled(aktklasse.namen.size()>0);
		vugraphitem1.setEnabled(aktklasse.namen.size()>0);
		vugraphitem2.setEnabled(aktpaardurchgang.listestat);
		vugraphitem3.setEnabled(aktpaardurchgang.listestat);
		vugraphitem4.setEnabled(((PaarDurchgangNeu5)aktklasse.paardurchgang.lastElement())!=null&&((PaarDurchgangNeu5)aktklasse.paardurchgang.lastElement()).listestat);
		tischbelegungtt.setEnabled(aktpaardurchgang.movestat);
		qualitt.setEnabled(aktKlasse==0&&(((PaarDurchgangNeu5)aktklasse.paardurchgang.lastElement()).listestat));
		kpt.setEnabled(aktKlasse<turnier.maxKlasse);
		kmt.setEnabled(aktKlasse>turnier.minKlasse);
		dpt.setEnabled(aktDurchgang<aktklasse.durchgaenge);
		dmt.setEnabled(aktDurchgang>1);
		bridgematemenuitem1.setEnabled(aktpaardurchgang.movestat);
		if(aktKlasse>0)
		{
			// Bridgemate file name: base name, "_" and the round number. Polish movements add
			// "_session_1", and spaces are removed. Items stay disabled until the .tab file
			// exists.
			String datnam=bridgematecontrolfilename+"_"+aktDurchgang;
			if(aktpaardurchgang.movesystem==2){datnam+="_session_1";}
			datnam=datnam.replaceAll(" ","");//replace white spaces
			bridgematemenuitem2.setEnabled((new File("bridgemate/data/"+datnam+".tab")).exists());
			bridgematemenuitem7.setEnabled((new File("bridgemate/data/"+datnam+".tab")).exists());
			bridgematemenuitem4.setEnabled((new File("bridgemate/data/"+datnam+".tab")).exists());
			bridgematemenuitem3.setEnabled((new File("bridgemate/data/"+datnam+".tab")).exists());
			bridgematemenuitem5.setEnabled((new File("bridgemate/data/"+datnam+".tab")).exists());
			bridgematemenuitem9.setEnabled((new File("bridgemate/data/"+datnam+".tab")).exists());
			bridgematemenuitem10.setEnabled((new File("bridgemate/data/"+datnam+".tab")).exists());
			bridgematemenuitem12.setEnabled((new File("bridgemate/data/"+datnam+".tab")).exists()&&aktpaardurchgang.boardnr!=0);
			bridgematemenuitem11.setEnabled((new File("bridgemate/database/"+datnam+".bws")).exists()&&(new File("bridgemate/data/"+datnam+".tab")).exists()&&scoresystem[aktDurchgang]==1);
			if(scoresystem[aktDurchgang]==2){bridgematemenuitem7.setText("\"BridgeScorer\" starten");}
			else{bridgematemenuitem7.setText("\"Bridgemate Control Software\" starten (ohne Server-Reset)");}
		}
		else
		{
			// Class 0 uses the "_quali" name and its own scoresystemq array. Spaces are not
			// removed here.
			bridgematemenuitem2.setEnabled((new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab")).exists());
			bridgematemenuitem7.setEnabled((new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab")).exists());
			bridgematemenuitem4.setEnabled((new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab")).exists());
			bridgematemenuitem3.setEnabled((new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab")).exists());
			bridgematemenuitem5.setEnabled((new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab")).exists());
			bridgematemenuitem9.setEnabled((new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab")).exists());
			bridgematemenuitem10.setEnabled((new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab")).exists());
			bridgematemenuitem12.setEnabled((new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab")).exists()&&aktpaardurchgang.boardnr!=0);
			bridgematemenuitem11.setEnabled((new File("bridgemate/database/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.bws")).exists()&&(new File("bridgemate/data/"+bridgematecontrolfilename+"_"+aktDurchgang+"_quali.tab")).exists()&&scoresystemq[aktDurchgang]==1);
			if(scoresystemq[aktDurchgang]==2){bridgematemenuitem7.setText("\"BridgeScorer\" starten");}
			else{bridgematemenuitem7.setText("\"Bridgemate Control Software\" starten (ohne Server-Reset)");}
		}
		pbnmenu.setEnabled(aktpaardurchgang.boardnr!=0&&aktpaardurchgang.scoreeinstat);
		// Both hand generator items need a board number other than 0.
		if(aktpaardurchgang.boardnr==0)
		{
			handgeneratortt3.setEnabled(false);
			handgeneratortt4.setEnabled(false);
		}
		else
		{
			handgeneratortt3.setEnabled(true);
			handgeneratortt4.setEnabled(true);
		}
	}
}
