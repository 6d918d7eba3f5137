import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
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

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

/**
 * Internal frame for the club point list. Mode 0 rebuilds the rows from the name list; any other
 * mode reuses the existing nliste and pliste.
 */
class CpListe extends JInternalFrame implements Printable {

	Merlin parent;
	String cpdateiname;
	Vector liste,pliste,nliste,dbv_liste,punkte,turlist,turnamen,namen;
	Container contentpane;
	TableSorter tabsorter;
	JTable tabelle;
  Date datum1,datum2;
  JScrollPane scrollPane;
  Button b;
	TabModel tabModel;
	int modus;
  SimpleDateFormat datformater;
	String errorstring="";
	
//Method to show the Clubpunktliste

	public boolean showcp() {

      Vector hiv;
      boolean exmodus;
      int index,sammler;
		
	datformater = new SimpleDateFormat("dd.MM.yy");
  JPanel hp = new JPanel();
  sammler=0;

//Build the table model
  	if (modus==0) {
			pliste=new Vector();
		nliste=new Vector();
	
//Get the namenslist if not already done
      if (namen==null) {
			namen=ladenamen();
		}
		if (namen==null) {
			// When the name list can't be loaded, errorstring stays empty.
			errorstring="";
			return false;
		}
 
// Get the DBV numbers of the "Clubpunktsammler" for lookup;
//if there is no entry in dbv_liste, create it

      for (int i=0;i<namen.size();i++) {
			Adressenneu adr = (Adressenneu)namen.elementAt(i);
			if (adr.cpsammler && adr.status==1) {
				sammler++;
				hiv=new Vector();
          hiv.add(adr.anrede);
					hiv.add(adr.titel);
					hiv.add(adr.vorname);
					hiv.add(adr.name);
          hiv.add(new Integer(adr.mp));
					hiv.add(new Integer(adr.cp));
					hiv.add(new Integer(adr.restcp));
					hiv.add(new Integer(adr.externcp));
					// Element 8 is the position in namen; getneu2 reads it back to find the member
					// number.
					hiv.add(new Integer(i));
					hiv.add(adr.mitgliedsnummer);
          System.out.println(adr.mitgliedsnummer+": MP "+adr.mp+" REST "+adr.restcp+" CP "+adr.cp+" Extern "+adr.externcp);
          // dbv_liste and liste are parallel: the position of a member number in dbv_liste is the
          // row of that member's points in liste.
          index=dbv_liste.indexOf(adr.mitgliedsnummer);
				if (index>=0&&index<liste.size()) {
					nliste.add(hiv);
					punkte=(Vector)liste.elementAt(index);
					pliste.add(punkte);
          }
				else {
					punkte = new Vector();
					// Each point entry is an Object[2] of {Integer points, String}, with one entry
					// per tournament in turlist.
					for (int j=0;j<turlist.size();j++) {
					Object[] ob = new Object[2];
						ob[0] = new Integer(0);
						ob[1] = new String("");
						punkte.add(ob);
					}
					liste.add(punkte);
					pliste.add(punkte);
              nliste.add(hiv);
				}
			}
		}
		// Replaces null parts with 0 and "" so every table cell gets a value of the expected type.
		for (int pi=0;pi<pliste.size();pi++) {
			Vector pv = (Vector)pliste.elementAt(pi);
				for (int j=0;j<pv.size();j++) {
				Object[] ob = (Object[])pv.elementAt(j);
					if (ob[1]==null) ob[1]=new String("");
					if (ob[0]==null) ob[0]=new Integer(0);
				}
		}

		if (nliste.size()==0) {
			errorstring="Keine Clubpunktsammler markiert";
			return false;
		}
	
		} else {
			// The header label still shows a collector count in the other mode.
			if (nliste!=null) sammler=nliste.size();
		}
		
		// There are 4 name columns, one column per tournament starting at 4, then 9 summary
		// columns. With 3 tournaments that is 16 columns, and "DBV-Nr" is at 15.
		String tabellekopf[]=new String[13+turlist.size()];
		Vector tabk = new Vector();
		tabellekopf[0]="Anrede";
		tabellekopf[1]="Titel";
		tabellekopf[2]="Vorame";
		tabellekopf[3]="Name";		
		exmodus=false;
		for (int i=0;i<turlist.size();i++) {
			// A date that formats as "01.01.00" marks the external CP list column that getneu2
			// inserts.
			if (datformater.format(((Date)((Object[])turlist.elementAt(i))[0])).equals("01.01.00")) {
				tabellekopf[i+4]="CP-Liste (Extern)";
				exmodus=true;;
			}	else {
				tabellekopf[i+4]=datformater.format(((Date)((Object[])turlist.elementAt(i))[0]));
			}
		}
		tabellekopf[turlist.size()+4]="Summe CP (Club)";
		tabellekopf[turlist.size()+5]="Externe CP";
		tabellekopf[turlist.size()+6]="Rest CP (alt)";
		tabellekopf[turlist.size()+7]="CP Gesamt";
		tabellekopf[turlist.size()+8]="Reg. MP (alt)";
		tabellekopf[turlist.size()+9]="Zu reg. MP";
		tabellekopf[turlist.size()+10]="MP gesamt (neu)";
		tabellekopf[turlist.size()+11]="Rest CP (neu)";
		tabellekopf[turlist.size()+12]="DBV-Nr";
	
		for (int i=0;i<turlist.size()+13;i++) {
			tabk.add(tabellekopf[i]);
		}

//Create the table

		tabModel = new TabModel(tabk);
		tabsorter = new TableSorter(tabModel);
		tabsorter.startindex=0;
		
		tabelle = new JTable(tabsorter);
		tabelle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabsorter.addMouseListenerToHeaderInTable(tabelle);
		

//Add the cell editors to the tournament columns

	for (int i=0;i<turlist.size();i++) {
			setUpCPEditor(tabelle,i+4);
		}

//Create the popup menu for the table
		JPopupMenu popup = new JPopupMenu();
		JMenuItem mi= new JMenuItem("Turniereintrag l\u00f6schen");
		popup.add(mi);
		mi.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
						for (int i=0;i<liste.size();i++) {
							punkte = (Vector)liste.elementAt(i);					
							// tindex is the clicked column, and minus 4 gives the tournament
							// index. Each punkte, turnamen, turlist and tabk must all lose the
							// same position, or columns and points shift apart.
							punkte.removeElementAt(tabsorter.tindex-4);
						}
						turnamen.removeElementAt(tabsorter.tindex-4);
						turlist.removeElementAt(tabsorter.tindex-4);
						tabk.removeElementAt(tabsorter.tindex);
						// Saves before the table is rebuilt from the changed lists.
						speicherdatei();
					contentpane.removeAll();
					showcp();
					contentpane.validate();
					contentpane.repaint();
				}
			});
		popup.addSeparator();
		mi= new JMenuItem("Tabelle aufsteigend sortieren");
		popup.add(mi);
		mi.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The first 4 columns are name columns. They are sorted by first name, then
					// salutation, then surname.
					if (tabsorter.tindex<4) {
					tabsorter.sortByColumn(2,true);
					tabsorter.sortByColumn(0,true);
					tabsorter.sortByColumn(3,true);
					} else {
						tabsorter.sortByColumn(tabsorter.tindex,true);
					}
				}
			});
		mi= new JMenuItem("Tabelle absteigend sortieren");
		popup.add(mi);
		mi.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (tabsorter.tindex<4) {
					tabsorter.sortByColumn(2,false);
					tabsorter.sortByColumn(0,false);
					tabsorter.sortByColumn(3,false);
					} else {
						tabsorter.sortByColumn(tabsorter.tindex,false);
					}
				}
			});
		popup.addSeparator();
		mi= new JMenuItem("\"externes\" Turnier einf\u00fcgen");
		popup.add(mi);
		mi.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
				JMenuItem mii = (JMenuItem)e.getSource();
				if (mii.getText().equals("\"externes\" Turnier einf\u00fcgen")) {getneu();}
				else {getneu2();}
					contentpane.removeAll();
					showcp();
				}
			});
		popup.addSeparator();
		mi= new JMenuItem("Tabelle schlie\u00dfen");
		popup.add(mi);
		mi.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
						b.exitbutton.doClick();
				}
			});
		mi= new JMenuItem("Tabelle drucken");
		popup.add(mi);
		mi.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
						b.printbutton.doClick();
				}
			});
		mi= new JMenuItem("Tabelle abrechnen");
		popup.add(mi);
		mi.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
						b.neubutton.doClick();
				}
			});
	
