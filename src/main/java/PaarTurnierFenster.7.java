import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class PaarTurnierFenster extends TurnierFenster implements ActionListener, 
		PropertyChangeListener, Printable
{
	JMenuBar menuBar;
	JMenuItem bridgematemenuitem3,bridgematemenuitem5;
	Vector nameneinframe,moveeingabeframe;
	
	@Override
	public void ergein(int mode)
	{
		if (aktpaardurchgang!=null)
		{
			Object sc;
			// scoreeinframe holds one Vector per class, each with one frame slot per round. Both
			// levels are padded first so that elementAt and setElementAt cannot go out of range.
			if (aktKlasse>=scoreeinframe.size())
				for (int i=scoreeinframe.size();i<=aktKlasse;i++)
					scoreeinframe.add(new Vector());
			Vector v=(Vector)scoreeinframe.elementAt(aktKlasse); 
			if (aktDurchgang>=v.size()) 
				for (int i=v.size();i<=aktDurchgang;i++)
					v.add(null);
			sc=v.elementAt(aktDurchgang);
			if (sc==null)
			{
				if (mode!=1)
					sc=new ScoreEingabe(this,!turnier.art.equals("Individual"),
						aktKlasse,aktDurchgang);
				else	
					sc=new ergeinbarometer(this,!turnier.art.equals("Individual"));
				
				v.setElementAt(sc,aktDurchgang); 
				desk.add((JInternalFrame)sc,6);
				// If setSelected is vetoed, the scroll pane does not get focus, but the frame
				// stays registered and visible.
				try {
					Dimension d2=((JInternalFrame)sc).getPreferredSize(),dt;
					dt=desk.getSize();
					// The frame is at most the desk size minus 20, and at most 40 wider than its
					// preferred width. For example, a 800x600 desk and a preferred size of 500x700
					// give 540x580.
					dt.width-=20;
					dt.height-=20;
					dt.height=Math.min(dt.height,d2.height);
					dt.width=Math.min(dt.width,d2.width+40);
					((JInternalFrame)sc).setPreferredSize(dt);
					((JInternalFrame)sc).pack();
      				((JInternalFrame)sc).setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					((JInternalFrame)sc).show();
      				((JInternalFrame)sc).setSelected(true);
					if (mode!=1)
						((ScoreEingabe)sc).scrollpane.requestFocusInWindow();
					else
						((ergeinbarometer)sc).scrollpane.requestFocusInWindow();
				}
				catch (java.beans.PropertyVetoException e)
				{}
			}	
			else
			{
				if (((JInternalFrame)sc).isIcon())
				{
					try {
						((JInternalFrame)sc).setIcon(false);
					}
					catch (java.beans.PropertyVetoException e)
					{}
				}
				((JInternalFrame)sc).toFront();
				try {
					((JInternalFrame)sc).setSelected(true);
					// The type of the existing frame decides where focus goes, not the current
					// mode, because a round's frame is reused even when ergein is called with
					// another mode.
					if ((sc.getClass().getName()).equals("ScoreEingabe"))
						((ScoreEingabe)sc).scrollpane.requestFocusInWindow();
					else
						((ergeinbarometer)sc).scrollpane.requestFocusInWindow();
				}
				catch (java.beans.PropertyVetoException e)
				{}
			}
		}
	}

	@Override
	public void strafein()
	{
		if (aktpaardurchgang!=null)
		{
			if (aktKlasse>=strafeinframe.size())
			for (int i=strafeinframe.size();i<=aktKlasse;i++)
				strafeinframe.add(null);
			if (strafeinframe.elementAt(aktKlasse)==null)
			{
				PaarAusgleichEin pausgl=new PaarAusgleichEin(this);
				strafeinframe.setElementAt(pausgl, aktKlasse);
				desk.add(pausgl,6);
				Dimension dt=new Dimension(),d2=new Dimension();
				d2=pausgl.getPreferredSize();
				dt=desk.getSize();
				dt.width-=20;
				dt.height-=20;
				// If the content is too tall, 20 is added to the width for the vertical scroll bar
				// and 20 more is taken off the height. For example, a 600 desk with a preferred
				// height of 700 gives a height of 560.
				if (d2.height>dt.height)
				{
					d2.width+=20;
					dt.height-=20;
				}
				dt.height=Math.min(dt.height,d2.height);
				dt.width=Math.min(dt.width,d2.width);
				pausgl.setPreferredSize(dt);
				try {
					pausgl.pack();
					pausgl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					pausgl.show();
					pausgl.setSelected(true);
				} catch (java.beans.PropertyVetoException e)
				{}
			}
			else
			{
				PaarAusgleichEin pn = (PaarAusgleichEin)strafeinframe.elementAt(aktKlasse);
				if (pn.isIcon())
				{
					try {
						pn.setIcon(false);
					}
					catch (java.beans.PropertyVetoException e)
					{}
				}
				pn.toFront();
				try {
					pn.setSelected(true);
				}
				catch (java.beans.PropertyVetoException e)
				{}
			}
		}
	}
		
	@Override
	public void namenein()
	{
		// Name entry is refused while this class still has an open movement entry frame.
		if (moveeingabeframe.size()>aktKlasse && moveeingabeframe.elementAt(aktKlasse)!=null)
		{
			JOptionPane.showMessageDialog(desk, "Vor der Nameneingabe bitte erst die Movementeingabe beenden",
	                      "Merlin - Fehlermeldung"  , JOptionPane.ERROR_MESSAGE );
			return;
		}
		if (aktklasse.namen!=null)
		{
			if (aktKlasse>=nameneinframe.size())
				for (int i=nameneinframe.size();i<=aktKlasse;i++)
				nameneinframe.add(null);
			if (nameneinframe.elementAt(aktKlasse)==null)
			{
				bridgematemenuitem3.setEnabled(false);
				bridgematemenuitem5.setEnabled(false);
				PaarNamenEin pn = new PaarNamenEin(this);
				nameneinframe.setElementAt(pn, aktKlasse);
				desk.add(pn,6);
				try {
					Dimension dt=new Dimension(),d2=new Dimension(),dh;
					d2=pn.getPreferredSize();
					dh=pn.namenscroll.getPreferredSize();
					// dimdif is the frame height outside the name scroll area.
					pn.dimdif=d2.height-dh.height;
					dt=desk.getSize();
					dt.width-=20;
					dt.height-=20;
					if (d2.height>dt.height)
						d2.width+=20;
					// hh keeps the usable desk height before it is clamped, and it caps the
					// selection list. For example, 30 entries with a cell height of 16 give
					// min(532, hh).
					int hh=dt.height;
					dt.height=Math.min(dt.height,d2.height);
					dt.width=Math.min(dt.width,d2.width);
					pn.setPreferredSize(dt);
					pn.pack();
					pn.show();
					pn.setSelected(true);
					if (pn.cbox!=null)
					{
						Dimension dim=new Dimension();
						dim=(pn.namenauswahlframe.getContentPane())
							.getPreferredSize();
							dim.height=pn.cbox.getModel().getSize()*pn.cbox.cellh;
							dim.height=Math.min(dim.height+52,hh);
							dim.width=Math.max(dim.width,150);
							pn.namenauswahlframe.setPreferredSize(dim);
	
							pn.namenauswahlframe.pack();
							desk.add(pn.namenauswahlframe,6);
							// The selection list is placed just right of the name frame.
							pn.namenauswahlframe.setLocation(dt.width+20,0);
							pn.namenauswahlframe.show();
					}
					pn.focusobj.requestFocus();
				}
				catch (java.beans.PropertyVetoException e)
				{}
			}
			else
			{
				PaarNamenEin pn = (PaarNamenEin)nameneinframe.elementAt(aktKlasse);
				if (pn.isIcon())
				{
					try {
						pn.setIcon(false);
					}
					catch (java.beans.PropertyVetoException e)
					{}
				}
				pn.toFront();
				try {
					pn.setSelected(true);
					pn.focusobj.requestFocus();
				} catch (java.beans.PropertyVetoException e)
				{}
			}
		}
	}

 	public void buildMenus()
    {
	  menuBar = new JMenuBar();
	  menuBar.setOpaque(true);


	  JMenu datei=buildTurnierMenu();
	  JMenu eingaben=buildEingabenMenu();
      JMenu arbeiten=buildArbeitenMenu();
      JMenu ausgaben=buildAusgabenMenu();
	  JMenu optionen=buildOptionenMenu();
	  JMenu imexport=buildSimultanMenu();
	  JMenu bridgemate=buildBMMenu();
	  
	  menuBar.add(datei);
      menuBar.add(eingaben);
      menuBar.add(arbeiten);
      menuBar.add(ausgaben);
      if ((mer.prgversion!=3) && (mer.prgversion!=0))
      {
		  menuBar.add(optionen);
		  menuBar.add(imexport);
		  // The bridgemate menu is added only when the serial number ends in 03 and the options
		  // menu is shown.
		  if (mer.seriennr%100==3)
		  	menuBar.add(bridgemate);
      }

		  setJMenuBar(menuBar);
	}
}
