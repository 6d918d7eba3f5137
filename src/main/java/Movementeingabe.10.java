import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.InternalFrameEvent;

class Movementeingabe extends JInternalFrame
{
// Diverse
   PaarDurchgangNeu6 durchgang;
   PaarTurnierFenster parent;
   MovegrunddatenNeu4 movedaten;
   int aktTischreihe;  // aktuelle Tischreihe

// Labels
   JLabel klasn;

// Dateieingabe
   boolean loadok=false;

   Font f3 = new Font("Arial",Font.PLAIN,18);

// Daten fuer die Dateieingabe
   Vector howdaten;
   boolean howload=true;

   int aktDurchgang;

// Klasse
   KlasseNeu klasse;

   boolean moveeinfl=false;
   
   int aktklasse;
   
   Button bu;
   
   // Movementauswahl
      public JPanel getPaarMovement()
      {
         // Movement-Daten aus Datei laden, falls noch ausstehend
               if (howload) ladehowdaten();
               
               JPanel tur = new JPanel();
               tur.setLayout(new GridLayout(0,1));

               JLabel tnl = new JLabel(parent.turnier.name+" vom "+parent.datumstring,SwingConstants.CENTER);
               tnl.setFont(f3);
               tur.add(tnl);

// Klassenbezeichnung nur bei mehreren Klassen
               if (parent.turnier.maxKlasse>1)
               {
                  JLabel turt = new JLabel(klasse.bezeichnung,SwingConstants.CENTER);
                  turt.setFont(f3);
                  tur.add(turt);
               }
               // The pass number is shown only when the class has more than one pass.
               if (klasse.durchgaenge>1)
               {
                  JLabel durchl = new JLabel("Durchgang: "+aktDurchgang,SwingConstants.CENTER);
                  durchl.setFont(f3);
                  tur.add(durchl);
               }

               klasn = new JLabel("Tischreihe: "+aktTischreihe,SwingConstants.CENTER);
               klasn.setFont(f3);
               tur.add(klasn);

               tur.setBorder(BorderFactory.createCompoundBorder(
                  BorderFactory.createEtchedBorder(),
                  tur.getBorder()));
// Pane mit Buttons
               JPanel bupane2 = new JPanel();
               // Two columns for the six buttons give three rows.
               bupane2.setLayout(new GridLayout(0,2));

// Mitchell-Movement
               bu = new Button();
               bu.okbutton.setText("Mitchell-Movement");
               bu.okbutton.setIcon(new ImageIcon("images/Abacus.gif"));
               bu.okbutton.setToolTipText("Mitchell-Movement eingeben");
               bu.okbutton.addActionListener(
                  new ActionListener()
                  {
                     public void actionPerformed(ActionEvent e)
                     {
                        // Every movement choice first records the current table row in movedaten.
                        movedaten.tischreihe=aktTischreihe;
                        // variante is reset to 0 only when the stored art differs from 1, so an
                        // existing Mitchell variant is kept.
                        if (movedaten.art!=1) movedaten.variante=0;
                        // Afterwards element 1 of dummy is always Boolean true. An empty or null
                        // vector is first rebuilt with Integer 1 at index 0, so the appended true
                        // lands at index 1; a one-element vector gets it appended at index 1.
                        if (movedaten.dummy!=null && movedaten.dummy.size()>1) movedaten.dummy.setElementAt(new Boolean(true),1);
                        else
                        {
                           if (movedaten.dummy==null || movedaten.dummy.size()==0)
                           {
                              movedaten.dummy = new Vector();
                              movedaten.dummy.add(new Integer(1));
                           }
                           movedaten.dummy.add(new Boolean(true));
                        }
                        getmitchellmovement();
                     }
                  }
               );

// Howell-, Interwoven- bzw. Stanzaschema vorgeben

               bu.loadbutton.setText("Movement-Datei");
               bu.loadbutton.setToolTipText("vorgegebenes Movement aus Datei eingeben (Howell, Interwoven, Stanza,...)");
               bu.loadbutton.addActionListener(
                  new ActionListener()
                  {
                     public void actionPerformed(ActionEvent e)
                     {
                        movedaten.tischreihe=aktTischreihe;
                        // Same rule for art 0: a different art drops the stored variante to 0.
                        if (movedaten.art!=0) movedaten.variante=0;
                        setCursor(new Cursor(Cursor.WAIT_CURSOR));
                        // warten, bis die Movement-Dateien geladen sind
                        int ii=0;
                        // The handler does not go on until loadok is true; the loop has no timeout
                        // or pause.
                        if (!loadok)
                           do
                           {
                              ii++;
                           } while (!loadok);

                        // If loading left howdaten null, the button does nothing more.
                        if (howdaten!=null) gethowellmovement();
                     }
                  }
               );

// Schweizersystem-Movement

               bu.sendbutton.setText("Schweizer/D\u00e4nisches System");
               bu.sendbutton.setIcon(new ImageIcon("images/status.gif"));
               bu.sendbutton.setToolTipText("Movement laut Schweizer oder D\u00e4nischem System berechnen");
               bu.sendbutton.addActionListener(
                  new ActionListener()
                  {
                     public void actionPerformed(ActionEvent e)
                     {
                        movedaten.tischreihe=aktTischreihe;
                        // Switching to the Swiss system forces art 2 with variante 1; if art is
                        // already 2, the chosen variante stays.
                        if (movedaten.art!=2)
                        {
                           movedaten.art=2;
                           movedaten.variante=1;
                        }
                        getschweizermovement();
                     }
                  }
               );

               bu.changebutton.setText("\"Polish\" - Movement");
               bu.changebutton.setIcon(new ImageIcon("images/Wechsel.gif"));
               bu.changebutton.setToolTipText("Das \"Polnische-Movement\" eingeben.");
               bu.changebutton.addActionListener(
                  new ActionListener()
                  {
                     public void actionPerformed(ActionEvent e)
                     {
                        // The Polish dialog gets this frame as well as the parent and is placed on
                        // the parent's desktop.
                        PolnishMovement pm = new PolnishMovement(parent,Movementeingabe.this);
                        pm.pack();
                        parent.desk.add(pm);
                        pm.setVisible(true);
                     }
                  }
               );

// Nur erlaubte Movements zulassen
               if (durchgang.movestat)
               {
                  if (durchgang.movesystem==1)
                  {
                     bu.okbutton.setEnabled(false);
                     bu.loadbutton.setEnabled(false);
                     bu.changebutton.setEnabled(false);
                  }
                  else if (durchgang.movesystem==2)
                  {
                     bu.okbutton.setEnabled(false);
                     bu.loadbutton.setEnabled(false);
                     bu.sendbutton.setEnabled(false);
                  }
                  else
                  {
                     bu.sendbutton.setEnabled(false);
                     bu.changebutton.setEnabled(false);
                  }
               }

// Ende-Button
               bu.cancelbutton.addActionListener(
                  new ActionListener()
                  {
                     public void actionPerformed(ActionEvent e)
                     {
                        // Names, route cards and the dirty flag for aktklasse are written only if
                        // moveeinfl is set; otherwise closing changes no data.
                        if (moveeinfl)
                        {
                           setnamen();
                           setlaufkarten();
                           parent.dirty[aktklasse]=true;
                        }
                        // The frame is disposed before the closing event fires and the parent
                        // refreshes its buttons and texts.
                        dispose();
                        fireInternalFrameEvent(InternalFrameEvent.INTERNAL_FRAME_CLOSING);
                        parent.buttonstatus();
                        parent.textstatus();
                        // A veto on the first setSelected skips the second; the veto itself is
                        // ignored.
                        try
                        {
                           parent.setSelected(true);  // Mainframe auf jeden Fall
                           parent.turnierFensterframe.setSelected(true);
                        }
                        catch (PropertyVetoException ex){}
                     }
                  }
               );

               parent.mer.mainHB.enableHelpOnButton(bu.helpbutton,"tur.moveein",null);

               bupane2.add(bu.okbutton);
               bupane2.add(bu.loadbutton);
               bupane2.add(bu.sendbutton);
               bupane2.add(bu.changebutton);
               bupane2.add(bu.helpbutton);
               bupane2.add(bu.cancelbutton);

               // Each call wraps the previous border, so the last one is outermost: 10 px empty,
               // then a lowered bevel, then 10 px empty inside it.
               bupane2.setBorder(BorderFactory.createCompoundBorder(
                  BorderFactory.createEmptyBorder(10,10,10,10),
                  bupane2.getBorder()));

               bupane2.setBorder(BorderFactory.createCompoundBorder(
                  BorderFactory.createBevelBorder(BevelBorder.LOWERED),
                  bupane2.getBorder()));

               bupane2.setBorder(BorderFactory.createCompoundBorder(
                  BorderFactory.createEmptyBorder(10,10,10,10),
                  bupane2.getBorder()));

// Gesamtanzeige fuer die Movementauswahl
               JPanel move = new JPanel();
               move.setLayout(new BoxLayout(move,BoxLayout.Y_AXIS));

// Obere Anzeige -  allgemeines
               move.add(tur);

// Movementauswahl ankuendigen

               JLabel ma = new JLabel("Movementauswahl");
               ma.setFont(f3);

               JPanel mp = new JPanel();
               mp.add(ma);

               // The empty border wraps the etched one, giving 10 px above and 5 px on the other
               // sides outside the line.
               mp.setBorder(BorderFactory.createCompoundBorder(
                  BorderFactory.createEtchedBorder(),
                  mp.getBorder()));

               mp.setBorder(BorderFactory.createCompoundBorder(
                  BorderFactory.createEmptyBorder(10,5,5,5),
                  mp.getBorder()));

               move.add(mp);

// Buttons

               move.add(bupane2);

               return move;
         }
}
