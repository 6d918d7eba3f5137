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
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.help.CSH;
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
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.InternalFrameEvent;

/**
 * Internal frame for entering one table row's movement. It writes the result into
 * durchgang.movements and durchgang.tische at position aktTischreihe - 1, and the pair assignment
 * into klasse.einteilung.
 */
class IndividualMovementeingabe extends JInternalFrame {
    boolean neu = true;
    PaarTurnierFenster parent;
    PaarDurchgangNeu5 durchgang;
    JLabel klasn;
    private Toolkit toolkit;
    Dimension diasize = new Dimension();

    Font f3 = new Font("Arial",Font.PLAIN,18);

    int aktDurchgang;
    int aktTischreihe;
    /**
     * Nine base colours. Index i pairs with table colour entry i in the combo box, where entry 0
     * is the custom/blank choice.
     */
    Color[] farbe = new Color[9];
    KlasseNeu klasse;
    String movename = "";
    Vector tische = new Vector();
    /**
     * Set once a row was saved through "ok + neue Tischreihe", so cancelling still finalises what
     * was stored.
     */
    boolean moveeinfl = false;
    boolean movementaendern;
    boolean springerflag;
    int aktklasse;
    /**
     * True unless the user chose to keep existing scores when the movement of this row changes.
     */
    boolean scoreneu = true;
    /**
     * Old score entries per board, indexed like durchgang.boards; filled only when scores are kept
     * on a movement change.
     */
    Vector scoresalt = new Vector();
    Vector zusatzboard;
    Vector zusatzboardnr;
    Vector zusatzboardtische;
    IndividualMovegrunddatenNeu3 movedaten;

    class FLabel extends JLabel {
        Color farbe;
    }

    /**
     * Colour sample icon 90x20 with a one-pixel black frame around the fill.
     */
    class ColorSwatch implements Icon {
        public Color curr;

        public ColorSwatch(Color farbe) {
            curr = farbe;
        }

        /**
         * Without an argument the swatch shows the first base colour.
         */
        public ColorSwatch() {
            curr = farbe[0];
        }

        public int getIconWidth() {
            return 90;
        }

        public int getIconHeight() {
            return 20;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(Color.black);
            g.fillRect(x, y, getIconWidth(), getIconHeight());
            g.setColor(curr);
            g.fillRect(x + 1, y + 1, getIconWidth() - 2, getIconHeight() - 2);
        }
    }

    /**
     * Renders combo entries by icon only. Every value must be a JLabel, otherwise the cast fails;
     * any label text is not shown.
     */
    class ComboBoxRenderer extends JLabel implements ListCellRenderer {

        public ComboBoxRenderer() {
            setOpaque(true);
            setHorizontalAlignment(LEFT);
            setVerticalAlignment(CENTER);
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }

            Icon icon = ((JLabel) value).getIcon();
            setIcon(icon);

