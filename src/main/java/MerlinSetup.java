/*
 * Shows a full-screen splash frame and, through getuser, a modal dialog asking for serial number,
 * licensee and club, then creates the program folders. The constructor builds the frame, the
 * shared Button pair and the cancel listener; getgrund builds the dialog panel and the OK check.
 * Both listeners dispose the dialog and report through retbutton, which getuser reads after the
 * modal show returns.
 */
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
import java.io.File;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
  MerlinSetup fragt Lizenznehmer, Club und Seriennummer ab
  und legt die Programmordner an
*/

public class MerlinSetup extends JFrame 
  {
  /**
   * regnr is the only serial number the OK check accepts.
   */
  int versiona=1,// Vers Haupt 
          versionb=0,//                  Neben
          prgversion=2,    // Programmversion
          seriennr=100100001,
          rst=0,
          regnr=100001;
  String versionc=" beta";
  String turnierordner="/turniere", ergebnisordner="/ergebnislisten",homepageordner="/homepage",
         namendatei="merlin.namen",turniernamen="merlin.turniere",
         club="",lizenz="",hintergrund="",javascript="",textformate="";
  boolean demo=false;
  Vector lastturniernr=new Vector();

  Font f1=new Font("Arial",Font.BOLD,90),
       f2=new Font("ChevaraOutline",Font.BOLD,90);
  JDialog dialog;

  JTextField ordnerf;
  String ordner;

  Button bu;
  Container fcont;
  int retbutton;
  Dimension screenSize;
  String startinf="Merlin.inf";
  File infdatei;


  MerlinSetup()
    {
    super("Merlin SetUp");

    bu=new Button();

    bu.okbutton.setToolTipText("Eingaben \u00fcbernehmen");
    bu.cancelbutton.setToolTipText("Installation abbrechen");

    // Cancel sets retbutton to 1, which makes getuser return false without creating any folder.
    bu.cancelbutton.addActionListener( new ActionListener()
      {public void actionPerformed(ActionEvent e) 
        {dialog.dispose();retbutton=1;} }); 

    screenSize = Toolkit.getDefaultToolkit().getScreenSize();            
    setBounds(0,0,screenSize.width,screenSize.height);

    // Only the homepage folder is made absolute here, e.g. user.dir "/home/a" gives
    // "/home/a/homepage"; the tournament and result folders are prefixed later in save.
    homepageordner=System.getProperty("user.dir")+homepageordner;  
    // Homepageordner liegt im Arbeitsverzeichnis
    
    JLabel back1l = new JLabel("Beispielsoft");
    back1l.setFont(f2);back1l.setForeground(Color.green);

    JPanel bp = new JPanel();
    bp.setLayout(new BoxLayout(bp,BoxLayout.Y_AXIS));
    JPanel bp1 = new JPanel();
    bp1.add(back1l);

    JLabel backl = new JLabel("Merlin Setup");
    backl.setFont(f1);backl.setForeground(Color.red);

    JPanel bp2 = new JPanel();
    bp2.add(backl);

    bp.add(bp1); bp.add(bp2);

    fcont=getContentPane();
    fcont.add(bp);
    }

  /**
   * Returns true once folders are created and false on cancel; in demo mode the dialog is skipped
   * and the folders are made at once.
   */
  public boolean getuser()
    {    
    if (demo==true)
      {save();return true;}
      
    dialog=new JDialog();
    JPanel diacont=getgrund();
    dialog.setContentPane(diacont);
    // The dialog is modal, so show blocks until a listener disposes it, and retbutton is read only
    // after the user has chosen.
    dialog.setModal(true);
    dialog.pack();
    dialog.setLocationRelativeTo(null);
    dialog.show();
    
    if (retbutton==1)
      return false;
    else
      {save();return true;}
    }

  /**
   * Each folder path is built from the current user.dir, e.g. "/home/a" plus "/turniere"; mkdir
   * creates only the last path element and leaves an existing folder as it is.
   */
  public void save()
    {
    File dirfile;

    ordner=System.getProperty("user.dir");
    dirfile=new File(ordner+turnierordner);
    dirfile.mkdir();

    dirfile=new File(homepageordner);
    dirfile.mkdir();
    
    dirfile=new File(ordner+ergebnisordner);
    dirfile.mkdir();
    }

  /**
   * getgrund needs bu from the constructor, since the OK check it adds is attached to the shared
   * button.
   */
  public JPanel getgrund()
    {    
    JPanel lp = new JPanel();
    GridBagLayout gridbag=new GridBagLayout();
    GridBagConstraints c =new GridBagConstraints();
    lp.setLayout(gridbag);

    JLabel lizordl=new JLabel("Lizenznehmer"),
           serordl=new JLabel("Seriennummer");

    final ErgebnisField snrnr=new ErgebnisField(-1,10,0);    
    final JTextField liz = new JTextField("",10);

    JLabel clordl=new JLabel("f\u00fcr Club");
    final JTextField cltf = new JTextField("",10);

    // The same constraints object is reused, so the insets set for column 0 also apply to the
    // field in column 1 of each row.
    c.gridx=0;c.gridy=0;c.insets=new Insets(10,10,0,0);
    gridbag.setConstraints(serordl,c);
    lp.add(serordl);
    
    c.gridx=1;c.gridy=0;
    gridbag.setConstraints(snrnr,c);
    lp.add(snrnr);
    
    c.gridx=0;c.gridy=1;c.insets=new Insets(10,10,0,0);
    gridbag.setConstraints(lizordl,c);
    lp.add(lizordl);

    c.gridx=1;c.gridy=1;
    gridbag.setConstraints(liz,c);
    lp.add(liz);
    
    c.gridx=0;c.gridy=2;c.insets=new Insets(10,10,0,0);
    gridbag.setConstraints(clordl,c);
    lp.add(clordl);

    c.gridx=1;c.gridy=2;
    gridbag.setConstraints(cltf,c);
    lp.add(cltf);
    
    JPanel bp = new JPanel();
    bp.setLayout(new GridLayout(0,2));

    bu.okbutton.addActionListener( new ActionListener()
      {public void actionPerformed(ActionEvent e) 
        {
        club=cltf.getText();
        lizenz=liz.getText();
        int snt=snrnr.getValue();      
        boolean okflag=true;
        
        // Checks run in order and stop at the first failure, focusing its field: empty licensee,
        // serial read as -1, then serial other than regnr, so 100001 passes while 100100001 is
        // refused.
        if (lizenz.length()==0)
          {liz.requestFocus();
            JOptionPane.showMessageDialog(null,"Bitte Benutzer eingeben",
            "MERLIN SETUP Fehlermeldung",
           JOptionPane.INFORMATION_MESSAGE);
          okflag=false;
          }
        if (okflag && snt==-1)
          {snrnr.requestFocus();
            JOptionPane.showMessageDialog(null,"Bitte Seriennummer eingeben",
            "MERLIN SETUP Fehlermeldung",
           JOptionPane.INFORMATION_MESSAGE);
          okflag=false;
          }
        if (okflag && snt!=-1 && regnr!= snt)
          {snrnr.requestFocus();
            JOptionPane.showMessageDialog(null,"Ung\u00fcltige Registriernummer",
            "MERLIN SETUP Fehlermeldung",
           JOptionPane.WARNING_MESSAGE);
          okflag=false;
          }
        // Only input that passes all three checks closes the dialog, with retbutton 0.
        if (okflag)
          {dialog.dispose();retbutton=0;}
        } });

    
    bp.add(bu.okbutton);
    bp.add(bu.cancelbutton);

    // The button panel spans both columns below the fields, with OK and cancel side by side from
    // GridLayout(0,2).
    c.gridx=0;c.gridy=3;c.gridwidth=2;
    gridbag.setConstraints(bp,c);
    lp.add(bp);
    return lp;
    }

  }
