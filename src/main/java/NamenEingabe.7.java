import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.ObjectInputStream;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

public class NamenEingabe extends JInternalFrame {
  
  Font f3=new Font("Arial", Font.PLAIN, 16);  
  TeamTurnierFenster parent;
  KlasseNeu3 klasse;
  int aktklasse;  
  Vector[] teamgruppe;
  ClubDatenNeu4 club;
  Vector namen;
  boolean dirty;
  int aktDurchgang;
  
  JScrollPane namenscroll;
  Vector mnummer;
  Vector<Object[]> namvec;
  Vector<Integer>numvec;
  String lf;
  int anzgreffektiv;
  
  boolean changeteams=true;
  boolean useseeding=true;
  
  
  public void getnamenliste(){

    JDialog dia=new JDialog();
    JPanel optionPanel=new JPanel();
    GridBagLayout gb=new GridBagLayout();
    GridBagConstraints c=new GridBagConstraints();
    optionPanel.setLayout(gb);
    JLabel titl=new JLabel("");
    // The modal dialog makes setVisible block until it is hidden.
    dia.setModalityType(java.awt.Dialog.DEFAULT_MODALITY_TYPE);
    namvec=new Vector<Object[]>();
    numvec=new Vector<Integer>();
    
    useseeding=true;
    
    String direct=parent.mer.home;
    direct+=parent.mer.turnierordner+"/";
    // The date string must contain a "."; the series file name is everything before its last dot
    // plus ".ser". If there is no dot, substring throws here, outside the try, and no dialog is
    // built.
    String seriendateiname=direct+parent.turnier.datumstring.substring(0,parent.turnier.datumstring.lastIndexOf("."))+".ser";
    Vector ergebnisse=new Vector();
    try{
      FileInputStream serienfile ; 
      serienfile=new FileInputStream(seriendateiname);
      ObjectInputStream in=new ObjectInputStream(serienfile);
      in.readObject();
      ergebnisse=(Vector)in.readObject();
      in.close();
    }
    catch (Exception e1){}
    
    TeamDurchgangNeu4 durchgang;
    durchgang=(TeamDurchgangNeu4)klasse.teamdurchgang.elementAt(parent.aktDurchgang);
    
    int anztischreihen=0;
    // Table rows are 1-based, and the count is the highest tischreihe on the first entry of each
    // group. No entry may name a higher row, or teamjegruppe[trh-1] is out of range.
    for (int i=0;i<durchgang.tische.size();i++){
        Vector hv=(Vector)durchgang.tische.elementAt(i);
        Object dat[]=(Object[])hv.elementAt(0);
        anztischreihen=Math.max(anztischreihen, ((Tischdaten)dat[0]).tischreihe); 
    }
    
    Vector teamjegruppe[]=new Vector[anztischreihen];
    for (int i=0;i<anztischreihen;i++)teamjegruppe[i]=new Vector();
    
    int anzpgr[]=new int[anztischreihen];
    int anzrd=0;
    int anztische[]=new int[anztischreihen];
    int grzup[]=new int[anztischreihen];
    for (int i=0;i<anztischreihen;i++)grzup[i]=-1;
  
    for (int i=0;i<durchgang.tische.size();i++){
        Vector helpvector=(Vector)durchgang.tische.elementAt(i);
        for (int tih=0;tih<helpvector.size();tih++){        
            Object dat[]=(Object[])helpvector.elementAt(tih);
            for (int hi=0;hi<((Vector)dat[1]).size();hi++){       
                int trh=((Tischdaten)dat[0]).tischreihe;
                Tischbelegung3 tbh=(Tischbelegung3)((Vector)dat[1]).elementAt(hi);
                if (tbh.nord>0){
                    // Seat values hold team*100 plus a low part, so nord/100 is the team number.
                    // Seat values of 0 or below mean the seat is empty. All north teams of a group
                    // are listed before its east teams, and this order fixes the row order in
                    // namvec, numvec and the seeding input.
                    if (teamjegruppe[trh-1].indexOf(new Integer(tbh.nord/100))<0){
                        teamjegruppe[trh-1].add(new Integer(tbh.nord/100));
                    }
                }
            }
        }
        for (int tih=0;tih<helpvector.size();tih++){        
            Object dat[]=(Object[])helpvector.elementAt(tih);
            for (int hi=0;hi<((Vector)dat[1]).size();hi++){       
                int trh=((Tischdaten)dat[0]).tischreihe;
                Tischbelegung3 tbh=(Tischbelegung3)((Vector)dat[1]).elementAt(hi);
                if (tbh.ost>0){
                    if (teamjegruppe[trh-1].indexOf(new Integer(tbh.ost/100))<0){               
                        teamjegruppe[trh-1].add(new Integer(tbh.ost/100));
                    }
                }
            }
        }
    }

    for (int i=0;i<anztischreihen;i++){
      anztische[i]=teamjegruppe[i].size();
      anzpgr[i]=teamjegruppe[i].size();
    }
    
    int grindex=anztischreihen;
    
    namvec.clear();
    numvec.clear();
    for (int i=0;i<teamjegruppe.length;i++){
        for (int j=0;j<teamjegruppe[i].size();j++){
            int tnr=((Integer)teamjegruppe[i].elementAt(j)).intValue();
            if (tnr>=0){
                // Team numbers map to teamgruppe by block. For example, with block 16, team 35 is
                // group 2, position 3.
                TeamListeNeu3 n=(TeamListeNeu3)teamgruppe[tnr/klasse.block].elementAt(tnr%klasse.block);
                if (n.teamnummer>0){
                    Object row[] =  new Object[6];
                    TeamListeNeu3 helpliste=new TeamListeNeu3();
                    clonenamen(helpliste, n);
                    row[5]=helpliste;
                    
                    row[0]=n.teamname;
                    if (n.teamname.length()==0)row[0]="Team "+n.npc;
                    if (n.teamname.length()==0&&n.npc.length()==0){
                        row[0]="Team "+n.spielername[0];
                    }
                    row[1]="0";
                    // Commas are removed because the seeding files are comma-separated.
                    row[0]=((String)row[0]).replaceAll(",", "");
                    float help1=5000;     
                    float help2=5000;     
                    float help3=5000;     
                    float help4=5000; 
                    // Only result slots 1 up to ergebnisse.size()-1 count; index/100 of 0 means no
                    // result. A missing or unreadable series file leaves ergebnisse empty, so
                    // every player gets 5000.
                    if (n.index[0]/100>0&&n.index[0]/100<ergebnisse.size()){
                       Object ob0[]=(Object[])((Vector)ergebnisse.elementAt(n.index[0]/100)).elementAt(0);
                       int hon0=((Integer)ob0[2]).intValue();    // sitze am Board
                       int summevon0=((Integer)ob0[1]).intValue();  // summengewicht
                       int summeerg0=((Integer)ob0[0]).intValue();  //  summe ergebisse  
                       if (summevon0>0)help1=summeerg0*1000f / (float)summevon0;
                    }
                    if (n.index[1]/100>0&&n.index[1]/100<ergebnisse.size()){
                       Object ob1[]=(Object[])((Vector)ergebnisse.elementAt(n.index[1]/100)).elementAt(0);
                       int hon1=((Integer)ob1[2]).intValue();    // sitze am Board
                       int summevon1=((Integer)ob1[1]).intValue();  // summengewicht
                       int summeerg1=((Integer)ob1[0]).intValue();  //  summe ergebisse  
                       if (summevon1>0)help2=summeerg1*1000f / (float)summevon1;
                    }
                    if (n.index[2]/100>0&&n.index[2]/100<ergebnisse.size()){
                       Object ob1[]=(Object[])((Vector)ergebnisse.elementAt(n.index[2]/100)).elementAt(0);
                       int hon1=((Integer)ob1[2]).intValue();    // sitze am Board
                       int summevon1=((Integer)ob1[1]).intValue();  // summengewicht
                       int summeerg1=((Integer)ob1[0]).intValue();  //  summe ergebisse  
                       if (summevon1>0)help3=summeerg1*1000f / (float)summevon1;
                    }
                    if (n.index[3]/100>0&&n.index[3]/100<ergebnisse.size()){
                       Object ob1[]=(Object[])((Vector)ergebnisse.elementAt(n.index[3]/100)).elementAt(0);
                       int hon1=((Integer)ob1[2]).intValue();    // sitze am Board
                       int summevon1=((Integer)ob1[1]).intValue();  // summengewicht
                       int summeerg1=((Integer)ob1[0]).intValue();  //  summe ergebisse  
                       if (summevon1>0)help4=summeerg1*1000f / (float)summevon1;
                    }                   
                       
                    
                    // Each player adds a per-mille average, or 5000 when no result is found. For
                    // example, four defaults give 20000/2000 = 10, so the strength is 20-10 = 10.
                    // One player at 8000 and three defaults give 23000/2000 = 11.5, which rounds
                    // to 12, so the strength is 8.
                    row[1]=new Integer(20-Math.round((help1+help2+help3+help4)/2000f));
                    // A "[P:" note in bemerkungen[0] overrides the computed strength. It runs to
                    // "]", else to the next "[", else to the end, and is kept as a String.
                    if (n.bemerkungen[0].indexOf("[P:")>=0){
                        int index1=n.bemerkungen[0].indexOf("[P:");
                        if (index1>=0){
                            String hstrr=n.bemerkungen[0].substring(index1+3);
                            int index2=hstrr.indexOf("]");
                            if (index2>0){
                                row[1]=hstrr.substring(0,index2);    
                            }
                            else{
                                index2=hstrr.indexOf("[");
                                if (index2>0){
                                    row[1]=hstrr.substring(0,index2);    
                                }
                                else {
                                    row[1]=hstrr;    
                                }
                            }
                        }
                    }
                    row[2]=" ";
                    // The group bits of both players are OR-ed together; mnummer positions match
                    // positions in namen.
                    int grzu=0;
                    if (mnummer.indexOf(n.mnr[0])>=0){
                      grzu=((Adressenneu2)namen.elementAt(mnummer.indexOf(n.mnr[0]))).gruppe;
                    }                    
                    if (mnummer.indexOf(n.mnr[1])>=0){
                      grzu|=((Adressenneu2)namen.elementAt(mnummer.indexOf(n.mnr[1]))).gruppe;
                    }
                    row[2]=grzu+"";
                    
                    // A "[F:" note overrides the group text and is cut at a "." that comes before
                    // "]". For example, "[F:12.3]" gives "12".
                    if (n.bemerkungen[0].indexOf("[F:")>=0){
                        int index1=n.bemerkungen[0].indexOf("[F:");
                        if (index1>=0){
                            String hstrr=n.bemerkungen[0].substring(index1+3);
                            int index2=hstrr.indexOf("]");
                            if (index2>0){
                                int index3=hstrr.indexOf(".");
                                if (index3>0 && index3 < index2)
                                    row[2]=hstrr.substring(0,index3);
                                else
                                    row[2]=hstrr.substring(0,index2);
                            }
                            else{
                                index2=hstrr.indexOf("{");
                                if (index2>0){
                                    row[2]=hstrr.substring(0,index2);    
                                }
                                else {
                                    row[2]=hstrr;    
                                }
                            }
                        }
                    }

                    row[3]=" ";
                    // The second player's club is used only when the first player's club equals
                    // the own club name.
                    if (mnummer.indexOf(n.mnr[0])>=0)row[3]=((Adressenneu2)namen.elementAt(mnummer.indexOf(n.mnr[0]))).club;
                    if (mnummer.indexOf(n.mnr[1])>=0&&row[3].equals(club.name)){
                        row[3]=((Adressenneu2)namen.elementAt(mnummer.indexOf(n.mnr[1]))).club;
                    }
                    // namvec and numvec stay index-aligned, so one index identifies one team in
                    // both. row[4] marks a sitting team and starts out false.
                    namvec.add(row);
                    numvec.add(new Integer(n.teamnummer));
                    row[4]=new Boolean(false);
                }
            }
        }
    }
    
    JLabel aus2=new JLabel("Setzkriterium 1 ");
    aus2.setToolTipText("Paare mit gleichem Eintrag werden gleichmäßig auf die einzelnen Gruppen verteilt und so gesetzt, dass sie möglichst frühzeitig gegeneinander spielen.");
    JComboBox ausb2=new JComboBox();
    ausb2.addItem("Keine Vorgabe");
    ausb2.addItem("Nationalität");
    ausb2.addItem("Club");
    ausb2.setSelectedItem("Nationalität");
    
    JLabel aus3=new JLabel("Setzkriterium 2 ");
    aus3.setToolTipText("Paare mit gleichem Eintrag werden nur gleichmäßig auf die einzelnen Gruppen verteilt.");
    JComboBox ausb3=new JComboBox();
    ausb3.addItem("Keine Vorgabe");
    ausb3.addItem("Nationalität");
    ausb3.addItem("Club");
    ausb3.setSelectedItem("Club");    

    JLabel aus4=new JLabel("\"Sitztisch(e)\" zuordnen zu Tischreihe ");
    JComboBox ausb4=new JComboBox();
    for (int i=0;i<anztischreihen;i++){
        if (anztische[i]>0){
            // Items show the 0-based row index, and only non-empty rows are listed. stgr is the
            // position in this list.
            ausb4.addItem("\""+i+"\"");
        }
    }
    ausb4.setPrototypeDisplayValue("Keine Vorgabe");
    
    changeteams=true;
    
    titl=new JLabel("Vorgaben für Seeding / Numberline");
    titl.setFont(f3);
    c.gridx=0;
    c.gridy=0;
    c.gridwidth=4;
    gb.setConstraints(titl, c);
    optionPanel.add(titl);
    c.gridx=0;
    c.gridy=1;
    c.gridwidth=1;
    c.anchor=GridBagConstraints.WEST;
    gb.setConstraints(aus2, c);
    optionPanel.add(aus2);
    c.gridx=0;
    c.gridy=2;
    gb.setConstraints(aus3, c);
    optionPanel.add(aus3);
    c.gridx=1;
    c.gridy=1;
    gb.setConstraints(ausb2, c);
    optionPanel.add(ausb2);
    c.gridx=1;
    c.gridy=2;    
    gb.setConstraints(ausb3, c);
    optionPanel.add(ausb3);    
    c.gridx=0;
    c.gridy=3;
    gb.setConstraints(aus4, c);
    optionPanel.add(aus4);
    c.gridx=1;
    c.gridy=3;    
    gb.setConstraints(ausb4, c);
    optionPanel.add(ausb4);    
    
    JCheckBox cb2=new JCheckBox("Teamnummern zufällig zuordnen");
    c.gridx=2;
    c.gridy=1;
    c.gridwidth=2;
    c.gridheight=1;
    gb.setConstraints(cb2, c);
    optionPanel.add(cb2);
    
    JCheckBox cb3=new JCheckBox("Änderungen per Hand ermöglichen");
    c.gridx=2;
    c.gridy=2;
    c.gridwidth=2;
    gb.setConstraints(cb3, c);
    optionPanel.add(cb3);
    
    JCheckBox cb4=new JCheckBox("Änderungen im Movement vornehmen");
    cb4.setToolTipText("<html><font color=red>!! Achtung !!</font><br>Die teamnummern bleiben bestehen<br>Die Zuordnung der Teams zu den einzelnen Tischreihen erfolgt durch Änderungen im Movement<br><font color=blue>!! \"Normale\" Movementänderungen sind anschließend nicht mehr möglich !!<br>!! Ebenso ist ein \"normales\" Seeding mit Teamnummerntausch nicht mehr möglich. !!</font></html>");
    c.gridx=2;
    c.gridy=3;
    c.gridwidth=2;
    gb.setConstraints(cb4, c);
    optionPanel.add(cb4);
    cb4.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        // Ticking this keeps the team numbers and edits the movement instead.
        changeteams=!cb4.isSelected();
    }});    

    
    final JCheckBox cb5=new JCheckBox("Vorhandene Seedingdatei nutzen");
    cb5.setToolTipText("<html><font color=red>!! Achtung !!</font><br>Es wird die vorhandene \"Seedingdatei\" für das Setzen genutzt!!<br>!! Passt diese nicht zu den Teilnehmerfeld gibt es möglicherweise nicht korrigierbare Fehler !!</font></html>");
    c.gridx=2;
    c.gridy=4;
    c.gridwidth=2;
    c.insets=new Insets(0,10,0,0);
    gb.setConstraints(cb5, c);
    optionPanel.add(cb5);
    cb5.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        // Ticking this skips writing and running the seeding, and the existing SEEDOUT2.TXT is
        // used.
        useseeding=!cb5.isSelected();
    }});    
    
    
    JTable ntabel=new JTable(new NamenTableModel());
    JScrollPane scrollPane = new JScrollPane(ntabel);
    ntabel.setFillsViewportHeight(true);

    // This is a final copy so that the listeners can read it.
    final int grindexf=grindex;
    
    JPanel p1=new JPanel();
    Button b = new Button();
    b.cancelbutton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
          dia.setVisible(false);
      }
    });
    
    b.okbutton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
          anzgreffektiv=grindexf;
          int anzsitz=0;
          int k1=ausb2.getSelectedIndex();
          int k2=ausb3.getSelectedIndex();
          Vector<String> kr1=new Vector<String>();
          // With no first criterion, kr1 holds only " ", so its size stays at most 1 and numbering
          // is done by getrandomnummern.
          if (k1==0)kr1.add(" ");
          
          for (int i=0;i<namvec.size();i++){
              if (((Boolean)namvec.elementAt(i)[4]).booleanValue()){
                anzsitz++;
              }
          }
          int stgr=ausb4.getSelectedIndex();
          
          // The chosen row must have room for all sitting teams.
          if (anzpgr[stgr]-anzsitz<0){
            JOptionPane.showMessageDialog(dia,
            "Die Anzahl der ausgewählten Sitzpaare ist größer als die in der ausgewählten Gruppe zur Verfügung stehenden Plätze",
            "Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
            return;
          }
          
          TeamDurchgangNeu4 durchgang;
          durchgang=(TeamDurchgangNeu4)klasse.teamdurchgang.elementAt(parent.aktDurchgang);
          Vector tische=durchgang.tische;
          
          int anzrd=0;
          int anztgesamt=0;
          // anztgesamt counts the tables that have both a north and an east team in the first
          // round. anzrd is the most rounds found on a group's first table.
          for (int i=0;i<tische.size();i++){
              Vector helpvector=(Vector)tische.elementAt(i);
              anztgesamt+=helpvector.size();
              Object dat[]=(Object[])helpvector.elementAt(0);
              Vector tisch=(Vector)dat[1];
              anzrd=Math.max(anzrd, tisch.size());
              for (int j=0;j<helpvector.size();j++){
                  dat=(Object[])helpvector.elementAt(j);
                  tisch=(Vector)dat[1];
                  Tischbelegung3 tb=(Tischbelegung3)tisch.elementAt(0);
                  if (tb.nord<=0||tb.ost<=0){
                      anztgesamt--;
                  }
              }
          }
          
          // anzgreffektiv counts the table rows that have teams. For example, rows of 8, 8 and 0
          // teams give 2, and if sitting teams fill all of the chosen row, the count drops to 1.
          for (int i=0;i<grindexf;i++){
              if (anzpgr[i]==0){
                  anzgreffektiv--;
              }
          }

          if (anzpgr[stgr]>0){
              if (anzpgr[stgr]-anzsitz<=0){
                anzgreffektiv--;
              }
          }
        
          // Files are opened relative to the working directory, while the external programs run in
          // mer.home/seeding. Both must resolve to the same folder.
          if (useseeding){
            try {
                BufferedWriter fw = new BufferedWriter(new FileWriter("seeding/SEEDIN.TXT"));
                BufferedWriter fw2 = new BufferedWriter(new FileWriter("seeding/SEEDOUT.TXT"));
                // The SEEDIN.TXT layout is: the group count, the team count per non-empty row (the
                // sitting row is reduced by the sitting teams and left out at 0), then one line
                // per non-sitting team as "nr,name,strength,crit1,crit2".
                fw.write(""+anzgreffektiv+lf);
                for (int i=0;i<grindexf;i++){
                    if (anzpgr[i]>0){
                        if (i!=stgr){
                            fw.write(anzpgr[i]+lf);
                        }
                        else{
                            if (anzpgr[i]-anzsitz>0) fw.write((anzpgr[i]-anzsitz)+lf);
                        }
                    }
                }
                for (int i=0;i<namvec.size();i++){
                    if (!((Boolean)namvec.elementAt(i)[4]).booleanValue()){
                        // SEEDOUT.TXT gets the same team lines, but they only end in a newline
                        // when there is one effective group. In that case the seeding program is
                        // not run, and these lines take the place of its output.
                        fw.write(numvec.elementAt(i)+","+namvec.elementAt(i)[0]+","+namvec.elementAt(i)[1]+",");
                        fw2.write(numvec.elementAt(i)+","+namvec.elementAt(i)[0]+","+namvec.elementAt(i)[1]+",");
                        if (k1>0){
                            // Criterion index 1 (Nationalität) maps to row[2] and index 2 (Club)
                            // maps to row[3]. kr1 collects the distinct values.
                            fw.write(namvec.elementAt(i)[k1+1]+",");
                            fw2.write(namvec.elementAt(i)[k1+1]+",");
                            if(!kr1.contains((String)namvec.elementAt(i)[k1+1])){
                                    kr1.add((String)namvec.elementAt(i)[k1+1]);
                            }
                        }
                        else{
                            fw.write(",");
                            fw2.write(",");
                        }
                        if (k2>0){
                            fw.write((String)namvec.elementAt(i)[k2+1]);
                            fw2.write((String)namvec.elementAt(i)[k2+1]);
                        }
                        if (anzgreffektiv>1)
                            fw.write(lf);
                        else{
                            fw.write(","+lf);
                            fw2.write(","+lf);
                        }
                    
                    }
                }
                fw.close();
                fw2.close();
            } catch (Exception ioe) {
                System.err.println(ioe.getMessage());
            }
          }
            
          if (useseeding){
            if (cb3.isSelected()){
                // The dialog is modal, so the seeding program only runs after it closes.
                final JDialog dia2=new JDialog(dia,true);
                Button b = new Button();
                b.okbutton.setText("Setzen starten");
                final JTextArea jt=new JTextArea(10,50);
                
                try{
                    BufferedReader fr = new BufferedReader(new FileReader("seeding/SEEDIN.TXT"));
                    for (String hstr=fr.readLine();hstr!=null;hstr=fr.readLine()){
                        // A tab is added after each comma for display only; it is stripped again
                        // on save.
                        hstr=hstr.replaceAll(",", ",\t");
                        jt.append(hstr+"\n");     
                    }
                }
                catch (Exception e2){
                }                
                JScrollPane js=new JScrollPane(jt);
                JPanel p=new JPanel();
                JLabel l0=new JLabel("<html>Vorgabedatei für Seeding (Aufteilung der Teams auf die einzelnen Gruppen)<center style=color:red><br>!! Achtung!! <br>Fehlerhafte Änderungen können zu Datenverlusten führen</center><br>Zeile 1: Anzahl \"Gruppen\"<br>Zeilen 2 - (2 + Anzahl Gruppen): Anzahl Teams je Gruppe<br>die weiteren Zeilen: Teams [Teamnr (alt),Teamname,Spielstärke,Setzkriterium 1,Setzkriterium 2,]<br><br>Die Teams werden so auf die einzelnen Gruppen verteilt, dass die Gruppen möglichst gleich stark sind. <br>Zusätzlich werden Teams mit identischem Setzkriterien gleichmäßig auf die einzelnen Gruppen verteilt.</html>");
                p.add(l0);
                dia2.getContentPane().setLayout(new BorderLayout());
                dia2.getContentPane().add(p,"North");
                dia2.getContentPane().add(js,"Center");
                dia2.getContentPane().add(b.okbutton,"South");
                b.okbutton.addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                    try{
                        BufferedWriter fw = new BufferedWriter(new FileWriter("seeding/SEEDIN.TXT"));
                        String hstr=jt.getText();
                        // The first line is read back as the group count and overrides
                        // anzgreffektiv; ende-1 drops the line's newline.
                        int start= jt.getLineStartOffset(0);
                        int ende = jt.getLineEndOffset(0);
                        String hstrh=hstr.substring(start,ende-1);
                        int anzgrefneu=Integer.parseInt(hstrh);
                        if (anzgrefneu!=anzgreffektiv){
                            anzgreffektiv=anzgrefneu;
                        }
                        
                        // This reverses the display formatting: newlines go back to lf and the
                        // added tabs are removed.
                        hstr=hstr.replaceAll("\n", lf);                       
                        hstr=hstr.replaceAll(",\t", ",");
                        fw.write(hstr);
                        fw.close();
                    }
                    catch (Exception e2){
                    }
                    dia2.setVisible(false);
                }});
                
                dia2.pack();
                dia2.setVisible(true);
            }
            
            // The seeding program is only run for more than one group. waitFor blocks the event
            // thread until it ends.
            if (anzgreffektiv>1){
                try {
                        String[] args = new String[3];
                        args[0] = "cmd";
                        args[1] = "/c";
                        args[2] = "seeding <SEEDIN.TXT >SEEDOUT.TXT";
                        Process pr=Runtime.getRuntime().exec(args,null,new File(parent.mer.home+"/seeding"));
                        pr.waitFor();
                    } catch (Exception ioe) {
                        ioe.printStackTrace();
                    }
            }
            
            try{
                // SEEDIN2.TXT holds the rounds, the tables, the table rows, the team count per
                // row, one line per round of "north east" pairs, and then the team lines. Pairs
                // are 1-based positions in numvec; a team not in numvec writes 0.
                BufferedWriter fw = new BufferedWriter(new FileWriter("seeding/SEEDIN2.TXT"));
                fw.write(""+anzrd+lf);
                fw.write(""+anztgesamt+lf);
                fw.write(""+grindexf+lf);

                for (int i=0;i<grindexf;i++){
                    fw.write(""+anzpgr[i]+lf);
                }
                for (int k=0;k<anzrd;k++){
                    for (int i=0;i<tische.size();i++){
                        Vector helpvector=(Vector)tische.elementAt(i);
                        for (int j=0;j<helpvector.size();j++){
                            Object dat[]=(Object[])helpvector.elementAt(j);
                            Vector tisch=(Vector)dat[1];
                            if (k<tisch.size()){
                                Tischbelegung3 tb=(Tischbelegung3)tisch.elementAt(k);
                                if (tb.nord>0&&tb.ost>0){                                    
                                    fw.write((numvec.indexOf(new Integer(tb.nord/100))+1)+" "+
                                             (numvec.indexOf(new Integer(tb.ost/100))+1)+" ");
                                }
                            }
                            else{
                                // A table with fewer rounds than anzrd repeats its last round, so
                                // every round line has the same number of pairs.
                                Tischbelegung3 tb=(Tischbelegung3)tisch.lastElement();
                                if (tb.nord>0&&tb.ost>0){
                                    fw.write((numvec.indexOf(new Integer(tb.nord/100))+1)+" "+
                                             (numvec.indexOf(new Integer(tb.ost/100))+1)+" ");
                                }
                            }
                        }
                    }
                    fw.write(lf);
                }
                BufferedReader fr=new BufferedReader(new FileReader("seeding/SEEDOUT.TXT"));
    
               // SEEDOUT.TXT lines are taken in row order. The rows before stgr come first, then
               // the non-sitting teams of stgr, then the sitting teams added at the end of that
               // row's block, then the remaining rows.
               String hstr=fr.readLine();
               for (int i=0;i<stgr;i++){
                 for (int j=0;j<anzpgr[i];j++){
                    fw.write(hstr);
                    fw.write(lf);
                    hstr=fr.readLine();
                 }
               }
               
               for (int j=0;j<anzpgr[stgr]-anzsitz;j++){
                    fw.write(hstr);
                    fw.write(lf);
                    hstr=fr.readLine();
               }


               for (int i=0;i<namvec.size();i++){
                   if (((Boolean)namvec.elementAt(i)[4]).booleanValue()){
                        fw.write(numvec.elementAt(i)+","+namvec.elementAt(i)[0]+","+namvec.elementAt(i)[1]+",");
                        if (k1>0){
                            fw.write(namvec.elementAt(i)[k1+1]+",");
                            
                        }
                        else{
                            fw.write(" ,");
                            
                        }
                        if (k2>0){
                            fw.write((String)namvec.elementAt(i)[k2+1]);
                            
                        }
                        fw.write(","+lf);
                   }
               }
 
               for (int i=stgr+1;i<grindexf;i++){
                  for (int j=0;j<anzpgr[i];j++){
                    fw.write(hstr);
                    fw.write(lf);
                    hstr=fr.readLine();
                 }
               }               
               fw.close();
               fr.close();
                   

            }
            catch (Exception e2){
            }

            if (cb3.isSelected()){
                final JDialog dia2=new JDialog(dia,true);
                Button b = new Button();
                b.okbutton.setText("Setzen starten");
                final JTextArea jt=new JTextArea(10,50);
                try{
                    BufferedReader fr = new BufferedReader(new FileReader("seeding/SEEDIN2.TXT"));
                    for (String hstr=fr.readLine();hstr!=null;hstr=fr.readLine()){
                        hstr=hstr.replaceAll(",", ",\t");
                        jt.append(hstr+"\n");     
                    }
                }
                catch (Exception e2){
                }
                JScrollPane js=new JScrollPane(jt);
                JPanel p=new JPanel();
                JLabel l0=new JLabel("<html>Vorgabedatei für Numberline (Setzen der Teams innerhalb der einzelnen Gruppen)<center style=color:red><br>!! Achtung!! <br>Fehlerhafte Änderungen können zu Datenverlusten führen</center><br>Zeile 1: Anzahl Runden<br>Zeile 2: Anzahl Vergleiche je Runde<br>Zeile 3: Anzahl \"Gruppen\"<br>Zeilen 4 - (4 + Anzahl Gruppen): Anzahl Teams je Gruppe<br>Zeilen (5 + Anzahl Gruppen) - (5 + Anzahl Gruppen + Anzahl Runden): Vergleiche<br>die weiteren Zeilen: Teams [Teamnr (alt),Teamname,Spielstärke,Setzkriterium 1,Setzkriterium 2,]<br><br>Die Teams werden (innerhalb der Gruppe) so gesetzt, dass Teams mit identischen Setzkriterium 1 <br>(falls überhaupt) möglichst früh gegeneinander spielen.<br>Ist das Setzkriterium 1 für alle Teams identisch, erfolgt ein zufälliges Setzen<br>Setzkriterium 2 wird von numberline nicht berücksichtigt<center style=color:red><br>Das Setzen kann bis zu 15 Min. dauern!</center></html>");
                p.add(l0);
                dia2.getContentPane().setLayout(new BorderLayout());
                dia2.getContentPane().add(p,"North");
                dia2.getContentPane().add(js,"Center");
                dia2.getContentPane().add(b.okbutton,"South");
                b.okbutton.addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                    try{
                        BufferedWriter fw = new BufferedWriter(new FileWriter("seeding/SEEDIN2.TXT"));
                        String hstr=jt.getText();
                        hstr=hstr.replaceAll("\n", lf);
                        hstr=hstr.replaceAll(",\t", ",");
                        fw.write(hstr);
                        fw.close();
                    }
                    catch (Exception e2){
                    }
                    dia2.setVisible(false);
                }});                
                dia2.pack();
                dia2.setVisible(true);
            }
                      
            try{
            // Random numbering is used when criterion 1 has at most one distinct value or when the
            // box is ticked; otherwise numberlines is run. Any failure is swallowed.
            if (kr1.size()<=1 || cb2.isSelected()){
              getrandomnummern();
            }
            else{
                String[] args = new String[3];
                args[0] = "cmd";
                args[1] = "/c";
                args[2] = "numberlines <SEEDIN2.TXT >SEEDOUT2.TXT";
                Process pr=Runtime.getRuntime().exec(args,null,new File(parent.mer.home+"/seeding"));
                pr.waitFor();
            }
            }
            catch (Exception e2){
            }
          }
          try{
          BufferedReader fr=new BufferedReader(new FileReader("seeding/SEEDOUT2.TXT"));
          
          // Team numbers stay in their slots and only the team data moves. Each slot with
          // teamnummer>0 takes the next output line, and its first field is the old team number of
          // the team that moves there. The clones in row[5] were made before any slot is
          // overwritten, so the order of overwriting does not matter. Too few lines gives a null
          // here, which aborts the loop.
          if (changeteams){ 
              for (int i=0;i<teamgruppe.length;i++){
                for (int j=0;j<teamgruppe[i].size();j++){
                    TeamListeNeu3 n=(TeamListeNeu3)teamgruppe[i].elementAt(j);
                    if (n.teamnummer>0){
                        int helpi=n.teamnummer;
                        String helpstr = fr.readLine();
                        int naindex=numvec.indexOf(new Integer(helpstr.split(",",2)[0]));
                        TeamListeNeu3 n2=new TeamListeNeu3();
                        clonenamen(n2,(TeamListeNeu3)namvec.elementAt(naindex)[5]); 
                        n2.teamnummer=helpi;
                        teamgruppe[i].setElementAt(n2,j);
                    }
                }
              }
          }
          else{
              // Line k of the output gives the new number for the team at numvec position k. The
              // do-while needs at least one line.
              String helpstr = fr.readLine();
              Vector<Integer>numvec2=new Vector<Integer>();
              do{  
                  numvec2.add(new Integer(helpstr.split(",",2)[0]));
                  helpstr = fr.readLine();
              }while(helpstr!=null);
              // hier nun Movementdaten ändern
              for (int i=0;i<durchgang.tische.size();i++){
                  Vector helpvector=(Vector)durchgang.tische.elementAt(i);
                  for (int tih=0;tih<helpvector.size();tih++){        
                      Object dat[]=(Object[])helpvector.elementAt(tih);
                      for (int hi=0;hi<((Vector)dat[1]).size();hi++){       
                          int trh=((Tischdaten)dat[0]).tischreihe;
                          Tischbelegung3 tbh=(Tischbelegung3)((Vector)dat[1]).elementAt(hi);
                          // The team part of a seat value is replaced and the low two digits are
                          // kept. For example, 1203 with new team 7 becomes 703. Every seat must
                          // hold a team listed in numvec, or indexOf returns -1 and elementAt
                          // throws.
                          int nneu=((Integer)numvec2.elementAt(numvec.indexOf(tbh.nord/100))).intValue();
                          int oneu=((Integer)numvec2.elementAt(numvec.indexOf(tbh.ost/100))).intValue();
                          tbh.nord=nneu*100+tbh.nord%100;
                          tbh.ost=oneu*100+tbh.ost%100;
                      }
                  }
              }
              for (int i=0;i<durchgang.kaempfe.size();i++){
                  KampfNeu6 ka=(KampfNeu6)durchgang.kaempfe.elementAt(i);
                  int nneu=((Integer)numvec2.elementAt(numvec.indexOf(ka.home))).intValue();
                  int oneu=((Integer)numvec2.elementAt(numvec.indexOf(ka.gast))).intValue();
                  ka.home=nneu;
                  ka.gast=oneu;
              }
              PaarDurchgangNeu5 pdurchgang;
              pdurchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(parent.aktDurchgang);
              for (int i=0;i<pdurchgang.boards.size();i++){
                  Vector boardh=(Vector)pdurchgang.boards.elementAt(i);
                  // Element 0 of each board vector is skipped; only the entries from 1 on are
                  // remapped.
                  for (int j=1;j<boardh.size();j++){
                      Boardzettelanschrift4 bd=(Boardzettelanschrift4)boardh.elementAt(j);
                      int nneu=((Integer)numvec2.elementAt(numvec.indexOf(bd.nord/100))).intValue();
                      int oneu=((Integer)numvec2.elementAt(numvec.indexOf(bd.ost/100))).intValue();                     
                      bd.nord=nneu*100+bd.nord%100;
                      bd.ost=oneu*100+bd.ost%100;
                  }
              }
              // The run cards are rebuilt from the changed movement.
              TeamMovementeingabe tm=new TeamMovementeingabe(parent,1);
              tm.setlaufkarten();
              tm.dispose();    
          }
      }
      catch (Exception e2){
      }
      // Renumbered teams refresh the names panel; movement changes mark the class as dirty
      // instead.
      if (changeteams){
        JPanel namenein=getnamenpane();
        namenscroll.setViewportView(namenein);
        dirty=true;
      }
      else{
        parent.dirty[aktklasse]=true;
        JOptionPane.showMessageDialog(null, "Die Movementdaten wurden entsprechend der neuen Gruppenzuordnungen geändert");
      }
      dia.setVisible(false);
    }
    });
    p1.add(b.okbutton);
    p1.add(b.cancelbutton);
    dia.add(optionPanel,BorderLayout.PAGE_START);
    dia.add(scrollPane,BorderLayout.CENTER);
    dia.add(p1,BorderLayout.PAGE_END);
    dia.pack();
    dia.setVisible(true);
  }  
  

}
