import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

class Randg extends JInternalFrame {

    Merlin parent;
    /**
     * Margins in mm, as the labels state: in1 top, in2 left, in4 minimum bottom, in5 minimum
     * right. There is no in3.
     */
    int in1, in2, in4, in5;
    WholeNumberField r1, r2, r4, r5;
    boolean farbesymbole;
    boolean farbesymbole2;
    /**
     * symcol holds printer colours in entries 0 to 3. Entries 4 to 7 seed the HTML swatches.
     * symcolhtml holds the "#rrggbb" strings picked for HTML output, one per suit row.
     */
    Color symcol[];
    String symcolhtml[];
    /**
     * True means printing skips the printer selection dialog.
     */
    boolean printdirect;
    /**
     * The b1, b2 and b3 groups are the left, centred and right header images. Each group has a
     * file path, an on flag and a target height in mm.
     */
    String b1datei;
    boolean b1is;
    int b1hoch;
    String b2datei;
    boolean b2is;
    int b2hoch;
    String b3datei;
    boolean b3is;
    int b3hoch;

    /**
     * Colour swatch button. index1 is the column (0 printer, otherwise HTML) and index2 is the
     * suit row from 0 to 3. farbe is the colour the chooser opens with.
     */
    class BLabel extends JButton {

        Color farbe;
        int index1, index2;

        BLabel(Color c, int ai, int bi) {
            farbe = c;
            index1 = ai;
            index2 = bi;
            this.setBorder(new EmptyBorder(0, 0, 0, 0));

        }
    }

