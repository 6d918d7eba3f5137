/*
 * Builds an internal frame where the user picks a range of table numbers and labelling options,
 * then prints one placard per table number to the print service held by the Merlin object. The
 * constructor lays out the controls and wires listeners that copy radio-button and some checkbox
 * states straight into fields. The print button copies the remaining inputs into fields, sets up a
 * PrinterJob and hands this object over as its Printable. The job then calls print once per page
 * index; print maps the index to a table number in aktnr and dispatches to printDINA4 (one card
 * per page) or printDINA5 (two cards stacked). All drawing reads only the shared fields, so they
 * must be filled before the job starts.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Vector;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

class Tischnummer extends JInternalFrame implements Printable
{
  // classvariablen

  int von = 1;
  /**
   * Default table range shown in the from/to fields; both are overwritten from those fields each
   * time the print button is pressed, and print uses them to map page indices to table numbers and
   * to stop.
   */
  int bis = 20;

  /**
   * Font set: f1 is the small version footer, f2 the club name, f3 the frame heading, f4 labels
   * and instruction lines, f5 "Tisch"/"Table" and compass letters, f6 the main table number and
   * f11 the diagonal corner numbers.
   */
  Font f1  = new Font("Arioso",Font.PLAIN,9);
  Font f2  = new Font("Arioso",Font.PLAIN,18);
  Font f3  = new Font("Arial",Font.PLAIN,18); 
  Font f4  = new Font("Arial",Font.PLAIN,14);
  Font f5  = new Font("Arial",Font.PLAIN,72);
  Font f6  = new Font("Times New Roman",Font.BOLD,196);
  Font f7  = new Font("Arial",Font.BOLD,126);
  Font f11 = new Font("Times New Roman",Font.PLAIN,120);

  /**
   * Holds the image of nordicon, drawn scaled to 125 by 300 on every card.
   */
  Image ni;
  Image si;
  Container contentpane;

  /**
   * copf supplies the Copies attribute of the print request.
   */
  WholeNumberField vonf,bisf,copf;

  /**
   * Table number of the card being drawn; print sets it from the page index before calling a
   * layout method, and printDINA5 draws both aktnr and aktnr+1.
   */
  int aktnr=1;

  ImageIcon nordicon;

  /**
   * Input controls; their values reach the plain fields below only when the print button is
   * pressed, except where a listener in the constructor updates a field at once.
   */
  WholeNumberField vont,bist;
  JTextField clubt;
  JCheckBox  clubl;
  JTextField nst;
  JCheckBox  nsl;
  JTextField owt;
  JCheckBox  owl;
  JTextField kst;
  JCheckBox  ksl,ksl2;

  /**
   * Print options read by the drawing code; clubaus, nsaus, owaus, kennung and kennung2 are
   * refreshed from their checkboxes at print time, and clubaus, nsaus, owaus and kennung also give
   * the checkboxes their initial states.
   */
  boolean clubaus = true;
  boolean nsaus = false;
  boolean owaus = false;
  boolean kennung = false;
  boolean kennung2 = false;

  /**
   * Texts printed on the cards; nsstr and owstr may contain %n%, %n+k% or %n-k%, which the drawing
   * code replaces by the table number shifted by k.
   */
  String clubstr = "";
  String nsstr   = "";
  String owstr   = "";
  String kennstr = "";

  Merlin mer;
  /**
   * Imageable size of the current page, set by print on each call; printDINA5 overrides height
   * with 828 for its two-card layout, and that lasts until the next print call resets it.
   */
  double height,width;
  int randx;
  /**
   * Layout switches: ausdina4 picks one card per page (true) or two (false); eckenfarbig fills the
   * corner arcs with aktfarbe; auspfoben true means the arrow option "nach innen" and false "nach
   * aussen"; austextoben true means the text reads from the north side; auszusatzhimmel adds the
   * extra compass letters.
   */
  boolean ausdina4 =true;
  boolean eckenfarbig = true;
  boolean auspfoben   = false;
  boolean austextoben = true;
  boolean auszusatzhimmel = true;
  
  /**
   * Enabled by the format and N/S listeners only while DIN A4 is chosen and no N/S text is
   * requested, matching printDINA4, which draws corner arcs only when nsaus is false.
   */
  JCheckBox format3;

  /**
   * Preset background colors offered in bfarbe; aktfarbe is the one currently chosen there and the
   * one printDINA4 fills the corner arcs with.
   */
  Vector farben;
  Color aktfarbe;
  JComboBox bfarbe;

  boolean englisch;

  // ----------------------------------------------------------------------------
  // Konstruktor, Layout w. Buttons anlegen
  // ----------------------------------------------------------------------------
  Tischnummer (Merlin paf)
  {
    super("Tischnummernausgabe");
    mer = paf;

    JLabel kopfl1 = new JLabel(" Drucke Tischnummern ",SwingConstants.CENTER);
    kopfl1.setFont(f3);
          
    // ImageIcon loads the file from a path relative to the working directory; its Image is kept in
    // ni for drawing.
    nordicon = new ImageIcon("images/nord.gif");
    englisch = false;
    ni = nordicon.getImage();

    int contentzeile = 0;
    
    
    contentpane = getContentPane();
    mer.mainHB.enableHelpKey(contentpane,"form.tischnummern",null);
    JPanel cp = new JPanel();
    GridBagLayout gridbag = new GridBagLayout();
    // One GridBagConstraints object serves every cell; setConstraints stores a copy, so later
    // changes don't touch placed components, but any field a row does not set (anchor, insets,
    // fill, weightx) keeps the previous row's value.
    GridBagConstraints c = new GridBagConstraints();
    cp.setLayout(gridbag);

    // Index 0 is selected further down, so the first entry, a light grey, is the default corner
    // color.
    farben = new Vector();
    farben.add(new Color(240,240,240));
    farben.add(new Color(255,255,255));
    farben.add(new Color(255,192,192));
    farben.add(new Color(192,255,192)); // Gruen hell
    farben.add(new Color(192,192,255)); // Blau    
    farben.add(new Color(255,255,192)); // Gelb hell    
    farben.add(new Color(255,153,102));// Orange        
    farben.add(new Color(192,255,255)); // Azur
    farben.add(new Color(255,192,255)); // Pink
    
//----------------------------------------------------------------------------------------------
    
           c.fill = GridBagConstraints.HORIZONTAL;
	   c.weightx = 1.0 ;	   
	   c.gridx = 0;
           // Heading row spans all three columns.
           c.gridy = contentzeile;
           c.gridwidth =3;
	   c.insets = new Insets(10,0,10,0);
           c.anchor = GridBagConstraints.CENTER;
           gridbag.setConstraints(kopfl1,c);
           cp.add(kopfl1);
    
           vont = new WholeNumberField(von,5);
           JLabel vonl = new JLabel("von Tischnummer: ",SwingConstants.RIGHT);
           vonl.setFont(f4);
           contentzeile++;
	   c.fill = GridBagConstraints.HORIZONTAL;
	   c.weightx = 1.0 ;	   
	   c.gridx = 0;
           c.gridy = contentzeile;
	   c.gridwidth =1;
           c.insets = new Insets(0,0,0,0);
       	   c.anchor = GridBagConstraints.EAST;
           gridbag.setConstraints(vonl,c);
           cp.add(vonl);	   
 	   // NONE keeps the number field at its preferred width instead of stretching it across the
 	   // column.
 	   c.fill = GridBagConstraints.NONE;
	   c.weightx = 1.0 ;	   
	   c.gridx = 1;
           c.gridy = contentzeile;
	   c.anchor = GridBagConstraints.WEST;
           gridbag.setConstraints(vont,c);
           cp.add(vont);
	   
  ///////////////
	  
	    contentzeile++;
 	    bist = new WholeNumberField(bis,5);
	    JLabel bisl = new JLabel("bis Tischnummer: ",SwingConstants.RIGHT);
	    bisl.setFont(f4);
    
	   c.fill = GridBagConstraints.HORIZONTAL;
	   c.gridwidth =1;
	   c.weightx = 1.0 ;	   
	   c.gridx = 0;
           c.gridy = contentzeile;
       	   c.anchor = GridBagConstraints.EAST;
           gridbag.setConstraints(bisl,c);
           cp.add(bisl);
           c.fill = GridBagConstraints.NONE;
	   c.weightx = 1.0 ;	   
	   c.gridx = 1;
           c.gridy = contentzeile;
	   c.anchor = GridBagConstraints.WEST;
           gridbag.setConstraints(bist,c);
           cp.add(bist);
    
	    contentzeile++;    
            JLabel icont = new JLabel("Pfeilrichtung ");
            icont.setFont(f4);
  	    c.gridwidth =1;
            c.gridx = 0;
            c.gridy = contentzeile;
	    c.insets = new Insets(10,10,10,0);
  	    c.anchor = GridBagConstraints.EAST;
            gridbag.setConstraints(icont,c);
	    cp.add(icont);
    
           JRadioButton pfoben = new JRadioButton("\"nach aussen\"");
	   c.gridx = 1;
           c.gridy = contentzeile;
  	   c.anchor = GridBagConstraints.WEST;
           gridbag.setConstraints(pfoben,c);
	   cp.add(pfoben);

           JRadioButton pfunten = new JRadioButton("\"nach innen\"");
	   c.gridx = 2;
           c.gridy = contentzeile;
	   c.anchor = GridBagConstraints.WEST;
           gridbag.setConstraints(pfunten,c);
	   cp.add(pfunten);
	   
	   // Grouping makes the two arrow buttons mutually exclusive.
	   ButtonGroup   bgpf    = new ButtonGroup();
	   bgpf.add(pfoben);
	   bgpf.add(pfunten);

           // Preselects the button matching auspfoben: true selects "nach innen", false "nach
           // aussen".
           if (auspfoben)
           { pfunten.setSelected(true); }
           else
           { pfoben.setSelected(true); }

	   // A radio button fires its ActionEvent when clicked and is selected by then, so pressing
	   // "nach aussen" sets auspfoben to false.
	   pfoben.addActionListener(new java.awt.event.ActionListener() 
           { public void actionPerformed(ActionEvent e) 
             {               
               JRadioButton rb = (JRadioButton)e.getSource();
               auspfoben = !rb.isSelected();
             }
           });

  	   // Pressing "nach innen" sets auspfoben to true; printDINA4 then flips the arrow relative to
  	   // its default on either text side and leaves out the compass letters.
  	   pfunten.addActionListener(new java.awt.event.ActionListener() 
           { public void actionPerformed(ActionEvent e) 
             {   
               JRadioButton rb = (JRadioButton)e.getSource();
               auspfoben =  rb.isSelected();             
             }
           });
	 
	   ///////
	   
	   contentzeile++;    
           JLabel textcont = new JLabel("Text lesbar aus Sicht von ");
           textcont.setFont(f4);
  	   c.gridwidth =1;
           c.gridx = 0;
           c.gridy = contentzeile;
  	   c.anchor = GridBagConstraints.EAST;
	   c.insets = new Insets(0,10,10,0);
           gridbag.setConstraints(textcont,c);
	   cp.add(textcont);
    
           JRadioButton textoben = new JRadioButton("Nord");
	   c.gridx = 1;
           c.gridy = contentzeile;
  	   c.anchor = GridBagConstraints.WEST;
           gridbag.setConstraints(textoben,c);
	   cp.add(textoben);

           JRadioButton textunten = new JRadioButton("Süd");
	   c.gridx = 2;
           c.gridy = contentzeile;
	   c.anchor = GridBagConstraints.WEST;
           gridbag.setConstraints(textunten,c);
	   cp.add(textunten);
	   
	   ButtonGroup   bgtext    = new ButtonGroup();
	   bgtext.add(textoben);
	   bgtext.add(textunten);

           // Preselects Nord when austextoben is true, Süd otherwise.
           if (!austextoben)
           { textunten.setSelected(true); }
           else
           { textoben.setSelected(true); }

	   // Nord sets austextoben true: printDINA4 then puts the number on the centre line, club and
	   // "Tisch" above it and the arrow near the bottom.
	   textoben.addActionListener(new java.awt.event.ActionListener() 
           { public void actionPerformed(ActionEvent e) 
             {               
               JRadioButton rb = (JRadioButton)e.getSource();
               austextoben = rb.isSelected();
             }
           });

  	   // Süd sets austextoben false: printDINA4 then puts the arrow at the top and club, "Tisch"
  	   // and number below the centre line.
  	   textunten.addActionListener(new java.awt.event.ActionListener() 
           { public void actionPerformed(ActionEvent e) 
             {   
               JRadioButton rb = (JRadioButton)e.getSource();
               austextoben =  !rb.isSelected();             
             }
           });


         // Read live into auszusatzhimmel; the letters are drawn only on A4 and only while the
         // arrow option is "nach aussen".
         JCheckBox oswl = new JCheckBox("zusätzliche Himmelsrichtungen (O, S, W)  ausgeben",auszusatzhimmel);
         oswl.setFont(f4);
 	 contentzeile++;
	 c.fill = GridBagConstraints.HORIZONTAL;
	 c.weightx = 1.0 ;	   
	 c.gridx = 0;
         c.gridy = contentzeile;
         c.insets = new Insets(10,10,0,0);
         c.gridwidth = 3;
         gridbag.setConstraints(oswl,c);
  	 cp.add(oswl);
	 
       	  oswl.addActionListener(new java.awt.event.ActionListener() 
         { public void actionPerformed(ActionEvent e) 
           {
     	     JCheckBox cb = (JCheckBox)e.getSource();
	     auszusatzhimmel = cb.isSelected();
           }
         });

        // Read live into englisch; on A4 cards it swaps "Tisch" for "Table" and O for E.
        JCheckBox engll = new JCheckBox("Ausgebe in englisch (E, S, W)",englisch);
        engll.setFont(f4);
 	contentzeile++;
	c.fill = GridBagConstraints.HORIZONTAL;
	c.weightx = 1.0 ;	   
	c.gridx = 0;
        c.gridy = contentzeile;
        c.insets = new Insets(0,25,10,0);
        c.gridwidth = 3;
        gridbag.setConstraints(engll,c);
  	cp.add(engll);
	 
       	engll.addActionListener(new java.awt.event.ActionListener() 
        { public void actionPerformed(ActionEvent e) 
          {
     	    JCheckBox cb = (JCheckBox)e.getSource();
	    englisch = cb.isSelected();
           }
         });
	 
	 ////////////////
  	   
         clubt = new JTextField(mer.club,15);
         // The club field starts with mer.club; its text reaches clubstr only if this box is
         // checked when printing.
         clubl = new JCheckBox("Clubname ausgeben:",clubaus);
         clubl.setFont(f4);
	 
	    
 	 contentzeile++;
	 c.fill = GridBagConstraints.HORIZONTAL;
	 c.weightx = 1.0 ;	   
	 c.gridx = 0;
         c.gridy = contentzeile;
         c.insets = new Insets(10,10,10,0);
         c.gridwidth = 1;
         gridbag.setConstraints(clubl,c);
  	 cp.add(clubl);

 	 c.fill = GridBagConstraints.HORIZONTAL;
	 c.weightx = 1.0 ;	   
         c.gridx = 1;
         c.gridy = contentzeile;
         c.insets = new Insets(0,0,0,10);
	 c.gridwidth=3;
         gridbag.setConstraints(clubt,c);
         cp.add(clubt);

///////

         kst = new JTextField("A",3);
         // When checked, kennstr (trimmed) is put in front of the main number; ksl2 controls the
         // identifier on the four corner numbers separately, and both boxes start from kennung.
         ksl = new JCheckBox("zusätzliche Tischkennung:",kennung);
         ksl.setFont(f4);	 
         contentzeile++;
	 c.fill = GridBagConstraints.HORIZONTAL;
	 c.weightx = 1.0 ;	   
         c.gridx = 0;
         c.gridy = contentzeile;
         c.insets = new Insets(10,10,10,0);
         c.gridwidth = 1;
         gridbag.setConstraints(ksl,c);
         cp.add(ksl);

         c.fill = GridBagConstraints.NONE;
         c.weightx = 1.0 ;
         c.gridx = 1;
         c.gridy = contentzeile;
         c.insets = new Insets(0,0,0,10);
         c.gridwidth = 3;
         gridbag.setConstraints(kst,c);
         cp.add(kst);

         // When checked, the corner numbers carry the identifier without a space, the corner arcs
         // use radius 190 and the per-digit nudges and 6/9 periods are skipped.
         ksl2 = new JCheckBox("zusätzliche Tischkennung auch bei den \"Ecknummern\"",kennung);
         ksl2.setFont(f4);
         contentzeile++;
         c.fill = GridBagConstraints.HORIZONTAL;
         c.weightx = 1.0 ;
         c.gridx = 0;
         c.gridy = contentzeile;
         c.insets = new Insets(10,10,10,0);
         c.gridwidth = 3;
         gridbag.setConstraints(ksl2,c);
         cp.add(ksl2);

////////
      
      nst = new JTextField("Nord/Süd -> nächste Runde an Tisch 1 als Ost/West",15);
      // Checking this prints nsstr at the bottom and upside down at the top, and the listener
      // below also clears and disables corner coloring.
      nsl = new JCheckBox("zusätzliche Anweisung für N/S:",nsaus);
      nsl.setFont(f4);	 
      contentzeile++;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.weightx = 1.0 ;	   
      c.gridx = 0;
      c.gridy = contentzeile;
      c.insets = new Insets(10,10,10,0);
      c.gridwidth = 1;
      gridbag.setConstraints(nsl,c);
      cp.add(nsl);

      c.fill = GridBagConstraints.HORIZONTAL;
      c.weightx = 1.0 ;
      c.gridx = 1;
      c.gridy = contentzeile;
      c.insets = new Insets(0,0,0,10);
      c.gridwidth = 3;
      gridbag.setConstraints(nst,c);
      cp.add(nst);
      
      // Default O/W text with the %n% placeholder, which becomes the card's table number; on A4 a
      // "/n" inside this text starts a new line.
      owt = new JTextField("Ost/West -> nächste Runde an Tisch %n% als Nord/Süd",15);
      owl = new JCheckBox("zusätzliche Anweisung für O/W:",owaus);
      owl.setFont(f4);	 
      contentzeile++;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.weightx = 1.0 ;	   
      c.gridx = 0;
      c.gridy = contentzeile;
      c.insets = new Insets(10,10,10,0);
      c.gridwidth = 1;
      gridbag.setConstraints(owl,c);
      cp.add(owl);

      c.fill = GridBagConstraints.HORIZONTAL;
      c.weightx = 1.0 ;	   
      c.gridx = 1;
      c.gridy = contentzeile;
      c.insets = new Insets(0,0,0,10);
      c.gridwidth = 3;
      gridbag.setConstraints(owt,c);
      cp.add(owt);

/////////


      JLabel cl = new JLabel("Anzahl Exemplare je Seite: ");
      c.fill = GridBagConstraints.NONE;
      cl.setFont(f4);
      contentzeile++;
      c.gridx = 0;
      c.gridy = contentzeile;
      c.anchor = GridBagConstraints.EAST;
      c.insets = new Insets(10,10,10,10);
      c.gridwidth = 1;      
      gridbag.setConstraints(cl,c);      
      cp.add(cl);

      // Passed unchanged as the Copies attribute of the print request.
      copf = new WholeNumberField(1,3);
      c.fill = GridBagConstraints.NONE;
      c.weightx = 1.0;
      c.gridx = 1;
      c.gridy = contentzeile;
      c.gridwidth = 1;
      c.anchor = GridBagConstraints.WEST;
      c.insets = new Insets(0,0,0,10);
      gridbag.setConstraints(copf,c);
      cp.add(copf);
/////////
          
      contentzeile++;
      JLabel forml = new JLabel("Ausgabeformat:");
      forml.setFont(f4);
      c.fill = GridBagConstraints.NONE;
      c.weightx = 1.0;	   
      c.gridx = 0;
      c.gridy = contentzeile;
      c.gridwidth = 1;
      c.insets = new Insets(10,10,0,10);
      c.anchor = GridBagConstraints.EAST;
      gridbag.setConstraints(forml,c);
      cp.add(forml);
    
      // Starts selected from ausdina4, which defaults to true, so field and button agree from the
      // start.
      JRadioButton format1 =new JRadioButton("DIN A4",ausdina4);
      format1.setFont(f4);
      c.fill = GridBagConstraints.NONE;
      c.weightx = 1.0;	   
      c.gridx = 1;
      c.gridy = contentzeile;
      c.gridwidth = 1;
      c.anchor = GridBagConstraints.WEST;
      c.insets = new Insets(10,0,0,0);
      gridbag.setConstraints(format1,c);      
      cp.add(format1);
    
      JRadioButton format2 =new JRadioButton("DIN A5");
      format2.setFont(f4);
      c.fill = GridBagConstraints.NONE;
      c.weightx = 0.0;	   
      c.gridx = 2;
      c.gridy = contentzeile;
      c.gridwidth = 2;
      c.insets = new Insets(10,10,0,0);
      gridbag.setConstraints(format2,c);
      cp.add(format2);

      ButtonGroup formbg = new ButtonGroup();
      formbg.add(format1);
      formbg.add(format2);    
    
      contentzeile++;
      format3=    new JCheckBox("Ecknummern farbig hinterlegen",eckenfarbig);         
      format3.setFont(f4);
      c.fill = GridBagConstraints.NONE;
      c.weightx = 1.0;	   
      c.gridx = 1;
      c.gridy = contentzeile;
      c.gridwidth = 3;
      c.insets = new Insets(0,0,0,10);
      gridbag.setConstraints(format3,c);
      cp.add(format3);
    
      // Combo of color swatches: each item is an FLabel carrying its Color and a ColorSwatch icon,
      // and the renderer shows only the icon.
      bfarbe  = new JComboBox();
      ComboBoxRenderer renderer = new ComboBoxRenderer();
      // Fixes each list cell at 80 by 20 pixels.
      renderer.setPreferredSize(new Dimension(80, 20));
      bfarbe.setRenderer(renderer);
      bfarbe.setMaximumRowCount(5);
        
      for (int i=0;i<farben.size();i++)
      { FLabel sc = new FLabel();
        sc.farbe = (Color)(farben.elementAt(i));
        ColorSwatch sw = new ColorSwatch((Color)(farben.elementAt(i)));
        sc.setIcon(sw);
        bfarbe.addItem(sc);
      }
      // Selected before the listener is attached, so aktfarbe is primed by hand on the next line
      // rather than by an event.
      bfarbe.setSelectedIndex(0);
      aktfarbe = ((FLabel)(bfarbe.getSelectedItem())).farbe;
      // Keeps aktfarbe equal to the selected item's color; colors added with the new-color button
      // become current only once picked here.
      bfarbe.addActionListener(new java.awt.event.ActionListener() 
      { public void actionPerformed(ActionEvent e) 
        { aktfarbe = ((FLabel)(((JComboBox)e.getSource()).getSelectedItem())).farbe;
	}
      });

      contentzeile++;
      JLabel fl = new JLabel("Farbe:");      
      fl.setFont(f4);
      c.fill = GridBagConstraints.NONE;
      c.weightx = 0.0;
      c.gridx = 1;
      c.gridy = contentzeile;
      c.gridwidth = 1;      
      c.insets = new Insets(0,21,10,0);
      gridbag.setConstraints(fl,c);
      cp.add(fl);
    
      c.fill = GridBagConstraints.NONE;
      c.weightx = 1.0;
      c.gridx = 2;
      c.gridy = contentzeile;
      c.gridwidth = 2;
      c.insets = new Insets(0,0,10,10);
      gridbag.setConstraints(bfarbe,c);
      cp.add(bfarbe);
	 
      // Choosing A4 enables corner coloring unless the N/S box is checked; choosing A5 clears and
      // disables it, because printDINA5 draws no corner arcs.
      format1.addActionListener(new java.awt.event.ActionListener() 
      { public void actionPerformed(ActionEvent e) 
        {   
          JRadioButton rb = (JRadioButton)e.getSource();
          ausdina4 =  rb.isSelected();
          if (ausdina4)
          { format3.setEnabled(!nsl.isSelected()); }
          else
          { format3.setSelected(false);
	    format3.setEnabled(false);}
        }
      });
      
      // Clicking A5 selects it, so ausdina4 becomes false and the corner-color box is cleared and
      // disabled.
      format2.addActionListener(new java.awt.event.ActionListener() 
      { public void actionPerformed(ActionEvent e) 
        {               
          JRadioButton rb = (JRadioButton)e.getSource();
          ausdina4 = !rb.isSelected();
          if (ausdina4)
          { format3.setEnabled(!nsl.isSelected()); }
          else
          { format3.setSelected(false);
	    format3.setEnabled(false);}
        }
       });
   
      // Checking N/S clears and disables corner coloring; unchecking re-enables it only while A4
      // is selected, the same rule the format listeners keep.
      nsl.addActionListener(new java.awt.event.ActionListener() 
      { public void actionPerformed(ActionEvent e) 
        { if (nsl.isSelected())
	  { 
            format3.setSelected(false);
	    format3.setEnabled(false);
	  }
          else
	  { format3.setEnabled(format1.isSelected()); }
        }
      });
///////      
      JPanel buttonpane = getbuttons();   
      contentzeile++;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.weightx = 1.0;	   
      c.gridx = 0;
      c.gridy = contentzeile;
      c.gridwidth = 3;
      gridbag.setConstraints(buttonpane,c);
      cp.add(buttonpane);
    
      // The whole grid panel goes into the content pane as one piece.
      contentpane.add(cp);


  }  // Konstruktor Ende
  
  //------------------------------------------------------------------------------------

  private JPanel getbuttons() 
  { JPanel but = new JPanel();
    
      // Provides printbutton2, exitbutton and neubutton; listeners are attached here and the
      // buttons are added in print, exit, new-color order.
      Button bu = new Button();       // Drucken, Abbruch, neue Farbe

      bu.exitbutton.addActionListener(new java.awt.event.ActionListener() 
      {
        public void actionPerformed(ActionEvent e) 
        {
          // Closes this internal frame; the settings held in its fields go with it.
          dispose();
	}
      });	

      bu.neubutton.addActionListener(new java.awt.event.ActionListener() 
      {
        public void actionPerformed(ActionEvent e) 
        {  Color cneu = JColorChooser.showDialog( null,"Hintergrundfarbe",aktfarbe);
           // showDialog returns null on cancel, so nothing is added; a chosen color is appended as
           // a new swatch but not selected.
           if (cneu != null)
	   { FLabel sc = new FLabel();
	     sc.farbe = cneu;
             ColorSwatch sw = new ColorSwatch(cneu);
             sc.setIcon(sw);
             bfarbe.addItem(sc);
           }
	}
      });

      bu.printbutton2.addActionListener(new java.awt.event.ActionListener() 
      {
        public void actionPerformed(ActionEvent e) 
        {
          // Every input is copied into fields before the job starts, because print is called back
          // later and reads only these fields.
          von      = vont.getValue();
          bis      = bist.getValue();
          clubaus  = clubl.isSelected();
	  nsaus    = nsl.isSelected();
	  owaus    = owl.isSelected();
	  kennung  = ksl.isSelected();
          kennung2 = ksl2.isSelected();

          // clubstr and kennstr are cleared each time so an unchecked option prints nothing; nsstr
          // and owstr keep earlier values, but they are read only when nsaus or owaus is set.
          clubstr = ""; kennstr = "";
	  if (clubaus)
	  { clubstr = clubt.getText(); }
	  if (nsaus)
	  { nsstr = nst.getText(); }
	  if (owaus)
	  { owstr = owt.getText(); }
	  if (kennung)
	  { kennstr = kst.getText(); }
          eckenfarbig = format3.isSelected();
	  int copies = copf.getValue();
                
         PrinterJob pj = PrinterJob.getPrinterJob();
         pj.setJobName("Tischnummern");              
         // Paper sizes are in 1/72 inch: 576 by 864 is 8 by 12 inches, and the imageable area
         // starts 18 units (a quarter inch) from the left, 558 wide and the full 864 high; print
         // takes width and height from the imageable area of the PageFormat it is given.
         PageFormat pfd = new PageFormat();
         Paper pa = pfd.getPaper();
         pa.setSize(576,864);
         pa.setImageableArea(18,0,558,864);
         pfd.setPaper(pa);         
         pj.setPrintable(Tischnummer.this, pfd);
              
        // Requests portrait A4, the copy count, and a printable area starting 23 mm from the left
        // edge, 210 mm wide and 297 mm high.
        PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
        aset.add(OrientationRequested.PORTRAIT);
	aset.add(new JobName("Merlin: Tischnummern",null));
        aset.add(new Copies(copies));
	aset.add(MediaSizeName.ISO_A4); 
	aset.add(new  MediaPrintableArea(23,0,210,297,MediaPrintableArea.MM));

	try { 
	  // Picks entry mer.printer of mer.printerservices; an index outside the array throws and
	  // lands in the catch below like any other print failure.
	  pj.setPrintService(mer.printerservices[mer.printer]);
	  // No print dialog is shown; the job goes straight to the chosen service. Any exception is
	  // printed to stderr and shown in a message, and the frame stays open.
	  pj.print(aset);
	} catch(Exception ex) 
	 { ex.printStackTrace();
	   JOptionPane.showMessageDialog(Tischnummer.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Tischnummern",JOptionPane.ERROR_MESSAGE);
	 }   
       }
     }
    );	
  		  
    but.add(bu.printbutton2);
    but.add(bu.exitbutton);
    but.add(bu.neubutton);
    return but;
  } // Ende ButtonPanel
  
  //------------------------------------------------------------------------------------
  // Printable: DIN A4 eine Tischnummer je Seite, DIN A5 zwei Tischnummern je Seite

  public int print(Graphics g, PageFormat pf, int pi) throws PrinterException 
  {
    // A4 puts one table on each page, so page index pi shows von+pi; A5 puts two, so pi shows
    // von+2*pi and printDINA5 adds the next one. Example: von 3 and bis 8 on A5 give pages 3/4,
    // 5/6, 7/8, then index 3 maps to 9 > 8 and ends the job.
    if (ausdina4)            // DIN A 4
    { aktnr=pi+von; }  
    else                     // DINA 5
    { aktnr=pi*2+von; }

    // Returning NO_SUCH_PAGE for the first number past bis ends the job, and if von > bis nothing
    // prints; because aktnr is recomputed from pi, repeated calls for one index draw the same
    // page.
    if (aktnr > bis)
    { return NO_SUCH_PAGE; }

    Graphics2D g2 = (Graphics2D)g;

    // Stored in fields because the layout methods read them; they are refreshed on every call.
    height = pf.getImageableHeight();
    width  = pf.getImageableWidth();

    // Moves the origin to the imageable corner so every drawing coordinate counts from the
    // top-left of the printable area.
    g2.translate(pf.getImageableX(), pf.getImageableY());
    g2.setColor(Color.black);
    g2.translate(0,0);

    // Clipping to the printable area trims the corner arcs of printDINA4, which are drawn as parts
    // of circles centred on the page corners.
    g2.setClip(0,0,(int)width, (int)height);
    if (ausdina4)
    { printDINA4(g2); }
    else
    { printDINA5(g2); }


    return PAGE_EXISTS;

  }   // Ende print

//------------------------------------------------------------------------------------

  public void printDINA5(Graphics2D g2)
  {
    // Draws two framed cards, the upper one for aktnr and, if aktnr+1 <= bis, the lower one for
    // aktnr+1; the left quarter holds the arrow image and the right half the club name, "Tisch"
    // and the number, with regu shifting that text left and regu2 shifting the image when the
    // number is too wide.
    g2.setFont(f6);
    int regu=0,regu2=0;
    int hoch=36;
    // Fixed height makes height/2 = 414 the offset of the second card, whatever the imageable
    // height of the page.
    height = 828; // zwei Tischnummern auf einer Seite

    // Three-digit numbers start with a shift of 50 for the text and 20 for the image; the overflow
    // test below may replace these.
    if (aktnr>99)
    { regu=50; regu2=20; }

    String pstr = aktnr+"";
    // 6 and 9 read as each other when turned over, so without an identifier they get a trailing
    // period.
    if ((!kennung)&&((aktnr==6)||(aktnr==9)))
    { pstr = pstr+"."; }
    // Below 10 a space separates identifier and number; from 10 on they are joined.
    if (kennung)
      { if (aktnr < 10) pstr = kennstr.trim() + " " + pstr; else pstr = kennstr.trim() + pstr; }

    // Centring the number in the right half puts its right edge at width/2 + (width/2 + w)/2; past
    // width-25, regu becomes the overflow and the image moves by half of it, capped so its left
    // edge stays at or right of -25. Example: width 558 and w 300 give 568.5 > 533, so regu 35 and
    // regu2 17.
    if ((int)( width/2 + (width/2+g2.getFontMetrics().stringWidth(pstr))/2) > width-25 )
    { regu =  (int)(width/2 + (width/2+g2.getFontMetrics().stringWidth(pstr))/2-width+25) ;
      regu2 = regu/2;

      if ((int)((width)/4-67) < regu2-25)
      { regu2 = (int)((width)/4-67)+25; }
    }    
    // The x term centres the text in the right half, then subtracts regu; club and "Tisch" get the
    // same shift so the block stays aligned.
    g2.drawString(pstr,(int)(width/2+(width/2-g2.getFontMetrics().stringWidth(pstr))/2 - regu),300+hoch);
    // With a club name three lines stack at 76, 156 and 336; without it "Tisch" moves up to 126.
    if (clubaus)
    { g2.setFont(f2);
      pstr = clubstr;

      g2.drawString(pstr,(int)(width/2+(width/2-g2.getFontMetrics().stringWidth(pstr))/2 - regu),40+hoch);
      g2.setFont(f5);
      pstr = "Tisch";
      g2.drawString(pstr,(int)(width/2+(width/2-g2.getFontMetrics().stringWidth(pstr))/2 - regu),120+hoch);
    }
    else
    { g2.setFont(f5);
      pstr = "Tisch";
      g2.drawString(pstr,(int)(width/2+(width/2-g2.getFontMetrics().stringWidth(pstr))/2 - regu),90+hoch);
    }
    // Rotating by pi about the image centre (width/4 - 5 - regu2, 206) turns the arrow upside
    // down; the second pi rotation after drawing completes a full turn and restores the transform.
    if (auspfoben)
    { g2.rotate(Math.PI,(int)(width/4 -5)-regu2,170+hoch); }

    g2.drawImage(ni,(int)(width/4 - 67) -regu2,20+hoch,125,300,this);
    if (auspfoben)
    { g2.rotate(Math.PI,(int)(width/4 -5)-regu2,170+hoch); }

    g2.setFont(f1);
    // Footer with the version fields of mer, right-aligned 40 units from the right edge, just
    // inside the frame's bottom line at 378.
    pstr = "Tischnummern Merlin V "+mer.versiona+"."+mer.versionb+mer.versionc;
    g2.drawString(pstr,(int)(width-40-
        g2.getFontMetrics().stringWidth(pstr)),338+hoch);    
    // Frame of the first card, from x 20 to width-20 and y 36 to 378.
    g2.drawLine(20,hoch,20,342+hoch);
    g2.drawLine(20,hoch,(int)width-20,hoch);    
    g2.drawLine((int)width-20,hoch,(int)width-20,342+hoch);
    g2.drawLine(20,342+hoch,(int)width-20,342+hoch);
    
    if (nsaus)
    { g2.setFont(f4);
      int hindex = -1;
      pstr    = nsstr;
      // %n% bzw. %n+x% / %n-x% durch die (verschobene) Tischnummer ersetzen
      if ( (hindex = nsstr.indexOf("%n") ) >= 0)
      { String hstr1 = nsstr.substring(0,hindex);
        // hstr2 starts right after "%n"; the text up to the next % is an optional signed offset.
        // Example: aktnr 4 and "an Tisch %n+2% als" give "an Tisch 6 als", "%n%" gives 4, and with
        // no closing % the rest after %n is kept as it is; any sign but + subtracts, and
        // non-digits in the offset make parseInt throw NumberFormatException out of print.
        String hstr2 = nsstr.substring(hindex+2);
        int hindex2 = hstr2.indexOf("%");
        String hstr3 = hstr2.substring(hindex2+1);
        int hind = aktnr;
        if (hindex2 > 1)
        { String hstr4 = hstr2.substring(0,1);
          int hind1 = Integer.parseInt(hstr2.substring(1,hindex2));
          if (hstr4.equals("+")) hind = hind+hind1; else hind = hind-hind1;
        }
        pstr = hstr1+hind+hstr3;
      }
      // Drawn centred below the frame at 395 and again upside down at 21 above it; rotating about
      // the right end of the centred text and drawing from that point lays the flipped copy over
      // the same horizontal span.
      g2.drawString(pstr,(int)(20+(width-40-g2.getFontMetrics().stringWidth(pstr))/2),359+hoch);
      g2.rotate(Math.PI,
          20+g2.getFontMetrics().stringWidth(pstr)+(width-40-g2.getFontMetrics().stringWidth(pstr))/2,
          hoch-15) ;                //Sueden unten
      g2.drawString(pstr,(int)
          (20+g2.getFontMetrics().stringWidth(pstr)+(width-40-g2.getFontMetrics().stringWidth(pstr))/2),
          hoch-15);
      g2.rotate(-Math.PI,
          20+g2.getFontMetrics().stringWidth(pstr)+(width-40-g2.getFontMetrics().stringWidth(pstr))/2,
          hoch-15) ;
    }

    if (owaus)    
    { g2.setFont(f4);
      int hindex = -1;
      pstr    = owstr;
      // Same placeholder rule as the N/S text, applied to the first %n only, with no "/n" line
      // split in this layout.
      if ( (hindex = owstr.indexOf("%n") ) >= 0)
      { String hstr1 = owstr.substring(0,hindex);
        String hstr2 = owstr.substring(hindex+2);
        int hindex2 = hstr2.indexOf("%");
        String hstr3 = hstr2.substring(hindex2+1);
        int hind = aktnr;
        if (hindex2 > 1)
          { String hstr4 = hstr2.substring(0,1);
            int hind1 = Integer.parseInt(hstr2.substring(1,hindex2));
            if (hstr4.equals("+")) hind = hind+hind1; else hind = hind-hind1;
          }
        pstr = hstr1+hind+hstr3;
      }
      // Turned 90 degrees at the left margin (x 3) and 270 degrees at the right (width-3);
      // starting at (412 - w)/2 the text of width w runs down to (412 + w)/2, centring it on 206,
      // the middle of the card.
      g2.rotate(Math.PI/2,3,(376-g2.getFontMetrics().stringWidth(pstr)+hoch)/2);
      g2.drawString(pstr,3,(376-g2.getFontMetrics().stringWidth(pstr)+hoch)/2);
      g2.rotate(-Math.PI/2,3,(376-g2.getFontMetrics().stringWidth(pstr)+hoch)/2);
      g2.rotate(3*Math.PI/2,width-3,g2.getFontMetrics().stringWidth(pstr)+(376-g2.getFontMetrics().stringWidth(pstr)+hoch)/2);
      g2.drawString(pstr,(int)(width-3),g2.getFontMetrics().stringWidth(pstr)+(376-g2.getFontMetrics().stringWidth(pstr)+hoch)/2);
      g2.rotate(-3*Math.PI/2,width-3,g2.getFontMetrics().stringWidth(pstr)+(376-g2.getFontMetrics().stringWidth(pstr)+hoch)/2);
    }

    // Second card only while aktnr+1 is in range, otherwise the lower half stays empty; regu and
    // regu2 carry over from the first card unless the overflow test below sets them again.
    if (aktnr+1<=bis)
    { g2.setFont(f6);
      pstr = ""+(aktnr+1);
      // aktnr 5 or 8 means the second number is 6 or 9, which get the period; the space test uses
      // aktnr < 9 so it still checks the second number against 10.
      if ((!kennung)&&((aktnr==5)||(aktnr==8)))
      { pstr = (aktnr+1)+"."; }
      if (kennung)
      { if (aktnr < 9) pstr = kennstr.trim() + " " + pstr; else pstr = kennstr.trim() + pstr; }
      if ((int)( width/2+(width/2+g2.getFontMetrics().stringWidth(pstr))/2) > width-25 )
      { regu = (int)(width/2 + (width/2+g2.getFontMetrics().stringWidth(pstr))/2-width+25) ;
        regu2 = regu/2;

        if ((int)((width)/4-67) < regu2-25)
        { regu2 = (int)((width)/4-67)+25; }
      }

      // Same layout as the first card moved down by height/2 + 9 = 423, so the second frame runs
      // from 459 to 801.
      g2.drawString(pstr,(int)(width/2+(width/2-g2.getFontMetrics().stringWidth(pstr))/2 - regu),(int)height/2 + 309+hoch);
      if (clubaus)
      { g2.setFont(f2);
        pstr = clubstr;
        g2.drawString(pstr,(int)(width/2+(width/2-g2.getFontMetrics().stringWidth(pstr))/2 - regu),(int)height/2 + 49+hoch);
        g2.setFont(f5);
        pstr = "Tisch";

        g2.drawString(pstr,(int)(width/2+(width/2-g2.getFontMetrics().stringWidth(pstr))/2 - regu),(int)height/2 + 129+hoch);
      }
      else
      { g2.setFont(f5);
        pstr = "Tisch";
        g2.drawString(pstr,(int)(width/2+(width/2-g2.getFontMetrics().stringWidth(pstr))/2 - regu),(int)height/2 + 99+hoch);
      }
      if (auspfoben)
      { g2.rotate(Math.PI,(int)(width/4 -5)-regu2,(int)height/2 + 179+hoch); }

      g2.drawImage(ni,(int)(width/4 - 67) -regu2,(int)height/2 + 29+hoch,125,300,this);
      if (auspfoben)
      { g2.rotate(Math.PI,(int)(width/4 -5)-regu2,(int)height/2 + 179+hoch); }

      g2.setFont(f1);
      pstr = "Tischnummern Merlin V "+mer.versiona+"."+mer.versionb+mer.versionc;
      g2.drawString(pstr,(int)(width-40-
          g2.getFontMetrics().stringWidth(pstr)),(int)height/2 + 347 +hoch);
      g2.drawLine((int)width-20,(int)height/2 + 9+hoch,(int)width-20,(int)height/2 + 351+hoch); 
      g2.drawLine(20,(int)height/2 + 9+hoch,(int)width-20,(int)height/2 + 9+hoch);
      g2.drawLine(20,(int)height/2 + 351+hoch,(int)width-20,(int)height/2 + 351+hoch);
      g2.drawLine(20,(int)height/2 + 9+hoch,20,(int)height/2 + 351+hoch);

      if (nsaus)
      { g2.setFont(f4);
          int hindex = -1;
          pstr    = nsstr;
          if ( (hindex = nsstr.indexOf("%n") ) >= 0)
          { String hstr1 = nsstr.substring(0,hindex);
            String hstr2 = nsstr.substring(hindex+2);
            int hindex2 = hstr2.indexOf("%");
            String hstr3 = hstr2.substring(hindex2+1);
            // Placeholders on the second card resolve against aktnr+1.
            int hind = aktnr+1;
            if (hindex2 > 1)
            { String hstr4 = hstr2.substring(0,1);
              int hind1 = Integer.parseInt(hstr2.substring(1,hindex2));
              if (hstr4.equals("+")) hind = hind+hind1; else hind = hind-hind1;
            }
            pstr = hstr1+hind+hstr3;
          }
        // Drawn below the second frame at 818 and upside down at 442, just above it.
        g2.drawString(pstr,(int)(20+(width-40-g2.getFontMetrics().stringWidth(pstr))/2),(int)height/2 + 368 +hoch);
        g2.rotate(Math.PI,
            20+g2.getFontMetrics().stringWidth(pstr)+(width-40-g2.getFontMetrics().stringWidth(pstr))/2,
            height/2-8+hoch) ;
        g2.drawString(pstr,(int)
            (20+g2.getFontMetrics().stringWidth(pstr)+(width-40-g2.getFontMetrics().stringWidth(pstr))/2),
            (int)height/2 - 8+hoch);
        g2.rotate(-Math.PI,
            20+g2.getFontMetrics().stringWidth(pstr)+(width-40-g2.getFontMetrics().stringWidth(pstr))/2,
            height/2-8+hoch) ;
      }

      if (owaus)    
      { g2.setFont(f4);
        int hindex = -1;
        pstr=owstr;
        if ( (hindex = owstr.indexOf("%n") ) >= 0)
        { String hstr1 = owstr.substring(0,hindex);
          String hstr2 = owstr.substring(hindex+2);
          int hindex2 = hstr2.indexOf("%");
          String hstr3 = hstr2.substring(hindex2+1);
          int hind = aktnr+1;
          if (hindex2 > 1)
          { String hstr4 = hstr2.substring(0,1);
            int hind1 = Integer.parseInt(hstr2.substring(1,hindex2));
            if (hstr4.equals("+")) hind = hind+hind1; else hind = hind-hind1;
          }
          pstr = hstr1+hind+hstr3;
        }
        // Centred on about 630, the middle of the second frame; the right-hand copy starts at 828
        // - (394 - w)/2 and runs up to reach the same centre.
        g2.rotate(Math.PI/2,3,height/2 + (376-g2.getFontMetrics().stringWidth(pstr))/2 +27);
        g2.drawString(pstr,3,
          (int)(height/2 + (376-g2.getFontMetrics().stringWidth(pstr))/2 +27));
        g2.rotate(-Math.PI/2,3,height/2 + (376-g2.getFontMetrics().stringWidth(pstr))/2 +27);

        g2.rotate(3*Math.PI/2,width-3,height-(394-g2.getFontMetrics().stringWidth(pstr))/2);
        g2.drawString(pstr,(int)(width-3),(int)
          (height-(394-g2.getFontMetrics().stringWidth(pstr))/2));
        g2.rotate(-3*Math.PI/2,width-3,height-(394-g2.getFontMetrics().stringWidth(pstr))/2);
      }
    }
  }
    
  //--------------------------------------------------
  public void printDINA4 (Graphics2D g2)
  { int tischnr = aktnr;
    // Draws one card for aktnr: number, optional club and "Tisch"/"Table", the arrow, optional
    // compass letters, then either the N/S text or the corner arcs, the O/W text at both side
    // edges and the number diagonally in all four corners. abstandr is the corner numbers'
    // distance from the page edges; hoch offsets the south layout and the top and bottom text
    // lines.
    int abstandr=15;
    int hoch=36;

    g2.setFont(f6);

    int posy0=0,posx0=0;
    String pstr = tischnr+"";
    if ((!kennung)&&((tischnr==6)||(tischnr==9)))
    { pstr = pstr+"."; }
    // In this layout the identifier is always followed by a space.
    if (kennung) pstr= kennstr.trim()+" "+pstr;

    // Read from the south: arrow at the top, then club at height/2-4, "Tisch" at height/2+65 and
    // the number at height/2+245, all centred across the full width.
    if (!austextoben)
    { g2.drawString(pstr,(int)((width-g2.getFontMetrics().stringWidth(pstr))/2),(int)(height/2+209+hoch));

      if (clubaus)
      { g2.setFont(f2);
        pstr = clubstr;
        g2.drawString(pstr,(int)((width-g2.getFontMetrics().stringWidth(pstr))/2),(int)(height/2 -40+hoch));
        g2.setFont(f5);
        pstr = "Tisch";
        if (englisch)
        { pstr = "Table"; }
        g2.drawString(pstr,(int)((width-g2.getFontMetrics().stringWidth(pstr))/2),(int)(height/2+29+hoch));
      }
      else
      { g2.setFont(f5);
        pstr = "Tisch";
        if (englisch)
        { pstr = "Table"; }
        g2.drawString(pstr,(int)((width-g2.getFontMetrics().stringWidth(pstr))/2),(int)(height/2+29+hoch));
      }

      // Upright by default; with auspfoben it is turned about its centre (width/2, 206), and the
      // second pi rotation completes a full turn.
      if (auspfoben)
      { g2.rotate(Math.PI,(int)(width/2),170+hoch); } 

      g2.drawImage(ni,(int)(width/2 - 62),20+hoch,125,300,this);

      if (auspfoben)
      { g2.rotate(Math.PI,(int)(width/2),170+hoch); }

      // For a reader in the south, W goes on the left edge turned 90 degrees, O or E on the right
      // turned 270, and S upright at the bottom where the N/S text would sit.
      if (auszusatzhimmel&&!auspfoben)
      { g2.setFont(f5);
        pstr = "W";
        // Each side letter is centred on height/2: the 90 degree turn makes it run down from
        // height/2 - w/2, the 270 degree turn on the right makes it run up from height/2 + w/2.
        g2.rotate(Math.PI/2,13+g2.getFontMetrics().getHeight()*0,height/2 - g2.getFontMetrics().stringWidth(pstr) /2) ;
        g2.drawString(pstr,13+g2.getFontMetrics().getHeight()*0,(int)(height/2 - g2.getFontMetrics().stringWidth(pstr) /2));
        g2.rotate(-Math.PI/2,13+g2.getFontMetrics().getHeight()*0,height/2 - g2.getFontMetrics().stringWidth(pstr) /2) ;
        
        pstr = "O";
        if (englisch)
        { pstr = "E"; }
        g2.rotate(3*Math.PI/2,width-13-g2.getFontMetrics().getHeight()*0,height/2 + g2.getFontMetrics().stringWidth(pstr) / 2) ;
        g2.drawString(pstr,(int)(width-13)-g2.getFontMetrics().getHeight()*0,(int)(height/2 + g2.getFontMetrics().stringWidth(pstr) / 2));
        g2.rotate(-3*Math.PI/2,width-13-g2.getFontMetrics().getHeight()*0,height/2 + g2.getFontMetrics().stringWidth(pstr) / 2) ;

        pstr = "S";
        g2.drawString(pstr,(int)(20+(width-40-g2.getFontMetrics().stringWidth(pstr))/2),(int)height/2 + 368 +hoch);

      }

    }
    else 
    { int korrektury = 65;
      korrektury=0;
      // Read from the north: number on the centre line, "Tisch" 175 and club 255 above it, arrow
      // near the bottom.
      g2.drawString(pstr,(int)((width-g2.getFontMetrics().stringWidth(pstr))/2),(int)(height/2)+korrektury);
      
      if (clubaus)
      { g2.setFont(f2);
        pstr = clubstr;
        g2.drawString(pstr,(int)((width-g2.getFontMetrics().stringWidth(pstr))/2),(int)(height/2 - 255+korrektury));
        g2.setFont(f5);
        pstr = "Tisch";
        
        if (englisch)
        { pstr = "Table"; }
        g2.drawString(pstr,(int)((width-g2.getFontMetrics().stringWidth(pstr))/2),(int)(height/2 - 175+korrektury));
      }
      else
      { g2.setFont(f5);
        pstr = "Tisch";

        if (englisch)
        { pstr = "Table"; }
        g2.drawString(pstr,(int)((width-g2.getFontMetrics().stringWidth(pstr))/2),(int)(height/2 - 175+korrektury));
      }
      
      // Here the arrow is turned by default and left upright with auspfoben, the reverse of the
      // south layout, so the option flips it on either side.
      if (!auspfoben)
      { g2.rotate(Math.PI,(int)(width/2),height-130-hoch); }
      
      g2.drawImage(ni,(int)(width/2 - 60),(int)(height-320),125,300,this);
      
      if (!auspfoben)
      { g2.rotate(Math.PI,(int)(width/2),height-130-hoch); }

      // Mirrors the south layout: O or E on the left, W on the right, and S turned 180 degrees at
      // the top edge at 21 with the same right-end pivot as the upside-down N/S copy.
      if (auszusatzhimmel&&!auspfoben)
      { g2.setFont(f5);
        pstr = "O";
        if (englisch)
        { pstr = "E"; }
        g2.rotate(Math.PI/2,13+g2.getFontMetrics().getHeight()*0,height/2 - g2.getFontMetrics().stringWidth(pstr) /2) ;
        g2.drawString(pstr,13+g2.getFontMetrics().getHeight()*0,(int)(height/2 - g2.getFontMetrics().stringWidth(pstr) /2));
        g2.rotate(-Math.PI/2,13+g2.getFontMetrics().getHeight()*0,height/2 - g2.getFontMetrics().stringWidth(pstr) /2) ;
        
        pstr = "W";
        g2.rotate(3*Math.PI/2,width-13-g2.getFontMetrics().getHeight()*0,height/2 + g2.getFontMetrics().stringWidth(pstr) / 2) ;
        g2.drawString(pstr,(int)(width-13)-g2.getFontMetrics().getHeight()*0,(int)(height/2 + g2.getFontMetrics().stringWidth(pstr) / 2));
        g2.rotate(-3*Math.PI/2,width-13-g2.getFontMetrics().getHeight()*0,height/2 + g2.getFontMetrics().stringWidth(pstr) / 2) ;
        
        pstr = "S";
        g2.rotate(Math.PI,
           20+g2.getFontMetrics().stringWidth(pstr)+(width-40-g2.getFontMetrics().stringWidth(pstr))/2,
           hoch-15) ;                //Sueden unten
        g2.drawString(pstr,(int)
           (20+g2.getFontMetrics().stringWidth(pstr)+(width-40-g2.getFontMetrics().stringWidth(pstr))/2),
           hoch-15);
        g2.rotate(-Math.PI,
           20+g2.getFontMetrics().stringWidth(pstr)+(width-40-g2.getFontMetrics().stringWidth(pstr))/2,
           hoch-15) ;

      }
      
    }    // Einfachausgabe Ende

    // N/S text and corner arcs exclude each other: with nsaus the text goes to the bottom at
    // height/2+404 and upside down at 21, otherwise the arcs are drawn.
    if (nsaus)
    { g2.setFont(f4);
      int hindex = -1;
      pstr    = nsstr;
      if ( (hindex = nsstr.indexOf("%n") ) >= 0)
      { String hstr1 = nsstr.substring(0,hindex);
        String hstr2 = nsstr.substring(hindex+2);
        int hindex2 = hstr2.indexOf("%");
        String hstr3 = hstr2.substring(hindex2+1);
        // Placeholders resolve against tischnr with the same offset rule as in printDINA5.
        int hind = tischnr;
        if (hindex2 > 1)
        { String hstr4 = hstr2.substring(0,1);
          int hind1 = Integer.parseInt(hstr2.substring(1,hindex2));
          if (hstr4.equals("+")) hind = hind+hind1; else hind = hind-hind1;
        }
        pstr = hstr1+hind+hstr3;
      }
      g2.drawString(pstr,(int)(20+(width-40-g2.getFontMetrics().stringWidth(pstr))/2),(int)height/2 + 368 +hoch);
      g2.rotate(Math.PI,
          20+g2.getFontMetrics().stringWidth(pstr)+(width-40-g2.getFontMetrics().stringWidth(pstr))/2,
          hoch-15) ;                //Sueden unten
      g2.drawString(pstr,(int)
          (20+g2.getFontMetrics().stringWidth(pstr)+(width-40-g2.getFontMetrics().stringWidth(pstr))/2),
          hoch-15);
      g2.rotate(-Math.PI,
          20+g2.getFontMetrics().stringWidth(pstr)+(width-40-g2.getFontMetrics().stringWidth(pstr))/2,
          hoch-15) ;
    }
    else
    {
      // Viertelkreise in den vier Ecken (Radius 170, mit Kennung 190, ab Tisch 100 200)
      
      if (eckenfarbig)
      { g2.setColor(aktfarbe);      
        // Fill first, outline in black after the color is reset. Each arc is a circle centred on a
        // page corner, and start and extent cover the quarter inside the page, e.g. top-left
        // sweeps 0 to -90 degrees, below and right of its centre; the clip trims the rest.
        // kennung2 takes radius 190 even for numbers of 100 and up.
        if (kennung2)
	{ g2.fillArc(-190,-190,380,380,0,-90);
          g2.fillArc((int)width-190,-190,380,380,-90,-180);
          g2.fillArc((int)width-190,(int)height-190,380,380,-180,-270);
          g2.fillArc(-190,(int)height-190,380,380,0,90);
	}
	else if (tischnr<100)
        { g2.fillArc(-170,-170,340,340,0,-90);
          g2.fillArc((int)width-170,-170,340,340,-90,-180);
          g2.fillArc((int)width-170,(int)height-170,340,340,-180,-270);
          g2.fillArc(-170,(int)height-170,340,340,0,90);
	}
	else
        { g2.fillArc(-200,-200,400,400,0,-90);
          g2.fillArc((int)width-200,-200,400,400,-90,-180);
          g2.fillArc((int)width-200,(int)height-200,400,400,-180,-270);
          g2.fillArc(-200,(int)height-200,400,400,0,90);
	}
	g2.setColor(Color.black);
      }
      
      // The outline radius follows the arc radius rule in the comment above, the same rule as the
      // fill radius.
      if (kennung2)
      { g2.drawArc(-190,-190,380,380,0,-90);
        g2.drawArc((int)width-190,-190,380,380,-90,-180);
        g2.drawArc((int)width-190,(int)height-190,380,380,-180,-270);
        g2.drawArc(-190,(int)height-190,380,380,0,90);
      }
      else if (tischnr<100)
      { g2.drawArc(-170,-170,340,340,0,-90);
        g2.drawArc((int)width-170,-170,340,340,-90,-180);
        g2.drawArc((int)width-170,(int)height-170,340,340,-180,-270);
        g2.drawArc(-170,(int)height-170,340,340,0,90);
      }
      else
      { g2.drawArc(-200,-200,400,400,0,-90);
        g2.drawArc((int)width-200,-200,400,400,-90,-180);
        g2.drawArc((int)width-200,(int)height-200,400,400,-180,-270);
        g2.drawArc(-200,(int)height-200,400,400,0,90);
      }
    }     
    
    // On A4 the O/W text may hold several lines split at "/n"; each line gets its own placeholder
    // replacement and is drawn at both side edges.
    if (owaus)    
    { g2.setFont(f4);
      int hindex = -1;
      // "/n" trennt die Zeilen des O/W-Textes
      String spowstr[] = owstr.split("/n");
      // Lines stack outward: line i sits (anzzeilenow - i) font heights in from x 3, so the last
      // line is nearest the edge. Example: "A/nB" gives anzzeilenow 1, with A one line height in
      // and B at the edge.
      int anzzeilenow = spowstr.length-1;
      for (int i=0;i<spowstr.length;i++)
      { pstr=spowstr[i];
        // Only the first %n of each line is replaced.
        if ( (hindex = pstr.indexOf("%n") ) >= 0)
        { String hstr1 = pstr.substring(0,hindex);
          String hstr2 = pstr.substring(hindex+2);
          int hindex2 = hstr2.indexOf("%");
          String hstr3 = hstr2.substring(hindex2+1);
          int hind = tischnr;
          if (hindex2 > 1)
          { String hstr4 = hstr2.substring(0,1);
            int hind1 = Integer.parseInt(hstr2.substring(1,hindex2));
            if (hstr4.equals("+")) hind = hind+hind1; else hind = hind-hind1;
          }
          pstr = hstr1+hind+hstr3;
        }
        
        // Left copy turned 90 degrees, right copy 270, each centred on height/2 like the compass
        // letters.
        g2.rotate(Math.PI/2,3+g2.getFontMetrics().getHeight()*(anzzeilenow-i),height/2 - g2.getFontMetrics().stringWidth(pstr) /2) ;
        g2.drawString(pstr,(3+g2.getFontMetrics().getHeight()*(anzzeilenow-i)),(int)(height/2 - g2.getFontMetrics().stringWidth(pstr) /2));
        g2.rotate(-Math.PI/2,3+g2.getFontMetrics().getHeight()*(anzzeilenow-i),height/2 - g2.getFontMetrics().stringWidth(pstr) /2) ;
        g2.rotate(3*Math.PI/2,width-3-g2.getFontMetrics().getHeight()*(anzzeilenow-i),height/2 + g2.getFontMetrics().stringWidth(pstr)/2);
        g2.drawString(pstr,(int)(width-3)-g2.getFontMetrics().getHeight()*(anzzeilenow-i),(int)(height/2 + g2.getFontMetrics().stringWidth(pstr)/2));
        g2.rotate(-3*Math.PI/2,width-3-g2.getFontMetrics().getHeight()*(anzzeilenow-i),height/2 + g2.getFontMetrics().stringWidth(pstr)/2);
      }
    }           // Ende Ecken Verdrehung und Text dazu

    // Tischnummern schraeg in den vier Ecken
    { pstr=tischnr+"";
      // With the identifier on corners it is joined without a space, and the digit nudges and 6/9
      // periods below are skipped.
      if (kennung2) pstr=kennstr.trim()+tischnr;
      // plusx moves the text left by a few units per number; numbers with a leading 1 (1 and 10 to
      // 19) move 10 more, so 12 gets 14 and 2 gets 3.
      int plusy=0,plusx=4;
      if (!kennung2)
      {
        if (tischnr==2) plusx=3; if (tischnr==4) plusx=2; if (tischnr==5) plusx=5; if (tischnr==8) plusx=6;
        if ((tischnr==1) || ((tischnr>=10) && (tischnr<20))) plusx+=10; // Zahlen mit fuehrender 1
        if ((tischnr==9)&&!kennung2) pstr = pstr+".";
        if ((tischnr==6)&&!kennung2) pstr = pstr+".";
      }
      
      g2.setFont(f11);
      // TextLayout bounds give the ink width textb and height texth of the string in f11, used to
      // keep the rotated numbers inside the corners.
      FontRenderContext frc = g2.getFontRenderContext();
      TextLayout layout = new TextLayout(pstr,f11,frc);
      Rectangle2D rec2=layout.getBounds();
      int textb = (int)rec2.getWidth();
      int texth = (int)rec2.getHeight();
      g2.setColor(Color.black);
      
  // Top-right number: turned 45 degrees, then 180 about a point half a text box away. With
  // sin(pi/4) about 0.7071, width 558, textb 100 and texth 80: drehx2 = 558 - 15 - 180*0.7071 =
  // 415 and drehy2 = 15 + 56.6 = 71.
  int drehx2 = (int)(width-abstandr-(texth+textb)*Math.sin(Math.PI/4));
  int drehy2 = (int)(abstandr+(texth)*Math.sin(Math.PI/4));
  int drehx=drehx2+textb/2;
  int drehy=drehy2-texth/2;
  g2.rotate(Math.PI/4,drehx2,drehy2);
  g2.rotate(Math.PI, drehx, drehy);
  g2.drawString(pstr,drehx2-plusx,drehy2);

  // Undoing both rotations in reverse order restores the transform before the next corner is
  // placed.
  g2.rotate(-Math.PI, drehx, drehy);
  g2.rotate(-Math.PI/4,drehx2,drehy2);
  
  // Top-left pivot lies abstandr + texth*sin(pi/4) from the left and abstandr +
  // (textb+texth)*sin(pi/4) from the top; with the numbers above that is (71, 142).
  drehx2 = (int)(abstandr+(texth)*Math.sin(Math.PI/4));
  drehy2 = (int)(abstandr+(textb+texth)*Math.sin(Math.PI/4));
  drehx=drehx2+textb/2;
  drehy=drehy2-texth/2;
  g2.rotate(-Math.PI/4,drehx2,drehy2);
  g2.rotate(Math.PI, drehx, drehy);
  g2.drawString(pstr,drehx2-plusx,drehy2);

  g2.rotate(-Math.PI, drehx, drehy);
  g2.rotate(Math.PI/4,drehx2,drehy2);

  // Bottom corners need no 180 degree flip. Bottom-right: turned -45 degrees so the text runs up
  // and right, ending abstandr from the right edge; with textb 100 and width 558 the pivot x is
  // 472.
  drehx2 = (int)(width-abstandr-(textb)*Math.sin(Math.PI/4));
  drehy2 = (int)(height-abstandr);
  drehx=drehx2+textb/2;
  drehy=drehy2-texth/2;
  g2.rotate(-Math.PI/4,drehx2,drehy2);
  g2.drawString(pstr,drehx2-plusx,drehy2);
  g2.rotate(Math.PI/4,drehx2,drehy2);
  
  // Bottom-left: turned 45 degrees so the text runs down and right from x 15, ending abstandr
  // above the bottom edge.
  drehx2 = abstandr;
  drehy2 = (int)(height-abstandr-(textb)*Math.sin(Math.PI/4));
  drehx=drehx2+textb/2;
  drehy=drehy2-texth/2;
  g2.rotate(Math.PI/4,drehx2,drehy2);
  g2.drawString(pstr, drehx2-plusx, drehy2);
  g2.rotate(-Math.PI/4,drehx2,drehy2);
      
    }
    
  } // end fertig

  /**
   * JLabel carrying the Color of a combo entry; its icon is the swatch the renderer shows.
   */
  class FLabel extends JLabel  {
    Color farbe;
  } ;

  /////
  class ComboBoxRenderer extends JLabel implements ListCellRenderer {
        /**
         * Opaque so the per-cell selection background gets painted.
         */
        public ComboBoxRenderer() {
            setOpaque(true);
            setHorizontalAlignment(LEFT);
            setVerticalAlignment(CENTER);
        }

        /*
         * Zeigt nur das Farb-Icon des gewaehlten Eintrags an.
         */
        public Component getListCellRendererComponent(
                                           JList list,
                                           Object value,
                                           int index,
                                           boolean isSelected,
                                           boolean cellHasFocus) {
            // Uses the list's selection colors so the highlighted entry stands out; this one label
            // instance is reused for every cell.
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }

            // The item is cast to JLabel and only its icon is shown, no text; every item added in
            // this class is an FLabel.
            Icon icon = ((JLabel)value).getIcon();
            setIcon(icon);
            return this;
        }
	
	
    }
  
 /**
  * Icon of 90 by 20 pixels that paints its color as a block with a one-pixel black border.
  */
 class ColorSwatch implements Icon {
       
        public Color curr;

        public ColorSwatch(Color farbe) {
            curr=farbe;
        }
	public ColorSwatch() {
	  // Without a color the swatch is white.
	  curr=new Color(255,255,255);
        }

        public int getIconWidth() 
	{ return 90;  // breite der farbdarstellung
	}

        public int getIconHeight() 
	{
	  return 20; // hoehe der farbdarstellung
	}

        
	public void paintIcon(Component c, Graphics g, int x, int y) 
	{
           
	    g.setColor(Color.black);
            // Black fill of the full area first, then the color inset by one pixel on each side,
            // leaving a black frame.
            g.fillRect(x,y,getIconWidth(),getIconHeight());
            g.setColor(curr);
            g.fillRect(x+1,y+1,getIconWidth()-2,getIconHeight()-2);
        } // Ende Swatch print
    } ;
  

} // ende CLASS
