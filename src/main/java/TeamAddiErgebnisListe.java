/*
 * Builds a team ranking for one class and one round, shows it in an internal frame, and writes the
 * same ranking to a printer, HTML pages, a CSV file, a plain text file and a spreadsheet. The
 * constructors pick the class, round and result kind and then call setanz. setanz loads fonts,
 * logos and options and calls getergliste, which walks each group's team chain in ranking order
 * through the teams' next entries. While walking, getergliste fills parallel arrays such as platz,
 * teamnr, siegpkt, imppkt, namen, cp and epkt, indexed by row and group, and most writers and the
 * Printable side read those arrays afterwards, so they depend on setanz having run. Printing lays
 * out the columns on the first call of a job and pages through content by the start offsets kept
 * in transstartv, adding pages while rows overflow.
 */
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
import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import javax.swing.SwingConstants;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.SheetCollate;
import javax.print.attribute.standard.Sides;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.RepaintManager;
import java.util.regex.Matcher;
import jxl.write.Label;
import jxl.write.WritableSheet;
import java.io.DataOutputStream;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.util.StringTokenizer;
import java.awt.Graphics;
import java.awt.print.PrinterException;

/**
 * Internal frame that shows and prints team results for one class and round; the Printable side
 * draws from the same state.
 *
 * Stellt den Ergebnisbildschirm nach jedem Durchgang dar.
 */
class TeamAddiErgebnisListe extends JInternalFrame implements Printable{     
	/**
	 * Class being shown; the constructors take it from parent.klasse at position aktklasse minus
	 * the tournament's lowest class number.
	 */
	KlasseNeu3 klasse;
	/**
	 * Round index into the per-round vectors imps, next and platz of every team list; slot 0 of
	 * those vectors holds values from before round 1, such as the carry-over that setanz checks.
	 */
	int aktdurch;
	/**
	 * Number of rounds of the class, set in setanz; the final-result modes 2, 3 and 5 read the
	 * per-round vectors at this index instead of at aktdurch.
	 */
	int anzdurch;
	TeamTurnierFenster parent;
    int aktklasse;
    /**
     * Kind of result: 0 one round, 1 standing after a round, 2, 3 and 5 final result, 4 standing
     * after some boards, 6 standing for the Swiss or Danish placement. The switch in setanz gives
     * each its title, and most table code branches on this value.
     */
    int ergmodus= 0;
    Vector tabzeile = new Vector();
    /**
     * Fonts built from entries 16 to 25 and 27 of the parent's font tables; both print actions
     * rebuild f1 to f10 before a job so changed settings take effect.
     */
    Font f1,f2,f3,f4,f5,f6,f7,f8,f9,f10,f11;
    Container contentpane;
    Dimension helpdim;
    String titel="";
    JTable[] ergtab;
    /**
     * Table of entries without ranking, drawn only by printohnewertung.
     */
    JTable owtab;
    int[] spalte;
    String lf = System.getProperty("line.separator");
    String ergart;
    Turnier turnier;
    Vector indexvector;
    boolean individual;
    boolean liga;
    
