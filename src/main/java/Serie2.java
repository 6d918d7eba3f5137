import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.print.Printable;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * Internal frame that shows either series tournament results or the class membership table. It
 * implements Printable, and its buttons can print it or save it as HTML.
 */
class Serie2 extends JInternalFrame implements Printable
{

  TurnierFenster turnierfenster;
  int aktklasse;
  KlasseNeu klasse;
  Turnier turnier;

  String seriendateiname;
  String klassendateiname;

  String serienname="";

  Vector liste;
  Vector klasseliste;

  Vector slist;

  Container contentpane;
  int anzauf=6;
  int anzab=6;

  TableSorter seriesorter;
  int[] platz;
   Font f0;
  JTable serietabelle;
  SerienModel serieModel;
  boolean modus;
  boolean modus2;
  SimpleDateFormat formatte;
  SimpleDateFormat formatdatum;
  int datex;

  DecimalFormat form1,form3;

  int addi;
  String[] monat;
  String[] monatna = {"Januar", "Februar", "März", "April",
                    "Mai", "Juni", "Juli", "August",
                    "September", "Oktober", "November", "Dezenber" };

  int mindest,streich,bonus,gesamt;
   Button bu;


  int maxseiten,maxseitenx,maxseiteny;
  int[] clipx,clipy;
  boolean rechne;
  int[] poshx,posx,pos0x;
  int namenspalte,anzkopfzeilen;
  Font f1,f2,f3,f4,f5,f6,f7;
  Dimension deskdim;
  Merlin mer;
  int anzt=0;
  AdressListe adrlst;
  int druckmodus;
  JScrollPane klassentab;
  Date refdatum;
  int anzmonat;
  JScrollPane tab;
  boolean neumodus;
  String errorstring="";
  boolean anzeigemodus;
  int lastturnier;
  HeaderRenderer tabheader;
  int[] breite;
  int[] spalten;
  int[] invers;
  Vector serienkopf;
  int[] posi;
  int snr;
  boolean seriechange=false;
  boolean datchange;
  boolean[] kopfmod1=new boolean[6];
  boolean[] kopfmod2=new boolean[6];
  boolean[] kopfmod3=new boolean[6];
   boolean klasseok=true;

   JLabel t;

   boolean returnb;
   int[] reversindex;
   int[] indexes;

  /**
   * Field initializers run in textual order, so this copies anzt after anzt is set. anzturniere
   * therefore always starts at 0.
   */
  int anzturniere=anzt;


