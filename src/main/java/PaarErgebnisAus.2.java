import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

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
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

@SuppressWarnings("serial")
class PaarErgebnisAus extends JInternalFrame  implements Printable {
    
    KlasseNeu2 klasse;
    int durch;
    TurnierFenster parent;
    int klassenr;
    boolean art;
    Vector tisch;
    Container contentPane;
    /**
     * Initial fonts; getpr replaces f1 and f3 with configured fonts, while f and f2 stay fixed.
     */
    Font f2=new Font("Arial",Font.BOLD,14);
    Font f1=new Font("Arial",Font.PLAIN,10);
    Font f3=new Font("Arial",Font.PLAIN,10);
    Font f=new Font("Arial",Font.PLAIN,14);
    Font fp1, fp2, fp3;
    int stnr,  first;
    JPanel ergpane, titelpane;
    String kopfstr, kopfstr2, pname, perg;
    JLabel[] bnrl, kontraktl, ausspiell, erg1l, erg2l, mpl, vergll, himmell, rundel, gegnerl, partnerl, gegnerl2, partnerl2;
    int[] farbindex;
    Vector vh;
    NameListeNeu2 nl;
    Object[] ergobjh1;
    Object[] ergobjh;
    Vector ergv;
    JLabel pnrl, pnamel, pergl, pergl2, strafl;
    JTextArea straflbem;
    JLabel sitzl, bonusl, carryoverl;
    JLabel[] dgl;
    GridBagLayout gridbag;
    GridBagConstraints c;
    String scorestr="";
    int aktpnr=0;
    int last=0, firstnr=0, lastnr=0,firsttnr=0,lasttnr=0;
    boolean diaret=false;
    /**
     * farbe holds black, green and red at indices 0 to 2 for use through farbindex.
     */
    Color[] farbe;
    int[] mark;
    Color[] markcol;
    String[] farbname;
    DecimalFormat impsformat,  mpformat,  summeformat;
    Vector namen;
    boolean team;
    boolean liga;
    Merlin mer;
    int copies=1;
    boolean gesamt;
    Date scorezeit;
    Date druckzeit;
    SimpleDateFormat zeitformat;
    DecimalFormat proformat, pktformater, pkt2formater;
    boolean showkontrakt=false;
    JLabel kontrakttitell;
    JLabel ausspieltitell;
    boolean printkontrakt=true, symbolfarbig=true, sortmodus=true;
    Vector<Integer> plist;
    int listindex;
    String charset;
    boolean showstyle;
    int sessionnr;
    Object[] tischobject;
    Vector<Object[]> poslist;
    int pialt;
    boolean to2016;

