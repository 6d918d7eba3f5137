import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;

/**
 * Internal frame showing a tournament series as a sortable ranking table. Element 0 of liste holds
 * one Object[] header per tournament in its daten, and every later element is a player with one
 * Serie1b per tournament.
 */
class Serie2 extends JInternalFrame implements Printable
{

Vector liste;
Vector slist;
Container contentpane;
TableSorter seriesorter;
int [] platz;
JTable serietabelle;
SerienModel serieModel;                                

SimpleDateFormat formatdatum;
DecimalFormat form1;

int addi,mindest,gesamt;

Button bu;
Dimension deskdim;
AdressListe adrlst;

JScrollPane tab;
boolean anzeigemodus;
HeaderRenderer tabheader;
int[] spalten,invers;

Vector serienkopf;
boolean seriechange=false;

/**
 * Six header display flags for each output: kopfmod1 for the screen, kopfmod2 for HTML export,
 * kopfmod3 for printing. The order is date, file name, tournament name, top, scoring, weighting.
 */
boolean kopfmod1[]=new boolean[6];
boolean kopfmod2[]=new boolean[6];
boolean kopfmod3[]=new boolean[6];

int[] reversindex,indexes;
int anzturniere=anzt;


/**
 * Builds the rows for the first anzt tournaments into slist and returns the scroll pane holding
 * the table. The sort chosen by addi runs first, and the entry at position anzt in each player's
 * daten supplies the totals read below.
 */
public JScrollPane gettabelle(int anzt)
{    
	
	tab=null;
	
	anzturniere=anzt;
	slist=new Vector();
	SerieNeu2 sn0=(SerieNeu2)liste.elementAt(0);
	Serie1b s0=(Serie1b)sn0.daten.elementAt(0);
	switch (addi)         
	{
	case 0: sortiere(anzturniere); break;
	case 1: sortiereprozent(anzturniere); break; 
	case 2: sortiereplatz(anzturniere); break;
	}
	
	DecimalFormat form2=new DecimalFormat("####0.00");
	DecimalFormatSymbols fs=form1.getDecimalFormatSymbols();
	form2.setDecimalFormatSymbols(fs);
	
	// Starts at 1 because element 0 of liste holds the tournament headers, not a player.
	for (int i=1;i<liste.size();i++)
	{
		SerieNeu2 sn=(SerieNeu2)liste.elementAt(i);
		Serie1b s=(Serie1b)sn.daten.elementAt(anzturniere);
		sn.sperre=false;
		// A player counts as locked if any of entries 0 through anzturniere carries a lock.
		for (int j=0;j<=anzturniere;j++)
		{
			if (((Serie1b)sn.daten.elementAt(j)).sperre==true) sn.sperre=true;
		}
		// A player is listed only if they still can reach the minimum count. With gesamt=10,
		// anzturniere=6 and 3 played, 10-6+3=7, so the row stays when mindest is 7 or less.
		if (sn.index>0 && s.summegespielt>0 && ((gesamt-anzturniere+s.summegespielt)>=mindest))
		{
			// Row layout: 0 percent text, 1 MP, 2 "von" value, 3 tournaments played, 4 name, 5 to
			// 4+anzturniere one cell per tournament, then the reverse index (-1 if there is no
			// address) and the lock flag.
			Object[] dat= new Object[7+anzturniere];
			// The division is long integer arithmetic, so the fraction is cut off before rounding.
			// For example, summemp=1234 and summevon=200 give 1234*10000/200=61700, which prints
			// as 61.70.
			if (s.summevon>0) dat[0]=form2.format(Math.round(s.summemp*10000L/s.summevon)/1000f);
			else dat[0]=form2.format(0.);
			dat[1]=new Float(s.summemp/10f);
			dat[2]=new Integer(s.summevon);
			if (addi==1) dat[2]=new Integer(s.summevon/1000);
			dat[3]=new Integer(s.summegespielt);
			dat[4]=sn.name;
			dat[5+anzturniere]=new Integer(-1);
			dat[6+anzturniere]=sn.sperre;
			Adressenneu2 adre=null;
			System.out.println("Index"+sn.index+"NAME:"+sn.name+" Spere "+sn.sperre);
			if (sn.index>=0 && sn.index<adrlst.indexes.length) {
				// This only warns. The row is still built, and it is dropped further down because
				// no address gets attached.
				if (adrlst.indexes[sn.index]>adrlst.namen.size()) JOptionPane.showMessageDialog(null,"Nameneintrag mit Index: "+sn.index+" ist nicht in der Adressliste vorhanden!\nDas Ergebnis wird nicht übernommen.","Serienturnierübernahme",JOptionPane.ERROR_MESSAGE);
				if (adrlst.indexes[sn.index]>=0 && adrlst.indexes[sn.index]<adrlst.namen.size()) {
					adre=(Adressenneu2)adrlst.namen.elementAt(adrlst.indexes[sn.index]);
					// The name from the address list replaces the stored name.
					dat[4]="";
					if (adre.titel.length()>0) dat[4]=adre.titel+" ";
					dat[4]=(String)dat[4]+" "+adre.vorname+" "+adre.name;	
					dat[5+anzturniere]=new Integer(reversindex[adrlst.indexes[sn.index]]);
					// A lock flag on the address marks the row as locked even if no tournament
					// entry is locked.
					if ((((Boolean)adre.extra.elementAt(0)).booleanValue())==true) {
						dat[6+anzturniere]=true;
						System.out.println("Setze Sperre: "+dat[4]);
					}
				}		
			}

			// Cell values: a positive gespielt shows the score, 0 shows "-", and a negative one
			// shows the score negated. This mode shows MP as mp/10.
			if (anzeigemodus==true)   
			{
				for (int j=1;j<=anzturniere;j++)
				{
					Serie1b sh=(Serie1b)sn.daten.elementAt(j);
					if (sh.gespielt>0) { if (sh.mp>0) dat[4+j]=new Float((sh.mp/10f)); else dat[4+j]=new Float(0);}
					if (sh.gespielt==0) dat[4+j]="-";
					if (sh.gespielt<0) { dat[4+j]=new Float((sh.mp/10f)*(-1f));}

				}

			}
			else
			{
				for (int j=1;j<=anzturniere;j++)
				{
					Serie1b sh=(Serie1b)sn.daten.elementAt(j);
					// Percent of the top for the tournament. For example, mp=540 and von=90 give
					// 540*10/90=60.0.
					if (sh.gespielt>0) { if (sh.mp>0) dat[4+j]=new Float(sh.mp * 10f/(float)sh.von); else dat[4+j]=new Float(0);}
					if (sh.gespielt==0) dat[4+j]="-";
					if (sh.gespielt<0) { dat[4+j]=new Float((sh.mp * 10f/(float)sh.von)*(-1f)); }
				}
			}
			// Rows without a matching address, or with status 0 or below, never reach the table.
			if (adre!=null){ if (adre.status > 0) slist.add(dat);}
		}
	}

	// Header order must match the row layout above. Tournament columns are labelled
	// 1..anzturniere.
	serienkopf=new Vector();
	serienkopf.add("Prozent");
	if (addi==1)
	{
		serienkopf.add("Summe");
		serienkopf.add("aus");
	}
	else
	{
		serienkopf.add("MP");
		serienkopf.add("von");
	}

	serienkopf.add("Turniere");
	serienkopf.add("Name");
	for (int j=1;j<=anzturniere;j++)
	{
		serienkopf.add(j+"");
	}

	serieModel=new SerienModel(serienkopf,1);
	seriesorter= new TableSorter(serieModel,3);
	serietabelle = new JTable(seriesorter);           
    
	//Contexten Menu
    final JPopupMenu popup = new JPopupMenu();
    
    JMenuItem mi = new JMenuItem("Spaltenüberschriften ändern");
    mi.addActionListener(new ActionListener()
    {
		public void actionPerformed(ActionEvent e)
		{
		  JPanel p1=new JPanel();
		  p1.setLayout(new BoxLayout(p1,BoxLayout.Y_AXIS));
		  // Each checkbox writes straight into its flag array. A change is kept even if the dialog
		  // is closed without OK.
		  final JCheckBox c11=new JCheckBox("Turnierdatum",kopfmod1[0]);
		  final JCheckBox c12=new JCheckBox("Dateiname",kopfmod1[1]);
		  final JCheckBox c13=new JCheckBox("Turniername",kopfmod1[2]);
		  final JCheckBox c14=new JCheckBox("Top",kopfmod1[3]);
		  final JCheckBox c15=new JCheckBox("Wertung",kopfmod1[4]);
		  final JCheckBox c16=new JCheckBox("Gewichtung",kopfmod1[5]);
		  c11.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod1[0]=c11.isSelected();
				}
			});
		  c12.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod1[1]=c12.isSelected();
				}
			});
		  c13.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod1[2]=c13.isSelected();
				}
			});
		  c14.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod1[3]=c14.isSelected();
				}
			});
		  c15.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod1[4]=c15.isSelected();
				}
			});
		  c16.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod1[5]=c16.isSelected();
				}
			});
		  p1.add(c11);
		  p1.add(c12);
		  p1.add(c13);
		  p1.add(c14);
		  p1.add(c15);
		  p1.add(c16);
		  p1.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createTitledBorder("Monitorausgabe"), p1.getBorder()  ) );

		  JPanel p2=new JPanel();
		  p2.setLayout(new BoxLayout(p2,BoxLayout.Y_AXIS));
		  final JCheckBox c21=new JCheckBox("Turnierdatum",kopfmod2[0]);
		  final JCheckBox c22=new JCheckBox("Dateiname",kopfmod2[1]);
		  final JCheckBox c23=new JCheckBox("Turniername",kopfmod2[2]);
		  final JCheckBox c24=new JCheckBox("Top",kopfmod2[3]);
		  final JCheckBox c25=new JCheckBox("Wertung",kopfmod2[4]);
		  final JCheckBox c26=new JCheckBox("Gewichtung",kopfmod2[5]);
		  c21.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod2[0]=c21.isSelected();
				}
			});
		  c22.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod2[1]=c22.isSelected();
				}
			});
		  c23.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod2[2]=c23.isSelected();
				}
			});
		  c24.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod2[3]=c24.isSelected();
				}
			});
		  c25.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod2[4]=c25.isSelected();
				}
			});
		  c26.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod2[5]=c26.isSelected();
				}
			});
		  p2.add(c21);
		  p2.add(c22);
		  p2.add(c23);
		  p2.add(c24);
		  p2.add(c25);
		  p2.add(c26);
		  p2.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createTitledBorder("HTML-Export"), p2.getBorder()  ) );

		  JPanel p3=new JPanel();
		  p3.setLayout(new BoxLayout(p3,BoxLayout.Y_AXIS));
		  final JCheckBox c31=new JCheckBox("Turnierdatum",kopfmod3[0]);
		  final JCheckBox c32=new JCheckBox("Dateiname",kopfmod3[1]);
		  final JCheckBox c33=new JCheckBox("Turniername",kopfmod3[2]);
		  final JCheckBox c34=new JCheckBox("Top",kopfmod3[3]);
		  final JCheckBox c35=new JCheckBox("Wertung",kopfmod3[4]);
		  final JCheckBox c36=new JCheckBox("Gewichtung",kopfmod3[5]);
		  c31.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod3[0]=c31.isSelected();
				}
			});
		  c32.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod3[1]=c32.isSelected();
				}
			});
		  c33.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod3[2]=c33.isSelected();
				}
			});
		  c34.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod3[3]=c34.isSelected();
				}
			});
		  c35.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod3[4]=c35.isSelected();
				}
			});
		  c36.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
				   kopfmod3[5]=c36.isSelected();
				}
			});
		  p3.add(c31);
		  p3.add(c32);
		  p3.add(c33);
		  p3.add(c34);
		  p3.add(c35);
		  p3.add(c36);
		  p3.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createTitledBorder("Druckerausgabe"), p3.getBorder()  ) );

		  JPanel p0=new JPanel();
		  p0.setLayout(new BoxLayout(p0,BoxLayout.X_AXIS));
		  p0.add(p1);
		  p0.add(p2);
		  p0.add(p3);

		  JPanel p=new JPanel();
	      p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));
	      JPanel u=new JPanel();
		  JLabel l0=new JLabel("Auswahl der Spaltenüberschriftdarstellung der Einzelergebnisse");
		  u.add(l0);
	      p.add(u);
		  p.add(p0);
	      JPanel b=new JPanel();
		  Button bu=new Button();
	      b.add(bu.okbutton);
	      final JDialog dia = new JDialog();
		  bu.okbutton.addActionListener(new ActionListener()   
		  		{
		  			public void actionPerformed(ActionEvent e)
		  			{
		  				dia.dispose();
		  				// Repaints the header and refires the model so the columns are drawn again
		  				// with the new flags.
		  				serietabelle.getTableHeader().resizeAndRepaint();
		  				seriesorter.fireTableChanged(new TableModelEvent(seriesorter));
		  			}
		    	});
	      p.add(b);
	      dia.setContentPane(p);
	      dia.pack();
	      dia.show();

		}
    });
    popup.add(mi);
    popup.addSeparator();
    
    mi = new JMenuItem("Turniereintrag löschen");
    mi.addActionListener(new ActionListener()
    {
		public void actionPerformed(ActionEvent e)
		{
			// Tournament j sits in model column 4+j, so subtracting 4 gives its position in daten.
			int hi=spalten[seriesorter.tindex]-4;
			SerieNeu2 snalt=(SerieNeu2)liste.elementAt(0);
			Object[] ob=(Object[])snalt.daten.elementAt(hi);

			if (JOptionPane.showConfirmDialog(null,"Turnier vom "+formatdatum.format((Date)ob[0])+" löschen?","Merlin Frage",JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION)
			{

				// Removes the same position from every element, header list included, so the
				// players stay aligned with the headers.
				for (int i=0;i<liste.size();i++)
				{
					SerieNeu2 s=(SerieNeu2)liste.elementAt(i);
					s.daten.removeElementAt(hi);
				}
				// The whole view is rebuilt instead of refreshing this table.
				contentpane.removeAll();
				showserie(false);
				contentpane.validate();
				seriechange=true;
			}

		}
    });
    popup.add(mi);
    popup.addSeparator();
    mi = new JMenuItem("\"externes\" Turnier einfügen");
    popup.add(mi);
    mi.addActionListener(new ActionListener()
    {
		public void actionPerformed(ActionEvent e)
		{
			final JTextField tf1=new JTextField(formatdatum.format(new java.util.Date()),5);
			final JTextField tf2=new JTextField("",12);
			final WholeNumberField tf3=new WholeNumberField(0,5);
			JPanel p=new JPanel();
			JLabel l1=new JLabel("Turnierdatum:");
			JLabel l2=new JLabel("Dateiname:");
			JLabel l3=new JLabel("Top:");
			p.setLayout(new GridLayout(0,2));
			p.add(l1);
			p.add(tf1);
			p.add(l2);
			p.add(tf2);
			p.add(l3);
			p.add(tf3);
			final Button b=new Button();
			p.add(b.okbutton);
			p.add(b.cancelbutton);
			final JDialog dia = new JDialog();
			dia.setTitle("Neues Turnier: Turnierdaten");
			b.cancelbutton.addActionListener(new ActionListener()   
					{
				public void actionPerformed(ActionEvent e)
				{
					dia.dispose();
				}
					});
			b.okbutton.addActionListener(new ActionListener()   
					{
				public void actionPerformed(ActionEvent e)
				{
					int top=tf3.getValue();
					// Header entry layout: date, file name, top, and a fixed weight of 100.
					Object[] ob=new Object[4]; 
					try 
					{
						ob[0]=formatdatum.parse(tf1.getText());
						ob[1]=tf2.getText();
						ob[2]=new Integer(top);
						ob[3]=new Integer(100);
						java.util.Date td=(Date)ob[0];
						Vector serientop=new Vector();
						SerieNeu2 sn0=(SerieNeu2)liste.elementAt(0);
						// Einfuegeposition nach Datum suchen
						int turniernr1=1;
						while (turniernr1<sn0.daten.size() && ((Date)((Object[])sn0.daten.elementAt(turniernr1))[0]).before(td)) turniernr1++; 
						// The search begins at 1 and stops at the first tournament not before the
						// new date. An equal date is therefore inserted ahead of the existing one.
						sn0.daten.insertElementAt(ob,turniernr1);
						for (int i=1;i<liste.size();i++)
						{
							SerieNeu2 sn=(SerieNeu2)liste.elementAt(i);
							// Every player gets an empty result at the same position, which shows
							// as "-".
							Serie1b s1=new Serie1b();
							s1.von=0;s1.gespielt=0;
							sn.daten.insertElementAt(s1,turniernr1);
						}
						contentpane.removeAll();
						showserie(false);
						contentpane.validate();
						dia.dispose();
						seriechange=true;
					}
					catch (Exception ex) {}   

				}
					});               
			dia.setContentPane(p);
			dia.pack();
			dia.setLocationRelativeTo(null);
			dia.show();


		}
    });
    popup.addSeparator();
    mi = new JMenuItem("Turnierdaten ändern");
    mi.addActionListener(new ActionListener()
    {
		public void actionPerformed(ActionEvent e)
		{
			int hi=spalten[seriesorter.tindex]-4;
			SerieNeu2 sn=(SerieNeu2)liste.elementAt(0);
			Object[] ob=(Object[])sn.daten.elementAt(hi);
			String[]topaltstr;
			// The top is an Integer for a single class, or a string such as "13/11" with one top
			// per class.
			if (ob[2].getClass().getName().equals("java.lang.Integer")) {
				topaltstr=new String[1];
				topaltstr[0]=(Integer)ob[2]+"";		
			} else topaltstr=((String)ob[2]).split("/");
			int[] topalt=new int[topaltstr.length];
			final int[] top=new int[topaltstr.length];
			for (int i=0;i<topaltstr.length;i++) {
				topalt[i]=Integer.parseInt(topaltstr[i]);
				top[i]=topalt[i];						
			}
			final JTextField tf1=new JTextField(formatdatum.format((Date)ob[0]),5);
			final JTextField tf2=new JTextField((String)ob[1],12);
			JPanel p=new JPanel();
			JLabel l1=new JLabel("Turnierdatum:");
			JLabel l2=new JLabel("Dateiname:");
			// Kept in a one-element array so the listener can update it. It holds the class the
			// field currently shows.
			final int[] selectalt=new int[1];
			selectalt[0]=0;
	        final JComboBox l3 = new JComboBox();
	        if (topalt.length==1) l3.addItem("Top:");
	        else for (int i=0;i<topalt.length;i++) l3.addItem("Klasse Nr. "+(i+1)+" Top:");
			final WholeNumberField tf3=new WholeNumberField(topalt[0],5);
            l3.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    JComboBox cb = (JComboBox)e.getSource();
                    // Saves the field into the class being left before loading the newly selected
                    // one.
                    top[selectalt[0]]=tf3.getValue();
    				int helpi=cb.getSelectedIndex();
    				tf3.setValue(top[helpi]);
    				selectalt[0]=helpi;
                }
            });
			GridBagLayout gb=new GridBagLayout();
			GridBagConstraints c=new GridBagConstraints();
			  p.setLayout(gb);
			  c.gridx=0;c.gridy=0;
			  gb.setConstraints(l1,c);
			  p.add(l1);
			  c.gridx=1;c.gridy=0;
			  gb.setConstraints(tf1,c);
			  p.add(tf1);
			  c.gridx=0;c.gridy=1;
			  gb.setConstraints(l2,c);
			  p.add(l2);
			  c.gridx=1;c.gridy=1;
			  gb.setConstraints(tf2,c);
			  p.add(tf2);
			  c.gridx=0;c.gridy=2;
			  gb.setConstraints(l3,c);
			  p.add(l3);
			  c.gridx=1;c.gridy=2;
			  gb.setConstraints(tf3,c);
			  p.add(tf3);
              final Button b=new Button();
			  c.gridx=0;c.gridy=4;
			  gb.setConstraints(b.okbutton,c);
			  p.add(b.okbutton);
			  c.gridx=1;c.gridy=4;
			  gb.setConstraints(b.cancelbutton,c);
			  p.add(b.cancelbutton);
			  final JDialog dia = new JDialog();
			  dia.setTitle("Ändere Turnierdaten");
			  b.cancelbutton.addActionListener(new ActionListener()   
			    {
			  	  public void actionPerformed(ActionEvent e)
			      {
			  	  	dia.dispose();  
			      }
			    });
			  b.okbutton.addActionListener(new ActionListener()   
			    {
			  	  public void actionPerformed(ActionEvent e)
			      {
					  // Stores the value still in the field, since the combo listener only saves
					  // when the selection changes.
					  top[selectalt[0]]=tf3.getValue();
			  		  try 
			  		  {
			  			  ob[0]=formatdatum.parse(tf1.getText());
			  			  ob[1]=tf2.getText();
			  			  if (topalt.length>1) {
				  			  String tstr=top[0]+"";
                              for(int ii=1;ii<top.length;ii++) tstr+="/"+top[ii];
				  			  ob[2]=tstr;	  			  
			  			  } else ob[2]=new Integer(top[0]);
			  			  for (int ii=0;ii<topalt.length;ii++) {
			  				  if (top[ii]!=topalt[ii]) { 
			  					  for (int i=1;i<liste.size();i++)
			  					  {
			  						  SerieNeu2 s=(SerieNeu2)liste.elementAt(i);
			  						  Serie1b s1=(Serie1b)s.daten.elementAt(hi);
			  						  // Only results whose von equals the old top are moved to the
			  						  // new top. Other von values are kept.
			  						  if (s1.von==topalt[ii]) s1.von=top[ii];
			  					  }
			  				  }
			  				  // Rebuilds the rows the same way gettabelle does, so edited tops
			  				  // show up in the percent columns.
			  				  slist=new Vector();

					  			SerieNeu2 sn0=(SerieNeu2)liste.elementAt(0);
					  			Serie1b s0=(Serie1b)sn0.daten.elementAt(0);
					  			switch (addi)         
					  			{
					  			case 0: sortiere(anzturniere); break;
					  			case 1: sortiereprozent(anzturniere); break; 
					  			case 2: sortiereplatz(anzturniere); break;
					  			}

					  			DecimalFormat form2=new DecimalFormat("####0.00");
					  			DecimalFormatSymbols fs=form1.getDecimalFormatSymbols();
					  			form2.setDecimalFormatSymbols(fs);

					  			for (int i=1;i<liste.size();i++)
					  			{
					  				SerieNeu2 s=(SerieNeu2)liste.elementAt(i);
					  				Serie1b s1=(Serie1b)s.daten.elementAt(anzturniere);
					  				if (s.index>0 && s1.summegespielt>0 && ((gesamt-anzturniere+s1.summegespielt)>=mindest))
					  				{
					  					Object[] dat= new Object[7+anzturniere];
					  					if (s1.summevon>0) dat[0]=form2.format(Math.round(s1.summemp*10000L/s1.summevon)/1000f);
					  					else dat[0]=form2.format(0.);
					  					dat[1]=new Float(s1.summemp/10f);
					  					dat[2]=new Integer(s1.summevon);
					  					if (addi==1) dat[2]=new Integer(s1.summevon/100);
					  					dat[3]=new Integer(s1.summegespielt);
					  					dat[4]=s.name;
					  					dat[5+anzturniere]=new Integer(-1);
					  					dat[6+anzturniere]=s.sperre;
					  					Adressenneu2 adre=null;
					  					if (s.index>=0 && s.index<adrlst.indexes.length) {
					  						if (adrlst.indexes[s.index]>adrlst.namen.size()) JOptionPane.showMessageDialog(null,"Nameneintrag mit Index: "+s.index+" ist nicht in der Adressliste vorhanden!\nDas Ergebnis wird nicht übernommen.","Serienturnierübernahme",JOptionPane.ERROR_MESSAGE);
					  						if (adrlst.indexes[s.index]>=0 && adrlst.indexes[s.index]<adrlst.namen.size()) {
					  							adre=(Adressenneu2)adrlst.namen.elementAt(adrlst.indexes[s.index]);
					  							if (adre.titel.length()>0) dat[4]=adre.titel+" ";
					  							dat[4]=((String)dat[4])+adre.vorname+" "+adre.name;	
					  							dat[5+anzturniere]=new Integer(reversindex[adrlst.indexes[s.index]]);
					  							if ((((Boolean)adre.extra.elementAt(0)).booleanValue())==true) {
					  								dat[6+anzturniere]=true;
					  							}
					  						}		
					  					}

					  					if (anzeigemodus==true)   
					  					{
					  						for (int j=1;j<=anzturniere;j++)
					  						{
					  							Serie1b sh=(Serie1b)s.daten.elementAt(j);
					  							if (sh.gespielt>0) { if (sh.mp>0) dat[4+j]=new Float((sh.mp/10f)); else dat[4+j]=new Float(0);}
					  							if (sh.gespielt==0) dat[4+j]="-";
					  							if (sh.gespielt<0) { dat[4+j]=new Float((sh.mp/10f)*(-1f));}

					  						}

					  					}
					  					else
					  					{
					  						for (int j=1;j<=anzturniere;j++)
					  						{
					  							Serie1b sh=(Serie1b)s.daten.elementAt(j);
					  							if (sh.gespielt>0) { if (sh.mp>0) dat[4+j]=new Float(sh.mp * 10f/(float)sh.von); else dat[4+j]=new Float(0);}
					  							if (sh.gespielt==0) dat[4+j]="-";
					  							if (sh.gespielt<0) { dat[4+j]=new Float((sh.mp * 10f/(float)sh.von)*(-1f)); }
					  						}
					  					}
					  					if (adre!=null){ if (adre.status > 0) slist.add(dat);}

					  				}
					  			}
			  		  
			  		  }
			  		  // Refires the model and sorts again by the first column, descending.
			  		  seriesorter.fireTableChanged(new TableModelEvent(seriesorter));
			  		  seriesorter.sortByColumn(invers[0],false);
			  	      seriechange=true;
			  		}
			  		catch (Exception ex) {}   
			  		// The dialog closes even when parsing failed, and nothing is then changed.
			  		dia.dispose();
			      }
			    });  
			  dia.setContentPane(p);
			  dia.pack();
			  dia.setLocationRelativeTo(null);
			  dia.show();

		}
    });
    popup.add(mi);
    popup.addSeparator();
    mi = new JMenuItem("Ergebnis editieren");
    popup.add(mi);
    mi.addActionListener(new ActionListener()
    {
		public void actionPerformed(ActionEvent e)
		{
			int hi=spalten[seriesorter.tindex]-4;
			showdaten(hi,anzturniere);
		}
    });
    
    seriesorter.addMouseListenerToTable(serietabelle,popup,this);
    
    tabheader=new HeaderRenderer();
    for (int i=0;i<anzturniere;i++)
   	{
        // Model columns 5 to 4+anzturniere are the tournament cells and get the header renderer.
        // They are mapped through invers to the table's columns.
        serietabelle.getColumnModel().getColumn(invers[i+5]).setHeaderRenderer(tabheader);	
    }
    
	int hb=initColumnSizes(serietabelle,anzturniere);
	serietabelle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	
	// deskdim is a field and is only ever reduced here. Once shrunk, the viewport never grows back
	// on a later call.
	if (deskdim.width > hb) deskdim.width=hb;
	Dimension d2=new Dimension();
	d2=serietabelle.getPreferredSize();
	if (deskdim.height > d2.height) deskdim.height=d2.height;
	serietabelle.setPreferredScrollableViewportSize(deskdim);
	
	// Ranks the table by the percent column, descending, before the places are read off.
	seriesorter.sortByColumn(invers[0],false);
	
	 // indexes[i] is the model row shown at position i, so platz gives each model row its 1-based
	 // place. For example, indexes {2,0,1} gives platz[2]=1, platz[0]=2, platz[1]=3. Equal scores
	 // still get different places.
	 platz=new int[seriesorter.indexes.length];

	 for (int i=0;i<seriesorter.indexes.length;i++)
	 {
	    	 platz[seriesorter.indexes[i]]=i+1;
	 }

	JScrollPane seriescrollPane = new JScrollPane();
	seriescrollPane.setViewportView(serietabelle);

	Vector rk=new Vector();
	rk.add("Kopf");
	SerienModel sModel=new SerienModel(rk,0);
	// Fixed row header table beside the ranking, 60 by 215 pixels.
	JTable rowView = new JTable(sModel);
	hb=initColumnSizes(rowView,anzturniere);
	rowView.setPreferredScrollableViewportSize(new Dimension(60,215));
	seriescrollPane.setRowHeaderView(rowView);
	
	seriesorter.addMouseListenerToHeaderInTable(serietabelle,rowView);

	JButton isplatz = new JButton("Platz");
	seriescrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER,isplatz);
	JPanel seriePane = new JPanel();
	seriePane.add(seriescrollPane);
	
	return seriescrollPane;
	
}

}
