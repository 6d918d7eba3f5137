/*
 * Builds the team line-up of the groups in one tournament class and outputs it as an on-screen
 * frame, as printed pages, as HTML or CSV text, or as two xls workbooks. getmodus shows a modal
 * options dialog whose choices become the bit mask ret plus the group range start..ende. Its
 * buttons lead to showeinteilung, which shows one panel per group built by getteams; to
 * printdialog, which hands this frame to a PrinterJob as the Printable; or to exportexcel. print
 * paginates by itself: each call lays out from group startf and team startg, measures whole groups
 * with gethoch1, and on calls gated by first and first2 records where the next page resumes.
 * speicherhtml and speichercsv write to a writer the caller has opened and read the same ret bits,
 * which the three-argument constructor can preset without the dialog.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.beans.PropertyVetoException;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.SheetCollate;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.RepaintManager;
import javax.swing.SwingConstants;

import jxl.Workbook;
import jxl.format.Colour;
import jxl.write.Alignment;
import jxl.write.Border;
import jxl.write.BorderLineStyle;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Serves both as the internal frame for the screen view and as the Printable given to the
 * PrinterJob, so all pagination state lives in fields shared by successive print calls.
 */
class TeamNamenAus extends JInternalFrame implements Printable {

	/**
	 * Owner window; supplies the tournament (turnier), the per-class data vector, the desktop for
	 * the screen view, the date string and the settings object mer.
	 */
	TeamTurnierFenster parent;
	
	/**
	 * Class number as the tournament counts it; the index into parent.klasse is this minus
	 * turnier.minKlasse, so with minKlasse 1 and class 3 the element at index 2 is used.
	 */
	int aktklasse;

	int anzgruppen=0;

	KlasseNeu3 klasse;

	Container contentPane;
    
    /**
     * Platform line separator appended to every line written by speicherhtml and speichercsv.
     */
    String lf = System.getProperty("line.separator");

    /**
     * Number of pages the printer may request; printdialog sets it to 1 and print raises it to
     * pi+2 whenever a page overflows, so pages are discovered one at a time.
     */
    int maxseiten;

    /**
     * f is the print title font and f2 the heading font; f3, f4 and f5 are the team, player and
     * captain fonts that the print button may shrink; f41 to f43 serve the screen panels and f6
     * the officials' names.
     */
    Font f,f1,f2,f3,f4,f5,f41,f42,f43,f6;

	/**
	 * Groups of the class: a Vector whose elements are Vectors of team entries; positive
	 * teamnummer marks a real team, and the screen view shows a negative number as Bye.
	 */
	Vector teamnamen;
	
	/**
	 * ret is the output bit mask (1 player pairs, 2 Turnierleitung, 4 Schiedsgericht, 8
	 * zweispaltig, 16 team name, 32 set with 1, 64 landscape, 128 carry-over, 256 index numbers,
	 * 512 captain, 2048 collate, 4096 no titles). start and ende are the chosen first and last
	 * group, startf and startg the group and team where the next page resumes, first and first2
	 * gate which print calls may move that point.
	 */
	int ret,startg,startf,start,ende,first2,first; 
	
    /**
     * carryover decides whether the Punktübernahme option is offered; liga keeps the date out of
     * the printed title and keeps empty player slots in the xls layout.
     */
    boolean carryover,liga;

    /**
     * When true, print never pushes a whole group to the next page, so groups may split across
     * pages.
     */
    boolean nogruppenbreak=false;
    
    /**
     * Becomes 1 once a recording print call has stored a team-level resume point, so later
     * overflowing lines of the same call cannot overwrite it; reset to 0 at the start of each
     * recording call.
     */
    int starth;

    /**
     * Font reduction chosen in the dialog; the value is divided by 10 before it is taken off f3,
     * f4 and f5.
     */
    boolean schriftminusflag=false;
    float schriftminus=0;

    /**
     * When true, print draws a Teamnr./Team heading line above each group and gethoch1 starts from
     * a full f2 line instead of half an f4 line.
     */
    boolean notitel=false;
    
	/**
	 * Whether the header logos are drawn on page 0; getmodus resets it to false and the dialog
	 * checkbox sets it.
	 */
	boolean printkopf;

    Merlin mer;
    
    /**
     * Logos prepared by getmodus, already scaled to their configured heights, or null when the
     * logo is switched off.
     */
    Image kopfimage1,kopfimage2,kopfimage3;

  	TeamNamenAus(TeamTurnierFenster frame) {
        
        super(" Turniereinteilung" ,true,true,true,true);
    	
    	parent = frame;
    	
    	aktklasse=parent.aktKlasse;
    	klasse = parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
        // Carry-over only applies to a class above 0 when the tournament's classes start at 0.
        if ((aktklasse>0)&&(parent.turnier.minKlasse==0)) {
            carryover=true;
        } else {
            carryover=false;
        }
        if (parent.turnier.art.equals("Liga")) {liga=true;} else {liga=false;}

		mer=parent.mer;
    	
        f1 = new Font("Arial", Font.PLAIN, 18);
        f = new Font("Arial", Font.BOLD, 18);
        f2 = new Font("Arial", Font.BOLD, 16);
        f3 = new Font("Arial", Font.PLAIN, 16);
        f4 = new Font("Arial", Font.ITALIC, 13);
        f5 = new Font("Arial", Font.PLAIN, 13);
        f6 = new Font("Arial", Font.PLAIN, 14);
		f41 = new Font("Arial", Font.BOLD, 21);
		f42 = new Font("Arial", Font.ITALIC, 17);
		f43 = new Font("Arial", Font.PLAIN, 18);
		
		// Only the first element of klasse.namen is taken as the group list.
		teamnamen = (Vector)klasse.namen.elementAt(0);
		anzgruppen = teamnamen.size();
    	
  	}

    /**
     * Takes the class number and the output mask directly instead of through the dialog, so
     * speicherhtml or speichercsv can run with a preset ret.
     */
    TeamNamenAus(TeamTurnierFenster frame,int modus, int klassennr) {
        
        super(" Turniereinteilung" ,true,true,true,true);
    	
    	parent = frame;
    	
		mer=parent.mer;
    	
		aktklasse=klassennr;
		ret=modus;
    	klasse = parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
        if ((aktklasse>0)&&(parent.turnier.minKlasse==0)) {
            carryover=true;
        } else {
            carryover=false;
        }
        if (parent.turnier.art.equals("Liga")) {liga=true;} else {liga=false;}

    	
        f1 = new Font("Arial", Font.PLAIN, 18);
        f = new Font("Arial", Font.BOLD, 18);
        f2 = new Font("Arial", Font.BOLD, 16);
        f3 = new Font("Arial", Font.PLAIN, 16);
        f4 = new Font("Arial", Font.ITALIC, 13);
        f5 = new Font("Arial", Font.PLAIN, 13);
        f6 = new Font("Arial", Font.PLAIN, 14);
		f41 = new Font("Arial", Font.BOLD, 21);
		f42 = new Font("Arial", Font.ITALIC, 17);
		f43 = new Font("Arial", Font.PLAIN, 18);
		
		System.out.println("Size: Klasse "+aktklasse+": "+klasse.namen.size());

		teamnamen = (Vector)klasse.namen.elementAt(0);
		anzgruppen = teamnamen.size();
    	
  	}

