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
import java.util.Arrays;
import java.util.Vector;

import javax.help.CSH;
import javax.swing.AbstractButton;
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
import javax.swing.border.BevelBorder;
import javax.swing.event.InternalFrameEvent;

/**
 * Internal frame for entering a table row's movement. The Mitchell dialog edits movedaten and, on
 * OK, stores it with its tables in durchgang.
 */
class Movementeingabe extends JInternalFrame {
  PaarDurchgangNeu6 durchgang;
  PaarTurnierFenster parent;
  MovegrunddatenNeu4 movedaten;
  int aktTischreihe;
  boolean neu = true;
  JLabel klasn;
  private Toolkit toolkit;
  Dimension diasize = new Dimension();
  Font f3 = new Font("Arial",Font.PLAIN,18);
  int ret=0;
  int aktDurchgang;
  Color[] farbe = new Color[9];
  Vector tische = new Vector(); 	
  KlasseNeu klasse; 	
  String movename = "";
  boolean moveeinfl = false;
  boolean movementaendern;
  int aktklasse;
  boolean scoreneu = true;
  Vector scoresalt = new Vector();
  
  Vector zusatzboard;
  Vector zusatzboardnr;
  Vector zusatzboardtische;
  
  boolean setkorr = false;  // bei falscher Boardzahl Focus auf Boardzahl setzen
  boolean movechanged;
  
  /**
   * Renders board-slip colour entries by showing the icon of the FLabel item. One shared label
   * serves all cells.
   */
  class ComboBoxRenderer extends JLabel
	                 implements ListCellRenderer {

  public ComboBoxRenderer() {
    setOpaque(true);
    setHorizontalAlignment(LEFT);
    setVerticalAlignment(CENTER);
  }

  /*
   * Returns the label, set up to display the color swatch
   * of the given value.
   */
  public Component getListCellRendererComponent(
                                     JList list,
                                     Object value,
                                     int index,
                                     boolean isSelected,
                                     boolean cellHasFocus) {
    if (isSelected) {
      setBackground(list.getSelectionBackground());
      setForeground(list.getSelectionForeground());
    } else {
      setBackground(list.getBackground());
      setForeground(list.getForeground());
    }
       
    //Set the icon of the label: It's either the selected
    //color patch in the menu or in the combo box.
    Icon icon = ((JLabel)value).getIcon();
    setIcon(icon);

    return this;
  }
}

/**
 * Icon of 90x20 pixels: a colour field with a 1 px black frame. The no-argument form uses
 * farbe[0].
 */
class ColorSwatch implements Icon
{ public Color curr;
  public ColorSwatch(Color farbe) { curr = farbe; }
  public ColorSwatch() { curr = farbe[0]; }
  public int getIconWidth() { return 90; }
  public int getIconHeight() { return 20; }
  public void paintIcon(Component c, Graphics g, int x, int y)
  { g.setColor(Color.black);
    g.fillRect(x, y, getIconWidth(), getIconHeight());
    g.setColor(curr);
    g.fillRect(x+1, y+1, getIconWidth()-2, getIconHeight()-2);
  }
}

class FLabel extends JLabel
{ Color farbe;
}

	
/**
 * Builds and shows the Mitchell entry dialog for the current table row. Every field writes
 * straight into movedaten on focus loss or click. Only OK stores the movement in durchgang, and
 * this frame stays hidden while the dialog is open.
 */
private void getmitchellmovement()
{ int restorerunden = movedaten.runden;
  int restoreende = movedaten.ende;
final JInternalFrame mitdialog; 
  // Variant and relay settings are kept only when the data already came from this dialog. The OK
  // handlers set art to 1.
  if(movedaten.art != 1)
  { movedaten.variante = 0;
  }
  mitdialog = new JInternalFrame();
  JPanel miteinpane = new JPanel();
  
  JPanel linksoben = new JPanel();
  GridBagLayout gridbaglo = new GridBagLayout();
  GridBagConstraints clo = new GridBagConstraints();
  linksoben.setLayout(gridbaglo);
  
  movedaten.nr[2] = 0;
  movedaten.nr[3] = 0;
  movedaten.nr[4] = 0;
  
  JLabel anztl = new JLabel("Anzahl Tische");
  anztl.setToolTipText("Anzahl der Tische in dieser Tischreihe");
  clo.gridx=0;
  clo.gridy=0;
  clo.gridwidth=1;
  clo.gridheight=1;
  clo.weightx=0.0;
  clo.insets=new Insets(0,3,0,1);
  clo.fill=GridBagConstraints.HORIZONTAL;
  gridbaglo.setConstraints(anztl,clo);
  linksoben.add(anztl);
  
  // relais encodes the even-table mode: 0 means skip with pairs moving +2 tables, -1 means skip
  // with boards moving -2 tables, and a value above 0 is the relay table returned by
  // getrelaistisch.
  if(movedaten.art != 1) movedaten.relais = 0;
  JRadioButton skip1,skip2,skip,none,relais;
  skip1 = new JRadioButton("(Paare +2 Tische)", movedaten.relais == 0 ? true : false);
  skip2 = new JRadioButton("(Boards -2 Tische)", movedaten.relais < 0 ? true : false);
   
  if(movedaten.relais <= 0) 
  { skip = new JRadioButton("Hammelsprung nach Runde", true);
    if(movedaten.relais == 0) skip1.setSelected(true);
    else                      skip2.setSelected(true);
  }
  else
  { skip = new JRadioButton("Hammelsprung nach Runde", false);
  }
  CSH.setHelpIDString(skip,"tur.move.hammel");
  skip.setToolTipText("gerade Tischanzahl: Auswahl Skip-Movement: laufende Paare überspringen einen Tisch nach angegebener Runde");
  // Never added to a panel. Selecting it clears the skip/relay group when the table count is odd.
  none = new JRadioButton();
  if(movedaten.relais > 0)
  { relais = new JRadioButton("Relaistisch", true);
  }
  else
  { relais = new JRadioButton("Relaistisch", false);
  }
  CSH.setHelpIDString(relais,"tur.move.hammel");
  relais.setToolTipText("gerade Tischanzahl: Auswahl: Relais-Mitchell: Boards ruhen eine Runde auf "+
		        "Relaistisch (zwischen Tisch n/2 und n/1 +1), Tisch 1 und n spielen Boards im Austausch");
  
  final WholeNumberField skiprd = new WholeNumberField(movedaten.hammel,3);
  final WholeNumberField anzrunden = new WholeNumberField(movedaten.runden,4);
  final WholeNumberField anztischeein = new WholeNumberField(movedaten.tische,4);
final  JRadioButton[] movevariante = new JRadioButton[13];
	  			
  anztischeein.addFocusListener(new FocusListener() 
  { public void focusLost(FocusEvent evt) 
    { if (parent.maxdeftische > 0 && anztischeein.getValue() > parent.maxdeftische)
      { anztischeein.setValue(parent.maxdeftische);
        toolkit.beep();
	JOptionPane.showInternalMessageDialog(Movementeingabe.this,
	  "Bei dieser Programmversion ist die Tischanzahl für Mitchell-Movements auf "+
          parent.maxdeftische+" beschränkt", "MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
      }
      else
      { movedaten.tische = anztischeein.getValue();
        // The variant with extra appendix tables is offered only for counts divisible by neither 2
        // nor 3: 7 tables yes, 8 or 9 no.
        if((movedaten.tische % 2) == 0 || (movedaten.tische % 3) == 0)
          movevariante[5].setEnabled(false);
        else
          movevariante[5].setEnabled(true);
        // Criss-Cross needs a multiple of 4 tables: 8 yes, 6 no.
        if((movedaten.tische % 4) == 0)
          movevariante[9].setEnabled(true);
        else
          movevariante[9].setEnabled(false);
        // With an even table count the skip round is forced to half the tables (8 tables: round
        // 4), with a beep when that changes the value.
        if((movedaten.tische % 2) == 0)
        { if(skiprd.getValue() != (movedaten.tische/2))
    	  { toolkit.beep();
          }
          skiprd.setValue(movedaten.tische/2);
	  movedaten.hammel = skiprd.getValue();
          skiprd.setEnabled(true);
          skip.setEnabled(true);
          relais.setEnabled(true);
          if(movedaten.relais == 0)
          { 
            skip.setSelected(true);
	    skip1.setSelected(true);
          }	 
	  else
	  { relais.setSelected(true);
	  }	
        }
        else
        { if(skiprd.getValue() != 0)
	  { toolkit.beep();
          }
          skiprd.setValue(0);
	  movedaten.hammel = skiprd.getValue();
          none.setSelected(true);
          skiprd.setEnabled(false);
          skip.setEnabled(false);
	  // With an odd count the relay option stays available only for the expanded variants 6 to 8.
	  if(movedaten.variante >= 6 && movedaten.variante <= 8)
	  { relais.setEnabled(true);
          }
          else relais.setEnabled(false);
        } 
	// Rounds never exceed tables plus plusrunden: 7 tables with Expanded 2 allow 9 rounds.
	if(movedaten.runden > (movedaten.tische+movedaten.plusrunden))
	{ toolkit.beep();
	  anzrunden.setValue((movedaten.tische+movedaten.plusrunden));
	  movedaten.runden = anzrunden.getValue();
	  movedaten.ende = movedaten.runden;
	}
        // Expanded 1, 2 and 3 need at least 3, 4 and 5 tables.
        if(movedaten.tische < 3)
          movevariante[6].setEnabled(false);
        else movevariante[6].setEnabled(true);
        if(movedaten.tische < 4)
          movevariante[7].setEnabled(false);
        else movevariante[7].setEnabled(true);
        if(movedaten.tische < 5)
          movevariante[8].setEnabled(false);
        else movevariante[8].setEnabled(true);
        	
	// For Expanded Mitchell the round count always follows the table count.
	if(movename.equals("Expanded-Mitchell"))
	{ anzrunden.setValue((movedaten.tische+movedaten.plusrunden));
	  movedaten.runden = anzrunden.getValue();
	  movedaten.ende = movedaten.runden;
	}	
      }	
    }	
    public void focusGained(FocusEvent evt) 
    { 
    }
  });
    
  clo.fill=GridBagConstraints.NONE;
  clo.gridx=1;
  clo.gridy=0;
  clo.insets=new Insets(0,2,0,3);
  gridbaglo.setConstraints(anztischeein,clo);
  linksoben.add(anztischeein);
  
final JCheckBox handbutton = new JCheckBox("Movement per Hand ändern ");
   
  JLabel anzrl = new JLabel("Anzahl Runden");
  anzrl.setToolTipText("Anzahl der zu spielenden Runden");
  clo.fill=GridBagConstraints.HORIZONTAL;
  clo.gridx=0;
  clo.gridy=1;
  clo.insets=new Insets(0,3,0,1);
  gridbaglo.setConstraints(anzrl,clo);
  linksoben.add(anzrl);
  
  anzrunden.addFocusListener(new FocusListener() 
  { public void focusLost(FocusEvent evt) 
    { movedaten.runden = anzrunden.getValue();
      movedaten.ende = movedaten.runden;
      // The round cap is skipped while manual seating changes are selected. ende always follows
      // runden.
      if(!handbutton.isSelected() && movedaten.runden > (movedaten.tische+movedaten.plusrunden))
      { toolkit.beep();
	anzrunden.setValue((movedaten.tische+movedaten.plusrunden));
	movedaten.runden = anzrunden.getValue();
	movedaten.ende = movedaten.runden;
      }
      // Web Mitchell is blocked for an odd table count with an even round count, for example 7
      // tables and 6 rounds.
      if ((movedaten.tische%2) == 1 && (movedaten.runden%2) == 0)
	movevariante[12].setEnabled(false);
      else movevariante[12].setEnabled(true);
    }	
    public void focusGained(FocusEvent evt) 
    { }
  });
    
  clo.fill=GridBagConstraints.NONE;
  clo.gridx=1;
  clo.gridy=1;
  clo.insets=new Insets(0,2,0,3);
  gridbaglo.setConstraints(anzrunden,clo);
  linksoben.add(anzrunden);
  
  JLabel anzbl = new JLabel("Anzahl Boards je Runde");
  anzbl.setToolTipText("Anzahl der gespielten Boards je Runde");
  clo.fill=GridBagConstraints.HORIZONTAL;
  clo.gridx=0;
  clo.gridy=2;
  clo.insets=new Insets(0,3,0,1);
  gridbaglo.setConstraints(anzbl,clo);
  linksoben.add(anzbl);
  
  final WholeNumberField anzboards = new WholeNumberField(movedaten.boards,4);
  anzboards.addFocusListener(new FocusListener() 
  { public void focusLost(FocusEvent evt) 
    { movedaten.boards = anzboards.getValue();
      // A board count below 1 falls back to 2.
      if(movedaten.boards < 1)
      { toolkit.beep();
        movedaten.boards = 2;
	anzboards.setValue(2);
      }
    }	
    public void focusGained(FocusEvent evt) 
    { if(movedaten.boards < 1)      
      { if(setkorr)
        { toolkit.beep();
	  movedaten.boards = 2;
	  anzboards.setValue(2);
	  setkorr = false;
        }
      }
    }
  });
    
  clo.fill=GridBagConstraints.NONE;
  clo.gridx=1;
  clo.gridy=2;
  clo.insets=new Insets(0,2,0,3);
  gridbaglo.setConstraints(anzboards,clo);
  linksoben.add(anzboards);
  
  JLabel tf = new JLabel(" ");
  clo.fill=GridBagConstraints.HORIZONTAL;
  clo.gridx=2;
  clo.gridy=2;
  clo.weightx=1;
  clo.insets=new Insets(0,2,0,3);
  gridbaglo.setConstraints(tf,clo);
  linksoben.add(tf);
  
  final JCheckBox zbdl =
    new JCheckBox("Zusätzliche Boards einschieben", zusatzboard.size() > 0 ? true : false);  
  clo.gridx=0;
  clo.gridy=3;
  clo.insets=new Insets(0,2,0,3);
  clo.gridwidth=2;
  gridbaglo.setConstraints(zbdl,clo);
  linksoben.add(zbdl);
  
  
  // The extra-board dialog opens only once a board count of at least 1 is known.
  zbdl.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { if(movedaten.boards >= 1)
      { getzusatzboards(zbdl);
      }	
    }
  });
  
