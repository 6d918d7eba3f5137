import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.print.Printable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.Sides;
import javax.swing.BorderFactory;
import javax.swing.SwingConstants;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PrinterException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Fenster zur Ausgabe der Boardtexte
 *
 * Internal frame that writes the board sheets of one round as HTML pages, either in one file or
 * one file per board. It covers scores, the optional deal diagram, the trick table and the
 * tooltips.
 *
 * Internal frame listing every recorded result of one board, ordered by score group and followed
 * by any weighted-score blocks. Each row uses the same index in pnrl, ergl, mpl, kontraktl and
 * ausspiell.
 *
 * Internal frame for printing board slips or saving them as HTML, and for exporting results as CSV
 * files.
 */
public class BoardsAus extends JInternalFrame implements Printable{
TurnierFenster parent;
HandGenerator generator;
KlasseNeu klasse;
Container contentPane;
PaarDurchgangNeu5 durchgang;
TeamDurchgangNeu5 tdurchgang;
boolean team;
int aktdurchgang, maxanschriften, bnr;
JLabel [][] pnrl, ergl, mpl;
JLabel bnrl, teill, gefl, bnrtopl, bnrtop;
JLabel [] kontraktl, ausspiell;
DecimalFormat f;
String [] teiler= {"Nord", "Ost", "Süd", "West"};
String [] gefahr= {"Keiner", "Nord/Süd", "Ost/West", "Alle"};
JScrollPane scrollp;
int [] seiten=new int[4];
int [] breite;
int boardbreite=0;
boolean diaret;
JLabel mpnskl, mpowkl, pnrnskl, pnrowkl, blabel1, blabel2, blabel3, blabel4, blabel5, blabel6;
JPanel bupane;
JPanel [] brpane;

boolean first;
DoubleDummy doubledummy;
int  tart=0;
int vertmodus=0;
String lf, tab;
boolean dmod; 
JLabel [] pikl, coeurl, karol, treffl;
JLabel [][] trickl;
String links="";
boolean art;
Merlin mer;
boolean korrect;
int handnr, minbdnr;
JPanel vp, tp, ep=new JPanel();
Date druckzeit, scorezeit;
SimpleDateFormat zeitformat;
int  anzgewichtet;
int firstboard, firstdurchlauf;
JPanel kontraktp, ausspielp=new JPanel();
boolean printkontrakt=false, printausspiel=false;
int klnr;

boolean symbolfarbig=true, symbolfarbig2=true;

int [] startzeile={1,1};
int [] startgruppe={1,1};
double anzzeilenz;
Vector teamnamen;
Vector paarnamen;
String linkstr;
String verteil;
Vector paarnummern;
boolean saveverteil=true;
boolean prveinzel=false, bdeinzel=false;
int showtool=0;

int firstbd, lastbd;
boolean printbeidseitig=false;
int toolversion=0;
String charset;
boolean showstyle,showbdlink;
boolean bdnotkomplett=true;
boolean showdd=false;
String [] farbe2={"&#9824","&#9829","&#9830","&#9827"};

  BoardsAus(TurnierFenster frame, int dg, int kl){
    super(" Boards ",true,true,true,true);
    parent=frame;
    klnr=kl;
    // Class numbers start at minKlasse, so they are shifted to a 0-based vector index.
    klasse=parent.klasse.elementAt(kl-parent.turnier.minKlasse);
    teamnamen=null;
    paarnamen=klasse.namen;
    aktdurchgang=dg;
    durchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktdurchgang);
    tdurchgang=null;
    team=false;

    // Team mode is detected by the frame's unqualified class name. It switches to team round data
    // and splits namen into team names (element 0) and pair names (element 1).
    if (frame.getClass().getName().equals("TeamTurnierFenster")){
      tdurchgang=(TeamDurchgangNeu5)klasse.teamdurchgang.elementAt(aktdurchgang);
      teamnamen=(Vector)klasse.namen.elementAt(0);
      paarnamen=(Vector)klasse.namen.elementAt(1);
      team=true;
      }

