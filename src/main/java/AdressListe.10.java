import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

class AdressListe extends JInternalFrame implements Serializable, Printable {
  Vector namen;
  Vector<String> adressenkopf;
  Vector spaltevector;
  Merlin mer;
  AdressenModel adressModel;
  TableSorter adresssorter;
  SimpleDateFormat df;
  boolean pass = false;
  int mitg=0; // Statusmaske: 3 alle Mitglieder, 1 nur Erst-, 2 nur Zweit-Mitglieder, 0 alle
  int jung=0; // -1 keine Junioren 1 nur Junioren 0 alle
  int cpg=0; // 0 alle, sonst nur CP-Sammler
  int fung=0; // 0 alle, sonst nur mit Funktion

  GregorianCalendar heute;

  String lf=System.getProperty("line.separator");
  int retbutton=0;
  String clubnamstr;
  
  String trenner = ";";
  String charset = "UTF-8";


 public void druckedatei() {
   
   JFileChooser fc = new JFileChooser();
   
   String[] htmstr = {"txt","csv",};   
   TurnierFilter tf = new TurnierFilter(htmstr,"Text-Datei");
   
   fc.addChoosableFileFilter(tf);
   
   fc.setAcceptAllFileFilterUsed(true);
   fc.setFileFilter(tf);
   String direct=System.getProperty("user.dir");
   fc.setCurrentDirectory(new File(direct+"/namen"));
   
   Dimension d=fc.getPreferredSize();
   d.width+=50;
   fc.setPreferredSize(d);
   new SimpleDateFormat("yy_MM_dd");
   fc.setSelectedFile(new File(clubnamstr+".txt"));
   
   int returnVal = fc.showDialog(null,
                                 "Speichern");
   if (returnVal == JFileChooser.APPROVE_OPTION) {
     File file = fc.getSelectedFile();
     BufferedWriter out=null;
     try {
       
       FileOutputStream fileout = new FileOutputStream(file);
       OutputStreamWriter outstream = new OutputStreamWriter(fileout, charset);
       out = new BufferedWriter(outstream);
 
       out.write("Index");  
       // Column 0 is never exported; a running counter takes its place under "Index". This header
       // loop and the row loop below must test columns the same way, or the values shift under the
       // wrong headers.
       for ( int j=1;j<adressModel.getColumnCount();j++) {
         if (spaltevector.contains(adressModel.getColumnName(j))) {
           out.write(trenner+adressModel.getColumnName(j));
         }
       }
       out.write(trenner+"Bemerkungen"+lf);
       int k=0;
       String st="";
       for ( int i=0;i<adressModel.getRowCount();i++) {
         // indexes maps the sorted display row to the model row. namen and adressModel are both
         // read at that index, so their rows must stay in the same order.
         Adressenneu2 adr=(Adressenneu2)namen.elementAt(adresssorter.indexes[i]);
         // mitg is a bit mask against adr.status. 3 keeps rows with bit 1 or bit 2 set, 1 and 2
         // keep one bit only, and 0 skips the test.
         if ((mitg==0)||(mitg&adr.status)!=0) {
           // Junioren: Jahrgangsdifferenz hoechstens 27
           if ((jung==0)||(heute.get(Calendar.YEAR)-adr.geb.get(Calendar.YEAR)-27)*jung<=0) {
             if ((cpg==0)||adr.cpsammler) {
               if ((fung==0)||(adr.function>0)) {
                 // k counts only rows that pass every filter, so Index runs 1..n over the exported
                 // rows and not over model rows.
                 k++;
                 out.write(""+k);
                 for ( int j=1;j<adressModel.getColumnCount();j++) {
                   if (spaltevector.contains(adressModel.getColumnName(j))) {
                     if (adressModel.getColumnName(j).equals("CP-Sammler")) {
                       st=trenner+"Nein";
                       // The CP-Sammler cell must hold a non-null Boolean; anything else throws
                       // during the cast.
                       if ((Boolean)adressModel.getValueAt(adresssorter.indexes[i],j)) st=trenner+"Ja";
       
                       out.write(st);
                     }
                     else {
                       if (adressModel.getValueAt(adresssorter.indexes[i],j)!=null) {
                         // Only exact java.util.Date values go through df. Subclasses fall through
                         // to their own toString.
                         if (adressModel.getValueAt(adresssorter.indexes[i],j).getClass()==Date.class) {
                           st=trenner+df.format(adressModel.getValueAt(adresssorter.indexes[i],j));
                           out.write(st);
                         }
                         else {
                           st=trenner+adressModel.getValueAt(adresssorter.indexes[i],j);
                           out.write(st);
                         }
                       }
                       else {
                         // A null cell still writes a separator plus a space, so every line keeps
                         // the same number of fields.
                         st=trenner+" ";
                         out.write(st);
                       }
                     }
                   }
                 }
                 // This fills the trailing Bemerkungen column. It uses the same year-difference
                 // test as the junior filter, without the sign flip.
                 if ((heute.get(Calendar.YEAR)-adr.geb.get(Calendar.YEAR)-27)<=0) {
                   out.write(trenner+"Junior"+lf);
                 } else {
                     out.write(trenner+lf);
                 }
               }
             }
           }
         }
       }

       out.close();
     }
     catch (IOException e) {}
     }
}
 
 
  public void geteintrag() {
    JDialog dia=new JDialog();
    dia.setTitle("Mitgliederliste - Namen Export/Import");
    dia.setModal(true);
    JPanel lpane1=new JPanel();   
    GridBagLayout gridbag1 = new GridBagLayout();
    GridBagConstraints c1 = new GridBagConstraints();
    lpane1.setLayout(gridbag1);
    JRadioButton[] rb=new JRadioButton[4];
    JCheckBox[] rb0=new JCheckBox[2];
    // cb lines up with adressenkopf by index. The fixed accesses up to cb[21] need at least 22
    // headers.
    JCheckBox[] cb=new JCheckBox[adressenkopf.size()];
    rb[0]=new JRadioButton("Alle Namen");
    
    c1.gridx=0;c1.gridy=0; c1.fill=GridBagConstraints.NONE; c1.anchor=GridBagConstraints.WEST;
    gridbag1.setConstraints(rb[0],c1);
    lpane1.add(rb[0]); 
    
    // Preselected, so a plain OK exports members only (mitg=3).
    rb[1]=new JRadioButton("Nur Mitglieder",true);
    c1.gridx=0;c1.gridy=1;
    gridbag1.setConstraints(rb[1],c1);
    lpane1.add(rb[1]);
    
    rb[2]=new JRadioButton("Nur \"Erst\"-Mitglieder");
    c1.gridx=0;c1.gridy=2;
    gridbag1.setConstraints(rb[2],c1);
    lpane1.add(rb[2]); 

    rb[3]=new JRadioButton("Nur \"Zweit\"-Mitglieder");
    c1.gridx=0;c1.gridy=3;
    gridbag1.setConstraints(rb[3],c1);
    lpane1.add(rb[3]);
    
    ButtonGroup bg=new ButtonGroup();
    bg.add(rb[0]);
    bg.add(rb[1]);
    bg.add(rb[2]);
    bg.add(rb[3]);

    rb0[0]=new JCheckBox("Ohne Junioren");
    // Each junior box clears the other, but both may stay unticked, which means "all" (jung=0).
    rb0[0].addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        rb0[1].setSelected(false);
      } 
    });
    c1.gridx=0;c1.gridy=4;
    gridbag1.setConstraints(rb0[0],c1);
    lpane1.add(rb0[0]); 
    
    rb0[1]=new JCheckBox("Nur Junioren");
    rb0[1].addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        rb0[0].setSelected(false);
      } 
    });
    c1.gridx=0;c1.gridy=5;
    gridbag1.setConstraints(rb0[1],c1);
    lpane1.add(rb0[1]);  
    
    lpane1.setBorder(BorderFactory.createCompoundBorder(
		     BorderFactory.createTitledBorder("Namenauswahl"),
		     lpane1.getBorder()));


    for (int i=0;i<adressenkopf.size();i++)
      cb[i]=new JCheckBox(adressenkopf.elementAt(i));
    
     // Without pass, field 14 cannot be ticked; it also starts unticked below.
     if (pass==false) cb[14].setEnabled(false);


    JPanel lpane=new JPanel();   
    GridBagLayout gridbag = new  GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    lpane.setLayout(gridbag); 
    c.fill=GridBagConstraints.NONE; c.anchor=GridBagConstraints.WEST; 

    // cb[0] is never added or ticked, so column 0 never reaches spaltevector.
    cb[1].setSelected(true);
    c.gridx=0;c.gridy=0;
    gridbag.setConstraints(cb[1],c);
    lpane.add(cb[1]);
    c.gridx=0;c.gridy=1;
    cb[2].setSelected(true);
    gridbag.setConstraints(cb[2],c);
    lpane.add(cb[2]);
    cb[3].setSelected(true);
    c.gridx=0;c.gridy=2;
    gridbag.setConstraints(cb[3],c);
    lpane.add(cb[3]);
    cb[4].setSelected(true);
    c.gridx=0;c.gridy=3;
    gridbag.setConstraints(cb[4],c);
    lpane.add(cb[4]);
    c.gridx=0;c.gridy=4;
    cb[5].setSelected(true);
    gridbag.setConstraints(cb[5],c);
    lpane.add(cb[5]);
    c.gridx=0;c.gridy=5;
    cb[6].setSelected(true);
    gridbag.setConstraints(cb[6],c);
    lpane.add(cb[6]);
    c.gridx=0;c.gridy=6;
    cb[7].setSelected(true);
    gridbag.setConstraints(cb[7],c);
    lpane.add(cb[7]);
    c.gridx=0;c.gridy=7;
    cb[8].setSelected(false);
    gridbag.setConstraints(cb[8],c);
    lpane.add(cb[8]);
    c.gridx=0;c.gridy=8;
    cb[9].setSelected(false);
    gridbag.setConstraints(cb[9],c);
    lpane.add(cb[9]);
    c.gridx=0;c.gridy=9;
    cb[10].setSelected(false);
    gridbag.setConstraints(cb[10],c);
    lpane.add(cb[10]);
    c.gridx=0;c.gridy=10;
    cb[11].setSelected(false);
    gridbag.setConstraints(cb[11],c);
    lpane.add(cb[11]);
    c.gridx=0;c.gridy=11;
    cb[12].setSelected(false);
    gridbag.setConstraints(cb[12],c);
    lpane.add(cb[12]);
    c.gridx=0;c.gridy=12;
    cb[13].setSelected(false);
    gridbag.setConstraints(cb[13],c);
    lpane.add(cb[13]);
    c.gridx=0;c.gridy=13;
    cb[14].setSelected(false);
    gridbag.setConstraints(cb[14],c);
    lpane.add(cb[14]);
    c.gridx=0;c.gridy=14;
    cb[15].setSelected(false);
    gridbag.setConstraints(cb[15],c);
    lpane.add(cb[15]);
    c.gridx=0;c.gridy=15;
    cb[16].setSelected(false);
    gridbag.setConstraints(cb[16],c);
    lpane.add(cb[16]);
    c.gridx=0;c.gridy=16;
    cb[17].setSelected(false);
    gridbag.setConstraints(cb[17],c);
    lpane.add(cb[17]);
    c.gridx=0;c.gridy=17;
    cb[18].setSelected(false);
    gridbag.setConstraints(cb[18],c);
    lpane.add(cb[18]);
    c.gridx=0;c.gridy=18;
    cb[19].setSelected(false);
    gridbag.setConstraints(cb[19],c);
    lpane.add(cb[19]);
    c.gridx=0;c.gridy=19;
    cb[20].setSelected(false);
    gridbag.setConstraints(cb[20],c);
    lpane.add(cb[20]);
    c.gridx=0;c.gridy=20;
    cb[21].setSelected(false);
    gridbag.setConstraints(cb[21],c);
    lpane.add(cb[21]);
    
    for (int i=22;i<adressenkopf.size();i++) {
      // gridy is i-1 because cb[1] sits at row 0.
      c.gridx=0;c.gridy=i-1;
      cb[i].setSelected(false);
      gridbag.setConstraints(cb[i],c);
      lpane.add(cb[i]);
    }


    Dimension dim=new Dimension();
    dim=lpane.getPreferredSize();

    Dimension dim2=new Dimension();
    dim2=lpane1.getPreferredSize();
    
    JScrollPane scpane=new JScrollPane();
    scpane.setViewportView(lpane);
    // Feldliste nicht hoeher als die Namenauswahl, dafuer Platz fuer den Rollbalken
    if (dim.height>dim2.height) { dim.height=dim2.height-20; dim.width+=40;}
    scpane.setPreferredSize(dim);
    scpane.setBorder(BorderFactory.createCompoundBorder(
		     BorderFactory.createTitledBorder("Feldauswahl"),
		     scpane.getBorder()));
    
    JPanel bupane=new JPanel();
    Button bu2 = new Button();
    bu2.okbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Only mitg, jung and the column list are set here; cpg and fung keep whatever values they
        // had before.
        mitg=0;
        if (rb[1].isSelected()) mitg=3;
        if (rb[2].isSelected()) mitg=1;
        if (rb[3].isSelected()) mitg=2;
        jung=0;
        if (rb0[0].isSelected()) jung=-1;
        if (rb0[1].isSelected()) jung=1;
        spaltevector.clear();
        for (int i=0;i<adressenkopf.size();i++) {
          if (cb[i].isSelected()) spaltevector.add(adressenkopf.elementAt(i));
        }
        // exportiere reads retbutton after the modal dialog closes. Cancel leaves it at 0, so
        // nothing is written.
        retbutton=1;
        dia.dispose();
      } 
    });
    bu2.cancelbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        retbutton=0;
        dia.dispose();
      }
    }); 
    bupane.add(bu2.okbutton);
    bupane.add(bu2.cancelbutton);


    Container cont=dia.getContentPane();
    GridBagLayout gridbagcont = new GridBagLayout();
    GridBagConstraints ccont = new GridBagConstraints();
    cont.setLayout(gridbagcont); 
    ccont.fill=GridBagConstraints.HORIZONTAL;ccont.anchor=GridBagConstraints.WEST;
    ccont.gridx=0;ccont.gridy=0;ccont.weightx=1;
    gridbagcont.setConstraints(lpane1,ccont); 
    cont.add(lpane1);

    ccont.gridx=1;ccont.gridy=0;
    gridbagcont.setConstraints(scpane,ccont); 
    cont.add(scpane);

    ccont.gridx=0;ccont.gridy=1;ccont.gridwidth=2;
    gridbagcont.setConstraints(bupane,ccont); 
    cont.add(bupane);

    dia.pack();
    dia.setLocationRelativeTo(this);
    // The dialog is modal, so this call blocks until OK or Cancel disposes it.
    dia.setVisible(true);
  }

  public void exportiere() {
    geteintrag();
    if (retbutton==1) druckedatei();
  }


  public void exportiere2() {
    File file=new File(mer.homepageordner + "/namlist.js");
    DataOutputStream out=null;
    try {
    
      FileOutputStream fileout = new FileOutputStream(file);

      out = new DataOutputStream(fileout);

      // The array is sized to every model row; no filters from the dialog apply here, and i is the
      // sorted position.
      out.writeBytes("var namen=new Array("+adressModel.getRowCount()+")"+lf);
      out.writeBytes("for (i=0;i<namen.length;++i)"+lf);
      out.writeBytes("{"+lf);
      out.writeBytes("namen[i]=new Array(5);"+lf);
      out.writeBytes("}"+lf);
      
      String st="";
      for ( int i=0;i<adressModel.getRowCount();i++) {
        Adressenneu2 adr = (Adressenneu2)namen.elementAt(adresssorter.indexes[i]);
        // The number is written unquoted as a JS number; a blank one becomes 0.
        if (adr.mitgliedsnummer.trim().length() > 0) out.writeBytes("namen["+i+"][0]="+adr.mitgliedsnummer+";"+lf);
        else out.writeBytes("namen["+i+"][0]=0;"+lf);
        // writeBytes keeps only the low byte of each char, so characters above 255 do not come
        // through unchanged.
        out.writeBytes("namen["+i+"][1]=\""+adr.anrede+"\";"+lf);
        out.writeBytes("namen["+i+"][2]=\""+adr.vorname+"\";"+lf);
        out.writeBytes("namen["+i+"][3]=\""+adr.name+"\";"+lf);
        out.writeBytes("namen["+i+"][4]=\""+adr.titel+"\";"+lf);
      }
      out.close();
    }
    catch (IOException e) {}
  }
}
