import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// Internal frame with the output settings: font, size and style for each printed or
// on-screen text element, plus the spacing and checkbox options.
class Randg extends JInternalFrame {
  /**
   * The owning frame. fontnames, fname, fgros, abstaende and ausgabemodus are read from it, so it
   * must be set before geteinpaneteam runs.
   */
  Merlin parent;
  /**
   * Font name per text element, written by the font boxes. Rows use indices up to 27, so this
   * array needs at least 28 entries.
   */
  String fn[];
  /**
   * Style bits per text element: 1 is bold ("F"), 2 is italic ("I"), and 3 is both. It has the
   * same index range as fn.
   */
  int fs[];
  /**
   * Size per text element, stored as the text of the size box; it is not parsed here.
   */
  String fg[];
  /**
   * Spacing values as text from the spacing boxes at indices 1, 2, 3 and 5, so it needs at least 6
   * entries.
   */
  String fa[];
  /**
   * Output switches. Only their starting state is set here, from parent.ausgabemodus. No listener
   * is attached, so the current choice is held by the checkboxes alone.
   */
  JCheckBox tncb,spncb,tnncb,umb;


  /**
   * Builds the scrollable settings pane. The "Monitorausgabe" block (indices 21 to 25) sits above
   * a "Druckerausgabe" block, which holds "Rundschreiben" (11 to 15 and 26) and "Ergebnislisten"
   * (16 to 20 and 27). Each text row pairs a font box, size box, "pt" label and bold/italic
   * toggles with one index of fn, fg and fs. The boxes start from parent's values, but fn, fg and
   * fa are only written by listeners and never copied from parent here.
   */
  public JScrollPane geteinpaneteam(int mod) {
    // Kategorie "Rundschreiben"
    JPanel ep3 = new JPanel();
    // One GridBagConstraints is reused for every cell of this block. setConstraints stores a copy,
    // so each cell inherits whatever fields earlier cells left set. That is why gridwidth, fill,
    // anchor and insets are reset at fixed points in every row.
    GridBagLayout gridbag31 = new GridBagLayout();
    GridBagConstraints c31 = new GridBagConstraints();
    ep3.setLayout(gridbag31);

    JLabel tl11 = new JLabel("Spaltenbezeichnungen: ");
    tl11.setToolTipText("Die Spaltenüberschriften in der Ergebnistabelle");
    // The widest row label is measured here, and the "Ausgabetext" header of all three blocks gets
    // that size, so the first column lines up across the blocks. tl11 itself is placed later as a
    // row label in the "Monitorausgabe" block.
    Dimension dhel = tl11.getPreferredSize();
    JLabel l01 = new JLabel("Ausgabetext");
    l01.setPreferredSize(dhel);
    c31.gridx = 0;
    c31.gridy = 0;
    c31.fill = GridBagConstraints.HORIZONTAL;
    gridbag31.setConstraints(l01,c31);
    ep3.add(l01);
    JLabel l11 = new JLabel("Schriftart");
    c31.gridx = 1;
    c31.gridy = 0;
    c31.fill = GridBagConstraints.HORIZONTAL;
    gridbag31.setConstraints(l11,c31);
    ep3.add(l11);
    JLabel l31 = new JLabel("Größe");
    c31.gridx = 2;
    c31.gridy = 0;
    // "Größe" spans two columns, covering the size box in column 2 and its "pt" label in column 3.
    // The toggles then start at column 4.
    c31.gridwidth = 2;
    c31.fill = GridBagConstraints.HORIZONTAL;
    gridbag31.setConstraints(l31,c31);
    ep3.add(l31);
    JLabel l21 = new JLabel("Stil");
    c31.gridx = 4;
    c31.gridy = 0;
    c31.fill = GridBagConstraints.HORIZONTAL;
    gridbag31.setConstraints(l21,c31);
    ep3.add(l21);


    int zeile = 1;

    JLabel tl101 = new JLabel("Überschrift: ");
    tl101.setToolTipText("Ausgabetext \"Rundscheiben xxx\"");
    c31.gridx = 0;
    c31.gridy = zeile;
    // Back to one column; without this, every cell of the row would inherit the header's width of
    // 2.
    c31.gridwidth = 1;
    c31.fill = GridBagConstraints.HORIZONTAL;
    gridbag31.setConstraints(tl101,c31);
    ep3.add(tl101);

    final JComboBox teamn501 = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamn501.addItem(parent.fontnames[ii]);
    }
    // The font box is not editable. A stored name that does not equal an entry of parent.fontnames
    // is not selected, and the box stays on its first entry.
    teamn501.setSelectedItem(parent.fname[11]);
    // fn[11] is written only when this box loses focus. The other font boxes write on every
    // selection instead.
    teamn501.addFocusListener( new FocusAdapter() {
      public void focusLost(FocusEvent fe) {
        fn[11] = (String)teamn501.getSelectedItem();
      }
    });
    c31.gridx = 1;
    c31.gridy = zeile;
    // fill NONE and anchor WEST set here carry over to the size box, the "pt" label and the
    // toggles of this row.
    c31.fill = GridBagConstraints.NONE;
    c31.anchor=GridBagConstraints.WEST;
    gridbag31.setConstraints(teamn501,c31);
    ep3.add(teamn501);

