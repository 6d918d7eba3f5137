import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.SheetCollate;
import javax.print.attribute.standard.Sides;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.RepaintManager;

/*
 *  Klasse TeamErgebnisListe:Zeigt die Teamergebnisse an
 */
class TeamErgebnisListe extends JInternalFrame implements Printable {
    
    KlasseNeu3 klasse;
    int aktdurch; //Aktueller Durchgang
    TurnierFenster parent;
    int aktklasse; //Aktuelle Klasse
    int ergmodus;
    Font f1,f2,f3,f4,f5,f6,f7,f8,f9,f10; //Fonts
    Turnier turnier; //Das Turnier
    float randlinks, randoben; //Druckraender
    int maxseiten; //Anzahl der zu druckenden Seiten
    int druckmodus=7; //Ausgabemodus
    Vector transstartv;
    boolean druckeeinzel=true; //Einzelergebnisse drucken
    int printfirst;
    Rectangle re;
    boolean dret;
    Merlin mer;
    boolean umbruch=false;

    String charset;
    Date druckzeit;
    boolean printkopf; //"Kopf-Logos" drucken

    /**
     * Builds the button row: print with and without single results, save as HTML and close.
     */
    private JPanel getbuttons() {
        JPanel but = new JPanel();
        Button bu=new Button(); //Mit Einzelergebnissen drucken
        Button bu2=new Button(); //Ohne Einzelergebnisse drucken
        
        bu.exitbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	dispose();
            }
        });  
        
        bu.printbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
            	PrinterJob pj=PrinterJob.getPrinterJob();
            	pj.setJobName("Ergebnisausgabe");
            	PageFormat pfd=new PageFormat();
	            // 595 by 842 points is A4 at 72 points per inch; the imageable area covers the
	            // whole sheet, so no margin is reserved here.
	            Paper pa=new Paper(); //A4 Papier
	            pa.setSize(595, 842); //Groesse in Punkte
	            pa.setImageableArea(0, 0, 595, 842);
	            pfd.setPaper(pa);

            	RepaintManager curm=RepaintManager.currentManager(TeamErgebnisListe.this);
                // Double buffering is switched off while the job runs so drawing goes straight to
                // the printer graphics; it is switched back on after the print call.
                curm.setDoubleBufferingEnabled(false);
            	pj.setPrintable(TeamErgebnisListe.this,pfd);
            	HashPrintRequestAttributeSet hset;           	
            	hset=new HashPrintRequestAttributeSet();
            	
