import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

public class TeamTurnierFenster extends TurnierFenster implements ActionListener,PropertyChangeListener,Printable 
{

	JMenu handgeneratormenutt;
	 JMenuItem handgeneratortt[];
	 JMenuItem handgenerator3tt[];
	 JMenuItem handgenerator2tt[];
	 int ret;
	 JMenu handgeneratormod;
	 JRadioButtonMenuItem  handgeneratormod2tt,handgeneratormod1tt;

	/**
	 * Builds the "Verteilungen" menu. With one segment or fewer it has a single set of items.
	 * Otherwise each segment gets a submenu, plus a "Verlängerung" submenu when some match has
	 * more boards than anzbdjekampf.
	 */
	public void buildVerteilungenMenu()
	{
		handgeneratormenutt=new JMenu("Verteilungen");
		System.out.println("Anzseg:"+aktteamdurchgang.anzsegmente);
		handgeneratormod=new JMenu("Zuordnungsmodus");
		handgeneratormod1tt=new JRadioButtonMenuItem("Zuordnung nach Boardnummern",true);
		handgeneratormod2tt=new JRadioButtonMenuItem("Zuordnung nach \"Boardposition\"");
		ButtonGroup vetmodgr=new ButtonGroup();
		vetmodgr.add(handgeneratormod1tt);vetmodgr.add(handgeneratormod2tt);
		// The mode listeners read and write dummy slot 2, so the mode menu is disabled unless that
		// slot exists.
		if(aktteamdurchgang.dummy.size()>2)
		{
			if(((Integer)aktteamdurchgang.dummy.elementAt(2)).intValue()==0)handgeneratormod1tt.setSelected(true);
		}
		else handgeneratormod.setEnabled(false);
		handgeneratormod.add(handgeneratormod1tt);handgeneratormod.add(handgeneratormod2tt);
		handgeneratormod2tt.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent ae)
			{
				if(((JRadioButtonMenuItem)ae.getSource()).isSelected())
				{
					// Slot 2 holds 0 for board-number mode; any other value is the starting
					// position entered here.
					int bdsfiftalt=((Integer)aktteamdurchgang.dummy.elementAt(2)).intValue();
		            int ret=Integer.parseInt(JOptionPane.showInputDialog(null,  "ab Position ",bdsfiftalt));
					aktteamdurchgang.dummy.setElementAt(new Integer(ret),2);
				}
				else aktteamdurchgang.dummy.setElementAt(new Integer(0),2);
			}});
			handgeneratormod1tt.addActionListener(new ActionListener(){

				public void actionPerformed(ActionEvent ae)
				{
					if(((JRadioButtonMenuItem)ae.getSource()).isSelected())
						aktteamdurchgang.dummy.setElementAt(new Integer(0),2);
					else aktteamdurchgang.dummy.setElementAt(new Integer(1),2);
				}});
		
		// handnr entries are Object[3] {ob[0] reset to 0 on clear, board count, first-board
		// offset}.
		if(aktteamdurchgang.anzsegmente<=1)
		{
			handgeneratortt=new JMenuItem[1];handgenerator2tt=new JMenuItem[1];handgenerator3tt=new JMenuItem[1];
			
			handgeneratortt[0]=new JMenuItem("Verteilungen zuordnen");
			handgeneratortt[0].setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G,java.awt.Event.ALT_MASK));
			handgenerator2tt[0]=new JMenuItem("Zuordnete Verteilungen anzeigen");
			handgenerator3tt[0]=new JMenuItem("Zuordnung der Verteilungen löschen");
			
			handgenerator3tt[0].addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					// Clearing drops all assignments and leaves one handnr entry {0, 36, 0}.
					aktteamdurchgang.boardnr=0;
					Object []ob=new Object[3];ob[0]=new Integer(0);
					ob[1]=new Integer(36);
					ob[2]=new Integer(0);
					aktteamdurchgang.handnr.clear();
					aktteamdurchgang.handnr.add(ob);
					aktteamdurchgang.haende.clear();
					aktteamdurchgang.statistik.clear();
					menustatus();
				}
			});
			
			handgeneratortt[0].addActionListener(new ActionListener(){

				public void actionPerformed(ActionEvent e)
				{
					// minboard and anzboards are only recomputed when a pair round with boards
					// exists; otherwise the earlier values stay. Example: boards 5..28 give
					// minboard 4 and anzboards 24.
					if((aktpaardurchgang!=null) && (aktpaardurchgang.boards.size()>0))
					{
						// Abfrage der ersten und letzten Boardnummer des Paardurchganges
						Vector board=(Vector)aktpaardurchgang.boards.firstElement();
						Vector boardstatus=(Vector)board.elementAt(0);
						aktteamdurchgang.minboard=((Boardzettelanschrift)boardstatus.elementAt(0)).nord-1;
						board=(Vector)aktpaardurchgang.boards.lastElement();
						boardstatus=(Vector)board.elementAt(0);
						aktteamdurchgang.anzboards=((Boardzettelanschrift)boardstatus.elementAt(0)).nord-aktteamdurchgang.minboard;
					}
					JInternalFrame hg=new HandGenerator(TeamTurnierFenster.this,0,36,aktteamdurchgang.minboard,true,aktDurchgang,aktKlasse);

					// The frame is 20 px smaller than the desktop and placed at (10,10), leaving a
					// 10 px margin on every side.
					Dimension d1=new Dimension();
					d1=desk.getSize(d1);
					d1.width-=20;
					d1.height-=20;
					hg.setLocation(10,10);
					hg.setPreferredSize(d1);

					desk.add(hg,2);
					try 
					{
						hg.pack();
						hg.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
						hg.setVisible(true);
						// A vetoed selection is ignored; the frame stays open, just not focused.
						hg.setSelected(true);
					} catch (PropertyVetoException e1) {}
				}
			});
			
			handgenerator2tt[0].addActionListener(new ActionListener(){

				public void actionPerformed(ActionEvent e)
				{
					System.out.println("Min:"+aktteamdurchgang.haende.size() +" Anz:"+aktteamdurchgang.anzboards+" MIN "+aktteamdurchgang.minboard);
					JInternalFrame hg=new HandGenerator(TeamTurnierFenster.this,0,aktteamdurchgang.anzboards,aktteamdurchgang.minboard,false,aktDurchgang,aktKlasse);

					Dimension d1=new Dimension();
					d1=desk.getSize(d1);
					d1.width-=20;
					d1.height-=20;
					hg.setLocation(10,10);
					hg.setPreferredSize(d1);

					desk.add(hg,2);
					try {
						hg.pack();
						hg.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
						hg.setVisible(true);
						hg.setSelected(true);
					} catch (PropertyVetoException e1) {}
				}
			});
			
			handgeneratormenutt.add(handgeneratortt[0]);
			handgeneratormenutt.addSeparator();
			handgeneratormenutt.add(handgenerator2tt[0]);
			handgeneratormenutt.add(handgenerator3tt[0]);
			handgeneratormenutt.addSeparator();
			handgeneratormenutt.add(handgeneratormod);
		}
		else
		{
			// An unset board count per match defaults to 48.
			if(aktteamdurchgang.anzbdjekampf==0)aktteamdurchgang.anzbdjekampf=48;
			// Only missing segments are added, so existing entries and their values survive a
			// rebuild. Example: 48 boards over 3 segments give counts of 16 and offsets 0, 16, 32.
			for (int j=aktteamdurchgang.handnr.size();j<aktteamdurchgang.anzsegmente;j++)
			{
				Object []ob=new Object[3];ob[0]=new Integer(0);
				ob[1]=new Integer(aktteamdurchgang.anzbdjekampf/aktteamdurchgang.anzsegmente);
				ob[2]=new Integer((aktteamdurchgang.anzbdjekampf/aktteamdurchgang.anzsegmente)*j);
				aktteamdurchgang.handnr.add(ob);
			}
			// One extra slot at index anzsegmente is kept for the extension submenu.
			handgeneratortt=new JMenuItem[aktteamdurchgang.anzsegmente+1];
			handgenerator2tt=new JMenuItem[aktteamdurchgang.anzsegmente+1];
			handgenerator3tt=new JMenuItem[aktteamdurchgang.anzsegmente+1];
			for(int i=0;i<aktteamdurchgang.anzsegmente;i++)
			{
				JMenu segmenutt=new JMenu("Segment "+(i+1));
				Object []ob=(Object[])aktteamdurchgang.handnr.elementAt(i);
				handgeneratortt[i]=new JMenuItem("Verteilungen zuordnen");
				handgenerator2tt[i]=new JMenuItem("Zuordnete Verteilungen anzeigen");
				handgenerator3tt[i]=new JMenuItem("Zuordnung der Verteilungen löschen");
				// Loop index copied into a final so each listener keeps its own segment.
				final int j=i;
				handgenerator3tt[i].addActionListener(new ActionListener()
				{

					public void actionPerformed(ActionEvent e)
					{
						Object []ob=(Object[])aktteamdurchgang.handnr.elementAt(j);
						for(int i=0;i<((Integer)ob[1]).intValue();i++)
						{
							// Indices 0–12 are set to 0, 13–25 to 1, 26–38 to 2 and 39–51 to 3.
							int []ka=new int[52];
							for(int jh=0;jh<4;jh++)
								for(int ih=0;ih<13;ih++)
									ka[ih+13*jh]=jh;
							// Hand index is count*segment+board. Example: 16 per segment, segment
							// j=1, i=2 gives 18. Boards beyond the stored hands are skipped.
							if(((Integer)ob[1]).intValue()*j+i<aktteamdurchgang.haende.size())
								aktteamdurchgang.haende.setElementAt(ka,((Integer)ob[1]).intValue()*j+i);
							// Statistics are indexed by offset+board rather than
							// count*segment+board.
							if(aktteamdurchgang.statistik.size()>0)
								((Vector)aktteamdurchgang.statistik.elementAt(0)).setElementAt(new int[20],((Integer)ob[2]).intValue()+i);
						}
						ob[0]=new Integer(0);
						menustatus();
					}
				});
				handgeneratortt[i].addActionListener(new ActionListener(){

					public void actionPerformed(ActionEvent e)
					{
						// HandGenerator gets the 1-based segment number and a minimum board of 0.
						JInternalFrame hg=new HandGenerator(TeamTurnierFenster.this,0,j+1,0,true,aktDurchgang,aktKlasse);

						Dimension d1=new Dimension();
						d1=desk.getSize(d1);
						d1.width-=20;
						d1.height-=20;
						hg.setLocation(10,10);
						hg.setPreferredSize(d1);

						desk.add(hg,2);
						try {
							hg.pack();
							hg.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
							hg.setVisible(true);
							hg.setSelected(true);
						} catch (PropertyVetoException e1) {}
					}
				});

				handgenerator2tt[i].addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent e)
					{
						HandGenerator hg=new HandGenerator(TeamTurnierFenster.this,0,j+1,0,false,aktDurchgang,aktKlasse);

						Dimension d1=new Dimension();
						d1=desk.getSize(d1);
						d1.width-=20;
						d1.height-=20;
						hg.setLocation(10,10);
						hg.setPreferredSize(d1);

						desk.add(hg,2);
						try {
							hg.pack();
							hg.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
							hg.setVisible(true);
							hg.setSelected(true);
						} catch (PropertyVetoException e1) {}
					}
				});
				handgeneratormenutt.add(segmenutt);
				segmenutt.add(handgeneratortt[i]);
				segmenutt.addSeparator();
				segmenutt.add(handgenerator2tt[i]);
				segmenutt.add(handgenerator3tt[i]);
			}
			boolean verl=false;
			int maxbdverl=0;
			// maxbdverl is the largest excess of any match's board count over anzbdjekampf.
			// Example: 48 per match with matches of 52 and 56 boards gives 8.
			for(int ka=0;ka<aktteamdurchgang.kaempfe.size();ka++)
			{
				if(aktteamdurchgang.anzbdjekampf<((KampfNeu5) aktteamdurchgang.kaempfe.elementAt(ka)).anzboards)
				{
					verl=true;
					maxbdverl=Math.max(maxbdverl,((KampfNeu5) aktteamdurchgang.kaempfe.elementAt(ka)).anzboards-aktteamdurchgang.anzbdjekampf);
				}
			}
			if(verl)
			{
				// Uses <= so that handnr reaches index anzsegmente, which the extension entry
				// needs.
				for (int j=aktteamdurchgang.handnr.size();j<=aktteamdurchgang.anzsegmente;j++)
				{
					Object []ob=new Object[3];ob[0]=new Integer(0);
					ob[1]=new Integer(maxbdverl);
					ob[2]=new Integer(aktteamdurchgang.anzbdjekampf);
					aktteamdurchgang.handnr.add(ob);
				}
				JMenu segmenutt=new JMenu("Verlängerung");
				// An existing extension entry is overwritten, so a changed maximum or match length
				// takes effect.
				Object []ob=(Object[])aktteamdurchgang.handnr.elementAt(aktteamdurchgang.anzsegmente);
				ob[1]=new Integer(maxbdverl);
				ob[2]=new Integer(aktteamdurchgang.anzbdjekampf);
				handgeneratortt[aktteamdurchgang.anzsegmente]=new JMenuItem("Verteilungen zuordnen");
				handgenerator2tt[aktteamdurchgang.anzsegmente]=new JMenuItem("Zuordnete Verteilungen anzeigen");
				handgenerator3tt[aktteamdurchgang.anzsegmente]=new JMenuItem("Zuordnung der Verteilungen löschen");
				// The extension uses segment index anzsegmente, shown to HandGenerator as
				// anzsegmente+1.
				final int j=aktteamdurchgang.anzsegmente;
				handgenerator3tt[aktteamdurchgang.anzsegmente].addActionListener(new ActionListener()
				{

					public void actionPerformed(ActionEvent e)
					{
						Object []ob=(Object[])aktteamdurchgang.handnr.elementAt(j);
						for(int i=0;i<((Integer)ob[1]).intValue();i++)
						{
							int []ka=new int[52];
							for(int jh=0;jh<4;jh++)
								for(int ih=0;ih<13;ih++)
									ka[ih+13*jh]=jh;
							aktteamdurchgang.haende.setElementAt(ka,((Integer)ob[1]).intValue()*j+i);
							// Unlike the segment clear, this checks the statistik size against
							// offset+board before writing.
							if(aktteamdurchgang.statistik.size()>(((Integer)ob[2]).intValue()+i))
								((Vector)aktteamdurchgang.statistik.elementAt(0)).setElementAt(new int[20],((Integer)ob[2]).intValue()+i);
						}
						ob[0]=new Integer(0);
						menustatus();
					}
				});
				handgeneratortt[aktteamdurchgang.anzsegmente].addActionListener(new ActionListener(){

					public void actionPerformed(ActionEvent e)
					{
						JInternalFrame hg=new HandGenerator(TeamTurnierFenster.this,0,j+1,0,true,aktDurchgang,aktKlasse);

						Dimension d1=new Dimension();
						d1=desk.getSize(d1);
						d1.width-=20;
						d1.height-=20;
						hg.setLocation(10,10);
						hg.setPreferredSize(d1);

						desk.add(hg,2);
						try {
							hg.pack();
							hg.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
							hg.setVisible(true);
							hg.setSelected(true);
						} catch (PropertyVetoException e1) {}
					}
				});
				handgenerator2tt[aktteamdurchgang.anzsegmente].addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent e)
					{
						HandGenerator hg=new HandGenerator(TeamTurnierFenster.this,0,j+1,0,false,aktDurchgang,aktKlasse);

						Dimension d1=new Dimension();
						d1=desk.getSize(d1);
						d1.width-=20;
						d1.height-=20;
						hg.setLocation(10,10);
						hg.setPreferredSize(d1);

						desk.add(hg,2);
						try {
							hg.pack();
							hg.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
							hg.setVisible(true);
							hg.setSelected(true);
						} catch (PropertyVetoException e1) {}
						// Only the extension view presses bdanzeige right after opening.
						hg.bdanzeige.doClick();
					}
				});
				handgeneratormenutt.add(segmenutt);
				segmenutt.add(handgeneratortt[aktteamdurchgang.anzsegmente]);
				segmenutt.addSeparator();
				segmenutt.add(handgenerator2tt[aktteamdurchgang.anzsegmente]);
				segmenutt.add(handgenerator3tt[aktteamdurchgang.anzsegmente]);

				handgeneratormenutt.addSeparator();
				handgeneratormenutt.add(handgeneratormod);
			}
		}
	}
}
