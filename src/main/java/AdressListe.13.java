import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.Printable;
import java.io.File;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.filechooser.FileNameExtensionFilter;

import jxl.Cell;
import jxl.Sheet;

class AdressListe extends JInternalFrame
implements Serializable, Printable {
Vector namen;
Merlin mer;
AdressenModel adressModel;
boolean dirty = false;
Sheet dbv_sheet;
Image dbvlogoimage, berlinlogoimage;

// Visitenkarteneinstellungen
String visitenkartezeile1 = "4. Deutsche Meisterschaftswoche";
String visitenkartezeile2 = "Berlin, 20. - 28. August 2016";
Color visitenkartenhintergrund = new Color(255, 204, 51);
Color visitenkartenfarbe = new Color(0, 0, 0);
String visitenkarteimage1 = "images/dbv_logo.png";
String visitenkarteimage2 = "images/berlin_2016.jpeg";
int vkbreit = 850;
int vkhoch = 550;
int vkrando = 100;
int vkrandl = 150;
int vkabho = 100;
int vkabver = 0;
boolean vkclub = true;
boolean vkbarcode = true;

/**
 * Trims name, first name, title and salutation of every entry and marks the list as changed, even
 * when nothing differed.
 */
public void trimmen()
{for (int i = 0; i < namen.size(); i++)
   {Adressenneu2 nl = (Adressenneu2) namen.elementAt(i);
    nl.name = nl.name.trim();
    nl.vorname = nl.vorname.trim();
    nl.titel = nl.titel.trim();
    nl.anrede = nl.anrede.trim();
   }
 dirty = true;
}

/**
 * Colour sample icon of 40 x 20 pixels with a 1-pixel black frame, so the colour fills the inner
 * 38 x 18.
 */
class ColorSwatch implements Icon
{public Color curr;

  public ColorSwatch(Color farbe) { curr = farbe; }

  public int getIconWidth() { return 40; } 
  public int getIconHeight() { return 20; }
  public void paintIcon(Component c, Graphics g, int x, int y)
  { g.setColor(Color.black);
    g.fillRect(x,y,getIconWidth(),getIconHeight());
    g.setColor(curr);
    g.fillRect(x+1,y+1,getIconWidth()-2,getIconHeight()-2);
  }
}

class FLabel extends JLabel
{Color farbe;
}

private boolean getvisitenkarte()
{// Dialog zur Eingabe der Druckparameter anzeigen
 // A one-element array, because the anonymous listeners can only reach final locals but must still
 // set the result.
 final boolean[] retv = new boolean[1];
 // Starts true, so closing the dialog through its window frame, without either button, also
 // returns true.
 retv[0] = true;
 JLabel tl1 = new JLabel ("Text Zeile 1: ");
 JLabel tl2 = new JLabel ("Text Zeile 2: ");
 JLabel fl0 = new JLabel("Schriftfarbe: ");
 JLabel fl1 = new JLabel("Hintergrundfarbe: ");
 JLabel il1 = new JLabel("Image 1 (links): ");
 JLabel il2 = new JLabel("Image 2 (rechts): ");
 final JTextField tf1 = new JTextField(visitenkartezeile1, 30);
 final JTextField tf2 = new JTextField(visitenkartezeile2, 30);
 final JTextField ff0 = new JTextField("", 5);
 // The colour fields show their colour as background and are read back from it on print, so their
 // text stays empty.
 ff0.setBackground(visitenkartenfarbe);
 final JTextField ff1 = new JTextField("", 5);
 ff1.setBackground(visitenkartenhintergrund);
 ff0.setEditable(false);
 ff1.setEditable(false);
 final JTextField if1 = new JTextField(visitenkarteimage1, 30);
 final JTextField if2 = new JTextField(visitenkarteimage2, 30);
 
 ff0.addMouseListener(new MouseAdapter()
  {public void mouseClicked(MouseEvent me)
    {Color cneu = JColorChooser.showDialog(null, "Schriftfarbe",
     ff0.getBackground());
     // The chooser returns null on cancel; the previous colour is then kept.
     if (cneu != null) ff0.setBackground(cneu); 
    }
  }
 );
 ff1.addMouseListener(new MouseAdapter()
  {public void mouseClicked(MouseEvent me)
    {Color cneu = JColorChooser.showDialog(null, "Hintergrundfarbe",
     ff1.getBackground());
     if (cneu != null) ff1.setBackground(cneu); 
    }
  }
 );
 if1.addMouseListener(new MouseAdapter()
  {public void mouseClicked(MouseEvent me)
   {JFileChooser jFileChooser1 = new JFileChooser();
    jFileChooser1.setName("jFileChooser1");
    FileNameExtensionFilter filt = new FileNameExtensionFilter("Grafiken",
    "jpeg", "png", "gif", "bmp");
    jFileChooser1.setFileFilter(filt);
    // Relative path, resolved against the working directory, the same place the default image
    // paths point to.
    jFileChooser1.setCurrentDirectory(new File("images"));
    int retval = jFileChooser1.showOpenDialog(mer.desktop);
    if(retval == JFileChooser.APPROVE_OPTION)
      {if1.setText(jFileChooser1.getSelectedFile().getPath());}
   }
  }
 );
 if2.addMouseListener(new MouseAdapter()
  {public void mouseClicked(MouseEvent me)
   {JFileChooser jFileChooser1 = new JFileChooser();
    jFileChooser1.setName("jFileChooser1");
    FileNameExtensionFilter filt = new FileNameExtensionFilter("Grafiken",
    "jpeg", "png", "gif", "bmp");
    jFileChooser1.setFileFilter(filt);
    jFileChooser1.setCurrentDirectory(new File("images"));
    int retval = jFileChooser1.showOpenDialog(mer.desktop);
    if(retval == JFileChooser.APPROVE_OPTION)
      {if2.setText(jFileChooser1.getSelectedFile().getPath());}
   }
  }
 );    
 JPanel p = new JPanel();
 GridBagLayout gb = new GridBagLayout();
 GridBagConstraints c = new GridBagConstraints();
 p.setLayout(gb);
      
 c.anchor = GridBagConstraints.WEST; c.insets = new Insets(2,5,2,5);
 c.gridx = 0; c.gridy = 0; gb.setConstraints(tl1, c); p.add(tl1);
 c.gridx = 0; c.gridy = 1; gb.setConstraints(tl2, c); p.add(tl2);
 c.gridx = 2; c.gridy = 0; gb.setConstraints(fl0, c); p.add(fl0);
 c.gridx = 2; c.gridy = 1; gb.setConstraints(fl1, c); p.add(fl1);
 c.gridx = 0; c.gridy = 4; gb.setConstraints(il1, c); p.add(il1);
 c.gridx = 0; c.gridy = 5; gb.setConstraints(il2, c); p.add(il2);
 c.gridx = 1; c.gridy = 0; gb.setConstraints(tf1, c); p.add(tf1);
 c.gridx = 1; c.gridy = 1; gb.setConstraints(tf2, c); p.add(tf2);
 c.gridx = 3; c.gridy = 0; gb.setConstraints(ff0, c); p.add(ff0);
 c.gridx = 3; c.gridy = 1; gb.setConstraints(ff1, c); p.add(ff1);
 c.gridx = 1; c.gridy = 4; gb.setConstraints(if1, c); p.add(if1);
 c.gridx = 1; c.gridy = 5; gb.setConstraints(if2, c); p.add(if2);
 p.setBorder(BorderFactory.createCompoundBorder(
  BorderFactory.createTitledBorder(
  BorderFactory.createEtchedBorder(),
  "Layout",
  TitledBorder.LEADING,
  TitledBorder.TOP,
  new Font("Arial", Font.PLAIN, 12)),
  p.getBorder()));
  
 final JCheckBox vkbarcodecb = new JCheckBox("Ausgabe Barcodes", vkbarcode);
 final JCheckBox vkclubcb = new JCheckBox("Ausgabe Clubname", vkclub);
 
 JPanel p3 = new JPanel();
 GridBagLayout gb3 = new GridBagLayout();
 GridBagConstraints c3 = new GridBagConstraints();
 p3.setLayout(gb3);      
 
 c3.insets = new Insets(2,5,2,5);
 c3.gridx = 0; c3.gridy = 0; gb3.setConstraints(vkclubcb, c3); p3.add(vkclubcb); 
 c3.gridx = 0; c3.gridy = 1; gb3.setConstraints(vkbarcodecb, c3); p3.add(vkbarcodecb);
                  
 // Set last because c is reused: the components added earlier keep a span of 1, and p3 takes a 2x2
 // block beside the image rows.
 c.gridx = 2; c.gridy = 4; c.gridheight = 2; c.gridwidth = 2; 
      gb.setConstraints(p3, c); p.add(p3);      
 
 JLabel vkdim1 = new JLabel("Breite");
 JLabel vkdim2 = new JLabel("Höhe");
 JLabel mml1 = new JLabel("mm");
 JLabel mml2 = new JLabel("mm");
 final DezimalField vkdimf1 = new DezimalField(vkbreit, 6); 
 final DezimalField vkdimf2 = new DezimalField(vkhoch, 6);
 JPanel p1 = new JPanel();
 GridBagLayout gb1 = new GridBagLayout();
 GridBagConstraints c1 = new GridBagConstraints();
 p1.setLayout(gb1);      
 
 c1.insets = new Insets(2,5,2,5);
 c1.gridx = 0; c1.gridy = 0; gb1.setConstraints(vkdim1, c1); p1.add(vkdim1); 
 c1.gridx = 0; c1.gridy = 1; gb1.setConstraints(vkdim2, c1); p1.add(vkdim2);
 c1.gridx = 1; c1.gridy = 0; gb1.setConstraints(vkdimf1, c1); p1.add(vkdimf1);
 c1.gridx = 1; c1.gridy = 1; gb1.setConstraints(vkdimf2, c1); p1.add(vkdimf2);
 c1.gridx = 2; c1.gridy = 0; gb1.setConstraints(mml1, c1); p1.add(mml1);
 c1.gridx = 2; c1.gridy = 1; gb1.setConstraints(mml2, c1); p1.add(mml2);

 p1.setBorder(BorderFactory.createCompoundBorder(
  BorderFactory.createTitledBorder(
  BorderFactory.createEtchedBorder(),
  "Visitenkartengröße",
  TitledBorder.LEADING,
  TitledBorder.TOP,
  new Font("Arial", Font.PLAIN, 12)),
  p1.getBorder()));
  
  JLabel randobenl = new JLabel("Rand Oben");
  JLabel randlinksl = new JLabel("Rand Links");
  JLabel spaltenabl = new JLabel("Spaltenabstand");
  JLabel zeilenabl = new JLabel("Zeilenabstand");
  JLabel mml01 = new JLabel("mm");
  JLabel mml02 = new JLabel("mm");
  JLabel mml03 = new JLabel("mm");
  JLabel mml04 = new JLabel("mm");
  final DezimalField randobenf = new DezimalField(vkrando, 4);; 
  final DezimalField randlinksf = new DezimalField(vkrandl, 4);;
  final DezimalField spaltenabf = new DezimalField(vkabho, 4);
  final DezimalField zeilenabf = new DezimalField(vkabver, 4);
  JPanel p2 = new JPanel();
  GridBagLayout gb2 = new GridBagLayout();
  GridBagConstraints c2 = new GridBagConstraints();
  p2.setLayout(gb2);      
  
  c2.insets = new Insets(2,5,2,5); 
  // Column layout: 0 labels, 1 fields, 2 units for the margins; 3 labels, 4 fields, 5 units for
  // the spacings.
  c2.gridx = 0; c2.gridy = 0; gb2.setConstraints(randobenl, c2); p2.add(randobenl); 
  c2.gridx = 0; c2.gridy = 1; gb2.setConstraints(randlinksl, c2); p2.add(randlinksl);
  c2.gridx = 2; c2.gridy = 0; gb2.setConstraints(mml01, c2); p2.add(mml01);
  c2.gridx = 2; c2.gridy = 1; gb2.setConstraints(mml02, c2); p2.add(mml02);
  c2.gridx = 5; c2.gridy = 0; gb2.setConstraints(mml03, c2); p2.add(mml03);
  c2.gridx = 5; c2.gridy = 1; gb2.setConstraints(mml04, c2); p2.add(mml04);
  c2.gridx = 3; c2.gridy = 1; gb2.setConstraints(spaltenabl, c2); p2.add(spaltenabl); 
  c2.gridx = 3; c2.gridy = 0; gb2.setConstraints(zeilenabl, c2); p2.add(zeilenabl); 
  c2.gridx = 1; c2.gridy = 0; gb2.setConstraints(randobenf, c2); p2.add(randobenf);
  c2.gridx = 1; c2.gridy = 1; gb2.setConstraints(randlinksf, c2); p2.add(randlinksf);
  c2.gridx = 4; c2.gridy = 1; gb2.setConstraints(spaltenabf, c2); p2.add(spaltenabf);
  c2.gridx = 4; c2.gridy = 0; gb2.setConstraints(zeilenabf, c2); p2.add(zeilenabf);

  p2.setBorder(BorderFactory.createCompoundBorder(
   BorderFactory.createTitledBorder(
   BorderFactory.createEtchedBorder(),
   "Seitenformatierung",
   TitledBorder.LEADING,
   TitledBorder.TOP,
   new Font("Arial", Font.PLAIN, 12)),
   p2.getBorder()));

 JPanel p0 = new JPanel();
 GridBagLayout gb0 = new GridBagLayout();
 GridBagConstraints c0 = new GridBagConstraints();
 p0.setLayout(gb0);
 c0.insets = new Insets(5,5,5,5);
 // The layout panel spans both columns in row 0; size and page format sit side by side in row 1,
 // the buttons in row 2.
 c0.gridx = 0; c0.gridy = 0; c0.gridheight = 1; c0.gridwidth = 2;
   gb0.setConstraints(p, c0); p0.add(p);
 // The span must be reset to 1 here, or p1 would inherit the width of 2 from the row above.
 c0.gridx = 0; c0.gridy = 1; c0.gridheight = 1; c0.gridwidth = 1;
    gb0.setConstraints(p1, c0); p0.add(p1);
 c0.gridx = 1; c0.gridy = 1;
    gb0.setConstraints(p2, c0); p0.add(p2);
    
 JPanel pb = new JPanel();
 Button bu = new Button();
 pb.add(bu.printbutton); pb.add(bu.cancelbutton);
 c0.gridx = 0; c0.gridy = 2; c0.gridwidth = 2; 
   gb0.setConstraints(pb, c0); p0.add(pb);
 
 final JDialog dia = new JDialog();
 dia.setTitle("Visitenkartenausdruck");
 // Modal, so setVisible(true) below blocks until a button hides the dialog, and retv is read only
 // after that.
 dia.setModal(true);
 dia.setContentPane(p0);
 
 bu.cancelbutton.addActionListener(new ActionListener()
   {public void actionPerformed(ActionEvent e)
     {retv[0] = false; dia.setVisible(false); 
     }
   }
  );
  
 // The settings fields are written only here; cancel leaves every earlier value untouched.
 bu.printbutton.addActionListener(new ActionListener()
   {public void actionPerformed(ActionEvent e)
     {retv[0] = true; visitenkartezeile1 = tf1.getText();
      visitenkartezeile2 = tf2.getText(); visitenkartenhintergrund = ff1.getBackground();
      visitenkartenfarbe = ff0.getBackground(); 
      visitenkarteimage1 = if1.getText(); visitenkarteimage2 = if2.getText();
      vkbreit = vkdimf1.getValue(); vkhoch = vkdimf2.getValue(); 
      vkrando = randobenf.getValue(); vkrandl = randlinksf.getValue();
      vkabho = spaltenabf.getValue(); vkabver = zeilenabf.getValue();
      vkclub = vkclubcb.isSelected(); vkbarcode = vkbarcodecb.isSelected();
      ImageIcon nordicon = new ImageIcon(visitenkarteimage1);
      if (nordicon != null) dbvlogoimage = nordicon.getImage();
      // An empty second image path clears the right-hand image instead of loading one.
      if (visitenkarteimage2.isEmpty()) berlinlogoimage = null;
      else
       {nordicon = new ImageIcon(visitenkarteimage2);
        if (nordicon != null) berlinlogoimage = nordicon.getImage();
        else berlinlogoimage = null;
       }
     dia.setVisible(false); 
     }
   }
  );
 dia.pack(); dia.setVisible(true);  
   
 return retv[0];
}

// Clubnamen per Mitgliedsnummer aus der DBV-Tabelle (Spalte 5) übernehmen
private void geterstclub()
{Cell[] zellendbv = dbv_sheet.getColumn(0);
 String aktnr = "";
 for (int i = 0; i < namen.size(); i++)
   {Adressenneu2 nl = (Adressenneu2) namen.elementAt(i);
    // Members without a member number are skipped and keep their club.
    if (!nl.mitgliedsnummer.isEmpty())
      {int zeilenindex = 0;
       do
         {zeilenindex++;
          aktnr = zellendbv[zeilenindex].getContents();
         }
       while (!aktnr.equals(nl.mitgliedsnummer) && zeilenindex < zellendbv.length - 1);
       // Members whose number is not found keep their previous club value.
       if (aktnr.equals(nl.mitgliedsnummer))
         {Cell[] zellen = dbv_sheet.getRow(zeilenindex);
          // Column 5 of the matching row holds the club name, trimmed before it is stored.
          String cluhb = zellen[5].getContents().trim();
          nl.club = cluhb;
         }
      }
   }
 // Fired once after all rows are updated, so the table redraws a single time.
 adressModel.fireTableChanged(new TableModelEvent(adressModel));
 dirty = true;
}
}
