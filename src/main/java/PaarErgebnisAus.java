/*
 * Shows, saves as HTML and prints the per-board score sheet of one pair or individual player for
 * Durchgang durch of one class, and steps through the participants of that class. getpr builds the
 * window once: it finds the first and last participant that has a place, creates one grid row of
 * labels per board, wires the buttons and ends by calling setzewerte. setzewerte refills every
 * label for the participant in stnr and runs again whenever stnr changes. The labels are the
 * shared state: speicherprv, speicherprveinzel and print read their texts back instead of the
 * score data, so setzewerte must have run for a participant before that participant is written.
 * Saving and printing move stnr across firstnr..lastnr, or along the table-order list plist, and
 * then restore the participant that was shown.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.print.Printable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.math.RoundingMode;
import java.text.DecimalFormatSymbols;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import java.util.StringTokenizer;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.print.PrinterException;

/**
 * Result window shown as an internal frame that can also be printed through Printable.
 *
 * Internal frame for one participant's private score, also printable. speicherprv writes the
 * scores as HTML, one block per participant.
 *
 * Ergebnis eines Paares, auch als HTML-Seite der Privatscores.
 */
class PaarErgebnisAus extends JInternalFrame implements Printable {
   
   /**
    * Class entry picked from parent.klasse by klassenr minus parent.turnier.minKlasse; its namen,
    * paardurchgang, top, scoreart and durchgaenge drive layout, texts and scoring in every method.
    */
   KlasseNeu2 klasse;
   /**
    * durch is the Durchgang shown. Per-board results sit in nl.einzel at durch-1, while totals sit
    * in nl.punkte at durch. Index 0 of punkte holds the carry over read by setzewerte.
    */
   int durch, klassenr;
   TurnierFenster parent;
   /**
    * When true, the sheet shows start numbers, adds the partner ("mit") column and reads two
    * opponents per board; when false it shows pair numbers and one opponent.
    */
   boolean art;
   Vector tisch;
   Vector movedaten;
   Container contentPane;
   Vector pscore;
   /**
    * stnr is the number of the participant whose data fills the labels. first is the lowest
    * participant with a place; the minus button never steps below it.
    */
   int stnr, first;
   
   Font f2 = new Font("Arial",Font.BOLD,14);
   Font f1 = new Font("Arial",Font.PLAIN,10);
   Font f3 = new Font("Arial",Font.PLAIN,10);
   Font f = new Font("Arial",Font.PLAIN,14);
   /**
    * Print fonts, rebuilt from the settings each time the print button is confirmed; print reads
    * them and does not create them.
    */
   Font fp1,fp2,fp3;
   JPanel ergpane;
   JPanel titelpane;
   /**
    * kopfstr and kopfstr2 are the title lines; perg is the result line of Durchgang durch and
    * perg2 the cumulative line, both rebuilt by setzewerte.
    */
   String kopfstr,kopfstr2,pname,perg,perg2;

   /**
    * Footer value labels; carryoverl stays null unless the class has a carry over row, and
    * setzewerte and print use that null test to decide whether to show it.
    */
   JLabel pnrl,pnamel,pergl,pergl2,strafl,sitzl,bonusl,carryoverl;
   /**
    * Holds the penalty remark after setzewerte has stripped comment blocks from it.
    */
   JTextArea straflbem;
   /**
    * One label per board, indexed from 1 to ergv.size()-1 like the board entries of ergv; index 0
    * is never filled. gegnerl2 and partnerl2 are not placed in the grid and carry the export
    * variants of the names, with hidden names as NN. dgl is indexed by Durchgang, 1 to durch-1.
    */
   JLabel[] dgl,bnrl,kontraktl,ausspiell,erg1l,erg2l,mpl,vergll,himmell,rundel,gegnerl,partnerl,gegnerl2,partnerl2;
   /**
    * Per board: 0 normal, 1 above the good-result mark, 2 below the poor-result mark; it indexes
    * farbe, picks green or red in HTML and the marking font in print.
    */
   int[] farbindex;
   /**
    * vh and nl are the current group vector of namen and the entry inside it. Every stepping loop
    * overwrites them, so after a step nl is the last entry the loop looked at, and the writers
    * read nl directly.
    */
   Vector vh;
   NameListeNeu2 nl;
   /**
    * ergobjh1 is element 0 of ergv, the summary of the board list: [1] board count, [4] sit-out
    * points, [12] remark text when present.
    */
   Object[] ergobjh1;
   /**
    * ergobjh is nl.punkte at durch: [0] score and [1] maximum in tenths, [2] bonus, [5] penalty,
    * [9] and [10] place times ten for this and for all Durchgänge, [3] and [4] cumulative score
    * and maximum.
    */
   Object[] ergobjh;
   /**
    * Board list of the current participant: element 0 is the summary, each following Object[] one
    * board with [0] score, [1] played flag, [2] round, [3] result kind, [4] seat text, [5] result,
    * [6] to [8] opponents and partner, [9] Datumsscore, [10] contract and [11] lead.
    */
   Vector ergv;

   
   /**
    * Layout and constraints of the board grid; setzewerte reuses both to change the span of a
    * result label.
    */
   GridBagLayout gridbag;
   GridBagConstraints c;

   String scorestr = "";
   /**
    * Number written or printed last; speicherprv and print stop when stepping returns this same
    * number again.
    */
   int aktpnr = 0;
   /**
    * last is the highest participant with a place, the default upper bound in the save and print
    * dialog.
    */
   int last = 0;
   /**
    * Default session table range for the dialog, 1 to the number of movements of the current
    * Durchgang.
    */
   int lasts = 0;
   int firsts = 0;
   /**
    * Default table range of the next Durchgang; lastt stays 0 when there is none, which hides that
    * option.
    */
   int lastt = 0;
   int firstt = 0;
   /**
    * Participant range chosen in the dialog; print and speicherprv stop outside it. The
    * table-order path rewrites both from the seats it collects.
    */
   int firstnr = 0;
   int lastnr = 0;
   /**
    * Table row range chosen in the dialog, 1-based; the print handler subtracts one when indexing
    * the tables.
    */
   int firsttnr = 0;
   int lasttnr = 0;
   /**
    * Result of getprintdialog: only the dialog's OK button sets it to true, and the callers go on
    * only then.
    */
   boolean diaret = false;
   int pflag = 1;
   /**
    * Colours indexed by farbindex: black, a medium green and red.
    */
   Color[] farbe;
   String links = "";
   /**
    * Marking codes from the settings: the low two bits become the font style in print and bit 4
    * adds markcol; farbname names the colour in the printed legend.
    */
   int[] mark;
   Color[] markcol;
   String[] farbname;
   /**
    * Highest opponent number met by setzewerte; print measures its digits to size the opponent
    * number column.
    */
   int maxgegner;
   /**
    * Formats for the per-opponent summary texts: impsformat for averages per board, mpformat for
    * percentages, summeformat for sums.
    */
   DecimalFormat impsformat;
   DecimalFormat mpformat;
   DecimalFormat summeformat;
   Vector namen;
   boolean team;
   boolean liga;
   Merlin mer;
   /**
    * Copies per print job, taken from the dialog.
    */
   int copies = 1;
   /**
    * When true, print adds the cumulative line perg2 under the result line.
    */
   boolean gesamt;
   /**
    * Time stored with the first board; shown as "Stand" in print and written into the script part
    * of the HTML.
    */
   Date scorezeit;
   Date druckzeit;
   SimpleDateFormat zeitformat;
   /**
    * pktformater prints one decimal and pkt2formater two, both with a decimal comma; tenths and
    * hundredths are divided before formatting.
    */
   DecimalFormat proformat;
   DecimalFormat pktformater;
   DecimalFormat pkt2formater;
   /**
    * Set by setzewerte when any board of the participant has a contract or lead text; they hide or
    * show the matching columns.
    */
   boolean showkontrakt = false;
   boolean showausspiel = false;
   JLabel kontrakttitell;
   JLabel ausspieltitell;
   /**
    * Dialog choices for printing contract, lead and the penalty reason.
    */
   boolean printkontrakt = true;
   boolean symbolfarbig = true;
   boolean printausspiel = true;
   boolean printstrafgrund = true;
   /**
    * When true, board numbers link to one HTML file per board; when false, to anchors in one file.
    */
   boolean bdzeinzel = true;
   /**
    * When true, print follows plist (table order); when false, it steps by participant number.
    */
   boolean sortmodus = true;
   /**
    * Numbers to print in table order; poslist holds the matching table position for each entry and
    * listindex points at the one being printed.
    */
   Vector<Integer> plist;
   int listindex;
   /**
    * Encoding used for the saved file and named in its content-type meta tag.
    */
   String charset;
   /**
    * When true, board links get id=f2 so the f2 style applies.
    */
   boolean showstyle;
   /**
    * printsession limits print to one block of ten boards, numbered by printsessionnr; sessionnr
    * is the session chosen for table order, 0 meaning the next Durchgang.
    */
   int printsessionnr;
   boolean printsession;
   int sessionnr;
   /**
    * Table position printed above the sheet: [0] table row, [1] its colour, [2] table number, [3]
    * seat; a row of 0 prints "Bye-Runde".
    */
   Object[] tischobject;
   Vector<Object[]> poslist;
   /**
    * printkopf is true when any header logo is loaded and printing them is on; the three images
    * are scaled to their configured heights.
    */
   boolean printkopf;
   Image kopfimage1;
   Image kopfimage2;
   Image kopfimage3;
   /**
    * Page index of the last call to print. Java printing may call print more than once for the
    * same page, so a repeated index redraws the same participant instead of stepping.
    */
   int pialt;
   /**
    * True when the tournament date is after mer.stichtag1; it switches Swiss points to two
    * decimals and to getspneu.
    */
   boolean to2016;


   // Uses the current round and class of the tournament window
   PaarErgebnisAus(TurnierFenster frame,boolean at) {
      
      // Internal frame that can be resized, closed, maximised and iconified.
      super(" Privatscores",true,true,true,true);
      parent=frame;
      mer=parent.mer;
      durch=parent.aktDurchgang;
      klassenr=parent.aktKlasse;
      // parent.klasse starts at class minKlasse, so the offset turns a class number into a vector
      // index.
      klasse=parent.klasse.elementAt(klassenr-parent.turnier.minKlasse);
      art=at;
      
      // getpr needs durch, klassenr, klasse and art, so it runs only after they are set.
      getpr();
   }

   
   /**
    * Same as the other constructor, but Durchgang dg and class number kl are passed in instead of
    * taken from the tournament window.
    */
   PaarErgebnisAus(TurnierFenster frame,boolean at, int dg, int kl) {
      
      super(" Privatscores",true,true,true,true);
      parent=frame;
      mer=parent.mer;
      durch=dg;
      klassenr=kl;
      klasse=parent.klasse.elementAt(klassenr-parent.turnier.minKlasse);
      art=at;
      
      getpr();
   }