  linksoben.setBorder(BorderFactory.createCompoundBorder
                      (BorderFactory.createTitledBorder("Grunddaten"),linksoben.getBorder()));
  
  JPanel linksmitte = new JPanel();
  GridBagLayout gridbaglm = new GridBagLayout();
  GridBagConstraints clm = new GridBagConstraints();
  linksmitte.setLayout(gridbaglm);
  
  JLabel posl = new JLabel(" ");
  clm.gridx=0;
  clm.gridy=0;
  clm.gridwidth=1;
  clm.gridheight=1;
  clm.weightx=0.0;
  clm.insets=new Insets(0,5,0,5);
  clm.fill=GridBagConstraints.HORIZONTAL;
  gridbaglm.setConstraints(posl,clm);
  linksmitte.add(posl);
  
  JLabel paarnr = new JLabel("Paarnr. ab ",JLabel.CENTER);
  paarnr.setToolTipText("Paarnummer für Paare an Tisch 1, (weitere Paarnummern jeweils +1)");
  clm.gridx=1;
  clm.gridy=0;
  clm.gridwidth=1;
  clm.insets=new Insets(0,5,0,5);
  gridbaglm.setConstraints(paarnr,clm);
  linksmitte.add(paarnr);
  
  JLabel pgnsl = new JLabel(" Nord/Süd ");
  pgnsl.setToolTipText("Paarnummer für das Nord/Süd-Paar");
  clm.gridx=0;
  clm.gridy=1;
  clm.gridwidth=1;
  clm.gridheight=1;
  clm.weightx=0.0;
  clm.insets=new Insets(0,5,0,5);
  clm.fill=GridBagConstraints.HORIZONTAL;
  gridbaglm.setConstraints(pgnsl,clm);
  linksmitte.add(pgnsl);
  
  final WholeNumberField paarnrns = new WholeNumberField(movedaten.nr[0],4);
  paarnrns.addFocusListener(new FocusListener() 
  { public void focusLost(FocusEvent evt) 
    { movedaten.nr[0] = paarnrns.getValue();
    }	
    public void focusGained(FocusEvent evt) 
    { } 
  });
    
  clm.fill=GridBagConstraints.NONE;
  clm.gridx=1;
  clm.gridy=1;
  clm.insets=new Insets(0,0,0,0);
  gridbaglm.setConstraints(paarnrns,clm);
  linksmitte.add(paarnrns);

  JLabel pgowl = new JLabel(" Ost/West ");
  pgowl.setToolTipText("Paarnummern für das Ost/West-Paar");
  clm.fill=GridBagConstraints.HORIZONTAL;
  clm.gridx=0;
  clm.gridy=2;
  clm.gridwidth=1;
  clm.gridheight=1;
  clm.weightx=0.0;
  clm.insets=new Insets(0,5,0,5);
  clm.fill=GridBagConstraints.HORIZONTAL;
  gridbaglm.setConstraints(pgowl,clm);
  linksmitte.add(pgowl);
  
  final WholeNumberField paarnrow = new WholeNumberField(movedaten.nr[1],4);
  paarnrow.addFocusListener(new FocusListener() 
  { public void focusLost(FocusEvent evt) 
    { movedaten.nr[1] = paarnrow.getValue();
    }	
    public void focusGained(FocusEvent evt) 
    { } 
  });
    
  clm.fill=GridBagConstraints.NONE;
  clm.gridx=1;
  clm.gridy=2;
  clm.insets=new Insets(0,0,0,0);
  gridbaglm.setConstraints(paarnrow,clm);
  linksmitte.add(paarnrow);

  
  JLabel tf1 = new JLabel(" ");
  clm.fill=GridBagConstraints.HORIZONTAL;
  clm.gridx=2;
  clm.gridy=3;
  clm.weightx=1;
  clm.insets=new Insets(0,2,0,3);
  gridbaglm.setConstraints(tf1,clm);
  linksmitte.add(tf1);
      
  linksmitte.setBorder(BorderFactory.createCompoundBorder
                      (BorderFactory.createTitledBorder("Paarnummern"),linksmitte.getBorder()));
  
  JPanel linksunten = new JPanel();
  GridBagLayout gridbaglu = new GridBagLayout();
  GridBagConstraints clu = new GridBagConstraints();
  linksunten.setLayout(gridbaglu);
  
