import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.BevelBorder;

public class TeamTurnierFenster extends TurnierFenster implements ActionListener, PropertyChangeListener, Printable{

	JMenu ergebnismenu;
	JMenuItem privattt;
	JMenuItem boards3tt;
	JMenu handgeneratormenutt;
	JMenu sonstigesmenu;
	Font f3aa;
	Vector kampfeinframe;
	int ret;
	
	@Override
	public void kplus() {
		String saveevent="";
		
		// Does nothing at all when the last class is already active, so the menu labels and status
		// are not refreshed either.
		if (aktKlasse<turnier.maxKlasse) {

			aktKlasse+=1;
			// The klasse vector is offset by minKlasse: with minKlasse 1 and aktKlasse 3 this
			// reads element 2.
			aktklasse = klasse.elementAt(aktKlasse - turnier.minKlasse);
			// Keeps the current round in the range 1..durchgaenge of the new class, e.g. round 4
			// becomes 2 in a class with two rounds.
			if (aktDurchgang==0) {
				aktDurchgang = 1;
			}
			if (aktDurchgang>aktklasse.durchgaenge) {
				aktDurchgang = aktklasse.durchgaenge;
			}
			aktpaardurchgang = (PaarDurchgangNeu6) aktklasse.paardurchgang.elementAt(aktDurchgang);
			aktteamdurchgang = (TeamDurchgangNeu6) aktklasse.teamdurchgang.elementAt(aktDurchgang);
			
			// The hand generator submenu is taken out before the menu is rebuilt and put back at
			// position 0, so it stays the first entry.
			sonstigesmenu.remove(handgeneratormenutt);
			buildVerteilungenMenu();
			sonstigesmenu.insert(handgeneratormenutt,0);

			// The event folder is only managed for class 1 and only while bsactiv is set.
			if (bsactiv && aktKlasse==1) {
				// Every "_Q" in the path is removed, not only a trailing one.
				mer.eventordner = mer.eventordner.replaceAll("_Q","");
				if (aktklasse.durchgaenge>1) {
					// Everything after "_Dg_" is replaced by the current round, e.g. "Event_Dg_2"
					// in round 3 becomes "Event_Dg_3". A "_Dg_" at index 0 is not matched and gets
					// a second suffix appended.
					if (mer.eventordner.indexOf("_Dg_")>0) { 
						mer.eventordner = mer.eventordner.substring(0,mer.eventordner.indexOf("_Dg_")) + "_Dg_"+aktDurchgang;
					} else {
						mer.eventordner += "_Dg_"+aktDurchgang;
					}
				}
				// DATA and DUMP are only created together with a new event folder; an existing
				// folder without them is left as it is.
				if (!new File(mer.eventordner).exists()) {
					new File(mer.eventordner).mkdir();
					new File(mer.eventordner+"/DATA").mkdir();
					new File(mer.eventordner+"/DUMP").mkdir();
					
				} 
				// Pruefe ob Turnierdatei=EventOrdner
				try {

				// merlin.info holds, as one writeUTF string, the tournament file name this event
				// folder belongs to.
				File bosf = new File(mer.eventordner+"/DATA/merlin.info");
				if (bosf.exists()) {

					FileInputStream filein = new FileInputStream(bosf);
					DataInputStream in = new DataInputStream(filein);
					saveevent = in.readUTF();
					filein.close();
					System.out.println("Soll: "+saveevent+" IST: "+dateiname);
					if (!saveevent.equals(dateiname)) {
						// On "No" the folder keeps its old owner and saveevent keeps the stored
						// name.
						int reti = JOptionPane.showConfirmDialog(null,"Diesem Event ist schon eine andere Turnierdatei ("+saveevent+") zugeordnet!\n\nSoll diese Zuordnung auf die aktuelle Datei geändert werden?", "Merlin - Warnung",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
						if (reti == JOptionPane.YES_OPTION) {
							FileOutputStream fileout = new FileOutputStream(bosf);
							DataOutputStream out = new DataOutputStream(fileout);
							out.writeUTF(dateiname);
							fileout.close();
							saveevent = dateiname;
							// Stored deals are named after the folder: folder "Event_Dg_1" gives
							// "Event_Dg_1#1.dlm" in DATA.
							if (new File(mer.eventordner + "/DATA/"+(new File(mer.eventordner)).getName()+"#1.dlm").exists()) {
								int reti2 = JOptionPane.showConfirmDialog(null,"Die im Eventordner gespeicherten Verteilungen löschen?\n\nDie Datei nur dann bestehen lassen,\n wenn sie sicher sind, dass dort die richtigen Hände gespeichert sind!\n(zB da sie die Turnierdatei nur umbenannt haben)", "Merlin - Frage",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
								if (reti2 == JOptionPane.YES_OPTION) {
									// The .kbl file is only removed along with the .dlm, never on
									// its own.
									new File(mer.eventordner + "/DATA/"+(new File(mer.eventordner)).getName()+"#1.dlm").delete();
									if (new File(mer.eventordner + "/DATA/"+(new File(mer.eventordner)).getName()+"#1.kbl").exists()) {
										new File(mer.eventordner + "/DATA/"+(new File(mer.eventordner)).getName()+"#1.kbl").delete();
									}	
								}
							}
						}
					}
				} else {
					// A folder without merlin.info is claimed by the current tournament file
					// without asking.
					FileOutputStream fileout = new FileOutputStream(bosf);
					DataOutputStream out = new DataOutputStream(fileout);
					out.writeUTF(dateiname);
					fileout.close();
					saveevent = dateiname;
				}
			} catch (IOException e) {}

				// Verteilungen in den Eventordner schreiben, falls dort noch keine liegen
				if (!aktpaardurchgang.handdatei.isEmpty() && !new File(mer.eventordner + "/DATA/"+(new File(mer.eventordner)).getName()+"#1.dlm").exists()) {
					HandGenerator hg = new HandGenerator(this, 0, aktteamdurchgang.anzboards, aktteamdurchgang.minboard, false, aktDurchgang, aktKlasse);
					hg.handordner = mer.eventordner+"/DATA/";
					hg.printdlm(((new File(mer.eventordner)).getName()+"#1"));
				}
				// The folder is stored per round and remains set even if reading or writing
				// merlin.info failed.
				eventordner[aktDurchgang] = mer.eventordner;				
				
			}

		if (turnier.maxKlasse > 1) ergebnismenu.setText("Ergebnislisten ("+aktklasse.bezeichnung+")");
		if (aktDurchgang>1) {
			privattt.setText("Kampfergebnisse Dg. 1 bis "+aktDurchgang);
			boards3tt.setText("als Tabelle  (Dg. 1 bis "+aktDurchgang+")");
			boards3tt.setVisible(true);
		} else {
			privattt.setText("Kampfergebnisse");
			boards3tt.setText("als Tabelle");
			boards3tt.setVisible(false);
		}

		if (vk!=null) {
			vk.changeklasse();
		} 
	
		// Slots 4 and 5 of dummyvector are only read when present, so older classes keep the
		// previous bmordner and bmserver.
		if (aktklasse.dummyvector.size()>4) bmordner = (String) aktklasse.dummyvector.elementAt(4);
		if (aktklasse.dummyvector.size()>5) bmserver = (Integer) aktklasse.dummyvector.elementAt(5);		
		buttonstatus();
		textstatus();
		setstatusfensterkopf();	
		if (spsok) getsdsstatus();
	}
	}
	
	@Override
	public void ergein(int mod) {
		// Only modes 1 and 3 open the selection dialog; other modes go straight to their branch
		// below.
		ret = mod;
		if (mod==3 || mod==1) {
		// Without both a pair round and a team round, the dialog is skipped and match entry (0) is
		// opened.
		if (aktpaardurchgang == null || aktteamdurchgang ==null) {
			ret = 0;
		} else {
			JOptionPane op = new JOptionPane();
			final JDialog dia = op.createDialog(this, "Ergebniseingabe");
			// The dialog is modal, so ret is final once setVisible returns.
			dia.setModal(true);
			JPanel p = new JPanel();
			p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));
			JLabel l = new JLabel("Ergebniseingabeauswahl");
			l.setFont(f3aa);
			l.setAlignmentX(CENTER_ALIGNMENT);
			l.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
			p.add(l);
			JPanel p2 = new JPanel();
			p2.setLayout(new BoxLayout(p2,BoxLayout.Y_AXIS));
			p2.setAlignmentX(CENTER_ALIGNMENT);
			final JRadioButton r1 = new JRadioButton("Kampfergebnisse");
			final JRadioButton r2 = new JRadioButton("Boardergebnisse (Anzeige: Boards)");
			final JRadioButton r3 = new JRadioButton("Boardergebnisse (Anzeige: Teams)");
			final JRadioButton r4 = new JRadioButton("Boardergebnisse (Anzeige: Kämpfe)", true);
			final JRadioButton r1a = new JRadioButton("Kampfergebnisse (Liste)");
			// The plain match results choice is only offered from mode 3; the default choice is
			// board results by match (3).
			if (mod==3) p2.add(r1);
			p2.add(r2);
			p2.add(r3);
			p2.add(r4);
			ButtonGroup bg = new ButtonGroup();
			bg.add(r1);
			bg.add(r2);
			bg.add(r3);			
			bg.add(r4);
			p2.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
			final Button b = new Button();
			b.okbutton.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent arg0) {
					if (r1.isSelected()) ret = 0;
					if (r1a.isSelected()) ret = 4;
					if (r2.isSelected()) ret = 1;
					if (r3.isSelected()) ret = 2;
					if (r4.isSelected()) ret = 3;
					dia.setVisible(false);
					dia.dispose();
				} 
				
			});
			