    /**
     * Current drawing y while printing; printgruppe and printohnewertung advance it and return the
     * new value, and print restarts it below the titles on every call.
     */
    int posy=0;
    /**
     * Print column widths by column: 0 rank, 1 points, 2 team number, 3 IMP difference, 4 names, 5
     * and 9 CP, 6 penalty points, 7 bonus points, 8 one round value, 10 carry-over. A width of 0
     * hides the column and also drops the gap after it.
     */
    int[] posx=new int[11];
    /**
     * Left x of each print column, accumulated from posx in print and then shifted once to centre
     * the table on the page.
     */
    int[] posx1=new int[11];
    /**
     * Alignment factor in tenths, used as x = posx1 + (posx - textwidth) * posz / 10: 10 aligns
     * right, 5 centres, 0 aligns left. For a 40 wide column and 20 wide text, posz 5 starts the
     * text 10 in.
     */
    int[] posz=new int[11];
    /**
     * Class files for the tournament's year and the year before, named from the name file and a
     * two-digit year; setanz reads them into klasseliste1 and klasseliste2.
     */
    File klassenfile1;
    File klassenfile2;
    Vector klasseliste1;
    Vector klasseliste2;
    boolean ohnewertung;
    Vector teamnamen;
    /**
     * Ranking rows filled by getergliste: the first index is the row in ranking order, the second
     * the group, which is allocated with size 1. platz holds the rank text, such as "5" or "5/6"
     * for a tie.
     */
    String[][] platz;
    String[][] teamnr;
    /**
     * Points per row in tenths, or in hundredths when klasse.scoreart is 2. -1 marks an empty row
     * that every writer skips, and -10 to -45 in steps of 5 mark final or placement matches, whose
     * IMP difference is shown instead of points.
     */
    int[][] siegpkt;
    /**
     * Own IMPs in [0] and opposing IMPs in [1] per row, both in tenths.
     */
    int[][][] imppkt;
    int[][] strafpkt;
    int[][] bonuspkt;
    /**
     * IMP difference per row as the raw tenths value in text form, filled only in mode 6.
     */
    String[][] impdif;
    String[][] teamname;
    /**
     * Up to four name lines per row; each line holds one pair or two players joined by a comma.
     */
    String[][][] namen;
    /**
     * Per-round score texts for modes 1 and 6: in mode 1 slot 0 is the carry-over when carryoverb
     * is set, in mode 6 slot 0 is round 0.
     */
    String[][][] epkt;
    /**
     * Team CP per row, -1 until getergliste sets it.
     */
    int[][] cp;
    /**
     * CP of the listed players in name order, two per name line; -1 marks a seat without a listed
     * player.
     */
    int[][][] cpspieler;
    /**
     * The team's imps array for the shown round. Writers read the match count at index 15 and the
     * split at 22 to 25, and only when the array is longer than 24, which the 23-element
     * placeholder of empty rows never is.
     */
    Object[][] kampfobj;
    /**
     * Rows allocated per group: the size of the team list of the shown group.
     */
    int maxteams;
    /**
     * One past the last group index; the writers' and print's group loops run from mingruppe up to
     * it.
     */
    int anzgruppe;
    /**
     * Formats points with a comma as decimal separator: one decimal, or two when scoreart is 2.
     */
    DecimalFormat punkteFormatter;
    float randlinks;
    float randoben;
    /**
     * Pages known so far in the current job: reset to 1 before each job, raised to pi+2 each time
     * content runs past the page, so the job keeps asking for pages while rows overflow.
     */
    int maxseiten;
    /**
     * Print content bits: 1 prints team names, 2 player names, 4 the team number column; taken
     * from the low three bits of mer.ausgabemodus.
     */
    int druckmodus=7;
    /**
     * Start offset in content y of each page, indexed by page number; element 0 is set to 0 before
     * each job.
     */
    Vector transstartv;
    /**
     * Content y of the first row that does not fit on the current page, 0 while none has been
     * found.
     */
    int starty;
    /**
     * Whether the per-round, penalty, bonus and carry-over columns are printed; the print action
     * without round results clears it for its job only.
     */
    boolean druckeeinzel = true;
    /**
     * Set to 1 before each job; print negates it on every call, and the column layout is computed
     * only on the calls where it becomes -1.
     */
    int printfirst;
    /**
     * Button placed in the parent's frame bar to iconify or raise this frame; the close listener
     * removes it again.
     */
    JButton nbut;
    /**
     * Highest and lowest match count among listed teams, from index 15 of their imps entries; when
     * both are equal writeheader names the match count in the title.
     */
    int maxkaempfe;
    int minkaempfe;
    /**
     * False for a league while rounds remain or while the current round is not fully scored;
     * writers then show match counts instead of CP.
     */
    boolean enderg;
    int mingruppe;
    /**
     * Clip bounds taken on the first layout call, used as the page window for the fit tests in
     * printgruppe and getdruckhoehe.
     */
    Rectangle re;
    String turt = "";
    AdressListe adrlist;
    /**
     * True when CP are listed per player rather than as one team value; set by getergliste and
     * read by writetabelletxt.
     */
    boolean cpeinzel;  
    boolean live = false;
    /**
     * Printable width inside the margins, width of the drawn table, and width used to centre the
     * two title lines.
     */
    int drbreite, dr2breite, dr3breite; 
    /**
     * Number of round values that fit on one print line before printgruppe wraps to the next line.
     */
    int anzsp;
    /**
     * Time printed as "Stand:" in the page footer when set; setanz clears it.
     */
    Date scorezeit;
    SimpleDateFormat zeitformat;
    boolean dret;
    Merlin mer;
    boolean liveticker;
    /**
     * A value above 0 makes writetabelle3 add a mouse-over tooltip listing the players.
     */
    int showtool = 0;
    boolean ausblendenok = false;
    /**
     * Allows a whole group to move to the next page instead of being split; true when bit 8 of
     * mer.ausgabemodus is clear.
     */
    boolean umbruch = false;
    /**
     * Puts the class name in front of the table titles written by writetabelle3.
     */
    boolean showklname = false;
    String charset;
    /**
     * Formats IMPs with at most one decimal, so 5.2 keeps its decimal and 5.0 prints without one.
     */
    DecimalFormat impsformater;
    /**
     * Adds a remarks column to the tables written by writetabelle3.
     */
    boolean prbemerk;
    /**
     * Printing time shown in the footer; reset when a job starts.
     */
    Date druckzeit;
    /**
     * Team round and pair round of the shown round; getergliste checks the team round's matches,
     * and the pair round's presence, to decide whether the round is complete.
     */
    TeamDurchgangNeu6 td;
    PaarDurchgangNeu pd;
    /**
     * Whether every match of the shown round is complete, set by getergliste and used by the CSV
     * writer.
     */
    boolean kkomplett;
    /**
     * Header logos scaled in setanz to their configured heights and drawn at the top of each page
     * while printkopf is set.
     */
    Image kopfimage1,kopfimage2,kopfimage3;
    boolean printkopf;
    /**
     * Whether the carry-over, penalty and bonus columns exist, decided in setanz from the team
     * data.
     */
    boolean carryoverb;
    boolean strafpktb;
    boolean bonuspktb;
    /**
     * Team lists taken from parent.teams: element 0 is the list head whose next entries point to
     * the first ranked team, and every other element is reached by its team number.
     */
    Vector<TeamListeNeu3> teams;
     /**
      * Opens the frame for class kl and round du without a maximize button; setanz has to be the
      * last step because it reads klasse, aktdurch and ergmodus.
      */
     TeamAddiErgebnisListe(TeamTurnierFenster frame, int was, int kl,int du){
       super("Ergebnisausgabe", true,true,false,true);
       parent=frame;
       this.mer = parent.mer;
       
       aktdurch = du;
       aktklasse = kl;
       ergmodus = was;
       druckzeit = new Date();
       // Class numbers start at minKlasse, so with minKlasse 0 class kl sits at index kl and with
       // minKlasse 1 at index kl-1.
       klasse = parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
       // The casts fix the stored round types; a round entry of another type throws here, before
       // any of the frame content is built.
       td = (TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktdurch);
       pd = (PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktdurch);
       
       setanz();
      }
    /**
     * Same as the first constructor but also sets live, which makes writetabelle3 leave column
     * widths to the browser.
     */
    TeamAddiErgebnisListe(TeamTurnierFenster frame, int was, int kl,int du,boolean li){
       super("Ergebnisausgabe", true,true,false,true);
       this.parent=frame;
       this.mer = parent.mer;
       this.aktdurch=du;
       this.aktklasse=kl;
       this.ergmodus=was;
       this.live=li;
       druckzeit = new Date();
       klasse = parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
       td = (TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktdurch);
       pd = (PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktdurch);
       
       setanz();
      }
     /**
      * Takes the round from parent.aktDurchgang and, unlike the other constructors, allows
      * maximizing.
      */
     TeamAddiErgebnisListe(TeamTurnierFenster frame, int was, int kl){
       super("Ergebnisausgabe", true,true,true,true);
       this.parent=frame;
       this.mer = parent.mer;
       this.aktdurch=parent.aktDurchgang;
       this.aktklasse=kl;
       this.ergmodus=was;
       druckzeit = new Date();
       klasse = parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
       td = (TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktdurch);
       pd = (PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktdurch);
       
       setanz();
      }
     /**
      * Recounts how often each of up to eight players per team played (gespielt) and how many
      * matches each team played (anzkaempfe). It clears the counts, then walks every counted match
      * of the relevant rounds, adding one per filled seat and one match per side, and finally adds
      * each team's class 0 counts through nralt. getergliste later uses gespielt to decide which
      * player names to list.
      */
     public void geteingesetztespieler(){
      
      // Clears the counters of every team of this class; CP are cleared as well unless
      // klasse.cpstat is set, so stored CP survive.
      for(int j = 0;j < teamnamen.size();j++){
       Vector hv = (Vector)teamnamen.elementAt(j);
         for(int i = 0;i < hv.size();i++){
         hv.elementAt(i);
         TeamListeNeu pl = (TeamListeNeu)hv.elementAt(i);
         for(int ii = 0 ;ii <8;ii++){
               pl.gespielt[ii] = 0;
               if(!klasse.cpstat)pl.cp[ii]=0;
          }
        }
       } 
      // When a class 0 exists, its matches are first counted into its own team lists, so that they
      // can be added to this class at the end.
      if(turnier.minKlasse==0){
       KlasseNeu2 klasseh=(KlasseNeu2)parent.klasse.elementAt(0);
      
       Vector teamnamenh=(Vector)klasseh.namen.elementAt(0);
       // Round index into class 0's vectors, capped at class 0's round count: class 0 with 3
       // rounds and aktdurch 5 gives 3.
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
       // Rounds start at 1; the size check skips round numbers that have no stored round yet.
       for(int j = 1; j <= klasseh.durchgaenge; j++){
        if(klasseh.teamdurchgang.size()>j){
         TeamDurchgangNeu6 td = (TeamDurchgangNeu6)klasseh.teamdurchgang.elementAt(j);
          if(td.kaempfe!=null)for(int i = 0;i < td.kaempfe.size();i++){
           KampfNeu4 k = (KampfNeu4)td.kaempfe.elementAt(i);
          
           
           // Counts only matches without bit 256 whose bits 2, 4, 8 and 16 are all set; since 158
           // is those four bits plus 128, the middle test then excludes exactly the matches that
           // also have bit 128.
           if((k.flag&256)!=256 && (k.flag&(2+4+8+16+128))!=158 && (k.flag&(2+4+8+16))==30){
            // Team numbers split into group and position by klasse.block: with a block of 100,
            // team 205 is entry 5 of group 2.
            TeamListeNeu pl = (TeamListeNeu)((Vector)teamnamenh.elementAt(k.home / klasseh.block)).elementAt(k.home%klasseh.block);
            Object[] obh= (Object[])pl.imps.elementAt(aktklasseh);
            Object[] bl= (Object[])pl.platz.elementAt(aktklasseh);
            TeamListeNeu pl2 = (TeamListeNeu)((Vector)teamnamenh.elementAt(k.gast / klasseh.block)).elementAt(k.gast%klasseh.block);
            Object[] bl2= (Object[])pl2.platz.elementAt(aktklasseh);
            Object[] obh2= (Object[])pl2.imps.elementAt(aktklasseh);
            
            
           
            // The match is counted only when element 2 of both teams' platz entries adds up to 0.
            if(((Integer)bl[2]).intValue()+((Integer)bl2[2]).intValue()==0){ 
             // Seat entries hold player indexes 0 to 7; negative entries are empty seats and are
             // skipped.
             for(int jj = 0; jj < k.spielerh.length;jj++)if(k.spielerh[jj]>=0)pl.gespielt[k.spielerh[jj]]++;
             pl.anzkaempfe++;
             for(int jj = 0; jj < k.spielerg.length;jj++)if(k.spielerg[jj]>=0)pl2.gespielt[k.spielerg[jj]]++;
             pl2.anzkaempfe++;
            }
           }
          }
         }
       }

      }
     // For a class above 0, matches of every class up to aktdurch are scanned, since a team of
     // this class may appear in another class's rounds.
     if(aktklasse>0){ 
      for(int j = 1; j <= aktdurch;j++)for(int kl=1;kl<=turnier.maxKlasse;kl++){
        KlasseNeu2 klasseh=(KlasseNeu2)parent.klasse.elementAt(kl-parent.turnier.minKlasse);
        if(klasseh.teamdurchgang.size()>j){
         TeamDurchgangNeu6 td = (TeamDurchgangNeu6)klasseh.teamdurchgang.elementAt(j);
          if(td.kaempfe!=null)for(int i = 0;i < td.kaempfe.size();i++){
           KampfNeu4 k = (KampfNeu4)td.kaempfe.elementAt(i);
           if((k.flag&256)!=256 && (k.flag&(2+4+8+16+128))!=158 && (k.flag&(2+4+8+16))==30){
            TeamListeNeu pl=null,pl2 =null;
            Object[] obh= null,bl= null,obhr= null, obh2= null,bl2= null,obhr2= null;
            // Team numbers from other classes can point past this class's lists; the size checks
            // then leave pl or pl2 null, and that side is neither tested nor counted.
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
            // A missing side counts as 0 in the platz test.
            int helpi = 0;
            if(bl!=null)helpi+=((Integer)bl[2]).intValue();
            if(bl2!=null)helpi+=((Integer)bl2[2]).intValue();
           
            if(helpi==0){ 
             // An entry with 27 or more elements is counted only when element 26 of the current
             // round names this class and element 26 of round j names class kl; shorter entries
             // are counted without that test.
             if(obh!=null && (obh.length<27 || (obh.length > 26 && (((Integer)obh[26]).intValue()==aktklasse && ((Integer)obhr[26]).intValue()==kl)))){
              for(int jj = 0; jj < k.spielerh.length;jj++)if(k.spielerh[jj]>=0)pl.gespielt[k.spielerh[jj]]++;
              pl.anzkaempfe++;
             }
             if(obh2!=null && (obh2.length<27 || (obh2.length > 26 && (((Integer)obh2[26]).intValue()==aktklasse && ((Integer)obhr2[26]).intValue()==kl)))){
              for(int jj = 0; jj < k.spielerg.length;jj++)if(k.spielerg[jj]>=0)pl2.gespielt[k.spielerg[jj]]++;
              pl2.anzkaempfe++;
             }
            }
           }
          }
         }
       } 
       // Adds each team's class 0 counts, found through its former number nralt, to the totals in
       // this class.
       if(turnier.minKlasse==0){
       KlasseNeu2 klasseh=(KlasseNeu2)parent.klasse.elementAt(0);
       Vector teamnamenh=(Vector)klasseh.namen.elementAt(0);
       for(int j = 0;j < teamnamen.size();j++){
       Vector hv = (Vector)teamnamen.elementAt(j);
         for(int i = 0;i < hv.size();i++){
         hv.elementAt(i);
         TeamListeNeu pl = (TeamListeNeu)hv.elementAt(i);
         TeamListeNeu pl2 = (TeamListeNeu)((Vector)teamnamenh.elementAt(pl.nralt / klasseh.block)).elementAt(pl.nralt%klasseh.block);
         for(int ii = 0 ;ii <8;ii++){
               pl.gespielt[ii] += pl2.gespielt[ii];
         }
        }
       }  
       } 
        
     }
   }
	
	
	/**
	 * Prepares all state and builds the frame content: logos, formatters, team sums, fonts, title,
	 * class files, column flags, the result arrays, the grid through getergliste, and the frame
	 * button. The ranking arrays that the writers and print read exist only after this has run.
	 */
	public void setanz() {
		printkopf=true;
		// Each logo is scaled to its configured height keeping its aspect ratio: a 300 by 100
		// image with height 50 becomes 150 by 50.
		if (mer.dein.img1print) {
			ImageIcon imageic= new ImageIcon(mer.dein.img1datei);
			Image imageh=null;
			int w,h;
			if (imageic != null) {
				imageh = imageic.getImage();
				h=imageh.getHeight(this);
				w=imageh.getWidth(this);
				kopfimage1=imageh.getScaledInstance(
						w*mer.dein.img1hoch/h, mer.dein.img1hoch,Image.SCALE_DEFAULT);
			}
		}
		else kopfimage1=null;
		if (mer.dein.img2print) {
			ImageIcon imageic= new ImageIcon(mer.dein.img2datei);
			Image imageh=null;
			int w,h;
			if (imageic != null) {
				imageh = imageic.getImage();
				h=imageh.getHeight(this);
				w=imageh.getWidth(this);
				kopfimage2=imageh.getScaledInstance(
						w*mer.dein.img2hoch/h, mer.dein.img2hoch,Image.SCALE_DEFAULT);
			}
		}
		else kopfimage2=null;
		if (mer.dein.img3print) {
			ImageIcon imageic= new ImageIcon(mer.dein.img3datei);
			Image imageh=null;
			int w,h;
			if (imageic != null) {
				imageh = imageic.getImage();
				h=imageh.getHeight(this);
				w=imageh.getWidth(this);
				kopfimage3=imageh.getScaledInstance(
						w*mer.dein.img3hoch/h, mer.dein.img3hoch,Image.SCALE_DEFAULT);
			}
		}
		else kopfimage3=null;
		prbemerk=false;
		impsformater = new DecimalFormat("#0");
		impsformater.setMaximumFractionDigits(1);
		impsformater.setMinimumFractionDigits(0);
		// HTML files are written in UTF-8; writeheader puts the same name into the content-type
		// meta tag.
		charset="utf-8";
		turnier = parent.turnier;
		// Points are shown from tenths, e.g. 235 as "23,5 "; scoreart 2 switches to two decimals
		// for values kept in hundredths. The trailing space belongs to the pattern and appears in
		// every output.
		punkteFormatter = new DecimalFormat("#0.0 ");
		punkteFormatter.setMaximumFractionDigits(1);
		punkteFormatter.setMinimumFractionDigits(1);
		if (klasse.scoreart==2) {
			punkteFormatter = new DecimalFormat("#0.00 ");
			punkteFormatter.setMaximumFractionDigits(2);
			punkteFormatter.setMinimumFractionDigits(2);
		}
		// The symbols are set explicitly so the output uses a comma as decimal separator whatever
		// the default locale is.
		DecimalFormatSymbols fs = punkteFormatter.getDecimalFormatSymbols();
		fs.setGroupingSeparator(' ');
		fs.setDecimalSeparator(',');
		punkteFormatter.setDecimalFormatSymbols(fs);
		liveticker=false;
		adrlist=null;
		
		// Closing the frame removes its button from the parent's bar, hiding and showing the bar
		// around the change as setanz does when adding it.
		addInternalFrameListener(
				new InternalFrameAdapter() {
					public void internalFrameClosed(InternalFrameEvent e) {
						parent.fpane.setVisible(false);
						parent.fpane.remove(nbut);
						parent.fpane.setVisible(true);
					}
				}

				);
		// Page start offsets begin empty; each print action puts 0 in for page 0 before its job.
		transstartv = new Vector<Integer>();
		starty=0;
		// teamnamen is the group list of the class: each element is a vector of team lists for one
		// group.
		teamnamen=(Vector) klasse.namen.elementAt(0);
		anzdurch=klasse.durchgaenge;
		// Mode 2 always shows the last round.
		if (ergmodus==2) aktdurch=anzdurch;
		// The summed teams are not saved with the tournament: after reopening they are rebuilt
		// from the scored rounds, as the menu's Vergleichskämpfe scoring does.
		if (parent.teams==null) {
			// Only rounds whose team list is marked by listestat are summed, in round order up to
			// aktdurch.
			for (int dg=1; dg<=aktdurch; dg++) {
				if (((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(dg)).listestat)
					new Addiereteams(parent,aktklasse,klasse,dg).addieresp();
			}
		}
		teams=parent.teams;
		scorezeit=null;
		if (klasse.paardurchgang != null) {
			PaarDurchgangNeu neu=(PaarDurchgangNeu) klasse.paardurchgang.elementAt(aktdurch);
		}
		// Footer time pattern: day, two-digit month and year, then hours and minutes, followed by
		// the word Uhr.
		zeitformat = new SimpleDateFormat ("d.MM.yy  HH:mm 'Uhr'");
		spalte = new int[8+anzdurch];
		indexvector = new Vector();
		randlinks=parent.mer.randlinks;
		randoben=parent.mer.randoben;
		f1 = new Font(parent.mer.fname[16], parent.mer.fstil[16], parent.mer.fgros[16]);
		f2 = new Font(parent.mer.fname[17], parent.mer.fstil[17], parent.mer.fgros[17]);
		f3 = new Font(parent.mer.fname[18], parent.mer.fstil[18], parent.mer.fgros[18]);
		f4 = new Font(parent.mer.fname[19], parent.mer.fstil[19], parent.mer.fgros[19]);
		f5 = new Font(parent.mer.fname[20], parent.mer.fstil[20], parent.mer.fgros[20]);
		f6 = new Font(parent.mer.fname[21], parent.mer.fstil[21], parent.mer.fgros[21]);
		f7 = new Font(parent.mer.fname[22], parent.mer.fstil[22], parent.mer.fgros[22]);
		f8 = new Font(parent.mer.fname[23], parent.mer.fstil[23], parent.mer.fgros[23]);
		f9 = new Font(parent.mer.fname[24], parent.mer.fstil[24], parent.mer.fgros[24]);
		f10 = new Font(parent.mer.fname[25], parent.mer.fstil[25], parent.mer.fgros[25]);
		f11 = new Font(parent.mer.fname[27], parent.mer.fstil[27], parent.mer.fgros[27]);
		// The low three bits choose what print shows (see druckmodus); bit 8 set turns off moving
		// whole groups to the next page.
		druckmodus=parent.mer.ausgabemodus & 7;
		umbruch=(parent.mer.ausgabemodus & 8)==0;
		// In mode 1 the title switches to the final-result title once the last round is reached.
		switch (ergmodus) {
		case 0:titel="Ergebnis Durchgang "+aktdurch;break;
		case 1:titel="Zwischenergebnis nach Durchgang "+aktdurch;
		if (aktdurch==klasse.durchgaenge) titel="Endergebnis";break;
		case 2:titel="Endergebnis";break;
		case 3:titel="Korregiertes Endergebnis";break;
		case 4:titel="Zwischenergebnis nach "+parent.barometerstatus+" Boards";break;
		case 5:titel="Endergebnis";break;
		case 6:titel="Zwischenergebnis nach Durchgang "+aktdurch+" ("+"f\u00fcr Platzierung Schweiz/D\u00e4nisch)";break;
		}
		String direct=System.getProperty("user.dir");  
		direct=direct+parent.mer.turnierordner+System.getProperty("file.separator");
		GregorianCalendar calend=new GregorianCalendar();
		calend.setTime(turnier.datum);
		SimpleDateFormat formatte=new SimpleDateFormat("yy");
		// A class file name is the name file's name up to its first dot, an underscore, the
		// two-digit year and ".klas", in the namen folder; the second file uses the year before.
		int datex=parent.mer.namendatei.indexOf(".");
		String klassendateiname=System.getProperty("user.dir")+"/namen"+
			System.getProperty("file.separator")+
			parent.mer.namendatei.substring(0,datex)+"_"+formatte.format(turnier.datum)+".klas";
		klassenfile1=new File(klassendateiname);
		calend.add(Calendar.YEAR,-1);
		klassendateiname=System.getProperty("user.dir")+"/namen"+
		System.getProperty("file.separator")+
		parent.mer.namendatei.substring(0,datex)+"_"+formatte.format(calend.getTime())+".klas";
        klassenfile2=new File(klassendateiname);
        
		// Both lists are read in order; if the first file is missing or unreadable, the second is
		// not tried and both lists keep their previous value.
		FileInputStream klassenfile=null;
		try{
			klassenfile=new FileInputStream(klassenfile1);
			ObjectInputStream in2=new ObjectInputStream(klassenfile);
			klasseliste1=(Vector) in2.readObject();
			in2.close();
			klassenfile=new FileInputStream(klassenfile2);
			in2=new ObjectInputStream(klassenfile);
			klasseliste2=(Vector) in2.readObject();
			in2.close();
		}

		catch (IOException | ClassNotFoundException e) {
			if (klassenfile!=null)
				try { klassenfile.close(); } catch (IOException e2) {}
		}
		// ergart keeps the bare result kind; the class prefix is added to titel only afterwards,
		// so ergart never carries it.
		ergart=titel;
		turt=parent.turnier.name+" vom "+parent.datumstring;
		liga=false;
		// League headers leave out the date.
		if (turnier.art.equals("Liga")) {
			turt=parent.turnier.name;
			liga=true;
		}
		if (parent.turnier.maxKlasse>1) titel=klasse.bezeichnung+": "+titel; 
		carryoverb=false;
		strafpktb=false;
		bonuspktb=false;

		// In a later class after class 0, or in mode 6, carry-over is always shown and the penalty
		// and bonus flags stay false without checking the teams.
		if (aktklasse != 0 && (turnier.minKlasse ==0 || ergmodus == 6)) {
			carryoverb=true;
		}
		else for (int ii=0;ii<teamnamen.size();ii++) {
			Vector tnv=(Vector)teamnamen.elementAt(ii);
			for (int jj=0;jj<tnv.size();jj++) {
				TeamListeNeu3 tl=(TeamListeNeu3) tnv.elementAt(jj);
				// Any team with a nonzero carry-over in element 2 of its round 0 entry turns the
				// carry-over column on.
				if (((Integer)((Object[])tl.imps.elementAt(0))[2]).intValue() != 0) {
					carryoverb=true;
				}
				// Penalty points are element 8 of the platz entries of rounds 1 to aktdurch, plus
				// element 6 of round 0 when class 0 exists; the column is shown when any team's
				// sum is nonzero.
				int hstr=0;
				if (aktklasse != 0 && turnier.minKlasse ==0) {
					hstr= ((Integer) ((Object[])tl.imps.elementAt(0))[6]).intValue();
				}
				for (int k=1;k <= aktdurch;k++) {
					hstr +=((Integer) ((Object[])tl.platz.elementAt(k))[8]).intValue();
				}
				if (hstr != 0) strafpktb=true;
				hstr=0;
				// Bonus points come only from element 7 of the round 0 entry.
				hstr= ((Integer) ((Object[])tl.imps.elementAt(0))[7]).intValue();

				if (hstr != 0) bonuspktb=true;
			}
		}
		
		// The two header lines are borderless editable fields; losing focus stores the edited text
		// in titel and turt, which print and the HTML writers use afterwards.
		final JTextField kopfl = new JTextField(titel,JTextField.CENTER);
		kopfl.setFont(f6);
		final JTextField kopfl1 = new JTextField(turt,JTextField.CENTER);
		kopfl1.setFont(f6);
		kopfl.setOpaque(false);
		kopfl.setBorder(BorderFactory.createEmptyBorder());

		kopfl.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				titel=((JTextField)e.getSource()).getText();
				validate();
				// After the title is edited, ergart takes the text after the class prefix, or the
				// whole title without one.
				if (titel.indexOf(klasse.bezeichnung+": ") >= 0) 
					ergart=titel.substring((klasse.bezeichnung+": ").length());
				else ergart=titel;
			}
		}
				);

		kopfl1.setOpaque(false);
		kopfl1.setBorder(BorderFactory.createEmptyBorder());

		kopfl1.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				turt=((JTextField) e.getSource()).getText();
				validate();
			}
		}
				);

		// The content stacks the two header lines, the result grid inside a scroll pane and the
		// button row vertically.
		contentpane = getContentPane();
		parent.mer.mainHB.enableHelpKey(contentpane,"tur.ergaus",null);
		contentpane.setLayout(new BoxLayout (contentpane,BoxLayout.Y_AXIS));
        JPanel tp=new JPanel();
        tp.setLayout(new GridLayout(0,1));
        JPanel tp0=new JPanel();
        JPanel tp1=new JPanel();
        tp0.add(kopfl1);
        tp1.add(kopfl);
        tp.add(tp0);
        tp.add(tp1);
		contentpane.add(tp);
		// The buttons are built now but added after the result grid, so they appear below it.
		JPanel buttonpane = getbuttons();
		// Datenobjekt aufbereiten
		maxkaempfe=0;
		minkaempfe=Integer.MAX_VALUE;
		maxteams=0;
		int gruppe=0,testmin=0,next;
		Object[] pkt,nkt;
		boolean notmin=false;
		mingruppe=0;
		anzgruppe=mingruppe;
		gruppe=mingruppe;
		next=0;
		int helszeile=-1;
		int anzt=0;
		Vector gruppenvec=new Vector();

		// Element 0 of teams is the head of the ranking chain; its next entry gives the first
		// team, from slot 0 for a round result, slot 1 for standings and final results, and slot 2
		// for mode 6.
		TeamListeNeu pl=teams.elementAt(0);
		pkt=null;
		nkt=null;
		next=0;
		if (ergmodus == 0) { // Ergebnis eines Durchgangs
			pkt=(Object[]) pl.imps.elementAt(aktdurch);
			nkt=(Object[]) pl.next.elementAt(aktdurch);
			next=((Integer)nkt[0]).intValue();
		}
		if (ergmodus == 1 || ergmodus == 4) { // Zwischenergebnis
			pkt=(Object[]) pl.imps.elementAt(aktdurch);
			nkt=(Object[]) pl.next.elementAt(aktdurch);
			next=((Integer)nkt[1]).intValue();
		}
		if (ergmodus == 2 || ergmodus == 3 || ergmodus ==5) { // Endergebnis
			pkt=(Object[]) pl.imps.elementAt(anzdurch);
			nkt=(Object[]) pl.next.elementAt(anzdurch);
			next=((Integer)nkt[1]).intValue();
		}
		if (ergmodus == 6) { // Zwischenergebnis fuer Platzierung Schweiz/Daenisch
			pkt=(Object[]) pl.imps.elementAt(aktdurch);
			nkt=(Object[]) pl.next.elementAt(aktdurch);
			next=((Integer)nkt[2]).intValue();
		}				

		// A non-empty chain counts one group and sizes the arrays to the number of teams in group
		// 0; only this group is put into gruppenvec.
		if (next > 0) {
			anzgruppe++;
			maxteams=Math.max(maxteams,anzt);
			anzt=((Vector)teamnamen.elementAt(gruppe)).size();
			gruppenvec.add(new Integer(gruppe));
		}
		else {
			maxteams=Math.max(maxteams,anzt);
			anzt+=((Vector)teamnamen.elementAt(gruppe)).size();
		}
		
		maxteams=Math.max(maxteams,anzt);
			
		// Every row array has a single slot for the group index.
		platz=new String[maxteams][1];
		teamnr=new String[maxteams][1];
		siegpkt=new int[maxteams][1];
		imppkt=new int[maxteams][1][2];
		strafpkt=new int[maxteams][1];
		bonuspkt=new int[maxteams][1];
		impdif=new String[maxteams][1];
		teamname=new String[maxteams][1];
		namen=new String[maxteams][1][4];
		cp=new int[maxteams][1];
		cpspieler=new int[maxteams][1][8];
		// -1 marks seats without a listed player, which print and the HTML writers skip.
		for (int i=0;i<maxteams;i++)
			for (int k=0;k<8;k++) cpspieler[i][0][k]=-1;
		kampfobj=new Object[maxteams][1];

		// Feld fuer die Punkte je Durchgang
		if (ergmodus==1) {
			int hi=0;
			if (carryoverb) hi=1;
			epkt=new String[maxteams][1][aktdurch+hi];
		}
		else if (ergmodus==6)  {
			epkt=new String[maxteams][1][aktdurch+1];
		}
    else {
			epkt=new String[maxteams][1][0];
		}
		// Rows start empty: siegpkt -1 makes every writer skip them, cp -1 hides CP, and the
		// 23-element kampfobj fails the writers' length test for match counts.
		for (int i=0;i<maxteams;i++)
			for (int j=0;j<1;j++) {
				platz[i][j]="";
				teamnr[i][j]="";
				siegpkt[i][j]=-1;
				imppkt[i][j][0]=0;
				imppkt[i][j][1]=0;
				impdif[i][j]="";
				cp[i][j]=-1;
				kampfobj[i][j]=new Object[23];
				teamname[i][j]="";
				for (int k=0;k<4;k++) namen[i][j][k]="";
				for (int k=0;k<epkt[i][j].length;k++) epkt[i][j][k]="";
			}

		JPanel pshelp=new JPanel();
		pshelp.setLayout(new BoxLayout(pshelp,BoxLayout.X_AXIS));
		// With several groups each result list gets its own column inside one scroll pane; with
		// one group its list goes straight into a scroll pane.
		for (int j=0;j<gruppenvec.size();j++) {

			int i=((Integer)gruppenvec.elementAt(j)).intValue(); 
			JPanel pshelpa=new JPanel();
			pshelpa.setLayout(new BoxLayout(pshelpa,BoxLayout.Y_AXIS));

			// Group headlines from klasse.linie are shown only when there are several groups and
			// the trimmed text is not empty.
			if (gruppenvec.size()>1 && klasse.linie.size() > i) {
				String str=(String) klasse.linie.elementAt(i); str=str.trim();
				if (str.length() > 0) {
					JLabel t0=new JLabel(str,JLabel.CENTER);
					t0.setFont(f7);
					pshelpa.add(t0);
				}
			}
				JPanel ergliste=getergliste(i);
				if (gruppenvec.size()>1) {
					pshelpa.add(ergliste);
					pshelpa.add(Box.createVerticalGlue());
					pshelp.add(pshelpa);
				}
				else {
          JScrollPane ergscroll=new JScrollPane();
					ergscroll.setViewportView(ergliste);
					contentpane.add(ergscroll);
				}
			}
		if (gruppenvec.size()>1) {
			JScrollPane ergscroll=new JScrollPane();
			ergscroll.setViewportView(pshelp);
			contentpane.add(ergscroll);
		}
		contentpane.add(buttonpane);
		Icon buti = new ImageIcon("images/sieger.gif");
		nbut=new JButton(buti);
		// Short button texts indexed by ergmodus, e.g. "Zw. nach Dg 3" for mode 1 after round 3;
		// with several classes the class name comes first.
		String[] turartst={"Dg. "+aktdurch,"Zw. nach Dg "+aktdurch,"End","End","Zw. nach "+parent.barometerstatus+" Bd","End","Dg. "+aktdurch};
		if (parent.turnier.maxKlasse>1) 
			nbut.setText(klasse.bezeichnung+" "+turartst[ergmodus]);
		else nbut.setText(turartst[ergmodus]);
		parent.fpane.setVisible(false);
		parent.fpane.add(nbut);
		parent.fpane.setVisible(true);
		// A right click iconifies or restores the frame, a left click brings it to the front and
		// selects it; a vetoed change is ignored.
		nbut.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				try{
					if (e.getButton() == MouseEvent.BUTTON3) {
						if (isIcon()) setIcon(false);
						else setIcon(true);
					}
					if (e.getButton() == MouseEvent.BUTTON1){
						moveToFront();
						setSelected(true);
					}
				}
				catch (PropertyVetoException ex) {} 	
			}
		});
	}

    /**
     * Builds the grid for one group and, as a side effect, fills the ranking arrays for it. It
     * walks the team chain from the list head through the next entries of the chosen slot, adding
     * a block of grid rows per team, until it reaches an index that is a multiple of klasse.block.
     * Ranked teams (platz value above 0) and unranked teams take separate branches that fill the
     * same arrays slightly differently.
     */
    private JPanel getergliste(int gruppe) {
        JPanel ergp = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        ergp.setLayout(gridbag);
        ergp.setBackground(Color.white);
        int zeile = -1;
        int durch = aktdurch;
        // was selects the next and platz slot: 0 for a round result, 2 for mode 6, otherwise 1.
        int was = 1;
        if (ergmodus == 0) was = 0;
        if (ergmodus == 6) was = 2;

        // Final-result modes read the last round.
        if (ergmodus == 2 || ergmodus == 3 || ergmodus == 5) durch = anzdurch;

        TeamListeNeu3 tl = teams.elementAt(0);
        Object[] impkt = (Object[]) tl.imps.elementAt(durch);
        Object[] nkt = (Object[]) tl.next.elementAt(durch);
        Object[] zkt = (Object[]) tl.platz.elementAt(durch);
        Object[] impkthelp = (Object[]) tl.imps.elementAt(durch);
        int i = (Integer) nkt[was];
        int indexy = 0;
        System.out.println("FIRST " + i);

        // Header row. Grid columns are 0 rank, 1 points, 2 team number, 3 IMPs, 4 names, 5 CP, 6
        // penalty, 7 bonus, 8 carry-over, and 9 onward one per round.
        zeile++;
        c.gridx = 0;
        c.gridy = zeile;
        c.anchor = GridBagConstraints.WEST;
        JLabel t1 = new JLabel("Rang", SwingConstants.RIGHT);
        t1.setFont(f7);
        t1.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 15));
        gridbag.setConstraints(t1, c);
        ergp.add(t1);
        c.gridx = 2;
        c.gridy = zeile;
        c.anchor = GridBagConstraints.WEST;
        JLabel t2 = new JLabel("Team", SwingConstants.RIGHT);
        t2.setFont(f7);
        t2.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
        gridbag.setConstraints(t2, c);
        ergp.add(t2);
        c.gridx = 1;
        c.gridy = zeile;
        c.anchor = GridBagConstraints.EAST;
        JLabel t3 = new JLabel("SP", SwingConstants.RIGHT);
        t3.setFont(f7);
        t3.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
        gridbag.setConstraints(t3, c);
        ergp.add(t3);

        c.gridx = 3;
        c.gridy = zeile;
        c.anchor = GridBagConstraints.EAST;
        if (ergmodus == 6) {
            JLabel t50 = new JLabel("IMPs", SwingConstants.RIGHT);
            t50.setFont(f7);
            t50.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
            gridbag.setConstraints(t50, c);
            ergp.add(t50);
        }


        c.gridx = 4;
        c.gridy = zeile;
        c.anchor = GridBagConstraints.WEST;
        JLabel t4 = new JLabel("Namen", SwingConstants.LEFT);
        t4.setFont(f7);
        t4.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
        gridbag.setConstraints(t4, c);
        ergp.add(t4);

        c.gridx = 5;
        c.gridy = zeile;
        c.anchor = GridBagConstraints.EAST;
        if ((ergmodus == 2 || ergmodus == 3 || ergmodus == 5) && klasse.cpstat) {
            JLabel t5 = new JLabel("CP", SwingConstants.RIGHT);
            t5.setFont(f7);
            t5.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
            gridbag.setConstraints(t5, c);
            ergp.add(t5);
        }


        // Standing views add the penalty, bonus and carry-over headers only when setanz found such
        // values, then one header per played round.
        if (ergmodus == 1 || ergmodus == 6) {
            c.gridx = 6;
            c.gridy = zeile;
            if (strafpktb) {
                JLabel t50 = new JLabel("Strafpkt.", SwingConstants.RIGHT);
                t50.setFont(f7);
                t50.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                gridbag.setConstraints(t50, c);
                ergp.add(t50);
            }
            c.gridx = 7;
            c.gridy = zeile;
            if (bonuspktb) {
                JLabel t50 = new JLabel("Bonuspkt.", SwingConstants.RIGHT);
                t50.setFont(f7);
                t50.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                gridbag.setConstraints(t50, c);
                ergp.add(t50);
            }
            c.gridx = 8;
            c.gridy = zeile;
            if (carryoverb) {
                JLabel t50 = new JLabel("Carry Over", SwingConstants.RIGHT);
                t50.setFont(f7);
                t50.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                gridbag.setConstraints(t50, c);
                ergp.add(t50);
            }
            for (int ii = 0; ii < aktdurch; ii++) {
                c.gridx = 9 + ii;
                c.gridy = zeile;
                JLabel t51 = new JLabel("Dg." + (ii + 1), SwingConstants.RIGHT);
                t51.setFont(f7);
                t51.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                gridbag.setConstraints(t51, c);
                ergp.add(t51);
            }
            // In the mode 1 view after the last round, the CP column follows the round columns.
            if (ergmodus == 1 && aktdurch == anzdurch && klasse.cpstat) {
                c.gridx = 9 + aktdurch;
                c.gridy = zeile;
                JLabel t5 = new JLabel("CP", SwingConstants.RIGHT);
                t5.setFont(f7);
                t5.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                gridbag.setConstraints(t5, c);
                ergp.add(t5);
            }
        }


        int platzindex = 0;

        // A league result counts as final only in its last round and only once that round is
        // scored; other tournament types are always final here.
        if (liga && (durch < klasse.durchgaenge || !((TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(durch)).scoreeinstat))
            enderg = false;
        else
            enderg = true;

        // The round counts as complete only if every match has all its boards scored, when pair
        // data exist, and has bits 2, 4, 8 and 16 of its flag set.
        kkomplett = true;
        for (int j = 0; j < td.kaempfe.size(); j++) {
            KampfNeu4 kh = (KampfNeu4) td.kaempfe.elementAt(j);
            if ((pd != null && kh.anzbdgescort < kh.anzboards) || (kh.flag & 30) != 30) kkomplett = false;
        }

        // Walks the ranking chain: each pass handles team i and then takes its successor from the
        // same next slot.
        do {
            tl = teams.elementAt(i);
            impkt = (Object[]) tl.imps.elementAt(durch);
            impkthelp = (Object[]) tl.imps.elementAt(durch);
            nkt = (Object[]) tl.next.elementAt(durch);
            zkt = (Object[]) tl.platz.elementAt(durch);

            // Element 15 of the imps entry is the team's match count.
            maxkaempfe = Math.max(maxkaempfe, (Integer) impkt[15]);
            minkaempfe = Math.min(minkaempfe, (Integer) impkt[15]);


            // The platz value encodes the rank; mode 6 reads slot 1, the others the slot chosen by
            // was. A value of 0 or below takes the unranked branch further down.
            int ph = 0;
            if (ergmodus == 6)                ph = (Integer) zkt[1];
            else ph = (Integer) zkt[was];

            if (ph > 0) {
                zeile++;
                platzindex++;
                c.gridx = 0;
                c.gridy = zeile;
                c.anchor = GridBagConstraints.EAST;
                // The rank value is ten times the rank plus the number of tied teams: 50 gives
                // "5", 52 gives "5/6" and 53 gives "5/7".
                if (ph % 10 == 0) platz[indexy][gruppe] = (ph / 10) + "";
                else platz[indexy][gruppe] = ((ph) / 10) + "/" + ((ph) / 10 + (ph) % 10 - 1);
                JLabel l1 = new JLabel(platz[indexy][gruppe], SwingConstants.RIGHT);
                // Mode 6 numbers rows by their grid row instead of the rank text.
                if (ergmodus == 6)
                    l1.setText(zeile + "");
                l1.setFont(f8);
                l1.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 25));
                gridbag.setConstraints(l1, c);
                ergp.add(l1);

                c.gridx = 2;
                c.gridy = zeile;
                teamnr[indexy][gruppe] = tl.teamnummer + "";
                JLabel l2 = new JLabel(teamnr[indexy][gruppe] + "", SwingConstants.RIGHT);
                l2.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 10));
                l2.setFont(f8);
                gridbag.setConstraints(l2, c);
                ergp.add(l2);

                c.gridx = 1;
                c.gridy = zeile;
                c.anchor = GridBagConstraints.EAST;
                // A round result shows the round's points (element 2) with IMPs from elements 0
                // and 1; standings show the totals in elements 5, 3 and 4; mode 6 then replaces
                // the points with element 19.
                if (ergmodus == 0) {
                    siegpkt[indexy][gruppe] = (Integer) impkt[2];
                    imppkt[indexy][gruppe][0] = (Integer) impkt[0];
                    imppkt[indexy][gruppe][1] = (Integer) impkt[1];
                } else {
                    siegpkt[indexy][gruppe] = (Integer) impkt[5];
                    imppkt[indexy][gruppe][0] = (Integer) impkt[3];
                    imppkt[indexy][gruppe][1] = (Integer) impkt[4];
                }
                if (ergmodus == 6)
                    siegpkt[indexy][gruppe] = (Integer) impkt[19];

                // finalrunde is the earliest round from which a final or placement stage applies;
                // it starts at the class's last round and is lowered by the placement data below.
                int anztfin = 0;
                int finalrunde = klasse.durchgaenge;
                int findg = klasse.durchgaenge;
                TeamDurchgangNeu6 tdh2 = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktdurch);
                // Movement-based rounds (low three mode bits equal to 1) take the number of final
                // teams and the final round from entries 2 and 3 of the movement's sitz array.
                if ((tdh2.modus & 7) == 1 && tdh2.movestat && tdh2.movements.size() > 0) {
                    TeamMovegrunddatenNeu movedaten2 = (TeamMovegrunddatenNeu) tdh2.movements.elementAt(0);
                    anztfin = movedaten2.sitz[2];
                    findg = movedaten2.sitz[3];
                }

                // Each block of placement settings in dummy[0] covers the teams listed at the same
                // position in dummy[1]; after each block firstpl grows by ten per team of that
                // block, so the rank bands below refer to ranks within the current block.
                int firstpl = 0;
                int anzblock = 1;

                if (tdh2.dummy.size() > 1 && ((Vector) tdh2.dummy.elementAt(1)).size() > 0)
                    anzblock = ((Vector) tdh2.dummy.elementAt(1)).size();
                for (int ii = 0; ii < anzblock; ii++) {
                    if (tdh2.dummy.size() > 0 && ((Vector) tdh2.dummy.elementAt(0)).size() > ii) {
                        // Placement objects of three types share the fields anzteams and abrunde;
                        // any type other than the first two is cast to PlatzierungNeu1.
                        switch (((Vector) tdh2.dummy.elementAt(0)).elementAt(ii).getClass().getName()) {
                            case "Platzierung": {
                                Platzierung platzier = (Platzierung) ((Vector) tdh2.dummy.elementAt(0)).elementAt(ii);
                                anztfin = platzier.anzteams;
                                findg = platzier.abrunde;
                                if (anztfin > 0)
                                    finalrunde = Math.min(finalrunde, findg);
                                break;
                            }
                            case "PlatzierungNeu": {
                                PlatzierungNeu platzier = (PlatzierungNeu) ((Vector) tdh2.dummy.elementAt(0)).elementAt(ii);
                                anztfin = platzier.anzteams;
                                findg = platzier.abrunde;
                                if (anztfin > 0)
                                    finalrunde = Math.min(finalrunde, findg);
                                break;
                            }
                            default: {
                                PlatzierungNeu1 platzier = (PlatzierungNeu1) ((Vector) tdh2.dummy.elementAt(0)).elementAt(ii);
                                anztfin = platzier.anzteams;
                                findg = platzier.abrunde;
                                // With backtowiss the final stage holds two teams once aktdurch
                                // reaches abrunde plus the first stage's rounds minus 1 with all
                                // matches complete, or abrunde plus those rounds in any case.
                                if (kkomplett && platzier.backtowiss && aktdurch >= platzier.abrunde + (Integer) platzier.anzdurchgaenge.elementAt(0) - 1)
                                    anztfin = 2;
                                if (platzier.backtowiss && aktdurch >= platzier.abrunde + (Integer) platzier.anzdurchgaenge.elementAt(0))
                                    anztfin = 2;
                                if (anztfin > 0)
                                    finalrunde = Math.min(finalrunde, findg);
                                break;
                            }
                        }
                    }
                    // From the final round on, rank bands in the block are replaced by codes:
                    // ranks 1, 2, 3 and 4 get -10, -15, -20 and -25, shifted by -20 per block;
                    // ranks 3 and 4 need four finalists, ranks 1 and 3 a final result. Second
                    // block after an 8-team first block: firstpl is 80, rank value 91 gives -30
                    // once final.
                    if (anztfin == 4 && (ph >= firstpl + 40 && ph < 50 + firstpl) && durch >= findg) {
                        siegpkt[indexy][gruppe] = -25 - 20 * ii;
                        impkthelp = (Object[]) tl.imps.elementAt(durch);
                        // The shown IMPs come from the latest round up to durch whose element 2 is
                        // not -1, stepping back but not below round 0; with round 5 unplayed and
                        // durch 5, round 4's IMPs are shown.
                        int dgminus = 0;
                        while ((Integer) (impkthelp[2]) == -1 && durch - dgminus > 0) {
                            dgminus++;
                            impkthelp = (Object[]) tl.imps.elementAt(durch - dgminus);
                        }
                        imppkt[indexy][gruppe][0] = (Integer) impkthelp[0];
                        imppkt[indexy][gruppe][1] = (Integer) impkthelp[1];
                    }
                    if (anztfin == 4 && (ph >= firstpl + 30 && ph < 40 + firstpl) && durch >= findg && enderg) {
                        siegpkt[indexy][gruppe] = -20 - 20 * ii;
                        impkthelp = (Object[]) tl.imps.elementAt(durch);
                        int dgminus = 0;
                        while ((Integer) (impkthelp[2]) == -1 && durch - dgminus > 0) {
                            dgminus++;
                            impkthelp = (Object[]) tl.imps.elementAt(durch - dgminus);
                        }
                        imppkt[indexy][gruppe][0] = (Integer) impkthelp[0];
                        imppkt[indexy][gruppe][1] = (Integer) impkthelp[1];
                    }
                    // Ranks 1 and 2 need only two finalists; rank 2 does not wait for a final
                    // result.
                    if (anztfin >= 2 && (ph >= firstpl + 20 && ph < 30 + firstpl) && durch >= findg) {
                        siegpkt[indexy][gruppe] = -15 - 20 * ii;
                        impkthelp = (Object[]) tl.imps.elementAt(durch);
                        int dgminus = 0;
                        while ((Integer) (impkthelp[2]) == -1 && durch - dgminus > 0) {
                            dgminus++;
                            impkthelp = (Object[]) tl.imps.elementAt(durch - dgminus);
                        }
                        imppkt[indexy][gruppe][0] = (Integer) impkthelp[0];
                        imppkt[indexy][gruppe][1] = (Integer) impkthelp[1];
                    }
                    if (anztfin >= 2 && (ph >= firstpl + 10 && ph < 20 + firstpl) && durch >= findg && enderg) {
                        siegpkt[indexy][gruppe] = -10 - 20 * ii;
                        impkthelp = (Object[]) tl.imps.elementAt(durch);
                        int dgminus = 0;
                        while ((Integer) (impkthelp[2]) == -1 && durch - dgminus > 0) {
                            dgminus++;
                            impkthelp = (Object[]) tl.imps.elementAt(durch - dgminus);
                        }
                        imppkt[indexy][gruppe][0] = (Integer) impkthelp[0];
                        imppkt[indexy][gruppe][1] = (Integer) impkthelp[1];

                    }
                    // Moves the band start past the teams of this block.
                    if (tdh2.dummy.size() > 1 && ((Vector) tdh2.dummy.elementAt(1)).size() > ii) {
                        firstpl += ((Vector) (((Vector) tdh2.dummy.elementAt(1)).elementAt(ii))).size() * 10;
                    }
                }
                // The row keeps a reference to the team's imps array for the match counts the
                // writers read.
                kampfobj[indexy][gruppe] = impkt;


                // Points are divided by 10, or by 100 when scoreart is 2, so 235 tenths show "23,5
                // ".
                JLabel l3 = new JLabel(punkteFormatter.format(siegpkt[indexy][gruppe] / 10.0F), SwingConstants.RIGHT);
                if (klasse.scoreart == 2)
                    l3.setText(punkteFormatter.format(siegpkt[indexy][gruppe] / 100.0F));
                l3.setFont(f8);
                // A coded row, once the final stage is reached, shows its IMP difference in a
                // smaller italic font instead: 523 against 471 tenths gives a difference of 5.2
                // IMPs, formatted by impsformater.
                if (siegpkt[indexy][gruppe] < 0 && aktdurch >= finalrunde) {
                    l3.setText("(" + impsformater.format((imppkt[indexy][gruppe][0] - imppkt[indexy][gruppe][1]) / 10.0F) + " IMPs)");
                    l3.setFont(f8.deriveFont(Font.ITALIC, parent.mer.fgros[23] - 2));
                }
                l3.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
                gridbag.setConstraints(l3, c);
                ergp.add(l3);
                if (ergmodus == 6) {
                    c.gridx = 3;
                    c.gridy = zeile;
                    c.anchor = GridBagConstraints.EAST;

                    // The stored difference stays in tenths; the label shows the integer quotient,
                    // so 57 shows 5.
                    impdif[indexy][gruppe] = impkt[7] + "";
                    JLabel l6 = new JLabel(((Integer) impkt[7]) / 10 + "", SwingConstants.RIGHT);
                    l6.setFont(f8);
                    l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                    gridbag.setConstraints(l6, c);
                    ergp.add(l6);
                }


                // The team name is the entered name, else "Team" plus npc; with neither it stays
                // empty here and the branch below sets "Team" plus the first player, adding a
                // label for it only in mode 6.
                namen[indexy][gruppe][0] = "";
                if (tl.teamname.length() > 0)
                    teamname[indexy][gruppe] = tl.teamname;
                else if (tl.npc.length() > 0)
                    teamname[indexy][gruppe] = "Team " + tl.npc;


                // plusz counts the grid rows this team has used so far; hz keeps the count before
                // the name lines, where the CP column starts.
                int plusz = 0;
                String nahelp;
                if (teamname[indexy][gruppe].length() > 0) {

                    c.gridx = 4;
                    c.gridy = zeile;
                    c.anchor = GridBagConstraints.WEST;
                    JLabel l4 = new JLabel(teamname[indexy][gruppe], SwingConstants.RIGHT);
                    l4.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
                    l4.setFont(f9);
                    gridbag.setConstraints(l4, c);
                    ergp.add(l4);
                    plusz++;
                } else {
                    teamname[indexy][gruppe] = "Team " + tl.spielername[0];
                    if (ergmodus == 6) {
                        if (tl.spielername[0].length() == 0)
                            teamname[indexy][gruppe] = "Team " + tl.teamnummer;
                        c.gridx = 4;
                        c.gridy = zeile;
                        c.anchor = GridBagConstraints.WEST;
                        JLabel l4 = new JLabel(teamname[indexy][gruppe], SwingConstants.RIGHT);
                        l4.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
                        l4.setFont(f9);
                        gridbag.setConstraints(l4, c);
                        ergp.add(l4);
                        plusz++;
                    }
                }

                int hz = plusz;

                Vector nanrliste = new Vector();
                // Outside mode 6 the listed players are those with gespielt above 0, two per line:
                // an even running index starts a line, an odd one appends ", name". Their CP go to
                // cpspieler in the same order and their seat indexes to nanrliste.
                if (ergmodus != 6) {
                    int naindex = 0;
                    nahelp = "";
                    for (int j = 0; j < tl.anzpaare; j++) {
                        System.out.println("Gespielt:" + tl.gespielt[j * 2] + "-" + tl.gespielt[j * 2 + 1]);
                        if (tl.gespielt[j * 2] > 0) {
                            if (naindex % 2 == 0)
                                nahelp = tl.spielername[j * 2];
                            else nahelp += (",  " + tl.spielername[j * 2]);
                            cpspieler[indexy][gruppe][naindex] = tl.cp[j * 2];
                            if (tl.teamnummer == 8)
                                System.out.println("Setze CP für Spieler " + (j * 2) + " Index " + naindex);

                            namen[indexy][gruppe][naindex / 2] = nahelp;
                            naindex++;
                            nanrliste.add(new Integer(j * 2));

                        }
                        if (tl.gespielt[j * 2 + 1] > 0) {
                            if (naindex % 2 == 0) {
                                // A marker "[S n]" in the first remark, where n is the 1-based
                                // number of the pair's second player, shows that player as NN;
                                // "[S4]" hides seat index 3.
                                if (tl.bemerkungen[0].indexOf("[S" + (j * 2 + 2) + "]") >= 0) {
                                    nahelp = "NN";
                                } else
                                    nahelp = tl.spielername[j * 2 + 1];
                            } else if (tl.bemerkungen[0].indexOf("[S" + (j * 2 + 2) + "]") >= 0) {
                                nahelp += (",  NN");
                            } else
                                nahelp += (",  " + tl.spielername[j * 2 + 1]);

                            cpspieler[indexy][gruppe][naindex] = tl.cp[j * 2 + 1];
                            if (tl.teamnummer == 8)
                                System.out.println("Setze CP für Spieler " + (j * 2 + 1) + " Index " + (naindex));
                            nanrliste.add(new Integer(j * 2 + 1));

                            namen[indexy][gruppe][naindex / 2] = nahelp;
                            naindex++;
                        }
                    }


                    // If no one has played yet, every entered player is listed instead, without CP
                    // in cpspieler.
                    if (naindex == 0) {
                        for (int j = 0; j < tl.anzpaare; j++) {

                            if (tl.spielername[j * 2].length() > 0) {
                                if (naindex % 2 == 0)
                                    nahelp = tl.spielername[j * 2];
                                else nahelp += (",  " + tl.spielername[j * 2]);
                                namen[indexy][gruppe][naindex / 2] = nahelp;
                                naindex++;
                                nanrliste.add(new Integer(j * 2));

                            }

                            if (tl.spielername[j * 2 + 1].length() > 0) {
                                if (naindex % 2 == 0)
                                    nahelp = tl.spielername[j * 2 + 1];
                                else nahelp += (", " + tl.spielername[j * 2 + 1]);
                                nanrliste.add(new Integer(j * 2 + 1));

                                namen[indexy][gruppe][naindex / 2] = nahelp;
                                naindex++;
                            }
                        }
                    }
                    // One label per name line: five listed players give three lines.
                    for (int j = 0; j < (naindex + 1) / 2; j++) {
                        c.gridx = 4;
                        c.gridy = zeile + plusz;
                        c.anchor = GridBagConstraints.WEST;
                        JLabel l5 = new JLabel(namen[indexy][gruppe][j], SwingConstants.LEFT);
                        if (teamname[indexy][gruppe].length() > 0)
                            l5.setFont(f10);
                        else
                            l5.setFont(f9);
                        if (j == 0 && teamname[indexy][gruppe].length() == 0)
                            l5.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
                        else
                            l5.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
                        gridbag.setConstraints(l5, c);
                        ergp.add(l5);
                        plusz++;
                    }
                    c.anchor = GridBagConstraints.WEST;
                }


                cp[indexy][gruppe] = tl.cpteam;

                System.out.println("ART " + parent.art + " modus: " + ergmodus);

                // CP are shown for final results and for the mode 1 view after the last round.
                if (ergmodus == 2 || ergmodus == 3 || ergmodus == 5 || (ergmodus == 1 && aktdurch == anzdurch)) {
                    boolean cppokja = false;
                    if (!turnier.art.equals("Liga") && parent.art == 3 && aktdurch == anzdurch && (Integer) impkt[11] > 1)
                        cppokja = true;

                    // Per-player CP apply for tournament type 3 unless cppokja is set or the class
                    // uses the named sortierung, and always when anztischecp is -1; otherwise the
                    // team CP is shown with the players' CP below it.
                    if ((parent.art == 3 && !cppokja && !klasse.sortierung.equals("Aufstiegsrunde zur 2. Bundesliga")) || klasse.anztischecp == -1) {
                        boolean cpja = false;
                        cpeinzel = true;
                        for (int ii = 0; ii < nanrliste.size(); ii++) {
                            if (tl.cp[(Integer) nanrliste.elementAt(ii)] > 0)
                                cpja = true;
                        }
                        c.gridx = 5;
                        if (ergmodus == 1)
                            c.gridx = 9 + aktdurch;
                        if (cpja)

                            for (int ii = 0; ii < (nanrliste.size() + 1) / 2; ii++) {
                                c.gridy = zeile + ii + hz;
                                c.anchor = GridBagConstraints.EAST;
                                String strcp = "";
                                int hii = (Integer) nanrliste.elementAt(ii * 2);
                                strcp += tl.cp[hii];
                                if (ii * 2 + 1 < nanrliste.size()) {
                                    hii = (Integer) nanrliste.elementAt(ii * 2 + 1);
                                    strcp += (", " + tl.cp[hii]);

                                }
                                JLabel l6 = new JLabel(strcp, SwingConstants.RIGHT);
                                l6.setFont(f8);
                                l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                                gridbag.setConstraints(l6, c);
                                ergp.add(l6);
                            }
                        else {
                            c.gridy = zeile;
                            c.anchor = GridBagConstraints.EAST;
                            JLabel l6 = new JLabel("", SwingConstants.RIGHT);
                            l6.setFont(f8);
                            l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                            gridbag.setConstraints(l6, c);
                            ergp.add(l6);

                        }
                    } else {
                        cpeinzel = false;
                        c.gridx = 5;
                        if (ergmodus == 1)
                            c.gridx = 9 + aktdurch;
                        c.gridy = zeile;
                        c.anchor = GridBagConstraints.EAST;
                        boolean cpja = false;
                        for (int ii = 0; ii < nanrliste.size(); ii++) {
                            if (tl.cp[(Integer) nanrliste.elementAt(ii)] > 0)
                                cpja = true;
                        }
                        if (cpja) {
                            // The team CP is drawn on the team name row, only when such a row
                            // exists and the team CP is nonzero.
                            if (hz > 0 && tl.cpteam != 0) {
                                JLabel l6 = new JLabel(cp[indexy][gruppe] + "", SwingConstants.RIGHT);
                                l6.setFont(f8);
                                l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                                gridbag.setConstraints(l6, c);
                                ergp.add(l6);
                            }
                            // cpeinzel stays false only if all listed players have equal CP; any
                            // two neighbours in nanrliste that differ set it.
                            for (int ii = 0; ii < nanrliste.size() - 1; ii++) {
                                if (tl.teamnummer == 2)
                                    System.out.println("Setze Einzel:" + ii + " - " + tl.cp[(Integer) nanrliste.elementAt(ii)] + " :: " + (tl.cp[(Integer) nanrliste.elementAt(ii)] != tl.cp[(Integer) nanrliste.elementAt(ii + 1)]));
                                if (tl.cp[(Integer) nanrliste.elementAt(ii)] != tl.cp[(Integer) nanrliste.elementAt(ii + 1)])
                                    cpeinzel = true;
                            }
                            int cphelp = 0;
                            for (int ii = 0; ii < (nanrliste.size() + 1) / 2; ii++) {
                                String strcp = "";
                                int hii = (Integer) nanrliste.elementAt(ii * 2);
                                strcp += tl.cp[hii];
                                cphelp = Math.max(cphelp, tl.cp[hii]);
                                if (ii * 2 + 1 < nanrliste.size()) {
                                    hii = (Integer) nanrliste.elementAt(ii * 2 + 1);
                                    strcp += (", " + tl.cp[hii]);
                                    cphelp = Math.max(cphelp, tl.cp[hii]);
                                }
                                c.gridy = zeile + ii + hz;
                                JLabel l6h = new JLabel(strcp, SwingConstants.RIGHT);
                                l6h.setFont(f10);
                                l6h.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 5));
                                gridbag.setConstraints(l6h, c);
                                ergp.add(l6h);
                            }
                        } else {
                            JLabel l6 = new JLabel("", SwingConstants.RIGHT);
                            l6.setFont(f8);
                            l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                            gridbag.setConstraints(l6, c);
                            ergp.add(l6);

                        }
                    }
                }

                // Penalty points sum element 8 of the platz entries of rounds 1 to aktdurch, plus
                // element 6 of round 0 when class 0 exists, as in setanz; the values are in
                // hundredths.
                if (ergmodus == 1 || ergmodus == 6) {
                    c.gridx = 6;
                    c.gridy = zeile;
                    int hstr = 0;
                    if (aktklasse != 0 && turnier.minKlasse == 0)
                        hstr = (Integer) ((Object[]) tl.imps.elementAt(0))[6];
                    for (int k = 1; k <= aktdurch; k++) {
                        hstr += (Integer) ((Object[]) tl.platz.elementAt(k))[8];
                    }
                    strafpkt[indexy][gruppe] = hstr;
                    if (strafpktb) {
                        JLabel t51 = new JLabel(punkteFormatter.format(hstr / 100.0F), SwingConstants.RIGHT);
                        t51.setFont(f8);
                        t51.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t51, c);
                        ergp.add(t51);
                    }

                    c.gridx = 7;
                    c.gridy = zeile;
                    hstr = 0;
                    // Bonus points come only from element 7 of round 0.
                    hstr = (Integer) ((Object[]) tl.imps.elementAt(0))[7];
                    bonuspkt[indexy][gruppe] = hstr;
                    if (bonuspktb) {
                        JLabel t52 = new JLabel(punkteFormatter.format(hstr / 100.0F), SwingConstants.RIGHT);
                        t52.setFont(f8);
                        t52.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t52, c);
                        ergp.add(t52);
                    }

                }


                // In mode 1 the carry-over and each round's points go into epkt in column order so
                // print can read them back; -1 becomes blank and values below -1 become a dash.
                if (ergmodus == 1) {

                    c.anchor = GridBagConstraints.EAST;
                    int jjj = 0;
                    if (carryoverb) {
                        c.gridx = 8;
                        c.gridy = zeile;

                        int hstr = (Integer) ((Object[]) tl.imps.elementAt(0))[2];


                        JLabel t50 = new JLabel((hstr / 10) + "," + (hstr % 10), SwingConstants.RIGHT);


                        if (hstr > -1) {
                            if (klasse.scoreart == 2) epkt[indexy][gruppe][jjj] = punkteFormatter.format(hstr / 100.0F);
                            else epkt[indexy][gruppe][jjj] = (hstr / 10) + "," + (hstr % 10) + " ";
                        } else
                            if (hstr < -1) epkt[indexy][gruppe][jjj] = ("- ");
                            else epkt[indexy][gruppe][jjj] = ("  ");


                        t50.setFont(f8);
                        t50.setText(epkt[indexy][gruppe][jjj]);
                        jjj++;
                        t50.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t50, c);
                        ergp.add(t50);
                    }
                    for (int ii = 0; ii < aktdurch; ii++) {
                        c.gridx = 9 + ii;
                        c.gridy = zeile;
                        int hstr = 0;
                        hstr = (Integer) ((Object[]) tl.imps.elementAt(ii + 1))[2];

                        System.err.println("ANZDG: " + klasse.teamdurchgang.size());
                        TeamDurchgangNeu4 tdh = (TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(ii + 1);
                        if (hstr > -1) {
                            if (klasse.scoreart == 2) {
                                // For round modes other than 0, 2 and 5 a higher part of the
                                // stored value is stripped: with scoreart 2 the value modulo 3000
                                // is used, so 31250 shows 12,50; otherwise the tenths modulo 100,
                                // so 3125 shows 12,5.
                                if (tdh.modus == 0 || tdh.modus == 2 || tdh.modus == 5)
                                    epkt[indexy][gruppe][jjj] = punkteFormatter.format(hstr / 100.0F);
                                else
                                    epkt[indexy][gruppe][jjj] = punkteFormatter.format((hstr % 3000) / 100.0F);
                            } else
                                if (tdh.modus == 0 || tdh.modus == 2 || tdh.modus == 5)
                                    epkt[indexy][gruppe][jjj] = (hstr / 10) + "," + (hstr % 10) + " ";
                                else epkt[indexy][gruppe][jjj] = ((hstr / 10) % 100) + "," + (hstr % 10) + " ";
                        } else
                            if (hstr < -1) epkt[indexy][gruppe][jjj] = ("- ");
                            else epkt[indexy][gruppe][jjj] = ("  ");


                        JLabel t51 = new JLabel(((hstr / 10) % 100) + "," + (hstr % 10), SwingConstants.RIGHT);
                        t51.setText(epkt[indexy][gruppe][jjj]);
                        jjj++;

                        t51.setFont(f8);
                        // On screen any negative value shows a single dash.
                        if (hstr < 0) t51.setText("-");
                        t51.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t51, c);
                        ergp.add(t51);

                    }
                }

                // Mode 6 shows element 20 of rounds 0 to aktdurch, round 0 adding element 7 of its
                // platz entry; 137 shows "13,7 " in tenths.
                if (ergmodus == 6) {
                    c.anchor = GridBagConstraints.EAST;
                    int jjj = 0;

                    for (int ii = 0; ii <= aktdurch; ii++) {
                        c.gridx = 8 + ii;
                        c.gridy = zeile;
                        int hstr = 0;

                        hstr = (Integer) ((Object[]) tl.imps.elementAt(ii))[20];
                        if (ii == 0)
                            hstr += (Integer) ((Object[]) tl.platz.elementAt(0))[7];


                        if (klasse.scoreart == 2) epkt[indexy][gruppe][jjj] = punkteFormatter.format((hstr / 100.0F));
                        else epkt[indexy][gruppe][jjj] = (hstr / 10) + "," + (hstr % 10) + " ";

                        jjj++;

                        JLabel t51 = new JLabel((hstr / 100) + "," + (hstr % 100), SwingConstants.RIGHT);
                        t51.setText(epkt[indexy][gruppe][jjj - 1]);

                        t51.setFont(f8);
                        t51.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t51, c);
                        ergp.add(t51);

                    }
                }
                // Skips the extra grid rows the name lines took, so the next team starts below
                // them.
                if (plusz > 0)
                    zeile += (plusz - 1);
                indexy++;
            } else {

                zeile++;
                platzindex++;
                c.gridx = 0;
                c.gridy = zeile;
                c.anchor = GridBagConstraints.EAST;

                // A rank value of 0 gives the text "0".
                if (ph % 10 == 0) platz[indexy][gruppe] = (ph / 10) + "";
                else platz[indexy][gruppe] = ((ph) / 10) + "/" + ((ph) / 10 + (ph) % 10 - 1);
                JLabel l1 = new JLabel(platz[indexy][gruppe], SwingConstants.RIGHT);
                if (ergmodus == 6)
                    l1.setText(zeile + "");
                l1.setFont(f8);
                l1.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 25));
                gridbag.setConstraints(l1, c);
                ergp.add(l1);
                c.gridx = 2;
                c.gridy = zeile;
                teamnr[indexy][gruppe] = tl.teamnummer + "";
                JLabel l2 = new JLabel(teamnr[indexy][gruppe] + "", SwingConstants.RIGHT);
                l2.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 10));
                l2.setFont(f8);
                gridbag.setConstraints(l2, c);
                ergp.add(l2);
                c.gridx = 1;
                c.gridy = zeile;
                c.anchor = GridBagConstraints.EAST;
                // Mode 6 shows the round 0 value of platz element 7 here.
                if (ergmodus == 0) siegpkt[indexy][gruppe] = (Integer) impkt[2];
                else siegpkt[indexy][gruppe] = (Integer) impkt[5];
                if (ergmodus == 6)
                    siegpkt[indexy][gruppe] = (Integer) ((Object[]) tl.platz.elementAt(0))[7];


                JLabel l3 = new JLabel("0,0", SwingConstants.RIGHT);
                l3.setFont(f8);
                l3.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
                l3.setText(punkteFormatter.format(siegpkt[indexy][gruppe] / (klasse.scoreart == 2 ? 100.0F : 10.0F)));
                gridbag.setConstraints(l3, c);
                ergp.add(l3);

                if (ergmodus == 6) {
                    c.gridx = 3;
                    c.gridy = zeile;
                    c.anchor = GridBagConstraints.EAST;

                    // Unranked teams store 0 as their IMP difference and show a dash.
                    impdif[indexy][gruppe] = "0";
                    JLabel l6 = new JLabel("-", SwingConstants.RIGHT);
                    l6.setFont(f8);
                    l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                    gridbag.setConstraints(l6, c);
                    ergp.add(l6);
                }


                namen[indexy][gruppe][0] = "";
                if (tl.teamname.length() > 0)
                    teamname[indexy][gruppe] = tl.teamname;
                else if (tl.npc.length() > 0)
                    teamname[indexy][gruppe] = "Team " + tl.npc;


                int plusz = 0;
                if (teamname[indexy][gruppe].length() > 0) {

                    c.gridx = 4;
                    c.gridy = zeile;
                    c.anchor = GridBagConstraints.WEST;
                    JLabel l4 = new JLabel(teamname[indexy][gruppe], SwingConstants.RIGHT);
                    l4.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
                    l4.setFont(f9);
                    gridbag.setConstraints(l4, c);
                    ergp.add(l4);
                    plusz++;
                } else {
                    teamname[indexy][gruppe] = "Team " + tl.spielername[0];

                    if (ergmodus == 6) {
                        if (tl.spielername[0].length() == 0)
                            teamname[indexy][gruppe] = "Team " + tl.teamnummer;
                        c.gridx = 4;
                        c.gridy = zeile;
                        c.anchor = GridBagConstraints.WEST;
                        JLabel l4 = new JLabel(teamname[indexy][gruppe], SwingConstants.RIGHT);
                        l4.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
                        l4.setFont(f9);
                        gridbag.setConstraints(l4, c);
                        ergp.add(l4);
                        plusz++;
                    }


                }

                int hz = plusz;

                // One name line per pair: both names as "A - B"; with one name only, the first two
                // pairs add the placeholder PARTNER and later pairs show the name alone; an empty
                // pair shows "?".
                if (ergmodus != 6) {
                    for (int j = 0; j < tl.anzpaare; j++) {

                        c.gridx = 4;
                        c.gridy = zeile + plusz;
                        c.anchor = GridBagConstraints.WEST;
                        namen[indexy][gruppe][j] = tl.spielername[j * 2];
                        if (tl.spielername[j * 2].length() > 0) {
                            // For a married pair whose name starts with "Frau " or "Herr ", the first
                            // five characters are dropped: "Herr Muster" becomes "Ehepaar Muster".
                            if (tl.ehepaar[j]) {
                                if (namen[indexy][gruppe][j].startsWith("Frau ") || namen[indexy][gruppe][j].startsWith("Herr "))
                                    namen[indexy][gruppe][j] = "Ehepaar " + namen[indexy][gruppe][j].substring(5);
                            } else if (tl.spielername[j * 2 + 1].length() > 0)
                                namen[indexy][gruppe][j] += (" - " + tl.spielername[j * 2 + 1]);
                            else if (j < 2)
                                namen[indexy][gruppe][j] += (" - PARTNER");
                        } else if (tl.spielername[j * 2 + 1].length() > 0) {
                            if (j < 2)
                                namen[indexy][gruppe][j] = tl.spielername[j * 2 + 1] + " - PARTNER";
                            else
                                namen[indexy][gruppe][j] = tl.spielername[j * 2 + 1];
                        }
                        if (namen[indexy][gruppe][j].equals(""))
                            namen[indexy][gruppe][j] = "?";
                        JLabel l5 = new JLabel(namen[indexy][gruppe][j], SwingConstants.LEFT);
                        if (teamname[indexy][gruppe].length() > 0)
                            l5.setFont(f10);
                        else
                            l5.setFont(f9);
                        if (j == 0 && teamname[indexy][gruppe].length() == 0)
                            l5.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
                        else
                            l5.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
                        gridbag.setConstraints(l5, c);
                        ergp.add(l5);
                        plusz++;

                    }
                }


                // For final results, tournament types other than 3 show the team CP when the first
                // seat has CP; type 3 shows each pair's CP as "a-b" level with its name line.
                if (ergmodus == 2 || ergmodus == 3 || ergmodus == 5) {
                    if (parent.art != 3) {
                        c.gridx = 5;
                        c.gridy = zeile;
                        c.anchor = GridBagConstraints.EAST;
                        if (tl.cp[0] > 0) {
                            cp[indexy][gruppe] = tl.cpteam;

                            JLabel l6 = new JLabel(cp[indexy][gruppe] + "", SwingConstants.RIGHT);
                            l6.setFont(f8);
                            l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                            gridbag.setConstraints(l6, c);
                            ergp.add(l6);
                        } else {
                            JLabel l6 = new JLabel("", SwingConstants.RIGHT);
                            l6.setFont(f8);
                            l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                            gridbag.setConstraints(l6, c);
                            ergp.add(l6);

                        }
                    } else {
                        boolean cpja = false;
                        for (int ii = 0; ii < tl.anzpaare; ii++) {
                            if (tl.cp[ii * 2] > 0 || tl.cp[ii * 2 + 1] > 0) cpja = true;
                        }
                        if (cpja)
                            for (int ii = 0; ii < tl.anzpaare; ii++) {
                                c.gridx = 5;
                                c.gridy = zeile + ii + hz;
                                c.anchor = GridBagConstraints.EAST;
                                String strcp = "";
                                int hii = 0;
                                if (tl.spielername[ii * 2].length() > 0)
                                    strcp += tl.cp[ii * 2];
                                if (tl.spielername[ii * 2 + 1].length() > 0)
                                    strcp += ("-" + tl.cp[ii * 2 + 1]);

                                JLabel l6 = new JLabel(strcp, SwingConstants.RIGHT);
                                l6.setFont(f8);
                                l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                                gridbag.setConstraints(l6, c);
                                ergp.add(l6);
                            }
                        else {
                            c.gridx = 5;
                            c.gridy = zeile;
                            c.anchor = GridBagConstraints.EAST;
                            JLabel l6 = new JLabel("", SwingConstants.RIGHT);
                            l6.setFont(f8);
                            l6.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                            gridbag.setConstraints(l6, c);
                            ergp.add(l6);

                        }


                    }
                }
                System.out.println("ErgMOD " + ergmodus);
                // Here penalty points come only from element 6 of round 0, not from the per-round
                // sum used for ranked teams.
                if (ergmodus == 1 || ergmodus == 6) {
                    c.gridx = 6;
                    c.gridy = zeile;
                    int hstr = 0;

                    hstr = (Integer) ((Object[]) tl.imps.elementAt(0))[6];
                    strafpkt[indexy][gruppe] = hstr;
                    if (strafpktb) {
                        JLabel t51 = new JLabel(punkteFormatter.format(hstr / 100.0F), SwingConstants.RIGHT);
                        t51.setFont(f8);
                        t51.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t51, c);
                        ergp.add(t51);
                    }

                    c.gridx = 7;
                    c.gridy = zeile;
                    hstr = 0;
                    hstr = (Integer) ((Object[]) tl.imps.elementAt(0))[7];
                    bonuspkt[indexy][gruppe] = hstr;
                    if (bonuspktb) {
                        JLabel t52 = new JLabel(punkteFormatter.format(hstr / 100.0F), SwingConstants.RIGHT);
                        t52.setFont(f8);
                        t52.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t52, c);
                        ergp.add(t52);
                    }
                }

                // Rounds marked -1 become blank in epkt, and every negative value shows a dash on
                // screen.
                if (ergmodus == 1) {

                    c.anchor = GridBagConstraints.EAST;
                    int jjj = 0;
                    if (carryoverb) {
                        c.gridx = 8;
                        c.gridy = zeile;
                        int hstr = 0;
                        hstr = (Integer) ((Object[]) tl.imps.elementAt(0))[2];
                        if (hstr != -1) {
                            epkt[indexy][gruppe][jjj] = (hstr / 10) + "," + (hstr % 10) + " ";
                        } else {
                            epkt[indexy][gruppe][jjj] = (" ");
                        }
                        JLabel t50 = new JLabel(epkt[indexy][gruppe][jjj], SwingConstants.RIGHT);
                        jjj++;
                        t50.setFont(f8);
                        t50.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t50, c);
                        ergp.add(t50);
                    }
                    for (int ii = 0; ii < aktdurch; ii++) {
                        c.gridx = 9 + ii;
                        c.gridy = zeile;
                        int hstr = 0;
                        hstr = (Integer) ((Object[]) tl.imps.elementAt(ii + 1))[2];

                        TeamDurchgangNeu4 tdh = (TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(ii + 1);
                        if (hstr != -1) {
                            if (klasse.scoreart == 2) {
                                epkt[indexy][gruppe][jjj] = punkteFormatter.format(hstr / 100.0F);

                            } else epkt[indexy][gruppe][jjj] = (hstr / 10) + "," + (hstr % 10) + " ";
                        } else {
                            epkt[indexy][gruppe][jjj] = (" ");
                        }
                        JLabel t51 = new JLabel(epkt[indexy][gruppe][jjj], SwingConstants.RIGHT);
                        jjj++;
                        if (hstr < 0) t51.setText("-");
                        t51.setFont(f8);
                        t51.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t51, c);
                        ergp.add(t51);

                    }
                }

                // Mode 6 always formats in tenths here, whatever scoreart is.
                if (ergmodus == 6) {
                    c.anchor = GridBagConstraints.EAST;
                    int jjj = 0;

                    for (int ii = 0; ii <= aktdurch; ii++) {
                        c.gridx = 8 + ii;
                        c.gridy = zeile;
                        int hstr = 0;

                        hstr = (Integer) ((Object[]) tl.imps.elementAt(ii))[20];


                        epkt[indexy][gruppe][jjj] = (hstr / 10) + "," + (hstr % 10) + " ";

                        jjj++;

                        JLabel t51 = new JLabel((hstr / 10) + "," + (hstr % 10), SwingConstants.RIGHT);
                        t51.setFont(f8);
                        t51.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 5));
                        gridbag.setConstraints(t51, c);
                        ergp.add(t51);

                    }
                }
                zeile += (plusz - 1);
                indexy++;
            }

            // Next team from the same slot; an index that is a multiple of klasse.block, such as
            // 0, ends the walk.
            i = (Integer) nkt[was];
        } while (i % klasse.block > 0);
        return ergp;
    }

    /**
     * Builds the button row: print with round results, print without them (left out for final
     * results), save as HTML and close. Each print action reloads fonts and margins and resets the
     * paging state before its job so print starts again from page 0.
     */
    private JPanel getbuttons(){
        JPanel but = new JPanel();
        Button bu = new Button();
	Button bu2 = new Button();
        // Closing disposes the frame, which fires the close listener that removes the frame
        // button.
        bu.exitbutton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                dispose();
            }
        });
        bu.printbutton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
		// A4 paper in points, 595 by 842, with the whole sheet printable; print applies the
		// margins itself.
		PrinterJob pj = PrinterJob.getPrinterJob();
		pj.setJobName("Ergebnisausgabe");
		PageFormat pfd = new PageFormat();
		Paper pa = new Paper();
		pa.setSize(595,842);
		pa.setImageableArea(0,0,595,842);
		pfd.setPaper(pa);
		// Double buffering is switched off for the job and switched on again at every exit from
		// the action.
		RepaintManager curm = RepaintManager.currentManager(TeamAddiErgebnisListe.this);
		curm.setDoubleBufferingEnabled(false);
		pj.setPrintable(TeamAddiErgebnisListe.this,pfd);
		HashPrintRequestAttributeSet hset = new HashPrintRequestAttributeSet();

		JOptionPane op = new JOptionPane();
		
		dret=false;
		// A modal dialog asks for printer, copies, collation, duplex and logos; setVisible blocks
		// until one of its buttons sets dret and hides it.
		final JDialog pdialog = op.createDialog(TeamAddiErgebnisListe.this,"Drucken");

		pdialog.setTitle("Drucken");
		pdialog.setModal(true);

		JPanel cont = new JPanel();
		JComboBox drucker = new JComboBox();
		for (int i=0;i<parent.mer.printerservices.length;i++){
		    drucker.addItem(parent.mer.printerservices[i].getName());
		}
		// Preselects the configured printer; the list follows the order of mer.printerservices,
		// which is used again when the job is sent.
		drucker.setSelectedIndex(parent.mer.printer);
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints cc = new GridBagConstraints();
		cont.setLayout(gb);
		JPanel dp = new JPanel();
		dp.add(drucker);
		dp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,2,3,3),BorderFactory.createTitledBorder("Druckerauswahl")));
		cc.gridx=0;
		cc.gridy=0;
		cc.gridwidth=3;
		gb.setConstraints(dp,cc);
		cont.add(dp);
		JLabel seitenl = new JLabel("Anzahl Seiten:");
		WholeNumberField seitenf = new WholeNumberField(1,3);
		JCheckBox sortb = new JCheckBox("Sortieren");
		JPanel sp = new JPanel();
		sp.add(seitenl);
		sp.add(seitenf);
		sp.add(sortb);
		sp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3,3,3,3),BorderFactory.createTitledBorder("Kopien")));
		cc.gridx=0;
		cc.gridy=1;
		cc.gridwidth=1;
		gb.setConstraints(sp,cc);
		cont.add(sp);
		JCheckBox duplexb = new JCheckBox("Beidseitiger Druck");
		cc.gridx=0;
		cc.gridy=2;
		cc.gridwidth=1;		
		gb.setConstraints(duplexb,cc);
		cont.add(duplexb);
		if (mer.dein.img1print || mer.dein.img2print || mer.dein.img3print){
		    // The logo option appears only when at least one logo is enabled, and writes straight
		    // into printkopf.
		    JCheckBox imageprint = new JCheckBox("\"Kopf-Logos\" drucken",printkopf);
		    imageprint.addActionListener(new ActionListener(){
			    public void actionPerformed(ActionEvent ae){
				printkopf=((JCheckBox)ae.getSource()).isSelected();
			    }
			});
		    cc.gridx=0;
		    cc.gridy=3;
		    cc.gridwidth=1;		
		    gb.setConstraints(imageprint,cc);
		    cont.add(imageprint);
		}
		JPanel bp = new JPanel();
		JButton drb = new JButton("Drucken");
		JButton abb = new JButton("Abbruch");
		drb.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
			    dret=true;
			    pdialog.setVisible(false);
			}
		    });		
		abb.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
			    dret=false;
			    pdialog.setVisible(false);
			}
		    });		
		bp.add(drb);
		bp.add(abb);
		bp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,3,5,3),bp.getBorder()));
		cc.gridx=0;
		cc.gridy=4;
		cc.gridwidth=1;
		gb.setConstraints(bp,cc);
		cont.add(bp);

		pdialog.setContentPane(cont);
		pdialog.pack();
		pdialog.setVisible(true);
		if (!dret){
		    curm.setDoubleBufferingEnabled(true);
		    return;
		}
		
		// Copies and collation are requested only for more than one copy.
		int anzcopie = seitenf.getValue();
		if (anzcopie>1){
		    hset.add(new Copies(anzcopie));
		    if (sortb.isSelected()){
			hset.add(SheetCollate.COLLATED);
		    }
		}
		if (duplexb.isSelected()){
		    hset.add(Sides.DUPLEX);
		}
		    // Margins and fonts are reloaded so settings changed since the frame opened apply to
		    // this job.
		    randlinks=parent.mer.randlinks;
		    randoben=parent.mer.randoben;
		    f1=new Font(parent.mer.fname[16],parent.mer.fstil[16],parent.mer.fgros[16]);
		    f2=new Font(parent.mer.fname[17],parent.mer.fstil[17],parent.mer.fgros[17]);
		    f3=new Font(parent.mer.fname[18],parent.mer.fstil[18],parent.mer.fgros[18]);
		    f4=new Font(parent.mer.fname[19],parent.mer.fstil[19],parent.mer.fgros[19]);
		    f5=new Font(parent.mer.fname[20],parent.mer.fstil[20],parent.mer.fgros[20]);
		    f6=new Font(parent.mer.fname[21],parent.mer.fstil[21],parent.mer.fgros[21]);
		    f7=new Font(parent.mer.fname[22],parent.mer.fstil[22],parent.mer.fgros[22]);
		    f8=new Font(parent.mer.fname[23],parent.mer.fstil[23],parent.mer.fgros[23]);
		    f9=new Font(parent.mer.fname[24],parent.mer.fstil[24],parent.mer.fgros[24]);
		    f10=new Font(parent.mer.fname[25],parent.mer.fstil[25],parent.mer.fgros[25]);
		    druckmodus=parent.mer.ausgabemodus & 7;
		    umbruch = (parent.mer.ausgabemodus & 8)==0;
		    // Paging starts over: one known page, page 0 at offset 0, printfirst 1 so the first
		    // print call computes the layout, and a fresh clip rectangle.
		    maxseiten=1;
		    druckeeinzel = true;
		    if (transstartv.size() > 0){
			transstartv.setElementAt(new Double(0),0);
		    }else{
			transstartv.add(new Double(0));
		    }
		    printfirst=1;
		    re = new Rectangle();
		    try {
			pj.setPrintService(parent.mer.printerservices[drucker.getSelectedIndex()]);
			druckzeit=new Date();
			// The job runs with the chosen attributes; any failure is reported in a message.
			pj.print(hset);
		    }catch (Exception ex){
			ex.printStackTrace();
			JOptionPane.showMessageDialog(TeamAddiErgebnisListe.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Ergebnisausgabe",JOptionPane.ERROR_MESSAGE);
		    }
		curm.setDoubleBufferingEnabled(true);
		mer.frame.toFront();
            }
        });
	// The second print button prints the table without the per-round columns through the system
	// print dialog.
	bu2.printbutton.setText("Drucke (ohne Rundenergebnisse)");
	bu2.printbutton.setToolTipText("Tabelle ohne Einzelergebnisse ausgeben");
	bu2.printbutton.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e){
		    PrinterJob pj = PrinterJob.getPrinterJob();
		    pj.setJobName("Ergebnisausgabe");
		    PageFormat pfd = new PageFormat();
		    Paper pa = new Paper();
		    pa.setSize(595,842);
		    pa.setImageableArea(0,0,595,842);
		    pfd.setPaper(pa);
		    RepaintManager curm = RepaintManager.currentManager(TeamAddiErgebnisListe.this);
		    curm.setDoubleBufferingEnabled(false);
		    pj.setPrintable(TeamAddiErgebnisListe.this,pfd);		
		    try {
			// Preselects the configured printer; a failure leaves the job's default printer.
			pj.setPrintService(mer.printerservices[mer.printer]);
		    }catch(Exception ee){}
		    if (pj.printDialog()){
			randlinks=parent.mer.randlinks;
			randoben=parent.mer.randoben;
			f1=new Font(parent.mer.fname[16],parent.mer.fstil[16],parent.mer.fgros[16]);
			f2=new Font(parent.mer.fname[17],parent.mer.fstil[17],parent.mer.fgros[17]);
			f3=new Font(parent.mer.fname[18],parent.mer.fstil[18],parent.mer.fgros[18]);
			f4=new Font(parent.mer.fname[19],parent.mer.fstil[19],parent.mer.fgros[19]);
			f5=new Font(parent.mer.fname[20],parent.mer.fstil[20],parent.mer.fgros[20]);
			f6=new Font(parent.mer.fname[21],parent.mer.fstil[21],parent.mer.fgros[21]);
			f7=new Font(parent.mer.fname[22],parent.mer.fstil[22],parent.mer.fgros[22]);
			f8=new Font(parent.mer.fname[23],parent.mer.fstil[23],parent.mer.fgros[23]);
			f9=new Font(parent.mer.fname[24],parent.mer.fstil[24],parent.mer.fgros[24]);
			f10=new Font(parent.mer.fname[25],parent.mer.fstil[25],parent.mer.fgros[25]);
			druckmodus=parent.mer.ausgabemodus & 7;
			umbruch = (parent.mer.ausgabemodus & 8)==0;
			maxseiten=1;
			// druckeeinzel is cleared for this job only and set again after it.
			druckeeinzel = false;
			if (transstartv.size() > 0){
			    transstartv.setElementAt(new Double(0),0);
			}else{
			    transstartv.add(new Double(0));
			}
			printfirst=1;
			re = new Rectangle();
			try {
			    druckzeit=new Date();
			    pj.print();
			}catch( Exception ex ){
			    ex.printStackTrace();
			    JOptionPane.showMessageDialog(TeamAddiErgebnisListe.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Ergebnisausgabe",JOptionPane.ERROR_MESSAGE);
			}
		    }
		    curm.setDoubleBufferingEnabled(true);
		    mer.frame.toFront();
		    druckeeinzel = true;
		}
	    });	
        // Saving writes the table as HTML into the results folder under a name built from the date
        // and the result kind.
        bu.savebutton.setToolTipText("Tabelle als HTML-Datei speichern");
        bu.savebutton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
	    JFileChooser fc = new JFileChooser();
	    String htmstr[] = {"HTML","HTM"};
	    fc.addChoosableFileFilter(new TurnierFilter(htmstr,"HTML-Dateien"));
	    fc.setAcceptAllFileFilterUsed(false);
	    String direct=System.getProperty("user.dir");
	    fc.setCurrentDirectory(new File(direct + parent.mer.ergebnisordner));
	    Dimension d = fc.getPreferredSize();
	    d.width = d.width + 50;
	    fc.setPreferredSize(d);
	    // The suggested name is the tournament date as yy_MM_dd, K and the class number when there
	    // are several classes, and a suffix: D with the round for modes 0 and 6, Z with the round
	    // for modes 1 and 5, B with the board count for mode 4, E for final or single-round
	    // results. Class 2 after round 3 in mode 1 ends in K2Z3.html.
	    SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
	    String dateistr = formatter.format(parent.turnier.datum);
	    if (parent.turnier.maxKlasse>1)
		dateistr=dateistr+"K"+aktklasse;
	    if (ergmodus==0 || ergmodus==6){
		if (klasse.durchgaenge>1)
		    dateistr=dateistr+"D"+aktdurch;
		else
		    dateistr=dateistr+"E";
	    }
	    if (ergmodus==1 || ergmodus==5){
		if (klasse.durchgaenge>1)
		    dateistr=dateistr+"Z"+aktdurch;
		else
		    dateistr=dateistr+"E";
	    }
	    if (ergmodus==4){
		if (parent.barometerstatus<((PaarDurchgang)klasse.paardurchgang.elementAt(aktdurch)).boards.size())
		    dateistr=dateistr+"B"+parent.barometerstatus;
		else
		    dateistr=dateistr+"E";
	    }
	    if (ergmodus==2 || ergmodus==3)
		dateistr=dateistr + "E";	    
	    fc.setSelectedFile(new File(direct + parent.mer.ergebnisordner + "/" + dateistr +".html"));
	    int returnVal = fc.showDialog(null,"Speichern");
	    // The writers run in page order; writefus ends the document and closes the writer. A
	    // failed open shows a message and writes nothing.
	    if (returnVal == JFileChooser.APPROVE_OPTION){
		File file = fc.getSelectedFile();
		BufferedWriter out = openfile(file);
		if (out != null){
		    writeheader(out,1,0);			
		    writetabkopf(out,1);
		    writetabelle2(out);
		    writefus(out,0,false);
		}
	    }
            }
        });
        but.add(bu.printbutton);
	// Final results have no round columns, so the second print button is left out for them.
	if (ergmodus!=2 && ergmodus!=3 && ergmodus!=5)
	    but.add(bu2.printbutton);
        but.add(bu.savebutton);
        but.add(bu.exitbutton);
        return but;
    }
    
    /**
     * Returns null on any IOException, including an unsupported charset name, after a message.
     */
    private BufferedWriter openfile(File file){
	BufferedWriter out=null;
	try{
	    // The caller owns the returned writer; writefus closes it after the footer.
	    FileOutputStream fileout = new FileOutputStream(file);
	    OutputStreamWriter outstream = new OutputStreamWriter(fileout,charset);
	    out = new BufferedWriter(outstream);
	}catch (IOException e){
	    JOptionPane.showMessageDialog(this,"Datei konnte nicht geschrieben werden: "+e.getMessage(),"Speichern",JOptionPane.ERROR_MESSAGE);
	}
	return out;
    }