// create the scollpane
	scrollPane = new JScrollPane();
	scrollPane.setViewportView(tabelle);

// and finally the table
	if (tabModel.getRowCount()>2){
		// Attach the popup menu to the table
		if (modus==0) {
				tabsorter.addMouseListenerToTable(tabelle,popup,this);
		}
	tabsorter.sortByColumn(2,true);
	tabsorter.sortByColumn(0,true);
	tabsorter.sortByColumn(3,true);
	tabsorter.startindex=2;
	}
	
// move some columns and the table is finished
	tabelle.moveColumn(turlist.size()+7,4);
	tabelle.moveColumn(turlist.size()+5,4);
	tabelle.moveColumn(turlist.size()+7,4);
	tabelle.moveColumn(turlist.size()+7,4);
	
	// The external list is the first tournament (view 8). It is moved to just after Externe CP.
	if (exmodus) tabelle.moveColumn(8,5);

//create the frame

		contentpane.setLayout(new BoxLayout(contentpane,BoxLayout.Y_AXIS)); 

		hp.setLayout(new BoxLayout(hp,BoxLayout.Y_AXIS));
      Font fh = new Font("Arial",java.awt.Font.BOLD,13);
      JLabel hl = new JLabel("Namenliste: \""+parent.namendatei+"\"  Anzahl Clubpunktsammler: "+sammler);
        hl.setFont(fh);
	hp.add(hl);
      JLabel hl2 = new JLabel("Clubpunkt-Datei: \""+cpdateiname+"\"    Abbrechnungszeitraum: "+datformater.format(datum1)+" bis "+datformater.format(datum2));
	  hl2.setFont(fh);
	hp.add(hl2);
	hp.setBorder(BorderFactory.createEmptyBorder(10, 2, 10, 2));
	contentpane.add(hp);
		contentpane.add(scrollPane);
		contentpane.add(getbuttonpane());

		return true;	
	}

