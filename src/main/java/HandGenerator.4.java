import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Properties;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

 /**
 * Klasse zur Erzeugung und Anzeige von Bridgeh\u00e4nden in einem Fenster
 */

class HandGenerator extends JInternalFrame implements Serializable,ActionListener,Printable,PropertyChangeListener{
    String[] kartensymbol={"A","K","D","B","10","9","8","7","6","5","4","3","2"};
    String[] gefahr={"Keiner","Nord/S\u00FCd","Ost/West","Alle"};
    String[] teiler={"Nord","Ost","S\u00FCd","West"};
    Vector boards=new Vector(); // Vector mit Boards; Boardnummer (beg. bei 0)
    JLabel[] nord; // Spielerkarten
    JLabel bnrlabel; // boardnr
    JLabel gefahrlabel;
    JLabel teilerlabel;
    int kennung;
    Vector<Integer> erzeugtnrneu; // alle erzeugten
    Font f2=new Font("Arial",Font.BOLD,24);
    TurnierFenster turnierfenster;
    PaarDurchgangNeu5 pdhelp;
    TeamDurchgangNeu6 tdhelp;
    Merlin frame;
    JDesktopPane desk;
    JButton bdanzeige;
    JButton vertanzeige;
    JButton mischen;
    JButton exitbutton;
    JButton hilfe;
    JButton vertzuordnen;
    boolean dirty2;
    boolean dirty3;
    int firstbnr=0;
    int showfirstbnr=0;
    JMenuItem zurdnenmenu;
    Vector dateinamenneu;
    boolean neumodus;
    
    int [] datautoexport;
    int loaddateityp;
    boolean movestatus;
    String dealerverzeichnis;
       
    
    class VerteilungenModel extends AbstractTableModel{

        Vector kopf;
        Vector data;
    
    
        VerteilungenModel(Vector zeilen,Vector kop) {
            kopf=kop;
            data=zeilen;
        }
        public int getColumnCount() {
            return kopf.size();
        }
        public int getRowCount() {   
            return data.size();
        }
           
        public String getColumnName(int col) {
            return (String)kopf.elementAt(col);
        }
        
        /**
         * The class is taken from row 0, so this is only valid while the model has at least one
         * row. An empty DD cell in row 0 still reports the ImageIcon class so column 5 gets the
         * icon renderer.
         */
        public Class getColumnClass(int c) { 
            Object ob=getValueAt(0,c);
            if (ob!="") return ob.getClass();  // cells have data
            else{
                if (c==5) return new ImageIcon("images/cancel.gif").getClass(); // DD-Spalte
                else return ob.getClass();
            }
        }
        
        /**
         * Null cells are returned as "", so callers never see null.
         */
        public Object getValueAt(int row,int col) {
            if (((Vector)data.elementAt(row)).elementAt(col) != null)    
                    return  ((Vector)data.elementAt(row)).elementAt(col) ;
            else return "";
        }
       
    }
    
