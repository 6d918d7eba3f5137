import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Eingabe eines Individual-Movements.
 */

class IndividualMovementeingabe extends JInternalFrame {
  PaarDurchgangNeu5 durchgang;
  IndividualMovegrunddatenNeu3 movedaten;

  Font f3 = new Font("Arial", Font.PLAIN, 18);
  Font f2 = new Font("Arial", Font.PLAIN, 16);
  int ret = 0;
  Vector tische = new Vector();

  JOptionPane op;

  /**
   * Parallel lists per extra board: round, board number (0 = none given) and a vector of table
   * numbers (empty = all tables).
   */
  Vector zusatzboard, zusatzboardnr, zusatzboardtische;


  /**
   * Modal dialog for editing the extra boards held in zusatzboard, zusatzboardnr and
   * zusatzboardtische. op, movedaten, durchgang and all three vectors must be non-null. cbb ends
   * up selected exactly when at least one extra board is stored.
   */
  public void getzusatzboards(JCheckBox cbb) {
    final JDialog dia = op.createDialog(this, "Boards \"einschieben\"");
    JCheckBox cb = cbb;
    // Row count is (runden - 2) * 2, capped at 21. For example, runden = 7 gives 10 rows and
    // runden = 20 gives 21. Math.abs keeps runden below 2 from producing a negative array size:
    // runden = 1 gives 2 rows, but runden = 2 gives 0 rows and the dialog has no entry lines.
    final int anzrdz = Math.min(11 * 2 - 1, Math.abs((movedaten.runden - 2) * 2));       // maximal 21 zusätzliche Boards
    final int abd = Math.min(anzrdz, movedaten.boards);
    final int firstbd = durchgang.minboard;
    dia.setModal(true);
    dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);


    JPanel diapane = new JPanel();
    GridBagLayout gridbagdia = new GridBagLayout();
    GridBagConstraints cdia = new GridBagConstraints();
    diapane.setLayout(gridbagdia);

    // Panel: Titel und Hinweis
    JPanel p0 = new JPanel();
    GridBagLayout gridbagp0 = new GridBagLayout();
    GridBagConstraints cp0 = new GridBagConstraints();
    p0.setLayout(gridbagp0);

    JLabel l0 = new JLabel("Zusätzliche Boards einschieben");
    l0.setFont(f3);

    cp0.gridx = 0;
    cp0.gridy = 0;
    cp0.gridwidth = 2;
    gridbagp0.setConstraints(l0, cp0);
    p0.add(l0);

    JLabel l1 = new JLabel("Diese Boards können erst ab BMPFT Version 1.16 in Bridgemates eingegeben werden!");

    cp0.gridx = 0;
    cp0.gridy = 1;
    gridbagp0.setConstraints(l1, cp0);
    p0.add(l1);

    cdia.gridx = 0;
    cdia.gridy = 0;
    cdia.gridwidth = 2;
    cdia.anchor = GridBagConstraints.CENTER;
    gridbagdia.setConstraints(p0, cdia);
    diapane.add(p0);

    cdia.gridwidth = 1;

// Panel: Titelzeile \ Runde \ Board \ Tisch(e)
    JPanel diapane0 = new JPanel();
    GridBagLayout gridbagdia0 = new GridBagLayout();
    GridBagConstraints cdia0 = new GridBagConstraints();
    diapane0.setLayout(gridbagdia0);

    JLabel l2a = new JLabel(" in Runde ");
    cdia0.gridx = 0;
    cdia0.gridy = 1;
    gridbagdia0.setConstraints(l2a, cdia0);
    diapane0.add(l2a);
    JLabel l2b = new JLabel(" Board-Nr. ");
    cdia0.gridx = 1;
    cdia0.gridy = 1;
    gridbagdia0.setConstraints(l2b, cdia0);
    diapane0.add(l2b);
    JLabel l3a = new JLabel(" an Tisch(en) ");
    cdia0.gridx = 2;
    cdia0.gridy = 1;
    cdia0.gridwidth = 2;
    gridbagdia0.setConstraints(l3a, cdia0);
    diapane0.add(l3a);
    cdia0.gridwidth = 1;

