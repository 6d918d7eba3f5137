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

class TeamAddiErgebnisListe extends JInternalFrame implements Printable {

    KlasseNeu3 klasse;
    int aktdurch;
    TeamTurnierFenster parent;
    int aktklasse;
    int ergmodus;

    Font f1,f2,f3,f4,f5,f6,f7,f8,f9,f10;

    Turnier turnier;

    float randlinks, randoben;
    int maxseiten;

    int druckmodus=7;

    Vector transstartv;

    boolean druckeeinzel =true;

    int printfirst;

    Rectangle re;

    boolean dret;

    Merlin mer;

    boolean umbruch =false;
    
    String charset;

    Date druckzeit;

    boolean printkopf;

    private JPanel getbuttons(){
        JPanel but = new JPanel();
        Button bu = new Button();
	Button bu2 = new Button();
        bu.exitbutton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                dispose();
            }
        });
        bu.printbutton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
		PrinterJob pj = PrinterJob.getPrinterJob();
		pj.setJobName("Ergebnisausgabe");
		PageFormat pfd = new PageFormat();
		Paper pa = new Paper();
		// A4 in points at 72 dpi. The imageable area spans the whole sheet, so margins come only
		// from randlinks and randoben.
		pa.setSize(595,842);
		pa.setImageableArea(0,0,595,842);
		pfd.setPaper(pa);
		RepaintManager curm = RepaintManager.currentManager(TeamAddiErgebnisListe.this);
		// Double buffering is switched off so Swing paints straight into the printer graphics. It
		// is switched back on after the job.
		curm.setDoubleBufferingEnabled(false);
		pj.setPrintable(TeamAddiErgebnisListe.this,pfd);
		HashPrintRequestAttributeSet hset = new HashPrintRequestAttributeSet();

		JOptionPane op = new JOptionPane();
		
		// Reset before the modal dialog opens. Closing the window without a button leaves it
		// false, so nothing is printed.
		dret=false;
		final JDialog pdialog = op.createDialog(TeamAddiErgebnisListe.this,"Drucken");

		pdialog.setTitle("Drucken");
		pdialog.setModal(true);

		JPanel cont = new JPanel();
		JComboBox drucker = new JComboBox();
		// Printers are added in array order, so the combo index picks the same service at the
		// setPrintService call.
		for (int i=0;i<parent.mer.printerservices.length;i++){
		    drucker.addItem(parent.mer.printerservices[i].getName());
		}
		drucker.setSelectedIndex(parent.mer.printer);
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints cc = new GridBagConstraints();
		cont.setLayout(gb);
		JPanel dp = new JPanel();
		dp.add(drucker);
		dp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,2,3,3),BorderFactory.createTitledBorder("Druckerauswahl")));
		cc.gridx=0;
		cc.gridy=0;
		cc.gridwidth=3;
		gb.setConstraints(dp,cc);
		cont.add(dp);
		JLabel seitenl = new JLabel("Anzahl Seiten:");
		WholeNumberField seitenf = new WholeNumberField(1,3);
		JCheckBox sortb = new JCheckBox("Sortieren");
		JPanel sp = new JPanel();
		sp.add(seitenl);
		sp.add(seitenf);
		sp.add(sortb);
		sp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3,3,3,3),BorderFactory.createTitledBorder("Kopien")));
		cc.gridx=0;
		cc.gridy=1;
		cc.gridwidth=1;
		gb.setConstraints(sp,cc);
		cont.add(sp);
		JCheckBox duplexb = new JCheckBox("Beidseitiger Druck");
		cc.gridx=0;
		cc.gridy=2;
		cc.gridwidth=1;		
		gb.setConstraints(duplexb,cc);
		cont.add(duplexb);
		if (mer.dein.img1print || mer.dein.img2print || mer.dein.img3print){
		    JCheckBox imageprint = new JCheckBox("\"Kopf-Logos\" drucken",printkopf);
		    imageprint.addActionListener(new ActionListener(){
			    public void actionPerformed(ActionEvent ae){
				// The choice is stored at once and is kept even if the dialog is cancelled.
				printkopf=((JCheckBox)ae.getSource()).isSelected();
			    }
			});
		    cc.gridx=0;
		    cc.gridy=3;
		    cc.gridwidth=1;		
		    gb.setConstraints(imageprint,cc);
		    cont.add(imageprint);
		}
		JPanel bp = new JPanel();
		JButton drb = new JButton("Drucken");
		JButton abb = new JButton("Abbruch");
		drb.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
			    dret=true;
			    pdialog.setVisible(false);
			}
		    });		
		abb.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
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
		// Blocks until the Drucken or Abbruch button hides the dialog.
		pdialog.setVisible(true);
		if (!dret)
		    return;
		
		int anzcopie = seitenf.getValue();
		// Copies and collation are only requested when more than one copy is asked for.
		if (anzcopie>1){
		    hset.add(new Copies(anzcopie));
		    if (sortb.isSelected()){
			hset.add(SheetCollate.COLLATED);
		    }
		}
		if (duplexb.isSelected()){
		    hset.add(Sides.DUPLEX);
		}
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
		    // The low three bits give druckmodus in the range 0..7. Bit value 8 cleared means
		    // umbruch is on. For example, ausgabemodus 13 gives druckmodus 5 and umbruch false.
		    druckmodus=parent.mer.ausgabemodus & 7;
		    umbruch = (parent.mer.ausgabemodus & 8)==0;
		    // Paging state is reset before each job so page 1 starts at offset 0 again.
		    maxseiten=1;
		    // The full printout includes the single results. The second button sets this to false.
		    druckeeinzel = true;
		    // The existing vector is reused and only its first entry is set to 0.
		    if (transstartv.size() > 0){
			transstartv.setElementAt(new Double(0),0);
		    }else{
			transstartv.add(new Double(0));
		    }
		    printfirst=1;
		    re = new Rectangle();
		    try {
			pj.setPrintService(parent.mer.printerservices[drucker.getSelectedIndex()]);
			druckzeit=new Date();
			pj.print(hset);
		    }catch (Exception ex){
			ex.printStackTrace();
		    }
		curm.setDoubleBufferingEnabled(true);
		// Brings the main frame back in front of the print dialogs.
		mer.frame.toFront();
            }
        });
	bu2.printbutton.setText("Drucke (ohne Rundenergebnisse)");
	bu2.printbutton.setToolTipText("Tabelle ohne Einzelergebnisse ausgeben");
	bu2.printbutton.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e){
		    PrinterJob pj = PrinterJob.getPrinterJob();
		    pj.setJobName("Ergebnisausgabe");
		    PageFormat pfd = new PageFormat();
		    Paper pa = new Paper();
		    pa.setSize(595,842);
		    pa.setImageableArea(0,0,595,842);
		    pfd.setPaper(pa);
		    RepaintManager curm = RepaintManager.currentManager(TeamAddiErgebnisListe.this);
		    curm.setDoubleBufferingEnabled(false);
		    pj.setPrintable(TeamAddiErgebnisListe.this,pfd);		
		    try {
			// Preselects the configured printer. Any failure is ignored so the system dialog still
			// opens.
			pj.setPrintService(mer.printerservices[mer.printer]);
		    }catch(Exception ee){}
		    if (pj.printDialog()){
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
			druckmodus=parent.mer.ausgabemodus & 7;
			umbruch = (parent.mer.ausgabemodus & 8)==0;
			maxseiten=1;
			// Prints the table without the round results.
			druckeeinzel = false;
			if (transstartv.size() > 0){
			    transstartv.setElementAt(new Double(0),0);
			}else{
			    transstartv.add(new Double(0));
			}
			printfirst=1;
			re = new Rectangle();
			try {
			    druckzeit=new Date();
			    pj.print();
			}catch( Exception ex ){
			    ex.printStackTrace();
			}
		    }
		    curm.setDoubleBufferingEnabled(true);
		    mer.frame.toFront();
		    // Restored afterwards so later print jobs include the single results again.
		    druckeeinzel = true;
		}
	    });	
        bu.savebutton.setToolTipText("Tabelle als HTML-Datei speichern");
        bu.savebutton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
	    JFileChooser fc = new JFileChooser();
	    String htmstr[] = {"HTML","HTM"};
	    fc.addChoosableFileFilter(new TurnierFilter(htmstr,"HTML-Dateien"));
	    fc.setAcceptAllFileFilterUsed(false);
	    String direct=System.getProperty("user.dir");
	    fc.setCurrentDirectory(new File(direct + parent.mer.ergebnisordner));
	    Dimension d = fc.getPreferredSize();
	    d.width = d.width + 50;
	    fc.setPreferredSize(d);
	    // The file name is the tournament date plus suffixes. With several classes, class 2, mode
	    // 0 and round 3 of several, it ends in K2D3.html.
	    SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
	    String dateistr = formatter.format(parent.turnier.datum);
	    if (parent.turnier.maxKlasse>1)
		dateistr=dateistr+"K"+aktklasse;
	    if (ergmodus==0 || ergmodus==6){
		if (klasse.durchgaenge>1)
		    dateistr=dateistr+"D"+aktdurch;
		else
		    dateistr=dateistr+"E";
	    }
	    if (ergmodus==1 || ergmodus==5){
		if (klasse.durchgaenge>1)
		    dateistr=dateistr+"Z"+aktdurch;
		else
		    dateistr=dateistr+"E";
	    }
	    if (ergmodus==4){
		// While barometerstatus is below the board count of the current round, the name records
		// that state with B. Otherwise it gets E.
		if (parent.barometerstatus<((PaarDurchgang)klasse.paardurchgang.elementAt(aktdurch)).boards.size())
		    dateistr=dateistr+"B"+parent.barometerstatus;
		else
		    dateistr=dateistr+"E";
	    }
	    if (ergmodus==2 || ergmodus==3)
		dateistr=dateistr + "E";	    
	    fc.setSelectedFile(new File(direct + parent.mer.ergebnisordner + "/" + dateistr +".html"));
	    int returnVal = fc.showDialog(null,"Speichern");
	    if (returnVal == JFileChooser.APPROVE_OPTION){
		File file = fc.getSelectedFile();
		// A null writer means the file could not be opened, and nothing is written.
		BufferedWriter out = openfile(file);
		if (out != null){
		    // Header, table head, table and footer must be written in this order.
		    writeheader(out,1,0);			
		    writetabkopf(out,1);
		    writetabelle2(out);
		    writefus(out,0,false);
		}
	    }
            }
        });
        but.add(bu.printbutton);
	// The print without round results is offered only outside modes 2, 3 and 5.
	if (ergmodus!=2 && ergmodus!=3 && ergmodus!=5)
	    but.add(bu2.printbutton);
        but.add(bu.savebutton);
        but.add(bu.exitbutton);
        return but;
    }
    
    /**
     * Returns null on any IOException, including an unsupported charset name.
     */
    private BufferedWriter openfile(File file){
	BufferedWriter out=null;
	try{
	    FileOutputStream fileout = new FileOutputStream(file);
	    OutputStreamWriter outstream = new OutputStreamWriter(fileout,charset);
	    out = new BufferedWriter(outstream);
	}catch (IOException e){}
	return out;
    }
}
