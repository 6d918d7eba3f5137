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

/**
 * Result window shown as an internal frame that can also be printed through Printable.
 */
class PaarErgebnisAus extends JInternalFrame implements Printable {
   
   KlasseNeu2 klasse;
   int durch, klassenr;
   TurnierFenster parent;
   boolean art;
   Vector tisch;
   Vector movedaten;
   Container contentPane;
   Vector pscore;
   int stnr, first;
   
   Font f2 = new Font("Arial",Font.BOLD,14);
   Font f1 = new Font("Arial",Font.PLAIN,10);
   Font f3 = new Font("Arial",Font.PLAIN,10);
   Font f = new Font("Arial",Font.PLAIN,14);
   Font fp1,fp2,fp3;
   JPanel ergpane;
   JPanel titelpane;
   String kopfstr,kopfstr2,pname,perg,perg2;

   JLabel pnrl,pnamel,pergl,pergl2,strafl,sitzl,bonusl,carryoverl;
   JTextArea straflbem;
   JLabel[] dgl,bnrl,kontraktl,ausspiell,erg1l,erg2l,mpl,vergll,himmell,rundel,gegnerl,partnerl,gegnerl2,partnerl2;
   int[] farbindex;
   Vector vh;
   NameListeNeu2 nl;
   Object[] ergobjh1;
   Object[] ergobjh;
   Vector ergv;

   
   GridBagLayout gridbag;
   GridBagConstraints c;

   String scorestr = "";
   int aktpnr = 0;
   int last = 0;
   int lasts = 0;
   int firsts = 0;
   int lastt = 0;
   int firstt = 0;
   int firstnr = 0;
   int lastnr = 0;
   int firsttnr = 0;
   int lasttnr = 0;
   boolean diaret = false;
   int pflag = 1;
   Color[] farbe;
   String links = "";
   int[] mark;
   Color[] markcol;
   String[] farbname;
   int maxgegner;
   DecimalFormat impsformat;
   DecimalFormat mpformat;
   DecimalFormat summeformat;
   Vector namen;
   boolean team;
   boolean liga;
   Merlin mer;
   int copies = 1;
   boolean gesamt;
   Date scorezeit;
   Date druckzeit;
   SimpleDateFormat zeitformat;
   DecimalFormat proformat;
   DecimalFormat pktformater;
   DecimalFormat pkt2formater;
   boolean showkontrakt = false;
   boolean showausspiel = false;
   JLabel kontrakttitell;
   JLabel ausspieltitell;
   boolean printkontrakt = true;
   boolean symbolfarbig = true;
   boolean printausspiel = true;
   boolean printstrafgrund = true;
   boolean bdzeinzel = true;
   boolean sortmodus = true;
   Vector<Integer> plist;
   int listindex;
   String charset;
   boolean showstyle;
   int printsessionnr;
   boolean printsession;
   int sessionnr;
   Object[] tischobject;
   Vector<Object[]> poslist;
   boolean printkopf;
   Image kopfimage1;
   Image kopfimage2;
   Image kopfimage3;
   int pialt;
   boolean to2016;


   // Uses the current round and class of the tournament window
   PaarErgebnisAus(TurnierFenster frame,boolean at) {
      
      // The four flags make the frame resizable, closable, maximizable and iconifiable.
      super(" Privatscores",true,true,true,true);
      parent=frame;
      mer=parent.mer;
      durch=parent.aktDurchgang;
      klassenr=parent.aktKlasse;
      // Class numbers start at the tournament's minKlasse while the vector is zero-based, so with
      // minKlasse 1 class 3 reads element 2. A number below minKlasse or past the vector's end
      // makes elementAt throw.
      klasse=parent.klasse.elementAt(klassenr-parent.turnier.minKlasse);
      art=at;
      
      // Kept last so getpr runs only after parent, mer, round, class and art are all set.
      getpr();
   }

   
   /**
    * Same setup, but the round and class come from the caller, not from the tournament window.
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

}