    // Without a round, nothing is built and the frame stays empty. The other constructor calls
    // bdas unconditionally.
    if (durchgang!=null){
      bdas();
      }


   }

  BoardsAus (TurnierFenster frame){
    super(" Boards ",true,true,true,true);
    parent=frame;
    klnr=parent.aktKlasse;
    klasse=parent.klasse.elementAt(parent.aktKlasse-parent.turnier.minKlasse);
    aktdurchgang=parent.aktDurchgang;
    durchgang=(PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktdurchgang);
    tdurchgang=null;
    team=false;
    teamnamen=null;
    paarnamen=klasse.namen;
    if (frame.getClass().getName().equals("TeamTurnierFenster")){
      tdurchgang=(TeamDurchgangNeu5)klasse.teamdurchgang.elementAt(aktdurchgang);
      teamnamen=(Vector)klasse.namen.elementAt(0);
      paarnamen=(Vector)klasse.namen.elementAt(1);
      team=true;
      }

    bdas();

    }

  public void bdas(){
    this.charset="utf-8"; 
    showbdlink=parent.mer.dein.flaglinks3; 
    showstyle=!parent.mer.dein.flaglinks2;

    mer=parent.mer;

    int anzgruppen=0;
    Vector br;
    Boardzettelanschrift3 b;
    anzgewichtet=0;

    handnr=durchgang.boardnr;   
    minbdnr=durchgang.minboard;   
    zeitformat = new SimpleDateFormat("d.MM.yy  HH:mm 'Uhr'", new Locale("de", "DE"));

    paarnummern=new Vector();

    // In team mode, the board number and first board come from the team round and replace the pair
    // round's values.
    if (parent.getClass().getName().equals("TeamTurnierFenster")){
      handnr=((TeamDurchgangNeu5)klasse.teamdurchgang.elementAt(aktdurchgang)).boardnr;
      minbdnr=((TeamDurchgangNeu5)klasse.teamdurchgang.elementAt(aktdurchgang)).minboard;
      }

   // The labels are switched to English in place. This affects only this frame's arrays, and index
   // order 0..3 is kept.
   if (parent.turnier.name.indexOf("Bonn Nations Cup")>=0){
      gefahr[0]="None";
      gefahr[1]="North/South";
      gefahr[2]="East/West";
      gefahr[3]="All";

      teiler[0]="North";
      teiler[1]="East";
      teiler[2]="South";
      teiler[3]="West";
     }

  symbolfarbig=parent.mer.dein.farbesymbole;
  symbolfarbig2=parent.mer.dein.farbesymbole2;

 
    lf=System.getProperty("line.separator");
    tab="\t"; 

    first=true;

    art=parent.turnier.art.equals("Individual");

    System.out.println("");
    System.out.println(durchgang.boards.size()+" Boards: "+handnr+" ab "+minbdnr);
    for (int i=0;i<durchgang.boards.size();i++){

      br=(Vector)durchgang.boards.elementAt(i);
      System.out.println("Board: "+(i+1)+" " +br.size()+" Anschriften ");

      if (br.size()>0){
        // Element 0 of each board vector is a header, not an entry, so only br.size()-1 entries
        // count. The inner loop also starts at 1.
        maxanschriften=Math.max(maxanschriften, br.size()-1);
        }
  
      int anzbdgew=0;

      for (int j=1;j<br.size();j++){
        b=(Boardzettelanschrift3)br.elementAt(j);
        anzgruppen=Math.max(anzgruppen, b.scoregruppe);
        // A weighted entry takes erg0.size()+1 rows, and anzgewichtet keeps the largest per-board
        // total.
        if (b.gewichtet) anzbdgew=anzbdgew+b.erg0.size()+1;
        if (b.kontrakt.length()>0){
          printkontrakt=true;
          }
        if (b.ausspiel.length()>0){
          printausspiel=true;
          }
        }

      anzgewichtet=Math.max(anzgewichtet, anzbdgew);
      System.out.println("AnzGewichte:  "+anzgewichtet);
      }

    // One decimal place with a comma, so 12.5 prints as "12,5" and 3 as "3,0".
    f=new DecimalFormat("#0.0");
    DecimalFormatSymbols fs=f.getDecimalFormatSymbols();
    fs.setGroupingSeparator(' ');
    fs.setDecimalSeparator(',');
    f.setDecimalFormatSymbols(fs);

    // One extra row is reserved per score group.
    maxanschriften=maxanschriften+anzgruppen; 

    // Every label array gets one row per possible line of a board. For example, 10 entries, 2
    // score groups and 3 weighted rows give 12+3+1 = 16 rows.
    pnrl = new JLabel[maxanschriften+anzgewichtet+1][4];

    ergl = new JLabel[maxanschriften+anzgewichtet+1][2];
    mpl = new JLabel[maxanschriften+anzgewichtet+1][2];
    kontraktl = new JLabel[maxanschriften+anzgewichtet+1];
    ausspiell = new JLabel[maxanschriften+anzgewichtet+1];

    contentPane = getContentPane();

    mer.mainHB.enableHelpKey(contentPane, "paar.boardsaus", null);

    JPanel hp= new JPanel();
    contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.X_AXIS));
    hp.setLayout(new BoxLayout(hp, BoxLayout.Y_AXIS));

    brpane=createboardpane();

    scrollp=new JScrollPane(brpane[0]);
    // The scroll pane is made 100 pixels wider than the board pane's preferred width.
    Dimension dim=brpane[0].getPreferredSize();
    dim.width+=100;
    scrollp.setPreferredSize(dim);

    bupane=getbutton();

    hp.add(brpane[1]);

    vp= new JPanel();
    tp= new JPanel();
    // The hand generator and the card panes exist only when handnr!=0. Otherwise generator stays
    // null, and setkarten must not be called.
    if (handnr!=0 ){
      generator=new HandGenerator(parent, 0, 1, minbdnr, false, aktdurchgang, klnr);
      JPanel hp2=new JPanel();

      GridBagLayout gb = new GridBagLayout();
      GridBagConstraints c = new GridBagConstraints();
      hp2.setLayout(gb);
      vp=getvertpane();

      c.gridx=0;
      c.gridy=0;
      c.fill = c.NONE;
      c.insets=new Insets(25,5,5,5);
      gb.setConstraints(vp,c);
      hp2.add(vp);

      c.insets=new Insets(5,5,5,5);
      if (durchgang.doubledummy>0){
        doubledummy=generator.dd;
        tp=gettrickpane();
        c.gridx=0;
        c.gridy=1;
        c.fill = c.VERTICAL;
        c.weighty=0;
        gb.setConstraints(tp,c);
        hp2.add(tp);
        }         
      else{
        doubledummy=null;
        }

      c.gridx=0;
      c.gridy=2;
      c.fill = c.VERTICAL;
      c.weighty=1;
      // The empty panel takes all spare height (weighty=1), which keeps the hand and trick panes
      // at the top.
      gb.setConstraints(ep,c);
      hp2.add(ep);

      contentPane.add(hp2);
      }
    else{
      generator=null;
      }

    hp.add(scrollp);
    hp.add(bupane);

    contentPane.add(hp);
    bnr=0;


    // Board 0 must exist, so an empty boards vector throws here. Its header vector carries the
    // score time as its last element only when it has more than one element.
    Vector v=(Vector)durchgang.boards.elementAt(0);
    Vector vv=(Vector)v.elementAt(0);
    if (vv.size()>1){
      scorezeit=(Date)vv.lastElement();
      }
    else{
      scorezeit=null;
      }


    }


  private JPanel gettrickpane(){
    JPanel p= new JPanel();

    JLabel stl1=new JLabel("Allein-");
    JLabel stl2=new JLabel("spieler");
    JLabel stl3=new JLabel("Anzahl Stiche bei Kontrakt in");

    GridBagLayout gb = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    p.setLayout(gb);


    c.gridx=0;
    c.gridy=0;
    c.insets=new Insets(0,5,0,5);
    gb.setConstraints(stl1,c);
    p.add(stl1);

    c.gridx=0;
    c.gridy=1;
    c.insets=new Insets(0,5,5,5);
    gb.setConstraints(stl2,c);
    p.add(stl2);

    c.gridx=1;
    c.gridy=0;
    // The heading spans the five strain columns. The shared constraints object is reset to width 1
    // before the next label.
    c.gridwidth=5;
    c.insets=new Insets(0,5,0,5);
    gb.setConstraints(stl3,c);
    p.add(stl3);

      Font f5=new Font("Arial",Font.PLAIN,14);

    JLabel kl1=new JLabel("SA");
    c.gridx=1;
    c.gridy=1;
    c.gridwidth=1;
    c.weightx=.5;
    c.insets=new Insets(0,5,5,5);
    gb.setConstraints(kl1,c);
    p.add(kl1);

    JLabel kl2=new JLabel("\u2660");
    c.gridx=2;
    c.gridy=1;
    gb.setConstraints(kl2,c);
    p.add(kl2);

    JLabel kl3=new JLabel("\u2665");
    kl3.setFont(f5);
    kl3.setForeground(Color.red);
    c.gridx=3;
    c.gridy=1;
    gb.setConstraints(kl3,c);
    p.add(kl3);

    JLabel kl4=new JLabel("\u2666");
    kl4.setFont(f5);
    kl4.setForeground(Color.red);
    c.gridx=4;
    c.gridy=1;
    gb.setConstraints(kl4,c);
    p.add(kl4);

    JLabel kl5=new JLabel("\u2663");
    kl5.setFont(f5);
    c.gridx=5;
    c.gridy=1;
    gb.setConstraints(kl5,c);
    p.add(kl5);

    JLabel al1=new JLabel("Nord");
    c.insets=new Insets(0,5,0,5);
    c.gridx=0;
    c.gridy=2;
    gb.setConstraints(al1,c);
    p.add(al1);

    JLabel al2=new JLabel("Süd");
    c.gridx=0;
    c.gridy=3;
    gb.setConstraints(al2,c);
    p.add(al2);

    JLabel al3=new JLabel("Ost");
    c.insets=new Insets(5,5,0,5);
    c.gridx=0;
    c.gridy=4;
    gb.setConstraints(al3,c);
    p.add(al3);

    JLabel al4=new JLabel("West");
    c.insets=new Insets(0,5,0,5);
    c.gridx=0;
    c.gridy=5;
    gb.setConstraints(al4,c);
    p.add(al4);

    trickl=new JLabel[4][5];
 
    // Rows 0–1 are North/South and rows 2–3 are East/West. The extra top inset at j==2 separates
    // the pairs, matching the "Ost" label.
    for (int j=0;j<4;j++){
      c.insets=new Insets(0,5,0,5);
      if (j==2) c.insets=new Insets(5,5,0,5);
      for (int i=0;i<5;i++){
        // The placeholder gives each cell a two-digit width until settricks fills in real counts.
        trickl[j][i]=new JLabel("10");
        c.gridx=1+i;
        c.gridy=2+j;
        gb.setConstraints(trickl[j][i],c);
        p.add(trickl[j][i]);
       }
      }

    return p;
   }

  private void settricks(int bnr){
    int [] anzk=(int [])doubledummy.stiche.elementAt(bnr); 
    // The 20 double-dummy counts are read row by row, five per hand: i/5 picks the row and i%5 the
    // column. For example, i=7 fills row 1, column 2. Rows follow the labels Nord, Süd, Ost, West,
    // and columns run SA, spades, hearts, diamonds, clubs. doubledummy is only set when handnr!=0
    // and durchgang.doubledummy>0, so calling this otherwise fails.
    for (int i=0;i<20;i++){
      trickl[i/5][i%5].setText(anzk[i]+"");
     }
    }

  private boolean setkarten(int bnr){
    String str;
    // The generator may hold fewer boards than the round. Past its end, all 16 suit labels are
    // blanked and false is returned.
    if (bnr<generator.boards.size()){ 
      Vector genboard=(Vector)generator.boards.elementAt(bnr);
  
      // Each generated board holds 16 strings: hand ii at ii*4 to ii*4+3, in the order spade,
      // heart, diamond, club. An empty suit is shown as " -".
      for (int ii=0;ii<4;ii++){
        if (((String)genboard.elementAt(ii*4)).equals("")) str=" -";
        else str=" "+(String)genboard.elementAt(ii*4);
        pikl[ii].setText(str);
        if (((String)genboard.elementAt(ii*4+1)).equals("")) str=" -";
        else str=" "+(String)genboard.elementAt(ii*4+1);
        coeurl[ii].setText(str);
        if (((String)genboard.elementAt(ii*4+2)).equals("")) str=" -";
        else str=" "+(String)genboard.elementAt(ii*4+2);
        karol[ii].setText(str);
        if (((String)genboard.elementAt(ii*4+3)).equals("")) str=" -";
        else str=" "+(String)genboard.elementAt(ii*4+3);
        treffl[ii].setText(str);
       }
      return true;
      }
    else{
      str=" ";
      for (int ii=0;ii<4;ii++){
        pikl[ii].setText(str);
        coeurl[ii].setText(str);
        karol[ii].setText(str);
        treffl[ii].setText(str);
       }

      return false;
      }
    }

  private JPanel getvertpane(){
    JPanel p=new JPanel();
    // Zero rows means rows are added as needed. The 39 cells added below make 13 rows of 3.
    p.setLayout(new GridLayout(0,3));

    pikl=new JLabel[4];
    coeurl=new JLabel[4];
    karol=new JLabel[4];
    treffl=new JLabel[4];
    JPanel [] p1=new JPanel[4];
    JPanel [] p2=new JPanel[4];
    JPanel [] p3=new JPanel[4];
    JPanel [] p4=new JPanel[4];

    Font f5=new Font("ARIAL",Font.PLAIN,14);

    for (int i=0;i<4;i++){
      p1[i]=new JPanel();
      p2[i]=new JPanel();
      p3[i]=new JPanel();
      p4[i]=new JPanel();
      p1[i].setLayout(new BoxLayout(p1[i], BoxLayout.X_AXIS));
      p2[i].setLayout(new BoxLayout(p2[i], BoxLayout.X_AXIS));
      p3[i].setLayout(new BoxLayout(p3[i], BoxLayout.X_AXIS));
      p4[i].setLayout(new BoxLayout(p4[i], BoxLayout.X_AXIS));

      JLabel pl1= new JLabel("\u2660");
      pl1.setFont(f5);
      p1[i].add(pl1);
      // The initial text gives each suit label a wide preferred size before real cards are set.
      pikl[i]= new JLabel("AKDB109876");
      p1[i].add(pikl[i]);
 
      JLabel pl2= new JLabel("\u2665");
      pl2.setFont(f5);
      pl2.setForeground(Color.red);
      p2[i].add(pl2);
      coeurl[i]= new JLabel("AKDB109876");
      p2[i].add(coeurl[i]);
 
      JLabel pl3= new JLabel("\u2666");
      pl3.setFont(f5);
      pl3.setForeground(Color.red);
      p3[i].add(pl3);
      karol[i]= new JLabel("AKDB109876");
      p3[i].add(karol[i]);

      JLabel pl4= new JLabel("\u2663");
      pl4.setFont(f5);
      p4[i].add(pl4);
      treffl[i]= new JLabel("AKDB109876");
      p4[i].add(treffl[i]);
   }

  // The grid needs a separate filler panel for each empty cell. A Swing component can have only
  // one parent, so adding one panel twice would just move it.
  JPanel emp=new JPanel();
  JPanel emp1=new JPanel();
  JPanel emp2=new JPanel();
  JPanel emp3=new JPanel();
  JPanel emp4=new JPanel();
  JPanel emp5=new JPanel();
  JPanel emp6=new JPanel();
  JPanel emp7=new JPanel();
  JPanel emp8=new JPanel();
  JPanel emp9=new JPanel();
  JPanel emp10=new JPanel();
  JPanel emp11=new JPanel();
  JPanel emp12=new JPanel();
  JPanel emp13=new JPanel();
  JPanel emp14=new JPanel();
  JPanel emp15=new JPanel();
  JPanel emp16=new JPanel();
  JPanel emp17=new JPanel();
  JPanel emp18=new JPanel();
  JPanel emp19=new JPanel();
  JPanel emp20=new JPanel();
  JPanel emp21=new JPanel();
  JPanel emp22=new JPanel();


  // Three-column compass layout: hand 0 in the middle column on top,
  // hands 3 and 1 left and right, hand 2 in the middle column below
  p.add(emp20);
  p.add(emp21);
  p.add(emp22);

  p.add(emp);
  p.add(p1[0]);
  p.add(emp1);

  p.add(emp2);
  p.add(p2[0]);
  p.add(emp3);

  p.add(emp4);
  p.add(p3[0]);
  p.add(emp5);

  p.add(emp6);
  p.add(p4[0]);
  p.add(emp7);


  p.add(p1[3]);
  p.add(emp8);
  p.add(p1[1]);

  p.add(p2[3]);
  p.add(emp9);
  p.add(p2[1]);

  p.add(p3[3]);
  p.add(emp10);
  p.add(p3[1]);

  p.add(p4[3]);
  p.add(emp11);
  p.add(p4[1]);


  p.add(emp12);
  p.add(p1[2]);
  p.add(emp13);

  p.add(emp14);
  p.add(p2[2]);
  p.add(emp15);

  p.add(emp16);
  p.add(p3[2]);
  p.add(emp17);

  p.add(emp18);
  p.add(p4[2]);
  p.add(emp19);

   return p;
   }
   
   /**
    * Builds the legend that explains the star and plus markers.
    */
   private javax.swing.JPanel getbemerkung() {
      javax.swing.JPanel bp= new javax.swing.JPanel();
      bp.setLayout(new javax.swing.BoxLayout(bp,javax.swing.BoxLayout.Y_AXIS));
      
      blabel6= new javax.swing.JLabel("+  oder Durchgangsschnitt");
      blabel5= new javax.swing.JLabel("+++  teilweise selbstverschuldeter Schaden");
      blabel4= new javax.swing.JLabel("***  teilweise selbstverschuldeter Schaden");
      blabel3= new javax.swing.JLabel("***  oder schlechteren Minusschnitt");
      blabel2= new javax.swing.JLabel("**  oder schlechteren Durchgangsschnitt");
      blabel1= new javax.swing.JLabel("*  oder besseren Durchgangsschnitt");
      
      javax.swing.JPanel bp1= new javax.swing.JPanel();
      javax.swing.JPanel bp2= new javax.swing.JPanel();
      javax.swing.JPanel bp3= new javax.swing.JPanel();
      javax.swing.JPanel bp4= new javax.swing.JPanel();
      javax.swing.JPanel bp5= new javax.swing.JPanel();
      javax.swing.JPanel bp6= new javax.swing.JPanel();
      bp1.add(blabel1);
      bp2.add(blabel2);
      bp3.add(blabel3);
      bp4.add(blabel4);
      bp5.add(blabel5);
      bp6.add(blabel6);
      bp.add(bp1);
      bp.add(bp2);
      bp.add(bp3);
      bp.add(bp4);
      bp.add(bp5);
      bp.add(bp6);
      return bp;
   }
   
   private javax.swing.JPanel getbutton() {
      javax.swing.JPanel bup= new javax.swing.JPanel();
      javax.swing.JButton boardminus=new javax.swing.JButton("Boardnr -",new javax.swing.ImageIcon("images/Minus.gif"));
      boardminus.setVerticalTextPosition(javax.swing.JButton.BOTTOM);
      boardminus.setHorizontalTextPosition(javax.swing.JButton.CENTER);
      javax.swing.ImageIcon plusicon=new javax.swing.ImageIcon("images/Plus.gif");
      javax.swing.JButton boardplus=new javax.swing.JButton("Boardnr +",plusicon);
      boardplus.setVerticalTextPosition(javax.swing.JButton.BOTTOM);
      boardplus.setHorizontalTextPosition(javax.swing.JButton.CENTER);
      javax.swing.ImageIcon frageicon=new javax.swing.ImageIcon("images/help.gif");
      javax.swing.JButton boardfrage=new javax.swing.JButton("Boardnr ?",frageicon);
      boardfrage.setVerticalTextPosition(javax.swing.JButton.BOTTOM);
      boardfrage.setHorizontalTextPosition(javax.swing.JButton.CENTER);
      boardminus.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent e) {
            // These two guards keep bnr between 0 and boards.size()-1.
            if (bnr>0) {
            	bnr--;
            	showboard(bnr);
            }
         }
      });
      boardfrage.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent e) {
            String retstr=javax.swing.JOptionPane.showInputDialog("Boardnummer?");
            int ret=0;
            try {
              ret=Integer.parseInt(retstr);
            } catch (Exception e1) {}
            // Accepts only numbers within the round's board range. With minboard 24 and 24 boards,
            // inputs 25 to 48 map to bnr 0 to 23. A cancelled or non-numeric entry leaves ret at
            // 0.
            if (ret>durchgang.minboard && ret<=durchgang.boards.size()+durchgang.minboard) {
              bnr=ret-1-durchgang.minboard;
              showboard(bnr);
            }
         }
      });
      boardplus.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent e) {
            if (bnr<durchgang.boards.size()-1) {
            	bnr++;
               showboard(bnr);
            }
         }
      });
      Button bu=new Button();
      bu.exitbutton.addActionListener(new java.awt.event.ActionListener()	{
         public void actionPerformed(java.awt.event.ActionEvent e) {
           dispose();
         }
      });
      bu.printbutton.addActionListener(new java.awt.event.ActionListener()	{
         public void actionPerformed(java.awt.event.ActionEvent e) {
           seiten[0]=1;
           seiten[1]=durchgang.boards.size();
           seiten[2]=2;
           seiten[3]=2;
      	  breite=new int[6];
      	  printbeidseitig=false;
           getprintdialog(1);
           // diaret is set by the options dialog; nothing is printed unless it was confirmed.
           if (diaret) {
           // Bit 0 of vertmodus makes a new HandGenerator for this print job.
           if ((vertmodus&0x01)==0x01) {
              generator=new HandGenerator(parent,0,0,durchgang.minboard,false,aktdurchgang,klnr);
           }
           // Printing runs in a worker, so the dialog and page rendering do not block the Swing
           // event thread.
           new SwingWorker() {
              public Object construct() {
                 PrinterJob pj = PrinterJob.getPrinterJob();
                 pj.setJobName("Boardausgabe");
                 PageFormat pfd= new PageFormat();
                 Paper pa=pfd.getPaper();
                 pa.setSize(595.0,845.0);  //DIN A4
                 // The printable area starts 7 points in and is 589 wide, so it ends at 596, just
                 // past the 595-point paper width.
                 pa.setImageableArea(7.0,0,589.0,845.0);
                 pfd.setPaper(pa);
                 pj.setPrintable(BoardsAus.this, pfd);  //BoardsAus Instanz druckt
                 PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();  //Seiteneigenschaften
                 aset.clear();
                 aset.add(OrientationRequested.PORTRAIT);
                 aset.add(new JobName("Merlin: Boardzettel",null));
                 aset.add(new Copies(1));
                 aset.add(MediaSizeName.ISO_A4);
                 // Units of 1000 are millimetres, so this requests the full 210 x 297 mm A4 sheet.
                 aset.add(new javax.print.attribute.standard.MediaPrintableArea(0,0,210,297,1000));
                 if (printbeidseitig) aset.add(Sides.DUPLEX);
                 try {
              	  // Both are set right before print so every job starts with firstdurchlauf 1 and
              	  // its own timestamp.
              	  firstdurchlauf=1; 
              	  druckzeit=new java.util.Date();
                   pj.setPrintService(mer.printerservices[mer.printer]);
                   pj.print(aset);
                 } catch (Exception ex) { ex.printStackTrace(); JOptionPane.showMessageDialog(BoardsAus.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Boardausgabe",JOptionPane.ERROR_MESSAGE); }
                 Merlin.frame.toFront();
                 return " ";
              }
              public void finished() {
              }
           };
           }
         }
      });
      bu.savebutton.addActionListener(new java.awt.event.ActionListener()	{
         public void actionPerformed(java.awt.event.ActionEvent e) {
            seiten[0]=1;
            seiten[1]=durchgang.boards.size();
            seiten[2]=2;
            seiten[3]=2;
            getprintdialog(0);   //Abfrage der Optionen
            // The range is read after the dialog, so any range chosen there is used for export.
            firstbd=seiten[0];
            lastbd=seiten[1];
            if (diaret) speicherhtm();
         }
      });

      boardminus.setToolTipText("Anzeige Boardnummer -1");
      boardfrage.setToolTipText("Eingabe der anzuzeigenden Boardnummer");
      boardplus.setToolTipText("Anzeige Boardnummer +1");
      bu.savebutton.setToolTipText("Boards als HTML-Datei speichern");
      bu.printbutton.setToolTipText("Boardzettel ausdrucken");
      bup.setLayout(new java.awt.GridLayout(0,3));
      bup.add(boardminus);
      bup.add(boardfrage);
      bup.add(boardplus);
      bup.add(bu.savebutton);
      bup.add(bu.printbutton);
      bup.add(bu.exitbutton);
      return bup;
   }

   public void speicherhtm() {
      final javax.swing.JFileChooser fc = new javax.swing.JFileChooser();
      String[] htmstr = { "HTML","HTM"};
      fc.setAcceptAllFileFilterUsed(true);
      fc.addChoosableFileFilter(new TurnierFilter(htmstr,"HTML-Dateien"));
      String direct="export";
      direct=parent.mer.homepageordner;
      fc.setCurrentDirectory(new java.io.File(direct));
      java.awt.Dimension d=fc.getPreferredSize();
      d.width+=50;
      fc.setPreferredSize(d);
      java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat ("yy_MM_dd");
      String dateistr=formatter.format(parent.turnier.datum)+"_bdz";
      // The default name is the tournament date as yy_MM_dd followed by "_bdz.html".
      fc.setSelectedFile(new java.io.File(direct+"/"+dateistr+".html"));
      int returnVal = fc.showDialog(null,"Speichern");
      //Herausfinden welcher Button gedrückt wurde
      if (returnVal == javax.swing.JFileChooser.APPROVE_OPTION) {
         java.io.File file = fc.getSelectedFile(); 
         try (FileOutputStream fileout = new FileOutputStream(file)) {
            // The same charset is declared in the page's content-type meta, so bytes and
            // declaration agree.
            OutputStreamWriter outstream = new OutputStreamWriter(fileout,charset);
            BufferedWriter out2= new BufferedWriter(outstream);
            speicherbd(out2,0,file.getName());
            // The board body does not close the document, so the closing tags are appended here.
            out2.write("</body></html>");
            out2.close();
         } catch(IOException io ) {io.printStackTrace();}
      }
   }
   
   public void speicherbdnamen(BufferedWriter out,int modus,String datnam) {
     // Without team names nothing is written, not even the HTML head.
     if (teamnamen==null) return;
      java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat ("yy_MM_dd");
      try {
         String tstr="",tstr2="";
         links="";
         // With bit 0x100 clear the title is prefixed by the tournament name. With it set, the
         // class name and round are appended instead, and each only appears when there is more
         // than one.
         if ((modus&0x100)==0) tstr=parent.turnier.name+ " - ";
         else {
          if (parent.turnier.maxKlasse>1) {
              tstr2=" "+klasse.bezeichnung;
            if (klasse.durchgaenge>1) tstr2+=" -";
          }
          if (klasse.durchgaenge>1) {
            tstr2+=" Durchgang "+aktdurchgang;
          }
         }
         out.write("<htm><head><title>"+tstr+"Boardzettel"+tstr2+"</title>"+lf);
         out.write("<meta name=\"descriptipon\" content=\"Boards "+parent.turnier.name+"\">"+lf);
         out.write("<meta name=\"author\" content=\""+parent.mer.lizenz+"\">"+lf);
         out.write("<meta name=\"date\" content=\""+formatter.format(parent.turnier.datum)+"\">"+lf);
         out.write("<meta name=\"robots\" content=\"noindex\">"+lf);
         out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset="+charset+"\">"+lf);
         out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
         out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
         out.write("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
         out.write("<meta name=\"generator\" content=\"Merlin V"+parent.mer.versiona+"."+parent.mer.versionb+"\">"+lf);
         // Bit 0x200 links the shared stylesheet and script one directory up, rather than the
         // configured ones.
         if ((modus&0x200)==0) {
	         if (!parent.mer.textformate.equals("")) out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\""+parent.mer.textformate+"\">"+lf);
	         if (!parent.mer.javascript.equals("")) out.write("<script language=\"JavaScript\" src=\""+parent.mer.javascript+"\" type=\"text/javascript\"></script>"+lf);
         } else {
            out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"../liveticker.css\">"+lf);
            out.write("<script language=\"JavaScript\" src=\"../liveticker.js\" type=\"text/javascript\"></script>"+lf);
         }
         out.write("</head><body");
         if (!parent.mer.hintergrundfarbe.equals("")) out.write(" bgcolor=\"#"+parent.mer.hintergrundfarbe+"\"");
         if (!parent.mer.hintergrundbild.equals("")) out.write(" background=\""+parent.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
         out.write(">"+lf);
         out.write("<p><center><table border=1");
         if (parent.mer.hintergrundtabelle.length()>0) out.write(" bgcolor=#"+parent.mer.hintergrundtabelle);
         out.write(">"+lf);
         out.flush();
         paarnummern.clear();
         // seiten[0] and seiten[1] are the 1-based first and last boards, inclusive, so i runs
         // over 0-based board indices.
         for (int i=seiten[0]-1;i<seiten[1];i++) {
    	       Vector board=(Vector)durchgang.boards.elementAt(i);
    	       // Element 0 of each board vector is skipped; only entries from index 1 are cast to
    	       // Boardzettelanschrift3.
    	       for (int j=1;j<board.size();j++) {
		            Boardzettelanschrift3 an=(Boardzettelanschrift3)board.elementAt(j);
		            // Only entries passing this flag test contribute their two pair numbers;
		            // contains keeps each pair once.
		            if ((an.prozentflagnord%20)<3) {
		              if (!paarnummern.contains(new Integer(an.nord))) paarnummern.add(new Integer(an.nord));
		              if (!paarnummern.contains(new Integer(an.ost))) paarnummern.add(new Integer(an.ost));
		            }
    	       }
         }
    	    // Rows come out in ascending pair-number order, regardless of board order.
    	    java.util.Collections.sort(paarnummern);
            if (parent.turnier.name.indexOf("Bonn Nations Cup") >=0) out.write("<tr><th>PNr</th><th>Names</th><th>Team</th></tr>"+lf);
            else out.write("<tr><th>PNr</th><th>Namen</th><th>Team</th></tr>"+lf);
    	    for (int i=0;i<paarnummern.size();i++) {
	    	    int pnr=((Integer)paarnummern.elementAt(i )).intValue();
	    	    int spnr=0;
	    	    // The pair number packs three parts. With block 4 and pnr 1302, pnr/100 is 13,
	    	    // giving row 3, column 1 and the 1-based pair entry 2.
	    	    TeamListeNeu2 tname=(TeamListeNeu2)((Vector)teamnamen.elementAt(pnr/100/klasse.block)).elementAt(pnr/100%klasse.block);
	    	    // The size check keeps elementAt inside paarnr; spnr stays 0 when the pair has no
	    	    // entry.
	    	    if (tname.paarnr.size()>=pnr%100) spnr=((Integer)tname.paarnr.elementAt(pnr%100-1)).intValue();
	    	    if (spnr>0) {
                  // spnr holds two player indices, tens and units. For spnr 13, players 1 and 3
                  // are looked up, and the markers "[S2" and "[S4" in the first remark print NN
                  // instead.
                  if (tname.bemerkungen[0].contains("[S"+(spnr/10+1))) out.write("<tr><td>"+pnr+"</td><td>NN - ");
                  else out.write("<tr><td>"+pnr+"</td><td>"+tname.spielername[spnr/10]+" - ");
                  if (tname.bemerkungen[0].contains("[S"+(spnr%10+1))) out.write("NN</td><td>");
                  else out.write(tname.spielername[spnr%10]+"</td><td>");
	    	    } else out.write("<tr><td>"+pnr+"</td><td>? - ?</td><td>");
			    // Bit 0x02 adds a flag image named by a "[F:...]" marker in the first remark,
			    // loaded from ../images/.
			    if ((modus&0x02)==0x02) {  //Flaggen
				    int hi=tname.bemerkungen[0].indexOf("[F:");
    				String hstr="";
	    			if (hi>=0 && tname.bemerkungen[0].indexOf("]",hi)>=0) {
		    		 hstr=tname.bemerkungen[0].substring(hi+3);
			    	 hi=hstr.indexOf("]");
				     hstr=hstr.substring(0,hi);
      				 out.write("<img src=\""+"../images/"+hstr+"\" height=18> &nbsp;");
	    		}
	    	  }
		      out.write(tname.teamname+"</td></tr>"+lf );
  			  out.flush();
	   }
       out.write("</table>"+lf);
	   
      } catch (IOException e) {}	    	
   }

    /**
     * Writes the board sheets for pages seiten[0] to seiten[1] as one HTML page for the live view.
     * Each board gets a bordered table with its header, its result rows, the footnotes and the
     * breakdown of any weighted scores. parent, klasse, durchgang, f, lf and charset must be set.
     * The team layout (art false) also needs tdurchgang, teamnamen, paarnamen and linkstr. An
     * IOException ends the output at the failing write and is not passed to the caller.
     */
    public void speicherbdlive(BufferedWriter out, int modus, String datnam) {

        int stafl = 0;

        SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
        Vector<int[]> ergebnis = new Vector<int[]>();

        try {
            String tstr = "";
            String tstr2 = "";
            links="";
            // Bit 256 of modus selects the title. When it is clear, the tournament name goes in
            // front. When it is set, the class name is appended if there is more than one class,
            // and the round number if there is more than one round. Example: bit set, class "A",
            // several rounds, round 2 gives "Boardzettel A - Durchgang 2".
            if ((modus & 256) == 0) {
                tstr += html(parent.turnier.name) + " - ";
            } else {
                if (parent.turnier.maxKlasse > 1) {
                    tstr2 += " " + html(klasse.bezeichnung);
                    if (klasse.durchgaenge > 1) {
                        tstr2 += " -";
                    }
                }
                if (klasse.durchgaenge > 1) {
                    tstr2 += " Durchgang " + aktdurchgang;
                }

            }
            out.write("<htm><head><title>" + tstr + "Boardzettel" +  tstr2 + "</title>" + lf);
            out.write("<meta name=\"descriptipon\" content=\"Boards " + html(parent.turnier.name) + "\">" + lf);
            out.write("<meta name=\"author\" content=\"" + parent.mer.lizenz + "\">" + lf);
            out.write("<meta name=\"date\" content=\"" + formatter.format(parent.turnier.datum) + "\">" + lf);
            out.write("<meta name=\"robots\" content=\"noindex\">" + lf);
            out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset="+charset+"\">"+lf);
            out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">" + lf);
            out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">" + lf);
            out.write("<meta http-equiv=\"content-language\" content=\"de\">" + lf);
            out.write("<meta name=\"generator\" content=\"Merlin V" + parent.mer.versiona + "." + parent.mer.versionb + "\">" + lf);
            out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"../liveticker.css\">" + lf);
            out.write("<script language=\"JavaScript\" src=\"../liveticker.js\" type=\"text/javascript\"></script>" + lf);

            // Links go to frame anzeige when the last decimal digit of livemodus is not zero, as
            // for 11 or 21. Otherwise they go to anzeige2.
            if (mer.dein.livemodus % 10 > 0) {
                out.write("<base target=anzeige>" + lf);
            } else {
                out.write("<base target=anzeige2>" + lf);
            }

            out.write("</head><body");
            if (!parent.mer.hintergrundfarbe.equals("")) {
                out.write(" bgcolor=\"#" + parent.mer.hintergrundfarbe + "\"");
            }
            if (!parent.mer.hintergrundbild.equals("")) {
                out.write(" background=\"" + parent.mer.hintergrundbild + "\" bgproperties=\"fixed\"");
            }
            out.write(">" + lf);

            out.flush();
            // Tooltip-Skripte einbinden
            if ((showtool & 1) == 1) {
                out.write("<script  type=\"text/javascript\" src=\"../wz_tooltip.js\"></script>"+lf);
                if ((showtool & 3) != 3) {
                    out.write("<script  type=\"text/javascript\" src=\"../tip_balloon.js\"></script>"+lf);
                }
            }

            // seiten is a 1-based, inclusive page range with one page per board. For example,
            // seiten {3,5} writes the boards at indices 2, 3 and 4.
            for (int i = seiten[0] - 1; i < seiten[1]; i++) { // Alle zu druckenden Seiten

                int gezaehler = 0;
                stafl = 0;
                // Element 0 of a board entry is a Vector whose element 0 is the
                // Boardzettelanschrift. Its nord holds the board number, ost the dealer index and
                // sued the vulnerability index; both indexes must be 0 to 3 to fit teiler and
                // gefahr. An optional Object[] at element 1 of that Vector carries the date score.
                // Elements 1 onward of board are the result rows.
                Vector board = (Vector) durchgang.boards.elementAt(i);
                Vector v = (Vector) board.elementAt(0);
                Boardzettelanschrift boardan = (Boardzettelanschrift) v.elementAt(0);
                out.write("<p><center><table border=1" + lf);
                if (parent.mer.hintergrundtabelle.length() > 0) {
                    out.write(" bgcolor=#" + parent.mer.hintergrundtabelle);
                }
                out.write(">" + lf);

                // Kopfzeile
                if ((modus & 2) == 2) {
                    out.write("<tr><td><table cellpadding=2 cellspacing=0 border=0>" + lf);
                } else {
                    out.write("<tr><td><table cellpadding=4 cellspacing=0 border=0>" + lf);
                }
                int anzgruppen = 0;
                boolean savekontrakt = false;
                boolean saveausspiel = false;
                // Anzahl Gewichtungen und Kontrakte bestimmen
                for (int j = 1; j < board.size(); j++) {
                    Boardzettelanschrift3 an = (Boardzettelanschrift3) board.elementAt(j);
                    anzgruppen = Math.max(anzgruppen, an.scoregruppe);
                    if (printkontrakt && an.kontrakt.length() > 0) {
                        savekontrakt = true;
                    }
                    if (printkontrakt && an.ausspiel.length() > 0) {
                        saveausspiel = true;
                    }

                }
                if (art) {
                    out.write("<tr><td colspan=8 id=b6><table width=100% cellpadding=2 cellspacing=0><tr><td><a href=" + verteil + "_" + (i + 1) + ".html><b>Boardnummer: " + boardan.nord + "</b></a></td><td>Teiler: " + teiler[boardan.ost] + "</td><td>Gefahr: " + gefahr[boardan.sued] + "</td></tr></table></td></tr>" + lf);

                    // The three header variants cover every value of klasse.top exactly once:
                    // above 1 gives MP, 1 or -1 gives points, and 0 or below -1 gives IMPs. The
                    // score formatting further down puts top -1 with the matchpoint fields, so
                    // changes to these conditions have to be matched there.
                    if (klasse.top > 1) {
                        out.write("<tr><th>MP</th><th colspan=2>Start-Nr.</th>");
                        if (savekontrakt) {
                            out.write("<th rowspan=2 valign=top colspan=2>Kontrakt</th>");
                        }
                        out.write("<th colspan=2>Score</th><th align=center colspan=2>Start-Nr.</th><th>MP</th></tr>" + lf);
                    }
                    if (klasse.top < -1 || klasse.top == 0) {
                        out.write("<tr><th>IMPs</th><th colspan=2>Start-Nr.</th>");
                        if (savekontrakt) {
                            out.write("<th rowspan=2 valign=top colspan=2>Kontrakt</th>");
                        }
                        out.write("<th colspan=2>Score</th><th align=center colspan=2>Start-Nr.</th><th>IMPs</th></tr>" + lf);
                    }
                    if (Math.abs(klasse.top) == 1) {
                        out.write("<tr><th>Pkt</th><th colspan=2>Start-Nr.</th>");
                        if (savekontrakt) {
                            out.write("<th rowspan=2 valign=top colspan=2>Kontrakt</th>");
                        }
                        out.write("<th colspan=2>Score</th><th align=center colspan=2>Start-Nr.</th><th>Pkt</th></tr>" + lf);
                    }
                    out.write("<tr><th>N/S</th><th width=40>Nord</td><th width=40>S" + (char) 252 + "d</th><th width=65>+</th><th width=65>-</th><th width=40>Ost<th width=40>West</th><th>O/W</th></tr>" + lf);
                } else {
                    // Column count for the caption row: 6 without extras, 8 with a contract
                    // column, and 9 whenever a lead column is present.
                    int anzsp = 6;
                    if (savekontrakt) {
                        anzsp = 8;
                    }
                    if (saveausspiel) {
                        anzsp = 9;
                    }
                    // German captions are used unless English output is on or the tournament name
                    // contains the fixed cup name. The other branch writes English captions.
                    if ((parent.turnier.name.indexOf("Bonn Nations Cup") < 0) && !mer.dein.flagenglisch) {

                        // livemodus 1 points the board-number link at frame anzeige1. Every other
                        // mode points it at anzeige3.
                        if (mer.dein.livemodus != 1) {
                            // The date-score variant is chosen by the runtime class name of
                            // element 1. That name is "[Ljava.lang.Object;" only for a plain
                            // Object[]. An array of a subtype, such as String[], takes the variant
                            // without the date score.
                            if (v.size() > 1 && v.elementAt(1).getClass().getName().equals("[Ljava.lang.Object;")) {
                                out.write("<tr bgcolor=silver><td colspan=" + anzsp + " id=\"b6\"><table width=100%><tr><td><a href=\"" + verteil + "_" + (i + 1) + ".html\" target=\"anzeige3\"><b>Boardnummer: " + boardan.nord + "</b></a></td><td><font size=-1>Teiler: " + teiler[boardan.ost] + "</font></td><td><font size=-1>Gefahr: " + gefahr[boardan.sued] + "</font></td><td><font size=-1>Datumsscore: " + ((Object[]) v.elementAt(1))[0] + "</font></td></tr></table></td></tr>" + lf);
                            } else {
                                out.write("<tr bgcolor=silver><td colspan=" + anzsp + " id=\"b6\"><table width=100%><tr><td><a href=\"" + verteil + "_" + (i + 1) + ".html\" target=\"anzeige3\"><b>Boardnummer: " + boardan.nord + "</b></a></td><td>Teiler: " + teiler[boardan.ost] + "</td><td>Gefahr: " + gefahr[boardan.sued] + "</td></tr></table></td></tr>" + lf);
                            }
                        } else {
                            if (v.size() > 1 && v.elementAt(1).getClass().getName().equals("[Ljava.lang.Object;")) {
                                out.write("<tr bgcolor=silver><td colspan=" + anzsp + " id=\"b6\"><table width=100%><tr><td><a href=\"" + verteil + "_" + (i + 1) + ".html\" target=\"anzeige1\"><b>Boardnummer: " + boardan.nord + "</b></a></td><td><font size=-1>Teiler: " + teiler[boardan.ost] + "</font></td><td><font size=-1>Gefahr: " + gefahr[boardan.sued] + "</font></td><td><font size=-1>Datumsscore: " + ((Object[]) v.elementAt(1))[0] + "</font></td></tr></table></td></tr>" + lf);
                            } else {
                                out.write("<tr bgcolor=silver><td colspan=" + anzsp + " id=\"b6\"><table width=100%><tr><td><a href=\"" + verteil + "_" + (i + 1) + ".html\" target=\"anzeige1\"><b>Boardnummer: " + boardan.nord + "</b></a></td><td>Teiler: " + teiler[boardan.ost] + "</td><td>Gefahr: " + gefahr[boardan.sued] + "</td></tr></table></td></tr>" + lf);
                            }
                        }
                        out.write("<tr bgcolor=silver><th colspan=2 width=100>Nord/S" + (char) 252 + "d</th>");
                        if (savekontrakt) {
                            out.write("<th rowspan=2 valign=top colspan=2>Kontrakt</th>");
                        }
                        if (saveausspiel) {
                            out.write("<th valign=top>Aus-</th>");
                        }
                        out.write("<th colspan=2>Score</th><th colspan=2 width=100>Ost/West</th></tr>" + lf);
                        if (saveausspiel) {

                            if (klasse.top > 1) {
                                out.write("<tr bgcolor=silver><td align=center>MP</td><td align=center>PNr</th><th>spiel</th><th width=65>+</th><th width=65>-</th><td align=center>PNr</td><td align=center>MP</td></tr>" + lf);
                            }
                            if (Math.abs(klasse.top) == 1) {
                                out.write("<tr bgcolor=silver><td align=center>Pkt</td><td align=center>PNr</th><th>spiel</th><th width=65>+</th><th width=65>-</th><td align=center>PNr</td><td align=center>Pkt</td></tr>" + lf);
                            }
                            if (klasse.top < -1 || klasse.top == 0) {
                                out.write("<tr bgcolor=silver><td align=center>IMPs</td><td align=center>PNr</th><th>spiel</th><th width=65>+</th><th width=65>-</th><td align=center>PNr</td><td align=center>IMPs</td></tr>" + lf);
                            }

                        } else {

                            if (klasse.top > 1) {
                                out.write("<tr bgcolor=silver><td align=center>MP</td><td align=center>PNr</th><th width=65>+</th><th width=65>-</th><td align=center>PNr</td><td align=center>MP</td></tr>" + lf);
                            }
                            if (Math.abs(klasse.top) == 1) {
                                out.write("<tr bgcolor=silver><td align=center>Pkt</td><td align=center>PNr</th><th width=65>+</th><th width=65>-</th><td align=center>PNr</td><td align=center>Pkt</td></tr>" + lf);
                            }
                            if (klasse.top < -1 || klasse.top == 0) {
                                out.write("<tr bgcolor=silver><td align=center>IMPs</td><td align=center>PNr</th><th width=65>+</th><th width=65>-</th><td align=center>PNr</td><td align=center>IMPs</td></tr>" + lf);
                            }

                        }
                    } // Ende nicht Nations Cup
                    else { // Beginn englisch oder Nations Cup
                        if (v.size() > 1 && v.elementAt(1).getClass().getName().equals("[Ljava.lang.Object;")) {
                            out.write("<tr bgcolor=silver><td colspan=" + anzsp + " id=\"b6\"><table width=100%><tr><td><a href=\"" + verteil + "_" + (i + 1) + ".html\" target=\"anzeige3\"><b>Boardnr. " + boardan.nord + "</b></a></td><td><font size=-1>Dealer: " + teiler[boardan.ost] + "</font></td><td><font size=-1>Vul: " + gefahr[boardan.sued] + "</font></td><td><font size=-1>Datumscore: " + ((Object[]) v.elementAt(1))[0] + "</font></td></tr></table></td></tr>" + lf);
                        } else {
                            out.write("<tr bgcolor=silver><td colspan=" + anzsp + " id=\"b6\"><table width=100%><tr><td><a href=\"" + verteil + "_" + (i + 1) + ".html\" target=\"anzeige3\"><b>Boardnr: " + boardan.nord + "</b></a></td><td>Dealer: " + teiler[boardan.ost] + "</td><td>Vulnerable: " + gefahr[boardan.sued] + "</td></tr></table></td></tr>" + lf);
                        }
                        out.write("<tr bgcolor=silver><th colspan=2 width=100>North/South</th>");
                        if (savekontrakt) {
                            out.write("<th rowspan=2 valign=top colspan=2>Contract</th>");
                        }
                        if (saveausspiel) {
                            out.write("<th rowspan=2 valign=top>Lead</th>");
                        }
                        out.write("<th colspan=2>Score</th><th colspan=2 width=100>East/West</th></tr>" + lf);

                        if (klasse.top > 1) {
                            out.write("<tr bgcolor=silver><td align=center>MP</td><td align=center>PNr</th><th width=65>+</th><th width=65>-</th><td align=center>PNr</td><td align=center>MP</td></tr>" + lf);
                        }
                        if (Math.abs(klasse.top) == 1) {
                            out.write("<tr bgcolor=silver><td align=center>Pkt</td><td align=center>PNr</th><th width=65>+</th><th width=65>-</th><td align=center>PNr</td><td align=center>Pkt</td></tr>" + lf);
                        }
                        if (klasse.top < -1 || klasse.top == 0) {
                            out.write("<tr bgcolor=silver><td align=center>IMPs</td><td align=center>PNr</th><th width=65>+</th><th width=65>-</th><td align=center>PNr</td><td align=center>IMPs</td></tr>" + lf);
                        }
                    }
                }
                out.flush();

                // Zeilen der Runden
                Vector nrok = new Vector();
                int kampfnr = 0;
                int lastteam = 0;
                for (int l3 = 1; l3 < board.size(); l3++) {
                    Boardzettelanschrift3 an = (Boardzettelanschrift3) board.elementAt(l3);
                    // nrok holds the absolute north numbers already written. A row whose north
                    // number is in it was printed earlier as the second row of a pair, so it is
                    // skipped here.
                    if (!nrok.contains(new Integer(Math.abs(an.nord)))) {
                        // Runde noch nicht behandelt
                        lastteam = Math.abs(an.ost) / 100;

                        nrok.add(new Integer(Math.abs(an.nord)));
                        // Kampf der beiden Teams suchen
                        for (kampfnr = 0; ((Math.abs(((KampfNeu4) tdurchgang.kaempfe.elementAt(kampfnr)).home) != (Math.abs(an.nord) / 100) || Math.abs(((KampfNeu4) tdurchgang.kaempfe.elementAt(kampfnr)).gast) != (Math.abs(an.ost) / 100)) && (Math.abs(((KampfNeu4) tdurchgang.kaempfe.elementAt(kampfnr)).gast) != (Math.abs(an.nord) / 100) || Math.abs(((KampfNeu4) tdurchgang.kaempfe.elementAt(kampfnr)).home) != (Math.abs(an.ost) / 100))); kampfnr++) {
                        }

                        String mpnord = "";
                        String mpost = "";
                        // In classes with top 0 or below -1, mpnord/mpost hold the flag and
                        // impsnord/impsost hold the value. Otherwise, including top -1, the roles
                        // swap. Values are in tenths, so 35 prints as f.format(3.5). Flags 1 to 5
                        // add asterisks and set a footnote bit in stafl: 1 sets bit 1, 2 sets bit
                        // 2, 3 sets bit 4, and 4 or 5 set bit 8. Any other flag leaves the string
                        // empty.
                        if (klasse.top <= 0 && klasse.top != -1) {
                            switch (an.mpnord) {
                                case 0:
                                    mpnord = f.format(an.impsnord / 10.0f);
                                    break;
                                case 1:
                                    mpnord = "* " + f.format(an.impsnord / 10.0f);
                                    stafl |= 1;
                                    break;
                                case 2:
                                    mpnord = "** " + f.format(an.impsnord / 10.0f);
                                    stafl |= 2;
                                    break;
                                case 3:
                                    mpnord = "*** " + f.format(an.impsnord / 10.0f);
                                    stafl |= 4;
                                    break;
                                case 4:
                                case 5:
                                    mpnord = "*** " + f.format(an.impsnord / 10.0f);
                                    stafl |= 8;
                                    break;
                            }
                            switch (an.mpost) {
                                case 0:
                                    mpost = f.format(an.impsost / 10.0f);
                                    break;
                                case 1:
                                    mpost = "* " + f.format(an.impsost / 10.0f);
                                    stafl |= 1;
                                    break;
                                case 2:
                                    mpost = "** " + f.format(an.impsost / 10.0f);
                                    stafl |= 2;
                                    break;
                                case 3:
                                    mpost = "*** " + f.format(an.impsost / 10.0f);
                                    stafl |= 4;
                                    break;
                                case 4:
                                case 5:
                                    mpost = "*** " + f.format(an.impsost / 10.0f);
                                    stafl |= 8;
                                    break;
                            }

                        } else {
                            switch (an.impsnord) {
                                case 0:
                                    mpnord = f.format(an.mpnord / 10.0f);
                                    break;
                                case 1:
                                    mpnord = "* " + f.format(an.mpnord / 10.0f);
                                    stafl |= 1;
                                    break;
                                case 2:
                                    mpnord = "** " + f.format(an.mpnord / 10.0f);
                                    stafl |= 2;
                                    break;
                                case 3:
                                    mpnord = "*** " + f.format(an.mpnord / 10.0f);
                                    stafl |= 4;
                                    break;
                                case 4:
                                case 5:
                                    mpnord = "*** " + f.format(an.mpnord / 10.0f);
                                    stafl |= 8;
                                    break;
                            }
                            switch (an.impsost) {
                                case 0:
                                    mpost = f.format(an.mpost / 10.0f);
                                    break;
                                case 1:
                                    mpost = "* " + f.format(an.mpost / 10.0f);
                                    stafl |= 1;
                                    break;
                                case 2:
                                    mpost = "** " + f.format(an.mpost / 10.0f);
                                    stafl |= 2;
                                    break;
                                case 3:
                                    mpost = "*** " + f.format(an.mpost / 10.0f);
                                    stafl |= 4;
                                    break;
                                case 4:
                                case 5:
                                    mpost = "*** " + f.format(an.mpost / 10.0f);
                                    stafl |= 8;
                                    break;
                            }
                        }

                        out.write("<tr align=right><td id=\"b5\">" + mpnord + " &nbsp;</td>");
                        if (art) {
                            out.write("<td id=\"b5\">" + an.nord + "</td>");
                            out.write("<td id=\"b5\">" + an.sued + " &nbsp;</td>");
                        } else {
                            // A seat number is team*100 + pair slot, and teamnamen is split into
                            // blocks of klasse.block teams. Example: nord 1203 with block 8 gives
                            // team 12, which is teamnamen[1][4], pair slot 3. A teamnummer of 0 or
                            // less marks a bye, which is shown only as the number.
                            TeamListeNeu2 tl = (TeamListeNeu2) ((Vector) teamnamen.elementAt((Math.abs(an.nord) / 100 / klasse.block))).elementAt((Math.abs(an.nord) / 100) % klasse.block);
                            if (tl.teamnummer > 0) {
                                String tn = tl.teamname;
                                tn = tipText(tn); // für den Tooltip kodiert
                                NameListeNeu2 nl = (NameListeNeu2) ((Vector) paarnamen.elementAt(an.nord / 100)).elementAt(an.nord % 100);
                                int pin = 0;
                                // paarnr holds one entry per pair slot, counted from 1. Each entry
                                // packs two player indices as tens and units: 23 means
                                // spielername[2] and spielername[3]. A slot beyond the list leaves
                                // pin at 0, and the tooltip then shows "?".
                                if (an.nord % 100 <= tl.paarnr.size()) {
                                    pin = ((Integer) tl.paarnr.elementAt(an.nord % 100 - 1)).intValue();
                                }
                                String toolstr = "";
                                if (pin > 0) {
                                    // A remark containing "[S" followed by a player's 1-based
                                    // number shows that player as NN. For pin 23 the checks are
                                    // "[S3" and "[S4".
                                    if (tl.bemerkungen[0].contains("[S" + (pin / 10 + 1))) {
                                        toolstr += "NN - ";
                                    } else {
                                        toolstr += tl.spielername[pin / 10] + " - ";
                                    }
                                    if (tl.bemerkungen[0].contains("[S" + (pin % 10 + 1))) {
                                        toolstr += "NN";
                                    } else {
                                        toolstr += tl.spielername[pin % 10];
                                    }
                                } else {
                                    toolstr += "?";
                                }
                                toolstr = tipText(toolstr);
                                // "[F:name]" in the first remark names a picture under ../images/
                                // that is shown beside the seat number. For example, "[F:x.gif]"
                                // yields "x.gif". Without a closing bracket no picture is shown.
                                if (tl.bemerkungen[0].indexOf("[F:")>=0 && tl.bemerkungen[0].indexOf("]",tl.bemerkungen[0].indexOf("[F:"))>=0) {
                                    int hindex = tl.bemerkungen[0].indexOf("[F:");
                                    String strh=tl.bemerkungen[0].substring(hindex + 3);
                                    hindex = strh.indexOf("]");
                                    strh=strh.substring(0, hindex);
                                    // prozentflagnord 3 marks a seated table. The cell gets no
                                    // link to the match page, and any tooltip shows only the team
                                    // name at the fixed width 110.
                                    if (an.prozentflagnord == 3) {
                                        // Tooltips are written only when bits 1 and 2 of showtool
                                        // are both set. With bit 1 alone the scripts are loaded
                                        // but no cell carries a Tip call. toolversion 2 adds
                                        // onmouseout=UnTip() so the tip closes when the pointer
                                        // leaves.
                                        if ((showtool&3)==3) {
                                            out.write("<td id=\"b5\" onmouseover=\"Tip('',TITLE,'"+ tn + "',WIDTH,110)\""); // gesetzes Tisch
                                            if(toolversion==2) out.write(" onmouseout=UnTip()");
                                            out.write(">" + an.nord + " &nbsp;");
                                        } else {
                                            out.write("<td id=\"b5\">" + an.nord + " &nbsp;");
                                        }
                                        out.write("<img src=\"../images/"  + strh + "\" height=9 alt=\"\" border=0></td>");
                                    } else {
                                        if ((showtool&3)==3) {
                                            // The link target is linkstr + segment + "_k" + match
                                            // number + ".html". The segment spreads the boards
                                            // evenly. With 24 boards and 3 segments, index 10
                                            // gives 10*3/24 = 1 (integer division), so segment 2.
                                            out.write("<td id=\"b5\"><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html onmouseover=\"Tip('" + toolstr + "',TITLE,'" + tn+"')\""); // Tooltip für Namen
                                            if(toolversion==2) out.write(" onmouseout=UnTip()");
                                            out.write(">"  + an.nord + " &nbsp;");
                                        } else {
                                            out.write("<td id=\"b5\"><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html>" + an.nord + " &nbsp;");
                                        }
                                        out.write("<img src=\"../images/"  + strh + "\" height=9 alt=\"\" border=0></a></td>");
                                    }
                                } else if (an.prozentflagnord == 3) {
                                    if ((showtool&3)==3) {
                                        out.write("<td id=\"b5\" onmouseover=\"Tip('',TITLE,'"+ tn + "',WIDTH,110)\""); // gesetzes Tisch
                                        if(toolversion==2) out.write(" onmouseout=UnTip()");
                                        out.write(">" + an.nord + " &nbsp;</td>");
                                    } else {
                                        out.write("<td id=\"b5\">" + an.nord + " &nbsp;</td>");
                                    }
                                } else if ((showtool&3)==3) {
                                    out.write("<td id=\"b5\"><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html onmouseover=\"Tip('" + toolstr + "',TITLE,'" + tn+"')\"");
                                    if(toolversion==2) out.write(" onmouseout=UnTip()");
                                    out.write(">" + an.nord + " &nbsp;</a></td>");
                                } else {
                                    out.write("<td id=\"b5\"><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html>" + an.nord + " &nbsp;</a></td>");
                                }
                            } else if ((showtool&3)==3) {
                                // A bye cell shows the absolute seat number and, when tooltips are
                                // on, the fixed title BYE.
                                out.write("<td id=\"b5\" onmouseover=\"Tip('',TITLE,'BYE',WIDTH,20)\"");
                                if(toolversion==2) out.write(" onmouseout=UnTip()");
                                out.write(">" + Math.abs(an.nord) + " &nbsp;</td>");
                            } else {
                                out.write("<td id=\"b5\">" + Math.abs(an.nord) + " &nbsp;</td>");
                            }
                        }
                        if (savekontrakt) {
                            if (an.gewichtet) {
                                out.write("<td colspan=2 id=\"b5\">&nbsp;</td>");
                            } else {
                                String kon = html(an.kontrakt);
                                // The suit characters U+2663, U+2660, U+2665 and U+2666 are
                                // replaced after escaping, so the font tags added here stay
                                // unescaped. symbolfarbehtml is indexed spade 0, heart 1, diamond
                                // 2, club 3. replaceAll reads its first argument as a regular
                                // expression, and the suit characters have no special meaning in
                                // one.
                                kon = kon.replaceAll("\u2663", "<font color=\"" + mer.dein.symbolfarbehtml[3] + "\">&#9827;</font>");
                                kon = kon.replaceAll("\u2660", "<font color=\"" + mer.dein.symbolfarbehtml[0] + "\">&#9824;</font>");
                                kon = kon.replaceAll("\u2665", "<font color=\"" + mer.dein.symbolfarbehtml[1] + "\">&#9829;</font>");
                                kon = kon.replaceAll("\u2666", "<font color=\"" + mer.dein.symbolfarbehtml[2] + "\">&#9830;</font>");

                                if (kon.length() > 0) {
                                    // A contract with a colon after its first character is split
                                    // into two cells. The first two characters go right-aligned
                                    // into one cell and the rest left-aligned into the next, so
                                    // "N:3NT" gives "N:" and "3NT". "Pass" is written after an
                                    // empty cell. Any other text spans both cells, centred.
                                    if (kon.indexOf(":") > 0) {
                                        out.write("<td align=right id=\"b5\">" + kon.substring(0, 2) + "</td><td align=left id=\"b5\">" + kon.substring(2) + "</td>");
                                    } else if (kon.equals("Pass")) {
                                        out.write("<td id=\"b5\">&nbsp;<td align=left id=\"b5\">" + kon + "</td>");
                                    } else {
                                        out.write("<td align=center colspan=2 id=\"b5\">" + kon + "</td>");
                                    }
                                } else {
                                    out.write("<td colspan=2 id=\"b5\">&nbsp;</td>");
                                }
                            }
                            // Lead cells are written only inside the contract block. A board that
                            // has leads but no contract shows no lead cells in its rows.
                            if (saveausspiel) {
                                String kon = html(an.ausspiel);
                                kon = kon.replaceAll("\u2663", "<font color=\"" + mer.dein.symbolfarbehtml[3] + "\">&#9827;</font>");
                                kon = kon.replaceAll("\u2660", "<font color=\"" + mer.dein.symbolfarbehtml[0] + "\">&#9824;</font>");
                                kon = kon.replaceAll("\u2665", "<font color=\"" + mer.dein.symbolfarbehtml[1] + "\">&#9829;</font>");
                                kon = kon.replaceAll("\u2666", "<font color=\"" + mer.dein.symbolfarbehtml[2] + "\">&#9830;</font>");
                                kon += "&nbsp;";
                                out.write("<td align=left id=\"b5\">" + kon + "</td>");

                            }

                        }
                        // The checks run in a fixed order: not played (flag 7), then weighted,
                        // then single versus split score. A weighted row therefore never shows its
                        // raw scores here, only the letter that points to its breakdown below the
                        // footnotes.
                        if (an.prozentflagnord == 7) { // nicht gespielt
                            out.write("<td colspan=2 align=center id=\"b5\">nicht gespielt</td>");
                        } else if (an.gewichtet) {
                            gezaehler++;
                            if (mer.dein.flagenglisch) {
                                // The letter counts weighted rows in print order, and 64 + 1 is
                                // 'A'. So the first weighted row reads "Score A", the second
                                // "Score B".
                                out.write("<td colspan=2 align=center id=\"b5\">weighted Score " + (char) (64 + gezaehler) + "</td>");
                            } else {
                                out.write("<td colspan=2 align=center id=\"b5\">gewichteter Score " + (char) (64 + gezaehler) + "</td>");
                            }
                        } else if (an.splitflag == 0) {
                            if (an.prozentflagnord == 3) {
                                out.write("<td colspan=2 align=center id=\"b5\">Sitztisch</td>");
                            }
                            if (an.prozentflagnord == 11) {
                                out.write("<td colspan=2 align=center id=\"b5\">Durchgangsschnitt</td>");
                            }
                            if (an.prozentflagnord == 5) {
                                out.write("<td colspan=2 align=center id=\"b5\">Duplizierrunde</td>");
                            }
                            // A single score goes to the + column when erg1 is 0 or more. When
                            // erg1 is below -1, its absolute value goes to the - column, so -420
                            // shows as 420 under -. erg1 of exactly -1 leaves both cells empty.
                            // Flags 3, 11 and 5 have already written a two-cell label and are not
                            // multiples of 20, so they get nothing here.
                            if (an.prozentflagnord % 20 == 0) {
                                if (an.erg1 >= 0) {
                                    out.write("<td id=\"b5\">" + an.erg1 + " &nbsp;</td><td id=\"b5\">&nbsp;</td>");
                                } else if (an.erg1 < -1) {
                                    out.write("<td id=\"b5\">&nbsp;</td><td id=\"b5\">" + Math.abs(an.erg1) + " &nbsp;</td>");
                                } else {
                                    out.write("<td id=\"b5\">&nbsp;</td><td id=\"b5\">&nbsp;</td>");
                                }
                            }

                        } else {
                            // Split scores are shown per side. The flag modulo 20 selects the raw
                            // score (0), percent (1) or matchpoints (2). Any other remainder
                            // leaves that cell empty.
                            switch (an.prozentflagnord % 20) {
                                case 0:
                                    out.write("<td id=\"b5\">" + an.erg1 + " &nbsp;</td>");
                                    break;
                                case 1:
                                    out.write("<td id=\"b5\">" + an.erg1 + " % &nbsp;</td>");
                                    break;
                                case 2:
                                    out.write("<td id=\"b5\">" + an.erg1 + " MP &nbsp;</td>");
                                    break;
                                default:
                                    out.write("<td id=\"b5\"></td>");
                            }
                            switch (an.prozentflagost % 20) {
                                case 0:
                                    out.write("<td id=\"b5\">" + an.erg2 + " &nbsp;</td>");
                                    break;
                                case 1:
                                    out.write("<td id=\"b5\">" + an.erg2 + " % &nbsp;</td>");
                                    break;
                                case 2:
                                    out.write("<td id=\"b5\">" + an.erg2 + " MP &nbsp;</td>");
                                    break;
                                default:
                                    out.write("<td id=\"b5\"></td>");
                            }
                        }
                        if (art) {
                            out.write("<td id=\"b5\">" + an.ost + "</td>");
                            out.write("<td id=\"b5\">" + an.west + " &nbsp;</td>");
                        } else {
                            System.out.println("OST Paar " + an.ost);
                            TeamListeNeu2 tl = (TeamListeNeu2) ((Vector) teamnamen.elementAt((Math.abs(an.ost) / 100 / klasse.block))).elementAt((Math.abs(an.ost) / 100) % klasse.block);
                            System.out.println("OST Team " + tl.teamnummer);
                            NameListeNeu2 nl = an.ost > 0 ? (NameListeNeu2) ((Vector) paarnamen.elementAt(an.ost / 100)).elementAt(an.ost % 100) : null;
                            int pin = 0;
                            if (an.ost > 0 && an.ost % 100 <= tl.paarnr.size()) {
                                pin = ((Integer) tl.paarnr.elementAt(an.ost % 100 - 1)).intValue();
                            }
                            String toolstr = "";
                            if (pin > 0) {
                                if (tl.bemerkungen[0].contains("[S" + (pin / 10 + 1))) {
                                    toolstr += "NN - ";
                                } else {
                                    toolstr += tl.spielername[pin / 10] + " - ";
                                }
                                if (tl.bemerkungen[0].contains("[S" + (pin % 10 + 1))) {
                                    toolstr += "NN";
                                } else {
                                    toolstr += tl.spielername[pin % 10];
                                }
                            } else {
                                toolstr += "?";
                            }
                            toolstr = tipText(toolstr);
                            if (tl.teamnummer > 0) {
                                if (tl.bemerkungen[0].indexOf("[F:")>=0 && tl.bemerkungen[0].indexOf("]",tl.bemerkungen[0].indexOf("[F:"))>=0) {
                                    int hindex = tl.bemerkungen[0].indexOf("[F:");
                                    String strh = tl.bemerkungen[0].substring(hindex + 3);
                                    hindex = strh.indexOf("]");
                                    strh = strh.substring(0, hindex);
                                    if ((showtool&3)==3) {
                                        String tn=tl.teamname;
                                        tn=tipText(tn); // für den Tooltip kodiert
                                        if (an.prozentflagnord == 3) {
                                            out.write("<td id=\"b5\" onmouseover=\"Tip('',TITLE,'" + tn + "',WIDTH,110)\""); // gesetzes Tisch
                                            if(toolversion==2) out.write(" onmouseout=UnTip()");
                                            out.write(">" +  an.ost + " &nbsp;");
                                        } else {
                                            out.write("<td id=\"b5\"><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html onmouseover=\"Tip('" + toolstr + "',TITLE,'" + tn+"')\"");
                                            if(toolversion==2) out.write(" onmouseout=UnTip()");
                                            out.write(">" +  an.ost + " &nbsp;");
                                        }
                                    } else if (an.prozentflagnord == 3) {
                                        out.write("<td id=\"b5\">" +  an.ost + " &nbsp;");
                                    } else {
                                        out.write("<td id=\"b5\"><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html>" +  an.ost + " &nbsp;");
                                    }
                                    out.write("<img src=\"../images/" + strh + "\" height=9 alt=\"\" border=0></a></td>");
                                } else if ((showtool&3)==3) {
                                    String tn=tl.teamname;
                                    tn=tipText(tn); // für den Tooltip kodiert
                                    if (an.prozentflagnord == 3) {
                                        out.write("<td id=\"b5\" onmouseover=\"Tip('',TITLE,'" + tn + "',WIDTH,110)\""); // gesetzes Tisch
                                        if(toolversion==2) out.write(" onmouseout=UnTip()");
                                        out.write(">" +  an.ost + " &nbsp;</td>");
                                    } else {
                                        out.write("<td id=\"b5\"><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html onmouseover=\"Tip('" + toolstr + "',TITLE,'" + tn+"')\"");
                                        if(toolversion==2) out.write(" onmouseout=UnTip()");
                                        out.write(">" +  an.ost + " &nbsp;</a></td>");
                                    }
                                } else if (an.prozentflagnord == 3) {
                                    out.write("<td id=\"b5\">" +  an.ost + " &nbsp;</td>");
                                } else {
                                    out.write("<td id=\"b5\"><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html>" +  an.ost + " &nbsp;</a></td>");
                                }
                            } else if ((showtool&3)==3) {
                                out.write("<td id=\"b5\"  onmouseover=\"Tip('',TITLE,'BYE',WIDTH,20)\"");
                                if(toolversion==2) out.write(" onmouseout=UnTip()");
                                out.write(">" + Math.abs(an.ost) + " &nbsp;</td>");
                            } else {
                                out.write("<td id=\"b5\">" + Math.abs(an.ost) + " &nbsp;</td>");
                            }
                        }
                        out.write("<td id=\"b5\">" + mpost + " &nbsp;</td></tr>" + lf);
                        // Output is flushed after each row, so everything before a failed write
                        // has already reached the writer's target.
                        out.flush();

                        // zweite Anschrift: Gegenrunde desselben Teams
                        for (int l2 = l3 + 1; l2 < board.size(); l2++) {
                            an = (Boardzettelanschrift3) board.elementAt(l2);
                            if (Math.abs(an.nord) / 100 == lastteam || Math.abs(an.ost) / 100 == lastteam) {
                                l2 = board.size();
                                if (Math.abs(an.nord) / 100 == lastteam) {
                                    nrok.add(new Integer(Math.abs(an.nord)));
                                }
                                if (Math.abs(an.ost) / 100 == lastteam) {
                                    nrok.add(new Integer(Math.abs(an.ost)));
                                }

                                mpnord = "";
                                mpost = "";
                                if (klasse.top <= 0 && klasse.top != -1) {
                                    switch (an.mpnord) {
                                        case 0:
                                            mpnord = f.format(an.impsnord / 10.0f);
                                            break;
                                        case 1:
                                            mpnord = "* " + f.format(an.impsnord / 10.0f);
                                            stafl |= 1;
                                            break;
                                        case 2:
                                            mpnord = "** " + f.format(an.impsnord / 10.0f);
                                            stafl |= 2;
                                            break;
                                        case 3:
                                            mpnord = "*** " + f.format(an.impsnord / 10.0f);
                                            stafl |= 4;
                                            break;
                                        case 4:
                                        case 5:
                                            mpnord = "*** " + f.format(an.impsnord / 10.0f);
                                            stafl |= 8;
                                            break;
                                    }
                                    switch (an.mpost) {
                                        case 0:
                                            mpost = f.format(an.impsost / 10.0f);
                                            break;
                                        case 1:
                                            mpost = "* " + f.format(an.impsost / 10.0f);
                                            stafl |= 1;
                                            break;
                                        case 2:
                                            mpost = "** " + f.format(an.impsost / 10.0f);
                                            stafl |= 2;
                                            break;
                                        case 3:
                                            mpost = "*** " + f.format(an.impsost / 10.0f);
                                            stafl |= 4;
                                            break;
                                        case 4:
                                        case 5:
                                            mpost = "*** " + f.format(an.impsost / 10.0f);
                                            stafl |= 8;
                                            break;
                                    }
                                } else {
                                    switch (an.impsnord) {
                                        case 0:
                                            mpnord = f.format(an.mpnord / 10.0f);
                                            break;
                                        case 1:
                                            mpnord = "* " + f.format(an.mpnord / 10.0f);
                                            stafl |= 1;
                                            break;
                                        case 2:
                                            mpnord = "** " + f.format(an.mpnord / 10.0f);
                                            stafl |= 2;
                                            break;
                                        case 3:
                                            mpnord = "*** " + f.format(an.mpnord / 10.0f);
                                            stafl |= 4;
                                            break;
                                        case 4:
                                        case 5:
                                            mpnord = "*** " + f.format(an.mpnord / 10.0f);
                                            stafl |= 8;
                                            break;
                                    }
                                    switch (an.impsost) {
                                        case 0:
                                            mpost = f.format(an.mpost / 10.0f);
                                            break;
                                        case 1:
                                            mpost = "* " + f.format(an.mpost / 10.0f);
                                            stafl |= 1;
                                            break;
                                        case 2:
                                            mpost = "** " + f.format(an.mpost / 10.0f);
                                            stafl |= 2;
                                            break;
                                        case 3:
                                            mpost = "*** " + f.format(an.mpost / 10.0f);
                                            stafl |= 4;
                                            break;
                                        case 4:
                                        case 5:
                                            mpost = "*** " + f.format(an.mpost / 10.0f);
                                            stafl |= 8;
                                            break;
                                    }
                                }

                                // Cells of the second row of a pair carry no id attribute, unlike
                                // the first row.
                                out.write("<tr align=right><td>" + mpnord + " &nbsp;</td>");
                                if (art) {
                                    out.write("<td>" + an.nord + "</td>");
                                    out.write("<td>" + an.sued + " &nbsp;</td>");
                                } else {
                                    TeamListeNeu2 tl = (TeamListeNeu2) ((Vector) teamnamen.elementAt((Math.abs(an.nord) / 100 / klasse.block))).elementAt((Math.abs(an.nord) / 100) % klasse.block);
                                    NameListeNeu2 nl = an.nord > 0 ? (NameListeNeu2) ((Vector) paarnamen.elementAt(an.nord / 100)).elementAt(an.nord % 100) : null;
                                    int pin = 0;
                                    if (an.nord > 0 && an.nord % 100 <= tl.paarnr.size()) {
                                        pin = ((Integer) tl.paarnr.elementAt(an.nord % 100 - 1)).intValue();
                                    }
                                    String toolstr = "";
                                    if (pin > 0) {
                                        // Unlike the first row, the names here are shown without
                                        // the "[S" NN check.
                                        toolstr = tl.spielername[pin / 10] + " - " + tl.spielername[pin % 10];
                                    } else {
                                        toolstr = "?";
                                    }
                                    toolstr = tipText(toolstr);
                                    if (tl.teamnummer > 0) {
                                        String tn = tl.teamname;
                                        tn = tipText(tn); // für den Tooltip kodiert
                                        if (tl.bemerkungen[0].indexOf("[F:")>=0 && tl.bemerkungen[0].indexOf("]",tl.bemerkungen[0].indexOf("[F:"))>=0) {
                                            int hindex = tl.bemerkungen[0].indexOf("[F:");
                                            String strh = tl.bemerkungen[0].substring(hindex + 3);
                                            hindex = strh.indexOf("]");
                                            strh = strh.substring(0, hindex);
                                            if (an.prozentflagnord == 3) {
                                                if ((showtool&3)==3) {
                                                    out.write("<td onmouseover=\"Tip('',TITLE,'" + tn + "',WIDTH,110)\""); // gesetzes Tisch
                                                    if(toolversion==2) out.write(" onmouseout=UnTip()");
                                                    out.write(">" +  an.nord + " &nbsp;");
                                                } else {
                                                    out.write("<td>" +  an.nord + " &nbsp;");
                                                }
                                                out.write("<img src=\"../images/" + strh + "\" height=9 alt=\"\" border=0></a></td>");
                                            } else {
                                                if ((showtool&3)==3) {
                                                    out.write("<td><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html onmouseover=\"Tip('"+toolstr + "',TITLE,'" + tn+"')\"");
                                                    if(toolversion==2) out.write(" onmouseout=UnTip()");
                                                    out.write(">" +  an.nord + " &nbsp;");
                                                } else {
                                                    out.write("<td><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html>" +  an.nord + " &nbsp;");
                                                }
                                                out.write("<img src=\"../images/" + strh + "\" height=9 alt=\"\" border=0></a></td>");
                                            }
                                        } else if (an.prozentflagnord == 3) {
                                            if ((showtool&3)==3) {
                                                out.write("<td onmouseover=\"Tip('',TITLE,'" + tn + "',WIDTH,110)\""); // gesetzes Tisch
                                                if(toolversion==2) out.write(" onmouseout=UnTip()");
                                                out.write(">" +  an.nord + " &nbsp;</td>");
                                            } else {
                                                out.write("<td>" +  an.nord + " &nbsp;</td>");
                                            }
                                        } else if ((showtool&3)==3) {
                                            out.write("<td><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html onmouseover=\"Tip('"+toolstr + "',TITLE,'" + tn+"')\"");
                                            if(toolversion==2) out.write(" onmouseout=UnTip()");
                                            out.write(">" +  an.nord + " &nbsp;</a></td>");
                                        } else {
                                            out.write("<td><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html>" +  an.nord + " &nbsp;</a></td>");
                                        }
                                    } else if ((showtool&3)==3) {
                                        out.write("<td onmouseover=\"Tip('',TITLE,'BYE',WIDTH,20)\"");
                                        if(toolversion==2) out.write(" onmouseout=UnTip()");
                                        out.write(">" + Math.abs(an.nord) + " &nbsp;</td>");
                                    } else {
                                        out.write("<td>" + Math.abs(an.nord) + " &nbsp;</td>");
                                    }
                                }
                                if (savekontrakt) {
                                    if (an.gewichtet) {
                                        out.write("<td colspan=2>&nbsp;</td>");
                                    } else {
                                        String kon = html(an.kontrakt);
                                        kon = kon.replaceAll("\u2663", "<font color=\"" + mer.dein.symbolfarbehtml[3] + "\">&#9827;</font>");
                                        kon = kon.replaceAll("\u2660", "<font color=\"" + mer.dein.symbolfarbehtml[0] + "\">&#9824;</font>");
                                        kon = kon.replaceAll("\u2665", "<font color=\"" + mer.dein.symbolfarbehtml[1] + "\">&#9829;</font>");
                                        kon = kon.replaceAll("\u2666", "<font color=\"" + mer.dein.symbolfarbehtml[2] + "\">&#9830;</font>");
                                        if (kon.length() > 0) {
                                            // This second row has no separate "Pass" case, so text
                                            // without a colon spans both cells left-aligned.
                                            if (kon.indexOf(":") > 0) {
                                                out.write("<td align=right>" + kon.substring(0, 2) + "</td><td align=left>" + kon.substring(2) + "</td>");
                                            } else {
                                                out.write("<td align=left colspan=2>" + kon + "</td>");
                                            }
                                        } else {
                                            out.write("<td colspan=2>&nbsp;</td>");
                                        }
                                    }
                                    if (saveausspiel) {
                                        String kon = html(an.ausspiel);
                                        kon = kon.replaceAll("\u2663", "<font color=\"" + mer.dein.symbolfarbehtml[3] + "\">&#9827;</font>");
                                        kon = kon.replaceAll("\u2660", "<font color=\"" + mer.dein.symbolfarbehtml[0] + "\">&#9824;</font>");
                                        kon = kon.replaceAll("\u2665", "<font color=\"" + mer.dein.symbolfarbehtml[1] + "\">&#9829;</font>");
                                        kon = kon.replaceAll("\u2666", "<font color=\"" + mer.dein.symbolfarbehtml[2] + "\">&#9830;</font>");
                                        kon += "&nbsp;";
                                        out.write("<td align=left>" + kon + "</td>");

                                    }
                                }
                                if (an.prozentflagnord == 7) {
                                    out.write("<td colspan=2 align=center>nicht gespielt</td>");
                                } else if (an.gewichtet) {
                                    gezaehler++;
                                    if (mer.dein.flagenglisch) {
                                        out.write("<td colspan=2 align=center>weighted Score " + (char) (64 + gezaehler) + "</td>");
                                    } else {
                                        out.write("<td colspan=2 align=center>gewichteter Score " + (char) (64 + gezaehler) + "</td>");
                                    }
                                } else if (an.splitflag == 0) {
                                    if (an.prozentflagnord == 3) {
                                        out.write("<td colspan=2 align=center>Sitztisch</td>");
                                    }
                                    if (an.prozentflagnord == 11) {
                                        out.write("<td colspan=2 align=center>Durchgangsschnitt</td>");
                                    }
                                    if (an.prozentflagnord == 5) {
                                        out.write("<td colspan=2 align=center>Duplizierrunde</td>");
                                    }
                                    if (an.prozentflagnord % 20 == 0) {
                                        if (an.erg1 >= 0) {
                                            out.write("<td>" + an.erg1 + " &nbsp;</td><td>&nbsp;</td>");
                                        } else if (an.erg1 < -1) {
                                            out.write("<td>&nbsp;</td><td>" + Math.abs(an.erg1) + " &nbsp;</td>");
                                        } else {
                                            out.write("<td>&nbsp;</td><td>&nbsp;</td>");
                                        }
                                    }
                                } else {
                                    switch (an.prozentflagnord % 20) {
                                        case 0:
                                            out.write("<td>" + an.erg1 + " &nbsp;</td>");
                                            break;
                                        case 1:
                                            out.write("<td>" + an.erg1 + " % &nbsp;</td>");
                                            break;
                                        case 2:
                                            out.write("<td>" + an.erg1 + " MP &nbsp;</td>");
                                            break;
                                        default:
                                            out.write("<td></td>");
                                    }
                                    switch (an.prozentflagost % 20) {
                                        case 0:
                                            out.write("<td>" + an.erg2 + " &nbsp;</td>");
                                            break;
                                        case 1:
                                            out.write("<td>" + an.erg2 + " % &nbsp;</td>");
                                            break;
                                        case 2:
                                            out.write("<td>" + an.erg2 + " MP &nbsp;</td>");
                                            break;
                                        default:
                                            out.write("<td></td>");
                                    }
                                }
                                if (art) {
                                    out.write("<td>" + an.ost + "</td>");
                                    out.write("<td>" + an.west + " &nbsp;</td>");
                                } else {
                                    TeamListeNeu2 tl = (TeamListeNeu2) ((Vector) teamnamen.elementAt((Math.abs(an.ost) / 100 / klasse.block))).elementAt((Math.abs(an.ost) / 100) % klasse.block);
                                    NameListeNeu2 nl = an.ost > 0 ? (NameListeNeu2) ((Vector) paarnamen.elementAt(an.ost / 100)).elementAt(an.ost % 100) : null;
                                    int pin = 0;
                                    if (an.ost > 0 && an.ost % 100 <= tl.paarnr.size()) {
                                        pin = ((Integer) tl.paarnr.elementAt(an.ost % 100 - 1)).intValue();
                                    }
                                    String toolstr = "";
                                    if (pin > 0) {
                                        toolstr = tl.spielername[pin / 10] + " - " + tl.spielername[pin % 10];
                                    } else {
                                        toolstr = "?";
                                    }
                                    toolstr = tipText(toolstr);
                                    if (tl.teamnummer > 0) {
                                        String tn = tl.teamname;
                                        tn = tipText(tn); // für den Tooltip kodiert
                                        if (tl.bemerkungen[0].indexOf("[F:")>=0 && tl.bemerkungen[0].indexOf("]",tl.bemerkungen[0].indexOf("[F:"))>=0) {
                                            int hindex = tl.bemerkungen[0].indexOf("[F:");
                                            String strh = tl.bemerkungen[0].substring(hindex + 3);
                                            hindex = strh.indexOf("]");
                                            strh = strh.substring(0, hindex);
                                            if (an.prozentflagnord == 3) {
                                                if ((showtool&3)==3) {
                                                    out.write("<td onmouseover=\"Tip('',TITLE,'" + tn + "',WIDTH,110)\""); // gesetzes Tisch
                                                    if(toolversion==2) out.write(" onmouseout=UnTip()");
                                                    out.write(">" +  Math.abs(an.ost) + " &nbsp;");
                                                } else {
                                                    out.write("<td>" +  Math.abs(an.ost) + " &nbsp;");
                                                }
                                            } else if ((showtool&3)==3) {
                                                out.write("<td><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html onmouseover=\"Tip('"+toolstr + "',TITLE,'" + tn+"')\"");
                                                if(toolversion==2) out.write(" onmouseout=UnTip()");
                                                out.write(">" +  an.ost + " &nbsp;");
                                            } else {
                                                out.write("<td><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html>" +  an.ost + " &nbsp;");
                                            }
                                            out.write("<img src=\"../images/" + strh + "\" height=9 alt=\"\" border=0></a></td>");
                                        } else if (an.prozentflagnord == 3) {
                                            if ((showtool&3)==3) {
                                                out.write("<td onmouseover=\"Tip('',TITLE,'" + tn + "',WIDTH,110)\""); // gesetzes Tisch
                                                if(toolversion==2) out.write(" onmouseout=UnTip()");
                                                out.write(">" +  Math.abs(an.ost) + " &nbsp;</td>");
                                            } else {
                                                out.write("<td>" +  Math.abs(an.ost) + " &nbsp;</td>");
                                            }
                                        } else if ((showtool&3)==3) {
                                            out.write("<td><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html onmouseover=\"Tip('"+toolstr + "',TITLE,'" + tn+"')\"");
                                            if(toolversion==2) out.write(" onmouseout=UnTip()");
                                            out.write(">" +  an.ost + " &nbsp;</a></td>");
                                        } else {
                                            out.write("<td><a href=" + linkstr + (i * tdurchgang.anzsegmente / durchgang.boards.size() + 1) + "_k" + kampfnr + ".html>" +  an.ost + " &nbsp;</a></td>");
                                        }
                                    } else if ((showtool&3)==3) {
                                        out.write("<td onmouseover=\"Tip('',TITLE,'BYE',WIDTH,20)\"");
                                        if(toolversion==2)  out.write(" onmouseout=UnTip()");
                                        out.write(">" + Math.abs(an.ost) + " &nbsp;</td>");
                                    } else {
                                        out.write("<td>" + Math.abs(an.ost) + " &nbsp;</td>");
                                    }
                                }
                                out.write("<td>" + mpost + " &nbsp;</td></tr>" + lf);
                            }
                        }
                    }
                }
                // stafl holds the footnote bits set while this board's score strings were
                // formatted, and is reset for each board. The rule above the notes spans six cells
                // when contract columns are present and four otherwise.
                if (stafl > 0) {
                    if (savekontrakt) {
                        out.write("<tr><td></td><td colspan=6><hr></td></tr>" + lf);
                    } else {
                        out.write("<tr><td></td><td colspan=4><hr></td></tr>" + lf);
                    }

                }
                // Each bit prints its own note, so one board can show several notes.
                if ((stafl & 1) == 1) {
                    out.write("<tr><td colspan=8>* oder besseren Durchgangsdurchschnitt</td></tr>" + lf);
                }
                if ((stafl & 2) == 2) {
                    out.write("<tr><td colspan=8>** oder schlechteren Durchgangsdurchschnitt</td></tr>" + lf);
                }
                if ((stafl & 4) == 4) {
                    out.write("<tr><td colspan=8>*** oder schlechteren Minusdurchschnitt</td></tr>" + lf);
                }
                if ((stafl & 8) == 8) {
                    out.write("<tr><td colspan=8>*** Korrektur laut \u00a7 12 C 1 (b)</td></tr>" + lf);
                }
                if ((stafl & 16) == 16) {
                    out.write("<tr><td colspan=8>+ Board an einem Tisch verdreht gespielt</td></tr>" + lf);
                }

                gezaehler = 0;
                out.flush();
                // A second pass over all rows lists how each weighted score is made up. gezaehler
                // restarts at 0, so the letters begin at A again, this time counting rows in list
                // order. The separating rule is drawn only before the first weighted row.
                for (int j = 1; j < board.size(); j++) {
                    Boardzettelanschrift3 an = (Boardzettelanschrift3) board.elementAt(j);
                    if (an.gewichtet) {
                        if (gezaehler == 0) {
                            if (savekontrakt) {
                                out.write("<tr><td colspan=3></td><td colspan=4><hr></td></tr>" + lf);
                            } else {
                                out.write("<tr><td></td><td colspan=4><hr></td></tr>" + lf);
                            }
                        }
                        gezaehler++;
                        if (mer.dein.flagenglisch) {
                            if (savekontrakt) {
                                out.write("<tr><td colspan=3></td><td align=center colspan=4>weighted Score " + (char) (64 + gezaehler) + "</td></tr>");
                            } else {
                                out.write("<tr><td></td><td align=center colspan=4>weighted Score " + (char) (64 + gezaehler) + "</td></tr>");
                            }
                            if (an.anzgewichtet == 1) {
                                if (savekontrakt) {
                                    out.write("<tr align=center><td colspan=2></td><td colspan=2 align=right>Proportion&nbsp;</td><th>+</th><th>-</th></tr>" + lf);
                                } else {
                                    out.write("<tr align=center><td colspan=2 align=right>Proportion&nbsp;</td><th>+</th><th>-</th></tr>" + lf);
                                }
                            } else {
                                if (savekontrakt) {
                                    out.write("<tr align=center><td colspan=2></td><td colspan=2 align=right>Proportion N/S</td><th>+</th><th>-</th><td colspan=2 align=right>Proportion E/W</td></tr>" + lf);
                                } else {
                                    out.write("<tr align=center><td colspan=2 align=right>Proportion N/S</td><th>+</th><th>-</th><td colspan=2 align=right>Proportion E/W</td></tr>" + lf);
                                }
                            }
                        } else {
                            if (savekontrakt) {
                                out.write("<tr><td colspan=3></td><td align=center colspan=4>Gewichteter Score " + (char) (64 + gezaehler) + "</td></tr>");
                            } else {
                                out.write("<tr><td></td><td align=center colspan=4>Gewichteter Score " + (char) (64 + gezaehler) + "</td></tr>");
                            }
                            if (an.anzgewichtet == 1) {
                                if (savekontrakt) {
                                    out.write("<tr align=center><td colspan=2></td><td colspan=2 align=right>Anteil&nbsp;</td><th>+</th><th>-</th></tr>" + lf);
                                } else {
                                    out.write("<tr align=center><td colspan=2 align=right>Anteil&nbsp;</td><th>+</th><th>-</th></tr>" + lf);
                                }
                            } else {
                                if (savekontrakt) {
                                    out.write("<tr align=center><td colspan=2></td><td colspan=2 align=right>Anteil N/S</td><th>+</th><th>-</th><td colspan=2 align=right>Anteil O/W</td></tr>" + lf);
                                } else {
                                    out.write("<tr align=center><td colspan=2 align=right>Anteil N/S</td><th>+</th><th>-</th><td colspan=2 align=right>Anteil O/W</td></tr>" + lf);
                                }
                            }
                        }
                        out.flush();

                        // Each erg0 entry is an Object[]: [0] is the N/S share in percent and [1]
                        // is the score, whose sign picks the + or - column. [2] is the E/W share
                        // and is read only when anzgewichtet is 2. With anzgewichtet 1 the header
                        // above has a single share column.
                        for (int k = 0; k < an.erg0.size(); k++) {
                            Object ob[] = (Object[]) an.erg0.elementAt(k);
                            if (savekontrakt) {
                                out.write("<tr align=right><td colspan=2></td><td colspan=2>" + ((Integer) ob[0]).intValue() + " %&nbsp;&nbsp;</td>");
                            } else {
                                out.write("<tr align=right><td colspan=2>" + ((Integer) ob[0]).intValue() + " %&nbsp;&nbsp;</td>");
                            }
                            int sco = ((Integer) ob[1]).intValue();
                            if (sco >= 0) {
                                out.write("<td>" + sco + "</td><td>&nbsp;</td>");
                            } else {
                                out.write("<td>&nbsp;</td><td>" + -sco + "</td>");
                            }
                            if (an.anzgewichtet == 2) {
                                out.write("<td colspan=2>" + ((Integer) ob[2]).intValue() + " %&nbsp;&nbsp;</td>");
                            }
                            out.write("</td></tr>" + lf);
                        }
                        out.flush();
                    }

                }

                out.write("</table></td></tr>" + lf);

                out.write("</table></td></tr>" + lf);
            }

        } catch (IOException e) {
        }

    }

    /**
     * Replaces the five HTML special characters &, <, >, " and ' with entities, for use in text
     * and attribute values. A null argument becomes the text "null" through String.valueOf.
     */
    private static String html(String s) {
        String t = String.valueOf(s);
        StringBuilder sb = new StringBuilder(t.length());
        for (int n = 0; n < t.length(); n++) {
            char c = t.charAt(n);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&#39;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    // Text für einen JavaScript-String im onmouseover-Attribut
    private static String tipText(String s) {
        // The order of the replacements matters. html() runs first, so the final replace escapes
        // the & of its entities a second time. "A&B" becomes "A&amp;amp;B" in the attribute, and
        // attribute parsing turns it back into "A&amp;B" inside the script string. An apostrophe
        // arrives as "&#39;" and so cannot end the single-quoted JavaScript literal. Backslash, CR
        // and LF get JavaScript escapes.
        return html(s).replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n").replace("&", "&amp;");
    }

    /**
     * Schreibt Boards als HTML-Datei.
     *
     * @param out Outputstream, auf dem die HTML-Datei geschrieben wird
     * @param modus Ausgabeoptionen als Bitmaske
     * @param datnam Name der Boarddatei
     */
    public void speicherbd(BufferedWriter out, int modus, String datnam) {
        // Every "bdz" in the name becomes "priv", and the last extension is removed. For example
        // "abc_bdz.html" gives "abc_priv", which is then used for "abc_priv_p305.html" or
        // "abc_priv.html#prv305". datnam must contain a ".", or substring(0, -1) throws.
        String datnam2 = datnam.replaceAll("bdz", "priv");
        datnam2 = datnam2.substring(0, datnam2.lastIndexOf("."));
        String optstr = "", optstr2 = "";
        int helpi[];
        String c[][] = new String[4][4];
        Vector taglist = new Vector();
        String zstr = "", zstr2 = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
        try {
            String tstr = "", tstr2 = "";
            links = "";
            // Without bit 0x100 the title starts with the tournament name. With it, the class name
            // (only when there is more than one class) and the round follow "Boardzettel". For
            // example, class "A", 3 rounds and round 2 give "Boardzettel A - Durchgang 2".
            if ((modus & 0x100) == 0) {
                tstr = parent.turnier.name + " - ";
            } else {
                if (parent.turnier.maxKlasse > 1) {
                    tstr2 = " " + klasse.bezeichnung;
                    // The trailing " -" is added only when a round label will follow.
                    if (klasse.durchgaenge > 1) {
                        tstr2 = tstr2 + " -";
                    }
                }
                if (klasse.durchgaenge > 1) {
                    if (parent.turnier.art.equals("Pokal")) {
                        String stufe[] = {"Finale / Spiel um Platz 3", "Halbfinale", "Viertelfinale", "Achtelfinale"};
                        // The index counts rounds back from the last. With 4 rounds, round 4 gives
                        // index 0 ("Finale / Spiel um Platz 3") and round 2 gives index 2
                        // ("Viertelfinale"). durchgaenge - aktdurchgang must lie between 0 and 3,
                        // or the array access fails.
                        tstr2 = tstr2 + " " + stufe[klasse.durchgaenge - aktdurchgang];
                    } else {
                        tstr2 = tstr2 + " Durchgang " + aktdurchgang;
                    }
                }
            }
            out.write("<htm><head><title>" + tstr + "Boardzettel" + tstr2 + "</title>" + lf);   // ----- Kopfzeile -------------
            out.write("<meta name=\"descriptipon\" content=\"Boards " + parent.turnier.name + "\">" + lf);
            out.write("<meta name=\"author\" content=\"" + parent.mer.lizenz + "\">" + lf);
            out.write("<meta name=\"date\" content=\"" + formatter.format(parent.turnier.datum) + "\">" + lf);
            out.write("<meta name=\"robots\" content=\"noindex\">" + lf);
            out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset=" + charset + "\">" + lf);
            out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">" + lf);
            out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">" + lf);
            out.write("<meta http-equiv=\"content-language\" content=\"de\">" + lf);
            out.write("<meta name=\"generator\" content=\"Merlin V" + parent.mer.versiona + "." + parent.mer.versionb + "\">" + lf);
            if (!parent.mer.textformate.equals("")) {
                out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"" + parent.mer.textformate + "\">" + lf);
            }
            if (!parent.mer.javascript.equals("")) {
                out.write("<script language=\"JavaScript\" src=\"" + parent.mer.javascript + "\" type=\"text/javascript\"></script>" + lf);
            }
            out.write("<style>" + lf);
            // Style ids f1 (table), f2 (links) and f3 (headers) are referenced throughout the
            // board tables. When flaglinks is set f2 gets no color, so links keep the browser's
            // link color.
            out.write("#f1{color:#" + parent.mer.dein.schrifttabelle + ";background-color:#" + parent.mer.hintergrundtabelle + ";}" + lf);
            if (parent.mer.dein.flaglinks) {
                out.write("#f2{background-color:#" + parent.mer.hintergrundtabelle + ";}" + lf);
            } else {
                out.write("#f2{color:#" + parent.mer.dein.schriftlinkstabelle + ";background-color:#" + parent.mer.hintergrundtabelle + ";}" + lf);
            }
            out.write("#f3{color:#" + parent.mer.dein.schriftkopftabelle + ";background-color:#" + parent.mer.dein.kopftabelle + ";}" + lf);
            // Class t1 sets the small font of the trick table; it is needed only with showdd.
            if (showdd) {
                out.write("*.t1 {font-size:8pt;}" + lf);
            }
            out.write("</style>" + lf);
            out.write("</head><body");
            if (!parent.mer.hintergrundfarbe.equals("")) {
                out.write(" bgcolor=\"#" + parent.mer.hintergrundfarbe + "\"");
            }
            if (!parent.mer.hintergrundbild.equals("")) {
                out.write(" background=\"" + parent.mer.hintergrundbild + "\" bgproperties=\"fixed\"");
            }
            out.write(">" + lf);

            // Bit 1 of showtool loads the tooltip script, and bit 2 adds the balloon style only on
            // top of bit 1.
            if ((showtool & 1) == 1) {  // Tooltips aktiviert
                out.write("<script  type=\"text/javascript\" src=\"wz_tooltip.js\"></script>" + lf);
                if ((showtool & 2) == 2) {  // Style 2 = Balloon
                    out.write("<script  type=\"text/javascript\" src=\"tip_balloon.js\"></script>" + lf);
                }
            }
            // The head and script tags are pushed out before the board loop starts.
            out.flush();
            // This is the column count used for every colspan of the board table; 6 holds before
            // any contract or lead columns are added.
            int anzspalten = 6; // ohne Kontrakt- und Ausspielspalten
            Vector phlist = new Vector();
            // The link list covers the whole linked range seiten[0] to seiten[1] (1-based,
            // inclusive), independent of firstbd and lastbd. A partial output can therefore still
            // link to every board.
            for (int i = seiten[0] - 1; i < seiten[1]; i++) {
                // Each board is a Vector. Its element 0 is a Vector whose first element is the
                // board header, and elements 1 onward are the score rows. In the header, nord is
                // the board number, ost indexes teiler and sued indexes gefahr.
                Vector board = (Vector) durchgang.boards.elementAt(i);
                Vector v = (Vector) board.elementAt(0);
                Boardzettelanschrift boardan = (Boardzettelanschrift) v.elementAt(0);
                System.out.println(bdnotkomplett + " AND " + boardan.erg1 + " OR " + boardan.erg1 + " GLEICH " + board.size() + "-" + boardan.west);
                // && binds tighter than ||, so this reads (bdnotkomplett && erg1 > 0) || erg1 ==
                // board.size() - west. For example, with bdnotkomplett off, 10 score rows (size 11
                // including the header) and west 1, erg1 must be exactly 10. The test must stay
                // identical to the one in the output loop, otherwise a link can point to a board
                // anchor or file that is never written.
                if (bdnotkomplett && boardan.erg1 > 0 || boardan.erg1 == board.size() - boardan.west) {
                    if (bdeinzel) {
                        // With one file per board the link target is the name without extension
                        // plus "_bd" and the number. For example "abc.html" and board 5 give
                        // "abc_bd5.html".
                        links = links + "<a href=\"" + datnam.substring(0, datnam.lastIndexOf(".")) + "_bd" + boardan.nord + ".html\" id=f2 title=\" Board " + boardan.nord + " \">" + boardan.nord + "</a> ";
                    } else {
                        // In a single file the link jumps to the anchor "bd" + number, which is
                        // written in front of each board table.
                        links = links + "<a href=\"" + datnam + "#bd" + boardan.nord + "\" id=f2 title=\" Board " + boardan.nord + " \">" + boardan.nord + "</a> ";
                    }
                }
            }
            // firstbd and lastbd are 1-based and inclusive; iii is the 0-based index into
            // durchgang.boards.
            for (int iii = firstbd - 1; iii < lastbd; iii++) {
                // gezaehler numbers the weighted rows of this board, and stafl collects the marker
                // bits for the footnotes. Both start fresh on every board.
                int gezaehler = 0, stafl = 0;
                Vector board = (Vector) durchgang.boards.elementAt(iii);
                Vector v = (Vector) board.elementAt(0);
                Boardzettelanschrift boardan = (Boardzettelanschrift) v.elementAt(0);
                if (bdnotkomplett && boardan.erg1 > 0 || boardan.erg1 == board.size() - boardan.west) {
                    // The pair lists are filled before this board's table is written. Only phlist
                    // is read while rows are printed, and taglist is only read for the tooltip
                    // spans after the loop.
                    for (int j = 1; j < board.size(); j++) {
                        Boardzettelanschrift3 bdan = (Boardzettelanschrift3) board.elementAt(j);
                        // Only rows with a score group classify the nord and ost numbers. In art
                        // mode sued and west are classified on every row.
                        if (bdan.scoregruppe > 0) {
                            // A pair number is the row index * 100 + the list index. For example,
                            // 305 reads paarnamen[3][5]. Any number beyond either bound counts as
                            // a phantom, as does an entry whose nummer is 0 or less; all others go
                            // to taglist. Both lists hold each number at most once, and both are
                            // collected across every board written in this call.
                            if (paarnamen.size() > bdan.nord / 100 && ((Vector) paarnamen.elementAt(bdan.nord / 100)).size() > bdan.nord % 100) {
                                NameListeNeu2 nl = (NameListeNeu2) ((Vector) paarnamen.elementAt(bdan.nord / 100)).elementAt(bdan.nord % 100);
                                // A name entry whose nummer is 0 or less is treated as a phantom,
                                // just like a number without an entry.
                                if (nl.nummer <= 0) {
                                    if (!phlist.contains(new Integer(bdan.nord))) {
                                        phlist.add(new Integer(bdan.nord));
                                    }
                                } else if (!taglist.contains(new Integer(bdan.nord))) {
                                    taglist.add(new Integer(bdan.nord));
                                }
                            } else if (!phlist.contains(new Integer(bdan.nord))) {
                                phlist.add(new Integer(bdan.nord));
                            }
                            if (paarnamen.size() > bdan.ost / 100 && ((Vector) paarnamen.elementAt(bdan.ost / 100)).size() > bdan.ost % 100) {
                                NameListeNeu2 nl = (NameListeNeu2) ((Vector) paarnamen.elementAt(bdan.ost / 100)).elementAt(bdan.ost % 100);
                                if (nl.nummer <= 0) {
                                    if (!phlist.contains(new Integer(bdan.ost))) {
                                        phlist.add(new Integer(bdan.ost));
                                    }
                                } else if (!taglist.contains(new Integer(bdan.ost))) {
                                    taglist.add(new Integer(bdan.ost));
                                }
                            } else if (!phlist.contains(new Integer(bdan.ost))) {
                                phlist.add(new Integer(bdan.ost));
                            }
                        }
                        // In art mode all four seats carry their own start number. Otherwise only
                        // nord and ost are printed, as pair numbers.
                        if (art) {

                            if (paarnamen.size() > bdan.sued / 100 && ((Vector) paarnamen.elementAt(bdan.sued / 100)).size() > bdan.sued % 100) {
                                NameListeNeu2 nl = (NameListeNeu2) ((Vector) paarnamen.elementAt(bdan.sued / 100)).elementAt(bdan.sued % 100);
                                if (nl.nummer <= 0) {
                                    if (!phlist.contains(new Integer(bdan.sued))) {
                                        phlist.add(new Integer(bdan.sued));
                                    }
                                } else if (!taglist.contains(new Integer(bdan.sued))) {
                                    taglist.add(new Integer(bdan.sued));
                                }
                            } else if (!phlist.contains(new Integer(bdan.sued))) {
                                phlist.add(new Integer(bdan.sued));
                            }
                            if (paarnamen.size() > bdan.west / 100 && ((Vector) paarnamen.elementAt(bdan.west / 100)).size() > bdan.west % 100) {
                                NameListeNeu2 nl = (NameListeNeu2) ((Vector) paarnamen.elementAt(bdan.west / 100)).elementAt(bdan.west % 100);
                                if (nl.nummer <= 0) {
                                    if (!phlist.contains(new Integer(bdan.west))) {
                                        phlist.add(new Integer(bdan.west));
                                    }
                                } else if (!taglist.contains(new Integer(bdan.west))) {
                                    taglist.add(new Integer(bdan.west));
                                }
                            } else if (!phlist.contains(new Integer(bdan.west))) {
                                phlist.add(new Integer(bdan.west));
                            }
                        }
                    }
                    // The named anchor is needed only when all boards share one file; a per-board
                    // file is opened directly.
                    if (bdeinzel) {
                        out.write("<p><center><table border=" + parent.mer.dein.tabellerahmen + " bordercolor=#" + parent.mer.dein.rahmentabelle + " id=f1>" + lf);
                    } else {
                        out.write("<p><center><a name=\"bd" + boardan.nord + "\"></a><table border=" + parent.mer.dein.tabellerahmen + " bordercolor=#" + parent.mer.dein.rahmentabelle + " id=f1>" + lf);
                    }

                    // Mode bit 2 selects the tighter cell padding.
                    if ((modus & 2) == 2) {
                        out.write("<tr><td><table cellpadding=2 cellspacing=0 border=0 id=f1>" + lf);
                    } else {
                        out.write("<tr><td><table cellpadding=4 cellspacing=0 border=0 id=f1>" + lf);
                    }

                    int anzgruppen = 0;
                    boolean savekontrakt = false, saveausspiel = false;
                    // anzgruppen becomes the highest scoregruppe on the board. The contract and
                    // lead columns appear only when printkontrakt is set (the lead column also
                    // needs printausspiel) and at least one row has text for them.
                    for (int j = 1; j < board.size(); j++) {
                        Boardzettelanschrift3 an = (Boardzettelanschrift3) board.elementAt(j);
                        anzgruppen = Math.max(anzgruppen, an.scoregruppe);
                        if (printkontrakt && an.kontrakt.length() > 0) {
                            savekontrakt = true;
                        }
                        if (printkontrakt && printausspiel && an.ausspiel.length() > 0) {
                            saveausspiel = true;
                        }
                    }
                    // In art mode the table has 8 columns, 10 with contract, and 11 when the lead
                    // column is also shown. Every colspan of the header, diagram and footer rows
                    // depends on this value.
                    if (art) {
                        anzspalten = 8;
                        if (saveausspiel) {
                            anzspalten = 11;
                        } else if (savekontrakt) {
                            anzspalten = 10;
                        }
                        if (bdeinzel) { // Bei einzelnen Boardfiles auch Dateiname anpassen
                            out.write("<tr id=f3><td colspan=" + anzspalten + " id=b6><table width=100% id=f3><tr><td><b>Boardnummer: " + boardan.nord + "</b><br>");
                            // iii is 0-based and seiten is 1-based, so a back link exists only
                            // when the previous board, iii - 1, is still inside the linked range.
                            // The forward test likewise needs iii + 1 to be at most seiten[1] - 1.
                            // With seiten {1, 24}, board 1 gets no back arrow and board 24 gets no
                            // forward arrow.
                            if (iii >= seiten[0]) {
                                Vector board2 = (Vector) durchgang.boards.elementAt(iii - 1);
                                Vector v2 = (Vector) board2.elementAt(0);
                                Boardzettelanschrift boardan2 = (Boardzettelanschrift) v2.elementAt(0);
                                if (showbdlink) {
                                    out.write(" <a href=\"" + datnam.substring(0, datnam.lastIndexOf(".")) + "_bd" + boardan2.nord + ".html\" title=\" Board" + boardan2.nord + " \"> &#9668; </a> ");
                                }
                            }
                            if (iii < seiten[1] - 1) {
                                Vector board2 = (Vector) durchgang.boards.elementAt(iii + 1);
                                Vector v2 = (Vector) board2.elementAt(0);
                                Boardzettelanschrift boardan2 = (Boardzettelanschrift) v2.elementAt(0);
                                if (showbdlink) {
                                    out.write(" <a href=\"" + datnam.substring(0, datnam.lastIndexOf(".")) + "_bd" + boardan2.nord + ".html\" title=\" Board" + boardan2.nord + " \"> &#9658 </a> ");
                                }
                            }
                            // teiler and gefahr each hold four entries, so ost and sued of the
                            // header must be 0 to 3.
                            out.write("</td><td>Teiler: " + teiler[boardan.ost] + "</td><td>Gefahr: " + gefahr[boardan.sued] + "</td></tr></table></td></tr>" + lf);
                        } else {
                            out.write("<tr id=f3><td colspan=" + anzspalten + " id=b6><table width=100% id=f3><tr><td><b>Boardnummer: " + boardan.nord + "</b><br>");
                            if (iii >= seiten[0]) {
                                Vector board2 = (Vector) durchgang.boards.elementAt(iii - 1);
                                Vector v2 = (Vector) board2.elementAt(0);
                                Boardzettelanschrift boardan2 = (Boardzettelanschrift) v2.elementAt(0);
                                if (showbdlink) {
                                    out.write(" <a href=\"" + datnam + "#bd" + boardan2.nord + "\"  title=\" Board" + boardan2.nord + " \"> &#9668 </a> ");
                                }
                            }
                            if (iii < seiten[1] - 1) {
                                Vector board2 = (Vector) durchgang.boards.elementAt(iii + 1);
                                Vector v2 = (Vector) board2.elementAt(0);
                                Boardzettelanschrift boardan2 = (Boardzettelanschrift) v2.elementAt(0);
                                if (showbdlink) {
                                    out.write(" <a href=\"" + datnam + "#bd" + boardan2.nord + "\"  title=\" Board" + boardan2.nord + " \"> &#9658 </a> ");
                                }
                            }
                            out.write("</td><td>Teiler: " + teiler[boardan.ost] + "</td><td>Gefahr: " + gefahr[boardan.sued] + "</td></tr></table></td></tr>" + lf);
                        }
                        // The diagram needs a deal for this board; haende is indexed by board
                        // number - 1.
                        if (saveverteil && durchgang.haende.size() > boardan.nord - 1) {

                            // handb holds 52 entries, indexed suit * 13 + rank. Suit j runs spade,
                            // heart, diamond, club, and rank ii indexes generator.kartensymbol.
                            // Each value is the hand that holds the card and must be 0 to 3, or
                            // the c lookup fails. Hand 0 is printed on top, 1 on the right, 2 at
                            // the bottom and 3 on the left of the diagram.
                            int[] handb = (int[]) durchgang.haende.elementAt(boardan.nord - 1);

                            // c is reused for every board, so all sixteen cells must be emptied
                            // first, or cards from the previous board would be appended.
                            c[0][0] = "";
                            c[1][0] = "";
                            c[2][0] = "";
                            c[3][0] = "";
                            c[0][1] = "";
                            c[1][1] = "";
                            c[2][1] = "";
                            c[3][1] = "";
                            c[0][2] = "";
                            c[1][2] = "";
                            c[2][2] = "";
                            c[3][2] = "";
                            c[0][3] = "";
                            c[1][3] = "";
                            c[2][3] = "";
                            c[3][3] = "";
                            for (int j = 0; j < 4; j++) {
                                for (int ii = 0; ii < 13; ii++) {
                                    String ss2 = generator.kartensymbol[ii];
                                    String ss3 = c[handb[ii + j * 13]][j];
                                    c[handb[ii + j * 13]][j] = ss3 + ss2;
                                }
                            }
                            // Diagramm nur bei plausiblen Kartenlaengen ausgeben
                            if (c[0][0].length() + c[0][1].length() + c[0][2].length() + c[0][3].length() < 20
                                    && c[0][0].length() + c[1][1].length() + c[2][2].length() + c[3][3].length() < 52) {
                                // A void suit prints as "-", so no cell of the diagram is left
                                // empty.
                                for (int j = 0; j < 4; j++) {
                                    for (int ii = 0; ii < 4; ii++) {
                                        if (c[j][ii].equals("")) {
                                            c[j][ii] = "-";
                                        }
                                    }
                                }
                                // The diagram cell spans all columns. With showdd the diagram
                                // takes 70 % of a nested two-cell table and the trick table takes
                                // the rest.
                                out.write("<tr><td colspan=" + anzspalten + " id=b6>");
                                if (showdd && doubledummy != null && doubledummy.stiche != null && doubledummy.stiche.size() > boardan.nord - 1 && doubledummy.stiche.elementAt(boardan.nord - 1) != null) {
                                    out.write("<table width=100%><tr><td width=70%>");
                                }
                                out.write("<table align=center id=f1>" + lf);
                                // Six columns hold symbol and cards for West, for North/South, and
                                // for East.
                                out.write("<colgroup><col width=\"8%\"><col width=\"25%\"><col width=\"8%\"><col width=\"25%\"><col width=\"8%\"><col width=\"25%\"></colgroup>" + lf);
                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[0] + ">&#9824;</font></td><td>" + c[0][0] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);

                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[1] + ">&#9829;</font></td><td>" + c[0][1] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);
                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[2] + ">&#9830;</font></td><td>" + c[0][2] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);
                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[3] + ">&#9827;</font></td><td>" + c[0][3] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);

                                out.write("<tr><td align=center><font color=" + mer.dein.symbolfarbehtml[0] + ">&#9824;</font></td><td>" + c[3][0] + "</td><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[0] + ">&#9824;</font></td><td>" + c[1][0] + "</td></tr>" + lf);
                                out.write("<tr><td align=center><font color=" + mer.dein.symbolfarbehtml[1] + ">&#9829;</font></td><td>" + c[3][1] + "</td><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[1] + ">&#9829;</font></td><td>" + c[1][1] + "</td></tr>" + lf);
                                out.write("<tr><td align=center><font color=" + mer.dein.symbolfarbehtml[2] + ">&#9830;</font></td><td>" + c[3][2] + "</td><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[2] + ">&#9830;</font></td><td>" + c[1][2] + "</td></tr>" + lf);
                                out.write("<tr><td align=center><font color=" + mer.dein.symbolfarbehtml[3] + ">&#9827;</font></td><td>" + c[3][3] + "</td><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[3] + ">&#9827;</font></td><td>" + c[1][3] + "</td></tr>" + lf);

                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[0] + ">&#9824;</font></td><td>" + c[2][0] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);
                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[1] + ">&#9829;</font></td><td>" + c[2][1] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);
                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[2] + ">&#9830;</font></td><td>" + c[2][2] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);
                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[3] + ">&#9827;</font></td><td>" + c[2][3] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);
                                out.write("</table></td>" + lf);
                                // The trick table is written only if a result exists for this
                                // board number.
                                if (showdd && doubledummy != null
                                        && doubledummy.stiche != null
                                        && doubledummy.stiche.size() > boardan.nord - 1
                                        && doubledummy.stiche.elementAt(boardan.nord - 1) != null) {
                                    out.write("<td><table border=0>");
                                    out.write("<tr><td class=t1>&nbsp;</td><td colspan=5 align=center class=t1>m\u00f6gliche Stiche</td></tr>");
                                    // anzst holds 20 trick counts, five per seat in the order N,
                                    // S, O, W. Within a seat they follow SA, spade, heart,
                                    // diamond, club, so the index is seat * 5 + strain. For
                                    // example, West in hearts is 3 * 5 + 2 = 17.
                                    int[] anzst = (int[]) doubledummy.stiche.elementAt(boardan.nord - 1);
                                    out.write("<tr><th class=t1 width=12>&nbsp;</th><th class=t1 width=12>SA</th><th class=t1 width=12><font color=" + mer.dein.symbolfarbehtml[0] + ">&#9824;</font></th><th class=t1 width=12><font color=" + mer.dein.symbolfarbehtml[1] + ">&#9829;</font></th><th class=t1 width=12><font color=" + mer.dein.symbolfarbehtml[2] + ">&#9830;</font></th><th class=t1 width=12><font color=" + mer.dein.symbolfarbehtml[3] + ">&#9827;</font></th></tr>");
                                    out.write("<tr align=right><td class=t1>N:</td><td class=t1>" + anzst[0] + "</td><td class=t1>" + anzst[1] + "</td><td class=t1>" + anzst[2] + "</td><td class=t1>" + anzst[3] + "</td><td class=t1>" + anzst[4] + "</td></tr>");
                                    out.write("<tr align=right><td class=t1>S:</td><td class=t1>" + anzst[5] + "</td><td class=t1>" + anzst[6] + "</td><td class=t1>" + anzst[7] + "</td><td class=t1>" + anzst[8] + "</td><td class=t1>" + anzst[9] + "</td></tr>");
                                    out.write("<tr align=right><td class=t1>O:</td><td class=t1>" + anzst[10] + "</td><td class=t1>" + anzst[11] + "</td><td class=t1>" + anzst[12] + "</td><td class=t1>" + anzst[13] + "</td><td class=t1>" + anzst[14] + "</td></tr>");
                                    out.write("<tr align=right><td class=t1>W:</td><td class=t1>" + anzst[15] + "</td><td class=t1>" + anzst[16] + "</td><td class=t1>" + anzst[17] + "</td><td class=t1>" + anzst[18] + "</td><td class=t1>" + anzst[19] + "</td></tr>");
                                    out.write("<tr><td colspan=6 class=t1>&nbsp;</td></tr>");
                                    out.write("<tr><td colspan=6 align=center class=t1>Par - Kontrakt</td></tr>");
                                    // helpi gives [0] the declarer seat (0 N, 1 S, 2 O, 3 W), [1]
                                    // the level, [2] the strain (0 SA, 1 to 4 spade to club), [3]
                                    // the overtrick or undertrick count, and [4] the score. For
                                    // example {0, 4, 1, 1, 450} prints "N: 4 spade +1" and "( +450
                                    // )", with "N/S" in place of "N" when both take the same
                                    // number of tricks.
                                    helpi = (int[]) doubledummy.optkon.elementAt(boardan.nord - 1);
                                    String str = "";
                                    if (helpi[0] == 0) {
                                        str = "N";
                                        // North's partner is added only when South takes the same
                                        // number of tricks in that strain, i.e. index strain
                                        // against strain + 5. East/West compares strain + 10 with
                                        // strain + 15. Declarers 1 and 3 never get a partner
                                        // suffix.
                                        if (anzst[helpi[2]] == anzst[helpi[2] + 5]) {
                                            str = str + "/S";
                                        }
                                    }
                                    if (helpi[0] == 1) {
                                        str = "S";
                                    }
                                    if (helpi[0] == 2) {
                                        str = "O";
                                        if (anzst[helpi[2] + 10] == anzst[helpi[2] + 15]) {
                                            str = str + "/W";
                                        }
                                    }
                                    if (helpi[0] == 3) {
                                        str = "W";
                                    }
                                    str = str + ": " + helpi[1] + " ";
                                    optstr = str;
                                    optstr2 = "SA";
                                    if (helpi[2] > 0) {
                                        // farbe2 and symbolfarbehtml share the order spade, heart,
                                        // diamond, club, so strain codes 1 to 4 map to index
                                        // strain - 1.
                                        optstr2 = "<font color=" + mer.dein.symbolfarbehtml[helpi[2] - 1] + ">" + farbe2[helpi[2] - 1] + "</font>";
                                    }
                                    optstr = optstr + optstr2;
                                    // A negative helpi[3] prints " X" followed by the signed
                                    // number. A positive value prints "+" and the number, and 0
                                    // prints "=".
                                    if (helpi[3] < 0) {
                                        optstr = optstr + " X";
                                    }
                                    if (helpi[3] > 0) {
                                        optstr = optstr + " +" + helpi[3];
                                    }
                                    if (helpi[3] == 0) {
                                        optstr = optstr + " =";
                                    }
                                    if (helpi[3] < 0) {
                                        optstr = optstr + " " + helpi[3];
                                    }
                                    out.write("<tr><td colspan=6 align=center class=t1>" + optstr + "</td></tr>");
                                    // A positive score gets an explicit "+"; zero and negative
                                    // values print as they are.
                                    if (helpi[4] <= 0) {
                                        out.write("<tr><td colspan=6 align=center class=t1>( " + helpi[4] + " )</td></tr>");
                                    } else {
                                        out.write("<tr><td colspan=6 align=center class=t1>( +" + helpi[4] + " )</td></tr>");
                                    }
                                    out.write("</table></td></tr></table>");
                                }
                                out.write("</tr>" + lf);
                            }
                        }
                        out.write("<tr id=f3><th>MP</th><th colspan=2>Start-Nr.</th>");
                        if (savekontrakt) {
                            out.write("<th rowspan=2 valign=top colspan=2 id=b6>Kontrakt</th>");
                        }
                        if (saveausspiel) {
                            out.write("<th valign=top>Aus-</th>");
                        }
                        // The three tests split all values of top without overlap: above 1 gives
                        // MP, 1 or -1 gives Pkt, and 0 or below -1 gives IMPs. Exactly one header
                        // cell is written, and it closes the row.
                        if (klasse.top > 1) {
                            out.write("<th colspan=2>Score</th><th align=center colspan=2>Start-Nr.</th><th>MP</th></tr>" + lf);
                        }
                        if (klasse.top < -1 || klasse.top == 0) {
                            out.write("<th colspan=2>Score</th><th align=center colspan=2>Start-Nr.</th><th>IMPs</th></tr>" + lf);
                        }
                        if (Math.abs(klasse.top) == 1) {
                            out.write("<th colspan=2>Score</th><th align=center colspan=2>Start-Nr.</th><th>Pkt</th></tr>" + lf);
                        }
                        if (saveausspiel) {
                            out.write("<tr id=f3><th id=b6>N/S</th><th width=40 id=b6>Nord</td><th width=40 id=b6>S\u00fcd</th><th id=b6>spiel</th><th width=65 id=b6>+</th><th width=65 id=b6>-</th><th width=40 id=b6>Ost<th width=40 id=b6>West</th><th id=b6>O/W</th></tr>" + lf);
                        } else {
                            out.write("<tr id=f3><th id=b6>N/S</th><th width=40 id=b6>Nord</td><th width=40 id=b6>S\u00fcd</th><th width=65 id=b6>+</th><th width=65 id=b6>-</th><th width=40 id=b6>Ost<th width=40 id=b6>West</th><th id=b6>O/W</th></tr>" + lf);
                        }
                    } else {
                        // In pair mode contract columns raise the count to 8, or to 9 with lead.
                        if (saveausspiel) {
                            anzspalten = 9;
                        } else if (savekontrakt) {
                            anzspalten = 8;
                        }
                        if (bdeinzel) { // Bei einzelnen Boardfiles auch Dateiname anpassen
                            out.write("<tr id=f3><td colspan=" + anzspalten + " id=b6><table width=100% id=f3><tr><td><b>Boardnummer: " + boardan.nord + "</b><br>");
                            if (showbdlink) {
                                if (iii >= seiten[0]) {
                                    Vector board2 = (Vector) durchgang.boards.elementAt(iii - 1);
                                    Vector v2 = (Vector) board2.elementAt(0);
                                    Boardzettelanschrift boardan2 = (Boardzettelanschrift) v2.elementAt(0);
                                    out.write(" <a href=\"" + datnam.substring(0, datnam.lastIndexOf(".")) + "_bd" + boardan2.nord + ".html\"  title=\" Board" + boardan2.nord + " \"> &#9668; </a> ");
                                }
                                if (iii < seiten[1] - 1) {
                                    Vector board2 = (Vector) durchgang.boards.elementAt(iii + 1);
                                    Vector v2 = (Vector) board2.elementAt(0);
                                    Boardzettelanschrift boardan2 = (Boardzettelanschrift) v2.elementAt(0);
                                    out.write(" <a href=\"" + datnam.substring(0, datnam.lastIndexOf(".")) + "_bd" + boardan2.nord + ".html\"  title=\" Board" + boardan2.nord + " \"> &#9658 </a> ");
                                }
                            }
                            out.write("</td><td>Teiler: " + teiler[boardan.ost] + "</td><td>Gefahr: " + gefahr[boardan.sued] + "</td></tr></table></td></tr>" + lf);
                        } else {
                            out.write("<tr id=f3><td colspan=" + anzspalten + " id=b6><table width=100% id=f3><tr><td><b>Boardnummer: " + boardan.nord + "</b><br>");
                            if (showbdlink) {
                                if (iii >= seiten[0]) {
                                    Vector board2 = (Vector) durchgang.boards.elementAt(iii - 1);
                                    Vector v2 = (Vector) board2.elementAt(0);
                                    Boardzettelanschrift boardan2 = (Boardzettelanschrift) v2.elementAt(0);
                                    out.write(" <a href=\"" + datnam + "#bd" + boardan2.nord + "\" title=\" Board" + boardan2.nord + " \"> &#9668 </a> ");
                                }
                                if (iii < seiten[1] - 1) {
                                    Vector board2 = (Vector) durchgang.boards.elementAt(iii + 1);
                                    Vector v2 = (Vector) board2.elementAt(0);
                                    Boardzettelanschrift boardan2 = (Boardzettelanschrift) v2.elementAt(0);
                                    out.write(" <a href=\"" + datnam + "#bd" + boardan2.nord + "\" title=\" Board" + boardan2.nord + " \"> &#9658 </a> ");
                                }
                            }
                            out.write("</td><td>Teiler: " + teiler[boardan.ost] + "</td><td>Gefahr: " + gefahr[boardan.sued] + "</td></tr></table></td></tr>" + lf);
                        }
                        if (saveverteil && durchgang.haende.size() > boardan.nord - 1) {
                            // showddbd decides both the opening of the nested table and the trick
                            // table itself, so both are written together or not at all.
                            boolean showddbd = showdd
                                    && doubledummy != null
                                    && doubledummy.stiche != null
                                    && doubledummy.stiche.size() > boardan.nord - 1
                                    && doubledummy.stiche.elementAt(boardan.nord - 1) != null;
                            int[] handb = (int[]) durchgang.haende.elementAt(boardan.nord - 1);
                            c[0][0] = "";
                            c[1][0] = "";
                            c[2][0] = "";
                            c[3][0] = "";
                            c[0][1] = "";
                            c[1][1] = "";
                            c[2][1] = "";
                            c[3][1] = "";
                            c[0][2] = "";
                            c[1][2] = "";
                            c[2][2] = "";
                            c[3][2] = "";
                            c[0][3] = "";
                            c[1][3] = "";
                            c[2][3] = "";
                            c[3][3] = "";
                            for (int j = 0; j < 4; j++) {
                                for (int ii = 0; ii < 13; ii++) {
                                    String ss2 = generator.kartensymbol[ii];
                                    String ss3 = c[handb[ii + j * 13]][j];
                                    c[handb[ii + j * 13]][j] = ss3 + ss2;
                                }
                            }
                            // Diagramm nur bei plausiblen Kartenlaengen ausgeben
                            if (c[0][0].length() + c[0][1].length() + c[0][2].length() + c[0][3].length() < 20
                                    && c[0][0].length() + c[1][1].length() + c[2][2].length() + c[3][3].length() < 52) {
                                for (int j = 0; j < 4; j++) {
                                    for (int ii = 0; ii < 4; ii++) {
                                        if (c[j][ii].equals("")) {
                                            c[j][ii] = "-";
                                        }
                                    }
                                }

                                out.write("<tr><td colspan=" + anzspalten + " id=b6>");
                                if (showddbd) {
                                    out.write("<table width=100%><tr><td width=70%>");
                                }
                                out.write("<table align=center id=f1>" + lf);
                                out.write("<colgroup><col width=\"8%\"><col width=\"25%\"><col width=\"8%\"><col width=\"25%\"><col width=\"8%\"><col width=\"25%\"></colgroup>" + lf);
                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[0] + ">&#9824;</font></td><td>" + c[0][0] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);

                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[1] + ">&#9829;</font></td><td>" + c[0][1] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);
                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[2] + ">&#9830;</font></td><td>" + c[0][2] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);
                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[3] + ">&#9827;</font></td><td>" + c[0][3] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);

                                out.write("<tr><td align=center><font color=" + mer.dein.symbolfarbehtml[0] + ">&#9824;</font></td><td>" + c[3][0] + "</td><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[0] + ">&#9824;</font></td><td>" + c[1][0] + "</td></tr>" + lf);
                                out.write("<tr><td align=center><font color=" + mer.dein.symbolfarbehtml[1] + ">&#9829;</font></td><td>" + c[3][1] + "</td><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[1] + ">&#9829;</font></td><td>" + c[1][1] + "</td></tr>" + lf);
                                out.write("<tr><td align=center><font color=" + mer.dein.symbolfarbehtml[2] + ">&#9830;</font></td><td>" + c[3][2] + "</td><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[2] + ">&#9830;</font></td><td>" + c[1][2] + "</td></tr>" + lf);
                                out.write("<tr><td align=center><font color=" + mer.dein.symbolfarbehtml[3] + ">&#9827;</font></td><td>" + c[3][3] + "</td><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[3] + ">&#9827;</font></td><td>" + c[1][3] + "</td></tr>" + lf);

                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[0] + ">&#9824;</font></td><td>" + c[2][0] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);
                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[1] + ">&#9829;</font></td><td>" + c[2][1] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);
                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[2] + ">&#9830;</font></td><td>" + c[2][2] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);
                                out.write("<tr><td>&nbsp;</td><td>&nbsp;</td><td align=center><font color=" + mer.dein.symbolfarbehtml[3] + ">&#9827;</font></td><td>" + c[2][3] + "</td><td>&nbsp;</td><td>&nbsp;</td></tr>" + lf);
                                out.write("</table></td>");
                                if (showddbd) {
                                    out.write("<td><table border=0>");
                                    out.write("<tr><td class=t1>&nbsp;</td><td colspan=5 align=center class=t1>m\u00f6gliche Stiche</td></tr>");
                                    int[] anzst = (int[]) doubledummy.stiche.elementAt(boardan.nord - 1);
                                    out.write("<tr><th class=t1 width=12>&nbsp;</th><th class=t1 width=12>SA</th><th class=t1 width=12><font color=" + mer.dein.symbolfarbehtml[0] + ">&#9824;</font></th><th class=t1 width=12><font color=" + mer.dein.symbolfarbehtml[1] + ">&#9829;</font></th><th class=t1 width=12><font color=" + mer.dein.symbolfarbehtml[2] + ">&#9830;</font></th><th class=t1 width=12><font color=" + mer.dein.symbolfarbehtml[3] + ">&#9827;</font></th></tr>");
                                    out.write("<tr align=right><td class=t1>N:</td><td class=t1>" + anzst[0] + "</td><td class=t1>" + anzst[1] + "</td><td class=t1>" + anzst[2] + "</td><td class=t1>" + anzst[3] + "</td><td class=t1>" + anzst[4] + "</td></tr>");
                                    out.write("<tr align=right><td class=t1>S:</td><td class=t1>" + anzst[5] + "</td><td class=t1>" + anzst[6] + "</td><td class=t1>" + anzst[7] + "</td><td class=t1>" + anzst[8] + "</td><td class=t1>" + anzst[9] + "</td></tr>");
                                    out.write("<tr align=right><td class=t1>O:</td><td class=t1>" + anzst[10] + "</td><td class=t1>" + anzst[11] + "</td><td class=t1>" + anzst[12] + "</td><td class=t1>" + anzst[13] + "</td><td class=t1>" + anzst[14] + "</td></tr>");
                                    out.write("<tr align=right><td class=t1>W:</td><td class=t1>" + anzst[15] + "</td><td class=t1>" + anzst[16] + "</td><td class=t1>" + anzst[17] + "</td><td class=t1>" + anzst[18] + "</td><td class=t1>" + anzst[19] + "</td></tr>");
                                    out.write("<tr><td colspan=6 class=t1>&nbsp;</td></tr>");
                                    out.write("<tr><td colspan=6 align=center class=t1>Par - Kontrakt</td></tr>");
                                    helpi = (int[]) doubledummy.optkon.elementAt(boardan.nord - 1);
                                    String str = "";
                                    if (helpi[0] == 0) {
                                        str = "N";
                                        if (anzst[helpi[2]] == anzst[helpi[2] + 5]) {
                                            str = str + "/S";
                                        }
                                    }
                                    if (helpi[0] == 1) {
                                        str = "S";
                                    }
                                    if (helpi[0] == 2) {
                                        str = "O";
                                        if (anzst[helpi[2] + 10] == anzst[helpi[2] + 15]) {
                                            str = str + "/W";
                                        }
                                    }
                                    if (helpi[0] == 3) {
                                        str = "W";
                                    }
                                    str = str + ": " + helpi[1] + " ";
                                    optstr = str;
                                    optstr2 = "SA";
                                    if (helpi[2] > 0) {
                                        optstr2 = "<font color=" + mer.dein.symbolfarbehtml[helpi[2] - 1] + ">" + farbe2[helpi[2] - 1] + "</font>";
                                    }
                                    optstr = optstr + optstr2;
                                    if (helpi[3] < 0) {
                                        optstr = optstr + " X";
                                    }
                                    if (helpi[3] > 0) {
                                        optstr = optstr + " +" + helpi[3];
                                    }
                                    if (helpi[3] == 0) {
                                        optstr = optstr + " =";
                                    }
                                    if (helpi[3] < 0) {
                                        optstr = optstr + " " + helpi[3];
                                    }
                                    out.write("<tr><td colspan=6 align=center class=t1>" + optstr + "</td></tr>");
                                    if (helpi[4] <= 0) {
                                        out.write("<tr><td colspan=6 align=center class=t1>( " + helpi[4] + " )</td></tr>");
                                    } else {
                                        out.write("<tr><td colspan=6 align=center class=t1>( +" + helpi[4] + " )</td></tr>");
                                    }
                                    out.write("</table></td></tr></table>");
                                }
                                out.write("</tr>" + lf);
                            }
                        }
                        out.write("<tr id=f3><th colspan=2 width=100>Nord/S\u00fcd</th>");
                        if (savekontrakt) {
                            out.write("<th rowspan=2 valign=top colspan=2 id=b6>Kontrakt</th>");
                        }
                        if (saveausspiel) {
                            out.write("<th>Aus-</th>");
                        }

                        out.write("<th colspan=2>Score</th><th colspan=2 width=100>Ost/West</th></tr>" + lf);
                        // This uses the same three-way split of top as the art-mode header, here
                        // for the second header row of pair mode.
                        if (saveausspiel) {
                            if (klasse.top > 1) {
                                out.write("<tr id=f3><td align=center id=b6>MP</td><td align=center id=b6>PNr</th><th id=b6>spiel</th><th width=65 id=b6>+</th><th width=65 id=b6>-</th><td align=center id=b6>PNr</td><td align=center id=b6>MP</td></tr>" + lf);
                            }
                            if (Math.abs(klasse.top) == 1) {
                                out.write("<tr id=f3><td align=center id=b6>Pkt</td><td align=center id=b6>PNr</th><th id=b6>spiel</th><th width=65 id=b6>+</th><th width=65 id=b6>-</th><td align=center id=b6>PNr</td><td align=center id=b6>Pkt</td></tr>" + lf);
                            }
                            if (klasse.top < -1 || klasse.top == 0) {
                                out.write("<tr id=f3><td align=center id=b6>IMPs</td><td align=center id=b6>PNr</th><th id=b6>spiel</th><th width=65 id=b6>+</th><th width=65 id=b6>-</th><td align=center id=b6>PNr</td><td align=center id=b6>IMPs</td></tr>" + lf);
                            }
                        } else {
                            if (klasse.top > 1) {
                                out.write("<tr id=f3><td align=center id=b6>MP</td><td align=center id=b6>PNr</th><th width=65 id=b6>+</th><th width=65 id=b6>-</th><td align=center id=b6>PNr</td><td align=center id=b6>MP</td></tr>" + lf);
                            }
                            if (Math.abs(klasse.top) == 1) {
                                out.write("<tr id=f3><td align=center id=b6>Pkt</td><td align=center id=b6>PNr</th><th width=65 id=b6>+</th><th width=65 id=b6>-</th><td align=center id=b6>PNr</td><td align=center id=b6>Pkt</td></tr>" + lf);
                            }
                            if (klasse.top < -1 || klasse.top == 0) {
                                out.write("<tr id=f3><td align=center id=b6>IMPs</td><td align=center id=b6>PNr</th><th width=65 id=b6>+</th><th width=65 id=b6>-</th><td align=center id=b6>PNr</td><td align=center id=b6>IMPs</td></tr>" + lf);
                            }
                        }
                    }
                    out.flush();
                    // Rows are printed by score group, from 1 to anzgruppen. A row whose
                    // scoregruppe is 0 or less is never printed, and a board where every group is
                    // 0 gets headers but no score rows.
                    for (int k = 1; k <= anzgruppen; k++) {
                        for (int j = 1; j < board.size(); j++) {
                            Boardzettelanschrift3 bdan = (Boardzettelanschrift3) board.elementAt(j);
                            if (bdan.scoregruppe == k) {

                                String mpnord = "", mpost = "";
                                // The two score fields swap roles by class type. For IMP classes
                                // (top 0 or below -1) mpnord/mpost hold the marker code and
                                // impsnord/impsost hold the value in tenths; for all other
                                // classes, top of -1 included, impsnord/impsost hold the marker
                                // code and mpnord/mpost hold the value. This split matches the
                                // IMPs/MP/Pkt header choice above, so both tests must change
                                // together.
                                if (klasse.top <= 0 && klasse.top != -1) {
                                    switch (bdan.mpnord) {
                                        case 0:
                                            // Values are kept in tenths: 35 becomes 3.5 before f
                                            // formats it.
                                            mpnord = f.format((float) bdan.impsnord / 10);
                                            break;
                                        // Marker codes: 1 prints "*" and sets bit 1, 2 prints "**"
                                        // and sets bit 2, 3 prints "***" and sets bit 4, and 4 or
                                        // 5 print "***" and set bit 8. stafl collects these bits
                                        // for the footnotes below the board. Codes outside 0 to 5
                                        // leave the cell empty.
                                        case 1:
                                            mpnord = "* " + f.format((float) bdan.impsnord / 10);
                                            stafl = stafl | 1;
                                            break;
                                        case 2:
                                            mpnord = "** " + f.format((float) bdan.impsnord / 10);
                                            stafl = stafl | 2;
                                            break;
                                        case 3:
                                            mpnord = "*** " + f.format((float) bdan.impsnord / 10);
                                            stafl = stafl | 4;
                                            break;
                                        // Codes 4 and 5 show the same "***" as code 3 but select a
                                        // different footnote.
                                        case 4:
                                        case 5:
                                            mpnord = "*** " + f.format((float) bdan.impsnord / 10);
                                            stafl = stafl | 8;
                                            break;
                                    }
                                    switch (bdan.mpost) {
                                        case 0:
                                            mpost = f.format((float) bdan.impsost / 10);
                                            break;
                                        case 1:
                                            mpost = "* " + f.format((float) bdan.impsost / 10);
                                            stafl = stafl | 1;
                                            break;
                                        case 2:
                                            mpost = "** " + f.format((float) bdan.impsost / 10);
                                            stafl = stafl | 2;
                                            break;
                                        case 3:
                                            mpost = "*** " + f.format((float) bdan.impsost / 10);
                                            stafl = stafl | 4;
                                            break;
                                        case 4:
                                        case 5:
                                            mpost = "*** " + f.format((float) bdan.impsost / 10);
                                            stafl = stafl | 8;
                                            break;
                                    }
                                } else {
                                    switch (bdan.impsnord) {
                                        case 0:
                                            mpnord = f.format((float) bdan.mpnord / 10);
                                            break;
                                        case 1:
                                            mpnord = "* " + f.format((float) bdan.mpnord / 10);
                                            stafl = stafl | 1;
                                            break;
                                        case 2:
                                            mpnord = "** " + f.format((float) bdan.mpnord / 10);
                                            stafl = stafl | 2;
                                            break;
                                        case 3:
                                            mpnord = "*** " + f.format((float) bdan.mpnord / 10);
                                            stafl = stafl | 4;
                                            break;
                                        case 4:
                                        case 5:
                                            mpnord = "*** " + f.format((float) bdan.mpnord / 10);
                                            stafl = stafl | 8;
                                            break;
                                    }
                                    switch (bdan.impsost) {
                                        case 0:
                                            mpost = f.format((float) bdan.mpost / 10);
                                            break;
                                        case 1:
                                            mpost = "* " + f.format((float) bdan.mpost / 10);
                                            stafl = stafl | 1;
                                            break;
                                        case 2:
                                            mpost = "** " + f.format((float) bdan.mpost / 10);
                                            stafl = stafl | 2;
                                            break;
                                        case 3:
                                            mpost = "*** " + f.format((float) bdan.mpost / 10);
                                            stafl = stafl | 4;
                                            break;
                                        case 4:
                                        case 5:
                                            mpost = "*** " + f.format((float) bdan.mpost / 10);
                                            stafl = stafl | 8;
                                            break;
                                    }
                                }
                                out.write("<tr align=right valign=top><td>" + mpnord + " &nbsp;</td>");
                                if (art) {
                                    zstr = "";
                                    // Padding adds "&nbsp; " once below 100 and once more below
                                    // 10. For example 7 gets two, 42 one, and 105 none, so the
                                    // numbers line up in right-aligned cells.
                                    if (bdan.nord < 100) {
                                        zstr = zstr + "&nbsp; ";
                                    }
                                    if (bdan.nord < 10) {
                                        zstr = zstr + "&nbsp; ";
                                    }
                                    zstr2 = "";
                                    if (bdan.sued < 100) {
                                        zstr2 = zstr2 + "&nbsp; ";
                                    }
                                    if (bdan.sued < 10) {
                                        zstr2 = zstr2 + "&nbsp; ";
                                    }
                                    // Mode bit 8 turns start numbers into links to the
                                    // distribution page of that pair. That is one file per pair
                                    // when prveinzel is set, otherwise an anchor "#prv" + number
                                    // in the combined file. Phantom numbers are never linked
                                    // because no such page entry exists for them.
                                    if ((modus & 8) == 8) {
                                        if (prveinzel) {
                                            if (phlist.contains(new Integer(bdan.nord))) {
                                                if ((showtool & 1) == 1) {
                                                    // TagToTip and UnTip come from wz_tooltip.js, which
                                                    // is loaded at the top of the body only when
                                                    // showtool bit 1 is set. That is why every tooltip
                                                    // attribute depends on the same bit. The id passed
                                                    // here must match a "Paar" + number span written
                                                    // after the board loop.
                                                    out.write("<td onmouseover=\"TagToTip('Paar" + bdan.nord + "')\"");
                                                    if (toolversion == 2) {
                                                        out.write(" onmouseout=UnTip()");
                                                    }
                                                    out.write(">" + bdan.nord + "</td>");
                                                } else {
                                                    out.write("<td>" + bdan.nord + "</td>");
                                                }
                                            } else {
                                                if ((showtool & 1) == 1) {
                                                    out.write("<td><a href=\"" + datnam2 + "_p" + bdan.nord + ".html\" onmouseover=\"TagToTip('Paar" + bdan.nord + "')\"");
                                                    if (toolversion == 2) {
                                                        out.write(" onmouseout=UnTip()");
                                                    }
                                                    if (showstyle) {
                                                        out.write(" id=f2>" + bdan.nord + "</a></td>");
                                                    } else {
                                                        out.write(">" + bdan.nord + "</a></td>");
                                                    }
                                                } else {
                                                    if (showstyle) {
                                                        out.write("<td><a href=\"" + datnam2 + "_p" + bdan.nord + ".html\" id=f2>" + bdan.nord + "</a></td>");
                                                    } else {
                                                        out.write("<td><a href=\"" + datnam2 + "_p" + bdan.nord + ".html\">" + bdan.nord + "</a></td>");
                                                    }
                                                }
                                            }
                                            if (phlist.contains(new Integer(bdan.sued))) {
                                                if ((showtool & 1) == 1) {
                                                    out.write("<td onmouseover=\"TagToTip('Paar" + bdan.sued + "')\"");
                                                    if (toolversion == 2) {
                                                        out.write(" onmouseout=UnTip()");
                                                    }
                                                    out.write(">" + bdan.sued + "</td>");
                                                } else {
                                                    out.write("<td>" + bdan.sued + "</td>");
                                                }
                                            } else {
                                                if ((showtool & 1) == 1) {
                                                    out.write("<td><a href=\"" + datnam2 + "_p" + bdan.sued + ".html\" onmouseover=\"TagToTip('Paar" + bdan.sued + "')\"");
                                                    if (toolversion == 2) {
                                                        out.write(" onmouseout=UnTip()");
                                                    }
                                                    if (showstyle) {
                                                        out.write(" id=f2>" + bdan.sued + "</a> &nbsp;</td>");
                                                    } else {
                                                        out.write(">" + bdan.sued + "</a> &nbsp;</td>");
                                                    }
                                                } else {
                                                    if (showstyle) {
                                                        out.write("<td><a href=\"" + datnam2 + "_p" + bdan.sued + ".html\" id=f2>" + bdan.sued + "</a> &nbsp;</td>");
                                                    } else {
                                                        out.write("<td><a href=\"" + datnam2 + "_p" + bdan.sued + ".html\">" + bdan.sued + "</a> &nbsp;</td>");
                                                    }
                                                }
                                            }
                                        } else { // Alle Paarverteilungen in einer Datei
                                            if (phlist.contains(new Integer(bdan.nord))) {
                                                if ((showtool & 1) == 1) {
                                                    out.write("<td onmouseover=\"TagToTip('Paar" + bdan.nord + "')\"");
                                                    if (toolversion == 2) {
                                                        out.write(" onmouseout=UnTip()");
                                                    }
                                                    out.write(">" + bdan.nord + "</td>");
                                                } else {
                                                    out.write("<td>" + bdan.nord + "</td>");
                                                }
                                            } else {
                                                if ((showtool & 1) == 1) {
                                                    out.write("<td><a href=\"" + datnam2 + ".html#prv" + bdan.nord + "\" onmouseover=\"TagToTip('Paar" + bdan.nord + "')\"");
                                                    if (toolversion == 2) {
                                                        out.write(" onmouseout=UnTip()");
                                                    }
                                                    if (showstyle) {
                                                        out.write(" id=f2>" + bdan.nord + "</a></td>");
                                                    } else {
                                                        out.write(">" + bdan.nord + "</a></td>");
                                                    }
                                                } else {
                                                    if (showstyle) {
                                                        out.write("<td><a href=\"" + datnam2 + ".html#prv" + bdan.nord + "\" id=f2>" + bdan.nord + "</a></td>");
                                                    } else {
                                                        out.write("<td><a href=\"" + datnam2 + ".html#prv" + bdan.nord + "\">" + bdan.nord + "</a></td>");
                                                    }
                                                }
                                            }
                                            if (phlist.contains(new Integer(bdan.sued))) {
                                                if ((showtool & 1) == 1) {
                                                    out.write("<td onmouseover=\"TagToTip('Paar" + bdan.sued + "')\"");
                                                    if (toolversion == 2) {
                                                        out.write(" onmouseout=UnTip()");
                                                    }
                                                    if (showstyle) {
                                                        out.write(" id=f2>" + bdan.sued + "</td>");
                                                    } else {
                                                        out.write(">" + bdan.sued + "</td>");
                                                    }
                                                } else {
                                                    out.write("<td>" + bdan.sued + "</td>");
                                                }
                                            } else {
                                                if ((showtool & 1) == 1) {
                                                    out.write("<td><a href=\"" + datnam2 + ".html#prv" + bdan.sued + "\" onmouseover=\"TagToTip('Paar" + bdan.sued + "')\"");
                                                    if (toolversion == 2) {
                                                        out.write(" onmouseout=UnTip()");
                                                    }
                                                    if (showstyle) {
                                                        out.write(" id=f2>" + bdan.sued + "</a> &nbsp;</td>");
                                                    } else {
                                                        out.write(">" + bdan.sued + "</a> &nbsp;</td>");
                                                    }
                                                } else {
                                                    if (showstyle) {
                                                        out.write("<td><a href=\"" + datnam2 + ".html#prv" + bdan.sued + "\" id=f2>" + bdan.sued + "</a> &nbsp;</td>");
                                                    } else {
                                                        out.write("<td><a href=\"" + datnam2 + ".html#prv" + bdan.sued + "\">" + bdan.sued + "</a> &nbsp;</td>");
                                                    }
                                                }
                                            }

                                        }

                                    } else {
                                        out.write("<td>" + bdan.nord + "</td>");
                                        out.write("<td>" + bdan.sued + " &nbsp;</td>");
                                    }

                                } else {
                                    if ((modus & 8) == 8) {

                                        zstr = "";
                                        if (bdan.nord < 100) {
                                            zstr = zstr + "&nbsp; ";
                                        }
                                        if (bdan.nord < 10) {
                                            zstr = zstr + "&nbsp; ";
                                        }
                                        if (phlist.contains(new Integer(bdan.nord))) {
                                            if ((showtool & 1) == 1) {
                                                out.write("<td onmouseover=\"TagToTip('Paar" + bdan.nord + "')\"");
                                                if (toolversion == 2) {
                                                    out.write(" onmouseout=UnTip()");
                                                }
                                                out.write(">" + zstr + bdan.nord + " &nbsp;</td>");
                                            } else {
                                                out.write("<td>" + bdan.nord + " &nbsp;</td>");
                                            }
                                        } else {

                                            if ((showtool & 1) == 1) {
                                                if (prveinzel) {
                                                    out.write("<td><a href=\"" + datnam2 + "_p" + bdan.nord + ".html\" onmouseover=\"TagToTip('Paar" + bdan.nord + "')\"");
                                                    if (toolversion == 2) {
                                                        out.write(" onmouseout=UnTip()");
                                                    }
                                                    if (showstyle) {
                                                        out.write(" id=f2>" + zstr + bdan.nord + "</a> &nbsp;</td>");
                                                    } else {
                                                        out.write(">" + zstr + bdan.nord + "</a> &nbsp;</td>");
                                                    }
                                                } else {
                                                    out.write("<td><a href=\"" + datnam2 + ".html#prv" + bdan.nord + "\" onmouseover=\"TagToTip('Paar" + bdan.nord + "')\"");
                                                    if (toolversion == 2) {
                                                        out.write(" onmouseout=UnTip()");
                                                    }
                                                    if (showstyle) {
                                                        out.write(" id=f2>" + zstr + bdan.nord + "</a> &nbsp;</td>");
                                                    } else {
                                                        out.write(">" + zstr + bdan.nord + "</a> &nbsp;</td>");
                                                    }
                                                }
                                            } else if (showstyle) {
                                                if (prveinzel) {
                                                    out.write("<td><a href=\"" + datnam2 + "_p" + bdan.nord + ".html\" id=f2>" + zstr + bdan.nord + "</a> &nbsp;</td>");
                                                } else {
                                                    out.write("<td><a href=\"" + datnam2 + ".html#prv" + bdan.nord + "\" id=f2>" + zstr + bdan.nord + "</a> &nbsp;</td>");
                                                }
                                            } else {
                                                if (prveinzel) {
                                                    out.write("<td><a href=\"" + datnam2 + "_p" + bdan.nord + ".html\">" + zstr + bdan.nord + "</a> &nbsp;</td>");
                                                } else {
                                                    out.write("<td><a href=\"" + datnam2 + ".html#prv" + bdan.nord + "\">" + zstr + bdan.nord + "</a> &nbsp;</td>");
                                                }
                                            }
                                        }
                                    } else {
                                        out.write("<td>" + bdan.nord + " &nbsp;</td>");
                                    }
                                }
                                if (savekontrakt) {
                                    // A weighted row leaves the contract and lead cells empty
                                    // (three columns with lead, two without); its details follow
                                    // in the weighted section below the board.
                                    if (bdan.gewichtet) {
                                        if (saveausspiel) {
                                            out.write("<td colspan=3>&nbsp;</td>");
                                        } else {
                                            out.write("<td colspan=2>&nbsp;</td>");
                                        }
                                    } else {
                                        String kon = bdan.kontrakt;
                                        // The contract is split at "/" and only the first two
                                        // parts are printed. A part with ":" after its first
                                        // character is cut after two characters into a
                                        // right-aligned prefix and the rest. For example
                                        // "N:4♠/O:5♦" gives "N:<br>O:" and "4♠<br>5♦".
                                        // indexOf(":") > 0 guarantees at least two characters for
                                        // substring(0, 2).
                                        String[] helpstr = kon.split("/");
                                        for (int i = 0; i < helpstr.length; i++) {
                                            // The suit characters are replaced literally (none is
                                            // a regex metacharacter). The source must be compiled
                                            // with an encoding that keeps these characters, or
                                            // nothing will match.
                                            helpstr[i] = helpstr[i].replaceAll("♠", "<font color=" + mer.dein.symbolfarbehtml[0] + ">&#9824;</font>");
                                            helpstr[i] = helpstr[i].replaceAll("♥", "<font color=" + mer.dein.symbolfarbehtml[1] + ">&#9829;</font>");
                                            helpstr[i] = helpstr[i].replaceAll("♦", "<font color=" + mer.dein.symbolfarbehtml[2] + ">&#9830;</font>");
                                            helpstr[i] = helpstr[i].replaceAll("♣", "<font color=" + mer.dein.symbolfarbehtml[3] + ">&#9827;</font>");
                                            helpstr[i] = helpstr[i].trim();
                                        }
                                        // An empty contract still takes its two cells, so the
                                        // score columns stay aligned.
                                        if (kon.length() > 0) {
                                            if (helpstr[0].indexOf(":") > 0) {
                                                if (helpstr.length == 1) {
                                                    out.write("<td align=right>" + helpstr[0].substring(0, 2) + "</td><td align=left>" + helpstr[0].substring(2) + "</td>");
                                                } else {
                                                    if (helpstr[1].indexOf(":") > 0) {
                                                        out.write("<td align=right>" + helpstr[0].substring(0, 2) + "<br>" + helpstr[1].substring(0, 2) + "</td><td align=left>" + helpstr[0].substring(2) + "<br>" + helpstr[1].substring(2) + "</td>");
                                                    } else {
                                                        out.write("<td align=right>" + helpstr[0].substring(0, 2) + "</td><td align=left>" + helpstr[0].substring(2) + "<br>" + helpstr[1] + "</td>");
                                                    }
                                                }
                                            } else {
                                                if (helpstr.length == 1) {
                                                    out.write("<td align=left colspan=2>" + kon + "</td>");
                                                } else {
                                                    if (helpstr[1].indexOf(":") > 0) {
                                                        out.write("<td align=right> <br>" + helpstr[1].substring(0, 2) + "</td><td align=left>" + helpstr[0] + "<br>" + helpstr[1].substring(2) + "</td>");
                                                    } else {
                                                        out.write("<td align=left colspan=2>" + helpstr[0] + "<br>" + helpstr[1] + "</td>");
                                                    }
                                                }
                                            }
                                        } else {
                                            out.write("<td colspan=2>&nbsp;</td>");
                                        }
                                        // The lead cell is written only for rows that are not
                                        // weighted. For weighted rows it is part of the colspan 3
                                        // blank above.
                                        if (saveausspiel) {
                                            String aussp = bdan.ausspiel;
                                            aussp = aussp.replaceAll("♠", "&nbsp;<font color=" + mer.dein.symbolfarbehtml[0] + ">&#9824;</font>&nbsp;");
                                            aussp = aussp.replaceAll("♥", "&nbsp;<font color=" + mer.dein.symbolfarbehtml[1] + ">&#9829;</font>&nbsp;");
                                            aussp = aussp.replaceAll("♦", "&nbsp;<font color=" + mer.dein.symbolfarbehtml[2] + ">&#9830;</font>&nbsp;");
                                            aussp = aussp.replaceAll("♣", "&nbsp;<font color=" + mer.dein.symbolfarbehtml[3] + ">&#9827;</font>&nbsp;");
                                            out.write("<td align=left>" + aussp + "</td>");
                                        }
                                    }
                                }
                                // Flag 7 writes "nicht gespielt" across both score cells.
                                if (bdan.prozentflagnord == 7) {
                                    out.write("<td colspan=2 align=center>nicht gespielt</td>");
                                }
                                // Weighted rows are lettered in output order: (char) (64 + 1) is
                                // 'A', the second is 'B'. gezaehler is reset per board, so
                                // lettering restarts on every board.
                                if (bdan.gewichtet) {
                                    gezaehler++;
                                    // The same letter appears in the heading of the matching block
                                    // in the weighted section, which counts weighted rows again in
                                    // row order.
                                    out.write("<td colspan=2 align=center>gewichteter Score " + (char) (64 + gezaehler) + "</td>");
                                } else {
                                    // With splitflag 0 one score fills both cells. Flags 3, 11 and
                                    // 5 replace the score with a text spanning both cells.
                                    if (bdan.splitflag == 0) {
                                        if (bdan.prozentflagnord == 3) {
                                            out.write("<td colspan=2 align=center>Sitztisch</td>");
                                        }
                                        if (bdan.prozentflagnord == 11) {
                                            out.write("<td colspan=2 align=center>Durchgangsschnitt</td>");
                                        }
                                        if (bdan.prozentflagnord == 5) {
                                            out.write("<td colspan=2 align=center>Duplizierrunde</td>");
                                        }
                                        // Only flag values that are multiples of 20 print a plain
                                        // score. A score of 0 or more goes in the plus column, a
                                        // value below -1 goes in the minus column as its absolute
                                        // value (for example -420 shows 420), and exactly -1
                                        // leaves both cells empty.
                                        if (bdan.prozentflagnord % 20 == 0) {
                                            if (bdan.erg1 >= 0) {
                                                out.write("<td>" + bdan.erg1 + " &nbsp;</td><td>&nbsp;</td>");
                                            } else {
                                                if (bdan.erg1 < -1) {
                                                    out.write("<td>&nbsp;</td><td>" + Math.abs(bdan.erg1) + " &nbsp;</td>");
                                                } else {
                                                    out.write("<td>&nbsp;</td><td>&nbsp;</td>");
                                                }
                                            }
                                        }
                                    } else {
                                        // In split mode one cell pair holds two lines. The first
                                        // line is the N/S half (erg1 with the remainder of
                                        // prozentflagnord mod 20), the second the O/W half (erg2
                                        // with prozentflagost mod 20). Codes are 0 for a score, 1
                                        // for a percentage, 2 for MP, and 4 (O/W only) for the
                                        // round average. A leading " <br>" or empty first line
                                        // keeps the O/W value on the second line.
                                        switch (bdan.prozentflagnord % 20) // wenn gesplittet
                                        {
                                            case 0:
                                                switch (bdan.prozentflagost % 20) {
                                                    case 0:
                                                        // Each break inside an if leaves the inner switch,
                                                        // so only the first matching sign combination is
                                                        // written. A negative score is shown as its absolute
                                                        // value in the minus column.
                                                        if (bdan.erg1 >= 0 && bdan.erg2 >= 0) {
                                                            out.write("<td>" + bdan.erg1 + " &nbsp;<br>" + bdan.erg2 + " &nbsp;</td><td></td>");
                                                            break;
                                                        }
                                                        if (bdan.erg1 >= 0 && bdan.erg2 < 0) {
                                                            out.write("<td>" + bdan.erg1 + " &nbsp;</td><td><br>" + -bdan.erg2 + " &nbsp;</td>");
                                                            break;
                                                        }
                                                        if (bdan.erg1 < 0 && bdan.erg2 >= 0) {
                                                            out.write("<td> <br>" + bdan.erg2 + " &nbsp;</td><td>" + -bdan.erg1 + " &nbsp;</td>");
                                                            break;
                                                        }
                                                        if (bdan.erg1 < 0 && bdan.erg2 < 0) {
                                                            out.write("<td></td><td>" + -bdan.erg1 + " &nbsp;<br>" + -bdan.erg2 + " &nbsp;</td>");
                                                        }
                                                        break;
                                                    case 1:
                                                        if (bdan.erg1 >= 0) {
                                                            out.write("<td>" + bdan.erg1 + " &nbsp;</td><td><br>" + bdan.erg2 + " % &nbsp;</td>");
                                                            break;
                                                        }
                                                        out.write("<td></td><td>" + -bdan.erg1 + " &nbsp;<br>" + bdan.erg2 + " % &nbsp;</td>");
                                                        break;
                                                    case 2:
                                                        if (bdan.erg1 >= 0) {
                                                            out.write("<td>" + bdan.erg1 + " &nbsp;</td><td><br>" + bdan.erg2 + " MP &nbsp;</td>");
                                                            break;
                                                        }
                                                        out.write("<td></td><td>" + -bdan.erg1 + " &nbsp;<br>" + bdan.erg2 + " MP &nbsp;</td>");
                                                        break;
                                                    case 4:
                                                        if (bdan.erg1 >= 0) {
                                                            out.write("<td>" + bdan.erg1 + " &nbsp;</td><td><br>Dg.-Schnitt &nbsp;</td>");
                                                            break;
                                                        }
                                                        out.write("<td></td><td>" + -bdan.erg1 + " &nbsp;<br>Dg.-Schnitt &nbsp;</td>");
                                                        break;
                                                    default:
                                                        if (bdan.erg1 >= 0) {
                                                            out.write("<td>" + bdan.erg1 + " &nbsp;</td><td><br> </td>");
                                                            break;
                                                        }
                                                        out.write("<td></td><td>" + -bdan.erg1 + " &nbsp;<br> </td>");
                                                        break;
                                                }
                                                break;
                                            case 1:
                                                switch (bdan.prozentflagost % 20) {
                                                    case 0:
                                                        if (bdan.erg2 >= 0) {
                                                            out.write("<td>" + bdan.erg1 + " % &nbsp;<br>" + bdan.erg2 + " &nbsp;</td><td></td>");
                                                            break;
                                                        }
                                                        out.write("<td>" + bdan.erg1 + " % &nbsp</td><td><br>" + -bdan.erg2 + " &nbsp;</td>");
                                                        break;
                                                    case 1:
                                                        out.write("<td>" + bdan.erg1 + " % &nbsp;</td><td><br>" + bdan.erg2 + " % &nbsp;</td>");
                                                        break;
                                                    case 2:
                                                        out.write("<td>" + bdan.erg1 + " % &nbsp;</td><td><br>" + bdan.erg2 + " MP &nbsp;</td>");
                                                        break;
                                                    default:
                                                        out.write("<td>" + bdan.erg1 + " % &nbsp;</td><td><br></td>");
                                                        break;
                                                }
                                                break;
                                            case 2:
                                                switch (bdan.prozentflagost % 20) {
                                                    case 0:
                                                        if (bdan.erg2 >= 0) {
                                                            out.write("<td>" + bdan.erg1 + " MP &nbsp;<br>" + bdan.erg2 + " &nbsp;</td><td></td>");
                                                            break;
                                                        }
                                                        out.write("<td>" + bdan.erg1 + " MP &nbsp</td><td><br>" + -bdan.erg2 + " &nbsp;</td>");
                                                        break;
                                                    case 1:
                                                        out.write("<td>" + bdan.erg1 + " MP &nbsp;</td><td><br>" + bdan.erg2 + " % &nbsp;</td>");
                                                        break;
                                                    case 2:
                                                        out.write("<td>" + bdan.erg1 + " MP &nbsp;</td><td><br>" + bdan.erg2 + " MP &nbsp;</td>");
                                                        break;
                                                    default:
                                                        out.write("<td>" + bdan.erg1 + " MP &nbsp;</td><td><br></td>");
                                                        break;
                                                }
                                                break;
                                            default:
                                                switch (bdan.prozentflagost % 20) {
                                                    case 0:
                                                        if (bdan.erg2 >= 0) {
                                                            out.write("<td> <br>" + bdan.erg2 + "</td><td></td>");
                                                            break;
                                                        }
                                                        out.write("<td></td><td><br>" + -bdan.erg2 + "</td>");
                                                        break;
                                                    case 1:
                                                        out.write("<td></td><td><br>" + bdan.erg2 + " % &nbsp;</td>");
                                                        break;
                                                    case 2:
                                                        out.write("<td></td><td><br>" + bdan.erg2 + " MP &nbsp;</td>");
                                                        break;
                                                    default:
                                                        out.write("<td></td><td><br></td>");
                                                        break;
                                                }
                                        }
                                    }
                                }
                                if (art) {
                                    // The padding here follows the same rule as for North, once
                                    // for East (zstr) and once for West (zstr2).
                                    zstr = "";
                                    if (bdan.ost < 100) {
                                        zstr = zstr + "&nbsp; ";
                                    }
                                    if (bdan.ost < 10) {
                                        zstr = zstr + "&nbsp; ";
                                    }
                                    zstr2 = "";
                                    if (bdan.west < 100) {
                                        zstr2 = zstr2 + "&nbsp; ";
                                    }
                                    if (bdan.west < 10) {
                                        zstr2 = zstr2 + "&nbsp; ";
                                    }
                                    if ((modus & 8) == 8) {
                                        if ((showtool & 1) == 1) {
                                            if (phlist.contains(new Integer(bdan.ost))) {
                                                out.write("<td valign=bottom onmouseover=\"TagToTip('Paar" + bdan.ost + "')\"");
                                                if (toolversion == 2) {
                                                    out.write(" onmouseout=UnTip()");
                                                }
                                                out.write(">" + zstr + bdan.ost + " &nbsp;</td>");
                                            } else if (prveinzel) {
                                                out.write("<td valign=bottom><a href=\"" + datnam2 + "_p" + bdan.ost + ".html\" onmouseover=\"TagToTip('Paar" + bdan.ost + "')\"");
                                                if (toolversion == 2) {
                                                    out.write(" onmouseout=UnTip()");
                                                }
                                                out.write(" id=f2>" + zstr + bdan.ost + "</a></td>");

                                            } else {
                                                out.write("<td valign=bottom><a href=\"" + datnam2 + ".html#prv" + bdan.ost + "\" onmouseover=\"TagToTip('Paar" + bdan.ost + "')\"");
                                                if (toolversion == 2) {
                                                    out.write(" onmouseout=UnTip()");
                                                }
                                                if (showstyle) {
                                                    out.write(" id=f2>" + zstr + bdan.ost + "</a></td>");
                                                } else {
                                                    out.write(">" + zstr + bdan.ost + "</a></td>");
                                                }
                                            }
                                            if (phlist.contains(new Integer(bdan.west))) {
                                                out.write("<td valign=bottom onmouseover=\"TagToTip('Paar" + bdan.west + "')\"");
                                                if (toolversion == 2) {
                                                    out.write(" onmouseout=UnTip()");
                                                }
                                                out.write(">" + zstr2 + bdan.west + " &nbsp;</td>");
                                            } else if (prveinzel) {
                                                out.write("<td valign=bottom><a href=\"" + datnam2 + "_p" + bdan.west + ".html\" onmouseover=\"TagToTip('Paar" + bdan.west + "')\"");
                                                if (toolversion == 2) {
                                                    out.write(" onmouseout=UnTip()");
                                                }
                                                if (showstyle) {
                                                    out.write(" id=f2>" + zstr2 + bdan.west + "</a> &nbsp;</td>");
                                                } else {
                                                    out.write(">" + zstr2 + bdan.west + "</a> &nbsp;</td>");
                                                }
                                            } else {
                                                out.write("<td valign=bottom><a href=\"" + datnam2 + ".html#prv" + bdan.west + "\" onmouseover=\"TagToTip('Paar" + bdan.west + "')\"");
                                                if (toolversion == 2) {
                                                    out.write(" onmouseout=UnTip()");
                                                }
                                                if (showstyle) {
                                                    out.write(" id=f2>" + zstr2 + bdan.west + "</a> &nbsp;</td>");
                                                } else {
                                                    out.write(">" + zstr2 + bdan.west + "</a> &nbsp;</td>");
                                                }
                                            }
                                        } else {
                                            if (phlist.contains(new Integer(bdan.ost))) {
                                                out.write("<td valign=bottom>" + zstr + bdan.ost + " &nbsp;</td>");
                                            } else {
                                                if (showstyle) {
                                                    if (prveinzel) {
                                                        out.write("<td valign=bottom><a href=\"" + datnam2 + "_p" + bdan.ost + ".html\" id=f2>" + zstr + bdan.ost + "</a></td>");
                                                    } else {
                                                        out.write("<td valign=bottom><a href=\"" + datnam2 + ".html#prv" + bdan.ost + "\" id=f2>" + zstr + bdan.ost + "</a></td>");
                                                    }
                                                } else {
                                                    if (prveinzel) {
                                                        out.write("<td valign=bottom><a href=\"" + datnam2 + "_p" + bdan.ost + ".html\">" + zstr + bdan.ost + "</a></td>");
                                                    } else {
                                                        out.write("<td valign=bottom><a href=\"" + datnam2 + ".html#prv" + bdan.ost + "\">" + zstr + bdan.ost + "</a></td>");
                                                    }
                                                }
                                            }
                                            if (phlist.contains(new Integer(bdan.west))) {
                                                out.write("<td valign=bottom>" + zstr2 + bdan.west + " &nbsp;</td>");
                                            } else {
                                                if (showstyle) {
                                                    if (prveinzel) {
                                                        out.write("<td valign=bottom><a href=\"" + datnam2 + "_p" + bdan.west + ".html\" id=f2>" + zstr2 + bdan.west + "</a> &nbsp;</td>");
                                                    } else {
                                                        out.write("<td valign=bottom><a href=\"" + datnam2 + ".html#prv" + bdan.west + "\" id=f2>" + zstr2 + bdan.west + "</a> &nbsp;</td>");
                                                    }
                                                } else {
                                                    if (prveinzel) {
                                                        out.write("<td valign=bottom><a href=\"" + datnam2 + "_p" + bdan.west + ".html\">" + zstr2 + bdan.west + "</a> &nbsp;</td>");
                                                    } else {
                                                        out.write("<td valign=bottom><a href=\"" + datnam2 + ".html#prv" + bdan.west + "\">" + zstr2 + bdan.west + "</a> &nbsp;</td>");
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        out.write("<td valign=bottom>" + bdan.ost + "</td>");
                                        out.write("<td valign=bottom>" + bdan.west + " &nbsp;</td>");
                                    }
                                } else {
                                    if ((modus & 8) == 8) {
                                        zstr = "";
                                        if (bdan.ost < 100) {
                                            zstr = zstr + "&nbsp; ";
                                        }
                                        if (bdan.ost < 10) {
                                            zstr = zstr + "&nbsp; ";
                                        }
                                        if (phlist.contains(new Integer(bdan.ost))) {
                                            if ((showtool & 1) == 1) {
                                                out.write("<td valign=bottom onmouseover=\"TagToTip('Paar" + bdan.ost + "')\"");
                                                if (toolversion == 2) {
                                                    out.write(" onmouseout=UnTip()");
                                                }
                                                out.write(">" + zstr + bdan.ost + " &nbsp;</td>");
                                            } else {
                                                out.write("<td valign=bottom>" + bdan.ost + " &nbsp;</td>");
                                            }
                                        } else {
                                            if ((showtool & 1) == 1) {
                                                if (prveinzel) {
                                                    out.write("<td valign=bottom><a href=\"" + datnam2 + "_p" + bdan.ost + ".html\" onmouseover=\"TagToTip('Paar" + bdan.ost + "')\"");
                                                    if (toolversion == 2) {
                                                        out.write(" onmouseout=UnTip()");
                                                    }
                                                    if (showstyle) {
                                                        out.write(" id=f2>" + zstr + bdan.ost + "</a> &nbsp;</td>");
                                                    } else {
                                                        out.write(">" + zstr + bdan.ost + "</a> &nbsp;</td>");
                                                    }
                                                } else {
                                                    out.write("<td valign=bottom><a href=\"" + datnam2 + ".html#prv" + bdan.ost + "\" onmouseover=\"TagToTip('Paar" + bdan.ost + "')\"");
                                                    if (toolversion == 2) {
                                                        out.write(" onmouseout=UnTip()");
                                                    }
                                                    if (showstyle) {
                                                        out.write(" id=f2>" + zstr + bdan.ost + "</a> &nbsp;</td>");
                                                    } else {
                                                        out.write(">" + zstr + bdan.ost + "</a> &nbsp;</td>");
                                                    }
                                                }
                                            } else {
                                                if (showstyle) {
                                                    if (prveinzel) {
                                                        out.write("<td valign=bottom><a href=\"" + datnam2 + "_p" + bdan.ost + ".html\" id=f2>" + zstr + bdan.ost + "</a> &nbsp;</td>");
                                                    } else {
                                                        out.write("<td valign=bottom><a href=\"" + datnam2 + ".html#prv" + bdan.ost + "\" id=f2>" + zstr + bdan.ost + "</a> &nbsp;</td>");
                                                    }
                                                } else {
                                                    if (prveinzel) {
                                                        out.write("<td valign=bottom><a href=\"" + datnam2 + "_p" + bdan.ost + ".html\">" + zstr + bdan.ost + "</a> &nbsp;</td>");
                                                    } else {
                                                        out.write("<td valign=bottom><a href=\"" + datnam2 + ".html#prv" + bdan.ost + "\">" + zstr + bdan.ost + "</a> &nbsp;</td>");
                                                    }
                                                }
                                            }
                                        }

                                    } else {
                                        out.write("<td valign=bottom>" + bdan.ost + " &nbsp;</td>");
                                    }
                                }
                                out.write("<td valign=bottom>" + mpost + " &nbsp;</td></tr>" + lf);
                                out.flush();
                            }
                        }
                        // A rule separates consecutive score groups. It spans anzspalten - 2
                        // columns after one empty cell, for example 6 when anzspalten is 8.
                        if (k < anzgruppen) {
                            out.write("<tr><td></td><td colspan=" + (anzspalten - 2) + "><hr></td></tr>" + lf);
                        }
                    }
                    // The footnote block gets its separator only if at least one marker was
                    // printed on this board.
                    if (stafl > 0) {
                        out.write("<tr><td></td><td colspan=" + (anzspalten - 2) + "><hr></td></tr>" + lf);
                    }
                    // Each bit of stafl gives one footnote line, in a fixed order regardless of
                    // the order the markers appeared in.
                    if ((stafl & 1) == 1) {
                        out.write("<tr><td colspan=" + anzspalten + ">* oder besseren Durchgangsdurchschnitt</td></tr>" + lf);
                    }
                    if ((stafl & 2) == 2) {
                        out.write("<tr><td colspan=" + anzspalten + ">** oder schlechteren Durchgangsdurchschnitt</td></tr>" + lf);
                    }
                    if ((stafl & 4) == 4) {
                        out.write("<tr><td colspan=" + anzspalten + ">*** oder schlechteren Minusdurchschnitt</td></tr>" + lf);
                    }
                    if ((stafl & 8) == 8) {
                        out.write("<tr><td colspan=" + anzspalten + ">*** Korrektur laut \u00a7 12 C 1 (b)</td></tr>" + lf);
                    }
                    gezaehler = 0;
                    out.flush();
                    // Second pass for weighted scores. gezaehler restarts at 0 and counts in plain
                    // row order, and each weighted row gets a heading plus one line per erg0
                    // entry.
                    for (int j = 1; j < board.size(); j++) {
                        Boardzettelanschrift3 bdan = (Boardzettelanschrift3) board.elementAt(j);
                        if (bdan.gewichtet) {
                            // The separator rule is written only once, before the first weighted
                            // block of the board.
                            if (gezaehler == 0) {
                                if (savekontrakt) {
                                    if (saveausspiel) {
                                        out.write("<tr><td colspan=4></td><td colspan=4><hr></td></tr>" + lf);
                                    } else {
                                        out.write("<tr><td colspan=3></td><td colspan=4><hr></td></tr>" + lf);
                                    }
                                } else {
                                    out.write("<tr><td></td><td colspan=4><hr></td></tr>" + lf);
                                }
                            }
                            gezaehler++;
                            if (savekontrakt) {
                                if (saveausspiel) {
                                    out.write("<tr><td colspan=4></td><td align=center colspan=4>Gewichteter Score " + (char) (64 + gezaehler) + "</td></tr>");
                                } else {
                                    out.write("<tr><td colspan=3></td><td align=center colspan=4>Gewichteter Score " + (char) (64 + gezaehler) + "</td></tr>");
                                }
                            } else {
                                out.write("<tr><td></td><td align=center colspan=4>Gewichteter Score " + (char) (64 + gezaehler) + "</td></tr>");
                            }
                            if (bdan.anzgewichtet == 1) {
                                if (savekontrakt) {
                                    if (saveausspiel) {
                                        out.write("<tr align=center><td colspan=3></td><td colspan=2 align=right>Anteil&nbsp;</td><th>+</th><th>-</th></tr>" + lf);
                                    } else {
                                        out.write("<tr align=center><td colspan=2></td><td colspan=2 align=right>Anteil&nbsp;</td><th>+</th><th>-</th></tr>" + lf);
                                    }
                                } else {
                                    out.write("<tr align=center><td colspan=2 align=right>Anteil&nbsp;</td><th>+</th><th>-</th></tr>" + lf);
                                }
                            } else {
                                if (savekontrakt) {
                                    if (saveausspiel) {
                                        out.write("<tr align=center><td colspan=3></td><td colspan=2 align=right>Anteil N/S</td><th>+</th><th>-</th><td colspan=2 align=right>Anteil O/W</td></tr>" + lf);
                                    } else {
                                        out.write("<tr align=center><td colspan=2></td><td colspan=2 align=right>Anteil N/S</td><th>+</th><th>-</th><td colspan=2 align=right>Anteil O/W</td></tr>" + lf);
                                    }
                                } else {
                                    out.write("<tr align=center><td colspan=2 align=right>Anteil N/S</td><th>+</th><th>-</th><td colspan=2 align=right>Anteil O/W</td></tr>" + lf);
                                }
                            }
                            for (int k = 0; k < bdan.erg0.size(); k++) {
                                // Each erg0 entry is an Object[] of Integers: [0] the N/S share in
                                // percent, [1] the score, and [2] the O/W share, which is read
                                // only when anzgewichtet is 2. For example {60, -100, 40} shows
                                // "60 %", an empty plus cell, 100 in the minus cell, then "40 %".
                                Object ob[] = (Object[]) bdan.erg0.elementAt(k);
                                if (savekontrakt) {
                                    if (saveausspiel) {
                                        out.write("<tr align=right><td colspan=3></td><td colspan=2>" + (((Integer) ob[0]).intValue()) + " %&nbsp;&nbsp;</td>");
                                    } else {
                                        out.write("<tr align=right><td colspan=2></td><td colspan=2>" + (((Integer) ob[0]).intValue()) + " %&nbsp;&nbsp;</td>");
                                    }
                                } else {
                                    out.write("<tr align=right><td colspan=2>" + (((Integer) ob[0]).intValue()) + " %&nbsp;&nbsp;</td>");
                                }
                                int sco = ((Integer) ob[1]).intValue();
                                if (sco >= 0) {
                                    out.write("<td>" + sco + "</td><td>&nbsp;</td>");
                                } else {
                                    out.write("<td>&nbsp;</td><td>" + (-sco) + "</td>");
                                }
                                if (bdan.anzgewichtet == 2) {
                                    out.write("<td colspan=2>" + (((Integer) ob[2]).intValue()) + " %&nbsp;&nbsp;</td>");
                                }
                                out.write("</td></tr>" + lf);
                            }
                            out.flush();
                        }
                    }

                    // The first tag closes the inner score table and the second the outer framed
                    // table, matching the two tables opened before the header row.
                    out.write("</table></td></tr>" + lf);
                    out.write("</table></td></tr>" + lf);
                }

            }
            // The tooltip spans are written once after all boards, and they cover every number
            // collected from every board in this call.
            if ((showtool & 1) == 1) {
                for (int hi = 0; hi < taglist.size(); hi++) {
                    int pnr = ((Integer) taglist.elementAt(hi)).intValue();
                    // No bounds check is needed here: a number enters taglist only after passing
                    // the paarnamen size test during collection.
                    NameListeNeu2 nl = (NameListeNeu2) ((Vector) paarnamen.elementAt(pnr / 100)).elementAt(pnr % 100);
                    out.write("<span id=Paar" + pnr + ">");
                    // As written, the tooltip shows the first name, and in non-art mode also " - "
                    // and the second name, only when no [S1] is present and, in non-art mode, no
                    // [S2] either. Otherwise a single "NN" stands for the whole entry.
                    if (nl.bemerkungen.indexOf("[S1]") < 0 && (art || nl.bemerkungen.indexOf("[S2]") < 0)) {
                        if (nl.bemerkungen.indexOf("[S1]") < 0) {
                            out.write(nl.spielername[0]);
                        } else {
                            out.write("NN");
                        }
                        if (!art) {
                            if (nl.bemerkungen.indexOf("[S2]") < 0) {
                                out.write(" - " + nl.spielername[1]);
                            } else {
                                out.write(" - NN");
                            }
                        }
                    } else {
                        out.write("NN");
                    }
                    out.write("</span>" + lf);

                }
                // Phantom spans cover the numbers that never resolved to a name entry. Every
                // TagToTip('Paar…') written above therefore finds a span of that id, because each
                // printed number went into one of the two lists.
                for (int hi = 0; hi < phlist.size(); hi++) {
                    int pnr = ((Integer) phlist.elementAt(hi)).intValue();
                    if (!taglist.contains((Integer) phlist.elementAt(hi))) {
                        out.write("<span id=Paar" + pnr + "><i>Phantompaar</i></span>");
                    }
                }

            }

            if ((modus & 1) == 1) { // link hinzu
                if (scorezeit != null) {
                    // Mode bit 1 exposes the board link list and the score time to the page
                    // scripts as the variables link and score. Without a score time, score is a
                    // single blank.
                    out.write("<script>link='" + links + "';score='" + zeitformat.format(scorezeit) + "';</script>" + lf);
                } else {
                    out.write("<script>link='" + links + "';score=' ';</script>" + lf);
                }
            }
        } catch (IOException io) {
            io.printStackTrace();
        }
    }
	
	
	/**
	 * Builds the board table; returns the table with the remark panel below it at [0] and the
	 * header (board number, top, dealer, vulnerability) at [1].
	 */
	private JPanel[] createboardpane() {
		JPanel bpane=new JPanel();
		Vector board=(Vector)durchgang.boards.elementAt(bnr);
		Vector v=(Vector) board.elementAt(0);
		Boardzettelanschrift boardan=(Boardzettelanschrift)v.elementAt(0);
		
		JPanel nsp=new JPanel();
		nsp.setLayout(new GridLayout(0,1));
		JPanel owp=new JPanel();
		owp.setLayout(new GridLayout(0,1));
		JPanel mpnsp=new JPanel();
		mpnsp.setLayout(new GridLayout(0,1));
		JPanel mpowp=new JPanel();
		mpowp.setLayout(new GridLayout(0,1));
			
		JPanel ergp=new JPanel();
		// Two columns per row, plus and minus, so each row lines up with one row of the other
		// single-column panels.
		ergp.setLayout(new GridLayout(0,2));
		mpnskl=new JLabel("MP ",SwingConstants.RIGHT);		
		mpnsp.add(mpnskl);
		pnrnskl=new JLabel("N/S",SwingConstants.RIGHT);
		nsp.add(pnrnskl);
		JLabel erg1kl=new JLabel("+ ",SwingConstants.RIGHT);
		ergp.add(erg1kl);
		JLabel erg2kl=new JLabel("- ",SwingConstants.RIGHT);
		ergp.add(erg2kl);
		JLabel pnrowkl2=new JLabel("O/W",SwingConstants.RIGHT);		
		owp.add(pnrowkl2);
		mpowkl=new JLabel("MP ",SwingConstants.RIGHT);
		mpowp.add(mpowkl);
		
		JPanel sp=new JPanel();
		JPanel wp=new JPanel();
		kontraktp=new JPanel();
		kontraktp.setLayout(new GridLayout(0,1));
		
		// The compound border adds a 5-pixel left gap and keeps the panel's existing border inside
		// it.
		kontraktp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0),kontraktp.getBorder()));
		JLabel kontraktkl=new JLabel("Kontrakt",JLabel.CENTER);		
		kontraktp.add(kontraktkl);	
		JLabel ausspielkl=new JLabel("Ausspiel",JLabel.CENTER);	
		ausspielp.setLayout(new GridLayout(0,1));		
		ausspielp.add(ausspielkl);
		// With art set, each seat gets its own column: N/S and O/W become Nord and Ost, and Süd
		// and West columns are added.
		if (art) {
			sp.setLayout(new GridLayout(0,1));
			wp.setLayout(new GridLayout(0,1));
			JLabel pnrskl=new JLabel("S\u00fcd",SwingConstants.RIGHT);           		
			sp.add(pnrskl);
			JLabel pnrwkl=new JLabel("West",SwingConstants.RIGHT);
			wp.add(pnrwkl);
			pnrnskl.setText("Nord");
			pnrowkl2.setText("Ost");
		}
			
		// Creates maxanschriften+anzgewichtet+1 rows, so pnrl, ergl, mpl, kontraktl and ausspiell
		// need at least that many entries, and pnrl rows need 4 slots when art is set, else 2.
		for (int i=0;i<maxanschriften+anzgewichtet+1;i++) {   // ein Label mehr
			pnrl[i][0]=new JLabel(" 1000",SwingConstants.RIGHT);
			nsp.add(pnrl[i][0]);		
			pnrl[i][1]=new JLabel(" 1000",SwingConstants.RIGHT);		
			owp.add(pnrl[i][1]);
			
			ergl[i][0]=new JLabel(" 2220 MP",SwingConstants.RIGHT);		
			ergp.add(ergl[i][0]);
			ergl[i][1]=new JLabel(" -2220 MP",SwingConstants.RIGHT);		
			ergp.add(ergl[i][1]);
			
			mpl[i][0]=new JLabel(" 100.5",SwingConstants.RIGHT);		
			mpnsp.add(mpl[i][0]);
			mpl[i][1]=new JLabel(" 100.5",SwingConstants.RIGHT);		
			mpowp.add(mpl[i][1]);

			if (art) {
				pnrl[i][2]=new JLabel(" 1000",SwingConstants.RIGHT);
				sp.add(pnrl[i][2]);		
				pnrl[i][3]=new JLabel(" 1000",SwingConstants.RIGHT);		
				wp.add(pnrl[i][3]);
				
			}
			kontraktl[i]=new JLabel("W: 2NT -12",JLabel.LEFT);			
			kontraktp.add(kontraktl[i]);
			ausspiell[i]=new JLabel("P 10",JLabel.LEFT);	
			ausspielp.add(ausspiell[i]);
		}
				
		
		// The order of adds sets the left-to-right column order of the table.
		bpane.add(mpnsp);
		bpane.add(nsp);
		if (art)bpane.add(sp);
		bpane.add(kontraktp);
		bpane.add(ausspielp);
		bpane.add(ergp);
		bpane.add(owp);						
		if (art)bpane.add(wp);
		bpane.add(mpowp);
		
		JLabel bnrkl=new JLabel("Boardnummer: ",SwingConstants.RIGHT);

		JPanel kp1l=new JPanel();
		kp1l.add(bnrkl);
		bnrl=new JLabel(" ",SwingConstants.LEFT);
		kp1l.add(bnrl);
		bnrtopl=new JLabel("Top=",SwingConstants.RIGHT);
		bnrtop=new JLabel(" ",SwingConstants.LEFT);		
		kp1l.add(bnrtopl);
		kp1l.add(bnrtop);
		JLabel teilkl=new JLabel("Teiler: ",SwingConstants.RIGHT);
        
		JPanel kp2l=new JPanel();
		// Four columns keep the dealer and vulnerability label-value pairs on one line.
		kp2l.setLayout(new GridLayout(0,4));
		kp2l.add(teilkl);
		teill=new JLabel(" ",SwingConstants.LEFT);
		kp2l.add(teill);
		JLabel gefkl=new JLabel("Gefahr: ",SwingConstants.RIGHT);
		kp2l.add(gefkl);
		gefl=new JLabel(" ",SwingConstants.LEFT);
		kp2l.add(gefl);
		
		JPanel tpane=new JPanel();
		tpane.setLayout(new BoxLayout(tpane,BoxLayout.Y_AXIS));
		tpane.add(kp1l);
		tpane.add(kp2l);
		JPanel b2pane=new JPanel();
		b2pane.setLayout(new BoxLayout(b2pane,BoxLayout.Y_AXIS));
		b2pane.add(bpane);
		b2pane.add(getbemerkung());
		JPanel[] rpane=new JPanel[2];
		rpane[0]=b2pane;
		rpane[1]=tpane;
		return rpane;
	
	}  // createboardpane	
	

	/**
	 * Fills the frame for the board at position bnr in durchgang.boards. The board number shown is
	 * taken from the header (boardan.nord), not from bnr.
	 */
	public void showboard(int bnr) {
		// Element 0 of a board holds the header vector. Elements 1 onward are the
		// Boardzettelanschrift3 result rows.
		Vector board = (Vector) durchgang.boards.elementAt(bnr);
		Vector v = (Vector) board.elementAt(0);
		
		Boardzettelanschrift boardan = (Boardzettelanschrift) v.elementAt(0);
		
		bnrl.setText(""+boardan.nord);
		// ost and sued index the four-entry tables, so they must be 0 to 3 or the lookup throws.
		teill.setText(teiler[boardan.ost]);
		gefl.setText(gefahr[boardan.sued]);
		
		// Every legend label starts hidden and is shown again only when some row carries its
		// marker.
		blabel1.setVisible(false);
		blabel2.setVisible(false);
		blabel3.setVisible(false);
		blabel4.setVisible(false);
		blabel5.setVisible(false);
		blabel6.setVisible(false);
		
		System.out.println("BD= Size: "+v.size()+" :: "+boardan.splitflag);
		for (int i=0; i<v.size(); i++) {
			System.out.println("i "+i+": "+v.elementAt(i).getClass().getName());
		}
		
		// The value of top selects the scoring mode: above 1 shows the top, 0 or -1 a date score,
		// 1 Gesamtpunktverfahren, and anything else IMPs across the field.
		if (klasse.top>1) {
			bnrtopl.setText("Top: ");
			bnrtop.setText(""+klasse.top);
			mpnskl.setText("MP");
			mpowkl.setText("MP");
		} else {
        	if (klasse.top==0 || klasse.top == -1) {
        		bnrtopl.setText("Datumsscore: ");
        		if (v.size()>1) {
        			// "[I" is the runtime class name of int[]. Element 1 holds a date score only
        			// when it is an Object[] of two Integers; an int[] or a Date shows "-".
        			if (v.elementAt(1).getClass().getName().equals("[I") || v.elementAt(1).getClass().getName().equals("java.util.Date")) {
        				bnrtop.setText("-");
        			} else {
        				Object[] dst = (Object[]) v.elementAt(1);
        				if (((Integer)dst[0]).intValue() == ((Integer)dst[1]).intValue()) {
        					if (((Integer)dst[0]).intValue()==-1)
        						bnrtop.setText("---");
        					else
        						bnrtop.setText(""+dst[0]);
        				} else {
        					// A value of -1 shows as "---". For example {5,7} gives "5 / 7" and
        					// {-1,7} gives "--- / 7".
        					String hstr = ""+dst[0];
        					
        					if (((Integer)dst[0]).intValue()==-1)
        						hstr = "---";
        					
                			if (((Integer)dst[1]).intValue()==-1)
                				hstr += " / ---";
                			else
                				hstr += " / "+dst[1];
                			
                			bnrtop.setText(hstr);
        				}
        			}
        		} else {
        			Object[] dst = new Object[2];
        			dst[0] = "-";
    				bnrtop.setText(""+dst[0]);
        		}
        	} else {
        		if (klasse.top == 1) {
        			bnrtopl.setText("Gesamtpunktverfahren");
        			bnrtop.setText("");
	        	} else {
	        		bnrtopl.setText("IMPs across");
	        		bnrtop.setText("the field");
	        	}
        	}
            
            // Only top 1 or -1 reaches this line with an absolute value of 1. Every other value
            // here labels the columns as IMPs.
            if (Math.abs(klasse.top)==1) {
            	mpnskl.setText("Pkt.");
            	mpowkl.setText("Pkt.");
            } else {
            	mpnskl.setText("IMPs");
            	mpowkl.setText("IMPs");
            }
        } 
		
		int anzgruppen = 0;
		int anzbdgewichtet = 0;
		
		// anzgruppen is the largest absolute score group. A negative group draws its rows in red.
		for (int i=1; i<board.size(); i++) {
			Boardzettelanschrift3 an = (Boardzettelanschrift3) board.elementAt(i);
			anzgruppen = Math.max(anzgruppen,Math.abs(an.scoregruppe));
			if (an.gewichtet)
				anzbdgewichtet += an.erg0.size();
		}
		
		int index = 0;
		int anzgewichtsc = 0;
		
		boolean showkontrakt = false;
		boolean showausspiel = false;
		
		// The contract and lead columns appear only if at least one row has text for them.
		for (int i=1; i<board.size(); i++) {
			Boardzettelanschrift3 an = (Boardzettelanschrift3) board.elementAt(i);
			if (an.kontrakt.length()>0)
				showkontrakt = true;
			if (an.ausspiel.length()>0)
				showausspiel = true;
		}
		
		kontraktp.setVisible(showkontrakt);
		ausspielp.setVisible(showausspiel);
		
		// Rows are emitted group by group, in ascending absolute group number and in board order
		// within a group. Rows with scoregruppe 0 never match and are not listed.
		for (int j=1; j<=anzgruppen; j++) {
		   for (int i=1; i<board.size(); i++) {
		   	Boardzettelanschrift3 an = (Boardzettelanschrift3) board.elementAt(i);
		   	if (Math.abs(an.scoregruppe)==j) {
		   		
		   		pnrl[index][0].setVisible(true);
		   		pnrl[index][1].setVisible(true);
		   		mpl[index][0].setVisible(true);
		   		mpl[index][1].setVisible(true);
		   		ergl[index][0].setVisible(true);
		   		ergl[index][1].setVisible(true);
		   		kontraktl[index].setVisible(true);
		   		ausspiell[index].setVisible(true);
		   		
		   		if (an.scoregruppe>0) {
		   			pnrl[index][0].setForeground(Color.black);
		   			pnrl[index][1].setForeground(Color.black);
		   			mpl[index][0].setForeground(Color.black);
		   			mpl[index][1].setForeground(Color.black);
		   			ergl[index][0].setForeground(Color.black);
		   			ergl[index][1].setForeground(Color.black);
		   		} else {
		   			pnrl[index][0].setForeground(Color.red);
		   			pnrl[index][1].setForeground(Color.red);
		   			mpl[index][0].setForeground(Color.red);
		   			mpl[index][1].setForeground(Color.red);
		   			ergl[index][0].setForeground(Color.red);
		   			ergl[index][1].setForeground(Color.red);
		   		}
		   		
		   		if (art) {
		   			pnrl[index][2].setVisible(true);
			   		pnrl[index][3].setVisible(true);
			   		
			   		pnrl[index][2].setText(""+an.sued);
			   		pnrl[index][3].setText(""+an.west);
			   		
			   		if (an.scoregruppe>0) {
			   			pnrl[index][2].setForeground(Color.black);
			   			pnrl[index][3].setForeground(Color.black);
			   		} else {
			   			pnrl[index][2].setForeground(Color.red);
			   			pnrl[index][3].setForeground(Color.red);
			   		}
		   		}
		   		
		   		pnrl[index][0].setText(""+an.nord);
		   		pnrl[index][1].setText(""+an.ost);
		   		
		   		kontraktl[index].setText(an.kontrakt);
		   		ausspiell[index].setText("  "+an.ausspiel);
		   		
		   		// Cleared first, so a marker code not handled below leaves the cell empty.
		   		mpl[index][0].setText("");
		   		mpl[index][1].setText("");
		   		
		   		// In this mode mpnord/mpost hold the marker code and impsnord/impsost the value.
		   		// The other branch swaps the two roles. Values are stored in tenths, so 125 is
		   		// displayed through f as 12.5.
		   		if (klasse.top<=0 && klasse.top != -1) {
		   			switch (an.mpnord) {
		   			case 0:
		   				mpl[index][0].setText(f.format(an.impsnord/10.0F));
		   				break;
		   			case 1:
		   				mpl[index][0].setText("* "+f.format(an.impsnord/10.0F));
		   				blabel1.setVisible(true);
		   				break;
		   			case 2:
		   				mpl[index][0].setText("** "+f.format(an.impsnord/10.0F));
		   				blabel2.setVisible(true);
		   				break;
		   			case 3:
		   				mpl[index][0].setText("*** "+f.format(an.impsnord/10.0F));
		   				blabel3.setVisible(true);
		   				break;
		   			case 4:
		   				mpl[index][0].setText("*** "+f.format(an.impsnord/10.0F));
		   				blabel4.setVisible(true);
		   				break;
		   			case 5:
		   				mpl[index][0].setText("+++ "+f.format(an.impsnord/10.0F));
		   				blabel5.setVisible(true);
		   				break;
		   			}
		   			switch (an.mpost) {
		   			case 0:
		   				mpl[index][1].setText(f.format(an.impsost/10.0F));
		   				break;
		   			case 1:
		   				mpl[index][1].setText("* "+f.format(an.impsost/10.0F));
		   				blabel1.setVisible(true);
		   				break;
		   			case 2:
		   				mpl[index][1].setText("** "+f.format(an.impsost/10.0F));
		   				blabel2.setVisible(true);
		   				break;
		   			case 3:
		   				mpl[index][1].setText("*** "+f.format(an.impsost/10.0F));
		   				blabel3.setVisible(true);
		   				break;
		   			case 4:
		   				mpl[index][1].setText("*** "+f.format(an.impsost/10.0F));
		   				blabel4.setVisible(true);
		   				break;
		   			case 5:
		   				mpl[index][1].setText("+++ "+f.format(an.impsost/10.0F));
		   				blabel5.setVisible(true);
		   				break;
		   			}
		   		} else {
		   			switch (an.impsnord) {
		   			case 0:
		   				mpl[index][0].setText(f.format(an.mpnord/10.0F));
		   				break;
		   			case 1:
		   				mpl[index][0].setText("* "+f.format(an.mpnord/10.0F));
		   				blabel1.setVisible(true);
		   				break;
		   			case 2:
		   				mpl[index][0].setText("** "+f.format(an.mpnord/10.0F));
		   				blabel2.setVisible(true);
		   				break;
		   			case 3:
		   				mpl[index][0].setText("*** "+f.format(an.mpnord/10.0F));
		   				blabel3.setVisible(true);
		   				break;
		   			case 4:
		   				mpl[index][0].setText("*** "+f.format(an.mpnord/10.0F));
		   				blabel4.setVisible(true);
		   				break;
		   			case 5:
		   				mpl[index][0].setText("+++ "+f.format(an.mpnord/10.0F));
		   				blabel5.setVisible(true);
		   				break;
		   			case 6:
		   				mpl[index][0].setText("+ "+f.format(an.mpnord/10.0F));
		   				blabel6.setVisible(true);
		   				break;
		   			}
		   			switch (an.impsost) {
		   			case 0:
		   				mpl[index][1].setText(f.format(an.mpost/10.0F));
		   				break;
		   			case 1:
		   				mpl[index][1].setText("* "+f.format(an.mpost/10.0F));
		   				blabel1.setVisible(true);
		   				break;
		   			case 2:
		   				mpl[index][1].setText("** "+f.format(an.mpost/10.0F));
		   				blabel2.setVisible(true);
		   				break;
		   			case 3:
		   				mpl[index][1].setText("*** "+f.format(an.mpost/10.0F));
		   				blabel3.setVisible(true);
		   				break;
		   			case 4:
		   				mpl[index][1].setText("*** "+f.format(an.mpost/10.0F));
		   				blabel4.setVisible(true);
		   				break;
		   			case 5:
		   				mpl[index][1].setText("+++ "+f.format(an.mpost/10.0F));
		   				blabel5.setVisible(true);
		   				break;
		   			case 6:
		   				mpl[index][1].setText("+ "+f.format(an.mpost/10.0F));
		   				blabel6.setVisible(true);
		   				break;
		   			}
		   		}
		   		
		   		// Flag 7 overrides everything else and shows "nicht gespielt" across both result
		   		// cells.
		   		if (an.prozentflagnord==7) {
		   			ergl[index][0].setText(" nicht ");
					ergl[index][1].setText(" gespielt");
					ergl[index][1].setHorizontalAlignment(SwingConstants.LEFT);
		   		} else {
		   			// A row that is not split shows one result spread over both columns. It is
		   			// only filled when both input bits (1 and 2) are set.
		   			if (an.splitflag==0) { // kein Splitboard; normale Anzeige		
		   				
		   				if ((an.eingabeflag&3)==3) {
		   					
		   					// Special texts are split across the two cells so that they read as
		   					// one word.
		   					if (an.prozentflagnord==3) {
		   						ergl[index][0].setText(" Sit");
		   						ergl[index][1].setText("ztisch");
		   						ergl[index][1].setHorizontalAlignment(SwingConstants.LEFT);
		   					}
		   					if (an.prozentflagnord==11) {
		   						ergl[index][0].setText(" Durchga");
		   						ergl[index][1].setText("ngsschnitt");
		   						ergl[index][1].setHorizontalAlignment(SwingConstants.LEFT);
		   					}
		   					if (an.prozentflagnord==5) {
		   						ergl[index][0].setText(" Doupli");
		   						ergl[index][1].setText("zierrunde");
		   						ergl[index][1].setHorizontalAlignment(SwingConstants.LEFT);
		   					}

		   					if (an.prozentflagnord % 20 == 0) {
		   						// A positive result goes in the left column. A negative one goes
		   						// in the right column without its sign, so -420 shows "420" on the
		   						// right.
		   						if (an.erg1>=0) {
		   							ergl[index][0].setText(""+an.erg1);
		   							ergl[index][1].setText(" ");
		   							ergl[index][1].setHorizontalAlignment(SwingConstants.RIGHT);
		   						} else {
		   							ergl[index][0].setText(" ");
		   							ergl[index][1].setText(""+Math.abs(an.erg1));
		   							ergl[index][1].setHorizontalAlignment(SwingConstants.RIGHT);
		   						}
		   					}

		   					// Each weighted row gets the next letter (A, B, ...) in the order rows
		   					// are displayed here.
		   					if (an.gewichtet) {
		   						anzgewichtsc++;
		   						ergl[index][0].setText(" gewichtet");
		   						ergl[index][1].setText("er Score "+(char)('A'+anzgewichtsc-1));
		   						ergl[index][1].setHorizontalAlignment(SwingConstants.LEFT);
		   					}
		   					
		   				} else {
		    				ergl[index][0].setText(" ");
		    				ergl[index][1].setText(" ");
		    			}
		    		} else {
		    			// For a split row, bit 1 governs the north column and bit 2 the east
		    			// column. Flags 1 or 41 mean percent and flag 2 means MP.
		    			if ((an.eingabeflag&1)==1) {
		    				if (an.prozentflagnord % 20 == 0) {
		    					ergl[index][0].setText(""+an.erg1);
		    				}
		    				if (an.prozentflagnord==1 || an.prozentflagnord==41) {
		    					ergl[index][0].setText(""+an.erg1+" %");
		    				}
		    				if (an.prozentflagnord==2) {
		    					ergl[index][0].setText(""+an.erg1+" MP");
		    				}
		    			} else {
		    				ergl[index][0].setText(" ");
		    			}
		    			// These north flags are set even without input. They pair with the east
		    			// flags 4, 12 and 6 to complete the split word.
		    			if (an.prozentflagnord==3)
							ergl[index][0].setText(" Sit");
						if (an.prozentflagnord==11)
							ergl[index][0].setText(" Durchga");
						if (an.prozentflagnord==5)
							ergl[index][0].setText(" Doupli");
		    			
		    			if ((an.eingabeflag&2)==2) {
		    				if (an.prozentflagost % 20 == 0) {
		    					ergl[index][1].setText(""+an.erg2);
		    					ergl[index][1].setHorizontalAlignment(SwingConstants.RIGHT);
		    				}
		    				if (an.prozentflagost==1 || an.prozentflagost==41) {
		    					ergl[index][1].setText(""+an.erg2+" %");
		    					ergl[index][1].setHorizontalAlignment(SwingConstants.RIGHT);
		    				}
		    				if (an.prozentflagost==2) {
		    					ergl[index][1].setText(""+an.erg2+" MP");
		    					ergl[index][1].setHorizontalAlignment(SwingConstants.RIGHT);
		    				}
		    			} else {
		    				ergl[index][1].setText(" ");
		    			}
		    			if (an.prozentflagost==4) {
		    				ergl[index][1].setText("ztisch");
		    				ergl[index][1].setHorizontalAlignment(SwingConstants.LEFT);
		    			}
						if (an.prozentflagost==12) {
		    				ergl[index][1].setText("ngsschnitt");
		    				ergl[index][1].setHorizontalAlignment(SwingConstants.LEFT);
		    			}
		   				if (an.prozentflagost==6) {
		   					ergl[index][1].setText("zierrunde");
		   					ergl[index][1].setHorizontalAlignment(SwingConstants.LEFT);
		   				}
		   			}
		   		}
		   		index++;
		   	}
		 }
		// A separator row goes between groups but not after the last one.
		if (j<anzgruppen) {
			pnrl[index][0].setVisible(true);
			pnrl[index][1].setVisible(true);
			mpl[index][0].setVisible(true);
			mpl[index][1].setVisible(true);
			ergl[index][0].setVisible(true);
			ergl[index][1].setVisible(true);
			if (art) {
	   			pnrl[index][2].setVisible(true);
		   		pnrl[index][3].setVisible(true);
		   		pnrl[index][2].setText("----");
		   		pnrl[index][3].setText("----");
	   		}
			pnrl[index][0].setText("----");  // Zeile ohne Beträge
			pnrl[index][1].setText("----");
			mpl[index][0].setText("----");
			mpl[index][1].setText("----");
			ergl[index][0].setText("----");
		 	ergl[index][1].setText("----");
		 	kontraktl[index].setText("---------");
		 	kontraktl[index].setVisible(true);
		 	ausspiell[index].setText("---");
		 	ausspiell[index].setVisible(true);
		 	if (klasse.top==0 || klasse.top==-1) {
		 		// Datumsscore der Gruppe in der Trennzeile
		 		Object[] obh0 = (Object[]) v.elementAt(j+1);
		 		mpl[index][0].setText("Datums");
		 		pnrl[index][0].setText("score");
		 		if (showkontrakt)
		 			kontraktl[index].setText(""+obh0[0]);
		 		else
		 			ergl[index][0].setText(""+obh0[0]);
		 		if (((Integer)obh0[0]).intValue() != ((Integer)obh0[1]).intValue()) {
		 			if (showkontrakt)
		 				kontraktl[index].setText(obh0[0]+" / "+obh0[1]);
		 			else
		 				ergl[index][1].setText(""+obh0[1]);
		 		}
		 	}
			index++;
		}
	}
		
	int gewnr = 0;

	// Weighted blocks: one separator comes before the first block. Each weighted row then gets a
	// "Gewicht X:" header row and one row per erg0 entry.
	for (int i=1; i<board.size(); i++) {
		Boardzettelanschrift3 an = (Boardzettelanschrift3) board.elementAt(i);
		anzgruppen = Math.max(anzgruppen,Math.abs(an.scoregruppe));
		if (an.gewichtet) {
			if (gewnr==0) {
				pnrl[index][0].setText("----");  // Zeile ohne Beträge
				pnrl[index][1].setText("----");
				mpl[index][0].setText("----");
				mpl[index][1].setText("----");
				ergl[index][0].setText("----");
				ergl[index][1].setText("----");
				
				pnrl[index][0].setVisible(true);
		   		pnrl[index][1].setVisible(true);
		   		mpl[index][0].setVisible(true);
		   		mpl[index][1].setVisible(true);
		   		ergl[index][0].setVisible(true);
		   		ergl[index][1].setVisible(true);
		   		kontraktl[index].setText("---------");
		   		kontraktl[index].setVisible(true);
		   	 	ausspiell[index].setText("---");
		   	 	ausspiell[index].setVisible(true);
				if (art) {
		   			pnrl[index][2].setVisible(true);
			   		pnrl[index][3].setVisible(true);
			   		pnrl[index][2].setText("----");
			   		pnrl[index][3].setText("----");
		   		}
			}
			gewnr++;
			// index is advanced before writing, so the separator or previous row stays at the old
			// index.
			index++;
			mpl[index][0].setText("Gewicht "+(char)('A'+gewnr-1)+":");
			
			kontraktl[index].setVisible(showkontrakt);
			kontraktl[index].setText("");
			ausspiell[index].setVisible(showausspiel);
		 	ausspiell[index].setText("");
			mpl[index][0].setVisible(true);
			
			if (showkontrakt) {
				kontraktl[index].setText("Anteil");
				pnrl[index][0].setText("");
				if (art) {
					pnrl[index][2].setText("");
					pnrl[index][2].setVisible(false);
				}
				pnrl[index][0].setVisible(false);
			} else {
				if (art) {
	    			pnrl[index][2].setText("Anteil");
	    			pnrl[index][2].setVisible(true);
	    			pnrl[index][0].setVisible(false);
	    		} else {
	    			pnrl[index][0].setText("Anteil"); 
	    			pnrl[index][0].setVisible(true);
	    		}
			}
			// With two weights, separate N/S and O/W share columns are shown.
			if (an.anzgewichtet==2) {
				if (art) {
			   		pnrl[index][2].setText("Anteil N/S");
			   		pnrl[index][1].setText("Anteil O/W");
			   		pnrl[index][1].setVisible(true);
			   		pnrl[index][3].setVisible(false);
		   		} else {
		   			pnrl[index][0].setText("Anteil N/S");
		   			pnrl[index][1].setText("Anteil O/W");
		   			pnrl[index][1].setVisible(true);
			   	}
			}
			
			ergl[index][0].setText("Sc");
			ergl[index][1].setText("ore");
			ergl[index][0].setVisible(true);
			ergl[index][1].setVisible(true);
			ergl[index][1].setHorizontalAlignment(SwingConstants.LEFT);

			if (an.anzgewichtet==1)
				pnrl[index][1].setVisible(false); 

			mpl[index][1].setVisible(false);
			

			for (int j=0; j<an.erg0.size(); j++) {
				index++;
				
				kontraktl[index].setVisible(showkontrakt);
				ausspiell[index].setVisible(showausspiel);
				
				  // erg0 entry layout: [0] N/S share, [1] signed score, [2] O/W share when two
				  // weights apply, [5] optional lead text.
				  Object[] ob = (Object[]) an.erg0.elementAt(j);

				  ergl[index][0].setVisible(true);
				  ergl[index][1].setVisible(true);
				  
				  int gesc = ((Integer)ob[1]).intValue();
				  if (gesc < 0) {
					  ergl[index][1].setText(""+Math.abs(gesc));
					  ergl[index][0].setText("");
				  } else {
					  ergl[index][0].setText(""+((Integer)ob[1]).intValue());
					  ergl[index][1].setText("");
				  }
				  if (showausspiel && ob.length>5) {
					  ausspiell[index].setText((String)ob[5]);
				  }
				  if (showkontrakt) {
					  kontraktl[index].setText(ob[0].toString()+" %"); // nur wenn Kontrakte eingegeben wurden
					  
					  pnrl[index][0].setVisible(false);
					  if (art) {
						  pnrl[index][2].setVisible(false);
						  pnrl[index][3].setVisible(false);
					  }
				  } else {
					  if (art) {
						  pnrl[index][2].setText(ob[0].toString()+" %"); 
						  pnrl[index][2].setVisible(true);
						  pnrl[index][0].setVisible(false);
						  pnrl[index][3].setVisible(false);
					  } else {
						  pnrl[index][0].setText(ob[0].toString()+" %"); 
						  pnrl[index][0].setVisible(true);
					  }
				  }
				  if (an.anzgewichtet==2) {
					  if (art) {
						  pnrl[index][1].setText(ob[2].toString()+" %"); 
						  pnrl[index][1].setVisible(true);
						  pnrl[index][3].setVisible(false);
					  } else {
					  		pnrl[index][1].setText(ob[2].toString()+" %"); 
					  		pnrl[index][1].setVisible(true);
					  }
				  } else {
					  pnrl[index][1].setVisible(false);
				  }
				  
				  mpl[index][0].setVisible(false);
				  mpl[index][1].setVisible(false);
			}
		}
	}
	
	// Inside the weighted loop index points at the last row written. This step moves it past that
	// row before hiding the rest.
	if (gewnr>0) {
		index++;
	}

	// Rows left over from a previously shown board with more entries are hidden. The arrays must
	// hold at least maxanschriften+anzgewichtet+1 rows.
	for (int i=index; i<maxanschriften+anzgewichtet+1; i++) {
		pnrl[i][0].setVisible(false);
		pnrl[i][1].setVisible(false);
		mpl[i][0].setVisible(false);
		mpl[i][1].setVisible(false);
		ergl[i][0].setVisible(false);
		ergl[i][1].setVisible(false);
		kontraktl[i].setVisible(false);
		ausspiell[i].setVisible(false);
		if (art) {
	   		pnrl[i][2].setVisible(false);
	   		pnrl[i][3].setVisible(false);
	   	}
	}

	if (generator!=null) {
		// Hands are shown only when a generator exists and the header board number exceeds
		// bnr+minbdnr. The panels stay visible only if setkarten returns true for that number
		// minus one.
		if (boardan.nord>bnr+minbdnr) {
			if (setkarten(boardan.nord-1)) {
				vp.setVisible(true);
				tp.setVisible(true);
				ep.setVisible(true);
				if (doubledummy!=null)
					settricks(boardan.nord-1);
			} else {
				vp.setVisible(false);
				tp.setVisible(false);
				ep.setVisible(false);
			}
		} else {
			vp.setVisible(false);
			tp.setVisible(false);
			ep.setVisible(false);
		}
	}
  
	// Re-lays out the frame after the many visibility changes above.
	contentPane.validate();
}

    @Override
    public int print(Graphics g, PageFormat pf, int pi) throws PrinterException {

        int bnrprt = firstboard;

        // The page to draw is whatever firstboard points at, not the page index. Printing ends
        // once firstboard runs past the last board seiten[1] or drops below 1.
        if (bnrprt > seiten[1] || bnrprt < 1) return Printable.NO_SUCH_PAGE;
        else {
            int startnr = bnrprt;
            // These are working copies of the resume state. Drawing updates them, and they reach
            // startgruppe and startzeile only at the end of an advancing call.
            int[] firstgruppe = new int[2];
            int[] firstzeile = new int[2];
            int indf2;
            firstgruppe[0] = startgruppe[0];
            firstgruppe[1] = startgruppe[1];
            firstzeile[0] = startzeile[0];
            firstzeile[1] = startzeile[1];

            Graphics2D g2 = (Graphics2D) g;
            Font f1 = new Font("Arial", Font.PLAIN, 11);
            Font f2 = new Font("Arial", Font.PLAIN, 9);
            Font f3 = new Font("Arial", Font.BOLD, 14);
            Font f4 = new Font("Arial", Font.PLAIN, 7);
            g2.setFont(f3);
            // Header lines are placed at multiples of the bold 14-point line height.
            int hoch = g2.getFontMetrics().getHeight();
            int randl = 10;
            int rand = 0;

            // Printable.print may be called more than once for the same page, and this method
            // never reads the page index. Flipping the sign on every call lets the resume state
            // (firstboard, startzeile, startgruppe) move on only on calls where firstdurchlauf
            // becomes 1, which is every second call.
            firstdurchlauf *= -1;

            double height = pf.getImageableHeight();
            height = 818.04;
            double width = pf.getImageableWidth();
            g2.translate(pf.getImageableX(), pf.getImageableY());
            g2.setColor(Color.black);
            g2.translate(0.0, 0.0);
            g2.setClip(0, 0, (int) width, (int) (height));

            int zeile = 1;
            String str = parent.turnier.name + " vom " + parent.datumstring;
            // The title is centred across the printable width.
            g2.drawString(str, (int) (width - g2.getFontMetrics().stringWidth(str)) / 2, zeile * hoch);
            ++zeile;

            // top selects the scoring. Above 1 means matchpoints with that top, 1 total points, 0
            // Butler, -1 normalised total points, below -1 imps across the field. Imps fields are
            // shown when top is 0 or below -1, mp fields otherwise.
            if (klasse.top > 1) str = "Matchpunkte   Top = " + klasse.top;
            if (klasse.top == 1) str = "Gesamtpunktverfahren";
            if (klasse.top == 0) str = "Butlerwertung";
            if (klasse.top == -1) str = "normiertes Gesamtpunktverfahren";
            if (klasse.top < -1) str = "Imps across the field";

            // The class name appears only when there is more than one class, and the round only
            // when there is more than one round. The correction marker is added whenever korrect
            // is set.
            if (parent.turnier.maxKlasse > 1) {
                if (klasse.durchgaenge > 1) {
                    if (korrect) g2.drawString(klasse.bezeichnung + " Durchgang: " + aktdurchgang + "  K O R R E K T U R", randl, zeile * hoch);
                    else g2.drawString(klasse.bezeichnung + " Durchgang: " + aktdurchgang, randl, zeile * hoch);
                    g2.drawString(str, (int) width - randl - g2.getFontMetrics().stringWidth(str), zeile * hoch);
                    ++zeile;
                } else {
                    if (korrect) g2.drawString(klasse.bezeichnung + " K O R R E K T U R", randl, zeile * hoch);
                    else g2.drawString(klasse.bezeichnung, randl, zeile * hoch);
                    g2.drawString(str, (int) width - randl - g2.getFontMetrics().stringWidth(str), zeile * hoch);
                    ++zeile;
                }
            } else {
                if (klasse.durchgaenge > 1) {
                    if (korrect) g2.drawString("Durchgang: " + aktdurchgang + " K O R R E K T U R", randl, zeile * hoch);
                    else g2.drawString("Durchgang: " + aktdurchgang, randl, zeile * hoch);
                    g2.drawString(str, (int) width - randl - g2.getFontMetrics().stringWidth(str), zeile * hoch);
                    ++zeile;
                } else {
                    if (korrect) g2.drawString(" K O R R E K T U R", randl, zeile * hoch);
                    g2.drawString(str, (int) width - randl - g2.getFontMetrics().stringWidth(str), zeile * hoch);
                    ++zeile;
                }
            }

            // With art set, indf shifts every later column by one gap plus the width of the second
            // player. The contract and lead columns then call for the larger font.
            int indf = 0;
            indf2 = 0;
            if (art) {
                indf = 1;
                indf2 = 1;
                if (printausspiel || printkontrakt) g2.setFont(f1);
                else g2.setFont(f2);
            } else {
                if (printkontrakt) g2.setFont(f2);
                else g2.setFont(f1);

            }
            int xb = 5;
            int hh = g2.getFontMetrics().getHeight();

            // Column widths are measured once, on the first call that finds breite[0] zero, across
            // all boards from seiten[0] to seiten[1]. They are then reused for every page, so all
            // pages share one layout. breite needs at least six entries: 0 score, 1 pair number, 2
            // half of the score column, 3 second player (art only), 4 contract, 5 opening lead.
            if (breite[0] == 0) {
                if (klasse.top > 0) breite[0] = g2.getFontMetrics().stringWidth("MP");
                else breite[0] = g2.getFontMetrics().stringWidth("Imps");
                breite[3] = g2.getFontMetrics().stringWidth("West");
                breite[1] = g2.getFontMetrics().stringWidth("Nord");
                breite[4] = g2.getFontMetrics().stringWidth("Kontrakt");
                breite[5] = g2.getFontMetrics().stringWidth("Aus-");
                breite[5] = Math.max(breite[5], g2.getFontMetrics().stringWidth("spiel"));
                // The plus half and the minus half each get breite[2], so half the width of the
                // "Score" heading is enough per half.
                breite[2] = g2.getFontMetrics().stringWidth("Score") / 2;
                Vector board = (Vector) durchgang.boards.elementAt(seiten[0] - 1);
                Vector v = (Vector) board.elementAt(0);
                Boardzettelanschrift boardan0 = (Boardzettelanschrift) v.elementAt(0);

                if (art) {
                    if (printausspiel || printkontrakt) g2.setFont(f2);
                    else g2.setFont(f4);
                } else {
                    if (printkontrakt) g2.setFont(f4);
                    else g2.setFont(f2);
                }
                // "Durchgangsschnitt" is centred across both score halves, so each half needs half
                // its width, less one gap.
                breite[2] = Math.max(breite[2], g2.getFontMetrics().stringWidth("Durchgangsschnitt") / 2 - xb);
                if ((art && !printausspiel && !printkontrakt) || (!art && printkontrakt)) g2.setFont(f2);
                else g2.setFont(f1);
                for (int i = seiten[0] - 1; i < seiten[1]; ++i) {
                    board = (Vector) durchgang.boards.elementAt(i);
                    for (int j = 1; j < board.size(); ++j) {
                        Boardzettelanschrift3 boardan = (Boardzettelanschrift3) board.elementAt(j);
                        if ((klasse.top <= 0) && (klasse.top != -1)) {
                            breite[0] = Math.max(breite[0], g2.getFontMetrics().stringWidth(f.format(boardan.impsnord)));
                            breite[0] = Math.max(breite[0], g2.getFontMetrics().stringWidth(f.format(boardan.impsost)));
                        } else {
                            breite[0] = Math.max(breite[0], g2.getFontMetrics().stringWidth(f.format(boardan.mpnord)));
                            breite[0] = Math.max(breite[0], g2.getFontMetrics().stringWidth(f.format(boardan.mpost)));
                        }
                        // The "***" prefix reserves room for the star markers. Those are drawn
                        // right after the score column, inside the space of the pair number
                        // column.
                        breite[1] = Math.max(breite[1], g2.getFontMetrics().stringWidth("***" + boardan.nord));
                        breite[2] = Math.max(breite[2], g2.getFontMetrics().stringWidth("" + boardan.erg1));
                        breite[2] = Math.max(breite[2], g2.getFontMetrics().stringWidth("" + boardan.erg2));
                        breite[1] = Math.max(breite[1], g2.getFontMetrics().stringWidth("***" + boardan.ost));
                        breite[4] = Math.max(breite[4], g2.getFontMetrics().stringWidth(boardan.kontrakt));
                        if (art) {
                            breite[3] = Math.max(breite[3], g2.getFontMetrics().stringWidth("" + boardan.sued));
                            breite[3] = Math.max(breite[3], g2.getFontMetrics().stringWidth("" + boardan.west));
                        }
                    }
                }
                seiten[3] = 2;
                // This is the width of a row holding two boards. Example with xb 5, indf 0 and
                // breite 0..2 = 20, 30, 25: 4 * (75 + 20) - 10 = 370 points. If that exceeds width
                // - randl, only one board per row is printed.
                boardbreite = (4 * (breite[0] + breite[1] + breite[2] + (4 + indf) * xb) + 4 * indf * breite[3]) - 2 * xb;
                if (printkontrakt) {
                    boardbreite += 2 * (breite[4] + xb * 2);
                    if (printausspiel) boardbreite += 2 * (breite[5] + xb * 2);
                    else breite[5] = -xb;
                } else {
                    // Setting breite[4] and breite[5] to -xb cancels the gap that every x position
                    // adds for those columns. Positions then fall as if the contract and lead
                    // columns were absent.
                    breite[4] = -xb;
                    breite[5] = -xb;
                }

                if (boardbreite > width - randl) seiten[3] = 1;
                else seiten[3] = 2;
                // These are the fixed lines per board besides its result rows. The base is 5, or
                // 10.5 with the hand diagram (vertmodus bit 1), plus 3 with the double-dummy table
                // (vertmodus bit 2).
                anzzeilenz = 5;
                if ((vertmodus & 1) == 1) anzzeilenz = 10.5;
                if ((vertmodus & 2) == 2) anzzeilenz += 3;

                // This estimates how many boards fit in one page column. Example: height 800,
                // header 2 * 17, maxanschriften 12, anzzeilenz 5 and line height 13 give (800 - 34
                // - 10) / (17 * 13) = 756 / 221, truncated to 3.
                seiten[2] = (int) ((height - zeile * hoch - 10) / ((maxanschriften + anzzeilenz) * g2.getFontMetrics().getHeight()));
            }
            // The result area starts 10 points below the header. ystart keeps this top for the
            // oversized-board test.
            int yb = zeile * hoch + 10;
            int ystart = yb;
            int last = 0;
            // halb is the width of one board's table. drittel splits it into three columns for the
            // hand diagram: West on the left, North and South in the middle, East on the right.
            int halb = (breite[0] + breite[1] + breite[2] + 4 * xb) * 2 + breite[4] + breite[5] + 2 * xb;
            int drittel = ((breite[0] + breite[1] + breite[2] + 4 * xb) * 2 + breite[4] + xb) / 3;
            int yzu = 0;
            boolean printboard = true;
            boolean[] printboard1 = new boolean[2];
            printboard1[0] = false;
            printboard1[1] = false;
            // Starts one below the first board, because bnrprt is incremented before each column.
            bnrprt = startnr - 1;
            // Each pass draws one row of seiten[3] boards side by side, then moves yb below the
            // taller one. The loop stops at the first row in which some column was not drawn.
            do {
                if (printboard) {
                    last = 0;
                    printboard = true;
                    for (int l = 0; l < seiten[3]; ++l) {
                        ++bnrprt;
                        printboard1[l] = false;
                        int yzu1 = 0;
                        // The second column starts at half the printable width.
                        rand = (int) (randl + l * (width) / 2);
                        boolean zzeile1 = false;
                        boolean zzeile2 = false;
                        boolean zzeile3 = false;
                        boolean zzeile4 = false;
                        int anzzuge = 0;
                        if (bnrprt <= seiten[1]) {

                            Vector board = (Vector) durchgang.boards.elementAt(bnrprt - 1);
                            Vector v = (Vector) board.elementAt(0);
                            Boardzettelanschrift boardan = (Boardzettelanschrift) v.elementAt(0);

                            for (int i = 1; i < board.size(); ++i) {
                                Boardzettelanschrift3 an = (Boardzettelanschrift3) board.elementAt(i);
                                // The star codes 1 to 4 are held in the mp fields when imps are
                                // shown, and in the imps fields otherwise. Each code adds one
                                // footnote line. A weighted entry adds its erg0 entries plus two
                                // lines.
                                if ((klasse.top <= 0) && (klasse.top != -1)) {
                                    if (an.mpnord == 1) ++anzzuge;
                                    if (an.mpnord == 2) ++anzzuge;
                                    if (an.mpnord == 3) ++anzzuge;
                                    if (an.mpnord == 4) ++anzzuge;
                                } else {
                                    if (an.impsnord == 1) ++anzzuge;
                                    if (an.impsnord == 2) ++anzzuge;
                                    if (an.impsnord == 3) ++anzzuge;
                                    if (an.impsnord == 4) ++anzzuge;
                                }
                                if (an.gewichtet) anzzuge += an.erg0.size() + 2;
                            }
                            // Line count for the fit test: one per entry in board, header entry
                            // included, plus five for the title and headings.
                            double anzzeilen = board.size() + 5;
                            if ((vertmodus & 1) == 1) anzzeilen += 5.5;
                            if ((vertmodus & 2) == 2) anzzeilen += 3;

                            // Result rows use the line height of the main font and footnote lines
                            // that of the smaller font, with 9 points of margin.
                            int lastzeile = (int) (anzzeilen * g2.getFontMetrics(f1).getHeight() + anzzuge * g2.getFontMetrics(f2).getHeight() + yb + 9);
                            int boardhoch = (int) (anzzeilen * g2.getFontMetrics(f1).getHeight() + anzzuge * g2.getFontMetrics(f2).getHeight() + 9);

                            // The same condition that picks the smaller font pair for drawing also
                            // sizes the estimate: art set without contract or lead, or art clear
                            // with contract.
                            if ((art && !printausspiel && !printkontrakt) || (!art && printkontrakt)) {
                                lastzeile = (int) (anzzeilen * g2.getFontMetrics(f2).getHeight() + anzzuge * g2.getFontMetrics(f4).getHeight() + yb + 7);
                                boardhoch = (int) (anzzeilen * g2.getFontMetrics(f2).getHeight() + anzzuge * g2.getFontMetrics(f4).getHeight() + 7);

                            }
                            // A board is drawn if its estimated bottom stays above the 40-point
                            // footer band. It is also drawn if it would not fit even on an empty
                            // page (its height from ystart reaches the band) while more than 200
                            // points remain. That second case starts oversized boards here and
                            // splits them, since waiting for a fresh page would never help.
                            if ((lastzeile < height - 40) || ((boardhoch + ystart >= height - 40) && (yb < height - 200))) {
                                printboard1[l] = true;


                                if ((art && !printausspiel && !printkontrakt) || (!art && printkontrakt)) g2.setFont(f2);
                                else g2.setFont(f1);
                                g2.setColor(Color.black);
                                if ((vertmodus & 1) == 1) {
                                    g2.setFont(f2.deriveFont(Font.BOLD));
                                    String nord[] = new String[4];
                                    // The header entry reuses its fields: nord holds the board
                                    // number, ost the dealer index into teiler, and sued the
                                    // vulnerability index into gefahr. generator.boards is indexed
                                    // by board number minus one. Each entry must hold 16 strings,
                                    // four suits per hand in the order spade, heart, diamond,
                                    // club.
                                    Vector genboard = (Vector) generator.boards.elementAt(boardan.nord - 1);
                                    g2.drawString("Boardnr: " + boardan.nord, rand, 0 * (g2.getFontMetrics().getHeight() - 1) + yb - 5);
                                    g2.drawString("Teiler: " + teiler[boardan.ost], rand + drittel * 2, 0 * (g2.getFontMetrics().getHeight() - 1) + yb - 5);
                                    g2.drawString("Gefahr: " + gefahr[boardan.sued], rand + drittel * 2, 1 * (g2.getFontMetrics().getHeight() - 1) + yb - 5);

                                    g2.setFont(f2);
                                    nord[0] = "\u2660";
                                    nord[1] = "\u2665";
                                    nord[2] = "\u2666";
                                    nord[3] = "\u2663";
                                    int xpl = 0;
                                    // North's suit symbols go at top centre, West's and East's on
                                    // the left and right three lines lower, and South's at bottom
                                    // centre. Each symbol takes its colour from symbolfarbe in the
                                    // same suit order.
                                    for (int ii = 0; ii < 4; ++ii) {
                                        if (symbolfarbig2) g2.setColor(mer.dein.symbolfarbe[ii]);
                                        g2.drawString(nord[ii], rand + drittel, ii * (g2.getFontMetrics(f2).getHeight() - 1) + yb - 5);
                                        g2.drawString(nord[ii], rand, (ii + 3) * (g2.getFontMetrics(f2).getHeight() - 1) + yb - 5);
                                        g2.drawString(nord[ii], rand + drittel * 2, (ii + 3) * (g2.getFontMetrics(f2).getHeight() - 1) + yb - 5);
                                        g2.drawString(nord[ii], rand + drittel, (ii + 6) * (g2.getFontMetrics(f2).getHeight() - 1) + yb - 5);
                                        g2.setColor(Color.black);
                                        xpl = Math.max(xpl, g2.getFontMetrics().stringWidth(nord[ii]));
                                    }
                                    // Holdings start 5 points to the right of the widest symbol.
                                    xpl += 5;
                                    g2.setFont(f2);
                                    for (int ii = 0; ii < 4; ++ii) {
                                        // An empty suit is printed as "-".
                                        if (((String) genboard.elementAt(ii)).equals("")) nord[ii] = "-";
                                        else nord[ii] = (String) genboard.elementAt(ii);
                                        g2.drawString(nord[ii], rand + drittel + xpl, ii * (g2.getFontMetrics().getHeight() - 1) + yb - 5);
                                    }
                                    // Entries 4 to 7 go on the right, 8 to 11 at bottom centre,
                                    // and 12 to 15 on the left, matching the symbol positions
                                    // above.
                                    for (int ii = 0; ii < 4; ++ii) {
                                        if (((String) genboard.elementAt(ii + 4)).equals("")) nord[ii] = "-";
                                        else nord[ii] = (String) genboard.elementAt(ii + 4);
                                        g2.drawString(nord[ii], rand + drittel * 2 + xpl, (ii + 3) * (g2.getFontMetrics().getHeight() - 1) + yb - 5);
                                    }
                                    for (int ii = 0; ii < 4; ++ii) {
                                        if (((String) genboard.elementAt(ii + 8)).equals("")) nord[ii] = "-";
                                        else nord[ii] = (String) genboard.elementAt(ii + 8);
                                        g2.drawString(nord[ii], rand + drittel + xpl, (ii + 6) * (g2.getFontMetrics().getHeight() - 1) + yb - 5);
                                    }
                                    for (int ii = 0; ii < 4; ++ii) {
                                        if (((String) genboard.elementAt(ii + 12)).equals("")) nord[ii] = "-";
                                        else nord[ii] = (String) genboard.elementAt(ii + 12);
                                        g2.drawString(nord[ii], rand + xpl, (ii + 3) * (g2.getFontMetrics().getHeight() - 1) + yb - 5);
                                    }
                                    // This is the height of the diagram. Every later line of this
                                    // board is shifted down by yzu.
                                    yzu = 7 * (g2.getFontMetrics().getHeight() - 1);
                                } else {
                                    g2.drawString("Boardnummer: " + boardan.nord, rand, 1 * g2.getFontMetrics().getHeight() + yb - 5);
                                    // Datumsscore for the first group comes from v element 1 and
                                    // is shown only for top 0 or -1. If the pair of values is
                                    // equal it prints once; otherwise it prints as "a/b".
                                    if (((klasse.top == 0) || (klasse.top == -1)) && (v.size() > 1)) {
                                        Object ob[] = (Object[]) v.elementAt(1);
                                        String datstr = "Datumsscore: ";
                                        if (((Integer) (ob[0])).intValue() == ((Integer) (ob[1])).intValue()) datstr += "" + ob[0];
                                        else datstr += ("" + ob[0] + "/" + ob[1]);
                                        g2.drawString(datstr, rand + (breite[0] + breite[1] + breite[2] + (4 + indf) * xb) * 2 - g2.getFontMetrics().stringWidth(datstr), (1) * g2.getFontMetrics().getHeight() + yb - 5);
                                    }
                                    g2.drawString("Teiler: " + teiler[boardan.ost] + "  Gefahr: " + gefahr[boardan.sued], rand, 2 * g2.getFontMetrics().getHeight() + yb - 5);
                                    yzu = 0;
                                }
                                if ((vertmodus & 2) == 2) {
                                    g2.setFont(f2);
                                    str = "Mögliche Stiche (Double Dummy)";
                                    g2.drawString(str, rand + (halb - g2.getFontMetrics().stringWidth(str)) / 2, (3) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    str = "SA";
                                    // Double-dummy columns sit at odd 21sts of halb: NT at 3/21,
                                    // spade at 5/21, and so on up to club at 11/21. With halb 210
                                    // the NT column centres 30 points past the pair number column.
                                    g2.drawString(str, rand + breite[0] + breite[1] + xb + halb * 3 / 21 - g2.getFontMetrics().stringWidth(str) / 2, (4) * g2.getFontMetrics(f2).getHeight() + yb + yzu);
                                    str = "\u2660";
                                    if (symbolfarbig2) g2.setColor(mer.dein.symbolfarbe[0]);
                                    g2.drawString(str, rand + breite[0] + breite[1] + xb + halb * 5 / 21 - g2.getFontMetrics().stringWidth(str) / 2, (4) * g2.getFontMetrics(f2).getHeight() + yb + yzu);
                                    str = "\u2665";
                                    if (symbolfarbig2) g2.setColor(mer.dein.symbolfarbe[1]);
                                    g2.drawString(str, rand + breite[0] + breite[1] + xb + halb * 7 / 21 - g2.getFontMetrics().stringWidth(str) / 2, (4) * g2.getFontMetrics(f2).getHeight() + yb + yzu);
                                    str = "\u2666";
                                    if (symbolfarbig2) g2.setColor(mer.dein.symbolfarbe[2]);
                                    g2.drawString(str, rand + breite[0] + breite[1] + xb + halb * 9 / 21 - g2.getFontMetrics().stringWidth(str) / 2, (4) * g2.getFontMetrics(f2).getHeight() + yb + yzu);
                                    str = "\u2663";
                                    if (symbolfarbig2) g2.setColor(mer.dein.symbolfarbe[3]);
                                    g2.drawString(str, rand + breite[0] + breite[1] + xb + halb * 11 / 21 - g2.getFontMetrics().stringWidth(str) / 2, (4) * g2.getFontMetrics(f2).getHeight() + yb + yzu);
                                    int ypl = g2.getFontMetrics(f2).getHeight();
                                    g2.setColor(Color.black);
                                    // stiche holds 20 trick counts per board, indexed by board
                                    // number minus one. The rows are North, South, East and West,
                                    // each giving NT, then spade, heart, diamond and club.
                                    int anzk[] = (int[]) doubledummy.stiche.elementAt(boardan.nord - 1);
                                    str = "Nord";
                                    // Seat names are right-aligned on the width of "W:".
                                    g2.drawString(str, rand + 3 * xb + breite[0] + breite[1] + g2.getFontMetrics().stringWidth("W:") - g2.getFontMetrics().stringWidth(str), (4) * g2.getFontMetrics().getHeight() + yb + yzu + ypl);
                                    for (int ii = 0; ii < 5; ++ii) {
                                        str = anzk[ii] + "";

                                        g2.drawString(str, rand + breite[0] + breite[1] + xb + halb * (ii * 2 + 3) / 21 - g2.getFontMetrics().stringWidth(str) / 2, (4) * g2.getFontMetrics(f2).getHeight() + yb + yzu + ypl);
                                    }
                                    str = "Süd";
                                    g2.drawString(str, rand + 3 * xb + breite[0] + breite[1] + g2.getFontMetrics().stringWidth("W:") - g2.getFontMetrics().stringWidth(str), (5) * g2.getFontMetrics().getHeight() + yb + yzu + ypl - 2);
                                    for (int ii = 0; ii < 5; ++ii) {
                                        str = anzk[ii + 5] + "";
                                        g2.drawString(str, rand + breite[0] + breite[1] + xb + halb * (ii * 2 + 3) / 21 - g2.getFontMetrics().stringWidth(str) / 2, (5) * g2.getFontMetrics(f2).getHeight() + yb + yzu + ypl - 2);
                                    }
                                    str = "Ost";
                                    g2.drawString(str, rand + 3 * xb + breite[0] + breite[1] + g2.getFontMetrics().stringWidth("W:") - g2.getFontMetrics().stringWidth(str), (6) * g2.getFontMetrics().getHeight() + yb + yzu + ypl - 2);
                                    for (int ii = 0; ii < 5; ++ii) {
                                        str = anzk[ii + 10] + "";
                                        g2.drawString(str, rand + breite[0] + breite[1] + xb + halb * (ii * 2 + 3) / 21 - g2.getFontMetrics().stringWidth(str) / 2, (6) * g2.getFontMetrics(f2).getHeight() + yb + yzu + ypl - 2);
                                    }
                                    str = "West";
                                    g2.drawString(str, rand + 3 * xb + breite[0] + breite[1] + g2.getFontMetrics().stringWidth("W:") - g2.getFontMetrics().stringWidth(str), (7) * g2.getFontMetrics().getHeight() + yb + yzu + ypl - 4);
                                    for (int ii = 0; ii < 5; ++ii) {
                                        str = anzk[ii + 15] + "";
                                        g2.drawString(str, rand + breite[0] + breite[1] + xb + halb * (ii * 2 + 3) / 21 - g2.getFontMetrics().stringWidth(str) / 2, (7) * g2.getFontMetrics(f2).getHeight() + yb + yzu + ypl - 4);
                                    }
                                    // yzu grows by the table's height, so the score table starts
                                    // below it.
                                    yzu += 5 * g2.getFontMetrics(f2).getHeight() + ypl;
                                }

                                if ((art && !printausspiel && !printkontrakt) || (!art && printkontrakt)) g2.setFont(f2);
                                else g2.setFont(f1);
                                // "Score" is centred on the boundary between the plus and minus
                                // halves.
                                g2.drawString("Score", rand + (6 + indf) * xb + breite[4] + breite[5] + indf * breite[3] + breite[0] + breite[1] + breite[2] - g2.getFontMetrics().stringWidth("Score") / 2, 3 * g2.getFontMetrics().getHeight() + yb + yzu);
                                if (klasse.top > 1) g2.drawString("MP", rand + breite[0] - g2.getFontMetrics().stringWidth("MP"), (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                else {
                                    if (Math.abs(klasse.top) == 1) g2.drawString("Pkt", rand + breite[0] - g2.getFontMetrics().stringWidth("Pkt"), (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    else g2.drawString("Imps", rand + breite[0] - g2.getFontMetrics().stringWidth("Imps"), (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                }
                                if (art) {
                                    g2.drawString("Nord", rand + xb + breite[0] + breite[1] - g2.getFontMetrics().stringWidth("Nord"), (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    g2.drawString("Süd", rand + 2 * xb + breite[0] + breite[1] + breite[3] - g2.getFontMetrics().stringWidth("Süd"), (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    if (printkontrakt) g2.drawString("Kontrakt", rand + (4) * xb + breite[0] + breite[1] + breite[3] + (breite[4] - g2.getFontMetrics().stringWidth("Kontrakt")) / 2, (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    if (printausspiel) {
                                        g2.drawString("Aus-", rand + (5) * xb + breite[0] + breite[1] + breite[3] + breite[4] + (breite[5] - g2.getFontMetrics().stringWidth("Aus-")) / 2, 3 * g2.getFontMetrics().getHeight() + yb + yzu);
                                        g2.drawString("spiel", rand + (5) * xb + breite[0] + breite[1] + breite[3] + breite[4] + (breite[5] - g2.getFontMetrics().stringWidth("spiel")) / 2, (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    }
                                    g2.drawString("+", rand + (6) * xb + breite[4] + breite[0] + breite[5] + breite[1] + breite[3] + (breite[2] - g2.getFontMetrics().stringWidth("+")) / 2, (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    g2.drawString("-", rand + (8) * xb + breite[4] + breite[0] + breite[5] + breite[1] + breite[3] + breite[2] + (breite[2] - g2.getFontMetrics().stringWidth("-")) / 2, (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    g2.drawString("Ost", rand + (9) * xb + breite[4] + breite[0] + breite[5] + breite[1] + breite[3] + breite[2] + breite[2] + breite[1] - g2.getFontMetrics().stringWidth("Ost"), (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    g2.drawString("West", rand + (10) * xb + breite[4] + breite[0] + breite[5] + breite[1] * 2 + breite[3] + breite[2] + breite[2] + breite[3] - g2.getFontMetrics().stringWidth("West"), (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    if (klasse.top > 1) g2.drawString("MP", rand + (11) * xb + breite[4] + breite[5] + breite[0] + (breite[1] + breite[3]) * 2 + breite[2] + breite[2] + breite[0] - g2.getFontMetrics().stringWidth("MP "), (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    else {
                                        if (Math.abs(klasse.top) == 1) g2.drawString("Pkt", rand + (11) * xb + breite[4] + breite[0] + breite[5] + (breite[1] + breite[3]) * 2 + breite[2] + breite[2] + breite[0] - g2.getFontMetrics().stringWidth("Pkt "), (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                        else g2.drawString("Imps", rand + (11) * xb + breite[4] + breite[0] + breite[5] + (breite[1] + breite[3]) * 2 + breite[2] + breite[2] + breite[0] - g2.getFontMetrics().stringWidth("Imps "), (4) * g2.getFontMetrics().getHeight() + yb + yzu);

                                    }

                                    g2.drawLine(rand, 4 * g2.getFontMetrics().getHeight() + yb + 2 + yzu, rand + (breite[0] + breite[1] + breite[3] + breite[2] + 5 * xb) * 2 + xb + breite[4] + breite[5], 4 * g2.getFontMetrics().getHeight() + yb + 2 + yzu);
                                } else {
                                    g2.drawString("N/S", rand + xb + breite[0] + breite[1] - g2.getFontMetrics().stringWidth("N/S"), (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    if (printkontrakt) g2.drawString("Kontrakt", rand + (3) * xb + breite[0] + breite[1] + (breite[4] - g2.getFontMetrics().stringWidth("Kontrakt")) / 2, (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    if (printausspiel) {
                                        g2.drawString("Aus-", rand + (4) * xb + breite[0] + breite[1] + breite[4] + (breite[5] - g2.getFontMetrics().stringWidth("Aus-")) / 2, 3 * g2.getFontMetrics().getHeight() + yb + yzu);
                                        g2.drawString("spiel", rand + (4) * xb + breite[0] + breite[1] + breite[4] + (breite[5] - g2.getFontMetrics().stringWidth("spiel")) / 2, (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    }
                                    g2.drawString("+", rand + (5) * xb + breite[4] + breite[5] + breite[0] + breite[1] + (breite[2] - g2.getFontMetrics().stringWidth("+")) / 2, (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    g2.drawString("-", rand + (7) * xb + breite[4] + breite[5] + breite[0] + breite[1] + breite[2] + (breite[2] - g2.getFontMetrics().stringWidth("-")) / 2, (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    g2.drawString("O/W", rand + (9) * xb + breite[4] + breite[5] + breite[0] + breite[1] + breite[2] + breite[2] + breite[1] - g2.getFontMetrics().stringWidth("O/W"), (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    if (klasse.top > 1) g2.drawString("MP", rand + (10) * xb + breite[4] + breite[5] + breite[0] + breite[1] + breite[2] + breite[2] + breite[1] + breite[0] - g2.getFontMetrics().stringWidth("MPP"), (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                    else {
                                        if (Math.abs(klasse.top) == 1) g2.drawString("Pkt", rand + (10) * xb + breite[4] + breite[5] + breite[0] + breite[1] + breite[2] + breite[2] + breite[1] + breite[0] - g2.getFontMetrics().stringWidth("PktP"), (4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                        else g2.drawString("Imps", rand + (10) * xb + breite[4] + breite[5] + breite[0] + breite[1] + breite[2] + breite[2] + breite[1] + breite[0] - g2.getFontMetrics().stringWidth("ImpsP"), (4) * g2.getFontMetrics().getHeight() + yb + yzu);

                                    }

                                    g2.drawLine(rand, 4 * g2.getFontMetrics().getHeight() + yb + 2 + yzu, rand + (breite[0] + breite[1] + breite[2] + 4 * xb) * 2 + breite[4] + breite[5] + 2 * xb, 4 * g2.getFontMetrics().getHeight() + yb + 2 + yzu);
                                }

                                // Groups are numbered by the absolute value of scoregruppe.
                                // Negative entries are drawn in red and only appear when dmod is
                                // set.
                                int anzgruppen = 0;
                                for (int j = 1; j < board.size(); ++j) {
                                    Boardzettelanschrift an = (Boardzettelanschrift) board.elementAt(j);
                                    anzgruppen = Math.max(anzgruppen, Math.abs(an.scoregruppe));
                                }

                                int index;
                                int j = 0;
                                int gezaehler = 0;

                                int firstgr = 1;
                                // A saved group is used only for the first board of each column on
                                // this page; later boards start at group 1.
                                if (firstboard + l == bnrprt) {
                                    firstgr = firstgruppe[l];
                                }

                                for (int k = firstgr; k <= anzgruppen; ++k) {
                                    boolean anschriftja = false;
                                    boolean printja = true;
                                    int firstan = 1;
                                    // Inside the group being resumed, the entry scan starts at the
                                    // saved row instead of at 1.
                                    if (firstgruppe[l] == k) {
                                        firstan = firstzeile[l];
                                    }
                                    for (index = firstan; index < board.size(); ++index) {

                                        Boardzettelanschrift3 an = (Boardzettelanschrift3) board.elementAt(index);
                                        if ((an.scoregruppe == k) || (dmod && (an.scoregruppe == -k))) {
                                            if (an.scoregruppe > 0) g2.setColor(Color.black);
                                            else g2.setColor(Color.red);
                                            anschriftja = true;
                                            ++j;
                                            // Rows that would cross the footer band are still
                                            // counted in j but are not drawn. firstzeile and
                                            // firstgruppe keep the entry after the last row drawn,
                                            // and the next page resumes this board from there.
                                            if ((j + 4) * g2.getFontMetrics().getHeight() + yb + yzu < height - 40) {
                                                firstzeile[l] = index + 1;
                                                firstgruppe[l] = k;
                                                printja = true;
                                            } else {
                                                printja = false;
                                            }
                                            String st;

                                            // Scores are stored in tenths, so impsnord 25 is
                                            // formatted from 2.5. With art set, an entry flagged
                                            // 11 shows "?" instead of a score.
                                            if ((klasse.top <= 0) && (klasse.top != -1)) {
                                                if (indf != 0 && an.prozentflagnord == 11) st = "?";
                                                else st = f.format((float) an.impsnord / 10);
                                            } else {
                                                if (indf != 0 && an.prozentflagnord == 11) st = "?";
                                                else st = f.format((float) an.mpnord / 10);
                                            }

                                            if (printja) g2.drawString(st, rand + breite[0] - g2.getFontMetrics().stringWidth(st), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);

                                            st = "";
                                            if ((klasse.top <= 0) && (klasse.top != -1)) {
                                                if (an.mpnord == 1) {
                                                    st = " *";
                                                    zzeile1 = true;
                                                }
                                                if (an.mpnord == 2) {
                                                    st = " **";
                                                    zzeile2 = true;
                                                }
                                                if (an.mpnord == 3) {
                                                    st = " ***";
                                                    zzeile3 = true;
                                                }
                                                if (an.mpnord == 4) {
                                                    st = " *";
                                                    zzeile4 = true;
                                                }
                                            } else {
                                                if (an.impsnord == 1) {
                                                    st = " *";
                                                    zzeile1 = true;
                                                }
                                                if (an.impsnord == 2) {
                                                    st = " **";
                                                    zzeile2 = true;
                                                }
                                                if (an.impsnord == 3) {
                                                    st = " ***";
                                                    zzeile3 = true;
                                                }
                                                if (an.impsnord == 4) {
                                                    st = " *";
                                                    zzeile4 = true;
                                                }
                                            }
                                            if ((art && !printausspiel && !printkontrakt) || (!art && printkontrakt)) g2.setFont(f4);
                                            else g2.setFont(f2);
                                            if (printja) g2.drawString(st, rand + breite[0], (j + 4) * hh + yb + yzu);

                                            if ((art && !printausspiel && !printkontrakt) || (!art && printkontrakt)) g2.setFont(f2);
                                            else g2.setFont(f1);
                                            st = "" + an.nord;
                                            if (printja) g2.drawString(st, rand + xb + breite[0] + breite[1] - g2.getFontMetrics().stringWidth(st), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);

                                            // indf and indf2 are reset from art for each entry
                                            // before any column to the right is placed.
                                            indf = 0;
                                            indf2 = 0;
                                            if (art) {
                                                st = "" + an.sued;
                                                if (printja) g2.drawString(st, rand + (2) * xb + breite[0] + breite[1] + breite[3] - g2.getFontMetrics().stringWidth(st), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                indf = 1;
                                                indf2 = 1;
                                            }
                                            if (printkontrakt) {
                                                st = "" + an.kontrakt;
                                                // The text up to the colon is right-aligned on the
                                                // width of "W:", so the colons line up. After ": ",
                                                // a contract containing a suit symbol is drawn as
                                                // two black characters, two in the suit colour, then
                                                // the rest in black. That part therefore needs at
                                                // least four characters.
                                                int indexh = an.kontrakt.indexOf(":");
                                                if (indexh > 0) {
                                                    String strh = st.substring(0, indexh + 1);
                                                    if (printja)
                                                        g2.drawString(strh, rand + (3 + indf2) * xb + breite[0] + breite[1] + indf * breite[3] + g2.getFontMetrics().stringWidth("W:") - g2.getFontMetrics().stringWidth(strh), (j + 4) * g2
                                                                .getFontMetrics().getHeight() + yb + yzu);
                                                    strh = st.substring(indexh + 2);
                                                    if (strh.indexOf("\u2665") >= 0 || strh.indexOf("\u2666") >= 0 || strh.indexOf("\u2663") >= 0 || strh.indexOf("\u2660") >= 0) {
                                                        String hstr2 = strh.substring(0, 2);
                                                        if (printja)
                                                            g2.drawString(hstr2, rand + (3 + indf2) * xb + breite[0] + breite[1] + indf * breite[3] + g2.getFontMetrics().stringWidth("W: "), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                        // The suit colour is taken from the first match in
                                                        // the order diamond, heart, club; otherwise spade.
                                                        if (symbolfarbig) {
                                                            if (st.indexOf("\u2666") >= 0) g2.setColor(mer.dein.symbolfarbe[2]);
                                                            else {
                                                                if (st.indexOf("\u2665") >= 0) g2.setColor(mer.dein.symbolfarbe[1]);
                                                                else {
                                                                    if (st.indexOf("\u2663") >= 0) g2.setColor(mer.dein.symbolfarbe[3]);
                                                                    else g2.setColor(mer.dein.symbolfarbe[0]);
                                                                }
                                                            }
                                                        }
                                                        String hstr3 = strh.substring(2, 4);
                                                        if (printja)
                                                            g2.drawString(hstr3, rand + (3 + indf2) * xb + breite[0] + breite[1] + indf * breite[3] + g2.getFontMetrics().stringWidth("W: " + hstr2), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                        g2.setColor(Color.black);
                                                        if (printja)
                                                            g2.drawString(strh.substring(4), rand + (3 + indf2) * xb + breite[0] + breite[1] + indf * breite[3] + g2.getFontMetrics().stringWidth("W: " + hstr2 + hstr3), (j + 4) * g2
                                                                    .getFontMetrics().getHeight() + yb + yzu);
                                                    } else if (printja)
                                                        g2.drawString(strh, rand + (3 + indf2) * xb + breite[0] + breite[1] + indf * breite[3] + g2.getFontMetrics().stringWidth("W: "), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                } else if (printja)
                                                    g2.drawString(st, rand + (3 + indf2) * xb + breite[0] + breite[1] + indf * breite[3], (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);


                                            }
                                            if (printausspiel) {
                                                st = "" + an.ausspiel;
                                                if (st.indexOf("\u2660") >= 0) {
                                                    if (symbolfarbig) g2.setColor(mer.dein.symbolfarbe[0]);
                                                    if (printja) g2.drawString("\u2660", rand + (4 + indf2) * xb + breite[0] + breite[1] + indf * breite[3] + breite[4], (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                }
                                                if (st.indexOf("\u2666") >= 0) {
                                                    if (symbolfarbig) g2.setColor(mer.dein.symbolfarbe[2]);
                                                    if (printja) g2.drawString("\u2666", rand + (4 + indf2) * xb + breite[0] + breite[1] + indf * breite[3] + breite[4], (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                }
                                                if (st.indexOf("\u2665") >= 0) {
                                                    if (symbolfarbig) g2.setColor(mer.dein.symbolfarbe[1]);
                                                    if (printja) g2.drawString("\u2665", rand + (4 + indf2) * xb + breite[0] + breite[1] + indf * breite[3] + breite[4], (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                }
                                                if (st.indexOf("\u2663") >= 0) {
                                                    if (symbolfarbig) g2.setColor(mer.dein.symbolfarbe[3]);
                                                    if (printja) g2.drawString("\u2663", rand + (4 + indf2) * xb + breite[0] + breite[1] + indf * breite[3] + breite[4], (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                }
                                                g2.setColor(Color.black);
                                                if (printja && st.length() > 1) g2.drawString(st.substring(1), rand + (4 + indf2) * xb + breite[0] + breite[1] + indf * breite[3] + breite[4] + g2.getFontMetrics().stringWidth("\u2660 "), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                            }

                                            // splitflag 0 means one result for both sides. A flag
                                            // divisible by 20 marks a plain score: a non-negative
                                            // erg1 goes in the plus half, other negative values
                                            // are negated into the minus half, and -1 prints
                                            // nothing. Weighted entries are labelled A, B and so
                                            // on in board order, since gezaehler 1 gives (char)
                                            // 65.
                                            if (an.splitflag == 0) {
                                                if (an.prozentflagnord % 20 == 0) {
                                                    if (an.gewichtet) {
                                                        ++gezaehler;
                                                        st = "gewichteter Score " + ((char) (64 + gezaehler));
                                                        if (printja)
                                                            g2.drawString(st, rand + (5 + indf2) * xb + breite[0] + breite[4] + breite[5] + breite[1] + indf * breite[3] - 5, (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                    } else {
                                                        if (an.erg1 >= 0) {
                                                            st = "" + an.erg1;
                                                            if (printja)
                                                                g2.drawString(st, rand + (5 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] - g2.getFontMetrics().stringWidth(st + "0"), (j + 4) * g2
                                                                        .getFontMetrics().getHeight() + yb + yzu);
                                                        } else if (an.erg1 != -1) {
                                                            st = "" + an.erg1 * -1;
                                                            if (printja)
                                                                g2.drawString(st, rand + (7 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] + breite[2] - g2.getFontMetrics().stringWidth(st + "0"), (j + 4) * g2
                                                                        .getFontMetrics().getHeight() + yb + yzu);
                                                        }
                                                    }
                                                }
                                                // Flags 3, 5 and 11 print a text centred on the
                                                // boundary between the two score halves.
                                                if (an.prozentflagnord == 3) {
                                                    st = "Sitztisch";
                                                    if (printja) g2.drawString(st, rand + (6 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] - g2.getFontMetrics().stringWidth(st) / 2, (j + 4) * g2
                                                            .getFontMetrics().getHeight() + yb + yzu);
                                                }
                                                if (an.prozentflagnord == 5) {
                                                    st = "Douplizieren";
                                                    if (printja) g2.drawString(st, rand + (6 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] - g2.getFontMetrics().stringWidth(st) / 2, (j + 4) * g2
                                                            .getFontMetrics().getHeight() + yb + yzu);
                                                }
                                                // The long text uses the smaller font, and the font
                                                // is restored straight after for the next column.
                                                if (an.prozentflagnord == 11) {
                                                    if (parent.turnier.art.equals("Individual") || printkontrakt) g2.setFont(f4);
                                                    else g2.setFont(f2);

                                                    st = "Durchgangsschnitt";
                                                    if (printja) g2.drawString(st, rand + (6 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] - g2.getFontMetrics().stringWidth(st) / 2, (j + 4) * hh + yb + yzu);

                                                    if (parent.turnier.art.equals("Individual") || printkontrakt) g2.setFont(f2);
                                                    else g2.setFont(f1);
                                                }

                                            } else {
                                                // In split results, the N/S and E/W scores each sit
                                                // in their own half with "/" between them. Flag 1
                                                // appends "%" and flag 2 appends "MP", both
                                                // right-aligned.
                                                if (an.prozentflagnord % 20 == 0 && an.erg1 != -1) {
                                                    st = "" + an.erg1;
                                                    if (printja)
                                                        g2.drawString(st, rand + (5 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] - g2.getFontMetrics().stringWidth(st + "0"), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                }
                                                if (an.prozentflagnord == 1) {
                                                    st = "" + an.erg1 + " %";
                                                    if (printja)
                                                        g2.drawString(st, rand + (5 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] - g2.getFontMetrics().stringWidth(st), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                }
                                                if (an.prozentflagnord == 2) {
                                                    st = "" + an.erg1 + " MP";
                                                    if (printja)
                                                        g2.drawString(st, rand + (5 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] - g2.getFontMetrics().stringWidth(st), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                }
                                                if (an.prozentflagnord == 3) {
                                                    st = "Sitztisch";
                                                    if (printja) g2.drawString(st, rand + (6 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] - g2.getFontMetrics().stringWidth(st) / 2, (j + 4) * g2
                                                            .getFontMetrics().getHeight() + yb + yzu);
                                                }
                                                if (an.prozentflagnord == 5) {
                                                    st = "Douplizieren";
                                                    if (printja) g2.drawString(st, rand + (6 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] - g2.getFontMetrics().stringWidth(st) / 2, (j + 4) * g2
                                                            .getFontMetrics().getHeight() + yb + yzu);
                                                }
                                                if (an.prozentflagnord == 11) {
                                                    if (parent.turnier.art.equals("Individual") || printkontrakt) g2.setFont(f4);
                                                    else g2.setFont(f2);

                                                    st = "Durchgangsschnitt";
                                                    if (printja) g2.drawString(st, rand + (7 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] - g2.getFontMetrics().stringWidth(st) / 2, (j + 4) * hh + yb + yzu);

                                                    if (parent.turnier.art.equals("Individual") || printkontrakt) g2.setFont(f2);
                                                    else g2.setFont(f1);
                                                }
                                                st = "/";
                                                if (printja)
                                                    g2.drawString(st, rand + (6 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] - g2.getFontMetrics().stringWidth(st) / 2, (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                if (an.prozentflagost % 20 == 0 && an.erg2 != -1) {
                                                    st = "" + an.erg2;
                                                    if (printja)
                                                        g2.drawString(st, rand + (7 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] + breite[2] - g2.getFontMetrics().stringWidth(st + "0"), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                }
                                                if (an.prozentflagost == 1) {
                                                    st = "" + an.erg2 + " %";
                                                    if (printja)
                                                        g2.drawString(st, rand + (7 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] + breite[2] - g2.getFontMetrics().stringWidth(st), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                }
                                                if (an.prozentflagost == 2) {
                                                    st = "" + an.erg2 + " MP";
                                                    if (printja)
                                                        g2.drawString(st, rand + (7 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] + breite[2] - g2.getFontMetrics().stringWidth(st), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                                }
                                            }

                                            st = "" + an.ost;
                                            if (printja) g2.drawString(st, rand + (8 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] + breite[2] + breite[1] - g2.getFontMetrics().stringWidth(st), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);

                                            if (art) {
                                                st = "" + an.west;
                                                if (printja) g2.drawString(st, rand + (9 + indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + breite[3] + breite[2] + breite[2] + breite[1] + breite[3] - g2.getFontMetrics().stringWidth(st), (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                            }

                                            if ((klasse.top <= 0) && (klasse.top != -1)) {
                                                if (indf != 0 && an.prozentflagnord == 11) st = "?";
                                                else st = f.format((float) an.impsost / 10);
                                            } else {
                                                if (indf != 0 && an.prozentflagnord == 11) st = "?";
                                                else st = f.format((float) an.mpost / 10);
                                            }
                                            // The E/W score is right-aligned at the far edge of
                                            // the table, mirroring the N/S score.
                                            if (printja) g2.drawString(st, rand + (9 + 2 * indf2) * xb + breite[4] + breite[5] + (breite[0] + breite[1] + indf * breite[3] + breite[2]) * 2 - g2.getFontMetrics().stringWidth(st), (j + 4) * g2
                                                    .getFontMetrics().getHeight() + yb + yzu);

                                            st = "";
                                            if ((klasse.top <= 0) && (klasse.top != -1)) {
                                                if (an.mpost == 1) {
                                                    st = " *";
                                                    zzeile1 = true;
                                                }
                                                if (an.mpost == 2) {
                                                    st = "  **";
                                                    zzeile2 = true;
                                                }
                                                if (an.mpost == 3) {
                                                    st = "  ***";
                                                    zzeile3 = true;
                                                }
                                                if (an.mpost == 4) {
                                                    st = "  *";
                                                    zzeile4 = true;
                                                }
                                            } else {
                                                if (an.impsost == 1) {
                                                    st = " *";
                                                    zzeile1 = true;
                                                }
                                                if (an.impsost == 2) {
                                                    st = "  **";
                                                    zzeile2 = true;
                                                }
                                                if (an.impsost == 3) {
                                                    st = "  ***";
                                                    zzeile3 = true;
                                                }
                                                if (an.impsost == 4) {
                                                    st = "  *";
                                                    zzeile4 = true;
                                                }
                                            }
                                            if ((art && !printausspiel && !printkontrakt) || (!art && printkontrakt)) g2.setFont(f4);
                                            else g2.setFont(f2);
                                            if (printja) g2.drawString(st, rand + (9 + 2 * indf2) * xb + breite[4] + breite[5] + breite[0] + breite[1] + indf * breite[3] + breite[2] + breite[2] + breite[1] + indf * breite[3] + breite[0], (j + 4) * hh + yb
                                                    + yzu);

                                            if ((art && !printausspiel && !printkontrakt) || (!art && printkontrakt)) g2.setFont(f2);
                                            else g2.setFont(f1);
                                        }


                                    }
                                    // Between groups, but not after the last, a dashed line is
                                    // drawn with 4-point dashes every 8 points. It runs up to the
                                    // next group's Datumsscore, which is right-aligned at the
                                    // table edge.
                                    if ((k < anzgruppen) && (anschriftja)) {
                                        ++j;
                                        int jj = rand;
                                        String strr = "";
                                        if (((klasse.top == 0) || (klasse.top == -1)) && (v.size() > k + 1)) {
                                            Object ob[] = (Object[]) v.elementAt(k + 1);
                                            if (((Integer) (ob[0])).intValue() == ((Integer) (ob[1])).intValue()) strr = " Datumsscore: " + ob[0];
                                            else strr = " Datumsscore: " + ob[0] + "/" + ob[1];
                                        }
                                        while (jj < rand + boardbreite / 2 - g2.getFontMetrics().stringWidth(strr) - 4) {
                                            g2.drawLine(jj, (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu, jj + 4, (j + 4) * g2.getFontMetrics().getHeight() + yb + yzu);
                                            jj += 8;
                                        }
                                        g2.drawString(strr, rand + breite[4] + breite[5] + (2) * xb + (breite[0] + breite[1] + breite[2] + (4 + indf) * xb) * 2 - g2.getFontMetrics().stringWidth(strr), (j + 4) * g2
                                                .getFontMetrics().getHeight() + yb + 2 + yzu);
                                    }

                                }
                                // last tracks the height used by this column. yb later advances by
                                // the larger of the columns, so the next row clears both.
                                last = Math.max(last, (j + 5) * g2.getFontMetrics().getHeight());

                                if ((art || printkontrakt)) g2.setFont(f4);
                                else g2.setFont(f2);
                                // One footnote line is printed for each star code that occurred on
                                // this board.
                                int jjj = 0;
                                if (zzeile1) {
                                    ++jjj;
                                    String st = "* oder besseren Durchgangsschnitt";
                                    g2.drawString(st, rand + xb + breite[0], (j + 4) * hh + yb + jjj * g2.getFontMetrics().getHeight() + 5 + yzu);
                                }
                                if (zzeile2) {
                                    String st = "** oder schlechteren Durchgangsschnitt";
                                    ++jjj;
                                    g2.drawString(st, rand + xb + breite[0], (j + 4) * hh + yb + jjj * g2.getFontMetrics().getHeight() + 5 + yzu);
                                }
                                if (zzeile3) {
                                    String st = "*** oder schlechteren Minusdurchschnitt";
                                    ++jjj;
                                    g2.drawString(st, rand + xb + breite[0], (j + 4) * hh + yb + jjj * g2.getFontMetrics().getHeight() + 5 + yzu);
                                }
                                if (zzeile4) {
                                    String st = "* teilweise selbstverursachter Schaden";
                                    ++jjj;
                                    g2.drawString(st, rand + xb + breite[0], (j + 4) * hh + yb + jjj * g2.getFontMetrics().getHeight() + 5 + yzu);
                                }
                                last = Math.max(last, (j + 5) * hh + jjj * g2.getFontMetrics().getHeight());

                                // The legend for weighted scores is relabelled from A, in the same
                                // order as the rows. Each erg0 entry is an Object[]: a percentage,
                                // an Integer score, and, when anzgewichtet is 2, the E/W
                                // percentage.
                                gezaehler = 0;
                                for (index = 1; index < board.size(); ++index) {
                                    Boardzettelanschrift3 an = (Boardzettelanschrift3) board.elementAt(index);
                                    if (an.gewichtet) {
                                        ++gezaehler;
                                        ++jjj;
                                        String st = "gewichteter";
                                        g2.drawString(st, rand + xb, (j + 4) * hh + yb + jjj * g2.getFontMetrics().getHeight() + 5 + yzu);
                                        st = "Score " + ((char) (64 + gezaehler)) + ":";
                                        g2.drawString(st, rand + xb, (j + 4) * hh + yb + (jjj + 1) * g2.getFontMetrics().getHeight() + 5 + yzu);
                                        if (an.anzgewichtet == 1) {
                                            st = "Anteil";
                                            g2.drawString(st, rand + (int) (3.5 * xb) + breite[1] + breite[2], (j + 4) * hh + yb + jjj * g2.getFontMetrics().getHeight() + 5 + yzu);
                                        } else {
                                            st = "Anteil N/S";
                                            g2.drawString(st, rand + (2) * xb + breite[1] + breite[2], (j + 4) * hh + yb + jjj * g2.getFontMetrics().getHeight() + 5 + yzu);
                                        }
                                        if (an.anzgewichtet == 2) {
                                            st = "Anteil O/W";
                                            g2.drawString(st, rand + (9 + 2 * indf2) * xb + breite[4] + breite[5] + (breite[0] + breite[1] + indf * breite[3] + breite[2]) * 2 - g2.getFontMetrics().stringWidth(st), (j + 4) * hh + yb + jjj * g2
                                                    .getFontMetrics().getHeight() + 5 + yzu);
                                        }
                                        st = "Score";
                                        g2.drawString(st, rand + (5) * xb + breite[4] + breite[5] + breite[0] + breite[1] + breite[1] + breite[2] + (breite[2] - g2.getFontMetrics().stringWidth(st)) / 2, (j + 4) * hh + yb + jjj * g2
                                                .getFontMetrics().getHeight() + 5 + yzu);


                                        for (int index2 = 0; index2 < an.erg0.size(); ++index2) {
                                            Object ob[] = (Object[]) an.erg0.elementAt(index2);
                                            ++jjj;
                                            st = "" + ob[0] + " %";
                                            if (an.anzgewichtet == 2) g2.drawString(st, rand + (6) * xb + breite[4] + breite[5] + breite[1] + breite[2], (j + 4) * hh + yb + jjj * g2.getFontMetrics().getHeight() + 5 + yzu);
                                            else g2.drawString(st, rand + (6) * xb + breite[4] + breite[5] + breite[1] + breite[2], (j + 4) * hh + yb + jjj * g2.getFontMetrics().getHeight() + 5 + yzu);
                                            st = "" + ob[1];
                                            // Non-negative scores sit mid-column in the plus half;
                                            // negative ones sit at the right edge of the minus
                                            // half.
                                            if (((Integer) ob[1]).intValue() >= 0)
                                                g2.drawString(st, rand + (5) * xb + breite[4] + breite[5] + breite[0] + breite[1] + breite[1] + breite[2] + breite[2] / 2 - g2.getFontMetrics().stringWidth(st), (j + 4) * hh + yb + jjj * g2.getFontMetrics()
                                                        .getHeight() + 5 + yzu);
                                            else
                                                g2.drawString(st, rand + (5) * xb + breite[4] + breite[5] + breite[0] + breite[1] + breite[1] + breite[2] + breite[2] - g2.getFontMetrics().stringWidth(st), (j + 4) * hh + yb + jjj * g2.getFontMetrics()
                                                        .getHeight() + 5 + yzu);

                                            if (an.anzgewichtet == 2) {
                                                st = "" + ob[2] + " %";
                                                g2.drawString(st, rand + (7) * xb + breite[4] + breite[5] + (breite[0] + breite[1]) * 2 + breite[2] + (breite[2] - g2.getFontMetrics().stringWidth(st)), (j + 4) * hh + yb + jjj * g2.getFontMetrics()
                                                        .getHeight() + 5 + yzu);
                                            }
                                        }
                                        ++jjj;
                                    }
                                }
                                last = Math.max(last, (j + 5) * hh + jjj * g2.getFontMetrics().getHeight());

                                if ((parent.turnier.art.equals("Individual") || printkontrakt)) g2.setFont(f2);
                                else g2.setFont(f1);
                            }
                        } else {
                            // When a second column has no board because the last one was passed,
                            // it counts as printed, so an odd final board does not end the row
                            // loop early.
                            if (l > 0 && bnrprt > seiten[1]) {
                                printboard1[l] = true;
                            }
                        }

                        // The column ended above the footer band, so its board is complete and the
                        // next board starts from its first group and row.
                        if (last + yzu + 5 + yb < height - 40) {
                            firstzeile[l] = 1;
                            firstgruppe[l] = 1;
                        }
                    }
                    // With the hand diagram, one extra line is left before the next row.
                    if ((vertmodus & 1) == 1) yb += last + 10 + yzu + g2.getFontMetrics().getHeight();
                    else yb += last + 10 + yzu;
                    for (int l = 0; l < seiten[3]; ++l) {
                        if (!printboard1[l]) printboard = false;
                    }
                }
            } while (printboard);

            // The resume point is written back only on the advancing call. If every column
            // finished its board, the next page starts at the first board of the row that failed
            // to fit. Example: with two columns and boards 7 and 8 attempted last, bnrprt is 8 and
            // firstboard becomes 8 + 1 - 2 = 7.
            if (firstdurchlauf == 1) {
                if (firstzeile[0] == 1 && firstgruppe[0] == 1 && firstzeile[1] == 1 && firstgruppe[1] == 1) {
                    firstboard = bnrprt + 1 - seiten[3];
                    startzeile[0] = 1;
                    startzeile[1] = 1;
                    startgruppe[0] = 1;
                    startgruppe[1] = 1;
                } else {
                    // A board was cut off partway through its table, so the saved row and group
                    // continue it. firstboard steps back one more row to reach the cut board.
                    // Example: boards 5 and 6 are split, then 7 and 8 are attempted, so bnrprt 8
                    // gives 8 + 1 - 4 = 5.
                    startzeile[0] = firstzeile[0];
                    startzeile[1] = firstzeile[1];
                    startgruppe[0] = firstgruppe[0];
                    startgruppe[1] = firstgruppe[1];
                    firstboard = bnrprt + 1 - 2 * seiten[3];
                }
            }
            g2.setFont(new Font("Arioso", Font.PLAIN, 8));
            // The footer sits 25 and 32 points above the page bottom, inside the 40-point band
            // that the fit tests keep free.
            g2.drawString("Merlin V " + mer.versiona + "." + mer.versionb + " Board - Einzelergebnisse", randl, (float) (height - 25));
            // "Stand" appears only when scorezeit is set; druckzeit must not be null.
            if (scorezeit != null) str = "Stand: " + zeitformat.format(scorezeit);
            else str = "";
            str = str + "  Ausdruck: " + zeitformat.format(druckzeit);
            g2.drawString(str, (float) (width - g2.getFontMetrics().stringWidth(str) - 10), (float) (height - 32));

        }
        return Printable.PAGE_EXISTS;
    }

/**
 * Modal dialog for choosing the board range and print options. mod 0 relabels it for saving
 * instead of printing. diaret is true only if the confirm button was pressed.
 */
private void getprintdialog(int mod)
	{
JDialog dia=new JDialog();
dia.setModal(true);
diaret=false;
JPanel tpane=new JPanel();
tpane.setLayout(new GridLayout(0,1));
JLabel vl=new JLabel("von Boardnummer:");
JLabel bl=new JLabel("bis Boardnummer:");

// seiten holds board positions relative to durchgang.minboard. The fields show them shifted back,
// and the confirm handler subtracts minboard again.
final WholeNumberField vonf=new WholeNumberField(seiten[0]+durchgang.minboard,2);
final WholeNumberField bisf=new WholeNumberField(seiten[1]+durchgang.minboard,2);
final JCheckBox bnrcb=new JCheckBox("nur Boardnummer "+(bnr+1+durchgang.minboard),false);
final JCheckBox tbb=new JCheckBox("+ \"Gelöschte\" Anschriften",false);
final JCheckBox vertb=new JCheckBox("+ Verteilungen",false);
final JCheckBox anztb=new JCheckBox("+ mögliche Stiche",false);
final JCheckBox korcb=new JCheckBox("Korrekturausdruck",false);
final JCheckBox kontraktaus=new JCheckBox(("Kontrakt ausgeben"),printkontrakt);
final JCheckBox ausspielaus=new JCheckBox(("Ausspiel ausgeben"),printausspiel);
final JCheckBox beidseitig=new JCheckBox(("Ausdruck zweiseitig"),printbeidseitig);
tpane.add(vl);
tpane.add(vonf);
tpane.add(bl);
tpane.add(bisf);
tpane.add(bnrcb);
tpane.add(korcb);
tpane.add(tbb);
// The distribution and trick options appear only for mod 1 with a board number set. The trick
// option also needs a double-dummy solver.
if((mod==1)&&(durchgang.boardnr!=0))
	{
	tpane.add(vertb);
	if(doubledummy!=null)
		{
		tpane.add(anztb);
		}
	}
tpane.add(kontraktaus);
tpane.add(ausspielaus);
tpane.add(beidseitig);

JPanel bpane=new JPanel();
Button bu=new Button();
bu.printbutton2.addActionListener(new ActionListener()
	{
	public void actionPerformed(ActionEvent e)
		{
diaret=true;
seiten[0]=vonf.getValue()-durchgang.minboard;
seiten[1]=bisf.getValue()-durchgang.minboard;
if(bnrcb.isSelected())
	{
	seiten[0]=bnr+1;
	seiten[1]=bnr+1;
	}
dmod=tbb.isSelected();
// vertmodus is a bit mask: 1 adds distributions, 2 adds possible tricks. Both can be set.
vertmodus=0;
if(vertb.isSelected())
	{
	vertmodus=1;
	}
if(anztb.isSelected())
	{
	vertmodus|=2;
	}
korrect=korcb.isSelected();
// The range is copied here so later code knows where printing starts.
firstboard=seiten[0];
printkontrakt=kontraktaus.isSelected();
printausspiel=ausspielaus.isSelected();
printbeidseitig=beidseitig.isSelected();
dia.dispose();
		}
	});
bu.cancelbutton.addActionListener(new ActionListener()
	{
	public void actionPerformed(ActionEvent e)
		{
diaret=false;
dia.dispose();
		}
	});
bpane.add(bu.printbutton2);
bpane.add(bu.cancelbutton);
bu.cancelbutton.setToolTipText("Boardzettel nicht drucken");

		
dia.setTitle("Boardausgabe");
dia.setModal(true);
JLabel tl=new JLabel("Drucke Boards");
if(mod==0)
	{
	bu.printbutton2.setIcon(bu.savebutton.getIcon());
	bu.printbutton2.setText("Speichern");
	tl.setText("Speicher Boards");
	bu.printbutton2.setToolTipText("Boardzettel als HTML-Datei speichern");
	bu.cancelbutton.setToolTipText("Boardzettel nicht speichern");
	}
JPanel apane = new JPanel();
apane.add(tl);
Container con=dia.getContentPane();
con.setLayout(new BoxLayout(con, BoxLayout.Y_AXIS));
con.add(apane);
con.add(tpane);
con.add(bpane);
dia.pack();
dia.setLocationRelativeTo(this);
// Blocks until a button handler disposes the dialog, so diaret and seiten are set once this
// returns.
dia.setVisible(true);
	}

/**
 * Writes erg.csv and one bd<number>.csv per board into every vugraph directory listed, separated
 * by ";", in vugraphverzeichnis[4].
 */
public void speichercsv(int modus)
	{
new SimpleDateFormat("yy_MM_dd");
String helpstr[]=mer.dein.vugraphverzeichnis[4].split(";");
for(int kop=0;kop<helpstr.length;kop++)
	{
String datstr="/vugraph/"+helpstr[kop];
datstr+="/Klasse_"+klnr;

File dirfile=new File(parent.mer.home+datstr);
if(!dirfile.exists())
	{
	dirfile.mkdirs();
	}
File file=new File(parent.mer.home+datstr+"/erg.csv");
BufferedWriter out=null;
try
	{
	// Each board Vector holds a header Vector at index 0 and result entries from index 1 on. This
	// requires at least one board.
	Vector board=(Vector)durchgang.boards.elementAt(0);
	Vector v=(Vector)board.elementAt(0);
	Boardzettelanschrift boardan=(Boardzettelanschrift)v.elementAt(0);
	FileOutputStream fileout = new FileOutputStream(file);
	OutputStreamWriter outstream = new OutputStreamWriter(fileout,charset);
	out= new BufferedWriter(outstream); 
	out.write(parent.turnier.name+lf);
	if(parent.turnier.maxKlasse>1)
		{
		out.write(klasse.bezeichnung+": ");
		}
	if(klasse.durchgaenge>1)
		{
		out.write("Durchgang "+aktdurchgang+" ");
		}
	int anzbd=durchgang.boards.size(); //Anzahl der Boards
	boolean showkontrakt=false;
	boolean showausspiel=false;
	
	int maxan=0;
	// Checks all boards first, so every file gets the same columns and maxan is the largest number
	// of results on any board.
	for(int i=0;i<anzbd;i++) //Ergebnisliste suchen.
		{
		board=(Vector)durchgang.boards.elementAt(i);
		for(int j=1;j<board.size();j++)
			{
			Boardzettelanschrift3 an=(Boardzettelanschrift3)board.elementAt(j);
			if(an.kontrakt.length()>0)
				{
				showkontrakt=true;
				}
			if(an.ausspiel.length()>0)
				{
				showausspiel=true;
				}
			}
		maxan=Math.max(maxan,board.size()-1);
		}
	int abbd=boardan.nord;
	if(modus==1)
		{
		// Mode 1 requires a pair tournament window. The exported range comes from its von/bis
		// board selection.
		PaarTurnierFenster parent1=(PaarTurnierFenster)parent;
		int bds[]=parent1.getvonbisboard();
		anzbd=bds[1]-bds[0]+1;
		abbd=bds[0];
		}
	out.write(";4;"+anzbd);
	out.write(";"+abbd+";"+maxan+lf);
	if(showkontrakt==true)
		{
		if (showausspiel==true)
			{
			out.write("MP (N/S);PNr (N/S);Kontrakt;Ausspiel;    +[c]  ;    -[c] ;PNr (O/W);MP (O/W)"+lf);
			}
		else
			{
			out.write("MP (N/S);PNr (N/S);Kontrakt;    +[c]  ;    -[c] ;PNr (O/W);MP (O/W)"+lf);
			}
		}
	else
		{
		out.write("MP (N/S);PNr (N/S);    +[c] ;    -[c] ;PNr (O/W);MP (O/W)"+lf);
		}
	// erg.csv holds only the header lines. Each board's rows go to its own file below.
	out.close();
	boolean spei;
	for(int i=abbd-boardan.nord,bis=i+anzbd;i<bis;i++)
		{
		board=(Vector)durchgang.boards.elementAt(i);
		v=(Vector)board.elementAt(0);
		boardan=(Boardzettelanschrift)v.elementAt(0);
		fileout = new FileOutputStream(new File(parent.mer.home+
			datstr+"/bd"+boardan.nord+".csv"));
		outstream = new OutputStreamWriter(fileout,charset);
		out= new BufferedWriter(outstream);
		int gezaehler=0;
		int stafl=0;
		int anzgruppen=0;
		for(int j=1;j<board.size();j++)
			{
			Boardzettelanschrift3 an=(Boardzettelanschrift3)board.elementAt(j);
			anzgruppen=Math.max(anzgruppen,an.scoregruppe);
			}
		// Rows are written grouped by score group 1..max. Entries with group 0 or below are never
		// written.
		for(int k=1;k<=anzgruppen;k++)
		for(int j=1;j<board.size();j++)
			{
			Boardzettelanschrift3 bdan=(Boardzettelanschrift3)board.elementAt(j);
			if(bdan.scoregruppe==k)
				{
				String mpnord="";
				String mpost="";
				spei=true;
				// With a top set (or -1), mp fields hold the score and imps fields the star
				// marker. Otherwise the roles are swapped. Scores are in tenths, so 125 becomes
				// 12.5.
				if((klasse.top>0)||(klasse.top==-1))
					{
					switch(bdan.impsnord)
						{
						case 0:mpnord=f.format(((float)bdan.mpnord)/10);
							break;
						case 1:mpnord="* "+f.format(((float)bdan.mpnord)/10);
							stafl|=1;
							break;
						case 2:mpnord="** "+f.format(((float)bdan.mpnord)/10);
							stafl|=2;
							break;
						case 3:mpnord="*** "+f.format(((float)bdan.mpnord)/10);
							stafl|=4;
							break;
						case 4:mpnord="*** "+f.format(((float)bdan.mpnord)/10);
							stafl|=8;
							break;
						default:
							break;
						}
					switch(bdan.impsost)
						{
						case 0:mpost=f.format(((float)bdan.mpost)/10);
							break;
						case 1:mpost="* "+f.format(((float)bdan.mpost)/10);
							stafl|=1;
							break;
						case 2:mpost="** "+f.format(((float)bdan.mpost)/10);
							stafl|=2;
							break;
						case 3:mpost="*** "+f.format(((float)bdan.mpost)/10);
							stafl|=4;
							break;
						case 4:mpost="*** "+f.format(((float)bdan.mpost)/10);
							stafl|=8;
							break;
						default:
							break;
						}
					}
				else
					{
					switch(bdan.mpnord)
						{
						case 0: mpnord=f.format(((float)bdan.impsnord)/10);
							break;
						case 1:mpnord="* "+f.format(((float)bdan.impsnord)/10);
							stafl|=1;
							break;
						case 2:mpnord="** "+f.format(((float)bdan.impsnord)/10);
							stafl|=2;
							break;
						case 3:mpnord="*** "+f.format(((float)bdan.impsnord)/10);
							stafl|=4;
							break;
						case 4:mpnord="*** "+f.format(((float)bdan.impsnord)/10);
							stafl|=8;
							break;
						default:
							break;
						}
					switch(bdan.mpost)
						{
						case 0: mpost=f.format(((float)bdan.impsost)/10);
							break;
						case 1:mpost="* "+f.format(((float)bdan.impsost)/10);
							stafl|=1;
							break;
						case 2:mpost="** "+f.format(((float)bdan.impsost)/10);
							stafl|=2;
							break;
						case 3:mpost="*** "+f.format(((float)bdan.impsost)/10);
							stafl|=4;
							break;
						case 4:mpost="*** "+f.format(((float)bdan.impsost)/10);
							stafl|=8;
							break;
						default:
							break;
						}
					}
		
			String str=mpnord+";";
			if(art==true)
				{
				str+=bdan.nord+";";
				str+=bdan.sued+";";
				}
			else
				{
				str+=bdan.nord+";";
				}
			if(showkontrakt==true)
				{
				if(bdan.gewichtet==true)
					{
					str+=";";
					}
				else
					{
					String kon=bdan.kontrakt;
					// Suit symbols become German suit words so the CSV stays plain text.
					kon=kon.replaceAll("\u2663","Treff ");
					kon=kon.replaceAll("\u2660","Pik ");
					kon=kon.replaceAll("\u2665","Coeur ");
					kon=kon.replaceAll("\u2666","Karo ");
					if(kon.length()>0)
						{
						str+=kon+";";
						}
					else
						{
						str+=";"; //leerer Kontrakt
						}
					}
				if(showausspiel==true)
					{
					String kon=bdan.ausspiel;
					kon=kon.replaceAll("\u2663","Treff ");
					kon=kon.replaceAll("\u2660","Pik ");
					kon=kon.replaceAll("\u2665","Coeur ");
					kon=kon.replaceAll("\u2666","Karo ");
					str+=kon+" [l];";
					}
				}
			if(bdan.prozentflagnord==7)
				{
				// Fills both score columns.
				str+="nicht; gespielt;";
				}
			else
				{
				if(bdan.gewichtet==true)
					{
					gezaehler++;
					// Weighted scores are lettered A, B, C in order across the whole board (64+1
					// is 'A').
					str+="gewichteter; Score "+((char)(64+gezaehler))+";";
					}
				else
					{
					if(bdan.splitflag==0)
						{
						if(bdan.prozentflagnord==3)
							{
							spei=false;
							}
						if(bdan.prozentflagnord==11)
							{
							spei=false;
							}
						if(bdan.prozentflagnord==5)
							{
							spei=false;
							}
						// Positive results go in the + column and negative ones in the - column,
						// e.g. -420 gives ";420;".
						if((bdan.prozentflagnord)%20==0)
							{
							if(bdan.erg1>=0)
								str+=bdan.erg1+";"+";";
							else
								str+=";"+Math.abs(bdan.erg1)+";";
							}
						}
					else
						{
						switch((bdan.prozentflagnord)%20)
							{
							// Split scores give each side its own value, with the suffix taken
							// from its flag: 1 means %, 2 means MP.
							case 0: str+=bdan.erg1+";";
								break;
							case 1: str+=bdan.erg1+" %;";
								break;
							case 2: str+=bdan.erg1+" MP;";
								break;
							default:
								str+=";";
								break;
							}
						switch((bdan.prozentflagost)%20)
							{
							case 0: str+=bdan.erg2+";";
								break;
							case 1: str+=bdan.erg2+" %;";
								break;
							case 2: str+=bdan.erg2+" MP;";
								break;
							default:
								str+=";";
								break;
							}
						}
					}
				}
			if(art==true)
				{
				str+=bdan.ost+";";
				str+=bdan.west+";";
				}
			else
				{
				str+=bdan.ost+";";
				}
			str+=mpost+lf;
			// Rows flagged 3, 5 or 11 without a split are left out of the file.
			if(spei==true)
				{
				out.write(str);
				}
				
			}
			}
		gezaehler=0;
		out.close();
		}
	}
catch(IOException e)
	{
	e.printStackTrace();
	try
		{
		if(out!=null) out.close();
		}
	catch(IOException e2)
		{}
	}
	}
	}

  }
