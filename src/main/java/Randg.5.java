import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Internal frame for the print settings. fn holds font names, fg size strings and fs style bits,
 * all indexed by output slot; mark, markcol and farbname hold the score marks.
 */
class Randg extends JInternalFrame {

   Merlin parent;
   String fn[];
   int fs[];
   String fg[];

   Color markcol[];
   int mark[];
   String farbname[];

   /**
    * Builds the scrollable panel for print output. Each control writes straight into the arrays of
    * this frame, so the caller reads the edited values from them after the user is done. The
    * parent's font name list must be filled in beforehand.
    */
   public JScrollPane geteinpaneprivatpaar() {
      JPanel p = new JPanel();
      JLabel ml  = new JLabel (" Markierungen ");
      JLabel plusl = new JLabel ("Scores > 60 %: ");
      // mark[0] holds the marks for scores above 60 %: bit 1 bold, bit 2 italic, bit 4 colour, as
      // the tooltips label them.
      JToggleButton plus1 = new JToggleButton ("F", (mark[0] & 1) == 1);
      JToggleButton plus2 = new JToggleButton ("I", (mark[0] & 2) == 2);
      JToggleButton plus3 = new JToggleButton ("C", (mark[0] & 4) == 4);
      plus1.setToolTipText("Markierung: Fett ein/aus");
      plus2.setToolTipText("Markierung: Italic ein/aus");
      plus3.setToolTipText("Markierung: Farbe ein/aus");
      // markcol[2] and markcol[3] hold the two mark colours; farbname[0] and farbname[1] hold
      // their names for the same two rows.
      ColorSwatch sw1 = new ColorSwatch(markcol[2]);
      final FLabel mlf1 = new FLabel(markcol[2]);
      mlf1.setIcon(sw1);
      mlf1.setToolTipText("Farbe ändern (Mausklick)");
      mlf1.addMouseListener(new MouseAdapter() {
         public void mouseClicked (MouseEvent e) {
            Color c1 = mlf1.farbe;
            // showDialog returns null on cancel, and then the old colour and icon stay.
            Color c = JColorChooser.showDialog (null, "Farbeauswahl", c1);
            c1 = null;
            if (c != null) {
               mlf1.farbe=c;
               // The new colour goes into markcol[2] at once, without any confirm step.
               markcol[2]=c;
               ColorSwatch sw = new ColorSwatch (c);
               mlf1.setIcon(sw);
            }
         }
      });
      plus1.addChangeListener (new ChangeListener() {
         public void stateChanged(ChangeEvent e) { mark[0] ^= 1; }
      });
      plus2.addChangeListener (new ChangeListener() {
         public void stateChanged(ChangeEvent e) { mark[0] ^= 2; }
      });
      plus3.addChangeListener (new ChangeListener() {
         public void stateChanged(ChangeEvent e) { mark[0] ^= 4; }
      });
      JLabel minusl = new JLabel ("Scores < 40 %: ");
      // mark[1] uses the same bits for scores below 40 %.
      JToggleButton minus1 = new JToggleButton ("F", (mark[1] & 1) == 1);
      JToggleButton minus2 = new JToggleButton ("I", (mark[1] & 2) == 2);
      JToggleButton minus3 = new JToggleButton ("C", (mark[1] & 4) == 4);
      minus1.setToolTipText("Markierung: Fett ein/aus");
      minus2.setToolTipText("Markierung: Italic ein/aus");
      minus3.setToolTipText("Markierung: Farbe ein/aus");
      ColorSwatch sw2 = new ColorSwatch(markcol[3]);
      final FLabel mlf2 = new FLabel(markcol[3]);
      mlf2.setIcon(sw2);
      mlf2.setToolTipText("Farbe ändern (Mausklick)");
      mlf2.addMouseListener(new MouseAdapter() {
         public void mouseClicked (MouseEvent e) {
            Color c1 = mlf2.farbe;
            Color c = JColorChooser.showDialog (null, "Farbeauswahl", c1);
            c1 = null;
            if (c != null) {
               mlf2.farbe=c;
               markcol[3]=c;
               ColorSwatch sw = new ColorSwatch (c);
               mlf2.setIcon(sw);
            }
         }
      });
        minus1.addChangeListener (new ChangeListener() {
           public void stateChanged(ChangeEvent e) { mark[1] ^= 1; }
        });
        minus2.addChangeListener (new ChangeListener() {
           public void stateChanged(ChangeEvent e) { mark[1] ^= 2; }
        });
        minus3.addChangeListener (new ChangeListener() {
           public void stateChanged(ChangeEvent e) { mark[1] ^= 4; }
        });
       GridBagLayout gridbag  = new GridBagLayout();
       GridBagConstraints c = new GridBagConstraints();
       p.setLayout(gridbag);

       JLabel sl0 = new JLabel ("Schriftart");
       c.gridx=1; c.gridy=0; c.gridwidth=4;
       gridbag.setConstraints(sl0,c);
       p.add(sl0);
       JLabel sl1 = new JLabel ("Größe");
       c.gridx=5; c.gridy=0; c.gridwidth=2;
       gridbag.setConstraints(sl1,c);
       p.add(sl1);
       JLabel sl2 = new JLabel ("Stil");
       c.gridx=7; c.gridy=0; c.gridwidth=2;
       gridbag.setConstraints(sl2,c);
       p.add(sl2);

       JLabel sl00 = new JLabel ("Überschrift");
       c.gridx=0; c.gridy=1; c.gridwidth=1;
       gridbag.setConstraints(sl00,c);
       p.add(sl00);
       final JComboBox privat10 = new JComboBox();
      for (int ii = 0; ii<parent.fontnames.length; ii++) {
         privat10.addItem(parent.fontnames[ii]);
      }
      // The initial choice is read from parent.dein.fontname, but edits go to fn, so fn[31] keeps
      // its old value until this box loses focus.
      privat10.setSelectedItem(parent.dein.fontname[31]);
      privat10.addFocusListener(new FocusAdapter() {
         public void focusLost (FocusEvent fe) {
            fn[31]=(String)privat10.getSelectedItem();
         }
      });
      // fill and anchor set here stay in c for every later component, since c is never reset.
      c.gridx=1; c.gridy=1; c.gridwidth=4;
      c.fill=GridBagConstraints.NONE;
      c.anchor=GridBagConstraints.WEST;
      gridbag.setConstraints(privat10, c);
      p.add(privat10);
      final JComboBox privat20 = new JComboBox();
      // The current size is added before or after the fixed list so that setSelectedItem finds a
      // matching string and the list stays ascending. Size 8 gives 8, 11, 12, 13, 14; size 16
      // gives 11 to 14 and then 16; sizes 11 to 14 are already present.
      if (parent.dein.fontgroesse[31]<11) {
         privat20.addItem(parent.dein.fontgroesse[31]+"");
      }
      privat20.addItem("11");
      privat20.addItem("12");
      privat20.addItem("13");
      privat20.addItem("14");
      if (parent.dein.fontgroesse[31]>14) {
         privat20.addItem(parent.dein.fontgroesse[31]+"");
      }
      privat20.setSelectedItem(parent.dein.fontgroesse[31]+"");
      privat20.setEditable(true);
      privat20.addActionListener(new ActionListener() {
         public void actionPerformed (ActionEvent fe) {
            // The box is editable, so fg[31] may receive any typed text, not only a listed size.
            fg[31]=(String)privat20.getSelectedItem();
         }
      });
      Dimension cbd1 = privat20.getPreferredSize ();
      // Width is fixed at 41 pixels so the editable size box stays narrow; the same Dimension is
      // reused for the other two size boxes.
      cbd1.width=41;
      privat20.setPreferredSize (cbd1);
      // gridwidth must drop back to 1, since c still holds 4 from the font box.
      c.gridx=5; c.gridy=1; c.gridwidth=1;
      gridbag.setConstraints(privat20, c);
      p.add(privat20);
      JLabel ptl1010 = new JLabel ("pt");
      // The pt label gets 3 pixels before it and 15 after, separating it from the style buttons.
      c.gridx=6; c.gridy=1; c.insets=new Insets(0,3,0,15);
      gridbag.setConstraints(ptl1010,c);
      p.add(ptl1010);
      // fs[31] holds the style bits: 1 bold, 2 italic.
      JToggleButton bb0 = new JToggleButton ("F", (fs[31]&1)==1);
      JToggleButton bi0 = new JToggleButton ("I", (fs[31]&2)==2);
      bb0.setToolTipText ("Ausgabe in Bold (fett) ein/ausschalten");
      bi0.setToolTipText ("Ausgabe in Italic (kursiv) ein/ausschalten");
      bb0.addChangeListener (new ChangeListener() {
         public void stateChanged(ChangeEvent e) { fs[31] ^= 1; }
      });
      bi0.addChangeListener (new ChangeListener() {
         public void stateChanged(ChangeEvent e) { fs[31] ^= 2; }
      });
      // The insets must be reset here; c is reused, and the style buttons would otherwise inherit
      // the pt label's gaps.
      c.gridx=7; c.gridy=1; c.insets=new Insets(0,0,0,0);
      gridbag.setConstraints(bb0,c);
      p.add(bb0);
      c.gridx=8; c.gridy=1;
      gridbag.setConstraints(bi0,c);
      p.add(bi0);

      // Index 30 is the results row, 31 the heading and 32 the opponent names, in fn, fg and fs
      // alike.
      JLabel sl = new JLabel ("Ergebnisse");
      c.gridx=0; c.gridy=2; c.gridwidth=1;
      gridbag.setConstraints(sl,c);
      p.add(sl);
      final JComboBox privat1 = new JComboBox();
      for (int ii = 0; ii<parent.fontnames.length; ii++) {
         privat1.addItem(parent.fontnames[ii]);
      }
      privat1.setSelectedItem(parent.dein.fontname[30]);
      privat1.addFocusListener(new FocusAdapter() {
         public void focusLost (FocusEvent fe) {
            fn[30]=(String)privat1.getSelectedItem();
         }
      });
      c.gridx=1; c.gridy=2; c.gridwidth=4;
      c.fill=GridBagConstraints.NONE;
      c.anchor=GridBagConstraints.WEST;
      gridbag.setConstraints(privat1, c);
      p.add(privat1);
      final JComboBox privat2 = new JComboBox();
      // Same pattern as the heading row, with 9 to 12 as the fixed range; size 7 gives 7, 9, 10,
      // 11, 12.
      if (parent.dein.fontgroesse[30]<9) {
         privat2.addItem(parent.dein.fontgroesse[30]+"");
      }
      privat2.addItem("9");
      privat2.addItem("10");
      privat2.addItem("11");
      privat2.addItem("12");
      if (parent.dein.fontgroesse[30]>12) {
         privat2.addItem(parent.dein.fontgroesse[30]+"");
      }
      privat2.setSelectedItem(parent.dein.fontgroesse[30]+"");
      privat2.setEditable(true);
      privat2.addActionListener(new ActionListener() {
         public void actionPerformed (ActionEvent fe) {
            fg[30]=(String)privat2.getSelectedItem();
         }
      });
      privat2.setPreferredSize (cbd1);
      c.gridx=5; c.gridy=2; c.gridwidth=1;
      gridbag.setConstraints(privat2, c);
      p.add(privat2);
      JLabel ptl101 = new JLabel ("pt");
      c.gridx=6; c.gridy=2; c.insets=new Insets(0,3,0,15);
      gridbag.setConstraints(ptl101,c);
      p.add(ptl101);
      JToggleButton bb = new JToggleButton ("F", (fs[30]&1)==1);
      JToggleButton bi = new JToggleButton ("I", (fs[30]&2)==2);
      bb.setToolTipText ("Ausgabe in Bold (fett) ein/ausschalten");
      bi.setToolTipText ("Ausgabe in Italic (kursiv) ein/ausschalten");
      bb.addChangeListener (new ChangeListener() {
         public void stateChanged(ChangeEvent e) { fs[30] ^= 1; }
      });
      bi.addChangeListener (new ChangeListener() {
         public void stateChanged(ChangeEvent e) { fs[30] ^= 2; }
      });
      c.gridx=7; c.gridy=2; c.insets=new Insets(0,0,0,0);
      gridbag.setConstraints(bb,c);
      p.add(bb);
      c.gridx=8; c.gridy=2;
      gridbag.setConstraints(bi,c);
      p.add(bi);

      JLabel sl22 = new JLabel ("Gegnernamen");
      c.gridx=0; c.gridy=3; c.gridwidth=1;
      gridbag.setConstraints(sl22,c);
      p.add(sl22);
      final JComboBox privat12 = new JComboBox();
      for (int ii = 0; ii<parent.fontnames.length; ii++) {
         privat12.addItem(parent.fontnames[ii]);
      }
      privat12.setSelectedItem(parent.dein.fontname[32]);
      privat12.addFocusListener(new FocusAdapter() {
         public void focusLost (FocusEvent fe) {
            fn[32]=(String)privat12.getSelectedItem();
         }
      });
      c.gridx=1; c.gridy=3; c.gridwidth=4;
      c.fill=GridBagConstraints.NONE;
      c.anchor=GridBagConstraints.WEST;
      gridbag.setConstraints(privat12, c);
      p.add(privat12);
      final JComboBox privat22 = new JComboBox();
      if (parent.dein.fontgroesse[32]<9) {
         privat22.addItem(parent.dein.fontgroesse[32]+"");
      }
      privat22.addItem("9");
      privat22.addItem("10");
      privat22.addItem("11");
      privat22.addItem("12");
      if (parent.dein.fontgroesse[32]>12) {
         privat22.addItem(parent.dein.fontgroesse[32]+"");
      }
      privat22.setSelectedItem(parent.dein.fontgroesse[32]+"");
      privat22.setEditable(true);
      privat22.addActionListener(new ActionListener() {
         public void actionPerformed (ActionEvent fe) {
            fg[32]=(String)privat22.getSelectedItem();
         }
      });
      privat22.setPreferredSize (cbd1);
      c.gridx=5; c.gridy=3; c.gridwidth=1;
      gridbag.setConstraints(privat22, c);
      p.add(privat22);
      JLabel ptl1012 = new JLabel ("pt");
      c.gridx=6; c.gridy=3; c.insets=new Insets(0,3,0,15);
      gridbag.setConstraints(ptl1012,c);
      p.add(ptl1012);
      JToggleButton bb2 = new JToggleButton ("F", (fs[32]&1)==1);
      JToggleButton bi2 = new JToggleButton ("I", (fs[32]&2)==2);
      bb2.setToolTipText ("Ausgabe in Bold (fett) ein/ausschalten");
      bi2.setToolTipText ("Ausgabe in Italic (kursiv) ein/ausschalten");
      bb2.addChangeListener (new ChangeListener() {
         public void stateChanged(ChangeEvent e) { fs[32] ^= 1; }
      });
      bi2.addChangeListener (new ChangeListener() {
         public void stateChanged(ChangeEvent e) { fs[32] ^= 2; }
      });
      c.gridx=7; c.gridy=3; c.insets=new Insets(0,0,0,0);
      gridbag.setConstraints(bb2,c);
      p.add(bb2);
      c.gridx=8; c.gridy=3;
      gridbag.setConstraints(bi2,c);
      p.add(bi2);

      c.gridx=0; c.gridy=4; c.gridwidth=1;
      gridbag.setConstraints(ml,c);
      p.add(ml);
      c.gridx=0; c.gridy=5; c.gridwidth=1;
      gridbag.setConstraints(plusl,c);
      p.add(plusl);
      c.gridx=1; c.gridy=5; c.gridwidth=1;
      gridbag.setConstraints(plus1,c);
      p.add(plus1);
      c.gridx=2; c.gridy=5; c.gridwidth=1;
      gridbag.setConstraints(plus2,c);
      p.add(plus2);
      c.gridx=3; c.gridy=5; c.gridwidth=1;
      gridbag.setConstraints(plus3,c);
      p.add(plus3);
      c.gridx=4; c.gridy=5; c.gridwidth=1;
      gridbag.setConstraints(mlf1,c);
      p.add(mlf1);
       JLabel fn0l = new JLabel ("Farbbezeichnung:");
       c.gridx=5; c.gridy=5; c.gridwidth=3;
       gridbag.setConstraints(fn0l,c);
       p.add(fn0l);
       final JTextField fn0 = new JTextField(farbname[0], 5);
       c.gridx=8; c.gridy=5; c.gridwidth=3;
       gridbag.setConstraints(fn0,c);
       p.add(fn0);

       JLabel fn1l = new JLabel ("Farbbezeichnung:");
       c.gridx=5; c.gridy=6; c.gridwidth=3;
       gridbag.setConstraints(fn1l,c);
       p.add(fn1l);
       final JTextField fn1 = new JTextField(farbname[1], 5);
       c.gridx=8; c.gridy=6; c.gridwidth=3;
       gridbag.setConstraints(fn1,c);
       p.add(fn1);
       // farbname is written only on focus loss, so text still being typed is not stored.
       fn0.addFocusListener (new FocusAdapter() {
         public void focusLost(FocusEvent e) {
            farbname[0]=fn0.getText(); }
         });
       fn1.addFocusListener (new FocusAdapter() {
         public void focusLost(FocusEvent e) {
            farbname[1]=fn1.getText(); }
         });

      c.gridx=0; c.gridy=6; c.gridwidth=1;
      gridbag.setConstraints(minusl,c);
      p.add(minusl);
      c.gridx=1; c.gridy=6; c.gridwidth=1;
      gridbag.setConstraints(minus1,c);
      p.add(minus1);
      c.gridx=2; c.gridy=6; c.gridwidth=1;
      gridbag.setConstraints(minus2,c);
      p.add(minus2);
      c.gridx=3; c.gridy=6; c.gridwidth=1;
      gridbag.setConstraints(minus3,c);
      p.add(minus3);
      c.gridx=4; c.gridy=6; c.gridwidth=1;
      gridbag.setConstraints(mlf2,c);
      p.add(mlf2);
      JPanel p1 = new JPanel ();
      JLabel ll1 = new JLabel ("Einstellungen Privatscoreausgabe");
      p1.add(ll1);

      // p sits inside a FlowLayout panel so the scroll pane shows it at its preferred size instead
      // of stretching it.
      JPanel p0 = new JPanel ();
      p0.add(p);
      // The titled border wraps p's existing border rather than replacing it.
      p.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createTitledBorder (BorderFactory.createEtchedBorder (), "Druckerausgabe", TitledBorder.LEADING, TitledBorder.TOP, new Font("Arial", Font.BOLD, 12)), p.getBorder()));
      JScrollPane sp = new JScrollPane(p0);
      return sp;
   }

  
}