			b.cancelbutton.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent arg0) {
					// 5 matches none of the branches below, so cancelling opens nothing.
					ret = 5;
					dia.setVisible(false);
					dia.dispose();
				} 
				
			});
			JPanel p1 = new JPanel();
			p1.add(b.okbutton);
			p1.add(b.cancelbutton);
			p.add(p2);
			p.add(p1);
			dia.setContentPane(p);
			dia.pack();
			dia.setVisible(true);
		}
		}
		if (ret==2 && aktpaardurchgang != null) {
			// scoreeinframe is indexed [class][round]; missing slots are padded with null so
			// elementAt below cannot go out of range.
			if (aktKlasse>=scoreeinframe.size()) {
				for (int i=scoreeinframe.size(); i<=aktKlasse; i++) {
					scoreeinframe.add(new Vector());
				}			
			}
			Vector v = (Vector) scoreeinframe.elementAt(aktKlasse);
			if (aktDurchgang>=v.size()) {
				for (int i=v.size(); i<=aktDurchgang; i++) {
					v.add(null);
				}
			}
			if (v.elementAt(aktDurchgang)!=null) {
				// The names are compared without a package, so this only matches classes in the
				// default package. A different entry frame in the slot is closed through its exit
				// button so the slot can hold this view.
				if (v.elementAt(aktDurchgang).getClass().getName().equals("ScoreEingabe")) {
					((ScoreEingabe) v.elementAt(aktDurchgang)).h.exitbutton.doClick();
					v.setElementAt(null,aktDurchgang);
				} else if (v.elementAt(aktDurchgang).getClass().getName().equals("KampfeinzelAus")) {
					((KampfeinzelAus) v.elementAt(aktDurchgang)).bu.exitbutton.doClick();
					v.setElementAt(null,aktDurchgang);
				} 
			}
			if (v.elementAt(aktDurchgang)==null) {
				ScoreEingabe2 sc2 = new ScoreEingabe2(this,!turnier.art.equals("Individual"), true, aktDurchgang, aktKlasse);
				v.setElementAt(sc2, aktDurchgang);
				desk.add(sc2, 6);
				try {		
					Dimension dt = new Dimension();
					Dimension d2 = new Dimension();
					d2 = sc2.getPreferredSize();
					dt = desk.getSize();
					// The frame is sized to its preferred size but at most the desk minus a
					// 20-pixel margin, e.g. a 900x700 desk and an 800x1000 frame give 800x680.
					dt.width -= 20;
					dt.height -= 20;
					dt.height = Math.min(dt.height, d2.height);
					dt.width = Math.min(dt.width, d2.width);
					sc2.setPreferredSize(dt);
					sc2.pack();
					sc2.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					sc2.setVisible(true);
					sc2.setSelected(true);
				} catch (PropertyVetoException e1) {}
			} else {
				ScoreEingabe2 sc2 = (ScoreEingabe2) v.elementAt(aktDurchgang);
				if (sc2.isIcon()) {
					try {
					sc2.setIcon(false);
					} catch (PropertyVetoException e1){}
				}
				sc2.toFront();
				try {
					sc2.setSelected(true);
				} catch (PropertyVetoException e1){}
			}			
		}
		if (ret==1 && aktpaardurchgang != null) {
			if (aktKlasse>=scoreeinframe.size()) {
				for (int i=scoreeinframe.size(); i<=aktKlasse; i++) {
					scoreeinframe.add(new Vector());
				}			
			}
			Vector v = (Vector) scoreeinframe.elementAt(aktKlasse);
			if (aktDurchgang>=v.size()) {
				for (int i=v.size(); i<=aktDurchgang; i++) {
					v.add(null);
				}
			}
			if (v.elementAt(aktDurchgang)!=null) {
				if (v.elementAt(aktDurchgang).getClass().getName().equals("ScoreEingabe2")) {
					((ScoreEingabe2) v.elementAt(aktDurchgang)).bu.exitbutton.doClick();
					v.setElementAt(null,aktDurchgang);
				} else if (v.elementAt(aktDurchgang).getClass().getName().equals("KampfeinzelAus")) {
					((KampfeinzelAus) v.elementAt(aktDurchgang)).bu.exitbutton.doClick();
					v.setElementAt(null,aktDurchgang);
				} 
			}
			if (v.elementAt(aktDurchgang)==null) {
				ScoreEingabe sc = new ScoreEingabe(this,!turnier.art.equals("Individual"), aktKlasse, aktDurchgang);
				v.setElementAt(sc, aktDurchgang);				
			
				desk.add(sc, 6);
				Dimension dt = new Dimension();
				Dimension d2 = new Dimension();
				d2 = sc.getPreferredSize();
				dt = desk.getSize();
				dt.width -= 20;
				dt.height -= 20;
				dt.height = Math.min(dt.height, d2.height);
				// This frame gets 40 extra pixels of width before the cap is applied.
				dt.width = Math.min(dt.width, d2.width+40);
				sc.setPreferredSize(dt);
				sc.pack();
				try {
					sc.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					sc.setVisible(true);
					sc.setSelected(true);
					sc.scrollpane.requestFocus();
				} catch (PropertyVetoException e1) {}
			} else {
				ScoreEingabe sc = (ScoreEingabe) v.elementAt(aktDurchgang);
				if (sc.isIcon()) {
					try {
					sc.setIcon(false);
					} catch (PropertyVetoException e1){}
				}
				sc.toFront();
				try {
					sc.setSelected(true);
					sc.scrollpane.requestFocus();
				} catch (PropertyVetoException e1){}
			}			
		}
		if (ret ==3) {
			teamergein();		
		} 
		if (ret==0 && aktteamdurchgang !=null) {
			// Score entry and match entry for the same class and round are not shown side by side;
			// the score frame is iconified first.
			if (aktKlasse<scoreeinframe.size()) {
				Vector v = (Vector) scoreeinframe.elementAt(aktKlasse);
				if (aktDurchgang<v.size()) {
					if (v.elementAt(aktDurchgang)!=null) {
						try {
							((JInternalFrame)v.elementAt(aktDurchgang)).setIcon(true);	
						} catch (Exception e1){}
					}
				}
			}
		// kampfeinframe is indexed [class][round] and padded with null just like scoreeinframe.
		if (aktKlasse>=kampfeinframe.size()) {
				for (int i=kampfeinframe.size(); i<=aktKlasse; i++) {
					kampfeinframe.add(new Vector());
				}
			}
			Vector v = (Vector) kampfeinframe.elementAt(aktKlasse);
			if (aktDurchgang>=v.size()) {
				for (int i=v.size(); i<=aktDurchgang; i++) {
					v.add(null);
				}
			}
			Object ob = v.elementAt(aktDurchgang);
			if (ob!=null) {
				// An existing frame is reused: it is restored, brought to front and selected
				// instead of a second one being created.
				if (((JInternalFrame)ob).isIcon()) {
					try {
				((JInternalFrame)ob).setIcon(false);
					} catch (PropertyVetoException e1){}
				}
				((JInternalFrame)ob).toFront();
				try {
					((JInternalFrame)ob).setSelected(true);
				} catch (PropertyVetoException e1){}
			} else {
					// The choice of entry form depends only on the first movement of the round.
					TeamMovegrunddaten tm = (TeamMovegrunddaten) aktteamdurchgang.movements.elementAt(0);
					if (aktteamdurchgang.modus<=0 && aktteamdurchgang.modus!=5 && tm.ende != 1) {
					KampfErgEin frame = new KampfErgEin(this);
					v.setElementAt(frame,aktDurchgang);			
					desk.add(frame,6);
					try {
						Dimension dt = new Dimension();
						Dimension d2 = new Dimension();
						d2 = frame.getPreferredSize();
						dt = desk.getSize();
						dt.width -= 20;
						dt.height -= 20;
						// Extra height is added before the cap, so the margin still limits the
						// final size.
						d2.height += 40;
						dt.height = Math.min(dt.height, d2.height);
						dt.width = Math.min(dt.width, d2.width);
						frame.setPreferredSize(dt);
						frame.pack();
						frame.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
						frame.setVisible(true);
						frame.setSelected(true);
					} catch (PropertyVetoException e1) {}
					frame.imps1[2][1].requestFocus();
					} else {
						KampfEingabe frame = new KampfEingabe(this, aktteamdurchgang.modus);
						v.setElementAt(frame,aktDurchgang);			
						desk.add(frame,6);
						try {
							Dimension dt = new Dimension();
							Dimension d2 = new Dimension();
							d2 = frame.getPreferredSize();
							dt = desk.getSize();
							dt.width -= 20;
							dt.height -= 20;
							d2.height += 60;
							dt.height = Math.min(dt.height, d2.height);
							dt.width = Math.min(dt.width, d2.width+36);
							frame.setPreferredSize(dt);
							frame.pack();
							frame.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
							frame.setVisible(true);
							frame.einm = false;
							frame.k[0][2].requestFocus();
						} catch (Exception e1) {}						
					}
			}
		}
		// Unlike mode 0, this always opens KampfEingabe, whatever the round's modus and movement.
		if (ret==4 && aktteamdurchgang != null) {
			if (aktKlasse<scoreeinframe.size()) {
				Vector v = (Vector) scoreeinframe.elementAt(aktKlasse);
				if (aktDurchgang<v.size()) {
					if (v.elementAt(aktDurchgang)!=null) {
						try {
							((JInternalFrame)v.elementAt(aktDurchgang)).setIcon(true);	
						} catch (Exception e1){}
					}
				}
			}
		if (aktKlasse>=kampfeinframe.size()) {
				for (int i=kampfeinframe.size(); i<=aktKlasse; i++) {
					kampfeinframe.add(new Vector());
				}
			}
			Vector v = (Vector) kampfeinframe.elementAt(aktKlasse);
			if (aktDurchgang>=v.size()) {
				for (int i=v.size(); i<=aktDurchgang; i++) {
					v.add(null);
				}
			}
			Object ob = v.elementAt(aktDurchgang);
			if (ob!=null) {
				if (((JInternalFrame)ob).isIcon()) {
					try {
				((JInternalFrame)ob).setIcon(false);
					} catch (PropertyVetoException e1){}
				}
				((JInternalFrame)ob).toFront();
				try {
					((JInternalFrame)ob).setSelected(true);
				} catch (PropertyVetoException e1){}			
			} else {
					TeamMovegrunddaten tm = (TeamMovegrunddaten) aktteamdurchgang.movements.elementAt(0);
					KampfEingabe frame = new KampfEingabe(this, aktteamdurchgang.modus);
					v.setElementAt(frame,aktDurchgang);			
					desk.add(frame,6);
					try {
						Dimension dt = new Dimension();
						Dimension d2 = new Dimension();
						d2 = frame.getPreferredSize();
						dt = desk.getSize();
						dt.width -= 20;
						dt.height -= 20;
						d2.height += 60;
						dt.height = Math.min(dt.height, d2.height);
						dt.width = Math.min(dt.width, d2.width+36);
						frame.setPreferredSize(dt);
						frame.pack();
						frame.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
						frame.setVisible(true);
						frame.einm = false;
						frame.k[0][2].requestFocus();
					} catch (Exception e1) {}		
			
				}
			}
	}
	
}
