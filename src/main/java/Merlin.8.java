import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.Serializable;
import java.util.Date;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * country, heute, stichtag1 and desktop have no initialiser here and must be set before
 * buildFormularMenu runs; otherwise the switch on country or heute.after throws
 * NullPointerException.
 */
public class Merlin extends JPanel implements Serializable
{
  JDesktopPane desktop;
  Date heute;
  String turniernamen = "merlin.turniere";
  String lizenz = "";

  // form menu
  JMenuItem anmeldform;
  JMenuItem eintrittform;
  JMenuItem tnrmenue;
  JMenuItem privatform;
  JMenuItem konvenform;
  JMenuItem schiedform;
  JMenuItem bluffform;

  // table menu
  JMenuItem cptab;
  JMenuItem sptabmenu;
  JMenuItem imptabmenu;

  String country;

  Date stichtag1;

  // Builds the "Formulare" menu with all form and table entries.
  protected JMenu buildFormularMenu()
  {
    // formular menu
    JMenu formulare = new JMenu("Formulare");
    formulare.setMnemonic(KeyEvent.VK_F);
    anmeldform = new JMenuItem("Anmeldelisten");
    eintrittform = new JMenuItem("Eintrittserkl\u00e4rung");
    tnrmenue = new JMenuItem("Tischnummern");
    privatform = new JMenuItem("Privatscores");
    konvenform = new JMenuItem("Konventionskarten");
    konvenform.setEnabled(false);
    cptab = new JMenuItem("Clubpunkttabellen");
    // A String switch throws NullPointerException when country is null; any value other than "AT"
    // or "CH" keeps the default label.
    switch(country){
    case "AT": cptab.setText("Meisterpunktetabellen");
    	break;
    case "CH": cptab.setText("Tabellen Point Verts");
    	break;
    }
    schiedform = new JMenuItem("Schiedsgerichtsformular");
    bluffform = new JMenuItem("Bluffmeldeformular");
    sptabmenu = new JMenuItem("Siegpunkttabellen");
    JMenuItem sptabneumenu = new JMenuItem("Siegpunkttabellen (WBF neu)");
    // After the cutoff date stichtag1 the new WBF table takes over the plain label, and further
    // down the old sptabmenu is left out of the menu.
    if(heute.after(stichtag1))  sptabneumenu.setText("Siegpunkttabellen");
    imptabmenu = new JMenuItem("IMP-Tabelle");
    JMenuItem imptab2menu = new JMenuItem("\"Soll-Score\"-Tabelle");
    JMenuItem imptab3menu = new JMenuItem("\"Soll-Score\" + IMP-Tabelle");
    JMenuItem imptab4menu = new JMenuItem("\"Soll-Score\"-Tabelle (versch\u00e4rft)");
    JMenuItem imptab5menu = new JMenuItem("\"Soll-Score\" (versch\u00e4rft) + IMP-Tabelle");
    cptab.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        Object[] antw;
        antw = new Object[4];
        antw[0] = "Individualturnier";
        // Index matters here, not the order of assignment: 1 is Howell and 2 is Mitchell, and
        // showcptabelle receives that index.
        antw[2] = "Paarturnier - Mitchelltabelle";
        antw[1] = "Paarturnier - Howelltabelle";
        antw[3] = "Teamturnier";
        if(country.equals("CH")){  antw = new Object[2];  antw[0] = "Point Verts (Paarturniere)";  antw[1] = "Point Verts (Team)"; }
        if(country.equals("AT")){  antw = new Object[2];  antw[0] = "Hausturniere";  antw[1] = "Tabellen A bis F"; }
        int ret = JOptionPane.showOptionDialog(null,"Anzuzeigende Clubpunkttabelle", "Ausgabe Clubpunkttabellen",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,antw,antw[0]);
        // The offsets keep the country tables apart from the default codes 0 to 3: Swiss choices
        // become 4 and 5, Austrian ones 6 and 7.
        if(country.equals("CH"))  ret += 4;
        if(country.equals("AT"))  ret += 6;
        showcptabelle(ret); 
      }
    });
    sptabmenu.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
       // Cancelling returns null and does nothing. Integer.parseInt throws NumberFormatException
       // on text that is not a whole number. Negative counts are ignored, and zero is passed on.
       String ret = (String) JOptionPane.showInputDialog(null,"Anzahl Boards je Kampf:","Ausgabe Siegpunkttabelle",JOptionPane.QUESTION_MESSAGE,null,null,"32");
       if(ret != null){
        int i = Integer.parseInt(ret);
        if(i >= 0)
          showsptabelle(i);
       }
      }
    });
    // Same input handling as sptabmenu, but this opens the new-style table.
    sptabneumenu.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e)
        {
         String ret = (String) JOptionPane.showInputDialog(null,"Anzahl Boards je Kampf:","Ausgabe Siegpunkttabelle",JOptionPane.QUESTION_MESSAGE,null,null,"32");
         if(ret != null){
           int i = Integer.parseInt(ret);
         if(i >= 0)
            showsptabelleneu(i);
         }
        }
      });
    
    imptabmenu.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        // The second argument selects the table variant, matching the menu labels: 1 IMP only, 2
        // Soll-Score, 0 Soll-Score with IMP, 3 tightened Soll-Score, 4 tightened with IMP.
        IMPtabelle tr =new IMPtabelle(Merlin.this,1);
        // The 6 is an int, so Container.add treats it as a position among the desktop's children,
        // not as a layer.
        desktop.add(tr,6);
        try {
          // pack must come before getPreferredSize so the centring uses the laid-out size.
          tr.pack();
          Dimension d1 = new Dimension();
          d1 = desktop.getSize();
          Dimension d2 = new Dimension();
          d2 = tr.getPreferredSize();
          // This centres the frame on the desktop: a desktop 800 wide and a frame 300 wide give x
          // = 250. A frame larger than the desktop gets a negative offset.
          int x = (d1.width - d2.width)/2;
          int y = (d1.height - d2.height) /2;
          tr.setLocation(x,y);
          tr.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
          tr.setVisible(true);
          // setSelected may veto with PropertyVetoException; it is swallowed, leaving the frame
          // visible but unselected.
          tr.setSelected(true);
        } catch(java.beans.PropertyVetoException e1) { }
      }
    });
    imptab5menu.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        IMPtabelle tr =new IMPtabelle(Merlin.this,4);
        desktop.add(tr,6);
        try {
          tr.pack();
          Dimension d1 = new Dimension();
          d1 = desktop.getSize();
          Dimension d2 = new Dimension();
          d2 = tr.getPreferredSize();
          int x = (d1.width - d2.width)/2;
          int y = (d1.height - d2.height) /2;
          tr.setLocation(x,y);
          tr.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
          tr.setVisible(true);
          tr.setSelected(true);
        } catch(java.beans.PropertyVetoException e1) { }
      }
    });
    imptab4menu.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        IMPtabelle tr =new IMPtabelle(Merlin.this,3);
        desktop.add(tr,6);
        try {
          tr.pack();
          Dimension d1 = new Dimension();
          d1 = desktop.getSize();
          Dimension d2 = new Dimension();
          d2 = tr.getPreferredSize();
          int x = (d1.width - d2.width)/2;
          int y = (d1.height - d2.height) /2;
          tr.setLocation(x,y);
          tr.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
          tr.setVisible(true);
          tr.setSelected(true);
        } catch(java.beans.PropertyVetoException e1) { }
      }
    });
    imptab3menu.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        IMPtabelle tr =new IMPtabelle(Merlin.this,0);
        desktop.add(tr,6);
        try {
          tr.pack();
          Dimension d1 = new Dimension();
          d1 = desktop.getSize();
          Dimension d2 = new Dimension();
          d2 = tr.getPreferredSize();
          int x = (d1.width - d2.width)/2;
          int y = (d1.height - d2.height) /2;
          tr.setLocation(x,y);
          tr.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
          tr.setVisible(true);
          tr.setSelected(true);
        } catch(java.beans.PropertyVetoException e1) { }
      }
    });
    imptab2menu.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        IMPtabelle tr =new IMPtabelle(Merlin.this,2);
        desktop.add(tr,6);
        try {
          tr.pack();
          Dimension d1 = new Dimension();
          d1 = desktop.getSize();
          Dimension d2 = new Dimension();
          d2 = tr.getPreferredSize();
          int x = (d1.width - d2.width)/2;
          int y = (d1.height - d2.height) /2;
          tr.setLocation(x,y);
          tr.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
          tr.setVisible(true);
          tr.setSelected(true);
        } catch(java.beans.PropertyVetoException e1) { }
      }
    });
    tnrmenue.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        Tischnummer tr =new Tischnummer(Merlin.this);
        desktop.add(tr,6);
        try {
          tr.pack();
          Dimension d1 = new Dimension();
          d1 = desktop.getSize();
          Dimension d2 = new Dimension();
          d2 = tr.getPreferredSize();
          int x = (d1.width - d2.width)/2;
          int y = (d1.height - d2.height) /2;
          tr.setLocation(x,y);
          tr.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
          tr.setVisible(true);
          tr.setSelected(true);
          // Focus is requested only after the frame is visible and selected.
          tr.vont.requestFocus();
        } catch(java.beans.PropertyVetoException e1) { }
      }
    });
    JMenuItem boardzettelmenu = new JMenuItem("Boardzettel (Traveller)");
    boardzettelmenu.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e)
        {
          // The generator is built only to print travellers, and it is closed again through its
          // own exit button right after printing.
          HandGenerator hg = new HandGenerator(Merlin.this, 0, 0, 0, true, -1, -1);
          hg.kennung = 0;
          hg.getboards(30, hg.kennung);
          hg.druckevert(1);
          hg.exitbutton.doClick();
        }
      });
    anmeldform.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        try {
          JInternalFrame adl = new AnmeldeListe(Merlin.this,turniernamen);
          desktop.add(adl,6);
          Dimension dt = new Dimension();
          Dimension d2 = new Dimension();
          d2 = adl.getPreferredSize();
          dt = desktop.getSize();
          // Keeps a 20-pixel margin inside the desktop.
          dt.width -= 20;
          dt.height -= 20;
          // When the content is taller than the space left, the width grows by 20 before clamping.
          // Example: desktop 1000x700 and preferred 600x900 give a limit of 980x680, width 620,
          // final size 620x680.
          if(d2.height > dt.height)
        	  d2.width += 20;
          dt.height = Math.min(dt.height, d2.height);
          dt.width = Math.min(dt.width, d2.width);
          // The clamped size is set before pack so pack uses it instead of the content's own
          // preference.
          adl.setPreferredSize(dt);
          adl.pack();
          adl.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
          adl.setVisible(true);
          adl.setSelected(true);
        } catch(java.beans.PropertyVetoException e1) { }
        catch (Exception pe) { JOptionPane.showMessageDialog(null,pe.getMessage(), "MERLIN Fehlermeldung", JOptionPane.ERROR_MESSAGE); }
      }
    });
    eintrittform.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        new EintrittForm(Merlin.this);
      }
    });
    privatform.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        final JOptionPane op = new JOptionPane();
        // The option pane only supplies a modal dialog. Its content pane is replaced by p0 below,
        // and setVisible blocks until print or cancel hides it.
        final JDialog dia = op.createDialog(desktop,"Ausgabeoptionen - Privatscores");
        JPanel p0 = new JPanel();
        JLabel l0 = new JLabel("Ausgabeoptionen f\u00fcr Privatscoreausgabe", SwingConstants.CENTER);
        JLabel l1 = new JLabel("Gefahrenlage");
        JLabel l2 = new JLabel("Teiler");
        JLabel l4 = new JLabel("Board-Nr. ab ");
        JLabel l5 = new JLabel("Anzahl Boards ");
        JLabel l3 = new JLabel("Anzahl Exemplare ");
        JRadioButton rb1 = new JRadioButton("Keine Markierung");
        JRadioButton rb2 = new JRadioButton("Markierung in \"Schwarz/Wei\u00df\"");
        JRadioButton rb3 = new JRadioButton("Markierung in \"Farbe\"", true);
        JCheckBox cb1 = new JCheckBox("Teiler Markieren", true);
        rb1.setToolTipText("Es erfolgt keinerlei Markierung der Gefahrenlage");
        rb2.setToolTipText("Die Seite, die in Gefahr ist, wird bei den Boardnummern mit einem hellgrauen Feld markiert.");
        rb3.setToolTipText("<html>Die Seite, die in Gefahr ist, wird bei den Boardnummern mit einem hellroten Feld markiert.<br>Die Seite, die Nicht in Gefahr ist mit einem hellgr\u00fcnen Feld</html");
        cb1.setToolTipText("Der Teiler wird bei den Boardnummern mit einem Punkt markiert.");
        final ButtonGroup bg = new ButtonGroup();
        bg.add(rb1);
        bg.add(rb2);
        bg.add(rb3);
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        p0.setLayout(gb);
        // c is reused for every cell, so anchor and insets carry over to later components until
        // reset. Screen position follows gridx and gridy, not the order of adding.
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(10,0,10,0);
        gb.setConstraints(l0,c);
        p0.add(l0);
        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 1;
        c.insets = new Insets(0,0,0,0);
        gb.setConstraints(l1,c);
        p0.add(l1);
        c.gridx = 1;
        c.gridy = 1;
        c.gridwidth = 1;
        gb.setConstraints(l2,c);
        p0.add(l2);
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(0,10,0,0);
        gb.setConstraints(rb1,c);
        p0.add(rb1);
        c.gridx = 0;
        c.gridy = 3;
        c.gridwidth = 1;
        gb.setConstraints(rb2,c);
        p0.add(rb2);
        c.gridx = 0;
        c.gridy = 4;
        c.gridwidth = 1;
        gb.setConstraints(rb3,c);
        p0.add(rb3);
        Button b = new Button();
        c.gridx = 1;
        c.gridy = 2;
        c.gridwidth = 1;
        gb.setConstraints(cb1,c);
        p0.add(cb1);
        c.gridx = 0;
        c.gridy = 8;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(0,0,0,0);
        gb.setConstraints(l4,c);
        p0.add(l4);
        final WholeNumberField bdnrfl = new WholeNumberField(1,5);
        c.gridx = 1;
        c.gridy = 8;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.WEST;
        gb.setConstraints(bdnrfl,c);
        p0.add(bdnrfl);
        c.gridx = 0;
        c.gridy = 7;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5,0,0,0);
        gb.setConstraints(l5,c);
        p0.add(l5);
        final JComboBox cob = new JComboBox();

		// Combo index i stands for 22 + 2*i boards; index 5 preselects 32.
		cob.addItem("22 (2*11)");
        cob.addItem("24 (2*12)");
        cob.addItem("26 (2*13)");
        cob.addItem("28 (2*14)");
        cob.addItem("30 (2*15)");
        cob.addItem("32 (2*16)");
        cob.addItem("34 (2*17)");
        cob.addItem("36 (2*18)");  
        cob.setSelectedIndex(5);
        c.gridx = 1;
        c.gridy = 7;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(0,0,0,0);
        gb.setConstraints(cob,c);
        p0.add(cob);
        c.gridx = 0;
        c.gridy = 9;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5,0,0,0);
        gb.setConstraints(l3,c);
        p0.add(l3);
        final WholeNumberField anzex = new WholeNumberField(1,5);
        c.gridx = 1;
        c.gridy = 9;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.WEST;
        gb.setConstraints(anzex,c);
        p0.add(anzex);
        JPanel pb = new JPanel();
        pb.add(b.printbutton);
        pb.add(b.cancelbutton);
        JPanel p1 = new JPanel();
        GridBagLayout gb1 = new GridBagLayout();
        GridBagConstraints c1 = new GridBagConstraints();
        p1.setLayout(gb1);

        JCheckBox l11 = new JCheckBox("\"R\u00fcckseite\" bedrucken");
        c1.gridx = 0;
        c1.gridy = 5;
        c1.gridwidth = 2;
        c1.anchor = GridBagConstraints.WEST;
        c1.insets = new Insets(5,0,0,0);
        gb1.setConstraints(l11,c1);
        p1.add(l11);
        final JCheckBox cb2 = new JCheckBox("DBV Logo");
        c1.gridx = 0;
        c1.gridy = 6;
        c1.gridwidth = 1;
        c1.anchor = GridBagConstraints.WEST;
        c1.insets = new Insets(0,0,0,0);
        gb1.setConstraints(cb2,c1);
        p1.add(cb2);
        // The logo option is offered only when at least one of the two image files exists, both
        // looked up relative to the working directory.
        if(!(new File("images/dbv_logo.png").exists()) && !(new File("images/logo.gif").exists())){
          cb2.setSelected(false);
          cb2.setEnabled(false);
        }
        else
          cb2.setSelected(true);

        JLabel l12 = new JLabel("Text Zeile 1:");
        c1.gridx = 0;
        c1.gridy = 7;
        gb1.setConstraints(l12,c1);
        p1.add(l12);
        final JTextField tf1 = new JTextField("",20);
        c1.gridx = 1;
        c1.gridy = 7;
        c1.gridwidth = 1;
        gb1.setConstraints(tf1,c1);
        p1.add(tf1);
        JLabel l13 = new JLabel("Text Zeile 2: ");
        c1.gridx = 0;
        c1.gridy = 8;
        gb1.setConstraints(l13,c1);
        p1.add(l13);
        final JTextField tf2 = new JTextField("",20);
        c1.gridx = 1;
        c1.gridy = 8;
        c1.gridwidth = 1;
        gb1.setConstraints(tf2,c1);
        p1.add(tf2);
        JLabel l14 = new JLabel("Text Zeile 3: ");
        c1.gridx = 0;
        c1.gridy = 9;
        gb1.setConstraints(l14,c1);
        p1.add(l14);
        final JTextField tf3 = new JTextField("",20);
        c1.gridx = 1;
        c1.gridy = 9;
        c1.gridwidth = 1;
        gb1.setConstraints(tf3,c1);
        p1.add(tf3);
        final JCheckBox cb3 = new JCheckBox("Ausdruck beidseitig");
        c1.gridx = 0;
        c1.gridy = 10;
        c1.gridwidth = 2;
        gb1.setConstraints(cb3,c1);
        p1.add(cb3);
        p1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"",TitledBorder.LEADING,TitledBorder.TOP,new Font("Arial",Font.PLAIN,12)),p1.getBorder()));
        c.gridx = 0;
        c.gridy = 6;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(0,0,0,0);
        gb.setConstraints(p1,c);
        p0.add(p1);
        c.gridx = 0;
        c.gridy = 11;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.CENTER;
        c.insets = new Insets(5,0,0,0);
        gb.setConstraints(pb,c);
        p0.add(pb);
            
        b.printbutton.addActionListener(new ActionListener(){
          public void actionPerformed(ActionEvent e)
          {
            // op3 is a bit set: 2 for the logo, 1 for the back side, 4 for duplex, so all three
            // together give 7.
            int op1 = 0;
            int op2 = 0;
            int op3 = 0;
            int op4 = 1;
            String[] hstr = new String[3];
            hstr[0] = "";
            hstr[1] = "";
            hstr[2] = "";
            /*
             Ermittlung der Gefahrenlage
            */
            if (rb2.isSelected()) op1 = 1;
            if (rb3.isSelected()) op1 = 2;
            /*
             Markierung des Teilers
            */
            if (cb1.isSelected()) op2 = 1;
            /*
             Ausdruck des DBV Logos
            */
            if (cb2.isSelected()) op3 = 2;
            /*
             Ausdruck auf R\u00fcckseite
            */
            if (l11.isSelected()) op3 |= 1;
            /*
             Ausdruck beidseitig
            */
            if (cb3.isSelected()) op3 |= 4;
            // op1 packs marking and board count as marking * 10 + combo index: colour (2) with 32
            // boards (index 5) gives 25.
            op1 *= 10;
            op1 += cob.getSelectedIndex();
            /*
             Text 3-zeilig in die Vorsp alte \u00dcbertragen
            */
            hstr[0] = tf1.getText();
            hstr[1] = tf2.getText(); 
            hstr[2] = tf3.getText();
            // op4 is copies * 100 + start board mod 100: 3 copies from board 17 give 317, and a
            // start board of 105 is sent as 5.
            op4 = anzex.getValue() * 100;
            op4 += bdnrfl.getValue() % 100;
            new Privatscoreformular(Merlin.this,op1,op2,op3,hstr,op4);
            dia.setVisible(false);
          }
        });
        b.cancelbutton.addActionListener(new ActionListener(){
          public void actionPerformed(ActionEvent e)
          {
            dia.setVisible(false);
          }
        });
        dia.setContentPane(p0);
        dia.pack();
        dia.setVisible(true);
      }
    });
    schiedform.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        Schiedsgerichtsformular hg = new Schiedsgerichtsformular(Merlin.this);
        hg.drucke();
      }
    });
    bluffform.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        Bluffformular hg = new Bluffformular(Merlin.this);
        hg.drucke();
      }
    });
    JMenuItem barometerzettelmenu = new JMenuItem("Boardzettel (Pick-Ups)");
    barometerzettelmenu.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e)
        {
          // Unlike the table frames, this one is neither centred nor selected.
          Barometerzettel hg = new Barometerzettel(Merlin.this);
          desktop.add(hg,6);
          hg.pack();
         	 hg.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
          hg.setVisible(true);
        }
      });
    JMenu teamzettelmenu = new JMenu("Teamzettel");
    JMenuItem teamzettelmenuitem = new JMenuItem("Vorgaben f\u00fcr Siegpunkte");
    teamzettelmenuitem.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e)
        {
          new Teamzettel(Merlin.this, false);
        }
      });
    
    JMenuItem teamzettel2menuitem = new JMenuItem("Vorgaben f\u00fcr Patton");
    teamzettel2menuitem.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e)
        {
          new Teamzettel(Merlin.this, true);
        }
      });
    
    teamzettelmenu.add(teamzettelmenuitem);
    teamzettelmenu.add(teamzettel2menuitem);

    formulare.add(eintrittform);
    formulare.addSeparator();
    formulare.add(anmeldform);
    formulare.addSeparator();
    formulare.add(boardzettelmenu);
    formulare.add(barometerzettelmenu);
    formulare.add(teamzettelmenu);
    
    formulare.addSeparator();
    formulare.add(tnrmenue);
    formulare.addSeparator();
    formulare.add(privatform);
    formulare.add(konvenform);
    formulare.addSeparator();
    formulare.add(imptabmenu);
    // Mirrors the label change above: the old table appears only up to stichtag1.
    if(!heute.after(stichtag1))
      formulare.add(sptabmenu);
    formulare.add(sptabneumenu);
    
    formulare.addSeparator();
    formulare.add(imptab2menu);
    formulare.add(imptab3menu);

	// The tightened Soll-Score tables are added only for one exact licence string; equals is
	// case-sensitive.
	if(lizenz.equals("Max Mustermann")){
		formulare.add(imptab4menu);
		formulare.add(imptab5menu);
	}
    formulare.addSeparator();
    formulare.add(cptab);
    formulare.addSeparator();
    formulare.add(schiedform);
    formulare.add(bluffform);
    return formulare;
  }

}
