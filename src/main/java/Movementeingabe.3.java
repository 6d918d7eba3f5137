import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

class Movementeingabe extends JInternalFrame {
  PaarDurchgangNeu6 durchgang;
  PaarTurnierFenster parent;
  Vector sitzListe;
  MovegrunddatenNeu4 movedaten;
  Dimension diasize=new Dimension();  // Fenstergröße für ScrambeleingabeDialog
  Font f3=new Font("Arial",Font.PLAIN,18);
  int aktDurchgang;   
  KlasseNeu klasse; 
  JOptionPane op;
  int aktklasse;
  
  
  // Namenlisten nach Einlesen des Movement aktualisieren
  public void setnamen() {
   Vector nummernListe=new Vector();  // Liste der schon im Tunier gefundenen Nummern
   Vector phantomListe=new Vector();  // Liste der geloeschten Phantomnummern
   int maxpaar=0;                     // Maximal gebrauchte Paarnummer
   int maxgruppe=0;                   // Maximal gebrauchte Gruppe
   int maxgralt=klasse.namen.size();  // Anzahl Gruppen vor Einlesen
   int[] maxpalt=new int[maxgralt];   // Maximale Paarnummer pro Gruppe vor Einlesen 
   Vector<Integer> namenalt=new Vector<Integer>();  //Liste der alten Paarnummern
   int jh;
   Vector hv;
   int i,j; 
   NameListeNeu2 nl;

    for (i=0; i<klasse.namen.size(); i++) {
      hv=(Vector)klasse.namen.elementAt(i);
      for (j=0; j<hv.size(); j++) {
        nl=(NameListeNeu2)hv.elementAt(j);
        if (nl.nummer>0) namenalt.add(nl.nummer);
      }
      maxpalt[i]=hv.size();
      // Walks back from the end while nummer is 0, stopping at index 0, so maxpalt[i] becomes the
      // last numbered index plus 1. Six entries with the last two at 0 give 4.
      for(jh=hv.size()-1; (jh>0 && ((NameListeNeu2)((Vector)klasse.namen.
        elementAt(i)).elementAt(jh)).nummer==0);jh--);
        maxpalt[i]=jh+1;
    }
    
   
   Boardzettelanschrift bd;
   Vector bdv, kv;
   Integer tnr;

   kv=durchgang.boards;
   for (i=0; i<kv.size(); i++) {
     bdv=(Vector)kv.elementAt(i);
     // Element 0 of each board vector is skipped.
     for (j=1; j<bdv.size(); j++) {
      bd=(Boardzettelanschrift)bdv.elementAt(j);
      tnr=new Integer(bd.nord);
      // The group is nummer/100 and the pair within it is nummer%100, so 205 is pair 5 of group 2.
      maxgruppe=Math.max(maxgruppe,bd.nord/100); 
      tnr=new Integer(bd.ost);
      maxgruppe=Math.max(maxgruppe,bd.ost/100);
    }
  }
      // In later rounds, no group that existed before may be dropped.
      if (aktDurchgang>1) maxgruppe=Math.max(maxgruppe,maxgralt-1);  
      // Indexed by group number, so there is one slot per group 0..maxgruppe.
      int maxpaare[]=new int[maxgruppe+1];
  
      for (int jj=1; jj<=aktDurchgang; jj++) {
       PaarDurchgangNeu3 pd=((PaarDurchgangNeu3)klasse.paardurchgang.elementAt(jj));
       kv=pd.boards;
       for (i=0; i<kv.size(); i++) {
         bdv=(Vector)kv.elementAt(i);
         for (j=1; j<bdv.size(); j++) {
           bd=(Boardzettelanschrift)bdv.elementAt(j);       
  
    
          // Entries with flag 5 are ignored and never count toward groups or pairs.
          if (bd.prozentflagnord != 5 ) {
      tnr=new Integer(bd.nord);
      if (nummernListe.contains(tnr)==false) {
        // A number in sitzListe with flag 3 is recorded as a phantom, not as in use, but it still
        // raises the maximum pair number.
        if ((sitzListe.contains(tnr)) && (bd.prozentflagnord==3)) {
          maxpaar=Math.max(maxpaar,bd.nord%100);
          maxpaare[bd.nord/100]=Math.max(maxpaare[bd.nord/100],bd.nord%100);
          if (phantomListe.contains(tnr)==false) phantomListe.addElement(tnr);               
        } else {
          nummernListe.addElement(tnr);
          maxpaar=Math.max(maxpaar,bd.nord%100);
          maxpaare[bd.nord/100]=Math.max(maxpaare[bd.nord/100],bd.nord%100);
        }
      }
      tnr=new Integer(bd.ost);
      if (nummernListe.contains(tnr)==false) {
         if ((sitzListe.contains(tnr)) && (bd.prozentflagnord==3)) {
          
           maxpaar=Math.max(maxpaar,bd.ost%100);
           maxpaare[bd.ost/100]=Math.max(maxpaare[bd.ost/100],bd.ost%100);
           if (phantomListe.contains(tnr)==false) phantomListe.addElement(tnr);
         } else {
         
           nummernListe.addElement(tnr);
           maxpaar=Math.max(maxpaar,bd.ost%100);
           maxpaare[bd.ost/100]=Math.max(maxpaare[bd.ost/100],bd.ost%100);
         }
      }
          }
    }
  }
}
    
//Restnamen nach Besetzen der Phantomnummern

int anzna=0;
Vector<NameListeNeu2> restnamen=new Vector<NameListeNeu2>();

 // Named entries (index 1 and up) of groups beyond maxgruppe become leftover names.
 for (i=maxgruppe+1; i<klasse.namen.size();i++) { 
   anzna=0;
   Vector h=(Vector)klasse.namen.elementAt(i);
    for (j=1; j<h.size(); j++) {
      if (((NameListeNeu2)h.elementAt(j)).nummer != 0) {
        anzna++;
        restnamen.add(((NameListeNeu2)h.elementAt(j))); 
      }   
    }  
 }
    
  int gr=Math.min(maxgralt,maxgruppe+1); 

 for (i=0; i<gr; i++) { 
  anzna=0;
   Vector h=(Vector)klasse.namen.elementAt(i);
    // In kept groups, named entries beyond the highest pair used become leftover names.
    for (j=maxpaare[i]+1; j<h.size(); j++) { 
       if (((NameListeNeu2)h.elementAt(j)).nummer != 0) {
           anzna++;
           restnamen.add(((NameListeNeu2)h.elementAt(j)));     
       }
 }
 }
    
//Restnamen dieses Paartunierfensters:
for (int i2=0; i2<((Vector)parent.restnamen.elementAt(aktklasse-parent.turnier.minKlasse)).size();i2++) restnamen.add((NameListeNeu2)(((Vector)parent.restnamen.elementAt(aktklasse-parent.turnier.minKlasse)).elementAt(i2)));
       
      
 // Only the first round deletes surplus groups; later rounds keep them.
 if (aktDurchgang==1)  {
   for (i=klasse.namen.size()-1; i>maxgruppe; i--) klasse.namen.removeElementAt(i);
   ((Vector)klasse.dummyvector.elementAt(3)).clear();
 }
    
// einteilung erweitern und neue Felder auf 0 setzen
    
Vector eint=(Vector)klasse.einteilung;
int anzein=eint.size();
   
  // Each new group gets one default 5-slot array per round so einteilung covers groups
  // 0..maxgruppe.
  for (i=anzein; i<=maxgruppe; i++) {
    Vector kvv=new Vector();
    for (int k=0; k<klasse.durchgaenge; k++) {
      Object dat[]=new Object[5];
      dat[0]="";
      dat[1]="";
      dat[2]=Color.white;
      dat[3]="";
      dat[4]=0;    
      kvv.add(dat);
    }
    eint.add(kvv);
  }  


   
    boolean namenvorhanden=false;
    
    for (i=0; i<maxgruppe+1; i++) { 
      Vector v=new Vector();
    
      if (i >= klasse.namen.size()) klasse.namen.add(new Vector());
      v=(Vector)klasse.namen.elementAt(i);
     
      
      // The first round trims each group to maxpaare[i]+1 entries, index 0 included.
      if (aktDurchgang==1) { 
        for (j=v.size()-1; j>(maxpaare[i]); j--) 
          v.removeElementAt(j);      
      }
      for (j=0; j<(maxpaare[i])+1; j++) {
        NameListeNeu2 nname;
        if (parent.turnier.art.equals("Marathon-Paar"))
          nname=new NameListeNeu2(3);
        else  nname=new NameListeNeu2(2);
        
        if (j>=v.size()) {
          
          v.add(nname);
          
           // Leftover names fill only new slots (a new group, or beyond the old last numbered
           // pair) whose number actually occurs, and are taken in order from the front of
           // restnamen.
           if (j > 0 && (i >= maxgralt  || j>= maxpalt[i]) && restnamen.size()>0) {
            int igr=i*klasse.block+j;  
            if (nummernListe.contains(new Integer(igr)) || phantomListe.contains(new Integer(igr))) {
            NameListeNeu2 n=(NameListeNeu2)restnamen.elementAt(0);

            nname.spielername[0]=n.spielername[0];
            nname.spielername[1]=n.spielername[1]; 
            nname.spielername[2]=n.spielername[2]; 
            nname.ehepaar=n.ehepaar;
            nname.index[0]=n.index[0];
            nname.index[1]=n.index[1];
            nname.index[2]=n.index[2];
            nname.dbvnr[0]=n.dbvnr[0];
            nname.dbvnr[1]=n.dbvnr[1];
            nname.dbvnr[2]=n.dbvnr[2];
            nname.nralt=n.nralt; 
            nname.bonus=n.bonus;
            nname.wertung=n.wertung;
            // punkte, einzel and dummy get new containers, so the new entry does not share those
            // vectors with the leftover name it was copied from.
            Vector hpktv=new Vector();
            for (int ii=0; ii<n.punkte.size(); ii++) {
              hpktv.add(((Object[])n.punkte.elementAt(ii)).clone());           
            }
            nname.punkte=hpktv;
            Vector heinzv=new Vector();
            for (int ii=0; ii<n.einzel.size(); ii++) {
              heinzv.add(((Vector)n.einzel.elementAt(ii)).clone());
            } 
            nname.einzel=heinzv;
            nname.dummy=(Vector)n.dummy.clone();
            nname.mnr=n.mnr;
            nname.bemerkungen=n.bemerkungen;
        
            restnamen.remove(0);
            }             
          }         
        }
        
        nname=(NameListeNeu2)v.elementAt(j);
        // Single-player entries are widened to 3 players for Marathon-Paar, otherwise to 2.
        if (nname.anzspieler == 1) {  
          if (parent.turnier.art.equals("Marathon-Paar")) {
            nname.anzspieler=3;
            } else {
           nname.anzspieler=2;
           }
        }
        
        if (aktDurchgang==1) nname.nummer=0;
        
        // punkte gets entries up to index aktDurchgang with 11 zero Integers each, and einzel gets
        // aktDurchgang entries, each a vector holding one 8-slot array whose slot 4 is an empty
        // string.
        if (nname.punkte.size()<klasse.durchgaenge+1) {
          for (int k=nname.punkte.size(); k<aktDurchgang+1; k++) {           
            Object[] pk=new Object[11];
            for (int l=0; l<11; l++)
              pk[l]=new Integer(0);
            nname.punkte.add(pk);
          }
        
          for (int k=nname.einzel.size(); k<aktDurchgang; k++) {
            Vector v2=new Vector();
            Object[] pk2=new Object[8];
            for (int l=0; l<4; l++) pk2[l]=new Integer(0);
              pk2[4]="";
              pk2[5]=new Integer(0);
              pk2[6]=new Integer(0);
              pk2[7]=new Integer(0);
              v2.add(pk2);          
              nname.einzel.add(v2);
          }
      }  
     
          
        int igr=i*klasse.block+j;
  
       // The sign of nummer encodes the seat: positive for a number in use (or a phantom when
       // movedaten.art is 3), negative for a phantom only, 0 for an unused slot. For example, igr
       // 105 seen only as a phantom gets -105.
       if (nummernListe.contains(new Integer(igr)) || (movedaten.art==3 && phantomListe.contains(new Integer(igr)))) { 
          nname.nummer=igr;
        } else if (nummernListe.contains(new Integer(igr))==false && phantomListe.contains(new Integer(igr))) {  
          nname.nummer=igr*-1;
        } else nname.nummer=0;

        for (int na=0; na<3; na++) if (nname.spielername[na].length()>0) namenvorhanden=true;
      }
    }
     
      
    // Unused leftover names are handed back to the window for this class so a later call can place
    // them.
    parent.restnamen.setElementAt(restnamen,aktklasse-parent.turnier.minKlasse);
   
    boolean namenchanged=false;
    // Names count as changed when the number of groups or any group's length differs from before.
    if (maxgruppe+1 != maxgralt) namenchanged=true;
    else {  
       for (int i4=0; i4<=maxgruppe; i4++) {
         if (maxpalt[i4] != maxpaare[i4]+1) namenchanged=true;
      }
    }
    if (namenchanged && namenvorhanden ) {
      try {
        String datname=new File(parent.dateiname).getName();
        datname=datname.replace('.','_');
        DataOutputStream saveout=new DataOutputStream(new FileOutputStream(new File("save/"+datname+"_k"+aktklasse+"_namen.save"),true));
        String lf=System.getProperty("line.separator");
        for (i=0; i<klasse.namen.size(); i++) {
          hv=(Vector)klasse.namen.elementAt(i);
          for (j=0; j<hv.size(); j++) {
            nl=(NameListeNeu2)hv.elementAt(j);
            if (nl.nummer > 0) {              // Keine gelöschten Nummern speichern
              if (nl.spielername[0].length()>0 || nl.spielername[1].length() >0) {
                // One line per named pair: nummer;name;dbvnr;index for both players, then
                // ehepaar;bemerkungen;bonus. writeBytes keeps only the low eight bits of each
                // char.
                saveout.writeBytes(nl.nummer+";"+nl.spielername[0]+";"+nl.dbvnr[0]+";"+nl.index[0]+";");
                saveout.writeBytes(nl.spielername[1]+";"+nl.dbvnr[1]+";"+nl.index[1]+";"+nl.ehepaar+";"+
                nl.bemerkungen+";"+nl.bonus+lf);
              }
            }
          }
        }
        saveout.close();
            
      } catch(IOException e) {
          
      }
    }
    
    // From the second round on, warns about positive numbers that had no entry before, listing at
    // most five.
    if (aktDurchgang>1) {
        Vector<Integer> naneu=new Vector<Integer>();
        for (i=0; i<klasse.namen.size(); i++) {
              hv=(Vector)klasse.namen.elementAt(i);
              for (j=0; j<hv.size(); j++) {
                nl=(NameListeNeu2)hv.elementAt(j);
                if (nl.nummer > 0 && namenalt.contains(nl.nummer)==false) {
                  naneu.add(nl.nummer);
                }   
              }
        }
        if (naneu.size() >0) {
            String hstr="";
            for (i=0; i<Math.min(5,naneu.size()); i++) hstr+=naneu.get(i)+"\n";
            if (naneu.size() >5) hstr+="...\n";
            JOptionPane.showMessageDialog(null,"Es wurden Felder für neue Paarnamen erzeugt:\n"
            +hstr+"Möglicherweise liegt eine fehlende Nummernersetzung für \"Kopfpaare\" vor",
            "Merlin - Warnung",JOptionPane.WARNING_MESSAGE);
        }
    }
  }