//Insert a column for an external CP list, optionally read from an Excel file

	public void getneu2() {

	Object[] ob,turob;
	String turstr;
	SimpleDateFormat df2;
	String cpi,mnr;
	Date datuma;
	int i,j,jh,k,indexa,hi;

	turob = new Object[3];
	df2 = new SimpleDateFormat("dd.MM.yy");
	datuma=new Date();
	// Parsed literally as the year 2000, so it formats as "01.01.00", the marker that showcp looks
	// for.
	try {datuma=df2.parse("01.01.2000");}
	catch (Exception e) {}
	turob[0] = datuma;	
	new SimpleDateFormat("yyyy_MM_dd");
	turstr = "CP-Liste extern";
	turob[1] = "Externe";
	turob[2] = "CP-Liste";

	boolean direkt=false;
	Workbook workbook=null;
	Sheet sheet=null;
	
	if (0==JOptionPane.showConfirmDialog(null,"CP direkt aus Excel-Datei einlesen?\n\nDie Datei muss hierf\u00fcr im Verzeichnis Merlin/export gespeichert sein!",
											"Merlin - Frage",JOptionPane.YES_NO_OPTION)) {
	direkt=true;
	
			JFileChooser fc = null;
		
		fc=new JFileChooser();
		TurnierFilter filter = new TurnierFilter("xls","Excel-Dateien");
		fc.addChoosableFileFilter(filter);
		fc.setAcceptAllFileFilterUsed(false);
		String direct = System.getProperty("user.dir");
		File dirf= new File(direct+"/export");
		fc.setCurrentDirectory(dirf);
		Dimension d = fc.getPreferredSize();
		d.width += 50;
		fc.setPreferredSize(d);
        int returnVal = fc.showDialog(null,"Laden");
		File infile=null;
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			infile = fc.getSelectedFile();
			turob[1] = "Externe CP-Liste";
			turob[2] = infile.getName();			
		}

		// If the chooser is cancelled, infile is null and the exception is swallowed. sheet stays
		// null, so the column is added without imported points.
		try {workbook=Workbook.getWorkbook(infile);				
		sheet=workbook.getSheet(0);}
		catch (Exception e) {}
	}
	
 // Pads each row to the old tournament count, then puts a zero entry at 0 for the new external
 // column.
 for (j=0;j<liste.size();j++) {
			punkte = (Vector)liste.elementAt(j);
		for (k=punkte.size();k<turlist.size();k++) {
			ob = new Object[2];
				ob[0] = new Integer(0);
				ob[1] = new String("");
				punkte.insertElementAt(ob,k);
		}
		Object[] obh=(Object [])punkte.elementAt(1);
		ob = new Object[2];
				ob[0] = new Integer(0);
				ob[1] = new String("");
				punkte.insertElementAt(ob,0);
}

 					// Inserted at 0 to match the entry just added to every row.
 					turnamen.insertElementAt(turstr,0);
					turlist.insertElementAt(turob,0);

					
