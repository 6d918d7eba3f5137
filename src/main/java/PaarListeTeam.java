/*
 * Builds an internal window that lists the known pairs of one class in a team tournament and can
 * print that list on a single page. The constructor takes the current class, round and name
 * vectors from the parent window, then builds the title, table and button panels in that order.
 * The table builder fills the shared gegner vector of row arrays, which the inner table model
 * reads. One button switches the sort between team name and pair number; the print button sets the
 * print fonts and then starts the job, which calls print.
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
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

//Klasse, die Paarliste für ein Teamturnier auflistet
class PaarListeTeam extends JInternalFrame implements Printable{

	/**
	 * aktsortdurchgang is the latest round whose listestat flag is set, and it reaches back at
	 * most two rounds from aktdurchgang; the renderer colours columns against it.
	 */
	int aktdurchgang,aktsortdurchgang;
	KlasseNeu klasse;
	int aktklasse;
	TeamTurnierFenster parent;		

	/**
	 * teamnamen and paarnamen are vectors of vectors taken from klasse.namen, at elements 0 and 1.
	 */
	Vector teamnamen,paarnamen;
	Container contpane;

	Font f0,f1,f2,f3;
	int anzdurch;
	/**
	 * modus is the sorted column and an index into sortierung; the change button keeps it at 0 or
	 * 1.
	 */
	int modus=1;
	TableSorter tabsort;
	/**
	 * Each element is an Object[5] row: team name, pair number as Integer, two player names and a
	 * round value as String.
	 */
	Vector gegner;

	String sortierung[]={"nach Teamname","nach Paarnummer","nach Spielernamen"};
	float randoben = 0,randlinks = 0;

	JTable table;
	JLabel l3;

	//Konstruktor, 
	//die ganzen Vektoren werden übernommen und in Panels verpackt
	//die Tastaturabfrage für den Helptext ist auch hier: team.gegneraus
	PaarListeTeam(TeamTurnierFenster tf) {
		super("Paarliste",true,true,true,true);

		parent = tf;
		aktklasse = parent.aktKlasse;
		// The vector is indexed from the lowest class number, so class minKlasse sits at element
		// 0.
		klasse = (KlasseNeu) parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
		teamnamen = (Vector) klasse.namen.elementAt(0);
		paarnamen = (Vector) klasse.namen.elementAt(1);
		aktdurchgang = parent.aktDurchgang;
		// The current round is used if its list flag is set; otherwise the element at index
		// aktdurchgang-1 is checked, and the fallback is two rounds back.
		if(parent.aktteamdurchgang.listestat) aktsortdurchgang = aktdurchgang;
		else if( ((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(aktdurchgang-1)).listestat) aktsortdurchgang = aktdurchgang-1;
		else aktsortdurchgang = aktdurchgang-2;

		f0 = new Font(parent.mer.fname[21],parent.mer.fstil[21],parent.mer.fgros[21]);
		contpane = getContentPane();
        parent.mer.mainHB.enableHelpKey(contpane,"team.gegneraus",null);
		gegner = new Vector();

		contpane.setLayout(new BoxLayout(contpane,BoxLayout.Y_AXIS));
		contpane.add(gettitelpane());
		contpane.add(gettablepane());
		contpane.add(getbuttonpane());
	}

	// Rückgabe der Panel zum Darstellen der Titelinfo
	private JPanel gettitelpane() {
		JPanel panel = new JPanel(); //Titel
		panel.setLayout(new GridLayout(0,1));
        JLabel turnierLabel = new JLabel(parent.turnier.name,SwingConstants.CENTER);
        JLabel klasseLabel = new JLabel(klasse.bezeichnung,SwingConstants.CENTER);
        JLabel headerLabel = new JLabel("Liste der \"bekannten\" Paare",SwingConstants.CENTER);
        l3= new JLabel("Sortierung "+sortierung[1],SwingConstants.CENTER);

		turnierLabel.setFont(f0);
		klasseLabel.setFont(f0);
		headerLabel.setFont(f0);
		l3.setFont(f0);
		panel.add(turnierLabel);
		if (parent.turnier.maxKlasse >1) panel.add(klasseLabel);
		panel.add(headerLabel);
		panel.add(l3);
		return panel;
	}

	//Rückgabe der Panel zum Darstellen der Tabelle
	private JPanel gettablepane() {
		anzdurch= aktdurchgang; 
		// Element 0 of each pair group is skipped; only elements from index 1 on become rows.
		for (int i=0;i<paarnamen.size();i++) {
			Vector pairs = (Vector) paarnamen.elementAt(i);
			for (int j=1;j<pairs.size();j++) {
				NameListeNeu2 nl = (NameListeNeu2) pairs.elementAt(j);
				// The pair number holds the team position: for example, 30512 gives tnr 305, so
				// the team is entry 5 of teamnamen group 3.
				int tnr = Math.abs(nl.nummer)/100;
				// Only pairs with a positive number whose team group and entry both exist are
				// listed; all others are dropped without notice.
				if (nl.nummer >0 && teamnamen.size()>(tnr/100) && ((Vector)teamnamen.elementAt(tnr/100)).size()>(tnr%100)) {
					Object ob[] = new Object[5];
					TeamListeNeu2 team = (TeamListeNeu2)((Vector)teamnamen.elementAt(tnr/100)).elementAt(tnr%100);
					ob[0] = team.teamname; ob[1] = new Integer(nl.nummer);
					ob[2] = nl.spielername[0]; ob[3] = nl.spielername[1];
					if (nl.dummy.size()>0) {
						Vector zw = (Vector)nl.dummy.elementAt(0);
						// The round value is read only if the first dummy vector reaches index
						// aktdurchgang; otherwise "?" is shown.
						if (zw.size() > aktdurchgang) {
							Integer dummy = (Integer)zw.elementAt(aktdurchgang);
							ob[4] = dummy.toString();
						}
						else ob[4]="?";
					}
					else ob[4] = "?";
					gegner.add(ob);
				}
			}
		}
		JPanel panel = new JPanel();
		GegnerModel tabmodel = new GegnerModel();
		tabsort = new TableSorter(tabmodel);
		table = new JTable(tabsort);
		IntegerRenderer ir = new IntegerRenderer();
		panel.add(new JScrollPane(table));
		return panel;
	}

	//Rückgabe der Panel, die die Knöpfe enthält
	private JPanel getbuttonpane() {		
		JPanel panel = new JPanel();
		Button buttons = new Button();
		panel.add(buttons.changebutton);
		panel.add(buttons.printbutton);
		panel.add(buttons.exitbutton);
		buttons.exitbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		buttons.printbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {       
				PrinterJob pj = PrinterJob.getPrinterJob(); 
				pj.setJobName("Paarnamen");
				PageFormat pfd=new PageFormat();
				Paper pa = new Paper();
				// Sets an A4 page in points, 595 by 842, with the whole sheet imageable; margins
				// are applied later in print.
				pa.setSize(595,842);	pa.setImageableArea(0,0,595,842);
				pfd.setPaper(pa);
				// Double buffering is switched off while printing and switched back on after the
				// dialog, whether or not printing took place.
				RepaintManager curm = RepaintManager.currentManager(PaarListeTeam.this);
				curm.setDoubleBufferingEnabled(false);

				pj.setPrintable(PaarListeTeam.this,pfd);

				// Any failure to preselect the configured printer is ignored, and the dialog opens
				// anyway.
				try { pj.setPrintService(parent.mer.printerservices[parent.mer.printer]); }
				catch(Exception ex) {}

				if(pj.printDialog()) {
					randlinks = parent.mer.randlinks; randoben = parent.mer.randoben; 
					// The fonts are created only after the dialog is confirmed and before
					// pj.print(), because print uses f1 to f3 at once.
					f1 = new Font(parent.mer.fname[16],parent.mer.fstil[16],parent.mer.fgros[16]); //text
					f2 = new Font(parent.mer.fname[17],parent.mer.fstil[17],parent.mer.fgros[17]); //col-head
					f3 = new Font(parent.mer.fname[18],parent.mer.fstil[18],parent.mer.fgros[18]); // rows
					try { pj.print(); }
					catch(Exception ex) {
						JOptionPane.showMessageDialog(PaarListeTeam.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Paarliste",JOptionPane.ERROR_MESSAGE);
					}
				}
				curm.setDoubleBufferingEnabled(true);
                Merlin.frame.toFront();
			}
		});

		buttons.changebutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Toggles modus: from 1 it becomes 0, sorting by team name; the next press gives
				// 1, sorting by pair number.
				modus++; modus = modus%2;
				tabsort.sortByColumn(modus,true);
				l3.setText("Sortierung "+sortierung[modus]);
			}
		});

		return panel;
	}

      //Methode für den Druckauftrag
	public int print(Graphics g, PageFormat pf, int pi) throws PrinterException {  
 	   // Only page index 0 exists, so the whole list goes on one page.
 	   if (pi>0) return Printable.NO_SUCH_PAGE;
	   Graphics2D g2 = (Graphics2D)g;
	   g2.setFont(f1);
   
	   int hoch = g2.getFontMetrics().getHeight();
	   double height = pf.getImageableHeight();
	   double width = pf.getImageableWidth();
	   // vishoch and drbreite are the page size minus the configured margins; they bound the clip
	   // rectangle set below.
	   int vishoch = (int) (height - parent.mer.randoben -parent.mer.randunten);
	   int drbreite = (int) (width - parent.mer.randlinks -parent.mer.randrechts);
	   g2.translate(pf.getImageableX(), pf.getImageableY());

	   g2.setColor(Color.black);
	   g2.translate(parent.mer.randlinks,parent.mer.randoben);
	   // After both translations the origin is the top-left inner corner of the margins, and rows
	   // beyond vishoch are cut off.
	   g2.setClip(0,0,drbreite,vishoch);

	   g2.setColor(Color.black);
	
	//Spaltenbreiten und Spaltenpositionen
	int posx[]=new int[3];
	int posz[]=new int[3];
	for (int i=0; i<3;i++) {
		posx[i]=0;
		posz[i]=0;
	}
	String str;
	// Column widths start with the header text widths and grow to the widest value that the first
	// three table columns hold.
	posx[0]=g2.getFontMetrics().stringWidth("Nr.");
	posx[1]= g2.getFontMetrics().stringWidth("Teamname");
	posx[2]= g2.getFontMetrics().stringWidth("Dg.");

	// Values are read through the JTable, so the printed rows follow the order the table shows.
	for (int i=0;i<table.getRowCount();i++) {
		for(int j=0;j<3;j++) {
			str = table.getValueAt(i,j)+"";
			posx[j] = Math.max(posx[j],g2.getFontMetrics().stringWidth(str)); 
		}
	}	
	// The team column starts at x 0, the number column after the widest posx[0], and the names
	// after that plus the widest number.
	posz[1]= posx[0];
	posz[2]= posz[1]+posx[1];

	String titel="";
	String ausg=parent.turnier.name + " vom "+ parent.datumstring;
	// For a tournament of type "Liga" the heading leaves out the word "vom" before the date.
	if (parent.turnier.art.equals("Liga")) ausg=parent.turnier.name + " "+ parent.datumstring;
	g2.drawString(ausg, 0,hoch);  

	if (parent.turnier.maxKlasse>1) titel=klasse.bezeichnung+"   ";

	titel = titel + "Liste der bekannten Paare ";
	g2.drawString(titel, 0,hoch*2);
	
	titel="Sortierung "+sortierung[modus];
	g2.drawString(titel, 0,hoch*3);

	g2.setFont(f2);
	// The header line sits two f2 line heights below 3.5 f1 line heights, and the rows start one
	// f2 line height after the header.
	int posy=(int) (hoch *3.5);
	hoch = g2.getFontMetrics().getHeight();
	titel="Nr.";
	g2.drawString(titel,posz[1],posy+hoch*2);
	titel ="Teamname";
	g2.drawString(titel,posz[0],posy+hoch*2);

	posy+=hoch*3;

	g2.setFont(f3);
	hoch= g2.getFontMetrics().getHeight();
//Zeileninhalte
	for (int i=0;i<table.getRowCount();i++) {
		for(int j=0;j<table.getColumnCount();j++) {
			str = table.getValueAt(i,0)+"";
			g2.drawString(str, posz[0],posy+hoch*i);
			str = table.getValueAt(i,1)+"";
			g2.drawString(str, posz[1],posy+hoch*i);
			str = table.getValueAt(i,2)+" - "+ table.getValueAt(i,3);
			g2.drawString(str, posz[2],posy+hoch*i);
		}	
	}
	
   return Printable.PAGE_EXISTS;}

