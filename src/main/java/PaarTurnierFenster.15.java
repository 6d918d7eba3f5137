import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class PaarTurnierFenster extends TurnierFenster implements ActionListener,PropertyChangeListener,Printable {
JMenuItem pbnmenu;
JMenuItem handgeneratortt;
JMenuItem handgeneratortt3;
JMenuItem handgeneratortt4;

/**
 * Baut das Menu fuer Hilfsmittel und Sonstiges
 */
protected JMenu buildOptionenMenu()	{
	// Builds the "Sonstiges" menu (Alt+O). Most entries open an internal frame on the desk and
	// select it.
	JMenu optionen		= new JMenu("Sonstiges");
	optionen.setMnemonic(KeyEvent.VK_O);
	JMenuItem pstat	= new JMenuItem("Paarstatistiken anzeigen");
	pstat.addActionListener(new ActionListener()	{
		public void actionPerformed(ActionEvent e)	{
			PaarStatistik ps	= new PaarStatistik(PaarTurnierFenster.this);
			desk.add(ps, 2);
			try	{
				Dimension dimh			= desk.getSize();
				dimh.width					-= 20;
				dimh.height					-= 20;
				// The height is capped at whichever is smaller: the desk height minus 20, or the
				// frame's own preferred height plus 24. The width is always the desk width minus
				// 20. Example: a desk of 800x600 and a preferred height of 300 give 780x324.
				dimh.height				= Math.min(dimh.height, ps.getPreferredSize().height + 24);
				ps.setPreferredSize(dimh);
				ps.pack();
				ps.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
				ps.setVisible(true);
				// A vetoed selection is ignored, so the frame still shows but may stay unselected.
				ps.setSelected(true);
			}
			catch (PropertyVetoException e1)		{
			}
		}
	});
	JMenu protokollme	= new JMenu("Protokoll der Scoreeingaben anzeigen");
	JMenuItem protokolltt		= new JMenuItem("nur Score\u00e4nderungen anzeigen");
	JMenuItem protokoll2tt		= new JMenuItem("alle Eingaben anzeigen");
	protokollme.add(protokolltt);
	protokollme.add(protokoll2tt);
	protokolltt.addActionListener(new ActionListener()	{
		public void actionPerformed(ActionEvent e)	{
			Protokoll prot	= new Protokoll(PaarTurnierFenster.this, true);
			prot.setLocation(10, 10);
			desk.add(prot, 2);
			try	{
				prot.pack();
				prot.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
				prot.setVisible(true);
				prot.setSelected(true);
			}
			catch (PropertyVetoException e1)		{
			}
		}
	});
	protokoll2tt.addActionListener(new ActionListener()	{
		public void actionPerformed(ActionEvent e)	{
			Protokoll prot	= new Protokoll(PaarTurnierFenster.this, false);
			prot.setLocation(10, 10);
			desk.add(prot, 2);
			try	{
				prot.pack();
				prot.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
				prot.setVisible(true);
				prot.setSelected(true);
			}
			catch (PropertyVetoException e1)		{
			}
		}
	});
	handgeneratortt = new JMenuItem("Verteilungen zuordnen");
	handgeneratortt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G,ActionEvent.ALT_MASK));
	handgeneratortt.addActionListener(new ActionListener()	{
		public void actionPerformed(ActionEvent e)	{
			JInternalFrame hg	= new HandGenerator(PaarTurnierFenster.this, 0, 0, aktpaardurchgang.minboard, true, aktDurchgang, aktKlasse);
			Dimension d1					= new Dimension();
			// getSize(d1) fills d1 and returns it; 20 is then taken off each side.
			d1								= desk.getSize(d1);
			d1.width						-= 20;
			d1.height						-= 20;
			hg.setLocation(10, 10);
			hg.setPreferredSize(d1);
			desk.add(hg, 2);
			try	{
				hg.pack();
				hg.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
				hg.setVisible(true);
				hg.setSelected(true);
			}
			catch (PropertyVetoException e1)		{
			}
		}
	});
	handgeneratortt4 = new JMenuItem("Zuordnung der Verteilungen l\u00f6schen");
	handgeneratortt4.addActionListener(new ActionListener()	{
		public void actionPerformed(ActionEvent e)	{
			// The board number, hands and statistics are reset together; menustatus() runs after
			// the clearing so it sees the emptied pass.
			aktpaardurchgang.boardnr	= 0;
			aktpaardurchgang.haende.clear();
			aktpaardurchgang.statistik.clear();
			menustatus();
		}
	});
	handgeneratortt3 = new JMenuItem("zugeordnete H\u00e4nde anzeigen");
	handgeneratortt3.addActionListener(new ActionListener()	{
		public void actionPerformed(ActionEvent e)	{
			System.out.println(aktpaardurchgang.boards.size()+" Min Boards: "+aktpaardurchgang.minboard);
			// Unlike the assigning entry, this opens at the current board number and board count
			// with false as the flag.
			JInternalFrame hg	= new HandGenerator(PaarTurnierFenster.this, aktpaardurchgang.boardnr, aktpaardurchgang.boards.size(), aktpaardurchgang.minboard, false, aktDurchgang, aktKlasse);
			Dimension d1				= new Dimension();
			d1							= desk.getSize(d1);
			d1.width					-= 20;
			d1.height					-= 20;
			hg.setLocation(10, 10);
			hg.setPreferredSize(d1);
			desk.add(hg, 2);
			try	{
				hg.pack();
				hg.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
				hg.setVisible(true);
				hg.setSelected(true);
			}
			catch (PropertyVetoException e1)		{
			}
		}
	});
	JMenuItem handgeneratortt2 = new JMenuItem("Boardzettel (Traveller) drucken");
	handgeneratortt2.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z,ActionEvent.ALT_MASK));
	handgeneratortt2.addActionListener(new ActionListener()	{
		public void actionPerformed(ActionEvent e)	{
			HandGenerator hg	= new HandGenerator(PaarTurnierFenster.this,aktpaardurchgang.boardnr,aktpaardurchgang.boards.size(),aktpaardurchgang.minboard,false, aktDurchgang, aktKlasse);
			// The board count from the pass overrides maxbd only when it is positive; 0 keeps the
			// value HandGenerator chose.
			if (aktpaardurchgang.anzboards >0) {
				hg.maxbd	= aktpaardurchgang.anzboards;
			}
			// The statistics are loaded before printing. This frame is never added to the desk and
			// is disposed right after printing.
			hg.getstatistik();
			hg.druckevert(1);
			hg.dispose();
		}
	});
	JMenuItem barometerzettelmenu = new JMenuItem("Boardzettel (Pick-Ups) drucken");
	barometerzettelmenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_K,ActionEvent.ALT_MASK));
	barometerzettelmenu.addActionListener(new ActionListener()	{
		public void actionPerformed(ActionEvent e)	{
			Barometerzettel hg	= new Barometerzettel(PaarTurnierFenster.this);
			// This frame is added at index 6 and is never selected, so no veto can occur here.
			desk.add(hg, 6);
			hg.pack();
			hg.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
			hg.setVisible(true);
		}
	});
	JMenuItem schiedsgerichttt		= new JMenuItem("Schiedsgerichtsformular ausf\u00fcllen");
	schiedsgerichttt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D,ActionEvent.ALT_MASK));
	schiedsgerichttt.addActionListener(new ActionListener()	{
		public void actionPerformed(ActionEvent e)	{
			JInternalFrame hg	= new Schiedsgerichtsformular(PaarTurnierFenster.this, aktklasse.handnr);
			Dimension dt		= new Dimension();
			Dimension d2		= new Dimension();
			d2		= hg.getPreferredSize();
			dt						= desk.getSize();
			dt.width				-= 20;
			dt.height				-= 20;
			// When the form is taller than the free desk area, it gets 20 extra pixels of width
			// before both sides are capped. Example: a desk of 1000x700 leaves 980x680, and a form
			// wanting 600x900 ends up at 620x680.
			if (d2.height > dt.height)
				d2.width	+= 20;
			dt.height				= Math.min(dt.height, d2.height);
			dt.width				= Math.min(dt.width, d2.width);
			hg.setPreferredSize(dt);
			desk.add(hg, 2);
			try	{
				hg.pack();
				hg.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
				hg.setVisible(true);
				hg.setSelected(true);
			}
			catch (PropertyVetoException e1)		{
			}
		}
	});
	JMenuItem blufftt		= new JMenuItem("Bluffmeldeformular ausf\u00fcllen");
	blufftt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B,ActionEvent.ALT_MASK));
	blufftt.addActionListener(new ActionListener()	{
		public void actionPerformed(ActionEvent e)	{
			JInternalFrame hg	= new Bluffformular(PaarTurnierFenster.this, aktklasse.handnr);
			Dimension dt		= new Dimension();
			Dimension d2		= new Dimension();
			d2		= hg.getPreferredSize();
			dt						= desk.getSize();
			dt.width				-= 20;
			dt.height				-= 20;
			if (d2.height > dt.height)
				d2.width	+= 20;
			dt.height				= Math.min(dt.height, d2.height);
			dt.width				= Math.min(dt.width, d2.width);
			hg.setPreferredSize(dt);
			desk.add(hg, 2);
			try	{
				hg.pack();
				hg.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
				hg.setVisible(true);
				hg.setSelected(true);
			}
			catch (PropertyVetoException e1)		{
			}
		}
	});
	pbnmenu		= new JMenuItem("PBN-Datei erzeugen (H\u00e4nde + regul\u00e4re Scores)");
	pbnmenu.addActionListener(new ActionListener()	{
		public void actionPerformed(ActionEvent e)	{
			// Only the constructor is run; the created object is not kept.
			new PBNOut(PaarTurnierFenster.this);
		}
	});
	JMenuItem verzehrmenu		= new JMenuItem("Verzehrkarten");
	verzehrmenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,ActionEvent.ALT_MASK));
	verzehrmenu.addActionListener(new ActionListener()	{
		public void actionPerformed(ActionEvent e)	{
			// Each click replaces the frame held in vk.
			vk	= new Verzehrkarten(PaarTurnierFenster.this);
		}
	});
	// This order sets the menu layout: the hand entries, then printing, forms, Verzehrkarten and
	// the protocol.
	optionen.add(handgeneratortt);
	optionen.add(handgeneratortt3);
	optionen.add(handgeneratortt4);
	optionen.addSeparator();
	optionen.add(handgeneratortt2);
	optionen.add(barometerzettelmenu);
	optionen.addSeparator();
	optionen.add(schiedsgerichttt);
	optionen.add(blufftt);
	optionen.addSeparator();
	optionen.add(verzehrmenu);
	optionen.addSeparator();
	optionen.add(protokollme);
	// The extra statistics entries are added only when the licence string equals this one fixed
	// name. pstat is built in every case but only shown here.
	if (mer.lizenz.equals("Max Beispielmann"))	{
		optionen.addSeparator();
		optionen.add(pstat);
		JMenuItem statitem	= new JMenuItem("Turnier -> Turnierstatistik");
		optionen.addSeparator();
		optionen.add(statitem);
		statitem.addActionListener(new ActionListener()	{
			public void actionPerformed(ActionEvent e)	{
				TurnierStatistik tstat	= new TurnierStatistik(PaarTurnierFenster.this);
				tstat.setstatistik();
			}
		});
		JMenuItem stat2item	= new JMenuItem("Turnierabrechnung");
		optionen.addSeparator();
		optionen.add(stat2item);
		stat2item.addActionListener(new ActionListener()	{
			public void actionPerformed(ActionEvent e)	{
				TurnierStatistik tstat	= new TurnierStatistik(PaarTurnierFenster.this);
				tstat.printturnierabrechnung();
			}
		});
	}
	return optionen;
}
}
