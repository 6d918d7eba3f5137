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
import javax.swing.BoxLayout;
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
 * Internal frame for the print and screen font settings. The arrays fn, fs, fg, fa and markcol use
 * fixed slot numbers shared with parent. Slots 0 to 4 and 26 belong to the circular, 5 to 8, 28
 * and 29 to the printed result list, and 9 and 10 to the screen output. So fn, fs and fg need at
 * least 30 entries, fa at least 5 and markcol at least 2.
 */
class Randg extends JInternalFrame {

    Merlin parent;
    /**
     * The line spacing box. It is null until geteinpanepaar has run.
     */
    JComboBox r3;
    String fn[]; // Fonttext: FontName
    int fs[]; // Fontstil-Bits: 1=fett, 2=kursiv, 4=Farbe, 8=unterstrichen
    String fg[]; // Fontgröße
    String fa[]; // Fontabstaende
    Color markcol[]; // Markierungsfarbe Auf-/Absteiger
    /**
     * Heading of the remarks column. It is replaced by the text field's content whenever that
     * field loses focus.
     */
    String bemerktext="Bemerkungen";


    /**
     * Builds the whole settings form and returns it inside a scroll pane. parent, fn, fs, fg, fa
     * and markcol must all be set before the call, because every row reads its start values from
     * them. Font name and size start from parent.fname and parent.fgros, but the style buttons
     * start from fs. A slot of fn or fg is normally written only when the user changes that box,
     * so these arrays must already hold the current values.
     */
    public JScrollPane geteinpanepaar(int mod) {

        JPanel ep3 = new JPanel();
        GridBagLayout gridbag31 = new GridBagLayout();
        // One GridBagConstraints object serves every cell of this panel. setConstraints stores a
        // copy, but any field set here stays set for the following cells until it is changed
        // again. That is why gridwidth and insets are set back further down.
        GridBagConstraints c31 = new GridBagConstraints();
        ep3.setLayout(gridbag31);

        // Rundschreiben
        JLabel tl11 = new JLabel("Spaltenbezeichnungen: ");
        tl11.setToolTipText("Die Spaltenüberschriften in der Ergebnistabelle");
        // tl11 is created here only to measure it. Its preferred size comes from the longest row
        // label and fixes the width of the first column in all three panels. The label itself is
        // added to the result list further down.
        Dimension dhel=tl11.getPreferredSize();
        JPanel zpn=new JPanel();
        JLabel l01 = new JLabel("Ausgabetext");
        l01.setPreferredSize(dhel);
        c31.gridx = 0;
        c31.gridy = 0;
        c31.fill = GridBagConstraints.HORIZONTAL;
        gridbag31.setConstraints(l01, c31);
        ep3.add(l01);

        JLabel l11 = new JLabel("Schriftart");
        c31.gridx = 1;
        c31.gridy = 0;
        c31.fill = GridBagConstraints.HORIZONTAL;
        gridbag31.setConstraints(l11, c31);
        ep3.add(l11);

        JLabel l31 = new JLabel("Größe ");
        c31.gridx = 2;
        c31.gridy = 0;
        c31.gridwidth = 2;
        // The right inset of 15 separates the size column from the style column. It is set back to
        // zero before the "Stil" header so the header lines up with the buttons.
        c31.insets = new Insets(0, 0, 0, 15);
        c31.fill = GridBagConstraints.HORIZONTAL;
        gridbag31.setConstraints(l31, c31);
        ep3.add(l31);

        JLabel l21 = new JLabel("Stil");
        c31.gridx = 4;
        c31.gridy = 0;
        c31.insets = new Insets(0, 0, 0, 0);
        c31.fill = GridBagConstraints.HORIZONTAL;
        gridbag31.setConstraints(l21, c31);
        ep3.add(l21);

        // zeile counts grid rows below the header row. It starts again at 1 for each panel.
        int zeile = 1;

        final JLabel tl101 = new JLabel("Überschrift: ");
        tl101.setToolTipText("Der Ausgabetext: \"Rundschreiben xxx\"");
        c31.gridx = 0;
        c31.gridy = zeile;
        c31.gridwidth = 1;
        c31.fill = GridBagConstraints.HORIZONTAL;
        gridbag31.setConstraints(tl101, c31);
        ep3.add(tl101);

        final JComboBox<String> teamn501 = new JComboBox<String>();
        // Every font box lists parent.fontnames in order. If parent.fname[0] is not among them,
        // the non-editable box keeps the first name.
        for (int ii = 0; ii < parent.fontnames.length; ii++)
          teamn501.addItem(parent.fontnames[ii]);

        teamn501.setSelectedItem(parent.fname[0]);
        // Unlike most font boxes, this one copies its choice into fn[0] only on focus loss. A
        // selection takes effect only once focus moves elsewhere.
        teamn501.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent fe) {
              fn[0] = (String) teamn501.getSelectedItem();
            }
          });
        c31.gridx = 1;
        c31.gridy = zeile;
        c31.fill = GridBagConstraints.NONE;
        c31.anchor = GridBagConstraints.WEST; // rechts - links
        gridbag31.setConstraints(teamn501, c31);
        ep3.add(teamn501);

        final JComboBox<String> teamn301 = new JComboBox<String>();
        // The fixed list 11 to 18 is widened with the current size when that size lies outside it,
        // so setSelectedItem always finds the value. With fgros[0] = 20 the list is 11 … 18, 20;
        // with fgros[0] = 9 it is 9, 11 … 18. A size inside 11 to 18 is already listed and is not
        // added twice.
        if (parent.fgros[0] < 11)
          teamn301.addItem(parent.fgros[0] + "");
        teamn301.addItem("11");
        teamn301.addItem("12");
        teamn301.addItem("13");
        teamn301.addItem("14");
        teamn301.addItem("15");
        teamn301.addItem("16");
        teamn301.addItem("17");
        teamn301.addItem("18");
        if (parent.fgros[0] > 18)
          teamn301.addItem(parent.fgros[0] + "");

        teamn301.setSelectedItem(parent.fgros[0] + "");
        // The box is editable, so fg[0] receives whatever text is typed. The text is stored as it
        // stands, with no check that it is a number.
        teamn301.setEditable(true);

        teamn301.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              fg[0] = (String) teamn301.getSelectedItem();
            }
          });
        // Only the width is forced; the height stays the box's own preferred height. The same
        // Dimension sizes the size boxes of the following rows, so they all line up in column 2.
        Dimension cbd1 = teamn301.getPreferredSize();
        cbd1.width = 41;
        teamn301.setPreferredSize(cbd1);

        c31.gridx = 2;
        c31.gridy = zeile;
        gridbag31.setConstraints(teamn301, c31);
        ep3.add(teamn301);

        JLabel ptl101 = new JLabel("pt  ");
        c31.gridx = 3;
        c31.gridy = zeile;
        // Three pixels go between the size box and "pt", and fifteen before the style buttons.
        // These insets would carry over to the buttons, so they are set back to zero just below.
        c31.insets = new Insets(0, 3, 0, 15);
        gridbag31.setConstraints(ptl101, c31);
        ep3.add(ptl101);

        // Each button starts from its bit in fs[0]: bit 1 for bold, bit 2 for italic.
        JToggleButton bb = new JToggleButton("F", (fs[0] & 1) == 1);
        JToggleButton bi = new JToggleButton("I", (fs[0] & 2) == 2);

        bb.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
        bi.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");

        // XOR flips only bit 1 of fs[0] and keeps the other bits as they are.
        bb.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[0] = fs[0] ^ 1;
            }
          });
        bi.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[0] = fs[0] ^ 2;

            }
          });
        c31.gridx = 4;
        c31.gridy = zeile;
        c31.insets = new Insets(0, 0, 0, 0);
        gridbag31.setConstraints(bb, c31);
        ep3.add(bb);
        c31.gridx = 5;
        c31.gridy = zeile;
        gridbag31.setConstraints(bi, c31);
        ep3.add(bi);
        zeile++;
        // Tabellenüberschriften
        JLabel tl102 = new JLabel("\"Termine\" ");
        tl102.setToolTipText("Der Ausgabetext: Termine");
        c31.gridx = 0;
        c31.gridy = zeile;
        c31.gridwidth = 1;
        c31.fill = GridBagConstraints.HORIZONTAL;
        gridbag31.setConstraints(tl102, c31);
        ep3.add(tl102);

        final JComboBox<String> teamn502 = new JComboBox<String>();
        for (int ii = 0; ii < parent.fontnames.length; ii++)
          teamn502.addItem(parent.fontnames[ii]);
        teamn502.setSelectedItem(parent.fname[1]);

        teamn502.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fn[1] = (String) cb.getSelectedItem();
            }
          });

        c31.gridx = 1;
        c31.gridy = zeile;
        c31.fill = GridBagConstraints.NONE;
        c31.anchor = GridBagConstraints.WEST; // rechts - links
        gridbag31.setConstraints(teamn502, c31);
        ep3.add(teamn502);

        // Here the list runs from 10 to 15, with the same widening rule.
        final JComboBox<String> teamn302 = new JComboBox<String>();
        if (parent.fgros[1] < 10)
          teamn302.addItem(parent.fgros[1] + "");
        teamn302.addItem("10");
        teamn302.addItem("11");
        teamn302.addItem("12");
        teamn302.addItem("13");
        teamn302.addItem("14");
        teamn302.addItem("15");

        if (parent.fgros[1] > 15)
          teamn302.addItem(parent.fgros[1] + "");
        teamn302.setSelectedItem(parent.fgros[1] + "");
        teamn302.setEditable(true);
        teamn302.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fg[1] = (String) cb.getSelectedItem();
            }
          });

        // This reuses cbd1, so the box gets the same forced width of 41 as the heading row.
        teamn302.setPreferredSize(cbd1);

        c31.gridx = 2;
        c31.gridy = zeile;
        gridbag31.setConstraints(teamn302, c31);
        ep3.add(teamn302);

        JLabel ptl102 = new JLabel("pt");
        c31.gridx = 3;
        c31.gridy = zeile;
        c31.insets = new Insets(0, 3, 0, 15);
        gridbag31.setConstraints(ptl102, c31);
        ep3.add(ptl102);

        JToggleButton bb1 = new JToggleButton("F", (fs[1] & 1) == 1);
        JToggleButton bi1 = new JToggleButton("I", (fs[1] & 2) == 2);

        bb1.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
        bi1.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");

        bb1.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[1] = fs[1] ^ 1;
            }
          });
        bi1.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[1] = fs[1] ^ 2;
            }
          });
        c31.gridx = 4;
        c31.gridy = zeile;
        c31.insets = new Insets(0, 0, 0, 0);
        gridbag31.setConstraints(bb1, c31);
        ep3.add(bb1);
        c31.gridx = 5;
        c31.gridy = zeile;
        gridbag31.setConstraints(bi1, c31);
        ep3.add(bi1);

        zeile++;

        // Termine
        JLabel tl103 = new JLabel("Datum: ");
        tl103.setToolTipText("Das Datum der auszugebenden Veranstaltungen in der Terminliste");
        c31.gridx = 0;
        c31.gridy = zeile;
        c31.gridwidth = 1;
        c31.fill = GridBagConstraints.HORIZONTAL;
        gridbag31.setConstraints(tl103, c31);
        ep3.add(tl103);

        final JComboBox<String> teamn503 = new JComboBox<String>();
        for (int ii = 0; ii < parent.fontnames.length; ii++)
          teamn503.addItem(parent.fontnames[ii]);
        teamn503.setSelectedItem(parent.fname[2]);
        teamn503.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fn[2] = (String) cb.getSelectedItem();
            }
          });
        c31.gridx = 1;
        c31.gridy = zeile;
        c31.fill = GridBagConstraints.NONE;
        c31.anchor = GridBagConstraints.WEST; // rechts - links
        gridbag31.setConstraints(teamn503, c31);
        ep3.add(teamn503);

        // Here the list runs from 9 to 12, widened by the same rule as the heading row.
        final JComboBox<String> teamn303 = new JComboBox<String>();
        if (parent.fgros[2] < 9)
          teamn303.addItem(parent.fgros[2] + "");
        teamn303.addItem("9");
        teamn303.addItem("10");
        teamn303.addItem("11");
        teamn303.addItem("12");
        if (parent.fgros[2] > 12)
          teamn303.addItem(parent.fgros[2] + "");

        teamn303.setSelectedItem(parent.fgros[2] + "");
        teamn303.setEditable(true);
        teamn303.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fg[2] = (String) cb.getSelectedItem();
            }
          });
        teamn303.setPreferredSize(cbd1);

        c31.gridx = 2;
        c31.gridy = zeile;
        gridbag31.setConstraints(teamn303, c31);
        ep3.add(teamn303);

        JLabel ptl103 = new JLabel("pt");
        c31.gridx = 3;
        c31.gridy = zeile;
        c31.insets = new Insets(0, 3, 0, 15);
        gridbag31.setConstraints(ptl103, c31);
        ep3.add(ptl103);

        JToggleButton bb2 = new JToggleButton("F", (fs[2] & 1) == 1);
        JToggleButton bi2 = new JToggleButton("I", (fs[2] & 2) == 2);

        bb2.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
        bi2.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");

        bb2.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[2] = fs[2] ^ 1;
            }
          });
        bi2.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[2] = fs[2] ^ 2;
            }
          });
        c31.gridx = 4;
        c31.gridy = zeile;
        c31.insets = new Insets(0, 0, 0, 0);
        gridbag31.setConstraints(bb2, c31);
        ep3.add(bb2);
        c31.gridx = 5;
        c31.gridy = zeile;
        gridbag31.setConstraints(bi2, c31);
        ep3.add(bi2);

        zeile++;
        JLabel tl104 = new JLabel("Veranstaltung: ");
        tl104.setToolTipText("Die Bezeichnung der auszugebenden Veranstaltungen in der Terminliste");
        c31.gridx = 0;
        c31.gridy = zeile;
        c31.gridwidth = 1;
        c31.fill = GridBagConstraints.HORIZONTAL;
        gridbag31.setConstraints(tl104, c31);
        ep3.add(tl104);

        final JComboBox<String> teamn504 = new JComboBox<String>();
        for (int ii = 0; ii < parent.fontnames.length; ii++)
          teamn504.addItem(parent.fontnames[ii]);
        teamn504.setSelectedItem(parent.fname[3]);
        teamn504.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fn[3] = (String) cb.getSelectedItem();
            }
          });
        c31.gridx = 1;
        c31.gridy = zeile;
        c31.fill = GridBagConstraints.NONE;
        c31.anchor = GridBagConstraints.WEST; // rechts - links
        gridbag31.setConstraints(teamn504, c31);
        ep3.add(teamn504);

        final JComboBox<String> teamn304 = new JComboBox<String>();
        if (parent.fgros[3] < 9)
          teamn304.addItem(parent.fgros[3] + "");
        teamn304.addItem("9");
        teamn304.addItem("10");
        teamn304.addItem("11");
        teamn304.addItem("12");
        if (parent.fgros[3] > 12)
          teamn304.addItem(parent.fgros[3] + "");

        teamn304.setSelectedItem(parent.fgros[3] + "");
        teamn304.setEditable(true);
        teamn304.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();

              fg[3] = (String) cb.getSelectedItem();
            }
          });
        teamn304.setPreferredSize(cbd1);

        c31.gridx = 2;
        c31.gridy = zeile;
        gridbag31.setConstraints(teamn304, c31);
        ep3.add(teamn304);

        JLabel ptl104 = new JLabel("pt");
        c31.gridx = 3;
        c31.gridy = zeile;
        c31.insets = new Insets(0, 3, 0, 15);
        gridbag31.setConstraints(ptl104, c31);
        ep3.add(ptl104);

        JToggleButton bb3 = new JToggleButton("F", (fs[3] & 1) == 1);
        JToggleButton bi3 = new JToggleButton("I", (fs[3] & 2) == 2);

        bb3.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
        bi3.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");

        bb3.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[3] = fs[3] ^ 1;
            }
          });
        bi3.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              fs[3] = fs[3] ^ 2;
            }
          });

        c31.gridx = 4;
        c31.gridy = zeile;
        c31.insets = new Insets(0, 0, 0, 0);
        gridbag31.setConstraints(bb3, c31);
        ep3.add(bb3);
        c31.gridx = 5;
        c31.gridy = zeile;
        gridbag31.setConstraints(bi3, c31);
        ep3.add(bi3);

        zeile++;
        JLabel tl141 = new JLabel("Fußzeilentext ");
        tl141.setToolTipText("Der zusätzlich auszugegebene Text unterhalb der Ergebnistabelle");
        c31.gridx = 0;
        c31.gridy = zeile;
        c31.gridwidth = 1;
        c31.fill = GridBagConstraints.HORIZONTAL;
        gridbag31.setConstraints(tl141, c31);
        ep3.add(tl141);

        final JComboBox<String> teamn541 = new JComboBox<String>();
        for (int ii = 0; ii < parent.fontnames.length; ii++)
          teamn541.addItem(parent.fontnames[ii]);
        teamn541.setSelectedItem(parent.fname[4]);
        teamn541.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fn[4] = (String) cb.getSelectedItem();
            }
          });
        c31.gridx = 1;
        c31.gridy = zeile;
        c31.fill = GridBagConstraints.NONE;
        c31.anchor = GridBagConstraints.WEST; // rechts - links
        gridbag31.setConstraints(teamn541, c31);
        ep3.add(teamn541);

        final JComboBox<String> teamn341 = new JComboBox<String>();
        if (parent.fgros[4] < 9)
          teamn341.addItem(parent.fgros[4] + "");
        teamn341.addItem("9");
        teamn341.addItem("10");
        teamn341.addItem("11");
        teamn341.addItem("12");
        if (parent.fgros[4] > 12)
          teamn341.addItem(parent.fgros[4] + "");

        teamn341.setSelectedItem(parent.fgros[4] + "");
        teamn341.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fg[4] = (String) cb.getSelectedItem();
            }
          });
        teamn341.setEditable(true);
        teamn341.setPreferredSize(cbd1);

        c31.gridx = 2;
        c31.gridy = zeile;
        gridbag31.setConstraints(teamn341, c31);
        ep3.add(teamn341);

        JLabel ptl141 = new JLabel("pt  ");
        c31.gridx = 3;
        c31.gridy = zeile;
        c31.insets = new Insets(0, 3, 0, 15);
        gridbag31.setConstraints(ptl141, c31);
        ep3.add(ptl141);
        // The footer style bits are cleared before the buttons read them. Both buttons of this row
        // therefore always start unselected, and any earlier bold or italic bit in fs[4] is
        // dropped.
        fs[4] = 0;
        JToggleButton bb4 = new JToggleButton("F", (fs[4] & 1) == 1);
        JToggleButton bi4 = new JToggleButton("I", (fs[4] & 2) == 2);

        bb4.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
        bi4.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");

        bb4.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[4] = fs[4] ^ 1;
            }
          });
        bi4.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[4] = fs[4] ^ 2;
            }
          });

        c31.gridx = 4;
        c31.gridy = zeile;
        c31.insets = new Insets(0, 0, 0, 0);
        gridbag31.setConstraints(bb4, c31);
        ep3.add(bb4);
        c31.gridx = 5;
        c31.gridy = zeile;
        gridbag31.setConstraints(bi4, c31);
        ep3.add(bi4);

        // Fußzeilentext Anhang
        zeile++;
        JLabel tl141n = new JLabel("Anhang ");
        tl141n.setToolTipText("Der auszugebende Text aus der zugehörigen Anhangdatei");
        c31.gridx = 0;
        c31.gridy = zeile;
        c31.gridwidth = 1;
        c31.fill = GridBagConstraints.HORIZONTAL;
        gridbag31.setConstraints(tl141n, c31);
        ep3.add(tl141n);

        final JComboBox<String> teamn541n = new JComboBox<String>();
        for (int ii = 0; ii < parent.fontnames.length; ii++)
          teamn541n.addItem(parent.fontnames[ii]);
        // The attachment row uses slot 26, not the next free number. The same index applies in fn,
        // fs, fg, parent.fname and parent.fgros.
        teamn541n.setSelectedItem(parent.fname[26]);
        teamn541n.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fn[26] = (String) cb.getSelectedItem();
            }
          });
        c31.gridx = 1;
        c31.gridy = zeile;
        c31.fill = GridBagConstraints.NONE;
        c31.anchor = GridBagConstraints.WEST; // rechts - links
        gridbag31.setConstraints(teamn541n, c31);
        ep3.add(teamn541n);

        final JComboBox<String> teamn341n = new JComboBox<String>();
        if (parent.fgros[26] < 9)
          teamn341n.addItem(parent.fgros[26] + "");
        teamn341n.addItem("9");
        teamn341n.addItem("10");
        teamn341n.addItem("11");
        teamn341n.addItem("12");
        if (parent.fgros[26] > 12)
          teamn341n.addItem(parent.fgros[26] + "");

        teamn341n.setSelectedItem(parent.fgros[26] + "");
        teamn341n.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fg[26] = (String) cb.getSelectedItem();
            }
          });
        teamn341n.setEditable(true);
        teamn341n.setPreferredSize(cbd1);

        c31.gridx = 2;
        c31.gridy = zeile;
        gridbag31.setConstraints(teamn341n, c31);
        ep3.add(teamn341n);

        JLabel ptl141n = new JLabel("pt  ");
        c31.gridx = 3;
        c31.gridy = zeile;
        c31.insets = new Insets(0, 3, 0, 15);
        gridbag31.setConstraints(ptl141n, c31);
        ep3.add(ptl141n);
        fs[4] = 0;
        JToggleButton bb4n = new JToggleButton("F", (fs[26] & 1) == 1);
        JToggleButton bi4n = new JToggleButton("I", (fs[26] & 2) == 2);

        bb4n.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
        bi4n.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");

        bb4n.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[26] = fs[26] ^ 1;
            }
          });
        bi4n.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[26] = fs[26] ^ 2;
            }
          });

        c31.gridx = 4;
        c31.gridy = zeile;
        c31.insets = new Insets(0, 0, 0, 0);
        gridbag31.setConstraints(bb4n, c31);
        ep3.add(bb4n);
        c31.gridx = 5;
        c31.gridy = zeile;
        gridbag31.setConstraints(bi4n, c31);
        ep3.add(bi4n);
        //Titled Border
        ep3.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Rundschreiben"),
                ep3.getBorder()));

        // Teil2
        JPanel ep2 = new JPanel();
        GridBagLayout gridbag2 = new GridBagLayout();
        GridBagConstraints c2 = new GridBagConstraints();
        ep2.setLayout(gridbag2);

        JPanel textsp = new JPanel();
        GridBagLayout gridbag3 = new GridBagLayout();
        GridBagConstraints c3 = new GridBagConstraints();
        textsp.setLayout(gridbag3);

        // Titel
        JPanel zpx=new JPanel();
        JLabel l0 = new JLabel("Ausgabetext");
        // The first column of the result list gets the same width as in the circular panel, so
        // both tables line up.
        l0.setPreferredSize(dhel);
        c3.gridx = 0;
        c3.gridy = 0;
        c3.fill = GridBagConstraints.HORIZONTAL;
        gridbag3.setConstraints(l0, c3);
        textsp.add(l0);

        JLabel l1 = new JLabel("Schriftart");
        c3.gridx = 1;
        c3.gridy = 0;
        c3.fill = GridBagConstraints.HORIZONTAL;
        gridbag3.setConstraints(l1, c3);
        textsp.add(l1);

        JLabel l3 = new JLabel("Größe");
        c3.gridx = 2;
        c3.gridy = 0;
        c3.gridwidth = 2;
        c3.fill = GridBagConstraints.HORIZONTAL;

        gridbag3.setConstraints(l3, c3);
        textsp.add(l3);

        JLabel l2 = new JLabel("Stil");
        c3.gridx = 4;
        c3.gridy = 0;
        c3.fill = GridBagConstraints.HORIZONTAL;
        gridbag3.setConstraints(l2, c3);
        textsp.add(l2);

        // Row numbering starts again for the result list panel, because row 0 holds its own
        // header.
        zeile = 1;
        JLabel tl10 = new JLabel("Überschrift: (1)");
        tl10.setToolTipText("Turnierbezeichnung, Turnierdatum und \"Ergebnisart\"");
        c3.gridx = 0;
        c3.gridy = zeile;
        c3.gridwidth = 1;
        c3.fill = GridBagConstraints.HORIZONTAL;
        gridbag3.setConstraints(tl10, c3);
        textsp.add(tl10);

        JComboBox<String> teamn50 = new JComboBox<String>();
        for (int ii = 0; ii < parent.fontnames.length; ii++)
          teamn50.addItem(parent.fontnames[ii]);
        // Here the listener is attached before the selection is set. setSelectedItem therefore
        // writes parent.fname[5] into fn[5] at build time, provided that name is in the list. The
        // neighbouring font boxes write only on a later user change.
        teamn50.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fn[5] = (String) cb.getSelectedItem();
            }
          });
        teamn50.setSelectedItem(parent.fname[5]);
        c3.gridx = 1;
        c3.gridy = zeile;
        c3.fill = GridBagConstraints.NONE;
        c3.anchor = GridBagConstraints.WEST; // rechts - links
        gridbag3.setConstraints(teamn50, c3);
        textsp.add(teamn50);

        JComboBox<String> teamn30 = new JComboBox<String>();
        if (parent.fgros[5] < 10)
          teamn30.addItem(parent.fgros[5] + "");
        teamn30.addItem("10");
        teamn30.addItem("11");
        teamn30.addItem("12");
        teamn30.addItem("13");
        teamn30.addItem("14");
        if (parent.fgros[5] > 14)
          teamn30.addItem(parent.fgros[5] + "");

        teamn30.setSelectedItem(parent.fgros[5] + "");
        teamn30.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fg[5] = (String) cb.getSelectedItem();
            }
          });
        teamn30.setEditable(true);
        // cbd is taken from this panel's first size box and forced to the same width of 41. The
        // remaining size boxes of the result list reuse it.
        Dimension cbd = teamn30.getPreferredSize();
        cbd.width = 41;
        teamn30.setPreferredSize(cbd);

        c3.gridx = 2;
        c3.gridy = zeile;
        gridbag3.setConstraints(teamn30, c3);
        textsp.add(teamn30);

        JLabel ptl10 = new JLabel("pt  ");
        c3.gridx = 3;
        c3.gridy = zeile;
        c3.insets = new Insets(0, 3, 0, 15);
        gridbag3.setConstraints(ptl10, c3);
        textsp.add(ptl10);

        JToggleButton bb5 = new JToggleButton("F", (fs[5] & 1) == 1);
        JToggleButton bi5 = new JToggleButton("I", (fs[5] & 2) == 2);

        bb5.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
        bi5.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");

        bb5.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[5] = fs[5] ^ 1;
            }
          });
        bi5.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[5] = fs[5] ^ 2;
            }
          });

        c3.gridx = 4;
        c3.gridy = zeile;
        c3.insets = new Insets(0, 0, 0, 0);
        gridbag3.setConstraints(bb5, c3);
        textsp.add(bb5);
        c3.gridx = 5;
        c3.gridy = zeile;
        gridbag3.setConstraints(bi5, c3);
        textsp.add(bi5);

        zeile++;
        c3.gridx = 0;
        c3.gridy = zeile;
        c3.gridwidth = 1;
        c3.fill = GridBagConstraints.HORIZONTAL;
        gridbag3.setConstraints(tl11, c3);
        textsp.add(tl11);

        final JComboBox<String> teamn51 = new JComboBox<String>();
        for (int ii = 0; ii < parent.fontnames.length; ii++)
          teamn51.addItem(parent.fontnames[ii]);
        teamn51.setSelectedItem(parent.fname[6]);
        teamn51.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fn[6] = (String) cb.getSelectedItem();
            }
          });
        c3.gridx = 1;
        c3.gridy = zeile;
        c3.fill = GridBagConstraints.NONE;
        c3.anchor = GridBagConstraints.WEST; // rechts - links
        gridbag3.setConstraints(teamn51, c3);
        textsp.add(teamn51);

        final JComboBox<String> teamn31 = new JComboBox<String>();
        if (parent.fgros[6] < 9)
          teamn31.addItem(parent.fgros[6] + "");
        teamn31.addItem("9");
        teamn31.addItem("10");
        teamn31.addItem("11");
        teamn31.addItem("12");
        teamn31.addItem("13");
        if (parent.fgros[6] > 13)
          teamn31.addItem(parent.fgros[6] + "");

        teamn31.setSelectedItem(parent.fgros[6] + "");
        teamn31.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fg[6] = (String) cb.getSelectedItem();
            }
          });
        teamn31.setEditable(true);
        teamn31.setPreferredSize(cbd);

        c3.gridx = 2;
        c3.gridy = zeile;
        gridbag3.setConstraints(teamn31, c3);
        textsp.add(teamn31);

        JLabel ptl11 = new JLabel("pt");
        c3.gridx = 3;
        c3.gridy = zeile;
        c3.insets = new Insets(0, 3, 0, 15);
        gridbag3.setConstraints(ptl11, c3);
        textsp.add(ptl11);

        JToggleButton bb6 = new JToggleButton("F", (fs[6] & 1) == 1);
        JToggleButton bi6 = new JToggleButton("I", (fs[6] & 2) == 2);

        bb6.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
        bi6.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");

        bb6.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              fs[6] = fs[6] ^ 1;
            }
          });
        bi6.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              fs[6] = fs[6] ^ 2;

            }
          });
        c3.gridx = 4;
        c3.gridy = zeile;
        c3.insets = new Insets(0, 0, 0, 0);
        gridbag3.setConstraints(bb6, c3);
        textsp.add(bb6);
        c3.gridx = 5;
        c3.gridy = zeile;
        gridbag3.setConstraints(bi6, c3);
        textsp.add(bi6);

        zeile++;
        JLabel tl12 = new JLabel("Platz,Punkte,CP,...: ");
        tl12.setToolTipText("Die Ausgaben in der Ergebnisliste ohne die Spielernamen");
        c3.gridx = 0;
        c3.gridy = zeile;
        c3.gridwidth = 1;
        c3.fill = GridBagConstraints.HORIZONTAL;
        gridbag3.setConstraints(tl12, c3);
        textsp.add(tl12);

        final JComboBox<String> teamn52 = new JComboBox<String>();
        for (int ii = 0; ii < parent.fontnames.length; ii++)
          teamn52.addItem(parent.fontnames[ii]);
        teamn52.setSelectedItem(parent.fname[7]);
        teamn52.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fn[7] = (String) cb.getSelectedItem();
            }
          });
        c3.gridx = 1;
        c3.gridy = zeile;
        c3.fill = GridBagConstraints.NONE;
        c3.anchor = GridBagConstraints.WEST; // rechts - links
        gridbag3.setConstraints(teamn52, c3);
        textsp.add(teamn52);

        final JComboBox<String> teamn32 = new JComboBox<String>();
        if (parent.fgros[7] < 9)
          teamn32.addItem(parent.fgros[7] + "");
        teamn32.addItem("9");
        teamn32.addItem("10");
        teamn32.addItem("11");
        teamn32.addItem("12");
        if (parent.fgros[7] > 12)
          teamn32.addItem(parent.fgros[7] + "");

        teamn32.setSelectedItem(parent.fgros[7] + "");
        teamn32.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fg[7] = (String) cb.getSelectedItem();
            }
          });
        teamn32.setEditable(true);
        teamn32.setPreferredSize(cbd);

        c3.gridx = 2;
        c3.gridy = zeile;
        gridbag3.setConstraints(teamn32, c3);
        textsp.add(teamn32);

        JLabel ptl12 = new JLabel("pt");
        c3.gridx = 3;
        c3.gridy = zeile;
        c3.insets = new Insets(0, 3, 0, 15);
        gridbag3.setConstraints(ptl12, c3);
        textsp.add(ptl12);

        JToggleButton bb7 = new JToggleButton("F", (fs[7] & 1) == 1);
        JToggleButton bi7 = new JToggleButton("I", (fs[7] & 2) == 2);

        bb7.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
        bi7.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");

        bb7.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[7] = fs[7] ^ 1;
            }
          });
        bi7.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[7] = fs[7] ^ 2;

            }
          });
        c3.gridx = 4;
        c3.gridy = zeile;
        c3.insets = new Insets(0, 0, 0, 0);
        gridbag3.setConstraints(bb7, c3);
        textsp.add(bb7);
        c3.gridx = 5;
        c3.gridy = zeile;
        gridbag3.setConstraints(bi7, c3);
        textsp.add(bi7);

        // ZK Liste Spielernamen
        zeile++;
        JLabel tl1 = new JLabel("Spielernamen: ");
        tl1.setToolTipText("Die Spielernamen (ohne Auf-/Absteiger)");
        c3.gridx = 0;
        c3.gridy = zeile;
        c3.gridwidth = 1;
        c3.fill = GridBagConstraints.HORIZONTAL;
        gridbag3.setConstraints(tl1, c3);
        textsp.add(tl1);

        JComboBox<String> teamn5 = new JComboBox<String>();
        for (int ii = 0; ii < parent.fontnames.length; ii++)
          teamn5.addItem(parent.fontnames[ii]);
        teamn5.setSelectedItem(parent.fname[8]);
        teamn5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fn[8] = (String) cb.getSelectedItem();
            }
          });
        c3.gridx = 1;
        c3.gridy = zeile;
        c3.fill = GridBagConstraints.NONE;
        c3.anchor = GridBagConstraints.WEST; // rechts - links
        gridbag3.setConstraints(teamn5, c3);
        textsp.add(teamn5);

        JComboBox<String> teamn3 = new JComboBox<String>();
        if (parent.fgros[8] < 9)
          teamn3.addItem(parent.fgros[8] + "");
        teamn3.addItem("9");
        teamn3.addItem("10");
        teamn3.addItem("11");
        teamn3.addItem("12");
        if (parent.fgros[8] > 12)
          teamn3.addItem(parent.fgros[8] + "");

        teamn3.setSelectedItem(parent.fgros[8] + "");
        teamn3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fg[8] = (String) cb.getSelectedItem();
            }
          });
        teamn3.setEditable(true);
        teamn3.setPreferredSize(cbd);

        c3.gridx = 2;
        c3.gridy = zeile;
        gridbag3.setConstraints(teamn3, c3);
        textsp.add(teamn3);

        JLabel ptl1 = new JLabel("pt");
        c3.gridx = 3;
        c3.gridy = zeile;
        c3.insets = new Insets(0, 3, 0, 15);
        gridbag3.setConstraints(ptl1, c3);
        textsp.add(ptl1);

        JToggleButton bb8 = new JToggleButton("F", (fs[8] & 1) == 1);
        JToggleButton bi8 = new JToggleButton("I", (fs[8] & 2) == 2);

        bb8.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
        bi8.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");

        bb8.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              fs[8] = fs[8] ^ 1;
            }
          });
        bi8.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              fs[8] = fs[8] ^ 2;
            }
          });
        c3.gridx = 4;
        c3.gridy = zeile;
        c3.insets = new Insets(0, 0, 0, 0);
        gridbag3.setConstraints(bb8, c3);
        textsp.add(bb8);
        c3.gridx = 5;
        c3.gridy = zeile;
        gridbag3.setConstraints(bi8, c3);
        textsp.add(bi8);

        // ZK Liste Aufsteiger
        zeile++;
        JLabel atl1 = new JLabel("Aufsteiger: ");
        atl1.setToolTipText("Die Namen der Aufsteiger");
        c3.gridx = 0;
        c3.gridy = zeile;
        c3.gridwidth = 1;
        c3.fill = GridBagConstraints.HORIZONTAL;
        gridbag3.setConstraints(atl1, c3);
        textsp.add(atl1);

        JComboBox<String> ateamn5 = new JComboBox<String>();
        for (int ii = 0; ii < parent.fontnames.length; ii++)
          ateamn5.addItem(parent.fontnames[ii]);
        ateamn5.setSelectedItem(parent.fname[28]);
        ateamn5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fn[28] = (String) cb.getSelectedItem();
            }
          });
        c3.gridx = 1;
        c3.gridy = zeile;
        c3.fill = GridBagConstraints.NONE;
        c3.anchor = GridBagConstraints.WEST; // rechts - links
        gridbag3.setConstraints(ateamn5, c3);
        textsp.add(ateamn5);

        JComboBox<String> ateamn3 = new JComboBox<String>();
        if (parent.fgros[28] < 9)
          ateamn3.addItem(parent.fgros[28] + "");
        ateamn3.addItem("9");
        ateamn3.addItem("10");
        ateamn3.addItem("11");
        ateamn3.addItem("12");
        if (parent.fgros[28] > 12)
          ateamn3.addItem(parent.fgros[28] + "");

        ateamn3.setSelectedItem(parent.fgros[28] + "");
        ateamn3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fg[28] = (String) cb.getSelectedItem();
            }
          });
        ateamn3.setEditable(true);
        ateamn3.setPreferredSize(cbd);

        c3.gridx = 2;
        c3.gridy = zeile;
        gridbag3.setConstraints(ateamn3, c3);
        textsp.add(ateamn3);

        JLabel aptl1 = new JLabel("pt");
        c3.gridx = 3;
        c3.gridy = zeile;
        c3.insets = new Insets(0, 3, 0, 15);
        gridbag3.setConstraints(aptl1, c3);
        textsp.add(aptl1);

        // Only the promoted and demoted rows expose all four style bits: 1 bold, 2 italic, 8
        // underline and 4 colour.
        JToggleButton abb8 = new JToggleButton("F", (fs[28] & 1) == 1);
        JToggleButton abi8 = new JToggleButton("I", (fs[28] & 2) == 2);
        JToggleButton abu8 = new JToggleButton("U", (fs[28] & 8) == 8);
        // This button flips only bit 4. The colour itself is picked on the swatch placed next to
        // it.
        JToggleButton abf8 = new JToggleButton("Farbe:", (fs[28] & 4) == 4);

        abb8.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
        abu8.setToolTipText("Ausgabe unterstreichen ein/ausschalten");

        abi8.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
        abf8.setToolTipText("Ausgabe in Farbe ein/ausschalten");

        abb8.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              fs[28] = fs[28] ^ 1;
            }
          });
        abu8.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              fs[28] = fs[28] ^ 8;
            }
          });
        abi8.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              fs[28] = fs[28] ^ 2;
            }
          });
        // markcol[0] is the highlight colour for promoted players. The swatch shows it, and a
        // click on the label opens the colour dialog.
        ColorSwatch sw1 = new ColorSwatch(markcol[0]);
        final FLabel mlf1 = new FLabel(markcol[0]);
        mlf1.setIcon(sw1);
        mlf1.setToolTipText("Farbe auswählen");
        mlf1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
              Color c1 = mlf1.farbe;
              // showDialog returns null when the dialog is cancelled. In that case the stored
              // colour, the label and the swatch all stay unchanged.
              Color c = JColorChooser.showDialog(null, "Farbeauswahl", c1);
              c1 = null;
              if (c != null) {
                mlf1.farbe = c;
                // The colour is stored in both the label's farbe and markcol[0]. The label's copy
                // becomes the start colour the next time the dialog opens. Picking a colour leaves
                // bit 4 in fs[28] alone; only the "Farbe:" button flips that bit.
                markcol[0] = c;
                ColorSwatch sw = new ColorSwatch(c);
                mlf1.setIcon(sw);
              }
            }
          });
        abf8.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              fs[28] = fs[28] ^ 4;
            }
          });
        c3.gridx = 4;
        c3.gridy = zeile;
        c3.insets = new Insets(0, 0, 0, 0);
        gridbag3.setConstraints(abb8, c3);
        textsp.add(abb8);
        c3.gridx = 5;
        c3.gridy = zeile;
        gridbag3.setConstraints(abi8, c3);
        textsp.add(abi8);
        // Columns 6 to 8 exist only in the promoted and demoted rows; every other row ends at
        // column 5.
        c3.gridx = 6;
        c3.gridy = zeile;
        gridbag3.setConstraints(abu8, c3);
        textsp.add(abu8);
        c3.gridx = 7;
        c3.gridy = zeile;
        gridbag3.setConstraints(abf8, c3);
        textsp.add(abf8);
        c3.gridx = 8;
        c3.gridy = zeile;
        gridbag3.setConstraints(mlf1, c3);
        textsp.add(mlf1);

        // ZK Liste Absteiger
        zeile++;
        JLabel atl2 = new JLabel("Absteiger: ");
        atl2.setToolTipText("Die Namen der Absteiger");
        c3.gridx = 0;
        c3.gridy = zeile;
        c3.gridwidth = 1;
        c3.fill = GridBagConstraints.HORIZONTAL;
        gridbag3.setConstraints(atl2, c3);
        textsp.add(atl2);

        JComboBox<String> ateamn2 = new JComboBox<String>();
        for (int ii = 0; ii < parent.fontnames.length; ii++)
          ateamn2.addItem(parent.fontnames[ii]);
        ateamn2.setSelectedItem(parent.fname[29]);
        ateamn2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fn[29] = (String) cb.getSelectedItem();
            }
          });
        c3.gridx = 1;
        c3.gridy = zeile;
        c3.fill = GridBagConstraints.NONE;
        c3.anchor = GridBagConstraints.WEST; // rechts - links
        gridbag3.setConstraints(ateamn2, c3);
        textsp.add(ateamn2);

        JComboBox<String> ateamn6 = new JComboBox<String>();
        if (parent.fgros[29] < 9)
          ateamn6.addItem(parent.fgros[29] + "");
        ateamn6.addItem("9");
        ateamn6.addItem("10");
        ateamn6.addItem("11");
        ateamn6.addItem("12");
        if (parent.fgros[29] > 12)
          ateamn6.addItem(parent.fgros[29] + "");

        ateamn6.setSelectedItem(parent.fgros[29] + "");
        ateamn6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fg[29] = (String) cb.getSelectedItem();
            }
          });
        ateamn6.setEditable(true);
        ateamn6.setPreferredSize(cbd);

        c3.gridx = 2;
        c3.gridy = zeile;
        gridbag3.setConstraints(ateamn6, c3);
        textsp.add(ateamn6);

        JLabel aptl2 = new JLabel("pt");
        c3.gridx = 3;
        c3.gridy = zeile;
        c3.insets = new Insets(0, 3, 0, 15);
        gridbag3.setConstraints(aptl2, c3);
        textsp.add(aptl2);

        JToggleButton abb2 = new JToggleButton("F", (fs[29] & 1) == 1);
        JToggleButton abi2 = new JToggleButton("I", (fs[29] & 2) == 2);
        JToggleButton abu2 = new JToggleButton("U", (fs[29] & 8) == 8);
        JToggleButton abf2 = new JToggleButton("Farbe:", (fs[29] & 4) == 4);

        abb2.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
        abi2.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
        abu2.setToolTipText("Ausgabe unterstreichen ein/ausschalten");

        abf2.setToolTipText("Ausgabe in Farbe ein/ausschalten");
        abb2.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              fs[29] = fs[29] ^ 1;
            }
          });
        abi2.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              fs[29] = fs[29] ^ 2;
            }
          });
        abu2.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              fs[29] = fs[29] ^ 8;
            }
          });
        // Same handling as the promoted row, using markcol[1] for the colour and fs[29] for the
        // style bits of demoted players.
        ColorSwatch sw2 = new ColorSwatch(markcol[1]);
        final FLabel mlf2 = new FLabel(markcol[1]);
        mlf2.setIcon(sw2);
        mlf2.setToolTipText("Farbe auswählen");
        mlf2.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
              Color c1 = mlf2.farbe;
              Color c = JColorChooser.showDialog(null, "Farbeauswahl", c1);
              c1 = null;
              if (c != null) {
                mlf2.farbe = c;
                markcol[1] = c;
                ColorSwatch sw = new ColorSwatch(c);
                mlf2.setIcon(sw);
              }
            }
          });

        abf2.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              fs[29] = fs[29] ^ 4;
            }
          });
        c3.gridx = 4;
        c3.gridy = zeile;
        c3.insets = new Insets(0, 0, 0, 0);
        gridbag3.setConstraints(abb2, c3);
        textsp.add(abb2);
        c3.gridx = 5;
        c3.gridy = zeile;
        gridbag3.setConstraints(abi2, c3);
        textsp.add(abi2);
        c3.gridx = 6;
        c3.gridy = zeile;
        gridbag3.setConstraints(abu2, c3);
        textsp.add(abu2);
        c3.gridx = 7;
        c3.gridy = zeile;
        gridbag3.setConstraints(abf2, c3);
        textsp.add(abf2);
        c3.gridx = 8;
        c3.gridy = zeile;
        gridbag3.setConstraints(mlf2, c3);
        textsp.add(mlf2);

        // ZK Zeilenabstand
        zeile++;
        JLabel t3 = new JLabel("Zeilenabstände: ");
        t3.setToolTipText("\"zusätzlicher\" Abstand zwischen den einzelnen Paaren");
        c3.gridx = 0;
        c3.gridy = zeile;
        c3.gridwidth = 1;
        gridbag3.setConstraints(t3, c3);
        textsp.add(t3);
        // zp holds both spacing boxes and their labels, so they share a single grid cell.
        JPanel zp = new JPanel();
        // Line spacing offers a fixed range of -4 to 3 pt. Unlike the other lists, it is never
        // widened with the current value.
        r3 = new JComboBox<String>();
        r3.addItem("-4");
        r3.addItem("-3");
        r3.addItem("-2");
        r3.addItem("-1");
        r3.addItem("0");
        r3.addItem("1");
        r3.addItem("2");
        r3.addItem("3");
        // The listener is attached before the selection is set. So setSelectedItem below already
        // copies parent.abstaende[0] into fa[0] while the form is built. A value outside -4 to 3
        // is not in the list; the non-editable box then stays on its first entry "-4" and fa[0] is
        // not written.
        r3.addActionListener(new ActionListener() {
                                 public void actionPerformed(ActionEvent e) {
                                   fa[0] = (String) r3.getSelectedItem();

                                 }
                               });
        zp.add(r3);
        r3.setSelectedItem(parent.abstaende[0]+"");

        JLabel t31 = new JLabel("pt");
        zp.add(t31);

        // ZK Spaltenabstand
        JLabel t3tt = new JLabel("Spaltenabstände: ");
        t3tt.setToolTipText("Abstand zwischen den einzelnen Spalten in der Ergebnistabellen");
        zp.add(t3tt);
        JComboBox<String> r31 = new JComboBox<String>();
        // The column spacing list 3 to 9 is widened with the current value, just like the size
        // boxes. For example, abstaende[4] = 12 gives 3 … 9, 12.
        if (parent.abstaende[4] < 3)
          r31.addItem(parent.abstaende[4] + "");
        r31.addItem("3");
        r31.addItem("4");
        r31.addItem("5");
        r31.addItem("6");
        r31.addItem("7");
        r31.addItem("8");
        r31.addItem("9");
        if (parent.abstaende[4] > 9)
          r31.addItem(parent.abstaende[4] + "");
        r31.addActionListener(new ActionListener() {
                                  public void actionPerformed(ActionEvent e) {
                                    fa[4] = (String) r31.getSelectedItem();
                                  }
                                });
        zp.add(r31);
        // The listener already exists, so this call writes parent.abstaende[4] into fa[4]. The
        // list was widened to contain that value, so fa[4] is always set here, even when the value
        // is already the selected first entry.
        r31.setSelectedItem(parent.abstaende[4] + "");
        JLabel t311 = new JLabel("pt");
        zp.add(t311);

        // gridwidth 3 lets the spacing panel span the size, "pt" and first style columns.
        c3.gridx = 1;
        c3.gridy = zeile;
        c3.gridwidth = 3;
        c3.fill = GridBagConstraints.NONE;
        c3.anchor = GridBagConstraints.WEST; // rechts - links
        gridbag3.setConstraints(zp, c3);
        textsp.add(zp);

        // The titled border is placed around the panel's existing border, which becomes the inner
        // part.
        textsp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Ergebnisliste"), textsp
                .getBorder()));

        c2.gridx = 0;
        c2.gridy = 0;
        gridbag2.setConstraints(ep3, c2);
        ep2.add(ep3);

        c2.gridx = 0;
        // gridy 2 leaves row 1 empty. GridBagLayout gives an empty row no height, so the result
        // list sits directly below the circular panel.
        c2.gridy = 2;
        gridbag2.setConstraints(textsp, c2);
        ep2.add(textsp);

        // Printer output gets an etched frame with a bold 12 pt Arial title. The frame encloses
        // both the circular and the result list panels.
        ep2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory
                .createEtchedBorder(), "Druckerausgabe", TitledBorder.LEADING, TitledBorder.TOP, new Font("Arial", Font.BOLD,
                12)), ep2.getBorder()));

        JPanel ep10 = new JPanel();
        GridBagLayout gridbag10 = new GridBagLayout();
        GridBagConstraints c10 = new GridBagConstraints();
        ep10.setLayout(gridbag10);

        JLabel l011 = new JLabel("Ausgabetext");
        l011.setPreferredSize(dhel);
        c10.gridx = 0;
        c10.gridy = 0;
        c10.fill = GridBagConstraints.HORIZONTAL;
        gridbag10.setConstraints(l011, c10);
        ep10.add(l011);

        JLabel l111 = new JLabel("Schriftart");
        c10.gridx = 1;
        c10.gridy = 0;
        c10.fill = GridBagConstraints.HORIZONTAL;
        gridbag10.setConstraints(l111, c10);
        ep10.add(l111);

        JLabel l311 = new JLabel("Größe");
        c10.gridx = 2;
        c10.gridy = 0;
        c10.gridwidth = 2;
        c10.fill = GridBagConstraints.HORIZONTAL;
        gridbag10.setConstraints(l311, c10);
        ep10.add(l311);

        JLabel l211 = new JLabel("Stil");
        c10.gridx = 4;
        c10.gridy = 0;
        c10.fill = GridBagConstraints.HORIZONTAL;
        gridbag10.setConstraints(l211, c10);
        ep10.add(l211);

        // Row numbering starts again for the screen output panel.
        zeile = 1;

        JLabel tl1011 = new JLabel("Überschrift: ");
        tl1011.setToolTipText("Turniername, Turnierdatum und \"Ergebnisart\"");
        c10.gridx = 0;
        c10.gridy = zeile;
        c10.gridwidth = 1;
        c10.fill = GridBagConstraints.HORIZONTAL;
        gridbag10.setConstraints(tl1011, c10);
        ep10.add(tl1011);

        final JComboBox<String> teamn5011 = new JComboBox<String>();
        for (int ii = 0; ii < parent.fontnames.length; ii++)
          teamn5011.addItem(parent.fontnames[ii]);

        teamn5011.setSelectedItem(parent.fname[9]);
        // As with the circular heading, fn[9] is written only when this box loses focus.
        teamn5011.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent fe) {
              fn[9] = (String) teamn5011.getSelectedItem();
            }
          });
        c10.gridx = 1;
        c10.gridy = zeile;
        c10.fill = GridBagConstraints.NONE;
        c10.anchor = GridBagConstraints.WEST; // rechts - links
        gridbag10.setConstraints(teamn5011, c10);
        ep10.add(teamn5011);

        final JComboBox<String> teamn3011 = new JComboBox<String>();
        if (parent.fgros[9] < 12)
          teamn3011.addItem(parent.fgros[9] + "");
        teamn3011.addItem("13");
        teamn3011.addItem("14");
        teamn3011.addItem("15");
        teamn3011.addItem("16");
        teamn3011.addItem("17");
        teamn3011.addItem("18");
        teamn3011.addItem("19");
        teamn3011.addItem("20");
        if (parent.fgros[9] > 20)
          teamn3011.addItem(parent.fgros[9] + "");

        teamn3011.setSelectedItem(parent.fgros[9] + "");
        teamn3011.setEditable(true);

        teamn3011.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              fg[9] = (String) teamn3011.getSelectedItem();
            }
          });
        teamn3011.setPreferredSize(cbd1);

        c10.gridx = 2;
        c10.gridy = zeile;
        gridbag10.setConstraints(teamn3011, c10);
        ep10.add(teamn3011);

        JLabel ptl1011 = new JLabel("pt  ");
        c10.gridx = 3;
        c10.gridy = zeile;
        c10.insets = new Insets(0, 3, 0, 15);
        gridbag10.setConstraints(ptl1011, c10);
        ep10.add(ptl1011);

        JToggleButton bb14 = new JToggleButton("F", (fs[9] & 1) == 1);
        JToggleButton bi14 = new JToggleButton("I", (fs[9] & 2) == 2);

        bb14.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
        bi14.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");

        bb14.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[9] = fs[9] ^ 1;
            }
          });
        bi14.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[9] = fs[9] ^ 2;

            }
          });
        c10.gridx = 4;
        c10.gridy = zeile;
        c10.insets = new Insets(0, 0, 0, 0);
        gridbag10.setConstraints(bb14, c10);
        ep10.add(bb14);
        c10.gridx = 5;
        c10.gridy = zeile;
        gridbag10.setConstraints(bi14, c10);
        ep10.add(bi14);
        zeile++;
        JLabel tl1021 = new JLabel("Tabellentext");
        tl1021
                .setToolTipText("Die Ausgaben in der Ergebnisliste, die Überschriften der einzelnen Spalten werden unabhängig von dieser Einstellung immer Fett dargestelllt");
        c10.gridx = 0;
        c10.gridy = zeile;
        c10.gridwidth = 1;
        c10.fill = GridBagConstraints.HORIZONTAL;
        gridbag10.setConstraints(tl1021, c10);
        ep10.add(tl1021);

        final JComboBox<String> teamn5021 = new JComboBox<String>();
        for (int ii = 0; ii < parent.fontnames.length; ii++)
          teamn5021.addItem(parent.fontnames[ii]);
        teamn5021.setSelectedItem(parent.fname[10]);

        teamn5021.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fn[10] = (String) cb.getSelectedItem();
            }
          });
        c10.gridx = 1;
        c10.gridy = zeile;
        c10.fill = GridBagConstraints.NONE;
        c10.anchor = GridBagConstraints.WEST; // rechts - links
        gridbag10.setConstraints(teamn5021, c10);
        ep10.add(teamn5021);

        final JComboBox<String> teamn3021 = new JComboBox<String>();
        if (parent.fgros[10] < 10)
          teamn3021.addItem(parent.fgros[10] + "");
        teamn3021.addItem("10");
        teamn3021.addItem("11");
        teamn3021.addItem("12");
        teamn3021.addItem("13");
        teamn3021.addItem("14");
        teamn3021.addItem("15");
        teamn3021.addItem("16");
        teamn3021.addItem("17");

        if (parent.fgros[10] > 17)
          teamn3021.addItem(parent.fgros[10] + "");
        teamn3021.setSelectedItem(parent.fgros[10] + "");
        teamn3021.setEditable(true);
        teamn3021.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fg[10] = (String) cb.getSelectedItem();
            }
          });
        teamn3021.setPreferredSize(cbd1);

        c10.gridx = 2;
        c10.gridy = zeile;
        gridbag10.setConstraints(teamn3021, c10);
        ep10.add(teamn3021);

        JLabel ptl1021 = new JLabel("pt    ");
        c10.gridx = 3;
        c10.gridy = zeile;
        c10.insets = new Insets(0, 3, 0, 15);
        gridbag10.setConstraints(ptl1021, c10);
        ep10.add(ptl1021);

        JToggleButton bb15 = new JToggleButton("F", (fs[10] & 1) == 1);
        JToggleButton bi15 = new JToggleButton("I", (fs[10] & 2) == 2);

        bb15.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
        bi15.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");

        bb15.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[10] = fs[10] ^ 1;
            }
          });
        bi15.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              fs[10] = fs[10] ^ 2;
            }
          });
        c10.gridx = 4;
        c10.gridy = zeile;
        c10.insets = new Insets(0, 0, 0, 0);
        gridbag10.setConstraints(bb15, c10);
        ep10.add(bb15);
        c10.gridx = 5;
        c10.gridy = zeile;
        gridbag10.setConstraints(bi15, c10);
        ep10.add(bi15);

        ep10.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory
                .createEtchedBorder(), "Monitorausgabe", TitledBorder.LEADING, TitledBorder.TOP, new Font("Arial", Font.BOLD,
                12)), ep10.getBorder()));

        JPanel ep10n = new JPanel();
        GridBagLayout gridbag10n = new GridBagLayout();
        GridBagConstraints c10n = new GridBagConstraints();
        ep10n.setLayout(gridbag10n);
        JLabel l011n = new JLabel(" Überschrift der Spalte \"Bemerkungen\":  ");
        
        c10n.gridx = 0;
        c10n.gridy = 0;
        c10n.fill = GridBagConstraints.NONE;
        gridbag10n.setConstraints(l011n, c10n);
        ep10n.add(l011n);

        final JTextField l012n = new JTextField(bemerktext,20);
        
        c10n.gridx = 1;
        c10n.gridy = 0;
        c10n.fill = GridBagConstraints.HORIZONTAL;
        gridbag10n.setConstraints(l012n, c10n);
        ep10n.add(l012n);
        // The heading text reaches bemerktext only when the field loses focus. Text typed without
        // leaving the field is not stored.
        l012n.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
              bemerktext=((JTextField) e.getSource()).getText();
            }
          });
        
        ep10n.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory
                .createEtchedBorder(), "Allgemeine Einstellungen", TitledBorder.LEADING, TitledBorder.TOP, new Font("Arial", Font.BOLD,
                12)), ep10n.getBorder()));

        // The panels stack from top to bottom: general settings, screen output, then printer
        // output.
        JPanel rp = new JPanel();
        rp.setLayout(new BoxLayout(rp, BoxLayout.Y_AXIS));
        rp.add(ep10n);
        rp.add(ep10);
        rp.add(ep2);
        JScrollPane sr = new JScrollPane(rp);
        return sr;
    }

  }