  ButtonGroup geradebt = new ButtonGroup(); 
  skip.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent evt) 
    { if(skip.isSelected())
      { if(skip1.isSelected()) movedaten.relais = 0;
        else if(skip2.isSelected()) movedaten.relais = -1;
	else
	{ skip1.setSelected(true);
	  movedaten.relais = 0;
        }
      }
    }
  });
    
  geradebt.add(skip);
  clu.gridx=0;
  clu.gridy=0;
  clu.gridwidth=1;
  clu.weightx=0.0;
  clu.insets=new Insets(0,5,0,5);
  clu.fill=GridBagConstraints.HORIZONTAL;
  gridbaglu.setConstraints(skip,clu);
  linksunten.add(skip);
  
  skiprd.addFocusListener(new FocusListener() 
  { public void focusLost(FocusEvent evt) 
    { movedaten.hammel = skiprd.getValue();
      // The skip round is capped at half the tables, rounded down: 7 tables allow round 3.
      if(movedaten.hammel > movedaten.tische/2)
      { toolkit.beep();
        movedaten.hammel = movedaten.tische/2;
	skiprd.setValue(movedaten.hammel);
      }
    }	
    public void focusGained(FocusEvent evt) 
    { } 
  });
    
  clu.gridx=1;
  clu.gridy=0;
  clu.insets=new Insets(0,0,0,5);
  gridbaglu.setConstraints(skiprd,clu);
  linksunten.add(skiprd);
  
  // skip1 and skip2 form their own group, so their choice survives while relais is selected. They
  // only change relais while skip is selected.
  ButtonGroup skipmod = new ButtonGroup(); 
  
  
  
  skipmod.add(skip1);
  skipmod.add(skip2);
  clu.gridx=0;
  clu.gridy=1;
  clu.gridheight=1;
  clu.insets=new Insets(0,20,0,0);
  gridbaglu.setConstraints(skip1,clu);
  linksunten.add(skip1);
    
  clu.gridx=0;
  clu.gridy=2;
  clu.gridwidth=2;
  clu.insets=new Insets(0,20,0,5);
  gridbaglu.setConstraints(skip2,clu);
  linksunten.add(skip2);
  clu.gridwidth=1;
  
  skip1.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { if(skip.isSelected())
      { if(skip1.isSelected())
          movedaten.relais = 0;
        if(skip2.isSelected())  
    	  movedaten.relais = -1;
      }
    }
  });
  skip2.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { if(skip.isSelected())
      { if(skip1.isSelected())
          movedaten.relais = 0;
        if(skip2.isSelected())  
    	  movedaten.relais = -1;
      }
    }
  });
  
  geradebt.add(none);
  geradebt.add(relais);
  
  relais.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { if(relais.isSelected())
      { int ret = getrelaistisch();
        movedaten.relais = ret;
        if (ret == 0)
    	  skip.setSelected(true);
      }
    }
  });
  
  clu.gridx=0;
  clu.gridy=3;
  clu.gridwidth=2;
  clu.gridheight=1;
  clu.weightx=0.0;
  clu.insets=new Insets(0,5,0,5);
  clu.fill=GridBagConstraints.HORIZONTAL;
  gridbaglu.setConstraints(relais,clu);
  linksunten.add(relais);
  
  linksunten.setBorder(BorderFactory.createCompoundBorder
                      (BorderFactory.createTitledBorder("gerade Tischanzahl"),linksunten.getBorder()));
  
  JPanel mitteoben = new JPanel();
  GridBagLayout gridbagmo = new GridBagLayout();
  GridBagConstraints cmo = new GridBagConstraints();
  mitteoben.setLayout(gridbagmo);
  
final JCheckBox sitztischbutton = new JCheckBox("Sitztisch (Phantompaar)", movedaten.sitzflag);
  CSH.setHelpIDString(sitztischbutton,"tur.move.sitztisch");
  sitztischbutton.setToolTipText("Sitztisch eingeben/ändern");
  sitztischbutton.setAlignmentX(0);
  sitztischbutton.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { JCheckBox cb = (JCheckBox)e.getSource();
      // The checkbox shows whether any of the five sitz entries is above 0 after the dialog, not
      // the state the click produced.
      getsitztisch(0);
      movedaten.sitzflag = false;
      for(int i=0; i<5; i++)
      { if(movedaten.sitz[i] > 0) movedaten.sitzflag = true;
      }  
      cb.setSelected(movedaten.sitzflag);
    }
  });
  cmo.gridx=0;
  cmo.gridy=0;
  cmo.gridwidth=1;
  cmo.gridheight=1;
  cmo.weightx=0.0;
  cmo.insets=new Insets(0,5,0,5);
  cmo.fill=GridBagConstraints.HORIZONTAL;
  gridbagmo.setConstraints(sitztischbutton,cmo);
  mitteoben.add(sitztischbutton);
  
final JCheckBox springerbutton = new JCheckBox("Springer (Rover)", movedaten.springerflag);
  CSH.setHelpIDString(springerbutton,"tur.move.springer");
  springerbutton.setToolTipText("Springer eingeben/ändern");
  springerbutton.setAlignmentX(0);
  springerbutton.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { JCheckBox cb = (JCheckBox)e.getSource();
      // The current dialog size is stored before the sub-dialog opens.
      diasize = mitdialog.getSize(diasize);
      getspringer(cb,0);
    }
  });
  cmo.gridx=0;
  cmo.gridy=1;
  cmo.gridwidth=1;
  cmo.gridheight=1;
  cmo.weightx=0.0;
  cmo.insets=new Insets(0,5,0,5);
  cmo.fill=GridBagConstraints.HORIZONTAL;
  gridbagmo.setConstraints(springerbutton,cmo);
  mitteoben.add(springerbutton);
  
  JLabel tf4 = new JLabel("");
  cmo.gridx=1;
  cmo.gridy=1;
  cmo.weightx=1.0;
  cmo.insets=new Insets(0,0,0,0);
  gridbagmo.setConstraints(tf4,cmo);
  mitteoben.add(tf4);
  