if (direkt && sheet!=null) {
for (j=0;j<nliste.size();j++) {
		// Maps display row j to its model row through the sorter, skipping the first 2 entries.
		Vector vh = (Vector)nliste.elementAt(tabsorter.indexes[j+2]);
		indexa=((Integer)vh.elementAt(8)).intValue();
		mnr=((Adressenneu)namen.elementAt(indexa)).mitgliedsnummer.trim();
		// Sheet rows from 8 onward are read. Column 0 must hold the member number, and column 3 an
		// integer CP value.
		for (jh=8;jh<sheet.getRows();jh++) {
			String test=sheet.getCell(0,jh).getContents().trim();
			if (test==null?mnr==null:test.equals(mnr)) {
			hi = dbv_liste.indexOf(mnr);
			// An unknown member gets a new row in liste, and the number is added to dbv_liste at
			// the same position.
			if (hi<0) {
					Vector vec = new Vector();
						for (int ll=0;ll<=turlist.size();ll++) {
							ob = new Object[2];
							ob[0] = new Integer(0);
							ob[1] = new String("");
							vec.add(ob);
						}
						liste.add(vec);
						hi = dbv_liste.size();
						dbv_liste.add(mnr);
				}
          if (hi>=0) {
    			Vector punkteh=(Vector)liste.elementAt(hi);
    			ob=(Object[])punkteh.elementAt(0);
    			Cell a1=sheet.getCell(3,jh);
    			cpi=a1.getContents();				
    			ob[0]=new Integer(cpi);		            
          }
				}
			}
		}
}
					speicherdatei();
      // Hidden while the content pane is rebuilt.
      setVisible(false);
			contentpane.removeAll();
			showcp();
    setVisible(true);
 }