//Klasse, die die Vektoren in ein Objekt umwandelt, das an die Tabelle gegeben werden kann
class GegnerModel extends AbstractTableModel {
	/**
	 * Five fixed column headings; column 4 shows the round value taken from the dummy vector.
	 */
	String kopfname[] = new String[5];
	GegnerModel() {
		kopfname[0]="Team"; kopfname[1]="Nr"; kopfname[2]="Spielername (1)"; 
		kopfname[3]="Spielername (2)"; kopfname[4]="\"Klasse\"";
	}
	public String getColumnName(int column) {    
		return kopfname[column];
    }
	/**
	 * Column 1 reports Integer and every other column reports String, matching the types stored in
	 * the row arrays.
	 */
	public Class getColumnClass(int c) {
		Class columnClass =  null;
		String str ="";
		columnClass = str.getClass();
		int i=0;
		if(c==1) columnClass = ((new Integer(i)).getClass());	
		return columnClass;
	}
	/**
	 * Cells come straight from the gegner row arrays, so rows appear in the order the builder
	 * added them.
	 */
	public Object getValueAt(int row, int col) {
		Object ob[] = (Object[])gegner.elementAt(row);
		if (col !=1) return (String) ob[col]; 
		return (Integer) ob[col];
	}
	public int getRowCount() { return gegner.size();}
	public int getColumnCount() {return 5;}
}