            return this;
        }
    }

    
    /**
     * Builds and shows the Mitchell movement dialog for the current table row. Field edits are
     * written into movedaten on focus loss, so a value typed and confirmed without leaving the
     * field may not yet be stored.
     */
    private void getmitchellmovement() {
        final JInternalFrame mitdialog = new JInternalFrame();
        JPanel miteinpane = new JPanel();
        JPanel linksoben = new JPanel();
        GridBagLayout gridbaglo = new GridBagLayout();
        GridBagConstraints clo = new GridBagConstraints();
        linksoben.setLayout(gridbaglo);
        JLabel anztl = new JLabel("Anzahl Tische");
        clo.gridx = 0;
        clo.gridy = 0;
        clo.gridwidth = 1;
        clo.gridheight = 1;
        clo.weightx = 0;
        clo.insets = new Insets(0, 3, 0, 1);
        clo.fill = GridBagConstraints.HORIZONTAL;
        gridbaglo.setConstraints(anztl, clo);
        linksoben.add(anztl);
        // The rounds field is created before the table listener so that listener can cut rounds
        // back when tables shrink.
        final WholeNumberField anzrunden = new WholeNumberField(movedaten.runden, 4);
        final WholeNumberField anztischeein = new WholeNumberField(movedaten.tische, 4);
        JRadioButton[] movevariante = new JRadioButton[3];
        // Holds the OK, Cancel and Help buttons. The table listener compares focus targets against
        // Cancel and Help.
        final Button bu = new Button();
        anztischeein.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent evt) {
                Component com = evt.getOppositeComponent();
                // A positive maxdeftische caps the table count at twice its value, e.g.
                // maxdeftische 7 turns an entry of 17 into 14. A maxdeftische of 0 or less means
                // no cap. When the cap applies, the rest of the check is skipped and
                // movedaten.tische is not updated.
                if (parent.maxdeftische > 0 && anztischeein.getValue() > parent.maxdeftische * 2) {
                    anztischeein.setValue(parent.maxdeftische * 2);
                    toolkit.beep();
                    JOptionPane.showInternalMessageDialog(IndividualMovementeingabe.this, "Bei dieser Programmversion ist die Tischanzahl für Mitchell-Movements auf " + parent.maxdeftische + " beschränkt", "MERLIN - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                } else {
                    movedaten.tische = anztischeein.getValue();
                    // The divisibility error is suppressed when focus moves to Cancel or Help, so
                    // the user can leave or ask for help without being held in the field. A count
                    // of 0 is not checked here; the OK handlers reject it.
                    if (com != bu.cancelbutton && com != bu.helpbutton && movedaten.tische > 0 && (movedaten.tische % 2 == 0 || movedaten.tische % 3 == 0)) {
                        toolkit.beep();
                        JOptionPane.showInternalMessageDialog(IndividualMovementeingabe.this, "Anzahl Tische darf weder durch 2 noch durch 3 teilbar sein", "MERLIN Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                        anztischeein.requestFocus();
                    }
                    // Rounds may not exceed tables. For example, 7 tables with 9 rounds entered
                    // sets rounds to 7, and the end round follows the round count.
                    if (movedaten.runden > movedaten.tische) {
                        toolkit.beep();
                        anzrunden.setValue(movedaten.tische);
                        movedaten.runden = anzrunden.getValue();
                        movedaten.ende = movedaten.runden;
                    }
                }
            }

            public void focusGained(FocusEvent evt) {
            }
        });
        clo.gridx = 1;
        clo.gridy = 0;
        clo.insets = new Insets(0, 2, 0, 3);
        gridbaglo.setConstraints(anztischeein, clo);
        linksoben.add(anztischeein);
        JLabel anzrl = new JLabel("Anzahl Runden");
        clo.gridx = 0;
        clo.gridy = 1;
        clo.insets = new Insets(0, 3, 0, 1);
        gridbaglo.setConstraints(anzrl, clo);
        linksoben.add(anzrl);
        anzrunden.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent evt) {
                movedaten.runden = anzrunden.getValue();
                movedaten.ende = movedaten.runden;
                // Here the limit is tables plus plusrunden. With 7 tables and plusrunden 0, an
                // entry of 8 is cut back to 7. ende always mirrors runden.
                if (movedaten.runden > movedaten.tische + movedaten.plusrunden) {
                    toolkit.beep();
                    anzrunden.setValue(movedaten.tische + movedaten.plusrunden);
                    movedaten.runden = anzrunden.getValue();
                    movedaten.ende = movedaten.runden;
                }
            }

            public void focusGained(FocusEvent evt) {
            }
        });
        clo.gridx = 1;
        clo.gridy = 1;
        clo.insets = new Insets(0, 2, 0, 3);
        gridbaglo.setConstraints(anzrunden, clo);
        linksoben.add(anzrunden);
        JLabel anzbl = new JLabel("Anzahl Boards je Runde");
        clo.gridx = 0;
        clo.gridy = 2;
        clo.insets = new Insets(0, 3, 0, 1);
        gridbaglo.setConstraints(anzbl, clo);
        linksoben.add(anzbl);
        WholeNumberField maxboardss = new WholeNumberField(movedaten.maxboards, 4);
        final WholeNumberField anzboardss = new WholeNumberField(movedaten.boards, 4);
        anzboardss.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent evt) {
                movedaten.boards = anzboardss.getValue();
                if (movedaten.boards < 1) {
                    toolkit.beep();
                }
            }

            public void focusGained(FocusEvent evt) {
            }
        });
        clo.gridx = 1;
        clo.gridy = 2;
        clo.insets = new Insets(0, 2, 0, 3);
        gridbaglo.setConstraints(anzboardss, clo);
        linksoben.add(anzboardss);
        JLabel tf = new JLabel("");
        clo.gridx = 2;
        clo.gridy = 2;
        clo.weightx = 1;
        clo.insets = new Insets(0, 2, 0, 3);
        gridbaglo.setConstraints(tf, clo);
        linksoben.add(tf);
        
        // The box starts ticked when additional boards already exist, so zusatzboard must be
        // non-null before this dialog is built.
        final JCheckBox zbdl = new JCheckBox("Zusätzliche Boards einschieben", zusatzboard.size() > 0);
        clo.gridx = 0;
        clo.gridy = 6;
        clo.gridwidth = 2;
        clo.insets = new Insets(0, 2, 0, 3);
        gridbaglo.setConstraints(zbdl, clo);
        linksoben.add(zbdl);
        zbdl.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Additional boards can only be edited once at least one board per round is set.
                // Otherwise the click only toggles the box.
                if (movedaten.boards >= 1) {
                    getzusatzboards(zbdl);
                }
            }
        });

        linksoben.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Grunddaten"), linksoben.getBorder()));

        JPanel linksmitte = new JPanel();
        GridBagLayout gridbaglm = new GridBagLayout();
        GridBagConstraints clm = new GridBagConstraints();
        linksmitte.setLayout(gridbaglm);

        JLabel posl = new JLabel(" ");
        clm.gridx = 0;
        clm.gridy = 0;
        clm.gridwidth = 1;
        clm.gridheight = 1;
        clm.weightx = 0;
        clm.insets = new Insets(0, 5, 0, 5);
        clm.fill = GridBagConstraints.HORIZONTAL;
        gridbaglm.setConstraints(posl, clm);
        linksmitte.add(posl);

        JLabel paarnr = new JLabel(" Paarnr. ab ", JLabel.CENTER);
        clm.gridx = 1;
        clm.gridy = 0;
        clm.gridwidth = 3;
        clm.insets = new Insets(0, 5, 0, 5);
        gridbaglm.setConstraints(paarnr, clm);
        linksmitte.add(paarnr);

        JLabel pgnl = new JLabel(" Nord ");
        clm.gridx = 0;
        clm.gridy = 1;
        clm.gridwidth = 1;
        clm.gridheight = 1;
        clm.weightx = 0;
        clm.insets = new Insets(0, 5, 0, 5);
        clm.fill = GridBagConstraints.HORIZONTAL;
        gridbaglm.setConstraints(pgnl, clm);
        linksmitte.add(pgnl);

        // Start pair numbers per direction, used in the OK handler to find rows in einteilung by
        // nr / 100.
        final WholeNumberField paarnrn = new WholeNumberField(movedaten.nr[0], 4);
        paarnrn.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent evt) {
                movedaten.nr[0] = paarnrn.getValue();
            }

            public void focusGained(FocusEvent evt) {
            }
        });
        clm.gridx = 1;
        clm.gridy = 1;
        clm.insets = new Insets(0, 0, 0, 0);
        gridbaglm.setConstraints(paarnrn, clm);
        linksmitte.add(paarnrn);

        JLabel pgol = new JLabel(" Ost ");
        clm.gridx = 0;
        clm.gridy = 2;
        clm.gridwidth = 1;
        clm.gridheight = 1;
        clm.weightx = 0;
        clm.insets = new Insets(0, 5, 0, 5);
        clm.fill = GridBagConstraints.HORIZONTAL;
        gridbaglm.setConstraints(pgol, clm);
        linksmitte.add(pgol);

        final WholeNumberField paarnro = new WholeNumberField(movedaten.nr[1], 4);
        paarnro.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent evt) {
                movedaten.nr[1] = paarnro.getValue();
            }

            public void focusGained(FocusEvent evt) {
            }
        });
        clm.gridx = 1;
        clm.gridy = 2;
        clm.insets = new Insets(0, 0, 0, 0);
        gridbaglm.setConstraints(paarnro, clm);
        linksmitte.add(paarnro);

        JLabel pgsl = new JLabel(" Süd ");
        clm.gridx = 0;
        clm.gridy = 3;
        clm.gridwidth = 1;
        clm.gridheight = 1;
        clm.weightx = 0;
        clm.insets = new Insets(0, 5, 0, 5);
        clm.fill = GridBagConstraints.HORIZONTAL;
        gridbaglm.setConstraints(pgsl, clm);
        linksmitte.add(pgsl);

        final WholeNumberField paarnrs = new WholeNumberField(movedaten.nr[2], 4);
        paarnrs.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent evt) {
                movedaten.nr[2] = paarnrs.getValue();
            }

            public void focusGained(FocusEvent evt) {
            }
        });
        clm.gridx = 1;
        clm.gridy = 3;
        clm.insets = new Insets(0, 0, 0, 0);
        gridbaglm.setConstraints(paarnrs, clm);
        linksmitte.add(paarnrs);

        JLabel pgwl = new JLabel(" West ");
        clm.gridx = 0;
        clm.gridy = 4;
        clm.gridwidth = 1;
        clm.gridheight = 1;
        clm.weightx = 0;
        clm.insets = new Insets(0, 5, 0, 5);
        clm.fill = GridBagConstraints.HORIZONTAL;
        gridbaglm.setConstraints(pgwl, clm);
        linksmitte.add(pgwl);

        final WholeNumberField paarnrw = new WholeNumberField(movedaten.nr[3], 4);
        paarnrw.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent evt) {
                movedaten.nr[3] = paarnrw.getValue();
            }

            public void focusGained(FocusEvent evt) {
            }
        });
        clm.gridx = 1;
        clm.gridy = 4;
        clm.insets = new Insets(0, 0, 0, 0);
        gridbaglm.setConstraints(paarnrw, clm);
        linksmitte.add(paarnrw);

        linksmitte.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Paarnummern"), linksmitte.getBorder()));

        JPanel linksunten = new JPanel();
        GridBagLayout gridbaglu = new GridBagLayout();
        GridBagConstraints clu = new GridBagConstraints();
        linksunten.setLayout(gridbaglu);
        linksunten.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("gerade Tischanzahl"), linksunten.getBorder()));

        JPanel mitteoben = new JPanel();
        GridBagLayout gridbagmo = new GridBagLayout();
        GridBagConstraints cmo = new GridBagConstraints();
        mitteoben.setLayout(gridbagmo);

        final JCheckBox sitztischbutton = new JCheckBox("Sitztisch (Phantompaar)", movedaten.sitzflag);
        CSH.setHelpIDString(sitztischbutton, "tur.move.sitztisch");
        sitztischbutton.setAlignmentX(LEFT_ALIGNMENT);
        sitztischbutton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JCheckBox cb = (JCheckBox) e.getSource();
                getsitztisch();
                movedaten.sitzflag = false;
                // After getsitztisch the checkbox reflects whether any of sitz[0..4] is positive,
                // not the click itself. sitz must hold at least five entries.
                for (int i = 0; i < 5; i++) {
                    if (movedaten.sitz[i] > 0) {
                        movedaten.sitzflag = true;
                    }
                }
                cb.setSelected(movedaten.sitzflag);
            }
        });
        cmo.gridx = 0;
        cmo.gridy = 0;
        cmo.gridwidth = 1;
        cmo.gridheight = 1;
        cmo.weightx = 0;
        cmo.insets = new Insets(0, 5, 0, 5);
        cmo.fill = GridBagConstraints.HORIZONTAL;
        gridbagmo.setConstraints(sitztischbutton, cmo);
        mitteoben.add(sitztischbutton);

        final JCheckBox springerbutton = new JCheckBox("Springer (Rover)", movedaten.springerflag);
        CSH.setHelpIDString(springerbutton, "tur.move.springer");
        springerbutton.setAlignmentX(LEFT_ALIGNMENT);
        springerbutton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JCheckBox cb = (JCheckBox) e.getSource();
                // The current dialog size is stored in diasize before getspringer runs. The
                // checkbox then shows springerflag as left by that call.
                diasize = mitdialog.getSize(diasize);
                getspringer();
                cb.setSelected(movedaten.springerflag);
            }
        });
        cmo.gridx = 0;
        cmo.gridy = 1;
        cmo.gridwidth = 1;
        cmo.gridheight = 1;
        cmo.weightx = 0;
        cmo.insets = new Insets(0, 5, 0, 5);
        cmo.fill = GridBagConstraints.HORIZONTAL;
        gridbagmo.setConstraints(springerbutton, cmo);
        mitteoben.add(springerbutton);
        JLabel tf4 = new JLabel("");
        cmo.gridx = 1;
        cmo.gridy = 1;
        cmo.weightx = 1;
        cmo.insets = new Insets(0, 0, 0, 0);
        gridbagmo.setConstraints(tf4, cmo);
        mitteoben.add(tf4);

        mitteoben.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("nicht komplette Tische"), mitteoben.getBorder()));

        JPanel mittemitte = new JPanel();
        GridBagLayout gridbagmm = new GridBagLayout();
        GridBagConstraints cmm = new GridBagConstraints();
        mittemitte.setLayout(gridbagmm);
        JLabel cphl = new JLabel("Boards duplizieren ", JLabel.RIGHT);
        cmm.gridx = 0;
        cmm.gridy = 0;
        cmm.gridwidth = 1;
        cmm.gridheight = 1;
        cmm.weightx = 0;
        cmm.insets = new Insets(0, 5, 0, 0);
        cmm.fill = GridBagConstraints.HORIZONTAL;
        gridbagmm.setConstraints(cphl, cmm);
        mittemitte.add(cphl);
        // Stored on focus loss without range check; 0 or negative values pass through.
        final WholeNumberField cprunden = new WholeNumberField(movedaten.doublizierrunden, 3);
        cprunden.setAlignmentX(LEFT_ALIGNMENT);
        cprunden.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent evt) {
                movedaten.doublizierrunden = ((WholeNumberField) evt.getSource()).getValue();
            }

            public void focusGained(FocusEvent evt) {
            }
        });
        cmm.gridx = 1;
        cmm.gridy = 0;
        cmm.gridwidth = 1;
        cmm.gridheight = 1;
        cmm.weightx = 0;
        cmm.insets = new Insets(0, 0, 0, 0);
        cmm.fill = GridBagConstraints.HORIZONTAL;
        gridbagmm.setConstraints(cprunden, cmm);
        mittemitte.add(cprunden);
        JLabel cphrl = new JLabel(" Runden", JLabel.RIGHT);
        cmm.gridx = 2;
        cmm.gridy = 0;
        cmm.gridwidth = 1;
        cmm.gridheight = 1;
        cmm.weightx = 1;
        cmm.insets = new Insets(0, 5, 0, 0);
        cmm.fill = GridBagConstraints.HORIZONTAL;
        gridbagmm.setConstraints(cphrl, cmm);
        mittemitte.add(cphrl);

        JLabel scrl1 = new JLabel("1. Scramblen nach Runde ", JLabel.RIGHT);
        cmm.gridx = 0;
        cmm.gridy = 1;
        cmm.weightx = 0;
        cmm.insets = new Insets(0, 5, 0, 0);
        gridbagmm.setConstraints(scrl1, cmm);
        mittemitte.add(scrl1);
        // Up to four scramble rounds, written into scramblerunde[0..3] without range or order
        // check.
        final WholeNumberField scramblerunden1 = new WholeNumberField(movedaten.scramblerunde[0], 3);
        scramblerunden1.setAlignmentX(LEFT_ALIGNMENT);
        scramblerunden1.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent evt) {
                movedaten.scramblerunde[0] = ((WholeNumberField) evt.getSource()).getValue();
            }

            public void focusGained(FocusEvent evt) {
            }
        });
        cmm.gridx = 1;
        cmm.gridy = 1;
        cmm.gridwidth = 1;
        cmm.gridheight = 1;
        cmm.weightx = 0;
        cmm.insets = new Insets(0, 0, 0, 0);
        cmm.fill = GridBagConstraints.HORIZONTAL;
        gridbagmm.setConstraints(scramblerunden1, cmm);
        mittemitte.add(scramblerunden1);

        JLabel scrl2 = new JLabel("2. Scramblen nach Runde ", JLabel.RIGHT);
        cmm.gridx = 0;
        cmm.gridy = 2;
        cmm.weightx = 0;
        cmm.insets = new Insets(0, 5, 0, 0);
        gridbagmm.setConstraints(scrl2, cmm);
        mittemitte.add(scrl2);
        final WholeNumberField scramblerunden2 = new WholeNumberField(movedaten.scramblerunde[1], 3);
        scramblerunden2.setAlignmentX(LEFT_ALIGNMENT);
        scramblerunden2.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent evt) {
                movedaten.scramblerunde[1] = ((WholeNumberField) evt.getSource()).getValue();
            }

            public void focusGained(FocusEvent evt) {
            }
        });
        cmm.gridx = 1;
        cmm.gridy = 2;
        cmm.gridwidth = 1;
        cmm.gridheight = 1;
        cmm.weightx = 0;
        cmm.insets = new Insets(0, 0, 0, 0);
        cmm.fill = GridBagConstraints.HORIZONTAL;
        gridbagmm.setConstraints(scramblerunden2, cmm);
        mittemitte.add(scramblerunden2);

        JLabel scrl3 = new JLabel("3. Scramblen nach Runde ", JLabel.RIGHT);
        cmm.gridx = 0;
        cmm.gridy = 3;
        cmm.weightx = 0;
        cmm.insets = new Insets(0, 5, 0, 0);
        gridbagmm.setConstraints(scrl3, cmm);
        mittemitte.add(scrl3);
        final WholeNumberField scramblerunden3 = new WholeNumberField(movedaten.scramblerunde[2], 3);
        scramblerunden3.setAlignmentX(LEFT_ALIGNMENT);
        scramblerunden3.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent evt) {
                movedaten.scramblerunde[2] = ((WholeNumberField) evt.getSource()).getValue();
            }

            public void focusGained(FocusEvent evt) {
            }
        });
        cmm.gridx = 1;
        cmm.gridy = 3;
        cmm.gridwidth = 1;
        cmm.gridheight = 1;
        cmm.weightx = 0;
        cmm.insets = new Insets(0, 0, 0, 0);
        cmm.fill = GridBagConstraints.HORIZONTAL;
        gridbagmm.setConstraints(scramblerunden3, cmm);
        mittemitte.add(scramblerunden3);

        JLabel scrl4 = new JLabel("4. Scramblen nach Runde ", JLabel.RIGHT);
        cmm.gridx = 0;
        cmm.gridy = 4;
        cmm.weightx = 0;
        cmm.insets = new Insets(0, 5, 0, 0);
        gridbagmm.setConstraints(scrl4, cmm);
        mittemitte.add(scrl4);
        final WholeNumberField scramblerunden4 = new WholeNumberField(movedaten.scramblerunde[3], 3);
        scramblerunden4.setAlignmentX(LEFT_ALIGNMENT);
        scramblerunden4.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent evt) {
                movedaten.scramblerunde[3] = ((WholeNumberField) evt.getSource()).getValue();
            }

            public void focusGained(FocusEvent evt) {
            }
        });
        cmm.gridx = 1;
        cmm.gridy = 4;
        cmm.gridwidth = 1;
        cmm.gridheight = 1;
        cmm.weightx = 0;
        cmm.insets = new Insets(0, 0, 0, 0);
        cmm.fill = GridBagConstraints.HORIZONTAL;
        gridbagmm.setConstraints(scramblerunden4, cmm);
        mittemitte.add(scramblerunden4);

        final JCheckBox kopfbutton = new JCheckBox("Kopfpaar(e) (Pivotpaar(e) ", movedaten.kopfflag);
        CSH.setHelpIDString(kopfbutton, "tur.move.kopfpaar");
        kopfbutton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JCheckBox cb = (JCheckBox) e.getSource();
                // The checkbox shows kopfflag as left by getkopfpaare, so cancelling there keeps
                // the previous state.
                getkopfpaare();
                cb.setSelected(movedaten.kopfflag);
            }
        });
        cmm.gridx = 0;
        cmm.gridy = 6;
        cmm.gridwidth = 3;
        cmm.weightx = 0;
        cmm.insets = new Insets(0, 10, 5, 0);
        gridbagmm.setConstraints(kopfbutton, cmm);
        mittemitte.add(kopfbutton);

        JLabel empl = new JLabel("");
        empl.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.white), empl.getBorder()));
        cmm.gridx = 0;
        cmm.gridy = 7;
        cmm.insets = new Insets(0, 1, 0, 1);
        cmm.gridwidth = 3;
        cmm.weightx = 0;
        gridbagmm.setConstraints(empl, cmm);
        mittemitte.add(empl);

        final JCheckBox barometer = new JCheckBox("\"Boards: Barometer circulation\"", movedaten.arrowflag);
        cmm.gridx = 0;
        cmm.gridy = 8;
        cmm.gridwidth = 3;
        cmm.gridheight = 1;
        cmm.insets = new Insets(5, 10, 0, 0);
        cmm.weightx = 0;
        cmm.weighty = 0;
        gridbagmm.setConstraints(barometer, cmm);
        mittemitte.add(barometer);

        barometer.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JCheckBox cb = (JCheckBox) e.getSource();
                // The checkbox shows arrowflag as left by getbarometermodus rather than the raw
                // click.
                getbarometermodus();
                cb.setSelected(movedaten.arrowflag);
            }
        });
        JLabel bminl = new JLabel("kleinste Boardnummer:");
        cmm.gridx = 0;
        cmm.gridy = 9;
        cmm.gridwidth = 1;
        cmm.gridheight = 1;
        cmm.weightx = 0;
        cmm.weighty = 0;
        cmm.insets = new Insets(0, 10, 0, 0);
        gridbagmm.setConstraints(bminl, cmm);
        mittemitte.add(bminl);
        // The field shows board numbers 1-based while minboard is stored 0-based. minboard 0 is
        // shown as 1, and entering 5 stores 4.
        int hi = 1;
        hi = durchgang.minboard + 1;

        final WholeNumberField boardmin = new WholeNumberField(hi, 3);
        cmm.gridx = 1;
        cmm.gridy = 9;
        cmm.gridwidth = 1;
        cmm.gridheight = 1;
        cmm.weightx = 0;
        cmm.insets = new Insets(0, 0, 0, 0);
        cmm.fill = GridBagConstraints.HORIZONTAL;
        gridbagmm.setConstraints(boardmin, cmm);
        mittemitte.add(boardmin);

        final JCheckBox handbutton = new JCheckBox("Movement per Hand ändern ");
        handbutton.setToolTipText("berechnete Tischbelegung nachträglich ändern");
        cmm.gridx = 0;
        cmm.gridy = 10;
        cmm.gridwidth = 2;
        cmm.weightx = 0;
        cmm.insets = new Insets(10, 5, 0, 0);
        gridbagmm.setConstraints(handbutton, cmm);
        mittemitte.add(handbutton);

        boardmin.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent evt) {
                int hi = boardmin.getValue();
                durchgang.minboard = hi - 1;
            }

            public void focusGained(FocusEvent evt) {
            }
        });
        // The smallest board number may only be set while editing the first table row with at most
        // that one movement stored. Once other rows exist, the field is read-only.
        if (durchgang.movements.size() > 1 || (durchgang.movements.size() == 1 && aktTischreihe != 1)) {
            boardmin.setEnabled(false);
        }
        mittemitte.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("weitere Einstellungen"), mittemitte.getBorder()));

        JPanel rechtsoben = new JPanel();
        GridBagLayout gridbagro = new GridBagLayout();
        GridBagConstraints cro = new GridBagConstraints();
        rechtsoben.setLayout(gridbagro);
        // Buttons 0 and 2 are grouped here, button 1 further down; all three end up in one
        // exclusive group.
        ButtonGroup variante = new ButtonGroup();
        movevariante[0] = new JRadioButton("\"Movement 1\"");
        movevariante[1] = new JRadioButton("\"Movement 2\"");
        movevariante[2] = new JRadioButton("\"Movement 3\"");
        variante.add(movevariante[0]);
        variante.add(movevariante[2]);

        // Created early because the variant listeners enable, disable or reset it.
        final WholeNumberField anzappt = new WholeNumberField(movedaten.plustische, 4);

        // The five offset fields start at -1 until a variant fills them.
        final MoveField anzt1 = new MoveField(-1, 3);
        final MoveField anzt2 = new MoveField(-1, 3);
        final MoveField anzt3 = new MoveField(-1, 3);
        final MoveField anzt4 = new MoveField(-1, 3);
        final MoveField anzt5 = new MoveField(-1, 3);

        anzt1.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent fe) {
                // Offsets are written back only in variant 2. Variants 0 and 1 set fixed presets,
                // and this guard keeps those presets out of arrowswitch.
                if (movedaten.variante == 2) {
                    movedaten.arrowswitch.setElementAt(anzt1.getValue(), 0);
                }
            }
        });
        anzt2.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent fe) {
                if (movedaten.variante == 2) {
                    movedaten.arrowswitch.setElementAt(anzt2.getValue(), 1);
                }
            }
        });
        anzt3.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent fe) {
                if (movedaten.variante == 2) {
                    movedaten.arrowswitch.setElementAt(anzt3.getValue(), 2);
                }
            }
        });
        anzt4.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent fe) {
                if (movedaten.variante == 2) {
                    movedaten.arrowswitch.setElementAt(anzt4.getValue(), 3);
                }
            }
        });
        anzt5.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent fe) {
                if (movedaten.variante == 2) {
                    movedaten.arrowswitch.setElementAt(anzt5.getValue(), 4);
                }
            }
        });
        movevariante[0].addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Variant 0 allows no appendix tables. A non-zero appendix count is reset to 0
                // with a beep, and the offsets are fixed at 0, 1, -2, 2, -1.
                movedaten.variante = 0;
                movedaten.plustische = 0;
                if (anzappt.getValue() != 0) {
                    toolkit.beep();
                    anzappt.setValue(0);
                }
                anzappt.setEnabled(false);
                anzt1.setValue(0);
                anzt2.setValue(1);
                anzt3.setValue(-2);
                anzt4.setValue(2);
                anzt5.setValue(-1);
                anzt1.setEnabled(false);
                anzt2.setEnabled(false);
                anzt3.setEnabled(false);
                anzt4.setEnabled(false);
                anzt5.setEnabled(false);
                movedaten.plusrunden = 0;
                movename = "Rainbow-Mitchell";
            }
        });
        cro.gridx = 0;
        cro.gridy = 0;
        cro.gridwidth = 1;
        cro.gridheight = 2;
        cro.weightx = 0;
        cro.weighty = 1;
        cro.insets = new Insets(0, 5, 0, 5);
        cro.fill = GridBagConstraints.NONE;
        cro.anchor = GridBagConstraints.WEST;
        gridbagro.setConstraints(movevariante[0], cro);
        rechtsoben.add(movevariante[0]);
        variante.add(movevariante[1]);
        movevariante[1].addActionListener(new ActionListener() {

            // Variant 1 uses the fixed offsets 1, 2, 3, 4, -1 but, unlike variant 0, leaves
            // plustische as entered and enables the appendix field.
            public void actionPerformed(ActionEvent e) {
                movedaten.variante = 1;
                movedaten.plusrunden = 0;
                movename = "Rainbow-Mitchell";
                anzt1.setValue(1);
                anzt2.setValue(2);
                anzt3.setValue(3);
                anzt4.setValue(4);
                anzt5.setValue(-1);
                anzt1.setEnabled(false);
                anzt2.setEnabled(false);
                anzt3.setEnabled(false);
                anzt4.setEnabled(false);
                anzt5.setEnabled(false);
                anzappt.setEnabled(true);
            }
        });
        cro.gridx = 0;
        cro.gridy = 2;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        cro.insets = new Insets(0, 5, 0, 5);
        cro.fill = GridBagConstraints.NONE;
        cro.anchor = GridBagConstraints.NORTHWEST;
        gridbagro.setConstraints(movevariante[1], cro);
        rechtsoben.add(movevariante[1]);
        movevariante[2].addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                movedaten.variante = 2;
                movedaten.plusrunden = 0;
                movename = "Rainbow-Mitchell";
                // arrowswitch is padded with zeros to at least five entries, one per field Nord,
                // Ost, Süd, West, Boards. The size test below is therefore always true after the
                // padding.
                for (int i = movedaten.arrowswitch.size(); i < 5; i++) {
                    movedaten.arrowswitch.add(0);
                }
                anzappt.setEnabled(true);
                if (movedaten.arrowswitch.size() > 4) {
                    int hi = ((Integer) movedaten.arrowswitch.elementAt(0)).intValue();
                    anzt1.setValue(hi);
                    hi = ((Integer) movedaten.arrowswitch.elementAt(1)).intValue();
                    anzt2.setValue(hi);
                    hi = ((Integer) movedaten.arrowswitch.elementAt(2)).intValue();
                    anzt3.setValue(hi);
                    hi = ((Integer) movedaten.arrowswitch.elementAt(3)).intValue();
                    anzt4.setValue(hi);
                    hi = ((Integer) movedaten.arrowswitch.elementAt(4)).intValue();
                    anzt5.setValue(hi);
                }
                anzt1.setEnabled(true);
                anzt2.setEnabled(true);
                anzt3.setEnabled(true);
                anzt4.setEnabled(true);
                anzt5.setEnabled(true);
            }
        });
        cro.gridx = 0;
        cro.gridy = 3;
        cro.gridwidth = 1;
        cro.gridheight = 2;
        cro.weightx = 0;
        cro.weighty = 1;
        cro.insets = new Insets(0, 5, 0, 5);
        cro.fill = GridBagConstraints.NONE;
        cro.anchor = GridBagConstraints.WEST;
        gridbagro.setConstraints(movevariante[2], cro);
        rechtsoben.add(movevariante[2]);

        JLabel ari1 = new JLabel("Nord:");
        cro.gridx = 1;
        cro.gridy = 0;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        cro.fill = GridBagConstraints.NONE;
        gridbagro.setConstraints(ari1, cro);
        rechtsoben.add(ari1);
        cro.gridx = 2;
        cro.gridy = 0;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        gridbagro.setConstraints(anzt1, cro);
        rechtsoben.add(anzt1);
        JLabel ari2 = new JLabel("Ost:");
        cro.gridx = 1;
        cro.gridy = 1;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        cro.fill = GridBagConstraints.NONE;
        gridbagro.setConstraints(ari2, cro);
        rechtsoben.add(ari2);
        cro.gridx = 2;
        cro.gridy = 1;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        gridbagro.setConstraints(anzt2, cro);
        rechtsoben.add(anzt2);

        JLabel ari3 = new JLabel("Süd:");
        cro.gridx = 1;
        cro.gridy = 2;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        cro.fill = GridBagConstraints.NONE;
        gridbagro.setConstraints(ari3, cro);
        rechtsoben.add(ari3);
        cro.gridx = 2;
        cro.gridy = 2;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        gridbagro.setConstraints(anzt3, cro);
        rechtsoben.add(anzt3);
        JLabel ari4 = new JLabel("West:");
        cro.gridx = 1;
        cro.gridy = 3;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        cro.fill = GridBagConstraints.NONE;
        gridbagro.setConstraints(ari4, cro);
        rechtsoben.add(ari4);
        cro.gridx = 2;
        cro.gridy = 3;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        gridbagro.setConstraints(anzt4, cro);
        rechtsoben.add(anzt4);
        JLabel ari5 = new JLabel("Boards:");
        cro.gridx = 1;
        cro.gridy = 4;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        cro.fill = GridBagConstraints.NONE;
        gridbagro.setConstraints(ari5, cro);
        rechtsoben.add(ari5);
        cro.gridx = 2;
        cro.gridy = 4;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        gridbagro.setConstraints(anzt5, cro);
        rechtsoben.add(anzt5);

        JLabel emp1l = new JLabel("");
        emp1l.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.white), emp1l.getBorder()));
        cro.gridx = 0;
        cro.gridy = 5;
        cro.insets = new Insets(5, 1, 5, 1);
        cro.gridwidth = 3;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        cro.fill = GridBagConstraints.HORIZONTAL;
        gridbagro.setConstraints(emp1l, cro);
        rechtsoben.add(emp1l);

        // Swap settings take effect only while this box is ticked. Each count below is the number
        // of boards after which the named pair swaps, and 0 means no swap.
        final JCheckBox dprdl = new JCheckBox("\"Doppelrunden\"  Tausche:", movedaten.doppelflag);
        cro.gridx = 0;
        cro.gridy = 6;
        cro.gridwidth = 3;
        cro.gridheight = 1;
        cro.insets = new Insets(0, 0, 0, 0);
        cro.weightx = 0;
        cro.weighty = 0;
        cro.fill = GridBagConstraints.NONE;
        gridbagro.setConstraints(dprdl, cro);
        rechtsoben.add(dprdl);
        dprdl.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JCheckBox cb = (JCheckBox) e.getSource();
                movedaten.doppelflag = cb.isSelected();
            }
        });

        JLabel dprd1l = new JLabel("Süd  mit  West nach");
        dprd1l.setToolTipText("<html>Anzahl der Boards nach denen Süd und West die Plätze tauschen<br>Bei Eingabe von 0 erfolgt kein Tausch</html>");
        cro.gridx = 0;
        cro.gridy = 7;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        cro.fill = GridBagConstraints.NONE;
        gridbagro.setConstraints(dprd1l, cro);
        rechtsoben.add(dprd1l);

        final WholeNumberField dprdfd = new WholeNumberField(movedaten.doppel[0], 4);
        cro.gridx = 1;
        cro.gridy = 7;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        cro.fill = GridBagConstraints.NONE;
        gridbagro.setConstraints(dprdfd, cro);
        rechtsoben.add(dprdfd);

        dprdfd.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent e) {
                WholeNumberField nf = (WholeNumberField) e.getSource();
                movedaten.doppel[0] = nf.getValue();
            }
        });

        JLabel dprd2l = new JLabel("Boards");
        cro.gridx = 2;
        cro.gridy = 7;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        cro.fill = GridBagConstraints.NONE;
        gridbagro.setConstraints(dprd2l, cro);
        rechtsoben.add(dprd2l);

        JLabel dprd3l = new JLabel("Süd  mit    Ost nach");
        dprd3l.setToolTipText("<html>Anzahl der Boards nach denen Süd und Ost die Plätze tauschen<br>Haben vorher Süd und West schon getauscht entspricht dies einem \"Ringtausch\": Ost -> Süd -> West -> Ost der ursprünglichen Paare<br>Bei Eingabe von 0 erfolgt kein Tausch</html>");
        cro.gridx = 0;
        cro.gridy = 8;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        cro.fill = GridBagConstraints.NONE;
        gridbagro.setConstraints(dprd3l, cro);
        rechtsoben.add(dprd3l);

        final WholeNumberField dprd2fd = new WholeNumberField(movedaten.doppel[1], 4);
        cro.gridx = 1;
        cro.gridy = 8;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        cro.fill = GridBagConstraints.NONE;
        gridbagro.setConstraints(dprd2fd, cro);
        rechtsoben.add(dprd2fd);

        dprd2fd.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent e) {
                WholeNumberField nf = (WholeNumberField) e.getSource();
                movedaten.doppel[1] = nf.getValue();
            }
        });

        JLabel dprd4l = new JLabel("Boards");
        cro.gridx = 2;
        cro.gridy = 8;
        cro.gridwidth = 1;
        cro.gridheight = 1;
        cro.weightx = 0;
        cro.weighty = 0;
        cro.fill = GridBagConstraints.NONE;
        gridbagro.setConstraints(dprd4l, cro);
        rechtsoben.add(dprd4l);

        // Clicking the stored variant runs its listener once, which fills and enables or disables
        // the five offset fields and the appendix field. It must come after those fields and all
        // listeners exist, and movedaten.variante must be 0, 1 or 2. For variant 0 this also
        // resets plustische to 0.
        movevariante[movedaten.variante].doClick();
        rechtsoben.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Movementvarianten"), rechtsoben.getBorder()));


        JPanel rechtsunten = new JPanel();
        GridBagLayout gridbagru = new GridBagLayout();
        GridBagConstraints cru = new GridBagConstraints();
        rechtsunten.setLayout(gridbagru);
        JLabel apptl = new JLabel("Anzahl Appendixtische ");
        cru.gridx = 0;
        cru.gridy = 0;
        cru.gridwidth = 1;
        cru.gridheight = 1;
        cru.weightx = 0;
        cru.weighty = 1;
        cru.insets = new Insets(0, 0, 0, 5);
        cru.fill = GridBagConstraints.NONE;
        cru.anchor = GridBagConstraints.NORTHWEST;
        gridbagru.setConstraints(apptl, cru);
        rechtsunten.add(apptl);
        
        // Stored on focus loss only. Variant 0 already forced this to 0 and disabled the field.
        anzappt.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                movedaten.plustische = ((WholeNumberField) evt.getSource()).getValue();
            }
        });
        cru.gridx = 1;
        cru.gridy = 0;
        cru.gridwidth = 1;
        cru.gridheight = 1;
        cru.weightx = 0;
        cru.weighty = 1;
        cru.insets = new Insets(0, 0, 0, 5);
        cru.fill = GridBagConstraints.NONE;
        cru.anchor = GridBagConstraints.NORTHWEST;
        gridbagru.setConstraints(anzappt, cru);
        rechtsunten.add(anzappt);

        JLabel apptnrl = new JLabel("Startnummern Appendixtische", JLabel.CENTER);
        cru.gridx = 0;
        cru.gridy = 1;
        cru.gridwidth = 2;
        cru.gridheight = 1;
        cru.weightx = 0;
        cru.weighty = 1;
        cru.insets = new Insets(0, 0, 0, 5);
        cru.fill = GridBagConstraints.NONE;
        cru.anchor = GridBagConstraints.NORTHWEST;
        gridbagru.setConstraints(apptnrl, cru);
        rechtsunten.add(apptnrl);

        JLabel apptnrnl = new JLabel("Nord ", JLabel.RIGHT);
        cru.gridx = 0;
        cru.gridy = 2;
        cru.gridwidth = 1;
        cru.gridheight = 1;
        cru.weightx = 0;
        cru.weighty = 1;
        cru.insets = new Insets(0, 0, 0, 5);
        cru.fill = GridBagConstraints.NONE;
        cru.anchor = GridBagConstraints.NORTHWEST;
        gridbagru.setConstraints(apptnrnl, cru);
        rechtsunten.add(apptnrnl);

        // Start pair numbers for appendix tables, one per direction, written on focus loss.
        WholeNumberField apptnrn = new WholeNumberField(movedaten.appendixnr[0], 4);
        apptnrn.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                movedaten.appendixnr[0] = ((WholeNumberField) evt.getSource()).getValue();
            }
        });
        cru.gridx = 1;
        cru.gridy = 2;
        cru.gridwidth = 1;
        cru.gridheight = 1;
        cru.weightx = 0;
        cru.weighty = 1;
        cru.insets = new Insets(0, 0, 0, 5);
        cru.fill = GridBagConstraints.NONE;
        cru.anchor = GridBagConstraints.NORTHWEST;
        gridbagru.setConstraints(apptnrn, cru);
        rechtsunten.add(apptnrn);

        JLabel apptnrol = new JLabel("Ost ", JLabel.RIGHT);
        cru.gridx = 0;
        cru.gridy = 3;
        cru.gridwidth = 1;
        cru.gridheight = 1;
        cru.weightx = 0;
        cru.weighty = 1;
        cru.insets = new Insets(0, 0, 0, 5);
        cru.fill = GridBagConstraints.NONE;
        cru.anchor = GridBagConstraints.NORTHWEST;
        gridbagru.setConstraints(apptnrol, cru);
        rechtsunten.add(apptnrol);

        WholeNumberField apptnro = new WholeNumberField(movedaten.appendixnr[1], 4);
        apptnro.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                movedaten.appendixnr[1] = ((WholeNumberField) evt.getSource()).getValue();
            }
        });
        cru.gridx = 1;
        cru.gridy = 3;
        cru.gridwidth = 1;
        cru.gridheight = 1;
        cru.weightx = 0;
        cru.weighty = 1;
        cru.insets = new Insets(0, 0, 0, 5);
        cru.fill = GridBagConstraints.NONE;
        cru.anchor = GridBagConstraints.NORTHWEST;
        gridbagru.setConstraints(apptnro, cru);
        rechtsunten.add(apptnro);

        JLabel apptnrsl = new JLabel("Süd ", JLabel.RIGHT);
        cru.gridx = 0;
        cru.gridy = 4;
        cru.gridwidth = 1;
        cru.gridheight = 1;
        cru.weightx = 0;
        cru.weighty = 1;
        cru.insets = new Insets(0, 0, 0, 5);
        cru.fill = GridBagConstraints.NONE;
        cru.anchor = GridBagConstraints.NORTHWEST;
        gridbagru.setConstraints(apptnrsl, cru);
        rechtsunten.add(apptnrsl);

        WholeNumberField apptnrs = new WholeNumberField(movedaten.appendixnr[2], 4);
        apptnrs.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                movedaten.appendixnr[2] = ((WholeNumberField) evt.getSource()).getValue();
            }
        });
        cru.gridx = 1;
        cru.gridy = 4;
        cru.gridwidth = 1;
        cru.gridheight = 1;
        cru.weightx = 0;
        cru.weighty = 1;
        cru.insets = new Insets(0, 0, 0, 5);
        cru.fill = GridBagConstraints.NONE;
        cru.anchor = GridBagConstraints.NORTHWEST;
        gridbagru.setConstraints(apptnrs, cru);
        rechtsunten.add(apptnrs);

        JLabel apptnrwl = new JLabel("West ", JLabel.RIGHT);
        cru.gridx = 0;
        cru.gridy = 5;
        cru.gridwidth = 1;
        cru.gridheight = 1;
        cru.weightx = 0;
        cru.weighty = 1;
        cru.insets = new Insets(0, 0, 0, 5);
        cru.fill = GridBagConstraints.NONE;
        cru.anchor = GridBagConstraints.NORTHWEST;
        gridbagru.setConstraints(apptnrwl, cru);
        rechtsunten.add(apptnrwl);

        WholeNumberField apptnrw = new WholeNumberField(movedaten.appendixnr[3], 4);
        apptnrw.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                movedaten.appendixnr[3] = ((WholeNumberField) evt.getSource()).getValue();
            }
        });
        cru.gridx = 1;
        cru.gridy = 5;
        cru.gridwidth = 1;
        cru.gridheight = 1;
        cru.weightx = 0;
        cru.weighty = 1;
        cru.insets = new Insets(0, 0, 0, 5);
        cru.fill = GridBagConstraints.NONE;
        cru.anchor = GridBagConstraints.NORTHWEST;
        gridbagru.setConstraints(apptnrw, cru);
        rechtsunten.add(apptnrw);

        rechtsunten.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Appendixtische"), rechtsunten.getBorder()));

        JPanel links = new JPanel();
        links.setLayout(new BoxLayout(links, BoxLayout.Y_AXIS));
        links.add(linksoben);
        links.add(linksmitte);
        
        mitteoben.setAlignmentX(LEFT_ALIGNMENT);
        mittemitte.setAlignmentX(LEFT_ALIGNMENT);
        
        JPanel mitte = new JPanel();
        mitte.setLayout(new BoxLayout(mitte, BoxLayout.Y_AXIS));
        mitte.add(mitteoben);
        mitte.add(mittemitte);
        JPanel rechts = new JPanel();
        rechts.setLayout(new BoxLayout(rechts, BoxLayout.Y_AXIS));
        rechts.add(rechtsoben);
        rechts.add(rechtsunten);
        links.setAlignmentY(TOP_ALIGNMENT);
        mitte.setAlignmentY(TOP_ALIGNMENT);
        rechts.setAlignmentY(TOP_ALIGNMENT);
        GridBagLayout gridbagm = new GridBagLayout();
        GridBagConstraints cm = new GridBagConstraints();
        miteinpane.setLayout(gridbagm);
        cm.gridx = 0;
        cm.gridy = 0;
        cm.gridwidth = 1;
        cm.gridheight = 1;
        cm.weightx = 0;
        cm.weighty = 0;
        cm.insets = new Insets(5, 5, 3, 3);
        cm.fill = GridBagConstraints.BOTH;
        cm.anchor = GridBagConstraints.NORTHWEST;
        gridbagm.setConstraints(links, cm);
        miteinpane.add(links);
        cm.gridx = 1;
        cm.gridy = 0;
        cm.insets = new Insets(5, 2, 5, 3);
        gridbagm.setConstraints(mitte, cm);
        miteinpane.add(mitte);
        cm.gridx = 2;
        cm.gridy = 0;
        cm.weighty = 1;
        cm.insets = new Insets(5, 2, 5, 5);
        gridbagm.setConstraints(rechts, cm);
        miteinpane.add(rechts);
        JPanel kopfpane = new JPanel();
        // Header with two columns: table row number and the movement type.
        kopfpane.setLayout(new GridLayout(0, 2));
        JLabel treihel = new JLabel("Tischreihe: " + movedaten.tischreihe, JLabel.CENTER);
        treihel.setFont(f3);
        kopfpane.add(treihel);
        JLabel movebezl = new JLabel("Mitchell-Movement", JLabel.CENTER);
        movebezl.setFont(f3);
        kopfpane.add(movebezl);
        kopfpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(""), kopfpane.getBorder()));
        // Table colour name on the left and slip colour swatch on the right, with a button to add
        // a new slip colour.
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
        tfarbe.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JComboBox cb = (JComboBox) e.getSource();
                String neu = (String) cb.getSelectedItem();
                if (cb.isEditable() && !"".equals(neu)) {
                    cb.setSelectedItem(neu);
                    if (cb.getSelectedIndex() == -1) {
                        cb.addItem(neu);
                    }
                    cb.setSelectedItem(neu);
                }
                // The first table colour entry ("") makes the combo editable so a custom name can
                // be typed. A typed name not yet in the list is appended. Picking entry i also
                // picks slip colour i when that index exists, because both lists follow the same
                // nine-colour order.
                int in = cb.getSelectedIndex();
                int max = bfarbe.getModel().getSize();
                if (in < max) {
                    bfarbe.setSelectedIndex(in);
                }
                if (in == 0) {
                    cb.setEditable(true);
                } else {
                    cb.setEditable(false);
                }
            }
        });
        // The fixed renderer size keeps every swatch row 80x20 in the slip colour list.
        ComboBoxRenderer renderer = new ComboBoxRenderer();
        renderer.setPreferredSize(new Dimension(80, 20));
        bfarbe.setRenderer(renderer);
        // Five rows keep the popup short; the remaining colours are reached by scrolling.
        bfarbe.setMaximumRowCount(5);
        int startsel = 0;

        for (int i = 0; i < 9; i++) {
            FLabel sc = new FLabel();
            sc.farbe = farbe[i];
            ColorSwatch sw = new ColorSwatch(farbe[i]);
            sc.setIcon(sw);
            bfarbe.addItem(sc);
            // With duplicate colours in farbe, the last matching index is selected.
            if (movedaten.zettelfarbe.equals(farbe[i])) {
                startsel = i;
            }
        }
        // tfarbe is set first because its listener syncs bfarbe by index. Setting bfarbe
        // afterwards makes the stored slip colour win over that sync.
        tfarbe.setSelectedItem(movedaten.tischfarbe);
        bfarbe.setSelectedIndex(startsel);
        // A stored table colour not in the list leaves index 0 selected, so it is appended and
        // selected as an extra entry.
        if (tfarbe.getSelectedIndex() == 0) {
            tfarbe.addItem(movedaten.tischfarbe);
            tfarbe.setSelectedItem(movedaten.tischfarbe);
        }
        // Index 0 after the loop means the stored slip colour matched none of farbe[1..8]. It is
        // then added as its own swatch and selected, also when it equals farbe[0].
        if (bfarbe.getSelectedIndex() == 0) {
            FLabel sc = new FLabel();
            sc.farbe = movedaten.zettelfarbe;
            ColorSwatch sw = new ColorSwatch(sc.farbe);
            sc.setIcon(sw);
            bfarbe.addItem(sc);
            bfarbe.setSelectedItem(sc);
        }

        JLabel lbfarbe = new JLabel(" \"Boardzettelfarbe\": ");
        lbfarbe.setHorizontalAlignment(JLabel.CENTER);
        c.gridx = 1;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = .5;
        c.insets = new Insets(5, 5, 0, 0);
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(lbfarbe, c);
        farbpane.add(lbfarbe);
        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 5, 5, 0);
        gridbag.setConstraints(tfarbe, c);
        farbpane.add(tfarbe);

        // The image is loaded from a path relative to the working directory. If it is missing, the
        // button shows only its text.
        ImageIcon neuficon = new ImageIcon("images/Newfarbe.gif");
        JButton zfarbe = new JButton("neue Boardzettelfarbe", neuficon);
        zfarbe.setVerticalTextPosition(SwingConstants.BOTTOM);
        zfarbe.setHorizontalTextPosition(SwingConstants.CENTER);
        Dimension hdim = zfarbe.getPreferredSize();
        zfarbe.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                Color c1 = ((FLabel) bfarbe.getSelectedItem()).farbe;
                // A cancelled chooser returns null and adds nothing. A chosen colour is appended
                // to the list but not selected.
                Color c = JColorChooser.showDialog(null, "Boardzettelfarbeauswahl", c1);
                if (c != null) {
                    FLabel sc = new FLabel();
                    sc.farbe = c;
                    ColorSwatch sw = new ColorSwatch(c);
                    sc.setIcon(sw);
                    bfarbe.addItem(sc);
                }
            }
        });
        c.gridx = 2;
        c.gridy = 0;
        c.insets = new Insets(5, 5, 5, 5);
        c.gridwidth = 1;
        c.gridheight = 2;
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(zfarbe, c);
        farbpane.add(zfarbe);
        JLabel lfarbe = new JLabel(" \"Tischfarbe\": ");
        lfarbe.setHorizontalAlignment(JLabel.CENTER);
        // The table colour label takes the colour button's width so the two colour columns line
        // up.
        Dimension pdim = lfarbe.getPreferredSize();
        pdim.width = hdim.width;
        lfarbe.setPreferredSize(pdim);
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = .5;
        c.insets = new Insets(5, 5, 0, 0);
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(lfarbe, c);
        farbpane.add(lfarbe);
        c.gridx = 1;
        c.gridy = 1;
        c.insets = new Insets(0, 5, 5, 0);
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(bfarbe, c);
        farbpane.add(bfarbe);
        farbpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(" "), farbpane.getBorder()));
        farbpane.setAlignmentX(CENTER_ALIGNMENT);
        JPanel nfpane = new JPanel();
        nfpane.add(farbpane);
        mitdialog.setTitle("Movementeingabe");
        JPanel mitmovedialog = new JPanel();
        mitmovedialog.setLayout(new BoxLayout(mitmovedialog, BoxLayout.Y_AXIS));
        mitmovedialog.add(kopfpane);
        mitmovedialog.add(nfpane);
        mitmovedialog.add(miteinpane);

        JPanel bupane = new JPanel();
        bupane.setLayout(new BoxLayout(bupane, BoxLayout.X_AXIS));
        bu.okbutton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                scoreneu = true;
                // The table count is reread from the field because OK can be pressed without the
                // table field having lost focus.
                movedaten.tische = anztischeein.getValue();
                if (movedaten.tische == 0) {
                    toolkit.beep();
                    JOptionPane.showInternalMessageDialog(mitdialog, "Es ist noch keine Tischanzahl eingegeben", "MERLIN Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                    anztischeein.requestFocus();
                    return;
                }
                // Rounds and boards are checked from movedaten, so they reflect the last focus
                // loss of their fields.
                if (movedaten.runden == 0) {
                    toolkit.beep();
                    JOptionPane.showInternalMessageDialog(mitdialog, "Es ist noch keine Rundenanzahl eingegeben", "MERLIN Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                    anzrunden.requestFocus();
                    return;
                }
                // A board count of 0 is replaced by 2 and the save still stops, so the user sees
                // the suggested value before confirming again. Negative counts are not caught
                // here.
                if (movedaten.boards == 0) {
                    toolkit.beep();
                    JOptionPane.showInternalMessageDialog(mitdialog, "Anzahl Boards je Runde?", "MERLIN Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                    movedaten.boards = 2;
                    anzboardss.setValue(2);
                    anzboardss.requestFocus();
                    return;
                }
                // Rejects the same table counts as the focus check on the table field (positive
                // and divisible by 2 or 3, e.g. 9 or 10), without a message of its own here.
                if (movedaten.tische > 0 && (movedaten.tische % 2 == 0 || movedaten.tische % 3 == 0)) {
                    return;
                }
                // boardseinschub is rebuilt on every save as exactly three vectors, in this order:
                // zusatzboard, zusatzboardnr, zusatzboardtische. Vector.clone is shallow, so later
                // add/remove on the dialog's vectors does not change the saved lists, but shared
                // elements remain shared.
                movedaten.boardseinschub.clear();
                movedaten.boardseinschub.add((Vector) zusatzboard.clone());
                movedaten.boardseinschub.add((Vector) zusatzboardnr.clone());
                movedaten.boardseinschub.add((Vector) zusatzboardtische.clone());
                movedaten.tischfarbe = (String) tfarbe.getSelectedItem();
                movedaten.zettelfarbe = ((FLabel) bfarbe.getSelectedItem()).farbe;
                movedaten.art = 3;
                // The four loops below grow einteilung until the row for each start pair number
                // exists, e.g. nr[0] = 301 needs index 3. Every new row holds one blank Object[5]
                // per durchgang: "", "", white, "", 0.
                Vector eint = klasse.einteilung;
                // Pair numbers below 100 map to index 0, so for them this loop adds nothing once
                // einteilung has a row.
                for (int l = eint.size(); l <= movedaten.nr[0] / 100; l++) {
                    Vector kv = new Vector();
                    for (int k = 0; k < klasse.durchgaenge; k++) {
                        Object[] dat = new Object[5];
                        dat[0] = "";
                        dat[1] = "";
                        dat[2] = Color.white;
                        dat[3] = "";
                        dat[4] = 0;
                        kv.add(dat);
                    }
                    eint.add(kv);
                }
                for (int l = eint.size(); l <= movedaten.nr[1] / 100; l++) {
                    Vector kv = new Vector();
                    for (int k = 0; k < klasse.durchgaenge; k++) {
                        Object[] dat = new Object[5];
                        dat[0] = "";
                        dat[1] = "";
                        dat[2] = Color.white;
                        dat[3] = "";
                        dat[4] = 0;
                        kv.add(dat);
                    }
                    eint.add(kv);
                }
                for (int l = eint.size(); l <= movedaten.nr[2] / 100; l++) {
                    Vector kv = new Vector();
                    for (int k = 0; k < klasse.durchgaenge; k++) {
                        Object[] dat = new Object[5];
                        dat[0] = "";
                        dat[1] = "";
                        dat[2] = Color.white;
                        dat[3] = "";
                        dat[4] = 0;
                        kv.add(dat);
                    }
                    eint.add(kv);
                }
                for (int l = eint.size(); l <= movedaten.nr[3] / 100; l++) {
                    Vector kv = new Vector();
                    for (int k = 0; k < klasse.durchgaenge; k++) {
                        Object[] dat = new Object[5];
                        dat[0] = "";
                        dat[1] = "";
                        dat[2] = Color.white;
                        dat[3] = "";
                        dat[4] = 0;
                        kv.add(dat);
                    }
                    eint.add(kv);
                }
                // Existing rows are brought to the current layout. Arrays shorter than 5 are
                // widened with the blank defaults, keeping their old values in front. Rows shorter
                // than klasse.durchgaenge are padded with blank entries, so the
                // elementAt(aktDurchgang - 1) below finds a slot.
                for (int l = 0; l < eint.size(); l++) {
                    Vector kv = (Vector) eint.elementAt(l);
                    for (int k = 0; k < kv.size(); k++) {
                        Object[] data = (Object[]) kv.get(k);
                        if (data.length < 5) {
                            Object[] dat = new Object[5];
                            dat[0] = "";
                            dat[1] = "";
                            dat[2] = Color.white;
                            dat[3] = "";
                            dat[4] = 0;
                            System.arraycopy(data, 0, dat, 0, data.length);
                            kv.set(k, dat);
                        }
                    }
                    for (int k = kv.size(); k < klasse.durchgaenge; k++) {
                        Object[] dat = new Object[5];
                        dat[0] = "";
                        dat[1] = "";
                        dat[2] = Color.white;
                        dat[3] = "";
                        dat[4] = 0;
                        kv.add(dat);
                    }
                }
                // einteilung is indexed by pair number divided by 100, and each row by
                // aktDurchgang - 1, so aktDurchgang is 1-based. For example, nr 215 with
                // aktDurchgang 2 writes row 2, slot 1. The slot receives the table colour,
                // direction, slip colour and table row; dat[3] is left as it was.
                Vector kv = (Vector) eint.elementAt(movedaten.nr[0] / 100);
                Object[] dat = (Object[]) kv.elementAt(aktDurchgang - 1);
                dat[0] = movedaten.tischfarbe;
                dat[1] = "Nord";
                dat[2] = movedaten.zettelfarbe;
                dat[4] = aktTischreihe;
                kv = (Vector) eint.elementAt(movedaten.nr[1] / 100);
                dat = (Object[]) kv.elementAt(aktDurchgang - 1);
                dat[0] = movedaten.tischfarbe;
                dat[1] = "Ost";
                dat[2] = movedaten.zettelfarbe;
                dat[4] = aktTischreihe;
                kv = (Vector) eint.elementAt(movedaten.nr[2] / 100);
                dat = (Object[]) kv.elementAt(aktDurchgang - 1);
                dat[0] = movedaten.tischfarbe;
                dat[1] = "Süd";
                dat[2] = movedaten.zettelfarbe;
                dat[4] = aktTischreihe;
                kv = (Vector) eint.elementAt(movedaten.nr[3] / 100);
                dat = (Object[]) kv.elementAt(aktDurchgang - 1);
                dat[0] = movedaten.tischfarbe;
                dat[1] = "West";
                dat[2] = movedaten.zettelfarbe;
                dat[4] = aktTischreihe;
                // gettischbelegung yields the board count used from here on. With "Movement per
                // Hand ändern" ticked, showtischbelegung replaces it, and a negative result aborts
                // the save before anything in durchgang is changed.
                int anzb = gettischbelegung();
                if (handbutton.isSelected()) {
                    anzb = showtischbelegung();
                    if (anzb < 0) {
                        return;
                    }
                }
                // A true result from testemovement aborts the save. All earlier steps have only
                // touched movedaten and einteilung, not durchgang.movements or boards.
                if (testemovement()) {
                    return;
                }
                if (movementaendern) {
                    Object[] ant = new Object[3];
                    ant[2] = "Abbruch";
                    ant[0] = "beibehalten";
                    ant[1] = "löschen";
                    // The option order matters. The dialog returns the index of the pressed
                    // option, so ant[0] "beibehalten" maps to YES_OPTION and ant[1] "löschen" to
                    // NO_OPTION. "Abbruch" or closing the dialog gives any other value and aborts
                    // the save.
                    int reti = JOptionPane.showInternalOptionDialog(IndividualMovementeingabe.this, "Für diese Tischreihe wird das Movement geändert!\n\nSchon eingegebene Scores\n ", "Merlin - Sicherheitsabfrage", JOptionPane.YES_NO_CANCEL_OPTION, // Optionstyp
                            JOptionPane.QUESTION_MESSAGE, null, ant, ant[0]);

                    // Keeping scores sets scoreneu to false, which makes the board loop below
                    // collect matching entries into scoresalt. Choosing "löschen" leaves scoreneu
                    // true and the entries are simply removed.
                    if (reti == JOptionPane.YES_OPTION) {
                        scoreneu = false;
                        scoresalt = new Vector();
                    } else if (reti != JOptionPane.NO_OPTION) {
                        return;
                    }
                }
                if (aktTischreihe <= durchgang.movements.size()) {
                    durchgang.movements.remove(aktTischreihe - 1);
                    durchgang.tische.remove(aktTischreihe - 1);
                    // scoresalt gets one sub-vector per board so that scoresalt.elementAt(i) lines
                    // up with durchgang.boards.elementAt(i) in the loop below.
                    if (!scoreneu) {
                        scoresalt = new Vector();
                        for (int i = 0; i < durchgang.boards.size(); i++) {
                            scoresalt.add(new Vector());
                        }
                    }
                    // Boards are scanned from the last index down so that removing board i never
                    // shifts a board that is still to be visited. The same holds for the inner
                    // loop over entries j.
                    for (int i = durchgang.boards.size() - 1; i >= 0; i--) {
                        Vector bd = (Vector) durchgang.boards.elementAt(i);
                        Vector helpalt = new Vector();
                        if (!scoreneu) {
                            helpalt = (Vector) scoresalt.elementAt(i);
                        }
                        // Entry 0 of each board vector is never examined or removed. Only entries
                        // 1 and up belonging to the edited table row are taken out.
                        for (int j = bd.size() - 1; j > 0; j--) {
                            Boardzettelanschrift4 an = (Boardzettelanschrift4) bd.elementAt(j);
                            if (an.tischreihe == aktTischreihe) {
                                // Only when "beibehalten" was chosen, an entry is kept as an old
                                // score if it has both low bits of eingabeflag set and
                                // prozentflagnord is neither 3 nor 5. Inserting at position 0
                                // during the backward scan keeps the kept entries in their
                                // original order.
                                if (!scoreneu && (an.eingabeflag & 3) == 3 && an.prozentflagnord != 3 && an.prozentflagnord != 5) {
                                    helpalt.insertElementAt(an, 0);
                                }
                                bd.remove(j);
                            }
                        }
                        // A board left with only entry 0 is dropped, but only at indexes at or
                        // above the new board count. Lower indexes stay even when empty, so board
                        // positions below anzb are not renumbered.
                        if (bd.size() == 1 && i >= anzb) {
                            durchgang.boards.remove(i);
                        }
                    }
                }
                // The board count never shrinks below the boards still held by other table rows.
                // For example, 24 board vectors remaining and anzb 20 gives 24.
                durchgang.anzboards = Math.max(durchgang.boards.size(), anzb);
                durchgang.movestat = true;
                // Inserting at aktTischreihe - 1 puts the new movement back in the slot removed
                // above. When the row is new (aktTischreihe == size + 1), it appends instead.
                // movements and tische must stay index-aligned.
                durchgang.movements.add(aktTischreihe - 1, movedaten);
                durchgang.tische.add(aktTischreihe - 1, tische);
                getboards(anzb);
                mitdialog.setVisible(false);
                mitdialog.dispose();
                setnamen();
                setlaufkarten();
                // The closing event is fired before dispose so that listeners on this frame run as
                // for a normal close. The parent's button and text state is refreshed afterwards.
                fireInternalFrameEvent(InternalFrameEvent.INTERNAL_FRAME_CLOSING);
                dispose();
                parent.buttonstatus();
                parent.textstatus();
                parent.dirty[aktklasse] = true;
            }
        });

        // Second OK button that saves this row and immediately opens input for the next one. Its
        // checks repeat the first button's, with an explicit divisibility message.
        final Button bu2 = new Button();
        bu2.okbutton.setText("ok + neue Tischreihe");
        bu2.okbutton.setMnemonic('N');
        bu2.okbutton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                scoreneu = true;
                movedaten.tische = anztischeein.getValue();
                if (movedaten.tische == 0) {
                    toolkit.beep();
                    JOptionPane.showInternalMessageDialog(mitdialog, "Es ist noch keine Tischanzahl eingegeben", "MERLIN Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                    anztischeein.requestFocus();
                    return;
                }
                if (movedaten.runden == 0) {
                    toolkit.beep();
                    JOptionPane.showInternalMessageDialog(mitdialog, "Es ist noch keine Rundenanzahl eingegeben", "MERLIN Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                    anzrunden.requestFocus();
                    return;
                }
                if (movedaten.boards == 0) {
                    toolkit.beep();
                    JOptionPane.showInternalMessageDialog(mitdialog, "Anzahl Boards je Runde?", "MERLIN Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                    movedaten.boards = 2;
                    anzboardss.setValue(2);
                    anzboardss.requestFocus();
                    return;
                }
                // Unlike the first OK button, this one explains the rejection and returns focus to
                // the table field.
                if (movedaten.tische > 0 && (movedaten.tische % 2 == 0 || movedaten.tische % 3 == 0)) {
                    toolkit.beep();
                    JOptionPane.showInternalMessageDialog(mitdialog, "Anzahl Tische darf weder durch 2 noch durch 3 teilbar sein", "MERLIN Fehlermeldung", JOptionPane.ERROR_MESSAGE);
                    anztischeein.requestFocus();
                    return;
                }
                movedaten.boardseinschub.clear();
                movedaten.boardseinschub.add((Vector) zusatzboard.clone());
                movedaten.boardseinschub.add((Vector) zusatzboardnr.clone());
                movedaten.boardseinschub.add((Vector) zusatzboardtische.clone());
                movedaten.tischfarbe = (String) tfarbe.getSelectedItem();
                movedaten.zettelfarbe = ((FLabel) bfarbe.getSelectedItem()).farbe;
                Vector eint = klasse.einteilung;
                movedaten.art = 3;
                for (int l = eint.size(); l <= movedaten.nr[0] / 100; l++) {
                    Vector kv = new Vector();
                    for (int k = 0; k < klasse.durchgaenge; k++) {
                        Object[] dat = new Object[5];
                        dat[0] = "";
                        dat[1] = "";
                        dat[2] = Color.white;
                        dat[3] = "";
                        dat[4] = 0;
                        kv.add(dat);
                    }
                    eint.add(kv);
                }
                for (int l = eint.size(); l <= movedaten.nr[1] / 100; l++) {
                    Vector kv = new Vector();
                    for (int k = 0; k < klasse.durchgaenge; k++) {
                        Object[] dat = new Object[5];
                        dat[0] = "";
                        dat[1] = "";
                        dat[2] = Color.white;
                        dat[3] = "";
                        dat[4] = 0;
                        kv.add(dat);
                    }
                    eint.add(kv);
                }
                for (int l = eint.size(); l <= movedaten.nr[2] / 100; l++) {
                    Vector kv = new Vector();
                    for (int k = 0; k < klasse.durchgaenge; k++) {
                        Object[] dat = new Object[5];
                        dat[0] = "";
                        dat[1] = "";
                        dat[2] = Color.white;
                        dat[3] = "";
                        dat[4] = 0;
                        kv.add(dat);
                    }
                    eint.add(kv);
                }
                for (int l = eint.size(); l <= movedaten.nr[3] / 100; l++) {
                    Vector kv = new Vector();
                    for (int k = 0; k < klasse.durchgaenge; k++) {
                        Object[] dat = new Object[5];
                        dat[0] = "";
                        dat[1] = "";
                        dat[2] = Color.white;
                        dat[3] = "";
                        dat[4] = 0;
                        kv.add(dat);
                    }
                    eint.add(kv);
                }
                for (int l = 0; l < eint.size(); l++) {
                    Vector kv = (Vector) eint.elementAt(l);
                    for (int k = 0; k < kv.size(); k++) {
                        Object[] data = (Object[]) kv.get(k);
                        if (data.length < 5) {
                            Object[] dat = new Object[5];
                            dat[0] = "";
                            dat[1] = "";
                            dat[2] = Color.white;
                            dat[3] = "";
                            dat[4] = 0;
                            System.arraycopy(data, 0, dat, 0, data.length);
                            kv.set(k, dat);
                        }
                    }
                    for (int k = kv.size(); k < klasse.durchgaenge; k++) {
                        Object[] dat = new Object[5];
                        dat[0] = "";
                        dat[1] = "";
                        dat[2] = Color.white;
                        dat[3] = "";
                        dat[4] = 0;
                        kv.add(dat);
                    }
                }
                Vector kv = (Vector) eint.elementAt(movedaten.nr[0] / 100);
                Object[] dat = (Object[]) kv.elementAt(aktDurchgang - 1);
                dat[0] = movedaten.tischfarbe;
                dat[1] = "Nord";
                dat[2] = movedaten.zettelfarbe;
                dat[4] = aktTischreihe;
                kv = (Vector) eint.elementAt(movedaten.nr[1] / 100);
                dat = (Object[]) kv.elementAt(aktDurchgang - 1);
                dat[0] = movedaten.tischfarbe;
                dat[1] = "Ost";
                dat[2] = movedaten.zettelfarbe;
                dat[4] = aktTischreihe;
                kv = (Vector) eint.elementAt(movedaten.nr[2] / 100);
                dat = (Object[]) kv.elementAt(aktDurchgang - 1);
                dat[0] = movedaten.tischfarbe;
                dat[1] = "Süd";
                dat[2] = movedaten.zettelfarbe;
                dat[4] = aktTischreihe;
                kv = (Vector) eint.elementAt(movedaten.nr[3] / 100);
                dat = (Object[]) kv.elementAt(aktDurchgang - 1);
                dat[0] = movedaten.tischfarbe;
                dat[1] = "West";
                dat[2] = movedaten.zettelfarbe;
                dat[4] = aktTischreihe;
                int anzb = gettischbelegung();
                if (handbutton.isSelected()) {
                    anzb = showtischbelegung();
                    if (anzb < 0) {
                        return;
                    }
                }
                if (testemovement()) {
                    return;
                }
                if (movementaendern) {
                    Object[] ant = new Object[3];
                    ant[2] = "Abbruch";
                    ant[0] = "beibehalten";
                    ant[1] = "löschen";
                    int reti = JOptionPane.showInternalOptionDialog(IndividualMovementeingabe.this, "Für diese Tischreihe wird das Movement geändert!\n\nSchon eingegebene Scores\n ", "Merlin - Sicherheitsabfrage", JOptionPane.YES_NO_CANCEL_OPTION, // Optionstyp
                            JOptionPane.QUESTION_MESSAGE, null, ant, ant[0]);

                    if (reti == JOptionPane.YES_OPTION) {
                        scoreneu = false;
                        scoresalt = new Vector();
                    } else if (reti != JOptionPane.NO_OPTION) {
                        return;
                    }
                }
                // Only an already stored row is removed and its board entries cleared. A new row
                // goes straight to the insert below.
                if (aktTischreihe <= durchgang.movements.size()) {
                    durchgang.movements.remove(aktTischreihe - 1);
                    durchgang.tische.remove(aktTischreihe - 1);
                    if (!scoreneu) {
                        scoresalt = new Vector();
                        for (int i = 0; i < durchgang.boards.size(); i++) {
                            scoresalt.add(new Vector());
                        }
                    }
                    for (int i = durchgang.boards.size() - 1; i >= 0; i--) {
                        Vector bd = (Vector) durchgang.boards.elementAt(i);
                        Vector helpalt = new Vector();
                        if (!scoreneu) {
                            helpalt = (Vector) scoresalt.elementAt(i);
                        }
                        // Same backward scan as in the first OK button, keeping entry 0 of each
                        // board.
                        for (int j = bd.size() - 1; j > 0; j--) {
                            Boardzettelanschrift an = (Boardzettelanschrift) bd.elementAt(j);
                            if (an.tischreihe == aktTischreihe) {
                                if (!scoreneu && (an.eingabeflag & 3) == 3 && an.prozentflagnord != 3 && an.prozentflagnord != 5) {
                                    helpalt.insertElementAt(an, 0);
                                }
                                bd.remove(j);
                            }
                        }
                        // Empty boards at or above the new board count are dropped, as in the
                        // first OK button.
                        if (bd.size() == 1 && i >= anzb) {
                            durchgang.boards.remove(i);
                        }
                    }
                }
                durchgang.anzboards = Math.max(durchgang.boards.size(), anzb);
                durchgang.movestat = true;
                durchgang.movements.add(aktTischreihe - 1, movedaten);
                durchgang.tische.add(aktTischreihe - 1, tische);
                getboards(anzb);
                // After saving, the dialog moves on to a fresh table row numbered one past the
                // last stored one. The cancel button then still finalises names and run cards
                // because moveeinfl is set.
                aktTischreihe = durchgang.tische.size() + 1;
                mitdialog.setVisible(false);
                mitdialog.dispose();
                setVisible(true);
                moveeinfl = true;

                // A new data object is started so the saved movedaten is not changed by further
                // input. Only the arrow offsets, board order and dummy vector are carried over, as
                // shallow copies.
                Vector hv = (Vector) movedaten.arrowswitch.clone();
                IndividualMovegrunddatenNeu3 movealt = movedaten;
                movedaten = new IndividualMovegrunddatenNeu3();
                movedaten.arrowswitch = hv;
                movedaten.boardfolge = (Vector) movealt.boardfolge.clone();
                movedaten.dummy = (Vector) movealt.dummy.clone();
                klasn.setText("Tischreihe: " + aktTischreihe);
            }
        });
        bupane.add(bu.okbutton);
        // The second OK button for entering another table row is offered only when prgversion is
        // non-zero.
        if (parent.mer.prgversion != 0) {
            bupane.add(bu2.okbutton);
        }
        bupane.add(bu.cancelbutton);
        // Cancel discards the current input and returns to this frame.
        bu.cancelbutton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // If rows were already stored through "ok + neue Tischreihe", names, run cards and
                // the dirty flag are updated even though the current input is discarded.
                if (moveeinfl) {
                    setnamen();
                    setlaufkarten();
                    parent.dirty[aktklasse] = true;
                }
                mitdialog.dispose();
                setVisible(true);
            }
        });
        // Help is attached to the button and, below, to the scroll pane as the help key target.
        parent.mer.mainHB.enableHelpOnButton(bu.helpbutton, "ind.moveein.rainbow", null);
        bupane.add(bu.helpbutton);
        // Each call wraps the previous border, giving from outside in: empty 10, lowered bevel,
        // empty 10.
        bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10), bupane.getBorder()));
        bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED), bupane.getBorder()));
        bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10), bupane.getBorder()));
        mitmovedialog.add(bupane);
        JScrollPane mitsc = new JScrollPane();
        parent.deskdim = parent.desk.getSize();
        Dimension scrolldim = mitmovedialog.getPreferredSize();
        // The scroll pane is fitted to the desktop. Too tall content is cut to desk height minus
        // 30, otherwise 24 is added for the frame. For example, a 700-high desk with 680 content
        // gives 670, and 500 content gives 524. Width is capped at the desk width, otherwise 20 is
        // added.
        if (scrolldim.height > parent.deskdim.height - 54) {
            scrolldim.height = parent.deskdim.height - 30;
        } else {
            scrolldim.height += 24;
        }
        if (scrolldim.width > parent.deskdim.width - 20) {
            scrolldim.width = parent.deskdim.width;
        } else {
            scrolldim.width += 20;
        }
        mitsc.setPreferredSize(scrolldim);
        mitsc.setViewportView(mitmovedialog);
        mitdialog.setContentPane(mitsc);
        // Opening the dialog places focus in the table field so its focus check runs when the user
        // moves on.
        parent.mer.mainHB.enableHelpKey(mitsc, "ind.moveein.rainbow", null);
        parent.desk.add(mitdialog);
        mitdialog.pack();
        // This frame is hidden while the movement dialog is open. OK disposes it, and Cancel or
        // "ok + neue Tischreihe" make it visible again.
        setVisible(false);
        mitdialog.setVisible(true);
        anztischeein.requestFocus();

    }
}