/**
 * Method writeheader.
 * @param out
 * @param i bit 1: full page header, bit 2: liveticker, bit 0x100: result title
 * @param j round number, 0 for the overall result
 */
public void writeheader(BufferedWriter out,int i,int j){
  // Meta date as year, month and day without leading zeros on month and day.
  SimpleDateFormat formatter=new SimpleDateFormat("yyyy-M-d");
  try{
    if ((i & 1)==1){
      String tstr="";
      // Without bit 0x100 the page title is the tournament name, with the date unless it is a
      // league.
      if ((i & 0x100)==0){
        if (parent.turnier.art.equals("Liga")){
          tstr=parent.turnier.name;
        }
        else{
          tstr=parent.turnier.name+" vom "+parent.datumstring;
        }
      }
      else{
        if (parent.turnier.maxKlasse>1){
          tstr=klasse.bezeichnung+" - ";
        }
        // For the overall result a league reports Endergebnis in its last round once final, the
        // match count when all listed teams played equally often, else Zwischenergebnis; other
        // types report Endergebnis in the last round, else the rounds played.
        if (j==0){
          if (parent.turnier.art.equals("Liga")){
            if (aktdurch==klasse.durchgaenge && enderg){
              tstr=tstr+"Endergebnis";
            }
            else if (maxkaempfe==minkaempfe){
              tstr=tstr+"Ergebnis nach "+maxkaempfe+" K\u00e4mpfen";
            }
            else{
              tstr=tstr+"Zwischenergebnis";
            }
          }
          else if (aktdurch==klasse.durchgaenge){
            tstr=tstr+"Endergebnis";
          }
          else{
            tstr=tstr+"Ergebnis nach "+aktdurch+" Runden";
          }
        }
        else{
          tstr=tstr+"Ergebnis Durchgang "+j;
        }
      }
      out.write("<html><head><title>"+tstr+"</title>"+lf);
      out.write("<meta name=\"descriptipon\" content=\"Ergebnis "+parent.turnier.name+"\">"+lf);
      out.write("<meta name=\"author\" content=\""+parent.mer.lizenz+"\">"+lf);
      out.write("<meta name=\"date\" content=\""+formatter.format(parent.turnier.datum)+"\">"+lf);
      out.write("<meta name=\"robots\" content=\"noindex\">"+lf);
      out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset="+charset+"\">"+lf);
      out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"+lf);
      out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"+lf);
      out.write("<meta http-equiv=\"content-language\" content=\"de\">"+lf);
      out.write("<meta name=\"generator\" content=\"Merlin V"+parent.mer.versiona+"."+parent.mer.versionb+"\">"+lf);
      // Live ticker pages link fixed stylesheet and script files; other pages get an inline style
      // for the promotion and relegation markers plus the configured stylesheet and script when
      // set.
      if ((i & 2)==2){
        out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"liveticker.css\">"+lf);
        out.write("<script language=\"JavaScript\" src=\"liveticker.js\" type=\"text/javascript\"></script>"+lf);
      }
      else{
        out.write("<style>td{white-space:nowrap;}#auf{white-space:nowrap;color:green}#ab{white-space:nowrap;color:red}i{color:black}</style>"+lf);
        if (!parent.mer.textformate.equals("")){
          out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\""+parent.mer.textformate+"\">"+lf);
        }
        if (!parent.mer.javascript.equals("")){
          out.write("<script language=\"JavaScript\" src=\""+parent.mer.javascript+"\" type=\"text/javascript\"></script>"+lf);
        }
      }
      out.write("</head><body");
      // Background colour and image are added only when configured; the colour is written as a hex
      // value after #.
      if (!parent.mer.hintergrundfarbe.equals("")){
        out.write(" bgcolor=\"#"+parent.mer.hintergrundfarbe+"\"");
      }
      if (!parent.mer.hintergrundbild.equals("")){
        out.write(" background=\""+parent.mer.hintergrundbild+"\" bgproperties=\"fixed\"");
      }
      out.write(">"+lf);
    }
    else{
      // Without bit 1 a short header is written with fixed styles and a white background.
      out.write("<html><head><title>"+parent.turnier.name+" vom "+parent.datumstring+"</title>"+lf);
      out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset="+charset+"\">"+lf);
      out.write("<style>th{padding-left:10px}td.anhang{padding-left:0px}*.titel{padding-top:10px}td{padding-left:10px}td.namen{padding-left:10px;white-space:nowrap}u.auf{white-space:nowrap;color:green}u.ab{white-space:nowrap;color:red}</style>"+lf);
      out.write("</head><body bgcolor=\"#ffffff\">"+lf);
    }
  }
  catch (IOException e){
  }
}

