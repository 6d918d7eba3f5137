import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.Random;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;
import java.util.StringTokenizer;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import java.awt.event.FocusListener;
import javax.swing.AbstractButton;
import javax.swing.JTextField;

/**
 * Window for choosing or computing the team movement of the current class, Durchgang and
 * Tischreihe. It loads stored data, or the previous Durchgang's data as a template, and offers
 * buttons according to tournament type and previous modus.
 *
 *  Fenster fuer die Eingabe des Team Movements
 *
 * Internal frame that turns movement table occupancies and earlier rounds into KampfNeu9 fights
 * for one round of one class. Some fields are written by one variant and read by another, so they
 * keep their values between calls.
 *
 * Input frame for one table row's team movement. All settings are written into movedaten and
 * sandmod, and the durchgang lists change only when OK is pressed.
 *
 * Internal frame that builds and runs the movement input dialog for one round (aktDurchgang) and
 * one table row (aktTischreihe) of a team class. Its results are written into movedaten, sandmod,
 * durchgang and klasse.
 */
class TeamMovementeingabe extends JInternalFrame
{
   TeamDurchgangNeu6 durchgang;//Durchgang mit den Spieldaten
   PaarDurchgangNeu5 pdurchgang;//Durchgang mit den mp der Paare
   TeamTurnierFenster parent;//Das Turnierfenster
   Vector<Integer> sitzListe;
   TeamMovegrunddatenNeu movedaten;//Die Basisdaten der Movements
   Random zufall;
   int aktTischreihe;
   Container contentpane;//Das Panel des Fensters
   boolean neu = true;
   JLabel klasn;//Bezeichnung
   private Toolkit toolkit;//das toolkit
   Vector paarnummern;//die (gebrauchten mp)
   Vector teamnummern;//die Teamnummern
   Dimension diasize = new Dimension();//Groesse des Desktop
   Font f3 = new Font("Arial",Font.PLAIN,18);//Standardschriftart
   int ret = 0;//return für messagedialog
   Vector howdaten;//Daten fuer Howell
   Vector howtische = new Vector();//Daten fuer Howell
   boolean howload = true;
   int aktDurchgang;//Nr des Durchgangs
   Color farbe[]=new Color[9];//Farben definieren
   Farbdef farbdef[]=new Farbdef[17];//Farbdefinition fuer Farbzaehlliste
   Vector tische = new Vector();//die Tische
   KlasseNeu3 klasse;//die Klasse
   String movename = "";//Name des Movement (Dateiname)
   int modus = 0;//welcher Move
   JLabel trl;
   Vector teamnamen;
   Vector paarnamen;
   TeamDurchgangNeu2 tdurcha = null;
   boolean first;
   boolean moveneu = false;//Neuer Move
   JButton okb[];//Die OK-Buttons fuer die Automoves
   ButtonGroup bg;
   JPanel bupane;
   boolean datenneu = true;//Neuberechnung mit Änderungen
   boolean rundesetzen = false;//Runde nur setzen
   Vector finale = new Vector();//Die Rundenbezeichungen
   Vector<Integer> teamliste;//Wer spielt welche Runde
   Vector<Integer> sandliste;//Wer spielt welche Segment
   Vector<Integer> awliste;//Wer hat Freilos
   int maxtnr;//hoechste vergebene Paarnr
   int anztzusetzen = 0;//individuelle Anzahl runden
   Vector<Integer> freiwillig;//Freiwillig aus?
   Vector<Integer> zusaetzlich;//Zusaetzliche Freilose
   boolean liga;
   int modus3 = 0;//Bei Qualifikation automatisch 1. Runde nach Platzierung?
   /**
    * Round in which the helper rounds still have to be set, if any.
    */
   int lastrundesetzen = 0;//Hier ggf, in welcher Runde die Hilfsrunden noch zu setzen sind
   int anzthelp;//Anzahl der Helferrunden
   boolean bdnrfortlaufend = false;//Automatisch Boards fortlaufend setzen?
   boolean sandhalbzeit = true;//Zweite Halbzeit im Sandkasten?
   Sandkasten5 sandmod;
   boolean movechanged = false;//neue movementdaten
   int anzsegalt = 1;
   String freilostext="0";//Freilospaare fuer Rundeninfo
   int anztjegruppe = 0;
   Vector platzierungko;
   Vector<Integer> setzliste;
   boolean alteteamnrnehmen = false;
   int aktKlasse;
   /**
    * Team or pair numbers that play in the last round.
    */
   Vector<Integer> finallast = new Vector<Integer>();//Vector mit Team-/Paarnummern, die in der letzten Runde spielen
   int maxrematches = 0;//Daten fuer MP-Ausgleich
   int failedkaempfe = 0;//Wie viele Rematches überschritten?
   int maxteamnr;//hoechste Teamnummer
   int zusatzbye = 0;
   boolean setkorr = false;
   int zbye;//Z-Bye zum Uebersetzen
   int shiftpos;//Shiftmovement, ab welchem Eintrag?
   int scoremod;//Ab welchem Datum MP/IMP
   
   /**
    * tr is the Tischreihe this window edits. Stored data is searched for this row only.
    */
   TeamMovementeingabe(TeamTurnierFenster fr,int tr)//Konstruktor der Klasse
   {
      parent = fr;//Parentklasse initalisieren
      setFrameIcon(new ImageIcon("images/wechsel.gif")); 
      aktDurchgang = parent.aktDurchgang;
      aktKlasse = parent.aktKlasse;
      // The class vector starts at minKlasse. With minKlasse 1, class 2 is element 1; with
      // minKlasse 0 it is element 2.
      klasse = parent.klasse.elementAt(aktKlasse-parent.turnier.minKlasse);
      durchgang = (TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(aktDurchgang);//EntsprechendenDurchgangbestimmen
System.out.println("DUMMY: "+durchgang.dummy.size());      
      scoremod = klasse.scoreart;
      // After stichtag1 the score type is forced to 2. This is also written into the class, so it
      // persists beyond this window.
      if (parent.turnier.datum.after(parent.mer.stichtag1)) {scoremod = 2;klasse.scoreart=2;}
      pdurchgang = (PaarDurchgangNeu5)klasse.paardurchgang.elementAt(aktDurchgang);//EntsprechendenDurchgangbestimmen
      farbe[0] = new Color(240,240,240);//Farben initialisieren
      farbe[1] = new Color(255,255,255);
      farbe[2] = new Color(255,210,210);
      farbe[3] = new Color(210,255,210);
      farbe[4] = new Color(210,210,255);
      farbe[5] = new Color(255,255,210);
      farbe[6] = new Color(255,153,102);
      farbe[7] = new Color(210,255,255);
      farbe[8] = new Color(255,210,255);
      farbdef[0] = new Farbdef(new Color(192,192,192));
      farbdef[0].tfarbe = "";
      farbdef[0].efarbe = "";
      farbdef[1] = new Farbdef(new Color(255,255,255));
      farbdef[1].tfarbe = "Weiss";
      farbdef[1].efarbe = "White";
      farbdef[2] = new Farbdef(new Color(255,210,210));
      farbdef[2].tfarbe = "Rot";
      farbdef[2].efarbe = "Red";
      farbdef[3] = new Farbdef(new Color(210,255,210));
      farbdef[3].tfarbe = "Hellgrün";
      farbdef[3].efarbe = "Light Green";
      farbdef[4] = new Farbdef(new Color(210,210,255));
      farbdef[4].tfarbe = "Blau";
      farbdef[4].efarbe = "Blue";
      farbdef[5] = new Farbdef(new Color(255,255,210));
      farbdef[5].tfarbe = "Gelb";
      farbdef[5].efarbe = "Yellow";
      farbdef[6] = new Farbdef(new Color(255,153,102));
      farbdef[6].tfarbe = "Orange";
      farbdef[6].efarbe = "Orange";
      farbdef[7] = new Farbdef(new Color(210,255,255));
      farbdef[7].tfarbe = "Hellblau";
      farbdef[7].efarbe = "Light Blue";
      farbdef[8] = new Farbdef(new Color(255,210,255));
      farbdef[8].tfarbe = "Pink";
      farbdef[8].efarbe = "Pink";
      farbdef[9] = new Farbdef(new Color(255,213,0));
      farbdef[9].tfarbe = "Gold";
      farbdef[9].efarbe = "Gold";
      farbdef[10] = new Farbdef(new Color(255,220,143));
      farbdef[10].tfarbe = "Apricot";
      farbdef[10].efarbe = "Apricot";
      farbdef[11] = new Farbdef(new Color(255,137,255));
      farbdef[11].tfarbe = "Lila";
      farbdef[11].efarbe = "Lilac";
      farbdef[12] = new Farbdef(new Color(255,210,255));
      farbdef[12].tfarbe = "Pink";
      farbdef[12].efarbe = "Pink";
      farbdef[13] = new Farbdef(new Color(204,130,14));
      farbdef[13].tfarbe = "Braun";
      farbdef[13].efarbe = "Brown";
      farbdef[14] = new Farbdef(new Color(0,200,0));
      farbdef[14].tfarbe = "Grün";
      farbdef[14].efarbe = "Green";
      farbdef[15] = new Farbdef(new Color(255,255,160));
      farbdef[15].tfarbe = "Hellgelb";
      farbdef[15].efarbe = "Light Yellow";
      farbdef[16] = new Farbdef(new Color(240,240,240));
      farbdef[16].tfarbe = "Silber";
      farbdef[16].efarbe = "Silver";
      // Older sandbox objects are replaced in place by Sandkasten5 copies. Matching is by exact
      // class name, so subclasses are not converted. The cast at the sandbox lookup below throws
      // if any other type remains.
      for (int i=0;i<durchgang.sand.size();i++) 
      {
         if(durchgang.sand.elementAt(i).getClass().getName().equals("Sandkasten"))
        {
           durchgang.sand.setElementAt(new Sandkasten5((Sandkasten)durchgang.sand.elementAt(i)),i);
        } 
         if(durchgang.sand.elementAt(i).getClass().getName().equals("Sandkasten2"))
         {
           durchgang.sand.setElementAt(new Sandkasten5((Sandkasten2)durchgang.sand.elementAt(i)),i);
        } 
         if(durchgang.sand.elementAt(i).getClass().getName().equals("Sandkasten3"))
         {
           durchgang.sand.setElementAt(new Sandkasten5((Sandkasten3)durchgang.sand.elementAt(i)),i);
        } 
         if(durchgang.sand.elementAt(i).getClass().getName().equals("Sandkasten4"))
         {
           durchgang.sand.setElementAt(new Sandkasten5((Sandkasten4)durchgang.sand.elementAt(i)),i);
        } 
      }
      ladehowdaten();//Daten fuer Howell laden
      // Without Howell data the constructor stops here, leaving the frame without listeners or
      // content.
      if (howdaten==null) return;
      // dummy is padded to at least two entries, so the elementAt(0) lookups below cannot run past
      // the end.
      for (int i = durchgang.dummy.size(); i < 2;i++) durchgang.dummy.add(new Vector());
      addInternalFrameListener(//Listener fuer das Oeffnen und Schliessen des Fensters
         new InternalFrameAdapter()
         {
            public void internalFrameOpened(InternalFrameEvent e)
            {
               // The segment count at opening is remembered, so closing can tell whether the
               // Verteilungen menu must be rebuilt.
               anzsegalt = durchgang.anzsegmente;
            }
         
            public void internalFrameClosed(InternalFrameEvent e)
            {
               if (movechanged)//nur wenn neu
               {
                  // checkmovement returns 0 when no error is found. A positive value is a board
                  // where a match lacks two entries; a negative value is a team whose two pairs
                  // sit on the same axis.
                  int bd = checkmovement();
                  if (bd > 0) JOptionPane.showMessageDialog(null,"Bei der Movementerzeugung sind Fehler aufgetreten!\nBei Board " + bd + " gibt es für (mndestens) einen Kampf keine 2 Anschriften","Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
                  if (bd < 0) JOptionPane.showMessageDialog(null,"Bei der Movementerzeugung sind Fehler aufgetreten!\nFür Team " + bd + " spielen beide Paare auf der gleichen Achse","Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
                  if (anzsegalt != durchgang.anzsegmente)
                  {
                     // The hand generator item is removed, the menu rebuilt and the item
                     // re-inserted at index 0, so it stays at the top.
                     parent.sonstigesmenu.remove(parent.handgeneratormenutt);
                     parent.buildVerteilungenMenu();
                     parent.sonstigesmenu.insert(parent.handgeneratormenutt,0);
                  }
                  parent.buttonstatus();
                  parent.textstatus();
                  parent.moveeingabeframe.setElementAt(null,parent.aktKlasse);
               }
               try
               {
                  if (parent.readbridgemate)
                  {
                     // With timermodus 0 an update is triggered through the start button;
                     // otherwise the running update is refreshed.
                     if (parent.bm.timermodus == 0)
                     {
                        parent.bm.updateanzeige = true;
		        parent.bm.startbutton.doClick();
                     }      
                     else
                         parent.bm.refreshupdate();
                     parent.setSelected(true);
                     parent.turnierFensterframe.setSelected(true);
                     parent.bm.ifr.requestFocus();
                     parent.bm.ifr.setSelected(true);
                  }
                  else
                  {
                     parent.setSelected(true);
                     parent.turnierFensterframe.setSelected(true);
                  }
               }
               catch(PropertyVetoException e1)
               {}
            }
         }
      );
   	 
      first = true;//erst einmal auf true
      toolkit = Toolkit.getDefaultToolkit();
      sitzListe = new Vector();
      freiwillig = new Vector();
      zusaetzlich = new Vector();
      paarnummern = new Vector();//die Liste mit den belegten mp
      teamnummern = new Vector();
      movedaten = new TeamMovegrunddatenNeu();
      // Serial numbers whose last two digits are 03 switch on butlerflag.
      if (parent.mer.seriennr % 100 == 3) movedaten.butlerflag = true;
      if (parent.turnier.art.equals("Liga")) movedaten.start=aktDurchgang;
      sandmod = new Sandkasten5();
      // The table colours come from the fresh movedaten. sandmod is replaced below if a stored
      // sandbox exists.
      sandmod.tischfarbe = movedaten.tischfarbe;
      sandmod.tischcolor = movedaten.zettelfarbe;
      aktTischreihe = tr;
      platzierungko = new Vector();
      // namen holds team names at index 0 and pair names at index 1. Each team entry is a vector
      // of TeamListeNeu3.
      if (klasse.namen.size()>1)
      {
         teamnamen = (Vector)klasse.namen.elementAt(0);
         paarnamen = (Vector)klasse.namen.elementAt(1);
         for (int i = 0;i < teamnamen.size();i++)
         {
            Vector hv = (Vector)teamnamen.elementAt(i);
            for (int j = 0;j < hv.size();j++)
            {
               TeamListeNeu3 tl = (TeamListeNeu3)hv.elementAt(j);
               if (tl.platz.size()>0)
               {
                  Object ob[] = (Object[])tl.platz.elementAt(0);
                  // The length checks keep shorter platz arrays from throwing. Team numbers are
                  // stored as absolute values because they can be negative.
                  if (ob.length > 5 && (Integer)ob[5]==aktDurchgang)  freiwillig.add(new Integer(Math.abs(tl.teamnummer)));
                  if (ob.length > 9 && (Integer)ob[6]==aktDurchgang)  zusaetzlich.add(new Integer(Math.abs(tl.teamnummer)));
               }
            }
         }
      }
      // These are defaults, overwritten below when stored data for this or the previous Durchgang
      // exists.
      movedaten.art=0;//Movement ohne Optionen oder Segmente = Round-Robin
      movedaten.variante=0;
      // dmodus is the modus of the element before the current one. teamdurchgang is indexed so
      // that element aktDurchgang is the current Durchgang and aktDurchgang-1 is the preceding
      // one. Its lowest bit decides which pairing buttons are offered below.
      int dmodus = ((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(aktDurchgang-1)).modus;
      liga = false;
      if (parent.turnier.art.equals("Liga")) liga = true;
	   if (aktDurchgang > 1)//2.Durchgang und hoeher
	   {
		   TeamDurchgangNeu6 td = (TeamDurchgangNeu6)((KlasseNeu)parent.klasse.elementAt(parent.aktKlasse-parent.turnier.minKlasse)).teamdurchgang.elementAt(aktDurchgang-1);	
	      // The loop walks backwards and every match overwrites movedaten, so the lowest index
	      // with this Tischreihe is the one kept.
	      for (int i = td.movements.size()-1;i>=0;i--)
	      {
	         if (((TeamMovegrunddatenNeu)td.movements.elementAt(i)).tischreihe == aktTischreihe)//Wennvorhandene Daten für den entsprechenden dg
	         {
	            if (parent.turnier.art.equals("Pokal")) freilostext = td.rundeninfo;
               TeamMovegrunddatenNeu movedaten2 = ((TeamMovegrunddatenNeu)td.movements.elementAt(i));
               // The previous Durchgang's data is cloned, so edits made here do not change that
               // Durchgang.
               movedaten = new Clone().cloneteammove(movedaten2);//Movedaten des letzten dg als Vorgabe uebernehmen
               for (int j=0;j<td.sand.size();j++)
               {
                  if(td.sand.elementAt(j).getClass().getName().equals("Sandkasten"))
                  {
                     Sandkasten5 sa2 = new Sandkasten5((Sandkasten)td.sand.elementAt(j));
                     td.sand.setElementAt(sa2,j);
                  } 
                  if(td.sand.elementAt(j).getClass().getName().equals("Sandkasten2"))
                  {
                     Sandkasten5 sa2 = new Sandkasten5((Sandkasten2)td.sand.elementAt(j));
                     td.sand.setElementAt(sa2,j);
                  } 
                  if(td.sand.elementAt(j).getClass().getName().equals("Sandkasten3"))
                  {
                     Sandkasten5 sa2 = new Sandkasten5((Sandkasten3)td.sand.elementAt(j));
                     td.sand.setElementAt(sa2,j);
                  } 
                  if(td.sand.elementAt(j).getClass().getName().equals("Sandkasten4"))
                  {
                     Sandkasten5 sa2 = new Sandkasten5((Sandkasten4)td.sand.elementAt(j));
                     td.sand.setElementAt(sa2,j);
                  } 
                  // Sandboxes without a Tischreihe get their position plus one, so the first one
                  // counts as row 1.
                  if (((Sandkasten5)td.sand.elementAt(j)).tischreihe==0) ((Sandkasten5)td.sand.elementAt(j)).tischreihe=j+1;
                  if (((Sandkasten5)td.sand.elementAt(j)).tischreihe==aktTischreihe)
                  {
                     sandmod=new Clone().cloneSandmodus2((Sandkasten5)td.sand.elementAt(j));
                  }
               }
               if (td.dummy.size()>0)
               {
                  // Only the first element's class is checked, so the vector is assumed to hold a
                  // single Platzierung type. The three checks run in order: Platzierung and
                  // PlatzierungNeu are both converted to PlatzierungNeu1 and written back into
                  // td.dummy, and the last check then picks the converted vector up.
                  if (td.dummy.size()>0 && ((Vector)td.dummy.elementAt(0)).size()>0 && ((Vector)td.dummy.elementAt(0)).elementAt(0).getClass().getName().equals("Platzierung"))
                  {
                     Vector hev = (Vector)td.dummy.elementAt(0);
                     for (int hiv = 0;hiv<hev.size();hiv++)
                     {
                        Platzierung pla = (Platzierung)hev.elementAt(hiv);
                        PlatzierungNeu1 pln = new PlatzierungNeu1();
                        pln.abrunde = pla.abrunde;
                        pln.anzbdjehalb = pla.anzbdjehalb;
                        // Every half gets the value 11 in anzhalbzeiten.
                        for (int ih=0;ih<pla.anzhalbzeiten.size();ih++) pln.anzhalbzeiten.add(new Integer(11));
                        pln.anzrunden = pla.anzrunden;
                        pln.anzteams = pla.anzteams;          
                        // This assigns the old vector itself, so pla and pln share it.
                        pln.anzdurchgaenge = pla.anzhalbzeiten;
                        for (int ih=0;ih<pla.anzhalbzeiten.size();ih++) 
                        {
                           pln.eigenerboardsatz.add(Boolean.valueOf(false));
                           // bdnrab is one more than the board count of that half; 12 boards gives
                           // 13.
                           pln.bdnrab.add(((Integer)pla.anzbdjehalb.elementAt(ih)).intValue()+1);
                        }
                        hev.setElementAt(pln,hiv);
                     }
                     platzierungko = (Vector)td.dummy.elementAt(0);
                  }
                  if (td.dummy.size()>0 && ((Vector)td.dummy.elementAt(0)).size()>0 && ((Vector)td.dummy.elementAt(0)).elementAt(0).getClass().getName().equals("PlatzierungNeu"))
                  {
                     Vector hev = (Vector)td.dummy.elementAt(0);
                     for (int hiv = 0;hiv<hev.size();hiv++)
                     {
System.out.println("Kreuz aus Vorrunde "+platzierungko.size());                     
                        PlatzierungNeu pla = (PlatzierungNeu)hev.elementAt(hiv);
                        PlatzierungNeu1 pln = PlatzierungNeu1.convert(pla);
                        hev.setElementAt(pln,hiv);
                     }
                  }
                  if (td.dummy.size()>0 && ((Vector)td.dummy.elementAt(0)).size()>0 && ((Vector)td.dummy.elementAt(0)).elementAt(0).getClass().getName().equals("PlatzierungNeu1")) platzierungko = (Vector)td.dummy.elementAt(0);
               }
	            // Operator precedence groups this as (art % 10 == 2 and ende == 1) or Liga. In
	            // that case the start moves on by exactly one, and with identical board numbering
	            // the first board moves on by one set of boards.
	            if (movedaten.art % 10 == 2 && movedaten.ende == 1 || parent.turnier.art.equals("Liga"))//Bei Carry-over und einzeiligen gleicher Start
               {
                  movedaten.start+=1;
                  if(movedaten.boardnummernidentisch) {movedaten.abboardnr+=movedaten.boards;durchgang.minboard=movedaten.abboardnr;}
               }
               else
               if (((dmodus & 1) == 1) && dmodus != 5)
                           {
                              if(movedaten.boardnummernidentisch) {movedaten.abboardnr+=movedaten.boards;durchgang.minboard=movedaten.abboardnr;}
                           }
               else //Start eins hinter Ende
                           {
                              // Otherwise the new start follows the old end. For example, start 1,
                              // ende 3, boards 8 and abboardnr 1 give start 4 and, with identical
                              // numbering, abboardnr 1 + 8*3 = 25.
                              movedaten.start+=movedaten.ende;
                              if(movedaten.boardnummernidentisch) {movedaten.abboardnr+=movedaten.boards*movedaten.ende;durchgang.minboard=movedaten.abboardnr;}
                           }
               // In a Liga, sandkastenneu is flipped against the previous Durchgang, so it
               // alternates from one Durchgang to the next.
               if (parent.turnier.art.equals("Liga")) movedaten.sandkastenneu=!movedaten2.sandkastenneu;
            }
	      }
System.out.println("Sand last dg "+movedaten.arrowflag);
	   }
      movedaten.tischreihe=aktTischreihe;
      // Data already stored for the current Durchgang replaces the template. It is not cloned, so
      // changes made here go straight into durchgang.movements. As above, the lowest matching
      // index wins.
      for (int i = durchgang.movements.size()-1;i>=0;i--)
      {
         if (((TeamMovegrunddatenNeu)durchgang.movements.elementAt(i)).tischreihe == aktTischreihe)//Wennvorhandene Daten für den entsprechenden dg
         {
	        movedaten = (TeamMovegrunddatenNeu)durchgang.movements.elementAt(i);
	        if (parent.turnier.art.equals("Pokal")) freilostext = durchgang.rundeninfo;
System.out.println("Sand this dg"+movedaten.arrowflag);
         }
      }
      // The cast relies on the upgrade to Sandkasten5 done at the start of the constructor.
      for (int i=durchgang.sand.size()-1;i>=0;i--)
      {
         if (((Sandkasten5)durchgang.sand.elementAt(i)).tischreihe==aktTischreihe)
         {
            sandmod=(Sandkasten5)durchgang.sand.elementAt(i);
         }
      }
      sandmod.tischreihe=aktTischreihe;
      // Old PlatzierungNeu entries of the current Durchgang are converted in place to
      // PlatzierungNeu1.
      if (((Vector)durchgang.dummy.elementAt(0)).size()>0 && ((Vector)durchgang.dummy.elementAt(0)).elementAt(0).getClass().getName().equals("PlatzierungNeu"))
      {
         for (int ih=0;ih<((Vector)durchgang.dummy.elementAt(0)).size();ih++)
         {
            ((Vector)durchgang.dummy.elementAt(0)).setElementAt(PlatzierungNeu1.convert((PlatzierungNeu)((Vector)durchgang.dummy.elementAt(0)).elementAt(ih)),ih);
         }
      }
      if (((Vector)durchgang.dummy.elementAt(0)).size()>0 && ((Vector)durchgang.dummy.elementAt(0)).elementAt(0).getClass().getName().equals("PlatzierungNeu1")) platzierungko = (Vector)durchgang.dummy.elementAt(0);
      contentpane = getContentPane();
      parent.mer.mainHB.enableHelpKey(contentpane,"team.moveein",null);
      contentpane.setLayout(new BoxLayout(contentpane,BoxLayout.Y_AXIS));
      JPanel tp = new JPanel();//Panel für die Überschriften
		tp.setLayout(new GridLayout(0,1));
      JLabel tl = new JLabel(parent.turnier.name + " vom " + parent.datumstring,SwingConstants.CENTER);//Turnierdaten
      tl.setFont(f3);
      tp.add(tl);
      if (parent.turnier.maxKlasse > 1)
      {
         JLabel kl = new JLabel(klasse.bezeichnung,SwingConstants.CENTER);//Klasse
         kl.setFont(f3);
         tp.add(kl);
      }
      if (klasse.durchgaenge > 1)
      {
         JLabel kl = new JLabel("Durchgang: " + aktDurchgang,SwingConstants.CENTER);//Durchgang
         kl.setFont(f3);
         tp.add(kl);
      }
		JLabel tml = new JLabel("Movementauswahl für:",SwingConstants.CENTER);//Überschrift Eingabedaten
      tml.setFont(f3);
      tp.add(tml);
		trl = new JLabel("Tischreihe: " + aktTischreihe,SwingConstants.CENTER);
      trl.setFont(f3);
      tp.add(trl);
		tp.setBorder(BorderFactory.createCompoundBorder(			BorderFactory.createEtchedBorder(),tp.getBorder()));		
      contentpane.add(tp);
      bupane = new JPanel();
      GridBagLayout gb = new GridBagLayout();
      GridBagConstraints gbc = new GridBagConstraints();
      bupane.setLayout(gb);
	   int gbzeile = 0;//für die einzelnen Zeilen des GB-Layouts
      gbc.insets= new Insets(2,3,2,3);
	   gbc.anchor=GridBagConstraints.CENTER;
	   gbc.fill=GridBagConstraints.HORIZONTAL;
      bg = new ButtonGroup();
      // Nine slots are reserved; only indices 0 to 4 are filled below, and unused ones stay null.
      okb = new JButton[9];
      // Stored data may lack arrowswitch, so an empty vector is supplied before use.
      if (movedaten.arrowswitch==null) movedaten.arrowswitch = new Vector();
      datenneu = true;
      // A Liga offers only Round-Robin, with modus 5.
      if (parent.turnier.art.equals("Liga"))//für Liga Round-Robin erzwingen
      {
         okb[0] = new JButton("Round-Robin");
         okb[0].addActionListener(
            new ActionListener()
            {
               public void actionPerformed(ActionEvent e)
               {
                  modus = 5;
                  getMovement();
               }	
            }	
         );
         gbc.gridy=gbzeile;
         gbc.gridx=0;
         gb.setConstraints(okb[0],gbc);
         gbzeile++;
         bupane.add(okb[0]);
         bg.add(okb[0]);
      }
      else
      {
         if (parent.turnier.art.equals("Pokal"))//für Pokal
         {
            // Pokal offers Round-Robin only in the first Durchgang. The KO button appears only on
            // Tischreihe 1 and also uses modus 3, but goes through setKaempfe.
            if (aktDurchgang == 1)
            {
               okb[0] = new JButton("Round-Robin");
               okb[0].addActionListener(
                  new ActionListener()
                  {
                     public void actionPerformed(ActionEvent e)
                     {
                        modus = 3;
                        getMovement();
                     }	
                  }	
               );
               gbc.gridy=gbzeile;
               gbc.gridx=0;
               gb.setConstraints(okb[0],gbc);
               gbzeile++;
               bupane.add(okb[0]);
               bg.add(okb[0]);
            }
            if (aktTischreihe == 1)
            {
               okb[3] = new JButton("KO-System");
               okb[3].addActionListener(
                  new ActionListener()
                  {
                     public void actionPerformed(ActionEvent e)
                     {
   		               modus = 3;
   		               setKaempfe();
                     }	
                  }	
               );
               gbc.gridy=gbzeile;
               gbc.gridx=0;
               gb.setConstraints(okb[3],gbc);
               gbzeile++;
               bupane.add(okb[3]);
               bg.add(okb[3]);
            }
         }
         else
         {
         	// Round-Robin is offered in the first Durchgang or when the previous modus is even.
         	if ((aktDurchgang == 1) || ((aktDurchgang > 1) && ((dmodus & 1) == 0)))
         	{
	            okb[0] = new JButton("Round-Robin");
	            okb[0].addActionListener(
		            new ActionListener()
		            {
		               public void actionPerformed(ActionEvent e)
		               {
		                  modus = 0;
		                  getMovement();
		               }	
		            }	
	            );
               gbc.gridy=gbzeile;
               gbc.gridx=0;
               gb.setConstraints(okb[0],gbc);
               gbzeile++;
               bupane.add(okb[0]);
	       bg.add(okb[0]);
         	}
         	// A manually set first round is offered when the class has several Durchgaenge or the
         	// tournament has a class 0.
         	if ((aktDurchgang == 1) && (klasse.durchgaenge>1 || parent.turnier.minKlasse == 0))//Erste Runde
         	{
				
   		      datenneu = true;
            	okb[1] = new JButton("Setze 1. Runde für Schweizer/Dänisches System");
      			okb[1].addActionListener(
   			      new ActionListener()
   			      {
   			         public void actionPerformed(ActionEvent e)
   			         {
   		               modus = 1;
   		               rundesetzen = true;
   		               setKaempfe();
   			         }	
   		        	}	
            	);
               gbc.gridy=gbzeile;
               gbc.gridx=0;
               gb.setConstraints(okb[1],gbc);
               gbzeile++;
               bupane.add(okb[1]);
					// When a class 0 exists and this is a later class, the first Swiss round can
					// be computed from the placings after qualification (modus3 = 1).
					if (parent.turnier.minKlasse == 0 && aktKlasse > 0)//Bei Turnieren, bei denen es eine Klasse 0 gab: Schweizer laut Platzierung
					{
						TeamDurchgangNeu tdurch = (TeamDurchgangNeu)klasse.teamdurchgang.elementAt(0);
      				okb[2] = new JButton("Berechne 1. Runde Schweizer-System (laut Platzierung nach Qualifikation)");
                  gbc.gridy=gbzeile;
                  gbc.gridx=0;
                  gb.setConstraints(okb[2],gbc);
                  gbzeile++;
                  bupane.add(okb[2]);
                  okb[2].addActionListener(
         			      new ActionListener()
         			      {
         			         public void actionPerformed(ActionEvent e)
         			         {
         		               modus = 1;
         		               modus3 = 1;
         		               setKaempfe();
         			         }	
         		        	}	
                  );
					}
         	}
         	// After an odd previous modus, the second Durchgang can be computed from round 1
         	// standings or set for a delayed system. datenneu starts false to match the
         	// preselected radio button.
         	if (aktDurchgang == 2 && ((dmodus & 1) == 1))
         	{
		         datenneu = false;
            	okb[1] = new JButton("Berechne 2. Runde Schweizer-System (laut Platzierung nach Runde 1)");
            	okb[2] = new JButton("Berechne 2. Runde Dänisches-System (laut Platzierung nach Runde 1)");
      			okb[3] = new JButton("Setze 2. Runde für Delayed-Schweizer/Dänisches System");
                  // The computed options stay disabled until the previous Durchgang's listestat is
                  // set.
                  if (!((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(aktDurchgang-1)).listestat)
                  {
                     okb[1].setEnabled(false);
                     okb[2].setEnabled(false);
                  }
                  // The spacing above okb[3] and the rule under okb[2] separate the computed
                  // options from the set option.
                  okb[3].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,0,0,0),okb[3].getBorder()));
                  okb[2].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0,0,10,0),okb[2].getBorder()));
                  okb[2].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,1,0,Color.black),okb[2].getBorder()));
            	okb[1].addActionListener(
      			      new ActionListener()
      			      {
      			         public void actionPerformed(ActionEvent e)
      			         {
   		               modus = 1;
   		               setKaempfe();
      			         }	
      		        	}	
            	);
            	okb[2].addActionListener(
         			      new ActionListener()
         			      {
         			         public void actionPerformed(ActionEvent e)
         			         {
   		               modus = 2;
   		               setKaempfe();
         			         }	
         		        	}	
            	);
      			okb[3].addActionListener(
   			      new ActionListener()
   			      {
   			         public void actionPerformed(ActionEvent e)
   			         {
   		               modus = 6;
   		               rundesetzen = true;
   		               setKaempfe();
   			         }	
   		        	}	
            	);
               gbc.gridy=gbzeile;
               gbc.gridx=0;
               gb.setConstraints(okb[1],gbc);
               gbzeile++;
               bupane.add(okb[1]);
               gbc.gridy=gbzeile;
               gbc.gridx=0;
               gb.setConstraints(okb[2],gbc);
               gbzeile++;
               bupane.add(okb[2]);
               gbc.gridy=gbzeile;
               gbc.gridx=0;
               gb.setConstraints(okb[3],gbc);
               gbzeile++;
               bupane.add(okb[3]);
            	ButtonGroup dn=new ButtonGroup();
            	JRadioButton dneu1=new JRadioButton("Einteilung direkt berechnen",true);
            	JRadioButton dneu2=new JRadioButton("Anzahl Boards ändern");
            	dn.add(dneu1);
            	dn.add(dneu2);
   		      dneu1.addActionListener(
   			      new ActionListener()
   			      {
   			         public void actionPerformed(ActionEvent e)
   			         {
   				         datenneu=false;
   			         }	
   		        	}	
   	         );
   		      dneu2.addActionListener(
   			      new ActionListener()
   			      {
   			         public void actionPerformed(ActionEvent e)
   			         {
   				         datenneu=true;
   			         }	
   		        	}	
   	         );
            	JPanel dnp=new JPanel();
            	dnp.add(dneu1);
            	dnp.add(dneu2);
               gbc.gridy=gbzeile;
               gbc.gridx=0;
               gb.setConstraints(dnp,gbc);
               gbzeile++;
               bupane.add(dnp);
            }
         	// With an even previous modus only Swiss and Danish are offered, and datenneu starts
         	// true because no choice is shown.
         	if ((aktDurchgang > 1) && ((dmodus & 1) == 0))
         	{
		         datenneu = true;
            	okb[1] = new JButton("Berechne " + aktDurchgang + ". Runde: Schweizer-System (laut Platzierung nach Runde " + (aktDurchgang-1) + ")");
                  if (!((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(aktDurchgang-1)).listestat) okb[1].setEnabled(false);
            	okb[1].addActionListener(
      			      new ActionListener()
      			      {
      			         public void actionPerformed(ActionEvent e)
      			         {
  		                  modus = 1;
  		                  setKaempfe();
      			         }	
      		        	}	
            	);
            	okb[2] = new JButton("Berechne " + aktDurchgang + ". Runde: Dänisches-System (laut Platzierung nach Runde " + (aktDurchgang-1) + ")");
                  if (!((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(aktDurchgang-1)).listestat) okb[2].setEnabled(false);
            	okb[2].addActionListener(
         			      new ActionListener()
         			      {
         			         public void actionPerformed(ActionEvent e)
         			         {
         		               modus = 2;
         		               setKaempfe();
         			         }	
         		        	}	
            	);
               gbc.gridy=gbzeile;
               gbc.gridx=0;
               gb.setConstraints(okb[1],gbc);
               gbzeile++;
               bupane.add(okb[1]);
               gbc.gridy=gbzeile;
               gbc.gridx=0;
               gb.setConstraints(okb[2],gbc);
               gbzeile++;
               bupane.add(okb[2]);
         	}
         	// From the third Durchgang on, after an odd previous modus, the delayed variants use
         	// the standings two Durchgaenge back. Each button depends on the listestat of its own
         	// Durchgang.
         	if ((aktDurchgang > 2) && ((dmodus & 1) == 1))//3.DG und höher
         	{
		         datenneu = false;
            	okb[1] = new JButton("Berechne " + aktDurchgang + ".Runde: Schweizer-System (laut Platzierung nach Runde " + (aktDurchgang-1) + ")");
            	okb[2] = new JButton("Berechne " + aktDurchgang + ".Runde: Delayed Schweizer-System (laut Platzierung nach Runde " + (aktDurchgang-2) + ")");
            	okb[3] = new JButton("Berechne " + aktDurchgang + ".Runde: Dänisches-System (laut Platzierung nach Runde " + (aktDurchgang-1) + ")");
            	okb[4] = new JButton("Berechne " + aktDurchgang + ".Runde: Delayed Dänisches-System (laut Platzierung nach Runde " + (aktDurchgang-2) + ")");
                  if (!((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(aktDurchgang-1)).listestat)
                  {
                     okb[1].setEnabled(false);
                     okb[3].setEnabled(false);
                  }
                  if (!((TeamDurchgangNeu)klasse.teamdurchgang.elementAt(aktDurchgang-2)).listestat)
                  {
                     okb[2].setEnabled(false);
                     okb[4].setEnabled(false);
                  }
            	okb[1].addActionListener(
      			      new ActionListener()
      			      {
      			         public void actionPerformed(ActionEvent e)
      			         {
      		               modus = 1;
      		               setKaempfe();
      			         }	
      		        	}	
            	);
            	okb[2].addActionListener(
         			      new ActionListener()
         			      {
         			         public void actionPerformed(ActionEvent e)
         			         {
         		               modus = 6;
         		               setKaempfe();
         			         }	
         		        	}	
            	);
            	okb[3].addActionListener(
         			      new ActionListener()
         			      {
         			         public void actionPerformed(ActionEvent e)
         			         {
  		                     modus = 2;
  		                     setKaempfe();
         			         }	
         		        	}	
            	);
            	okb[4].addActionListener(
         			      new ActionListener()
         			      {
         			         public void actionPerformed(ActionEvent e)
         			         {
         		               modus = 7;
         		               setKaempfe();
         			         }	
         		        	}	
            	);
               gbc.gridy=gbzeile;
               gbc.gridx=0;
               gb.setConstraints(okb[1],gbc);
               gbzeile++;
               bupane.add(okb[1]);
               gbc.gridy=gbzeile;
               gbc.gridx=0;
               gb.setConstraints(okb[2],gbc);
               gbzeile++;
               bupane.add(okb[2]);
               gbc.gridy=gbzeile;
               gbc.gridx=0;
               gb.setConstraints(okb[3],gbc);
               gbzeile++;
               bupane.add(okb[3]);
               gbc.gridy=gbzeile;
               gbc.gridx=0;
               gb.setConstraints(okb[4],gbc);
               gbzeile++;
               bupane.add(okb[4]);
            	// Because the check boxes share a ButtonGroup, they act like exclusive radio
            	// buttons. datenneu starts false to match the preselected box.
            	ButtonGroup dn=new ButtonGroup();
            	JCheckBox dneu1 = new JCheckBox("Einteilung direkt berechnen",true);
            	JCheckBox dneu2=new JCheckBox("Movementdaten ändern");
               TeamDurchgangNeu tdn = (TeamDurchgangNeu)klasse.teamdurchgang.elementAt(aktDurchgang-1);
            	dn.add(dneu1);
            	dn.add(dneu2);
   		      dneu1.addActionListener(
   			      new ActionListener()
   			      {
   			         public void actionPerformed(ActionEvent e)
   			         {
   				         datenneu=false;
   			         }	
   		        	}	
   	         );
   		      dneu2.addActionListener(
   			      new ActionListener()
   			      {
   			         public void actionPerformed(ActionEvent e)
   			         {
   				         datenneu=true;
   			         }	
   		        	}	
   	         );
            	JPanel dnp=new JPanel();
            	dnp.add(dneu1);
            	dnp.add(dneu2);
               gbc.gridy=gbzeile;
               gbc.gridx=0;
               gb.setConstraints(dnp,gbc);
               gbzeile++;
               bupane.add(dnp);
            }
         }//kein Pokal
      }//nichtliga
      JPanel bupane2 = new JPanel();
      Button bu = new Button();
      bu.cancelbutton.addActionListener(//cancel Button
         new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
		         // Only a newly generated movement writes names and Laufkarten before closing. The
		         // first Durchgang calls setnamen with true, later ones with false.
		         if (moveneu) //nur wenn neu
		         {
		            if (aktDurchgang == 1)
		            {
		               setnamen(true);
               	}
		            else
		            {
               		setnamen(false);
		            }
                  // The board count is taken from what setlaufkarten returns, and the class is
                  // marked as changed.
                  durchgang.anzboards = setlaufkarten();
                  parent.dirty[aktKlasse] = true;
               }	
					// Unlike the close listener, cancel always rebuilds the menu and refreshes the
					// parent's state.
					parent.sonstigesmenu.remove(parent.handgeneratormenutt);
					parent.buildVerteilungenMenu();
					parent.sonstigesmenu.insert(parent.handgeneratormenutt,0);
               parent.buttonstatus();
               parent.textstatus();
               parent.moveeingabeframe.setElementAt(null,parent.aktKlasse);
               // Disposing the frame fires internalFrameClosed, which performs the movement check
               // when data changed and restores the selection of the tournament windows.
               dispose();
            }
         }
      );
	   parent.mer.mainHB.enableHelpOnButton(bu.helpbutton,"team.moveein",null);
	   bupane2.add(bu.helpbutton);
      bupane2.add(bu.cancelbutton);
      contentpane.add(bupane);
      contentpane.add(bupane2);
   }

    /** Erzeuge neues Fenster */
    public void getzusaetzlich(final JDialog dia) {
        final JPanel mainPanel = new JPanel();
        TableModel dataModel = new AbstractTableModel() {
            public int getColumnCount() {
                return 3;
            }

            public int getRowCount() {
                return zusaetzlich.size();
            }

            public String getColumnName(int col) {
                String retstr = "";
                if (col == 0)
                    retstr = "Teamnummer";
                if (col == 1)
                    retstr = "Teamname";
                if (col == 2)
                    retstr = "zugewiesene Siegpunkte";
                return retstr;
            }

            public boolean isCellEditable(int row, int col) {
                // Only the team number column is read-only. Name and points are editable.
                if (col > 0)
                    return true;
                else
                    return false;
            }

            public Class getColumnClass(int c) {
                // The column type comes from the value in row 0, so column 2 reports Float. This
                // is why setValueAt can cast the edited value to Float.
                return getValueAt(0, c).getClass();
            }

            public void setValueAt(Object value, int row, int col) {
                int tn = zusaetzlich.elementAt(row).intValue();
                if (col == 1) {
                    // The team number selects a block and a slot within it: with block 10, team 23
                    // is slot 3 of block 2. The same split is used wherever a team is looked up by
                    // number.
                    TeamListeNeu3 tl = (TeamListeNeu3)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(tn / klasse.block)).elementAt(tn % klasse.block);
                    tl.teamname = (String)value;
                }
                if (col == 2) {
                    TeamListeNeu3 tl = (TeamListeNeu3)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(tn / klasse.block)).elementAt(tn % klasse.block);
                    Object[] ob = (Object[])tl.platz.elementAt(0);
                    // Points are stored as tenths in an int, and the cast drops the rest: 2.57 is
                    // stored as 25. The same value goes into platz[0][7] and into slots 19, 5 and
                    // 2 of the current round's imps entry.
                    int reti = (int)((Float)value * 10);
                    ob[7] = new Integer(reti);
                    ((Object[])tl.imps.elementAt(aktDurchgang - 1))[19] = new Integer(reti);
                    ((Object[])tl.imps.elementAt(aktDurchgang - 1))[5] = new Integer(reti);
                    ((Object[])tl.imps.elementAt(aktDurchgang - 1))[2] = new Integer(reti);
                }
            }

            public Object getValueAt(int row, int col) {
                int tn = zusaetzlich.elementAt(row).intValue();
                if (col == 0)
                    return new Integer(tn);
                if (col == 1) {
                    TeamListeNeu3 tl = (TeamListeNeu3)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(tn / klasse.block)).elementAt(tn % klasse.block);
                    String retstr = tl.teamname;
                    if (retstr.equals("")) {
                        if ((tl.npc).length() > 0)
                            retstr = "Team " + tl.npc;
                        else
                            retstr = "Team " + tl.spielername[0];
                    }
                    return retstr;
                }
                if (col == 2) {
                    TeamListeNeu3 tl = (TeamListeNeu3)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(tn / klasse.block)).elementAt(tn % klasse.block);
                    Object[] ob = (Object[])tl.platz.elementAt(0);
                    // Older platz[0] arrays can be shorter than 10 slots. They are padded with
                    // zeros, keeping the existing entries, and put back into the Vector so ob[7]
                    // can be read and later written.
                    if (ob.length < 10) {
                        Object[] ob2 = new Object[10];
                        for (int k1 = 0;k1 < 10; k1++)
                            ob2[k1] = new Integer(0);
                        for (int k1 = 0;k1 < ob.length; k1++)
                            ob2[k1] = ob[k1];
                        tl.platz.setElementAt(ob2, 0);
                        ob = ob2;
                    }
                    // This reverses the tenths storage, so a stored 25 is shown as 2.5.
                    return new Float(((Integer)ob[7]).intValue()/10f);
                }
                return "";
            }
        };
        final JTable table = new JTable(dataModel);
        JScrollPane scrollpane = new JScrollPane(table);
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        mainPanel.add(scrollpane);
        JPanel buttonpane = new JPanel();
        Button buttons = new Button();
        buttonpane.add(buttons.neubutton);
        buttonpane.add(buttons.killbutton);
        buttonpane.add(buttons.okbutton);
        buttons.neubutton.setToolTipText("Neues Team hinzufügen");
        buttons.killbutton.setToolTipText("Selektiertes Team wieder entfernen");
        buttons.okbutton.setToolTipText("Eingabefenster schließen");
        mainPanel.add(buttonpane);
        buttons.neubutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Vector hv = (Vector)((Vector)klasse.namen.elementAt(0)).lastElement();
                TeamListeNeu3 tl = (TeamListeNeu3)hv.lastElement();
                TeamListeNeu3 tln = new TeamListeNeu3();
                // The new number follows the last team in the last block, taken as an absolute
                // value, so a last number of -7 gives 8.
                tln.teamnummer = Math.abs(tl.teamnummer) + 1;
                // Each of platz, imps and next gets one entry for every round from 0 to
                // aktDurchgang.
                for (int k = tln.platz.size();k < aktDurchgang + 1; k++) {
                    Object[] ob = new Object[10];
                    for (int k1 = 0;k1 < 10; k1++)
                        ob[k1] = new Integer(0);
                    tln.platz.add(ob);
                }
                for (int k = tln.imps.size();k < aktDurchgang + 1; k++) {
                    Object[] ob = new Object[27];
                    for (int k1 = 0;k1 < 26; k1++)
                        ob[k1] = new Integer(0);
                    // Slot 26 is set to parent.aktKlasse only in the entry for the current round;
                    // earlier rounds get 0.
                    if (k < aktDurchgang)
                        ob[26] = new Integer(0);
                    else
                    ob[26] = new Integer(parent.aktKlasse);
                    tln.imps.add(ob);
                }
                for (int k = tln.next.size();k < aktDurchgang + 1; k++) {
                    Object[] ob = new Object[3];
                    for (int k1 = 0;k1 < 3; k1++)
                        ob[k1] = new Integer(0);
                    tln.next.add(ob);
                }
                for (int k = 0;k < tln.platz.size(); k++) {
                    Object[] ob = (Object[])tln.platz.elementAt(k);
                    if (ob.length < 10) {
                        Object[] ob2 = new Object[10];
                        for (int k1 = 0;k1 < 10; k1++)
                            ob2[k1] = new Integer(0);
                        for (int k1 = 0;k1 < ob.length; k1++)
                            ob2[k1] = ob[k1];
                        tln.platz.setElementAt(ob2, 0);
                    }
                }
                Object[] ob = (Object[])tln.platz.elementAt(0);
                // Slot 6 of platz[0] records the round in which the team was added.
                ob[6] = new Integer(aktDurchgang);
                // A number at the start of a block opens that block: with block 10, team 20
                // after team 19 goes to slot 0 of block 2.
                if (tln.teamnummer % klasse.block == 0) {
                    hv = new Vector();
                    ((Vector)klasse.namen.elementAt(0)).add(hv);
                }
                // Empty placeholder teams fill the block so the new team ends up at index
                // teamnummer % block. With block 10, teamnummer 23 and a block size of 1,
                // placeholders go to slots 1 and 2 and the team goes to slot 3.
                for (int i = hv.size(); i < (tln.teamnummer) % klasse.block ; i++) {
                    hv.add(new TeamListeNeu3());
                }
                hv.add(tln);
                zusaetzlich.add(new Integer(tln.teamnummer));
                table.revalidate();
            }
        });
        buttons.killbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int hi = table.getSelectedRow();
                if (hi >= 0) {
                    // This only removes the row from zusaetzlich. The team entry stays in
                    // klasse.namen.
                    zusaetzlich.removeElementAt(hi);
                    table.revalidate();
                }
            }
        });
        // The dialog is owned by dia and is not modal.
        final JDialog ifr = new JDialog(dia, false);
        buttons.okbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                for (int i = 0; i < zusaetzlich.size(); i++) {
                    int tn = zusaetzlich.elementAt(i).intValue();
                    TeamListeNeu3 tl = (TeamListeNeu3)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(tn / klasse.block)).elementAt(tn % klasse.block);
                    // The platz list is padded so that an entry exists for every round up to
                    // aktDurchgang.
                    for (int k = tl.platz.size();k < aktDurchgang + 1; k++) {
                        Object[] ob = new Object[5];
                        for (int k1 = 0;k1 < 5; k1++)
                            ob[k1] = new Integer(0);
                        tl.platz.add(ob);
                    }
                    // A scoring window is built and sorted once for every listed team. With an
                    // empty list no sorting happens.
                    ScoreIMPs score_fenster = new ScoreIMPs(parent,parent.aktKlasse,aktDurchgang-1);
                    score_fenster.sortiereteams(0);
                }
                ifr.dispose();
            }
        });
        ifr.getContentPane().add(mainPanel);
        ifr.pack();
        ifr.setLocationRelativeTo(null);
        ifr.setVisible(true);
    }

    /** Erzeuge neues Fenster */
    public void getfreiwillig(final JDialog dia) {
        final JPanel mainPanel = new JPanel();
        // This collects the numbers of teams put back into the ranking while the dialog is open.
        final Vector<Integer> nofreiwillig = new Vector<Integer>();
        TableModel dataModel = new AbstractTableModel() {
            public int getColumnCount() {
                return 2;
            }

            public int getRowCount() {
                return freiwillig.size();
            }

            public String getColumnName(int col) {
                String retstr = "";
                if (col == 0)
                    retstr = "Teamnummer";
                if (col == 1)
                    retstr = "Teamname";
                return retstr;
            }

            public Object getValueAt(int row, int col) {
                int tn = freiwillig.elementAt(row).intValue();
                if (col == 0)
                    return new Integer(tn);
                if (col == 1) {
                    TeamListeNeu3 tl = (TeamListeNeu3)((Vector)teamnamen.elementAt(tn / klasse.block)).elementAt(tn % klasse.block);
                    String retstr = tl.teamname;
                    if (retstr.equals("")) {
                        if ((tl.npc).length() > 0)
                            retstr = "Team " + tl.npc;
                        else
                            retstr = "Team " + tl.spielername[0];
                    }
                    return retstr;
                }
                return "";
            }
        };
        final JTable table = new JTable(dataModel);
        JScrollPane scrollpane = new JScrollPane(table);
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        mainPanel.add(scrollpane);
        JPanel buttonpane = new JPanel();
        Button buttons = new Button();
        buttonpane.add(buttons.neubutton);
        buttonpane.add(buttons.killbutton);
        buttonpane.add(buttons.okbutton);
        buttons.neubutton.setToolTipText("Neues Team aus der Wertung nehmen");
        buttons.killbutton.setToolTipText("Selektiertes Team wieder in die Wertung nehmen");
        buttons.okbutton.setToolTipText("Eingabefenster schließen");
        mainPanel.add(buttonpane);
        buttons.neubutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Cancel returns null and leaves the list unchanged. Any other input goes through
                // parseInt; no number, or the number of no team slot, is refused with a message.
                String retstr = JOptionPane.showInputDialog("Neue Teamnummer eingeben", new Integer(0));
                if (retstr != null) {
                    int tnr = -1;
                    try {
                        tnr = Integer.parseInt(retstr);
                    } catch (NumberFormatException e1) {
                        /* nur abfangen */
                    }
                    if (tnr <= 0 || tnr / klasse.block >= teamnamen.size()
                            || tnr % klasse.block >= ((Vector)teamnamen.elementAt(tnr / klasse.block)).size()) {
                        JOptionPane.showMessageDialog(null, "Eingegebene Teamnummer existiert nicht", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    freiwillig.add(new Integer(tnr));
                    table.revalidate();
                }
            }
        });
        buttons.killbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int hi = table.getSelectedRow();
                if (hi >= 0) {
                    int tn = freiwillig.elementAt(hi).intValue();
                    TeamListeNeu3 tl = (TeamListeNeu3)((Vector)teamnamen.elementAt(tn / klasse.block)).elementAt(tn % klasse.block);
                    // This undoes what the OK handler wrote: platz[0][5] and slot 2 of rounds
                    // aktDurchgang - 1 and aktDurchgang are reset to 0. Only a team with
                    // platz[0][5] at aktDurchgang was written (its rows padded to aktDurchgang + 1);
                    // a team added with Neu since the last OK is only taken out of the list.
                    Object[] plat = (Object[])tl.platz.elementAt(0);
                    if (plat.length > 5 && (Integer)plat[5] == aktDurchgang) {
                        plat[5] = new Integer(0);
                        plat = (Object[])tl.platz.elementAt(aktDurchgang);
                        plat[2] = new Integer(0);
                        plat = (Object[])tl.platz.elementAt(aktDurchgang - 1);
                        plat[2] = new Integer(0);
                    }
                    freiwillig.removeElementAt(hi);
                    table.revalidate();
                    nofreiwillig.add(new Integer(tn));
                }
            }
        });
        final JDialog ifr = new JDialog(dia, false);
        buttons.okbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                for (int i = 0; i < freiwillig.size(); i++) {
                    int tn = freiwillig.elementAt(i).intValue();
                    TeamListeNeu3 tl = (TeamListeNeu3)((Vector)teamnamen.elementAt(tn / klasse.block)).elementAt(tn % klasse.block);
                    // Every platz entry needs at least 6 slots so that index 5 of platz[0] can be
                    // written below.
                    for (int k = tl.platz.size();k < aktDurchgang + 1; k++) {
                        Object[] ob = new Object[6];
                        for (int k1 = 0;k1 < 6; k1++)
                            ob[k1] = new Integer(0);
                        tl.platz.add(ob);
                    }
                    for (int k = 0;k < tl.platz.size(); k++) {
                        Object[] oba = (Object[])tl.platz.elementAt(k);
                        if (oba.length < 6) {
                            Object[] ob = new Object[6];
                            for (int k1 = 0;k1 < 6; k1++)
                                ob[k1] = new Integer(0);
                            for (int k1 = 0;k1 < oba.length; k1++)
                                ob[k1] = oba[k1];
                            tl.platz.setElementAt(ob, k);
                        }
                    }

                    // For aktDurchgang 4, slot 2 of rounds 3 and 4 becomes 3, and platz[0][5]
                    // becomes 4, the round of withdrawal.
                    Object[] plat = (Object[])tl.platz.elementAt(aktDurchgang - 1);
                    plat[2] = new Integer(aktDurchgang - 1);
                    Object[] plat2 = (Object[])tl.platz.elementAt(aktDurchgang);
                    plat2[2] = new Integer(aktDurchgang - 1);
                    Object[] plat3 = (Object[])tl.platz.elementAt(0);
                    plat3[5] = new Integer(aktDurchgang);
                }
                ifr.dispose();
            }
        });
        ifr.getContentPane().add(mainPanel);
        ifr.pack();
        ifr.setLocationRelativeTo(null);
        ifr.setVisible(true);
    }

    /** Lade die Howelldaten */
    private void ladehowdaten(){
        // The path is relative to the working directory.
        try (FileInputStream filein = new FileInputStream("ini/team.move");
            ObjectInputStream in = new ObjectInputStream(filein)) {
            // The file starts with an int before the serialized Vector, so it must be read first.
            in.readInt(); // fuehrenden int-Wert ueberlesen
            howdaten = (Vector)in.readObject();
            in.close();
            // howload becomes false only after a complete read. After any exception it keeps its
            // previous value and howdaten stays unchanged.
            howload = false;
        } catch (IOException ioEx) {
            JOptionPane.showMessageDialog(null, ioEx.getMessage(), "Fehler beim Howelldaten einlesen", JOptionPane.ERROR_MESSAGE);
        } catch (ClassNotFoundException classEx) {
            JOptionPane.showMessageDialog(null, classEx.getMessage(), "Fehler beim Howelldaten einlesen", JOptionPane.ERROR_MESSAGE);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage(), "Fehler beim Howelldaten einlesen", JOptionPane.ERROR_MESSAGE);
        }
    }

public void getpaarnamen(){
	Vector nummernListe = new Vector();
	int maxpaar =0;
	int maxgruppe =0;
	
	Vector kv = pdurchgang.boards;
	for(int i=0; i<kv.size(); i++){	// jede Kombination auf einem Tisch
		Vector bdv = (Vector) kv.elementAt(i);
		for(int j = 1; j<bdv.size(); j++){
			Boardzettelanschrift bd = (Boardzettelanschrift) bdv.elementAt(j);
			Integer tnr = new Integer(bd.nord);
			// Numbers found in sitzListe still raise the maxima, so their slots exist, but they
			// never enter nummernListe.
			if ( !nummernListe.contains(tnr)){
				if (sitzListe.contains(tnr)) {
					maxpaar = Math.max(maxpaar,bd.nord%100);
					maxgruppe = Math.max(maxgruppe,bd.nord/100);
					}
				else {
					nummernListe.addElement(tnr);
					maxpaar = Math.max(maxpaar,bd.nord%100);
					maxgruppe = Math.max(maxgruppe,bd.nord/100);
					}
				}
			
			
			tnr = new Integer(bd.ost);
			if ( !nummernListe.contains(tnr)){
				if (sitzListe.contains(tnr)) {
					maxpaar = Math.max(maxpaar,Math.abs(bd.ost)%100);
					maxgruppe = Math.max(maxgruppe,Math.abs(bd.ost)/100);
					}
				else {
					nummernListe.addElement(tnr);
					maxpaar = Math.max(maxpaar,bd.ost%100);
					maxgruppe = Math.max(maxgruppe,bd.ost/100);
					}
				}
			}
		}
	// klasse.namen needs at least two entries: index 0 holds the team groups, index 1 the pair
	// groups.
	for (int i=klasse.namen.size();i<2;i++){
		Vector vh = new Vector();
		klasse.namen.add(vh);
		}
	paarnamen = (Vector)klasse.namen.elementAt(1);
	teamnamen = (Vector)klasse.namen.elementAt(0);
	if (aktDurchgang==1){
		if ((parent.aktKlasse>0)&&(parent.turnier.minKlasse==0)){
			for (int k=0;k<paarnamen.size();k++){
				Vector v = (Vector)paarnamen.elementAt(k);
				for (int i = 1; i<v.size();i++) {
					NameListeNeu2 nl = (NameListeNeu2) v.elementAt(i);
					nummernListe.addElement(new Integer(nl.nummer));
					maxpaar = Math.max(maxpaar,nl.nummer%100);
					maxgruppe = Math.max(maxgruppe,nl.nummer/100);
				}
			}
		}
	}//neuer Durchgang
	
	
	
	if (aktDurchgang==1) for (int i=paarnamen.size()-1;i>maxgruppe;i--) paarnamen.removeElementAt(i);
	

	for (int k=paarnamen.size();k<=maxgruppe;k++){
		Vector vv= new Vector();
		paarnamen.add(vv);
	}
	
	System.out.println("Namensize (neu):"+paarnamen.size());
	for (int i=0;i<(maxgruppe+1);i++){
		Vector v = (Vector)paarnamen.elementAt(i);
		for(int k=v.size();k<=maxpaar;k++) {
			// Index 0 is always filled. Any gap below a used number is padded too, so that each
			// slot index still equals its pair number.
			if ((k==0) || nummernListe.contains(new Integer(k+i*100))){
			for(int kk=v.size();kk<=k;kk++){
			NameListeNeu2 nl = new NameListeNeu2(2);
			v.add(nl);
			}}
		}	
	System.out.println("Namensize Gruppe:"+i+" (neu):"+v.size());	
	}
	for (int i=0;i<(maxgruppe+1);i++){
		Vector v = (Vector)paarnamen.elementAt(i);
		if (aktDurchgang==1) for (int j=v.size()-1;j>maxpaar;j--) v.removeElementAt(j);
		for (int j = 0; j<v.size();j++){
			Object ob = v.elementAt(j);
			// Older name objects are matched by unqualified class name and replaced in place by
			// NameListeNeu2 before the cast below.
			if (ob.getClass().getName().equals("NameListe")){
				v.setElementAt(new NameListeNeu(2).konvertNamen((NameListe)ob),j);
				}
			if (ob.getClass().getName().equals("NameListeNeu")){
				v.setElementAt(new NameListeNeu2(2).konvertNamen((NameListeNeu)ob),j);
				}
			NameListeNeu2 nname = (NameListeNeu2)v.elementAt(j);
			
			// The slot index is the pair number within its group, so group 1, slot 5 stands for
			// pair 105.
			int igr = (i*100)+j;
			if(nummernListe.contains(new Integer(igr))){
				nname.nummer = igr;
				}
			else { 
				if (nname==null) nname = new NameListeNeu2(2);
				v.setElementAt(nname,j); 
				// In round 1 a slot whose number is no longer in use is kept but reset to number
				// 0.
				if (aktDurchgang==1) nname.nummer=0;
				}
			if (aktDurchgang==1) {
				if ((parent.aktKlasse==0)||(parent.turnier.minKlasse==1)){
					nname.punkte.clear();
					nname.einzel.clear();
					for (int k=0;k<klasse.durchgaenge+1;k++){
						Object[] pk = new Object[11];
						for (int l=0;l<11;l++) pk[l] = new Integer(0);
						nname.punkte.add(pk);
						Vector v2 = new Vector();
						Object[] pk2 = new Object[8];
						for (int l=0;l<4;l++) pk2[l] = new Integer(0);
						pk2[4] = "";
						pk2[5] = new Integer(0);
						pk2[6] = new Integer(1);
						pk2[7] = new Integer(0);
						v2.add(pk2);
						nname.einzel.add(v2);
					}//n durchg
				}
			}//neuer Durchgang
				for(int k=nname.punkte.size();k<aktDurchgang+1;k++){
					Object[] pk = new Object[11];
					for (int l=0;l<11;l++) pk[l] = new Integer(0);
					nname.punkte.add(pk);
				}
				for (int k=nname.einzel.size();k<aktDurchgang+1;k++){
					Vector v2 = new Vector();
					Object[] pk2 = new Object[8];
					for (int l=0;l<4;l++) pk2[l] = new Integer(0);
					pk2[4] = "";
					pk2[5] = new Integer(0);
					// Rows up to the current round get 0 in slot 6. Rows padded for later rounds
					// below get 1, so these two loops must stay in this order.
					pk2[6] = new Integer(0);
					pk2[7] = new Integer(0);
					v2.add(pk2);
					nname.einzel.add(v2);
				}
				for(int k=nname.punkte.size();k<klasse.durchgaenge+1;k++){
					Object[] pk = new Object[11];
					for (int l=0;l<11;l++) pk[l] = new Integer(0);
					nname.punkte.add(pk);
				}
				for (int k=nname.einzel.size();k<klasse.durchgaenge+1;k++){
					Vector v2 = new Vector();
					Object[] pk2 = new Object[8];
					for (int l=0;l<4;l++) pk2[l] = new Integer(0);
					pk2[4] = "";
					pk2[5] = new Integer(0);
					pk2[6] = new Integer(1);
					pk2[7] = new Integer(0);
					v2.add(pk2);
					nname.einzel.add(v2);
				}
			}
		}
	

	
	
	}
private void setnamen2(boolean modus){
	Vector teamnummern = new Vector();
	for (int i=klasse.namen.size();i<2;i++){
		Vector h = new Vector();
		klasse.namen.add(h);
	}
	// Anything beyond the two name lists is dropped.
	for (int i=klasse.namen.size()-1;i>=2;i--){
		klasse.namen.remove(i);
	}
	teamnamen = (Vector)klasse.namen.elementAt(0);
	paarnamen = (Vector)klasse.namen.elementAt(1);

	
	
	int maxgr = 0;
	Vector<Integer> teamnrlist = new Vector<Integer>();
	Vector<Integer> sitzlist = new Vector<Integer>();
	
	for (int tr = 0; tr<durchgang.tische.size();tr++){
		Vector helpvector = (Vector) durchgang.tische.elementAt(tr);
		for (int ti = 0; ti<helpvector.size();ti++){
			Object[] dat = (Object[])helpvector.elementAt(ti);
			Vector tisch = (Vector)dat[1];
			for (int rd = 0; rd<tisch.size();rd++){
				Tischbelegung4 tb = (Tischbelegung4)tisch.elementAt(rd);
				// Integer division truncates toward zero, so nord -1203 with block 10 gives team
				// 12 in group 1. The minus sign only marks the team for sitzlist.
				int tnrgr = (Math.abs(tb.nord/100)/klasse.block);
				int tnr = Math.abs(tb.nord/100);
				System.out.println("Nr "+tb.nord+" - Gruppe "+tnrgr+" -> "+tnr);
				maxgr=Math.max(maxgr,tnrgr);
				if (!teamnrlist.contains(tnr)) teamnrlist.add(tnr);
				if (tb.nord<0){
					if (!sitzlist.contains(tnr)) sitzlist.add(tnr);
				}
				tnrgr = (Math.abs(tb.ost/100)/klasse.block);
				tnr = Math.abs(tb.ost/100);
				System.out.println("Nr "+tb.ost+" - Gruppe "+tnrgr+" -> "+tnr);
				maxgr=Math.max(maxgr,tnrgr);
				if (!teamnrlist.contains(tnr)) teamnrlist.add(tnr);
				if (tb.ost<0){
					if (!sitzlist.contains(tnr)) sitzlist.add(tnr);
				}
			}
		}
	}
	
	int[] maxanzteams = new int[maxgr+1]; //für jede Gruppe die höchste verwendete Nummer
	Vector<Integer> freinr = new Vector<Integer>();
	// freilostext is a comma-separated list of bye numbers. Tokens that are not integers are
	// skipped.
	if (freilostext.length()>0){
		StringTokenizer tok = new StringTokenizer(freilostext, ",");
		while (tok.hasMoreTokens()) {
			try{
				freinr.add(new Integer(tok.nextToken()));
			}
			catch(Exception e){}
		}
	}
	// Missing groups get a placeholder with team number 0 whose links point to the group start,
	// one row per round 0..aktDurchgang.
	for(int j=teamnamen.size();j<=maxgr;j++){
		Vector nl = new Vector();
		TeamListeNeu3 tl = new TeamListeNeu3();
		tl.teamnummer = 0;
		for (int k=0;k<=aktDurchgang;k++){
			Object[] obj = new Object[3];
			obj[0] = new Integer(j*klasse.block);
			obj[1] = new Integer(j*klasse.block);
			obj[2] = new Integer(j*klasse.block);
			tl.next.add(obj);
			Object[] obj2 = new Object[3];
			obj2[0] = new Integer(j*klasse.block);
			obj2[1] = new Integer(j*klasse.block);
			obj2[2] = new Integer(j*klasse.block);
			tl.prev.add(obj2);
		}
		nl.add(tl);
		teamnamen.add(nl);
		System.out.println("Gruppe "+j+" addiert");
	}
	for (int i = 0; i<teamnrlist.size();i++){
		
		int temnr = teamnrlist.elementAt(i);
		Vector nl = (Vector)teamnamen.elementAt(parent.gkon(temnr));
		for (int j=nl.size();j<=parent.pkon(temnr);j++){
			TeamListeNeu3 tl = new TeamListeNeu3();
			nl.add(tl);
		}
		TeamListeNeu3 tl = (TeamListeNeu3)nl.elementAt(parent.pkon(temnr));
		tl.teamnummer = temnr;
		// Teams on a negative seat number and byes are both stored with a negated team number, so
		// later lookups use Math.abs.
		if (sitzlist.contains(temnr)) tl.teamnummer = -temnr;
		if (freinr.contains(new Integer (temnr))) {
			tl.teamnummer = -temnr;
			tl.teamname = "Bye";
			}
		teamnummern.add(new Integer(temnr));
		for (int iii=0;iii<2;iii++){
			// This gives pair numbers 1 and 23.
			int iih = (iii*20)+(iii*2)+1;
			if (!tl.paarnr.contains(new Integer(iih))){
				tl.paarnr.add(new Integer(iih));
			}
		}
		// This is the highest index within the group, e.g. team 14 with block 10 raises group 1 to
		// 4.
		maxanzteams[temnr / klasse.block]=Math.max(maxanzteams[temnr / klasse.block],temnr % klasse.block);
	}
	if (modus){
	for (int gr = 0; gr<=maxgr;gr++){
		Vector nl1 = (Vector)teamnamen.elementAt(gr);
		for (int i=nl1.size()-1;i>maxanzteams[gr];i--) nl1.remove(i);
		Vector nl = (Vector)teamnamen.elementAt(gr);
		// The last entry is handled separately below. Its next link wraps to the group start, and
		// the first entry's prev link wraps to the highest team index, closing a ring.
		for (int j = 0; j<nl.size()-1;j++){
			TeamListeNeu3 tl = (TeamListeNeu3)nl.elementAt(j);
			// In round 1 the links are rebuilt from scratch rather than extended.
			if (aktDurchgang==1){
				tl.next.clear();
			}
			for (int k=tl.next.size();k<=aktDurchgang;k++){
				Object[] obj = new Object[3];
				obj[0] = new Integer((gr*klasse.block)+j+1);
				obj[1] = new Integer((gr*klasse.block)+j+1);
				obj[2] = new Integer((gr*klasse.block)+j+1);
				tl.next.add(obj);
			}
			for (int k=tl.imps.size();k<=aktDurchgang;k++){
				// Each imps row has 26 zero counters plus the class number in slot 26.
				Object obj[] = new Object[27];
				for (int i=0;i<26;i++) obj[i]= new Integer(0);
				obj[26] = new Integer(aktKlasse);
				tl.imps.add(obj);
			}
		}
		TeamListeNeu3 tl = (TeamListeNeu3)nl.elementAt(nl.size()-1);
		if (aktDurchgang==1){
			tl.next.clear();
		}
		for (int k=tl.next.size();k<=aktDurchgang;k++){
			Object[] obj = new Object[3];
			obj[0] = new Integer((gr*klasse.block));
			obj[1] = new Integer((gr*klasse.block));
			obj[2] = new Integer((gr*klasse.block));
			tl.next.add(obj);
		}
		for (int k=tl.imps.size();k<=aktDurchgang;k++){
			Object obj[] = new Object[27];
			for (int i=0;i<26;i++) obj[i]= new Integer(0);
			obj[26] = new Integer(aktKlasse);
			tl.imps.add(obj);
		}
		tl = (TeamListeNeu3)nl.elementAt(0);
		if (aktDurchgang==1){
			tl.prev.clear();
		}
		for (int k=tl.prev.size();k<=aktDurchgang;k++){
			Object[] obj = new Object[3];
			obj[0] = new Integer((gr*klasse.block)+maxanzteams[gr]);
			obj[1] = new Integer((gr*klasse.block)+maxanzteams[gr]);
			obj[2] = new Integer((gr*klasse.block)+maxanzteams[gr]);
			tl.prev.add(obj);
		}
		for (int j = 1; j<nl.size();j++){
			tl = (TeamListeNeu3)nl.elementAt(j);
			if (aktDurchgang==1){
				tl.prev.clear();
			}
			for (int k=tl.prev.size();k<=aktDurchgang;k++){
				Object[] obj = new Object[3];
				obj[0] = new Integer((gr*klasse.block)+j-1);
				obj[1] = new Integer((gr*klasse.block)+j-1);
				obj[2] = new Integer((gr*klasse.block)+j-1);
				tl.prev.add(obj);
			}
		}	
	}
	}
	if (modus){
		for (int i=teamnamen.size()-1;i>maxgr;i--){
			teamnamen.remove(i);
		}
		for (int i=0; i<teamnamen.size();i++){
			Vector namenh = (Vector)teamnamen.elementAt(i);
			int j = namenh.size()-1;
			TeamListeNeu3 tl = (TeamListeNeu3)namenh.elementAt(j);
			// Trailing entries whose team did not play this round are removed. Index 0 is always
			// kept.
			while ((j>0)&&(!teamnummern.contains(new Integer(Math.abs(tl.teamnummer))))){
				namenh.removeElementAt(j);
				j--;
				tl=(TeamListeNeu3)namenh.elementAt(j);
			}
			// After trimming, the last remaining entry links forward to the group start, and the
			// first links back to that last team.
			for (int k=0;k<tl.next.size();k++){				
				Object[] obj = (Object[])tl.next.elementAt(k);
				obj[0] = new Integer(i*klasse.block);
				obj[1] = new Integer(i*klasse.block);
				obj[2] = new Integer(i*klasse.block);
			}
			TeamListeNeu3 tl0 = (TeamListeNeu3)namenh.elementAt(0);
			for (int k=0;k<tl0.prev.size();k++){
				Object[] obj = (Object[])tl0.prev.elementAt(k);
				obj[0] = new Integer(Math.abs(tl.teamnummer));
				obj[1] = new Integer(Math.abs(tl.teamnummer));
				obj[2] = new Integer(Math.abs(tl.teamnummer));
			}
			for (int jj=0;jj<namenh.size();jj++){
				tl=(TeamListeNeu3)namenh.elementAt(jj);
				// Teams absent from this round stay in place but get team number 0.
				if (!teamnummern.contains(new Integer(Math.abs(tl.teamnummer)))){
					tl.teamnummer = 0;
				}
			}
		}
		}
}

	/** Baut die Teamlisten fuer den aktuellen Durchgang auf */
	private void setnamen(boolean modus) {

		Vector teamnummern = new Vector();

		// Exactly two lists are kept: index 0 holds the team names by group and position, index 1
		// holds the pair names. Any extra entries are discarded.
		while (klasse.namen.size() < 2) {
			Vector h = new Vector();
			klasse.namen.add(h);
		}
		while (klasse.namen.size() > 2) {
			klasse.namen.remove(klasse.namen.size() - 1);

		}
		teamnamen = (Vector) klasse.namen.elementAt(0);
		paarnamen = (Vector) klasse.namen.elementAt(1);

		// Pruefe existente namem
		int maxgr = 0;
		int maxanzteams = 0;
		// Rounds are read from index 1 up to and including the current one, so index 0 of
		// teamdurchgang is never looked at here.
		for (int ii = 1; ii <= aktDurchgang; ii++) {
			TeamDurchgangNeu6 tdurchgang = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(ii);
			for (int mm = 0; mm < tdurchgang.movements.size(); mm++) {
				TeamMovegrunddaten movedaten1 = (TeamMovegrunddaten) tdurchgang.movements.elementAt(mm);
				// setzte anzahl max. Teams
				maxanzteams = Math.max(maxanzteams,
						movedaten1.tische + movedaten1.plustische + (movedaten1.nr[0] % klasse.block)
								- 1);
				// With nr[0] 12 and block 10 the group index is 1; groups above the largest such
				// index are dropped when modus is set.
				maxgr = Math.max(maxgr, (movedaten1.nr[0] / klasse.block));

				System.out.println("Anzteams: durchgang"+ii+": "+movedaten1.tische + " -> "+maxanzteams);
				System.out.println("Sand size: "+ tdurchgang.sand.size());
				for (int mm2 = 0; mm2 < tdurchgang.sand.size(); mm2++) {
					Sandkasten5 sandh = (Sandkasten5) tdurchgang.sand.elementAt(mm2);
					// A sand entry on the same table row can raise the limit to its last team
					// number.
					if (sandh.teamnummern.size() > 0
							&& (sandh.tischreihe == movedaten1.tischreihe)) {
						maxanzteams = Math.max(maxanzteams,
								sandh.teamnummern.lastElement().intValue());
						System.out.println("Last: "+sandh.teamnummern.lastElement() + " -> "+maxanzteams);

					}
				}
			}
		}
		for (int j = 0; j < teamnamen.size(); j++) {
			Vector nl = (Vector) teamnamen.elementAt(j);
			// Every group is cut back so that only indices 0 to maxanzteams remain.
			for (int jj = nl.size() - 1; jj > maxanzteams; jj--) {
				nl.remove(jj);
			}

		}
		// teste auf freilos
		Vector freinr = new Vector();

		if (freilostext.length() > 0) {
			StringTokenizer tok = new StringTokenizer(freilostext, ",");

			while (tok.hasMoreTokens()) {
				// Tokens that are not numbers are skipped silently, so a bad list still yields the
				// valid numbers.
				try {
					freinr.add(new Integer(tok.nextToken()));
				} catch (Exception e) {
				}

			}
		}

		for (int mm = 0; mm < durchgang.movements.size(); mm++) {
			TeamMovegrunddaten movedaten = (TeamMovegrunddaten) durchgang.movements.elementAt(mm);

			/**
			 * Akt Durchgang die hoechste Teamnummer ermitteln
			 */

			int lastteamnr = movedaten.tische;
			// checke Sandbewegung

			for (int mm2 = 0; mm2 < durchgang.sand.size(); mm2++) {
				Sandkasten5 sandh = (Sandkasten5) durchgang.sand.elementAt(mm2);

				if (sandh.teamnummern.size() > 0
						&& (sandh.tischreihe == movedaten.tischreihe)) {
					lastteamnr = Math.max(lastteamnr,
							sandh.teamnummern.lastElement().intValue());

				}
			}

			// kontrolliere existenz

			for (int i = 0; i < (lastteamnr + movedaten.plustische); i++) {
				// berechne Teamnummern und Paar
				int temnr = java.lang.Math.abs(movedaten.nr[0]) + i;

				// Missing groups are created with a placeholder team 0 whose links for rounds 0 to
				// the current one all point to j * block.
				for (int j = teamnamen.size(); j <= parent.gkon(temnr); j++) {
					Vector nl = new Vector();
					TeamListeNeu3 tl = new TeamListeNeu3();
					tl.teamnummer = 0;
					for (int k = 0; k <= aktDurchgang; k++) {
						Object[] obj = new Object[3];
						obj[0] = new Integer(j * klasse.block);
						obj[1] = new Integer(j * klasse.block);
						obj[2] = new Integer(j * klasse.block);
						tl.next.add(obj);
						Object[] obj2 = new Object[3];
						obj2[0] = new Integer(j * klasse.block);
						obj2[1] = new Integer(j * klasse.block);
						obj2[2] = new Integer(j * klasse.block);
						tl.prev.add(obj2);
					}
					nl.add(tl);
					teamnamen.add(nl);

				}

				Vector nl = (Vector) teamnamen.elementAt(parent.gkon(temnr));
				// The group is padded with empty entries up to the position of this team number.
				for (int j = nl.size(); j <= parent.pkon(temnr); j++) {
					TeamListeNeu3 tl = new TeamListeNeu3();
					nl.add(tl);

				}
				// finde Team
				TeamListeNeu3 tl = (TeamListeNeu3) nl.elementAt(parent.pkon(temnr));
				tl.teamnummer = temnr;
				if (movedaten.plustische == 1 && temnr == movedaten.tische + movedaten.plustische) {
					tl.teamnummer = -temnr;

				}
				// Sit out hat Priorität
				if (movedaten.sitzflag && movedaten.sitz[0] == temnr)
					tl.teamnummer = -temnr;

				// Echtes Freilos mit freien Platz
				if (freinr.contains(new Integer(temnr)))
					tl.teamnummer = -temnr;
				teamnummern.add(new Integer(temnr));

				// Paare festlegen, bei fester Boardmaenge

				for (int iii = 0; iii < 2; iii++) {
					// This gives pair numbers 1 and 23 (0*22+1 and 1*22+1), and a number already
					// present is not added twice.
					int iih = (iii) * (20) + (iii) * (2) + 1;

					if (!tl.paarnr.contains(new Integer(iih)))
						tl.paarnr.add(new Integer(iih));

				}
			}

			// kontrolliere Bewegung
			int temnr = java.lang.Math.abs(movedaten.nr[0]) + movedaten.tische + movedaten.plustische; // Erstes Freilos
			Vector nl1 = (Vector) teamnamen.elementAt(parent.gkon(temnr));

			System.out.println("Setzte TEamnamen Modus: "+modus);
			if (modus) {
				for (int i = nl1.size() - 1; i > maxanzteams; i--) {
					nl1.remove(i);

				}
			}

			Vector nl = (Vector) teamnamen.elementAt(parent.gkon(java.lang.Math.abs(movedaten.nr[0])));
			// The last entry is left out here; it is linked back to the group start below.
			for (int j = 0; j < nl.size() - 1; j++) {
				TeamListeNeu3 tl = (TeamListeNeu3) nl.elementAt(j);
				// In round 1 the links are rebuilt from scratch. In later rounds only the missing
				// rounds are appended.
				if (aktDurchgang == 1)
					tl.next.clear();

				for (int k = tl.next.size(); k <= aktDurchgang; k++) {
					Object[] obj = new Object[3];
					if (j == 0) {

						obj[0] = new Integer(java.lang.Math.abs(movedaten.nr[0]) + j);
						obj[1] = new Integer(java.lang.Math.abs(movedaten.nr[0]) + j);
						obj[2] = new Integer(java.lang.Math.abs(movedaten.nr[0]) + j);
					} else {
						obj[0] = new Integer(j + 1);
						obj[1] = new Integer(j + 1);
						obj[2] = new Integer(j + 1);
					}
					tl.next.add(obj);
				}

			}
			// letztes Team zeigt auf den Gruppenanfang
			TeamListeNeu3 tl = (TeamListeNeu3) nl.elementAt(nl.size() - 1);
			if (aktDurchgang == 1)
				tl.next.clear();
			for (int k = tl.next.size(); k <= aktDurchgang; k++) {
				Object[] obj = new Object[3];
				obj[0] = new Integer((parent.gkon(java.lang.Math.abs(movedaten.nr[0]))) * klasse.block);
				obj[1] = new Integer((parent.gkon(java.lang.Math.abs(movedaten.nr[0]))) * klasse.block);
				obj[2] = new Integer((parent.gkon(java.lang.Math.abs(movedaten.nr[0]))) * klasse.block);
				tl.next.add(obj);
			}
			// Imps initialisieren

			for (int k = tl.imps.size(); k <= aktDurchgang; k++) {
				// Each round gets 26 zero counters, followed by the class number at index 26.
				Object[] obj = new Object[27];
				for (int i = 0; i < 26; i++)
					obj[i] = new Integer(0);
				obj[26] = new Integer(aktKlasse);
				tl.imps.add(obj);
			}

			tl = (TeamListeNeu3) nl.elementAt(0);
			if (aktDurchgang == 1)
				tl.prev.clear();
			for (int k = tl.prev.size(); k <= aktDurchgang; k++) {
				Object[] obj = new Object[3];
				// Example: nr[0] 1 and tische 6 make the first team point back to 6.
				obj[0] = new Integer(java.lang.Math.abs(movedaten.nr[0]) + movedaten.tische - 1);
				obj[1] = new Integer(java.lang.Math.abs(movedaten.nr[0]) + movedaten.tische - 1);
				obj[2] = new Integer(java.lang.Math.abs(movedaten.nr[0]) + movedaten.tische - 1);
				tl.prev.add(obj);

			}

			for (int j = 1; j < (nl.size()); j++) {
				tl = (TeamListeNeu3) nl.elementAt(j);
				if (aktDurchgang == 1)
					tl.prev.clear();
				for (int k = tl.prev.size(); k <= aktDurchgang; k++) {
					Object[] obj = new Object[3];

					obj[0] = new Integer(java.lang.Math.abs(movedaten.nr[0]) + j - 2);
					obj[1] = new Integer(java.lang.Math.abs(movedaten.nr[0]) + j - 2);
					obj[2] = new Integer(java.lang.Math.abs(movedaten.nr[0]) + j - 2);
					tl.prev.add(obj);

				}
				for (int k = tl.imps.size(); k <= klasse.durchgaenge; k++) {
					Object[] obj = new Object[27];
					for (int i = 0; i < 26; i++)
						obj[i] = new Integer(0);
					obj[26] = new Integer(aktKlasse);
					tl.imps.add(obj);
				}

			}

		}
		// bereinige alte Namen
		if (modus) {
			// ebene
			for (int i = teamnamen.size() - 1; i > maxgr; i--) {

				teamnamen.remove(i);
			}
			for (int i = 0; i < teamnamen.size(); i++) {
				Vector namenh = (Vector) teamnamen.elementAt(i);
				int j = namenh.size() - 1;
				TeamListeNeu3 tl = (TeamListeNeu3) namenh.elementAt(j);
				// Trailing entries whose team number (sign ignored, since negative marks a
				// sit-out) was not placed in this round are dropped from the back, but index 0
				// always stays, so every group keeps at least one entry.
				while (j > 0 && !teamnummern.contains(new Integer(java.lang.Math.abs(tl.teamnummer)))) {
					namenh.removeElementAt(j);
					tl = (TeamListeNeu3) namenh.elementAt(--j);
				}
				// The entry that is now last gets all its next links pointed at the group start, i
				// * block.
				for (int k = 0; k < tl.next.size(); k++) {

					Object[] obj = (Object[]) tl.next.elementAt(k);
					obj[0] = new Integer(i * klasse.block);
					obj[1] = new Integer(i * klasse.block);
					obj[2] = new Integer(i * klasse.block);

				}
				for (int jj = 0; jj < namenh.size(); jj++) {
					tl = (TeamListeNeu3) namenh.elementAt(jj);
					if (!teamnummern.contains(new Integer(java.lang.Math.abs(tl.teamnummer))))
						tl.teamnummer = 0;

				}

			}

		}

	}

	// Aufruf mit bnrneu = false
	private void setboards(int anzbd, int mbd) {
		setboards(anzbd, mbd, false);
	}
  
  private void setboards(int anzbd, int mbd, boolean bnrneu) {
    int anzboards = pdurchgang.boards.size();
    int anzbdsreg = durchgang.anzsegmente;
    
    PlatzierungNeu1 pl = null;
    if (platzierungko.size() > 0) {
      pl = (PlatzierungNeu1) platzierungko.elementAt(0);
    }
    int startbd = 1;
    // Numbering starts after the round's minboard, replacing the default of 1.
    startbd = durchgang.minboard + 1;
    
    boolean sand = movedaten.ersetzeflag[3];
    Color tischfarbe2 = movedaten.zettelfarbe2;
    
    int anzbdsb = mbd * anzbdsreg;
    // Make sure dummy holds at least three elements. Index 2 is the Integer flag for assigning
    // deals by board position (1) or by board number (0).
    for (int i = durchgang.dummy.size(); i < 2; i++) {
      durchgang.dummy.add(new Vector());
    }
    for (int i = durchgang.dummy.size(); i < 3; i++) {
      durchgang.dummy.add(new Integer(0));
    }
    if (bnrneu) {
      JPanel panel = new JPanel();
      GridBagConstraints c = new GridBagConstraints();
      GridBagLayout gb = new GridBagLayout();
      panel.setLayout(gb);
      WholeNumberField[] nf = new WholeNumberField[anzbd];
      Vector hv = new Vector();
      
      if (movedaten.arrowswitch.size() > 1) {
        hv = (Vector) movedaten.arrowswitch.elementAt(1);
      }
      else {
        // Keep index 0 occupied so the offset list always sits at index 1 of arrowswitch, where
        // the focus listener and the numbering below read it.
        if (movedaten.arrowswitch.size() == 0) {
          movedaten.arrowswitch.add(new Boolean(true));
        }
        movedaten.arrowswitch.add(hv);
      }
      int helpnr = -mbd;
      if (hv.size() > 0) {
        helpnr = ( ((Integer) hv.lastElement()).intValue());
      }
      // Fill in missing start offsets, each mbd after the previous one, wrapping to 0 when the set
      // would pass 32. With mbd = 8 and an empty list this gives 0, 8, 16, 24, then 0.
      for (int j = hv.size(); j < anzbd; j++) {
        
        helpnr += mbd;
        if (helpnr + mbd > 32) {
          helpnr = 0;
        }
        hv.add(new Integer(helpnr));
      }
      for (int j = 0; j < anzbd; j++) {
        JLabel bs = new JLabel("Boardsatz " + (j + 1) + ":   Boardnummern ab: ");
        if (movedaten.plusrunden > 1) {
          bs.setText("Segment " + (j + 1) + ":   Boardnummern ab: ");
        }
        c.gridx = 0;
        c.gridy = j + 2;
        c.anchor = GridBagConstraints.EAST;
        gb.setConstraints(bs, c);
        panel.add(bs);
        int bnh = ( (Integer) hv.elementAt(j)).intValue();
        nf[j] = new WholeNumberField(bnh + 1, 4);
        final int jh = j;
        nf[j].addFocusListener(new FocusAdapter() {
          public void focusLost(FocusEvent fe) {
            Vector hvh = (Vector) movedaten.arrowswitch.elementAt(1);
            // The field shows one-based numbers, while the list stores zero-based offsets.
            hvh.setElementAt(new Integer(nf[jh].getValue() - 1), jh);
          }
        });
        c.gridx = 1;
        c.gridy = j + 2;
        c.anchor = GridBagConstraints.WEST;
        gb.setConstraints(nf[j], c);
        panel.add(nf[j]);
      }
      
      final JRadioButton vzu = new JRadioButton("Zuordnung der Verteilungen nach \"Boardposition\"",
          ( (Integer) durchgang.dummy.elementAt(2)).intValue() == 1);
      c.gridx = 0;
      c.gridy = anzbd + 4;
      c.gridwidth = 2;
      c.anchor = GridBagConstraints.CENTER;
      gb.setConstraints(vzu, c);
      panel.add(vzu);
      
      JRadioButton vzu2 = new JRadioButton("Zuordnung der Verteilungen nach Boardnummern",
          ( (Integer) durchgang.dummy.elementAt(2)).intValue() != 1);
      c.gridx = 0;
      c.gridy = anzbd + 3;
      c.gridwidth = 2;
      gb.setConstraints(vzu2, c);
      panel.add(vzu2);
      ButtonGroup zubg = new ButtonGroup();
      zubg.add(vzu);
      zubg.add(vzu2);
      
      Button b = new Button();
      c.gridx = 1;
      c.gridy = anzbd + 5;
      c.gridwidth = 2;
      gb.setConstraints(b.okbutton, c);
      panel.add(b.okbutton);
      final JDialog dia = new JOptionPane().createDialog(parent,
          "Zuordnung von Boardnummern zu den Boardsätzen");
      dia.setContentPane(panel);
      dia.pack();
      
      b.okbutton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          if (vzu.isSelected()) {
            durchgang.dummy.setElementAt(new Integer(1), 2);
          }
          else {
            durchgang.dummy.setElementAt(new Integer(0), 2);
          }
          
          dia.dispose();
        }
      });
      // The dialog from JOptionPane.createDialog is modal, so show() blocks until OK disposes it.
      // The offsets read below therefore already hold the values typed into the fields.
      dia.show();
    }
    else {
      // Without new numbering, assignment always falls back to board numbers.
      durchgang.dummy.setElementAt(new Integer(0), 2);
    }
    
    Vector hvn = new Vector();
    if (movedaten.arrowswitch.size() > 1) {
      hvn = ( (Vector) movedaten.arrowswitch.elementAt(1));
    }
    int lastbd = 0;
    for (int k = 0; k < anzbd; k++) {
      // By default sets are numbered consecutively from minboard. With minboard 0 and mbd 8, set 2
      // starts at offset 16.
      int bnh = startbd - 1 + k * mbd;
      // The stored offsets apply only when board numbers are not identical or there is more than
      // one plus round.
      if (k < hvn.size() && ( (movedaten.boardnummernidentisch == false) || (movedaten.plusrunden > 1))) {
        bnh = ( (Integer) hvn.elementAt(k)).intValue();
      }
      int anzbjs = mbd;
      if ( (movedaten.boardnummernidentisch) && (k > 0)) {
        if (movedaten.plusrunden == 1) {
          // With a sandmod modus other than 0, set 1 gets no boards and later sets get half of
          // mbd.
          if (sandmod.modus != 0) {
            if (k == 1) {
              anzbjs = 0;
            }
            else {
              anzbjs /= 2;
            }
          }
          if (k == 2) {
            if (sandmod.bs1 == 0 && sandmod.bs2 == 0)bnh = sandmod.bdshift[2];
            if (sandmod.bs1 == 0 && sandmod.bs2 == 1)bnh = sandmod.bdshift[1];
            if (sandmod.bs1 == 1)bnh = sandmod.bdshift[0];
          }
          if (k == 3) {
            if (sandmod.bs1 == 1 && sandmod.bs2 == 1)
              bnh = sandmod.bdshift[1];
            else
              bnh = sandmod.bdshift[2];
          }
          if (k == 4) {
            bnh = sandmod.bdshift[2];
          }
          ;
        } //nur für 1 + Runden
        if (pl != null) {
          if ( ( (k == 5)) && ( pl.eigenerboardsatz.elementAt(0).booleanValue() == true)) {
            bnh = pl.bdnrab.elementAt(0).intValue();anzbjs = mbd;
          }
          ;if ( ( (k == 6)) && ( pl.eigenerboardsatz.elementAt(1).booleanValue() == true)) {
            bnh = pl.bdnrab.elementAt(1).intValue();anzbjs = mbd;
          }
          ;
        }
      }
      for (int i = 0; i < anzbjs; i++) {
        int j = i + bnh;
        System.out.println("Last"+(lastbd+i));
        // Grow the list so that index lastbd + i exists. lastbd counts the boards already laid
        // out, so list positions stay contiguous whatever numbers the sets carry.
        if (lastbd+i >= pdurchgang.boards.size()) { // Boards vergrößern
          
          for (int jj = pdurchgang.boards.size(); jj <= lastbd + i; jj++) {
            Vector bd = new Vector();
            Boardzettelanschrift4 an = new Boardzettelanschrift4();
            Vector v = new Vector();
            bd.add(an);
            v.add(bd);
            pdurchgang.boards.add(v);
          }
          
        }
        
        // Each boards entry is a Vector whose element 0 is a Vector holding the header
        // Boardzettelanschrift4. Table entries are appended after it, so they start at index 1.
        Vector v = (Vector) pdurchgang.boards.elementAt(lastbd+i);
        Vector vv = (Vector) v.elementAt(0);
        Boardzettelanschrift4 an = (Boardzettelanschrift4) vv.elementAt(0);
        
        // Worked example: j = 5 gives nord 6, ost 1 and sued (5 + 1) % 4 = 2.
        an.nord = j + 1;
        an.ost = j % 4;
        an.sued = (j + j / 4) % 4;
        an.west = 0;
        an.erg1 = 0;
        
        an.scoregruppe = 1;
      }
      lastbd += anzbjs;
      
    }
    
    for (int i = 0; i < durchgang.kaempfe.size(); i++) {
      KampfNeu9 kampf = (KampfNeu9) durchgang.kaempfe.elementAt(i);
      // Matches with flag -1 are skipped unless ersetzeflag[3] is set.
      if ( (kampf.flag != -1) || sand) {
        
        for (int ii = 0; ii < durchgang.tische.size(); ii++) {
          Vector hvv = (Vector) durchgang.tische.elementAt(ii);
          if (i < hvv.size()) {
            Object[] ho = (Object[]) hvv.elementAt(i);
            Vector hv = (Vector) ho[1];
            Tischdaten tdat = (Tischdaten) ho[0];
            
            for (int jj = 0; jj < hv.size(); jj++) {
              Tischbelegung4 tischd = (Tischbelegung4) hv.elementAt(jj);
              
              int bs = tischd.boardsatz;
              if (bnrneu) {
                // Example: a start offset of 20 for set 2 with 8 boards per set gives boardshift
                // 20 - 16 = 4.
                tischd.boardshift = ( (Integer) hvn.elementAt(bs)).intValue() -
                    tischd.anzboards * bs;
              }
              
              if (bs < anzbd || sand) {
                // Against guest 0, surplus sets beyond anzbd mark their second half as unplayed.
                // With 8 boards, boards 4 to 7 get the flags.
                int halb = 1;
                if (kampf.gast == 0) {
                  halb = 2;
                }
                // Append boards when set bs reaches past the end of the list. New numbers continue
                // from the nord of the last existing board.
                if ( (bs + 1) * tischd.anzboards >= pdurchgang.boards.size()) {
                  anzboards = pdurchgang.boards.size();
                  Boardzettelanschrift anh = (Boardzettelanschrift)((Vector)((Vector)pdurchgang.boards.lastElement()).elementAt(0)).elementAt(0);
                  int minbdnr=anh.nord;
                  for (int k = anzboards; k < bs * tischd.anzboards; k++) {
                    int j = k - anzboards+minbdnr;
                    Vector bd = new Vector();
                    Boardzettelanschrift an = new Boardzettelanschrift();
                    an.nord=j + 1;
                    an.ost=j % 4;
                    an.sued=(j + j / 4) % 4;
                    an.west = 0;
                    an.erg1 = 0;
                    bd.add(an);
                    Vector v = new Vector();
                    v.add(bd);
                    pdurchgang.boards.add(v);
                  }
                  
                  for (int k = pdurchgang.boards.size(); k < (bs + 1) * tischd.anzboards; k++) {
                    int j = k - anzboards+minbdnr;
                    if (pl != null) {
                      // Own sets for places 5 and 6 take their numbers from bdnrab, shifted by
                      // minboard.
                      if ( ( (bs == 5)) && ( pl.eigenerboardsatz.elementAt(0).booleanValue() == true)) {
                        j = k - anzboards + durchgang.minboard + pl.bdnrab.elementAt(0).intValue();
                      }
                      ;if ( ( (bs == 6)) && ( pl.eigenerboardsatz.elementAt(1).booleanValue() == true)) {
                        j = k - anzboards + durchgang.minboard + pl.bdnrab.elementAt(1).intValue();
                      }
                      ;
                    }
                    Vector bd = new Vector();
                    Boardzettelanschrift an = new Boardzettelanschrift();
                    an.nord=j + 1;
                    an.ost=j % 4;
                    an.sued=(j + j / 4) % 4;
                    an.west = 0;
                    an.erg1 = 0;
                    bd.add(an);
                    Vector v = new Vector();
                    v.add(bd);
                    pdurchgang.boards.add(v);
                  }
                }
                if (kampf.flag == -4) {
                  // Flag -4 reuses the entries of the pair round at index aktDurchgang - 1. For
                  // each board, the entry whose nord and ost match tischd in the hundreds is added
                  // to the new board as the same object.
                  PaarDurchgang pdurchganga = (PaarDurchgang) klasse.paardurchgang.elementAt(aktDurchgang - 1);
                  for (int j = 0; j < tischd.anzboards; j++) {
                    int bnr = bs * tischd.anzboards + j;
                    Vector v = (Vector) pdurchgang.boards.elementAt(bnr);
                    if (bnr < pdurchganga.boards.size()) {
                      Vector va = (Vector) pdurchganga.boards.elementAt(bnr);
                      int jj3 = 1;
                      Boardzettelanschrift4 ana;
                      // The search starts at index 1 because index 0 holds the header. If no entry
                      // matches, nothing is added.
                      do {
                        ana = (Boardzettelanschrift4) va.elementAt(jj3);
                        jj3++;
                      }
                      while ( ( (ana.nord / 100 != tischd.nord / 100) ||
                              (ana.ost / 100 != tischd.ost / 100)) &&
                          (jj3 < va.size()));
                      if ( (ana.nord / 100 == tischd.nord / 100) &&
                          (ana.ost / 100 == tischd.ost / 100)) {
                        v.add(ana);
                      }
                    }
                  }
                }
                else
                for (int j = 0; j < tischd.anzboards; j++) {
                      int bnr=bs * tischd.anzboards +j;
                    Vector v = (Vector) pdurchgang.boards.elementAt(bnr);
                    Boardzettelanschrift4 an = new Boardzettelanschrift4();
                    an.nord = tischd.nord;
                    an.ost = tischd.ost;
                    an.tischreihe = movedaten.tischreihe;
                    an.zettelfarbe = tdat.zettelfarbe;
                    v.add(an);
                    // Entries with a negative nord or ost get the flags 3, 4 and 3.
                    if (an.nord < 0 || an.ost < 0) {
                      an.prozentflagnord = 3;
                      an.prozentflagost = 4;
                      an.eingabeflag = 3;
                    }
                    if (bs >= anzbd && j >= tischd.anzboards / halb) {
                      an.prozentflagnord = 3;
                      an.prozentflagost = 4;
                      an.eingabeflag = 3;
                    }
                  }
              }
            }
          }
        }
        // Resetting the flag means the copy from the earlier round happens only once for this
        // match.
        if (kampf.flag == -4)
          kampf.flag = 0;
        
      }
    }
  }
  
  // Prueft die erzeugten Anschriften: auf jedem Board braucht jeder Kampf (zwei Teams, Team =
  // Paarnummer / 100) genau 2 Anschriften, und die beiden Paare eines Teams muessen dabei auf
  // verschiedenen Achsen sitzen. Rueckgabe 0 = fehlerfrei, > 0 = Boardnummer mit falscher
  // Anschriftenzahl, < 0 = Team (negativ), dessen beide Paare auf der gleichen Achse sitzen.
  // Anschriften mit Freilos (Paarnummer <= 0 oder Team 0) zaehlen nicht mit.
  private int checkmovement() {
    if (pdurchgang == null || pdurchgang.boards == null) return 0;
    for (int i = 0; i < pdurchgang.boards.size(); i++) {
      Vector bd = (Vector) pdurchgang.boards.elementAt(i);
      int bdnr = i + 1;
      if (bd.size() > 0 && bd.elementAt(0) instanceof Vector && ((Vector) bd.elementAt(0)).size() > 0)
        bdnr = ((Boardzettelanschrift) ((Vector) bd.elementAt(0)).elementAt(0)).nord;
      // Element 0 ist der Kopf des Boards, die Anschriften folgen ab 1.
      for (int j = 1; j < bd.size(); j++) {
        Boardzettelanschrift an = (Boardzettelanschrift) bd.elementAt(j);
        int tn = an.nord / 100, to = an.ost / 100;
        if (an.nord <= 0 || an.ost <= 0 || tn == 0 || to == 0) continue;
        int anz = 0;
        Boardzettelanschrift partner = null;
        for (int k = 1; k < bd.size(); k++) {
          Boardzettelanschrift an2 = (Boardzettelanschrift) bd.elementAt(k);
          if (an2.nord <= 0 || an2.ost <= 0) continue;
          int tn2 = an2.nord / 100, to2 = an2.ost / 100;
          if ((tn2 == tn && to2 == to) || (tn2 == to && to2 == tn)) {
            anz++;
            if (k != j) partner = an2;
          }
        }
        if (anz != 2) return bdnr;
        if (partner.nord / 100 == tn) return -tn;
      }
    }
    return 0;
  }

  private void getboards(int[] mbd) {
    getboards(mbd, false);
  }

   // mbd[0] is the position from which numbering continues at sandmod.bs3, mbd[1] the target board
   // count and mbd[2] the boards per set. bnrneu asks for start numbers per set.
   private void getboards(int mbd[], boolean bnrneu) {
      int anzboards = pdurchgang.boards.size();
      System.out.println("get Boards Anz Boards" + anzboards + " neu: " + mbd[0] + " + " + mbd[1] + " - " + mbd[2] + " fortlfd: " + bdnrfortlaufend);
      int startbd = 1;
      startbd = durchgang.minboard + 1;

      // Pads dummy so that entries 0 and 1 are Vectors and entry 2 is an Integer, which is read
      // below as the shift position.
      for (int i = durchgang.dummy.size(); i < 2; i++)
         durchgang.dummy.add(new Vector());

      for (int i = durchgang.dummy.size(); i < 3; i++)
         durchgang.dummy.add(new Integer(0));

      int anzbds = durchgang.anzsegmente;
      if (durchgang.anzsegmente == 1 || ((parent.turnier.art.equals("Liga") && (movedaten.ersetzeflag[2])))) {
         // Number of board sets, e.g. 24 boards at 4 per set gives 6. mbd[2] must not be 0 here.
         anzbds = mbd[1] / mbd[2];
            }

      if (bnrneu) {
         JPanel panel = new JPanel();
         GridBagConstraints c = new GridBagConstraints();
         GridBagLayout gb = new GridBagLayout();
         panel.setLayout(gb);
         WholeNumberField nf[] = new WholeNumberField[anzbds];

         Vector hv = new Vector();
         // Slot 1 of arrowswitch holds the per-set start offsets. If the list is empty, slot 0 is
         // first filled with true so the new list lands at index 1.
         if (movedaten.arrowswitch.size() > 1)
            hv = (Vector) movedaten.arrowswitch.elementAt(1);
         else {
            if (movedaten.arrowswitch.size() == 0)
               movedaten.arrowswitch.add(new Boolean(true));
            movedaten.arrowswitch.add(hv);
         }
         // Missing set offsets are zero-based and continue from the last entry in steps of mbd[2].
         // A set that would run past board 32 restarts at 0. Example with 4 boards per set and an
         // empty list: 0, 4, 8. After 28 the next offset is 0.
         int helpnr = -mbd[2];
         if (hv.size() > 0)
            helpnr = ((Integer) hv.lastElement()).intValue();
         for (int j = hv.size(); j < anzbds; j++) {
            helpnr += mbd[2];
            if (helpnr + mbd[2] > 32)
               helpnr = 0;
            hv.add(new Integer(helpnr));
         }


         for (int j = 0; j < anzbds; j++) {
            JLabel bs = new JLabel("Boardsatz " + (j + 1) + ":   Boardnummern ab: ");
            if (movedaten.plusrunden > 1)
               bs.setText("Segment " + (j + 1) + ":   Boardnummern ab: ");
            c.gridx = 0;
            c.gridy = j + 2;
            c.anchor = GridBagConstraints.EAST;
            gb.setConstraints(bs, c);
            panel.add(bs);
            int bnh = ((Integer) hv.elementAt(j)).intValue();
            // The field shows one-based board numbers. On focus loss, the value minus one is
            // stored back into the offset list.
            nf[j] = new WholeNumberField(bnh + 1, 4);
            final int jh = j;
            nf[j].addFocusListener(new FocusAdapter() {
               public void focusLost(FocusEvent fe) {
                  Vector hvh = (Vector) movedaten.arrowswitch.elementAt(1);
                  hvh.setElementAt(new Integer(nf[jh].getValue() - 1), jh);
               }
            });
            c.gridx = 1;
            c.gridy = j + 2;
            c.anchor = GridBagConstraints.WEST;
            gb.setConstraints(nf[j], c);
            panel.add(nf[j]);
         }

         // A dummy[2] of 0 means assignment by board numbers. A positive value is the start
         // position for assignment by board position.
         JRadioButton vzu = new JRadioButton("Zuordnung der Verteilungen nach \"Boardposition\" ab Position:  ",((Integer) durchgang.dummy.elementAt(2)).intValue()>0);
         c.gridx = 0;
         c.gridy = anzbds + 4;
         c.gridwidth = 2;
         c.anchor = GridBagConstraints.CENTER;
         gb.setConstraints(vzu, c);
         panel.add(vzu);

         shiftpos = ((Integer) durchgang.dummy.elementAt(2)).intValue();
         if (shiftpos == 0) shiftpos = 1;
         WholeNumberField zushift = new WholeNumberField(shiftpos,3);
         c.gridx = 3;
         c.gridy = anzbds + 4;
         c.gridwidth = 1;
         c.anchor = GridBagConstraints.CENTER;
         gb.setConstraints(zushift, c);
         panel.add(zushift);

         JRadioButton vzu2 = new JRadioButton("Zuordnung der Verteilungen nach Boardnummern",((Integer) durchgang.dummy.elementAt(2)).intValue()==0);
         c.gridx = 0;
         c.gridy = anzbds + 3;
         c.gridwidth = 2;
         gb.setConstraints(vzu2, c);
         panel.add(vzu2);

         ButtonGroup zubg = new ButtonGroup();
         zubg.add(vzu);
         zubg.add(vzu2);

         Button b = new Button();
         c.gridx = 0;
         c.gridy = anzbds + 5;
         c.gridwidth = 2;
         gb.setConstraints(b.okbutton, c);
         panel.add(b.okbutton);

         final JDialog dia = new JOptionPane().createDialog(parent, "Zuordnung von Boardnummern zu den Boardsätzen");
         dia.setContentPane(panel);
         dia.pack();

         b.okbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
               if (vzu.isSelected()) {
                  shiftpos = zushift.getValue();
                  durchgang.dummy.setElementAt(new Integer(shiftpos), 2);
               }
               else
                  durchgang.dummy.setElementAt(new Integer(0), 2);
               dia.dispose();
            }
         });
         // From the second table row on, the dialog is discarded without being shown, so the
         // offsets and shift entered earlier are reused. The shown dialog is modal, so the
         // numbering below sees the values confirmed with OK.
         if (aktTischreihe > 1)
            dia.dispose();
         else
            dia.show();
      }
      else
         durchgang.dummy.setElementAt(new Integer(0), 2);
      // hvn stays empty unless bnrneu is set, so without new numbering the boards are numbered
      // consecutively from minboard + 1.
      Vector hvn = new Vector();
      if (movedaten.arrowswitch.size() > 1 && bnrneu)
         hvn = (Vector) movedaten.arrowswitch.elementAt(1);
      for (int i = 0; i < anzboards; i++) {
         // Zero-based board number. It runs consecutively from minboard, continues at sandmod.bs3
         // from position mbd[0], and is overridden by the set offset plus the position within the
         // set. Example: 4 per set, offsets [0, 16], i = 5 gives j = 17.
         int j = i + startbd - 1;
         if ((i >= mbd[0] && mbd[0] >= 0))
            j = i - mbd[0] + sandmod.bs3 - 1;
         if (mbd[2] > 0 && ((i / mbd[2]) < hvn.size()))
            j = ((Integer) hvn.elementAt(i / mbd[2])).intValue() + i % mbd[2];
         Vector v = (Vector) pdurchgang.boards.elementAt(i);
         Vector vv = (Vector) v.elementAt(0);
         Boardzettelanschrift an = (Boardzettelanschrift) vv.elementAt(0);
         // Example for j = 17: nord 18, ost 17 % 4 = 1, sued (17 + 4) % 4 = 1.
         an.nord = j + 1;
         an.ost = j % 4;
         an.sued = (j + (j / 4)) % 4;
         an.west = 0;
         an.erg1 = 0;
         an.scoregruppe = movedaten.plusrunden;
      }
      // Appends headers for the missing boards up to mbd[1]. Each board is a Vector whose first
      // element is a Vector holding the header. Here the mbd[0] shift applies only when mbd[0] is
      // positive.
      for (int i = anzboards; i < mbd[1]; i++) {
         int j = i + startbd - 1;
         if ((i >= mbd[0] && mbd[0] > 0))
            j = i - mbd[0] + sandmod.bs3 - 1;
         if (mbd[2] > 0 && (i / mbd[2]) < anzbds && (i / mbd[2]) < hvn.size())
            j = ((Integer) hvn.elementAt(i / mbd[2])).intValue() + i % mbd[2];
         Vector bd = new Vector();
         Boardzettelanschrift4 an = new Boardzettelanschrift4();
         an.nord = j + 1;
         an.ost = j % 4;
         an.sued = (j + (j / 4)) % 4;
         an.west = 0;
         an.erg1 = 0;
         bd.add(an);
         Vector v = new Vector();
         v.add(bd);
         pdurchgang.boards.add(v);
         an.scoregruppe = movedaten.plusrunden;
      }
      if (movedaten.runden == 0)
         movedaten.runden = 1;
      // In modus 5 the start round is always 1. A positive ende replaces runden as the last round.
      int abrd = movedaten.start;
      if (modus == 5)
         abrd = 1;
      int bisrd = movedaten.runden;
      if (movedaten.ende > 0)
         bisrd = movedaten.ende;
      if (parent.turnier.art.equals("Liga")) {
         for(int ii = 0; ii < durchgang.tische.size();ii++) {
            Vector helptische = (Vector) durchgang.tische.elementAt(ii);
            if (helptische.size() > 0) {
               Object testdat[] = (Object[])helptische.elementAt(0);
               Tischdaten testtischdat = (Tischdaten)testdat[0];
               // A group belongs to the current row when its first table has that tischreihe.
               // Empty groups are skipped.
               if (testtischdat.tischreihe == aktTischreihe) {
                  int tsizeh = helptische.size();
                  // In modus 6 and 7 the table count comes from group 1 instead of this group.
                  if (modus == 6 || modus == 7)
                     tsizeh = ((Vector)durchgang.tische.elementAt(1)).size();
                  for (int i = 0; i < tsizeh; i++) {
                     Object obj[] = new Object[2];
                     obj = (Object[]) helptische.elementAt(i);
                     Vector v = (Vector) obj[1];
                     Tischdaten tischdat = (Tischdaten)obj[0];
                     Tischbelegung4 t = new Tischbelegung4();
                     int lastrd = v.size();
                     for (int j = 0; j < lastrd ; j++) {
                        // Rounds are read cyclically from start round abrd: with 7 rounds and abrd
                        // 3, j = 5 reads entry 0.
                        t = (Tischbelegung4) v.elementAt((j + abrd - 1) % v.size());
                        if (bnrneu) {
                           System.out.println("Boardstz " + t.boardsatz + " set BDShift: (von) " + hvn.size());
                           // The shift moves a set's boards to its entered offset. With 8 boards
                           // per set, set 2 and offset 40, the shift is 40 - 16 = 24. Half-size
                           // sets share one offset per pair, so set 3 with 4 boards gets offset[1]
                           // - 8.
                           if (t.anzboards == movedaten.boards) {
                              t.boardshift =((Integer) hvn.elementAt(t.boardsatz)).intValue() - t.anzboards * t.boardsatz;
                                      }
                           else {
                              if ((t.boardsatz / 2) < hvn.size() && (t.boardsatz / 2) < anzbds) {
                                 int hiint = t.boardsatz % 2;
                                 t.boardshift =((Integer) hvn.elementAt(t.boardsatz / 2)).intValue() - t.anzboards * (t.boardsatz - hiint);
                              }
                              }
                           }

                        int anzboardsrd = movedaten.boards;
                        // A table with more entries than the last round plays half the boards per
                        // round.
                        if (v.size() > bisrd)
                           anzboardsrd /= 2;
                        for (int bhelp = 0; bhelp < anzboardsrd; bhelp++) {
                           int bnr = 0;
                           // A negative boardsatz encodes set -boardsatz - 1, so -1 is set 0 and
                           // -3 is set 2. Board indices past the end of the list are skipped.
                           if (t.boardsatz >= 0)
                              bnr = t.boardsatz * anzboardsrd + bhelp;
                           else
                              bnr = (t.boardsatz * -1 - 1) * anzboardsrd + bhelp;
                           if (bnr < pdurchgang.boards.size()) {
                              Vector bd = (Vector) pdurchgang.boards.elementAt(bnr);
                              Boardzettelanschrift4 an = new Boardzettelanschrift4();

                              an.nord = Math.abs(t.nord);
                              an.sued = Math.abs(t.nord);
                              an.ost = Math.abs(t.ost);
                              an.west = Math.abs(t.ost);
                              an.sued = 0;
                              an.west = 0;
                              an.erg1 = -1;
                              an.erg2 = -1;
                              an.mpnord = 0;
                              an.mpost = 0;
                              an.anzbdnord = 0;
                              an.anzbdost = 0;
                              an.impsnord = 0;
                              an.impsost = 0;
                              an.tischreihe = movedaten.tischreihe;
                              an.zettelfarbe = tischdat.zettelfarbe;
                              an.scoregruppe = 1;
                              an.eingabeflag = 0;
                              // Rounds before doublizierrunden get flags 5/6. In later rounds, a
                              // pair number of zero or less on either side gets 3/4. Both cases
                              // set eingabeflag 3.
                              if (j < movedaten.doublizierrunden) {
                                 an.prozentflagnord = 5;
                                 an.prozentflagost = 6;
                                 an.eingabeflag = 3;
                              }
                              else {
                                 if (t.nord > 0 && t.ost > 0) {
                                    an.prozentflagnord = 0;
                                    an.prozentflagost = 0;
                                 }
                                 else {
                                    an.prozentflagnord = 3;
                                    an.prozentflagost = 4;
                                    an.eingabeflag = 3;
                                 }
                              }
                              bd.add(an);
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      else {
         // Only rounds up to bisrd are built here, each with the full board count.
         for (int j = 0; j < bisrd; j++) {
            for(int ii = 0; ii < durchgang.tische.size();ii++) {
               Vector helptische = (Vector) durchgang.tische.elementAt(ii);
               Object testdat[] = (Object[])helptische.elementAt(0);
               Tischdaten testtischdat = (Tischdaten)testdat[0];
               if (testtischdat.tischreihe == aktTischreihe) {
                  int tsizeh = helptische.size();
                  if (modus == 6 || modus == 7)
                     tsizeh = ((Vector)durchgang.tische.elementAt(1)).size();
                  for (int i = 0; i < tsizeh; i++) {
                     Object obj[] = new Object[2];
                     obj = (Object[]) helptische.elementAt(i);
                     Vector v = (Vector) obj[1];
                     Tischdaten tischdat = (Tischdaten)obj[0];
                     Tischbelegung4 t = new Tischbelegung4();
                     t = (Tischbelegung4) v.elementAt((j + abrd - 1) % v.size());
                     if (bnrneu) {
                        // When bnrneu is set, hvn needs an entry for every boardsatz met here.
                        t.boardshift =((Integer) hvn.elementAt(t.boardsatz)).intValue() - t.anzboards * t.boardsatz;
                                 }
                     int anzboardsrd = movedaten.boards;
                     for (int bhelp = 0; bhelp < anzboardsrd; bhelp++) {
                        int bnr = 0;
                        if (t.boardsatz >= 0)
                           bnr = t.boardsatz * anzboardsrd + bhelp;
                        else
                           bnr = (t.boardsatz * -1 - 1) * anzboardsrd + bhelp;
                        if (bnr < pdurchgang.boards.size()) {
                           Vector bd = (Vector) pdurchgang.boards.elementAt(bnr);
                           Boardzettelanschrift4 an = new Boardzettelanschrift4();

                           an.nord = Math.abs(t.nord);
                           an.sued = Math.abs(t.nord);
                           an.ost = Math.abs(t.ost);
                           an.west = Math.abs(t.ost);
                           an.sued = 0;
                           an.west = 0;
                           an.erg1 = -1;
                           an.erg2 = -1;
                           an.mpnord = 0;
                           an.mpost = 0;
                           an.anzbdnord = 0;
                           an.anzbdost = 0;
                           an.impsnord = 0;
                           an.impsost = 0;
                           an.tischreihe = movedaten.tischreihe;
                           an.zettelfarbe = tischdat.zettelfarbe;
                           an.scoregruppe = 1;
                           an.eingabeflag = 0;
                           if (j < movedaten.doublizierrunden) {
                              an.prozentflagnord = 5;
                              an.prozentflagost = 6;
                              an.eingabeflag = 3;
                           }
                           else {
                              if (t.nord > 0 && t.ost > 0) {
                                 an.prozentflagnord = 0;
                                 an.prozentflagost = 0;
                              }
                              else {
                                 an.prozentflagnord = 3;
                                 an.prozentflagost = 4;
                                 an.eingabeflag = 3;
                              }
                           }
                           bd.add(an);
                        }
                     }
                  }
               }
            }
         }
      }
   }
   private void getzufall() {
      Vector teamnamenh = (Vector) klasse.namen.elementAt(0);
      Vector nlv = (Vector) teamnamenh.elementAt(0);

      int anzt = nlv.size();
      if (parent.turnier.turniernr2 == 0) { // Seed auf 0 bedeuted neu festgelegt,
         while (parent.turnier.turniernr2 == 0) // Seed darf aber natuerlich nicht 0 sein
            parent.turnier.turniernr2 = (int) System.currentTimeMillis(); // aktuelle Millisekunde
      }
      if (parent.turnier.turniernr2 == 0)
         parent.turnier.turniernr2++;
      // The seed stays stored in the tournament so the draw can be repeated. Adding aktKlasse
      // gives each class its own sequence.
      zufall = new Random(parent.turnier.turniernr2 + parent.aktKlasse); // Zufallsgenerator festlegen
      for (int i = 0; i < anzt; i++) {
         TeamListeNeu3 tl1 = (TeamListeNeu3) nlv.elementAt(i);
         Object objn1[] = (Object[]) tl1.next.elementAt(0);
         Object objp1[] = (Object[]) tl1.prev.elementAt(0);
         // A short link array is replaced by three zeros, which points both of that team's links
         // at team 0.
         if (objp1.length < 3) {
            objp1 = new Object[3];
            objp1[0] = new Integer(0);
            objp1[1] = new Integer(0);
            objp1[2] = new Integer(0);
            tl1.prev.setElementAt(objp1, 0);
                  }
         if (objn1.length < 3) {
            objn1 = new Object[3];
            objn1[0] = new Integer(0);
            objn1[1] = new Integer(0);
            objn1[2] = new Integer(0);
            tl1.next.setElementAt(objn1, 0);
                  }

      }
      for (int i = 0; i < anzt; i++) {
         TeamListeNeu3 tl1 = (TeamListeNeu3) nlv.elementAt(i);
         Object objn1[] = (Object[]) tl1.next.elementAt(0);
         int heln1 = ((Integer) objn1[2]).intValue();
         // Links may be stored negative and only their magnitude is used. The values written back
         // below are never negative.
         heln1 = Math.abs(heln1);
         Object objp1[] = (Object[]) tl1.prev.elementAt(0);
         int help1 = ((Integer) objp1[2]).intValue();
         help1 = Math.abs(help1);
         TeamListeNeu3 tln1 = (TeamListeNeu3) nlv.elementAt(heln1);
         TeamListeNeu3 tlp1 = (TeamListeNeu3) nlv.elementAt(help1);
         // Each team draws exactly one number, so the same seed and team count give the same
         // order. With two teams, k is always i or its successor, so nothing moves.
         int k = zufall.nextInt(anzt);
         if (k != heln1 && k != i) { //wenn Zufallsnummer weder das Team selbst noch sein Nachfolger ist, kann man tauschen
            TeamListeNeu3 tl2 = (TeamListeNeu3) nlv.elementAt(k);
            Object objn2[] = (Object[]) tl2.next.elementAt(0);
            Object objp2[] = (Object[]) tl2.prev.elementAt(0);
            int heln2 = ((Integer) objn2[2]).intValue();
            int help2 = ((Integer) objp2[2]).intValue();
            heln2 = Math.abs(heln2);
            help2 = Math.abs(help2);
            TeamListeNeu3 tln2 = (TeamListeNeu3) nlv.elementAt(heln2);
            TeamListeNeu3 tlp2 = (TeamListeNeu3) nlv.elementAt(help2);
            // The slot-2 links form a ring of team indices. This unlinks team k by joining its
            // predecessor and successor, and the lines below insert k right after team i. Links
            // mix teamnummer and list position i, so a team's teamnummer must equal its index in
            // nlv.
            Object objp22[] = (Object[]) tln2.prev.elementAt(0);
            objp22[2] = new Integer(tlp2.teamnummer);
            Object objn22[] = (Object[]) tlp2.next.elementAt(0);
            objn22[2] = new Integer(heln2);
            heln1 = ((Integer) objn1[2]).intValue();
            heln1 = Math.abs(heln1);
            objn1[2] = new Integer(tl2.teamnummer);
            objp2[2] = new Integer(i);
            objn2[2] = new Integer(heln1);
            objp2[2] = new Integer(i);
            Object objp12[] = (Object[]) tln1.prev.elementAt(0);
            objp12[2] = new Integer(tl2.teamnummer);
               }
      }
      // The same splice is applied to the slot-0 ring. Its draws follow those of the slot-2 pass.
      for (int i = 0; i < anzt; i++) {
         TeamListeNeu3 tl1 = (TeamListeNeu3) nlv.elementAt(i);
         Object objn1[] = (Object[]) tl1.next.elementAt(0);
         int heln1 = ((Integer) objn1[0]).intValue();
         Object objp1[] = (Object[]) tl1.prev.elementAt(0);
         int help1 = ((Integer) objp1[0]).intValue();
         heln1 = Math.abs(heln1);
         help1 = Math.abs(help1);
         TeamListeNeu3 tln1 = (TeamListeNeu3) nlv.elementAt(heln1);
         TeamListeNeu3 tlp1 = (TeamListeNeu3) nlv.elementAt(help1);
         int k = zufall.nextInt(anzt);
         if (k != heln1 && k != i) {
            TeamListeNeu3 tl2 = (TeamListeNeu3) nlv.elementAt(k);
            Object objn2[] = (Object[]) tl2.next.elementAt(0);
            Object objp2[] = (Object[]) tl2.prev.elementAt(0);
            int heln2 = ((Integer) objn2[0]).intValue();
            int help2 = ((Integer) objp2[0]).intValue();
            heln2 = Math.abs(heln2);
            help2 = Math.abs(help2);
            TeamListeNeu3 tln2 = (TeamListeNeu3) nlv.elementAt(heln2);
            TeamListeNeu3 tlp2 = (TeamListeNeu3) nlv.elementAt(help2);
            Object objp22[] = (Object[]) tln2.prev.elementAt(0);
            objp22[0] = new Integer(tlp2.teamnummer);
            Object objn22[] = (Object[]) tlp2.next.elementAt(0);
            objn22[0] = new Integer(heln2);
            heln1 = ((Integer) objn1[0]).intValue();
            heln1 = Math.abs(heln1);
            objn1[0] = new Integer(tl2.teamnummer);
            objp2[0] = new Integer(i);
            objn2[0] = new Integer(heln1);
            Object objp12[] = (Object[]) tln1.prev.elementAt(0);
            objp12[0] = new Integer(tl2.teamnummer);
         }
      }
   }

    // einteilen von Kaempfen pro Durchgang
    private boolean getkaempfe(int akttr) {
        // Builds the fights of the current round into durchgang.kaempfe according to
        // movedaten.variante. Returns false only when getsch fails in variants 1 and 6; every
        // other variant, unlisted values included, returns true. akttr is read only by variant 5.
        boolean bret = true;
        switch (movedaten.variante) {
            case 0:
                int gruppe = parent.gkon(Math.abs(movedaten.nr[0]));
                teamnamen = (Vector) klasse.namen.elementAt(0);
                Vector hv = (Vector) teamnamen.elementAt(gruppe);
                int mmaxrunden = hv.size();

                int ksi = 0, kli = 0;
                // Assumes kaempfe is sorted by tischreihe. ksi ends as the first index of the
                // current row. Here kli takes i, not i + 1: rows 1,1,2,2,3 with aktTischreihe 2
                // give ksi 2 and kli 3, so only index 2 is scanned below.
                for (int i = 0; i < durchgang.kaempfe.size(); i++) {
                    KampfNeu9 kah = (KampfNeu9) durchgang.kaempfe.elementAt(i);
                    if (kah.tischreihe < aktTischreihe) {
                        ksi = i + 1;
                        kli = i + 1;
                    }
                    if (kah.tischreihe == aktTischreihe)
                        kli = i;
                }
                int maxrunden = 0;
                // Occupancy lists can differ in length. maxrunden is the longest, and the loops
                // below go round by round across all tables, skipping tables whose list is
                // shorter.
                for (int i = 0; i < tische.size(); i++) {
                    Object[] obj = new Object[2];
                    obj = (Object[]) tische.elementAt(i);
                    Vector v = (Vector) obj[1];
                    maxrunden = Math.max(maxrunden, v.size());
                }
                for (int j = 0; j < maxrunden; j++) {
                    for (int i = 0; i < tische.size(); i++) {
                        Object[] obj = new Object[2];
                        obj = (Object[]) tische.elementAt(i);
                        Vector v = (Vector) obj[1];
                        Tischbelegung2 t = new Tischbelegung2();
                        if (j < v.size()) {
                            t = (Tischbelegung2) v.elementAt(j);
                            KampfNeu9 k = new KampfNeu9();
                            // The team number sits above the last two digits of the occupancy
                            // code, so nord -1203 gives home team 12; the sign is dropped.
                            k.home = Math.abs(t.nord) / 100;
                            k.gast = Math.abs(t.ost) / 100;
                            // All score fields start at -1; only the sitting-out branches below
                            // overwrite sphome and spgast.
                            k.impshome1 = -1;
                            k.impsgast1 = -1;
                            k.impshome2 = -1;
                            k.impsgast2 = -1;
                            k.sphome = -1;
                            k.spgast = -1;
                            // When a side equals movedaten.sitz[0], that side scores 0, the
                            // opponent 180 (1200 with scoremod 2), and the flag is 0x9e. If both
                            // sides match, the second block wins.
                            if (movedaten.sitzflag && k.home == movedaten.sitz[0]) {
                                k.spgast = 180;
                                if (scoremod == 2)
                                    k.spgast = 1200;
                                k.sphome = 0;
                                k.flag = 0x9e;
                            }
                            if (movedaten.sitzflag && k.gast == movedaten.sitz[0]) {
                                k.sphome = 180;
                                if (scoremod == 2)
                                    k.sphome = 1200;
                                k.spgast = 0;
                                k.flag = 0x9e;
                            }
                            // Example: 8 boards with plusrunden 3 give 24 boards in 3 segments of
                            // 8.
                            k.anzboards = movedaten.boards * movedaten.plusrunden;
                            k.anzsegmente = movedaten.plusrunden;
                            k.anzbdsegment = movedaten.boards;
                            k.tischreihe = aktTischreihe;
                            k.zettelfarbe = movedaten.zettelfarbe;
                            boolean tf = true;
                            // A pairing already in this row, in either orientation, is not
                            // inserted again. Only the same orientation adds boards and segments
                            // to the existing fight: two passes with 8 boards and plusrunden 3
                            // leave 48 boards in 6 segments. The reversed orientation adds
                            // nothing.
                            for (int ki = ksi; ki < kli; ki++) {
                                KampfNeu9 k2 = (KampfNeu9) durchgang.kaempfe.elementAt(ki);
                                if (k2.home == k.home && k2.gast == k.gast || k2.home == k.gast && k2.gast == k.home)
                                    tf = false;
                                if (k2.home == k.home && k2.gast == k.gast) {
                                    k2.anzboards = k2.anzboards + movedaten.boards * movedaten.plusrunden;
                                    k2.anzsegmente = k2.anzsegmente + movedaten.plusrunden;
                                }
                            }
                            if (tf) {
                                int poska = 0;
                                // Inserts before the first fight with a higher tischreihe, so
                                // kaempfe stays sorted by row, which the ksi/kli scan relies on.
                                // With zero or one existing fight the new one is appended without
                                // comparing rows.
                                if (durchgang.kaempfe.size() > 1) {
                                    KampfNeu9 kaan = (KampfNeu9) durchgang.kaempfe.elementAt(0);
                                    while (poska < durchgang.kaempfe.size() && kaan.tischreihe <= k.tischreihe) {
                                        poska++;
                                        if (poska < durchgang.kaempfe.size())
                                            kaan = (KampfNeu9) durchgang.kaempfe.elementAt(poska);
                                    }
                                    durchgang.kaempfe.insertElementAt(k, poska);

                                } else
                                    durchgang.kaempfe.add(k);
                                // Widens the scanned range so later boards of this row also see
                                // the inserted fight.
                                kli++;
                            }

                        }
                    }
                }
                break;
            case 1:
                // teamliste is read right after, so either call must leave it filled.
                if (rundesetzen)
                    setteamliste(aktDurchgang, 0);
                else
                    getteamliste(aktDurchgang, 1, movedaten.arrowflag);
                anztzusetzen = teamliste.size();
                // Copy taken before the bye handling shrinks teamliste. All matrix indices come
                // from setzliste positions, so they stay stable when teams are removed.
                setzliste = new Vector<Integer>();
                for (int i = 0; i < teamliste.size(); i++)
                    setzliste.add(teamliste.elementAt(i));
                Vector<Vector<Integer>> gegv = new Vector<Vector<Integer>>();
                Vector<Vector<Integer>> gegvanzmatch = new Vector<Vector<Integer>>();
                // gegv[a][b] holds a round in which setzliste positions a and b met, or -1 for
                // none. gegvanzmatch[a][b] counts their meetings. Both are (n+1) by (n+1) for n
                // teams.
                for (int i = 0; i <= teamliste.size(); i++) {
                    Vector<Integer> hv2 = new Vector<Integer>(), hv3 = new Vector<Integer>();
                    for (int k = 0; k <= teamliste.size(); k++) {
                        hv2.add(new Integer(-1));
                        hv3.add(new Integer(0));
                    }
                    gegv.add(hv2);
                    gegvanzmatch.add(hv3);
                }
                int abrunde = 0;
                // Without maxrematchflag the cap is 999.
                if (sandmod.maxrematchflag)
                    maxrematches = sandmod.maxrematches;
                else
                    maxrematches = 999;
                if (sandmod.rematchflag)
                    abrunde = Math.max(0, aktDurchgang - sandmod.rematches - 1);
                else
                    abrunde = 0;
                //Sonderbehandlung Runde 1
                if (parent.turnier.minKlasse == 0) {
                    // Round 0 is read only when minKlasse is 0. With abrunde 0 every meeting there
                    // is recorded as round 0. Otherwise only pairings with a negative side are
                    // recorded, and their count is set to sandmod.maxrematches instead of
                    // incremented.
                    TeamDurchgangNeu tdurch = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(0);
                    for (int j = 0; j < tdurch.kaempfe.size(); j++) {
                        KampfNeu9 kampf = new KampfNeu9();
                        // Matches the exact runtime class name. The two older fight types are
                        // converted into a fresh KampfNeu9; anything else, subclasses included, is
                        // cast directly and must be a KampfNeu9.
                        if (tdurch.kaempfe.elementAt(j).getClass().getName().equals("KampfNeu"))
                            kampf.convert((KampfNeu) tdurch.kaempfe.elementAt(j));
                        else if (tdurch.kaempfe.elementAt(j).getClass().getName().equals("KampfNeu2"))
                            kampf.convert((KampfNeu2) tdurch.kaempfe.elementAt(j));
                        else
                            kampf = (KampfNeu9) tdurch.kaempfe.elementAt(j);
                        // A negative number marks the side set as bye, as the Freilos code in
                        // variant 3 writes it, so membership is tested on the absolute value.
                        if (teamliste.contains(Math.abs(kampf.home)) && teamliste.contains(Math.abs(kampf.gast))) {
                            int hnrindex = setzliste.indexOf(Math.abs(kampf.home));
                            int gnrindex = setzliste.indexOf(Math.abs(kampf.gast));
                            // Both directions are incremented, keeping the count matrix symmetric.
                            gegvanzmatch.elementAt(hnrindex).setElementAt(gegvanzmatch.elementAt(hnrindex).elementAt(gnrindex) + 1, gnrindex);
                            gegvanzmatch.elementAt(gnrindex).setElementAt(gegvanzmatch.elementAt(gnrindex).elementAt(hnrindex) + 1, hnrindex);
                            if (abrunde == 0) {
                                gegv.elementAt(hnrindex).setElementAt(0, gnrindex);
                                gegv.elementAt(gnrindex).setElementAt(0, hnrindex);
                            } else if (((kampf.home < 0) || (kampf.gast < 0)) && klasse.dummystat) {
                                gegvanzmatch.elementAt(hnrindex).setElementAt(sandmod.maxrematches, gnrindex);
                                gegvanzmatch.elementAt(gnrindex).setElementAt(sandmod.maxrematches, hnrindex);
                                gegv.elementAt(hnrindex).setElementAt(0, gnrindex);
                                gegv.elementAt(gnrindex).setElementAt(0, hnrindex);
                            }
                        }
                    }
                }
                // Rounds 1 to abrunde: meetings are counted. Only pairings with a negative side
                // and dummystat get their round recorded and their count set to
                // sandmod.maxrematches.
                for (int i = 1; i < abrunde + 1; i++) {
                    TeamDurchgangNeu tdurch = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(i);
                    for (int j = 0; j < tdurch.kaempfe.size(); j++) {
                        KampfNeu9 kampf = (KampfNeu9) tdurch.kaempfe.elementAt(j);
                        if (teamliste.contains(Math.abs(kampf.home)) && teamliste.contains(Math.abs(kampf.gast))) {
                            int hnrindex = setzliste.indexOf(Math.abs(kampf.home));
                            int gnrindex = setzliste.indexOf(Math.abs(kampf.gast));
                            gegvanzmatch.elementAt(hnrindex).setElementAt(gegvanzmatch.elementAt(hnrindex).elementAt(gnrindex) + 1, gnrindex);
                            gegvanzmatch.elementAt(gnrindex).setElementAt(gegvanzmatch.elementAt(gnrindex).elementAt(hnrindex) + 1, hnrindex);
                            if (((kampf.home < 0) || (kampf.gast < 0)) && klasse.dummystat) {
                                gegvanzmatch.elementAt(hnrindex).setElementAt(sandmod.maxrematches, gnrindex);
                                gegvanzmatch.elementAt(gnrindex).setElementAt(sandmod.maxrematches, hnrindex);
                                gegv.elementAt(hnrindex).setElementAt(i, gnrindex);
                                gegv.elementAt(gnrindex).setElementAt(i, hnrindex);
                            }
                        }
                    }
                }
                // Kaempfe der Teams in anderen Klassen beruecksichtigen
                for (int j = 0; j < teamliste.size(); j++) {
                    // Covers teams that played an earlier round in another class. ob[26] of a
                    // team's imps entry holds the class of that round, and parent.klasse is
                    // indexed from minKlasse. tl.imps needs an entry for every round below
                    // aktDurchgang here; variants 6 and 7 check the size first.
                    int helptnr = teamliste.elementAt(j);
                    System.out.println("TLL: " + helptnr);
                    TeamListeNeu3 tl = (TeamListeNeu3) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(helptnr / klasse.block)).elementAt(helptnr % klasse.block);
                    for (int dg = 1; dg < aktDurchgang; dg++) {
                        Object[] ob = (Object[]) tl.imps.elementAt(dg);
                        if (((Integer) ob[26]).intValue() != aktKlasse) {
                            KlasseNeu3 klasseh = parent.klasse.elementAt(((Integer) ob[26]).intValue() - parent.turnier.minKlasse);
                            TeamDurchgangNeu tdurchh = (TeamDurchgangNeu) klasseh.teamdurchgang.elementAt(dg);
                            for (int ka = 0; ka < tdurchh.kaempfe.size(); ka++) {
                                KampfNeu9 kampfh = (KampfNeu9) tdurchh.kaempfe.elementAt(ka);
                                int hnrindex = setzliste.indexOf(Math.abs(kampfh.home));
                                int gnrindex = setzliste.indexOf(Math.abs(kampfh.gast));
                                // Each team updates only its own row here. The opponent's row is
                                // filled when the outer loop reaches that team, which happens only
                                // if it is in teamliste too. home and gast are compared without
                                // abs, so a negative side never matches.
                                if (kampfh.home == helptnr && teamliste.contains(kampfh.gast)) {
                                    gegvanzmatch.elementAt(hnrindex).setElementAt(gegvanzmatch.elementAt(hnrindex).elementAt(gnrindex) + 1, gnrindex);
                                    if (dg <= abrunde) {
                                        if (((kampfh.home < 0) || (kampfh.gast < 0)) && klasse.dummystat) {
                                            gegvanzmatch.elementAt(hnrindex).setElementAt(sandmod.maxrematches, gnrindex);
                                            gegv.elementAt(hnrindex).setElementAt(dg, gnrindex);
                                        }
                                    } else
                                        gegv.elementAt(hnrindex).setElementAt(dg, gnrindex);
                                }
                                if (kampfh.gast == helptnr && teamliste.contains(kampfh.home)) {
                                    gegvanzmatch.elementAt(gnrindex).setElementAt(gegvanzmatch.elementAt(gnrindex).elementAt(hnrindex) + 1, hnrindex);
                                    if (dg <= abrunde) {
                                        if (((kampfh.home < 0) || (kampfh.gast < 0)) && klasse.dummystat) {
                                            gegvanzmatch.elementAt(gnrindex).setElementAt(sandmod.maxrematches, hnrindex);
                                            gegv.elementAt(gnrindex).setElementAt(dg, hnrindex);
                                        }
                                    } else
                                        gegv.elementAt(gnrindex).setElementAt(dg, hnrindex);
                                }
                            }
                        }
                    }
                }
                // Meetings after abrunde are always recorded with their round. The rounds run in
                // ascending order, so a later meeting overwrites an earlier one.
                for (int i = abrunde + 1; i < aktDurchgang; i++) {
                    TeamDurchgangNeu tdurch = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(i);
                    for (int j = 0; j < tdurch.kaempfe.size(); j++) {
                        KampfNeu9 kampf = (KampfNeu9) tdurch.kaempfe.elementAt(j);
                        if (teamliste.contains(Math.abs(kampf.home)) && teamliste.contains(Math.abs(kampf.gast))) {
                            int hnrindex = setzliste.indexOf(Math.abs(kampf.home));
                            int gnrindex = setzliste.indexOf(Math.abs(kampf.gast));
                            gegv.elementAt(hnrindex).setElementAt(i, gnrindex);
                            gegv.elementAt(gnrindex).setElementAt(i, hnrindex);
                            gegvanzmatch.elementAt(hnrindex).setElementAt(gegvanzmatch.elementAt(hnrindex).elementAt(gnrindex) + 1, gnrindex);
                            gegvanzmatch.elementAt(gnrindex).setElementAt(gegvanzmatch.elementAt(gnrindex).elementAt(hnrindex) + 1, hnrindex);
                        }
                    }
                }
                int byeteamnr = 0, byeteamnr0 = 0;

                // Letztes Team der Setzliste ist Freilos: Gegner ohne bisherigen Kampf gegen das Freilos suchen
                if (!movedaten.arrowflag) {
                    // teamnamen must already be set here; variants 0 and 5 assign it. This lookup
                    // splits the number by klasse.block.
                    int hnri = setzliste.lastElement().intValue();
                    TeamListeNeu3 tl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(hnri / klasse.block)).elementAt(hnri % klasse.block);
                    if (tl.teamnummer < 0) {
                        // Vector.remove(int) removes by index, not by value. Nothing has been
                        // removed yet, so teamliste still matches setzliste and this drops the bye
                        // entry, the last team, whose teamnummer is negative.
                        teamliste.remove(setzliste.size() - 1);
                        byeteamnr0 = hnri;
                        // Walks back from the second-to-last team and stops at the first one with
                        // no recorded meeting (gegv -1) against the bye entry. Example: setzliste
                        // 3, 5, 8, 12 with 12 the bye entry; if 8 has met it and 5 has not, 5 gets
                        // the bye and teamliste becomes 3, 8. If every team has met it, no bye
                        // fight is created, but the bye entry stays removed.
                        for (int i = setzliste.size() - 1; i > 0; i--) {
                            int gnri = setzliste.elementAt(i - 1).intValue();
                            int ht = gegv.elementAt(setzliste.size() - 1).elementAt(i - 1).intValue();
                            int hta = gegv.elementAt(i - 1).elementAt(setzliste.size() - 1).intValue();
                            if (ht < 0) {
                                // Only the last entry is gone so far, so index i - 1 still names
                                // the same team in both lists. Setting i to 0 ends the loop after
                                // the first hit.
                                teamliste.remove(i - 1);
                                i = 0;
                                byeteamnr = gnri;
                            }
                        }
                    }
                }
                int anzt = teamliste.size();
                // anzt counts the teams left after the bye removal. A false result shows an error
                // dialog and makes the method return false. A positive failedkaempfe afterwards
                // only warns, choosing singular or plural text.
                if (!getsch(anzt, aktDurchgang, gegv, 1, gegvanzmatch)) {
                    bret = false;
                    JOptionPane.showMessageDialog(null, "Es konnte kein g\u00fcltiges Movement erzeugt werden", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                } else if (failedkaempfe > 0) {
                    if (failedkaempfe > 1)
                        JOptionPane.showMessageDialog(null, "Mit den vorgenommenen Einstellungen konnte keine Kampfeinteilung erzeugt werden.\n\nDie letzten " + failedkaempfe + " Paarungen wurden nach d\u00e4nischen System gesetzt!", "Merlin - Warnmeldung", JOptionPane.WARNING_MESSAGE);
                    else
                        JOptionPane.showMessageDialog(null, "Mit den vorgenommenen Einstellungen konnte keine Kampfeinteilung erzeugt werden.\n\nDie letzte Paarung wurde nach d\u00e4nischen System gesetzt!", "Merlin - Warnmeldung", JOptionPane.WARNING_MESSAGE);
                }
                // Team number 0 never gets a bye fight. The fight is appended after getsch, at the
                // end of kaempfe and without a table row. The team side gets 180 (1200 with
                // scoremod 2), the negated bye entry gets 0, and the flag is 0xfe.
                if (byeteamnr > 0) {
                    System.err.println("BYE: " + byeteamnr + " - " + byeteamnr0);
                    KampfNeu9 k = new KampfNeu9();
                    k.home = byeteamnr;
                    k.gast = -byeteamnr0;
                    k.impshome1 = -1;
                    k.impsgast1 = -1;
                    k.impshome2 = -1;
                    k.impsgast2 = -1;
                    k.sphome = 180;
                    if (scoremod == 2)
                        k.sphome = 1200;
                    k.spgast = 0;
                    k.flag = 0xfe;
                    durchgang.kaempfe.add(k);
                }
                break;
            case 2:
                // Same steps as variant 1, but every earlier round from 0 on is counted, with no
                // rematch window. gegv is set only for pairings with a negative side.
                if (rundesetzen)
                    setteamliste(aktDurchgang, 1);
                else
                    getteamliste(aktDurchgang, 1, movedaten.arrowflag);
                anztzusetzen = teamliste.size();
                setzliste = new Vector<Integer>();
                for (int i = 0; i < teamliste.size(); i++)
                    setzliste.add(teamliste.elementAt(i));
                if (sandmod.maxrematchflag)
                    maxrematches = sandmod.maxrematches;
                else
                    maxrematches = 999;
                anztzusetzen = teamliste.size();
                gegv = new Vector<Vector<Integer>>();
                Vector<Vector<Integer>> anzkaempfe = new Vector<Vector<Integer>>();
                for (int i = 0; i <= teamliste.size(); i++) {
                    Vector<Integer> hv2 = new Vector<Integer>(), hv3 = new Vector<Integer>();
                    for (int k = 0; k <= teamliste.size(); k++) {
                        hv2.add(new Integer(-1));
                        hv3.add(new Integer(0));
                    }
                    gegv.add(hv2);
                    anzkaempfe.add(hv3);
                }
                for (int i = 0; i < aktDurchgang; i++) {
                    TeamDurchgangNeu tdurch = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(i);
                    for (int j = 0; j < tdurch.kaempfe.size(); j++) {
                        KampfNeu9 kampf = (KampfNeu9) tdurch.kaempfe.elementAt(j);
                        if (teamliste.contains(Math.abs(kampf.home)) && teamliste.contains(Math.abs(kampf.gast))) {
                            int hnrindex = setzliste.indexOf(Math.abs(kampf.home));
                            int gnrindex = setzliste.indexOf(Math.abs(kampf.gast));
                            anzkaempfe.elementAt(hnrindex).setElementAt(anzkaempfe.elementAt(hnrindex).elementAt(gnrindex) + 1, gnrindex);
                            anzkaempfe.elementAt(gnrindex).setElementAt(anzkaempfe.elementAt(gnrindex).elementAt(hnrindex) + 1, hnrindex);
                            if (klasse.dummystat && (kampf.home < 0 || kampf.gast < 0)) {
                                anzkaempfe.elementAt(hnrindex).setElementAt(sandmod.maxrematches, gnrindex);
                                anzkaempfe.elementAt(gnrindex).setElementAt(sandmod.maxrematches, hnrindex);
                                gegv.elementAt(hnrindex).setElementAt(i, gnrindex);
                                gegv.elementAt(gnrindex).setElementAt(i, hnrindex);
                            }
                        }
                    }
                }
                for (int j = 0; j < teamliste.size(); j++) {
                    int helptnr = teamliste.elementAt(j);
                    TeamListeNeu3 tl = (TeamListeNeu3) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(helptnr / klasse.block)).elementAt(helptnr % klasse.block);
                    for (int dg = 1; dg < aktDurchgang; dg++) {
                        Object[] ob = (Object[]) tl.imps.elementAt(dg);
                        if (((Integer) ob[26]).intValue() != aktKlasse) {
                            KlasseNeu3 klasseh = parent.klasse.elementAt(((Integer) ob[26]).intValue() - parent.turnier.minKlasse);
                            TeamDurchgangNeu tdurchh = (TeamDurchgangNeu) klasseh.teamdurchgang.elementAt(dg);
                            for (int ka = 0; ka < tdurchh.kaempfe.size(); ka++) {
                                KampfNeu9 kampfh = (KampfNeu9) tdurchh.kaempfe.elementAt(ka);
                                int hnrindex = setzliste.indexOf(Math.abs(kampfh.home));
                                int gnrindex = setzliste.indexOf(Math.abs(kampfh.gast));
                                if (kampfh.home == helptnr && teamliste.contains(kampfh.gast)) {
                                    anzkaempfe.elementAt(hnrindex).setElementAt(anzkaempfe.elementAt(hnrindex).elementAt(gnrindex) + 1, gnrindex);
                                    if (klasse.dummystat && (kampfh.home < 0 || kampfh.gast < 0)) {
                                        anzkaempfe.elementAt(hnrindex).setElementAt(sandmod.maxrematches, gnrindex);
                                        gegv.elementAt(hnrindex).setElementAt(dg, gnrindex);
                                    }
                                }
                                if (kampfh.gast == helptnr && teamliste.contains(kampfh.home)) {
                                    anzkaempfe.elementAt(gnrindex).setElementAt(anzkaempfe.elementAt(gnrindex).elementAt(hnrindex) + 1, hnrindex);
                                    if ((kampfh.home < 0 || kampfh.gast < 0) && klasse.dummystat) {
                                        anzkaempfe.elementAt(gnrindex).setElementAt(sandmod.maxrematches, hnrindex);
                                        gegv.elementAt(gnrindex).setElementAt(dg, hnrindex);
                                    }
                                }
                            }
                        }
                    }
                }
                byeteamnr = 0;
                byeteamnr0 = 0;
                if (!movedaten.arrowflag) {
                    int hnri = setzliste.lastElement().intValue();
                    TeamListeNeu3 tl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(hnri / klasse.block)).elementAt(hnri % klasse.block);
                    if (tl.teamnummer < 0) {
                        teamliste.remove(setzliste.size() - 1);
                        byeteamnr0 = hnri;
                        for (int i = setzliste.size() - 1; i > 0; i--) {
                            int gnri = setzliste.elementAt(i - 1).intValue();
                            int ht = gegv.elementAt(setzliste.size() - 1).elementAt(i - 1).intValue();
                            int hta = gegv.elementAt(i - 1).elementAt(setzliste.size() - 1).intValue();
                            if (ht < 0) {
                                teamliste.remove(i - 1);
                                i = 0;
                                byeteamnr = gnri;
                            }
                        }
                    }
                }
                anzt = teamliste.size();
                // The result of getsch is not used, so this variant returns true and shows no
                // dialog.
                getsch(anzt, aktDurchgang, gegv, 1, anzkaempfe);
                if (byeteamnr > 0) {
                    KampfNeu9 k = new KampfNeu9();
                    k.home = byeteamnr;
                    k.gast = -byeteamnr0;
                    k.impshome1 = -1;
                    k.impsgast1 = -1;
                    k.impshome2 = -1;
                    k.impsgast2 = -1;
                    k.sphome = 180;
                    if (scoremod == 2)
                        k.sphome = 1200;
                    k.spgast = 0;
                    k.flag = 0xfe;
                    durchgang.kaempfe.add(k);
                }
                break;
            case 3:
                if (rundesetzen)
                    setteamliste(aktDurchgang, 1);
                else {
                    // freilostext starts as "0", so movedaten.arrowflag is passed only after the
                    // field has been set to an empty string.
                    if (freilostext.length() > 0)
                        getteamliste(aktDurchgang, aktDurchgang, false);
                    else
                        getteamliste(aktDurchgang, aktDurchgang, movedaten.arrowflag);
                }
                setzliste = new Vector<Integer>();
                for (int i = 0; i < teamliste.size(); i++)
                    setzliste.add(teamliste.elementAt(i));

                gegv = new Vector<Vector<Integer>>();
                anzkaempfe = new Vector<Vector<Integer>>();
                for (int i = 0; i <= teamliste.size(); i++) {
                    Vector<Integer> hv2 = new Vector<Integer>(), hv3 = new Vector<Integer>();
                    for (int k = 0; k <= teamliste.size(); k++) {
                        hv2.add(new Integer(-1));
                        hv3.add(new Integer(0));
                    }
                    gegv.add(hv2);
                    anzkaempfe.add(hv3);
                }
                anzt = teamliste.size();
                System.out.println("Anztische:" + anzt);
                for (int i = 0; i < teamliste.size(); i++) {
                    System.out.println(teamliste.elementAt(i));
                }
                // Only the first round goes through getsch. Later rounds come from getkokaempfe,
                // which does not receive the matrices built above.
                if (aktDurchgang == 1) {
                    getsch(anzt, aktDurchgang, gegv, 1, anzkaempfe);
                    // Freilose aus der kommagetrennten Liste setzen
                    if (freilostext.length() > 0) {
                        // Each comma-separated token must be a bare integer. StringTokenizer does
                        // not trim, so " 7" fails parseInt and the catch skips that token
                        // silently. Example: "3,7" marks teams 3 and 7. In every fight a listed
                        // team plays, its side is negated and scores 0, and the opponent gets 180
                        // (1200 with scoremod 2) and flag 0xfe.
                        StringTokenizer stok = new StringTokenizer(freilostext, ",");
                        while (stok.hasMoreTokens()) {
                            try {
                                int hi = Integer.parseInt(stok.nextToken());
                                for (int i = 0; i < durchgang.kaempfe.size(); i++) {
                                    KampfNeu9 k = (KampfNeu9) durchgang.kaempfe.elementAt(i);
                                    // home is checked first, so once the team is found as home the
                                    // gast branch is not reached for that fight.
                                    if (k.home == hi) {
                                        k.home = -hi;
                                        k.impshome1 = -1;
                                        k.impsgast1 = -1;
                                        k.impshome2 = -1;
                                        k.impsgast2 = -1;
                                        k.sphome = 0;
                                        k.spgast = 180;
                                        if (scoremod == 2)
                                            k.spgast = 1200;
                                        k.flag = 0xfe;
                                    } else if (k.gast == hi) {
                                        k.gast = -hi;
                                        k.impshome1 = -1;
                                        k.impsgast1 = -1;
                                        k.impshome2 = -1;
                                        k.impsgast2 = -1;
                                        k.sphome = 180;
                                        if (scoremod == 2)
                                            k.sphome = 1200;
                                        k.spgast = 0;
                                        k.flag = 0xfe;
                                    }
                                }
                            } catch (Exception ex) {
                            }
                        }
                    }
                } else
                    getkokaempfe(aktDurchgang);
                break;
            case 5:
                // Reads every table group of durchgang.tische rather than this.tische, and builds
                // fights only from tables whose tischreihe equals akttr. The fights are still
                // stamped with aktTischreihe.
                boolean sand = movedaten.sandkasten;
                gruppe = parent.gkon(Math.abs(movedaten.nr[0]));
                teamnamen = (Vector) klasse.namen.elementAt(0);
                hv = (Vector) teamnamen.elementAt(gruppe);
                mmaxrunden = hv.size();
                ksi = 0;
                kli = 0;
                // Unlike variant 0, kli ends one past the last fight of the current row: rows
                // 1,1,2,2,3 with aktTischreihe 2 give ksi 2 and kli 4.
                for (int i = 0; i < durchgang.kaempfe.size(); i++) {
                    KampfNeu9 kah = (KampfNeu9) durchgang.kaempfe.elementAt(i);
                    if (kah.tischreihe < aktTischreihe) {
                        ksi = i + 1;
                        kli = i + 1;
                    }
                    if (kah.tischreihe == aktTischreihe)
                        kli = i + 1;
                }
                for (int ii2 = 0; ii2 < durchgang.tische.size(); ii2++) {
                    Vector helptische = (Vector) durchgang.tische.elementAt(ii2);
                    maxrunden = 0;
                    for (int i = 0; i < helptische.size(); i++) {
                        Object[] obj = new Object[2];
                        obj = (Object[]) helptische.elementAt(i);
                        Vector v = (Vector) obj[1];
                        maxrunden = Math.max(maxrunden, v.size());
                    }
                    for (int j = 0; j < maxrunden; j++) {
                        for (int i = 0; i < helptische.size(); i++) {
                            Object[] obj = new Object[2];
                            obj = (Object[]) helptische.elementAt(i);
                            Vector v = (Vector) obj[1];
                            Tischdaten td = (Tischdaten) obj[0];
                            if (td.tischreihe == akttr) {
                                Tischbelegung2 t = new Tischbelegung2();
                                if (j < v.size()) {
                                    t = (Tischbelegung2) v.elementAt(j);
                                    KampfNeu9 k = new KampfNeu9();
                                    System.out.println("Paare: " + t.nord + " - " + t.ost);
                                    k.home = Math.abs(t.nord) / 100;
                                    k.gast = Math.abs(t.ost) / 100;
                                    System.out.println("Kampf: " + k.home + " - " + k.gast);
                                    k.impshome1 = -1;
                                    k.impsgast1 = -1;
                                    k.impshome2 = -1;
                                    k.impsgast2 = -1;
                                    k.sphome = -1;
                                    k.spgast = -1;
                                    // With sandkasten set, fights between two real teams start
                                    // with flag -1; the merge code below clears that marker.
                                    if (sand && k.home > 0 && k.gast > 0)
                                        k.flag = -1;
                                    // && binds tighter than ||, so a side numbered 0 gets this
                                    // scoring even when sitzflag is off.
                                    if (movedaten.sitzflag && k.home == movedaten.sitz[0] || k.home == 0) {
                                        k.spgast = 180;
                                        if (scoremod == 2)
                                            k.spgast = 1200;
                                        k.sphome = 0;
                                        k.flag = 0x9e;
                                    }
                                    if (movedaten.sitzflag && k.gast == movedaten.sitz[0] || k.gast == 0) {
                                        k.sphome = 180;
                                        if (scoremod == 2)
                                            k.sphome = 1200;
                                        k.spgast = 0;
                                        k.flag = 0x9e;
                                    }
                                    k.anzboards = movedaten.boards * movedaten.plusrunden;
                                    k.anzsegmente = movedaten.plusrunden;
                                    k.anzbdsegment = movedaten.boards;
                                    k.tischreihe = aktTischreihe;
                                    k.zettelfarbe = movedaten.zettelfarbe;
                                    // Only fights with both teams above 0 are merged or inserted.
                                    // Others are dropped after the scoring above.
                                    if (k.home > 0 && k.gast > 0) {
                                        TeamListeNeu3 tl1 = (TeamListeNeu3) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(k.home / klasse.block)).elementAt(k.home % klasse.block);
                                        TeamListeNeu3 tl2 = (TeamListeNeu3) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(k.gast / klasse.block)).elementAt(k.gast % klasse.block);
                                        System.out.println("Nord: " + t.nord);
                                        // The pair slot is the last two digits of the occupancy
                                        // code minus 1. Its paarnr value holds two players as tens
                                        // and units digit: spi 35 gives players 3 and 5. Only the
                                        // last two digits are read, so 123 gives 2 and 3.
                                        int spi = ((Integer) tl1.paarnr.elementAt(Math.abs(t.nord) % 100 - 1)).intValue();
                                        int sp1h = spi / 10 % 10;
                                        int sp2h = spi % 10;
                                        spi = ((Integer) tl2.paarnr.elementAt(Math.abs(t.ost) % 100 - 1)).intValue();
                                        int sp1g = spi / 10 % 10;
                                        int sp2g = spi % 10;
                                        boolean tf = true;
                                        for (int ki = ksi; ki < kli; ki++) {
                                            KampfNeu9 k2 = (KampfNeu9) durchgang.kaempfe.elementAt(ki);
                                            // Same orientation: the fight is not inserted again.
                                            // Instead, its player lists take whichever of the two
                                            // new players they lack.
                                            if (k2.home == k.home && k2.gast == k.gast) {
                                                tf = false;
                                                // i is the table index within the group. Tables
                                                // below anzthelp clear the -1 marker without
                                                // touching halbzeit.
                                                if (k2.flag == -1 && i < anzthelp) {
                                                    k2.flag = 0;
                                                    k2.halbzeitnr = 0;
                                                }
                                                int ii = 0;
                                                boolean n1 = true, n2 = true;
                                                // Player arrays are packed from index 0, with
                                                // negative entries after the last player. A missing
                                                // player is written at the first free slot and
                                                // dropped when the array is full.
                                                while (ii < k2.spielerh.length && k2.spielerh[ii] >= 0) {
                                                    if (k2.spielerh[ii] == sp1h)
                                                        n1 = false;
                                                    if (k2.spielerh[ii] == sp2h)
                                                        n2 = false;
                                                    ii++;
                                                }
                                                if (ii < k2.spielerh.length && n1) {
                                                    k2.spielerh[ii] = sp1h;
                                                    ii++;
                                                }
                                                if (ii < k2.spielerh.length && n2)
                                                    k2.spielerh[ii] = sp2h;
                                                ii = 0;
                                                n1 = true;
                                                n2 = true;
                                                while (ii < k2.spielerg.length && k2.spielerg[ii] >= 0) {
                                                    if (k2.spielerg[ii] == sp1g)
                                                        n1 = false;
                                                    if (k2.spielerg[ii] == sp2g)
                                                        n2 = false;
                                                    ii++;
                                                }
                                                if (ii < k2.spielerg.length && n1) {
                                                    k2.spielerg[ii] = sp1g;
                                                    ii++;
                                                }
                                                if (ii < k2.spielerg.length && n2)
                                                    k2.spielerg[ii] = sp2g;
                                            }
                                            // Reversed orientation: the new fight's home players
                                            // belong to the existing fight's guest side, so the
                                            // lists are swapped when merging.
                                            if (k2.home == k.gast && k2.gast == k.home) {
                                                if (k2.flag == -1 && i < anzthelp) {
                                                    k2.flag = 0;
                                                    k2.halbzeit = false;
                                                    k2.halbzeitnr = 0;
                                                }
                                                // Tables from anzthelp on turn a still-marked
                                                // reversed fight into a half. halbzeitnr is 1 in odd
                                                // and 2 in even rounds (round 3 gives 1), and the
                                                // boards are halved, 24 to 12. The flag leaves -1
                                                // here, so this happens at most once per fight. The
                                                // first half also gets flag 1024 and sandkasten 4.
                                                if (k2.flag == -1 && i >= anzthelp) {
                                                    k2.flag = 0;
                                                    k2.halbzeit = true;
                                                    k2.halbzeitnr = (aktDurchgang - 1) % 2 + 1;
                                                    k2.anzboards = k2.anzboards / 2;
                                                    if (k2.halbzeitnr < 2) {
                                                        k2.flag = 1024;
                                                        k2.sandkasten = 4;
                                                    }
                                                }
                                                tf = false;
                                                int ii = 0;
                                                boolean n1 = true, n2 = true;
                                                while (ii < k2.spielerh.length && k2.spielerh[ii] >= 0) {
                                                    if (k2.spielerh[ii] == sp1g)
                                                        n1 = false;
                                                    if (k2.spielerh[ii] == sp2g)
                                                        n2 = false;
                                                    ii++;
                                                }
                                                if (ii < k2.spielerh.length && n1) {
                                                    k2.spielerh[ii] = sp1g;
                                                    ii++;
                                                }
                                                if (ii < k2.spielerh.length && n2)
                                                    k2.spielerh[ii] = sp2g;
                                                ii = 0;
                                                n1 = true;
                                                n2 = true;
                                                while (ii < k2.spielerg.length && k2.spielerg[ii] >= 0) {
                                                    if (k2.spielerg[ii] == sp1h)
                                                        n1 = false;
                                                    if (k2.spielerg[ii] == sp2h)
                                                        n2 = false;
                                                    ii++;
                                                }
                                                if (ii < k2.spielerg.length && n1) {
                                                    k2.spielerg[ii] = sp1h;
                                                    ii++;
                                                }
                                                if (ii < k2.spielerg.length && n2)
                                                    k2.spielerg[ii] = sp2h;
                                            }
                                        }
                                        if (tf) {
                                            // A new fight starts with its players in slots 0 and 1
                                            // and -1 in the rest, which the packed-array scan
                                            // above relies on. spielerg must be at least as long
                                            // as spielerh.
                                            k.spielerh[0] = sp1h;
                                            k.spielerh[1] = sp2h;
                                            k.spielerg[0] = sp1g;
                                            k.spielerg[1] = sp2g;
                                            for (int iii = 2; iii < k.spielerh.length; iii++) {
                                                k.spielerh[iii] = -1;
                                                k.spielerg[iii] = -1;
                                            }

                                            int poska = 0;
                                            if (durchgang.kaempfe.size() > 1) {
                                                KampfNeu9 kaan = (KampfNeu9) durchgang.kaempfe.elementAt(0);
                                                while (poska < durchgang.kaempfe.size() && kaan.tischreihe <= k.tischreihe) {
                                                    poska++;
                                                    if (poska < durchgang.kaempfe.size())
                                                        kaan = (KampfNeu9) durchgang.kaempfe.elementAt(poska);
                                                }
                                                durchgang.kaempfe.insertElementAt(k, poska);

                                            } else
                                                durchgang.kaempfe.add(k);
                                            kli++;

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 6:
                // Same steps as variant 1 with mode 2, with three differences. Round 0 entries are
                // cast to KampfNeu9 without conversion. The cross-class pass runs after the
                // in-class rounds. Rounds missing from tl.imps are skipped.
                if (rundesetzen)
                    setteamliste(aktDurchgang, 2);
                else
                    getteamliste(aktDurchgang, 2, movedaten.arrowflag);
                setzliste = new Vector<Integer>();
                for (int i = 0; i < teamliste.size(); i++)
                    setzliste.add(teamliste.elementAt(i));
                anztzusetzen = teamliste.size();
                gegv = new Vector<Vector<Integer>>();
                anzkaempfe = new Vector<Vector<Integer>>();
                for (int i = 0; i <= teamliste.size(); i++) {
                    Vector<Integer> hv2 = new Vector<Integer>(), hv3 = new Vector<Integer>();
                    for (int k = 0; k <= teamliste.size(); k++) {
                        hv2.add(new Integer(-1));
                        hv3.add(new Integer(0));
                    }
                    gegv.add(hv2);
                    anzkaempfe.add(hv3);
                }
                abrunde = 0;
                if (sandmod.maxrematchflag)
                    maxrematches = sandmod.maxrematches;
                else
                    maxrematches = 999;
                if (sandmod.rematchflag)
                    abrunde = Math.max(0, aktDurchgang - sandmod.rematches - 1);
                else
                    abrunde = 0;
                //Sonderbehandlung Runde 1
                if (parent.turnier.minKlasse == 0) {
                    TeamDurchgangNeu tdurch = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(0);
                    for (int j = 0; j < tdurch.kaempfe.size(); j++) {
                        KampfNeu9 kampf = new KampfNeu9();
                        kampf = (KampfNeu9) tdurch.kaempfe.elementAt(j);
                        if (teamliste.contains(Math.abs(kampf.home)) && teamliste.contains(Math.abs(kampf.gast))) {
                            int hnrindex = setzliste.indexOf(Math.abs(kampf.home));
                            int gnrindex = setzliste.indexOf(Math.abs(kampf.gast));
                            anzkaempfe.elementAt(hnrindex).setElementAt(anzkaempfe.elementAt(hnrindex).elementAt(gnrindex) + 1, gnrindex);
                            anzkaempfe.elementAt(gnrindex).setElementAt(anzkaempfe.elementAt(gnrindex).elementAt(hnrindex) + 1, hnrindex);
                            if (abrunde == 0) {
                                gegv.elementAt(hnrindex).setElementAt(0, gnrindex);
                                gegv.elementAt(gnrindex).setElementAt(0, hnrindex);
                            } else if (((kampf.home < 0) || (kampf.gast < 0)) && klasse.dummystat) {
                                anzkaempfe.elementAt(hnrindex).setElementAt(sandmod.maxrematches, gnrindex);
                                anzkaempfe.elementAt(gnrindex).setElementAt(sandmod.maxrematches, hnrindex);
                                gegv.elementAt(hnrindex).setElementAt(0, gnrindex);
                                gegv.elementAt(gnrindex).setElementAt(0, hnrindex);
                            }
                        }
                    }
                }
                for (int i = 1; i < abrunde + 1; i++) {
                    TeamDurchgangNeu tdurch = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(i);
                    for (int j = 0; j < tdurch.kaempfe.size(); j++) {
                        KampfNeu9 kampf = (KampfNeu9) tdurch.kaempfe.elementAt(j);
                        if (teamliste.contains(Math.abs(kampf.home)) && teamliste.contains(Math.abs(kampf.gast))) {
                            int hnrindex = setzliste.indexOf(Math.abs(kampf.home));
                            int gnrindex = setzliste.indexOf(Math.abs(kampf.gast));
                            anzkaempfe.elementAt(hnrindex).setElementAt(anzkaempfe.elementAt(hnrindex).elementAt(gnrindex) + 1, gnrindex);
                            anzkaempfe.elementAt(gnrindex).setElementAt(anzkaempfe.elementAt(gnrindex).elementAt(hnrindex) + 1, hnrindex);
                            if (((kampf.home < 0) || (kampf.gast < 0)) && klasse.dummystat) {
                                anzkaempfe.elementAt(hnrindex).setElementAt(sandmod.maxrematches, gnrindex);
                                anzkaempfe.elementAt(gnrindex).setElementAt(sandmod.maxrematches, hnrindex);
                                gegv.elementAt(hnrindex).setElementAt(i, gnrindex);
                                gegv.elementAt(gnrindex).setElementAt(i, hnrindex);
                            }
                        }
                    }
                }
                for (int i = abrunde + 1; i < aktDurchgang; i++) {
                    TeamDurchgangNeu tdurch = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(i);
                    for (int j = 0; j < tdurch.kaempfe.size(); j++) {
                        KampfNeu9 kampf = (KampfNeu9) tdurch.kaempfe.elementAt(j);
                        if (teamliste.contains(Math.abs(kampf.home)) && teamliste.contains(Math.abs(kampf.gast))) {
                            int hnrindex = setzliste.indexOf(Math.abs(kampf.home));
                            int gnrindex = setzliste.indexOf(Math.abs(kampf.gast));
                            anzkaempfe.elementAt(hnrindex).setElementAt(anzkaempfe.elementAt(hnrindex).elementAt(gnrindex) + 1, gnrindex);
                            anzkaempfe.elementAt(gnrindex).setElementAt(anzkaempfe.elementAt(gnrindex).elementAt(hnrindex) + 1, hnrindex);
                            gegv.elementAt(hnrindex).setElementAt(i, gnrindex);
                            gegv.elementAt(gnrindex).setElementAt(i, hnrindex);
                        }
                    }
                }
                for (int j = 0; j < teamliste.size(); j++) {
                    int helptnr = teamliste.elementAt(j);
                    TeamListeNeu3 tl = (TeamListeNeu3) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(helptnr / klasse.block)).elementAt(helptnr % klasse.block);
                    for (int dg = 1; dg < aktDurchgang; dg++) {
                        System.out.println("Durchgang " + dg + " TEamnamen " + tl.teamnummer + " Modus: " + tl.imps.size());
                        if (tl.imps.size() > dg) {
                            Object[] ob = (Object[]) tl.imps.elementAt(dg);
                            if (((Integer) ob[26]).intValue() != aktKlasse) {
                                KlasseNeu3 klasseh = parent.klasse.elementAt(((Integer) ob[26]).intValue() - parent.turnier.minKlasse);
                                TeamDurchgangNeu tdurchh = (TeamDurchgangNeu) klasseh.teamdurchgang.elementAt(dg);
                                for (int ka = 0; ka < tdurchh.kaempfe.size(); ka++) {
                                    KampfNeu9 kampfh = (KampfNeu9) tdurchh.kaempfe.elementAt(ka);
                                    int hnrindex = setzliste.indexOf(Math.abs(kampfh.home));
                                    int gnrindex = setzliste.indexOf(Math.abs(kampfh.gast));
                                    if (kampfh.home == helptnr && teamliste.contains(kampfh.gast)) {
                                        anzkaempfe.elementAt(hnrindex).setElementAt(anzkaempfe.elementAt(hnrindex).elementAt(gnrindex) + 1, gnrindex);
                                        if (dg <= abrunde) {
                                            if (((kampfh.home < 0) || (kampfh.gast < 0)) && klasse.dummystat) {
                                                anzkaempfe.elementAt(hnrindex).setElementAt(sandmod.maxrematches, gnrindex);
                                                gegv.elementAt(hnrindex).setElementAt(dg, gnrindex);
                                            }
                                        } else
                                            gegv.elementAt(hnrindex).setElementAt(dg, gnrindex);
                                    }
                                    if (kampfh.gast == helptnr && teamliste.contains(kampfh.home)) {
                                        anzkaempfe.elementAt(gnrindex).setElementAt(anzkaempfe.elementAt(gnrindex).elementAt(hnrindex) + 1, hnrindex);
                                        if (dg <= abrunde) {
                                            if (((kampfh.home < 0) || (kampfh.gast < 0)) && klasse.dummystat) {
                                                anzkaempfe.elementAt(gnrindex).setElementAt(sandmod.maxrematches, hnrindex);
                                                gegv.elementAt(gnrindex).setElementAt(dg, hnrindex);
                                            }
                                        } else
                                            gegv.elementAt(gnrindex).setElementAt(dg, hnrindex);
                                    }
                                }
                            }
                        }
                    }
                }
                byeteamnr = 0;
                byeteamnr0 = 0;
                if (!movedaten.arrowflag) {
                    int hnri = setzliste.lastElement().intValue();
                    TeamListeNeu3 tl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(hnri / klasse.block)).elementAt(hnri % klasse.block);
                    if (tl.teamnummer < 0) {
                        teamliste.remove(setzliste.size() - 1);
                        byeteamnr0 = hnri;
                        for (int i = setzliste.size() - 1; i > 0; i--) {
                            int gnri = setzliste.elementAt(i - 1).intValue();
                            int ht = gegv.elementAt(setzliste.size() - 1).elementAt(i - 1).intValue();
                            int hta = gegv.elementAt(i - 1).elementAt(setzliste.size() - 1).intValue();
                            if (ht < 0) {
                                teamliste.remove(i - 1);
                                i = 0;
                                byeteamnr = gnri;
                            }
                        }
                    }
                }
                anzt = teamliste.size();
                if (!getsch(anzt, aktDurchgang, gegv, 2, anzkaempfe)) {
                    bret = false;
                    JOptionPane.showMessageDialog(null, "Es konnte kein g\u00fcltiges Movement erzeugt werden", "Merlin - Fehlermeldung", JOptionPane.WARNING_MESSAGE);
                } else if (failedkaempfe > 0) {
                    if (failedkaempfe > 1)
                        JOptionPane.showMessageDialog(null, "Mit den vorgenommenen Einstellungen konnte keine Kampfeinteilung erzeugt werden.\n\nDie letzten " + failedkaempfe + " Paarungen wurden nach d\u00e4nischen System gesetzt!", "Merlin - Warnmeldung", JOptionPane.WARNING_MESSAGE);
                    else
                        JOptionPane.showMessageDialog(null, "Mit den vorgenommenen Einstellungen konnte keine Kampfeinteilung erzeugt werden.\n\nDie letzte Paarung wurde nach d\u00e4nischen System gesetzt!", "Merlin - Warnmeldung", JOptionPane.WARNING_MESSAGE);
                }
                if (byeteamnr > 0) {
                    KampfNeu9 k = new KampfNeu9();
                    k.home = byeteamnr;
                    k.gast = -byeteamnr0;
                    k.impshome1 = -1;
                    k.impsgast1 = -1;
                    k.impshome2 = -1;
                    k.impsgast2 = -1;
                    k.sphome = 180;
                    if (scoremod == 2)
                        k.sphome = 1200;
                    k.spgast = 0;
                    k.flag = 0xfe;
                    durchgang.kaempfe.add(k);
                }
                break;
            case 7:
                // Same steps as variant 2 with mode 2, plus the tl.imps size check. The getsch
                // result is not used, so this variant returns true.
                if (rundesetzen)
                    setteamliste(aktDurchgang, 2);
                else
                    getteamliste(aktDurchgang, 2, movedaten.arrowflag);
                anztzusetzen = teamliste.size();
                setzliste = new Vector<Integer>();
                for (int i = 0; i < teamliste.size(); i++)
                    setzliste.add(teamliste.elementAt(i));
                if (sandmod.maxrematchflag)
                    maxrematches = sandmod.maxrematches;
                else
                    maxrematches = 999;
                anztzusetzen = teamliste.size();
                gegv = new Vector<Vector<Integer>>();
                anzkaempfe = new Vector<Vector<Integer>>();
                for (int i = 0; i <= teamliste.size(); i++) {
                    Vector<Integer> hv2 = new Vector<Integer>(), hv3 = new Vector<Integer>();
                    for (int k = 0; k <= teamliste.size(); k++) {
                        hv2.add(new Integer(-1));
                        hv3.add(new Integer(0));
                    }
                    gegv.add(hv2);
                    anzkaempfe.add(hv3);
                }
                for (int i = 0; i < aktDurchgang; i++) {
                    TeamDurchgangNeu tdurch = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(i);
                    for (int j = 0; j < tdurch.kaempfe.size(); j++) {
                        KampfNeu9 kampf = (KampfNeu9) tdurch.kaempfe.elementAt(j);
                        if (teamliste.contains(Math.abs(kampf.home)) && teamliste.contains(Math.abs(kampf.gast))) {
                            int hnrindex = setzliste.indexOf(Math.abs(kampf.home));
                            int gnrindex = setzliste.indexOf(Math.abs(kampf.gast));
                            anzkaempfe.elementAt(hnrindex).setElementAt(anzkaempfe.elementAt(hnrindex).elementAt(gnrindex) + 1, gnrindex);
                            anzkaempfe.elementAt(gnrindex).setElementAt(anzkaempfe.elementAt(gnrindex).elementAt(hnrindex) + 1, hnrindex);
                            if (klasse.dummystat && (kampf.home < 0 || kampf.gast < 0)) {
                                anzkaempfe.elementAt(hnrindex).setElementAt(sandmod.maxrematches, gnrindex);
                                anzkaempfe.elementAt(gnrindex).setElementAt(sandmod.maxrematches, hnrindex);
                                gegv.elementAt(hnrindex).setElementAt(i, gnrindex);
                                gegv.elementAt(gnrindex).setElementAt(i, hnrindex);
                            }
                        }
                    }
                }
                for (int j = 0; j < teamliste.size(); j++) {
                    int helptnr = teamliste.elementAt(j);
                    TeamListeNeu3 tl = (TeamListeNeu3) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(helptnr / klasse.block)).elementAt(helptnr % klasse.block);
                    for (int dg = 1; dg < aktDurchgang; dg++) {
                        if (tl.imps.size() > dg) {
                            Object[] ob = (Object[]) tl.imps.elementAt(dg);
                            if (((Integer) ob[26]).intValue() != aktKlasse) {
                                KlasseNeu3 klasseh = parent.klasse.elementAt(((Integer) ob[26]).intValue() - parent.turnier.minKlasse);
                                TeamDurchgangNeu tdurchh = (TeamDurchgangNeu) klasseh.teamdurchgang.elementAt(dg);
                                for (int ka = 0; ka < tdurchh.kaempfe.size(); ka++) {
                                    KampfNeu9 kampfh = (KampfNeu9) tdurchh.kaempfe.elementAt(ka);
                                    int hnrindex = setzliste.indexOf(Math.abs(kampfh.home));
                                    int gnrindex = setzliste.indexOf(Math.abs(kampfh.gast));
                                    if (kampfh.home == helptnr && teamliste.contains(kampfh.gast)) {
                                        anzkaempfe.elementAt(hnrindex).setElementAt(anzkaempfe.elementAt(hnrindex).elementAt(gnrindex) + 1, gnrindex);
                                        if (klasse.dummystat && (kampfh.home < 0 || kampfh.gast < 0)) {
                                            anzkaempfe.elementAt(hnrindex).setElementAt(sandmod.maxrematches, gnrindex);
                                            gegv.elementAt(hnrindex).setElementAt(dg, gnrindex);
                                        }
                                    }
                                    if (kampfh.gast == helptnr && teamliste.contains(kampfh.home)) {
                                        anzkaempfe.elementAt(gnrindex).setElementAt(anzkaempfe.elementAt(gnrindex).elementAt(hnrindex) + 1, hnrindex);
                                        if ((kampfh.home < 0 || kampfh.gast < 0) && klasse.dummystat) {
                                            anzkaempfe.elementAt(gnrindex).setElementAt(sandmod.maxrematches, hnrindex);
                                            gegv.elementAt(gnrindex).setElementAt(dg, hnrindex);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                byeteamnr = 0;
                byeteamnr0 = 0;
                if (!movedaten.arrowflag) {
                    int hnri = setzliste.lastElement().intValue();
                    TeamListeNeu3 tl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(hnri / klasse.block)).elementAt(hnri % klasse.block);
                    if (tl.teamnummer < 0) {
                        teamliste.remove(setzliste.size() - 1);
                        byeteamnr0 = hnri;
                        for (int i = setzliste.size() - 1; i > 0; i--) {
                            int gnri = setzliste.elementAt(i - 1).intValue();
                            int ht = gegv.elementAt(setzliste.size() - 1).elementAt(i - 1).intValue();
                            int hta = gegv.elementAt(i - 1).elementAt(setzliste.size() - 1).intValue();
                            if (ht < 0) {
                                teamliste.remove(i - 1);
                                i = 0;
                                byeteamnr = gnri;
                            }
                        }
                    }
                }
                anzt = teamliste.size();
                getsch(anzt, aktDurchgang, gegv, 2, anzkaempfe);
                if (byeteamnr > 0) {
                    KampfNeu9 k = new KampfNeu9();
                    k.home = byeteamnr;
                    k.gast = -byeteamnr0;
                    k.impshome1 = -1;
                    k.impsgast1 = -1;
                    k.impshome2 = -1;
                    k.impsgast2 = -1;
                    k.sphome = 180;
                    if (scoremod == 2)
                        k.sphome = 1200;
                    k.spgast = 0;
                    k.flag = 0xfe;
                    durchgang.kaempfe.add(k);
                }
                break;
            default:
                break;
        }
        return bret;
    }


 /**
  * Rebuilds durchgang.kaempfe by pairing the winners of round ru in the order their matches
  * appear. The first winner becomes home of a new match, and the next becomes its guest. ru counts
  * from 1. A winner left without a partner is never added.
  */
 private void getkokaempfe(int ru) 
 {
   int runde=ru;
   Vector teams=new Vector();

   // Earlier contents are discarded, so repeated calls do not accumulate matches.
   durchgang.kaempfe.clear();

   TeamDurchgangNeu tdurchgang=(TeamDurchgangNeu)klasse.teamdurchgang.elementAt(runde-1);
 
   boolean kampfneu=true;
   KampfNeu9 k0=new KampfNeu9();
   for (int i=0;i<tdurchgang.kaempfe.size();i++)
   {
     KampfNeu2 k=(KampfNeu2)tdurchgang.kaempfe.elementAt(i);
     System.out.println("teste KAmpf: Home:"+k.home+" - "+k.gast);
     // home team won (by flag, by imps or against a bye)
     if((k.flag & 0x10000)==65536 || ((k.flag & 0x8000)==0 && (k.impshome1+k.impshome2)>(k.impsgast1+k.impsgast2)) || k.gast<0)
     {  
       // A team index splits into group and position by klasse.block. With block 8, index 13 reads
       // group 1, position 5.
       TeamListeNeu3 tl=(TeamListeNeu3)((Vector)teamnamen.elementAt(k.home/klasse.block)).elementAt(k.home%klasse.block);
       Object[] zkt=(Object[])tl.platz.elementAt(runde-1);
       System.out.println("Sieger Hometeam: Wertung:"+zkt[4]);
       // Only teams whose entry 4 for this round is zero qualify. The teams list keeps a team from
       // being paired twice if it won more than one listed match.
       if(((Integer)zkt[4]).intValue()==0 && !teams.contains(new Integer(k.home))) 
       {
         teams.add(new Integer(k.home));
         if (kampfneu)
         {  
           k0=new KampfNeu9();
           k0.impshome1=-1; k0.impsgast1=-1; k0.impshome2=-1; k0.impsgast2=-1; k0.sphome=-1; k0.spgast=-1;
           k0.home=k.home;
           k0.tischreihe=1;
           k0.anzboards=movedaten.boards*movedaten.plusrunden;
           k0.anzsegmente=movedaten.plusrunden;
           System.out.println("Neuer KAmpf: home:"+k0.home+" Anz Seg "+k0.anzsegmente);
           kampfneu=false;
         } else
         {  k0.gast=k.home;
            int poska=0;
            // insert before the first match with a higher tischreihe
            if(durchgang.kaempfe.size()>1)
            {
              // Scanning starts at index 1. With fewer than two matches the new one is simply
              // appended.
              KampfNeu9 kaan=(KampfNeu9)durchgang.kaempfe.elementAt(0);
              do
              {  poska=poska+1;
                 if (poska<durchgang.kaempfe.size()) {kaan=(KampfNeu9)durchgang.kaempfe.elementAt(poska);} 
              } while (poska<durchgang.kaempfe.size() && kaan.tischreihe<=k0.tischreihe);
              durchgang.kaempfe.insertElementAt(k0,poska);  
            }
            else durchgang.kaempfe.add(k0); 
            kampfneu=true;       
         }
       }  
     }
     // guest team won (by flag, by imps or against a bye)
     if((k.flag & 0x8000)==32768 || ((k.flag & 0x10000)==0 && (k.impshome1+k.impshome2)<(k.impsgast1+k.impsgast2)) || k.home<0)
     { 
       TeamListeNeu3 tl=(TeamListeNeu3)((Vector) teamnamen.elementAt(k.gast/klasse.block)).elementAt(k.gast%klasse.block);
       Object[] zkt=(Object[])tl.platz.elementAt(runde-1); 
       System.out.println("Sieger Gastteam: Wertung:"+zkt[4]);
       if(((Integer)zkt[4]).intValue()==0 && !teams.contains(new Integer(k.gast))) 
       {
         teams.add(new Integer(k.gast));
         if (kampfneu)
         {
           k0=new KampfNeu9();
           k0.impshome1=-1; k0.impsgast1=-1; k0.impshome2=-1; k0.impsgast2=-1; k0.sphome=-1; k0.spgast=-1;
           k0.home=k.gast;
           k0.tischreihe=1;
           k0.anzboards=movedaten.boards*movedaten.plusrunden;
           k0.anzsegmente=movedaten.plusrunden;
           k0.anzbdsegment=movedaten.boards;
           System.out.println("Neuer KAmpf: home:"+k0.home+" Anz Seg "+k0.anzsegmente);
           kampfneu=false;
         } 
         else                
         {
            k0.gast=k.gast;
           int poska=0;
           if(durchgang.kaempfe.size()>1)
           {
             KampfNeu9 kaan=(KampfNeu9)durchgang.kaempfe.elementAt(0);
             do
             {  poska=poska+1;
                if (poska<durchgang.kaempfe.size()) {kaan=(KampfNeu9)durchgang.kaempfe.elementAt(poska);} 
             } while (poska<durchgang.kaempfe.size() && kaan.tischreihe<=k0.tischreihe);
             durchgang.kaempfe.insertElementAt(k0,poska);  
           }
           else durchgang.kaempfe.add(k0);        
           kampfneu=true;
         }         
       }  
     }
   } 
   // Two per match, so three matches give 6.
   movedaten.tische=durchgang.kaempfe.size()*2;
     
 }

	/**
	 * erzeugt die Setzung fuer einen Durchgang in einem Team-Turnier Block
	 * 
	 * @param anzteam     Anzahl der zu setzenden Teams
	 * @param startrd     Runde in der Gesetzt werden soll
	 * @param gegv        Zuordnung der "Gegner"
	 * @param mod         Setzmodus
	 * @param geganzmatch Anzahl der Begegnungen je Gegner
	 */
	private boolean getsch(int anzteam, int startrd, Vector gegv,
			int mod,Vector geganzmatch) {
		
         failedkaempfe=0;		
		TeamDurchgangNeu durch = (TeamDurchgangNeu)klasse.teamdurchgang.elementAt(startrd);
		TeamDurchgangNeu tdurchah = (TeamDurchgangNeu)klasse.teamdurchgang.elementAt(startrd-1);
		durch.kaempfe.clear();
		// With an odd team count, one team stays unpaired here.
		int anzk = anzteam/2;
		// Drops any hundreds part of modus. Bit 8 marks a sandbox round and bit 16 marks a round
		// with knockout blocks.
		durch.modus = durch.modus%100;
		boolean sand=movedaten.arrowflag;
		boolean minisand=true;

		// A sandbox is only possible with an odd team count and arrowflag set. Otherwise &7 clears
		// bit 8 and everything above it.
		if (anzteam%2==1 && sand ){
			durch.modus|=8;
			System.out.println("setzte Modus: sandkasten"+durch.modus);
		}
		else{
			durch.modus&=7;
			System.out.println("setze Modus bye:"+durch.modus);
		}
		if(startrd>1){
		  // If the previous round was a sandbox whose last fight has sandkasten 3 (the
		  // single-segment mode 2), that triangle is finished and a new sandbox may be set.
		  // Otherwise minisand stays true and this round carries the previous triangle on.
		  // lastElement needs at least one fight in that round.
		  if (((tdurchah.modus& 8)==8)&& ((KampfNeu9)tdurchah.kaempfe.lastElement()).sandkasten==3 )
		     minisand=false;
		  if (((tdurchah.modus& 8)==8)&& minisand )
		     durch.modus&=7;
		  
		 }
		 
		 System.out.println("Modus neu:"+(durch.modus&8));
		 
		// The fights are created empty first because getka fills them by index.
		for (int i = 0; i < anzk; i++) {
			KampfNeu9 k = new KampfNeu9();
			k.anzsegmente=movedaten.plusrunden;
			durch.kaempfe.add(k);
		}
		int aktk=0; // Anzahl gesetzter Kaempfe
		TeamDurchgangNeu ttdurch = (TeamDurchgangNeu)klasse.teamdurchgang.elementAt(startrd);
		boolean p= (((ttdurch.modus&8)==8)&& sand);
		if(startrd>1)	if (((tdurchah.modus& 8)==8 )&& minisand ){
			durch.modus&=7;
			p=false;
		}
			
		System.out.println("Sandkasten übernehmen: "+p+" ->  DModus: "+(ttdurch.modus&8)+" Sand: "+sand+" Minisand"+minisand);
		for(int i=0;i<teamliste.size();i++)
			System.out.println(teamliste.elementAt(i));
		if (anzk>0){
			do {
				// getka sets fight aktk. On failure that fight is cleared and the previous one is
				// tried again, so aktk drops below 0 only once every choice is exhausted.
				if (getka(anzk, aktk, startrd, p,gegv,mod,geganzmatch))
					aktk++;
				 else {
					 KampfNeu9 kampf = (KampfNeu9) durch.kaempfe
								.elementAt(aktk);
					 kampf.home=0;
					 kampf.gast=0;
					 aktk --;}
			} while (aktk<anzk && aktk>=0);
			System.out.println(aktk +" Kämpfe gesetzt Rest TEams "+teamliste.size());
			// Retries with one fight fewer on each pass. failedkaempfe counts the dropped fights,
			// which are then filled from the remaining teams in nextteam order.
			if (aktk<0){
			   for(int j=0;j<durch.kaempfe.size();j++) {
				   System.out.println("Durchlauf "+j);
				   aktk=0;
				   anzk-=1;
				   System.out.println("Durchlauf "+j+" ANzhal Kämpfe "+anzk);
				   for(int i=0;i<teamliste.size();i++)
						System.out.println(teamliste.elementAt(i));
				   if (anzk>0){
				         do {
						     if (getka(anzk, aktk, startrd, p,gegv,mod,geganzmatch))
							    aktk++;
							  else {
							    KampfNeu9 kampf = (KampfNeu9)durch.kaempfe.elementAt(aktk);
							    kampf.home=0;
								kampf.gast=0;
								
								aktk --;}
				           } while (aktk<anzk && aktk >=0);
				  }
				  if(aktk>=anzk ||anzk==0){
					  failedkaempfe=j+1;
					  // Ends the outer loop as soon as a pass succeeds.
					  j=durch.kaempfe.size()+1;
					  int next=0;
					  System.out.println("Return: "+failedkaempfe);
					  
					  for(int i=0;i<teamliste.size();i++)
							System.out.println(teamliste.elementAt(i));
					  
					  for(int i=failedkaempfe;i>0;i--){
					      System.out.println("Setze Dänisch KAmpfNr: "+(durch.kaempfe.size()-i));	  
						  KampfNeu9 ka=(KampfNeu9)durch.kaempfe.elementAt(durch.kaempfe.size()-i);
							  do
								next=nextteam(next,startrd,mod);
			 		          while (!teamliste.contains(new Integer(next)) && next>0);
							  ka.home=next;
								System.out.print(ka.home+ " - ");
							  teamliste.remove(new Integer(next));
							 do
							       next=nextteam(next,startrd,mod);
				                  while (!teamliste.contains(new Integer(next)) && next>0);
							  ka.gast=next;
							  System.out.print(ka.gast);
							  teamliste.remove(new Integer(next));
							  // Only the last filled fight gets a third team, stored in
							  // tischreihe, which later turns it into a sandbox triangle.
							  if(sand && i==1){
								do
								    next=nextteam(next,startrd,mod);
					                while (!teamliste.contains(new Integer(next)) && next>0);
								ka.tischreihe=next;
								System.out.println(" :: "+ka.tischreihe);
								teamliste.remove(new Integer(next));
							  }else
								System.out.println("");
					  } 
						  
				   }			
						 }
			}
			// Not every fight could be set, even after dropping fights.
			if (aktk < anzk && anzk!=0)
				return false;
				// While a triangle is being carried on, the first remaining team gets a bye won
				// 180 to 0 (1200 in scoremod 2).
				if((tdurchah.modus& 8)!=0 && minisand && teamliste.size()>0)  { // Bye setzten
					KampfNeu9 k = new KampfNeu9();
					k.home=teamliste.elementAt(0).intValue();
					k.gast=0;
					k.impshome1=-1;k.impsgast1=-1;k.impshome2=-1;k.impsgast2=-1;
					k.sphome=180;
					if (scoremod==2)
					   k.sphome=1200;
					k.spgast=0;k.flag=254;
				
					durch.kaempfe.add(k);
					anztzusetzen ++;
					System.out.println(" Füge Bye ein: "+k.home);
				
				}
				for(int i=0;i<durch.kaempfe.size();i++){
				  KampfNeu9 k=(KampfNeu9)durch.kaempfe.elementAt(i);
				  TeamListeNeu3 tl;
				  if (k.gast>0){
				   // Team numbers encode group and position: with block 10, team 23 is entry 3 of
				   // group 2. A negative teamnummer in that entry negates the slot, marking a
				   // minus setting.
				   tl=(TeamListeNeu3)((Vector)teamnamen.elementAt(k.gast/klasse.block)).elementAt(k.gast%klasse.block);
			       if (tl.teamnummer<0 )
				      k.gast=-k.gast;  // - Setzung
				  }
				  if (k.home>0){
				  tl=(TeamListeNeu3)((Vector)teamnamen.elementAt(k.home/klasse.block)).elementAt(k.home%klasse.block);
			      if (tl.teamnummer<0)
				     k.home=-k.home;  // - Setzung
				  }
			      k.anzboards=movedaten.boards*movedaten.plusrunden;
			      k.halbzeitnr=1;
			      
			      if (movedaten.butlerflag)
				      k.butler=true;
				      
				  // Up to here, tischreihe of a sandbox fight carries the third team's number. It
				  // is overwritten with aktTischreihe further down, so the triangle has to be
				  // built first.
				  if(k.tischreihe>0){
					  // Pads the list so that positions i+1 and i+2 exist for the two extra
					  // triangle fights.
					  for(int j=durch.kaempfe.size();j<i+3;j++){
						  KampfNeu9 kn=new KampfNeu9();
						  durch.kaempfe.add(kn);
					  }
				      k.halbzeitnr=1;
					  KampfNeu9 k1=(KampfNeu9)durch.kaempfe.elementAt(i+1);
				      KampfNeu9 k2=(KampfNeu9)durch.kaempfe.elementAt(i+2);
					  k1.home=k.gast;
					  // This builds the triangle. k holds home against gast, k1 holds gast against
					  // the third team, and k2 holds the third team against home, so each of the
					  // three meets both others once.
					  k1.gast=k.tischreihe;
					  k2.home=k.tischreihe;
					  k2.gast=k.home;
					  k1.impshome1=-1; k1.impsgast1=-1; k1.impshome2=-1;k1.impsgast2=-1;
					  k1.sphome=-1;k1.spgast=-1;k1.halbzeitnr=1;
					  k.sandkasten=1;k1.sandkasten=1;k2.sandkasten=1;
					    if (sandmod.modus==1 ){
					      k.anzboards=movedaten.maxboards/2; k1.anzboards=movedaten.maxboards/2; k2.anzboards=movedaten.maxboards/2;
					      k.anzsegmente=1; k.anzbdsegment=k.anzboards;
					      k2.anzsegmente=1;k2.anzbdsegment=k2.anzboards;
					      k1.anzsegmente=1;k1.anzbdsegment=k1.anzboards;
					      k.sandkasten=2; k1.sandkasten=2;k2.sandkasten=2;
					      k.flag=1024; k1.flag=1024;k2.flag=1024;
					      if (movedaten.ersetzeflag[3]){ k1.butler=true; k2.butler=true;}
					      else{
					       k.butler=false; k1.butler=false; k2.butler=false;
					       k.flag|=30; k1.flag|=30;k2.flag|=30;
					      }
					  }
					  else {
					      k.anzboards=movedaten.boards*movedaten.plusrunden; 
					      k.anzsegmente=movedaten.plusrunden;
					      k.anzbdsegment=movedaten.boards;
					      k1.anzboards=movedaten.boards*movedaten.plusrunden; 
					      k2.anzboards=movedaten.boards*movedaten.plusrunden; 
					      k1.anzsegmente=movedaten.plusrunden;k1.anzbdsegment=movedaten.boards;
					      k2.anzsegmente=movedaten.plusrunden;k2.anzbdsegment=movedaten.boards;
					      if (movedaten.ersetzeflag[3]){ k1.butler=true; k2.butler=true;}
					      else k.butler=false;
					      if (sandmod.modus==0 && startrd!=klasse.durchgaenge && (tdurchah.modus& 8)==0){
					         k.flag=-1; k1.flag=-1;k2.flag=-1;
					       }
					        else if (sandmod.modus==2) {
							     k.anzboards=movedaten.maxboards/2; k1.anzboards=movedaten.maxboards/2; k2.anzboards=movedaten.maxboards/2;
								 k.anzsegmente=1; k.anzbdsegment=k.anzboards;
								 k1.anzsegmente=1;k1.anzbdsegment=k1.anzboards;
								 k2.anzsegmente=1;k2.anzbdsegment=k2.anzboards;
								 k.sandkasten=3; k1.sandkasten=3;k2.sandkasten=3;
							      }
					        }
					  k1.tischreihe=aktTischreihe;
					  k1.zettelfarbe=movedaten.zettelfarbe;
				      k2.impshome1=-1; k2.impsgast1=-1; k2.impshome2=-1;k2.impsgast2=-1;
					  k2.sphome=-1;k2.spgast=-1;
					  k2.halbzeitnr=1;
					  k2.tischreihe=aktTischreihe;
					  k2.zettelfarbe=movedaten.zettelfarbe;
					  i+=3; 
				  }
				  k.impshome1=-1; k.impsgast1=-1; k.impshome2=-1;k.impsgast2=-1;
					  k.sphome=-1;k.spgast=-1;k.tischreihe=aktTischreihe;
					  k.zettelfarbe=movedaten.zettelfarbe;
				      if (!movedaten.arrowflag);
					  // A negated home side loses by walkover, 0 against 180 (1200 in scoremod 2).
					  // Flag 254 marks the fight as decided.
					  if (k.home<0){
						  k.impshome1=-1; k.impsgast1=-1; k.impshome2=-1;k.impsgast2=-1;
						  k.sphome=0;k.spgast=180;
						  if (scoremod==2)
							    k.spgast=1200;
						  k.flag=254;
					  }
					  if (k.gast<0){
						  k.impshome1=-1; k.impsgast1=-1; k.impshome2=-1;k.impsgast2=-1;
						  k.sphome=180;
						  if (scoremod==2)
						   k.sphome=1200;
						  k.spgast=0;k.flag=254;
					  }
					  // Teams listed in awliste get the same walkover loss, and their slot is
					  // cleared to 0.
					  if(awliste.contains(new Integer(k.home))){
						  k.impshome1=-1; k.impsgast1=-1; k.impshome2=-1;k.impsgast2=-1;
						  k.sphome=0;k.spgast=180;
						  if(scoremod==2)
						         k.spgast=1200;
						  k.home=0;k.flag=254;
					  }
					  if(awliste.contains(new Integer(k.gast))){
						  k.impshome1=-1; k.impsgast1=-1; k.impshome2=-1;k.impsgast2=-1;
						  k.sphome=180;k.spgast=0;
						  if (scoremod==2)
						    k.sphome=1200;
					
						  k.gast=0;k.flag=254;
					}}
					// Copies the previous round's last three fights, which must be the triangle,
					// as their next half at the end of this round. That round must hold at least
					// three fights.
					if(tdurchah!=null && (tdurchah.modus&8) !=0 && minisand) { // Sandkasten Nach hinten Verschieben
					   int anzks=tdurchah.kaempfe.size();
					   KampfNeu9 k=(KampfNeu9)tdurchah.kaempfe.elementAt(anzks-3);
					   KampfNeu9 k1=(KampfNeu9)tdurchah.kaempfe.elementAt(anzks-2);
					   KampfNeu9 k2=(KampfNeu9)tdurchah.kaempfe.elementAt(anzks-1);
					   for(int j=0;j<3;j++){
						   KampfNeu9 kn=new KampfNeu9();
						   kn.tischreihe=k.tischreihe; kn.tischfarbe=k.tischfarbe;
					       kn.zettelfarbe=k.zettelfarbe; kn.impshome1=-1; kn.impsgast1=-1; kn.impshome2=-1;kn.impsgast2=-1;
						   kn.sphome=-1;kn.spgast=-1;
						   kn.anzboards=k.anzboards;kn.anzsegmente=k.anzsegmente;kn.anzbdsegment=k.anzbdsegment;
						   if (sandmod.modus==1)
							   kn.flag=0;
						   else
						     kn.flag=-4;
						   durch.kaempfe.add(kn);
						}
					   int anzkn=durch.kaempfe.size();
					   KampfNeu9 kk=(KampfNeu9)durch.kaempfe.elementAt(anzkn-3);
					   KampfNeu9 kk1=(KampfNeu9)durch.kaempfe.elementAt(anzkn-2);
					   KampfNeu9 kk2=(KampfNeu9)durch.kaempfe.elementAt(anzkn-1);
					   kk.home=(k.home); kk.gast=(k.gast);
					   kk1.home=(k1.home); kk1.gast=(k1.gast);
					   kk2.home=(k2.home); kk2.gast=(k2.gast);
					   kk.halbzeitnr=k.halbzeitnr+1;
					   kk1.halbzeitnr=k1.halbzeitnr+1;
					   kk2.halbzeitnr=k2.halbzeitnr+1;
						
				  }
			}
			// A leftover team joins finallast. With two or more there, an extra fight over
			// maxboards goes to the front, and a third team gets a bye.
			if (teamliste.size()>0)
			   finallast.add(teamliste.elementAt(0));
				
			if(finallast.size()>0){
				
				KampfNeu9 k=new KampfNeu9();
				if(finallast.size()>1){
					k.home=finallast.elementAt(0).intValue();
					k.gast=finallast.elementAt(1).intValue();
					if (movedaten.butlerflag)
					   k.butler=true;
					  k.impshome1=-1; k.impsgast1=-1; k.impshome2=-1;k.impsgast2=-1;
					  k.sphome=-1;k.spgast=-1;
					  k.halbzeitnr=1;k.anzboards=movedaten.maxboards; k.anzsegmente=1; k.anzbdsegment=movedaten.maxboards;;
					  k.tischreihe=aktTischreihe;
					  k.zettelfarbe=movedaten.zettelfarbe;k.sandkasten=0;
					durch.kaempfe.add(0,k);
	
					if(finallast.size()>2){
						    k=new KampfNeu9();
							k.home=finallast.elementAt(2).intValue();
							// The bye opponent is the last entry of group 0. A real team there
							// causes a new "Bye" entry to be appended with minus its own index as
							// teamnummer, so with 6 entries the new one is -6. An entry with
							// teamnummer 0 is relabelled the same way, and a negative entry is
							// reused as it is.
							Vector vh=(Vector)teamnamen.elementAt(0);
							TeamListeNeu3 tln=(TeamListeNeu3)vh.lastElement();
	                        if (tln.teamnummer>0){
	                        	tln=new TeamListeNeu3();
	                        	tln.teamnummer=vh.size();
	                        	tln.teamnummer=-tln.teamnummer;
	                        	tln.teamname="Bye";
	                        	vh.add(tln);
	                        }
	                        else if(tln.teamnummer==0){
	                        	tln.teamnummer=vh.size()-1;
	                        	tln.teamnummer=-tln.teamnummer;
	                        	tln.teamname="Bye";                        	
	                        }
	                        
							k.gast=tln.teamnummer;
							if (movedaten.butlerflag)
							   k.butler=true;
							  k.impshome1=-1; k.impsgast1=-1; k.impshome2=-1;k.impsgast2=-1;
							  k.sphome=180;
							  if(scoremod==2)
							        k.sphome=1200;
							  k.spgast=0;
							  k.flag=254;
							  k.halbzeitnr=1;k.anzboards=movedaten.maxboards; k.anzsegmente=1; k.anzbdsegment=movedaten.maxboards;;
							  k.tischreihe=aktTischreihe;
							  k.zettelfarbe=movedaten.zettelfarbe; k.sandkasten=0;
							durch.kaempfe.add(k);
					}
				}else if (finallast.size()>0){
					k.home=finallast.elementAt(0).intValue();
                    Vector vh=(Vector)teamnamen.elementAt(0);
					TeamListeNeu3 tln=(TeamListeNeu3)vh.lastElement();
                    if (tln.teamnummer>0){
                    	tln=new TeamListeNeu3();
                    	tln.teamnummer=vh.size();
                    	tln.teamnummer=-tln.teamnummer;
                    	tln.teamname="Bye";
                    	vh.add(tln);
                    }
                    else if(tln.teamnummer==0){
                    	tln.teamnummer=vh.size()-1;
                    	tln.teamnummer=-tln.teamnummer;
                    	tln.teamname="Bye";                        	
                     }
                    
					k.gast=tln.teamnummer;
					if (movedaten.butlerflag)
					   k.butler=true;
					  k.impshome1=-1; k.impsgast1=-1; k.impshome2=-1;k.impsgast2=-1;
					  k.sphome=180;
					  if(scoremod==2)
					     k.sphome=1200;
					  k.spgast=0;k.flag=254;
					  k.halbzeitnr=1;k.anzboards=movedaten.maxboards; k.anzsegmente=1; k.anzbdsegment=movedaten.maxboards;;
					  k.tischreihe=aktTischreihe;k.zettelfarbe=movedaten.zettelfarbe;k.sandkasten=0;
					durch.kaempfe.add(k);
				}
				
				
			}
		// Bit 16 is set when any finale group holds teams. If all groups are empty, &15 clears it.
		int anzkg=0;
		if(finale.size()>0 ){
			for(int i=0;i<finale.size();i++) 
			   anzkg+=((Vector)finale.elementAt(i)).size();
		    if(anzkg>0)
		      durch.modus|=16;
		    else
			  durch.modus&=15;
		}
		System.out.println("Modus:"+durch.modus+" ANzkfinale"+anzkg);
		
		if(tdurchah !=null &&(tdurchah.modus&16) ==16 )  {
			int knr=0;
			for(int j=0;j<finale.size();j++) {
				// Older placement objects are converted in place, so the casts below hold for
				// every group.
				if ("PlatzierungNeu".equals(platzierungko.elementAt(j).getClass().getName()) ){
			       PlatzierungNeu1 pln=PlatzierungNeu1.convert((PlatzierungNeu)platzierungko.elementAt(j));
			       platzierungko.setElementAt(pln,j);
			     }
			   PlatzierungNeu1 platzi=(PlatzierungNeu1)platzierungko.elementAt(j);
			   int anzhalb=((Integer)platzi.anzhalbzeiten.elementAt(0)).intValue();
			   // These per-group settings are decimal-packed. anzbd keeps the boards per half for
			   // the main pairings in its last two digits and for the second block above them, so
			   // 1612 means 12 and 16. anzhalb and anzdg use the ones digit and the tens digit the
			   // same way.
			   int anzbd=((Integer)platzi.anzbdjehalb.elementAt(0)).intValue();
			   int anzdg=((Integer)platzi.anzdurchgaenge.elementAt(0)).intValue();
			   boolean playoff3=false;
			   int anzhplus=0;
			   int anzdgplus=0;
			   // Switches to the second-stage values once the rounds since abrunde reach the ones
			   // digit of anzdg. A two-team group switches at once.
			   if ((startrd-platzi.abrunde)>= anzdg%10 || ((Vector)finale.elementAt(j)).size()==2 ){
				   anzhplus=anzhalb%10;  // ALLE Halbzeiten mal
				   anzdgplus=anzdg%10;   // Alle Durchgänge mal
			       anzhalb=((Integer)platzi.anzhalbzeiten.elementAt(1)).intValue();
			       anzbd=((Integer)platzi.anzbdjehalb.elementAt(1)).intValue();
			       anzdg=((Integer)platzi.anzdurchgaenge.elementAt(1)).intValue();
			       if (!platzi.backtowiss)
			           playoff3=true;
			    }
			   System.out.println("KAmpf "+knr+" Anzh "+anzhalb+" ANZBD je HAlb "+anzbd+" AnzDg "+anzdg);
			   KampfNeu9 kalt=(KampfNeu9)tdurchah.kaempfe.elementAt(knr);
			   int anzkn=0;  
			   if ( startrd > platzi.abrunde){
			   // Only knockout fights still in progress (flag 1024) that are outside a small
			   // sandbox get a next half.
			   if ( (kalt.flag&1024)==1024 && kalt.sandkasten==0 ) {  // Gilt nicht für Spiele im kleinen Sandkasten
			   System.out.println("Nächste Halbzeit setzen Anzahl Halbzeiten: "+anzhalb+" ANzbd "+anzbd+" "+playoff3);
			   // Walks backwards and inserts at knr each time, so the new fights keep the order of
			   // the old ones.
			   for(int i=(((Vector)finale.elementAt(j)).size()/2)-1;i>=0;i--){ // jedes Spiel wieder neu eintragen
				   kalt=(KampfNeu9)tdurchah.kaempfe.elementAt(knr+i); 
				   System.out.println(" -> "+kalt.home+" - "+kalt.gast);
				   KampfNeu9 k=new KampfNeu9();
				   if(movedaten.butlerflag) k.butler=true;
				   k.flag=kalt.flag;
				   k.home=kalt.home;k.gast=kalt.gast;
				   k.halbzeitnr=kalt.halbzeitnr+1;
				    System.out.println("HBNr "+k.halbzeitnr+" ALT "+kalt.halbzeitnr);
				   k.impsgast1=-1; k.impshome2=-1; k.impsgast2=-1;
				   k.iskokampf=true;
				   k.sphome=1000;k.spgast=1000;
				   // The half whose number reaches the half count decides the match. Its flag
				   // becomes 512 and its scores are reset to -1.
				   if( ( !playoff3 && k.halbzeitnr == anzdg%10) || 
					   (playoff3 && i> 0 && k.halbzeitnr == anzdg/10) ||
					   (playoff3 && i== 0 && k.halbzeitnr == anzdg%10)	    
					    ){  // Nach letzter Halbzeit Ergebnis Hin- und Her- Spiel 	
					        k.flag=512;
					        if (i==0 && (kalt.flag&2048)==2048)
					             k.flag=2048; 
					        k.sphome=-1;k.spgast=-1; k.impshome1=-1; k.impsgast1=-1; k.impshome2=-1; k.impsgast2=-1;
				       }
				   k.anzboards=anzbd%100; 
				   if(playoff3 && i>0 ){
				    	// Nur für Playoff Spiele Anzbd  und Segmente gesplittet
					   if(k.halbzeitnr >anzdg/10 ){  
					   		// A half beyond the last one gets 0 boards and is then not added
					   		// below.
					   		k.anzboards=0;  // Überflüssige setzung verhindern
					   		k.sphome=kalt.sphome;k.spgast=kalt.sphome;
					   }
					   // Negative halbzeitnr packs the half number and the segment count as
					   // -(half*10+segments), so half 2 with 3 segments gives -23. The second
					   // block takes its segment count from the tens digit of anzhalb.
					   k.halbzeitnr=(k.halbzeitnr*10+anzhalb/10)*-1;  // zweiter BLock der dezimalfaktor
					   k.anzboards=anzbd/100; 
					   k.anzsegmente=anzhalb/10; 
					   k.anzbdsegment=anzbd/100; 
					
				   } else {
					   if (k.halbzeitnr >anzdg%10){
					   	    k.anzboards=0;
					   		k.sphome=kalt.sphome;k.spgast=kalt.sphome;
					   }
					   k.halbzeitnr=(k.halbzeitnr*10+anzhalb%10)*-1; 
				   	   k.anzsegmente=anzhalb%10; 
				       k.anzbdsegment=anzbd%100;
				   }
				   System.out.println("K "+i+" ANzbd:"+k.anzboards+"HB "+k.halbzeitnr);
				   k.tischreihe=aktTischreihe;	
				   k.zettelfarbe=movedaten.zettelfarbe;
				   // Keeps the final and semifinal markers (bits 15 and 16) from the previous
				   // half.
				   k.flag|=kalt.flag&(32768+65536);  // Finalkennung uebernehmen
				   if(k.anzboards>0){
				      durch.kaempfe.add(knr,k);
				      anzkn++;
				   } 
			   }	
			   knr+=anzkn;
			   }
			   else 
			   {
				   System.out.println("!!Ko-Runde neu setzen "+finale.size()+"Blöcke"+anzdg%10+anzdgplus);
                   if( (startrd-platzi.abrunde) <anzdg%10+anzdgplus) {
                	  System.out.println("AnzHalbzeiten:"+anzhalb);
                      // Fights from the previous round are taken in pairs. The winners of both
                      // meet in k and the losers meet in k2.
                      for(int i=0;i<(((Vector)finale.elementAt(j)).size()+3)/4;i+=2){
                    	System.out.println("\tTeste Kampfalt NR: "+(i+knr));  
                        kalt=(KampfNeu9)tdurchah.kaempfe.elementAt(i+knr);
                    	KampfNeu9 kalt2=(KampfNeu9)tdurchah.kaempfe.elementAt(i+knr+1);  
                        KampfNeu9 k=new KampfNeu9();
                        KampfNeu9 k2=new KampfNeu9();
                    	if(movedaten.butlerflag){k.butler=true;k2.butler=true;}
                       k.flag=2048+1024+30;
                       k.halbzeitnr=1;k2.halbzeitnr=1;
                       k.iskokampf=true;
                       k2.iskokampf=true;
                      k.halbzeitnr=(k.halbzeitnr*10+anzhalb%10)*-1;
                      k2.halbzeitnr=(k2.halbzeitnr*10+anzhalb/10)*-1;
                      k.anzsegmente=anzhalb%10; k.anzbdsegment=anzbd%100;
                      k2.anzsegmente=anzhalb/10; k2.anzbdsegment=anzbd/100;
                      k.impshome1=-1; k.impsgast1=-1; k.impshome2=-1;k.impsgast2=-1;
                      k.sphome=1000;k.spgast=1000;
                      k2.flag=1024+30; k2.impshome1=-1;k2.impsgast1=-1; k2.impshome2=-1;k2.impsgast2=-1; 
					  k2.sphome=1000;k2.spgast=1000;
					  if(scoremod==2){
					   k2.sphome=3000;k2.spgast=3000;
					  }
                      if (((!playoff3 || i==0) && anzdg%10==1) || (playoff3&& i>0 && anzdg/10 ==1 ) ){
                            k.flag=2048;
					        k.sphome=-1;k.spgast=-1; k.impshome1=-1; k.impsgast1=-1; k.impshome2=-1; k.impsgast2=-1;
					    }
                      if (( !playoff3 && anzdg%10==1 ) || (playoff3 && 1 == anzdg/10) ){
                           k2.flag=512;
                	       k2.sphome=-1;k2.spgast=-1; k2.impshome1=-1; k2.impsgast1=-1; k2.impshome2=-1; k2.impsgast2=-1; 
                      }
                      k.anzboards=(anzbd%100)*(anzhalb%10); 
                      if(playoff3 && i>0){
                          int anzhalbhelp=anzhalb/10;
                          int anzbdhelp=anzbd/100;
                    	  k.anzboards=anzbdhelp*anzhalbhelp; 
                      	}
                      System.out.println("Ka1 "+i+" ANzbd:"+k.anzboards);
                      k.tischreihe=aktTischreihe;
                      k.zettelfarbe=movedaten.zettelfarbe;
                      if( playoff3){
                          int anzhalbhelp=anzhalb/10;
                          int anzbdhelp=anzbd/100;
                          k2.anzboards=anzhalbhelp*anzbdhelp;
                      }else 
                    	k2.anzboards=(anzbd%100)*(anzhalb%10); 
                      System.out.println("Ka2 "+i+" ANzbd:"+k2.anzboards);
                      k2.tischreihe=aktTischreihe;
                      k2.zettelfarbe=movedaten.zettelfarbe;
                      
                      // The winner is decided by impshome1 plus impshome1s against the guest's two
                      // totals, and a tie sends the guest on. Of the two qualifiers, the larger
                      // margin plays at home: a team that won by 20 stays home against one that
                      // won by 5.
                      int hplus=0;
                      int gplus=0;
                      int h2plus=0;
                      int g2plus=0;
                      // Sieger und Verlierer nach Vorsprung aus dem Vorkampf ordnen

                            if(kalt.impshome1+kalt.impshome1s>kalt.impsgast1+kalt.impsgast1s){
                              k.home=kalt.home; k2.home=kalt.gast;
                              hplus=kalt.impshome1+kalt.impshome1s-(kalt.impsgast1+kalt.impsgast1s);
                              h2plus=(kalt.impsgast1+kalt.impsgast1s)-(kalt.impshome1+kalt.impshome1s);
                            }else{
                              k.home=kalt.gast; k2.home=kalt.home;
                              hplus=(kalt.impsgast1+kalt.impsgast1s)-(kalt.impshome1+kalt.impshome1s);
                              h2plus=(kalt.impshome1+kalt.impshome1s)-(kalt.impsgast1+kalt.impsgast1s);
                            }
                            if(kalt2.impshome1+kalt2.impshome1s>kalt2.impsgast1+kalt2.impsgast1s){
                                k.gast=kalt2.home; k2.gast=kalt2.gast;
                                gplus=kalt2.impshome1+kalt2.impshome1s-(kalt2.impsgast1+kalt2.impsgast1s);
                                g2plus=(kalt2.impsgast1+kalt2.impsgast1s)-(kalt2.impshome1+kalt2.impshome1s);
                            }else{
                                k.gast=kalt2.gast; k2.gast=kalt2.home;
                                gplus=(kalt2.impsgast1+kalt2.impsgast1s)-(kalt2.impshome1+kalt2.impshome1s);
                                g2plus=(kalt2.impshome1+kalt2.impshome1s)-(kalt2.impsgast1+kalt2.impsgast1s);
                             }
                            if ( hplus<gplus){
                          	   int help=k.home;
                          	   k.home=k.gast;k.gast=help; 
                            }
                            if ( h2plus<g2plus){
                          	   int help=k2.home;
                          	   k2.home=k2.gast;k2.gast=help; 
                             }
                            k.flag|=32768;
                            k2.flag|=32768;
                            // Inserting k2 and then k at knr leaves k in front of k2.
                            if (playoff3)
                                durch.kaempfe.add(knr,k2); // rückwärts setzen
                            durch.kaempfe.add(knr,k);
                      }
                      knr+=((Vector)finale.elementAt(j)).size()/2;
                      }
				   }
			  }
			   
			 else {
				 System.out.println("Kämpfe neu");
			   for(int i=0;i<((Vector)finale.elementAt(j)).size()/2;i++) {	  			  
			     KampfNeu9 k=new KampfNeu9();
			 	 // Pairs the ranked list from the middle outwards. With 8 teams, i=0 pairs index 3
			 	 // with 4 and i=3 pairs index 0 with 7.
			 	 k.home=((Integer)((Vector)finale.elementAt(j)).elementAt(((Vector)finale.elementAt(j)).size()-i-(((Vector)finale.elementAt(j)).size()/2)-1)).intValue();
			   	 k.gast=((Integer)((Vector)finale.elementAt(j)).elementAt(((Vector)finale.elementAt(j)).size()-(((Vector)finale.elementAt(j)).size())/2+i)).intValue();
			   	 if (movedaten.butlerflag) k.butler=true;
			   	 k.impshome1=-1; k.impsgast1=-1; k.impshome2=-1;k.impsgast2=-1;
		         k.sphome=-1;k.spgast=-1;k.halbzeitnr=1;
					    // Matches with only one half, including later playoff pairings with one
					    // half, are decided at once with flag 512. All others start at 1000 each
					    // (3000 in scoremod 2) with flag 1024+30.
					    if( (playoff3 && i!=0 || anzdg%10<=1) &&
					        (!playoff3 || i<=0 || anzdg/10<=1) ){
						  k.flag=512;
						  k.sphome=-1;k.spgast=-1;
					    }else {
					   	     k.flag=1024+30;
					   	     k.sphome=1000;k.spgast=1000;
					   	     if (scoremod==2){
					   	    	 k.sphome=3000;k.spgast=3000;
					   	     }
					   	   
					    }
				   k.anzboards=(anzbd%100)*(anzhalb%10); 
				   if(playoff3 && i>0 ){
					   k.anzboards=(anzbd/100)*(anzhalb/10); 
					   k.halbzeitnr=(k.halbzeitnr*10+anzhalb/10)*-1;  // zweiter BLock der dezimalfaktor
					   k.anzsegmente=anzhalb/10; 
					   k.anzbdsegment=anzbd/100; 
					
				   } else {
				   	   k.halbzeitnr=(k.halbzeitnr*10+anzhalb%10)*-1; 
				   	   k.anzsegmente=anzhalb%10; 
				   	   k.anzbdsegment=anzbd%100; 
				   }
				   k.tischreihe=aktTischreihe;
				   k.zettelfarbe=movedaten.zettelfarbe;
				   // Only group 0 is marked: a two-team group gets bit 15 and a four-team group
				   // gets bit 16, matching the layout of finale.
				   if(j==0){    // nur in Finale hier
				       if (((Vector)finale.elementAt(j)).size()==2)   
				         k.flag|=1<<15;
				       else if (((Vector)finale.elementAt(j)).size()==4)
					         k.flag|=1<<16;
				   }
		    durch.kaempfe.add(knr,k);
			   }
			   knr+=((Vector)finale.elementAt(j)).size()/2;
			   }
			 }
			}
		else {
			  System.out.println("Ko-Runde setzen (1)"+finale.size()+"Blöcke");
			  int knr=0;
			  for(int j=0;j<finale.size();j++) {
				  PlatzierungNeu1 platzi=(PlatzierungNeu1)platzierungko.elementAt(j);
				  int anzhalb=((Integer)platzi.anzhalbzeiten.elementAt(0)).intValue();
				  int anzdg=((Integer)platzi.anzdurchgaenge.elementAt(0)).intValue();
				  int anzbd=((Integer)platzi.anzbdjehalb.elementAt(0)).intValue();
				  
				  System.out.println("Halbfinale:"+anzhalb+" _>"+(((startrd-platzi.abrunde)+1)>=anzhalb%10));
				   boolean playoff3=false;
				   if ((startrd-platzi.abrunde)>= anzdg%10 || ((Vector)finale.elementAt(j)).size()==2){
				       anzhalb=((Integer)platzi.anzhalbzeiten.elementAt(1)).intValue();
				       anzbd=((Integer)platzi.anzbdjehalb.elementAt(1)).intValue();
				       anzdg=((Integer)platzi.anzdurchgaenge.elementAt(1)).intValue();
					   playoff3=true;
					   System.out.println("Finale:"+anzhalb+" ANZBD "+anzbd+" ANZDG "+anzdg);
				   }
				 
				  System.out.println("AnzHalbzeiten:"+anzhalb+" ANZBD "+anzbd+" ANZDG "+anzdg);  
			      // New knockout pairings are set only in the round abrunde itself.
			      if(platzi.abrunde==startrd) {
			      for(int i=0;i<((Vector)finale.elementAt(j)).size()/2;i++) {	  			  
					     KampfNeu9 k=new KampfNeu9();
					 	 k.home=((Integer)((Vector)finale.elementAt(j)).elementAt(((Vector)finale.elementAt(j)).size()-i-(((Vector)finale.elementAt(j)).size()/2)-1)).intValue();
					   	 k.gast=((Integer)((Vector)finale.elementAt(j)).elementAt(((Vector)finale.elementAt(j)).size()-(((Vector)finale.elementAt(j)).size()/2)+i)).intValue();
					   	    if (movedaten.butlerflag) k.butler=true;
					   	 	k.impshome1=-1; k.impsgast1=-1; k.impshome2=-1;k.impsgast2=-1;
					   	 	k.sphome=-1;k.spgast=-1;k.iskokampf=true;k.halbzeitnr=1;
					   	        k.halbzeitnr=(10+anzhalb%10)*-1;
							    if( (playoff3 && i!=0 || anzdg%10<=1) &&
							        (!playoff3 || i<=0 || anzdg/10<=1) ){
								  k.flag=512;
								  k.sphome=-1;k.spgast=-1;
							    }else {
							   	     k.flag=1024+30;
							   	     k.sphome=1000;k.spgast=1000;
							   	     if (scoremod==2){
							   	    	 k.sphome=3000;k.spgast=3000;
							   	     }
							   	   
							    }
			                k.anzboards=(anzbd%100)*(anzhalb%10); 
			                k.anzsegmente=anzhalb%10; 
			                k.anzbdsegment=anzbd%100;		   	 
				   	 	if(playoff3 && i>0 ){
					   	   k.anzboards=(anzbd/100)*(anzhalb/10); 
					   	   k.halbzeitnr=(10+anzhalb/10)*-1;
					       k.anzsegmente=anzhalb/10; 
					       k.anzbdsegment=anzbd/100; 
				   		}
				   	    k.tischreihe=aktTischreihe;
				   	    k.zettelfarbe=movedaten.zettelfarbe;
				   	    // On even pairings in the first round of a "2-Linien" class, home and
				   	    // guest are swapped.
				   	    if( i%2==0 && aktDurchgang==1 && parent.turnier.minKlasse==0 && parent.klasse.elementAt(0).sortierung.equals("2-Linien")){ // die LInie A wieder dauch vorn
				   	    	int hel=k.home; 
				   	    	k.home=k.gast;
				   	    	k.gast=hel;
				   	    }
				   	    if(j==0){    // nur in Finale hier
						       if (((Vector)finale.elementAt(j)).size()==2)   
						         k.flag|=1<<15;
						       else if (((Vector)finale.elementAt(j)).size()==4)
							         k.flag|=1<<16;
				   	    }
				   	  
					    durch.kaempfe.add(knr,k);
				   }
			       knr+=((Vector)finale.elementAt(j)).size()/2;
			      }
			     
			 }	
		}
	    // Returns true as soon as any fight exists, byes included.
	    if (durch.kaempfe.size()>0 )
	      return true;
	   else
	      return false;
		
		
	}
	
	public int nextteam(int ne, int aktd, int mod)
	{
		Vector teamnamenh = (Vector) klasse.namen.elementAt(0);
	    
		TeamListeNeu3 tl  =
				(TeamListeNeu3) ((Vector) teamnamenh.elementAt(parent.gkon(ne))).elementAt(parent.pkon(ne));
		
		// Each next entry is indexed by round minus mod; slot 2 is the normal successor and slot 0
		// is used instead when rundesetzen is set.
		int retin = (Integer) (((Object[]) tl.next.elementAt(aktd - mod))[2]);
		
		if (rundesetzen)
		{
		  retin = (Integer) (((Object[]) tl.next.elementAt(aktd - mod))[0]);
		}  
		
		// A team pointing at itself ends the chain, reported as 0.
		if (tl.teamnummer == retin) retin = 0;
		
	    return  retin;
	}
	
/**
 * Walks the chain from |home| until a team still in teamliste is found; false when the chain runs
 * out.
 */
private boolean getho(int aktrd, KampfNeu9 kampf, Vector<Vector<Integer>>gegner,  int mod)
{
    do
    { 
    	kampf.home = nextteam(java.lang.Math.abs(kampf.home), aktrd, mod);
    } 
    while ((!teamliste.contains(new Integer( java.lang.Math.abs(kampf.home))))
    	&&  kampf.home != 0);
    
    if (kampf. home != 0)
    {
    	teamliste.remove(new Integer(java.lang.Math.abs(kampf.home)));   
    	return true;
    }    
    else return false;
}

private boolean getga(int aktrd, KampfNeu9 kampf, Vector<Vector<Integer>>gegner,  int mod,
		Vector<Vector<Integer>>anzkampf)
{
	int indexh = setzliste.indexOf(java.lang.Math.abs(kampf.home));
	
	int indexg = -1;
	
	boolean b1 = true;
	
    do
    { 
    	kampf.gast = nextteam(java.lang.Math.abs(kampf.gast), aktrd, mod);
    	
    	if ((teamliste.contains(new Integer( java.lang.Math.abs(kampf.gast))))
            	|| kampf.gast == 0)
    	{
    		indexg = setzliste.indexOf(java.lang.Math.abs(kampf.gast));
    		
        	b1 = true;
    		
    		if (indexh >= 0 && indexg >= 0)
    		{
    		  // A pairing is accepted only when both teams are in setzliste, their gegner entry is
    		  // negative and their anzkampf count does not exceed maxrematches.
    		  b1 = gegner.elementAt(indexh).elementAt(indexg) >= 0;
    		  
    		  b1 = b1 || anzkampf.elementAt(indexh).elementAt(indexg) > maxrematches;
    		}
    	}
    } 
    while ((!(teamliste.contains(new Integer( java.lang.Math.abs(kampf.gast))))
          	&&  kampf.gast != 0)
          	||  (kampf.gast != 0 && b1));
    	
    if (kampf. gast != 0)
    {
    	teamliste.remove(new Integer(java.lang.Math.abs(kampf.gast))); 
    	return true;
    }    
    else
    {
      // On failure home goes back to the pool and is made negative, so the next getka call
      // advances home past it instead of keeping it.
      kampf.home = java.lang.Math.abs(kampf.home) * (-1);
      teamliste.add(new Integer(java.lang.Math.abs(kampf.home)));   
      
      return false;
    } 
}

/**
 * Finds a third team for the last match; all three pairwise gegner entries must be negative, and
 * any team missing from setzliste is never accepted.
 */
private boolean getsa(int aktrd, KampfNeu9 kampf, Vector<Vector<Integer>>gegner,  int mod,
		Vector<Vector<Integer>>anzkampf)
{
	int indexg = -1;
	int indexh = -1;
	int indexs = -1;
	
    boolean b1;
    boolean b2;
    boolean b3;

    do
    { 
      kampf.tischreihe = nextteam(java.lang.Math.abs(kampf.tischreihe), aktrd, mod);
      
      indexg = setzliste.indexOf(java.lang.Math.abs(kampf.gast));
      indexh = setzliste.indexOf(java.lang.Math.abs(kampf.home));
      indexs = setzliste.indexOf(java.lang.Math.abs(kampf.tischreihe));
      
    if (!(teamliste.contains(new Integer( java.lang.Math.abs(kampf.tischreihe))))
          	&& kampf.tischreihe != 0)
    {
          // continue jumps to the while(true) test, so the next candidate is tried.
          continue;
    }
          
      b1 = true;
      
      if (indexh >= 0 && indexg >= 0)
      {
        b1 = gegner.elementAt(indexh).elementAt(indexg) >= 0;
      }
      
      b2 = true;
      
      if (indexh >= 0 && indexs >= 0)
      {
        b2 = gegner.elementAt(indexh).elementAt(indexs) >= 0;
      }
      
      b3 = true;
      
      if (indexg >= 0 && indexs >= 0)
      {
        b3 = gegner.elementAt(indexg).elementAt(indexs) >= 0;
      }
      
      if (!b1 && !b2 && !b3) break;
    	
      if (kampf.tischreihe == 0) 
      {
    	  // Both teams return to the pool and are negated so a retry advances home.
    	  teamliste.add(new Integer(java.lang.Math.abs(kampf.home)));   
    	  teamliste.add(new Integer(java.lang.Math.abs(kampf.gast))); 
    	  
    	  kampf.gast = java.lang.Math.abs(kampf.gast) * (-1);
          kampf.home = java.lang.Math.abs(kampf.home) * (-1);
    	  
    	  return  false;
      }
      
    } 
    while (true);
    
    if (kampf. tischreihe != 0)
    {
    	teamliste.remove(new Integer(java.lang.Math.abs(kampf.tischreihe))); 
    	
    	return true;
    }    
    else
    {
      teamliste.add(new Integer(java.lang.Math.abs(kampf.home)));   
      teamliste.add(new Integer(java.lang.Math.abs(kampf.gast)));  
      kampf.gast = java.lang.Math.abs(kampf.gast) * (-1);
      kampf.home = java.lang.Math.abs(kampf.home) * (-1);
    	
      return false;
    } 
}

private boolean getka(int anzk, int aktk, int aktrd, boolean sand, Vector gegner,  int mod,
		Vector anzkampf)
{
	TeamDurchgangNeu durch = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(aktrd);
	
    KampfNeu9 kampf = (KampfNeu9) durch.kaempfe.elementAt(aktk);
	
    boolean bflag = false;
    boolean bflag1 = false;
    
    // Positive home is already fixed; only gast (and the third team) are searched again.
    if (kampf.home > 0)
    {
      bflag = true;
      
      if (kampf.gast == 0)
      {
    	  // Starting gast at home makes the search begin with the team after home.
    	  kampf.gast = kampf.home;
      }
      else
      {
    	 teamliste.add(new Integer(java.lang.Math.abs(kampf.gast))); 
      }
      
      bflag1 = getga(aktrd, kampf, gegner, mod, anzkampf);
      
      if (sand && aktk == anzk - 1 && bflag1)
      {
        bflag1 = getsa(aktrd, kampf, gegner, mod, anzkampf);
      }
    }    
       
    else
    {
      bflag = getho(aktrd, kampf, gegner, mod);
    	
      if (bflag)
      {
        kampf.gast = kampf.home;
        bflag1 = getga(aktrd, kampf, gegner, mod, anzkampf);
        if (sand && aktk == anzk - 1 && bflag1)
        {
          bflag1 = getsa(aktrd, kampf, gegner, mod, anzkampf);
        }
      }
    }
    
    if ((bflag && !bflag1) && sand)
    {
      // With sand, a failed gast or third team retries the same match with the next home; this
      // ends once getho runs out of candidates.
      bflag = getka(anzk, aktk, aktrd, sand, gegner, mod, anzkampf);
    } 
    else bflag = bflag && bflag1;
    
    return bflag;
}

	
/**
 * Shows only the icon of the JLabel it is given, never its text. Every item must therefore be
 * a JLabel.
 *
 * Renders combo entries by their icon only. Every item must be a JLabel, otherwise the cast
 * throws ClassCastException.
 */
class ComboBoxRenderer extends JLabel implements ListCellRenderer
{
	public ComboBoxRenderer()
	{
	 super();	
	 setOpaque(true);
	 setHorizontalAlignment(LEFT);
	 setVerticalAlignment(CENTER);
	}
	
	public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus)
	{
	 if(isSelected) {
	    setBackground(list.getSelectionBackground());
	    setForeground(list.getSelectionForeground());
	  }
	 else 
	 {
	  setBackground(list.getBackground());
	  setForeground(list.getForeground());
	 }

	 // Each list value must be a JLabel; only its icon is shown.
	 Icon icon = ((JLabel) value).getIcon();
	 
	 setIcon(icon);

	 return this;
	}  
}
	
/**
 * Colour sample of 90 × 20 pixels with a one-pixel black frame.
 *
 * Colour swatch icon, 90 × 20 pixels, with a one-pixel black frame.
 */
class ColorSwatch implements Icon {
	   public Color curr;
	   
	   public ColorSwatch(Color farbe)
	   {
	    curr = farbe;
	   }
	   
	   public ColorSwatch()
	   {
	    // farbdef[0] must be set before this constructor runs, or this throws
	    // NullPointerException.
	    curr =  farbdef[0].farbe;  
	   }
	   
	   public int getIconWidth(){return 90;}
	   
	   public int getIconHeight(){return 20;}
	     
	   public void paintIcon(Component c, Graphics g, int x, int y)
	   {
	     g.setColor(Color.black);
	     
	     g.fillRect(x,y,getIconWidth(),getIconHeight());
	     
	     g.setColor(curr);
	     
	     // The 1-pixel inset leaves a black border around the colour.
	     g.fillRect(x+1,y+1,getIconWidth()-2,getIconHeight()-2);
	   }
} 

    /**
     * Builds and shows the non-modal input dialog. The listeners below update movedaten as each
     * field changes.
     */
    public void getMovement() {
        JPanel einpane = new JPanel();

        JPanel linksoben = new JPanel();
        GridBagLayout gridbaglo = new GridBagLayout();
        GridBagConstraints clo = new GridBagConstraints();
        linksoben.setLayout(gridbaglo);
        JList datbesch = new JList();

        System.out.println("Movedaten.art:" + movedaten.art + "Parent:" + parent.art);
        // bei Ligaturnier nur Liga-Movements
        if (parent.turnier.art.equals("Liga")) {
            // A Liga tournament accepts only kind 1. Any other kind is replaced by art 1, which is
            // kind 1 with file index 0.
            if (movedaten.art % 10 != 1) {
                movedaten.art = 1;
            }
        }
        // File index from the packed art. For example, art 21 gives datnr 2 and kind 1.
        int datnr = movedaten.art / 10;
        JPanel rechtsunten2 = new JPanel();
        // The sandbox panel is shown only for an odd table count. The table listener toggles it
        // again for Liga when the count changes.
        if (movedaten.tische % 2 == 0) {
            rechtsunten2.setVisible(false);
        } else {
            rechtsunten2.setVisible(true);
        }

        JLabel anztl = new JLabel("Anzahl Teams");
        // gridbag fuer linksoben

        clo.gridx = 0;
        clo.gridy = 1;
        clo.gridwidth = 1;

        clo.gridheight = 1;
        clo.weightx = 0.0;
        clo.insets = new Insets(0, 3, 0, 1);
        clo.fill = GridBagConstraints.HORIZONTAL;
        gridbaglo.setConstraints(anztl, clo);
        linksoben.add(anztl);

        // Both boxes always start with "0", so a selection exists even when no movement file
        // matches.
        final JComboBox anztischebox = new JComboBox();
        final JComboBox anzrundenbox = new JComboBox();
        anzrundenbox.addItem("0");
        anztischebox.addItem("0");
        first = true;

        // howdaten is indexed [tables][rounds][kind]. A leaf holds Object[]{file name, table
        // data}. A table count is offered only if at least one round count has a non-empty entry
        // for the current kind.
        for (int j = 0; j < howdaten.size(); j++) {
            // Vektor entspricht Howell-Daten
            // muß aus entsprechendem Untervektor entnommen werden
            // Index ist Tischzahl

            Vector hvt = (Vector) howdaten.elementAt(j);
            if (hvt.size() > 0) {
                boolean tt = false;
                for (int k = 0; k < hvt.size(); k++) {
                    Vector hvtt = (Vector) hvt.elementAt(k);
                    if ((movedaten.art % 10 < hvtt.size())
                            && (((Vector) hvtt.elementAt(movedaten.art % 10)).size() > 0)) {
                        tt = true;
                    }
                }
                if (tt) {
                    String st = "" + j;
                    anztischebox.addItem(st);
                }
            }
        }

        final JCheckBox b2l = new JCheckBox("Boardzettel auch für Sandkasten", movedaten.ersetzeflag[3]);
        b2l.setToolTipText("Boardzettel für Eingabe der Boardergebnisse erzeugen (Butlerwertung, Kampfergebnisberechnung aus Einzelergebnissen)");
        // Outside Liga the box is forced on and hidden, so its value is always true there.
        if (!parent.turnier.art.equals("Liga")) {
            b2l.setSelected(true);
            b2l.setVisible(false);
        }
        anztischebox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String st = (String) anztischebox.getSelectedItem();
                if (st != null) {
                    int helpint = Integer.parseInt(st, 10);

                    // first forces a full refresh even when the stored table count is selected
                    // again unchanged.
                    if ((helpint != movedaten.tische) || first) {
                        int helpint2 = movedaten.runden;
                        movedaten.tische = helpint;
                        if (parent.turnier.art.equals("Liga")) {
                            if (movedaten.tische % 2 == 0) {
                                b2l.setText("Boardzettel auch für Boardsätze > 2");
                                rechtsunten2.setVisible(false);
                            } else {
                                b2l.setText("Boardzettel auch für Sandkasten");
                                rechtsunten2.setVisible(true);
                            }
                        }

                        anzrundenbox.removeAllItems();
                        anzrundenbox.addItem("0");
                        Vector hv = new Vector();

                        // A table count past the end of howdaten reads the round list of index 0
                        // instead.
                        if (helpint < howdaten.size()) {
                            hv = (Vector) howdaten.elementAt(helpint);
                        } else {
                            hv = (Vector) howdaten.elementAt(0);
                        }
                        boolean rf = true;
                        for (int j = 0; j < hv.size(); j++) {
                            Vector hv2 = (Vector) hv.elementAt(j);
                            if (movedaten.art % 10 < hv2.size()) {
                                Vector hv3 = (Vector) hv2.elementAt(movedaten.art % 10);
                                if (hv3.size() > 0) {
                                    String sth = "" + j;
                                    anzrundenbox.addItem(sth);
                                    // The previously chosen round count is kept only if it is
                                    // still offered for the new table count. Otherwise runden
                                    // falls back to 0.
                                    if (helpint2 == j) {
                                        rf = false;
                                    }
                                }

                            }
                        }
                        if (rf) {
                            movedaten.runden = 0;
                        } else {
                            movedaten.runden = helpint2;
                        }

                        anzrundenbox.setSelectedItem("" + movedaten.runden);
                        anzrundenbox.validate();
                        // Dateiliste neu aufbauen
                        Vector htv = new Vector();
                        Vector htrv = new Vector();
                        Vector howdat = new Vector();

                        // Each level falls back to an empty Vector when the index is out of range,
                        // so a missing tables/rounds/kind combination ends in an empty howdat
                        // instead of an exception.
                        if (movedaten.tische < howdaten.size()) {
                            htv = (Vector) howdaten.elementAt(movedaten.tische);
                        }
                        if (movedaten.runden < htv.size()) {
                            htrv = (Vector) htv.elementAt(movedaten.runden);
                        }
                        if ((movedaten.art % 10) < htrv.size()) {
                            howdat = (Vector) htrv.elementAt(movedaten.art % 10);
                        }
                        // und ueberhaupt vorhanden ??
                        if (howdat.size() == 0) {
                            // Indexed by art % 10, so the kind must be below the array length. The
                            // rounds listener copy has only three entries.
                            String[] datm = {"Team-", "Liga-", "duplizierte Howell-", "? 3"};
                            String[] nomove = {"Keine " + datm[movedaten.art % 10] + "Datei für " + movedaten.tische
                                    + " Tische ; " + movedaten.runden + " Runden"};
                            datbesch.setForeground(Color.red);
                            datbesch.setListData(nomove);
                        } else {
                            Vector hd = new Vector();
                            for (int i = 0; i < howdat.size(); i++) {
                                Object[] howob = (Object[]) howdat.elementAt(i);
                                hd.add((String) howob[0]);
                            }
                            datbesch.setListData(hd);
                            datbesch.setForeground(Color.black);
                            // On this first pass the list listener is not registered yet, so
                            // selecting datnr fires nothing. howtische, movename and the file
                            // index in art must therefore be filled here directly from the stored
                            // selection.
                            if (first) {
                                datbesch.setSelectedIndex(datnr);
                                if (howdat.size() <= datnr) {
                                    howtische = new Vector();
                                } else {
                                    Object[] howob = (Object[]) howdat.elementAt(datnr);
                                    howtische = (Vector) howob[1];
                                    movename = (String) howob[0];
                                    // The name is cut before the first "(". A "(" at position 0
                                    // leaves the full name, because cut must be greater than 0.
                                    int cut = movename.indexOf("(");
                                    if (cut > 0) {
                                        movename = movename.substring(0, cut);
                                    }
                                    cut = movedaten.art % 10;
                                    // Rebuilds art from the list position and keeps the kind. For
                                    // example, file 3 with kind 2 gives 32.
                                    movedaten.art = (datnr) * 10 + cut;
                                }
                            } else {
                                datbesch.setSelectedIndex(0);
                            }
                        }
                    }
                }
            }
        });
        // This runs the table listener once while first is still true, so the stored file index
        // datnr is restored instead of reset to 0. The rounds and list listeners are added only
        // after this call, so they do not fire here.
        anztischebox.setSelectedItem(("" + movedaten.tische));
        // Cleared only after the initial selection above. From now on, changing tables or rounds
        // picks file 0 and no longer restores datnr.
        first = false;

        clo.gridx = 1;
        clo.gridy = 1;
        clo.insets = new Insets(0, 2, 0, 3);
        gridbaglo.setConstraints(anztischebox, clo);
        linksoben.add(anztischebox);

        JLabel anzrl = new JLabel("Anzahl Runden");
        // gridbagcons fuer linksoben
        clo.gridx = 0;
        clo.gridy = 2;
        clo.insets = new Insets(0, 3, 0, 1);
        gridbaglo.setConstraints(anzrl, clo);
        linksoben.add(anzrl);

        // Nur Runden für Tische anbieten
        anzrundenbox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String st = (String) anzrundenbox.getSelectedItem();

                if (st != null) {
                    // Text that is not a number is ignored. The rounds value and the file list
                    // then stay as they were.
                    try {
                        int helpint = Integer.parseInt(st, 10);

                        // Only a changed round count rebuilds the list, unless first is set.
                        if ((helpint != movedaten.runden) || first) {
                            movedaten.runden = helpint;

                            Vector htv = new Vector();
                            Vector htrv = new Vector();
                            Vector howdat = new Vector();

                            if (movedaten.tische < howdaten.size()) {
                                htv = (Vector) howdaten.elementAt(movedaten.tische);
                            }
                            if (movedaten.runden < htv.size()) {
                                htrv = (Vector) htv.elementAt(movedaten.runden);
                            }
                            if ((movedaten.art % 10) < htrv.size()) {
                                howdat = (Vector) htrv.elementAt(movedaten.art % 10);
                            }
                            // und ueberhaupt vorhanden ??
                            if (howdat.size() == 0) {
                                String[] datm = {"Team-", "Liga-", "duplizierte Howell-"};
                                String[] nomove = {"Keine " + datm[movedaten.art % 10] + "Datei für " + movedaten.tische
                                        + " Tische ; " + movedaten.runden + " Runden"};
                                datbesch.setForeground(Color.red);
                                datbesch.setListData(nomove);
                            } else {
                                Vector hd = new Vector();
                                for (int i = 0; i < howdat.size(); i++) {
                                    Object[] howob = (Object[]) howdat.elementAt(i);
                                    hd.add((String) howob[0]);
                                }
                                datbesch.setListData(hd);
                                datbesch.setForeground(Color.black);

                                // Selecting entry 0 fires the list listener, which sets howtische
                                // and resets the file index in art to 0.
                                datbesch.setSelectedIndex(0);
                            }
                        }
                    } catch (NumberFormatException e1) {
                        /* nur abfangen */
                    } ;
                }
            }
        });
        datbesch.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {

                // With no selection, or no data for this combination, howtische becomes empty. OK
                // then refuses to continue.
                int index = datbesch.getSelectedIndex();
                if (index >= 0) {
                    Vector htv = new Vector();
                    Vector htrv = new Vector();
                    Vector howdat = new Vector();

                    if (movedaten.tische < howdaten.size()) {
                        htv = (Vector) howdaten.elementAt(movedaten.tische);
                    }
                    if (movedaten.runden < htv.size()) {
                        htrv = (Vector) htv.elementAt(movedaten.runden);
                    }
                    if ((movedaten.art % 10) < htrv.size()) {
                        howdat = (Vector) htrv.elementAt(movedaten.art % 10);
                    }

                    // und ueberhaupt vorhanden ??
                    if (howdat.size() == 0) {
                        howtische = new Vector();
                    } else {
                        // Vektor[index]
                        Object[] howob = (Object[]) howdat.elementAt(index);
                        howtische = (Vector) howob[1];
                        movename = (String) howob[0];
                        int cut = movename.indexOf("(");
                        if (cut > 0) {
                            movename = movename.substring(0, cut);
                        }
                        cut = movedaten.art % 10;
                        // Same packing as at startup: list index × 10 + kind. For example, index 1
                        // and kind 0 give art 10.
                        movedaten.art = (index) * 10 + cut;
                    }

                } else {
                    // An empty howtische is what the OK handlers test to detect "no movement file
                    // chosen".
                    howtische = new Vector();

                }
            }
        });
        clo.gridx = 1;
        clo.gridy = 2;
        clo.insets = new Insets(0, 2, 0, 3);
        gridbaglo.setConstraints(anzrundenbox, clo);
        linksoben.add(anzrundenbox);
        if (parent.turnier.art.equals("Liga")) {
            JLabel anzsl = new JLabel("Anzahl Segmente je Kampf");

            // In Liga, 0 segments is read as "unset" and replaced by 2. Outside Liga the count is
            // fixed at 1 further below.
            if (movedaten.plusrunden == 0) movedaten.plusrunden = 2;
            clo.gridx = 0;
            clo.gridy = 5;
            clo.gridwidth = 1;
            clo.insets = new Insets(0, 3, 0, 1);
            gridbaglo.setConstraints(anzsl, clo);
            linksoben.add(anzsl);

            final WholeNumberField anzsegment = new WholeNumberField(movedaten.plusrunden, 4);
            anzsegment.addFocusListener(new java.awt.event.FocusListener() {
                public void focusLost(java.awt.event.FocusEvent evt) {
                    movedaten.plusrunden = anzsegment.getValue();
                    // Values below 1 beep and revert to 2 segments.
                    if (movedaten.plusrunden < 1) {
                        toolkit.beep();
                        movedaten.plusrunden = 2;
                        anzsegment.setValue(2);
                    }
                }

                public void focusGained(java.awt.event.FocusEvent evt) {
                    // nix

                }
            });

            clo.gridx = 1;
            clo.gridy = 5;
            clo.insets = new Insets(0, 2, 0, 3);
            gridbaglo.setConstraints(anzsegment, clo);
            linksoben.add(anzsegment);

        } else {
            // Non-Liga tournaments always use a single segment per match.
            movedaten.plusrunden = 1;
        }
        JLabel anzbl = new JLabel("Anzahl Boards je Runde");
        if (parent.turnier.art.equals("Liga")) {
            anzbl.setText("Anzahl Boards je Segment");
        }
        clo.gridx = 0;
        clo.gridy = 6;
        clo.gridwidth = 1;
        clo.insets = new Insets(0, 3, 0, 1);
        gridbaglo.setConstraints(anzbl, clo);
        linksoben.add(anzbl);

        final WholeNumberField anzboards = new WholeNumberField(movedaten.boards, 4);
        anzboards.addFocusListener(new java.awt.event.FocusListener() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                movedaten.boards = anzboards.getValue();
                // Board counts below 1 beep and revert to 6.
                if (movedaten.boards < 1) {
                    toolkit.beep();
                    movedaten.boards = 6;
                    anzboards.setValue(6);
                }
            }

            public void focusGained(java.awt.event.FocusEvent evt) {
                // setkorr is set only by the OK handlers when boards is 0. The next focus then
                // replaces the value with 6 once and clears the flag.
                if ((movedaten.boards < 1) && setkorr) {
                    toolkit.beep();
                    movedaten.boards = 6;
                    anzboards.setValue(6);
                    setkorr = false;
                }
            }
        });

        clo.gridx = 1;
        clo.gridy = 6;
        clo.insets = new Insets(0, 2, 0, 3);
        gridbaglo.setConstraints(anzboards, clo);
        linksoben.add(anzboards);
        final JCheckBox byebox = new JCheckBox("Sitzrunde gegen:", movedaten.sitzflag);
        byebox.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                movedaten.sitzflag = byebox.isSelected();
            }
        });
        clo.gridx = 0;
        clo.gridy = 7;
        clo.gridwidth = 1;
        clo.insets = new Insets(0, 3, 0, 1);
        gridbaglo.setConstraints(byebox, clo);
        linksoben.add(byebox);

        //bye
        final WholeNumberField byeteam = new WholeNumberField(movedaten.sitz[0], 4);
        byeteam.addFocusListener(new java.awt.event.FocusListener() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                movedaten.sitz[0] = byeteam.getValue();
                // The bye team number may not be negative. 0 means no bye team, because the bye is
                // applied only when sitz[0] > 0.
                if (movedaten.sitz[0] < 0) {
                    toolkit.beep();
                    movedaten.sitz[0] = 0;
                    byeteam.setValue(0);
                }
            }

            public void focusGained(java.awt.event.FocusEvent evt) {
                // nix
            }
        });

        clo.gridx = 1;
        clo.gridy = 7;
        clo.insets = new Insets(0, 2, 0, 3);
        gridbaglo.setConstraints(byeteam, clo);
        linksoben.add(byeteam);
        JLabel tf = new JLabel("");
        clo.gridx = 2;
        clo.gridy = 6;
        clo.weightx = 1.0;
        clo.insets = new Insets(0, 2, 0, 3);
        gridbaglo.setConstraints(tf, clo);
        linksoben.add(tf);
        // border planen

        linksoben.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder("Grunddaten"),
                linksoben.getBorder()));

        JPanel linksmitte = new JPanel();
        GridBagLayout gridbaglm = new GridBagLayout();
        GridBagConstraints clm = new GridBagConstraints();
        linksmitte.setLayout(gridbaglm);

        JLabel paarnr = new JLabel(" Teamnr. ab ", SwingConstants.CENTER);
        // gridbagcons fuer paarnr
        clm.gridx = 0;
        clm.gridy = 0;
        clm.gridwidth = 1;
        clm.insets = new Insets(0, 5, 0, 5);
        gridbaglm.setConstraints(paarnr, clm);
        linksmitte.add(paarnr);

        // 2. Richtung
        JLabel paarnr2 = new JLabel(" Teamnr. (Gruppe 2) ab ", SwingConstants.CENTER);
        // gridbagcons fuer paarnr2
        clm.gridx = 0;
        clm.gridy = 1;
        clm.gridwidth = 1;
        clm.insets = new Insets(0, 5, 0, 5);
        gridbaglm.setConstraints(paarnr2, clm);
        linksmitte.add(paarnr2);
        // hier Zahl wählen
        final WholeNumberField paarnrns2 = new WholeNumberField(movedaten.nr[1], 4);
        paarnrns2.addFocusListener(new java.awt.event.FocusListener() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                movedaten.nr[1] = paarnrns2.getValue();
            }

            public void focusGained(java.awt.event.FocusEvent evt) {
            }
        });
        // gridbagcons fuer paarnrns2 HIER 2.Richtung
        clm.gridx = 1;
        clm.gridy = 1;
        clm.insets = new Insets(0, 0, 0, 0);
        gridbaglm.setConstraints(paarnrns2, clm);
        linksmitte.add(paarnrns2);

        // Checkbox
        final JCheckBox paarnralt = new JCheckBox(" \"vorhandene Teamnr\"", movedaten.nr[0] == -1);
        clm.gridx = 0;
        clm.gridy = 4;
        clm.gridwidth = 2;
        clm.insets = new Insets(0, 5, 0, 5);
        gridbaglm.setConstraints(paarnralt, clm);
        linksmitte.add(paarnralt);

        // nr[0] == -1 marks "use existing team numbers". Math.abs shows that marker as 1 in the
        // field.
        final WholeNumberField paarnrns = new WholeNumberField(Math.abs(movedaten.nr[0]), 4);
        paarnrns.addFocusListener(new java.awt.event.FocusListener() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                movedaten.nr[0] = paarnrns.getValue();
                alteteamnrnehmen = false;
                // The OK handlers overwrite this flag from the checkbox, so the checkbox state
                // decides in the end.
                if (movedaten.nr[0] == -1) {
                    alteteamnrnehmen = true;
                }
            }

            public void focusGained(java.awt.event.FocusEvent evt) {
            }
        });
        // gridbagcons fuer paarnrns
        clm.gridx = 1;
        clm.gridy = 0;
        clm.gridwidth = 1;
        clm.fill = GridBagConstraints.NONE;
        clm.anchor = GridBagConstraints.WEST;
        clm.insets = new Insets(0, 0, 0, 0);
        gridbaglm.setConstraints(paarnrns, clm);
        linksmitte.add(paarnrns);

        linksmitte.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder("Team- und Paarnummern"),
                linksmitte.getBorder()));

        // unterer linker Teil
        JPanel linksunten = new JPanel();
        GridBagLayout gridbaglu = new GridBagLayout();
        GridBagConstraints clu = new GridBagConstraints();
        linksunten.setLayout(gridbaglu);

        final JCheckBox bl = new JCheckBox("Boardzettel erzeugen", movedaten.butlerflag);
        bl.setToolTipText("Boardzettel für Eingabe der Boardergebnisse erzeugen (Butlerwertung, Kampfergebnisberechnung aus Einzelergebnissen)");

        clu.gridx = 0;
        clu.gridy = 1;
        clu.anchor = GridBagConstraints.WEST;
        clu.insets = new Insets(0, 0, 0, 0);
        gridbaglu.setConstraints(bl, clu);
        linksunten.add(bl);
        JLabel bnrplus2l = new JLabel("kleinste Boardnummer:");
        clu.gridx = 0;
        clu.gridy = 3;
        clu.gridwidth = 1;
        clu.insets = new Insets(0, 3, 0, 1);
        gridbaglu.setConstraints(bnrplus2l, clu);
        linksunten.add(bnrplus2l);

        final JCheckBox barocheck = new JCheckBox("Boardnummern identisch"
                , movedaten.boardnummernidentisch);

        clu.gridx = 0;
        clu.gridy = 4;
        clu.gridwidth = 1;
        clu.insets = new Insets(0, 3, 0, 1);
        gridbaglu.setConstraints(barocheck, clu);
        linksunten.add(barocheck);

        barocheck.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                movedaten.boardnummernidentisch = barocheck.isSelected();
            }
        });

        final JCheckBox bnrzu = new JCheckBox("Boardnummern zuordnen");

        clu.gridx = 0;
        clu.gridy = 5;
        clu.gridwidth = 1;
        clu.insets = new Insets(0, 3, 0, 1);
        gridbaglu.setConstraints(bnrzu, clu);
        linksunten.add(bnrzu);

        // The field shows the smallest board number, but abboardnr stores the board before it. For
        // example, entering 17 stores 16.
        final WholeNumberField bnrplus2 = new WholeNumberField(movedaten.abboardnr + 1, 3);
        bnrplus2.addFocusListener(new java.awt.event.FocusListener() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                int hi = bnrplus2.getValue();
                // das Board _vor_ dem ab
                durchgang.minboard = hi - 1;
                movedaten.abboardnr = hi - 1;
            }

            public void focusGained(java.awt.event.FocusEvent evt) {
            }


        });

        clu.gridx = 1;
        clu.gridy = 3;
        clu.insets = new Insets(0, 2, 0, 3);
        clu.weightx = 1.0;
        clu.anchor = GridBagConstraints.WEST;
        gridbaglu.setConstraints(bnrplus2, clu);
        linksunten.add(bnrplus2);

        linksunten.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(""),
                linksunten.getBorder()));

        JPanel mitteoben = new JPanel();
        GridBagLayout gridbagmo = new GridBagLayout();
        GridBagConstraints cmo = new GridBagConstraints();
        mitteoben.setLayout(gridbagmo);
        // rechtsoben
        JPanel rechtsoben = new JPanel();
        GridBagLayout gridbagro = new GridBagLayout();
        GridBagConstraints cro = new GridBagConstraints();
        rechtsoben.setLayout(gridbagro);

        // Farbzuordnung braucht neuen gridbag unten!!!
        // Farben
        final JComboBox bfarbe2 = new JComboBox();
        final JComboBox tfarbe2 = new JComboBox();

        final JLabel lbfarbe2 = new JLabel(" \"Boardzettelfarbe\" (Closed): ");
        final JLabel lbtischnr2 = new JLabel(" \"Tischnummern (Closed) ab\": ");
        final WholeNumberField tnrfld2 = new WholeNumberField(movedaten.tischnr2, 5);
        final JLabel lfarbe = new JLabel(" \"Tischfarbe\": ");
        final JLabel lbfarbe = new JLabel(" \"Boardzettelfarbe\": ");
        final JLabel lbtischnr = new JLabel(" \"Tischnummern ab\": ");
        final JLabel lfarbe2 = new JLabel(" \"Tischfarbe\" (Closed): ");
        // The closed-room colour and numbering controls appear only for Liga or for kind 2.
        tfarbe2.setVisible(parent.turnier.art.equals("Liga") || movedaten.art % 10 == 2);
        lfarbe2.setVisible(parent.turnier.art.equals("Liga") || movedaten.art % 10 == 2);
        bfarbe2.setVisible(parent.turnier.art.equals("Liga") || movedaten.art % 10 == 2);
        lbfarbe2.setVisible(parent.turnier.art.equals("Liga") || movedaten.art % 10 == 2);
        lbtischnr2.setVisible(parent.turnier.art.equals("Liga") || movedaten.art % 10 == 2);
        tnrfld2.setVisible(parent.turnier.art.equals("Liga") || movedaten.art % 10 == 2);
        ButtonGroup variante = new ButtonGroup();
        JRadioButton[] movevariante = new JRadioButton[2];
        movevariante[0] = new JRadioButton("Team-Movement");
        movevariante[1] = new JRadioButton("direkte Kämpfe (Paar-Movement)");
        // Radio index to kind: 0 maps to 0 and 1 maps to 2. Kind 1 is skipped because it is the
        // Liga kind.
        for (int i = 0; i < 2; i++) {
            int jj = i;
            if (i > 0) jj++;
            final int j = jj;
            movevariante[i].setSelected(movedaten.art % 10 == j);
            variante.add(movevariante[i]);
            movevariante[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Setting art to the bare kind also resets the file index to 0, and plustische
                    // is cleared.
                    movedaten.art = j;
                    movedaten.plustische = 0;
                    lfarbe2.setVisible(j == 2);
                    tfarbe2.setVisible(j == 2);
                    bfarbe2.setVisible(j == 2);
                    lbfarbe2.setVisible(j == 2);
                    lbtischnr2.setVisible(j == 2);
                    tnrfld2.setVisible(j == 2);

                    if (j == 2) {
                        barocheck.setEnabled(true);

                        lfarbe.setText(" \"Tischfarbe\" (Open): ");
                        lbfarbe.setText(" \"Boardzettelfarbe\" (Open): ");
                        lbtischnr.setText(" \"Tischnummern (Open) ab\": ");
                    } else {
                        barocheck.setEnabled(false);

                    lfarbe.setText(" \"Tischfarbe\": ");
                    lbfarbe.setText(" \"Boardzettelfarbe\": ");
                    lbtischnr.setText(" \"Tischnummern ab\": ");
                    }

                    // Both boxes are rebuilt for the new kind. The old table and round counts are
                    // kept only if the new kind still offers them.
                    int helpint2 = movedaten.runden;
                    int helpint3 = movedaten.tische;
                    anzrundenbox.removeAllItems();
                    anzrundenbox.addItem("0");
                    anztischebox.removeAllItems();
                    anztischebox.addItem("0");

                    for (int jj = 0; jj < howdaten.size(); jj++) {
                        Vector hv = (Vector) howdaten.elementAt(jj);
                        boolean tf = false;
                        for (int jjj = 0; jjj < hv.size(); jjj++) {
                            Vector hv2 = (Vector) hv.elementAt(jjj);
                            if (movedaten.art % 10 < hv2.size()) {
                                Vector hv3 = (Vector) hv2.elementAt(movedaten.art % 10);
                                if (hv3.size() > 0) {
                                    tf = true;
                                }
                            }
                        }
                        if (tf) {
                            anztischebox.addItem("" + jj);
                        }
                    }

                    // If the previous table count is no longer offered, the selection is not
                    // changed, so tische is read back from what the box now shows.
                    anztischebox.setSelectedItem("" + helpint3);
                    movedaten.tische = Integer.parseInt((String) anztischebox.getSelectedItem(), 10);
                    Vector hv = (Vector) howdaten.elementAt(movedaten.tische);
                    boolean rf = true;
                    for (int jj = 0; jj < hv.size(); jj++) {
                        Vector hv2 = (Vector) hv.elementAt(jj);
                        if (movedaten.art % 10 < hv2.size()) {
                            Vector hv3 = (Vector) hv2.elementAt(movedaten.art % 10);
                            if (hv3.size() > 0) {
                                String sth = "" + jj;
                                if (helpint2 == jj) {
                                    rf = false;
                                }
                            }
                        }
                    }
                    if (rf) {
                        movedaten.runden = 0;
                    } else {
                        movedaten.runden = helpint2;
                    }
                    anzrundenbox.setSelectedItem("" + movedaten.runden);
                    anzrundenbox.validate();

                    // Movement neu einlesen

                    Vector htv = new Vector();
                    Vector htrv = new Vector();
                    Vector howdat = new Vector();

                    if (movedaten.tische < howdaten.size()) {
                        htv = (Vector) howdaten.elementAt(movedaten.tische);
                    }
                    if (movedaten.runden < htv.size()) {
                        htrv = (Vector) htv.elementAt(movedaten.runden);
                    }
                    // j equals art % 10 here because art was just set to j.
                    if (j < htrv.size()) {
                        howdat = (Vector) htrv.elementAt(j);
                    }
                    // und ueberhaupt vorhanden ??
                    String[] mstr = {"Team-Movement-", "Liga-", "dupl.-Howell-"};

                    if (howdat.size() == 0) {
                        String[] nomove = {"Keine " + mstr[j] + "Datei für " + movedaten.tische
                                + " Tische ; " + movedaten.runden + " Runden"};
                        datbesch.setForeground(Color.red);
                        datbesch.setListData(nomove);
                    } else {
                        Vector hd = new Vector();
                        for (int i = 0; i < howdat.size(); i++) {
                            Object[] howob = (Object[]) howdat.elementAt(i);
                            hd.add((String) howob[0]);
                        }
                        datbesch.setListData(hd);
                        datbesch.setForeground(Color.black);
                        datbesch.setSelectedIndex(0);
                    }
                }
            });
        }

        cro.gridx = 0;
        cro.gridy = 0;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0.0;
        cro.weighty = 0.0;
        cro.insets = new Insets(0, 5, 0, 5);
        cro.fill = GridBagConstraints.NONE; //reset to default
        cro.anchor = GridBagConstraints.NORTHWEST;
        gridbagro.setConstraints(movevariante[0], cro);
        rechtsoben.add(movevariante[0]);

        cro.gridx = 0;
        cro.gridy = 1;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0.0;
        cro.weighty = 1.0;
        cro.insets = new Insets(0, 5, 0, 5);
        cro.fill = GridBagConstraints.NONE; //reset to default
        cro.anchor = GridBagConstraints.NORTHWEST;
        gridbagro.setConstraints(movevariante[1], cro);
        rechtsoben.add(movevariante[1]);

        final JLabel halbzeit1 = new JLabel("Durchgang ist ein Halbzeitergebnis des nächsten Durchgangs");
        halbzeit1.setForeground(Color.red);
        halbzeit1.setEnabled(movedaten.halbzeit1);

        final JCheckBox halbzeit2 = new JCheckBox("Ergebnisse aus vorherigen Durchgang  (Halbzeitergebnisse) addieren",
                movedaten.halbzeit2);
        // Adding results from a previous Durchgang is disabled in Durchgang 1 under this class
        // condition.
        if (aktDurchgang == 1 && (parent.turnier.minKlasse > 0 || (parent.turnier.minKlasse == 0 && parent.aktKlasse == 0))) {
            halbzeit2.setEnabled(false);
        }

        cro.gridx = 0;
        cro.gridy = 2;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0.0;
        cro.weighty = 1.0;
        cro.insets = new Insets(10, 5, 0, 5);
        cro.fill = GridBagConstraints.NONE; //reset to default
        cro.anchor = GridBagConstraints.NORTHWEST;
        gridbagro.setConstraints(halbzeit2, cro);
        rechtsoben.add(halbzeit2);

        cro.gridx = 0;
        cro.gridy = 3;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0.0;
        cro.weighty = 1.0;
        cro.insets = new Insets(5, 5, 0, 5);
        cro.fill = GridBagConstraints.NONE; //reset to default
        cro.anchor = GridBagConstraints.NORTHWEST;
        gridbagro.setConstraints(halbzeit1, cro);
        rechtsoben.add(halbzeit1);
        rechtsoben.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder("Movementvarianten"),
                rechtsoben.getBorder()));

        // rechts Mitte
        JPanel rechtsmitte = new JPanel();

        GridBagLayout gridbagrm = new GridBagLayout();
        GridBagConstraints crm = new GridBagConstraints();
        rechtsmitte.setLayout(gridbagrm);

        final WholeNumberField startf = new WholeNumberField(movedaten.start, 3);

        JLabel startl = new JLabel("Start mit Runde:", SwingConstants.RIGHT);
        startl.setToolTipText("Die Nummer der ersten zu spielenden Runde in der Movementdatei");
        if (parent.turnier.art.equals("Liga")) {
            startl.setText("Kämpfe laden aus Runde:");
        }

        startf.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                movedaten.start = startf.getValue();
                // A start round below 1 becomes aktDurchgang in Liga and 1 elsewhere. The field
                // itself always shows 1.
                if (movedaten.start < 1) {
                    toolkit.beep();
                    if (parent.turnier.art.equals("Liga")) {
                        movedaten.start = aktDurchgang;
                    } else {
                        movedaten.start = 1;
                    }
                    startf.setValue(1);
                }
                // A start round past the round count is handled the same way, so start must stay
                // within 1..runden.
                if (movedaten.start > movedaten.runden) {
                    toolkit.beep();
                    if (parent.turnier.art.equals("Liga")) {
                        movedaten.start = aktDurchgang;
                    } else {
                        movedaten.start = 1;
                    }
                    startf.setValue(1);
                }
            }
        });

        crm.gridx = 0;
        crm.gridy = 0;

        crm.anchor = GridBagConstraints.EAST;
        crm.insets = new Insets(0, 5, 0, 5);
        gridbagrm.setConstraints(startl, crm);
        rechtsmitte.add(startl);
        crm.gridx = 1;
        crm.gridy = 0;
        crm.insets = new Insets(0, 5, 0, 5);
        gridbagrm.setConstraints(startf, crm);
        rechtsmitte.add(startf);

        final WholeNumberField lastf = new WholeNumberField(movedaten.ende, 3);

        JLabel lastl = new JLabel("Anzahl der gespielten Runden:");
        lastl.setToolTipText("<html>Die Anzahl der in diesem Durchgang gespielten Runden<br>bei Eingabe von 0 werden alle Runden gespielt<br>bei Eingabe von 1 erfolgt nach jedem Kampf eine Ergebnismeldung</html>");

        lastf.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                // 0 means all rounds are played. Negative values and values above runden are reset
                // to 0.
                movedaten.ende = lastf.getValue();
                if (movedaten.ende < 0) {
                    toolkit.beep();
                    movedaten.ende = 0;
                    lastf.setValue(0);
                }
                if (movedaten.ende > movedaten.runden) {
                    toolkit.beep();
                    movedaten.ende = 0;
                    lastf.setValue(0);
                }
            }
        });
        // The end-round field is laid out only outside Liga. In Liga, ende keeps its stored value.
        if (!parent.turnier.art.equals("Liga")) {
            crm.gridx = 0;
            crm.gridy = 1;

            crm.insets = new Insets(0, 5, 0, 5);
            gridbagrm.setConstraints(lastl, crm);
            rechtsmitte.add(lastl);
            crm.gridx = 1;
            crm.gridy = 1;
            crm.insets = new Insets(0, 5, 0, 5);
            gridbagrm.setConstraints(lastf, crm);
            rechtsmitte.add(lastf);
        }

        JPanel rechtsunten = new JPanel();
        GridBagLayout gridbagru = new GridBagLayout();
        GridBagConstraints cru = new GridBagConstraints();
        rechtsunten.setLayout(gridbagru);

        JScrollPane datscroll = new JScrollPane(datbesch);
        datscroll.setPreferredSize(new Dimension(260, 80));
        cru.gridx = 0;
        cru.gridy = 0;
        cru.anchor = GridBagConstraints.NORTH;
        cru.insets = new Insets(0, 5, 0, 5);
        cru.fill = GridBagConstraints.BOTH;
        cru.weighty = 1.0;
        gridbagru.setConstraints(datscroll, cru);

        rechtsunten.add(datscroll);

        rechtsunten.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder("Datei-/Movementauswahl"),
                rechtsunten.getBorder()));
        JPanel links = new JPanel();
        links.setLayout(new BoxLayout(links, BoxLayout.Y_AXIS));
        links.add(linksoben);
        links.add(linksmitte);
        links.add(linksunten);
        mitteoben.setAlignmentX(LEFT_ALIGNMENT);

        JPanel mitte = new JPanel();
        mitte.setLayout(new BoxLayout(mitte, BoxLayout.Y_AXIS));
        mitte.add(mitteoben);
// Sandkastenstuff

        JPanel sandkastenfarbpane;
        GridBagLayout gridbagru2 = new GridBagLayout();
        GridBagConstraints cru2 = new GridBagConstraints();

        rechtsunten2.setLayout(gridbagru2);

        JRadioButton sk1 = new JRadioButton("\"2 Runden je Segment\"", movedaten.ersetzeflag[1]);
        JRadioButton sk2 = new JRadioButton("\"2 Runden je Durchgang\"", movedaten.ersetzeflag[2]);

        JLabel skl1 = new JLabel("Sandkasten spielt: ");
        JLabel skl2 = new JLabel("Boardnummern 3. Boardsatz ab: ");
        final WholeNumberField sandbdnr = new WholeNumberField(sandmod.bs3, 4);
        sandbdnr.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                sandmod.bs3 = sandbdnr.getValue();
            }
        });
        ButtonGroup rbskg = new ButtonGroup();
        rbskg.add(sk1);
        rbskg.add(sk2);
        // Buttons neu einsetzen

        cru2.gridx = 0;
        cru2.gridy = 0;
        cru2.fill = GridBagConstraints.BOTH;
        cru2.gridheight = 2;
        cru2.insets = new Insets(0, 5, 0, 5);
        gridbagru2.setConstraints(skl1, cru2);
        rechtsunten2.add(skl1);

        cru2.gridx = 1;
        cru2.gridy = 0;
        cru2.gridheight = 1;
        cru2.insets = new Insets(0, 5, 0, 5);
        gridbagru2.setConstraints(sk2, cru2);
        rechtsunten2.add(sk2);

        cru2.gridx = 1;
        cru2.gridy = 1;
        cru2.gridheight = 1;
        cru2.insets = new Insets(0, 5, 0, 5);
        gridbagru2.setConstraints(sk1, cru2);
        rechtsunten2.add(sk1);

        cru2.gridx = 0;
        cru2.gridy = 2;
        cru2.fill = GridBagConstraints.BOTH;
        cru2.gridheight = 1;
        cru2.insets = new Insets(0, 5, 0, 5);
        gridbagru2.setConstraints(skl2, cru2);
        rechtsunten2.add(skl2);

        cru2.gridx = 1;
        cru2.gridy = 2;
        cru2.fill = GridBagConstraints.BOTH;
        cru2.gridheight = 1;
        cru2.insets = new Insets(0, 5, 0, 5);
        gridbagru2.setConstraints(sandbdnr, cru2);
        rechtsunten2.add(sandbdnr);

        final JComboBox bfarbe3 = new JComboBox();
        final JComboBox tfarbe3 = new JComboBox();
        for (int i = 0; i < farbdef.length; i++) {

            if (movedaten.ersetzeflag[8]) tfarbe3.addItem(farbdef[i].efarbe);
            else tfarbe3.addItem(farbdef[i].tfarbe);
        }

        tfarbe3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox) e.getSource();
                String neu = (String) cb.getSelectedItem();
                // Entry 0 is the editable free-text colour. A typed name that is not in the list
                // is appended and then selected.
                if (cb.isEditable() && neu.length() > 0) {
                    cb.setSelectedItem(neu);
                    if (cb.getSelectedIndex() == -1)
                        cb.addItem(neu);
                    cb.setSelectedItem(neu);
                }
                // Table colour and board-slip colour are coupled by index. A table entry with no
                // matching swatch leaves the board-slip box unchanged.
                int in = cb.getSelectedIndex();
                int max = bfarbe3.getModel().getSize();
                if (in < max) {
                    bfarbe3.setSelectedIndex(in);
                }
                // Only entry 0 may be edited. Picking any other entry locks the box again.
                if (in == 0) {
                    cb.setEditable(true);
                } else {
                    cb.setEditable(false);
                }
            }
        });

        // The swatch renderer needs FLabel items, whose icons it shows.
        ComboBoxRenderer renderer3 = new ComboBoxRenderer();
        renderer3.setPreferredSize(new Dimension(80, 20));
        bfarbe3.setRenderer(renderer3);
        bfarbe3.setMaximumRowCount(5);
        for (int i = 0; i < farbdef.length; i++) {
            FLabel sc = new FLabel(farbdef[i].farbe);
            ColorSwatch sw = new ColorSwatch(sc.farbe);
            sc.setIcon(sw);
            bfarbe3.addItem(sc);
        }

        // A stored name that is not in the list leaves index 0 selected. It is then appended
        // together with its colour, so both boxes hold it at the same index.
        tfarbe3.setSelectedItem(sandmod.tischfarbe);
        if (tfarbe3.getSelectedIndex() == 0) {
            tfarbe3.addItem(sandmod.tischfarbe);
            FLabel sc = new FLabel(sandmod.tischcolor);
            sc.farbe = sandmod.tischcolor;
            ColorSwatch sw = new ColorSwatch(sc.farbe);
            sc.setIcon(sw);
            bfarbe3.addItem(sc);
        }
        // Selecting again fires the listener, which moves bfarbe3 to the matching swatch.
        tfarbe3.setSelectedItem(sandmod.tischfarbe);

        sandkastenfarbpane = new JPanel();
        GridBagLayout gridbagsand = new GridBagLayout();
        GridBagConstraints csand = new GridBagConstraints();

        sandkastenfarbpane.setLayout(gridbagsand);
        // 1. Zeile
        JLabel fl = new JLabel("\"Tischfarbe\"");
        csand.gridx = 0;
        csand.gridy = 0;
        csand.insets = new Insets(0, 5, 5, 0);
        csand.gridwidth = 1;
        csand.gridheight = 1;
        csand.fill = GridBagConstraints.NONE;
        gridbagsand.setConstraints(fl, csand);
        sandkastenfarbpane.add(fl);
        // 2. Eintrag n. links
        csand.gridx = 0;
        csand.gridy = 1;
        csand.insets = new Insets(0, 5, 5, 0);
        csand.gridwidth = 1;
        csand.gridheight = 1;
        csand.fill = GridBagConstraints.HORIZONTAL;
        gridbagsand.setConstraints(tfarbe3, csand);
        sandkastenfarbpane.add(tfarbe3);

        JLabel fl2 = new JLabel("\"Boardzettelfarbe\"");
        csand.gridx = 0;
        csand.gridy = 2;
        csand.insets = new Insets(0, 5, 5, 0);
        csand.gridwidth = 1;
        csand.gridheight = 1;
        csand.fill = GridBagConstraints.NONE;
        gridbagsand.setConstraints(fl2, csand);
        sandkastenfarbpane.add(fl2);
        csand.gridx = 0;
        csand.gridy = 3;
        csand.insets = new Insets(0, 5, 5, 0);
        csand.gridwidth = 1;
        csand.gridheight = 1;
        csand.fill = GridBagConstraints.NONE;
        gridbagsand.setConstraints(bfarbe3, csand);
        sandkastenfarbpane.add(bfarbe3);

        // 1. Zeile
        JLabel fl3 = new JLabel("Tischnummern");
        csand.gridx = 1;
        csand.gridy = 0;
        csand.insets = new Insets(0, 5, 5, 0);
        csand.gridwidth = 2;
        csand.gridheight = 1;
        csand.fill = GridBagConstraints.NONE;
        gridbagsand.setConstraints(fl3, csand);
        sandkastenfarbpane.add(fl3);
        JLabel fl31 = new JLabel("Tisch \"1\"");

        csand.gridx = 1;
        csand.gridy = 1;
        csand.insets = new Insets(0, 5, 5, 0);
        csand.gridwidth = 1;
        csand.gridheight = 1;
        csand.fill = GridBagConstraints.NONE;
        gridbagsand.setConstraints(fl31, csand);
        sandkastenfarbpane.add(fl31);
        JLabel fl32 = new JLabel("Tisch \"2\"");
        csand.gridx = 1;
        csand.gridy = 2;
        csand.insets = new Insets(0, 5, 5, 0);
        csand.gridwidth = 1;
        csand.gridheight = 1;
        csand.fill = GridBagConstraints.NONE;
        gridbagsand.setConstraints(fl32, csand);
        sandkastenfarbpane.add(fl32);
        JLabel fl33 = new JLabel("Tisch \"3\"");

        csand.gridx = 1;
        csand.gridy = 3;
        csand.insets = new Insets(0, 5, 5, 0);
        csand.gridwidth = 1;
        csand.gridheight = 1;
        csand.fill = GridBagConstraints.NONE;
        gridbagsand.setConstraints(fl33, csand);
        sandkastenfarbpane.add(fl33);
        final WholeNumberField tnrfldsand1 = new WholeNumberField(sandmod.tischnr[0], 5);
        final WholeNumberField tnrfldsand2 = new WholeNumberField(sandmod.tischnr[1], 5);
        final WholeNumberField tnrfldsand3 = new WholeNumberField(sandmod.tischnr[2], 5);

        csand.gridx = 2;
        csand.gridy = 1;
        csand.insets = new Insets(0, 5, 5, 0);
        csand.gridwidth = 1;
        csand.gridheight = 1;
        csand.fill = GridBagConstraints.NONE;
        gridbagsand.setConstraints(tnrfldsand1, csand);
        sandkastenfarbpane.add(tnrfldsand1);

        csand.gridx = 2;
        csand.gridy = 2;
        csand.insets = new Insets(0, 5, 5, 0);
        csand.gridwidth = 1;
        csand.gridheight = 1;
        csand.fill = GridBagConstraints.NONE;
        gridbagsand.setConstraints(tnrfldsand2, csand);
        sandkastenfarbpane.add(tnrfldsand2);

        csand.gridx = 2;
        csand.gridy = 3;
        csand.insets = new Insets(0, 5, 5, 0);
        csand.gridwidth = 1;
        csand.gridheight = 1;
        csand.fill = GridBagConstraints.NONE;
        gridbagsand.setConstraints(tnrfldsand3, csand);
        sandkastenfarbpane.add(tnrfldsand3);

        cru2.gridx = 0;
        cru2.gridy = 3;
        cru2.fill = GridBagConstraints.BOTH;
        cru2.gridheight = 1;
        cru2.gridwidth = 3;
        cru2.insets = new Insets(0, 5, 0, 5);
        gridbagru2.setConstraints(sandkastenfarbpane, cru2);
        rechtsunten2.add(sandkastenfarbpane);

        sandkastenfarbpane.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(" Tischnummern Sandkasten"),
                sandkastenfarbpane.getBorder()));

        rechtsunten2.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder("Sandkasten-Auswahl"),
                rechtsunten2.getBorder()));

        JPanel rechts = new JPanel();
        rechts.setLayout(new BoxLayout(rechts, BoxLayout.Y_AXIS));

        // Einschalten / ausschalten für Liga
        if (!parent.turnier.art.equals("Liga"))
            rechts.add(rechtsoben);

        rechts.add(rechtsmitte);

        rechts.add(rechtsunten);
        // The sandbox panel is added only for Liga, and the movement-variant panel only outside
        // it.
        if (parent.turnier.art.equals("Liga"))
            rechts.add(rechtsunten2);

        links.setAlignmentY(TOP_ALIGNMENT);
        mitte.setAlignmentY(TOP_ALIGNMENT);
        rechts.setAlignmentY(TOP_ALIGNMENT);
        GridBagLayout gridbagm = new GridBagLayout();
        GridBagConstraints cm = new GridBagConstraints();
        einpane.setLayout(gridbagm);

        cm.gridx = 0;
        cm.gridy = 0;
        cm.gridwidth = 1;
        cm.gridheight = 1;
        cm.weightx = 0.0;
        cm.weighty = 0.0;
        cm.insets = new Insets(5, 5, 3, 3);
        cm.fill = GridBagConstraints.BOTH;
        cm.anchor = GridBagConstraints.NORTHWEST;
        gridbagm.setConstraints(links, cm);

        einpane.add(links);

        cm.gridx = 1;
        cm.gridy = 0;
        cm.insets = new Insets(5, 2, 5, 3);
        gridbagm.setConstraints(mitte, cm);

        einpane.add(mitte);

        cm.gridx = 2;
        cm.gridy = 0;
        cm.weighty = 1.0;
        cm.insets = new Insets(5, 2, 5, 5);
        gridbagm.setConstraints(rechts, cm);

        einpane.add(rechts);

        JPanel kopfpane = new JPanel();
        kopfpane.setLayout(new GridLayout(0, 2));
        JLabel treihel = new JLabel("Tischreihe: " + movedaten.tischreihe, SwingConstants.CENTER);
        JLabel movebezl;
        treihel.setFont(f3);
        kopfpane.add(treihel);
        movebezl = new JLabel("Team-Movement", SwingConstants.CENTER);
        movebezl.setFont(f3);
        kopfpane.add(movebezl);
        kopfpane.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(""),
                kopfpane.getBorder()));

        JPanel farbpane = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        farbpane.setLayout(gridbag);
        final JComboBox bfarbe = new JComboBox();
        final JComboBox tfarbe = new JComboBox();
        for (int i = 0; i < farbdef.length; i++) {

            if (movedaten.ersetzeflag[8]) tfarbe.addItem(farbdef[i].efarbe);
            else tfarbe.addItem(farbdef[i].tfarbe);
        }
        tfarbe.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox) e.getSource();
                String neu = (String) cb.getSelectedItem();
                if (cb.isEditable() && neu.length() > 0) {
                    cb.setSelectedItem(neu);
                    if (cb.getSelectedIndex() == -1)
                        cb.addItem(neu);
                    cb.setSelectedItem(neu);
                }
                int in = cb.getSelectedIndex();
                int max = bfarbe.getModel().getSize();
                if (in < max) {
                    bfarbe.setSelectedIndex(in);
                }
                if (in == 0) {
                    cb.setEditable(true);
                } else {
                    cb.setEditable(false);
                }
            }
        });
        // das gleiche noch mal

        for (int i = 0; i < farbdef.length; i++) {
            if (movedaten.ersetzeflag[8]) tfarbe2.addItem(farbdef[i].efarbe);
            else tfarbe2.addItem(farbdef[i].tfarbe);
        }
        tfarbe2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox) e.getSource();
                String neu = (String) cb.getSelectedItem();
                if (cb.isEditable() && neu.length() > 0) {
                    cb.setSelectedItem(neu);
                    if (cb.getSelectedIndex() == -1)
                        cb.addItem(neu);
                    cb.setSelectedItem(neu);
                }
                int in = cb.getSelectedIndex();
                int max = bfarbe2.getModel().getSize();
                if (in < max) {
                    bfarbe2.setSelectedIndex(in);
                }
                if (in == 0) {
                    cb.setEditable(true);
                } else {
                    cb.setEditable(false);
                }
            }
        });

        ComboBoxRenderer renderer = new ComboBoxRenderer();
        renderer.setPreferredSize(new Dimension(80, 20));
        bfarbe.setRenderer(renderer);
        bfarbe.setMaximumRowCount(5);
        for (int i = 0; i < farbdef.length; i++) {
            FLabel sc = new FLabel(farbdef[i].farbe);
            ColorSwatch sw = new ColorSwatch(sc.farbe);
            sc.setIcon(sw);
            bfarbe.addItem(sc);
        }


        // Only a start value. Selecting tfarbe below fires its listener, which moves bfarbe to the
        // same index.
        bfarbe.setSelectedIndex(0);
        ComboBoxRenderer renderer2 = new ComboBoxRenderer();
        renderer2.setPreferredSize(new Dimension(80, 20));
        bfarbe2.setRenderer(renderer2);
        bfarbe2.setMaximumRowCount(5);
        for (int i = 0; i < farbdef.length; i++) {
            FLabel sc = new FLabel(farbdef[i].farbe);
            ColorSwatch sw = new ColorSwatch(sc.farbe);
            sc.setIcon(sw);
            bfarbe2.addItem(sc);
        }


        bfarbe2.setSelectedIndex(0);
        // Same index coupling as for the sandbox colours. A stored table colour that is not in the
        // list is appended together with zettelfarbe.
        tfarbe.setSelectedItem(movedaten.tischfarbe);
        if (tfarbe.getSelectedIndex() == 0) {
            tfarbe.addItem(movedaten.tischfarbe);
            FLabel sc = new FLabel(movedaten.zettelfarbe);
            ColorSwatch sw = new ColorSwatch(sc.farbe);
            sc.setIcon(sw);
            bfarbe.addItem(sc);
        }
        // Reselecting after a possible append lets the listener align bfarbe with the final index.
        tfarbe.setSelectedItem(movedaten.tischfarbe);
        tfarbe2.setSelectedItem(movedaten.tischfarbe2);
        if (tfarbe2.getSelectedIndex() == 0) {
            tfarbe2.addItem(movedaten.tischfarbe2);
            FLabel sc = new FLabel(movedaten.zettelfarbe2);
            ColorSwatch sw = new ColorSwatch(sc.farbe);
            sc.setIcon(sw);
            bfarbe2.addItem(sc);
        }
        tfarbe2.setSelectedItem(movedaten.tischfarbe2);
        // parent.art 3 or kind 2 means two rooms, so the first room's labels say "Open".
        if (parent.art == 3 || movedaten.art % 10 == 2) {
            lbfarbe.setText(" \"Boardzettelfarbe\" (Open): "); // Open
        }

        lbfarbe.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbfarbe2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        if (parent.art == 3 || movedaten.art % 10 == 2) {
            lbtischnr.setText(" \"Tischnummern (Open) ab\": ");
        }

        lbtischnr.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbtischnr2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        ImageIcon neuficon = new ImageIcon("images/Newfarbe.gif");
        JButton zfarbe = new JButton("neue Boardzettelfarbe", neuficon);
        zfarbe.setVerticalTextPosition(SwingConstants.BOTTOM);
        zfarbe.setHorizontalTextPosition(SwingConstants.CENTER);

        Dimension hdim = new Dimension();
        hdim = zfarbe.getPreferredSize();

        zfarbe.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A chosen colour is added to both board-slip boxes but to no table-colour box.
                // Cancelling the chooser adds nothing.
                Color c1 = ((FLabel) bfarbe.getSelectedItem()).farbe;
                Color c = JColorChooser.showDialog(
                        null,
                        "Boardzettelfarbeauswahl",
                        c1);
                c1 = null;
                if (c != null) {
                    FLabel sc = new FLabel(c);
                    ColorSwatch sw = new ColorSwatch(c);
                    sc.setIcon(sw);
                    bfarbe.addItem(sc);
                    bfarbe2.addItem(sc);
                }
            }
        });


        if (parent.art == 3 || movedaten.art % 10 == 2) {
            lfarbe.setText(" \"Tischfarbe\" (Open): ");
        }

        lfarbe.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        Dimension pdim = new Dimension();
        // Both colour labels take the button's width so the columns line up.
        pdim = lfarbe.getPreferredSize();
        pdim.width = hdim.width;

        lfarbe.setPreferredSize(pdim);
        lfarbe2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        Dimension pdim2 = new Dimension();
        pdim2 = lfarbe2.getPreferredSize();
        pdim2.width = hdim.width;

        lfarbe2.setPreferredSize(pdim2);
        final WholeNumberField tnrfld = new WholeNumberField(movedaten.hammel, 5);
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0.5;
        c.insets = new Insets(5, 5, 0, 0);
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(lfarbe, c);
        farbpane.add(lfarbe);
        c.gridx = 2;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0.5;
        c.insets = new Insets(5, 5, 0, 0);
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(lbfarbe, c);
        farbpane.add(lbfarbe);
        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 5, 5, 0);
        gridbag.setConstraints(tfarbe, c);
        farbpane.add(tfarbe);
        c.gridx = 2;
        c.gridy = 1;
        c.insets = new Insets(0, 5, 5, 0);
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(bfarbe, c);
        farbpane.add(bfarbe);
        c.gridx = 3;
        c.gridy = 0;
        c.insets = new Insets(5, 5, 5, 5);
        c.gridwidth = 2;
        c.gridheight = 2;
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(zfarbe, c);
        farbpane.add(zfarbe);
        // Sprachumstellung eingeben..
        final JLabel spl = new JLabel("\"Tischfarben\" in");
        final JRadioButton sprb1 = new JRadioButton("Deutsch", !movedaten.ersetzeflag[8]);
        final JRadioButton sprb2 = new JRadioButton("Englisch", movedaten.ersetzeflag[8]);
        c.gridx = 3;
        c.gridy = 2;
        c.insets = new Insets(5, 5, 5, 5);
        c.gridwidth = 2;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(spl, c);
        farbpane.add(spl);
        c.gridx = 3;
        c.gridy = 3;
        c.insets = new Insets(0, 5, 5, 0);
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(sprb1, c);
        farbpane.add(sprb1);
        c.gridx = 4;
        c.gridy = 3;
        c.insets = new Insets(0, 0, 5, 5);
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(sprb2, c);
        farbpane.add(sprb2);
        ButtonGroup rbg = new ButtonGroup();
        rbg.add(sprb1);
        rbg.add(sprb2);
        sprb2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // Only the selected entry is swapped to the other language, and only for indexes
                // 1..farbdef.length − 1. Entry 0 and appended names are not touched.
                int i = tfarbe.getSelectedIndex();
                if (i > 0 && i < farbdef.length) {
                    tfarbe.removeItemAt(i);
                    tfarbe.insertItemAt(farbdef[i].efarbe, i);
                    tfarbe.setSelectedIndex(i);
                }
                i = tfarbe2.getSelectedIndex();
                if (i > 0 && i < farbdef.length) {
                    tfarbe2.removeItemAt(i);
                    tfarbe2.insertItemAt(farbdef[i].efarbe, i);
                    tfarbe2.setSelectedIndex(i);
                }
                i = tfarbe3.getSelectedIndex();
                if (i > 0 && i < farbdef.length) {
                    tfarbe3.removeItemAt(i);
                tfarbe3.insertItemAt(farbdef[i].efarbe, i);
                    tfarbe3.setSelectedIndex(i);
                }
                // This flag decides which language the colour lists are filled with the next time
                // they are built.
                movedaten.ersetzeflag[8] = true;
            }
        }
        );
        sprb1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                int i = tfarbe.getSelectedIndex();
                if (i > 0 && i < farbdef.length) {
                    tfarbe.removeItemAt(i);
                    tfarbe.insertItemAt(farbdef[i].tfarbe, i);
                    tfarbe.setSelectedIndex(i);
                }
                i = tfarbe2.getSelectedIndex();
                if (i > 0 && i < farbdef.length) {
                    tfarbe2.removeItemAt(i);
                    tfarbe2.insertItemAt(farbdef[i].tfarbe, i);
                    tfarbe2.setSelectedIndex(i);
                }
                i = tfarbe3.getSelectedIndex();
                if (i > 0 && i < farbdef.length) {
                    tfarbe3.removeItemAt(i);
                    tfarbe3.insertItemAt(farbdef[i].tfarbe, i);
                    tfarbe3.setSelectedIndex(i);
                }
                movedaten.ersetzeflag[8] = false;
            }
        }
        );
        c.gridx = 1;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0.5;
        c.insets = new Insets(5, 5, 0, 0);
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(lbtischnr, c);
        farbpane.add(lbtischnr);
        c.gridx = 1;
        c.gridy = 1;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0.5;
        c.insets = new Insets(5, 5, 10, 0);
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(tnrfld, c);
        farbpane.add(tnrfld);
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0.5;
        c.insets = new Insets(5, 5, 0, 0);
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(lfarbe2, c);
        farbpane.add(lfarbe2);
        c.gridx = 1;
        c.gridy = 2;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0.5;
        c.insets = new Insets(5, 5, 0, 0);
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(lbtischnr2, c);
        farbpane.add(lbtischnr2);
        c.gridx = 2;
        c.gridy = 2;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0.5;
        c.insets = new Insets(5, 5, 0, 0);
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(lbfarbe2, c);
        farbpane.add(lbfarbe2);
        c.gridx = 0;
        c.gridy = 3;
        c.gridwidth = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 5, 5, 0);
        gridbag.setConstraints(tfarbe2, c);
        farbpane.add(tfarbe2);
        c.gridx = 1;
        c.gridy = 3;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0.5;
        c.insets = new Insets(5, 5, 10, 0);
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(tnrfld2, c);
        farbpane.add(tnrfld2);
        c.gridx = 2;
        c.gridy = 3;
        c.insets = new Insets(0, 5, 5, 0);
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(bfarbe2, c);
        farbpane.add(bfarbe2);
        farbpane.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(" "),
                farbpane.getBorder()));


        farbpane.setAlignmentX(CENTER_ALIGNMENT);
        JPanel nfpane = new JPanel();
        nfpane.add(farbpane);
        // Non-modal, so setVisible returns at once and the button handlers do all the work.
        final JDialog howdialog = new JDialog(Merlin.frame, false);
        howdialog.setTitle("Movementeingabe");

        JPanel howmovedialog = new JPanel();
        howmovedialog.setLayout(new BoxLayout(howmovedialog, BoxLayout.Y_AXIS));
        howmovedialog.add(kopfpane);
        howmovedialog.add(nfpane);
        howmovedialog.add(einpane);


        JPanel bupane2 = new JPanel();
        bupane2.setLayout(new BoxLayout(bupane2, BoxLayout.X_AXIS));

        final Button bu = new Button();

        bu.okbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Checkbox on stores the -1 marker in nr[0], whatever number the field shows.
                alteteamnrnehmen = paarnralt.isSelected();
                if (alteteamnrnehmen) movedaten.nr[0] = -1;
                movedaten.tischfarbe = (String) tfarbe.getSelectedItem();
                movedaten.zettelfarbe = ((FLabel) bfarbe.getSelectedItem()).farbe;
                movedaten.hammel = tnrfld.getValue();
                sandmod.tischnr[0] = tnrfldsand1.getValue();
                sandmod.tischnr[1] = tnrfldsand2.getValue();
                sandmod.tischnr[2] = tnrfldsand3.getValue();
                sandmod.tischfarbe = (String) tfarbe3.getSelectedItem();
                sandmod.tischcolor = ((FLabel) bfarbe3.getSelectedItem()).farbe;

                // Without a separate closed room, the second room copies the first. Its table
                // numbers follow on after half the tables.
                if (!parent.turnier.art.equals("Liga") && movedaten.art % 10 != 2
                        ) {
                    movedaten.tischfarbe2 = movedaten.tischfarbe;
                    movedaten.zettelfarbe2 = movedaten.zettelfarbe;
                    // For example, 10 tables numbered from 1 give tischnr2 = 10 / 2 + 1 = 6.
                    movedaten.tischnr2 = movedaten.tische / 2 + movedaten.hammel;

                } else {
                    movedaten.tischfarbe2 = (String) tfarbe2.getSelectedItem();
                    movedaten.zettelfarbe2 = ((FLabel) bfarbe2.getSelectedItem()).farbe;
                    movedaten.tischnr2 = tnrfld2.getValue();


                }
                movedaten.halbzeit2 = halbzeit2.isSelected();
                // The identical-numbers setting counts only while its checkbox is enabled.
                // Otherwise it is stored as false.
                if (barocheck.isEnabled()) movedaten.boardnummernidentisch = barocheck.isSelected();
                else movedaten.boardnummernidentisch = false;
                if (movedaten.boardnummernidentisch) durchgang.minboard = movedaten.abboardnr;
                // Halbzeitangaben in Abh. von Halbzeitergebnis

                if (movedaten.halbzeit2) {
                    durchgang.ishalbzeit2 = true;

                    // jetzt vorherige Durchgangsangabe aktualisieren
                    if (aktDurchgang > 1) {
                        // The class index is aktKlasse minus minKlasse. The half-time flag is
                        // copied onto that Durchgang and onto every one of its movements, so all
                        // of them agree.
                        TeamDurchgangNeu2 td = (TeamDurchgangNeu2) ((KlasseNeu) parent.klasse.elementAt(parent.aktKlasse - parent.turnier.minKlasse)).
                                teamdurchgang.elementAt(aktDurchgang - 1);
                        td.ishalbzeit1 = true;
                        {
                            for (int i = td.movements.size() - 1; i >= 0; i--) {
                                ((TeamMovegrunddatenNeu) td.movements.elementAt(i)).halbzeit1 = true;

                            }

                        }

                    }
                } else {
                    durchgang.ishalbzeit2 = false;
                    if (aktDurchgang > 1) {
                        TeamDurchgangNeu2 td = (TeamDurchgangNeu2) ((KlasseNeu) parent.klasse.elementAt(parent.aktKlasse - parent.turnier.minKlasse)).
                                teamdurchgang.elementAt(aktDurchgang - 1);
                        td.ishalbzeit1 = false;
                        {
                            for (int i = td.movements.size() - 1; i >= 0; i--) {
                                ((TeamMovegrunddatenNeu) td.movements.elementAt(i)).halbzeit1 = false;

                            }

                        }

                    }

                }

                movedaten.loseflag = false;
                movedaten.butlerflag = bl.isSelected();
                movedaten.ersetzeflag[3] = bl.isSelected();

                // modus 3 is stored as variante 0. durchgang.modus maps it to 2 further below.
                movedaten.variante = modus;
                if (modus == 3) movedaten.variante = 0;

                movedaten.maxboards = movedaten.boards;
                // A sandbox exists only under modus 5 with an odd table count. It also turns on
                // continuous board numbering through ersetzeflag[4].
                if (modus == 5 && (movedaten.tische % 2 == 1)) {
                    movedaten.ersetzeflag[1] = sk1.isSelected();
                    movedaten.ersetzeflag[2] = sk2.isSelected();
                    movedaten.ersetzeflag[4] = true;
                    movedaten.sandkasten = true;
                    if (aktDurchgang == 1) movedaten.sandkastenneu = true;
                } else {
                    movedaten.ersetzeflag[1] = false;
                    movedaten.ersetzeflag[2] = false;
                    movedaten.sandkasten = false;
                    movedaten.sandkastenneu = false;
                    movedaten.ersetzeflag[4] = false;

                }
                bdnrfortlaufend = movedaten.ersetzeflag[4];
                // Both checks return before any durchgang list is touched. The movedaten fields
                // set above keep their new values.
                if (howtische.size() == 0) {
                    JOptionPane.showMessageDialog(null,
                            "Sie haben noch keine Movementdatei ausgewählt",
                            "Merlin - Fehlermeldung",
                            JOptionPane.ERROR_MESSAGE);
                    return;
                } else if (movedaten.boards == 0) {
                    JOptionPane.showMessageDialog(null,
                            "Sie müssen noch die Anzahl der Boards je Runde eingeben",
                            "Merlin - Fehlermeldung",
                            JOptionPane.ERROR_MESSAGE);
                    // Sets up the focus handler of the boards field to replace the 0 with 6.
                    setkorr = true;
                    anzboards.requestFocus();
                    return;
                }

                // einteilung is extended until index |nr[0]| / block exists, with one empty
                // Object[2] for each Durchgang. For example, nr 25 and block 10 need index 2, so 3
                // entries.
                Vector eint = klasse.einteilung;
                // durchgaenge / Block

                for (int l = eint.size(); l <= (Math.abs(movedaten.nr[0]) / klasse.block); l++) {
                    Vector kv = new Vector();
                    for (int k = 0; k < klasse.durchgaenge; k++) {

                        Object dat[] = new Object[2];
                        dat[0] = "";
                        dat[1] = "";
                        kv.add(dat);

                    }

                    eint.add(kv);
                }
                // sicherstellen, daß alle Durchgangseinträge existieren
                for (int l = 0; l < eint.size(); l++) {
                    Vector kv = (Vector) eint.elementAt(l);
                    for (int k = kv.size(); k < klasse.durchgaenge; k++) {

                        Object dat[] = new Object[2];
                        dat[0] = "";
                        dat[1] = "";
                        kv.add(dat);
                    }
                }
                // Same index as above. The -1 marker reads as team 1 here.
                Vector kv = (Vector) eint.elementAt(Math.abs(movedaten.nr[0]) / klasse.block);
                Object dat[] = (Object[]) kv.elementAt(aktDurchgang - 1);
                dat[0] = movedaten.tischfarbe;
                dat[1] = movedaten.tischfarbe;

                // Ist Movement neu ???? (Tischreihe in Durchgang vorhanden )
                if (aktTischreihe <= durchgang.movements.size()) {
                    // muß alt Vernichtet werden
                    for (int i = durchgang.movements.size() - 1; i >= 0; i--) {
                        // This row already exists, so its old movement, sandbox, tables, matches
                        // and board slips are removed before it is added again. The loops walk
                        // backwards so removals do not shift unvisited indexes.
                        if (((TeamMovegrunddaten) durchgang.movements.elementAt(i)).tischreihe == aktTischreihe) {
                            durchgang.movements.remove(i);
                        }
                    }
                    // Sandbox entries with tischreihe 0 are removed as well as those of this row.
                    for (int i = durchgang.sand.size() - 1; i >= 0; i--) {
                        if (((Sandkasten) durchgang.sand.elementAt(i)).tischreihe == aktTischreihe ||
                                ((Sandkasten) durchgang.sand.elementAt(i)).tischreihe == 0
                                ) {
                            durchgang.sand.remove(i);
                        }
                    }

                    // im Tischvektor rumsuchen
                    for (int l = durchgang.tische.size() - 1; l >= 0; l--) {
                        Vector testtische = (Vector) durchgang.tische.elementAt(l);
                        if (testtische.size() > 0) {
                            Object testdat[] = (Object[]) testtische.elementAt(0);
                            Tischdaten testtischdat = (Tischdaten) testdat[0];

                            if (testtischdat.tischreihe == aktTischreihe) {
                                durchgang.tische.remove(l);
                            }
                        } else {
                            // Empty table vectors carry no row number and are always dropped.
                            durchgang.tische.remove(l);
                        }
                    }
                    // Board- und Kampfdaten rauswerfen
                    for (int i = durchgang.kaempfe.size() - 1; i >= 0; i--) {
                        KampfNeu9 an = (KampfNeu9) durchgang.kaempfe.elementAt(i);
                        if (an.tischreihe == aktTischreihe) {
                            durchgang.kaempfe.remove(i);
                        }
                    }
                    if (pdurchgang != null) {
                        boolean killpd = true;
                        for (int i = 0; i < pdurchgang.boards.size(); i++) {
                            Vector bd = (Vector) pdurchgang.boards.elementAt(i);
                            // Element 0 of each board vector is kept. Only entries from index 1 on
                            // are row-specific slips.
                            for (int j = bd.size() - 1; j > 0; j--) {
                                Boardzettelanschrift an = (Boardzettelanschrift) bd.elementAt(j);
                                if (an.tischreihe == aktTischreihe) {
                                    bd.remove(j);
                                }
                            }
                            // The pair round is dropped only when no board keeps any slip beyond
                            // element 0.
                            if (bd.size() > 1) killpd = false;
                        }
                        // leere Boards am Ende entfernen
                        for (int i = pdurchgang.boards.size(); i > 0; i--) {
                            // Boards that hold only element 0 are removed from the end backwards.
                            // Setting i to 0 stops at the first board that still has slips.
                            Vector bd = (Vector) pdurchgang.boards.elementAt(i - 1);
                            if (bd.size() == 1) {
                                pdurchgang.boards.remove(i - 1);
                            } else
                                i = 0;

                        }
                        if (killpd) {
                            // The pair-round slot, the parent's current pair round and the local
                            // reference are all cleared together.
                            klasse.paardurchgang.setElementAt(null, aktDurchgang);
                            parent.aktpaardurchgang = null;
                            pdurchgang = null;
                        }

                    }

                }


                // A new pair round is created whenever board slips are wanted and none exists, so
                // pdurchgang is non-null from here whenever butlerflag is set.
                if (movedaten.butlerflag && pdurchgang == null) {
                    // erzeugen und eintragen
                    PaarDurchgangNeu6 pd = new PaarDurchgangNeu6();
                    klasse.paardurchgang.setElementAt(pd, aktDurchgang);
                    parent.aktpaardurchgang = pd;
                    pdurchgang = pd;

                }

                // hier jetzt anpassen für Liga

                if (modus == 5)
                    durchgang.tische.add((aktTischreihe - 1) * 2, tische);
                else durchgang.tische.add(aktTischreihe - 1, tische);
                // Under modus 5 the table vector was inserted just above at index (row − 1) × 2,
                // so row 3 goes to index 4. Otherwise, and for movements and sand always, the
                // index is row − 1.
                durchgang.movements.add(aktTischreihe - 1, movedaten);
                // When ende is 0, all runden rounds are counted.
                int anzrd = movedaten.runden;
                if (movedaten.ende > 0) anzrd = movedaten.ende;
                //teamnummern
                sandmod.teamnummern.clear();
                for (int i = 0; i < movedaten.tische; i++) {
                    for (int j = 0; j < anzrd; j++) {
                        int k = j;
                        // Rounds are counted from the start round and wrap past the last one. For
                        // example, runden 7, start 5 and 7 rounds visit indexes 4,5,6,0,1,2,3.
                        if (movedaten.start > 0) {
                            k += movedaten.start - 1;
                        }
                        Tischbelegung tib = ((Tischbelegung) ((Vector) howtische.elementAt(i)).elementAt(k % (movedaten.runden)));
                        // The team number is the seat code divided by 100, so 305 belongs to team
                        // 3. maxteamnr is only ever raised here.
                        maxteamnr = Math.max(maxteamnr, tib.nord / 100);
                        maxteamnr = Math.max(maxteamnr, tib.ost / 100);
                        if (sandmod.teamnummern.indexOf(tib.nord / 100) < 0) {
                            sandmod.teamnummern.add(tib.nord / 100);
                        }
                        if (sandmod.teamnummern.indexOf(tib.ost / 100) < 0) {
                            sandmod.teamnummern.add(tib.ost / 100);
                        }
                    }
                }
                // The highest team number is appended after the distinct numbers, even if it is
                // already in the list.
                sandmod.teamnummern.add(maxteamnr);
                sandmod.tischreihe = aktTischreihe;
                durchgang.sand.add(aktTischreihe - 1, sandmod);

                // Names are set here only for modus 5 with an explicit starting team number. The
                // first Durchgang creates them, later ones reuse them.
                if (movedaten.nr[0] > 0) {
                    if (modus == 5) {
                        if (aktDurchgang == 1) {
                            setnamen(true);
                        }
                        else {
                            setnamen(false);
                        }

                    }
                }

                int[] anzb = new int[3];


                durchgang.anzsegmente = movedaten.plusrunden;
                // Assigning board numbers across several segments restarts numbering at 0.
                if (bnrzu.isSelected() && durchgang.anzsegmente > 1) {
                    durchgang.minboard = 0;
                    movedaten.abboardnr = 0;
                }

                if (modus == 5) {
                    anzb = getligatischbelegung();
                    // Without board slips, anzb[1] mirrors anzb[0].
                    if (!movedaten.ersetzeflag[3]) {
                        anzb[1] = anzb[0];
                    }
                    if (bnrzu.isSelected()) {
                        anzb[2] = movedaten.boards;
                    }
                    if (durchgang.dummy.size() > 0) {
                        ((Vector) durchgang.dummy.elementAt(0)).clear();
                    }
                    if (durchgang.dummy.size() > 1) {
                        ((Vector) durchgang.dummy.elementAt(1)).clear();
                    }
                } else {
                    // Outside modus 5, both counts come from the same table assignment.
                    anzb[1] = gettischbelegung();
                    anzb[0] = anzb[1];
                }
                // A match here has boards boards. The "new row" path multiplies this by the
                // segment count instead.
                durchgang.anzbdjekampf = movedaten.maxboards;

                if (modus != 5) {
                    if (aktDurchgang == 1) {
                        setnamen2(true);
                    } else {
                        setnamen2(false);
                    }

                }
                // Everything below runs only if the matches could be built. Otherwise the movement
                // and sandbox entries just inserted are taken out again.
                if (getkaempfe(aktTischreihe)) {
                    durchgang.movestat = true;
                    if (movedaten.butlerflag) {
                        anzb[2] = movedaten.boards;
                        getboards(anzb, bnrzu.isSelected() && durchgang.anzsegmente >= 1);
                        // pdurchgang cannot be null here, because it is created above whenever
                        // butlerflag is set.
                        pdurchgang.movestat = true;
                        getpaarnamen();
                        pdurchgang.movestat = true;
                        pdurchgang.tische.add(aktTischreihe - 1, tische);

                        pdurchgang.movements.add(aktTischreihe - 1, movedaten);
                        pdurchgang.anzboards = pdurchgang.boards.size();

                    }
                    // Handnummern je Segment ergänzen
                    for (int i = durchgang.handnr.size(); i < durchgang.anzsegmente; i++) {

                        // One hand-number entry per segment. New entries get 7 fields, with 32
                        // boards and offset 0 as defaults before they are overwritten below.
                        Object[] ob = new Object[7];
                        ob[0] = new Integer(durchgang.boardnr);
                        ob[1] = new Integer(32);
                        ob[2] = new Integer(0);
                        ob[3] = new Integer(0);
                        ob[4] = new Integer(durchgang.grundnrverteilung);
                        ob[5] = durchgang.handdatei;
                        ob[6] = new Integer(durchgang.doubledummy);
                        durchgang.handnr.add(ob);

                    }
                    for (int i = 0; i < durchgang.anzsegmente; i++) {
                        Object[] ob = (Object[]) durchgang.handnr.elementAt(i);
                        // Entries with fewer than 7 fields are widened. Fields 0..3 take the old
                        // first value.
                        if (ob.length < 7) {
                            Object[] ob1 = new Object[7];
                            ob1[0] = ob[0];
                            ob1[1] = ob[0];
                            ob1[2] = ob[0];
                            ob1[3] = ob[0];
                            ob1[4] = new Integer(durchgang.grundnrverteilung);
                            ob1[5] = durchgang.handdatei;
                            ob1[6] = new Integer(durchgang.doubledummy);
                            durchgang.handnr.setElementAt(ob1, i);
                            ob = (Object[]) durchgang.handnr.elementAt(i);
                        }

                        ob[1] = new Integer(movedaten.boards);
                        // The board offset of each segment is boards × segment index. For example,
                        // 8 boards in segment 2 give 16.
                        ob[2] = new Integer(movedaten.boards * i);
                        ob[3] = new Integer(movedaten.abboardnr);
                        // With assigned numbering, ob[3] holds the negated offset minus the
                        // arrowswitch shift. For example, 8 boards, segment 1 and a shift of 3
                        // give -5.
                        if (bnrzu.isSelected() && durchgang.anzsegmente > 1) {
                            int help = movedaten.boards * i;
                            ob[2] = new Integer(help);
                            if (movedaten.arrowswitch.size() > 1) {
                                help -= ((Integer) ((Vector) movedaten.arrowswitch.elementAt(1)).elementAt(i)).intValue();
                            }
                            ob[3] = new Integer(help * -1);
                        }
                    }

                    // jetzt noch Sitzrunde reinstreichen
                    if (movedaten.sitzflag && movedaten.sitz[0] > 0) {
                        // The bye team is looked up as namen[0][sitz / block][sitz % block]. For
                        // example, 23 with block 10 gives [2][3].
                        TeamListeNeu3 tl = (TeamListeNeu3) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(movedaten.sitz[0] / klasse.block)).
                                elementAt(movedaten.sitz[0] % klasse.block);
                        // A negative team number marks the bye. abs then × -1 keeps it negative
                        // when it is applied twice.
                        tl.teamnummer = Math.abs(tl.teamnummer) * -1;
                    }

                    durchgang.scoreeinstat = false;
                    durchgang.listestat = false;
                    // durchgang.modus: 5 stays 5, 3 becomes 2, everything else becomes 0.
                    durchgang.modus = 0;
                    if (modus == 5) durchgang.modus = 5;

                    if (modus == 3) durchgang.modus = 2;
                    howdialog.dispose();

                    // Under modus 5 without continuous numbering, the sheet count is replaced by
                    // the segment board total.
                    durchgang.anzboards = setlaufkarten();
                    if (modus == 5 && !bdnrfortlaufend) {
                        durchgang.anzboards = anzb[0];

                    }
                    parent.dirty[aktKlasse] = true;
                    movechanged = true;
                    // The parent's frame slot for this class is cleared before the frame closes.
                    parent.moveeingabeframe.setElementAt(null, parent.aktKlasse);
                    dispose();

                } else {
                    // The dialog stays open. Only the movement and sandbox entries inserted above
                    // at row − 1 are removed.
                    durchgang.movestat = false;
                    durchgang.movements.remove(aktTischreihe - 1);
                    durchgang.sand.remove(aktTischreihe - 1);

                }

            }
        }
        );
        final Button bu2 = new Button();

        // Confirms this row like OK and then prepares the next row from the same settings.
        bu2.okbutton.setText("ok + neue Tischreihe");

        bu2.okbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                alteteamnrnehmen = paarnralt.isSelected();
                if (alteteamnrnehmen) movedaten.nr[0] = -1;
                movedaten.tischfarbe = (String) tfarbe.getSelectedItem();
                movedaten.zettelfarbe = ((FLabel) bfarbe.getSelectedItem()).farbe;
                movedaten.hammel = tnrfld.getValue();
                if (!parent.turnier.art.equals("Liga") && movedaten.art % 10 != 2
                        ) {
                    movedaten.tischfarbe2 = movedaten.tischfarbe;
                    movedaten.zettelfarbe2 = movedaten.zettelfarbe;
                    movedaten.tischnr2 = movedaten.tische / 2 + movedaten.hammel;
                } else {
                    movedaten.tischfarbe2 = (String) tfarbe2.getSelectedItem();
                    movedaten.zettelfarbe2 = ((FLabel) bfarbe2.getSelectedItem()).farbe;
                    movedaten.tischnr2 = tnrfld2.getValue();

                }
                // Only this path clears arrowswitch. OK keeps it for the segment offsets.
                movedaten.arrowswitch.clear();
                movedaten.loseflag = false;
                movedaten.butlerflag = bl.isSelected();
                movedaten.ersetzeflag[3] = bl.isSelected();
                movedaten.variante = modus;
                if (modus == 3) movedaten.variante = 0;
                movedaten.maxboards = movedaten.boards;
                if (modus == 5 && (movedaten.tische % 2 == 1)) {
                    movedaten.ersetzeflag[1] = sk1.isSelected();
                    movedaten.ersetzeflag[2] = sk2.isSelected();
                    movedaten.ersetzeflag[4] = true;
                    movedaten.sandkasten = true;
                    if (aktDurchgang == 1) movedaten.sandkastenneu = true;
                } else {
                    movedaten.ersetzeflag[1] = false;
                    movedaten.ersetzeflag[2] = false;
                    movedaten.sandkasten = false;
                    movedaten.ersetzeflag[4] = false;
                    movedaten.sandkastenneu = false;
                }
                bdnrfortlaufend = movedaten.ersetzeflag[4];
                if (howtische.size() == 0) {
                    JOptionPane.showMessageDialog(null,
                            "Sie haben noch keine Movementdatei ausgewählt",
                            "Merlin - Fehlermeldung",
                            JOptionPane.ERROR_MESSAGE);
                    return;
                } else if (movedaten.boards == 0) {
                    JOptionPane.showMessageDialog(null,
                            "Sie müssen noch die Anzahl der Boards je Runde eingeben",
                            "Merlin - Fehlermeldung",
                            JOptionPane.ERROR_MESSAGE);
                    setkorr = true;
                    anzboards.requestFocus();
                    return;
                }

                // Unlike OK, einteilung is indexed by |nr[0]| itself, not divided by block.
                Vector eint = klasse.einteilung;
                for (int l = eint.size(); l <= (Math.abs(movedaten.nr[0])); l++) {
                    Vector kv = new Vector();
                    for (int k = 0; k < klasse.durchgaenge; k++) {

                        Object dat[] = new Object[2];
                        dat[0] = "";
                        dat[1] = "";
                        kv.add(dat);

                    }
                    eint.add(kv);

                }
                // sicherstellen, daß alle Durchgangseinträge existieren
                for (int l = 0; l < eint.size(); l++) {
                    Vector kv = (Vector) eint.elementAt(l);
                    for (int k = kv.size(); k < klasse.durchgaenge; k++) {

                        Object dat[] = new Object[2];
                        dat[0] = "";
                        dat[1] = "";
                        kv.add(dat);
                    }

                }


                Vector kv = (Vector) eint.elementAt(Math.abs(movedaten.nr[0]));
                Object dat[] = (Object[]) kv.elementAt(aktDurchgang - 1);
                dat[0] = movedaten.tischfarbe;
                dat[1] = ""; // bei bedarf anpassen
                // Ist Movement neu ???? (Tischreihe in Durchgang vorhanden )
                if (aktTischreihe <= durchgang.movements.size()) {
                    // muß alt Vernichtet werden (wird ersetzt)
                    durchgang.movements.remove(aktTischreihe - 1);
                    // Here the old row is removed by position row − 1, not by searching for
                    // tischreihe.
                    durchgang.sand.remove(aktTischreihe - 1);

                    // im Tischvektor rumsuchen
                    for (int l = durchgang.tische.size(); l > 0; l--) {
                        Vector testtische = (Vector) durchgang.tische.elementAt(l - 1);
                        if (testtische.size() > 0) {
                            Object testdat[] = (Object[]) testtische.elementAt(0);
                            Tischdaten testtischdat = (Tischdaten) testdat[0];

                            if (testtischdat.tischreihe == aktTischreihe) {
                                durchgang.tische.remove(l - 1);
                            }
                        } else {
                            durchgang.tische.remove(l - 1);
                        }
                    }
                    // Board- und Kampfdaten rauswerfen
                    for (int i = durchgang.kaempfe.size() - 1; i >= 0; i--) {
                        KampfNeu9 an = (KampfNeu9) durchgang.kaempfe.elementAt(i);
                        if (an.tischreihe == aktTischreihe) {
                            durchgang.kaempfe.remove(i);
                        }
                    }
                    if (pdurchgang != null) {
                        boolean killpd = true;
                        for (int i = 0; i < pdurchgang.boards.size(); i++) {
                            Vector bd = (Vector) pdurchgang.boards.elementAt(i);
                            for (int j = bd.size() - 1; j > 0; j--) {
                                Boardzettelanschrift an = (Boardzettelanschrift) bd.elementAt(j);
                                if (an.tischreihe == aktTischreihe) {
                                    bd.remove(j);
                                }
                            }
                            if (bd.size() > 1) killpd = false;
                        }
                        if (killpd) {
                            klasse.paardurchgang.setElementAt(null, aktDurchgang);
                            parent.aktpaardurchgang = null;
                            pdurchgang = null;
                        }

                    }
                }
                if (movedaten.butlerflag && pdurchgang == null) {
                    // erzeugen und eintragen
                    PaarDurchgangNeu6 pd = new PaarDurchgangNeu6();
                    klasse.paardurchgang.setElementAt(pd, aktDurchgang);
                    parent.aktpaardurchgang = pd;
                    pdurchgang = pd;
                }
                if (modus == 5)
                    durchgang.tische.add((aktTischreihe - 1) * 2, tische);
                else durchgang.tische.add(aktTischreihe - 1, tische);
                durchgang.movements.add(aktTischreihe - 1, movedaten);
                durchgang.sand.add(aktTischreihe - 1, sandmod);

                setnamen(false); // nie neu

                int[] anzb = new int[3];
                durchgang.anzsegmente = movedaten.plusrunden;
                if (bnrzu.isSelected() && durchgang.anzsegmente > 1) {
                    durchgang.minboard = 0;
                    movedaten.abboardnr = 0;
                }

                if (modus == 5) {
                    anzb = getligatischbelegung();
                    if (!movedaten.ersetzeflag[3]) {
                        anzb[1] = anzb[0];
                    }
                } else {
                    anzb[1] = gettischbelegung();
                }
                // Called after the table assignment and before the matches are built.
                getnummern();

                if (getkaempfe(aktTischreihe)) {
                    durchgang.movestat = true;
                    if (movedaten.butlerflag) {
                        anzb[2] = movedaten.boards;
                        getboards(anzb, bnrzu.isSelected() && durchgang.anzsegmente >= 1);
                        getpaarnamen();
                        pdurchgang.movestat = true;
                        pdurchgang.tische.add(aktTischreihe - 1, tische);
                        pdurchgang.movements.add(aktTischreihe - 1, movedaten);
                        pdurchgang.anzboards = pdurchgang.boards.size();
                    }
                    // Read before durchgang.modus is overwritten a few lines below. Bit 8 of the
                    // old modus decides it.
                    movedaten.sandkastenneu = (durchgang.modus & 8) == 8;

                    durchgang.anzboards = anzb[0];
                    // A positive slip board count takes precedence over anzb[0].
                    if (anzb[1] > 0) durchgang.anzboards = anzb[1];
                    durchgang.scoreeinstat = false;
                    durchgang.listestat = false;
                    durchgang.modus = 0;
                    if (modus == 5) durchgang.modus = 5;
                    if (modus == 3) durchgang.modus = 2;
                    howdialog.dispose();
                    // The next row number is one past the rows stored so far.
                    aktTischreihe = durchgang.movements.size() + 1;
                    // neue Tischreihe aus alten Daten
                    // clone movedaten und sand

                    TeamMovegrunddatenNeu movealt = movedaten;
                    Sandkasten5 sandmodalt = sandmod;
                    sandmod = new Sandkasten5();
                    movedaten = new TeamMovegrunddatenNeu();
                    tische = new Vector();
                    // The next row starts as a copy of the row just confirmed.
                    movedaten = new Clone().cloneteammove(movealt);
                    sandmod = new Clone().cloneSandmodus2(sandmodalt);
                    // Board start and start round are saved before movealt is dropped, because a
                    // copy from the previous Durchgang may need them.
                    int abbdalt = movealt.abboardnr;
                    int anzrdalt = movealt.start;
                    sandmodalt = null;
                    movealt = null;
                    // jetzt Paarnummern weiter setzen
                    movedaten.nr[0] += klasse.block;
                    // The table colour moves to the next entry. After the last entry it wraps to
                    // 1, skipping the editable entry 0.
                    int ii = tfarbe.getSelectedIndex();
                    if (ii < tfarbe.getItemCount() - 1) ii++;
                    else ii = 1;
                    tfarbe.setSelectedIndex(ii);
                    movedaten.tischfarbe = (String) tfarbe.getSelectedItem();
                    movedaten.tischreihe = aktTischreihe;
                    // The closed-room colour advances separately only for parent.art 3, or for
                    // parent.art 2 with kind 2. Otherwise it copies the open-room colour.
                    if (parent.art != 3 && !(parent.art == 2 && movedaten.art % 10 == 2)) {
                        movedaten.tischfarbe2 = movedaten.tischfarbe;
                    } else {
                        ii = tfarbe2.getSelectedIndex();
                        if (ii < tfarbe2.getItemCount() - 1) ii++;
                        else ii = 1;
                        tfarbe2.setSelectedIndex(ii);
                        movedaten.tischfarbe2 = (String) tfarbe2.getSelectedItem();
                    }

                    // If the previous Durchgang has a row with the same number, its settings
                    // replace movedaten completely. The team-number step and the colour change
                    // above then survive only in the combo boxes.
                    if (aktDurchgang > 1) {
                        TeamDurchgangNeu4 td = (TeamDurchgangNeu4) ((KlasseNeu) parent.klasse.elementAt(parent.aktKlasse - parent.turnier.minKlasse)).
                                teamdurchgang.elementAt(aktDurchgang - 1);
                        for (int i = td.movements.size() - 1; i >=
                                0; i--) {
                            if (((TeamMovegrunddatenNeu) td.movements.elementAt(i)).tischreihe == aktTischreihe) {
                                TeamMovegrunddatenNeu movedaten2 = (TeamMovegrunddatenNeu) td.movements.elementAt(i);
                                movedaten = new Clone().cloneteammove(movedaten2);
                                System.out.println("PA " + parent.art + " MA " + movedaten.art);
                                if (parent.art == 3 || (parent.art == 2 && movedaten.art % 10 == 2)) {
                                    movedaten.abboardnr = abbdalt;
                                    movedaten.start = anzrdalt;
                                }
                                // Under modus 5 the sandbox "new" flag is the opposite of the
                                // previous Durchgang's.
                                if (modus == 5) movedaten.sandkastenneu = !movedaten2.sandkastenneu;
                                // nur gegenteilig

                            }
                        }
                        for (int i = td.sand.size() - 1; i >=
                                0; i--) {
                            if (((Sandkasten5) td.sand.elementAt(i)).tischreihe == aktTischreihe) {
                                Sandkasten5 sandd2 = (Sandkasten5) td.sand.elementAt(i);
                                sandmod = new Clone().cloneSandmodus2(sandd2);
                            }
                        }

                    }

                    // neuer Bildschirm
                    trl.setText("Tischreihe: " + aktTischreihe);


                    //max Boardzahl
                    durchgang.anzbdjekampf = movedaten.boards * movedaten.plusrunden;
                    // The board count per match was just set to boards × segments, for example 8 ×
                    // 2 = 16. moveneu makes Cancel rebuild the names and running sheets.
                    moveneu = true;
                    movechanged = true;
                    // The internal frame is shown again after the dialog was disposed.
                    setVisible(true);
                } else {
                    durchgang.movestat = false;
                    durchgang.movements.remove(aktTischreihe - 1);
                    durchgang.sand.remove(aktTischreihe - 1);

                }


            }
        }
        );

        bu.cancelbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                howdialog.dispose();
                // Only after a "new row" confirm do names and running sheets need rebuilding.
                // Otherwise Cancel changes no data.
                if (moveneu) {
                    // setvectoren wieder richtig starten
                    if (aktDurchgang == 1) {
                        setnamen(true);
                    } else {
                        setnamen(false);
                    }
                    durchgang.anzboards = setlaufkarten();

                    parent.dirty[aktKlasse] = true;
                }

                parent.buttonstatus();
                parent.textstatus();
                parent.moveeingabeframe.setElementAt(null, parent.aktKlasse);
                dispose();
            }
        }
        );
        parent.mer.mainHB.enableHelpOnButton(bu.helpbutton, "team.moveein.rr", null);

        bupane2.add(bu.okbutton);
        // The second OK button is offered only when prgversion is greater than 0.
        if (parent.mer.prgversion > 0)
            bupane2.add(bu2.okbutton);
        bupane2.add(bu.cancelbutton);
        bupane2.add(bu.helpbutton);
        // Three nested borders: an empty outer margin, a lowered bevel, and an empty inner margin.
        bupane2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10),
                bupane2.getBorder()));
        bupane2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED),
                bupane2.getBorder()));
        bupane2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10),
                bupane2.getBorder()));
        howmovedialog.add(bupane2);
        howdialog.setContentPane(howmovedialog);
        parent.mer.mainHB.enableHelpKey(howmovedialog, "team.moveein.rr", null);
        //F1 - > über mb

        howdialog.pack();
        howdialog.setLocationRelativeTo(null);

        // The internal frame stays hidden while the dialog is open. "ok + neue Tischreihe" shows
        // it again.
        setVisible(false);
        // erst einmal hidden
        howdialog.setVisible(true);
        anztischebox.requestFocus();

    }

  /**
   * Appends pair numbers to the teams in klasse, and entries to eint, tische and durchgang.tische.
   * With an odd table count, sandmod must be set and at least three tables must exist.
   */
  public int[] getligatischbelegung()
         {int teamnr;
	 int maxgruppe=0,maxpaare=0;
	 // in nl werden alle paare gespeichert, die nicht in der sitzliste stehen
	  // werden in der sitzliste nicht anzugebende resultate mit minus gespeichert
	 Vector nl=new Vector();
	 int lasttisch=movedaten.tische;
	 int maxb=0;
	 Vector eint=klasse.einteilung;

	 // gegner: bisherige gegner je team, anzbd: anzahl der begegnungen
	 Vector gegner[]=new Vector[movedaten.tische];
	 int anzbd[][]=new int[movedaten.tische][movedaten.tische+Math.abs(movedaten.nr[0])];
	 for (int i=0;i<movedaten.tische;i++)
	   {gegner[i]=new Vector();
	    // Every meeting count starts at 1, and only the first tische columns are preset.
	    for(int j=0;j<movedaten.tische;j++) anzbd[i][j]=1;
	   }
	 /*paarnr int[][][]. [tisch][nord-ost/0-1][runde] */
	 int paarnr[][][]=new int[movedaten.tische][2][movedaten.plusrunden*2];
	 movedaten.ende=movedaten.plusrunden;

	   {anzthelp=movedaten.tische/2;
	    // With an odd table count, three tables are set aside as sandbox tables and handled
	    // separately. For example, 7 tables give 2 regular tables plus 3 sandbox tables, while 8
	    // tables give 4 regular ones.
	    if (movedaten.tische%2==1) anzthelp=(movedaten.tische-3)/2;
	    for (int i=0;i<movedaten.tische;i++)
	       {int pnr1,pnr2,pindex;
	    	pnr1=1;
	    	pnr2=23;
	       for (int rd=0;rd<movedaten.plusrunden;rd++)
	       {
	            {Tischbelegung tib;
	        	 // Every round reads the same entry, start-1, of the table's list. start is
	        	 // 1-based.
	        	 tib=(Tischbelegung)((Vector)howtische.elementAt(i)).elementAt(movedaten.start-1);
	        	 // The table's seat number is shifted by |nr[0]|-1 to give a team index. For
	        	 // example, seat 2 with nr[0] = -5 gives 2+5-1 = 6.
	        	 teamnr=(tib.nord%100+Math.abs(movedaten.nr[0])-1);
	        	 // namen[0] is split into blocks of klasse.block teams. With block 10, team index
	        	 // 23 is block 2, position 3.
	        	 TeamListeNeu3 tl1=(TeamListeNeu3)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(teamnr/klasse.block)).elementAt(teamnr%klasse.block);
				 // The pair number is looked up in the team's paarnr list and appended only if
				 // absent. Each value therefore appears at most once, and later rounds reuse its
				 // index.
				 pindex=tl1.paarnr.indexOf(new Integer(pnr1));
	        	 if (pindex>=0) paarnr[i][0][rd]=pindex;
				 else
				   {paarnr[i][0][rd]=tl1.paarnr.size();
				    tl1.paarnr.add(new Integer(pnr1));
				    }
				 teamnr=(tib.ost%100+Math.abs(movedaten.nr[0])-1);
				 tl1=(TeamListeNeu3)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(teamnr/klasse.block)).elementAt(teamnr%klasse.block);
				  pindex=tl1.paarnr.indexOf(new Integer(pnr2));
	        	  if (pindex>=0) paarnr[i][1][rd]=pindex;
				  else
				   {paarnr[i][1][rd]=tl1.paarnr.size();
				    tl1.paarnr.add(new Integer(pnr2));
				    }

	              }
	            } // end runden
				} // end i (tische)
		  /*  Paarnummern bestimmt */
     }
	 Tischbelegung4[][] tischdat;
     Tischbelegung4[][] tischdat3;
     Tischdaten[] tischdat2, tischdat4;
     int lastrd;
     lastrd=movedaten.ende*2;

       if (movedaten.tische%2==0)
          {tischdat=new Tischbelegung4[movedaten.tische/2][movedaten.ende];
	       tischdat3=new Tischbelegung4[movedaten.tische/2][movedaten.ende];
     	  tischdat2=new Tischdaten[movedaten.tische/2];
	       tischdat4=new Tischdaten[movedaten.tische/2];
     	  for (int i=0;i<movedaten.tische/2;i++)
     	      {tischdat2[i]=new Tischdaten();
     	       tischdat2[i].anzboards=movedaten.boards;
     	       tischdat2[i].tischreihe=movedaten.tischreihe;
     	       tischdat2[i].tischfarbe=movedaten.tischfarbe;
     	       tischdat2[i].zettelfarbe=movedaten.zettelfarbe;
     	       tischdat2[i].nummer=movedaten.hammel+i;
     	       for (int j=0;j<movedaten.ende;j++) tischdat[i][j]=new Tischbelegung4();
     	       tischdat4[i]=new Tischdaten();
     	       tischdat4[i].anzboards=movedaten.boards;
     	       tischdat4[i].tischreihe=movedaten.tischreihe;
     	       tischdat4[i].tischfarbe=movedaten.tischfarbe2;
     	       tischdat4[i].nummer=movedaten.tischnr2+i;
     	       tischdat4[i].zettelfarbe=movedaten.zettelfarbe2;
     	       for (int j=0;j<movedaten.ende;j++) tischdat3[i][j]=new Tischbelegung4();
     	       }
     	} // end tische%2==0
     else /* ungerade tischzahl */
          {if (movedaten.ersetzeflag[2])
             {lastrd=2; tischdat=new Tischbelegung4[(movedaten.tische-3)/2+3][lastrd];}
            else
     	      {tischdat=new Tischbelegung4[(movedaten.tische-3)/2+3][lastrd];
     	       }
         tischdat2=new Tischdaten[(movedaten.tische-3)/2+3];
         tischdat3=new Tischbelegung4[(movedaten.tische-3)/2][movedaten.ende];
     	  tischdat4=new Tischdaten[(movedaten.tische-3)/2];
          for (int i=0;i<(movedaten.tische-3)/2;i++)
     	   {tischdat2[i]=new Tischdaten();
     	    tischdat2[i].anzboards=movedaten.boards;
     	    tischdat2[i].tischreihe=movedaten.tischreihe;
     	    tischdat2[i].tischfarbe=movedaten.tischfarbe;
     	    tischdat2[i].zettelfarbe=movedaten.zettelfarbe;
     	    tischdat2[i].nummer=movedaten.hammel+i;
     	    for (int j=0;j<movedaten.ende;j++) tischdat[i][j]=new Tischbelegung4();
     	    tischdat4[i]=new Tischdaten();
     	    tischdat4[i].anzboards=movedaten.boards;
     	    tischdat4[i].tischreihe=movedaten.tischreihe;
     	    tischdat4[i].tischfarbe=movedaten.tischfarbe2;
     	    tischdat4[i].nummer=movedaten.tischnr2+i;
     	    tischdat4[i].zettelfarbe=movedaten.zettelfarbe2;
     	    for (int j=0;j<movedaten.ende;j++) tischdat3[i][j]=new Tischbelegung4();
     	    }
     	/* die drei sandkastentische */
     	 for (int i=(movedaten.tische-3)/2;i<(movedaten.tische-3)/2+3;i++)
     	   {tischdat2[i]=new Tischdaten();
     	    // Sandbox tables play half the boards.
     	    tischdat2[i].anzboards=movedaten.boards/2;
     	    tischdat2[i].tischreihe=movedaten.tischreihe;
     	    tischdat2[i].tischfarbe=movedaten.tischfarbe;
     	    tischdat2[i].zettelfarbe=movedaten.zettelfarbe;
     	    tischdat2[i].nummer=movedaten.hammel+i;
     	    // The sandbox colour, slip colour and number replace the row defaults set just above.
     	    tischdat2[i].tischfarbe=sandmod.tischfarbe;
     	    tischdat2[i].zettelfarbe=sandmod.tischcolor;
     	    tischdat2[i].nummer=sandmod.tischnr[i-(movedaten.tische-3)/2];
     	    for (int j=0;j<lastrd;j++) tischdat[i][j]=new Tischbelegung4();
     	   }
      }

    // sitzliste ermitteln

     sitzListe.clear();
     // Only used when sitzflag is set and sitz[0] is positive. Each of that team's pairs gets the
     // code team*100 + j + 1.
     if (movedaten.sitzflag && movedaten.sitz[0]>0)
         {TeamListeNeu3 tl=(TeamListeNeu3)((Vector)((Vector)klasse.namen.elementAt(0)).elementAt(movedaten.sitz[0]/klasse.block)).elementAt(movedaten.sitz[0]%klasse.block);
          for (int j=0;j<tl.paarnr.size();j++)
             sitzListe.addElement(new Integer(Math.abs(tl.teamnummer)*100+j+1));
          } // end sitzflag


  int maxbshelp=0;
  for (int i=0;i<anzthelp;i++)
          {System.out.println("Tisch "+i);
           for (int j=0;j<movedaten.plusrunden;j++)
               {Tischbelegung tib;
           	   tib=(Tischbelegung)((Vector)howtische.elementAt(i)).elementAt(movedaten.start-1);
           	   int tnnord=(tib.nord%100+Math.abs(movedaten.nr[0])-1);
				   int paarnord=-1;
				   {if (tnnord>0) paarnord=paarnr[i][0][j];
				    }
				   System.out.println("Nord:"+tnnord+"<->"+paarnord);
				   // Seat code is team*100 + pair index + 1. For example, team 3 with pair index 1
				   // gives 302, and /100 and %100 take it apart again. An absent team (tnnord 0)
				   // gives 0*100 + (-1) + 1 = 0, an empty seat that every later >0 check skips.
				   tischdat[i][j].nord=tnnord*100+paarnord+1;
				   int tnost=(tib.ost%100+Math.abs(movedaten.nr[0])-1);
				   int paarost=-1;
				   {if (tnost>0) paarost=paarnr[i][1][j];
				    }
           	   tischdat[i][j].ost=tnost*100+paarost+1;
				   tischdat[i][j].sued=0;
				   tischdat[i][j].west=0;
				   // Board set alternates in pairs. A start set of 1 gives 1,0,3,2 over rounds
				   // 0..3, and a start set of 0 gives 0,1,2,3.
				   tischdat[i][j].boardsatz=(j+tib.boardsatz)%2+(j/2)*2;
				   // unterschiedliche boardsaetze nehmen auch unterschiedliche boardzahlen!
				   if (tib.boardsatz>1) {tischdat[i][j].boardsatz=j+tib.boardsatz+movedaten.plusrunden-2;}
				   maxbshelp=Math.max(maxbshelp,tischdat[i][j].boardsatz);
				   tischdat[i][j].anzboards=movedaten.boards;
				   tischdat[i][j].boardshift=movedaten.abboardnr;
      		   }
           }
    // Turns the highest set index into a count of sets. Sandbox sets above 1 are numbered from
    // this count upward.
    maxbshelp++;
  System.out.println("MAxbdsätze:"+maxbshelp);
  if (maxbshelp==0) maxbshelp=1;
      // sandkasten
      if (movedaten.tische%2==1)
	    {
	     int maxbds2=0;
	     for (int ii=(movedaten.tische-3);ii<movedaten.tische;ii++)
	         {Tischbelegung tib3;
	          tib3=(Tischbelegung)((Vector)howtische.elementAt(ii)).elementAt(movedaten.start-1);
	          System.out.println("bdsatz sandkasten: Tisch "+(ii+1)+" : "+tib3.boardsatz);
	          maxbds2=Math.max(maxbds2,tib3.boardsatz-1);
				}
			if (maxbds2==0) maxbds2=1;
			System.out.println("MAxbdsätze sandkasten:"+maxbds2+movedaten.ersetzeflag[1]+movedaten.ersetzeflag[2]);

         if (movedaten.ersetzeflag[1]) // halbe boardzahl je runde
     	      {for (int ii=(movedaten.tische-3);ii<movedaten.tische;ii++)
                 {int i=anzthelp+ii-movedaten.tische+3;
               int indexh=(ii-movedaten.tische+3);
 	            // Each pass fills two slots, 2j and 2j+1, so lastrd slots are filled in all.
 	            for (int j=0;j<lastrd/2;j++)
	               {Tischbelegung tib;
	                   // (ii-movedaten.tische+3); 1,2,0 sind die tische
	                int tnnord;
	                int paarnord;
	                Tischbelegung tib2;
	                // First half round: North comes from sandbox table (indexh+2)%3 and East from
	                // (indexh+1)%3. For indexh 0 that is tables 2 and 1. The second half round
	                // below swaps them. Pair indices always come from round 0.
	                tib=(Tischbelegung)((Vector)howtische.elementAt(
					          ((indexh+2)%3)+movedaten.tische-3)).elementAt(movedaten.start-1);
			          tnnord=(tib.nord%100+Math.abs(movedaten.nr[0])-1);
			          paarnord=paarnr[((indexh+2)%3)+movedaten.tische-3][0][0];

	                tib2=(Tischbelegung)((Vector)howtische.elementAt(((indexh+1)%3)+movedaten.tische-3)).elementAt(movedaten.start-1);
                   int tnost=(tib2.ost%100+Math.abs(movedaten.nr[0])-1);
                   int paarost=paarnr[((indexh+1)%3)+movedaten.tische-3][1][0];
	                Tischbelegung tib3;
	    			    tib3=(Tischbelegung)((Vector)howtische.elementAt(ii)).elementAt(movedaten.start-1);
					      tischdat[i][j*2].nord=tnnord*100+paarnord+1;
					      tischdat[i][j*2].ost=tnost*100+paarost+1;
					      tischdat[i][j*2].sued=0;
					      tischdat[i][j*2].west=0;
					      tischdat[i][j*2].boardsatz=(j*2+tib3.boardsatz)%2+j*2;
					      // unterschiedliche boardsaetze nehmen auch unterschiedliche boardzahlen!
					      if (tib3.boardsatz>1) {tischdat[i][j*2].boardsatz=maxbshelp*2+j;}
					      System.out.println(sandmod.bs3+" Runde "+j+" Boardsatz "+tib3.boardsatz+" -> "+tischdat[i][j*2].boardsatz);
					      tischdat[i][j*2].anzboards=movedaten.boards/2;
	                tischdat[i][j*2].boardshift=movedaten.abboardnr;
 					      if (tib3.boardsatz>1) {
	                  // Chosen so that boardshift + anzboards*boardsatz equals bs3-1. For example,
	                  // bs3 25, 4 boards and set 6 give 25-1-24 = 0. This uses the set of slot 0
	                  // for every even slot of the row.
	                  tischdat[i][j*2].boardshift=sandmod.bs3-1-tischdat[i][j*2].anzboards*tischdat[i][0].boardsatz;
						    }
					      // 2. runde
	                tib=(Tischbelegung)((Vector)howtische.elementAt(
			              ((indexh+1)%3)+movedaten.tische-3)).elementAt(movedaten.start-1);
				           tnnord=(tib.nord%100+Math.abs(movedaten.nr[0])-1);
				           paarnord=paarnr[((indexh+1)%3)+movedaten.tische-3][0][0];

	                tib2=(Tischbelegung)((Vector)howtische.elementAt(((indexh+2)%3)+movedaten.tische-3)).elementAt(movedaten.start-1);

                   tnost=(tib2.ost%100+Math.abs(movedaten.nr[0])-1);
                   paarost=paarnr[((indexh+2)%3)+movedaten.tische-3][1][0];
					         tischdat[i][2*j+1].nord=tnnord*100+paarnord+1;
					         tischdat[i][2*j+1].ost=tnost*100+paarost+1;
					         tischdat[i][2*j+1].sued=0;
					         tischdat[i][2*j+1].west=0;
					         tischdat[i][2*j+1].anzboards=movedaten.boards/2;
					         tischdat[i][2*j+1].boardsatz=(j*2+tib3.boardsatz)%2+j*2;
					         // unterschiedliche boardsaetze nehmen auch unterschiedliche boardzahlen!
					         if (tib3.boardsatz>1) {tischdat[i][2*j+1].boardsatz=maxbshelp*2+j;}
	                 tischdat[i][2*j+1].boardshift=movedaten.abboardnr;
					         if (tib3.boardsatz>1) {
	                  // Same rule, using the set of slot 1 for every odd slot of the row.
	                  tischdat[i][2*j+1].boardshift=sandmod.bs3-1-
	                  tischdat[i][2*j+1].anzboards*tischdat[i][1].boardsatz;
						         }
					         } // runden
					   } // ii
			  }
		  else // volle boardzahl je runde
                  {  for (int ii=(movedaten.tische-3);ii<movedaten.tische;ii++)
                 {int i=anzthelp+ii-movedaten.tische+3;
                  int indexh=(ii-movedaten.tische+3);
 	            for (int j=0;j<lastrd/2;j++)
	               {Tischbelegung tib;
	                   // (ii-movedaten.tische+3); 1,2,0 sind die tische
	                int tnnord;
	                int paarnord;
	                Tischbelegung tib2;
	                tib=(Tischbelegung)((Vector)howtische.elementAt(
					          ((indexh+2)%3)+movedaten.tische-3)).elementAt(movedaten.start-1);
			          tnnord=(tib.nord%100+Math.abs(movedaten.nr[0])-1);
			          paarnord=paarnr[((indexh+2)%3)+movedaten.tische-3][0][0];

	                tib2=(Tischbelegung)((Vector)howtische.elementAt(((indexh+1)%3)+movedaten.tische-3)).elementAt(movedaten.start-1);
                   int tnost=(tib2.ost%100+Math.abs(movedaten.nr[0])-1);
                   int paarost=paarnr[((indexh+1)%3)+movedaten.tische-3][1][0];
	                Tischbelegung tib3;
	    			    tib3=(Tischbelegung)((Vector)howtische.elementAt(ii)).elementAt(movedaten.start-1);
					      tischdat[i][j*2].nord=tnnord*100+paarnord+1;
						     tischdat[i][j*2].ost=tnost*100+paarost+1;
						     tischdat[i][j*2].sued=0;
						     tischdat[i][j*2].west=0;
					        tischdat[i][j*2].boardsatz=(j*2+tib3.boardsatz)%2+j*2;
					        tischdat[i][j*2].anzboards=movedaten.boards;
	                   tischdat[i][j*2].boardshift=movedaten.abboardnr;
 					        // In full-board mode, sets above 1 continue directly after maxbshelp.
 					        // The shift keeps boardshift + anzboards*boardsatz at bs3-1 for the
 					        // slot's own set.
 					        if (tib3.boardsatz>1) {tischdat[i][j*2].boardsatz=(maxbshelp)+j;
	                      tischdat[i][j*2].boardshift=sandmod.bs3-1-
	                  	          tischdat[i][j*2].anzboards*tischdat[i][j*2].boardsatz;}
						     System.out.println("XX Runde "+j+" Boardsatz "+tib3.boardsatz+" -> "+tischdat[i][j*2].boardsatz);
					        // 2. runde
	                tib=(Tischbelegung)((Vector)howtische.elementAt(((indexh+1)%3)
				                 +movedaten.tische-3)).elementAt(movedaten.start-1);
				           tnnord=(tib.nord%100+Math.abs(movedaten.nr[0])-1);
				           paarnord=paarnr[((indexh+1)%3)+movedaten.tische-3][0][0];

	                tib2=(Tischbelegung)((Vector)howtische.elementAt(((indexh+2)%3)+movedaten.tische-3)).elementAt(movedaten.start-1);

                   tnost=(tib2.ost%100+Math.abs(movedaten.nr[0])-1);
                   paarost=paarnr[((indexh+2)%3)+movedaten.tische-3][1][0];
						   tischdat[i][2*j+1].nord=tnnord*100+paarnord+1;
						     tischdat[i][2*j+1].ost=tnost*100+paarost+1;
						     tischdat[i][2*j+1].sued=0;
						     tischdat[i][2*j+1].west=0;
						     tischdat[i][2*j+1].anzboards=movedaten.boards;
						     tischdat[i][2*j+1].boardsatz=(j*2+tib3.boardsatz)%2+j*2;
						     tischdat[i][2*j+1].boardshift=movedaten.abboardnr;
					        if (tib3.boardsatz>1) {tischdat[i][2*j+1].boardsatz=maxbshelp+j;
	                   tischdat[i][2*j+1].boardshift=sandmod.bs3-1-
	                       tischdat[i][2*j+1].anzboards*tischdat[i][2*j+1].boardsatz;}

						     } // runden
					   } // ii
	          }
	      } // end sandkasten

  // The second table row takes its data from howtische entries anzthelp and up. It follows the
  // same code and board-set rules as the first row.
  for (int i=0;i<anzthelp;i++)
     {for (int j=0;j<movedaten.plusrunden;j++)
        {Tischbelegung tib;
	     tib=(Tischbelegung)((Vector)howtische.elementAt(i+anzthelp)).elementAt(movedaten.start-1);
	     int tnnord=(tib.nord%100+Math.abs(movedaten.nr[0])-1);
	     int paarnord=-1;
	     if (tnnord>0) paarnord=paarnr[(i+anzthelp)][0][j];
	     tischdat3[i][j].nord=tnnord*100+paarnord+1;
          int  tnost=(tib.ost%100+Math.abs(movedaten.nr[0])-1);
	       int paarost=-1;
		    if (tnost>0) paarost=paarnr[(i+anzthelp)][1][j];
	       tischdat3[i][j].ost=tnost*100+paarost+1;
	       tischdat3[i][j].sued=0;
		    tischdat3[i][j].west=0;
		    tischdat3[i][j].boardsatz=(j+tib.boardsatz)%2+(j/2)*2;
		    tischdat3[i][j].anzboards=movedaten.boards;
			 if (tib.boardsatz>1) tischdat3[i][j].boardsatz=j+tib.boardsatz+movedaten.plusrunden-2;
          tischdat3[i][j].boardshift=movedaten.abboardnr;
	       }
       }
 // Opponent slot is team%block minus |nr[0]|%block. For block 10, nr[0] = -5 and team 7, that is
 // 2. A first meeting is recorded in gegner, and each repeat raises anzbd.
 for (int i=0;i<anzthelp;i++)
{for (int j=0;j<movedaten.ende;j++)
   {if (tischdat[i][j].nord>0)
     {if (gegner[(tischdat[i][j].nord/100)%klasse.block-Math.abs(movedaten.nr[0])%klasse.block].contains(new Integer((tischdat[i][j].ost/100)%klasse.block)))
       {anzbd[(tischdat[i][j].nord/100)%klasse.block-Math.abs(movedaten.nr[0])%klasse.block][(tischdat[i][j].ost/100)%klasse.block-Math.abs(movedaten.nr[0])%klasse.block]++;}
        else
          {gegner[(tischdat[i][j].nord/100)%klasse.block-Math.abs(movedaten.nr[0])%klasse.block].add(new Integer((tischdat[i][j].ost/100)%klasse.block));}
      }
     int he;
     he=Math.max(tischdat[i][j].nord/100,tischdat[i][j].ost/100);
     // eint is grown until index he exists. Each new entry holds one [colour, direction] array per
     // durchgang, preset to empty strings. aktDurchgang is 1-based.
     for (int l=eint.size();l<=he;l++)
         {Vector kv=new Vector();
    			  for (int kk=0;kk<klasse.durchgaenge;kk++)
    				{Object[] dat=new Object[2];
        			    dat[0]=""; dat[1]="";
        			    kv.add(dat);
   			  }
    		   eint.add(kv);
             }
         // This runs before the seat-list codes are negated further down, so nord/100 and ost/100
         // are still non-negative indices into eint. An empty seat has code 0 and so writes into
         // entry 0.
         Vector kv=(Vector)eint.elementAt(tischdat[i][j].nord/100);
	     Object[] dat=(Object[])kv.elementAt(aktDurchgang-1);
         dat[0]=movedaten.tischfarbe;
         dat[1]="Nord/Süd";
         kv=(Vector)eint.elementAt(tischdat[i][j].ost/100);
	     dat=(Object[])kv.elementAt(aktDurchgang-1);
         dat[0]=movedaten.tischfarbe;
         dat[1]="Ost/West";
    }
   }
 if (movedaten.tische%2==1)
{for (int i=anzthelp;i<anzthelp+3;i++)
{for (int j=0;j<movedaten.ende;j++)
   {if (tischdat[i][j].nord>0)
     {if (gegner[(tischdat[i][j].nord/100)%klasse.block-Math.abs(movedaten.nr[0])%klasse.block].contains(new Integer((tischdat[i][j].ost/100)%klasse.block)))
       {anzbd[(tischdat[i][j].nord/100)%klasse.block-Math.abs(movedaten.nr[0])%klasse.block][(tischdat[i][j].ost/100)%klasse.block-1]++;}
        else
          {gegner[(tischdat[i][j].nord/100)%klasse.block-Math.abs(movedaten.nr[0])%klasse.block].add(new Integer((tischdat[i][j].ost/100)%klasse.block));}
      }
     int he;
     he=Math.max(tischdat[i][j].nord/100,tischdat[i][j].ost/100);
     for (int l=eint.size();l<=he;l++)
         {Vector kv=new Vector();
    			  for (int kk=0;kk<klasse.durchgaenge;kk++)
    				{Object[] dat=new Object[2];
        			    dat[0]=""; dat[1]="";
        			    kv.add(dat);
   			  }
    		   eint.add(kv);
             }
         Vector kv=(Vector)eint.elementAt(tischdat[i][j].nord/100);
	     Object[] dat=(Object[])kv.elementAt(aktDurchgang-1);
         dat[0]=movedaten.tischfarbe;
         dat[1]="Nord/Süd";
         kv=(Vector)eint.elementAt(tischdat[i][j].ost/100);
	     dat=(Object[])kv.elementAt(aktDurchgang-1);
         dat[0]=movedaten.tischfarbe;
         dat[1]="Ost/West";
    }
   }
 }

 for (int i=0;i<anzthelp;i++)
{for (int j=0;j<movedaten.ende;j++)
   {if (tischdat[i][j].nord>0)
     {if (gegner[(tischdat3[i][j].nord/100)%klasse.block-Math.abs(movedaten.nr[0])%klasse.block].contains(new Integer((tischdat3[i][j].ost/100)%klasse.block)))
       {anzbd[(tischdat3[i][j].nord/100)%klasse.block-Math.abs(movedaten.nr[0])%klasse.block][(tischdat3[i][j].ost/100)%klasse.block-Math.abs(movedaten.nr[0])%klasse.block]++;}
        else
          {gegner[(tischdat3[i][j].nord/100)%klasse.block-Math.abs(movedaten.nr[0])%klasse.block].add(new Integer((tischdat3[i][j].ost/100)%klasse.block));}
      }
     int he;
     he=Math.max(tischdat3[i][j].nord/100,tischdat3[i][j].ost/100);
     for (int l=eint.size();l<=he;l++)
         {Vector kv=new Vector();
    			  for (int kk=0;kk<klasse.durchgaenge;kk++)
    				{Object[] dat=new Object[2];
        			    dat[0]=""; dat[1]="";
        			    kv.add(dat);
   			  }
    		   eint.add(kv);
             }
     Vector kv=(Vector)eint.elementAt(tischdat3[i][j].nord/100);
	     Object[] dat=(Object[])kv.elementAt(aktDurchgang-1);
       // Second-row seats carry the second row's table colour.
       dat[0]=tischdat4[i].tischfarbe;
       dat[1]="Nord/Süd";
       kv=(Vector)eint.elementAt(tischdat3[i][j].ost/100);
	     dat=(Object[])kv.elementAt(aktDurchgang-1);
       dat[0]=tischdat4[i].tischfarbe;
       dat[1]="Ost/West";
    }
   }
 for(int i=0;i<anzthelp;i++)
   {Vector tisch=new Vector();
    for (int j=0;j<movedaten.ende;j++)
        {maxb=Math.max(maxb,tischdat[i][j].boardsatz);
         // Codes in sitzListe turn negative here. The >0 checks below then keep them out of nl,
         // maxgruppe and maxpaare, so the negation has to come before those checks.
         if (sitzListe.contains(new Integer(tischdat[i][j].nord)))
            tischdat[i][j].nord*=-1;
         if (sitzListe.contains(new Integer(tischdat[i][j].ost)))
            tischdat[i][j].ost*=-1;
         tisch.add(tischdat[i][j]);
         if (tischdat[i][j].nord>0) {
        	 maxgruppe=Math.max(maxgruppe, tischdat[i][j].nord/100);
        	 maxpaare=Math.max(maxpaare, tischdat[i][j].nord%100);
        	 nl.add(new Integer(tischdat[i][j].nord));
         }
         if (tischdat[i][j].ost>0) {
        	 maxgruppe=Math.max(maxgruppe, tischdat[i][j].ost/100);
        	 maxpaare=Math.max(maxpaare, tischdat[i][j].ost%100);
        	 nl.add(new Integer(tischdat[i][j].ost));
         }
             }
         // Row entry layout is [Tischdaten, round entries, movename, boards, 1]. The second-row
         // entries at 505 omit the trailing 1.
         Object[] dat=new Object[5];
         dat[0]=tischdat2[i];
         dat[1]=tisch;
         dat[2]=movename;
         dat[3]=new Integer(movedaten.boards);
         dat[4]=new Integer(1);
         tische.add(dat);
       }
  if (movedaten.tische%2==1)
    {for (int i=anzthelp;i<anzthelp+3;i++)
         {Vector tisch=new Vector();
         // Sandbox rows hand on lastrd slots, while regular rows hand on ende slots.
         for (int j=0;j<lastrd;j++)
             {System.out.println("Tisch "+i+" Boardsatz "+tischdat[i][j].boardsatz);
              maxb=Math.max(maxb,tischdat[i][j].boardsatz);
              if (sitzListe.contains(new Integer(tischdat[i][j].nord)))
                    tischdat[i][j].nord*=-1;
               if (sitzListe.contains(new Integer(tischdat[i][j].ost)))
                    tischdat[i][j].ost*=-1;
               tisch.add(tischdat[i][j]);
               if (tischdat[i][j].nord>0) {
            	  maxgruppe=Math.max(maxgruppe, tischdat[i][j].nord/100);
              	 maxpaare=Math.max(maxpaare, tischdat[i][j].nord%100);
               nl.add(new Integer(tischdat[i][j].nord));
               }
               if (tischdat[i][j].ost>0) {
                maxgruppe=Math.max(maxgruppe, tischdat[i][j].ost/100);
               	 maxpaare=Math.max(maxpaare, tischdat[i][j].ost%100);
                nl.add(new Integer(tischdat[i][j].ost));
               }
               }
         Object[] dat=new Object[5];
         dat[0]=tischdat2[i];
         dat[1]=tisch;
         dat[2]=movename;
         dat[3]=new Integer(movedaten.boards);
         dat[4]=new Integer(1);
         tische.add(dat);

         }
     }
	Vector tische2=new Vector();

     for(int i=0;i<anzthelp;i++)
        {Vector tisch=new Vector();
         for (int j=0;j<movedaten.ende;j++)
             {
              maxb=Math.max(maxb,tischdat3[i][j].boardsatz);
              if (sitzListe.contains(new Integer(tischdat3[i][j].nord)))
                    tischdat3[i][j].nord*=-1;
               if (sitzListe.contains(new Integer(tischdat3[i][j].ost)))
                    tischdat3[i][j].ost*=-1;
               tisch.add(tischdat3[i][j]);
               if (tischdat3[i][j].nord>0) {
            	   maxgruppe=Math.max(maxgruppe, tischdat3[i][j].nord/100);
              	 maxpaare=Math.max(maxpaare, tischdat3[i][j].nord%100);
               	nl.add(new Integer(tischdat3[i][j].nord));
               }
               if (tischdat3[i][j].ost>0) {
            	   maxgruppe=Math.max(maxgruppe, tischdat3[i][j].ost/100);
              	 maxpaare=Math.max(maxpaare, tischdat3[i][j].ost%100);
              	nl.add(new Integer(tischdat3[i][j].ost));
               }
            }
         Object[] dat=new Object[4];
         dat[0]=tischdat4[i];
         dat[1]=tisch;
         dat[2]=movename;
         dat[3]=new Integer(movedaten.boards);
         tische2.add(dat);
         }



   // Vector.add(index, element) throws if index exceeds the current size. Enough rows must already
   // exist in durchgang.tische. For aktTischreihe 1, the second row goes in at index 1.
   durchgang.tische.add(aktTischreihe*2-1,tische2);
  int maxbd=0;
  for (int i=0;i<gegner.length;i++) for (int j=0;j<gegner.length;j++) maxbd=Math.max(maxbd,anzbd[i][j]);
  // In a Liga, the figure comes from the round count instead of repeated meetings. For example,
  // plusrunden 3 and boards 8 give reti[0] = 24.
  if (parent.turnier.art.equals("Liga"))
	 {maxbd=movedaten.plusrunden;
	  maxbd--;
	  System.out.println(movedaten.ersetzeflag[2]+" "+movedaten.plusrunden+" Liga: Maxb "+maxb+" *boards "+movedaten.boards);
	 }
  movedaten.maxboards=movedaten.boards*(maxbd+1);
  // reti[0] is (maxbd+1)*boards, reti[1] is (highest board set + 1)*boards, and reti[2] is 0
  // unless board numbers run on. With maxb 3 and 8 boards, reti[1] is 32.
  int[] reti=new int[3];
  reti[0]=(maxbd+1)*movedaten.boards;
  reti[1]=(maxb+1)*movedaten.boards;
  if (!bdnrfortlaufend) reti[2]=0;
  else reti[2]=(maxbd+1)*movedaten.boards;
  // sandkastenhack
  if ((movedaten.ersetzeflag[1]|| movedaten.ersetzeflag[2]) && movedaten.plusrunden==1) {reti[0]=(maxbd+1)*movedaten.boards;reti[1]=(maxb+1)*movedaten.boards/2;}
  return reti;
}
    
    public int gettischbelegung() {
        // Fill teamliste first when nr[0] is negative, because positions are then mapped through
        // it.
        if (movedaten.nr[0] < 0) getteamlistemitchell();
        int maxgruppe = 0;
        int maxpaare = 0;
        Vector nl = new Vector();
        int lasttisch = movedaten.tische;
        int maxb = 0;
        Vector eint = klasse.einteilung;
        maxteamnr = movedaten.tische;
        int anzrd = movedaten.runden;
        if (movedaten.ende > 0) anzrd = movedaten.ende;
        for (int i = 0; i < movedaten.tische; i++) {
            for (int j = 0; j < anzrd; j++) {
                int k = j;
                // When start is positive, play begins at that 1-based round and wraps modulo
                // runden. For example, runden 7, start 5 and 4 rounds read the round indexes 4, 5,
                // 6 and 0.
                if (movedaten.start > 0) k += movedaten.start - 1;
                Tischbelegung tib = (Tischbelegung) ((Vector) howtische.elementAt(i)).elementAt(k % movedaten.runden);
                maxteamnr = Math.max(maxteamnr, tib.nord / 10);
                maxteamnr = Math.max(maxteamnr, tib.ost / 10);
            }
        }
        // Both arrays are indexed by team. anzbd starts at 1 so that a first meeting, which only
        // enters gegner, counts once and each repeat adds one.
        Vector gegner[] = new Vector[maxteamnr + Math.abs(movedaten.nr[0]) - 1];
        int anzbd[][] = new int[maxteamnr + Math.abs(movedaten.nr[0]) - 1][maxteamnr + Math.abs(movedaten.nr[0]) - 1];
        for (int i = 0; i < maxteamnr + Math.abs(movedaten.nr[0]) - 1; i++) {
            gegner[i] = new Vector();
            for (int j = 0; j < maxteamnr; j++) anzbd[i][j] = 1;
        }
        Tischbelegung4 tischdat[][] = new Tischbelegung4[movedaten.tische][anzrd];
        Tischdaten tischdat2[] = new Tischdaten[movedaten.tische];
        // The first half of the tables uses the first colours and is numbered from hammel. The
        // second half uses the second colours and is numbered from tischnr2. An odd table count
        // puts the extra table in the second half.
        for (int i = 0; i < movedaten.tische / 2; i++) {
            tischdat2[i] = new Tischdaten();
            tischdat2[i].anzboards = movedaten.boards;
            tischdat2[i].tischreihe = movedaten.tischreihe;
            tischdat2[i].tischfarbe = movedaten.tischfarbe;
            tischdat2[i].zettelfarbe = movedaten.zettelfarbe;
            tischdat2[i].nummer = movedaten.hammel + i;
            for (int j = 0; j < anzrd; j++) tischdat[i][j] = new Tischbelegung4();
        }
        for (int i = movedaten.tische / 2; i < movedaten.tische; i++) {
            int jj = i - movedaten.tische / 2;
            tischdat2[i] = new Tischdaten();
            tischdat2[i].anzboards = movedaten.boards;
            tischdat2[i].tischreihe = movedaten.tischreihe;
            tischdat2[i].tischfarbe = movedaten.tischfarbe2;
            tischdat2[i].zettelfarbe = movedaten.zettelfarbe2;
            tischdat2[i].nummer = jj + movedaten.tischnr2;
            for (int j = 0; j < anzrd; j++) tischdat[i][j] = new Tischbelegung4();
        }
        sitzListe.clear();
        // Build the codes team*100 + pair index (from 1) of the team named by sitz[0]. It is
        // looked up by block and by position within the block.
        if (movedaten.sitzflag && movedaten.sitz[0] > 0) {
            TeamListeNeu3 tl = (TeamListeNeu3) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(movedaten.sitz[0] / klasse.block)).elementAt(movedaten.sitz[0] % klasse.block);
            for (int j = 0; j < tl.paarnr.size(); j++)
                sitzListe.addElement(new Integer(Math.abs(tl.teamnummer) * 100 + j + 1));
        }
        for (int i = 0; i < movedaten.tische; i++) {
            for (int j = 0; j < anzrd; j++) {
                        int k = j;
                        if (movedaten.start > 0) k += movedaten.start - 1;
                Tischbelegung tib = (Tischbelegung) ((Vector) howtische.elementAt(i)).elementAt(k % movedaten.runden);
                // A seat code is team*100 + pair, and the team part may also carry a group in its
                // hundreds. For example, 10203 gives tnord 102, pnord 3, group 1, team 2 within
                // the group. Groups above 1 are folded into group 0.
                int tnord = tib.nord / 100;
                int pnord = tib.nord % 100;
                int tost = tib.ost / 100;
                int post = tib.ost % 100;
                int grnord = tnord/100;
                int grost = tost/100;
                if (grnord>1) grnord = 0;
                if (grost>1) grost = 0;
System.out.println("GRNord "+grnord+" ab TNR "+movedaten.nr[grnord]);
                // A positive nr for the group numbers its teams consecutively from nr. With nr 5
                // and team 2, the code 203 becomes 603.
                if (movedaten.nr[grnord] > 0)
                    tischdat[i][j].nord = (Math.abs(movedaten.nr[grnord]) + tnord % 100 - 1) * 100 + pnord;
                else if (grnord == 0) {
                    tischdat[i][j].nord = teamliste.elementAt(tnord % 100 - 1).intValue() * 100 + pnord;
                    tischdat[i][j].ost = teamliste.elementAt(tost % 100 - 1).intValue() * 100 + post;
                }
                if (movedaten.nr[grost] > 0)
                    tischdat[i][j].ost = (Math.abs(movedaten.nr[grost]) + tost % 100 - 1) * 100 + post;
                tischdat[i][j].sued = 0;
                tischdat[i][j].west = 0;
                tischdat[i][j].boardsatz = tib.boardsatz;
                tischdat[i][j].anzboards = movedaten.boards;
                // With identical board numbers every table in round j plays set j.
                if (movedaten.boardnummernidentisch) tischdat[i][j].boardsatz = j;
                tischdat[i][j].boardshift = movedaten.abboardnr;
            }
        }
        for (int i = 0; i < movedaten.tische; i++) {
            for (int j = 0; j < anzrd; j++) {
                if (movedaten.nr[0] > 0) {
                    if (gegner[tischdat[i][j].nord / 100 % klasse.block - 1].contains(new Integer(tischdat[i][j].ost / 100 % klasse.block)))
                        anzbd[tischdat[i][j].nord / 100 % klasse.block - 1][tischdat[i][j].ost / 100 % klasse.block - 1]++;
                    else gegner[tischdat[i][j].nord / 100 % klasse.block - 1].add(new Integer(tischdat[i][j].ost / 100 % klasse.block));
                }
                else {
                    if (gegner[teamliste.indexOf(new Integer(tischdat[i][j].nord / 100))].contains(new Integer(teamliste.indexOf(new Integer(tischdat[i][j].ost / 100)))))
                        anzbd[teamliste.indexOf(new Integer(tischdat[i][j].nord / 100))][teamliste.indexOf(new Integer(tischdat[i][j].ost / 100))]++;
                    else gegner[teamliste.indexOf(new Integer(tischdat[i][j].nord / 100))].add(new Integer(teamliste.indexOf(new Integer(tischdat[i][j].ost / 100))));
                }
                int he = Math.max(tischdat[i][j].nord / 100, tischdat[i][j].ost / 100);
                // Grow eint until index he exists. Each new entry holds one empty [colour, label]
                // slot per durchgang.
                for (int l = eint.size(); l <= he; l++) {
                    Vector kv = new Vector();
                    for (int kk = 0; kk < klasse.durchgaenge; kk++) {
                        Object[] dat = new Object[2];
                        dat[0] = "";
                        dat[1] = "";
                        kv.add(dat);
                    }
                    eint.add(kv);
                }
                Vector kv2 = (Vector) eint.elementAt(tischdat[i][j].nord / 100);
                // aktDurchgang is 1-based.
                Object[] dat2 = (Object[]) kv2.elementAt(aktDurchgang - 1);
                dat2[0] = movedaten.tischfarbe;
                dat2[1] = "Laufkarten";
                Vector kv3 = (Vector) eint.elementAt(tischdat[i][j].ost / 100);
                Object[] dat3 = (Object[]) kv3.elementAt(aktDurchgang - 1);
                dat3[0] = movedaten.tischfarbe;
                dat3[1] = "Laufkarten";
            }
        }
        for (int i = 0; i < movedaten.tische; i++) {
            Vector tisch = new Vector();
            for (int j = 0; j < anzrd; j++) {
                maxb = Math.max(maxb, tischdat[i][j].boardsatz);
                // Seat codes of the sitting team are negated. Negative codes are then left out of
                // nl and out of the group and pair maxima.
                if (sitzListe.contains(new Integer(tischdat[i][j].nord)))
                    tischdat[i][j].nord = tischdat[i][j].nord * -1;
                if (sitzListe.contains(new Integer(tischdat[i][j].ost)))
                    tischdat[i][j].ost = tischdat[i][j].ost * -1;
                tisch.add(tischdat[i][j]);
                if (tischdat[i][j].nord > 0) {
                    maxgruppe = Math.max(maxgruppe, tischdat[i][j].nord / 100);
                    maxpaare = Math.max(maxpaare, tischdat[i][j].nord % 100);
                    nl.add(new Integer(tischdat[i][j].nord));
                }
                if (tischdat[i][j].ost > 0) {
                    maxgruppe = Math.max(maxgruppe, tischdat[i][j].ost / 100);
                    maxpaare = Math.max(maxpaare, tischdat[i][j].ost % 100);
                    nl.add(new Integer(tischdat[i][j].ost));
                }
            }
            // Each table entry holds the table data, its per-round seatings, the movement name and
            // the board count.
            Object dat[] = new Object[4];
            dat[0] = tischdat2[i];
            dat[1] = tisch;
            dat[2] = movename;
            dat[3] = new Integer(movedaten.boards);
            tische.add(dat);
        }
        int maxbd = 0;
        for (int i = 0; i < gegner.length; i++)
            for (int j = 0; j < gegner.length; j++) {
                maxbd = Math.max(maxbd, anzbd[i][j]);
            }
        // This is the board count times the most meetings between any two teams.
        movedaten.maxboards = movedaten.boards * maxbd;
        if (movedaten.tischreihe > 1 && pdurchgang != null && pdurchgang.boards != null) {
            return Math.max(pdurchgang.boards.size(), (maxb + 1) * movedaten.boards);
        } else {
            // This is the number of boards needed. With a highest set of 6 and 3 boards per set it
            // is 21.
            return (maxb + 1) * movedaten.boards;
        }
    }

	/**
	 * Builds the seats and board sets per table and round for the current Durchgang from its
	 * matches and appends them to durchgang.tische and tische. Also changes movedaten.plusrunden,
	 * ende and maxboards, anztzusetzen and negative halbzeitnr values. Returns the highest
	 * boardsatz plus one.
	 */
	public int settischbelegung()
	{
		int maxgruppe = 0;
		int maxpaare = 0;
		Vector nl = new Vector();
		int anzbdextra = 0;

		PlatzierungNeu1 pl = null;

		// pl stays null when platzierungko is empty, which turns off the own-board-set branches.
		if (platzierungko.size() > 0)
		{
			pl = (PlatzierungNeu1) platzierungko.elementAt(0);
		}

		if (finale.size() > 0)
		{
			// This is half the size of the first finale group. Tables with a lower index are
			// checked for their own board sets.
			anzbdextra = ((Vector) finale.elementAt(0)).size() / 2;
		}
		// Aufteilung Tische
		if (anztzusetzen == 0 && finale.size() == 0)
		{
			anztzusetzen = movedaten.tische + movedaten.plustische;
		}
		anztzusetzen += sandliste.size();

		for (int i = 0; i < finale.size(); i++)
		{
			anztzusetzen += ((Vector) finale.elementAt(i)).size();
		}

		anztzusetzen += finallast.size();

		// This rounds the finallast share up to an even number, so 3 counts as 4.
		if (finallast.size() % 2 == 1)
		{
			anztzusetzen++;
		}

		int lasttisch1, lasttisch2;

		// With an odd table count and arrowflag set, the split always leaves exactly three extra
		// tables, which the branches for lasttisch2, lasttisch2 + 1 and lasttisch2 + 2 expect.
		// Example: 11 tables gives lasttisch1 = 7 and lasttisch2 = 4. Otherwise both are half the
		// count. Math.round on an int quotient changes nothing, so 9 tables without arrowflag
		// gives 4 and 4.
		if (anztzusetzen % 2 == 0 || !movedaten.arrowflag)
			lasttisch1 = lasttisch2 = Math.round(anztzusetzen / 2);
		else
		{
			lasttisch1 = (anztzusetzen + 3) / 2;
			lasttisch2 = (anztzusetzen - 3) / 2;
		}

		int maxb = 0;
		Vector eint = klasse.einteilung;

		// A plusrunden of 0 is treated as 1 and written back to movedaten.
		if (movedaten.plusrunden == 0)
		{
			movedaten.plusrunden = 1;
		}

		// kopfflag doubles rounds and board total. With boards 8 and plusrunden 1 that gives ende
		// 2 and maxboards 16; without it, ende 1 and maxboards 8.
		if (movedaten.kopfflag)
		{
			movedaten.ende = 2 * movedaten.plusrunden;
			movedaten.maxboards = (2 * movedaten.boards * movedaten.plusrunden);
		}
		else
		{
			movedaten.ende = movedaten.plusrunden;
			movedaten.maxboards = movedaten.boards * movedaten.plusrunden;
		}

		int ende1 = movedaten.ende;

		Tischbelegung4[][] tischdat;
		// falls tische
		// ungleich und
		// arrowflag

		if (lasttisch1 > lasttisch2)
		{
			tischdat = new Tischbelegung4[lasttisch1][];
			ende1 = movedaten.ende * 2;

			for (int i = 0; i < lasttisch2; i++)
			{
				tischdat[i] = new Tischbelegung4[movedaten.ende];
			}
			for (int i = lasttisch2; i < lasttisch1; i++)
			{
				tischdat[i] = new Tischbelegung4[movedaten.ende * 2];
			}
		}
		else
		{
			tischdat = new Tischbelegung4[lasttisch1][movedaten.ende];
		}
		// kopie für Howell

		Tischbelegung4[][] tischdat3 = new Tischbelegung4[lasttisch2][ende1];

		Tischdaten[] tischdat2 = new Tischdaten[lasttisch1];
		Tischdaten[] tischdat4 = new Tischdaten[lasttisch2];

		for (int i = 0; i < lasttisch1; i++)
		{
			tischdat2[i] = new Tischdaten();
			tischdat2[i].anzboards = movedaten.boards;
			tischdat2[i].tischreihe = movedaten.tischreihe;
			tischdat2[i].tischfarbe = movedaten.tischfarbe;
			tischdat2[i].zettelfarbe = movedaten.zettelfarbe;
			tischdat2[i].nummer = i + movedaten.hammel;

			// Every cell is created up front so the field writes below never meet null.
			for (int j = 0; j < tischdat[i].length; j++)
			{
				tischdat[i][j] = new Tischbelegung4();
			}
		}

		System.out.println("ANZT:" + lasttisch1 + "::" + lasttisch2);

		// Sandkasten

		int grenzhelp = 0;

		if (lasttisch2 > 0)
		{
			grenzhelp = tischdat2[lasttisch2 - 1].nummer;
		}
		System.out.println("Last tischNR." + grenzhelp);

		// Extra tables take their number from sandmod.tischnr, which needs lasttisch1 - lasttisch2
		// entries. A value of 0 or less continues after the last regular table and needs
		// lasttisch2 > 0. Example: lasttisch2 = 4 and hammel = 1 give 5, 6, 7.
		for (int i = lasttisch2; i < lasttisch1; i++)
		{
			tischdat2[i].tischfarbe = sandmod.tischfarbe;
			tischdat2[i].zettelfarbe = sandmod.tischcolor;
			// leere tischnummer?
			if (sandmod.tischnr[i - lasttisch2] > 0)
			{
				tischdat2[i].nummer = sandmod.tischnr[i - lasttisch2];
			}
			else
			{
				tischdat2[i].nummer = tischdat2[lasttisch2 - 1].nummer - lasttisch2 + i + 1;
			}

		}

		// nach Sand

		for (int i = 0; i < lasttisch2; i++)
		{
			tischdat4[i] = new Tischdaten();
			tischdat4[i].anzboards = movedaten.boards;
			tischdat4[i].tischreihe = movedaten.tischreihe;
			tischdat4[i].tischfarbe = movedaten.tischfarbe2;
			tischdat4[i].zettelfarbe = movedaten.zettelfarbe2;
			tischdat4[i].nummer = i + movedaten.tischnr2;

			for (int j = 0; j < ende1; j++)
			{
				tischdat3[i][j] = new Tischbelegung4();

			}
		}

		// sitzListe is emptied at the start of every call.
		sitzListe.clear();

		if (!movedaten.arrowflag)
		{
		}

		// Pfeilabstand

		for (int i = 0; i < durchgang.kaempfe.size(); i++)
		{
			KampfNeu9 kampf = (KampfNeu9) durchgang.kaempfe.elementAt(i);
			int ende2 = movedaten.ende;

			if (i >= lasttisch2)
			{
				ende2 = ende1;
			}
			// HALBZEIT nur wenn kopf

			if (kampf.halbzeitnr < 0)
			{
				kampf.halbzeitnr *= -1;
				ende2 = kampf.halbzeitnr % 10;

				tischdat[i] = new Tischbelegung4[ende2];
				tischdat3[i] = new Tischbelegung4[ende2];

				for (int j = 0; j < ende2; j++)
				{
					tischdat[i][j] = new Tischbelegung4();
					tischdat3[i][j] = new Tischbelegung4();
				}

				kampf.halbzeitnr /= 10;
			}

			for (int jj = 0; jj < ende2; jj++)
			{
				if (i < lasttisch2)
				{
					// The seat code is team * 100 plus the pair, 1 for North and 2 for East. A
					// negative team makes the whole code negative, so home 7 gives 701 and gast
					// -12 gives -1202. South and West repeat North and East.
					if (kampf.home >= 0)
					{
						tischdat[i][jj].nord = kampf.home * 100 + 1;
					}
					else
					{
						tischdat[i][jj].nord = kampf.home * 100 - 1;
					}

					if (kampf.gast >= 0)
					{
						tischdat[i][jj].ost = kampf.gast * 100 + 2;
					}
					else
					{
						tischdat[i][jj].ost = kampf.gast * 100 - 2;
					}

					tischdat[i][jj].sued = tischdat[i][jj].nord;
					tischdat[i][jj].west = tischdat[i][jj].ost;

					// boardsatz?

					tischdat[i][jj].boardshift = movedaten.abboardnr;

					// With identical numbering, regular tables play set jj + 1, or jj after Sand,
					// shifted back by one board count. Tables below anzbdextra use their own set 5
					// or 6 instead when the match flag bit and pl's eigenerboardsatz entry are
					// both set, starting from bdnrab.
					if (movedaten.boardnummernidentisch)
					{
						if (!movedaten.sandkastenneu && sandmod.modus == 0)
						{

							if (i < anzbdextra)
							{
								// Abschlußbretter

								if ((kampf.flag & 0x10000) > 0 && pl != null && pl.eigenerboardsatz.elementAt(0).booleanValue())
								{
									tischdat[i][jj].boardsatz = 5;
									tischdat[i][jj].boardshift = movedaten.abboardnr - movedaten.boards;

									tischdat[i][jj].boardshift = movedaten.abboardnr + pl.bdnrab.elementAt(0).intValue() - movedaten.boards * 5;

								}
								else if ((kampf.flag & 0x8000) > 0 && pl != null && pl.eigenerboardsatz.elementAt(1).booleanValue())
								{
									tischdat[i][jj].boardsatz = 6;
									tischdat[i][jj].boardshift = movedaten.abboardnr - movedaten.boards;
									tischdat[i][jj].boardshift = movedaten.abboardnr + pl.bdnrab.elementAt(1).intValue() - movedaten.boards * 6;
								}
								else
								{
									tischdat[i][jj].boardsatz = jj + 1;
									tischdat[i][jj].boardshift = movedaten.abboardnr - movedaten.boards;
								}
							}
							else
							{
								tischdat[i][jj].boardsatz = jj + 1;
								tischdat[i][jj].boardshift = movedaten.abboardnr - movedaten.boards;
							}

						}
						else
						// nach Sand
						{
							if (i < anzbdextra)
							{

								if ((kampf.flag & 0x10000) > 0 && pl != null && pl.eigenerboardsatz.elementAt(0).booleanValue())
								{
									tischdat[i][jj].boardsatz = 5;
									tischdat[i][jj].boardshift = movedaten.abboardnr + pl.bdnrab.elementAt(0).intValue() - movedaten.boards * 5;

								}
								else if ((kampf.flag & 0x8000) > 0 && pl != null && pl.eigenerboardsatz.elementAt(1).booleanValue())
								{
									tischdat[i][jj].boardsatz = 6;
									tischdat[i][jj].boardshift = movedaten.abboardnr + pl.bdnrab.elementAt(1).intValue() - movedaten.boards * 6;
								}
								else
								{
									tischdat[i][jj].boardsatz = jj;
								}
							}
							else
							{
								tischdat[i][jj].boardsatz = jj;
							}
						}

					}
					else
					{
						// Each table and round gets its own set here. With lasttisch2 = 4, table 1
						// in round 2 (jj = 1) gets 1 + 1 * 4 = 5.
						tischdat[i][jj].boardsatz = i + jj * lasttisch2;
					}

					tischdat[i][jj].anzboards = movedaten.boards;

				}

				// nach Sand: nur für Sand open

				if (i >= lasttisch2)
				{
					// nur wenn keine KO

					if (movedaten.kopfflag == false)
					{
						if (movedaten.sandkastenneu || sandmod.modus != 0 || !movedaten.boardnummernidentisch)
						// nach Sand

						{
							tischdat[i][0].boardshift = movedaten.abboardnr;
							tischdat[i][1].boardshift = movedaten.abboardnr;
						}
						else
						// normale Neubretter, beide Tische gleich

						{
							tischdat[i][0].boardshift = movedaten.abboardnr - movedaten.boards;
							tischdat[i][1].boardshift = movedaten.abboardnr - movedaten.boards;

						}

						// pfeilabstand; runde 1 tisch 3 und 4
						// mischen

						if (i == lasttisch2)
						{
							// NORM oder KO?

							if (kampf.home > 0)
							{
								tischdat[i + 2][1].nord = kampf.home * 100 + 1;
								tischdat[i + 2][0].ost = kampf.home * 100 + 2;
							}
							else if (kampf.home < 0)
							{
								tischdat[i + 2][1].nord = kampf.home * 100 - 1;
								tischdat[i + 2][0].ost = kampf.home * 100 - 2;
							}

							if (kampf.gast > 0)
							{
								tischdat[i + 2][1].ost = kampf.gast * 100 + 2;
								tischdat[i + 2][0].nord = kampf.gast * 100 + 1;
							}
							else if (kampf.gast < 0)
							{
								tischdat[i + 2][1].ost = kampf.gast * 100 - 2;
								tischdat[i + 2][0].nord = kampf.gast * 100 - 1;

							}
							else
							{
								// A gast of 0 gives the empty pair to the home team of the next
								// match in kaempfe, so that match must exist. A home of 0 writes
								// nothing for the home seats.
								KampfNeu9 kampf2 = (KampfNeu9) durchgang.kaempfe.elementAt(i + 1);
								tischdat[i + 2][1].ost = kampf2.home * 100 + 2;
								tischdat[i + 2][0].nord = kampf2.home * 100 + 1;
							}

							tischdat[i + 2][1].sued = tischdat[i + 2][1].nord;
							tischdat[i + 2][1].west = tischdat[i + 2][1].ost;

							// beide gleich

								tischdat[i + 2][0].sued = tischdat[i + 2][1].nord;
								tischdat[i + 2][0].west = tischdat[i + 2][1].ost;

							if (!movedaten.sandkastenneu && sandmod.modus == 0)
							// neu mischen
							{
							// das alte einlesen

								Vector helpvector = (Vector) ((TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktDurchgang - 1)).tische.elementAt(0);
								Object[] dat = (Object[]) helpvector.elementAt(i + 2);
								Vector tisch = (Vector) dat[1];
								Tischbelegung4 tbalt = (Tischbelegung4) tisch.elementAt(0);
								System.out.println("Rd: 1 alt: " + tischdat[i + 2][0].nord + " - " + tischdat[i + 2][0].ost);

								tischdat[i + 2][0].nord = tbalt.nord;
								tischdat[i + 2][0].ost = tbalt.ost;
								tbalt = (Tischbelegung4) tisch.elementAt(1);
								System.out.println("Rd: 1 alt: " + tischdat[i + 2][1].nord + " - " + tischdat[i + 2][1].ost);
								tischdat[i + 2][1].nord = tbalt.nord;
								tischdat[i + 2][1].ost = tbalt.ost;

							}

							// With identical numbering the three extra tables get sets bs1 * 2, 1
							// + bs1 * bs2 + bs2 and 2 + bs1 + bs2. Examples: bs1 = bs2 = 1 gives
							// 2, 3, 4; bs1 = bs2 = 0 gives 0, 1, 2; bs1 = 1, bs2 = 0 gives 2, 1,
							// 3.
							if (movedaten.boardnummernidentisch)
							{
								if (sandmod.modus != 0)
									// nach Sand??

								{
									tischdat[i][0].boardsatz = sandmod.bs1 * 2;
									tischdat[i][1].boardsatz = sandmod.bs1 * 2;
								}
								else
								// KO??

								{
									tischdat[i][0].boardsatz = sandmod.bs1 * 2;
									tischdat[i][1].boardsatz = sandmod.bs1 * 2;
								}
							}
							else
							{
								tischdat[i][0].boardsatz = i;
								tischdat[i][1].boardsatz = i;

								// After Sand the sets run consecutively across the three tables as
								// i * 2, i * 2 - 1 and i * 2 - 2. With lasttisch2 = 4 that gives
								// 8, 9, 10.
								if (sandmod.modus != 0)
									// nach Sand??

								{
									tischdat[i][0].boardsatz = i * 2;
									tischdat[i][1].boardsatz = i * 2;
								}
								else
								// KO??

								{
									tischdat[i][0].boardsatz = i;
									tischdat[i][1].boardsatz = i;
								}

							}

							// After Sand each of the two rounds plays half the boards, using
							// integer division, so 7 boards gives 3.
							if (sandmod.modus != 0)
							// nach Sand??

							{
								tischdat[i][1].anzboards = movedaten.boards / 2;
								tischdat[i][0].anzboards = movedaten.boards / 2;
							}
							else
							// KO??

							{
								tischdat[i][1].anzboards = movedaten.boards;
								tischdat[i][0].anzboards = movedaten.boards;
							}

						}

						if (i == lasttisch2 + 1)
						{
							// NORM oder KO?

							if (kampf.home > 0)
							{
								tischdat[i - 1][1].nord = kampf.home * 100 + 1;
								tischdat[i - 1][0].ost = kampf.home * 100 + 2;
							}
							else if (kampf.home < 0)
							{
								tischdat[i - 1][1].nord = kampf.home * 100 - 1;
								tischdat[i - 1][0].ost = kampf.home * 100 - 2;
							}

							if (kampf.gast > 0)
							{
								tischdat[i - 1][0].nord = kampf.gast * 100 + 1;
								tischdat[i - 1][1].ost = kampf.gast * 100 + 2;
							}
							else if (kampf.gast < 0)
							{
								tischdat[i - 1][0].nord = kampf.gast * 100 - 1;
								tischdat[i - 1][1].ost = kampf.gast * 100 - 2;
							}
							else
							{
								KampfNeu9 kampf2 = (KampfNeu9) durchgang.kaempfe.elementAt(i + 1);
								tischdat[i - 1][1].ost = kampf2.home * 100 + 2;
								tischdat[i - 1][0].nord = kampf2.home * 100 + 1;
							}

							tischdat[i - 1][1].sued = tischdat[i - 1][1].nord;
							tischdat[i - 1][1].west = tischdat[i - 1][1].ost;
							tischdat[i - 1][0].sued = tischdat[i - 1][0].nord;
							tischdat[i - 1][0].west = tischdat[i - 1][0].ost;

							if (!movedaten.sandkastenneu && sandmod.modus == 0)
							// neu mischen
							{
							// das alte einlesen

								Vector helpvector = (Vector) ((TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktDurchgang - 1)).tische.elementAt(0);
								Object[] dat = (Object[]) helpvector.elementAt(i - 1);
								Vector tisch = (Vector) dat[1];
								Tischbelegung4 tbalt = (Tischbelegung4) tisch.elementAt(0);

								tischdat[i - 1][0].nord = tbalt.nord;
								tischdat[i - 1][0].ost = tbalt.ost;
								tbalt = (Tischbelegung4) tisch.elementAt(1);
								tischdat[i - 1][1].nord = tbalt.nord;
								tischdat[i - 1][1].ost = tbalt.ost;

							}

							if (movedaten.boardnummernidentisch)
							{
								if (sandmod.modus != 0)
									// nach Sand??

								{
									tischdat[i][0].boardsatz = 1 + sandmod.bs1 * sandmod.bs2 + sandmod.bs2;
									tischdat[i][1].boardsatz = 1 + sandmod.bs1 * sandmod.bs2 + sandmod.bs2;
								}
								else
								// KO??

								{
									tischdat[i][0].boardsatz = 1 + sandmod.bs1 * sandmod.bs2 + sandmod.bs2;
									tischdat[i][1].boardsatz = 1 + sandmod.bs1 * sandmod.bs2 + sandmod.bs2;
								}
							}
							else
							{
								tischdat[i][0].boardsatz = i;
								tischdat[i][1].boardsatz = i;

								if (sandmod.modus != 0)
									// nach Sand??
								{
									tischdat[i][0].boardsatz = i * 2 - 1;
									tischdat[i][1].boardsatz = i * 2 - 1;
								}
								else
								// KO??
								{
									tischdat[i][0].boardsatz = i;
									tischdat[i][1].boardsatz = i;
								}

							}

							if (sandmod.modus != 0)
							// nach Sand??
							{
								tischdat[i][1].anzboards = movedaten.boards / 2;
								tischdat[i][0].anzboards = movedaten.boards / 2;
							}
							else
							// KO??
							{
								tischdat[i][1].anzboards = movedaten.boards;
								tischdat[i][0].anzboards = movedaten.boards;
							}

						}

						if (i == lasttisch2 + 2)
						{
							// NORM oder KO?

							if (kampf.home > 0)
							{
								tischdat[i - 1][1].nord = kampf.home * 100 + 1;
								tischdat[i - 1][0].ost = kampf.home * 100 + 2;
							}
							else if (kampf.home < 0)
							{
								tischdat[i - 1][1].nord = kampf.home * 100 - 1;
								tischdat[i - 1][0].ost = kampf.home * 100 - 2;
							}

							if (kampf.gast > 0)
							{
								tischdat[i - 1][1].ost = kampf.gast * 100 + 2;
								tischdat[i - 1][0].nord = kampf.gast * 100 + 1;
							}
							else if (kampf.gast < 0)
							{
								tischdat[i - 1][1].ost = kampf.gast * 100 - 2;
								tischdat[i - 1][0].nord = kampf.gast * 100 - 1;
							}
							else
							{
								// For the last extra table the filler comes from the match at
								// lasttisch2.
								KampfNeu9 kampf2 = (KampfNeu9) durchgang.kaempfe.elementAt(i - 2);
								tischdat[i - 1][1].ost = kampf2.home * 100 + 2;
								tischdat[i - 1][0].nord = kampf2.home * 100 + 1;
							}

							tischdat[i - 1][1].sued = tischdat[i - 1][1].nord;
							tischdat[i - 1][1].west = tischdat[i - 1][1].ost;
							tischdat[i - 1][0].sued = tischdat[i - 1][0].nord;
							tischdat[i - 1][0].west = tischdat[i - 1][0].ost;

							if (!movedaten.sandkastenneu && sandmod.modus == 0)
							// neu mischen:
							{
							// das alte einlesen

								Vector helpvector = (Vector) ((TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktDurchgang - 1)).tische.elementAt(0);
								Object[] dat = (Object[]) helpvector.elementAt(i - 1);
								Vector tisch = (Vector) dat[1];
								Tischbelegung4 tbalt = (Tischbelegung4) tisch.elementAt(0);

								tischdat[i - 1][0].nord = tbalt.nord;
								tischdat[i - 1][0].ost = tbalt.ost;
								tbalt = (Tischbelegung4) tisch.elementAt(1);
								tischdat[i - 1][1].nord = tbalt.nord;
								tischdat[i - 1][1].ost = tbalt.ost;

							}

							if (movedaten.boardnummernidentisch)
							{
								if (sandmod.modus != 0)
									// nach Sand??

								{
									tischdat[i][0].boardsatz = 2 + sandmod.bs1 + sandmod.bs2;
									tischdat[i][1].boardsatz = 2 + sandmod.bs1 + sandmod.bs2;
								}
								else
								// KO??

								{
									tischdat[i][0].boardsatz = 2 + sandmod.bs1 + sandmod.bs2;
									tischdat[i][1].boardsatz = 2 + sandmod.bs1 + sandmod.bs2;
								}
							}
							else
							{
								tischdat[i][0].boardsatz = i;
								tischdat[i][1].boardsatz = i;

								if (sandmod.modus != 0)
									// nach Sand??
								{
									tischdat[i][0].boardsatz = i * 2 - 2;
									tischdat[i][1].boardsatz = i * 2 - 2;
								}
								else
								// KO??
								{
									tischdat[i][0].boardsatz = i;
									tischdat[i][1].boardsatz = i;
								}

							}

							if (sandmod.modus != 0)
							// nach Sand??
							{
								tischdat[i][1].anzboards = movedaten.boards / 2;
								tischdat[i][0].anzboards = movedaten.boards / 2;
							}
							else
							// KO??
							{
								tischdat[i][1].anzboards = movedaten.boards;
								tischdat[i][0].anzboards = movedaten.boards;
							}

						}

						// Sets 2, 3 and 4 with identical numbering start from sandmod.bdshift
						// minus the set times anzboards, so anzboards must be set earlier in this
						// pass and bdshift needs at least 3 entries. For set 2 the bs1/bs2 tests
						// only match 0 or 1; any other value leaves bnh at its base.
						for (int kkk = 0; kkk < 2; kkk++)
						{
							int bnh = movedaten.abboardnr;

							if (movedaten.sandkastenneu || sandmod.modus != 0)
							// nach Sand

							{
								bnh = movedaten.abboardnr;
							}
							else
							{
								if (movedaten.boardnummernidentisch)
								{
									bnh = movedaten.abboardnr - movedaten.boards;
								}
							}

							if (movedaten.boardnummernidentisch)
							{
								if (tischdat[i][kkk].boardsatz == 2)
								{
									if (sandmod.bs1 == 0 && sandmod.bs2 == 0)
									{
										bnh = sandmod.bdshift[2] - 2 * tischdat[i][kkk].anzboards;
									}

									if (sandmod.bs1 == 0 && sandmod.bs2 == 1)
									{
										bnh = sandmod.bdshift[1] - 2 * tischdat[i][kkk].anzboards;
									}

									if (sandmod.bs1 == 1)
									{
										bnh = sandmod.bdshift[0] - 2 * tischdat[i][kkk].anzboards;
									}
								}

								if (tischdat[i][kkk].boardsatz == 3)
								{
									if ((sandmod.bs1 == 1) && (sandmod.bs2 == 1))
									{
										bnh = sandmod.bdshift[1] - 3 * tischdat[i][kkk].anzboards;
									}
									else
									{
										bnh = sandmod.bdshift[2] - 3 * tischdat[i][kkk].anzboards;
									}
								}

								if (tischdat[i][kkk].boardsatz == 4)
								{
									bnh = sandmod.bdshift[2] - 4 * tischdat[i][kkk].anzboards;
								}
							}

							tischdat[i][kkk].boardshift = bnh;
						}
					}
					else
					// kopf je 4, 2*NORD
					{
						// pfeilabstand; runde 1 tisch 3 und 4 mischen

						if (i == lasttisch2)
						{
							// NORM oder KO?
							if (kampf.home > 0)
							{
								tischdat[i][0].nord = kampf.home * 100 + 1;
								tischdat[i][1].nord = kampf.home * 100 + 1;
								tischdat[i][2].ost = kampf.home * 100 + 2;
								tischdat[i][3].ost = kampf.home * 100 + 2;
							}
							else if (kampf.home < 0)
							{
								tischdat[i][0].nord = kampf.home * 100 - 1;
								tischdat[i][1].nord = kampf.home * 100 - 1;
								tischdat[i][2].ost = kampf.home * 100 - 2;
								tischdat[i][3].ost = kampf.home * 100 - 2;
							}

							if (kampf.gast > 0)
							{
								tischdat[i][0].ost = kampf.gast * 100 + 2;
								tischdat[i][1].ost = kampf.gast * 100 + 1;
								tischdat[i][2].nord = kampf.gast * 100 + 1;
								tischdat[i][3].nord = kampf.gast * 100 + 2;
							}
							else if (kampf.gast < 0)
							{
								tischdat[i][0].ost = kampf.gast * 100 - 2;
								tischdat[i][1].ost = kampf.gast * 100 - 1;
								tischdat[i][2].nord = kampf.gast * 100 - 1;
								tischdat[i][3].nord = kampf.gast * 100 - 2;
							}

							tischdat[i][0].sued = tischdat[i][0].nord;
							tischdat[i][0].west = tischdat[i][0].ost;
							tischdat[i][1].sued = tischdat[i][1].nord;
							tischdat[i][1].west = tischdat[i][1].ost;
							tischdat[i][2].sued = tischdat[i][0].nord;
							tischdat[i][2].west = tischdat[i][0].ost;
							tischdat[i][3].sued = tischdat[i][1].nord;
							tischdat[i][3].west = tischdat[i][1].ost;

							if (movedaten.boardnummernidentisch)
							{
								tischdat[i][0].boardsatz = 2;
								tischdat[i][1].boardsatz = 3;
								tischdat[i][2].boardsatz = 2;
								tischdat[i][3].boardsatz = 3;

							}
							else
							{
								tischdat[i][0].boardsatz = i;
								tischdat[i][1].boardsatz = i + 1;
								tischdat[i][2].boardsatz = i;
								tischdat[i][3].boardsatz = i + 1;
							}

							// With sandhalbzeit each of the four rounds plays half the boards.
							if (sandhalbzeit == true)
							{
								tischdat[i][0].anzboards = movedaten.boards / 2;
								tischdat[i][1].anzboards = movedaten.boards / 2;
								tischdat[i][2].anzboards = movedaten.boards / 2;
								tischdat[i][3].anzboards = movedaten.boards / 2;
							}
							else
							{
								tischdat[i][0].anzboards = movedaten.boards;
								tischdat[i][1].anzboards = movedaten.boards;
								tischdat[i][2].anzboards = movedaten.boards;
								tischdat[i][3].anzboards = movedaten.boards;
							}

						}

						if (i == lasttisch2 + 1)
						{

							// NORM oder KO?

							if (kampf.home > 0)
							{
								tischdat[i][0].nord = kampf.home * 100 + 1;
								tischdat[i][1].ost = kampf.home * 100 + 2;
								tischdat[i][2].ost = kampf.home * 100 + 2;
								tischdat[i][3].ost = kampf.home * 100 + 1;
							}
							else if (kampf.home < 0)
							{
								tischdat[i][0].nord = kampf.home * 100 - 1;
								tischdat[i][1].ost = kampf.home * 100 - 2;
								tischdat[i][2].ost = kampf.home * 100 - 2;
								tischdat[i][3].ost = kampf.home * 100 - 1;
							}

							if (kampf.gast > 0)
							{
								tischdat[i][0].ost = kampf.gast * 100 + 2;
								tischdat[i][1].nord = kampf.gast * 100 + 1;
								tischdat[i][2].nord = kampf.gast * 100 + 2;
								tischdat[i][3].nord = kampf.gast * 100 + 1;
							}
							else if (kampf.gast < 0)
							{
								tischdat[i][0].ost = kampf.gast * 100 - 2;
								tischdat[i][1].nord = kampf.gast * 100 - 1;
								tischdat[i][2].nord = kampf.gast * 100 - 2;
								tischdat[i][3].nord = kampf.gast * 100 - 1;
							}

							tischdat[i][0].west = tischdat[i][0].ost;
							tischdat[i][0].sued = tischdat[i][0].nord;
							tischdat[i][1].sued = tischdat[i][1].nord;
							tischdat[i][1].west = tischdat[i][1].ost;
							tischdat[i][2].sued = tischdat[i][0].nord;
							tischdat[i][2].west = tischdat[i][0].ost;
							tischdat[i][3].sued = tischdat[i][1].nord;
							tischdat[i][3].west = tischdat[i][1].ost;

							if (movedaten.boardnummernidentisch)
							{
								tischdat[i][0].boardsatz = 4;
								tischdat[i][1].boardsatz = 4;
								tischdat[i][2].boardsatz = 5;
								tischdat[i][3].boardsatz = 5;
							}
							else
							{
								tischdat[i][0].boardsatz = i + 1;
								tischdat[i][1].boardsatz = i + 1;
								tischdat[i][2].boardsatz = i + 2;
								tischdat[i][3].boardsatz = i + 2;

							}

							if (sandhalbzeit == true)
							{
								tischdat[i][0].anzboards = movedaten.boards / 2;
								tischdat[i][1].anzboards = movedaten.boards / 2;
								tischdat[i][2].anzboards = movedaten.boards / 2;
								tischdat[i][3].anzboards = movedaten.boards / 2;
							}
							else
							{
								tischdat[i][0].anzboards = movedaten.boards;
								tischdat[i][1].anzboards = movedaten.boards;
								tischdat[i][2].anzboards = movedaten.boards;
								tischdat[i][3].anzboards = movedaten.boards;
							}

						}

						if (i == lasttisch2 + 2)
						{

							if (kampf.home > 0)
							{
								tischdat[i][0].nord = kampf.home * 100 + 1;
								tischdat[i][1].nord = kampf.home * 100 + 2;
								tischdat[i][2].ost = kampf.home * 100 + 1;
								tischdat[i][3].ost = kampf.home * 100 + 2;
							}
							else if (kampf.home < 0)
							{
								tischdat[i][0].nord = kampf.home * 100 - 1;
								tischdat[i][1].nord = kampf.home * 100 - 2;
								tischdat[i][2].ost = kampf.home * 100 - 1;
								tischdat[i][3].ost = kampf.home * 100 - 2;
							}

							if (kampf.gast > 0)
							{
								tischdat[i][0].ost = kampf.gast * 100 + 2;
								tischdat[i][1].ost = kampf.gast * 100 + 2;
								tischdat[i][2].nord = kampf.gast * 100 + 1;
								tischdat[i][3].nord = kampf.gast * 100 + 1;
							}
							else if (kampf.gast < 0)
							{
								tischdat[i][0].ost = kampf.gast * 100 - 2;
								tischdat[i][1].ost = kampf.gast * 100 - 2;
								tischdat[i][2].nord = kampf.gast * 100 - 1;
								tischdat[i][3].nord = kampf.gast * 100 - 1;
							}

							tischdat[i][0].sued = tischdat[i][0].nord;
							tischdat[i][0].west = tischdat[i][0].ost;
							tischdat[i][1].sued = tischdat[i][1].nord;
							tischdat[i][1].west = tischdat[i][1].ost;
							tischdat[i][2].sued = tischdat[i][0].nord;
							tischdat[i][2].west = tischdat[i][0].ost;
							tischdat[i][3].sued = tischdat[i][1].nord;
							tischdat[i][3].west = tischdat[i][1].ost;

							if (movedaten.boardnummernidentisch)
							{
								tischdat[i][0].boardsatz = 6;
								tischdat[i][1].boardsatz = 7;
								tischdat[i][2].boardsatz = 7;
								tischdat[i][3].boardsatz = 6;
							}
							else
							{
								tischdat[i][0].boardsatz = i + 2;
								tischdat[i][1].boardsatz = i + 3;
								tischdat[i][2].boardsatz = i + 3;
								tischdat[i][3].boardsatz = i + 2;
							}

							if (sandhalbzeit == true)
							{
								tischdat[i][0].anzboards = movedaten.boards / 2;
								tischdat[i][1].anzboards = movedaten.boards / 2;
								tischdat[i][2].anzboards = movedaten.boards / 2;
								tischdat[i][3].anzboards = movedaten.boards / 2;
							}
							else
							{
								tischdat[i][0].anzboards = movedaten.boards;
								tischdat[i][1].anzboards = movedaten.boards;
								tischdat[i][2].anzboards = movedaten.boards;
								tischdat[i][3].anzboards = movedaten.boards;
							}

						}

						// This runs whatever boardnummernidentisch is. Sets other than 2, 3 and 4,
						// such as 5 to 7 above, keep abboardnr.
						for (int kkk = 0; kkk < 4; kkk++)
						{
							int bnh = movedaten.abboardnr;

							if (tischdat[i][kkk].boardsatz == 2)
							{
								if (sandmod.bs1 == 0 && sandmod.bs2 == 0)
								{
									bnh = sandmod.bdshift[2] - 2 * tischdat[i][kkk].anzboards;
								}

								if (sandmod.bs1 == 0 && sandmod.bs2 == 1)
								{
									bnh = sandmod.bdshift[1] - 2 * tischdat[i][kkk].anzboards;
								}

								if (sandmod.bs1 == 1)
								{
									bnh = sandmod.bdshift[0] - 2 * tischdat[i][kkk].anzboards;
								}
							}

							if (tischdat[i][kkk].boardsatz == 3)
							{
								if ((sandmod.bs1 == 1) && (sandmod.bs2 == 1))
								{
									bnh = sandmod.bdshift[1] - 3 * tischdat[i][kkk].anzboards;
								}
								else
								{
									bnh = sandmod.bdshift[2] - 3 * tischdat[i][kkk].anzboards;
								}
							}

							if (tischdat[i][kkk].boardsatz == 4)
							{
								bnh = sandmod.bdshift[2] - 4 * tischdat[i][kkk].anzboards;
							}

							tischdat[i][kkk].boardshift = bnh;
						}

					}

				}

				if (i < lasttisch2)
				{

                    tischdat3[i][jj].boardshift=tischdat[i][jj].boardshift;

					if (kampf.home >= 0)
					{
						tischdat3[i][jj].ost = kampf.home * 100 + 2;
					}
					else if (kampf.home < 0)
					{
						tischdat3[i][jj].ost = kampf.home * 100 - 2;
					}

					if (kampf.gast >= 0)
					{
						tischdat3[i][jj].nord = kampf.gast * 100 + 1;
					}
					else if (kampf.gast < 0)
					{
						tischdat3[i][jj].nord = kampf.gast * 100 - 1;
					}

					tischdat3[i][jj].sued = tischdat[i][jj].nord;
					tischdat3[i][jj].west = tischdat[i][jj].ost;

					if (movedaten.boardnummernidentisch)
					{
						tischdat3[i][jj].boardsatz = tischdat[i][jj].boardsatz;
					}
					else
					{
						tischdat3[i][jj].boardsatz = i + jj * lasttisch2;
					}

					tischdat3[i][jj].anzboards  = movedaten.boards;

								// With kopfflag, round 1 of both rooms is rewritten with the pairs
								// crossed and gets set 1 or i. This needs at least two rounds,
								// which kopfflag gives through ende = 2 * plusrunden. It runs on
								// every jj pass and writes the same values each time.
								if (movedaten.kopfflag)
					{
						// kopf dann boardnummern nach Sand identisch
						if (kampf.home >= 0)
						{
							tischdat[i][1].nord = kampf.home * 100 + 1;
							tischdat3[i][1].ost = kampf.home * 100 + 2;
						}
						else
						{
							tischdat[i][1].nord = kampf.home * 100 - 1;
							tischdat3[i][1].ost = kampf.home * 100 - 2;
						}

						if (kampf.gast >= 0)
						{
							tischdat[i][1].ost = kampf.gast * 100 + 1;
							tischdat3[i][1].nord = kampf.gast * 100 + 2;
						}
						else
						{
							tischdat[i][1].ost = kampf.gast * 100 - 1;
							tischdat3[i][1].nord = kampf.gast * 100 - 2;
						}


								tischdat[i][1].sued = tischdat[i][1].nord;
						tischdat[i][1].west = tischdat[i][1].ost;

						if (movedaten.boardnummernidentisch)
						{
							tischdat[i][1].boardsatz = 1;
						}
						else
						{
							tischdat[i][1].boardsatz = i;
						}

						tischdat[i][1].anzboards  = movedaten.boards;

						tischdat3[i][1].sued = tischdat[i][1].nord;
						tischdat3[i][1].west = tischdat[i][1].ost;


						if (movedaten.boardnummernidentisch)
						{
							tischdat3[i][1].boardsatz = 1;
						}
						else
						{
							tischdat3[i][1].boardsatz = i;
						}

						tischdat3[i][1].anzboards  = movedaten.boards;
					}


				}

				}

		}

		Vector tische3 = new Vector();

		// Alle normalen Tische
		for(int i=0;i<lasttisch1;i++)
					{
						Vector tisch=new Vector();
						int ende2	= tischdat[i].length;

						for(int j=0;j<ende2;j++)
						{
							// Boardzählung
							maxb=Math.max(maxb,tischdat[i][j].boardsatz);
							// A seat whose team number (code / 100) is in sitzListe is stored
							// negative.
							if (sitzListe.contains(new Integer(tischdat[i][j].nord / 100)))
							{
								tischdat[i][j].nord = (Math.abs(tischdat[i][j].nord)) * -1;
							}

							if (sitzListe.contains(new Integer(tischdat[i][j].ost / 100)))
							{
								tischdat[i][j].ost = (Math.abs(tischdat[i][j].ost)) * -1;
							}


							tisch.add(tischdat[i][j]);

							if (tischdat[i][j].nord > 0)
							{
								maxgruppe = Math.max(maxgruppe, tischdat[i][j].nord / 100);
								maxpaare = Math.max(maxpaare, tischdat[i][j].nord % 100);
								nl.add(new Integer(tischdat[i][j].nord));
							}

							if (tischdat[i][j].ost > 0)
							{
								maxgruppe = Math.max(maxgruppe, tischdat[i][j].ost / 100);
								maxpaare = Math.max(maxpaare, tischdat[i][j].ost % 100);
								nl.add(new Integer(tischdat[i][j].ost));
							}

						}




							Object[] dat = new Object[4];
							dat[0] = tischdat2[i];
							dat[1] = tisch;
							dat[2] = movename;
							dat[3] = new Integer(movedaten.maxboards);
							tische.add(dat);
							tische3.add(dat);
					}


		// durchgang.tische gets two groups per call, all tables first and the Howell copies
		// second. The mixing step reads element 0 of the previous Durchgang as its table group.
		durchgang.tische.add(tische3);


		// Howell/Barometer
		Vector tische2 = new Vector();

		// Sandkasten zusätzlich nummerieren??
		boolean sandp = movedaten.ersetzeflag[3];

		// lauf über tischdat3


					for(int i=0;i<lasttisch2;i++)
					{
						Vector tisch=new Vector();
						int ende2	= tischdat3[i].length;

						// Howell sets count toward maxb only when ersetzeflag[3] is set.
						for(int j=0;j<tischdat[i].length ;j++)
						{
							// Boardzählung
							if(sandp)
							{maxb=Math.max(maxb,tischdat3[i][j].boardsatz);
							}

							// Here the whole seat code is looked up in sitzListe.
							if (sitzListe.contains(new Integer(tischdat3[i][j].nord)))
							{
								tischdat3[i][j].nord = (Math.abs(tischdat3[i][j].nord)) * -1;
							}

							if (sitzListe.contains(new Integer(tischdat3[i][j].ost)))
							{
								tischdat3[i][j].ost = (Math.abs(tischdat3[i][j].ost)) * -1;
							}


							tisch.add(tischdat3[i][j]);

							if (tischdat3[i][j].nord > 0)
							{
								maxgruppe = Math.max(maxgruppe, tischdat3[i][j].nord / 100);
								maxpaare = Math.max(maxpaare, tischdat3[i][j].nord % 100);
								nl.add(new Integer(tischdat3[i][j].nord));
							}

							if (tischdat[i][j].ost > 0)
							{
								maxgruppe = Math.max(maxgruppe, tischdat3[i][j].ost / 100);
								maxpaare = Math.max(maxpaare, tischdat3[i][j].ost % 100);
								nl.add(new Integer(tischdat3[i][j].ost));
							}

						}

							Object[] dat = new Object[4];
							dat[0] = tischdat4[i];
							dat[1] = tisch;
							dat[2] = movename;
							dat[3]=new Integer(movedaten.maxboards);
							tische2.add(dat);
							tische.add(dat);
					}





		// The result is the highest boardsatz plus one, so a highest set of 4 returns 5.
		durchgang.tische.add(tische2);

		// Anzahl Boards mit zurück
		return maxb+1;
	}

	/**
	 * Builds the movement dialog. When datenneu is false the dialog is never shown and the OK
	 * handler runs at once with the prefilled values.
	 */
	public void setKaempfe() {
		JDialog howdialog = new JDialog(Merlin.frame, false);
		Sandkasten sd = null;
		anztjegruppe = movedaten.tische;
		// First round while seeding from a previous class: the table count is the number of teams
		// with a positive number. Index 0 of every block is skipped.
		if (modus3 == 1 && aktDurchgang == 1) {
			anztjegruppe = 0;
			Vector teamn = (Vector) klasse.namen.elementAt(0);

			for (int ii = 0; ii < teamn.size(); ii++) {
				for (int jj = 1; jj < ((Vector) teamn.elementAt(ii)).size(); jj++) {
					if (((TeamListeNeu3) ((Vector) teamn.elementAt(ii)).elementAt(jj)).teamnummer > 0) {
						anztjegruppe++;
					}
				}
			}
			movedaten.tische = anztjegruppe;
		}
		// From round 2 on, every setting is copied from the entry at aktDurchgang - 1 of
		// klasse.teamdurchgang.
		if (aktDurchgang > 1) {
			TeamDurchgangNeu4 durchgang1 =
					(TeamDurchgangNeu4) klasse.teamdurchgang.elementAt(aktDurchgang - 1);
			TeamMovegrunddatenNeu md;
			// For modus other than 0 and 3 the matching table row's movement is used, otherwise
			// the first one. The minboard value of 0 is overwritten at once by abboardnr.
			if (durchgang1.modus != 3 && durchgang1.modus != 0) {
				durchgang.minboard = 0;
				md = (TeamMovegrunddatenNeu) durchgang1.movements.elementAt(aktTischreihe - 1);
				durchgang.minboard = movedaten.abboardnr;
				System.out.println("MoveEIN DGMINBD " + durchgang.minboard + "(" + durchgang1.minboard + "+" + md.boards + " :::" + movedaten.abboardnr);

			} else {
				md = (TeamMovegrunddatenNeu) durchgang1.movements.elementAt(0);
				durchgang.minboard = 0;
			}
			movedaten.tischfarbe = md.tischfarbe;
			movedaten.scramblerunde[0] = md.scramblerunde[0];
			movedaten.scramblerunde[1] = md.scramblerunde[1];
			movedaten.scramblerunde[2] = md.scramblerunde[2];
			movedaten.scramblerunde[3] = md.scramblerunde[3];
			movedaten.doublizierrunden = md.doublizierrunden;
			movedaten.arrowswitch = (Vector) md.arrowswitch.clone();
			movedaten.springer[0] = md.springer[0];
			movedaten.springer[1] = md.springer[1];
			movedaten.tische = md.tische;
			anztjegruppe = md.tische;
			// Modus 3 halves the table count with integer division, so 7 gives 3.
			if (durchgang1.modus == 3) {
				movedaten.tische = md.tische / 2;
				anztjegruppe = movedaten.tische;

			} else if (durchgang1.modus == 2) {
				movedaten.tische = md.tische / 2;
				anztjegruppe = movedaten.tische;
				for (int ii = 1; ii < durchgang1.movements.size(); ii++) {
					TeamMovegrunddatenNeu mdh = (TeamMovegrunddatenNeu) durchgang1.movements.elementAt(ii);
					anztjegruppe += 1;
				}

			} else {
				// Otherwise the tables of all further movements are added.
				if (durchgang1.movements.size() > 1) {
					for (int ii = 1; ii < durchgang1.movements.size(); ii++) {
						TeamMovegrunddatenNeu mdh = (TeamMovegrunddatenNeu) durchgang1.movements.elementAt(ii);
						anztjegruppe += mdh.tische;
					}
				}
			}
			movedaten.plustische = md.plustische;
			movedaten.runden = md.runden;
			movedaten.plusrunden = md.plusrunden;
			movedaten.boards = md.boards;
			movedaten.maxboards = md.maxboards;
			movedaten.start = md.start;
			movedaten.ende = md.ende;
			movedaten.nr[0] = md.nr[0];
			movedaten.nr[1] = md.nr[1];
			movedaten.nr[2] = md.nr[2];
			movedaten.nr[3] = md.nr[3];
			movedaten.nr[4] = md.nr[4];
			// Assumes sitz and plus hold at least 5 entries, and ersetze, durch and ersetzeflag at
			// least 9.
			for (int i = 0; i < 5; i++) {
				movedaten.sitz[i] = md.sitz[i];
				movedaten.plus[i] = md.plus[i];
			}

			for (int i = 0; i < 9; i++) {
				movedaten.ersetze[i] = md.ersetze[i];
				movedaten.durch[i] = md.durch[i];
				movedaten.ersetzeflag[i] = md.ersetzeflag[i];
			}
			movedaten.hammel = md.hammel;
			movedaten.relais = md.relais;
			movedaten.anzspringer = md.anzspringer;
			movedaten.anzsitz = md.anzsitz;
			movedaten.luftmodus = md.luftmodus;
			movedaten.sitzflag = md.sitzflag;
			movedaten.springerflag = md.springerflag;
			movedaten.luftflag = md.luftflag;
			movedaten.kopfflag = md.kopfflag;
			movedaten.loseflag = md.loseflag;
			// Random drawing carries over into round 2 only.
			if (aktDurchgang > 2) {
				movedaten.loseflag = false;
			}
			movedaten.butlerflag = md.butlerflag;
			// After a sandbox round, sandkastenneu flips relative to the previous round. After a
			// bye round it is always true.
			if (md.arrowflag) {
				movedaten.sandkastenneu = !md.sandkastenneu;
			} else {
				movedaten.sandkastenneu = true;
			}
			// Every pass reads the entry for aktTischreihe. Sd stays set afterwards and later
			// locks the sandbox mode radios.
			for (int j = 0; j < durchgang1.sand.size(); j++) {
				sd = (Sandkasten) durchgang1.sand.elementAt(aktTischreihe - 1);
				if (sd.tischreihe == aktTischreihe) {
					if (sd.modus == 0) {
						// Normal sandbox: external board sets move ahead by one segment per
						// external set in use. Example: 6 boards with sets 1 and 2 external gives
						// a shift of 12.
						int anzbsplus = sd.bs1 + sd.bs2 + sd.bs3;
						if (sd.bs1 == 1) {
							sandmod.bdshift[0] = sd.bdshift[0];
							if (movedaten.sandkastenneu) {
								sandmod.bdshift[0] = sd.bdshift[0] + md.boards * anzbsplus;
							}
						}
						if (sd.bs2 == 1) {
							sandmod.bdshift[1] = sd.bdshift[1];
						}
						// Set 2 receives the shift whenever sandkastenneu is true, regardless of
						// bs2.
						if (movedaten.sandkastenneu) {
							sandmod.bdshift[1] = sd.bdshift[1] + md.boards * anzbsplus;
						}
						if (sd.bs3 == 1) {
							sandmod.bdshift[2] = sd.bdshift[2];
							if (movedaten.sandkastenneu) {
								sandmod.bdshift[2] = sd.bdshift[2] + md.boards * anzbsplus;
							}
						}
					}
					// Mini sandbox or halves: external sets move ahead by half a segment. Example:
					// 6 boards gives a shift of 3.
					if (sd.modus == 2 || sd.modus == 1) {
						if (sd.bs1 == 1) {
							sandmod.bdshift[0] = sd.bdshift[0] + md.boards / 2;
						}
						if (sd.bs2 == 1) {
							sandmod.bdshift[1] = sd.bdshift[1] + md.boards / 2;
						}
						if (sd.bs3 == 1) {
							sandmod.bdshift[2] = sd.bdshift[2] + md.boards / 2;
						}
					}
					// Modes above 1 are carried over as 1.
					if (sd.modus < 2) {
						sandmod.modus = sd.modus;
					} else {
						sandmod.modus = 1;
					}
				}
			}

		}

		JPanel einpane = new JPanel();

		JPanel linksoben = new JPanel();
		GridBagLayout gridbaglo = new GridBagLayout();
		GridBagConstraints clo = new GridBagConstraints();
		linksoben.setLayout(gridbaglo);

		JList anzl = new JList();
		JLabel anztl = new JLabel("Anzahl Teams");
		clo.gridx = 0;
		clo.gridy = 1;
		clo.gridwidth = 1;
		clo.gridheight = 1;
		clo.weightx = 0.0;
		clo.insets = new Insets(0, 3, 0, 1);
		clo.fill = GridBagConstraints.HORIZONTAL;
		gridbaglo.setConstraints(anztl, clo);
		linksoben.add(anztl);

		JRadioButton rb1 = new JRadioButton("mit Sandkasten", movedaten.arrowflag);
		JRadioButton rb2 = new JRadioButton("mit Bye-Runde", !movedaten.arrowflag);
		JCheckBox rb4 = new JCheckBox("letzte Runde Bye-Runde für Team: ");
		rb4.setToolTipText("Eingabe von 0: Bye-Runde für letztplatziertes Team");
		JRadioButton rb3 = new JRadioButton("default");
		WholeNumberField byegegen = new WholeNumberField(0, 4);
		byegegen.setToolTipText("Eingabe von 0: Bye-Runde für letztplatziertes Team");
		System.out.println("Bye/Sand" + movedaten.arrowflag);
		WholeNumberField anztischeein =
				new WholeNumberField(anztjegruppe,
						4);
		// The table count can only be edited in round 1 and not while seeding.
		if (aktDurchgang > 1 || modus3 == 1) {
			// Anzahl Tische ist nicht mehr änderbar!!!
			anztischeein.setEnabled(false);
		}
		// An even table count needs no bye, so "default" is forced and the sandbox and bye choice
		// is disabled. An odd count restores the choice from arrowflag.
		anztischeein.addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent evt) {
				movedaten.tische = anztischeein.getValue();
				if (movedaten.tische % 2 == 0) {
					// Gerade Anzahl, Bye muss default sein
					rb3.setSelected(true);
					rb1.setEnabled(false);
					rb2.setEnabled(false);
				} else {
					rb1.setEnabled(true);
					rb2.setEnabled(true);

					if (movedaten.arrowflag) {
						rb1.setSelected(true);
					} else {
						rb2.setSelected(true);
					}
					rb3.setSelected(false);
				}
			}

			@Override
			public void focusGained(FocusEvent evt) {

			}
		});
		clo.gridx = 1;
		clo.gridy = 1;
		clo.insets = new Insets(0, 2, 0, 3);
		gridbaglo.setConstraints(anztischeein, clo);
		linksoben.add(anztischeein);

		// Preselected only when the stored text is non-empty and not "0".
		JCheckBox freiloscb = new JCheckBox("Freilos gegen",
				(freilostext.length() > 0 && !freilostext.equals("0")));
		JTextField freilostf = new JTextField(freilostext);

		if (modus == 3) {

			clo.gridx = 0;
			clo.gridy = 2;

			clo.insets = new Insets(0, 2, 0, 3);
			gridbaglo.setConstraints(freiloscb, clo);
			linksoben.add(freiloscb);

			clo.gridx = 1;
			clo.gridy = 2;
			clo.insets = new Insets(0, 2, 0, 3);
			gridbaglo.setConstraints(freilostf, clo);
			linksoben.add(freilostf);
		}

		JLabel anzbl = new JLabel("Anzahl Boards je Segment");
		clo.gridx = 0;
		clo.gridy = 6;
		clo.gridwidth = 1;
		clo.insets = new Insets(0, 3, 0, 1);
		gridbaglo.setConstraints(anzbl, clo);
		linksoben.add(anzbl);

		WholeNumberField anzboards =
				new WholeNumberField(movedaten.boards, 4);
		anzboards.addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent evt) {
				movedaten.boards = anzboards.getValue();
				// A count below 1 is replaced by 6 with a beep.
				if (movedaten.boards < 1) {
					toolkit.beep();
					movedaten.boards = 6;
					anzboards.setValue(6);
				}

				// An odd table count with odd boards only allows the normal sandbox.
				if (rb1.isSelected()
						&& movedaten.tische % 2 == 1
						&& movedaten.boards % 2 == 1
						&& sandmod.modus != 0) {
					JOptionPane.showMessageDialog(null,
							"!! Achtung !! \n"
									+ "Bei einer ungeraden Anzahl von Boards je Kampf ist kein \n"
									+ "Minisandkasten und kein Sandkasten mit 2 Halbzeiten möglich,\n\n"
									+ "Bitte korrigieren!",
							"Merlin - Warnung",
							JOptionPane.ERROR_MESSAGE);
				}
			}

			@Override
			public void focusGained(FocusEvent evt) {
				// Setkorr is set when OK rejected zero boards. The next focus resets the field to
				// 6 once.
				if (movedaten.boards < 1 && setkorr) {
					toolkit.beep();
					movedaten.boards = 6;
					anzboards.setValue(6);
					setkorr = false;
				}

			}
		});
		clo.gridx = 1;
		clo.gridy = 6;
		clo.insets = new Insets(0, 2, 0, 3);
		gridbaglo.setConstraints(anzboards, clo);
		linksoben.add(anzboards);

		JLabel tf = new JLabel("");
		clo.gridx = 2;
		clo.gridy = 6;
		clo.weightx = 1.0;
		clo.insets = new Insets(0, 2, 0, 3);
		gridbaglo.setConstraints(tf, clo);
		linksoben.add(tf);
		JLabel anzseg = new JLabel("Anzahl Segmente");
		clo.gridx = 0;
		clo.gridy = 5;
		clo.gridwidth = 1;
		clo.insets = new Insets(0, 3, 0, 1);
		gridbaglo.setConstraints(anzseg, clo);
		linksoben.add(anzseg);
		// At least one segment is enforced here and again on focus loss.
		if (movedaten.plusrunden == 0) {
			movedaten.plusrunden = 1;
		}
		WholeNumberField anzsegment =
				new WholeNumberField(movedaten.plusrunden, 4);
		anzsegment.addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent evt) {
				movedaten.plusrunden = anzsegment.getValue();
				if (movedaten.plusrunden < 1) {
					toolkit.beep();
					movedaten.plusrunden = 1;
					anzsegment.setValue(1);
				}
			}

			@Override
			public void focusGained(FocusEvent evt) {

			}
		});
		clo.gridx = 1;
		clo.gridy = 5;
		clo.insets = new Insets(0, 2, 0, 3);
		gridbaglo.setConstraints(anzsegment, clo);
		linksoben.add(anzsegment);

		if (aktDurchgang > 1) {
			JButton buzu = new JButton("Zusätzliches Team einfügen");
			clo.gridx = 0;
			clo.gridy = 13;
			clo.gridwidth = 2;
			clo.insets = new Insets(3, 5, 3, 5);
			gridbaglo.setConstraints(buzu, clo);
			linksoben.add(buzu);
			buzu.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					getzusaetzlich(howdialog);
				}
			});
		}

		linksoben.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(
						"Grunddaten"),
				linksoben.getBorder()));

		JPanel linksunten2 = new JPanel();
		GridBagLayout gridbaglu2 = new GridBagLayout();
		GridBagConstraints clu2 = new GridBagConstraints();
		linksunten2.setLayout(gridbaglu2);

		JPanel linksmitte = new JPanel();
		GridBagLayout gridbaglm = new GridBagLayout();
		GridBagConstraints clm = new GridBagConstraints();
		linksmitte.setLayout(gridbaglm);

		JLabel posl = new JLabel(" ");
		clm.gridx = 0;
		clm.gridy = 0;
		clm.gridwidth = 1;
		clm.gridheight = 1;
		clm.weightx = 0.0;
		clm.insets = new Insets(0, 5, 0, 5);
		clm.fill = GridBagConstraints.HORIZONTAL;
		gridbaglm.setConstraints(posl, clm);
		linksmitte.add(posl);

		JLabel paarnr = new JLabel(
				" Teamnummern ab ",
				JLabel.CENTER);
		clm.gridx = 0;
		clm.gridy = 0;
		clm.gridwidth = 1;
		clm.insets = new Insets(0, 5, 0, 5);
		gridbaglm.setConstraints(paarnr, clm);
		linksmitte.add(paarnr);

		WholeNumberField paarnrns =
				new WholeNumberField(movedaten.nr[0], 4);
		paarnrns.addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent evt) {
				movedaten .nr[0] = paarnrns.getValue();
			}

			@Override
			public void focusGained(FocusEvent evt) {

			}
		});
		clm.gridx = 0;
		clm.gridy = 1;
		clm.insets = new Insets(0, 0, 0, 0);
		gridbaglm.setConstraints(paarnrns, clm);
		linksmitte.add(paarnrns);

		linksmitte.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(
						"Teamnummern" ),
				linksmitte.getBorder()));

		WholeNumberField getanz1 =
				new WholeNumberField(movedaten.sitz[3], 3);
		WholeNumberField getanz3 =
				new WholeNumberField(movedaten.sitz[2], 3);
		WholeNumberField getanz4 =
				new WholeNumberField(movedaten.sitz[1], 3);
		JCheckBox playoff = new JCheckBox("+ Kampf um Platz 3");
		// The OK handler reads this many entries from platzierungko, so the value must not exceed
		// its size.
		WholeNumberField getanzgr =
				new WholeNumberField(platzierungko.size(), 3);

		JPanel linksunten = new JPanel();
		GridBagLayout gridbaglu = new GridBagLayout();
		GridBagConstraints clu = new GridBagConstraints();
		linksunten.setLayout(gridbaglu);

		if (modus != 3) {
			// Platzierungsblöcke
			JLabel ll3 = new JLabel("Anzahl Platzierungsblöcke");
			clu.gridwidth = 1;
			clu.gridx = 0;
			clu.gridy = 1;
			clu.insets = new Insets(5, 3, 0, 0);
			gridbaglu.setConstraints(ll3, clu);
			linksunten.add(ll3);

			clu.gridwidth = 1;
			clu.gridx = 1;
			clu.gridy = 1;
			clu.insets = new Insets(5, 3, 0, 0);
			gridbaglu.setConstraints(getanzgr, clu);
			linksunten.add(getanzgr);

			JButton ll30 = new JButton("\"Blöcke\" setzen");
			clu.gridwidth = 2;
			clu.gridx = 0;
			clu.gridy = 2;
			clu.insets = new Insets(5, 3, 0, 0);
			gridbaglu.setConstraints(ll30, clu);
			linksunten.add(ll30);
			ll30.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					getfinale(getanzgr.getValue(), howdialog.getSize());
				}
			});

			linksunten.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createTitledBorder(
							"Platzierungsrunden (KO-Kämpfe)"),
					linksunten.getBorder()));
		} else {
			// FinalGruppe(n)

			if (aktDurchgang == klasse.durchgaenge) {
				clu.gridwidth = 1;
				clu.gridx = 0;
				clu.gridy = 1;
				clu.insets = new Insets(5, 3, 0, 0);
				gridbaglu.setConstraints(playoff, clu);
				linksunten.add(playoff);

			}
		}

		JPanel mitteoben = new JPanel();
		GridBagLayout gridbagmo = new GridBagLayout();
		GridBagConstraints cmo = new GridBagConstraints();
		mitteoben.setLayout(gridbagmo);

		JCheckBox zl = new JCheckBox(
				"Kämpfe zufällig bestimmen", movedaten.loseflag);
		cmo.gridx = 0;
		cmo.gridy = 0;
		cmo.gridwidth = 2;
		cmo.anchor = GridBagConstraints.WEST;
		cmo.insets = new Insets(0, 3, 0, 0);
		gridbagmo.setConstraints(zl, cmo);
		mitteoben.add(zl);
		// Random drawing can only be changed in round 1, or in round 2 when rundesetzen is set.
		if (aktDurchgang > 2 ||
				(aktDurchgang == 2 && !rundesetzen)) {
			zl.setEnabled(false);
		}

		JCheckBox kl = new JCheckBox("Full-Matches", movedaten.kopfflag);
		kl.setEnabled(false);
		cmo.gridx = 0;
		cmo.gridy = 1;
		cmo.insets = new Insets(0, 3, 0, 0);
		gridbagmo.setConstraints(kl, cmo);
		mitteoben.add(kl);

		JCheckBox rematchcb = new JCheckBox("Rematches möglich nach", sandmod.rematchflag);
		cmo.gridx = 0;
		cmo.gridy = 2;
		cmo.insets = new Insets(0, 3, 0, 0);
		cmo.gridwidth = 1;
		gridbagmo.setConstraints(rematchcb, cmo);
		mitteoben.add(rematchcb);

		WholeNumberField rematchnr = new WholeNumberField(sandmod.rematches, 3);
		rematchnr.addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent evt) {
				int hi = rematchnr.getValue();
				sandmod.rematches = hi;
			}

			@Override
			public void focusGained(FocusEvent evt) {

			}
		});
		cmo.gridx = 1;
		cmo.gridy = 2;
		cmo.insets = new Insets(0, 3, 0, 0);
		gridbagmo.setConstraints(rematchnr, cmo);
		mitteoben.add(rematchnr);

		JLabel rematchl2 = new JLabel("Runden");
		cmo.gridx = 2;
		cmo.gridy = 2;
		cmo.insets = new Insets(0, 3, 0, 0);
		gridbagmo.setConstraints(rematchl2, cmo);
		mitteoben.add(rematchl2);

		// Rematch options are hidden for modus 2 and 7.
		rematchcb.setVisible(modus != 2 && modus != 7);
		rematchnr.setVisible(modus != 2 && modus != 7);
		rematchl2.setVisible(modus != 2 && modus != 7);

		// max rematch
		JCheckBox maxrematchcb = new JCheckBox("Max. Anzahl Rematches", sandmod.maxrematchflag);
		cmo.gridx = 0;
		cmo.gridy = 3;
		cmo.insets = new Insets(0, 3, 0, 0);
		cmo.gridwidth = 1;
		gridbagmo.setConstraints(maxrematchcb, cmo);
		mitteoben.add(maxrematchcb);

		WholeNumberField maxrematchnr = new WholeNumberField(sandmod.maxrematches, 3);
		maxrematchnr.addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent evt) {
				int hi = maxrematchnr.getValue();
				sandmod.maxrematches = hi;
			}

			@Override
			public void focusGained(FocusEvent evt) {

			}
		});
		cmo.gridx = 1;
		cmo.gridy = 3;
		cmo.insets = new Insets(0, 3, 0, 0);
		gridbagmo.setConstraints(maxrematchnr, cmo);
		mitteoben.add(maxrematchnr);

		JCheckBox byereb = new JCheckBox("keine 2. Bye-Runde", klasse.dummystat);
		cmo.gridx = 0;
		cmo.gridy = 4;
		cmo.gridwidth = 2;
		cmo.insets = new Insets(0, 3, 0, 0);
		gridbagmo.setConstraints(byereb, cmo);
		mitteoben.add(byereb);

		JCheckBox bl =
				new JCheckBox("Boardzettel erzeugen", movedaten.butlerflag);
		bl.setToolTipText("Boardzettel für Eingabe der Boardergebnisse erzeugen (Butlerwertung, Kampfergebnisberechnung aus Einzelergebnissen)");
		cmo.gridx = 0;
		cmo.gridy = 6;
		cmo.gridwidth = 2;
		cmo.insets = new Insets(5, 3, 0, 0);
		gridbagmo.setConstraints(bl, cmo);
		mitteoben.add(bl);
		JCheckBox bl2 =
				new JCheckBox("Boardnummern identisch", movedaten.boardnummernidentisch);
		cmo.gridx = 0;
		cmo.gridy = 7;
		cmo.insets = new Insets(0, 20, 0, 0);
		gridbagmo.setConstraints(bl2, cmo);
		mitteoben.add(bl2);
		JLabel bdnrl = new JLabel("Boards ab Nummer");
		cmo.gridx = 0;
		cmo.gridy = 8;
		cmo.gridwidth = 1;
		cmo.insets = new Insets(0, 40, 0, 0);
		gridbagmo.setConstraints(bdnrl, cmo);
		mitteoben.add(bdnrl);

		// Shown 1-based and stored 0-based: entering 1 stores 0.
		WholeNumberField bnrplus2 =
				new WholeNumberField(movedaten.abboardnr + 1, 3);
		bnrplus2.addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent evt) {
				int hi = bnrplus2.getValue();
				durchgang.minboard = hi - 1;
				movedaten.abboardnr = hi - 1;
			}

			@Override
			public void focusGained(FocusEvent evt) {
			}
		});
		cmo.gridx = 1;
		cmo.gridy = 8;
		cmo.insets = new Insets(0, 3, 0, 0);
		gridbagmo.setConstraints(bnrplus2, cmo);
		mitteoben.add(bnrplus2);

		JCheckBox bl2a = new JCheckBox("Boardnummern zuordnen");
		cmo.gridx = 0;
		cmo.gridy = 9;
		cmo.insets = new Insets(0, 20, 0, 0);
		cmo.gridwidth = 2;
		gridbagmo.setConstraints(bl2a, cmo);
		mitteoben.add(bl2a);

		// Sandbox mode 3 has no radio, so it is mapped to normal before the radios are built.
		if (sandmod.modus == 3) {
			sandmod.modus = 0;
		}

		JPanel rechtsoben = new JPanel();
		GridBagLayout gridbagro = new GridBagLayout();
		GridBagConstraints cro = new GridBagConstraints();
		rechtsoben.setLayout(gridbagro);
		// In the last round a new sandbox is always a mini sandbox, and the other modes are
		// disabled below.
		if (movedaten.sandkastenneu && aktDurchgang == klasse.durchgaenge) { // letzte Runde
			sandmod.modus = 2;
		}

		JRadioButton sandr1 =
				new JRadioButton("\"normaler\" Sandkasten", sandmod.modus == 0);
		JRadioButton sandr2 =
				new JRadioButton("Mini-Sandkasten", sandmod.modus == 2);
		JRadioButton sandr3 =
				new JRadioButton("Sandkasten mit 2 Halbzeiten", sandmod.modus == 1);

		// A continuing sandbox keeps the previous round's mode. Mode 0 leaves only normal, and
		// mode 1 leaves only two halves.
		if (sd != null && !movedaten.sandkastenneu) {
			if (sd.modus == 0) {
				sandr2.setEnabled(false);
				sandr3.setEnabled(false);
			}
			if (sd.modus == 1) {
				sandr1.setEnabled(false);
				sandr2.setEnabled(false);
			}
		}
		if (movedaten.sandkastenneu && aktDurchgang == klasse.durchgaenge) { // letzte Runde
			sandr1.setEnabled(false);
			sandr3.setEnabled(false);
		}

		ButtonGroup bgsand1 = new ButtonGroup();
		bgsand1.add(sandr1);
		bgsand1.add(sandr2);
		bgsand1.add(sandr3);
		sandr1.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				sandmod.modus = 0;
			}
		});
		sandr2.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Odd boards with a sandbox cannot use the mini mode. SetSelected fires no action
				// event, so sandmod.modus keeps its previous value here.
				if (movedaten.boards % 2 == 1
						&& rb1.isSelected()) {
					if (sandr1.isEnabled()) {
						JOptionPane.showMessageDialog(null,
								"!! Achtung !! \n"
										+ "Bei einer ungeraden Anzahl von Boards je Kampf ist kein Mini-Sandkasten möglich!\n\n"
										+ "Der Sandkastenmodus wird auf \"normaler Sandkasten\" gesetzt!",
								"Merlin - Warnung",
								JOptionPane.ERROR_MESSAGE);
						sandr1.setSelected(true);
					} else {
						JOptionPane.showMessageDialog(null,
								"!! Achtung !! \n"
										+ "Bei einer ungeraden Anzahl von Boards je Kampf ist kein Mini-Sandkasten möglich!\n\n"
										+ "Bitte die Anzahl der Boards ändern oder auf Bye-Runde wechseln"
								, "Merlin - Warnung",
								JOptionPane.ERROR_MESSAGE);
					}
				} else {
					sandmod.modus = 2;
				}
			}
		});
		sandr3.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if (movedaten.boards % 2 == 1
						&& rb1.isSelected()) {
					if (sandr1.isEnabled()) {
						JOptionPane.showMessageDialog(null,
								"!! Achtung !! \n"
										+ "Bei einer ungeraden Anzahl von Boards je Kampf ist kein Sandkasten mit 2 Halbzeiten möglich!\n\n"
										+ "Der Sandkastenmodus wird auf \"normaler Sandkasten\" gesetzt!!",
								"Merlin - Warnung",
								JOptionPane.ERROR_MESSAGE);
						sandr1.setSelected(true);
					} else {
						JOptionPane.showMessageDialog(null,
								"!! Achtung !! \n"
										+ "Bei einer ungeraden Anzahl von Boards je Kampf ist kein Sandkasten mit 2 Halbzeiten "
										+ " möglich!\n\n"
										+ "Bitte die Anzahl der Boards ändern oder auf Bye-Runde wechseln",
								"Merlin - Warnung",
								JOptionPane.ERROR_MESSAGE);
					}
				} else {
					sandmod.modus = 1;
				}
			}
		});

		rb1.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if (movedaten.tische % 2 == 1
						&& movedaten.boards % 2 == 1
						&& sandmod.modus != 0) {
					JOptionPane.showMessageDialog(null,
							"!! Achtung !! \n"
									+ "Bei einer ungeraden Anzahl von Boards je Kampf ist kein "
									+ "Mini-Sandkasten und kein Sandkasten mit 2 Halbzeiten möglich!\n\n"
									+ "Bitte entweder den Sandkastenmodus oder die Boardanzahl ändern,"
									+ " oder mit Bye-Runde spielen!",
							"Merlin - Warnung",
							JOptionPane.ERROR_MESSAGE);
				}
			}
		});

		JPanel sandp = new JPanel();
		sandp.add(sandr1);
		sandp.add(sandr2);
		sandp.add(sandr3);
		cro.gridx = 0;
		cro.gridy = 0;
		cro.insets = new Insets(5, 3, 0, 0);
		cro.gridwidth = 6;
		gridbagro.setConstraints(sandp, cro);

		rechtsoben.add(sandp);

		cro.anchor = GridBagConstraints.WEST;
		JCheckBox kk =
				new JCheckBox("Boardzettel für Sandkasten erzeugen", movedaten.ersetzeflag[3]);

		JLabel bdsandl = new JLabel("Boardsätze / Boardnummern im Sandkasten");
		cro.gridx = 0;
		cro.gridy = 4;
		cro.anchor = GridBagConstraints.CENTER;
		cro.insets = new Insets(10, 8, 5, 0);
		gridbagro.setConstraints(bdsandl, cro);
		rechtsoben.add(bdsandl);

		JLabel bdsandl1 = new JLabel("Boardsatz \"1\":");
		cro.gridx = 0;
		cro.gridy = 5;
		cro.gridwidth = 1;
		cro.anchor = GridBagConstraints.WEST;
		cro.insets = new Insets(0, 8, 0, 0);
		gridbagro.setConstraints(bdsandl1, cro);
		rechtsoben.add(bdsandl1);

		JLabel bdsandl2 = new JLabel("Boardsatz \"2\":");
		cro.gridx = 0;
		cro.gridy = 6;
		cro.insets = new Insets(0, 8, 0, 0);
		gridbagro.setConstraints(bdsandl2, cro);
		rechtsoben.add(bdsandl2);

		JLabel bdsandl3 = new JLabel("Boardsatz \"3\":");
		cro.gridx = 0;
		cro.gridy = 7;
		cro.insets = new Insets(0, 8, 0, 0);
		gridbagro.setConstraints(bdsandl3, cro);
		rechtsoben.add(bdsandl3);

		// Bs values: 0 takes boards from the Swiss part, 1 takes external boards from the given
		// number.
		JRadioButton bdsandradio11 =
				new JRadioButton("Boards aus \"Schweiz\"",
						sandmod.bs1 == 0);
		cro.gridx = 1;
		cro.gridy = 5;
		cro.gridwidth = 2;
		cro.insets = new Insets(0, 8, 0, 0);
		gridbagro.setConstraints(bdsandradio11, cro);
		rechtsoben.add(bdsandradio11);

		JRadioButton bdsandradio12 =
				new JRadioButton("\"externe\" Boards ab Nr.", sandmod.bs1 == 1);
		cro.gridx = 3;
		cro.gridy = 5;
		cro.gridwidth = 2;
		cro.insets = new Insets(0, 8, 0, 0);
		gridbagro.setConstraints(bdsandradio12, cro);
		rechtsoben.add(bdsandradio12);
		WholeNumberField bdsandsatz1 =
				new WholeNumberField(sandmod.bdshift[0] + 1, 3);
		cro.gridx = 5;
		cro.gridy = 5;
		cro.gridwidth = 1;
		cro.insets = new Insets(0, 2, 0, 8);
		gridbagro.setConstraints(bdsandsatz1, cro);
		rechtsoben.add(bdsandsatz1);

		ButtonGroup bgsand2 = new ButtonGroup();
		bgsand2.add(bdsandradio11);
		bgsand2.add(bdsandradio12);

		bdsandradio11.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				sandmod.bs1 = 0;
			}
		});
		bdsandradio12.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				sandmod.bs1 = 1;
			}
		});
		bdsandsatz1.addFocusListener(new FocusAdapter() {

			@Override
			public void focusLost(FocusEvent fe) {
				// The field shows bdshift + 1, so 1 is subtracted here.
				sandmod.bdshift[0] = ((WholeNumberField) fe.getSource()).getValue() - 1;
			}
		});

		JRadioButton bdsandradio21 =
				new JRadioButton("Boards aus \"Schweiz\"", sandmod.bs2 == 0);
		cro.gridx = 1;
		cro.gridy = 6;
		cro.gridwidth = 2;
		cro.insets = new Insets(0, 8, 0, 0);
		gridbagro.setConstraints(bdsandradio21, cro);
		rechtsoben.add(bdsandradio21);

		JRadioButton bdsandradio22 =
				new JRadioButton("\"externe\" Boards ab Nr.",
						sandmod.bs2 == 1);
		cro.gridx = 3;
		cro.gridy = 6;
		cro.gridwidth = 2;
		cro.insets = new Insets(0, 8, 0, 0);
		gridbagro.setConstraints(bdsandradio22, cro);
		rechtsoben.add(bdsandradio22);
		WholeNumberField bdsandsatz2 =
				new WholeNumberField(sandmod.bdshift[1] + 1, 3);
		cro.gridx = 5;
		cro.gridy = 6;
		cro.gridwidth = 1;
		cro.insets = new Insets(0, 2, 0, 8);
		gridbagro.setConstraints(bdsandsatz2, cro);
		rechtsoben.add(bdsandsatz2);

		ButtonGroup bgsand3 = new ButtonGroup();
		bgsand3.add(bdsandradio21);
		bgsand3.add(bdsandradio22);

		bdsandradio21.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				sandmod.bs2 = 0;
			}
		});
		bdsandradio22.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				sandmod.bs2 = 1;
			}
		});
		bdsandsatz2.addFocusListener(new FocusAdapter() {

			@Override
			public void focusLost(FocusEvent fe) {
				sandmod.bdshift[1] = ((WholeNumberField) fe.getSource()).getValue() - 1;
			}
		});

		// Set 3 has only the external option. Its group holds one button, so the UI cannot set bs3
		// back to 0.
		JRadioButton bdsandradio32 =
				new JRadioButton("\"externe\" Boards ab Nr.",
						sandmod.bs3 == 1);
		cro.gridx = 3;
		cro.gridy = 7;
		cro.gridwidth = 2;
		cro.insets = new Insets(0, 8, 0, 0);
		gridbagro.setConstraints(bdsandradio32, cro);
		rechtsoben.add(bdsandradio32);
		WholeNumberField bdsandsatz3 =
				new WholeNumberField(sandmod.bdshift[2] + 1, 3);
		cro.gridx = 5;
		cro.gridy = 7;
		cro.gridwidth = 1;
		cro.insets = new Insets(0, 2, 0, 8);
		gridbagro.setConstraints(bdsandsatz3, cro);
		rechtsoben.add(bdsandsatz3);

		ButtonGroup bgsand4 = new ButtonGroup();
		bgsand4.add(bdsandradio32);

		bdsandradio32.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				sandmod.bs3 = 1;
			}
		});
		bdsandsatz3.addFocusListener(new FocusAdapter() {

			@Override
			public void focusLost(FocusEvent fe) {
				sandmod.bdshift[2] = ((WholeNumberField) fe.getSource()).getValue() - 1;
			}
		});
		rechtsoben.setBorder(
				BorderFactory.createCompoundBorder(
						BorderFactory.createTitledBorder(
								"Einstellungen Sandkasten"),
						rechtsoben.getBorder()));

		clo.gridx = 0;
		clo.gridy = 9;
		clo.gridwidth = 2;
		clo.insets = new Insets(5, 3, 0, 0);
		gridbaglo.setConstraints(rb1, clo);
		linksoben.add(rb1);
		clo.gridx = 0;
		clo.gridy = 10;
		clo.insets = new Insets(0, 3, 0, 0);
		gridbaglo.setConstraints(rb2, clo);
		linksoben.add(rb2);

		cmo.gridx = 0;
		cmo.gridy = 5;
		cmo.gridwidth = 2;
		cmo.insets = new Insets(0, 3, 0, 0);
		gridbagmo.setConstraints(rb4, cmo);
		mitteoben.add(rb4);

		cmo.gridx = 2;
		cmo.gridy = 5;
		cmo.gridwidth = 1;
		cmo.insets = new Insets(0, 3, 0, 0);
		gridbagmo.setConstraints(byegegen, cmo);
		mitteoben.add(byegegen);

		ButtonGroup bg1 = new ButtonGroup();
		bg1.add(rb1);
		bg1.add(rb2);
		bg1.add(rb3);
		JButton bune = new JButton("Freiwillig ausgeschiedene Teams");
		clo.gridx = 0;
		clo.gridy = 12;
		clo.insets = new Insets(0, 3, 0, 0);
		gridbaglo.setConstraints(bune, clo);
		linksoben.add(bune);
		bune.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				getfreiwillig(howdialog);
			}
		});

		mitteoben.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder("Sonstiges"),
				mitteoben.getBorder()));

		linksunten.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(""),
				linksunten.getBorder()));

		JPanel links = new JPanel();
		links.setLayout(new BoxLayout(links, BoxLayout.Y_AXIS));
		links.add(linksoben);
		links.add(linksmitte);
		links.add(linksunten);
		links.add(linksunten2);
		mitteoben.setAlignmentX(0);
		JPanel mitte = new JPanel();
		mitte.setLayout(new BoxLayout(mitte, BoxLayout.Y_AXIS));
		mitte.add(mitteoben);

		JPanel rechts = new JPanel();
		rechts.setLayout(new BoxLayout(rechts, BoxLayout.Y_AXIS));
		rechts.add(rechtsoben);

		links.setAlignmentY(0);
		rechts.setAlignmentY(0);
		mitte.setAlignmentY(0);

		GridBagLayout gridbagm = new GridBagLayout();
		GridBagConstraints cm = new GridBagConstraints();
		einpane.setLayout(gridbagm);

		cm.gridx = 0;
		cm.gridy = 0;
		cm.gridwidth = 1;
		cm.gridheight = 1;
		cm.weightx = 0.0;
		cm.weighty = 1.0;
		cm.insets = new Insets(5, 5, 3, 3);
		cm.fill = GridBagConstraints.HORIZONTAL;
		cm.anchor = GridBagConstraints.NORTHWEST;
		gridbagm.setConstraints(links, cm);
		einpane.add(links);

		cm.gridx = 1;
		cm.gridy = 0;
		cm.insets = new Insets(5, 2, 3, 3);
		gridbagm.setConstraints(mitte, cm);
		einpane.add(mitte);

		cm.gridx = 2;
		cm.gridy = 0;
		cm.insets = new Insets(5, 2, 3, 5);
		gridbagm.setConstraints(rechts, cm);
		einpane.add(rechts);

		JPanel kopfpane = new JPanel();
		kopfpane.setLayout(new GridLayout(0, 2));
		JLabel treihel =
				new JLabel("Tischreihe: " + movedaten.tischreihe, JLabel.CENTER);
		treihel.setFont(f3);
		kopfpane.add(treihel);
		JLabel movebezl =
				new JLabel("Team-Movement", JLabel.CENTER);
		movebezl.setFont(f3);
		kopfpane.add(movebezl);
		kopfpane.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(
						""),
				kopfpane.getBorder()));

		JPanel farbpane = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		farbpane.setLayout(gridbag);
		JComboBox bfarbe = new JComboBox();
		JComboBox tfarbe = new JComboBox();
		JComboBox bfarbe2 = new JComboBox();
		JComboBox tfarbe2 = new JComboBox();

		// Ersetzeflag[8] selects English colour names (efarbe) instead of German ones (tfarbe).
		for (int i = 0; i < farbdef.length; i++) {
			if (movedaten.ersetzeflag[8]) {
				tfarbe.addItem(farbdef[i].efarbe);
			} else {
				tfarbe.addItem(farbdef[i].tfarbe);
			}
		}
		tfarbe.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				JComboBox cb = (JComboBox) e.getSource();
				// Index 0 is an editable free-text entry. A typed name not yet in the list is
				// appended, and the board colour combo follows the same index when it exists.
				String neu = (String) cb.getSelectedItem();
				if (cb.isEditable() && neu.length() > 0) {
					cb.setSelectedItem(neu);
					if (cb.getSelectedIndex() == -1) {
						cb.addItem(neu);
					}
					cb.setSelectedItem(neu);
				}
				int in = cb.getSelectedIndex();
				int max = bfarbe.getModel().getSize();
				if (in < max) {
					bfarbe.setSelectedIndex(in);
				}
				if (in == 0) {
					cb.setEditable(true);
				} else {
					cb.setEditable(false);
				}
			}
		});

		for (int i = 0; i < farbdef.length; i++) {
			if (movedaten.ersetzeflag[8]) {
				tfarbe2.addItem(farbdef[i].efarbe);
			} else {
				tfarbe2.addItem(farbdef[i].tfarbe);
			}
		}
		tfarbe2.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				JComboBox cb = (JComboBox) e.getSource();
				String neu = (String) cb.getSelectedItem();
				if (cb.isEditable() && neu.length() > 0) {
					cb.setSelectedItem(neu);
					if (cb.getSelectedIndex() == -1) {
						cb.addItem(neu);
					}
					cb.setSelectedItem(neu);
				}
				int in = cb.getSelectedIndex();
				int max = bfarbe2.getModel().getSize();
				if (in < max) {
					bfarbe2.setSelectedIndex(in);
				}
				if (in == 0) {
					cb.setEditable(true);
				} else {
					cb.setEditable(false);
				}
			}
		});

		// Sandkasten

		JComboBox bfarbe3 = new JComboBox();
		JComboBox tfarbe3 = new JComboBox();

		for (int i = 0; i < farbdef.length; i++) {
			if (movedaten.ersetzeflag[8]) {
				tfarbe3.addItem(farbdef[i].efarbe);
			} else {
				tfarbe3.addItem(farbdef[i].tfarbe);
			}
		}
		tfarbe3.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				JComboBox cb = (JComboBox) e.getSource();
				String neu = (String) cb.getSelectedItem();
				if (cb.isEditable() && neu.length() > 0) {
					cb.setSelectedItem(neu);
					if (cb.getSelectedIndex() == -1) {
						cb.addItem(neu);
					}
					cb.setSelectedItem(neu);
				}
				int in = cb.getSelectedIndex();
				int max = bfarbe3.getModel().getSize();
				if (in < max) {
					bfarbe3.setSelectedIndex(in);
				}
				if (in == 0) {
					cb.setEditable(true);
				} else {
					cb.setEditable(false);
				}
			}
		});

		ComboBoxRenderer renderer = new ComboBoxRenderer();
		renderer.setPreferredSize(new Dimension(80, 20));
		bfarbe.setRenderer(renderer);
		bfarbe.setMaximumRowCount(5);

		// One swatch per farbdef entry, in the same order as the name list, so indices of name and
		// colour combos correspond.
		for (int i = 0; i < farbdef.length; i++) {
			FLabel sc = new FLabel(farbdef[i].farbe);
			ColorSwatch sw = new ColorSwatch(sc.farbe);

			sc.setIcon(sw);
			bfarbe.addItem(sc);
		}
		bfarbe.setSelectedIndex(0);

		ComboBoxRenderer renderer2 = new ComboBoxRenderer();
		renderer2.setPreferredSize(new Dimension(80, 20));
		bfarbe2.setRenderer(renderer2);
		bfarbe2.setMaximumRowCount(5);

		for (int i = 0; i < farbdef.length; i++) {
			FLabel sc = new FLabel(farbdef[i].farbe);
			ColorSwatch sw = new ColorSwatch(sc.farbe);
			sc.setIcon(sw);
			bfarbe2.addItem(sc);
		}
		bfarbe2.setSelectedIndex(0);

		ComboBoxRenderer renderer3 = new ComboBoxRenderer();
		renderer3.setPreferredSize(new Dimension(80, 20));
		bfarbe3.setRenderer(renderer2);
		bfarbe3.setMaximumRowCount(5);

		for (int i = 0; i < farbdef.length; i++) {
			FLabel sc = new FLabel(farbdef[i].farbe);
			ColorSwatch sw = new ColorSwatch(sc.farbe);
			sc.setIcon(sw);
			bfarbe3.addItem(sc);
		}
		bfarbe3.setSelectedIndex(0);

		// Index 0 here means the stored name was not found or is the first entry. The name and its
		// colour are appended in both combos to keep indices parallel.
		tfarbe3.setSelectedItem(sandmod.tischfarbe);
		if (tfarbe3.getSelectedIndex() == 0) {
			tfarbe3.addItem(sandmod.tischfarbe);
			FLabel sc = new FLabel(sandmod.tischcolor);
			sc.farbe = sandmod.tischcolor;
			ColorSwatch sw = new ColorSwatch(sc.farbe);
			sc.setIcon(sw);
			bfarbe3.addItem(sc);
		}
		tfarbe3.setSelectedItem(sandmod.tischfarbe);

		tfarbe.setSelectedItem(movedaten.tischfarbe);

		if (tfarbe.getSelectedIndex() == 0) {
			tfarbe.addItem(movedaten.tischfarbe);
			FLabel sc = new FLabel(movedaten.zettelfarbe);
			sc.farbe = movedaten.zettelfarbe;
			ColorSwatch sw = new ColorSwatch(sc.farbe);
			sc.setIcon(sw);
			bfarbe.addItem(sc);
		}
		tfarbe.setSelectedItem(movedaten.tischfarbe);
		tfarbe2.setSelectedItem(movedaten.tischfarbe2);

		if (tfarbe2.getSelectedIndex() == 0) {
			tfarbe2.addItem(movedaten.tischfarbe2);
			FLabel sc = new FLabel(movedaten.zettelfarbe2);
			sc.farbe = movedaten.zettelfarbe2;
			ColorSwatch sw = new ColorSwatch(sc.farbe);
			sc.setIcon(sw);
			bfarbe2.addItem(sc);
		}
		tfarbe2.setSelectedItem(movedaten.tischfarbe2);

		JLabel lbfarbe = new JLabel(" \"Boardzettelfarbe\" (Open): ");
		lbfarbe.setHorizontalAlignment(SwingConstants.CENTER);
		JLabel lbfarbe2 = new JLabel(" \"Boardzettelfarbe\" (Closed): ");
		lbfarbe2.setHorizontalAlignment(SwingConstants.CENTER);

		JLabel lbtischnr = new JLabel(" \"Tischnummern (Open) ab\": ");
		lbtischnr.setHorizontalAlignment(SwingConstants.CENTER);
		JLabel lbtischnr2 = new JLabel(" \"Tischnummern (Closed) ab\": ");
		lbtischnr2.setHorizontalAlignment(SwingConstants.CENTER);

		ImageIcon neuficon = new ImageIcon("images/Newfarbe.gif");
		JButton zfarbe =
				new JButton("neue Boardzettelfarbe", neuficon);
		zfarbe.setVerticalTextPosition(AbstractButton.BOTTOM);
		zfarbe.setHorizontalTextPosition(AbstractButton.CENTER);
		Dimension hdim = new Dimension();
		hdim = zfarbe.getPreferredSize();
		zfarbe.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// A new colour is offered in all three board colour lists.
				Color c1 = ((FLabel) bfarbe.getSelectedItem()).farbe;
				Color c = JColorChooser.showDialog(null, "Boardzettelfarbeauswahl", c1);
				c1 = null;
				if (c != null) {
					FLabel sc = new FLabel(c);
					sc.farbe = c;
					ColorSwatch sw = new ColorSwatch(c);
					sc.setIcon(sw);
					bfarbe.addItem(sc);
					bfarbe2.addItem(sc);
					bfarbe3.addItem(sc);
				}
			}
		});
		JLabel lfarbe = new JLabel(" \"Tischfarbe\" (Open): ");
		lfarbe.setHorizontalAlignment(SwingConstants.CENTER);
		Dimension pdim = new Dimension();
		pdim = lfarbe.getPreferredSize();
		// The colour labels take the button's width so the columns line up.
		pdim.width = hdim.width;
		lfarbe.setPreferredSize(pdim);
		JLabel lfarbe2 = new JLabel(" \"Tischfarbe\" (Closed): ");
		lfarbe2.setHorizontalAlignment(SwingConstants.CENTER);
		Dimension pdim2 = new Dimension();
		pdim2 = lfarbe2.getPreferredSize();
		pdim2.width = hdim.width;
		lfarbe2.setPreferredSize(pdim2);

		WholeNumberField tnrfld =
				new WholeNumberField(movedaten.hammel, 5);
		WholeNumberField tnrfld2 =
				new WholeNumberField(movedaten.tischnr2, 5);

		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.5;
		c.insets = new Insets(5, 5, 0, 0);
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(lfarbe, c);
		farbpane.add(lfarbe);

		c.gridx = 1;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.5;
		c.insets = new Insets(5, 5, 0, 0);
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(lbtischnr, c);
		farbpane.add(lbtischnr);

		c.gridx = 2;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.5;
		c.insets = new Insets(5, 5, 0, 0);
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(lbfarbe, c);
		farbpane.add(lbfarbe);

		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 5, 5, 0);
		gridbag.setConstraints(tfarbe, c);
		farbpane.add(tfarbe);

		c.gridx = 1;
		c.gridy = 1;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.5;
		c.insets = new Insets(5, 5, 10, 0);
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(tnrfld, c);
		farbpane.add(tnrfld);

		c.gridx = 2;
		c.gridy = 1;
		c.insets = new Insets(0, 5, 5, 0);
		c.gridwidth = 1;
		c.gridheight = 1;
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(bfarbe, c);
		farbpane.add(bfarbe);

		c.gridx = 3;
		c.gridy = 0;
		c.insets = new Insets(5, 5, 5, 5);
		c.gridwidth = 2;
		c.gridheight = 2;
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(zfarbe, c);
		farbpane.add(zfarbe);

		JLabel spl = new JLabel("\"Tischfarben\" in");
		JRadioButton sprb1 = new JRadioButton("Deutsch", !movedaten.ersetzeflag[8]);
		JRadioButton sprb2 = new JRadioButton("Englisch", movedaten.ersetzeflag[8]);
		c.gridx = 3;
		c.gridy = 2;
		c.insets = new Insets(5, 5, 5, 5);
		c.gridwidth = 2;
		c.gridheight = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(spl, c);
		farbpane.add(spl);

		c.gridx = 3;
		c.gridy = 3;
		c.insets = new Insets(5, 5, 5, 0);
		c.gridwidth = 1;
		c.gridheight = 1;
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(sprb1, c);
		farbpane.add(sprb1);

		c.gridx = 4;
		c.gridy = 3;
		c.insets = new Insets(5, 0, 5, 5);
		c.gridwidth = 1;
		c.gridheight = 1;
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(sprb2, c);
		farbpane.add(sprb2);

		ButtonGroup rbg = new ButtonGroup();
		rbg.add(sprb1);
		rbg.add(sprb2);
		sprb2.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent ae) {
				int i = tfarbe.getSelectedIndex();
				// Only the selected built-in entry is renamed. Index 0 and custom entries beyond
				// farbdef are left unchanged.
				if (i > 0 && i < farbdef.length) {
					tfarbe.removeItemAt(i);
					tfarbe.insertItemAt(farbdef[i].efarbe, i);
					tfarbe.setSelectedIndex(i);
				}
				i = tfarbe2.getSelectedIndex();
				if (i > 0 && i < farbdef.length) {
					tfarbe2.removeItemAt(i);
					tfarbe2.insertItemAt(farbdef[i].efarbe, i);
					tfarbe2.setSelectedIndex(i);
				}
				i = tfarbe3.getSelectedIndex();
				if (i > 0 && i < farbdef.length) {
					tfarbe3.removeItemAt(i);
					tfarbe3.insertItemAt(farbdef[i].efarbe, i);
					tfarbe3.setSelectedIndex(i);
				}
				movedaten.ersetzeflag[8] = true;
			}
		});
		sprb1.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent ae) {
				int i = tfarbe.getSelectedIndex();
				if (i > 0 && i < farbdef.length) {
					tfarbe.removeItemAt(i);
					tfarbe.insertItemAt(farbdef[i].tfarbe, i);
					tfarbe.setSelectedIndex(i);
				}
				i = tfarbe2.getSelectedIndex();
				if (i > 0 && i < farbdef.length) {
					tfarbe2.removeItemAt(i);
					tfarbe2.insertItemAt(farbdef[i].tfarbe, i);
					tfarbe2.setSelectedIndex(i);
				}
				i = tfarbe3.getSelectedIndex();
				if (i > 0 && i < farbdef.length) {
					tfarbe3.removeItemAt(i);
					tfarbe3.insertItemAt(farbdef[i].tfarbe, i);
					tfarbe3.setSelectedIndex(i);
				}
				movedaten.ersetzeflag[8] = false;
			}
		});
		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.5;
		c.insets = new Insets(5, 5, 0, 0);
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(lfarbe2, c);
		farbpane.add(lfarbe2);

		c.gridx = 1;
		c.gridy = 2;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.5;
		c.insets = new Insets(5, 5, 0, 0);
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(lbtischnr2, c);
		farbpane.add(lbtischnr2);

		c.gridx = 2;
		c.gridy = 2;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.5;
		c.insets = new Insets(5, 5, 0, 0);
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(lbfarbe2, c);
		farbpane.add(lbfarbe2);

		c.gridx = 0;
		c.gridy = 3;
		c.gridwidth = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 5, 5, 0);
		gridbag.setConstraints(tfarbe2, c);
		farbpane.add(tfarbe2);

		c.gridx = 1;
		c.gridy = 3;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.5;
		c.insets = new Insets(5, 5, 10, 0);
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(tnrfld2, c);
		farbpane.add(tnrfld2);

		c.gridx = 2;
		c.gridy = 3;
		c.insets = new Insets(0, 5, 5, 0);
		c.gridwidth = 1;
		c.gridheight = 1;
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(bfarbe2, c);
		farbpane.add(bfarbe2);
		farbpane.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(
						" "),
				farbpane.getBorder()));
		farbpane.setAlignmentX((float) 0.5);
		JPanel nfpane = new JPanel();
		nfpane.add(farbpane);

		JPanel sandkastenfarbpane = new JPanel();
		GridBagLayout gridbagsand = new GridBagLayout();
		GridBagConstraints csand = new GridBagConstraints();
		sandkastenfarbpane.setLayout(gridbagsand);
		JLabel fl = new JLabel("\"Tischfarbe\"");
		csand.gridx = 0;
		csand.gridy = 0;
		csand.insets = new Insets(0, 5, 5, 0);
		csand.gridwidth = 1;
		csand.gridheight = 1;
		csand.fill = GridBagConstraints.NONE;
		gridbagsand.setConstraints(fl, csand);
		sandkastenfarbpane.add(fl);
		csand.gridx = 0;
		csand.gridy = 1;
		csand.insets = new Insets(0, 5, 5, 0);
		csand.gridwidth = 1;
		csand.gridheight = 1;
		csand.fill = GridBagConstraints.HORIZONTAL;
		gridbagsand.setConstraints(tfarbe3, csand);
		sandkastenfarbpane.add(tfarbe3);

		JLabel fl2 = new JLabel("\"Boardzettelfarbe\"");
		csand.gridx = 0;
		csand.gridy = 2;
		csand.insets = new Insets(0, 5, 5, 0);
		csand.gridwidth = 1;
		csand.gridheight = 1;
		csand.fill = GridBagConstraints.NONE;
		gridbagsand.setConstraints(fl2, csand);
		sandkastenfarbpane.add(fl2);
		csand.gridx = 0;
		csand.gridy = 3;
		csand.insets = new Insets(0, 5, 5, 0);
		csand.gridwidth = 1;
		csand.gridheight = 1;
		csand.fill = GridBagConstraints.NONE;
		gridbagsand.setConstraints(bfarbe3, csand);
		sandkastenfarbpane.add(bfarbe3);

		// Nur 3 Tischnummerfenster

		JLabel fl3 = new JLabel("Tischnummern");
		csand.gridx = 1;
		csand.gridy = 0;
		csand.insets = new Insets(0, 5, 5, 0);
		csand.gridwidth = 2;
		csand.gridheight = 1;
		csand.fill = GridBagConstraints.NONE;
		gridbagsand.setConstraints(fl3, csand);
		sandkastenfarbpane.add(fl3);

		JLabel fl31 = new JLabel("Tisch \"1\"");
		csand.gridx = 1;
		csand.gridy = 1;
		csand.insets = new Insets(0, 5, 5, 0);
		csand.gridwidth = 1;
		csand.gridheight = 1;
		csand.fill = GridBagConstraints.NONE;
		gridbagsand.setConstraints(fl31, csand);
		sandkastenfarbpane.add(fl31);
		JLabel fl32 = new JLabel("Tisch \"2\"");
		csand.gridx = 1;
		csand.gridy = 2;
		csand.insets = new Insets(0, 5, 5, 0);
		csand.gridwidth = 1;
		csand.gridheight = 1;
		csand.fill = GridBagConstraints.NONE;
		gridbagsand.setConstraints(fl32, csand);
		sandkastenfarbpane.add(fl32);
		JLabel fl33 = new JLabel("Tisch \"3\"");
		csand.gridx = 1;
		csand.gridy = 3;
		csand.insets = new Insets(0, 5, 5, 0);
		csand.gridwidth = 1;
		csand.gridheight = 1;
		csand.fill = GridBagConstraints.NONE;
		gridbagsand.setConstraints(fl33, csand);
		sandkastenfarbpane.add(fl33);

		WholeNumberField tnrfldsand1 =
				new WholeNumberField(sandmod.tischnr[0], 5);
		WholeNumberField tnrfldsand2 =
				new WholeNumberField(sandmod.tischnr[1], 5);
		WholeNumberField tnrfldsand3 =
				new WholeNumberField(sandmod.tischnr[2], 5);

		csand.gridx = 2;
		csand.gridy = 1;
		csand.insets = new Insets(0, 5, 5, 0);
		csand.gridwidth = 1;
		csand.gridheight = 1;
		csand.fill = GridBagConstraints.NONE;
		gridbagsand.setConstraints(tnrfldsand1, csand);
		sandkastenfarbpane.add(tnrfldsand1);
		csand.gridx = 2;
		csand.gridy = 2;
		csand.insets = new Insets(0, 5, 5, 0);
		csand.gridwidth = 1;
		csand.gridheight = 1;
		csand.fill = GridBagConstraints.NONE;
		gridbagsand.setConstraints(tnrfldsand2, csand);
		sandkastenfarbpane.add(tnrfldsand2);
		csand.gridx = 2;
		csand.gridy = 3;
		csand.insets = new Insets(0, 5, 5, 0);
		csand.gridwidth = 1;
		csand.gridheight = 1;
		csand.fill = GridBagConstraints.NONE;
		gridbagsand.setConstraints(tnrfldsand3, csand);
		sandkastenfarbpane.add(tnrfldsand3);

		sandkastenfarbpane.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(
						" Tischnummern Sandkasten"),
				sandkastenfarbpane.getBorder()));
		nfpane.add(sandkastenfarbpane);

		howdialog.setTitle("Movementeingabe");
		JPanel howmovedialog = new JPanel();
		howmovedialog.setLayout(new BoxLayout(howmovedialog, BoxLayout.Y_AXIS));
		howmovedialog.add(kopfpane);
		howmovedialog.add(nfpane);
		howmovedialog.add(einpane);

		JPanel bupane2 = new JPanel();
		bupane2.setLayout(new BoxLayout(bupane2, BoxLayout.X_AXIS));
		Button bu = new Button();

		bu.okbutton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Modus 1, 2, 6 and 7 all store round modus 1, while 3 and 4 are stored as is. Any
				// other value leaves durchgang.modus unchanged.
				if (modus == 1) {
					durchgang.modus = 1;
				}
				if (modus == 2) {
					durchgang.modus = 1;
				}
				if (modus == 3) {
					durchgang.modus = 3;
				}
				if (modus == 4) {
					durchgang.modus = 4;
				}
				if (modus == 6) {
					durchgang.modus = 1;
				}
				if (modus == 7) {
					durchgang.modus = 1;
				}
				int finalnr = 0;
				movedaten.sitz[1] = 0;
				movedaten.sitz[2] = 0;
				movedaten.sitz[3] = 0;
				sandmod.rematchflag = rematchcb.isSelected();
				sandmod.maxrematchflag = maxrematchcb.isSelected();
				klasse.dummystat = byereb.isSelected();
				// Only modus 3 keeps a bye text, and "0" marks "no bye".
				freilostext = "";
				if (modus == 3) {
					if (freiloscb.isSelected()) {
						freilostext = freilostf.getText();
						durchgang.rundeninfo = freilostext;
					} else {
						durchgang.rundeninfo = "0";
					}

				} else {
					movedaten.sitz[1] = 0;
					movedaten.sitz[2] = 0;
					movedaten.sitz[3] = 0;
					int anzfinalgruppen = getanzgr.getValue();
					// Seeding from a previous class (modus3 == 1). The team order is a linked list
					// kept in each team's next[0] entry: slots 0 to 2 hold team numbers and slot 1
					// is the one followed when walking. Team number n sits at teamnamen[n /
					// klasse.block][n % klasse.block], and teamnamen[0][0] is the list head.
					// Start1 is the node that new teams are placed after.
					if (modus3 == 1) {

						int start1 = 0; // gültige Teamnummernliste werden immer in Block 0 gehandhabt.
						TeamListeNeu3 tl0 = (TeamListeNeu3) ((Vector) teamnamen.elementAt(0)).elementAt(0);
						// Pads the head's next vector up to index klasse.durchgaenge inclusive.
						// Later code indexes next by round number.
						for (int i = tl0.next.size(); i <= klasse.durchgaenge; i++) {
							Object[] ob = new Object[3];
							ob[0] = new Integer(0);
							ob[1] = new Integer(0);
							ob[2] = new Integer(0);
							tl0.next.add(ob);
						}
						Object[] pkn0 = (Object[]) tl0.next.elementAt(0);
						Object[] impsn0 = (Object[]) tl0.imps.elementAt(0);
						// Zeroing all three links of the head empties the list before it is
						// rebuilt.
						pkn0[2] = new Integer(0);
						pkn0[1] = new Integer(0);
						pkn0[0] = new Integer(0);

						Vector listealt = new Vector();
						Vector listeneu = new Vector();
						for (int i = 0; i < teamnamen.size(); i++) {
							for (int j = 0; j < ((Vector) teamnamen.elementAt(i)).size(); j++) {
								tl0 = (TeamListeNeu3) ((Vector) teamnamen.elementAt(i)).elementAt(j);
								listeneu.add(new Integer(tl0.nralt));
							}
						}

						Vector teamnamenalt = (Vector) ((KlasseNeu) parent.klasse.elementAt(0)).namen.elementAt(0);
						int lastqdg = ((KlasseNeu) parent.klasse.elementAt(0)).durchgaenge;
						int maxpkt = 0;
						// Scans each start group of the previous class (parent.klasse[0]) after
						// its last round, lastqdg. The team that the group head links to supplies
						// its imps[lastqdg][5], and the largest of these values is kept.
						for (int startgr = 0; startgr < teamnamenalt.size(); startgr++) {
							TeamListeNeu3 tla0 = (TeamListeNeu3) ((Vector) teamnamenalt.elementAt(startgr)).elementAt(0);
							Object[] pknalt0 = (Object[]) tla0.next.elementAt(lastqdg);
							if (((Integer) pknalt0[2]).intValue() > 0) {
								TeamListeNeu3 tlh0 = (TeamListeNeu3) ((Vector) teamnamenalt.elementAt(((Integer) pknalt0[1]).intValue() / klasse.block)).elementAt(((Integer) pknalt0[1]).intValue() % klasse.block);
								Object[] impsalt0 = (Object[]) tlh0.imps.elementAt(lastqdg);
								maxpkt = Math.max(maxpkt, ((Integer) impsalt0[5]).intValue());
							}
						}
						// The head's value becomes 10 above that maximum, so it compares above
						// every inserted team.
						impsn0[2] = new Integer(maxpkt + 10);
						int plnralt = 0;
						for (int krnr = 0; krnr < anzfinalgruppen; krnr++) {
							PlatzierungNeu1 pl = (PlatzierungNeu1) platzierungko.elementAt(krnr);

							// Only placement blocks that start in round 1 are seeded from the
							// previous class's standings. Each block takes anzteams / groups teams
							// from every start group, starting at rank plnralt + 1 in that group.
							// Example: an 8-team block over 2 groups takes ranks 1 to 4 of each
							// group, and plnralt then grows by 4 for the next block.
							if (pl.abrunde == 1) {
								int sort = 1;
								for (int startgr = 0; startgr < teamnamenalt.size(); startgr++) {
									int start2 = start1;
									for (int hik = 0; hik < pl.anzteams / teamnamenalt.size(); hik++) {
										TeamListeNeu3 tla0 = (TeamListeNeu3) ((Vector) teamnamenalt.elementAt(startgr)).elementAt(0);
										Object[] pknalt0 = (Object[]) tla0.next.elementAt(lastqdg);
										// Walks hik + plnralt links from the group head, giving
										// the team at that rank after the last round.
										for (int hik2 = 0; hik2 < hik + plnralt; hik2++) {
											tla0 = (TeamListeNeu3) ((Vector) teamnamenalt.elementAt(((Integer) pknalt0[1]).intValue() / klasse.block)).elementAt(((Integer) pknalt0[1]).intValue() % klasse.block);
											pknalt0 = (Object[]) tla0.next.elementAt(lastqdg);
										}
										if (((Integer) pknalt0[1]).intValue() > 0) {
											TeamListeNeu3 tltest = (TeamListeNeu3) ((Vector) teamnamenalt.elementAt(((Integer) pknalt0[1]).intValue() / klasse.block)).elementAt(((Integer) pknalt0[1]).intValue() % klasse.block);
											System.out.println("Füge Teamnummer " + tltest.teamnummer + " (alt) ein SORTierung " + sort + " ab TEam " + start1);
											// Setze in Startliste

											tltest = (TeamListeNeu3) ((Vector) teamnamen.elementAt(tltest.nralt / klasse.block)).elementAt(tltest.nralt % klasse.block);
											int mpm = ((Integer) ((Object[]) tltest.imps.elementAt(0))[2]).intValue();
											Object[] nexttest = (Object[]) tltest.next.elementAt(0);
											listealt.add(new Integer(tltest.nralt));

											TeamListeNeu3 tlalt = null;
											TeamListeNeu3 tlsuche = (TeamListeNeu3) ((Vector) teamnamen.elementAt(start1 / klasse.block)).elementAt(start1 % klasse.block);
											Object[] nextvergleich = (Object[]) tlsuche.next.elementAt(0);
											int next = start1;
											int mpvergleich = 0;
											// Walks from start1 along slot 1, stopping when it
											// leaves start1's own node or reaches the end (0). All
											// three link slots are spliced together.
											do {
												tlalt = tlsuche;
												next = Math.abs(next);
												tlsuche = (TeamListeNeu3) ((Vector) teamnamen.elementAt(next / klasse.block)).elementAt(next % klasse.block);
												mpvergleich = ((Integer) ((Object[]) tlsuche.imps.elementAt(0))[2]).intValue();
												next = ((Integer) ((Object[]) tlsuche.next.elementAt(0))[1]).intValue();
												if (sort == -1) {
													mpvergleich *= -1;
												}
											} while (tlsuche.teamnummer == start1 && next != 0);
											// End of list reached: the team is appended after the
											// last node, and start2 moves to it so the next team
											// of the group follows it.
											if (next == 0) {
												nexttest[2] = ((Object[]) tlsuche.next.elementAt(0))[2];
												((Object[]) tlsuche.next.elementAt(0))[2] = new Integer(tltest.teamnummer);
												nexttest[1] = ((Object[]) tlsuche.next.elementAt(0))[1];
												((Object[]) tlsuche.next.elementAt(0))[1] = new Integer(tltest.teamnummer);
												nexttest[0] = ((Object[]) tlsuche.next.elementAt(0))[0];
												((Object[]) tlsuche.next.elementAt(0))[0] = new Integer(tltest.teamnummer);
												start2 = tltest.teamnummer;

												System.out.println("Hinter(a) " + tlsuche.teamnummer + " vor " + nexttest[1]);
											} else {
												nexttest[2] = ((Object[]) tlalt.next.elementAt(0))[2];
												((Object[]) tlalt.next.elementAt(0))[2] = new Integer(tltest.teamnummer);
												nexttest[1] = ((Object[]) tlalt.next.elementAt(0))[1];
												((Object[]) tlalt.next.elementAt(0))[1] = new Integer(tltest.teamnummer);
												nexttest[0] = ((Object[]) tlalt.next.elementAt(0))[0];
												((Object[]) tlalt.next.elementAt(0))[0] = new Integer(tltest.teamnummer);

												System.out.println("Hinter " + tlalt.teamnummer + " vor " + nexttest[1]);
												if (((Integer) nexttest[1]).intValue() == 0) {
													start2 = tltest.teamnummer;
												}
											}
										}
									}
									// The next start group continues after the last team placed,
									// so groups interleave in block order.
									start1 = start2;
								}
								// Advances the rank offset by half the block size, which equals
								// teams per group when there are two groups.
								plnralt += pl.anzteams / 2;
							}
						}
						// Every remaining team not placed through a block is inserted after start1
						// by descending imps[0][2]. Ties go behind existing equal values because
						// the walk continues while mpvergleich >= mptest.
						for (int i = 0; i < teamnamen.size(); i++) {
							for (int j = 0; j < ((Vector) teamnamen.elementAt(i)).size(); j++) {
								TeamListeNeu3 tltest = (TeamListeNeu3) ((Vector) teamnamen.elementAt(i)).elementAt(j);
								if (tltest.teamnummer > 0) {
									if (listealt.indexOf(new Integer(tltest.nralt)) < 0) {
										int mptest = ((Integer) ((Object[]) tltest.imps.elementAt(0))[2]).intValue();
										Object[] nexttest = (Object[]) tltest.next.elementAt(0);
										TeamListeNeu3 tlalt = null;
										TeamListeNeu3 tlsuche = (TeamListeNeu3) ((Vector) teamnamen.elementAt(start1 / klasse.block)).elementAt(start1 % klasse.block);
										Object[] nextvergleich = (Object[]) tlsuche.next.elementAt(0);
										int next = start1;
										int mpvergleich = 0;
										do {
											tlalt = tlsuche;
											next = Math.abs(next);
											tlsuche = (TeamListeNeu3) ((Vector) teamnamen.elementAt(next / klasse.block)).elementAt(next % klasse.block);
											mpvergleich = ((Integer) ((Object[]) tlsuche.imps.elementAt(0))[2]).intValue();
											// Start1 itself is given a value above the team being
											// inserted, so nothing is ever placed in front of it.
											if (next == start1) {
												mpvergleich = mptest + 10;
											}
											next = ((Integer) ((Object[]) tlsuche.next.elementAt(0))[1]).intValue();
										} while (mpvergleich >= mptest && next != 0);
										if (mpvergleich >= mptest && next == 0) {
											nexttest[2] = ((Object[]) tlsuche.next.elementAt(0))[2];
											((Object[]) tlsuche.next.elementAt(0))[2] = new Integer(tltest.teamnummer);
											nexttest[1] = ((Object[]) tlsuche.next.elementAt(0))[1];
											((Object[]) tlsuche.next.elementAt(0))[1] = new Integer(tltest.teamnummer);
											nexttest[0] = ((Object[]) tlsuche.next.elementAt(0))[0];
											((Object[]) tlsuche.next.elementAt(0))[0] = new Integer(tltest.teamnummer);

										} else {
											nexttest[2] = ((Object[]) tlalt.next.elementAt(0))[2];
											((Object[]) tlalt.next.elementAt(0))[2] = new Integer(tltest.teamnummer);
											nexttest[1] = ((Object[]) tlalt.next.elementAt(0))[1];
											((Object[]) tlalt.next.elementAt(0))[1] = new Integer(tltest.teamnummer);
											nexttest[0] = ((Object[]) tlalt.next.elementAt(0))[0];
											((Object[]) tlalt.next.elementAt(0))[0] = new Integer(tltest.teamnummer);

										}

									}

								}

							}
						}
						// Counts and logs the rebuilt order by following slot 1 from the head
						// until a link of 0.
						int anzt = 0;
						tl0 = (TeamListeNeu3) ((Vector) teamnamen.elementAt(0)).elementAt(0);
						TeamListeNeu3 lastt = tl0;
						while (((Integer) ((Object[]) tl0.next.elementAt(0))[1]).intValue() > 0) {
							int zeig = ((Integer) ((Object[]) tl0.next.elementAt(0))[1]).intValue();
							tl0 = (TeamListeNeu3) ((Vector) teamnamen.elementAt(zeig / klasse.block)).elementAt(zeig % klasse.block);
							anzt++;
							lastt = tl0;
							System.out.println("Team:" + tl0.teamnummer + " (alt:" + tl0.nralt + ") " + tl0.teamname);
						}
						System.out.println(anzt + " Teams gesetzt");

					}
					// Outside a league, rundeninfo becomes "Ko" when a block starts in the round
					// after this one.
					if (!liga) {
						durchgang.rundeninfo = "";
					}
					int firstref = 0;
					finale = new Vector();
					// Builds finale with one team-number vector per placement block. Each vector
					// is filled from the ranking after round abrunde - 1, and firstref carries
					// over between blocks so they take consecutive ranks. Example: a 4-team block
					// 0 takes ranks 1 to 4, and block 1 then starts at rank 5.
					for (int j = 0; j < anzfinalgruppen; j++) {
						PlatzierungNeu1 plar = (PlatzierungNeu1) platzierungko.elementAt(j);
						Vector hv = new Vector();
						// KO-Infozeile wird gesetzt
						if (!liga) {
							if (((PlatzierungNeu1) platzierungko.elementAt(j)).abrunde - 1 == aktDurchgang) {
								durchgang.rundeninfo = "Ko";
							}
						}
						if (plar.anzteams > 0) {
							if (plar.abrunde <= aktDurchgang) {
								Vector teamnamen = (Vector) klasse.namen.elementAt(0);
								TeamListeNeu3 pl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(firstref / klasse.block)).elementAt(firstref % klasse.block);
								Object[] nkt = (Object[]) pl.next.elementAt(((PlatzierungNeu1) platzierungko.elementAt(j)).abrunde - 1);
								int next = ((Integer) nkt[1]).intValue();
								for (int i = 0; i < plar.anzteams; i++) {
									pl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(next / klasse.block)).elementAt(next % klasse.block);
									System.out.println("AKTD: " + aktDurchgang + " RD NEU " + (plar.abrunde + plar.anzrunden));
									// erster Block mit Rückkehr: nur die Sieger der letzten KO-Runde kommen ins Finale
									if (aktDurchgang >= plar.abrunde + plar.anzrunden && plar.backtowiss && j == 0) {
										TeamDurchgangNeu tdurchgang = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(plar.abrunde + plar.anzrunden - 1);
										for (int knri = 0; knri < plar.anzteams / 2; knri++) {
											KampfNeu9 k = (KampfNeu9) tdurchgang.kaempfe.elementAt(knri);
											System.out.println("Teste Kampf " + k.home + " - " + k.gast + " -> " + (k.impshome1 + k.impshome2 + k.impshome1s + k.impshome2s) + " : " + (k.impsgast1 + k.impsgast2 + k.impsgast1s + k.impsgast2s));
											if (pl.teamnummer == k.gast) {
												if (k.impshome1 + k.impshome2 + k.impshome1s + k.impshome2s < k.impsgast1 + k.impsgast2 + k.impsgast1s + k.impsgast2s) { // Gast war Sieger
													hv.add(new Integer(pl.teamnummer));
													System.out.println(knri + " HF Sieg Gast Setze ins finale: " + pl.teamnummer);
												}
											}
											if (pl.teamnummer == k.home) {
												if (k.impshome1 + k.impshome2 + k.impshome1s + k.impshome2s > k.impsgast1 + k.impsgast2 + k.impsgast1s + k.impsgast2s) { // Home war Sieger
													hv.add(new Integer(pl.teamnummer));
													System.out.println(knri + " HF Sieg Home Setze ins finale: " + pl.teamnummer);
												}
											}
										}
									} else {
										hv.add(new Integer(pl.teamnummer));
										System.out.println("Setze ins finale: " + pl.teamnummer);
									}
									firstref = next;
									nkt = (Object[]) pl.next.elementAt(((PlatzierungNeu1) platzierungko.elementAt(j)).abrunde - 1);
									next = ((Integer) nkt[1]).intValue();
								}
							}
						}
						// Blocks that start after the current round add no entry, so finale
						// indices count only started blocks.
						if (plar.abrunde <= aktDurchgang) {
							finale.add(hv);
						}
					}
					lastrundesetzen = 0;

					// durchgang.dummy must already hold at least two elements: slot 0 is the block
					// definitions and slot 1 the block members.
					durchgang.dummy.setElementAt(finale, 1);
					durchgang.dummy.setElementAt(platzierungko, 0);

					// Letzte Runde: Abstand zwischen 1. und 2. prüfen

					if (aktDurchgang > 1 && aktDurchgang == klasse.durchgaenge) {
						if (anzfinalgruppen == 0 && modus != 6 && modus != 7) {
							Vector teamnamen = (Vector) klasse.namen.elementAt(0);
							TeamListeNeu3 pl1 = (TeamListeNeu3) ((Vector) teamnamen.elementAt(0)).elementAt(0);
							Object[] nkt = (Object[]) pl1.next.elementAt(aktDurchgang - 1);
							int next = ((Integer) nkt[1]).intValue();
							pl1 = (TeamListeNeu3) ((Vector) teamnamen.elementAt(next / klasse.block)).elementAt(next % klasse.block);
							nkt = (Object[]) pl1.next.elementAt(aktDurchgang - 1);
							next = ((Integer) nkt[1]).intValue();
							TeamListeNeu3 pl2 = (TeamListeNeu3) ((Vector) teamnamen.elementAt(next / klasse.block)).elementAt(next % klasse.block);
							if (aktDurchgang - 1 < pl1.imps.size() && aktDurchgang - 1 < pl2.imps.size()) {
								Object[] impkt1 = (Object[]) pl1.imps.elementAt(aktDurchgang - 1);
								Object[] impkt2 = (Object[]) pl2.imps.elementAt(aktDurchgang - 1);
								if (klasse.scoreart == 2) {
									if (((Integer) impkt1[5]).intValue() - ((Integer) impkt2[5]).intValue() > 2000) {

										String[] options = new String[3];
										options[0] = "\"Normale\" Einteilung";
										options[1] = "Spiel gegen letztes Team";
										options[2] = "Bye-Runde";
										int retop = JOptionPane.showOptionDialog(
												howdialog,
												"Der Abstand zwischen 1. und 2. ist größer als 20 SP\n"
														+ "Einteilung für das 1. platzierte Team?",
												"Merlin - Frage",
												JOptionPane.YES_NO_OPTION,
												JOptionPane.QUESTION_MESSAGE,
												null,
												options,
												options[0]);
										// lastrundesetzen becomes 2 for play against the last team
										// and 4 for a bye. The default answer or closing the
										// dialog leaves it at 0.
										if (retop == 1) {
											lastrundesetzen = 2;
										}
										if (retop == 2) {
											lastrundesetzen = 4;
										}
									}
								} else {
									if (((Integer) impkt1[5]).intValue() - ((Integer) impkt2[5]).intValue() > 250) {

										String[] options = new String[3];
										options[0] = "\"Normale\" Einteilung";
										options[1] = "Spiel gegen letztes Team";
										options[2] = "Bye-Runde";
										int retop = JOptionPane.showOptionDialog(
												howdialog,
												"Der Abstand zwischen 1. und 2. ist größer als 25 SP\n"
														+ "Einteilung für das 1. platzierte Team?",
												"Merlin - Frage",
												JOptionPane.YES_NO_OPTION,
												JOptionPane.QUESTION_MESSAGE,
												null,
												options,
												options[0]);
										if (retop == 1) {
											lastrundesetzen = 2;
										}
										if (retop == 2) {
											lastrundesetzen = 4;
										}
									}

								}
							}
						}
					}
				}

				movedaten.tischfarbe = (String) tfarbe.getSelectedItem();
				movedaten.zettelfarbe = ((FLabel) bfarbe.getSelectedItem()).farbe;
				movedaten.hammel = tnrfld.getValue();
				movedaten.tischfarbe2 = (String) tfarbe2.getSelectedItem();
				movedaten.zettelfarbe2 = ((FLabel) bfarbe2.getSelectedItem()).farbe;
				movedaten.tischnr2 = tnrfld2.getValue();

				sandmod.tischnr[0] = tnrfldsand1.getValue();
				sandmod.tischnr[1] = tnrfldsand2.getValue();
				sandmod.tischnr[2] = tnrfldsand3.getValue();
				sandmod.tischfarbe = (String) tfarbe3.getSelectedItem();
				sandmod.tischcolor = ((FLabel) bfarbe3.getSelectedItem()).farbe;

				movedaten.loseflag = zl.isSelected();
				movedaten.butlerflag = bl.isSelected();
				movedaten.kopfflag = kl.isSelected();
				// An even table count always ends with arrowflag true and no extra table, so the
				// bye choice only matters for odd counts.
				movedaten.arrowflag = true;
				movedaten.plustische = 0;

				// The effective table count adds inserted teams and subtracts withdrawn ones.
				// Example: 9 + 1 - 2 = 8, which is even, so no bye table is needed.
				movedaten.tische = movedaten.tische + zusaetzlich.size();
				movedaten.tische = movedaten.tische - freiwillig.size();
				if (movedaten.tische % 2 == 1) {
					movedaten.arrowflag = rb1.isSelected();
					// A bye round, or a forced last-round bye, adds one extra table. The forced
					// bye sets bit 1 of lastrundesetzen so it can combine with the 2 or 4 chosen
					// above. A zbye of 0 means the last-placed team, per the tooltip.
					if (!movedaten.arrowflag || (rb4.isSelected())) {
						movedaten.plustische = 1;
						if ((rb4.isSelected())) {
							lastrundesetzen |= 1;
							zbye = byegegen.getValue();
						}
					}
				}
				System.out.println("Anztische " + movedaten.tische + "Setz Bye: " + movedaten.arrowflag + " LAst " + lastrundesetzen);
				Vector eint = klasse.einteilung;

				// Zero boards aborts before anything is stored. Setkorr makes the boards field's
				// focusGained reset the value to 6.
				if (movedaten.boards == 0) {
					JOptionPane.showMessageDialog(null, "Sie müssen noch die Anzahl der Boards je Runde eingeben",
							"Merlin - Fehlermeldung",
							JOptionPane.ERROR_MESSAGE);
					setkorr = true;
					anzboards.requestFocus();
					return;
				}
				movedaten.maxboards = movedaten.boards;
				// Number of board sets when boards are not identical: (tables - 3) / 2 for an odd
				// count, tables / 2 for an even one. Example: 9 tables give 3 sets and 8 tables
				// give 4. Full matches double both the set count and maxboards.
				int anzbds = 1;
				if (!bl2.isSelected()) {
					if (movedaten.tische % 2 == 1) {
						anzbds = (movedaten.tische - 3) / 2;
					} else {
						anzbds = movedaten.tische / 2;
					}
				}
				if(movedaten.kopfflag) {
					movedaten.maxboards=movedaten.boards*2;
					anzbds=anzbds*2;
				}
				// Grows klasse.einteilung so that index |nr[0]| exists. Every row holds one pair
				// of empty strings per round, and older rows are padded to the full round count
				// below.
				for (int l = eint.size(); l <= Math.abs(movedaten.nr[0]); l++) {
					Vector kv = new Vector();
					for (int k = 0; k < klasse.durchgaenge; k++) {
						Object dat[] = new Object[2];
						dat[0] = "";
						dat[1] = "";
						kv.add(dat);
					}
					eint.add(kv);
				}
				for (int l = 0; l < eint.size(); l++) {

					Vector kv = (Vector) eint.elementAt(l);
					for (int k = kv.size(); k < klasse.durchgaenge; k++) {
						Object dat[] = new Object[2];
						dat[0] = "";
						dat[1] = "";
						kv.add(dat);
					}
				}
				Vector kv = (Vector) eint.elementAt(Math.abs(movedaten.nr[0]));

				// Records this round's table colour in the einteilung row of the starting team
				// number.
				Object dat[] = (Object[])kv.elementAt(aktDurchgang - 1);
				dat[0] = movedaten.tischfarbe;
				dat[1] = "";
				// Re-entering an existing table row discards the whole round: all movements,
				// sandbox data, matches, the pair round and the sandbox team numbers.
				if (aktTischreihe <= durchgang.movements.size()) {
					durchgang.tische.clear();
					durchgang.movements.clear();
					durchgang.sand.clear();
					durchgang.kaempfe.clear();
					klasse.paardurchgang.setElementAt(null, aktDurchgang);
					parent.aktpaardurchgang = null;
					pdurchgang = null;
					sandmod.teamnummern.clear();
				}
				movedaten.variante = modus;
				durchgang.movestat = true;
				durchgang.scoreeinstat = false;
				durchgang.listestat = false;
				// Vector.add at index aktTischreihe - 1 requires at least that many entries
				// already present. Movements and sand stay index-aligned by table row.
				durchgang.movements.add(aktTischreihe - 1, movedaten);
				durchgang.sand.add(aktTischreihe - 1, sandmod);
				if (modus3 != 1) {
					if (aktDurchgang == 1) {
						setnamen(true);
					}
				}
				getnummern();
				if (zl.isSelected()) {

					getzufall();
				}
				movedaten.ersetzeflag[3] = bl.isSelected();
				movedaten.boardnummernidentisch = bl2.isSelected();
				System.out.println("SandkastenModus: (getkämpfe) " + sandmod.modus);
				// Derived from bit 8 of durchgang.modus. It is read again after getkaempfe, and
				// the two reads differ only if durchgang.modus changed in between.
				movedaten.sandkastenneu = (durchgang.modus & 8) == 8;
				if (getkaempfe(aktTischreihe)) {
					durchgang.movestat = true;
					if (finalnr > 0 && modus3 == 1) {
						KampfNeu9 k = (KampfNeu9) durchgang.kaempfe.elementAt(0);
						k.flag = 3102;
						k.halbzeitnr = 1;
					}
					System.out.println(" DDMOdus KÄMPFE " + durchgang.modus);
					movedaten.sandkastenneu = (durchgang.modus & 8) == 8;
					System.out.println("Sandkasten Neu:" + sandmod.modus + movedaten.sandkastenneu);
					// Third-place match: each of the previous round's first two matches supplies
					// its loser, judged by halves 1 and 2. A tie counts the home team as loser.
					// Scores of -1 mark the match as not yet played, and plustische becomes 2.
					if (playoff.isSelected()) {

						TeamDurchgangNeu tdurchgang = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(aktDurchgang - 1);

						KampfNeu9 k0 = new KampfNeu9();
						k0.impshome1 = -1;
						k0.impsgast1 = -1;
						k0.impshome2 = -1;
						k0.impsgast2 = -1;
						k0.sphome = -1;
						k0.spgast = -1;
						k0.tischreihe = aktTischreihe;
						KampfNeu9 k = ((KampfNeu9) tdurchgang.kaempfe.elementAt(0));
						k0.anzboards = k.anzboards;
						if (k.impshome1 + k.impshome2 > k.impsgast1 + k.impsgast2) {
							TeamListeNeu3 tl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(k.gast / klasse.block)).elementAt(k.gast % klasse.block);
							k0.home = k.gast;
						} else {
							k0.home = k.home;
						}
						k = ((KampfNeu9) tdurchgang.kaempfe.elementAt(1));
						if (k.impshome1 + k.impshome2 > k.impsgast1 + k.impsgast2) {
							k0.gast = k.gast;
						} else {
							k0.gast = k.home;
						}
						k0.anzsegmente = movedaten.plusrunden;
						durchgang.kaempfe.add(k0);
						movedaten.plustische = 2;
					}
					// An extra bye is stored as a match with only the home team set.
					if (zusatzbye > 0) {
						KampfNeu9 kah = new KampfNeu9();
						kah.home = zusatzbye;
						durchgang.kaempfe.add(kah);
					}
					if (!movedaten.arrowflag) {
						movedaten.sandkastenneu = true;
					}
					System.out.println("test" + (!movedaten.sandkastenneu && sandmod.modus == 0 && movedaten.boardnummernidentisch) + "Sandbeu " + movedaten.sandkastenneu + " Sandmodus " + sandmod.modus + " BDid " + movedaten.boardnummernidentisch);
					// With identical board numbers in a continuing normal sandbox, the lowest
					// board number moves back by one segment's boards.
					if (!movedaten.sandkastenneu && sandmod.modus == 0 && movedaten.boardnummernidentisch) {
						durchgang.minboard = durchgang.minboard - movedaten.boards;
					}

					anzbds = settischbelegung();
					durchgang.anzsegmente = movedaten.plusrunden;
					if (movedaten.butlerflag) {
						// Butler-Paardurchgang erzeugen, falls noch keiner existiert

						if (pdurchgang == null) {
							PaarDurchgangNeu6 pd = new PaarDurchgangNeu6();
							klasse.paardurchgang.setElementAt(pd, aktDurchgang);
							parent.aktpaardurchgang = pd;
							pdurchgang = pd;
						}

						setboards(anzbds, movedaten.boards, bl2a.isSelected() && (!movedaten.boardnummernidentisch || movedaten.plusrunden > 1));

						// Drops trailing board entries that hold exactly one element, stopping at
						// the first larger one.
						for (int i = pdurchgang.boards.size(); i > 0; i--) {
							Vector bd = (Vector) pdurchgang.boards.elementAt(i - 1);
							if (bd.size() == 1) {
								pdurchgang.boards.removeElementAt(i - 1);
							} else {
								i = 0;
							}
						}
						getpaarnamen();
						pdurchgang.tische.add(aktTischreihe - 1, tische);
						pdurchgang.movements.add(aktTischreihe - 1, movedaten);
						pdurchgang.anzboards = pdurchgang.boards.size();
						pdurchgang.movestat = true;

						// Pads handnr to one seven-field entry per segment and widens older,
						// shorter entries by copying their first field. Field 1 becomes boards per
						// segment and field 2 the segment's board offset. Example: 6 boards,
						// segment 2 starts at offset 12.
						for (int i = durchgang.handnr.size(); i < durchgang.anzsegmente; i++) {
							Object[] ob = new Object[7];
							ob[0] = new Integer(durchgang.boardnr);
							ob[1] = new Integer(48);
							ob[2] = new Integer(0);
							ob[3] = new Integer(0);
							ob[4] = new Integer(durchgang.grundnrverteilung);
							ob[5] = durchgang.handdatei;
							ob[6] = new Integer(durchgang.doubledummy);
							durchgang.handnr.add(ob);
						}
						for (int i = 0; i < durchgang.anzsegmente; i++) {
							Object[] ob = (Object[]) durchgang.handnr.elementAt(i);
							if (ob.length < 7) {
								Object[] ob1 = new Object[7];
								ob1[0] = ob[0];
								ob1[1] = ob[0];
								ob1[2] = ob[0];
								ob1[3] = ob[0];
								ob1[4] = new Integer(durchgang.grundnrverteilung);
								ob1[5] = durchgang.handdatei;
								ob1[6] = new Integer(durchgang.doubledummy);
								durchgang.handnr.setElementAt(ob1, i);
								ob = (Object[]) durchgang.handnr.elementAt(i);
							}
							ob[1] = new Integer(movedaten.boards);
							ob[2] = new Integer(i * movedaten.boards);
						}

						for (int i = 0; i < durchgang.anzsegmente; i++) {
							Object[] os = (Object[]) durchgang.handnr.elementAt(i);
						}
					} else { // nicht Butler
						// Without Butler scoring, matches flagged -4 are reset to 0.
						for (int i = 0; i < durchgang.kaempfe.size(); i++) {
							KampfNeu9 k = (KampfNeu9) durchgang.kaempfe.elementAt(i);
							if (k.flag == -4) {
								k.flag = 0;
							}
						}
					}
					for (int i = 0; i < durchgang.kaempfe.size(); i++) {
						KampfNeu9 k = (KampfNeu9) durchgang.kaempfe.elementAt(i);
						if (modus == 3) {
							k.iskokampf = true;
						}
					}

					howdialog.dispose();
					// The value returned by setlaufkarten is replaced a few lines below by
					// movedaten.maxboards.
					durchgang.anzboards = setlaufkarten();
					// The hand-generator item is taken out while the distributions menu is
					// rebuilt, then reinserted so it stays first.
					parent.sonstigesmenu.remove(parent.handgeneratormenutt);
					parent.buildVerteilungenMenu();
					parent.sonstigesmenu.insert(parent.handgeneratormenutt, 0);
					parent.buttonstatus();
					parent.textstatus();
					parent.dirty[aktKlasse] = true;
					durchgang.anzboards = movedaten.maxboards;
					// Boards per match over all segments. Example: 6 boards × 3 segments = 18.
					durchgang.anzbdjekampf = movedaten.boards * movedaten.plusrunden;

					movechanged = true;
					// Clearing this slot lets the parent open a new movement frame for the class.
					parent.moveeingabeframe.setElementAt(null, parent.aktKlasse);
					dispose();
				} else { // Movement konnte nicht gesetzt werden
					// On failure the movement and sandbox entries just inserted are removed again,
					// keeping both vectors aligned with table rows.
					durchgang.movestat = false;
					durchgang.movements.remove(aktTischreihe - 1);
					durchgang.sand.remove(aktTischreihe - 1);
				}
			}
		});
		bu.cancelbutton.addActionListener(new ActionListener() {
			 @Override
			public void actionPerformed(ActionEvent e) {
				howdialog.dispose();
				parent.moveeingabeframe.setElementAt(null, parent.aktKlasse);
				dispose();
			}
		});

		parent.mer.mainHB.enableHelpOnButton(bu.helpbutton, "team.moveein.ss", null);
		bupane2.add(bu.okbutton);
		bupane2.add(bu.cancelbutton);
		bupane2.add(bu.helpbutton);
		bupane2.setBorder(
				BorderFactory.createCompoundBorder(
						BorderFactory.createEmptyBorder(10, 10, 10, 10),
						bupane2.getBorder()));
		bupane2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED),
				bupane2.getBorder()));

		bupane2.setBorder(
				BorderFactory.createCompoundBorder(
						BorderFactory.createEmptyBorder(10, 10, 10, 10),
						bupane2.getBorder()));

		howmovedialog.add(bupane2);
		howdialog.setContentPane(new JScrollPane(howmovedialog));
		parent.mer.mainHB.enableHelpKey(howmovedialog, "team.moveein.ss", null);
		// Limits the dialog to the desktop less 20 pixels and adds 20 in the other direction for a
		// scrollbar. Example: desktop 1000 × 700 and preferred 1100 × 600 give 980 × 620.
		Dimension di = parent.desk.getSize();
		Dimension di2 = howdialog.getPreferredSize();
		if (di2.width > (di.width - 20)) {
			di2.width = di.width - 20;
			if (di2.height < di.height + 20) {
				di2.height = di2.height + 20;
			}
		}
		if (di2.height > di.height) {
			di2.height = di.height - 20;
			if (di2.width < di.width - 40) {
				di2.width = di2.width + 20;
			}
		}
		howdialog.setPreferredSize(di2);
		howdialog.pack();
		howdialog.setLocationRelativeTo(null);
		// Only the dialog is shown, never this frame.
		setVisible(false);
		if(datenneu){
			howdialog.setVisible(true);
		} else {
			bu.okbutton.doClick();
		}
	}
	
	/**
	 * Each table gives team |nr[0]|+i. A team already listed is skipped. Each new team gets pair
	 * numbers 1 and 23.
	 */
	public void getnummern() {
		for (int i = 0; i < movedaten.tische; i++) {
			int tnr = Math.abs(movedaten.nr[0]) + i;
			if (!teamnummern.contains(new Integer(tnr))) {
				teamnummern.add(new Integer(tnr));
				Vector h = new Vector();
				for (int j = 0; j < 2; j++) {
					int k = j * 20 + j * 2 + 1;
					h.add(new Integer(k));
				}
				paarnummern.add(h);
			}
		}
	}

	public int setlaufkarten() {
		durchgang.laufkarten.clear();
		teamnamen = (Vector) klasse.namen.elementAt(0);
		int maxbdsatz = 0;
		int anzbds = 0;
		Object[] dath = (Object[]) ((Vector) durchgang.tische.elementAt(0))
				.elementAt(0);
		// anzbdnormal is the round count of the first table of the first group. Any table with
		// more rounds in a league is handled as Mitchell below.
		int anzbdnormal = ((Vector) dath[1]).size();
		
		// Mitchel mit fortlaufender Boardnummer
		if (liga && anzbdnormal == 4 && bdnrfortlaufend)
			anzbdnormal = 2;
		
		for (int l = 0; l < durchgang.tische.size(); l++) {
			Vector tischehelp = (Vector) durchgang.tische.elementAt(l);

			int maxboards=0;

			for (int i = 0; i < tischehelp.size(); i++) {
				Object[] dat = (Object[])tischehelp.elementAt(i);
				Vector tisch=(Vector)dat[1]; //Vector mit den Durchgängen
				Tischdaten tdat2 = (Tischdaten)dat[0];
				//Anzahl der maximalen Boards im Flight
				if(dat.length>3)
					maxboards = (Integer)dat[3];
				else
					maxboards = tdat2.anzboards;
				anzbds = Math.max(anzbds, maxboards);

				for (int j = 0; j < tisch.size(); j++) {
					Tischbelegung4 tdat = (Tischbelegung4)tisch.elementAt(j);
					int h = Math.abs(tdat.nord);
					// Seat numbers encode team and position as team*100 + position, so nord 305
					// fills laufkarten[3][5]. Missing teams and positions are padded first so
					// elementAt never runs past the end.
					for (int k = durchgang.laufkarten.size(); k <= h / 100; k++) {
						Vector v = new Vector();
						durchgang.laufkarten.add(v);
					}
					Vector v = (Vector) durchgang.laufkarten.elementAt(h / 100);
					for (int k = v.size(); k <= h % 100; k++) {
						// Every position slot starts with a header array at index 0: team, team
						// count text, round count text, movement name, raw seat number, and
						// position (-1 until the seat is used).
						Vector vv=new Vector();
						Object []ob=new Object[6];
						ob[0] = new Integer(0);
						ob[1] = "";
						ob[2] = "";
						ob[3] = "";
						ob[4] = new Integer(0);
						ob[5] = new Integer(-1);
						vv.add(ob);
						v.add(vv);
					}
					
					// Wenn pdurchgang != null, dann sind die Boardzettel schon erzeugt
					Boardzettelanschrift an=null;
					if(pdurchgang!=null){
						Vector vhelp=null,vvhelp=null;
						int bonr=-1;
						if(tisch.size()>anzbdnormal && liga){
							//Es kommen fortlaufende Boardnummern
							if(tdat.boardsatz<0)
								bonr=(tdat.boardsatz*-1-1)*tdat.anzboards;
							else
								bonr=tdat.boardsatz*tdat.anzboards;
						}
						else{
							if(tdat.boardsatz<0)
								bonr=(tdat.boardsatz*-1-1)*tdat.anzboards;
							else
								bonr=tdat.boardsatz*tdat.anzboards;
						}
						if(bonr<pdurchgang.boards.size()){
							vhelp=(Vector)pdurchgang.boards.elementAt(bonr);
							vvhelp=(Vector)vhelp.elementAt(0);
							an = (Boardzettelanschrift)vvhelp.elementAt(0);
						}
						else
							an=null;
					}

					// Only positive seat numbers get a card. A zero or negative north still
					// reaches the east half below.
					if (tdat.nord > 0) {
						Vector vv = (Vector) v.elementAt(h % 100);
						Object []ob = (Object[]) vv.elementAt(0);
						ob[0] = new Integer(h / 100);
						ob[5] = new Integer(h % 100);
						ob[1] = "" + tischehelp.size() + " Teams";
						ob[2] = "" + tisch.size() + " Runden";
						if(ob[3].equals(""))
							ob[3]=(String)dat[2];
						else if(!ob[3].equals((String)dat[2]))
							ob[3]="Sondermovement";
						ob[4] = new Integer(tdat.nord);
						// Index 0 holds the header, so the card for round j sits at j+1. The slot
						// is padded to tisch.size()+1 entries.
						for (int k = vv.size(); k <= tisch.size(); k++) {
							Laufkarteanschrift lkn = new Laufkarteanschrift();
							vv.add(lkn);
						}
						Laufkarteanschrift lk = (Laufkarteanschrift)vv.elementAt(j + 1);
						lk.tischnr=tdat2.nummer;
						lk.tischfarbe=tdat2.tischfarbe;
						lk.richtung = "Nord/Süd";
						lk.partner = -1;
						lk.gegner2=tdat.ost;
						// gegner1 is the opposing team (ost/100), partner the opposing position
						// (ost%100), and gegner2 the full seat number.
						lk.gegner1 = tdat.ost /100;
						lk.partner = tdat.ost % 100;
						
						//Mitchell-Boardzettel werden getrennt
						if (tisch.size()>anzbdnormal && liga) {
							// Negative sets also negate the table number on the card. Mitchell
							// sets are halved for maxbdsatz, so sets 4 and 5 count as 2.
							if (tdat.boardsatz < 0) {
								lk.tischnr*=-1;
								// When a board slip exists and starts below this limit, its own
								// number is used and marked with "*".
								if(an!=null && an.nord<((tdat.boardsatz*-1-1)*maxboards/2+durchgang.minboard+1)){
									lk.boards = "" + an.nord + "*.." + (an.nord+tdat.anzboards-1)+"*";
								}
								else{
									// Without existing board slips the range is
									// set*anzboards+boardshift+1 onward; set 2, 4 boards, shift 0
									// gives "9..12".
									lk.boards = ""+((tdat.boardsatz * -1 - 1) * tdat.anzboards+tdat.boardshift+1) + ".."
										+ ((tdat.boardsatz * -1 - 1) * tdat.anzboards + tdat.anzboards+tdat.boardshift);
								}
								maxbdsatz = Math.max(maxbdsatz,	(tdat.boardsatz * -1 - 1) / 2);
							} else {
								if(an!=null && an.nord<(tdat.boardsatz*maxboards/2+durchgang.minboard+1)){
									lk.boards = "" + an.nord + "*.." + (an.nord+tdat.anzboards-1)+"*";
								}
								else{
									lk.boards = ""+(tdat.boardsatz * tdat.anzboards+tdat.boardshift+1) + ".."
										+ (tdat.boardsatz * tdat.anzboards + tdat.anzboards+tdat.boardshift);
								}
								maxbdsatz = Math.max(maxbdsatz,	tdat.boardsatz / 2);
							}
							lk.austausch.clear();
						} else {
							if (tdat.boardsatz < 0) {
								lk.tischnr*=-1;
								if(an!=null && an.nord<(tdat.boardsatz*-1-1)*tdat.anzboards+durchgang.minboard+1){
									lk.boards = "" + an.nord + "*.." + (an.nord+tdat.anzboards-1)+"*";
								} else if(an==null && pdurchgang!=null && pdurchgang.boards!=null){
									//Wenn die Boardzettel nicht existieren, aber pdurchgang gefüllt ist,
									//nehme ich an, daß die Boardzettel gleich erzeugt werden
									lk.boards = ""+((tdat.boardsatz * -1 - 1) * tdat.anzboards+1-pdurchgang.boards.size()) + "*.."
										+ ((tdat.boardsatz * -1 - 1) * tdat.anzboards + tdat.anzboards-pdurchgang.boards.size())+"*";
								} else {
									lk.boards = ""+((tdat.boardsatz * -1 - 1) * tdat.anzboards+tdat.boardshift+1) + ".."
										+ ((tdat.boardsatz * -1 - 1) * tdat.anzboards + tdat.anzboards+tdat.boardshift);
								}
								maxbdsatz = Math.max(maxbdsatz,	tdat.boardsatz * -1 - 1);
							} else {
								if(an!=null && an.nord<(tdat.boardsatz*tdat.anzboards+durchgang.minboard+1)){
									lk.boards = "" + an.nord + "*.." + (an.nord+tdat.anzboards-1)+"*";
								} else if(an==null && pdurchgang!=null && pdurchgang.boards!=null){
									lk.boards = ""+(tdat.boardsatz * tdat.anzboards+1-pdurchgang.boards.size()) + "*.."
										+ (tdat.boardsatz * tdat.anzboards + tdat.anzboards-pdurchgang.boards.size())+"*";
								} else {
									lk.boards = ""+(tdat.boardsatz * tdat.anzboards+tdat.boardshift+1) + ".."
										+ (tdat.boardsatz * tdat.anzboards + tdat.anzboards+tdat.boardshift);
								}
								maxbdsatz = Math.max(maxbdsatz, tdat.boardsatz);
							}
							lk.austausch.clear();
							// Exchange tables are only listed when both seats are used. They are
							// other tables playing the same set in the same round, taken only from
							// groups with no more rounds than anzbdnormal.
							if (tdat.ost > 0) {
								// hier müssen die Tische gesucht werden, die dieselben Boards bspielen
								for (int k = 0; k < tischehelp.size(); k++) {
									if (k != i) {
										Object []helpdat=(Object[])tischehelp.elementAt(k);
										Vector helptisch=(Vector)helpdat[1];
										if (j < helptisch.size()&& helptisch.size() <= anzbdnormal) {
											Tischbelegung2 tdathelp = (Tischbelegung2)helptisch.elementAt(j);
											Tischdaten tdat2help = (Tischdaten)helpdat[0];
											if (tdat.boardsatz == tdathelp.boardsatz&& tdathelp.nord > 0&& tdathelp.ost > 0) {
												lk.austausch.add(new Integer( tdat2help.nummer)); //Tischnummer zur Liste hinzufügen
											}
										}
									}
								}
							}
						}
					}
					h = Math.abs(tdat.ost);
					for (int k = durchgang.laufkarten.size(); k <= h / 100; k++) {
						Vector v2 = new Vector();
						durchgang.laufkarten.add(v2);
					}
					Vector v2 = (Vector) durchgang.laufkarten.elementAt(h / 100);
					for (int k = v2.size(); k <= h % 100; k++) {
						Vector vv=new Vector();
						Object []ob=new Object[6];
						ob[0] = new Integer(0);
						ob[1] = "";
						ob[2] = "";
						ob[3] = "";
						ob[4] = new Integer(0);
						ob[5] = new Integer(-1);
						vv.add(ob);
						v2.add(vv);
					}
					if (tdat.ost > 0) {
						Vector vv2 = (Vector) v2.elementAt(tdat.ost % 100);
						Object []ob = (Object[]) vv2.elementAt(0);
						ob[0] = new Integer(h / 100);
						ob[5] = new Integer(h % 100);
						ob[1] = "" + tischehelp.size() + " Teams";
						ob[2] = "" + tisch.size() + " Runden";
						if(ob[3].equals(""))
							ob[3]=(String)dat[2];
						else if(!ob[3].equals((String)dat[2]))
							ob[3]="Sondermovement";
						ob[4] = new Integer(tdat.ost);
						for (int k = vv2.size(); k <= tisch.size(); k++) {
							Laufkarteanschrift lkn = new Laufkarteanschrift();
							vv2.add(lkn);
						}
						Laufkarteanschrift lk2 = (Laufkarteanschrift)vv2.elementAt(j + 1);
						lk2.tischnr=tdat2.nummer;
						lk2.tischfarbe=tdat2.tischfarbe;
						lk2.richtung = "Ost/West";
						lk2.partner = 0;
						lk2.gegner2=tdat.nord;
						lk2.gegner1 = tdat.nord /100;
						lk2.partner = tdat.nord % 100;

						if (tisch.size()>anzbdnormal && liga) {
							if (tdat.boardsatz < 0) {
								lk2.tischnr*=-1;
								if(an!=null && an.nord<((tdat.boardsatz*-1-1)*tdat.anzboards+durchgang.minboard+1)){
									lk2.boards = "" + an.nord + "*.." + (an.nord+tdat2.anzboards-1)+"*";
								}
								else{
									lk2.boards = ""+((tdat.boardsatz * -1 - 1) * tdat.anzboards+tdat.boardshift + 1) + ".."
										+ ((tdat.boardsatz * -1 - 1) * tdat.anzboards + tdat.anzboards + tdat.boardshift);
								}
								maxbdsatz = Math.max(maxbdsatz,	(tdat.boardsatz * -1 - 1) / 2);
							} else {
								if(an!=null && an.nord<(tdat.boardsatz*tdat.anzboards+durchgang.minboard+1)){
									lk2.boards = "" + an.nord + "*.." + (an.nord+tdat.anzboards-1)+"*";
								}
								else{
									lk2.boards = ""+(tdat.boardsatz * tdat.anzboards+tdat.boardshift + 1) + ".."
										+ (tdat.boardsatz * tdat.anzboards + tdat.anzboards+tdat.boardshift);
								}
								maxbdsatz = Math.max(maxbdsatz, tdat.boardsatz / 2);
							}
							lk2.austausch.clear();
						} else {
							if (tdat.boardsatz < 0) {
								lk2.tischnr*=-1;
								if(an!=null && an.nord<((tdat.boardsatz*-1-1)*tdat.anzboards+durchgang.minboard+1)){
									lk2.boards = "" + an.nord + "*.." + (an.nord+tdat.anzboards-1)+"*";
								} else if(an==null && pdurchgang!=null && pdurchgang.boards!=null){
									lk2.boards = ""+((tdat.boardsatz * -1 - 1) * tdat.anzboards-pdurchgang.boards.size()+1) + "*.."
										+ ((tdat.boardsatz * -1 - 1) * tdat.anzboards + tdat.anzboards-pdurchgang.boards.size())+"*";
								} else {
									lk2.boards = ""+((tdat.boardsatz * -1 - 1) * tdat.anzboards+tdat.boardshift + 1) + ".."
										+ ((tdat.boardsatz * -1 - 1) * tdat.anzboards + tdat.anzboards + tdat.boardshift);
								}
							} else {
								if(an!=null && an.nord<(tdat.boardsatz*tdat.anzboards+durchgang.minboard+1)){
									lk2.boards = "" + an.nord + "*.." + (an.nord+tdat.anzboards-1)+"*";
								}
								else if(an==null && pdurchgang!=null && pdurchgang.boards!=null){
									lk2.boards = ""+(tdat.boardsatz * tdat.anzboards+1-pdurchgang.boards.size()) + "*.."
									+ (tdat.boardsatz * tdat.anzboards + tdat.anzboards-pdurchgang.boards.size())+"*";
								}else
									lk2.boards = ""+(tdat.boardsatz * tdat.anzboards+tdat.boardshift + 1) + ".."
										+ (tdat.boardsatz * tdat.anzboards + tdat.anzboards+tdat.boardshift);
							}
							lk2.austausch.clear();

							if (tdat.nord > 0) {
								// hier müssen die Tische gesucht werden, die dieselben Boards bspielen
								for (int k = 0; k < tischehelp.size(); k++) {
									if (k != i) {
										Object []helpdat=(Object[])tischehelp.elementAt(k);
										Vector helptisch=(Vector)helpdat[1];
										if (j < helptisch.size()&& helptisch.size()<=anzbdnormal) {
											Tischbelegung2 tdathelp = (Tischbelegung2)helptisch.elementAt(j);
											if (tdat.boardsatz == tdathelp.boardsatz) {
												Tischdaten tdat2help = (Tischdaten)helpdat[0];
												if (tdathelp.nord > 0 && tdathelp.ost > 0)
													lk2.austausch.add(new Integer(tdat2help.nummer));
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Sets are counted from 0, so the highest set plus one is the number of sets. Highest set
		// 3 with 8 boards returns 32.
		maxbdsatz++;

		/* jetzt noch Anzahl Gegner, Runden und Segmente je Gegner im dummy-Vektor des Teams ablegen */
		for (int ii = 0; ii < teamnamen.size(); ii++) {
			Vector vh = (Vector) teamnamen.elementAt(ii);
			for (int j = 0; j < vh.size(); j++) {
				TeamListeNeu3 tl = (TeamListeNeu3) vh.elementAt(j);
				int inthelp = tl.teamnummer;
				if (inthelp > 0 && inthelp < durchgang.laufkarten.size()) {
					Vector vhelp1 = (Vector) durchgang.laufkarten.elementAt(inthelp);
					// Statistics are built from the team's position 1 only, and only when that
					// position has a card.
					if(vhelp1.size()>1){
						Vector vhelp2 = (Vector) vhelp1.elementAt(1);
						Vector vhelp3 = new Vector();
						Vector vhelp4 = new Vector();
						int anzseg = 1;
						// anzseg starts at 1 and grows once for each repeated opponent team.
						// Opponents 7,7,8,8 give 2 opponents, anzseg 3 and 3/2 = 1 pair per
						// opponent.
						for (int jj = 1; jj < vhelp2.size(); jj++) {
							Laufkarteanschrift lk = (Laufkarteanschrift) vhelp2.elementAt(jj);
							if (!vhelp3.contains(new Integer(lk.gegner1)))
								vhelp3.add(new Integer(lk.gegner1));
							else
								anzseg++;
							if (!vhelp4.contains(new Integer(lk.gegner2)))
								vhelp4.add(new Integer(lk.gegner2));
						}
						int anzgegner = vhelp3.size();
						int anzpaare = (vhelp2.size() - 1) / anzseg;
						int anzrd = vhelp2.size() - 1;
						int anzpaaregegner = 1;
						if (anzgegner > 0)
							anzpaaregegner = anzseg / anzgegner;
						// tl.dummy element 0 holds one int[3] {opponents, rounds, pairs per
						// opponent} per round. aktDurchgang counts from 1 here, and earlier rounds
						// are padded with zero arrays.
						if (tl.dummy != null && tl.dummy.size()>0) {
							if(tl.dummy.elementAt(0).getClass().getName().equals("java.util.Vector")){
								Vector vech=(Vector)tl.dummy.elementAt(0);
								if(vech.size()>=aktDurchgang){
									int []ob = new int[3];
									ob[0] = anzgegner;
									ob[1] = anzrd;
									ob[2] = anzpaaregegner;
									vech.setElementAt(ob,aktDurchgang-1);
								}
								else{
									for(int i=vech.size();i<aktDurchgang;i++){
										int[]obh=new int[3];
										vech.add(obh);
									}
									int []ob = new int[3];
									ob[0] = anzgegner;
									ob[1] = anzrd;
									ob[2] = anzpaaregegner;
									vech.setElementAt(ob,aktDurchgang-1);
								}
							}
							else{
								Vector vech=new Vector();
								for(int i=0;i<aktDurchgang;i++){
									int[]obh=new int[3];
									vech.add(obh);
								}
								int []ob = new int[3];
								ob[0] = anzgegner;
								ob[1] = anzrd;
								ob[2] = anzpaaregegner;
								vech.setElementAt(ob,aktDurchgang-1);
								tl.dummy.setElementAt(vech,0);
							}
						}
						else{
							if(tl.dummy==null)
								tl.dummy=new Vector();
							tl.dummy.add(new Vector());
							Vector vech=new Vector();
							for(int i=0;i<aktDurchgang;i++){
								vech.add(new int[3]);
							}
							int []ob = new int[3];
							ob[0] = anzgegner;
							ob[1] = anzrd;
							ob[2] = anzpaaregegner;
							vech.setElementAt(ob,aktDurchgang-1);
							tl.dummy.setElementAt(vech,0);
						}
					}
				}
			}
		}
		return(maxbdsatz*anzbds);
	}
	
	/**
	 * Builds teamliste from the teams of klasse.namen element 0 whose number is positive.
	 */
	public void getteamlistemitchell(){
		//Alle teilnehmenden Teams des aktuellen Durchgangs und der aktuellen Klasse in den Vector teamliste speichern
		teamliste=new Vector<Integer>();
		for(int i=0;i<((Vector)klasse.namen.elementAt(0)).size();i++){
			Vector<TeamListeNeu3> h=(Vector<TeamListeNeu3>)((Vector)klasse.namen.elementAt(0)).elementAt(i);
			// Element 0 of each group is skipped; teams start at index 1.
			for(int j=1;j<h.size();j++){
				TeamListeNeu3 tlhelp=h.elementAt(j);
				if(tlhelp.teamnummer>0){
					// Only one entry is appended, so imps must already hold at least aktDurchgang
					// entries. Here aktDurchgang is used as a 0-based index.
					if(tlhelp.imps.size()<=aktDurchgang){
						Object []ob=new Object[26];
						tlhelp.imps.add(ob);
					}
					Object []ob=(Object [])tlhelp.imps.elementAt(aktDurchgang); //ob kann entweder 26 oder 27 Elemente lang sein
					// A 26-element entry carries no class and always counts. A 27-element entry
					// counts only when element 26 equals aktKlasse.
					if(ob.length<27 || (ob.length>26 && ((Integer)ob[26]).intValue()==aktKlasse))
						teamliste.add(new Integer(tlhelp.teamnummer));
				}
			}
		}
	}

  // Teamliste, Sandkasten- und Abwesenheitsliste für Runde rd zusammenstellen
  public void getteamliste(int rd, int mod1, boolean sand) {
    
    teamliste = new Vector<Integer>();
    // Negative team numbers are paired only when no sandbox is used.
    boolean bye = !sand;
    sandliste = new Vector<Integer>();

    awliste = new Vector<Integer>();
    maxtnr = 0;
    TeamDurchgangNeu tdurchah = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(rd - 1);
    // Bit 8 needs at least three fights in this round. The home teams of the last three are held
    // out of the pairing list unless sandkasten is 3.
    if (rd > 1 && (tdurchah.modus & 8) != 0) {
      int anzahlk = tdurchah.kaempfe.size();
      KampfNeu9 k = (KampfNeu9) tdurchah.kaempfe.elementAt(anzahlk - 3);
      KampfNeu9 k1 = (KampfNeu9) tdurchah.kaempfe.elementAt(anzahlk - 2);
      KampfNeu9 k2 = (KampfNeu9) tdurchah.kaempfe.elementAt(anzahlk - 1);
      if (k.sandkasten != 3) { sandliste.add(new Integer(Math.abs(k.home))); sandliste.add(new Integer(Math.abs(k1.home)));
 sandliste.add(new Integer(Math.abs(k2.home))); }
    }

    TeamListeNeu3 tl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(0)).elementAt(0);

    Object[] nkt = (Object[]) tl.next.elementAt(rd - mod1);
    int nexttnr = Math.abs((Integer) nkt[2]);
    int nexttnr2 = (Integer) nkt[2];

    int nextvao = nexttnr;
    int anzaw = 0;

    TeamListeNeu3 tllast = (TeamListeNeu3) ((Vector) teamnamen.elementAt(0)).elementAt(0);
    // Walks the team chain for this round. Team number n sits at teamnamen[n / block][n % block],
    // so with block 10, team 23 is row 2, index 3. The walk ends on a zero link, or when a team
    // links to itself.
    do {
      nextvao = nexttnr;
      tl =
          (TeamListeNeu3) ((Vector) teamnamen.elementAt(nexttnr / klasse.block)).elementAt(nexttnr % klasse.block);

      nkt = (Object[]) tl.next.elementAt(rd - mod1);
      // Pads missing rounds with zeroed rows so the field lookups below cannot run past the end.
      for (int ii = tl.platz.size(); ii < rd; ii++) {
        Object[] obn = new Object[6];
        obn[0] = new Integer(0);
        obn[1] = new Integer(0);
        obn[2] = new Integer(0);
        obn[3] = new Integer(0);
        obn[4] = new Integer(0);
        obn[5] = new Integer(0);
        tl.platz.add(obn);
      }

      Object[] ob = (Object[]) tl.platz.elementAt(0);
      // A shorter first row is widened to 6 slots, keeping its entries, so ob[5] can be read.
      if (ob.length < 6) {
	Object[] obn = new Object[6];
        obn[0] = new Integer(0);
        obn[1] = new Integer(0);
        obn[2] = new Integer(0);
        obn[3] = new Integer(0);
        obn[4] = new Integer(0);
        obn[5] = new Integer(0);
        System.arraycopy(ob, 0, obn, 0, ob.length);
        tl.platz.setElementAt(obn, 0);
        ob = obn;

      }

      if (((Integer) ob[5]>0 && (Integer) ob[5] <= rd)|| freiwillig.contains(new Integer(tl.teamnummer)))  {
        awliste.add(new Integer(Math.abs(tl.teamnummer)));

      } else {
 
	boolean fi = false;
	for (int i = 0; i < finale.size(); i++) {
		for (int j = 0; j < ((Vector) finale.elementAt(i)).size(); j++) {
		}
		if (((Vector) finale.elementAt(i)).contains(new Integer(Math.abs(tl.teamnummer)))) {
			fi = true;
			maxtnr = Math.max(maxtnr, Math.abs(tl.teamnummer));
			System.out.println("Finale:"+tl.teamnummer);
		}
	}
        if (!(sandliste.contains(new Integer(Math.abs(tl.teamnummer))) ) && !fi 
                && (Integer) ob[2] == 0 && (bye || tl.teamnummer > 0) && tl.teamnummer!=0) {
          maxtnr = Math.max(maxtnr, Math.abs(tl.teamnummer));
          teamliste.add(new Integer(Math.abs(tl.teamnummer)));
        }

      }

      nexttnr = Math.abs((Integer) nkt[2]);
      nexttnr2 = (Integer) nkt[2];
      tllast = tl;
    } while (nexttnr > 0 && nextvao != nexttnr);
    // lastElement throws on an empty list, so at least one team must have been collected. An odd
    // list drops its last team when that team's stored number is negative.
    if (bye) {
      int hint = teamliste.lastElement();
      if ((teamliste.size() % 2 == 1) && ((TeamListeNeu3) ((Vector) teamnamen.elementAt(hint
          / klasse.block)).elementAt(hint % klasse.block)).teamnummer < 0) {
        teamliste.remove(new Integer(hint));
      }
    }
   
// lastrundesetzen eintragen
     if ((lastrundesetzen & 4) == 4) 
		{
		finallast.clear();
		Integer ob = teamliste.firstElement();
		finallast.add(ob);
		teamliste.removeElement(ob);
		System.out.println("Remove:" + ob);
		} else {
	if ((lastrundesetzen&1) == 1) 
		{
		finallast.clear();
		Integer ob = teamliste.lastElement();
		if (zbye > 0) ob = new Integer(zbye);
		finallast.add(ob);
		teamliste.removeElement(ob);
	 
		System.out.println("Remove:" + ob);

		}
	if ((lastrundesetzen & 2) == 2) {
		int helplast = 0;
		if ((lastrundesetzen & 1) == 1) helplast = finallast.firstElement();
		finallast.clear();
		Integer ob = teamliste.firstElement();
		finallast.add(ob);
		teamliste.removeElement(ob);
		ob = teamliste.lastElement();
		finallast.add(ob);
		teamliste.removeElement(ob);
		if (helplast != 0) finallast.add(helplast);
		}
	}


    // An even list with no held-out teams sets sandbox mode 3.
    if (teamliste.size() % 2 == 0 && sandliste.size() == 0) sandmod.modus = 3;

  }

public void setteamliste(int rd, int mod) {
	System.out.println("Modus:" + mod);

	teamliste = new Vector<Integer>();
	sandliste = new Vector<Integer>();
	awliste = new Vector<Integer>();
	maxtnr = 0;
	TeamDurchgangNeu tdurchah = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(rd - 1);
	if (rd > 1 && (tdurchah.modus & 8) != 0) {
		int anzahlk = tdurchah.kaempfe.size();
		KampfNeu9 k = (KampfNeu9) tdurchah.kaempfe.elementAt(anzahlk - 3);
		KampfNeu9 k1 = (KampfNeu9) tdurchah.kaempfe.elementAt(anzahlk - 2);
		KampfNeu9 k2 = (KampfNeu9) tdurchah.kaempfe.elementAt(anzahlk - 1);
		if (k.sandkasten != 3) {
			sandliste.add(new Integer(Math.abs(k.home)));
			sandliste.add(new Integer(Math.abs(k1.home)));
			sandliste.add(new Integer(Math.abs(k2.home)));
		}
	}
	TeamListeNeu3 tl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(0)).elementAt(0);
	Object[] nkt = (Object[]) tl.next.elementAt(0);
	int nexttnr = Math.abs((Integer) nkt[mod]);
	do {
		tl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(nexttnr / klasse.block)).elementAt(nexttnr % klasse.block);
		nkt = (Object[]) tl.next.elementAt(0);
		// Pads with ten-field rows whose last field is an empty string.
		for (int i = tl.platz.size(); i < rd; i++) {
			Object[] obn = new Object[10];
			for (int ii = 0; ii < 9; ii++) {
				obn[ii] = new Integer(0);
			}
			obn[9] = "";
			tl.platz.add(obn);
		}
		Object[] ob = (Object[]) tl.platz.elementAt(rd - 1);
		// Widens older, shorter rows to ten fields and keeps their values.
		if (ob.length < 10) {
			Object[] obn = new Object[10];
			for (int ii = 0; ii < ob.length; ii++) {
				obn[ii] = ob[ii];
			}
			for (int ii = ob.length; ii < 10; ii++) {
				if (ii == 9) {
					obn[ii] = "";
				} else {
					obn[ii] = new Integer(0);
				}
			}
			tl.platz.setElementAt(obn, rd - 1);

		}
		boolean isfi = false;
		for (int i = 0; i < finale.size(); i++) {
			if (((Vector) finale.elementAt(i)).contains(new Integer(Math.abs(tl.teamnummer)))) {
				isfi = true;
			}
		}
		if (!(sandliste.contains(new Integer(Math.abs(tl.teamnummer)))) && !isfi 
			&& (Integer) ob[2] == 0) {

			maxtnr = Math.max(maxtnr, Math.abs(tl.teamnummer));
			teamliste.add(new Integer(Math.abs(tl.teamnummer)));
		}

		if ((Integer) ob[2] > 0 && (Integer) ob[2] < rd - 1) {
			awliste.add(new Integer(Math.abs(tl.teamnummer)));
		}
		nexttnr = Math.abs((Integer) nkt[mod]);
	} while (nexttnr != 0);

	// Each extra team is hooked onto the tail. The previous tail's link points to it, and its own
	// link is zeroed so it becomes the new tail.
	for (int i = 0; i < zusaetzlich.size(); i++) {
		int tnn = zusaetzlich.elementAt(i);
		nkt[mod] = new Integer(tnn);
		nkt[0] = new Integer(tnn);
		tl = (TeamListeNeu3) ((Vector) teamnamen.elementAt(tnn / klasse.block)).elementAt(tnn % klasse.block);
		nkt = (Object[]) tl.next.elementAt(0);
		nkt[mod] = new Integer(0);
		nkt[0] = new Integer(0);
		teamliste.add(new Integer(Math.abs(tl.teamnummer)));
		maxtnr = Math.max(maxtnr, Math.abs(tl.teamnummer));
	}

	for (int i = 0; i < teamliste.size() - 1; i++) {
	}

	if (teamliste.size() % 2 == 0 && sandliste.size() == 0) sandmod.modus = 3;
}
		
	/**
	 * Builds and shows the modal dialog for the placement matches (Kreuze), with one block of six
	 * grid columns per Kreuz. anzk must be at least 1, because entry 0 of the list is read for the
	 * SP controls. dimhelp caps the visible width. Edits are written into platzierungko as each
	 * field loses focus.
	 */
	private void getfinale( int anzk, Dimension dimhelp ) { 
	
	int anzkreuze = anzk;
		
	JPanel diapane;
	
	JOptionPane op = new JOptionPane();
	final JDialog dia = op.createDialog(this, "Eingabe Platzierungskämpfe");    
    dia.setModal(true);
    dia.setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );
	diapane = new JPanel();
	GridBagLayout gridbagdia = new GridBagLayout ();
    GridBagConstraints cdia = new GridBagConstraints();
    diapane.setLayout( gridbagdia );
	JLabel[] tit1;
	tit1 = new JLabel[anzkreuze];
	JLabel[] finaleLabels = new JLabel[anzkreuze]; 
	Object[] kampfLabels = new Object[anzkreuze]; 
	JRadioButton[] rueckfallButtons = new JRadioButton[anzkreuze];
	// kreuz is the field's own Vector, not a copy. The resizing, conversion and every listener
	// below change platzierungko directly, so Cancel does not undo edits that were already
	// written.
	Vector kreuz = platzierungko;
	int firstpl[], lastpl[];
	lastpl = new int[anzkreuze];
	firstpl = new int[anzkreuze];
	int maxrunden = 2;
	int maxbdjekampf = movedaten.boards;
	// Pads or trims the list to exactly anzkreuze entries, so index j always matches the j-th
	// column block.
	for ( int j=kreuz.size(); j<anzkreuze; j++)
	 kreuz.add( new PlatzierungNeu() );
	for ( int j=kreuz.size()-1; j>=anzkreuze; j--)
	 kreuz.remove(j);
	for ( int j=0; j< anzkreuze; j++ ) {
	// Only entries whose exact runtime class is PlatzierungNeu are converted. All later casts to
	// PlatzierungNeu1 rely on this replacement.
	if ("PlatzierungNeu".equals(kreuz.elementAt(j).getClass().getName())) {
	kreuz.setElementAt( PlatzierungNeu1.convert((PlatzierungNeu) kreuz.elementAt(j)), j);
	 }
	PlatzierungNeu1 pl = (PlatzierungNeu1) kreuz.elementAt(j); 	
	// Each per-match list gets two slots. Slot 0 holds the semifinal value. Slot 1 packs the final
	// (low digits) and the third-place match (high digits). Example with boards = 8: 8*100+8 =
	// 808, meaning 8 boards each; 33 means 3 half-times each; 11 means 1 round each.
	for (int i=pl.anzbdjehalb.size();i<2;i++  )
	 pl.anzbdjehalb.add( new Integer( movedaten.boards*100+movedaten.boards ) );	
	for (int i=pl.anzhalbzeiten.size();i<2;i++  )
	 pl.anzhalbzeiten.add( new Integer( 33 ) );
	for (int i=pl.anzdurchgaenge.size();i<2;i++  )
	 pl.anzdurchgaenge.add( new Integer( 11 ) );	 
	for (int i=pl.bdnrab.size();i<2;i++  )
	 pl.bdnrab.add( new Integer(movedaten.boards+1) );	 
	for (int i=pl.eigenerboardsatz.size();i<2;i++  )
	 pl.eigenerboardsatz.add( Boolean.valueOf( false ) );
	 // firstpl starts at 1 for every Kreuz. The loop below adds up the team counts of the earlier
	 // Kreuze.
	 firstpl[j] = lastpl[j] = 1;	 
	 } 
	
	JComboBox[] anztf = new JComboBox[anzkreuze] ;

	JRadioButton spSwissButton = new JRadioButton("\"SP für Halbfinale\"", ((PlatzierungNeu1) kreuz.elementAt(0)).spzuordnungmodus == 1);
	JRadioButton spAbsolutButton = new JRadioButton("SP \"absolut\"");
	DezimalField spswissf = new DezimalField(((PlatzierungNeu1) kreuz.elementAt(0)).spzuordnung, 3, 0);
	spAbsolutButton.setEnabled(false);
	spswissf.addFocusListener(new FocusAdapter() {
		public void focusLost(FocusEvent fe) {
			((PlatzierungNeu1) kreuz.elementAt(0)).spzuordnung = spswissf.getValue();
		}
	});
	
	for ( int i=0; i < anzkreuze; i++ ) { 
	
	int krindex = i;
	// Adds the previous Kreuz's anzteams to this and all later firstpl values. Example: anzteams 4
	// then 2 gives firstpl 1, 5 and lastpl 4, 6.
	if (i>0)
	for ( int j=i; j< anzkreuze; j++ ) {
	 firstpl[j] += ((PlatzierungNeu1) kreuz.elementAt(j-1)).anzteams;
	}
	lastpl[i] = firstpl[i]+((PlatzierungNeu1) kreuz.elementAt(i)).anzteams-1;
	JLabel halbfinaleLabel = new JLabel("\"Halbfinale\"");
	
	// Only with a single Kreuz is the third-place row a radio button paired with "Rückfall ins
	// Swiss". With more than one Kreuz, backtowiss is forced to false.
	if (i == 0 && anzkreuze == 1) {
	kampfLabels[i] = new JRadioButton("\"Kampf um Platz "+(firstpl[i]+2)+"\"", !((PlatzierungNeu1) kreuz.elementAt(0)).backtowiss);
	rueckfallButtons[i] = new JRadioButton("\"Rückfall ins Swiss\" mit", ((PlatzierungNeu1) kreuz.elementAt(0)).backtowiss);	
	ButtonGroup bgg = new ButtonGroup();
	bgg.add((JRadioButton) kampfLabels[i]);
	bgg.add(rueckfallButtons[i]);
	((JRadioButton) kampfLabels[i]).addFocusListener(new FocusAdapter() {
		public void focusLost(FocusEvent fe) {
			((PlatzierungNeu1) kreuz.elementAt(0)).backtowiss = !((JRadioButton) kampfLabels[0]).isSelected();
		}
	});
	rueckfallButtons[i].addFocusListener(new FocusAdapter() {
		public void focusLost(FocusEvent fe) {
			((PlatzierungNeu1) kreuz.elementAt(0)).backtowiss = rueckfallButtons[0].isSelected();
		}
	});
	} else {
	kampfLabels[i] = new JLabel("\"Kampf um Platz "+(firstpl[i]+2)+"\"");
	((PlatzierungNeu1) kreuz.elementAt(i)).backtowiss = false;
	}
	finaleLabels[i] = new JLabel("\"Finale\"");
	if ( i>0 ) {
	finaleLabels[i].setText("\"Kampf um Platz "+firstpl[i]+"\"");
	}
	anztf[i] = new JComboBox() ;
	// Index 0/1/2 maps to 0/2/4 teams in the listener below. The item text " n" must match "
	// "+anzteams for the preselection after the loop.
	anztf[i].addItem(" 0" ) ;	
	anztf[i].addItem(" 2" ) ;	
	anztf[i].addItem(" 4" ) ;	
	WholeNumberField abrdf = new WholeNumberField( ((PlatzierungNeu1) kreuz.elementAt(i)).abrunde, 3);
	WholeNumberField[] anzhf = new WholeNumberField[3];
	WholeNumberField[] anzbdf = new WholeNumberField[3];
	WholeNumberField[] anzdgf = new WholeNumberField[3];
	JCheckBox[] eigeneboardscb = new JCheckBox[2];
	WholeNumberField[] abbdf = new WholeNumberField[2];

	abrdf.addFocusListener(new FocusAdapter() {
		public void focusLost(FocusEvent fe) {
		((PlatzierungNeu1) kreuz.elementAt(krindex)).abrunde = abrdf.getValue();
		}
	});

	for (int j=0;j<2;j++) {
	 // Slot 0 is stored unpacked. For slot 1 only the low part is shown here: % 10, or % 100 for
	 // boards.
	 anzhf[j] = new WholeNumberField( ((Integer)((PlatzierungNeu1) kreuz.elementAt(i)).anzhalbzeiten.elementAt(j)).intValue() % 10 , 3); 
	 anzbdf[j] = new WholeNumberField( ((Integer)((PlatzierungNeu1) kreuz.elementAt(i)).anzbdjehalb.elementAt(j)).intValue() % 100 , 3); 
	 anzdgf[j] = new WholeNumberField( ((Integer)((PlatzierungNeu1) kreuz.elementAt(i)).anzdurchgaenge.elementAt(j)).intValue() % 10 , 3);
	 eigeneboardscb[j] = new JCheckBox(" ", ((PlatzierungNeu1) kreuz.elementAt(i)).eigenerboardsatz.elementAt(j).booleanValue() );
	 abbdf[j] = new WholeNumberField( ((PlatzierungNeu1) kreuz.elementAt(i)).bdnrab.elementAt(j).intValue(), 3);
	final int ii = i, jj = j;
	abbdf[j].addFocusListener(new FocusAdapter() {
	public void focusLost( FocusEvent fe ){
	 ((PlatzierungNeu1) kreuz.elementAt(ii)).bdnrab.setElementAt( abbdf[jj].getValue(), jj );
	   }
	   });
	eigeneboardscb[j].addActionListener( new ActionListener() {
	public void actionPerformed( ActionEvent fe ){
	 if ( eigeneboardscb[jj].isSelected() )
	  ((PlatzierungNeu1) kreuz.elementAt(ii)).eigenerboardsatz.setElementAt(true, jj);
	else
	 ((PlatzierungNeu1) kreuz.elementAt(ii)).eigenerboardsatz.setElementAt(false, jj);
	   }
	   });
	 }
	// Row three (third-place match) shows the high part of the packed slot 1. Example: 808 / 100 =
	// 8 boards.
	anzhf[2] = new WholeNumberField( ((Integer)((PlatzierungNeu) kreuz.elementAt(i)).anzhalbzeiten.elementAt(1)).intValue() / 10 , 3); 
	anzbdf[2] = new WholeNumberField( ((Integer)((PlatzierungNeu) kreuz.elementAt(i)).anzbdjehalb.elementAt(1)).intValue() / 100 , 3); 
	anzdgf[2] = new WholeNumberField( ((Integer)((PlatzierungNeu) kreuz.elementAt(i)).anzdurchgaenge.elementAt(1)).intValue() / 10 , 3);
	new JLabel( "\"Kreuz "+(i+1)+"\"" );
	tit1[i] = new JLabel("Kämpfe um Platz "+firstpl[i]+" bis "+lastpl[i]);
	
	anztf[i].addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent fe) {
				// Anzahl Teams abfragen und Variablen aktualisieren
				int anzts = anztf[krindex].getSelectedIndex();
				((PlatzierungNeu1) kreuz.elementAt(krindex)).anzrunden = anzts;
				// anzteams = 2^index for index ≥ 1, and 0 for index 0. anzrunden keeps the raw
				// index.
				int anzt=2;
				if (anzts == 0) 
					anzt = 0;
				for ( int i=1; i < anzts; i++ ) {
					anzt *= 2;					
					}
					((PlatzierungNeu1) kreuz.elementAt(krindex)).anzteams = anzt;					
					// Recomputes the placement ranges of this Kreuz and every later one. With 0
					// teams, lastpl = firstpl - 1 and the next Kreuz starts at the same place.
					for ( int j=krindex; j< anzkreuze; j++ ) {
						lastpl[j] = firstpl[j]+((PlatzierungNeu1) kreuz.elementAt(j)).anzteams-1;
						if ( j< anzkreuze-1) firstpl[j+1] = lastpl[j]+1;
						tit1[j].setText("Kämpfe um Platz "+firstpl[j]+" bis "+lastpl[j]);
					}
				for ( int j=krindex+1; j< anzkreuze; j++ ) {
					finaleLabels[j].setText("\"Kampf um Platz "+firstpl[j]+"\"");
					((JLabel) kampfLabels[j]).setText("\"Kampf um Platz "+(firstpl[j]+2)+"\"");
				}
				// Two teams play only a final, so the semifinal row, the third-place row and the
				// SP controls are hidden. Zero or four teams show everything.
				if ( anzt == 2 ) {
					halbfinaleLabel.setVisible(false);
					
					// nur das Finale anzeigen ...
					if (krindex == 0 && anzkreuze == 1) {
						((JRadioButton) kampfLabels[krindex]).setVisible(false);
						rueckfallButtons[krindex].setVisible(false);
						spSwissButton.setVisible(false);
						spAbsolutButton.setVisible(false);
						spswissf.setVisible(false);
					} else {
						((JLabel) kampfLabels[krindex]).setVisible(false);
					}
					
					anzhf[0].setVisible(false);
					anzbdf[0].setVisible(false);
					anzhf[2].setVisible(false);
					anzbdf[2].setVisible(false);
					anzdgf[0].setVisible(false);
					anzdgf[2].setVisible(false);
					eigeneboardscb[0].setVisible(false);
					abbdf[0].setVisible(false);
				}
				else {
					halbfinaleLabel.setVisible(true);

					// auch das Halbfinale anzeigen ...
					if (krindex == 0 && anzkreuze == 1) {
						((JRadioButton) kampfLabels[krindex]).setVisible(true);
						rueckfallButtons[krindex].setVisible(true);
						spSwissButton.setVisible(true);
						spAbsolutButton.setVisible(true);
						spswissf.setVisible(true);
					} else {
						((JLabel) kampfLabels[krindex]).setVisible(true);
					}
					anzhf[0].setVisible(true);
					anzbdf[0].setVisible(true);
					anzhf[2].setVisible(true);
					anzbdf[2].setVisible(true);
					anzdgf[0].setVisible(true);
					anzdgf[2].setVisible(true);
					eigeneboardscb[0].setVisible(true);
					abbdf[0].setVisible(true);
				}
				
				// Re-pack so the dialog adapts to the rows that were shown or hidden.
				dia.pack();
				dia.validate();			
		}
	});

	// Only slot 0 is written unpacked. The slot 1 fields are recombined from two widgets below.
	for (int j=0;j<1;j++) {
	final int jind = j;
	 anzhf[j].addFocusListener(new FocusAdapter() {
	public void focusLost( FocusEvent fe ){ 
	 ((PlatzierungNeu1) kreuz.elementAt(krindex)).anzhalbzeiten.setElementAt(new Integer( anzhf[jind].getValue() ), jind );
	}
	});
	anzbdf[j].addFocusListener(new FocusAdapter() {
	public void focusLost( FocusEvent fe ){ 
	 ((PlatzierungNeu1) kreuz.elementAt(krindex)).anzbdjehalb.setElementAt( new Integer(anzbdf[jind].getValue()), jind );
	}
	});
	anzdgf[j].addFocusListener(new FocusAdapter() {
	public void focusLost( FocusEvent fe ){ 
	 ((PlatzierungNeu1) kreuz.elementAt(krindex)).anzdurchgaenge.setElementAt(new Integer(anzdgf[jind].getValue()), jind );
	 }
	});
	 }
	// Either widget losing focus rewrites the packed value: high*10 + low, e.g. 2 and 3 gives 23.
	// The value reads back the same only while the low field stays below 10.
	anzhf[1].addFocusListener(new FocusAdapter() {
	public void focusLost( FocusEvent fe ){ 
	 ((PlatzierungNeu1) kreuz.elementAt(krindex)).anzhalbzeiten.setElementAt( new Integer(anzhf[2].getValue()*10+anzhf[1].getValue()), 1);
	}
	});
	anzhf[2].addFocusListener(new FocusAdapter() {
	public void focusLost( FocusEvent fe ){ 
	 ((PlatzierungNeu1) kreuz.elementAt(krindex)).anzhalbzeiten.setElementAt( new Integer(anzhf[2].getValue()*10+anzhf[1].getValue()), 1);
	}
	});
	anzdgf[1].addFocusListener(new FocusAdapter() {
	public void focusLost( FocusEvent fe ){ 
	 ((PlatzierungNeu1) kreuz.elementAt(krindex)).anzdurchgaenge.setElementAt( new Integer(anzdgf[2].getValue()*10+anzdgf[1].getValue()), 1);
	}
	});
	anzdgf[2].addFocusListener(new FocusAdapter() {
	public void focusLost( FocusEvent fe ){ 
	 ((PlatzierungNeu1) kreuz.elementAt(krindex)).anzdurchgaenge.setElementAt( new Integer(anzdgf[2].getValue()*10+anzdgf[1].getValue()), 1);
	}
	});
	// Boards use base 100: final 12 and third-place match 8 gives 812. This reads back the same
	// only while the low field stays below 100.
	anzbdf[1].addFocusListener(new FocusAdapter() {
	public void focusLost( FocusEvent fe ){ 
	 ((PlatzierungNeu1) kreuz.elementAt(krindex)).anzbdjehalb.setElementAt(new Integer(anzbdf[2].getValue()*100+anzbdf[1].getValue()), 1);
	}
	});
	anzbdf[2].addFocusListener(new FocusAdapter() {
	public void focusLost( FocusEvent fe ){ 
	 ((PlatzierungNeu1) kreuz.elementAt(krindex)).anzbdjehalb.setElementAt(new Integer(anzbdf[2].getValue()*100+anzbdf[1].getValue() ), 1);
		}
	});
    // cdia is reused for every component, so insets, anchor, gridwidth and gridheight carry over
    // until reset. Reordering these blocks changes the layout.
    cdia.insets = new Insets(5, 5, 5, 5);
    cdia.gridwidth = 6;
    cdia.gridx = i*6;
    cdia.gridy = 4; 
    gridbagdia.setConstraints(tit1[i], cdia);
  	diapane.add( tit1[i] );
	JLabel anzahlTeamsLabel = new JLabel("Anzahl Teams");
	cdia.gridx = i*6;
    cdia.gridy = 5;
    cdia.gridwidth = 2;
    cdia.anchor = GridBagConstraints.WEST;
    cdia.insets = new Insets(0,25,0,5);
    gridbagdia.setConstraints(anzahlTeamsLabel, cdia);
    diapane.add(anzahlTeamsLabel);
    JLabel rundenLabel = new JLabel("Kämpfe setzen ab Runde");
	cdia.gridx = i*6;
    cdia.gridy = 6;
    cdia.gridwidth = 2;
    gridbagdia.setConstraints(rundenLabel, cdia);
    diapane.add(rundenLabel);
    cdia.gridx = i*6+2;
    cdia.gridy = 5;
    cdia.gridwidth = 1;
    cdia.insets = new Insets(0,5,0,5);
    gridbagdia.setConstraints(anztf[i], cdia);
    diapane.add(anztf[i]);
    cdia.gridx = i*6+2;
    cdia.gridy = 6;
	cdia.gridwidth = 1;
    gridbagdia.setConstraints(abrdf, cdia);
    diapane.add(abrdf);
	cdia.gridx = i*6;
    cdia.gridy = 9;
    gridbagdia.setConstraints(halbfinaleLabel, cdia);
    diapane.add(halbfinaleLabel);
	cdia.gridx = i*6;
    cdia.gridy = 10;
	cdia.gridwidth = 1;	
	gridbagdia.setConstraints(finaleLabels[i], cdia);
    diapane.add(finaleLabels[i]);
    cdia.gridx = i*6;
    cdia.gridy = 11;
	cdia.gridwidth = 1;
    if (i == 0 && anzkreuze == 1) {
		gridbagdia.setConstraints((JRadioButton) kampfLabels[i], cdia);
		diapane.add((JRadioButton) kampfLabels[i]);
	} else {
		gridbagdia.setConstraints((JLabel) kampfLabels[i], cdia);
		diapane.add((JLabel) kampfLabels[i]);
	}
	
	if (i == 0 && anzkreuze == 1) {
		cdia.gridx = i*6;
		cdia.gridy = 12;
		cdia.gridwidth = 2;
		gridbagdia.setConstraints(rueckfallButtons[i], cdia);
		diapane.add(rueckfallButtons[i]);
		
		cdia.gridx = i*6+2;
		cdia.gridy = 12;
		cdia.gridwidth = 2;
		gridbagdia.setConstraints(spSwissButton, cdia);
		diapane.add(spSwissButton);

		cdia.gridx = i*6+2;
		cdia.gridy = 13;
		cdia.gridwidth = 2;
		gridbagdia.setConstraints(spAbsolutButton, cdia);
		diapane.add(spAbsolutButton);
	}
	
	// Columns of a block: i*6 holds labels, +1 rounds, +2 half-times, +3 boards, +4 own board set,
	// +5 board offset. Rows 9, 10 and 11 are semifinal, final and third-place match.
	cdia.gridheight = 1;
    JLabel durchgaengeLabel = new JLabel("<html><center>Anzahl<br>Durchgänge</center></html>");
    cdia.gridx = i*6+1;
    cdia.gridy = 8;
    cdia.gridwidth = 1;
    cdia.anchor = GridBagConstraints.CENTER;
    cdia.insets = new Insets(10, 5, 5, 5);
    gridbagdia.setConstraints(durchgaengeLabel, cdia);
    diapane.add(durchgaengeLabel);
    JLabel halbzeitenLabel = new JLabel("<html><center>Anzahl Halbzeiten<br>(je Durchgang)</center></html>");
    cdia.gridx = i*6+2;
    cdia.gridy = 8;
    cdia.gridwidth = 1;
    cdia.anchor = GridBagConstraints.CENTER;
    cdia.insets = new Insets(10, 5, 5, 5);
    gridbagdia.setConstraints(halbzeitenLabel, cdia);
    diapane.add(halbzeitenLabel);
    JLabel boardsLabel = new JLabel("<html><center>Boards<br>je Halbzeit</center></html>");
	cdia.gridx = i*6+3;
    cdia.gridy = 8;
    gridbagdia.setConstraints(boardsLabel, cdia);
    diapane.add(boardsLabel);
	JLabel eigenerLabel = new JLabel("<html><center>eigener<br>Boardsatz</center></html>");
	cdia.gridx = i*6+4;
    cdia.gridy = 8;
    gridbagdia.setConstraints(eigenerLabel, cdia);
    diapane.add(eigenerLabel);
    JLabel boardNrLabel = new JLabel("<html><center>Board-Nr.<br>plus</center></html>");
	cdia.gridx = i*6+5;
    cdia.gridy = 8;
    gridbagdia.setConstraints(boardNrLabel, cdia);
    diapane.add(boardNrLabel);	
	
	cdia.gridx = i*6+1;
    cdia.gridy = 9;
	cdia.insets = new Insets(0, 5, 0, 5);
    gridbagdia.setConstraints(anzdgf[0], cdia);
    diapane.add(anzdgf[0]);
    cdia.gridx = i*6+2;
    cdia.gridy = 9;
	cdia.insets = new Insets(0, 5, 0, 5);
    gridbagdia.setConstraints(anzhf[0], cdia);
    diapane.add(anzhf[0]);
    cdia.gridx = i*6+3;
    cdia.gridy = 9;
    gridbagdia.setConstraints(anzbdf[0], cdia);
    diapane.add(anzbdf[0]);
	
	if (i == 0 && anzkreuze == 1) {
		cdia.gridx = i*6+3;
		cdia.gridy = 12;
		cdia.gridwidth = 2;
		cdia.gridheight = 2;
		gridbagdia.setConstraints(spswissf, cdia);
		diapane.add(spswissf);
	}
    cdia.gridheight = 1;
    cdia.gridwidth = 1;
    cdia.gridx = i*6+4;
    cdia.gridy = 9;
    gridbagdia.setConstraints(eigeneboardscb[0], cdia);
    diapane.add(eigeneboardscb[0]);
    cdia.gridx = i*6+5;
    cdia.gridy = 9;
    gridbagdia.setConstraints(abbdf[0], cdia);
    diapane.add(abbdf[0]);

	cdia.gridheight = 1;
	cdia.gridx = i*6+1;
    cdia.gridy = 10;
    gridbagdia.setConstraints(anzdgf[1], cdia);
    diapane.add(anzdgf[1]);
    cdia.gridx = i*6+2;
    cdia.gridy = 10;
    gridbagdia.setConstraints(anzhf[1], cdia);
    diapane.add(anzhf[1]);
    cdia.gridx = i*6+3;
    cdia.gridy = 10;
    gridbagdia.setConstraints(anzbdf[1], cdia);
    diapane.add(anzbdf[1]);	
    // The own-board-set controls of slot 1 span the final row and the third-place row, since both
    // matches share slot 1.
    cdia.gridheight = 2;
   	cdia.gridx = i*6+4;
    cdia.gridy = 10;
    gridbagdia.setConstraints(eigeneboardscb[1], cdia);
    diapane.add(eigeneboardscb[1]);
    cdia.gridx = i*6+5;
    cdia.gridy = 10;
    gridbagdia.setConstraints(abbdf[1], cdia);
    diapane.add(abbdf[1]);
    cdia.gridheight = 1;
	cdia.gridx = i*6+1;
    cdia.gridy = 11;
    gridbagdia.setConstraints(anzdgf[2], cdia);
    diapane.add(anzdgf[2]);
    cdia.gridx = i*6+2;
    cdia.gridy = 11;
    gridbagdia.setConstraints(anzhf[2], cdia);
    diapane.add(anzhf[2]);
    cdia.gridx = i*6+3;
    cdia.gridy = 11;
    gridbagdia.setConstraints(anzbdf[2], cdia);
    diapane.add(anzbdf[2]);
	
	}

	// This runs after all blocks exist, because selecting an item fires the listener, which
	// touches labels of later Kreuze. A team count that is not 0, 2 or 4 is not in the list, and
	// the uneditable combo keeps its current selection.
	for (int i=0;i<anzkreuze;i++) 
	 anztf[i].setSelectedItem( " "+((PlatzierungNeu) kreuz.elementAt(i)).anzteams );
	  		
	Button b = new Button();
	JPanel bpan = new JPanel();
	bpan.add( b.okbutton ); 
	bpan.add( b.helpbutton );

  b.okbutton.addActionListener( new ActionListener() {
   public void actionPerformed( ActionEvent e ) { 
    int maxbd = movedaten.boards;
	for ( int i=0; i < kreuz.size(); i++) {			
     maxbd = Math.max( maxbd, ((Integer) ((PlatzierungNeu) kreuz.elementAt(i)).anzbdjehalb.elementAt(0)).intValue()%100 );
	 maxbd = Math.max( maxbd, ((Integer) ((PlatzierungNeu) kreuz.elementAt(i)).anzbdjehalb.elementAt(1)).intValue()%100);
	 maxbd = Math.max( maxbd, ((Integer) ((PlatzierungNeu) kreuz.elementAt(i)).anzbdjehalb.elementAt(1)).intValue()/100);
	}     
	// OK stores the list in slot 0 of durchgang.dummy. Cancel only closes the dialog.
	durchgang.dummy.setElementAt( platzierungko, 0 );
	dia.dispose();
	} }  );  
 	b.cancelbutton.addActionListener( new ActionListener() {
   public void actionPerformed( ActionEvent e ) { 
	dia.dispose();
	} });   
		
	cdia.gridx = 0;
    cdia.gridy = 15; 
    cdia.gridwidth = 6*anzkreuze;
    cdia.insets = new Insets(5, 5, 5, 5);
    gridbagdia.setConstraints(bpan, cdia);
  	diapane.add( bpan );
  	
  	JScrollPane jsp = new JScrollPane( diapane );
  	diasize = diapane.getPreferredSize();  
  	// When the content is wider than the available width, 24 px of height are added to make room
  	// for the horizontal scroll bar.
  	if ( diasize.width > dimhelp.width )
  		diasize.height += 24;  	 	
  	diasize.width  = Math.min(dimhelp.width,diasize.width);
  	jsp.getViewport().setPreferredSize( diasize );
  	dia.setContentPane( jsp );
  	dia.pack();
    dia.setLocationRelativeTo( null );
    // The dialog is modal, so this call blocks until OK, Cancel or closing disposes it.
    dia.setVisible(true);
	
	}
}