/* Druckauswaehlbox */            	
            	JOptionPane op=new JOptionPane();
            	dret=false;
				JDialog pdialog=op.createDialog(TeamErgebnisListe.this,"Drucken");
				pdialog.setTitle("Drucken");
				pdialog.setModal(true);
				JPanel cont=new JPanel();
				JComboBox drucker=new JComboBox();
				for (int i=0;i<parent.mer.printerservices.length;i++){
					drucker.addItem(parent.mer.printerservices[i].getName());
				} 
				// parent.mer.printer must be a valid index into printerservices, or the selection
				// fails.
				drucker.setSelectedIndex(parent.mer.printer);
				GridBagLayout gb=new GridBagLayout();
				GridBagConstraints cc=new GridBagConstraints();
				cont.setLayout(gb);
				JPanel dp=new JPanel();
				dp.add(drucker);
				dp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,2,3,3),BorderFactory.createTitledBorder("Druckerauswahl")));
		    	cc.gridx=0;
		    	cc.gridy=0;
		    	cc.gridwidth=3;
		    	gb.setConstraints(dp,cc);
		    	cont.add(dp);
		    	//Anzahl der Seiten und Sortieren
				JLabel seitenl=new JLabel("Anzahl Seiten:");
				WholeNumberField seitenf=new WholeNumberField(1,3);
				JCheckBox sortb=new JCheckBox("Sortieren");
				JPanel sp=new JPanel();
				sp.add(seitenl);
				sp.add(seitenf);
				sp.add(sortb);
				sp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3,3,3,3),BorderFactory.createTitledBorder("Kopien")));
		    	cc.gridx=0;
		    	cc.gridy=1;
		    	cc.gridwidth=1;
		    	gb.setConstraints(sp,cc);
		    	cont.add(sp);
		    	JCheckBox duplexb=new JCheckBox("Beidseitiger Druck");
		    	cc.gridx=0;
		    	cc.gridy=2;
		    	cc.gridwidth=1;
		    	gb.setConstraints(duplexb,cc);
		    	cont.add(duplexb);
		    	// The logo option is offered only when at least one of the three head images is
		    	// enabled; otherwise printkopf keeps its value.
		    	if ((mer.dein.img1print) || (mer.dein.img2print || mer.dein.img3print)){
		    		JCheckBox imageprint=new JCheckBox("\"Kopf-Logos\" drucken",printkopf);
		    		imageprint.addActionListener(new ActionListener(){
		    			public void actionPerformed(ActionEvent ae){
		    				printkopf=((JCheckBox)ae.getSource()).isSelected();
		    			}
		    		});
					cc.gridx=0;
			    	cc.gridy=3;
			    	cc.gridwidth=1;
			    	gb.setConstraints(imageprint,cc);
		    		cont.add(imageprint);
		    		}
		    	//Drucken und Abbruch	
				JPanel bp=new JPanel();
				JButton drb=new JButton("Drucken");
				JButton abb=new JButton("Abbruch");
				drb.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						dret=true;
						pdialog.setVisible(false);
					}
				});
				abb.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						dret=false;
						pdialog.setVisible(false);
					}
				});
				bp.add(drb);
				bp.add(abb); 
				bp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,3,5,3),bp.getBorder()));
		    	cc.gridx=0;
		    	cc.gridy=4;
		    	cc.gridwidth=1;
		    	gb.setConstraints(bp,cc);
		    	cont.add(bp);				
				
				pdialog.setContentPane(cont);
				pdialog.pack();
				pdialog.setVisible(true);
				
				// The modal dialog blocks here until Drucken or Abbruch hides it; closing it any
				// other way leaves dret false, so nothing is printed.
				if (!dret) return;
            	int anzcopie=seitenf.getValue();
            	// Copies and collation are added only for more than one copy; with one copy the
            	// attribute set stays empty for copies.
            	if (anzcopie>1) {
            		hset.add(new Copies(anzcopie));
            		if (sortb.isSelected())
            			hset.add(SheetCollate.COLLATED); //Sortieren
            	}
            	if (duplexb.isSelected()) 
            		hset.add(Sides.DUPLEX);
            	randlinks=parent.mer.randlinks;
            	randoben=parent.mer.randoben;
            	// Font slots 16 to 25 of the settings arrays feed f1 to f10, so those arrays need
            	// at least 26 entries.
            	f1=new Font(parent.mer.fname[16],parent.mer.fstil[16],parent.mer.fgros[16]);
            	f2=new Font(parent.mer.fname[17],parent.mer.fstil[17],parent.mer.fgros[17]);
            	f3=new Font(parent.mer.fname[18],parent.mer.fstil[18],parent.mer.fgros[18]);
            	f4=new Font(parent.mer.fname[19],parent.mer.fstil[19],parent.mer.fgros[19]);
            	f5=new Font(parent.mer.fname[20],parent.mer.fstil[20],parent.mer.fgros[20]);
            	f6=new Font(parent.mer.fname[21],parent.mer.fstil[21],parent.mer.fgros[21]);
            	f7=new Font(parent.mer.fname[22],parent.mer.fstil[22],parent.mer.fgros[22]);
            	f8=new Font(parent.mer.fname[23],parent.mer.fstil[23],parent.mer.fgros[23]);
            	f9=new Font(parent.mer.fname[24],parent.mer.fstil[24],parent.mer.fgros[24]);
            	f10=new Font(parent.mer.fname[25],parent.mer.fstil[25],parent.mer.fgros[25]);
            	// Low three bits pick the output mode (0 to 7) and bit 8 clear means umbruch; for
            	// ausgabemodus 13 that gives druckmodus 5 and umbruch false.
            	druckmodus=(parent.mer.ausgabemodus & 7);
            	umbruch=((parent.mer.ausgabemodus & 8)==0);
            	maxseiten=1;
            	druckeeinzel=true;
            	// Element 0 is reset to 0 before every job so paging starts from the top again; on
            	// an empty vector it is added instead, because setElementAt would throw.
            	if (transstartv.size()>0){
            	    transstartv.setElementAt(new Double(0),0);
                }
            	else {
            	    transstartv.add(new Double(0)); 
                }
            	// Page state is reset per job so nothing from an earlier print carries over.
            	printfirst=1;
            	re=new Rectangle(); //zum Rechnen
            	try {
            		// The combo box entries were added in the same order as printerservices, so
            		// the selected index addresses the matching service.
            		pj.setPrintService(parent.mer.printerservices[drucker.getSelectedIndex()]);
            		druckzeit=new Date();
            		pj.print(hset);
            	}
            	catch(Exception ex) {ex.printStackTrace();}
            	curm.setDoubleBufferingEnabled(true);
            	mer.frame.toFront();
            	} //Ende drucken
            });
        
        bu2.printbutton.setText("Drucke (ohne Rundenergebnisse)");
        bu2.printbutton.setToolTipText("Tabelle ohne Einzelergebnisse ausgeben");
        bu2.printbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                PrinterJob pj=PrinterJob.getPrinterJob();
                pj.setJobName("Ergebnisausgabe");
                PageFormat pfd=new PageFormat();
                Paper pa=new Paper(); //A4 Papier
                pa.setSize(595, 842); //Groesse in Punkte
                pa.setImageableArea(0, 0, 595, 842);
                pfd.setPaper(pa);
                RepaintManager curm=RepaintManager.currentManager(TeamErgebnisListe.this);
                curm.setDoubleBufferingEnabled(false);
                pj.setPrintable(TeamErgebnisListe.this,pfd);
                try {
                    // If the stored printer index is invalid, the job keeps its default service.
                    pj.setPrintService(mer.printerservices[mer.printer]);
                }
                catch(Exception e) {}
            	// Only a confirmed system dialog starts the job; on cancel only the buffering and
            	// frame order are restored.
            	if (pj.printDialog()) {
            		randlinks=parent.mer.randlinks;
            		randoben=parent.mer.randoben;
            		f1=new Font(parent.mer.fname[16],parent.mer.fstil[16],parent.mer.fgros[16]);
            		f2=new Font(parent.mer.fname[17],parent.mer.fstil[17],parent.mer.fgros[17]);
            		f3=new Font(parent.mer.fname[18],parent.mer.fstil[18],parent.mer.fgros[18]);
            		f4=new Font(parent.mer.fname[19],parent.mer.fstil[19],parent.mer.fgros[19]);
            		f5=new Font(parent.mer.fname[20],parent.mer.fstil[20],parent.mer.fgros[20]);
            		f6=new Font(parent.mer.fname[21],parent.mer.fstil[21],parent.mer.fgros[21]);
            		f7=new Font(parent.mer.fname[22],parent.mer.fstil[22],parent.mer.fgros[22]);
            		f8=new Font(parent.mer.fname[23],parent.mer.fstil[23],parent.mer.fgros[23]);
            		f9=new Font(parent.mer.fname[24],parent.mer.fstil[24],parent.mer.fgros[24]);
            		f10=new Font(parent.mer.fname[25],parent.mer.fstil[25],parent.mer.fgros[25]);
            		druckmodus=(parent.mer.ausgabemodus & 7);
            		umbruch=((parent.mer.ausgabemodus & 8)==0);
            		maxseiten=1;
                	// This path prints without single results; druckeeinzel is set back to true
                	// afterwards so the other print button keeps its default.
                	druckeeinzel=false;
                	if (transstartv.size()>0){
                	    transstartv.setElementAt(new Double(0),0);
                    }
                	else {
                	    transstartv.add(new Double(0));
                    }
                	printfirst=1;
                	re=new Rectangle(); //Fuer Berechnungen
                	try {
                		druckzeit=new Date();
                		pj.print();
                	}
                	catch(Exception ex) {ex.printStackTrace();}
            	}
            	curm.setDoubleBufferingEnabled(true);
            	mer.frame.toFront();
            	druckeeinzel=true;
            }
        });
        
        bu.savebutton.setToolTipText("Tabelle als HTML-Datei speichern");
        bu.savebutton.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
                JFileChooser fc=new JFileChooser();
                String[] htmstr={"HTML","HTM"};
                fc.addChoosableFileFilter(new TurnierFilter(htmstr,"HTML-Dateien"));
                fc.setAcceptAllFileFilterUsed(false);
                String direct=System.getProperty("user.dir");
                fc.setCurrentDirectory(new File(direct+parent.mer.ergebnisordner));
                	Dimension d=fc.getPreferredSize();
            		d.width+=50;
            		fc.setPreferredSize(d);
            		// The default name is the tournament date plus suffixes, e.g. class 2,
            		// ergmodus 0, three rounds, aktdurch 2 gives the date followed by K2D2.
            		SimpleDateFormat formatter=new SimpleDateFormat("yy_MM_dd");
            		String dateistr=formatter.format(parent.turnier.datum);
            		// The class suffix only appears when the tournament has more than one class.
            		if (parent.turnier.maxKlasse>1) dateistr+="K"+aktklasse;
                    if (ergmodus==0 || ergmodus==6){
                        if (klasse.durchgaenge>1) dateistr+="D"+aktdurch;
                        else dateistr+="E";
                    }   
                    if (ergmodus==1 || ergmodus==5){
                        if (klasse.durchgaenge>1) dateistr+="Z"+aktdurch;
                        else dateistr+="E";
                    }
                    if (ergmodus==4){
                        // While barometerstatus is below the board count of the current round the
                        // file is marked B with that status, otherwise E for final.
                        if (parent.barometerstatus<((PaarDurchgang)klasse.paardurchgang.elementAt(aktdurch)).boards.size())
                        dateistr+="B"+parent.barometerstatus;
                        else dateistr+="E";
                    }
                    if (ergmodus==2 || ergmodus==3) dateistr+="E"; 
                    // ergebnisordner is appended directly to the working directory, so it must
                    // start with a separator.
                    fc.setSelectedFile(new File(direct+parent.mer.ergebnisordner+"/"+dateistr+".html"));
                int returnVal = fc.showDialog(null,"Speichern");
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                	File file = fc.getSelectedFile();
            		BufferedWriter out=openfile(file);
            	    // A failed open returns null and the save is skipped without a message.
            	    if (out!=null) {
                	    writeheader(out,1,0);
                	    writetabkopf(out,1);
                	    writetabelle2(out);
                	    writefus(out,0,false);
                	}
                }
            }		        	
        });
        
        but.add(bu.printbutton);
        // The print button without single results is not offered for ergmodus 2, 3 and 5.
        if (ergmodus!=2 && ergmodus!=3 && ergmodus!=5) but.add(bu2.printbutton);
        but.add(bu.savebutton);
        but.add(bu.exitbutton);
        return but;
        }
    
    /**
     * Opens file for writing in charset; returns null if it cannot be opened.
     */
    private BufferedWriter openfile(File file) {
    	OutputStreamWriter outstream;
    	FileOutputStream fileout;
    	BufferedWriter out=null;
		try {
			fileout = new FileOutputStream(file);
			// Writes in the encoding named by charset; an unknown name raises an IOException
			// subclass and leaves out null.
			outstream=new OutputStreamWriter(fileout, charset);
            out=new BufferedWriter(outstream);
		} catch (IOException e) {}
        return out;
	    }
}