    final ErgebnisField[] boardrd = new ErgebnisField[anzrdz];       // Runde
    final ErgebnisField[] boardnr = new ErgebnisField[anzrdz];       // Board-Nr
    final JRadioButton[][] boardti = new JRadioButton[anzrdz][2];  // 0=an allen Tischen   1= an ausgewählten Tischen

    final Vector ztisch[] = new Vector[anzrdz];

// Zufällige Startrunde ab Runde 2
    int rd = (new Random()).nextInt(Math.max(1, movedaten.runden / 2 - movedaten.boards * 2)) + 2;
    for (int i = 0; i < abd; i++) {
      ztisch[i] = new Vector();
      boardrd[i] = new ErgebnisField(rd + i, 3, 0);
      final int ii = i;
      // Proposed board number lies past runden * abd plus the first board. For example, runden =
      // 7, abd = 2 and minboard = 1 give 16 and 17 for the two prefilled rows.
      boardnr[i] = new ErgebnisField(movedaten.runden * abd + i + 1 + firstbd, 3, 0);
      boardti[i][0] = new JRadioButton("an allen Tischen");
      boardti[i][1] = new JRadioButton("Tische auswählen");
      boardti[i][1].addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // ztisch[ii] is read when the button fires, so it picks up a cloned list installed
          // above. gettische refills that same vector in place. Its return value is ignored, so on
          // cancel the radio stays on "Tische auswählen" with the previous list.
          gettische(ii, dia, ztisch[ii]);
        }
      });
      ButtonGroup bg = new ButtonGroup();
      bg.add(boardti[i][0]);
      bg.add(boardti[i][1]);
      // The stored table list is cloned, so a table choice that is later cancelled in this dialog
      // leaves the stored list untouched until OK rebuilds it.
      if (i < zusatzboardtische.size() && ((Vector) zusatzboardtische.elementAt(i)).size() > 0) {
        boardti[i][1].setSelected(true);
        ztisch[i] = (Vector) ((Vector) zusatzboardtische.elementAt(i)).clone();
      } else boardti[i][0].setSelected(true);
      // Stored entries override the proposal. This relies on zusatzboardnr being at least as long
      // as zusatzboard, which the OK handler keeps by adding one entry to each per accepted row.
      if (i < zusatzboard.size()) {
        boardrd[i].setValue(((Integer) zusatzboard.elementAt(i)).intValue());
        boardnr[i].setValue(((Integer) zusatzboardnr.elementAt(i)).intValue());
      }

      cdia0.gridx = 0;
      cdia0.gridy = 3 + i;
      gridbagdia0.setConstraints(boardrd[i], cdia0);
      diapane0.add(boardrd[i]);
      cdia0.gridx = 1;
      gridbagdia0.setConstraints(boardnr[i], cdia0);
      diapane0.add(boardnr[i]);
      cdia0.gridx = 2;
      gridbagdia0.setConstraints(boardti[i][0], cdia0);
      diapane0.add(boardti[i][0]);
      cdia0.gridx = 3;
      gridbagdia0.setConstraints(boardti[i][1], cdia0);
      diapane0.add(boardti[i][1]);
    }
