import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.print.Printable;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

/**
 * An internal frame listing club points per participant and tournament.
 */
class CpListeNeu extends JInternalFrame implements Printable
{
	Merlin parent;
	String cpdateiname;
	Vector liste,pliste,nliste,dbv_liste,namenliste,punkte,turlist,turnamen,namen;
	Container contentpane;
	TableSorter tabsorter;
	JTable tabelle;
	Date datum1,datum2;
	JScrollPane scrollPane;
	Button b;
	TabModel tabModel;
	int modus;
	SimpleDateFormat datformater;
	String errorstring = "";
	boolean eingabemodus;
	int neucol;
	String mail;
	String namendatei;
	boolean gast = false;

	/**
	 * In mode 0 the rows are built from namenliste and liste; otherwise nliste is reused. Returns
	 * false with errorstring set when mode 0 finds no entries.
	 */
	public boolean showcp()
	{
 		datformater = new SimpleDateFormat("dd.MM.yy");
		JPanel hjpp = new JPanel();
		int sammler = 0;
		gast = false;
		if(modus == 0)
		{
			pliste = new Vector();
			nliste = new Vector();
			int lastindex = 0;
			int anzg = 0;
			for(int i=0;i<namenliste.size();i++)
			{
				Vector hiv = new Vector();
				Object[] heob = (Object[])namenliste.elementAt(i);
				int help = (Integer)heob[4];
				help = help % 100;
				// Only the last two digits of the registration code count. In input mode the tens
				// digit must be 1 and the units digit odd: 113 and 15 pass, 112 and 25 do not.
				if(!eingabemodus || (help/10 == 1 && (help%10&1) == 1))
				{
					hiv.add(heob[0]);
					hiv.add(heob[1]);
					hiv.add(heob[2]);
					hiv.add(heob[3]);
					hiv.add(new Integer(0)); //Summe CP
					hiv.add(new Integer(0)); //externe CP
					hiv.add(new Integer(0)); //Rest CP
					hiv.add((Integer)heob[5]); //fld Nr
					hiv.add(new Integer(i)); //Index (bezieht sich auf namenliste)
					hiv.add((String)dbv_liste.elementAt(i)); //DBV-Nr
					hiv.add((Integer)heob[4]); //registriert
					hiv.add(new Integer(0)); //hinzufuegen zu (Zeile)
					hiv.add(new Vector()); //zusammengefasste Eintraege
					nliste.add(hiv);
					// namenliste, liste and dbv_liste are parallel by index. pliste holds the same
					// point vectors as liste, so the null replacement below also changes liste.
					punkte = (Vector)liste.elementAt(i);
					pliste.add(punkte);
					// A DBV-Nr above 20000000 marks a guest, and any guest adds the "hinzufügen
					// zu" column. A non-numeric DBV-Nr throws NumberFormatException.
					if(Integer.parseInt((String)hiv.elementAt(9)) > 20000000) anzg++;
				}
			}
			if(anzg > 0) gast = true;
			for(int pi = 0;pi<pliste.size();pi++)
			{
				Vector pv = (Vector)pliste.elementAt(pi);
				for(int j = 0;j<pv.size();j++)
				{
					Object[] ob = (Object[])pv.elementAt(j);
					if(ob[1] == null) ob[1] = "";
					if(ob[0] == null) ob[0] = new Integer(0);
				}
			}

			if(nliste.size() == 0)
			{
				errorstring = "in der aktuellen Liste sind noch keine Eintr\u00E4ge vorhanden";
				return false;
			}
		}
		else if(nliste != null)
			sammler = nliste.size();

		// The header has four name columns, one column per tournament, ten summary columns, and
		// "hinzufügen zu" only when there are guests.
		String[] tabellekopf = new String[15+turlist.size()];
		Vector tabk = new Vector();
		tabellekopf[0] = "Anrede";
		tabellekopf[1] = "Titel";
		tabellekopf[2] = "Vorname";
		tabellekopf[3] = "Name";
		boolean exmodus = false;
		for(int i=0;i<turlist.size();i++)
		{
			// The external CP list is stored under 01.01.2000, which formats as "01.01.00".
			if((datformater.format((Date)((Object[])turlist.elementAt(i))[0])).equals("01.01.00"))
			{
			  tabellekopf[i+4] = "CP-Liste (Extern)";
				exmodus = true;
			}
			else
			  tabellekopf[i+4] = datformater.format((Date)((Object[])turlist.elementAt(i))[0]);
		}
		tabellekopf[turlist.size() + 4] = "Summe CP (Club)";
		tabellekopf[turlist.size() + 5] = "Externe CP";
		tabellekopf[turlist.size() + 6] = "Rest CP (alt)";
		tabellekopf[turlist.size() + 7] = "CP Gesamt";
		tabellekopf[turlist.size() + 8] = "Reg. MP (alt)";
		tabellekopf[turlist.size() + 9] = "Zu reg. MP";
		tabellekopf[turlist.size() + 10] = "MP gesamt (neu)";
		tabellekopf[turlist.size() + 11] = "Rest CP (neu)";
		tabellekopf[turlist.size() + 12] = "DBV-Nr";
		tabellekopf[turlist.size() + 13] = "fld. Nr.";

		if(gast)
		{
			tabellekopf[turlist.size() + 14] = "hinzuf\u00FCgen zu";
			for(int i=0;i<turlist.size()+15;i++)
				tabk.add(tabellekopf[i]);
		}
		else
		{
			for(int i=0;i<turlist.size()+14;i++)
				tabk.add(tabellekopf[i]);
		}
		
		tabModel = new TabModel(tabk);
      
		tabsorter = new TableSorter(tabModel);
		tabsorter.startindex = 0;
		tabsorter.showindexcol = true;
		tabsorter.indexcol = turlist.size() + 13;

		tabelle =new JTable(tabsorter);
		tabelle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabsorter.addMouseListenerToHeaderInTable(tabelle);
	
		for(int i=0;i<turlist.size();i++)
		{
			setUpCPEditor(tabelle,4+i);
		}
		DefRenderer defRenderer = new DefRenderer();
		// getColumn takes view positions, so renderers and widths are set before any moveColumn,
		// while view and model positions still agree.
		tabelle.getColumnModel().getColumn(0).setCellRenderer(defRenderer);
		tabelle.getColumnModel().getColumn(1).setCellRenderer(defRenderer);
		tabelle.getColumnModel().getColumn(2).setCellRenderer(defRenderer);
		tabelle.getColumnModel().getColumn(3).setCellRenderer(defRenderer);
		tabelle.getColumnModel().getColumn(turlist.size()+4).setCellRenderer(defRenderer);
		tabelle.getColumnModel().getColumn(turlist.size()+5).setCellRenderer(defRenderer);
		tabelle.getColumnModel().getColumn(turlist.size()+7).setCellRenderer(defRenderer);
		tabelle.getColumnModel().getColumn(turlist.size()+12).setCellRenderer(defRenderer);
		tabelle.getColumnModel().getColumn(turlist.size()+13).setCellRenderer(defRenderer);
		if(gast)
			tabelle.getColumnModel().getColumn(turlist.size()+14).setCellRenderer(new DefRenderer());

		TableColumn column = null;
		column = tabelle.getColumnModel().getColumn(turlist.size()+13);
		column.setPreferredWidth(50);

		// These columns are hidden by zero width rather than removed, so their values stay in the
		// model at turlist.size()+6 and +8 to +11.
		column = tabelle.getColumnModel().getColumn(turlist.size()+6);
		column.setPreferredWidth(0);
		column.setMinWidth(0);
		column.setMaxWidth(0);

		column = tabelle.getColumnModel().getColumn(turlist.size()+8);
		column.setPreferredWidth(0);
		column.setMinWidth(0);
		column.setMaxWidth(0);

		column = tabelle.getColumnModel().getColumn(turlist.size()+9);
		column.setPreferredWidth(0);
		column.setMinWidth(0);
		column.setMaxWidth(0);

		column = tabelle.getColumnModel().getColumn(turlist.size()+10);
		column.setPreferredWidth(0);
		column.setMinWidth(0);
		column.setMaxWidth(0);

		column = tabelle.getColumnModel().getColumn(turlist.size()+11);
		column.setPreferredWidth(0);
		column.setMinWidth(0);
		column.setMaxWidth(0);

	
		JPopupMenu popup = new JPopupMenu();
    JMenuItem mi = new JMenuItem("Turniereintrag l\u00f6schen");
		popup.add(mi);
		mi.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				// tindex minus 4 is the position in turlist. The same position is removed from
				// every points row, turnamen, turlist and the header so they stay aligned.
				for(int index=0;index<liste.size();index++)
				{
					punkte = (Vector)liste.elementAt(index);
					punkte.removeElementAt(tabsorter.tindex -4);
				}
				turnamen.removeElementAt(tabsorter.tindex - 4);
				turlist.removeElementAt(tabsorter.tindex - 4);
				tabk.removeElementAt(tabsorter.tindex);
				speicherdatei();
				contentpane.removeAll();
				showcp();
				contentpane.validate();
				contentpane.repaint();
			}});

		popup.addSeparator();
		mi = new JMenuItem("Tabelle aufsteigend sortieren");
		popup.add(mi);
		mi.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				// A click on a name column sorts by all three name columns.
				if(tabsorter.tindex < 4)
				{
					tabsorter.sortByColumn(2,true);
					tabsorter.sortByColumn(0,true);
					tabsorter.sortByColumn(3,true);
				}
				else
					tabsorter.sortByColumn(tabsorter.tindex,true);
			}});

		mi = new JMenuItem("Tabelle absteigend sortieren");
		popup.add(mi);
		mi.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				if(tabsorter.tindex < 4)
				{
					tabsorter.sortByColumn(2,false);
					tabsorter.sortByColumn(0,false);
					tabsorter.sortByColumn(3,false);
				}
				else
					tabsorter.sortByColumn(tabsorter.tindex,false);
			}});

		popup.addSeparator();
		mi = new JMenuItem("\"externes\" Turnier einf\u00FCgen");
		popup.add(mi);
		mi.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				JMenuItem mii = (JMenuItem)e.getSource();
				if(mii.getText().equals("\"externes\" Turnier einf\u00FCgen"))
					getneu();
				else	
					getneu2();
			}});

		popup.addSeparator();
		mi = new JMenuItem("Tabelle schlie\u00dFen");
		popup.add(mi);
		mi.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				b.exitbutton.doClick();
			}});

		scrollPane = new JScrollPane();
		scrollPane.setViewportView(tabelle);
		// The menu and the first sort are set up only with more than two rows. Sorting then starts
		// at position 2, where the duplicate scan also starts.
		if(tabModel.getRowCount() > 2)
		{
			if(modus == 0)
				tabsorter.addMouseListenerToTable(tabelle,popup,this);
			tabsorter.sortByColumn(2,true);
			tabsorter.sortByColumn(0,true);
			tabsorter.sortByColumn(3,true);
			tabsorter.startindex = 2;
		}
		// Each move shifts the view positions the next move relies on. With n = turlist.size() the
		// view ends as 4 Externe CP, 5 Rest CP (alt, hidden), 6 Summe CP, 7 CP Gesamt, and the
		// tournaments from 8 on. For example, n = 3 puts them at 8 to 10, and the external and
		// new-column moves below depend on that offset of 8.
		tabelle.moveColumn(turlist.size()+7,4);
		tabelle.moveColumn(turlist.size()+5,4);
		tabelle.moveColumn(turlist.size()+7,4);
		tabelle.moveColumn(turlist.size()+7,4);
		for(int i=0;i<turlist.size();i++)
		{
		  if("CP-Liste (Extern)".equals(tabellekopf[i+4]))
			{
			  System.out.println("Spalte "+i+" verschieben");
				tabelle.moveColumn(i+8,5);
			}
		}
		if(neucol >= 0)
		{
				System.out.println("Spalte verschieben "+neucol);
				tabelle.moveColumn(8+neucol,4);
		}
		// DBV-Nr goes to 0, fld. Nr is put in front of it, and "hinzufügen zu" goes to 1. The view
		// then starts with fld. Nr, hinzufügen zu, DBV-Nr.
		tabelle.moveColumn(turlist.size()+12,0);
		tabelle.moveColumn(turlist.size()+13,0);
		if(gast)
			tabelle.moveColumn(turlist.size()+14,1);

		contentpane.setLayout(new BoxLayout(contentpane,BoxLayout.Y_AXIS));
		JPanel hp = new JPanel();
    hp.setLayout(new BoxLayout(hp, BoxLayout.Y_AXIS));
		Font fh = new Font("Arial",Font.BOLD,13);
		JLabel hl = new JLabel("Namenliste: \"" + parent.namendatei +
													 "\"  Anzahl Clubpunktsammler: " + sammler);
		hl.setFont(fh);
    hp.add(hl);
		JLabel hl2 = new JLabel("Clubpunkt-Datei: \""+cpdateiname+"\"    Abbrechnungszeitraum: "+
														datformater.format(datum1) + " bis " +
														datformater.format(datum2));
		hl2.setFont(fh);
    hp.add(hl2);
    hp.setBorder(BorderFactory.createEmptyBorder(10, 2, 10, 2));
    contentpane.add(hp);
		JPanel kp = new JPanel();
		JLabel kl1 = new JLabel("E-Mailadresse f\u00FCr R\u00FCckfragen: ");
		JTextField kl2 = new JTextField(mail,20);
		// The address is taken over only when the field loses focus.
		kl2.addFocusListener(new FocusAdapter(){
			public void focusLost(FocusEvent fe)
			{
			  mail = ((JTextField)fe.getSource()).getText();
			}});
		kp.add(kl1);
		kp.add(kl2);
    kp.setBorder(BorderFactory.createEmptyBorder(0, 2, 10, 2));
    contentpane.add(kp);
		contentpane.add(scrollPane);
		contentpane.add(getbuttonpane());
		boolean zusammen = false;
		// Each participant row is compared with the next one in sorted order. A match needs the
		// same Name, plus a Vorname and an Anrede that are equal or empty on one side. Only
		// neighbours are compared, so this depends on the name sort above.
		for(int i=2;i<tabelle.getRowCount()-1;i++)
		{
		  Vector pv = (Vector)nliste.elementAt(tabsorter.indexes[i]);
		  Vector pv2 = (Vector)nliste.elementAt(tabsorter.indexes[i+1]);
			if(((String)pv.elementAt(3)).equals((String)pv2.elementAt(3)) &&
			   (((String)pv.elementAt(2)).equals((String)pv2.elementAt(2)) ||
				  ((String)pv.elementAt(2)).isEmpty() ||((String)pv2.elementAt(2)).isEmpty()) &&
				 (((String)pv.elementAt(0)).equals((String)pv2.elementAt(0)) ||
				  ((String)pv.elementAt(0)).isEmpty() || ((String)pv2.elementAt(0)).isEmpty()))
			{
				int he = Integer.parseInt((String)pv.elementAt(9));
				int he2 = Integer.parseInt((String)pv2.elementAt(9));
				if(he > 20000000 && he2 < 20000000)
				{
					// Column 11 of a merged row holds the target's sorter position minus one. A
					// guest at 5 merged into the row at 6 gets 5; a guest at 6 merged into the row
					// at 5 gets 4.
					pv.setElementAt(i,11);
				  Vector pget = (Vector)pv2.elementAt(12);
					pget.add(new Integer(tabsorter.indexes[i]));
					// Rows merged earlier into the merged row are handed on to the new target and
					// repointed. Only the last target of a chain keeps them in column 12, which
					// holds nliste indices.
					if(!((Vector)pv.elementAt(12)).isEmpty())
					{
						Vector pgethelp = (Vector)pv.elementAt(12);
						for(int k=0;k<pgethelp.size();k++)
						{
							int helpi = (Integer)pgethelp.get(k);
							pget.add(new Integer(helpi));
							Vector pvhelp = (Vector)nliste.elementAt(helpi);
							pvhelp.setElementAt(i,11);
						}
						pgethelp.clear();
					}
					zusammen = true;
				}
				else if(he2 > 20000000 && he < 20000000)
				{
					pv2.setElementAt(i-1,11);
				  Vector pget = (Vector)pv.elementAt(12);
					pget.add(new Integer(tabsorter.indexes[i+1]));
					if(!((Vector)pv2.elementAt(12)).isEmpty())
					{
						Vector pgethelp = (Vector)pv2.elementAt(12);
						for(int k=0;k<pgethelp.size();k++)
						{
							int helpi = (Integer)pgethelp.get(k);
							pget.add(new Integer(helpi));
							Vector pvhelp = (Vector)nliste.elementAt(helpi);
							pvhelp.setElementAt(i-1,11);
						}
						pgethelp.clear();
					}
					zusammen = true;
				}
				else if(he2 > 20000000 && he > 20000000)
				{
					// Of two guest rows, the first keeps the entry if its Vorname is filled.
					// Otherwise it is merged into the second.
					if (!((String)pv.elementAt(2)).isEmpty()) {
						pv2.setElementAt(i-1,11);
						Vector pget = (Vector)pv.elementAt(12);
						pget.add(new Integer(tabsorter.indexes[i+1]));
						if(!((Vector)pv2.elementAt(12)).isEmpty())
						{
							Vector pgethelp = (Vector)pv2.elementAt(12);
							for(int k=0;k<pgethelp.size();k++)
							{
								int helpi = (Integer)pgethelp.get(k);
								pget.add(new Integer(helpi));
								Vector pvhelp = (Vector)nliste.elementAt(helpi);
								pvhelp.setElementAt(i-1,11);
							}
							pgethelp.clear();
						}
						zusammen = true;

					} else {
						pv.setElementAt(i,11);
						Vector pget = (Vector)pv2.elementAt(12);
						pget.add(new Integer(tabsorter.indexes[i]));
						if(!((Vector)pv.elementAt(12)).isEmpty())
						{
							Vector pgethelp = (Vector)pv.elementAt(12);
							for(int k=0;k<pgethelp.size();k++)
							{
								int helpi = (Integer)pgethelp.get(k);
								pget.add(new Integer(helpi));
								Vector pvhelp = (Vector)nliste.elementAt(helpi);
								pvhelp.setElementAt(i,11);
							}
							pgethelp.clear();
						}
						zusammen = true;
					}

				}
				else
					JOptionPane.showMessageDialog(null,
																				"Für " +(String)pv.elementAt(0)+" "+(String)pv.elementAt(2)+" "+(String)pv.elementAt(3)+" gibt es mehrere Einträge mit unterschiedlichen DBV-Nummern!\nBitte überprüfen Sie die Angaben.",
																				"Merlin - Warnmeldung",
																				JOptionPane.WARNING_MESSAGE);
			}
		}
		if(zusammen)
			JOptionPane.showMessageDialog(null,"Es wurden doppelte Einträge gefunden und diese zusammengefasst.\nBei eventuell fehlerhaft zusammengefassten Zeilen, \nheben Sie diese Zusammenfassungen bitte vor der Einreichung der CP \ndurch Eingabe von 0 in der Spalte \"hinzuf\u00FCgen zu\" in der betreffenden (grau markierten) Zeile auf.", "Merlin - Info",
																 JOptionPane.INFORMATION_MESSAGE);

		return true;
	}

 /**
  * Inserts an external CP list as the first tournament, optionally filling its points from sheet 0
  * of an Excel file, then saves and rebuilds.
  */
 public void getneu2()
 {
   Object[] turob = new Object[3];
	 SimpleDateFormat df2 = new SimpleDateFormat("dd.MM.yy");
	 Date datuma = new Date();
	 try{
	   // With the yy pattern the four-digit year is kept, so showcp shows this column as external.
	   // If parsing fails, the current date stays.
	   datuma = df2.parse("01.01.2000");
	 }catch(Exception ex){}
   turob[0] = datuma;
 	 SimpleDateFormat df3 = new SimpleDateFormat("yyyy_MM_dd");
	 String turstr = "CP-Liste extern";
 	 turob[1] = "Externe";
 	 turob[2] = "CP-Liste";

 	 int i=0;
	 boolean direkt = false;

   Workbook workbook = null;
   Sheet sheet = null;
   if(0 == JOptionPane.showConfirmDialog(null,"CP direkt aus Excel-Datei einlesen?\n\nDie Datei muss hierf\u00FCr im Verzeichnis Merlin/export gespeichert sein!","Merlin - Frage", JOptionPane.YES_NO_OPTION))
	 {
	   direkt = true;
	   JFileChooser fc = new JFileChooser();
	   TurnierFilter filter = new TurnierFilter("xls","Excel-Dateien");
	   fc.addChoosableFileFilter(filter);
	   fc.setAcceptAllFileFilterUsed(false);

		 String direct = System.getProperty("user.dir");
		 File dirf = new File(direct+"/export");
		 fc.setCurrentDirectory(dirf);
	   Dimension d = fc.getPreferredSize();
	   d.width += 50;
	   fc.setPreferredSize(d);

	   int returnVal = fc.showDialog(null,"Laden");
	   File infile = null;
	   if (returnVal == JFileChooser.APPROVE_OPTION)
	   {
		   infile = fc.getSelectedFile();
       turob[1] = "Externe CP-Liste";
       turob[2] = infile.getName();
     }
		 // Any exception while opening is swallowed and leaves sheet null.
		 try{
		 		workbook = Workbook.getWorkbook(infile);
				sheet = workbook.getSheet(0);
		 }catch(Exception e){}
   }

	 for(int j=0;j<liste.size();j++)
	 {
  	  punkte = (Vector)liste.elementAt(j);
	    // Rows are padded to the old tournament count, then get a zero entry at 0. A row of 2
	    // entries with 3 tournaments ends with 4, matching turlist after the insert below.
	    for(int k = punkte.size();k<turlist.size();k++)
			{
			   Object[] ob = new Object[2];
			   ob[0] = new Integer(0);
			   ob[1] = "";
			   punkte.insertElementAt(ob,k);
			}
			Object[] obh = (Object[])punkte.elementAt(1);
			Object[] ob = new Object[2];
			ob[0] = new Integer(0);
			ob[1] = "";
			punkte.insertElementAt(ob,0);
	 }
   turnamen.insertElementAt(turstr,0);
	 turlist.insertElementAt(turob,0);

	 // ohne gelesene Excel-Tabelle (z.B. Dialog abgebrochen) nur die leere Spalte anlegen
	 if(direkt && sheet != null)
	 {
	   for(int j=0;j<nliste.size();j++)
		 {
	 		 // Sorter positions from 2 on map to nliste indices. Column 8 leads to the matching
	 		 // namen entry.
	 		 Vector vh = (Vector)nliste.elementAt(tabsorter.indexes[j+2]);
		   int indexa = (Integer)vh.elementAt(8);
			 Adressenneu adr = (Adressenneu)namen.elementAt(indexa);
 			 String mnr = adr.mitgliedsnummer.trim();
			 // Sheet rows from 8 on are searched. Column 0 holds the member number and column 3
			 // the points.
			 for(int jh = 8;jh<sheet.getRows();jh++)
			 {
		     String test = (sheet.getCell(0,jh).getContents()).trim();
			   if((test == null ? mnr == null : test.equals(mnr)))
				 {
					 int hi = dbv_liste.indexOf(mnr);
					 if(hi < 0)
					 {
					   // A member number missing from dbv_liste gets a new zero-filled points row
					   // at the same index in liste and dbv_liste.
					   Vector vec = new Vector();
						 for(int ll=0;ll<=turlist.size();ll++)
						 {
						   Object[] ob = new Object[2];
							 ob[0] = new Integer(0);
							 ob[1] = "";
							 vec.add(ob);
						 }
             liste.add(vec);
						 hi = dbv_liste.size();
						 dbv_liste.add(mnr);
					 }
				   if(hi >= 0 )
				   {
					   Vector punkteh = (Vector)liste.elementAt(hi);
					   Object[] ob = (Object[])punkteh.elementAt(0);
					   Cell a1 = sheet.getCell(3,jh);
					   String cpi = a1.getContents();
					   // Column 3 must hold a whole number, otherwise NumberFormatException
					   // escapes.
					   ob[0] = new Integer(cpi);
				   }
					 // This only moves on to the next sheet row, so the last matching row wins.
					 continue;
				  }
			 }
		 }
   }
	 speicherdatei();
	 this.setVisible(false);
	 contentpane.removeAll();
	 showcp();
	 this.setVisible(true);
 }


}
