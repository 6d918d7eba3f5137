import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Internal frame that hosts the Howell movement input. gethowellmovement builds a second internal
 * frame, howdialog, on parent.desk and hides this frame while howdialog is shown. Cancel and "ok +
 * neue Tischreihe" make this frame visible again. OK disposes both frames.
 */
class Movementeingabe extends JInternalFrame{
  // Dialog zur Eingabe eines Howell-Movements
 
  PaarDurchgangNeu6 durchgang;
  PaarTurnierFenster parent;
  MovegrunddatenNeu4 movedaten;
  KlasseNeu klasse;
  /**
   * aktDurchgang and aktTischreihe are 1-based, because they are used as aktDurchgang - 1 and
   * aktTischreihe - 1 to index the per-round and per-row vectors.
   */
  int aktDurchgang,
      aktTischreihe,
      aktklasse;   
  boolean neu = true;
  JLabel klasn;
  private Toolkit toolkit;
  Dimension diasize = new Dimension();
  Font f3 = new Font("Arial", Font.PLAIN, 18);
  Color[] farbe = new Color[9];
  /**
   * Table assignment for this row, stored into durchgang.tische at the row's position when OK is
   * pressed.
   */
  Vector tische = new Vector();
  String movename = "";
  WholeNumberField anzboardss;
  boolean first;
  boolean change;
  /**
   * Set once at least one row has been stored through "ok + neue Tischreihe", so that Cancel still
   * runs setnamen and setlaufkarten for those rows.
   */
  boolean moveeinfl = false;
  boolean movementaendern;
  boolean scoreneu = true;
  Vector scoresalt = new Vector();
  /**
   * Set by OK when no board count is given. The next focusGained on the board field then forces
   * the value to 2.
   */
  boolean setkorr = false;
  boolean movechanged;
  Vector howtische,
         howdaten,
         zusatzboard,    // Tabelle mit dazuzunehmenden Boards
         zusatzboardnr,  // Tabelle mit den Nummern der Boards
         zusatzboardtische,  // Tabelle mit den Tischnr. der zu spielenden Boards
         zusatzdup;      // Tabelle mit evtl. zu duplizierenden Boards aus der Movementdatei
  
  
  /**
   * Renderer for the slip color box. Each value must be a JLabel (FLabel); only its icon is drawn
   * and its text is ignored.
   */
  class ComboBoxRenderer extends JLabel implements ListCellRenderer {
    public ComboBoxRenderer() {
      setOpaque(true);
      setHorizontalAlignment(LEFT);
      setVerticalAlignment(CENTER);
      }
      //this Label soll im Farbfeld der JComboBox (JList) dargestellt werden
      
    public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      /* schreibt Icon in Feld
       value=Icon in JLabel verpackt
       */
      if (isSelected) {
        setBackground(list.getSelectionBackground());
        setForeground(list.getSelectionForeground());
         }
      else { setBackground(list.getBackground());
        setForeground(list.getForeground());
        
        }

