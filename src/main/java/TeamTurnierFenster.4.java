import java.awt.Dimension;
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
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class TeamTurnierFenster extends TurnierFenster implements ActionListener, PropertyChangeListener, Printable
{
	JMenu ergebnismenu, sonstigesmenu, handgeneratormenutt;
	
	JMenuItem privattt,boards3tt;

	Vector nameneinframe;

	Vector moveeingabeframe;

	@Override
	public void kminus()
	{
		String saveevent="";
		// Moves to the previous class. The class vector is indexed from turnier.minKlasse, so
		// aktKlasse minus minKlasse is the slot.
		if (aktKlasse>turnier.minKlasse)
		{
			aktKlasse--;
			aktklasse=klasse.elementAt(aktKlasse-turnier.minKlasse);

			// Keep the round within 1..durchgaenge of the new class, since that class may have
			// fewer rounds than the one just left.
			if (aktDurchgang==0) aktDurchgang=1;
			if (aktDurchgang > aktklasse.durchgaenge) aktDurchgang=aktklasse.durchgaenge;

		    aktpaardurchgang=(PaarDurchgangNeu6)aktklasse.paardurchgang.elementAt(aktDurchgang);
		    aktteamdurchgang=(TeamDurchgangNeu6)aktklasse.teamdurchgang.elementAt(aktDurchgang);

		    // The hand generator menu is taken out around the rebuild and put back at index 0, so
		    // it ends up as the first entry.
		    sonstigesmenu.remove(handgeneratormenutt);
			buildVerteilungenMenu();
		    sonstigesmenu.insert(handgeneratormenutt,0);

		    if (bsactiv && aktKlasse==0)
		    {
		        // The first class gets a "_Q" marker in the folder name, placed before any round
		        // suffix. For example, "Event_Dg_2" becomes "Event_Q_Dg_2".
		        if (mer.eventordner.indexOf("_Dg")>0) mer.eventordner=mer.eventordner.replaceAll("_Dg","_Q_Dg");
		        else mer.eventordner=mer.eventordner+"_Q";
		        if (aktklasse.durchgaenge>1)
		        {
		            // Everything after "_Dg_" is replaced by the current round. For example,
		            // "Event_Q_Dg_2" in round 3 becomes "Event_Q_Dg_3".
		            if (mer.eventordner.indexOf("_Dg_")>0) mer.eventordner=mer.eventordner.substring(0,mer.eventordner.indexOf("_Dg_"))+"_Dg_"+aktDurchgang;
		            else mer.eventordner=mer.eventordner+"_Dg_"+aktDurchgang;
		        }
				
		        // A new event folder always gets the DATA and DUMP subfolders.
		        if (! (new File(mer.eventordner)).exists())
				{
					(new File(mer.eventordner)).mkdir();
					(new File(mer.eventordner+"/DATA")).mkdir();
					(new File(mer.eventordner+"/DUMP")).mkdir();
				}
				try {
					// merlin.info holds the tournament file name, written with writeUTF, that owns
					// this event folder. A mismatch means another tournament file used the folder
					// before.
					File bosf = new File(mer.eventordner+"/DATA/merlin.info");
					if (bosf.exists())
					{
						FileInputStream filein = new FileInputStream(bosf);
						DataInputStream in = new DataInputStream(filein);
						saveevent=in.readUTF();
						filein.close();

						System.out.println("Soll: "+saveevent+" IST: "+dateiname);
						if (!saveevent.equals(dateiname))
						{
							int reti=JOptionPane.showConfirmDialog(null,"Diesem Event ist schon eine andere Turnierdatei ("+saveevent+") zugeordnet!\n\nSoll diese Zuordnung auf die aktuelle Datei geändert werden?", "Merlin - Warnung", JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
							if (reti == JOptionPane.YES_OPTION)
							{
								FileOutputStream fileout = new FileOutputStream(bosf);
								DataOutputStream out = new DataOutputStream(fileout);
								out.writeUTF(dateiname);
								fileout.close();
								saveevent=dateiname;
								// The stored deals are offered for deletion only after the user
								// has reassigned the folder. Deleting #1.dlm makes the step below
								// generate a fresh one.
								if   ( (new File(mer.eventordner+"/DATA/"+new File(mer.eventordner).getName()+"#1.dlm")).exists()  )
						    {							
														
								int reti2=JOptionPane.showConfirmDialog(null,"Die im Eventordner gespeicherten Verteilungen löschen?\n\n"+
																						"Die Datei nur dann bestehen lassen,\n wenn sie sicher sind, dass dort die richtigen Hände gespeichert sind!\n"+
																			   "(zB da sie die Turnierdatei nur umbenannt haben)", "Merlin - Frage", JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
								if (reti2 == JOptionPane.YES_OPTION)
						        {
								(new File(mer.eventordner+"/DATA/"+new File(mer.eventordner).getName()+"#1.dlm")).delete();
								if  ( (new File(mer.eventordner+"/DATA/"+(new File(mer.eventordner)).getName()+"#1.kbl")).exists() ) (new File(mer.eventordner+"/DATA/"+(new File(mer.eventordner)).getName()+"#1.kbl")).delete();
						        }
								}
							}
						}
					}
					else  // Eintrag in Datei erzeugen
					{
						FileOutputStream fileout = new FileOutputStream(bosf);
						DataOutputStream out = new DataOutputStream(fileout);
						out.writeUTF(dateiname);
						fileout.close();
						saveevent=dateiname;
					}
				} catch (IOException e) { }

				// Handgeneratordatei erzeugen
				if (!aktpaardurchgang.handdatei.isEmpty() && !  (new File(mer.eventordner+"/DATA/"+new File(mer.eventordner).getName()+"#1.dlm")  ).exists()  )
				{
					HandGenerator hg = new HandGenerator(this,0,aktteamdurchgang.anzboards,aktteamdurchgang.minboard,false,aktDurchgang,aktKlasse);
					hg.handordner=mer.eventordner+"/DATA/";
					hg.printdlm((new File(mer.eventordner)).getName()+"#1");
				}

                // Remember the folder per round so that dminus can go back to it without
                // rebuilding the name.
                eventordner[aktDurchgang]=mer.eventordner;

			}

			if (turnier.maxKlasse>1) ergebnismenu.setText("Ergebnislisten ("+aktklasse.bezeichnung+")");

			// From round 2 on, the results cover rounds 1..N, and the table entry is shown only
			// then.
			if    (aktDurchgang>1) {privattt.setText("Kampfergebnisse Dg. 1 bis "+aktDurchgang);boards3tt.setText("als Tabelle  (Dg. 1 bis "+aktDurchgang+")");boards3tt.setVisible(true);}
			else {privattt.setText("Kampfergebnisse");boards3tt.setText("als Tabelle");boards3tt.setVisible(false);}

		    if (vk!=null) vk.changeklasse();

		    // dummyvector entries 4 and 5 are optional. The size checks keep shorter vectors from
		    // failing.
		    if (aktklasse.dummyvector.size()>4) bmordner=(String)aktklasse.dummyvector.elementAt(4);
		    if (aktklasse.dummyvector.size()>5) bmserver=(Integer)aktklasse.dummyvector.elementAt(5);
		    
		    buttonstatus();
		    textstatus();
		    setstatusfensterkopf();
		    if (spsok) getsdsstatus();
		}
	}


	@Override
	public void dplus()
	{
		String saveevent="";
		if (aktDurchgang<aktklasse.durchgaenge)
		{
			aktDurchgang++;
            aktpaardurchgang=(PaarDurchgangNeu6)aktklasse.paardurchgang.elementAt(aktDurchgang);
            aktteamdurchgang=(TeamDurchgangNeu6)aktklasse.teamdurchgang.elementAt(aktDurchgang);
            sonstigesmenu.remove(handgeneratormenutt);
  			buildVerteilungenMenu();
  	        sonstigesmenu.insert(handgeneratormenutt,0);

  	        if    (aktDurchgang>1) {privattt.setText("Kampfergebnisse Dg. 1 bis "+aktDurchgang);boards3tt.setText("als Tabelle  (Dg. 1 bis "+aktDurchgang+")");boards3tt.setVisible(true);}
  		    else {privattt.setText("Kampfergebnisse");boards3tt.setText("als Tabelle");boards3tt.setVisible(false);}

  		    buttonstatus();
  		    textstatus();
  		    setstatusfensterkopf();

  		  if (bsactiv)
			{
				// Same folder naming as in kminus: the round suffix is replaced or appended.
				if (mer.eventordner.indexOf("_Dg_")>0) mer.eventordner=mer.eventordner.substring(0,mer.eventordner.indexOf("_Dg_"))+"_Dg_"+aktDurchgang;
				else mer.eventordner=mer.eventordner+"_Dg_"+aktDurchgang;
		        if (! (new File(mer.eventordner)).exists())
				{
					(new File(mer.eventordner)).mkdir();
					(new File(mer.eventordner+"/DATA")).mkdir();
					(new File(mer.eventordner+"/DUMP")).mkdir();
				}
				try {
					File bosf = new File(mer.eventordner+"/DATA/merlin.info");
					if (bosf.exists())
					{
						FileInputStream filein = new FileInputStream(bosf);
						DataInputStream in = new DataInputStream(filein);
						saveevent=in.readUTF();
						filein.close();
                        System.out.println("Soll: "+saveevent+" IST: "+dateiname);
						if (!saveevent.equals(dateiname))
						{
							int reti=JOptionPane.showConfirmDialog(null,"Diesem Event ist schon eine andere Turnierdatei ("+saveevent+") zugeordnet!\n\nSoll diese Zuordnung auf die aktuelle Datei geändert werden?", "Merlin - Warnung", JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
							if (reti == JOptionPane.YES_OPTION)
							{
								FileOutputStream fileout = new FileOutputStream(bosf);
								DataOutputStream out = new DataOutputStream(fileout);
								out.writeUTF(dateiname);
								fileout.close();
								saveevent=dateiname;
								
								if   ( (new File(mer.eventordner+"/DATA/"+new File(mer.eventordner).getName()+"#1.dlm")).exists()  )
	                            {
																	
                                int reti2=JOptionPane.showConfirmDialog(null,"Die im Eventordner gespeicherten Verteilungen löschen?\n\n"+
  		                                                                                                                           "Die Datei nur dann bestehen lassen,\n wenn sie sicher sind, dass dort die richtigen Hände gespeichert sind!\n"+
  		                                                                   		                                                   "(zB da sie die Turnierdatei nur umbenannt haben)", "Merlin - Frage", JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);

  		                     if (reti2 == JOptionPane.YES_OPTION)
     							 {
  		                    	 (new File(mer.eventordner+"/DATA/"+new File(mer.eventordner).getName()+"#1.dlm")).delete();
  		                    	 if  ( (new File(mer.eventordner+"/DATA/"+new File(mer.eventordner).getName()+"#1.kbl")).exists() ) (new File(mer.eventordner+"/DATA/"+new File(mer.eventordner).getName()+"#1.kbl")).delete();
     							 }
	                            }
							
							}

						    
						}
					}
					else  // Eintrag in Datei erzeugen
					{
						FileOutputStream fileout = new FileOutputStream(bosf);
						DataOutputStream out = new DataOutputStream(fileout);
						out.writeUTF(dateiname);
						fileout.close();
						saveevent=dateiname;
					}
				} catch (IOException e) { }
				
				// As in kminus, deals are generated only if missing.
				if (!aktteamdurchgang.handdatei.isEmpty() && ! (new File(mer.eventordner+"/DATA/"+new File(mer.eventordner).getName()+"#1.dlm")).exists() )
				{
					HandGenerator hg = new HandGenerator(this,0,aktteamdurchgang.anzboards,aktteamdurchgang.minboard,false,aktDurchgang,aktKlasse);
					hg.handordner=mer.eventordner+"/DATA/";
					hg.printdlm((new File(mer.eventordner)).getName()+"#1");
				}
                eventordner[aktDurchgang]=mer.eventordner;
  		  }

		}
	}


	@Override
	public void dminus()
	{
		if (aktDurchgang>1)
		{
			aktDurchgang--;
            aktpaardurchgang=(PaarDurchgangNeu6)aktklasse.paardurchgang.elementAt(aktDurchgang);
            aktteamdurchgang=(TeamDurchgangNeu6)aktklasse.teamdurchgang.elementAt(aktDurchgang);
            sonstigesmenu.remove(handgeneratormenutt);
   			buildVerteilungenMenu();
   	        sonstigesmenu.insert(handgeneratormenutt,0);
   	        
   	        if    (aktDurchgang>1) {privattt.setText("Kampfergebnisse Dg. 1 bis "+aktDurchgang);boards3tt.setText("als Tabelle  (Dg. 1 bis "+aktDurchgang+")");boards3tt.setVisible(true);}
  		    else {privattt.setText("Kampfergebnisse");boards3tt.setText("als Tabelle");boards3tt.setVisible(false);}

   	      buttonstatus();
   		    textstatus();
   		    setstatusfensterkopf();
   		    if (bsactiv)
   			{
   				// Reuses the folder stored when this round was last entered. No folder is created
   				// and no ownership check is done here.
   				mer.eventordner=eventordner[aktDurchgang];
   				if (!aktteamdurchgang.handdatei.isEmpty() &&  ! (new File(mer.eventordner+"/DATA/"+new File(mer.eventordner).getName()+"#1.dlm")).exists()  )
   				{
   					HandGenerator hg = new HandGenerator(this,0,aktteamdurchgang.anzboards,aktteamdurchgang.minboard,false,aktDurchgang,aktKlasse);
   					hg.handordner=mer.eventordner+"/DATA/";
   					hg.printdlm((new File(mer.eventordner)).getName()+"#1");
   				}
   			}

		}
	}


	@Override
	public void namenein()
	{
        // Name entry is refused while the movement entry frame of this class is open.
        if (moveeingabeframe.size()>aktKlasse && moveeingabeframe.elementAt(aktKlasse)!=null)
        {
            JOptionPane.showMessageDialog(desk,"Vor der Nameneingabe bitte erst die Movementeingabe beenden","Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
            return;
        }
        
		Object ob;
		NamenEingabe frame;
		if (aktKlasse>=nameneinframe.size())
		{
        	// Pad with nulls so that setElementAt at aktKlasse is in range. There is one frame per
        	// class.
        	for (int i=nameneinframe.size();i<=aktKlasse;i++) nameneinframe.add(null);
			
		}
		if (nameneinframe.elementAt(aktKlasse)==null)
		{
			frame=new NamenEingabe(this);
			nameneinframe.setElementAt(frame,aktKlasse);
			desk.add(frame, 6);

			try {
				Dimension dt=new Dimension();
				Dimension d2=new Dimension();
			    d2=frame.getPreferredSize();
			    dt=desk.getSize();
			    // Keep a 20 px margin inside the desktop. For example, with a desktop of 800x600
			    // and a preferred size of 500x900, the width grows to 520 for the scroll bar and
			    // the height is capped at 580, giving 520x580.
			    dt.setSize(dt.width-20,dt.height-20);
			    if (d2.height>dt.height) d2.width=d2.width+20; // Rand für Scroller dazugeben
			    dt.height=Math.min(dt.height, d2.height);
			    dt.width =Math.min(dt.width, d2.width);
			    frame.setPreferredSize(dt);
			    frame.pack();

			    frame.setVisible(true);
			    frame.setSelected(true);

			    if (frame.cbox!=null)
			    {
       			 Dimension dim=new Dimension();
       			 dim=frame.namenframe.getContentPane().getPreferredSize();
       			 // 18 px per list entry plus 20, capped at 20 px below the frame height. For
       			 // example, 10 entries give 200 + 20 = 220.
       			 dim.height=frame.cbox.getModel().getSize()*18;
       			 dim.height=Math.min(dim.height+20, dt.height-20);
       			 dim.width=dim.width+20;

       			 frame.namenframe.setPreferredSize(dim);
       			 frame.namenframe.pack();
       			 desk.add(frame.namenframe, 6);

       			 // The list frame is placed just to the right of the name frame.
       			 frame.namenframe.setLocation((int)dt.width+20,0);

       			frame.namenframe.setVisible(true);

			    }
			} catch (java.beans.PropertyVetoException e) {}
			
		}
		else
		{
			// An existing frame is reused: it is de-iconified, brought to the front and selected.
			ob=nameneinframe.elementAt(aktKlasse);
			if (((JInternalFrame) ob).isIcon()) 
				try {
					((JInternalFrame) ob).setIcon(false); }
			catch (java.beans.PropertyVetoException e) {}
			((JInternalFrame) ob).toFront();
			try {((JInternalFrame) ob).setSelected(true); }
			catch (java.beans.PropertyVetoException e) {}
		}

	}
}
