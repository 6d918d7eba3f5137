import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * Internal frame whose modal dialogs edit the movement data; each dialog writes its results
 * straight back into movedaten or into the fields below.
 */
class Movementeingabe extends JInternalFrame {

  PaarTurnierFenster parent;
  MovegrunddatenNeu4 movedaten;
  Dimension diasize = new Dimension();
  Font f3 = new Font("Arial", Font.PLAIN, 18);
  /**
   * Result of the relay-table dialog. It is a field so the anonymous listener can set it and
   * getrelaistisch can return it after the modal dialog closes.
   */
  int ret = 0;
  Vector tische = new Vector();
  String movename = "";
  JOptionPane op;

  /**
   * Five fixed rows, each swapping board set tauscheboard[i] with tauscheboardmit[i] when its box
   * is ticked. There is no cancel button; closing the window keeps the old values.
   */
  private void getchangeboards() {
    final JDialog dia = op.createDialog(this, "Boardsätze tauschen");
    dia.setModal(true);
    dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    dia.setTitle("Boardsätze tauschen");
    JButton ok;
    ImageIcon okicon = new ImageIcon("images/Ok.gif");
    ok = new JButton("Ok", okicon);
    ok.setVerticalTextPosition(SwingConstants.BOTTOM);
    ok.setHorizontalTextPosition(SwingConstants.CENTER);
    ok.setActionCommand("ok");
    ok.setToolTipText("Eingaben übernehmen");
    JPanel bupane = new JPanel();
    bupane.add(ok);
    JPanel movediapane = new JPanel();
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    movediapane.setLayout(gridbag);
    JLabel nsl = new JLabel("tausche Boardsatz:   ");
    JLabel owl = new JLabel("mit Boardsatz:      ");
    // One GridBagConstraints is reused for every cell; setConstraints stores a copy, so later
    // changes do not move components already placed.
    c.gridx = 1;
    c.gridy = 0;
    c.weightx = .1;
    c.insets = new Insets(0, 5, 0, 0);
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(nsl, c);
    movediapane.add(nsl);
    c.gridx = 2;
    c.gridy = 0;
    c.weightx = 0.;
    c.insets = new Insets(0, 0,  0, 5);
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(owl, c);
    movediapane.add(owl);
    JCheckBox ersetzecb[] = new JCheckBox[5];
    WholeNumberField ersetzenr[] = new WholeNumberField[5];
    WholeNumberField durchnr[] = new WholeNumberField[5];
    for (int i = 0; i<5; i++) {
      ersetzenr[i] = new WholeNumberField(movedaten.tauscheboard[i],2);
      ersetzenr[i].setForeground(Color.red);
      durchnr[i] = new WholeNumberField(movedaten.tauscheboardmit[i],2);
      durchnr[i].setForeground(Color.green);
      ersetzecb[i] = new JCheckBox("", movedaten.tauscheboardflag[i]);
      c.gridx = 0;
      c.gridy = i + 1;
      c.weightx = .1;
      c.insets = new Insets(0, 5, 0, 0);
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(ersetzecb[i], c);
      movediapane.add(ersetzecb[i]);
      
      c.gridx = 1;
      c.gridy = i + 1;
      c.weightx = .1;
      c.insets = new Insets(0, 5, 0, 0);
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(ersetzenr[i], c);
      movediapane.add(ersetzenr[i]);
      c.gridx = 2;
      c.gridy = i + 1;
      c.weightx = 0.;
      c.insets = new Insets(0, 0,  0, 5);
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(durchnr[i], c);
      movediapane.add(durchnr[i]);
    }
    
    movediapane.setBorder(BorderFactory.createCompoundBorder(
      BorderFactory.createTitledBorder(""), movediapane.getBorder()));
      
    ActionListener bulist = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Set true below if any row is ticked, so it means "at least one swap active". The numbers
        // of unticked rows are stored too.
        movedaten.tauscheboardsflag = false;
        for (int i=0;i<5;i++) {
          movedaten.tauscheboard[i] = ersetzenr[i].getValue();
          movedaten.tauscheboardmit[i] = durchnr[i].getValue();
          if (ersetzecb[i].isSelected()) {
            movedaten.tauscheboardsflag = true;
            movedaten.tauscheboardflag[i] = true;
          }
          else  movedaten.tauscheboardflag[i] = false;
        }
        dia.dispose();
      }
    };
    ok.addActionListener(bulist);
    JPanel hpan = new JPanel();
    hpan.setLayout(new BoxLayout(hpan, BoxLayout.Y_AXIS));
    JLabel tit = new JLabel(" Eingabe Boardsatz tauschen ", SwingConstants.CENTER);
    tit.setFont(f3);
    bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), bupane.getBorder()));
    tit.setAlignmentX(Component.CENTER_ALIGNMENT);
    hpan.add(tit);
    movediapane.setAlignmentX(Component.CENTER_ALIGNMENT);
    hpan.add(movediapane);
    bupane.setAlignmentX(Component.CENTER_ALIGNMENT);
    hpan.add(bupane);
    parent.mer.mainHB.enableHelpKey(hpan, "tur.move.kopfpaar", null);
    dia.setContentPane(hpan);
    dia.pack();
    dia.setLocationRelativeTo(this);
    dia.show();
  }

  /**
   * For variant 11 the rows are tables and a tick makes that table start as O/W. Otherwise the
   * rows are rounds (runden + plusrunden) and a tick marks an arrow switch. Either way arrowswitch
   * holds zero-based row indices.
   */
  public void getarrow() {
    final JDialog dia = op.createDialog(this, "Arrowswitcheingabe");
    dia.setModal(true);
    dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    dia.setTitle("Arrowswitcheingabe");
    JPanel diapane = new JPanel();
    GridBagLayout gridbagdia = new GridBagLayout();
    GridBagConstraints cdia = new GridBagConstraints();
    diapane.setLayout(gridbagdia);
    JLabel rdt = new JLabel(" Runde ");
    JLabel rdcheckt = new JLabel(" Switch ");
    int anzsp = movedaten.runden + movedaten.plusrunden;
    if (movedaten.variante == 11) {
      rdt.setText(" Tisch ");
      rdcheckt.setText(" als O/W ");
      dia.setTitle("Startpositionen für \"Nord/Süd\"-Gruppe");
    anzsp = movedaten.tische;      
    }
    JLabel rd[] = new JLabel[anzsp];
    final JCheckBox rdcheck[] = new JCheckBox[anzsp];
    cdia.gridx = 0;
    cdia.gridy = 0;
    gridbagdia.setConstraints(rdt, cdia);
    diapane.add(rdt);
    cdia.gridx = 1;
    cdia.gridy = 0;
    gridbagdia.setConstraints(rdcheckt, cdia);
    diapane.add(rdcheckt);
    for (int i=0;i<anzsp;i++) {
      rd[i] = new JLabel(""+(i+1));
      cdia.gridx = 0;
      cdia.gridy = i+1;
      gridbagdia.setConstraints(rd[i], cdia);
      diapane.add(rd[i]);
      rdcheck[i] = new JCheckBox();
      cdia.gridx = 1;
      cdia.gridy = i+1;
      gridbagdia.setConstraints(rdcheck[i], cdia);
      diapane.add(rdcheck[i]);
      // Presets ticks from the stored indices. Entries outside 0..anzsp-1 get no row here and are
      // dropped when OK rebuilds the list.
      if (movedaten.arrowswitch.contains(new Integer(i)))  rdcheck[i].setSelected(true);
    }
    ActionListener bulist = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Cancel keeps arrowswitch as it was, but arrowflag is still recomputed from it below.
        if (e.getActionCommand() == "ok") {
          movedaten.arrowswitch.clear();
          for (int i=0;i<rdcheck.length;i++) {
            if (rdcheck[i].isSelected()) movedaten.arrowswitch.add(new Integer(i));
          }
        }
        if (movedaten.arrowswitch.size() > 0) movedaten.arrowflag = true;
        else movedaten.arrowflag = false;
        dia.dispose();
      }
    };

    Button bu = new Button();
    bu.changebutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        FileReader filein;
        String[] eingelesen;
        // The file holds lines "tables,n1,n2,..." with one-based table numbers. Every line whose
        // first field equals movedaten.tische adds its numbers, so duplicate lines combine.
        // Example: with 4 tables, "4,2,4" ticks rows 2 and 4 (indices 1 and 3).
        Vector<Integer> defaultow = new Vector<Integer>();
        boolean defaultstr = false;

        String instr;
        try {
          File file = new File("ini/startpos_ringdance.dat");
          if (file.exists()) {
            filein = new FileReader(file);
            BufferedReader in = new BufferedReader(filein);
            eingelesen = new String[1];
            eingelesen[0] = "0";
            do {
              instr = in.readLine();
              if (instr != null) {
                // The -1 limit keeps trailing empty fields. An empty or non-numeric field makes
                // parseInt throw, and the catch then leaves every checkbox unchanged.
                eingelesen = instr.split(",",-1);
                int anzttr = Integer.parseInt(eingelesen[0]);
                if (anzttr == movedaten.tische) {
                  int[] possp = new int[eingelesen.length - 1];
                  int hehi;
                  for (int i = 1; i < eingelesen.length; i++) {
                    hehi = Integer.parseInt(eingelesen[i]);
                    defaultow.add(hehi);
                  }
                  defaultstr = true;
                }
              }
            } while (instr != null);
            in.close();
            // Ticks for tables the matching lines do not list are cleared.
            for (int i=0;i<movedaten.tische;i++) {
              if (defaultow.contains(new Integer(i + 1)))  rdcheck[i].setSelected(true);
              else  rdcheck[i].setSelected(false);
            }
          }
        }
        catch (Exception e) {}
      }
    });

    bu.okbutton.addActionListener(bulist);
    bu.cancelbutton.addActionListener(bulist);

    JPanel bupane = new JPanel();
    bupane.setLayout(new BoxLayout(bupane, BoxLayout.X_AXIS));
    // The default button is enabled only if the file has a line for the current table count. If
    // reading fails, its enabled state stays as Button left it.
    if (movedaten.variante == 11) {
      bupane.add(bu.changebutton);
      bu.changebutton.setText("Default-Werte");
      try {
        File file = new File("ini/startpos_ringdance.dat");
        if (file.exists()) {
          FileReader filein = new FileReader(file);
          BufferedReader in = new BufferedReader(filein);
          String[] eingelesen = new String[1];
          eingelesen[0] = "0";
          boolean defok = false;
          String instr;
          do {
            instr = in.readLine();
            if (instr != null) {
              eingelesen = instr.split(",",-1);
              if (Integer.parseInt(eingelesen[0]) == movedaten.tische) defok = true;
            }
          } while (instr != null);
          in.close();
          bu.changebutton.setEnabled(defok);
        }
        else {
          bu.changebutton.setEnabled(false);
        }
      }
      catch (Exception e) {}
    }
    bupane.add(bu.okbutton);
    bupane.add(bu.cancelbutton);
    bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), bupane.getBorder()));
    JPanel hpan = new JPanel();
    hpan.setLayout(new BoxLayout(hpan, BoxLayout.Y_AXIS));
    JLabel tit = new JLabel(dia.getTitle(), SwingConstants.CENTER);
    tit.setFont(f3);
    tit.setAlignmentX(Component.CENTER_ALIGNMENT);
    hpan.add(tit);
    JScrollPane diascroll = new JScrollPane(diapane);
    Dimension diadim = new Dimension();
    Dimension helpdim = new Dimension();
    helpdim = tit.getPreferredSize();
    diadim = diapane.getPreferredSize();
    // This subtracts from the field itself, so the available height shrinks with every call of
    // getarrow.
    diasize.height -= helpdim.height;
    helpdim = bupane.getPreferredSize();
    diasize.height -= helpdim.height;
    // The scroll pane is capped only when the rows are taller than the remaining height; otherwise
    // it takes its natural size.
    if (diadim.height >  diasize.height) {
      diadim.height = diasize.height;
      diascroll.setPreferredSize(diadim);
    }
    diascroll.setAlignmentX(Component.CENTER_ALIGNMENT);
    hpan.add(diascroll);
    bupane.setAlignmentX(Component.CENTER_ALIGNMENT);
    hpan.add(bupane);
    dia.setContentPane(hpan);
    dia.pack();
    dia.setLocationRelativeTo(null);
    dia.setVisible(true);
  }

  private int getrelaistisch() {
    final JDialog fdia = op.createDialog(this, "Relaistischoptionen");
    JPanel optionpane = new JPanel();
    // A relais value of 0 or less preselects option 2 as well.
    JRadioButton ant2 = new JRadioButton("\"Boardnummern fortlaufend\"", movedaten.relais == 1);
    JRadioButton ant3 = new JRadioButton("\"Letzter\" Boardsatz auf Relaistisch",
                                    movedaten.relais == 2 || movedaten.relais <= 0);
    optionpane.setLayout(new BoxLayout(optionpane, BoxLayout.Y_AXIS));

    ant2.setActionCommand("1");
    ant3.setActionCommand("2");
    final ButtonGroup auswahl = new ButtonGroup();
    auswahl.add(ant2);
    auswahl.add(ant3);

    optionpane.add(ant2);
    optionpane.add(ant3);

    JPanel buttonpane = new JPanel();
    Button bu = new Button();
    buttonpane.add(bu.okbutton);
    optionpane.add(buttonpane);

    ActionListener antworten = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand() == "ok") {
          String retst = auswahl.getSelection().getActionCommand();
          // Action commands "1" and "2" become the return value; 0 means cancelled.
          ret = Integer.parseInt(retst);
          // Only renamed on OK; any name other than "Mitchell" stays as it is.
          if (movename.equals("Mitchell"))  movename = "Relais-Mitchell";
          fdia.dispose();
        }
        if (e.getActionCommand() == "cancel") {
          ret = 0;
          fdia.dispose();
        }
      }
    };
    bu.okbutton.addActionListener(antworten);
    bu.cancelbutton.addActionListener(antworten);

    buttonpane.add(bu.cancelbutton);

    fdia.setContentPane(optionpane);
    fdia.setTitle("Relaistischoptionen");
    fdia.pack();
    fdia.setLocationRelativeTo(this);
    // The modal show blocks until the dialog is disposed, so ret below already holds the choice.
    // Closing through the window button leaves ret at its previous value.
    fdia.setModal(true);
    fdia.show();
    return ret;
  }

  /**
   * luftmodus: 0 is no air table and 1 means the opponent changes table row. Values 2 to 4 fill
   * the sit table from table row luftreihe, using the combo choice (free seat, always N/S, always
   * O/W).
   */
  public void getlufttisch() {
    WholeNumberField stisch, ltisch;
    final JDialog dia = op.createDialog(this, "Lufttischeingabe");
    dia.setModal(true);
    dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    dia.setTitle("Lufttischeingabe");
    JPanel diapane = new JPanel();
    GridBagLayout gridbagdia = new GridBagLayout();
    GridBagConstraints cdia = new GridBagConstraints();
    diapane.setLayout(gridbagdia);
    ButtonGroup ltgr = new ButtonGroup();
    JRadioButton r[] = new JRadioButton[3];
    r[0] = new JRadioButton("kein Lufttisch");
    ltgr.add(r[0]);

    JCheckBox stischl = new JCheckBox("Sitztisch gegen Paarnr.: ");
    if (movedaten.sitz[4]>0)  stischl.setSelected(true);
    cdia.gridx = 0;
    cdia.gridy = 0;
    cdia.insets = new Insets(0, 5, 0, 5);
    cdia.fill = GridBagConstraints.HORIZONTAL;
    gridbagdia.setConstraints(stischl, cdia);
    diapane.add(stischl);
    stisch = new WholeNumberField(movedaten.sitz[4], 5);
    cdia.gridx = 1;
    cdia.gridy = 0;
    cdia.insets = new Insets(0, 5, 0, 5);
    cdia.fill = GridBagConstraints.HORIZONTAL;
    gridbagdia.setConstraints(stisch, cdia);
    diapane.add(stisch);

    r[1] = new JRadioButton("Gegner wechselt Tischreihe");
    ltgr.add(r[1]);
    r[2] = new JRadioButton("\"Sitztisch\" auffüllen aus Tischreihe ");
    ltgr.add(r[2]);
    // Modes 2 to 4 all select the third radio button; the combo below tells them apart.
    if (movedaten.luftmodus <3) r[movedaten.luftmodus].setSelected(true);
    else r[2].setSelected(true);
    for (int i =0;i<3;i++) {
      cdia.gridx = 0;
      cdia.gridy = i+1;
      cdia.insets = new Insets(0, 5, 0, 5);
      cdia.fill = GridBagConstraints.HORIZONTAL;
      gridbagdia.setConstraints(r[i], cdia);
      diapane.add(r[i]);
    }
    ltisch = new WholeNumberField(movedaten.luftreihe, 5);
    cdia.gridx = 1;
    cdia.gridy = 3;
    cdia.insets = new Insets(0, 5, 0, 5);
    cdia.fill = GridBagConstraints.HORIZONTAL;
    gridbagdia.setConstraints(ltisch, cdia);
    diapane.add(ltisch);

    JComboBox ltrcombo = new JComboBox();
    ltrcombo.addItem(" \"wechselnde\" Paar auf \"freien\" Platz");
    ltrcombo.addItem(" \"wechselnde\" Paar immer als N/S");
    ltrcombo.addItem(" \"wechselnde\" Paar immer als O/W");
    cdia.gridx = 2;
    cdia.gridy = 3;
    cdia.gridheight = 1;
    cdia.insets = new Insets(0, 5, 0, 5);
    cdia.fill = GridBagConstraints.HORIZONTAL;
    gridbagdia.setConstraints(ltrcombo, cdia);
    diapane.add(ltrcombo);

    // Example: luftmodus 4 selects combo index 2, "always O/W". Outside 2..4 the combo keeps its
    // first item.
    if (movedaten.luftmodus > 1 && movedaten.luftmodus < 5) ltrcombo.setSelectedIndex(movedaten.luftmodus - 2);
      
    diapane.setBorder(BorderFactory.createCompoundBorder(
      BorderFactory.createTitledBorder(""), diapane.getBorder()));
      
    ActionListener bulist = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand() == "ok") {
          movedaten.sitz[4] = stisch.getValue();
          // Reset so that a row number is kept only for the modes that use it.
          movedaten.luftreihe = 0;
          
          // a negative seat pair number marks "no air table"
          if (r[0].isSelected()) {
            movedaten.luftmodus = 0;
            // Only the sign changes, so the pair number survives. Example: 7 becomes -7 and comes
            // back as 7 when an air table is chosen again.
            movedaten.sitz[4] = Math.abs(movedaten.sitz[4])*-1;
          }
          else  movedaten.sitz[4] = Math.abs(movedaten.sitz[4]);
          
          if (r[1].isSelected()) movedaten.luftmodus = 1;
          if (r[2].isSelected())  movedaten.luftmodus = ltrcombo.getSelectedIndex() + 2;

          if (movedaten.luftmodus > 1) {
            movedaten.luftreihe = ltisch.getValue();
          }            
        }
        // Also runs on cancel, recomputing luftflag from the unchanged luftmodus.
        if (movedaten.luftmodus > 0) movedaten.luftflag = true;
        else  movedaten.luftflag = false;
        dia.dispose();
      }
    };

    Button bu = new Button();
    bu.okbutton.addActionListener(bulist);
    bu.cancelbutton.addActionListener(bulist);

    JPanel bupane = new JPanel();
    bupane.setLayout(new BoxLayout(bupane, BoxLayout.X_AXIS));
    bupane.add(bu.okbutton);
    bupane.add(bu.cancelbutton);
    bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), bupane.getBorder()));
    JPanel hpan = new JPanel();
    hpan.setLayout(new BoxLayout(hpan, BoxLayout.Y_AXIS));
    JLabel tit = new JLabel(" Eingabe Lufttisch ", SwingConstants.CENTER);
    tit.setFont(f3);
    tit.setAlignmentX(Component.CENTER_ALIGNMENT);
    hpan.add(tit);
    diapane.setAlignmentX(Component.CENTER_ALIGNMENT);
    hpan.add(diapane);
    bupane.setAlignmentX(Component.CENTER_ALIGNMENT);
    hpan.add(bupane);
    parent.mer.mainHB.enableHelpKey(hpan, "tur.move.luft", null);
    dia.setContentPane(hpan);
    dia.pack();
    dia.setLocationRelativeTo(this);
    dia.setVisible(true);
  }

}
