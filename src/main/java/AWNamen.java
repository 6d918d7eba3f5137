/*
 * Shows and edits a list of pair numbers taken from element 3 of the current class's dummyvector,
 * in an internal frame. The table reads that Vector directly, and the buttons change it in place.
 * Because the Vector is the same object held by the class, every edit lands in the class data at
 * once. Each change also sets the window's dirty flag for the class that was current when the
 * frame opened.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class AWNamen extends JInternalFrame
{

	/**
	 * - Internationalisierung 
	 * */
	private static final ResourceBundle international = ResourceBundle.getBundle("international");

	PaarTurnierFenster tfenster;
	Vector freiwillig;
	KlasseNeu3 klasse;
	int aktklasse;

	AWNamen (PaarTurnierFenster fenster)
	{
		tfenster=fenster;
		// The class vector starts at turnier.minKlasse, so the class number is turned into a
		// zero-based index first.
		klasse=tfenster.klasse.elementAt(tfenster.aktKlasse-tfenster.turnier.minKlasse);
		// This is captured once, so edits mark the class the frame was opened for, even if the
		// window later switches classes.
		aktklasse=tfenster.aktKlasse;
		freiwillig=(Vector)klasse.dummyvector.elementAt(3);
		getContentPane().add(getfreiwillig());
	}

	private JPanel getfreiwillig()
	{
		JPanel panel = new JPanel();
		
		TableModel dataModel = new AbstractTableModel() 
		{
			public int getColumnCount() { return 2; }
			public int getRowCount() { return freiwillig.size();}
			public String getColumnName(int col)
			{
				String retstr="";
				if(col==0) {retstr=(international.getString("PAARNUMMER"));}
				if(col==1) {retstr=(international.getString("PAARNAMEN"));}
				return retstr;
			}

			public Object getValueAt(int row, int col)
			{
				// Each entry must be an Integer pair number, or this cast fails.
				int tn=((Integer)freiwillig.elementAt(row)).intValue();
				if(col==0) return new Integer(tn);
				if(col==1)
				{
					String retstr=(international.getString("?"));
					// The names are stored in blocks of klasse.block. For example, if block were
					// 10, pair 23 maps to namen entry 2, slot 3. Either bound check failing keeps
					// the "?" resource text.
					if((klasse.namen.size()>(tn/klasse.block)))
						{
						Vector hv=(Vector)klasse.namen.elementAt(tn/klasse.block);
						if(hv.size()>(tn%klasse.block))
 						{
							NameListe tl=(NameListe)((Vector)(klasse.namen.elementAt(tn/klasse.block))).elementAt(tn%klasse.block);
							retstr=tl.spielername[0]+(international.getString("_-_"))+tl.spielername[1];
						}
					}
					return retstr;
				}
				else {return "";}
			}
		};
		JTable table = new JTable(dataModel);
		JScrollPane scrollpane = new JScrollPane( table );
		panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS));
		panel.add(scrollpane);

		JPanel buttonpane=new JPanel();
		Button b=new Button();
		buttonpane.add(b.neubutton);
		buttonpane.add(b.killbutton);
		buttonpane.add(b.okbutton);

		b.neubutton.setToolTipText(international.getString("NEUES_PAAR_AUS_DER_WERTUNG_NEHMEN"));
		b.killbutton.setToolTipText(international.getString("SELEKTIERTES_PAAR_WIEDER_IN_DIE_WERTUNG_NEHMEN"));
		b.okbutton.setToolTipText(international.getString("EINGABEFENSTER_SCHLIESSEN"));

		panel.add(buttonpane);

		b.neubutton.addActionListener(new ActionListener()
		{
			public void actionPerformed(
				ActionEvent e) 
			{
				String retstr=JOptionPane.showInputDialog(international.getString("NEUE_PAARNUMMER_EINGEBEN"),new Integer(0));
				if(retstr!=null)
				{
					int tnr=0;
					// Input that is not a number becomes 0 and is dropped by the positive check
					// below. A number already in the list can be added again.
					try {tnr=Integer.parseInt(retstr);} catch(NumberFormatException ex) {tnr=0;}
					if(tnr>0)
					{
						freiwillig.add(new Integer(tnr));
						table.revalidate();
						tfenster.dirty[aktklasse]=true;
					}
				}
			}
		});					
		b.killbutton.addActionListener(new ActionListener()
		{
			public void actionPerformed(
				ActionEvent e) 
			{
				// The selected view row is used as the Vector index. This works because the table
				// has no sorter or filter.
				int hi=table.getSelectedRow();
				if(hi>=0)
				{
					freiwillig.removeElementAt(hi);
					table.revalidate();
					tfenster.dirty[aktklasse]=true;
				}
			}
		});					
		
		b.okbutton.addActionListener(new ActionListener()
		{
			public void actionPerformed(
				ActionEvent e) 
			{
				// Nothing needs saving on close, since each add or remove has already changed the
				// shared Vector.
				dispose();
			}
		});					
		
		return panel;

	}

}
