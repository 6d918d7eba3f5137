import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.text.Collator;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeListener;
import jxl.Sheet;
import jxl.Workbook;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import jxl.read.biff.BiffException;
import java.io.FileNotFoundException;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashSet;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import jxl.Cell;
import javax.swing.JDialog;
import javax.swing.JList;
import java.awt.Component;
import javax.swing.Box;
import java.awt.BorderLayout;
import java.awt.Dialog;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;
import java.util.Random;
import javax.swing.table.AbstractTableModel;

/**
 * Namenseingabe für Paarturniere mit Gruppennummer in der Paarnummer.
 *
 * Internal frame for editing the players of every pair: names, DBV numbers, the Ehepaar flag and
 * remarks, one row per pair, grouped as in gruppe.
 *
 * Name entry for a pairs tournament: sorts the player names of a class
 * and loads name data from a file.
 *
 * Fenster zur Eingabe der Namen bei Paarturnieren
 */
class PaarNamenEin extends JInternalFrame {

    PaarTurnierFenster parent;
    int aktklasse;
    int maxgruppen = 0;
    int maxpaare = 0;
    boolean namenchanged;
    boolean changemodus;
    Vector[] gruppe;
    Vector namen;
    Container contentPane;
    Font f2 = new Font("Arial", Font.PLAIN, 18);
    Font f3 = new Font("Arial", Font.PLAIN, 16);
    AuswahlBox cbox;
    JTextField focusobj = null;
    JTextField focusobja = null;
    ClubDatenNeu4 club;
    FocusManager fmalt;
    KeyboardFocusManager fm;
    int pindex = 0;
    int[] change;
    int[] nampos;
    int maxsp = 1;
    Collator geCollator;
    NameListeNeu2 dummliste;
    int anzpaare = 0;
    PaarField[] nr;
    JTextField[] sp1;
    JTextField[] sp2;
    JTextField[] sp3;
    JTextField[] dbv1;
    JTextField[] dbv2;
    JTextField[] dbv3;
    JTextField[] bemerk;
    JCheckBox[] ebu;
    JInternalFrame helpframe;

    /**
     * Kleines Statusfeld neben einem Namensfeld, das den Status eines Spielers als farbigen Punkt oder als Kreuz
     * anzeigt.
     */
    class StatusField extends JPanel {

        Color statcol1 = new Color(210, 255, 255);
        /**
         * A start value of -1 means a new field shows the filled dot until a non-negative mode is
         * set.
         */
        int modus = -1;

        StatusField() {
            setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        }

        /**
         * Only the colour changes here; the current mode, and with it dot or cross, stays as it
         * is.
         */
        public void setStatus(Color col) {
            statcol1 = col;
            repaint();
        }

        public void setStatus(Color col, int mod) {
            statcol1 = col;
            modus=mod;
            repaint();
        }

        /**
         * Only the mode changes here; the last colour set is kept.
         */
        public void setModus(int mod) {
            modus = mod;
            repaint();
        }

        // negative modus paints a filled dot, otherwise a cross
        public void paint(Graphics g) {
            // The panel paints its background and border first, so the mark is drawn on top and is
            // not covered by them.
            super.paint(g);
            g.setColor(statcol1);
            if (modus < 0) {
                // The dot is 8 by 8 pixels, covering x 2 to 9 and y 1 to 8.
                g.fillOval(2, 1, 8, 8);
            } else {
                // The mark uses fixed pixel coordinates and ignores the insets. The cross spans x
                // 1 to 10 and y 1 to 9, so the panel needs at least 11 by 10 pixels to show it
                // whole.
                g.drawLine(2, 1, 10, 9);
                g.drawLine(2, 9, 10, 1);
                // This second pair repeats the cross one pixel to the left, which makes each
                // stroke two pixels wide.
                g.drawLine(1, 1, 9, 9);
                g.drawLine(1, 9, 9, 1);
            }
        }
    }

    StatusField[] sp1stat;
    StatusField[] sp2stat;
    StatusField[] sp3stat;
    KlasseNeu klasse;
    Color col1 = new Color(255, 210, 192);
    Color col2 = new Color(255, 255, 210);
    Color col4 = Color.yellow;
    Color col3 = Color.orange;
    Color selcol1, selcol2;
    Color col5 = new Color(210, 255, 210);
    Color col6 = new Color(255, 210, 210);
    Color col7 = new Color(230, 255, 255);
    Color markcol1 = Color.GREEN.darker();
    Color markcol2 = Color.YELLOW;
    Color markcol3 = Color.ORANGE;
    Color markcol4 = Color.RED;
    SimpleDateFormat df2;
    Vector klasseliste;
    String klassendateiname;
    String namdat;
    String pw = "";
    boolean eingabemodus = true;
    boolean eingabemodusa = true;
    GregorianCalendar heute;
    JScrollPane namenscroll;
    Button bu;
    Color retcol;
    boolean einm;
    int anzsp;
    NameListeNeu2 aktname;
    int aktindex;
    int helpspalte;
    JInternalFrame namenauswahlframe;
    Rangfolge rangfolgeframe;
    boolean vornameflag;
    boolean anredeflag;
    boolean setinternational;
    int altindex;
    int lastnamindex;
    Dimension dim3;
    Vector<Integer> namenist;
    boolean zweim;
    DecimalFormat dezf;
    ChangeListener chl;
    Vector gesamtstand;
    DezimalField tsw;
    DezimalField tfw;
    boolean bemerkungenflag;
    boolean dbvnrflag;
    JLabel beml;
    JLabel dbvnrl1;
    JLabel dbvnrl2;
    JLabel dbvnrl3;
    int dimdif;
    JLabel sp2l;
    JLabel sp3l;
    Vector zusatzfelder;
    JButton nbut;
    boolean[] namenflagstart;
    String mrindex = "";
    JCheckBoxMenuItem bemerkungentt;
    JCheckBoxMenuItem dbvnrtt;
    Vector rn;
    int gesamtmodus = 0;
    String[] titelliste = {"Prof. Dr.", "Dr.", "Prof.", "Dr", "Prof"};
    Vector mnummer = new Vector();
    Vector<Object[]> namvec;
    Vector<Integer> numvec;
    int anzgreffektiv;
    String lf;
    boolean replaceumlaut = true;
    boolean bmkurz = false;
    Workbook workbook;
    Sheet dbv_sheet;
    boolean excelja = false;

 /**
  * Sort key for the selection list. pos keeps the address's position in namen for change[].
  */
 class Namausob
 {String name,anrede,vorname;
  int pos,gruppe;
  String bemerkungen;
  String club;
  String dbv;
  int index;

  Namausob(Adressenneu2 adr, int posa){name=adr.name;
                                       anrede=adr.anrede;
                                       vorname=adr.vorname;
                                       pos=posa;
                                       gruppe=adr.gruppe;
                                       bemerkungen=adr.sonstiges1;
                                       club=adr.club;
                                       dbv=adr.mitgliedsnummer;
                                       index=adr.index;
                                      }

 }

 /**
  * Orders by surname, then salutation, then first name, all with the German collator.
  */
 class namauswahl implements Comparator<Namausob>   // Comparator für Namauswahl
 {public int compare(Namausob a,Namausob b)
  {int reti;
   reti=geCollator.compare(a.name,b.name);
   if(reti!=0) return reti;
   int reti2=geCollator.compare(a.anrede,b.anrede);
   if(reti2!=0) return reti2;
   return geCollator.compare(a.vorname,b.vorname);
  }
 }


 PaarNamenEin(PaarTurnierFenster frame)
  {
   // Arguments: title, resizable, not closable, maximizable, iconifiable.
   super(" Nameneingabe",true,false,true,true);
   parent = frame;
   lf=System.getProperty("line.separator");
   Cursor altcur=parent.getCursor();
   parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));
   bu=new Button();
   setDefaultCloseOperation(DISPOSE_ON_CLOSE);
   setFrameIcon(new ImageIcon("images/kopf.gif"));
   // The spreadsheet is optional. A missing file or a read error leaves excelja false and
   // dbv_sheet unset.
   try{if(new File("namen/komplettliste_turniere.xls").exists())
        {workbook = Workbook.getWorkbook(new File("namen/komplettliste_turniere.xls"));
         dbv_sheet=workbook.getSheet(0);
         excelja=true;
        }
      }
   catch(IOException | BiffException | IndexOutOfBoundsException ex) {}

   replaceumlaut=parent.mer.BMdefault.umlaut;
   namenchanged=false;
   vornameflag=parent.mer.namenmodus1;
   anredeflag=parent.mer.namenmodus0;
   bemerkungenflag=parent.mer.namenmodus2;
   dbvnrflag=parent.mer.namenmodus4;
   setinternational=parent.mer.namenmodus3;

   // namenmodust[3] marks settings fixed for this tournament, which then override the global
   // defaults. Otherwise the defaults are copied in without setting [3]. Index map: 0 salutation,
   // 1 first name, 2 remarks, 4 international, 5 membership number.
   if(parent.namenmodust[3])
     {vornameflag=parent.namenmodust[1];
      anredeflag=parent.namenmodust[0];
      bemerkungenflag=parent.namenmodust[2];
      setinternational=parent.namenmodust[4];
      dbvnrflag=parent.namenmodust[5];
     }
   else
     {parent.namenmodust[1]=vornameflag;
      parent.namenmodust[0]=anredeflag;
      parent.namenmodust[2]=bemerkungenflag;
      parent.namenmodust[4]=setinternational;
      parent.namenmodust[5]=dbvnrflag;
     }
   // Display mode index: 1 first name, 2 salutation, 3 both, 4 international, which overrides the
   // others. When darstellung[0] is selected, the parent's choice is left unchanged.
   int namueber=0;
   if(vornameflag){namueber=1;}
   if(anredeflag){namueber=namueber | 2;}
   if(setinternational){namueber=4;}
   if(namueber<5 && namueber >0 && !parent.darstellung[0].isSelected())parent.darstellung[namueber].setSelected(true);

   // Snapshot of the flags at opening, in the order salutation, first name, remarks,
   // international, membership number. This differs from the namenmodust order. It is compared on
   // closing to detect a mode change.
   namenflagstart=new boolean[5];
   namenflagstart[0]=anredeflag;
   namenflagstart[1]=vornameflag;
   namenflagstart[2]=bemerkungenflag;
   namenflagstart[3]=setinternational;
   namenflagstart[4]=dbvnrflag;
   namenist=new Vector();
   // Two decimals padded with a blank on each side; 3.5 becomes " 3.50 ".
   dezf=new DecimalFormat(" #0.00 ");
   gesamtmodus=parent.gesamtwertungmodus;

   InternalFrameListener l = new InternalFrameAdapter()
               {public void internalFrameClosing(InternalFrameEvent e)
                 {bu.cancelbutton.doClick();
                 }
                public void windowOpened(WindowEvent e)
                 {}
               };
   addInternalFrameListener(l);
   dummliste=parent.namendummy;
   aktklasse=parent.aktKlasse;
   // Classes are stored from minKlasse on, so the class number is offset by minKlasse.
   klasse=parent.klasse.elementAt(aktklasse-parent.turnier.minKlasse);
   // rn holds the names pushed out of shrunk groups of this class. Enlarged or newly added groups
   // draw from its front.
   rn=(Vector)parent.restnamen.elementAt(aktklasse-parent.turnier.minKlasse);
   einm=true;
   zweim=false;
   // datumstring names the member list bound to the tournament. When it is empty or contains 2001
   // or 2002, it is not used: the default list is bound instead, or none if that file is missing,
   // and the tournament is marked dirty.
   if(!parent.turnier.datumstring.equals("") && parent.turnier.datumstring.indexOf("2001")<0 && parent.turnier.datumstring.indexOf("2002")<0)
     {namdat=parent.turnier.datumstring;
      if(!new File("namen/"+namdat).exists())
        {JOptionPane.showMessageDialog(null,"Die eingegebenen Namen stammen aus der nicht vorhandenen Datei "+namdat+"\nDie Namenliste "+parent.mer.namendatei
                                       +"wird geöffnet.\nAus dieser Liste übernommene Namen werden als Gäste markiert","MERLIN Warnung",JOptionPane.WARNING_MESSAGE);
         namdat=parent.mer.namendatei;
         // einm false means the bound list file is missing. Names taken now are marked as guests,
         // and refresh refuses to run.
         einm=false;
        }
     }
   else
     {if(new File("namen/"+parent.mer.namendatei).exists())
        {parent.turnier.datumstring=parent.mer.namendatei;
         namdat=parent.mer.namendatei;
        }
      else
        {parent.turnier.datumstring="";
         namdat="";
        }
      parent.dirtyturnier=true;
     }
   Icon buti=new ImageIcon("images/kopf.gif");
   nbut=new JButton(buti);
   if(parent.turnier.maxKlasse>1) nbut.setText(klasse.bezeichnung);
   parent.fpane.setVisible(false);
   parent.fpane.add(nbut);
   parent.fpane.setVisible(true);
   df2=new SimpleDateFormat("dd.MM.yy");
   heute=new GregorianCalendar();
   heute.setTime(parent.turnier.datum);
   fmalt=FocusManager.getCurrentManager();
   fm=KeyboardFocusManager.getCurrentKeyboardFocusManager();
   maxgruppen=klasse.namen.size();
   // German collator at SECONDARY strength: accent differences count, case differences do not.
   // Every name comparison in this frame uses it.
   geCollator=Collator.getInstance(Locale.GERMANY);
   geCollator.setStrength(Collator.SECONDARY);
   // Players per entry: 1 by default, 2 for "Paar", 3 for "MarathonPaar".
   anzsp=1;
   if(parent.turnier.art.equals("Paar")) anzsp=2;
   if(parent.turnier.art.equals("MarathonPaar")) anzsp=3;
   selcol1=col3;
   selcol2=col4;
   int iext;
   gesamtstand=new Vector();
   // The series standings file shares the member-list name up to its last dot (all of it, e.g.
   // when no list is bound), with extension .ser. The first object is read only to reach
   // gesamtstand. A missing or unreadable file leaves gesamtstand empty.
   iext=parent.turnier.datumstring.lastIndexOf(".");
   gesamtstand=ladegesamtstand(iext>=0?parent.turnier.datumstring.substring(0,iext):parent.turnier.datumstring);

   // When the second round has movestat set, the stored group layout is taken as it is. Otherwise
   // the user is asked below for the group and pair counts.
   if(maxgruppen>0 && ((PaarDurchgangNeu)klasse.paardurchgang.elementAt(1)).movestat)
    {maxpaare=0;
     // maxpaare counts real pairs, hence size()-1 for the placeholder in slot 0.
     for(int ii=0;ii<klasse.namen.size();ii++) maxpaare=Math.max(maxpaare,((Vector)klasse.namen.elementAt(ii)).size()-1);
     gruppe= new Vector[maxgruppen];
     NameListeNeu2 nh=new NameListeNeu2(0);
     for(int i=0;i<maxgruppen;i++)
         {gruppe[i]= new Vector();
          Vector h=(Vector)klasse.namen.elementAt(i);
          for(int j=0; j<h.size(); j++)
             {if(j<h.size())
                 {if( h.elementAt(j).getClass().getName().equals("NameListeNeu"))
                     {nh=nh.konvertNamen((NameListeNeu)h.elementAt(j));
                      h.setElementAt(nh,j);
                     }
                  if( h.elementAt(j).getClass().getName().equals("NameListe"))
                     {nh=nh.konvertNamen(new NameListeNeu(0).konvertNamen((NameListe)h.elementAt(j)));
                      h.setElementAt(nh,j);
                     }
                   else nh=(NameListeNeu2)h.elementAt(j);
                  // A working copy is built for editing. klasse.namen is replaced by gruppe only
                  // on OK, or when saving from cancel.
                  NameListeNeu2 n=new NameListeNeu2(nh.anzspieler);
                  n.nummer=nh.nummer;
                  n.anzspieler=nh.anzspieler;
                  n.nralt=nh.nralt;
                  n.index[0]=nh.index[0];
                  n.index[1]=nh.index[1];
                  n.index[2]=nh.index[2];
                  n.dbvnr[0]=nh.dbvnr[0];
                  n.dbvnr[1]=nh.dbvnr[1];
                  n.dbvnr[2]=nh.dbvnr[2];
                  n.ehepaar=nh.ehepaar;
                  n.cp=nh.cp;
                  n.spielername[0]=nh.spielername[0];
                  n.spielername[1]=nh.spielername[1];
                  n.spielername[2]=nh.spielername[2];
                  Vector hv= new Vector();
                  // Each points array is cloned (shallow copy), so reordering here leaves the
                  // stored vectors untouched.
                  for (int pi=0;pi<nh.punkte.size();pi++) hv.add(((Object[])nh.punkte.elementAt(pi)).clone());   // Kopie der Punktevektoren
                  n.punkte=hv;
                  Vector hv1= new Vector();
                  for(int pi=0; pi<nh.einzel.size(); pi++)
                     {if(nh.einzel.elementAt(pi).getClass().getName().equals("java.util.Vector"))
                           {Vector vectoralt=(Vector)nh.einzel.elementAt(pi);
                            Vector v22=new Vector();
                            for(int ii=0;ii<vectoralt.size();ii++)
                              {Object [] objectalt=(Object [])vectoralt.elementAt(ii);
                               // Older single-result rows are widened to at least 8 slots. Missing
                               // slots default to 0,0,0,0,"",0,1,0, and the copy then overwrites
                               // the slots the old row had. Only Vector entries of einzel are
                               // carried over.
                               Object [] pk2=new Object[Math.max(8,objectalt.length)];
                               for(int fi=0;fi<4;fi++)pk2[fi]= new Integer(0);
                               pk2[4]= new String("");
                               pk2[5]=new Integer(0);
                               pk2[6]=new Integer(1);
                               pk2[7]=new Integer(0);
                               System.arraycopy(objectalt,0,pk2,0,objectalt.length); // Kopieren
                               v22.add(pk2);
                              }
                            hv1.add(v22);
                           }
                       }
                   n.einzel=hv1;
                   n.wertung=nh.wertung;
                   n.bonus=nh.bonus;
                   n.next=nh.next;
                   // namenist collects the positive player indices of every entered name.
                   if(n.index[0]>0)namenist.add(new Integer(n.index[0]));
                   if(n.index[1]>0)namenist.add(new Integer(n.index[1]));
                   if(n.index[2]>0)namenist.add(new Integer(n.index[2]));
                   n.mnr=nh.mnr;
                   n.bemerkungen=nh.bemerkungen;
                   n.dummy=(Vector)nh.dummy.clone();
                   gruppe[i].add(n);
                  }
                 else
                  {NameListeNeu2 n=new NameListeNeu2(2);
                   n.nummer=0;
                   n.nralt=0;
                   gruppe[i].add(n);
                  }
             }
        }
   }
 else
   {if(maxgruppen>0) maxpaare=((Vector)klasse.namen.elementAt(0)).size()-1;
     else {maxgruppen=1;maxpaare=1;}
     JPanel diarpane=new JPanel();
     JPanel dialpane=new JPanel();
     dialpane.setLayout(new GridLayout(0,1));
     diarpane.setLayout(new GridLayout(0,1));
     JLabel gl=new JLabel("Anzahl Gruppen",SwingConstants.RIGHT);
     dialpane.add(gl);

     WholeNumberField anzgf=new WholeNumberField(maxgruppen,2);    // Eingabefeld für Anzahl der Gruppen
     diarpane.add(anzgf);


     JLabel pl=new JLabel("Anzahl Paare je Gruppe",SwingConstants.RIGHT);
     dialpane.add(pl);
     WholeNumberField anzpf=new WholeNumberField(maxpaare,2);    // Eingabefeld für Anzahl der Paare je Gruppe
     diarpane.add(anzpf);
     JPanel diaopane=new JPanel();
     diaopane.add(dialpane);
     diaopane.add(diarpane);
     JPanel diapane=new JPanel();
     diapane.setLayout(new GridLayout(0,1));
     JLabel tit=new JLabel("Einteilung der Paare",SwingConstants.CENTER);
     tit.setFont(parent.f3);
     diapane.add(tit);
     diapane.add(diaopane);
     JOptionPane.showInternalMessageDialog(parent,diapane,"Eingabe Paareinteilung",JOptionPane.QUESTION_MESSAGE);

     maxgruppen=anzgf.getValue();
     maxpaare=anzpf.getValue();
     // Both counts are at least 1, and there are never fewer groups than the class already has, so
     // no stored group is lost.
     maxgruppen=Math.max(maxgruppen,1);
     maxpaare=Math.max(maxpaare,1);
     maxgruppen=Math.max(maxgruppen,klasse.namen.size());
     gruppe= new Vector[maxgruppen];
     Vector eint=new Vector();
     NameListeNeu2 nh=new NameListeNeu2(0);
     for(int i=0;i<klasse.namen.size();i++)
        {gruppe[i]= new Vector();
         Vector h=(Vector)klasse.namen.elementAt(i);
         for(int j=0; j<h.size(); j++)
            {if(h.elementAt(j).getClass().getName().equals("NameListe"))
                     {nh=nh.konvertNamen(new NameListeNeu(0).konvertNamen((NameListe)h.elementAt(j)));
                      h.setElementAt(nh,j);
                     }
                  else if(h.elementAt(j).getClass().getName().equals("NameListeNeu"))
                     {nh=nh.konvertNamen((NameListeNeu)h.elementAt(j));
                      h.setElementAt(nh,j);
                     }
                  else nh=(NameListeNeu2)h.elementAt(j);
             NameListeNeu2 n=new NameListeNeu2(nh.anzspieler);
             n.nummer=nh.nummer;
             n.anzspieler=anzsp;
             n.nralt=nh.nralt;
             n.index[0]=nh.index[0];
             n.index[1]=nh.index[1];
             n.index[2]=nh.index[2];
             n.dbvnr[0]=nh.dbvnr[0];
             n.dbvnr[1]=nh.dbvnr[1];
             n.dbvnr[2]=nh.dbvnr[2];
             n.ehepaar=nh.ehepaar;
             n.cp=nh.cp;
             n.anzspieler=nh.anzspieler;
             n.spielername[0]=nh.spielername[0];
             n.spielername[1]=nh.spielername[1];
             n.spielername[2]=nh.spielername[2];
             n.punkte=(Vector)nh.punkte.clone();
             n.einzel=(Vector)nh.einzel.clone();
             n.wertung=nh.wertung;
             n.bonus=nh.bonus;
             n.next=nh.next;
             n.mnr=nh.mnr;
             n.bemerkungen=nh.bemerkungen;
             n.dummy=(Vector)nh.dummy.clone();
             gruppe[i].add(n);
             if(n.index[0]>0)namenist.add(new Integer(n.index[0]));
             if(n.index[1]>0)namenist.add(new Integer(n.index[1]));
             if(n.index[2]>0)namenist.add(new Integer(n.index[2]));
            }
        }
     // Groups beyond the stored ones start empty and are filled below.
     for (int i=klasse.namen.size();i<maxgruppen;i++)gruppe[i]= new Vector();
     // einteilung is reset to one entry per group, each holding one pair of empty strings per
     // round.
     for (int i=0;i<maxgruppen;i++)
         {Vector kv=new Vector();
          for(int k=0;k<klasse.durchgaenge;k++)
              {Object [] dat=new Object[2];
               dat[0]="";
               dat[1]="";
               kv.add(dat);
              }
          eint.add(kv);
          // Each group is padded to maxpaare+1 entries, counting the placeholder.
          for(int j=gruppe[i].size();j<=maxpaare;j++)
            {NameListeNeu2 n=new NameListeNeu2(anzsp);
             // Pair numbers carry the group in the hundreds: slot j of group i gets j+i*100, so
             // slot 5 of group 2 is 205. Slot 0 of every group is a placeholder numbered 0 and
             // never a real pair. This is why later loops start at 1 and why numbers divisible by
             // 100 are refused as swap targets.
             if(j>0) n.nummer=j+i*100;
              else   n.nummer=0;
             n.nralt=n.nummer;
             gruppe[i].add(n);
            }
        }
      klasse.einteilung=eint;
    }
  cbox=null;
  if(ladeadressen())
    {Vector listdata=new Vector();
     if(namen.size()>0)
       {lastnamindex=((Adressenneu2)namen.lastElement()).index;
        change=new int[namen.size()];
        // nampos is indexed by address index and sized from the last address in namen, so namen
        // must be ordered by ascending index. The +2 makes index lastnamindex itself and one
        // beyond valid. Example: last index 120 gives 122 slots.
        nampos=new int[lastnamindex+2];
        Vector <Namausob> testna=new Vector();
        for(int m=0;m<namen.size();m++)
          {Adressenneu2 adr=(Adressenneu2)namen.elementAt(m);
           Namausob na=new Namausob(adr,m);
           testna.add(na);
           nampos[adr.index]=m;
          }
        // Sorted by surname, then salutation, then first name. change[m] maps sorted position m
        // back to the position in namen.
        Collections.sort(testna,new namauswahl());
        for(int m=0;m<namen.size();m++)
          {Namausob na=testna.elementAt(m);
           change[m]=na.pos;
           String help=na.name+", "+na.vorname;
           if(na.vorname.isEmpty())help=na.name+", "+na.anrede;
           // In the first class of a series (serienr%100 == 1), the member's group name is
           // appended.
           if(klasse.serie && ((klasse.serienr%100)==1)) help=help+"  ("+club.gruppennamen.elementAt(na.gruppe)+")";
           if(club.anzeigeclub || club.anzeigebemerkungen || club.anzeigedbvnr) help=help+"        ";
           if(club.anzeigeclub && !na.club.isEmpty()) help=help+" ("+na.club+")";
           if(club.anzeigebemerkungen && !na.bemerkungen.isEmpty()) help=help+" ("+na.bemerkungen+")";
           if(club.anzeigedbvnr && !na.dbv.isEmpty()) help=help+" ("+na.dbv+")";
           listdata.add(help);
          }
        cbox=new AuswahlBox(listdata);
        cbox.setSelectedIndex(0);
        // While the selection list has focus, the current entry field is highlighted with selcol1
        // and eingabemodus is false. Leaving the list restores retcol.
        cbox.addFocusListener(new FocusListener()
          {public void focusGained(FocusEvent e)
             {focusobj.setBackground(selcol1);
              eingabemodus=false;
             }
           public void focusLost(FocusEvent e)
             {focusobj.setBackground(retcol);}
          }
         );
       }
    }
  for (int i=0;i<maxgruppen;i++)
    {for(int j=0;j<gruppe[i].size();j++)
        {NameListeNeu2 nh=(NameListeNeu2)gruppe[i].elementAt(j);
         // For entries that are real pairs, -1 in a player index is normalised to 0, the value
         // every later check treats as a guest.
         if(nh.nummer>0)
           {for(int k=0;k<nh.anzspieler;k++)
              {if(nh.index[k]==-1) nh.index[k]=0;
              }
            }
        }
     }
   JPanel namenein=getnamenpanel();

   namenscroll=new JScrollPane();
   namenscroll.setViewportView(namenein);
   namenscroll.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),namenscroll.getBorder()));
   JLabel bez=new JLabel(" "+klasse.bezeichnung+" ",SwingConstants.CENTER);
   bez.setFont(f2);
   bez.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),bez.getBorder()));
   contentPane = getContentPane();

  // HelpSystem
   parent.mer.mainHB.enableHelpKey(contentPane,"paar.namenein",null);

   contentPane.setBackground(Color.lightGray);
   contentPane.setLayout(new BoxLayout(contentPane,BoxLayout.Y_AXIS));
   contentPane.add(bez);
   contentPane.add(namenscroll);
   JPanel ph1=new JPanel();
   JLabel tsl=new JLabel("\"Turnierstärke\":");
   tsl.setToolTipText("Durchschnittliche Spielstärke der eingegebenen Teilnehmer laut \"Gesamtwertung\"");
   JLabel tfl=new JLabel("\"Turnierfaktor\":");
   tsw=new DezimalField(0,4,1);
   tfw=new DezimalField(105,4,1);
   tsw.setToolTipText("Durchschnittliche Spielstärke der eingegebenen Teilnehmer laut \"Gesamtwertung\"");
   tfl.setToolTipText("<html>Faktor (Gewichtung) für \"Gesamtwertung\"<br>Änderung über Button Rangfolge möglich</html>");
   tfw.setToolTipText("<html>Faktor (Gewichtung) für \"Gesamtwertung\"<br>Änderung über Button Rangfolge möglich</html>");
   tsw.setEditable(false);
   tfw.setEditable(false);
   tsw.setBackground(Color.white);
   tfw.setBackground(Color.white);
   tsw.setOpaque(true);
   tfw.setOpaque(true);
   // A stored Turnierfaktor above 0 is kept unless gesamtmodus is 2. Otherwise the default is 100,
   // plus 5 per class beyond the first, minus 10 per class above 1. Example: with 3 classes, class
   // 1 gets 110 and class 3 gets 90.
   int hi=(Integer)klasse.dummyvector.elementAt(1);
   if(hi>0 && gesamtmodus!=2) tfw.setValue(hi);
     else
      {int factor=(parent.turnier.maxKlasse-1)*5-(aktklasse-1)*10+100;
       tfw.setValue(factor);
      }
   ph1.add(tsl);
   ph1.add(tsw);
   ph1.add(tfl);
   ph1.add(tfw);
   JButton seedingb=new JButton(" Paare \"setzen\"",(new ImageIcon("images/magie.gif")));
   seedingb.setToolTipText("<html>Paare nach Spielstärke und eventuellen weiteren Kriterien setzen<br>(nutzt \"seeding\" von Karl Beispiel)<br>Speicherung der Spielstärke im Bemerkungenfeld mit [P:NN] (NN Spielstärke)</html>");
   ph1.add(seedingb);
   seedingb.addActionListener(new ActionListener()
                                {public void actionPerformed(ActionEvent e)
                                   {getnamenliste();
                                   }
                                }
                             );

   contentPane.add(ph1);
   bu.okbutton.addActionListener(new ActionListener()
          {public void actionPerformed(ActionEvent e)
            {klasse.namen.clear();
             // Trailing groups that hold only the placeholder are dropped before klasse.namen is
             // rebuilt.
             int maxalt=maxgruppen-1;
             while(gruppe[maxalt].size()==1)maxalt--;
             maxgruppen=maxalt+1;
             for(int i=0;i<maxgruppen;i++)
                {if(gruppe[i].size()>0)klasse.namen.add(gruppe[i]);
                }
             sortierenamen();
        // Übertragen der neuen Paarnummern in Klasse 0
             if(namenchanged && aktklasse>0 && parent.turnier.minKlasse==0)
               {KlasseNeu3 klasseq=parent.klasse.elementAt(0);
                for(int gr=0;gr<klasse.namen.size();gr++)
                  {Vector hv= (Vector)klasse.namen.elementAt(gr);
                   for(int index=0;index<hv.size();index++)
                     {NameListeNeu2 nl=(NameListeNeu2)hv.elementAt(index);
                      if(nl.nummer>0)
                        {NameListeNeu2 nlq=(NameListeNeu2)((Vector)klasseq.namen.elementAt(nl.nralt/100)).elementAt(nl.nralt%100);
                         nlq.nralt=nl.nummer;
                        }
                     }
                  }
                parent.dirty[0]=true;
               }
             if(helpframe!=null) helpframe.dispose();
             if(namenchanged)
               {parent.dirty[aktklasse]=true;
                parent.namenbmdirty=true;
               }
             if(namenflagstart[0]!=anredeflag || namenflagstart[1]!=vornameflag || namenflagstart[2]!=bemerkungenflag
                         || namenflagstart[3]!=setinternational || namenflagstart[4]!=dbvnrflag)
               {parent.namenmodust[1]=vornameflag;
                parent.namenmodust[0]=anredeflag;
                parent.namenmodust[2]=bemerkungenflag;
                parent.namenmodust[4]=setinternational;
                parent.namenmodust[5]=dbvnrflag;
                parent.namenmodust[3]=true;
                parent.dirtyturnier=true;
                int namueber=0;
                if(vornameflag){namueber=1;}
                if(anredeflag){namueber=namueber | 2;}
                if(setinternational){namueber=4;}
                if(namueber<5 && namueber >0 && !parent.darstellung[0].isSelected())parent.darstellung[namueber].setSelected(true);

               }
             if (namenauswahlframe!=null) namenauswahlframe.dispose();
             if (rangfolgeframe!=null) rangfolgeframe.dispose();
             parent.fpane.setVisible(false);
             parent.fpane.remove(nbut);
             parent.fpane.setVisible(true);
             // The Turnierfaktor is kept in slot 1 of dummyvector, where the next opening reads
             // it.
             klasse.dummyvector.setElementAt(new Integer(tfw.getValue()),1);
             if(namenchanged)
               {int indexl=0;
                try{String datname=new File(parent.dateiname).getName();
                    datname =datname.replace('.', '_');
                    try (DataOutputStream saveout = new DataOutputStream(new FileOutputStream(new File("save/"+datname+"_k"+aktklasse+"_namen.save"),true)))
                       {for(int i=0;i<klasse.namen.size();i++)
                          {Vector hv=(Vector)klasse.namen.elementAt(i);
                           for(int j=0;j<hv.size();j++)
                              {NameListeNeu2 nl=(NameListeNeu2)hv.elementAt(j);
                               if(nl.nummer>0 && ((nl.spielername[0].length()>0) ||(nl.spielername[1].length()>0)))
                                {indexl++;
                                 saveout.writeBytes(nl.nummer+";"+nl.spielername[0]+";"+nl.dbvnr[0]+";"+nl.index[0]+";");
                                 saveout.writeBytes(nl.spielername[1]+";"+nl.dbvnr[1]+";"+nl.index[1]+";"+nl.ehepaar+";"+nl.bemerkungen+";"+nl.bonus+lf);
                                }
                              }
                          }
                       }
                   }
               catch(IOException ex){}
               }
             dispose();
             parent.nameneinframe.setElementAt(null,aktklasse);
             // The focus manager active before this frame opened is put back.
             FocusManager.setCurrentManager(fmalt);
             try{parent.setSelected(true);
                 parent.turnierFensterframe.setSelected(true);
                }
              catch(PropertyVetoException pve){}
            }
          }
         );
   bu.cancelbutton.addActionListener(new ActionListener()
          {public void actionPerformed(ActionEvent e)
            {int ret=JOptionPane.NO_OPTION;
             
             // ret starts at NO_OPTION, so without changes nothing is saved.
             if(namenchanged) ret=JOptionPane.showInternalConfirmDialog(parent,
                                                          "Geänderte Namen speichern?",
                                                          "Merlin - Nameneingabe",
                                                          JOptionPane.YES_NO_OPTION);
             if(ret==JOptionPane.YES_OPTION)
               {klasse.namen.clear();
                for(int i=0;i<maxgruppen;i++)
                   {if(gruppe[i].size()>0) klasse.namen.add(gruppe[i]);
                   }
                sortierenamen();
                parent.dirty[aktklasse]=true;
                parent.namenbmdirty=true;
                int indexl=0;
                try{String datname=new File(parent.dateiname).getName();
                    datname =datname.replace('.', '_');
                    try (DataOutputStream saveout = new DataOutputStream(new FileOutputStream(new File("save/"+datname+"_k"+aktklasse+"_namen.save"),true)))
                       {for(int i=0;i<klasse.namen.size();i++)
                          {Vector hv=(Vector)klasse.namen.elementAt(i);
                           for(int j=0;j<hv.size();j++)
                              {NameListeNeu2 nl=(NameListeNeu2)hv.elementAt(j);
                               if(nl.nummer>0 && ((nl.spielername[0].length()>0) ||(nl.spielername[1].length()>0)))
                                {indexl++;
                                 saveout.writeBytes(nl.nummer+";"+nl.spielername[0]+";"+nl.dbvnr[0]+";"+nl.index[0]+";");
                                 saveout.writeBytes(nl.spielername[1]+";"+nl.dbvnr[1]+";"+nl.index[1]+";"+nl.ehepaar+";"+nl.bemerkungen+";"+nl.bonus+lf);
                                }
                              }
                          }
                       }
                   }
               catch(IOException ex){}
                // Only the salutation, first-name and remark flags are compared here. While the
                // mode is not yet fixed, the user may fix it for this tournament.
                if(!parent.namenmodust[3] && (namenflagstart[0]!=anredeflag || namenflagstart[1]!=vornameflag || namenflagstart[2]!=bemerkungenflag))
                  {int retm=JOptionPane.showInternalConfirmDialog(parent,"Geänderten Modus bei der Namenübernahme für dieses Turnier fest vorgeben?",
                         "Merlin - Nameneingabe",JOptionPane.YES_NO_OPTION);
                   if(retm==JOptionPane.YES_OPTION)
                    {parent.namenmodust[3]=true;
                     parent.namenmodust[1]=vornameflag;
                     parent.namenmodust[0]=anredeflag;
                     parent.namenmodust[2]=bemerkungenflag;
                     klasse.dummyvector.setElementAt(new Integer(tfw.getValue()),1);
                     parent.dirty[aktklasse]=true;
                     parent.dirtyturnier=true;
                    }
                  }
               }
             else parent.buttonstatus();
             if(helpframe!=null) helpframe.dispose();
             parent.nameneinframe.setElementAt(null,aktklasse);
             if (namenauswahlframe!=null)namenauswahlframe.dispose();
             if (rangfolgeframe!=null) rangfolgeframe.dispose();
             parent.fpane.setVisible(false);
             parent.fpane.remove(nbut);
             parent.fpane.setVisible(true);
             dispose();
             FocusManager.setCurrentManager(fmalt);
             try{parent.setSelected(true);
                 parent.nameneingabe.requestFocus();
                 parent.turnierFensterframe.setSelected(true);
                }
              catch(PropertyVetoException pve){}
            }
          }
         );
    parent.mer.mainHB.enableHelpOnButton(bu.helpbutton,"paar.namenein",null);
    JButton aktubutton=new JButton("Aktualisieren",(new ImageIcon("images/mischen.gif")));
    aktubutton.setVerticalTextPosition(AbstractButton.BOTTOM);
    aktubutton.setHorizontalTextPosition(AbstractButton.CENTER);
    aktubutton.setToolTipText("<html>Sortiert die Namen der einzelnen Paare<br>und aktualisiert die Darstellung der Namen laut Übernahmemodus<br>(nur bei aus der Übernahme-Liste übernommenen Namen)<br><font color=red>Änderungen in der Namensdatei werden erst nach erneuten Öffnen der Namenseingabe berücksichtigt</font></html>");
    aktubutton.addActionListener(new ActionListener()
                               {public void actionPerformed(ActionEvent e)
                                  {if(einm)
                                     {Adressenneu2 adr=null;

                                       for(int j=0;j<sp1.length;j++)
                                        {int pnrakt=nr[j].getValue();
                                         // A pair number is split back into group (nummer/100) and
                                         // slot (nummer%100). This only holds while every entry
                                         // sits at the slot its number names.
                                         Vector hv=gruppe[pnrakt/100];
                                         NameListeNeu2 n=(NameListeNeu2)(hv.elementAt(pnrakt%100));

                                         if(n.nummer>0)
                                           {int pos1=-1,pos2=-1;
                                            int anrf1=3,anrf2=3;
                                            String test1=n.spielername[0];
                                            String test2=n.spielername[1];
                                            String test3=n.spielername[0];
                                            String test4=n.spielername[1];
                                            String stbm="";
                                            // A membership number that parses to 0 counts as none
                                            // and is cleared. Entries reaching parseInt must be
                                            // blank or numeric.
                                            if(!n.dbvnr[0].trim().isEmpty() && (Integer.parseInt(n.dbvnr[0]))==0)
                                              {n.dbvnr[0]="";}
                                            if(n.index[0]>0 || (!n.dbvnr[0].trim().isEmpty() && mnummer.indexOf(n.dbvnr[0])>=0))
                                              {
                                               // The old [BM1:...] tag is cut out first, so
                                               // pressing refresh repeatedly does not stack tags.
                                               int index1=n.bemerkungen.indexOf("[BM1:");
                                               if(index1>=0)
                                                 {int index2=n.bemerkungen.indexOf("]",index1)+1;
                                                  n.bemerkungen=n.bemerkungen.substring(0,index1)+n.bemerkungen.substring(index2);
                                                  n.bemerkungen=n.bemerkungen.trim();
                                                 }
                                               if(n.index[0]>0){int helpi=n.index[0]/100;
                                                                pos1=nampos[helpi];
                                                                adr=(Adressenneu2)namen.elementAt(nampos[helpi]);
                                                               }
                                               // A membership number found in mnummer takes
                                               // precedence over the stored address index. mnummer
                                               // is searched by position and that position is used
                                               // in namen, so the two vectors must stay parallel.
                                               if((!n.dbvnr[0].trim().isEmpty() && !"0".equals(n.dbvnr[0])) && mnummer.indexOf(n.dbvnr[0])>=0)
                                                       {adr=(Adressenneu2)namen.elementAt(mnummer.indexOf(n.dbvnr[0]));}
                                               
                                               String st=adr.name+", "+adr.vorname;
                                               if(adr.vorname.trim().length()==0) st=adr.name+", ("+adr.anrede+")";
                                               if(klasse.serie && ((klasse.serienr%100)==1)) st=st+"  ("+club.gruppennamen.elementAt(adr.gruppe)+")";
                                               if(club.anzeigeclub || club.anzeigebemerkungen || club.anzeigedbvnr) st=st+"        ";
                                               if(club.anzeigeclub && adr.club.length()>0) st=st+" ("+adr.club+")";
                                               if(club.anzeigebemerkungen && adr.sonstiges1.trim().length()>0) st=st+" ("+adr.sonstiges1+")";
                                               if(club.anzeigedbvnr && adr.mitgliedsnummer.length()>0) st=st+" ("+adr.mitgliedsnummer+")";

                                               // The list text is rebuilt in the entry format of
                                               // the selection list, so that setSelectedValue finds
                                               // this address. The selected position becomes pos1
                                               // and feeds both vergleichenamen and the pair
                                               // ordering below.
                                               cbox.requestFocus();
                                               cbox.setSelectedValue(st,true);
                                               int i=cbox.getSelectedIndex();
                                               pos1=i;
                                               st="";
                                               if(anredeflag || (vornameflag && adr.vorname.length()==0))st=st+adr.anrede+" ";
                                               if(adr.titel.length()>0)st=st+adr.titel+" ";
                                               if(vornameflag)
                                                 {if(adr.vorname.length()>0) st=st+adr.vorname+" ";
                                                  st=st+adr.name;
                                                 }
                                               else if(pos1>=0) st=vergleichenamen(pos1,st); else st=st+adr.name;
                                               stbm=st;
                                               boolean bmkuerzel=false;
                                               if(bmkurz && !setinternational && adr.extra.size()>1 && ((String)adr.extra.elementAt(1)).length()>0){stbm=(String)adr.extra.elementAt(1);bmkuerzel=true;}
                                               else
                                                  {
                                                   if(vornameflag )
                                                     {
                                                      // Umlauts are spelled out before the length test, so
                                                      // the 18-character limit is measured on the form
                                                      // that will be stored.
                                                      if(replaceumlaut && (stbm.contains("ä") || stbm.contains("ü") || stbm.contains("ö")||  stbm.contains("Ä") || stbm.contains("Ü") || stbm.contains("Ö") || stbm.contains("ß")) && !setinternational)
                                                        {  // Umlaute ersetzen
                                                         stbm=stbm.replaceAll("ß","ss");
                                                         stbm=stbm.replaceAll("Ä","Ae");
                                                         stbm=stbm.replaceAll("Ü","Ue");
                                                         stbm=stbm.replaceAll("Ö","Oe");
                                                         stbm=stbm.replaceAll("ä","ae");
                                                         stbm=stbm.replaceAll("ü","ue");
                                                         stbm=stbm.replaceAll("ö","oe");
                                                        }
                                                       // A form longer than 18 characters is rebuilt as
                                                       // [salutation] [title] initial-of-first-name.
                                                       // surname.
                                                       if(stbm.length()>18)
                                                         {stbm="";
                                                           if(anredeflag || (vornameflag && adr.vorname.length()==0))stbm=stbm+adr.anrede+" ";
                                                           if(adr.titel.length()>0)stbm=stbm+adr.titel+" ";
                                                           if(adr.vorname.length()>1) stbm=stbm+adr.vorname.substring(0,1)+". ";
                                                           stbm=stbm+adr.name; 
                                                           bmkuerzel=true;}
                                                          else stbm=st;
                                                      }
                                                   }

                                               if(adr.anrede.equals("Frau") || st.indexOf("Frau ")>=0) anrf1=1; else anrf1=2;
                                               // International mode: the display name becomes first
                                               // name plus uppercase surname. The short form
                                               // becomes the uppercase surname, with umlauts
                                               // spelled out if replaceumlaut is set, followed by
                                               // the first name.
                                               if(setinternational) {st=adr.vorname+" "+adr.name.toUpperCase();  // Spielername aus User-Liste!
                                                                     if(replaceumlaut)
                                                                       {stbm=adr.name;stbm=stbm.replaceAll("ß","SS");stbm=stbm.toUpperCase();  // Umlaute ersetzen
                                                                          stbm=stbm.replaceAll("Ä","AE");
                                                                          stbm=stbm.replaceAll("Ö","OE");
                                                                          stbm=stbm.replaceAll("Ü","UE");
                                                                          stbm=stbm+" "+adr.vorname;
                                                                       }
                                                                     else stbm=adr.name.toUpperCase()+" "+adr.vorname;
                                                                    }
                                               if(replaceumlaut && (stbm.contains("ä") || stbm.contains("ü") || stbm.contains("ö") || stbm.contains("Ä") || stbm.contains("Ü") || stbm.contains("Ö") || stbm.contains("ß")))
                                                  {bmkuerzel=true;
                                                   stbm=stbm.replaceAll("ß","ss");stbm=stbm.replaceAll("Ä","Ae");stbm=stbm.replaceAll("Ü","Ue");stbm=stbm.replaceAll("Ö","Oe");   // Umlaute ersetzen
                                                   stbm=stbm.replaceAll("ä","ae");stbm=stbm.replaceAll("ü","ue");stbm=stbm.replaceAll("ö","oe");
                                                  }
                                               // The short form is stored as a [BM1:...] tag of at
                                               // most 18 characters. This happens when it was
                                               // shortened or had umlauts replaced, when it is
                                               // still longer than 18, or when international mode
                                               // is on. A 25-character form keeps its first 18
                                               // characters.
                                               if(bmkuerzel || stbm.length()>18 || setinternational) n.bemerkungen=n.bemerkungen+"[BM1:"+stbm.substring(0,Math.min(18,stbm.length()))+"] ";
                                               n.spielername[0]=st;
                                               sp1[j].setText(st);
                                               int testi=0;
                                               if(adr.cpsammler){testi =1;}
                                               if(adr.aufstieg) {testi=testi | 2;}
                                               // Packs the address into one int as
                                               // (adr.index*10+status)*10+flags, with flag bit 1
                                               // for cpsammler and bit 2 for aufstieg. index/100
                                               // gives the address index back, (index%100)/10 the
                                               // status and index%10 the flags. Example: address 37
                                               // with status 1 and only cpsammler gives
                                               // (370+1)*10+1 = 3711. An index of 0 means a guest
                                               // with no address.
                                               n.index[0]=(adr.index*10+adr.status)*10+testi;
                                               if(!adr.mitgliedsnummer.isEmpty() && Integer.parseInt(adr.mitgliedsnummer)>0)
                                                 {n.dbvnr[0]= adr.mitgliedsnummer;
                                                 }
                                               else n.dbvnr[0]="";
                                               dbv1[j].setText(n.dbvnr[0]);
                                               test1=adr.name;
                                               test3=adr.name;
                                               if(vornameflag) test3=adr.name+", "+adr.vorname;
                                              }
                                            else
                                              {if(n.spielername[0].indexOf("Frau ")==0) anrf1=1;
                                                  else if(n.spielername[0].indexOf("Herr ")==0) anrf1=2;
                                              }
                                            // The second player is refreshed only for entries with
                                            // at least two players that have either an address
                                            // index or a listed membership number other than "0".
                                            if(n.anzspieler>1 && (n.index[1]>0 || (!n.dbvnr[1].trim().isEmpty() && !"0".equals(n.dbvnr[1]) && mnummer.indexOf(n.dbvnr[1])>=0)))
                                              {
                                               int index1=n.bemerkungen.indexOf("[BM2:");
                                               if(index1>=0)
                                                 {int index2=n.bemerkungen.indexOf("]",index1)+1;
                                                  n.bemerkungen=n.bemerkungen.substring(0,index1)+n.bemerkungen.substring(index2);
                                                  n.bemerkungen=n.bemerkungen.trim();
                                                 }
                                               if(n.index[1]>0){int helpi=n.index[1]/100;
                                                                pos2=nampos[helpi];
                                                                adr=(Adressenneu2)namen.elementAt(nampos[helpi]);
                                                               }
                                               if(!n.dbvnr[1].trim().isEmpty() && Integer.parseInt(n.dbvnr[1])==0) n.dbvnr[1]="";
                                               if((!n.dbvnr[1].trim().isEmpty() && !"0".equals(n.dbvnr[1])) && mnummer.indexOf(n.dbvnr[1])>=0) adr=(Adressenneu2)namen.elementAt(mnummer.indexOf(n.dbvnr[1]));
                                               String st=adr.name+", "+adr.vorname;
                                               if(adr.vorname.trim().length()==0) st=adr.name+", ("+adr.anrede+")";
                                               if(klasse.serie && ((klasse.serienr%100)==1)) st=st+"  ("+club.gruppennamen.elementAt(adr.gruppe)+")";
                                               if(club.anzeigeclub || club.anzeigebemerkungen || club.anzeigedbvnr) st=st+"        ";
                                               if(club.anzeigeclub && adr.club.length()>0)st=st+" ("+adr.club+")";
                                               if(club.anzeigebemerkungen && adr.sonstiges1.trim().length()>0) st=st+" ("+adr.sonstiges1+")";
                                               if(club.anzeigedbvnr && adr.mitgliedsnummer.length()>0) st=st+" ("+adr.mitgliedsnummer+")";

                                               cbox.setSelectedValue(st,true);
                                               int i=cbox.getSelectedIndex();
                                               pos2=i;
                                               st="";
                                               if(anredeflag || (vornameflag && adr.vorname.length()==0)) st=st+adr.anrede+" ";
                                               if(adr.titel.length()>0) st=st+adr.titel+" ";
                                               if(vornameflag)
                                                 {if(adr.vorname.length()>0) st=st+adr.vorname+" ";
                                                  st=st+adr.name;
                                                 }
                                               else if(pos2>=0) st=vergleichenamen(pos2,st); else st=st+adr.name;
                                               stbm=st;
                                               boolean bmkuerzel=false;
                                               if(bmkurz && !setinternational && adr.extra.size()>1 && ((String)adr.extra.elementAt(1)).length()>0){stbm=(String)adr.extra.elementAt(1);bmkuerzel=true;}
                                               else
                                                  {
                                                   if(vornameflag )
                                                     {
                                                      if(replaceumlaut && (stbm.contains("ä") || stbm.contains("ü") || stbm.contains("ö")|| stbm.contains("Ä") || stbm.contains("Ü") || stbm.contains("Ö") || stbm.contains("ß")) && !setinternational)
                                                        {  // Umlaute ersetzen
                                                         stbm=stbm.replaceAll("ß","ss");
                                                         stbm=stbm.replaceAll("Ä","Ae");
                                                         stbm=stbm.replaceAll("Ü","Ue");
                                                         stbm=stbm.replaceAll("Ö","Oe"); 
                                                         stbm=stbm.replaceAll("ä","ae");
                                                         stbm=stbm.replaceAll("ü","ue");
                                                         stbm=stbm.replaceAll("ö","oe");
                                                        }
                                                       if(stbm.length()>18)
                                                         {stbm="";
                                                           if(anredeflag || (vornameflag && adr.vorname.length()==0))stbm=stbm+adr.anrede+" ";
                                                           if(adr.titel.length()>0)stbm=stbm+adr.titel+" ";
                                                           if(adr.vorname.length()>1) stbm=stbm+adr.vorname.substring(0,1)+". ";
                                                           stbm=stbm+adr.name; 
                                                           bmkuerzel=true;}
                                                          else stbm=st;
                                                      }
                                                   }
                                               // A player counts as a woman when the address
                                               // salutation is "Frau" or the built name contains
                                               // "Frau ". Everyone else counts as 2, which feeds
                                               // the ordering key.
                                               if(adr.anrede.equals("Frau") || st.indexOf("Frau ")>=0) anrf2=1; else anrf2=2;

                                               if(setinternational) {st=adr.vorname+" "+adr.name.toUpperCase(); // Spielername aus User-Liste!
                                                                     if(replaceumlaut)
                                                                       {stbm=adr.name;stbm=stbm.replaceAll("ß","SS");stbm=stbm.toUpperCase();  // Umlaute ersetzen
                                                                          stbm=stbm.replaceAll("Ä","AE");
                                                                          stbm=stbm.replaceAll("Ö","OE");
                                                                          stbm=stbm.replaceAll("Ü","UE");
                                                                          stbm=stbm+" "+adr.vorname;
                                                                       }
                                                                     else stbm=adr.name.toUpperCase()+" "+adr.vorname;
                                                                    }
                                               n.spielername[1]=st;
                                               sp2[j].setText(st);
                                               dbv2[j].setText(n.dbvnr[1]);
                                               if(replaceumlaut && (stbm.contains("ä") || stbm.contains("ü") || stbm.contains("ö")|| stbm.contains("Ä") || stbm.contains("Ü") || stbm.contains("Ö") || stbm.contains("ß")))
                                                  {bmkuerzel=true;
                                                   stbm=stbm.replaceAll("ß","ss");stbm=stbm.replaceAll("Ä","Ae");stbm=stbm.replaceAll("Ü","Ue");stbm=stbm.replaceAll("Ö","Oe");  // Umlaute ersetzen
                                                   stbm=stbm.replaceAll("ä","ae");stbm=stbm.replaceAll("ü","ue");stbm=stbm.replaceAll("ö","oe");
                                                  }
                                               if(bmkuerzel || stbm.length()>18 || setinternational) n.bemerkungen=n.bemerkungen+"[BM2:"+stbm.substring(0,Math.min(18,stbm.length()))+"] ";
                                               int testi=0;
                                               if(adr.cpsammler)testi =1;
                                               if(adr.aufstieg) testi=testi | 2;
                                               n.index[1]=(adr.index*10+adr.status)*10+testi;
                                               if(!adr.mitgliedsnummer.isEmpty() && Integer.parseInt(adr.mitgliedsnummer)>0)
                                                 {n.dbvnr[1]= adr.mitgliedsnummer;
                                                  }
                                                 else n.dbvnr[1]="";
                                               test2=adr.name;
                                               test4=adr.name;
                                               if(vornameflag) test4=adr.name+", "+adr.vorname;
                                              }
                                            else
                                              {if(n.spielername[1].indexOf("Frau ")>=0) anrf2=1;
                                                  else if(n.spielername[1].indexOf("Herr ")>=0) anrf2=2;
                                              }
                                            if(n.anzspieler>2 && (n.index[2]>0 || (!n.dbvnr[2].trim().isEmpty() && !"0".equals(n.dbvnr[2]) && mnummer.indexOf(n.dbvnr[2])>=0)))
                                              {
                                               int index1=n.bemerkungen.indexOf("[BM3:");
                                               if(index1>=0)
                                                 {int index2=n.bemerkungen.indexOf("]",index1)+1;
                                                  n.bemerkungen=n.bemerkungen.substring(0,index1)+n.bemerkungen.substring(index2);
                                                  n.bemerkungen=n.bemerkungen.trim();
                                                 }
                                               if(n.index[2]>0){int helpi=n.index[2]/100;pos2=nampos[helpi];adr=(Adressenneu2)namen.elementAt(nampos[helpi]);}
                                               if(!n.dbvnr[2].trim().isEmpty() && Integer.parseInt(n.dbvnr[2])==0) n.dbvnr[2]="";
                                               if(!n.dbvnr[2].trim().isEmpty() && mnummer.indexOf(n.dbvnr[2])>=0) adr=(Adressenneu2)namen.elementAt(mnummer.indexOf(n.dbvnr[2]));
                                               String st=adr.name+", "+adr.vorname;
                                               if(adr.vorname.trim().length()==0) st=adr.name+", ("+adr.anrede+")";
                                               if(klasse.serie && ((klasse.serienr%100)==1)) st=st+"  ("+club.gruppennamen.elementAt(adr.gruppe)+")";
                                               if(club.anzeigeclub || club.anzeigebemerkungen || club.anzeigedbvnr) st=st+"        ";
                                               if(club.anzeigeclub&& adr.club.length()>0)st=st+" ("+adr.club+")";
                                               if(club.anzeigebemerkungen && adr.sonstiges1.trim().length()>0) st=st+" ("+adr.sonstiges1+")";
                                               if(club.anzeigedbvnr && adr.mitgliedsnummer.length()>0) st=st+" ("+adr.mitgliedsnummer+")";
                                               cbox.setSelectedValue(st,true);
                                                 int i=cbox.getSelectedIndex();
                                               pos2=i;
                                               st="";
                                               // For the third player the salutation is added only
                                               // when anredeflag is set, and the length shortening
                                               // used for the first two players is not applied.
                                               if(anredeflag) st=st+adr.anrede+" ";
                                               if(adr.titel.length()>0) st=st+adr.titel+" ";
                                               if(vornameflag)
                                                  {st=st+adr.vorname+" "+adr.name;
                                                  }
                                               else if(pos2>=0) st=vergleichenamen(pos2,st); else st=st+adr.name;
                                               stbm=st;
                                               boolean bmkuerzel=false;
                                               if(bmkurz && !setinternational && adr.extra.size()>1 && ((String)adr.extra.elementAt(1)).length()>0){stbm=(String)adr.extra.elementAt(1);bmkuerzel=true;}

                                               if(setinternational) {st=adr.vorname+" "+adr.name.toUpperCase();  // Spielername aus User-Liste!
                                                                     if(replaceumlaut)
                                                                       {stbm=adr.name;stbm=stbm.replaceAll("ß","SS");stbm=stbm.toUpperCase();  // Umlaute ersetzen
                                                                          stbm=stbm.replaceAll("Ä","AE");
                                                                          stbm=stbm.replaceAll("Ö","OE");
                                                                          stbm=stbm.replaceAll("Ü","UE");
                                                                          stbm=stbm+" "+adr.vorname;
                                                                       }
                                                                     else stbm=adr.name.toUpperCase()+" "+adr.vorname;
                                                                    }
                                               n.spielername[2]=st;
                                               sp3[j].setText(st);
                                               dbv3[j].setText(n.dbvnr[2]);
                                               // The third player's tag is written after the umlaut
                                               // replacement, so the 18 characters are counted on
                                               // the replaced form.
                                               if(bmkuerzel || (replaceumlaut && (stbm.contains("ä") || stbm.contains("ü") || stbm.contains("ö")|| stbm.contains("Ä") || stbm.contains("Ü") || stbm.contains("Ö") || stbm.contains("ß")))
                                                  || stbm.length()>18 || setinternational)
                                                  {if(replaceumlaut)
                                                      {stbm=stbm.replaceAll("ß","ss");stbm=stbm.replaceAll("Ä","Ae");stbm=stbm.replaceAll("Ü","Ue");stbm=stbm.replaceAll("Ö","Oe");  // Umlaute ersetzen
                                                       stbm=stbm.replaceAll("ä","ae");stbm=stbm.replaceAll("ü","ue");stbm=stbm.replaceAll("ö","oe");
                                                      }
                                                   n.bemerkungen=n.bemerkungen+"[BM3:"+stbm.substring(0,Math.min(18,stbm.length()))+"]";
                                                   }
                                               int testi=0;
                                               if(adr.cpsammler)testi =1;
                                               if(adr.aufstieg) testi=testi | 2;
                                               n.index[2]=(adr.index*10+adr.status)*10+testi;
                                               if(!adr.mitgliedsnummer.isEmpty() && Integer.parseInt(adr.mitgliedsnummer)>0)
                                                 {n.dbvnr[2]= adr.mitgliedsnummer;
                                                 }
                                                 else n.dbvnr[2]="0";
                                              }
                                            // When a player did not come from the member list, no
                                            // list position exists, so the surnames are compared
                                            // instead. A leading "Herr "/"Frau " is stripped, as
                                            // is everything up to a title ending in ". ". pos1 is
                                            // then fixed at 1 and pos2 set to 2 or 0, so the key
                                            // comparison below follows the collator result.
                                            if(pos1<0 || pos2<0)
                                              {int k=-1;
                                               if(pos1<0)
                                                 {if(test1.indexOf("Herr ")>=0 || test1.indexOf("Frau ")>=0) test1=test1.substring(5);
                                                  test1=test1.trim();
                                                  if((k=test1.lastIndexOf(". "))>=0) test1=test1.substring(k+2);
                                                  test3=test1;
                                                  // With first names shown the text reads "Vorname
                                                  // Nachname". The surname is taken after the first
                                                  // blank, and test3 is rebuilt as "Nachname, Vorname"
                                                  // for the tie-break.
                                                  if(vornameflag && (k=test1.indexOf(" "))>=0) {test1=test1.substring(k+1);test3=test3.substring(k+1)+", "+test3.substring(0,k);}
                                                 }
                                               if(pos2<0)
                                                 {if(test2.indexOf("Herr ")>=0 || test2.indexOf("Frau ")>=0) test2=test2.substring(5);
                                                  test2=test2.trim();
                                                  if((k=test2.lastIndexOf(". "))>=0) test2=test2.substring(k+2);
                                                  test4=test2;
                                                  if(vornameflag && (k=test2.indexOf(" "))>=0) {test2=test2.substring(k+1);test4=test4.substring(k+1)+", "+test4.substring(0,k);}
                                                 }
                                                pos1=1;
                                                // When both surnames compare equal and both players
                                                // have the same gender, the tie is broken as
                                                // follows. With the salutation shown, "Nachname,
                                                // Vorname" decides. With only first names shown, the
                                                // user is asked. Otherwise the entered order stays
                                                // (pos2=2).
                                                if (geCollator.compare(test1,test2)<0) pos2=2;
                                                else if (geCollator.compare(test1,test2)>0) pos2=0;
                                                else    // Namen gleich gesetzt
                                                 {if(anrf1==anrf2 && !(test1+test2).isEmpty())      // beide männlich oder beide weiblich
                                                    {if(anredeflag &&  anrf2<3)       //Anrede und unterscheidbar
                                                      {if (geCollator.compare(test3,test4)<=0) pos2=2; else pos2=0;}
                                                      else if(vornameflag)
                                                        {if (JOptionPane.YES_OPTION==(JOptionPane.showConfirmDialog(null,"Soll die Reihenfolge der Namen\n"+test3+" - "+test4+" \nbeibehalten werden?","Merlin - Frage",JOptionPane.YES_NO_OPTION)))
                                                                   pos2=2;else pos2=0;}
                                                             else pos2=2;
                                                    }

                                                 }


                                              }

                                           // Order within a pair uses anrf*100000+pos. anrf is 1
                                           // for a woman, 2 otherwise and 3 if unknown, so it
                                           // outranks the sorted list position. Women come first,
                                           // and players of the same gender follow the
                                           // alphabetical list. Example: a man at position 40
                                           // gives 200040 and a woman at position 12 gives 100012,
                                           // so the two are swapped.
                                           if(n.anzspieler>1 && ((anrf1*100000+pos1)>(anrf2*100000+pos2)))
                                                {String st=n.spielername[1];
                                                 n.spielername[1]=n.spielername[0];
                                                 n.spielername[0]=st;
                                                 int helpi=n.index[1];
                                                 n.index[1]=n.index[0];
                                                 n.index[0]=helpi;

                                                 st=n.dbvnr[1];
                                                 n.dbvnr[1]=n.dbvnr[0];
                                                 n.dbvnr[0]=st;
                                                 sp1[j].setText(n.spielername[0]);
                                                 sp2[j].setText(n.spielername[1]);
                                                 dbv1[j].setText(n.dbvnr[0]);
                                                 dbv2[j].setText(n.dbvnr[1]);
                                                 // Swapping the players also swaps their tags. A lone
                                                 // [S1] or [S2] changes its number. BM1/BM2 and A1/A2
                                                 // are exchanged through a temporary third name, so
                                                 // the second replaceAll does not undo the first.
                                                 int indi=n.bemerkungen.indexOf("[S1]");
                                                 int indi2=n.bemerkungen.indexOf("[S2]");
                                                 if(indi>=0 && indi2<0)n.bemerkungen=n.bemerkungen.substring(0,indi)+"[S2]"+n.bemerkungen.substring(indi+4);
                                                 if(indi2>=0 && indi<0) n.bemerkungen=n.bemerkungen.substring(0,indi2)+"[S1]"+n.bemerkungen.substring(indi2+4);
                                                 n.bemerkungen=n.bemerkungen.replaceAll("BM1:","BMH:");
                                                 n.bemerkungen=n.bemerkungen.replaceAll("BM2:","BM1:");
                                                 n.bemerkungen=n.bemerkungen.replaceAll("BMH:","BM2:");

                                                 n.bemerkungen=n.bemerkungen.replaceAll("A1","A:H");
                                                 n.bemerkungen=n.bemerkungen.replaceAll("A2","A1");
                                                 n.bemerkungen=n.bemerkungen.replaceAll("A:H","A2");
                                                 // An [An] tag always requires the matching [Sn] tag,
                                                 // so any [Sn] that went missing is added again after
                                                 // the swap.
                                                 if(n.bemerkungen.indexOf("[A1]")>=0 && n.bemerkungen.indexOf("[S1]")<0) n.bemerkungen=n.bemerkungen+"[S1]";
                                                 if(n.bemerkungen.indexOf("[A2]")>=0 && n.bemerkungen.indexOf("[S2]")<0) n.bemerkungen=n.bemerkungen+"[S2]";

                                                }

                                           // Background is col5 when flag bit 1 (cpsammler) is set
                                           // and col7 otherwise. Status mark: status 1 gives
                                           // markcol1 and any other non-zero status markcol2.
                                           // Status 0 gives markcol3 for a listed address (index
                                           // at least 100) and markcol4 for a guest.
                                           if(n.spielername[0].length()>0) {if(((n.index[0]%100)/10)>0) {if((((n.index[0]%10) & 1)==1))  sp1[j].setBackground(col5); else sp1[j].setBackground(col7);
                                                                                                         if(((n.index[0]%100)/10)==1) sp1stat[j].setStatus(markcol1);
                                                                                                         else sp1stat[j].setStatus(markcol2);
                                                                                                        }
                                                                            else{if((((n.index[0]%10) & 1)==1))  sp1[j].setBackground(col5); else sp1[j].setBackground(col7);
                                                                                                            if((n.index[0]/100)>0) {sp1stat[j].setStatus(markcol3);}
                                                                                                            else {sp1stat[j].setStatus(markcol4);}
                                                                                }
                                                                            sp1[j].setForeground(Color.black);
                                                                            // Magenta marks a membership number that occurs more
                                                                            // than once in parent.dbvnrliste (first and last
                                                                            // occurrence differ). The check is made only for
                                                                            // classes above 0.
                                                                            if(!n.dbvnr[0].isEmpty() && aktklasse>0)
                                                                              {try{int dbvnrh=Integer.parseInt(n.dbvnr[0]);if(parent.dbvnrliste.indexOf(dbvnrh)!=parent.dbvnrliste.lastIndexOf(dbvnrh)) sp1[j].setForeground(Color.magenta); }
                                                                                  catch(NumberFormatException ex) {}
                                                                              }
                                                                           }
                                             else{sp1[j].setBackground(Color.white);
                                                  // An empty player field is shown white and its
                                                  // status mark reset with -1.
                                                  sp1stat[j].setStatus(col7,-1);}
                                           if(n.spielername[1].length()>0) {if(((n.index[1]%100)/10)>0) {if((((n.index[1]%10) & 1)==1))  sp2[j].setBackground(col5); else sp2[j].setBackground(col7);
                                                                                                          if(((n.index[1]%100)/10)==1) sp2stat[j].setStatus(markcol1);
                                                                                                          else sp2stat[j].setStatus(markcol2);
                                                                                                        }
                                                                             else{if((((n.index[1]%10) & 1)==1))  sp2[j].setBackground(col5); else sp2[j].setBackground(col7);
                                                                                                               if((n.index[1]/100)>0) sp2stat[j].setStatus(markcol3);else sp2stat[j].setStatus(markcol4);
                                                                             }
                                                                            sp2[j].setForeground(Color.black);
                                                                            if(!n.dbvnr[1].isEmpty() && aktklasse>0)
                                                                               {try{int dbvnrh=Integer.parseInt(n.dbvnr[1]); if(parent.dbvnrliste.indexOf(dbvnrh)!=parent.dbvnrliste.lastIndexOf(dbvnrh)) sp2[j].setForeground(Color.magenta);}
                                                                                 catch(NumberFormatException ex) {}
                                                                               }
                                                                          }
                                             else {sp2[j].setBackground(Color.white);
                                                   sp2stat[j].setStatus(col7,-1);}
                                           if(n.spielername[2].length()>0)  {if((((n.index[2]%10) & 1)==1))  sp3[j].setBackground(col5); else sp3[j].setBackground(col7);
                                                                             if(((n.index[2]%100)/10)>0) {if(((n.index[2]%100)/10)==1) sp3stat[j].setStatus(markcol1);
                                                                                                          else sp3stat[j].setStatus(markcol2);
                                                                                                        }
                                                                             else {if((n.index[2]/100)>0)sp3stat[j].setStatus(markcol3);else sp3stat[j].setStatus(markcol4);}

                                                                             sp3[j].setForeground(Color.black);
                                                                             if(!n.dbvnr[2].isEmpty() && aktklasse>0)
                                                                                {try{int dbvnrh=Integer.parseInt(n.dbvnr[2]); if(parent.dbvnrliste.indexOf(dbvnrh)!=parent.dbvnrliste.lastIndexOf(dbvnrh)) sp3[j].setForeground(Color.magenta);}
                                                                                  catch(NumberFormatException ex) {}
                                                                                }
                                                                            }
                                              else    {sp3[j].setBackground(Color.white);
                                                       sp3stat[j].setStatus(col7,-1);
                                                      }
                                           for(int i=0;i<n.anzspieler;i++)
                                              {if(n.index[i]/100>0)
                                                 {adr=(Adressenneu2)namen.elementAt(nampos[n.index[i]/100]);
                                                  // When an address has extra entries, the first is a
                                                  // Boolean. true adds the [Sn] tag for this player.
                                                  // false removes [Sn] unless an [An] tag holds it.
                                                  // The rule after this block then re-adds [Sn]
                                                  // wherever [An] is present.
                                                  if(adr.extra.size()>0)
                                                    {if((Boolean)adr.extra.elementAt(0))
                                                      {
                                                       if(!n.bemerkungen.contains("[S"+(i+1)+"]")) n.bemerkungen=n.bemerkungen+"[S"+(i+1)+"]";
                                                      }
                                                    else
                                                      {int indi=n.bemerkungen.indexOf("[S"+(i+1)+"]");
                                                       if(indi>=0 && !n.bemerkungen.contains("[A"+(i+1)+"]")) n.bemerkungen=n.bemerkungen.substring(0,indi)+n.bemerkungen.substring(indi+4);
                                                      }
                                                   }
                                                  if(n.bemerkungen.contains("[A"+(i+1)+"]") && n.bemerkungen.indexOf("[S"+(i+1)+"]")<0) n.bemerkungen=n.bemerkungen+"[S"+(i+1)+"]";
                                                 }
                                              }
                                           bemerk[j].setText(n.bemerkungen);
                                           sp1stat[j].setModus(n.bemerkungen.indexOf("[S1]"));
                                           sp2stat[j].setModus(n.bemerkungen.indexOf("[S2]"));

                                           sp3stat[j].setModus(n.bemerkungen.indexOf("[S3]"));
                                          }
                                       }
                                    // A refresh always counts as a change, so closing afterwards
                                    // saves or asks.
                                    namenchanged=true;
                                    repaint();
                                    revalidate();
                                   }
                                 else JOptionPane.showMessageDialog(null, "Eine Aktualisierung der Namen und Statusanzeigen ist nur möglich, wenn die zugeordnete Mitgliederliste vorhanden ist!","Merlin - Info",JOptionPane.INFORMATION_MESSAGE);
                                 }
       });
    JButton sortButton=new JButton("Rangfolge",(new ImageIcon("images/status.gif")));
    sortButton.setVerticalTextPosition(AbstractButton.BOTTOM);
    sortButton.setHorizontalTextPosition(AbstractButton.CENTER);
    sortButton.setToolTipText("Zeigt die Rangfolge der eingegebenen Paare laut \"Gesamtwertung\" an");
    sortButton.addActionListener(new ActionListener()
                                   {   public void actionPerformed(ActionEvent e)
                                           {int iext=parent.turnier.datumstring.lastIndexOf(".");
                                            // The standings key is the member-list name up to its
                                            // last dot, as for the .ser file.
                                            rangfolgeframe =new Rangfolge(gruppe,parent.mer,iext>=0?parent.turnier.datumstring.substring(0,iext):parent.turnier.datumstring,PaarNamenEin.this);
                                            if(rangfolgeframe.bret)
                                              {Dimension dim3=getSize();
                                               Dimension dim31=new Dimension();
                                               if(namenauswahlframe!=null)dim31=namenauswahlframe.getSize();
                                               int helpw;
                                               Dimension dim4=parent.desk.getSize();
                                               Dimension dim5=rangfolgeframe.getPreferredSize();
                                               // Placement example: with a desktop 1200 wide, this
                                               // frame 600 and the selection list 300, helpw is
                                               // 940. A 400-wide ranking would end at 1340, so
                                               // helpw becomes max(600, 800) = 800 and it fits
                                               // exactly. The width is cut only if even that does
                                               // not fit.
                                               dim5.width=dim5.width+6;
                                               // The height is reduced by 40 and capped at the
                                               // desktop height minus 20.
                                               dim5.height=dim5.height-40;
                                               helpw=dim3.width+dim31.width+40;
                                               dim5.height=Math.min(dim5.height,dim4.height-20);
                                               if(helpw+dim5.width>dim4.width)
                                                 {helpw=Math.max((dim3.width),dim4.width-dim5.width);
                                                  if(helpw+dim5.width>dim4.width) dim5.width=(dim4.width-helpw);
                                                 }
                                              rangfolgeframe.setPreferredSize(dim5);
                                              rangfolgeframe.pack();
                                              rangfolgeframe.setLocation(helpw,0);
                                              parent.desk.add(rangfolgeframe,6);
                                              rangfolgeframe.setVisible(true);
                                             }
                                       }
                                   }
                               );
 bu.changebutton.setToolTipText("Paare tauschen");
 bu.changebutton.addActionListener(new ActionListener()
       {  public void actionPerformed(ActionEvent e)
            {JInternalFrame dia=new JOptionPane().createInternalFrame(PaarNamenEin.this,"Paare/Gruppen tauschen / Gruppen verschieben");
             JRadioButton l1=new JRadioButton(" Tausche Paar-Nr.: ",true);
             JLabel l2=new JLabel(" mit Paar-Nr.: ");
             // Defaults: the pair and group of the current entry, and that group's pair count
             // without the placeholder.
             WholeNumberField nf1=new WholeNumberField(aktname.nummer,4);
             WholeNumberField nf2=new WholeNumberField(0,4);
             GridBagConstraints c= new GridBagConstraints();
             GridBagLayout gb= new GridBagLayout();
             JPanel p =new JPanel();
             p.setLayout(gb);
             c.gridx=0;c.gridy=0;c.anchor=GridBagConstraints.WEST;
             gb.setConstraints(l1,c);p.add(l1);
             c.gridx=2;c.gridy=0;c.anchor=GridBagConstraints.EAST;
             gb.setConstraints(l2,c);p.add(l2);
             c.gridx=1;c.gridy=0;
             gb.setConstraints(nf1,c);p.add(nf1);
             c.gridx=3;c.gridy=0;
             gb.setConstraints(nf2,c);p.add(nf2);

             JRadioButton l12=new JRadioButton(" Tausche Gruppe Nr.: ");
             JLabel l22=new JLabel("  mit Gruppe Nr.: ");
             WholeNumberField nf12=new WholeNumberField(aktname.nummer/100,4);
             WholeNumberField nf22=new WholeNumberField(0,4);
             c.gridx=0;c.gridy=1;c.anchor=GridBagConstraints.WEST;
             gb.setConstraints(l12,c);p.add(l12);
             c.gridx=2;c.anchor=GridBagConstraints.EAST;c.gridy=1;
             gb.setConstraints(l22,c);p.add(l22);
             c.gridx=1;c.gridy=1;
             gb.setConstraints(nf12,c);p.add(nf12);
             c.gridx=3;c.gridy=1;
             gb.setConstraints(nf22,c);p.add(nf22);

             JRadioButton l13=new JRadioButton(" Verschiebe alle Paare eine Gruppe aufwärts (alle Paarnummern +100)");
             c.gridx=0;c.anchor=GridBagConstraints.WEST;c.gridy=2;c.gridwidth=5;
             gb.setConstraints(l13,c);p.add(l13);

             JRadioButton l14=new JRadioButton(" Verschiebe alle Paare eine Gruppe abwärts (alle Paarnummern -100)");
             c.gridx=0;c.anchor=GridBagConstraints.WEST;c.gridy=3;c.gridwidth=5;
             gb.setConstraints(l14,c);p.add(l14);

             JRadioButton l15=new JRadioButton(" Ändere Anzahl Paare für Gruppe");
             l15.setToolTipText("<html> Die Anzahl der Paare für eine einzelne vorhandene Gruppe ändern. <br> Beim Verkleinern der Paaranzahl werden vorhandene Namen in den internen Speicher geschoben <br> Beim Vergrößern der Paaranzahl werden Namen aus dem internen Speicher eingefügt. </html>");
             c.gridx=0;c.anchor=GridBagConstraints.WEST;c.gridy=4;c.gridwidth=1;
             gb.setConstraints(l15,c);p.add(l15);
             JLabel l25=new JLabel(" auf ");
             WholeNumberField nf15=new WholeNumberField(aktname.nummer/100,4);
             WholeNumberField nf25=new WholeNumberField(gruppe[aktname.nummer/100].size()-1,4);
             c.gridx=2;c.anchor=GridBagConstraints.CENTER;c.gridy=4;
             gb.setConstraints(l25,c);p.add(l25);
             c.gridx=1;c.gridy=4;c.anchor=GridBagConstraints.EAST;
             gb.setConstraints(nf15,c);p.add(nf15);
             c.gridx=3;c.gridy=4;
             gb.setConstraints(nf25,c);p.add(nf25);

             JRadioButton l16=new JRadioButton(" Neue Gruppe erzeugen und anfügen.     Anzahl Paare: ");
             l16.setToolTipText("<html> Erzeugt eine neue Gruppe mit der angegebenen Anzahl von Paaren.<br> Die neuerzeugten Paare werden mit den Namen aus dem internen Speicher belegt. </html>");
             c.gridx=0;c.anchor=GridBagConstraints.WEST;c.gridy=5;c.gridwidth=3;
             gb.setConstraints(l16,c);p.add(l16);
             WholeNumberField nf26=new WholeNumberField(gruppe[aktname.nummer/100].size()-1,4);
             c.gridx=3;c.gridy=5;c.anchor=GridBagConstraints.EAST;c.gridwidth=1;
             gb.setConstraints(nf26,c);p.add(nf26);
             ButtonGroup ag=new ButtonGroup();
             ag.add(l1);ag.add(l12);ag.add(l13);ag.add(l14);ag.add(l15);ag.add(l16);
             // Shifting down is offered only while group 0 holds nothing but its placeholder.
             if(gruppe[0].size()>1)l14.setEnabled(false);
             Button b=new Button();
             b.okbutton.setPreferredSize(b.cancelbutton.getPreferredSize());
             c.gridx=0;c.anchor=GridBagConstraints.EAST; c.gridy=6;c.gridwidth=1;c.insets=new Insets(10,0,0,10);
             gb.setConstraints(b.okbutton,c);
             p.add(b.okbutton);
             c.gridx=1;c.gridy=6;c.anchor=GridBagConstraints.WEST;c.gridwidth=3;
             gb.setConstraints(b.cancelbutton,c);
             p.add(b.cancelbutton);
             b.cancelbutton.addActionListener( new ActionListener()
                               { public void actionPerformed(ActionEvent f)
                                   { dia.dispose();
                                     focusobj.requestFocus();
                                   }
                               }
                              );
             b.okbutton.addActionListener( new ActionListener()// auf OK-Button Reaktion
                               { public void actionPerformed(ActionEvent f)
                                   {if(l12.isSelected())
                                   {int gruppenr1=nf12.getValue();
                                    int gruppenr2=nf22.getValue();
                                    // Whole groups trade places. The loops renumber from slot 1,
                                    // so each placeholder stays 0.
                                    Vector h=(Vector)gruppe[gruppenr1].clone();
                                    gruppe[gruppenr1]=(Vector)gruppe[gruppenr2].clone();
                                    gruppe[gruppenr2]=(Vector)h.clone();
                                    for(int j=1;j<gruppe[gruppenr1].size();j++)
                                       {NameListeNeu2 nl=(NameListeNeu2)gruppe[gruppenr1].elementAt(j);
                                        nl.nummer=nl.nummer%100+gruppenr1*100;
                                       }
                                    for(int j=1;j<gruppe[gruppenr2].size();j++)
                                       {NameListeNeu2 nl=(NameListeNeu2)gruppe[gruppenr2].elementAt(j);
                                        nl.nummer=nl.nummer%100+gruppenr2*100;
                                       }
                                    JPanel namenein=getnamenpanel();
                                    namenscroll.setViewportView(namenein);
                                    focusobj=sp1[aktindex];
                                    dia.dispose();
                                    try{eingabemodus=true;
                                    setSelected(true);
                                    focusobj.requestFocus();
                                   }
                                   catch(PropertyVetoException ex2){}
                                }
                   if(l13.isSelected())
                      {Vector[] gruppen=new Vector[gruppe.length+1];
                       for(int i=0;i<=gruppe.length;i++)gruppen[i]=new Vector();
                       gruppen[0].add(new NameListeNeu2(0));
                       for(int i=0;i<gruppe.length;i++)
                          {gruppen[i+1]=(Vector)(gruppe[i].clone());
                          }
                          gruppe=new Vector[gruppen.length];
                          for(int i=0;i<gruppen.length;i++)
                            {gruppe[i]=(Vector)(gruppen[i].clone());
                            }
                       for(int i=0;i<gruppen.length;i++)
                          {for(int j=1;j<gruppen[i].size();j++)
                            {NameListeNeu2 nl=(NameListeNeu2)gruppe[i].elementAt(j);
                             nl.nummer=nl.nummer+100;
                            }
                         }
                       maxgruppen++;
                       JPanel namenein=getnamenpanel();
                       namenscroll.setViewportView(namenein);
                       focusobj=sp1[aktindex];
                       dia.dispose();
                       try{eingabemodus=true;
                       setSelected(true);
                       focusobj.requestFocus();
                      }
                      catch(PropertyVetoException ex2){}
                   }
                  if(l14.isSelected())
                     {gruppe[0].clear();
                      for(int i=0;i<gruppe.length-1;i++)
                         {gruppe[i]=(Vector)(gruppe[i+1].clone());
                         }
                         gruppe[gruppe.length-1].clear();
                         for(int i=0;i<gruppe.length-1;i++)
                            {for(int j=0;j<gruppe[i].size();j++)
                               {NameListeNeu2 nl=(NameListeNeu2)gruppe[i].elementAt(j);
                                nl.nummer=nl.nummer-100;
                               }
                         }
                      maxgruppen--;
                      JPanel namenein=getnamenpanel();
                      namenscroll.setViewportView(namenein);
                      focusobj=sp1[aktindex];
                      dia.dispose();
                      try{eingabemodus=true;
                          setSelected(true);
                          focusobj.requestFocus();
                         }
                     catch(PropertyVetoException ex2){}
                   }
                 if(l15.isSelected())
                    {int gruppenr=nf15.getValue();
                     // Group numbers outside gruppe are ignored.
                     if(gruppenr<gruppe.length)
                       {int pnr1=nf25.getValue();
                        int akt=gruppe[gruppenr].size();
                        if(pnr1<akt)
                          {int dret=JOptionPane.showInternalConfirmDialog(dia,"Die Gruppengröße wird verkleinert!\n"+
                                                 "Schon eingegebene Namen von PaarNr. "+(gruppenr*100+pnr1+1)+" bis "+(gruppenr*100+akt-1)+" werden in den internen Namenspeicher verschoben.","Merlin - Frage",JOptionPane.OK_CANCEL_OPTION);
                           if(dret==JOptionPane.OK_OPTION)
                             {int pos=rn.size();
                              // Slots 0 to pnr1 stay and every slot above goes.
                              for(int i=akt-1;i>pnr1;i--)
                                {NameListeNeu2 nlalt=(NameListeNeu2)gruppe[gruppenr].remove(i);
                                 if(nlalt.spielername[0].length()>0 || nlalt.spielername[1].length()>0) rn.add(pos,nlalt);
                                }
                              // Shrinking the last group to 0 pairs also removes its placeholder
                              // and the group itself.
                              if(gruppenr==maxgruppen-1 && pnr1==0)
                                {gruppe[gruppenr].remove(0);
                                 maxgruppen--;
                                }
                             }
                           }
                        else
                          {for(int i=akt;i<=pnr1;i++)
                             {NameListeNeu2 nlneu=new NameListeNeu2(2);
                              // Growing fills the new slots from the front of rn, falling back to
                              // empty entries once rn is exhausted, and numbers them for this
                              // group.
                              if(rn.size()>0)nlneu=(NameListeNeu2)rn.remove(0);
                              nlneu.nummer=i+gruppenr*100;
                              gruppe[gruppenr].add(nlneu);
                             }
                          }
                         JPanel namenein=getnamenpanel();
                         namenscroll.setViewportView(namenein);
                         if(aktindex<sp1.length)focusobj=sp1[aktindex];
                         else focusobj=sp1[sp1.length-1];
                         dia.dispose();
                         try{eingabemodus=true;
                         setSelected(true);
                         focusobj.requestFocus();
                        }
                       catch(PropertyVetoException ex2){}
                    }
                  }
                if(l16.isSelected())
                  {int anzpneu=nf26.getValue();
                   Vector hv=new Vector();
                   for (int i=0;i<maxgruppen;i++) hv.add(gruppe[i]);
                   // The array is rebuilt one longer. The new group gets a placeholder plus
                   // anzpneu pairs numbered maxgruppen*100+i.
                   gruppe = new Vector[maxgruppen+1];
                   for(int i=0;i<hv.size();i++) gruppe[i]=(Vector) hv.elementAt(i);
                   gruppe[maxgruppen]= new Vector();
                   for (int i=0;i<=anzpneu;i++)
                      {NameListeNeu2 nlneu=new NameListeNeu2(2);
                       if(i>0)
                         { if(rn.size()>0)nlneu=(NameListeNeu2)rn.remove(0);
                           nlneu.nummer=i+maxgruppen*100;
                         }
                       gruppe[maxgruppen].add(nlneu);
                      }
                    maxgruppen++;
                    JPanel namenein=getnamenpanel();
                    namenscroll.setViewportView(namenein);
                    focusobj=sp1[aktindex];
                    dia.dispose();
                    try{eingabemodus=true;
                        setSelected(true);
                        focusobj.requestFocus();
                       }
                      catch(PropertyVetoException ex2){}
                  }
                if(l1.isSelected())
                   {int pnr1=nf1.getValue();
                    int pnr2=nf2.getValue();
                    // Slot 0 of a group is the internal placeholder and can never be a swap
                    // target.
                    if(pnr1%100==0 || pnr2%100 ==0)
                      {int pn=0;
                       if(pnr1%100==0) pn=pnr1;
                       if(pnr2%100==0) pn=pnr2;
                       JOptionPane.showInternalMessageDialog(dia,"PaarNr. "+pn+" darf nicht belegt werden.\n"+"Diese wird intern genutzt","Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
                       return;
                     }
                    NameListeNeu2 tr1=new NameListeNeu2(0);
                    NameListeNeu2 tr2=new NameListeNeu2(0);
                    // gefunden is a bit mask: 1 when pnr1 exists, 2 when pnr2 exists, 3 when both
                    // exist.
                    int gefunden=0;
                    int i1=0,i2=0,j1=0,j2=0;
                    for(int i=0;i<gruppe.length;i++)
                            {Vector hv=gruppe[i];
                             for(int j=1;j<gruppe[i].size();j++)
                                {NameListeNeu2 n=(NameListeNeu2)hv.elementAt(j);
                                 if(n.nummer==pnr1)
                                   {tr1=n;
                                    i1=i;
                                    j1=j;
                                    gefunden=gefunden | 1;
                                   }
                                 if(n.nummer==pnr2)
                                   {tr2=n;
                                    i2=i;
                                    j2=j;
                                    gefunden=gefunden | 2;
                                   }
                                }
                            }
                      // Both exist: the two entries trade numbers and places.
                      if(gefunden==3)
                         {tr1.nummer=pnr2;
                          tr2.nummer=pnr1;
                          gruppe[i1].setElementAt(tr2,j1);
                          gruppe[i2].setElementAt(tr1,j2);
                          JPanel namenein=getnamenpanel();
                          namenscroll.setViewportView(namenein);
                          focusobj=sp1[aktindex];
                        }
                      else
                        {if(gefunden==1)
                              {int help1=pnr2/100;
                               if (help1<gruppe.length)
                                 {int dret=JOptionPane.showInternalConfirmDialog(dia, "PaarNr. "+pnr2+" existiert nicht\n"+
                                                        "Neues Namensfeld mit dieser Startnummer erzeugen?","Merlin - Frage",JOptionPane.YES_NO_OPTION);
                                  if(dret==JOptionPane.YES_OPTION)
                                    {tr2=new NameListeNeu2(tr1.anzspieler);
                                     int help2=pnr2%100;
                                     for(int i=gruppe[help1].size();i<=help2;i++) gruppe[help1].add(new NameListeNeu2(0));
                                     tr1.nummer=pnr2;
                                     tr2.nummer=pnr1;
                                     gruppe[i1].setElementAt(tr2,j1);
                                     gruppe[help1].setElementAt(tr1,help2);
                                     JPanel namenein=getnamenpanel();
                                     namenscroll.setViewportView(namenein);
                                     focusobj=sp1[aktindex];
                                    }
                                }
                              else JOptionPane.showMessageDialog(dia,"Die Gruppe "+pnr2/100+" existiert nicht\n"+"Bitte diese Gruppe erst erzeugen","Merlin - Fehler",JOptionPane.ERROR_MESSAGE);
                             }
                        if(gefunden==2)
                              {int help1=pnr1/100;
                               if (help1<gruppe.length)
                                 {int dret=JOptionPane.showInternalConfirmDialog(dia, "Die PaarNr. "+pnr1+" existiert nicht\n"+
                                                        "Neues Namensfeld mit dieser Startnummer erzeugen?","Merlin - Frage",JOptionPane.YES_NO_OPTION);
                                  if(dret==JOptionPane.YES_OPTION)
                                    {tr1=new NameListeNeu2(tr2.anzspieler);
                                     int help2=pnr1%100;
                                     for(int i=gruppe[help1].size();i<=help2;i++) gruppe[help1].add(new NameListeNeu2(0));
                                     tr1.nummer=pnr2;
                                     tr2.nummer=pnr1;
                                     gruppe[i2].setElementAt(tr1,j2);
                                     gruppe[help1].setElementAt(tr2,help2);
                                     JPanel namenein=getnamenpanel();
                                     namenscroll.setViewportView(namenein);
                                     focusobj=sp1[aktindex];
                                    }
                                 }
                              else JOptionPane.showMessageDialog(dia,"Die Gruppe "+pnr1/100+" existiert nicht\n"+"Bitte diese Gruppe erst erzeugen","Merlin - Fehler",JOptionPane.ERROR_MESSAGE);
                             }
                        }

                     dia.dispose();
                     try{eingabemodus=true;
                     setSelected(true);
                     focusobj.requestFocus();
                    }
                   catch(PropertyVetoException ex2){}
                  }
                  }// Ende ok Button
                } // Ende action performed
               ); //Ende addActionListener
                     dia.setContentPane(p);
                     dia.pack();
                     dia.show();
                     } // Ende action Performed
                   } // Ende ActionListener
                 ); // Ende der Anmeldung des Listener
   JPanel buttonpane= new JPanel();
   buttonpane.setLayout(new GridLayout(0,3));
   buttonpane.add(bu.changebutton);
   buttonpane.add(sortButton);
   buttonpane.add(aktubutton);
   buttonpane.add(bu.okbutton);
   buttonpane.add(bu.cancelbutton);
   buttonpane.add(bu.helpbutton);

   buttonpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),buttonpane.getBorder()));
   contentPane.add(buttonpane);

   if(cbox!=null)
       {
        if(parent.turnier.maxKlasse>1)
          namenauswahlframe =new JInternalFrame("Namenauswahlliste "+klasse.bezeichnung);
        else
          namenauswahlframe =new JInternalFrame("Namenauswahlliste");
        Container ncon=namenauswahlframe.getContentPane();
        ncon.setLayout(new BoxLayout(ncon,BoxLayout.Y_AXIS));
        JLabel tl=new JLabel(club.name,SwingConstants.CENTER);
        tl.setFont(f2);
        ncon.add(tl);
        JScrollPane scp = new JScrollPane(cbox);
        ncon.add(scp);
       }
   // A right click iconifies this frame together with the selection list and remembers which side
   // had focus; a second right click restores both with that focus. A left click brings both to
   // the front.
   nbut.addMouseListener(new MouseAdapter()
                         {public void mouseClicked(MouseEvent e)
                            {try{if(e.getButton()==MouseEvent.BUTTON3)
                                   {if (isIcon())
                                      {setIcon(false);
                                       if(namenauswahlframe!=null) namenauswahlframe.setVisible(true);
                                       if(namenauswahlframe!=null) namenauswahlframe.moveToFront();
                                       moveToFront();
                                       if(eingabemodusa)
                                        {setSelected(true);
                                         focusobja.requestFocus();
                                        }
                                       else
                                        {setSelected(true);
                                         if(namenauswahlframe!=null) namenauswahlframe.setSelected(true);
                                        }
                                      }
                                    else
                                      {eingabemodusa=eingabemodus;
                                       focusobja=focusobj;
                                       setIcon(true);
                                       if(namenauswahlframe!=null) namenauswahlframe.setVisible(false);
                                      }
                                   }
                                 if(e.getButton()==MouseEvent.BUTTON1)
                                   {if(namenauswahlframe!=null) namenauswahlframe.moveToFront();
                                    moveToFront();
                                    if(eingabemodus)
                                       {setSelected(true);
                                        focusobj.requestFocus();
                                       }
                                     else
                                       {setSelected(true);
                                        if(namenauswahlframe!=null) namenauswahlframe.setSelected(true);
                                       }
                                   }
                                }
                              catch (PropertyVetoException pve)
                                {}
                            }
                         }
                        );
   if (focusobj!=null) focusobj.requestFocus();
            // Vorhandene Namendateien finden
   String userdir=System.getProperty("user.dir")+"/namen";
   // Every file with extension namen in the namen folder is offered. A missing bound file appears
   // as one extra entry.
   File namdir=new File(userdir);
   File[] namdatei=namdir.listFiles();
   Vector nav=new Vector();
   String ext="";
   if(namdatei!=null)
     {for(int i=0;i<namdatei.length;i++)
        {ext=TurnierFilter.getExtension(namdatei[i]);
         if(ext!=null && ext.equals("namen")) nav.add(namdatei[i].getName());
        }
      }
   // A bound file that is missing still gets its own entry, so the menu can show it as selected.
   if(!einm) nav.add(parent.turnier.datumstring+" (Datei nicht vorhanden)");
   JMenu zunamdateitt= new JMenu("zugeordnete Mitgliederliste");
   JRadioButtonMenuItem [] namdateitt=new JRadioButtonMenuItem[nav.size()];
   ButtonGroup bg=new ButtonGroup();
   for(int i=0;i<nav.size();i++)
       {namdateitt[i]= new JRadioButtonMenuItem((String)nav.elementAt(i));
        zunamdateitt.add(namdateitt[i]);
        bg.add(namdateitt[i]);
        namdateitt[i].setToolTipText("Zugeornete Mitgliederliste ändern, -> führt bei allen Klassen zur Löschung der Namenzuordnungen!");
        String datei=(String)nav.elementAt(i);
        final int j=i;
        // altindex is the entry currently bound, so choosing it again does nothing.
        namdateitt[i].addActionListener(new ActionListener()
             {public void actionPerformed(ActionEvent e)
                {if(altindex!=j)
                   {if(JOptionPane.showConfirmDialog(null,"Die Änderung der Mitgliederliste führt zu einer Markierung\n aller eingegebenen Namen (für allen Klassen) als Gäste!\n"+
                                        "Ein Undo ist nicht möglich!\n\nBei vorhandenen DBV-Numern erfolgt eine neue Zuordnung anhand der DBV-Nummern. \n"+
                                        "Die \"Status-Markierungen\" werden dann entsprechend der neuen Mitgliederliste gesetzt.","Namensdatei ändern",JOptionPane.OK_CANCEL_OPTION,JOptionPane.WARNING_MESSAGE)==JOptionPane.OK_OPTION)
                      {namenist.clear();
                       namdat=datei;
                       parent.turnier.datumstring=namdat;
                       parent.dirtyturnier=true;
                       // The selection list is rebuilt the same way as in the constructor. If no
                       // list frame existed, a new one is placed to the right of this frame.
                       if(ladeadressen())
                         {Vector listdata=new Vector();
                          if(namen.size()>0)
                            {lastnamindex=((Adressenneu2)namen.lastElement()).index;
                             change=new int[namen.size()];
                             nampos=new int[lastnamindex+2];
                             Vector <Namausob> testna=new Vector();
                             for(int m=0;m<namen.size();m++)
                               {Adressenneu2 adr=(Adressenneu2)namen.elementAt(m);
                                Namausob na=new Namausob(adr,m);
                                testna.add(na);
                                nampos[adr.index]=m;
                               }
                             Collections.sort(testna,new namauswahl());
                             for(int m=0;m<namen.size();m++)
                               {Namausob na=testna.elementAt(m);
                                change[m]=na.pos;
                                String help=na.name+", "+na.vorname;
                                if(na.vorname.isEmpty())help=na.name+", "+na.anrede;
                                if(klasse.serie && ((klasse.serienr%100)==1)) help=help+"  ("+club.gruppennamen.elementAt(na.gruppe)+")";
                                if(club.anzeigeclub || club.anzeigebemerkungen || club.anzeigedbvnr) help=help+"        ";
                                if(club.anzeigeclub && !na.club.isEmpty()) help=help+" ("+na.club+")";
                                if(club.anzeigebemerkungen && !na.bemerkungen.isEmpty()) help=help+" ("+na.bemerkungen+")";
                                if(club.anzeigedbvnr && !na.dbv.isEmpty()) help=help+" ("+na.dbv+")";
                                listdata.add(help);
                               }
                             cbox= new AuswahlBox(listdata);

                             Dimension dim= new Dimension();
                             boolean alt=false;
                             if(namenauswahlframe==null)
                                {namenauswahlframe =new JInternalFrame("Namenauswahlliste");
                                 alt=true;
                                }
                             namenauswahlframe.setVisible(false);
                             Container ncon=new Container();
                             namenauswahlframe.setContentPane(ncon);
                             ncon.setLayout(new BoxLayout(ncon,BoxLayout.Y_AXIS));
                             JLabel tl=new JLabel(club.name,SwingConstants.CENTER);
                             tl.setFont(f2);
                             ncon.add(tl);
                             JScrollPane scp = new JScrollPane(cbox);
                             ncon.add(scp);
                             dim=namenauswahlframe.getContentPane().getPreferredSize();
                             Dimension dim2=parent.desk.getSize();
                             dim.height=dim2.height-20;
                             dim.width=Math.max(dim.width,150)+20;
                             // Height is the row count times cell height plus 52, capped at the
                             // desktop height minus 20.
                             int hh=cbox.getModel().getSize()*cbox.cellh+52;
                             dim.height=Math.min(dim.height,hh);
                             namenauswahlframe.setPreferredSize(dim);
                             namenauswahlframe.pack();
                             if(alt){parent.desk.add(namenauswahlframe,6);
                                     dim3=getSize();
                                     namenauswahlframe.setLocation(dim3.width+20,0);
                                    }
                             namenauswahlframe.setVisible(true);
                            }
                          else
                            {if(namenauswahlframe!=null) namenauswahlframe.dispose();
                             namenauswahlframe=null;
                            }
                          try{setSelected(true);
                              focusobj.requestFocus();
                             }
                           catch(PropertyVetoException ex2){}
                         }
                       else{if(namenauswahlframe!=null) namenauswahlframe.dispose();
                            namenauswahlframe=null;
                           }
                       // Every class is re-linked by membership number only. A match gets a
                       // freshly packed index, with the status added only when it is not negative.
                       // Anything else becomes a guest with index 0.
                       for(int jj=parent.turnier.minKlasse; jj<=parent.turnier.maxKlasse; jj++)
                          {Klasse tklasse=parent.klasse.elementAt(jj-parent.turnier.minKlasse);
                           for (int i=0;i<tklasse.namen.size();i++)
                             {Vector v=(Vector)tklasse.namen.elementAt(i);
                              for(int j1=0;j1<v.size();j1++)
                               {NameListeNeu2 n=(NameListeNeu2)v.elementAt(j1);
                                if(!n.dbvnr[0].equals("")&& mnummer.indexOf(n.dbvnr[0])>=0) // DBV-Nr ?
                                 {Adressenneu2 adralt=(Adressenneu2)namen.elementAt(mnummer.indexOf(n.dbvnr[0]));
                                  n.index[0]= adralt.index*10; // Mitglied
                                  if(adralt.status>=0) n.index[0]= n.index[0]+adralt.status;
                                  n.index[0]=n.index[0]*10;
                                  int testi=0;
                                  if(adralt.cpsammler) testi =1;
                                  if(adralt.aufstieg) testi=testi | 2;
                                  n.index[0]+=testi;
                                  if(adralt.extra.size()>0)
                                     {if((Boolean)adralt.extra.elementAt(0))
                                       {if (n.bemerkungen.indexOf("[S1]")<0) n.bemerkungen=n.bemerkungen+"[S1]";
                                       }
                                       else
                                       {int indi=n.bemerkungen.indexOf("[S1]");
                                        int indi2=n.bemerkungen.indexOf("[A1]");
                                        if(indi>=0 && indi2 <0) n.bemerkungen=n.bemerkungen.substring(0,indi)+n.bemerkungen.substring(indi+4);
                                       }
                                     }
                                 }
                                else n.index[0]=0;    // Gast
                                if(!n.dbvnr[1].equals("")&& mnummer.indexOf(n.dbvnr[1])>=0) // DBV-Nr ?
                                 {Adressenneu2 adralt=(Adressenneu2)namen.elementAt(mnummer.indexOf(n.dbvnr[1]));
                                  n.index[1]= adralt.index*10; // Mitglied
                                  if(adralt.status>=0) n.index[1]= n.index[1]+adralt.status;
                                  n.index[1]=n.index[1]*10;
                                  int testi=0;
                                  if(adralt.cpsammler) testi =1;
                                  if(adralt.aufstieg) testi=testi | 2;
                                  n.index[1]+=testi;
                                  if(adralt.extra.size()>0)
                                     {if((Boolean)adralt.extra.elementAt(0))
                                       {if (n.bemerkungen.indexOf("[S2]")<0) n.bemerkungen=n.bemerkungen+"[S2]";}
                                       else
                                       {int indi=n.bemerkungen.indexOf("[S2]");
                                        int indi2=n.bemerkungen.indexOf("[A2]");
                                        if(indi>=0 && indi2 <0) n.bemerkungen=n.bemerkungen.substring(0,indi)+n.bemerkungen.substring(indi+4);
                                       }
                                     }
                                 }
                                else n.index[1]=0;    // Gast
                                if(!n.dbvnr[2].equals("")&& mnummer.indexOf(n.dbvnr[2])>=0) // DBV-Nr ?
                                 {Adressenneu2 adralt=(Adressenneu2)namen.elementAt(mnummer.indexOf(n.dbvnr[2]));
                                  n.index[2]= adralt.index*10; // Mitglied
                                  if(adralt.status>=0) n.index[2]= n.index[2]+adralt.status;
                                  n.index[2]=n.index[2]*10;
                                  int testi=0;
                                  if(adralt.cpsammler) testi =1;
                                  if(adralt.aufstieg) testi=testi | 2;
                                  n.index[2]+=testi;
                                  if(adralt.extra.size()>0)
                                     {if((Boolean)adralt.extra.elementAt(0))
                                       {if (n.bemerkungen.indexOf("[S3]")<0) n.bemerkungen=n.bemerkungen+"[S3]";
                                       }
                                       else
                                       {int indi=n.bemerkungen.indexOf("[S3]");
                                        int indi2=n.bemerkungen.indexOf("[A3]");
                                        if(indi>=0 && indi2 <0) n.bemerkungen=n.bemerkungen.substring(0,indi)+n.bemerkungen.substring(indi+4);
                                       }
                                     }
                                 }
                                else n.index[2]=0;    // Gast
                               }
                             }
                         }
                       // Statusanzeigen korrigieren
                       int helpi=0;
                       // helpi advances only for numbered pairs, so it must follow the row order
                       // of sp1, sp2 and sp3 in the panel. Rows are recoloured with the same
                       // scheme as in refresh.
                       for(int i=0;i<maxgruppen;i++)
                         {for(int j1=0;j1<gruppe[i].size();j1++)
                            {NameListeNeu2 n=(NameListeNeu2)gruppe[i].elementAt(j1);
                             if(n.nummer>0)
                                {if(!n.dbvnr[0].equals("")&& mnummer.indexOf(n.dbvnr[0])>=0) // DBV-Nr ?
                                  {Adressenneu2 adralt=(Adressenneu2)namen.elementAt(mnummer.indexOf(n.dbvnr[0]));
                                    n.index[0]= adralt.index*10; // Mitglied
                                         if(adralt.status>=0) n.index[0]= n.index[0]+adralt.status;
                                         n.index[0]=n.index[0]*10;
                                         int testi=0;
                                         if(adralt.cpsammler) testi =1;
                                         if(adralt.aufstieg) testi=testi | 2;
                                         n.index[0]+=testi;
                                         if(adralt.extra.size()>0)
                                               {if((Boolean)adralt.extra.elementAt(0))
                                                 {if (n.bemerkungen.indexOf("[S1]")<0) n.bemerkungen=n.bemerkungen+"[S1]";}
                                                 else
                                                 {int indi=n.bemerkungen.indexOf("[S1]");
                                                  int indi2=n.bemerkungen.indexOf("[A1]");
                                                  if(indi>=0 && indi2 <0) n.bemerkungen=n.bemerkungen.substring(0,indi)+n.bemerkungen.substring(indi+4);
                                                 }
                                               }
                                         }
                                      else n.index[0]=0;    // Gast
                                  if(!n.dbvnr[1].equals("")&& mnummer.indexOf(n.dbvnr[1])>=0) // DBV-Nr ?
                                      {Adressenneu2 adralt=(Adressenneu2)namen.elementAt(mnummer.indexOf(n.dbvnr[1]));
                                       n.index[1]= adralt.index*10; // Mitglied
                                           if(adralt.status>=0) n.index[1]= n.index[1]+adralt.status;
                                           n.index[1]=n.index[1]*10;
                                           int testi=0;
                                           if(adralt.cpsammler) testi =1;
                                           if(adralt.aufstieg) testi=testi | 2;
                                           n.index[1]+=testi;
                                           if(adralt.extra.size()>0)
                                               {if((Boolean)adralt.extra.elementAt(0))
                                                 {if (n.bemerkungen.indexOf("[S2]")<0) n.bemerkungen=n.bemerkungen+"[S2]";}
                                                 else
                                                 {int indi=n.bemerkungen.indexOf("[S2]");
                                                  int indi2=n.bemerkungen.indexOf("[A2]");
                                                  if(indi>=0 && indi2 <0) n.bemerkungen=n.bemerkungen.substring(0,indi)+n.bemerkungen.substring(indi+4);
                                                 }
                                               }
                                         }
                                     else n.index[1]=0;    // Gast
                                 if(!n.dbvnr[2].equals("")&& mnummer.indexOf(n.dbvnr[2])>=0) // DBV-Nr ?
                                      {Adressenneu2 adralt=(Adressenneu2)namen.elementAt(mnummer.indexOf(n.dbvnr[2]));
                                       n.index[2]= adralt.index*10; // Mitglied
                                            if(adralt.status>=0) n.index[2]= n.index[2]+adralt.status;
                                            n.index[2]=n.index[2]*10;
                                            int testi=0;
                                            if(adralt.cpsammler) testi =1;
                                            if(adralt.aufstieg) testi=testi | 2;
                                            n.index[2]+=testi;
                                            if(adralt.extra.size()>0)
                                               {if((Boolean)adralt.extra.elementAt(0))
                                                 {if (n.bemerkungen.indexOf("[S3]")<0) n.bemerkungen=n.bemerkungen+"[S3]";}
                                                 else
                                                 {int indi=n.bemerkungen.indexOf("[S3]");
                                                  int indi2=n.bemerkungen.indexOf("[A3]");
                                                  if(indi>=0 && indi2 <0) n.bemerkungen=n.bemerkungen.substring(0,indi)+n.bemerkungen.substring(indi+4);
                                                 }
                                               }
                                         }
                                      else n.index[2]=0;    // Gast
                                         // Einfärben
                                         if (sp1[helpi]!=null)
                                           {if(sp1[helpi].getText().length()>0)
                                            {if((((n.index[0]%10) & 1)==1))  sp1[helpi].setBackground(col5); else sp1[helpi].setBackground(col7);
                                             if(((n.index[0]%100)/10)>0) {if(((n.index[0]%100)/10)==1) sp1stat[helpi].setStatus(markcol1,n.bemerkungen.indexOf("[S1]"));
                                                                        else sp1stat[helpi].setStatus(markcol2,n.bemerkungen.indexOf("[S1]"));
                                                                       }
                                              else if((n.index[0]/100)>0) sp1stat[helpi].setStatus(markcol3,n.bemerkungen.indexOf("[S1]"));
                                                   else sp1stat[helpi].setStatus(markcol4,n.bemerkungen.indexOf("[S1]"));
                                            }
                                           else {sp1[helpi].setBackground(Color.white);
                                                 sp1stat[helpi].setStatus(col7,-1);
                                                }
                                          }
                                        if(sp2[helpi]!=null)
                                          {if(sp2[helpi].getText().length()>0)
                                              {if((((n.index[1]%10) & 1)==1)) sp2[helpi].setBackground(col5); else sp2[helpi].setBackground(col7);
                                                                             if(((n.index[1]%100)/10)>0) {if(((n.index[1]%100)/10)==1) sp2stat[helpi].setStatus(markcol1,n.bemerkungen.indexOf("[S2]"));
                                                                                                        else sp2stat[helpi].setStatus(markcol2,n.bemerkungen.indexOf("[S2]"));
                                                                                                       }
                                              else if((n.index[1]/100)>0) sp2stat[helpi].setStatus(markcol3,n.bemerkungen.indexOf("[S2]"));
                                                   else sp2stat[helpi].setStatus(markcol4,n.bemerkungen.indexOf("[S2]"));
                                             }
                                           else {sp2[helpi].setBackground(Color.white);
                                                 sp2stat[helpi].setStatus(col7,-1);
                                                }
                                          }
                                        if(sp3[helpi]!=null)
                                         {if(sp3[helpi].getText().length()>0)
                                              {if((((n.index[2]%10) & 1)==1))   sp3[helpi].setBackground(col5); else sp3[helpi].setBackground(col7);
                                                                            if(((n.index[2]%100)/10)>0)  {if(((n.index[2]%100)/10)==1) sp3stat[helpi].setStatus(markcol1,n.bemerkungen.indexOf("[S3]"));
                                                                                                          else sp3stat[helpi].setStatus(markcol2,n.bemerkungen.indexOf("[S3]"));
                                                                                                        }
                                              else if((n.index[2]/100)>0) sp3stat[helpi].setStatus(markcol3,n.bemerkungen.indexOf("[S3]"));
                                                   else sp3stat[helpi].setStatus(markcol4,n.bemerkungen.indexOf("[S3]"));
                                             }
                                          else {sp3[helpi].setBackground(Color.white);
                                                sp3stat[helpi].setStatus(col7,-1);
                                               }
                                         }
                                    helpi++;
                                 }
                            }
                         }
                       altindex=j;
                      }
                    einm=true;
                    // Also runs after a cancelled change, restoring the previous selection.
                    namdateitt[altindex].setSelected(true);
                    parent.dirty[aktklasse]=true;
                   } // if indexchanged
                } //Ende actionperformed
             }); // Ende NamDatEvent
        // Aktuell zugeordnete Mitgliederliste markieren
        if((einm && ((String)nav.elementAt(i)).equals(namdat)) ||
            (!einm && ((String)nav.elementAt(i)).equals(parent.turnier.datumstring+" (Datei nicht vorhanden)")))
                             {namdateitt[i].setSelected(true);
                              altindex=i;
                             }
       } // Ende Aufbau Dateiauswahl Menü

   JMenu datmenu = new JMenu("Mitgliederliste");
   JMenu beamenu = new JMenu("Sonstiges");
   JMenu modusmenu =new JMenu("Übergabemodus");
   JMenu anzeigemenu= new JMenu("Anzeigemodus");
   JMenuItem namett= new JMenuItem("Namen -> Mitgliederliste");
   namett.addActionListener( new ActionListener()
                    {public void actionPerformed(ActionEvent e)
                       {boolean neu=false;

                        // Any entered pair with a guest (index 0) loads the class list before
                        // guests are offered to the member list.
                        for(int i=0;i<maxgruppen;i++)
                           {for(int j=0;j<gruppe[i].size();j++)
                              {NameListeNeu2 nh=(NameListeNeu2)gruppe[i].elementAt(j);
                               if(nh.nummer>0)
                                {for(int k=0;k<nh.anzspieler;k++) {if (nh.index[k]==0)neu=true;}
                                }
                               if(neu) ladeklassenliste();
                             }
                         }

                        neu=false;
                        for(int i=0;i<maxgruppen;i++)
                           {for(int j=0;j<gruppe[i].size();j++)
                              {NameListeNeu2 nh=(NameListeNeu2)gruppe[i].elementAt(j);
                               if(nh.nummer>0)
                                {for(int k=0;k<nh.anzspieler;k++)
                                   {if (nh.index[k]==0 && nh.spielername[k].trim().length()>0) // Gast
                                      // Gast übernehmen
                                      {int aktgr=aktklasse;
                                       // When the class is above the member list's group count,
                                       // the user chooses between two options. Raising the count
                                       // adds empty group names up to this class, with the class
                                       // label at its own slot. Otherwise the names are filed
                                       // under the last existing group. Closing the dialog keeps
                                       // the class number.
                                       if(aktklasse>club.anzgruppen)
                                         {Object [] antwort=new Object[2];
                                          antwort[0]= "Die Anzahl der Gruppen in der Mitgliederliste erhöhen";
                                          antwort[1]= "Die als Mitglieder übernommenen Namen der \"untersten\" Gruppe zuordnen";
                                          int ret=JOptionPane.showOptionDialog(null,
                                                                    "Aktuelle Klasse ist gr\366\337er als die in der Mitgliederdatei definierte Anzahl von Gruppen\n",
                                                                     "Namen\374bernahme in Namendatei",
                                          JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                                          null, antwort, antwort[0]);
                                          if(ret==0)
                                            {club.anzgruppen=aktklasse;
                                             for(int ii=club.gruppennamen.size();ii<=aktklasse;ii++)
                                                 {String grn="";
                                                  if(ii==aktklasse) grn=klasse.bezeichnung;
                                                  club.gruppennamen.add(grn);
                                                 }

                                            }
                                         if(ret==1) aktgr=club.anzgruppen;
                                        }
                                       if(neuname(nh,k,aktgr)) neu=true;
                                      }
                                  }
                                }
                           // The list is saved only once neuname has accepted a name.
                           if(neu) speichername();
                          }
                       }
                    }
                   }
                  );


   bemerkungentt= new JCheckBoxMenuItem("Bemerkungen anzeigen",bemerkungenflag);
   bemerkungentt.addActionListener( new ActionListener()
                    {public void actionPerformed(ActionEvent e)
                       {if(bemerkungenflag) bemerkungenflag=false;else bemerkungenflag=true;
                        // Only visibility changes here. The frame width follows the scroll pane
                        // plus 30.
                        for(int i=0;i<anzpaare;i++)
                          {if(bemerk[i]!=null) bemerk[i].setVisible(bemerkungenflag);
                          }
                        beml.setVisible(bemerkungenflag);
                        Dimension d2,d3;
                        d2=getPreferredSize();
                        d3=namenscroll.getPreferredSize();
                        d2.width=d3.width+30;
                        setPreferredSize(d2);
                        pack();
                        revalidate();
                        bemerkungentt.setSelected(bemerkungenflag);

                       }
                   }
                  );
   dbvnrtt= new JCheckBoxMenuItem("DBV-Nr. anzeigen",dbvnrflag);
   dbvnrtt.addActionListener( new ActionListener()
                    {public void actionPerformed(ActionEvent e)
                       {if(dbvnrflag) dbvnrflag=false;
                          else dbvnrflag=true;
                        for(int i=0;i<anzpaare;i++)
                          {if(dbv1[i]!=null) dbv1[i].setVisible(dbvnrflag);
                           if(dbv2[i]!=null) dbv2[i].setVisible(dbvnrflag);

                           // The third membership field is shown only where a third player field
                           // is shown.
                           if(dbv3[i]!=null) dbv3[i].setVisible(dbvnrflag && sp3[i].isVisible());
                          }
                        // maxsp (1 to 3) decides how many membership headers appear.
                        if(dbvnrflag)
                           {if(maxsp==1)
                              {dbvnrl1.setVisible(true);
                               dbvnrl2.setVisible(false);
                               dbvnrl3.setVisible(false);
                              }
                           if (maxsp==2)
                             {dbvnrl1.setVisible(true);
                              dbvnrl2.setVisible(true);
                              dbvnrl3.setVisible(false);
                             }
                           if (maxsp==3)
                             {dbvnrl1.setVisible(true);
                              dbvnrl2.setVisible(true);
                              dbvnrl3.setVisible(true);
                             }
                           }
                        else
                          {dbvnrl1.setVisible(false);
                           dbvnrl2.setVisible(false);
                           dbvnrl3.setVisible(false);
                          }

                        Dimension d2,d3;
                        d2=getPreferredSize();
                        d3=namenscroll.getPreferredSize();
                        d2.width=d3.width+30;
                        setPreferredSize(d2);
                        pack();
                        revalidate();
                       }
                   }
                  );
   JMenuItem nameandtt = new JMenuItem("Gruppeneinteilung ändern");
   nameandtt.addActionListener(new ActionListener()
                   {public void actionPerformed(ActionEvent e)
                      {gruppengroesseaendern();
                       Dimension d2,d3;
                       Dimension dt;
                       d2=getPreferredSize();
                       d3=namenscroll.getPreferredSize();
                       dt=parent.desk.getSize();
                       d2.width=d3.width+30;
                       // The height is capped at the desktop height minus 20.
                       d2.height=Math.min(dt.height-20,d3.height+dimdif);
                       setPreferredSize(d2);
                       pack();
                       revalidate();
                      }
                   }
                 );
   JRadioButtonMenuItem darstellung1=new JRadioButtonMenuItem("[Titel] Vorname Nachname",vornameflag && !anredeflag && !setinternational);
   JRadioButtonMenuItem darstellung2=new JRadioButtonMenuItem("Anrede [Titel] Nachname",!vornameflag && anredeflag && !setinternational);
   JRadioButtonMenuItem darstellung3=new JRadioButtonMenuItem("Anrede [Titel] Vorname Nachname",vornameflag && anredeflag && !setinternational);
   JRadioButtonMenuItem darstellung4=new JRadioButtonMenuItem("Vorname NACHNAME",setinternational);
   // These only set flags. Names already shown change on the next refresh.
   darstellung1.addActionListener(new ActionListener()
                      {public void actionPerformed(ActionEvent e)
                         {vornameflag=true;
                          anredeflag=false;
                          setinternational=false;
                         }
                      }
                     );
   darstellung2.addActionListener(new ActionListener()
                      {public void actionPerformed(ActionEvent e)
                         {vornameflag=false;
                          anredeflag=true;
                          setinternational=false;
                         }
                      }
                     );
   darstellung3.addActionListener(new ActionListener()
                      {public void actionPerformed(ActionEvent e)
                         {vornameflag=true;
                          anredeflag=true;
                          setinternational=false;
                         }
                      }
                     );

   darstellung4.addActionListener(new ActionListener()
                      {public void actionPerformed(ActionEvent e)
                         {vornameflag=true;
                          // International mode also sets the first-name and salutation flags.
                          anredeflag=true;
                          setinternational=true;
                         }
                      }
                     );
   ButtonGroup namueberbg =new ButtonGroup();
   namueberbg.add(darstellung1);
   namueberbg.add(darstellung2);
   namueberbg.add(darstellung3);
   namueberbg.add(darstellung4);
   JCheckBoxMenuItem vornamett= new JCheckBoxMenuItem("Vornamen übernehmen",vornameflag);
   vornamett.addActionListener(new ActionListener()
                      {public void actionPerformed(ActionEvent e)
                         {if(vornameflag) vornameflag=false;
                          else vornameflag=true;
                          vornamett.setSelected(vornameflag);
                         }
                      }
                     );
   JCheckBoxMenuItem anredett= new JCheckBoxMenuItem("Anrede übernehmen",anredeflag);
   anredett.addActionListener(new ActionListener()
                      {public void actionPerformed(ActionEvent e)
                         {if(anredeflag) anredeflag=false;
                          else anredeflag=true;
                          anredett.setSelected(anredeflag);
                         }
                      }
                     );
   JMenuItem nameneutt = new JMenuItem("Liste \"aufräumen\"");
           nameneutt.addActionListener(new ActionListener()
                   { public void actionPerformed(ActionEvent e)
                       { aufr();
                        }
                    }
                  );


   datmenu.add(namett);
   datmenu.addSeparator();
   modusmenu.add(darstellung1);
   modusmenu.add(darstellung2);
   modusmenu.add(darstellung3);
   modusmenu.add(darstellung4);
   datmenu.add(modusmenu);
   datmenu.addSeparator();
   anzeigemenu.add(bemerkungentt);
   anzeigemenu.add(dbvnrtt);
   datmenu.add(anzeigemenu);
   if(nav.size()>0)
     {datmenu.addSeparator();
      datmenu.add(zunamdateitt);
     }
   beamenu.add(nameandtt);
   beamenu.addSeparator();
   beamenu.add(nameneutt);
   JMenuBar menuBar = new JMenuBar();
   menuBar.setOpaque(true);
   menuBar.add(datmenu);
   menuBar.add(beamenu);
   setJMenuBar(menuBar);
   parent.setCursor(altcur);
   setstaerke();

  }// Ende  Konstruktor

	private void ladeklassenliste() {
		try {
			SimpleDateFormat formatte = new SimpleDateFormat("yy");

			int indexp = namdat.indexOf(".");
			if (indexp >= 0) {
				// The class file uses namdat up to its first dot, plus a two-digit year, e.g.
				// "club.dat" becomes "namen/club_YY.klas".
				klassendateiname = "namen/" + namdat.substring(0, indexp)
						+ "_" + formatte.format(heute.getTime()) + ".klas";
				FileInputStream klassenfile = new FileInputStream(
						klassendateiname);
				ObjectInputStream in2 = new ObjectInputStream(klassenfile);
				klasseliste = (Vector) in2.readObject();
				in2.close();
			} else {
				klasseliste = null;
			}
		} catch (FileNotFoundException ioe) {
			klasseliste = null;
		} catch (IOException | ClassNotFoundException ioe) {
			klasseliste = null;
		}

	}

	private boolean neuname(NameListeNeu2 nlist, int in, int aktgr) {
		// true, wenn übernommen

		boolean imp_ok = false;
		{
			int i = 1;
			if (namen.size() > 0) {
				Adressen n1 = (Adressen) namen.elementAt(namen.size() - 1);
				i = n1.index + 1;
			}
			Adressenneu2 adr = new Adressenneu2(i);
			adr.cpsammler = false;

			// nachfragen, als was der Name übernommen wird
			int ret;
			{
				Object[] antwort = new Object[4];
				antwort[0] = "Gast";
				antwort[1] = "Erstmitglied";
				antwort[2] = "Zweitmitglied";
				antwort[3] = "nicht übernehmen";
				ret = JOptionPane.showOptionDialog(null, ""
						+ nlist.spielername[in] + " in Datei übernehmen als:",
						"Namenübernahme in Namendatei",
						JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE, null, antwort,
						antwort[0]);
			}
			if (ret < 3) {
				adr.status = ret;
				adr.gruppe = aktgr;

				try {
					// Birth year 1 keeps new entries out of the youth count in speichername.
					adr.geb.setTime(df2.parse("01.01.0001"));
				} catch (java.text.ParseException e) {
				}

				// Adds one default per "vector" field, so extra stays aligned with zusatzfelder.
				if (zusatzfelder.size() > 0) {
					for (int ii1 = 0; ii1 < zusatzfelder.size(); ii1++) {
						Object[] ob = (Object[]) zusatzfelder.elementAt(ii1);
						if (((String) ob[3]).equals("vector")) {
							if (((String) ob[2]).equals("Boolean"))
								adr.extra.add(Boolean.valueOf(false));
							if (((String) ob[2]).equals("String"))
								adr.extra.add("");
							if (((String) ob[2]).equals("Integer"))
								adr.extra.add(new Integer(0));
							if (((String) ob[2]).equals("Date"))
								adr.extra.add(new Date());
						}
					}
				}

				imp_ok = true;

				KlassezuNeu kl = new KlassezuNeu();
				if (klasseliste != null) {
					if (i < klasseliste.size()) {
						kl = (KlassezuNeu) klasseliste.elementAt(i);
						for (int j = klasseliste.size() - 1; j > i; j--)
							klasseliste.removeElementAt(j);
					}
				}

				// Encodes the position and the status as a single number, e.g. i=7 with status 2
				// gives (70+2)*10 = 720.
				int dumm = (i * 10 + adr.status) * 10;
				nlist.index[in] = dumm;
				adr.mitgliedsnummer = nlist.dbvnr[in];
				if (dumm > 0)
					namenist.add(new Integer(dumm));
				// The length check keeps both substrings in range. One separator character is
				// expected after "Frau"/"Herr".
				if (nlist.spielername[in].length() > 5
						&& (nlist.spielername[in].substring(0, 4)
								.equals("Frau") || nlist.spielername[in]
								.substring(0, 4).equals("Herr"))) {
					adr.name = nlist.spielername[in].substring(5);
					adr.anrede = nlist.spielername[in].substring(0, 4);
				} else {
					adr.name = nlist.spielername[in];
				}

				// Titel am Namensanfang abtrennen
				for (int j = 0; j < titelliste.length; j++) {
					if (adr.name.startsWith(titelliste[j] + " ")) {
						adr.titel = titelliste[j];
						adr.name = adr.name
								.substring(titelliste[j].length() + 1);
					}
				}

				if (vornameflag) {
					// Only the first word becomes vorname.
					if (adr.name.indexOf(" ") >= 0) {
						int help = adr.name.indexOf(" ");
						adr.vorname = adr.name.substring(0, help);
						adr.name = adr.name.substring(help + 1);
					}
				}

				namen.add(adr);

				int mo = heute.get(Calendar.MONTH);
				if (klasseliste != null) {
					// Pads with empty entries up to adr.index.
					for (int j = klasseliste.size() + 1; j < adr.index; j++) {
						KlassezuNeu k = new KlassezuNeu();
						klasseliste.add(k);
					}

					// Adds mo+1 zeros, so the group lands at position mo+1. In March that is three
					// zeros and then the group.
					for (int iii = 0; iii <= mo; iii++) {
						kl.zugehoerig.add(new Integer(0));
					}
					kl.zugehoerig.add(new Integer(adr.gruppe));
					klasseliste.add(kl);
				}

			}
		}
		return imp_ok;
	}

	private void speichername() {

		try {
			FileOutputStream fileout = new FileOutputStream("namen/" + namdat);
			try (ObjectOutputStream output = new ObjectOutputStream(fileout)) {
				// The counters are rebuilt from namen before club is written.
				club.anznamen = namen.size();
				club.anzerst = 0;
				club.anzzweit = 0;
				club.anzmit = 0;
				club.anzjugend = 0;
				club.anzjugenderst = 0;
				club.anzjugendzweit = 0;
				club.anzcp = 0;
				int hy = heute.get(Calendar.YEAR);
				for (int i = 0; i < namen.size(); i++) {
					Adressenneu2 a = (Adressenneu2) namen.elementAt(i);
					if (a.status == 1) {
						club.anzmit++;
						club.anzerst++;
					}
					if (a.status == 2) {
						club.anzmit++;
						club.anzzweit++;
					}
					if (a.cpsammler)
						club.anzcp++;
					if (hy - a.geb.get(Calendar.YEAR) < 27) {
						club.anzjugend++;
						if (a.status == 1)
							club.anzjugenderst++;
						if (a.status == 2)
							club.anzjugendzweit++;
					}
				}

				// The password length comes first, then its characters are split into thirds
				// around club and namen. For length 7: chars 0-1 before club, 2-3 before namen,
				// 4-6 after. A reader must use the same order.
				output.writeInt(pw.length());
				for (int i = 0; i < pw.length() / 3; i++) {
					output.writeChar(pw.charAt(i));
				}
				output.writeObject(club);
				for (int i = pw.length() / 3; i < pw.length() * 2 / 3; i++) {
					output.writeChar(pw.charAt(i));
				}
				output.writeObject(namen);
				for (int i = pw.length() * 2 / 3; i < pw.length(); i++) {
					output.writeChar(pw.charAt(i));
				}

				if (zusatzfelder != null)
					output.writeObject(zusatzfelder);

			}
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}

		// Written back only if it was loaded.
		if (klasseliste != null) {
			try {
				FileOutputStream klassenfile = new FileOutputStream(
						klassendateiname);
				try (ObjectOutputStream out2 = new ObjectOutputStream(
						klassenfile)) {
					out2.writeObject(klasseliste);
				}
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}
		}
	}

    /**
     * Erzeugt das Panel mit den Eingabefeldern fuer alle Paare und ihre Spieler.
     * 
     * @return: Gibt das Namenspanel zurueck.
     */
    @SuppressWarnings({ "unchecked", "ConvertToStringSwitch", "UnusedAssignment", "DefaultLocale", "ResultOfCallIgnored" })
    public final JPanel getnamenpanel() {

        JPanel npan[];
        JPanel npane = new JPanel();
        npane.setLayout(new BoxLayout(npane, BoxLayout.Y_AXIS));
        // One GridBag panel per group, stacked vertically. Each group's constraints object is
        // reused for every cell, so a cell must set every field it relies on.
        npan = new JPanel[maxgruppen];
        GridBagLayout gridbag[] = new GridBagLayout[maxgruppen];
        GridBagConstraints c[] = new GridBagConstraints[maxgruppen];
        for (int i = 0; i < maxgruppen; i++) {
            gridbag[i] = new GridBagLayout();
            c[i] = new GridBagConstraints();
            npan[i] = new JPanel();
            npan[i].setLayout(gridbag[i]);
            npane.add(npan[i]);
        }

        JLabel nrl = new JLabel("Paarnr.");
        anzpaare = 0;
        nrl.getPreferredSize();
        // Only entries with nummer > 0 get a row. This count must use the same rule as the build
        // loop below, or the per-row arrays come out too short.
        for (int i = 0; i < maxgruppen; i++) {
            int helpi = i;
            for (int j = 0; j < gruppe[i].size(); j++) {
                if (((NameListeNeu2) gruppe[i].elementAt(j)).nummer > 0) {
                    anzpaare++;
                }
            }
        }
        System.out.println("Anzahl Pare: " + anzpaare);
        sp1 = new JTextField[anzpaare];
        sp2 = new JTextField[anzpaare];
        sp3 = new JTextField[anzpaare];

        sp1stat = new StatusField[anzpaare];
        sp2stat = new StatusField[anzpaare];
        sp3stat = new StatusField[anzpaare];

        bemerk = new JTextField[anzpaare];

        dbv1 = new JTextField[anzpaare];
        dbv2 = new JTextField[anzpaare];
        dbv3 = new JTextField[anzpaare];

        HashSet keyset = new HashSet();
        // Shift+Down and Tab become the forward traversal keys of the name fields. Setting the set
        // replaces the default one, so Ctrl+Tab no longer moves focus out of these fields.
        KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.SHIFT_MASK);
        keyset.add(ks);
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
        keyset.add(ks);
        ebu = new JCheckBox[anzpaare];
        nr = new PaarField[anzpaare];
        int k = 1;
        int pind = 0;
        JComponent helpob = null;
        int minklasse = 0;
        DocumentListener doclist = new DocumentListener() {

            public void removeUpdate(DocumentEvent de) {

                // Type-ahead into the name list: the typed text is reduced to the form of the list
                // entries, and the first entry that starts with it, ignoring case, is selected.
                // When "Herr " or "Frau " occurs, the first five characters are dropped. Text up
                // to the first ". " (a title) is dropped. With vornameflag the first word moves
                // behind a comma. Example: "Frau Dr. Anna Meier" becomes "Dr. Anna Meier", then
                // "Anna Meier", then "Meier, Anna". Without a match the selection stays, and any
                // exception ends the lookup silently.
                if (cbox != null) {
                    try {
                        Document tf = de.getDocument();
                        if (tf.getLength() > 0) {
                            String hst = tf.getText(0, tf.getLength());
                            int k = -1;
                            if (hst.indexOf("Herr ") >= 0 || hst.indexOf("Frau ") >= 0) {
                                hst = hst.substring(5);
                            }
                            if ((k = hst.indexOf(". ")) >= 0) {
                                hst = hst.substring(k + 2);
                            }
                            if (vornameflag && ((k = hst.indexOf(" ")) >= 0)) {
                                hst = hst.substring(k + 1) + ", " + hst.substring(0, k);
                            }
                            int indexa = -1;
                            String sstr;
                            // The loop stops at the first prefix match or at the last entry. The
                            // test after it tells a real match apart from simply reaching the end.
                            do {
                                indexa++;
                                sstr = ((String) cbox.getModel().getElementAt(indexa)).toLowerCase();
                            } while ((sstr.indexOf(hst.toLowerCase()) != 0) && (indexa < (cbox.getModel().getSize() - 1)));
                            if ((indexa < cbox.getModel().getSize()) && (sstr.indexOf(hst.toLowerCase()) == 0)) {
                                cbox.setSelectedIndex(indexa);
                            }
                            cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
                        }
                    } catch (Exception e) {
                    }
                }
            }

            // Attribute changes run the same lookup as removeUpdate.
            public void changedUpdate(DocumentEvent de) {

                if (cbox != null) {
                    try {
                        Document tf = de.getDocument();
                        if (tf.getLength() > 0) {
                            String hst = tf.getText(0, tf.getLength());
                            int k = -1;
                            if (hst.indexOf("Herr ") >= 0 || hst.indexOf("Frau ") >= 0) {
                                hst = hst.substring(5);
                            }
                            if ((k = hst.indexOf(". ")) >= 0) {
                                hst = hst.substring(k + 2);
                            }
                            if (vornameflag && ((k = hst.indexOf(" ")) >= 0)) {
                                hst = hst.substring(k + 1) + ", " + hst.substring(0, k);
                            }
                            int indexa = -1;
                            String sstr;
                            do {
                                indexa++;
                                sstr = ((String) cbox.getModel().getElementAt(indexa)).toLowerCase();
                            } while ((sstr.indexOf(hst.toLowerCase()) != 0) && (indexa < (cbox.getModel().getSize() - 1)));
                            if ((indexa < cbox.getModel().getSize()) && (sstr.indexOf(hst.toLowerCase()) == 0)) {
                                cbox.setSelectedIndex(indexa);
                            }
                            cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
                        }
                    } catch (Exception e) {
                    }
                }
            }

            // Inserted text runs the same lookup as removeUpdate.
            public void insertUpdate(DocumentEvent de) {

                if (cbox != null) {
                    try {
                        Document tf = de.getDocument();
                        if (tf.getLength() > 0) {
                            String hst = tf.getText(0, tf.getLength());
                            int k = -1;
                            if (hst.indexOf("Herr ") >= 0 || hst.indexOf("Frau ") >= 0) {
                                hst = hst.substring(5);
                            }
                            if ((k = hst.indexOf(". ")) >= 0) {
                                hst = hst.substring(k + 2);
                            }
                            if (vornameflag && ((k = hst.indexOf(" ")) >= 0)) {
                                hst = hst.substring(k + 1) + ", " + hst.substring(0, k);
                            }
                            int indexa = -1;
                            String sstr;
                            do {
                                indexa++;
                                sstr = ((String) cbox.getModel().getElementAt(indexa)).toLowerCase();
                            } while ((sstr.indexOf(hst.toLowerCase()) != 0) && (indexa < (cbox.getModel().getSize() - 1)));
                            if ((indexa < cbox.getModel().getSize()) && (sstr.indexOf(hst.toLowerCase()) == 0)) {
                                cbox.setSelectedIndex(indexa);
                            }
                            cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
                        }
                    } catch (Exception e) {
                    }
                }
            }
        };
        // The rows are built in the same group order as the count above. pind is the row number,
        // passed to the listeners as helpind. It indexes every per-row array: nr, sp1..sp3,
        // dbv1..dbv3, the status fields, ebu and bemerk.
        for (int i = 0; i < maxgruppen; i++) {
            int helpi = i;
            for (int j = 0; j < gruppe[i].size(); j++) {
                final NameListeNeu2 n = (NameListeNeu2) gruppe[i].elementAt(j);
                if (n.nummer > 0) { // Paar vorhanden?
                    // The read-only pair number field. F6 and F7 read it back as group * 100 +
                    // position in the group.
                    nr[pind] = new PaarField(n.nummer, 6, 0);
                    nr[pind].setEditable(false);
                    nr[pind].setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 15));
                    c[i].gridx = 0;
                    c[i].gridy = j;
                    c[i].insets = new Insets(0, 0, 0, 0);
                    c[i].fill = GridBagConstraints.NONE;
                    gridbag[i].setConstraints(nr[pind], c[i]);
                    npan[i].add(nr[pind]);

                    c[i].insets = new Insets(0, 0, 0, 0);
                    // Final copies for the listeners: helpi is the group, helpj the position in
                    // gruppe[helpi], and helpind the row in the per-row arrays.
                    final int helpj = j;
                    final int helpind = pind;

                    // Shared by the three name fields of a row. It handles group jumps, removing
                    // the pair, changing the player count, and moving entries through the holding
                    // slot parent.namendummy.
                    final KeyListener bildListener = new KeyListener() {

                        public void keyTyped(KeyEvent key) {
                        }

                        public void keyReleased(KeyEvent key) {
                        }

                        public void keyPressed(KeyEvent key) {

                            if (key.getKeyCode() == KeyEvent.VK_PAGE_DOWN && key.isShiftDown()) {
                                key.consume();
                                if (cbox != null) {
                                    cbox.requestFocus();
                                }
                            }
                            if (key.getKeyCode() == KeyEvent.VK_PAGE_DOWN && key.isControlDown()) {
                                key.consume();
                                int helpii = helpind;
                                // Ctrl+PgDn jumps to the first pair of the next group. It adds the
                                // pairs still below this one in the group, plus one if another
                                // group follows. Example: group 0 holds rows 0..4 and the focus is
                                // on row 2; rows 3 and 4 give 4, and the next group adds 1, giving
                                // row 5. Entries with nummer 0 are skipped, as they were when the
                                // rows were built.
                                for (int jj = helpj + 1; jj < gruppe[helpi].size(); jj++) {
                                    final NameListeNeu2 help = (NameListeNeu2) gruppe[helpi].elementAt(jj);
                                    if (help.nummer > 0) {
                                        helpii++;
                                    }
                                }
                                if (helpi < (maxgruppen - 1)) {
                                    helpii++;
                                }

                                sp1[helpii].requestFocus();
                            }

                            if (key.getKeyCode() == KeyEvent.VK_PAGE_UP && key.isControlDown()) {
                                key.consume();
                                int helpii = helpind;
                                // Ctrl+PgUp subtracts the pairs above this one in the group, which
                                // reaches the group's first pair. It then subtracts all pairs of
                                // the previous group, if there is one. Example: group 0 has 5
                                // pairs and the focus is on row 7, the third pair of group 1; 7 -
                                // 2 = 5, and 5 - 5 = 0.
                                for (int jj = helpj - 1; jj >= 0; jj--) {
                                    final NameListeNeu2 help = (NameListeNeu2) gruppe[helpi].elementAt(jj);
                                    if (help.nummer > 0) {
                                        helpii--;
                                    }
                                }
                                if (helpi > 0) {
                                    for (int jj = (gruppe[helpi-1].size() - 1); jj >= 0; jj--) {
                                        final NameListeNeu2 help = (NameListeNeu2) gruppe[helpi-1].elementAt(jj);
                                        if (help.nummer > 0) {
                                            helpii--;
                                        }
                                    }
                                    
                                }
                              
                                sp1[helpii].requestFocus();
                            }
                            if (key.getKeyCode() == KeyEvent.VK_L && key.isControlDown()) {
                                key.consume();
                                // Ctrl+L removes the pair. nummer 0 marks the entry as absent. The
                                // row is hidden, not deleted, so every row index held by other
                                // listeners stays valid. The pair's DBV numbers leave dbvnrliste
                                // and its player indices leave namenist, so those players can be
                                // entered in another row.
                                final NameListeNeu2 help = (NameListeNeu2) gruppe[helpi].elementAt(helpj);
                                help.nummer = 0;
                                nr[helpind].setValue(0);
                                nr[helpind].setVisible(false);
                                sp1[helpind].setVisible(false);
                                sp2[helpind].setVisible(false);
                                sp3[helpind].setVisible(false);
                                sp1stat[helpind].setVisible(false);
                                sp2stat[helpind].setVisible(false);
                                sp3stat[helpind].setVisible(false);
                                namenchanged = true;
                                if (!help.dbvnr[0].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(help.dbvnr[0]);
                                        // dbvnrh is kept as Integer rather than int. On a List, an
                                        // int argument would select remove(int) and delete by
                                        // position instead of removing this number. Only one
                                        // occurrence goes, matching the single entry added for
                                        // each use.
                                        parent.dbvnrliste.remove(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                if (!help.dbvnr[1].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(help.dbvnr[1]);
                                        parent.dbvnrliste.remove(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                if (!help.dbvnr[2].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(help.dbvnr[2]);
                                        parent.dbvnrliste.remove(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                if (namenist.contains(help.index[0])) {
                                    // namenist can hold the same index twice after a
                                    // Shift+Ctrl+Enter duplicate, and remove takes out only one
                                    // occurrence. new Integer keeps the call on the object
                                    // overload of Vector.remove rather than the positional one.
                                    namenist.remove(new Integer(help.index[0]));
                                }
                                if (namenist.contains(help.index[1])) {
                                    namenist.remove(new Integer(help.index[1]));
                                }
                                if (namenist.contains(help.index[2])) {
                                    namenist.remove(new Integer(help.index[2]));
                                }
                                setstaerke();
                            }

                            if ((key.getKeyCode() == KeyEvent.VK_ADD || key.getKeyCode() == KeyEvent.VK_PLUS)
                                    && key.isControlDown()) {
                                key.consume();
                                final NameListeNeu2 help = (NameListeNeu2) gruppe[helpi].elementAt(helpj);
                                // Ctrl+Plus allows at most three players. Showing a column can
                                // widen the table, so the frame takes the scroll pane's preferred
                                // width plus 30.
                                if (help.anzspieler < 3) {
                                    help.anzspieler++;
                                    if (help.anzspieler == 2) {
                                        sp2[helpind].setVisible(true);
                                        sp2stat[helpind].setVisible(true);
                                        sp2l.setVisible(true);
                                    }
                                    if (help.anzspieler == 3) {
                                        sp3[helpind].setVisible(true);
                                        sp3stat[helpind].setVisible(true);
                                        sp3l.setVisible(true);
                                    }
                                    namenchanged = true;
                                    setstaerke();
                                    Dimension d2 = getPreferredSize();
                                    Dimension d3 = namenscroll.getPreferredSize();
                                    d2.width = d3.width + 30;
                                    setPreferredSize(d2);
                                    pack();
                                    revalidate();
                                    if (namenauswahlframe != null) {
                                        Dimension dim3 = getSize();
                                        Point p1 = namenauswahlframe.getLocation();
                                        // Keeps the name selection frame at least 20 pixels to the
                                        // right of this frame.
                                        if (p1.x < (dim3.width + 20)) {
                                            namenauswahlframe.setLocation(dim3.width + 20, 0);
                                        }
                                    }
                                }
                            }

                            if ((key.getKeyCode() == KeyEvent.VK_MINUS || key.getKeyCode() == KeyEvent.VK_SUBTRACT)
                                    && key.isControlDown()) {
                                key.consume();
                                final NameListeNeu2 help = (NameListeNeu2) gruppe[helpi].elementAt(helpj);
                                // Ctrl+Minus keeps at least one player. The hidden player's name
                                // and index stay in the entry.
                                if (help.anzspieler > 1) {
                                    help.anzspieler--;
                                    if (help.anzspieler == 2) {
                                        sp3[helpind].setVisible(false);
                                        sp3stat[helpind].setVisible(false);
                                    }
                                    if (help.anzspieler == 1) {
                                        sp2[helpind].setVisible(false);
                                        sp2stat[helpind].setVisible(false);
                                    }
                                    npane.revalidate();
                                    namenchanged = true;
                                    setstaerke();
                                }
                                // This local maxsp shadows the field of the same name. It only
                                // decides whether the Spieler 2 and Spieler 3 headers are hidden.
                                int maxsp = 0;
                                for (int i = 0; i < maxgruppen; i++) {
                                    for (int j = 1; j < gruppe[i].size(); j++) {
                                        final NameListeNeu2 nlh = (NameListeNeu2) gruppe[i].elementAt(j);
                                        maxsp = Math.max(maxsp, nlh.anzspieler);
                                    }
                                }
                                if (maxsp < 3) {
                                    sp3l.setVisible(false);
                                }
                                if (maxsp < 2) {
                                    sp2l.setVisible(false);
                                }
                                Dimension d2 = getPreferredSize();
                                Dimension d3 = namenscroll.getPreferredSize();
                                d2.width = d3.width + 30;
                                setPreferredSize(d2);
                                pack();
                                revalidate();
                            }

                            if (key.getKeyCode() == KeyEvent.VK_F5) {
                                key.consume();
                                final NameListeNeu2 help = (NameListeNeu2) gruppe[helpi].elementAt(helpj);
                                // F5 swaps this pair with the holding slot parent.namendummy. The
                                // pair's player indices and DBV numbers leave namenist and
                                // dbvnrliste, and those of the held entry come in. A clone of the
                                // held entry then takes the row's place under the row's own
                                // nummer, and a clone of the old row becomes the held entry.
                                // Pressing F5 twice restores the row.
                                for (int kl = 0; kl < help.anzspieler; kl++) {
                                    if (namenist.contains(help.index[kl])) {
                                        namenist.remove(new Integer(help.index[kl]));
                                    }
                                    if (!help.dbvnr[kl].isEmpty() && aktklasse > 0) {
                                        try {
                                            Integer dbvnrh = Integer.parseInt(help.dbvnr[kl]);
                                            parent.dbvnrliste.remove(dbvnrh);
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                                for (int kl = 0; kl < parent.namendummy.anzspieler; kl++) {
                                    if (parent.namendummy.index[kl] > 0) {
                                        namenist.add(new Integer(parent.namendummy.index[kl]));
                                    }
                                    if (!parent.namendummy.dbvnr[kl].isEmpty() && aktklasse > 0) {
                                        try {
                                            Integer dbvnrh = Integer.parseInt(parent.namendummy.dbvnr[kl]);
                                            parent.dbvnrliste.add(dbvnrh);
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                                final NameListeNeu2 help2 = clonenamen(parent.namendummy);
                                help2.nummer = help.nummer;
                                gruppe[helpi].setElementAt(help2, helpj);
                                parent.namendummy = clonenamen(help);
                                // dummliste is kept pointing at the same object as
                                // parent.namendummy, since F6 and F7 work from dummliste.
                                dummliste = parent.namendummy;
                                // The row's fields are refilled from the new entry with the same
                                // colour rules used when the rows are built.
                                sp1[helpind].setText(help2.spielername[0]);
                                dbv1[helpind].setText(help2.dbvnr[0]);
                                if (help2.spielername[0].length() > 0) {
                                    if (((help2.index[0] % 10) & 1) == 1) {
                                        sp1[helpind].setBackground(col5);
                                    } else {
                                        sp1[helpind].setBackground(col7);
                                    }
                                    sp1[helpind].setForeground(Color.black);
                                    if (!help2.dbvnr[0].isEmpty() && aktklasse > 0) {
                                        try {
                                            int dbvnrh = Integer.parseInt(help2.dbvnr[0]);
                                            if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                sp1[helpind].setForeground(Color.magenta);
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                    if (((help2.index[0] % 100) / 10) > 0) {
                                        if (((help2.index[0] % 100) / 10) == 1) {
                                            sp1stat[helpind].setStatus(markcol1, help2.bemerkungen.indexOf("[S1]"));
                                        } else {
                                            sp1stat[helpind].setStatus(markcol2, help2.bemerkungen.indexOf("[S1]"));
                                        }
                                    } else if ((help2.index[0] / 100) > 0) {
                                        sp1stat[helpind].setStatus(markcol3, help2.bemerkungen.indexOf("[S1]"));
                                    } else {
                                        sp1stat[helpind].setStatus(markcol4, help2.bemerkungen.indexOf("[S1]"));
                                    }
                                } else {
                                    sp1[helpind].setBackground(Color.white);
                                    sp1stat[helpind].setStatus(col7, -1);
                                }
                                if (sp2[helpind] != null) {
                                    sp2[helpind].setText(help2.spielername[1]);
                                    dbv2[helpind].setText(help2.dbvnr[1]);
                                    if (help2.spielername[1].length() > 0) {
                                        if (((help2.index[1] % 10) & 1) == 1) {
                                            sp2[helpind].setBackground(col5);
                                        } else {
                                            sp2[helpind].setBackground(col7);
                                        }
                                        sp2[helpind].setForeground(Color.black);
                                        if (!help2.dbvnr[1].isEmpty() && aktklasse > 0) {
                                            try {
                                                int dbvnrh = Integer.parseInt(help2.dbvnr[1]);
                                                if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                    sp2[helpind].setForeground(Color.magenta);
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                        if (((help2.index[1] % 100) / 10) > 0) {
                                            if (((help2.index[1] % 100) / 10) == 1) {
                                                sp2stat[helpind].setStatus(markcol1, help2.bemerkungen.indexOf("[S2]"));
                                            } else {
                                                sp2stat[helpind].setStatus(markcol2, help2.bemerkungen.indexOf("[S2]"));
                                            }
                                        } else if ((help2.index[1] / 100) > 0) {
                                            sp2stat[helpind].setStatus(markcol3, help2.bemerkungen.indexOf("[S2]"));
                                        } else {
                                            sp2stat[helpind].setStatus(markcol4, help2.bemerkungen.indexOf("[S2]"));
                                        }
                                    } else {
                                        sp2[helpind].setBackground(Color.white);
                                        sp2stat[helpind].setStatus(col7, -1);
                                    }
                                }
                                if (sp3[helpind] != null) {
                                    sp3[helpind].setText(help2.spielername[2]);
                                    dbv3[helpind].setText(help2.dbvnr[2]);
                                    if (help2.spielername[2].length() > 0) {
                                        if (((help2.index[2] % 10) & 1) == 1) {
                                            sp3[helpind].setBackground(col5);
                                        } else {
                                            sp3[helpind].setBackground(col7);
                                        }
                                        if (((help2.index[2] % 100) / 10) > 0) {
                                            if (((help2.index[2] % 100) / 10) == 1) {
                                                sp3stat[helpind].setStatus(markcol1, help2.bemerkungen.indexOf("[S3]"));
                                            } else {
                                                sp3stat[helpind].setStatus(markcol2, help2.bemerkungen.indexOf("[S3]"));
                                            }
                                        } else if ((help2.index[2] / 100) > 0) {
                                            sp3stat[helpind].setStatus(markcol3, help2.bemerkungen.indexOf("[S3]"));
                                        } else {
                                            sp3stat[helpind].setStatus(markcol4, help2.bemerkungen.indexOf("[S3]"));
                                        }
                                        sp3[helpind].setForeground(Color.black);
                                        if (!help2.dbvnr[2].isEmpty() && aktklasse > 0) {
                                            try {
                                                int dbvnrh = Integer.parseInt(help2.dbvnr[2]);
                                                if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                    sp3[helpind].setForeground(Color.magenta);
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    } else {
                                        sp3[helpind].setBackground(Color.white);
                                        sp3stat[helpind].setStatus(col7, -1);
                                    }
                                }
                                if (ebu[helpind] != null) {
                                    ebu[helpind].setSelected(help2.ehepaar);
                                }
                                bemerk[helpind].setText(help2.bemerkungen);
                                namenchanged = true;
                                setstaerke();
                            }
                            if (key.getKeyCode() == KeyEvent.VK_F6) {
                                key.consume();
                                NameListeNeu2 help = clonenamen((NameListeNeu2) gruppe[helpi].elementAt(helpj));
                                int h11;
                                int h14;
                                int h10;
                                int h12;
                                int h13;
                                int h15;
                                int h16;
                                int helpnr1;
                                h11 = helpind;
                                h15 = help.punkte.size();
                                h16 = help.einzel.size();
                                // F6 inserts the holding slot at this row. A block is all rows
                                // whose pair number has the same hundreds as this pair's number.
                                // This loop moves h11 to the block's last row. Example: rows 301,
                                // 302, 303, then 401. F6 on 302 stops h11 at 303. Row 303 then
                                // takes 302's players and 302 takes the held entry. The old
                                // content of 303 becomes the new held entry.
                                for (; h11 < (anzpaare - 1) && (Integer.parseInt(nr[h11 + 1].getText())) / 100 == help.nummer
                                        / 100; h11++) {
                                }
                                // Pair numbers are decoded as group * 100 + position in that
                                // group: 305 is element 5 of gruppe[3]. F6 and F7 depend on this,
                                // so a group may not exceed 100 entries.
                                h14 = (Integer.parseInt(nr[h11].getText()));
                                help = (NameListeNeu2) gruppe[h14 / 100].elementAt(h14 % 100);
                                final NameListeNeu2 dummliste1 = clonenamen(help);
                                // The shift runs from the bottom up so each row is read before it
                                // is overwritten. Every row keeps its own nummer and takes the
                                // players of the row above.
                                for (h10 = h11; h10 > helpind; h10--) {
                                    h12 = (Integer.parseInt(nr[h10].getText()));
                                    h13 = (Integer.parseInt(nr[h10 - 1].getText()));
                                    helpnr1 = ((NameListeNeu) gruppe[h12 / 100].elementAt(h12 % 100)).nummer;
                                    final NameListeNeu2 help1 = clonenamen((NameListeNeu2) gruppe[h13 / 100]
                                            .elementAt(h13 % 100));
                                    help1.nummer = helpnr1;
                                    gruppe[h12 / 100].setElementAt(help1, h12 % 100);
                                    sp1[h10].setText(help1.spielername[0]);
                                    dbv1[h10].setText(help1.dbvnr[0]);
                                    if (help1.spielername[0].length() > 0) {
                                        if (((help1.index[0] % 10) & 1) == 1) {
                                            sp1[h10].setBackground(col5);
                                        } else {
                                            sp1[h10].setBackground(col7);
                                        }
                                        sp1[h10].setForeground(Color.black);
                                        if (!help1.dbvnr[0].isEmpty() && aktklasse > 0) {
                                            try {
                                                int dbvnrh = Integer.parseInt(help1.dbvnr[0]);
                                                if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                    sp1[h10].setForeground(Color.magenta);
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                        if (((help1.index[0] % 100) / 10) > 0) {
                                            if (((help1.index[0] % 100) / 10) == 1) {
                                                sp1stat[h10].setStatus(markcol1, help1.bemerkungen.indexOf("[S1]"));
                                            } else {
                                                sp1stat[h10].setStatus(markcol2, help1.bemerkungen.indexOf("[S1]"));
                                            }
                                        } else if ((help1.index[0] / 100) > 0) {
                                            sp1stat[h10].setStatus(markcol3, help1.bemerkungen.indexOf("[S1]"));
                                        } else {
                                            sp1stat[h10].setStatus(markcol4, help1.bemerkungen.indexOf("[S1]"));
                                        }
                                    } else {
                                        sp1[h10].setBackground(Color.white);
                                        sp1stat[h10].setStatus(col7, -1);
                                    }
                                    if (sp2[h10] != null) {
                                        sp2[h10].setText(help1.spielername[1]);
                                        dbv2[h10].setText(help1.dbvnr[1]);
                                        if (help1.spielername[1].length() > 0) {
                                            if (((help1.index[1] % 10) & 1) == 1) {
                                                sp2[h10].setBackground(col5);
                                            } else {
                                                sp2[h10].setBackground(col7);
                                            }
                                            sp2[h10].setForeground(Color.black);
                                            if (!help1.dbvnr[1].isEmpty() && aktklasse > 0) {
                                                try {
                                                    int dbvnrh = Integer.parseInt(help1.dbvnr[1]);
                                                    if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                        sp2[h10].setForeground(Color.magenta);
                                                    }
                                                } catch (Exception e) {
                                                }
                                            }
                                            if (((help1.index[1] % 100) / 10) > 0) {
                                                if (((help1.index[1] % 100) / 10) == 1) {
                                                    sp2stat[h10].setStatus(markcol1, help1.bemerkungen.indexOf("[S2]"));
                                                } else {
                                                    sp2stat[h10].setStatus(markcol2, help1.bemerkungen.indexOf("[S2]"));
                                                }
                                            } else if ((help1.index[1] / 100) > 0) {
                                                sp2stat[h10].setStatus(markcol3, help1.bemerkungen.indexOf("[S2]"));
                                            } else {
                                                sp2stat[h10].setStatus(markcol4, help1.bemerkungen.indexOf("[S2]"));
                                            }
                                        } else {
                                            sp2[h10].setBackground(Color.white);
                                            sp2stat[h10].setStatus(col7, -1);
                                        }
                                    }
                                    if (sp3[h10] != null) {
                                        sp3[h10].setText(help1.spielername[2]);
                                        dbv3[h10].setText(help1.dbvnr[2]);
                                        if (help1.spielername[2].length() > 0) {
                                            if (((help1.index[2] % 10) & 1) == 1) {
                                                sp3[h10].setBackground(col5);
                                            } else {
                                                sp3[h10].setBackground(col7);
                                            }
                                            sp3[h10].setForeground(Color.black);
                                            if (!help1.dbvnr[2].isEmpty() && aktklasse > 0) {
                                                try {
                                                    int dbvnrh = Integer.parseInt(help1.dbvnr[2]);
                                                    if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                        sp3[h10].setForeground(Color.magenta);
                                                    }
                                                } catch (Exception e) {
                                                }
                                            }
                                            if (((help1.index[2] % 100) / 10) > 0) {
                                                if (((help1.index[2] % 100) / 10) == 1) {
                                                    sp3stat[h10].setStatus(markcol1, help1.bemerkungen.indexOf("[S3]"));
                                                } else {
                                                    sp3stat[h10].setStatus(markcol2, help1.bemerkungen.indexOf("[S3]"));
                                                }
                                            } else if ((help1.index[2] / 100) > 0) {
                                                sp3stat[h10].setStatus(markcol3, help1.bemerkungen.indexOf("[S3]"));
                                            } else {
                                                sp3stat[h10].setStatus(markcol4, help1.bemerkungen.indexOf("[S3]"));
                                            }
                                        } else {
                                            sp3[h10].setBackground(Color.white);
                                            sp3stat[h10].setStatus(col7, -1);
                                        }
                                    }
                                    if (ebu[h10] != null) {
                                        ebu[h10].setSelected(help1.ehepaar);
                                    }

                                } // kompletten Abschnitt verschieben
                                // This row receives the held entry under its own nummer.
                                h12 = (Integer.parseInt(nr[helpind].getText()));
                                helpnr1 = ((NameListeNeu2) gruppe[h12 / 100].elementAt(h12 % 100)).nummer;
                                gruppe[h12 / 100].setElementAt(clonenamen(dummliste), h12 % 100);
                                final NameListeNeu2 help1 = (NameListeNeu2) gruppe[h12 / 100].elementAt(h12 % 100);
                                help1.nummer = helpnr1;
                                // Net effect on namenist and dbvnrliste: the values of the entry
                                // coming in from the holding slot are added, and those of the row
                                // pushed out into the holding slot are removed.
                                if (dummliste.index[0] > 0) {
                                    namenist.add(new Integer(dummliste.index[0]));
                                }
                                if (dummliste.index[1] > 0) {
                                    namenist.add(new Integer(dummliste.index[1]));
                                }
                                if (dummliste.index[2] > 0) {
                                    namenist.add(new Integer(dummliste.index[2]));
                                }
                                if (!dummliste.dbvnr[0].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(dummliste.dbvnr[0]);
                                        parent.dbvnrliste.add(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                if (!dummliste.dbvnr[1].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(dummliste.dbvnr[1]);
                                        parent.dbvnrliste.add(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                if (!dummliste.dbvnr[2].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(dummliste.dbvnr[2]);
                                        parent.dbvnrliste.add(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                if (dummliste1.index[0] > 0) {
                                    namenist.remove(new Integer(dummliste1.index[0]));
                                }
                                if (dummliste1.index[1] > 0) {
                                    namenist.remove(new Integer(dummliste1.index[1]));
                                }
                                if (dummliste1.index[2] > 0) {
                                    namenist.remove(new Integer(dummliste1.index[2]));
                                }
                                if (!dummliste1.dbvnr[0].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(dummliste1.dbvnr[0]);
                                        parent.dbvnrliste.remove(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                if (!dummliste1.dbvnr[1].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(dummliste1.dbvnr[1]);
                                        parent.dbvnrliste.remove(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                if (!dummliste1.dbvnr[2].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(dummliste1.dbvnr[2]);
                                        parent.dbvnrliste.remove(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }

                                sp1[helpind].setText(help1.spielername[0]);
                                dbv1[helpind].setText(help1.dbvnr[0]);
                                if (help1.spielername[0].length() > 0) {
                                    if (((help1.index[0] % 10) & 1) == 1) {
                                        sp1[helpind].setBackground(col5);
                                    } else {
                                        sp1[helpind].setBackground(col7);
                                    }
                                    sp1[helpind].setForeground(Color.black);
                                    if (!help1.dbvnr[0].isEmpty() && aktklasse > 0) {
                                        try {
                                            int dbvnrh = Integer.parseInt(help1.dbvnr[0]);
                                            if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                sp1[helpind].setForeground(Color.magenta);
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                    if (((help1.index[0] % 100) / 10) > 0) {
                                        if (((help1.index[0] % 100) / 10) == 1) {
                                            sp1stat[helpind].setStatus(markcol1, help1.bemerkungen.indexOf("[S1]"));
                                        } else {
                                            sp1stat[helpind].setStatus(markcol2, help1.bemerkungen.indexOf("[S1]"));
                                        }
                                    } else if ((help1.index[0] / 100) > 0) {
                                        sp1stat[helpind].setStatus(markcol3, help1.bemerkungen.indexOf("[S1]"));
                                    } else {
                                        sp1stat[helpind].setStatus(markcol4, help1.bemerkungen.indexOf("[S1]"));
                                    }
                                } else {
                                    sp1[helpind].setBackground(Color.white);
                                    sp1stat[helpind].setStatus(col7, -1);
                                }
                                if (sp2[helpind] != null) {
                                    sp2[helpind].setText(help1.spielername[1]);
                                    dbv2[helpind].setText(help1.dbvnr[1]);
                                    if (help1.spielername[1].length() > 0) {
                                        if (((help1.index[1] % 10) & 1) == 1) {
                                            sp2[helpind].setBackground(col5);
                                        } else {
                                            sp2[helpind].setBackground(col7);
                                        }
                                        sp2[helpind].setForeground(Color.black);
                                        if (!help1.dbvnr[1].isEmpty() && aktklasse > 0) {
                                            try {
                                                int dbvnrh = Integer.parseInt(help1.dbvnr[1]);
                                                if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                    sp2[helpind].setForeground(Color.magenta);
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                        if (((help1.index[1] % 100) / 10) > 0) {
                                            if (((help1.index[1] % 100) / 10) == 1) {
                                                sp2stat[helpind].setStatus(markcol1, help1.bemerkungen.indexOf("[S2]"));
                                            } else {
                                                sp2stat[helpind].setStatus(markcol2, help1.bemerkungen.indexOf("[S2]"));
                                            }
                                        } else if ((help1.index[1] / 100) > 0) {
                                            sp2stat[helpind].setStatus(markcol3, help1.bemerkungen.indexOf("[S2]"));
                                        } else {
                                            sp2stat[helpind].setStatus(markcol4, help1.bemerkungen.indexOf("[S2]"));
                                        }
                                    } else {
                                        sp2[helpind].setBackground(Color.white);
                                        sp2stat[helpind].setStatus(col7, -1);
                                    }
                                }
                                if (sp3[helpind] != null) {
                                    sp3[helpind].setText(help1.spielername[2]);
                                    dbv3[helpind].setText(help1.dbvnr[2]);
                                    if (help1.spielername[2].length() > 0) {
                                        if (((help1.index[2] % 10) & 1) == 1) {
                                            sp3[helpind].setBackground(col5);
                                        } else {
                                            sp3[helpind].setBackground(col7);
                                        }
                                        sp3[helpind].setForeground(Color.black);
                                        if (!help1.dbvnr[2].isEmpty() && aktklasse > 0) {
                                            try {
                                                int dbvnrh = Integer.parseInt(help1.dbvnr[2]);
                                                if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                    sp3[helpind].setForeground(Color.magenta);
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                        if (((help1.index[2] % 100) / 10) > 0) {
                                            if (((help1.index[2] % 100) / 10) == 1) {
                                                sp3stat[helpind].setStatus(markcol1, help1.bemerkungen.indexOf("[S3]"));
                                            } else {
                                                sp3stat[helpind].setStatus(markcol2, help1.bemerkungen.indexOf("[S3]"));
                                            }
                                        } else if ((help1.index[2] / 100) > 0) {
                                            sp3stat[helpind].setStatus(markcol3, help1.bemerkungen.indexOf("[S3]"));
                                        } else {
                                            sp3stat[helpind].setStatus(markcol4, help1.bemerkungen.indexOf("[S3]"));
                                        }
                                    } else {
                                        sp3[helpind].setBackground(Color.white);
                                        sp3stat[helpind].setStatus(col7, -1);
                                    }
                                }
                                if (ebu[helpind] != null) {
                                    ebu[helpind].setSelected(help1.ehepaar);
                                }
                                // The old last row of the block becomes the holding slot, and
                                // parent.namendummy is pointed at it.
                                dummliste = clonenamen(dummliste1);

                                parent.namendummy = dummliste;
                                namenchanged = true;
                                setstaerke();
                            }

                            if (key.getKeyCode() == KeyEvent.VK_F7) {
                                key.consume();
                                NameListeNeu2 help = (NameListeNeu2) gruppe[helpi].elementAt(helpj);
                                int h11;
                                int h12;
                                int h13;
                                int h16;
                                h11 = helpind;
                                h16 = help.einzel.size();

                                final NameListeNeu2 dummliste1 = new NameListeNeu2(help.anzspieler);
                                dummliste1.spielername[0] = help.spielername[0];
                                dummliste1.spielername[1] = help.spielername[1];
                                dummliste1.spielername[2] = help.spielername[2];
                                dummliste1.index[0] = help.index[0];
                                dummliste1.index[1] = help.index[1];
                                dummliste1.index[2] = help.index[2];
                                dummliste1.dbvnr[0] = help.dbvnr[0];
                                dummliste1.dbvnr[1] = help.dbvnr[1];
                                dummliste1.dbvnr[2] = help.dbvnr[2];
                                dummliste1.ehepaar = help.ehepaar;
                                dummliste1.nralt = help.nralt;
                                dummliste1.cp = help.cp;
                                dummliste1.anzspieler = help.anzspieler;
                                dummliste1.wertung = help.wertung;
                                dummliste1.bonus = help.bonus;
                                dummliste1.next = 0;
                                dummliste1.punkte = (Vector) help.punkte.clone();
                                dummliste1.einzel = (Vector) help.einzel.clone();
                                dummliste1.mnr = help.mnr;
                                dummliste1.bemerkungen = help.bemerkungen;
                                dummliste1.dummy = (Vector) help.dummy.clone();
                                // F7 reverses F6. This row's content goes into the holding slot,
                                // the rows below it in the same block move up by one, and the
                                // previous holding slot fills the block's last row. dummliste1 is
                                // the snapshot of this row taken before the shift.
                                for (h11 = helpind; h11 < (anzpaare - 1)
                                        && (Integer.parseInt(nr[h11 + 1].getText())) / 100 == help.nummer / 100; h11++) {
                                    // Going top down is correct here because each row copies from
                                    // the row below it, and that row is overwritten only in the
                                    // next step. Fields are copied into the existing objects; the
                                    // entries in gruppe are not replaced.
                                    h12 = (Integer.parseInt(nr[h11].getText()));
                                    h13 = (Integer.parseInt(nr[h11 + 1].getText()));
                                    final NameListeNeu2 help1 = (NameListeNeu2) gruppe[h12 / 100].elementAt(h12 % 100);
                                    final NameListeNeu2 help2 = (NameListeNeu2) gruppe[h13 / 100].elementAt(h13 % 100);
                                    help1.spielername[0] = help2.spielername[0];
                                    help1.spielername[1] = help2.spielername[1];
                                    help1.spielername[2] = help2.spielername[2];
                                    help1.index[0] = help2.index[0];
                                    help1.index[1] = help2.index[1];
                                    help1.index[2] = help2.index[2];
                                    help1.dbvnr[0] = help2.dbvnr[0];
                                    help1.dbvnr[1] = help2.dbvnr[1];
                                    help1.dbvnr[2] = help2.dbvnr[2];
                                    help1.ehepaar = help2.ehepaar;
                                    help1.nralt = help2.nralt;
                                    help1.cp = help2.cp;
                                    help1.anzspieler = help2.anzspieler;
                                    help1.wertung = help2.wertung;
                                    help1.bonus = help2.bonus;
                                    help1.next = 0;
                                    // punkte and einzel are assigned, not cloned, so after the
                                    // shift a row refers to the same Vector objects the row below
                                    // had. dummy is the only Vector that gets cloned.
                                    help1.punkte = help2.punkte;
                                    help1.einzel = help2.einzel;
                                    help1.mnr = help2.mnr;
                                    help1.bemerkungen = help2.bemerkungen;
                                    help1.dummy = (Vector) help2.dummy.clone();
                                    sp1[h11].setText(help1.spielername[0]);
                                    dbv1[h11].setText(help1.dbvnr[0]);
                                    if (help1.spielername[0].length() > 0) {
                                        if (((help1.index[0] % 100) / 10) > 0) {
                                            sp1[h11].setBackground(col7);
                                            if (((help1.index[0] % 100) / 10) == 1) {
                                                sp1stat[h11].setStatus(markcol1, help1.bemerkungen.indexOf("[S1]"));
                                            } else {
                                                sp1stat[h11].setStatus(markcol2, help1.bemerkungen.indexOf("[S1]"));
                                            }
                                        } else {
                                            sp1[h11].setBackground(col7);
                                            if ((help1.index[0] / 100) > 0) {
                                                sp1stat[h11].setStatus(markcol3, help1.bemerkungen.indexOf("[S1]"));
                                            } else {
                                                sp1stat[h11].setStatus(markcol4, help1.bemerkungen.indexOf("[S1]"));
                                            }
                                        }
                                        sp1[helpind].setForeground(Color.black);
                                        if (!help1.dbvnr[0].isEmpty() && aktklasse > 0) {
                                            try {
                                                int dbvnrh = Integer.parseInt(help1.dbvnr[0]);
                                                if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                    sp1[helpind].setForeground(Color.magenta);
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    } else {
                                        sp1[h11].setBackground(Color.white);
                                        sp1stat[h11].setStatus(col7, -1);
                                    }
                                    if (sp2[h11] != null) {
                                        sp2[h11].setText(help1.spielername[1]);
                                        dbv2[h11].setText(help1.dbvnr[1]);
                                        if (help1.spielername[1].length() > 0) {
                                            if (((help1.index[1] % 100) / 10) > 0) {
                                                sp2[h11].setBackground(col7);
                                                if (((help1.index[1] % 100) / 10) == 1) {
                                                    sp2stat[h11].setStatus(markcol1, help1.bemerkungen.indexOf("[S2]"));
                                                } else {
                                                    sp2stat[h11].setStatus(markcol2, help1.bemerkungen.indexOf("[S2]"));
                                                }
                                            } else {
                                                sp2[h11].setBackground(col7);
                                                if ((help1.index[1] / 100) > 0) {
                                                    sp2stat[h11].setStatus(markcol3, help1.bemerkungen.indexOf("[S2]"));
                                                } else {
                                                    sp2stat[h11].setStatus(markcol4, help1.bemerkungen.indexOf("[S2]"));
                                                }
                                            }
                                            sp2[helpind].setForeground(Color.black);
                                            if (!help1.dbvnr[1].isEmpty() && aktklasse > 0) {
                                                try {
                                                    int dbvnrh = Integer.parseInt(help1.dbvnr[1]);
                                                    if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                        sp2[helpind].setForeground(Color.magenta);
                                                    }
                                                } catch (Exception e) {
                                                }
                                            }
                                        } else {
                                            sp2[h11].setBackground(Color.white);
                                            sp2stat[h11].setStatus(col7, -1);
                                        }
                                    }
                                    if (sp3[h11] != null) {
                                        sp3[h11].setText(help1.spielername[2]);
                                        dbv3[h11].setText(help1.dbvnr[2]);
                                        if (help1.spielername[2].length() > 0) {
                                            if (((help1.index[2] % 100) / 10) > 0) {
                                                sp3[h11].setBackground(col7);
                                                if (((help1.index[2] % 100) / 10) == 1) {
                                                    sp3stat[h11].setStatus(markcol1, help1.bemerkungen.indexOf("[S3]"));
                                                } else {
                                                    sp3stat[h11].setStatus(markcol2, help1.bemerkungen.indexOf("[S3]"));
                                                }
                                            } else {
                                                sp3[h11].setBackground(col7);
                                                if ((help1.index[2] / 100) > 0) {
                                                    sp3stat[h11].setStatus(markcol3, help1.bemerkungen.indexOf("[S3]"));
                                                } else {
                                                    sp3stat[h11].setStatus(markcol4, help1.bemerkungen.indexOf("[S3]"));
                                                }
                                            }
                                            sp3[helpind].setForeground(Color.black);
                                            if (!help1.dbvnr[2].isEmpty() && aktklasse > 0) {
                                                try {
                                                    int dbvnrh = Integer.parseInt(help1.dbvnr[2]);
                                                    if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                        sp3[helpind].setForeground(Color.magenta);
                                                    }
                                                } catch (Exception e) {
                                                }
                                            }
                                        } else {
                                            sp3[h11].setBackground(Color.white);
                                            sp3stat[h11].setStatus(col7, -1);
                                        }
                                    }
                                    if (ebu[h11] != null) {
                                        ebu[h11].setSelected(help1.ehepaar);
                                    }
                                } // kompletten Abschnitt verschieben
                                // h11 now points to the block's last row, which receives the
                                // previous holding slot.
                                h12 = (Integer.parseInt(nr[h11].getText()));
                                help = (NameListeNeu2) gruppe[h12 / 100].elementAt(h12 % 100);
                                help.spielername[0] = dummliste.spielername[0];
                                help.spielername[1] = dummliste.spielername[1];
                                help.spielername[2] = dummliste.spielername[2];
                                help.index[0] = dummliste.index[0];
                                help.index[1] = dummliste.index[1];
                                help.index[2] = dummliste.index[2];
                                help.dbvnr[0] = dummliste.dbvnr[0];
                                help.dbvnr[1] = dummliste.dbvnr[1];
                                help.dbvnr[2] = dummliste.dbvnr[2];
                                help.ehepaar = dummliste.ehepaar;
                                help.nralt = dummliste.nralt;
                                help.cp = dummliste.cp;
                                help.anzspieler = dummliste.anzspieler;
                                help.wertung = dummliste.wertung;
                                help.bonus = dummliste.bonus;
                                help.next = 0;
                                help.punkte = dummliste.punkte;
                                help.einzel = dummliste.einzel;
                                help.mnr = dummliste.mnr;
                                help.bemerkungen = dummliste.bemerkungen;
                                help.dummy = (Vector) dummliste.dummy.clone();
                                if (dummliste.index[0] > 0) {
                                    namenist.add(new Integer(dummliste.index[0]));
                                }
                                if (dummliste.index[1] > 0) {
                                    namenist.add(new Integer(dummliste.index[1]));
                                }
                                if (dummliste.index[2] > 0) {
                                    namenist.add(new Integer(dummliste.index[2]));
                                }
                                if (dummliste1.index[0] > 0) {
                                    namenist.remove(new Integer(dummliste1.index[0]));
                                }
                                if (dummliste1.index[1] > 0) {
                                    namenist.remove(new Integer(dummliste1.index[1]));
                                }
                                if (dummliste1.index[2] > 0) {
                                    namenist.remove(new Integer(dummliste1.index[2]));
                                }
                                if (!dummliste.dbvnr[0].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(dummliste.dbvnr[0]);
                                        parent.dbvnrliste.add(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                if (!dummliste.dbvnr[1].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(dummliste.dbvnr[1]);
                                        parent.dbvnrliste.add(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                if (!dummliste.dbvnr[2].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(dummliste.dbvnr[2]);
                                        parent.dbvnrliste.add(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                if (!dummliste1.dbvnr[0].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(dummliste1.dbvnr[0]);
                                        parent.dbvnrliste.remove(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                if (!dummliste1.dbvnr[1].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(dummliste1.dbvnr[1]);
                                        parent.dbvnrliste.remove(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                if (!dummliste1.dbvnr[2].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(dummliste1.dbvnr[2]);
                                        parent.dbvnrliste.remove(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                sp1[h11].setText(help.spielername[0]);
                                dbv1[h11].setText(help.dbvnr[0]);
                                if (help.spielername[0].length() > 0) {
                                    if (((help.index[0] % 100) / 10) > 0) {
                                        sp1[h11].setBackground(col7);
                                        if (((help.index[0] % 100) / 10) == 1) {
                                            sp1stat[h11].setStatus(markcol1, help.bemerkungen.indexOf("[S1]"));
                                        } else {
                                            sp1stat[h11].setStatus(markcol2, help.bemerkungen.indexOf("[S1]"));
                                        }
                                    } else {
                                        sp1[h11].setBackground(col7);
                                        if ((help.index[0] / 100) > 0) {
                                            sp1stat[h11].setStatus(markcol3, help.bemerkungen.indexOf("[S1]"));
                                        } else {
                                            sp1stat[h11].setStatus(markcol4, help.bemerkungen.indexOf("[S1]"));
                                        }
                                    }
                                    sp1[helpind].setForeground(Color.black);
                                    if (!help.dbvnr[0].isEmpty() && aktklasse > 0) {
                                        try {
                                            int dbvnrh = Integer.parseInt(help.dbvnr[0]);
                                            if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                sp1[helpind].setForeground(Color.magenta);
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                } else {
                                    sp1[h11].setBackground(Color.white);
                                }

                                if (sp2[h11] != null) {
                                    sp2[h11].setText(help.spielername[1]);
                                    dbv2[h11].setText(help.dbvnr[1]);
                                    if (help.spielername[1].length() > 0) {
                                        if (((help.index[1] % 100) / 10) > 0) {
                                            sp2[h11].setBackground(col7);
                                            if (((help.index[1] % 100) / 10) == 1) {
                                                sp2stat[h11].setStatus(markcol1, help.bemerkungen.indexOf("[S2]"));
                                            } else {
                                                sp2stat[h11].setStatus(markcol2, help.bemerkungen.indexOf("[S2]"));
                                            }
                                        } else {
                                            sp2[h11].setBackground(col7);
                                            if ((help.index[1] / 100) > 0) {
                                                sp2stat[h11].setStatus(markcol3, help.bemerkungen.indexOf("[S2]"));
                                            } else {
                                                sp2stat[h11].setStatus(markcol4, help.bemerkungen.indexOf("[S2]"));
                                            }
                                        }
                                        sp2[helpind].setForeground(Color.black);
                                        if (!help.dbvnr[1].isEmpty() && aktklasse > 0) {
                                            try {
                                                int dbvnrh = Integer.parseInt(help.dbvnr[1]);
                                                if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                    sp2[helpind].setForeground(Color.magenta);
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    } else {
                                        sp2[h11].setBackground(Color.white);
                                    }

                                }
                                if (sp3[h11] != null) {
                                    sp3[h11].setText(help.spielername[2]);
                                    dbv3[h11].setText(help.dbvnr[2]);
                                    if (help.spielername[2].length() > 0) {
                                        if (((help.index[2] % 100) / 10) > 0) {
                                            sp3[h11].setBackground(col7);
                                            if (((help.index[2] % 100) / 10) == 1) {
                                                sp3stat[h11].setStatus(markcol1, help.bemerkungen.indexOf("[S3]"));
                                            } else {
                                                sp3stat[h11].setStatus(markcol2, help.bemerkungen.indexOf("[S3]"));
                                            }
                                        } else {
                                            sp3[h11].setBackground(col7);
                                            if ((help.index[2] / 100) > 0) {
                                                sp3stat[h11].setStatus(markcol3, help.bemerkungen.indexOf("[S3]"));
                                            } else {
                                                sp3stat[h11].setStatus(markcol4, help.bemerkungen.indexOf("[S3]"));
                                            }
                                        }
                                        sp3[helpind].setForeground(Color.black);
                                        if (!help.dbvnr[2].isEmpty() && aktklasse > 0) {
                                            try {
                                                int dbvnrh = Integer.parseInt(help.dbvnr[2]);
                                                if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                    sp3[helpind].setForeground(Color.magenta);
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    } else {
                                        sp3[h11].setBackground(Color.white);
                                    }

                                }
                                if (ebu[h11] != null) {
                                    ebu[h11].setSelected(help.ehepaar);
                                }

                                // The snapshot of the removed row becomes the new holding slot.
                                // Copying into the existing object keeps dummliste and
                                // parent.namendummy the same object.
                                dummliste.spielername[0] = dummliste1.spielername[0];
                                dummliste.spielername[1] = dummliste1.spielername[1];
                                dummliste.spielername[2] = dummliste1.spielername[2];
                                dummliste.index[0] = dummliste1.index[0];
                                dummliste.index[1] = dummliste1.index[1];
                                dummliste.index[2] = dummliste1.index[2];
                                dummliste.dbvnr[0] = dummliste1.dbvnr[0];
                                dummliste.dbvnr[1] = dummliste1.dbvnr[1];
                                dummliste.dbvnr[2] = dummliste1.dbvnr[2];
                                dummliste.ehepaar = dummliste1.ehepaar;
                                dummliste.nralt = dummliste1.nralt;
                                dummliste.cp = dummliste1.cp;
                                dummliste.anzspieler = dummliste1.anzspieler;
                                dummliste.wertung = dummliste1.wertung;
                                dummliste.bonus = dummliste1.bonus;
                                dummliste.next = 0;
                                dummliste.punkte = dummliste1.punkte;
                                dummliste.einzel = dummliste1.einzel;
                                dummliste.mnr = dummliste1.mnr;
                                dummliste.bemerkungen = dummliste1.bemerkungen;
                                dummliste.dummy = (Vector) dummliste1.dummy.clone();
                                parent.namendummy = dummliste;
                                namenchanged = true;
                                setstaerke();
                            }
                        }
                    };

// DBVNr Spalte 1
                    dbv1[pind] = new JTextField(n.dbvnr[0], 5);

                    c[i].gridx = 2;
                    c[i].gridy = j;
                    gridbag[i].setConstraints(dbv1[pind], c[i]);
                    npan[i].add(dbv1[pind]);

                    dbv1[pind].addFocusListener(new FocusAdapter() {

                        public void focusLost(FocusEvent fe) {
                            // Leaving the DBV field without Enter discards the edit, and the text
                            // falls back to the stored number. Only Enter, or a name field taking
                            // over the number, changes it.
                            dbv1[helpind].setText(n.dbvnr[0]);
                        }
                    });

                    dbv1[pind].addKeyListener(new KeyListener() {

                        public void keyTyped(KeyEvent key) {
                        }

                        public void keyReleased(KeyEvent key) {
                        }

                        public void keyPressed(KeyEvent key) {

                            if ((key).getKeyCode() == (KeyEvent.VK_ENTER)) {

                                // dbvnrliste changes only for a different number: the old one is
                                // removed here and the new one is added below.
                                if (!n.dbvnr[0].equals(dbv1[helpind].getText().trim())) {
                                    System.out.println("change");
                                    namenchanged = true;
                                    if (!n.dbvnr[0].isEmpty() && aktklasse > 0) {
                                        try {
                                            Integer dbvnrh = Integer.parseInt(n.dbvnr[0]);
                                            parent.dbvnrliste.remove(dbvnrh);
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                                n.dbvnr[0] = dbv1[helpind].getText().trim();
                                // mnummer runs parallel to namen: a membership number's position
                                // in mnummer is its address's position in namen.
                                int dindex = mnummer.indexOf(n.dbvnr[0]);
                                if (!n.dbvnr[0].isEmpty() && aktklasse > 0) {
                                    try {
                                        int dbvnrh = Integer.parseInt(n.dbvnr[0]);
                                        parent.dbvnrliste.add((Integer) dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                // Empty and "0" mean no number. The lookup is skipped, but the
                                // entered value is still stored.
                                if (n.dbvnr[0].length() > 0 && !n.dbvnr[0].equals("0")) {
                                    if (dindex >= 0) {
                                        Adressenneu2 adr = (Adressenneu2) namen.elementAt(dindex);
                                        pindex = 0;
                                        int testi = 0;
                                        if (adr.cpsammler) {
                                            testi = 1;
                                        }
                                        if (adr.aufstieg) {
                                            testi |= 2;
                                        }
                                        // The player index packs three values into one int:
                                        // (adr.index * 10 + status) * 10 + flags, with flag bit 0
                                        // for cpsammler and bit 1 for aufstieg. Example: adr.index
                                        // 7, status 2, cpsammler only gives (70 + 2) * 10 + 1 =
                                        // 721. Readers take it apart again: 721 % 10 = 1 gives the
                                        // flags, (721 % 100) / 10 = 2 gives the status, and 721 /
                                        // 100 = 7 gives the address part used with nampos. Status
                                        // must stay within 0..9 and the flags below 10, or a digit
                                        // carries into the next field. A negative status is not
                                        // added here, so it counts as status 0.
                                        pindex = (adr.index * 10);
                                        if (adr.status >= 0) {
                                            pindex += adr.status;
                                        }
                                        pindex *= 10;
                                        pindex += testi;
                                        mrindex = adr.mitgliedsnummer;

                                        n.index[0] = pindex;
                                        String st = adr.name + ", " + adr.vorname;
                                        if (adr.vorname.trim().length() == 0) {
                                            st = adr.name + ", (" + adr.anrede + ")";
                                        }

                                        if (klasse.serie && (klasse.serienr % 100) == 1) {
                                            st = st + "  (" + club.gruppennamen.elementAt(adr.gruppe) + ")";
                                        }
                                        if (club.anzeigeclub || club.anzeigebemerkungen || club.anzeigedbvnr) {
                                            st = st + "        ";
                                        }
                                        if (club.anzeigeclub && adr.club.length() > 0) {
                                            st = st + " (" + adr.club + ")";
                                        }
                                        if (club.anzeigebemerkungen && adr.sonstiges1.trim().length() > 0) {
                                            st = st + " (" + adr.sonstiges1 + ")";
                                        }
                                        if (club.anzeigedbvnr && adr.mitgliedsnummer.length() > 0) {
                                            st = st + " (" + adr.mitgliedsnummer + ")";
                                        }
                                        // The list is searched by display text, so this string
                                        // must be built exactly like the list entries. That is
                                        // "Name, Vorname", or "Name, (Anrede)" without a first
                                        // name; then the group name in the series case; eight
                                        // spaces when any extra column is shown; then club,
                                        // remarks and membership number in brackets. If the text
                                        // differs, the list position handed to vergleichenamen
                                        // does not belong to this person.
                                        cbox.setSelectedValue(st, true);
                                        int i = cbox.getSelectedIndex();
                                        st = "";
                                        if (anredeflag || (vornameflag && adr.vorname.length() == 0)) {
                                            st = st + adr.anrede + " ";
                                        }
                                        if (adr.titel.length() > 0) {
                                            st = st + adr.titel + " ";
                                        }
                                        if (vornameflag) {
                                            if (adr.vorname.length() > 0) {
                                                st = st + adr.vorname + " ";
                                            }
                                            st = st + adr.name;
                                        } else {
                                            // Without vornameflag the display form comes from
                                            // vergleichenamen for the selected list position,
                                            // starting from the salutation and title prefix built
                                            // above.
                                            st = vergleichenamen(i, st);
                                        }
                                        String str = "";
                                        // International form: the visible name is first name plus
                                        // surname in capitals, while the tag puts the surname
                                        // first with umlauts replaced. Example: first name "Anna",
                                        // surname "Müller" shows as "Anna MÜLLER" and is tagged
                                        // "MUELLER Anna". International mode always writes a tag.
                                        if (setinternational) {
                                            st = adr.vorname + " " + adr.name.toUpperCase();
                                            str = adr.name;
                                            if (replaceumlaut) {
                                                str = str.replaceAll("ä", "ae");
                                                str = str.replaceAll("ü", "ue");
                                                str = str.replaceAll("ö", "oe");
                                                str = str.replaceAll("Ä", "Ae");
                                                str = str.replaceAll("Ü", "Ue");
                                                str = str.replaceAll("Ö", "Oe");
                                                str = str.replaceAll("ß", "ss");
                                            }
                                            str = str.toUpperCase() + " " + adr.vorname;
                                        } else {
                                            str = st;
                                        }
                                        boolean bmkuerzel = false;

                                        if (vornameflag) {
                                            if (replaceumlaut && (str.contains("ä") || str.contains("ü") || str.contains("ö") || str
                                                    .contains("Ä") || str.contains("Ü") || str.contains("Ö") || str.contains(
                                                    "ß"))) {
                                                str = str.replaceAll("ä", "ae");
                                                str = str.replaceAll("ü", "ue");
                                                str = str.replaceAll("ö", "oe");
                                                str = str.replaceAll("Ä", "Ae");
                                                str = str.replaceAll("Ü", "Ue");
                                                str = str.replaceAll("Ö", "Oe");
                                                str = str.replaceAll("ß", "ss");
                                            }
                                            // With vornameflag a form longer than 18 characters is
                                            // rebuilt from salutation (when used), title, first
                                            // initial and surname. The rebuild uses the address
                                            // fields, so its umlauts are replaced only in the pass
                                            // further down.
                                            if (str.length() > 18) {
                                                str = "";
                                                if (anredeflag || (vornameflag && adr.vorname.length() == 0)) {
                                                    str = str + adr.anrede + " ";
                                                }
                                                if (adr.titel.length() > 0) {
                                                    str = str + adr.titel + " ";
                                                }
                                                if (adr.vorname.length() > 1) {
                                                    str = str + adr.vorname.substring(0, 1) + ". ";
                                                }
                                                str = str + adr.name;
                                                bmkuerzel = true;
                                            } else {
                                                str = st;
                                            }
                                        }

                                        n.spielername[0] = st;
                                        sp1[helpind].setText(n.spielername[0]);
                                        // The old [BM1:...] tag is cut from its start through the
                                        // next ']' and the rest is trimmed. Re-entering a player
                                        // therefore replaces the tag rather than adding a second
                                        // one.
                                        int index = n.bemerkungen.indexOf("[BM1:");
                                        if (index >= 0) {
                                            int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                            n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(
                                                    index2);
                                            n.bemerkungen = n.bemerkungen.trim();
                                        }
                                        // With bmkurz, a non-empty second element of adr.extra
                                        // replaces the computed short form, except in
                                        // international mode.
                                        if (bmkurz && !setinternational && adr.extra.size() > 1 && ((String) adr.extra
                                                .elementAt(1)).length() > 0) {
                                            str = (String) adr.extra.elementAt(1);
                                            bmkuerzel = true;
                                        }

                                        if (replaceumlaut && (str.contains("ä") || str.contains("ü") || str.contains("ö") || str
                                                .contains("Ä") || str.contains("Ü") || str.contains("Ö") || str.contains(
                                                "ß"))) {
                                            str = str.replaceAll("ä", "ae");
                                            str = str.replaceAll("ü", "ue");
                                            str = str.replaceAll("ö", "oe");
                                            str = str.replaceAll("Ä", "Ae");
                                            str = str.replaceAll("Ü", "Ue");
                                            str = str.replaceAll("Ö", "Oe");
                                            str = str.replaceAll("ß", "ss");
                                            bmkuerzel = true;
                                        }

                                        // A [BM1:...] tag in the remarks carries an ASCII short
                                        // form of at most 18 characters. It is written when the
                                        // name had to be shortened or had umlauts replaced, when
                                        // it is longer than 18, or in international mode. Example
                                        // with vornameflag: "Dr. Hans-Joachim Müller" has 23
                                        // characters, so it is rebuilt as "Dr. H. Müller". Umlaut
                                        // replacement makes that "Dr. H. Mueller", and the remarks
                                        // get " [BM1:Dr. H. Mueller] ".
                                        if (bmkuerzel || str.length() > 18 || setinternational) {
                                            n.bemerkungen = n.bemerkungen + " [BM1:" + str.substring(0, Math.min(18,
                                                    str.length())) + "] ";
                                        }
                                        // Element 0 of adr.extra is a Boolean that controls the
                                        // [S1] mark. True adds the mark once. False removes it
                                        // unless an [A1] tag is present. "[S1]" is four characters
                                        // long, hence indi + 4. setModus switches the status field
                                        // to a cross (0) or a dot (-1) to match.
                                        if (adr.extra.size() > 0) {
                                            if (((Boolean) adr.extra.elementAt(0))) {

                                                if (n.bemerkungen.indexOf("[S1]") < 0) {
                                                    n.bemerkungen = n.bemerkungen + "[S1]";
                                                }
                                                sp1stat[helpind].setModus(0);
                                            } else {
                                                int indi = n.bemerkungen.indexOf("[S1]");
                                                int indi2 = n.bemerkungen.indexOf("[A1]");
                                                if (indi >= 0 && indi2 < 0) {
                                                    n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen
                                                            .substring(indi + 4);
                                                    
                                                }
                                                sp1stat[helpind].setModus(-1);
                                            }

                                        }
                                        bemerk[helpind].setText(n.bemerkungen);
                                        if (((n.index[0] % 10) & 1) == 1) {
                                            sp1[helpind].setBackground(col5);
                                        } else {
                                            sp1[helpind].setBackground(col7);
                                        }
                                        sp1[helpind].setForeground(Color.black);
                                        if (!n.dbvnr[0].isEmpty() && aktklasse > 0) {
                                            try {
                                                int dbvnrh = Integer.parseInt(n.dbvnr[0]);
                                                if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                    sp1[helpind].setForeground(Color.magenta);
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                        if (((n.index[0] % 100) / 10) > 0) {
                                            if (((n.index[0] % 100) / 10) == 1) {
                                                sp1stat[helpind].setStatus(markcol1);
                                            } else {
                                                sp1stat[helpind].setStatus(markcol2);
                                            }
                                        } else if ((n.index[0] / 100) > 0) {
                                            sp1stat[helpind].setStatus(markcol3);
                                        } else {
                                            sp1stat[helpind].setStatus(markcol4);
                                        }
                                        // Focus moves on through the DBV columns: the next
                                        // player's field of the same pair if shown, otherwise the
                                        // first DBV field of the next pair, otherwise the OK
                                        // button.
                                        if (dbv2[helpind].isVisible()) {
                                            dbv2[helpind].requestFocus();
                                        } else {
                                            if (helpind + 1 < anzpaare) {
                                                dbv1[helpind + 1].requestFocus();
                                            } else {
                                                bu.okbutton.requestFocus();
                                            }
                                        }
                                    } else {
                                        if (excelja) {
                                            // No address has this number, so the spreadsheet is
                                            // searched in column 0 from row 1 on; row 0 is never
                                            // compared. The found row's columns 4, 3, 2 and 1 take
                                            // the places the address path gives to salutation,
                                            // title, first name and surname. The name gets index 0
                                            // and therefore counts as an entry without address
                                            // (markcol4).
                                            Cell[] zellen = dbv_sheet.getColumn(0);
                                            String aktnr = "";
                                            int zeilenindex = 0;
                                            do {
                                                zeilenindex++;
                                                aktnr = zellen[zeilenindex].getContents();
                                            } while ((!aktnr.equals(n.dbvnr[0])) && (zeilenindex < (zellen.length - 1)));
                                            if (aktnr.equals(n.dbvnr[0])) {
                                                n.index[0] = 0;
                                                zellen = dbv_sheet.getRow(zeilenindex);
                                                String str = "";
                                                if (anredeflag || (vornameflag && (zellen[2].getContents().trim().isEmpty()))) {
                                                    str = str + zellen[4].getContents().trim() + " ";
                                                }
                                                if (!zellen[3].getContents().trim().isEmpty()) {
                                                    str = str + zellen[3].getContents().trim() + " ";
                                                }
                                                if (vornameflag) {
                                                    if (!zellen[2].getContents().trim().isEmpty()) {
                                                        str = str + zellen[2].getContents().trim() + " ";
                                                    }
                                                }
                                                str = str + zellen[1].getContents().trim();
                                                if (setinternational) {
                                                    str = zellen[2].getContents().trim() + " " + zellen[1].getContents().trim()
                                                            .toUpperCase();
                                                }
                                                n.spielername[0] = str;
                                                sp1[helpind].setText(str);
                                                Boolean bmkuerzel = false;
                                                if (replaceumlaut && (str.contains("ä") || str.contains("ü") || str.contains("ö") || str
                                                        .contains("Ä") || str.contains("Ü") || str.contains("Ö") || str.contains(
                                                        "ß"))) {
                                                    str = str.replaceAll("ä", "ae");
                                                    str = str.replaceAll("ü", "ue");
                                                    str = str.replaceAll("ö", "oe");
                                                    str = str.replaceAll("Ä", "Ae");
                                                    str = str.replaceAll("Ü", "Ue");
                                                    str = str.replaceAll("Ö", "Oe");
                                                    str = str.replaceAll("ß", "ss");
                                                    bmkuerzel = true;
                                                }
// Bemerkungsanmerkung
                                                int index = n.bemerkungen.indexOf("[BM1:");
                                                if (index >= 0) {
                                                    int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                                    n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(
                                                            index2);
                                                    n.bemerkungen = n.bemerkungen.trim();
                                                }
                                                if (bmkuerzel || str.length() > 18 || setinternational) {
                                                    n.bemerkungen = n.bemerkungen + " [BM1:" + str.substring(0, Math.min(18,
                                                            str.length())) + "] ";
                                                }
                                                bemerk[helpind].setText(n.bemerkungen);
                                                sp1[helpind].setBackground(col7);
                                                sp1stat[helpind].setStatus(markcol4, -1);
                                                if (dbv2[helpind].isVisible()) {
                                                    dbv2[helpind].requestFocus();
                                                    return;
                                                }
                                                if (helpind + 1 < anzpaare) {
                                                    dbv1[helpind + 1].requestFocus();
                                                    return;
                                                }
                                                bu.okbutton.requestFocus();
                                                return;
                                            }
                                            // The number was found nowhere. The name field turns
                                            // white and takes focus so the player can be typed in.
                                            sp1[helpind].setBackground(Color.white);
                                            sp1[helpind].requestFocus();
                                        }
                                    }

                                }

                            } // Enter- Ereignis

                        }
                    });

// DBV Spalte 2
                    dbv2[pind] = new JTextField(n.dbvnr[1], 5);
                    c[i].gridx = 5;
                    c[i].gridy = j;
                    gridbag[i].setConstraints(dbv2[pind], c[i]);
                    npan[i].add(dbv2[pind]);

                    dbv2[pind].addFocusListener(new FocusAdapter() {

                        public void focusLost(FocusEvent fe) {
                            dbv2[helpind].setText(n.dbvnr[1]);
                        }
                    });

                    dbv2[pind].addKeyListener(new KeyListener() {

                        public void keyTyped(KeyEvent key) {
                        }

                        public void keyReleased(KeyEvent key) {
                        }

                        public void keyPressed(KeyEvent key) {

                            if ((key).getKeyCode() == (KeyEvent.VK_ENTER)) {

                                if (!n.dbvnr[1].equals(dbv2[helpind].getText().trim())) {
                                    namenchanged = true;
                                }

                                // For player 2 the old number always leaves dbvnrliste before the
                                // new one is added, so pressing Enter twice on the same number
                                // keeps a single entry.
                                if (!n.dbvnr[1].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(n.dbvnr[1]);
                                        parent.dbvnrliste.remove(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                n.dbvnr[1] = dbv2[helpind].getText().trim();

                                if (!n.dbvnr[1].isEmpty() && aktklasse > 0) {
                                    try {
                                        int dbvnrh = Integer.parseInt(n.dbvnr[1]);
                                        parent.dbvnrliste.add((Integer) dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                int dindex = mnummer.indexOf(n.dbvnr[1]);
                                if (n.dbvnr[1].length() > 0 && !n.dbvnr[1].equals("0")) {
                                    if (dindex >= 0) {
                                        Adressenneu2 adr = (Adressenneu2) namen.elementAt(dindex);
                                        pindex = 0;
                                        int testi = 0;
                                        if (adr.cpsammler) {
                                            testi = 1;
                                        }
                                        if (adr.aufstieg) {
                                            testi |= 2;
                                        }
                                        pindex = (adr.index * 10);
                                        if (adr.status >= 0) {
                                            pindex += adr.status;
                                        }
                                        pindex *= 10;
                                        pindex += testi;
                                        mrindex = adr.mitgliedsnummer;

                                        n.index[1] = pindex;
                                        String st = adr.name + ", " + adr.vorname;
                                        if (adr.vorname.trim().length() == 0) {
                                            st = adr.name + ", (" + adr.anrede + ")";
                                        }

                                        if (klasse.serie && (klasse.serienr % 100) == 1) {
                                            st = st + "  (" + club.gruppennamen.elementAt(adr.gruppe) + ")";
                                        }
                                        if (club.anzeigeclub || club.anzeigebemerkungen || club.anzeigedbvnr) {
                                            st = st + "        ";
                                        }
                                        if (club.anzeigeclub && adr.club.length() > 0) {
                                            st = st + " (" + adr.club + ")";
                                        }
                                        if (club.anzeigebemerkungen && adr.sonstiges1.trim().length() > 0) {
                                            st = st + " (" + adr.sonstiges1 + ")";
                                        }
                                        if (club.anzeigedbvnr && adr.mitgliedsnummer.length() > 0) {
                                            st = st + " (" + adr.mitgliedsnummer + ")";
                                        }
                                        cbox.setSelectedValue(st, true);
                                        int i = cbox.getSelectedIndex();
                                        st = "";
                                        if (anredeflag || (vornameflag && adr.vorname.length() == 0)) {
                                            st = st + adr.anrede + " ";
                                        }
                                        if (adr.titel.length() > 0) {
                                            st = st + adr.titel + " ";
                                        }
                                        if (vornameflag) {
                                            if (adr.vorname.length() > 0) {
                                                st = st + adr.vorname + " ";
                                            }
                                            st = st + adr.name;
                                        } else {
                                            st = vergleichenamen(i, st);
                                        }

                                        String str = st;
                                        if (setinternational) {
                                            st = adr.vorname + " " + adr.name.toUpperCase();
                                            str = adr.name;
                                            if (replaceumlaut) {
                                                str = str.replaceAll("ä", "ae");
                                                str = str.replaceAll("ü", "ue");
                                                str = str.replaceAll("ö", "oe");
                                                str = str.replaceAll("Ä", "Ae");
                                                str = str.replaceAll("Ü", "Ue");
                                                str = str.replaceAll("Ö", "Oe");
                                                str = str.replaceAll("ß", "ss");

                                            }
                                            str = str.toUpperCase() + " " + adr.vorname;
                                        }
                                        boolean bmkuerzel = false;

                                        if (vornameflag) {
                                            if (replaceumlaut && (str.contains("ä") || str.contains("ü") || str.contains("ö") || str
                                                    .contains("Ä") || str.contains("Ü") || str.contains("Ö") || str.contains(
                                                    "ß"))) {
                                                str = str.replaceAll("ä", "ae");
                                                str = str.replaceAll("ü", "ue");
                                                str = str.replaceAll("ö", "oe");
                                                str = str.replaceAll("Ä", "Ae");
                                                str = str.replaceAll("Ü", "Ue");
                                                str = str.replaceAll("Ö", "Oe");
                                                str = str.replaceAll("ß", "ss");
                                            }
                                            if (str.length() > 18) {
                                                str = "";
                                                if (anredeflag || (vornameflag && adr.vorname.length() == 0)) {
                                                    str = str + adr.anrede + " ";
                                                }
                                                if (adr.titel.length() > 0) {
                                                    str = str + adr.titel + " ";
                                                }
                                                if (adr.vorname.length() > 1) {
                                                    str = str + adr.vorname.substring(0, 1) + ". ";
                                                }
                                                str = str + adr.name;
                                                bmkuerzel = true;
                                            } else {
                                                str = st;
                                            }
                                        }
                                        n.spielername[1] = st;
                                        sp2[helpind].setText(n.spielername[1]);
                                        int index = n.bemerkungen.indexOf("[BM2:");
                                        if (index >= 0) {
                                            int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                            n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(
                                                    index2);
                                            n.bemerkungen = n.bemerkungen.trim();
                                        }
                                        if (bmkurz && !setinternational && adr.extra.size() > 1 && ((String) adr.extra
                                                .elementAt(1)).length() > 0) {
                                            str = (String) adr.extra.elementAt(1);
                                            bmkuerzel = true;
                                        }

                                        if (replaceumlaut && (str.contains("ä") || str.contains("ü") || str.contains("ö") || str
                                                .contains("Ä") || str.contains("Ü") || str.contains("Ö") || str.contains(
                                                "ß"))) {
                                            str = str.replaceAll("ä", "ae");
                                            str = str.replaceAll("ü", "ue");
                                            str = str.replaceAll("ö", "oe");
                                            str = str.replaceAll("Ä", "Ae");
                                            str = str.replaceAll("Ü", "Ue");
                                            str = str.replaceAll("Ö", "Oe");
                                            str = str.replaceAll("ß", "ss");
                                            bmkuerzel = true;
                                        }
                                        if (bmkuerzel || str.length() > 18 || setinternational) {
                                            n.bemerkungen = n.bemerkungen + " [BM2:" + str.substring(0, Math.min(18,
                                                    str.length())) + "] ";
                                        }
                                        if (adr.extra.size() > 0) {
                                            if (((Boolean) adr.extra.elementAt(0))) {
                                                if (n.bemerkungen.indexOf("[S2]") < 0) {
                                                    n.bemerkungen = n.bemerkungen + "[S2]";

                                                }
                                                sp2stat[helpind].setModus(0);
                                            } else {
                                                int indi = n.bemerkungen.indexOf("[S2]");
                                                int indi2 = n.bemerkungen.indexOf("[A2]");
                                                if (indi >= 0 && indi2 < 0) {
                                                    n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen
                                                            .substring(indi + 4);
                                                }
                                                sp2stat[helpind].setModus(-1);
                                            }
                                        }
                                        bemerk[helpind].setText(n.bemerkungen);
                                        if (((n.index[1] % 10) & 1) == 1) {
                                            sp2[helpind].setBackground(col5);
                                        } else {
                                            sp2[helpind].setBackground(col7);
                                        }
                                        sp2[helpind].setForeground(Color.black);
                                        if (!n.dbvnr[1].isEmpty() && aktklasse > 0) {
                                            try {
                                                int dbvnrh = Integer.parseInt(n.dbvnr[1]);
                                                if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                                    sp2[helpind].setForeground(Color.magenta);
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                        if (((n.index[1] % 100) / 10) > 0) {
                                            if (((n.index[1] % 100) / 10) == 1) {
                                                sp2stat[helpind].setStatus(markcol1);
                                            } else {
                                                sp2stat[helpind].setStatus(markcol2);
                                            }
                                        } else if ((n.index[1] / 100) > 0) {
                                            sp2stat[helpind].setStatus(markcol3);
                                        } else {
                                            sp2stat[helpind].setStatus(markcol4);
                                        }
                                        if (dbv3[helpind].isVisible()) {
                                            dbv3[helpind].requestFocus();
                                        } else {
                                            if (helpind + 1 < anzpaare) {
                                                dbv1[helpind + 1].requestFocus();
                                            } else {
                                                bu.okbutton.requestFocus();
                                            }
                                        }
                                    } else {
                                        if (excelja) {
                                            Cell[] zellen = dbv_sheet.getColumn(0);
                                            String aktnr = "";
                                            int zeilenindex = 0;
                                            do {
                                                zeilenindex++;
                                                aktnr = zellen[zeilenindex].getContents();
                                            } while ((!aktnr.equals(n.dbvnr[1])) && (zeilenindex < (zellen.length - 1)));
                                            if (aktnr.equals(n.dbvnr[1])) {
                                                n.index[1] = 0;
                                                zellen = dbv_sheet.getRow(zeilenindex);
                                                String str = "";
                                                if (anredeflag || (vornameflag && (zellen[2].getContents().trim().isEmpty()))) {
                                                    str = str + zellen[4].getContents().trim() + " ";
                                                }
                                                if (!zellen[3].getContents().trim().isEmpty()) {
                                                    str = str + zellen[3].getContents().trim() + " ";
                                                }
                                                if (vornameflag) {
                                                    if (!zellen[2].getContents().trim().isEmpty()) {
                                                        str = str + zellen[2].getContents().trim() + " ";
                                                    }
                                                }
                                                str = str + zellen[1].getContents().trim();
                                                if (setinternational) {
                                                    str = zellen[2].getContents().trim() + " " + zellen[1].getContents().trim()
                                                            .toUpperCase();
                                                }
                                                n.spielername[1] = str;
                                                sp2[helpind].setText(str);
                                                Boolean bmkuerzel = false;
                                                if (replaceumlaut && (str.contains("ä") || str.contains("ü") || str.contains("ö") || str
                                                        .contains("Ä") || str.contains("Ü") || str.contains("Ö") || str.contains(
                                                        "ß"))) {
                                                    str = str.replaceAll("ä", "ae");
                                                    str = str.replaceAll("ü", "ue");
                                                    str = str.replaceAll("ö", "oe");
                                                    str = str.replaceAll("Ä", "Ae");
                                                    str = str.replaceAll("Ü", "Ue");
                                                    str = str.replaceAll("Ö", "Oe");
                                                    str = str.replaceAll("ß", "ss");
                                                    bmkuerzel = true;
                                                }
// Bemerkungsanmerkung
                                                int index = n.bemerkungen.indexOf("[BM2:");
                                                if (index >= 0) {
                                                    int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                                    n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(
                                                            index2);
                                                    n.bemerkungen = n.bemerkungen.trim();
                                                }
                                                if (bmkuerzel || str.length() > 18 || setinternational) {
                                                    n.bemerkungen = n.bemerkungen + " [BM2:" + str.substring(0, Math.min(18,
                                                            str.length())) + "] ";
                                                }
                                                bemerk[helpind].setText(n.bemerkungen);
                                                sp2[helpind].setBackground(col7);
                                                sp2stat[helpind].setStatus(markcol4, -1);
                                                if (dbv3[helpind].isVisible()) {
                                                    dbv3[helpind].requestFocus();
                                                    return;
                                                }
                                                if (helpind + 1 < anzpaare) {
                                                    dbv1[helpind + 1].requestFocus();
                                                    return;
                                                }
                                                bu.okbutton.requestFocus();
                                                return;
                                            }
                                            sp2[helpind].setBackground(Color.white);
                                            sp2[helpind].requestFocus();
                                        }
                                    }

                                }
                            } // Enter- Ereignis

                        }
                    });

// DBV Spalte 3
                    dbv3[pind] = new JTextField(n.dbvnr[2], 5);
                    c[i].gridx = 9;
                    c[i].gridy = j;
                    gridbag[i].setConstraints(dbv3[pind], c[i]);
                    npan[i].add(dbv3[pind]);

                    dbv3[pind].addFocusListener(new FocusAdapter() {

                        public void focusLost(FocusEvent fe) {
                            dbv3[helpind].setText(n.dbvnr[2]);
                        }
                    });

                    dbv3[pind].addKeyListener(new KeyListener() {

                        public void keyTyped(KeyEvent key) {
                        }

                        public void keyReleased(KeyEvent key) {
                        }

                        public void keyPressed(KeyEvent key) {

                            if ((key).getKeyCode() == (KeyEvent.VK_ENTER)) {

                                if (!n.dbvnr[2].equals(dbv3[helpind].getText().trim())) {
                                    namenchanged = true;
                                }

                                n.dbvnr[2] = dbv3[helpind].getText().trim();
                                int dindex = mnummer.indexOf(n.dbvnr[2]);
                                if (n.dbvnr[2].length() > 0 && !n.dbvnr[2].equals("0")) {
                                    if (dindex >= 0) {
                                        Adressenneu2 adr = (Adressenneu2) namen.elementAt(dindex);

                                        pindex = 0;
                                        int testi = 0;
                                        if (adr.cpsammler) {
                                            testi = 1;
                                        }
                                        if (adr.aufstieg) {
                                            testi |= 2;
                                        }
                                        pindex = (adr.index * 10);
                                        if (adr.status >= 0) {
                                            pindex += adr.status;
                                        }
                                        pindex *= 10;
                                        pindex += testi;
                                        mrindex = adr.mitgliedsnummer;

                                        n.index[2] = pindex;
                                        String st = adr.name + ", " + adr.vorname;
                                        if (adr.vorname.trim().length() == 0) {
                                            st = adr.name + ", (" + adr.anrede + ")";
                                        }

                                        if (klasse.serie && (klasse.serienr % 100) == 1) {
                                            st = st + "  (" + club.gruppennamen.elementAt(adr.gruppe) + ")";
                                        }
                                        if (club.anzeigeclub || club.anzeigebemerkungen || club.anzeigedbvnr) {
                                            st = st + "        ";
                                        }
                                        if (club.anzeigeclub && adr.club.length() > 0) {
                                            st = st + " (" + adr.club + ")";
                                        }
                                        if (club.anzeigebemerkungen && adr.sonstiges1.trim().length() > 0) {
                                            st = st + " (" + adr.sonstiges1 + ")";
                                        }
                                        if (club.anzeigedbvnr && adr.mitgliedsnummer.length() > 0) {
                                            st = st + " (" + adr.mitgliedsnummer + ")";
                                        }
                                        cbox.setSelectedValue(st, true);
                                        int i = cbox.getSelectedIndex();
                                        st = "";
                                        if (anredeflag || (vornameflag && adr.vorname.length() == 0)) {
                                            st = st + adr.anrede + " ";
                                        }
                                        if (adr.titel.length() > 0) {
                                            st = st + adr.titel + " ";
                                        }
                                        if (vornameflag) {
                                            if (adr.vorname.length() > 0) {
                                                st = st + adr.vorname + " ";
                                            }
                                            st = st + adr.name;
                                        } else {
                                            st = vergleichenamen(i, st);
                                        }
                                        String str = st;
                                        if (setinternational) {
                                            st = adr.vorname + " " + adr.name.toUpperCase();
                                            str = adr.name;
                                            if (replaceumlaut) {
                                                str = str.replaceAll("ä", "ae");
                                                str = str.replaceAll("ü", "ue");
                                                str = str.replaceAll("ö", "oe");
                                                str = str.replaceAll("Ä", "Ae");
                                                str = str.replaceAll("Ü", "Ue");
                                                str = str.replaceAll("Ö", "Oe");
                                                str = str.replaceAll("ß", "ss");
                                            }
                                            str = str.toUpperCase() + " " + adr.vorname;
                                        }
                                        boolean bmkuerzel = false;

                                        if (bmkurz && !setinternational && adr.extra.size() > 1 && ((String) adr.extra
                                                .elementAt(1)).length() > 0) {
                                            str = (String) adr.extra.elementAt(1);
                                            bmkuerzel = true;
                                        }
// Bemerkungsanmerkung
                                        int index = n.bemerkungen.indexOf("[BM3:");
                                        if (index >= 0) {
                                            int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                            n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(
                                                    index2);
                                            n.bemerkungen = n.bemerkungen.trim();
                                        }
                                        // For player 3 the umlaut check is part of the tag
                                        // condition, so umlauts are replaced only when a tag is
                                        // written.
                                        if (bmkuerzel || str.length() > 18 || setinternational || (replaceumlaut && (str.contains(
                                                "ä") || str.contains("ü") || str.contains("ö") || str.contains("Ä") || str.contains(
                                                "Ü") || str.contains("Ö") || str.contains("ß")))) {
                                            if (replaceumlaut) {
                                                str = str.replaceAll("ä", "ae");
                                                str = str.replaceAll("ü", "ue");
                                                str = str.replaceAll("ö", "oe");
                                                str = str.replaceAll("Ä", "Ae");
                                                str = str.replaceAll("Ü", "Ue");
                                                str = str.replaceAll("Ö", "Oe");
                                                str = str.replaceAll("ß", "ss");
                                            }
                                            n.bemerkungen = n.bemerkungen + " [BM3:" + str.substring(0, Math.min(18,
                                                    str.length())) + "] ";
                                        }

                                        n.spielername[2] = st;
                                        sp3[helpind].setText(n.spielername[2]);

                                        if (adr.extra.size() > 0) {
                                            if (((Boolean) adr.extra.elementAt(0))) {
                                                if (n.bemerkungen.indexOf("[S3]") < 0) {
                                                    n.bemerkungen = n.bemerkungen + "[S3]";
                                                }
                                                sp3stat[helpind].setModus(0);
                                            } else {
                                                int indi = n.bemerkungen.indexOf("[S3]");
                                                int indi2 = n.bemerkungen.indexOf("[A3]");
                                                if (indi >= 0 && indi2 < 0) {
                                                    n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen
                                                            .substring(indi + 4);
                                                }
                                                sp3stat[helpind].setModus(-1);
                                            }
                                        }
                                        bemerk[helpind].setText(n.bemerkungen);
                                        if (((n.index[2] % 10) & 1) == 1) {
                                            sp3[helpind].setBackground(col5);
                                        } else {
                                            sp3[helpind].setBackground(col7);
                                        }
                                        // Status colour follows the packed index as described
                                        // where the rows are built.
                                        if (((n.index[2] % 100) / 10) > 0) {
                                            if (((n.index[2] % 100) / 10) == 1) {
                                                sp3stat[helpind].setStatus(markcol1);
                                            } else {
                                                sp3stat[helpind].setStatus(markcol2);
                                            }
                                        } else if ((n.index[2] / 100) > 0) {
                                            sp3stat[helpind].setStatus(markcol3);
                                        } else {
                                            sp3stat[helpind].setStatus(markcol4);
                                        }
                                        if (helpind + 1 < anzpaare) {
                                            dbv1[helpind + 1].requestFocus();
                                        } else {
                                            bu.okbutton.requestFocus();
                                        }

                                    } else {
                                        if (excelja) {
                                            Cell[] zellen = dbv_sheet.getColumn(0);
                                            String aktnr = "";
                                            int zeilenindex = 0;
                                            do {
                                                zeilenindex++;
                                                aktnr = zellen[zeilenindex].getContents();
                                            } while ((!aktnr.equals(n.dbvnr[2])) && (zeilenindex < (zellen.length - 1)));
                                            if (aktnr.equals(n.dbvnr[2])) {
                                                n.index[2] = 0;
                                                zellen = dbv_sheet.getRow(zeilenindex);
                                                String str = "";
                                                if (anredeflag || (vornameflag && (zellen[2].getContents().trim().isEmpty()))) {
                                                    str = str + zellen[4].getContents().trim() + " ";
                                                }
                                                if (!zellen[3].getContents().trim().isEmpty()) {
                                                    str = str + zellen[3].getContents().trim() + " ";
                                                }
                                                if (vornameflag) {
                                                    if (!zellen[2].getContents().trim().isEmpty()) {
                                                        str = str + zellen[2].getContents().trim() + " ";
                                                    }
                                                }
                                                str = str + zellen[1].getContents().trim();
                                                if (setinternational) {
                                                    str = zellen[2].getContents().trim() + " " + zellen[1].getContents().trim()
                                                            .toUpperCase();
                                                }
                                                n.spielername[2] = str;
                                                sp3[helpind].setText(str);
                                                Boolean bmkuerzel = false;
                                                if (replaceumlaut && (str.contains("ä") || str.contains("ü") || str.contains("ö") || str
                                                        .contains("Ä") || str.contains("Ü") || str.contains("Ö") || str.contains(
                                                        "ß"))) {
                                                    str = str.replaceAll("ä", "ae");
                                                    str = str.replaceAll("ü", "ue");
                                                    str = str.replaceAll("ö", "oe");
                                                    str = str.replaceAll("Ä", "Ae");
                                                    str = str.replaceAll("Ü", "Ue");
                                                    str = str.replaceAll("Ö", "Oe");
                                                    str = str.replaceAll("ß", "ss");
                                                    bmkuerzel = true;
                                                }
// Bemerkungsanmerkung
                                                int index = n.bemerkungen.indexOf("[BM3:");
                                                if (index >= 0) {
                                                    int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                                    n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(
                                                            index2);
                                                    n.bemerkungen = n.bemerkungen.trim();
                                                }
                                                if (bmkuerzel || str.length() > 18 || setinternational) {
                                                    n.bemerkungen = n.bemerkungen + " [BM3:" + str.substring(0, Math.min(18,
                                                            str.length())) + "] ";
                                                    bemerk[helpind].setText(n.bemerkungen);
                                                }
                                                sp3[helpind].setBackground(col7);
                                                sp3stat[helpind].setStatus(markcol4);
                                                if (helpind + 1 < anzpaare) {
                                                    dbv1[helpind + 1].requestFocus();
                                                    return;
                                                }
                                                bu.okbutton.requestFocus();
                                                return;
                                            }
                                            sp3[helpind].setBackground(Color.white);
                                            sp3[helpind].requestFocus();
                                        }
                                    }

                                }
                            } // Enter- Ereignis

                        }
                    });

                    sp1stat[pind] = new StatusField();
                    sp2stat[pind] = new StatusField();
                    sp3stat[pind] = new StatusField();

                    // Null names become "" so that length() and equals() can be called here and in
                    // the listeners.
                    if (n.spielername[0] == null) {
                        n.spielername[0] = "";
                    }

                    sp1[pind] = new JTextField(n.spielername[0], 15);
                    sp1[pind].setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keyset);
                    if (n.spielername[0].length() > 0) {
                        // Background shows flag bit 0 of the packed index (cpsammler). An odd last
                        // digit gives col5 and an even one gives col7: 721 % 10 = 1 gives col5,
                        // and 1202 % 10 = 2 gives col7. Empty names are white.
                        if (((n.index[0] % 10) & 1) == 1) {
                            sp1[pind].setBackground(col5);
                        } else {
                            sp1[pind].setBackground(col7);
                        }
                        // Status colour from the packed index. Tens digit 1 gives markcol1 and
                        // 2..9 gives markcol2. Tens digit 0 with an address part (index / 100 > 0)
                        // gives markcol3. Everything else, including names without an address
                        // (index 0), gives markcol4. The second argument is the position of "[S1]"
                        // in the remarks: the field draws a cross when the tag is present and a
                        // dot when indexOf returns -1.
                        if (((n.index[0] % 100) / 10) > 0) {
                            if (((n.index[0] % 100) / 10) == 1) {
                                sp1stat[pind].setStatus(markcol1, n.bemerkungen.indexOf("[S1]"));
                            } else {
                                sp1stat[pind].setStatus(markcol2, n.bemerkungen.indexOf("[S1]"));
                            }
                        } else if ((n.index[0] / 100) > 0) {
                            sp1stat[pind].setStatus(markcol3, n.bemerkungen.indexOf("[S1]"));
                        } else {
                            sp1stat[pind].setStatus(markcol4, n.bemerkungen.indexOf("[S1]"));
                        }

                        sp1[pind].setForeground(Color.black);
                        if (!n.dbvnr[0].isEmpty() && aktklasse > 0) {
                            try {
                                int dbvnrh = Integer.parseInt(n.dbvnr[0]);
                                // parent.dbvnrliste holds one entry per use of a DBV number, so
                                // indexOf and lastIndexOf differ once a number occurs twice or
                                // more, and such names turn magenta. The list is kept only when
                                // aktklasse > 0. Numbers that do not parse as int are skipped by
                                // the empty catch and never take part.
                                if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                    sp1[pind].setForeground(Color.magenta);
                                }
                            } catch (Exception e1) {
                            }
                        }
                    } else {
                        sp1[pind].setBackground(Color.white);
                    }
                    // focusobj starts as the first name field. focusGained later points it at
                    // whichever name field has focus.
                    if (focusobj == null) {
                        focusobj = sp1[pind];
                    }
                    // Explicit focus chain: a row's player 1 field follows the last field of the
                    // previous row, and players 2 and 3 follow it (set further down). After the
                    // loop, the last field leads to the OK button.
                    if (helpob != null) {
                        helpob.setNextFocusableComponent(sp1[pind]);
                    }
                    sp1[pind].addKeyListener(bildListener);
                    sp1[pind].getDocument().addDocumentListener(doclist);

                    sp1[pind].addKeyListener(new KeyListener() {

                        public void keyTyped(KeyEvent key) {
                        }

                        public void keyReleased(KeyEvent key) {
                        }

                        public void keyPressed(KeyEvent key) {

                            // F9 empties player 1. The index leaves namenist, the DBV number
                            // leaves dbvnrliste, and the [S1], [A1] and [BM1:...] tags are cut
                            // from the remarks. [S1] and [A1] are four characters each, hence indi
                            // + 4.
                            if (key.getKeyCode() == KeyEvent.VK_F9) {
                                key.consume();
                                JTextField ht = (JTextField) key.getSource();
                                n.spielername[0] = "";
                                if (n.index[0] > 0) {
                                    namenist.remove(new Integer(n.index[0]));
                                }
                                if (!n.dbvnr[0].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(n.dbvnr[0]);
                                        parent.dbvnrliste.remove(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                n.index[0] = 0;
                                n.dbvnr[0] = "";
                                dbv1[helpind].setText("");
                                pindex = 0;
                                mrindex = "";
                                namenchanged = true;
                                ht.setText("");
                                ht.setBackground(col7);

                                int indi = n.bemerkungen.indexOf("[S1]");
                                if (indi >= 0) {
                                    n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen.substring(indi + 4);
                                }
                                indi = n.bemerkungen.indexOf("[A1]");
                                if (indi >= 0) {
                                    n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen.substring(indi + 4);
                                }

                                int index = n.bemerkungen.indexOf("[BM1:");
                                if (index >= 0) {
                                    int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                    n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(index2);
                                    n.bemerkungen = n.bemerkungen.trim();
                                }
                                bemerk[helpind].setText(n.bemerkungen);
                                sp1stat[helpind].setStatus(col7, 0);
                                setstaerke();
                            }
                            if (key.getKeyCode() == KeyEvent.VK_E && key.isControlDown()) {
                                key.consume();
                                // Ctrl+E on a pair with at least two players: if player 2 is
                                // empty, the player 1 text, minus a leading "Frau" or "Herr", is
                                // written as "Frau X" and "Herr X". "Frau Meier" gives "Frau
                                // Meier" and "Herr Meier". The Ehepaar box is toggled afterwards,
                                // which adds or removes the [E:...] tag.
                                if (n.anzspieler > 1) {
                                    namenchanged = true;
                                    if (n.spielername[1].length() == 0) {

                                        String testr = sp1[helpind].getText();
                                        if (testr.length() > 4 && ((testr.substring(0, 4).equals("Frau")) || (testr.substring(0, 4)
                                                .equals("Herr")))) {
                                            testr = testr.substring(4);
                                        }
                                        testr = testr.trim();
                                        if (testr.length() > 0) {
                                            n.spielername[0] = "Frau " + testr;
                                            n.spielername[1] = "Herr " + testr;
                                            sp1[helpind].setText(n.spielername[0]);
                                            sp2[helpind].setText(n.spielername[1]);
                                            if (n.anzspieler == 3) {
                                                sp3[helpind].requestFocus();
                                            } else {
                                                if (helpind < anzpaare) {
                                                    sp1[helpind + 1].requestFocus();
                                                } else {
                                                    bu.okbutton.requestFocus();
                                                }
                                            }
                                        }
                                    }
                                    ebu[helpind].doClick();
                                    setstaerke();
                                }
                            }
                            if (key.getKeyCode() == KeyEvent.VK_F && key.isControlDown()) {
                                key.consume();
                                JTextField ht = (JTextField) key.getSource();
                                // Inserts the salutation at the caret, replacing any selected
                                // text.
                                ht.replaceSelection("Frau ");
                                namenchanged = true;

                            }
                            if (key.getKeyCode() == KeyEvent.VK_H && key.isControlDown()) {
                                JTextField ht = (JTextField) key.getSource();
                                ht.replaceSelection("Herr ");
                                key.consume();
                                namenchanged = true;
                            }

                            if ((key).getKeyCode() == (KeyEvent.VK_ENTER)) {
                                key.consume();
                                if (key.isControlDown()) {
                                    // Ctrl+Enter takes the entry selected in the name list. change
                                    // maps a list position to a position in namen; the two orders
                                    // are not taken to be equal.
                                    int i = cbox.getSelectedIndex();
                                    Adressenneu2 adr = (Adressenneu2) namen.elementAt(change[i]);
                                    pindex = 0;
                                    int testi = 0;
                                    if (adr.cpsammler) {
                                        testi = 1;
                                    }
                                    if (adr.aufstieg) {
                                        testi |= 2;
                                    }
                                    pindex = (adr.index * 10);
                                    if (adr.status >= 0) {
                                        pindex += adr.status;
                                    }
                                    pindex *= 10;
                                    pindex += testi;
                                    mrindex = adr.mitgliedsnummer;
                                    String st = "";
                                    if (anredeflag || (adr.vorname.length() == 0)) {
                                        st = st + adr.anrede + " ";
                                    }
                                    if (adr.titel.length() > 0) {
                                        st = st + adr.titel + " ";
                                    }
                                    if (vornameflag) {
                                        if (adr.vorname.length() > 0) {
                                            st = st + adr.vorname + " ";
                                        }
                                        st = st + adr.name;
                                    } else {
                                        st = vergleichenamen(i, st);
                                    }
                                    String strbm = st;
                                    boolean bmkuerzel = false;
                                    if (vornameflag) {
                                        if (replaceumlaut && (strbm.contains("ä") || strbm.contains("ü") || strbm.contains("ö") || strbm
                                                .contains("Ä") || strbm.contains("Ü") || strbm.contains("Ö") || strbm.contains(
                                                "ß"))) {
                                            strbm = strbm.replaceAll("ä", "ae");
                                            strbm = strbm.replaceAll("ü", "ue");
                                            strbm = strbm.replaceAll("ö", "oe");
                                            strbm = strbm.replaceAll("Ä", "Ae");
                                            strbm = strbm.replaceAll("Ü", "Ue");
                                            strbm = strbm.replaceAll("Ö", "Oe");
                                            strbm = strbm.replaceAll("ß", "ss");
                                        }
                                        if (strbm.length() > 18) {
                                            strbm = "";
                                            if (anredeflag || (vornameflag && adr.vorname.length() == 0)) {
                                                strbm = strbm + adr.anrede + " ";
                                            }
                                            if (adr.titel.length() > 0) {
                                                strbm = strbm + adr.titel + " ";
                                            }
                                            if (adr.vorname.length() > 1) {
                                                strbm = strbm + adr.vorname.substring(0, 1) + ". ";
                                            }
                                            strbm = strbm + adr.name;
                                            bmkuerzel = true;
                                        } else {
                                            strbm = st;
                                        }
                                    }
                                    if (bmkurz && adr.extra.size() > 1 && ((String) adr.extra.elementAt(1)).length() > 0) {
                                        strbm = (String) adr.extra.elementAt(1);
                                        bmkuerzel = true;
                                    }
                                    if (setinternational) {
                                        st = adr.vorname + " " + adr.name.toUpperCase();
                                        strbm = adr.name;
                                        if (replaceumlaut) {
                                            strbm = strbm.replaceAll("ä", "ae");
                                            strbm = strbm.replaceAll("ü", "ue");
                                            strbm = strbm.replaceAll("ö", "oe");
                                            strbm = strbm.replaceAll("Ä", "Ae");
                                            strbm = strbm.replaceAll("Ü", "Ue");
                                            strbm = strbm.replaceAll("Ö", "Oe");
                                            strbm = strbm.replaceAll("ß", "ss");
                                        }
                                        strbm = strbm.toUpperCase() + " " + adr.vorname;
                                    }

                                    // pindex 0 stores nothing. If the person is already placed (in
                                    // namenist), only Shift+Ctrl+Enter enters them again; it sets
                                    // zweim so that the focusLost that follows accepts the
                                    // duplicate.
                                    if (pindex > 0) {
                                        if (namenist.contains(new Integer(pindex))) {
                                            if (key.isShiftDown()) {
                                                zweim = true;
                                                focusobj.setText(st);
                                                int index = n.bemerkungen.indexOf("[BM1:");
                                                if (index >= 0) {
                                                    int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                                    n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(
                                                            index2);
                                                    n.bemerkungen = n.bemerkungen.trim();
                                                }

                                                if (replaceumlaut && (strbm.contains("ä") || strbm.contains("ü") || strbm.contains("ö") || strbm
                                                        .contains("Ä") || strbm.contains("Ü") || strbm.contains("Ö") || strbm.contains(
                                                        "ß"))) {
                                                    strbm = strbm.replaceAll("ä", "ae");
                                                    strbm = strbm.replaceAll("ü", "ue");
                                                    strbm = strbm.replaceAll("ö", "oe");
                                                    strbm = strbm.replaceAll("Ä", "Ae");
                                                    strbm = strbm.replaceAll("Ü", "Ue");
                                                    strbm = strbm.replaceAll("Ö", "Oe");
                                                    strbm = strbm.replaceAll("ß", "ss");
                                                    bmkuerzel = true;
                                                }
                                                if (bmkuerzel || strbm.length() > 18 || setinternational) {
                                                    System.out.println("Setze: " + strbm);
                                                    n.bemerkungen = n.bemerkungen + " [BM1:" + strbm.substring(0, Math.min(18,
                                                            strbm.length())) + "] ";
                                                    bemerk[helpind].setText(n.bemerkungen);
                                                }

                                                if (adr.extra.size() > 0) {
                                                    if (((Boolean) adr.extra.elementAt(0))) {
                                                        if (n.bemerkungen.indexOf("[S1]") < 0) {
                                                            n.bemerkungen = n.bemerkungen + "[S1]";
                                                        }
                                                        sp1stat[helpind].setModus(0);
                                                    } else {
                                                        int indi = n.bemerkungen.indexOf("[S1]");
                                                        if (indi >= 0) {
                                                            n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen
                                                                    .substring(indi + 4);
                                                        }
                                                        sp1stat[helpind].setModus(-1);
                                                    }
                                                }

                                                System.out.println("Setze DBVNr" + mrindex);
                                                dbv1[helpind].setText(mrindex);
                                                // Moving focus fires focusLost on this field, which
                                                // stores the name together with the pindex and
                                                // mrindex set above.
                                                fm.focusNextComponent(focusobj);
                                                focusobj.setBackground(selcol1);
                                            } else {
                                                // Plain Ctrl+Enter on a person who is already placed
                                                // only fills an empty DBV field, and only when that
                                                // person is the one already in this slot.
                                                if ((dbv1[helpind].getText().isEmpty()) && pindex == n.index[0]) {
                                                    System.out.println("Setze(2) DBVNr" + mrindex);
                                                    dbv1[helpind].setText(mrindex);
                                                }
                                            }
                                        } else {
                                            focusobj.setText(st);

                                            int index = n.bemerkungen.indexOf("[BM1:");
                                            if (index >= 0) {
                                                int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                                n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(
                                                        index2);
                                                n.bemerkungen = n.bemerkungen.trim();
                                            }

                                            System.out.println("NA: " + st + " BM: " + strbm);
                                            if (replaceumlaut && (strbm.contains("ä") || strbm.contains("ü") || strbm.contains("ö") || strbm
                                                    .contains("Ä") || strbm.contains("Ü") || strbm.contains("Ö") || strbm.contains(
                                                    "ß"))) {
                                                strbm = strbm.replaceAll("ä", "ae");
                                                strbm = strbm.replaceAll("ü", "ue");
                                                strbm = strbm.replaceAll("ö", "oe");
                                                strbm = strbm.replaceAll("Ä", "Ae");
                                                strbm = strbm.replaceAll("Ü", "Ue");
                                                strbm = strbm.replaceAll("Ö", "Oe");
                                                strbm = strbm.replaceAll("ß", "ss");
                                                bmkuerzel = true;
                                            }
                                            if (bmkuerzel || strbm.length() > 18 || setinternational) {
                                                n.bemerkungen = n.bemerkungen + " [BM1:" + strbm.substring(0, Math.min(18,
                                                        strbm.length())) + "] ";
                                                bemerk[helpind].setText(n.bemerkungen);
                                            }
                                            if (adr.extra.size() > 0) {
                                                if (((Boolean) adr.extra.elementAt(0))) {
                                                    if (n.bemerkungen.indexOf("[S1]") < 0) {
                                                        n.bemerkungen = n.bemerkungen + "[S1]";
                                                    }
                                                    sp1stat[helpind].setModus(0);
                                                } else {
                                                    int indi = n.bemerkungen.indexOf("[S1]");
                                                    if (indi >= 0) {
                                                        n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen
                                                                .substring(indi + 4);
                                                    }
                                                    sp1stat[helpind].setModus(-1);
                                                }
                                            }

                                            dbv1[helpind].setText(mrindex);
                                            fm.focusNextComponent(focusobj);
                                            focusobj.setBackground(selcol1);
                                        }
                                    }
                                    System.out.println(n.nummer + ": " + einm + " " + zweim
                                            + " STRG ENTER: Übernommen " + pindex);
                                } else {
                                    // Plain Enter only moves on; the typed text is handled in
                                    // focusLost.
                                    fm.focusNextComponent(focusobj);

                                }

                            }
                            // Shift+Down steps to the next field, Alt+Down goes to player 1 of the
                            // next pair, and Ctrl+Down moves the name list selection by one entry
                            // without leaving the field.
                            if ((key.getKeyCode() == KeyEvent.VK_DOWN)) {
                                if (key.isShiftDown()) {
                                    key.consume();
                                    fm.focusNextComponent(focusobj);
                                }
                                if (key.isAltDown()) {
                                    key.consume();

                                    if (helpind < anzpaare - 1) {
                                        sp1[helpind + 1].requestFocus();
                                    }
                                    else
                                    fm.focusNextComponent(sp3[helpind]);
                                }
                                if (key.isControlDown()) {
                                    key.consume();
                                    int hi = cbox.getSelectedIndex();
                                    if (hi < (cbox.getModel().getSize() - 1)) {
                                        cbox.setSelectedIndex(hi + 1);
                                    }
                                    cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
                                }
                            }
                            if ((key.getKeyCode() == KeyEvent.VK_UP)) {
                                // The Up-arrow shortcuts do nothing on the first pair.
                                if (helpind > 0) {
                                    if (key.isShiftDown()) {
                                        key.consume();
                                        fm.focusPreviousComponent(focusobj);
                                    }
                                    if (key.isAltDown()) {
                                        key.consume();

                                        if (helpind > 0) {
                                            sp1[helpind - 1].requestFocus();
                                        }
                                    }
                                    if (key.isControlDown()) {
                                        key.consume();
                                        int hi = cbox.getSelectedIndex();
                                        if (hi > 0) {
                                            cbox.setSelectedIndex(hi - 1);
                                        }
                                        cbox.ensureIndexIsVisible(cbox.getSelectedIndex());

                                    }
                                }
                            }

                        }
                    });

                    sp1[pind].addFocusListener(new FocusListener() {

                        public void focusGained(FocusEvent e) {
                            focusobj = (JTextField) e.getSource();

                            int fh = focusobj.getHeight();
                            int th = nrl.getHeight();

                            // retcol keeps the background from before the highlight with selcol2.
                            retcol = focusobj.getBackground();
                            focusobj.setBackground(selcol2);
                            aktname = n;
                            aktindex = helpind;
                            helpspalte = 0;
                            eingabemodus = true;
                            Point viewposi = namenscroll.getViewport().getViewPosition();
                            Rectangle d = namenscroll.getViewport().getViewRect();
                            Dimension a = namenscroll.getViewport().getViewSize();

                            // Rows are taken to be fh pixels high. dh is the visible height below
                            // the header label, rounded down to whole rows. Example: view 300,
                            // header 20, rows 20 gives dh 280. For row 20 (top at 400) the view
                            // steps down in rows of 20 until 400 - y - 1 <= 260, which is y = 140,
                            // so the row ends inside the view. The position is clamped to the
                            // bottom of the view, and the view scrolls up when the row lies above
                            // it.
                            int dh = d.height - th;
                            dh -= (dh % fh);

                            if (((helpind * fh) - viewposi.y - 1) > (dh - fh)) {
                                do {
                                    viewposi.y += fh;
                                } while (((helpind * fh) - viewposi.y - 1) > (dh - fh));
                                if ((viewposi.y + d.height) > a.height) {
                                    viewposi.y = a.height - d.height;
                                }
                                namenscroll.getViewport().setViewPosition(viewposi);
                            }
                            if (((helpind * fh)) < viewposi.y) {
                                viewposi.y = (helpind * fh);
                                namenscroll.getViewport().setViewPosition(viewposi);
                            }

                            String hst = sp1[helpind].getText();

                            // Entering a filled field moves the name list to that player, using
                            // the same reduction as the document listener.
                            if (cbox != null && !(hst.length() <= 0)) {

                                int k = -1;
                                if (hst.indexOf("Herr ") >= 0 || hst.indexOf("Frau ") >= 0) {
                                    hst = hst.substring(5);
                                }
                                if ((k = hst.indexOf(". ")) >= 0) {
                                    hst = hst.substring(k + 2);
                                }
                                if (vornameflag && ((k = hst.indexOf(" ")) >= 0)) {
                                    hst = hst.substring(k + 1) + ", " + hst.substring(0, k);
                                }
                                int indexa = -1;
                                String sstr;
                                do {
                                    indexa++;
                                    sstr = ((String) cbox.getModel().getElementAt(indexa)).toLowerCase();
                                } while ((sstr.indexOf(hst.toLowerCase()) != 0) && (indexa < (cbox.getModel().getSize() - 1)));
                                if ((indexa < cbox.getModel().getSize()) && (sstr.indexOf(hst.toLowerCase()) == 0)) {
                                    cbox.setSelectedIndex(indexa);
                                }
                                cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
                            }
                        }

                        public void focusLost(FocusEvent e) {
                            // The entry is read again from gruppe instead of using the captured n,
                            // because F5 and F6 put a new object at this position.
                            final NameListeNeu2 n =
                                    (NameListeNeu2) gruppe[helpi].elementAt(helpj);
                            JTextField ht = (JTextField) e.getSource();
                            String h = ht.getText();
                            h = h.trim();

                            String hdbvst = dbv1[helpind].getText();

                            System.out.println(n.nummer + " FOCUSLOST DBVNR:" + hdbvst + " ALT " + n.dbvnr[0] + " Index " + pindex);
                            if (!h.equals(n.spielername[0])) {
                                if (!n.dbvnr[0].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(n.dbvnr[0]);
                                        parent.dbvnrliste.remove(dbvnrh);
                                    } catch (Exception ena) {
                                        ena.printStackTrace();
                                    }
                                }

                                boolean bmkuerzel = false;
                                System.out.println("Focus lost " + h + " NA: " + n.spielername[0]);
                                int help2i = -1;
                                String str = "";
                                // pindex and mrindex are fields rather than locals because they
                                // carry a choice from the Ctrl+Enter handler into this focusLost.
                                // Ctrl+Enter writes the display name into the field, sets pindex
                                // and mrindex, and then moves focus. Here the name text fails to
                                // parse as a number, so the catch leaves both values untouched and
                                // they are stored with the name. Every path below resets them to 0
                                // and "" before the handler ends, so a later focus change cannot
                                // reuse the choice.
                                try {
                                    int dindex = -1;
                                    int dindex2 = 0;
                                    // A leading '#' switches the lookup from list number to
                                    // membership number. "#1234" searches mnummer for the string
                                    // "1234". A plain "17" is a list number; it must lie in
                                    // 1..lastnamindex and is mapped to namen through nampos. If
                                    // the text after the optional '#' is not an int, parseInt
                                    // throws NumberFormatException, the whole lookup is skipped,
                                    // and the text is kept as typed.
                                    if (h.indexOf("#") == 0) {
                                        h = h.substring(1);
                                        dindex2 = 1;
                                    }
                                    help2i = Integer.parseInt(h);
                                    if (dindex2 == 1) {
                                        dindex = mnummer.indexOf(h);
                                        help2i = 0;
                                    }
                                    // A hit rebuilds the name from the address and leaves pindex
                                    // and mrindex set for the store below. A '#' number missing
                                    // from mnummer is still searched in the spreadsheet when
                                    // excelja is set. Any other number that finds nothing clears
                                    // the name, pindex and mrindex (last else branch).
                                    if ((help2i > 0 && help2i <= lastnamindex) || dindex >= 0) {
                                        Adressenneu2 adr=null;
                                        if(help2i > 0)  adr = (Adressenneu2) namen.elementAt(nampos[help2i]);
                                                else if(dindex >=0) adr = (Adressenneu2) namen.elementAt(dindex);
                                        String st = adr.name + ", " + adr.vorname;
                                        if (adr.vorname.trim().length() == 0) {
                                            st = adr.name + ", (" + adr.anrede + ")";
                                        }

                                        if (klasse.serie && (klasse.serienr % 100) == 1) {
                                            st = st + "  (" + club.gruppennamen.elementAt(adr.gruppe) + ")";
                                        }
                                        if (club.anzeigeclub || club.anzeigebemerkungen || club.anzeigedbvnr) {
                                            st = st + "        ";
                                        }
                                        if (club.anzeigeclub && adr.club.length() > 0) {
                                            st = st + " (" + adr.club + ")";
                                        }
                                        if (club.anzeigebemerkungen && adr.sonstiges1.trim().length() > 0) {
                                            st = st + " (" + adr.sonstiges1 + ")";
                                        }
                                        if (club.anzeigedbvnr && adr.mitgliedsnummer.length() > 0) {
                                            st = st + " (" + adr.mitgliedsnummer + ")";
                                        }
                                        cbox.setSelectedValue(st, true);
                                        int i = cbox.getSelectedIndex();
                                        st = "";
                                        if (anredeflag || (vornameflag && adr.vorname.length() == 0)) {
                                            st = st + adr.anrede + " ";
                                        }
                                        if (adr.titel.length() > 0) {
                                            st = st + adr.titel + " ";
                                        }
                                        if (vornameflag) {
                                            if (adr.vorname.length() > 0) {
                                                st = st + adr.vorname + " ";
                                            }
                                            st = st + adr.name;
                                        } else {
                                            st = vergleichenamen(i, st);
                                        }

                                        str = st;
                                        
                                        if (vornameflag) {
                                            if (replaceumlaut) {
                                                str.replaceAll("ß", "ss");
                                                str.replaceAll("ä", "ae");
                                                str.replaceAll("ü", "ue");
                                                str.replaceAll("ö", "oe");
                                                str.replaceAll("Ä", "Ae");
                                                str.replaceAll("Ö", "Oe");
                                                str.replaceAll("Ü", "Ue");
                                            }
                                            if (str.length() > 18) {
                                                str = "";
                                                if (anredeflag || (vornameflag && adr.vorname.length() == 0)) {
                                                    str = str + adr.anrede + " ";
                                                }
                                                if (adr.titel.length() > 0) {
                                                    str = str + adr.titel + " ";
                                                }
                                                if (adr.vorname.length() > 1) {
                                                    str = str + adr.vorname.substring(0, 1) + ". ";
                                                }
                                                str = str + adr.name;
                                                bmkuerzel = true;
                                            } else {
                                                str = st;
                                            }
                                        }
                                        if (bmkurz && adr.extra.size() > 1 && ((String) adr.extra.elementAt(1)).length() > 0) {
                                            str = (String) adr.extra.elementAt(1);
                                            bmkuerzel = true;
                                        }
                                        if (setinternational) {
                                            st = adr.vorname + " " + adr.name.toUpperCase();
                                            str = adr.name;
                                            if (replaceumlaut) {
                                                str.replaceAll("ß", "ss");
                                                str.replaceAll("ä", "ae");
                                                str.replaceAll("ü", "ue");
                                                str.replaceAll("ö", "oe");
                                                str.replaceAll("Ä", "Ae");
                                                str.replaceAll("Ö", "Oe");
                                                str.replaceAll("Ü", "Ue");
                                            }
                                            str = str.toUpperCase() + " " + adr.vorname;
                                        }

                                        int testi = 0;
                                        if (adr.cpsammler) {
                                            testi = 1;
                                        }
                                        if (adr.aufstieg) {
                                            testi |= 2;
                                        }
                                        pindex = ((adr.index * 10) + adr.status);
                                        pindex = (pindex * 10 + testi);
                                        mrindex = adr.mitgliedsnummer;
                                        System.out.println("Dateiindex/DBV-Nummer gefunden PINDEX: " + pindex);

                                        h = st;
                                    } else if (dindex2 == 1 && dindex < 0 && excelja) {
                                        Cell[] zellen = dbv_sheet.getColumn(0);
                                        String aktnr = "";
                                        int zeilenindex = 0;
                                        do {
                                            zeilenindex++;
                                            aktnr = zellen[zeilenindex].getContents();
                                        } while ((!aktnr.equals(h)) && (zeilenindex < (zellen.length - 1)));
                                        if (aktnr.equals(h)) {
                                            n.index[0] = 0;
                                            zellen = dbv_sheet.getRow(zeilenindex);
                                            str = "";
                                            if (anredeflag || (vornameflag && (zellen[2].getContents().trim().isEmpty()))) {
                                                str = str + zellen[4].getContents().trim() + " ";
                                            }
                                            if (!zellen[3].getContents().trim().isEmpty()) {
                                                str = str + zellen[3].getContents().trim() + " ";
                                            }
                                            if (vornameflag) {
                                                if (!zellen[2].getContents().trim().isEmpty()) {
                                                    str = str + zellen[2].getContents().trim() + " ";
                                                }
                                            }
                                            str = str + zellen[1].getContents().trim();
                                            if (setinternational) {
                                                str = zellen[2].getContents().trim() + " " + zellen[1].getContents().trim()
                                                        .toUpperCase();
                                            }
                                            mrindex = h;
                                            n.spielername[0] = str;
                                            h = str;
                                            pindex = 0;
                                        }
                                    } else {
                                        h = "";
                                        pindex = 0;
                                        mrindex = "";
                                    }
                                } catch (NumberFormatException e2) {
                                }

                                // A person whose packed index is already in namenist may not be
                                // entered a second time. Focus is pulled back to this field and
                                // nothing is stored; only the hand-off values are reset below.
                                // zweim, set by Shift+Ctrl+Enter, lets one duplicate through and
                                // is cleared again at the end of this handler.
                                if (pindex > 0 && namenist.contains(new Integer(pindex)) && !zweim) {

                                    ht.requestFocus();
                                } else {
                                    // Before the new index is recorded, the slot's previous index
                                    // is released from namenist. Under zweim the old entry stays
                                    // in namenist.
                                    if (n.index[0] > 0 && namenist.contains(new Integer(n.index[0])) && !zweim) {
                                        namenist.remove(new Integer(n.index[0]));
                                    }
                                    ht.setText(h);
                                    // /uXXXX-Sequenzen in Zeichen umwandeln
                                    if (h.indexOf("/u") >= 0) {
                                        // Each "/u" must be followed by exactly four hex digits,
                                        // which become one char: "M/u00fcller" gives "Müller". The
                                        // replacement repeats until no "/u" is left, so every
                                        // escape in a name is converted.
                                        int hei = -1;
                                        try { do {
                                            hei = h.indexOf("/u");
                                            String strh = h.substring(0, hei);
                                            char[] chhe = new char[1];
                                            chhe[0] = (char) Integer.parseInt(h.substring(hei + 2, hei + 6), 16);
                                            String strh1 = new String(chhe);
                                            String strh2 = h.substring(hei + 6);
                                            h = strh + strh1 + strh2;
                                            hei = h.indexOf("/u");
                                        } while (hei >= 0); } catch (NumberFormatException|StringIndexOutOfBoundsException e5) { }
                                        ht.setText(h);
                                    }
                                    n.spielername[0] = h;
                                        System.out.println("Setze Status " + pindex);
                                    n.index[0] = pindex;
                                    n.dbvnr[0] = mrindex;
                                    // Index 0 (free text or a spreadsheet name) is also added to
                                    // namenist. The duplicate checks only look at values > 0, so
                                    // these zeros never block an entry.
                                    namenist.add(new Integer(n.index[0]));
                                    namenchanged = true;
                                    setstaerke();
                                    System.out.println(n.spielername[0] + "Index:" + n.index[0]);
                                    // index / 100 is the address part of the packed index. nampos
                                    // maps it to a position in namen so the [S1] flag can be read
                                    // from the address.
                                    if ((n.index[0] / 100) > 0) {
                                        Adressenneu2 adrt = (Adressenneu2) namen.elementAt(nampos[n.index[0] / 100]);

                                        if (adrt.extra.size() > 0) {
                                            if (((Boolean) adrt.extra.elementAt(0))) {
                                                if (n.bemerkungen.indexOf("[S1]") < 0) {
                                                    n.bemerkungen = n.bemerkungen + "[S1]";
                                                }
                                            } else {
                                                // [A1] protects an existing [S1] from removal when
                                                // the address says false.
                                                int indi = n.bemerkungen.indexOf("[S1]");
                                                int indi2 = n.bemerkungen.indexOf("[A1]");
                                                if (indi >= 0 && indi2 < 0) {
                                                    n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen
                                                            .substring(indi + 4);
                                                }
                                            }
                                        }
                                        if (!str.isEmpty()) {
                                            int index = n.bemerkungen.indexOf("[BM1:");
                                            if (index >= 0) {
                                                int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                                n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(
                                                        index2);
                                                n.bemerkungen = n.bemerkungen.trim();
                                            }
                                            if (replaceumlaut && (str.contains("ä") || str.contains("ü") || str.contains("ö") || str
                                                    .contains("Ä") || str.contains("Ü") || str.contains("Ö") || str.contains(
                                                    "ß"))) {
                                                str = str.replaceAll("ä", "ae");
                                                str = str.replaceAll("ü", "ue");
                                                str = str.replaceAll("ö", "oe");
                                                str = str.replaceAll("Ä", "Ae");
                                                str = str.replaceAll("Ü", "Ue");
                                                str = str.replaceAll("Ö", "Oe");
                                                str = str.replaceAll("ß", "ss");
                                                bmkuerzel = true;
                                            }
                                            if (bmkuerzel || str.length() > 18 || setinternational) {
                                                n.bemerkungen = n.bemerkungen + " [BM1:" + str.substring(0, Math.min(18,
                                                        str.length())) + "] ";
                                            }
                                            bemerk[helpind].setText(n.bemerkungen);
                                        }

                                    } else {
                                        int index = n.bemerkungen.indexOf("[BM1:");
                                        if (index >= 0) {
                                            int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                            n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(
                                                    index2);
                                            n.bemerkungen = n.bemerkungen.trim();
                                        }

                                        // An empty str means the name was typed freely. A
                                        // spreadsheet name arrives here with str already filled
                                        // and is tagged from that.
                                        if (str.isEmpty()) {
                                            str = ht.getText();
                                            bmkuerzel = false;
                                            // Free text without an address gets a tag built from
                                            // its words. A word with no lower-case letter ('ß'
                                            // does not count) is taken as a surname and put into
                                            // capitals, with umlauts as AE, OE, UE and SS. Without
                                            // international mode all words stay in order: "Anna
                                            // MÜLLER" gives "Anna MUELLER". In international mode
                                            // the capital words come first and the rest follow.
                                            // With exactly two words, the second is treated as the
                                            // surname when the first was not: "Anna Meier" gives
                                            // "MEIER Anna". A single word is always capitalised.
                                            String[] hstr = str.split(" ");
                                            str = "";
                                            Vector<Integer> nav = new Vector<>();
                                            for (int hi = 0; hi < hstr.length; hi++) {
                                                String helpstr = hstr[hi];
                                                boolean convertup = true;
                                                for (int hi2 = 0; hi2 < helpstr.length(); hi2++) {

                                                    if (Character.isLowerCase(helpstr.charAt(hi2))) {
                                                        if (helpstr.charAt(hi2) != 'ß') {
                                                            convertup = false;
                                                        }
                                                    }
                                                }
                                                if (setinternational) {
                                                    if (hstr.length == 2 && hi == 1 && nav.indexOf(new Integer(0)) == -1) {
                                                        convertup = true;
                                                    }
                                                    if (hstr.length == 1) {
                                                        convertup = true;
                                                    }
                                                }

                                                if (convertup) {
                                                    if (replaceumlaut && (helpstr.contains("ä") || helpstr.contains("ü") || helpstr
                                                            .contains("ö") || helpstr.contains("Ä") || helpstr.contains("Ü") || helpstr
                                                                    .contains("Ö") || helpstr.contains("ß"))) {
                                                        helpstr = helpstr.replaceAll("Ä", "AE");
                                                        helpstr = helpstr.replaceAll("Ü", "UE");
                                                        helpstr = helpstr.replaceAll("Ö", "OE");
                                                        helpstr = helpstr.replaceAll("ä", "AE");
                                                        helpstr = helpstr.replaceAll("ü", "UE");
                                                        helpstr = helpstr.replaceAll("ö", "OE");
                                                        helpstr = helpstr.replaceAll("ß", "SS");
                                                        bmkuerzel = true;
                                                    }

                                                    helpstr = helpstr.toUpperCase();

                                                    if (setinternational) {
                                                        str = str + " " + helpstr;
                                                        nav.add(new Integer(hi));
                                                    }
                                                }
                                                if (!setinternational) {
                                                    str = str + " " + helpstr;
                                                    nav.add(new Integer(hi));
                                                }
                                            }

                                            // Kompletten Rest anhaengen
                                            for (int hi = 0; hi < hstr.length; hi++) {
                                                if (nav.indexOf(new Integer(hi)) == -1) {
                                                    str = str + " " + hstr[hi];
                                                }
                                            }
                                            str = str.trim();
                                        }
                                        if (replaceumlaut && (str.contains("ä") || str.contains("ü") || str.contains("ö") || str
                                                .contains("Ä") || str.contains("Ü") || str.contains("Ö") || str.contains(
                                                "ß"))) {
                                            str = str.replaceAll("ä", "ae");
                                            str = str.replaceAll("ü", "ue");
                                            str = str.replaceAll("ö", "oe");
                                            str = str.replaceAll("Ä", "Ae");
                                            str = str.replaceAll("Ü", "Ue");
                                            str = str.replaceAll("Ö", "Oe");
                                            str = str.replaceAll("ß", "ss");
                                            bmkuerzel = true;
                                        }
                                        if (bmkuerzel || str.length() > 18 || setinternational) {
                                            n.bemerkungen = n.bemerkungen + " [BM1:" + str.substring(0, Math.min(18,
                                                    str.length())) + "] ";
                                            bemerk[helpind].setText(n.bemerkungen);
                                        }

                                    }
                                    dbv1[helpind].setText(n.dbvnr[0]);
                                    // Unless einm is set, the stored index falls back to 0 once
                                    // the name has been taken over. That drops the address link
                                    // and, with it, the flag colour and status colour. namenist
                                    // keeps the value added above.
                                    if (!einm) {
                                        n.index[0] = 0;
                                    }
                                    if (!n.dbvnr[0].isEmpty() && aktklasse > 0) {
                                        try {
                                            int dbvnrh = Integer.parseInt(n.dbvnr[0]);
                                            parent.dbvnrliste.add((Integer) dbvnrh);
                                        } catch (Exception e2) {
                                        }
                                    }
                                }
                                pindex = 0;
                                mrindex = "";
                                zweim = false;
                                System.out.println("Namen ungleich Idexs " + n.index[0] + " pindex " + pindex + " " + einm + " " + zweim);


                            } else {
                                System.out.println("Namen gleich Idexs " + n.index[0] + " pindex " + pindex + " " + einm + " " + zweim);
                                // The name is unchanged. A pindex left by Ctrl+Enter for this same
                                // text is still adopted when it differs from the stored index and
                                // the name is not empty.
                                if (pindex > 0 && n.index[0] != pindex && !n.spielername[0].isEmpty()) {
                                    n.index[0] = pindex;
                                    namenchanged = true;
                                }
                                // The DBV field can differ from the stored number after Ctrl+Enter
                                // wrote mrindex into it, because leaving the DBV field itself
                                // restores the stored value. Such a number is adopted here, and
                                // its dbvnrliste entry moves from the old number to the new one.
                                // Empty text and "0" never replace the stored number.
                                String dbvhstr = dbv1[helpind].getText().trim();
                                if (!dbvhstr.isEmpty() && !("0".equals(dbvhstr)) && !dbvhstr.equals(n.dbvnr[0])) {
                                    if (!n.dbvnr[0].isEmpty() && aktklasse > 0) {
                                        try {
                                            Integer dbvnrh = Integer.parseInt(n.dbvnr[0]);
                                            parent.dbvnrliste.remove(dbvnrh);
                                        } catch (Exception e2) {
                                        }
                                    }
                                    n.dbvnr[0] = dbvhstr;
                                    namenchanged = true;

                                    if (!n.dbvnr[0].isEmpty() && aktklasse > 0) {
                                        try {
                                            int dbvnrh = Integer.parseInt(n.dbvnr[0]);
                                            parent.dbvnrliste.add((Integer) dbvnrh);
                                        } catch (Exception e2) {
                                        }
                                    }
                                }
                                pindex = 0;
                                mrindex = "";
                                zweim = false;
                                System.out.println("Namen gleich (2) Idexs " + n.index[0] + " pindex " + pindex + " " + einm + " " + zweim);

                            }
                            if (n.spielername[0].length() > 0) {
                                if (((n.index[0] % 10) & 1) == 1) {
                                    ht.setBackground(col5);
                                } else {
                                    ht.setBackground(col7);
                                }
                                ht.setForeground(Color.black);
                                if (!n.dbvnr[0].isEmpty() && aktklasse > 0) {
                                    try {
                                        int dbvnrh = Integer.parseInt(n.dbvnr[0]);
                                        if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                            ht.setForeground(Color.magenta);
                                        }
                                    } catch (Exception e2) {
                                    }
                                }
                                if (((n.index[0] % 100) / 10) > 0) {
                                    if (((n.index[0] % 100) / 10) == 1) {
                                        sp1stat[helpind].setStatus(markcol1);
                                    } else {
                                        sp1stat[helpind].setStatus(markcol2);
                                    }
                                } else if ((n.index[0] / 100) > 0) {
                                    sp1stat[helpind].setStatus(markcol3);
                                } else {
                                    sp1stat[helpind].setStatus(markcol4);
                                }
                                sp1stat[helpind].setModus(n.bemerkungen.indexOf("[S1]"));
                            } else {
                                ht.setBackground(Color.white);
                                sp1stat[helpind].setModus(n.bemerkungen.indexOf("[S1]"));
                            }
                            pindex = 0;
                            mrindex = "";
                            zweim = false;
                        }

                    });

                    helpob = sp1[pind];

                    c[i].gridx = 1;
                    c[i].gridy = j;
                    gridbag[i].setConstraints(sp1stat[pind], c[i]);
                    npan[i].add(sp1stat[pind]);

                    c[i].gridx = 4;
                    c[i].gridy = j;
                    gridbag[i].setConstraints(sp2stat[pind], c[i]);
                    npan[i].add(sp2stat[pind]);

                    c[i].gridx = 8;
                    c[i].gridy = j;
                    gridbag[i].setConstraints(sp3stat[pind], c[i]);
                    npan[i].add(sp3stat[pind]);

                    c[i].gridx = 3;
                    c[i].gridy = j;
                    gridbag[i].setConstraints(sp1[pind], c[i]);
                    npan[i].add(sp1[pind]);
                    // maxsp grows to the largest player count of any pair and decides which column
                    // headers are shown after the loop.
                    maxsp = Math.max(maxsp, n.anzspieler);

                    if (n.spielername[1] == null) {
                        n.spielername[1] = "";
                    }
                    sp2[pind] = new JTextField(n.spielername[1], 15);
                    sp2[pind].setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keyset);
                    if (n.spielername[1].length() > 0) {
                        if (((n.index[1] % 10) & 1) == 1) {
                            sp2[pind].setBackground(col5);
                        } else {
                            sp2[pind].setBackground(col7);
                        }
                        if (((n.index[1] % 100) / 10) > 0) {
                            if (((n.index[1] % 100) / 10) == 1) {
                                sp2stat[pind].setStatus(markcol1, n.bemerkungen.indexOf("[S2]"));
                            } else {
                                sp2stat[pind].setStatus(markcol2, n.bemerkungen.indexOf("[S2]"));
                            }
                        } else if ((n.index[1] / 100) > 0) {
                            sp2stat[pind].setStatus(markcol3, n.bemerkungen.indexOf("[S2]"));
                        } else {
                            sp2stat[pind].setStatus(markcol4, n.bemerkungen.indexOf("[S2]"));
                        }
                        sp2[pind].setForeground(Color.black);
                        if (!n.dbvnr[1].isEmpty() && aktklasse > 0) {
                            try {
                                int dbvnrh = Integer.parseInt(n.dbvnr[1]);
                                if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                    sp2[pind].setForeground(Color.magenta);
                                }
                            } catch (Exception e1) {
                            }
                        }
                    } else {
                        sp2[pind].setBackground(Color.white);
                    }

                    sp2[pind].addKeyListener(bildListener);
                    sp2[pind].getDocument().addDocumentListener(doclist);

                    sp2[pind].addKeyListener(new KeyListener() {

                        public void keyTyped(KeyEvent key) {
                        }

                        public void keyReleased(KeyEvent key) {
                        }

                        public void keyPressed(KeyEvent key) {

                            if (key.getKeyCode() == KeyEvent.VK_F9) {
                                key.consume();
                                JTextField ht = (JTextField) key.getSource();
                                n.spielername[1] = "";
                                if (n.index[1] > 0) {
                                    namenist.remove(new Integer(n.index[1]));
                                }
                                if (!n.dbvnr[1].isEmpty() && aktklasse > 0) {
                                    try {
                                        Integer dbvnrh = Integer.parseInt(n.dbvnr[1]);
                                        parent.dbvnrliste.remove(dbvnrh);
                                    } catch (Exception e) {
                                    }
                                }
                                n.index[1] = 0;
                                n.dbvnr[1] = "";
                                dbv2[helpind].setText("");
                                pindex = 0;
                                mrindex = "";
                                namenchanged = true;
                                ht.setText("");

                                int indi = n.bemerkungen.indexOf("[S2]");
                                if (indi >= 0) {
                                    n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen.substring(indi + 4);
                                }
                                indi = n.bemerkungen.indexOf("[A2]");
                                if (indi >= 0) {
                                    n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen.substring(indi + 4);
                                }

                                int index = n.bemerkungen.indexOf("[BM2:");
                                if (index >= 0) {
                                    int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                    n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(index2);
                                    n.bemerkungen = n.bemerkungen.trim();
                                }
                                bemerk[helpind].setText(n.bemerkungen);

                                sp2stat[helpind].setStatus(col7, 0);
                                setstaerke();

                            }

                            // Same split into "Frau X" and "Herr X" as on player 1, followed by
                            // the Ehepaar toggle.
                            if (key.getKeyCode() == KeyEvent.VK_E && key.isControlDown()) {
                                key.consume();
                                namenchanged = true;
                                if (n.spielername[1].length() == 0) {
                                    String testr = sp1[helpind].getText();
                                    if (testr.length() > 4 && ((testr.substring(0, 4).equals("Frau")) || (testr.substring(0, 4)
                                            .equals("Herr")))) {
                                        testr = testr.substring(4);
                                    }
                                    testr = testr.trim();
                                    if (testr.length() > 0) {
                                        n.spielername[0] = "Frau " + testr;
                                        n.spielername[1] = "Herr " + testr;
                                        sp1[helpind].setText(n.spielername[0]);
                                        sp2[helpind].setText(n.spielername[1]);
                                        dbv1[helpind].setText(n.dbvnr[0]);
                                        dbv2[helpind].setText(n.dbvnr[1]);
                                        fm.focusNextComponent(focusobj);
                                    }
                                }
                                ebu[helpind].doClick();
                            }
                            if (key.getKeyCode() == KeyEvent.VK_F && key.isControlDown()) {
                                key.consume();
                                JTextField ht = (JTextField) key.getSource();
                                ht.replaceSelection("Frau ");
                                namenchanged = true;

                            }
                            if (key.getKeyCode() == KeyEvent.VK_H && key.isControlDown()) {
                                key.consume();
                                JTextField ht = (JTextField) key.getSource();
                                ht.replaceSelection("Herr ");
                                namenchanged = true;
                            }

                            if ((key).getKeyCode() == (KeyEvent.VK_ENTER)) {
                                key.consume();
                                String str = "";
                                if (key.isControlDown()) {

                                    int i = cbox.getSelectedIndex();
                                    Adressenneu2 adr = (Adressenneu2) namen.elementAt(change[i]);
                                    pindex = 0;
                                    int testi = 0;
                                    if (adr.cpsammler) {
                                        testi = 1;
                                    }
                                    if (adr.aufstieg) {
                                        testi |= 2;
                                    }
                                    pindex = (adr.index * 10);
                                    if (adr.status >= 0) {
                                        pindex += adr.status;
                                    }
                                    pindex *= 10;
                                    pindex += testi;
                                    mrindex = adr.mitgliedsnummer;
                                    String st = "";
                                    if (anredeflag || (adr.vorname.length() == 0)) {
                                        st = st + adr.anrede + " ";
                                    }
                                    if (adr.titel.length() > 0) {
                                        st = st + adr.titel + " ";
                                    }
                                    if (vornameflag) {
                                        if (adr.vorname.length() > 0) {
                                            st = st + adr.vorname + " ";
                                        }
                                        st = st + adr.name;
                                    } else {
                                        st = vergleichenamen(i, st);
                                    }

                                    str = st;
                                    boolean bmkuerzel = false;
                                    if (vornameflag) {
                                        if (replaceumlaut) {
                                            str.replaceAll("ß", "ss");
                                            str.replaceAll("ä", "ae");
                                            str.replaceAll("ü", "ue");
                                            str.replaceAll("ö", "oe");
                                            str.replaceAll("Ä", "Ae");
                                            str.replaceAll("Ö", "Oe");
                                            str.replaceAll("Ü", "Ue");
                                        }
                                        if (str.length() > 18) {
                                            str = "";
                                            if (anredeflag || (adr.vorname.length() == 0)) {
                                                str = str + adr.anrede + " ";
                                            }
                                            if (adr.titel.length() > 0) {
                                                str = str + adr.titel + " ";
                                            }
                                            if (adr.vorname.length() > 1) {
                                                str = str + adr.vorname.substring(0, 1) + ". ";
                                            }
                                            str = str + adr.name;
                                            bmkuerzel = true;
                                        } else {
                                            str = st;
                                        }

                                    }
                                    if (bmkurz && adr.extra.size() > 1 && ((String) adr.extra.elementAt(1)).length() > 0) {
                                        str = (String) adr.extra.elementAt(1);
                                        bmkuerzel = true;

                                    }
                                    if (setinternational) {
                                        st = adr.vorname + " " + adr.name.toUpperCase();
                                        str = adr.name;
                                        if (replaceumlaut) {
                                            str.replaceAll("ß", "ss");
                                            str.replaceAll("ä", "ae");
                                            str.replaceAll("ü", "ue");
                                            str.replaceAll("ö", "oe");
                                            str.replaceAll("Ä", "Ae");
                                            str.replaceAll("Ö", "Oe");
                                            str.replaceAll("Ü", "Ue");
                                        }
                                        str = str.toUpperCase() + " " + adr.vorname;
                                    }
                                    if (pindex > 0) {
                                        if (namenist.contains(new Integer(pindex))) {
                                            if (key.isShiftDown()) {
                                                zweim = true;
                                                focusobj.setText(st);
                                                int index = n.bemerkungen.indexOf("[BM2:");
                                                if (index >= 0) {
                                                    int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                                    n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(
                                                            index2);
                                                    n.bemerkungen = n.bemerkungen.trim();
                                                }

                                                if (replaceumlaut && (str.contains("ä") || str.contains("ü") || str.contains("ö") || str
                                                        .contains("Ä") || str.contains("Ü") || str.contains("Ö") || str.contains(
                                                        "ß"))) {
                                                    str = str.replaceAll("ä", "ae");
                                                    str = str.replaceAll("ü", "ue");
                                                    str = str.replaceAll("ö", "oe");
                                                    str = str.replaceAll("Ä", "Ae");
                                                    str = str.replaceAll("Ü", "Ue");
                                                    str = str.replaceAll("Ö", "Oe");
                                                    str = str.replaceAll("ß", "ss");
                                                    bmkuerzel = true;
                                                }
                                                if (bmkuerzel || str.length() > 18 || setinternational) {
                                                    n.bemerkungen = n.bemerkungen + " [BM2:" + str.substring(0, Math.min(18,
                                                            str.length())) + "] ";
                                                    bemerk[helpind].setText(n.bemerkungen);
                                                }

                                                dbv2[helpind].setText(mrindex);
                                                if (adr.extra.size() > 0) {
                                                    if (((Boolean) adr.extra.elementAt(0))) {
                                                        if (n.bemerkungen.indexOf("[S2]") < 0) {
                                                            n.bemerkungen = n.bemerkungen + "[S2]";
                                                        }
                                                        sp2stat[helpind].setModus(0);
                                                    } else {
                                                        int indi = n.bemerkungen.indexOf("[S2]");
                                                        if (indi >= 0) {
                                                            n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen
                                                                    .substring(indi + 4);
                                                        }
                                                        sp2stat[helpind].setModus(-1);
                                                    }
                                                }

                                                fm.focusNextComponent(focusobj);
                                                focusobj.setBackground(selcol1);
                                            } else {
                                                if (dbv2[helpind].getText().isEmpty()) {
                                                    System.out.println("Setze DBVNr" + mrindex);
                                                    dbv2[helpind].setText(mrindex);
                                                }
                                            }
                                        } else {
                                            focusobj.setText(st);
                                            int index = n.bemerkungen.indexOf("[BM2:");
                                            if (index >= 0) {
                                                int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                                n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(
                                                        index2);
                                                n.bemerkungen = n.bemerkungen.trim();
                                            }
                                            if (replaceumlaut && (str.contains("ä") || str.contains("ü") || str.contains("ö") || str
                                                    .contains("Ä") || str.contains("Ü") || str.contains("Ö") || str.contains(
                                                    "ß"))) {
                                                str = str.replaceAll("ä", "ae");
                                                str = str.replaceAll("ü", "ue");
                                                str = str.replaceAll("ö", "oe");
                                                str = str.replaceAll("Ä", "Ae");
                                                str = str.replaceAll("Ü", "Ue");
                                                str = str.replaceAll("Ö", "Oe");
                                                str = str.replaceAll("ß", "ss");
                                                bmkuerzel = true;
                                            }
                                            if (bmkuerzel || str.length() > 18 || setinternational) {
                                                n.bemerkungen = n.bemerkungen + " [BM2:" + str.substring(0, Math.min(18,
                                                        str.length())) + "] ";
                                                bemerk[helpind].setText(n.bemerkungen);
                                            }

                                            if (adr.extra.size() > 0) {
                                                if (((Boolean) adr.extra.elementAt(0))) {
                                                    if (n.bemerkungen.indexOf("[S2]") < 0) {
                                                        n.bemerkungen = n.bemerkungen + "[S2]";
                                                    }
                                                    sp2stat[helpind].setModus(0);
                                                } else {
                                                    int indi = n.bemerkungen.indexOf("[S2]");
                                                    if (indi >= 0) {
                                                        n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen
                                                                .substring(indi + 4);
                                                    }
                                                    sp2stat[helpind].setModus(-1);
                                                }
                                            }
                                            fm.focusNextComponent(focusobj);
                                            dbv2[helpind].setText(mrindex);
                                            focusobj.setBackground(selcol1);
                                        }
                                    }
                                } else {
                                    fm.focusNextComponent(focusobj);
                                }
                            }

                            if ((key.getKeyCode() == KeyEvent.VK_DOWN)) {
                                if (key.isShiftDown()) {
                                    key.consume();
                                    if (key.isControlDown()) {
                                        if (helpind < anzpaare - 1)
                                        {
                                            sp2[helpind + 1].requestFocus();
                                        } else {
                                            bu.okbutton.requestFocus();
                                        }
                                    }
                                    else {
                                        fm.focusNextComponent(focusobj);
                                    }
                                }
                                else if (key.isControlDown()) {
                                    key.consume();
                                    int hi = cbox.getSelectedIndex();
                                    if (hi < (cbox.getModel().getSize()-1))cbox.setSelectedIndex(hi+1);
                                    cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
                                                  
                                }
                                if (key.isAltDown()) {
                                    key.consume();
                                    if (helpind < anzpaare - 1)
                                    {
                                        sp1[helpind + 1].requestFocus();
                                    } else {
                                        bu.okbutton.requestFocus();
                                    }
                                }
                            }
                            if ((key.getKeyCode() == KeyEvent.VK_UP)) {
                                if (key.isShiftDown()) {
                                    key.consume();
                                    if (key.isControlDown()) {
                                        key.consume();
                                        if (helpind > 0) {
                                            fm.focusPreviousComponent(sp1[helpind]);
                                        }
                                    }
                                    else {
                                        fm.focusPreviousComponent(focusobj);
                                        
                                    }
                                }
                                else if(key.isControlDown()) {
                                    key.consume();
                                    int hi = cbox.getSelectedIndex();
                                    if (hi > 0)cbox.setSelectedIndex(hi-1);
                                    cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
                                                  
                                }
                                if (key.isAltDown()) {
                                    key.consume();
                                    if (helpind > 0)
                                    {
                                        sp1[helpind - 1].requestFocus();
                                    }
                                }
                            }

                        }
                    });

                    sp2[pind].addFocusListener(new FocusListener() {

                        public void focusGained(FocusEvent e) {
                            focusobj = (JTextField) e.getSource();
                            aktname = n;
                            aktindex = helpind;
                            helpspalte = 1;
                            retcol = focusobj.getBackground();
                            focusobj.setBackground(selcol2);
                            eingabemodus = true;
                            String hst = sp2[helpind].getText();
                            if (cbox != null && !(hst.length() <= 0)) {

                                int k = -1;
                                if (hst.indexOf("Herr ") >= 0 || hst.indexOf("Frau ") >= 0) {
                                    hst = hst.substring(5);
                                }
                                if ((k = hst.indexOf(". ")) >= 0) {
                                    hst = hst.substring(k + 2);
                                }
                                if (vornameflag && ((k = hst.indexOf(" ")) >= 0)) {
                                    hst = hst.substring(k + 1) + ", " + hst.substring(0, k);
                                }
                                int indexa = -1;
                                String sstr;
                                do {
                                    indexa++;
                                    sstr = ((String) cbox.getModel().getElementAt(indexa)).toLowerCase();
                                } while ((sstr.indexOf(hst.toLowerCase()) != 0) && (indexa < (cbox.getModel().getSize() - 1)));
                                if ((indexa < cbox.getModel().getSize()) && (sstr.indexOf(hst.toLowerCase()) == 0)) {
                                    cbox.setSelectedIndex(indexa);
                                }
                                cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
                            }
                        }

                        public void focusLost(FocusEvent e) {
                            // The entry is read again from gruppe, because F5 and F6 replace the
                            // object at this position.
                            final NameListeNeu2 n =
                                    (NameListeNeu2) gruppe[helpi].elementAt(helpj);

                            JTextField ht = (JTextField) e.getSource();
                            String h = ht.getText();
                            String str = "";
                            boolean bmkuerzel = false;
                            if (!h.equals(n.spielername[1])) {
                                int helpi1 = -1;
                                try {
                                    int dindex = -1;
                                    int dindex2 = 0;
                                    if (h.indexOf("#") == 0) {
                                        h = h.substring(1);
                                        dindex2 = 1;
                                    }
                                    helpi1 = Integer.parseInt(h);
                                    if (dindex2 == 1) {
                                        dindex = mnummer.indexOf(h);
                                        helpi1 = 0;
                                    }
                                    // Same lookup as for player 1: a plain list number through
                                    // nampos, or "#" plus a membership number through mnummer.
                                    if ((helpi1 > 0 && helpi1 <= lastnamindex) || dindex >= 0) {
                                        Adressenneu2 adr=null;
                                        if(helpi1 >0 && helpi1 <=lastnamindex) adr = (Adressenneu2) namen.elementAt(nampos[helpi1]);
                                                else if(dindex >=0) adr = (Adressenneu2) namen.elementAt(dindex);
                                        String st = adr.name + ", " + adr.vorname;
                                        if (adr.vorname.trim().length() == 0) {
                                            st = adr.name + ", (" + adr.anrede + ")";
                                        }

                                        if (klasse.serie && (klasse.serienr % 100) == 1) {
                                            st = st + "  (" + club.gruppennamen.elementAt(adr.gruppe) + ")";
                                        }
                                        if (club.anzeigeclub || club.anzeigebemerkungen || club.anzeigedbvnr) {
                                            st = st + "        ";
                                        }
                                        if (club.anzeigeclub && adr.club.length() > 0) {
                                            st = st + " (" + adr.club + ")";
                                        }
                                        if (club.anzeigebemerkungen && adr.sonstiges1.trim().length() > 0) {
                                            st = st + " (" + adr.sonstiges1 + ")";
                                        }
                                        if (club.anzeigedbvnr && adr.mitgliedsnummer.length() > 0) {
                                            st = st + " (" + adr.mitgliedsnummer + ")";
                                        }
                                        cbox.setSelectedValue(st, true);
                                        int i = cbox.getSelectedIndex();
                                        st = "";
                                        if (anredeflag || (vornameflag && adr.vorname.length() == 0)) {
                                            st = st + adr.anrede + " ";
                                        }
                                        if (adr.titel.length() > 0) {
                                            st = st + adr.titel + " ";
                                        }
                                        if (vornameflag) {
                                            if (adr.vorname.length() > 0) {
                                                st = st + adr.vorname + " ";
                                            }
                                            st = st + adr.name;
                                        } else {
                                            st = vergleichenamen(i, st);
                                        }
                                        str = st;
                                        
                                        if (vornameflag) {
                                            if (replaceumlaut) {
                                                str.replaceAll("ß", "ss");
                                                str.replaceAll("ä", "ae");
                                                str.replaceAll("ü", "ue");
                                                str.replaceAll("ö", "oe");
                                                str.replaceAll("Ä", "Ae");
                                                str.replaceAll("Ö", "Oe");
                                                str.replaceAll("Ü", "Ue");
                                            }
                                            if (str.length() > 18) {
                                                str = "";
                                                if (anredeflag || (vornameflag && adr.vorname.length() == 0)) {
                                                    str = str + adr.anrede + " ";
                                                }
                                                if (adr.titel.length() > 0) {
                                                    str = str + adr.titel + " ";
                                                }
                                                if (adr.vorname.length() > 1) {
                                                    str = str + adr.vorname.substring(0, 1) + ". ";
                                                }
                                                str = str + adr.name;
                                                bmkuerzel = true;
                                            } else {
                                                str = st;
                                            }
                                        }
                                        if (bmkurz && adr.extra.size() > 1 && ((String) adr.extra.elementAt(1)).length() > 0) {
                                            str = (String) adr.extra.elementAt(1);
                                            bmkuerzel = true;
                                        }

                                        if (setinternational) {
                                            st = adr.vorname + " " + adr.name.toUpperCase();
                                            str = adr.name;
                                            if (replaceumlaut) {
                                                str.replaceAll("ß", "ss");
                                                str.replaceAll("ä", "ae");
                                                str.replaceAll("ü", "ue");
                                                str.replaceAll("ö", "oe");
                                                str.replaceAll("Ä", "Ae");
                                                str.replaceAll("Ö", "Oe");
                                                str.replaceAll("Ü", "Ue");
                                            }
                                            str = str.toUpperCase() + " " + adr.vorname;
                                        }

                                        int testi = 0;
                                        if (adr.cpsammler) {
                                            testi = 1;
                                        }
                                        if (adr.aufstieg) {
                                            testi |= 2;
                                        }
                                        pindex = ((adr.index * 10) + adr.status);
                                        pindex = (pindex * 10 + testi);
                                        mrindex = adr.mitgliedsnummer;

                                        h = st;
                                    } else if (dindex2 == 1 && dindex < 0 && excelja) {
                                        Cell[] zellen = dbv_sheet.getColumn(0);
                                        String aktnr = "";
                                        int zeilenindex = 0;
                                        do {
                                            zeilenindex++;
                                            aktnr = zellen[zeilenindex].getContents();
                                        } while ((!aktnr.equals(h)) && (zeilenindex < (zellen.length - 1)));
                                        if (aktnr.equals(h)) {
                                            n.index[1] = 0;
                                            zellen = dbv_sheet.getRow(zeilenindex);
                                            str = "";
                                            if (anredeflag || (vornameflag && (zellen[2].getContents().trim().isEmpty()))) {
                                                str = str + zellen[4].getContents().trim() + " ";
                                            }
                                            if (!zellen[3].getContents().trim().isEmpty()) {
                                                str = str + zellen[3].getContents().trim() + " ";
                                            }
                                            if (vornameflag) {
                                                if (!zellen[2].getContents().trim().isEmpty()) {
                                                    str = str + zellen[2].getContents().trim() + " ";
                                                }
                                            }
                                            str = str + zellen[1].getContents().trim();
                                            if (setinternational) {
                                                str = zellen[2].getContents().trim() + " " + zellen[1].getContents().trim()
                                                        .toUpperCase();
                                            }
                                            mrindex = h;
                                            n.spielername[1] = str;
                                            h = str;
                                            pindex = 0;
                                        }
                                    } else {
                                        h = "";
                                        pindex = 0;
                                        mrindex = "";
                                    }
                                } catch (NumberFormatException e2) {
                                }

                                // Same duplicate rule as for player 1: an already placed person is
                                // refused unless zweim is set.
                                if (pindex > 0 && namenist.contains(new Integer(pindex)) && !zweim) {
                                    ht.requestFocus();
                                } else {
                                    if (n.index[1] > 0 && namenist.contains(new Integer(n.index[1])) && !zweim) {
                                        namenist.remove(new Integer(n.index[1]));
                                    }
                                    if (!n.dbvnr[1].isEmpty() && aktklasse > 0) {
                                        try {
                                            Integer dbvnrh = Integer.parseInt(n.dbvnr[1]);
                                            parent.dbvnrliste.remove(dbvnrh);
                                        } catch (Exception e2) {
                                        }
                                    }

                                    ht.setText(h);
                                    // /uXXXX-Sequenzen in Zeichen umwandeln
                                    if (h.indexOf("/u") >= 0) {
                                        // Same "/u" conversion as for player 1, with the same
                                        // four-digit rule.
                                        int hei = -1;
                                        try { do {
                                            hei = h.indexOf("/u");
                                            String strh = h.substring(0, hei);
                                            char[] chhe = new char[1];
                                            chhe[0] = (char) Integer.parseInt(h.substring(hei + 2, hei + 6), 16);
                                            String strh1 = new String(chhe);
                                            String strh2 = h.substring(hei + 6);
                                            h = strh + strh1 + strh2;
                                            hei = h.indexOf("/u");
                                        } while (hei >= 0); } catch (NumberFormatException|StringIndexOutOfBoundsException e5) { }
                                        ht.setText(h);
                                    }
                                    n.spielername[1] = h;
                                    n.index[1] = pindex;
                                    n.dbvnr[1] = mrindex;
                                    namenist.add(new Integer(n.index[1]));
                                    if (!n.dbvnr[1].isEmpty() && aktklasse > 0) {
                                        try {
                                            int dbvnrh = Integer.parseInt(n.dbvnr[1]);
                                            parent.dbvnrliste.add((Integer) dbvnrh);
                                        } catch (Exception e2) {
                                        }
                                    }
                                    namenchanged = true;
                                    setstaerke();
                                    System.out.println(n.spielername[1] + "Index:" + n.index[1]);
                                    if ((n.index[1] / 100) > 0) {
                                        Adressenneu2 adrt = (Adressenneu2) namen.elementAt(nampos[n.index[1] / 100]);

                                        if (adrt.extra.size() > 0) {
                                            if (((Boolean) adrt.extra.elementAt(0))) {
                                                if (n.bemerkungen.indexOf("[S2]") < 0) {
                                                    n.bemerkungen = n.bemerkungen + "[S2]";
                                                }
                                            } else {
                                                int indi = n.bemerkungen.indexOf("[S2]");
                                                int indi2 = n.bemerkungen.indexOf("[A2]");
                                                if (indi >= 0 && indi2 < 0) {
                                                    n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen
                                                            .substring(indi + 4);
                                                }
                                            }
                                        }
                                        System.out.println("Bemalt: "+n.bemerkungen+str);
                                        if (!str.isEmpty()) {
                                            int index = n.bemerkungen.indexOf("[BM2:");
                                            if (index >= 0) {
                                                int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                                n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(
                                                        index2);
                                                n.bemerkungen = n.bemerkungen.trim();
                                            }
                                            if (replaceumlaut && (str.contains("ä") || str.contains("ü") || str.contains("ö") || str
                                                    .contains("Ä") || str.contains("Ü") || str.contains("Ö") || str.contains(
                                                    "ß"))) {
                                                str = str.replaceAll("ä", "ae");
                                                str = str.replaceAll("ü", "ue");
                                                str = str.replaceAll("ö", "oe");
                                                str = str.replaceAll("Ä", "Ae");
                                                str = str.replaceAll("Ü", "Ue");
                                                str = str.replaceAll("Ö", "Oe");
                                                str = str.replaceAll("ß", "ss");
                                                bmkuerzel = true;
                                            }
                                            if (bmkuerzel || str.length() > 18 || setinternational) {
                                                n.bemerkungen = n.bemerkungen + " [BM2:" + str.substring(0, Math.min(18,
                                                        str.length())) + "] ";
                                            }
                                            
                                            bemerk[helpind].setText(n.bemerkungen);
                                        }

                                    } else {
                                        int index = n.bemerkungen.indexOf("[BM2:");
                                        if (index >= 0) {
                                            int index2 = n.bemerkungen.indexOf("]", index) + 1;
                                            n.bemerkungen = n.bemerkungen.substring(0, index) + n.bemerkungen.substring(
                                                    index2);
                                            n.bemerkungen = n.bemerkungen.trim();
                                        }
                                        if (str.isEmpty()) {
                                            str = ht.getText();
                                            String[] hstr = str.split(" ");
                                            str = "";
                                            Vector<Integer> nav = new Vector<>();
                                            for (int hi = 0; hi < hstr.length; hi++) {
                                                String helpstr = hstr[hi];
                                                boolean convertup = true;
                                                for (int hi2 = 0; hi2 < helpstr.length(); hi2++) {
                                                    if (Character.isLowerCase(helpstr.charAt(hi2))) {
                                                        if (helpstr.charAt(hi2) != 'ß') {
                                                            convertup = false;
                                                        }
                                                    }
                                                }
                                                if (setinternational) {
                                                    if (hstr.length == 2 && hi == 1 && nav.indexOf(new Integer(0)) == -1) {
                                                        convertup = true;
                                                    }
                                                    if (hstr.length == 1) {
                                                        convertup = true;
                                                    }
                                                }

                                                if (convertup) {
                                                    if (replaceumlaut && (helpstr.contains("ä") || helpstr.contains("ü") || helpstr
                                                            .contains("ö") || helpstr.contains("Ä") || helpstr.contains("Ü") || helpstr
                                                                    .contains("Ö") || helpstr.contains("ß"))) {
                                                        helpstr = helpstr.replaceAll("Ä", "AE");
                                                        helpstr = helpstr.replaceAll("Ü", "UE");
                                                        helpstr = helpstr.replaceAll("Ö", "OE");
                                                        helpstr = helpstr.replaceAll("ä", "AE");
                                                        helpstr = helpstr.replaceAll("ü", "UE");
                                                        helpstr = helpstr.replaceAll("ö", "OE");
                                                        helpstr = helpstr.replaceAll("ß", "SS");
                                                        bmkuerzel = true;
                                                    }

                                                    helpstr = helpstr.toUpperCase();

                                                    if (setinternational) {
                                                        str = str + " " + helpstr;
                                                        nav.add(new Integer(hi));
                                                    }
                                                }
                                                if (!setinternational) {
                                                    str = str + " " + helpstr;
                                                    nav.add(new Integer(hi));
                                                }
                                            }
                                            // Kompletten Rest anhaengen
                                            for (int hi = 0; hi < hstr.length; hi++) {
                                                if (nav.indexOf(new Integer(hi)) == -1) {
                                                    str = str + " " + hstr[hi];
                                                }
                                            }
                                            str = str.trim();
                                        }
                                        if (replaceumlaut && (str.contains("ä") || str.contains("ü") || str.contains("ö") || str
                                                .contains("Ä") || str.contains("Ü") || str.contains("Ö") || str.contains(
                                                "ß"))) {
                                            str = str.replaceAll("ä", "ae");
                                            str = str.replaceAll("ü", "ue");
                                            str = str.replaceAll("ö", "oe");
                                            str = str.replaceAll("Ä", "Ae");
                                            str = str.replaceAll("Ü", "Ue");
                                            str = str.replaceAll("Ö", "Oe");
                                            str = str.replaceAll("ß", "ss");
                                            bmkuerzel = true;
                                        }

                                        if (bmkuerzel || str.length() > 18 || setinternational) {
                                            n.bemerkungen = n.bemerkungen + " [BM2:" + str.substring(0, Math.min(18,
                                                    str.length())) + "] ";
                                            bemerk[helpind].setText(n.bemerkungen);
                                        }
                                    }
                                    dbv2[helpind].setText(n.dbvnr[1]);
                                    if (!einm) {
                                        n.index[1] = 0;
                                    }
                                }
                                pindex = 0;
                                mrindex = "";
                                zweim = false;
                            } else {
                                // Name unchanged: a pindex from Ctrl+Enter is adopted, and a DBV
                                // number written into the field by Ctrl+Enter is taken over.
                                if (pindex > 0 && n.index[1] != pindex && !n.spielername[1].isEmpty()) {
                                    n.index[1] = pindex;
                                    namenchanged = true;
                                }
                                String dbvhstr = dbv2[helpind].getText().trim();
                                if (!dbvhstr.isEmpty() && !("0".equals(dbvhstr)) && !dbvhstr.equals(n.dbvnr[1])) {
                                    n.dbvnr[1] = dbvhstr;
                                    namenchanged = true;
                                }
                                pindex = 0;
                                mrindex = "";
                                zweim = false;
                            }
                            if (n.spielername[1].length() > 0) {
                                if (((n.index[1] % 10) & 1) == 1) {
                                    ht.setBackground(col5);
                                } else {
                                    ht.setBackground(col7);
                                }
                                ht.setForeground(Color.black);
                                if (!n.dbvnr[1].isEmpty() && aktklasse > 0) {
                                    try {
                                        int dbvnrh = Integer.parseInt(n.dbvnr[1]);
                                        if (parent.dbvnrliste.indexOf(dbvnrh) != parent.dbvnrliste.lastIndexOf(dbvnrh)) {
                                            ht.setForeground(Color.magenta);
                                        }
                                    } catch (Exception e2) {
                                    }
                                }
                                if (((n.index[1] % 100) / 10) > 0) {
                                    if (((n.index[1] % 100) / 10) == 1) {
                                        sp2stat[helpind].setStatus(markcol1);
                                    } else {
                                        sp2stat[helpind].setStatus(markcol2);
                                    }
                                } else if ((n.index[1] / 100) > 0) {
                                    sp2stat[helpind].setStatus(markcol3);
                                } else {
                                    sp2stat[helpind].setStatus(markcol4);
                                }
                                sp2stat[helpind].setModus(n.bemerkungen.indexOf("[S2]"));
                            } else {
                                ht.setBackground(Color.white);
                                sp2stat[helpind].setModus(n.bemerkungen.indexOf("[S2]"));
                            }
                        }
                    });
                    c[i].gridx = 6;
                    c[i].gridy = j;
                    gridbag[i].setConstraints(sp2[pind], c[i]);
                    npan[i].add(sp2[pind]);

                    // Player 2 follows player 1 in the focus chain.
                    sp1[pind].setNextFocusableComponent(sp2[pind]);
                    helpob = sp2[pind];

                    ebu[pind] = new JCheckBox("", n.ehepaar);
                    ebu[pind].setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
                    ebu[pind].addChangeListener(new ChangeListener() {

                        public void stateChanged(ChangeEvent e) {
                            JCheckBox cb = (JCheckBox) e.getSource();
                            // Only a real change of the box is stored. Ctrl+E reaches this
                            // listener through doClick, and the F5, F6 and F7 updates reach it
                            // through setSelected.
                            if (n.ehepaar != cb.isSelected()) {
                                namenchanged = true;
                                n.ehepaar = cb.isSelected();
                                namenchanged = true;
                                if (n.ehepaar) {
                                    if ((n.index[1] / 100) > 0) {
                                        Adressenneu2 adrt2 = (Adressenneu2) namen.elementAt(nampos[n.index[1] / 100]);
                                        // The Ehepaar tag [E:...] names player 2's surname. With
                                        // an address (index / 100 > 0) it is the title plus the
                                        // name, e.g. "[E:Dr. Meier]".
                                        n.bemerkungen = n.bemerkungen + "[E:";
                                        if (adrt2.titel.length() > 0) {
                                            n.bemerkungen = n.bemerkungen + adrt2.titel + " ";
                                        }
                                        n.bemerkungen = n.bemerkungen + adrt2.name + "]";
                                    } else {
                                        // Without an address the tag text follows a "Frau " or
                                        // "Herr ". With exactly one space and vornameflag, the
                                        // last word is kept: "Hans Meier" gives "[E:Meier]". With
                                        // one space and no vornameflag, the whole text is kept.
                                        // With several spaces, the first word and everything from
                                        // the last space on are kept: "Meier Hans Peter" gives
                                        // "[E:Meier Peter]". With no space, the whole text is
                                        // kept.
                                        String teststr = n.spielername[1];
                                        int hi = Math.max(n.spielername[1].indexOf("Frau "), n.spielername[1].indexOf("Herr "));
                                        if (hi >= 0) {
                                            teststr = n.spielername[1].substring(hi + 5);
                                        }
                                        hi = teststr.indexOf(" ");
                                        int hi2 = teststr.lastIndexOf(" ");
                                        if (hi2 == hi && vornameflag) {
                                            n.bemerkungen = n.bemerkungen + "[E:" + teststr.substring(hi + 1) + "]";
                                        } else {
                                            if (hi < 0) {
                                                hi = 0;
                                            }
                                            if (hi2 < 0) {
                                                hi2 = 0;
                                            }
                                            n.bemerkungen = n.bemerkungen + "[E:" + teststr.substring(0, hi) + teststr.substring(
                                                    hi2) + "]";
                                        }
                                    }

                                    bemerk[helpind].setText(n.bemerkungen);
                                    // The tag lives in the remarks, so the first Ehepaar mark
                                    // switches the remarks column on for every row. The frame is
                                    // then widened to the scroll pane's preferred width plus 30,
                                    // and the menu item is checked to match.
                                    if (!bemerkungenflag) {
                                        bemerkungenflag = true;
                                        for (int i = 0; i < anzpaare; i++) {
                                            if (bemerk[i] != null) {
                                                bemerk[i].setVisible(bemerkungenflag);
                                            }

                                        }
                                        beml.setVisible(bemerkungenflag);
                                        Dimension d2 = getPreferredSize();
                                        Dimension d3 = namenscroll.getPreferredSize();
                                        d2.width = d3.width + 30;
                                        setPreferredSize(d2);
                                        pack();
                                        revalidate();
                                        bemerkungentt.setSelected(bemerkungenflag);
                                    }
                                } // ehepaar
                                else {
                                    // Unchecking cuts the tag from "[E:" through the next ']'.
                                    int hi = n.bemerkungen.indexOf("[E:");
                                    if (hi >= 0) {
                                        String hstr = n.bemerkungen.substring(hi + 4);
                                        int hi2 = hstr.indexOf("]");
                                        n.bemerkungen = n.bemerkungen.substring(0, hi) + hstr.substring(hi2 + 1);

                                        bemerk[helpind].setText(n.bemerkungen);
                                    }
                                }
                            }
                        }
                    });

                    // Only the Ehepaar column stretches (weightx 1, horizontal fill). The shared
                    // constraints are reset right afterwards so later cells keep weight 0 and no
                    // fill.
                    c[i].fill = GridBagConstraints.HORIZONTAL;
                    c[i].gridx = 7;
                    c[i].gridy = j;
                    c[i].weightx = 1;
                    gridbag[i].setConstraints(ebu[pind], c[i]);
                    npan[i].add(ebu[pind]);
                    c[i].weightx = 0;
                    c[i].fill = GridBagConstraints.NONE;

                    // Single-player pairs hide player 2, its DBV field and the Ehepaar box.
                    if (n.anzspieler == 1) {
                        ebu[pind].setVisible(false);
                        sp2[pind].setVisible(false);
                        dbv2[pind].setVisible(false);
                    }

                    if (n.anzspieler == 3) {
                        maxsp = 3;
                    }
                    sp3[pind] = new JTextField(n.spielername[2], 15);
                    sp3[pind].setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keyset);
                    if (n.spielername[2].length() > 0) {
                        if (((n.index[2] % 10) & 1) == 1) {
                            sp3[pind].setBackground(col5);
                        } else {
                            sp3[pind].setBackground(col7);
                        }
                        if (((n.index[2] % 100) / 10) > 0) {
                            if (((n.index[2] % 100) / 10) == 1) {
                                sp3stat[pind].setStatus(markcol1, n.bemerkungen.indexOf("[S3]"));
                            } else {
                                sp3stat[pind].setStatus(markcol2, n.bemerkungen.indexOf("[S3]"));
                            }
                        } else if ((n.index[2] / 100) > 0) {
                            sp3stat[pind].setStatus(markcol3, n.bemerkungen.indexOf("[S3]"));
                        } else {
                            sp3stat[pind].setStatus(markcol4, n.bemerkungen.indexOf("[S3]"));
                        }
                    } else {
                        sp3[pind].setBackground(Color.white);
                    }
                    sp3[pind].addKeyListener(bildListener);
                    sp3[pind].getDocument().addDocumentListener(doclist);

                    sp3[pind].addKeyListener(new KeyAdapter() {

                        public void keyPressed(KeyEvent key) {
                            String str = "";
                            if (key.getKeyCode() == KeyEvent.VK_F9) {
                                key.consume();
                                JTextField ht = (JTextField) key.getSource();
                                n.spielername[2] = "";
                                if (n.index[2] > 0) {
                                    namenist.remove(new Integer(n.index[2]));
                                }
                                n.index[2] = 0;
                                n.dbvnr[2] = "";
                                dbv3[helpind].setText("");
                                pindex = 0;
                                mrindex = "";
                                namenchanged = true;
                                ht.setText("");
                                int indi = n.bemerkungen.indexOf("[S3]");
                                if (indi >= 0) {
                                    n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen.substring(indi + 4);
                                }
                                indi = n.bemerkungen.indexOf("[A3]");
                                if (indi >= 0) {
                                    n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen.substring(indi + 4);
                                }
                                bemerk[helpind].setText(n.bemerkungen);
                                dbv3[helpind].setText("");
                                sp3stat[helpind].setStatus(col7, 0);
                                setstaerke();

                            }
                            if (key.getKeyCode() == KeyEvent.VK_E && key.isControlDown()) {
                                key.consume();
                                namenchanged = true;
                                ebu[helpind].doClick();
                            }
                            if (key.getKeyCode() == KeyEvent.VK_F && key.isControlDown()) {
                                key.consume();
                                JTextField ht = (JTextField) key.getSource();
                                ht.replaceSelection("Frau ");
                                namenchanged = true;

                            }
                            if (key.getKeyCode() == KeyEvent.VK_H && key.isControlDown()) {
                                key.consume();
                                JTextField ht = (JTextField) key.getSource();
                                ht.replaceSelection("Herr ");
                                namenchanged = true;
                            }

                            if ((key).getKeyCode() == (KeyEvent.VK_ENTER)) {
                                key.consume();
                                if (key.isControlDown()) {

                                    int i = cbox.getSelectedIndex();
                                    Adressenneu2 adr = (Adressenneu2) namen.elementAt(change[i]);
                                    pindex = 0;
                                    int testi = 0;
                                    if (adr.cpsammler) {
                                        testi = 1;
                                    }
                                    if (adr.aufstieg) {
                                        testi |= 2;
                                    }
                                    pindex = (adr.index * 10);
                                    if (adr.status >= 0) {
                                        pindex += adr.status;
                                    }
                                    pindex *= 10;
                                    pindex += testi;
                                    mrindex = adr.mitgliedsnummer;
                                    String st = "";
                                    if (anredeflag || (adr.vorname.length() == 0)) {
                                        st = st + adr.anrede + " ";
                                    }
                                    if (adr.titel.length() > 0) {
                                        st = st + adr.titel + " ";
                                    }
                                    if (vornameflag) {
                                        if (adr.vorname.length() > 0) {
                                            st = st + adr.vorname + " ";
                                        }
                                        st = st + adr.name;
                                    } else {
                                        st = vergleichenamen(i, st);
                                    }

                                    str = st;
                                    if (bmkurz && adr.extra.size() > 1 && ((String) adr.extra.elementAt(1)).length() > 0) {
                                        str = (String) adr.extra.elementAt(1);
                                    }
                                    if (setinternational) {
                                        st = adr.vorname + " " + adr.name.toUpperCase();
                                        str = adr.name;
                                        if (replaceumlaut) {
                                            str.replaceAll("ß", "ss");
                                            str.replaceAll("ä", "ae");
                                            str.replaceAll("ü", "ue");
                                            str.replaceAll("ö", "oe");
                                            str.replaceAll("Ä", "Ae");
                                            str.replaceAll("Ö", "Oe");
                                            str.replaceAll("Ü", "Ue");
                                        }
                                        str = str.toUpperCase() + " " + adr.vorname;
                                    }
                                    // Player 3's Ctrl+Enter writes only the name and DBV number.
                                    // The [S3] mark is set when the field loses focus.
                                    if (pindex > 0) {
                                        if (namenist.contains(new Integer(pindex))) {
                                            if (key.isShiftDown()) {
                                                zweim = true;
                                                focusobj.setText(st);
                                                dbv3[helpind].setText(mrindex);
                                                fm.focusNextComponent(focusobj);
                                                focusobj.setBackground(selcol1);
                                            }
                                        } else {
                                            focusobj.setText(st);
                                            dbv3[helpind].setText(mrindex);
                                            fm.focusNextComponent(focusobj);
                                            focusobj.setBackground(selcol1);
                                        }
                                    }
                                } else {
                                    fm.focusNextComponent(focusobj);

                                }
                            }

                            if ((key.getKeyCode() == KeyEvent.VK_DOWN)) {
                                if (key.isShiftDown()) {
                                    key.consume();
                                    if (key.isControlDown()) {
                                        key.consume();
                                        if (helpind < anzpaare - 1) {
                                            sp3[helpind + 1].requestFocus();
                                        } else {
                                            bu.okbutton.requestFocus();
                                        }
                                    } else {
                                        fm.focusNextComponent(focusobj);
                                    }
                                } else if (key.isControlDown()) {
                                    key.consume();
                                    int hi = cbox.getSelectedIndex();
                                    if (hi < (cbox.getModel().getSize()-1))cbox.setSelectedIndex(hi+1);
                                    cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
                                                  
                                }
                                if (key.isAltDown()) {
                                    key.consume();
                                    if (helpind < anzpaare - 1)
                                    {
                                        sp1[helpind + 1].requestFocus();
                                    } else {
                                        bu.okbutton.requestFocus();
                                    }
                                }
                            }
                            if ((key.getKeyCode() == KeyEvent.VK_UP)) {
                                if (key.isShiftDown()) {
                                    key.consume();
                                    if (key.isControlDown()) {
                                        key.consume();
                                        if (helpind > 0) {
                                            fm.focusPreviousComponent(sp1[helpind]);
                                        }
                                    } else {
                                        fm.focusPreviousComponent(focusobj);

                                    }
                                } else if (key.isControlDown()) {
                                    key.consume();
                                    int hi = cbox.getSelectedIndex();
                                    if (hi > 0) cbox.setSelectedIndex(hi-1);
                                    cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
                                                            
                                }
                                if (key.isAltDown()) {
                                    key.consume();
                                    if (helpind > 0)
                                    {
                                        sp1[helpind - 1].requestFocus();
                                    }
                                }
                            }
                        }
                    });

                    sp3[pind].addFocusListener(new FocusListener() {

                        public void focusGained(FocusEvent e) {
                            focusobj = (JTextField) e.getSource();
                            retcol = focusobj.getBackground();
                            aktname = n;
                            aktindex = helpind;
                            helpspalte = 2;
                            focusobj.setBackground(selcol2);
                            eingabemodus = true;
                            String hst = sp3[helpind].getText();
                            if (cbox != null && !(hst.length() <= 0)) {

                                int k = -1;
                                if (hst.indexOf("Herr ") >= 0 || hst.indexOf("Frau ") >= 0) {
                                    hst = hst.substring(5);
                                }
                                if ((k = hst.indexOf(". ")) >= 0) {
                                    hst = hst.substring(k + 2);
                                }
                                if (vornameflag && ((k = hst.indexOf(" ")) >= 0)) {
                                    hst = hst.substring(k + 1) + ", " + hst.substring(0, k);
                                }
                                int indexa = -1;
                                String sstr;
                                do {
                                    indexa++;
                                    sstr = ((String) cbox.getModel().getElementAt(indexa)).toLowerCase();
                                } while ((sstr.indexOf(hst.toLowerCase()) != 0) && (indexa < (cbox.getModel().getSize() - 1)));
                                if ((indexa < cbox.getModel().getSize()) && (sstr.indexOf(hst.toLowerCase()) == 0)) {
                                    cbox.setSelectedIndex(indexa);
                                }
                                cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
                            }
                        }

                        public void focusLost(FocusEvent e) {
                            // The entry is read again from gruppe, because F5 and F6 replace the
                            // object at this position.
                            final NameListeNeu2 n =
                                    (NameListeNeu2) gruppe[helpi].elementAt(helpj);
                            JTextField ht = (JTextField) e.getSource();
                            String h = ht.getText();
                            // Player 3 accepts only list numbers in 1..lastnamindex. A '#'
                            // membership number or spreadsheet lookup is not available here, and
                            // the DBV field is filled from the address.
                            if (!h.equals(n.spielername[2])) {
                                int helpi1 = -1;
                                try {
                                    helpi1 = Integer.parseInt(h);
                                    if (helpi1 > 0 && helpi1 <= lastnamindex) {
                                        Adressenneu2 adr = (Adressenneu2) namen.elementAt(nampos[helpi1]);
                                        String st = adr.name + ", " + adr.vorname;
                                        if (adr.vorname.trim().length() == 0) {
                                            st = adr.name + ", (" + adr.anrede + ")";
                                        }

                                        if (klasse.serie && (klasse.serienr % 100) == 1) {
                                            st = st + "  (" + club.gruppennamen.elementAt(adr.gruppe) + ")";
                                        }
                                        if (club.anzeigeclub || club.anzeigebemerkungen || club.anzeigedbvnr) {
                                            st = st + "        ";
                                        }
                                        if (club.anzeigeclub && adr.club.length() > 0) {
                                            st = st + " (" + adr.club + ")";
                                        }
                                        if (club.anzeigebemerkungen && adr.sonstiges1.trim().length() > 0) {
                                            st = st + " (" + adr.sonstiges1 + ")";
                                        }
                                        if (club.anzeigedbvnr && adr.mitgliedsnummer.length() > 0) {
                                            st = st + " (" + adr.mitgliedsnummer + ")";
                                        }
                                        cbox.setSelectedValue(st, true);
                                        int i = cbox.getSelectedIndex();
                                        st = "";
                                        if (anredeflag || (vornameflag && adr.vorname.length() == 0)) {
                                            st = st + adr.anrede + " ";
                                        }
                                        if (adr.titel.length() > 0) {
                                            st = st + adr.titel + " ";
                                        }
                                        if (vornameflag) {
                                            if (adr.vorname.length() > 0) {
                                                st = st + adr.vorname + " ";
                                            }
                                            st = st + adr.name;
                                        } else {
                                            st = vergleichenamen(i, st);
                                        }
                                        if (setinternational) {
                                            st = adr.vorname + " " + adr.name.toUpperCase();
                                        }
                                        int testi = 0;
                                        if (adr.cpsammler) {
                                            testi = 1;
                                        }
                                        if (adr.aufstieg) {
                                            testi |= 2;
                                        }
                                        pindex = ((adr.index * 10) + adr.status);
                                        pindex = (pindex * 10 + testi);
                                        mrindex = adr.mitgliedsnummer;

                                        h = st;
                                    } else {
                                        h = "";
                                        pindex = 0;
                                        mrindex = "";
                                    }
                                    ht.setText(h);
                                    dbv3[helpind].setText(mrindex);
                                } catch (NumberFormatException e2) {
                                }
                                if (pindex > 0 && namenist.contains(new Integer(pindex)) && !zweim) {
                                    ht.requestFocus();
                                } else {
                                    if (n.index[2] > 0 && namenist.contains(new Integer(n.index[2])) && !zweim) {
                                        namenist.remove(new Integer(n.index[2]));
                                    }

                                    ht.setText(h);
                                    // /uXXXX-Sequenzen in Zeichen umwandeln
                                    if (h.indexOf("/u") >= 0) {
                                        // Same "/u" conversion as for the other players.
                                        int hei = -1;
                                        try { do {
                                            hei = h.indexOf("/u");
                                            String strh = h.substring(0, hei);
                                            char[] chhe = new char[1];
                                            chhe[0] = (char) Integer.parseInt(h.substring(hei + 2, hei + 6), 16);
                                            String strh1 = new String(chhe);
                                            String strh2 = h.substring(hei + 6);
                                            h = strh + strh1 + strh2;
                                            hei = h.indexOf("/u");
                                        } while (hei >= 0); } catch (NumberFormatException|StringIndexOutOfBoundsException e5) { }
                                        ht.setText(h);
                                    }

                                    n.spielername[2] = h;
                                    n.index[2] = pindex;
                                    n.dbvnr[2] = mrindex;
                                    namenist.add(new Integer(n.index[2]));
                                    namenchanged = true;
                                    setstaerke();
                                    if ((n.index[2] / 100) > 0) {
                                        Adressenneu2 adrt = (Adressenneu2) namen.elementAt(nampos[n.index[2] / 100]);

                                        if (adrt.extra.size() > 0) {
                                            if (((Boolean) adrt.extra.elementAt(0))) {
                                                if (n.bemerkungen.indexOf("[S3]") < 0) {
                                                    n.bemerkungen = n.bemerkungen + "[S3]";
                                                }
                                            } else {
                                                int indi = n.bemerkungen.indexOf("[S3]");
                                                int indi2 = n.bemerkungen.indexOf("[A3]");
                                                if (indi >= 0 && indi2 < 0) {
                                                    n.bemerkungen = n.bemerkungen.substring(0, indi) + n.bemerkungen
                                                            .substring(indi + 4);
                                                }
                                            }
                                            bemerk[helpind].setText(n.bemerkungen);

                                        }

                                    }
                                    if (!einm) {
                                        n.index[2] = 0;
                                    }
                                }
                                pindex = 0;
                                mrindex = "";
                                zweim = false;
                            }
                            if (n.spielername[2].length() > 0) {
                                if (((n.index[2] % 10) & 1) == 1) {
                                    ht.setBackground(col5);
                                } else {
                                    ht.setBackground(col7);
                                }
                                if (((n.index[2] % 100) / 10) > 0) {
                                    if (((n.index[2] % 100) / 10) == 1) {
                                        sp3stat[helpind].setStatus(markcol1);
                                    } else {
                                        sp3stat[helpind].setStatus(markcol2);
                                    }
                                } else if ((n.index[2] / 100) > 0) {
                                    sp3stat[helpind].setStatus(markcol3);
                                } else {
                                    sp3stat[helpind].setStatus(markcol4);
                                }
                            } else {
                                ht.setBackground(Color.white);
                            }
                        }
                    });

                    c[i].gridx = 8;
                    c[i].gridy = j;
                    gridbag[i].setConstraints(sp3[pind], c[i]);
                    npan[i].add(sp3[pind]);

                    // Player 3 follows player 2 in the focus chain.
                    sp2[pind].setNextFocusableComponent(sp3[pind]);
                    helpob = sp3[pind];

                    // Player 3 and its status field are shown only for three-player pairs.
                    if (n.anzspieler < 3) {
                        sp3[pind].setVisible(false);
                        sp3stat[pind].setVisible(false);
                    }
                    bemerk[pind] = new JTextField(n.bemerkungen, 30);
                    bemerk[pind].addFocusListener(new FocusAdapter() {

                        // Hand edits of the remarks, tags included, are stored as typed after
                        // trimming.
                        public void focusLost(FocusEvent e) {
                            // The entry is read again from gruppe, because F5 and F6 replace the
                            // object at this position.
                            NameListeNeu2 n = (NameListeNeu2) gruppe[helpi].elementAt(helpj);
                            JTextField ht = (JTextField) e.getSource();
                            String h = ht.getText().trim();
                            if (!h.equals(n.bemerkungen)) {
                                namenchanged = true;
                                n.bemerkungen = h;
                            }

                        }
                    });
                    c[i].gridx = 11;
                    c[i].gridy = j;
                    gridbag[i].setConstraints(bemerk[pind], c[i]);
                    npan[i].add(bemerk[pind]);
                    if (!bemerkungenflag) {
                        bemerk[pind].setVisible(false);
                    }

                    // DBV columns follow dbvnrflag and the player count.
                    if (!dbvnrflag) {
                        dbv1[pind].setVisible(false);
                        dbv2[pind].setVisible(false);
                        dbv3[pind].setVisible(false);
                    } else {
                        if (n.anzspieler < 3) {
                            dbv3[pind].setVisible(false);
                        }
                    }

                    k++;
                    pind++;
                }
            }
        }
        // The last field of the last row leads to the OK button.
        if (helpob != null) {
            helpob.setNextFocusableComponent(bu.okbutton);
        }

        // Header labels go into the first group panel that has components. Counting down lets the
        // lowest such group win, with group 0 as the fallback.
        for (int i = maxgruppen; i > 0; i--) {
            if (npan[i - 1].getComponentCount() > 0) {
                minklasse = i - 1;
            }
        }
        c[minklasse].gridx = 0;
        c[minklasse].gridy = 0;
        gridbag[minklasse].setConstraints(nrl, c[minklasse]);
        npan[minklasse].add(nrl);

        dbvnrl1 = new JLabel("DBV-Nr.");
        c[minklasse].gridx = 2;
        c[minklasse].gridy = 0;
        gridbag[minklasse].setConstraints(dbvnrl1, c[minklasse]);
        npan[minklasse].add(dbvnrl1);

        final JLabel sp1l = new JLabel("Name Spieler 1");
        c[minklasse].gridx = 3;
        c[minklasse].gridy = 0;
        gridbag[minklasse].setConstraints(sp1l, c[minklasse]);
        npan[minklasse].add(sp1l);

        dbvnrl2 = new JLabel("DBV-Nr.");
        c[minklasse].gridx = 5;
        c[minklasse].gridy = 0;
        gridbag[minklasse].setConstraints(dbvnrl2, c[minklasse]);
        npan[minklasse].add(dbvnrl2);

        sp2l = new JLabel("Name Spieler 2");
        c[minklasse].gridx = 6;
        c[minklasse].gridy = 0;
        gridbag[minklasse].setConstraints(sp2l, c[minklasse]);
        npan[minklasse].add(sp2l);
        final JLabel ebul = new JLabel("Ehepaar");
        c[minklasse].gridx = 7;
        c[minklasse].gridy = 0;
        gridbag[minklasse].setConstraints(ebul, c[minklasse]);
        npan[minklasse].add(ebul);

        dbvnrl3 = new JLabel("DBV-Nr.");
        c[minklasse].gridx = 9;
        c[minklasse].gridy = 0;
        gridbag[minklasse].setConstraints(dbvnrl3, c[minklasse]);
        npan[minklasse].add(dbvnrl3);

        sp3l = new JLabel("Name Spieler 3");
        c[minklasse].gridx = 10;
        c[minklasse].gridy = 0;
        gridbag[minklasse].setConstraints(sp3l, c[minklasse]);
        npan[minklasse].add(sp3l);
        beml = new JLabel("Bemerkungen");
        c[minklasse].gridx = 11;
        c[minklasse].gridy = 0;
        gridbag[minklasse].setConstraints(beml, c[minklasse]);
        npan[minklasse].add(beml);

        // Headers follow maxsp: Spieler 3 appears only with three-player pairs, Spieler 2 and
        // Ehepaar from two players on.
        if (maxsp == 2) {
            sp3l.setVisible(false);
        }
        if (maxsp == 1) {
            sp3l.setVisible(false);
            sp2l.setVisible(false);
            ebul.setVisible(false);
        }
        if (bemerkungenflag) {
            beml.setVisible(true);
        } else {
            beml.setVisible(false);
        }
        // The DBV headers show only as many columns as the largest pair uses.
        if (dbvnrflag) {
            if (maxsp == 1) {
                dbvnrl1.setVisible(true);
                dbvnrl2.setVisible(false);
                dbvnrl3.setVisible(false);
            }
            if (maxsp == 2) {
                dbvnrl1.setVisible(true);
                dbvnrl2.setVisible(true);
                dbvnrl3.setVisible(false);
            }
            if (maxsp == 3) {
                dbvnrl1.setVisible(true);
                dbvnrl2.setVisible(true);
                dbvnrl3.setVisible(true);
            }
        } else {
            dbvnrl1.setVisible(false);
            dbvnrl2.setVisible(false);
            dbvnrl3.setVisible(false);
        }

        return (npane);
    }

   public void sortierenamen()
   { int i,j,k=0,start,test,l;
     NameListeNeu2 testname,
                  pltest,
                  altn;
     String teststr,pruefstr;
     testname=(NameListeNeu2)((Vector)klasse.namen.elementAt(0)).elementAt(0);
     testname.next=0;
     boolean namenfl=true;
     for (i=0;i<klasse.namen.size();i++)
     { Vector v=(Vector)klasse.namen.elementAt(i);
       for (j=0;j<v.size();j++)
       { testname=(NameListeNeu2)v.elementAt(j);
         if (testname.nummer>0)
         { for (l=0;l<testname.anzspieler;l++) 
           { testname.spielername[l]=testname.spielername[l].trim();
             if (testname.spielername[l].length()==0) namenfl=false;
           }
           start=0;
           test=0;
           pruefstr="";
           teststr="";
           if (testname.spielername[0].indexOf("Herr ")==0 || testname.spielername[0].indexOf("Frau ")==0)
             teststr=testname.spielername[0].substring(4).trim();
           else
             teststr=testname.spielername[0];
           teststr=teststr.trim();
           if ((k=teststr.indexOf(". "))>=0) teststr=teststr.substring(k+2);
           if (vornameflag && (k=teststr.indexOf(" "))>=0) teststr=teststr.substring(k+1);
           pltest=(NameListeNeu2)((Vector)klasse.namen.elementAt(parent.gkon(start))).elementAt(parent.pkon(start));
           altn=(NameListeNeu2)((Vector)klasse.namen.elementAt(parent.gkon(start))).elementAt(parent.pkon(start));
           do 
           { altn=pltest;
             pltest=(NameListeNeu2)((Vector)klasse.namen.elementAt(parent.gkon(start))).elementAt(parent.pkon(start));
             start=pltest.next;
             if (pltest.spielername[0].indexOf("Herr ")==0 || pltest.spielername[0].indexOf("Frau ")==0)
               pruefstr=pltest.spielername[0].substring(4).trim();
             else
               pruefstr=pltest.spielername[0];
             pruefstr=pruefstr.trim();
             if ((k=pruefstr.indexOf(". "))>=0) pruefstr=pruefstr.substring(k+2);
             if (vornameflag && (k=pruefstr.indexOf(" "))>=0) pruefstr=pruefstr.substring(k+1);
             test=geCollator.compare(teststr,pruefstr);
               if (test<0 && teststr.length()<1) test=1;
           }
           while (test>=0 && start!=0);
           if (test>=0 && start==0)
           { testname.next=pltest.next;
             pltest.next=testname.nummer;
           }
           else
           { testname.next=altn.next;
             altn.next=testname.nummer;
           }
         }
       }
     }
     klasse.namenstat=namenfl;
     parent.textstatus();
     parent.buttonstatus();
     parent.menustatus();
   }

   private boolean ladeadressen()
   { ObjectInputStream input;
     FileInputStream filein=null;
     char d[];
     int i,l;
     Object ob;
     boolean ladeok=true;
     SimpleDateFormat sdf3=new SimpleDateFormat("yy");
     if (namdat.equals("")) return false;
     try
     { filein=new FileInputStream("namen/"+namdat);
       input=new ObjectInputStream(filein);
       l=input.readInt();
       d=new char[l];
       for (i=0;i<l/3;i++) d[i]=input.readChar();
       ob=input.readObject();
       if (ob.getClass().getName().equals("ClubDaten"))
       { club=(new ClubDatenNeu4()).konvertiere(new ClubDatenNeu2().konvertiere((ClubDaten)ob));
       }
       else
         switch (ob.getClass().getName())
         { case "ClubDatenNeu": club=(new ClubDatenNeu4()).konvertiere(new ClubDatenNeu2().konvertiere((ClubDatenNeu)ob));
           break;
           case "ClubDatenNeu2": club=(new ClubDatenNeu4()).konvertiere((ClubDatenNeu2)ob);
           break;
	   case "ClubDatenNeu3": club=(new ClubDatenNeu4()).konvertiere((ClubDatenNeu3)ob);
	   break;
           default: club=(ClubDatenNeu4)ob; 
         }
       for (i=l/3;i<l*2/3;i++) d[i]=input.readChar();
       namen=(Vector)input.readObject();
       for (i=l*2/3;i<l;i++) d[i]=input.readChar();
       pw=new String(d);
       try
       { zusatzfelder=(Vector)input.readObject();
         if (zusatzfelder.size()>5) bmkurz=((String)((Object[])zusatzfelder.elementAt(5))[3]).equals("kürzel");
       }
       catch (IOException ioe)
       { zusatzfelder=new Vector();
         Object obh[]=new Object[5];
	 obh[0]=new Boolean(false);
	 obh[1]="Flag 1";
	 obh[2]="Boolean";
	 obh[3]="flag1";
	 obh[4]=new Integer(-1);
	 zusatzfelder.add(obh);
	 Object obh2[]=new Object[5];
	 obh2[0]=new Boolean(false);
	 obh2[1]="Bemerkungen";
	 obh2[2]="String";
	 obh2[3]="sonstiges1";
	 obh2[4]=new Integer(-1);
	 zusatzfelder.add(obh2);
	 Object obh3[]=new Object[5];
	 obh3[0]=new Boolean(false);
	 obh3[1]="Flag 2";
	 obh3[2]="Boolean";
	 obh3[3]="flag2";
	 obh3[4]=new Integer(-1);
	 zusatzfelder.add(obh3);
	 Object obh4[]=new Object[5];
	 obh4[0]=new Boolean(false);
	 obh4[1]="Bemerkungen (2)";
	 obh4[2]="String";
	 obh4[3]="sonstiges2";
	 obh4[4]=new Integer(-1);
	 zusatzfelder.add(obh4);
       }
       input.close();
       mnummer=new Vector();
       Adressenneu2 na;
       for (i=0;i<namen.size();i++)
       { if (namen.elementAt(i).getClass().getName().equals("Adressen"))
         { Adressen nalt=(Adressen)namen.elementAt(i);
           Adressenneu2 nneu=new Adressenneu2(nalt);
           namen.setElementAt(nneu,i);
         }
         if (namen.elementAt(i).getClass().getName().equals("Adressenneu"))
         { Adressenneu nalt=(Adressenneu)namen.elementAt(i);
           Adressenneu2 nneu=new Adressenneu2(nalt);
           namen.setElementAt(nneu,i);
         }
         na=(Adressenneu2)namen.elementAt(i);
         mnummer.add(na.mitgliedsnummer.trim());
       }
       ob=null;
     }
     catch (FileNotFoundException eout)
     { JOptionPane.showMessageDialog(null,"Namendatei "+namdat+" nicht gefunden\n"+eout.getMessage(),
                                     "MERLIN Warnung",JOptionPane.WARNING_MESSAGE);
       namen=new Vector();
       Adressenneu2 n1=new Adressenneu2(0);
       n1.anrede="";
       namen.add(n1);
       club=new ClubDatenNeu4();
       mnummer.clear();
       ladeok=false;
     }
     catch (ClassCastException cce)
     { JOptionPane.showMessageDialog(null,"Namendatei "+namdat+" ist keine Merlin - Namensdatei\n"+cce.getMessage()+
                                          "\nNamenauswahlliste wird nicht angezeigt","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
       namen=new Vector();
       Adressenneu2 n1=new Adressenneu2(0);
       n1.anrede="";
       namen.add(n1);
       club=new ClubDatenNeu4();
       mnummer.clear();
       ladeok=false;
     }
     catch (ClassNotFoundException cfe)
     { JOptionPane.showMessageDialog(null,"Namendatei "+namdat+" ist keine Merlin - Namensdatei\n"+cfe.getMessage()+
                                          "\nNamenauswahlliste wird nicht angezeigt","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
       namen=new Vector();
       Adressenneu2 n1=new Adressenneu2(0);
       n1.anrede="";
       namen.add(n1);
       club=new ClubDatenNeu4();
       mnummer.clear();
       ladeok=false;
     }
     catch (IOException ioe)
     { JOptionPane.showMessageDialog(null,"Lesefehler beim Laden der Namendatei "+namdat+"\n"+ioe.getMessage()+
                                          "\nNamenauswahlliste wird nicht angezeigt","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
       namen=new Vector();
       Adressenneu2 n1=new Adressenneu2(0);
       n1.anrede="";
       namen.add(n1);
       club=new ClubDatenNeu4();
       mnummer.clear();
       ladeok=false;
     }
     finally
     { if (filein!=null) try { filein.close(); } catch (IOException ce) { }
     }
     return ladeok;
   }

	class AuswahlBox extends JList {
		int cellh; // Zeilenhoehe

		AuswahlBox(Vector v) {
			super(v);
			setFixedCellHeight(18);
			cellh = getFixedCellHeight();
			addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent f) {
					eingabemodus = false;
				}
			});

			addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					String str = "";
					if (e.getClickCount() == 2) {

						int i = cbox.getSelectedIndex();
						Adressenneu2 adr = (Adressenneu2) namen.elementAt(change[i]);
						String st = "";

						if ((anredeflag) || (vornameflag && adr.vorname.length() == 0))
							// Anrede nehmen, wenn kein Vorname da ist
							st = st + adr.anrede + " ";

						if (adr.titel.length() > 0)
							st = st + adr.titel + " ";

						if (vornameflag) {
							if (adr.vorname.length() > 0)
								st += adr.vorname + " ";
							st += adr.name;
						} else
							st = vergleichenamen(i, st);

						str = st;

						if (bmkurz && adr.extra.size()>1 && ((String) adr.extra.elementAt(1)).length() > 0)
							str = (String) adr.extra.elementAt(1);

						if (setinternational) {
							st = adr.vorname + " " + adr.name.toUpperCase();
							str = adr.name;
							if (replaceumlaut) {
								str.replaceAll("ß", "ss");
								str.replaceAll("ä", "ae");
								str.replaceAll("ü", "ue");
								str.replaceAll("ö", "oe");
								str.replaceAll("Ä", "Ae");
								str.replaceAll("Ö", "Oe");
								str.replaceAll("Ü", "Ue");
							}
							str = str.toUpperCase() + " " + adr.vorname;
						}

						pindex = 0;
						int testi = 0;
						if (adr.cpsammler)
							testi = 1;
						if (adr.aufstieg)
							testi |= 2;
						// The pair index packs three values into decimal digits: index times 100,
						// status in the tens digit, flags in the units (1 for cpsammler, 2 for
						// aufstieg). For example index 42, status 3 and both flags give 4233. This
						// holds only while status is 0 to 9.
						pindex = (adr.index * 10 + adr.status) * 10 + testi;

						mrindex = adr.mitgliedsnummer;
						// Without einm, no index or member number is recorded, so the duplicate
						// check below never triggers.
						if (!einm) {
							pindex = 0;
							mrindex = "";
						}
						// A person already entered is refused unless Shift is held; with Shift the
						// entry is accepted and zweim is set.
						if (pindex > 0 && namenist.contains(new Integer(pindex))) {
							if (!e.isShiftDown())
								return;
							zweim = true;
						}
						// The target field takes focus so the text lands in it, focus then moves
						// to the next field, and the list takes focus back so selection can
						// continue.
						focusobj.requestFocus();
						focusobj.setText(st);
						fm.focusNextComponent(focusobj);
						focusobj.setBackground(selcol1);
						cbox.requestFocus();
					}
				}
			});
		}

		@SuppressWarnings("deprecation")
		protected boolean processKeyBinding(javax.swing.KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
			// Keys handled by testkey skip the list's own bindings entirely.
			if (pressed && testkey(e))
				return true;
			boolean b = super.processKeyBinding(ks, e, condition, pressed);
			// Typed characters move the selection by prefix matching, so the list is scrolled to
			// keep it visible.
			if (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED)
				cbox.ensureIndexIsVisible(cbox.getSelectedIndex());
			return b;
		}

		protected boolean testkey(KeyEvent key) {
			boolean retf = false;

			if (key.getKeyCode() == KeyEvent.VK_ENTER) {
				retf = true;
				key.consume();
				int i = cbox.getSelectedIndex();
				Adressenneu2 adr = (Adressenneu2) namen.elementAt(change[i]);

				pindex = 0;
				int testi = 0;
				if (adr.cpsammler)
					testi = 1;
				if (adr.aufstieg)
					testi |= 2;
				// Same packing as for a double click, except that a negative status is not added,
				// so the tens digit stays 0.
				pindex = adr.index * 10;
				if (adr.status >= 0)
					pindex += adr.status;
				pindex *= 10;
				pindex += testi;
				mrindex = adr.mitgliedsnummer;
				String st = "";

				if ((anredeflag) || (adr.vorname.length() == 0))
					st = st + adr.anrede + " ";

				if (adr.titel.length() > 0)
					st = st + adr.titel + " ";
				if (vornameflag) {
					if (adr.vorname.length() > 0)
						st += adr.vorname + " ";
					st += adr.name;
				} else
					st = vergleichenamen(i, st);

				System.out.println("Setze Index" + pindex + "(" + adr.name + ")");
				if (setinternational) {
					st = adr.vorname + " " + adr.name.toUpperCase();
				}

				if (!einm) {
					pindex = 0;
					mrindex = "";
				}
				if (pindex > 0 && namenist.contains(new Integer(pindex))) {
					if (!key.isShiftDown()) {
						System.out.println("Name schon eingegeben");
						return retf;
					}
					zweim = true;
				}
				focusobj.requestFocus();

				focusobj.setText(st);
				fm.focusNextComponent(focusobj);
				focusobj.setBackground(selcol1);
				cbox.requestFocus();

			}
			if (key.getKeyCode() == KeyEvent.VK_PAGE_UP && key.isShiftDown()) {
				retf = true;
				key.consume();
				focusobj.requestFocus();
			}
			if (key.getKeyCode() == KeyEvent.VK_PAGE_DOWN && key.isControlDown()) {
				retf = true;
				key.consume();
				focusobj.requestFocus();
				// Counting the remaining pairs of this group gives the row of its last pair; one
				// more reaches the first pair of the next group, except in the last group.
				int helpii = aktindex;
				int helpi = aktname.nummer / 100;
				int helpj = aktname.nummer % 100;
				for (int jj = helpj + 1; jj < gruppe[helpi].size(); jj++) {
					NameListeNeu2 help1 = (NameListeNeu2) gruppe[helpi].elementAt(jj);
					if (help1.nummer > 0)
						helpii++;
				}
				if (helpi < maxgruppen - 1)
					helpii++;
				sp1[helpii].requestFocus();
				focusobj.setBackground(selcol1);
				cbox.requestFocus();
			}
			if (key.getKeyCode() == KeyEvent.VK_PAGE_UP && key.isControlDown()) {
				retf = true;
				key.consume();
				focusobj.requestFocus();
				int helpii = aktindex;
				int helpi = aktname.nummer / 100;
				int helpj = aktname.nummer % 100;
				// Stepping back over the earlier pairs of this group and over all pairs of the
				// previous group lands on that group's first pair. In group 0 it stays on the
				// first pair of the group.
				for (int jj = helpj - 1; jj >= 0; jj--) {
					NameListeNeu2 help1 = (NameListeNeu2) gruppe[helpi].elementAt(jj);
					if (help1.nummer > 0)
						helpii--;
				}
				if (helpi > 0) {
					for (int jj = gruppe[helpi - 1].size() - 1; jj >= 0; jj--) {
						NameListeNeu2 help1 = (NameListeNeu2) gruppe[helpi - 1].elementAt(jj);
						if (help1.nummer > 0)
							helpii--;
					}
				}
				sp1[helpii].requestFocus();
				focusobj.setBackground(selcol1);
				cbox.requestFocus();
			}
			if (key.getKeyCode() == KeyEvent.VK_DOWN) {
				if (key.isShiftDown()) {
					retf = true;
					key.consume();
					focusobj.requestFocus();
					fm.focusNextComponent(focusobj);
					focusobj.setBackground(selcol1);
					cbox.requestFocus();
				}
				if (key.isControlDown()) {
					retf = true;
					key.consume();
					int helpspalt = aktname.anzspieler;
					focusobj.requestFocus();
					int helpi = aktindex;
					if (helpi + 1 < sp1.length) {
						sp1[helpi + 1].requestFocus();
						// Keeps the current column in the next row, limited to the last player
						// column of the current row. Column 0 stays in sp1.
						if (helpspalte < aktname.anzspieler)
							helpspalt = helpspalte;
						else
							helpspalt = aktname.anzspieler - 1;
						switch (helpspalt) {
							case 1:
								sp2[helpi + 1].requestFocus();
								break;
							case 2:
								sp3[helpi + 1].requestFocus();
								break;
						}
						focusobj.setBackground(selcol1);
					}
					cbox.requestFocus();
				}
				if (key.isAltDown()) {
					retf = true;
					key.consume();
					focusobj.requestFocus();
					if (aktindex + 1 < sp1.length) {
						sp1[aktindex + 1].requestFocus();
						focusobj.setBackground(selcol1);
						cbox.requestFocus();
					} else {
						// On the last row, Alt+Down moves on to the OK button.
						bu.okbutton.requestFocus();
					}
				}
			}
			if (key.getKeyCode() == KeyEvent.VK_UP) {
				if (key.isShiftDown()) {
					retf = true;
					key.consume();
					focusobj.requestFocus();
					fm.focusPreviousComponent(focusobj);
					focusobj.setBackground(selcol1);
					cbox.requestFocus();
				} else {
					if (key.isControlDown()) {
						retf = true;
						key.consume();
						focusobj.requestFocus();
						// Steps back once per player field of the current row.
						for (int i = 0; i < aktname.anzspieler; i++)
							fm.focusPreviousComponent(focusobj);
						focusobj.setBackground(selcol1);
						cbox.requestFocus();
					} else if (key.isAltDown()) {
						retf = true;
						key.consume();
						focusobj.requestFocus();
						if (aktindex > 0)
							sp1[aktindex - 1].requestFocus();
						focusobj.setBackground(selcol1);
						cbox.requestFocus();
					}
				}
			}

			// Ctrl+E toggles the check box of the current row.
			if (key.getKeyCode() == KeyEvent.VK_E && key.isControlDown()) {
				retf = true;
				key.consume();
				ebu[aktindex].doClick();
			}
			return retf;
		}
	}

	public void gruppengroesseaendern() {
		final JDialog dia = new JDialog();
		dia.setModal(true);

		JPanel diarpane = new JPanel();
		JPanel dialpane = new JPanel();
		dialpane.setLayout(new GridLayout(0, 1));
		diarpane.setLayout(new GridLayout(0, 1));
		JLabel gl = new JLabel("Anzahl Gruppen", JLabel.RIGHT);
		dialpane.add(gl);
		final WholeNumberField anzgf = new WholeNumberField(maxgruppen, 2);
		diarpane.add(anzgf);
		JLabel pl = new JLabel("Anzahl Paare je Gruppe", JLabel.RIGHT);
		dialpane.add(pl);
		final WholeNumberField anzpf = new WholeNumberField(maxpaare, 2);
		diarpane.add(anzpf);

		JPanel diaopane = new JPanel();
		diaopane.add(dialpane);
		diaopane.add(diarpane);

		JPanel diapane = new JPanel();
		diapane.setLayout(new GridLayout(0, 1));
		JLabel tit = new JLabel("Einteilung der Paare ändern", JLabel.CENTER);

		tit.setFont(parent.f3);
		diapane.add(tit);

		diapane.add(diaopane);
		Button diabu = new Button();
		diapane.add(diabu.okbutton);

		diabu.okbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int maxgr = anzgf.getValue();
				int maxpa = anzpf.getValue();
				// The modal dialog blocks in show until it is disposed here.
				dia.dispose();
				// Nothing is rebuilt if both counts are unchanged.
				if ((maxgr != maxgruppen) || (maxpa != maxpaare)) {
					klasse.namen.clear();

					for (int i = 0; i < maxgruppen; i++) {
						klasse.namen.add(gruppe[i]);
					}
					// Pairs that no longer fit, either in dropped groups or beyond the new pair
					// count, are collected here. Position 0 is the group header, so it is skipped.
					// They fill empty slots of the new layout in order, and whatever is left over
					// goes to rn.
					Vector restnamen = new Vector();
					for (int i = maxgr; i < klasse.namen.size(); i++) {
						Vector h = (Vector) klasse.namen.elementAt(i);
						for (int j = 1; j < h.size(); j++)
							restnamen.add((NameListeNeu2) h.elementAt(j));
					}
					for (int i = 0; i < maxgruppen; i++) {
						Vector h = (Vector) klasse.namen.elementAt(i);
						for (int j = maxpa + 1; j < h.size(); j++)
							restnamen.add((NameListeNeu2) h.elementAt(j));
					}
					maxpaare = maxpa;
					maxgruppen = maxgr;

					// Kept positions are copied with clonenamen into the new groups; missing
					// positions get fresh entries.
					gruppe = new Vector[maxgruppen];
					for (int i = 0; i < maxgruppen; i++) {
						gruppe[i] = new Vector();
						Vector h;
						if (i < klasse.namen.size())
							h = (Vector) klasse.namen.elementAt(i);
						else
							h = new Vector();
						for (int j = 0; j <= maxpaare; j++) {
							if (j < h.size()) {
								NameListeNeu2 nh = (NameListeNeu2) h.elementAt(j);
								NameListeNeu2 n = clonenamen(nh);
								// Entries are numbered group times 100 plus position, so pair 5 of
								// group 2 gets 205. The header at position 0 always gets 0. The
								// key handling decodes this with / 100 and % 100, which only holds
								// for positions below 100.
								n.nummer = j + 100 * i;
								if (j == 0)
									n.nummer = 0;

								gruppe[i].add(n);
							} else {
								NameListeNeu2 n = new NameListeNeu2(anzsp);
								if (j > 0) {
									if (restnamen.size() > 0) {
										NameListeNeu2 nh = (NameListeNeu2) restnamen.elementAt(0);
										n = clonenamen(nh);
										restnamen.removeElementAt(0);
									}
									n.nummer = j + 100 * i;
								} else
									n.nummer = 0;

								n.nralt = n.nummer;
								gruppe[i].add(n);
							}
						}
					}
					if (restnamen.size() > 0) {
						for (int kk = 0; kk < restnamen.size(); kk++) {
							rn.add(restnamen.elementAt(kk));
						}
					}
					setstaerke();
					JPanel namenein = getnamenpanel();
					namenscroll.setViewportView(namenein);
				}

			}
		});
		dia.setContentPane(diapane);
		dia.pack();
		dia.setLocationRelativeTo(this);
		dia.show();
	}

  /**
   * The overall-ranking rows per address index (row element 0 holds {result, count, sum}): read
   * through SerieG from the .ser2 file it writes, else the second object of the old .ser file.
   * Missing or unreadable files give an empty Vector.
   */
  private Vector ladegesamtstand(String kenn) {
    Vector erg = new Vector();
    String direct = parent.mer.home + parent.mer.turnierordner + "/";
    if (new File(direct + kenn + ".ser2").exists()) {
      SerieG rser = new SerieG(parent, kenn);
      if (rser.ergebnisse != null) erg = rser.ergebnisse;
      rser.dispose();
      return erg;
    }
    try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(direct + kenn + ".ser"))) {
      in.readObject();
      erg = (Vector) in.readObject();
    } catch (IOException | ClassNotFoundException ex) {}
    return erg;
  }

  /**
   * Averages player strengths over all numbered pairs into tsw. index[k] / 100 selects the row in
   * gesamtstand, and 0 means no entry. Row element 0 holds {result, count, sum}.
   */
  private void setstaerke() {
    int summegesamt = 0, summevongesamt = 0;
    for (int i = 0; i < gruppe.length; i++) {
      Vector hv = gruppe[i];
      for (int j = 0; j < hv.size(); j++) {
        NameListeNeu2 n = (NameListeNeu2) hv.elementAt(j);
        if (n.nummer > 0) {
          if (n.index[0] / 100 > 0 && n.index[1] / 100 > 0 &&
              n.index[0] / 100 < gesamtstand.size() &&
              n.index[1] / 100 < gesamtstand.size()) {
            Vector s0 = (Vector) gesamtstand.elementAt(n.index[0] / 100);
            Vector s1 = (Vector) gesamtstand.elementAt(n.index[1] / 100);
            Object[] ob0 = (Object[]) s0.elementAt(0);
            Object[] ob1 = (Object[]) s1.elementAt(0);
            int summe0 = ((Integer) ob0[2]).intValue();
            int summe1 = ((Integer) ob1[2]).intValue();
            int summetur0=0,summetur1=0;
            int summevon0 = ( (Integer) ob0[1]).intValue();
            int summevon1 = ( (Integer) ob1[1]).intValue();
            int summeerg0 = ( (Integer) ob0[0]).intValue();
            int summeerg1 = ( (Integer) ob1[0]).intValue();
            // A player with a count of 0 gets 5000. Otherwise strength is result * 1000 / count,
            // e.g. 240 / 48 gives 5000.
            float help1 = 5000;
            if (summevon0 > 0)
              help1 = ((float) summeerg0 * 1000) / ((float) summevon0);
            float help2 = 5000;
            if (summevon1 > 0)
              help2 = ( (float) summeerg1 * 1000) / ( (float) summevon1);
            // The pair value is the rounded mean of both players, e.g. 4800 and 5200 give 5000.
            int sumh = Math.round((help1 + help2) / 2);
            // With non-negative sums, the pair counts when either player's sum is positive.
            if (summe0 * 100 + summe1 > 0) {
              summegesamt += sumh;
              summevongesamt++;
            }
          }
          else {
            if (n.index[0] / 100 > 0 && n.index[0] / 100 < gesamtstand.size()) {
              Vector s0 = (Vector) gesamtstand.elementAt(n.index[0] / 100);
              Object[] ob0 = (Object[]) s0.elementAt(0);
              int summe0 = ( (Integer) ob0[2]).intValue();
              int summetur0=0;
              int summevon0 = ( (Integer) ob0[1]).intValue();
              int summeerg0 = ( (Integer) ob0[0]).intValue();
              int sumh = Math.round(((float) summeerg0) * 1000 /
                                    ((float) summevon0));
              if (summe0 > 0) {
                summegesamt += sumh;
                summevongesamt++;
              }
            }
            if (n.index[1] / 100 > 0 && n.index[1] / 100 < gesamtstand.size()) {
              Vector s1 = (Vector) gesamtstand.elementAt(n.index[1] / 100);
              Object[] ob1 = (Object[]) s1.elementAt(0);
              int summe1 = ( (Integer) ob1[2]).intValue();
              int summetur1=0;
              int summevon1 = ( (Integer) ob1[1]).intValue();
              int summeerg1 = ( (Integer) ob1[0]).intValue();
              int sumh = Math.round(((float) summeerg1) * 1000 /
                                    ((float) summevon1));
              if (summe1 > 0) {
                summegesamt += sumh;
                summevongesamt++;
              }
            }
            if ( (n.index[0] / 100 == 0 && n.index[1] / 100 == 0) ||
                 (n.index[0] / 100 > 0
                  && n.index[0] / 100 >= gesamtstand.size() &&
                  n.index[1] / 100 == 0) ||
                 ( (n.index[1] / 100 > 0)
                   && n.index[1] / 100 >= gesamtstand.size() &&
                   n.index[0] / 100 == 0)) {
            }
          }
        }
      }
    }
    // If nothing was counted, 0f / 0 is NaN and Math.round yields 0.
    tsw.setValue(Math.round( (float) summegesamt / summevongesamt));
    // tfw is average * 2 / 100, e.g. 5000 gives 100. It is set only when gesamtmodus is 1.
    if (gesamtmodus==1) tfw.setValue(Math.round( (float) summegesamt * 2 / summevongesamt/100));
  }

  /**
   * Copies an entry. The punkte arrays, the einzel inner vectors and dummy get new containers, but
   * their elements are shared. next is copied as a reference.
   */
  public NameListeNeu2 clonenamen(NameListeNeu2 nh) {
    NameListeNeu2 n = new NameListeNeu2(nh.anzspieler);
    n.nummer = nh.nummer;
    n.anzspieler = nh.anzspieler;
    n.nralt = nh.nralt;
    n.index[0] = nh.index[0];
    n.index[1] = nh.index[1];
    n.index[2] = nh.index[2];
    n.dbvnr[0] = nh.dbvnr[0];
    n.dbvnr[1] = nh.dbvnr[1];
    n.dbvnr[2] = nh.dbvnr[2];
    n.ehepaar = nh.ehepaar;
    n.cp = nh.cp;
    n.spielername[0] = nh.spielername[0];
    n.spielername[1] = nh.spielername[1];
    n.spielername[2] = nh.spielername[2];
    Vector hv = new Vector();
    for (int i2 = 0; i2 < nh.punkte.size(); i2++) {
      hv.add( ( (Object[]) nh.punkte.elementAt(i2)).clone());
    }
    n.punkte = hv;
    Vector hv1 = new Vector();
    for (int i2 = 0; i2 < nh.einzel.size(); i2++) {
      Vector hv2 = (Vector) ( ( (Vector) nh.einzel.elementAt(i2)).clone());
      hv1.add(hv2);
    }
    n.einzel = hv1;
    n.wertung = nh.wertung;
    n.bonus = nh.bonus;
    n.next = nh.next;
    n.mnr = nh.mnr;
    n.bemerkungen = nh.bemerkungen;
    n.dummy = (Vector) nh.dummy.clone();
    return n;
  }

  public void aufr() { // aufräumen
    JPanel mes = new JPanel();
    Object[] op = new Object[2];
    op[0] = "Aufräumen";
    op[1] = "Abbruch";
    int modus = 0;
    JRadioButton rb1 = new JRadioButton("Zwischenspeicher (F5) löschen", true);
    JRadioButton rb2 = new JRadioButton("\"Versteckte\" Namen löschen");
    JRadioButton rb3 = new JRadioButton("Nicht verwendete Paar-Nr. löschen");
    JRadioButton rb4 = new JRadioButton("Alle Namen löschen");
    ButtonGroup bg = new ButtonGroup();
    bg.add(rb1);
    bg.add(rb2);
    bg.add(rb3);
    bg.add(rb4);
    GridBagLayout gb = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    mes.setLayout(gb);
    // This option depends on movestat of round 1. Rounds are stored from index 1.
    rb3.setEnabled( ( (PaarDurchgangNeu3) klasse.paardurchgang.elementAt(1)).
                   movestat);
    rb2.setEnabled(rn.size() > 0);
    JLabel l0 = new JLabel("Namenseingabe aufräumen");
    l0.setFont(f2);
    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth = 2;
    c.anchor = c.CENTER;
    c.insets = new Insets(0, 5, 5, 5);
    gb.setConstraints(l0, c);
    mes.add(l0);
    c.gridx = 0;
    c.gridy = 2;
    c.gridwidth = 1;
    c.insets = new Insets(0, 5, 0, 5);
    c.anchor = c.WEST;
    gb.setConstraints(rb1, c);
    mes.add(rb1);
    JLabel l1 = new JLabel(
        "Löscht den Zwischenspeicher, der beim Kopieren von Einträgen mittels F5, F6 oder F7 verwendet wird.");
    c.gridx = 1;
    c.gridy = 2;
    c.anchor = c.WEST;
    gb.setConstraints(l1, c);
    mes.add(l1);
    c.gridx = 0;
    c.gridy = 3;
    gb.setConstraints(rb2, c);
    mes.add(rb2);
    JLabel l2 = new JLabel(
        "Leer den Hintergrundspeicher mit eingegebenen aber nicht mehr verwendeten Namen.");
    c.gridx = 1;
    c.gridy = 3;
    c.anchor = c.WEST;
    gb.setConstraints(l2, c);
    mes.add(l2);
    c.gridx = 0;
    c.gridy = 4;
    gb.setConstraints(rb3, c);
    mes.add(rb3);
    JLabel l3 = new JLabel(
        "Löscht alle Namensfelder der im Turnier nicht verwendeten Startnummern.");
    c.gridx = 1;
    c.gridy = 4;
    c.anchor = c.WEST;
    gb.setConstraints(l3, c);
    mes.add(l3);
    Component stru = Box.createVerticalStrut(10);
    c.gridx = 0;
    c.gridy = 5;
    gb.setConstraints(stru, c);
    mes.add(stru);
    c.gridx = 0;
    c.gridy = 6;
    c.insets = new Insets(0, 5, 5, 5);
    gb.setConstraints(rb4, c);
    mes.add(rb4);
    JLabel l4 = new JLabel(
        "Löscht alle Nameneingaben, sowie die Zwischenspeicher und die nicht verwendeten Paarnummern.");
    c.gridx = 1;
    c.gridy = 6;
    c.anchor = c.WEST;
    gb.setConstraints(l4, c);
    mes.add(l4);
    int ret = JOptionPane.showOptionDialog(parent.desk, mes, "", JOptionPane.YES_NO_OPTION,
        JOptionPane.QUESTION_MESSAGE, null, op, op[0]
        );
    // Modus bits: 1 clears the F5 buffer, 2 the hidden names, 4 unused pair numbers. 7 sets all
    // three, so "all names" also runs every other step below.
    if (rb1.isSelected())
      modus = 1;
    if (rb2.isSelected())
      modus = 2;
    if (rb3.isSelected())
      modus = 4;
    if (rb4.isSelected())
      modus = 7;
    // The radio state is read in every case, but nothing changes unless the first option was
    // chosen. Closing the dialog returns -1.
    if (ret == 0) { // aufräumen ausführen
      if (modus == 7) {
        // Deleting all names needs a second confirmation, and anything but Yes aborts the whole
        // cleanup.
        int reta = JOptionPane.showInternalConfirmDialog(parent.desk,
            "sollen wirklich alle eingegebenen Namen gelöscht werden?",
            "Merlin - Sicherheitsabfrage", JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE);
        if (reta != JOptionPane.YES_OPTION) {
          return;
        }
      }
      if ( (modus & 4) == 4) { // nicht verwendete Paarnummern entfernen
        Vector pnrlist = new Vector();
        boolean clear = false;
        for (int dg = 1; dg <= klasse.durchgaenge; dg++) {
          PaarDurchgangNeu3 durchgang = (PaarDurchgangNeu3) klasse.
              paardurchgang.elementAt(dg);
          if (durchgang.movestat) {
            clear = true;
            for (int i = 0; i < durchgang.boards.size(); i++) {
              Vector bd = (Vector) durchgang.boards.elementAt(i);
              // Element 0 of each board vector is skipped, so only entries from index 1 on are
              // scanned.
              for (int j = 1; j < bd.size(); j++) {
                Boardzettelanschrift2 an = (Boardzettelanschrift2) bd.
                    elementAt(j);
                // Table entries with prozentflagnord 3 or 5 do not count as use of a pair number.
                if (an.prozentflagnord != 3 && an.prozentflagnord != 5) {
                  if (an.nord > 0 &&
                      (pnrlist.indexOf(new Integer(an.nord)) < 0))
                    pnrlist.add(new Integer(an.nord));
                  if (an.ost > 0 && (pnrlist.indexOf(new Integer(an.ost)) < 0))
                    pnrlist.add(new Integer(an.ost));
                  if (an.sued > 0 &&
                      (pnrlist.indexOf(new Integer(an.sued)) < 0))
                    pnrlist.add(new Integer(an.sued));
                  if (an.west > 0 &&
                      (pnrlist.indexOf(new Integer(an.west)) < 0))
                    pnrlist.add(new Integer(an.west));
                }
              }
            }
          }
        }
        // If no round has movestat set, pnrlist was never filled and nothing is removed.
        if (clear) {
          int last = gruppe.length - 1;
          // Groups and entries are walked backwards so removals never shift an element that has
          // not been visited yet.
          for (int i = gruppe.length - 1; i >= 0; i--) {
            Vector vh = gruppe[i];
            for (int j = vh.size() - 1; j >= 0; j--) {
              NameListeNeu2 nl = (NameListeNeu2) vh.elementAt(j);
              if (nl.nummer > 0 &&
                  !pnrlist.contains(new Integer(nl.nummer))) {
                // Entry positions encode pair numbers (group * 100 + position, e.g. 203 is group
                // 2, position 3), so an unused entry that is not last is blanked in place;
                // removing it would shift the numbers of the entries after it.
                if (j < vh.size() - 1) {
                  for (int k = 0; k < 3; k++) {
                    // DBV numbers are released only when aktklasse > 0. Non-numeric entries make
                    // parseInt throw, and those are ignored.
                    if (!nl.dbvnr[k].equals("") && aktklasse > 0) {
                      try {
                        Integer dbvnrh = Integer.parseInt(nl.dbvnr[k]);
                        parent.dbvnrliste.remove(dbvnrh);
                      }
                      catch (Exception e) {}
                    }
                    if (nl.index[k] > 0)
                      namenist.remove(new Integer(nl.index[k]));
                    nl.spielername[k] = "";
                    nl.index[k] = 0;
                    nl.dbvnr[k] = "";
                  }
                  nl.bemerkungen = "";
                  nl.ehepaar = false;
                  int hi = 0;
                  // The row lookup must run before nummer is zeroed below, since it matches rows
                  // by that number.
                  while (hi < nr.length && nr[hi].getValue() != nl.nummer)
                    hi++;
                  nl.nummer = 0;
                  nr[hi].setValue(0);
                  nr[hi].setVisible(false);
                  sp1[hi].setVisible(false);
                  sp2[hi].setVisible(false);
                  sp3[hi].setVisible(false);
                  sp1stat[hi].setVisible(false);
                  sp2stat[hi].setVisible(false);
                  sp3stat[hi].setVisible(false);
                  dbv1[hi].setVisible(false);
                  dbv2[hi].setVisible(false);
                  dbv3[hi].setVisible(false);
                  ebu[hi].setVisible(false);
                  bemerk[hi].setVisible(false);
                  namenchanged = true;
                }
                else {
                  // The last entry can be removed outright. Because j runs downward, the next pass
                  // sees the new last entry, so a trailing run of unused numbers is dropped
                  // entirely.
                  vh.remove(nl);
                  int hi = 0;
                  for (int k = 0; k < 3; k++) {
                    if (!nl.dbvnr[k].equals("") && aktklasse > 0) {
                      try {
                        Integer dbvnrh = Integer.parseInt(nl.dbvnr[k]);
                        parent.dbvnrliste.remove(dbvnrh);
                      }
                      catch (Exception e) {}
                    }
                    if (nl.index[k] > 0)
                      namenist.remove(new Integer(nl.index[k]));
                  }
                  while (hi < nr.length && nr[hi].getValue() != nl.nummer)
                    hi++;
                  nr[hi].setValue(0);
                  nr[hi].setVisible(false);
                  sp1[hi].setVisible(false);
                  sp2[hi].setVisible(false);
                  sp3[hi].setVisible(false);
                  dbv1[hi].setVisible(false);
                  dbv2[hi].setVisible(false);
                  dbv3[hi].setVisible(false);
                  sp1stat[hi].setVisible(false);
                  sp2stat[hi].setVisible(false);
                  sp3stat[hi].setVisible(false);
                  ebu[hi].setVisible(false);
                  bemerk[hi].setVisible(false);
                  namenchanged = true;
                }
              }
            }
            boolean grok = false;
            for (int j = 0; j < vh.size(); j++)
              grok |= ( ( (NameListeNeu2) vh.elementAt(j)).nummer > 0);
            // Only a trailing group with no numbered entry is cleared, and last then moves down.
            // Empty groups in the middle stay, because pn / 100 must still select the right group.
            if (i == last && !grok) {
              vh.clear();
              last--;
            }
          }
        }
      }
      if (modus == 7) { // alle Namen löschen
        for (int i = 0; i < sp1.length; i++) {
          sp1[i].setText("");
          sp2[i].setText("");
          sp3[i].setText("");
          dbv1[i].setText("");
          dbv2[i].setText("");
          dbv3[i].setText("");
          sp1[i].setBackground(Color.white);
          sp2[i].setBackground(Color.white);
          sp3[i].setBackground(Color.white);
          sp1stat[i].setStatus(col7, -1);
          sp2stat[i].setStatus(col7, -1);
          sp3stat[i].setStatus(col7, -1);
          bemerk[i].setText("");
          ebu[i].setSelected(false);
          int pn = nr[i].getValue();
          // Splits the row's pair number into group and position, e.g. 203 gives
          // gruppe[2].elementAt(3).
          NameListeNeu2 nl = (NameListeNeu2) gruppe[pn / 100].elementAt(pn % 100);
          for (int k = 0; k < 3; k++) {
            if (!nl.dbvnr[k].equals("") && aktklasse > 0) {
              try {
                Integer dbvnrh = Integer.parseInt(nl.dbvnr[k]);
                parent.dbvnrliste.remove(dbvnrh);
              }
              catch (Exception e) {}
            }
            nl.spielername[k] = "";
            nl.index[k] = 0;
            nl.dbvnr[k] = "";
          }
          nl.bemerkungen = "";
          nl.ehepaar = false;
        }
        namenist.clear();
      }
      if ( (modus & 2) == 2) {
        // The count is reported only when there was something to delete.
        if (rn.size() > 0)
          JOptionPane.showInternalMessageDialog(parent.desk,
              rn.size() + " intern gespeicherte Namen gelöscht.",
              "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
        rn.clear();
      }
      if ( (modus & 1) == 1) {
        dummliste.spielername[0] = "";
        dummliste.spielername[1] = "";
        dummliste.spielername[2] = "";
        dummliste.index[0] = 0;
        dummliste.index[1] = 0;
        dummliste.index[2] = 0;
        dummliste.ehepaar = false;
        dummliste.dbvnr[0] = "";
        dummliste.dbvnr[1] = "";
        dummliste.dbvnr[2] = "";
        dummliste.bemerkungen = "";
      }
      // Strength is recalculated after any cleanup, because the names it reads may have changed.
      setstaerke();
    }
  }


  /**
   * Builds the name shown at sorted position i (change[i] indexes namen). The surname is widened
   * only if it collides with the neighbour at i - 1 or i + 1.
   */
  public String vergleichenamen(int i, String strh) {
    String st = strh;
    Adressenneu2 adr2 = (Adressenneu2) namen.elementAt(change[i]);
    if (namen.size() > 1) {
      String stt1 = "", stt2 = "";
      String stt12 = "", stt22 = "";
      if (i > 0) {
        Adressenneu2 adrt1 = (Adressenneu2) namen.elementAt(change[i - 1]);
        if (anredeflag)
          stt1 = adrt1.anrede + " ";
        if (adrt1.titel.length() > 0) {
          if (adrt1.vorname.length() > 0)
            stt12 = stt1 + adrt1.titel + adrt1.vorname.substring(0, 1) + ". " +
                adrt1.name;
          else
            stt12 = stt1 + adrt1.titel + " " + adrt1.name;
          stt1 = stt1 + adrt1.titel + " " + adrt1.name;
        }
        else {
          if (adrt1.vorname.length() > 0)
            stt12 = stt1 + adrt1.vorname.substring(0, 1) + ". " + adrt1.name;
          else
            stt12 = stt1 + adrt1.name;
          stt1 = stt1 + adrt1.name;
        }
      }
      if (i < change.length - 1) {
        Adressenneu2 adrt2 = (Adressenneu2) namen.elementAt(change[i + 1]);
        if (anredeflag)
          stt2 = adrt2.anrede + " ";
        if (adrt2.titel.length() > 0) {
          if (adrt2.vorname.length() > 0)
            stt22 = stt2 + adrt2.titel + adrt2.vorname.substring(0, 1) + ". " +
                adrt2.name;
          else
            stt22 = stt2 + adrt2.titel + " " + adrt2.name;
          stt2 = stt2 + adrt2.titel + " " + adrt2.name;
        }
        else {
          if (adrt2.vorname.length() > 0)
            stt22 = stt2 + adrt2.vorname.substring(0, 1) + ". " + adrt2.name;
          else
            stt22 = stt2 + adrt2.name;
          stt2 = stt2 + adrt2.name;
        }
      }
      String stv = st + adr2.name;

      // On a collision with a first name present and naueber below 2, the initial form "A. Name"
      // is used. The full first name is used when naueber is 1 or the initial form also collides.
      // With naueber at 2 or more, only the surname is shown.
      if ( (stv.equals(stt1) || stv.equals(stt2)) && adr2.vorname.length() > 0 &&
          parent.mer.merlinVor.naueber < 2) {
        stv = st + adr2.vorname.substring(0, 1) + ". " + adr2.name;
        if (parent.mer.merlinVor.naueber == 1 || stv.equals(stt12) ||
            stv.equals(stt22))
          st += adr2.vorname + " " + adr2.name;
        else
          st += adr2.vorname.substring(0, 1) + ". " + adr2.name;
      }
      else st += adr2.name;
    }
    else
      st += adr2.name;
    return st;
  }
    
    
    public void getnamenliste(){
       
   
           final JDialog dia = new JDialog();
        
        JPanel optionPanel = new JPanel();
        GridBagLayout gb= new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
      

        optionPanel.setLayout(gb);
         JLabel aus1= new JLabel("");

        dia.setModalityType(Dialog.DEFAULT_MODALITY_TYPE);
        namvec = new Vector();
        numvec = new Vector();
        
        
        // Laden Ergebnisse
        
        String direct  = parent.mer.home;
        direct= direct + parent.mer.turnierordner + "/" ; 
    // The results file name is datumstring up to its last "." plus ".ser2" (or the old ".ser").
    int punktpos=parent.turnier.datumstring.lastIndexOf(".");
Vector ergebnisse = ladegesamtstand(
                punktpos>=0?parent.turnier.datumstring.substring(0,punktpos):parent.turnier.datumstring);
        
       // end Laden Ergebnisse 
        int [] anzpgr = new int[gruppe.length*2];
        PaarDurchgangNeu5 durchgang = (PaarDurchgangNeu5)klasse.paardurchgang.elementAt(parent.aktDurchgang);
        int anzrd = 0;
int [] anztische = new int[gruppe.length];
        // Each group gets two slots in anzpgr and grzup, an A part and a B part, so both are sized
        // gruppe.length*2. A grzup value of -1 means the slot is unused.
        int [] grzup = new int[gruppe.length*2];
        for (int i = 0; i < gruppe.length*2;i++) grzup[i] = -1;
         // Only the first table and its first round of each section are inspected. anzrd is
         // overwritten per section.
         for (int i = 0; i < durchgang.tische.size(); i++){
           Vector helpvector = (Vector)durchgang.tische.elementAt(i);
             Object [] dat   = (Object[])helpvector.elementAt(0);
  anzrd = ((Vector)(dat[1])).size(); 
            Tischbelegung3 tb = (Tischbelegung3)(((Vector)(dat[1])).elementAt(0));
         if (tb.nord > 0){
             // Example: 18 pairs on 8 tables with 9 rounds gives 9. With only 8 rounds it gives
             // 16, and with 9 or fewer pairs it gives 8.
             if (gruppe[tb.nord /100].size() >  helpvector.size() + 1){
                 if (anzrd > helpvector.size())
                     anztische[tb.nord /100] = anzrd;
                 else anztische[tb.nord /100] = helpvector.size() * 2;
             }
             else anztische[tb.nord /100] = helpvector.size();

             // East is taken by absolute value, so a negative east number still maps to its group.
             // A second group sharing the section gets the same treatment.
             if (Math.abs(tb.nord) / 100 != Math.abs(tb.ost / 100)){
                if (gruppe[Math.abs(tb.ost  /100)].size() >  helpvector.size() + 1){
                 if (anzrd > helpvector.size())
                     anztische[Math.abs(tb.ost /100)] = anzrd;
                 else anztische[Math.abs(tb.ost /100)] = helpvector.size() * 2;
             }
             else anztische[Math.abs(tb.ost /100)] = helpvector.size();
            }
          }
        }
    int grindex = 0;
    for (int i = 0; i < gruppe.length; i++){
       for (int j = 0; j < gruppe[i].size(); j++){
           NameListeNeu2 n = (NameListeNeu2)gruppe[i].elementAt(j);
           if (n.nummer > 0){
     
                grzup[grindex] = n.nummer /100;
           
           // Row layout: 0 names, 1 strength, 2 nationality, 3 club, 4 sitting flag, 5 copy of the
           // pair.
           Object [] ob = new Object[6];  //Anzeigezeile Tabelle
        ob[5] = clonenamen(n); // Paardaten
          ob[0] = n.spielername[0] + " - " + n.spielername[1];
         ob[1] = "0";    //Setzzahl
         // 5000 is the default for a player without stored results. This includes index 0, where
         // index/100 is 0, and an empty or unreadable results file.
         float help1 = 5000;
         float help2 = 5000;
         if (n.index[0]/100 > 0 && n.index[0]/100 < ergebnisse.size()){
             Object [] ob0 =
                        (Object [])((Vector)ergebnisse.elementAt(n.index[0]/100)).elementAt(0);
                    int erg0 = (Integer)ob0[2];
                    int summevon0 = (Integer)ob0[1];
                    int summeerg0 = (Integer)ob0[0];
                    if(summevon0 > 0) 
                        help1 = summeerg0 *1000f / (summevon0);
         
     }
          if (n.index[1]/100 > 0 && n.index[1]/100 < ergebnisse.size()){
               Object [] ob1 =
                        (Object [])((Vector)ergebnisse.elementAt(n.index[1]/100)).elementAt(0);
                    int erg1 = (Integer)ob1[2];
                    int summevon1 = (Integer)ob1[1];
                    int summeerg1 = (Integer)ob1[0];
                    if(summevon1 > 0)
                        help2 = summeerg1*1000f / (summevon1);
         
     }
          
         // Example: results 275 over 50 give 5500. With a partner at the 5000 default, 10500/1000
         // rounds to 11, giving 20 - 11 = 9. Weaker combined results give a higher value.
         ob[1] = 20- (Math.round((help1 + help2) / 1000f));
          
           
            // A "[P:x]" remark replaces the computed value with the text up to "]", or else up to
            // "{", or else the rest. The text before "]" must be non-empty to be cut at "]".
            if (n.bemerkungen.indexOf("[P:") >= 0){
                 int index1     = n.bemerkungen.indexOf("[P:");           
     if (index1 >= 0){
        String hstrr  = n.bemerkungen.substring(index1  +  3);
       
        int index2 =  hstrr.indexOf("]");
        if (index2 > 0 )
             ob[1] = hstrr.substring(0,index2);
        else {
            index2 =  hstrr.indexOf("{");
         if (index2 > 0 )
             ob[1] = hstrr.substring(0,index2);
        else
        ob[1] = hstrr;
      }
     
     }
       }
          
           
           ob[2] = " ";
             // The two players' gruppe fields are OR-ed into one criterion value.
             int grzu = 0;
             if (mnummer.indexOf(n.dbvnr[0])>= 0) 
                   grzu =  ((Adressenneu2)namen.elementAt(mnummer.indexOf(n.dbvnr[0]))).gruppe; 
                   if (mnummer.indexOf(n.dbvnr[1])>= 0) 
                   grzu |=  ((Adressenneu2)namen.elementAt(mnummer.indexOf(n.dbvnr[1]))).gruppe;
              ob[2] = grzu + "";
            // A "[F:...]" remark overrides it, cut at a "." that comes before "]".
            if (n.bemerkungen.indexOf("[F:") >= 0){
                 int index1     = n.bemerkungen.indexOf("[F:");           
     if (index1 >= 0){
        String hstrr  = n.bemerkungen.substring(index1  +  3);
       
        int index2 =  hstrr.indexOf("]");
        if (index2 > 0 ){
            
            int index3 = hstrr.indexOf(".");
            if (index3 > 0 && index3 < index2) ob[2] = hstrr.substring(0,index3); else
            ob[2] = hstrr.substring(0,index2);
        }
        else{
       index2 =  hstrr.indexOf("{");
         if (index2 > 0 )
             ob[2] = hstrr.substring(0,index2);
                 else
         ob[2] = hstrr;
            }
       
     }
       }
           ob[3] = " ";
           if (!n.dbvnr[0].trim().isEmpty() && (mnummer.indexOf(n.dbvnr[0])>= 0))
               ob[3] = ((Adressenneu2)namen.elementAt(mnummer.indexOf(n.dbvnr[0]))).club;
           else
             if (n.index[0] / 100 > 0)   ob[3] = ((Adressenneu2)namen.elementAt(nampos[n.index[0]/100])).club;
          
            // The second player's club is used only if the first player's club differs from
            // club.name.
            if (!n.dbvnr[1].trim().isEmpty() && mnummer.indexOf(n.dbvnr[1])>= 0 )
                if(!ob[3].equals(club.name))
                 ob[3] = ((Adressenneu2)namen.elementAt(mnummer.indexOf(n.dbvnr[1]))).club;
          
               
              namvec.add(ob);
             numvec.add(new Integer(n.nummer));    
             // A pair whose position (nummer % 100) is above its group's anztische value is
             // counted in the B slot. Example: anztische 7 makes pair 108 B and pair 107 A.
             if (n.nummer % 100 > anztische[n.nummer / 100]){ anzpgr[grindex + 1 ]++;
             grzup[grindex + 1] = n.nummer / 100;
            }
              else
      anzpgr[grindex]++;
      ob[4] = false;
           }
     
        
       }
       grindex++;
     // The index moves one more step only if the B slot of this group received a pair. Groups with
     // no numbered pairs still use up one slot, which stays at 0.
     if (grzup[grindex] >= 0) grindex++;
    
    }
       
 
         JLabel aus2= new JLabel("Kriterium 1 ");
         aus2.setToolTipText("Paare mit gleichem Eintrag werden gleichmäßig auf die einzelnen Gruppen verteilt und so gesetzt, dass sie möglichst frühzeitig gegeneinander spielen.");
         final JComboBox ausb2 = new JComboBox();
             ausb2.addItem("Keine Vorgabe");
            ausb2.addItem("Nationalität");
             
          ausb2.addItem("Club");
          ausb2.setSelectedIndex(1);
            JLabel aus3= new JLabel("Kriterium 2 ");
         aus3.setToolTipText("Paare mit gleichem Eintrag werden nur gleichmäßig auf die einzelnen Gruppen verteilt.");
         final JComboBox ausb3 = new JComboBox();
             ausb3.addItem("Keine Vorgabe");
            ausb3.addItem("Nationalität");
             ausb3.addItem("Club");
                ausb3.setSelectedIndex(2);
              JLabel aus4= new JLabel("\"Sitztisch(e)\" zuordnen zu Gruppe ");
            JComboBox ausb4 = new JComboBox();
            // Groups with one pair or none get no entry. Groups that are too large for a single
            // part get separate A and B entries.
            for (int i = 0; i < gruppe.length;i++)
                if (gruppe[i].size() > 1){
              if (gruppe[i].size() <= anztische[i]  + 1) ausb4.addItem("\"" + i + "\"" );  
                else {ausb4.addItem("\"" + i + "\" A");
              ausb4.addItem("\"" + i + "\" B");
                }
                }
               JLabel titl =  new JLabel("Vorgaben für Seeding / Numberline");
              titl.setFont(f3);
                c.gridx = 0;
c.gridy = 0;
c.gridwidth = 4;
gb.setConstraints(titl,c);
      optionPanel.add(titl);
         c.gridx = 0;
      c.gridy = 1;
      c.gridwidth = 1;
     c.anchor = GridBagConstraints.EAST;
     gb.setConstraints(aus2,c);
      optionPanel.add(aus2);
        c.gridx = 0;
      c.gridy = 2;
     gb.setConstraints(aus3,c);
      optionPanel.add(aus3);
          c.gridx = 1;
      c.gridy = 1;
      c.anchor = GridBagConstraints.WEST;
   gb.setConstraints(ausb2,c);
      optionPanel.add(ausb2);
           c.gridx = 1;
      c.gridy = 2;
  
   gb.setConstraints(ausb3,c);
      optionPanel.add(ausb3);
      c.gridx = 0;
      c.gridy = 3;
 gb.setConstraints(aus4,c);
      optionPanel.add(aus4);
      c.gridx = 1;
      c.gridy = 3;
 gb.setConstraints(ausb4,c);
      optionPanel.add(ausb4);
   
      
  final JCheckBox cb1 = new JCheckBox("\"Howellgruppen\" nicht Splitten");
   c.gridx = 2;
      c.gridy = 1;
      c.gridwidth = 2;
 gb.setConstraints(cb1,c);
   optionPanel.add(cb1);
    final JCheckBox cb2 = new JCheckBox("Paarnummern zufällig zuordnen");
   c.gridx = 2;
      c.gridy = 2;
      c.gridwidth = 2;
 gb.setConstraints(cb2,c);
   optionPanel.add(cb2);
     JCheckBox cb3 = new JCheckBox("Änderungen per Hand ermöglichen");
   c.gridx = 2;
      c.gridy = 3;
      c.gridwidth = 2;
 gb.setConstraints(cb3,c);
   optionPanel.add(cb3);
 
   
        JTable ntabel = new JTable(new NamenTableModel());
        
        JScrollPane scrollPane = new JScrollPane(ntabel);
        
        ntabel.setFillsViewportHeight(true);
        // Captured as final for the listeners. It is the total number of slots, empty ones
        // included.
        final int grindexf = grindex;
     
        
        JPanel buttonPanel = new JPanel();
        Button b = new Button();
        // Cancel writes nothing and leaves gruppe unchanged.
        b.cancelbutton.addActionListener(new ActionListener() {
           @Override
           public void actionPerformed(ActionEvent e) {
                     
             
         dia.setVisible(false);
       }
});
      b.okbutton.addActionListener(new ActionListener() {
           @Override
           public void actionPerformed(ActionEvent ea) {
              
               anzgreffektiv = grindexf;
                 int anzsitz =0;
              int k1 = ausb2.getSelectedIndex() ;
               int k2 = ausb3.getSelectedIndex() ;
               Vector <String> kr1 = new Vector();
              // With no first criterion, kr1 holds one entry, so numberlines is skipped and random
              // numbering is used. The same happens when all pairs share one criterion-1 value.
              if (k1 == 0) 
                  kr1.add(" ");
                   for (int i = 0; i < namvec.size(); i++){
                if ((Boolean)namvec.elementAt(i)[4]) anzsitz++;
             
              }
            // Input seeding überprüfen
               int stgr = ausb4.getSelectedIndex();
               // The sitting pairs must fit into the chosen slot.
               if (anzpgr[stgr] - anzsitz < 0){
                    JOptionPane.showMessageDialog(dia,"Die Anzahl der ausgewählten Sitzpaare ist größer als die in der ausgewählten Gruppe zur Verfügung stehenden Plätze", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                  return;  
               }
                  PaarDurchgangNeu5 durchgang = (PaarDurchgangNeu5)klasse.paardurchgang.elementAt(parent.aktDurchgang);
         Vector tische = durchgang.tische;
        int anzrd = 0;
          int anztgesamt = 0;
         // Counts all tables, minus those whose first round has no real north or east pair. anzrd
         // becomes the longest round list of all sections.
         for (int i = 0; i < tische.size(); i++){
           Vector helpvector = (Vector)tische.elementAt(i);
           anztgesamt += helpvector.size();
             Object [] dat   = (Object[])helpvector.elementAt(0);
              Vector tisch = (Vector)(dat[1]);
              anzrd = Math.max(anzrd, tisch.size());
             for (int j = 0; j < helpvector.size(); j++){
               dat   = (Object[])helpvector.elementAt(j);
              tisch = (Vector)(dat[1]);
               Tischbelegung3 tb = (Tischbelegung3)tisch.elementAt(0);
               if (tb.nord <= 0 || tb.ost <= 0) anztgesamt--;
             }
         }
                   
                 try{                  
                    // These paths are relative to the working directory, but the external programs
                    // run in parent.mer.home/seeding. Both must point at the same folder.
                    BufferedWriter  fw = new BufferedWriter(new FileWriter("seeding/SEEDIN.TXT"));
                    // SEEDOUT.TXT is filled with the same pair lines as the input. When the
                    // seeding program is not run (one effective group), the later read still finds
                    // every pair in input order.
                    BufferedWriter  fw2 = new BufferedWriter(new FileWriter("seeding/SEEDOUT.TXT"));
                        for (int i = 0; i < grindexf; i++ ){
                          // The group count written to line 1 leaves out empty slots and the
                          // seating slot if its sitting pairs use up all its places. With "nicht
                          // Splitten", each A entry also removes one count, because A and B are
                          // written as one line.
                          if (anzpgr[i]  ==0) anzgreffektiv--;
                           }
                         
                         if (anzpgr[stgr] > 0 && anzpgr[stgr] - anzsitz <= 0) anzgreffektiv--;
                        if (cb1.isSelected()){
                            for (int i = 0; i < ausb4.getItemCount(); i++){
                                String hstr = (String)ausb4.getItemAt(i);
                                if (hstr.indexOf("A") > 0) anzgreffektiv--;
                          }
                      }
                    
                fw.write(anzgreffektiv+ lf);
                  for (int i = 0; i < grindexf; i++ ){
                     // With "nicht Splitten", an A entry writes A+B as one count and a B entry
                     // writes nothing. The sitting pairs are subtracted from whichever slot holds
                     // them, and a count that drops to zero is left out.
                     if (cb1.isSelected()){
                         String hstr = (String)ausb4.getItemAt(i);
                         if (hstr.indexOf("A") > 0){
                             if (i != stgr && i != stgr - 1)fw.write (anzpgr[i] + anzpgr[i + 1] + lf);
                             else
                                if (anzpgr[stgr] - anzsitz > 0)
                                   fw.write (anzpgr[i] + anzpgr[i + 1] - anzsitz + lf);
                        }
                         else
                             if (hstr.indexOf("B") < 0){
                                 if (anzpgr[i]  >0){
                             if (i != stgr) fw.write(anzpgr[i] + lf);
                             else
                                 if (anzpgr[i] - anzsitz > 0)
                                     fw.write(anzpgr[i] - anzsitz + lf );                                   
                             }
                               
                        }
                
                        
                }
                 else{
                     if (anzpgr[i]  >0){
                     if (i != stgr) fw.write(anzpgr[i] + lf);
                        else
                            if (anzpgr[i] - anzsitz > 0) 
                             fw.write(anzpgr[i] - anzsitz    + lf);
                     }
                 }
                      }
                for (int i = 0; i < namvec.size(); i++){
                    if (!(Boolean)namvec.elementAt(i)[4]){
                       fw.write(numvec.elementAt(i) + "," + namvec.elementAt(i)[0] + "," 
                        + namvec.elementAt(i)[1] + ","); 
                       fw2.write(numvec.elementAt(i) + "," + namvec.elementAt(i)[0] + "," 
                        + namvec.elementAt(i)[1] + ","); 
                   // The combo index maps onto the row layout: index 1 reads ob[2] (nationality)
                   // and index 2 reads ob[3] (club). The item order in ausb2 and ausb3 must stay
                   // in step with that layout.
                   if (k1 > 0)
                       {fw.write (namvec.elementAt(i)[k1 + 1] + ",");
                       fw2.write (namvec.elementAt(i)[k1 + 1] + ",");
                   if (!kr1.contains( (String)namvec.elementAt(i)[k1 + 1]) )kr1.add((String)namvec.elementAt(i)[k1 + 1]);}
                   else
                   {
                   fw.write(",");
                   fw2.write(",");
                     }
                 
                    if (k2 > 0){
                      fw.write ((String)namvec.elementAt(i)[k2+1]);
                   fw2.write ((String)namvec.elementAt(i)[k2+1]);
                   }
                // With a single effective group, lines end with an extra ",".
                if (anzgreffektiv > 1) {fw.write(lf);  fw2.write(lf);}
                else{
                    fw.write("," + lf);  
                    fw2.write("," + lf);}
                }
               }               
               fw.close();    
                   fw2.close();    
                    }catch( Exception ioe ) {System.err.println( ioe.getMessage() );} 
                if (cb3.isSelected()){
                    // The dialog is modal, so setVisible blocks until it closes. Manual edits are
                    // therefore written before the seeding program runs.
                    final JDialog dia2 = new JDialog(dia, true);
                    
                    Button b = new Button();
                    b.okbutton.setText("Setzen starten");
                    final JTextArea jt = new JTextArea(10,50);
                             try (
                    BufferedReader  fr = new BufferedReader(new FileReader("seeding/SEEDIN.TXT"))){
                    String hstr = fr.readLine();
                    while (hstr != null){
                        hstr = hstr.replaceAll(",", ",\t");
                        jt.append(hstr + "\n");
                        hstr = fr.readLine();
                    }
                   }catch(Exception e){}
                    JScrollPane js = new JScrollPane(jt);
             JPanel messagePanel = new JPanel();
                       JLabel l0 = new JLabel("<html>Vorgabedatei für Seeding (Aufteilung der Paare auf die einzelnen Gruppen)<center style=color:red><br>!! Achtung!! <br>Fehlerhafte Änderungen können zu Datenverlusten führen</center>"
                               + "<br>Zeile 1: Anzahl \"Gruppen\"<br>Zeilen 2 - (2 + Anzahl Gruppen): Anzahl Paare je Gruppe"
                               + "<br>die weiteren Zeilen: Paare [Paarnr (alt),Spielernamen,Spielstärke,Setzkriterium 1,Setzkriterium 2,]<br><br>"
                               + "Die Paare werden so auf die einzelnen Gruppen verteilt, dass die Gruppen möglichst gleich stark sind. <br>"
                               + "Zusätzlich werden Paare mit identischem Setzkriterien gleichmäßig auf die einzelnen Gruppen verteilt.</html>");
                        messagePanel.add(l0);
             
                         dia2.getContentPane().setLayout(new java.awt.BorderLayout());
                         dia2.getContentPane().add(messagePanel, java.awt.BorderLayout.NORTH);
                          dia2.getContentPane().add(js, java.awt.BorderLayout.CENTER);
                        dia2.getContentPane().add(b.okbutton, java.awt.BorderLayout.SOUTH);
                        b.okbutton.addActionListener(new ActionListener() {
           @Override
           public void actionPerformed(ActionEvent e) {                                  
                 // The file is rewritten from the text area. The tabs added for display are
                 // stripped again and lines end with lf. Line 1 is reparsed because it may have
                 // been edited.
                 try(BufferedWriter  fw = new BufferedWriter(new FileWriter("seeding/SEEDIN.TXT"))){
                     String hstr = jt.getText();
                     int start = jt.getLineStartOffset(0);
                     int ende = jt.getLineEndOffset(0);
                     String hstrh = hstr.substring(start,ende - 1);
                     // A non-numeric first line throws and the group count stays unchanged.
                     int anzgrefneu = Integer.parseInt(hstrh);
                     if (anzgrefneu != anzgreffektiv) anzgreffektiv = anzgrefneu;
                     hstr = hstr.replaceAll("\n", lf);
                     hstr = hstr.replaceAll(",\t", ",");
                     fw.write(hstr);
                    
                 }
             
              catch(BadLocationException | NumberFormatException | IOException e3){}
                             
                           dia2.setVisible(false);
           }
        });
                        dia2.pack();
                 dia2.setVisible(true);
                }
                  
                  // With one group or none, no seeding run is needed. SEEDOUT.TXT already holds
                  // the pairs.
                  if (anzgreffektiv > 1){
                  try {
                    String args [] = new  String[3];
                    args[0] = "cmd";
                    args[1] = "/c";
                    args[2] = "seeding <SEEDIN.TXT >SEEDOUT.TXT";
                    // Runs through cmd /c, so the redirection is resolved in the seeding folder.
                    Process pr = Runtime.getRuntime().exec(args, null, new File (parent.mer.home + "/seeding"));
                    
                    // The program is awaited so that SEEDOUT.TXT is complete before it is read
                    // below.
                    pr.waitFor();
                }
                catch (IOException | InterruptedException ioe ) {System.err.println("ERROR SEEDING");                               
                }         
                }
                  
                  
                   // seedin2
       
            try
          {
               
                    BufferedWriter  fw = new BufferedWriter(new FileWriter("seeding/SEEDIN2.TXT"));
                    fw.write(anzrd + lf);
                    fw.write(anztgesamt + lf );
                    fw.write(grindexf + lf);
                   // Unlike SEEDIN.TXT, all grindexf slots are written here, including empty ones.
                   for (int i = 0; i < grindexf; i++)
                    
                    fw.write(anzpgr[i] + lf);
            
               
               // One line per round: for each table with two real pairs, the 1-based row positions
               // of north and east in numvec. A number missing from numvec gives 0.
               for (int k = 0; k < anzrd; k++){
         
               // alle paare desgleichen turnier
               for (int i = 0; i < tische.size(); i++){
           Vector helpvector = (Vector)tische.elementAt(i);
             for (int j = 0; j < helpvector.size(); j++){
               Object [] dat   = (Object[])helpvector.elementAt(j);
              Vector tisch = (Vector)(dat[1]);
               if (k < tisch.size() ){
             Tischbelegung3 tb = (Tischbelegung3)tisch.elementAt(k);
             if (tb.nord > 0 && tb.ost > 0) 
                 fw.write(numvec.indexOf(new Integer(tb.nord)) + 1  + " " 
                      + (numvec.indexOf(new Integer(tb.ost)) + 1   + " "));
           }
               else {
                  // Tables with fewer rounds than anzrd repeat their last round.
                  Tischbelegung3 tb = (Tischbelegung3)tisch.lastElement();
                  if (tb.nord > 0 && tb.ost > 0) 
             fw.write(numvec.indexOf(new Integer(tb.nord)) + 1 + " " 
                      + (numvec.indexOf(new Integer(tb.ost)) + 1   + " "));
           }
             }
           }
                    
  fw.write(lf); 
                }  
               
             try (BufferedReader  fr = new BufferedReader(new FileReader("seeding/SEEDOUT.TXT"))) {
              String hstr = fr.readLine();
             
            // SEEDIN2 lists the seeded pairs slot by slot, in anzpgr order. The sitting pairs are
            // inserted after the remaining pairs of the seating slot, so they always end up at its
            // end.
            for (int i = 0; i < stgr; i++){
                for (int j = 0; j < anzpgr[i]; j++){   
           fw.write(hstr);
                    fw.write(lf);
            hstr = fr.readLine(); 
          }               
            }
              for (int j = 0; j < anzpgr[stgr] - anzsitz; j++){   
           fw.write(hstr);
                    fw.write(lf);
            hstr = fr.readLine(); 
          }               
  
              for (int i = 0; i < namvec.size(); i++){
                    if ((Boolean)namvec.elementAt(i)[4]){
                       fw.write(numvec.elementAt(i) + "," + namvec.elementAt(i)[0] + "," 
                        + namvec.elementAt(i)[1] + ","); 
                   if (k1 > 0)
                       fw.write (namvec.elementAt(i)[k1 + 1] + ",");
                   else
                        fw.write( " ,");
                    if (k2 > 0)
                      fw.write ((String)namvec.elementAt(i)[k2+1]);
              
                    fw.write("," + lf);}
                  }  
              for (int i = stgr + 1; i < grindexf; i++){
                for (int j = 0; j < anzpgr[i]; j++){   
           fw.write(hstr);
                    fw.write(lf);
            hstr = fr.readLine(); 
          }               
            }
               
             fw.close();     
             }
                      }
          
                    catch(Exception e){}
               if (cb3.isSelected()){     
                   final JDialog dia2 = new JDialog(dia, true);
                    
                    Button b = new Button();
                    b.okbutton.setText("Setzen starten");
                    final JTextArea jt = new JTextArea(10,50);
                    try(   BufferedReader  fr = new BufferedReader(new FileReader("seeding/SEEDIN2.TXT"))){
                   
                    String hstr = fr.readLine();
                    while (hstr != null){
                        hstr = hstr.replaceAll(",", ",\t");
                        jt.append(hstr + "\n");
                        hstr = fr.readLine();
                    }
                   
                   }catch(Exception e){}
                    JScrollPane js = new JScrollPane(jt);
             JPanel messagePanel = new JPanel();
                    
               
                       JLabel l0 = new JLabel("<html>Vorgabedatei für Numberline (Setzen der Paare innerhalb der einzelnen Gruppen)<center style=color:red><br>!! Achtung!! <br>Fehlerhafte Änderungen können zu Datenverlusten führen</center>"
    	                        + "<br>Zeile 1: Anzahl Runden<br>Zeile 2: Anzahl Vergleiche je Runde" 
    						   + "<br>Zeile 3: Anzahl \"Gruppen\"<br>Zeilen 4 - (4 + Anzahl Gruppen): Anzahl Paare je Gruppe<br>" 
                                + "Zeilen (5 + Anzahl Gruppen) - (5 + Anzahl Gruppen + Anzahl Runden): Vergleiche<br>" 
                               + "die weiteren Zeilen: Paare [Paarnr (alt),Spielernamen,Spielstärke,Setzkriterium 1,Setzkriterium 2,]"
                               + "<br><br>Die Paare werden (innerhalb der Gruppe) so gesetzt, dass Paare mit identischen Setzkriterium 1 "
                               + "<br>(falls überhaupt) möglichst früh gegeneinander spielen.<br>Ist das Setzkriterium 1 für alle Paare identisch, erfolgt ein zufälliges Setzen"
                               + "<br>Setzkriterium 2 wird von numberline nicht berücksichtigt<center style=color:red><br>Das Setzen kann bis zu 15 Min. dauern!</center></html>");
                
                        messagePanel.add(l0);
             
                         dia2.getContentPane().setLayout(new java.awt.BorderLayout());
                         dia2.getContentPane().add(messagePanel, java.awt.BorderLayout.NORTH);
                          dia2.getContentPane().add(js, java.awt.BorderLayout.CENTER);
                        dia2.getContentPane().add(b.okbutton, java.awt.BorderLayout.SOUTH);
                        b.okbutton.addActionListener(new ActionListener() {
           @Override
           public void actionPerformed(ActionEvent e) {                                  
                 try(BufferedWriter fw = new BufferedWriter(new FileWriter("seeding/SEEDIN2.TXT"))){ 
               String hstr = jt.getText();                      
                     hstr = hstr.replaceAll("\n", lf);
                     hstr = hstr.replaceAll(",\t", ",");
                     fw.write(hstr);
                 }
               
                  catch(Exception e3){} 
                              
                           dia2.setVisible(false);
           }
        });
                        dia2.pack();
                 dia2.setVisible(true);
               
               }
                 
           try {
                    
                    // numberlines runs only with at least two distinct criterion-1 values and
                    // random numbering not requested.
                    if (kr1.size() > 1 && !cb2.isSelected()){

                    String args [] = new  String[3];
                    args[0] = "cmd";
                    args[1] = "/c";
                    args[2] = "numberlines <SEEDIN2.TXT >SEEDOUT2.TXT";
                    Process pr = Runtime.getRuntime().exec(args, null, new File (parent.mer.home + "/seeding"));
                    
                    pr.waitFor();
                }
           else{

              getrandomnummern();
                       }
                }
                catch (IOException | InterruptedException ioe ) {                       
                }               
             
              // Every numbered pair, in gruppe order, consumes exactly one line. Its first field
              // is the pair's old number, and the pair at that old number takes over the current
              // position's number. This file is read whether numberlines or getrandomnummern ran.
              try( BufferedReader   fr = new BufferedReader(new FileReader("seeding/SEEDOUT2.TXT"))){
             for (int i = 0; i < gruppe.length ; i++){
       for (int j = 0; j < gruppe[i].size(); j++){
             
           NameListeNeu2 n = (NameListeNeu2)gruppe[i].elementAt(j);
        
             if (n.nummer > 0){
                 int helpi = n.nummer;
                 String helpstr = fr.readLine();
            
                  int naindex = numvec.indexOf(new Integer(helpstr.split(",",2)[0]));
                 // The clone is built from the snapshot in ob[5], not from gruppe. Entries of
                 // gruppe are overwritten during this loop, so reading from gruppe could pick up a
                 // pair that was already moved.
                 NameListeNeu2 n2 = clonenamen((NameListeNeu2)namvec.elementAt(naindex)[5]);
                 n2.nummer = helpi;
                 gruppe[i].setElementAt(n2, j);
             }
       }
       }
       
             } catch (IOException | NumberFormatException e){}
              JPanel namenein = getnamenpanel()  ;
              namenscroll.setViewportView(namenein);
              
              
              focusobj    = sp1[aktindex];
              namenchanged = true;
              
        dia.setVisible(false);
       }
});
      
        buttonPanel.add(b.okbutton);
        buttonPanel.add(b.cancelbutton);
        dia.add(optionPanel, BorderLayout.PAGE_START);
        dia.add(scrollPane,BorderLayout.CENTER);    
        dia.add(buttonPanel, BorderLayout.PAGE_END);
    
       
        dia.pack();
        // The dialog is modal, so this call blocks until OK or Cancel hides it.
        dia.setVisible(true);
        
    }
    
    class NamenTableModel extends AbstractTableModel {
        private String[] columnNames = {"\"Sitztisch\"", "Namen", "Spielstärke", "Nationalität",
                		"Club"};

        public int getColumnCount() {
            return columnNames.length;
        }

        public int getRowCount() {
            return namvec.size();
        }

        public String getColumnName(int col) {
            return columnNames[col];
        }

        /**
         * Column 0 shows the Sitztisch entry (array element 4); columns 1 to 4 map to elements 0
         * to 3, so element 5, the data reference, is never shown.
         */
        public Object getValueAt(int row, int col) {
        	if (col == 0)
        		return namvec.elementAt(row)[4];
        	return namvec.elementAt(row)[col-1];
        }


        /*
         * JTable uses this method to determine the default renderer/
         * editor for each cell.
         */
        public Class getColumnClass(int c) {
            // The class is taken from row 0, so this throws while namvec is empty.
            return getValueAt(0, c).getClass();
        }

        /*
         * Don't need to implement this method unless your table's
         * editable.
         */
        public boolean isCellEditable(int row, int col) {
            //Note that the data/cell address is constant,
            //no matter where the cell appears onscreen.
            if (col == 1) {
                return false;
            } else {
                return true;
            }
        }

        /*
         * Don't need to implement this method unless your table's
         * data can change.
         */
        public void setValueAt(Object value, int row, int col) {
        	if (col == 0)
        		namvec.elementAt(row)[4] = value;
        	else
        		namvec.elementAt(row)[col-1] = value;
            // An edited Spielstärke is also kept in the referenced entry's bemerkungen as
            // "[P:value]". An existing tag is replaced in place and the surrounding text kept;
            // otherwise the tag is appended.
            if (col == 2) {
            	int liz = numvec.elementAt(row).intValue();
            	NameListeNeu2 tl = (NameListeNeu2)namvec.elementAt(row)[5];
            	if (tl.bemerkungen.indexOf("[P:") >= 0) {
        			int index0 = tl.bemerkungen.indexOf("[P:");
        			String hestr = tl.bemerkungen.substring(0, index0);
        			int index1 = tl.bemerkungen.indexOf("]", index0);
        			String hestr2 = tl.bemerkungen.substring(index1+1);
            		tl.bemerkungen = hestr + "[P:" + value + "]" + hestr2;
            	} else 
            		tl.bemerkungen = tl.bemerkungen + "[P:" + value + "]";
             }
            fireTableCellUpdated(row, col);
     	}
    }
    
    
    
    public void getrandomnummern() {
  	    String hstr;
    	int i, j;
    	int anzrd, anzgr;
    	try (	// Reads the groups from 'SEEDIN2.TXT' and writes each group's lines in random order to 'SEEDOUT2.TXT'.
    		BufferedReader fr = new BufferedReader(new FileReader("seeding/SEEDIN2.TXT"));
			BufferedWriter fw = new BufferedWriter(new FileWriter("seeding/SEEDOUT2.TXT"))
		) {
	    	// Expected layout: the round count, one skipped line, the group count, one size per
	    	// group, one skipped line per round, then each group's lines in sequence.
	    	hstr = fr.readLine(); anzrd = Integer.parseInt(hstr);
	    	hstr = fr.readLine(); hstr = fr.readLine(); anzgr = Integer.parseInt(hstr);
	    	int[] anzpgr = new int [anzgr];
	    	for (i=0; i<anzgr; i++) {
	    		anzpgr[i] = Integer.parseInt(fr.readLine());
	    	}
	    	for (i=0; i<anzrd; i++)
	   			hstr = fr.readLine();
	    	Vector<String> vh = new Vector<String>();
	    	Random zufall = new Random();
	    	int nep;
	   		// Groups are shuffled separately and written in their original order, so only lines
	   		// within a group change places.
	   		for (i=0; i<anzgr; i++) {
	   			vh.clear();
	   			for (j=0; j<anzpgr[i]; j++) {
	    			vh.add(fr.readLine());
	    		}
	   			while (vh.size() > 0) {
	   				nep = zufall.nextInt(vh.size());
	   				fw.write(vh.remove(nep)+ lf);
	   			}
	   		}    
	    } catch(IOException | NumberFormatException ex) { };
    }

}// class PaarNamenEin
