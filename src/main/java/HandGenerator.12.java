import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class HandGenerator extends JInternalFrame implements ActionListener,Serializable,Printable, PropertyChangeListener {

  JProgressBar pbar;
  JTextArea ta;
  boolean ende;
  JInternalFrame mischeframe;

  boolean neumischen;
  String[] farbe0={"Pik","Coeur","Karo","Treff"};
  String[] kartensymbol={"A","K","D","B","10","9","8","7","6","5","4","3","2"};
  String[] pbnsymbol={"A","K","Q","J","T","9","8","7","6","5","4","3","2"};

  Vector boards=new Vector();
  Vector haende=new Vector();
  JLabel bnrlabel;
  int kennung;
  int modus;
  public int maxbd=0;

  Object[] vertd;
  Merlin frame;

  JDesktopPane desk;
  JInternalFrame bdframe,allframe;
  int firstbnr=0;

  Vector stiche=new Vector();
  boolean boleandd;
  String errorstring="";
  boolean neumodus;
  String importdatei="";
  String aktdatei;
  int loaddateityp;


 private Object[] gettn2(File file)
  {
  Object[] tn=null;
  
  try
  	{
    FileInputStream filein=new FileInputStream(file);
    ObjectInputStream in=new ObjectInputStream(filein);
    
    tn=(Object[])in.readObject();
    in.close();
  	}
  catch (IOException eout)
  	{
  	tn=null;
  	eout.printStackTrace();
  	}
  catch (ClassNotFoundException eo)
  	{
  	eo.printStackTrace();
  	}
    
  return(tn);
  }



  // Imports deal files (Duplimate, PBN, Merlin and Bernasconi formats), checks them and,
  // if wanted, starts the double-dummy analysis.
  public boolean importvert(File f){
    File datei=null;
    boolean retb=true;
    if (f==null){
      JFileChooser fc=new JFileChooser();
TurnierFilter[] deffil=new TurnierFilter[6];
deffil[0]=new TurnierFilter("dup","Duplimate DUP-Dateien");
fc.addChoosableFileFilter(deffil[0]);
deffil[1]=new TurnierFilter("dlm","Duplimate DML-Dateien");
fc.addChoosableFileFilter(deffil[1]);
deffil[2]=new TurnierFilter("pbn","PBN-Dateien");
fc.addChoosableFileFilter(deffil[2]);
deffil[3]=new TurnierFilter("mer2","Merlin-Dateien (neu)");
fc.addChoosableFileFilter(deffil[3]);
deffil[4]=new TurnierFilter("mer","Merlin-Dateien");
fc.addChoosableFileFilter(deffil[4]);
deffil[5]=new TurnierFilter("ber","Bernasconi-Dateien");
fc.addChoosableFileFilter(deffil[5]);
fc.setFileFilter(deffil[loaddateityp]);
      
      fc.setAcceptAllFileFilterUsed(false);
      String direct=System.getProperty("user.dir");
      File dirf=new File(direct+"/haende");
      fc.setCurrentDirectory(dirf);
      Dimension d=fc.getPreferredSize();
      d.width=d.width+50;
      fc.setPreferredSize(d);
      int returnVal = fc.showDialog(HandGenerator.this,"Laden");
      if (returnVal == JFileChooser.APPROVE_OPTION) {
        datei=fc.getSelectedFile();
      }
    }
    else
    {
    datei=f;
    }

   


    if (datei!=null){
      String ext = null;
      importdatei=datei.getName();
      int ii= importdatei.lastIndexOf('.');
      if (ii>0 && ii<importdatei.length()-1) {
        ext = importdatei.substring(ii+1).
        toLowerCase();}

      try{
        boolean sebst=false;
        stiche.clear();
        boleandd=false;
        if(ext.equals("pbn") || ext.equals("dlm")) {
          // PBN- oder DLM-Datei (Textformat)

          FileReader filein=new FileReader(datei);
          BufferedReader in=new BufferedReader(filein);

          boards.clear();
          haende.clear();
          int anzbd=0;
          if (ext.equals("dlm")) {
            String hstr=in.readLine();
            while (hstr!=null &&
                   (anzbd=hstr.indexOf("To board"))<0)
             hstr=in.readLine();
           if (hstr!=null) {
             hstr=hstr.trim();
             anzbd=Integer.parseInt(hstr.substring(9));
           }
           int lastbnr=0;
           int lastdub=0;
           while (hstr!=null) {
             hstr=hstr.trim();
             // Markierung für doppelte Verteilung
             if (hstr.indexOf("Duplicates ")>=0 ) {
               hstr=hstr.substring(11);
               StringTokenizer tok = new StringTokenizer(hstr,"=");
               String eintrag=tok.nextToken();
               lastbnr=Integer.parseInt(eintrag);
               eintrag=tok.nextToken();
               lastdub=Integer.parseInt(eintrag);
               maxbd=lastbnr;
             }
             if (hstr.indexOf("Board ")>=0 ) {
               int aktbnr=0;
               hstr=hstr.substring(6);
               StringTokenizer tok = new StringTokenizer(hstr,"=");
               String eintrag=tok.nextToken();
               aktbnr=Integer.parseInt(eintrag);
               eintrag=tok.nextToken();
               int check=aktbnr;
               if (lastbnr==aktbnr)
                 check^=lastdub;
               int[] handb=new int[52];
               byte[] cb=eintrag.getBytes();
               for (int i=0;i<26;i++) {
                 int tih=cb[i]-(byte)'a';
                 handb[i*2+1]=tih % 4;
                 handb[i*2]=(tih >>2) % 4;
                 check^=cb[i];
               }
               byte[] cbh=new byte[3];
               cbh[0]=cb[26];
               cbh[1]=cb[27];
               cbh[2]=cb[28];
               int checkread=Integer.parseInt(new String(cbh));
               if (check!=checkread) {
                 errorstring="Prüfsummenfehler Board-Nr. "+aktbnr;
                 retb= false;
                 in.close();
                 return false;
               }
               if (neumodus || aktbnr <=maxbd+firstbnr)
                  haende.add(handb);
             }
             hstr=in.readLine();
           }
           kennung=-1;
          }

          if (ext.equals("pbn")) {
            String hstr=in.readLine();
            int neub=-1;
            int aktbnr=0;
            Vector bnralt=new Vector();
            Vector pbnvec=new Vector();
            pbnvec.addAll(Arrays.asList(pbnsymbol));
            while (hstr!=null) {
              hstr=hstr.trim();
              if (hstr.indexOf("[Event ")>=0 && modus==0) {
                String[] hstra=hstr.split("\"");
                if (hstra.length>1){
                  if (hstra[1].isEmpty() || hstra[1].equals("?")){
                    vertd[0]="";
                    }
                   else {
                     vertd[0]=hstra[1];
                     }
                 }
             }
             if (hstr.indexOf("[Date ")>=0 && modus==0) {
                String[] hstra=hstr.split("\"");
                if (hstra.length>1){
                    if (hstra[1].isEmpty() || hstra[1].equals("?")){
                    vertd[1]="";
                    }
                   else {
                     vertd[1]=hstra[1];
                     }
                 }
               }
              if (hstr.indexOf("[Board ")>=0 ) {
                String[] hstra=hstr.split("\"");
                if (hstra.length>1){
                    if (hstra[1].isEmpty() || hstra[1].equals("?")){
                      neub=-1;
                    }
                   else {
                                       String eintrag=hstra[1];
               try {
                aktbnr=Integer.parseInt(eintrag);
                if (bnralt.contains(aktbnr))
                  neub=0;
                 else
                 neub=1;
               }
               catch(Exception e){
                 neub=-1;
               }
                 }
               }
             }
             if (neub==-1 && hstr.indexOf("[Deal ")>=0 ) {
               errorstring="Verteilung kann keinem Board zuordnen";
               in.close();
               retb= false;
               return false;
             }
             if (neub==1 && hstr.indexOf("[Deal ")>=0 ) {
               int[] handb=new int[52];
               for (int i=0;i<52;i++)
                 handb[i]=-1;
                 int hi=hstr.indexOf("[Deal ");
                 hstr=hstr.substring(hi+6);
               StringTokenizer tok = new StringTokenizer(hstr,"\"]");
               while (tok.hasMoreTokens()) {
                 String eintrag=tok.nextToken();
                 String teilerh=eintrag.substring(0,1);
                 int pos=0;
                 if (teilerh.equals("N")) pos=0;
                 if (teilerh.equals("E")) pos=1;
                 if (teilerh.equals("S")) pos=2;
                 if (teilerh.equals("W")) pos=3;
                 eintrag=eintrag.substring(2);
                 StringTokenizer tok1 = new StringTokenizer(eintrag," ");
                 while (tok1.hasMoreTokens()) {
                   String hand00=tok1.nextToken();
                   StringTokenizer tok2 = new StringTokenizer(hand00,".",true);
                   int p=0;
                   while (tok2.hasMoreTokens()) {
                     String hand01=tok2.nextToken();
                     if (hand01.equals(".")) {
                       p+=13;
                     }
                     else {
                       for (int i=0;i<hand01.length();i++) {
                         String hepistr=hand01.substring(i,i+1);
                         int iii=pbnvec.indexOf(hepistr);
                           if (handb[iii+p]!=-1) {
                             errorstring="Fehler in der PBN-Datei: Board "+aktbnr+": "+farbe0[(iii+p)/13]+" "
                                               +kartensymbol[(iii+p)%13]+" wird 2mal zugeordnet";
                             in.close();
                             retb= false;
                             return false;
                           }
                           handb[iii+p]=pos;
                       }
                     }
                   }
                   pos++;
                   pos=pos%4;
                 }
                 for (int i=0;i<52;i++) {
                   if (handb[i]==-1) {
                     errorstring="Fehler in der PBN-Datei: Board "+aktbnr+": "
                                       +farbe0[i/13]+" "+kartensymbol[i%13]+" wird nicht zugeordnet";
                     in.close();
                     retb= false;
                     return false;
                   }
                 }
               }
               if (neumodus || aktbnr <= maxbd+firstbnr) {
                 for (int i=haende.size();i<aktbnr;i++)
                   haende.add(null);
                 haende.setElementAt(handb,aktbnr-1);
               }
                 
               neub=-1;
             }
             hstr=in.readLine();
            }
            in.close();
            kennung=-1;
            maxbd= haende.size();
            }
       }
       else
       {
        // keine Textdatei, sondern Binärdatei
        FileInputStream filein=new FileInputStream(datei);
        DataInputStream in=new DataInputStream(filein);

        boards.clear();
        haende.clear();
        int count=0;

        // einlesen Duplimate-Dateien
        if (ext.equals("dup")) {
          if (firstbnr>0 &&
            0==JOptionPane.showConfirmDialog(null,"Sollen die importierten Verteilungen ab Board-Nr."+
                                    (firstbnr+1)+" zugeordnet werden?" ,"Merlin - Frage",
                 JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE)){
                 for (int i=0; i<firstbnr; i++)
                   haende.add(null);
                 }

          do {
            byte[] inb=new byte[2];
            Vector hv=new Vector();
            int[] handb=new int[52];
            for (int i=0;i<3;i++) {
              for (int jj=0;jj<13;jj++) {
                inb[0]=in.readByte();
                inb[1]=in.readByte();
                String hst=new String(inb);
                int hi=Integer.parseInt(hst);
                handb[hi-1]=i;
                hv.add(new Integer(hi-1));
              }
            }
            for (int i=0;i<52;i++) {
              if (!hv.contains(new Integer(i)))
                handb[i]=3;
            }

            if (neumodus || count <maxbd+firstbnr)
            haende.add(handb);

            int khel=in.available();
            if (khel >77) {
             for (int jjj = 0; jjj<4; jjj++) {
               for (int jj = 0; jj<16; jj++) in.readByte();
               in.readByte();
             }
             for (int jj = 0; jj<9; jj++) in.readByte();
             in.readByte();
            }
            else {
             for (int jj = 0; jj<khel; jj++) in.readByte();
             errorstring="Fehler in der Dup-Datei\nBeim Einlesen von Board "+(count+1)+" sind nicht genügend Daten vorhanden ";
            }
          count++;
          }
          while (in.available()>0);
          in.close();
          kennung=-1;
          maxbd=haende.size();
        }

        if (ext.equals("mer")) {
            in.readInt();
            do{
            int[] handb=new int[52];
            for (int i=0;i<13;i++) {
              int c=in.readUnsignedByte();
              for (int j=3; j>=0; j--){
               handb[i*4+j]=c%4;
               c>>=2;
              }
            }
            if (neumodus || count <maxbd+firstbnr)
            haende.add(handb);
            count++;
            }
          while (in.available()>0);
          in.close();
          kennung=-1;
          maxbd=haende.size();
        }

        if (ext.equals("mer2")) {
          int mod=0;
          int index=-1;
          String regnrerzeugt=in.readUTF();
          if ((index=regnrerzeugt.indexOf("_"))>0){
            mod=Integer.parseInt(regnrerzeugt.substring(index+1));
            regnrerzeugt=regnrerzeugt.substring(0,index);
          }
          int regnrerzeugtint=Integer.parseInt(regnrerzeugt);
          int check=regnrerzeugtint;
          String rechnernameimport=in.readUTF();
          int kennungimport=0;
          if (mod>0)
            kennungimport=in.readInt();
          else
            kennungimport=in.readByte();


          if (kennungimport<0) kennungimport+=256;
          check^=kennungimport;
          Object[] vertdh=new Object[5];
          vertdh[0]=in.readUTF();
          vertdh[1]=in.readUTF();
          vertdh[2]=in.readUTF();
          vertdh[3]=in.readUTF();
          vertdh[4]=in.readUTF();
          if (vertd==null)
            vertd=new Object[5];
          if (modus==0){
              vertd=vertdh;
          }
          else{
            if (!vertd[0].equals(vertdh[0])){
              errorstring="";
              if(1==JOptionPane.showConfirmDialog(null,
                "Die in dieser Datei gespeicherten Verteilungen sind für ein anderes Turnier vorgesehen.\n"+
                "Die Verteilungen dennoch einlesen?","Merlin - Sicherheitsabfrage",JOptionPane.YES_NO_OPTION)){
                  return false;
                }
                vertd[4]=vertdh[4];
              }
              else
                vertd=vertdh;
            }

          maxbd=in.readInt();

          for (int hnrh=0; hnrh<100; hnrh++) {
            int[] handb=new int[52];
            for (int i=0;i<13;i++) {
              int c=in.readUnsignedByte();
              check^=c;
              for (int j=3; j>=0; j--){
                handb[i*4+j]=c%4;
                c>>=2;
              }
            }
            if (neumodus || count <maxbd+firstbnr)
              haende.add(handb);
            count++;
          }

          if (mod>1) {
            int anzdd=100;
            if (mod==3)
              anzdd=maxbd;
            for (int hnrh=0; hnrh<anzdd ; hnrh++) {
              int[] trick=new int[20];
              for (int j=0;j<20 ;j++ ) {
                int c=in.readUnsignedByte();
                check^=c;
                trick[j]=c;
              }
              stiche.add(trick);
            }
            boleandd=true;
          }
          

          int checkimport=in.readInt();
          if (check!=checkimport){
            errorstring="Beim Einlesen der Verteilungen ist ein Prüfsummenfehler aufgetreten!\n"+
                             "Die Datei wurde entweder fehlerhaft übermittelt oder extern verändert!";
            retb=false;
            in.close();
            return false;
            }
          if (!datei.getName().equals(vertd[4]+".mer2")){
            errorstring="Der Dateiname wurde geändert!";
            retb=false;
            in.close();
            return false;
            }
          String rechnernameh=System.getenv("COMPUTERNAME");
          if (rechnernameh==null)
            rechnernameh="Unbekannt";
          if (regnrerzeugtint== frame.regnr && rechnernameimport.equals(rechnernameh)) {
            kennung=kennungimport;
            sebst=true;
          }
          else
            kennung=-1;
          JOptionPane.showMessageDialog(null,"Die Verteilungen wurden erfolgreich importiert.\n"
              +"Die Verteilungen wurden erzeugt von\n"+"Merlin Registriernummer "+regnrerzeugt+"\n"
              +"Rechnername: "+rechnernameimport+"\n"+"laufende Nr. "+kennungimport+"\n\nVorgesehenes Turnier:\n"
              +vertdh[1]+":  "+vertdh[0]+"\n"
              +vertdh[2]+"\nDurchgang "+vertdh[3],"Merlin - Info",JOptionPane.INFORMATION_MESSAGE);


          in.close();
        }

          // einlesen Bernasconi-Dateien
          if (ext.equals("ber")) {
            do{
            int[] handb=new int[52];
            for (int i=0;i<52;i++) {
              byte ba=in.readByte();
              handb[i]=new Byte(ba).intValue()-0x31;
            }
            if (neumodus || count <maxbd+firstbnr)
            haende.add(handb);
            count++;
            }
          while (in.available()>0);
          in.close();
          kennung=-1;
          maxbd=haende.size();
        }

        
      }
      aktdatei=importdatei;
      getstatistik();
      if (!boleandd && (frame.dein.doubledummy[1]==2 ||
      (frame.dein.doubledummy[1]==1 &&
      0==JOptionPane.showConfirmDialog(null,"Für die eingelesenen Verteilungen wurde keine "
      +"Double-Dummy-Analyse gefunden.\nSoll diese nun "+"berechnet werden?" ,"Merlin - Frage",
    JOptionPane.YES_NO_OPTION))) ){
        stiche.clear();
        mischeframe=new JInternalFrame("Double Dummy Analaye",true,true,true,true);
        JPanel p=new JPanel();
        p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));
        JLabel l0=new JLabel("Berechnung der möglichen Stiche",JLabel.CENTER);
        JPanel p1=new JPanel();
        p1.add(l0);
        p.add(p1);
        ta=new JTextArea(4,30);
        JScrollPane sc=new JScrollPane(ta);
        sc.setMaximumSize(new Dimension(500,200));
        sc.setSize(700,200);
        p.add(sc);
        pbar=new JProgressBar(0,99);
        pbar.setMaximumSize(new Dimension(500,120));
        pbar.setMinimumSize(new Dimension(400,80));
        pbar.setStringPainted(true);
        pbar.setIndeterminate(false);
        ende=false;
        p.add(pbar);
        mischeframe.setContentPane(p);
        mischeframe.pack();
        desk.add(mischeframe);
        mischeframe.setVisible(true);
        neumischen=false;
        
        Task task = new Task();
        task.addPropertyChangeListener(this);
        task.execute();
      }
     if (bdframe.isVisible()) {
          int bnr=Integer.parseInt(bnrlabel.getText());
          if (bnr<haende.size())
            showboard(bnr);
           else
            showboard(1);
          bdframe.setTitle("Verteilungen: "+importdatei);
          allframe.setTitle("Verteilungen: "+importdatei);
        }
    }
   catch (Exception io){
    errorstring="Beim Einlesen der Daten ist ein Fehler aufgetreten:\n\n"
                   +io.toString();
    io.printStackTrace();
    return false;
   }
   }
   return retb;
  }
  
}
