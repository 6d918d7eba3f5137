import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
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
import java.text.Collator;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.FocusManager;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

/**
 * Namenseingabe für Paarturniere mit Gruppennummer in der Paarnummer.
 */
class PaarNamenEin extends JInternalFrame
{PaarTurnierFenster parent;
 int aktklasse;
 int maxgruppen=0,maxpaare=0;
 boolean namenchanged;   // Flag ob Namen geändert wurden
 Vector [] gruppe;  // Namensliste als Vektor von Namensvektoren
 Vector namen;  // Namensliste aus Mitgliederliste
 Container contentPane;
 Font f2=new Font("Arial",Font.PLAIN,18);
 Font f3=new Font("Arial",Font.PLAIN,16);

 AuswahlBox cbox;
 JTextField focusobj=null;
 JTextField focusobja=null;
 ClubDatenNeu4 club;
 FocusManager fmalt;
 KeyboardFocusManager fm;
 int []change;  // Übersetzungstabelle bei alphabetischer Sortierung
 int []nampos;  // Positionstabelle bei alphabetischer Sortierung (index der namen)
 /**
  * Most players in any entry, 1 to 3. It decides how many membership-number headers are shown.
  */
 int maxsp=1;
 Collator geCollator;

 NameListeNeu2 dummliste;

 int anzpaare=0;
 PaarField [] nr;
 JTextField [] sp1,sp2,sp3;
 JTextField [] dbv1,dbv2,dbv3;
 JTextField [] bemerk;
 JInternalFrame helpframe;
 StatusField [] sp1stat;
 StatusField [] sp2stat;
 StatusField [] sp3stat;
 KlasseNeu klasse;
 Color col4=Color.yellow;
 Color col3=Color.orange;
 Color selcol1,selcol2;
 Color col5= new Color(210,255,210);
 Color col7=new Color(230,255,255);
 Color markcol1=Color.GREEN.darker();
 Color markcol2=Color.YELLOW;
 Color markcol3=Color.ORANGE;
 Color markcol4=Color.RED;
 SimpleDateFormat df2;
 String namdat;
 /**
  * true while typing in an entry field, false while the selection list has focus.
  */
 boolean eingabemodus=true;
 boolean eingabemodusa=true;
 GregorianCalendar heute;
 JScrollPane namenscroll;
 Button bu;
 Color retcol;
 /**
  * true while the bound member list file exists.
  */
 boolean einm;
 int anzsp;
 NameListeNeu2 aktname;
 int aktindex;
 JInternalFrame namenauswahlframe;
 Rangfolge rangfolgeframe;
 boolean vornameflag,anredeflag,setinternational;
 int altindex;
 int lastnamindex;
 Dimension dim3;

 /**
  * Positive player indices of all entered names.
  */
 Vector<Integer> namenist;
 boolean zweim;
 
 DecimalFormat dezf;
 
 Vector gesamtstand;
 
 DezimalField tsw,tfw;
 
 boolean bemerkungenflag,dbvnrflag;
 JLabel beml;
 JLabel dbvnrl1,dbvnrl2,dbvnrl3;
 
 int dimdif;
 
 JButton nbut;
 
 /**
  * Flags at opening, in the order salutation, first name, remarks, international, membership
  * number.
  */
 boolean [] namenflagstart;
 
 JCheckBoxMenuItem bemerkungentt;
 JCheckBoxMenuItem dbvnrtt;
 
 /**
  * Names displaced from shrunk groups of this class.
  */
 Vector rn;
 int gesamtmodus=0;
 /**
  * Membership numbers, searched by position and used as positions in namen.
  */
 Vector mnummer=new Vector();
 String lf;
 boolean replaceumlaut=true;
 boolean bmkurz=false;
 
 Workbook workbook;
 Sheet dbv_sheet;
 
 boolean excelja=false;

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
   // The series standings file shares the member-list name up to its last dot, with extension
   // .ser. The first object is read only to reach gesamtstand. A missing or unreadable file leaves
   // gesamtstand empty.
   try{iext=parent.turnier.datumstring.lastIndexOf(".");
       String kenn=parent.turnier.datumstring.substring(0,iext);
       String direct;
       direct=parent.mer.home;
       direct=direct+parent.mer.turnierordner+"/";
       String seriendateiname=direct+kenn+".ser";
       FileInputStream serienfile=new FileInputStream(seriendateiname);
       try (ObjectInputStream in = new ObjectInputStream(serienfile))
           {
            Vector liste=(Vector)in.readObject();
            gesamtstand=(Vector)in.readObject();
           }
      }
    catch (IOException|ClassNotFoundException ex) {}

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
               {KlasseNeu3 klasseq=(KlasseNeu3)parent.klasse.elementAt(0);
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
            {int ret=1;
             
             // ret starts at 1, which is NO_OPTION, so without changes nothing is saved.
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
                   // 0 is YES_OPTION.
                   if(retm==0)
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
                                               else st=vergleichenamen(pos1,st);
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
                                               else st=vergleichenamen(pos2,st);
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
                                               else st=vergleichenamen(pos2,st);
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
                                                        {if (0==(JOptionPane.showConfirmDialog(null,"Soll die Reihenfolge der Namen\n"+test3+" - "+test4+" \nbeibehalten werden?","Merlin - Frage",JOptionPane.YES_NO_OPTION)))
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
                                            rangfolgeframe =new Rangfolge(gruppe,parent.mer,parent.turnier.datumstring.substring(0,iext),PaarNamenEin.this);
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
                           if(dret==0)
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
                                  if(dret==0)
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
                                  if(dret==0)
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
                            {try{if(e.getButton()==3)
                                   {if (isIcon())
                                      {setIcon(false);
                                       namenauswahlframe.setVisible(true);
                                       namenauswahlframe.moveToFront();
                                       moveToFront();
                                       if(eingabemodusa)
                                        {setSelected(true);
                                         focusobja.requestFocus();
                                        }
                                       else
                                        {setSelected(true);
                                         namenauswahlframe.setSelected(true);
                                        }
                                      }
                                    else
                                      {eingabemodusa=eingabemodus;
                                       focusobja=focusobj;
                                       setIcon(true);
                                       namenauswahlframe.setVisible(false);
                                      }
                                   }
                                 if(e.getButton()==1)
                                   {namenauswahlframe.moveToFront();
                                    moveToFront();
                                    if(eingabemodus)
                                       {setSelected(true);
                                        focusobj.requestFocus();
                                       }
                                     else
                                       {setSelected(true);
                                        namenauswahlframe.setSelected(true);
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
 }