final JCheckBox lufttischbutton = new JCheckBox("\"Lufttisch\"", movedaten.luftflag);
  lufttischbutton.setToolTipText("\"Lufttisch\" eingeben/ändern (Zusammenfassen von 2 Sitztischen)");
  CSH.setHelpIDString(lufttischbutton,"tur.move.luft");
  lufttischbutton.setAlignmentX(0);
  lufttischbutton.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { JCheckBox cb = (JCheckBox)e.getSource();
      getlufttisch();
     cb.setSelected(movedaten.luftflag);
    }
  });
  cmo.gridx=0;
  cmo.gridy=2;
  cmo.weightx=0.0;
  cmo.insets=new Insets(0,5,0,0);
  gridbagmo.setConstraints(lufttischbutton,cmo);
  mitteoben.add(lufttischbutton);
  cmo.fill=GridBagConstraints.HORIZONTAL;
  
  mitteoben.setBorder(BorderFactory.createCompoundBorder
                      (BorderFactory.createTitledBorder("ungerade Paaranzahl"),mitteoben.getBorder()));
  
  JPanel mittemitte = new JPanel();
  GridBagLayout gridbagmm = new GridBagLayout();
  GridBagConstraints cmm = new GridBagConstraints();
  mittemitte.setLayout(gridbagmm);
  
  JLabel cphl = new JLabel("Boards duplizieren ", JLabel.RIGHT);
  cphl.setToolTipText("Anzahl der (ersten) Runden, in denen Boards nicht gespielt werden");
  cmm.gridx=0;
  cmm.gridy=0;
  cmm.gridwidth=1;
  cmm.gridheight=1;
  cmm.weightx=0.0;
  cmm.insets=new Insets(0,5,0,0);
  cmm.fill=GridBagConstraints.HORIZONTAL;
  gridbagmm.setConstraints(cphl,cmm);
  mittemitte.add(cphl);
  
  final WholeNumberField cprunden = new WholeNumberField(movedaten.doublizierrunden,3);
  cprunden.setAlignmentX(0);
  cprunden.addFocusListener(new FocusListener() 
  { public void focusLost(FocusEvent evt) 
    { movedaten.doublizierrunden = ((WholeNumberField)evt.getSource()).getValue();
    } 
    public void focusGained(FocusEvent evt) 
    { }
  });
  
  cmm.gridx=1;
  cmm.gridy=0;
  cmm.gridwidth=1;
  cmm.gridheight=1;
  cmm.weightx=0.0;
  cmm.insets=new Insets(0,0,0,0);
  cmm.fill=GridBagConstraints.HORIZONTAL;
  gridbagmm.setConstraints(cprunden,cmm);
  mittemitte.add(cprunden);
  
  JLabel cphrl = new JLabel(" Runden", JLabel.RIGHT);
  cmm.gridx=2;
  cmm.gridy=0;
  cmm.gridwidth=1;
  cmm.gridheight=1;
  cmm.weightx=1.0;
  cmm.insets=new Insets(0,5,0,0);
  cmm.fill=GridBagConstraints.HORIZONTAL;
  gridbagmm.setConstraints(cphrl,cmm);
  mittemitte.add(cphrl);
  
  JLabel cph1l = new JLabel("Start mit Runde ", JLabel.RIGHT);
  cph1l.setToolTipText("Überspringen der erste(n) Runde(n)");
  cmm.gridx=0;
  cmm.gridy=1;
  cmm.gridwidth=1;
  cmm.gridheight=1;
  cmm.weightx=0.0;
  cmm.insets=new Insets(0,5,0,0);
  cmm.fill=GridBagConstraints.HORIZONTAL;
  gridbagmm.setConstraints(cph1l,cmm);
  mittemitte.add(cph1l);
  
  final WholeNumberField notplayrunden = new WholeNumberField(movedaten.start,3);
  notplayrunden.setAlignmentX(0);
  notplayrunden.addFocusListener(new FocusListener() 
  { public void focusLost(FocusEvent evt) 
    { movedaten.start = notplayrunden.getValue();
      // A start round outside 1..runden is reset to 1.
      if(movedaten.start > movedaten.runden)
      { toolkit.beep();
        movedaten.start = 1;
	notplayrunden.setValue(1);
      }
      if(movedaten.start < 1)
      { toolkit.beep();
        movedaten.start = 1;
	notplayrunden.setValue(1);
      }
	      
    } 
    public void focusGained(FocusEvent evt) 
    { }
  });
  
  cmm.gridx=1;
  cmm.gridy=1;
  cmm.gridwidth=1;
  cmm.gridheight=1;
  cmm.weightx=0.0;
  cmm.insets=new Insets(0,0,0,0);
  cmm.fill=GridBagConstraints.HORIZONTAL;
  gridbagmm.setConstraints(notplayrunden,cmm);
  mittemitte.add(notplayrunden);
    
  
  JLabel scrl1 = new JLabel("1. Scramblen nach Runde ", JLabel.RIGHT);
  scrl1.setToolTipText("Wechseln der Sitzposition nach eingegebener Runde");
  cmm.gridx=0;
  cmm.gridy=2;
  cmm.weightx=0.0;
  cmm.insets=new Insets(0,5,0,0);
  gridbagmm.setConstraints(scrl1,cmm);
  mittemitte.add(scrl1);
  
  final WholeNumberField scramblerunden1 = new WholeNumberField(movedaten.scramblerunde[0],3);
  scramblerunden1.setAlignmentX(0);
  scramblerunden1.addFocusListener(new FocusListener() 
  { public void focusLost(FocusEvent evt) 
    { movedaten.scramblerunde[0] = ((WholeNumberField)evt.getSource()).getValue();
    } 
    public void focusGained(FocusEvent evt) 
    { }
  });
  
  cmm.gridx=1;
  cmm.gridy=2;
  cmm.gridwidth=1;
  cmm.gridheight=1;
  cmm.weightx=0.0;
  cmm.insets=new Insets(0,0,0,0);
  cmm.fill=GridBagConstraints.HORIZONTAL;
  gridbagmm.setConstraints(scramblerunden1,cmm);
  mittemitte.add(scramblerunden1);

  JLabel scrl2 = new JLabel("2. Scramblen nach Runde ", JLabel.RIGHT);
  scrl2.setToolTipText("Wechseln der Sitzpositionen nach angegebener Runde");
  cmm.gridx=0;
  cmm.gridy=3;
  cmm.weightx=0.0;
  cmm.insets=new Insets(0,5,0,0);
  gridbagmm.setConstraints(scrl2,cmm);
  mittemitte.add(scrl2);
  
  final WholeNumberField scramblerunden2 = new WholeNumberField(movedaten.scramblerunde[1],3);
  scramblerunden2.setAlignmentX(0);
  scramblerunden2.addFocusListener(new FocusListener() 
  { public void focusLost(FocusEvent evt) 
    { movedaten.scramblerunde[1] = ((WholeNumberField)evt.getSource()).getValue();
    } 
    public void focusGained(FocusEvent evt) 
    { }
  });
  
  cmm.gridx=1;
  cmm.gridy=3;
  cmm.gridwidth=1;
  cmm.gridheight=1;
  cmm.weightx=0.0;
  cmm.insets=new Insets(0,0,0,0);
  cmm.fill=GridBagConstraints.HORIZONTAL;
  gridbagmm.setConstraints(scramblerunden2,cmm);
  mittemitte.add(scramblerunden2);
  
 
  final JCheckBox arrowbutton = new JCheckBox("Arrowswitches ", movedaten.arrowflag);
  if(movedaten.variante == 11)
  { arrowbutton.setText("O/W Starttische für \"N/S\"-Gruppe");
  }	
  arrowbutton.setToolTipText
    ("Wechseln der Sitzpositionen in einzelnen Runden (Eingegebene Scramblerunden werden ignoriert)");  
  arrowbutton.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { JCheckBox cb = (JCheckBox)e.getSource();
      diasize = mitdialog.getSize(diasize);
      getarrow();
      cb.setSelected(movedaten.arrowflag);
    }
  });
  cmm.gridx=0;
  cmm.gridy=4;
  cmm.gridwidth=3;
  cmm.weightx=0.0;
  cmm.insets=new Insets(0,5,0,0);
  gridbagmm.setConstraints(arrowbutton,cmm);
  mittemitte.add(arrowbutton);
  
  final JCheckBox kopfbutton = new JCheckBox("Kopfpaar(e) (Pivotpaar(e) ", movedaten.kopfflag);
  CSH.setHelpIDString(kopfbutton,"tur.move.kopfpaar");
  kopfbutton.setToolTipText("Ersetzen von einzelnen Paarnummern, durch andere Nummern");
  kopfbutton.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { JCheckBox cb = (JCheckBox)e.getSource();
      getkopfpaare();
      cb.setSelected(movedaten.kopfflag);
    }
  });
  cmm.gridx=0;
  cmm.gridy=5;
  cmm.gridwidth=2;
  cmm.weightx=0.0;
  cmm.insets=new Insets(0,5,0,0);
  gridbagmm.setConstraints(kopfbutton,cmm);
  mittemitte.add(kopfbutton);

  
  final JCheckBox paarechangebutton = new JCheckBox("Paare tauschen ", movedaten.tauschepaareflag);
  paarechangebutton.setToolTipText("Positionen von Paaren tauschen");
  cmm.gridx=0;
  cmm.gridy=6;
  cmm.gridwidth=2;
  cmm.weightx=0.0;
  cmm.insets=new Insets(0,5,0,0);
  gridbagmm.setConstraints(paarechangebutton,cmm);
  mittemitte.add(paarechangebutton);

  final JCheckBox boardsatzchangebutton = 
    new JCheckBox("Boardsätze tauschen ", movedaten.tauscheboardsflag);
  boardsatzchangebutton.setToolTipText("falsch aufgelege Boardsätze tauschen");
  cmm.gridx=0;
  cmm.gridy=7;
  cmm.gridwidth=2;
  cmm.weightx=0.0;
  cmm.insets=new Insets(0,5,0,0);
  gridbagmm.setConstraints(boardsatzchangebutton,cmm);
  mittemitte.add(boardsatzchangebutton);

  handbutton.setToolTipText("berechnete Tischbelegung nachträglich ändern");
  cmm.gridx=0;
  cmm.gridy=8;
  cmm.gridwidth=2;
  cmm.weightx=0.0;
  cmm.insets=new Insets(10,5,0,0);
  gridbagmm.setConstraints(handbutton,cmm);
  mittemitte.add(handbutton);
  
  boardsatzchangebutton.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { JCheckBox cb = (JCheckBox)e.getSource();
      getchangeboards();
      cb.setSelected(movedaten.tauscheboardsflag);
    } 
  });
  paarechangebutton.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { JCheckBox cb = (JCheckBox)e.getSource();
      getchangepaare();
      cb.setSelected(movedaten.tauschepaareflag);
    } 
  });
  
  
  mittemitte.setBorder(BorderFactory.createCompoundBorder
                      (BorderFactory.createTitledBorder("weitere Einstellungen"),mittemitte.getBorder()));

  JPanel rechtsoben = new JPanel();
  GridBagLayout gridbagro = new GridBagLayout();
  GridBagConstraints cro = new GridBagConstraints();
  rechtsoben.setLayout(gridbagro);
   
  ButtonGroup  variante = new ButtonGroup();

  movevariante[0] = new JRadioButton("Grundmovement");
  CSH.setHelpIDString(movevariante[0],"paar.move.mitchell");
  movevariante[0].setToolTipText
    ("Mitchell-Grundmovement auswählen, bei gerader Tischanzahl entweder Skip- oder Relaismitchell");
  movevariante[1] = new JRadioButton("Pivot Mitchell");
  CSH.setHelpIDString(movevariante[1],"paar.move.mitchell.pivot");
  movevariante[1].setToolTipText("Pivot-Mitchell auswählen");
  movevariante[2] = new JRadioButton("Filled Out Pivot Mitchell");
  CSH.setHelpIDString(movevariante[2],"paar.move.mitchell.filledoutpivot");
  movevariante[2].setToolTipText("Filled-Out Pivot Mitchell auswählen");
  movevariante[3] = new JRadioButton("1 1/2 Tische Appendix");
  CSH.setHelpIDString(movevariante[3],"paar.move.mitchell.1appendix");
  movevariante[3].setToolTipText("1 1/2 Tische Appendix-Mitchell auswählen");
  movevariante[4] = new JRadioButton("2 Tische Appendix");
  CSH.setHelpIDString(movevariante[4],"paar.move.mitchell.2appendix");
  movevariante[4].setToolTipText("2 Tische Appendix-Mitchell auswählen");
  movevariante[5] = new JRadioButton("Mitchell mit "+movedaten.plustische+" Appendixtischen");
  CSH.setHelpIDString(movevariante[5],"paar.move.mitchell.appendix");
  movevariante[5].setToolTipText("Mitchell mit Appendixtischen auswählen");
  movevariante[6] = new JRadioButton("Expanded Mitchell 1 Runde");
  CSH.setHelpIDString(movevariante[6],"paar.move.mitchell.expanded1");
  movevariante[6].setToolTipText("Expanded Mitchell (1 Runde) auswählen");
  movevariante[7] = new JRadioButton("Expanded Mitchell 2 Runden");
  CSH.setHelpIDString(movevariante[7],"paar.move.mitchell.expanded2");
  movevariante[7].setToolTipText("Expanded Mitchell (2 Runden) auswählen");
  movevariante[8] = new JRadioButton("Expanded Mitchell 3 Runden");
  movevariante[8].setToolTipText("Expanded Mitchell (3 Runden) auswählen");
  CSH.setHelpIDString(movevariante[8],"paar.move.mitchell.expanded3");
  movevariante[9] = new JRadioButton("Criss-Cross Mitchell");
  CSH.setHelpIDString(movevariante[9],"paar.move.mitchell.crisscross");
  movevariante[9].setToolTipText("Criss-Cross Mitchell auswählen");
  movevariante[10] = new JRadioButton("Bump Mitchell");
  CSH.setHelpIDString(movevariante[10],"paar.move.mitchell.bump");
  movevariante[10].setToolTipText("Bump Mitchell auswählen");
  movevariante[11] = new JRadioButton("Ring Dance Mitchell");
  CSH.setHelpIDString(movevariante[11],"paar.move.mitchell.ring");
  movevariante[11].setToolTipText("Ring Dance Mitchell auswählen");
  movevariante[12] = new JRadioButton("Web - Mitchell");
  movevariante[12].setToolTipText("Web Mitchell auswählen");
  
  // Variants 0 to 11 share one handler and are told apart by j. Variant 12 gets its own handler
  // below.
  for(int i=0; i<12; i++)
  { int j=i;
    variante.add(movevariante[i]);
    movevariante[i].addActionListener(new ActionListener()
    { public void actionPerformed(ActionEvent e) 
      { int ptalt = movedaten.plustische;
	 movedaten.variante = j;
        movedaten.plustische = 0;
	movedaten.plusrunden = 0; 
	arrowbutton.setText("Arrowswitches ");
	if(j == 0)
        { movename = "Mitchell-Movement";
          relais.setEnabled(true);
        }
        if(j == 1) movename = "Pivot-Mitchell";
        if(j == 2) { movedaten.plustische = 1; movename = "Pivot-Mitchell"; }
        if(j == 3) { movedaten.plustische = 1; movename = "Appendix-Mitchell"; }
        if(j == 4) { movedaten.plustische = 2; movename = "Appendix-Mitchell"; }
        if(j == 5)
        { JRadioButton rb = (JRadioButton)e.getSource();
          getappendixtische(rb, ptalt);
          movename = "Appendix-Mitchell"; 
        }
        if(j == 6) 
        { movedaten.plusrunden = 1;
	  // The round field shows the widened count in red while relais.doClick() runs the relay
	  // handler, then turns black again with the same value.
	  anzrunden.setForeground(Color.red);
	  anzrunden.setValue((movedaten.tische+movedaten.plusrunden));
	  relais.setEnabled(true);
	  relais.doClick();
	  anzrunden.setForeground(Color.black);
	  anzrunden.setValue((movedaten.tische+movedaten.plusrunden));
	  movedaten.runden = anzrunden.getValue();
	  movedaten.ende = movedaten.runden;
	  movename = "Expanded-Mitchell";
	}
        if(j == 7) 
        { movedaten.plusrunden = 2;
	  anzrunden.setForeground(Color.red);
	  anzrunden.setValue((movedaten.tische+movedaten.plusrunden));
	  relais.setEnabled(true);
	  relais.doClick();
	  anzrunden.setForeground(Color.black);
	  anzrunden.setValue((movedaten.tische+movedaten.plusrunden));
	  movedaten.runden = anzrunden.getValue();
	  movedaten.ende = movedaten.runden;
	  movename = "Expanded-Mitchell";
        }
        if(j == 8) 
        { movedaten.plusrunden = 3;
	  anzrunden.setForeground(Color.red);
	  anzrunden.setValue((movedaten.tische+movedaten.plusrunden));
	  relais.setEnabled(true);
	  relais.doClick();
	  anzrunden.setForeground(Color.black);
	  anzrunden.setValue((movedaten.tische+movedaten.plusrunden));
	  movedaten.runden = anzrunden.getValue();
	  movedaten.ende = movedaten.runden;
	  movename = "Expanded-Mitchell";
	}
        if(j == 9) movename = "Criss-Cross-Mitchell";
        // Bump Mitchell plays one round less than the table count.
        if(j == 10) { movedaten.plusrunden = -1; movename = "Bump-Mitchell"; }
	
        if(j == 11)
        { arrowbutton.setText("O/W Starttische für \"N/S\"-Gruppe");
	  movedaten.plusrunden = 0;
          movedaten.plustische = 0;
	  movename = "Ring-Dance-Mitchell";
	  relais.setEnabled(false);
          // Ring Dance with an even table count forces the skip variant with the skip after round
          // tische/2, for example round 4 with 8 tables.
          if((movedaten.tische % 2) == 0)
	  { skiprd.setValue(movedaten.tische/2);
	    movedaten.hammel = skiprd.getValue();
            skip.setSelected(true);
            skiprd.setEnabled(true);
            skip.setEnabled(true);
	  }
	}	
        
      }	
    });
    cro.gridx=0;
    cro.gridy=i;
    cro.gridwidth=1;
    cro.gridheight=1;
    cro.weightx=0.0;
    cro.weighty=0.0;
    cro.insets=new Insets(0,5,0,5);
    cro.fill=GridBagConstraints.NONE;
    cro.anchor=GridBagConstraints.NORTHWEST;
    gridbagro.setConstraints(movevariante[i],cro);
    rechtsoben.add(movevariante[i]);
  }
  
  variante.add(movevariante[12]);
  movevariante[12].addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { arrowbutton.setText("Arrowswitches ");
      movedaten.variante = 12;
      movedaten.plusrunden = 0; 
      movedaten.plustische = 0;
      movename = "Web-Mitchell";
      relais.setEnabled(false);
	  
    }
  });
  cro.gridx=0;
  cro.gridy=12;
  cro.gridwidth=1;
  cro.gridheight=1;
  cro.weightx=0.0;
  // weighty 1 on the last variant pushes spare height below the list so the buttons stay packed at
  // the top.
  cro.weighty=1.0;
  cro.insets=new Insets(0,5,0,5);
  cro.fill=GridBagConstraints.NONE;
  cro.anchor=GridBagConstraints.NORTHWEST;
  gridbagro.setConstraints(movevariante[12],cro);
  rechtsoben.add(movevariante[12]);
  
  // setSelected fires no ActionEvent, so this line does not update movename, plusrunden or
  // plustische. Those keep their stored values until a variant is clicked.
  movevariante[movedaten.variante].setSelected(true);
  
  final JCheckBox barometer = 
    new JCheckBox("\"Boards: Barometer circulation\"", movedaten.barometerflag);
  barometer.setToolTipText("an allen Tischen je Runde die gleichen Boards spielen");
  cro.gridx=0;
  cro.gridy=13;
  cro.gridwidth=1;
  cro.gridheight=1;
  cro.weightx=0.0;
  cro.weighty=1.0;
  cro.insets=new Insets(10,5,0,5);
  cro.fill=GridBagConstraints.NONE;
  cro.anchor=GridBagConstraints.NORTHWEST;
  gridbagro.setConstraints(barometer,cro);
  rechtsoben.add(barometer);
  
  barometer.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { JCheckBox cb = (JCheckBox)e.getSource();
      getbarometermodus();
      cb.setSelected(movedaten.barometerflag);
    }
  });
  rechtsoben.setBorder(BorderFactory.createCompoundBorder
                      (BorderFactory.createTitledBorder("Movementvarianten"),rechtsoben.getBorder()));

  JPanel rechtsmitte = new JPanel();
  GridBagLayout gridbagrm = new GridBagLayout();
  GridBagConstraints crm = new GridBagConstraints();
  rechtsmitte.setLayout(gridbagrm);
  
  JLabel bnrplus2l = new JLabel("kleinste Boardnummer:");
  bnrplus2l.setToolTipText
    ("die kleinste Boardnummer (nur bei fortlaufenden Boardnummern über mehrere Durchgänge > 1)");
  crm.gridx = 0;
  crm.gridy = 0;
  crm.insets = new Insets(0, 3, 0, 1);
  gridbagrm.setConstraints(bnrplus2l, crm);
  rechtsmitte.add(bnrplus2l);
  
  // Element 0 of movedaten.dummy holds the smallest board number, and durchgang.minboard is kept
  // one below it. With no entry yet, minboard 16 gives 17.
  int hi = 1;
  if(movedaten.dummy != null && movedaten.dummy.size() > 0)
     hi = ((Integer)movedaten.dummy.elementAt(0)).intValue();
  else
  { hi = durchgang.minboard + 1;
    movedaten.dummy = new Vector();
    movedaten.dummy.add(new Integer(hi));
  }  
  durchgang.minboard = hi -1;
  final WholeNumberField bnrplus2 = new WholeNumberField(hi,3);
  bnrplus2.addFocusListener(new FocusListener() 
  { public void focusLost(FocusEvent evt) 
    { int hi = bnrplus2.getValue();
      durchgang.minboard = hi-1;
      movedaten.dummy.setElementAt(new Integer(hi),0);
    }
    public void focusGained(FocusEvent evt) 
    { } 
  });    
  
  crm.gridx = 1;
  crm.gridy = 0;
  crm.weightx = 1;
  crm.anchor = GridBagConstraints.WEST;
  crm.insets = new Insets(0, 2, 0, 3);
  gridbagrm.setConstraints(bnrplus2, crm);
  rechtsmitte.add(bnrplus2);

  // The smallest board number can only be edited while the first table row is the only one or no
  // movement exists yet.
  if(durchgang.movements.size() > 1 ||
     (durchgang.movements.size() == 1 && aktTischreihe != 1)
    )
  { bnrplus2.setEnabled(false);
  }

  rechtsmitte.setBorder(BorderFactory.createCompoundBorder
                      (BorderFactory.createTitledBorder(""),rechtsmitte.getBorder()));

  
  JPanel links = new JPanel();
  links.setLayout(new BoxLayout(links, BoxLayout.Y_AXIS));
  links.add(linksoben);
  links.add(linksmitte);
  links.add(linksunten);
  
  mitteoben.setAlignmentX(JPanel.LEFT_ALIGNMENT);
  mittemitte.setAlignmentX(JPanel.LEFT_ALIGNMENT);
  
  
  JPanel mitte = new JPanel();
  mitte.setLayout(new BoxLayout(mitte, BoxLayout.Y_AXIS));
  mitte.add(mitteoben);
  mitte.add(mittemitte);
  
  JPanel rechts = new JPanel();
  rechts.setLayout(new BoxLayout(rechts, BoxLayout.Y_AXIS));
  rechts.add(rechtsoben);
  rechts.add(rechtsmitte);
  
  links.setAlignmentY(JPanel.TOP_ALIGNMENT);
  mitte.setAlignmentY(JPanel.TOP_ALIGNMENT);
  rechts.setAlignmentY(JPanel.TOP_ALIGNMENT);
  
  GridBagLayout gridbagm = new GridBagLayout();
  GridBagConstraints cm = new GridBagConstraints();
  miteinpane.setLayout(gridbagm);
  
  cm.gridx=0;
  cm.gridy=0;
  cm.gridwidth=1;
  cm.gridheight=1;
  cm.weightx=0.0;
  cm.weighty=0.0;
  cm.insets=new Insets(5,5,3,3);
  cm.fill=GridBagConstraints.BOTH;
  cm.anchor=GridBagConstraints.NORTHWEST;
  gridbagm.setConstraints(links,cm);
  miteinpane.add(links);
  
  cm.gridx=1;
  cm.gridy=0;
  cm.insets=new Insets(5,2,5,3);
  gridbagm.setConstraints(mitte,cm);
  miteinpane.add(mitte);
  
  cm.gridx=2;
  cm.gridy=0;
  cm.weighty=1;
  cm.insets=new Insets(5,2,5,5);
  gridbagm.setConstraints(rechts,cm);
  miteinpane.add(rechts);
  
  JPanel kopfpane = new JPanel();
  kopfpane.setLayout(new GridLayout(0,2));
  JLabel treihel = new JLabel("Tischreihe: "+movedaten.tischreihe,JLabel.CENTER);
  treihel.setToolTipText("Nummer der aktuell einzugebenden Tischreihe");
  treihel.setFont(f3);
  kopfpane.add(treihel);
  JLabel movebezl = new JLabel("Mitchell-Movement",JLabel.CENTER);
  movebezl.setFont(f3);
  kopfpane.add(movebezl);
  kopfpane.setBorder(BorderFactory.createCompoundBorder
  (BorderFactory.createTitledBorder(""),kopfpane.getBorder()));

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

  tfarbe.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent evt) 
    { JComboBox cb = (JComboBox)evt.getSource();
      String neu = (String)cb.getSelectedItem();
      // Index 0 (blank) makes the combo editable, so typed text becomes a new entry when not yet
      // in the list.
      if(cb.isEditable() && neu != "")
      { cb.setSelectedItem(neu);
         // prüfen, ob wirklich eine neue Farbe
        if(cb.getSelectedIndex() == -1) cb.addItem(neu);
        cb.setSelectedItem(neu);
      }
      int in = cb.getSelectedIndex();
      int max = bfarbe.getModel().getSize();
      // Both combos start with 9 entries in the same order, so choosing a table colour also picks
      // the matching board-slip colour. Added entries beyond the swatch count leave the swatch
      // unchanged.
      if(in < max) bfarbe.setSelectedIndex(in);
      if(in == 0) cb.setEditable(true);
      else        cb.setEditable(false);
    }
  });
  
