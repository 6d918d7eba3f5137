import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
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
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;

class PaarNamenEin extends JInternalFrame{
    PaarTurnierFenster parent;
    boolean namenchanged;
    Vector [] gruppe;
    Vector namen;
    Font f3 = new Font("Arial", Font.PLAIN, 16);
        JTextField focusobj        = null;      //focus
ClubDatenNeu4 club;
int [] nampos;     
          JTextField [] sp1;
KlasseNeu klasse;
    JScrollPane namenscroll;
        int aktindex;
        Vector mnummer = new Vector();  
 Vector <Object[]> namvec;
 Vector <Integer> numvec;
 int anzgreffektiv;
String lf;        
    
    
    public void getnamenliste(){
       
   
           final JDialog dia = new JDialog();
        
        JPanel optionPanel = new JPanel();
        GridBagLayout gb= new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
      

        optionPanel.setLayout(gb);
         JLabel aus1= new JLabel("");

        dia.setModalityType(Dialog.DEFAULT_MODALITY_TYPE);
        namvec = new Vector();
        numvec = new Vector();
        
        
        // Laden Ergebnisse
        
        String direct  = parent.mer.home;
        direct= direct + parent.mer.turnierordner + "/" ; 
    // The results file name is datumstring up to its last "." plus ".ser".
    String seriendateiname = direct +
                parent.turnier.datumstring.substring(0,parent.turnier.datumstring.lastIndexOf(".")) + ".ser"; 
        

        
Vector ergebnisse = new Vector();
                   try{
        FileInputStream serienfile     = new FileInputStream(seriendateiname);
        
        try (ObjectInputStream in = new ObjectInputStream(serienfile)) {

            // The first stored object is skipped. Any read failure leaves ergebnisse empty.
            in.readObject();
            ergebnisse   = (Vector)in.readObject();
       }

          }
        catch (IOException | ClassNotFoundException e1) {}        
        
       // end Laden Ergebnisse 
        int [] anzpgr = new int[gruppe.length*2];
        PaarDurchgangNeu5 durchgang = (PaarDurchgangNeu5)klasse.paardurchgang.elementAt(parent.aktDurchgang);
        int anzrd = 0;
int [] anztische = new int[gruppe.length];
        // Each group gets two slots in anzpgr and grzup, an A part and a B part, so both are sized
        // gruppe.length*2. A grzup value of -1 means the slot is unused.
        int [] grzup = new int[gruppe.length*2];
        for (int i = 0; i < gruppe.length*2;i++) grzup[i] = -1;
         // Only the first table and its first round of each section are inspected. anzrd is
         // overwritten per section.
         for (int i = 0; i < durchgang.tische.size(); i++){
           Vector helpvector = (Vector)durchgang.tische.elementAt(i);
             Object [] dat   = (Object[])helpvector.elementAt(0);
  anzrd = ((Vector)(dat[1])).size(); 
            Tischbelegung3 tb = (Tischbelegung3)(((Vector)(dat[1])).elementAt(0));
         if (tb.nord > 0){
             // Example: 18 pairs on 8 tables with 9 rounds gives 9. With only 8 rounds it gives
             // 16, and with 9 or fewer pairs it gives 8.
             if (gruppe[tb.nord /100].size() >  helpvector.size() + 1){
                 if (anzrd > helpvector.size())
                     anztische[tb.nord /100] = anzrd;
                 else anztische[tb.nord /100] = helpvector.size() * 2;
             }
             else anztische[tb.nord /100] = helpvector.size();

             // East is taken by absolute value, so a negative east number still maps to its group.
             // A second group sharing the section gets the same treatment.
             if (Math.abs(tb.nord) / 100 != Math.abs(tb.ost / 100)){
                if (gruppe[Math.abs(tb.ost  /100)].size() >  helpvector.size() + 1){
                 if (anzrd > helpvector.size())
                     anztische[Math.abs(tb.ost /100)] = anzrd;
                 else anztische[Math.abs(tb.ost /100)] = helpvector.size() * 2;
             }
             else anztische[Math.abs(tb.ost /100)] = helpvector.size();
            }
          }
        }
    int grindex = 0;
    for (int i = 0; i < gruppe.length; i++){
       for (int j = 0; j < gruppe[i].size(); j++){
           NameListeNeu2 n = (NameListeNeu2)gruppe[i].elementAt(j);
           if (n.nummer > 0){
     
                grzup[grindex] = n.nummer /100;
           
           // Row layout: 0 names, 1 strength, 2 nationality, 3 club, 4 sitting flag, 5 copy of the
           // pair.
           Object [] ob = new Object[6];  //Anzeigezeile Tabelle
        ob[5] = clonenamen(n); // Paardaten
          ob[0] = n.spielername[0] + " - " + n.spielername[1];
         ob[1] = "0";    //Setzzahl
         // 5000 is the default for a player without stored results. This includes index 0, where
         // index/100 is 0, and an empty or unreadable results file.
         float help1 = 5000;
         float help2 = 5000;
         if (n.index[0]/100 > 0 && n.index[0]/100 < ergebnisse.size()){
             Object [] ob0 =
                        (Object [])((Vector)ergebnisse.elementAt(n.index[0]/100)).elementAt(0);
                    int erg0 = (Integer)ob0[2];
                    int summevon0 = (Integer)ob0[1];
                    int summeerg0 = (Integer)ob0[0];
                    if(summevon0 > 0) 
                        help1 = summeerg0 *1000f / (summevon0);
         
     }
          if (n.index[1]/100 > 0 && n.index[1]/100 < ergebnisse.size()){
               Object [] ob1 =
                        (Object [])((Vector)ergebnisse.elementAt(n.index[1]/100)).elementAt(0);
                    int erg1 = (Integer)ob1[2];
                    int summevon1 = (Integer)ob1[1];
                    int summeerg1 = (Integer)ob1[0];
                    if(summevon1 > 0)
                        help2 = summeerg1*1000f / (summevon1);
         
     }
          
         // Example: results 275 over 50 give 5500. With a partner at the 5000 default, 10500/1000
         // rounds to 11, giving 20 - 11 = 9. Weaker combined results give a higher value.
         ob[1] = 20- (Math.round((help1 + help2) / 1000f));
          
           
            // A "[P:x]" remark replaces the computed value with the text up to "]", or else up to
            // "{", or else the rest. The text before "]" must be non-empty to be cut at "]".
            if (n.bemerkungen.indexOf("[P:") >= 0){
                 int index1     = n.bemerkungen.indexOf("[P:");           
     if (index1 >= 0){
        String hstrr  = n.bemerkungen.substring(index1  +  3);
       
        int index2 =  hstrr.indexOf("]");
        if (index2 > 0 )
             ob[1] = hstrr.substring(0,index2);
        else {
            index2 =  hstrr.indexOf("{");
         if (index2 > 0 )
             ob[1] = hstrr.substring(0,index2);
        else
        ob[1] = hstrr;
      }
     
     }
       }
          
           
           ob[2] = " ";
             // The two players' gruppe fields are OR-ed into one criterion value.
             int grzu = 0;
             if (mnummer.indexOf(n.dbvnr[0])>= 0) 
                   grzu =  ((Adressenneu2)namen.elementAt(mnummer.indexOf(n.dbvnr[0]))).gruppe; 
                   if (mnummer.indexOf(n.dbvnr[1])>= 0) 
                   grzu |=  ((Adressenneu2)namen.elementAt(mnummer.indexOf(n.dbvnr[1]))).gruppe;
              ob[2] = grzu + "";
            // A "[F:...]" remark overrides it, cut at a "." that comes before "]".
            if (n.bemerkungen.indexOf("[F:") >= 0){
                 int index1     = n.bemerkungen.indexOf("[F:");           
     if (index1 >= 0){
        String hstrr  = n.bemerkungen.substring(index1  +  3);
       
        int index2 =  hstrr.indexOf("]");
        if (index2 > 0 ){
            
            int index3 = hstrr.indexOf(".");
            if (index3 > 0 && index3 < index2) ob[2] = hstrr.substring(0,index3); else
            ob[2] = hstrr.substring(0,index2);
        }
        else{
       index2 =  hstrr.indexOf("{");
         if (index2 > 0 )
             ob[2] = hstrr.substring(0,index2);
                 else
         ob[2] = hstrr;
            }
       
     }
       }
           ob[3] = " ";
           if (!n.dbvnr[0].trim().isEmpty() && (mnummer.indexOf(n.dbvnr[0])>= 0))
               ob[3] = ((Adressenneu2)namen.elementAt(mnummer.indexOf(n.dbvnr[0]))).club;
           else
             if (n.index[0] / 100 > 0)   ob[3] = ((Adressenneu2)namen.elementAt(nampos[n.index[0]/100])).club;
          
            // The second player's club is used only if the first player's club differs from
            // club.name.
            if (!n.dbvnr[1].trim().isEmpty() && mnummer.indexOf(n.dbvnr[1])>= 0 )
                if(!ob[3].equals(club.name))
                 ob[3] = ((Adressenneu2)namen.elementAt(mnummer.indexOf(n.dbvnr[1]))).club;
          
               
              namvec.add(ob);
             numvec.add(new Integer(n.nummer));    
             // A pair whose position (nummer % 100) is above its group's anztische value is
             // counted in the B slot. Example: anztische 7 makes pair 108 B and pair 107 A.
             if (n.nummer % 100 > anztische[n.nummer / 100]){ anzpgr[grindex + 1 ]++;
             grzup[grindex + 1] = n.nummer / 100;
            }
              else
      anzpgr[grindex]++;
      ob[4] = false;
           }
     
        
       }
       grindex++;
     // The index moves one more step only if the B slot of this group received a pair. Groups with
     // no numbered pairs still use up one slot, which stays at 0.
     if (grzup[grindex] >= 0) grindex++;
    
    }
       
 
         JLabel aus2= new JLabel("Kriterium 1 ");
         aus2.setToolTipText("Paare mit gleichem Eintrag werden gleichmäßig auf die einzelnen Gruppen verteilt und so gesetzt, dass sie möglichst frühzeitig gegeneinander spielen.");
         final JComboBox ausb2 = new JComboBox();
             ausb2.addItem("Keine Vorgabe");
            ausb2.addItem("Nationalität");
             
          ausb2.addItem("Club");
          ausb2.setSelectedIndex(1);
            JLabel aus3= new JLabel("Kriterium 2 ");
         aus3.setToolTipText("Paare mit gleichem Eintrag werden nur gleichmäßig auf die einzelnen Gruppen verteilt.");
         final JComboBox ausb3 = new JComboBox();
             ausb3.addItem("Keine Vorgabe");
            ausb3.addItem("Nationalität");
             ausb3.addItem("Club");
                ausb3.setSelectedIndex(2);
              JLabel aus4= new JLabel("\"Sitztisch(e)\" zuordnen zu Gruppe ");
            JComboBox ausb4 = new JComboBox();
            // Groups with one pair or none get no entry. Groups that are too large for a single
            // part get separate A and B entries.
            for (int i = 0; i < gruppe.length;i++)
                if (gruppe[i].size() > 1){
              if (gruppe[i].size() <= anztische[i]  + 1) ausb4.addItem("\"" + i + "\"" );  
                else {ausb4.addItem("\"" + i + "\" A");
              ausb4.addItem("\"" + i + "\" B");
                }
                }
               JLabel titl =  new JLabel("Vorgaben für Seeding / Numberline");
              titl.setFont(f3);
                c.gridx = 0;
c.gridy = 0;
c.gridwidth = 4;
gb.setConstraints(titl,c);
      optionPanel.add(titl);
         c.gridx = 0;
      c.gridy = 1;
      c.gridwidth = 1;
     c.anchor = GridBagConstraints.EAST;
     gb.setConstraints(aus2,c);
      optionPanel.add(aus2);
        c.gridx = 0;
      c.gridy = 2;
     gb.setConstraints(aus3,c);
      optionPanel.add(aus3);
          c.gridx = 1;
      c.gridy = 1;
      c.anchor = GridBagConstraints.WEST;
   gb.setConstraints(ausb2,c);
      optionPanel.add(ausb2);
           c.gridx = 1;
      c.gridy = 2;
  
   gb.setConstraints(ausb3,c);
      optionPanel.add(ausb3);
      c.gridx = 0;
      c.gridy = 3;
 gb.setConstraints(aus4,c);
      optionPanel.add(aus4);
      c.gridx = 1;
      c.gridy = 3;
 gb.setConstraints(ausb4,c);
      optionPanel.add(ausb4);
   
      
  final JCheckBox cb1 = new JCheckBox("\"Howellgruppen\" nicht Splitten");
   c.gridx = 2;
      c.gridy = 1;
      c.gridwidth = 2;
 gb.setConstraints(cb1,c);
   optionPanel.add(cb1);
    final JCheckBox cb2 = new JCheckBox("Paarnummern zufällig zuordnen");
   c.gridx = 2;
      c.gridy = 2;
      c.gridwidth = 2;
 gb.setConstraints(cb2,c);
   optionPanel.add(cb2);
     JCheckBox cb3 = new JCheckBox("Änderungen per Hand ermöglichen");
   c.gridx = 2;
      c.gridy = 3;
      c.gridwidth = 2;
 gb.setConstraints(cb3,c);
   optionPanel.add(cb3);
 
   
        JTable ntabel = new JTable(new NamenTableModel());
        
        JScrollPane scrollPane = new JScrollPane(ntabel);
        
        ntabel.setFillsViewportHeight(true);
        // Captured as final for the listeners. It is the total number of slots, empty ones
        // included.
        final int grindexf = grindex;
     
        
        JPanel buttonPanel = new JPanel();
        Button b = new Button();
        // Cancel writes nothing and leaves gruppe unchanged.
        b.cancelbutton.addActionListener(new ActionListener() {
           @Override
           public void actionPerformed(ActionEvent e) {
                     
             
         dia.setVisible(false);
       }
});
      b.okbutton.addActionListener(new ActionListener() {
           @Override
           public void actionPerformed(ActionEvent ea) {
              
               anzgreffektiv = grindexf;
                 int anzsitz =0;
              int k1 = ausb2.getSelectedIndex() ;
               int k2 = ausb3.getSelectedIndex() ;
               Vector <String> kr1 = new Vector();
              // With no first criterion, kr1 holds one entry, so numberlines is skipped and random
              // numbering is used. The same happens when all pairs share one criterion-1 value.
              if (k1 == 0) 
                  kr1.add(" ");
                   for (int i = 0; i < namvec.size(); i++){
                if ((Boolean)namvec.elementAt(i)[4]) anzsitz++;
             
              }
            // Input seeding überprüfen
               int stgr = ausb4.getSelectedIndex();
               // The sitting pairs must fit into the chosen slot.
               if (anzpgr[stgr] - anzsitz < 0){
                    JOptionPane.showMessageDialog(dia,"Die Anzahl der ausgewählten Sitzpaare ist größer als die in der ausgewählten Gruppe zur Verfügung stehenden Plätze", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                  return;  
               }
                  PaarDurchgangNeu5 durchgang = (PaarDurchgangNeu5)klasse.paardurchgang.elementAt(parent.aktDurchgang);
         Vector tische = durchgang.tische;
        int anzrd = 0;
          int anztgesamt = 0;
         // Counts all tables, minus those whose first round has no real north or east pair. anzrd
         // becomes the longest round list of all sections.
         for (int i = 0; i < tische.size(); i++){
           Vector helpvector = (Vector)tische.elementAt(i);
           anztgesamt += helpvector.size();
             Object [] dat   = (Object[])helpvector.elementAt(0);
              Vector tisch = (Vector)(dat[1]);
              anzrd = Math.max(anzrd, tisch.size());
             for (int j = 0; j < helpvector.size(); j++){
               dat   = (Object[])helpvector.elementAt(j);
              tisch = (Vector)(dat[1]);
               Tischbelegung3 tb = (Tischbelegung3)tisch.elementAt(0);
               if (tb.nord <= 0 || tb.ost <= 0) anztgesamt--;
             }
         }
                   
                 try{                  
                    // These paths are relative to the working directory, but the external programs
                    // run in parent.mer.home/seeding. Both must point at the same folder.
                    BufferedWriter  fw = new BufferedWriter(new FileWriter("seeding/SEEDIN.TXT"));
                    // SEEDOUT.TXT is filled with the same pair lines as the input. When the
                    // seeding program is not run (one effective group), the later read still finds
                    // every pair in input order.
                    BufferedWriter  fw2 = new BufferedWriter(new FileWriter("seeding/SEEDOUT.TXT"));
                        for (int i = 0; i < grindexf; i++ ){
                          // The group count written to line 1 leaves out empty slots and the
                          // seating slot if its sitting pairs use up all its places. With "nicht
                          // Splitten", each A entry also removes one count, because A and B are
                          // written as one line.
                          if (anzpgr[i]  ==0) anzgreffektiv--;
                           }
                         
                         if (anzpgr[stgr] > 0 && anzpgr[stgr] - anzsitz <= 0) anzgreffektiv--;
                        if (cb1.isSelected()){
                            for (int i = 0; i < ausb4.getItemCount(); i++){
                                String hstr = (String)ausb4.getItemAt(i);
                                if (hstr.indexOf("A") > 0) anzgreffektiv--;
                          }
                      }
                    
                fw.write(anzgreffektiv+ lf);
                  for (int i = 0; i < grindexf; i++ ){
                     // With "nicht Splitten", an A entry writes A+B as one count and a B entry
                     // writes nothing. The sitting pairs are subtracted from whichever slot holds
                     // them, and a count that drops to zero is left out.
                     if (cb1.isSelected()){
                         String hstr = (String)ausb4.getItemAt(i);
                         if (hstr.indexOf("A") > 0){
                             if (i != stgr && i != stgr - 1)fw.write (anzpgr[i] + anzpgr[i + 1] + lf);
                             else
                                if (anzpgr[stgr] - anzsitz > 0)
                                   fw.write (anzpgr[i] + anzpgr[i + 1] - anzsitz + lf);
                        }
                         else
                             if (hstr.indexOf("B") < 0){
                                 if (anzpgr[i]  >0){
                             if (i != stgr) fw.write(anzpgr[i] + lf);
                             else
                                 if (anzpgr[i] - anzsitz > 0)
                                     fw.write(anzpgr[i] - anzsitz + lf );                                   
                             }
                               
                        }
                
                        
                }
                 else{
                     if (anzpgr[i]  >0){
                     if (i != stgr) fw.write(anzpgr[i] + lf);
                        else
                            if (anzpgr[i] - anzsitz > 0) 
                             fw.write(anzpgr[i] - anzsitz    + lf);
                     }
                 }
                      }
                for (int i = 0; i < namvec.size(); i++){
                    if (!(Boolean)namvec.elementAt(i)[4]){
                       fw.write(numvec.elementAt(i) + "," + namvec.elementAt(i)[0] + "," 
                        + namvec.elementAt(i)[1] + ","); 
                       fw2.write(numvec.elementAt(i) + "," + namvec.elementAt(i)[0] + "," 
                        + namvec.elementAt(i)[1] + ","); 
                   // The combo index maps onto the row layout: index 1 reads ob[2] (nationality)
                   // and index 2 reads ob[3] (club). The item order in ausb2 and ausb3 must stay
                   // in step with that layout.
                   if (k1 > 0)
                       {fw.write (namvec.elementAt(i)[k1 + 1] + ",");
                       fw2.write (namvec.elementAt(i)[k1 + 1] + ",");
                   if (!kr1.contains( (String)namvec.elementAt(i)[k1 + 1]) )kr1.add((String)namvec.elementAt(i)[k1 + 1]);}
                   else
                   {
                   fw.write(",");
                   fw2.write(",");
                     }
                 
                    if (k2 > 0){
                      fw.write ((String)namvec.elementAt(i)[k2+1]);
                   fw2.write ((String)namvec.elementAt(i)[k2+1]);
                   }
                // With a single effective group, lines end with an extra ",".
                if (anzgreffektiv > 1) {fw.write(lf);  fw2.write(lf);}
                else{
                    fw.write("," + lf);  
                    fw2.write("," + lf);}
                }
               }               
               fw.close();    
                   fw2.close();    
                    }catch( Exception ioe ) {System.err.println( ioe.getMessage() );} 
                if (cb3.isSelected()){
                    // The dialog is modal, so setVisible blocks until it closes. Manual edits are
                    // therefore written before the seeding program runs.
                    final JDialog dia2 = new JDialog(dia, true);
                    
                    Button b = new Button();
                    b.okbutton.setText("Setzen starten");
                    final JTextArea jt = new JTextArea(10,50);
                             try{                  
                    BufferedReader  fr = new BufferedReader(new FileReader("seeding/SEEDIN.TXT"));
                    String hstr = fr.readLine();
                    while (hstr != null){
                        hstr = hstr.replaceAll(",", ",\t");
                        jt.append(hstr + "\n");
                        hstr = fr.readLine();
                    }
                   }catch(Exception e){}
                    JScrollPane js = new JScrollPane(jt);
             JPanel messagePanel = new JPanel();
                       JLabel l0 = new JLabel("<html>Vorgabedatei für Seeding (Aufteilung der Paare auf die einzelnen Gruppen)<center style=color:red><br>!! Achtung!! <br>Fehlerhafte Änderungen können zu Datenverlusten führen</center>"
                               + "<br>Zeile 1: Anzahl \"Gruppen\"<br>Zeilen 2 - (2 + Anzahl Gruppen): Anzahl Paare je Gruppe"
                               + "<br>die weiteren Zeilen: Paare [Paarnr (alt),Spielernamen,Spielstärke,Setzkriterium 1,Setzkriterium 2,]<br><br>"
                               + "Die Paare werden so auf die einzelnen Gruppen verteilt, dass die Gruppen möglichst gleich stark sind. <br>"
                               + "Zusätzlich werden Paare mit identischem Setzkriterien gleichmäßig auf die einzelnen Gruppen verteilt.</html>");
                        messagePanel.add(l0);
             
                         dia2.getContentPane().setLayout(new java.awt.BorderLayout());
                         dia2.getContentPane().add(messagePanel, java.awt.BorderLayout.NORTH);
                          dia2.getContentPane().add(js, java.awt.BorderLayout.CENTER);
                        dia2.getContentPane().add(b.okbutton, java.awt.BorderLayout.SOUTH);
                        b.okbutton.addActionListener(new ActionListener() {
           @Override
           public void actionPerformed(ActionEvent e) {                                  
                 // The file is rewritten from the text area. The tabs added for display are
                 // stripped again and lines end with lf. Line 1 is reparsed because it may have
                 // been edited.
                 try(BufferedWriter  fw = new BufferedWriter(new FileWriter("seeding/SEEDIN.TXT"))){
                     String hstr = jt.getText();
                     int start = jt.getLineStartOffset(0);
                     int ende = jt.getLineEndOffset(0);
                     String hstrh = hstr.substring(start,ende - 1);
                     // A non-numeric first line throws and the group count stays unchanged.
                     int anzgrefneu = Integer.parseInt(hstrh);
                     if (anzgrefneu != anzgreffektiv) anzgreffektiv = anzgrefneu;
                     hstr = hstr.replaceAll("\n", lf);
                     hstr = hstr.replaceAll(",\t", ",");
                     fw.write(hstr);
                    
                 }
             
              catch(BadLocationException | NumberFormatException | IOException e3){}
                             
                           dia2.setVisible(false);
           }
        });
                        dia2.pack();
                 dia2.setVisible(true);
                }
                  
                  // With one group or none, no seeding run is needed. SEEDOUT.TXT already holds
                  // the pairs.
                  if (anzgreffektiv > 1){
                  try {
                    String args [] = new  String[3];
                    args[0] = "cmd";
                    args[1] = "/c";
                    args[2] = "seeding <SEEDIN.TXT >SEEDOUT.TXT";
                    // Runs through cmd /c, so the redirection is resolved in the seeding folder.
                    Process pr = Runtime.getRuntime().exec(args, null, new File (parent.mer.home + "/seeding"));
                    
                    // The program is awaited so that SEEDOUT.TXT is complete before it is read
                    // below.
                    pr.waitFor();
                }
                catch (IOException | InterruptedException ioe ) {System.err.println("ERROR SEEDING");                               
                }         
                }
                  
                  
                   // seedin2
       
            try
          {
               
                    BufferedWriter  fw = new BufferedWriter(new FileWriter("seeding/SEEDIN2.TXT"));
                    fw.write(anzrd + lf);
                    fw.write(anztgesamt + lf );
                    fw.write(grindexf + lf);
                   // Unlike SEEDIN.TXT, all grindexf slots are written here, including empty ones.
                   for (int i = 0; i < grindexf; i++)
                    
                    fw.write(anzpgr[i] + lf);
            
               
               // One line per round: for each table with two real pairs, the 1-based row positions
               // of north and east in numvec. A number missing from numvec gives 0.
               for (int k = 0; k < anzrd; k++){
         
               // alle paare desgleichen turnier
               for (int i = 0; i < tische.size(); i++){
           Vector helpvector = (Vector)tische.elementAt(i);
             for (int j = 0; j < helpvector.size(); j++){
               Object [] dat   = (Object[])helpvector.elementAt(j);
              Vector tisch = (Vector)(dat[1]);
               if (k < tisch.size() ){
             Tischbelegung3 tb = (Tischbelegung3)tisch.elementAt(k);
             if (tb.nord > 0 && tb.ost > 0) 
                 fw.write(numvec.indexOf(new Integer(tb.nord)) + 1  + " " 
                      + (numvec.indexOf(new Integer(tb.ost)) + 1   + " "));
           }
               else {
                  // Tables with fewer rounds than anzrd repeat their last round.
                  Tischbelegung3 tb = (Tischbelegung3)tisch.lastElement();
                  if (tb.nord > 0 && tb.ost > 0) 
             fw.write(numvec.indexOf(new Integer(tb.nord)) + 1 + " " 
                      + (numvec.indexOf(new Integer(tb.ost)) + 1   + " "));
           }
             }
           }
                    
  fw.write(lf); 
                }  
               
             try (BufferedReader  fr = new BufferedReader(new FileReader("seeding/SEEDOUT.TXT"))) {
              String hstr = fr.readLine();
             
            // SEEDIN2 lists the seeded pairs slot by slot, in anzpgr order. The sitting pairs are
            // inserted after the remaining pairs of the seating slot, so they always end up at its
            // end.
            for (int i = 0; i < stgr; i++){
                for (int j = 0; j < anzpgr[i]; j++){   
           fw.write(hstr);
                    fw.write(lf);
            hstr = fr.readLine(); 
          }               
            }
              for (int j = 0; j < anzpgr[stgr] - anzsitz; j++){   
           fw.write(hstr);
                    fw.write(lf);
            hstr = fr.readLine(); 
          }               
  
              for (int i = 0; i < namvec.size(); i++){
                    if ((Boolean)namvec.elementAt(i)[4]){
                       fw.write(numvec.elementAt(i) + "," + namvec.elementAt(i)[0] + "," 
                        + namvec.elementAt(i)[1] + ","); 
                   if (k1 > 0)
                       fw.write (namvec.elementAt(i)[k1 + 1] + ",");
                   else
                        fw.write( " ,");
                    if (k2 > 0)
                      fw.write ((String)namvec.elementAt(i)[k2+1]);
              
                    fw.write("," + lf);}
                  }  
              for (int i = stgr + 1; i < grindexf; i++){
                for (int j = 0; j < anzpgr[i]; j++){   
           fw.write(hstr);
                    fw.write(lf);
            hstr = fr.readLine(); 
          }               
            }
               
             fw.close();     
             }
                      }
          
                    catch(Exception e){}
               if (cb3.isSelected()){     
                   final JDialog dia2 = new JDialog(dia, true);
                    
                    Button b = new Button();
                    b.okbutton.setText("Setzen starten");
                    final JTextArea jt = new JTextArea(10,50);
                    try(   BufferedReader  fr = new BufferedReader(new FileReader("seeding/SEEDIN2.TXT"))){
                   
                    String hstr = fr.readLine();
                    while (hstr != null){
                        hstr = hstr.replaceAll(",", ",\t");
                        jt.append(hstr + "\n");
                        hstr = fr.readLine();
                    }
                   
                   }catch(Exception e){}
                    JScrollPane js = new JScrollPane(jt);
             JPanel messagePanel = new JPanel();
                    
               
                       JLabel l0 = new JLabel("<html>Vorgabedatei für Numberline (Setzen der Paare innerhalb der einzelnen Gruppen)<center style=color:red><br>!! Achtung!! <br>Fehlerhafte Änderungen können zu Datenverlusten führen</center>"
    	                        + "<br>Zeile 1: Anzahl Runden<br>Zeile 2: Anzahl Vergleiche je Runde" 
    						   + "<br>Zeile 3: Anzahl \"Gruppen\"<br>Zeilen 4 - (4 + Anzahl Gruppen): Anzahl Paare je Gruppe<br>" 
                                + "Zeilen (5 + Anzahl Gruppen) - (5 + Anzahl Gruppen + Anzahl Runden): Vergleiche<br>" 
                               + "die weiteren Zeilen: Paare [Paarnr (alt),Spielernamen,Spielstärke,Setzkriterium 1,Setzkriterium 2,]"
                               + "<br><br>Die Paare werden (innerhalb der Gruppe) so gesetzt, dass Paare mit identischen Setzkriterium 1 "
                               + "<br>(falls überhaupt) möglichst früh gegeneinander spielen.<br>Ist das Setzkriterium 1 für alle Paare identisch, erfolgt ein zufälliges Setzen"
                               + "<br>Setzkriterium 2 wird von numberline nicht berücksichtigt<center style=color:red><br>Das Setzen kann bis zu 15 Min. dauern!</center></html>");
                
                        messagePanel.add(l0);
             
                         dia2.getContentPane().setLayout(new java.awt.BorderLayout());
                         dia2.getContentPane().add(messagePanel, java.awt.BorderLayout.NORTH);
                          dia2.getContentPane().add(js, java.awt.BorderLayout.CENTER);
                        dia2.getContentPane().add(b.okbutton, java.awt.BorderLayout.SOUTH);
                        b.okbutton.addActionListener(new ActionListener() {
           @Override
           public void actionPerformed(ActionEvent e) {                                  
                 try(BufferedWriter fw = new BufferedWriter(new FileWriter("seeding/SEEDIN2.TXT"))){ 
               String hstr = jt.getText();                      
                     hstr = hstr.replaceAll("\n", lf);
                     hstr = hstr.replaceAll(",\t", ",");
                     fw.write(hstr);
                 }
               
                  catch(Exception e3){} 
                              
                           dia2.setVisible(false);
           }
        });
                        dia2.pack();
                 dia2.setVisible(true);
               
               }
                 
           try {
                    
                    // numberlines runs only with at least two distinct criterion-1 values and
                    // random numbering not requested.
                    if (kr1.size() > 1 && !cb2.isSelected()){

                    String args [] = new  String[3];
                    args[0] = "cmd";
                    args[1] = "/c";
                    args[2] = "numberlines <SEEDIN2.TXT >SEEDOUT2.TXT";
                    Process pr = Runtime.getRuntime().exec(args, null, new File (parent.mer.home + "/seeding"));
                    
                    pr.waitFor();
                }
           else{

              getrandomnummern();
                       }
                }
                catch (IOException | InterruptedException ioe ) {                       
                }               
             
              // Every numbered pair, in gruppe order, consumes exactly one line. Its first field
              // is the pair's old number, and the pair at that old number takes over the current
              // position's number. This file is read whether numberlines or getrandomnummern ran.
              try( BufferedReader   fr = new BufferedReader(new FileReader("seeding/SEEDOUT2.TXT"))){
             for (int i = 0; i < gruppe.length ; i++){
       for (int j = 0; j < gruppe[i].size(); j++){
             
           NameListeNeu2 n = (NameListeNeu2)gruppe[i].elementAt(j);
        
             if (n.nummer > 0){
                 int helpi = n.nummer;
                 String helpstr = fr.readLine();
            
                  int naindex = numvec.indexOf(new Integer(helpstr.split(",",2)[0]));
                 // The clone is built from the snapshot in ob[5], not from gruppe. Entries of
                 // gruppe are overwritten during this loop, so reading from gruppe could pick up a
                 // pair that was already moved.
                 NameListeNeu2 n2 = clonenamen((NameListeNeu2)namvec.elementAt(naindex)[5]);
                 n2.nummer = helpi;
                 gruppe[i].setElementAt(n2, j);
             }
       }
       }
       
             } catch (IOException | NumberFormatException e){}
              JPanel namenein = getnamenpanel()  ;
              namenscroll.setViewportView(namenein);
              
              
              focusobj    = sp1[aktindex];
              namenchanged = true;
              
        dia.setVisible(false);
       }
});
      
        buttonPanel.add(b.okbutton);
        buttonPanel.add(b.cancelbutton);
        dia.add(optionPanel, BorderLayout.PAGE_START);
        dia.add(scrollPane,BorderLayout.CENTER);    
        dia.add(buttonPanel, BorderLayout.PAGE_END);
    
       
        dia.pack();
        // The dialog is modal, so this call blocks until OK or Cancel hides it.
        dia.setVisible(true);
        
    }
}