    public void showerzeugt(){
       int ak;
       Vector kopf = new Vector();
       kopf.add("Kennung");
       kopf.add("Datum");
       kopf.add("Turnier");
       kopf.add("Klasse");
       kopf.add("Durchgang");
       kopf.add("DD");
       kopf.add("\"Dateiname\"");
       Vector zeilen=new Vector();
       int lastak=0;
       for (int i=0;i<erzeugtnrneu.size();i++){
           lastak=Math.max(lastak,erzeugtnrneu.elementAt(i));
       }
       for (int i=0;i<((Vector)dateinamenneu.elementAt(1)).size();i++){
           lastak=Math.max(lastak,(Integer)((Vector)dateinamenneu.elementAt(1)).elementAt(i));
       }     
       lastak=500;
       ak=1;
       // Checks ids upward from 1 through lastak. Rows therefore appear in ascending id order, and
       // only ids in erzeugtnrneu get a row. The do-while always tests id 1.
       do{
           System.out.println(ak + " gefunden "+erzeugtnrneu.contains((Integer)ak));
           if (erzeugtnrneu.contains((Integer)ak)){
               Vector spalte=new Vector();
               spalte.add(new Integer(ak));
               String str="";
               File file=new File("haende/handn."+ak);
               Object[] turn=gettn2(file); // turn[4]= Dateiname
               if (turn!=null){
                   System.out.println("Eing Dat "+turn[4]);
                   // Cells follow the header order, so turn[1] (Datum) comes before turn[0]
                   // (Turnier).
                   str = ""+(String)turn[1];
                   spalte.add(str);
                   str =""+(String)turn[0];
                   spalte.add(str);
                   str =""+(String)turn[2];
                   spalte.add(str);
                   str =""+(String)turn[3];
                   spalte.add(str);
                   boolean dateigefunden=false;
                   String ddat="";
                   if (dateinamenneu.size()>1){
                       // Element 0 of dateinamenneu holds file names and element 1 holds ids at
                       // matching positions. lastIndexOf picks the most recently added name for
                       // this id.
                       int hi=((Vector)dateinamenneu.elementAt(1)).lastIndexOf(new Integer(ak));
                       if (hi>=0 && hi<((Vector)dateinamenneu.elementAt(0)).size()){
                             ddat=(String)((Vector)dateinamenneu.elementAt(0)).elementAt(hi);
                             dateigefunden=true;
                       }
                   }  
                   System.out.println(dateigefunden + " DD: "+ddat);
                   // If the id is not in the list, the file name stored in the hand file (turn[4])
                   // is used instead.
                   if (!dateigefunden && turn.length>4){
                       ddat=(String)turn[4];
                       dateigefunden=true;
                   }
                   System.out.println(dateigefunden + " (2)DD: "+ddat);
                   // The DD cell shows ok.gif only when "<name>_result.csv" exists in haende. A
                   // blank name leaves the cell null.
                   if (dateigefunden && ddat.trim().length()>0){
                       ImageIcon ic=new ImageIcon("images/cancel.gif");
                       File testfile=new File("haende/"+ddat+"_result.csv");
                       System.out.println(" DD gefunde: "+testfile.exists() + " DATN: "+testfile.getName());
                       if (testfile.exists()) ic=new ImageIcon("images/ok.gif");
                       spalte.add(ic);
                   }
                   else spalte.add(null);
                   
                   if (dateinamenneu.size()>1){
                       String testh="";
                       String testh2="";
                       Vector kennv=(Vector)dateinamenneu.elementAt(1);
                       Vector datnv=(Vector)dateinamenneu.elementAt(0);
                       // Walks the parallel vectors from the end, so the newest file name for this
                       // id comes first. With names a, b, c added in that order, the column shows
                       // "c ..." and the tooltip shows "<html>b<br>a</html>". The first name is
                       // never repeated in the tooltip.
                       for (int hi=kennv.size();hi>0;hi--){
                         if (((Integer)kennv.elementAt(hi-1))==ak){
                             if (testh.isEmpty()) testh=(String)datnv.elementAt(hi-1);
                             else if (testh2.isEmpty()) {
                                 testh2="<html>"+(String)datnv.elementAt(hi-1);
                                 testh+=" ...";
                             }
                             else testh2+="<br>"+(String)datnv.elementAt(hi-1);
                         }
                       }
                       // A row holds eight cells but the header names only seven. Cell 7 is never
                       // shown as a column; the tooltip of column 6 reads it.
                       spalte.add(testh);
                       if (testh2.isEmpty()) spalte.add("");
                       else spalte.add(testh2+"</html>");
                   }
               }
               else{
                   spalte.add("");
                   spalte.add("");
                   spalte.add("");
                   spalte.add("");
                   new ImageIcon("images/cancel.gif");
                   spalte.add(null);
                   spalte.add("");
                   spalte.add("");
               }  
               zeilen.add(spalte);
              
           }
        }  
       while (++ak<=lastak); 
       final VerteilungenModel tmod=new VerteilungenModel(zeilen,kopf);
       JTable atab = new JTable(tmod){
            public String getToolTipText(MouseEvent e) {
                String tip = null;
                Point p = e.getPoint();
                int rowIndex = rowAtPoint(p);
                int colIndex = columnAtPoint(p);
                int realColumnIndex = convertColumnIndexToModel(colIndex);
                if (realColumnIndex==6) tip=(String)tmod.getValueAt(rowIndex,7);
                if (tip!=null && tip.isEmpty()) tip=null; // f\u00FCr das Verschwinden des Tipps
                return tip;
            }
            
        };
        atab.getColumnModel().getColumn(6).setPreferredWidth(150);
           
       JInternalFrame sf=new JInternalFrame("Erzeugte/Benutzte Verteilungen",true,true,true,true);
       Container sfcont=sf.getContentPane();
       Dimension d0=new Dimension();
       Dimension d1=new Dimension();
       d1=desk.getSize();
       d0=atab.getPreferredSize();
       d0.width+=24;
       // The frame's height follows the desktop minus 20 pixels. Its width is the table's
       // preferred width plus 24.
       d0.height=d1.height-20;
       sf.setPreferredSize(d0);
       sfcont.add(new JScrollPane(atab));
       sf.pack();
       // Layer 2 lies above JDesktopPane's default layer 0, so the list opens in front of ordinary
       // frames.
       desk.add(sf,(java.lang.Integer)2);
       sf.setVisible(true);
    } //showerzeugt
   
