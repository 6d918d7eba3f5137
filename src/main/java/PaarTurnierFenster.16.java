import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.beans.PropertyChangeListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.RepaintManager;

public class PaarTurnierFenster extends TurnierFenster
                  implements ActionListener, PropertyChangeListener, Printable  {



  int hmod=0,pmod,ret=0;
  JCheckBox[] termin;
  JTextField[] datum;
  JTextField[] turtext;
  JCheckBox rundja;
  JTextField rundnr;
  int anztermine=5;
  int maxt;
  File file;
  Vector cpkt;
  int maxseiten;
  Vector transstartv;
  int cpmod;
  boolean rundmodus;

  public void getrund(int mo){

  /******************************************/
  /* Dialog zur Festlegung von Terminen und */
  /* Fußzeilen sowie Ausgabe der Rundschr.  */
  /******************************************/

    JDialog dia = new JDialog(Merlin.frame,true);
    dia.setTitle("Rundschreiben");
    // With mo == 2 the file chooser is skipped. returnVal stays 0, which equals
    // JFileChooser.APPROVE_OPTION, so the save writes straight to the suggested file.
    boolean notsavedirekt= (mo !=2);
    JPanel pane1 = new JPanel();
    String str1;
    GregorianCalendar cal = new GregorianCalendar();
    cal.setTime(turnier.datum);
    int monat= cal.get(GregorianCalendar.MONTH);
    int woche= cal.get(GregorianCalendar.WEEK_OF_MONTH);
    int jahr = cal.get(GregorianCalendar.YEAR);
    // There are two issues per month and MONTH is zero-based. Weeks 1 and 2 of March (MONTH 2)
    // give issue 5, and later weeks give issue 6.
    if (woche < 3) {
      str1 = "" + (monat * 2 + 1) +"/"+ jahr;
    } else {
      str1 = "" + (monat * 2 + 2) +"/"+ jahr;
    }
    // The checkbox defaults come from the serie flag of class number 1, stored at index 1 -
    // minKlasse.
    boolean sj = ( (Klasse)klasse.elementAt(1 - turnier.minKlasse) ).serie;
    rundja = new JCheckBox("Rundschreiben Nr.", sj);
    rundnr = new JTextField(str1);
    JPanel rpane = new JPanel();
    rpane.add(rundja);
    rpane.add(rundnr);
    termin = new JCheckBox[anztermine];
    datum  = new JTextField[anztermine];
    turtext = new JTextField[anztermine];
    GregorianCalendar te=new GregorianCalendar();
    te.setTime(turnier.datum);
    SimpleDateFormat df= new SimpleDateFormat("dd.MM.yyyy");
    JPanel   termpane[] = new JPanel[3];
    TurnierDaten turdat = new TurnierDaten();
    // If the file is missing or unreadable, the default TurnierDaten is kept.
    try {
      FileInputStream filein = new FileInputStream("ini/"+mer.turniernamen);
      ObjectInputStream input = new ObjectInputStream(filein);
      Object obj = input.readObject();
      // An exact class-name match is required, so subclasses are not accepted.
      if (obj.getClass().getName().equals("TurnierDaten")) {
        turdat = (TurnierDaten)obj;
      }
      input.close();
    } catch (ClassCastException ex) {}
      catch (ClassNotFoundException ex) {}
      catch (IOException ex) {}
    for (int i=0; i<3; i++) {
      termpane[i]= new JPanel();
      termpane[i].setLayout(new GridLayout(0,1));
    }
    GregorianCalendar tehelp= new GregorianCalendar();
    tehelp.setTime(turnier.datum);
    for (int i=0; i<anztermine; i++) {
      termin[i]=new JCheckBox("", sj);
      termpane[0].add(termin[i]);
      datum[i]=new JTextField(7);
      turtext[i]=new JTextField(20);
      int helpi = 0;
      String tstr="";
		  // Steps forward wieoft days until a tournament name is found, at most 7 times. If no
		  // name is found, the last date is kept with empty text. te is never reset, so each row
		  // continues from the date of the row before.
		  do {
        te.add(GregorianCalendar.DATE,turdat.wieoft);
        helpi++;
        datum[i].setText(df.format(te.getTime()));
        // tag is the week of the month, 0 to 4, where days 29 to 31 give 4. wt runs from 0 for
        // Sunday to 6 for Saturday.
        int tag = (te.get(GregorianCalendar.DAY_OF_MONTH)-1)/7;
        int wt = te.get(GregorianCalendar.DAY_OF_WEEK)-1;
        if(!turdat.turniernamen[wt][tag].equals("-")) {
          // Only the text before the first ";" is shown.
          String[] hspli = turdat.turniernamen[wt][tag].split(";");
          tstr=hspli[0];
        }
        // If the same weekday a week later falls on day 1 to 7, this is the last such weekday of
        // the month. A column 5 entry then overrides the name.
        tehelp.setTime(te.getTime());
        tehelp.add(GregorianCalendar.DATE, 7);
        if(((tehelp.get(GregorianCalendar.DAY_OF_MONTH)-1)/7 == 0) &&
            !turdat.turniernamen[wt][5].equals("-") ) {
          String[] hspli = turdat.turniernamen[wt][5].split(";");
          tstr=hspli[0];
        }
        turtext[i].setText(tstr);
      } while((tstr.equals(""))&&(helpi!=7));
      termpane[1].add(datum[i]);
      termpane[2].add(turtext[i]);
    }
    pane1.add(termpane[0]);
    pane1.add(termpane[1]);
    pane1.add(termpane[2]);
    JPanel anpane = new JPanel();
    anhcb = new JCheckBox("Anhang ausgeben", true);
    anpane.add(anhcb);
    JPanel   anzexpane = new JPanel();
    JLabel anzexl = new JLabel("Anzahl Exemplare: ");
    WholeNumberField copyf = new WholeNumberField(1,3);
    anzexpane.add(anzexl);
    anzexpane.add(copyf);
    fustext = new JTextArea();
    fustext.setEditable(true);
    fustext.setFont(new Font("Arial", Font.PLAIN, 12));
    fustext.setLineWrap(true);
    fustext.setWrapStyleWord(true);
    JScrollPane fuspane = new JScrollPane(fustext);
    fuspane.setPreferredSize(new Dimension(350,200));
    // Element 0 of fuszeilen is a Boolean flag and the footer lines start at index 1. Lists that
    // start with a String get the flag inserted in front.
    if (turnier.fuszeilen.size()>0) {
      if (turnier.fuszeilen.elementAt(0).getClass().getName().equals("java.lang.String")) {
        turnier.fuszeilen.add(0, new Boolean(false));
      }
    } else {
      turnier.fuszeilen.add(0, new Boolean(false));
    }
    if (turnier.fuszeilen.size() > 1) fustext.setText((String)turnier.fuszeilen.elementAt(1));
    for (int i=2; i<turnier.fuszeilen.size(); i++) {
      String str = (String)turnier.fuszeilen.elementAt(i);
      fustext.append(lf+str);
    }
    fuspane.setBorder(BorderFactory.createCompoundBorder(
    		BorderFactory.createTitledBorder("Fu\u00dfzeilen"),
    		fuspane.getBorder()));
    JPanel   bupane = new JPanel();
    Button bu = new Button();
    // Even mo values (0 and 2) show the save button. Only mo == 1 shows the print button.
    if ((mo & 1) == 0) bupane.add(bu.savebutton);
    if (mo == 1) bupane.add(bu.printbutton2);
    bupane.add(bu.exitbutton);
    bu.printbutton2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e){
        /*********************************************/
        /* Ausdruck                                  */
        /*********************************************/


        ObjectInputStream in=null;
        String datn = "ini/"+mer.datanh[0];
        // If reading fails, status and anh keep their earlier values.
        try{
          FileInputStream filein = new FileInputStream(datn);
          in =new ObjectInputStream(filein);
          status = (int[][])in.readObject();
          anh = (Vector)in.readObject();
          in.close();
        }catch(IOException Ex){}
         catch(ClassNotFoundException Ex){}
        PrinterJob pj = PrinterJob.getPrinterJob();
        pj.setJobName("Ergebnisausgabe");
        PageFormat pfd = new PageFormat();
        Paper pa = new Paper();
        // A4 in points (1/72 inch), with the full sheet imageable and no margins.
        pa.setSize(595,842);
        pa.setImageableArea(0,0,595,842);
        pfd.setPaper(pa);
        maxseiten=1;


        int copies = copyf.getValue();
        RepaintManager curm =
           RepaintManager.currentManager(PaarTurnierFenster.this);
        // Double buffering is switched off only while the job runs and is switched back on after
        // print.
        curm.setDoubleBufferingEnabled(false);
        pj.setPrintable(PaarTurnierFenster.this, pfd);
        PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
        aset.add(OrientationRequested.PORTRAIT);
        aset.add(new JobName("Merlin: Rundschreiben", null));
        aset.add(new Copies(copies));
        aset.add(MediaSizeName.ISO_A4);
        aset.add(new MediaPrintableArea(0,0,210,297,MediaPrintableArea.MM));
        rundmodus = mer.rundmodus;
        hmod=0;
        pmod=1;
        if (transstartv.size()>0) {
          transstartv.setElementAt(new Double(0.0),0);
        } else {
          transstartv.add(new Double(0.0));
        }
				// Any print failure is only printed as a stack trace. Buffering is still restored
				// and the dialog is still closed.
				try {
  				pj.setPrintService(mer.printerservices[mer.printer]);
          pj.print(aset);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
        curm.setDoubleBufferingEnabled(true);
        dia.dispose();
      }
    });
    bu.savebutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e){
        /*********************************************/
        /* Speichern                                 */
        /*********************************************/




      JFileChooser fc = new JFileChooser();
      int returnVal = 0;
      String[] htmstr = {"HTML","HTM"};
      fc.addChoosableFileFilter(new TurnierFilter(htmstr,"HTML-Dateien"));
      fc.setAcceptAllFileFilterUsed(false);
      String direct = System.getProperty("user.dir");
      direct=direct+"/"+mer.ergebnisordner;
      fc.setCurrentDirectory(new File(direct));
      Dimension d = fc.getPreferredSize();
      d.width = d.width+50;
      fc.setPreferredSize(d);
      SimpleDateFormat formatter= new SimpleDateFormat("yy_MM_dd");
      String dateistr = formatter.format(turnier.datum);
      dateistr = dateistr+"_"+extension;
      fc.setSelectedFile(new File(direct+"/"+dateistr+".html"));
      if (notsavedirekt) returnVal = fc.showDialog(null, "Speichern");
			System.out.println("Speichern:"+(returnVal == JFileChooser.APPROVE_OPTION));
      if (returnVal == JFileChooser.APPROVE_OPTION) {
        File file = fc.getSelectedFile();
				System.out.println("Speicher:"+file.getName());
        BufferedWriter out = null;
        try {
          FileOutputStream fileout = new FileOutputStream(file);
          OutputStreamWriter outstream = new OutputStreamWriter(fileout, mer.dein.charset);
          out = new BufferedWriter(outstream);
        } catch(IOException ex1) {}
        int indi;
        PaarErgebnisListe ergli = new PaarErgebnisListe(
          PaarTurnierFenster.this,2,aktKlasse);
        ergli.charset=mer.dein.charset;
        ergli.writeheader(out, 0, 0);
        ergli.writekopf(out,1);
        int term=0;
        for (indi=0; indi<anztermine; indi++) {
          if (termin[indi].isSelected()) {
            term = 1;
            break;
          }
        }
        // The table block is written only if the issue number or at least one date is selected.
        if ((rundja.isSelected())||(term ==1)) {
          try {
            out.write("<tr><td><table align=center>"+ lf);
            if (rundja.isSelected()) {
              String str=rundnr.getText();
              out.write("<tr><th colspan=2 align=center><h3>Rundschreiben "+str+"</th></tr>"+lf);
            }
            if (term == 1) {
              out.write("<tr><th colspan=2>Termine</th></tr>"+lf);
              for (indi=0; indi<anztermine; indi++) {
                if (termin[indi].isSelected()) {
                  out.write("<tr><td class=\"termine\" align=right>"+datum[indi].getText()+"</td>");
                  out.write("<td class=\"termine\" >"+turtext[indi].getText()+"</td></tr>"+lf);
                }
              }
            }
            out.write("</table></td></tr>"+lf);
          } catch (IOException ex) {}
        }
        ergli.writetabkopf(out);
        // A class gets a table only if its last durchgang has listestat set.
        for (indi = turnier.minKlasse; indi<=turnier.maxKlasse; indi++) {
          if (((PaarDurchgangNeu5)(
              (Klasse)klasse.elementAt(indi - turnier.minKlasse)).paardurchgang.elementAt(
              ((Klasse)klasse.elementAt(indi -turnier.minKlasse)).durchgaenge)
            ).listestat) {
            PaarErgebnisListe ergliste =
              new PaarErgebnisListe(PaarTurnierFenster.this,2,indi);
            ergliste.writetabelle1(out);
            ergliste.dispose();
          }
        }
        ergli.writetabfus(out);
        try {
          // Drops every footer line but keeps the flag at index 0. The lines are added again from
          // the text area below, so the stored footer changes only when saving.
          for (indi = turnier.fuszeilen.size(); indi >1; indi--) {
              turnier.fuszeilen.removeElementAt(indi-1);
          }
          String str=fustext.getText();
          if(str.length()>0) {
            // anztab is the largest number of tab-separated cells in any footer line.
            int anztab=0;
            // StringTokenizer treats each character of lf as a delimiter and skips empty tokens.
            // Blank lines and empty cells are therefore dropped, both in the output and in the
            // stored footer.
            StringTokenizer tok = new StringTokenizer(str, lf);
            while (tok.hasMoreTokens()) {
              StringTokenizer tak = new StringTokenizer(tok.nextToken(),"\t");
              anztab=Math.max(anztab,tak.countTokens());
            }
            out.write("<tr><td><table width=100% align=center>"+lf);
            tok = new StringTokenizer(str, lf);
            while (tok.hasMoreTokens()) {
              out.write("<tr>");
              String helpstr = tok.nextToken();
              turnier.fuszeilen.add(helpstr);
              StringTokenizer tak = new StringTokenizer(helpstr,"\t");
              int ztab=tak.countTokens();
              while (tak.hasMoreTokens()) {
                String helpstr1 = tak.nextToken();
                if (ztab < anztab) {
                  out.write("<td colspan="+(anztab-ztab+1)+">"+helpstr1+"</td>");
                } else {
                  out.write("<td>"+helpstr1+"</td>");
                }
              }
              out.write("</tr>"+lf);
            }
            out.write("</table></td></tr>"+lf);
          }
        } catch (IOException ex2) {}
        boolean boolhelp = anhcb.isSelected();
        ergli.writefus(out,0,boolhelp);
        ergli.dispose();
      }
      // Set even when the chooser was cancelled.
      saverund=true;
      dia.dispose();
      }
    });
    bu.exitbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e){
        dia.dispose();
      }
    });
    Container cont=dia.getContentPane();
    cont.setLayout(new BoxLayout(cont, BoxLayout.Y_AXIS));
    cont.add(rpane);  cont.add(pane1); cont.add(anpane);
    cont.add(fuspane); if (mo == 1) cont.add(anzexpane);
    cont.add(bupane);
    dia.pack();
    dia.setLocationRelativeTo(null);
    dia.setVisible(true);
  }

  @Override
  public void getcpch() {

    /******************************************/
    /* Dialog zur Berechnung der Points verts */
    /* (CP) nach der Platzierung              */
    /******************************************/

    file = new File("ini/cppaarch.dat");
    cpmod=0;
    maxt=111;

    ret =0;
    JDialog dia = new JDialog(Merlin.frame,true);
    dia.setTitle("Berechnung Points verts");
    JPanel ausw = new JPanel();
    ausw.setLayout(new GridLayout(0,2));
    NameListe plsta = (NameListe)(((Vector)aktklasse.namen.elementAt(0)).elementAt(0));
    Object[] pktsta = (Object[])(plsta.punkte.elementAt(aktklasse.durchgaenge));
    // The default count shown is pkt[10] of the first entry.
    int anzteilsta = ((Integer)pktsta[10]).intValue();
    WholeNumberField ti = new WholeNumberField(anzteilsta, 2);
    // cpfactor stays 10 if the dialog is cancelled. Only OK sets it to 1.
    aktklasse.cpfactor=10;
    JLabel til = new JLabel("Anzahl Paare ", JLabel.RIGHT);
    if (turnier.art.equals("Individual")) {
      til.setText("Anzahl Spieler");
    }
    ausw.add(til);
    ausw.add(ti);
    JPanel   bupane = new JPanel();
    Button bu = new Button();
    bu.okbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e){
      aktklasse.anztischecp = ti.getValue();
      aktklasse.cpfactor=1;
      ret = 0;
      String datei = file.getPath();
      try{
        FileInputStream filein = new FileInputStream(datei);
        ObjectInputStream in =new ObjectInputStream(filein);
        cpkt = (Vector)in.readObject();
        in.close();
      } catch (IOException e1) {}
        catch (ClassNotFoundException e1)  {}
      ret = 1;
      dia.dispose();
      dirty[aktKlasse] = true;
      }
    });
    bu.exitbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e){
        ret = 0;
        dia.dispose();
      }
    });
    bupane.add(bu.okbutton);
    bupane.add(bu.exitbutton);
    Container cont=dia.getContentPane();
    cont.setLayout(new BoxLayout(cont, BoxLayout.Y_AXIS));
    cont.add(ausw); cont.add(bupane);

    dia.pack();
    dia.setLocationRelativeTo(this);
    dia.setVisible(true);
    if (ret == 1) {
      int i,j,anzteil,next,faktor2=1;
      Vector cplist = new Vector();
      if (turnier.art.equals("Individual")) {
        // Players are halved to tables with rounding, so 13 players give 7.
        aktklasse.anztischecp = Math.round(aktklasse.anztischecp/2f);
      }
      // The count is capped at maxt (111) and then used directly as an index into cpkt.
      aktklasse.anztischecp = Math.min(aktklasse.anztischecp, maxt);
      cplist = (Vector)cpkt.elementAt(aktklasse.anztischecp);
      for (j=0; j < aktklasse.namen.size(); j++) {
        i=0;
        int plat=0,lastpkt=0,help=0,helppl=0;
        NameListe pl = (NameListe)(((Vector)aktklasse.namen.elementAt(j)).elementAt(0));
        Object[] pkt = (Object[])(pl.punkte.elementAt(aktklasse.durchgaenge));
        i = ((Integer)pkt[8]).intValue();
        anzteil= ((Integer)pkt[10]).intValue()+1;
        System.out.println("AnzTeil:"+anzteil);
        next=((Integer)pkt[8]).intValue();

        // Walks the chain through pkt[8] until the next index is 0 or less.
        do {
          pl = (NameListe)(((Vector)aktklasse.namen.elementAt(gkon(i))).elementAt(pkon(i)));
          pkt = (Object[])(pl.punkte.elementAt(aktklasse.durchgaenge));
          // plat holds the place times ten, and a nonzero last digit marks a shared place. helppl
          // counts the tied entries already seen, so ties get consecutive places: two entries with
          // plat 31 become places 3 and 4. A plat ending in 0 resets the count.
          plat= ((Integer)pkt[10]).intValue();
          if (plat % 10 == 0) {
            helppl=0;
          }
          int plat0=plat/10+helppl;
          System.out.println("Platz:"+plat0);
          // Only places 1 to 10 receive points. All later places get 0.
          if (plat0 <=10) {
            // In Individual mode two players share one pair place, so places 3 and 4 both read
            // table index 2. Then an odd place gets one point more and an even place one less: a
            // table value of 10 gives 11 and 9.
            if (turnier.art.equals("Individual")) plat0=(plat0+1)/2;
            help = ((Integer)cplist.elementAt(plat0)).intValue();
            if ((turnier.art.equals("Individual")) && (help>0)) {
              plat0=plat/10+helppl;
              if (plat0 % 2 == 0) {
                help--;
              } else {
                help++;
              }
            }
          } else {
            help=0;
          }
       	  if ((plat % 10)>0) helppl++;
          System.out.println("CP:"+help);
          pl.cp=help; i = ((Integer)pkt[8]).intValue();
        } while (i>0);
        if(j<aktklasse.namen.size()-1) {
          next=((Integer)((Object[])(((NameListe)(((Vector)aktklasse.namen.elementAt(j+1)).elementAt(0)))
            .punkte.elementAt(aktDurchgang)))[8]).intValue();
        }
        // Stops after the last group, or when the head of the next group has no successor. Since
        // the last iteration always breaks, cpstat is set whenever namen is not empty.
        if((j>=aktklasse.namen.size()-1)||(next<=0)) {
          aktklasse.cpstat = true; break;
        }
      }
    }
    // Status text and menus are refreshed whether or not OK was pressed.
    textstatus();
    menustatus();
  }
}
