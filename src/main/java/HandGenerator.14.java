import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Internal frame that exports dealt hands (Vector haende of int[52]) in several file formats.
 */
class HandGenerator extends  JInternalFrame implements Serializable,ActionListener,Printable,PropertyChangeListener{

/**
 * Rank order A to 2. The position in this array is the rank index inside a hand's suit block.
 */
String[] pbnsymbol={"A","K","Q","J","T","9","8","7","6","5","4","3","2"};
/**
 * Order is relied on by the vulnerability rotation in printpbn.
 */
String[] pbngefahr={"None","NS","EW","All"};
String[] pbnteiler={"N","E","S","W"};
Vector haende=new Vector();
JTextField tname,tdatum,tklasse;
WholeNumberField tdurchgang,tbnr0,tbnr1;
int kennung;
public int maxbd;
int ret;
int[] bn=new int[2];
Object[] vertd;
Merlin frame;
JInternalFrame statistikframe;
JPanel tipane;
JLabel titnam,titdat,titklas,titdurch;
String lf=System.getProperty("line.separator");
int firstbnr=0;
String errorstring="";
Vector dateinamenneu;
int bdshift=0;
String rechnername;


  public void exportvert(){
     // ret flow: 0 = cancelled or refused, 1 = OK pressed / ready to write, 2 = file name chosen
     // and awaiting the dateinamenneu check.
     ret=4;

     JDialog dia=new JDialog();
     dia.setModal(true);
     dia.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
     dia.setTitle("Speichern");
     JPanel diapane=new JPanel();

  tipane= gettitelpane();

   JPanel bup=new JPanel();
   Button bu=new Button();
     bu.cancelbutton.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent evt){
          dia.dispose(); ret=0;}} );
     bu.okbutton.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent evt){
          ret=1;
          if(ret>0){
            if(tname.getText().length()>0){
              titnam.setText(" "+tname.getText()+" ");
            } else titnam.setText(" ");
            if(tdatum.getText().length()>0){
              titdat.setText(" "+tdatum.getText()+" ");
            } else titdat.setText(" ");
            if(tname.getText().equals("alle")||tname.getText().length()>0){
              titklas.setText(" ");
            } else titklas.setText(" "+tklasse.getText()+" ");
            if(tdurchgang.getValue()==0){
              titdurch.setText(" ");
            } else {
              titdurch.setText(" Durchgang: "+tdurchgang.getValue()+" ");
            }
            statistikframe.pack();
          } dia.dispose();
        }} );
    bup.add(bu.okbutton);
    bup.add(bu.cancelbutton);

    JPanel tp=new JPanel();

    JLabel tt=new JLabel("Speicher Verteilungen (Kennung :"+kennung+")");
    tp.add(tt);

    JPanel einp=new JPanel();
    einp.setLayout(new javax.swing.BoxLayout(einp,javax.swing.BoxLayout.Y_AXIS));
    JPanel ausw=new JPanel();
    ausw.setLayout(new GridLayout(0,1));
    JCheckBox[] rcb=new JCheckBox[6];
    rcb[0]=new JCheckBox("Merlin - Code (.mer)");
    rcb[1]=new JCheckBox("Bernasconi - Code (.ber)");
    rcb[2]=new JCheckBox("Duplimate Code (.dup)");
    rcb[3]=new JCheckBox("Duplimate Code (.dlm)",true);
    rcb[4]=new JCheckBox("Portable Bridge Notation (.pbn)",true);
    rcb[5]=new JCheckBox("HTML-Datei");
    ausw.add(rcb[0]); ausw.add(rcb[1]); ausw.add(rcb[2]); ausw.add(rcb[3]);
    ausw.add(rcb[4]);
     ausw.add(rcb[5]);

   JPanel pneu=new JPanel();  pneu.setLayout(new javax.swing.BoxLayout(pneu,javax.swing.BoxLayout.Y_AXIS));
   JRadioButton datzu0=new JRadioButton("Hand"+kennung);
   JRadioButton datzu1=new JRadioButton("Turniername",tname.getText().length()>0);
    JCheckBox datzu5=new JCheckBox("+ Datum",tdatum.getText().length()>0);
    JCheckBox datzu2=new JCheckBox("+ Durchgang",tdurchgang.getValue()>0);
    JRadioButton datzu3=new JRadioButton("sonstiger: ");
   JTextField datzu4=new JTextField("",20);
   ButtonGroup btg=new ButtonGroup();
   btg.add(datzu0); btg.add(datzu1); btg.add(datzu3);
   JPanel pneu0=new JPanel();pneu0.setLayout(new FlowLayout(FlowLayout.LEFT,5,0));
   pneu0.add(datzu0);
   JPanel pneu1=new JPanel();pneu1.setLayout(new FlowLayout(FlowLayout.LEFT,5,0)); pneu1.add(datzu1);
   pneu1.add(datzu5); pneu1.add(datzu2);
   JPanel pneu2=new JPanel();pneu2.setLayout(new FlowLayout(FlowLayout.LEFT,5,0)); pneu2.add(datzu3);
   pneu2.add(datzu4);
   pneu.add(pneu0); pneu.add(pneu1); pneu.add(pneu2);
   datzu1.setEnabled(tname.getText().length()>0);
   datzu5.setEnabled(tdatum.getText().length()>0);
   datzu2.setEnabled(tdurchgang.getValue()>0);
   pneu.setBorder(javax.swing.BorderFactory.createCompoundBorder(
            javax.swing.BorderFactory.createTitledBorder("Auswahl \"Dateiname\""),
            pneu.getBorder()));
   if(tname.getText().length()>0) datzu1.setSelected(true); else datzu0.setSelected(true);

     ausw.setBorder(javax.swing.BorderFactory.createCompoundBorder(
        javax.swing.BorderFactory.createTitledBorder("Auswahl Dateiart"),
        ausw.getBorder()));

    tname.addFocusListener(new java.awt.event.FocusAdapter() {
         public void focusLost(java.awt.event.FocusEvent f) {
          if(tname.getText().length()==0){
             datzu1.setSelected(false);
             datzu1.setEnabled(false);
           } else datzu1.setEnabled(true);
        }});
     tdatum.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(java.awt.event.FocusEvent f) {
        if(tdatum.getText().length()==0){
           datzu5.setSelected(false);
           datzu5.setEnabled(false);
         } else datzu5.setEnabled(true);
        }});
     tdurchgang.addFocusListener(new java.awt.event.FocusAdapter() {
       public void focusLost(java.awt.event.FocusEvent f) {
         int heli=0;
         heli=tdurchgang.getValue();
         if(heli==0){
           datzu2.setSelected(false);
           datzu2.setEnabled(false);
         } else datzu2.setEnabled(true);
       }});


   einp.add(tipane); einp.add(ausw); einp.add(pneu);
   diapane.setLayout(new javax.swing.BoxLayout(diapane,javax.swing.BoxLayout.Y_AXIS));
   diapane.add(tp); diapane.add(einp); diapane.add(bup);
   dia.setContentPane(diapane);

   dia.pack();
    dia.setLocationRelativeTo(this);
   dia.setVisible(true);

   boolean exb=false;

   if(ret!=0){
     bn[0]=tbnr0.getValue();
     bn[1]=tbnr1.getValue();
     // Indices 0..4 are written below, so the array needs at least five slots.
     if(vertd.length<5) vertd=new Object[5];
   vertd[0]=tname.getText();
   vertd[1]=tdatum.getText();
   vertd[2]=tklasse.getText();
   vertd[3]=""+tdurchgang.getValue();
   String datstr="hand"+kennung;
   if(datzu0.isSelected()) {
    datstr="handn"+kennung;
       if(kennung>0){
	   String rechnername="";
	   try {
               rechnername=System.getenv("COMPUTERNAME");
               if(rechnername==null){rechnername="Unbekannt";}
           }
               catch(Exception ee){
		  rechnername="Unbekannt";}        
	   // Builds hand_ + last three digits of regnr + last four characters of the computer name + _
	   // + kennung. For example, regnr 12345, COMPUTERNAME PC-OFFICE and kennung 7 give
	   // hand_345FICE_7. Math.max allows names shorter than four characters.
	   datstr="hand_"+(frame.regnr%1000)+rechnername.substring(Math.max(0,rechnername.length()-4))+"_" +kennung;
     } ret=2;
   }
   if(datzu1.isSelected()){
     datstr=tname.getText();
     if(datzu5.isSelected()){
        String hs=tdatum.getText();
        hs=hs.replace('/',' '); hs=hs.replace('.',' ');
        hs=hs.replace(System.getProperty("file.separator").toCharArray()[0],' ');
        datstr=datstr+"_"+hs;
     }
     if(datzu2.isSelected()) datstr=datstr+"_Dg "+tdurchgang.getValue();
     ret=2;
   }
   if(datzu3.isSelected()){
     datstr=datzu4.getText();
     ret=2;
   }
    // Separators and dots become underscores, so the later lastIndexOf(".") finds no extension in
    // a name built here.
    datstr=datstr.replace('/','_');
    datstr=datstr.replace('.','_');
    datstr=datstr.replace(System.getProperty("file.separator").toCharArray()[0],'_');
	  // replaceAll takes a regex. These literal umlauts contain no regex metacharacters.
	  datstr=datstr.replaceAll("ä","ae");
	  datstr=datstr.replaceAll("Ä","Ae");
	  datstr=datstr.replaceAll("ü","ue");
	  datstr=datstr.replaceAll("Ü","Ue");
	  datstr=datstr.replaceAll("ö","oe");
          datstr=datstr.replaceAll("Ö","Oe");
     
     if(datstr.length()>0){
         // dateinamenneu holds two parallel Vectors: element 0 holds file names and element 1
         // holds the Integer kennung at the same position. Every add or remove must touch both.
         int hi=((Vector)dateinamenneu.elementAt(0)).indexOf(datstr);
         if(hi>=0){
             int kennhi=((Integer)((Vector)dateinamenneu.elementAt(1)).elementAt(hi)).intValue();
             if(kennhi!=kennung){
                 exb=false;
                 ret=0;
                 errorstring="Achtung: Verwechselungsgefahr!!"+
                 "\n\nDie Verteilungen für Kennung "+kennhi+"  wurden schon mit dem Namen: "+datstr+
                     " gespeichert!"+
			    "\n Sollen die Verteilungen für Kennung "+kennung+"  wirklich als "+datstr+" gespeichert werden?"+
                 "\n\nZuordnung Datei "+datstr+" <-> Kennung "+kennhi+" wird dann gelöscht!";
                 if(JOptionPane.showInternalConfirmDialog(this,errorstring,"Merlin - Warnung",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE)==JOptionPane.YES_OPTION){
		     // Confirming drops the old name/kennung pair, and the pair is added again for this
		     // kennung below. If the name already belongs to this kennung, no question is asked
		     // and a second identical pair is appended.
		     ret=2;
                     exb=true;
                     ((Vector)dateinamenneu.elementAt(0)).removeElementAt(hi);
                     ((Vector)dateinamenneu.elementAt(1)).removeElementAt(hi);
                 } 
             }
         } else {
             // The name is new but this kennung is stored under another name. Confirming keeps the
             // old pair, so the kennung then maps to both names.
             hi=((Vector)dateinamenneu.elementAt(1)).indexOf(new Integer(kennung));
             if((hi>=0)&&(ret!=0)){
                 String histr=(String)((Vector)dateinamenneu.elementAt(0)).elementAt(hi);
                 if(!histr.equals(datstr)){
                     errorstring="Die Verteilungen mit Kennung: "+kennung+" wurden schon mit dem Dateinamen "+histr+
                         " gespeichert!\n Verteilungen neu als "+datstr+" speichern?";
                     if(JOptionPane.showInternalConfirmDialog(this,errorstring,"Merlin - Sicherheitsabfrage",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE)==JOptionPane.YES_OPTION)
                         ret=2; else ret=0;
                 }
             }
         }
         // Records the mapping and switches ret to 1 so the export below runs.
         if(ret==2){vertd[4]=datstr; ((Vector)dateinamenneu.elementAt(0)).add(datstr);
                         ((Vector)dateinamenneu.elementAt(1)).add(new Integer(kennung));
                         ret=1;
                       }
     } else JOptionPane.showInternalMessageDialog(this,"Es wurde kein Dateiname angegeben."+"\nDie Verteilungen werden nicht gespeichert!","Merlin - Error",JOptionPane.ERROR_MESSAGE);
  }

   if(ret==1) {
       // Each selected format overwrites exb, so only the last export's result decides whether the
       // object file is written.
       if(rcb[0].isSelected()) exb=this.printmer();
       if(rcb[1].isSelected()) exb=this.printber((String)vertd[4],bn[1]);
       if(rcb[2].isSelected()) exb=this.printdup((String)vertd[4],bn[0],bn[1]);
       if(rcb[3].isSelected()) exb=this.printdlm((String)vertd[4]);
       if(rcb[4].isSelected()){
           int altfirst=firstbnr; int altmax=maxbd;
           // Maps the chosen board range onto firstbnr and maxbd for printpbn, then restores the
           // caller's values afterwards.
           firstbnr=bn[0]-1; maxbd=bn[1]-firstbnr;
           exb=this.printpbn();
           firstbnr=altfirst; maxbd=altmax;
       }
       if(rcb[5].isSelected()) {
	   int altfirst=firstbnr; int altmax=maxbd;
           firstbnr=bn[0]-1; maxbd=bn[1]-firstbnr;
           try{
          String datei="haende/";
          String hs=(String)vertd[4];
          int hi=hs.lastIndexOf(".");
          if(hi>0) datei+=hs.substring(0,hi)+".html";
          else datei+=hs+".html";
          FileOutputStream fileout = new FileOutputStream(datei);
          OutputStreamWriter outstream=new OutputStreamWriter(fileout);
          BufferedWriter out=new BufferedWriter(outstream);
          // printhtml leaves the document open. The closing tags are appended here, and exb is set
          // true once the file closes.
          exb=printhtml(out,0);
          out.write("</body></html>");
          out.close(); exb=true;
	   }
	   catch(IOException e1){}
          
	   firstbnr=altfirst; maxbd=altmax;
       }  
       try{
           // The handn.<kennung> file stores vertd (name, date, class, round, file name) only for
           // kennung above 0 after a successful last export.
           if((exb)&&(kennung>0)){
           FileOutputStream fileout = new FileOutputStream("haende/handn."+kennung);
           ObjectOutputStream out=new ObjectOutputStream(fileout);
           out.writeObject(vertd); out.close();}
       } catch(IOException e1){ }
   }
  }