/**
 * Method writekopf.
 * @param out
 */
public void writekopf(BufferedWriter out){
  try{
    // Opens an outer table and writes a row with the organizer and the place with today's date;
    // the outer table stays open for the rows that follow.
    out.write("<p><center><table width=90%>"+lf);
    out.write("<TR><TD><table width=100%>"+lf);
    Date today=new Date();
    SimpleDateFormat formatter=new SimpleDateFormat("d. MMMM yyyy");
    out.write("<TR ><TH align=left><h3>"+parent.turnier.veranstalter+"</TH><th></TH><TH align=right>"+parent.turnier.ort+", den "+formatter.format(today)+"</TH></TR>"+lf);
    out.write("</table></TD></TR>"+lf);
  }
  catch (IOException e){
  }
}

/**
 * Method writetabkopf.
 * @param out
 * @param mod
 */
public void writetabkopf(BufferedWriter out,int mod){
  try{
   // mod 1 opens a framed outer table and a silver title table with larger headings; other values
   // write smaller headings into the table the caller has open.
   String gr="<h3>";
    if (mod==1){
      out.write("<p><center><table border rules=rows bgcolor=silver bordercolor=black>"+lf);
      out.write("<TR><TD><table width=100%  bgcolor=silver>"+lf);
      gr="<h2>";

    }
    if (turnier.art.equals("Liga")){
    
        out.write("<TR><TH>"+gr+parent.turnier.name+"</TH></TR>"+lf);

    }
    else{
        out.write("<TR><TH>"+gr+parent.turnier.name+"</TH></TR>"+lf);
        out.write("<TR><TH>"+gr+parent.datumstring+"</TH></TR>"+lf);
    }  
    // The result kind line is left out when the title contains Endergebnis.
    if(titel.indexOf("Endergebnis")==-1) 
      out.write("<TR><TH>"+gr+ergart+"</TH></TR>"+lf);
    // mod 1 closes its title table; otherwise a nested table is opened and left open for the rows
    // that follow.
    if (mod==1){  
      out.write("</table></td></tr>"+lf);
    }
    else{
      out.write("<tr><th><table>"+lf);

    }
  }
  catch (IOException e){
  }
}


/**
 * Method writetabelle1.
 */

public void writetabelle1(BufferedWriter out){
  try{

    if (parent.turnier.maxKlasse>1){
      out.write("<tr><td colspan=5><B>"+klasse.bezeichnung+"</B></TD>"); 
    }   
    // A group is written only when its chain from the head is not empty, read from the same next
    // slot as in setanz.
    for(int kl=mingruppe ;kl<anzgruppe; kl++){
      TeamListeNeu plhelp=((TeamListeNeu)((java.util.Vector)teamnamen.elementAt(kl)).elementAt(0));
      Object[] nkthelp=(Object[])plhelp.next.elementAt(aktdurch);
      int next=0;
      if(ergmodus==0) next=(Integer)nkthelp[0];
      if(ergmodus==1 || ergmodus==4) next=(Integer)nkthelp[1];
      if(ergmodus==2 || ergmodus==3 || ergmodus==5){
        nkthelp=(Object[])plhelp.next.elementAt(anzdurch);
        next=(Integer)nkthelp[1];
      }  
      if(ergmodus==6){
        next=(Integer)nkthelp[2];
      }
      if(next>0){ 
        if (anzgruppe>1 && kl<klasse.linie.size()){
          out.write("<tr><td colspan=5><b>"+klasse.linie.elementAt(kl)+"</B></TD>"); 
        }   
        out.write("<tr align=right>");
        out.write("<TH>Rang</TH>");
        out.write("<TH>Team</TH>");
        out.write("<TH>Punkte</TH>");
        out.write("<TH align=left>Namen</TH>");
          out.write("<TH>CP</TH>");
        out.write("</TR>"+lf);
      
	    for (int i=0;i<maxteams;i++){
	      // Only rows with points above 0 are written, so zero, coded and empty rows are left out.
	      if (siegpkt[i][kl]>0){
	        out.write("<tr valign=top align=right>");
	        out.write("<td>"+ platz[i][kl]+"</td>");
	        out.write("<td>"+ teamnr[i][kl]+"</td>");	     
			// Points are stored in hundredths with scoreart 2, otherwise in tenths (235 prints as 23.5).
			out.write("<td>"+punkteFormatter.format(siegpkt[i][kl]/(klasse.scoreart==2?100.0f:10.0f))+"</td>");	    
		        
		      out.write("<td align=left>");
		      
		      if (teamname[i][kl].length()>0) out.write("<i>"+teamname[i][kl]+"</i><br>");
	        
	        out.write(namen[i][kl][0]);
	        for (int j=1;j<3;j++){
	          if (namen[i][kl][j].length()>0){
	            out.write("<br>"+ namen[i][kl][j]);
	          }
	        }	      
	        
	      out.write("</td>");
	      if (cp[i][kl]>0){
	        out.write("<td>"+ cp[i][kl]+"</td>");
	      }
	      else{
	        out.write("<td>"+ "</td>");
	      }    
	      out.write("</TR>"+lf);
	      }
	    }
      }  
    }

  } catch (IOException e){}
  

}

public void writetabfus(BufferedWriter out){
  try{
    out.write("</table></td></tr>"+lf);
  } catch (IOException e){}
}


/**
 * Method writetabelle2.
 */

