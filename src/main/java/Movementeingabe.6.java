import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

// Internal frame for entering movement data, with dialogs for seating tables,
// appendix tables, head pairs and exchanged pairs.
class Movementeingabe
    extends JInternalFrame {

  PaarTurnierFenster parent;
  /**
   * All four dialogs write their results straight into this object when Ok is pressed. Nothing is
   * copied back later, so the caller sees the changes as soon as the modal dialog returns.
   */
  MovegrunddatenNeu4 movedaten;
  Font f3 = new Font("Arial", Font.PLAIN, 18);
  JOptionPane op;

  /**
   * Edits movedaten.sitz[0..4], so that array must hold at least 5 entries. The sign of each entry
   * carries the checkbox state and its magnitude carries the pair number. With mod 1 only the
   * first row stays editable.
   */
  private void getsitztisch(int mod) {
    // Sitztischeingabe
    final JDialog dia = op.createDialog(this, "Sitztischeingabe");
    // The dialog is modal, so setVisible(true) at the end blocks until a button disposes it. The
    // method therefore returns only after sitz has been written or left alone.
    dia.setModal(true);
    dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    dia.setTitle("Sitztischeingabe");

    ImageIcon okicon = new ImageIcon("images/Ok.gif");
    ImageIcon cancelicon = new ImageIcon("images/Cancel.gif");

    JButton ok = new JButton("Ok", okicon);
    ok.setVerticalTextPosition(AbstractButton.BOTTOM);
    ok.setHorizontalTextPosition(AbstractButton.CENTER);
    ok.setActionCommand("ok");
    ok.setToolTipText("Eingaben übernehmen");
    JButton cancel = new JButton("Abbruch", cancelicon);
    cancel.setVerticalTextPosition(AbstractButton.BOTTOM);
    cancel.setHorizontalTextPosition(AbstractButton.CENTER);
    cancel.setActionCommand("cancel");
    cancel.setToolTipText("Eingaben nicht übernehmen");
    JPanel bupane = new JPanel();
    bupane.add(ok);
    bupane.add(cancel);

    // Parameter lesen
    JPanel movediapane = new JPanel();
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    movediapane.setLayout(gridbag);
    // Only the five rows 0..4 are read from and written back to sitz.
    final WholeNumberField sitznr[] = new WholeNumberField[5];
    final JCheckBox sitztl[] = new JCheckBox[5];

    for (int i=0; i<5; i++) {
      // The field shows the magnitude and the checkbox shows the sign. For example, -7 appears as
      // 7 unchecked and 7 appears as 7 checked. A stored 0 always comes back unchecked.
      int h=Math.abs(movedaten.sitz[i]);
      sitznr[i] = new WholeNumberField(h, 3);
      sitztl[i] = new JCheckBox("Sitztisch gegen Paarnummer: ");
      if (movedaten.sitz[i]>0) sitztl[i].setSelected(true);
      else sitztl[i].setSelected(false);
      // The single constraints object is reused for every cell. Each field is set again before
      // every setConstraints call, so a cell never inherits a stale value from the cell before it.
      c.gridx = 0;
      c.gridy = i;
      c.weightx = 0.1;
      c.insets = new Insets(0, 5, 0, 0);
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(sitztl[i], c);
      movediapane.add(sitztl[i]);
      c.gridx = 1;
      c.gridy = i;
      c.weightx = 0.0;
      c.insets = new Insets(0, 0, 0, 5);
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(sitznr[i], c);
      movediapane.add(sitznr[i]);
    }
    // In mode 1 rows 1..3 are locked and rows 1..4 are unchecked. Their values are still written
    // on Ok, so they are stored negated. For example, a 5 in row 2 becomes -5.
    if (mod == 1) {
      sitztl[1].setEnabled(false);
      sitznr[1].setEnabled(false);
      sitztl[2].setEnabled(false);
      sitznr[2].setEnabled(false);
      sitztl[3].setEnabled(false);
      sitznr[3].setEnabled(false);
      sitztl[1].setSelected(false);
      sitztl[2].setSelected(false);
      sitztl[3].setSelected(false);
      sitztl[4].setSelected(false);

    }
    // Row 4 can never be edited here. It keeps whatever magnitude it had and is saved with the
    // sign its checkbox shows.
    sitztl[4].setEnabled(false);
    sitznr[4].setEnabled(false);

    movediapane.setBorder(BorderFactory.createCompoundBorder(
        
        BorderFactory.createTitledBorder(""),movediapane.getBorder()));

    // button funktion
    ActionListener bulist = new ActionListener() {
      // Ok and Abbruch share this listener and are told apart by their action command. Abbruch,
      // like closing the window, only disposes and leaves sitz unchanged.
      public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand() == "ok") {
          // Übergabe Sitztische
          for (int i = 0; i < 5; i++) {
            if (sitztl[i].isSelected()) {
              movedaten.sitz[i] = sitznr[i].getValue();
            }
            else movedaten.sitz[i] = sitznr[i].getValue()*-1;
          }
        }        
        dia.dispose();
      } // end actionPerformed Methode
    };
    ok.addActionListener(bulist);
    cancel.addActionListener(bulist);

    JPanel hpan = new JPanel();
    hpan.setLayout(new BoxLayout(hpan, BoxLayout.Y_AXIS));
    JLabel tit = new JLabel(" Eingabe Sitztisch(e) ", SwingConstants.CENTER);
    tit.setFont(f3);
    bupane.setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createEmptyBorder(5, 5, 5, 5), bupane.getBorder()));
    tit.setAlignmentX(JDialog.CENTER_ALIGNMENT);
    hpan.add(tit);
    movediapane.setAlignmentX(JDialog.CENTER_ALIGNMENT);
    hpan.add(movediapane);
    bupane.setAlignmentX(JDialog.CENTER_ALIGNMENT);
    hpan.add(bupane);

    dia.setContentPane(hpan);
    dia.pack();
    dia.setLocationRelativeTo(this);
    dia.setVisible(true);
  }

  /**
   * rbe is the radio button whose label is refreshed with the new table count. anzapp is only the
   * initial value of the count field. The count itself is stored in movedaten.plustische.
   */
  private void getappendixtische(final JRadioButton rbe,final int anzapp) {
    final JRadioButton rb=rbe;
    // Appendixtischeingabe
    final JDialog dia = op.createDialog(this, "Appendixtischeingabe");
    dia.setModal(true);
    dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    dia.setTitle("Appendixtischeingabe");

    ImageIcon okicon = new ImageIcon("images/Ok.gif");

    JButton ok = new JButton("Ok", okicon);
    ok.setVerticalTextPosition(AbstractButton.BOTTOM);
    ok.setHorizontalTextPosition(AbstractButton.CENTER);
    ok.setActionCommand("ok");
    ok.setToolTipText("Eingaben übernehmen");
    JPanel bupane = new JPanel();
    bupane.add(ok);

    // Parameter lesen
    JPanel movediapane = new JPanel();
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    movediapane.setLayout(gridbag);
    // Eingabefeld erzeugen
    final WholeNumberField anzt = new WholeNumberField(anzapp, 3);
    // plus[0] holds the first North/South pair number and plus[1] the first East/West pair number,
    // as the labels next to the fields say.
    final WholeNumberField nsnr = new WholeNumberField(movedaten.plus[0], 3);
    final WholeNumberField ownr = new WholeNumberField(movedaten.plus[1], 3);

    JLabel anztl = new JLabel("Anzahl Appendixtische:");
    JLabel nsl = new JLabel("Paarnummern Nord/Süd ab:");
    JLabel owl = new JLabel("Paarnummern Ost/West ab:");

    c.gridx = 0;
    c.gridy = 0;
    c.weightx = 0.1;
    c.insets = new Insets(0, 5, 0, 0);
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(anztl, c);
    movediapane.add(anztl);
    c.gridx = 1;
    c.gridy = 0;
    c.weightx = 0.0;
    c.insets = new Insets(0, 0, 0, 5);
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(anzt, c);
    movediapane.add(anzt);

    c.gridx = 0;
    c.gridy = 1;
    c.weightx = 0.1;
    c.insets = new Insets(0, 5, 0, 0);
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(nsl, c);
    movediapane.add(nsl);
    c.gridx = 1;
    c.gridy = 1;
    c.weightx = 0.0;
    c.insets = new Insets(0, 0, 0, 5);
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(nsnr, c);
    movediapane.add(nsnr);

    c.gridx = 0;
    c.gridy = 2;
    c.weightx = 0.1;
    c.insets = new Insets(0, 5, 0, 0);
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(owl, c);
    movediapane.add(owl);
    c.gridx = 1;
    c.gridy = 2;
    c.weightx = 0.0;
    c.insets = new Insets(0, 0, 0, 5);
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(ownr, c);
    movediapane.add(ownr);

    movediapane.setBorder(BorderFactory.createCompoundBorder(
        
        BorderFactory.createTitledBorder(""),movediapane.getBorder()));

    // button oper
    ActionListener bulist = new ActionListener() {
      // Only Ok reaches this listener. Closing the window disposes the dialog without storing
      // anything, and the radio button keeps its old text.
      public void actionPerformed(ActionEvent e) {
        movedaten.plus[0] = nsnr.getValue();
        movedaten.plus[1] = ownr.getValue();
        movedaten.plustische=anzt.getValue();
        // The label is rebuilt from the stored count. For example, 3 gives "Appendix Mitchell 3
        // Tische".
        rb.setText("Appendix Mitchell "+movedaten.plustische+" Tische");
        dia.dispose();
      } // end actionPerformed Methode
    };
    ok.addActionListener(bulist);

    JPanel hpan = new JPanel();
    hpan.setLayout(new BoxLayout(hpan, BoxLayout.Y_AXIS));
    JLabel tit = new JLabel(" Eingabe Appendixtische ", SwingConstants.CENTER);
    tit.setFont(f3);
    bupane.setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createEmptyBorder(5, 5, 5, 5), bupane.getBorder()));
    tit.setAlignmentX(JDialog.CENTER_ALIGNMENT);
    hpan.add(tit);
    movediapane.setAlignmentX(JDialog.CENTER_ALIGNMENT);
    hpan.add(movediapane);
    bupane.setAlignmentX(JDialog.CENTER_ALIGNMENT);
    hpan.add(bupane);

    dia.setContentPane(hpan);
    dia.pack();
    dia.setLocationRelativeTo(this);
    dia.show();
  }

  /**
   * Edits seven replacement rows, so ersetze, durch and ersetzeflag must each hold at least 7
   * entries. Rows 0..4 replace a single pair number. Rows 5..6 replace numbers from a starting
   * pair onward.
   */
  private void getkopfpaare() {
    // Kopfpaareingabe
    final JDialog dia = op.createDialog(this, "Kopfpaareingabe");
    dia.setModal(true);
    dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    dia.setTitle("Kopfpaareingabe");

    ImageIcon okicon = new ImageIcon("images/Ok.gif");

    JButton ok = new JButton("Ok", okicon);
    ok.setVerticalTextPosition(AbstractButton.BOTTOM);
    ok.setHorizontalTextPosition(AbstractButton.CENTER);
    ok.setActionCommand("ok");
    ok.setToolTipText("Eingaben übernehmen");
    JPanel bupane = new JPanel();
    bupane.add(ok);
    // Parameter lesen
    JPanel movediapane = new JPanel();
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    movediapane.setLayout(gridbag);
    JLabel nsl = new JLabel("Ersetze Paarnummer:");
    JLabel owl = new JLabel("durch Paarnummern:");
    c.gridx = 1;
    c.gridy = 0;
    c.weightx = 0.1;
    c.insets = new Insets(0, 5, 0, 0);
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(nsl, c);
    movediapane.add(nsl);
    c.gridx = 2;
    c.gridy = 0;
    c.weightx = 0.0;
    c.insets = new Insets(0, 0, 0, 5);
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(owl, c);
    movediapane.add(owl);

    final JCheckBox ersetzecb[] = new JCheckBox[7];
    final WholeNumberField ersetzenr[] = new WholeNumberField[7];
    final WholeNumberField durchnr[] = new WholeNumberField[7];
    for (int i = 0; i < 5; i++) {
      ersetzenr[i] = new WholeNumberField(movedaten.ersetze[i], 2);
      ersetzenr[i].setForeground(Color.red);
      durchnr[i] = new WholeNumberField(movedaten.durch[i],2);
      durchnr[i].setForeground(Color.green);
      ersetzecb[i] = new JCheckBox("", movedaten.ersetzeflag[i]);
      c.gridx = 0;
      // Single rows sit on grid rows 1..5 under the header in row 0. The range rows below use grid
      // rows 7..9.
      c.gridy = i + 1;
      c.weightx = 0.1;
      c.insets = new Insets(0, 5, 0, 0);
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(ersetzecb[i], c);
      movediapane.add(ersetzecb[i]);
      c.gridx = 1;
      c.gridy = i + 1;
      c.weightx = 0.1;
      c.insets = new Insets(0, 5, 0, 0);
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(ersetzenr[i], c);
      movediapane.add(ersetzenr[i]);
      c.gridx = 2;
      c.gridy = i + 1;
      c.weightx = 0.0;
      c.insets = new Insets(0, 0, 0, 5);
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(durchnr[i], c);
      movediapane.add(durchnr[i]);
    }
    // Grpaare
    JLabel nsgrl = new JLabel("Ersetze Paarnummer ab:");
    JLabel owgrl = new JLabel("durch Paarnummern ab:");
    c.gridx = 1;
    c.gridy = 7;
    c.weightx = 0.1;
    c.insets = new Insets(0, 5, 0, 0);
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(nsgrl, c);
    movediapane.add(nsgrl);
    c.gridx = 2;
    c.gridy = 7;
    c.weightx = 0.0;
    c.insets = new Insets(0, 0, 0, 5);
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(owgrl, c);
    movediapane.add(owgrl);
    // Array slots 5 and 6 are the "ab" rows, placed on grid rows 8 and 9 under their own header.
    for (int i = 0; i < 2; i++) {
      ersetzenr[5 + i] = new WholeNumberField(movedaten.ersetze[i+5], 2);
      ersetzenr[5 + i].setForeground(Color.red);
      durchnr[5 + i] = new WholeNumberField(movedaten.durch[i+5],2);
      durchnr[5 + i].setForeground(Color.green);
      ersetzecb[5 + i] = new JCheckBox(" ", movedaten.ersetzeflag[i+5]);
      c.gridx = 0;
      c.gridy = i + 8;
      c.weightx = 0.1;
      c.insets = new Insets(0, 5, 0, 0);
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(ersetzecb[5 + i], c);
      movediapane.add(ersetzecb[5 + i]);
      c.gridx = 1;
      c.gridy = i + 8;
      c.weightx = 0.1;
      c.insets = new Insets(0, 5, 0, 0);
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(ersetzenr[5 + i], c);
      movediapane.add(ersetzenr[5 + i]);
      c.gridx = 2;
      c.gridy = i + 8;
      c.weightx = 0.0;
      c.insets = new Insets(0, 0, 0, 5);
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(durchnr[5 + i], c);
      movediapane.add(durchnr[5 + i]);
    }

    movediapane.setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createTitledBorder(""),movediapane.getBorder()));

    // button oper
    ActionListener bulist = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // kopfflag ends up true only if at least one row is checked on Ok.
        movedaten.kopfflag = false;
        for (int i = 0; i < 7; i++) {
          if (ersetzecb[i].isSelected()) {
            movedaten.ersetze[i] = ersetzenr[i].getValue();
            movedaten.durch[i] = durchnr[i].getValue();
            movedaten.kopfflag = true;
            movedaten.ersetzeflag[i] = true;
          }
          else {
            // An unchecked row is cleared to 0/0. Its numbers are lost and the dialog shows zeros
            // next time.
            movedaten.ersetze[i] = 0;
            movedaten.durch[i] = 0;
            movedaten.ersetzeflag[i] = false;
          }
        }
        dia.dispose();
      } // end actionPerformed Methode
    };
    ok.addActionListener(bulist);

    JPanel hpan = new JPanel();
    hpan.setLayout(new BoxLayout(hpan, BoxLayout.Y_AXIS));
    JLabel tit = new JLabel(" Eingabe Kopfpaare ", SwingConstants.CENTER);
    tit.setFont(f3);
    bupane.setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createEmptyBorder(5, 5, 5, 5), bupane.getBorder()));
    tit.setAlignmentX(JDialog.CENTER_ALIGNMENT);
    hpan.add(tit);
    movediapane.setAlignmentX(JDialog.CENTER_ALIGNMENT);
    hpan.add(movediapane);
    bupane.setAlignmentX(JDialog.CENTER_ALIGNMENT);
    hpan.add(bupane);

    // This shares its help key with the exchange dialog below.
    parent.mer.mainHB.enableHelpKey(hpan, "tur.move.kopfpaar", null);

    dia.setContentPane(hpan);
    dia.pack();
    dia.setLocationRelativeTo(this);
    dia.show();
  }
  /**
   * Edits five exchange rows, so tausche, tauschemit and tauscheflag must each hold at least 5
   * entries. Unlike the head pair dialog, unchecked rows keep their numbers.
   */
  private void getchangepaare() {
    // Paare tauschen
    final JDialog dia = op.createDialog(this, "Paare tauschen");
    dia.setModal(true);
    dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    dia.setTitle("Paare tauschen");

    ImageIcon okicon = new ImageIcon("images/Ok.gif");

    JButton ok = new JButton("Ok", okicon);
    ok.setVerticalTextPosition(AbstractButton.BOTTOM);
    ok.setHorizontalTextPosition(AbstractButton.CENTER);
    ok.setActionCommand("ok");
    ok.setToolTipText("Eingaben übernehmen");
    JPanel bupane = new JPanel();
    bupane.add(ok);
    // Parameter lesen
    JPanel movediapane = new JPanel();
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    movediapane.setLayout(gridbag);
    JLabel nsl = new JLabel("tausche Paarnummer:   ");
    JLabel owl = new JLabel("mit Paarnummern:      ");
    c.gridx = 1;
    c.gridy = 0;
    c.weightx = 0.1;
    c.insets = new Insets(0, 5, 0, 0);
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(nsl, c);
    movediapane.add(nsl);
    c.gridx = 2;
    c.gridy = 0;
    c.weightx = 0.0;
    c.insets = new Insets(0, 0, 0, 5);
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(owl, c);
    movediapane.add(owl);

    final JCheckBox ersetzecb[] = new JCheckBox[5];
    final WholeNumberField ersetzenr[] = new WholeNumberField[5];
    final WholeNumberField durchnr[] = new WholeNumberField[5];
    for (int i = 0; i < 5; i++) {
      ersetzenr[i] = new WholeNumberField(movedaten.tausche[i], 2);
      ersetzenr[i].setForeground(Color.red);
      durchnr[i] = new WholeNumberField(movedaten.tauschemit[i],2);
      durchnr[i].setForeground(Color.green);
      ersetzecb[i] = new JCheckBox("", movedaten.tauscheflag[i]);
      c.gridx = 0;
      c.gridy = i + 1;
      c.weightx = 0.1;
      c.insets = new Insets(0, 5, 0, 0);
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(ersetzecb[i], c);
      movediapane.add(ersetzecb[i]);
      c.gridx = 1;
      c.gridy = i + 1;
      c.weightx = 0.1;
      c.insets = new Insets(0, 5, 0, 0);
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(ersetzenr[i], c);
      movediapane.add(ersetzenr[i]);
      c.gridx = 2;
      c.gridy = i + 1;
      c.weightx = 0.0;
      c.insets = new Insets(0, 0, 0, 5);
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(durchnr[i], c);
      movediapane.add(durchnr[i]);
    }

    movediapane.setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createTitledBorder(""),movediapane.getBorder()));

    // button oper
    ActionListener bulist = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // tauschepaareflag ends up true only if at least one row is checked.
        movedaten.tauschepaareflag=false;
        for (int i = 0; i < 5; i++) {
          // Both numbers are stored whether or not the row is checked. Only tauscheflag tells
          // whether a row applies.
          movedaten.tausche[i] = ersetzenr[i].getValue();
          movedaten.tauschemit[i] = durchnr[i].getValue();
          if (ersetzecb[i].isSelected()){
            movedaten.tauschepaareflag=true;
            movedaten.tauscheflag[i]=true;
          }
          else movedaten.tauscheflag[i]=false;
        }
        dia.dispose();
      } // end actionPerformed Methode
    };
    ok.addActionListener(bulist);

    JPanel hpan = new JPanel();
    hpan.setLayout(new BoxLayout(hpan, BoxLayout.Y_AXIS));
    JLabel tit = new JLabel(" Eingabe Paare tauschen ", SwingConstants.CENTER);
    tit.setFont(f3);
    bupane.setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createEmptyBorder(5, 5, 5, 5), bupane.getBorder()));
    tit.setAlignmentX(JDialog.CENTER_ALIGNMENT);
    hpan.add(tit);
    movediapane.setAlignmentX(JDialog.CENTER_ALIGNMENT);
    hpan.add(movediapane);
    bupane.setAlignmentX(JDialog.CENTER_ALIGNMENT);
    hpan.add(bupane);

    parent.mer.mainHB.enableHelpKey(hpan, "tur.move.kopfpaar", null);

    dia.setContentPane(hpan);
    dia.pack();
    dia.setLocationRelativeTo(this);
    dia.show();
  }


}