    public void getpr() {
        
        int i;
        
        
        // Compares the tournament date with the reference date in mer. The result decides how
        // stored SP values are scaled at output.
        to2016=parent.turnier.datum.after(parent.mer.stichtag1);
        
        showstyle=!parent.mer.dein.flaglinks2;
        charset=parent.mer.dein.charset;
        proformat=new DecimalFormat("#0.00 %");
        // The concrete window class decides the mode. A PaarTurnierFenster uses klasse.namen
        // directly; any other parent is treated as a team event whose names sit at index 1.
        if(parent.getClass().getName().equals("PaarTurnierFenster")) {
            namen=klasse.namen;
            team=false;
            liga=false;
            PaarDurchgangNeu5 tdakt = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(durch);
            Vector v=(Vector)tdakt.boards.elementAt(0);
            Vector vv=(Vector)v.elementAt(0);
            // A time stamp is taken only when the first entry of the first board holds more than
            // one element. The last element is then the time.
            if(vv.size()>1) scorezeit=(Date)vv.lastElement();
            else scorezeit=null;
        }
        else {namen=(Vector)klasse.namen.elementAt(1);
            team=true;
            liga=parent.turnier.art.equals("Liga");
            scorezeit=null;
            // The team branch guards each level because a durchgang may still lack boards. The
            // pair branch expects them to exist.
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
        // gesamt is true only for the last durchgang of the class.
        gesamt=(durch==klasse.durchgaenge);
        
        // The second sub-pattern sets the negative form explicitly, so -1.5 prints as "Ø: -1.50 je
        // Board".
        impsformat=new DecimalFormat("Ø: #0.00 je Board;Ø: -#0.00 je Board");
        
        
        summeformat=new DecimalFormat("Σ: #0.0;Σ: -#0.0");
        
        
        mpformat=new DecimalFormat("Ø: #0.00 %");
        pktformater=new DecimalFormat("#0.0");
        pktformater.setMaximumFractionDigits(1);
        pktformater.setMinimumFractionDigits(1);
        // HALF_UP with one fixed decimal: a stored tenths value such as 125 divided by 10 prints
        // as "12,5". A float 12.25 rounds to "12,3" where representation allows.
        pktformater.setRoundingMode(RoundingMode.HALF_UP);
        // getDecimalFormatSymbols returns a copy, so the changes only take effect through the
        // setter below. The same symbols are then shared by pkt2formater.
        DecimalFormatSymbols fs = pktformater.getDecimalFormatSymbols(); 
        fs.setGroupingSeparator(' ');  
        fs.setDecimalSeparator(',');
        pktformater.setDecimalFormatSymbols(fs);
        // pkt2formater keeps DecimalFormat's default HALF_EVEN rounding, unlike pktformater.
        pkt2formater=new DecimalFormat("#0.00");
        pkt2formater.setMaximumFractionDigits(2);
        pkt2formater.setMinimumFractionDigits(2);
        
        pkt2formater.setDecimalFormatSymbols(fs);
        farbe=new Color[3];
        farbe[0]=Color.black;
        farbe[1]=new Color(0,192,0);
        farbe[2]=Color.red;
        // art selects start-number wording here. It also adds the "gespielt mit" partner column
        // further down.
        if(art) scorestr="Privatscore für Startnummer ";
        else scorestr="Privatscore für Paarnummer ";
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
        // Font slots 30 and 32 of the display settings. They are read again just before printing
        // so later setting changes are honoured.
        f1=new Font(parent.mer.dein.fontname[30],parent.mer.dein.fontstil[30],parent.mer.dein.fontgroesse[30]);
        f3=new Font(parent.mer.dein.fontname[32],parent.mer.dein.fontstil[32],parent.mer.dein.fontgroesse[32]);
        
        contentPane = getContentPane();
        
        parent.mer.mainHB.enableHelpKey(contentPane, "paar.privataus", null);
        
        
        contentPane.setLayout( new BoxLayout(contentPane, BoxLayout.Y_AXIS));
        contentPane.setBackground(new Color(210,210,210));
        
        titelpane=new JPanel();
        titelpane.setLayout( new BoxLayout(titelpane, BoxLayout.Y_AXIS));
        titelpane.setOpaque(false);
        kopfstr=parent.turnier.name;
        // League events leave the date out of the heading.
        if(!liga)kopfstr=kopfstr+" vom "+parent.datumstring;
        kopfstr2="";
        if(parent.turnier.maxKlasse>1) kopfstr2=kopfstr2+klasse.bezeichnung;
        // The session number appears only when the class has more than one durchgang.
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
        
        stnr=0;
        // Pair events start searching at 0 and team events at 101. Each step of 100 moves to the
        // next group until one holds at least two entries.
        if(team) stnr=101;
        while((parent.gkon(stnr)<namen.size()) &&
        ((namen.elementAt(parent.gkon(stnr))==null) ||
        ((Vector)(namen.elementAt(parent.gkon(stnr)))).size()<2)) {
            stnr=stnr+100;
        }
        // At least one group must have passed the search above; otherwise the index here lies
        // outside namen.
        vh=(Vector)namen.elementAt(parent.gkon(stnr));
        nl=(NameListeNeu2)vh.elementAt(parent.pkon(stnr));
        int anzbd=0;
        // einzel is indexed by durch-1 but punkte by durch, so the same session sits at different
        // offsets in the two vectors. Element 0 of an einzel session vector is a header whose slot
        // [1] holds the number of boards played.
        if(nl.einzel.size()>durch-1) {
            Vector ergvh = (Vector)nl.einzel.elementAt(durch-1);
            if(ergvh.size()>0) {
                Object[] ergobjhx = (Object[])ergvh.elementAt(0);
                anzbd=((Integer) ergobjhx[1]).intValue();
            }
        }
        
        // skip to the first pair that has played boards in this session
        if((nl.nummer<=0)||(anzbd==0)) {
            int pn=parent.pkon(stnr);
            int pg=parent.gkon(stnr);
            do {
                // Moving past the end of a group continues in the next group at position 1, so
                // position 0 of every group is never visited. If the walk runs past the last
                // group, stnr keeps its earlier value.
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
        
        
        first=stnr;
        // The last printable pair is found only in the last group, searching backwards from its
        // end. Earlier groups are not consulted.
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
        last=nl.nummer;
        
        
        vh=(Vector)namen.elementAt(parent.gkon(stnr));
        nl=(NameListeNeu2)vh.elementAt(parent.pkon(stnr));
        pname=nl.spielername[0];
        if(nl.anzspieler>1) {
            if (nl.ehepaar) {
            pname="Ehepaar "+nl.spielername[0];
                // A leading "Herr" or "Frau" (four characters) is cut off and the rest trimmed.
                // "Herr Name" becomes "Ehepaar Name".
                if((nl.spielername[0].indexOf("Herr")==0)||(nl.spielername[0].indexOf("Frau")==0)) {
                    pname="Ehepaar "+nl.spielername[0].substring(4).trim();
                }
                // A "[E:...]" entry in the remarks overrides the derived name. "[E:Name]" yields
                // "Ehepaar Name", and the closing bracket must be present.
                int indh=nl.bemerkungen.indexOf("[E:");
                if(indh>=0) {
                    String hstrh=nl.bemerkungen.substring(indh+3);
                    indh=hstrh.indexOf("]");
                    pname="Ehepaar "+hstrh.substring(0,indh);
                }
            } else   pname=pname+" - "+nl.spielername[1];
        }
        // With three players the third name is appended as well.
        if(nl.anzspieler==3) pname=pname+" - "+nl.spielername[2];
        
        
        pnrl=new JLabel(scorestr+stnr);
        pnrl.setFont(f2);
        pnrl.setAlignmentX(0);
        titelpane.add(pnrl);
        pnamel=new JLabel(pname);
        pnamel.setFont(f2);
        pnamel.setAlignmentX(0);
        titelpane.add(pnamel);
        ergobjh = (Object[])nl.punkte.elementAt(durch);
        
        // Slot [9] holds the placing times ten, and integer division drops the tenths. 30 and 35
        // both show as "Platz: 3".
        perg="Platz: "+((Integer)ergobjh[9]).intValue()/10+" mit ";
        ergv = (Vector)nl.einzel.elementAt(durch-1);
        ergobjh1 = (Object[])ergv.elementAt(0);
        
        // The row arrays are sized to ergv.size(), but index 0 is never filled because element 0
        // of ergv is the header. Boards occupy indices 1 to size-1.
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
        if(art) {
            partnerl=new JLabel[ergv.size()];
            partnerl2=new JLabel[ergv.size()];
        }
        if(klasse.scoreart==0) {
            float prozent=0;
            // A zero denominator leaves the percentage at 0 instead of dividing by zero.
            if(((Integer)ergobjh[1]).intValue()!=0) prozent=((Integer)ergobjh[0]).intValue()*1000.0F/((Integer)ergobjh[1]).intValue();
            // Slot [0] is kept in tenths of a matchpoint and is split into whole and tenth digits,
            // so 1234 is shown as "123.4 MP".
            perg=perg+""+proformat.format(prozent/100)+"  ("+((Integer)ergobjh[0]).intValue()/10+"."+((Integer)ergobjh[0]).intValue()%10+" MP von "+((Integer)ergobjh[1]).intValue()+")";
            perg=perg+"  ("+ergobjh1[1]+" Boards mit Top: "+klasse.top+")";
        }
        else if(klasse.scoreart==5) {
            
            // Gesamtpunkt results are stored in tenths: 1234 is shown as "123,4 Punkte".
            perg=perg+""+pktformater.format(((Integer)ergobjh[0]).floatValue()/10)+" Punkte ";
            perg=perg+"  ("+ergobjh1[1]+" Boards mit Gesamtpunktverfahren)";
        }
      
        else if(klasse.scoreart==6) {
            
            perg=perg+""+pktformater.format(((Integer)ergobjh[0]).floatValue()/10)+" Punkte ";
            perg=perg+"  ("+ergobjh1[1]+" Boards mit normiertem Gesamtpunktverfahren)";
        }
        else if((!(klasse.scoreart==1))&&(!team)) {
            if(klasse.scoreart==2) {
                // After the stichtag1 date, SP are stored in hundredths and printed with two
                // decimals (1234 -> "12,34"). Earlier events store tenths (1234 -> "123,4").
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
            perg=perg+""+pktformater.format(((Integer)ergobjh[0]).floatValue()/10)+" IMPs ";
            perg=perg+""+((Integer)ergobjh[0]).intValue()/10+"."+((Integer)ergobjh[0]).intValue()%10;
            perg=perg+"  ("+ergobjh1[1]+" Boards mit Butlerwertung)";
        }
        
        pergl=new JLabel(perg);
        pergl.setFont(f2);
        titelpane.add(pergl);
        
        pergl2=new JLabel("");
        pergl2.setFont(f2);
        pergl2.setAlignmentX(0);
        titelpane.add(pergl2);
        titelpane.setAlignmentX((float)0.5);
        contentPane.add(titelpane);
        
        // MITTE
        ergpane=new JPanel();
        gridbag = new GridBagLayout();
        c = new GridBagConstraints();
        ergpane.setLayout(gridbag);
        ergpane.setOpaque(true);
        ergpane.setBackground(new Color(240,240,240));
        int indexx=0;
        
        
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
        // The points header depends on top. A top of 1 or -1 gives "Punkte", any larger top gives
        // "Matchpunkte", and 0 or below -1 gives "IMPs".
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
        
        // The right inset after the points column is 20 for top 0 or ±1 and 40 otherwise. The
        // footer values reuse it so they line up with that column.
        int inx=40;
        if ((klasse.top==0)||(Math.abs(klasse.top)==1)) inx=20;
       
        int firstbnr=((Boardzettelanschrift)((Vector<Boardzettelanschrift>)(((Vector<Vector<Boardzettelanschrift>>) ((PaarDurchgangNeu)klasse.paardurchgang.elementAt(durch)).boards.elementAt(0))).elementAt(0)).elementAt(0)).nord;
        firstbnr--;
        
        for(i=1;i<ergv.size();i++)
        {
            
            indexx=0;
            Object[] ergobjh2 = (Object[])ergv.elementAt(i);
            // Row i shows board vector i-1 of the durchgang, since rows count from 1 and the board
            // list from 0.
            int bnrk=((Boardzettelanschrift)((Vector)(((Vector) ((PaarDurchgangNeu)klasse.paardurchgang.elementAt(durch)).boards.elementAt(i-1))).elementAt(0)).elementAt(0)).nord;
            bnrl[i]=new JLabel(""+bnrk,SwingConstants.RIGHT);
            bnrl[i].setFont(f);
            // A board whose number is smaller than its row index is shown in italics. With row 5
            // showing board 2, the label is italic.
            if(bnrk<i) bnrl[i].setFont(bnrl[i].getFont().deriveFont(Font.ITALIC));
            bnrl[i].setBackground(new Color(210,210,210));
            c.gridx = indexx;
            // Board rows start at gridy 2 because the column headers span rows 0 and 1 (gridheight
            // 2).
            c.gridy = i+1;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.insets = new Insets(0,0,0,30);
            c.fill = GridBagConstraints.HORIZONTAL;

            gridbag.setConstraints(bnrl[i],c);
            ergpane.add(bnrl[i]);
            indexx++;
            
            
 
            
            kontraktl[i]=new JLabel(" Kontrakt",SwingConstants.LEFT);
            kontraktl[i].setBackground(new Color(210,210,210));
            kontraktl[i].setFont(f);
            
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
            
            
            
                // This condition must match the one that adds the Datumsscore header. Otherwise
                // row cells shift one column away from their titles.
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
        // The last board row is at gridy ergv.size(), so the footer starts just below it. The
        // label spans columns 0-4 and the value sits in column 5, the points column.
        c.gridy = ergv.size()+1;
        c.gridwidth = 5;
        c.gridheight = 1;
        c.insets = new Insets(0,10,0,0);
        c.fill = GridBagConstraints.HORIZONTAL;
        gridbag.setConstraints(fusl0,c);
        ergpane.add(fusl0);
        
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
         
         // The separator row appears whenever a carry-over or earlier-session lines follow it.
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
         
         // dgl is sized durch but index 0 stays unused. Lines for sessions 1 to durch-1 go to rows
         // ergv.size()+5+i, below the carry-over row.
         dgl=new JLabel[durch];
         for(i=1;i<durch;i++) {
             
                JLabel fusl102 = new JLabel("Durchgang "+i);
                fusl102.setFont(f);
                fusl102.setBackground(new Color(255,255,255));
                c.gridx = 0;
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
        // The scroll area is at most the desktop width minus 20 pixels and always 300 pixels high.
        // Longer board lists scroll.
        int breit=Math.min(disc.width,parent.deskdim.width-20);
        scrollpane.setPreferredSize(new Dimension(breit,300));
        contentPane.add(scrollpane);
        
        // DOWN
        
        JPanel bupane=new JPanel();
        Button but=new Button();
        
        JButton paarminus=new JButton("Paarnr -", new ImageIcon("images/Minus.gif"));
        paarminus.setVerticalTextPosition(SwingConstants.BOTTOM);
        paarminus.setHorizontalTextPosition(SwingConstants.CENTER);
        JButton paarplus=new JButton("Paarnr +", new ImageIcon("images/Plus.gif"));
        paarplus.setVerticalTextPosition(SwingConstants.BOTTOM);
        paarplus.setHorizontalTextPosition(SwingConstants.CENTER);
        JButton paarfrage=new JButton("Paarnr ?", new ImageIcon("images/help.gif"));
        paarfrage.setVerticalTextPosition(SwingConstants.BOTTOM);
        paarfrage.setHorizontalTextPosition(SwingConstants.CENTER);
        
        but.exitbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                PaarErgebnisAus.this.dispose();
            }
        });
        
        
        but.savebutton.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent evt) {
                // getprintdialog sets diaret. Only a confirmed dialog continues, and the shown
                // pair is restored after saving.
                getprintdialog(0);
                if(diaret) {
                    int helpnr=stnr;
                    
                    
                    stnr=firstnr;
                aktpnr=0;
                int pn=parent.pkon(stnr);
                int pg=parent.gkon(stnr);
                int anzbd=0;
                if(pg<namen.size()) {vh=(Vector)namen.elementAt(pg);
                if(pn<vh.size()) nl=(NameListeNeu2)vh.elementAt(pn);}
                // This test accepts negative numbers as a start, unlike the <= 0 checks used
                // elsewhere. If no valid pair follows, stnr becomes 0 and nothing is saved.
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
                    if(pg<namen.size()) stnr=nl.nummer;
                    else stnr=0;
                }
                
                if(stnr>0) {
                    setzewerte(stnr);
                    speicherhtml();
                    stnr=helpnr;
                    setzewerte(stnr);
                }
                }
            }
        });
            but.printbutton2.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    getprintdialog(1);
                    if(diaret) {
                        if(art && showkontrakt && printkontrakt) {
                            // Contract columns make the printed table wider, so all three print
                            // fonts are one point smaller in that case.
                            fp1=new Font(parent.mer.dein.fontname[31],parent.mer.dein.fontstil[31],parent.mer.dein.fontgroesse[31]-1);
                            fp2=new Font(parent.mer.dein.fontname[30],parent.mer.dein.fontstil[30],parent.mer.dein.fontgroesse[30]-1);
                            fp3=new Font(parent.mer.dein.fontname[32],parent.mer.dein.fontstil[32],parent.mer.dein.fontgroesse[32]-1);
                        } else {
                        fp1=new Font(parent.mer.dein.fontname[31],parent.mer.dein.fontstil[31],parent.mer.dein.fontgroesse[31]);
                        fp2=new Font(parent.mer.dein.fontname[30],parent.mer.dein.fontstil[30],parent.mer.dein.fontgroesse[30]);
                        fp3=new Font(parent.mer.dein.fontname[32],parent.mer.dein.fontstil[32],parent.mer.dein.fontgroesse[32]);
                        }
                        PrinterJob pj = PrinterJob.getPrinterJob();
                        pj.setJobName("Privatscore");
                        PageFormat pfd=new PageFormat();
                        Paper pa=pfd.getPaper();
                        // Paper size in 1/72-inch units, roughly A4 (210 x 297 mm). The imageable
                        // area covers the whole sheet, so margins come from the printing code.
                        pa.setSize(595.559,841.606);
                        pa.setImageableArea(0,0,595,841);
                        pfd.setPaper(pa);
                        
                        pj.setPrintable (PaarErgebnisAus.this,pfd);
                        HashPrintRequestAttributeSet aset=new HashPrintRequestAttributeSet();
                        aset.add(OrientationRequested.PORTRAIT);
                        aset.add(new JobName("Merlin: Privatscores",null));
                        aset.add(new Copies(copies));
                        aset.add(MediaSizeName.ISO_A4);
                        // The printable area is requested as the full A4 sheet in millimetres,
                        // matching the paper set above.
                        aset.add(new MediaPrintableArea(0,0,210,297, MediaPrintableArea.MM));
                        try {
                            int helpnr=stnr;
                            // Without sortmodus, pairs print in number order starting at firstnr.
                            // With it, they print in the seating order of the selected tables.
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
                            
                            // Table-order printing proceeds even when the number search produced
                            // 0, because it picks its own start from the seating.
                            if((stnr>0)||(sortmodus)) {
                                
                                System.out.println("Session ?: "+sessionnr);
                                
                                
                               
                                plist=new Vector<Integer>();
                                poslist=new Vector<Object[]>();
                                listindex=0;
                                if(!sortmodus) {
                                    plist.add(new Integer(stnr));
                                    // collect all following pair numbers up to lastnr
                                    int help2=stnr;
                                    System.out.println("Drucke1 PNR:"+help2);
                                    int pn=parent.pkon(help2);
                                    int pg=parent.gkon(help2);
                                    NameListeNeu2 nl2=(NameListeNeu2)(((Vector)namen.elementAt(pg)).elementAt(pn));
                                    do {
                                        pn=parent.pkon(help2);
                                        pg=parent.gkon(help2);
                                        do {
                                            if (pn<vh.size()-1) { ++pn;}
                                            else {++pg; pn=1;}
                                            if (pg<namen.size()) {
                                                vh=(Vector)namen.elementAt(pg);
                                                if (pn<vh.size()) nl2=(NameListeNeu2)vh.elementAt(pn);
                                            }
                                        } while ((pg<namen.size()) && ((nl2.nummer<=0)||(((((Integer) ((Object[])nl2.punkte.elementAt(durch))[9]).intValue()==0)))));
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
                                    // Session 0 takes its seating from the next durchgang
                                    // (durch+1); other sessions take it from the current one. With
                                    // sessionnr 0 this needs an entry after durch in
                                    // paardurchgang.
                                    if(sessionnr==0) tdnext = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(durch+1);
                                    else  tdnext = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(durch);
                                    plist.clear();
                                    System.out.println("Drucke TR:"+firsttnr+"bis"+lasttnr);
                                    // In table-order mode firstnr and lastnr are rebuilt from the
                                    // seats printed, so the range chosen in the dialog is
                                    // replaced.
                                    lastnr=0;firstnr=999999999;
                                    // firsttnr is one-based and lasttnr inclusive. Tables 3 to 5
                                    // visit indices 2, 3 and 4.
                                    for(int i=firsttnr-1;i<lasttnr;i++) {
                                        Vector helpvector=(Vector)tdnext.tische.elementAt(i);
                                        for(int j=0;j<helpvector.size();j++) {
                                            Object[] dat=(Object[])helpvector.elementAt(j);
                                            Tischdaten tischdat=(Tischdaten)dat[0];
                                            Vector tisch=(Vector)dat[1];
                                            // Each table's seating vector is read at a stride of
                                            // five entries per session, so sessionnr 2 reads
                                            // element 10.
                                            Tischbelegung3 tb=(Tischbelegung3) tisch.elementAt(sessionnr*5);
                                            System.out.println("Drucke PNR:"+tb.nord+":"+tb.ost);
                                            lastnr=Math.max(lastnr,tb.nord); lastnr=Math.max(lastnr,tb.ost);
                                            lastnr=Math.max(lastnr,tb.sued); lastnr=Math.max(lastnr,tb.west);
                                            firstnr=Math.min(firstnr,tb.nord); firstnr=Math.min(firstnr,tb.ost);
                                            firstnr=Math.min(firstnr,tb.sued); firstnr=Math.min(firstnr,tb.west);                                        
                                            
                                            
                                            if(tb.nord>0) {
                                                plist.add(new Integer(tb.nord));
                                                // poslist is kept parallel to plist: every start
                                                // number added has exactly one position entry at the
                                                // same index. Any new add must push to both lists.
                                                Object[] posob=new Object[4];
                                                posob[0]=tischdat.tischreihe;
                                                posob[1]=tischdat.tischfarbe;
                                                posob[2]=tischdat.nummer;
                                                // A table whose nummer is 0 is labelled by its
                                                // position within its row, counting from 1.
                                                if(tischdat.nummer==0) posob[2]=j+1;
                                                posob[3]="N/S";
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
                                            // Only individual events list the South and West seats
                                            // separately. In pair events the N and O entries
                                            // already stand for N/S and O/W.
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
                                    stnr=((Integer)plist.elementAt(0)).intValue();
                                    // Table-order printing indexes namen directly with stnr/100 as
                                    // the group and stnr%100 as the position in it, rather than
                                    // going through pkon/gkon. Start numbers in plist must
                                    // therefore follow that hundreds layout.
                                    nl=(NameListeNeu2)((Vector)namen.elementAt(stnr/100)).elementAt(stnr%100);
                                    tischobject=(Object[])poslist.elementAt(0);
                                    System.out.println("Start:"+stnr+":"+nl.nummer);
                                }
                                
                                System.out.println("Start:"+stnr);
                                
                                
                                setzewerte(stnr);
                                
                                
                                
                                // Display settings are reloaded before each print job so changes
                                // made while the window was open apply.
                                mark[0]=parent.mer.dein.markierung[0];
                                mark[1]=parent.mer.dein.markierung[1];
                                markcol[0]=parent.mer.dein.fontcol[2];
                                markcol[1]=parent.mer.dein.fontcol[3];
                                farbname[0]=parent.mer.dein.farbname[0];
                                farbname[1]=parent.mer.dein.farbname[1];
                                f1=new Font(parent.mer.dein.fontname[30],parent.mer.dein.fontstil[30],parent.mer.dein.fontgroesse[30]);
                                f3=new Font(parent.mer.dein.fontname[32],parent.mer.dein.fontstil[32],parent.mer.dein.fontgroesse[32]);
                                symbolfarbig=parent.mer.dein.farbesymbole;
                                druckzeit=new Date();
                                // pialt is reset for every job before print() runs.
                                pialt=0;
                                
                                // Direct printing skips the dialog and uses the stored printer.
                                // Otherwise a failure to preselect that printer is ignored and the
                                // dialog still opens.
                                if(mer.dein.printdirect) {
                                    pj.setPrintService(mer.printerservices[mer.printer]);
                                    pj.print(aset);}
                                else {
                                    
                                    try {
                                    pj.setPrintService(mer.printerservices[mer.printer]);
                                    } catch(Exception e1) {}
                                    if(pj.printDialog(aset)) pj.print(aset);
                                }

                                // The pair shown before printing is restored after the job,
                                // including after a cancelled dialog.
                                stnr=helpnr;
                                setzewerte(stnr);
                            }

                        } catch (Exception ex)
                        {   ex.printStackTrace();
                        }
                    }
                }
            });
        paarplus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            
            // Moving forward past the last printable pair leaves stnr and the display unchanged.
            // Every entry visited must already have an einzel header for this session.
            int pn=parent.pkon(stnr);
                int pg=parent.gkon(stnr);
                int anzbd=0;
                do {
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
                            // A position beyond the group's size is represented by an empty
                            // NameListeNeu2 so the loop test can run. Its anzbd of 0 keeps the
                            // loop going.
                            nl=new NameListeNeu2(2);
                            anzbd=0;
                        }
                        
                    }
                } while ((pg<namen.size()) && ((nl.nummer<=0)||(anzbd==0)||((((Integer) ((Object[])nl.punkte.elementAt(durch))[9]).intValue()==0))));
                if(pg<namen.size()) {
                    stnr=nl.nummer;
                    setzewerte(stnr);}
                
                
            }
        });
        paarminus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Moving back is possible only above the first printable pair found at start-up.
                if(stnr>first) {
                    int pn=parent.pkon(stnr);
                    int pg=parent.gkon(stnr);
                    int anzbd=0;
                    do {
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
                    if (pg>=0) {
                        stnr=nl.nummer;
                        setzewerte(stnr);}
                    return;
                }
                
            }
        });
        paarfrage.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The current number is offered as the default input. Numbers outside the groups,
                // unplayed pairs and pairs without a placing are ignored without a message.
                String ret=(String)JOptionPane.showInputDialog(null,"Paarnummer?","Privatscores",JOptionPane.QUESTION_MESSAGE,null,null,stnr+"");
                if(ret!=null) {
                    try {
                        int retint=Integer.parseInt(ret);
                        int pn=parent.pkon(retint);
                        int pg=parent.gkon(retint);
                        int anzbd=0;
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
        bupane.add(paarminus);
        bupane.add(paarfrage);
        bupane.add(paarplus);
        
        bupane.add(but.savebutton);
        bupane.add(but.printbutton2);
        
        bupane.add(but.exitbutton);
        contentPane.add(bupane);
        setzewerte(stnr);
    }
    
    
    
    /**
     * Offers the export directory and a default name built from the tournament date as yy_MM_dd
     * followed by "priv.html".
     */
    public void speicherhtml() {
        JFileChooser fc = new JFileChooser();
        String[] htmstr={"HTML","HTM"};
        fc.setAcceptAllFileFilterUsed(true);
        fc.addChoosableFileFilter(new TurnierFilter(htmstr,"HTML-Dateien"));
        String direct="export";
        fc.setCurrentDirectory(new File(direct));
        Dimension d=fc.getPreferredSize();
        d.width+=50;
        fc.setPreferredSize(d);
        String dateistr;
        System.getProperty("line.separator");
        SimpleDateFormat formatter = new SimpleDateFormat ("yy_MM_dd");
        dateistr=formatter.format(parent.turnier.datum)+"priv";
        
        fc.setSelectedFile(new File(dateistr+".html"));
        
        int returnVal = fc.showDialog(null,"Speichern");
        
        if(returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            BufferedWriter out=null;
            
            try {
                
                FileOutputStream fileout = new FileOutputStream(file);
                // The file is written in the charset from the settings, so the HTML must declare a
                // matching encoding.
                OutputStreamWriter outstream = new OutputStreamWriter(fileout,charset);
                out=new BufferedWriter(outstream);
                
                // speicherprv writes the page content; this method appends only the closing tags.
                // Write errors are swallowed.
                speicherprv(out,0,file.getName());
                out.write("</body></html>");
                // close also flushes the buffered writer, so it must come after the final write.
                out.close();
            } catch(IOException e) {}
        }
    }
    
}