  	/**
  	 * Prepares the logos, then shows the modal options dialog; returns 0 without any dialog when
  	 * the class has no groups, otherwise 1 once the dialog has been closed.
  	 */
  	public int getmodus() {

		printkopf=false;
		
		//Kopflogos vorberieten
		// Image auf Zielheit und Breite skalieren
		
		if (mer.dein.img1print) {
			ImageIcon imageic = new ImageIcon (mer.dein.img1datei);
			if (imageic!=null) {
				Image imageh = imageic.getImage();
				int h = imageh.getHeight(this);
				int w = imageh.getWidth(this);
				// Keeps the aspect ratio while fitting the configured height: a 300x100 image with
				// img1hoch 50 becomes 150x50. ImageIcon loads the file before returning, so both
				// sizes are known here.
				kopfimage1 = imageh.getScaledInstance(w*mer.dein.img1hoch/h, mer.dein.img1hoch, Image.SCALE_DEFAULT);
			}
		} else {kopfimage1=null;}
		if (mer.dein.img2print) {
			ImageIcon imageic = new ImageIcon (mer.dein.img2datei);
			if (imageic!=null) {
				Image imageh = imageic.getImage();
				int h = imageh.getHeight(this);
				int w = imageh.getWidth(this);
				kopfimage2 = imageh.getScaledInstance(w*mer.dein.img2hoch/h, mer.dein.img2hoch, Image.SCALE_DEFAULT);
			}
		} else {kopfimage2=null;}
		if (mer.dein.img3print) {
			ImageIcon imageic = new ImageIcon (mer.dein.img3datei);
			if (imageic!=null) {
				Image imageh = imageic.getImage();
				int h = imageh.getHeight(this);
				int w = imageh.getWidth(this);
				kopfimage3 = imageh.getScaledInstance(w*mer.dein.img3hoch/h, mer.dein.img3hoch, Image.SCALE_DEFAULT);
			}
		} else {kopfimage3=null;}
		
  	
  	    if (teamnamen.size()>0) {
            
            ret=0;
             
            final JDialog dia = new JDialog();
            JPanel diapane = new JPanel();
            diapane.setLayout(new BoxLayout(diapane,BoxLayout.Y_AXIS));

            JLabel titl = new JLabel(" Ausgabe Turniereinteilung ",SwingConstants.CENTER);
            titl.setFont(f2);
            titl.setAlignmentX(JLabel.CENTER_ALIGNMENT);
            diapane.add(titl);

			// The logo checkbox is only offered when at least one logo is switched on in the
			// settings.
			if (mer.dein.img1print||mer.dein.img2print||mer.dein.img3print) {
				JPanel timgpane = new JPanel();
				JCheckBox imageprint = new JCheckBox("\"Kopf-Logos\" drucken",printkopf);
		        imageprint.addActionListener(new ActionListener() {
	                public void actionPerformed(ActionEvent ae) {
						printkopf = ((JCheckBox)ae.getSource()).isSelected();
					}
	            });
				timgpane.add(imageprint);
				diapane.add(timgpane);
			}

            JPanel wpane = new JPanel();
            GridBagLayout gridbagw = new GridBagLayout();
  		    GridBagConstraints cw = new GridBagConstraints();
            wpane.setLayout(gridbagw);
            
            // Option checkboxes; their states are read only when a button is pressed, where each
            // one turns into a bit of ret.
            final JCheckBox cb0 = new JCheckBox("Spielernamen",true);
            final JCheckBox cb0a = new JCheckBox("+ \"Indexnummer\"",true);
            final JCheckBox cb1 = new JCheckBox("Teambezeichnung",false);
            final JCheckBox cb1a = new JCheckBox("Teamkapitän",false);
            final JCheckBox cb3 = new JCheckBox("Turnierschiedsgericht",false);
            final JCheckBox cb2 = new JCheckBox("Turnierleitung",false);
            final JCheckBox cob = new JCheckBox("Punktübernahme",carryover);
            // Group range fields default to all groups, 0 to size-1; group indexes are zero-based.
            final WholeNumberField tf1 = new WholeNumberField(0,2);
            final WholeNumberField tf2 = new WholeNumberField(teamnamen.size()-1,2);
            final JCheckBox cb5 = new JCheckBox("Ausgabe \"zweispaltig\"",false);
            final JCheckBox cb6 = new JCheckBox("Ausgabe \"Quer\"",false);
            final JCheckBox cbgrupueber = new JCheckBox("keine \"Gruppenüberschriften\"",false);
            final JCheckBox cbtitelueber = new JCheckBox("keine \"Turnierüberschriften\"",false);
            final JCheckBox cbseiteum = new JCheckBox("Seitenumbruch innerhalb der Gruppen möglich ",nogruppenbreak);
            final JCheckBox cbschriftminusum = new JCheckBox("Schrfitgröße verkleinern um ",false);
            // The reduction is only taken over into schriftminus when this field loses focus.
            final JTextField tfschrift = new DezimalField(0,2,30);
            tfschrift.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    schriftminus = ((DezimalField)tfschrift).getValue();
                }
            });

            cbseiteum.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    nogruppenbreak=cbseiteum.isSelected();
                }
            });

            cbschriftminusum.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    schriftminusflag=cbschriftminusum.isSelected();
                }
            });
			
		    // Both range fields apply the same clamp on focus loss: each end is cut to the last
		    // group and the end is raised to the start. With 3 groups, entering 5 and 1 yields 2
		    // and 2.
		    tf1.addFocusListener(new FocusListener() {
        		public void focusGained( FocusEvent fe ) {}
                public void focusLost( FocusEvent fe ) {
					int hint1,hint2;

					hint1=tf1.getValue();
					hint2=tf2.getValue();
                    if (hint1>=teamnamen.size()) hint1=teamnamen.size()-1;
                    if (hint2>=teamnamen.size()) hint2=teamnamen.size()-1;
					if (hint2<hint1) hint2=hint1;
					tf1.setValue(hint1);
					tf2.setValue(hint2);
                }
            });

		    tf2.addFocusListener(new FocusListener() {
        		public void focusGained( FocusEvent fe ) {}
                public void focusLost( FocusEvent fe ) {
					int hint1,hint2;

					hint1=tf1.getValue();
					hint2=tf2.getValue();
                    if (hint1>=teamnamen.size()) hint1=teamnamen.size()-1;
                    if (hint2>=teamnamen.size()) hint2=teamnamen.size()-1;
					if (hint2<hint1) hint2=hint1;
					tf1.setValue(hint1);
					tf2.setValue(hint2);
                }
            });

			JLabel tl1 = new JLabel("von Gruppe: ");
			JLabel tl2 = new JLabel(" bis Gruppe: ");
            
            cw.gridx = 0;
            cw.gridy = 0;
            cw.gridwidth = 1;
            cw.weightx =0;
            cw.anchor = GridBagConstraints.WEST;
            cw.insets=new Insets (10,10,10,0);
            cw.fill=GridBagConstraints.NONE;
            gridbagw.setConstraints(tl1, cw);
            wpane.add(tl1);

            cw.gridx = 1;
            cw.gridy = 0;
            cw.insets=new Insets (10,5,10,0);
            cw.fill=GridBagConstraints.NONE;
            gridbagw.setConstraints(tf1, cw);
            wpane.add(tf1);
            
            cw.gridx = 2;
            cw.gridy = 0;
            cw.insets=new Insets (10,5,10,0);
            cw.fill=GridBagConstraints.NONE;
            gridbagw.setConstraints(tl2, cw);
            wpane.add(tl2);
            
            cw.gridx = 3;
            cw.gridy = 0;
            cw.weightx =0;
            cw.insets=new Insets (10,5,10,10);
            cw.fill=GridBagConstraints.NONE;
            gridbagw.setConstraints(tf2, cw);
            wpane.add(tf2);
          
            cw.gridx = 0;
            cw.gridy = 1;
            cw.gridwidth = 4;
            cw.weightx =1;
            cw.anchor = GridBagConstraints.WEST;
            cw.insets=new Insets (0,10,0,0);
            cw.fill=GridBagConstraints.HORIZONTAL;
            gridbagw.setConstraints(cb0, cw);
            wpane.add(cb0);
            
            cw.gridx = 0;
            cw.gridy = 2;
            cw.gridwidth = 4;
            cw.weightx =1;
            cw.anchor = GridBagConstraints.WEST;
            cw.insets=new Insets (0,30,0,0);
            cw.fill=GridBagConstraints.HORIZONTAL;
            gridbagw.setConstraints(cb0a, cw);
            wpane.add(cb0a);
            
            cw.gridx = 0;
            cw.gridy = 3;
            cw.insets=new Insets (0,10,0,0);
            cw.fill=GridBagConstraints.HORIZONTAL;
            gridbagw.setConstraints(cb1, cw);
            wpane.add(cb1);

            cw.gridx = 0;
            cw.gridy = 4;
            cw.insets=new Insets (0,10,0,0);
            cw.fill=GridBagConstraints.HORIZONTAL;
            gridbagw.setConstraints(cb1a, cw);
            wpane.add(cb1a);

            // With no carry-over, row 5 stays empty and cob is never added; its initial state is
            // then false, so bit 128 cannot be set.
            if (carryover) {
                cw.gridx = 0;
                cw.gridy = 5;
                cw.insets=new Insets (0,10,0,0);
                cw.fill=GridBagConstraints.HORIZONTAL;
                gridbagw.setConstraints(cob, cw);
                wpane.add(cob);
            }

            cw.gridx = 0;
            cw.gridy = 6;
            cw.insets=new Insets (0,10,0,0);
            cw.fill=GridBagConstraints.HORIZONTAL;
            gridbagw.setConstraints(cb2, cw);
            wpane.add(cb2);

            cw.gridx = 0;
            cw.gridy = 7;
            cw.insets=new Insets (0,10,0,0);
            cw.fill=GridBagConstraints.HORIZONTAL;
            gridbagw.setConstraints(cb3, cw);
            wpane.add(cb3);
            
            // Wraps the panel's existing border inside a titled border.
            wpane.setBorder ( BorderFactory.createCompoundBorder ( BorderFactory.createTitledBorder ( "Ausgabe von"),wpane.getBorder() ));
            
            JPanel wwpane = new JPanel();
            GridBagLayout gridbagww = new GridBagLayout();
  		    GridBagConstraints cww = new GridBagConstraints();
            wwpane.setLayout(gridbagww);
         
       		// Rows of this panel continue from 8; GridBagLayout only uses their relative order, so
       		// the gap before 16 leaves no empty space.
       		cww.gridx = 0;
       		cww.gridy = 8;
            cww.gridwidth = 2;
       		cww.weightx =1;
       		cww.anchor = GridBagConstraints.WEST;
       		cww.insets=new Insets (10,10,0,0);
            cww.fill=GridBagConstraints.HORIZONTAL;
            gridbagww.setConstraints(cb5, cww);
            wwpane.add(cb5);
       		   
       		cww.gridx = 0;
       		cww.gridy = 9;
            cww.gridwidth = 2;
       		cww.insets=new Insets (0,10,0,0);
            cww.fill=GridBagConstraints.HORIZONTAL;
            gridbagww.setConstraints(cb6, cww);
            wwpane.add(cb6);
       		  
       		cww.gridx = 0;
       		cww.gridy = 10;
            cww.gridwidth = 2;
       		cww.insets=new Insets (0,10,0,0);
            cww.fill=GridBagConstraints.HORIZONTAL;
            gridbagww.setConstraints(cbgrupueber, cww);
            wwpane.add(cbgrupueber);

       		cww.gridx = 0;
       		cww.gridy = 11;
            cww.gridwidth = 2;
       		cww.insets=new Insets (0,10,0,0);
            cww.fill=GridBagConstraints.HORIZONTAL;
            gridbagww.setConstraints(cbtitelueber, cww);
            wwpane.add(cbtitelueber);

       		cww.gridx = 0;
       		cww.gridy = 12;
            cww.gridwidth = 3;
       		cww.insets=new Insets (0,10,0,0);
            cww.fill=GridBagConstraints.HORIZONTAL;
            gridbagww.setConstraints(cbseiteum, cww);
            wwpane.add(cbseiteum);
       		  
       		cww.gridx = 0;
       		cww.gridy = 13;
            cww.gridwidth = 2;
       		cww.insets=new Insets (0,10,0,0);
            cww.fill=GridBagConstraints.HORIZONTAL;
            gridbagww.setConstraints(cbschriftminusum, cww);
            wwpane.add(cbschriftminusum);

       		cww.gridx = 2;
       		cww.gridy = 13;
            cww.gridwidth = 1;
       		cww.insets=new Insets (0,5,0,0);
            cww.fill=GridBagConstraints.NONE;
            gridbagww.setConstraints(tfschrift, cww);
            wwpane.add(tfschrift);

		    // Copy count for the print job; above 1 it also lets the Sortieren box request
		    // collation.
		    WholeNumberField tf3 = new WholeNumberField(1,3);
			
			JLabel anzl = new JLabel("Anzahl zu druckende Exemplare:");
            cww.gridx = 0;
            cww.gridy = 14;
            cww.gridwidth = 2;
            cww.insets=new Insets (10,10,0,0);
            cww.fill=GridBagConstraints.HORIZONTAL;
            gridbagww.setConstraints(anzl, cww);
            wwpane.add(anzl);
            
            cww.gridx = 2;
            cww.gridy = 14;
            cww.gridwidth = 1;
            cww.insets=new Insets (10,5,0,0);
            cww.fill=GridBagConstraints.NONE;
            gridbagww.setConstraints(tf3, cww);
            wwpane.add(tf3);

            // Sortieren swaps the icon beside it and, with more than one copy, requests collated
            // output through bit 2048.
            final JCheckBox sortiere = new JCheckBox("Sortieren");
            cww.gridx = 0;
            cww.gridy = 16;
            cww.gridwidth = 1;
            cww.insets=new Insets (10,10,0,0);
            cww.fill=GridBagConstraints.HORIZONTAL;
            gridbagww.setConstraints(sortiere, cww);
            wwpane.add(sortiere);

            ImageIcon sort1 = new ImageIcon("images/sortiere1.gif");
            ImageIcon sort2 = new ImageIcon("images/sortiere2.gif");
            final JLabel sortlabel = new JLabel(sort2);
            cww.gridx = 1;
            cww.gridy = 16;
            cww.insets=new Insets (10,10,0,0);
            cww.fill=GridBagConstraints.HORIZONTAL;
            gridbagww.setConstraints(sortlabel, cww);
            wwpane.add(sortlabel);
            
            sortiere.addActionListener ( new ActionListener () {
                public void actionPerformed ( ActionEvent e ) {
                    if (sortiere.isSelected()) sortlabel.setIcon(sort1);
                    else sortlabel.setIcon(sort2);
                }
            });

    		 
       		wwpane.setBorder ( BorderFactory.createCompoundBorder ( BorderFactory.createTitledBorder ( "Ausgabemodus"),wwpane.getBorder() ));
       		  
            diapane.add(wpane);
            diapane.add(wwpane);
            
            Button but = new Button();

            // Print: rebuilds ret from the boxes, applies the font reduction, builds the request
            // attributes, runs the job and finally hides and disposes the frame.
            but.printbutton2.addActionListener ( new ActionListener () {
                public void actionPerformed ( ActionEvent e ) {

					PrintRequestAttributeSet aset;

					// ret restarts from zero on each press so bits from an earlier press cannot
					// linger.
					ret=0;                    
                    if (cb1.isSelected()) ret=16;
                    if (cb1a.isSelected()) ret|=512;
                    if (cb2.isSelected()) ret|=2;
                    if (cb3.isSelected()) ret|=4;
                    if (cb0.isSelected()) ret|=1;
                    if (cb5.isSelected()) ret|=8;
                    if (cb6.isSelected()) ret|=64;
                    // The player-names box sets both bit 1 and bit 32; speicherhtml reads 32 to
                    // choose between the Turniereinteilung and Teilnehmerliste titles.
                    if (cb0.isSelected()) ret|=32;
                    if (cob.isSelected()) ret|=128;
					if (cb0a.isSelected()) ret|=256;
                    int anze = tf3.getValue();
                    // Collation is requested only when more than one copy is printed.
                    if ((sortiere.isSelected())&&(anze>1)) ret|=2048;
                    if (cbtitelueber.isSelected()) ret|=4096;
                    start=tf1.getValue();
                    ende=tf2.getValue();
                      
                    // Any bit counts as a chosen output, including layout-only bits such as 64.
                    if (ret>0) {
						// A field value of 15 takes 1.5 points off each font, so 16-point f3
						// becomes 14.5 and 13-point f4 and f5 become 11.5.
						if (schriftminusflag) {
							System.out.println("Schrift -:"+schriftminus);
							f3 = f3.deriveFont(f3.getSize2D()-schriftminus/10);
							f4 = f4.deriveFont(f4.getSize2D()-schriftminus/10);
							f5 = f5.deriveFont(f5.getSize2D()-schriftminus/10);
						}
                        aset=new HashPrintRequestAttributeSet();
						// Orientation goes into the request here and into the PageFormat in
						// printdialog.
						if ((ret&64)==64) aset.add(OrientationRequested.REVERSE_LANDSCAPE);
						else aset.add(OrientationRequested.PORTRAIT);
                        aset.add(new JobName("Turniereinteilung",null));
                        aset.add(new Copies(anze));
                        if ((ret&2048)==2048) aset.add(SheetCollate.COLLATED);
                        aset.add(MediaSizeName.ISO_A4);
                        // The options dialog is closed before printing starts; afterwards the
                        // frame, never shown on this path, is hidden and disposed.
                        dia.dispose();
                        printdialog(aset);
				        setVisible(false);
				        dispose();
                    } else {
                        JOptionPane.showMessageDialog(null, "Es ist keine Ausgabe angewählt!");
                    }
                }
            });
                
            // Screen view: builds ret as for printing but without the copy, collate and title
            // bits, then opens the frame on the desktop.
            but.monitorbutton.addActionListener ( new ActionListener () {
                public void actionPerformed ( ActionEvent e ) {
                    ret=0;                    
                    if (cb1.isSelected()) ret=16;
                    if (cb1a.isSelected()) ret|=512;
                    if (cb2.isSelected()) ret|=2;
                    if (cb3.isSelected()) ret|=4;
                    if (cb0.isSelected()) ret|=1;
                    if (cb5.isSelected()) ret|=8;
                    if (cb6.isSelected()) ret|=64;
                    if (cb0.isSelected()) ret|=32;
                    if (cob.isSelected()) ret|=128;
					if (cb0a.isSelected()) ret|=256;
                    start=tf1.getValue();
                    ende=tf2.getValue();

                    dia.dispose();
                    // showeinteilung receives ret as a parameter, while getteams reads the field,
                    // which holds the same value set just above.
                    showeinteilung(ret);
                }
            });

            // Export reads only the index-number checkbox; the group range and the other options
            // in the dialog are not passed on.
            but.exportbutton.addActionListener(new ActionListener() {
                  public void actionPerformed(ActionEvent e) {
                      boolean spnrb = cb0a.isSelected();
                      if (!exportexcel(spnrb)) {
                          JOptionPane.showMessageDialog(null, "Sorry, beim Export der Namen ist ein Fehler aufgetreten","Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE );
                      }
                      else 
                      {
                          JOptionPane.showMessageDialog(null, "Die Namen wurden exportiert.\nDie beiden Exceldateien \n(Aufstellung mit Spielernummern und Teilnehmerliste) \nfinden Sie im Verzeichnisi Merlin/export","Merlin - Info",JOptionPane.INFORMATION_MESSAGE );
                      }
                  }
            });
    
            // Exit closes the dialog and the frame, which is still hidden at this point.
            but.exitbutton.addActionListener ( new ActionListener () {
                public void actionPerformed ( ActionEvent e ) {
                    dia.dispose();
					setVisible(false);
					dispose();
                }
            });
			
			JPanel bupane = new JPanel();
			bupane.add(but.monitorbutton);
			bupane.add(but.printbutton2);
			bupane.add(but.exportbutton);
			bupane.add(but.exitbutton);
			
			diapane.add(bupane);
            dia.setContentPane(diapane);

            // Binds the help key inside the dialog to the help topic for this output.
            parent.mer.mainHB.enableHelpKey(diapane,"team.namenaus", null);

            // Modal, so show blocks until a button disposes the dialog; the return below runs
            // after the chosen action has finished.
            dia.setModal(true);
            dia.pack();
            dia.setLocationRelativeTo(null);
			dia.show();
            return 1;
    	} else return 0;
  	}

	/**
	 * Button row for the screen view; its exit button hides and disposes this frame.
	 */
	public JPanel getbuttonpane() {
		JPanel p = new JPanel();
		Button b = new Button();
		b.exitbutton.addActionListener ( new ActionListener () {
			public void actionPerformed ( ActionEvent e ) {
				setVisible(false);
				dispose();
			}
		});
		p.add(b.exitbutton);
	
		return p;
	}
	
  	/**
  	 * Builds the panel for group gr: a header row, then one grid row per output line, column 0 for
  	 * the number and column 1 for the text; zeile counts the rows used.
  	 */
  	public JPanel getteams(int gr) {
    	JPanel p = new JPanel();
      	GridBagLayout g = new GridBagLayout();
	  	GridBagConstraints c = new GridBagConstraints();
      	p.setLayout(g);
		
		System.out.println("Modus: "+ret);

		Vector helpv = (Vector)teamnamen.elementAt(gr);
        int zeile = 0;
		
		
      	c.gridx = 0;
      	c.gridy = zeile;
	    JLabel nrl0 = new JLabel(" Nr. ");
	    nrl0.setFont(f41);
        g.setConstraints(nrl0, c);
		p.add(nrl0);
		

      	c.gridx = 1;
      	c.gridy = zeile;
	    JLabel tnrl0 = new JLabel(" Team ");
	    tnrl0.setFont(f41);
        g.setConstraints(tnrl0, c);
		p.add(tnrl0);
    
       	zeile++;
    	for (int i=0;i<helpv.size();i++) {
			TeamListeNeu2 tl = (TeamListeNeu2)helpv.elementAt(i);
    		// Entries numbered 0 are left out; negative numbers show their absolute value next to
    		// Bye.
    		if (tl.teamnummer !=0) {
      			c.gridx = 0;
      			c.gridy = zeile;
      			JLabel nrl = new JLabel(Math.abs(tl.teamnummer)+"  ");
				nrl.setFont(f43);
           		c.anchor=GridBagConstraints.EAST;
           		c.insets=new Insets(5,0,0,0);
               	g.setConstraints(nrl, c);
				p.add(nrl);
    			
				int zeile2=0;

    			if (tl.teamnummer >0) {
			
					if ((ret&16)==16) {
	      				JLabel tnl = new JLabel(tl.teamname);
						tnl.setFont(f43);
   						c.gridx = 1;
   						c.gridy = zeile;
   						c.anchor=GridBagConstraints.WEST;
  						c.insets=new Insets(5,0,0,0);
       					g.setConstraints(tnl, c);
  						p.add(tnl);
	       				zeile++;
						zeile2++;
					}
		
	    			if ((ret&1)==1) {
        				// Up to four pairs from spielername[2j] and [2j+1]. The first two pairs
        				// always show a placeholder: an empty first name gives ? - partner, a
        				// missing partner gives name - ?, and both empty give a single ?. Later
        				// pairs with both names empty are skipped.
        				for (int j=0;j<4;j++) {
              				String helpstr=tl.spielername[j*2];
              				if ((j<2)&&(tl.spielername[j*2].length()==0)) helpstr="?";
                  			if (tl.spielername[j*2+1].length()>0) helpstr=helpstr+" - "+tl.spielername[j*2+1];
                  			else {
                      			if ((j<2)&&(!helpstr.equals("?"))) helpstr=helpstr+" - ?";
                  			}
                  			if (helpstr.length()>0) {
    				   				JLabel spnl = new JLabel(helpstr);
									// Player lines are italic under a team name, otherwise in the
									// plain name font.
									if ((ret&16)==16) 	spnl.setFont(f42);
                  					else spnl.setFont(f43);
       				   				c.gridx = 1;
       				   				c.gridy = zeile;
       				   				c.anchor=GridBagConstraints.WEST;
       				   				// Only a team's first line gets the 5-pixel top gap, so its
       				   				// later lines stay close to it.
       				   				if (zeile2==0) c.insets=new Insets(5,0,0,0);
                     				else c.insets=new Insets(0,0,0,0);
       				       			g.setConstraints(spnl, c);
    								p.add(spnl);
	    							zeile++;
      								zeile2++;
								}
						}
    				}
    				// The captain line always gets the top gap and uses the team font f3.
    				if ((ret&512)==512) {
           				JLabel tkl = new JLabel("Kapitän: "+tl.npc);
						tkl.setFont(f3);
					    c.gridx = 1;
   				      	c.gridy = zeile;
   				      	c.anchor=GridBagConstraints.WEST;
       					c.insets=new Insets(5,0,0,0);
       					g.setConstraints(tkl, c);
    					p.add(tkl);
        				zeile++;
    	  			}
		     	} else {
           			JLabel tnl = new JLabel("Bye");
				   	tnl.setFont(f43);
				 	c.gridx = 1;
				   	c.gridy = zeile;
           			c.anchor=GridBagConstraints.WEST;
           			c.insets=new Insets(5,0,0,0);
        			g.setConstraints(tnl, c);
    				p.add(tnl);
			    	zeile++;
    		 	}
    	  	}
    	 }
		return p;
  	}

  	/**
  	 * Fills the frame with a title, a scrolled row of group panels and the button row, sizes it to
  	 * the desktop and shows it centred.
  	 */
  	public void showeinteilung(int ret) {
    	
		contentPane = getContentPane();
		contentPane.setLayout(new BoxLayout(contentPane,BoxLayout.Y_AXIS));
		
		JPanel ppp = new JPanel();
		JLabel tl = new JLabel("Turniereinteilung");
		tl.setFont(f41);
		tl.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		ppp.add(tl);
              
		contentPane.add(ppp);

		JPanel p0 = new JPanel();
 				          
    	// All groups are shown here, whatever range was chosen in the dialog.
    	for (int i=0;i<teamnamen.size();i++) {
 		  		p0.add(getteams(i));
        }
    		 
		JScrollPane scrollpane = new JScrollPane(p0);
		contentPane.add(scrollpane);

		contentPane.add(getbuttonpane());

		Dimension d1 = new Dimension();
		Dimension dt = new Dimension();
	    Dimension d2 = new Dimension();
    	d2=getPreferredSize();
		d1=parent.desk.getSize();
		dt=parent.desk.getSize();
		// The frame is capped at the desktop size minus 20 each way; taller content adds 20 to the
		// width for the vertical scrollbar. Desktop 1000x700, content 600x900: the frame becomes
		// 620x680.
		dt.width-=20;
		dt.height-=20;
		if (d2.height>dt.height) d2.width+=20;
		dt.height=Math.min(dt.height,d2.height);
		dt.width =Math.min(dt.width,d2.width);
		setPreferredSize(dt);
		parent.desk.add(this,6);
		
		try {
    		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    		pack();
			// Centres with the capped size: in the example above x=(1000-620)/2=190 and
			// y=(700-680)/2=10.
			setLocation((d1.width-dt.width)/2,(d1.height-dt.height)/2);
			setVisible(true);
			// setSelected may be vetoed; the veto is ignored and the frame stays visible without
			// focus.
			setSelected(true);
       	} catch (PropertyVetoException e) {}
  	}

  	/**
  	 * Sets up an A4 PageFormat, resets the pagination state and runs the job, either straight to
  	 * the configured printer or through the print dialog.
  	 */
  	public void printdialog(PrintRequestAttributeSet aset) {

		PrinterJob pj = PrinterJob.getPrinterJob();
	    pj.setJobName("Turniereinteilung");

  		PageFormat pfd = new PageFormat();
  	    Paper pa = new Paper();
        // A4 in points with the imageable area starting at the paper corner; margins are applied
        // in print from the randoben, randunten and randlinks settings.
        pa.setSize(595.559,841.606);
        pa.setImageableArea(0,0,575,841);
        pfd.setPaper(pa);
        if ((ret&64)==64) pfd.setOrientation(PageFormat.REVERSE_LANDSCAPE);
  		// Double buffering is off while printing and switched back on afterwards, also after a
  		// failed job, because the catch does not leave the method.
  		RepaintManager curm = RepaintManager.currentManager(this);
  		curm.setDoubleBufferingEnabled(false);
        pj.setPrintable(this,pfd);
  		// Page count starts at 1 and grows page by page; the resume point starts at the first
  		// chosen group and its first team.
  		maxseiten=1;
  		first=1;
		first2=1;
        startf=start;
		startg=0;
  		try {
	        // printdirect prints without a dialog; otherwise preselecting the configured printer
	        // is tried, a failure there is ignored, and nothing prints if the dialog is cancelled.
	        if (parent.mer.dein.printdirect) {
			    pj.setPrintService(parent.mer.printerservices[parent.mer.printer]);
		        pj.print(aset);
		    } else {
			    try {pj.setPrintService(mer.printerservices[mer.printer]);} catch (Exception e) {}
		        if (pj.printDialog(aset)) pj.print(aset);
		    }
  		} catch (Exception ex) {ex.printStackTrace(); JOptionPane.showMessageDialog(TeamNamenAus.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Turniereinteilung",JOptionPane.ERROR_MESSAGE);}
  		curm.setDoubleBufferingEnabled(true);
  	}

  	/**
  	 * Estimates the height of group i with the same line steps print uses, so print can tell
  	 * whether a whole group fits on the rest of the page.
  	 */
  	public int gethoch1(Graphics2D g2, int i) {
		int phoch=g2.getFontMetrics(f2).getHeight();
		if (!notitel) phoch=g2.getFontMetrics(f4).getHeight()/2;
		Vector hv = (Vector)teamnamen.elementAt(i);

		for (int j=0;j<hv.size();j++) {
			TeamListeNeu tl = (TeamListeNeu)hv.elementAt(j);
			if (tl.teamnummer >0) {
				if ((ret&16)==16) {
					phoch+=g2.getFontMetrics(f3).getHeight()+1;
					if ((ret&1)==1) {
						for (int k=0;k<tl.anzpaare;k++) {
							phoch+=g2.getFontMetrics(f4).getHeight()-1;
						}
					}
					if ((ret&512)==512) {
						phoch+=g2.getFontMetrics(f5).getHeight();
					}
				} else {
					// Without team names the first pair shares the number line, so only the
					// remaining pairs add lines: with a team font 19 high and 4 pairs that is 20 +
					// 3*18 = 74.
					phoch+=g2.getFontMetrics(f3).getHeight()+1;
					if ((ret&1)==1) {
						for (int k=1;k<tl.anzpaare;k++) {
							phoch+=g2.getFontMetrics(f3).getHeight()-1;
						}
					}
					if ((ret&512)==512) {
						phoch+=g2.getFontMetrics(f5).getHeight();
					}
				}
			}
		}
		return phoch;
  	}

  	/**
  	 * Called by the PrinterJob for page pi, possibly several times per page. Each call redraws the
  	 * page from the stored resume point; calls where first is positive also move that point to the
  	 * first line that did not fit, so the next page index starts there.
  	 */
  	public int print (Graphics g, PageFormat pf, int pi) throws PrinterException {
     	
    	System.out.println("Drucke Seite "+(pi+1)+" von "+maxseiten);
		// Ends the job when pi reaches maxseiten, or when a later page finds the resume point at
		// group 0, team 0.
		if ((pi>=maxseiten)||((startf==0)&&(startg==0)&&(pi>0))) {
			return NO_SUCH_PAGE;
		} else {
      		Graphics2D g2 = (Graphics2D)g;
      		g2.setFont(f);
      		int hoch = g2.getFontMetrics().getHeight();
      		double height = pf.getImageableHeight();
      		double width = pf.getImageableWidth();
      		// Usable height between the top and bottom margins; the clip below also admits the
      		// top-margin band.
      		int vishoch=(int)(height-parent.mer.randoben-parent.mer.randunten);
			int dwidth=0;
      		g2.translate(pf.getImageableX(),pf.getImageableY());
      		g2.setColor(Color.black);
			
			g2.setClip(0,0,(int)width,(int)(vishoch+parent.mer.randoben));
			// Without logos first2 stays 1, so first flips on every call: -1 on the first call for
			// page 0, 1 on the second, and so on; only positive calls record resume points. With
			// logos first2 cycles 2, 3, 0, 1 and on page 0 first flips only at 1 or 2. From page 1
			// on it flips on every call.
			if (printkopf) first2=(first2+1)%4;
      		if (((first2==1)||(first2==2))||(pi>0)) first*=-1;
			
			System.out.println("Startf: "+first);
            
			// Drawing width: imageable width minus the left margin and 20; titles and the middle
			// logo are centred on it.
			dwidth=(int)(width-parent.mer.randlinks-20);
			int ypos=0;
			int y0=0;

			//Kopflogos drucken
			if (pi==0&&printkopf) {
				// The logo band is as tall as the tallest enabled logo, each logo is centred
				// vertically in it, and y0 moves the titles 10 points below the band.
				int maxhoch=0;
				if (mer.dein.img1print) maxhoch=Math.max(maxhoch,mer.dein.img1hoch);
				if (mer.dein.img2print) maxhoch=Math.max(maxhoch,mer.dein.img2hoch);
				if (mer.dein.img3print) maxhoch=Math.max(maxhoch,mer.dein.img3hoch);

				if (mer.dein.img1print&&kopfimage1!=null) g2.drawImage(kopfimage1,20,(maxhoch-kopfimage1.getHeight(this))/2,this);
				if (mer.dein.img2print&&kopfimage2!=null) g2.drawImage(kopfimage2,(dwidth-kopfimage2.getWidth(this))/2-5,(maxhoch-kopfimage2.getHeight(this))/2,this);
				if (mer.dein.img3print&&kopfimage3!=null) g2.drawImage(kopfimage3,dwidth-kopfimage3.getWidth(this)-20,(maxhoch-kopfimage3.getHeight(this))/2,this);
				
				if (mer.dein.img1print||mer.dein.img2print||mer.dein.img3print) y0=maxhoch+10;
			}

			// Title lines appear on page 0 only, and not at all with bit 4096; ypos ends on the
			// last title line.
			if (pi==0&&(ret&4096)==0) {
            	ypos=hoch*2+y0;
            	String ausg=parent.turnier.name;
                // Outside Liga the date is appended only if the whole line still fits the drawing
                // width.
                if (!liga&&(g2.getFontMetrics().stringWidth(ausg+" vom "+parent.datumstring)<dwidth)) {
                    ausg=ausg+" vom "+parent.datumstring;
                }
            	
            	g2.drawString("Turniereinteilung",(dwidth-g2.getFontMetrics().stringWidth("Turniereinteilung"))/2,hoch+y0);
            	g2.drawString(ausg,(dwidth-g2.getFontMetrics().stringWidth(ausg))/2,hoch*2+y0);
        		// The class name line only appears when the tournament has more than one class.
        		if (parent.turnier.maxKlasse>1) {
        			g2.drawString(klasse.bezeichnung,(dwidth-g2.getFontMetrics().stringWidth(klasse.bezeichnung))/2,hoch*3+y0);
            		ypos=hoch*3+y0;
            	}
        	}
		 
        	// neu allows one group-level resume point per call; yposstart is where group content
        	// begins, used to test whether a group would fit on a fresh page.
        	boolean neu=true;
        	int yposstart=ypos+5;
        	int xpos4br=0;

			// Width reserved for the Carry over column when over-long player lines are shrunk.
			if ((ret&128)==128) xpos4br=g2.getFontMetrics(f2).stringWidth("Carry over")+5;
			if (first>0) starth=0;
        
        	// Groups are laid out only when team names or player names are chosen (16 or 1,
        	// together 17).
        	if ((ret&17)!=0) {
				System.out.println("Seite "+(pi+1)+" Gruppe: "+startf+" ab "+startg+" bis Gruppe "+ende);
            	for (int i=startf;i<=ende;i++) {
			    	g2.setFont(f2);
			    	ypos+=5;
    				int tnr=0;
					int benoetigth = gethoch1(g2,i);
       				// A group that misses the rest of this page but would fit a fresh one is
       				// skipped whole unless splitting is allowed; its height still goes into ypos,
       				// so the page overflows and a recording call makes the next page start with
       				// it. A group taller than a page is drawn and split team by team.
       				if (((ypos+benoetigth)>vishoch)&&((benoetigth+yposstart)<=vishoch)&&(!nogruppenbreak)) {
						if ((first>0)&&neu) {
							startf=i;
							neu=false;
							System.out.println("neu(2) Start Paar: "+startg);
						}
        				ypos+=benoetigth;
						System.out.println("addiere posy neu(2) Start Paar: "+startg);
					}
        			else {
           				String tnrstr="Teamnr.";
        				int xpos1=g2.getFontMetrics().stringWidth(tnrstr)+5;
        				int xpos0=g2.getFontMetrics().stringWidth("Team");
        				String namenstr="Team";
						int yposh;
					    
						// With notitel a heading line is drawn; otherwise only half an f4 line of
						// space is left. yposh keeps this y for the Carry over heading.
						if (notitel) {
                        	ypos+=g2.getFontMetrics().getHeight();
    						yposh=ypos;
        					if (g2.getClipBounds().contains(xpos1,ypos)) {
            					g2.drawString(tnrstr,0,ypos);
            					g2.drawString(namenstr,xpos1,ypos);
            				}
						} else {
						    ypos+=g2.getFontMetrics(f4).getHeight()/2;
    						yposh=ypos;
						}
            
            			Vector hv = (Vector)teamnamen.elementAt(i);
        				int xpos3=0;
						// Only the group where the page resumes starts at the stored team; every
						// later group starts at its first team.
						int startgh=startg;
						if (startf!=i) startgh = 0;
            			for (int j=startgh;j<hv.size();j++) {

							// On a recording call, reaching the stored resume team clears startg
							// so this page can record its own overflow point, but only before this
							// call has stored a new one.
							if ((j==startg)&&(startf==i)&&(startg>0)&&(first>0)&&(starth==0)) startg=0;


                			TeamListeNeu tl = (TeamListeNeu)hv.elementAt(j);
                			if (tl.teamnummer >0) {
								boolean tk=false;
                    			g2.setFont(f3);
                    			tnr++;
		              			tnrstr = tl.teamnummer+"";
        			      		ypos+=g2.getFontMetrics().getHeight()+1;
							    // ypg predicts the y of the team's last line. It adds one f4 line
							    // per pair (one fewer unless both team name and players are
							    // printed) plus an f5 line for the captain. With 3 pairs, both
							    // bits set and an f4 height of 15, that is ypos+42.
							    int ypg=ypos;
                                if ((ret&17)==17) ypg+=(g2.getFontMetrics(f4).getHeight()-1)*tl.anzpaare;
                                else ypg+=(g2.getFontMetrics(f4).getHeight()-1)*(tl.anzpaare-1);
								if ((ret&512)==512) ypg+=g2.getFontMetrics(f5).getHeight();

								System.out.println("Team Nr "+tl.teamnummer+" Drucke letzte Zeile auf Position "+ypg+" (max="+g2.getClipBounds().getMaxY()+")");
								// Every line of a team tests the same predicted last-line y, so a
								// team is drawn whole on this page or not at all.
								if (g2.getClipBounds().contains(100,ypg)) {
                    				g2.drawString(tnrstr,xpos0-g2.getFontMetrics().stringWidth(tnrstr),ypos);
									System.out.println("Druck an Pos "+ypos+" ok");
		      					}
                    			int xpos2=0;
            					if ((ret&16)==16) {
									// Falls back to the captain when the team name is empty; with
									// both empty no name is drawn, tk stays false and the first
									// pair stays on the number line.
									namenstr=tl.teamname;
									if (namenstr.equals("")) 
										namenstr=tl.npc;
     	  							if (!namenstr.equals("")) {
                    					xpos3=Math.max(xpos3,g2.getFontMetrics().stringWidth(namenstr)+xpos1);
       					    			if (g2.getClipBounds().contains(100,ypg)) {
                    						g2.drawString(namenstr,xpos1,ypos);
                    					}
										g2.setFont(f4);
										tk=true;
										xpos2=10;
									}
                        		}
                        		if ((ret&1)==1) {
			    					// helpf is the font after the name line, f4 with a name and f3
			    					// without; it is restored for each pair because the shrink
			    					// loop may have lowered the size for the previous pair.
			    					Font helpf=g2.getFont();
                        			for (int k=0;k<tl.anzpaare;k++) {
										g2.setFont(helpf);
										if (tk) ypos+=g2.getFontMetrics().getHeight()-1;
										tk=true;
               		        			if (tl.spielername[k*2+1].length()>0) {
					   						// Bit 256 adds index numbers, teamnummer*10 plus the
					   						// 1-based slot: team 7, pair k=1 gives 73 and 74.
					   						if ((ret&256)==256) {
					 							namenstr=tl.spielername[k*2]+" ("+(tl.teamnummer*10+k*2+1)+") - "+tl.spielername[k*2+1]+" ("+(tl.teamnummer*10+k*2+2)+")";
                                			} else {
                                            	namenstr=tl.spielername[k*2]+" - "+tl.spielername[k*2+1];
											}
                        				} else {
							   				if ((ret&256)==256) {
					 							namenstr=tl.spielername[k*2]+" ("+(tl.teamnummer*10+k*2+1)+")";
                                			} else {
                                       			namenstr=tl.spielername[k*2];
	                                		}
                    	        		}
										// A line too wide for the page is shrunk in steps of 0.05
										// points until it fits beside the indents and the Carry
										// over column; the next pair starts again from helpf.
										if ((g2.getFontMetrics().stringWidth(namenstr)+xpos1+xpos2+xpos4br)>width) {
											do {
												g2.setFont(g2.getFont().deriveFont(g2.getFont().getSize2D()-0.05f));
											} while ((g2.getFontMetrics().stringWidth(namenstr)+xpos1+xpos2+xpos4br)>width);
										}
                    					// xpos3 tracks the right edge of the widest line so the
                    					// Carry over column starts beyond it.
                    					xpos3=Math.max(xpos3,g2.getFontMetrics().stringWidth(namenstr)+xpos1+xpos2);
			        					if (g2.getClipBounds().contains(100,ypg)) {
                	    					g2.drawString(namenstr,xpos1+xpos2,ypos);
		    
                    					} else {
                        					// The first player line outside the clip makes this
                        					// team the resume point, but only on recording calls
                        					// and only once per call; neu=false also blocks a
                        					// later group-level point.
                        					if ((startg==0)&&(first>0)&&(starth==0)) {
                            					startg=j;
                            					neu=false;
												System.out.println("neu Start Paar: "+startg);
												startf=i;
												starth=1;
												System.out.println("neu Start Gruppe: "+startf);
                        					}
                    					}    
                    				}
								}
								// The captain line tests the same y and can set the resume point
								// in the same way.
								if ((ret&512)==512) {
									g2.setFont(f5);
									namenstr="Kapitän: "+tl.npc;
									ypos+=g2.getFontMetrics().getHeight();
			        				if (g2.getClipBounds().contains(100,ypg)) {
                	    				g2.drawString(namenstr,xpos1+xpos2,ypos);
                    				} else {
                        				if ((startg==0)&&(first>0)&&(starth==0)) {
                            				startg=j;
                            				neu=false;
                            				startf=i;
                            				starth=1;
                        				}
                    				}
			    				}
            				}
    					}

						// Carry-over column: a second pass over all teams of the group, right of
						// the widest line, whose yposh repeats the team and pair line steps of the
						// first pass so each value sits on its team's number line.
						if ((ret&128)==128) {
							
							System.out.println("Carry over");
						
							xpos3+=5;

							g2.setFont(f2);
							tnrstr="Carry over";
							// xpos4 is the width of the heading; each value is right-aligned to
							// the heading's end.
							int xpos4 = g2.getFontMetrics().stringWidth(tnrstr);

		        			g2.drawString(tnrstr,xpos3,yposh);

            				for (int j=0;j<hv.size();j++) {
                				TeamListeNeu tl = (TeamListeNeu)hv.elementAt(j);
                				if (tl.teamnummer >0) {
									boolean tk=false;
                    				g2.setFont(f3);
									// Carry-over points are field 2 minus field 6 of the first
									// imps entry, kept in tenths: 157 prints as "15,7 SP"; with
									// scoreart 2 in hundredths: 4809 prints as "48,09 SP".
									int hstr = ((Integer)(((Object[])tl.imps.elementAt(0))[2])).intValue()-((Integer)(((Object[])tl.imps.elementAt(0))[6])).intValue();
		              				tnrstr = hstr/10+","+hstr%10+" SP";
		              				if (klasse.scoreart==2) tnrstr = new DecimalFormat("#0.00").format(hstr/100.0f)+" SP";
        			      			yposh+=g2.getFontMetrics().getHeight()+1;
				        			if (g2.getClipBounds().contains(xpos3,yposh)) {
                    					g2.drawString(tnrstr,xpos3+xpos4-g2.getFontMetrics().stringWidth(tnrstr),yposh);
									}
            						if ((ret&16)==16) {
										namenstr=tl.teamname;
										if (namenstr.equals("")) namenstr=tl.npc;
     	  								if (!namenstr.equals("")) {
											g2.setFont(f4);
											tk=true;
										}
                        			}
                        			if ((ret&1)==1) {
                        				for (int k=0;k<tl.anzpaare;k++) {
	                		        		if (tk) yposh+=g2.getFontMetrics().getHeight()-1;
											tk=true;
            	    		    			}
            				    		}
								}
							}


						}
					}
            	}
        	}
    		// Turnierleitung (bit 2) is drawn only if the whole list fits; the test counts one f2
    		// line per name.
    		if ((ret&2)==2) {
        		if (ypos+4+(g2.getFontMetrics(f2).getHeight()-1)*parent.turnier.leitung.size()<=vishoch) {
            		g2.setFont(f2);
            		String str="Turnierleitung:";
            		ypos+=g2.getFontMetrics().getHeight()+5;
		    		if (g2.getClipBounds().contains(100,ypos)) {
                		g2.drawString(str,0,ypos);
            		}
            		
					int rl=g2.getFontMetrics().stringWidth(str)+5;
            		
					g2.setFont(f6);
					
           			for (int l=0;l<parent.turnier.leitung.size();l++) {
               			str=(String)parent.turnier.leitung.elementAt(l);
               			// With more than one name, the first is marked as the head of the
               			// tournament management.
               			if ((parent.turnier.leitung.size()>1)&&(l==0)) str=str+" (Hauptturnierleitung)";
    		    		if (l!=0) ypos+=g2.getFontMetrics().getHeight()-1;
						if (g2.getClipBounds().contains(100,ypos)) {
                    		g2.drawString(str,rl,ypos);
        				}
            		}
        		} else {
            		// On a recording call without a group resume point yet, the next page starts
            		// after the last group, so it carries only the officials; the added height
            		// makes this page overflow.
            		if ((first>0)&&neu) startf=ende+1;
                    ypos+=4+(g2.getFontMetrics(f2).getHeight()-1)*parent.turnier.leitung.size();
        		}
    		}

   			// Schiedsgericht (bit 4) has no fit test; lines outside the clip are simply not drawn.
   			if ((ret&4)==4) {
        		g2.setFont(f2);
        		ypos+=g2.getFontMetrics().getHeight()+5;
        		String str;
        		if (parent.turnier.schiedsgericht.size()>1) {
					str="1. Schiedsgericht: ";
				} else {
					str="Schiedsgericht: ";
				}
        		if (g2.getClipBounds().contains(100,ypos)) {
            		g2.drawString(str,0,ypos);
        		}
        		int rl=g2.getFontMetrics().stringWidth(str)+5;
        		g2.setFont(f6);
        		if (parent.turnier.schiedsgericht.size()>0) {
            		Vector v = (Vector)parent.turnier.schiedsgericht.elementAt(0);
            		for (int l=0;l<v.size();l++) {
                		if (l!=0) ypos+=g2.getFontMetrics().getHeight()-1;
                		str=(String)v.elementAt(l);
                		// Members from the fourth on are marked as substitutes (Ersatz).
                		if (l>=3) str=str+" (Ersatz)";
                		if (g2.getClipBounds().contains(100,ypos)) {
                    		g2.drawString(str,rl,ypos);
                		}
					}
        		} else {
					// With no committee entered, Clubschiedsgericht is printed in its place.
					str = "Clubschiedsgericht";
					if (g2.getClipBounds().contains(100,ypos)) {
            				g2.drawString(str,rl,ypos);
					}
				}
				if (parent.turnier.schiedsgericht.size()>1) {
        			g2.setFont(f2);
        			str="2. Schiedsgericht:";
        			ypos+=g2.getFontMetrics().getHeight()+5;
        			if (g2.getClipBounds().contains(100,ypos)) {
            			g2.drawString(str,0,ypos);
        			}
            		Vector v = (Vector)parent.turnier.schiedsgericht.elementAt(1);
        			g2.setFont(f6);
            		for (int l=0;l<v.size();l++) {
                		if (l!=0) ypos+=g2.getFontMetrics().getHeight()-1;
                		str=(String)v.elementAt(l);
                		if (l>=3) str=str+" (Ersatz)";
                		if (g2.getClipBounds().contains(100,ypos)) {
                    		g2.drawString(str,rl,ypos);
                		}
        			}
	    		}
    		}

			System.out.println("PSOY "+ypos+" max "+vishoch);


        	// Overflow asks for one more page; the next page index lays out again from the stored
        	// resume point.
        	if (ypos>vishoch) {
                    maxseiten=pi+2;
        	}
        	// In demo mode two outlined words in light grey are drawn rotated by 315 degrees near
        	// the top centre, with a local 48-point font separate from the field f5.
        	if (parent.mer.demo) {
                    Font f5 = new Font("Courier", Font.BOLD, 48);
                    double ein1 = Math.cos(Math.toRadians(315));
                    double ein2 = Math.sin(Math.toRadians(315));
                    AffineTransform transform = new AffineTransform(ein1,ein2,-ein2,ein1,0,0);
                    FontRenderContext frc = new FontRenderContext(null, true, true);
                    TextLayout tl = new TextLayout("MERLIN",f5,frc);
                    Shape outline = tl.getOutline(transform);
                    Rectangle r2 = outline.getBounds();
                    g2.translate(width/2.0-r2.width/2,r2.height+30);
                    g2.setColor(new Color(192,192,192));
                    g2.fill(outline);
                    g2.draw(outline);
                    g2.translate(r2.width/2-width/2.0,0);
                    TextLayout tl2 = new TextLayout("DEMO",f5,frc);
                    Shape outline2 = tl2.getOutline(transform);
                    Rectangle r3 = outline2.getBounds();
                    g2.translate(width/2.0-r3.width/3,r3.height-30);
                    g2.fill(outline2);
                    g2.draw(outline2);
                    // The translations cancel out: x moves by width/2-r2.width/2 and back, then by
                    // width/2-r3.width/3 and back, and y by r2.height+30 plus r3.height-30 minus
                    // both heights, so the origin ends where it started.
                    g2.translate(r3.width/3-width/2.0,-(r2.height+r3.height));
            }
    		System.out.println("Seite ok");
    		System.out.println("");
        	g2.setColor(Color.black);
			return PAGE_EXISTS;
    	}    
  	}

  	/**
  	 * Writes the line-up of all groups as an HTML page to a writer the caller opened, controlled
  	 * by bits 1, 16, 32 and 256 of ret; IO errors are swallowed and the writer is left open.
  	 */
  	public void speicherhtml(BufferedWriter out) {
    	SimpleDateFormat formatter =  new SimpleDateFormat ("yy_MM_dd");
		SimpleDateFormat formatter2 =  new SimpleDateFormat ("dd. MMMM yyyy");
	
		// The group range is reset to all groups; ende is exclusive here, unlike in print.
		start=0;
        ende=teamnamen.size();

    	try {
			String namenstr="";
            String tstr="";
            // Bit 256 drops the tournament name from the page title and leaves out the heading
            // table.
            if ((ret&256)==0) {
                tstr=parent.turnier.name+" - ";
            }
			
			if ((ret&32)==32) {
            	out.write("<htm><head><title>"+tstr+"Turniereinteilung</title>"+lf);
			} else {
		    	out.write("<htm><head><title>"+tstr+"Teilnehmerliste</title>"+lf);
			}
            out.write("<meta name=\"descriptipon\" content=\"Teilnehmer "+parent.turnier.name+"\">"+lf);
            out.write("<meta name=\"author\" content=\""+parent.mer.lizenz+"\">"+lf);
            out.write("<meta name=\"date\" content=\""+formatter.format(parent.turnier.datum)+"\">"+lf);
            out.write("<meta name=\"robots\" content=\"noindex\">"+lf);
            out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset=iso-8859-1\">"+lf);
            out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
            out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
            out.write("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
            out.write("<meta name=\"generator\" content=\"Merlin V"+parent.mer.versiona+"."+parent.mer.versionb+"\">"+lf);
            // Stylesheet, script and background come from the settings and are left out when
            // empty.
            if (!parent.mer.textformate.equals("")) {
                out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\""+parent.mer.textformate+"\">"+lf);
			}
            if (!parent.mer.javascript.equals("")) {
                out.write("<script language=\"JavaScript\" src=\""+parent.mer.javascript+"\" type=\"text/javascript\"></script>"+lf);
			}
            out.write("</head><body");
            if (!parent.mer.hintergrundfarbe.equals("")) {
                out.write(" bgcolor=\"#"+parent.mer.hintergrundfarbe+"\"");
			}
            if (!parent.mer.hintergrundbild.equals("")) out.write(" background=\""+parent.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
            out.write(">"+lf);
            
            out.write("<p><center><table cellpadding=0 bgcolor=silver border=1>"+lf);
			
		   	
            if ((ret&256)==0) {
                out.write("<tr><td class=\"anhang\"><table>"+lf);
	    		out.write("<tr><th colspan=2>");
            	out.write(parent.turnier.name+" vom "+parent.datumstring+"</th></tr>");
            
        		out.write("<tr><th>");
			    if ((ret&32)==32) {
		            out.write("Turniereinteilung");
				} else out.write("Teilnehmerliste");
	    		if (parent.turnier.maxKlasse>1) {
            	    out.write("</th><th>"+klasse.bezeichnung);
        		}
        		out.write("</td></tr></table></th></tr>"+lf);
			}
            out.write("<tr><td  class=\"anhang\"><table cellpadding=4 cellspacing=0 bgcolor=#ffff88>"+lf);
			
			// One row per pair; the team name cell spans anzpaare rows, so the first pair lands in
			// the row the name cell opened.
			if ((ret&17)!=0) {
				out.write("<tr bgcolor=silver><th align=left>Team</th><th align=left>Spieler</th></tr>"+lf);
    			for (int i=start;i<ende;i++) {
					Vector hv=(Vector)teamnamen.elementAt(i);
        			for (int j=0;j<hv.size();j++) {
        				boolean tn=true;
						TeamListeNeu tl = (TeamListeNeu)(hv.elementAt(j));
            		    if (tl.teamnummer >0) {
            				if ((ret&16)==16) {
            					namenstr=tl.teamname;
								// The name falls back to the captain, then to Team plus the first
								// player's name.
								if (namenstr.equals("")) namenstr=tl.npc;
								if (namenstr.equals("")) {
									namenstr="Team "+tl.spielername[0];
								}
                    	        out.write("<tr valign=top><td rowspan="+(tl.anzpaare)+"><b>"+namenstr+"</b></td>");
		                        tn=false;
        			        }
                		    if ((ret&1)==1) {
                        		for (int k=0;k<tl.anzpaare;k++) {
		                            namenstr="";
                     		        // Pair text is first - second, only one name when the other is
                     		        // empty, or an empty cell when both are.
                     		        if (!(tl.spielername[k*2].equals(""))) {
                         		       namenstr=tl.spielername[k*2];
                         		       if (!(tl.spielername[k*2+1].equals(""))) {
                             		       namenstr=namenstr+" - "+tl.spielername[k*2+1];
                         		       }
                     		        }
	                                else {
                                        if (!(tl.spielername[k*2+1].equals(""))) namenstr=tl.spielername[k*2+1];
	                                }
        		                    // tn is false only right after a team name cell, so that pair
        		                    // continues the open row instead of starting a new one.
        		                    if (tn) out.write("<tr>");
                                    out.write("<td><i>"+namenstr+"</i></td></tr>"+lf);
                                    tn=true;
                		        }
                		    }
            		    }
         		    }
    			}
			}
			out.write("</table></th></tr>"+lf);
			out.write("</table>");
			// Closes the tables and writes a script that sets link to Stand: plus today's date as
			// day, month name and year, with score left empty.
			out.write("<script>link='Stand: "+formatter2.format(new Date())+"';score='';</script>"+lf);
        } catch (IOException e) {}
	}

    /**
     * Writes the line-up of all groups as semicolon-separated text to a writer the caller opened:
     * a team line with number and name, then one line per pair with index numbers, each line
     * ending in [l]; IO errors are swallowed.
     */
    public void speichercsv(BufferedWriter out) {
        start=0;
        ende=teamnamen.size();
        try {
            String namenstr="";
			String tstr="";
			
			out.write(parent.turnier.name+" vom "+parent.datumstring+lf);
			out.write("Turniereinteilung");
            
	    	if (parent.turnier.maxKlasse>1) {
            	out.write(" "+klasse.bezeichnung);
        	}
			out.write(lf+"Team-Nr;Team[l]"+lf);
			for (int i=start;i<ende;i++) {
				Vector hv=(Vector)teamnamen.elementAt(i);
        		for (int j=0;j<hv.size();j++) {
					boolean tn=false;
					TeamListeNeu tl = (TeamListeNeu)(hv.elementAt(j));
					if (tl.teamnummer>0) {
						// Only real teams appear; their number opens the first line.
						out.write(tl.teamnummer+";");
						if ((ret&16)==16) {
							namenstr=tl.teamname;
							if (namenstr.equals("")) {
								// The name falls back to Team plus the captain, or Team plus the
								// first player when the captain is empty.
								namenstr="Team "+tl.npc;
								if (tl.npc.equals("")) namenstr="Team "+tl.spielername[0];
							}
							out.write(namenstr+"[l]"+lf);
							tn=true;
                		}
                		if ((ret&1)==1) {
                    		for (int k=0;k<tl.anzpaare;k++) {
		                        namenstr="";
                     		    if (!(tl.spielername[k*2].equals(""))) {
                         		    namenstr=tl.spielername[k*2]+" ("+(tl.teamnummer*10+k*2+1)+")";
                         		    if (!(tl.spielername[k*2+1].equals(""))) {
                             			namenstr=namenstr+" - "+tl.spielername[k*2+1]+" ("+(tl.teamnummer*10+k*2+2)+")";
                         		    }
							    }
                                else {
                                    // A pair with only the second name carries the first slot's
                                    // index number.
                                    if (!(tl.spielername[k*2+1].equals(""))) namenstr=tl.spielername[k*2+1]+" ("+(tl.teamnummer*10+k*2+1)+")";
								}
       		                    // Lines after a team's first start with an empty first column.
       		                    // Team 3 named X with pair A, B gives 3;X[l] and ;A (31) - B
       		                    // (32)[l]; without bit 16 the pair follows 3; on the first line.
       		                    if (tn) out.write(";");
                                out.write(namenstr+"[l]"+lf);
                                tn=true;
		                    }
                		}
            		}
         		}
    		}
        } catch (IOException e) {}
    }
	
    /**
     * Writes two xls workbooks into the export folder: a printable line-up with the teams in two
     * side-by-side blocks, and a Meldeliste with one row per player. Returns false if anything
     * throws, after trying to close both workbooks.
     */
    public boolean exportexcel(boolean spnrmod) {
        WritableWorkbook workbook = null;
        WritableWorkbook workbook2 = null;
        try {
            // File names join tournament name and date, plus the class name when there are several
            // classes; the list file gets a Meldeliste prefix.
            String datname = parent.turnier.name+"_"+parent.datumstring;
            if (parent.turnier.maxKlasse>1) datname+="_"+klasse.bezeichnung;
            workbook = Workbook.createWorkbook(new File("export/"+datname+".xls"));
            workbook2 = Workbook.createWorkbook(new File("export/Meldeliste "+datname+".xls"));
            WritableSheet sheet = workbook.createSheet("Tabelle 1", 0);
            WritableSheet sheet2 = workbook2.createSheet("Meldeliste", 0);
            WritableFont arial11ptFont = new WritableFont(WritableFont.ARIAL, 11);
            WritableCellFormat wcf = new WritableCellFormat(arial11ptFont);
            WritableFont arial14ptFontBold = new WritableFont(WritableFont.ARIAL, 14, WritableFont.BOLD);
            WritableFont arial10ptFontBold = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);
            WritableFont arial10ptFont = new WritableFont(WritableFont.ARIAL, 10);
            WritableCellFormat w14bf = new WritableCellFormat(arial14ptFontBold);
            w14bf.setAlignment(Alignment.CENTRE);
            w14bf.setBorder(Border.ALL, BorderLineStyle.THIN);
            w14bf.setBackground(Colour.LIGHT_ORANGE);
            WritableCellFormat w10bf = new WritableCellFormat(arial10ptFontBold);
            w10bf.setAlignment(Alignment.CENTRE);
            w10bf.setBorder(Border.ALL, BorderLineStyle.THIN);
            w10bf.setBackground(Colour.LIGHT_GREEN);
            
            String uebname = parent.turnier.name;
            // For Liga the title gains the part of turnier.datumstring before the first
            // underscore, or before the last dot without one, if the organiser text contains that
            // date string, and the window's date string if the title lacks it.
            if (parent.turnier.art.equals("Liga")) {
                String helpstr="";
                if (parent.turnier.datumstring.indexOf("_")>0) {
                    helpstr=" "+parent.turnier.datumstring.substring(0, parent.turnier.datumstring.indexOf("_"));
                } else {
                     helpstr=" "+parent.turnier.datumstring.substring(0, parent.turnier.datumstring.lastIndexOf("."));
                }
                if (parent.turnier.veranstalter.contains(parent.turnier.datumstring)) uebname+=" "+helpstr;
                if (!uebname.contains(parent.datumstring))  uebname+=" "+parent.datumstring;
            }
            // Title cell in row 1, merged across columns 1 to 9.
            Label  label = new Label(1, 1,uebname, w14bf);
            sheet.addCell(label);
        
            sheet.mergeCells(1, 1, 9, 1);
        
            // Two blocks of number/name column pairs, columns 1-4 on the left and 6-9 on the
            // right, with narrow number columns and wide name columns; column 5 is the gap.
            sheet.setColumnView(2, 29);
            sheet.setColumnView(4, 29);
            sheet.setColumnView(1, 7);

            sheet.setColumnView(3, 7);
            
            sheet.setColumnView(7, 29);
            sheet.setColumnView(9, 29);
            sheet.setColumnView(6, 7);

            sheet.setColumnView(8, 7);
            
            jxl.write.Number numb = null;
    
            int zeile=3;
            int zeile2=3;
            int naindex;
            int splateplus;
            String namenstr;
            
            //Anzahl Teams ermitteln
            int anzteams=0;
            // Counts the real teams from group start on, to split them between the two blocks.
            for (int i=start;i<teamnamen.size();i++) {
                Vector hv=(Vector)teamnamen.elementAt(i);
                    for (int j=0;j<hv.size();j++) {
                        boolean tn=false;
                        TeamListeNeu2 tl = (TeamListeNeu2)(hv.elementAt(j));
                        if (tl.teamnummer>0) {
                            anzteams++;
                        }
                    }
            }
            
            
            int anzteamsexport=0;
            for (int i=start;i<teamnamen.size();i++) {
                Vector hv=(Vector)teamnamen.elementAt(i);
                for (int j=0;j<hv.size();j++) {
                    boolean tn=false;
                    TeamListeNeu2 tl = (TeamListeNeu2)(hv.elementAt(j));
                    if (tl.teamnummer>0) {
                        
                        anzteamsexport++;
                        splateplus=0;
                        
                        // The first (anzteams+1)/2 teams go left; the next one switches to the
                        // right block and restarts at row 3. With 5 teams, teams 1-3 are left and
                        // 4-5 right.
                        if (anzteamsexport>(anzteams+1)/2) {
                            splateplus=5;
                        }
                        
                        if (anzteamsexport==(anzteams+1)/2+1) {
                            zeile=3;
                        }
                        
                        // The same name fallback as in the CSV output, here on trimmed values.
                        namenstr=tl.teamname.trim();
                        if (namenstr.isEmpty()) {
                                namenstr="Team "+tl.npc;
                                if (tl.npc.trim().isEmpty()) namenstr="Team "+tl.spielername[0];
                        }
                        label = new Label(1+splateplus, zeile,namenstr, w10bf);
                        sheet.addCell(label);
                        sheet.mergeCells(1+splateplus, zeile, 4+splateplus, zeile);
                        
                        naindex=0;
                        zeile++;
                        // Players fill two per row: naindex%2 picks the left or right number/name
                        // pair of the block and naindex/2 the row below the team header; the slots
                        // are spielername[0..7].
                        for (int k=0;k<8;k++) {
                            namenstr="";
                            if (!(tl.spielername[k].isEmpty())) {
                                namenstr=tl.mnr[k];
                                if (spnrmod) {
                                    // The number cell holds either the index number
                                    // teamnummer*10+k+1 (team 12, slot k=3 gives 124) or the
                                    // player's mnr string.
                                    numb = new jxl.write.Number(naindex%2*2+1+splateplus, naindex/2+zeile,tl.teamnummer*10+k+1, wcf);
                                    sheet.addCell(numb);                                    
                                } else {
                                    label = new Label(naindex%2*2+1+splateplus, naindex/2+zeile,namenstr, wcf);
                                    sheet.addCell(label);
                                }
                                namenstr=tl.spielername[k];
                                label = new Label(naindex%2*2+2+splateplus, naindex/2+zeile,namenstr, wcf);
                                sheet.addCell(label);
                                naindex++;
                                
                                //Meldeliste sheet2
                                
                                label = new Label(0, zeile2,tl.mnr[k], wcf);
                                sheet2.addCell(label);
                                int hi;
                                // Everything up to a Dr. or Prof. title is cut off, then the name
                                // is split on spaces: the last word fills the surname column, the
                                // rest the first-name column, so Dr. Aa Bb Cc gives Aa Bb and Cc.
                                String helpstr3 = namenstr.trim();
                                if ((hi=helpstr3.indexOf("Dr."))>=0){
                                    helpstr3=helpstr3.substring(hi+3,helpstr3.length()).trim();
                                }
                                if ((hi=helpstr3.indexOf("Prof."))>=0){
                                    helpstr3=helpstr3.substring(hi+5,helpstr3.length()).trim();
                                }
                                String helpstr[] = helpstr3.split(" ", 0);
                                if ((hi=helpstr.length)>0){
                                    helpstr3="";
                                    for (int zaehler=0; zaehler<hi-1;zaehler++){
                                        helpstr3+=helpstr[zaehler]+" ";
                                    }
                                    label = new Label(1, zeile2,helpstr3.trim(), wcf);
                                    sheet2.addCell(label);
                                    label = new Label(2, zeile2,helpstr[hi-1], wcf);
                                    sheet2.addCell(label);
                                } else {
                                    label = new Label(1, zeile2,"", wcf);
                                    sheet2.addCell(label);
                                    label = new Label(2, zeile2,"", wcf);
                                    sheet2.addCell(label);
                                }
                                // Columns 3 and 4 take the raw team name and the class name.
                                label = new Label(3, zeile2,tl.teamname, wcf);
                                sheet2.addCell(label);
                                label = new Label(4, zeile2,klasse.bezeichnung, wcf);
                                sheet2.addCell(label);
                                zeile2++;

                            } else {
                                // In Liga an empty slot still takes a place, so each player's cell
                                // follows its slot number.
                                if (liga) naindex++;  //Platz für Ligateams frei lassen
                            }
                        }
                        // The next team starts below the player rows plus one blank row: 5 players
                        // use 3 rows, so zeile moves on by 4.
                        zeile+=(naindex+1)/2+1;
                    } 
                }
            }
            // The workbooks reach their files only here, written and closed one after the other.
            workbook.write();
            workbook.close();
            workbook2.write();
            workbook2.close();
        } catch (Exception exe) {
            try {if (workbook!=null) workbook.close();} catch (Exception e) {}
            try {if (workbook2!=null) workbook2.close();} catch (Exception e) {}
            return false;
        }
        return true;
    }
  
}