public void writetabelle2(BufferedWriter out){
  java.util.Vector teamnamenh=(Vector)klasse.namen.elementAt(0);
  try{

  if (parent.turnier.maxKlasse>1){
     	out.write("<TR><TD><table width=100%  bgcolor=silver>"+lf);
      out.write("<TR ><TD><B>&nbsp "+klasse.bezeichnung+"</B></td>");
      out.write("</table></td></tr>"+lf);
    }      
    
  
    // For each non-empty group: a silver headline table with group name and team count, a column
    // header table, and then the bordered table of rows.
    for(int line=mingruppe ;line<anzgruppe; line++){
      TeamListeNeu plhelp=((TeamListeNeu)((java.util.Vector)teamnamenh.elementAt(line)).elementAt(0));
      Object[] nkthelp=(Object[])plhelp.next.elementAt(aktdurch);
      int next=0;
	    if(ergmodus==0) next=(Integer)nkthelp[0];
		  if(ergmodus==1 || ergmodus==4) next=(Integer)nkthelp[1];
      if(ergmodus==2 || ergmodus==3 || ergmodus==5){
        nkthelp=(Object[])plhelp.next.elementAt(anzdurch);
        next=(Integer)nkthelp[1];
      }  
      if(ergmodus==6){
        next=(Integer)nkthelp[2];
      }
      if(next>0){ 
    
      out.write("<TR><TD><table width=100%  bgcolor=silver>"+lf);
      out.write("<TR>");
      
      if(anzgruppe>1 ){
        if (line<klasse.linie.size()){
	      if (parent.turnier.maxKlasse>1){
	     	out.write("</table></td></Tr>"+lf);
	     	out.write("<TR><TD><table width=100%  bgcolor=silver>"+lf);
          	out.write("<TR>");	     	
	      }
	      out.write("<td>"+klasse.linie.elementAt(line)+"</td>");
        }
        else {
          out.write("<td>&nbsp;</td>");
        }  
        TeamListeNeu pl=((TeamListeNeu)((java.util.Vector)teamnamenh.elementAt(line)).elementAt(0));
	      Object[] pkt=(Object[])pl.imps.elementAt(aktdurch);
	      // Element 10 of the head's imps entry gives the team count shown next to the group name.
	      int anzt=(Integer)pkt[10];
    if (anzt>0)  out.write("<TD>"+anzt +" Teams</TD></TR>"+lf);
    else out.write("<TD>&nbsp;</TD></TR>"+lf);
                
      } 
      else {
        TeamListeNeu pl=((TeamListeNeu)((java.util.Vector)teamnamenh.elementAt(line)).elementAt(0));
	      Object[] pkt=(Object[])pl.imps.elementAt(aktdurch);
	      int anzt=(Integer)pkt[10];
        
	      if (anzt>0) out.write("<TD>"+anzt+" Teams</TD></TR>"+lf);
	      else out.write("<Td>&nbsp;</TD></TR>"+lf);
	    }
      out.write("</table></TD></TR>"+lf);

     out.write("<TR><TD><table bgcolor=silver width=100%>"+lf);
     
     out.write("<TR align=center><th width=\"50\">Rang</TH><th width=\"50\">SP</TH><TH  align=left>&nbsp; &nbsp;Namen</TH><th width=\"50\">&nbsp; &nbsp;CP</TH></tr>"+lf);
  
     out.write("</table></TD></TR>"+lf);

    out.write("<TR><TD><table border width=100% cellpadding=2 rules=rows");
    // The row table takes the configured background colour, else a pale yellow.
    if (parent.mer.hintergrundtabelle.length()>0){
      out.write( " bgcolor=#"+ parent.mer.hintergrundtabelle);
    }    
    else{
   	out.write( " bgcolor=#ffffbb");
    }	 
    out.write(">"+lf);  
    
	    for (int i=0;i<maxteams;i++){
	      // Rows with points and rows coded -10 to -45 in steps of 5 are written; empty rows (-1)
	      // are not.
	      if (siegpkt[i][line]>=0 || siegpkt[i][line]==-10 || siegpkt[i][line]==-15 || siegpkt[i][line]==-20  || siegpkt[i][line]==-25 || siegpkt[i][line]==-30 || siegpkt[i][line]==-35 || siegpkt[i][line]==-40 || siegpkt[i][line]==-45) {
	        // The first row and the rest differ only in the alignment of the CP cell.
	        if (i==0){  

	            // Coded rows show the match in words with the IMP difference: -10 final won, -15
	            // final lost, -20 and -25 the match for third place, -30 and -35 for fifth, -40
	            // and -45 for seventh.
	            if (siegpkt[i][line]>=0){
	            	if(klasse.scoreart==2){
	                out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td width=50 align=right valign=top>"+punkteFormatter.format(siegpkt[i][line]/100.0f)+"</TD><td align=left>");
					}
					else{
	                	out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td width=50 align=right valign=top>"+punkteFormatter.format(siegpkt[i][line]/10.0f)+"</TD><td align=left>");
	                }	
	              }  
	            else if (siegpkt[i][line]==-10) { 
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Sieg im<br>Finale<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else if (siegpkt[i][line]==-15) { 
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Niederlage<br>im Finale<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else if (siegpkt[i][line]==-20) { 
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Kampf um<br>Platz 3<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else if (siegpkt[i][line]==-25) { 
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Kampf um<br>Platz 3<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else if (siegpkt[i][line]==-30) { 
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Kampf um<br>Platz 5<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else if (siegpkt[i][line]==-35) { 
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Kampf um<br>Platz 5<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else if (siegpkt[i][line]==-40) { 
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Kampf um<br>Platz 7<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else if (siegpkt[i][line]==-45) { 
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Kampf um<br>Platz 7<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else {
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=right valign=top>"+"-</TD><td align=left>");  	
	            }
	            
	            
	            if (teamname[i][line].length()>0) out.write("<i>"+teamname[i][line]+"</i><br>");
	            
	            out.write(namen[i][line][0]);
	            for (int j=1;j<3;j++){
	                if (namen[i][line][j].length()>0){
	                  out.write("<br>"+ namen[i][line][j]);
	                }
	            }
	    
				if (cp[i][line]>0){
					out.write("</d><td valign=top>"+ cp[i][line]) ;	  
				}
				else{
				    out.write("</d><td valign=top align=right>&nbsp;");	 
				} 
	        }
	        else {
	
				if (siegpkt[i][line]>=0){
					if(klasse.scoreart==2){
				    	out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td width=50 align=right valign=top>"+punkteFormatter.format(siegpkt[i][line]/100.0f)+"</TD><td align=left>");
					}
					else{
					   	out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td width=50 align=right valign=top>"+punkteFormatter.format(siegpkt[i][line]/10.0f)+"</TD><td align=left>");
					}
				  }  
	            else if (siegpkt[i][line]==-10) { 
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Sieg im<br>Finale<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else if (siegpkt[i][line]==-15) { 
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Niederlage <br>im Finale<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else if (siegpkt[i][line]==-20) { 
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Kampf um<br>Platz 3<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else if (siegpkt[i][line]==-25) { 
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Kampf um<br>Platz 3<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else if (siegpkt[i][line]==-30) { 
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Kampf um<br>Platz 5<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else if (siegpkt[i][line]==-35) { 
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Kampf um<br>Platz 5<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else if (siegpkt[i][line]==-40) { 
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Kampf um<br>Platz 7<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else if (siegpkt[i][line]==-45) { 
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"Kampf um<br>Platz 7<br>("+impsformater.format((imppkt[i][line][0]-imppkt[i][line][1])/10.0f)+" IMPs)</TD><td align=left>");  	
	            }  
	            else {
	              out.write("<tr><td align=right width=40 valign=top>"+ platz[i][line]+"</TD><td align=center valign=top>"+"-</TD><td align=left>");  	
	            }
	            
	            
	            if (teamname[i][line].length()>0) out.write("<i>"+teamname[i][line]+"</i><br>");
	            
                out.write(namen[i][line][0]);
	            for (int j=1;j<3;j++){
	              if (namen[i][line][j].length()>0){
	                  out.write("<br>"+ namen[i][line][j]);
	              }
				}	      
				if (cp[i][line]>0){
					out.write("</d><td valign=top align=right>"+ cp[i][line]) ;	  
				}
				else{
				    out.write("</d><td valign=top>&nbsp;");	 
				}
	        }
	        out.write("</TD></tr>"+lf);
	      }
	    }
	  out.write("</table></TD></TR>"+lf);  
      }
    }  
  } catch (IOException e){}
  

}

	/**
	 * Escapes the five HTML special characters so text can sit inside a quoted attribute: a'b<c
	 * becomes a&#39;b&lt;c.
	 */
	private static String htmlAttr(String s) {
		// The ampersand must be replaced first. Otherwise the & of each entity made by the later
		// replaces would be escaped again, e.g. "<" would end up as "&amp;lt;".
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}

	/**
	 * Writes ranking rows for HTML pages and the live ticker. mod 1 gives the player table with
	 * CP, mod 2 the flash table and mod 3 the table after a round, both as team tables. With
	 * several groups, or more teams than fit a column, each group or column sits in its own cell
	 * of one outer row.
	 */
	public void writetabelle3(BufferedWriter out, int mod) {

		new Vector<>();
		KlasseNeu2 klassealt = null;
		Vector teamnamenalt = null;
		// A class 0 is looked up so its match counts can be added for teams of later classes.
		if (turnier.minKlasse == 0) {
			klassealt = parent.klasse.elementAt(0);
			teamnamenalt = (Vector) klassealt.namen.elementAt(0);
		}

		// modus is 1 for the player table and 2 for both team tables; other mod values leave 0.
		int modus = 0;
		if (mod == 1)
			modus = 1;
		if (mod == 2 || mod == 3)
			modus = 2;

		String w4 = " width=40", w5 = " width=50", w6 = " width=60", w7 = " width=70";
		// Live output leaves column widths to the browser.
		if (live) {
			w4 = "";
			w5 = "";
			w6 = "";
			w7 = "";
		}

		// number of teams per column in the live ticker
		int maxtjesp = 0;
		if (liveticker)
			maxtjesp = mer.dein.liveein[mer.dein.livemodus % 10].anzteamsjespalte;

		// Without a ticker setting, or with 0, all teams share one column.
		if (maxtjesp == 0 || !liveticker)
			maxtjesp = maxteams;

		try {
			String klnhelpstr = "";
			if (showklname) {
				klnhelpstr = klasse.bezeichnung + " ";
			}

			// Team tables start with a title row spanning all cells: one per group, or
			// maxteams/maxtjesp+1 when wrapping, so 25 teams at 10 per column span 3.
			if (modus == 2) {
				// German titles are used unless the tournament name contains a fixed event name or
				// the English flag is set; the English titles distinguish Swiss rounds in a later
				// class from round robin rounds.
				if (parent.turnier.name.indexOf("Bonn Nations Cup") < 0
						&& !mer.dein.flagenglisch) {
					if (maxteams > maxtjesp) {
						if (mod == 3) {
							out.write("<TR bgcolor=silver><th colspan=" + (maxteams / maxtjesp + 1)
									+ "><table gbcolor=silver width=100% border><tr><th>"
									+ klnhelpstr + "Tabelle nach Runde " + aktdurch
									+ "</th></tr></table></th></tr>" + lf);
						}
						else {
							out.write("<TR bgcolor=silver><th colspan=" + (maxteams / maxtjesp + 1)
									+ "><table gbcolor=silver width=100% border><tr><th>"
									+ klnhelpstr + "\"Blitz-Tabelle\" Runde " + aktdurch
									+ "</th></tr></table></th></tr>" + lf);
						}
					}
					else if (mod == 3) {
						out.write("<TR bgcolor=silver><th colspan=" + anzgruppe
								+ "><table gbcolor=silver width=100% border><tr><th>"
								+ klnhelpstr + "Tabelle nach Runde " + aktdurch
								+ "</th></tr></table></th></tr>" + lf);
					}
					else {
						out.write("<TR bgcolor=silver><th colspan=" + anzgruppe
								+ "><table gbcolor=silver width=100% border><tr><th>"
								+ klnhelpstr + "\"Blitz-Tabelle\" Runde " + aktdurch
								+ "</th></tr></table></th></tr>" + lf);
					}
					if (anzgruppe > 1 || maxteams > maxtjesp)
						out.write("<TR>");
				}
				else {
					if (mod == 3) {
						if (aktklasse != 0 && klassealt != null) {
							if (aktdurch == klasse.durchgaenge) {
								out.write("<TR bgcolor=silver><th colspan=" + anzgruppe
										+ "><table gbcolor=silver width=100% border><tr><th>"
										+ klnhelpstr + "Final Ranking</th></tr></table></th></tr>" + lf);
							}
							else {
								out.write("<TR bgcolor=silver><th colspan=" + anzgruppe
										+ "><table gbcolor=silver width=100% border><tr><th>"
										+ klnhelpstr + "Ranking after Swiss Round " + aktdurch
										+ "</th></tr></table></th></tr>" + lf);
							}
						}
						else {
							out.write("<TR bgcolor=silver><th colspan=" + anzgruppe
									+ "><table gbcolor=silver width=100% border><tr><th>"
									+ klnhelpstr + "Ranking after Round Robin Round " + aktdurch
									+ "</th></tr></table></th></tr>" + lf);
						}
					}
					else if (aktklasse != 0 && klassealt != null) {
						out.write("<TR bgcolor=silver><th colspan=" + anzgruppe
								+ "><table gbcolor=silver width=100% border><tr><th>"
								+ klnhelpstr + "Temporary Ranking Swiss Round " + aktdurch
								+ "</th></tr></table></th></tr>" + lf);
					}
					else {
						out.write("<TR bgcolor=silver><th colspan=" + anzgruppe
								+ "><table gbcolor=silver width=100% border><tr><th>"
								+ klnhelpstr + "Temporary Ranking Round Robin Round " + aktdurch
								+ "</th></tr></table></th></tr>" + lf);
					}
					out.write("<TR>");
				}
			}
			// Header text of the remarks column.
			String bmstr = parent.mer.dein.bemerktext;
			for (int line = mingruppe; line < anzgruppe; line++) {
				// The chain starts at the list head, element 0 of teams.
				TeamListeNeu plhelp = teams.elementAt(0);

				if ((anzgruppe > 1 || maxteams > maxtjesp) && modus == 2)
					out.write("<TD valign=top><table border  height=100% cellpadding=0 cellspacing=2>" + lf);

				Object[] nkthelp = (Object[]) plhelp.next.elementAt(aktdurch);
				int next = 0;
				if (ergmodus == 0)
					next = ((Integer) nkthelp[0]).intValue();
				if (ergmodus == 1 || ergmodus == 4)
					next = ((Integer) nkthelp[1]).intValue();
				if (ergmodus == 2 || ergmodus == 3 || ergmodus == 5) {
					nkthelp = (Object[]) plhelp.next.elementAt(anzdurch);
					next = ((Integer) nkthelp[1]).intValue();
				}
				if (ergmodus == 6)
					next = ((Integer) nkthelp[2]).intValue();

				if (next > 0) {

					// The row table takes the configured background colour, else yellow.
					if (parent.mer.hintergrundtabelle.length() > 0)
						out.write("<TR><TD><table border width=100% cellpadding=4 cellspacing=0 rules=rows bgcolor=#"
								+ parent.mer.hintergrundtabelle + ">" + lf);
					else
						out.write("<TR><TD><table border width=100% cellpadding=4 cellspacing=0 rules=rows bgcolor=#ffff88>"
								+ lf);

					if (parent.turnier.name.indexOf("Bonn Nations Cup") < 0
							&& !mer.dein.flagenglisch) {
						if (live) {

							if (modus == 2) {
								out
										.write("<TR bgcolor=silver align=center><th>Rang</TH><th>SP</TH><TH  align=left>&nbsp; &nbsp;");
								out.write("Team</TH>");
							}
							else {
								out
										.write("<TR bgcolor=silver align=center><th>Rang</TH><th>SP</TH><TH  align=left>&nbsp; &nbsp;");
								out.write("Namen</TH>");
							}
							if (prbemerk)
								out.write("<th align=left>" + bmstr + "</th>");

							// The CP header appears only in the player table once the result is
							// final or outside leagues; otherwise match count headers are written,
							// with an average column except in German live tables.
							if ((enderg || !liga) && modus != 2) {
								if (modus == 1)
									out.write("<th align=right>CP </th>");
								out.write("</tr>" + lf);
							}
							else {
								if (modus == 2)
									out.write("<th>K\u00e4mpfe</th></tr>" + lf);
								else
									out.write("<th>Anzahl<br>K\u00e4mpfe</th></tr>" + lf);
							}
						}
						else {

							if (modus == 2) {
								out
										.write("<TR align=center bgcolor=silver><th width=\"50\">Rang</TH><th width=\"50\">SP</TH><TH  align=left>&nbsp; &nbsp;");
								out.write("Team</TH>");
							}
							else {
								out
										.write("<TR align=center bgcolor=silver><th width=\"50\">Rang</TH><th width=\"50\">SP</TH><TH  align=left>&nbsp; &nbsp;");
								out.write("Namen</TH>");
							}
							if (prbemerk)
								out.write("<th align=left>" + bmstr + "</th>");

							if ((enderg || !liga) && modus != 2) {
								if (modus == 1)
									out.write("<th align=right width=\"60\">CP </th>");
								out.write("</tr>" + lf);
							}
							else {
								if (modus == 2)
									out.write("<th>K\u00e4mpfe</th><th>&Oslash;</TH></tr>" + lf);
								else
									out.write("<th>Anzahl<br>K\u00e4mpfe</th><th>&Oslash;</TH></tr>" + lf);
							}
						}
					}
					else {
						if (modus == 2) {
							out
									.write("<TR bgcolor=silver align=center><th>Rank</TH><th>VP</TH><TH  align=left>&nbsp; &nbsp;");
							out.write("Team</TH>");
						}
						else {
							out
									.write("<TR bgcolor=silver align=center><th>Rank</TH><th>VP</TH><TH  align=left>&nbsp; &nbsp;");
							out.write("Player</TH>");
						}
						if (prbemerk)
							out.write("<th align=left>" + bmstr + "</th>");

						if ((enderg || !liga) && modus != 2) {
							if (modus == 1)
								out.write("<th align=right>CP </th>");
							out.write("</tr>" + lf);
						}
						else {
							if (modus == 2)
								out.write("<th>Matches</th><th>&Oslash;</TH></tr>" + lf);
							else
								out.write("<th>Number of<br>Matches</th><th>&Oslash;</TH></tr>" + lf);
						}
					}

					// Since && binds tighter than ||, rows with points are always written, while
					// coded rows need the last round of a mod 3 table or a final mod 1 table.
					for (int i = 0; i < maxteams; i++) {

						int tnr = 0, hi;
						// negative values mark the final and placement matches
						if (siegpkt[i][line] >= 0
								|| (siegpkt[i][line] == -10 || siegpkt[i][line] == -15
										|| siegpkt[i][line] == -20 || siegpkt[i][line] == -25
										|| siegpkt[i][line] == -30 || siegpkt[i][line] == -35
										|| siegpkt[i][line] == -40 || siegpkt[i][line] == -45)
										&& (mod == 3 && aktdurch == klasse.durchgaenge || mod == 1 && enderg)) {

							// In live output a new column starts every maxtjesp rows: the current
							// tables are closed and a new cell opens with the row table and header
							// again.
							if (maxteams > maxtjesp && i > 0 && i % maxtjesp == 0
									&& live) {
								out.write("</table></TD></tr>" + lf);
								out.write("</table></TD>" + lf);
								out
										.write("<TD valign=top><table border height=100% cellpadding=0 cellspacing=2>"
												+ lf);

								if (parent.mer.hintergrundtabelle.length() > 0)
									out
											.write("<TR><TD><table border width=100% cellpadding=4 cellspacing=0 rules=rows bgcolor=#"
													+ parent.mer.hintergrundtabelle + ">" + lf);
								else
									out
											.write("<TR><TD><table border width=100% cellpadding=4 cellspacing=0 rules=rows bgcolor=#ffff88>"
													+ lf);
								if (modus == 2) {
									out
											.write("<TR bgcolor=silver align=center><th>Rang</TH><th>SP</TH><TH  align=left>&nbsp; &nbsp;");
									out.write("Team</TH>");
								}
								else {
									out
											.write("<TR bgcolor=silver align=center><th>Rang</TH><th>SP</TH><TH  align=left>&nbsp; &nbsp;");
									out.write("Namen</TH>");
								}

								if ((enderg || !liga) && modus != 2) {
									if (modus == 1)
										out.write("<th align=right>CP </th>");
									out.write("</tr>" + lf);
								}
								else {
									if (modus == 2)
										out.write("<th>K\u00e4mpfe</th><th>&Oslash;</th></tr>" + lf);
									else
										out
												.write("<th>Anzahl<br>K\u00e4mpfe</th><th>&Oslash;</th></tr>" + lf);
								}
							}

							// Points use hundredths when scoreart is 2, otherwise tenths, followed
							// by a non-breaking space.
							if (siegpkt[i][line] >= 0) {
								if (klasse.scoreart == 2)
									out.write("<tr align=right valign=top><td" + w4 + ">"
											+ platz[i][line] + "</TD><td" + w5 + ">"
											+ punkteFormatter.format(siegpkt[i][line] / 100.0F) + " &nbsp;"
											+ "</TD>");
								else
									out.write("<tr align=right valign=top><td" + w4 + ">"
											+ platz[i][line] + "</TD><td" + w5 + ">"
											+ punkteFormatter.format(siegpkt[i][line] / 10.0F) + " &nbsp;"
											+ "</TD>");
							}

							else if (siegpkt[i][line] == -10 && mod == 1) {
								// Coded rows show their match in words only in the player table;
								// in team tables they fall through to the dash cell below.
								out
										.write("<tr align=right valign=top><td"
												+ w4
												+ ">"
												+ platz[i][line]
												+ "</TD><td"
												+ w6
												+ " align=center>Sieg im <br>Finale<br>("
												+ impsformater.format((imppkt[i][line][0] - imppkt[i][line][1]) / 10.0F)
												+ " IMPs)" + "</TD>");
							}
							else if (siegpkt[i][line] == -15 && mod == 1) {
								out.write("<tr align=right valign=top><td" + w4 + ">"
										+ platz[i][line] + "</TD><td" + w6 + " align=center>"
										+ "Niederlage im Finale<br>("
										+ impsformater.format((imppkt[i][line][0] - imppkt[i][line][1]) / 10.0F)
										+ " IMPs)" + "</TD>");
							}

							else if (siegpkt[i][line] == -20 && mod == 1) {
								out.write("<tr align=right valign=top><td" + w4 + ">"
										+ platz[i][line] + "</TD><td" + w6 + " align=center>"
										+ "Kampf um Platz 3<br>("
										+ impsformater.format((imppkt[i][line][0] - imppkt[i][line][1]) / 10.0F)
										+ " IMPs)" + "</TD>");
							}

							else if (siegpkt[i][line] == -25 && mod == 1) {
								out.write("<tr align=right valign=top><td" + w4 + ">"
										+ platz[i][line] + "</TD><td" + w6 + " align=center>"
										+ "Kampf um Platz 3<br>("
										+ impsformater.format((imppkt[i][line][0] - imppkt[i][line][1]) / 10.0F)
										+ " IMPs)" + "</TD>");
							}

							else if (siegpkt[i][line] == -30 && mod == 1) {
								out.write("<tr align=right valign=top><td" + w4 + ">"
										+ platz[i][line] + "</TD><td" + w6 + " align=center>"
										+ "Kampf um Platz 5<br>("
										+ impsformater.format((imppkt[i][line][0] - imppkt[i][line][1]) / 10.0F)
										+ " IMPs)" + "</TD>");
							}

							else if (siegpkt[i][line] == -35 && mod == 1) {
								out.write("<tr align=right valign=top><td" + w4 + ">"
										+ platz[i][line] + "</TD><td" + w6 + " align=center>"
										+ "Kampf um Platz 5<br>("
										+ impsformater.format((imppkt[i][line][0] - imppkt[i][line][1]) / 10.0F)
										+ " IMPs)</TD>");
							}

							else if (siegpkt[i][line] == -40 && mod == 1) {
								out.write("<tr align=right valign=top><td" + w4 + ">"
										+ platz[i][line] + "</TD><td" + w6 + " align=center>"
										+ "Kampf um Platz 7<br>("
										+ impsformater.format((imppkt[i][line][0] - imppkt[i][line][1]) / 10.0F)
										+ " IMPs)" + "</TD>");
							}

							else if (siegpkt[i][line] == -45 && mod == 1) {
								out.write("<tr align=right valign=top><td" + w4 + ">"
										+ platz[i][line] + "</TD><td" + w6 + " align=center>"
										+ "Kampf um Platz 7<br>("
										+ impsformater.format((imppkt[i][line][0] - imppkt[i][line][1]) / 10.0F)
										+ " IMPs)</TD>");
							}

							else {
								out.write("<tr align=right valign=top><td" + w4 + ">"
										+ platz[i][line] + "</TD><td" + w5 + " align=center> -"
										+ "</TD>");
							}

							// The team cell needs the team's own list: teams is indexed by team
							// number, parsed back from the row's text.
							if (teamname[i][line].length() > 0) {
								tnr = Integer.parseInt(teamnr[i][line]);
								TeamListeNeu2 tl = teams.elementAt(tnr);
								if (showtool > 0) {
									// tooltip with the player names
									out.write("<td align=left onmouseover=\"Tip('");
									for (int j = 0, k = 0; j < 8; j++) {
										if (tl.spielername[j].length() > 0) {
											if (++k > 1)
												out.write("<br>");
											// Player names are escaped for a single-quoted script
											// string first, doubling backslashes and then escaping
											// quotes, and only then for the HTML attribute; the
											// browser decodes the attribute before the script
											// runs, so O'Hara reaches the script as O\'Hara.
											out.write(htmlAttr(StringToHtml.konvert(tl.spielername[j])
													.replace("\\", "\\\\")
													.replaceAll("'", Matcher.quoteReplacement("\\'"))));
										}
									}
									out.write("')\"; onmouseout=\"UnTip()\";");
								}
								else
									out.write("<td align=left");

								// Promoted and relegated teams get the ids auf and ab, which the
								// inline style from writeheader colours green and red.
								if (klasse.aufsteiger.contains(new Integer(tnr)))
									out.write(" id=auf");
								if (klasse.absteiger.contains(new Integer(tnr)))
									out.write(" id=ab");

								out.write(">");
								// flag image given as [F:file] in the first remark
								hi = tl.bemerkungen[0].indexOf("[F:");
								String hstr = "";
								// Only a marker with a closing bracket after it counts; the text
								// between "[F:" and "]" becomes a file name under images/, drawn
								// 18 high in team tables and 15 in the player table.
								if (hi >= 0 && tl.bemerkungen[0].indexOf("]",hi)>=0) {
									hstr = tl.bemerkungen[0].substring(hi + 3);
									hi = hstr.indexOf("]");
									hstr = hstr.substring(0, hi);
									if (modus == 2)
										out.write("<img class=flags src=\"images/" + htmlAttr(hstr)
												+ "\" height=18> &nbsp;");
									else
										out.write("<img class=flags src=\"images/" + htmlAttr(hstr)
												+ "\" height=15> &nbsp;");
								}

								out.write("<b>" + StringToHtml.konvert(teamname[i][line]) + "</b>");
							}

							// The player table adds the name lines in italics below the team name.
							if (modus != 2) {
								out.write("<br><i>" + StringToHtml.konvert(namen[i][line][0]));
								for (int j = 1; j < 4; j++) {
									if (namen[i][line][j].length() > 0)
										out.write("<br>" + StringToHtml.konvert(namen[i][line][j]));
								}
								out.write("</i>");
								if (prbemerk) {
									out.write("</td>");
									tnr = Integer.parseInt(teamnr[i][line]);
									if (tnr > 0) {
										TeamListeNeu2 tl = teams.elementAt(tnr);
										// remove the [..] markers from the remarks
										String hst = tl.bemerkungen[0];
										// An unclosed [ removes the rest of the text: "North
										// [F:de.png] South" becomes "North  South", and "North [x"
										// becomes "North" after trimming.
										int hi1 = 0;
										do {
											if ((hi1 = hst.indexOf("[")) >= 0) {
												int hi2 = hst.indexOf("]", hi1);
												if (hi2 < 0)
													hi2 = hst.length() - 1;
												hst = hst.substring(0, hi1)
														+ hst.substring(hi2 + 1);
											}
										} while (hi1 >= 0);
										hst = hst.trim();
										String hst2 = tl.bemerkungen[1];
										int hi2 = 0;
										do {
											if ((hi2 = hst2.indexOf("[")) >= 0) {
												int hi3 = hst2.indexOf("]", hi2);
												if (hi3 < 0)
													hi3 = hst2.length() - 1;
												hst2 = hst2.substring(0, hi2)
														+ hst2.substring(hi3 + 1);
											}
										} while (hi2 >= 0);
										hst2 = hst2.trim();
										out.write("<td align=left>");
										out.write(StringToHtml.konvert(hst));
										if (!hst.isEmpty())
											out.write("<br>");
										out.write(StringToHtml.konvert(hst2));
									}
								}
								// Final player tables show the team CP in bold with the players'
								// CP below it, one pair per line: even seats start a line, odd
								// seats follow after a comma.
								if (enderg && modus == 1) {
									out.write("</td><td><b>");
									if (cp[i][line] > 0)
										out.write(cp[i][line] + "");
									else
										out.write("&nbsp;");
									out.write("</b>");

									if (cp[i][line] != 0) {
										out.write("<i>");
										for (int j = 0; j < 8; j++) {
											if (cpspieler[i][line][j] >= 0) {
												if (j % 2 == 1)
													out.write("," + cpspieler[i][line][j]);
												else
													out.write("<br>" + cpspieler[i][line][j]);
											}
										}
										out.write("</i>");
									}
								}
							}

							// League tables before the end, and all team tables, show match counts
							// instead: matches played with the split from elements 22 to 24, and a
							// bye note from element 25.
							if (!enderg && liga || modus == 2) {
								if (siegpkt[i][line] >= 0) {
									// number of matches (won/drawn/lost)
									if (((Object[]) kampfobj[i][line]).length > 24
											&& ((Integer) ((Object[]) kampfobj[i][line])[15]).intValue() > 0) {
										int anzkz = 0;
										if (modus == 2) {
											// In a later class after class 0, team tables add the
											// counts of the team's class 0 entry, found by its
											// former number nralt.
											if (aktklasse > 0 && turnier.minKlasse == 0) {
												// add the matches of the previous class
												tnr = Integer.parseInt(teamnr[i][line]);
												TeamListeNeu2 tl = teams.elementAt(tnr);
												TeamListeNeu2 tlalt = teams.elementAt(tl.nralt);
												Object[] impasalt = (Object[]) tlalt.imps.elementAt(klassealt.durchgaenge);
												anzkz = ((Integer) impasalt[15]).intValue();
												out.write("</TD><td align=left" + w7 + ">"
														+ (((Integer) ((Object[]) kampfobj[i][line])[15]).intValue()
																+ ((Integer) impasalt[15]).intValue()) + " &nbsp;("
														+ (((Integer) ((Object[]) kampfobj[i][line])[22]).intValue()
																+ ((Integer) impasalt[22]).intValue()) + "/"
														+ (((Integer) ((Object[]) kampfobj[i][line])[23]).intValue()
																+ ((Integer) impasalt[23]).intValue()) + "/"
														+ (((Integer) ((Object[]) kampfobj[i][line])[24]).intValue()
																+ ((Integer) impasalt[24]).intValue()));
											}
											else {
												out.write("</TD><td align=left" + w7 + ">"
														+ ((Integer) ((Object[]) kampfobj[i][line])[15]).intValue()
														+ " &nbsp;("
														+ ((Integer) ((Object[]) kampfobj[i][line])[22]).intValue()
														+ "/"
														+ ((Integer) ((Object[]) kampfobj[i][line])[23]).intValue()
														+ "/"
														+ ((Integer) ((Object[]) kampfobj[i][line])[24]).intValue());
											}
										}
										else {
											out.write("</TD><td align=center" + w5 + ">"
													+ ((Integer) ((Object[]) kampfobj[i][line])[15]).intValue()
													+ "<br>("
													+ ((Integer) ((Object[]) kampfobj[i][line])[22]).intValue() + "/"
													+ ((Integer) ((Object[]) kampfobj[i][line])[23]).intValue() + "/"
													+ ((Integer) ((Object[]) kampfobj[i][line])[24]).intValue());
											if (((Integer) ((Object[]) kampfobj[i][line])[25]).intValue() > 0)
												out.write(")<br>(+ bye");
										}
										out.write(")</td>");
										// The average divides the points by the matches, class 0
										// matches included when they were added: 1850 tenths over
										// 10 matches shows "18,5 ".
										if (!live || parent.turnier.name.indexOf("Bonn Nations Cup") >= 0
												|| mer.dein.flagenglisch) {
											// average per match
											if (klasse.scoreart == 2)
												out.write("<td" + w5 + ">"
														+ punkteFormatter.format((float) siegpkt[i][line]
																/ (((Integer) ((Object[]) kampfobj[i][line])[15]).intValue()
																		+ anzkz) / 100.0F) + " &nbsp;</td>");
											else
												out.write("<td" + w5 + ">"
														+ punkteFormatter.format((float) siegpkt[i][line]
																/ (((Integer) ((Object[]) kampfobj[i][line])[15]).intValue()
																		+ anzkz) / 10.0F) + " &nbsp;</td>");
										}
										out.write("</tr>" + lf);
									}
									else {
										// A team without counted matches shows 0 matches and a
										// zero average.
										out.write("</TD>");
										if (!live || parent.turnier.name.indexOf("Bonn Nations Cup") >= 0
												|| mer.dein.flagenglisch)
											out.write("<td align=center>0</td><td>" + punkteFormatter.format(0L)
													+ "</td>");
										out.write("</tr>" + lf);
									}
								}
								else if (siegpkt[i][line] != -10 && siegpkt[i][line] != -15) {
									out.write("</TD><td align=center colspan=2>Kampf um Platz 3</td></tr>" + lf);
								}
								else {
									out.write("</TD><td align=center colspan=2>Finale</td></tr>" + lf);
								}
							}
							else {
								out.write("</TD></tr>" + lf);
							}
						}
					}

					out.flush();
					out.write("</table></TD></TR>" + lf);

				}
				if ((anzgruppe > 1 || maxteams > maxtjesp) && modus == 2)
					out.write("</table></TD>" + lf);
			}
			if ((anzgruppe > 1 || maxteams > maxtjesp) && modus == 2) {
				out.write("</TR>" + lf);
			}
		} catch (IOException eout) {
			System.err.println("IOERROR: " + eout.getMessage());
		}
	}

	/**
	 * Writes an HTML ranking with own and opposing IMPs per team. The player CP column appears
	 * only for a final result outside leagues or in the class with the named sortierung; leagues
	 * before the end show match counts and an average instead.
	 */
	public void writetabelle4(BufferedWriter out, int mod) {
		// hier nur html Ausgabe
		Vector teamnamenh = (Vector) klasse.namen.elementAt(0);
		int modus = 0;
		if (mod == 1 && (!liga || (liga && klasse.sortierung
				.equals("Aufstiegsrunde zur 2.Bundesliga"))))
			modus = 1;
		try {
			for (int line = mingruppe; line < anzgruppe; line++) {

				TeamListeNeu plhelp = (TeamListeNeu) ((Vector) teamnamenh
						.elementAt(line)).elementAt(0);
				// dieser Eintrag enthält die Liste mit den Platzierungen
				// nach dern n Durchgängen
				Object[] nkthelp = (Object[]) plhelp.next.elementAt(aktdurch);
				int next = 0;
				if (ergmodus == 0)
					next = ((Integer) nkthelp[0]).intValue();
				if (ergmodus == 1 || ergmodus == 4)
					next = ((Integer) nkthelp[1]).intValue();
				if (ergmodus == 2 || ergmodus == 3 || ergmodus == 5) {
					nkthelp = (Object[]) plhelp.next.elementAt(anzdurch);
					next = ((Integer) nkthelp[1]).intValue();
				}
				if (ergmodus == 6)
					next = ((Integer) nkthelp[2]).intValue();

				if (next > 0) {
					// next verzeigert auf das erste Team

					if (anzgruppe > 1 && klasse.linie.size() > 0
							&& line < klasse.linie.size()
							&& ((String) klasse.linie.elementAt(line)).length() > 0) {
						
						out.write("<TR><TD><table width=100%  bgcolor=silver>" + lf);
						
						out.write("<tr><td><b>" + klasse.linie.elementAt(line) + "</b></td>");
						out.write("</table></TD></TR>" + lf);
					}


					
					 
					// Column header table, followed by the bordered row table in the configured or
					// a yellow background.
					out.write("<TR><TD><table bgcolor=silver width=100%>" +lf);
					out.write("<TR align=center><th width=\"50\">Rang</TH><th width=\"50\">SP</TH><TH  align=left>&nbsp; &nbsp;Namen</TH><th width=110>IMPs</th>");
					if (!enderg && liga)
						out.write("<th width=\"90\">Anzahl<br>Kämpfe</th><th width=\"35\">&Oslash;</TH></tr>" +lf);
					else {
						if (modus == 1)
							out.write("<th align=right width=\"60\">CP </th>");
						out.write("</tr>" +lf);
					}
					out.write("</table></TD></TR>" +lf);
					
					if (parent.mer.hintergrundtabelle.length() > 0)
					
						out.write("<TR><TD><table border width=100% cellpadding=2 rules=rows bgcolor=#" +
								parent.mer.hintergrundtabelle +
								">" + lf);
					
					else
						out.write("<TR><TD><table border width=100% cellpadding=2 rules=rows bgcolor=#ffff88>" + lf);
					
					for (int i = 0; i < maxteams; i++) {
						// Only rows with points are written; coded and empty rows are not.
						if (siegpkt[i][line] >= 0) {
							// The first row sets the column widths for the rest.
							if (i == 0)
								out.write("<tr align=right valign=top><td width=40 valign=top>" + platz[i][line]
										+ "</TD><td width=50>"
										+ punkteFormatter
												.format((float) siegpkt[i][line] / (klasse.scoreart == 2 ? 100 : 10))
										+ "</TD><td align=left>");
							else
								out.write("<tr align=right valign=top><td>" + platz[i][line]
										+ "</TD><td>"
										+ punkteFormatter
												.format((float) siegpkt[i][line] / (klasse.scoreart == 2 ? 100 : 10))
										+ "</TD><td align=left>");
							if (teamname[i][line].length() > 0)
								out.write("<i>" + teamname[i][line] + "</i><br>");
							out.write(namen[i][line][0]);
							for (int j = 1; j < 4; j++) {
								if (namen[i][line][j].length() > 0)
									out.write("<br>" + namen[i][line][j]);
							}
							if (i == 0) {
								// IMPs in tenths are shown with at most one decimal, so 523 shows
								// 52.3 in impsformater's format.
								out.write("</td><td width=25 align=right>"
										+ impsformater.format((float) imppkt[i][line][0] / 10) + "</td><td width=5 align=center>:</td><td width=25 align=right>"
										+ impsformater.format((float) imppkt[i][line][1] / 10) + "</td><td width=10>&nbsp;");
						
	  						if (enderg && modus == 1) {
								out.write("</td><td width=60>");
								if (cp[i][line] > 0) {
									out.write(cp[i][line] + "");
								} else
									out.write("&nbsp;");
							}
						} else {
							out.write("</td><td align=right>"
									+ impsformater.format((float) imppkt[i][line][0] / 10) + "</td><td align=center>:</td><td align=right>"
									+ impsformater.format((float) imppkt[i][line][1] / 10)
									+ "</td><td>");
							if (enderg && modus == 1) {
								out.write("</td><td>");
								if (cp[i][line] > 0)
									out.write(cp[i][line] + "");
								else
									out.write("&nbsp;");
							}
						}
						
						if (!enderg && liga) {
							// Array hat mehr als 24 Einträge
							if (((Object[]) kampfobj[i][line]).length > 24
									&& (Integer) (((Object[]) kampfobj[i][line])[15]) > 0) {
								out
										.write("</TD><td align=center width=50>"
												+ ((Integer) (((Object[]) kampfobj[i][line])[15]))
														.intValue()
												+ "<br>("
												+ ((Integer) (((Object[]) kampfobj[i][line])[22])).intValue()
												+ "/"
												+ ((Integer) (((Object[]) kampfobj[i][line])[23])).intValue()
												+ "/"
												+ ((Integer) (((Object[]) kampfobj[i][line])[24])).intValue());
								if ((((Integer) (((Object[]) kampfobj[i][line])[25]))
										.intValue()) > 0)
									out.write(")<br>(+ bye");
								out
										.write(")</td><td width=50>"
												+ punkteFormatter
														.format(((float) siegpkt[i][line] / ((Integer) (((Object[]) kampfobj[i][line])[15]))
																.intValue()) / 10) + "</td></tr>" + lf);
							} else
								out.write("</TD><td align=center>0</td><td>0,0</td></tr>" +lf);
						} else
							out.write("</TD></tr>" +lf);
						}
					}
					out.write("</table></TD></TR>" +lf);
				}
			}
		} catch (IOException e) {
		}
	}

	/**
	 * Writes the ranking as a semicolon separated UTF-8 file erg.csv into one folder per name in
	 * the vugraph setting for modus, creating missing folders. Rows carry rank, team number or
	 * flag tag, team or player name and points, optionally followed by one row per further name
	 * line.
	 */
	public void writetabellecsv(int modus) {
		// Filenamen ergänzen
		String[] helpstr = mer.dein.vugraphverzeichnis[modus].split(";");
		for (int kop = 0; kop < helpstr.length; kop++) {
			String fidat = mer.home + "/vugraph/"
					+ helpstr[kop];
			fidat = fidat + "/Klasse_" + aktklasse;
			File dirfile = new File(fidat);
			if (!dirfile.exists())
				dirfile.mkdirs();

			File file = new File(fidat + "/erg.csv");

			BufferedWriter out = null;
			try {

				OutputStreamWriter outstream = new OutputStreamWriter(
						new FileOutputStream(file), "UTF-8");
				out = new BufferedWriter(outstream);

				Vector teamnamencsv = (Vector) klasse.namen.elementAt(0);
				int modus2 = 0;
				String str;
				String tab = ";";
				out.write(parent.turnier.name + lf);
				String klstr = "";
				if (turnier.maxKlasse > 1)
					klstr = "Klasse " + klasse.bezeichnung + " ";
				// Only modes 0, 1 and 2 get a result line under the tournament name.
				if (ergmodus == 0)
					out.write(klstr + "Ergebnis Durchgang " + aktdurch + lf);
				if (ergmodus == 1)
					out.write(klstr + "Stand nach Durchgang " + aktdurch + lf);
				if (ergmodus == 2)
					out.write(klstr + "Endergebnis" + lf);
				
				
				for (int line = mingruppe; line < anzgruppe; line++) {
					TeamListeNeu plhelp = (TeamListeNeu) ((Vector) teamnamencsv
							.elementAt(line)).elementAt(0);
					Object[] nkthelp = (Object[]) plhelp.next.elementAt(aktdurch);

					int next = 0;
					if (ergmodus == 0)
						next = ((Integer) nkthelp[0]).intValue();
					if (ergmodus == 1 || ergmodus == 4)
						next = ((Integer) nkthelp[1]).intValue();
					if (ergmodus == 2 || ergmodus == 3 || ergmodus == 5) {
						nkthelp = (Object[]) plhelp.next.elementAt(anzdurch);
						next = ((Integer) nkthelp[1]).intValue();
					}
					if (ergmodus == 6)
						next = ((Integer) nkthelp[2]).intValue();
				
				
					if (next > 0) {
						// next verzeigert auf das erste Team
						if (line == mingruppe) {
							out.write("Rang");
							int tnr = Integer.parseInt(teamnr[0][line]);

							TeamListeNeu2 tlh = (TeamListeNeu2) ((Vector) teamnamencsv
									.elementAt(tnr
											/ klasse.block))
									.elementAt(tnr
											% klasse.block);

							if (tlh.bemerkungen[0].indexOf("[F:") >= 0) {
								out.write(tab + "Team [col2][l]");
								
								
							} else {
								out.write(tab + "Team-Nr.");
								out.write(tab + "Namen");
							}
							out.write(tab + "SP" + tab + "    ");
							out.write(lf);
						}
						
						
						// Group names are written unless the class sorts as a single line.
						if (!"1-Linie".equals(klasse.sortierung) && klasse.linie.size() > line) {
							out
									.write((String) klasse.linie
											.elementAt(line)
											+ lf);

						}
						for (int i = 0; i < maxteams; i++) {
							// Empty rows are skipped; coded rows appear only in final results
							// (mode 2).
							if (siegpkt[i][line] != -1
									&& (ergmodus == 2  || siegpkt[i][line] >= 0)) {
								int tnr = Integer.parseInt(teamnr[i][line]);
								
								TeamListeNeu2 tl = (TeamListeNeu2) ((Vector) teamnamencsv
										.elementAt(tnr
												/ klasse.block))
										.elementAt(tnr
												% klasse.block);

								out.write(" " + platz[i][line]);

								if (tl.bemerkungen[0].indexOf("[F:") >= 0) {
	
									// Copies the tag from "[F:" through the next "]" inclusive, or to the end.
									int findex = tl.bemerkungen[0]
											.indexOf("[F:");
									int findex2 = tl.bemerkungen[0].indexOf(
											"]", findex);
									out.write(tab
											+ (findex2 >= 0 ? tl.bemerkungen[0].substring(
													findex, findex2 + 1) : tl.bemerkungen[0].substring(findex)));
								} else
									out.write(tab + " " + teamnr[i][line] + " ");
								int start = 0;
								str = "";
								
							
								
								// With the team option the team name is written, falling back to
								// Team plus npc and then Team plus the first player; without it
								// the first name line is written.
								if (parent.mer.dein.vugraphteam) {
									
									
									// Teamname mit Aufstellung
									if (tl.teamname.length() > 0)
										str += tab + tl.teamname +"     ";
									else if (tl.npc.length() > 0)
										str += tab + "Team " + tl.npc +"  ";
									else
										str += tab + "Team "
												+ tl.spielername[0] + " ";
									
								} else {
									str += tab + namen[i][line][0];
								
								
								}
								out.write(str);
								if (siegpkt[i][line] >= 0) {
									if (klasse.scoreart == 2)
										out
											.write(tab
													+ punkteFormatter
															.format((float) siegpkt[i][line] / 100)
													+ tab + "     " + lf);
									else
										out
										.write(tab
												+ punkteFormatter
														.format((float) siegpkt[i][line] / 10)
												+ tab + "     " + lf);
								}

								else {
									// Coded rows, once final and complete: -10 and -20 name the
									// win in words and the losers get a blank; before that the IMP
									// difference is written.
									if (enderg && kkomplett)
										if (siegpkt[i][line] == -10)
											out.write(tab
													+ "Sieg im Finale" + tab
													+ "     " + lf);
										else if (siegpkt[i][line] == -15)
											out.write(tab
													+ " " + tab + "     " + lf);
										else if (siegpkt[i][line] == -20)
											out.write(tab
													+ "Sieg im Kampf um Platz 3"
													+ tab + "     " + lf);
										else if (siegpkt[i][line] == -25)
											out.write(tab
													+ " " + tab + "     " + lf);
										else
											out.write(tab + " " + tab
													+ "     " + lf);

									else
										out.write(tab
												+ impsformater
														.format((float) (imppkt[i][line][0] - imppkt[i][line][1]) / 10)
												+ " IMPs)" + tab + "     "
												+ lf);
								}
								
								
								// With the player option each name line follows in its own row,
								// the first only when the team row carried the team name.
								if (parent.mer.dein.vugraphspieler) {
									if (parent.mer.dein.vugraphteam) {
										// Extra Zeile für Teamspieler
										str = namen[i][line][0];
										out.write(tab);
										out.write(tab);
										out.write(str);
										out.write(tab);
										out.write(lf);
									}
									for (int j = 1; j < 4; j++) {
										if (namen[i][line][j].length() > 0) {
											
											// Spieler als Einzelne Zeilen
											str = "";

											
											str+= namen[i][line][j];
											
										
											out.write(tab);
											out.write(tab);
											out.write(str);
											out.write(tab);
											out.write(tab);
											out.write(lf);
										}
									}
								}
							   
								
							}
						}
					}
				}
				out.close();

			} catch (IOException E) {
			}
		}
	}

	/**
	 * Fills a spreadsheet with the class's CP list: tournament header in rows 0 to 4, column
	 * titles in row 6 and from row 7 one row per player with CP above 0. Returns false for an
	 * unknown tournament category, which stops before any player row, or on any exception;
	 * otherwise true.
	 */
	public boolean writeexelcp(WritableSheet sheet, int klnr, AdressListe adrh) {
		boolean retb = false;
		try {
			Vector teamnamenh = (Vector) klasse.namen.elementAt(0);
			AdressListe adrlisth = adrh;
			String str = "";
			// die Überschrift
			Label label = new Label(0, 0, parent.turnier.name);
			sheet.addCell(label);
			// Header cells are merged across columns to widen the header lines.
			sheet.mergeCells(0, 0, 3, 0);

			label = new Label(0, 1, parent.turnier.ort + "");
			sheet.addCell(label);
			sheet.mergeCells(0, 1, 1, 1);

			// das Datum
			label = new Label(2, 1, parent.datumstring + "");
			sheet.addCell(label);
			sheet.mergeCells(2, 1, 3, 1);

			label = new Label(1, 2, parent.turnier.veranstalter + "");
			sheet.addCell(label);
			sheet.mergeCells(1, 2, 3, 2);

			// The club number is written as a number only when above -100; otherwise the cell gets
			// an empty label.
			if (parent.clubnummer > -100) {
				jxl.write.Number clubnr = new jxl.write.Number(0, 2, parent.clubnummer);
				sheet.addCell(clubnr);
			} 
			 else {
				label = new Label(0, 2, "");
				sheet.addCell(label);
			}
			label = new Label(0, 3, parent.turnierkategorie);
			sheet.addCell(label);
			sheet.mergeCells(0, 3, 1, 3);

			// The tournament category selects the level text in column 2.
			if ("Clubturnier".equals(parent.turnierkategorie)) {
				label = new Label(2, 3, "Bronze");
				sheet.addCell(label);
			} else if ("RV-Turnier".equals(parent.turnierkategorie)
					|| ("DBV-Turnier".equals(parent.turnierkategorie))) {
				label = new Label(2, 3, "Silber");
				sheet.addCell(label);
			} else if ("Deutsche Meisterschaft"
					.equals(parent.turnierkategorie)) {
				label = new Label(2, 3, "Gold");
				sheet.addCell(label);
			} else if ("Reiseveranstaltung"
					.equals(parent.turnierkategorie)) {
				label = new Label(2, 3, "Bronze");
				sheet.addCell(label);
			} else {
				return retb;
			}
			str = "";
			System.out.println(turnier.art);
			if ("Team".equals(turnier.art)) {
				if (turnier.maxKlasse > 1) {
					// Classes are lettered from A, so class 1 is A and class 3 is C.
					label = new Label(0, 4, (char) ('A' + klnr - 1) + "");
					sheet.addCell(label);
				}
				str += "T ";
				str += klasse.anztischecp;
				label = new Label(2, 4, str);
				sheet.addCell(label);
				// cpfactor is stored in tenths: 15 shows as one and a half followed by "-fach", in
				// impsformater's format.
				label = new Label(3, 4, impsformater.format((double) klasse.cpfactor / 10)
						+ "-fach");
				sheet.addCell(label);
			}
			else if ("Liga".equals(turnier.art)) {
				label = new Label(0, 4, klasse.sortierung + "");
				sheet.addCell(label);
				str += klasse.anztische;
				label = new Label(2, 4, str);
				sheet.addCell(label);
				label = new Label(3, 4, impsformater.format((double) klasse.cpfactor / 10)
						+ " je Sieg");
				sheet.addCell(label);

			} else if ("Pokal".equals(turnier.art)) {
				label = new Label(0, 4, "Pokal");
				sheet.addCell(label);
				str += "T ";
				str += klasse.anztischecp;
				label = new Label(2, 4, str);
				sheet.addCell(label);
				label = new Label(3, 4, impsformater.format((double) klasse.cpfactor / 10)
						+ " je Sieg");
				sheet.addCell(label);

			}

			label = new Label(0, 6, "DBV-Nr");
			sheet.addCell(label);
			label = new Label(1, 6, "Name");
			sheet.addCell(label);
			label = new Label(2, 6, "Vorname");
			sheet.addCell(label);
			label = new Label(3, 6, "CP");
			sheet.addCell(label);

			int zeile = 7;
			for (int line = mingruppe; line < anzgruppe; line++) {
				TeamListeNeu plhelp = (TeamListeNeu) ((Vector) teamnamenh
						.elementAt(line)).elementAt(0);
				Object[] nkthelp = (Object[]) plhelp.next.elementAt(aktdurch);

				int next = 0;
				// The walk uses slot 1 of the last round's next entries, the final ranking, and
				// stops when a next entry is 0; the head itself is not written.
				nkthelp = (Object[]) plhelp.next.elementAt(anzdurch);
				next = ((Integer) nkthelp[1]).intValue();
				
					// next verzeigert auf das erste Team
					while (next > 0) {
						TeamListeNeu2 tl = (TeamListeNeu2) ((Vector) teamnamenh
								.elementAt(next
										/ klasse.block))
								.elementAt(next
										% klasse.block);
						nkthelp = (Object[]) tl.next.elementAt(anzdurch);
						next = ((Integer) nkthelp[1]).intValue();
						// next=0 Ausstieg

						for (int j = 0; j < 8; j++) {
							int dbvnrint = 0;
							try {
								if (tl.mnr[j].length() > 0) {
									dbvnrint = Integer.parseInt(tl.mnr[j]);
								}
							} catch (Exception ex) {
								System.out.println("ParseException"
										+ ex.getMessage());
							}
							if (dbvnrint >= 0 && tl.cp[j] > 0) {
								str = "";
								if (dbvnrint == 0)
									label = new Label(0, zeile,
											"DBV-Nr nicht bekannt");
								else
									label = new Label(0, zeile, tl.mnr[j]);
								sheet.addCell(label);
								// Name and first name come from the address list when the number
								// is found there; with an empty first name the salutation is
								// written upper-cased instead.
								if (dbvnrint > 0
										&& tl.mnr[j].length() > 0
										&& adrlisth != null
										&& adrlisth.mnummer.indexOf(tl.mnr[j]) >= 0) {
									Adressenneu2 adr = (Adressenneu2) adrlisth.namen
											.elementAt(adrlisth.mnummer
													.indexOf(tl.mnr[j]));
									label = new Label(1, zeile, adr.name);
									sheet.addCell(label);
									str = "";
									if (adr.vorname.length() > 0)
										str += adr.vorname;
									else
										str += adr.anrede.toUpperCase();
									label = new Label(2, zeile, str);
									sheet.addCell(label);
								} else {
									// Spielername auseinanderdröseln
									if (tl.spielername[j].indexOf(" ") > 0) {
										label = new Label(
												1,
												zeile,
												tl.spielername[j]
														.substring(tl.spielername[j]
																.lastIndexOf(" ") + 1));
										sheet.addCell(label);
										label = new Label(
												2,
												zeile,
												tl.spielername[j]
														.substring(0,
																tl.spielername[j]
																		.lastIndexOf(" ")));
										sheet.addCell(label);
									} else {
										label = new Label(1, zeile,
												tl.spielername[j]);
										sheet.addCell(label);
										label = new Label(2, zeile, "");
										sheet.addCell(label);
									}

								}
								jxl.write.Number cpla = new jxl.write.Number(3, zeile, tl.cp[j]);
								sheet.addCell(cpla);

								zeile++;
							}
						}
					}
				
			}
			retb = true;
		} catch (Exception eout) {
			retb = false;
		}

		return retb;
	}

 
   /**
    * Text variant of writeexelcp with trenn as separator and without the category check.
    * writeBytes keeps only the low eight bits of each character, so the output is one byte per
    * character.
    */
   public void writetabellecp(DataOutputStream out,String trenn,AdressListe adrin)
    {   /** Schreibt eine Liste aller Spieler mit DBV-Nummer, Name, Vorname und CP,
          sofern ihre CP groesser 0 sind. Der Name wird nach Moeglichkeit ueber die
          Adressliste ermittelt. */
       Vector teamnamenh=(Vector) klasse.namen.elementAt(0);
       String namdat=parent.turnier.datumstring; 
       AdressListe adrlisth=adrin; String tab=trenn;
       String str="";
       try 
       {  out.writeBytes(parent.turnier.name+lf);
          out.writeBytes("vom "+parent.datumstring+" in "+
            parent.turnier.ort+lf);
          if(turnier.maxKlasse>1) out.writeBytes("Klasse "+klasse.bezeichnung+lf);
          out.writeBytes("DBV-Nr."+tab+"Name"+tab+"Vorname"+tab+"CP"+lf);
          for(int line=mingruppe;line<anzgruppe;line++)
          {  TeamListeNeu plhelp=(TeamListeNeu) ((Vector) teamnamenh.elementAt(line)).elementAt(0);
             Object[] nkthelp=(Object[]) plhelp.next.elementAt(aktdurch);
              int next=0;
                // Walks the final ranking from the head's successor, as writeexelcp does, ending
                // when a next entry is 0.
                nkthelp=(Object[]) plhelp.next.elementAt(anzdurch);
                next=((Integer)nkthelp[1]).intValue();

             if (next>0)
             {  do
                {   TeamListeNeu2 tl=(TeamListeNeu2) ((Vector) teamnamenh.elementAt(next/klasse.block)).elementAt(next%klasse.block);
                    nkthelp=(Object[]) tl.next.elementAt(anzdurch);
                    next=((Integer)nkthelp[1]).intValue();
                    // die bis zu 8 Spieler einzeln mit ihren CPs ausgeben
                    for(int j=0;j<8;j++)
                    {   int dbvnrint=0;
                        try { if(tl.mnr[j].length()>0) {
                                 dbvnrint=Integer.parseInt(tl.mnr[j]); }
                             }
                        catch (Exception ex) { System.out.println("ParseException"+ex.getMessage());}
                        if (dbvnrint>=0) { // mit Namen und CP ausdrucken, falls die CP >0
                            if (tl.cp[j]>0)
                            { str="";
                            // Spieler ohne DBV-Nummer
                            if(dbvnrint==0) { out.writeBytes("DBV-Nr nicht bekannt"+tab); }
                            else  {out.writeBytes(tl.mnr[j]+tab);}
                            // Name aus der Adressliste, falls die DBV-Nummer dort vorkommt
                            if(dbvnrint>0&&tl.mnr[j].length()>0&&adrlisth.mnummer.indexOf(tl.mnr[j])>=0) 
                            {  Adressenneu2 adr=(Adressenneu2) adrlisth.namen.elementAt(adrlisth.mnummer.indexOf(tl.mnr[j]));
                               str=adr.name+tab;
                               if (adr.vorname.length()>0) str=str+adr.vorname; else str=str+adr.anrede.toUpperCase();
                            }
                            else {
                               // wir haben aber wenigstens den Namen
                               if(tl.spielername[j].indexOf(" ")>0)
                               {  str=tl.spielername[j].substring(tl.spielername[j].lastIndexOf(" ")+1)+tab+tl.spielername[j].substring(0,tl.spielername[j].lastIndexOf(" ")); }
                               else { str=tl.spielername[j]+tab; }
                            }
                            // A one-word name already ends with a separator, so the first name
                            // column stays empty before the CP.
                            str=str+tab+tl.cp[j];
                            out.writeBytes(str); out.writeBytes(lf);
                            }//if cp>0
                        }
                    }
                }
                while (next>0);
             }
          }
       }
       catch (IOException ex) {}
 }

 /** Schreibt die Ergebnistabelle der Teams als Text, je nach felder mit Rang, Team-Nr.,
   * Team bzw. Spielernamen, SP, IMPs und CP. */
 public void writetabelletxt(DataOutputStream out,String trenn,int modus,boolean[] felder)
  {  Vector teamnamenh=(Vector) klasse.namen.elementAt(0); 
     int modus2=0;
     // die Adressliste nachladen, falls sie noch nicht geladen wurde
     if(adrlist==null&&new File("namen/"+parent.turnier.datumstring).exists()) adrlist= new AdressListe(parent.mer,parent.turnier.datumstring,true,false);
     String tab=trenn;
     try 
     { out.writeBytes(parent.turnier.name+lf);
       out.writeBytes("vom "+parent.datumstring+" in "+
              parent.turnier.ort+lf);
       if(turnier.maxKlasse>1) out.writeBytes("Klasse "+klasse.bezeichnung+lf);
       for(int line=mingruppe;line<anzgruppe;line++)
       {  TeamListeNeu plhelp=(TeamListeNeu) ((Vector) teamnamenh.elementAt(line)).elementAt(0);
               Object[] nkthelp=(Object[]) plhelp.next.elementAt(aktdurch);
           int next=0;
          
              if (ergmodus==0) next=((Integer)nkthelp[0]).intValue();
              if (ergmodus==1||ergmodus==4) next=((Integer) nkthelp[1]).intValue();
              if (ergmodus==2||ergmodus==3||ergmodus==5)
              {   nkthelp=(Object[]) plhelp.next.elementAt(anzdurch);
                  next=((Integer)nkthelp[1]).intValue();
              }
              if (ergmodus==6) next=((Integer)nkthelp[2]).intValue();
          if (next>0)
          {  if (anzgruppe>1&&klasse.linie.size()>0&&line<klasse.linie.size()&&((String)klasse.linie.elementAt(line)).length()>0) {
                 out.writeBytes((String) klasse.linie.elementAt(line)); out.writeBytes(lf); }
             // felder selects columns: 0 rank, 5 team number, 1 team name, 2 player names, 3
             // points, 6 IMPs, 4 CP.
             if(felder[0]) out.writeBytes("Rang");
             if(felder[5]) out.writeBytes(tab+"Team-Nr.");
             if(felder[1]||felder[2]) out.writeBytes(tab+"Team"+tab+tab);
             if(felder[3]) out.writeBytes(tab+"SP");
             if (felder[6]) out.writeBytes(tab+"IMPs");
             if(felder[4]) out.writeBytes(tab+"CP");
             out.writeBytes(lf);
             for(int i=0;i<maxteams;i++)
             { if(siegpkt[i][line]!=-1)
               {  int tnr=Integer.parseInt(teamnr[i][line]);
                  TeamListeNeu tl=(TeamListeNeu) ((Vector) teamnamenh.elementAt(tnr/klasse.block)).elementAt(tnr%klasse.block);
                  if(felder[0]) out.writeBytes(" "+platz[i][line]); 
                  if(felder[5]) out.writeBytes(tab+" "+teamnr[i][line]+" ");
                  int start=0;
                  // With felder[1] the team name fills the name column; otherwise felder[2] writes
                  // the first pair on the team line and sets start to 1.
                  if (felder[1])
                  { if(teamname[i][line].length()>0) { out.writeBytes(tab+teamname[i][line]+tab+tab); }
                    else  out.writeBytes(tab+tab+tab);
                  }
                  else 
                  if(felder[2])
                  {  String str=""; 
                     // modus selects the name style: 3 raw names as "A - B", 0 first name then
                     // name, 1 "Name, First", 2 salutation and name.
                     if (modus==3) str+=(tab+tl.spielername[0]+tab+"-"+tab+tl.spielername[1]);
                     else {
                         // probieren für Spieler 1 in diesem Team
                     if(adrlist!=null&&tl.index[0]/100>0&&tl.index[0]/100<adrlist.indexes.length&&
                          adrlist.indexes[tl.index[0]/100]>=0&&adrlist.indexes[tl.index[0]/100]<adrlist.namen.size()) 
                     {  Adressenneu2 adr=(Adressenneu2) adrlist.namen.elementAt(adrlist.indexes[tl.index[0]/100]);
                        if(modus==0)
                        { str+=(tab); 
                          if(adr.titel.length()>0) str+=(adr.titel+" ");
                          if (adr.vorname.length()>0) str+=adr.vorname; else str+=adr.anrede;
                          str+=(" "+adr.name);
                        }
                        if(modus==1)
                        {  str+=(tab+adr.name+", ");
                           if(adr.titel.length()>0) str+=(adr.titel+" ");
                           if (adr.vorname.length()>0) str+=adr.vorname; else str+=adr.anrede.toUpperCase();
                        }
                        if (modus==2) { str+=(tab+adr.anrede);
                          if(adr.titel.length()>0) str+=(" "+adr.titel);
                          str+=(" "+adr.name);
                        }
                     }
                     else 
                     {  int hindex=tl.spielername[0].lastIndexOf(" ");
                        // A salutation at the start sets hindex1 to 4 so the name part begins
                        // after it. In modus 1, "Herr Max Muster" gives "Muster, Max"; with "Herr
                        // Muster" both indexes are 4 and the salutation is upper-cased: "Muster,
                        // HERR".
                        int hindex2=tl.spielername[0].indexOf("Frau");
                        int hindex3=tl.spielername[0].indexOf("Herr");
                        // die Anrede wird nur abgetrennt, wenn "Herr" oder "Frau" ganz am Anfang steht
                        int hindex1=Math.max(hindex2,hindex3); 
                        if (hindex2==0||hindex3==0) hindex1=4; else hindex1=-1;
                        if (hindex<0) { str+=(tab+tl.spielername[0]); }
                        else
                        {  if(modus==0)
                           {  if (hindex1<hindex)
                              { str+=(tab+tl.spielername[0].substring(hindex1+1,hindex)+" "+tl.spielername[0].substring(hindex+1)); }
                              else { str+=(tab+tl.spielername[0].substring(0,hindex)+" "+tl.spielername[0].substring(hindex+1)); }
                           }
                           if(modus==1)
                           {  if (hindex1<hindex)
                              { str+=(tab+tl.spielername[0].substring(hindex+1)+", "+tl.spielername[0].substring(hindex1+1,hindex)); }
                              else 
                              str+=(tab+tl.spielername[0].substring(hindex+1)+", "+tl.spielername[0].substring(0,hindex).toUpperCase());
                           }
                           if(modus==2) { str+=(tab+tl.spielername[0]); }
                        }
                     }
                     // The second player of the first pair follows after a "-" cell.
                     str+=(tab+"-"); // Spieler 2 in diesem Team
                    if(adrlist!=null&&tl.index[1]/100>0&&tl.index[1]/100<adrlist.indexes.length&&
                            adrlist.indexes[tl.index[1]/100]>=0&&adrlist.indexes[tl.index[1]/100]<adrlist.namen.size()) 
                    {  Adressenneu2 adr=(Adressenneu2) adrlist.namen.elementAt(adrlist.indexes[tl.index[1]/100]);
                        if(modus==0)
                        { str+=(tab);
                          if(adr.titel.length()>0) str+=(adr.titel+" ");
                          if (adr.vorname.length()>0) str+=adr.vorname; else str+=adr.anrede;
                          str+=(" "+adr.name);
                        }
                        if(modus==1)
                        {  str+=(tab+adr.name+", ");
                           if(adr.titel.length()>0) str+=(adr.titel+" ");
                           if (adr.vorname.length()>0) str+=adr.vorname; else str+=adr.anrede.toUpperCase();
                        }
                        if (modus==2) { str+=(tab+adr.anrede);
                          if(adr.titel.length()>0) str+=(" "+adr.titel);
                          str+=(" "+adr.name);
                        }
                    }
                    else
                    {  int hindex=tl.spielername[1].lastIndexOf(" ");
                       int hindex2=tl.spielername[1].indexOf("Frau");
                       int hindex3=tl.spielername[1].indexOf("Herr");
                       int hindex1=Math.max(hindex2,hindex3);
                       // As for the first player, only a salutation at the very start is cut off.
                       if (hindex2==0||hindex3==0) hindex1=4; else hindex1=-1;
                       if (hindex<0) { str+=(tab+tl.spielername[1]); }
                       else
                       {  if(modus==0)
                          {  if (hindex1<hindex)
                          { str+=(tab+tl.spielername[1].substring(hindex1+1,hindex)+" "+tl.spielername[1].substring(hindex+1)); }
                             else { str+=(tab+tl.spielername[1].substring(0,hindex)+" "+tl.spielername[1].substring(hindex+1)); }
                          }
                          if(modus==1)
                          {  if (hindex1<hindex)
                             { str+=(tab+tl.spielername[1].substring(hindex+1)+", "+tl.spielername[1].substring(hindex1+1,hindex)); }
                             else 
                             str+=(tab+tl.spielername[1].substring(hindex+1)+", "+tl.spielername[1].substring(0,hindex).toUpperCase());
                          }
                          if(modus==2) { str+=(tab+tl.spielername[1]); }
                       }
                    }
                  }
                    out.writeBytes(str); start=1;
                  }
                  if (felder[3])
                  { if(siegpkt[i][line]>=0)
                    {  if(klasse.scoreart==2) out.writeBytes(tab+punkteFormatter.format(((float) siegpkt[i][line])/100));
                       else
                       out.writeBytes(tab+punkteFormatter.format(((float) siegpkt[i][line])/10));
                    }
                    else if (siegpkt[i][line]==-10) out.writeBytes(tab+"Sieg im Finale");
                         else if (siegpkt[i][line]==-15) out.writeBytes(tab+" ");
                              else if (siegpkt[i][line]==-20) out.writeBytes(tab+"Sieg im Kampf um Platz 3");
                                   else if (siegpkt[i][line]==-25) out.writeBytes(tab+" ");
                                        else out.writeBytes(tab+" "); 
                  }
                  if (felder[6])
                  {  out.writeBytes(tab+" "+impsformater.format(((float) imppkt[i][line][0])/10)+" : "+impsformater.format(((float) imppkt[i][line][1])/10));
                  }
                  if (felder[4])
                  { if(start==1&&cpeinzel&&(tl.cp[0]>0||tl.cp[1]>0)||!cpeinzel&&cp[i][line]>0)
                    {  if(cpeinzel) { if(tl.cp[0]>0) out.writeBytes(tab+" "+tl.cp[0]); else out.writeBytes(tab+" ");
                                      if (tl.cp[1]>0) out.writeBytes(tab+" "+tl.cp[1]); }
                       else { out.writeBytes(tab+" "+cp[i][line]); }
                    }
                    else out.writeBytes(tab);
                  }
                  out.writeBytes(lf); // Ende aktuelles Team
                  // die weiteren Paare des Teams in eigenen Zeilen
                  if(felder[2])
                  {  for(int j=start;j<4;j++) { if(namen[i][line][j].length()>0)
                     { String str=""; 
                       if (modus==3) str+=(tl.spielername[j*2]+tab+"-"+tab+tl.spielername[j*2+1]);
                       else {
                        // probieren für Spieler 1 in diesem Paar
                        if(adrlist!=null&&tl.index[j*2]/100>0&&tl.index[j*2]/100<adrlist.indexes.length&&
                              adrlist.indexes[tl.index[j*2]/100]>=0&&adrlist.indexes[tl.index[j*2]/100]<adrlist.namen.size()) 
                        {  Adressenneu2 adr=(Adressenneu2) adrlist.namen.elementAt(adrlist.indexes[tl.index[j*2]/100]);
                           if(modus==0)
                           {  if(adr.titel.length()>0) str+=(adr.titel+" ");
                              if (adr.vorname.length()>0) str+=adr.vorname; else str+=adr.anrede;
                              str+=(" "+adr.name);
                           }
                           if(modus==1)
                           {  str+=(adr.name+", ");
                              if(adr.titel.length()>0) str+=(adr.titel+" ");
                              if (adr.vorname.length()>0) str+=adr.vorname; else str+=adr.anrede.toUpperCase();
                           }
                           if (modus==2) { str+=(adr.anrede);
                             if(adr.titel.length()>0) str+=(" "+adr.titel);
                             str+=(" "+adr.name);
                           }
                        }
                        else 
                        {  int hindex=tl.spielername[j*2].lastIndexOf(" ");
                           int hindex2=tl.spielername[j*2].indexOf("Frau");
                           int hindex3=tl.spielername[j*2].indexOf("Herr");
                           int hindex1=Math.max(hindex2,hindex3);
                           if (hindex2==0||hindex3==0) hindex1=4; else hindex1=-1;
                           if (hindex<0) { str+=(tl.spielername[j*2]); }
                           else
                           {  if(modus==0)
                              {  if (hindex1<hindex)
                                 { str+=(tl.spielername[j*2].substring(hindex1+1,hindex)+" "+tl.spielername[j*2].substring(hindex+1)); }
                                 else { str+=(tl.spielername[j*2].substring(0,hindex)+" "+tl.spielername[j*2].substring(hindex+1)); }
                              }
                              if(modus==1)
                              {  if (hindex1<hindex)
                                 { str+=(tl.spielername[j*2].substring(hindex+1)+", "+tl.spielername[j*2].substring(hindex1+1,hindex)); }
                                 else 
                                 str+=(tl.spielername[j*2].substring(hindex+1)+", "+tl.spielername[j*2].substring(0,hindex).toUpperCase());
                              }
                              if(modus==2) { str+=(tl.spielername[j*2]); }
                           }
                        }
                        // A pair without a second player gets two empty cells so the columns stay
                        // aligned.
                        if (tl.spielername[j*2+1].length()==0) { str+=tab+tab; }
                        else
                        {
                        str+=(tab+"-");
                        if(adrlist!=null&&tl.index[j*2+1]/100>0&&tl.index[j*2+1]/100<adrlist.indexes.length&&
                                adrlist.indexes[tl.index[j*2+1]/100]>=0&&adrlist.indexes[tl.index[j*2+1]/100]<adrlist.namen.size()) 
                        {  Adressenneu2 adr=(Adressenneu2) adrlist.namen.elementAt(adrlist.indexes[tl.index[j*2+1]/100]);
                            if(modus==0)
                            { str+=(tab);
                              if(adr.titel.length()>0) str+=(adr.titel+" ");
                              if (adr.vorname.length()>0) str+=adr.vorname; else str+=adr.anrede;
                              str+=(" "+adr.name);
                            }
                            if(modus==1)
                            {  str+=(tab+adr.name+", ");
                               if(adr.titel.length()>0) str+=(adr.titel+" ");
                               if (adr.vorname.length()>0) str+=adr.vorname; else str+=adr.anrede.toUpperCase();
                            }
                            if (modus==2) { str+=(tab+adr.anrede);
                              if(adr.titel.length()>0) str+=(" "+adr.titel);
                              str+=(" "+adr.name);
                            }
                        }
                        else
                        {  int hindex=tl.spielername[j*2+1].lastIndexOf(" ");
                           int hindex2=tl.spielername[j*2+1].indexOf("Frau");
                           int hindex3=tl.spielername[j*2+1].indexOf("Herr");
                           int hindex1=Math.max(hindex2,hindex3);
                           if (hindex2==0||hindex3==0) hindex1=4; else hindex1=-1;
                           if (hindex<0) { str+=(tab+tl.spielername[j*2+1]); }
                           else
                           {  if(modus==0)
                              {  if (hindex1<hindex)
                                 { str+=(tab+tl.spielername[j*2+1].substring(hindex1+1,hindex)+" "+tl.spielername[j*2+1].substring(hindex+1)); }
                                 else { str+=(tab+tl.spielername[j*2+1].substring(0,hindex)+" "+tl.spielername[j*2+1].substring(hindex+1)); }
                              }
                              if(modus==1)
                              {  if (hindex1<hindex)
                                 { str+=(tab+tl.spielername[j*2+1].substring(hindex+1)+", "+tl.spielername[j*2+1].substring(hindex1+1,hindex)); }
                                 else 
                                 str+=(tab+tl.spielername[j*2+1].substring(hindex+1)+", "+tl.spielername[j*2+1].substring(0,hindex).toUpperCase());
                              }
                              if(modus==2) { str+=(tab+tl.spielername[j*2+1]); }
                           }
                        }
                        } // falls ein zweiter Spieler vorhanden ist
                       }
                       // Empty cells for rank and team number keep the names under the name
                       // column.
                       if(felder[0]) out.writeBytes(tab); 
                       if(felder[5]) out.writeBytes(tab);
                       out.writeBytes(str);
                       if (felder[3]) out.writeBytes(tab);
                       if(felder[6]) out.writeBytes(tab);
                       if (felder[4])
                       { if(cpeinzel)
                         {  if(tl.cp[j*2]>0) out.writeBytes(tab+" "+tl.cp[j*2]);  else out.writeBytes(tab+" ");
                            if (tl.cp[j*2+1]>0) out.writeBytes(tab+" "+tl.cp[j*2+1]);  
                         }
                         else { out.writeBytes(tab); }
                       }
                       out.writeBytes(lf);
                     }
                  }
                  }
               }
             }
          } // Ende if next>
          }  // Ende for line
     }
     catch (IOException ex) {}
  }
	
	/**
	 * Ends an HTML document: closes the open tables, optionally adds a footer block from the
	 * settings file, closes body and html and then the writer. Footer text and alignment are read
	 * from the file in ini/ named for modus; a missing or unreadable file leaves no footer.
	 */
	public void writefus(BufferedWriter out,int modus,boolean ausflag)
	{
		ObjectInputStream in=null;
		Vector anh=new Vector();
		// status[k][1] aligns block k's table and status[k][0] its lines, 0 left, 1 centre, 2
		// right, for the blocks top, left, right and bottom.
		int[][] status=new int[4][2];
		try
		{
			FileInputStream filein=new FileInputStream("ini/"+parent.mer.datanh[modus]);
			in=new ObjectInputStream(filein);
			status=(int[][]) in.readObject();
			anh=(Vector) in.readObject();
			in.close(); 
		}
		catch(IOException|ClassNotFoundException e)
		{}
		try
		{
			out.write("</table></center></p>"+lf);
			String str;
			int help1,help2,help3,help4;
			String topstr=anh.size()>0 ? (String) anh.elementAt(0) : "";
			String linksstr=anh.size()>1 ? (String) anh.elementAt(1) : "";
			String rechtsstr=anh.size()>2 ? (String) anh.elementAt(2) : "";
			String untenstr=anh.size()>3 ? (String) anh.elementAt(3) : "";
			// The footer is written only with ausflag set and at least one non-empty block.
			if (ausflag==true && (linksstr.length()>0 || rechtsstr.length()>0 || topstr.length()>0 || untenstr.length()>0))
			{
				str="<p><table width=90% align=center><tr><td colspan=2><hr></td></tr>";
				if (topstr.length()>0)
				{
					str=str+"<tr><td colspan=2><table";
					if (status[0][1]==0)
						str=str+" align=left";
					if (status[0][1]==1)
						str=str+" align=center";
					if (status[0][1]==2)
						str=str+" align=right";
					str=str+">";
					// Each block's text becomes one table row per line.
					StringTokenizer to=new StringTokenizer(topstr,"\n");
					help1=to.countTokens();
					for (int i=0;i<help1;i++)
					{
						String tt=to.nextToken();
						str=str+"<tr";
						if (status[0][0]==0)
							str=str+" align=left";
						if (status[0][0]==1)
							str=str+" align=center";
						if (status[0][0]==2)
							str=str+" align=right";
						str=str+"><td><address>"+tt+"</address></td></tr>";
					}
					str=str+"</table></td></tr>";
				}
				// The left and right blocks share one row; a missing side gets an empty cell.
				if (linksstr.length()>0 || rechtsstr.length()>0)
				{
					str=str+"<tr>";
					if (linksstr.length()>0)
					{
						str=str+"<td";
						if (status[1][1]==0)
							str=str+" align=left";
						if (status[1][1]==1)
							str=str+" align=center";
						if (status[1][1]==2)
							str=str+" align=right";
						str=str+"><table>";
						StringTokenizer tl=new StringTokenizer(linksstr,"\n");
						help2=tl.countTokens();
						for (int i=0;i<help2;i++)
						{
							String tt=tl.nextToken();
							str=str+"<tr";
							if (status[1][0]==0)
								str=str+" align=left";
							if (status[1][0]==1)
								str=str+" align=center";
							if (status[1][0]==2)
								str=str+" align=right";
							str=str+"><td><address>"+tt+"</address></td></tr>";
						}
						str=str+"</table></td>";
					}
					else
						str=str+"<td>&nbsp;</td>";
					if (rechtsstr.length()>0)
					{
						str=str+"<td";
						if (status[2][1]==0)
							str=str+" align=left";
						if (status[2][1]==1)
							str=str+" align=center";
						if (status[2][1]==2)
							str=str+" align=right";
						str=str+"><table>";
						StringTokenizer tr=new StringTokenizer(rechtsstr,"\n");
						help3=tr.countTokens();
						for (int i=0;i<help3;i++)
						{
							String tt=tr.nextToken();
							str=str+"<tr";
							if (status[2][0]==0)
								str=str+" align=left";
							if (status[2][0]==1)
								str=str+" align=center";
							if (status[2][0]==2)
								str=str+" align=right";
							str=str+"><td><address>"+tt+"</address></td></tr>";
						}
						str=str+"</table></td></tr>";
					}
					else
						str=str+"<td>&nbsp;</td></tr>";
				}
				if (untenstr.length()>0)
				{
					str=str+"<tr><td colspan=2><table";
					if (status[3][1]==0)
						str=str+" align=left";
					if (status[3][1]==1)
						str=str+" align=center";
					if (status[3][1]==2)
						str=str+" align=right";
					str=str+">";
					StringTokenizer tu=new StringTokenizer(untenstr,"\n");
					help4=tu.countTokens();
					for (int i=0;i<help4;i++)
					{
						String tt=tu.nextToken();
						str=str+"<tr";
						if (status[3][0]==0)
							str=str+" align=left";
						if (status[3][0]==1)
							str=str+" align=center";
						if (status[3][0]==2)
							str=str+" align=right";
						str=str+"><td><address>"+tt+"</address></td></tr>";
					}
					str=str+"</table></td></tr>";
				}
				str=str+"<tr><td colspan=2><hr></td></tr></table></p>";
				out.write(str);
			}
			out.write("</body></html>");
			out.flush();
			// The writer is closed here, so callers must write nothing after this call.
			out.close();
		}
		catch(IOException e)
		{}
	}
	
	/**
	 * Draws two fixed words in grey, rotated by 315 degrees, across the page. The four
	 * translations add up to zero: x gets width/2-r1.width/2, its reverse, width/2-r2.width/3 and
	 * its reverse, and y gets r1.height+30, 0, r2.height-30 and -(r1.height+r2.height), so later
	 * drawing keeps its origin.
	 */
	public void printdemo(Graphics2D g2,double height,double width)
	{
		Font f5=new Font("Courier",Font.BOLD,48);
		double ein1=Math.cos(Math.toRadians((float) 315));
		double ein2=Math.sin(Math.toRadians((float) 315));
		AffineTransform transform1 = new AffineTransform(ein1, ein2, -ein2, ein1, 0, 0);
		FontRenderContext frc1 = new FontRenderContext(null,true,true);
		TextLayout tl1 = new TextLayout("MERLIN", f5, frc1);
		Shape outline1 = tl1.getOutline(transform1);
		Rectangle r1=outline1.getBounds();
		g2.translate(width/2-r1.width/2,r1.height+30);
		g2.setColor(new Color(192,192,192));
		g2.fill(outline1);
		g2.draw(outline1);
		g2.translate(r1.width/2-width/2,0);
		TextLayout tl2 = new TextLayout("DEMO", f5, frc1);
		Shape outline2 = tl2.getOutline(transform1);
		Rectangle r2=outline2.getBounds();
		g2.translate(width/2-r2.width/3,r2.height-30);
		g2.fill(outline2);
		g2.draw(outline2);
		g2.translate(r2.width/3-width/2,-(r1.height+r2.height));
	}
	
	/**
	 * Draws one group's header and rows from posy downwards and returns the new y. Cells are drawn
	 * only where the row's bottom lies inside the page window re, and the first row that does not
	 * fit sets starty so print can start the next page there. hoch moves everything down by one
	 * title line on pages after the first.
	 */
	public int printgruppe(Graphics2D g2,int i,int pi)
	{
		int hoch=0;
		if (pi>0)
			hoch=g2.getFontMetrics(f3).getHeight();
		g2.setFont(f2);
		String prstr;
		// Group headline when there are several groups; a missing headline still takes its space.
		if (anzgruppe>1)
		{
			if (i<(klasse.linie.size()))
			{
				posy=posy+g2.getFontMetrics().getHeight()+3;
				prstr=(String) klasse.linie.elementAt(i);
				g2.drawString(prstr,posx1[0],posy+hoch);
			}
			else
				posy=posy+g2.getFontMetrics().getHeight()+3;
		}
		posy=posy+g2.getFontMetrics(f2).getHeight();
		String[] tabkopf=new String[10];
		int j;
		tabkopf[0]="Rang";
		tabkopf[2]="Nr.";
		tabkopf[1]="Punkte";
		tabkopf[3]="Imp-Dif.";
		tabkopf[4]="Namen";
		if ((druckmodus&3)==1)
			tabkopf[4]="Team";
		tabkopf[5]="CP";
		tabkopf[6]="Strafpkt.";
		tabkopf[7]="Bonuspkt.";
		tabkopf[9]="Carry Over";
		tabkopf[8]="SP je Rd.";
		for (j=0;j<10;j++)
			posz[j]=10;
		posz[4]=0;
		posz[8]=5;
		// Rank and points headers, plus the team number header with print bit 4.
		for (j=0;j<3;j++)
			if (j!=2 ||(druckmodus&4)==4)
				g2.drawString(tabkopf[j],posx1[j]+(posx[j]-g2.getFontMetrics().stringWidth(tabkopf[j]))*posz[j]/10,posy+hoch);
		if (ergmodus==6)
			g2.drawString(tabkopf[3],posx1[3]+(posx[3]-g2.getFontMetrics().stringWidth(tabkopf[3]))*posz[3]/10,posy+hoch);
		g2.drawString(tabkopf[4],posx1[4]+(posx[4]-g2.getFontMetrics().stringWidth(tabkopf[4]))*posz[4]/10,posy+hoch);
		if ((ergmodus==1||ergmodus==6) && druckeeinzel)
		{
			if (strafpktb)
				g2.drawString(tabkopf[6],posx1[6]+(posx[6]-g2.getFontMetrics().stringWidth(tabkopf[6]))*posz[6]/10,posy+hoch);
			if (bonuspktb)
				g2.drawString(tabkopf[7],posx1[7]+(posx[7]-g2.getFontMetrics().stringWidth(tabkopf[7]))*posz[7]/10,posy+hoch);
			if (carryoverb)
				g2.drawString(tabkopf[9],posx1[10]+(posx[10]-g2.getFontMetrics().stringWidth(tabkopf[9]))*posz[9]/10,posy+hoch);
			// The per-round header is centred over all round columns of one line, anzsp times the
			// column width plus 5.
			g2.drawString(tabkopf[8],posx1[8]+((posx[8]+5)*anzsp-g2.getFontMetrics().stringWidth(tabkopf[8]))*posz[8]/10,posy+hoch);
		}
		int posyhelp=posy+hoch;
		posy++;
		g2.setFont(f3);
		int hhel=0;
		hhel=g2.getFontMetrics().getHeight();
		g2.setFont(f4);
		hhel=Math.max(hhel,g2.getFontMetrics().getHeight());
		int mulh=1;
		int maxposxplus=0;
		boolean cpaus=false;
		// Each row first advances one line unless the previous row was empty: an empty row sets
		// mulh to 0 so the next row does not advance again, and empty rows thus take no height.
		for (j=0;j<maxteams;j++)
		{
			g2.setFont(f3);
			posy=posy+(hhel+parent.mer.abstaende[1])*mulh;
			if (siegpkt[j][i]==-1)
				mulh=0;
			else
			{
				mulh=1;
				int lasty=posy;
				boolean namfl=false;
				g2.setFont(f4);
				// lasty is the row's bottom: one more line per further name line, and at least as
				// many lines as the round values need; 7 rounds at 3 per line take 3 lines.
				if (teamname[j][i].length()>0 && ((druckmodus&1)==1 || turnier.art.equals("Liga")))
				{
					namfl=true;
					g2.setFont(f5);
				}
				for (int k=0;k<4;k++)
				{
					prstr=namen[j][i][k];
					if (prstr.length()>0 && (druckmodus&2)==2)
					{
						if (namfl == true)
							if (k==0)
								lasty=lasty+g2.getFontMetrics().getHeight()+parent.mer.abstaende[2];
							else
								lasty=lasty+g2.getFontMetrics().getHeight()+parent.mer.abstaende[3];
						namfl=true;
					}
				}
				if ((ergmodus==1||ergmodus==6) && druckeeinzel)
				{
					int anzz=(int) Math.ceil((double) aktdurch/anzsp);
					lasty=Math.max(lasty,posy+anzz*g2.getFontMetrics(f11).getHeight());
				}
				g2.setFont(f3);
				namfl=false;
				int plsx=0;
				// The first row whose bottom reaches the page window's lower edge marks where the
				// next page starts.
				if (re.y+re.height<=lasty+hoch && starty==0)
					starty=posy;
				// Rank, team number and points are drawn only for rows whose bottom falls inside
				// the window.
				if (re.y<=lasty+hoch && re.y+re.height>lasty+hoch)
				{
					prstr=platz[j][i];
					g2.drawString(prstr,posx1[0]+(posx[0]-g2.getFontMetrics().stringWidth(prstr))*posz[0]/10,posy+hoch);
					prstr=teamnr[j][i];
					if ((druckmodus&4)==4)
						g2.drawString(prstr,posx1[2]+(posx[2]-g2.getFontMetrics().stringWidth(prstr))*posz[1]/10,posy+hoch);
					if (siegpkt[j][i]>=0)
					{
						if (klasse.scoreart==2)
							prstr=""+punkteFormatter.format(siegpkt[j][i]/100.0f);
						else
							prstr=""+punkteFormatter.format(siegpkt[j][i]/10.0f);
					}
					else
						prstr="-";
					g2.drawString(prstr,posx1[1]+(posx[1]-g2.getFontMetrics().stringWidth(prstr))*posz[2]/10,posy+hoch);
				}
				int posym=0;
				if ((ergmodus==1||ergmodus==6) && druckeeinzel)
				{
					int zeilen=0;
					int posxplus=0;
					if (ergmodus==6)
					{
						prstr=impdif[j][i];
						// The remaining cells are drawn only if the clip contains the row's bottom
						// at x 100.
						if (g2.getClipBounds().contains(100,lasty+hoch))
							g2.drawString(prstr,posx1[3]+posx[3]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics().getHeight()*zeilen+hoch);
					}
					g2.setFont(f11);
					if (strafpktb)
					{
						prstr=punkteFormatter.format(strafpkt[j][i]/100.0f);
						if (g2.getClipBounds().contains(100,lasty+hoch))
							g2.drawString(prstr,posx1[6]+posx[6]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics().getHeight()*zeilen+hoch);
					}
					if (bonuspktb)
					{
						prstr=punkteFormatter.format(bonuspkt[j][i]/100.0f);
						if (g2.getClipBounds().contains(100,lasty+hoch))
							g2.drawString(prstr,posx1[7]+posx[7]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics().getHeight()*zeilen+hoch);
					}
					int kstart=0;
					if (carryoverb)
					{
						if (epkt[j][i][0]!=null)
							prstr=epkt[j][i][0];
						else
							prstr=" -";
						if (g2.getClipBounds().contains(100,lasty+hoch))
							g2.drawString(prstr,posx1[10]+posx[10]-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics().getHeight()*zeilen+hoch);
						kstart=1;
					}
					// Round values are right-aligned in columns of posx[8]+5; past the available
					// width the values wrap to a new line, leaving room for the CP column when CP
					// are kept.
					for (int k=kstart;k<epkt[j][i].length;k++)
					{
						if (epkt[j][i][k]!=null)
							prstr=epkt[j][i][k];
						else
							prstr=" -";
						posxplus=posxplus+posx[8]+5;
						if (klasse.cpstat==true)
						{
							if (posx[5]+posx1[8]+posxplus>re.width)
							{
								posxplus=posx[8]+5;
								zeilen++;
							}
						}
						else
						{
							if(posx1[8]+posxplus>re.width)
							{
								posxplus=posx[8]+5;
								zeilen++;
							}
						}
						maxposxplus=Math.max(maxposxplus,posxplus);
						if (g2.getClipBounds().contains(100,lasty+hoch))
							g2.drawString(prstr,posx1[8]+posxplus-g2.getFontMetrics().stringWidth(prstr),posy+g2.getFontMetrics().getHeight()*zeilen+hoch);
					}
					posym=posy+g2.getFontMetrics(f11).getHeight()*(zeilen+1);
				}
				namfl=false;
				g2.setFont(f4);
				// Team name line, with the team CP beside it for final results.
				if (teamname[j][i].length()>0 && ((druckmodus&1)==1 || turnier.art.equals("Liga")))
				{
					g2.setFont(f4);
					prstr=teamname[j][i];
					if (g2.getClipBounds().contains(100,lasty+hoch))
						g2.drawString(prstr,plsx+posx1[4]+(posx[4]-g2.getFontMetrics().stringWidth(prstr))*posz[4]/10,posy+hoch);
					namfl=true;
					if (cp[j][i]>0 && klasse.cpstat==true && (ergmodus==2||ergmodus==3||ergmodus==5||(ergmodus==1 && aktdurch==klasse.durchgaenge)))
					{
						prstr=""+cp[j][i];
						cpaus=true;
						if (g2.getClipBounds().contains(100,lasty+hoch))
							g2.drawString(prstr,posx1[5]+((posx[9]+5)+(posx[9]-g2.getFontMetrics().stringWidth(prstr))),posy+hoch);
					}
					g2.setFont(f5);
				}
				for (int k=0;k<4;k++)
				{
					plsx=g2.getFontMetrics().stringWidth("T");
					prstr=namen[j][i][k];
					if (prstr.length()>0 && (druckmodus&2)==2)
					{
						if (namfl == true)
							if (k==0)
								posy=posy+g2.getFontMetrics().getHeight()+parent.mer.abstaende[2];
							else
								posy=posy+g2.getFontMetrics().getHeight()+parent.mer.abstaende[3];
						namfl=true;
						if (g2.getClipBounds().contains(100,lasty+hoch))
						{
							g2.drawString(prstr,plsx+posx1[4]+(posx[4]-g2.getFontMetrics().stringWidth(prstr))*posz[4]/10,posy+hoch);
							// Each name line gets the CP of its two seats k*2 and k*2+1, the
							// second only when the line holds two names.
							if (cp[j][i]!=0 && klasse.cpstat==true && (ergmodus==2||ergmodus==3||ergmodus==5||(ergmodus==1 && aktdurch==klasse.durchgaenge)))
							{
								cpaus=true;
								prstr=""+cpspieler[j][i][k*2];
								if (namen[j][i][k].indexOf(",")>0)
									prstr=prstr+",";
								g2.drawString(prstr,posx1[5]+(posx[9]-g2.getFontMetrics().stringWidth(""+cpspieler[j][i][k*2])),posy+hoch);
								if (namen[j][i][k].indexOf(",")>0)
								{
									prstr=""+cpspieler[j][i][k*2+1];
									g2.drawString(prstr,posx1[5]+5+(posx[9]+(posx[9]-g2.getFontMetrics().stringWidth(prstr))),posy+hoch);
								}
							}
						}
					}
				}
				// The row ends below whichever is lower, its name lines or its round lines.
				posy=Math.max(posy,posym);
			}
		}
		// The CP header is drawn after the rows, once it is known that a CP value was printed.
		if (cpaus == true && klasse.cpstat==true && aktdurch==klasse.durchgaenge && ergmodus!=1)
		{
			g2.setFont(f2);
			g2.drawString(tabkopf[5],posx1[5]+(posx[5]-g2.getFontMetrics().stringWidth(tabkopf[5]))*posz[5]/10,posyhelp);
		}
		if (cpaus == true && klasse.cpstat==true && aktdurch==klasse.durchgaenge && ergmodus==1)
		{
			g2.setFont(f2);
			g2.drawString(tabkopf[5],posx1[5]+(posx[5]-g2.getFontMetrics().stringWidth(tabkopf[5]))*posz[5]/10,posyhelp);
		}
		return(posy);
	}
	
	/**
	 * Draws the table of unranked entries below the current position, with owtab's column names as
	 * headers: Namen left-aligned, von centred, all others right-aligned. It reuses posx, posx1
	 * and posz for its columns.
	 */
	public int printohnewertung(Graphics2D g2)
	{
		String prstr;
		posy=posy+g2.getFontMetrics().getHeight()+3;
		prstr="Paare ohne Wertung";
		if (individual==true)
			prstr="Teilnehmer ohne Wertung";
		g2.setFont(f3);
		g2.drawString(prstr,posx1[0],posy);
		g2.setFont(f4);
		posy=posy+g2.getFontMetrics().getHeight();
		String[] tabkopf=new String[owtab.getColumnCount()];
		int j;
		for (j=0;j<owtab.getColumnCount();j++)
		{
			tabkopf[j]="";
			tabkopf[j]=owtab.getColumnName(j);
			posz[j]=10;
			if (tabkopf[j].equals("Namen"))
				posz[j]=0;
			if (tabkopf[j].equals("von"))
				posz[j]=5;
		}		
		for (j=0;j<owtab.getColumnCount();j++)
		{
			g2.drawString(tabkopf[j],posx1[j]+(posx[j]-g2.getFontMetrics().stringWidth(tabkopf[j]))*posz[j]/10,posy);
		}
		for (j=0;j<owtab.getRowCount();j++)
		{
			posy=posy+(g2.getFontMetrics().getHeight()-1);
			for (int k=0;k<owtab.getColumnCount();k++)
			{
				prstr=(String) owtab.getValueAt(j,k);
				g2.drawString(prstr,posx1[k]+(posx[k]-g2.getFontMetrics().stringWidth(prstr))*posz[k]/10,posy);
			}
		}
		return posy;
	}
	
	/**
	 * Measures a group's height with the same steps as printgruppe but draws nothing. For the
	 * first group, rows that would end below the page window stop adding height and the first of
	 * them sets starty; print compares the result with the page to decide whether the group fits.
	 */
	public int getdruckhoehe(Graphics2D g2,int i,int pi){
		int hoch=0;
		if (pi>0) hoch = g2.getFontMetrics(f3).getHeight(); // Überschrift
		g2.setFont(f2);
		int posyhelp=0;
		if (anzgruppe>1){
			posyhelp+=g2.getFontMetrics().getHeight()+3; // Gruppe n
		}
		posyhelp+=g2.getFontMetrics(f2).getHeight(); // Spaltenüberschrift
		posyhelp++;
		g2.setFont(f3);
		int hhel = Math.max(g2.getFontMetrics(f3).getHeight(),g2.getFontMetrics(f4).getHeight()); 
		int mulh=1;
		int maxposxplus=0;
		boolean cpaus=false;
		int teamh=0;
		for(int j=0;j<maxteams;j++){ // bei jeder Zeile
			teamh=0;
			g2.setFont(f3);
			posyhelp+=(hhel+parent.mer.abstaende[1])*mulh;
			if (siegpkt[j][i]==-1)mulh=0;
			else{
				mulh=1;
				int lasty=posyhelp;
				boolean namfl=false;
				g2.setFont(f4);
				if (teamname[j][i].length()>0 && ((druckmodus&1)==1 || turnier.art.equals("Liga"))){
					namfl=true;
					g2.setFont(f5);
				}
				String prstr;
				for(int k=0;k<4;k++){ // Namen der Spieler
					prstr=namen[j][i][k];
					if (prstr.length()>0 && (druckmodus&2)==2){
						if (namfl){
							if (k==0) lasty+=g2.getFontMetrics().getHeight()+parent.mer.abstaende[2];
							else lasty+=g2.getFontMetrics().getHeight()+parent.mer.abstaende[3];
						}
						if (namfl){
							if (k==0) teamh+=g2.getFontMetrics().getHeight()+parent.mer.abstaende[2];
							else teamh+=g2.getFontMetrics().getHeight()+parent.mer.abstaende[3];
						}
						namfl=true;
					}
				}
				if ((ergmodus == 1 || ergmodus == 6) && druckeeinzel){
					int anzz = (int)Math.ceil((double)aktdurch/anzsp);
					lasty = Math.max(lasty,posyhelp + anzz*g2.getFontMetrics(f11).getHeight());
					teamh = Math.max(teamh,anzz*g2.getFontMetrics(f11).getHeight());
				}
				g2.setFont(f3);
				namfl=false;
				int plsx=0;
	
				// Groups after the first always add their full height, so print can move such a
				// group whole to the next page.
				if (re.y + re.height > lasty + hoch + posy || i != mingruppe){
					posyhelp = lasty;
				} else {
					if (starty == 0) starty = posyhelp + posy + parent.mer.abstaende[1];
				}
			}	
		}		

		return posyhelp;
	}
	
	/**
	 * Printable entry: draws page pi by shifting the whole content up by that page's start offset
	 * and clipping to the page. On layout calls it sizes every column from headers and data and
	 * centres the table; it then draws logos, titles and each group through printgruppe, and
	 * records where the next page starts.
	 */
	public int print(Graphics g,PageFormat pf,int pi)throws PrinterException {
		// maxseiten grows while drawing, so a further page exists only after an earlier call found
		// overflow.
		if(pi >= maxseiten){
			return Printable.NO_SUCH_PAGE;
		}
		Graphics2D g2 = (Graphics2D)g;
		g2.setFont(f1);
		int hoch = g2.getFontMetrics().getHeight();
		double height = pf.getImageableHeight();
		double width = pf.getImageableWidth();
		int vishoch = (int)(height - parent.mer.randoben-parent.mer.randunten);

		// A printer job can call print more than once for a page; layout is redone on alternate
		// calls, starting with the first.
		printfirst*=-1;
		if (printfirst==-1)drbreite = (int)(width - parent.mer.randlinks-parent.mer.randrechts);

		g2.setColor(Color.black);
		// Content y runs on across pages: after the margin shift, subtracting transstart makes
		// page pi show content from transstart to transstart plus vishoch.
		g2.translate(parent.mer.randlinks,parent.mer.randoben);
		double transstart = (Double)transstartv.elementAt(pi);
		g2.translate(0.,-transstart);
		g2.setClip(0,(int)transstart,drbreite,vishoch);
		
        if (printfirst==-1) re = g2.getClipBounds(re);
		int y0=0;
		// Logos sit centred vertically in a band as high as the tallest enabled logo, at left,
		// centre and right; the titles then start 10 below the band.
		if (printkopf){
	        int maxhoch = 0;
	        if (mer.dein.img1print) maxhoch = Math.max(maxhoch,mer.dein.img1hoch);
	        if (mer.dein.img2print) maxhoch = Math.max(maxhoch,mer.dein.img2hoch);
	        if (mer.dein.img3print) maxhoch = Math.max(maxhoch,mer.dein.img3hoch);
			if (mer.dein.img1print && kopfimage1 != null) g2.drawImage(kopfimage1,10,(maxhoch - kopfimage1.getHeight(this))/2,this);
			if (mer.dein.img2print && kopfimage2 != null) g2.drawImage(kopfimage2,(drbreite - kopfimage2.getWidth(this))/2 - 5,(maxhoch - kopfimage2.getHeight(this))/2,this);
			if (mer.dein.img3print && kopfimage3 != null) g2.drawImage(kopfimage3,drbreite - kopfimage3.getWidth(this)-10,(maxhoch - kopfimage3.getHeight(this))/2,this);
			if (mer.dein.img1print || mer.dein.img2print || mer.dein.img3print ) y0 = maxhoch+10;
		}
		g2.setColor(Color.black);
		String ausg = parent.turnier.name+" vom "+parent.datumstring;
		if (turnier.art.equals("Liga")) ausg = parent.turnier.name;
			
		// Each column is as wide as the larger of its header and its widest entry.
		if (printfirst == -1){
			for(int i=0;i<9;i++){
				posx[i]= 0;
				posz[i]= 0;
			}
			posx[0] = g2.getFontMetrics(f2).stringWidth("Rang");
			posx[1] = g2.getFontMetrics(f2).stringWidth("Punkte");
			posx[2] = g2.getFontMetrics(f2).stringWidth("Nr.");
			posx[3] = g2.getFontMetrics(f2).stringWidth("IMP-Dif.");
			posx[4] = g2.getFontMetrics(f2).stringWidth("Namen");
			posx[5] = g2.getFontMetrics(f2).stringWidth("CP");
			posx[9] = g2.getFontMetrics(f2).stringWidth("CP");
			posx[6] = g2.getFontMetrics(f2).stringWidth("Strafpkt.");
			posx[7] = g2.getFontMetrics(f2).stringWidth("Bonuspkt.");
			posx[10] = g2.getFontMetrics(f2).stringWidth("Carry Over");

			for(int i = mingruppe;i<anzgruppe;i++){
				int hn=0;
				for(int j=0;j<maxteams;j++){ // pro Zeile
					posx[0] = Math.max(posx[0],g2.getFontMetrics(f3).stringWidth(platz[j][i]));
					posx[2] = Math.max(posx[2],g2.getFontMetrics(f3).stringWidth(teamnr[j][i]));
					posx[1] = Math.max(posx[1],g2.getFontMetrics(f3).stringWidth(""+siegpkt[j][i]));
					posx[3] = Math.max(posx[3],g2.getFontMetrics(f3).stringWidth(impdif[j][i]));
					posx[5] = Math.max(posx[5],g2.getFontMetrics(f3).stringWidth(""+cp[j][i]));
					for (int sp=0;sp<8;sp++){
						// The CP column has to hold two player values and a comma.
						posx[5] = Math.max(posx[5],2*g2.getFontMetrics(f3).stringWidth(""+cpspieler[j][i][sp])+g2.getFontMetrics(f3).stringWidth(","));
						posx[9]  = Math.max(posx[9],g2.getFontMetrics(f3).stringWidth(""+cpspieler[j][i][sp]));
					}
					posx[6] = Math.max(posx[6],g2.getFontMetrics(f11).stringWidth(""+strafpkt[j][i]));		
					posx[7] = Math.max(posx[7],g2.getFontMetrics(f11).stringWidth(""+bonuspkt[j][i]));
					if (epkt != null){
						for (int k=0;k< epkt[j][i].length ; k++ ){
							if (epkt[j][i][k] != null) posx[8] = Math.max(posx[8],g2.getFontMetrics(f11).stringWidth(epkt[j][i][k]));		
						}
					}
					if ((druckmodus&1)==1){
						posx[4] = Math.max(posx[4],g2.getFontMetrics(f4).stringWidth(""+teamname[j][i]));
						if (teamname[j][i].length() > 0 ) hn = 1;
					}	
 	
				}
				if ((druckmodus&2)==2){
					for (int j=0;j<maxteams;j++){
						for (int k=0;k<4;k++){
							if (hn==1) posx[4] = Math.max(posx[4],g2.getFontMetrics(f5).stringWidth("T"+namen[j][i][k]));
							else posx[4] = Math.max(posx[4],g2.getFontMetrics(f4).stringWidth("T"+namen[j][i][k]));
						}
					}
				}
			}

			// Columns not used get width 0: team number without print bit 4, CP before the last
			// round in standings, IMPs in mode 1, round values when printing without them, and all
			// standing columns in other modes.
			if ((druckmodus&4)!=4)posx[2]=0;
			if (ergmodus == 1 || ergmodus == 6){
				if (aktdurch != klasse.durchgaenge) posx[5] = 0;
				if (ergmodus == 1) posx[3] = 0;
				if (! druckeeinzel) posx[8] = 0;
			} else {
				posx[3] = 0;
				posx[6] = 0;
				posx[7] = 0;
				posx[8] = 0;
			}
			if (! strafpktb) posx[6] = 0;
			if (! bonuspktb) posx[7] = 0;
			if (! carryoverb) posx[10] = 0;
			// Columns are laid out as rank, points, team number, IMPs, names, penalty, bonus,
			// carry-over, rounds, then CP; each starts at the previous start plus its width plus
			// the gap abstaende[5] when that width is not 0. Widths 30 and 40 with gap 5 put
			// points at 35 and the next column at 80.
			posx1[0]=0;
			for(int j=1;j<5;j++){
				posx1[j]=posx[j-1]+posx1[j-1];
				if (posx[j-1]>0) posx1[j]+=parent.mer.abstaende[5]; // horizontaler Abstand letzte und naechste Spalte
			}
			posx1[6] = posx[4]+posx1[4];
			if (posx[4]>0) posx1[6]+=parent.mer.abstaende[5]; // horizontaler Abstand letzte und naechste Spalte
			
			posx1[7] = posx[6]+posx1[6];
			if (posx[6]>0) posx1[7]+=parent.mer.abstaende[5]; // horizontaler Abstand letzte und naechste Spalte

			posx1[10] = posx[7]+posx1[7];
			if (posx[7]>0) posx1[10]+=parent.mer.abstaende[5]; // horizontaler Abstand letzte und naechste Spalte

			posx1[8] = posx[10]+posx1[10];
			if (posx[10]>0) posx1[8]+=parent.mer.abstaende[5]; // horizontaler Abstand letzte und naechste Spalte

			int pl = 0;
			if (klasse.cpstat) pl = posx[5]+5;
			// Round values per line fill the width left after the round start and the CP column:
			// width 500, start 300, no CP and round width 35 give floor(200/40) = 5.
			anzsp = (int)Math.floor((double)(re.width - posx1[8] -pl)/(posx[8]+5));
			if (posx[8] > 0){
				posx1[5] = (posx[8]+ parent.mer.abstaende[5])*anzsp + posx1[8];
			} else {
				posx1[5] = posx1[8];
				anzsp = 0;
			}
			posx1[9] = posx[5]+posx1[5];
			if (posx[5]>0) posx1[9]+=parent.mer.abstaende[5]; // horizontaler Abstand letzte und naechste Spalte

			dr2breite=posx1[5] + anzsp*(posx[8]+parent.mer.abstaende[5]);
			if (! druckeeinzel) dr2breite = posx1[8];
			dr3breite = Math.max(dr2breite,g2.getFontMetrics(f1).stringWidth(ausg));
			dr3breite = Math.max(dr3breite,g2.getFontMetrics(f1).stringWidth(titel));
		}
		// help centres the table inside the title width and help2 centres the wider of both in the
		// printable width; the shift of posx1 happens only on layout calls so repeated calls do
		// not add it twice.
		dr3breite = Math.min(dr3breite,drbreite);
		int help = (dr3breite - dr2breite)/2;
		if (help < 0) help = 0;
		int help2 = (drbreite - Math.max(dr3breite,dr2breite))/2; 
		if (help2 < 0) help2 = 0;
		if (printfirst == -1){
			for(int j=0;j<11;j++)posx1[j] = posx1[j]+ help2;
		}

		g2.drawString(ausg,help2 + (dr3breite - g2.getFontMetrics(f1).stringWidth(ausg))/2,hoch+y0);
		g2.drawString(titel,help2 + (dr3breite - g2.getFontMetrics(f1).stringWidth(titel))/2,hoch*2+y0);
		g2.setFont(f3);
		
		// Rows start two and a half title lines below the logo band.
		posy = (int)(hoch*2.5+y0);
		starty = 0;
		for(int i=mingruppe;i<anzgruppe;i++){
			TeamListeNeu plhelp = (TeamListeNeu)((Vector)teamnamen.elementAt(i)).elementAt(0);
			Object nkthelp[] = (Object[])plhelp.next.elementAt(aktdurch);
			int next = 0;
			if (ergmodus == 0) next = ((Integer)nkthelp[0]).intValue();	
			if (ergmodus == 1 || ergmodus == 4) next = ((Integer)nkthelp[1]).intValue();	
			if (ergmodus == 2 || ergmodus == 3 || ergmodus == 5) {
				nkthelp = (Object[])plhelp.next.elementAt(anzdurch);
				next = ((Integer)nkthelp[1]).intValue();	
			}	
			if (ergmodus == 6) next = ((Integer)nkthelp[2]).intValue();
			if (next > 0 ){
				boolean modus = true;
				int drh = getdruckhoehe(g2,i,pi);
				// With page breaks allowed, a later group that fits on one page but would cross
				// this page's bottom is not drawn here; only its height is added, and it becomes
				// the start of the next page.
				if (i > mingruppe && drh < vishoch && drh +posy > vishoch+transstart && umbruch) modus = false;
				if (modus) posy=printgruppe(g2,i,pi);
				else { 
					if (starty == 0)starty = posy+g2.getFontMetrics(f2).getHeight()+parent.mer.abstaende[0];
					posy+=drh;
				}
				// Content past the page bottom with a known start adds a page and records that
				// start as its offset.
				if (posy>transstart+vishoch && starty != 0){
					maxseiten=pi+2;
					if (transstartv.size()>pi+1) transstartv.setElementAt(new Double(starty),pi+1);
					else transstartv.add(new Double(starty));
				}
				// starty is cleared while content still fits, so only an overflow in the current
				// group sets the next page start.
				if (posy<transstart+vishoch) starty = 0;
			}		
		}
		// The last page gets a footer with the program version and, except in mode 2, the scoring
		// and printing times.
		if (pi==maxseiten-1){
			g2.setFont(new Font("Arioso", Font.PLAIN, 8));		
			g2.setClip(0,(int)transstart,(int)width,(int)height);
			g2.drawString("Merlin V "+parent.mer.versiona+"."+parent.mer.versionb
				+parent.mer.versionc+" - Ergebnisliste",0,(float)(transstart+height-parent.mer.randoben-25));
			if (ergmodus != 2){
				g2.setFont(new Font("Arioso", Font.PLAIN, 11));		
				String str="";
				if (scorezeit != null) str="Stand: "+zeitformat.format(scorezeit);
				else str="";
				str+="  Ausdruck: "+zeitformat.format(druckzeit);
				g2.drawString(str,drbreite-g2.getFontMetrics().stringWidth(str)-10,(float)(transstart+height-parent.mer.randoben-25));
			}

		}
		if (parent.mer.demo) printdemo(g2,height,width);
		return Printable.PAGE_EXISTS;
	}
  
  }
