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

/**
 * Window for choosing or computing the team movement of the current class, Durchgang and
 * Tischreihe. It loads stored data, or the previous Durchgang's data as a template, and offers
 * buttons according to tournament type and previous modus.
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
   Vector howtische;//Daten fuer Howell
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
}