// Leere Zeilen für weitere Boards
    for (int i = abd; i < anzrdz; i++) {
      ztisch[i] = new Vector();
      final int ii = i;
      // -1 marks an empty row. OK keeps only rows whose round is above 0.
      boardrd[i] = new ErgebnisField(-1, 3, 0);
      boardnr[i] = new ErgebnisField(-1, 3, 0);
      boardti[i][0] = new JRadioButton("an allen Tischen");
      boardti[i][1] = new JRadioButton("Tische auswählen");
      boardti[i][1].addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          gettische(ii, dia, ztisch[ii]);
        }
      });
      ButtonGroup bg = new ButtonGroup();
      bg.add(boardti[i][0]);
      bg.add(boardti[i][1]);
      if (i < zusatzboardtische.size() && ((Vector) zusatzboardtische.elementAt(i)).size() > 0) {
        ztisch[i] = (Vector) ((Vector) zusatzboardtische.elementAt(i)).clone();
        boardti[i][1].setSelected(true);
      } else boardti[i][0].setSelected(true);
      if (i < zusatzboard.size()) {
        boardrd[i].setValue(((Integer) zusatzboard.elementAt(i)).intValue());
        boardnr[i].setValue(((Integer) zusatzboardnr.elementAt(i)).intValue());
      }

      cdia0.gridx = 0;
      cdia0.gridy = 3 + i;
      gridbagdia0.setConstraints(boardrd[i], cdia0);
      diapane0.add(boardrd[i]);
      cdia0.gridx = 1;
      gridbagdia0.setConstraints(boardnr[i], cdia0);
      diapane0.add(boardnr[i]);
      cdia0.gridx = 2;
      gridbagdia0.setConstraints(boardti[i][0], cdia0);
      diapane0.add(boardti[i][0]);
      cdia0.gridx = 3;
      gridbagdia0.setConstraints(boardti[i][1], cdia0);
      diapane0.add(boardti[i][1]);
    }
// Panel: Buttons
    Button b = new Button();
    JPanel p1 = new JPanel();
    b.killbutton.setToolTipText("<html><font color=red>Alle Eingaben löschen!</html>");
    b.cancelbutton.setToolTipText("<html>Fenster schließen<br>Bestehende Eingaben im Movement für eingeschobene Boards unverändert lassen.</html>");
    b.okbutton.setToolTipText("<html>Fenster schließen<br>Alle Eingaben für eingeschobene Boards übernehmen!</html>");
    GridBagLayout gridbagp1 = new GridBagLayout();
    GridBagConstraints cp1 = new GridBagConstraints();
    p1.setLayout(gridbagp1);

    cp1.gridx = 0;
    cp1.gridy = 0;
    gridbagp1.setConstraints(b.okbutton, cp1);
    p1.add(b.okbutton);

    cp1.gridx = 1;
    cp1.gridy = 0;
    gridbagp1.setConstraints(b.cancelbutton, cp1);
    p1.add(b.cancelbutton);

    cp1.gridx = 2;
    cp1.gridy = 0;
    gridbagp1.setConstraints(b.killbutton, cp1);
    p1.add(b.killbutton);

// Dialogfenster:

    cdia.gridx = 0;
    cdia.gridy = 1;
    cdia.gridwidth = 2;
    gridbagdia.setConstraints(diapane0, cdia);
    diapane.add(diapane0);
    cdia.gridx = 0;
    cdia.gridy = 2;
    cdia.gridwidth = 2;
    cdia.insets = new Insets(5, 0, 0, 0);
    gridbagdia.setConstraints(p1, cdia);
    diapane.add(p1);