  Serie2(TurnierFenster frame,boolean mo2,boolean mo,int kl){
       super("Serienturnierergebnisse",true,true,true,true);
        modus2=mo2;
        get(frame,mo,kl);  

    }  

/**
 * Same as the constructor above, but modus2 is always true.
 */
Serie2(TurnierFenster frame,boolean mo,int kl){
       super("Serienturnierergebnisse",true,true,true,true);
        modus2=true;
        get(frame,mo,kl);  

    }  

/**
 * Shared setup for both TurnierFenster constructors. The class is looked up relative to
 * turnier.minKlasse, so kl must lie in minKlasse .. minKlasse+size-1.
 */
private void get(TurnierFenster frame,boolean mo,int kl){        
    turnierfenster=frame;
    mer=turnierfenster.mer;
    turnier=turnierfenster.turnier;
    refdatum=turnier.datum;
   aktklasse=kl;
    klasseliste=new Vector();
    liste=new Vector();
    monat=monatna;
    klasse=turnierfenster.klasse.elementAt(aktklasse-turnier.minKlasse);
    // A last value of 0 means it is unset. It then becomes the 1-based month of refdatum, because
    // getMonth() counts from 0.
    if(klasse.last==0)klasse.last=refdatum.getMonth()+1;
    anzmonat=klasse.last;

    modus=mo;
    // Only the last two digits select the series, so a serienr of 1203 gives snr 3.
    snr=klasse.serienr%100;

    Properties prop=new Properties();
         
         // A missing or unreadable ini file is ignored and every property keeps its default. With
         // no anzspalten, both column arrays stay empty.
         try{
                FileInputStream stream= new FileInputStream("ini/serie"+snr+".ein");
                prop.load(stream);
                stream.close();
                }
                catch(IOException e){
                }
    
                // A value that is not a number throws NumberFormatException here and aborts
                // construction.
                int anzsp=Integer.parseInt(prop.getProperty("anzspalten","0"));
                    breite=new int[anzsp];
                    spalten=new int[anzsp];
                    for(int i=0;i<anzsp;i++){
                            breite[i]=Integer.parseInt(prop.getProperty("breite"+i,"75"));
                            // By default column i maps to itself.
                            spalten[i]=Integer.parseInt(prop.getProperty("spalte"+i,""+i));
                    }
                anzeigemodus=new Boolean(prop.getProperty("anzeige","true")).booleanValue();

                // All three header rows default to true, false, false, true, true, true.
                kopfmod1[0]=new Boolean(prop.getProperty("kopf1_0","true")).booleanValue();
                kopfmod1[1]=new Boolean(prop.getProperty("kopf1_1","false")).booleanValue();
                kopfmod1[2]=new Boolean(prop.getProperty("kopf1_2","false")).booleanValue();
                kopfmod1[3]=new Boolean(prop.getProperty("kopf1_3","true")).booleanValue();
                kopfmod1[4]=new Boolean(prop.getProperty("kopf1_4","true")).booleanValue();
                kopfmod1[5]=new Boolean(prop.getProperty("kopf1_5","true")).booleanValue();

                kopfmod2[0]=new Boolean(prop.getProperty("kopf2_0","true")).booleanValue();
                kopfmod2[1]=new Boolean(prop.getProperty("kopf2_1","false")).booleanValue();
                kopfmod2[2]=new Boolean(prop.getProperty("kopf2_2","false")).booleanValue();
                kopfmod2[3]=new Boolean(prop.getProperty("kopf2_3","true")).booleanValue();
                kopfmod2[4]=new Boolean(prop.getProperty("kopf2_4","true")).booleanValue();
                kopfmod2[5]=new Boolean(prop.getProperty("kopf2_5","true")).booleanValue();

                kopfmod3[0]=new Boolean(prop.getProperty("kopf3_0","true")).booleanValue();
                kopfmod3[1]=new Boolean(prop.getProperty("kopf3_1","false")).booleanValue();
                kopfmod3[2]=new Boolean(prop.getProperty("kopf3_2","false")).booleanValue();
                kopfmod3[3]=new Boolean(prop.getProperty("kopf3_3","true")).booleanValue();
                kopfmod3[4]=new Boolean(prop.getProperty("kopf3_4","true")).booleanValue();
                kopfmod3[5]=new Boolean(prop.getProperty("kopf3_5","true")).booleanValue();
           
    deskdim=turnierfenster.desk.getSize();
    // getSize() returns a new Dimension, so shrinking it does not resize the desktop.
    deskdim.width-=100;
    deskdim.height-=200;
    f1=new Font(mer.fname[5],mer.fstil[5],mer.fgros[5]);
    f2=new Font(mer.fname[6],mer.fstil[6],mer.fgros[6]);
    f3=new Font(mer.fname[7],mer.fstil[7],mer.fgros[7]);
    f4=new Font(mer.fname[8],mer.fstil[8],mer.fgros[8]);
    f5=new Font(mer.fname[9],mer.fstil[9],mer.fgros[9]);
    f6=new Font(mer.fname[10],mer.fstil[10],mer.fgros[10]);
    f7=new Font("Arial",Font.PLAIN,9);

    String direct=System.getProperty("user.dir");

    direct=direct+mer.turnierordner+System.getProperty("file.separator");
    formatte=new SimpleDateFormat("yy");
     formatdatum=new SimpleDateFormat("dd.MM.yy");
    // The series file is built as <turnierordner>/<kennung>_<yy>_<snr>.ser.
    seriendateiname=direct+turnier.kennung+"_"+formatte.format(turnier.datum)+"_"+snr+".ser";

    datex=mer.namendatei.indexOf(".");
    String ndstr=mer.namendatei;
    // The extension is stripped only when a dot exists after the first character. Otherwise the
    // whole name is kept.
    if(datex>0)ndstr=mer.namendatei.substring(0,datex);
    klassendateiname=System.getProperty("user.dir")+"/namen"+System.getProperty("file.separator")+ndstr+"_"+formatte.format(turnier.datum)+".klas";  
                 
    contentpane=getContentPane();
    contentpane.setLayout(new BoxLayout(contentpane,BoxLayout.Y_AXIS )); 
      f0=new Font("Arial",Font.PLAIN,16);
      // The trailing space in the pattern is a literal suffix. With ',' as the decimal separator,
      // 12.34 prints as "12,3 ".
      form1=new DecimalFormat("#####0.0 ");
      DecimalFormatSymbols fs=form1.getDecimalFormatSymbols();
      fs.setGroupingSeparator(' ');
      fs.setDecimalSeparator(',');
      form1.setDecimalFormatSymbols(fs);
      form3=new DecimalFormat("#0.00 ");
      // This copies form1's symbols after they were changed, so form3 also uses ',' and prints 1.5
      // as "1,50 ".
      DecimalFormatSymbols fs3=form1.getDecimalFormatSymbols();
      form3.setDecimalFormatSymbols(fs3);
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);