    // Throws ClassCastException if an item that is not a JLabel ever gets into bfarbe.
    Icon icon = ((JLabel)value).getIcon();
    setIcon(icon);
    return this;
    }
    
  } // Ende inner class ComboBoxRenderer
  
  
  /**
   * Fixed 90 x 20 swatch. The whole area is filled black, then the inner area is filled in the
   * color, which leaves a 1-pixel black border. The inner part is 88 x 18.
   */
  class ColorSwatch implements Icon {
    // Icon in der Farbauswahl-ComboBox
    /*  zeichnet rechteckiges Icon mit schwarzem Rand und in der übergebenen Farbe
     */ 
    
    
    public Color curr;
    public ColorSwatch( Color farbe) {
      
      curr = farbe;
      }
    /**
     * Uses farbe[0] of the enclosing dialog, so farbe must be filled before this constructor is
     * used.
     */
    public ColorSwatch() {
      curr = farbe[0];
      }
    
    public int getIconWidth() {
      return 90;
      }
    
    public int getIconHeight() {
      return 20;
      }
    
    public void paintIcon (Component c, Graphics g, int x, int y) {
     /* zeichne schwarzen Rand, dann Fläche in der Farbe
   */
      g.setColor(Color.black);
      g.fillRect(x, y, getIconWidth(), getIconHeight());
      g.setColor(curr);
      g.fillRect(x + 1, y + 1, getIconWidth() - 2, getIconHeight() - 2);
      }
    
    
  } // Ende inner class ColorSwatch 

  /**
   * Slip color item: the color is read from farbe when OK is pressed, and the icon only displays
   * it.
   */
  class FLabel extends JLabel {
    Color farbe;
    }

  
  /**
   * Builds and shows the whole movement dialog. It relies on howdaten being nested as
   * howdaten[table count][round count][variante % 10], a Vector of Object[] {description, table
   * vector, optional duplicate vector}. Missing or short levels are treated as "no file".
   */
  private void gethowellmovement() {
    
 /* steuert die gesamte Dateneingabe
   */      
    
    JPanel howeinpane = new JPanel();
    JInternalFrame howdialog = new JInternalFrame();       // das Movement-Dialog Fenster
    JPanel nfpane;                          // Panel für die Farbeingabe
    
    JLabel anztl,anzrl;
    JPanel linksoben = new JPanel();
    GridBagLayout gridbaglo = new GridBagLayout();
    GridBagConstraints clo = new GridBagConstraints();
    
    linksoben.setLayout(gridbaglo);
    anztl = new JLabel("Anzahl Tische");
    anztl.setToolTipText("Anzahl der Tische in dieser Tischreihe");
    clo.gridx = 0; clo.gridy = 0;
    clo.gridwidth = 1; clo.gridheight=1;
    clo.weightx =0.0;
    clo.insets = new Insets(0,3,0,1);
    clo.fill = GridBagConstraints.HORIZONTAL;
    gridbaglo.setConstraints(anztl, clo);
    linksoben.add(anztl);
    
    final JList datbesch = new JList();     //Beschreibung des jeweiligen Movements
    // variante packs two values: variante % 10 is the movement type (0 Howell, 1 Interwoven, 2
    // Stanza, 3 Simultan, 4 Barometer), and variante / 10 is the index of the chosen file in the
    // description list. Example: 23 means file 2 of type Simultan.
    int datnr = movedaten.variante/10;
    
    String[] nomove = {" "};
    
    datbesch.setListData(nomove);
    datbesch.setSelectedIndex(0);
    
    first = true;
    
    final JComboBox anztischebox = new JComboBox();
    final JComboBox anzrundenbox = new JComboBox();
    
    anzrundenbox.addItem("0");
    anztischebox.addItem("0");
    
    // The index into howdaten is the table count itself, so index 0 stands for 0 tables.
    int maxtische = howdaten.size();
    
    if (parent.maxdeftische > 0) {
      // The + 1 is needed because indices start at 0 tables. Example: maxdeftische 8 allows
      // entries 0 to 8, unless howdaten is shorter.
      maxtische = Math.min(parent.maxdeftische + 1, howdaten.size());
      }
    
    
    // When art is 1 on entry, relais (shown as "Boardnummern plus") starts at 0. OK later sets art
    // to 0.
    if (movedaten.art == 1) {
      movedaten.relais = 0;
      }
    
    // Offers a table count only if at least one round count has a non-empty file list for the
    // current type. The size check guards against shorter type vectors.
    for (int j = 0;j < maxtische;j++) {
      // wenn für die Tischanzahl ein Movement der aktuellen Variante vorhanden ist, so füge Anzahl der Tische in combobox ein
      Vector hv = (Vector)howdaten.elementAt(j);
      boolean rf = false;
      for (int jj = 0;jj < hv.size();jj++) {
        Vector hv2 = (Vector)hv.elementAt(jj);
        if (movedaten.variante % 10 < hv2.size() && ((Vector)hv2.elementAt(movedaten.variante % 10)).size() > 0) {
          rf = true;
          }
        }
      if (rf) {
        String st = "" + j;
        
        anztischebox.addItem(st);
        }
      }
    
    anztischebox.addActionListener(
        
        new ActionListener() {
      
      public void actionPerformed (ActionEvent e) {
        
        // change is true while a variant button rebuilds this box. removeAllItems and addItem fire
        // action events, and these must not rebuild the round list.
        if (!change) {
          String st = (String)anztischebox.getSelectedItem();
          int helpint = Integer.parseInt(st, 10);
          // On the first call (first is true) the lists are filled even though the table count is
          // unchanged, so the dialog opens with the stored rounds and file.
          if (helpint != movedaten.tische || first) {
            
            int helpint2 = movedaten.runden;
            movedaten.tische=helpint; 
            anzrundenbox.removeAllItems();
            
            anzrundenbox.addItem("0");
            Vector hv = (Vector)howdaten.elementAt(helpint);
            
            boolean rf = true;
            for (int j = 0;j < hv.size();j++) {
              Vector hv2 = (Vector)hv.elementAt(j);
              // hv2 = Tabelle der Howelldateien je Movementvariante
            
              if (movedaten.variante % 10 < hv2.size()) {
                Vector hv3 = (Vector)hv2.elementAt(movedaten.variante % 10);
                if (hv3.size() > 0) {
                  String sth ="" + j;
                  anzrundenbox.addItem(sth);
                  if (helpint2 == j) {
                    rf = false;
                    }
                  }
                }
              }   // Ende for und if
            // The previous round count is kept only if it is still offered for the new table
            // count; otherwise it falls back to 0.
            if (rf) {
              movedaten.runden=0;
              }
            else {
              movedaten.runden=helpint2;
              }
            // Programmatic selection fires the round box listener, which may refill datbesch
            // again.
            anzrundenbox.setSelectedItem("" + movedaten.runden);
            anzrundenbox.validate();
            
            
            Vector htv = new Vector();
            Vector htrv = new Vector();
            Vector howdat = new Vector();
            // Liste der Movements für Tische, Runden und Variante
            
            if (movedaten.tische < howdaten.size())
              htv = (Vector)howdaten.elementAt(movedaten.tische);
            if(movedaten.runden < htv.size()) 
              htrv = (Vector)htv.elementAt(movedaten.runden);
            if(movedaten.variante% 10 < htrv.size()
                ) 
              howdat = (Vector)htrv.elementAt(movedaten.variante % 10);
            
            if (howdat.size() == 0) {
              // Meldung, wenn keine Movementdatei zur Verfügung steht
              String[] datm = {"Howell-","Interwoven-","Stanza-","Simultan-","Barometer-"};
              String[] nomove = new String[1];
              nomove[0] = "Keine " + datm[movedaten.variante % 10] + "Datei für " + movedaten.tische + " Tische ; " + movedaten.runden + " Runden";
              datbesch.setForeground(Color.red);
              datbesch.setListData(nomove);
              }
            else {
              Vector hd = new Vector();
              for (int i = 0;i < howdat.size();i++) {
                Object[] howob = (Object[])howdat.elementAt(i);
                hd.add((String)howob[0]);
                }
              
              datbesch.setListData(hd);
              datbesch.setForeground(Color.black);
              // First pass only: reselects the stored file (variante / 10) and takes over its
              // tables, name and duplicate list directly.
              if (first) {
                datbesch.setSelectedIndex(datnr);       // bisher gewähltes Movement
                if (howdat.size() == 0) {
                  howtische = new Vector();
                  zusatzdup = new Vector();
                  }
                else if (howdat.size() > datnr) {
                  Object[] howob = (Object[])howdat.elementAt(datnr);
                  howtische = (Vector)howob[1];
                  movename = (String)howob[0];
                  if (howob.length > 2) {
                    zusatzdup = (Vector)howob[2];
                    }
                  else
                    zusatzdup = new Vector();
                  // Drops everything from the first "(" on. A "(" at position 0 is not cut.
                  // Example: "Howell 7 (3/4)" becomes "Howell 7 ".
                  int cut = movename.indexOf("(");
                  if (cut > 0)
                    movename = movename.substring(0, cut);
                  cut = movedaten.variante % 10;
                  // Keeps the type digit and replaces the file index. Example: type 2 with datnr 3
                  // gives 32.
                  movedaten.variante = 10 * datnr + cut;
                  }
                else {
                  datbesch.setSelectedIndex(0);
                  JOptionPane.showMessageDialog(null, " Das ausgwählte Movement stimmt nicht mit dem bisherigen überein!\n\nDas bisherige Movement stammmt vermutlich von einem anderen Rechner und ist nicht vorhanden.", "Merlin - Warnhinweis", JOptionPane.WARNING_MESSAGE);
                  }
                }
              else {
                datbesch.setSelectedIndex(0);
                }
              }
            }
          }
        }
      
      }
    
    );
    
    // Runs while first is still true, so the table listener fills the rounds and selects the
    // stored file even if the table count does not change. The round box listener is not attached
    // yet.
    anztischebox.setSelectedItem("" + movedaten.tische);
    first = false;
    anzrundenbox.addActionListener(
        
        new ActionListener() {
      
      public void actionPerformed (ActionEvent e) {
        String st = (String)anzrundenbox.getSelectedItem();
        // st is null while the box is emptied by removeAllItems.
        if (st != null) {
          
          try {
            
            int helpint = Integer.parseInt(st, 10);  // wird auch beim Ändern der Anzahl Tische aufgerufen
            // A new round count resets the file choice to the first entry of the new list.
            if (helpint != movedaten.runden || first) {
              
              movedaten.runden=helpint; 
              Vector htv = new Vector();
              Vector htrv = new Vector();
              Vector howdat = new Vector();
              // Liste der Movements für Tische, Runden und Variante
              
              if (movedaten.tische < howdaten.size())
                htv = (Vector)howdaten.elementAt(movedaten.tische);
              if (movedaten.runden < htv.size())
                htrv = (Vector)htv.elementAt(movedaten.runden);
              if (movedaten.variante % 10 < htrv.size()
                  )
                howdat = (Vector)htrv.elementAt(movedaten.variante % 10);
              
              
              if (howdat.size() == 0) {
                // Meldung, wenn keine Movementdatei zur Verfügung steht
                String[] datm = {"Howell-","Interwoven-","Stanza-","Simultan-","Barometer-"};
                String[] nomove = new String[1];
                nomove[0] = "Keine " + datm[movedaten.variante % 10] + "Datei für " + movedaten.tische + " Tische ; " + movedaten.runden + " Runden";
                datbesch.setForeground(Color.red);
                datbesch.setListData(nomove);
                }
              else {
                Vector hd = new Vector();
                for (int i = 0;i < howdat.size();i++) {
                  Object[] howob = (Object[])howdat.elementAt(i);
                  hd.add((String)howob[0]);
                  }
                
                datbesch.setListData(hd);
                //  dann wähle erste Beschreibung aus
                datbesch.setForeground(Color.black);
                // Selecting index 0 fires MovementDatenListListener, which takes over the tables
                // of that entry.
                datbesch.setSelectedIndex(0);
                }
              }
            }
          catch(NumberFormatException eee) {
            }
          
          }
      
        
        }
      
      }
    
    );
    
    
    
    clo.gridx = 1; clo.gridy = 0;
    clo.insets = new Insets(0,2,0,3);
    gridbaglo.setConstraints(anztischebox, clo);
    linksoben.add(anztischebox);
    
    anzrl=new JLabel("Anzahl Runden");
    anzrl.setToolTipText("Anzahl der zu spielenden Runden");
    clo.gridx = 0; clo.gridy = 1;
    clo.insets = new Insets(0,3,0,1);
    gridbaglo.setConstraints(anzrl, clo);
    linksoben.add(anzrl);
    
    
    clo.gridx = 1; clo.gridy = 1;
    clo.insets = new Insets(0,2,0,3);
    gridbaglo.setConstraints(anzrundenbox, clo);
    linksoben.add(anzrundenbox);
    
    WholeNumberField anzboards = new WholeNumberField(movedaten.maxboards, 4);
    JLabel anzbsl=new JLabel("Anzahl Boards je Runde");
    anzbsl.setToolTipText("Anzahl der zu spielenden Boards je Runde");
    clo.gridx = 0; clo.gridy = 5;
    clo.gridwidth = 1;
    clo.insets = new Insets(0,3,0,1);
    gridbaglo.setConstraints(anzbsl, clo);
    linksoben.add(anzbsl);
    
    anzboardss = new WholeNumberField(movedaten.boards, 4);
    anzboardss.addFocusListener(
        new FocusListener() {
            public void focusLost(FocusEvent evt) {
            movedaten.boards = anzboardss.getValue();
            // Fewer than 1 board per round is replaced by 2.
            if (movedaten.boards < 1) {
              toolkit.beep();
              movedaten.boards = 2;
              anzboardss.setValue(movedaten.boards);
              }
            // maxboards 0 means "no separate limit". A limit below the boards per round is dropped
            // back to 0.
            if (movedaten.boards > movedaten.maxboards && movedaten.maxboards > 0) {
              toolkit.beep();
              movedaten.maxboards = 0;
              anzboards.setValue(movedaten.maxboards);
              }
            }
          
          public void focusGained(FocusEvent evt) {
            // Only after OK found no board count (setkorr), the value is forced to 2 when the
            // field gets focus again.
            if (movedaten.boards < 1 && setkorr) {
              
              toolkit.beep();
              movedaten.boards = 2;
              anzboardss.setValue(2);
              setkorr = false;
              if (movedaten.boards > movedaten.maxboards && movedaten.maxboards > 0) {
                toolkit.beep();
                movedaten.maxboards = 0;
                anzboards.setValue(movedaten.maxboards);
                }
              }
            
            }
          }
        
      );
    
    clo.gridx = 1; clo.gridy = 5;
    clo.insets = new Insets(0,2,0,3);
    gridbaglo.setConstraints(anzboardss, clo);
    linksoben.add(anzboardss);
    
    // Preselected when inserted boards already exist.
    final JCheckBox zbdl = new JCheckBox("Zusätzliche Boards einschieben", zusatzboard.size()>0);
    
    clo.gridx = 0; clo.gridy = 6;
    clo.gridwidth = 2;
    clo.insets = new Insets(0,2,0,3);
    gridbaglo.setConstraints(zbdl, clo);
    linksoben.add(zbdl);
    
    zbdl.addActionListener(
        new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            // nur wenn die Anzahl der Boards je Runde gesetzt ist
            if (movedaten.boards >= 1)
              getzusatzboards(zbdl);
            }
          }
        
      );
    
    linksoben.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Grunddaten"), linksoben.getBorder()));
    
    // Dialog für Paarnummerneingaben
    
    JPanel linksmitte = new JPanel();
    GridBagLayout gridbaglm = new GridBagLayout();
    GridBagConstraints clm = new GridBagConstraints();
    
    linksmitte.setLayout(gridbaglm);
    JLabel posl = new JLabel(" ");
    clm.gridx = 0; clm.gridy = 0;
    clm.gridwidth = 1; clm.gridheight=1;
    clm.weightx =0.0;
    clm.insets = new Insets(0,5,0,5);
    clm.fill = GridBagConstraints.HORIZONTAL;
    gridbaglm.setConstraints(posl, clm);
    linksmitte.add(posl);
    
    JLabel paarnr=new JLabel(" Paarnr. ab ",SwingConstants.CENTER);
    paarnr.setToolTipText("Kleinste Paarnummer (weitere Startnummern jeweils +1)");
    clm.gridx = 1; clm.gridy = 0;
    clm.gridwidth = 1;
    clm.insets = new Insets(0,5,0,5);
    gridbaglm.setConstraints(paarnr, clm);
    linksmitte.add(paarnr);
    
    JLabel pgnsl=new JLabel(" 1. Gruppe: ");
    pgnsl.setToolTipText("Paarnummern für 1. Gruppe (alle Movements)");
    clm.gridx = 0; clm.gridy = 1;
    clm.gridwidth = 1; clm.gridheight=1;
    clm.weightx =0.0;
    clm.insets = new Insets(0,5,0,5);
    clm.fill = GridBagConstraints.HORIZONTAL;
    gridbaglm.setConstraints(pgnsl, clm);
    linksmitte.add(pgnsl);
    WholeNumberField paarnrns = new WholeNumberField(movedaten.nr[0], 4);
    
    paarnrns.addFocusListener(new FocusListener() {
      public void focusLost(FocusEvent evt) {
        movedaten.nr[0] = paarnrns.getValue();
        }
      
      public void focusGained(FocusEvent evt) {
        
        }
      
      });
    
    clm.fill = GridBagConstraints.NONE;
    clm.gridx = 1; clm.gridy =1;
    clm.insets = new Insets(0,0,0,0);
    gridbaglm.setConstraints(paarnrns, clm);
    linksmitte.add(paarnrns);
    
    JLabel pgowl=new JLabel(" 2. Gruppe ");
    pgowl.setToolTipText("Paarnummern für 2. Gruppe (Interwoven- und Stanza- Movements)");
    clm.gridx = 0; clm.gridy = 2;
    clm.gridwidth = 1; clm.gridheight=1;
    clm.weightx =0.0;
    clm.insets = new Insets(0,5,0,5);
    clm.fill = GridBagConstraints.HORIZONTAL;
    gridbaglm.setConstraints(pgowl, clm);
    linksmitte.add(pgowl);
    
    
    WholeNumberField paarnrow = new WholeNumberField(movedaten.nr[1], 4);
    paarnrow.addFocusListener(new FocusListener() {
      public void focusLost(FocusEvent evt) {
        movedaten.nr[1] = paarnrow.getValue();
        }
      
      public void focusGained(FocusEvent evt) {
        
        }
      
      });
    
    
    clm.fill = GridBagConstraints.NONE;
    clm.gridx = 1; clm.gridy =2;
    clm.insets = new Insets(0,0,0,0);
    gridbaglm.setConstraints(paarnrow, clm);
    linksmitte.add(paarnrow);
    
    // Paareingabe für die Gruppen 3 bis 5
    
    JLabel pgow3l=new JLabel(" 3. Gruppe ");
    pgow3l.setToolTipText("Paarnummern für 3. Gruppe (Stanza Movements)");
    clm.gridx = 0; clm.gridy = 3;
    clm.gridwidth = 1; clm.gridheight=1;
    clm.weightx =0.0;
    clm.insets = new Insets(0,5,0,5);
    clm.fill = GridBagConstraints.HORIZONTAL;
    gridbaglm.setConstraints(pgow3l, clm);
    linksmitte.add(pgow3l);
    
    
    WholeNumberField paarnrow3 = new WholeNumberField(movedaten.nr[2], 4);
    paarnrow3.addFocusListener(new FocusListener() {
      public void focusLost(FocusEvent evt) {
        movedaten.nr[2] = paarnrow3.getValue();
        }
      
      public void focusGained(FocusEvent evt) {
        
        }
      
      });
    
    
    clm.fill = GridBagConstraints.NONE;
    clm.gridx = 1; clm.gridy =3;
    clm.insets = new Insets(0,0,0,0);
    gridbaglm.setConstraints(paarnrow3, clm);
    linksmitte.add(paarnrow3);
    
    JLabel pgow4l=new JLabel(" 4. Gruppe ");
    pgow4l.setToolTipText("Paarnummern für 4. Gruppe (Stanza Movements)");
    clm.gridx = 0; clm.gridy = 4;
    clm.gridwidth = 1; clm.gridheight=1;
    clm.weightx =0.0;
    clm.insets = new Insets(0,5,0,5);
    clm.fill = GridBagConstraints.HORIZONTAL;
    gridbaglm.setConstraints(pgow4l, clm);
    linksmitte.add(pgow4l);
    
    
    WholeNumberField paarnrow4 = new WholeNumberField(movedaten.nr[3], 4);
    paarnrow4.addFocusListener(new FocusListener() {
      public void focusLost(FocusEvent evt) {
        movedaten.nr[3] = paarnrow4.getValue();
        }
      
      public void focusGained(FocusEvent evt) {
        
        }
      
      });
    
    
    clm.fill = GridBagConstraints.NONE;
    clm.gridx = 1; clm.gridy =4;
    clm.insets = new Insets(0,0,0,0);
    gridbaglm.setConstraints(paarnrow4, clm);
    linksmitte.add(paarnrow4);
    
    
    JLabel pgow5l=new JLabel(" 5. Gruppe ");
    pgow5l.setToolTipText("Paarnummern für 5. Gruppe (Stanza Movements)");
    clm.gridx = 0; clm.gridy = 5;
    clm.gridwidth = 1; clm.gridheight=1;
    clm.weightx =0.0;
    clm.insets = new Insets(0,5,0,5);
    clm.fill = GridBagConstraints.HORIZONTAL;
    gridbaglm.setConstraints(pgow5l, clm);
    linksmitte.add(pgow5l);
    
    
    WholeNumberField paarnrow5 = new WholeNumberField(movedaten.nr[4], 4);
    paarnrow5.addFocusListener(new FocusListener() {
      public void focusLost(FocusEvent evt) {
        movedaten.nr[4] = paarnrow5.getValue();
        }
      
      public void focusGained(FocusEvent evt) {
        
        }
      
      });
    
    
    clm.fill = GridBagConstraints.NONE;
    clm.gridx = 1; clm.gridy =5;
    clm.insets = new Insets(0,0,0,0);
    gridbaglm.setConstraints(paarnrow5, clm);
    linksmitte.add(paarnrow5);
    
    linksmitte.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Paarnummern"), linksmitte.getBorder()));
    
    
    class MovementDatenListListener implements ListSelectionListener {
      public void valueChanged(ListSelectionEvent e) {
        // Takes over the chosen file: howtische, movename and zusatzdup follow the selection, and
        // variante gets the index as its tens part. Index -1 (no selection) clears the tables.
        int index = datbesch.getSelectedIndex();
        Vector htv = new Vector();
        Vector htrv = new Vector();
        Vector howdat = new Vector();
        
        if (index >= 0) {
          
          
          if (movedaten.tische < howdaten.size())
            htv = (Vector)howdaten.elementAt(movedaten.tische);
          
          if (movedaten.runden < htv.size())
            htrv = (Vector)htv.elementAt(movedaten.runden);
          
          if (movedaten.variante% 10 < htrv.size()
              )
            howdat = (Vector)htrv.elementAt(movedaten.variante % 10);
          
          if (howdat.size() == 0) {
            // kein passendes Movement vorhanden
            howtische = new Vector();
            zusatzdup = new Vector();
            }
          else {
            // index comes from the list built out of the same howdat, so it lies within howdat.
            Object[] howob = (Object[])howdat.elementAt(index);
            howtische = (Vector)howob[1];
            // ausgewähltes Movement übernehmen
            movename = (String)howob[0];
            if (howob.length > 2) {
              zusatzdup = (Vector)howob[2];
              }
            else
              zusatzdup = new Vector();
            int cut = movename.indexOf("(");
            if (cut > 0)
              movename = movename.substring(0, cut);
            cut = movedaten.variante % 10;
            // Example: index 2 with type 1 gives variante 21.
            movedaten.variante = 10 * index + cut;
            }
          }
        else {
          howtische = new Vector();
          zusatzdup = new Vector();
          }
    }
      // Ende valueChanged
    
      };    // Ende MovementDatenListListener

    datbesch.addListSelectionListener(new MovementDatenListListener());

    final JCheckBox barometer = new JCheckBox("\"Boards: Barometer circulation\"", movedaten.barometerflag);
    barometer.setToolTipText("spielen der gleichen Boards an allen Tischen je Runde");
    // Barometer type: the barometer circulation option is switched off and locked, and groups 2 to
    // 5 are grayed.
    if (movedaten.variante % 10 == 4) {
      // Barometer
      movedaten.barometerflag = false;
      barometer.setSelected(false);
      barometer.setEnabled(false);
      
      // Graying only changes the color. The fields stay editable, and OK zeroes nr[1] to nr[4] for
      // Howell and nr[2] to nr[4] for Interwoven.
      paarnrow.setForeground(Color.gray);
      paarnrow3.setForeground(Color.gray);
      paarnrow4.setForeground(Color.gray);
      paarnrow5.setForeground(Color.gray);
      pgowl.setForeground(Color.gray);
      pgow3l.setForeground(Color.gray);
      pgow4l.setForeground(Color.gray);
      pgow5l.setForeground(Color.gray);
      }
    
    if (movedaten.variante % 10 == 0 || movedaten.variante % 10 == 3 ) {
      // Howell, Simultan: Paargruppen 2 bis 5 ausgrauen
      paarnrow.setForeground(Color.gray);
      paarnrow3.setForeground(Color.gray);
      paarnrow4.setForeground(Color.gray);
      paarnrow5.setForeground(Color.gray);
      pgowl.setForeground(Color.gray);
      pgow3l.setForeground(Color.gray);
      pgow4l.setForeground(Color.gray);
      pgow5l.setForeground(Color.gray);
      }
    
    if (movedaten.variante % 10 == 1) {
      // Interwoven: 2. Gruppe aktiv
      paarnrow.setForeground(Color.black);
      paarnrow3.setForeground(Color.gray);
      paarnrow4.setForeground(Color.gray);
      paarnrow5.setForeground(Color.gray);
      pgowl.setForeground(Color.black);
      pgow3l.setForeground(Color.gray);
      pgow4l.setForeground(Color.gray);
      pgow5l.setForeground(Color.gray);
      }
    
    if (movedaten.variante % 10 == 2) {
      // Stanza
      paarnrow.setForeground(Color.black);
      paarnrow3.setForeground(Color.black);
      paarnrow4.setForeground(Color.black);
      paarnrow5.setForeground(Color.black);
      pgowl.setForeground(Color.black);
      pgow3l.setForeground(Color.black);
      pgow4l.setForeground(Color.black);
      pgow5l.setForeground(Color.black);
      }
    
    JPanel linksunten = new JPanel();
    GridBagLayout gridbaglu = new GridBagLayout();
    GridBagConstraints clu = new GridBagConstraints();
    
    linksunten.setLayout(gridbaglu);
  
    JPanel mitteoben = new JPanel();
    GridBagLayout gridbagmo = new GridBagLayout();
    GridBagConstraints cmo = new GridBagConstraints();
    mitteoben.setLayout(gridbagmo);
    final JCheckBox sitztischbutton = new JCheckBox("Sitztisch (Phantompaar)", movedaten.sitzflag);
    sitztischbutton.setToolTipText("Sitztisch eingeben/ändern");
    CSH.setHelpIDString(sitztischbutton, "tur.move.sitztisch");;
    sitztischbutton.setAlignmentX(JButton.LEFT_ALIGNMENT);
    
    sitztischbutton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        final JCheckBox cb = (JCheckBox)e.getSource();
        // After the sub-dialog the checkbox shows whether any of the five sitz entries is above 0,
        // not the state of the click.
        getsitztisch(0);
        movedaten.sitzflag = false;
        // prüfe, ob ein Sitztisch gesetzt ist
        for (int i = 0;i < 5;i++) {
          if (movedaten.sitz[i] > 0) {
            movedaten.sitzflag = true;
            }
          }
        cb.setSelected(movedaten.sitzflag);
        }
      }
    
  );
    
    cmo.gridx = 0; cmo.gridy = 0;
    cmo.gridwidth = 1; cmo.gridheight=1;
    cmo.weightx =0.0;
    cmo.insets = new Insets(0,5,0,5);
    cmo.fill = GridBagConstraints.HORIZONTAL;
    gridbagmo.setConstraints(sitztischbutton, cmo);
    mitteoben.add(sitztischbutton);
    
    final JCheckBox springerbutton = new JCheckBox("Springer (Rover)", movedaten.springerflag);
    springerbutton.setToolTipText("Springer eingeben/ändern");
    CSH.setHelpIDString(springerbutton, "tur.move.springer");;
    springerbutton.setAlignmentX(JButton.LEFT_ALIGNMENT);
    
    springerbutton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        final JCheckBox cb = (JCheckBox)e.getSource();
        // Remembers the dialog size before the rover dialog opens.
        diasize = howdialog.getSize(diasize);
        getspringer(cb, 1);
        }
      }
    
  );
    
    cmo.gridx = 0; cmo.gridy = 1;
    cmo.gridwidth = 1; cmo.gridheight =1;
    cmo.weightx =0.0;
    cmo.insets = new Insets(0,5,0,5);
    cmo.fill = GridBagConstraints.HORIZONTAL;
    gridbagmo.setConstraints(springerbutton, cmo);
    mitteoben.add(springerbutton);
    
    JLabel tf4=new JLabel("");
    cmo.gridx = 1; cmo.gridy = 1;
    cmo.weightx = 1.0;
    cmo.insets = new Insets(0,0,0,0);
    gridbagmo.setConstraints(tf4, cmo);
    mitteoben.add(tf4);
    
    final JCheckBox lufttischbutton = new JCheckBox("\"Lufttisch\"", movedaten.luftflag);
    lufttischbutton.setToolTipText("Lufttisch eingeben/ändern (zusammenfassen von 2 Sitztischen)");
    CSH.setHelpIDString(lufttischbutton, "tur.move.luft");
    lufttischbutton.setAlignmentX(JButton.LEFT_ALIGNMENT);
    
    lufttischbutton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        final JCheckBox cb = (JCheckBox)e.getSource();
        getlufttisch();
        // Like the other option boxes, the checkbox is reset to the stored flag after the
        // sub-dialog.
        cb.setSelected(movedaten.luftflag);
 
        }
      }
    
  ); 
    
    
    cmo.gridx = 0; cmo.gridy = 2;
    cmo.weightx =0.0;
    cmo.insets = new Insets(0,5,0,0);
    gridbagmo.setConstraints(lufttischbutton, cmo);
    mitteoben.add(lufttischbutton);
  
    
    cmo.fill = GridBagConstraints.HORIZONTAL;
    mitteoben.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("ungerade Paaranzahl"), mitteoben.getBorder()));
    
    JPanel mittemitte = new JPanel();
    GridBagLayout gridbagmm = new GridBagLayout();
    GridBagConstraints cmm = new GridBagConstraints();
    
    mittemitte.setLayout(gridbagmm);
    
    
    JLabel cphl = new JLabel("Boards duplizieren ",SwingConstants.RIGHT);
    cphl.setToolTipText("Angabe der (ersten) Runden, in denen die Boards nicht gespielt werden");
    cmm.gridx = 0; cmm.gridy = 0;
    cmm.gridwidth = 1; cmm.gridheight=1;
    cmm.weightx =0.0;
    cmm.insets = new Insets(0,3,0,1);
    cmm.fill = GridBagConstraints.HORIZONTAL;
    gridbagmm.setConstraints(cphl, cmm);
    mittemitte.add(cphl);
    
    final WholeNumberField cprunden = new WholeNumberField(movedaten.doublizierrunden, 3);
    
    cprunden.setAlignmentX(JButton.LEFT_ALIGNMENT);
    
    cprunden.addFocusListener(new FocusListener() {
        public void focusLost(FocusEvent evt) {
        movedaten.doublizierrunden = (((WholeNumberField)evt.getSource()).getValue());
        }
      
        public void focusGained(FocusEvent evt) {
        }
      });
    
    cmm.gridx = 1; cmm.gridy = 0;
    cmm.gridwidth = 1; cmm.gridheight =1;
    cmm.weightx =0.0;
    cmm.insets = new Insets(0,2,0,3);
    cmm.fill = GridBagConstraints.HORIZONTAL;
    gridbagmm.setConstraints(cprunden, cmm);
    mittemitte.add(cprunden);
    
    JLabel cphrl = new JLabel(" Runden", SwingConstants.RIGHT);
    cmm.gridx = 2; cmm.gridy = 0;
    cmm.gridwidth = 1; cmm.gridheight = 1;
    cmm.weightx =1.0;
    cmm.insets = new Insets(0,2,0,0);
    cmm.fill = GridBagConstraints.HORIZONTAL;
    gridbagmm.setConstraints(cphrl, cmm);
    mittemitte.add(cphrl);
    
    JLabel startrdl=new JLabel("Start mit Runde");
    startrdl.setToolTipText("verschieben der ersten Runde");
    cmm.gridx = 0; cmm.gridy = 2;
    cmm.insets = new Insets(0,3,0,1);
    gridbagmm.setConstraints(startrdl, cmm);
    mittemitte.add(startrdl);
    
    final WholeNumberField startrunde = new WholeNumberField(movedaten.start, 3);
    
    startrunde.addFocusListener(new FocusListener() {
        public void focusLost(FocusEvent evt) {
        movedaten.start = startrunde.getValue();
        // The start round must lie in 1 to runden; otherwise it is reset to 1.
        if (movedaten.start > movedaten.runden) {
          toolkit.beep();
          movedaten.start = 1;
          startrunde.setValue(1);
          }
        if (movedaten.start < 1) {
          toolkit.beep();
          movedaten.start = 1;
          startrunde.setValue(1);
          }
        }
      
        public void focusGained(FocusEvent evt) {
        }
      });
    
    cmm.gridx = 1; cmm.gridy = 2;
    cmm.insets = new Insets(0,2,0,3);
    gridbagmm.setConstraints(startrunde, cmm);
    mittemitte.add(startrunde);
    

    JLabel endrdl=new JLabel("Anzahl der gespielten Runden");
    endrdl.setToolTipText("<html>Anzahl der gespielten Runden <br>(möglichst maximal um 1 kleiner als maximale Rundenanzahl)<br>Eingabe 0: alle Runden spielen</html>");
    cmm.gridx = 0; cmm.gridy = 3;
    cmm.insets = new Insets(0,3,0,1);
    gridbagmm.setConstraints(endrdl, cmm);
    mittemitte.add(endrdl);
    
    final WholeNumberField endrunde = new WholeNumberField(movedaten.ende, 3);
    
    endrunde.addFocusListener(new FocusListener() {
        public void focusLost(FocusEvent evt) {
        movedaten.ende = endrunde.getValue();
        // The end round is capped at runden. 0 stays allowed and means all rounds, as the tooltip
        // says.
        if (movedaten.ende > movedaten.runden) {
          toolkit.beep();
          movedaten.ende= movedaten.runden;
          endrunde.setValue(movedaten.ende);
          }
        }
      
        public void focusGained(FocusEvent evt) {
        }
      });
    
    cmm.gridx = 1; cmm.gridy = 3;
    cmm.insets = new Insets(0,2,0,3);
    gridbagmm.setConstraints(endrunde, cmm);
    mittemitte.add(endrunde);
    

    JLabel bnrplusl=new JLabel("Boardnummern plus");
    bnrplusl.setToolTipText("zu spielende Boardsätze verschieben");
    cmm.gridx = 0; cmm.gridy = 4;
    cmm.insets = new Insets(5,3,0,1);
    gridbagmm.setConstraints(bnrplusl, cmm);
    mittemitte.add(bnrplusl);
    
    WholeNumberField bnrplus = new WholeNumberField(movedaten.relais, 3);
    
    bnrplus.addFocusListener(new FocusListener() {
      public void focusLost(FocusEvent evt) {
        movedaten.relais = bnrplus.getValue();
        }
      
      public void focusGained(FocusEvent evt) {
        }
      });
    
    cmm.gridx = 1; cmm.gridy = 4;
    cmm.insets = new Insets(5,2,0,3);
    gridbagmm.setConstraints(bnrplus, cmm);
    mittemitte.add(bnrplus);
    
    JLabel anzbl=new JLabel("Max. Anzahl Boards je Boardsatz");
    anzbl.setToolTipText("Anzahl der Boards je Boardsatz (kann größer als die Anzahl der zu spielenden Boards je Runde sein)");
    cmm.gridx = 0; cmm.gridy = 6;
    cmm.gridwidth = 1;
    cmm.insets = new Insets(0,2,0,3);
    gridbagmm.setConstraints(anzbl, cmm);
    mittemitte.add(anzbl);
    
  
    anzboards.addFocusListener(new FocusListener() {
      public void focusLost(FocusEvent evt) {
        movedaten.maxboards = anzboards.getValue();
        // Negative values become 0 (no limit). A limit below the boards per round is also reset to
        // 0.
        if (movedaten.maxboards < 0){
          movedaten.maxboards = 0;
          }
        if (movedaten.maxboards > 0 && 
        		movedaten.maxboards < movedaten.boards) {
          toolkit.beep();
          movedaten.maxboards = 0;
          }
        anzboards.setValue(movedaten.maxboards);  
        }
      
      public void focusGained(FocusEvent evt) {
        }
      });
    
    cmm.gridx = 1; cmm.gridy = 6;
    cmm.insets = new Insets(0,2,0,3);
    gridbagmm.setConstraints(anzboards, cmm);
    mittemitte.add(anzboards);
  

    
    boolean hi2 = true;
    // movedaten.dummy holds element 0, an Integer with the smallest board number, and element 1, a
    // Boolean for "fortlaufend". Both are created here if missing, so setElementAt(…, 1) below
    // cannot fail.
    if (movedaten.dummy != null && movedaten.dummy.size() > 1) {
      hi2 = ((Boolean)movedaten.dummy.elementAt(1)).booleanValue();
      }
    else {
      hi2 = true;
      if (movedaten.dummy == null || movedaten.dummy.size() == 0) {
        movedaten.dummy = new Vector();
        movedaten.dummy.add(new Integer(1));           // Element 0: kleinste Boardnummer
        }
      // Appended as element 1; element 0 is guaranteed to exist at this point.
      movedaten.dummy.add(new Boolean(true));
      }
    final JCheckBox bodsatz = new JCheckBox("Boardnummern je Satz fortlaufend", hi2);
    bodsatz.setToolTipText("nächstes Board eines Boardsatz hat die Boardnummer +1 oder Boardnummer +Anzahl Boardsätze (für \"alte Tischlaufkarten\")");
    cmm.gridx = 0; cmm.gridy = 7;
    cmm.gridwidth = 2;
    cmm.insets = new Insets(5,5,0,0);
    gridbagmm.setConstraints(bodsatz, cmm);
    mittemitte.add(bodsatz);
    
    bodsatz.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        boolean heplb = bodsatz.isSelected();
        movedaten.dummy.setElementAt(new Boolean(heplb), 1);
        
        }
      }
    
  );
    
    JLabel tm = new JLabel("");
    final JCheckBox kopfl = new JCheckBox("\"Kopfpaare\"",movedaten.kopfflag);
    kopfl.setToolTipText("einzelne Paarnummern ändern");
    CSH.setHelpIDString(kopfl, "tur.move.kopfpaar");;
    kopfl.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            getkopfpaare();
            kopfl.setSelected(movedaten.kopfflag);
            }
          }

      );
    
    cmm.gridx = 0; cmm.gridy = 8;
    cmm.insets = new Insets(5,5,0,0);
    gridbagmm.setConstraints(kopfl, cmm);
    mittemitte.add(kopfl);
    
    

    
    JCheckBox paarechangebutton = new JCheckBox("Paare tauschen ", movedaten.tauschepaareflag);
    paarechangebutton.setToolTipText("Positionen von Paaren tauschen");
    cmm.gridx = 0; cmm.gridy = 9;
    cmm.gridwidth = 2;
    cmm.weightx =0.0;
    cmm.insets = new Insets(0,5,0,0);
    gridbagmm.setConstraints(paarechangebutton, cmm);
    mittemitte.add(paarechangebutton);
   
    
    JCheckBox boardsatzchangebutton = new JCheckBox("Boardsätze tauschen ", movedaten.tauscheboardsflag);
    boardsatzchangebutton.setToolTipText("falsch aufgelege Boardsätze tauschen");
    cmm.gridx = 0; cmm.gridy = 10;
    cmm.gridwidth = 2;
    cmm.weightx =0.0;
    cmm.insets = new Insets(0,5,0,0);
    gridbagmm.setConstraints(boardsatzchangebutton, cmm);
    mittemitte.add(boardsatzchangebutton);
    
    JCheckBox handbutton = new JCheckBox("Movement per Hand ändern ");
	handbutton.setToolTipText("berechnete Tischbelegung nachträglich ändern");
	cmm.gridx = 0; cmm.gridy = 11;
	cmm.gridwidth = 2;
	cmm.weightx =0.0;
	cmm.insets = new Insets(10,5,0,0);
	gridbagmm.setConstraints(handbutton, cmm);
	mittemitte.add(handbutton);
  
    
    
    boardsatzchangebutton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        final JCheckBox cb = (JCheckBox)e.getSource();
        getchangeboards();
        cb.setSelected(movedaten.tauscheboardsflag);
        }
      }
    
  );
    paarechangebutton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        final JCheckBox cb = (JCheckBox)e.getSource();
        getchangepaare();
        cb.setSelected(movedaten.tauschepaareflag);
        }
      }
    
  );
    
    mittemitte.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("weitere Einstellungen"), mittemitte.getBorder()));
  
    JPanel rechtsoben = new JPanel();
    GridBagLayout gridbagro = new GridBagLayout();
    GridBagConstraints cro = new GridBagConstraints();
    
    rechtsoben.setLayout(gridbagro);
    
    
    
    // Auswahl der Movementvariante
    
    ButtonGroup variante = new ButtonGroup();
    final JRadioButton[] movevariante = new JRadioButton[5];
    movevariante[0] = new JRadioButton("(Reduced-) Howell-Movement");
    movevariante[1] = new JRadioButton("Interwoven-Howell-Movement");
    movevariante[2] = new JRadioButton("Stanza-Movement");
    movevariante[3] = new JRadioButton("Simultan-Movement");
    movevariante[4] = new JRadioButton("Barometer-Movement");
    
    movevariante[0].setToolTipText("\"normales\" (3/4-) Howell auswählen");
    movevariante[1].setToolTipText("Interwoven-Howell auswählen");
    movevariante[2].setToolTipText("Stanza Howell auswählen");
    movevariante[3].setToolTipText("Spezielle Movements für Simultan-Turniere auswählen");
    movevariante[4].setToolTipText("Spezielle Movements für Barometer-Turniere auswählen");
    CSH.setHelpIDString(movevariante[0],"paar.move.howell");
    CSH.setHelpIDString(movevariante[1],"paar.move.howell.interwoven");
    CSH.setHelpIDString(movevariante[2],"paar.move.howell.stanza");
    CSH.setHelpIDString(movevariante[3],"paar.move.howell.simultan");
    CSH.setHelpIDString(movevariante[4],"paar.move.howell.barometer");
    
    // A stored type digit outside 0 to 4 is turned into Howell while the file index is kept.
    // Example: 27 becomes 20.
    if (movedaten.variante % 10 < 5) {
      movevariante[movedaten.variante % 10].setSelected(true);
     }
    else {
      // gespeicherte Variante unbekannt: Howell wählen
      movedaten.variante = movedaten.variante - (movedaten.variante % 10);      
      movevariante[0].setSelected(true);
      }
    
    
    for  (int i = 0;i < 5;i++) {
	// Copy of the loop index, because the listener needs a final value.
	final int j = i;
      variante.add(movevariante[i]);
      movevariante[i].addActionListener (
          new ActionListener () {
        
        public void actionPerformed(ActionEvent e) {
            // Replaces the whole value, so the file index (variante / 10) becomes 0 and plustische
            // is reset.
            movedaten.variante = j;
            movedaten.plustische = 0;
              int helpint2 = movedaten.runden;
  		int helpint3 = movedaten.tische;
  		// Suppresses the table box listener while the items are rebuilt.
  		change=true;
         anzrundenbox.removeAllItems();
    
         anzrundenbox.addItem("0");
       anztischebox.removeAllItems();
       
       anztischebox.addItem("0");
         for (int jj = 0;jj < howdaten.size();jj++) {
            // wenn für die Tischanzahl ein Movement vorhanden ist, so füge Anzahl der Tische in combobox ein
            Vector hv = (Vector)howdaten.elementAt(jj);
            boolean tf = false;
          
            for (int jjj =  0;jjj < hv.size();jjj++) {
              Vector hv2 = (Vector)hv.elementAt(jjj);
              if(movedaten.variante % 10 < hv2.size()) { 
               Vector hv3 = (Vector)hv2.elementAt(movedaten.variante%10);
                if(hv3.size() > 0){
              tf = true;
          }
          }
          }
          if (tf) {
            anztischebox.addItem("" + jj);
            
            }
          }
          change = false;
        // Fires the table listener with change false. If the previous count is not offered for the
        // new type, the selection is not changed and the value read back below is taken instead.
        anztischebox.setSelectedItem("" + helpint3);
        
        
      // Reads back what the box actually shows, so movedaten.tische matches the displayed count.
      movedaten.tische=Integer.parseInt((String)anztischebox.getSelectedItem(),10);
        
       Vector hv = (Vector)howdaten.elementAt(movedaten.tische);
        
        boolean rf = true;
        for (int j1 = 0;j1 < hv.size();j1++) {
          Vector hv2 = (Vector)hv.elementAt(j1);
          // hv2 = Tabelle der Howelldateien je Movementvariante
       
          if (movedaten.variante % 10 < hv2.size()) {
            Vector hv3 = (Vector)hv2.elementAt(movedaten.variante % 10);
            if(hv3.size()>0){
              String sth ="" + j1;
          anzrundenbox.addItem(sth);
          if (helpint2 == j1) {
            rf = false;
            }
          }
          }
        }   // Ende for und if
        if (rf) {
          movedaten.runden = 0;
          }
        else {
         movedaten.runden = helpint2;
          }
        anzrundenbox.setSelectedItem("" + movedaten.runden);
        anzrundenbox.validate();
       
        // j is the type just chosen (0 to 4). Barometer locks the circulation option, and every
        // other type enables it again.
        if (j == 4) {
          // Barometer
          movedaten.barometerflag = false;
          barometer.setSelected(false);
          barometer.setEnabled(false);
          
          paarnrow.setForeground(Color.gray);
          paarnrow3.setForeground(Color.gray);
          paarnrow4.setForeground(Color.gray);
          paarnrow5.setForeground(Color.gray);
          pgowl.setForeground(Color.gray);
          pgow3l.setForeground(Color.gray);
          pgow4l.setForeground(Color.gray);
          pgow5l.setForeground(Color.gray);
          }
        if (j == 0 || j == 3) {
          // Howell, Simultan: Paargruppen 2 bis 5 ausgrauen
          barometer.setEnabled(true);
          paarnrow.setForeground(Color.gray);
          paarnrow3.setForeground(Color.gray);
          paarnrow4.setForeground(Color.gray);
          paarnrow5.setForeground(Color.gray);
          pgowl.setForeground(Color.gray);
          pgow3l.setForeground(Color.gray);
          pgow4l.setForeground(Color.gray);
          pgow5l.setForeground(Color.gray);
          }
        if (j == 1) {
          // Interwoven: 2. Gruppe aktiv
          barometer.setEnabled(true);
          paarnrow.setForeground(Color.black);
          paarnrow3.setForeground(Color.gray);
          paarnrow4.setForeground(Color.gray);
          paarnrow5.setForeground(Color.gray);
          pgowl.setForeground(Color.black);
          pgow3l.setForeground(Color.gray);
          pgow4l.setForeground(Color.gray);
          pgow5l.setForeground(Color.gray);
          }
        if (j == 2) {
          // Stanza
          barometer.setEnabled(true);
          paarnrow.setForeground(Color.black);
          paarnrow3.setForeground(Color.black);
          paarnrow4.setForeground(Color.black);
          paarnrow5.setForeground(Color.black);
          pgowl.setForeground(Color.black);
          pgow3l.setForeground(Color.black);
          pgow4l.setForeground(Color.black);
          pgow5l.setForeground(Color.black);
          }
        
        Vector htv = new Vector();
            Vector htrv = new Vector();
            Vector howdat = new Vector();
            // Liste der Movements für Tische, Runden und Variante
            
            if (movedaten.tische < howdaten.size())
              htv = (Vector)howdaten.elementAt(movedaten.tische);
            if (movedaten.runden < htv.size())
              htrv = (Vector)htv.elementAt(movedaten.runden);
            if (movedaten.variante % 10 < htrv.size()
                )
              howdat = (Vector)htrv.elementAt(movedaten.variante % 10);
            
          
            if (howdat.size() == 0) {
              // Meldung, wenn keine Movementdatei zur Verfügung steht
              String[] datm = {"Howell-","Interwoven-","Stanza-","Simultan-","Barometer-"};
              String[] nomove = new String[1];
              nomove[0] = "Keine " + datm[movedaten.variante % 10] + "Datei für " + movedaten.tische + " Tische ; " + movedaten.runden + " Runden";
              datbesch.setForeground(Color.red);
              datbesch.setListData(nomove);
              }
            else {
              Vector hd = new Vector();
              for (int i = 0;i < howdat.size();i++) {
                Object[] howob = (Object[])howdat.elementAt(i);
                hd.add((String)howob[0]);
                }
              
              datbesch.setListData(hd);
              //  dann wähle erste Beschreibung aus
              datbesch.setForeground(Color.black);
              // Selecting an entry fires MovementDatenListListener, which rewrites variante with
              // the new index.
              datbesch.setSelectedIndex(0);
              if (movedaten.variante / 10 < hd.size()) {
                datbesch.setSelectedIndex(movedaten.variante / 10);
                // bisherigen Eintrag wählen, wenn vorhanden
                }
              }
            
        
          }


      }
    );
      
      
      }     // Ende Variante
  
    
    
    for (int i = 0;i < 5;i++) {
      
      cro.gridx = 0; cro.gridy = i;
    cro.gridwidth = 1; cro.gridheight=1;
    cro.weightx =0.0;
    cro.weighty =0.0;
    cro.insets = new Insets(0,5,0,5);
    cro.fill = GridBagConstraints.NONE;
    cro.anchor=GridBagConstraints.NORTHWEST;
    gridbagro.setConstraints(movevariante[i], cro);
    rechtsoben.add(movevariante[i]);
      }
    cro.gridx = 0; cro.gridy = 5;
    cro.gridwidth = 1; cro.gridheight=1;
    cro.weightx =0.0;
    cro.weighty = 1.0;
    cro.insets = new Insets(10,5,0,5);
    cro.fill = GridBagConstraints.NONE;
    cro.anchor=GridBagConstraints.NORTHWEST;
    gridbagro.setConstraints(barometer, cro);
    rechtsoben.add(barometer);
    
    barometer.addActionListener( new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        final JCheckBox cb = (JCheckBox)e.getSource();
        getbarometermodus();
        cb.setSelected(movedaten.barometerflag);
        }
      }
    
    );
    
    
    rechtsoben.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Movementvarianten"), rechtsoben.getBorder())); 
    
    JPanel rechtsmitte = new JPanel();
    GridBagLayout gridbagrm = new GridBagLayout();
    GridBagConstraints crm = new GridBagConstraints();
    rechtsmitte.setLayout(gridbagrm);
    
    
    
    JLabel bnrplus2l=new JLabel("kleinste Boardnummer:");
    bnrplus2l.setToolTipText("Angabe der kleinsten Boardnummer (nur bei fortlaufender Nummerierung der Boards über mehrere Durchgänge >1)");
    crm.gridx = 0; crm.gridy = 0;
    crm.insets = new Insets(0,3,0,1);
    gridbagrm.setConstraints(bnrplus2l, crm);
    rechtsmitte.add(bnrplus2l);
  
    // The smallest board number is kept in dummy element 0, and durchgang.minboard holds that
    // number minus one. Example: smallest board 17 gives minboard 16.
    int hi = 1;
    if (movedaten.dummy != null && movedaten.dummy.size() > 0) {
      hi = ((Integer)movedaten.dummy.elementAt(0)).intValue();
      }
    else {
      hi = durchgang.minboard + 1;
      movedaten.dummy = new Vector();
      movedaten.dummy.add(new Integer(hi));
      }
    durchgang.minboard = hi - 1;
    
    final WholeNumberField bnrplus2 = new WholeNumberField(hi, 3);
    
    bnrplus2.addFocusListener(new FocusListener() {
        public void focusLost(FocusEvent evt) {
        int hi = bnrplus2.getValue();
        durchgang.minboard = hi - 1;
        movedaten.dummy.setElementAt(new Integer(hi), 0);           // speichere kleinste Boardnummer
        }
      
        public void focusGained(FocusEvent evt) {
        }
      });
    
    crm.gridx = 1; crm.gridy = 0;
    crm.weightx = 1.0; crm.anchor = GridBagConstraints.WEST;
    crm.insets = new Insets(0,2,0,3);
    gridbagrm.setConstraints(bnrplus2, crm);
    rechtsmitte.add(bnrplus2);
    
    // Editable only when no movement is stored yet, or when exactly one is stored and row 1 is
    // being edited.
    if (durchgang.movements.size() > 1 || (durchgang.movements.size() == 1 && aktTischreihe != 1)) {
      // nur bei der ersten Tischreihe änderbar
      bnrplus2.setEnabled(false);
      }

  
    rechtsmitte.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(""), rechtsmitte.getBorder()));
  
    JPanel rechtsunten = new JPanel();
    GridBagLayout gridbagru = new GridBagLayout();
    GridBagConstraints cru = new GridBagConstraints();
    rechtsunten.setLayout(gridbagru);
    JScrollPane datscroll = new JScrollPane(datbesch);
    datscroll.setPreferredSize(new Dimension(260, 80));
    cru.gridx = 0; cru.gridy = 0;
    cru.insets = new Insets(0,5,0,5);
    gridbagru.setConstraints(datscroll, cru);
    rechtsunten.add(datscroll);
    rechtsunten.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Dateiauswahl"), rechtsunten.getBorder()));
    

    JPanel links = new JPanel();
    links.setLayout(new BoxLayout(links, BoxLayout.Y_AXIS));
    links.add(linksoben);
    links.add(linksmitte);
    
    
    mitteoben.setAlignmentX(JButton.LEFT_ALIGNMENT);

    mittemitte.setAlignmentX(JButton.LEFT_ALIGNMENT);
    
    JPanel mitte = new JPanel();
    mitte.setLayout(new BoxLayout(mitte, BoxLayout.Y_AXIS));
    mitte.add(mitteoben);
    mitte.add(mittemitte);
    
    JPanel rechts = new JPanel();
    rechts.setLayout(new BoxLayout(rechts, BoxLayout.Y_AXIS));
    rechts.add(rechtsoben);
    rechts.add(rechtsmitte);
    rechts.add(rechtsunten);

    links.setAlignmentY(JPanel.TOP_ALIGNMENT);
    mitte.setAlignmentY(JPanel.TOP_ALIGNMENT);
    rechts.setAlignmentY(JPanel.TOP_ALIGNMENT);

    GridBagLayout gridbagm = new GridBagLayout();
    GridBagConstraints cm = new GridBagConstraints();
    howeinpane.setLayout(gridbagm);
    cm.gridx = 0; cm.gridy = 0;
    cm.gridwidth = 1; cm.gridheight = 1;
    cm.weightx =0.0;
    cm.weighty =0.0;
    cm.insets = new Insets(5,5,3,3);
    cm.fill = GridBagConstraints.BOTH;
    cm.anchor = GridBagConstraints.NORTHWEST;
    gridbagm.setConstraints(links, cm);
    howeinpane.add(links);
    cm.gridx = 1; cm.gridy = 0;
    cm.insets = new Insets(5,2,5,3);
    gridbagm.setConstraints(mitte, cm);
    howeinpane.add(mitte);
    cm.gridx = 2; cm.gridy = 0;
    cm.weighty =1.0;
    cm.insets = new Insets(5,2,5,5);
    gridbagm.setConstraints(rechts, cm);
    howeinpane.add(rechts);
    
    JPanel kopfpane = new JPanel();
    kopfpane.setLayout(new GridLayout(0,2));
    
    JLabel treihel=new JLabel("Tischreihe: " + movedaten.tischreihe, SwingConstants.CENTER);
    treihel.setToolTipText("Anzeige der einzugebenden Tischreihe");
    treihel.setFont(f3);
    kopfpane.add(treihel);
    final JLabel movebezl=new JLabel("Howell-Movement", SwingConstants.CENTER);
    movebezl.setFont(f3);
    kopfpane.add(movebezl);
    kopfpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(""), kopfpane.getBorder()));
    
    
    // Farbauswahl für Tischreihe und Boardzettel
    
    JPanel farbpane = new JPanel();
    
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    farbpane.setLayout(gridbag);
    
    final JComboBox bfarbe = new JComboBox();
    final JComboBox tfarbe = new JComboBox();
    
    tfarbe.addItem("");
    tfarbe.addItem("Weiss");
    tfarbe.addItem("Rot");
    tfarbe.addItem("Grün");
    tfarbe.addItem("Blau");
    tfarbe.addItem("Gelb");
    tfarbe.addItem("Orange");
    tfarbe.addItem("Hellblau");
    tfarbe.addItem("Lila");
    tfarbe.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        final JComboBox cb = (JComboBox)e.getSource();
        String neu=(String)cb.getSelectedItem();
        // An editable entry typed by the user is appended if the list does not contain it yet.
        if (cb.isEditable() && neu != "") {
          cb.setSelectedItem(neu);
          
          if(cb.getSelectedIndex()== -1){
            cb.addItem(neu);    // neue Eingabe in die Liste übernehmen
            }
          cb.setSelectedItem(neu);
          }
        
        // Both boxes start with nine entries in the same order, so choosing a table color also
        // picks the slip color with the same index, as far as bfarbe has one.
        int in=cb.getSelectedIndex();
        int max=bfarbe.getModel().getSize();
        if (in < max) {
          bfarbe.setSelectedIndex(in);
          }
        // Only the empty first entry can be edited, to enter a custom label.
        if (in == 0) {
          cb.setEditable(true);
          }
        else {
          cb.setEditable(false);
          }
        
        }
      }
    
  );
    
    ComboBoxRenderer renderer = new ComboBoxRenderer();
    renderer.setPreferredSize(new Dimension(80, 20));
    bfarbe.setRenderer(renderer);
    bfarbe.setMaximumRowCount(5);
    
    int startsel = 0;
    for (int i = 0;i < 9;i++) {
      FLabel sc = new FLabel();
      sc.farbe = farbe[i];
      ColorSwatch sw = new ColorSwatch(farbe[i]);
      sc.setIcon(sw);
      bfarbe.addItem(sc);
      // zettelfarbe must not be null here, because equals is called on it.
      if (movedaten.zettelfarbe.equals(farbe[i])) {
        startsel = i;
        }
      }
    
    tfarbe.setSelectedItem(movedaten.tischfarbe);
    bfarbe.setSelectedIndex(startsel);
    
    // If the stored label is not a fixed entry, the selection stays on entry 0, and the label is
    // then appended and selected.
    if (tfarbe.getSelectedIndex() == 0) {
      tfarbe.addItem(movedaten.tischfarbe);
      tfarbe.setSelectedItem(movedaten.tischfarbe);
      }
    
    // startsel stays 0 both when nothing matched and when farbe[0] matched. In either case an
    // extra swatch with the stored color is appended and selected.
    if (bfarbe.getSelectedIndex() == 0) {
      FLabel sc = new FLabel();
      sc.farbe = movedaten.zettelfarbe;
      ColorSwatch sw = new ColorSwatch(sc.farbe);
      sc.setIcon(sw);
      bfarbe.addItem(sc);
      bfarbe.setSelectedItem(sc);
      }
    
    JLabel lbfarbe = new JLabel(" \"Boardzettelfarbe\": ");
    lbfarbe.setToolTipText("wird bei der Scoreeingabe als Hintergrundfarbe bei den zugehörigen Anschriften gesetzt");
    lbfarbe.setHorizontalAlignment(JLabel.CENTER);
    
    c.gridx = 1; c.gridy = 0;
    c.gridwidth = 1; c.gridheight =1;
    c.weightx = 0.5;
    c.insets = new Insets(5,5,0,0);
    c.fill = GridBagConstraints.NONE;
    gridbag.setConstraints(lbfarbe, c);
    farbpane.add(lbfarbe);
    
    
    c.gridx = 0; c.gridy = 1;
    c.gridwidth =1;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(0,5,5,0);
    gridbag.setConstraints(tfarbe, c);
    farbpane.add(tfarbe);
    
    ImageIcon neuficon = new ImageIcon("images/Newfarbe.gif");
    JButton zfarbe = new JButton("neue Boardzettelfarbe", neuficon);
    zfarbe.setToolTipText("Zusätzliche Farbe auswählen");
    zfarbe.setVerticalTextPosition(JButton.BOTTOM);
    zfarbe.setHorizontalTextPosition(JButton.CENTER);
    
    Dimension hdim = new Dimension();
    hdim = zfarbe.getPreferredSize();
    zfarbe.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        // The chosen color starts from the current slip color. A cancelled chooser (null) adds
        // nothing, and a new color is appended but not selected.
        Color c1 = ((FLabel)bfarbe.getSelectedItem()).farbe;
        Color c = JColorChooser.showDialog(null, "Boardzettelfarbeauswahl", c1);
         
        c1 = null;
        
        if (c != null) {
          FLabel sc = new FLabel();
          sc.farbe = c;
          ColorSwatch sw = new ColorSwatch(c);
          sc.setIcon(sw);
          bfarbe.addItem(sc);
          }
        
        }
      });
    
    c.gridx = 2; c.gridy = 0;
    c.insets = new Insets(5,5,5,5);
    c.gridwidth = 1; c.gridheight = 2;
    c.fill = GridBagConstraints.NONE;
    gridbag.setConstraints(zfarbe, c);
    farbpane.add(zfarbe);
    
    JLabel lfarbe = new JLabel(" Tisch-\"farbe\" / -kennung ");
    lfarbe.setToolTipText("Zusätzliche Kennung für die Tischreihe");
    lfarbe.setHorizontalAlignment(JLabel.CENTER);
    Dimension pdim = new Dimension();
    pdim = lfarbe.getPreferredSize();
    // The label width follows the button width so that the columns line up.
    pdim.width = hdim.width;
    lfarbe.setPreferredSize(pdim);
    
    c.gridx = 0; c.gridy = 0;
    c.gridwidth = 1; c.gridheight =1;
    c.weightx = 0.5;
    c.insets = new Insets(5,5,0,0);
    c.fill = GridBagConstraints.NONE;
    gridbag.setConstraints(lfarbe, c);
    farbpane.add(lfarbe);
    
    c.gridx = 1; c.gridy = 1;
    c.insets = new Insets(0,5,5,0);
    c.gridwidth = 1; c.gridheight = 1;
    c.fill = GridBagConstraints.NONE;
    gridbag.setConstraints(bfarbe, c);
    farbpane.add(bfarbe);
    
    farbpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(" "), farbpane.getBorder()));
    
    farbpane.setAlignmentX(JButton.CENTER_ALIGNMENT);
    
    nfpane = new JPanel();
    nfpane.add(farbpane);
    
    
    howdialog.setTitle("Movementeingabe");

    // Aufbau untereinander: Kopf, Farben, Eingabebereich, Buttons
    
    JPanel howmovedialog = new JPanel();
    howmovedialog.setLayout(new BoxLayout(howmovedialog, BoxLayout.Y_AXIS));
    howmovedialog.add(kopfpane);
    howmovedialog.add(nfpane);
    howmovedialog.add(howeinpane);
    
    JPanel bupane = new JPanel();
    bupane.setLayout(new BoxLayout(bupane, BoxLayout.X_AXIS));
    
    // ok-cancel-help Buttons
    Button bu=new Button();
    bu.okbutton.setToolTipText("Anschriften auf Boardzettel und Startnummern erzeugen und Movementeingabe beenden");
    bu.okbutton.addActionListener(
        new ActionListener() {
        public void actionPerformed(ActionEvent e) {
       
          // Unless the user chooses to keep scores, old score entries of this row are discarded.
          scoreneu = true;
          if (durchgang.movestat) {
              movechanged= true;
              
            }
          // Asks only when an existing movement is changed and scores exist. 0 keeps them, 1
          // deletes them, and any other answer, including closing the dialog, aborts.
          if (movementaendern && durchgang.anzanschriftenein > 0) {
          // schon eingegebene Anschriften: nachfragen
            Object[] ant = new Object[3];
          	ant[2] = "Abbruch";
          	ant[0] = "beibehalten";
          	ant[1] = "löschen";
          	int reti = JOptionPane.showInternalOptionDialog(Movementeingabe.this, "Für diese Tischreihe wird das Movement geändert!\n\nSchon eingegebene Scores\n ", "Merlin - Sicherheitsabfrage", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, ant, ant[0]);
          	if (reti == 0) {
          	// beibehalten
            	scoreneu = false;
          		scoresalt = new Vector();
          	}else
          	if (reti != 1) {
          	    //Abbruch
          		return;
          		}
          	}
          // Scramble rounds and the arrow flag are reset on every store.
          movedaten.scramblerunde[0] = 0;
          movedaten.scramblerunde[1] = 0;
          movedaten.arrowflag = false;
          boolean heplb = bodsatz.isSelected();
          movedaten.dummy.setElementAt(new Boolean(heplb), 1);
        
          // Every check that can abort comes before durchgang is changed.
          if (movedaten.tische == 0) {
            JOptionPane.showInternalMessageDialog(Movementeingabe.this, "Sie haben noch keine Tischanzahl ausgewählt", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
            return;
            }
        
          if (movedaten.runden == 0) {
            JOptionPane.showInternalMessageDialog(Movementeingabe.this, "Sie haben noch keine Rundenanzahl ausgewählt", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
            return;
            }
          if (movedaten.boards == 0) {
            JOptionPane.showInternalMessageDialog(Movementeingabe.this, "Sie müssen noch die Anzahl der Boards je Runde eingeben", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
            setkorr = true;
            anzboardss.requestFocus();
            return;
            }
          if (klasse.sortierung.equals("2-Linien") ) {
          	int reti = JOptionPane.showInternalConfirmDialog(Movementeingabe.this, "Sortierung in 1 - Line ändern?", "Merlin - Fehlermeldung", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);
          	if (reti == 0)
          		klasse.sortierung = "1-Linie";
          }
          movedaten.boardseinschub.clear();
          // The lists are cloned, so later edits in this dialog do not change the stored Vector
          // objects; the elements themselves are shared.
          movedaten.boardseinschub.add((Vector)zusatzboard.clone());
          movedaten.boardseinschub.add((Vector)zusatzboardnr.clone());
          movedaten.boardseinschub.add((Vector)zusatzboardtische.clone());
          movedaten.tischfarbe = (String)tfarbe.getSelectedItem();
          movedaten.zettelfarbe = ((FLabel)bfarbe.getSelectedItem()).farbe;
          // Unused pair groups are zeroed, so they create no einteilung entries below.
          if (movedaten.variante % 10 == 0) {
            // Howell: nur 1. Paargruppe
            movedaten.nr[1] = 0;
            movedaten.nr[2] = 0;
            movedaten.nr[3] = 0;
            movedaten.nr[4] = 0;
            }
          if (movedaten.variante % 10 == 1) {
            // Interwoven: Paargruppen 3 bis 5 auf Null
            movedaten.nr[2] = 0;
            movedaten.nr[3] = 0;
            movedaten.nr[4] = 0;
            }
          Vector eint = klasse.einteilung;
          // Every einteilung row is padded to klasse.durchgaenge entries with empty defaults.
          movedaten.art = 0;
                              // Einteilung für alle Durchgänge sicherstellen
                            
          for (int l = 0;l < eint.size();l++) {
            Vector kv = (Vector)eint.elementAt(l);
            for (int k = kv.size();k < klasse.durchgaenge;k++) {
              Object[] dat = new Object[5];
              dat[0] = "";
              dat[1] = "";
              dat[2] = Color.white;
              dat[3] = "";
              dat[4] = 0;
              kv.add(dat);                            // lege neue Einteilung an
              }
            
            }
          for (int ii = 0; ii < 5;ii++) {
            if (movedaten.nr[ii] > 0) {
              // The einteilung row of a pair group is nr / 100. Rows are added until that index
              // exists. Example: nr 305 with two rows adds rows 2 and 3.
              for (int l = eint.size(); l <= movedaten.nr[ii] / 100;l++) {
                Vector kv = new Vector();
                for (int k = 0;k < klasse.durchgaenge;k++) {
                  Object[] dat = new Object[5];
                  dat[0] = "";
                  dat[1] = "";
                  dat[2] = Color.white;
                  dat[3] = "";
                  dat[4] = 0;
                  kv.add(dat);
                  }
                eint.add(kv);
                }
              }
            }
         
          for (int ii = 0;ii < 5;ii++) {
            if (movedaten.nr[ii] > 0) {
              Vector kv = (Vector)eint.elementAt(movedaten.nr[ii] / 100);
              // Marks this round's entry for each used group with the row's color, slip color and
              // row number. An array shorter than 5 is replaced first.
              Object[] dat = (Object[])kv.elementAt(aktDurchgang - 1);
              if (dat.length < 5) {
                dat = new Object[5];
                kv.setElementAt(dat, aktDurchgang - 1);
                }
              dat[0] = movedaten.tischfarbe;
              dat[1] = "Laufkarten";
              dat[2] = movedaten.zettelfarbe;
              dat[3] = "";
              dat[4] = aktTischreihe;
              }
            
            }

          
          // anzb is the number of boards the new table assignment needs.
          int anzb = gettischbelegung();
          if (zusatzdup.size() > 0) {
            setzusatz();
            }
          
          // wenn Handänderung, dann Tischbelegung anzeigen lassen
          if (handbutton.isSelected()) {
          	// A negative result means the manual edit was cancelled; nothing is stored.
          	anzb = showtischbelegung();
          	if (anzb < 0)
          		// return bei cancel
          		return;
          	}
          
          // testemovement returning true aborts. Up to here durchgang.movements, tische and boards
          // are unchanged.
          if (testemovement()) {
          	return;
          }
          
          // bisheriges Movement dieser Tischreihe und dessen Boardzettelanschriften entfernen
          
          if (aktTischreihe <= durchgang.movements.size()) {
            // Änderung des Movements
            durchgang.movements.remove(aktTischreihe - 1);
            durchgang.tische.remove(aktTischreihe - 1);
            if (!scoreneu) {                    // rette Scoreeingaben der geänderten Tischreihe
              // One slot per board for the kept scores, in the same board order.
              scoresalt = new Vector();
              for (int i = 0;i < durchgang.boards.size();i++) {
                scoresalt.add(new Vector());
                }
              }

            // Boards are scanned from the end, so removing one does not shift the boards not yet
            // visited.
            for (int i =  durchgang.boards.size() - 1;i >= 0;i--) {
            
              Vector bd = (Vector)durchgang.boards.elementAt(i);
              Vector helpalt = new Vector();
              if (!scoreneu) {
                helpalt = (Vector)scoresalt.elementAt(i);
                }
              
              // Element 0 of each board vector is never removed; a board with size 1 counts as
              // empty. The backward scan keeps the indices of unvisited entries valid.
              for (int j = bd.size() - 1;j > 0;j--) {
                // von hinten nach vorne scannen
              
                Boardzettelanschrift an = (Boardzettelanschrift)bd.elementAt(j);
                if (an.tischreihe == aktTischreihe) {
                  // Only entries with both low bits of eingabeflag set and prozentflagnord neither
                  // 3 nor 5 are kept. Inserting at 0 while scanning backwards keeps their original
                  // order.
                  if (!scoreneu && (an.eingabeflag & 3) == 3 && an.prozentflagnord != 3 && an.prozentflagnord != 5) {
                    helpalt.insertElementAt(an, 0);
                    }
                  bd.remove(j);
                  }
                }
            // An empty board is dropped only if it lies beyond the new board count.
            if (bd.size() == 1 && i >= anzb) {
              // Board ist nun leer und wird nicht mehr gebraucht
              durchgang.boards.remove(i);
              }
            }
          
          }                          // Ende bisheriges Movement löschen
          // Board count is whichever is larger: the boards still present or the new need.
          durchgang.anzboards = Math.max(durchgang.boards.size(), anzb);
          
          durchgang.movestat = true;
          durchgang.movesystem = 0;
          // Inserted at aktTischreihe - 1, the slot freed above or the end for a new row.
          durchgang.movements.add(aktTischreihe - 1, movedaten);            // neue Movementdaten speichern
          durchgang.tische.add(aktTischreihe - 1, tische);                  // neue Tischbelegung speichern
       

          getboards(anzb);
          
       
          howdialog.dispose();
          
          setnamen();
          setlaufkarten();
          parent.buttonstatus();
          parent.textstatus();
     
          parent.dirty[aktklasse] = true;

          // Tells listeners on this frame that it is closing before dispose is called directly.
          fireInternalFrameEvent(InternalFrameEvent.INTERNAL_FRAME_CLOSING);
          dispose();
          
          }
        }             // OK gedrückt
      
    );
    
    Button bu2=new Button();
    bu2.okbutton.setText("ok + neue Tischreihe");
    bu2.okbutton.setMnemonic(KeyEvent.VK_N);
    bu2.okbutton.setToolTipText("Anschriften auf Boardzettel erzeugen und Movement für weitere Tischreihe eingeben");
    bu2.okbutton.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
          
            scoreneu = true;
            if (durchgang.movestat) {
       
                movechanged= true;
       
              }
            if (movementaendern && durchgang.anzanschriftenein > 0) {
            // schon eingegebene Anschriften: nachfragen
              Object[] ant = new Object[3];
          		ant[2] = "Abbruch";
          		ant[0] = "beibehalten";
          		ant[1] = "löschen";
          		int reti = JOptionPane.showInternalOptionDialog(Movementeingabe.this, "Für diese Tischreihe wird das Movement geändert!\n\nSchon eingegebene Scores\n ", "Merlin - Sicherheitsabfrage", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, ant, ant[0]);
          		if (reti == 0) {
          		// beibehalten
            		scoreneu = false;
          			scoresalt = new Vector();
          		}
          		else
          		if (reti == 1) {
          		//löschen
          	    }
          		else{
          			//Abbruch
          			return;
          			}
          		}
            movedaten.scramblerunde[0] = 0;
            movedaten.scramblerunde[1] = 0;
            movedaten.arrowflag = false;
            movedaten.tischfarbe = (String)tfarbe.getSelectedItem();
            movedaten.zettelfarbe = ((FLabel)bfarbe.getSelectedItem()).farbe;
        
            if (movedaten.tische == 0) {
              JOptionPane.showInternalMessageDialog(Movementeingabe.this, "Sie haben noch keine Tischanzahl ausgewählt", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
              return;
              }
        
            if (movedaten.runden == 0) {
              JOptionPane.showInternalMessageDialog(Movementeingabe.this, "Sie haben noch keine Rundenanzahl ausgewählt", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
              return;
              }
            // This button also refuses to store when no movement file is chosen.
            if (howtische.size() == 0) {
              JOptionPane.showInternalMessageDialog(Movementeingabe.this, "Sie haben noch keine Movementdatei ausgewählt", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
              return;
              }
       
            if (movedaten.boards == 0) {
              JOptionPane.showInternalMessageDialog(Movementeingabe.this, "Sie müssen noch die Anzahl der Boards je Runde eingeben", "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
              setkorr = true;
              anzboardss.requestFocus();
              return;
              }
            if (klasse.sortierung.equals("2-Linien") ) {
              int reti = JOptionPane.showInternalConfirmDialog(Movementeingabe.this, "Sortierung in 1 - Line ändern?", "Merlin - Fehlermeldung", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);
              if (reti == 0)
                klasse.sortierung = "1-Linie";
              }
            movedaten.boardseinschub.clear();
            movedaten.boardseinschub.add((Vector)zusatzboard.clone());
            movedaten.boardseinschub.add((Vector)zusatzboardnr.clone());
            movedaten.boardseinschub.add((Vector)zusatzboardtische.clone());
            if (movedaten.variante % 10 == 0) {
              // Howell: nur 1. Paargruppe
              movedaten.nr[1] = 0;
              movedaten.nr[2] = 0;
              movedaten.nr[3] = 0;
              movedaten.nr[4] = 0;
              }
            if (movedaten.variante % 10 == 1) {
              // Interwoven: Paargruppen 3 bis 5 auf Null
              movedaten.nr[2] = 0;
              movedaten.nr[3] = 0;
              movedaten.nr[4] = 0;
              }
            Vector eint = klasse.einteilung;
            movedaten.art = 0;
            for (int l = 0;l < eint.size();l++) {
              Vector kv = (Vector)eint.elementAt(l);
              for (int k = kv.size();k < klasse.durchgaenge;k++) {
                Object[] dat = new Object[5];
                dat[0] = "";
                dat[1] = "";
                dat[2] = Color.white;
                dat[3] = "";
                dat[4] = 0;
                kv.add(dat);                            // lege neue Einteilung an
                }
              
              }
            for (int ii = 0;ii < 5;ii++) {
              if (movedaten.nr[ii] > 0) {
                for (int l = eint.size();l<= movedaten.nr[ii]/100;l++) {
                  Vector kv = new Vector();
                for (int k = 0;k < klasse.durchgaenge;k++) {
                  Object[] dat = new Object[5];
                  dat[0] = "";
                  dat[1] = "";
                  dat[2] = Color.white;
                  dat[3] = "";
                  dat[4] = 0;
                  kv.add(dat);
                  }
                  eint.add(kv);
                  }
                }
              }

            for (int ii = 0;ii < 5;ii++) {
              if (movedaten.nr[ii] > 0) {
                Vector kv = (Vector)eint.elementAt(movedaten.nr[ii] / 100);
                Object[] dat = (Object[])kv.elementAt(aktDurchgang - 1);
                if (dat.length < 5) {
                  dat = new Object[5];
                  kv.setElementAt(dat, aktDurchgang - 1);
                  }
                dat[0] = movedaten.tischfarbe;
                dat[1] = "Laufkarten";
                dat[2] = movedaten.zettelfarbe;
                dat[3] = "";
                dat[4] = aktTischreihe;
                }
              
              }

            int anzb = gettischbelegung();
            if (zusatzdup.size() > 0) {
              setzusatz();
              }
       
         
            // wenn Handänderung, dann Tischbelegung anzeigen lassen
          if (handbutton.isSelected()) {
          	anzb = showtischbelegung();
          	if (anzb < 0)
          		// return bei cancel
          		return;
          	}
            
            if (testemovement()) {
          		return;
          		}
            // bisheriges Movement dieser Tischreihe und dessen Boardzettelanschriften entfernen
            
            if (aktTischreihe <= durchgang.movements.size()) {
              durchgang.movements.remove(aktTischreihe - 1);
              durchgang.tische.remove(aktTischreihe - 1);
              if (!scoreneu) {                    // rette Scoreeingaben der geänderten Tischreihe
                scoresalt = new Vector();
                for (int i = 0;i < durchgang.boards.size();i++) {
                  scoresalt.add(new Vector());
                  }
                }
              
              for (int i =  durchgang.boards.size() - 1;i >= 0;i--) {
                
                Vector bd = (Vector)durchgang.boards.elementAt(i);
                Vector helpalt = new Vector();
                if (!scoreneu) {
                  helpalt = (Vector)scoresalt.elementAt(i);
                  }
                
                for (int j = bd.size() - 1;j > 0;j--) {
                  // von hinten nach vorne scannen
                  
                  Boardzettelanschrift an = (Boardzettelanschrift)bd.elementAt(j);
                  if (an.tischreihe == aktTischreihe) {
                    if (!scoreneu && (an.eingabeflag & 3) == 3 && an.prozentflagnord != 3 && an.prozentflagnord != 5) {
                      helpalt.insertElementAt(an, 0);
                      }
                    bd.remove(j);
                    }
                  }
                if (bd.size() == 1 && i >= anzb) {
                  // Board ist nun leer und wird nicht mehr gebraucht
                  durchgang.boards.remove(i);
                  }
                }
              
              }                // Ende bisheriges Movement löschen
            
            
            durchgang.anzboards = Math.max(durchgang.boards.size(), anzb);
            
            durchgang.movestat = true;
            durchgang.movesystem = 0;
            durchgang.movements.add(aktTischreihe - 1, movedaten);
            durchgang.tische.add(aktTischreihe - 1, tische);
            
            getboards(anzb);
            
            // The next row is appended after all stored rows.
            aktTischreihe = durchgang.tische.size() + 1;
            moveeinfl = true;
            
            howdialog.setVisible(false);
            
            howdialog.dispose();
            setVisible(true);
            
            klasn.setText("Tischreihe: " + aktTischreihe);
            // Vorbelegung für die nächste Tischreihe
            
            Vector hv = (Vector)movedaten.dummy.clone();
            MovegrunddatenNeu3 movealt = movedaten;
            movedaten = new MovegrunddatenNeu4();
            movedaten.dummy = hv;
            movedaten.art = movealt.art;
            movedaten.variante = movealt.variante;
            movedaten.tische = movealt.tische;
            movedaten.runden = movealt.runden;
            movedaten.boards = movealt.boards;
            movedaten.nr[0] = movealt.nr[0] + 100;
            movedaten.nr[1] = movealt.nr[0] + 200;
            int i = tfarbe.getSelectedIndex();
            // Advances to the next table label unless the last one is selected. Only then are the
            // row number and colors written into the new data.
            if (i < tfarbe.getItemCount() - 1) {
              tfarbe.setSelectedIndex(i + 1);
              movedaten.tischfarbe = (String)tfarbe.getSelectedItem();
              movedaten.tischreihe = aktTischreihe;
              movedaten.zettelfarbe = ((FLabel)bfarbe.getSelectedItem()).farbe;
              }
  
            
            }
          }             // OK 2 gedrückt
      
    );
    
    bu.cancelbutton.setToolTipText("Movementeingabe beenden ohne Boardzettel zu verändern");
    bu.cancelbutton.addActionListener(
        new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // bereits übernommene Tischreihen nachbearbeiten
        if (moveeinfl) {
          setnamen();
          setlaufkarten();
          parent.dirty[aktklasse] = true;
          moveeinfl = false;
      
          }
        howdialog.dispose();
        setVisible(true);
        }
      });
    
    parent.mer.mainHB.enableHelpOnButton(bu.helpbutton, "paar.moveein.howell", null);
    bu.helpbutton.setToolTipText("Hilfetext für Howell-Movementeingabe anzeigen");
    
    bupane.add(bu.okbutton);
    // The second OK button is offered only when prgversion is not 0.
    if (parent.mer.prgversion != 0) {
      bupane.add(bu2.okbutton);
      }
    bupane.add(bu.cancelbutton);
    bupane.add(bu.helpbutton);
    
    // Empty, bevelled and empty again: spacing on both sides of the lowered border.
    bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10,10,10,10),bupane.getBorder()));
    bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED),bupane.getBorder()));
    bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10,10,10,10),bupane.getBorder()));
    
    howmovedialog.add(bupane);
    
    JScrollPane mitsc = new JScrollPane();
    Dimension scrolldim = new Dimension();
    parent.deskdim = (parent.desk).getSize();
    scrolldim = howmovedialog.getPreferredSize();
    
    // The height is capped to the desktop. Otherwise room for a scrollbar is added. Example:
    // desktop 700, dialog 680 gives 670; dialog 500 gives 524.
    if (scrolldim.height > parent.deskdim.height - 54) {
      // Höhe auf den Desktop begrenzen
      scrolldim.height = parent.deskdim.height - 30;
      }
    else {
      // für scrollbar platz lassen 
      scrolldim.height = scrolldim.height + 24;
      }
    // The width is capped to the desktop. Otherwise 20 pixels are added for a vertical scrollbar.
    if (scrolldim.width > parent.deskdim.width - 20) {
      scrolldim.width = parent.deskdim.width;
      }
    else {
      // für scrollbar platz lassen 
      scrolldim.width = scrolldim.width + 20;
      }
    
    mitsc.setPreferredSize(scrolldim);
    mitsc.setViewportView(howmovedialog);
    
    howdialog.setContentPane(mitsc);
    parent.mer.mainHB.enableHelpKey(mitsc, "paar.moveein.howell", null);

    parent.desk.add(howdialog);
    
    
    howdialog.pack();
    Dimension dim2 = howdialog.getPreferredSize();
    Dimension dim1 = parent.desk.getSize();
    // Centered horizontally, and placed at a quarter of the free height. Example: desktop 1000 x
    // 800, dialog 600 x 400 gives position 200, 100.
    howdialog.setLocation((dim1.width - dim2.width)/2, (dim1.height - dim2.height)/4);
    // This frame stays hidden while the movement dialog is open.
    setVisible(false);
    howdialog.setVisible(true);
    anztischebox.requestFocus();
    
    }     // end gethowellmovement
  
  
  
}