    // Eingabe Scrambelrunden für Springer sprnr bzw. Appendix-Tisch sprnr
  public boolean getspringerscramble(int sprnr,int mod) {
    // An array so the listener can set the result. The modal dialog blocks setVisible until it is
    // disposed, and closing the window leaves false.
    final boolean[] retval=new boolean[1];
    retval[0]=false;
    JDialog dia = op.createDialog(this,"Springereingabe per \"Hand\"");
    dia.setModal(true);
    dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    dia.setTitle("Eingabe Scrambelrunden");

    JPanel diapane=new JPanel();
    GridBagLayout gridbagdia=new GridBagLayout();
    GridBagConstraints cdia=new GridBagConstraints(); 
    diapane.setLayout(gridbagdia);

    // One row per round including plusrunden. Rows are shown 1-based and stored 0-based.
    JLabel[] rd=new JLabel[movedaten.runden+movedaten.plusrunden];
    final JCheckBox[] scramblecheck=new JCheckBox[movedaten.runden+movedaten.plusrunden];  

    JLabel rdt=new JLabel(" Runde ");
    JLabel rdcheckt=new JLabel(" Scrambeln ");
    int i;
    
    cdia.gridx=0;
    cdia.gridy=0;
    gridbagdia.setConstraints(rdt,cdia);
    diapane.add(rdt);
    cdia.gridx=1;
    cdia.gridy=0;
    gridbagdia.setConstraints(rdcheckt,cdia);
    diapane.add(rdcheckt);
    for (i=0; i<movedaten.runden+movedaten.plusrunden; i++) {
      rd[i]=new JLabel(""+(i+1));
      cdia.gridx=0;
      cdia.gridy=i+1;
      gridbagdia.setConstraints(rd[i],cdia);
      diapane.add(rd[i]);
      // mod 0 edits scrambleroverrunden and mod 1 edits scrambleappendixrunden for the same sprnr.
      scramblecheck[i]=new JCheckBox("",movedaten.scrambleroverrunden[sprnr].contains(i));
      if (mod==1) scramblecheck[i].setSelected(movedaten.scrambleappendixrunden[sprnr].contains(i));
      cdia.gridx=1;
      cdia.gridy=i+1;
      gridbagdia.setConstraints(scramblecheck[i],cdia);
      diapane.add(scramblecheck[i]);
    } 
    ActionListener bulist=new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        int i;
     
          if (e.getActionCommand()=="ok") {         
              // Confirming replaces the stored rounds with exactly the checked ones.
              if (mod==0) movedaten.scrambleroverrunden[sprnr].clear();
              else movedaten.scrambleappendixrunden[sprnr].clear();
              for (i=0; i<movedaten.runden+movedaten.plusrunden; i++) {
                if (scramblecheck[i].isSelected()) {
                  if (mod==0) movedaten.scrambleroverrunden[sprnr].add(i);
                  else movedaten.scrambleappendixrunden[sprnr].add(i);
             
               }
            }       
            retval[0]=true;
          } 
          if (e.getActionCommand()=="cancel") {
            retval[0]=false;
          }
          dia.dispose();    
        }
      };
    Button bu=new Button();
    bu.okbutton.addActionListener(bulist);
    bu.cancelbutton.addActionListener(bulist);
    JPanel bupane=new JPanel();
    bupane.setLayout(new BoxLayout(bupane,BoxLayout.X_AXIS));
    bu.okbutton.setText("Scrambelrunden übernehmen");
    bu.cancelbutton.setText("Kein Scrambeln");
    bupane.add(bu.okbutton);
    bupane.add(bu.cancelbutton);
    bupane.setBorder(BorderFactory.createCompoundBorder(
BorderFactory.createEmptyBorder(5,5,5,5),bupane.getBorder()));

    JPanel hpan=new JPanel();
    hpan.setLayout(new BoxLayout(hpan,BoxLayout.Y_AXIS));
    JLabel tit=new JLabel(" Eingabe Scrambelrunden für Springer Nr. "+(sprnr+1)+" ", JLabel.CENTER);
    if (mod==1) tit.setText(" Eingabe Scrambelrunden für Appendixtisch "+(sprnr+1)+" ");
    tit.setFont(f3);
    tit.setAlignmentX(Component.CENTER_ALIGNMENT);
    hpan.add(tit);
    JScrollPane diascroll=new JScrollPane(diapane);
    Dimension diadim=new Dimension();
    Dimension helpdim=new Dimension();
    helpdim=tit.getPreferredSize();
    diadim=diapane.getPreferredSize();
    diasize.height-=helpdim.height;
    helpdim=bupane.getPreferredSize();
    diasize.height-=helpdim.height;
    // The list is capped to the height left after subtracting the title and buttons, and scrolls
    // beyond that.
    if (diadim.height > diasize.height) {
      diadim.height=diasize.height;
      diascroll.setPreferredSize(diadim);
    } 
    diascroll.setAlignmentX(Component.CENTER_ALIGNMENT);
    hpan.add(diascroll);
    bupane.setAlignmentX(Component.CENTER_ALIGNMENT);
    hpan.add(bupane);
    dia.setContentPane(hpan);
    dia.pack();
    dia.setLocationRelativeTo(null);
    dia.setVisible(true); 
    return retval[0];
  }
}