ComboBoxRenderer renderer = new ComboBoxRenderer();
renderer.setPreferredSize(new Dimension(80, 20));
bfarbe.setRenderer(renderer);
bfarbe.setMaximumRowCount(5);

int startsel = 0;
// startsel stays 0 when the stored slip colour matches none of the 9 defaults.
for(int i=0; i<9; i++)
{ FLabel sc = new FLabel();
  sc.farbe = farbe[i];
  ColorSwatch sw = new ColorSwatch(farbe[i]);
  sc.setIcon(sw);
  bfarbe.addItem(sc);
  if(movedaten.zettelfarbe.equals(farbe[i])) startsel = i;
}
tfarbe.setSelectedItem(movedaten.tischfarbe);
bfarbe.setSelectedIndex(startsel);
// A stored table colour not in the list leaves index 0 selected, so it is appended and selected.
if(tfarbe.getSelectedIndex() == 0)
{ tfarbe.addItem(movedaten.tischfarbe);
  tfarbe.setSelectedItem(movedaten.tischfarbe);
}
// Likewise a stored slip colour not among the defaults is appended as its own swatch.
if(bfarbe.getSelectedIndex() == 0)
{ FLabel sc = new FLabel();
  sc.farbe = movedaten.zettelfarbe;
  ColorSwatch sw = new ColorSwatch(sc.farbe);
  sc.setIcon(sw);
  bfarbe.addItem(sc);
  bfarbe.setSelectedItem(sc);
}