    public void setkartensymbole(){
        final JInternalFrame symbframe=new JInternalFrame("Kartensymbole",true,true,true,true);
        symbframe.setDefaultCloseOperation(HIDE_ON_CLOSE);
        Container symbcont=symbframe.getContentPane();
       
        JPanel kp=new JPanel();
        kp.setLayout(new BoxLayout(kp,BoxLayout.Y_AXIS));
        JLabel tl=new JLabel("Einstellungen Kartensymbole f\u00FCr",SwingConstants.CENTER);
        tl.setFont(f2);
        JPanel kp1=new JPanel();
        kp1.add(tl);
        kp.add(kp1);
        String kartensymbol0[]={"","A"};
        String kartensymbol1[]={"","K","R"};
        String kartensymbol2[]={"","D","Q"};
        String kartensymbol3[]={"","B","J","V"};
        String kartensymbol4[]={"","10","T","Z"};
        
        final JComboBox ka0=new JComboBox();
        final JComboBox ka1=new JComboBox();
        final JComboBox ka2=new JComboBox();
        final JComboBox ka3=new JComboBox();
        final JComboBox ka4=new JComboBox();
        // Editable boxes let any symbol be typed in, including the empty first entry.
        ka0.setEditable(true); ka1.setEditable(true); ka2.setEditable(true); ka3.setEditable(true); ka4.setEditable(true); 
        for (int i=0;i<kartensymbol0.length;i++) ka0.addItem(kartensymbol0[i]);
        for (int i=0;i<kartensymbol1.length;i++) ka1.addItem(kartensymbol1[i]);
        for (int i=0;i<kartensymbol2.length;i++) ka2.addItem(kartensymbol2[i]);
        for (int i=0;i<kartensymbol3.length;i++) ka3.addItem(kartensymbol3[i]);
        for (int i=0;i<kartensymbol4.length;i++) ka4.addItem(kartensymbol4[i]);
        ka0.setSelectedItem(kartensymbol[0]);
        ka1.setSelectedItem(kartensymbol[1]);
        ka2.setSelectedItem(kartensymbol[2]);
        ka3.setSelectedItem(kartensymbol[3]);
        ka4.setSelectedItem(kartensymbol[4]);
        
       
        // Keeps a stored ace symbol that is not among the choices visible as the selection.
        if (ka0.getSelectedIndex()==-1){ // Kartenzeichen nicht drin
           ka0.addItem(kartensymbol[0]);
           ka0.setSelectedItem(kartensymbol[0]);
        }
        
        JLabel kt0=new JLabel("As");
        JLabel kt1=new JLabel("K\u00F6nig");
        JLabel kt2=new JLabel("Dame");
        JLabel kt3=new JLabel("Bube");
        JLabel kt4=new JLabel("10");
       
        JPanel kp2=new JPanel();
        kp2.setLayout(new GridLayout(0,5));
        kp2.add(kt0); kp2.add(kt1); kp2.add(kt2); kp2.add(kt3); kp2.add(kt4);
        kp2.add(ka0); kp2.add(ka1); kp2.add(ka2); kp2.add(ka3); kp2.add(ka4);
        kp.add(kp2);
        JPanel kp3=new JPanel();
        Button b=new Button();
        kp3.add(b.okbutton);
        kp3.add(b.cancelbutton);
        b.okbutton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
            boolean dirty1=false;
            String st="";
            // Only the first five symbols (A to 10) can be changed here. The rest keep their
            // loaded values.
            st = (String)ka0.getSelectedItem();
            if (!st.equals(kartensymbol[0])){ kartensymbol[0]=st; dirty1=true;}
            st = (String)ka1.getSelectedItem();
            if (!st.equals(kartensymbol[1])){ kartensymbol[1]=st; dirty1=true;}
            st = (String)ka2.getSelectedItem();
            if (!st.equals(kartensymbol[2])){ kartensymbol[2]=st; dirty1=true;}
            st = (String)ka3.getSelectedItem();
            if (!st.equals(kartensymbol[3])){ kartensymbol[3]=st; dirty1=true;}
            st = (String)ka4.getSelectedItem();
            if (!st.equals(kartensymbol[4])){ kartensymbol[4]=st; dirty1=true;}
                // Redraw and marking happen only on a real change. dirty2 makes speicherhande also
                // write ini/hand.ein.
                symbframe.dispose();
                if (dirty1) { // irgendetwas geaendert
                    changestring();
                    showboard(firstbnr+showfirstbnr+1);
                    dirty2=true;
                }
            }
            });
        
        b.cancelbutton.addActionListener(new ActionListener(){
           public void actionPerformed(ActionEvent e){
                symbframe.dispose();
            }
        });    
        kp.add(kp3);
        symbcont.add(kp);
        symbframe.pack();
        desk.add(symbframe,(java.lang.Integer)2);
        symbframe.setVisible(true);
    } // setkartensymbole

     
    
    /**
     * Zeigt das Board mit dem internen Index bn an.
     */
    
    private void showboard(int bn){
        int bnr=bn;
        int bnrh=bn+1;
        System.out.println("Test Board"+bnr+" BoardNr "+bnrh);
        // When boards have been moved, the stored board at position bn gives the real number: its
        // nord field is 1-based, so one is subtracted.
        if (!neumodus && movestatus && pdhelp!=null && pdhelp.boards!=null 
                  && pdhelp.boards.size()>bn) {
                Vector bd=(Vector)pdhelp.boards.elementAt(bn);
                Vector bda=(Vector)bd.elementAt(0);
                // Interne Numierung beginnt bei 0!!
                Boardzettelanschrift an0=(Boardzettelanschrift)bda.elementAt(0);
                bnr=an0.nord-1;
                bnrh=bnr+1;
            }
        System.out.println("Show Board"+bnr+" BoardNr "+bnrh);
        // Checked after the pair case, so this team setting wins and restores the plain index bn.
        if (tdhelp!=null && tdhelp.dummy.size()>2 && (Integer)tdhelp.dummy.elementAt(2)==1){
            bnr=bn;
            bnrh=bn+1;
        }
        // An index with no stored board leaves every label showing the previous board.
        if (boards.size()>bnr){ // Feld vorhanden
            Vector board=(Vector)boards.elementAt(bnr);
            // A board vector holds at least 16 strings, one per label in nord. An empty string is
            // shown as "-".
            for (int i=0;i<16;i++){
                   if (((String)board.elementAt(i)).equals("")) nord[i].setText("-");
                   else nord[i].setText((String)board.elementAt(i));
            }
          
            
            bnrlabel.setText(""+bnrh);
            // Vulnerability follows the 16-board cycle: every fourth board the pattern shifts by
            // one. Board 1 gives index 0 (Keiner), board 5 gives (4+1)%4=1 (Nord/Süd), board 16
            // gives (15+3)%4=2 (Ost/West), and board 17 starts over at 0.
            gefahrlabel.setText(gefahr[((bnrh-1)+(bnrh-1)/4)%4]);
            // The dealer rotates Nord, Ost, Süd, West from board 1, so boards 1, 5 and 9 are all
            // dealt by Nord.
            teilerlabel.setText(teiler[(bnrh-1)%4]);
        } // end if boards.size
      
    }
    
    
    
    public void speicherhande(){     
        try {
                     // Write errors for this file are printed. Errors for the file-name list below
                     // are ignored.
                     FileOutputStream fileout =new FileOutputStream("ini/haendeneu.dat");
                     ObjectOutputStream out = new ObjectOutputStream(fileout);
                     out.writeObject(erzeugtnrneu); 
                     out.flush();
                     out.close();
        }
        catch (IOException eout) {
           eout.printStackTrace();            
        };
        
        try {
                    FileOutputStream fileout =new FileOutputStream("haende/dateinamenneu.dat");
                    ObjectOutputStream out = new ObjectOutputStream(fileout);
                    out.writeObject(dateinamenneu); 
                    out.close();
        }
        catch (IOException e){}; 
        if (dirty2) speicherprop();
            
    }
    
    public void speicherprop(){
       Properties prop=new Properties();
       // Key names must match those read in ladeprop, or the values fall back to defaults on the
       // next load.
       prop.setProperty("As",kartensymbol[0]);
       prop.setProperty("K\u00F6nig",kartensymbol[1]);
       prop.setProperty("Dame",kartensymbol[2]);
       prop.setProperty("Bube",kartensymbol[3]);
       prop.setProperty("Zehn",kartensymbol[4]);
       prop.setProperty("Neun",kartensymbol[5]);
       prop.setProperty("Acht",kartensymbol[6]);
       prop.setProperty("Sieben",kartensymbol[7]);
       prop.setProperty("Sechs",kartensymbol[8]);
       prop.setProperty("F\u00FCnf",kartensymbol[9]);
       prop.setProperty("Vier",kartensymbol[10]);
       prop.setProperty("Drei",kartensymbol[11]);
       prop.setProperty("Zwei",kartensymbol[12]);
       // The five export flags are stored as plain integers, in index order 0 to 4.
       prop.setProperty("ber",""+datautoexport[0]);
       prop.setProperty("dup",""+datautoexport[1]);
       prop.setProperty("dlm",""+datautoexport[2]);
       prop.setProperty("pbn",""+datautoexport[3]);
       prop.setProperty("html",""+datautoexport[4]);
       prop.setProperty("loadtyp",""+loaddateityp);
       try{
            OutputStream out=new FileOutputStream("ini/hand.ein");
            prop.store(out,"Merlin Einstellungen");  
            out.close();
        }
        catch (IOException e) {
            System.err.println("Einstellungen Handdarstellungen speichern: "+ e.getMessage());
        }
        
    }
    
    /**
     * Without ini/hand.ein, every symbol and flag takes its default. datautoexport must already
     * hold five slots.
     */
    public void ladeprop(){
       Properties prop=new Properties();
       try{
           InputStream in=new FileInputStream("ini/hand.ein");
           prop.load(in);
           in.close();
       }   
       catch (FileNotFoundException e){
            
       }
       catch (IOException e){    
       };
       kartensymbol[0]=prop.getProperty("As","A");
       kartensymbol[1]=prop.getProperty("K\u00F6nig","K");
       kartensymbol[2]=prop.getProperty("Dame","D");
       kartensymbol[3]=prop.getProperty("Bube","B");
       kartensymbol[4]=prop.getProperty("Zehn","10");
       kartensymbol[5]=prop.getProperty("Neun","9");
       kartensymbol[6]=prop.getProperty("Acht","8");
       kartensymbol[7]=prop.getProperty("Sieben","7");
       kartensymbol[8]=prop.getProperty("Sechs","6");
       kartensymbol[9]=prop.getProperty("F\u00FCnf","5");
       kartensymbol[10]=prop.getProperty("Vier","4");
       kartensymbol[11]=prop.getProperty("Drei","3");
       kartensymbol[12]=prop.getProperty("Zwei","2");
       // A non-numeric stored value makes parseInt throw NumberFormatException, and loading stops
       // at that point.
       datautoexport[0]=Integer.parseInt(prop.getProperty("ber","0"));
       datautoexport[1]=Integer.parseInt(prop.getProperty("dup","0"));
       datautoexport[2]=Integer.parseInt(prop.getProperty("dlm","0"));
       datautoexport[3]=Integer.parseInt(prop.getProperty("pbn","1"));
       datautoexport[4]=Integer.parseInt(prop.getProperty("html","0"));
       // The defaults are pbn=1 and loadtyp=3. All other export flags default to 0.
       loaddateityp=Integer.parseInt(prop.getProperty("loadtyp","3"));
       dirty3=false;
    }
    
    private JPanel getbuttonpane(){
        JPanel butpan=new JPanel();
        butpan.setLayout(new BoxLayout(butpan,BoxLayout.Y_AXIS));
        mischen=addbut("mischen","Neue Verteilungen erzeugen","mische",butpan);
        // Creating and importing hands are only possible in neumodus.
        if (!neumodus) mischen.setEnabled(false);
        JButton importb=addbut("open","Verteilungen laden","import",butpan);
        if (!neumodus) importb.setEnabled(false);
        butpan.add(Box.createRigidArea(new Dimension(0,5)));
        JButton dd=addbut("dd","DoubleDummy nachladen","ddln",butpan);
        butpan.add(Box.createRigidArea(new Dimension(0,5)));
        JButton bdexport=addbut("save","Verteilungen speichern","export",butpan);
        butpan.add(Box.createRigidArea(new Dimension(0,5)));
        bdanzeige=addbut("new","H\u00E4nde einzeln anzeigen","boards",butpan);
        JButton bdall=addbut("new","alle H\u00E4nde anzeigen","allboards",butpan);
        vertanzeige=addbut("statist","Statistik anzeigen","statistik",butpan);
        butpan.add(Box.createRigidArea(new Dimension(0,5)));
        JButton drucke=addbut("print","Drucken","drucke",butpan);
        butpan.add(Box.createRigidArea(new Dimension(0,5)));
        vertzuordnen=addbut("zuordnung","Verteilungen dem aktuellen Durchgang zuordnen","zuordnen",butpan);
        butpan.add(Box.createRigidArea(new Dimension(0,5)));
        // Assigning needs an open tournament window and a nonzero kennung. zurdnenmenu must
        // already exist, or this throws.
        if (turnierfenster==null || kennung==0) { // kein Turnierfenster da
            vertzuordnen.setEnabled(false);
            zurdnenmenu.setEnabled(false);
        }
        JButton duplizieren=addbut("dupli","Duplimate starten","dup",butpan);
        butpan.add(Box.createRigidArea(new Dimension(0,5)));
        // Duplimate is enabled only if its executable exists at this fixed path.
        if (!(new File("C:/BOS/DupSoft/DupSoft.exe")).exists()) {
            duplizieren.setEnabled(false);
        }
        JButton dealer=addbut("dealer","Dealer4 starten","dealer",butpan);
        butpan.add(Box.createRigidArea(new Dimension(0,5)));
        // Dealer4 is looked up in dealerverzeichnis. A null directory makes the path start with
        // "null".
        if (!(new File(dealerverzeichnis+"/Dealer4.exe")).exists()) {
            dealer.setEnabled(false);
        }
        exitbutton=addbut("Exit","Handgenerator schlie\u00DFen","exit",butpan);
        butpan.add(Box.createRigidArea(new Dimension(0,10)));
        hilfe=addbut("help","Hilfe anzeigen","hilfe",butpan);
        // frame must be set before this pane is built.
        frame.mainHB.enableHelpOnButton(hilfe,"extras.hand",null);
      
        butpan.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),butpan.getBorder()));
        // The second call wraps the first, so the 5-pixel empty margin lies outside the etched
        // line.
        butpan.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,5,5,5),butpan.getBorder()));
     
        JPanel butpan2=new JPanel();
        butpan2.setLayout(new BoxLayout(butpan2,BoxLayout.Y_AXIS));
        butpan2.add(Box.createRigidArea(new Dimension(0,5)));
       
        butpan2.add(butpan);
        // The glue takes up spare height so the buttons stay at the top.
        butpan2.add(Box.createVerticalGlue());
    
        return butpan2;
    }
    
}
