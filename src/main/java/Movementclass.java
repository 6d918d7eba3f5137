/*
 * Edits one movement, meaning the seat numbers and board set for each table and round. The
 * constructor copies the description, the per-table round lists and the extra-board entries out of
 * the passed array into fields. It builds one JTable per table on a RundenTableModel that reads
 * and writes those shared vectors, and wires buttons that insert or delete rounds across all
 * tables, swap seats, and edit the extra-board list. Saving files the working data into the nested
 * store vector chosen by art2, indexed by table count, round count and art1, serializes that whole
 * category with speicherpaardatei and asks the parent to refresh its tree. Two menu checks analyze
 * the current assignment, and an export writes it as a semicolon-separated text file.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

class Movementclass extends JInternalFrame {

  /**
   * Working copy of the movement: one Vector per table, each holding one Tischbelegung per round,
   * with row index equal to round minus one. The table models and all buttons read and change this
   * vector, and the save actions store it.
   */
  Vector tische = new Vector();
  /**
   * List that holds the entry being edited. Delete and plain save remove position index from it,
   * but only when it is non-null and index is not negative.
   */
  Vector parentvector = new Vector();
  String beschreibung;
  /**
   * Extra-board entries, each an Object[5] of Integers. The editor only reads and writes slot 0
   * (pair number) and slot 1 (board set); the other three slots stay as copied, or zero for new
   * entries.
   */
  Vector zusatz = new Vector();
  JTable tipane[];
  RundenTableModel tischModel[];
  /**
   * One toggle per table; a selected toggle marks its table for the seat swap done by
   * changebutton.
   */
  JToggleButton til[];
  JPanel zp2;
  Container contpan;
  /**
   * Set by edits and saves; closing the window refreshes the parent tree only when it is set.
   */
  boolean dirty;
  /**
   * art2 selects the category (0 pairs, 1 individual, 2 team) and with it the columns, combo
   * items, storage vector and file names. art1 is the kind within that category and the last
   * storage index. index is the entry's position in parentvector.
   */
  int art1, art2, index;
  MovementDateien movedat;
  MovementDateienEin parent;
  Object alt[];
  /**
   * Next free GridBagLayout row in the extra-board grid. Rows 0 and 1 hold headings, so entries
   * start at 2, and each entry added or deleted moves this by one.
   */
  int zeile = 0;

  /**
   * Expects ti[0] to be a String, ti[1] a non-empty Vector of per-table round Vectors, and
   * optionally ti[2] the extra-board Vector. art2 takes the sixth argument and art1 the seventh.
   */
  Movementclass(Object ti[], Vector hvec, MovementDateien gr,
                MovementDateienEin fr, int ind, int ar1, int ar2) {
    super("", true, false, true, true);
    int i;
    int j;
    movedat = gr;
    alt = ti;
    parentvector = hvec;
    parent = fr;
    index = ind;
    art1 = ar2; // Art des Movements (Howell etc.)
    art2 = ar1;
    Vector hvv;
    Tischbelegung tb, tbn;
    // Each Tischbelegung is rebuilt field by field, so edits in this window change only the new
    // objects in tische and leave the ones in ti[1] as loaded.
    for (i=0; i<((Vector)(ti[1])).size(); i++) {
      Vector hv = (Vector)(((Vector)(ti[1])).elementAt(i));
      hvv = new Vector();
      for (j=0; j<hv.size(); j++) {
        tb = (Tischbelegung) hv.elementAt(j);
        tbn = new Tischbelegung();
        tbn.nord = tb.nord;
        tbn.sued = tb.sued;
        tbn.ost = tb.ost;
        tbn.west = tb.west;
        tbn.boardsatz = tb.boardsatz;
        hvv.add(tbn);
      }
      tische.add(hvv);
    }
    beschreibung = (String)(ti[0]);
    // Extra-board entries are optional. Each Integer goes into a new array, so values typed into
    // the extra-board fields change only zusatz and not the arrays in ti[2].
    if (ti.length > 2) {
      Vector hv = (Vector) ti[2];
      for (i=0; i<hv.size(); i++) {
        Object oba[] = (Object[]) hv.elementAt(i);
        Object ob[] = new Object[5];
        ob[0] = new Integer(((Integer)oba[0]).intValue());
        ob[1] = new Integer(((Integer)oba[1]).intValue());
        ob[2] = new Integer(((Integer)oba[2]).intValue());
        ob[3] = new Integer(((Integer)oba[3]).intValue());
        ob[4] = new Integer(((Integer)oba[4]).intValue());
        zusatz.add(ob);
      }
    }
    // Table and round counts come from ti[1] and its first table, so an empty ti[1] throws here;
    // the first table's round count stands for all tables.
    setTitle("Movement für "+((Vector)(ti[1])).size()+" Tische und "
      +((Vector)((Vector)(ti[1])).elementAt(0)).size()+" Runden");

    JMenuBar menuBar2 = new JMenuBar();
    menuBar2.setOpaque(true);
    JMenu datei = new JMenu("Datei");
    JMenuItem exittt;
    datei.add(exittt = new JMenuItem("Fenster schliesen"));
    // Closing through the menu disposes the window and refreshes the parent only after a change.
    exittt.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
        if (dirty) parent.updatetree();
      }
    });
    new InternalFrameAdapter() {
      public void internalFrameClosing(InternalFrameEvent e) {
        exittt.doClick();
      }

      public void windowOpened(WindowEvent e) {
      }
    };
    menuBar2.add(datei);
    JMenu optionen = buildOptionenMenu();
    menuBar2.add(optionen);
    setJMenuBar(menuBar2);
    contpan = getContentPane();
    // One model and one JTable per table; each model is bound to its table's position in tische.
    tipane = new JTable[tische.size()];
    tischModel = new RundenTableModel[tische.size()];
    int anzrd=0, anztmax;
    for (i=0; i<tische.size(); i++) {
      tischModel[i] = new RundenTableModel(i);
      tipane[i] = new JTable(tischModel[i]);
      initColumnSizes(tipane[i], tischModel[i]);
      setUpIntegerEditor(tipane[i]);
      // Viewport width is the sum of the fixed column widths from initColumnSizes:
      // 50+60+60+60+60+50 = 340 for the six individual columns, 50+60+60+50 = 220 for four
      // columns. Height allows 16 pixels per round, e.g. 7 rounds give 112.
      if (art2 == 1)
        tipane[i].setPreferredScrollableViewportSize(new Dimension(340,
          tipane[i].getRowCount()*16));
      else
        tipane[i].setPreferredScrollableViewportSize(new Dimension(220,
          tipane[i].getRowCount()*16));
      anzrd = Math.max(anzrd, tipane[i].getRowCount());
    }
    JScrollPane tisc = new JScrollPane();
    JPanel tianzp = new JPanel();
    til = new JToggleButton[tische.size()];
    for (i=0; i<tische.size(); i++) {
      JScrollPane tiscrollPane = new JScrollPane(tipane[i]);
      JPanel tihp = new JPanel();
      tihp.setLayout(new BoxLayout(tihp, BoxLayout.Y_AXIS));
      // The toggle colour shows its state, reddish when off and greenish when on; the listener
      // below switches it on every click.
      til[i] = new JToggleButton("Tischnummer: "+(i+1));
      til[i].setBackground(new Color(255,192,192));
      til[i].addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        JToggleButton tb = (JToggleButton) e.getSource();
        if (tb.isSelected()) tb.setBackground(new Color(192,255,192));
        else tb.setBackground(new Color(255,192,192));
      }
        });
      JPanel lp = new JPanel();
      lp.add(til[i]);
      tihp.add(lp);
      tihp.add(tiscrollPane);
      tihp.setBorder(javax.swing.BorderFactory.createCompoundBorder(
      javax.swing.BorderFactory.createLineBorder(java.awt.Color.black),
      tihp.getBorder()));
      tianzp.add(tihp);
    }
    tisc.setViewportView(tianzp);
    // The scroll area is capped at the parent's content width minus 320 and its height minus 280.
    // For example, a content pane 1000 wide and a table panel 900 wide give min(680, 903) = 680.
    anztmax = Math.min(parent.contentpane.getSize().width - 320,
      tianzp.getPreferredSize().width + 3);
    tisc.setPreferredSize(new Dimension(anztmax, Math.min(
      tianzp.getPreferredSize().height + 34, parent.contentpane.getSize().height - 280)));
    JPanel tianzpane = new JPanel();
    JPanel bupane1 = new JPanel();
    bupane1.setLayout(new BoxLayout(bupane1, BoxLayout.Y_AXIS));
    // Two instances supply the four round buttons: bu1 for inserting and deleting the first round,
    // bu2 for inserting after and deleting the selected round.
    Button bu1 = new Button();
    Button bu2 = new Button();
    bu1.neubutton.setText("");
    bu1.neubutton.setToolTipText("Neue 1. Runde einfügen");
    // Inserts a blank round at position 0 of every table, so all tables keep the same round count.
    // Seat numbers are 0, which both checks skip, and board set 0 is shown as 1.
    bu1.neubutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        for (int i=0; i<tische.size(); i++) {
          Vector ti = (Vector) tische.elementAt(i);
          Tischbelegung tib = new Tischbelegung();
          tib.nord = 0;
          tib.sued = 0;
          tib.ost = 0;
          tib.west = 0;
          tib.boardsatz = 0;
          ti.add(0, tib);
          // The viewport height follows the new round count at 16 pixels per row; revalidate lets
          // the scroll pane pick up the new size.
          if (art2 == 1)
            tipane[i].setPreferredScrollableViewportSize(new Dimension(340,
              ti.size()*16));
          else
            tipane[i].setPreferredScrollableViewportSize(new Dimension(220,
              ti.size()*16));
          tipane[i].revalidate();
        }
        // Title and pack reflect the new round count, read from the first table.
        setTitle("Movement für "+tische.size()+" Tische und "
          +((Vector)(tische.elementAt(0))).size()+" Runden");
        pack();
        dirty = true;
      }
    });
    bu2.neubutton.setText("");
    bu2.neubutton.setToolTipText("Neue Runde einfügen");
    bu2.neubutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Only the selected row of the first table decides the position, and the new round goes
        // after it in every table; selecting round 3 inserts a new round 4. With no selection
        // nothing is inserted.
        int zeile = tipane[0].getSelectedRow();
        if (zeile >=0) {
          for (int i=0; i<tische.size(); i++) {
            Vector ti = (Vector) tische.elementAt(i);
            Tischbelegung tib = new Tischbelegung();
            tib.nord = 0;
            tib.sued = 0;
            tib.ost = 0;
            tib.west = 0;
            tib.boardsatz = 0;
            ti.add(zeile+1, tib);
            if (art2 == 1)
              tipane[i].setPreferredScrollableViewportSize(new Dimension(340,
                ti.size()*16));
            else
              tipane[i].setPreferredScrollableViewportSize(new Dimension(220,
                ti.size()*16));
            tipane[i].revalidate();
          }
          setTitle("Movement f\u00fcr "+tische.size()+" Tische und "
            +((Vector)(tische.elementAt(0))).size()+" Runden");
          pack();
        }
        dirty = true;
      }
    });
    bu1.killbutton.setText("");
    bu1.killbutton.setToolTipText("1. Runde löschen");
    bu1.killbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        for (int i=0; i<tische.size(); i++) {
          Vector ti = (Vector) tische.elementAt(i);
          // The guard skips tables that already have no rounds; the title afterwards reads the
          // size of the first table.
          if (ti.size() >0) ti.remove(0);
          if (art2 == 1)
            tipane[i].setPreferredScrollableViewportSize(new Dimension(340,
              ti.size()*16));
          else
            tipane[i].setPreferredScrollableViewportSize(new Dimension(220,
              ti.size()*16));
          tipane[i].revalidate();
        }
        setTitle("Movement f\u00fcr "+tische.size()+" Tische und "
          +((Vector)(tische.elementAt(0))).size()+" Runden");
        pack();
        dirty = true;
      }
    });
    bu2.killbutton.setText("");
    bu2.killbutton.setToolTipText("ausgewählte Runde löschen");
    bu2.killbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The row index from the first table's selection is removed from every table, so every
        // table needs at least that many rounds; selections in the other tables are ignored here.
        int zeile = tipane[0].getSelectedRow();
        int i;
        if (zeile >=0) {
          for (i=0; i<tische.size(); i++) {
            Vector ti = (Vector) tische.elementAt(i);
            ti.remove(zeile);
            if (art2 == 1)
              tipane[i].setPreferredScrollableViewportSize(new Dimension(340,
                ti.size()*16));
            else
              tipane[i].setPreferredScrollableViewportSize(new Dimension(220,
                ti.size()*16));
            tipane[i].revalidate();
          }
          setTitle("Movement f\u00fcr "+tische.size()+" Tische und "
            +((Vector)(tische.elementAt(0))).size()+" Runden");
          pack();
          dirty = true;
        }
      }
    });
    // The icon is loaded from a path relative to the working directory.
    ImageIcon changeicon = new ImageIcon("images/change.gif");
    JButton changebutton = new JButton(changeicon);
    changebutton.setToolTipText("Bei den selektierten Tischen in den markierten Runden \"scramblen\"");
    changebutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        int i, j;
        Object help;
        // Walks only toggled tables and, in each, only the rows selected in that table.
        // JTable.setValueAt goes through RundenTableModel.setValueAt, so the swaps land directly
        // in tische.
        for (i=0; i<tische.size(); i++) {
          if (til[i].isSelected()) {
            for (j=0; j<tipane[i].getRowCount(); j++) {
              if (tipane[i].isRowSelected(j)) {
                // Reihe j: Individual rotiert die vier Plätze, sonst tauschen Nord und Ost
                if (art2 == 1) {
                  help = tipane[i].getValueAt(j, 1);
                  tipane[i].setValueAt(tipane[i].getValueAt(j, 4), j, 1);
                  tipane[i].setValueAt(tipane[i].getValueAt(j, 2), j, 4);
                  tipane[i].setValueAt(tipane[i].getValueAt(j, 3), j, 2);
                  tipane[i].setValueAt(help, j, 3);
                }
                else {
                  help = tipane[i].getValueAt(j, 1);
                  tipane[i].setValueAt(tipane[i].getValueAt(j, 2), j, 1);
                  tipane[i].setValueAt(help, j, 2);
                }
              }
            }
          }
        }
        dirty = true;
      }
    });
    bupane1.add(changebutton);
    bupane1.add(bu1.neubutton);
    bupane1.add(bu1.killbutton);
    bupane1.add(bu2.neubutton);
    bupane1.add(bu2.killbutton);
    tianzpane.add(bupane1);
    tianzpane.add(tisc);
    JPanel cont = new JPanel();
    cont.setLayout(new BoxLayout(cont, BoxLayout.Y_AXIS));
    JPanel kp = new JPanel();
    kp.setLayout(new GridLayout(0, 1));
    // The description reaches beschreibung only when the field loses focus. The save actions read
    // beschreibung and refuse an empty one.
    JTextField be = new JTextField(beschreibung, 5);
    be.addFocusListener(new FocusListener() {
    public void focusGained(FocusEvent f){}
    public void focusLost(FocusEvent e) {
        beschreibung = ((JTextField)e.getSource()).getText();
    }
  });
    JLabel bel = new JLabel("Dateibeschreibung");
    kp.add(bel);
    kp.add(be);
    JComboBox da = new JComboBox();
    // anzuzeigende Combobox aufbauen
    switch (art2) {
      case 0: da.addItem("(Reduced-)Howell-Movement");
              da.addItem("(Reduced-)Interwoven-Howell-Movement");
              da.addItem("Stanza-Movement");
              da.addItem("Simultan-Movement");
              da.addItem("Barometer-Movement");
              break;
      case 1: da.addItem("Individual-Movement");
              break;
      case 2: da.addItem("Team-Movement");
              da.addItem("Liga-Movement");
              da.addItem("Dupliziertes Paar-Movement");
        break;
    }
    // art1 must be a valid index for the items just added (0–4, 0, or 0–2), since setSelectedIndex
    // rejects others.
    da.setSelectedIndex(art1);
    da.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Picking another kind only changes art1. It takes effect at the next save or export,
        // which then files the entry under the new kind.
        art1 = ((JComboBox)e.getSource()).getSelectedIndex();
      }
    });
    JLabel tal = new JLabel("Dateiart");
    JPanel tap = new JPanel();
    tap.add(tal);
    tap.add(da);
    kp.add(tap);
    cont.add(kp);
    JPanel zp = new JPanel();
    GridBagLayout gb = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    zp.setLayout(gb);
    JLabel zpl1 = new JLabel("Zusätzlich zu duplizierende Boards");
    // Headings occupy grid row 0 (spanning both columns) and row 1, which is why zeile starts at
    // 2.
    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth = 2;
    gb.setConstraints(zpl1, c);
    zp.add(zpl1);
    JLabel zpl2 = new JLabel("von Paarnr.");
    c.gridx = 0;
    c.gridy = 1;
    c.gridwidth = 1;
    gb.setConstraints(zpl2, c);
    zp.add(zpl2);
    JLabel zpl3 = new JLabel("Boardsatz");
    c.gridx = 1;
    c.gridy = 1;
    c.gridwidth = 1;
    gb.setConstraints(zpl3, c);
    zp.add(zpl3);
    zeile = 2;
    // Each entry gets two number fields in one grid row, pair number at x 0 and board set at x 1.
    // Each field writes its value back into the shared entry array when focus leaves, so zusatz
    // stays current without any extra step.
    for (i=0; i<zusatz.size(); i++) {
      Object ob[] = (Object[])zusatz.elementAt(i);
      WholeNumberField nf = new WholeNumberField(((Integer)ob[0]).intValue(), 4);
      nf.addFocusListener(new FocusAdapter() {
        public void focusLost(FocusEvent e) {
          ob[0] = new Integer(nf.getValue());
        }
      });
      c.gridx = 0;
      c.gridy = zeile ;
      c.gridwidth = 1;
      gb.setConstraints(nf, c);
      zp.add(nf);
      WholeNumberField bf = new WholeNumberField(((Integer)ob[1]).intValue(), 4);
      bf.addFocusListener(new FocusAdapter() {
        public void focusLost(FocusEvent e) {
          ob[1] = new Integer(bf.getValue());
        }
      });
      c.gridx = 1;
      c.gridy = zeile ;
      c.gridwidth = 1;
      gb.setConstraints(bf, c);
      zp.add(bf);
      zeile++;
    }
    JPanel zpn = new JPanel();
    JButton znb = new JButton("Neue Paarnummer anfügen");
    // Appends a zero-filled entry and its two fields at the next free row, then validates so the
    // grid grows in place.
    znb.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Object ob[] = new Object[5];
        ob[0] = new Integer(0);
        ob[1] = new Integer(0);
        ob[2] = new Integer(0);
        ob[3] = new Integer(0);
        ob[4] = new Integer(0);
        zusatz.add(ob);
        WholeNumberField nf = new WholeNumberField(((Integer)ob[0]).intValue(), 4);
        nf.addFocusListener(new FocusAdapter() {
          public void focusLost(FocusEvent e) {
            ob[0] = new Integer(nf.getValue());
          }
        });
        c.gridx = 0;
        c.gridy = zeile ;
        c.gridwidth = 1;
        gb.setConstraints(nf, c);
        zp.add(nf);
        WholeNumberField bf = new WholeNumberField(((Integer)ob[1]).intValue(), 4);
        bf.addFocusListener(new FocusAdapter() {
          public void focusLost(FocusEvent e) {
            ob[1] = new Integer(bf.getValue());
          }
        });
        c.gridx = 1;
        c.gridy = zeile ;
        c.gridwidth = 1;
        gb.setConstraints(bf, c);
        zp.add(bf);
        zeile++;
        contpan.validate();
      }
    });
    JPanel zpm = new JPanel();
    JButton zmb = new JButton("Letzte Paarnummer löschen");
    zmb.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Removes the last entry and the last two components of zp, which are its fields, because
        // the three headings come first and every entry adds exactly two fields. With two entries
        // zp holds 7 components, so indices 6 and 5 are removed.
        if (zusatz.isEmpty()) return;
        Object ob[] = (Object[]) zusatz.lastElement();
        zusatz.removeElement(ob);
        zeile--;
        int h = zp.getComponentCount();
        zp.remove(h-1);
        zp.remove(h-2);
        contpan.validate();
      }
    });
    zp2 = new JPanel();
    zp2.setLayout(new BoxLayout(zp2, BoxLayout.Y_AXIS));
    zp2.add(zp);
    zpn.add(znb);
    zp2.add(zpn);
    zpm.add(zmb);
    zp2.add(zpm);
    // The section starts hidden when there are no entries; the button sb toggles it.
    if (zusatz.size()==0) zp2.setVisible(false);
    tianzpane.add(zp2);
    cont.add(tianzpane);
    Button bu = new Button();
    JPanel bupane = new JPanel();
    bu.killbutton.setToolTipText("Movement löschen");
    // Deleting asks for confirmation, removes the entry from parentvector, rewrites the category
    // file and closes. Without a stored entry (null list or negative index) the button does
    // nothing.
    bu.killbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (parentvector !=null && index >=0) {
          if (JOptionPane.showConfirmDialog((JButton)e.getSource(),
            "L\u00f6schen des Movement bestätigen",
            "Merlin - Sicherheitsabfrage",
            JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            parentvector.remove(index);
            speicherpaardatei();
            dirty = true;
            dispose();
            parent.updatetree();
          }
        }
      }
    });
    bu.saveasbutton.setToolTipText("Movement neu speichern");
    bu.saveasbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        int i,j;
        // An empty description blocks saving, and focus returns to the description field.
        if (beschreibung.equals("")) {
          JOptionPane.showInternalMessageDialog(Movementclass.this,
            "Sie müssen noch eine \"Movementbeschreibung\" eingeben!",
            "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
          be.requestFocus();
          return;
        }
        // mv is the whole category store, indexed by table count, so it is padded with empty
        // vectors until that index exists. With 4 tables and mv size 3, two vectors are added and
        // index 4 becomes valid.
        Vector mv = new Vector();
        if (art2 == 0) mv = movedat.paar;
        if (art2 == 1) mv = movedat.individual;
        if (art2 == 2) mv = movedat.team;
        if (tische.size()>=mv.size()) {
          for (i=mv.size(); i<=tische.size(); i++) {
            Vector tn = new Vector();
            mv.add(tn);
          }
        }
        // The next level is indexed by round count. Each new round slot is created with five empty
        // kind lists, the number of kinds the pair category offers.
        Vector tiv = (Vector) mv.elementAt(tische.size());
        if (((Vector) tische.elementAt(0)).size() >=
          tiv.size()) {
          for (i=tiv.size(); i<=((Vector) tische.elementAt(0)).size(); i++) {
            Vector tir = new Vector();
            for (j=0; j<5; j++) {
              Vector ta = new Vector();
              tir.add(ta);
            }
            tiv.add(tir);
          }
        }
        // The kind level is padded further in case a slot holds fewer than art1+1 lists.
        Vector tir = (Vector) tiv.elementAt(((Vector) tische.
          elementAt(0)).size());
        for (i=tir.size(); i<=art1; i++) {
          Vector ta = new Vector();
          tir.add(ta);
        }
        Vector tia = (Vector) tir.elementAt(art1);
        // Save-as keeps the old entry in parentvector and stores a field-by-field copy of the
        // tables next to it.
        Vector tischeneu = new Vector(), tineu;
        Object[] dat;
        Tischbelegung tibalt, tibneu;
        for (i=0; i<tische.size(); i++) {
          Vector tialt = (Vector) tische.elementAt(i);
          tineu = new Vector();
          for (j=0; j<tialt.size(); j++) {
            tibalt = (Tischbelegung) tialt.elementAt(j);
            tibneu = new Tischbelegung();
            int help = new Integer(tibalt.nord);
            tibneu.nord = help;
            tibneu.sued = tibalt.sued;
            tibneu.ost = tibalt.ost;
            tibneu.west = tibalt.west;
            tibneu.boardsatz = tibalt.boardsatz;
            tineu.add(tibneu);
          }
          tischeneu.add(tineu);
        }
        // The stored entry has the same layout the constructor reads: description, tables, extra
        // boards.
        dat = new Object[3];
        dat[0] = beschreibung;
        dat[1] = tischeneu;
        dat[2] = zusatz;
        tia.add(dat);
        // Writes the whole category to disk, then closes and lets the parent rebuild its tree.
        speicherpaardatei();
        dirty = true;
        dispose();
        parent.updatetree();
      }
    });
    bu.savebutton.setToolTipText("\u00c4nderung speichern");
    bu.savebutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        int j, i;
        if (beschreibung.equals("")) {
          JOptionPane.showInternalMessageDialog(Movementclass.this,
            "Sie müssen noch eine \"Movementbeschreibung\" eingeben!",
            "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
          be.requestFocus();
          return;
        }
        // Plain save replaces the entry. The old one is removed first, then the working tables
        // themselves are filed under the current table count, round count and kind, so a changed
        // kind moves the entry to another slot.
        if (parentvector !=null && index >=0) {
          parentvector.remove(index);
        }
        Vector mv = new Vector();
        if (art2 == 0) mv = movedat.paar;
        if (art2 == 1) mv = movedat.individual;
        if (art2 == 2) mv = movedat.team;
        if (tische.size()>=mv.size()) {
          for (i=mv.size(); i<=tische.size(); i++) {
            Vector tn = new Vector();
            mv.add(tn);
          }
        }
        Vector tiv = (Vector) mv.elementAt(tische.size());
        if (((Vector) tische.elementAt(0)).size() >= tiv.size()) {
          for (i=tiv.size(); i<=((Vector) tische.elementAt(0)).size(); i++) {
            Vector tir = new Vector();
            for (j=0; j<5; j++) {
              Vector ta = new Vector();
              tir.add(ta);
            }
            tiv.add(tir);
          }
        }
        Vector tir = (Vector) tiv.elementAt(((Vector) tische.
          elementAt(0)).size());
        for (i=tir.size(); i<=art1; i++) {
          Vector ta = new Vector();
          tir.add(ta);
        }
        Vector tia = (Vector) tir.elementAt(art1);
        Object[] dat = new Object[3];
        dat[2] = zusatz;
        dat[0] = beschreibung;
        dat[1] = tische;
        tia.add(dat);
        speicherpaardatei();
        dirty = true;
        dispose();
        parent.updatetree();
      }
    });
    bu.neubutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        int i, j;
        if (parentvector !=null && index >=0) {
          parentvector.remove(index);
        }
        Vector mv = new Vector(), hv;
        if (art2 == 0) mv = movedat.paar;
        if (art2 == 1) mv = movedat.individual;
        if (art2 == 2) mv = movedat.team;
        hv = new Vector();
        for (i=0; i< ((Vector) tische.elementAt(0)).size(); i++) {
          Tischbelegung tb = new Tischbelegung();
          hv.add(tb);
        }
        tische.add(hv);
        if (tische.size()>=mv.size()) {
          for (i=mv.size(); i<=tische.size(); i++) {
            Vector tn = new Vector();
            mv.add(tn);
          }
        }
        Vector tiv = (Vector) mv.elementAt(tische.size());
        if (((Vector) tische.elementAt(0)).size() >= tiv.size()) {
          for (i=tiv.size(); i<=((Vector) tische.elementAt(0)).size(); i++) {
            Vector tir = new Vector();
            for (j=0; j<5; j++) {
              Vector ta = new Vector();
              tir.add(ta);
            }
            tiv.add(tir);
          }
        }
        Vector tir = (Vector) tiv.elementAt(((Vector) tische.elementAt(0)).size());
        for (i=tir.size(); i<=art1; i++) {
          Vector ta = new Vector();
          tir.add(ta);
        }
        Vector tia = (Vector) tir.elementAt(art1);
        Object[] dat = new Object[3];
        dat[2] = zusatz;
        dat[0] = beschreibung;
        dat[1] = tische;
        tia.add(dat);
        speicherpaardatei();
        dirty = true;
        dispose();
        parent.updatetree();
      }
    });
    // Leaving the window refreshes the parent only after a change.
    bu.exitbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
        if (dirty) parent.updatetree();
      }
    });
    // Toggles the extra-board section. On opening, the frame takes the parent's width at its
    // preferred height before pack recomputes the layout.
    final JButton sb = new JButton("zusätzlich zu duplizierende Boards eingeben");
    sb.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        zp2.setVisible(!zp2.isVisible());
        if (zp2.isVisible()) {
          sb.setText("Anzeige zusätzlich zu duplizierende Boards schliessen");
          Dimension d = new Dimension();
          d = getParent().getSize();
          Dimension d2 = new Dimension();
          d2 = getPreferredSize();
          d2.width = d.width;
          setSize(d2);
        }
        else {
          // The closed-state label depends on whether entries exist.
          if (zusatz.size() >0)
            sb.setText("zusätzlich zu duplizierende Boards anzeigen");
          else
            sb.setText("zusätzlich zu duplizierende Boards eingeben");
        }
        pack();
        contpan.validate();
      }
    });
    if (zusatz.size() >0) {
      sb.setText("Anzeige zusätzlich zu duplizierende Boards schliessen");
    }
    bu.loadbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        int lfn = 0;
        int i, j;
        // The export name is export/ + build + "m" + running number + category suffix. The loop
        // takes the first number from 1 upward whose file does not exist; with ...m1.p and ...m2.p
        // present, a pair movement goes to ...m3.p.
        String strr = parent.parent.build+"m", strr2="";
        File file;
        switch (art2) {
          case 0: strr2 = ".p"; break; // Paardateien
          case 1: strr2= ".i"; break;  // Individualdateien
          case 2: strr2 = ".t"; break; // Teamdateien
        }
        while (true) {
          lfn ++;
          file = new File("export/"+strr+lfn+strr2);
          if (!file.exists()) break;
        }
        file = new File("export/"+strr+lfn+strr2);
        try (FileOutputStream fileout = new FileOutputStream(file)) {
          Tischbelegung tb;
          DataOutputStream out = new DataOutputStream(fileout);
          out.writeBytes("#Movementexportdatei Merlin V" +
            parent.parent.versiona +"."+parent.parent.versionb+
            parent.parent.versionc+"\n");
          if (beschreibung.indexOf("Lindqvist") >=0)
            out.writeBytes("# Copyright: A. Lindqvist\n");
          if (beschreibung.indexOf("Brandt") >=0)
            out.writeBytes("# Copyright: Brandt\n");
          out.writeBytes("#Trenner\n");
          out.writeBytes(";\n");
          out.writeBytes("#Art; Beschreibung\n");
          // The label comes from category and kind; for an art1 outside these cases no label is
          // written before the description.
          switch (art2) {
            case 0: switch (art1) { // Paar
                case 0: out.writeBytes("\"Howell\""); break;
                case 1: out.writeBytes("\"Interwoven-Howell\""); break;
                case 2: out.writeBytes("\"Stanza\""); break;
                case 3: out.writeBytes("\"Simultan\""); break;
                case 4: out.writeBytes("\"Barometer\""); break;
              }
              break;
            case 1: out.writeBytes("\"Individual\""); break;
            case 2: switch (art1) { // Team
                case 0: out.writeBytes("\"Team\""); break;
                case 1: out.writeBytes("\"Liga\""); break;
                case 2: out.writeBytes("\"Dupliziertes Paar-Movement\""); break;
              }
              break;
          }
          // After the description comes the counts line, tables then rounds of the first table,
          // e.g. "4; 7".
          out.writeBytes("; \""+beschreibung+"\"\n");
          out.writeBytes("#Anzahl Tische; Anzahl Runden\n");
          out.writeBytes(""+tische.size()+"; "+((Vector) tische.elementAt(0)).
            size()+"\n");
          out.writeBytes("#Reihenfolge\n");
          // Column order is Nord, Ost, then Süd and West for individual, then board set. Each row
          // writes the board set 1-based, so a stored 0 is written as 1.
          out.writeBytes("Nord; Ost;");
          if (art2 == 1) out.writeBytes(" Süd; West;");
          out.writeBytes(" Boardsatz\n");
          for (i=0; i<tische.size(); i++) {
            out.writeBytes("#Tisch"+(i+1)+"\n");
            Vector h = (Vector) tische.elementAt(i);
            for (j=0; j<h.size(); j++) {
              tb = (Tischbelegung) h.elementAt(j);
              out.writeBytes(tb.nord+";");
              out.writeBytes(tb.ost+";");
              if (art2 == 1) {
                out.writeBytes(tb.sued+";");
                out.writeBytes(tb.west+";");
              }
              out.writeBytes((tb.boardsatz+1)+"\n");
            }
          }
          out.close();
        }
        catch (IOException e1) {
          JOptionPane.showMessageDialog(null, e1.getMessage(),
            "Fehler beim Exportieren", JOptionPane.ERROR_MESSAGE);
          return;
        }
        // Export runs once per frame. The button is disabled after a successful write.
        bu.loadbutton.setEnabled(false);
      }
    });
    bu.loadbutton.setText("Movement als Textdatei exportieren");
    bu.loadbutton.setIcon(bu.savebutton.getIcon());

    bupane.add(bu.savebutton);
    bupane.add(bu.saveasbutton);
    bupane.add(bu.killbutton);
    bupane.add(bu.exitbutton);
    bupane.add(bu.loadbutton);
    bupane.add(bu.helpbutton);
    bupane.add(sb);
    cont.add(bupane);
    contpan.add(cont);
  }

  /**
   * Builds the options menu.
   */
  protected JMenu buildOptionenMenu() {
    // The movement check is offered in every category, the balance check only for pairs (art2 0).
    JMenu optionen = new JMenu("Optionen");
    JMenuItem testepmenue = new JMenuItem("Teste Movement");
    testepmenue.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        testemovement();
      }
    });
    JMenuItem testebmenue = new JMenuItem("Berechne \"Balance\"");
    testebmenue.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        testeboards();
      }
    });
    optionen.add(testepmenue);
    if (art2 == 0) {
      optionen.addSeparator();
      optionen.add(testebmenue);
    }

    return optionen;
  }

  /**
   * Sets the editor for Integer cells, which covers every editable column because getColumnClass
   * returns Integer for all of them; the cell value is WholeNumberField.getValue wrapped as an
   * Integer.
   */
  private void setUpIntegerEditor(JTable table) {
    //Set up the editor for the integer cells.
    final WholeNumberField integerField = new WholeNumberField(0, 1);
    integerField.setHorizontalAlignment(JTextField.RIGHT);
    DefaultCellEditor integerEditor =
      new DefaultCellEditor(integerField) {
        public Object getCellEditorValue() {
          return new Integer(integerField.getValue());
        }
      };
    table.setDefaultEditor(Integer.class, integerEditor);
  }

  private void initColumnSizes(JTable table, RundenTableModel model) {
    TableColumn column = null;
    // Minimum, maximum and preferred width are all set, so columns cannot be resized. Pair and
    // team tables use the first four widths (50, 60, 60, 50); individual tables use all six, with
    // the Ost column at index 3 raised to 60.
    int spalte[] = new int[6];
    spalte[0] = 50; spalte[1] = 60; spalte[2] = 60; spalte[3] = 50; spalte[4] =
      60; spalte[5] = 50;
    int anzsp = 4;
    if (art2 == 1) {
      spalte[3] = 60;
      anzsp = 6;
    }
    for (int i = 0; i < anzsp; i++) {
      column = table.getColumnModel().getColumn(i);
      column.setPreferredWidth(spalte[i]);
      column.setMaxWidth(spalte[i]);
      column.setMinWidth(spalte[i]);
    }
  }

  /**
   * Checks the working tables per seat number and reports in three groups. Warnings cover rounds
   * where a number has no table and board sets it never plays, second warnings cover partners met
   * more than once, and errors cover sitting at several tables in one round or playing a board set
   * more than once. A non-modal report appears, or an info box when nothing is found; seat number
   * 0 counts as empty.
   */
  private void testemovement() {
    int i, j, k;
    int maxpnr = 0, maxboard = 0, anzrd = 0;
    Vector hv, hvv;
    Tischbelegung tb;
    // This first pass finds the highest seat number and board set to size the arrays; anzrd ends
    // as the round count of the last table.
    for (i=0; i<tische.size(); i++) {
      hv = (Vector) tische.elementAt(i);
      anzrd = hv.size();
      for (j=0; j<hv.size(); j++) {
        tb = (Tischbelegung) hv.elementAt(j);
        maxpnr = Math.max(maxpnr, tb.nord);
        maxpnr = Math.max(maxpnr, tb.ost);
        maxpnr = Math.max(maxpnr, tb.sued);
        maxpnr = Math.max(maxpnr, tb.west);
        maxboard = Math.max(maxboard, tb.boardsatz);
      }
    }
    // Per seat number p: paare[p][b] lists the (round, table) places where p plays board set b,
    // tischnr[p][r] lists the tables p sits at in round r, partner[p][q] lists where p sits with
    // q, and pnr[p] is p once p occurs, else 0.
    Vector paare[] = new Vector[maxpnr + 1];
    Vector tischnr[] = new Vector[maxpnr + 1];
    Vector partner[] = new Vector[maxpnr + 1];
    int pnr[] = new int[maxpnr + 1];
    for (i=0; i<=maxpnr; i++) {
      paare[i] = new Vector();
      tischnr[i] = new Vector();
      partner[i] = new Vector();
      for (j=0; j<=maxboard; j++) {
        paare[i].add(new Vector());
      }
      for (j=0; j<anzrd; j++) {
        tischnr[i].add(new Vector());
      }
      for (j=0; j<=maxpnr; j++) {
        partner[i].add(new Vector());
      }
    }
    for (i=0; i<tische.size(); i++) {
      hv = (Vector) tische.elementAt(i);
      for (j=0; j<hv.size(); j++) {
        tb = (Tischbelegung) hv.elementAt(j);
        // Holds the 1-based round and table used in the messages.
        Object[] error = new Object[2];
        error[0] = new Integer(j+1);
        error[1] = new Integer(i+1);
        // North and East count a board only when the opposite seat is filled; South and West
        // always count it. Partner pairs are North with South and East with West, each recorded
        // from both sides.
        if (tb.nord >0) {
          pnr[tb.nord] = tb.nord;
          if (tb.ost >0) {
            hvv = (Vector) paare[tb.nord].elementAt(tb.boardsatz);
            hvv.add(error);
          }
          hvv = (Vector) tischnr[tb.nord].elementAt(j);
          hvv.add(new Integer(i+1));
          if (tb.sued >0) {
            hvv = (Vector) partner[tb.nord].elementAt(tb.sued);
            hvv.add(error);
          }
        }
        if (tb.ost >0) {
          pnr[tb.ost] = tb.ost;
          if (tb.nord >0) {
            hvv = (Vector) paare[tb.ost].elementAt(tb.boardsatz);
            hvv.add(error);
          }
          hvv = (Vector) tischnr[tb.ost].elementAt(j);
          hvv.add(new Integer(i+1));
          if (tb.west >0) {
            hvv = (Vector) partner[tb.ost].elementAt(tb.west);
            hvv.add(error);
          }
        }
        if (tb.sued >0) {
          pnr[tb.sued] = tb.sued;
          hvv = (Vector) paare[tb.sued].elementAt(tb.boardsatz);
          hvv.add(error);
          hvv = (Vector) tischnr[tb.sued].elementAt(j);
          hvv.add(new Integer(i+1));
          if (tb.nord >0) {
            hvv = (Vector) partner[tb.sued].elementAt(tb.nord);
            hvv.add(error);
          }
        }
        if (tb.west >0) {
          pnr[tb.west] = tb.west;
          hvv = (Vector) paare[tb.west].elementAt(tb.boardsatz);
          hvv.add(error);
          hvv = (Vector) tischnr[tb.west].elementAt(j);
          hvv.add(new Integer(i+1));
          if (tb.ost >0) {
            hvv = (Vector) partner[tb.west].elementAt(tb.ost);
            hvv.add(error);
          }
        }
      }
    }
    boolean ok = true, ok3=false, ok4=false, ok5=false, ok6=false, ok1=false, ok2=false;
    String errorstr="", warnstr="", warnstr2="";
    for (i=0; i<=maxpnr; i++) {
      String str="", str1="", str2="";
      ok1 = false;
      ok2 = false;
      ok5 = false;
      // Numbers that never occur keep pnr 0 and produce no text; the three per-number flags are
      // reset for each number.
      if (pnr[i] >0) {
        for (j=0; j<anzrd; j++) {
          hvv = (Vector) tischnr[i].elementAt(j);
          // An empty list means the number has no table in that round; more than one entry means
          // it is placed at several tables, each of which is listed.
          if (hvv.size() == 0L) {
            str1 = str1 + "\nSitztisch in Runde: " + (j+1);
            ok1 = true;
          }
          if (hvv.size() >1) {
            str = str + "\nSpielt in Runde: "+(j+1) + " an mehreren Tischen:";
            for (k=0; k<hvv.size(); k++) {
              Object obj = hvv.elementAt(k);
              str = str + "\n    Tisch "+obj;
            }
            ok2=true;
          }
        }
        // Board sets run from 0 to the highest one used and are shown 1-based.
        for (j=0; j<=maxboard; j++) {
          hvv = (Vector) paare[i].elementAt(j);
          if (hvv.size() == 0) {
            str1 = str1 + "\nBoardsatz "+ (j+1) +" wird nicht gespielt";
            ok1 = true;
          }
          if (hvv.size() >1) {
            str = str +
              "\nBoardsatz "+(j+1)+" wird "+hvv.size()+ " mal gespielt: ";
            for (k=0; k<hvv.size(); k++) {
              Object[] obj = (Object[]) hvv.elementAt(k);
              str = str + "\n    Tisch "+obj[1]+" Runde "+obj[0];
            }
            ok2 = true;
          }
        }
        for (j=0; j<=maxpnr; j++) {
          hvv = (Vector) partner[i].elementAt(j);
          if (hvv.size() >1) {
            str2 = str2 +
              "\nMit Startnr. "+j+" wird "+hvv.size()+ " mal gespielt: ";
            for (k=0; k<hvv.size(); k++) {
              Object[] obj = (Object[]) hvv.elementAt(k);
              str2 = str2 + "\n    Tisch "+obj[1]+" Runde "+obj[0];
            }
            ok5 = true;
          }
        }
      }
      // Each finding clears ok and adds the number's text to the matching group.
      if (ok1) {
        ok = false;
        ok3 = true;
        warnstr = warnstr + "Paarnr: "+pnr[i]+"\n"+str1+"\n\n";
      }
      if (ok5) {
        ok = false;
        ok6 = true;
        warnstr2 = warnstr2 + "Paarnr: "+pnr[i]+"\n"+str2+"\n\n";
      }
      if (ok2) {
        ok = false;
        ok4 = true;
        errorstr = errorstr + "Paarnr: "+pnr[i]+"\n"+str+"\n\n";
      }
    }
    if (ok) {
      JOptionPane.showMessageDialog(null,
        "Keine Fehler gefunden", "MERLIN Movementüberprüfung",
        JOptionPane.INFORMATION_MESSAGE);
    }
    else {
      JPanel sp0 = new JPanel();
      if (ok3) {
        JPanel sp = new JPanel();
        JTextArea tf = new JTextArea("Warnungen:\n"+warnstr);
        sp.add(tf);
        JScrollPane scr = new JScrollPane(sp);
        scr.setPreferredSize(new Dimension(300, 300));
        sp0.add(scr);
      }
      if (ok6) {
        JPanel sp = new JPanel();
        JTextArea tf = new JTextArea("Warnungen (2):\n"+warnstr2);
        sp.add(tf);
        JScrollPane scr = new JScrollPane(sp);
        scr.setPreferredSize(new Dimension(300, 300));
        sp0.add(scr);
      }
      if (ok4) {
        JPanel sp = new JPanel();
        JTextArea tf = new JTextArea("Fehler:\n"+errorstr);
        sp.add(tf);
        JScrollPane scr = new JScrollPane(sp);
        scr.setPreferredSize(new Dimension(300, 300));
        sp0.add(scr);
      }
      // The report dialog is non-modal, so the editor stays usable; each group that has text gets
      // its own 300x300 scroll pane.
      JOptionPane oppane = new JOptionPane(sp0, JOptionPane.ERROR_MESSAGE);
      JDialog di = oppane.createDialog(null, "MERLIN Movementüberprüfung");
      di.setModal(false);
      di.show();
    }
  }

  /**
   * Builds a balance table for pair movements. For each pair and board set it finds where the pair
   * plays that set, then scores every play of the set against the pair, and shows the matrix in a
   * new internal frame on the parent's desktop.
   */
  private void testeboards() {
    int i, j, k, l;
    int maxboard = 0, maxanzboard = 0, maxpnr = 0;
    for (i=0; i<tische.size(); i++) {
      Vector hv = (Vector) tische.elementAt(i);
      for (j=0; j<hv.size(); j++) {
        Tischbelegung tb = (Tischbelegung) hv.elementAt(j);
        maxpnr = Math.max(maxpnr, tb.nord);
        maxpnr = Math.max(maxpnr, tb.ost);
        maxpnr = Math.max(maxpnr, tb.sued);
        maxpnr = Math.max(maxpnr, tb.west);
        maxboard = Math.max(maxboard, tb.boardsatz);
      }
    }
    // anzan[b] counts the plays of board set b with both North and East filled, and maxanz is the
    // largest count; board sets played at three tables give 3.
    int anzan[] = new int[maxboard+1];
    int pnr[] = new int[maxpnr+1];
    int balance[][] = new int[maxpnr+1][maxpnr+1];
    for (i=0; i<tische.size(); i++) {
      Vector hv = (Vector) tische.elementAt(i);
      for (j=0; j<hv.size(); j++) {
        Tischbelegung tb = (Tischbelegung) hv.elementAt(j);
        if (tb.nord >0 && tb.ost >0) {
          anzan[tb.boardsatz] ++;
          pnr[tb.nord] = tb.nord;
          pnr[tb.ost] = tb.ost;
        }
      }
    }
    int maxanz=0;
    for (i=0; i<=maxboard; i++) {
      maxanz = Math.max(maxanz, anzan[i]);
    }
    for (i=0; i<=maxpnr; i++) {
      if (pnr[i] >0) {
        int himmel = 0, rd=-1, ti=-1;
        for (j=0; j<=maxboard; j++) {

          // Tisch suchen, an dem das aktuelle Paar den Boardsatz j spielt
          Tischbelegung tb;
          // The search goes table by table and round by round, stopping at the first assignment
          // with board set j and pair i at North or East; setting k to the table count ends the
          // outer loop.
          k = 0;
          do {

            // Durch die Runden des Tisches wandern
            Vector hv = (Vector) tische.elementAt(k);
            l = 0;
            do {
              tb = (Tischbelegung) hv.elementAt(l);
              l++;
            } while (l < hv.size() && (tb.boardsatz != j || (tb.nord != i && tb.ost != i)));
            if (tb.boardsatz == j && (tb.nord ==i || tb.ost ==i)) {

              // Tisch, Boardnummer und Position gefunden
              rd = l-1;
              ti = k;
              k = tische.size();
            }
            else k++;
          } while (k < tische.size());

          // Richtung des Paares aus der zuletzt betrachteten Belegung
          himmel = 0;
          // If no assignment matched, tb is the last one examined, himmel stays 0 and board set j
          // adds nothing for pair i.
          if (tb.boardsatz == j && tb.nord ==i) himmel = 1;
          if (tb.boardsatz == j && tb.ost ==i) himmel = -1;
          // For each play of board set j, the pair's own opponent loses maxanz-1; at other tables
          // the pair in the opponent's seat gains 1 and the pair in i's seat loses 1. With maxanz
          // 3 and pair 1 North against 2, other tables 3 v 4 and 5 v 6: [1][2] gets −2, [1][4] and
          // [1][6] get +1, [1][3] and [1][5] get −1.
          for (k=0; k<tische.size(); k++) {
            Vector hv = (Vector) tische.elementAt(k);
            for (l=0; l<hv.size(); l++) {
              Tischbelegung tb1 = (Tischbelegung) hv.elementAt(l);
              if (tb1.boardsatz == j) {
                if (himmel ==1) {
                  if (tb1.nord == i) {
                    balance[i][tb1.ost] -= (maxanz-1);
                  }
                  else {
                    balance[i][tb1.ost] ++;
                    balance[i][tb1.nord] --;
                  }
                }
                if (himmel ==-1) {
                  if (tb1.ost == i) {
                    balance[i][tb1.nord] -= (maxanz-1);
                  }
                  else {
                    balance[i][tb1.nord] ++;
                    balance[i][tb1.ost] --;
                  }
                }
              }
            }
          }
        }
      }
    }
    // Pair numbers serve as grid positions: headings sit in row 0 and column 0, and cell
    // balance[i][j] sits at row i, column j.
    JPanel bp = new JPanel();
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    bp.setLayout(gridbag);
    bp.setBackground(java.awt.Color.white);
    c.fill = GridBagConstraints.HORIZONTAL;
    JLabel tll = new JLabel("Paar");
    tll.setBorder(BorderFactory.createCompoundBorder(
    BorderFactory.createMatteBorder(1,1,1,1, java.awt.Color.black),
    BorderFactory.createEmptyBorder(0,4,0,2)));
    c.gridx = 0;
    c.gridy = 0;
    gridbag.setConstraints(tll, c);
    bp.add(tll);
    for (i=0; i<=maxpnr; i++) {
      if (pnr[i] >0) {
        c.gridy = 0;
        c.gridx = pnr[i];
        JLabel tl = new JLabel(" "+pnr[i]);
        gridbag.setConstraints(tl, c);
        tl.setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createMatteBorder(1,1,1,1, java.awt.Color.black),
        BorderFactory.createEmptyBorder(0,4,0,2)));
        bp.add(tl);
        c.gridx = 0;
        c.gridy = pnr[i];
        JLabel tl1 = new JLabel(" "+pnr[i]);
        tl1.setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createMatteBorder(1,1,1,1, java.awt.Color.black),
        BorderFactory.createEmptyBorder(0,4,0,2)));
        gridbag.setConstraints(tl1, c);
        bp.add(tl1);
      }
    }
    for (i=0; i<=maxpnr; i++) {
      if (pnr[i] >0) {
        c.gridy = pnr[i];
        for (j=0; j<=maxpnr; j++) {
          if (pnr[j] >0) {
            c.gridx = pnr[j];
            JLabel ll = new JLabel(" "+balance[i][j]+"");
            ll.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createMatteBorder(1,1,1,1, java.awt.Color.black),
            BorderFactory.createEmptyBorder(0,4,0,2)));
            gridbag.setConstraints(ll, c);
            bp.add(ll);
          }
        }
      }
    }
    // The matrix opens in a resizable, closable internal frame on the parent's desktop.
    JInternalFrame fi = new JInternalFrame("Balance-Tabelle", true, true, true, true);
    fi.setContentPane(bp);
    fi.pack();
    parent.desk.add(fi);
    fi.setVisible(true);
  }

  /**
   * Writes the whole store of the current category to its ini file: first an int key
   * versiona*10+versionb (3 and 2 give 32), then the serialized vector. I/O errors are shown in a
   * dialog.
   */
  private void speicherpaardatei()
{
    String datn="";
    Vector spv = new Vector();
    if (art2 == 0) {
        datn = "ini/paar.move";
        spv = movedat.paar;
    }
    if (art2 == 1) {
        datn = "ini/ind.move";
        spv = movedat.individual;
    }
    if (art2 == 2) {
        datn = "ini/team.move";
        spv = movedat.team;
    }
    if (datn != "" && spv != null) {
        try
      {
      FileOutputStream fileout = new FileOutputStream
          (datn);
      ObjectOutputStream out = new ObjectOutputStream(fileout);
      out.writeInt(parent.parent.versiona*10+parent.parent.versionb);
      out.writeObject(spv);
      out.flush();
      out.close();
      } catch (IOException eo) {
      JOptionPane.showMessageDialog(null, eo.getMessage(),
          "Fehler beim Howelldaten speichern", JOptionPane.ERROR_MESSAGE);
    }
    }
}


  /**
   * Table model for one table that works directly on the Tischbelegung rows in tische at position
   * tischnummer; it keeps no copy, so every cell edit lands in the working data.
   */
  class RundenTableModel extends AbstractTableModel {

    java.util.Vector columnNames = new java.util.Vector();
    int tischnummer;

    /**
     * Column order follows art2: individual gets Runde, Nord, Süd, Ost, West, Board, the others
     * Runde, Nord, Ost, Board. The column numbers in getValueAt and setValueAt depend on this
     * order.
     */
    RundenTableModel(int tn) {
      columnNames.add("Runde");
      columnNames.add("Nord");
      if (art2 == 1) columnNames.add("Süd");
      columnNames.add("Ost");
      if (art2 == 1) columnNames.add("West");
      columnNames.add("Board");
      tischnummer = tn;
    }

    public int getColumnCount() {
      return columnNames.size();
    }

    public int getRowCount() {
      Vector hv = (Vector)tische.elementAt(tischnummer);
      return hv.size();
    }

    public String getColumnName(int col) {
      return (String) columnNames.elementAt(col);
    }

    /**
     * Column 0 shows the 1-based round (row+1). Board sets are stored 0-based and shown +1, so a
     * stored 2 appears as 3.
     */
    public Object getValueAt(int row, int col) {
      Vector hv = (Vector)tische.elementAt(tischnummer);
      Tischbelegung tb = (Tischbelegung) hv.elementAt(row);
      int help = row +1;
      if (art2 == 1) {
        if ( col == 1) help = tb.nord;
        if ( col == 2) help = tb.sued;
        if ( col == 3) help = tb.ost;
        if ( col == 4) help = tb.west;
        if ( col == 5) help = tb.boardsatz+1;
      }
      else {
        if ( col == 1) help = tb.nord;
        if ( col == 2) help = tb.ost;
        if ( col == 3) help = tb.boardsatz+1;
      }
      return new Integer(help);
    }

    /**
     * Every column yields an Integer, which selects the Integer editor; the lookup reads row 0, so
     * the table needs at least one round.
     */
    public Class getColumnClass(int c) {
      return getValueAt(0, c).getClass();
    }

    /**
     * The round column is derived from the row index and cannot be edited.
     */
    public boolean isCellEditable(int row, int col) {
        if (col == 0) return false;
        else return true;
    }

    /**
     * Reverses the getValueAt mapping and turns board input back to 0-based, so entering 3 stores
     * 2; fireTableCellUpdated then repaints the cell.
     */
    public void setValueAt(Object value, int row, int col) {
        Vector hv = (Vector)tische.elementAt(tischnummer);
        Tischbelegung tb = (Tischbelegung) hv.elementAt(row);
      if (art2 ==1) {
        if ( col == 1) tb.nord = ((Integer)value).intValue();
        if ( col == 2) tb.sued = ((Integer)value).intValue();
        if ( col == 3) tb.ost = ((Integer)value).intValue();
        if ( col == 4) tb.west = ((Integer)value).intValue();
        if ( col == 5) tb.boardsatz = ((Integer)value).intValue()-1;
      }
      else {
        if ( col == 1) tb.nord = ((Integer)value).intValue();
        if ( col == 2) tb.ost = ((Integer)value).intValue();
        if ( col == 3) tb.boardsatz = ((Integer)value).intValue()-1;
      }
      fireTableCellUpdated(row, col);
    }
  }
}