JLabel lbfarbe = new JLabel(" \"Boardzettelfarbe\": ");
lbfarbe.setHorizontalAlignment(JLabel.CENTER);
lbfarbe.setToolTipText("wird in der Ergebniseingabemaske bei den "+  
                   "zugehörigen Anschriftenfeldern als Hintergrundfarbe gesetzt");
c.gridx = 1;
c.gridy = 0;
c.gridwidth = 1;
c.gridheight = 1;
c.weightx = .5;
c.insets = new Insets(5,5,0,0);
c.fill = GridBagConstraints.NONE;
gridbag.setConstraints(lbfarbe,c);
farbpane.add(lbfarbe);

c.gridx = 0;
c.gridy = 1;
c.gridwidth = 1;
c.fill = GridBagConstraints.HORIZONTAL;
c.insets = new Insets(0,5,5,0);
gridbag.setConstraints(tfarbe,c);
farbpane.add(tfarbe);

ImageIcon neuficon = new ImageIcon("images/Newfarbe.gif");
JButton zfarbe = new JButton("neue Boardzettelfarbe",neuficon);
zfarbe.setToolTipText("zusätzliche Farbe definieren");
zfarbe.setVerticalTextPosition(AbstractButton.BOTTOM);
zfarbe.setHorizontalTextPosition(AbstractButton.CENTER);
Dimension hdim = new Dimension();
hdim = zfarbe.getPreferredSize();
zfarbe.addActionListener(new ActionListener()
{ public void actionPerformed(ActionEvent e) 
  { Color c1 = ((FLabel)bfarbe.getSelectedItem()).farbe;
    // JColorChooser returns null on cancel, and then nothing is added. A chosen colour is appended
    // but not selected.
    Color c = JColorChooser.showDialog(
        null,
        "Boardzettelfarbeauswahl",
        c1);
    c1 = null;
    if (c != null)
    { FLabel sc = new FLabel();
      sc.farbe = c;
      ColorSwatch sw = new ColorSwatch(c);
      sc.setIcon(sw);
      bfarbe.addItem(sc);
    }
  }
});

c.gridx = 2;
c.gridy = 0;
c.insets = new Insets(5,5,5,5);
c.gridwidth = 1;
c.gridheight = 2;
c.fill = GridBagConstraints.NONE;
gridbag.setConstraints(zfarbe,c);
farbpane.add(zfarbe);

JLabel lfarbe = new JLabel(" \"Tischfarbe\" / -kennung: ");
lfarbe.setToolTipText("Zusätzliche Kennung für diese Tischreihe");
lfarbe.setHorizontalAlignment(JLabel.CENTER);
Dimension pdim = new Dimension();
pdim = lfarbe.getPreferredSize();
// The label takes the width of the colour button so the two columns line up.
pdim.width = hdim.width;  
lfarbe.setPreferredSize(pdim);
c.gridx = 0;
c.gridy = 0;
c.gridwidth = 1;
c.gridheight = 1;
c.weightx = .5;
c.insets = new Insets(5,5,0,0);
c.fill = GridBagConstraints.NONE;
gridbag.setConstraints(lfarbe,c);
farbpane.add(lfarbe);

c.gridx = 1;
c.gridy = 1;
c.insets = new Insets(0,5,5,0);
c.gridwidth = 1;
c.gridheight = 1;
c.fill = GridBagConstraints.NONE;
gridbag.setConstraints(bfarbe,c);
farbpane.add(bfarbe);

farbpane.setBorder(BorderFactory.createCompoundBorder
  (BorderFactory.createTitledBorder(" "),farbpane.getBorder()));
farbpane.setAlignmentX(JPanel.CENTER_ALIGNMENT);

