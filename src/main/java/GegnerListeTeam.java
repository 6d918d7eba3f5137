/*
 * Builds an internal window that lists, for each ranked team of the selected class, the opposing
 * team number in every round so far, and prints that list on one page. The constructor picks the
 * class and the round whose ranking sets the row order, then builds the title, table and button
 * panels. The table pass fills the shared gegner rows and anzdurch, which the table model, the
 * renderer and print() read afterwards. A toggle button switches between team-number order and
 * ranking order.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RepaintManager;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

class GegnerListeTeam extends JInternalFrame implements Printable {
  /**
   * aktsortdurchgang is the round whose linked ranking list gives the row order and the rank; it
   * can trail aktdurchgang by up to two rounds.
   */
  int aktdurchgang,aktsortdurchgang;
  KlasseNeu klasse;
  int aktklasse;
  TeamTurnierFenster parent;
  Vector teamnamen;
  Container contpane;
  Font titelFont,titelDruckFont,kopfFont,zeilenFont;
  /**
   * anzdurch counts round columns; it becomes aktdurchgang+1 when a negative entry spills past the
   * last round.
   */
  int anzdurch;
  /**
   * modus indexes sortierung and picks sort column 2*modus: 0 is team number, 2 is rank; the table
   * opens in rank order, hence 1.
   */
  int modus=1;
  TableSorter tabsort;
  Vector gegner;
  String[] sortierung = {"nach Teamnummern","nach Platzierung"};
  JLabel sortierLabel;
  float randoben=0,randlinks=0;
  JTable table;

  GegnerListeTeam(TeamTurnierFenster tf) { 
	super("Gegnerliste",true, true, true, true);
	parent = tf;
	aktklasse = parent.aktKlasse;
	klasse = (KlasseNeu)parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
	teamnamen = (Vector)klasse.namen.elementAt(0);
	aktdurchgang = parent.aktDurchgang;
	// Falls back one or two rounds when the current round's list flag is unset, e.g. aktdurchgang
	// 5 with rounds 5 and 4 unflagged sorts by round 3.
	if (parent.aktteamdurchgang.listestat) aktsortdurchgang=aktdurchgang;
	else { 
		if (((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(aktdurchgang-1)).listestat) 
			aktsortdurchgang=aktdurchgang-1;
		else aktsortdurchgang=aktdurchgang-2;
	}
	sortierung[1] = "laut Platzierung nach Runde "+aktsortdurchgang;
	titelFont = new Font(parent.mer.fname[21],parent.mer.fstil[21],parent.mer.fgros[21]);
	contpane = getContentPane();								
	parent.mer.mainHB.enableHelpKey(contpane, "team.gegneraus", null);
	gegner = new Vector();
	contpane.setLayout(new BoxLayout(contpane,BoxLayout.Y_AXIS));
	// Order matters: gettitelpane creates sortierLabel for the change button, and gettablepane
	// fills gegner and anzdurch before the model reads them.
	contpane.add(gettitelpane());
	contpane.add(gettablepane());
	contpane.add(getbuttonpane());	
  }
   			
  public JPanel gettitelpane() {
	JPanel panel = new JPanel();
	panel.setLayout(new GridLayout(0,1));
	JLabel turnierLabel = new JLabel(parent.turnier.name,JLabel.CENTER);
	JLabel klasseLabel  = new JLabel(klasse.bezeichnung,JLabel.CENTER);
	JLabel gegnerLabel = new JLabel("Liste der Gegner Runde 1 bis "+aktdurchgang,JLabel.CENTER);
	sortierLabel = new JLabel("Sortierung "+sortierung[1],JLabel.CENTER);
			
	turnierLabel.setFont(titelFont);
	klasseLabel.setFont(titelFont);
	gegnerLabel.setFont(titelFont);
	sortierLabel.setFont(titelFont);
	panel.add(turnierLabel);
	if (parent.turnier.maxKlasse>1) panel.add(klasseLabel);
	panel.add(gegnerLabel);
	panel.add(sortierLabel);			
	return panel;
  }
		
  public JPanel gettablepane() {
	int i,j,k,platzindex;
	// The entry at block 0, position 0 serves as list head; its next pointer for the sort round
	// gives the first team index.
	TeamListeNeu tl = (TeamListeNeu)((Vector)teamnamen.elementAt(0)).elementAt(0);
	Object[] nkt = (Object[])tl.next.elementAt(aktsortdurchgang);
	Object[] zkt = (Object[])tl.platz.elementAt(aktsortdurchgang);
	i = ((Integer)nkt[2]).intValue();
	platzindex=0;
	anzdurch = aktdurchgang;
	do {
		// A flat index is split by the block size, e.g. block 10 turns index 23 into element 3 of
		// vector 2; the walk follows nkt[2] until it is 0.
		tl = (TeamListeNeu)((Vector)teamnamen.elementAt(i/klasse.block)).elementAt(i%klasse.block);
		nkt = (Object[])tl.next.elementAt(aktsortdurchgang);
		zkt = (Object[])tl.platz.elementAt(aktsortdurchgang);
		int ph = ((Integer)zkt[1]).intValue();
		// Only teams with a positive place get a row, so platzindex, counted in list order,
		// becomes the rank in ob[2].
		if (ph>0) {
			platzindex++;
			// Slots: 0 number, 1 name, 2 rank, 3+j opponent in round j+1, plus one spare so a
			// negative entry for the last round fits at 4+j.
			Object[] ob = new Object[aktdurchgang+4];
			ob[0] = new Integer(tl.teamnummer);
			String nstr=""; 
			nstr = tl.teamname;
			if (tl.teamname.length()==0) { 
				if (tl.npc.length()>0) nstr = "Team "+tl.npc;
				else { 
					nstr = "Team "+tl.spielername[0];
					if (tl.spielername[0].length()==0) nstr = nstr + tl.teamnummer +"";
				}
			}
			ob[1] = nstr;
			ob[2] = new Integer(platzindex);
			for (j = 0; j <aktdurchgang; j++) {
				Object[] obh = (Object[])tl.imps.elementAt(j+1);	
				int tempkl = aktklasse;
				// Entry 26, when present, names the class the team played in that round, so that
				// class's matches are searched.
				if (obh.length>26) {
					tempkl = ((Integer)obh[26]).intValue();
				}
				KlasseNeu3 klasseh = parent.klasse.elementAt(tempkl-parent.turnier.minKlasse);
				TeamDurchgangNeu td = (TeamDurchgangNeu)klasseh.teamdurchgang.elementAt(j+1);
				for (k=0;k<td.kaempfe.size();k++) {	
					KampfNeu ka = (KampfNeu)td.kaempfe.elementAt(k);
					if (ka.home == tl.teamnummer) {	
						// In the sort round the first opponent found is kept.
						if ((j+1==aktsortdurchgang)&&(!(ob[3+j]==null))) continue;
						ob[3+j] = new Integer(ka.gast);
					}
				}
				for (k=0;k<td.kaempfe.size();k++) {
					KampfNeu ka = (KampfNeu)td.kaempfe.elementAt(k);
					if (ka.gast == tl.teamnummer) {	
						if (ka.flag>=0) { 
							if ((j+1==aktsortdurchgang)&&(!(ob[3+j]==null))) continue;
							ob[3+j] = new Integer(ka.home);
						}
						else {
							ob[4+j] = new Integer(ka.home*-1);
							if (j==aktdurchgang-1) anzdurch = aktdurchgang+1;
						}
				}	}
			}
			gegner.add(ob);
		}
		i = ((Integer)nkt[2]).intValue();
	} while (i>0);
	JPanel panel = new JPanel();				
	GegnerModel tabmodel = new GegnerModel();
	tabsort = new TableSorter(tabmodel);
	table = new JTable(tabsort);			
	IntegerRenderer tr = new IntegerRenderer();
	for (j = 2; j<table.getColumnCount(); j++) {
		TableColumn column = table.getColumnModel().getColumn(j);
		column.setCellRenderer(tr);
	}
	tabsort.addMouseListenerToHeaderInTable(table);	
	// The rank column stays in the model for sorting but is hidden, so view column c shows round
	// c-1.
	TableColumn col = table.getColumnModel().getColumn(2);	
	table.removeColumn(col);
	tabsort.sortByColumn(2,true);
	panel.add(new JScrollPane(table));					
	return panel;
  }
		
  public JPanel getbuttonpane() {
	JPanel panel = new JPanel();			
	Button b = new Button();
	panel.add(b.changebutton);
	panel.add(b.printbutton);
	panel.add(b.exitbutton);
	b.exitbutton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			dispose();
	}});
	b.printbutton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			PrinterJob pj = PrinterJob.getPrinterJob();
			pj.setJobName("Ergebnisausgabe");
			PageFormat pfd = new PageFormat();
			Paper pa = new Paper();
			pa.setSize(595,842);
			pa.setImageableArea(0,0,595,842);
			pfd.setPaper(pa);
			RepaintManager curm = RepaintManager.currentManager(GegnerListeTeam.this);
			// Double buffering is off during printing and restored whether or not the dialog is
			// confirmed.
			curm.setDoubleBufferingEnabled(false);
			pj.setPrintable(GegnerListeTeam.this,pfd);			
			try { pj.setPrintService(parent.mer.printerservices[parent.mer.printer]); }
			catch (Exception ee) { }				
			if (pj.printDialog()) {
				randlinks = parent.mer.randlinks;
				randoben = parent.mer.randoben;
				// The print fonts are created only after confirmation; print() needs them.
				titelDruckFont = new Font(parent.mer.fname[16],parent.mer.fstil[16],parent.mer.fgros[16]);
				kopfFont = new Font(parent.mer.fname[17],parent.mer.fstil[17],parent.mer.fgros[17]);
				zeilenFont = new Font(parent.mer.fname[18],parent.mer.fstil[18],parent.mer.fgros[18]);				
				try { pj.print(); }
				catch (Exception ex) {
					ex.printStackTrace();
					JOptionPane.showMessageDialog(GegnerListeTeam.this, "Drucken fehlgeschlagen: "+ex.getMessage(), "Gegnerliste", JOptionPane.ERROR_MESSAGE);
				}
			}
			curm.setDoubleBufferingEnabled(true);
			parent.mer.frame.toFront(); 
	}});
	b.changebutton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			if (modus==0) modus=1;
			else modus=0;
			tabsort.sortByColumn(2*modus,true);
			sortierLabel.setText("Sortierung "+sortierung[modus]);
	}});			
	return panel;
  }	
		
  public int print(Graphics g, PageFormat pf,int pi)  throws PrinterException {
	// Everything goes on one page; rows below the clipped height are cut off.
	if (pi>0) return NO_SUCH_PAGE;
	Graphics2D g2=(Graphics2D)g;
	g2.setFont(titelDruckFont);	
	int hoch = g2.getFontMetrics().getHeight();	
	double height = pf.getImageableHeight();                
	double width = pf.getImageableWidth();
	int vishoch = (int) (height-parent.mer.randoben-parent.mer.randunten);
	int drbreite = (int)(width-parent.mer.randlinks-parent.mer.randrechts);				
	String titel;
	// Shifts the origin to the imageable corner plus the configured left and top margins, then
	// clips to the area inside all four margins.
	g2.translate(pf.getImageableX(),pf.getImageableY());
	g2.setColor(Color.black);	
	g2.translate(parent.mer.randlinks,parent.mer.randoben);
	g2.setClip(0,0,drbreite,vishoch);	
	g2.setColor(Color.black);	
	int[] posx = new int[3];
	int[] posz = new int[3];
	for (int i=0;i<3;i++) { posx[i] = 0; posz[i]=0; }
	// Widths are measured in the still active title print font: the widest header or value for
	// number and name, and the width of "Dg." as every round column's width.
	posx[0] = g2.getFontMetrics().stringWidth("Nr.");
	posx[1] = g2.getFontMetrics().stringWidth("Teamname");
	posx[2] = g2.getFontMetrics().stringWidth("Dg.");
	for (int i=0;i<table.getRowCount(); i++) {
		for (int j=0; j<2; j++) {
			String str = table.getValueAt(i,j)+"";
			posx[j] = Math.max(posx[j],g2.getFontMetrics().stringWidth(str));
	}}
	// posz holds left edges: number at 0, name after the widest number, rounds after the widest
	// name.
	posz[1] = posx[0];
	posz[2] = posz[1]+posx[1];
	String ausg = parent.turnier.name+" vom "+parent.datumstring;
	if (parent.turnier.art.equals("Liga")) ausg = parent.turnier.name+" "+parent.datumstring;
	g2.drawString(ausg,0,hoch);
	titel = "";
	if (parent.turnier.maxKlasse>1) titel = klasse.bezeichnung+"   ";
	titel = titel + "Liste der Gegner Runde 1 bis "+anzdurch;
	g2.drawString(titel,0,hoch*2);
	titel = "Sortierung "+sortierung[modus];
	g2.drawString(titel,0,hoch*3);
	g2.setFont(kopfFont);
	int posy = (int)(hoch*3.5);
	hoch = g2.getFontMetrics().getHeight();	
	titel = "Nr.";
	g2.drawString(titel,posz[0],posy+hoch*2);
	titel = "Teamname";
	g2.drawString(titel,posz[1],posy+hoch*2);
	titel = "Gegner in Runde";
	g2.drawString(titel,posz[2],posy+hoch);
	for (int i=0; i<anzdurch; i++ ) {
		titel = ""+(i+1);
		// Round numbers end at posz[2]+posx[2]*(i+1), e.g. posz[2] 150 and posx[2] 20 put round
		// 3's right edge at 210.
		g2.drawString(titel,posz[2]+posx[2]*(i+1)-g2.getFontMetrics().stringWidth(titel),posy+hoch*2);
	}
	posy = posy + hoch*3;
	g2.setFont(zeilenFont);
	hoch = g2.getFontMetrics().getHeight();	
	for (int i=0;i<table.getRowCount(); i++) {
		for (int j=0; j<table.getColumnCount(); j++) {
			Object wert = table.getValueAt(i,j);
			if (wert == null) continue;
			String str = wert+"";
			if (j<2)  
			 g2.drawString(str,posz[j],posy+hoch*i);
			else  g2.drawString(str,posz[2]+posx[2]*(j-1)
			 -g2.getFontMetrics().stringWidth(str),posy+hoch*i);
	}}	
	return Printable.PAGE_EXISTS;
  }	 			
		
  class GegnerModel extends AbstractTableModel {
	String[] kopfname;
	GegnerModel() {
		kopfname = new String[anzdurch+3];
		kopfname[0] = "Teamnummer";
		kopfname[1] = "Teamname";
		for (int i=0; i<anzdurch; i++) {
			kopfname[3+i] = "Dg. "+(i+1);
	}}
	public String getColumnName(int column) { return kopfname[column]; }
	
	/**
	 * Column 1 is String, all others Integer.
	 */
	public Class getColumnClass(int c) {
		Class cl = null; String str = ""; cl = str.getClass();
		int i=0;
		if (c!=1) cl = new Integer(i).getClass();	
		return cl;
	}
	public Object getValueAt(int row, int col) {
		Object[] ob = (Object[])gegner.elementAt(row);
		if (col == 1) return (String)ob[col];
		else return (Integer)ob[col];
	}
	public int getRowCount() {return gegner.size();}
	public int getColumnCount() {return anzdurch+3;} 
  }
	
  class IntegerRenderer extends JPanel implements TableCellRenderer {
	Border unselectedBorder = null;
    Border selectedBorder = null;
    boolean isBordered = true;	
	JPanel p; 
	public IntegerRenderer() {
		super();
	}
	public Component getTableCellRendererComponent(JTable table, Object obj,
               boolean isSelected, boolean hasFocus, int row, int column) {
		if (obj==null) return new JLabel("");
		if (!(obj.getClass().getName()=="java.lang.Integer")) {
			return new JLabel(obj.toString(),JLabel.RIGHT);
		}
		JLabel l = new JLabel(" "+Math.abs(((Integer)obj).intValue())+"  ",JLabel.RIGHT);
		l.setOpaque(false);
		// The column index is a view index, so rounds after the sort round are green; a negative
		// value overrides this with red.
		if (column>aktsortdurchgang+1) l.setForeground(Color.green);
		if ((((Integer)obj).intValue())<0) l.setForeground(Color.red);			
		return l;
	}
  }		
}