//Renderer für Darstellung der Tabelle
//Integer-Werte rechtsbündig; Spalten hinter dem sortierten Durchgang grün, negative Werte rot
class IntegerRenderer extends JPanel implements TableCellRenderer {
		Border unselectedBorder = null;
		Border selectedBorder = null;
		boolean isBordered = true;
		JPanel p;
       //konstruktor
		public IntegerRenderer() {
			super();
		}
      //Objekt, das gerendert werden soll, gibt nur die Ausgabe zurück
		public Component getTableCellRendererComponent(JTable table, Object obj,boolean isSelected, boolean hasFocus, int row, int column) {
			// A null cell is shown as an empty label.
			if (obj==null) return (new JLabel(""));
			if ("java.lang.Integer".equals(obj.getClass().getName())) {
				// Integers are shown right-aligned as absolute values; the sign only decides the
				// colour.
				JLabel label = new JLabel(" "+ Math.abs(((Integer)obj).intValue()) +"  ", JLabel.RIGHT);
				label.setOpaque(false);
				// For example, with aktsortdurchgang 2, integer cells in column 4 and beyond turn
				// green; a negative value then turns red, since that check comes last.
				if(column>aktsortdurchgang+1) label.setForeground(Color.green);
				if(((Integer)obj).intValue()<0) label.setForeground(Color.red); 
				return label;
			}
			return new JLabel(obj.toString(), JLabel.LEFT);

		}
  }

}