    /**
     * Builds the settings pane. Every control writes straight back into a field of this frame, so
     * callers read the fields and never the widgets. symcol needs at least eight entries and
     * symcolhtml at least four before this is called. The array reads below fail on anything
     * shorter.
     */
    public JScrollPane geteinpanerand() {
        JPanel ep = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        ep.setLayout(gridbag);
        JLabel t1 = new JLabel("Seitenrand oben:");
        c.gridx = 0;
        c.gridy = 0;
        // One constraints object is reused for the whole panel. setConstraints copies it, so each
        // later component keeps this fill and anchor unless they are changed.
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.NORTHWEST;
        gridbag.setConstraints(t1, c);
        ep.add(t1);
        r1 = new WholeNumberField(in1, 5);
        r1.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent fe) {
                // in1 only changes when the field loses focus. A number still being typed when the
                // frame is read or closed is not stored.
                in1 = ((WholeNumberField) r1).getValue();
            }
        });
        c.gridx = 1;
        c.gridy = 0;
        gridbag.setConstraints(r1, c);
        ep.add(r1);
        JLabel t11 = new JLabel(" mm");
        c.gridx = 2;
        c.gridy = 0;
        gridbag.setConstraints(t11, c);
        ep.add(t11);
        JLabel t2 = new JLabel("Seitenrand links:");
        c.gridx = 0;
        c.gridy = 1;
        gridbag.setConstraints(t2, c);
        ep.add(t2);
        r2 = new WholeNumberField(in2, 5);
        r2.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent fe) {
                in2 = ((WholeNumberField) r2).getValue();
            }
        });
        c.gridx = 1;
        c.gridy = 1;
        gridbag.setConstraints(r2, c);
        ep.add(r2);
        JLabel t21 = new JLabel(" mm");
        c.gridx = 2;
        c.gridy = 1;
        gridbag.setConstraints(t21, c);
        ep.add(t21);

        JLabel t4 = new JLabel("mind. Seitenrand unten:");
        c.gridx = 0;
        c.gridy = 2;
        gridbag.setConstraints(t4, c);
        ep.add(t4);
        r4 = new WholeNumberField(in4, 5);
        r4.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent fe) {
                in4 = ((WholeNumberField) r4).getValue();
            }
        });
        c.gridx = 1;
        c.gridy = 2;
        gridbag.setConstraints(r4, c);
        ep.add(r4);
        JLabel t41 = new JLabel(" mm");
        c.gridx = 2;
        c.gridy = 2;
        gridbag.setConstraints(t41, c);
        ep.add(t41);

        JLabel t5 = new JLabel("mind. Seitenrand rechts:");
        c.gridx = 0;
        c.gridy = 3;
        gridbag.setConstraints(t5, c);
        ep.add(t5);
        r5 = new WholeNumberField(in5, 5);
        r5.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent fe) {
                in5 = ((WholeNumberField) r5).getValue();
            }
        });
        c.gridx = 1;
        c.gridy = 3;
        gridbag.setConstraints(r5, c);
        ep.add(r5);
        JLabel t51 = new JLabel(" mm");
        c.gridx = 2;
        c.gridy = 3;
        gridbag.setConstraints(t51, c);
        ep.add(t51);

        //Panel Seitenraender
        ep.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                "Seitenränder", TitledBorder.LEADING, TitledBorder.TOP,
                new Font("Arial", Font.BOLD, 12)),
                ep.getBorder()));

        // Farbsymbole Kontraktausgabe
        final JCheckBox symbole = new JCheckBox("<html>Kontraktausgabe: Farbsymbole (<font color=red>\u2665</font>, <font color=red>\u2666</font>) in Farbe</html>", farbesymbole);
        // Stored on every click, unlike the number fields, which wait for focus loss.
        symbole.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                farbesymbole = (symbole.isSelected());
            }
        });

        final JPanel pp1 = new JPanel();
        JPanel pp1a0 = new JPanel();
        pp1.setLayout(new BoxLayout(pp1, BoxLayout.Y_AXIS));
        // The checkbox gets its own FlowLayout panel so it stays centred in the vertical box.
        pp1a0.add(symbole);
        pp1.add(pp1a0);
        //<SUITFARBWAHLMATRIX>
        JPanel pp1a = new JPanel();
        GridBagLayout gbfa = new GridBagLayout();
        GridBagConstraints cafa = new GridBagConstraints();
        pp1a.setLayout(gbfa);
        JLabel Fal = new JLabel("Farbauswahl ");
        cafa.gridx = 0;
        cafa.gridy = 0;
        gbfa.setConstraints(Fal, cafa);
        pp1a.add(Fal);
        JLabel prinl = new JLabel(" Drucker ");
        cafa.gridx = 1;
        cafa.gridy = 0;
        gbfa.setConstraints(prinl, cafa);
        pp1a.add(prinl);
        JLabel homl = new JLabel(" HTML-Dateien ");
        cafa.gridx = 2;
        cafa.gridy = 0;
        gbfa.setConstraints(homl, cafa);
        pp1a.add(homl);

        // The character codes are the Unicode spade, heart, diamond and club suit symbols. The
        // labels give each row's suit, in the same order as index2.
        JLabel pikl = new JLabel("" + (char) 9824);
        cafa.gridx = 0;
        cafa.gridy = 1;
        gbfa.setConstraints(pikl, cafa);
        pp1a.add(pikl);
        JLabel coeurl = new JLabel("" + (char) 9829);
        coeurl.setForeground(Color.red);
        cafa.gridx = 0;
        cafa.gridy = 2;
        gbfa.setConstraints(coeurl, cafa);
        pp1a.add(coeurl);
        JLabel karol = new JLabel("" + (char) 9830);
        karol.setForeground(Color.red);
        cafa.gridx = 0;
        cafa.gridy = 3;
        gbfa.setConstraints(karol, cafa);
        pp1a.add(karol);
        JLabel treffl = new JLabel("" + (char) 9827);
        treffl.setForeground(Color.darkGray);
        cafa.gridx = 0;
        cafa.gridy = 4;
        gbfa.setConstraints(treffl, cafa);
        pp1a.add(treffl);

        // symcol 0 to 3 fill the printer column for spade, heart, diamond and club, in that row
        // order.
        ColorSwatch ccwpik1 = new ColorSwatch(symcol[0]);
        BLabel scpik1 = new BLabel(symcol[0], 0, 0);
        scpik1.setIcon(ccwpik1);
        cafa.gridx = 1;
        cafa.gridy = 1;
        gbfa.setConstraints(scpik1, cafa);
        pp1a.add(scpik1);
        ColorSwatch ccwcoeur1 = new ColorSwatch(symcol[1]);
        BLabel sccoeur1 = new BLabel(symcol[1], 0, 1);
        sccoeur1.setIcon(ccwcoeur1);
        cafa.gridx = 1;
        cafa.gridy = 2;
        gbfa.setConstraints(sccoeur1, cafa);
        pp1a.add(sccoeur1);
        // The HTML column's swatches take their starting colour from symcol[4] to symcol[7], with
        // row r using symcol[4 + r]. Picks in that column are written to symcolhtml[r].
        ColorSwatch ccwpik2 = new ColorSwatch(symcol[4]);
        BLabel scpik2 = new BLabel(symcol[4], 1, 0);
        scpik2.setIcon(ccwpik2);
        cafa.gridx = 2;
        cafa.gridy = 1;
        gbfa.setConstraints(scpik2, cafa);
        pp1a.add(scpik2);
        ColorSwatch ccwcoeur2 = new ColorSwatch(symcol[5]);
        BLabel sccoeur2 = new BLabel(symcol[5], 1, 1);
        sccoeur2.setIcon(ccwcoeur2);
        cafa.gridx = 2;
        cafa.gridy = 2;
        gbfa.setConstraints(sccoeur2, cafa);
        pp1a.add(sccoeur2);
        ColorSwatch ccwkaro1 = new ColorSwatch(symcol[2]);
        BLabel sckaro1 = new BLabel(symcol[2], 0, 2);
        sckaro1.setIcon(ccwkaro1);
        cafa.gridx = 1;
        cafa.gridy = 3;
        gbfa.setConstraints(sckaro1, cafa);
        pp1a.add(sckaro1);
        ColorSwatch ccwkaro2 = new ColorSwatch(symcol[6]);
        BLabel sckaro2 = new BLabel(symcol[6], 1, 2);
        sckaro2.setIcon(ccwkaro2);
        cafa.gridx = 2;
        cafa.gridy = 3;
        gbfa.setConstraints(sckaro2, cafa);
        pp1a.add(sckaro2);
        ColorSwatch ccwtreff1 = new ColorSwatch(symcol[3]);
        BLabel sctreff1 = new BLabel(symcol[3], 0, 3);
        sctreff1.setIcon(ccwtreff1);
        cafa.gridx = 1;
        cafa.gridy = 4;
        gbfa.setConstraints(sctreff1, cafa);
        pp1a.add(sctreff1);
        ColorSwatch ccwtreff2 = new ColorSwatch(symcol[7]);
        BLabel sctreff2 = new BLabel(symcol[7], 1, 3);
        sctreff2.setIcon(ccwtreff2);
        cafa.gridx = 2;
        cafa.gridy = 4;
        gbfa.setConstraints(sctreff2, cafa);
        pp1a.add(sctreff2);
        // One listener serves all eight swatches. Which array it writes to depends only on the
        // clicked button's index1 and index2, so a new swatch needs correct indices rather than
        // its own listener.
        ActionListener fabeneu1 = new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                BLabel sc = (BLabel) e.getSource();
                Color cneu = JColorChooser.showDialog(
                        null,
                        "Hintergrundfarbe",
                        sc.farbe);
                // showDialog returns null when the user cancels. Then the swatch, symcol and
                // symcolhtml all stay as they were.
                if (cneu != null) {
                    int a = cneu.getRed();
                    // Integer.toString gives a single digit below 16, so each channel gets a
                    // leading zero to keep six hex digits. Red 10, green 200, blue 255 becomes
                    // "#0ac8ff", in lower case.
                    String rstr = Integer.toString(a, 16);
                    if (rstr.length() == 1) {
                        rstr = "0" + rstr;
                    }
                    int b = cneu.getGreen();
                    String gstr = Integer.toString(b, 16);
                    if (gstr.length() == 1) {
                        gstr = "0" + gstr;
                    }
                    int c = cneu.getBlue();
                    String bstr = Integer.toString(c, 16);
                    if (bstr.length() == 1) {
                        bstr = "0" + bstr;
                    }
                    sc.farbe = cneu;
                    ColorSwatch sw = new ColorSwatch(cneu);
                    sc.setIcon(sw);
                    // Column 0 stores the Color itself in symcol[index2]. Column 1 stores only the
                    // "#rrggbb" string in symcolhtml[index2]. The swatch icon and farbe change in
                    // both cases.
                    if (sc.index1 == 0) {
                        symcol[sc.index2] = cneu;
                    } else {
                        symcolhtml[sc.index2] =
                                "#" + rstr + gstr + bstr;
                    }
                }
            }
        };
        scpik1.addActionListener(fabeneu1);
        scpik2.addActionListener(fabeneu1);
        sccoeur1.addActionListener(fabeneu1);
        sccoeur2.addActionListener(fabeneu1);
        sckaro1.addActionListener(fabeneu1);
        sckaro2.addActionListener(fabeneu1);
        sctreff1.addActionListener(fabeneu1);
        sctreff2.addActionListener(fabeneu1);
        //</SUITFARBWAHLMATRIX>
        pp1.add(pp1a);
        // Farbsymbole Handdiagramme
        final JCheckBox symbole2 = new JCheckBox("<html>Handdiagramme: Farbsymbole (<font color=red>\u2665</font>, <font color=red>\u2666</font>) in Farbe</html>", farbesymbole2);
        symbole2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                farbesymbole2 = (symbole2.isSelected());
            }
        });
        JPanel pp1a2 = new JPanel();
        pp1a2.add(symbole2);
        pp1.add(pp1a2);
        pp1.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                "Farbeinstellungen", TitledBorder.LEADING, TitledBorder.TOP,
                new Font("Arial", Font.BOLD, 12)),
                pp1.getBorder()));
        //Divers
        JPanel e2p = new JPanel();
        e2p.setLayout(new BoxLayout(e2p, BoxLayout.Y_AXIS));
        final JCheckBox prtimmer =
                new JCheckBox("immer Druckerauswahldialog anzeigen", !printdirect);
        prtimmer.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JCheckBox b = (JCheckBox) e.getSource();
                // The checkbox shows the opposite of printdirect: ticked means printdirect is
                // false.
                printdirect = !b.isSelected();
            }
        });
        e2p.add(prtimmer);
        e2p.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                "Sonstige Einstellungen", TitledBorder.LEADING, TitledBorder.TOP,
                new Font("Arial", Font.BOLD, 12)),
                e2p.getBorder()));
        //Bilder Kopf
        JPanel bpanel = new JPanel();
        final JCheckBox bildlinks = new JCheckBox("Image linksbündig einfügen", b1is);
        final JCheckBox bildcenter = new JCheckBox("Image centriert einfügen", b2is);
        final JCheckBox bildrechts = new JCheckBox("Image rechtsbündig einfügen", b3is);
        bildlinks.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent fe) {
                b1is = ((JCheckBox) fe.getSource()).isSelected();
            }
        });
        bildcenter.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent fe) {
                b2is = ((JCheckBox) fe.getSource()).isSelected();
            }
        });
        bildrechts.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent fe) {
                b3is = ((JCheckBox) fe.getSource()).isSelected();
            }
        });
        final JTextField blinkstext = new JTextField(b1datei, 15);
        final JTextField bcentertext = new JTextField(b2datei, 15);
        final JTextField brechtstext = new JTextField(b3datei, 15);
        // Any mouse click in the text field opens the chooser. The path can still be typed by
        // hand.
        blinkstext.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent me) {
                JFileChooser jFileChooser1 = new JFileChooser();
                jFileChooser1.setName("jFileChooser1");
                jFileChooser1.setFileFilter(
                        new FileNameExtensionFilter("Grafiken",
                        "jpeg", "jpg", "png", "gif", "bmp"));
                // The relative path is resolved against the process working directory. If the
                // folder is absent, the chooser opens in its default directory.
                jFileChooser1.
                        setCurrentDirectory(
                        new File("images"));
                // parent must be set before the field can be clicked, because its desktop owns the
                // dialog.
                int retval = jFileChooser1.showOpenDialog(parent.desktop);
                // setText does not write b1datei. The chosen path reaches b1datei only when the
                // field next loses focus.
                if (retval == JFileChooser.APPROVE_OPTION) {
                    ((JTextField) me.getSource()).setText(jFileChooser1.getSelectedFile().getPath());
                }
            }
        });
        blinkstext.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent fe) {
                // Stored exactly as typed. An empty field stores an empty string.
                b1datei = ((JTextField) fe.getSource()).getText();
            }
        });
        bcentertext.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent me) {
                JFileChooser jFileChooser1 = new JFileChooser();
                jFileChooser1.setName("jFileChooser1");
                jFileChooser1.setFileFilter(
                        new FileNameExtensionFilter("Grafiken",
                        "jpeg", "jpg", "png", "gif", "bmp"));
                jFileChooser1.
                        setCurrentDirectory(
                        new File("images"));
                int retval = jFileChooser1.showOpenDialog(parent.desktop);
                if (retval == JFileChooser.APPROVE_OPTION) {
                    ((JTextField) me.getSource()).setText(jFileChooser1.getSelectedFile().getPath());
                }
            }
        });
        bcentertext.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent fe) {
                b2datei = ((JTextField) fe.getSource()).getText();
            }
        });
        brechtstext.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent me) {
                JFileChooser jFileChooser1 = new JFileChooser();
                jFileChooser1.setName("jFileChooser1");
                jFileChooser1.setFileFilter(
                        new FileNameExtensionFilter("Grafiken",
                        "jpeg", "jpg", "png", "gif", "bmp"));
                jFileChooser1.
                        setCurrentDirectory(
                        new File("images"));
                int retval = jFileChooser1.showOpenDialog(parent.desktop);
                if (retval == JFileChooser.APPROVE_OPTION) {
                    ((JTextField) me.getSource()).setText(jFileChooser1.getSelectedFile().getPath());
                }
            }
        });
        brechtstext.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent fe) {
                b3datei = ((JTextField) fe.getSource()).getText();
            }
        });
        JLabel bildlinkshelpt = new JLabel("Bildhöhe Scalieren auf ");
        JLabel bildcenterhelpt = new JLabel("Bildhöhe Scalieren auf ");
        JLabel bildrechtshelpt = new JLabel("Bildhöhe Scalieren auf ");
        JLabel bildlinkshelpt2 = new JLabel(" mm");
        JLabel bildcenterhelpt2 = new JLabel(" mm");
        JLabel bildrechtshelpt2 = new JLabel(" mm");
        final WholeNumberField bildlinkshoch = new WholeNumberField(b1hoch, 4);
        final WholeNumberField bildcenterhoch = new WholeNumberField(b2hoch, 4);
        final WholeNumberField bildrechtshoch = new WholeNumberField(b3hoch, 4);
        bildlinkshoch.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent fe) {
                // Image height in mm, stored only on focus loss like the margin fields.
                b1hoch = ((WholeNumberField) fe.getSource()).getValue();
            }
        });
        bildcenterhoch.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent fe) {
                b2hoch = ((WholeNumberField) fe.getSource()).getValue();
            }
        });
        bildrechtshoch.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent fe) {
                b3hoch = ((WholeNumberField) fe.getSource()).getValue();
            }
        });
        GridBagLayout gbimg = new GridBagLayout();
        GridBagConstraints cimg = new GridBagConstraints();
        bpanel.setLayout(gbimg);
        cimg.gridx = 0;
        cimg.gridy = 0;
        cimg.anchor = GridBagConstraints.WEST;
        gbimg.setConstraints(bildlinks, cimg);
        bpanel.add(bildlinks);
        cimg.gridx = 1;
        cimg.gridy = 0;
        gbimg.setConstraints(blinkstext, cimg);
        bpanel.add(blinkstext);
        // Column 2 is never filled. GridBagLayout gives an empty column no width, so the label
        // sits right next to the text field.
        cimg.gridx = 3;
        cimg.gridy = 0;
        gbimg.setConstraints(bildlinkshelpt, cimg);
        bpanel.add(bildlinkshelpt);
        cimg.gridx = 4;
        cimg.gridy = 0;
        gbimg.setConstraints(bildlinkshoch, cimg);
        bpanel.add(bildlinkshoch);
        cimg.gridx = 5;
        cimg.gridy = 0;
        gbimg.setConstraints(bildlinkshelpt2, cimg);
        bpanel.add(bildlinkshelpt2);
        cimg.gridx = 0;
        cimg.gridy = 1;
        gbimg.setConstraints(bildcenter, cimg);
        bpanel.add(bildcenter);
        cimg.gridx = 1;
        cimg.gridy = 1;
        gbimg.setConstraints(bcentertext, cimg);
        bpanel.add(bcentertext);
        cimg.gridx = 3;
        cimg.gridy = 1;
        gbimg.setConstraints(bildcenterhelpt, cimg);
        bpanel.add(bildcenterhelpt);
        cimg.gridx = 4;
        cimg.gridy = 1;
        gbimg.setConstraints(bildcenterhoch, cimg);
        bpanel.add(bildcenterhoch);
        cimg.gridx = 5;
        cimg.gridy = 1;
        gbimg.setConstraints(bildcenterhelpt2, cimg);
        bpanel.add(bildcenterhelpt2);
        cimg.gridx = 0;
        cimg.gridy = 2;
        gbimg.setConstraints(bildrechts, cimg);
        bpanel.add(bildrechts);
        cimg.gridx = 1;
        cimg.gridy = 2;
        gbimg.setConstraints(brechtstext, cimg);
        bpanel.add(brechtstext);
        cimg.gridx = 3;
        cimg.gridy = 2;
        gbimg.setConstraints(bildrechtshelpt, cimg);
        bpanel.add(bildrechtshelpt);
        cimg.gridx = 4;
        cimg.gridy = 2;
        gbimg.setConstraints(bildrechtshoch, cimg);
        bpanel.add(bildrechtshoch);
        cimg.gridx = 5;
        cimg.gridy = 2;
        gbimg.setConstraints(bildrechtshelpt2, cimg);
        bpanel.add(bildrechtshelpt2);
        bpanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                "Images im Kopfbereich ausdrucken", TitledBorder.LEADING, TitledBorder.TOP,
                new Font("Arial", Font.BOLD, 12)),
                bpanel.getBorder()));
        //GESAMT
        JPanel p0 = new JPanel();
        GridBagLayout gb0 = new GridBagLayout();
        GridBagConstraints c0 = new GridBagConstraints();
        p0.setLayout(gb0);
        c0.gridx = 0;
        c0.gridy = 0;
        c0.fill = GridBagConstraints.HORIZONTAL;
        c0.anchor = GridBagConstraints.NORTH;
        gb0.setConstraints(ep, c0);
        p0.add(ep);
        c0.gridx = 1;
        c0.gridy = 0;
        gb0.setConstraints(pp1, c0);
        p0.add(pp1);
        c0.gridx = 0;
        // Row 1 is left empty and takes no height, so these panels sit directly under the top row.
        c0.gridy = 2;
        // gridwidth, fill and anchor carry over to every later add on c0. The two lower panels and
        // the glue all span both columns.
        c0.gridwidth = 2;
        c0.fill = GridBagConstraints.BOTH;
        c0.anchor = GridBagConstraints.CENTER;
        gb0.setConstraints(e2p, c0);
        p0.add(e2p);
        c0.gridx = 0;
        c0.gridy = 3;
        c0.gridwidth = 2;
        c0.fill = GridBagConstraints.BOTH;
        c0.anchor = GridBagConstraints.CENTER;
        gb0.setConstraints(bpanel, c0);
        p0.add(bpanel);
        Box b = Box.createVerticalBox();
        b.add(Box.createGlue());
        c0.gridx = 0;
        c0.gridy = 4;
        c0.gridwidth = 2;
        c0.fill = GridBagConstraints.BOTH;
        // Only the glue row has vertical weight. It takes all extra height, so the panels above
        // stay packed at the top when the frame grows.
        c0.weighty = 1.0;
        c0.anchor = GridBagConstraints.CENTER;
        gb0.setConstraints(b, c0);
        p0.add(b);
        // The scroll pane lets the whole form scroll when the internal frame is smaller than its
        // preferred size.
        JScrollPane sr = new JScrollPane(p0);
        return sr;
    }
}