    /**
     * Builds the whole window for the first participant that has played. It reads settings and
     * formats, fills the title, lays out one grid row per board plus the footer rows, wires the
     * buttons and calls setzewerte(stnr) last, which replaces the provisional texts set here.
     * Label arrays get their size from the board list of the first participant, so every
     * participant is expected to have the same number of boards.
     */
    public void getpr() {
        
        int i;
        
        
        // Decides between two-decimal Swiss points with getspneu and one-decimal ones with getsp.
        to2016=parent.turnier.datum.after(parent.mer.stichtag1);
        
        // Styled links are used unless flaglinks2 is set.
        showstyle=!parent.mer.dein.flaglinks2;
        charset=parent.mer.dein.charset;
        proformat=new DecimalFormat("#0.00 %");
        // A pair tournament keeps its participants directly in klasse.namen; any other kind uses
        // element 1 of it and is treated as a team event.
        if(parent.getClass().getName().equals("PaarTurnierFenster")) {
            namen=klasse.namen;
            team=false;
            liga=false;
            PaarDurchgangNeu5 tdakt = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(durch);
            // The score time is the last element of the first row of the first board, present only
            // when that row holds more than one element.
            Vector v=(Vector)tdakt.boards.elementAt(0);
            Vector vv=(Vector)v.elementAt(0);
            if(vv.size()>1) scorezeit=(Date)vv.lastElement();
            else scorezeit=null;
        }
        else {namen=(Vector)klasse.namen.elementAt(1);
            // Team events use the Butler-style per-opponent sums in setzewerte and never the Swiss
            // point conversion.
            team=true;
            liga=parent.turnier.art.equals("Liga");
            scorezeit=null;
            // Guards against missing board data before reading the score time, since a team class
            // may not have this Durchgang yet.
            if(klasse.paardurchgang!=null && klasse.paardurchgang.size()>durch) {
                PaarDurchgangNeu5 tdakt = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(durch);
                if(tdakt!=null && tdakt.boards.size()>0) {
                    Vector v=(Vector)tdakt.boards.elementAt(0);
                    Vector vv=(Vector)v.elementAt(0);
                    if(vv.size()>1) scorezeit=(Date)vv.lastElement();
                }
            }
        }
        
        zeitformat=new SimpleDateFormat("d.MM.yy  HH:mm 'Uhr'");
        // True on the last Durchgang, e.g. durch 3 of 3; the print dialog can overwrite it.
        gesamt=(durch==klasse.durchgaenge);
        
        // Both subpatterns carry the prefix, so a negative value keeps the minus after it: -1.5
        // prints as "Ø: -1.50 je Board".
        impsformat=new DecimalFormat("Ø: #0.00 je Board;Ø: -#0.00 je Board");
        
        
        // One decimal with a sum prefix, e.g. 24.5 prints as "Σ: 24.5".
        summeformat=new DecimalFormat("Σ: #0.0;Σ: -#0.0");
        
        
        // The percent suffix multiplies by 100, so the code passes a fraction: 0.6667 prints as
        // "Ø: 66.67 %".
        mpformat=new DecimalFormat("Ø: #0.00 %");
        // One decimal, always shown, rounded half up: 12.25 prints as "12,3" once the comma
        // symbols below are set.
        pktformater=new DecimalFormat("#0.0");
        pktformater.setMaximumFractionDigits(1);
        pktformater.setMinimumFractionDigits(1);
        pktformater.setRoundingMode(RoundingMode.HALF_UP);
        // These symbols are shared with pkt2formater, so both formatters write a decimal comma.
        DecimalFormatSymbols fs = pktformater.getDecimalFormatSymbols(); 
        fs.setGroupingSeparator(' ');  
        fs.setDecimalSeparator(',');
        pktformater.setDecimalFormatSymbols(fs);
        // Two decimals, always shown; its rounding mode is left at the DecimalFormat default, half
        // even.
        pkt2formater=new DecimalFormat("#0.00");
        pkt2formater.setMaximumFractionDigits(2);
        pkt2formater.setMinimumFractionDigits(2);
        
        pkt2formater.setDecimalFormatSymbols(fs);
        // Index 0 normal, 1 good result, 2 poor result, matching farbindex.
        farbe=new Color[3];
        farbe[0]=Color.black;
        farbe[1]=new Color(0,192,0);
        farbe[2]=Color.red;
        // Start numbers for individual events, pair numbers otherwise.
        if(art) scorestr="Privatscore für Startnummer ";
        else scorestr="Privatscore für Paarnummer ";
        // Marking and colour settings are copied here; the print handler copies them again so a
        // change in the settings reaches the next print.
        mark=new int[2];
        markcol=new Color[2];
        farbname=new String[2];
        mark[0]=parent.mer.dein.markierung[0];
        mark[1]=parent.mer.dein.markierung[1];
        markcol[0]=parent.mer.dein.fontcol[2];
        markcol[1]=parent.mer.dein.fontcol[3];
        farbname[0]=parent.mer.dein.farbname[0];
        farbname[1]=parent.mer.dein.farbname[1];
        symbolfarbig=parent.mer.dein.farbesymbole;
        // Fonts 30 and 32 of the settings; f1 is used in print to measure the score and contract
        // columns.
        f1=new Font(parent.mer.dein.fontname[30],parent.mer.dein.fontstil[30],parent.mer.dein.fontgroesse[30]);
        f3=new Font(parent.mer.dein.fontname[32],parent.mer.dein.fontstil[32],parent.mer.dein.fontgroesse[32]);
        
        // Content pane stacks title, scrolling grid and button row top to bottom.
        contentPane = getContentPane();
        
        // Connects the help key of this frame to its help topic.
        parent.mer.mainHB.enableHelpKey(contentPane, "paar.privataus", null);
        
        
        contentPane.setLayout( new BoxLayout(contentPane, BoxLayout.Y_AXIS));
        contentPane.setBackground(new Color(210,210,210));
        
        titelpane=new JPanel();
        titelpane.setLayout( new BoxLayout(titelpane, BoxLayout.Y_AXIS));
        titelpane.setOpaque(false);
        // The date is left out for a league.
        kopfstr=parent.turnier.name;
        if(!liga)kopfstr=kopfstr+" vom "+parent.datumstring;
        kopfstr2="";
        // Class name only when there is more than one class, round number only when there is more
        // than one Durchgang; the second title line is added only if either applies.
        if(parent.turnier.maxKlasse>1) kopfstr2=kopfstr2+klasse.bezeichnung;
        if(klasse.durchgaenge>1) kopfstr2=kopfstr2+"  Durchgang: "+durch;
        JLabel kopfl2=new JLabel(kopfstr,SwingConstants.CENTER);
        kopfl2.setFont(f2);
        kopfl2.setAlignmentX(0);
        titelpane.add(kopfl2);
        if(!kopfstr2.equals("")) {
            JLabel kopfl3=new JLabel(kopfstr2,SwingConstants.CENTER);
            kopfl3.setFont(f2);
            kopfl3.setAlignmentX(0);
            titelpane.add(kopfl3);
        }
        
        // Pairs start looking at number 0, team events at 101.
        stnr=0;
        if(team) stnr=101;
        // Skips whole groups of a hundred while the group is missing or holds fewer than two
        // entries, e.g. 101 with an empty first group moves to 201.
        while((parent.gkon(stnr)<namen.size()) &&
        ((namen.elementAt(parent.gkon(stnr))==null) ||
        ((Vector)(namen.elementAt(parent.gkon(stnr)))).size()<2)) {
            stnr=stnr+100;
        }
        // parent.gkon and parent.pkon turn a number into the group index in namen and the entry
        // index within that group.
        vh=(Vector)namen.elementAt(parent.gkon(stnr));
        nl=(NameListeNeu2)vh.elementAt(parent.pkon(stnr));
        // Number of boards the participant has in this Durchgang, taken from [1] of the summary;
        // it stays 0 when there are no results.
        int anzbd=0;
        // Results of Durchgang durch sit at durch-1 in einzel, so the size must exceed durch-1.
        if(nl.einzel.size()>durch-1) {
            Vector ergvh = (Vector)nl.einzel.elementAt(durch-1);
            if(ergvh.size()>0) {
                Object[] ergobjhx = (Object[])ergvh.elementAt(0);
                anzbd=((Integer) ergobjhx[1]).intValue();
            }
        }
        
        // skip to the first pair that has played boards in this session
        if((nl.nummer<=0)||(anzbd==0)) {
            // Steps forward entry by entry; past the end of a group it moves to the next group at
            // index 1, so index 0 of a group is never taken as a participant.
            int pn=parent.pkon(stnr);
            int pg=parent.gkon(stnr);
            // The loop stops at the first entry with a positive number, at least one board and a
            // non-zero place, or when the groups run out; then stnr keeps the value found above.
            do {
                if (pn<vh.size()-1) {
                    ++pn;
                }
                else {++pg; pn=1;}
                anzbd=0;
                if (pg<namen.size()) {
                    vh=(Vector)namen.elementAt(pg);
                    if (pn<vh.size()) {
                        nl=(NameListeNeu2)vh.elementAt(pn);
                        if(nl.einzel.size()>durch-1) {
                            Vector ergvh = (Vector)nl.einzel.elementAt(durch-1);
                            if(ergvh.size()>0) {
                                Object[] ergobjhx = (Object[])ergvh.elementAt(0);
                                anzbd=((Integer) ergobjhx[1]).intValue();
                            }
                        }
                        
                    }
                }
            } while ((pg<namen.size()) && ((nl.nummer<=0)||(anzbd==0)||((((Integer) ((Object[])nl.punkte.elementAt(durch))[9]).intValue()==0))));
            if(pg<namen.size()) stnr=nl.nummer;
        }
        
        
        // first is the lower limit of the minus button and the default start of the dialog range.
        first=stnr;
        // Finds the last participant: from the end of the last group it walks back while the entry
        // has no number or no place, stopping at index 0.
        int lastgr=namen.size()-1;
        vh=(Vector)namen.elementAt(lastgr);
        int lastnam=vh.size();
        nl=(NameListeNeu2)vh.elementAt(lastnam-1);
        if(nl.nummer<=0) {
            do {
                lastnam--;
                nl=(NameListeNeu2)vh.elementAt(lastnam);
            } while ((lastnam>0) && ((nl.nummer<=0)||((((Integer) ((Object[])nl.punkte.elementAt(durch))[9]).intValue()==0))));
            
        }
        // last is the default upper end of the number range in the save and print dialog.
        last=nl.nummer;
        
        
        // Reloads the entry of the first participant, since the search for the last one moved nl.
        vh=(Vector)namen.elementAt(parent.gkon(stnr));
        nl=(NameListeNeu2)vh.elementAt(parent.pkon(stnr));
        pname=nl.spielername[0];
        // Two or more players give "A - B"; three players add " - C" further down.
        if(nl.anzspieler>1) {
            if (nl.ehepaar) {
            pname="Ehepaar "+nl.spielername[0];
                // A first player name starting with "Herr" or "Frau" loses those four characters
                // before the rest is trimmed.
                if((nl.spielername[0].indexOf("Herr")==0)||(nl.spielername[0].indexOf("Frau")==0)) {
                    pname="Ehepaar "+nl.spielername[0].substring(4).trim();
                }
                // A "[E:...]" entry in the remarks overrides the derived name. "[E:Name]" yields
                // "Ehepaar Name"; without the closing bracket the rest is used.
                int indh=nl.bemerkungen.indexOf("[E:");
                if(indh>=0) {
                    String hstrh=nl.bemerkungen.substring(indh+3);
                    indh=hstrh.indexOf("]");
                    pname="Ehepaar "+(indh>=0 ? hstrh.substring(0,indh) : hstrh);
                }
            } else   pname=pname+" - "+nl.spielername[1];
        }
        if(nl.anzspieler==3) pname=pname+" - "+nl.spielername[2];
        
        
        // Title labels; setzewerte changes their texts and keeps the components.
        pnrl=new JLabel(scorestr+stnr);
        pnrl.setFont(f2);
        pnrl.setAlignmentX(0);
        titelpane.add(pnrl);
        pnamel=new JLabel(pname);
        pnamel.setFont(f2);
        pnamel.setAlignmentX(0);
        titelpane.add(pnamel);
        // Totals of Durchgang durch for the first participant.
        ergobjh = (Object[])nl.punkte.elementAt(durch);
        
        // Place is stored as ten times its value, so 30 prints as place 3.
        perg="Platz: "+((Integer)ergobjh[9]).intValue()/10+" mit ";
        // Board list of Durchgang durch; its size fixes the number of grid rows for the whole
        // window.
        ergv = (Vector)nl.einzel.elementAt(durch-1);
        ergobjh1 = (Object[])ergv.elementAt(0);
        
        // All arrays have one slot per element of ergv, and slot 0 stays empty because element 0
        // is the summary.
        bnrl=new JLabel[ergv.size()];
        kontraktl=new JLabel[ergv.size()];
        ausspiell=new JLabel[ergv.size()];
        erg1l=new JLabel[ergv.size()];
        erg2l=new JLabel[ergv.size()];
        mpl=new JLabel[ergv.size()];
        vergll=new JLabel[ergv.size()];
        himmell=new JLabel[ergv.size()];
        rundel=new JLabel[ergv.size()];
        gegnerl=new JLabel[ergv.size()];
        gegnerl2=new JLabel[ergv.size()];
        farbindex=new int[ergv.size()];
        // Partner labels exist only for individual events; every later use checks art first.
        if(art) {
            partnerl=new JLabel[ergv.size()];
            partnerl2=new JLabel[ergv.size()];
        }
        // Provisional result line by scoring kind; setzewerte rebuilds perg completely when it
        // runs at the end of getpr.
        if(klasse.scoreart==0) {
            float prozent=0;
            // Guards the division when the maximum is 0, leaving the percentage at 0.
            if(((Integer)ergobjh[1]).intValue()!=0) prozent=((Integer)ergobjh[0]).intValue()*1000.0F/((Integer)ergobjh[1]).intValue();
            perg=perg+""+proformat.format(prozent/100)+"  ("+((Integer)ergobjh[0]).intValue()/10+"."+((Integer)ergobjh[0]).intValue()%10+" MP von "+((Integer)ergobjh[1]).intValue()+")";
            perg=perg+"  ("+ergobjh1[1]+" Boards mit Top: "+klasse.top+")";
        }
        else if(klasse.scoreart==5) {
            
            // Scoring kinds 5 and 6 show the score in tenths with one decimal, e.g. 1234 gives
            // "123,4 Punkte".
            perg=perg+""+pktformater.format(((Integer)ergobjh[0]).floatValue()/10)+" Punkte ";
            perg=perg+"  ("+ergobjh1[1]+" Boards mit Gesamtpunktverfahren)";
        }
      
        else if(klasse.scoreart==6) {
            
            perg=perg+""+pktformater.format(((Integer)ergobjh[0]).floatValue()/10)+" Punkte ";
            perg=perg+"  ("+ergobjh1[1]+" Boards mit normiertem Gesamtpunktverfahren)";
        }
        else if((!(klasse.scoreart==1))&&(!team)) {
            if(klasse.scoreart==2) {
                // Swiss points are kept in hundredths for tournaments after the cut-off date and
                // in tenths before it, e.g. 1525 gives "15,25 SP" after it.
                if(to2016) perg=perg+""+pkt2formater.format(((Integer)ergobjh[0]).floatValue()/100)+" SP ";
                else perg=perg+""+pktformater.format(((Integer)ergobjh[0]).floatValue()/10)+" SP ";
                perg=perg+"  ("+ergobjh1[1]+" Boards IMPs -> SP)";
            }
            else if(klasse.scoreart==3) {
                perg=perg+""+pktformater.format(((Integer)ergobjh[0]).floatValue()/10)+" IMPs ";
                perg=perg+"  ("+ergobjh1[1]+" Boards IMPs across the field [CrossIMPs])";
            }

            else if(klasse.scoreart==4) {
                perg=perg+""+pktformater.format(((Integer)ergobjh[0]).floatValue()/10)+" IMPs ";
                perg=perg+"  ("+ergobjh1[1]+" Boards IMPs across the field [Total IMPs])";
            }
 
        }
        else {
            // Butler scoring: the score in tenths is written once with the formatter and once as
            // integer and remainder.
            perg=perg+""+pktformater.format(((Integer)ergobjh[0]).floatValue()/10)+" IMPs ";
            perg=perg+""+((Integer)ergobjh[0]).intValue()/10+"."+((Integer)ergobjh[0]).intValue()%10;
            perg=perg+"  ("+ergobjh1[1]+" Boards mit Butlerwertung)";
        }
        
        // Title labels use the bold title font f2.
        pergl=new JLabel(perg);
        pergl.setFont(f2);
        titelpane.add(pergl);
        
        // Empty until setzewerte fills the cumulative line of multi-Durchgang classes.
        pergl2=new JLabel("");
        pergl2.setFont(f2);
        pergl2.setAlignmentX(0);
        titelpane.add(pergl2);
        // Centres the title block within the vertical box.
        titelpane.setAlignmentX((float)0.5);
        contentPane.add(titelpane);
        
        // MITTE
        ergpane=new JPanel();
        // Grid: header rows 0 and 1, board i in row i+1, footer rows from ergv.size()+1 on.
        gridbag = new GridBagLayout();
        c = new GridBagConstraints();
        ergpane.setLayout(gridbag);
        ergpane.setOpaque(true);
        ergpane.setBackground(new Color(240,240,240));
        // indexx counts columns from left to right while the headers are added, so optional
        // columns shift everything after them.
        int indexx=0;
        
        
        // Board, contract, lead and the other single headers span both header rows (gridheight 2).
        JLabel st10 = new JLabel("Boardnr.",SwingConstants.CENTER);
        st10.setFont(f);
        st10.setBackground(new Color(192,192,192));
        st10.setOpaque(true);
        c.gridx = indexx;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 2;
        c.weightx = 0.0;
        c.fill = GridBagConstraints.BOTH;
        st10.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
        st10.getBorder()));
        gridbag.setConstraints(st10,c);
        ergpane.add(st10);
        indexx++;
   
        // Kept in a field so setzewerte can hide the column when no board has a contract.
        kontrakttitell = new JLabel("Kontrakt",SwingConstants.CENTER);
        kontrakttitell.setFont(f);
        kontrakttitell.setBackground(new Color(192,192,192));
        kontrakttitell.setOpaque(true);
        c.gridx = indexx;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 2;
        c.weightx = 0.0;
        c.fill = GridBagConstraints.BOTH;
        kontrakttitell.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
        kontrakttitell.getBorder()));
        gridbag.setConstraints(kontrakttitell,c);
        ergpane.add(kontrakttitell);
        indexx++;
        
        ausspieltitell = new JLabel("Ausspiel",SwingConstants.CENTER);
        ausspieltitell.setFont(f);
        ausspieltitell.setBackground(new Color(192,192,192));
        ausspieltitell.setOpaque(true);
        c.gridx = indexx;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 2;
        c.weightx = 0.0;
        c.fill = GridBagConstraints.BOTH;
        ausspieltitell.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
        ausspieltitell.getBorder()));
        gridbag.setConstraints(ausspieltitell,c);
        ergpane.add(ausspieltitell);
        indexx++;
        
        
        // "Ergebnis" spans the two result columns in row 0; "+" and "-" sit below it in row 1 and
        // take extra width through weightx.
        JLabel st12 = new JLabel(" Ergebnis ",SwingConstants.CENTER);
        st12.setFont(f);
        st12.setOpaque(true);
        st12.setBackground(new Color(192,192,192));
        c.gridx = indexx;
        c.gridy = 0;
        c.gridwidth = 2;
        c.gridheight = 1;
        c.weightx = 0.0;
        c.fill = GridBagConstraints.BOTH;
        st12.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
        st12.getBorder()));
        gridbag.setConstraints(st12,c);
        ergpane.add(st12);
        
        JLabel st13 = new JLabel(" + ",SwingConstants.CENTER);
        st13.setFont(f);
        st13.setOpaque(true);
        st13.setBackground(new Color(192,192,192));
        c.gridx = indexx;
        c.gridy = 1;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0.5;
        c.fill = GridBagConstraints.BOTH;
        st13.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
        st13.getBorder()));
        gridbag.setConstraints(st13,c);
        ergpane.add(st13);
        indexx++;
        
        JLabel st14 = new JLabel(" - ",SwingConstants.CENTER);
        st14.setFont(f);
        st14.setOpaque(true);
        st14.setBackground(new Color(192,192,192));
        c.gridx = indexx;
        c.gridy = 1;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0.5;
        c.fill = GridBagConstraints.BOTH;
        st14.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
        st14.getBorder()));
        gridbag.setConstraints(st14,c);
        ergpane.add(st14);
        indexx++;
        
        
        JLabel st15;
        // Score column title: "Punkte" for top 1 or -1, "Matchpunkte" for a top above 1, "IMPs"
        // otherwise.
        if(Math.abs(klasse.top)==1) st15 = new JLabel(" Punkte ",SwingConstants.CENTER);
        else if(klasse.top>1) st15 = new JLabel(" Matchpunkte ",SwingConstants.CENTER);
        else st15 = new JLabel("    IMPs    ",SwingConstants.CENTER);
        st15.setFont(f);
        st15.setOpaque(true);
        st15.setBackground(new Color(192,192,192));
        c.gridx = indexx;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 2;
        c.weightx = 0.0;
        c.fill = GridBagConstraints.BOTH;
        st15.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
        st15.getBorder()));
        gridbag.setConstraints(st15,c);
        ergpane.add(st15);
        indexx++;
        
        // A Datumsscore column exists only for top 0 or -1; the board rows add vergll labels under
        // the same test, keeping the columns aligned.
        if ((klasse.top==0)||(klasse.top==-1)) {
            JLabel st15a = new JLabel(" Datumsscore ",SwingConstants.CENTER);
            st15a.setFont(f);
            st15a.setOpaque(true);
            st15a.setBackground(new Color(192,192,192));
            c.gridx = indexx;
            c.gridy = 0;
            c.gridwidth = 1;
            c.gridheight = 2;
            c.weightx = 0.0;
            c.fill = GridBagConstraints.BOTH;
            st15a.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
            st15a.getBorder()));
            gridbag.setConstraints(st15a,c);
            ergpane.add(st15a);
            indexx++;
        }
        JLabel st11 = new JLabel(" gespielt als ",SwingConstants.CENTER);
        st11.setFont(f);
        st11.setOpaque(true);
        st11.setBackground(new Color(192,192,192));
        c.gridx = indexx;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 2;
        c.weightx = 0.0;
        c.fill = GridBagConstraints.BOTH;
        st11.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
        st11.getBorder()));
        gridbag.setConstraints(st11,c);
        ergpane.add(st11);
        indexx++;
        
        JLabel st17 = new JLabel(" in Runde ",SwingConstants.CENTER);
        // A league shows "Halbzeit" in the round column.
        if(liga) st17.setText("Halbzeit");
        st17.setFont(f);
        st17.setOpaque(true);
        st17.setBackground(new Color(192,192,192));
        c.gridx = indexx;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 2;
        c.weightx = 0.0;
        c.fill = GridBagConstraints.BOTH;
        st17.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
        st17.getBorder()));
        gridbag.setConstraints(st17,c);
        ergpane.add(st17);
        indexx++;
        
        // Partner column only for individual events; it and the opponent column take the spare
        // width (weightx 1).
        if (art) {
            JLabel st16a = new JLabel(" gespielt mit ",SwingConstants.LEFT);
            st16a.setFont(f);
            st16a.setOpaque(true);
            st16a.setBackground(new Color(192,192,192));
            c.gridx = indexx;
            c.gridy = 0;
            c.gridwidth = 1;
            c.gridheight = 2;
            c.weightx = 1.0;
            c.fill = GridBagConstraints.BOTH;
            st16a.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
            st16a.getBorder()));
            gridbag.setConstraints(st16a,c);
            ergpane.add(st16a);
            indexx++;
        }
        
        
        JLabel st16 = new JLabel(" gespielt gegen ",SwingConstants.LEFT);
        st16.setFont(f);
        st16.setOpaque(true);
        st16.setBackground(new Color(192,192,192));
        c.gridx = indexx;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 2;
        c.weightx = 1.0;
        c.fill = GridBagConstraints.BOTH;
        st16.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
        st16.getBorder()));
        gridbag.setConstraints(st16,c);
        ergpane.add(st16);
        
        // Right inset of the score column, 40 by default and 20 for top 0, 1 or -1.
        int inx=40;
        if ((klasse.top==0)||(Math.abs(klasse.top)==1)) inx=20;
       
        int firstbnr=(((Vector<Vector<Boardzettelanschrift>>) ((PaarDurchgangNeu)klasse.paardurchgang.elementAt(durch)).boards.elementAt(0))).elementAt(0).elementAt(0).nord;
        firstbnr--;
        
        // One grid row per board, starting at element 1 because element 0 of ergv is the summary.
        for(i=1;i<ergv.size();i++)
        {
            
            indexx=0;
            Object[] ergobjh2 = (Object[])ergv.elementAt(i);
            // Board number taken from the north field of the first entry of the first row of board
            // i-1 of this Durchgang.
            int bnrk=((Boardzettelanschrift)((Vector)(((Vector) ((PaarDurchgangNeu)klasse.paardurchgang.elementAt(durch)).boards.elementAt(i-1))).elementAt(0)).elementAt(0)).nord;
            bnrl[i]=new JLabel(""+bnrk,SwingConstants.RIGHT);
            bnrl[i].setFont(f);
            // A board number below its row position prints in italics, e.g. board 1 in the third
            // row.
            if(bnrk<i) bnrl[i].setFont(bnrl[i].getFont().deriveFont(Font.ITALIC));
            bnrl[i].setBackground(new Color(210,210,210));
            c.gridx = indexx;
            c.gridy = i+1;
            c.gridwidth = 1;
            c.gridheight = 1;
            // c is reused for every cell, so each field that differs (insets, fill, span) is set
            // again before setConstraints.
            c.insets = new Insets(0,0,0,30);
            c.fill = GridBagConstraints.HORIZONTAL;

            gridbag.setConstraints(bnrl[i],c);
            ergpane.add(bnrl[i]);
            indexx++;
            
            
 
            
            // Placeholder texts; setzewerte replaces them and hides both columns when no board has
            // such data.
            kontraktl[i]=new JLabel(" Kontrakt",SwingConstants.LEFT);
            kontraktl[i].setBackground(new Color(210,210,210));
            kontraktl[i].setFont(f);
            
            // The lead label keeps the default label font.
            ausspiell[i]=new JLabel(" P10",SwingConstants.LEFT);
            ausspiell[i].setBackground(new Color(210,210,210));
            c.gridx = indexx;
            c.gridy = i+1;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.insets = new Insets(0,5,0,10);
            c.fill = GridBagConstraints.HORIZONTAL;
            gridbag.setConstraints(kontraktl[i],c);
            ergpane.add(kontraktl[i]);
            indexx++;
            
  
            c.gridx = indexx;
            c.gridy = i+1;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.insets = new Insets(0,15,0,10);
            c.fill = GridBagConstraints.HORIZONTAL;
            gridbag.setConstraints(ausspiell[i],c);
            ergpane.add(ausspiell[i]);
            indexx++;
            
            // First result label, the "+" column; setzewerte may widen it over both result
            // columns.
            erg1l[i]=new JLabel("",SwingConstants.RIGHT);
            erg1l[i].setFont(f);
            erg1l[i].setBackground(new Color(210,210,210));
            c.gridx = indexx;
            c.gridy = i+1;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.insets = new Insets(0,10,0,10);

            c.fill = GridBagConstraints.HORIZONTAL;

            gridbag.setConstraints(erg1l[i],c);
            ergpane.add(erg1l[i]);
            indexx++;
            
            erg2l[i]=new JLabel("",SwingConstants.RIGHT);
            erg2l[i].setFont(f);
            erg2l[i].setBackground(new Color(210,210,210));
            c.gridx = indexx;
            c.gridy = i+1;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.insets = new Insets(0,0,0,10);
            c.fill = GridBagConstraints.HORIZONTAL;

            gridbag.setConstraints(erg2l[i],c);
            ergpane.add(erg2l[i]);
            indexx++;
            
            // Score per board, shown by setzewerte in tenths with one decimal.
            mpl[i]=new JLabel("",SwingConstants.RIGHT);
            mpl[i].setFont(f);
            mpl[i].setBackground(new Color(255,255,255));
            c.gridx = indexx;
            c.gridy = i+1;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.insets = new Insets(0,20,0,inx);
            c.fill = GridBagConstraints.HORIZONTAL;

            gridbag.setConstraints(mpl[i],c);
            ergpane.add(mpl[i]);
            indexx++;
            
            
            
                // vergll stays null when the class has no Datumsscore column; every reader of
                // vergll checks top first.
                if ((klasse.top==0)||(klasse.top==-1)){
                    vergll[i]=new JLabel(" ",SwingConstants.RIGHT);
                    vergll[i].setFont(f);
                    vergll[i].setBackground(new Color(255,255,255));
                    c.gridx = indexx;
                    c.gridy = i+1;
                    c.gridwidth = 1;
                    c.gridheight = 1;
                    c.insets = new Insets(0,0,0,20);
                    c.fill = GridBagConstraints.HORIZONTAL;

                    gridbag.setConstraints(vergll[i],c);
                    ergpane.add(vergll[i]);
                    indexx++;
                }
             
         
            // Seat text ("gespielt als") and round of each board.
            himmell[i]=new JLabel(" ",SwingConstants.RIGHT);
            himmell[i].setFont(f);
            himmell[i].setBackground(new Color(255,255,255));
            c.gridx = indexx;
            c.gridy = i+1;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.insets = new Insets(0,0,0,10);
            c.fill = GridBagConstraints.HORIZONTAL;

            gridbag.setConstraints(himmell[i],c);
            ergpane.add(himmell[i]);
            indexx++;
            rundel[i]=new JLabel(" ",SwingConstants.RIGHT);
            rundel[i].setFont(f);
            rundel[i].setBackground(new Color(255,255,255));
            c.gridx = indexx;
            c.gridy = i+1;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.insets = new Insets(0,0,0,20);
            c.fill = GridBagConstraints.HORIZONTAL;
            gridbag.setConstraints(rundel[i],c);
            ergpane.add(rundel[i]);
            indexx++;
            
            
            // Partner labels; partnerl2 is the export variant and is not added to the grid.
            if(art) {
                partnerl[i]=new JLabel("",SwingConstants.LEFT);
                partnerl2[i]=new JLabel("",SwingConstants.LEFT);
                
                
                partnerl[i].setFont(f);
                partnerl2[i].setFont(f);
                
                
                partnerl[i].setBackground(new Color(255,255,255));
                c.gridx = indexx;
                c.gridy = i+1;
                c.gridwidth = 1;
                c.gridheight = 1;
                c.insets = new Insets(0,10,0,0);
                c.fill = GridBagConstraints.HORIZONTAL;
                gridbag.setConstraints(partnerl[i],c);
                ergpane.add(partnerl[i]);
                indexx++;
            }
            // gegnerl2 is not added to the grid; speicherprv reads it, so the HTML can hide names
            // that the window shows.
            gegnerl[i]=new JLabel("",SwingConstants.LEFT);
            gegnerl2[i]=new JLabel("",SwingConstants.LEFT);
            
            
            gegnerl[i].setFont(f);
            gegnerl2[i].setFont(f);
            
            gegnerl[i].setBackground(new Color(255,255,255));
            c.gridx = indexx;
            c.gridy = i+1;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.insets = new Insets(0,10,0,0);
            c.fill = GridBagConstraints.HORIZONTAL;
            gridbag.setConstraints(gegnerl[i],c);
            ergpane.add(gegnerl[i]);
                         
        }
        //FUSS
        JLabel fusl0 = new JLabel("Ausgleichspunkte für Sitztisch(e)");
        fusl0.setFont(f);
        fusl0.setBackground(new Color(255,255,255));
        c.gridx = 0;
        // Footer rows follow the last board row: row ergv.size()+1 here, then penalty and bonus
        // rows below it.
        c.gridy = ergv.size()+1;
        c.gridwidth = 5;
        c.gridheight = 1;
        c.insets = new Insets(0,10,0,0);
        c.fill = GridBagConstraints.HORIZONTAL;
        gridbag.setConstraints(fusl0,c);
        ergpane.add(fusl0);
        
        // Footer values sit in column 5 and carry the same right inset as the score column, so
        // they line up with it.
        sitzl=new JLabel("",SwingConstants.RIGHT);
        sitzl.setFont(f);
        sitzl.setBackground(new Color(255,255,255));
        c.gridx = 5;
        c.gridy = ergv.size()+1;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.insets = new Insets(0,0,0,inx);
        c.fill = GridBagConstraints.HORIZONTAL;
        gridbag.setConstraints(sitzl,c);
        ergpane.add(sitzl);
        
         JLabel fusl2 = new JLabel("Strafpunkte");
         fusl2.setFont(f);
         fusl2.setBackground(new Color(255,255,255));
         c.gridx = 0;
         c.gridy = ergv.size()+2;
         c.gridwidth = 5;
         c.gridheight = 1;
         c.insets = new Insets(0,10,0,0);
         c.anchor=GridBagConstraints.NORTHWEST;
         c.fill = GridBagConstraints.HORIZONTAL;
         gridbag.setConstraints(fusl2,c);
         ergpane.add(fusl2);
         
         strafl=new JLabel("",SwingConstants.RIGHT);
         strafl.setFont(f);
         strafl.setBackground(new Color(255,255,255));
         c.gridx = 5;
         c.gridy = ergv.size()+2;
         c.gridwidth = 1;
         c.gridheight = 1;
         c.insets = new Insets(0,0,0,inx);
         c.fill = GridBagConstraints.HORIZONTAL;
         gridbag.setConstraints(strafl,c);
         ergpane.add(strafl);
         
         // Read-only text area for the penalty reason, placed right of the penalty value in column
         // 6.
         straflbem=new JTextArea("",1,15);
         straflbem.setWrapStyleWord(true);
         straflbem.setEditable(false);
         straflbem.setFont(f);
         straflbem.setBackground(new Color(255,255,255));
         c.gridx = 6;
         c.gridy = ergv.size()+2;
         c.gridwidth = 5;
         c.gridheight = 1;
         c.insets = new Insets(0,0,0,inx);
         // NONE keeps the area at its own size instead of stretching it across the columns.
         c.fill = GridBagConstraints.NONE;
         c.anchor=GridBagConstraints.WEST;
         gridbag.setConstraints(straflbem,c);
         ergpane.add(straflbem);
         
         JLabel fusl10 = new JLabel("Bonuspunkte");
         fusl10.setFont(f);
         fusl10.setBackground(new Color(255,255,255));
         c.gridx = 0;
         c.gridy = ergv.size()+3;
         c.gridwidth = 5;
         c.gridheight = 1;
         c.insets = new Insets(0,10,0,0);
         c.fill = GridBagConstraints.HORIZONTAL;
         gridbag.setConstraints(fusl10,c);
         ergpane.add(fusl10);
         
         bonusl=new JLabel("",SwingConstants.RIGHT);
         bonusl.setFont(f);
         bonusl.setBackground(new Color(255,255,255));
         c.gridx = 5;
         c.gridy = ergv.size()+3;
         c.gridwidth = 1;
         c.gridheight = 1;
         c.insets = new Insets(0,0,0,inx);
         c.fill = GridBagConstraints.HORIZONTAL;
         gridbag.setConstraints(bonusl,c);
         ergpane.add(bonusl);
         
         // Separator row when there is a carry over row or earlier Durchgänge to list below.
         if((parent.turnier.minKlasse==0) && (klassenr>0) || (durch>1)) {
             JLabel fusel = new JLabel("---");
             fusel.setFont(f);
             fusel.setBackground(new Color(255,255,255));
             c.gridx = 0;
             c.gridy = ergv.size()+4;
             c.gridwidth = 5;
             c.gridheight = 1;
             c.insets = new Insets(10,10,10,0);
             c.fill = GridBagConstraints.HORIZONTAL;
             
             gridbag.setConstraints(fusel,c);
             ergpane.add(fusel);
             JLabel fusel2 = new JLabel("---",SwingConstants.RIGHT);
             fusel2.setFont(f);
             fusel2.setBackground(new Color(255,255,255));
             c.gridx = 5;
             c.gridy = ergv.size()+4;
             c.gridwidth = 1;
             c.gridheight = 1;
             c.insets = new Insets(10,0,10,inx);
             c.fill = GridBagConstraints.HORIZONTAL;
             
             gridbag.setConstraints(fusel2,c);
             ergpane.add(fusel2);
         }
         
         // Carry over row only when class numbers start at 0 and this is not class 0.
         if((parent.turnier.minKlasse==0) && (klassenr>0)) {
                JLabel fusl101 = new JLabel("Carry over");
                fusl101.setFont(f);
                fusl101.setBackground(new Color(255,255,255));
                c.gridx = 0;
                c.gridy = ergv.size()+5;
                c.gridwidth = 5;
                c.gridheight = 1;
                c.insets = new Insets(0,10,0,0);
                c.fill = GridBagConstraints.HORIZONTAL;
                gridbag.setConstraints(fusl101,c);
                ergpane.add(fusl101);
                
                
                // Created only in this case; other methods test it against null.
                carryoverl=new JLabel("",SwingConstants.RIGHT);
                carryoverl.setFont(f);
                carryoverl.setBackground(new Color(255,255,255));
                c.gridx = 5;
                c.gridy = ergv.size()+5;
                c.gridwidth = 1;
                c.gridheight = 1;
                c.insets = new Insets(0,0,0,inx);
                c.fill = GridBagConstraints.HORIZONTAL;
                gridbag.setConstraints(carryoverl,c);
                ergpane.add(carryoverl);
         }
         
         // One row per earlier Durchgang, 1 to durch-1; setzewerte fills them from nl.punkte.
         dgl=new JLabel[durch];
         for(i=1;i<durch;i++) {
             
                JLabel fusl102 = new JLabel("Durchgang "+i);
                fusl102.setFont(f);
                fusl102.setBackground(new Color(255,255,255));
                c.gridx = 0;
                // These rows start below the carry over row, at ergv.size()+6 for Durchgang 1.
                c.gridy = ergv.size()+5+i;
                c.gridwidth = 5;
                c.gridheight = 1;
                c.insets = new Insets(0,10,0,0);
                c.fill = GridBagConstraints.HORIZONTAL;
                gridbag.setConstraints(fusl102,c);
                ergpane.add(fusl102);
                dgl[i]=new JLabel("",SwingConstants.RIGHT);
                dgl[i].setFont(f);
                dgl[i].setBackground(new Color(255,255,255));
                c.gridx = 5;
                c.gridy = ergv.size()+5+i;
                c.gridwidth = 1;
                c.gridheight = 1;
                c.insets = new Insets(0,0,0,inx);
                c.fill = GridBagConstraints.HORIZONTAL;
                gridbag.setConstraints(dgl[i],c);
                ergpane.add(dgl[i]);
         }
        ergpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
        ergpane.getBorder()));
        JScrollPane scrollpane = new JScrollPane();
        scrollpane.setViewportView(ergpane);
        Dimension disc=new Dimension();
        disc=ergpane.getPreferredSize();
        // Window width is the grid width but no wider than the desktop minus 20 pixels; height of
        // the scroll area is fixed at 300.
        int breit=Math.min(disc.width,parent.deskdim.width-20);
        scrollpane.setPreferredSize(new Dimension(breit,300));
        contentPane.add(scrollpane);
        
        // DOWN
        
        JPanel bupane=new JPanel();
        // Button supplies the exit, save, print and cancel buttons used by this window and the
        // dialog.
        Button but=new Button();
        
        // Icons are loaded from files under images relative to the working directory.
        JButton paarminus=new JButton("Paarnr -", new ImageIcon("images/Minus.gif"));
        paarminus.setVerticalTextPosition(SwingConstants.BOTTOM);
        paarminus.setHorizontalTextPosition(SwingConstants.CENTER);
        JButton paarplus=new JButton("Paarnr +", new ImageIcon("images/Plus.gif"));
        paarplus.setVerticalTextPosition(SwingConstants.BOTTOM);
        paarplus.setHorizontalTextPosition(SwingConstants.CENTER);
        JButton paarfrage=new JButton("Paarnr ?", new ImageIcon("images/help.gif"));
        paarfrage.setVerticalTextPosition(SwingConstants.BOTTOM);
        paarfrage.setHorizontalTextPosition(SwingConstants.CENTER);
        
        // Closing disposes the frame; nothing else is saved or restored.
        but.exitbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                PaarErgebnisAus.this.dispose();
            }
        });
        
        
        // Saves the chosen range as HTML: finds the first valid participant from firstnr, fills
        // the labels, writes, then restores the participant that was shown.
        but.savebutton.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent evt) {
                // Mode 0 opens the save variant of the dialog; it sets firstnr and lastnr and
                // diaret.
                getprintdialog(0);
                if(diaret) {
                    // Remembers the shown participant so it can be restored after speicherprv has
                    // moved stnr.
                    int helpnr=stnr;
                    
                    
                    // aktpnr is reset so that speicherprv's loop does not stop at once on a number
                    // written earlier.
                    stnr=firstnr;
                aktpnr=0;
                int pn=parent.pkon(stnr);
                int pg=parent.gkon(stnr);
                int anzbd=0;
                if(pg<namen.size()) {vh=(Vector)namen.elementAt(pg);
                if(pn<vh.size()) nl=(NameListeNeu2)vh.elementAt(pn);}
                // The forward search only runs when the start entry has number 0; otherwise the
                // entry at firstnr is used as it is.
                if(nl.nummer==0) {
                    do {
                        if (pn<vh.size()-1) { ++pn;}
                        else {++pg; pn=1;}
                        anzbd=0;
                        if (pg<namen.size()) {
                            vh=(Vector)namen.elementAt(pg);
                            if (pn<vh.size()) {
                                nl=(NameListeNeu2)vh.elementAt(pn);
                                if(nl.einzel.size()>durch-1) {
                                    Vector ergvh = (Vector)nl.einzel.elementAt(durch-1);
                                    if(ergvh.size()>0) {
                                        Object[] ergobjhx = (Object[])ergvh.elementAt(0);
                                        anzbd=((Integer) ergobjhx[1]).intValue();
                                    }
                                }
                                
                            }
                        }
                    } while ((pg<namen.size()) && ((nl.nummer<=0)||(anzbd==0)||((((Integer) ((Object[])nl.punkte.elementAt(durch))[9]).intValue()==0))));
                    // Without any later participant stnr becomes 0 and nothing is written.
                    if(pg<namen.size()) stnr=nl.nummer;
                    else stnr=0;
                }
                
                // setzewerte must run before speicherhtml because speicherprv takes the first
                // participant's texts from the labels.
                if(stnr>0) {
                    setzewerte(stnr);
                    speicherhtml();
                    // speicherprv leaves stnr at 0 or beyond lastnr, so the shown participant and
                    // its labels are restored here.
                    stnr=helpnr;
                    setzewerte(stnr);
                }
                }
            }
        });
            // Prints the chosen range, one page per participant: builds the number or table-order
            // list, prepares the first page and hands this frame to a printer job as the
            // Printable.
            but.printbutton2.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    getprintdialog(1);
                    if(diaret) {
                        // Individual events with a contract column need more room, so all three
                        // print fonts shrink by one point.
                        if(art && showkontrakt && printkontrakt) {
                            fp1=new Font(parent.mer.dein.fontname[31],parent.mer.dein.fontstil[31],parent.mer.dein.fontgroesse[31]-1);
                            fp2=new Font(parent.mer.dein.fontname[30],parent.mer.dein.fontstil[30],parent.mer.dein.fontgroesse[30]-1);
                            fp3=new Font(parent.mer.dein.fontname[32],parent.mer.dein.fontstil[32],parent.mer.dein.fontgroesse[32]-1);
                        } else {
                        fp1=new Font(parent.mer.dein.fontname[31],parent.mer.dein.fontstil[31],parent.mer.dein.fontgroesse[31]);
                        fp2=new Font(parent.mer.dein.fontname[30],parent.mer.dein.fontstil[30],parent.mer.dein.fontgroesse[30]);
                        fp3=new Font(parent.mer.dein.fontname[32],parent.mer.dein.fontstil[32],parent.mer.dein.fontgroesse[32]);
                        }
                        // Paper size is A4 in points with the printable area covering the whole
                        // sheet; print adds its own margins.
                        PrinterJob pj = PrinterJob.getPrinterJob();
                        pj.setJobName("Privatscore");
                        PageFormat pfd=new PageFormat();
                        Paper pa=pfd.getPaper();
                        pa.setSize(595.559,841.606);
                        pa.setImageableArea(0,0,595,841);
                        pfd.setPaper(pa);
                        
                        pj.setPrintable (PaarErgebnisAus.this,pfd);
                        // The attribute set asks for portrait A4, zero margins and the chosen
                        // number of copies.
                        HashPrintRequestAttributeSet aset=new HashPrintRequestAttributeSet();
                        aset.add(OrientationRequested.PORTRAIT);
                        aset.add(new JobName("Merlin: Privatscores",null));
                        aset.add(new Copies(copies));
                        aset.add(MediaSizeName.ISO_A4);
                        aset.add(new MediaPrintableArea(0,0,210,297, MediaPrintableArea.MM));
                        // Restored after printing and after any exception, so the window ends on
                        // the participant it showed before.
                        int helpnr=stnr;
                        try {
                            // By-number mode starts at firstnr, moving to the next group or the
                            // last entry when the position is past the end of its group.
                            if(!sortmodus) {
                                stnr=firstnr;
                                aktpnr=0;
                                int pn=parent.pkon(stnr);
                                int pg=parent.gkon(stnr);
                                int anzbd=0;
                                if(pg<namen.size()) {vh=(Vector)namen.elementAt(pg);
                                if(pn<vh.size()) nl=(NameListeNeu2)vh.elementAt(pn);
                                else {
                                    if (pg+1<namen.size())  {
                                        pg++;pn=0;
                                        vh=(Vector)namen.elementAt(pg);nl=(NameListeNeu2)vh.elementAt(pn);
                                    }
                                    else {
                                        pn=vh.size()-1;
                                        nl=(NameListeNeu2)vh.elementAt(pn);
                                    }
                                }
                                }
                                
                                // Searches forward for a valid participant only when the start
                                // entry has no number; stnr becomes 0 when none is left.
                                if(nl.nummer<=0) {
                                    do {
                                        if (pn<vh.size()-1) { ++pn;}
                                        else {++pg; pn=1;}
                                        anzbd=0;
                                        if (pg<namen.size()) {
                                            vh=(Vector)namen.elementAt(pg);
                                            if (pn<vh.size()) {
                                                nl=(NameListeNeu2)vh.elementAt(pn);
                                                if(nl.einzel.size()>durch-1) {
                                                    Vector ergvh = (Vector)nl.einzel.elementAt(durch-1);
                                                    if(ergvh.size()>0) {
                                                        Object[] ergobjhx = (Object[])ergvh.elementAt(0);
                                                        anzbd=((Integer) ergobjhx[1]).intValue();
                                                    }
                                                }
                                                
                                            }
                                        }
                                    } while ((pg<namen.size()) && ((nl.nummer<=0)||(anzbd==0)||((((Integer) ((Object[])nl.punkte.elementAt(durch))[9]).intValue()==0))));
                                    if(pg<namen.size()) stnr=nl.nummer;
                                    else stnr=0;
                                }
                            }
                            
                            // Sorted mode goes on even with stnr 0, because it takes its start
                            // from the table list below.
                            if((stnr>0)||(sortmodus)) {
                                
                                System.out.println("Session ?: "+sessionnr);
                                
                                
                               
                                // Fresh lists for each print; print reads plist and poslist by
                                // listindex.
                                plist=new Vector<Integer>();
                                poslist=new Vector<Object[]>();
                                listindex=0;
                                // By number, plist gets stnr and then every later number with a
                                // place up to lastnr.
                                if(!sortmodus) {
                                    plist.add(new Integer(stnr));
                                    // collect all following pair numbers up to lastnr
                                    int help2=stnr;
                                    System.out.println("Drucke1 PNR:"+help2);
                                    // nl2 starts as the entry of stnr so the step condition has a
                                    // value before the first step.
                                    int pn=parent.pkon(help2);
                                    int pg=parent.gkon(help2);
                                    NameListeNeu2 nl2=(NameListeNeu2)(((Vector)namen.elementAt(pg)).elementAt(pn));
                                    do {
                                        pn=parent.pkon(help2);
                                        pg=parent.gkon(help2);
                                        // Steps to the next entry with a positive number and a
                                        // non-zero place; board counts are not checked here.
                                        do {
                                            if (pn<vh.size()-1) { ++pn;}
                                            else {++pg; pn=1;}
                                            if (pg<namen.size()) {
                                                vh=(Vector)namen.elementAt(pg);
                                                if (pn<vh.size()) nl2=(NameListeNeu2)vh.elementAt(pn);
                                            }
                                        } while ((pg<namen.size()) && ((nl2.nummer<=0)||(((((Integer) ((Object[])nl2.punkte.elementAt(durch))[9]).intValue()==0)))));
                                        // A number beyond lastnr ends the collection without being
                                        // added.
                                        if(pg<namen.size()) {help2=nl2.nummer;
                                        if (help2<=lastnr) {plist.add(new Integer(help2));
                                        System.out.println("Drucke PNR:"+help2);}
                                        }
                                        else {help2=0;}
                                    } while ((help2<lastnr)&&(help2!=0));
                                }
                                else {
                                    // print in table order of the selected table range
                                    PaarDurchgangNeu5 tdnext=null;
                                    // sessionnr 0 means the tables of Durchgang durch+1 (the
                                    // next-round option); a session number uses the tables of
                                    // durch.
                                    if(sessionnr==0) tdnext = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(durch+1);
                                    else  tdnext = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(durch);
                                    // Table order replaces plist completely, and firstnr and
                                    // lastnr are recomputed from the seats so print's range test
                                    // accepts every entry.
                                    plist.clear();
                                    System.out.println("Drucke TR:"+firsttnr+"bis"+lasttnr);
                                    // Starts the range at 0 and a very large number so the first
                                    // seat sets both.
                                    lastnr=0;firstnr=999999999;
                                    // Dialog values are 1-based, so table rows firsttnr-1 to
                                    // lasttnr-1 are read, e.g. rows 1 to 2 read indexes 0 and 1.
                                    for(int i=firsttnr-1;i<lasttnr;i++) {
                                        Vector helpvector=(Vector)tdnext.tische.elementAt(i);
                                        for(int j=0;j<helpvector.size();j++) {
                                            Object[] dat=(Object[])helpvector.elementAt(j);
                                            Tischdaten tischdat=(Tischdaten)dat[0];
                                            Vector tisch=(Vector)dat[1];
                                            // Seating of the chosen session: the entry at
                                            // sessionnr*5, e.g. index 10 for sessionnr 2.
                                            Tischbelegung3 tb=(Tischbelegung3) tisch.elementAt(sessionnr*5);
                                            System.out.println("Drucke PNR:"+tb.nord+":"+tb.ost);
                                            // Seats of value 0 still enter the min and max, so
                                            // firstnr can become 0.
                                            lastnr=Math.max(lastnr,tb.nord); lastnr=Math.max(lastnr,tb.ost);
                                            lastnr=Math.max(lastnr,tb.sued); lastnr=Math.max(lastnr,tb.west);
                                            firstnr=Math.min(firstnr,tb.nord); firstnr=Math.min(firstnr,tb.ost);
                                            firstnr=Math.min(firstnr,tb.sued); firstnr=Math.min(firstnr,tb.west);                                        
                                            
                                            
                                            // Each occupied seat adds its number to plist and a
                                            // matching position to poslist, so both lists stay
                                            // index-aligned.
                                            if(tb.nord>0) {
                                                plist.add(new Integer(tb.nord));
                                                Object[] posob=new Object[4];
                                                posob[0]=tischdat.tischreihe;
                                                posob[1]=tischdat.tischfarbe;
                                                posob[2]=tischdat.nummer;
                                                // A table with number 0 is printed with its position
                                                // in the row, j+1.
                                                if(tischdat.nummer==0) posob[2]=j+1;
                                                posob[3]="N/S";
                                                // Individual events name single seats N, O, S and W;
                                                // pairs only have N/S and O/W.
                                                if(parent.turnier.art.equals("Individual")) posob[3]="N";
                                                poslist.add(posob);
                                            }
                                            if(tb.ost>0) {
                                                plist.add(new Integer(tb.ost));
                                                Object[] posob=new Object[4];
                                                posob[0]=tischdat.tischreihe;
                                                posob[1]=tischdat.tischfarbe;
                                                posob[2]=tischdat.nummer;
                                                if(tischdat.nummer==0) posob[2]=j+1;
                                                posob[3]="O/W";
                                                if(parent.turnier.art.equals("Individual")) posob[3]="O";
                                                poslist.add(posob);
                                            }
                                            // South and west are separate participants only in
                                            // individual events.
                                            if(parent.turnier.art.equals("Individual")) {
                                            if(tb.sued>0) {
                                                plist.add(new Integer(tb.sued));
                                                Object[] posob=new Object[4];
                                                posob[0]=tischdat.tischreihe;
                                                posob[1]=tischdat.tischfarbe;
                                                posob[2]=tischdat.nummer;
                                                if(tischdat.nummer==0) posob[2]=j+1;
                                                posob[3]="S";
                                                poslist.add(posob);
                                            }
                                            if(tb.west>0) {
                                                plist.add(new Integer(tb.west));
                                                Object[] posob=new Object[4];
                                                posob[0]=tischdat.tischreihe;
                                                posob[1]=tischdat.tischfarbe;
                                                posob[2]=tischdat.nummer;
                                                if(tischdat.nummer==0) posob[2]=j+1;
                                                posob[3]="W";
                                                poslist.add(posob);
                                            }
                                            } 
                                            
                                        }
                                    }
                                    // Starts with the first seat; here the entry is found by
                                    // hundreds and remainder of the number.
                                    stnr=plist.elementAt(0).intValue();
                                    nl=(NameListeNeu2)((Vector)namen.elementAt(stnr/100)).elementAt(stnr%100);
                                    tischobject=poslist.elementAt(0);
                                    System.out.println("Start:"+stnr+":"+nl.nummer);
                                }
                                
                                System.out.println("Start:"+stnr);
                                
                                
                                // Prepares the first page; print advances to later entries on its
                                // own.
                                setzewerte(stnr);
                                
                                
                                
                                // Settings may have changed since the window opened, so marking,
                                // fonts and symbol colours are read again.
                                mark[0]=parent.mer.dein.markierung[0];
                                mark[1]=parent.mer.dein.markierung[1];
                                markcol[0]=parent.mer.dein.fontcol[2];
                                markcol[1]=parent.mer.dein.fontcol[3];
                                farbname[0]=parent.mer.dein.farbname[0];
                                farbname[1]=parent.mer.dein.farbname[1];
                                f1=new Font(parent.mer.dein.fontname[30],parent.mer.dein.fontstil[30],parent.mer.dein.fontgroesse[30]);
                                f3=new Font(parent.mer.dein.fontname[32],parent.mer.dein.fontstil[32],parent.mer.dein.fontgroesse[32]);
                                symbolfarbig=parent.mer.dein.farbesymbole;
                                // Printing time shown in the page footer, one value for the whole
                                // job.
                                druckzeit=new Date();
                                // With pialt 0 the first call for page 0 draws the participant
                                // prepared above instead of stepping.
                                pialt=0;
                                
                                // Direct printing uses the selected printer without a dialog;
                                // otherwise the dialog opens with that printer preselected.
                                if(mer.dein.printdirect) {
                                    pj.setPrintService(mer.printerservices[mer.printer]);
                                    pj.print(aset);}
                                else {
                                    
                                    // Failure to preselect the printer is ignored, leaving the
                                    // dialog on its default printer.
                                    try {
                                    pj.setPrintService(mer.printerservices[mer.printer]);
                                    } catch(Exception e1) {}
                                    // Printing happens only when the print dialog is confirmed.
                                    if(pj.printDialog(aset)) pj.print(aset);
                                }

                                // Print has moved stnr through the list, so the shown participant
                                // is restored.
                                stnr=helpnr;
                                setzewerte(stnr);
                            }

                        } catch (Exception ex)
                        {   ex.printStackTrace();
                            // Any failure restores the participant and shows the message of the
                            // exception.
                            stnr=helpnr;
                            setzewerte(stnr);
                            JOptionPane.showMessageDialog(PaarErgebnisAus.this,"Fehler beim Drucken: "+ex.getMessage(),"Privatscores",JOptionPane.ERROR_MESSAGE);
                        }
                    }
                }
            });
        // Shows the next participant with a number, at least one board and a non-zero place; with
        // none left stnr stays.
        paarplus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            
            int pn=parent.pkon(stnr);
                int pg=parent.gkon(stnr);
                int anzbd=0;
                do {
                    // Moves forward in the group, then to index 1 of the next group.
                    if (pn<vh.size()-1) {
                        ++pn;
                    }
                    else {++pg; pn=1;}
                    if (pg<namen.size()) {
                        vh=(Vector)namen.elementAt(pg);
                        if (pn<vh.size()) {
                            nl=(NameListeNeu2)vh.elementAt(pn);
                            Vector ergv = (Vector)nl.einzel.elementAt(durch-1);
                            anzbd=((Integer) ((Object[])ergv.elementAt(0))[1]).intValue();
                            
                        }
                        else {
                            // A position past the end of its group gets a placeholder entry with 0
                            // boards so the loop keeps going.
                            nl=new NameListeNeu2(2);
                            anzbd=0;
                        }
                        
                    }
                } while ((pg<namen.size()) && ((nl.nummer<=0)||(anzbd==0)||((((Integer) ((Object[])nl.punkte.elementAt(durch))[9]).intValue()==0))));
                // Only a participant found inside namen replaces the current one.
                if(pg<namen.size()) {
                    stnr=nl.nummer;
                    setzewerte(stnr);}
                
                
            }
        });
        // Shows the previous participant with a number, boards and a place; it does nothing at or
        // below first.
        paarminus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if(stnr>first) {
                    int pn=parent.pkon(stnr);
                    int pg=parent.gkon(stnr);
                    int anzbd=0;
                    do {
                        // Moves back in the group down to index 1, then to the last index of the
                        // previous group.
                        if (pn>1) { pn--;}
                        else {--pg; if (pg>=0) pn=((Vector)namen.elementAt(pg)).size()-1;else pn=0;}
                        if (pg>=0) {
                            vh=(Vector)namen.elementAt(pg);

                            if (pn<vh.size()) {
                                nl=(NameListeNeu2)vh.elementAt(pn);
                                Vector ergv = (Vector)nl.einzel.elementAt(durch-1);
                                
                                anzbd=((Integer) ((Object[])ergv.elementAt(0))[1]).intValue();
                            }
                            else {anzbd=0;}
                        }
                    } while ((pg>=0) && ((nl.nummer<=0)||(anzbd==0)||((((Integer) ((Object[])nl.punkte.elementAt(durch))[9]).intValue()==0))));
                    // Running past group 0 leaves stnr unchanged.
                    if (pg>=0) {
                        stnr=nl.nummer;
                        setzewerte(stnr);}
                    return;
                }
                
            }
        });
        // Jumps to a typed number, prefilled with the current one.
        paarfrage.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String ret=(String)JOptionPane.showInputDialog(null,"Paarnummer?","Privatscores",JOptionPane.QUESTION_MESSAGE,null,null,stnr+"");
                if(ret!=null) {
                    try {
                        int retint=Integer.parseInt(ret);
                        int pn=parent.pkon(retint);
                        int pg=parent.gkon(retint);
                        int anzbd=0;
                        // Numbers outside namen or past the end of their group are ignored without
                        // a message.
                        if(pg<0) return;
                        if(pg>=namen.size()) return;
                        vh=(Vector)namen.elementAt(pg);
                        if(pn<vh.size()) nl=(NameListeNeu2)vh.elementAt(pn);
                        else return;
                        if(nl.einzel.size()>durch-1) {
                            Vector ergvh = (Vector)nl.einzel.elementAt(durch-1);
                            if(ergvh.size()>0) {
                                Object[] ergobjhx = (Object[])ergvh.elementAt(0);
                                anzbd=((Integer) ergobjhx[1]).intValue();
                            }
                        }
                        
                        // Only a participant with a number, boards and a place in this Durchgang
                        // is shown; otherwise nothing changes.
                        if((nl.nummer>0)&&(anzbd>0)&&((((Integer) ((Object[])nl.punkte.elementAt(durch))[9]).intValue()!=0))){
                            stnr=retint;
                            setzewerte(stnr);
                        }
                        
                    }
                    catch(NumberFormatException nfe) {nfe.printStackTrace();}
                }
            }
        });
        
        
        
        but.savebutton.setToolTipText("Privatscores als HTML-Datei speichern");
        but.printbutton.setToolTipText("Privatscores ausdrucken");
        // Buttons in the order minus, ask, plus, save, print, close.
        bupane.add(paarminus);
        bupane.add(paarfrage);
        bupane.add(paarplus);
        
        bupane.add(but.savebutton);
        bupane.add(but.printbutton2);
        
        bupane.add(but.exitbutton);
        contentPane.add(bupane);
        // Fills the labels for the first participant, replacing the provisional title texts.
        setzewerte(stnr);
    }
    
    
    
    /**
     * Asks for an HTML file, writes the participants from the current stnr on through speicherprv
     * with mode 0 and closes the page.
     */
    public void speicherhtml() {
        JFileChooser fc = new JFileChooser();
        String[] htmstr={"HTML","HTM"};
        fc.setAcceptAllFileFilterUsed(true);
        fc.addChoosableFileFilter(new TurnierFilter(htmstr,"HTML-Dateien"));
        // The chooser starts in the export folder relative to the working directory.
        String direct="export";
        fc.setCurrentDirectory(new File(direct));
        Dimension d=fc.getPreferredSize();
        d.width+=50;
        fc.setPreferredSize(d);
        String dateistr;
        System.getProperty("line.separator");
        SimpleDateFormat formatter = new SimpleDateFormat ("yy_MM_dd");
        // Default name is the tournament date as yy_MM_dd followed by priv.
        dateistr=formatter.format(parent.turnier.datum)+"priv";
        
        fc.setSelectedFile(new File(dateistr+".html"));
        
        int returnVal = fc.showDialog(null,"Speichern");
        
        if(returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            BufferedWriter out=null;
            
            try {
                
                FileOutputStream fileout = new FileOutputStream(file);
                // Writes in the charset from the settings, the same one named in the page's meta
                // tag.
                OutputStreamWriter outstream = new OutputStreamWriter(fileout,charset);
                out=new BufferedWriter(outstream);
                
                // Mode 0: title with tournament name, plain board numbers and no script block.
                speicherprv(out,0,file.getName());
                // speicherprv does not close body and html, so the caller does.
                out.write("</body></html>");
                out.close();
            } catch(IOException e) {
                JOptionPane.showMessageDialog(null,"Fehler beim Speichern: "+e.getMessage(),"Privatscores",JOptionPane.ERROR_MESSAGE);
            }
        }
    }