//Manual entry of an external tournament
//Prompt for its data, then insert its column in date order

	public void getneu() {
      Font fh = new Font("Arial",java.awt.Font.BOLD,11);
    JPanel p = new JPanel();
	GridBagLayout gridbag = new GridBagLayout();
	GridBagConstraints c = new GridBagConstraints();
	
	p.setLayout(gridbag);
      JLabel l0 = new JLabel("Externes Turnier einf\u00fcgen");
	l0.setFont(fh);
	c.gridx=0;
	c.gridy=0;
	c.gridwidth=3;
	gridbag.setConstraints(l0,c);
	p.add(l0);
	JLabel l1 = new JLabel("Turnierdatum");
	JLabel l2 = new JLabel("Turnierkennung");
	JLabel l3 = new JLabel("Clubpunkt-Faktor");
	JLabel l4 = new JLabel("Turnierart und Anzahl Tische");

	SimpleDateFormat df0 = new SimpleDateFormat("dd.MM.yy");
	final JTextField t1 = new JTextField(df0.format(new Date()),8);
	final JTextField t2 = new JTextField("extern",8);
	final JTextField t3 = new JTextField("",8);
	final JTextField t4 = new JTextField("",8);
	c.gridx=0;
	c.gridy=1;
	c.gridwidth=1;
	gridbag.setConstraints(l1,c);
	p.add(l1);
	c.gridx=1;
	c.gridy=1;
	c.gridwidth=1;
	gridbag.setConstraints(t1,c);
	p.add(t1);
	c.gridx=0;
	c.gridy=2;
	c.gridwidth=1;
	gridbag.setConstraints(l2,c);
	p.add(l2);
	c.gridx=1;
	c.gridy=2;
	c.gridwidth=1;
	gridbag.setConstraints(t2,c);
	p.add(t2);
	c.gridx=0;
	c.gridy=3;
	c.gridwidth=1;
	gridbag.setConstraints(l3,c);
	p.add(l3);
	c.gridx=1;
	c.gridy=3;
	c.gridwidth=1;
	gridbag.setConstraints(t3,c);
	p.add(t3);
	c.gridx=0;
	c.gridy=4;
	c.gridwidth=1;
	gridbag.setConstraints(l4,c);
	p.add(l4);
	c.gridx=1;
	c.gridy=4;
	c.gridwidth=1;
	gridbag.setConstraints(t4,c);
	p.add(t4);


	final JDialog d = new JDialog();
	
	Container co=d.getContentPane();
	co.setLayout(new BoxLayout(co,BoxLayout.Y_AXIS));  
   	co.add(p);

	Button bb = new Button();
	bb.cancelbutton.addActionListener(	
		new ActionListener(){
            public void actionPerformed(ActionEvent e) {
				d.dispose();
			}
	    });
	
	bb.okbutton.addActionListener(	
		new ActionListener(){
            public void actionPerformed(ActionEvent e) {
		Object[] ob,turob;
      String turstr,fstr,datdatum,tstr;
		turob = new Object[4];
			GregorianCalendar datum = new GregorianCalendar();
      Date datuma=new Date();
    	SimpleDateFormat df2 = new SimpleDateFormat("dd.MM.yy");
		// If parsing fails, the calendar keeps the current date.
		try {datum.setTime(df2.parse(t1.getText()));}
       catch (Exception e1) {}
      datuma = datum.getTime();
		
		turob[0] = datuma;
		SimpleDateFormat df3 = new SimpleDateFormat("yyyy_MM_dd");				
		datdatum=df3.format(datuma);					
		// The tournament name is the date as yyyy_MM_dd, a dot, then the entered tag.
		turstr = datdatum+"."+t2.getText();
		fstr = t3.getText();
		tstr = t4.getText();
		turob[1] = fstr;
		turob[2] = tstr;
		turob[3]= "Extern";

// find the list position for the new tournament

		int i=0;
		// i is the first tournament not before the new date. An equal date goes before the
		// existing one: with dates A<B<C and a new date equal to B, i is 1.
		while (i<turlist.size()&&((Date)((Object[])turlist.elementAt(i))[0]).before(datuma)) {i++;}

		for (int j=0;j<liste.size();j++) {
			punkte = (Vector)liste.elementAt(j);
		// Pads short rows first so that index i exists in each of them.
		for (int k=punkte.size();k<turlist.size();k++) {
			ob = new Object[2];
				ob[0] = new Integer(0);
				ob[1] = new String("");
				punkte.insertElementAt(ob,k);
		}

		ob = new Object[2];
				ob[0] = new Integer(0);
				ob[1] = new String("");
				punkte.insertElementAt(ob,i);
			}

					turnamen.insertElementAt(turstr,i);
					turlist.insertElementAt(turob,i);
					speicherdatei();
					contentpane.removeAll();
					showcp();
					contentpane.validate();
					contentpane.repaint();
					d.dispose();
    		}
		});
		JPanel p2=new JPanel();
		
		p2.add(bb.okbutton);
		p2.add(bb.cancelbutton);
		co.add(p2);
		d.setTitle("Zus\u00e4tzliches Turnier einf\u00fcgen");
		d.pack();
		d.show();
	}
}
