import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.print.Printable;
import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JTable;

/**
 * Internal frame that shows and prints team results for one class and round; the Printable side
 * draws from the same state.
 */
class TeamAddiErgebnisListe extends JInternalFrame implements Printable{     
	KlasseNeu3 klasse;
	int aktdurch;
	int anzdurch;
	TeamTurnierFenster parent;
    int aktklasse;
    int ergmodus;
    Vector tabzeile = new Vector();
    Font f1,f2,f3,f4,f5,f6,f7,f8,f9,f10,f11;
    Container contentpane;
    Dimension helpdim;
    String titel="";
    JTable[] ergtab;
    JTable owtab;
    int[] spalte;
    String lf = System.getProperty("line.separator");
    String ergart;
    Turnier turnier;
    Vector indexvector;
    boolean individual;
    boolean liga;
    
    int posy=0;
    int[] posx=new int[11];
    int[] posx1=new int[11];
    int[] posz=new int[11];
    File klassenfile1;
    File klassenfile2;
    Vector klasseliste1;
    Vector klasseliste2;
    boolean ohnewertung;
    Vector teamnamen;
    String[][] platz;
    String[][] teamnr;
    int[][] siegpkt;
    int[][][] imppkt;
    int[][] strafpkt;
    int[][] bonuspkt;
    String[][] impdif;
    String[][] teamname;
    String[][][] namen;
    String[][][] epkt;
    int[][] cp;
    int[][][] cpspieler;
    Object[][] kampfobj;
    int maxteams;
    int anzgruppe;
    DecimalFormat punkteFormatter;
    float randlinks;
    float randoben;
    int maxseiten;
    int druckmodus=7;
    Vector transstartv;
    int starty;
    boolean druckeeinzel = true;
    int printfirst;
    JButton nbut;
    int maxkaempfe;
    int minkaempfe;
    boolean enderg;
    int mingruppe;
    Rectangle re;
    String turt = "";
    AdressListe adrlist;
    boolean cpeinzel;  
    boolean live = false;
    int drbreite, dr2breite, dr3breite; 
    int anzsp;
    Date scorezeit;
    SimpleDateFormat zeitformat;
    boolean dret;
    Merlin mer;
    boolean liveticker;
    int showtool = 0;
    boolean ausblendenok = false;
    boolean umbruch = false;
    boolean showklname = false;
    String charset;
    DecimalFormat impsformater;
    boolean prbemerk;
    Date druckzeit;
    TeamDurchgangNeu6 td;
    PaarDurchgangNeu pd;
    boolean kkomplett;
    Image kopfimage1,kopfimage2,kopfimage3;
    boolean printkopf;
    boolean carryoverb;
    boolean strafpktb;
    boolean bonuspktb;
    Vector<TeamListeNeu3> teams;
     /**
      * All constructors resolve klasse, td and pd right away, so the class and round must already
      * exist in the parent.
      */
     TeamAddiErgebnisListe(TeamTurnierFenster frame, int was, int kl,int du){
       super("Ergebnisausgabe", true,true,false,true);
       parent=frame;
       this.mer = parent.mer;
       
       aktdurch = du;
       aktklasse = kl;
       ergmodus = was;
       druckzeit = new Date();
       // Classes are stored from minKlasse upward, so with minKlasse 1 class 1 is element 0.
       klasse = (KlasseNeu3)parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
       td = (TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktdurch);
       pd = (PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktdurch);
       
       setanz();
      }
    TeamAddiErgebnisListe(TeamTurnierFenster frame, int was, int kl,int du,boolean li){
       super("Ergebnisausgabe", true,true,false,true);
       this.parent=frame;
       this.mer = parent.mer;
       this.aktdurch=du;
       this.aktklasse=kl;
       this.ergmodus=was;
       this.live=li;
       druckzeit = new Date();
       klasse = (KlasseNeu3)parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
       td = (TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktdurch);
       pd = (PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktdurch);
       
       setanz();
      }
     /**
      * Uses the parent's current round and, unlike the other constructors, lets the frame be
      * maximized.
      */
     TeamAddiErgebnisListe(TeamTurnierFenster frame, int was, int kl){
       super("Ergebnisausgabe", true,true,true,true);
       this.parent=frame;
       this.mer = parent.mer;
       this.aktdurch=parent.aktDurchgang;
       this.aktklasse=kl;
       this.ergmodus=was;
       druckzeit = new Date();
       klasse = (KlasseNeu3)parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
       td = (TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktdurch);
       pd = (PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktdurch);
       
       setanz();
      }
     /**
      * Recounts how often each player slot was used. Counts are cleared first, so a repeated call
      * gives the same result; anzkaempfe is only added to.
      */
     public void geteingesetztespieler(){
      
      for(int j = 0;j < teamnamen.size();j++){
       Vector hv = (Vector)teamnamen.elementAt(j);
         for(int i = 0;i < hv.size();i++){
         hv.elementAt(i);
         TeamListeNeu pl = (TeamListeNeu)hv.elementAt(i);
         // Eight player slots per team; cp is kept when klasse.cpstat is set.
         for(int ii = 0 ;ii <8;ii++){
               pl.gespielt[ii] = 0;
               if(!klasse.cpstat)pl.cp[ii]=0;
          }
        }
       } 
      // Class 0 is counted on its own first, because its totals are merged into the other classes
      // at the end.
      if(turnier.minKlasse==0){
       KlasseNeu2 klasseh=(KlasseNeu2)parent.klasse.elementAt(0);
      
       Vector teamnamenh=(Vector)klasseh.namen.elementAt(0);
       // Caps the round used for imps and platz at the rounds class 0 actually has.
       int aktklasseh=Math.min(klasseh.durchgaenge,aktdurch);
       for(int j = 0;j < teamnamenh.size();j++){
       Vector hv = (Vector)teamnamenh.elementAt(j);
         for(int i = 0;i < hv.size();i++){
         hv.elementAt(i);
         TeamListeNeu pl = (TeamListeNeu)hv.elementAt(i);
         for(int ii = 0 ;ii <8;ii++){
               pl.gespielt[ii] = 0;
               if(!klasse.cpstat)pl.cp[ii]=0;
          }
        }
      } 
       for(int j = 1; j <= klasseh.durchgaenge; j++){
        if(klasseh.teamdurchgang.size()>j){
         TeamDurchgangNeu6 td = (TeamDurchgangNeu6)klasseh.teamdurchgang.elementAt(j);
          if(td.kaempfe!=null)for(int i = 0;i < td.kaempfe.size();i++){
           KampfNeu4 k = (KampfNeu4)td.kaempfe.elementAt(i);
          
           
           // Passes only when bits 2, 4, 8 and 16 are all set and 128 and 256 are clear: flag 30
           // counts, 158 and 286 do not.
           if((k.flag&256)!=256 && (k.flag&(2+4+8+16+128))!=158 && (k.flag&(2+4+8+16))==30){
            // Team numbers split into group and place: with block 8, team 19 is group 2, place 3.
            TeamListeNeu pl = (TeamListeNeu)((Vector)teamnamenh.elementAt(k.home / klasseh.block)).elementAt(k.home%klasseh.block);
            Object[] obh= (Object[])pl.imps.elementAt(aktklasseh);
            Object[] bl= (Object[])pl.platz.elementAt(aktklasseh);
            TeamListeNeu pl2 = (TeamListeNeu)((Vector)teamnamenh.elementAt(k.gast / klasseh.block)).elementAt(k.gast%klasseh.block);
            Object[] bl2= (Object[])pl2.platz.elementAt(aktklasseh);
            Object[] obh2= (Object[])pl2.imps.elementAt(aktklasseh);
            
            
           
            // Players are counted only when the third platz entries of both teams add up to zero.
            if(((Integer)bl[2]).intValue()+((Integer)bl2[2]).intValue()==0){ 
             // Negative entries are empty seats and are skipped.
             for(int jj = 0; jj < k.spielerh.length;jj++)if(k.spielerh[jj]>=0)pl.gespielt[(int)k.spielerh[jj]]++;
             pl.anzkaempfe++;
             for(int jj = 0; jj < k.spielerg.length;jj++)if(k.spielerg[jj]>=0)pl2.gespielt[(int)k.spielerg[jj]]++;
             pl2.anzkaempfe++;
            }
           }
          }
         }
       }

      }
     if(aktklasse>0){ 
      // Walks rounds 1 to aktdurch in every class, since a team of this class may have played its
      // matches in another class.
      for(int j = 1; j <= aktdurch;j++)for(int kl=1;kl<=turnier.maxKlasse;kl++){
        KlasseNeu2 klasseh=(KlasseNeu2)parent.klasse.elementAt(kl-parent.turnier.minKlasse);
        if(klasseh.teamdurchgang.size()>j){
         TeamDurchgangNeu6 td = (TeamDurchgangNeu6)klasseh.teamdurchgang.elementAt(j);
          if(td.kaempfe!=null)for(int i = 0;i < td.kaempfe.size();i++){
           KampfNeu4 k = (KampfNeu4)td.kaempfe.elementAt(i);
           if((k.flag&256)!=256 && (k.flag&(2+4+8+16+128))!=158 && (k.flag&(2+4+8+16))==30){
            TeamListeNeu pl=null,pl2 =null;
            Object[] obh= null,bl= null,obhr= null, obh2= null,bl2= null,obhr2= null;
            // Teams outside this class's lists are left null and not counted.
            if(teamnamen.size() > k.home / klasseh.block && ((Vector)teamnamen.elementAt(k.home / klasseh.block)).size() > k.home % klasseh.block){
             pl = (TeamListeNeu)((Vector)teamnamen.elementAt(k.home / klasseh.block)).elementAt(k.home%klasseh.block);
             obh= (Object[])pl.imps.elementAt(aktdurch);
             obhr= (Object[])pl.imps.elementAt(j);
             bl= (Object[])pl.platz.elementAt(aktdurch);
            }
            if(teamnamen.size() > k.gast / klasseh.block && ((Vector)teamnamen.elementAt(k.gast / klasseh.block)).size() > k.gast%klasseh.block){
             pl2 = (TeamListeNeu)((Vector)teamnamen.elementAt(k.gast / klasseh.block)).elementAt(k.gast%klasseh.block);
             obh2= (Object[])pl2.imps.elementAt(aktdurch);
             obhr2= (Object[])pl2.imps.elementAt(j);
             bl2= (Object[])pl2.platz.elementAt(aktdurch);
            }
            int helpi = 0;
            if(bl!=null)helpi+=((Integer)bl[2]).intValue();
            if(bl2!=null)helpi+=((Integer)bl2[2]).intValue();
           
            if(helpi==0){ 
             // Short imps records always count; records with a class marker at index 26 count only
             // if the team is in this class now and was in class kl in round j.
             if(obh!=null && (obh.length<27 || (obh.length > 26 && (((Integer)obh[26]).intValue()==aktklasse && ((Integer)obhr[26]).intValue()==kl)))){
              for(int jj = 0; jj < k.spielerh.length;jj++)if(k.spielerh[jj]>=0)pl.gespielt[(int)k.spielerh[jj]]++;
              pl.anzkaempfe++;
             }
             if(obh2!=null && (obh2.length<27 || (obh2.length > 26 && (((Integer)obh2[26]).intValue()==aktklasse && ((Integer)obhr2[26]).intValue()==kl)))){
              for(int jj = 0; jj < k.spielerg.length;jj++)if(k.spielerg[jj]>=0)pl2.gespielt[(int)k.spielerg[jj]]++;
              pl2.anzkaempfe++;
             }
            }
           }
          }
         }
       } 
       // Needs the class 0 counts built above, so it must stay after them.
       if(turnier.minKlasse==0){
       KlasseNeu2 klasseh=(KlasseNeu2)parent.klasse.elementAt(0);
       Vector teamnamenh=(Vector)klasseh.namen.elementAt(0);
       for(int j = 0;j < teamnamen.size();j++){
       Vector hv = (Vector)teamnamen.elementAt(j);
         for(int i = 0;i < hv.size();i++){
         hv.elementAt(i);
         TeamListeNeu pl = (TeamListeNeu)hv.elementAt(i);
         // nralt maps the team back to its entry in class 0, whose slot counts are added on;
         // anzkaempfe is not merged.
         TeamListeNeu pl2 = (TeamListeNeu)((Vector)teamnamenh.elementAt(pl.nralt / klasseh.block)).elementAt(pl.nralt%klasseh.block);
         for(int ii = 0 ;ii <8;ii++){
               pl.gespielt[ii] += pl2.gespielt[ii];
         }
        }
       }  
       } 
        
     }
   }
  
  }
