import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.krysalis.barcode4j.impl.code128.Code128Bean;
import org.krysalis.barcode4j.output.bitmap.BitmapCanvasProvider;
import org.krysalis.barcode4j.tools.UnitConv;

/**
 * Diese Klasse repräsentiert das Turnier als internes Fenster
 * auf dem Desktop.
 */
public class TurnierFenster extends JInternalFrame 
                                implements ActionListener, Printable {

    Turnier turnier;
    TeamDurchgangNeu6 aktteamdurchgang;
    Merlin mer;
    KlasseNeu3 aktklasse;
    String datumstring;

    //Visitenkarten
    String visitenkartezeile1 = "1. Deutsche Meisterschaftswoche";
    String visitenkartezeile2 = "Berlin, 10. - 18. August 2013";
    Color visitenkartenhintergrund = new Color(85, 153, 221);
    Color visitenkartenfarbe = new Color(255, 255, 255);
    String visitenkarteimage1 = "images/dbv_logo.png";
    String visitenkarteimage2 = "images/berlin.jpeg";
    int vkbreit = 850;
    int vkhoch = 550;
    int vkrando = 100;
    int vkrandl = 150;
    int vkabho = 100;
    int vkabver = 0;
    boolean vkclub = true;
    boolean vkbarcode = true;
    Image dbvlogoimage;
    Image berlinlogoimage;

    //Druckerbereich
    Vector barcodevector;
    int aufspalten,aufzeilen;
    float rl = 18.43f;
    Vector lastzeile;
    int lastzeile2;
    int eins;
    
    Vector<String[]> tnamen;
    int barcmod;
    int[] bnrn;



    /**
     * Druckt die Visitenkarten über Druckdialog aus.
     * Liefert false, wenn der Dialog abgebrochen wurde.
     */
        public boolean getvisitenkarte() {
            // One-element array so the anonymous button listeners can set the return value.
            // Because the dialog is modal, the value is read only after a button has hidden it.
            final boolean[] retv = new boolean[1];retv[0]=true;
            JLabel tl1 = new JLabel("Text Zeile 1: ");
            JLabel tl2 = new JLabel("Text Zeile 2: ");
            JLabel fl0 = new JLabel("Schriftfarbe: ");
            JLabel fl1 = new JLabel("Hintergrundfarbe: ");
            JLabel il1 = new JLabel("Image 1 (links): ");
            JLabel il2 = new JLabel("Image 2 (rechts): ");
            // Both text lines are rebuilt from the tournament on every call, so the field
            // initialisers above only act as defaults before the first call.
            visitenkartezeile1 = turnier.name;
            visitenkartezeile2 = turnier.ort;
            // Line 2 reads "<ort> - <datumstring>".
            visitenkartezeile2 = visitenkartezeile2 + " - " + datumstring;
            final JTextField tf1 = new JTextField(visitenkartezeile1,30);
            final JTextField tf2 = new JTextField(visitenkartezeile2,30);
            final JTextField ff0 = new JTextField("",5);ff0.setBackground(visitenkartenfarbe);
            final JTextField ff1 = new JTextField("",5);ff1.setBackground(visitenkartenhintergrund);
            ff0.setEditable(false);ff1.setEditable(false);
            final JTextField if1 = new JTextField(visitenkarteimage1,30);
            final JTextField if2 = new JTextField(visitenkarteimage2,30);
            // The colour field is not editable, so a click is the only way to change it. A
            // cancelled chooser returns null and the old colour stays.
            ff0.addMouseListener(new MouseAdapter() {
                @Override
                  public void mouseClicked(MouseEvent me) { 
                      Color cneu =  JColorChooser.showDialog(null, "Schriftfarbe", ff0.getBackground());
                        if (cneu!=null) ff0.setBackground(cneu);
                  } 
                });
            ff1.addMouseListener(new MouseAdapter() {
                @Override
                  public void mouseClicked(MouseEvent me) { 
                      Color cneu =  JColorChooser.showDialog(null, "Hintergrundfarbe", ff1.getBackground());
                      if (cneu!=null) ff1.setBackground(cneu);
                  } 
                });
            if1.addMouseListener(new MouseAdapter() {
               @Override
                public void mouseClicked(MouseEvent me) {
                   JFileChooser jFileChooser1 = new javax.swing.JFileChooser();
		   jFileChooser1.setName("jFileChooser1");
		   jFileChooser1.setFileFilter(new FileNameExtensionFilter("Grafiken","jpeg","png","gif","bmp"));
                   // "images" is resolved against the working directory, the same base as the
                   // default image paths.
                   jFileChooser1.setCurrentDirectory(new File("images"));      
                   int retval = jFileChooser1.showOpenDialog(mer.desktop);
                   if (retval==JFileChooser.APPROVE_OPTION) {
                       if1.setText(jFileChooser1.getSelectedFile().getPath());
                   }          
               }
            });
            if2.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent me) {
                   JFileChooser jFileChooser1 = new javax.swing.JFileChooser();
		   jFileChooser1.setName("jFileChooser1");
		   jFileChooser1.setFileFilter(new FileNameExtensionFilter("Grafiken","jpeg","png","gif","bmp"));
                   jFileChooser1.setCurrentDirectory(new File("images"));      
                   int retval = jFileChooser1.showOpenDialog(mer.desktop);
                   if (retval==JFileChooser.APPROVE_OPTION) {
                       if2.setText(jFileChooser1.getSelectedFile().getPath());
                   }          
               }
            });
            JPanel p = new JPanel();
            GridBagLayout gb = new GridBagLayout();
            GridBagConstraints c = new GridBagConstraints();
            p.setLayout(gb);
            c.anchor=GridBagConstraints.WEST;
            c.insets=new Insets(2,5,2,5);
            c.gridx=0;c.gridy=0;gb.setConstraints(tl1,c);p.add(tl1);
            c.gridx=0;c.gridy=1;gb.setConstraints(tl2,c);p.add(tl2);
            c.gridx=2;c.gridy=0;gb.setConstraints(fl0,c);p.add(fl0);
            c.gridx=2;c.gridy=1;gb.setConstraints(fl1,c);p.add(fl1);
            c.gridx=0;c.gridy=4;gb.setConstraints(il1,c);p.add(il1);
            c.gridx=0;c.gridy=5;gb.setConstraints(il2,c);p.add(il2);
            c.gridx=1;c.gridy=0;gb.setConstraints(tf1,c);p.add(tf1);
            c.gridx=1;c.gridy=1;gb.setConstraints(tf2,c);p.add(tf2);
            c.gridx=3;c.gridy=0;gb.setConstraints(ff0,c);p.add(ff0);
            c.gridx=3;c.gridy=1;gb.setConstraints(ff1,c);p.add(ff1);
            c.gridx=1;c.gridy=4;gb.setConstraints(if1,c);p.add(if1);
            c.gridx=1;c.gridy=5;gb.setConstraints(if2,c);p.add(if2);
            p.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                          BorderFactory.createEtchedBorder(), "Layout", TitledBorder.LEADING,
                          TitledBorder.TOP, new Font("Arial", 0, 12)),p.getBorder()));
            final JCheckBox vkbarcodecb = new JCheckBox("Ausgabe Barcodes", vkbarcode);
            final JCheckBox vkclubcb = new JCheckBox("Ausgabe Teamname", vkclub);
            JPanel p3 = new JPanel();GridBagLayout gb3 = new GridBagLayout();GridBagConstraints c3 = new GridBagConstraints();p3.setLayout(gb3);
            c3.insets=new Insets(2,5,0,5);c3.anchor=GridBagConstraints.WEST;
            c3.gridx=0;c3.gridy=0;gb3.setConstraints(vkclubcb,c3);p3.add(vkclubcb);
            c3.gridx=0;c3.gridy=2;c3.insets=new Insets(0,5,2,5);gb3.setConstraints(vkbarcodecb,c3);p3.add(vkbarcodecb);
            
            // erste und letzte vergebene Teamnummer aus den Laufkarten ermitteln
            Vector v = aktteamdurchgang.laufkarten; int nr = 0;int j = 0;
            bnrn = new int[4];            
            do {
                nr = 0;
                if (j < v.size()) {
                    Vector vv = (Vector) v.elementAt(j);
                    for (int k=0;k<vv.size();k++) {
                        Vector vvv = (Vector) vv.elementAt(k);
                        nr = ((Integer)((Object[])vvv.elementAt(0))[0]).intValue();
                        if (nr > 0) k = vv.size();
                    }
                }
                j++;
            } while ((nr <= 0) && j < v.size());
            // bnrn layout: [0] first team, [1] last team, [2] copies, [3] first card to print.
            // Copies and start card default to 1.
            bnrn[0] = nr;bnrn[2] = 1;bnrn[3]=1;
            // Same scan as above, running backwards from the last entry and last row, to find the
            // highest assigned team number.
            v = aktteamdurchgang.laufkarten; j = v.size()-1; nr = 0;
            do {
                nr = 0;
                Vector vv = (Vector) v.elementAt(j);
                for (int k=vv.size()-1;k>=0;k--) {
                    Vector vvv = (Vector) vv.elementAt(k);
                    nr = ((Integer)((Object[])vvv.elementAt(0))[0]).intValue();
                    if (nr > 0) k = -1;
                }
                j--;
            } while ((nr <= 0) && j >= 0);
            bnrn[1] = nr;
            JLabel t1l = new JLabel("Ausgabe von Team-Nr."); JLabel t2l = new JLabel("bis Team-Nr.");
            final WholeNumberField tnf1 = new WholeNumberField(bnrn[0],4); final WholeNumberField tnf2 = new WholeNumberField(bnrn[1],4);
            JPanel p4 = new JPanel();GridBagLayout gb4 = new GridBagLayout(); GridBagConstraints c4 = new GridBagConstraints();p4.setLayout(gb4);
            c4.gridx=0;c4.gridy=0;c4.insets=new Insets(3,5,3,5);gb4.setConstraints(t1l,c4);p4.add(t1l);
            c4.gridx=1;c4.gridy=0;c4.insets=new Insets(3,5,3,5);gb4.setConstraints(tnf1,c4);p4.add(tnf1);
            c4.gridx=2;c4.gridy=0;c4.insets=new Insets(3,5,3,5);gb4.setConstraints(t2l,c4);p4.add(t2l);
            c4.gridx=3;c4.gridy=0;c4.insets=new Insets(3,5,3,5);gb4.setConstraints(tnf2,c4);p4.add(tnf2);
            JLabel copyl = new JLabel("Anzahl Exemplare"); JLabel startl = new JLabel("Ausdruck ab Karte Nr.");
            WholeNumberField copyf = new WholeNumberField(bnrn[2],4); WholeNumberField startf = new WholeNumberField(bnrn[3],4);
            c4.gridx=0;c4.gridy=1;c4.insets=new Insets(3,5,3,5);gb4.setConstraints(copyl,c4);p4.add(copyl);
            c4.gridx=1;c4.gridy=1;c4.insets=new Insets(3,5,3,5);gb4.setConstraints(copyf,c4);p4.add(copyf);
            c4.gridx=2;c4.gridy=1;c4.insets=new Insets(3,5,3,5);gb4.setConstraints(startl,c4);p4.add(startl);
            c4.gridx=3;c4.gridy=1;c4.insets=new Insets(3,5,3,5);gb4.setConstraints(startf,c4);p4.add(startf);
            // The copies field cannot be edited, so pj.setCopies receives the value it was created
            // with.
            copyf.setEnabled(false); copyl.setEnabled(false);
            
            // The checkbox panel spans three rows and two columns to the right of the image path
            // rows.
            c.gridx=2;c.gridy=4;c.gridheight=3;c.gridwidth=2;gb.setConstraints(p3,c);p.add(p3);
            
            JLabel vkdim1 = new JLabel("Breite");
            JLabel vkdim2 = new JLabel("Höhe");
            JLabel mml1 = new JLabel("mm");
            JLabel mml2 = new JLabel("mm");

            final DezimalField vkdimf1 = new DezimalField(vkbreit,6), vkdimf2 = new DezimalField(vkhoch,6);
            JPanel p1 = new JPanel();
            GridBagLayout gb1 = new GridBagLayout(); 
            GridBagConstraints c1 = new GridBagConstraints();
            p1.setLayout(gb1);
            c1.insets=new Insets(2,5,2,5);
            c1.gridx=0;c1.gridy=0;gb1.setConstraints(vkdim1,c1);p1.add(vkdim1);
            c1.gridx=0;c1.gridy=1;gb1.setConstraints(vkdim2,c1);p1.add(vkdim2);
            c1.gridx=1;c1.gridy=0;gb1.setConstraints(vkdimf1,c1);p1.add(vkdimf1);
            c1.gridx=1;c1.gridy=1;gb1.setConstraints(vkdimf2,c1);p1.add(vkdimf2);
            c1.gridx=2;c1.gridy=0;gb1.setConstraints(mml1,c1);p1.add(mml1);
            c1.gridx=2;c1.gridy=1;gb1.setConstraints(mml2,c1);p1.add(mml2);
            p1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                          BorderFactory.createEtchedBorder(), "Visitenkartengröße", TitledBorder.LEADING,
                          TitledBorder.TOP, new Font("Arial", 0, 12)),p1.getBorder()));
            JLabel randobenl = new JLabel("Rand Oben");JLabel randlinksl = new JLabel("Rand Links");
            JLabel spaltenabl = new JLabel("Spaltenabstand");JLabel zeilenabl = new JLabel("Zeilenabstand");
            JLabel mml01 = new JLabel("mm");JLabel mml02 = new JLabel("mm");JLabel mml03 = new JLabel("mm");JLabel mml04 = new JLabel("mm");
            DezimalField randobenf = new DezimalField(vkrando,4); DezimalField randlinksf = new DezimalField(vkrandl,4);
            DezimalField spaltenabf = new DezimalField(vkabho,4); DezimalField zeilenabf = new DezimalField(vkabver,4);
            JPanel p2=new JPanel();
            GridBagLayout gb2 = new GridBagLayout(); GridBagConstraints c2 = new GridBagConstraints();
            p2.setLayout(gb2);
            c2.insets=new Insets(2,5,2,5);
            c2.gridx=0;c2.gridy=0;gb2.setConstraints(randobenl,c2);p2.add(randobenl);
            c2.gridx=0;c2.gridy=1;gb2.setConstraints(randlinksl,c2);p2.add(randlinksl);
            c2.gridx=2;c2.gridy=0;gb2.setConstraints(mml01,c2);p2.add(mml01);
            c2.gridx=2;c2.gridy=1;gb2.setConstraints(mml02,c2);p2.add(mml02);
            c2.gridx=5;c2.gridy=0;gb2.setConstraints(mml03,c2);p2.add(mml03);
            c2.gridx=5;c2.gridy=1;gb2.setConstraints(mml04,c2);p2.add(mml04);
            c2.gridx=3;c2.gridy=1;gb2.setConstraints(spaltenabl,c2);p2.add(spaltenabl);
            c2.gridx=3;c2.gridy=0;gb2.setConstraints(zeilenabl,c2);p2.add(zeilenabl);
            c2.gridx=1;c2.gridy=0;gb2.setConstraints(randobenf,c2);p2.add(randobenf);
            c2.gridx=1;c2.gridy=1;gb2.setConstraints(randlinksf,c2);p2.add(randlinksf);
            c2.gridx=4;c2.gridy=1;gb2.setConstraints(spaltenabf,c2);p2.add(spaltenabf);
            c2.gridx=4;c2.gridy=0;gb2.setConstraints(zeilenabf,c2);p2.add(zeilenabf);
            p2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                          BorderFactory.createEtchedBorder(), "Seitenformatierung", TitledBorder.LEADING,
                          TitledBorder.TOP, new Font("Arial", 0, 12)),p2.getBorder()));
            JPanel p0 = new JPanel();
            GridBagLayout gb0 = new GridBagLayout(); GridBagConstraints c0 = new GridBagConstraints();
            p0.setLayout(gb0);
            c0.insets=new Insets(5,5,5,5);
            c0.gridx=0;c0.gridy=0;c0.gridheight=1;c0.gridwidth=2;gb0.setConstraints(p,c0);p0.add(p);
            c0.gridx=0;c0.gridy=1;c0.gridheight=1;c0.gridwidth=2;gb0.setConstraints(p4,c0);p0.add(p4);
            c0.gridx=0;c0.gridy=2;c0.gridheight=1;c0.gridwidth=1;gb0.setConstraints(p1,c0);p0.add(p1);
            c0.gridx=1;c0.gridy=2;gb0.setConstraints(p2,c0);p0.add(p2);
            JPanel pb = new JPanel();
            Button bu = new Button();
            pb.add(bu.printbutton);pb.add(bu.cancelbutton);
            c0.gridx=0;c0.gridy=3;c0.gridwidth=2;gb0.setConstraints(pb,c0);p0.add(pb);
            final JDialog dia = new JDialog();
            dia.setTitle("Barcodeausdruck");
            dia.setModal(true); dia.setContentPane(p0);
            bu.cancelbutton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    retv[0] = false;
                    dia.setVisible(false);
                }
            });
            bu.printbutton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Dialog values are copied into the fields only when printing. Cancel leaves
                    // the previous settings untouched.
                    retv[0] = true;
                    visitenkartezeile1 = tf1.getText();
                    visitenkartezeile2 = tf2.getText();
                    // The chosen colours are carried as the backgrounds of the two read-only
                    // colour fields.
                    visitenkartenhintergrund=ff1.getBackground();visitenkartenfarbe = ff0.getBackground();
                    visitenkarteimage1=if1.getText(); visitenkarteimage2 = if2.getText();
                    vkbreit = vkdimf1.getValue();vkhoch = vkdimf2.getValue();
                    vkrando = randobenf.getValue();vkrandl = randlinksf.getValue();vkabho = spaltenabf.getValue();vkabver = zeilenabf.getValue();
                    vkclub = vkclubcb.isSelected(); vkbarcode = vkbarcodecb.isSelected();
                    bnrn[0] = tnf1.getValue(); bnrn[1] = tnf2.getValue(); bnrn[2] = copyf.getValue(); bnrn[3]=startf.getValue();
                    rl = 56f;
                    tnamen = new Vector<String[]>();
                    ImageIcon nordicon = new ImageIcon(visitenkarteimage1);if (nordicon!= null) dbvlogoimage=nordicon.getImage();
                    nordicon = new ImageIcon(visitenkarteimage2);if (nordicon!= null) berlinlogoimage=nordicon.getImage();
                    dia.setVisible(false);
                    barcodevector = new Vector();
                    Code128Bean bean = new Code128Bean();
		    final int dpi = 300;
		     
		    //Configure the barcode generator
		    bean.setModuleWidth(UnitConv.in2mm(1.0f / dpi)); 
		    // Bar height and font size are set in millimetres, the unit this barcode bean works
		    // in.
		    bean.setBarHeight(2.0);
                    bean.setFontSize(0.9);
		    bean.doQuietZone(true);
                    // Only the first entry of aktklasse.namen is walked. It holds groups whose
                    // elements are TeamListeNeu2 objects.
                    for (int i=0;i<((Vector)aktklasse.namen.elementAt(0)).size();i++) {
                        Vector tn = (Vector)((Vector)aktklasse.namen.elementAt(0)).elementAt(i);
                        for (int j =0;j<tn.size();j++) {
                            TeamListeNeu2 tl = (TeamListeNeu2) tn.elementAt(j);
                            // Only positive team numbers inside the inclusive range
                            // bnrn[0]..bnrn[1] get a card.
                            if (tl.teamnummer > 0 && tl.teamnummer >= bnrn[0] && tl.teamnummer <= bnrn[1]) try {
                                //Open output file 
                                File outputFile = new File("out.png"); 
                                try (OutputStream out = new FileOutputStream(outputFile)) {
                                    //Set up the canvas provider for monochrome PNG output 
                                    BitmapCanvasProvider canvas = new BitmapCanvasProvider(out, "image/x-png", dpi, BufferedImage.TYPE_BYTE_BINARY, false, 0);
                                    //Generate the barcode 
                                    Integer mnri = tl.teamnummer + 10000;
                                    bean.generateBarcode(canvas, mnri + "");
                                    //Signal end of generation
                                    canvas.finish();
                                    //Get the buffered image
                                    BufferedImage symbol = canvas.getBufferedImage();
                                    // barcodevector and tnamen are filled in the same pass, so the
                                    // same index refers to the same team in both.
                                    barcodevector.add(symbol);
                                    String[] tnh = new String[2];
                                    if (vkclub) tnh[0] = tl.teamname; else tnh[0] = "Team Nr. " + tl.teamnummer;
                                    tnh[1] = tl.bemerkungen[0];
                                    tnamen.add(tnh);
                                    System.out.println(" Team " + tl.teamname + " ("+ tl.teamnummer+") eingefügt");
                                } 
                            } catch (Exception e1) { }
                        }
                    }
                    PrinterJob pj = PrinterJob.getPrinterJob();
                    pj.setJobName("Telefonliste");
                    PageFormat pfd = new PageFormat();
                    pfd.setOrientation(PageFormat.PORTRAIT);
                    Paper pa = pfd.getPaper();
                    // Paper size in 1/72-inch points. 595.559 x 841.606 is roughly 210 x 297 mm,
                    // i.e. A4.
                    pa.setSize(595.559, 841.606);
                    // The imageable area starts at the sheet corner, so no printer margin is added
                    // by the page format.
                    pa.setImageableArea(0, 0, 595, 841);
                    pfd.setPaper(pa);
                    pj.setPrintable(TurnierFenster.this,pfd);
                    // The page state is reset on every run so each job starts from its first card.
                    lastzeile = new Vector(); lastzeile.add(new Integer(0));
                    // The copy count is handed to the printer job rather than repeating pages.
                    pj.setCopies(bnrn[2]);
                    lastzeile2=0;
                    try { 
                        try {
                            // If the stored printer cannot be selected, the error is ignored and
                            // the dialog offers its default.
                            pj.setPrintService(mer.printerservices[mer.printer]);
                        } catch (Exception e1) { }
                        // If the print dialog is cancelled, nothing is printed, but the method
                        // still returns true.
                        if (pj.printDialog()) {
                            eins = -1;
                            // 2 columns by 5 rows gives 10 cards per page. barcmod is 1 only while
                            // pj.print() runs and is set back to 0 after it returns normally.
                            barcmod =1;   aufspalten=2;aufzeilen=5;
                            System.out.println("Starte Drucken");
                            pj.print();
                            barcmod = 0; 
                        
                        }
                    } catch (HeadlessException | PrinterException e1) {}       

                }
            });
            // setVisible blocks here until a button hides the modal dialog. Only then is retv[0]
            // returned.
            dia.pack();
            dia.setVisible(true);
            return retv[0];
        }
}