JPanel nfpane = new JPanel();
nfpane.add(farbpane);

  mitdialog.setTitle("Movementeingabe");
  
  JPanel mitmovedialog = new JPanel();
  mitmovedialog.setLayout(new BoxLayout(mitmovedialog, BoxLayout.Y_AXIS));
  mitmovedialog.add(kopfpane);
  mitmovedialog.add(nfpane);
  mitmovedialog.add(miteinpane);
  
  JPanel bupane = new JPanel();
  bupane.setLayout(new BoxLayout(bupane,BoxLayout.X_AXIS));
  
  Button bu = new Button();
  bu.okbutton.setToolTipText
    ("Anschriften auf Boardzettel und Paarnummern generieren und Movementeingabe beenden");
  bu.okbutton.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { scoreneu = true;
      if(durchgang.movestat) movechanged = true;
      if(movementaendern && durchgang.anzanschriftenein > 0)
      { Object[] ant = new Object[3];
        ant[2] = "Abbruch";
        ant[0] = "beibehalten"; ant[1] = "löschen";
        // Option 0 ("beibehalten") keeps already entered scores, option 1 ("löschen") continues
        // without them. Abbruch or closing the dialog (-1) leaves the handler with nothing saved.
        int reti = JOptionPane.showInternalOptionDialog(Movementeingabe.this,
          "Für diese Tischreihe wird das Movement geändert!\n\n"+
          "Schon eingegebene Scores\n "
          , "Merlin - Sicherheitsabfrage"
          , JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
          null, ant, ant[0]);
        if(reti == 0) {scoreneu = false; scoresalt= new Vector(); }
        else if(reti != 1) return;
      }
      movedaten.tischfarbe = (String)tfarbe.getSelectedItem();
      movedaten.zettelfarbe = ((FLabel)bfarbe.getSelectedItem()).farbe;
      // art and maxboards are written to movedaten before the checks below, so they stay changed
      // even when a later check returns early.
      movedaten.art = 1;
      movedaten.maxboards = 0; 
      if(movedaten.nr[0] == 0)
      { JOptionPane.showInternalMessageDialog(Movementeingabe.this,
          "Bitte geben Sie noch eine Paarnummer ungleich 0 für das N/S-Paar an Tisch 1 ein.",
	  "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
	paarnrns.requestFocus();
        return;
      }
      if(movedaten.nr[1] == 0)
      { JOptionPane.showInternalMessageDialog(Movementeingabe.this,
          "Bitte geben Sie noch eine Paarnummer ungleich 0 für das O/W-Paar an Tisch 1 ein.",
	  "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
	paarnrow.requestFocus();
        return;
      }
      // Pivot, filled-out pivot, expanded variants 6 to 8, any scramble round or arrow switches
      // together with "2-Linien" sorting offer a switch to "1-Linie". Answering no does not stop
      // the save.
      if ( (movedaten.variante == 1 || 
            movedaten.variante == 2 || 
           (movedaten.variante > 5 && movedaten.variante < 9) ||
            movedaten.scramblerunde[0] > 0 || 
            movedaten.scramblerunde[1] > 0 || 
            movedaten.arrowflag
           ) &&
           klasse.sortierung.equals("2-Linien") 
          )
      { int reti=JOptionPane.showInternalConfirmDialog
		  (Movementeingabe.this,"Sortierung in 1 - Line ändern?",
		   "Merlin - Fehlermeldung", 
		   JOptionPane.YES_NO_OPTION, 
		   JOptionPane.ERROR_MESSAGE);
        if(reti == JOptionPane.YES_OPTION)
          klasse.sortierung = "1-Linie";
      }


      if(movedaten.boards ==0)
      { JOptionPane.showInternalMessageDialog(Movementeingabe.this,
          "Sie müssen noch die Anzahl der Boards je Runde eingeben",
	  "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
	// setkorr makes the focusGained handler of the boards field reset a value below 1 to 2 once
	// focus returns there.
	setkorr = true;
	anzboards.requestFocus();
        return;
      }      
      if(movedaten.runden ==0)
      { JOptionPane.showInternalMessageDialog(Movementeingabe.this,
          "Sie müssen noch die Anzahl der Runden eingeben",
	  "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
	setkorr = true;
	anzrunden.requestFocus();
        return;
      }      
      movedaten.boardseinschub.clear();
      // Each list is cloned so later edits in the extra-board dialog do not change the saved
      // movement. Vector.clone copies the list, not its elements.
      movedaten.boardseinschub.add((Vector)zusatzboard.clone());
      movedaten.boardseinschub.add((Vector)zusatzboardnr.clone());
      movedaten.boardseinschub.add((Vector)zusatzboardtische.clone());

      Vector eint = klasse.einteilung;

      // Every existing row is padded to klasse.durchgaenge entries of the default record {"", "",
      // white, "", 0}, so index aktDurchgang-1 exists in each row.
      for(int l=0; l<eint.size(); l++)
      { Vector kv = (Vector)eint.elementAt(l);
        for(int k = kv.size(); k<klasse.durchgaenge; k++)
        { Object[] dat = new Object[5];
          dat[0] = ""; dat[1] = ""; dat[2] = Color.white; dat[3] = "";
          dat[4] = new Integer(0);
          kv.add(dat);
        }
      }
      // Rows of klasse.einteilung are indexed by pair number divided by 100. Rows are appended up
      // to that index so elementAt below cannot fail: N/S number 301 needs rows 0 to 3.
      for(int l=eint.size(); l<=movedaten.nr[0]/100; l++)
      { Vector kv = new Vector();
        for(int k=0; k<klasse.durchgaenge; k++)
        { Object[] dat = new Object[5];
          dat[0] = ""; dat[1] = ""; dat[2] = Color.white; dat[3] = "";
          dat[4] = new Integer(0);
          kv.add(dat);
        }
        eint.add(kv);
      }
      for(int l=eint.size(); l<=movedaten.nr[1]/100; l++)
      { Vector kv = new Vector();
        for(int k=0; k<klasse.durchgaenge; k++)
        { Object[] dat = new Object[5];
          dat[0] = ""; dat[1] = ""; dat[2] = Color.white; dat[3] = "";
          dat[4] = new Integer(0);
	  kv.add(dat);
        }
        eint.add(kv);
      }
      Vector kv = (Vector)eint.elementAt(movedaten.nr[0]/100);
      Object[] dat = (Object[])kv.elementAt(aktDurchgang-1);
      // A record shorter than 5 slots is replaced by a new 5-slot array, and the next line reads
      // it back from the vector, so the writes below always land in the stored entry.
      if(dat.length < 5)
      { Object[] datn = new Object[5];
        kv.setElementAt(datn,aktDurchgang-1);
      }
      dat = (Object[])kv.elementAt(aktDurchgang-1);
      dat[0] = movedaten.tischfarbe;
      dat[1] = "Nord/Süd";
      dat[2] = movedaten.zettelfarbe;
      dat[3] = "";
      dat[4] = new Integer(aktTischreihe);
    // OW-Paar
      Vector kv2 = (Vector)eint.elementAt(movedaten.nr[1]/100);
      Object[] dat2 = (Object[])kv2.elementAt(aktDurchgang-1);
      // When the N/S and O/W numbers share a hundred, kv2 is kv and dat2 is the very array just
      // filled for N/S, so Arrays.equals is true. Any record equal to the N/S one is swapped for a
      // fresh array before the O/W fields go in, so they cannot overwrite the N/S values through a
      // shared array.
      if(dat2.length < 5 || Arrays.equals(dat,dat2))
      { dat2 = new Object[5];
        kv2.setElementAt(dat2,aktDurchgang-1);
      }
      dat2 = (Object[])kv2.elementAt(aktDurchgang-1);
      dat2[0] = movedaten.tischfarbe;
      dat2[1] = "Ost/West";dat2[3] = "";
      dat2[2] = movedaten.zettelfarbe;
      dat2[4] = new Integer(aktTischreihe);

      // A manual edit of the computed seating replaces the board count. A negative result from
      // showtischbelegung cancels the save, as does a true result from testemovement.
      int anzb = gettischbelegung();
      if(handbutton.isSelected())
      { anzb = showtischbelegung();
        if (anzb < 0) return;
      }
      if(testemovement()) return;
      
      // Tischreihe schon vorhanden?
      if(aktTischreihe <= durchgang.movements.size())
      { durchgang.movements.remove(aktTischreihe-1);
        durchgang.tische.remove(aktTischreihe-1);
  	if(!scoreneu)
        { scoresalt = new Vector();
          for(int i=0; i<durchgang.boards.size(); i++)
          { scoresalt.add(new Vector());
          }
        }
        // Boards are walked from the end so that removing one does not shift the indexes still to
        // be visited.
        for(int i=durchgang.boards.size()-1; i>=0; i--)  // Boards löschen
        { Vector bd = (Vector)durchgang.boards.elementAt(i);
          Vector helpalt = new Vector();
	  if(!scoreneu)
          { helpalt = (Vector)scoresalt.elementAt(i);
          }
          // j stops at 1 because index 0 holds the board header, which always stays.
          for(int j=bd.size()-1; j>0; j--)  
          { Boardzettelanschrift4 an = (Boardzettelanschrift4)bd.elementAt(j);
            if(an.tischreihe == aktTischreihe)
            { if(!scoreneu && (an.eingabeflag & 0x03) == 0x03 && 
                 an.prozentflagnord != 3 && an.prozentflagnord != 5)
              { helpalt.insertElementAt(an, 0);
	      }
	      bd.remove(j);
            }
          }
          // A board left with only its header is removed, but only from index anzb on, so the
          // first anzb boards always survive.
          if( bd.size() == 1 &&       // nur Boardschild am Anfang übriggeblieben
              i >= anzb // nur nicht im ersten Block löschen
            )
          { durchgang.boards.remove(i);
          }
        }
      }

      // The board count never shrinks below the boards still held by other table rows.
      durchgang.anzboards = Math.max(durchgang.boards.size(),anzb);
      durchgang.movestat = true;
      durchgang.movesystem = 0;
      durchgang.movements.add(aktTischreihe-1, movedaten);
      durchgang.tische.add(aktTischreihe-1, tische);
	  
      getboards(anzb);
      mitdialog.setVisible(false);
      mitdialog.dispose();
      setnamen();
      setlaufkarten();
      parent.buttonstatus();
      parent.textstatus();
      parent.dirty[aktklasse] = true;
      // The closing event is fired before dispose so listeners on this frame see the entry end.
      fireInternalFrameEvent(InternalFrameEvent.INTERNAL_FRAME_CLOSING);
      dispose();
    }
  });
  Button bu2 = new Button();
  bu2.okbutton.setText("ok + neue Tischreihe");
  bu2.okbutton.setMnemonic(KeyEvent.VK_N);
  bu2.okbutton.setToolTipText
    ("Anschriften auf Boardzettel erzeugen und eine weitere Tischreihe eingeben");
  bu2.okbutton.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { scoreneu = true;
      if(durchgang.movestat) movechanged = true;
      if(movementaendern && durchgang.anzanschriftenein > 0)
      { Object[] ant = new Object[3];
        ant[2] = "Abbruch";
        ant[0] = "beibehalten"; ant[1] = "löschen";
        int reti = JOptionPane.showInternalOptionDialog(Movementeingabe.this,
          "Für diese Tischreihe wird das Movement geändert!\n\n"+
          "Schon eingegebene Scores\n "
          , "Merlin - Sicherheitsabfrage"
          , JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
          null, ant, ant[0]);
        if(reti == 0) {scoreneu = false; scoresalt= new Vector(); }
        else if(reti != 1) return;
      }      
      movedaten.tischfarbe = (String)tfarbe.getSelectedItem();
      movedaten.zettelfarbe = ((FLabel)bfarbe.getSelectedItem()).farbe;
      Vector eint = klasse.einteilung;
      movedaten.art = 1;
      movedaten.maxboards = 0; 
      if (
           (movedaten.variante == 1 || 
            movedaten.variante == 2 || 
           (movedaten.variante > 5 && movedaten.variante < 9) ||
            movedaten.scramblerunde[0] > 0 || 
            movedaten.scramblerunde[1] > 0 || 
            movedaten.arrowflag
           ) &&
           klasse.sortierung.equals("2-Linien") 
          )
      { int reti=JOptionPane.showInternalConfirmDialog
		  (Movementeingabe.this,"Sortierung in 1 - Line ändern?",
		   "Merlin - Fehlermeldung", 
		   JOptionPane.YES_NO_OPTION, 
		   JOptionPane.ERROR_MESSAGE);
        if(reti == JOptionPane.YES_OPTION)
          klasse.sortierung = "1-Linie";
      }
      if(movedaten.boards ==0)
      { JOptionPane.showInternalMessageDialog(Movementeingabe.this,
          "Sie müssen noch die Anzahl der Boards je Runde eingeben",
	  "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
	setkorr = true;
	anzboards.requestFocus();
        return;
      }      
      if(movedaten.runden ==0)
      { JOptionPane.showInternalMessageDialog(Movementeingabe.this,
          "Sie müssen noch die Anzahl der Runden eingeben",
	  "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
	setkorr = true;
	anzrunden.requestFocus();
        return;
      }      
      
      movedaten.boardseinschub.clear();
      movedaten.boardseinschub.add((Vector)zusatzboard.clone());
      movedaten.boardseinschub.add((Vector)zusatzboardnr.clone());
      movedaten.boardseinschub.add((Vector)zusatzboardtische.clone());

      for(int l=0; l<eint.size(); l++)
      { Vector kv = (Vector)eint.elementAt(l);
        for(int k = kv.size(); k<klasse.durchgaenge; k++)
        { Object[] dat = new Object[5];
          dat[0] = ""; dat[1] = ""; dat[2] = Color.white; dat[3] = "";
          dat[4] = new Integer(0);
          kv.add(dat);
        }
      }
      for(int l=eint.size(); l<=movedaten.nr[0]/100; l++)
      { Vector kv = new Vector();
        for(int k=0; k<klasse.durchgaenge; k++)
        { Object[] dat = new Object[5];
          dat[0] = ""; dat[1] = ""; dat[2] = Color.white; dat[3] = "";
          dat[4] = new Integer(0);
          kv.add(dat);
        }
        eint.add(kv);
      }
      for(int l=eint.size(); l<=movedaten.nr[1]/100; l++)
      { Vector kv = new Vector();
        for(int k=0; k<klasse.durchgaenge; k++)
        { Object[] dat = new Object[5];
          dat[0] = ""; dat[1] = ""; dat[2] = Color.white; dat[3] = "";
          dat[4] = new Integer(0);
          kv.add(dat);
        }
        eint.add(kv);
      }
      Vector kv = (Vector)eint.elementAt(movedaten.nr[0]/100);
      Object[] dat = (Object[])kv.elementAt(aktDurchgang-1);
      if(dat.length < 5) 
      { dat = new Object[5];     
        kv.setElementAt(dat,aktDurchgang-1);
      }
      dat[0] = movedaten.tischfarbe;
      dat[1] = "Nord/Süd";
      dat[2] = movedaten.zettelfarbe;
      dat[3] = "";
      dat[4] = new Integer(aktTischreihe);
      Vector kv2 = (Vector)eint.elementAt(movedaten.nr[1]/100);
      Object[] dat2 = (Object[])kv2.elementAt(aktDurchgang-1);
      if(dat2.length < 5) 
      { dat2 = new Object[5];     
        kv2.setElementAt(dat2,aktDurchgang-1);
      }
      dat2[0] = movedaten.tischfarbe;
      dat2[1] = "Ost/West";
      dat2[2] = movedaten.zettelfarbe;
      dat2[3] = "";
      dat2[4] = new Integer(aktTischreihe);

      int anzb = gettischbelegung();
      if(handbutton.isSelected())
      { anzb = showtischbelegung();
        if(anzb < 0) return;
      }
      if(testemovement()) return;
      // Tischreihe schon vorhanden?
      if(aktTischreihe <= durchgang.movements.size())
      { durchgang.movements.remove(aktTischreihe-1);
        durchgang.tische.remove(aktTischreihe-1);
  	if(!scoreneu)
        { scoresalt = new Vector();
          for(int i=0; i<durchgang.boards.size(); i++)
          { scoresalt.add(new Vector());
          }
        }
        for(int i=durchgang.boards.size()-1; i>=0; i--)  // Boards löschen
        { Vector bd = (Vector)durchgang.boards.elementAt(i);
          Vector helpalt = new Vector();
	  if(!scoreneu)
          { helpalt = (Vector)scoresalt.elementAt(i);
          }
          for(int j=bd.size()-1; j>0; j--)  
          { Boardzettelanschrift an = (Boardzettelanschrift)bd.elementAt(j);
            if(an.tischreihe == aktTischreihe)
            { if(!scoreneu && (an.eingabeflag & 0x03) == 0x03 && 
                 an.prozentflagnord != 3 && an.prozentflagnord != 5)
              { helpalt.insertElementAt(an, 0);
	      }
	      bd.remove(j);
            }
          }
          if( bd.size() == 1 &&       // nur Boardschild am Anfang übriggeblieben
              i >= anzb // nur nicht im ersten Block löschen
            )
          { durchgang.boards.remove(i);
          }
        }
      }

      durchgang.anzboards = Math.max(durchgang.boards.size(),anzb);
      durchgang.movestat = true;
      durchgang.movesystem = 0;
      durchgang.movements.add(aktTischreihe-1, movedaten);
      durchgang.tische.add(aktTischreihe-1, tische);
      getboards(anzb);
      // The next table row number is one past the rows now stored, not aktTischreihe+1, because an
      // edited row may have been replaced in the middle.
      aktTischreihe = durchgang.tische.size() + 1;
      mitdialog.setVisible(false);
      mitdialog.dispose();
      setVisible(true);
      // moveeinfl tells the cancel button that rows were already saved, so names and route cards
      // must still be regenerated.
      moveeinfl = true;
      klasn.setText("Tischreihe: "+aktTischreihe);
      // The new row starts from a copy of the previous settings. dummy is cloned so the two rows
      // do not share the list holding the smallest board number.
      Vector hv = (Vector)movedaten.dummy.clone();
      MovegrunddatenNeu3 movealt = movedaten;
      movedaten = new MovegrunddatenNeu4();
      movedaten.dummy = hv;
      movedaten.art = movealt.art;
      movedaten.variante = movealt.variante;
      movedaten.tische = movealt.tische;
      movedaten.runden = movealt.runden;
      movedaten.boards = movealt.boards;
      movedaten.start = movealt.start;
      for(int iii = 0; iii<5; iii++)
        movedaten.sitz[iii] = movealt.sitz[iii];
      movedaten.sitzflag = movealt.sitzflag;
      
      // Pair numbers move two hundreds up, so 101/102 become 301/302 and the new row gets its own
      // rows in klasse.einteilung.
      movedaten.nr[0] = movealt.nr[0]+200;
      movedaten.nr[1] = movealt.nr[1]+200;
      int i = tfarbe.getSelectedIndex();
      // The table colour moves to the next list entry when there is one. tischreihe and the
      // colours of the new movedaten are only set in that case.
      if(i < tfarbe.getItemCount()-1)
      { tfarbe.setSelectedIndex(i+1);
        movedaten.tischfarbe = (String)tfarbe.getSelectedItem();
        movedaten.tischreihe = aktTischreihe;
        movedaten.zettelfarbe = ((FLabel)bfarbe.getSelectedItem()).farbe;
      }
    }
  });
  bupane.add(bu.okbutton);
  // The "ok + neue Tischreihe" button is only offered when parent.mer.prgversion is not 0.
  if(parent.mer.prgversion != 0) bupane.add(bu2.okbutton);
  bupane.add(bu.cancelbutton);
  bu.cancelbutton.setToolTipText("Movementeingabe beenden ohne Boardzettel und Paarnummern zu verändern");  
  bu.cancelbutton.addActionListener(new ActionListener()
  { public void actionPerformed(ActionEvent e) 
    { if(movementaendern)
      { movedaten.runden = restorerunden;
        movedaten.ende = restoreende;
      }
      mitdialog.dispose();
      if(moveeinfl)
      { setnamen();
        setlaufkarten();
        parent.dirty[aktklasse] = true;
        moveeinfl = false;
      }
      setVisible(true);
    }
  });
  parent.mer.mainHB.enableHelpOnButton
    (bu.helpbutton,"paar.moveein.mitchell",null);
  bu.helpbutton.setToolTipText("Hilfefenster für Mitchell-Movement öffnen");
  bupane.add(bu.helpbutton);
  
  // The three calls wrap outward, giving a 10 px margin, a lowered bevel and 10 px inner padding.
  bupane.setBorder(BorderFactory.createCompoundBorder
                      (BorderFactory.createEmptyBorder(10,10,10,10),bupane.getBorder()));
  
  bupane.setBorder(BorderFactory.createCompoundBorder
                      (BorderFactory.createBevelBorder(BevelBorder.LOWERED),bupane.getBorder()));
  bupane.setBorder(BorderFactory.createCompoundBorder
                      (BorderFactory.createEmptyBorder(10,10,10,10),bupane.getBorder()));
  
  mitmovedialog.add(bupane);
  
  JScrollPane mitsc = new JScrollPane();
  Dimension scrolldim = new Dimension();
  parent.deskdim = parent.desk.getSize();
  scrolldim= mitmovedialog.getPreferredSize();
  // The scroll pane is limited to the desktop. With a 700 px desktop, a 680 px form gets 670 px
  // and a 500 px form gets 524 px.
  if(scrolldim.height > parent.deskdim.height - 54)
     scrolldim.height = parent.deskdim.height - 30;
  else scrolldim.height += 24;
  if(scrolldim.width  > parent.deskdim.width -20) 
     scrolldim.width = parent.deskdim.width ;
  else scrolldim.width += 20;    
  
  mitsc.setPreferredSize(scrolldim);
  mitsc.setViewportView(mitmovedialog);
  mitdialog.setContentPane(mitsc);
  
  parent.mer.mainHB.enableHelpKey
  (mitsc, "paar.moveein.mitchell", null);

  parent.desk.add(mitdialog);
  
  mitdialog.pack();
  Dimension dim2 =  mitdialog.getPreferredSize();
  Dimension dim1 = parent.desk.getSize();
  // The dialog is centred on the desktop: 1000 px wide with an 800 px dialog puts it at x = 100.
  mitdialog.setLocation(((dim1.width-dim2.width)/2),(dim1.height-dim2.height)/2);
  setVisible(false);
  
  mitdialog.setVisible(true);
  anztischeein.requestFocus();
}   // Ende Mitchell-Movement

}