      setFrameIcon(new ImageIcon("images/sieger.gif"));
      InternalFrameListener l= new InternalFrameAdapter() {
      // Closing is routed through the exit button so both paths run the same listener. bu is only
      // created in showklasse, which must run before the frame can be closed.
      public void internalFrameClosing(InternalFrameEvent e) {
        bu.exitbutton.doClick();
      }
      public void windowOpened(WindowEvent e) {}
      };    
      
        addInternalFrameListener(l);

        adrlst=new AdressListe(mer,true);
        System.out.println("LAde "+        adrlst.club.clubnummer);
        System.out.println("ANZ "+        adrlst.club.anzgruppen);

         indexes=adrlst.adresssorter.indexes;
        // inverse of the sorter's index mapping
        reversindex=new int[adrlst.indexes.length];
        for(int i=0;i<indexes.length;i++){
            reversindex[indexes[i]]=i;
        }

    }
    
    /**
     * Class membership view that has no tournament. klasse stays null, so getmonat allows up to 12
     * months.
     */
    Serie2(Merlin merl){
        super("Klassenzugehörigkeit",true,true,true,true);
        
       seriendateiname="";
        mer=merl;
         refdatum=new Date();
         GregorianCalendar gc= new GregorianCalendar();
         gc.setTime(refdatum);
         // MONTH counts from 0, so anzmonat becomes 1..12.
         anzmonat=gc.get(GregorianCalendar.MONTH)+1;
        klasseliste=new Vector();
        liste=new Vector();
        modus=false;
        anzeigemodus=true;
        monat=monatna;
        deskdim=mer.desktop.getSize();
        deskdim.width-=100;
        deskdim.height-=200;
        f1=new Font(mer.fname[5],mer.fstil[5],mer.fgros[5]);
        f2=new Font(mer.fname[6],mer.fstil[6],mer.fgros[6]);
        f3=new Font(mer.fname[7],mer.fstil[7],mer.fgros[7]);
        f4=new Font(mer.fname[8],mer.fstil[8],mer.fgros[8]);
        f5=new Font(mer.fname[9],mer.fstil[9],mer.fgros[9]);
        f6=new Font(mer.fname[10],mer.fstil[10],mer.fgros[10]);
        f7=new Font("Arial",Font.PLAIN,9);

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
         formatte=new SimpleDateFormat("yy");
        datex=mer.namendatei.indexOf(".");
        // Unlike get(), this takes substring(0,datex) without checking. namendatei must contain a
        // '.' or this throws StringIndexOutOfBoundsException.
        klassendateiname=System.getProperty("user.dir")+"/namen"+System.getProperty("file.separator")+mer.namendatei.substring(0,datex)+"_"+formatte.format(refdatum)+".klas";
        contentpane=getContentPane();
        contentpane.setLayout(new BoxLayout(contentpane,BoxLayout.Y_AXIS )); 
        f0=new Font("Arial",Font.PLAIN,16);
        form1=new DecimalFormat("#####0.0 ");
        DecimalFormatSymbols fs=form1.getDecimalFormatSymbols();
        fs.setGroupingSeparator(' ');
        fs.setDecimalSeparator(',');
        form1.setDecimalFormatSymbols(fs);
        form3=new DecimalFormat("#0.00 ");
        DecimalFormatSymbols fs3=form1.getDecimalFormatSymbols();
        form3.setDecimalFormatSymbols(fs3);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    
        setFrameIcon(new ImageIcon("images/sieger.gif")); 
         InternalFrameListener l= new InternalFrameAdapter() {
        public void internalFrameClosing(InternalFrameEvent e) {
          bu.exitbutton.doClick();
        }
        public void windowOpened(WindowEvent e) {}
        };    

        addInternalFrameListener(l);  
        adrlst=new AdressListe(mer,true);
        indexes=adrlst.adresssorter.indexes;
        reversindex=new int[adrlst.indexes.length];
        for(int i=0;i<indexes.length;i++){
            reversindex[indexes[i]]=i;
        }
       
    }


    /**
     * Opens an existing series file by name. klasse stays null.
     */
    Serie2(Merlin merl,String dta){
       super("Serienturnierergebnisse",true,true,true,true);
        seriendateiname=dta;
        mer=merl;
        modus=false;
        anzeigemodus=true;
        int dindex=seriendateiname.lastIndexOf(".");
        // snr is the single digit just before the last dot. "x_3.ser" gives 3 and "x_12.ser" gives
        // 2. A non-digit there throws NumberFormatException.
        snr=Integer.parseInt(seriendateiname.substring(dindex-1,dindex));


        Properties prop=new Properties();
        try(FileInputStream stream= new FileInputStream("ini/serie"+snr+".ein")){
                prop.load(stream);
                }
                catch(IOException e){
                }
   
                int anzsp=Integer.parseInt(prop.getProperty("anzspalten","0"));
                    breite=new int[anzsp];
                    spalten=new int[anzsp];
                    for(int i=0;i<anzsp;i++){
                            breite[i]=Integer.parseInt(prop.getProperty("breite"+i,"75"));
                            spalten[i]=Integer.parseInt(prop.getProperty("spalte"+i,""+i));
                    }
                anzeigemodus=Boolean.valueOf(prop.getProperty("anzeige","true")).booleanValue();

                kopfmod1[0]=Boolean.valueOf(prop.getProperty("kopf1_0","true")).booleanValue();
                kopfmod1[1]=Boolean.valueOf(prop.getProperty("kopf1_1","false")).booleanValue();
                kopfmod1[2]=Boolean.valueOf(prop.getProperty("kopf1_2","false")).booleanValue();
                kopfmod1[3]=Boolean.valueOf(prop.getProperty("kopf1_3","true")).booleanValue();
                kopfmod1[4]=Boolean.valueOf(prop.getProperty("kopf1_4","true")).booleanValue();
                kopfmod1[5]=Boolean.valueOf(prop.getProperty("kopf1_5","true")).booleanValue();

                kopfmod2[0]=Boolean.valueOf(prop.getProperty("kopf2_0","true")).booleanValue();
                kopfmod2[1]=Boolean.valueOf(prop.getProperty("kopf2_1","false")).booleanValue();
                kopfmod2[2]=Boolean.valueOf(prop.getProperty("kopf2_2","false")).booleanValue();
                kopfmod2[3]=Boolean.valueOf(prop.getProperty("kopf2_3","true")).booleanValue();
                kopfmod2[4]=Boolean.valueOf(prop.getProperty("kopf2_4","true")).booleanValue();
                kopfmod2[5]=Boolean.valueOf(prop.getProperty("kopf2_5","true")).booleanValue();

                kopfmod3[0]=Boolean.valueOf(prop.getProperty("kopf3_0","true")).booleanValue();
                kopfmod3[1]=Boolean.valueOf(prop.getProperty("kopf3_1","false")).booleanValue();
                kopfmod3[2]=Boolean.valueOf(prop.getProperty("kopf3_2","false")).booleanValue();
                kopfmod3[3]=Boolean.valueOf(prop.getProperty("kopf3_3","true")).booleanValue();
                kopfmod3[4]=Boolean.valueOf(prop.getProperty("kopf3_4","true")).booleanValue();
                kopfmod3[5]=Boolean.valueOf(prop.getProperty("kopf3_5","true")).booleanValue();

        deskdim=mer.desktop.getSize();
        deskdim.width-=100;
        deskdim.height-=200;
       
        klasseliste=new Vector();
        liste=new Vector();

        f1=new Font(mer.fname[5],mer.fstil[5],mer.fgros[5]);
        f2=new Font(mer.fname[6],mer.fstil[6],mer.fgros[6]);
        f3=new Font(mer.fname[7],mer.fstil[7],mer.fgros[7]);
        f4=new Font(mer.fname[8],mer.fstil[8],mer.fgros[8]);
        f5=new Font(mer.fname[9],mer.fstil[9],mer.fgros[9]);
        f6=new Font(mer.fname[10],mer.fstil[10],mer.fgros[10]);
        f7=new Font("Arial",Font.PLAIN,9);

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setFrameIcon(new ImageIcon("images/sieger.gif")); 
        InternalFrameListener l= new InternalFrameAdapter() {

        public void internalFrameClosing(InternalFrameEvent e) {
          bu.exitbutton.doClick();
        }
        public void windowOpened(WindowEvent e) {}
        };    

        addInternalFrameListener(l);   
        contentpane=getContentPane();
        mer.mainHB.enableHelpKey(contentpane,"paar.serie.aus",null);
        adrlst=new AdressListe(mer,true);
        indexes=adrlst.adresssorter.indexes;
        reversindex=new int[adrlst.indexes.length];
        for(int i=0;i<indexes.length;i++){
            reversindex[indexes[i]]=i;
        }
        contentpane.setLayout(new BoxLayout(contentpane,BoxLayout.Y_AXIS )); 
        f0=new Font("Arial",Font.PLAIN,16);

          formatdatum=new SimpleDateFormat("dd.MM.yy");
          form1=new DecimalFormat("#####0.0 ");
          DecimalFormatSymbols fs=form1.getDecimalFormatSymbols();
          fs.setGroupingSeparator(' ');
          fs.setDecimalSeparator(',');
          form1.setDecimalFormatSymbols(fs);
          form3=new DecimalFormat("#0.00 ");
          DecimalFormatSymbols fs3=form1.getDecimalFormatSymbols();
          form3.setDecimalFormatSymbols(fs3);

    }

        /**
         * Asks which tournament number the class table should reflect. The result is 0..max, or -1
         * if the dialog is cancelled.
         */
        public int getmonat(){
            int i,min,max;
            String ret;
            min=0;
            max=12;
            // max is anzmonat only when a class is loaded; otherwise it is 12.
            if(klasse!=null){
             max=anzmonat;
            min=0;

            }

            i=0;
            Object[] ob=null;
            ret=(String) JOptionPane.showInputDialog(
                    null,
                    "Stand nach dem Auf-/Abstiegsturnier Nr.: ",
                    "Ausgabe Klassenzugehörigkeit",
                    JOptionPane.QUESTION_MESSAGE,
                    null, ob,""+anzmonat);

             if(ret!=null){
            // Non-numeric input throws NumberFormatException.
            i=Integer.parseInt(ret);
            // -1 and -2 switch to the previous year's class file
            if(i==-1){
                i=max;
                 GregorianCalendar gc= new GregorianCalendar();
                 gc.setTime(refdatum);
                 gc.add(GregorianCalendar.YEAR,-1);
                 refdatum=gc.getTime();
                 klassendateiname=System.getProperty("user.dir")+"/namen"+System.getProperty("file.separator")+mer.namendatei.substring(0,datex)+"_"+formatte.format(refdatum)+".klas";
                 ladeklasse();  
            }
            if(i==-2){
                 i=0;
                 GregorianCalendar gc= new GregorianCalendar();
                 gc.setTime(refdatum);
                 gc.add(GregorianCalendar.YEAR,-1);
                 refdatum=gc.getTime();
                 klassendateiname=System.getProperty("user.dir")+"/namen"+System.getProperty("file.separator")+mer.namendatei.substring(0,datex)+"_"+formatte.format(refdatum)+".klas";
                 ladeklasse(); 
            }
            // The value is clamped, so 15 with max 9 becomes 9.
            if(i>max)i=max;
            if(i<min)i=min;
             }
            else i=-1;
           return i;

        }

        /**
         * i selects the view. 0 shows the year table, i>0 the state after month i, and i<0 the
         * state from the name list for month |i|. Always returns true.
         */
        public boolean showklasse(int i){
                  
        if(i==0)klassentab=getklassentabelle();
        else {    
        klassentab=getklasse(Math.abs(i));
        }
        SimpleDateFormat formatte2=new SimpleDateFormat("yyyy");
        t=new JLabel("");
        // monat is indexed from 0, so i must be 1..12 here.
        if(i>0)t.setText("Klassenzugehörigkeit "+formatte2.format(refdatum)+" Stand nach dem Auf-/Abstiegsturnier im "+monat[i-1]);
              else if(i<0){    
                    t.setText("Klassenzugehörigkeit laut Namensliste");
                    // The absolute value is taken before mod is captured, so the name-list view
                    // prints and saves like a positive month.
                    i=Math.abs(i);
            }
            else t.setText("Klassenzugehörigkeit im Jahr "+formatte2.format(refdatum));          
        t.setFont(f5);
        JPanel tp=new JPanel();
        tp.add(t);
        JPanel bup=new JPanel();
        // Assigning bu here is what makes closing the frame work. The frame listeners click
        // bu.exitbutton.
        bu=new Button();
        final int mod=i;
        bu.savebutton.addActionListener(
        new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
               printklassehtml(mod);
            }
        }
        );
        bu.savebutton.setToolTipText("Tabelle als HTML-Datei speichern");
        bu.exitbutton.addActionListener(
           new java.awt.event.ActionListener()
           {
                    public void actionPerformed(ActionEvent e){
                        dispose();
                        }
            }

            );
        bu.printbutton.addActionListener(
            new ActionListener()
            {
                    public void actionPerformed(ActionEvent e)
                        {
                            if(mod==0)druckmodus=0;
                              else druckmodus=1;
                            drucke();
                        }
            }
        );          
        // The print button is offered only for a month view. The year table can only be saved.
        if(mod>0)bup.add(bu.printbutton);
        bup.add(bu.savebutton);
        bup.add(bu.exitbutton);
          
        contentpane.add(tp);
        contentpane.add(klassentab);
        contentpane.add(bup);
         
        return true;
        }


}
