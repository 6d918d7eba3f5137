/*
 * Builds a dialog for printing one movement card per table of a chosen table row, then draws those
 * cards page by page as a Printable. The constructor selects row 0 with its full table range and
 * the first table's colours. drucke lets the user change the row, the range, the colour-marking
 * bits in modus, the printer, the copies and screen mode, and then starts a PrinterJob on this
 * object. print reads that shared state for each page: it sizes the six columns through
 * getspaltenbreite, then draws the header, one grid line per round with the pair numbers, boards
 * and each pair's next table, and the footers. In normal mode it also adds the logo and the table
 * number in all four corners.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Vector;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.SheetCollate;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class TischLaufkarte extends JInternalFrame implements Printable {	

	/**
	 * Widths of the six grid columns, filled by getspaltenbreite before each page is drawn: round,
	 * N/S next table, N/S pair, boards, O/W pair and O/W next table. Column k starts at posx0 plus
	 * the widths of the columns before it plus k times the gap abstand.
	 */
	int[] spalte;
	/**
	 * Sum of the six widths in spalte. print adds five gaps of abstand to it to get the grid
	 * width, which it uses to centre the grid and its footers.
	 */
	int spaltens;
	
	/**
	 * The font fields are created once in the constructor. print switches between them while
	 * drawing, so each drawString uses whichever font was set last.
	 */
	Font fKopf;
	Font fRiesig;
	Font fTitel;
	Font fUeberschrift;
	Font fKlein;
	Font fFettGross;
	Font fFettKlein;
	
	
	/**
	 * Supplies the printer list and default index for the dialog, and the version parts for the
	 * footer line.
	 */
	Merlin mer;
	/**
	 * Subtitle printed under the heading. The constructor sets it first, and print sets it again
	 * for every page from the laufkarten entry of the pair seated at that table in round 0.
	 */
	String movementart;
	PaarDurchgangNeu6 pd;
	Tischbelegung3 tb;
	/**
	 * Tables of the selected row, taken from pd.tische at index tischreihe. Each element is an
	 * Object[] holding a Tischdaten at 0 and a Vector of Tischbelegung3 at 1, one entry per round.
	 */
	Vector tischvector;
	/**
	 * col1 shades N/S cells, col2 O/W cells, col3 bye and end cells, col4 plain odd-round shading
	 * and col5 stationary pairs. Each d variant is 20 lower per channel and is used on odd rounds.
	 * For example, col1 (255, 255, 214) becomes col1d (235, 235, 194).
	 */
	Color col1 = new Color(255, 255, 214);
	Color col2 = new Color(233, 255, 255);
	Color col1d = new Color(235, 235, 194);
	Color col2d = new Color(213, 235, 235);
	Color col3 = new Color(233, 255, 233);
	Color col4 = new Color(233, 233, 233);
	Color col3d = new Color(213, 235, 213);
	Color col5 = new Color(255, 235, 235);
	Color col5d = new Color(235, 215, 215);
	
	Image logoimage = null;
	ImageIcon logoicon;
	PaarTurnierFenster tf;
	
	/**
	 * Index into pd.tische of the row being printed. The combo box listener changes it, and in
	 * screen mode it also picks the row letter.
	 */
	int tischreihe;
	/**
	 * firsttisch and lasttisch are 1-based positions in tischvector, not table numbers. The
	 * constructor and a row change set them to 1 and the row size. The number fields overwrite
	 * them when they lose focus.
	 */
	int  firsttisch;
	int lasttisch;
	/**
	 * Bit field for colour marking. Bits 0 and 1 (mask 3) shade the pair-number columns: 0 none, 1
	 * by seat, 3 by seat with stationary pairs in col5. Bits 2 and 3 (mask 12) shade the
	 * next-table columns: 0 none, 4 by current seat, 8 by current seat with stationary pairs, 12
	 * by next seat. The default 15 is 3 | 12.
	 */
	int modus = 15;
	Color aktfarbe = new Color(255,255,255);
	/**
	 * When true, print fills the four corner quarter circles with aktfarbe before outlining them.
	 * Nothing in this class changes it.
	 */
	boolean eckenfarbig = true;
	
	/**
	 * Screen mode: landscape pages, rounds grouped in blocks of five with a block number, row
	 * letters and table colour in the next-table cells, and no title, logo or corner numbers.
	 */
	boolean screenschild;
	/**
	 * Colour name of the selected row's first table. Screen mode appends it to every next-table
	 * entry, and the column widths are sized for it.
	 */
	String akttischfarbe;
	/**
	 * Width of the block-number sub-column inside the round column. It is set only by the
	 * screen-mode getspaltenbreite.
	 */
	int spalte0;
	
	/**
	 * Needs pd.tische to have at least one row, and row 0 at least one table, because elementAt(0)
	 * is read without a size check.
	 */
	TischLaufkarte(PaarDurchgangNeu6 pdu, Merlin meru, PaarTurnierFenster tfu) {
		
	
		mer = meru;
		pd = pdu;
		tf = tfu;
		
		screenschild = false;
		
		
		this.spalte = new int[6];
		
		this.fKopf = new Font("Times New Roman",Font.BOLD | Font.ITALIC,16);
		this.fTitel = new Font("Times New Roman",Font.BOLD | Font.ITALIC,15);
		this.fUeberschrift = new Font("Times New Roman",Font.BOLD | Font.ITALIC,36);
		this.fRiesig = new Font("Times New Roman",Font.PLAIN,120);
		this.fKlein = new Font("Arioso",Font.PLAIN,9);
		this.fFettGross = new Font("Times New Roman",Font.BOLD,15);
		this.fFettKlein = new Font("Times New Roman",Font.BOLD,11);
		
		// The logo is loaded from a relative path, so it is resolved against the working
		// directory. print draws it only in normal mode.
		ImageIcon nordicon = new ImageIcon("images/nord.gif");
		logoimage = nordicon.getImage();
		logoicon = new ImageIcon(logoimage);

		
		// Walks every laufkarten entry in order and keeps the subtitle of the first one whose
		// Integer at index 0 is positive. If none is positive, the subtitle of the last entry
		// scanned remains. If laufkarten is empty, movementart stays null.
		for (int i=0;i<pd.laufkarten.size();i++) {
			Vector v = (Vector)pd.laufkarten.elementAt(i);
			for (int j=0;j<v.size();j++) {
				Vector vv=(Vector)v.elementAt(j);
				Object[] pnrob=(Object[])vv.elementAt(0);
				movementart=(String)pnrob[3]+" "+(String)pnrob[1]+" "+(String)pnrob[2];
				if (((Integer)pnrob[0]).intValue()>0) {
					// Setting both counters to their limits ends the inner and outer loops at once
					// after the current entry.
					j=v.size();
					i = pd.laufkarten.size();
				}
			}
		}
		
		// Starts with row 0 and its full range. For a row of 8 tables this gives firsttisch 1 and
		// lasttisch 8.
		tischreihe = 0;
		tischvector = (Vector)pd.tische.elementAt(tischreihe);
		this.firsttisch =1;
		this.lasttisch = tischvector.size();
		
		// The card colour and table colour are taken from the row's first table only and are used
		// for every page of the row.
		Object[] dat = (Object[])tischvector.elementAt(0);
		Tischdaten tischdat = (Tischdaten)dat[0];
		this.aktfarbe=tischdat.zettelfarbe;
		this.akttischfarbe=tischdat.tischfarbe;
		
		
	}

	/**
	 * Shows a modal options dialog. Its print button copies the choices into the fields that print
	 * reads and then starts the job. Cancel only hides the dialog.
	 */
	public void drucke() {
	
		
		// The dialog comes from an empty JOptionPane, so its content pane is replaced at the end
		// by the scrollable main panel.
		JDialog dia = new JOptionPane().createDialog(tf,"Ausgabe Tischlaufkarten");
		dia.setLocationByPlatform(false);
		dia.setLocation(150,150);
		dia.setResizable(true);
			
		JPanel hauptPanel = new JPanel();
		JLabel titelLabel = new JLabel("Ausdruck Tischlaufkarten", SwingConstants.CENTER);
		titelLabel.setFont(fFettGross);
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		hauptPanel.setLayout(gb);
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 5;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(10,5,5,10);
		gb.setConstraints(titelLabel,c);
		hauptPanel.add(titelLabel);
		
		c.insets = new Insets(0,0,0,0);
		
		// Both fields start from the current range, so reopening the dialog keeps the last range
		// that was entered.
		final WholeNumberField nf1 = new WholeNumberField(this.firsttisch,3);
		final WholeNumberField nf2 = new WholeNumberField(this.lasttisch,3);
		
		// The row selector appears only when there is more than one row. With a single row,
		// tischreihe stays at its current value.
		if (pd.tische.size() > 1) {
			JPanel p3 = new JPanel();
		
			final JComboBox cb = new JComboBox();
			for (int i=0;i<pd.tische.size();i++) {
				Object[] dat = (Object[])((Vector)pd.tische.elementAt(i)).elementAt(0);
				Tischdaten tischdat = (Tischdaten)dat[0];
				String labeltext = "Tischreihe: "+tischdat.tischreihe+" "+tischdat.tischfarbe;
		    	cb.addItem(labeltext);
		    }
			p3.add(cb);
		    p3.setBorder(BorderFactory.createCompoundBorder(
		    					BorderFactory.createEmptyBorder(5, 2, 3, 3),
		            			BorderFactory.createTitledBorder("Tischreihenauswahl")));
		    c.gridx = 0;
			c.gridy = 1;
			c.gridwidth = 5;
			gb.setConstraints(p3,c);
			hauptPanel.add(p3);
			cb.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					JComboBox cbh = (JComboBox)e.getSource();
					int tr = cbh.getSelectedIndex();  // Zeile in Array
					// Reselecting the current row keeps the entered range. Only a real change
					// resets the range to the whole new row and reloads the colours from that
					// row's first table.
					if (tr != TischLaufkarte.this.tischreihe) {
						TischLaufkarte.this.tischreihe=tr;
						TischLaufkarte.this.tischvector=(Vector)TischLaufkarte.this.pd.tische.elementAt(tischreihe);
						
						TischLaufkarte.this.firsttisch=1;
						TischLaufkarte.this.lasttisch=TischLaufkarte.this.tischvector.size();
						nf1.setValue(TischLaufkarte.this.firsttisch);
						nf2.setValue(TischLaufkarte.this.lasttisch);
						Object[] dat = (Object[])TischLaufkarte.this.tischvector.elementAt(0);
						Tischdaten tischdat = (Tischdaten)dat[0];
						TischLaufkarte.this.aktfarbe=tischdat.zettelfarbe;
						TischLaufkarte.this.akttischfarbe=tischdat.tischfarbe;
					}
				}
			});
		
			// The listener is already attached, so this selection fires it. Because the index
			// equals tischreihe, the guard leaves the range alone and the combo simply shows the
			// row chosen last time.
			cb.setSelectedIndex(tischreihe);
		}
		
		// The range fields write back to firsttisch and lasttisch only when they lose focus. print
		// clamps the values to 1 and the row size itself.
		nf1.addFocusListener(new FocusAdapter() {
		    public void focusLost(  FocusEvent fe ){
		      TischLaufkarte.this.firsttisch = nf1.getValue();
		    }
		  });
		nf2.addFocusListener(new FocusAdapter() {
		    public void focusLost(  FocusEvent fe ){
		      TischLaufkarte.this.lasttisch = nf2.getValue(); 
		    }
		  });
		
		JPanel auswahlPanel = new JPanel();
		JLabel tischLabel = new JLabel("Drucke Tischlaufkarten für Tischnummer ");
		auswahlPanel.add(tischLabel);
		auswahlPanel.add(nf1);
		JLabel bisLabel = new JLabel(" bis ");
		auswahlPanel.add(bisLabel);
		auswahlPanel.add(nf2);
		auswahlPanel.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(5, 2, 3, 3),
            		BorderFactory.createTitledBorder("Tischauswahl")));
		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = 5;
		gb.setConstraints(auswahlPanel,c);
		hauptPanel.add(auswahlPanel);
		
		JPanel pfab = new JPanel();
		JLabel farbm = new JLabel(" Paarnummern");
		
		// Each group's initial selection is read from the matching modus bits, so the last printed
		// choice is preselected. A value of 2 in the low bits matches no button, but the print
		// listener only ever writes 0, 1 or 3 there.
		JRadioButton rb0  = new JRadioButton("Keine Markierungen",(modus & 3) == 0);
		JRadioButton rb1  = new JRadioButton("Sitzposition markieren",(modus & 3) == 1);
		JRadioButton rb1a  = new JRadioButton("Sitzpositionen und stationäre Paare markieren",(modus & 3) == 3);
		JLabel farbm0 = new JLabel(" Anweisungen für die nächste Runde");
		JRadioButton rb0a  = new JRadioButton("Keine Markierungen",(modus & 12) == 0);
		JRadioButton rb2  = new JRadioButton("Farbe laut aktueller Sitzposition",(modus & 12) == 4);
		JRadioButton rb2a  = new JRadioButton("<html>Farbe laut aktueller Sitzposition; <br>stationäre Paare gesondert markieren</html>",(modus & 12) == 8);
		JRadioButton rb2b  = new JRadioButton("Farbe laut neuer Position",(modus & 12) == 12);
		
		// Two separate groups, so one pair-number option and one next-round option can be selected
		// independently.
		ButtonGroup bg0 = new ButtonGroup();
		bg0.add(rb0);
		bg0.add(rb1);
		bg0.add(rb1a);
		ButtonGroup bg1 = new ButtonGroup();
		bg1.add(rb0a);
		bg1.add(rb2);
		bg1.add(rb2a);
		bg1.add(rb2b);
		GridBagLayout gb1 = new GridBagLayout();
		GridBagConstraints c1 = new GridBagConstraints();
		pfab.setLayout(gb1);

		c1.fill = GridBagConstraints.HORIZONTAL;
		c1.anchor = GridBagConstraints.WEST;
		c1.gridx = 0;
		c1.gridy = 1;
		c1.insets = new Insets(0,5,0,5);
		gb1.setConstraints(farbm,c1);
		pfab.add(farbm);
		c1.gridx = 0;
		c1.gridy = 2;
		c1.fill = GridBagConstraints.HORIZONTAL;
		c1.anchor = GridBagConstraints.WEST;
		gb1.setConstraints(rb0,c1);
		pfab.add(rb0);
		c1.gridx = 0;
		c1.gridy = 3;
		gb1.setConstraints(rb1,c1);
		pfab.add(rb1);
		c1.gridx = 0;
		c1.gridy = 4;
		gb1.setConstraints(rb1a,c1);
		pfab.add(rb1a);
		c1.gridx = 1;
		c1.gridy = 1;
		gb1.setConstraints(farbm0,c1);
		pfab.add(farbm0);
		c1.gridx = 1;
		c1.gridy = 2;
		c1.fill = GridBagConstraints.HORIZONTAL;
		c1.anchor = GridBagConstraints.WEST;
		gb1.setConstraints(rb0a,c1);
		pfab.add(rb0a);
		c1.gridx = 1;
		c1.gridy = 3;
		gb1.setConstraints(rb2,c1);
		pfab.add(rb2);
		c1.gridx = 1;
		c1.gridy = 4;
		gb1.setConstraints(rb2a,c1);
		pfab.add(rb2a);
		c1.gridx = 1;
		c1.gridy = 5;
		gb1.setConstraints(rb2b,c1);
		pfab.add(rb2b);
		
		pfab.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(5, 2, 3, 3),
        		BorderFactory.createTitledBorder("Hintergrundfarben")));
		c.gridx = 0;
		c.gridy = 3;
		c.gridwidth = 5;
		gb.setConstraints(pfab,c);
		hauptPanel.add(pfab);
		
		
		JPanel druckerPanel = new JPanel();
		final JComboBox drucker = new JComboBox();
		// Printer names are listed in the order of mer.printerservices. The print listener maps
		// the selected index back into the same array.
		for (int i=0;i<mer.printerservices.length;i++) {
			drucker.addItem(mer.printerservices[i].getName());
		}
		drucker.setSelectedIndex(mer.printer);
		druckerPanel.add(drucker);
		druckerPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(5, 2, 3, 3),
        		BorderFactory.createTitledBorder("Druckerauswahl")));
		c.gridx = 0;
		c.gridy = 4;
		c.gridwidth = 5;
		gb.setConstraints(druckerPanel,c);
		hauptPanel.add(druckerPanel);
		
		JPanel kopienPanel = new JPanel();
		JLabel seitenLabel = new JLabel("Anzahl Seiten ");
		kopienPanel.add(seitenLabel);
		// Copies and collation are added to the request only when more than one copy is asked for.
		// Sorting is ignored for a single copy.
		WholeNumberField nf3 = new WholeNumberField(1,3);
		kopienPanel.add(nf3);
		JCheckBox sortb = new JCheckBox("Sortieren");
		kopienPanel.add(sortb);
		kopienPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(5, 2, 3, 3),
        		BorderFactory.createTitledBorder("Kopien")));
		c.gridx = 0;
		c.gridy = 5;
		c.gridwidth = 5;
		gb.setConstraints(kopienPanel,c);
		hauptPanel.add(kopienPanel);
		
		JPanel p3 = new JPanel();
		// Starts from the previous screenschild value. The field is updated only when printing,
		// not when the box is toggled.
		final JCheckBox screencb = new JCheckBox("\"Screenmodus\"",screenschild);
		p3.add(screencb);
		p3.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(5, 2, 3, 3),
        		BorderFactory.createTitledBorder("Ausgabeformat")));
		c.gridx=0;
		c.gridy=6;
		c.gridwidth = 5;
		gb.setConstraints(p3,c);
		hauptPanel.add(p3);

		JPanel pp = new JPanel();
		
		Button b = new Button();
		pp.add(b.printbutton);
		pp.add(b.cancelbutton);
		
		c.gridx = 3;
		c.gridy = 7;
		gb.setConstraints(pp,c);
		hauptPanel.add(pp);
		
		b.cancelbutton.addActionListener(new ActionListener( ) {
		    public void actionPerformed(ActionEvent de) {
		      dia.setVisible(false);
		    } 
		});
		b.printbutton.addActionListener(new ActionListener( ) {
		    public void actionPerformed(ActionEvent de) {
		      dia.setVisible(false);
		      HashPrintRequestAttributeSet hset = new HashPrintRequestAttributeSet();
		      // Rebuilds modus from scratch. The low bits are set to 0, 1 or 3, then 4, 8 or 12 is
		      // OR-ed in. For example, "Sitzposition markieren" with "Farbe laut neuer Position"
		      // gives 1 | 12 = 13.
		      modus=0;
		      if (rb1.isSelected()) {
		      	modus=1;
		      }
		      else if (rb1a.isSelected()) {
		      	modus=3;
		      }
		      if (rb2.isSelected()) {
		      	modus=modus | 4;
		      }
		      else if (rb2a.isSelected()) {
		      	modus=modus | 8;
		      }
		      else if (rb2b.isSelected()) {
		      	modus=modus | 12;
		      }
		      System.out.println("FarbMODUS: "+modus);
		      // Must be set before the page format below, because it selects landscape, and before
		      // the job runs, because print reads it for every page.
		      screenschild = screencb.isSelected();
		      

		      int anzcopie = nf3.getValue();
		      if (anzcopie > 1) {
		        hset.add(new Copies(anzcopie));
		        if (sortb.isSelected()) {
		          	hset.add(SheetCollate.COLLATED);
		        }
		      }
		      
		      // The page format is built by hand rather than through a printer dialog, so the
		      // choices in this panel are the only page settings used.
		      PrinterJob pj  = PrinterJob.getPrinterJob();
		      pj.setJobName("Boardzettel");
		      PageFormat pfd = new PageFormat();
		      Paper pa = new Paper();
		      // The imageable area covers the whole sheet from 0,0, so print's coordinates, the
		      // corner arcs and the width and height it reads are measured from the sheet edge.
		      pa.setSize(595,842);
		      pa.setImageableArea(0,0,595,842);
		      if (screenschild) {
		      	pfd.setOrientation(PageFormat.LANDSCAPE);
		      }
		      pfd.setPaper(pa);
		      
		      // Registers this frame as the Printable. The job then calls print with page indices
		      // 0, 1, 2 and so on until it returns NO_SUCH_PAGE.
		      pj.setPrintable(TischLaufkarte.this,pfd);
		      try {
		      	pj.setPrintService(mer.printerservices[drucker.getSelectedIndex()]);
		      	pj.print(hset);
		      }
		      catch (Exception ex) {
		      	// Any failure while choosing the service or printing is both printed to the
		      	// console and shown to the user. The print listener does not retry.
		      	ex.printStackTrace();
		      	JOptionPane.showMessageDialog(TischLaufkarte.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Tischlaufkarten",JOptionPane.ERROR_MESSAGE);
		      }
		    } 
		});
		
		// The scroll pane keeps the tall panel usable on small screens, since the dialog is
		// resizable.
		dia.setContentPane(new JScrollPane(hauptPanel));
		
		dia.pack();
		dia.setVisible(true);
		
	
	
	}

	/**
	 * Screen-mode widths. The round column holds the block-number sub-column spalte0 ("Dg.") plus
	 * a 14-unit gap. The next-table columns are wide enough for a sample entry with row letter,
	 * two-digit table number, table colour and direction, or for the header "an Tisch", whichever
	 * is wider.
	 */
	public void getspaltenbreite(Graphics2D g2,String aktf) {
		this.spalte0=g2.getFontMetrics(fKopf).stringWidth("Dg.");
		this.spalte[0] = g2.getFontMetrics(fKopf).stringWidth("Dg.Runde")+14;
		this.spalte[1] = g2.getFontMetrics(fKopf).stringWidth("an Tisch");
		this.spalte[1] = Math.max(spalte[1],g2.getFontMetrics(fFettGross).stringWidth(" M 14 "+aktf+" O/W "));
		this.spalte[2] = g2.getFontMetrics(fKopf).stringWidth(" O/W ");
		this.spalte[3] = g2.getFontMetrics(fKopf).stringWidth("Boards");
		this.spalte[3] = g2.getFontMetrics(fKopf).stringWidth(" 22 - 24 + 36 ");
		this.spalte[4] = g2.getFontMetrics(fKopf).stringWidth(" O/W ");
		this.spalte[5] = g2.getFontMetrics(fKopf).stringWidth("an Tisch");
		this.spalte[5] = Math.max(spalte[5],g2.getFontMetrics(fFettGross).stringWidth(" M 14 "+aktf+" O/W "));
		// Recomputed from zero on each call, so switching between the two variants leaves no
		// leftover widths.
		this.spaltens = 0;
		for (int i=0;i<6;i++) {
			this.spaltens +=this.spalte[i];
		}
	}
	/**
	 * Normal-mode widths. The next-table columns only need a two-digit table number and direction,
	 * and spalte0 is left untouched because normal mode never draws the block sub-column.
	 */
	public void getspaltenbreite(Graphics2D g2) {
		this.spalte[0] = g2.getFontMetrics(fKopf).stringWidth("Runde");
		this.spalte[1] = g2.getFontMetrics(fKopf).stringWidth("an Tisch");
		this.spalte[1] = Math.max(spalte[1],g2.getFontMetrics(fFettGross).stringWidth(" 22 O/W "));
		this.spalte[2] = g2.getFontMetrics(fKopf).stringWidth("O/W");
		this.spalte[3] = g2.getFontMetrics(fKopf).stringWidth("Boards");
		this.spalte[3] = g2.getFontMetrics(fKopf).stringWidth(" 22 - 24 + 36 ");
		this.spalte[4] = g2.getFontMetrics(fKopf).stringWidth("O/W");
		this.spalte[5] = g2.getFontMetrics(fKopf).stringWidth("an Tisch");
		this.spalte[5] = Math.max(spalte[5],g2.getFontMetrics(fFettGross).stringWidth(" 22 O/W "));
		this.spaltens = 0;
		for (int i=0;i<6;i++) {
			this.spaltens +=this.spalte[i];
		}
	}

  
	/**
	 * Draws one movement card for one table. A PrinterJob may call print more than once for the
	 * same page index, so everything is rebuilt from the fields on each call. Only tb and
	 * movementart are overwritten along the way.
	 */
	public int print(Graphics g,PageFormat pf,int pi) throws PrinterException {
	
		// Page pi prints table position firsttisch+pi; both bounds are 1-based and inclusive. With
		// firsttisch 3 and lasttisch 5, pages 0 to 2 print positions 3, 4 and 5 (tiindex 2 to 4),
		// and page 3 ends the job. If firsttisch exceeds lasttisch, no page is printed. A first
		// table below 1 starts at 1, and a last table beyond the row ends at the row's last table.
		int ft = Math.max(this.firsttisch, 1);
		if (pi + ft <= Math.min(this.lasttisch, tischvector.size())) {
			int tiindex = pi + ft - 1 ;
		
			int abstandr=15;
    		
    		
			Graphics2D g2 = (Graphics2D) g;
			int height = (int)pf.getImageableHeight();
			int width = (int)pf.getImageableWidth();
			int randx = (int)pf.getImageableX();
			
			// A stored table number of 0 falls back to the 1-based position, so position 4 with
			// nummer 0 prints as table 4.
			Object[] dat = (Object[])tischvector.elementAt(tiindex);
			int tinr = ((Tischdaten)dat[0]).nummer;
			if (tinr == 0) {
				tinr = tiindex +1;
			}
			// One Tischbelegung3 per round. The row count of the grid and the vertical offset both
			// come from its size.
			Vector tisch = (Vector)dat[1];
    			tb = (Tischbelegung3)tisch.elementAt(0);
    			if (tb.nord > 0) {
					// A pair number encodes two indices into pd.laufkarten: its value divided by
					// 100 selects the outer entry and the remainder the inner one. For example, a
					// pair number of 205 reads laufkarten[2][5]. If the round-0 N/S value is not
					// positive, the O/W value is used instead.
					Object[] pnrob=(Object[])(((Vector)((Vector)pd.laufkarten.elementAt(Math.abs(tb.nord /100))).elementAt(Math.abs(tb.nord %100)))).elementAt(0);
					movementart=(String)pnrob[3]+" "+(String)pnrob[1]+" "+(String)pnrob[2];
    			}
    			else {
					Object[] pnrob=(Object[])(((Vector)((Vector)pd.laufkarten.elementAt(Math.abs(tb.ost /100))).elementAt(Math.abs(tb.ost %100)))).elementAt(0);
					movementart=(String)pnrob[3]+" "+(String)pnrob[1]+" "+(String)pnrob[2];
    			}
    				
    			
    			// Widths depend on the Graphics2D font metrics, so they are measured again on
    			// every page rather than cached.
    			if (this.screenschild){
    				this.getspaltenbreite(g2,this.akttischfarbe);
    			}
    			else {
    				this.getspaltenbreite(g2);
    			}
    		
			int abstand = 14;
			// Centres the grid horizontally on the page. With a page width of 595, spaltens 400
			// and abstand 14, this gives (595 - 400 - 70) / 2 = 62.
			int posx0 = (int)((pf.getWidth() - spaltens - 5*abstand )/2.0); 
			// Each round below 15 moves the grid down by 11, half of the 22-unit row height. For
			// example, 10 rounds gives 35.
			int posy0 = (15-tisch.size())*11-20; // Fuer 15 Runden ist posy0 = -20
    		if (screenschild) {
    			posy0 = posy0 - 100;
    		}
    		
    		
			// The title and subtitle are centred over the grid. The grid runs from posx0 -
			// abstand/2 to posx0 + spaltens + 5.5 * abstand, so its centre is posx0 + spaltens/2 +
			// 2.5 * abstand, which is what this x formula yields.
			String pstr = "Tischlaufkarte";
    		if (!this.screenschild) {
    			g2.setFont(this.fUeberschrift);
				g2.drawString(pstr,posx0+abstand*2+(spaltens+abstand-g2.getFontMetrics().stringWidth(pstr))/2,140+posy0);
    			pstr =  "Kartenrunde Beispielstadt";
				g2.setFont(this.fTitel);
    			pstr =  movementart;
				g2.drawString(pstr,posx0+abstand*2+(spaltens+abstand-g2.getFontMetrics().stringWidth(pstr))/2,170+posy0);
    		}    		
			g2.setFont(this.fUeberschrift);
    		// With any marking bit set, the header block over columns 2 to 4 is shaded: col3 in
    		// normal mode, the table's card colour in screen mode. The two next-table header
    		// columns get col1 and col2 over the full 59-unit header height.
    		if ((this.modus & 15) != 0) {  // Sitzparallelmarkierung
    			if (!this.screenschild) {
    				g2.setColor(this.col3);
    			}
    			else {
    				g2.setColor(this.aktfarbe);
    			}
    			g2.fillRect(posx0+spalte[0]+spalte[1]+abstand+abstand/2+1,213+posy0,spalte[2]+spalte[3]+spalte[4]+abstand*3-2,39);
    			g2.setColor(this.col1);
    			g2.fillRect(posx0+spalte[0]+abstand/2+1,213+posy0,spalte[1]+abstand-2,59);
    			g2.setColor(this.col2);
    			g2.fillRect(posx0+spalte[0]+spalte[1]+spalte[2]+spalte[3]+spalte[4]+abstand*4+abstand/2+1,213+posy0,spalte[5]+abstand-2,59);
    			
    			g2.setColor(Color.black);
    		}
    		// The table label sits in the shaded block over the pair and board columns, centred
    		// within spalte[2] through spalte[4] plus their gaps.
    		pstr =  "Tisch "+tinr;
    		if (this.screenschild) {
    			// 65 is 'A', so row 0 prints A. Rows above 7 skip one letter: row 8 gives 65 + 8 +
    			// 1, which is 'J', not 'I'.
    			pstr =  "Tisch "+(char) (65+tischreihe)+" "+tinr;
    			if (tischreihe>7) {
    				pstr =  "Tisch "+(char) (65+tischreihe+1)+" "+tinr;
    			}
    		}
    		g2.drawString(pstr,posx0+spalte[0]+spalte[1]+abstand*3+(spalte[2]+spalte[3]+spalte[4]-g2.getFontMetrics().stringWidth(pstr))/2,246+posy0);
    		
    		
			g2.setFont(this.fKopf);
    		// Screen mode splits the round header into "Dg." over spalte0 and "Runde" over the
    		// rest of spalte[0].
    		if (this.screenschild) {
    			pstr =  "Dg.";
    			g2.drawString(pstr,posx0+(spalte0-g2.getFontMetrics().stringWidth(pstr))/2,250+posy0);
      			pstr =  "Runde";
      			g2.drawString(pstr,posx0+spalte0+abstand/2+(spalte[0]-spalte0-g2.getFontMetrics().stringWidth(pstr))/2,250+posy0);
    		}
    		else {
    			pstr = "Runde";
    			g2.drawString(pstr,posx0+(spalte[0]-g2.getFontMetrics().stringWidth(pstr))/2,250+posy0);
    		}
    		// The header has three text lines at y 230, 250 and 270. Each next-table column reads
    		// N/S or O/W, then "geht", then "an Tisch".
    		pstr =  "N/S";
			g2.drawString(pstr,posx0+spalte[0]+abstand+(spalte[1]-g2.getFontMetrics().stringWidth(pstr))/2,230+posy0);
			pstr =  "O/W";
			g2.drawString(pstr,posx0+spalte[0]+spalte[1]+spalte[2]+spalte[3]+spalte[4]+abstand*5+(spalte[5]-g2.getFontMetrics().stringWidth(pstr))/2,230+posy0);
			pstr =  "geht";
			g2.drawString(pstr,posx0+spalte[0]+abstand+(spalte[1]-g2.getFontMetrics().stringWidth(pstr))/2,250+posy0);
			g2.drawString(pstr,posx0+spalte[0]+spalte[1]+spalte[2]+spalte[3]+spalte[4]+abstand*5+(spalte[5]-g2.getFontMetrics().stringWidth(pstr))/2,250+posy0);
			pstr =  "an Tisch";
			g2.drawString(pstr,posx0+spalte[0]+abstand+(spalte[1]-g2.getFontMetrics().stringWidth(pstr))/2,270+posy0);
			g2.drawString(pstr,posx0+spalte[0]+spalte[1]+spalte[2]+spalte[3]+spalte[4]+abstand*5+(spalte[5]-g2.getFontMetrics().stringWidth(pstr))/2,270+posy0);
			// Colours the third header line of the two pair-number columns, so the N/S and O/W
			// labels match the cell colours used below.
			if ((this.modus & 15) != 0) {  // dritte Reihe einfaerben
    	    	g2.setColor(col1);
    	    	g2.fillRect(posx0+spalte[0]+spalte[1]+abstand+abstand/2+1,253+posy0,spalte[2]+abstand-2,19);
	    	    g2.setColor(col2);
    	    	g2.fillRect(posx0+spalte[0]+spalte[1]+spalte[2]+spalte[3]+abstand*3+abstand/2+1,253+posy0,spalte[4]+abstand-2,19);
    	    	g2.setColor(Color.black);
	    	}
    		
			pstr =  "N/S";
			g2.drawString(pstr,posx0+spalte[0]+spalte[1]+abstand*2+(spalte[2]-g2.getFontMetrics().stringWidth(pstr))/2,270+posy0);
			pstr =  "Boards";
			g2.drawString(pstr,posx0+spalte[0]+spalte[1]+spalte[2]+abstand*3+(spalte[3]-g2.getFontMetrics().stringWidth(pstr))/2,270+posy0);
			pstr =  "O/W";
			g2.drawString(pstr,posx0+spalte[0]+spalte[1]+spalte[2]+spalte[3]+abstand*4+(spalte[4]-g2.getFontMetrics().stringWidth(pstr))/2,270+posy0);
       		// Horizontal rules at the top and bottom of the header, and a shorter one at 252 under
       		// the table label that spans only columns 2 to 4.
       		g2.drawLine(posx0-abstand/2,212+posy0,posx0+spaltens+abstand*5+abstand/2,212+posy0);
			g2.drawLine(posx0-abstand/2,273+posy0,posx0+spaltens+abstand*5+abstand/2,273+posy0);
        	g2.drawLine(posx0+spalte[0]+spalte[1]+abstand+abstand/2,252+posy0,posx0+spalte[0]+spalte[1]+spalte[2]+spalte[3]+spalte[4]+abstand*4+abstand/2,252+posy0);
			
			g2.drawLine(posx0-abstand/2,212+posy0,posx0-abstand/2,272+posy0);
			g2.drawLine(posx0+spaltens+abstand*5+abstand/2,212+posy0,posx0+spaltens+abstand*5+abstand/2,272+posy0);
			g2.drawLine(posx0+spalte[0]+abstand/2,212+posy0,posx0+spalte[0]+abstand/2,272+posy0);  // Strich hinter Rundennr
    		
    		
			g2.drawLine(posx0+spalte[0]+spalte[1]+abstand+abstand/2,212+posy0,posx0+spalte[0]+spalte[1]+abstand+abstand/2,  272+posy0);
			g2.drawLine(posx0+spalte[0]+spalte[1]+spalte[2]+abstand*2+abstand/2,252+posy0,posx0+spalte[0]+spalte[1]+spalte[2]+abstand*2+abstand/2,    272+posy0);
			g2.drawLine(posx0+spalte[0]+spalte[1]+spalte[2]+spalte[3]+abstand*3+abstand/2,252+posy0,posx0+spalte[0]+spalte[1]+spalte[2]+spalte[3]+abstand*3+abstand/2,  272+posy0);
			g2.drawLine(posx0+spalte[0]+spalte[1]+spalte[2]+spalte[3]+spalte[4]+abstand*4+abstand/2,212+posy0,posx0+spalte[0]+spalte[1]+spalte[2]+spalte[3]+spalte[4]+abstand*4+abstand/2,  272+posy0);
    		if(screenschild) {
    			g2.drawLine(posx0+spalte0+abstand/2,212+posy0,posx0+spalte0+abstand/2,272+posy0);
    		}
    		
    		
			g2.setFont(this.fFettGross);
			// Collect the 1-based positions, and the directions, where bye pairs sit two rounds
			// later. The footer after the grid uses them only when a single position was found.
			Vector byetischnr = new Vector();
			Vector byetischri = new Vector();
			// Row r occupies y 274 + 22r to 295 + 22r, with its text baseline at 290 + 22r.
			for (int runde=0;runde<tisch.size();runde++) {
				tb = (Tischbelegung3)tisch.elementAt(runde);
       			g2.setFont(fFettGross);
       			boolean stationern=true;
       			boolean stationero=true;
       			// A pair counts as stationary when it sits at this table, in either direction, in
       			// every one of the last four rounds, or in all rounds if there are fewer than
       			// four. For example, with 7 rounds, rounds 3 to 6 are checked.
       			for (int rundeh=Math.max(0,tisch.size()-4);rundeh<tisch.size();rundeh++) {
       				Tischbelegung3 tbh=(Tischbelegung3)tisch.elementAt(rundeh);
       				if (tbh.nord != tb.nord && tbh.ost != tb.nord) {
       					stationern = false;
       				}
       				if (tbh.nord != tb.ost && tbh.ost != tb.ost) {
       					stationero = false;
       				}
       			}
       			// Odd rounds shade the round and boards columns in col4. The N/S pair column is
       			// also shaded, in col4 without marking, otherwise in col1d, or col5d for a
       			// stationary pair in mode 3.
       			if (runde %2 == 1) {
    	    	    g2.setColor(col4);
    	    	    g2.fillRect(posx0-abstand/2+1,274+runde*22+posy0,spalte[0]+abstand-2,20);
    	    	    g2.fillRect(posx0+spalte[0]+spalte[1]+spalte[2]+abstand*2+abstand/2+1,274+runde*22+posy0,spalte[3]+abstand-2,20);
    	    	    if ((this.modus & 3) > 0) {
    	    	    	if (stationern && ((this.modus & 3) == 3)) {
    	    	    		g2.setColor(col5d);
    	    	    	}
    	    	    	else {
    	    	    		g2.setColor(col1d);
    	    	    	}
    	    	    }
    	    	    g2.fillRect(posx0+spalte[0]+spalte[1]+abstand+abstand/2+1,274+runde*22+posy0,spalte[2]+abstand-2,20);
    	    	    
    			}
    			else {
    				if ((this.modus & 3) > 0) {
    					if (stationern && ((this.modus & 3) == 3)) {
	    	    			g2.setColor(col5);
	    	    		}
	    	    		else {
	    	    			g2.setColor(col1);
	    	    		}
    	    		    g2.fillRect(posx0+spalte[0]+spalte[1]+abstand+abstand/2+1,274+runde*22+posy0,spalte[2]+abstand-2,20);
    				}
       			}
				g2.setColor(Color.black);
				// In screen mode the block number is drawn only on the first round of each block
				// of five. For example, round index 5 shows block 2. With movesystem 2 and
				// aktDurchgang 2 it shows 2 + 4 = 6 instead.
				if (screenschild) {
					if ((runde % 5) == 0){
						pstr = ((runde / 5)+1)+" ";
						if (pd.movesystem == 2) {
							pstr = ((runde / 5)+1+(tf.aktDurchgang-1)*4)+" ";
						}
						g2.drawString(pstr,posx0+(spalte0-g2.getFontMetrics().stringWidth(pstr)),290+runde*22+posy0);
					}
				}
				// Normal mode numbers rounds 1 upwards. Screen mode restarts at 1 every five
				// rounds, so index 7 shows 3.
				pstr = (runde+1) + "   ";
				if (screenschild) {
					pstr = ((runde % 5)+1) + "   ";
				}
				g2.drawString(pstr,posx0+(spalte[0]-g2.getFontMetrics().stringWidth(pstr)),290+runde*22+posy0);
			
				// The sign is dropped for display. Elsewhere pairs are compared by their signed
				// values.
				pstr = Math.abs(tb.nord)+" ";
				g2.drawString(pstr,posx0+spalte[0]+spalte[1]+abstand*2+(spalte[2]-g2.getFontMetrics().stringWidth(pstr)),290+runde*22+posy0);
				int b1,b2;
				// The range is built only when boardsatz is non-negative. Boards run from
				// boardsatz * anzboards + 1 to (boardsatz + 1) * anzboards, both plus boardshift.
				// For example, boardsatz 2, anzboards 3 and shift 0 give 7 to 9. Single digits are
				// padded with two spaces so they line up.
				if (tb.boardsatz >= 0) {
					b1 = tb.boardsatz*tb.anzboards+1;
					b2 = (tb.boardsatz+1)*tb.anzboards;
					b1=b1+tb.boardshift;
					b2=b2+tb.boardshift;
					if (b1<10) {
						pstr="  "+b1+" - ";
					}
					else {
						pstr = b1+" - ";
					}
					if (b2 < 10) {
						pstr=pstr+"  "+b2;
					}
					else { 
						pstr = pstr+""+b2;
					}
				}
				g2.drawString(pstr,posx0+spalte[0]+spalte[1]+spalte[2]+abstand*3+(spalte[3]-g2.getFontMetrics().stringWidth(pstr))/2,290+runde*22+posy0);
				
				// The O/W pair column follows the same rule as the N/S one, with col2 or col2d in
				// place of col1, and col5 or col5d for a stationary O/W pair in mode 3.
				if ((runde % 2 == 1) || ((this.modus & 3) > 0)){
					if ((this.modus & 3) == 0) {
    	    			g2.setColor(col4);
    	    		}
    	    		else{
	    	    		if (stationero && ((this.modus & 3) == 3)) {
	    	    			if (runde % 2 == 1) {
	    	    				g2.setColor(col5d);
	    	    			}
	    	    			else {
	    	    				g2.setColor(col5);
	    	    			}
	    	    		}
	    	    		else {
	    	    			if (runde % 2 == 1) {
	    	    				g2.setColor(col2d);
	    	    			}
	    	    			else {
	    	    				g2.setColor(col2);
	    	    			}
	    	    		}
	    	    		
    	    		}
	    	    	g2.fillRect(posx0+spalte[0]+spalte[1]+spalte[2]+spalte[3]+abstand*3+abstand/2+1,274+runde*22+posy0,spalte[4]+abstand-2,20);
	    	    	g2.setColor(Color.black);
				}
				pstr = Math.abs(tb.ost)+" ";
				g2.drawString(pstr,posx0+spalte[0]+spalte[1]+spalte[2]+spalte[3]+abstand*4+(spalte[4]-g2.getFontMetrics().stringWidth(pstr)),290+runde*22+posy0);
				
				
				
				// Tische suchen, an die die beiden Paare in der naechsten Runde gehen
				boolean suche1=true;
				boolean suche2=true;
				// Next-table entries are drawn for every round but the last in normal mode, and
				// within each block of five in screen mode. Round index 4 in screen mode falls to
				// the end-of-block branch.
				if ((runde < tisch.size()-1 && !this.screenschild) || (this.screenschild && (((runde+1) % 5) != 0))) {
					int helpi = 0;
					// Scans the row's tables in round runde + 1 until both pairs are found or
					// every table has been checked. Each table in the row must have an entry for
					// that round.
					do {
						Object[] dath = (Object[])tischvector.elementAt(helpi);
						int tinrh = ((Tischdaten)dath[0]).nummer;
						if (tinrh == 0) {
							tinrh = helpi+1;
						}
						Vector tischh = (Vector)dath[1];
						Tischbelegung3 tbh = (Tischbelegung3)tischh.elementAt(runde+1);
						// The N/S pair stays N/S at table tinrh. Its cell keeps col1 in every
						// next-round mode, or col5 when mode 8 and the pair is stationary.
						if (tbh.nord == tb.nord) {
							if ((runde % 2 == 1) || ((this.modus & 12) > 0)) {
	    	    				if ((this.modus & 12) == 0) {
	    	    					g2.setColor(col4);
	    	    				}
	    	    				else {
	    	    					if (runde % 2 == 1) {
	    	    						if (stationern && ((this.modus & 12) == 8)) {
	    	    							g2.setColor(col5d);
	    	    						}
	    	    						else {
	    	    							g2.setColor(col1d);
	    	    						}
	    	    					}
	    	    					else {
	    	    						if (stationern && ((this.modus & 12) == 8)) {
	    	    							g2.setColor(col5);
	    	    						}
	    	    						else {
	    	    							g2.setColor(col1);
	    	    						}
	    	    					}
		    	    				
	    	    				}
	    	    				g2.fillRect(posx0+spalte[0]+abstand/2+1,274+runde*22+posy0,spalte[1]+abstand-2,20);
	    	    				g2.setColor(Color.black);
	    					}
							if (screenschild) {
								pstr = ((char) (65+tischreihe))+" "+tinrh+" "+akttischfarbe;
								if (this.tischreihe>7) {
									pstr = ((char) (65+tischreihe+1))+" "+tinrh+" "+akttischfarbe;
								}
								g2.drawString(pstr,posx0+spalte[0]+abstand+g2.getFontMetrics().stringWidth(" M 14 "+akttischfarbe)-g2.getFontMetrics().stringWidth(pstr),290+runde*22+posy0);
						        
								pstr =  "  N/S";
						        g2.drawString(pstr,posx0+spalte[0]+abstand+g2.getFontMetrics().stringWidth(" M 14 "+akttischfarbe),290+runde*22+posy0);
							}
							else {
								pstr = tinrh+"";
								g2.drawString(pstr,posx0+spalte[0]+abstand+g2.getFontMetrics().stringWidth(" 22")-g2.getFontMetrics().stringWidth(pstr),290+runde*22+posy0);
						        
								pstr =  "  N/S";
						        g2.drawString(pstr, posx0+spalte[0]+abstand+g2.getFontMetrics().stringWidth(" 22"),290+runde*22+posy0);
							}
							 suche1 = false;
						}
						// The N/S pair moves to O/W. Mode 12 colours its cell by the new seat
						// (col2); modes 4 and 8 keep the current seat's col1.
						if (tbh.ost == tb.nord) {
							if ((runde % 2 == 1) || ((this.modus & 12) > 0)) {
	    	    				if ((this.modus & 12) == 0) {
	    	    					g2.setColor(col4);
	    	    				}
	    	    				else {
	    	    					if (runde % 2 == 1) {
	    	    						if (stationern && ((this.modus & 12) == 8)) {
	    	    							g2.setColor(col5d);
	    	    						}
	    	    						else {
	    	    							if ((this.modus & 12) == 12) {
	    	    								g2.setColor(col2d);
	    	    							}
	    	    							else {
	    	    								g2.setColor(col1d);
	    	    							}
	    	    						}
	    	    					}
	    	    					else {
	    	    						if (stationern && ((this.modus & 12) == 8)) {
	    	    							g2.setColor(col5);
	    	    						}
	    	    						else {
	    	    							if ((this.modus & 12) == 12) {
	    	    								g2.setColor(col2);
	    	    							}
	    	    							else {
	    	    								g2.setColor(col1);
	    	    							}
	    	    						}
		    	    				}
	    	    				}
	    	    				g2.fillRect(posx0+spalte[0]+abstand/2+1,274+runde*22+posy0,spalte[1]+abstand-2,20);
	    	    				g2.setColor(Color.black);
	    					}
							if (screenschild) {
								pstr = ((char) (65+tischreihe))+" "+tinrh+" "+akttischfarbe;
								if (this.tischreihe>7) {
									pstr = ((char) (65+tischreihe+1))+" "+tinrh+" "+akttischfarbe;
								}
								g2.drawString(pstr,posx0+spalte[0]+abstand+g2.getFontMetrics().stringWidth(" M 14 "+akttischfarbe)-g2.getFontMetrics().stringWidth(pstr),290+runde*22+posy0);
						        
								pstr =  "  O/W";
						        g2.drawString(pstr, posx0+spalte[0]+abstand+g2.getFontMetrics().stringWidth(" M 14 "+akttischfarbe),290+runde*22+posy0);
							}
							else {
								pstr = tinrh+"";
								g2.drawString(pstr,posx0+spalte[0]+abstand+g2.getFontMetrics().stringWidth(" 22")-g2.getFontMetrics().stringWidth(pstr),290+runde*22+posy0);
						        
								pstr =  "  O/W";
						        g2.drawString(pstr, posx0+spalte[0]+abstand+g2.getFontMetrics().stringWidth(" 22"),290+runde*22+posy0);
							}
							 suche1 = false;
						}
						// The O/W pair moves to N/S. Mode 12 switches its cell to col1; otherwise
						// it keeps col2.
						if (tbh.nord == tb.ost) {
							if ((runde % 2 == 1) || ((this.modus & 12) > 0)) {
	    	    				if ((this.modus & 12) == 0) {
	    	    					g2.setColor(col4);
	    	    				}
	    	    				else {
	    	    					if (runde % 2 == 1) {
	    	    						if (stationero && ((this.modus & 12) == 8)) {
	    	    							g2.setColor(col5d);
	    	    						}
	    	    						else {
	    	    							if ((this.modus & 12) == 12) {
	    	    								g2.setColor(col1d);
	    	    							}
	    	    							else {
	    	    								g2.setColor(col2d);
	    	    							}
	    	    						}
	    	    					}
	    	    					else {
	    	    						if (stationero && ((this.modus & 12) == 8)) {
	    	    							g2.setColor(col5);
	    	    						}
	    	    						else {
	    	    							if ((this.modus & 12) == 12) {
	    	    								g2.setColor(col1);
	    	    							}
	    	    							else {
	    	    								g2.setColor(col2);
	    	    							}
	    	    						}
		    	    				}
	    	    				}
	    	    				g2.fillRect(posx0+spalte[0]+spalte[1]+spalte[2]+spalte[3]+spalte[4]+abstand*4+abstand/2+1,274+runde*22+posy0,spalte[5]+abstand-2,20);
	    	    				g2.setColor(Color.black);
	    					}
							if (screenschild) {
								pstr = ((char) (65+tischreihe))+" "+tinrh+" "+akttischfarbe;
								if (this.tischreihe>7) {
									pstr = ((char) (65+tischreihe+1))+" "+tinrh+" "+akttischfarbe;
								}
								g2.drawString(pstr,posx0+spalte[0]+spalte[1]+spalte[2]+spalte[3]+spalte[4]+abstand*5+g2.getFontMetrics().stringWidth(" M 14 "+akttischfarbe)-g2.getFontMetrics().stringWidth(pstr),290+runde*22+posy0);
						        
								pstr =  "  N/S";
						        g2.drawString(pstr, posx0+spalte[0]+spalte[1]+spalte[2]+spalte[3]+spalte[4]+abstand*5+g2.getFontMetrics().stringWidth(" M 14 "+akttischfarbe),290+runde*22+posy0);
							}
							else {
								pstr = tinrh+"";
								g2.drawString(pstr,posx0+spalte[0]+spalte[1]+spalte[2]+spalte[3]+spalte[4]+abstand*5+g2.getFontMetrics().stringWidth(" 22")-g2.getFontMetrics().stringWidth(pstr),290+runde*22+posy0);
						        
								pstr =  "  N/S";
						        g2.drawString(pstr, posx0+spalte[0]+spalte[1]+spalte[2]+spalte[3]+spalte[4]+abstand*5+g2.getFontMetrics().stringWidth(" 22"),290+runde*22+posy0);
							}
							 suche2 = false;
						}
						// The O/W pair stays O/W, so both seat-based modes give col2, or col5 for
						// a stationary pair in mode 8.
						if (tbh.ost == tb.ost) {
							if ((runde % 2 == 1) || ((this.modus & 12) > 0)) {
	    	    				if ((this.modus & 12) == 0) {
	    	    					g2.setColor(col4);
	    	    				}
	    	    				else {
	    	    					if (runde % 2 == 1) {
	    	    						if (stationero && ((this.modus & 12) == 8)) {
	    	    							g2.setColor(col5d);
	    	    						}
	    	    						else {
	    	    							g2.setColor(col2d);
	    	    						}
	    	    					}
	    	    					else {
	    	    						if (stationero && ((this.modus & 12) == 8)) {
	    	    							g2.setColor(col5);
	    	    						}
	    	    						else {
	    	    							g2.setColor(col2);
	    	    						}
		    	    				}
	    	    				}
	    	    				g2.fillRect(posx0+spalte[0]+spalte[1]+spalte[2]+spalte[3]+spalte[4]+abstand*4+abstand/2+1,274+runde*22+posy0,spalte[5]+abstand-2,20);
	    	    				g2.setColor(Color.black);
	    					}
							if (screenschild) {
								pstr = ((char) (65+tischreihe))+" "+tinrh+" "+akttischfarbe;
								if (this.tischreihe>7) {
									pstr = ((char) (65+tischreihe+1))+" "+tinrh+" "+akttischfarbe;
								}
								g2.drawString(pstr,posx0+spalte[0]+spalte[1]+spalte[2]+spalte[3]+spalte[4]+abstand*5+g2.getFontMetrics().stringWidth(" M 14 "+akttischfarbe)-g2.getFontMetrics().stringWidth(pstr),290+runde*22+posy0);
						        
								pstr =  "  O/W";
						        g2.drawString(pstr, posx0+spalte[0]+spalte[1]+spalte[2]+spalte[3]+spalte[4]+abstand*5+g2.getFontMetrics().stringWidth(" M 14 "+akttischfarbe),290+runde*22+posy0);
							}
							else {
								pstr = tinrh+"";
								g2.drawString(pstr,posx0+spalte[0]+spalte[1]+spalte[2]+spalte[3]+spalte[4]+abstand*5+g2.getFontMetrics().stringWidth(" 22")-g2.getFontMetrics().stringWidth(pstr),290+runde*22+posy0);
						        
								pstr =  "  O/W";
						        g2.drawString(pstr, posx0+spalte[0]+spalte[1]+spalte[2]+spalte[3]+spalte[4]+abstand*5+g2.getFontMetrics().stringWidth(" 22"),290+runde*22+posy0);
							}
							 suche2 = false;
						}
						 helpi++;
					} while ((suche1 || suche2) && helpi < tischvector.size());
					// The N/S pair was not found at any table in the next round, so it shows "bye"
					// on a col3 background.
					if (suche1) {
						pstr=  "bye";
						if ((runde % 2 == 1) || ((this.modus & 12) > 0)) {
		    				if ((this.modus & 12) == 0) {
		    				    g2.setColor(col4);
		    			    }
		    			    else {
		    			    	if (runde % 2 == 1) {
		    			    		g2.setColor(col3d);
		    			        }
		    			        else {
		    			        	g2.setColor(col3);
		    			        }
		    			    }
		    			    g2.fillRect(posx0+spalte[0]+abstand/2+1,274+runde*22+posy0,spalte[1]+abstand-2,20);
		    			    g2.setColor(Color.black);
		    			}
						g2.drawString(pstr,posx0+spalte[0]+abstand+(spalte[1]-g2.getFontMetrics().stringWidth(pstr))/2,290+runde*22+posy0);
						
						// When at least two rounds remain, looks two rounds ahead to find where
						// the bye pair sits again. It records the 1-based position in the row, not
						// the stored table number. If the pair is not found there either, nothing
						// is recorded.
						if (runde < tisch.size()-2) {
							helpi = 0;
							do {
								Object[] dath2 = (Object[])tischvector.elementAt(helpi);
								Vector tischh2 = (Vector)dath2[1];
								Tischbelegung3 tbh2 = (Tischbelegung3)tischh2.elementAt(runde+2);
								if (tbh2.nord == tb.nord) {
									// Duplicates are skipped, so byetischnr has size 1 only when
									// every bye pair found on this card returns to the same
									// position.
									if (!byetischnr.contains(new Integer(helpi+1))) {
										byetischnr.add(new Integer(helpi+1));
									}
									if (!byetischri.contains("N/S")) {
										byetischri.add("N/S");
									}
									suche1=false;
								}
								if (tbh2.ost == tb.nord) {
									if (!byetischnr.contains(new Integer(helpi+1))) {
										byetischnr.add(new Integer(helpi+1));
									}
									if (!byetischri.contains("O/W")) {
										byetischri.add("O/W");
									}
									suche1=false;
								}
								helpi++;
							} while (suche1 && helpi<tischvector.size());
						}
					}
					// Mirror of the N/S bye handling for the O/W pair, using the O/W next-table
					// column.
					if (suche2) {
						if ((runde % 2 == 1) || ((this.modus & 12) > 0)) {
		    				if ((this.modus & 12) == 0) {
		    					g2.setColor(col4);
		    				}
		    				else {
		    					if (runde % 2 == 1) {
		    						g2.setColor(col3d);
		    					}
		    					else {
		    						g2.setColor(col3);
		    					}
		    				}
		    				g2.fillRect(posx0+spalte[0]+spalte[1]+spalte[2]+spalte[3]+spalte[4]+abstand*4+abstand/2+1,274+runde*22+posy0,spalte[5]+abstand-2,20);
		    				g2.setColor(Color.black);
		    			}
		    			pstr = "bye";
		    			
						g2.drawString(pstr,posx0+spalte[0]+spalte[1]+spalte[2]+ spalte[3]+spalte[4]+abstand*5+(spalte[5]-g2.getFontMetrics().stringWidth(pstr))/2,290+runde*22+posy0);
						if (runde < tisch.size()-2) {
							helpi = 0;
							do {
								Object[] dath2 = (Object[])tischvector.elementAt(helpi);
								Vector tischh2 = (Vector)dath2[1];
								Tischbelegung3 tbh2 = (Tischbelegung3)tischh2.elementAt(runde+2);
								if (tbh2.nord == tb.ost) {
									if (!byetischnr.contains(new Integer(helpi+1))) {
										byetischnr.add(new Integer(helpi+1));
									}
									if (!byetischri.contains("N/S")) {
										byetischri.add("N/S");
									}
									suche2=false;
								}
								if (tbh2.ost == tb.ost) {
									if (!byetischnr.contains(new Integer(helpi+1))) {
										byetischnr.add(new Integer(helpi+1));
									}
									if (!byetischri.contains("O/W")) {
										byetischri.add("O/W");
									}
									suche2=false;
								}
								helpi++;
							} while (suche2 && helpi<tischvector.size());
						}
						
					
					}
				}
				else {
					
					// Past the last round, or at the end of a screen block, both next-table cells
					// are shaded col3 and show the end text in the small bold font.
					if ((runde % 2 == 1) || ((this.modus & 12) > 0)) {
	    				if ((this.modus & 12) == 0) {
	    					g2.setColor(col4);
	    				}
	    				else {
	    					if (runde % 2 == 1) {
	    						g2.setColor(col3d);
	    					}
	    					else {
	    						g2.setColor(col3);
	    					}
	    				}
	    				g2.fillRect(posx0+spalte[0]+abstand/2+1,274+runde*22+posy0,spalte[1]+abstand-2,20);
	    				g2.fillRect(posx0+spalte[0]+spalte[1]+spalte[2]+spalte[3]+spalte[4]+abstand*4+abstand/2+1,274+runde*22+posy0,spalte[5]+abstand-2,20);
	    				g2.setColor(Color.black);
	    			}
					g2.setFont(this.fFettKlein);
				    pstr = "Turnierende";
				    if (this.screenschild) {
				    pstr = "Durchgangsende";
				    }
				    g2.drawString(pstr,posx0+spalte[0]+abstand+(spalte[1]-g2.getFontMetrics().stringWidth(pstr))/2,290+runde*22+posy0);
				    g2.drawString(pstr,posx0+spalte[0]+spalte[1]+spalte[2]+spalte[3]+spalte[4]+abstand*5+(spalte[5]-g2.getFontMetrics().stringWidth(pstr))/2,290+runde*22+posy0);
				    
					g2.setFont(this.fFettKlein);
				}
				// Each round is closed by a full-width rule at 295 + 22r, just below the row's
				// text.
				g2.drawLine(posx0-abstand/2,295+runde*22+posy0,posx0+spaltens+abstand*5+abstand/2,     295+runde*22+posy0);
       		
			}
			// Vertical rules from the header down to the last row, at the midpoint of each gap
			// between columns. In screen mode an extra rule separates the block sub-column.
			g2.drawLine(posx0-abstand/2,272+posy0,posx0-abstand/2,272+posy0+tisch.size()*22+1);
			g2.drawLine(posx0+spaltens+abstand*5+abstand/2,272+posy0,posx0+spaltens+abstand*5+abstand/2,272+posy0+tisch.size()*22+1);
			g2.drawLine(posx0+spalte[0]+abstand/2,272+posy0,posx0+spalte[0]+abstand/2,272+posy0+tisch.size()*22+1);
			g2.drawLine(posx0+spalte[0]+spalte[1]+abstand+abstand/2,272+posy0,posx0+spalte[0]+spalte[1]+abstand+abstand/2,     272+posy0+tisch.size()*22+1);
			g2.drawLine(posx0+spalte[0]+spalte[1]+spalte[2]+abstand*2+abstand/2,    272+posy0,posx0+spalte[0]+spalte[1]+spalte[2]+abstand*2+abstand/2,    272+posy0+tisch.size()*22+1);
			g2.drawLine(posx0+spalte[0]+spalte[1]+spalte[2]+spalte[3]+abstand*3+abstand/2,     272+posy0,posx0+spalte[0]+spalte[1]+spalte[2]+spalte[3]+abstand*3+abstand/2,     272+posy0+tisch.size()*22+1);
			g2.drawLine(posx0+spalte[0]+spalte[1]+spalte[2]+spalte[3]+spalte[4]+abstand*4+abstand/2,     272+posy0,posx0+spalte[0]+spalte[1]+spalte[2]+spalte[3]+spalte[4]+abstand*4+abstand/2,     272+posy0+tisch.size()*22+1);
			if(screenschild) {
				g2.drawLine(posx0+spalte0+abstand/2,272+posy0,posx0+spalte0+abstand/2,272+posy0+tisch.size()*22+1);
			}
			// The bye footer appears only when exactly one position was recorded, and it names the
			// direction only when exactly one direction was recorded.
			if (byetischnr.size() == 1) {  // Paare mit bye gehen alle an denselben Tisch
				g2.setColor(col3);
				g2.fillRect(posx0-abstand/2+1,274+tisch.size()*22+posy0,spaltens+abstand*5+abstand-2,20);
				g2.setColor(Color.black);
				
				pstr = "bye: Nach der Sitzrunde an Tisch "+byetischnr.elementAt(0);
				if (byetischri.size() == 1) {
					pstr=pstr+" "+byetischri.elementAt(0);
				}
				g2.drawString(pstr,posx0+abstand*3+(spaltens-g2.getFontMetrics().stringWidth(pstr))/2,290+tisch.size()*22+posy0);
				g2.drawLine(posx0+spaltens+abstand*5+abstand/2,274+tisch.size()*22+posy0,posx0+spaltens+abstand*5+abstand/2,295+tisch.size()*22+posy0);
				g2.drawLine(posx0-abstand/2,274+tisch.size()*22+posy0,posx0-abstand/2,295+tisch.size()*22+posy0);
				g2.drawLine(posx0-abstand/2,295+tisch.size()*22+posy0,posx0+spaltens+abstand*5+abstand/2,295+tisch.size()*22+posy0);
    		}
			// The version line sits 15 units below the bye footer's baseline, whether or not that
			// footer was drawn.
			pstr =  "Tischlaufkarten Merlin Version "+mer.versiona+"."+mer.versionb+mer.versionc;
			g2.setFont(this.fKlein);
			g2.drawString(pstr,posx0+abstand*3+(spaltens-g2.getFontMetrics().stringWidth(pstr))/2,310+tisch.size()*22+posy0);
			// The logo is 86 by 200 at y 630 to 830, and its centre is the rotation point (x,
			// 730), so the half-turn flips it upside down in place. The reverse rotation restores
			// the transform for the corner drawing.
			if (!this.screenschild) {
				g2.rotate(Math.PI,posx0+abstand*3+spaltens/2,730);
				g2.drawImage(logoicon.getImage(), posx0+abstand*3+spaltens/2-43, 630, 86, 200, this);
		        g2.rotate(-Math.PI,posx0+abstand*3+spaltens/2,730);
		        
				// The table number goes in all four corners in the 120-point font, each copy drawn
				// at a different rotation. Numbers 6 and 9 get a trailing dot, and plusx shifts
				// some numbers left by per-number amounts.
				pstr = tinr+"";
				int plusy=0;
				int plusx=4;
				if (tinr==2) {
					plusx=3;
				}
				if (tinr==4) {
					plusx=2;
				}
				if (tinr==5) {
					plusx=5;
				}
				if (tinr==8) {
					plusx=6;
				}
				if (tinr==1 || tinr > 9) {
					plusx=14;
				}
				if (tinr ==9) {
					pstr = pstr+".";
				}
				if (tinr ==6) {
					pstr = pstr+".";
				}
				g2.setFont(this.fRiesig);
		        // Sizes come from the glyph bounds of the actual string, so each corner offset
		        // depends on the exact number drawn.
		        FontRenderContext frc = g2.getFontRenderContext();
		        TextLayout layout = new TextLayout(pstr,fRiesig,frc);
				Rectangle2D rec2 = layout.getBounds();
				int textb = (int)rec2.getWidth();
				int texth = (int)rec2.getHeight();
				// Each arc is a radius-170 circle centred on a page corner. For example, the
				// top-left arc at (0,0) runs from 3 o'clock clockwise to 6 o'clock, covering
				// exactly the on-page quadrant. The longer sweeps at the other corners also cover
				// their on-page quadrant, and the extra part falls off the page.
				if (this.eckenfarbig) {
					g2.setColor(this.aktfarbe);
					g2.fillArc(-170,-170,340,340,0,-90);
					g2.fillArc(width-170,-170,340,340,-90,-180);
					g2.fillArc(width-170,height-170,340,340,-180,-270);
					g2.fillArc(-170,height-170,340,340,0,90);
					g2.setColor(Color.black);
				}
				g2.drawArc(-170, -170, 340, 340, 0, -90);
				g2.drawArc(width-170, -170, 340, 340, -90, -180);
				g2.drawArc(width-170, height-170, 340, 340, -180, -270);
				g2.drawArc(-170, height-170, 340, 340, 0, 90);
				g2.setColor(Color.black);
				// Top-right copy: an anchor 15 units inside the edge, shifted by the text size
				// times sin 45°. It is rotated 45° and then turned by a half-turn about its
				// centre.
				int drehx2 = (int)(width-abstandr-(texth+textb)*Math.sin(Math.PI/4));
				int drehy2 = (int)(abstandr+texth*Math.sin(Math.PI/4));
				int drehx=drehx2+textb/2;
				int drehy=drehy2-texth/2;
				g2.rotate(Math.PI/4,drehx2,drehy2);
				g2.rotate(Math.PI,drehx,drehy);
				g2.drawString(pstr,drehx2-plusx,drehy2+plusy);
				
				// Every rotation is undone in reverse order before the next corner. If one is left
				// out, the next corner is drawn in a rotated frame.
				g2.rotate(-Math.PI,drehx,drehy);
				g2.rotate(-Math.PI/4,drehx2,drehy2);
				// Top-left copy: the mirror of the top-right one, using -45° plus the half-turn.
				drehx2 = (int)(abstandr+texth*Math.sin(Math.PI/4));
				drehy2 = (int)(abstandr+(textb+texth)*Math.sin(Math.PI/4));
				drehx=drehx2+textb/2;
				drehy=drehy2-texth/2;
				g2.rotate(-Math.PI/4,drehx2,drehy2);
				g2.rotate(Math.PI,drehx,drehy);
				g2.drawString(pstr,drehx2-plusx,drehy2+plusy);
				
				g2.rotate(-Math.PI,drehx,drehy);
				g2.rotate(Math.PI/4,drehx2,drehy2);
				// Bottom-right copy: a single -45° rotation anchored 15 units above the bottom
				// edge. No half-turn is applied, so it reads from the bottom of the sheet.
				drehx2 = (int)(width-abstandr-textb*Math.sin(Math.PI/4));
				drehy2 = height-abstandr;
				drehx=drehx2+textb/2;
				drehy=drehy2-texth/2;
				g2.rotate(-Math.PI/4,drehx2,drehy2);
				g2.drawString(pstr,drehx2-plusx,drehy2+plusy);
		        
				g2.rotate(Math.PI/4,drehx2,drehy2);
				// Bottom-left copy: a single +45° rotation anchored 15 units from the left edge.
				drehx2 = abstandr;
				drehy2 = (int)(height-abstandr-textb*Math.sin(Math.PI/4));
				drehx=drehx2+textb/2;
				drehy=drehy2-texth/2;
				g2.rotate(Math.PI/4,drehx2,drehy2);
				g2.drawString(pstr,drehx2-plusx,drehy2+plusy);
		        
				g2.rotate(-Math.PI/4,drehx2,drehy2);
			}
			
			// Returning PAGE_EXISTS makes the job ask for the next index. The range check above
			// decides when to stop.
			return PAGE_EXISTS;
		}
		else {
			// Ends the job once pi + ft passes lasttisch or the size of the row, whichever is
			// smaller.
			return NO_SUCH_PAGE;
		}
	
	}
 

}