public void speicherdd(File file){
    try{
         FileOutputStream fileout = new FileOutputStream(file);
         DataOutputStream out=new DataOutputStream(fileout);
         String[] c=new String[4]; String[] d=new String[4];

         // Writes one line per hand. Any exception ends the write silently.
         for(int anzb=0;anzb<haende.size();anzb++){
             d[0]="";d[1]="";d[2]="";d[3]="";
             int[] handb=(int[])haende.elementAt(anzb);
             for(int j=0;j<4;j++){
                 c[0]="";c[1]="";c[2]="";c[3]="";
                 // Each hand is 52 ints: entry i+13*j is the player index 0..3 holding card rank i
                 // (pbnsymbol order) of suit j. So c[p] collects player p's ranks for one suit,
                 // and d[p] becomes four suits joined by dots.
                 for(int i=0;i<13;i++) c[handb[i+j*13]]+=pbnsymbol[i];
                 if(j<3){
                     d[0]=d[0]+c[0]+".";d[1]=d[1]+c[1]+".";d[2]=d[2]+c[2]+".";d[3]=d[3]+c[3]+".";
                 } else {d[0]=d[0]+c[0];d[1]=d[1]+c[1];d[2]=d[2]+c[2];d[3]=d[3]+c[3];}
             }
             // Output order is W N E S, because d is indexed 0=N, 1=E, 2=S, 3=W.
             out.writeBytes(d[3]+" "+ d[0]+" "+ d[1]+" "+d[2]);
             out.writeBytes(lf);
         }   //  W   N  O  S
	 out.close();
    } catch(Exception e) {}
} 

  public boolean printpbn(){
     boolean br=false;
     try{
          String datei="haende/";
          String hs=(String)vertd[4];
          // Text after the last dot (not at position 0) is replaced by the .pbn extension.
          int hi=hs.lastIndexOf(".");
          if(hi>0) datei+=hs.substring(0,hi)+".pbn";
          else datei+=hs+".pbn";
          FileOutputStream fileout = new FileOutputStream(datei);
          DataOutputStream out=new DataOutputStream(fileout);
          String event="[Event \""+vertd[0]+"\"]";
          String site="[Site \"?\"]";
          String date="[Date \""+vertd[1]+"\"]";
          String west="[West \"?\"]";
          String nordh="[North \"?\"]";
          String sued="[South \"?\"]";
          String ost="[East \"?\"]";
          String[] c=new String[4]; String[] d=new String[4];
          // Loop covers vector indices firstbnr-bdshift up to maxbd+firstbnr-bdshift, capped at
          // haende.size(). With bn 5..12 and bdshift 0, firstbnr=4 and maxbd=8, so indices 4..11
          // are written as boards 5..12.
          for(int anzb=(firstbnr-bdshift);anzb<Math.min(haende.size(),maxbd+firstbnr-bdshift);anzb++){
             d[0]="";d[1]="";d[2]="";d[3]="";
             int[] handb=(int[])haende.elementAt(anzb);
             // writeBytes keeps only the low byte of each char, so umlauts in Event or Date are
             // not written as UTF-8.
             out.writeBytes(event+lf);
             out.writeBytes(site+lf);
             out.writeBytes(date+lf);
             out.writeBytes("[Board \""+(anzb+1+bdshift)+"\"]"+lf);
             out.writeBytes(west+lf);
             out.writeBytes(nordh+lf);
             out.writeBytes(ost+lf);
             out.writeBytes(sued+lf);
             // Dealer and vulnerability follow the vector index anzb, while the Board tag adds
             // bdshift.
             out.writeBytes("[Dealer \""+pbnteiler[anzb%4]+"\"]"+lf);
             // (anzb+anzb/4)%4 advances the vulnerability by one every four boards. anzb 0..3 give
             // None, NS, EW, All, and anzb 4 gives NS.
             out.writeBytes("[Vulnerable \""+pbngefahr[(anzb+(anzb/4))%4]+"\"]"+lf);
             String handstr="[Deal \""+pbnteiler[anzb%4]+":";
             for(int j=0;j<4;j++){
                 c[0]="";c[1]="";c[2]="";c[3]="";
                 // Same card layout as speicherdd: index i+13*j gives the player holding rank i of
                 // suit j.
                 for(int i=0;i<13;i++) c[handb[i+j*13]]+=pbnsymbol[i];
                 if(j<3){
                     d[0]=d[0]+c[0]+".";d[1]=d[1]+c[1]+".";d[2]=d[2]+c[2]+".";d[3]=d[3]+c[3]+".";
                 } else {d[0]=d[0]+c[0];d[1]=d[1]+c[1];d[2]=d[2]+c[2];d[3]=d[3]+c[3];}
             }
             // PBN lists hands starting with the dealer and going clockwise. Rotating by anzb%4
             // starts at pbnteiler[jj], e.g. anzb=1 gives E S W N.
             int jj=anzb%4;
             handstr=handstr+d[(0+jj)%4]+" "+ d[(1+jj)%4]+" "+ d[(2+jj)%4]+" "+d[(3+jj)%4]+"\"]";
             out.writeBytes(handstr+lf);
             out.writeBytes("[Declarer \"?\"]"+lf);
             out.writeBytes("[Contract \"?\"]"+lf);
             out.writeBytes("[Result \"?\"]"+lf);
             out.writeBytes("");
             // An empty line ends each board's tag block.
             out.writeBytes(lf);
         }
         out.close(); br=true;
      }	catch(java.io.IOException eout){ System.err.println("Schreibfehler PBN-Datei: "+eout.getMessage());
			                              br=false;}
             return br;
     }


   public boolean printpbn(String dateiname, int anzboards){
             return printpbn(dateiname,anzboards,1);
             }


}