/**
 * Writes the HTML page of the participants from the current nl and stnr on, stepping until stnr
 * passes lastnr or runs out. mod bits: 256 replaces the tournament name in the title with class
 * and Durchgang, 8 links board numbers to the board pages, 1 appends a script block with the link
 * list and score time. Each block reads the labels that setzewerte filled, and after each block it
 * steps and calls setzewerte again.
 */
public void speicherprv (BufferedWriter out, int mod, String datnam) {
  // Board pages share the name with "bdz" in place of "priv", e.g. xpriv.html links to xbdz.html.
  String datnam2 = datnam.replaceAll("priv", "bdz");
  String lf = System.getProperty ("line.separator");
  SimpleDateFormat formatter = new SimpleDateFormat ("yy_MM_dd");

  // The link list is rebuilt on every call and covers every numbered participant counted in round
  // durch, not only those from stnr on. [S1] for singles, or [S1]/[S2] for pairs, in the remarks
  // puts the number in the title instead of the names. Names pass through html, which also turns '
  // into &#39;, so they do not end the quoted string in the script written at the end.
  links = "";
  // Walks every group and entry of namen, whatever stnr is.
  for (int i = 0; i < namen.size(); i++) {
    Vector vh = (Vector) namen.elementAt (i);
    for (int j = 0; j < vh.size(); j++) {
      NameListeNeu2 nl = (NameListeNeu2) vh.elementAt (j);
      // Only numbered participants rated at least up to this Durchgang get a link.
      if (nl.nummer > 0 && nl.wertung >= durch) {
        links += "<a href=\"" + datnam + ".html#prv" + nl.nummer;
        if (art) {
          if (nl.bemerkungen.indexOf ("[S1]") < 0) {
            links += "\" title=\" " + html (nl.spielername [0]);
          }
          else {
            links += "\" title=\" Startnummer " + nl.nummer;
          }
        }
        else {
          if (nl.bemerkungen.indexOf ("[S1]") < 0 && nl.bemerkungen.indexOf ("[S2]") < 0) {
            links += "\" title=\" " + html (nl.spielername [0]) + " - " + html (nl.spielername [1]);
          }
          else {
            links += "\" title=\" Paarnummer " + nl.nummer;
          }
        }
        links += " \">" + nl.nummer + "</a> ";
      }
    }
  }

  try {

    String tstr = "", tstr2 = "";
    // Without bit 256 the title reads "Name - Privatscores"; with it "Privatscores Klasse -
    // Durchgang n".
    if ((mod & 256) == 0) {
      tstr = parent.turnier.name + " - ";
    }
    else {
      if (parent.turnier.maxKlasse > 1) {
        tstr2 = " " + klasse.bezeichnung;
        if (klasse.durchgaenge > 1) {
          tstr2 = tstr2 + " -";
        }
      }
      if (klasse.durchgaenge > 1) {
        tstr2 = tstr2 + " Durchgang " + durch;
      }
    }
    // Page head: meta data, optional style sheet and script from the settings, then the inline
    // styles.
    out.write ("<htm><head><title>" + tstr + "Privatscores" + tstr2 + "</title>" + lf);
    out.write ("<meta name=\"descriptipon\" content=\"Privatscores " +
               parent.turnier.name + "\">" + lf);
    out.write ("<meta name=\"author\" content=\"" + parent.mer.lizenz + "\">" + lf);
    out.write ("<meta name=\"date\" content=\"" + formatter.format (parent.turnier.datum) + "\">" + lf);
    out.write ("<meta name=\"robots\" content=\"noindex\">" + lf);
    // States the same charset the file is written in.
    out.write ("<meta http-equiv=\"content-type\" content=\"text/html; charset=" + charset + "\">" + lf);
    out.write ("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">" + lf);
    out.write ("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">" + lf);
    out.write ("<meta http-equiv=\"content-language\" content=\"de\">" + lf);
    out.write ("<meta name=\"generator\" content=\"Merlin V" + parent.mer.versiona +
               "." + parent.mer.versionb + "\">" + lf);
    if (!parent.mer.textformate.equals ("")) {
      out.write ("<link rel=\"stylesheet\" type=\"text/css\" href=\"" +
                 parent.mer.textformate + "\">" + lf);
    }
    if (!parent.mer.javascript.equals ("")) {
      out.write ("<script language=\"JavaScript\" src=\"" + parent.mer.javascript +
                 "\" type=\"text/javascript\"></script>" + lf);
    }
    out.write ("<style>" + lf);
    // Style f1 colours the tables, f2 the board links, f3 the header cells.
    out.write ("#f1{color:#" + parent.mer.dein.schrifttabelle + ";background-color:#" +
               parent.mer.hintergrundtabelle + ";};" + lf);
    // With flaglinks set, links keep the browser's link colour and only get the background.
    if (parent.mer.dein.flaglinks) {
      out.write ("#f2{background-color:#" + parent.mer.hintergrundtabelle + ";};" + lf);
    }
    else {
      out.write ("#f2{color:#" + parent.mer.dein.schriftlinkstabelle +
                 ";background-color:#" + parent.mer.hintergrundtabelle + ";};" + lf);
    }
    out.write ("#f3{color:#" + parent.mer.dein.schriftkopftabelle + ";background-color:#" +
               parent.mer.dein.kopftabelle + ";};" + lf);
    out.write ("</style>" + lf);
    // Body colour and background image only when set in the settings.
    out.write ("</head><body");
    if (!parent.mer.hintergrundfarbe.equals ("")) {
      out.write (" bgcolor=\"#" + parent.mer.hintergrundfarbe + "\"");
    }
    if (!parent.mer.hintergrundbild.equals ("")) {
      out.write (" background=\"" + parent.mer.hintergrundbild + "\" bgproperties=\"fixed\"");
    }
    out.write (">" + lf);
    out.write ("<p><center><table border=0>" + lf);

    // Columns covered by the blank first cell of a weighted-score sub-row: board and the two
    // contract cells, plus one for the lead.
    int spalaus = 3;
    if (showausspiel && printkontrakt) {
      spalaus++;
    }

    // Stops past lastnr, at 0, or when stepping returned the number written last.
    while (stnr <= lastnr && aktpnr != stnr && stnr != 0) {
      // Participants without rating are skipped but still stepped over.
      if (nl.nummer > 0 && nl.wertung >= durch) {
        out.write ("<tr><td><a name=prv" + nl.nummer + "></a><table border=" + parent.mer.dein.tabellerahmen + " bordercolor=#" +
                   parent.mer.dein.rahmentabelle + " id=f1 width=100%");
        out.write (">" + lf);
        out.write ("<tr><td><table cellpadding=3 cellspacing=2 id=f1>" + lf);
        // "[S1]" (and "[S2]" for pairs) in the remarks hides the names and leaves only the number.
        if (art) {
          if (nl.bemerkungen.indexOf ("[S1]") < 0) {
            out.write ("<tr><th colspan=11>Privatscore f\u00fcr Startnummer: " + nl.nummer + ": " +
                       html (pname) + "</th></tr>" + lf);
          }
          else {
            out.write ("<tr><th colspan=11>Privatscore f\u00fcr Startnummer: " + nl.nummer + "</th></tr>" + lf);
          }
        }
        else {
          if (nl.bemerkungen.indexOf ("[S1]") < 0 && nl.bemerkungen.indexOf ("[S2]") < 0) {
            out.write ("<tr><th colspan=11>Privatscore f\u00fcr Paarnummer: " + nl.nummer + ": " +
                       html (pname) + "</th></tr>" + lf);
          }
          else {
            out.write ("<tr><th colspan=11>Privatscore f\u00fcr Paarnummer: " + nl.nummer + "</th></tr>" + lf);
          }
        }
        // Result line as prepared by setzewerte for this participant.
        out.write ("<tr><th colspan=11>" + perg + "</th></tr>" + lf);
        // Two header rows: single headers span both rows, while "Aus-/spiel", "+/-" and "gespielt
        // als / in Runde" are split over them.
        out.write ("<tr><th rowspan=2>Board</th>");
        if (showkontrakt && printkontrakt) {
          out.write ("<th rowspan=2 colspan=2>Kontrakt</th>");
        }
        if (showausspiel && printkontrakt) {
          out.write ("<th>Aus-</th>");
        }
        out.write ("<th colspan=2 nowrap>Ergebnis</th>");
        // Score headers by top: IMPs and Datumsscore for 0, MP above 1, Pkt for 1, Pkt and
        // Datumsscore for -1, IMPs below -1.
        if (klasse.top == 0) {
          out.write ("<th rowspan=2 nowrap>IMPs</th><th rowspan=2 nowrap>Datumsscore</th>");
        }
        if (klasse.top > 1) {
          out.write ("<th rowspan=2 nowrap>MP</th>");
        }
        if (klasse.top == 1) {
          out.write ("<th rowspan=2 nowrap>Pkt</th>");
        }
        if (klasse.top == -1) {
          out.write ("<th rowspan=2>Pkt</th><th rowspan=2>Datumsscore</th>");
        }
        if (klasse.top < -1) {
          out.write ("<th rowspan=2 nowrap>IMPs</th>");
        }
        // Only the first halves of the split headers go in the first row; the second row below
        // completes them.
        out.write ("<th>gespielt</th><th>in</th>");
        if (art) {
          out.write ("<th rowspan=2 align=left>  mit</th>");
        }
        out.write ("<th rowspan=2 colspan=2 align=left>  gegen</th></tr>" + lf);
        if (showausspiel && printkontrakt) {
          out.write ("<tr><th>spiel</th><th width=60 nowrap>+</th><th width=60 nowrap>-</th><th>als</th><th>Runde</th></tr>" + lf);
        }
        else {
          out.write ("<tr><th width=60 nowrap>+</th><th width=60 nowrap>-</th><th>als</th><th>Runde</th></tr>" + lf);
        }
        // One HTML row per board label; rows hidden by setzewerte are left out.
        for (int i = 1; i < bnrl.length; i++) {
          if (bnrl [i].isVisible()) {
            // Weighted-score rows lose their bottom padding so the following sub-rows sit right
            // under them.
            String sty = "";
            if (erg1l [i].getText().indexOf ("gewichteter Score") >= 0) {
              sty = " style=\"padding-bottom:0pt;\"";
            }
            // With bit 8 each board number links to its own page (bdzeinzel) or to an anchor bd
            // plus the number in one page.
            if ((mod & 8) == 8) {
              if (showstyle) {
                if (bdzeinzel) {
                  out.write ("<tr align=right><td nowrap" + sty + "><a href=\"" + datnam2 + "_bd" + bnrl [i].getText() +
                             ".html\" id=f2>" + bnrl [i].getText() + "</a> &nbsp;</td>");
                }
                else {
                  out.write ("<tr align=right><td nowrap" + sty + "><a href=\"" + datnam2 + ".html#bd" + bnrl [i].getText() +
                             "\" id=f2>" + bnrl [i].getText() + "</a> &nbsp;</td>");
                }
              }
              else {
                if (bdzeinzel) {
                  out.write ("<tr align=right><td nowrap" + sty + "><a href=\"" + datnam2 + "_bd" + bnrl [i].getText() +
                             ".html\">" + bnrl [i].getText() + "</a> &nbsp;</td>");
                }
                else {
                  out.write ("<tr align=right><td nowrap" + sty + "><a href=\"" + datnam2 + ".html#bd" + bnrl [i].getText() +
                             "\">" + bnrl [i].getText() + "</a> &nbsp;</td>");
                }
              }
            }
            else {
              // Without bit 8 the board number is plain text.
              out.write ("<tr align=right><td nowrap" + sty + ">" + bnrl [i].getText() + " &nbsp;</td>");
            }
            // Contract cells are written only when some board has a contract and the dialog asks
            // for it; weighted rows leave them blank.
            if (showkontrakt && printkontrakt) {
              if (erg1l [i].getText().indexOf ("gewichteter Score") >= 0) {
                out.write ("<td colspan=2>&nbsp;</td>");
              }
              else {
                // Suit symbols become HTML entities in the colours of the settings; the page
                // charset then does not matter.
                String kon = kontraktl [i].getText();
                kon = kon.replaceAll ("\u2660", "<font color=" +
                                      mer.dein.symbolfarbehtml [0] + ">&#9824;</font>");
                kon = kon.replaceAll ("\u2665", "<font color=" +
                                      mer.dein.symbolfarbehtml [1] + ">&#9829;</font>");
                kon = kon.replaceAll ("\u2666", "<font color=" +
                                      mer.dein.symbolfarbehtml [2] + ">&#9830;</font>");
                kon = kon.replaceAll ("\u2663", "<font color=" +
                                      mer.dein.symbolfarbehtml [3] + ">&#9827;</font>");
                if (kon.length() > 0) {
                  // A colon after the first character splits the contract: the first two
                  // characters go right-aligned into one cell, the rest left-aligned into the
                  // next, e.g. "W:" and " 3NT X".
                  if (kon.indexOf (":") > 0) {
                    out.write ("<td align=right nowrap>" + kon.substring (0, 2) +
                               "</td><td align=left nowrap>" + kon.substring (2) + "</td>");
                  }
                  else {
                    out.write ("<td align=left colspan=2 nowrap>" + kon + "</td>");
                  }
                }
                else {
                  out.write ("<td colspan=2>&nbsp;</td>");
                }
              }
              // Lead column, blank for weighted rows.
              if (showausspiel && printkontrakt) {
                String kon = ausspiell [i].getText();
                kon = kon.replaceAll ("\u2660", "<font color=" +
                                      mer.dein.symbolfarbehtml [0] + ">&#9824;</font> ");
                kon = kon.replaceAll ("\u2665", "<font color=" +
                                      mer.dein.symbolfarbehtml [1] + ">&#9829;</font> ");
                kon = kon.replaceAll ("\u2666", "<font color=" +
                                      mer.dein.symbolfarbehtml [2] + ">&#9830;</font> ");
                kon = kon.replaceAll ("\u2663", "<font color=" +
                                      mer.dein.symbolfarbehtml [3] + ">&#9827;</font> ");
                // The lead gets a space after the symbol entity, unlike the contract.
                if (kon.length() > 0 && erg1l [i].getText().indexOf ("gewichteter Score") < 0) {
                  out.write ("<td align=left>&nbsp;" + kon + "</td>");
                }
                else {
                  out.write ("<td>&nbsp;</td>");
                }
              }
            }
            // A '*' marks a corrected score in the labels; it is removed for the page.
            String st = erg1l [i].getText();
            st = st.replace ('*', ' ');
            st = st.trim();
            String st2 = erg2l [i].getText();
            st2 = st2.replace ('*', ' ');
            st2 = st2.trim();
            // Texts longer than six characters, such as "Sitztisch", take both result cells
            // centred.
            if (st.length() > 6) { // keine normalen Ergebnisse
              if (erg1l [i].getText().indexOf ("gewichteter Score") >= 0) {
                // Weighted scores keep their marking colour; other long texts are written plain.
                if (farbindex [i] == 0) {
                  out.write ("<td colspan=2 align=center nowrap" + sty + ">" + st + "</td>");
                }
                if (farbindex [i] == 1) {
                  out.write ("<td colspan=2 align=center nowrap" + sty + "><font color=\"green\">" +
                             st + "</font></td>");
                }
                if (farbindex [i] == 2) {
                  out.write ("<td colspan=2 align=center nowrap" + sty + "><font color=\"red\">" +
                             st + "</font></td>");
                }
              }
              else {
                out.write ("<td colspan=2 align=center nowrap" + sty + ">" + st + "</td>");
              }
            }
            else {
              // Normal results fill "+" and "-" cells in the colour chosen by farbindex.
              if (farbindex [i] == 0) {
                out.write ("<td nowrap" + sty + ">" + st + " &nbsp;</td><td nowrap" + sty + ">" + st2 +
                           " &nbsp;</td>");
              }
              if (farbindex [i] == 1) {
                out.write ("<td nowrap" + sty + "><font color=\"green\"" + sty + ">" + st +
                           " &nbsp;</font></td><td nowrap" + sty + "><font color=\"green\">" + st2 +
                           " &nbsp;</font></td>");
              }
              if (farbindex [i] == 2) {
                out.write ("<td nowrap" + sty + "><font color=\"red\">" + st +
                           " &nbsp;</font></td><td nowrap" + sty + "><font color=\"red\">" + st2 +
                           " &nbsp;</font></td>");
              }
            }
            // Score, then Datumsscore when the class has that column, then seat and round.
            out.write ("<td nowrap" + sty + ">" + mpl [i].getText() + " &nbsp;</td>");
            if (klasse.top == 0 || klasse.top == -1) {
              out.write ("<td nowrap" + sty + ">" + vergll [i].getText() + " &nbsp;&nbsp;</td>");
            }
            out.write ("<td nowrap" + sty + ">" + himmell [i].getText() + " &nbsp;</td><td nowrap" +
                       sty + ">" + rundel [i].getText() + " &nbsp;</td>");
            // Partner cell only for individual events.
            if (art) {
              out.write ("<td align=left nowrap" + sty + ">" + html (partnerl2 [i].getText()) + "</td>");
            }
            // A summary text contains Σ; otherwise the opponent text is split at its first colon
            // into number and name, e.g. " 12:" and " Name".
            String hstr = gegnerl2 [i].getText();
            int ih = hstr.indexOf ("\u03a3");
            if (ih < 0) {
              ih = hstr.indexOf (":");
              st = html (hstr.substring (0, ih + 1));
              out.write ("<td align=right nowrap" + sty + ">" + st + "</td>");
              st = html (hstr.substring (ih + 1));
              out.write ("<td align=left nowrap" + sty + ">" + st + "</td></tr>" + lf);
            }
            else {
              // The Σ text goes into the second opponent cell; the first stays empty.
              st = html (hstr.substring (0, ih)) + "&#8721;" + html (hstr.substring (ih + 1));
              // After a weighted row the summary is already written in that row's rowspan cell, so
              // it is left out here.
              if (i > 1 && erg1l [i - 1].getText().indexOf ("gewichteter Score") >= 0) {
                st = "";
              }
              out.write ("<td" + sty + "></td><td align=left nowrap" + sty + ">" + st +
                         "</td></tr>" + lf);
            }
            // A weighted score lists its parts in sub-rows from ergobjh2[5], each an Object[] with
            // a share in percent and a score.
            if (erg1l [i].getText().indexOf ("gewichteter Score") >= 0) {
              Object[] ergobjh2 = (Object[]) ergv.elementAt (i);
              String gew1 = "";
              // All sub-rows but the last keep both paddings at zero; the last keeps its bottom
              // padding to separate the next board.
              for (int ii2 = 0; ii2 < ((Vector) ergobjh2 [5]).size(); ii2++) {
                Object[] ob22 = (Object[]) ((Vector) ergobjh2 [5]).elementAt (ii2);
                gew1 = ob22 [0].toString() + " % &nbsp;";
                int gew2 = (Integer) ob22 [1];
                // The blank first cell spans spalaus columns only when contracts are shown,
                // matching the contract cells of normal rows.
                if (ii2 < ((Vector) ergobjh2 [5]).size() - 1) {
                  if (showkontrakt) {
                    out.write ("<tr align=right><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\" colspan=" +
                               spalaus + "><font size=\"-1\">&nbsp;</td><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\"><font size=\"-1\">( ");
                  }
                  else {
                    out.write ("<tr align=right><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\"><font size=\"-1\">&nbsp;</td><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\"><font size=\"-1\">( ");
                  }
                  // Shares below 10 get two extra spaces so " 5 %" lines up under "50 %".
                  if (((Integer) ob22 [0]) < 10) {
                    out.write ("&nbsp;&nbsp;");
                  }
                  out.write ("&nbsp;" + gew1 + " von</td>");
                  // Positive scores get a plus sign and padding spaces; zero gets the padding;
                  // negative scores carry their own minus and less padding.
                  if (gew2 > 0) {
                    out.write ("<td nowrap style=\"padding-bottom:0pt;padding-top:0pt\"><font size=\"-1\">+" +
                               gew2 + " &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;)&nbsp;&nbsp;</td><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\" colspan=4><font size=\"-1\">&nbsp;</td>");
                  }
                  else {
                    if (gew2 == 0) {
                      out.write ("<td nowrap style=\"padding-bottom:0pt;padding-top:0pt\"><font size=\"-1\">" +
                                 gew2 + " &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;)&nbsp;&nbsp;</td><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\" colspan=4><font size=\"-1\">&nbsp;</td>");
                    }
                    else {
                      out.write ("<td nowrap style=\"padding-bottom:0pt;padding-top:0pt\"><font size=\"-1\">" +
                                 gew2 + " )&nbsp;&nbsp;</td><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\" colspan=4><font size=\"-1\">&nbsp;</td>");
                    }
                  }
                  if (klasse.top == 0 || klasse.top == -1) {
                    out.write ("<td nowrap style=\"padding-bottom:0pt;padding-top:0pt\"><font size=\"-1\">&nbsp;</td>");
                  }
                }
                else {
                  if (showkontrakt) {
                    out.write ("<tr align=right><td nowrap style=\"padding-top:0pt\" colspan=" +
                               spalaus + "><font size=\"-1\">&nbsp;</td><td nowrap style=\"padding-top:0pt\"><font size=\"-1\">( ");
                  }
                  else {
                    out.write ("<tr align=right><td nowrap style=\"padding-top:0pt\"><font size=\"-1\">&nbsp;</td><td nowrap style=\"padding-top:0pt\"><font size=\"-1\">( ");
                  }
                  if (((Integer) ob22 [0]) < 10) {
                    out.write ("&nbsp;&nbsp;");
                  }
                  out.write ("&nbsp;" + gew1 + " von</td>");
                  if (gew2 > 0) {
                    out.write ("<td nowrap style=\"padding-top:0pt\"><font size=\"-1\">+" +
                               gew2 + " &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;)&nbsp;&nbsp;</td><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\" colspan=4><font size=\"-1\">&nbsp;</td>");
                  }
                  else {
                    if (gew2 == 0) {
                      out.write ("<td nowrap style=\"padding-top:0pt\"><font size=\"-1\">" +
                                 gew2 + " &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;)&nbsp;&nbsp;</td><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\" colspan=4><font size=\"-1\">&nbsp;</td>");
                    }
                    else {
                      out.write ("<td nowrap style=\"padding-top:0pt\"><font size=\"-1\">" + gew2 +
                                 " )&nbsp;&nbsp;</td><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\" colspan=4><font size=\"-1\">&nbsp;</td>");
                    }
                  }
                }
                // The first sub-row opens a cell over all sub-rows that holds the summary text of
                // the next board row when it has one.
                if (ii2 == 0) {
                  out.write ("<td nowrap rowspan=" + ((Vector) ergobjh2 [5]).size() +
                             " valign=top align=left>");
                  String hstr2 = "";
                  // The last board has no next row, so the cell stays empty.
                  if (i + 1 < gegnerl2.length) {
                    hstr2 = gegnerl2 [i + 1].getText();
                  }
                  int ih2 = hstr2.indexOf ("\u03a3");
                  if (ih2 >= 0) {
                    st = html (hstr2.substring (0, ih2)) + "&#8721;" + html (hstr2.substring (ih2 + 1));
                    out.write (st);
                  }
                  out.write ("</td>" + lf); // Gegner
                }
                out.write ("</tr>" + lf);
              }
            }
          }
        }

        // Columns before the footer value: 3 normally, 4 for top 0, plus 2 for contracts and 1 for
        // the lead; e.g. top 12 with contracts gives 5, leaving 4 filler columns out of 9.
        int spal = 3;
        if (klasse.top == 0) {
          spal = 4;
        }
        if (showkontrakt && printkontrakt) {
          spal += 2;
        }
        if (showausspiel && printkontrakt) {
          spal++;
        }
        // Footer rows put the value in the column after spal and fill the rest of the nine
        // columns.
        out.write ("<tr><td colspan=" + spal + " nowrap>Bonuspunkte</td><td align=right>" +
                   bonusl.getText() + " &nbsp;</td><td colspan=" + (9 - spal) + "></td></tr>" + lf);
        out.write ("<tr><td colspan=" + spal + " nowrap>Punkte f\u00fcr Sitztisch(e)</td><td align=right>" +
                   sitzl.getText() + " &nbsp;</td><td colspan=" + (9 - spal) + "></td></tr>" + lf);
        // The penalty reason is added only when present and the dialog asks for it.
        if (straflbem.getText().length() > 0 && printstrafgrund) {
          String str = straflbem.getText();
          // Kommentarbloecke /* ... */ aus dem Strafgrund entfernen
          while (str.indexOf ("/*") >= 0) {
            if (str.indexOf ("*/", str.indexOf ("/*")) > 0) {
              str = str.substring (0, str.indexOf ("/*")) + str.substring (str.indexOf (
                      "*/", str.indexOf ("/*")) + 2);
            }
            else {
              str = str.substring (0, str.indexOf ("/*"));
            }
          }
          // One output line per text line; empty lines vanish because the tokenizer skips empty
          // tokens.
          StringTokenizer to1 = new StringTokenizer (str, "\n\r\f");
          int help5 = to1.countTokens();
          out.write ("<tr><td colspan=" + spal + " nowrap valign=top>Strafpunkte</td><td align=right valign=top>" + strafl.getText() +
                     " &nbsp;</td><td colspan=" + (9 - spal) + ">");

          int help1 = 0;
          for (int j = 0; j < help5; j++) {
            String tt1 = to1.nextToken();
            // Text after "//" on a line is cut off.
            while (tt1.indexOf ("//") >= 0) {
              tt1 = tt1.substring (0, tt1.indexOf ("//"));
            }
            // Lines are joined with <br> inside one cell.
            if (j > 0) {
              out.write ("<br>");
            }
            out.write (html (tt1));
          }
          out.write ("</td></tr>" + lf);
        }
        else  {
          out.write ("<tr><td colspan=" + spal + " nowrap>Strafpunkte</td><td align=right>" + strafl.getText() +
                     " &nbsp;</td><td colspan=" + (9 - spal) + "></td></tr>" + lf);
        }
        // Closes the inner and outer table of this participant and adds a spacer row.
        out.write ("</table></td></tr></table><tr><td>&nbsp;</td></tr>" + lf);
      }
      // Remembering the written number lets the loop condition stop when stepping finds no new
      // one.
      aktpnr = stnr;
      int pn = parent.pkon (stnr);
      int pg = parent.gkon (stnr);
      int anzbd = 0;

      do { // naechsten Datensatz mit Wertung suchen
        if (pn < vh.size() - 1) {
          pn++;
        }
        else { pg++; pn = 1; }
        // The next participant needs a number and at least one board; place and rating are not
        // tested here, only when writing.
        anzbd = 0;
        if (pg < namen.size()) {
          vh = (Vector) namen.elementAt (pg);
          if (pn < vh.size()) {
            nl = (NameListeNeu2) vh.elementAt (pn);
            if (nl.einzel.size() > durch - 1) {
              Vector ergvh = (Vector) nl.einzel.elementAt (durch - 1);
              if (ergvh.size() > 0) {
                Object[] ergobjhx = (Object[]) ergvh.elementAt (0);
                anzbd = (Integer) ergobjhx [1];
              }
            }
          }
        }
      }

      while (pg < namen.size() && (nl.nummer <= 0 || anzbd == 0));
      // setzewerte refills the labels for the next block; at the end stnr becomes 0, which ends
      // the loop.
      if (pg < namen.size()) {
        stnr = nl.nummer;
        setzewerte (stnr);
      }
      else {
        stnr = 0;
      }
    }
    // Closes the outer centred table opened before the loop.
    out.write ("</td></tr></table>" + lf);

    // The script block sets link and score as JavaScript strings for the page's script.
    if ((mod & 1) == 1) {  // Links und Scorezeit als Skriptdaten
      if (scorezeit != null) {
        out.write ("<script>link='" + links + "';score='" +
                   zeitformat.format (scorezeit) + "';</script>" + lf);
      }
      else {
        out.write ("<script>link='" + links + "';score=' ';</script>" + lf);
      }
    }

  }
  catch (IOException e) {
  }
}

/**
 * Escapes text for HTML and quoted attribute or script strings: & < > " ' and backslash become
 * entities, null becomes "". E.g. "O'Neil & Co" gives "O&#39;Neil &amp; Co".
 */
private static String html (String s) {
  if (s == null) {
    return "";
  }
  // Capacity of the input length; escapes make the result longer.
  StringBuilder sb = new StringBuilder (s.length());
  for (int i = 0; i < s.length(); i++) {
    char c = s.charAt (i);
    switch (c) {
      case '&': sb.append ("&amp;"); break;
      case '<': sb.append ("&lt;"); break;
      case '>': sb.append ("&gt;"); break;
      case '"': sb.append ("&quot;"); break;
      case '\'': sb.append ("&#39;"); break;
      case '\\': sb.append ("&#92;"); break;
      default: sb.append (c);
    }
  }
  return sb.toString();
}

  /**
   * Ausgabe der Privatscores als HTML
   */
  public void speicherprveinzel(BufferedWriter out, int mod, String datnam) {
    // Writes the page of the current participant only, from the labels setzewerte filled, with no
    // stepping. Its link list points at one file per participant, datnam plus "_p" plus the
    // number, and the mod bits work as in speicherprv.
    String datnam2;
    datnam2 = datnam.replaceAll("priv", "bdz");
    System.out.println("DAT:" + datnam2 + "Modus (&8):" + (mod & 8));
    String lf = System.getProperty("line.separator");
    SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
    // Link list of every rated participant, rebuilt on each call.
    links = "";
    Vector vh2;
    NameListeNeu2 nlh;
    for (int i = 0; i < namen.size(); i++) {
      vh2 = (Vector) namen.elementAt(i);
      for (int j = 0; j < vh2.size(); j++) {
        nlh = (NameListeNeu2) vh2.elementAt(j);
        if (nlh.nummer > 0 && nlh.wertung >= durch) {
          String hstrn = "" + nlh.nummer;
          // The title attribute carries the names, or the number when hidden by [S1] or [S2].
          links += "<a href=\"" + datnam
                  + "_p" + nlh.nummer + ".html\" title=\" ";
          if (art) {
            if (nlh.bemerkungen.indexOf("[S1]") < 0) {
              links += html(nlh.spielername[0]);
            } else {
              links += " Startnummer " + nlh.nummer;
            }
          } else {
            if (nlh.bemerkungen.indexOf("[S1]") < 0
                    && nlh.bemerkungen.indexOf("[S2]") < 0) {
              links += html(nlh.spielername[0]) + " - " + html(nlh.spielername[1]);
            } else {
              links += " Paarnummer " + nlh.nummer;
            }
          }
          links += " \">" + nlh.nummer + "</a> ";
        }
      }
    }
    // Page head as in speicherprv, written for this single page.
    try {
      String tstr = "";
      String tstr2 = "";
      // Bit 256 swaps the tournament name for class and Durchgang in the title.
      if ((mod & 256) == 0) {
        tstr = parent.turnier.name + " - ";
      } else {
        if (parent.turnier.maxKlasse > 1) {
          tstr2 = " " + klasse.bezeichnung;
          if (klasse.durchgaenge > 1) {
            tstr2 += " -";
          }
        }
        if (klasse.durchgaenge > 1) {
          tstr2 += " Durchgang " + durch;
        }
      }
      out.write("<htm><head><title>" + tstr + "Privatscores" + tstr2 + "</title>" + lf);
      out.write("<meta name=\"descriptipon\" content=\"Privatscores "
              + parent.turnier.name + "\">" + lf);
      out.write("<meta name=\"author\" content=\"" + parent.mer.lizenz + "\">" + lf);
      out.write("<meta name=\"date\" content=\"" + formatter.format(parent.turnier.datum)
              + "\">" + lf);
      out.write("<meta name=\"robots\" content=\"noindex\">" + lf);
      out.write("<meta http-equiv=\"content-type\" content=\"text/html; charset="
              + charset + "\">" + lf);
      out.write("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">" + lf);
      out.write("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">" + lf);
      out.write("<meta http-equiv=\"content-language\" content=\"de\">" + lf);
      out.write("<meta name=\"generator\" content=\"Merlin V" + parent.mer.versiona
              + "." + parent.mer.versionb + "\">" + lf);
      if (!parent.mer.textformate.equals("")) {
        out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\""
                + parent.mer.textformate + "\">" + lf);
      }
      if (!parent.mer.javascript.equals("")) {
        out.write("<script language=\"JavaScript\" src=\"" + parent.mer.javascript
                + "\" type=\"text/javascript\"></script>" + lf);
      }
      out.write("<style>" + lf);
      out.write("#f1{color:#" + parent.mer.dein.schrifttabelle + ";background-color:#"
              + parent.mer.hintergrundtabelle + ";}" + lf);

      if (parent.mer.dein.flaglinks) {
        out.write("#f2{background-color:#" + parent.mer.hintergrundtabelle + ";}" + lf);
      } else {
        out.write("#f2{color:#" + parent.mer.dein.schriftlinkstabelle
                + ";background-color:#" + parent.mer.hintergrundtabelle + ";}" + lf);
      }
      out.write("#f3{color:#" + parent.mer.dein.schriftkopftabelle
              + ";background-color:#" + parent.mer.dein.kopftabelle + ";}" + lf);
      out.write("</style>" + lf);

      out.write("</head><body");
      if (!parent.mer.hintergrundfarbe.equals("")) {
        out.write(" bgcolor=\"#" + parent.mer.hintergrundfarbe + "\"");
      }
      if (!parent.mer.hintergrundbild.equals("")) {
        out.write(" background=\"" + parent.mer.hintergrundbild + "\" bgproperties=\"fixed\"");
      }
      out.write(">" + lf);
      // Outer centred table around the single block.
      out.write("<p><center><table border=0>" + lf);
      // An unrated participant gets an empty page with only the head and link script.
      if (nl.nummer > 0 && nl.wertung >= durch) {
        out.write("<tr><td><a name=prv" + nl.nummer
                + "></a><table border=" + parent.mer.dein.tabellerahmen
                + " bordercolor=#" + parent.mer.dein.rahmentabelle + " id=f1 width=100%");
        out.write(">" + lf);
        out.write("<tr><td><table cellpadding=3 cellspacing=2 id=f1>" + lf);
        if (art) {
          if (nl.bemerkungen.indexOf("[S1]") < 0) {
            out.write("<tr><th colspan=11>Privatscore für Startnummer: "
                    + nl.nummer + ": " + html(pname) + "</th></tr>" + lf);
          } else {
            out.write("<tr><th colspan=11>Privatscore für Startnummer: "
                    + nl.nummer + "</th></tr>" + lf);
          }
        } else {
          if (nl.bemerkungen.indexOf("[S1]") < 0 && nl.bemerkungen.indexOf("[S2]") < 0) {
            out.write("<tr><th colspan=11>Privatscore für Paarnummer: "
                    + nl.nummer + ": " + html(pname) + "</th></tr>" + lf);
          } else {
            out.write("<tr><th colspan=11>Privatscore für Paarnummer: "
                    + nl.nummer + "</th></tr>" + lf);
          }
        }
        out.write("<tr><th colspan=11>" + perg + "</th></tr>" + lf);
        out.write("<tr><th rowspan=2>Board</th>");
        if (showkontrakt && printkontrakt) {
          out.write("<th rowspan=2 colspan=2>Kontrakt</th>");
        }
        if (showausspiel && printkontrakt) {
          out.write("<th>Aus-</th>");
        }
        out.write("<th colspan=2 nowrap>Ergebnis</th>");
        if (klasse.top == 0) {
          out.write("<th rowspan=2 nowrap>IMPs</th><th rowspan=2 nowrap>Datumsscore</th>");
        }
        if (klasse.top > 1) {
          out.write("<th rowspan=2 nowrap>MP</th>");
        }
        if (klasse.top == 1) {
          out.write("<th rowspan=2 nowrap>Pkt</th>");
        }
        if (klasse.top == -1) {
          out.write("<th rowspan=2 nowrap>Pkt</th><th rowspan=2 nowrap>Datumsscore</th>");
        }
        if (klasse.top < -1) {
          out.write("<th rowspan=2 nowrap>IMPs</th>");
        }
        out.write("<th>gespielt</th><th>in</th>");
        if (art) {
          out.write("<th rowspan=2 align=left nowrap>  mit</th>");
        }
        out.write("<th rowspan=2 colspan=2 align=left nowrap>  gegen</th></tr>" + lf);
        if (showausspiel && printkontrakt) {
          out.write("<tr><th>spiel</th><th width=60 nowrap>+</th><th "
                  + "width=60 nowrap>-</th><th>als</th><th>Runde</th></tr>" + lf);
        } else {
          out.write("<tr><th width=60 nowrap>+</th><th width=60 nowrap>-</th><th>als</th><th>Runde</th></tr>" + lf);
        }
        // Columns of the blank cell in weighted sub-rows: board and two contract cells, one more
        // with a lead column.
        int spalaus = 3;
        if (showausspiel && printkontrakt) {
          spalaus++;
        }
        // Board rows as in speicherprv; hidden rows are skipped.
        for (int i = 1; i < bnrl.length; i++) {
          if (bnrl[i].isVisible()) {
            String sty = "";
            if (erg1l[i].getText().indexOf("gewichteter Score") >= 0) {
              sty = " style=\"padding-bottom:0pt;\"";
            }
            // Bit 8 links each board number to its board page or anchor.
            if ((mod & 8) == 8) {
              if (showstyle) {
                if (bdzeinzel) {
                  out.write("<tr align=right><td nowrap" + sty + "><a href=\""
                          + datnam2 + "_bd" + bnrl[i].getText() + ".html\" id=f2>" + bnrl[i].getText() + "</a> &nbsp;</td>");
                } else {
                  out.write("<tr align=right><td nowrap" + sty + "><a href=\""
                          + datnam2 + ".html#bd" + bnrl[i].getText() + "\" id=f2>" + bnrl[i].getText() + "</a> &nbsp;</td>");
                }
              } else {
                if (bdzeinzel) {
                  out.write("<tr align=right><td nowrap" + sty + "><a href=\"" + datnam2
                          + "_bd" + bnrl[i].getText() + ".html\">" + bnrl[i].getText() + "</a> &nbsp;</td>");
                } else {
                  out.write("<tr align=right><td nowrap" + sty + "><a href=\"" + datnam2
                          + ".html#bd" + bnrl[i].getText() + "\">" + bnrl[i].getText() + "</a> &nbsp;</td>");
                }
              }
            } else {
              out.write("<tr align=right><td nowrap" + sty + ">" + bnrl[i].getText() + " &nbsp;</td>");
            }
            // Contract with coloured suit entities, split at the colon into two cells.
            if (showkontrakt && printkontrakt) {
              if (erg1l[i].getText().indexOf("gewichteter Score") >= 0) {
                out.write("<td colspan=2>&nbsp;</td>");
              } else {
                String st = kontraktl[i].getText();
                st = st.replaceAll("\u2660", "<font color=" + mer.dein.symbolfarbehtml[0] + ">&#9824;</font>");
                st = st.replaceAll("\u2665", "<font color=" + mer.dein.symbolfarbehtml[1] + ">&#9829;</font>");
                st = st.replaceAll("\u2666", "<font color=" + mer.dein.symbolfarbehtml[2] + ">&#9830;</font>");
                st = st.replaceAll("\u2663", "<font color=" + mer.dein.symbolfarbehtml[3] + ">&#9827;</font>");
                if (st.length() > 0) {
                  if (st.indexOf(":") > 0) {
                    out.write("<td align=right nowrap>" + st.substring(0, 2)
                            + "</td><td align=left nowrap>" + st.substring(2) + "</td>");
                  } else {
                    out.write("<td align=left colspan=2 nowrap>" + st + "</td>");
                  }
                } else {
                  out.write("<td colspan=2>&nbsp;</td>");
                }
              }
              if (showausspiel && printkontrakt) {
                String st = ausspiell[i].getText();
                st = st.replaceAll("\u2660", "<font color=" + mer.dein.symbolfarbehtml[0] + ">&#9824;</font> ");
                st = st.replaceAll("\u2665", "<font color=" + mer.dein.symbolfarbehtml[1] + ">&#9829;</font> ");
                st = st.replaceAll("\u2666", "<font color=" + mer.dein.symbolfarbehtml[2] + ">&#9830;</font> ");
                st = st.replaceAll("\u2663", "<font color=" + mer.dein.symbolfarbehtml[3] + ">&#9827;</font> ");

                if (st.length() > 0 && erg1l[i].getText().indexOf("gewichteter Score") < 0) {
                  out.write("<td align=left>&nbsp;" + st + "</td>");
                } else {
                  out.write("<td>&nbsp;</td>");
                }
              }
            }
            // '*' of corrected scores removed; long texts span both result cells.
            String st = erg1l[i].getText();
            st = st.replace('*', ' ');
            st = st.trim();
            String st2 = erg2l[i].getText();
            st2 = st2.replace('*', ' ');
            st2 = st2.trim();
            // More than six characters means a text instead of a number, written across both
            // result cells.
            if (st.length() > 6) {

              if (erg1l[i].getText().indexOf("gewichteter Score") >= 0) {
                if (farbindex[i] == 0) {
                  out.write("<td colspan=2 align=center nowrap" + sty + ">" + st + "</td>");
                }
                if (farbindex[i] == 1) {
                  out.write("<td colspan=2 align=center nowrap" + sty + "><font color=\"green\">" + st + "</font></td>");
                }
                if (farbindex[i] == 2) {
                  out.write("<td colspan=2 align=center nowrap" + sty + "><font color=\"red\">" + st + "</font></td>");
                }
              } else {
                out.write("<td colspan=2 align=center nowrap" + sty + ">" + st + "</td>");
              }
            } else {
              if (farbindex[i] == 0) {
                out.write("<td nowrap" + sty + ">" + st + " &nbsp;</td><td nowrap" + sty + ">" + st2 + " &nbsp;</td>");
              }
              if (farbindex[i] == 1) {
                out.write("<td nowrap" + sty + "><font color=\"green\"" + sty + ">" + st + " &nbsp;</font></td>"
                        + "<td nowrap" + sty + "><font color=\"green\">" + st2 + " &nbsp;</font></td>");
              }
              if (farbindex[i] == 2) {
                out.write("<td nowrap" + sty + "><font color=\"red\">" + st + " &nbsp;</font></td><td nowrap" + sty + ">"
                        + "<font color=\"red\">" + st2 + " &nbsp;</font></td>");
              }
            }

            out.write("<td nowrap" + sty + ">" + mpl[i].getText() + " &nbsp;</td>");
            if (klasse.top == 0 || klasse.top == -1) {
              out.write("<td nowrap" + sty + ">" + vergll[i].getText() + " &nbsp;&nbsp;</td>");
            }
            out.write("<td nowrap" + sty + ">" + himmell[i].getText() + " &nbsp;</td>"
                    + "<td nowrap" + sty + ">" + rundel[i].getText() + " &nbsp;</td>");

            if (art) {
              out.write("<td align=left nowrap" + sty + ">" + html(partnerl2[i].getText()) + "</td>");
            }
            // Opponent split at the first colon, or the summary text with Σ in the second cell.
            String hstr = gegnerl2[i].getText();
            int ih = hstr.indexOf("Σ");
            if (ih < 0) {
              ih = hstr.indexOf(":");
              st = html(hstr.substring(0, ih + 1));
              out.write("<td align=right nowrap" + sty + ">" + st + "</td>");
              st = html(hstr.substring(ih + 1));
              out.write("<td align=left nowrap" + sty + ">" + st + "</td></tr>" + lf);
            } else {
              // The Σ character is written as the entity &#8721;, so it does not depend on the
              // page charset. The first of the two opponent cells stays empty.
              st = html(hstr.substring(0, ih)) + "&#8721;" + html(hstr.substring(ih + 1));
              if (i > 1 && erg1l[i - 1].getText().indexOf("gewichteter Score") >= 0) {
                st = "";
              }
              out.write("<td" + sty + "></td><td align=left nowrap" + sty + ">" + st + "</td></tr>" + lf);
            }

            // Sub-rows with share and score of a weighted result, built as in speicherprv.
            if (erg1l[i].getText().indexOf("gewichteter Score") >= 0) {
              Object[] ergobjh2 = (Object[]) ergv.elementAt(i);

              String gew1 = "";
              // One sub-row per part; the last keeps its bottom padding.
              for (int ii2 = 0; ii2 < ((Vector) ergobjh2[5]).size(); ii2++) {
                Object[] ob22 = (Object[]) ((Vector) ergobjh2[5]).elementAt(ii2);
                gew1 = ob22[0].toString() + " % &nbsp;";
                int gew2 = (Integer) ob22[1];
                if (ii2 < ((Vector) ergobjh2[5]).size() - 1) {
                  if (showkontrakt) {
                    out.write("<tr align=right><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\" colspan=" + spalaus
                            + "><font size=\"-1\">&nbsp;</td><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\"><font size=\"-1\">( ");
                  } else {
                    out.write("<tr align=right><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\"><font size=\"-1\">&nbsp;</td>"
                            + "<td nowrap style=\"padding-bottom:0pt;padding-top:0pt\"><font size=\"-1\">( ");
                  }
                  if (((Integer) ob22[0]) < 10) {
                    out.write("&nbsp;&nbsp;");
                  }
                  out.write("&nbsp;" + gew1 + " von</td>");
                  if (gew2 > 0) {
                    out.write("<td nowrap style=\"padding-bottom:0pt;padding-top:0pt\"><font size=\"-1\">+" + gew2 + " &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;)&nbsp;&nbsp;</td><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\" colspan=4><font size=\"-1\">&nbsp;</td>");
                  } else if (gew2 == 0) {
                    out.write("<td nowrap style=\"padding-bottom:0pt;padding-top:0pt\"><font size=\"-1\">" + gew2 + " &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;)&nbsp;&nbsp;</td><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\" colspan=4><font size=\"-1\">&nbsp;</td>");
                  } else {
                    out.write("<td nowrap style=\"padding-bottom:0pt;padding-top:0pt\"><font size=\"-1\">" + gew2 + " )&nbsp;&nbsp;</td><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\" colspan=4><font size=\"-1\">&nbsp;</td>");
                  }
                  if (klasse.top == 0 || klasse.top == -1) {
                    out.write("<td nowrap style=\"padding-bottom:0pt;padding-top:0pt\"><font size=\"-1\">&nbsp;</td>");
                  }
                } else {
                  if (showkontrakt) {
                    out.write("<tr align=right><td nowrap style=\"padding-top:0pt\" colspan=" + spalaus + "><font size=\"-1\">&nbsp;</td>"
                            + "<td nowrap style=\"padding-top:0pt\"><font size=\"-1\">( ");
                  } else {
                    out.write("<tr align=right><td nowrap style=\"padding-top:0pt\"><font size=\"-1\">&nbsp;</td>"
                            + "<td nowrap style=\"padding-top:0pt\"><font size=\"-1\">( ");
                  }
                  if (((Integer) ob22[0]) < 10) {
                    out.write("&nbsp;&nbsp;");
                  }
                  out.write("&nbsp;" + gew1 + " von</td>");
                  if (gew2 > 0) {
                    out.write("<td nowrap style=\"padding-top:0pt\"><font size=\"-1\">+" + gew2 + " &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;)&nbsp;&nbsp;</td><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\" colspan=4><font size=\"-1\">&nbsp;</td>");
                  } else if (gew2 == 0) {
                    out.write("<td nowrap style=\"padding-top:0pt\"><font size=\"-1\">" + gew2 + " &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;)&nbsp;&nbsp;</td><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\" colspan=4><font size=\"-1\">&nbsp;</td>");
                  } else {
                    out.write("<td nowrap style=\"padding-top:0pt\"><font size=\"-1\">" + gew2 + " )&nbsp;&nbsp;</td><td nowrap style=\"padding-bottom:0pt;padding-top:0pt\" colspan=4><font size=\"-1\">&nbsp;</td>");
                  }
                }
                // The first sub-row carries a cell over all sub-rows with the next row's summary
                // text.
                if (ii2 == 0) {
                  out.write("<td nowrap rowspan=" + ((Vector) ergobjh2[5]).size() + " valign=top align=left>");
                  String hstr2 = "";
                  if (i + 1 < gegnerl2.length) {
                    hstr2 = gegnerl2[i + 1].getText();
                  }
                  int ih2 = hstr2.indexOf("Σ");
                  if (ih2 >= 0) {
                    st = html(hstr2.substring(0, ih2)) + "&#8721;" + html(hstr2.substring(ih2 + 1));
                    out.write(st);
                  }
                  out.write("</td>" + lf);
                }
                out.write("</tr>" + lf);
              }
            }
          }
        }
        // Footer layout as in speicherprv: spal label columns, one value column, filler up to 9.
        int spal = 3;
        if (klasse.top == 0) {
          spal = 4;
        }
        if (showkontrakt && printkontrakt) {
          spal += 2;
        }
        if (showausspiel && printkontrakt) {
          spal++;
        }
        out.write("<tr><td colspan=" + spal + " nowrap>Bonuspunkte</td>"
                + "<td align=right>" + bonusl.getText() + " &nbsp;</td>"
                + "<td colspan=" + (9 - spal) + "></td></tr>" + lf);
        out.write("<tr><td colspan=" + spal + " nowrap>Punkte für Sitztisch(e)</td>"
                + "<td align=right>" + sitzl.getText() + " &nbsp;</td>"
                + "<td colspan=" + (9 - spal) + "></td></tr>" + lf);
        // Penalty reason cleaned of comment blocks and line comments, lines joined with <br>.
        if (straflbem.getText().length() > 0 && printstrafgrund) {
          String str = straflbem.getText();
          // Kommentare /* ... */ aus dem Strafgrund entfernen
          while (str.indexOf("/*") >= 0) {
            if (str.indexOf("*/", str.indexOf("/*")) > 0) {
              str = str.substring(0, str.indexOf("/*")) + "" + str.substring(str.indexOf("*/", str.indexOf("/*")) + 2);
            } else {
              str = str.substring(0, str.indexOf("/*"));
            }
          }
          StringTokenizer to1 = new StringTokenizer(str, "\n\r\f");
          String tt1;
          int help5 = to1.countTokens();
          out.write("<tr><td colspan=" + spal + " nowrap valign=top>Strafpunkte</td>"
                  + "<td align=right valign=top>" + strafl.getText() + " &nbsp;</td>"
                  + "<td colspan=" + (9 - spal) + ">");
          int help1 = 0;
          for (int j = 0; j < help5; j++) {
            tt1 = to1.nextToken();
            while (tt1.indexOf("//") >= 0) {
              tt1 = tt1.substring(0, tt1.indexOf("//"));
            }
            if (j > 0) {
              out.write("<br>");
            }
            out.write(html(tt1));
          }
          out.write("</td></tr>" + lf);
        } else {
          out.write("<tr><td colspan=" + spal + " nowrap>Strafpunkte</td>"
                  + "<td align=right>" + strafl.getText() + " &nbsp;</td>"
                  + "<td colspan=" + (9 - spal) + "></td></tr>" + lf);
        }
        // Closes the participant's tables.
        out.write("</table></td></tr></table><tr><td>&nbsp;</td></tr>" + lf);
      }
      // Closes the outer table; body and html are left for the caller.
      out.write("</td></tr></table>" + lf);
      // Bit 1 appends the link list and score time as script variables.
      if ((mod & 1) == 1) {
        if (scorezeit != null) {
          out.write("<script>link='" + links + "';score='"
                  + zeitformat.format(scorezeit) + "';</script>" + lf);
        } else {
          out.write("<script>link='" + links + "';score=' ';</script>" + lf);
        }
      }
    } catch (IOException e) {
    }
  }
  
  /**
   * Loads the header logos, then shows a modal dialog for the save (mod 0) or print (mod 1) range
   * and options. Choices are written into fields only when OK is pressed, which also sets diaret;
   * callers check diaret after this returns.
   */
  private void getprintdialog(
          
          
          final int mod)
   {
   // printkopf turns true only if a logo is loaded below; the check box later lets the user turn
   // it off.
   printkopf=false;
   if (mer.dein.img1print)
    {
    // Logo files are read from the paths in the settings.
    ImageIcon imageic=new ImageIcon(mer.dein.img1datei);
    if (imageic!=null)
     {
     Image imageh=imageic.getImage();
     // Size is read through this frame as observer; the scaled width keeps the aspect ratio.
     int h=imageh.getHeight(this);
     int w=imageh.getWidth(this);
     // Width scales with the configured height, e.g. a 300x100 image with height 50 becomes
     // 150x50; hint 1 is Image.SCALE_DEFAULT.
     kopfimage1=imageh.getScaledInstance((w*mer.dein.img1hoch)/h,mer.dein.img1hoch,1);
     printkopf=true;
     }
    }
   else kopfimage1=null;
   // Second and third logos are loaded the same way from their own settings.
   if (mer.dein.img2print)
    {
    ImageIcon imageic=new ImageIcon(mer.dein.img2datei);
    if (imageic!=null)
     {
     Image imageh=imageic.getImage();
     int h=imageh.getHeight(this);
     int w=imageh.getWidth(this);
     kopfimage2=imageh.getScaledInstance((w*mer.dein.img2hoch)/h,mer.dein.img2hoch,1);
      printkopf=true;

     }
    }
   else kopfimage2=null;
   if (mer.dein.img3print)
    {
    ImageIcon imageic=new ImageIcon(mer.dein.img3datei);
    if (imageic!=null)
     {
     Image imageh=imageic.getImage();
     int h=imageh.getHeight(this);
     int w=imageh.getWidth(this);

     kopfimage3=imageh.getScaledInstance((w*mer.dein.img3hoch)/h,mer.dein.img3hoch,1);
     printkopf=true;
     }
    }
   else kopfimage3=null;

   // Modal, so setVisible blocks until a button disposes the dialog and the caller then reads
   // diaret.
   final JDialog dia=new JDialog();
   dia.setModal(true);
   // Cancel or closing the window leaves diaret false.
   diaret=false;

   JPanel tpane=new JPanel();

   GridBagLayout gridbag2a=new GridBagLayout();
   GridBagConstraints c2a=new GridBagConstraints();
   tpane.setLayout(gridbag2a);

   // First option prints or saves only the participant shown.
   String lstr="nur Paarnummer "+stnr;
   if (mod==0)lstr+=" speichern";
   else lstr+=" drucken";
   final JRadioButton r1=new JRadioButton(lstr,true);
   if (mod==0)lstr="speicher Paarnummern ";
   else lstr="drucke Paarnummern ";

   // Current Durchgang's data, for the movement count and the session defaults.
   final PaarDurchgangNeu6 tdakt=(PaarDurchgangNeu6) klasse.paardurchgang.elementAt(durch);

   final JRadioButton r2=new JRadioButton(lstr);

   // Prints table rows of the next Durchgang.
   final JRadioButton r3=new JRadioButton("drucke Tischreihe (Dg "+(durch+1)+")");

   // The next-Durchgang option exists only when a further Durchgang follows; lastt 0 keeps it off
   // the panel.
   if (klasse.durchgaenge>durch)
    {
    PaarDurchgangNeu5 tdnext=(PaarDurchgangNeu5) klasse.paardurchgang.elementAt(durch+1);
    // Default table range 1 to the number of movements of the next Durchgang.
    lastt=tdnext.movements.size();
    firstt=1;
    }
   else lastt=0;

   // Session option: table rows of the current Durchgang for a chosen session.
   final JRadioButton r4=new JRadioButton("drucke Tischreihe Session ");
   lasts=tdakt.movements.size();
   firsts=1;

   r1.setFont(f);
   r2.setFont(f);
   r3.setFont(f);
   r4.setFont(f);

   // One group, so exactly one range option is active.
   ButtonGroup bg=new ButtonGroup();
   bg.add(r1);
   bg.add(r2);
   bg.add(r3);
   bg.add(r4);

   c2a.gridx=0;
   c2a.gridy=0;
   c2a.gridwidth=6;
   c2a.fill=GridBagConstraints.HORIZONTAL;

   gridbag2a.setConstraints(r1,c2a);
   tpane.add(r1);

   c2a.gridx=0;
   c2a.gridy=1;
   c2a.gridwidth=2;
   gridbag2a.setConstraints(r2,c2a);
   tpane.add(r2);

   JLabel vl=new JLabel(" von: ");
   JLabel bl=new JLabel(" bis: ");
   bl.setFont(f);
   vl.setFont(f);

   JLabel vl2=new JLabel(" von: ");
   JLabel bl2=new JLabel(" bis: ");
   bl2.setFont(f);
   vl2.setFont(f);

   JLabel vl3=new JLabel(" von: ");
   JLabel bl3=new JLabel(" bis: ");
   bl3.setFont(f);
   vl3.setFont(f);

   // Number range defaults to first to last.
   WholeNumberField vonf=new WholeNumberField(first,4);
   WholeNumberField bisf=new WholeNumberField(last,4);
   vonf.setFont(f);
   bisf.setFont(f);

   WholeNumberField vontf=new WholeNumberField(firstt,4);
   WholeNumberField bistf=new WholeNumberField(lastt,4);
   vontf.setFont(f);
   bistf.setFont(f);


   WholeNumberField vonsf=new WholeNumberField(firsts,4);
   WholeNumberField bissf=new WholeNumberField(lasts,4);
   // Default session is the one after anzrundengescortmax/5, e.g. 12 scored rounds give 3.
   WholeNumberField forsf=new WholeNumberField(tdakt.anzrundengescortmax/5+1,4);
   forsf.setFont(f);
   vonsf.setFont(f);
   bissf.setFont(f);

   c2a.gridx=2;
   c2a.gridy=1;
   c2a.gridwidth=1;
   gridbag2a.setConstraints(vl,c2a);
   tpane.add(vl);

   c2a.gridx=3;
   c2a.gridy=1;
   c2a.gridwidth=1;
   gridbag2a.setConstraints(vonf,c2a);
   tpane.add(vonf);

   c2a.gridx=4;
   c2a.gridy=1;
   c2a.gridwidth=1;
   gridbag2a.setConstraints(bl,c2a);
   tpane.add(bl);

   c2a.gridx=5;
   c2a.gridy=1;
   c2a.gridwidth=1;
   gridbag2a.setConstraints(bisf,c2a);
   tpane.add(bisf);

   if (lastt>0)
    {
    c2a.gridx=0;
    c2a.gridy=2;
    c2a.gridwidth=2;
    gridbag2a.setConstraints(r3,c2a);
    tpane.add(r3);

    c2a.gridx=2;
    c2a.gridy=2;
    c2a.gridwidth=1;
    gridbag2a.setConstraints(vl2,c2a);
    tpane.add(vl2);

    c2a.gridx=3;
    c2a.gridy=2;
    c2a.gridwidth=1;
    gridbag2a.setConstraints(vontf,c2a);
    tpane.add(vontf);

    c2a.gridx=4;
    c2a.gridy=2;
    c2a.gridwidth=1;
    gridbag2a.setConstraints(bl2,c2a);
    tpane.add(bl2);

    c2a.gridx=5;
    c2a.gridy=2;
    c2a.gridwidth=1;
    gridbag2a.setConstraints(bistf,c2a);
    tpane.add(bistf);

    }

   // The session option is shown only for movesystem 2.
   if (tdakt.movesystem==2)
    {
    c2a.gridx=0;
    c2a.gridy=3;
    c2a.gridwidth=1;
    gridbag2a.setConstraints(r4,c2a);
    tpane.add(r4);

    c2a.gridx=1;
    c2a.gridy=3;
    c2a.gridwidth=1;
    gridbag2a.setConstraints(forsf,c2a);
    tpane.add(forsf);

    c2a.gridx=2;
    c2a.gridy=3;
    c2a.gridwidth=1;
    gridbag2a.setConstraints(vl3,c2a);
    tpane.add(vl3);

    c2a.gridx=3;
    c2a.gridy=3;
    c2a.gridwidth=1;
    gridbag2a.setConstraints(vonsf,c2a);
    tpane.add(vonsf);

    c2a.gridx=4;
    c2a.gridy=3;
    c2a.gridwidth=1;
    gridbag2a.setConstraints(bl3,c2a);
     tpane.add(bl3);

    c2a.gridx=5;
    c2a.gridy=3;
    c2a.gridwidth=1;
    gridbag2a.setConstraints(bissf,c2a);
    tpane.add(bissf);
     }

    // Label reads plain placement for a single Durchgang and interim placement before the last
    // one.
    final JCheckBox gesamterg=new JCheckBox("Gesamtplatzierung ausgeben",false);
    if (klasse.durchgaenge==1)
    gesamterg.setText("Platzierung ausgeben");
    else
    if (durch<klasse.durchgaenge) gesamterg.setText("Platzierung (Zwischenstand) ausgeben");

    // Start from the previous choices, so they carry over between dialogs.
    final JCheckBox kontraktaus=new JCheckBox("Kontrakt ausgeben",printkontrakt);
    final JCheckBox ausspielaus=new JCheckBox("Ausspiel ausgeben",printausspiel);
    // Checked by default when the movement uses sessions (movesystem 2).
    final JCheckBox sessionaus=new JCheckBox("Nur Session",tdakt.movesystem==2);
    // Default session for "Nur Session", anzrundengescortmax/5, e.g. 2 for 12 scored rounds.
    final WholeNumberField printsessionnrf=new WholeNumberField(tdakt.anzrundengescortmax/5,3);
    JLabel aessionaus2=new JLabel("ausdrucken");
    JLabel exl=new JLabel("Anzahl Exemplare je Ausdruck: ");
    final WholeNumberField exf=new WholeNumberField(copies,3);

    // Only the placement box depends on the mode and Durchgang; the contract, lead and session
    // controls after it are added in both modes.
    if (mod==1)
     if (klasse.durchgaenge==1 || durch>1)
      {
      c2a.gridx=0;
      c2a.gridy=4;
      c2a.gridwidth=2;
      gridbag2a.setConstraints(gesamterg,c2a);
      tpane.add(gesamterg);
      }

      c2a.gridx=0;
      c2a.gridy=5;
      c2a.gridwidth=2;
      gridbag2a.setConstraints(kontraktaus,c2a);
      tpane.add(kontraktaus);

      c2a.gridx=0;
      c2a.gridy=6;
      c2a.gridwidth=2;
      gridbag2a.setConstraints(ausspielaus,c2a);
      tpane.add(ausspielaus);

      c2a.gridx=0;
      c2a.gridy=7;
      c2a.gridwidth=1;
      gridbag2a.setConstraints(sessionaus,c2a);
      tpane.add(sessionaus);

      c2a.gridx=1;
      c2a.gridy=7;
      c2a.gridwidth=1;
      gridbag2a.setConstraints(printsessionnrf,c2a);
      tpane.add(printsessionnrf);

      c2a.gridx=3;
      c2a.gridy=7;
      c2a.gridwidth=1;
      gridbag2a.setConstraints(aessionaus2,c2a);
      tpane.add(aessionaus2);


    // Copies field only for printing.
    if (mod==1)
     {
     exl.setFont(f);
     exf.setFont(f);
     c2a.gridx=0;
     c2a.gridy=8;
     c2a.gridwidth=1;
     gridbag2a.setConstraints(exl,c2a);
     tpane.add(exl);
     c2a.gridx=1;
     c2a.gridy=8;
     c2a.gridwidth=1;
     gridbag2a.setConstraints(exf,c2a);
     tpane.add(exf);
     }

    //Logos
    final JCheckBox logob=new JCheckBox("\"Kopf-Logos\" drucken",printkopf);
    // The logo box writes printkopf at once, without waiting for OK.
    logob.addActionListener(new ActionListener()
      {
      public void actionPerformed(ActionEvent ae)
       {
       printkopf=((JCheckBox)ae.getSource()).isSelected();

        }
      });
      c2a.gridx=0;
      c2a.gridy=9;
      c2a.gridwidth=1;
      gridbag2a.setConstraints(logob,c2a);
      tpane.add(logob);


   JPanel bpane=new JPanel();
   Button bu=new Button();
   // Confirm button shows print or save to match the mode.
   JButton okb=bu.printbutton;
   if (mod==0)okb=bu.savebutton;

   okb.addActionListener(new ActionListener()
     {
     public void actionPerformed(ActionEvent e)
       {
       // Every choice below is written to fields read by the button handlers and by print.
       diaret=true;
       // Table-order options set sortmodus back to true; the number options leave it false.
       sortmodus=false;
       // sessionnr stays 0 unless the session option is chosen, which makes the print handler read
       // the next Durchgang's tables.
       sessionnr=0;
       if (r4.isSelected())
        {
        sortmodus=true;
        // Session option: table range and session number, counted from 0 internally.
        firsttnr=vonsf.getValue();
        lasttnr=bissf.getValue();
        sessionnr=forsf.getValue()-1;
        }
       else
        if (r3.isSelected())
         {
         sortmodus=true;
         firsttnr=vontf.getValue();
         lasttnr=bistf.getValue();
         }
        else
         if (r2.isSelected())
          {
          // Number range option.
          firstnr=vonf.getValue();
          lastnr=bisf.getValue();
          }
         else
          {
          // Single option: the range is the shown participant alone.
          firstnr=stnr;
          lastnr=stnr;
          }
       printkontrakt=kontraktaus.isSelected();
       printausspiel=ausspielaus.isSelected();
       printsession=sessionaus.isSelected();
       printsessionnr=printsessionnrf.getValue();
       // gesamt takes the box state, which is false when the box was not added to the panel.
       gesamt=gesamterg.isSelected();
       copies=exf.getValue();
       // Closing the modal dialog returns control to the caller.
       dia.dispose();
       }
     }
   );

   // Cancel leaves all fields as they were and diaret false.
   bu.cancelbutton.addActionListener(new ActionListener()
    {
    public void actionPerformed(ActionEvent e)
       {
       diaret=false;
       dia.dispose();
       }
    }
   );


   bpane.add(okb);
   bpane.add(bu.cancelbutton);

   dia.setTitle("Privatscoreausgabe");
   dia.setModal(true);

   JLabel tl=new JLabel("Drucke Privatscores");
   if (mod==0)
    tl.setText("Speicher Privatscores");

   tl.setFont(f2);
   JPanel apane=new JPanel();
   apane.add(tl);
   Container con=dia.getContentPane();
   con.setLayout(new BoxLayout(con,BoxLayout.Y_AXIS));

   con.add(apane);
   con.add(tpane);
   con.add(bpane);

   // Sized to its content and centred over this frame.
   dia.pack();
   dia.setLocationRelativeTo(this);
   dia.setVisible(true);
   }

        /**
         * Fills every label for the participant numbered stnr: carry over, earlier Durchgänge,
         * result lines, names, one row per board with result, colour, score, seat, round and
         * opponents, per-opponent summaries and the footer values. Returns early, changing nothing
         * further, when stnr does not lead to a numbered entry.
         */
        public void setzewerte(int pnr){          
            // Reset per participant, so the print column fits the opponents of this participant.
            maxgegner=0;
        
          // Maximum per board; added to summemaxmp for each board of an opponent group.
          int akttop=klasse.top;
          
         int pn = parent.pkon(stnr);
        int pg = parent.gkon(stnr);
        
        // perg2 is cleared here for the first Durchgang; later ones rebuild it below.
        if (durch==1) perg2="";
         // Invalid positions leave all labels untouched.
         if (!(pg<0) && pg<namen.size()) 
          vh=(Vector) namen.elementAt(pg);
         else return;
        
        if (!(pn<vh.size())) return;
       
        nl=(NameListeNeu2) vh.elementAt(pn);
        
        if (!(nl.nummer>0)) 
            return;
        
                 // Carry over lives in nl.punkte at 0 as score [0] minus [5], shown when [1] is
                 // positive, e.g. 1234-34 gives "120,0".
                 if (carryoverl!=null){
                     Object[] pkt3=(Object[]) nl.punkte.elementAt(0);
                     if (((Integer)pkt3[1]).intValue()>0){
                        if (klasse.scoreart==2)
                     carryoverl.setText(""+pkt2formater.format((((Integer)pkt3[0]).intValue()-((Integer)pkt3[5]).intValue())/100f));
                        else carryoverl.setText(""+pktformater.format((((Integer)pkt3[0]).intValue()-((Integer)pkt3[5]).intValue())/10f));
                     }
                 }
                 
                 // One line per earlier Durchgang with its score, in hundredths for Swiss points
                 // and tenths otherwise.
                 for(int i=1;i<durch;i++){
                     Object[] pkt3=(Object[]) nl.punkte.elementAt(i);
                     if (((Integer)pkt3[1]).intValue()>0){
                          if (klasse.scoreart==2)
                     dgl[i].setText(""+pkt2formater.format(((Integer)pkt3[0]).intValue()/100f));
                         else dgl[i].setText(""+pktformater.format(((Integer)pkt3[0]).intValue()/10f));
                     }
                 }
                 
                 // Totals of Durchgang durch.
                 ergobjh=(Object[]) nl.punkte.elementAt(durch);
                 
                 // Participants not rated up to this Durchgang read "Ohne Wertung" instead of a
                 // place.
                 if (nl.wertung>=durch) perg="Platz: "+(((Integer)ergobjh[9]).intValue()/10)+" mit ";
                 else perg="Ohne Wertung ";
                 
                  // A single Durchgang without the placement option drops the place prefix; the
                  // score text is still appended.
                  if (klasse.durchgaenge==1 && !gesamt) perg="";

                 // Board list and its summary element of Durchgang durch.
                 ergv=(Vector)nl.einzel.elementAt(durch-1);
                  ergobjh1=(Object[])ergv.elementAt(0);
                  // With several Durchgänge the line names the Durchgang, and from the second one
                  // on perg2 adds the cumulative place from [10].
                  if (klasse.durchgaenge>1) {
                      perg="Durchgang "+durch+" Platz: "+(((Integer)ergobjh[9]).intValue()/10)+" mit "; 
                      if (durch>1) perg2="Durchgänge 1 bis "+durch+" Platz: "+(((Integer)ergobjh[10]).intValue()/10)+" mit "; 
                  }
                   // Percentage from tenths of MP: 1234 of 200 gives 1234*10/200 = 61.7, passed as
                   // 0.617 and printed "61.70 %" with "(123.4 MP von 200)".
                   if (klasse.scoreart==0){
                           float prozent=0.0f;
                           if (((Integer)ergobjh[1]).intValue()!=0)
                           prozent=((Integer)ergobjh[0]).intValue()*10f/((Integer)ergobjh[1]).intValue();
                           // MP are written as integer and last digit of the tenths, e.g. 1234
                           // becomes "123.4".
                           perg+=""+proformat.format(prozent/100)+"  ("+(((Integer)ergobjh[0]).intValue()/10)+"."+((Integer)ergobjh[0]).intValue()%10+" MP von "+((Integer)ergobjh[1]).intValue()+")";

                           perg+="  ("+ ergobjh1[1]+" Boards mit Top: "+klasse.top+")";
                           
                           // Cumulative percentage from [3] and [4], guarded against a zero
                           // maximum.
                           if (durch>1){
                               float prozent2=0.0f;
                               if (((Integer)ergobjh[4]).intValue()!=0)
                           prozent2=((Integer)ergobjh[3]).intValue()*10f/((Integer)ergobjh[4]).intValue();
                      System.out.println("PRZ: "+prozent2);
                           perg2+=""+proformat.format(prozent2/100)+"  ("+(((Integer)ergobjh[3]).intValue()/10)+"."+((Integer)ergobjh[3]).intValue()%10+" MP von "+((Integer)ergobjh[4]).intValue()+")";
                           }
                   }
                   else if (klasse.scoreart==5){
                           perg+=""+pktformater.format(((Integer)ergobjh[0]).floatValue()/10)+" Punkte ";
                           perg+="  ("+ ergobjh1[1]+" Boards mit Gesamtpunktverfahren)";
                           
                           if (durch>1)
                            perg2+=""+pktformater.format(((Integer)ergobjh[3]).floatValue()/10)+" Punkte ";
                   }
                   else if (klasse.scoreart==6){
                           perg+=""+pktformater.format(((Integer)ergobjh[0]).floatValue()/10)+" Punkte ";
                           perg+="  ("+ ergobjh1[1]+" Boards mit normiertem Gesamtpunktverfahren)";
                           
                           if (durch>1)
                            perg2+=""+pktformater.format(((Integer)ergobjh[3]).floatValue()/10)+" Punkte ";
                   }
                   else if (klasse.scoreart!=1 && (!team || klasse.top<0)){
                       // Swiss points only for non-team classes, two decimals after the cut-off
                       // date.
                       if (klasse.scoreart==2 && !team){
                                    if (to2016)
                                    perg+=""+pkt2formater.format(((Integer)ergobjh[0]).floatValue()/100)+" SP ";
                             else
                                    perg+=""+pktformater.format(((Integer)ergobjh[0]).floatValue()/10)+" SP ";
                           perg+="  ("+ ergobjh1[1]+" Boards IMPs -> SP)";
                          
                           if (durch>1){
                               if (to2016)
                            perg2+=""+pkt2formater.format(((Integer)ergobjh[3]).floatValue()/100)+" SP ";
                               else perg2+=""+pktformater.format(((Integer)ergobjh[3]).floatValue()/10)+" SP ";
                           }
                       }
                       else if (klasse.scoreart!=3 && (!team || klasse.top>=0)){
                           // Kind 4 reads "Total IMPs"; other kinds reaching this branch add
                           // nothing to the score text.
                           if (klasse.scoreart==4){
                           perg+=""+pktformater.format(((Integer)ergobjh[0]).floatValue()/10)+" IMPs ";
                           perg+="  ("+ ergobjh1[1]+" Boards IMPs across the field [Total IMPs])";
                           
                           if (durch>1)
                            perg2+=""+pktformater.format(((Integer)ergobjh[3]).floatValue()/10)+" IMPs ";
                           }
                       }
                       else {
                           // Kind 3 and team classes that reach here read "CrossIMPs".
                           perg+=""+pktformater.format(((Integer)ergobjh[0]).floatValue()/10)+" IMPs ";
                           perg+="  ("+ ergobjh1[1]+" Boards IMPs across the field [CrossIMPs])";
                           
                           if (durch>1)
                            perg2+=""+pktformater.format(((Integer)ergobjh[3]).floatValue()/10)+" IMPs ";
                       }
                   }
                   else {
                           perg+=""+pktformater.format(((Integer)ergobjh[0]).floatValue()/10)+" IMPs ";
                           perg+="  ("+ ergobjh1[1]+" Boards mit Butlerwertung)";
                           
                           if (durch>1)
                            perg2+=""+pktformater.format(((Integer)ergobjh[3]).floatValue()/10)+" IMPs ";
                   }
                   
                    // Both result labels get the new lines; perg2 may be empty.
                    pergl.setText(perg);
                    
                    pergl2.setText(perg2);
                   
               // Pair name as "A - B", or "Ehepaar" plus the first name minus its first four
               // characters for married couples.
               pname=nl.spielername[0];
               if (nl.anzspieler>1){
                  if (nl.ehepaar){
                      // A married couple's name drops the first four characters of the first
                      // player name. A "[E:...]" marker in the remarks overrides it up to the
                      // next "]" or the end.
                      pname="Ehepaar "+nl.spielername[0].substring(4);
                      // Paarnamen in Bemerkung
                        int indh=nl.bemerkungen.indexOf("[E:");
                        String hstrh;
                        if (indh>=0) {
                            hstrh=nl.bemerkungen.substring(indh+3);
                            indh=hstrh.indexOf("]");
                            pname="Ehepaar "+(indh>=0 ? hstrh.substring(0, indh) : hstrh);
                        }
                  }
                  else pname+=" - "+nl.spielername[1];
               } 
             
                // A third player is appended with another dash.
                if (nl.anzspieler==3) pname+=" - "+nl.spielername[2];
                
              // Title labels now show this participant.
              pnamel.setText(pname);
        pnrl.setText(scorestr+nl.nummer);
       
        // Running sums of the current opponent group: score and maximum in tenths.
        int summemp=0;
        int summemaxmp=0;
        int aktrd=0;
        
        int aktgeg=0;
        int aktgeg2=0;
        int aktpart=0;
        // Boards in the current opponent group; a new group starts again at 1.
        int anzboards=1;
        // Recomputed from this participant's boards; they set the column visibility at the end.
        showkontrakt=false;
        showausspiel=false;
        
        // Visibility is reset first because a league participant before may have had unplayed rows
        // hidden.
        for (int i=1;i<ergv.size();i++){
            erg1l[i].setVisible(true);
            erg2l[i].setVisible(true);
            mpl[i].setVisible(true);
            himmell[i].setVisible(true);
            rundel[i].setVisible(true);
            gegnerl[i].setVisible(true);
            bnrl[i].setVisible(true);
            // Board entry read-only; final lets it be used inside the loop body.
            final Object[] ergobjh2=(Object[])ergv.elementAt(i);
           
                // Kontrakt und Ausspiel
                kontraktl[i].setText("");
                // Contract [10] and lead [11] exist only in longer entries; any non-empty one
                // turns its column on.
                ausspiell[i].setText("");
                if (ergobjh2.length>10) {
                    kontraktl[i].setText((String) ergobjh2[10]);
                    
                   if (kontraktl[i].getText().length()>0) showkontrakt=true; 
                   System.out.println("Länge:"+ergobjh2.length);
                   if (ergobjh2.length>11){
                            ausspiell[i].setText((String) ergobjh2[11]);
                            System.out.println("Auspiel:"+ausspiell[i].getText());
                   if (ausspiell[i].getText().length()>0) showausspiel=true; 
                   }
                }
            
            // Non-zero means the board was played; zero takes the not-played branch below.
            final int gesp=((Integer)ergobjh2[1]).intValue();
            // Marking is recomputed per board, default normal.
            farbindex[i]=0;
            boolean neug=false;
            int aktmp=0;
            int aktmaxmp=0;
            
            // Opponent texts are blanked first so rows inside a group show nothing.
            gegnerl[i].setText(" ");
            gegnerl2[i].setText(" ");
            if (art){
                partnerl[i].setText(" ");
            partnerl2[i].setText(" ");
            }
            
             if (gesp!=0){
                 // wie is the result kind; below 11 the result [5] is an Integer, for 12 [5] is a
                 // Vector whose last element holds the result.
                 int wie=((Integer)ergobjh2[3]).intValue();
             int erg=0;
             if (wie<11) erg=((Integer)ergobjh2[5]).intValue();
             else if (wie==12){
                 Object[] ob23=(Object[])((Vector)ergobjh2[5]).lastElement();
                 erg=((Integer)ob23[0]).intValue();
             }
             
              // Marking only for result kinds whose last digit is below 4.
              if (((wie%10)<4)){
                  
                  // With top above 1, above 60 percent marks good and below 40 poor: top 12 makes
                  // 72 and 48 the limits, so a score of 80 (8.0 MP) is green.
                  if (klasse.top>1){
                      if (Math.round(((Double)ergobjh2[0]).doubleValue())>(akttop*6)
                      ) farbindex[i]=1;
                      if (Math.round(((Double)ergobjh2[0]).doubleValue())<(akttop*4)
                      ) farbindex[i]=2;
                  }
                  else if (klasse.top==0){
                      // Top 0 scores may be Integer or Double; above 30 or below -30 tenths (3.0)
                      // marks the board.
                      if (ergobjh2[0].getClass().getName()=="java.lang.Integer"){
                          if (((Integer)ergobjh2[0]).intValue()>30 
                      ) farbindex[i]=1;
                          if (((Integer)ergobjh2[0]).intValue()<-30
                      ) farbindex[i]=2;
                      }
                      else {
                           if (((Double)ergobjh2[0])>30 
                      ) farbindex[i]=1;
                          if (((Double)ergobjh2[0])<(-30)) farbindex[i]=2;
                      }
                                
                  }
                  else if (klasse.top==-1){
                      // Top -1 uses 1200 as its limit in both directions.
                      if (((Double)ergobjh2[0])>1200 
                      ) farbindex[i]=1;
                          if (((Double)ergobjh2[0])<(-1200)) farbindex[i]=2;
                   
                  }
                  else if (klasse.top<-1){
                      // Team classes with a negative top use 30; others scale it by -top, e.g. top
                      // -4 gives 120.
                      if (team){
                           if (((Double)ergobjh2[0])>30

                      ) farbindex[i]=1;
                          if (((Double)ergobjh2[0])<(-30)) farbindex[i]=2;
                      }
                      else{
                           if (((Double)ergobjh2[0])>(30*-klasse.top)
                      ) farbindex[i]=1;
                          if (((Double)ergobjh2[0])<(-30*-klasse.top)) farbindex[i]=2;
                      }
                   
                  }
              }
              
              // Kinds 5, 11 and 13 are texts that span both result columns; others occupy the "+"
              // column only.
              if (wie==5 || wie==11 ||  wie==13) {
                  c.gridx = 3;
                  c.gridy = i+1;
                  c.gridwidth  = 2;
                  c.gridheight = 1;
                  c.insets=new Insets(0,0,0,10);
                  c.fill = GridBagConstraints.HORIZONTAL;
                  gridbag.setConstraints(erg1l[i], c);
              }
              else {
                   c.gridx = 3;
                  c.gridy = i+1;
                  c.gridwidth  = 1;
                  c.gridheight = 1;
                  c.insets=new Insets(0,0,0,10);
                  c.fill = GridBagConstraints.HORIZONTAL;
                  gridbag.setConstraints(erg1l[i], c);
              }
              
                // Result texts take the marking colour.
                erg1l[i].setForeground(farbe[farbindex[i]]);
              erg2l[i].setForeground(farbe[farbindex[i]]);
           
                // Non-negative results go into "+", negative ones into "-" as absolute values,
                // e.g. -420 shows 420 under "-".
                if (erg>=0){
                    if (wie==1) erg1l[i].setText(""+Math.abs(erg));
                    if (wie==2) erg1l[i].setText(""+Math.abs(erg)+" %");
                    // Kind 3 shows MP from tenths, e.g. 125 as "12,5 MP".
                    if (wie==3) erg1l[i].setText(""+Math.abs(erg)/10+","+((erg)%10)+" MP");
                    // Kind 6 is a sit-out, kind 5 a Durchgang average; both show only text.
                    if (wie==6) erg1l[i].setText("Sitztisch");
                    if (wie==5){
                        erg1l[i].setText("Durchgangsschnitt");
                    }
                    // Kind 11 shows its parts as an HTML table in the tooltip.
                    if (wie==11){
                        erg1l[i].setText("gewichteter Score");
                        String ttt="<html><table><tr><th>Anteil</th><th>Score</th></tr>";
                        for (int ii2=0;ii2<((Vector) ergobjh2[5]).size();ii2++){
                            final Object[] ob22=(Object[])((Vector) ergobjh2[5]).elementAt(ii2);
                            ttt+="<tr><td>"+ob22[0].toString()+" % </td><td>"+ob22[1].toString()+"</td></tr>";

                        }
                        ttt+="</table></html>";
                        erg1l[i].setToolTipText(ttt);

                    }
                    else if (wie==12){
                        final Object[] ob23=(Object[])((Vector)ergobjh2[5]).lastElement();
                        erg1l[i].setText(""+Math.abs(erg)+" *");
                        String ttt="<html>";
                        ttt+="\"Korrektur\" laut TBR § 12 C 1(d): "+pktformater.format(((Integer) ob23[1])/10f);
                        erg1l[i].setToolTipText(ttt);

                    }
                      else if (wie==13){
                        // Kind 13 lists all parts but the last in the tooltip; the last holds the
                        // correction.
                        erg1l[i].setText("gewichteter Score *");
                        String ttt="<html><table><tr><th>Anteil</th><th>Score</th></tr>";
                        for (int ii2=0;ii2<((Vector) ergobjh2[5]).size()-1;ii2++){
                            final Object[] ob22=(Object[])((Vector) ergobjh2[5]).elementAt(ii2);
                            ttt+="<tr><td>"+ob22[0].toString()+" % </td><td>"+ob22[1].toString()+"</td></tr>";

                        }                        
                        final Object[] ob23=(Object[])((Vector)ergobjh2[5]).lastElement();
                        ttt+="<tr><td>\"Korrektur\" laut TBR § 12 C 1(d): </td><td>"+pktformater.format(((Integer) ob23[1])/10f)+"</td></tr>";
                        ttt+="</table></html>";
                        erg1l[i].setToolTipText(ttt);

                    }
                    else
                        erg1l[i].setToolTipText(null);
                    // Non-negative results leave the "-" column empty.
                    erg2l[i].setText("");
                }  
                else {
                
                    // Negative results of kinds 5 and 6 show only the text.
                    if (wie==6) {
                        erg1l[i].setText("Sitztisch");
                        erg2l[i].setText("");
                    }
                    if (wie==5) {
                        erg1l[i].setText("Durchgangsschnitt");
                        erg2l[i].setText("");
                    }
                  
                    // Plain results below kind 4 go into "-" and empty "+".
                    if (wie<4){
                        erg2l[i].setText(""+Math.abs(erg));
                        if (wie==2) erg2l[i].setText(""+Math.abs(erg)+" %");
                        if (wie==3) erg2l[i].setText(""+Math.abs(erg)/10+","+Math.abs(erg)%10+" MP");
                        erg1l[i].setText("");
                    }
                
                    // A negative corrected score shows '*' in the "-" column with the correction
                    // in its tooltip.
                    if (wie==12){
                        erg1l[i].setText("");
                        final Object[] ob23=(Object[])((Vector)ergobjh2[5]).lastElement();
                        erg2l[i].setText(""+Math.abs(erg)+" *");
                        String ttt="<html>";
                        ttt+="\"Korrektur\" laut TBR § 12 C 1(d): "+pktformater.format(((Integer) ob23[1])/10f);
                        erg2l[i].setToolTipText(ttt);

                    }
                      else
                        erg2l[i].setToolTipText(null);
               
                }
            
                 // Score in the marking colour.
                 mpl[i].setForeground(farbe[farbindex[i]]);
               
                 int h1;
                 
                 // Scores may be Integer or Double; doubles are rounded to whole tenths.
                 if (ergobjh2[0].getClass().getName()=="java.lang.Integer")
                     h1=((Integer) ergobjh2[0]).intValue();
                 else
                     h1=Math.round((float) ((Double) ergobjh2[0]).doubleValue());
                 
                 // Shown with one decimal, e.g. 125 as "12,5".
                 mpl[i].setText(pktformater.format(h1/10f));
                // Datumsscore text only exists for top 0 and -1.
                if (klasse.top==0 || klasse.top==-1){
                    vergll[i].setText(" "+(String)ergobjh2[9]);
                }
                
                // Seat text as stored, with a leading space.
                himmell[i].setText(" " + (String) ergobjh2[4]);
                
                 // Round 0 or below shows "?".
                 final int rdh=((Integer)ergobjh2[2]).intValue();
                 
                 if (rdh>0)
                      rundel[i].setText(" "+rdh);
                  else rundel[i].setText(" ?");
                    
                  // Opponent [6]; for individual events also second opponent [7] and partner [8].
                  final int aktgegner=((Integer)ergobjh2[6]).intValue();
                    int aktpartner=0;
                    
                  int aktgegner2=0;
                    
                    if (art) {
                          aktpartner=((Integer)ergobjh2[8]).intValue();
                        aktgegner2=((Integer)ergobjh2[7]).intValue();
                    }
                    
                   // Same opponents, same partner and same round (or unknown round) continue the
                   // group.
                   if (aktgeg==aktgegner && aktpart==aktpartner && aktgeg2==aktgegner2
                    && (rdh<=0 || aktrd==rdh)
                      
                  ){ // gleiche Gegner in derselben Runde: weiter aufsummieren
                      // Continuing a group adds this board's score and top; aktmp and aktmaxmp
                      // mirror the sums.
                      summemp+=h1;
                      summemaxmp+=akttop;
                                      aktmp=summemp;
                                      aktmaxmp=summemaxmp;
                                      
                      neug=false;
                      anzboards++;
                   }
                   else{
                      // A new group hands the finished group's sums to aktmp and aktmaxmp and
                      // starts the sums with this board.
                      neug=true;
                      aktmp=summemp;
                            aktmaxmp=summemaxmp;
                      
                            summemp=h1;
                      summemaxmp=akttop;
                   }
                   // Remembers this board's keys for the next comparison.
                   aktrd=rdh;
                    aktgeg=aktgegner;
                    
                    aktgeg2=aktgegner2;
                    
                    aktpart=aktpartner;
                    
                    // The first row of a group shows names; the second row gets the summary of the
                    // group once it ends.
                    if (neug){ // Gegnerfeld an der richtigen Stelle beschriften
                        
                    if (art){
                          // Partner name with number; [S1] in the partner's remarks hides the name
                          // in the export text.
                          final int partner=((Integer) ergobjh2[8]).intValue();
                    Vector vhe=(Vector) namen.elementAt(parent.gkon(partner));
                    final NameListeNeu2 nlhe=(NameListeNeu2) vhe.elementAt(parent.pkon(partner));
                    partnerl[i].setText(" "+partner+": "+nlhe.spielername[0]);

                    if (nlhe.bemerkungen.indexOf("[S1]")<0) partnerl2[i].setText(" "+partner+": "+nlhe.spielername[0]);
                    else partnerl2[i].setText(" "+partner);
                    
                          final int gegner1=((Integer) ergobjh2[6]).intValue();
                    final int gegner2=((Integer) ergobjh2[7]).intValue();
                   
                    // Both opponent numbers feed the width of the number column in print.
                    maxgegner=Math.max(maxgegner, gegner1);
                     maxgegner=Math.max(maxgegner,gegner2);
                    
                    vhe=(Vector) namen.elementAt(parent.gkon(gegner1));
                    final NameListeNeu2 nlhe1=(NameListeNeu2) vhe.elementAt(parent.pkon(gegner1));
                     
                    vhe=(Vector) namen.elementAt(parent.gkon(gegner2));
                    final NameListeNeu2 nlhe2=(NameListeNeu2) vhe.elementAt(parent.pkon(gegner2));

                    // Window text always shows both opponent names.
                    gegnerl[i].setText(" "+gegner1 +" - "+ gegner2+": "+ nlhe1.spielername[0]+" - "+nlhe2.spielername[0]);

                   
                    // Export text: each opponent with [S1] is replaced by NN.
                    if (nlhe1.bemerkungen.indexOf("[S1]")<0 && nlhe2.bemerkungen.indexOf("[S1]")<0)
                    gegnerl2[i].setText(" "+gegner1 +" - "+ gegner2+": "+ nlhe1.spielername[0]+" - "+nlhe2.spielername[0]);
                    else if (nlhe1.bemerkungen.indexOf("[S1]")>=0 && nlhe2.bemerkungen.indexOf("[S1]")>=0)
                    gegnerl2[i].setText(" "+gegner1 +" - "+ gegner2+": NN - NN");
                    else if (nlhe2.bemerkungen.indexOf("[S1]")<0)
                    gegnerl2[i].setText(" "+gegner1 +" - "+ gegner2+": NN - "+nlhe2.spielername[0]);
                    else gegnerl2[i].setText(" "+gegner1 +" - "+ gegner2+": "+nlhe1.spielername[0]+" - NN");
                       

                    }
                    else {
                          // Pair opponent; the group is found by hundreds of the number here.
                          final int gegner=((Integer) ergobjh2[6]).intValue();
                    String pnamehe=" "+gegner+": ";
                    maxgegner=Math.max(maxgegner, gegner);
                            System.out.println("Gegner "+gegner);
                    final Vector vhe=(Vector) namen.elementAt(gegner/100);
                    final NameListeNeu2 nlhe=(NameListeNeu2) vhe.elementAt(parent.pkon(gegner));
                    
                    // Married couples show "Ehepaar" with the [E:...] name or the first name minus
                    // four characters.
                    if (nlhe.anzspieler>1){
                      if (nlhe.ehepaar){
                        int indh=nlhe.bemerkungen.indexOf("[E:");
                        if (indh>=0) {
                            final String hstrh=nlhe.bemerkungen.substring(indh+3);
                            indh=hstrh.indexOf("]");
                            pnamehe+="Ehepaar "+(indh>=0 ? hstrh.substring(0, indh) : hstrh);
                        }
                        else pnamehe+="Ehepaar "+nlhe.spielername[0].substring(4);
                      }
                      else pnamehe+=nlhe.spielername[0]+" - "+nlhe.spielername[1];
                    } 
             
                    if (nlhe.anzspieler==3) pnamehe+=" - "+nlhe.spielername[2];
                    
                    // The window text always carries the full names.
                    gegnerl[i].setText(pnamehe);
                    // Export text hides names: [S1] and [S2] give NN, one of them replaces only
                    // that player.
                    if (nlhe.bemerkungen.indexOf("[S1]")<0 && nlhe.bemerkungen.indexOf("[S2]")<0) gegnerl2[i].setText(pnamehe);
                    else if (nlhe.bemerkungen.indexOf("[S1]")>=0 && nlhe.bemerkungen.indexOf("[S2]")>=0) gegnerl2[i].setText(" "+gegner+":  NN");
                    else if (nlhe.bemerkungen.indexOf("[S1]")<0) gegnerl2[i].setText(" "+gegner+": "+nlhe.spielername[0]+ " - NN");
                    else gegnerl2[i].setText(" "+gegner+": "+nlhe.spielername[1]+ " - NN");
                    }
                    
                      // Writes the finished group's summary into its second row, i-anzboards+1:
                      // boards 1 to 3 against A and board 4 against B put it into row 2.
                      if (klasse.scoreart==0 ){
                        // MP summary as sum and percentage of the group's maximum, e.g. 240 of 36
                        // MP top gives 66.67 %.
                        if (i>1 && aktmaxmp>0){
                            if (anzboards>1){
                            gegnerl[i-anzboards+1].setText("       ("+summeformat.format((float)aktmp/10)+" MP  ->  "+mpformat.format(((float)aktmp/aktmaxmp)/10f)+")");
                                // The summary uses the board number's font.
                                gegnerl[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                                gegnerl2[i-anzboards+1].setText("       ("+summeformat.format((float)aktmp/10)+" MP  ->  "+mpformat.format(((float)aktmp/aktmaxmp)/10f)+")");
                                gegnerl2[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                            }
                          anzboards=1;   
                        }
                      }
                      else
                            if (klasse.scoreart==1 || team) {  // Butlerwertung
                        // Butler and team summaries show sum and average per board.
                        if (i>0 && anzboards>1){
                            gegnerl[i-anzboards+1].setText("       ("+summeformat.format(((float)aktmp)/10)+" IMPs  ->  "+impsformat.format((float)aktmp/anzboards/10f)+")");
                            gegnerl[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                            gegnerl2[i-anzboards+1].setText("       ("+summeformat.format(((float)aktmp)/10)+" IMPs  ->  "+impsformat.format((float)aktmp/anzboards/10f)+")");
                            gegnerl2[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                        }
                          anzboards=1;   
                      }
                      else if (klasse.scoreart==5 || klasse.scoreart==6){
                          // Kinds 5 and 6 show points and their average per board.
                          if (i>1 && anzboards>1){ 
                            gegnerl[i-anzboards+1].setText("       ("+summeformat.format(((float)aktmp)/10)+" Punkte  ->  "+impsformat.format((float)aktmp/anzboards/10f)+")");
                            gegnerl[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                            gegnerl2[i-anzboards+1].setText("       ("+summeformat.format(((float)aktmp)/10)+" Punkte  ->  "+impsformat.format((float)aktmp/anzboards/10f)+")");
                            gegnerl2[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                          anzboards=1;   
                        }
                      }
                      else if (klasse.scoreart==3 || klasse.scoreart==4) {  // cross-IMPs
                        // Cross IMP kinds show IMPs and their average per board.
                        if (i>1 && anzboards>1){
                            gegnerl[i-anzboards+1].setText("       ("+summeformat.format(((float)aktmp)/10)+" IMPs  ->  "+impsformat.format((float)aktmp/anzboards/10f)+")");
                            gegnerl[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                            gegnerl2[i-anzboards+1].setText("       ("+summeformat.format(((float)aktmp)/10)+" IMPs  ->  "+impsformat.format((float)aktmp/anzboards/10f)+")");
                            gegnerl2[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                          anzboards=1;   
                        }
                      }
                      else if (klasse.scoreart==2 && !team) { 
                        // Swiss points convert the group's IMP sum with the table chosen by
                        // to2016.
                        if (i>1 && anzboards>1){
                            if (to2016)
                    gegnerl[i-anzboards+1].setText("        "+summeformat.format(((float)aktmp)/10)+" IMPs  ->  "+getspneu(aktmp, anzboards)+" SP");
                            else                
                                gegnerl[i-anzboards+1].setText("        "+summeformat.format(((float)aktmp)/10)+" IMPs  ->  "+getsp(aktmp, anzboards)+" SP");
                            gegnerl[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                            if (to2016)
                    gegnerl2[i-anzboards+1].setText("        "+summeformat.format(((float)aktmp)/10)+" IMPs  ->  "+getspneu(aktmp, anzboards)+" SP");
                            else                
                                gegnerl2[i-anzboards+1].setText("        "+summeformat.format(((float)aktmp)/10)+" IMPs  ->  "+getsp(aktmp, anzboards)+" SP");
                            gegnerl2[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                            anzboards=1;    
                        }
                      }
                     
                    }
                    else { // gleiche Gegner: Summe nach dem letzten Board ausgeben
                      // Still the same group: only on the last board is its summary written into
                      // the second row, i-anzboards+2; before that the row is cleared.
                      if (klasse.scoreart==0){
                        // Summary needs a positive maximum to divide by.
                        if (i==ergv.size()-1 && summemaxmp>0){ 
                            gegnerl[i-anzboards+2].setText("       ("+summeformat.format(((float)summemp)/10)+" MP  ->  "+mpformat.format(((float)summemp/summemaxmp)/10f)+")");
                            gegnerl[i-anzboards+2].setFont(bnrl[i-anzboards+1].getFont());
                            gegnerl2[i-anzboards+2].setText("       ("+summeformat.format(((float)summemp)/10)+" MP  ->  "+mpformat.format(((float)summemp/summemaxmp)/10f)+")");
                            gegnerl2[i-anzboards+2].setFont(bnrl[i-anzboards+1].getFont());
                        }
                             else {
                                 // Clears the group's second row while the group goes on.
                                 gegnerl[i-anzboards+2].setText("");
                                 gegnerl2[i-anzboards+2].setText("");
                            }
                      }
                      else if (klasse.scoreart==5 || klasse.scoreart==6){
                          if (i==ergv.size()-1 && anzboards>1){ 
                     
                            gegnerl[i-anzboards+2].setText("       ("+summeformat.format(((float)summemp)/10)+" Punkte  ->  "+impsformat.format((float)summemp/anzboards/10f)+")");
                            gegnerl[i-anzboards+2].setFont(bnrl[i-anzboards+1].getFont());
                            gegnerl2[i-anzboards+2].setText("       ("+summeformat.format(((float)summemp)/10)+" Punkte  ->  "+impsformat.format((float)summemp/anzboards/10f)+")");
                            gegnerl2[i-anzboards+2].setFont(bnrl[i-anzboards+1].getFont());
                        }
                          else {
                             gegnerl[i-anzboards+2].setText("");
                             gegnerl2[i-anzboards+2].setText("");
                        }
                 
                      }
                    else  if (klasse.scoreart==1 || klasse.scoreart==3 || klasse.scoreart==4 || team) {
                        // IMP kinds and team classes summarise at the last board when the group
                        // has at least two boards.
                        if (i==ergv.size()-1 && anzboards>1){ 
                     
                            gegnerl[i-anzboards+2].setText("       ("+summeformat.format(((float)summemp)/10)+" IMPs  ->  "+impsformat.format((float)summemp/anzboards/10f)+")");
                            gegnerl[i-anzboards+2].setFont(bnrl[i-anzboards+1].getFont());
                            gegnerl2[i-anzboards+2].setText("       ("+summeformat.format(((float)summemp)/10)+" IMPs  ->  "+impsformat.format((float)summemp/anzboards/10f)+")");
                            gegnerl2[i-anzboards+2].setFont(bnrl[i-anzboards+1].getFont());
                        }
                          else {
                             gegnerl[i-anzboards+2].setText("");
                             gegnerl2[i-anzboards+2].setText("");
                        }
                 
                      }
                    else  if (klasse.scoreart==2 && !team) {
                        
                        // Swiss points summarise at the last board using the table chosen by
                        // to2016.
                        if (i==ergv.size()-1 && anzboards>1){
                     
                            if (to2016)
                            gegnerl[i-anzboards+2].setText("        "+summeformat.format(((float)summemp)/10)+" IMPs  ->  "+getspneu(summemp, anzboards)+" SP");
                            else
                                gegnerl[i-anzboards+2].setText("        "+summeformat.format(((float)summemp)/10)+" IMPs  ->  "+getsp(summemp, anzboards)+" SP");
                            
                            gegnerl[i-anzboards+2].setFont(bnrl[i-anzboards+1].getFont());
                            if (to2016)
                            gegnerl2[i-anzboards+2].setText("        "+summeformat.format(((float)summemp)/10)+" IMPs  ->  "+getspneu(summemp, anzboards)+" SP");
                            else
                                gegnerl2[i-anzboards+2].setText("        "+summeformat.format(((float)summemp)/10)+" IMPs  ->  "+getsp(summemp, anzboards)+" SP");
                            gegnerl2[i-anzboards+2].setFont(bnrl[i-anzboards+1].getFont());
                            }
                          else {
                             gegnerl[i-anzboards+2].setText("");
                             gegnerl2[i-anzboards+2].setText("");
                          }
                 
                      }
                          
                   }
            }
            else { // gesp==0
                // Not played: labels get the default colour since farbindex is 0.
                erg1l[i].setForeground(farbe[farbindex[i]]);
              erg2l[i].setForeground(farbe[farbindex[i]]);
              mpl[i].setForeground(farbe[farbindex[i]]);
            
                // Default text; kind 4 changes it to a duplicated board.
                erg1l[i].setText(" Board nicht gespielt");
                
                if (((Integer) ergobjh2[3]).intValue()==4){
                    
                erg1l[i].setText(" Board dupliziert");
                }
                else if (liga) {
                    // In a league an unplayed board is hidden; the writers and print skip hidden
                    // rows.
                    erg1l[i].setVisible(false);
                    erg2l[i].setVisible(false);
                    mpl[i].setVisible(false);
                    himmell[i].setVisible(false);
                    rundel[i].setVisible(false);
                    gegnerl[i].setVisible(false);
                    bnrl[i].setVisible(false);
                }
               
                  // The text spans both result columns without stretching.
                  c.gridx = 3;
                  c.gridy = i+1;
                  c.gridwidth  = 2;
                  c.gridheight = 1;
                  c.insets=new Insets(0,10,0,0);
                  c.fill = GridBagConstraints.NONE;
                  gridbag.setConstraints(erg1l[i], c);
                erg2l[i].setText("");
                mpl[i].setText("");
                 // The Datumsscore label exists for top -1 too, but only top 0 clears it here.
                 if (klasse.top==0) vergll[i].setText("");
                himmell[i].setText("");
                
                // Round and opponents still decide whether an opponent group ends.
                final int rdh=((Integer)ergobjh2[2]).intValue();
                 int aktgegner=((Integer)ergobjh2[6]).intValue();
                  int aktgegner2=((Integer)ergobjh2[7]).intValue();
                    
                    int aktpartner;
                
                aktpartner=((Integer)ergobjh2[8]).intValue();
                
                 // Without a round the opponents count as 0, so such boards group together.
                 if (rdh>0) {
                      rundel[i].setText(" "+((Integer)ergobjh2[2]).intValue());
                  }
                  else {
                     rundel[i].setText("");
                     aktgegner=0;
                     aktgegner2=0;
                     aktpartner=0;
                                     
                  }
                
               // Any change of opponents or partner closes the group; an unplayed board starts the
               // sums at 0.
               if (aktgeg!=aktgegner
                       || aktgeg2!=aktgegner2
                    || aktpart!=aktpartner
                      
                   ){ // neue Gegner
                      neug=true;
                      aktmp=summemp;
                            aktmaxmp=summemaxmp;
                      
                            // Unplayed boards add nothing to the sums.
                            summemp=0;
                      summemaxmp=0;
                   }
                   aktgeg=aktgegner;
                   aktgeg2=aktgegner2;
                    
                    aktpart=aktpartner;
                
                // Summary of the finished group, by MP for positive tops and by IMPs or Swiss
                // points otherwise.
                if (neug){
                    
                    // The summary needs a group of at least two boards and a positive maximum.
                    if (klasse.top>0){
                        if (i>1 && aktmaxmp>0 && anzboards>1){
                           gegnerl[i-anzboards+1].setText("       ("+summeformat.format((float)aktmp/10)+" MP  ->  "+mpformat.format(((float)aktmp/aktmaxmp)/10f)+")");
                           gegnerl[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                           gegnerl2[i-anzboards+1].setText("       ("+summeformat.format((float)aktmp/10)+" MP  ->  "+mpformat.format(((float)aktmp/aktmaxmp)/10f)+")");
                           gegnerl2[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                            }
                           anzboards=1;   
                        }
                    else {
                    // Swiss points for non-team classes, with the table chosen by to2016.
                    if (klasse.scoreart==2 && !team) {
                        
                        if (i>1 && anzboards>1){
                            if (to2016)
                            gegnerl[i-anzboards+1].setText("        "+summeformat.format(((float)aktmp)/10)+" IMPs  ->  "+getspneu(aktmp, anzboards)+" SP");
                            else
                                gegnerl[i-anzboards+1].setText("        "+summeformat.format(((float)aktmp)/10)+" IMPs  ->  "+getsp(aktmp, anzboards)+" SP");
                            gegnerl[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                            if (to2016)
                            gegnerl2[i-anzboards+1].setText("        "+summeformat.format(((float)aktmp)/10)+" IMPs  ->  "+getspneu(aktmp, anzboards)+" SP");
                            else
                                gegnerl2[i-anzboards+1].setText("        "+summeformat.format(((float)aktmp)/10)+" IMPs  ->  "+getsp(aktmp, anzboards)+" SP");
                            gegnerl2[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                        }
                    }
                    else if (i>1 && anzboards>1){
                           gegnerl[i-anzboards+1].setText("       ("+summeformat.format((float)aktmp/10)+" IMPs  ->  "+impsformat.format(((float)aktmp)/anzboards/10f)+")");
                           gegnerl[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                           gegnerl2[i-anzboards+1].setText("       ("+summeformat.format((float)aktmp/10)+" IMPs  ->  "+impsformat.format(((float)aktmp)/anzboards/10f)+")");
                           gegnerl2[i-anzboards+1].setFont(bnrl[i-anzboards+1].getFont());
                            }
                      // Every new group after an unplayed board restarts the board count.
                      anzboards=1;
                    }
                }
            }
        }

            // Sit-out points from the summary element, Integer or rounded Double.
            int he=0;
         if ("java.lang.Integer".equals(ergobjh1[4].getClass().getName())) {  
            he=((Integer)ergobjh1[4]).intValue();
        }
        else {
            he=(int) Math.round(((Double)ergobjh1[4]).doubleValue());
        }
      
         // Penalty from the totals, Integer or rounded Double.
         int he2=0;
         if ("java.lang.Integer".equals(ergobjh[5].getClass().getName())) {  
            he2=((Integer)ergobjh[5]).intValue();
        }
        else {
            he2=Math.round((float)((Double)ergobjh[5]).doubleValue());
        }
       
        // Bonus points from the totals.
        int he3=((Integer)ergobjh[2]).intValue();
        
    // Footer values in tenths, e.g. 25 shows "2,5".
    bonusl.setText(pktformater.format(he3/10f));
     
        sitzl.setText(pktformater.format(he/10f));
    
        strafl.setText(pktformater.format(he2/10f));
        
              // Swiss points of non-team classes are in hundredths, e.g. 250 shows "2,50".
              if (klasse.scoreart==2 && !team){
                  sitzl.setText(pkt2formater.format(he/100f));
        strafl.setText(pkt2formater.format(he2/100f));
                  bonusl.setText(pkt2formater.format(he3/100f));
              }
        // Kommentare (// und /* */) aus den Bemerkungen entfernen
        String hstr;
            // Remark text at [12] of the summary, if present.
            if (ergobjh1.length>12 &&((String)ergobjh1[12]).length()>0){
           hstr=(String)ergobjh1[12];
            // A "//" comment runs to the next line break, which stays; at the end of the text it
            // runs to the end.
            while (hstr.indexOf("//")>=0){
                // Text from the line break on is kept.
                if (hstr.indexOf("\n", hstr.indexOf("//"))>0)
                    hstr=hstr.substring(0,hstr.indexOf("//"))+hstr.substring(hstr.indexOf("\n", hstr.indexOf("//")));
                else
                    hstr=hstr.substring(0,hstr.indexOf("//"));
                }
            // Block comments are cut out; an unterminated one cuts the rest.
            while (hstr.indexOf("/*")>=0){
                if (hstr.indexOf("*/", hstr.indexOf("/*"))>0)
                    hstr=hstr.substring(0,hstr.indexOf("/*"))
                        +hstr.substring(hstr.indexOf("*/", hstr.indexOf("/*"))+2);
                else
                    hstr=hstr.substring(0,hstr.indexOf("/*"));
                }
            
           // Cleaned remark; the writers and print read it back from here.
           straflbem.setText(hstr);
            
        }  
        else straflbem.setText("");
            
            // Contract and lead columns follow the flags found for this participant.
            for (int i=1;i<ergv.size();i++){
                kontraktl[i].setVisible(showkontrakt);
                kontrakttitell.setVisible(showkontrakt);
                
                ausspiell[i].setVisible(showausspiel);
                ausspieltitell.setVisible(showausspiel);
            }
        }

    /**
     * Draws one participant per page. On a new page index it advances to the next participant (by
     * number or along plist) and returns NO_SUCH_PAGE, ending the job, once the range is used up.
     * Positions come from font metrics of the print fonts and from sample strings, not from the
     * window layout.
     */
    public int print(Graphics g, PageFormat pf, int pi) throws PrinterException
      {                                                  
        // Stops at once when the current participant is outside the chosen range or 0.
        if (stnr<firstnr || stnr>lastnr || stnr==0)
           return(NO_SUCH_PAGE); 

        // Only a new page index advances; the first page uses the participant set up before
        // printing because pialt starts at 0.
        if (pialt!=pi)
        {aktpnr=stnr;
          // By number: steps to the next entry with a number and a place and fills the labels for
          // it.
          if (sortmodus==false)
          {int pn=parent.pkon(stnr);
           int pg=parent.gkon(stnr);
           do
           {if (pn<vh.size()-1) pn++;
            else {pg++;pn=1;}
            if (pg<namen.size())
            {vh=(Vector)namen.elementAt(pg);
             if (pn<vh.size()) nl=(NameListeNeu2)vh.elementAt(pn); 
            } 
           }
           // Place 0 is skipped; the board count is not checked here.
           while (pg<namen.size() && 
                  (nl.nummer<=0 || 
                   ((Integer)(((Object[])nl.punkte.elementAt(durch))[9])).intValue()==0));
           System.out.println("Paar:"+nl.nummer+"Platz:"+((Integer)(((Object[])nl.punkte.elementAt(durch))[9])).intValue());
           
           // Running out of groups sets stnr to 0, which ends the job below.
           if (pg<namen.size())
           {stnr=nl.nummer;
            setzewerte(stnr);
           } 
           else stnr=0;
          }
          else //Ausdruck in Tischreihenfolge
          {listindex++;
           // Table order: takes the next entry of plist with its position from poslist.
           if (listindex<plist.size())
           {stnr=plist.elementAt(listindex).intValue();
            // poslist has the same length as plist, so the position is taken at the same index.
            if (listindex<plist.size())
              tischobject=poslist.elementAt(listindex);
            else {tischobject=new Object[4];
                  tischobject[0]=0;
                  tischobject[1]="";
                  tischobject[2]=0;
                  tischobject[3]="-";
                 }           
            setzewerte(stnr);
           }
           else 
           {stnr=0;
            tischobject=new Object[4];
            tischobject[0]=0;
            tischobject[1]="";
            tischobject[2]=0;
            tischobject[3]="-";
           }
          }    
               
          // Ends the job when the new participant is out of range, 0, or the same as the one
          // printed last.
          if (stnr<firstnr || stnr>lastnr || aktpnr==stnr || stnr==0)
             return(NO_SUCH_PAGE); 
        }
        // Repeated calls for this page index will redraw this participant.
        pialt=pi;
        
        
        // Printing uses Graphics2D for strokes, shapes and fonts.
        Graphics2D g2 = (Graphics2D)g;
        
        // Weighted-score parts print one point smaller than the board rows.
        Font fp2gewicht=fp2.deriveFont(fp2.getSize2D()-1f);
        
        g2.setFont(fp1);
        // Line height of the title font; title lines sit at multiples of it.
        int hoch=g2.getFontMetrics().getHeight();
        
        
        //Höhe des Druckbildes
        double height = pf.getImageableHeight();
        //Breite des Druckbildes abzüglich Rand
        double width = pf.getImageableWidth() -20. ;
        
        // Origin moved to the printable area.
        g2.translate((int)pf.getImageableX(), (int)pf.getImageableY());
        
        g2.setColor(Color.black);
        
        // Ten points in from the left and down by the configured top margin.
        g2.translate(10.,parent.mer.randoben);
        
        //Demo-Ausdruck
    	if (parent.mer.demo)
          {Font f5=new Font("Courier",Font.BOLD,48);
           // The demo marks are rotated by 315 degrees.
           double ein1=Math.cos(Math.toRadians(315.0f));
           double ein2=Math.sin(Math.toRadians(315.0f));
           AffineTransform transform= 
             new  AffineTransform( ein1,  ein2, -ein2,  ein1, 0.0f, 0.0f);
           Rectangle r2;
           FontRenderContext frc= new FontRenderContext(null, true, true);
           TextLayout tl = new TextLayout("MERLIN", f5, frc);
           Shape outline=tl.getOutline(transform);
           r2=outline.getBounds();
           // First mark centred horizontally in grey; the translations afterwards bring the origin
           // back.
           g2.translate(width/2.0f-r2.width/2,r2.height+30);
           g2.setColor(new Color(192,192,192));
           g2.fill(outline);
           g2.draw(outline);
           
           g2.translate(r2.width/2-width/2.0f,0);
           
           TextLayout tl2 = new TextLayout("DEMO", f5, frc);
           Shape outline2=tl2.getOutline(transform);
           Rectangle r3=outline2.getBounds();
           g2.translate(width/2.0f-r3.width/3,r3.height-30);
           g2.fill(outline2);
           g2.draw(outline2);
           g2.translate(r3.width/3-width/2.0f,-(r2.height+r3.height));
          } //ende des Demo-Ausdrucks
         
        // Logos sit in a strip as high as the tallest selected one, each centred vertically in it.
        int y0=0;
    	if (printkopf)
        {System.out.println("Drucke Werbung");
      	 // Tallest selected logo; the page content moves down by this height.
      	 int maxhoch=0; //maximale Höhe der drei Bilder
    	 if (mer.dein.img1print) maxhoch=Math.max(maxhoch,mer.dein.img1hoch);
    	 if (mer.dein.img2print) maxhoch=Math.max(maxhoch,mer.dein.img2hoch);
    	 if (mer.dein.img3print) maxhoch=Math.max(maxhoch,mer.dein.img3hoch);
      	 
      	 // Left logo at the margin, middle logo centred, right logo at the right edge minus 5.
      	 if (mer.dein.img1print && kopfimage1!=null) 
    		 g2.drawImage(kopfimage1,0,(maxhoch-mer.dein.img1hoch)/2,this);
    	 if (mer.dein.img2print && kopfimage2!=null) 
    		 g2.drawImage(kopfimage2,(int)(width-kopfimage2.getWidth(this))/2,(maxhoch-mer.dein.img2hoch)/2,this);
    	 if (mer.dein.img3print && kopfimage3!=null) 
    		 g2.drawImage(kopfimage3,(int)(width-kopfimage3.getWidth(this))-5,(maxhoch-mer.dein.img3hoch)/2,this);
    	 // With no logo enabled nothing is shifted.
    	 if (mer.dein.img1print || mer.dein.img2print || mer.dein.img3print)
    		 y0=maxhoch;
        }
      	g2.translate(0.0f,y0);
        
      	// zeile counts lines of the title font from the top.
      	int zeile=1;
        // Table position line in grey above the title, followed by one blank line.
        if (tischobject!=null)
        {if ((int)(Integer)tischobject[0]>0)
          {String str="Tischreihe "+tischobject[0]+" "+tischobject[1]+" Tisch "+tischobject[2]+" "+tischobject[3];
           g2.setColor(Color.GRAY);
           g2.drawString(str, 20,hoch*zeile);
           zeile++;zeile++;
          }
         else
          {String str="Bye-Runde";
           g2.setColor(Color.GRAY);
           g2.drawString(str, 20,hoch*zeile);
           zeile++;zeile++;
          }
        }
        g2.setColor(Color.black);

    	// Participant line; its name is the one set by setzewerte.
    	String str1="Privatscore für Paarnummer: "+nl.nummer+": "+pname;
        //Breite des Druckers/Bildschirms(width) abzüglich Breite des Strings(str) geteilt durch 2 ergibt Linken Rand
    	g2.drawString(kopfstr, (int)((width-g2.getFontMetrics().stringWidth(kopfstr))/2f), hoch*zeile);
        // Each title line is centred: (width minus text width) / 2.
        if (!kopfstr2.equals("")) 
        {zeile++;
         g2.drawString(kopfstr2, (int)((width-g2.getFontMetrics().stringWidth(kopfstr2))/2f), hoch*zeile);
        }
        zeile++;
        g2.drawString(str1, (int)((width-g2.getFontMetrics().stringWidth(str1))/2f), hoch*zeile);
        zeile++;
        // Result line; perg2 follows only when the cumulative option is set.
        g2.drawString(perg, (int)((width-g2.getFontMetrics().stringWidth(perg))/2f), hoch*zeile);
        //bei mehreren Sessions/Durchgängen gesamt
        if (perg2.length()>0 && gesamt)
        {zeile++;
          g2.drawString(perg2, (int)((width-g2.getFontMetrics().stringWidth(perg2))/2f), hoch*zeile);
        }  
        // One blank line before the column headers.
        zeile++;
        zeile++;
        
        // Board rows use fp2; its line height hoch2 and the weighted-part height hoch3 build every
        // row's y position.
        g2.setFont(fp2);
        int hoch2=g2.getFontMetrics().getHeight();
        int hoch3=g2.getFontMetrics(fp2gewicht).getHeight();
        // Column widths: 0 board, 1 and 2 result, 3 Datumsscore, 4 score, 5 seat, 6 round, 7
        // partner, 8 opponent number.
        int xb[]=new int[9];
        int xkontrakt=0;      
        int xausspiel=0;
        // Gap in points between columns; anzluecke counts how many gaps lie left of the current
        // column.
        int luecke=3; //Abstand zwischen den Spalten
        int anzluecke=0; //nur für letzte Spalten *luecke
        // Right offset of the score column, 10 and 5 for top 1 or -1.
        int zl=10;
        
        if (klasse.top==1 || klasse.top==-1) zl=5;
        
        for (int i=0;i<8;i++)
         xb[i]=0;
        
        g2.setFont(fp2.deriveFont(Font.BOLD));
        // Widths come from bold header texts and sample values, e.g. " -2220 " for the result
        // columns.
        xb[0]=g2.getFontMetrics().stringWidth("Boardnr.");
        xb[1]=g2.getFontMetrics().stringWidth(" -2220 ");
        xb[2]=xb[1]; //Breite identisch 
        // Score column fits "Matchpunkte"; the other cases below make it fit their widest sample.
        xb[4]=g2.getFontMetrics().stringWidth("Matchpunkte");
        // Top 0 adds a Datumsscore column and sizes scores by a four-digit negative sample.
        if (klasse.top==0)
        {xb[3]=g2.getFontMetrics().stringWidth("Datumsscore");
         xb[4]=Math.max(g2.getFontMetrics().stringWidth("-1888")+10,g2.getFontMetrics().stringWidth("IMPs"));
        }
        if (klasse.top==-1)
        {xb[3]=g2.getFontMetrics().stringWidth("Datumsscore");
        }   
        if (klasse.top==1 || klasse.top==-1)
        {xb[4]=Math.max(g2.getFontMetrics().stringWidth("-0888.8")+10,
        		g2.getFontMetrics().stringWidth("Punkte"));
        }
        // Tops below -1 are sized with f1 and a five-character sample with one decimal.
        if (klasse.top<-1)
        {xb[4]=Math.max(g2.getFontMetrics(f1).stringWidth("-8888.8")+10,
        		g2.getFontMetrics(f1).stringWidth("IMPs"));
        }
        // Contract column width from a long sample contract in f1; zero when not printed.
        if (showkontrakt && printkontrakt)
         {xkontrakt=g2.getFontMetrics(f1).stringWidth("W: 8NT XX -2")+luecke;
         }
        // Lead column fits the wider of its two header halves.
        if (showausspiel && printausspiel)
         {xausspiel=g2.getFontMetrics(f1).stringWidth("Aus-")+luecke;
          xausspiel=Math.max(xausspiel,g2.getFontMetrics(f1).stringWidth("spiel")+luecke);
         }
        xb[5]=g2.getFontMetrics().stringWidth("gespielt als");
        xb[6]=g2.getFontMetrics().stringWidth("in Runde");
        xb[7]=g2.getFontMetrics().stringWidth("mit");
        
        // Opponent number column fits the widest opponent number with colon.
        xb[8]=g2.getFontMetrics().stringWidth(maxgegner+": ");
        if (art) 
        { xb[7]=Math.max(xb[7], g2.getFontMetrics().stringWidth(maxgegner+": "));
         //schmale Spalte für mit: 1/3 der Gesamtbreite
         xb[8]=Math.max(xb[8], g2.getFontMetrics().stringWidth(maxgegner+" - "+maxgegner+": "));
         
         // Width left for partner and opponent columns after the fixed columns and eight gaps.
         int helpb=(int)width-(xb[0]+xkontrakt+xausspiel+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]+luecke*8);
         System.out.println("Breite gesamt:"+helpb+" ab "+(xb[0]+luecke*8+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]));
         // The partner column gets at most one third of it.
         helpb=helpb/3;
         System.out.println("Breite SP:"+helpb);
         // Partner column takes the widest partner text, capped at that third.
         for (int i=1;i<partnerl.length;i++)
         {String str=partnerl[i].getText();
          xb[7]=Math.max(xb[7], g2.getFontMetrics(fp3).stringWidth(str));
         } //Breite der Spalte für MIT
         xb[7]=Math.min(xb[7],helpb);
         
         System.out.println("Breite(7):"+xb[7]+" von max. "+helpb);
       }
       
        // Single headers sit half a row down so they centre between the two header rows.
        String str="Boardnr.";  
        g2.drawString(str,(xb[0]-g2.getFontMetrics().stringWidth(str))/2,hoch*zeile+hoch2/2);
        
        if (showkontrakt && printkontrakt)
        {str="Kontrakt";
         // Contract header centred in its column.
         g2.drawString(str,(xb[0]+(xkontrakt-luecke*2-g2.getFontMetrics().stringWidth(str))/2),
        		 hoch*zeile+hoch2/2);
        }
        // Lead header in two halves on the two header rows.
        if (showausspiel && printausspiel)
        {str="Aus-";
         g2.drawString(str,(xb[0]+xkontrakt+luecke),hoch*zeile);
         str="spiel";
         g2.drawString(str,(xb[0]+xkontrakt+luecke),hoch*zeile+hoch2);
        }
        str="Ergebnis";
        // "Ergebnis" centred over both result columns, with "+" and "-" centred under each.
        g2.drawString(str,xb[0]+xkontrakt+xausspiel+luecke+8+(xb[1]+luecke+xb[2]-g2.getFontMetrics().stringWidth(str))/2,hoch*zeile);
        str="+";
        g2.drawString(str,xb[0]+xkontrakt+xausspiel+luecke+8+(xb[1]-g2.getFontMetrics().stringWidth(str))/2,hoch*zeile+hoch2); 
        str="-";
        g2.drawString(str,xb[0]+xkontrakt+xausspiel+xb[1]+luecke*2+8+(xb[2]-g2.getFontMetrics().stringWidth(str))/2,hoch*zeile+hoch2); 
        
        // Three gaps lie left of the column after the result columns.
        anzluecke=3;
        // Top 0 and -1 print Datumsscore and then the score title; other tops only the score
        // title.
        if (klasse.top==0 || klasse.top==-1)
         {anzluecke++;
           str="Datumsscore";
           g2.drawString(str,xb[0]+xkontrakt+xausspiel+xb[1]+xb[2]+luecke*anzluecke+(xb[3]-g2.getFontMetrics().stringWidth(str))/2,hoch*zeile+hoch2/2);
           anzluecke++;
           if (klasse.top==0)
             str="IMPs";
           else
             str="Punkte";
           g2.drawString(str,xb[0]+xkontrakt+xausspiel+xb[1]+xb[2]+xb[3]+luecke*anzluecke+(xb[4]-g2.getFontMetrics().stringWidth(str))/2,hoch*zeile+hoch2/2);
         }
        else
         {anzluecke++;
          if (klasse.top>1) 
               str="Matchpunkte";
          else
          { if (klasse.top<-1) str="IMPs";
          	else str="Punkte";}
          g2.drawString(str,xb[0]+xkontrakt+xausspiel+xb[1]+xb[2]+xb[3]+luecke*anzluecke+(xb[4]-g2.getFontMetrics().stringWidth(str))/2,hoch*zeile+hoch2/2);
         }
        // Remaining headers each advance by one gap.
        anzluecke++;
        
        str="gespielt als";
        g2.drawString(str,xb[0]+xkontrakt+xausspiel+xb[1]+xb[2]+xb[3]+xb[4]+luecke*anzluecke+(xb[5]-g2.getFontMetrics().stringWidth(str))/2,hoch*zeile+hoch2/2);
        anzluecke++;
        str="in Runde";
        g2.drawString(str,xb[0]+xkontrakt+xausspiel+luecke*anzluecke+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+(xb[6]-g2.getFontMetrics().stringWidth(str))/2,hoch*zeile+hoch2/2);
        anzluecke++;        
        // Individual events have partner ("mit") and opponent headers; pairs only "gegen".
        if (art)
          {str="mit";
          g2.drawString(str,xb[0]+xkontrakt+xausspiel+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]+luecke*anzluecke,hoch*zeile+hoch2/2);
           System.out.println("Drucke MIT"+(xb[0]+xkontrakt+xausspiel+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]+luecke*anzluecke));
          anzluecke++;
          str="gegen";
          g2.drawString(str,xb[0]+xkontrakt+xausspiel+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]+xb[7]+luecke*anzluecke,hoch*zeile+hoch2/2);
          System.out.println("Drucke Gegen"+(xb[0]+xkontrakt+xausspiel+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]+xb[7]+luecke*anzluecke));
         }
        else
         {str="gegen";
          g2.drawString(str,xb[0]+xkontrakt+xausspiel+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]+luecke*anzluecke,hoch*zeile+hoch2/2);
         }
        
        // zeile2 counts board rows, zeile3 extra weighted-part lines; y is hoch*zeile +
        // hoch2*zeile2 + hoch3*zeile3.
        int zeile2=0,zeile3=0;
        zeile++;
       
        // Right edge of the score column, kept for the footer values.
        int posmp=0;
        
        // Width of the declarer prefix, used to align contracts on the level.
        int konall=g2.getFontMetrics().stringWidth("W: ");
        int prtzeile=0;
          // All boards by default; a session prints boards (n-1)*10+1 to n*10, e.g. session 2
          // prints 11 to 20.
          int startbd=1;
          int lastbd=bnrl.length;
          if (printsession)
          {startbd=(printsessionnr-1)*10+1;
           lastbd=printsessionnr*10+1;
          }
          // Hidden rows are skipped and take no line.
          for (int i=startbd;i<lastbd;i++)
          {if (bnrl[i].isVisible())
             {zeile2++; 
              // Board number right-aligned a quarter column in from the right.
              str=bnrl[i].getText();
              g2.setFont(fp2);
              g2.drawString(str, xb[0]-g2.getFontMetrics().stringWidth(str)-xb[0]/4, 
            		  hoch*zeile+hoch2*zeile2+hoch3*zeile3);
              //Kontrakt und Ausspiel
              anzluecke=1;
              // Contract drawn only when longer than three characters and not for weighted scores.
              if (showkontrakt && printkontrakt
            		  && kontraktl[i].getText().length()>3
            		  && erg1l[i].getText().indexOf("gewichteter Score")<0)
                {str=kontraktl[i].getText(); //z.B. W: 3NT X
                 // Long contracts with a colon are split: prefix right-aligned to konall, two
                 // characters, one character in the suit colour, then the rest.
                 if (str.length()>6 && str.indexOf(":")>=0)
                  {String hstr3=str.substring(0,3);
                   // The three-character prefix ends at the level column, so levels line up.
                   g2.drawString(hstr3,xb[0]+luecke*3+konall-g2.getFontMetrics().stringWidth(hstr3),hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                   String hstr=str.substring(3,5);
                   g2.drawString(hstr, xb[0]+luecke*3+konall, hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                   if (symbolfarbig)
                   {if (str.indexOf("\u2665")>=0) g2.setColor(mer.dein.symbolfarbe[1]);
                    if (str.indexOf("\u2666")>=0) g2.setColor(mer.dein.symbolfarbe[2]);
                    if (str.indexOf("\u2663")>=0) g2.setColor(mer.dein.symbolfarbe[3]);
                    if (str.indexOf("\u2660")>=0) g2.setColor(mer.dein.symbolfarbe[0]);
                   }
                   // Character five is drawn in the suit colour when a suit symbol appears.
                   String hstr2=str.substring(5,6);
                   g2.drawString(hstr2,xb[0]+luecke*3+konall+g2.getFontMetrics().stringWidth(hstr),
                		   hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                   // Colour back to black for the rest of the contract.
                   g2.setColor(Color.black);
                   g2.drawString(str.substring(6),
                		   xb[0]+luecke*3+konall+g2.getFontMetrics().stringWidth(hstr+hstr2),
                		   hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                  }
                 else
                 g2.drawString(str,xb[0]+luecke*3+konall,hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                 //nur wenn kein Durchgangsschnitt und gespielt
                 if (erg1l[i].getText().indexOf("Durchgangsschnitt")<0
                	&& str.indexOf("nicht gespielt")<0
                	&& showausspiel && printausspiel && ausspiell[i].getText().length()>1)
                  {str=ausspiell[i].getText();
                   // Lead symbol in its suit colour, the card after a space.
                   if (symbolfarbig)
                   {if (str.indexOf("\u2665")>=0) g2.setColor(mer.dein.symbolfarbe[1]);
                    if (str.indexOf("\u2666")>=0) g2.setColor(mer.dein.symbolfarbe[2]);
                    if (str.indexOf("\u2663")>=0) g2.setColor(mer.dein.symbolfarbe[3]);
                    if (str.indexOf("\u2660")>=0) g2.setColor(mer.dein.symbolfarbe[0]);
                   }   
                   g2.drawString(str.substring(0,1), xb[0]+xkontrakt+luecke+luecke*anzluecke,hoch*zeile+hoch2*zeile2+hoch3*zeile3); 
                   g2.setColor(Color.black);
                   g2.drawString(str.substring(1), xb[0]+xkontrakt+luecke+luecke*anzluecke+g2.getFontMetrics().stringWidth(str.substring(0,1)+" "),
                		   hoch*zeile+hoch2*zeile2+hoch3*zeile3); 
                  }     
                }
              
              // Marking: mark&3 is used as the font style (bold 1, italic 2) and bit 4 adds the
              // colour, e.g. 5 prints bold in markcol.
              if (farbindex[i]==1)
               {g2.setFont(fp2.deriveFont(mark[0]&3));
               if ((mark[0]&4)==4) g2.setColor(markcol[0]);
               }
              if (farbindex[i]==2)
               {g2.setFont(fp2.deriveFont(mark[1]&3));
               if ((mark[1]&4)==4) g2.setColor(markcol[1]);
               }  
             
              // Corrected scores lose the '*'; their correction prints on a line below.
              str=erg1l[i].getText();
              str=str.replace('*',' ');
              str=str.trim();
              // Texts over six characters: weighted scores centred over the result columns,
              // Durchgang averages centred too, other texts left-aligned.
              if (str.length()>6)
                { if (erg1l[i].getText().indexOf("gewichteter Score")>=0)
                  { g2.drawString(str.trim(), xb[0]+luecke*3+xkontrakt+(luecke+xb[1]+xb[2]-g2.getFontMetrics().stringWidth(str))/2,hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                  }
                  else //nicht gewichteter Durchgang
                  {
                	  // "Durchgangsschnitt" centred like the "Ergebnis" header.
                	  if (erg1l[i].getText().indexOf("Durchgangsschnitt")>=0)
                	  {g2.drawString(str, 
                    		xb[0]+xkontrakt+xausspiel+luecke+8+(xb[1]+luecke+xb[2]-g2.getFontMetrics().stringWidth(str))/2,
                    		   hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                	  }
                	  else
                	  //keine Durchgangswertung
                      g2.drawString(str.trim(), xb[0]+luecke*3,hoch*zeile+hoch2*zeile2+hoch3*zeile3); 
                  }
                } 
              else
              g2.drawString(str,xb[0]+xkontrakt+xausspiel+luecke*anzluecke+xb[1]-g2.getFontMetrics().stringWidth(str),
            		  hoch*zeile+hoch2*zeile2+hoch3*zeile3);
              // Numbers right-align in the "+" and "-" columns.
              anzluecke++;  
              str=erg2l[i].getText();
              str=str.replace('*',' ');
              str=str.trim();
              // Text results leave the "-" column empty.
              if (erg1l[i].getText().indexOf("gewichteter Score")>=0
            		  || erg1l[i].getText().indexOf("Durchgangsschnitt")>=0)
            	str="";
              g2.drawString(str,xb[0]+xkontrakt+xausspiel+luecke*anzluecke+xb[1]+xb[2]-g2.getFontMetrics().stringWidth(str),
            		  hoch*zeile+hoch2*zeile2+hoch3*zeile3);
              
              anzluecke++;
              //bei Datumsscore Spalte "Datumsscore"
              if (klasse.top==0 || klasse.top==-1)
               {
                // Datumsscore right-aligned a quarter column in from its right edge.
                anzluecke++;
                str=vergll[i].getText();
                g2.drawString(str,
                		xb[0]+xkontrakt+xausspiel+luecke*anzluecke+xb[1]+xb[2]+xb[3]-g2.getFontMetrics().stringWidth(str)-xb[3]/4,
                		hoch*zeile+hoch2*zeile2+hoch3*zeile3);
               }
              anzluecke++;
              str=mpl[i].getText();
              // posmp is the score column's right edge; footer values align there.
              posmp=xb[0]+xkontrakt+xausspiel+luecke*anzluecke+xb[1]+xb[2]+xb[3]+xb[4]-zl;
              g2.drawString(str,(xb[0]+xkontrakt+xausspiel+luecke*anzluecke+xb[1]+xb[2]+xb[3]+xb[4]-g2.getFontMetrics().stringWidth(str))-zl,hoch*zeile+hoch2*zeile2+hoch3*zeile3);
              
              anzluecke++;
              
              // Marking font and colour end before the seat column.
              g2.setFont(fp2);
              g2.setColor(Color.black);
              str=himmell[i].getText();
              g2.drawString(str,xb[0]+xkontrakt+xausspiel+luecke*anzluecke+xb[1]+xb[2]+xb[3]+xb[4]+(xb[5]-g2.getFontMetrics().stringWidth(str))/2,hoch*zeile+hoch2*zeile2+hoch3*zeile3);
              
              anzluecke++;
              str=rundel[i].getText();
            
              // Round right-aligned a quarter column in from its edge.
              g2.drawString(str,xb[0]+xkontrakt+xausspiel+luecke*anzluecke+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]-g2.getFontMetrics().stringWidth(str)-xb[6]/4,hoch*zeile+hoch2*zeile2+hoch3*zeile3);
              anzluecke++;
              
              // Names use fp3, narrowed further when they do not fit.
              g2.setFont(fp3);
              //schmaleren Font für MIT und gegen
              if (art)
               {str=partnerl[i].getText();
                // For individual events the opponents are printed from gegnerl.
                String hstr=gegnerl[i].getText().trim();
                
                // Partner text with a colon prints in a third of the width left.
                int ih=str.indexOf(":");
                if (ih>0)
                {
                 // Width left after fixed columns and eight gaps, a third of it for the partner.
                 int helpb=(int)width-(xb[0]+xkontrakt+xausspiel+ luecke*8+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]);
                 helpb=helpb/3;
                 // Font shrinks by 0.3 until the text fits or size reaches 1: 10 points needing
                 // two steps end at 9.4.
                 Font helpf=fp3.deriveFont(fp3.getSize2D());
                 //Schrift verkleinern, bis der Name in die Spalte passt
                 if (g2.getFontMetrics(fp3).stringWidth(str)>helpb)
                  do
                   {helpf=fp3.deriveFont((float)(helpf.getSize2D()-.3));
                   }
                  while (helpf.getSize2D()>1 && g2.getFontMetrics(helpf).stringWidth(str)>helpb);
                  // Text that only fits below 5 points is not printed.
                  if (helpf.getSize()>=5)
                  { g2.setFont(helpf);
                    g2.drawString(str,xb[0]+xkontrakt+xausspiel+luecke*anzluecke+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6],hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                    g2.setFont(fp3);
                  }
                }
                // One gap before the opponent column.
                anzluecke++;
                
                //Gegnername: Spalte mit 2/3 der Restbreite
                ih=hstr.indexOf(":");
                if (ih>0)
                {int helpb=(int)width-(xb[0]+xkontrakt+xausspiel+ luecke*8+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]);
                 // Opponents get two thirds of the width left.
                 helpb=helpb*2/3;
                 Font helpf=fp3.deriveFont(fp3.getSize2D());
                 if (g2.getFontMetrics(fp3).stringWidth(hstr)>helpb)
                  do
                   {helpf=fp3.deriveFont((float)(helpf.getSize2D()-.3));
                   }
                  while (helpf.getSize2D()>1 && g2.getFontMetrics(helpf).stringWidth(hstr)>helpb);
                  // If the names fit at 5 points or more they print; otherwise only the numbers
                  // before the colon print right-aligned.
                  if (helpf.getSize()>=5)
                  {g2.setFont(helpf);
                   g2.drawString(hstr,xb[0]+xkontrakt+xausspiel+luecke*anzluecke+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]+xb[7],hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                   g2.setFont(fp3);
                  }
                  else
                  {str=hstr.substring(0,ih+1);
                   // Numbers end at the right edge of the opponent number column.
                   g2.drawString(str,xb[0]+xkontrakt+xausspiel+luecke*anzluecke+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]+xb[7]+xb[8]-g2.getFontMetrics().stringWidth(str),hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                  }
                }
                else
                 {str=" "+hstr.trim();
                  // Text without a colon (a group summary) prints after the number column.
                  g2.drawString(str,xb[0]+xkontrakt+xausspiel+luecke*anzluecke+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]+xb[7]+xb[8],hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                 }
               }                            
              else
               { str=gegnerl[i].getText();

               // Pair events: number right-aligned in its column, names after it in the rest of
               // the line.
               int ih=str.indexOf(":");
               int ih2=str.indexOf("(");
               // A "Σ:" in the text marks a summary row.
               ih2=str.indexOf("Σ:");
               if (ih2<0) //bei Durchgängen nicht verwenden
               {
            	// Opponent number and colon end at the right edge of column 8.
            	g2.drawString(str.substring(0,ih+1),xb[0]+xkontrakt+xausspiel+luecke*anzluecke+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]+xb[8]-g2.getFontMetrics().stringWidth(str.substring(0,ih+1)),hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                // Names get the full remaining width.
                int helpb=(int)width-(xb[0]+xkontrakt+xausspiel+ luecke*anzluecke+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]+xb[8]);
                Font helpf=fp3.deriveFont(fp3.getSize2D());
                // Name part after the colon.
                str=str.substring(ih+1);
                if (g2.getFontMetrics(fp3).stringWidth(str)>helpb)
                 do
                   {helpf=fp3.deriveFont((float)(helpf.getSize2D()-.3));
                   }
                  while (helpf.getSize2D()>1 && g2.getFontMetrics(helpf).stringWidth(str)>helpb);
                  // Names print only when a font of 5 points or more fits.
                  if (helpf.getSize()>=5)
                  {g2.setFont(helpf);
                   g2.drawString(str,xb[0]+xkontrakt+xausspiel+luecke*anzluecke+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]+xb[8],hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                  }
               
                // An ordinary row clears any pending summary line.
                prtzeile=0;
               }
               else
                {str=str.trim(); //Gegner bei Durchgang
                 // A summary row prints at the line stored by a weighted row before it, so it sits
                 // beside the parts.
                 if (prtzeile==0) prtzeile=hoch*zeile+hoch2*zeile2+hoch3*zeile3 ;
                 // Summary texts print after the number column.
                 g2.drawString(str,xb[0]+xkontrakt+xausspiel+luecke*anzluecke+xb[1]+xb[2]+xb[3]+xb[4]+xb[5]+xb[6]+xb[8],prtzeile);
                }
               }
           
              //bei Durchgangswertung die Ergebnisse eintragen
              Object[] ergobjh2=(Object[])ergv.elementAt(i);
              // Weighted-score parts print below the board in the smaller font, one line each.
              if (erg1l[i].getText().indexOf("gewichteter Score")>=0)
               {g2.setFont(fp2gewicht);
            	String gew1="";
                // Remembers the first part line for a following summary.
                if (prtzeile==0) prtzeile=hoch*zeile+hoch2*zeile2+hoch3*(zeile3+1);  
                // One line per part: "( 50 %  von 120)".
                for (int ii2=0;ii2<((Vector)(ergobjh2[5])).size();ii2++)
                {
                 Object[] ob22=(Object[])((Vector)(ergobjh2[5])).elementAt(ii2);
                 // Share printed with a percent sign.
                 gew1=ob22[0].toString()+" %";
                 int gew2=(Integer)ob22[1];
                 // When the result has '*', the last entry is the correction and is left to the
                 // block below.
                 if (ii2<((Vector)(ergobjh2[5])).size()-1 || erg1l[i].getText().indexOf("*")<=0)
                 {zeile3++;
                  // Share right-aligned against the width of "(100 %", score against "(100 %  von
                  // -8888)".
                  g2.drawString("(", xb[0]+xkontrakt+luecke, hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                  g2.drawString(gew1, xb[0]+xkontrakt+luecke+ g2.getFontMetrics().stringWidth("(100 %")-g2.getFontMetrics().stringWidth(gew1),hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                  g2.drawString("  von ",xb[0]+xkontrakt+luecke+g2.getFontMetrics().stringWidth("(100 %"), hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                  g2.drawString(gew2+")", xb[0]+xkontrakt+luecke+ g2.getFontMetrics().stringWidth("(100 %  von -8888)")-g2.getFontMetrics().stringWidth(gew2+")"),hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                 } //ende if
                }//ende for gew1
               } //ende Durchgangswertung
              // Corrected scores add a line with the correction from the last entry of [5], in
              // tenths.
              if (erg1l[i].getText().indexOf("*")>0 || erg2l[i].getText().indexOf("*")>0)
              {      g2.setFont(fp2gewicht);
            	// Correction line also becomes the summary line when none is set.
            	if (prtzeile==0) prtzeile=hoch*zeile+hoch2*zeile2+hoch3*(zeile3+1);
            	zeile3++;
            	Object[] ob22=(Object[])((Vector)(ergobjh2[5])).lastElement();
            	// Correction shown in tenths, e.g. 15 as "1,5".
            	str="(\"Korrektur\" laut TBR § 12 C 1(d): "+pktformater.format(((Integer)ob22[1]).intValue()/10.0f);
                // For weighted scores under the parts; otherwise centred between the board number
                // and the score column.
                if (erg1l[i].getText().indexOf("gewichteter Score")>=0)
                	g2.drawString(str+")", xb[0]+xkontrakt+luecke, hoch*zeile+hoch2*zeile2+hoch3*zeile3);
                else
                  g2.drawString(str+")", xb[0]+(posmp-xb[0]-g2.getFontMetrics().stringWidth(str))/2,hoch*zeile+hoch2*zeile2+hoch3*zeile3);
              }
             }
          } //ende der Board-Schleife
        
          // Two blank lines before the footer.
          zeile2++;
          zeile2++;
        anzluecke=3;
        if (klasse.top==0) anzluecke++;
        // Footer labels at the left margin, values right-aligned at posmp.
        g2.setFont(fp2);
        str="Bonuspunkte";
        g2.drawString(str, 0, hoch*zeile+hoch2*zeile2+hoch3*zeile3);
        str=bonusl.getText();
        g2.drawString(str,posmp-g2.getFontMetrics().stringWidth(str),hoch*zeile+hoch2*zeile2+hoch3*zeile3);
        zeile2++;
        str="Punkte für Sitztisch(e)";
        g2.drawString(str, 0, hoch*zeile+hoch2*zeile2+hoch3*zeile3);
        str=sitzl.getText();
        g2.drawString(str,posmp-g2.getFontMetrics().stringWidth(str),hoch*zeile+hoch2*zeile2+hoch3*zeile3);
        zeile2++;
        
        str="Strafpunkte";
        g2.drawString(str, 0, hoch*zeile+hoch2*zeile2+hoch3*zeile3);
        str=strafl.getText();
        g2.drawString(str,posmp-g2.getFontMetrics().stringWidth(str),hoch*zeile+hoch2*zeile2+hoch3*zeile3);
        
        //evt. Strafbemerkungen
        if (straflbem.getText().length()>0)
        {str=straflbem.getText();
         //evt. Block-Kommentare löschen
         while (str.indexOf("/*")>=0)
         {if (str.indexOf("*/",str.indexOf("/*"))>0)
         	{str=str.substring(0,str.indexOf("/*"))+str.substring(str.indexOf("*/",str.indexOf("/*"))+2);
         	}
          else {str=str.substring(0,str.indexOf("/*"));
         	} 
         }
         //Zeilen trennen
         StringTokenizer to1=new StringTokenizer(str,"\n\r\f");
         // Penalty reason lines print right of the value, one line each, with comments removed as
         // in the HTML.
         int help5,help1=0;
         String tt1;
         help5=to1.countTokens();
         for (int j=0;j<help5;j++)
          {tt1=to1.nextToken();
           //Kommentare löschen
           while (tt1.indexOf("//")>=0)
             tt1=tt1.substring(0,tt1.indexOf("//"));
           // Each remark line takes a board row.
           g2.drawString(tt1, posmp+5, hoch*zeile+hoch2*zeile2+hoch3*zeile3);
           zeile2++;
          }
    
        } //ende druck Strafbemerkungen
        // Dashed line before carry over and earlier Durchgänge: 2 points drawn, 3 left out, up to
        // the score column.
        if (carryoverl!=null || durch>1)
        {zeile2++;
         //Linie
         float dash[] =new float[2];
         dash[0] =2f;
         dash[1] =3f;
         g2.setStroke(new BasicStroke(0.5f, BasicStroke.CAP_SQUARE, 
                        BasicStroke.JOIN_MITER, 10.0f, dash, 0.0f));
         // Line from the left margin to posmp; the stroke is reset afterwards.
         g2.drawLine(0,hoch*zeile+hoch2*zeile2+hoch3*zeile3,posmp,hoch*zeile+hoch2*zeile2+hoch3*zeile3);
         g2.setStroke(new BasicStroke(1));
         zeile2++;
        }
        // Carry over line only when the class has that row.
        if (carryoverl!=null)
        {zeile2++;
         str="Carryover";
         g2.drawString(str, 0, hoch*zeile+hoch2*zeile2+hoch3*zeile3);
         str=carryoverl.getText();
         g2.drawString(str,posmp-g2.getFontMetrics().stringWidth(str),hoch*zeile+hoch2*zeile2+hoch3*zeile3);
        }
          
        //drucke die einzelnen Durchgänge
        for (int i=1;i<durch;i++)
         {zeile2++;
          // One line per earlier Durchgang with its score.
          str="Durchgang "+i;
          g2.drawString(str, 0, hoch*zeile+hoch2*zeile2+hoch3*zeile3);     
          str=dgl[i].getText();
          g2.drawString(str,posmp-g2.getFontMetrics().stringWidth(str),hoch*zeile+hoch2*zeile2+hoch3*zeile3);
        }
      
        // Two blank lines before the legend.
        zeile2+=2;
        // Legend of the marking and a rounding notice, except for top 1.
        if (klasse.top!=1)
          {
          String hstr1="";
          String hstr2="";
          // Text for each marking code; e.g. mark 5 and 2 give "Ergebnisse über 60% sind fett und
          // <colour> und Ergebnisse unter 40% kursiv ausgedruckt".
          if (mark[0]<=0)
           hstr2="sind ";
          if (mark[0]==1) hstr1="fett";
          if (mark[0]==2) hstr1="kursiv";
          if (mark[0]==3) hstr1="fett und kursiv";
          if (mark[0]==4) hstr1=farbname[0];
          if (mark[0]==5) hstr1="fett und "+farbname[0];
          if (mark[0]==6) hstr1="kursiv und "+farbname[0];
          if (mark[0]==7) hstr1="fett, kursiv und "+farbname[0];
          if (mark[1]==1) hstr2="fett";
          if (mark[1]==2) hstr2="kursiv";
          if (mark[1]==3) hstr2="fett und kursiv";
          if (mark[1]==4) hstr2=farbname[1];
          if (mark[1]==5) hstr2="fett und "+farbname[1];
          if (mark[1]==6) hstr2="kursiv und "+farbname[1];
          if (mark[1]==7) hstr2="fett, kursiv und "+farbname[1];
          // The sentence is built only from codes above 0 and printed when at least one is set.
          str="";
          if (mark[0]>0)
          {str+="Ergebnisse über 60% sind "+hstr1; 
           if (mark[1]>0)
            str+=" und ";
          }
          if (mark[1]>0) str+="Ergebnisse unter 40% "+hstr2;
          if (mark[0]>0 || mark[1]>0)
           {
            str+=" ausgedruckt"; 
            g2.drawString(str,0,hoch*zeile+hoch2*zeile2+hoch3*zeile3);
           }
          zeile2++;
          // Notice that rounded single results may not add up to the total.
          str="Aufgrund Rundungen beim Ausdruck der Einzelergebnisse kann es zu Abweichungen bei der Addition der ausgegebenen";
          g2.drawString(str,0,hoch*zeile+hoch2*zeile2+hoch3*zeile3);
          zeile2++;
          str="Einzelergebnisse und dem Gesamtergebniss kommen.";
          g2.drawString(str,0,hoch*zeile+hoch2*zeile2+hoch3*zeile3);
          }
          
          //Druckstand eintragen
          g2.setFont(new Font("Arioso",Font.PLAIN,8));
          
          g2.drawString("Merlin V "+mer.versiona+"."+mer.versionb+" Paar - Einzelergebnisse", 0.f, (float)(height-parent.mer.randoben-32.));
          g2.setFont(f1);
          // Score time when known, then the printing time, right-aligned on the same line.
          if (scorezeit!=null)
            str="Stand: "+zeitformat.format(scorezeit);
          else str="";  
          str+="  Ausdruck: "+zeitformat.format(druckzeit);
          g2.drawString(str, (float)(width-g2.getFontMetrics().stringWidth(str)-10.), (float)(height-parent.mer.randoben-32.));
          
          // Tells the printer job that this page was drawn.
          return PAGE_EXISTS;
      } //ende der Druckfunktion

 
  
    /**
     * Turns an IMP sum in tenths into Swiss points from the table VP_Neu gives for anzbd boards.
     * The table is read in hundredths: with a value of 1500 at difference 13, -125 IMPs give
     * (2000-1500)/100 = "5,00" and +125 give "15,00".
     */
    public String getspneu(int imps,int anzbd)
      {int dif,sptab[];
       int vp;
       VP_Neu vpn=new VP_Neu();
       sptab=vpn.getVP(anzbd);
       // Difference rounded to whole IMPs: 125 tenths give 13.
       dif=Math.round(Math.abs(imps)/10f);
       // Differences beyond the table give the full 2000, i.e. "20,00" and "0,00".
       vp=2000;
       if (dif<sptab.length) vp=sptab[dif];
       // Winners take the table value, losers the rest of 2000.
       if (imps>=0)
          return(pkt2formater.format(vp/100.f));
       else
          return(pkt2formater.format((2000-vp)/100.f));
       
      }
    
    /**
     * Turns an IMP sum in tenths into whole Swiss points between 0 and 25 by counting the
     * thresholds of a 15-entry table for anzbd boards. E.g. a difference first fitting under
     * sptab[3] gives 18 for the winner and 12 for the loser.
     */
    public String getsp(int imps,int anzbd)
      {int j,dif,sperg1,sperg2,sptab[];
       j=0;
       // The table array is passed to Siegpunkttabelle together with the board count and settings.
       sptab=new int[15];
       new Siegpunkttabelle(anzbd,sptab,false,parent.mer);
       // Difference rounded to whole IMPs, e.g. 73 tenths give 7.
       dif=java.lang.Math.round(Math.abs(imps)/10f);
       dif=Math.abs(dif);
       // j stops at the first threshold not below the difference, at most 14.
       for (j=0;dif>sptab[j] && j<14;j++);
       // Beyond the last threshold j becomes 15, giving 25 and 0.
       if (dif>sptab[14])
         {j=15;}
       // Winner gets 15+j, capped at 25.
       sperg1=15+j;
       if (sperg1>25) sperg1=25;
       // Loser gets 15-j, so both add up to 30 below the cap.
       sperg2=15-j;
       // A sum of zero counts as a win and returns 15+j.
       if (imps>=0)
          return(sperg1+"");
       else
          return(sperg2+"");
       
      }

}
