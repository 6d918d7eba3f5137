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

  }