    final JComboBox teamn301 = new JComboBox();
    // The stored size is added before the fixed entries when it is smaller and after them when it
    // is larger. The list stays ascending and setSelectedItem always finds the value. Example:
    // fgros[11] = 9 gives 9, 11, 12 ... 18; fgros[11] = 20 gives 11 ... 18, 20. A value from 11 to
    // 18 is already in the list.
    if(parent.fgros[11]<11) teamn301.addItem(parent.fgros[11]+"");
    teamn301.addItem("11");
    teamn301.addItem("12");
    teamn301.addItem("13");
    teamn301.addItem("14");
    teamn301.addItem("15");
    teamn301.addItem("16");
    teamn301.addItem("17");
    teamn301.addItem("18");
    if(parent.fgros[11]>18) teamn301.addItem(parent.fgros[11]+"");
    // The selection happens before the listener is added, so fg[11] keeps its previous value until
    // the user changes this box.
    teamn301.setSelectedItem(parent.fgros[11]+"");
    // Editable so that a size outside the list can be typed. The typed text reaches fg[11] as it
    // is, with no number check here.
    teamn301.setEditable(true);
    teamn301.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        fg[11] = (String)teamn301.getSelectedItem();
      }
    });
    Dimension cbd1 = teamn301.getPreferredSize();
    // A fixed width of 41 pixels keeps the size column narrow, while the height stays at the box's
    // own preferred height. This Dimension is reused for every size box of the "Rundschreiben"
    // block.
    cbd1.width = 41;
    teamn301.setPreferredSize(cbd1);
    c31.gridx = 2;
    c31.gridy = zeile;
    gridbag31.setConstraints(teamn301,c31);
    ep3.add(teamn301);
    JLabel ptl101 = new JLabel("pt");
    c31.gridx = 3;
    c31.gridy = zeile;
    // Three pixels before "pt" and 15 after it separate the size from the style toggles.
    c31.insets = new Insets(0,3,0,15);
    gridbag31.setConstraints(ptl101,c31);
    ep3.add(ptl101);

    // The toggle starts from bit 1 (bold) and bit 2 (italic) of fs[11]. Its state is read from fs,
    // not from parent, so fs must be loaded before the pane is built.
    JToggleButton bb = new JToggleButton("F",(fs[11]&1)==1);
    JToggleButton bi = new JToggleButton("I",(fs[11]&2)==2);
    bb.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        // Each change event flips bit 1 and leaves the italic bit alone.
        fs[11] = fs[11]^1;
      }
    });
    bi.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        // Each change event flips bit 2 and leaves the bold bit alone.
        fs[11] = fs[11]^2;
      }
    });
    c31.gridx = 4;
    c31.gridy = zeile;
    // Insets go back to zero so the two toggles sit directly next to each other.
    c31.insets = new Insets(0,0,0,0);
    gridbag31.setConstraints(bb,c31);
    ep3.add(bb);
    c31.gridx = 5;
    c31.gridy = zeile;
    gridbag31.setConstraints(bi,c31);
    ep3.add(bi);
    // Every row ends by moving to the next grid row; the last row of each block skips this.
    zeile++;



    JLabel tl102 = new JLabel("\"Termine\" ");
    tl102.setToolTipText("Ausgabetext: \"Termine\"");
    c31.gridx = 0;
    c31.gridy = zeile;
    c31.gridwidth = 1;
    c31.fill = GridBagConstraints.HORIZONTAL;
    gridbag31.setConstraints(tl102,c31);
    ep3.add(tl102);

    final JComboBox teamn502 = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamn502.addItem(parent.fontnames[ii]);
    }
    teamn502.setSelectedItem(parent.fname[12]);
    // From here on, the font boxes write fn on every selection, reading the box from the event
    // source.
    teamn502.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[12] = (String)cb.getSelectedItem();
      }
    });
    c31.gridx = 1;
    c31.gridy = zeile;
    c31.fill = GridBagConstraints.NONE;
    c31.anchor=GridBagConstraints.WEST;
    gridbag31.setConstraints(teamn502,c31);
    ep3.add(teamn502);

    final JComboBox teamn302 = new JComboBox();
    // The same scheme with fixed entries 10 to 15: fgros[12] = 8 gives 8, 10 ... 15.
    if(parent.fgros[12]<10) teamn302.addItem(parent.fgros[12]+"");
    teamn302.addItem("10");
    teamn302.addItem("11");
    teamn302.addItem("12");
    teamn302.addItem("13");
    teamn302.addItem("14");
    teamn302.addItem("15");
    if(parent.fgros[12]>15) teamn302.addItem(parent.fgros[12]+"");
    teamn302.setSelectedItem(parent.fgros[12]+"");
    teamn302.setEditable(true);
    teamn302.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[12] = (String)cb.getSelectedItem();
      }
    });
    // Reuses cbd1, so this box gets the same 41-pixel width as the one above.
    teamn302.setPreferredSize(cbd1);
    c31.gridx = 2;
    c31.gridy = zeile;
    gridbag31.setConstraints(teamn302,c31);
    ep3.add(teamn302);
    JLabel ptl102 = new JLabel("pt");
    c31.gridx = 3;
    c31.gridy = zeile;
    c31.insets = new Insets(0,3,0,15);
    gridbag31.setConstraints(ptl102,c31);
    ep3.add(ptl102);

    JToggleButton bb1 = new JToggleButton("F",(fs[12]&1)==1);
    JToggleButton bi1 = new JToggleButton("I",(fs[12]&2)==2);
    bb1.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi1.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb1.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[12] = fs[12]^1;
      }
    });
    bi1.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[12] = fs[12]^2;
      }
    });
    c31.gridx = 4;
    c31.gridy = zeile;
    c31.insets = new Insets(0,0,0,0);
    gridbag31.setConstraints(bb1,c31);
    ep3.add(bb1);
    c31.gridx = 5;
    c31.gridy = zeile;
    gridbag31.setConstraints(bi1,c31);
    ep3.add(bi1);
    zeile++;



    JLabel tl103 = new JLabel("Datum: ");
    tl103.setToolTipText("Das Datum der auszugebenden Veranstaltungen in der Terminliste");
    c31.gridx = 0;
    c31.gridy = zeile;
    c31.gridwidth = 1;
    c31.fill = GridBagConstraints.HORIZONTAL;
    gridbag31.setConstraints(tl103,c31);
    ep3.add(tl103);

    final JComboBox teamn503 = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamn503.addItem(parent.fontnames[ii]);
    }
    teamn503.setSelectedItem(parent.fname[13]);
    teamn503.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[13] = (String)cb.getSelectedItem();
      }
    });
    c31.gridx = 1;
    c31.gridy = zeile;
    c31.fill = GridBagConstraints.NONE;
    c31.anchor=GridBagConstraints.WEST;
    gridbag31.setConstraints(teamn503,c31);
    ep3.add(teamn503);

    final JComboBox teamn303 = new JComboBox();
    // Fixed entries 9 to 12; this range repeats for most text rows below. Example: fgros[13] = 14
    // gives 9 ... 12, 14.
    if(parent.fgros[13]<9) teamn303.addItem(parent.fgros[13]+"");
    teamn303.addItem("9");
    teamn303.addItem("10");
    teamn303.addItem("11");
    teamn303.addItem("12");
    if(parent.fgros[13]>12) teamn303.addItem(parent.fgros[13]+"");
    teamn303.setSelectedItem(parent.fgros[13]+"");
    teamn303.setEditable(true);
    teamn303.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[13] = (String)cb.getSelectedItem();
      }
    });
    teamn303.setPreferredSize(cbd1);
    c31.gridx = 2;
    c31.gridy = zeile;
    gridbag31.setConstraints(teamn303,c31);
    ep3.add(teamn303);
    JLabel ptl103 = new JLabel("pt");
    c31.gridx = 3;
    c31.gridy = zeile;
    c31.insets = new Insets(0,3,0,15);
    gridbag31.setConstraints(ptl103,c31);
    ep3.add(ptl103);

    JToggleButton bb2 = new JToggleButton("F",(fs[13]&1)==1);
    JToggleButton bi2 = new JToggleButton("I",(fs[13]&2)==2);
    bb2.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi2.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb2.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[13] = fs[13]^1;
      }
    });
    bi2.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[13] = fs[13]^2;
      }
    });
    c31.gridx = 4;
    c31.gridy = zeile;
    c31.insets = new Insets(0,0,0,0);
    gridbag31.setConstraints(bb2,c31);
    ep3.add(bb2);
    c31.gridx = 5;
    c31.gridy = zeile;
    gridbag31.setConstraints(bi2,c31);
    ep3.add(bi2);
    zeile++;


    JLabel tl104 = new JLabel("Veranstaltung: ");
    tl104.setToolTipText("Bezeichnung der auszugebenden Veranstaltungen in der Terminliste");
    c31.gridx = 0;
    c31.gridy = zeile;
    c31.gridwidth = 1;
    c31.fill = GridBagConstraints.HORIZONTAL;
    gridbag31.setConstraints(tl104,c31);
    ep3.add(tl104);

    final JComboBox teamn504 = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamn504.addItem(parent.fontnames[ii]);
    }
    teamn504.setSelectedItem(parent.fname[14]);
    teamn504.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[14] = (String)cb.getSelectedItem();
      }
    });
    c31.gridx = 1;
    c31.gridy = zeile;
    c31.fill = GridBagConstraints.NONE;
    c31.anchor=GridBagConstraints.WEST;
    gridbag31.setConstraints(teamn504,c31);
    ep3.add(teamn504);

    final JComboBox teamn304 = new JComboBox();
    if(parent.fgros[14]<9) teamn304.addItem(parent.fgros[14]+"");
    teamn304.addItem("9");
    teamn304.addItem("10");
    teamn304.addItem("11");
    teamn304.addItem("12");
    if(parent.fgros[14]>12) teamn304.addItem(parent.fgros[14]+"");
    teamn304.setSelectedItem(parent.fgros[14]+"");
    teamn304.setEditable(true);
    teamn304.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[14] = (String)cb.getSelectedItem();
      }
    });
    teamn304.setPreferredSize(cbd1);
    c31.gridx = 2;
    c31.gridy = zeile;
    gridbag31.setConstraints(teamn304,c31);
    ep3.add(teamn304);
    JLabel ptl104 = new JLabel("pt");
    c31.gridx = 3;
    c31.gridy = zeile;
    c31.insets = new Insets(0,3,0,15);
    gridbag31.setConstraints(ptl104,c31);
    ep3.add(ptl104);

    JToggleButton bb3 = new JToggleButton("F",(fs[14]&1)==1);
    JToggleButton bi3 = new JToggleButton("I",(fs[14]&2)==2);
    bb3.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi3.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb3.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[14] = fs[14]^1;
      }
    });
    bi3.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[14] = fs[14]^2;
      }
    });
    c31.gridx = 4;
    c31.gridy = zeile;
    c31.insets = new Insets(0,0,0,0);
    gridbag31.setConstraints(bb3,c31);
    ep3.add(bb3);
    c31.gridx = 5;
    c31.gridy = zeile;
    gridbag31.setConstraints(bi3,c31);
    ep3.add(bi3);
    zeile++;



    JLabel tl141 = new JLabel("Fußzeilentext ");
    tl141.setToolTipText("Der zusätzlich auszugegebene Text unterhalb der Ergebnisliste(n)");
    c31.gridx = 0;
    c31.gridy = zeile;
    c31.gridwidth = 1;
    c31.fill = GridBagConstraints.HORIZONTAL;
    gridbag31.setConstraints(tl141,c31);
    ep3.add(tl141);

    final JComboBox teamn541 = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamn541.addItem(parent.fontnames[ii]);
    }
    teamn541.setSelectedItem(parent.fname[15]);
    teamn541.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[15] = (String)cb.getSelectedItem();
      }
    });
    c31.gridx = 1;
    c31.gridy = zeile;
    c31.fill = GridBagConstraints.NONE;
    c31.anchor=GridBagConstraints.WEST;
    gridbag31.setConstraints(teamn541,c31);
    ep3.add(teamn541);

    final JComboBox teamn341 = new JComboBox();
    if(parent.fgros[15]<9) teamn341.addItem(parent.fgros[15]+"");
    teamn341.addItem("9");
    teamn341.addItem("10");
    teamn341.addItem("11");
    teamn341.addItem("12");
    if(parent.fgros[15]>12) teamn341.addItem(parent.fgros[15]+"");
    teamn341.setSelectedItem(parent.fgros[15]+"");
    // Here the listener is attached before setEditable. The selection already happened above, so
    // fg[15] still waits for the user.
    teamn341.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[15] = (String)cb.getSelectedItem();
      }
    });
    teamn341.setEditable(true);
    teamn341.setPreferredSize(cbd1);
    c31.gridx = 2;
    c31.gridy = zeile;
    gridbag31.setConstraints(teamn341,c31);
    ep3.add(teamn341);
    JLabel ptl141 = new JLabel("pt  ");
    c31.gridx = 3;
    c31.gridy = zeile;
    c31.insets = new Insets(0,3,0,15);
    gridbag31.setConstraints(ptl141,c31);
    ep3.add(ptl141);

    JToggleButton bb4 = new JToggleButton("F",(fs[15]&1)==1);
    JToggleButton bi4 = new JToggleButton("I",(fs[15]&2)==2);
    bb4.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi4.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb4.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[15] = fs[15]^1;
      }
    });
    bi4.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[15] = fs[15]^2;
      }
    });
    c31.gridx = 4;
    c31.gridy = zeile;
    c31.insets = new Insets(0,0,0,0);
    gridbag31.setConstraints(bb4,c31);
    ep3.add(bb4);
    c31.gridx = 5;
    c31.gridy = zeile;
    gridbag31.setConstraints(bi4,c31);
    ep3.add(bi4);
    zeile++;


    JLabel tl141n = new JLabel("Anhang ");
    tl141n.setToolTipText("Auszugebender Text aus der zugehörigen Anhangdatei");
    c31.gridx = 0;
    c31.gridy = zeile;
    c31.gridwidth = 1;
    c31.fill = GridBagConstraints.HORIZONTAL;
    gridbag31.setConstraints(tl141n,c31);
    ep3.add(tl141n);

    final JComboBox teamn541n = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamn541n.addItem(parent.fontnames[ii]);
    }
    // "Anhang" uses index 26. Indices 16 to 20 are taken by the "Ergebnislisten" rows and 27 by
    // "Einzelergebnisse".
    teamn541n.setSelectedItem(parent.fname[26]);
    teamn541n.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[26] = (String)cb.getSelectedItem();
      }
    });
    c31.gridx = 1;
    c31.gridy = zeile;
    c31.fill = GridBagConstraints.NONE;
    c31.anchor=GridBagConstraints.WEST;
    gridbag31.setConstraints(teamn541n,c31);
    ep3.add(teamn541n);

    final JComboBox teamn341n = new JComboBox();
    if(parent.fgros[26]<9) teamn341n.addItem(parent.fgros[26]+"");
    teamn341n.addItem("9");
    teamn341n.addItem("10");
    teamn341n.addItem("11");
    teamn341n.addItem("12");
    if(parent.fgros[26]>12) teamn341n.addItem(parent.fgros[26]+"");
    teamn341n.setSelectedItem(parent.fgros[26]+"");
    teamn341n.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[26] = (String)cb.getSelectedItem();
      }
    });
    teamn341n.setEditable(true);
    teamn341n.setPreferredSize(cbd1);
    c31.gridx = 2;
    c31.gridy = zeile;
    gridbag31.setConstraints(teamn341n,c31);
    ep3.add(teamn341n);
    JLabel ptl141n = new JLabel("pt  ");
    c31.gridx = 3;
    c31.gridy = zeile;
    c31.insets = new Insets(0,3,0,15);
    gridbag31.setConstraints(ptl141n,c31);
    ep3.add(ptl141n);

    JToggleButton bb4n = new JToggleButton("F",(fs[26]&1)==1);
    JToggleButton bi4n = new JToggleButton("I",(fs[26]&2)==2);
    bb4n.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi4n.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb4n.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[26] = fs[26]^1;
      }
    });
    bi4n.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[26] = fs[26]^2;
      }
    });
    c31.gridx = 4;
    c31.gridy = zeile;
    c31.insets = new Insets(0,0,0,0);
    gridbag31.setConstraints(bb4n,c31);
    ep3.add(bb4n);
    c31.gridx = 5;
    c31.gridy = zeile;
    gridbag31.setConstraints(bi4n,c31);
    ep3.add(bi4n);



    // The titled border wraps the panel's existing border instead of replacing it.
    ep3.setBorder(BorderFactory.createCompoundBorder(
      BorderFactory.createTitledBorder("Rundschreiben"),
      ep3.getBorder()
      ));


    // Kategorie "Ergebnislisten"
    JPanel ep2 = new JPanel();
    GridBagLayout gridbag2 = new GridBagLayout();
    GridBagConstraints c2 = new GridBagConstraints();
    ep2.setLayout(gridbag2);

    // The "Ergebnislisten" block has its own layout and constraints. It reuses dhel for its header
    // so its first column matches the other blocks.
    JPanel textsp2 = new JPanel();
    GridBagLayout gridbag4 = new GridBagLayout();
    GridBagConstraints c4 = new GridBagConstraints();
    textsp2.setLayout(gridbag4);

    new JPanel();
    JLabel lt0 = new JLabel("Ausgabetext");
    lt0.setPreferredSize(dhel);
    c4.gridx = 0;
    c4.gridy = 0;
    c4.fill = GridBagConstraints.HORIZONTAL;
    gridbag4.setConstraints(lt0,c4);
    textsp2.add(lt0);
    JLabel lt1 = new JLabel("Schriftart");
    c4.gridx = 1;
    c4.gridy = 0;
    c4.fill = GridBagConstraints.HORIZONTAL;
    gridbag4.setConstraints(lt1,c4);
    textsp2.add(lt1);
    JLabel lt3 = new JLabel("Größe");
    c4.gridx = 2;
    c4.gridy = 0;
    c4.gridwidth = 2;
    c4.fill = GridBagConstraints.HORIZONTAL;
    gridbag4.setConstraints(lt3,c4);
    textsp2.add(lt3);
    JLabel lt2 = new JLabel("Stil");
    c4.gridx = 4;
    c4.gridy = 0;
    c4.fill = GridBagConstraints.HORIZONTAL;
    gridbag4.setConstraints(lt2,c4);
    textsp2.add(lt2);


    // Row numbering restarts because this block is a separate grid.
    zeile = 1;
    JLabel tlt10 = new JLabel("Überschrift: ");
    tlt10.setToolTipText("Turniername und Datum, sowie \"Ergebnisart\"");
    c4.gridx = 0;
    c4.gridy = zeile;
    c4.gridwidth = 1;
    c4.fill = GridBagConstraints.HORIZONTAL;
    gridbag4.setConstraints(tlt10,c4);
    textsp2.add(tlt10);

    final JComboBox teamnt50 = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamnt50.addItem(parent.fontnames[ii]);
    }
    teamnt50.setSelectedItem(parent.fname[16]);
    teamnt50.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[16] = (String)cb.getSelectedItem();
      }
    });
    c4.gridx = 1;
    c4.gridy = zeile;
    c4.fill = GridBagConstraints.NONE;
    c4.anchor=GridBagConstraints.WEST;
    gridbag4.setConstraints(teamnt50,c4);
    textsp2.add(teamnt50);

    final JComboBox teamnt30 = new JComboBox();
    if(parent.fgros[16]<10) teamnt30.addItem(parent.fgros[16]+"");
    teamnt30.addItem("10");
    teamnt30.addItem("11");
    teamnt30.addItem("12");
    teamnt30.addItem("13");
    teamnt30.addItem("14");
    if(parent.fgros[16]>14) teamnt30.addItem(parent.fgros[16]+"");
    teamnt30.setSelectedItem(parent.fgros[16]+"");
    teamnt30.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[16] = (String)cb.getSelectedItem();
      }
    });
    teamnt30.setEditable(true);
    // cbtd is taken from this box and set to 41 pixels, then shared by every size box in this
    // block.
    Dimension cbtd = teamnt30.getPreferredSize();
    cbtd.width = 41;
    teamnt30.setPreferredSize(cbtd);
    c4.gridx = 2;
    c4.gridy = zeile;
    gridbag4.setConstraints(teamnt30,c4);
    textsp2.add(teamnt30);
    JLabel ptlt10 = new JLabel("pt");
    c4.gridx = 3;
    c4.gridy = zeile;
    c4.insets = new Insets(0,3,0,15);
    gridbag4.setConstraints(ptlt10,c4);
    textsp2.add(ptlt10);

    JToggleButton bb9 = new JToggleButton("F",(fs[16]&1)==1);
    JToggleButton bi9 = new JToggleButton("I",(fs[16]&2)==2);
    bb9.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi9.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb9.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[16] = fs[16]^1;
      }
    });
    bi9.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[16] = fs[16]^2;
      }
    });
    c4.gridx = 4;
    c4.gridy = zeile;
    c4.insets = new Insets(0,0,0,0);
    gridbag4.setConstraints(bb9,c4);
    textsp2.add(bb9);
    c4.gridx = 5;
    c4.gridy = zeile;
    gridbag4.setConstraints(bi9,c4);
    textsp2.add(bi9);
    zeile++;



    JLabel tlt11 = new JLabel("Spaltenbezeichnungen: ");
    tlt11.setToolTipText("Die Überschriften der einzelnen Spalten in der Ergebnisliste");
    c4.gridx = 0;
    c4.gridy = zeile;
    c4.gridwidth = 1;
    c4.fill = GridBagConstraints.HORIZONTAL;
    gridbag4.setConstraints(tlt11,c4);
    textsp2.add(tlt11);

    final JComboBox teamnt51 = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamnt51.addItem(parent.fontnames[ii]);
    }
    teamnt51.setSelectedItem(parent.fname[17]);
    teamnt51.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[17] = (String)cb.getSelectedItem();
      }
    });
    c4.gridx = 1;
    c4.gridy = zeile;
    c4.fill = GridBagConstraints.NONE;
    c4.anchor=GridBagConstraints.WEST;
    gridbag4.setConstraints(teamnt51,c4);
    textsp2.add(teamnt51);

    final JComboBox teamnt31 = new JComboBox();
    if(parent.fgros[17]<9) teamnt31.addItem(parent.fgros[17]+"");
    teamnt31.addItem("9");
    teamnt31.addItem("10");
    teamnt31.addItem("11");
    teamnt31.addItem("12");
    if(parent.fgros[17]>12) teamnt31.addItem(parent.fgros[17]+"");
    teamnt31.setSelectedItem(parent.fgros[17]+"");
    teamnt31.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[17] = (String)cb.getSelectedItem();
      }
    });
    teamnt31.setEditable(true);
    teamnt31.setPreferredSize(cbtd);
    c4.gridx = 2;
    c4.gridy = zeile;
    gridbag4.setConstraints(teamnt31,c4);
    textsp2.add(teamnt31);
    JLabel ptlt11 = new JLabel("pt");
    c4.gridx = 3;
    c4.gridy = zeile;
    c4.insets = new Insets(0,3,0,15);
    gridbag4.setConstraints(ptlt11,c4);
    textsp2.add(ptlt11);

    JToggleButton bb10 = new JToggleButton("F",(fs[17]&1)==1);
    JToggleButton bi10 = new JToggleButton("I",(fs[17]&2)==2);
    bb10.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi10.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb10.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[17] = fs[17]^1;
      }
    });
    bi10.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[17] = fs[17]^2;
      }
    });
    c4.gridx = 4;
    c4.gridy = zeile;
    c4.insets = new Insets(0,0,0,0);
    gridbag4.setConstraints(bb10,c4);
    textsp2.add(bb10);
    c4.gridx = 5;
    c4.gridy = zeile;
    gridbag4.setConstraints(bi10,c4);
    textsp2.add(bi10);
    zeile++;



    JLabel tlt12 = new JLabel("Platz,Punkte,CP,... ");
    tlt12.setToolTipText("Der auszugebende Text in der Ergebnistabelle ohne Spieler- und Teamnamen");
    c4.gridx = 0;
    c4.gridy = zeile;
    c4.gridwidth = 1;
    c4.fill = GridBagConstraints.HORIZONTAL;
    gridbag4.setConstraints(tlt12,c4);
    textsp2.add(tlt12);

    final JComboBox teamnt52 = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamnt52.addItem(parent.fontnames[ii]);
    }
    teamnt52.setSelectedItem(parent.fname[18]);
    teamnt52.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[18] = (String)cb.getSelectedItem();
      }
    });
    c4.gridx = 1;
    c4.gridy = zeile;
    c4.fill = GridBagConstraints.NONE;
    c4.anchor=GridBagConstraints.WEST;
    gridbag4.setConstraints(teamnt52,c4);
    textsp2.add(teamnt52);

    final JComboBox teamnt32 = new JComboBox();
    if(parent.fgros[18]<9) teamnt32.addItem(parent.fgros[18]+"");
    teamnt32.addItem("9");
    teamnt32.addItem("10");
    teamnt32.addItem("11");
    teamnt32.addItem("12");
    if(parent.fgros[18]>12) teamnt32.addItem(parent.fgros[18]+"");
    teamnt32.setSelectedItem(parent.fgros[18]+"");
    teamnt32.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[18] = (String)cb.getSelectedItem();
      }
    });
    teamnt32.setEditable(true);
    teamnt32.setPreferredSize(cbtd);
    c4.gridx = 2;
    c4.gridy = zeile;
    gridbag4.setConstraints(teamnt32,c4);
    textsp2.add(teamnt32);
    JLabel ptlt12 = new JLabel("pt");
    c4.gridx = 3;
    c4.gridy = zeile;
    c4.insets = new Insets(0,3,0,15);
    gridbag4.setConstraints(ptlt12,c4);
    textsp2.add(ptlt12);

    JToggleButton bb11 = new JToggleButton("F",(fs[18]&1)==1);
    JToggleButton bi11 = new JToggleButton("I",(fs[18]&2)==2);
    bb11.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi11.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb11.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[18] = fs[18]^1;
      }
    });
    bi11.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[18] = fs[18]^2;
      }
    });
    c4.gridx = 4;
    c4.gridy = zeile;
    c4.insets = new Insets(0,0,0,0);
    gridbag4.setConstraints(bb11,c4);
    textsp2.add(bb11);
    c4.gridx = 5;
    c4.gridy = zeile;
    gridbag4.setConstraints(bi11,c4);
    textsp2.add(bi11);
    zeile++;



    JLabel tlt13 = new JLabel("Teamnamen: ");
    tlt13.setToolTipText("Die Teamnamen, bzw. die Spielrnamen, sofern keine Teamnamen ausgegeben werden");
    c4.gridx = 0;
    c4.gridy = zeile;
    c4.gridwidth = 1;
    c4.fill = GridBagConstraints.HORIZONTAL;
    gridbag4.setConstraints(tlt13,c4);
    textsp2.add(tlt13);

    final JComboBox teamnt53 = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamnt53.addItem(parent.fontnames[ii]);
    }
    teamnt53.setSelectedItem(parent.fname[19]);
    teamnt53.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[19] = (String)cb.getSelectedItem();
      }
    });
    c4.gridx = 1;
    c4.gridy = zeile;
    c4.fill = GridBagConstraints.NONE;
    c4.anchor=GridBagConstraints.WEST;
    gridbag4.setConstraints(teamnt53,c4);
    textsp2.add(teamnt53);

    final JComboBox teamnt33 = new JComboBox();
    if(parent.fgros[19]<9) teamnt33.addItem(parent.fgros[19]+"");
    teamnt33.addItem("9");
    teamnt33.addItem("10");
    teamnt33.addItem("11");
    teamnt33.addItem("12");
    if(parent.fgros[19]>12) teamnt33.addItem(parent.fgros[19]+"");
    teamnt33.setSelectedItem(parent.fgros[19]+"");
    teamnt33.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[19] = (String)cb.getSelectedItem();
      }
    });
    teamnt33.setEditable(true);
    teamnt33.setPreferredSize(cbtd);
    c4.gridx = 2;
    c4.gridy = zeile;
    gridbag4.setConstraints(teamnt33,c4);
    textsp2.add(teamnt33);
    JLabel ptlt13 = new JLabel("pt");
    c4.gridx = 3;
    c4.gridy = zeile;
    c4.insets = new Insets(0,3,0,15);
    gridbag4.setConstraints(ptlt13,c4);
    textsp2.add(ptlt13);

    JToggleButton bb12 = new JToggleButton("F",(fs[19]&1)==1);
    JToggleButton bi12 = new JToggleButton("I",(fs[19]&2)==2);
    bb12.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi12.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb12.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[19] = fs[19]^1;
      }
    });
    bi12.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[19] = fs[19]^2;
      }
    });
    c4.gridx = 4;
    c4.gridy = zeile;
    c4.insets = new Insets(0,0,0,0);
    gridbag4.setConstraints(bb12,c4);
    textsp2.add(bb12);
    c4.gridx = 5;
    c4.gridy = zeile;
    gridbag4.setConstraints(bi12,c4);
    textsp2.add(bi12);
    zeile++;



    JLabel tlt1 = new JLabel("Spielernamen: ");
    tlt1.setToolTipText("Die Spielernamen, sofern Teamnamen ausgegeben werden");
    c4.gridx = 0;
    c4.gridy = zeile;
    c4.gridwidth = 1;
    c4.fill = GridBagConstraints.HORIZONTAL;
    gridbag4.setConstraints(tlt1,c4);
    textsp2.add(tlt1);


    final JComboBox teamnt5 = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamnt5.addItem(parent.fontnames[ii]);
    }
    teamnt5.setSelectedItem(parent.fname[20]);
    teamnt5.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[20] = (String)cb.getSelectedItem();
      }
    });
    c4.gridx = 1;
    c4.gridy = zeile;
    c4.fill = GridBagConstraints.NONE;
    c4.anchor=GridBagConstraints.WEST;
    gridbag4.setConstraints(teamnt5,c4);
    textsp2.add(teamnt5);

    final JComboBox teamnt3 = new JComboBox();
    // Player-name sizes start at 8, one lower than the other rows. Example: fgros[20] = 7 gives 7,
    // 8 ... 12.
    if(parent.fgros[20]<8) teamnt3.addItem(parent.fgros[20]+"");
    teamnt3.addItem("8");
    teamnt3.addItem("9");
    teamnt3.addItem("10");
    teamnt3.addItem("11");
    teamnt3.addItem("12");
    if(parent.fgros[20]>12) teamnt3.addItem(parent.fgros[20]+"");
    teamnt3.setSelectedItem(parent.fgros[20]+"");
    teamnt3.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[20] = (String)cb.getSelectedItem();
      }
    });
    teamnt3.setEditable(true);
    teamnt3.setPreferredSize(cbtd);
    c4.gridx = 2;
    c4.gridy = zeile;
    gridbag4.setConstraints(teamnt3,c4);
    textsp2.add(teamnt3);
    JLabel ptlt1 = new JLabel("pt");
    c4.gridx = 3;
    c4.gridy = zeile;
    c4.insets = new Insets(0,3,0,15);
    gridbag4.setConstraints(ptlt1,c4);
    textsp2.add(ptlt1);

    JToggleButton bb13 = new JToggleButton("F",(fs[20]&1)==1);
    JToggleButton bi13 = new JToggleButton("I",(fs[20]&2)==2);
    bb13.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi13.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb13.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[20] = fs[20]^1;
      }
    });
    bi13.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[20] = fs[20]^2;
      }
    });
    c4.gridx = 4;
    c4.gridy = zeile;
    c4.insets = new Insets(0,0,0,0);
    gridbag4.setConstraints(bb13,c4);
    textsp2.add(bb13);
    c4.gridx = 5;
    c4.gridy = zeile;
    gridbag4.setConstraints(bi13,c4);
    textsp2.add(bi13);
    zeile++;


    JLabel tlt131 = new JLabel("Einzelergebnisse: ");
    tlt131.setToolTipText("Die Ergebnisse der einzelnen Durchgänge");
    c4.gridx = 0;
    c4.gridy = zeile;
    c4.gridwidth = 1;
    c4.fill = GridBagConstraints.HORIZONTAL;
    gridbag4.setConstraints(tlt131,c4);
    textsp2.add(tlt131);


    final JComboBox teamnt531 = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamnt531.addItem(parent.fontnames[ii]);
    }
    teamnt531.setSelectedItem(parent.fname[27]);
    teamnt531.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[27] = (String)cb.getSelectedItem();
      }
    });
    c4.gridx = 1;
    c4.gridy = zeile;
    c4.fill = GridBagConstraints.NONE;
    c4.anchor=GridBagConstraints.WEST;
    gridbag4.setConstraints(teamnt531,c4);
    textsp2.add(teamnt531);

    final JComboBox teamnt331 = new JComboBox();
    if(parent.fgros[27]<9) teamnt331.addItem(parent.fgros[27]+"");
    teamnt331.addItem("9");
    teamnt331.addItem("10");
    teamnt331.addItem("11");
    teamnt331.addItem("12");
    if(parent.fgros[27]>12) teamnt331.addItem(parent.fgros[27]+"");
    teamnt331.setSelectedItem(parent.fgros[27]+"");
    teamnt331.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[27] = (String)cb.getSelectedItem();
      }
    });
    teamnt331.setEditable(true);
    teamnt331.setPreferredSize(cbtd);
    c4.gridx = 2;
    c4.gridy = zeile;
    gridbag4.setConstraints(teamnt331,c4);
    textsp2.add(teamnt331);
    JLabel ptlt131 = new JLabel("pt");
    c4.gridx = 3;
    c4.gridy = zeile;
    c4.insets = new Insets(0,3,0,15);
    gridbag4.setConstraints(ptlt131,c4);
    textsp2.add(ptlt131);

    JToggleButton bb121 = new JToggleButton("F",(fs[27]&1)==1);
    JToggleButton bi121 = new JToggleButton("I",(fs[27]&2)==2);
    bb121.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi121.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb121.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[27] = fs[27]^1;
      }
    });
    bi121.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[27] = fs[27]^2;
      }
    });
    c4.gridx = 4;
    c4.gridy = zeile;
    c4.insets = new Insets(0,0,0,0);
    gridbag4.setConstraints(bb121,c4);
    textsp2.add(bb121);
    c4.gridx = 5;
    c4.gridy = zeile;
    gridbag4.setConstraints(bi121,c4);
    textsp2.add(bi121);
    zeile++;



    // The spacing rows have no font columns. Their control panel spans columns 1 to 5.
    JLabel tt30 = new JLabel("Zeilenabstand Teams");
    tt30.setToolTipText("\"Zusätzlicher\" Abstand zwischen letztem Spielernamen und nächstem Teamnamen");
    c4.gridx = 0;
    c4.gridy = zeile;
    c4.gridwidth = 1;
    // fill is not reset here, so this label keeps NONE and WEST from the font box of the row
    // above.
    gridbag4.setConstraints(tt30,c4);
    textsp2.add(tt30);


    JPanel zpt0 = new JPanel();
    final JComboBox rt30 = new JComboBox();
    // The spacing list is fixed at -4 to 3 and not editable. A stored value outside that range
    // cannot be selected, and fa[1] is then not written for it.
    rt30.addItem("-4");
    rt30.addItem("-3");
    rt30.addItem("-2");
    rt30.addItem("-1");
    rt30.addItem("0");
    rt30.addItem("1");
    rt30.addItem("2");
    rt30.addItem("3");
    // The listener is added before the stored value is selected, so setSelectedItem fires it.
    // fa[1] already holds the stored spacing as text once the pane is built, if that value is in
    // the list.
    rt30.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        fa[1] = (String)rt30.getSelectedItem();
      }
    });
    zpt0.add(rt30);
    rt30.setSelectedItem(""+parent.abstaende[1]);
    JLabel tt310 = new JLabel("pt");
    zpt0.add(tt310);
    // Mindest-, Bevorzugt- und Maximalgröße des Abstandhalters
    Dimension mind = new Dimension(50,10);
    Dimension prefd = new Dimension(60,10);
    Dimension maxd = new Dimension(100,10);
    Box.Filler hfa = new Box.Filler(mind,prefd,maxd);
    zpt0.add(hfa);
    // The start state comes from bit 4 of parent.ausgabemodus. The other checkboxes use bit 1
    // (team names), bit 2 (player names) and bit 8 (page break).
    tnncb = new JCheckBox("Teamnummern ausgeben",
      (parent.ausgabemodus&4) == 4);
    zpt0.add(tnncb);

    c4.gridx = 1;
    c4.gridy = zeile;
    // gridwidth 5 spans columns 1 to 5; the next row label sets it back to 1.
    c4.gridwidth = 5;
    c4.fill = GridBagConstraints.NONE;
    c4.anchor = GridBagConstraints.WEST;
    gridbag4.setConstraints(zpt0,c4);
    // The empty outer border adds no space; it only wraps the panel's own border.
    zpt0.setBorder(BorderFactory.createCompoundBorder(
      BorderFactory.createEmptyBorder(),
      zpt0.getBorder()
      ));
    textsp2.add(zpt0);
    zeile++;


    JLabel tt31 = new JLabel("Abstand Team->Spieler");
    tt31.setToolTipText("\"Zusätzlicher\" Abstand zwischen Teamnamen und erstem Spielernamen");
    c4.gridx = 0;
    c4.gridy = zeile;
    c4.gridwidth = 1;
    gridbag4.setConstraints(tt31,c4);
    textsp2.add(tt31);


    JPanel zpt1 = new JPanel();
    final JComboBox rt31 = new JComboBox();
    rt31.addItem("-4");
    rt31.addItem("-3");
    rt31.addItem("-2");
    rt31.addItem("-1");
    rt31.addItem("0");
    rt31.addItem("1");
    rt31.addItem("2");
    rt31.addItem("3");
    rt31.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        fa[2] = (String)rt31.getSelectedItem();
      }
    });
    zpt1.add(rt31);
    rt31.setSelectedItem(""+parent.abstaende[2]);
    JLabel tt311 = new JLabel("pt");
    zpt1.add(tt311);
    Box.Filler hf = new Box.Filler(mind,prefd,maxd);
    zpt1.add(hf);
    // The start state comes from bit 1 of parent.ausgabemodus.
    tncb = new JCheckBox("Teamnamen ausgeben",(parent.ausgabemodus&1) == 1);
    zpt1.add(tncb);
    c4.gridx = 1;
    c4.gridy = zeile;
    c4.gridwidth = 5;
    c4.fill = GridBagConstraints.NONE;
    c4.anchor = GridBagConstraints.WEST;
    gridbag4.setConstraints(zpt1,c4);
    textsp2.add(zpt1);
    zeile++;


    JLabel tt32 = new JLabel("Abstand Spielernamen:");
    tt32.setToolTipText("\"Zusätzlicher\" Abstand zwischen den einzelnen Spielernamen");
    c4.gridx = 0;
    c4.gridy = zeile;
    c4.gridwidth = 1;
    gridbag4.setConstraints(tt32,c4);
    textsp2.add(tt32);

    JPanel zpt2 = new JPanel();
    final JComboBox rt32 = new JComboBox();
    rt32.addItem("-4");
    rt32.addItem("-3");
    rt32.addItem("-2");
    rt32.addItem("-1");
    rt32.addItem("0");
    rt32.addItem("1");
    rt32.addItem("2");
    rt32.addItem("3");
    rt32.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        fa[3] = (String)rt32.getSelectedItem();
      }
    });
    zpt2.add(rt32);
    rt32.setSelectedItem(""+parent.abstaende[3]);
    JLabel tt312 = new JLabel("pt");
    zpt2.add(tt312);
    Box.Filler hf2 = new Box.Filler(mind,prefd,maxd);
    zpt2.add(hf2);
    // The start state comes from bit 2 of parent.ausgabemodus.
    spncb = new JCheckBox("Spielernamen ausgeben",
                          (parent.ausgabemodus&2) == 2);
    zpt2.add(spncb);
    c4.gridx = 1;
    c4.gridy = zeile;
    c4.gridwidth = 5;
    c4.fill = GridBagConstraints.NONE;
    c4.anchor = GridBagConstraints.WEST;
    gridbag4.setConstraints(zpt2,c4);
    zpt2.setBorder(BorderFactory.createCompoundBorder(
      BorderFactory.createEmptyBorder(),
      zpt2.getBorder()
      ));
    textsp2.add(zpt2);



    zeile++;
    JLabel t3tt = new JLabel("Spaltenabstände: ");
    t3tt.setToolTipText("Abstand zwischen den einzelnen Tabellenspalten");
    c4.gridx = 0;
    c4.gridy = zeile;
    c4.gridwidth = 1;
    gridbag4.setConstraints(t3tt,c4);
    textsp2.add(t3tt);

    JPanel zpt3 = new JPanel();
    final JComboBox r31tt = new JComboBox();
    // Column spacing uses the same range-extension scheme as the size boxes, with fixed entries 3
    // to 9: abstaende[5] = 12 gives 3 ... 9, 12. This box is not editable.
    if(parent.abstaende[5]<3) r31tt.addItem(parent.abstaende[5]+"");
    r31tt.addItem("3");
    r31tt.addItem("4");
    r31tt.addItem("5");
    r31tt.addItem("6");
    r31tt.addItem("7");
    r31tt.addItem("8");
    r31tt.addItem("9");
    if(parent.abstaende[5]>9) r31tt.addItem(parent.abstaende[5]+"");

    // The listener comes before the selection, so fa[5] gets the stored value during construction.
    // Unlike the -4 to 3 lists, the stored value is always in this list.
    r31tt.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        fa[5] = (String)r31tt.getSelectedItem();
      }
    });
    r31tt.setSelectedItem(parent.abstaende[5]+"");
    zpt3.add(r31tt);
    JLabel tt312tt = new JLabel("pt");
    zpt3.add(tt312tt);
    Box.Filler hf3 = new Box.Filler(mind,prefd,maxd);
    zpt3.add(hf3);
    // The start state comes from bit 8 of parent.ausgabemodus.
    umb = new JCheckBox("Seitenumbrauch in Gruppen",
                          (parent.ausgabemodus&8) == 8);
    zpt3.add(umb);
    c4.gridx = 1;
    c4.gridy = zeile;
    c4.gridwidth = 5;
    c4.fill = GridBagConstraints.NONE;
    c4.anchor = GridBagConstraints.WEST;
    gridbag4.setConstraints(zpt3,c4);
    zpt3.setBorder(BorderFactory.createCompoundBorder(
      BorderFactory.createEmptyBorder(),
      zpt3.getBorder()
      ));
    textsp2.add(zpt3);



    textsp2.setBorder(BorderFactory.createCompoundBorder(
      BorderFactory.createTitledBorder("Ergebnislisten"),
      textsp2.getBorder()
      ));

    c2.gridx = 0;
    c2.gridy = 0;
    // weighty 0.5 on both blocks splits any extra height equally between them.
    c2.weighty = 0.5;
    c2.fill = GridBagConstraints.NONE;
    c2.anchor = GridBagConstraints.CENTER;
    gridbag2.setConstraints(ep3,c2);
    ep2.add(ep3);
    // Kategorie "Rundschreiben" beendet
    c2.gridx = 0;
    // Row 1 stays empty. GridBagLayout gives an empty row no height, so the two blocks sit
    // directly one above the other.
    c2.gridy = 2;
    gridbag2.setConstraints(textsp2,c2);
    ep2.add(textsp2);
    // Kategorie "Ergebnislisten" beendet


    ep2.setBorder(BorderFactory.createCompoundBorder(
      BorderFactory.createTitledBorder(
        BorderFactory.createEtchedBorder(),
        "Druckerausgabe",
        TitledBorder.LEADING,TitledBorder.TOP,
        new Font("Arial",Font.BOLD,12)
        ),
      ep2.getBorder()
      ));



    JPanel textsp = new JPanel();
    GridBagLayout gridbag3 = new GridBagLayout();
    GridBagConstraints c3 = new GridBagConstraints();
    textsp.setLayout(gridbag3);
    new JPanel();

    JLabel l0 = new JLabel("Ausgabetext");
    l0.setPreferredSize(dhel);
    c3.gridx = 0;
    c3.gridy = 0;
    c3.fill = GridBagConstraints.HORIZONTAL;
    gridbag3.setConstraints(l0,c3);
    textsp.add(l0);
    JLabel l1 = new JLabel("Schriftart");
    c3.gridx = 1;
    c3.gridy = 0;
    c3.fill = GridBagConstraints.HORIZONTAL;
    gridbag3.setConstraints(l1,c3);
    textsp.add(l1);
    JLabel l3 = new JLabel("Größe");
    c3.gridx = 2;
    c3.gridy = 0;
    c3.gridwidth = 2;
    c3.fill = GridBagConstraints.HORIZONTAL;
    gridbag3.setConstraints(l3,c3);
    textsp.add(l3);
    JLabel l2 = new JLabel("Stil");
    c3.gridx = 4;
    c3.gridy = 0;
    c3.fill = GridBagConstraints.HORIZONTAL;
    gridbag3.setConstraints(l2,c3);
    textsp.add(l2);


    zeile = 1;
    JLabel tl10 = new JLabel("Überschrift: ");
    tl10.setToolTipText("Turnierbezeichnung und Datum");
    c3.gridx = 0;
    c3.gridy = zeile;
    c3.gridwidth = 1;
    c3.fill = GridBagConstraints.HORIZONTAL;
    gridbag3.setConstraints(tl10,c3);
    textsp.add(tl10);

    final JComboBox teamn50 = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamn50.addItem(parent.fontnames[ii]);
    }
    // The listener is added here before setSelectedItem, so selecting the stored name fires it.
    // fn[21] is therefore set to parent.fname[21] while the pane is built, provided that name is
    // in the list. The other font boxes are selected before their listener exists and leave fn
    // untouched until the user acts.
    teamn50.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[21] = (String)cb.getSelectedItem();
      }
    });
    teamn50.setSelectedItem(parent.fname[21]);
    c3.gridx = 1;
    c3.gridy = zeile;
    c3.fill = GridBagConstraints.NONE;
    c3.anchor=GridBagConstraints.WEST;
    gridbag3.setConstraints(teamn50,c3);
    textsp.add(teamn50);

    final JComboBox teamn30 = new JComboBox();
    if(parent.fgros[21]<10) teamn30.addItem(parent.fgros[21]+"");
    teamn30.addItem("10");
    teamn30.addItem("11");
    teamn30.addItem("12");
    teamn30.addItem("13");
    teamn30.addItem("14");
    if(parent.fgros[21]>14) teamn30.addItem(parent.fgros[21]+"");
    teamn30.setSelectedItem(parent.fgros[21]+"");
    teamn30.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[21] = (String)cb.getSelectedItem();
      }
    });
    teamn30.setEditable(true);
    // cbd gives the size boxes of the monitor block the same 41-pixel width.
    Dimension cbd = teamn30.getPreferredSize();
    cbd.width = 41;
    teamn30.setPreferredSize(cbd);
    c3.gridx = 2;
    c3.gridy = zeile;
    gridbag3.setConstraints(teamn30,c3);
    textsp.add(teamn30);
    JLabel ptl10 = new JLabel("pt");
    c3.gridx = 3;
    c3.gridy = zeile;
    c3.insets = new Insets(0,3,0,15);
    gridbag3.setConstraints(ptl10,c3);
    textsp.add(ptl10);

    JToggleButton bb5 = new JToggleButton("F",(fs[21]&1)==1);
    JToggleButton bi5 = new JToggleButton("I",(fs[21]&2)==2);
    bb5.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi5.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb5.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[21] = fs[21]^1;
      }
    });
    bi5.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[21] = fs[21]^2;
      }
    });
    c3.gridx = 4;
    c3.gridy = zeile;
    c3.insets = new Insets(0,0,0,0);
    gridbag3.setConstraints(bb5,c3);
    textsp.add(bb5);
    c3.gridx = 5;
    c3.gridy = zeile;
    gridbag3.setConstraints(bi5,c3);
    textsp.add(bi5);
    zeile++;



    // tl11, measured at the start, is placed here as this block's row label. A component belongs
    // to only one container, so it must not be added anywhere else.
    c3.gridx = 0;
    c3.gridy = zeile;
    c3.gridwidth = 1;
    c3.fill = GridBagConstraints.HORIZONTAL;
    gridbag3.setConstraints(tl11,c3);
    textsp.add(tl11);

    final JComboBox teamn51 = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamn51.addItem(parent.fontnames[ii]);
    }
    teamn51.setSelectedItem(parent.fname[22]);
    teamn51.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[22] = (String)cb.getSelectedItem();
      }
    });
    c3.gridx = 1;
    c3.gridy = zeile;
    c3.fill = GridBagConstraints.NONE;
    c3.anchor=GridBagConstraints.WEST;
    gridbag3.setConstraints(teamn51,c3);
    textsp.add(teamn51);

    final JComboBox teamn31 = new JComboBox();
    // Sizes for the column labels here run from 9 to 13.
    if(parent.fgros[22]<9) teamn31.addItem(parent.fgros[22]+"");
    teamn31.addItem("9");
    teamn31.addItem("10");
    teamn31.addItem("11");
    teamn31.addItem("12");
    teamn31.addItem("13");
    if(parent.fgros[22]>13) teamn31.addItem(parent.fgros[22]+"");
    teamn31.setSelectedItem(parent.fgros[22]+"");
    teamn31.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[22] = (String)cb.getSelectedItem();
      }
    });
    teamn31.setEditable(true);
    teamn31.setPreferredSize(cbd);
    c3.gridx = 2;
    c3.gridy = zeile;
    gridbag3.setConstraints(teamn31,c3);
    textsp.add(teamn31);
    JLabel ptl11 = new JLabel("pt");
    c3.gridx = 3;
    c3.gridy = zeile;
    c3.insets = new Insets(0,3,0,15);
    gridbag3.setConstraints(ptl11,c3);
    textsp.add(ptl11);

    JToggleButton bb6 = new JToggleButton("F",(fs[22]&1)==1);
    JToggleButton bi6 = new JToggleButton("I",(fs[22]&2)==2);
    bb6.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi6.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb6.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[22] = fs[22]^1;
      }
    });
    bi6.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[22] = fs[22]^2;
      }
    });
    c3.gridx = 4;
    c3.gridy = zeile;
    c3.insets = new Insets(0,0,0,0);
    gridbag3.setConstraints(bb6,c3);
    textsp.add(bb6);
    c3.gridx = 5;
    c3.gridy = zeile;
    gridbag3.setConstraints(bi6,c3);
    textsp.add(bi6);
    zeile++;



    JLabel tl12 = new JLabel("Platz,Punkte,CP,...: ");
    tl12.setToolTipText("Ausgaben in der Ergebnistabelle ohne Teamnaen und Spielernamen");
    c3.gridx = 0;
    c3.gridy = zeile;
    c3.gridwidth = 1;
    c3.fill = GridBagConstraints.HORIZONTAL;
    gridbag3.setConstraints(tl12,c3);
    textsp.add(tl12);

    final JComboBox teamn52 = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamn52.addItem(parent.fontnames[ii]);
    }
    teamn52.setSelectedItem(parent.fname[23]);
    teamn52.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[23] = (String)cb.getSelectedItem();
      }
    });
    c3.gridx = 1;
    c3.gridy = zeile;
    c3.fill = GridBagConstraints.NONE;
    c3.anchor=GridBagConstraints.WEST;
    gridbag3.setConstraints(teamn52,c3);
    textsp.add(teamn52);

    final JComboBox teamn32 = new JComboBox();
    if(parent.fgros[23]<9) teamn32.addItem(parent.fgros[23]+"");
    teamn32.addItem("9");
    teamn32.addItem("10");
    teamn32.addItem("11");
    teamn32.addItem("12");
    if(parent.fgros[23]>12) teamn32.addItem(parent.fgros[23]+"");
    teamn32.setSelectedItem(parent.fgros[23]+"");
    teamn32.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[23] = (String)cb.getSelectedItem();
      }
    });
    teamn32.setEditable(true);
    teamn32.setPreferredSize(cbd);
    c3.gridx = 2;
    c3.gridy = zeile;
    gridbag3.setConstraints(teamn32,c3);
    textsp.add(teamn32);
    JLabel ptl12 = new JLabel("pt");
    c3.gridx = 3;
    c3.gridy = zeile;
    c3.insets = new Insets(0,3,0,15);
    gridbag3.setConstraints(ptl12,c3);
    textsp.add(ptl12);

    JToggleButton bb7 = new JToggleButton("F",(fs[23]&1)==1);
    JToggleButton bi7 = new JToggleButton("I",(fs[23]&2)==2);
    bb7.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi7.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb7.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[23] = fs[23]^1;
      }
    });
    bi7.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[23] = fs[23]^2;
      }
    });
    c3.gridx = 4;
    c3.gridy = zeile;
    c3.insets = new Insets(0,0,0,0);
    gridbag3.setConstraints(bb7,c3);
    textsp.add(bb7);
    c3.gridx = 5;
    c3.gridy = zeile;
    gridbag3.setConstraints(bi7,c3);
    textsp.add(bi7);
    zeile++;


    JLabel tl1t = new JLabel("Teamnamen: ");
    tl1t.setToolTipText("Teamnamen und Spielernamen, sofern keine Teamnamen ausgegeben wird");
    c3.gridx = 0;
    c3.gridy = zeile;
    c3.gridwidth = 1;
    c3.fill = GridBagConstraints.HORIZONTAL;
    gridbag3.setConstraints(tl1t,c3);
    textsp.add(tl1t);

    final JComboBox teamn5t = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamn5t.addItem(parent.fontnames[ii]);
    }
    teamn5t.setSelectedItem(parent.fname[24]);
    teamn5t.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[24] = (String)cb.getSelectedItem();
      }
    });
    c3.gridx = 1;
    c3.gridy = zeile;
    c3.fill = GridBagConstraints.NONE;
    c3.anchor=GridBagConstraints.WEST;
    gridbag3.setConstraints(teamn5t,c3);
    textsp.add(teamn5t);

    final JComboBox teamn3t = new JComboBox();
    if(parent.fgros[24]<9) teamn3t.addItem(parent.fgros[24]+"");
    teamn3t.addItem("9");
    teamn3t.addItem("10");
    teamn3t.addItem("11");
    teamn3t.addItem("12");
    if(parent.fgros[24]>12) teamn3t.addItem(parent.fgros[24]+"");
    teamn3t.setSelectedItem(parent.fgros[24]+"");
    teamn3t.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[24] = (String)cb.getSelectedItem();
      }
    });
    teamn3t.setEditable(true);
    teamn3t.setPreferredSize(cbd);
    c3.gridx = 2;
    c3.gridy = zeile;
    gridbag3.setConstraints(teamn3t,c3);
    textsp.add(teamn3t);
    JLabel ptl1t = new JLabel("pt");
    c3.gridx = 3;
    c3.gridy = zeile;
    c3.insets = new Insets(0,3,0,15);
    gridbag3.setConstraints(ptl1t,c3);
    textsp.add(ptl1t);

    JToggleButton bb8t = new JToggleButton("F",(fs[24]&1)==1);
    JToggleButton bi8t = new JToggleButton("I",(fs[24]&2)==2);
    bb8t.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi8t.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb8t.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[24] = fs[24]^1;
      }
    });
    bi8t.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[24] = fs[24]^2;
      }
    });
    c3.gridx = 4;
    c3.gridy = zeile;
    c3.insets = new Insets(0,0,0,0);
    gridbag3.setConstraints(bb8t,c3);
    textsp.add(bb8t);
    c3.gridx = 5;
    c3.gridy = zeile;
    gridbag3.setConstraints(bi8t,c3);
    textsp.add(bi8t);
    zeile++;


    JLabel tl1 = new JLabel("Spielernamen: ");
    tl1.setToolTipText("Die Spielernamen, sofer nTeamnamen ausgegeben werden");
    c3.gridx = 0;
    c3.gridy = zeile;
    c3.gridwidth = 1;
    c3.fill = GridBagConstraints.HORIZONTAL;
    gridbag3.setConstraints(tl1,c3);
    textsp.add(tl1);


    final JComboBox teamn5 = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamn5.addItem(parent.fontnames[ii]);
    }
    teamn5.setSelectedItem(parent.fname[25]);
    teamn5.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[25] = (String)cb.getSelectedItem();
      }
    });
    c3.gridx = 1;
    c3.gridy = zeile;
    c3.fill = GridBagConstraints.NONE;
    c3.anchor=GridBagConstraints.WEST;
    gridbag3.setConstraints(teamn5,c3);
    textsp.add(teamn5);

    final JComboBox teamn3 = new JComboBox();
    if(parent.fgros[25]<9) teamn3.addItem(parent.fgros[25]+"");
    teamn3.addItem("9");
    teamn3.addItem("10");
    teamn3.addItem("11");
    teamn3.addItem("12");
    if(parent.fgros[25]>12) teamn3.addItem(parent.fgros[25]+"");
    teamn3.setSelectedItem(parent.fgros[25]+"");
    teamn3.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[25] = (String)cb.getSelectedItem();
      }
    });
    teamn3.setEditable(true);
    teamn3.setPreferredSize(cbd);
    c3.gridx = 2;
    c3.gridy = zeile;
    gridbag3.setConstraints(teamn3,c3);
    textsp.add(teamn3);
    JLabel ptl1 = new JLabel("pt");
    c3.gridx = 3;
    c3.gridy = zeile;
    c3.insets = new Insets(0,3,0,15);
    gridbag3.setConstraints(ptl1,c3);
    textsp.add(ptl1);

    JToggleButton bb8 = new JToggleButton("F",(fs[25]&1)==1);
    JToggleButton bi8 = new JToggleButton("I",(fs[25]&2)==2);
    bb8.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi8.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb8.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[25] = fs[25]^1;
      }
    });
    bi8.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[25] = fs[25]^2;
      }
    });
    c3.gridx = 4;
    c3.gridy = zeile;
    c3.insets = new Insets(0,0,0,0);
    gridbag3.setConstraints(bb8,c3);
    textsp.add(bb8);
    c3.gridx = 5;
    c3.gridy = zeile;
    gridbag3.setConstraints(bi8,c3);
    textsp.add(bi8);



    textsp.setBorder(BorderFactory.createCompoundBorder(
      BorderFactory.createTitledBorder(
        BorderFactory.createEtchedBorder(),
        "Monitorausgabe",
        TitledBorder.LEADING,TitledBorder.TOP,
        new Font("Arial",Font.BOLD,12)
        ),
      textsp.getBorder()
      ));

    JPanel rp = new JPanel();
    // Y_AXIS stacks the monitor block above the printer block.
    rp.setLayout(new BoxLayout(rp,BoxLayout.Y_AXIS));
    rp.add(textsp);
    rp.add(ep2);
    JScrollPane sr = new JScrollPane(rp);
    return sr;
  }


}