// ActionListeners
    b.cancelbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Leaves the stored vectors as they were and only syncs the checkbox with whether any
        // extra boards exist.
        cb.setSelected(zusatzboard.size() > 0);
        dia.dispose();
      }
    });
    // Clears only rounds and board numbers. Radio and table choices stay, and nothing is stored
    // until OK.
    b.killbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        for (int i = 0; i < anzrdz; i++) {
          boardrd[i].setValue(-1);
          boardnr[i].setValue(-1);
        }
      }
    });
    b.okbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // All three vectors are rebuilt together, so index i always refers to the same extra board
        // in each.
        zusatzboard.clear();
        zusatzboardnr.clear();
        zusatzboardtische.clear();
        for (int i = 0; i < anzrdz; i++) {
          int rdh = boardrd[i].getValue();
          int bdnrh = boardnr[i].getValue();
          if (rdh > 0) { // Mindestens Runde muß angegeben sein, sonst ignoriert!
            zusatzboard.add(new Integer(rdh));
            if (bdnrh > 0) zusatzboardnr.add(new Integer(bdnrh));
            else zusatzboardnr.add(new Integer(0));
            // An empty table list is stored when "an allen Tischen" is chosen.
            Vector tische = new Vector();
            if (boardti[i][1].isSelected()) {
              System.out.println("Eintrag " + i + " Runde " + rdh + " Addiere " + ztisch[i].size() + " Einzeltische");
              // Keeps only table numbers 1..tische + plustische, in ascending order, so numbers
              // left over from a larger table count are dropped.
              for (int jj = 0; jj < movedaten.tische + movedaten.plustische; jj++) {
                if (ztisch[i].contains(new Integer(jj + 1))) tische.add(new Integer(jj + 1));
              }
            }
            zusatzboardtische.add(tische);
          }
        }
        cb.setSelected(zusatzboard.size() > 0);
        dia.dispose();
      }
    });


    dia.setContentPane(diapane);
    dia.pack();
    dia.setLocationRelativeTo(this);
    dia.setVisible(true);
  }

  /**
   * Auswahl der Tische, an denen ein Board eingeschoben wird.
   * Liefert false bei Abbruch, sonst werden die ausgewählten Tische in zv übernommen.
   */
  public boolean gettische(int rd, JDialog diaalt, Vector zv) {
    final JDialog dia = op.createDialog(diaalt, "Tischauswahl");
    dia.setModal(true);
    dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    dia.setTitle("Tischauswahl für einzuschiebende Boards");
    JPanel diapane = new JPanel();
    GridBagLayout agridbagdia = new GridBagLayout();
    GridBagConstraints acdia = new GridBagConstraints();
    diapane.setLayout(agridbagdia);
    // Array used as a mutable holder the listeners can write. setVisible on the modal dialog
    // blocks until dispose, and then ret[0] is read. Closing the window leaves it at 0, which
    // counts as cancel.
    final int[] ret = new int[1];

    final JCheckBox[] nf = new JCheckBox[movedaten.tische + movedaten.plustische];
    JPanel tp = new JPanel();
    GridBagLayout gridbagdia = new GridBagLayout();
    GridBagConstraints cdia = new GridBagConstraints();
    tp.setLayout(gridbagdia);
    JPanel ap = new JPanel();
    GridBagLayout gridbagdiaa = new GridBagLayout();
    GridBagConstraints cdiaa = new GridBagConstraints();
    ap.setLayout(gridbagdiaa);

    JRadioButton r0 = new JRadioButton("an allen ungeraden Tischen");
    r0.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        for (int i = 0; i < movedaten.tische + movedaten.plustische; i++) {
          // Index i stands for table i + 1, so even indices are the odd table numbers.
          if (i % 2 == 0) nf[i].setSelected(true);
          else nf[i].setSelected(false);
        }
      }
    });
    r0.setFont(f3);
    cdiaa.gridx = 0;
    cdiaa.gridy = 0;
    cdiaa.anchor = GridBagConstraints.WEST;
    cdiaa.fill = GridBagConstraints.NONE;
    gridbagdiaa.setConstraints(r0, cdiaa);
    ap.add(r0);
    JRadioButton r1 = new JRadioButton("an allen geraden Tischen");
    r1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        for (int i = 0; i < movedaten.tische + movedaten.plustische; i++) {
          if (i % 2 == 1) nf[i].setSelected(true);
          else nf[i].setSelected(false);
        }
      }
    });
    r1.setFont(f3);
    cdiaa.gridx = 1;
    cdiaa.gridy = 0;
    gridbagdiaa.setConstraints(r1, cdiaa);
    ap.add(r1);
    JRadioButton r2 = new JRadioButton("Tische einzeln auswählen");
    r2.setFont(f3);
    cdiaa.gridx = 0;
    cdiaa.gridy = 1;
    gridbagdiaa.setConstraints(r2, cdiaa);
    ap.add(r2);
    ButtonGroup bg = new ButtonGroup();
    bg.add(r0);
    bg.add(r1);
    bg.add(r2);
    r2.setSelected(true);

    acdia.gridx = 0;
    acdia.gridy = 0;
    acdia.anchor = GridBagConstraints.CENTER;
    acdia.fill = GridBagConstraints.NONE;
    agridbagdia.setConstraints(ap, acdia);
    diapane.add(ap);

    JLabel l1 = new JLabel(" Tisch ");
    l1.setFont(f2);
    cdia.gridx = 0;
    cdia.gridy = 1;
    cdia.gridwidth = 1;
    cdia.anchor = GridBagConstraints.CENTER;
    cdia.fill = GridBagConstraints.NONE;
    gridbagdia.setConstraints(l1, cdia);
    tp.add(l1);
    JLabel l2 = new JLabel(" Board einschieben ");
    l2.setFont(f2);
    cdia.gridx = 1;
    cdia.gridy = 1;
    cdia.gridwidth = 1;
    cdia.fill = GridBagConstraints.NONE;
    gridbagdia.setConstraints(l2, cdia);
    tp.add(l2);

    for (int i = 1; i <= movedaten.tische + movedaten.plustische; i++) {
      JLabel l3 = new JLabel("" + i);
      l3.setFont(f2);
      cdia.gridx = 0;
      cdia.gridy = 1 + i;
      cdia.gridwidth = 1;
      cdia.anchor = GridBagConstraints.EAST;
      cdia.fill = GridBagConstraints.NONE;
      cdia.insets = new Insets(0, 5, 0, 5);
      gridbagdia.setConstraints(l3, cdia);
      tp.add(l3);
      // Boxes start checked for the tables already in zv.
      nf[i - 1] = new JCheckBox("", zv.contains(new Integer(i)));
      cdia.gridx = 1;
      cdia.gridy = 1 + i;
      cdia.gridwidth = 1;
      cdia.anchor = GridBagConstraints.CENTER;
      cdia.insets = new Insets(0, 5, 0, 5);
      cdia.fill = GridBagConstraints.NONE;
      gridbagdia.setConstraints(nf[i - 1], cdia);
      tp.add(nf[i - 1]);
    }
    JPanel bp = new JPanel();
    Button b = new Button();
    bp.add(b.okbutton);
    bp.add(b.cancelbutton);
    b.cancelbutton.setToolTipText("Auswahl abbrechen");
    b.okbutton.setToolTipText("Ausgewählte Tische übernehmen");
    b.cancelbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dia.dispose();
        ret[0] = 0;
      }
    });
    b.okbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dia.dispose();
        ret[0] = 1;
      }
    });
    acdia.gridx = 0;
    acdia.gridy = 1;
    acdia.fill = GridBagConstraints.NONE;
    agridbagdia.setConstraints(tp, acdia);
    diapane.add(tp);
    acdia.gridx = 0;
    acdia.gridy = 3;
    acdia.fill = GridBagConstraints.NONE;
    agridbagdia.setConstraints(bp, acdia);
    diapane.add(bp);

    dia.setContentPane(diapane);
    dia.pack();
    dia.setLocationRelativeTo(null);
    dia.setVisible(true);

    if (ret[0] == 0)     // Cancel
      return false;

    // zv is refilled in place rather than replaced, so the caller's vector receives the selection.
    zv.clear();
    for (int i = 0; i < movedaten.tische + movedaten.plustische; i++) {
      if (nf[i].isSelected()) {
        zv.add(new Integer(i + 1));
      }
    }
    return true;
  }
}
