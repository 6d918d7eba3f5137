import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

class HandGenerator extends JInternalFrame implements Serializable, ActionListener, Printable, PropertyChangeListener {

  Vector boards = new Vector();
  Vector haende = new Vector();
  JLabel[] nord;

  JLabel bnrlabel;
  JLabel gefahrlabel;
  JLabel teilerlabel;
  ImageIcon pikimage;
  ImageIcon coeurimage;
  ImageIcon karoimage;
  ImageIcon treffimage;
  JTextField tname;
  JTextField tdatum;
  JTextField tklasse;
  WholeNumberField tdurchgang;

  WholeNumberField tbnr0;
  WholeNumberField tbnr1;

  int kennung;
  public int maxbd;
  int ret;
  Object[] vertd;
  PaarDurchgangNeu5 pdhelp;
  JInternalFrame bdframe;

  Object tbnr0l;   // Label oder Radiobutton: Boardausgabe / Verteilungen
  JLabel tbnr1l;



  int firstbnr = 0;
  int showfirstbnr = 0;

  boolean neumodus;
  int session;
  boolean boardmodus;
  int aktbd;

  boolean ausgabemodus;
  int printseg;
  Vector<Integer>[] turboards;




  private JPanel gettitelpane() {
    JPanel tip = new JPanel();
    if (vertd == null) {
      vertd = new Object[5];
      vertd[0] = "";
      vertd[1] = "";
      vertd[2] = "";
      vertd[3] = "0";
      vertd[4] = "";
    }
    tname = new JTextField((String) vertd[0], 20);
    tklasse = new JTextField((String) vertd[2], 20);
    tdatum = new JTextField((String) vertd[1], 7);
    // Integer.parseInt throws NumberFormatException on an empty string, so an empty Durchgang is
    // read as 0.
    if (vertd[3].equals("")) {
      vertd[3] = "0";
    }
    tdurchgang = new WholeNumberField(Integer.parseInt((String) vertd[3]), 6);
    // Default range shown 1-based: with firstbnr 0, showfirstbnr 0 and maxbd 24 the fields read 1
    // and 24.
    tbnr0 = new WholeNumberField((firstbnr + showfirstbnr + 1), 6);
    tbnr1 = new WholeNumberField((maxbd + firstbnr + showfirstbnr), 6);
    tbnr1.addFocusListener(new FocusAdapter() {

      public void focusLost(FocusEvent e
          ) {
        // A start of 0 with kennung 0 turns the upper field into a count of board slips, so the
        // upper bound is clamped to haende.size() only in the other cases.
        if ((tbnr0.getValue() != 0 || kennung != 0) && (tbnr1.getValue() > haende.size())) {
          tbnr1.setValue(haende.size());
        }

      }
    });
    tbnr0.addFocusListener(new FocusAdapter() {

      public void focusLost(FocusEvent e
          ) {
        // With kennung 0 a start of 0 switches to count mode; otherwise 0 is raised to 1 so board
        // numbers stay 1-based.
        if (tbnr0.getValue() == 0) {
          if (kennung == 0) {
            tbnr1l.setText("Anzahl Boardzettel:");
          } else {
            tbnr0.setValue(1);
            tbnr1l.setText("bis Boardnr.:");
          }
        } else {
          tbnr1l.setText("bis Boardnr.:");


        }

      }
    });


    ButtonGroup bdmodg = new ButtonGroup();
    // tbnr0l is a radio button only when the print segment has boards, else a label; every later
    // cast must use this same emptiness test or it throws ClassCastException.
    if (!turboards[printseg].isEmpty()) {
      tbnr0l = new JRadioButton("Boardnummern ab: ");

      tbnr1l = new JLabel("                                     bis: ");
      bdmodg.add((JRadioButton) tbnr0l);
      ((JRadioButton) tbnr0l).addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent ae) {
          if (((JRadioButton) ae.getSource()).isSelected()) {
            ausgabemodus = false;
          } else {
            ausgabemodus = true;
          }
        }
      });
    } else {
      tbnr0l = new JLabel("ab Boardnr.: ");
      tbnr1l =
        new JLabel("bis Boardnr.: ");
    }

    // Set after the labels are built so it overrides the default text in both branches.
    if (kennung == 0) {
      tbnr1l.setText("Anzahl Boardzettel:");

    }


    JPanel tih1p = new JPanel();
    tih1p.setLayout(new GridLayout(0, 1));
    tih1p.add(new JLabel("Turniername"));
    tih1p.add(tname);
    tih1p.add(new JLabel("Klasse"));
    tih1p.add(tklasse);

    if (turboards[printseg].isEmpty()) {
      tih1p.add((JLabel) tbnr0l);
    } else {
      tih1p.add((JRadioButton) tbnr0l);
    }
    tih1p.add(tbnr1l);






    JPanel tih2p = new JPanel();
    tih2p.setLayout(new GridLayout(0, 1));
    tih2p.add(new JLabel("Turnierdatum"));
    tih2p.add(tdatum);
    tih2p.add(new JLabel("Durchgang"));
    tih2p.add(tdurchgang);
    tih2p.add(tbnr0);
    tih2p.add(tbnr1);

    if (!turboards[printseg].isEmpty()) {
      ((JRadioButton) tbnr0l).addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent ae) {
          if (((JRadioButton) ae.getSource()).isSelected()) {
            ausgabemodus = false;
          } else {
            ausgabemodus = true;
          }
        }
      });

      JRadioButton rbdnrselect = new JRadioButton("alle Verteilungen von ", true);
      bdmodg.add(rbdnrselect);
      // Matches the initial selection of rbdnrselect, which is created already selected.
      ausgabemodus = true;




      JComboBox srlrvtsession;
      srlrvtsession = new JComboBox();
      for (int i = 1; i <= turboards.length; i++) {
        srlrvtsession.addItem("Segment " + i);
      }
      // The second call decides the shown segment. Both run before the listener below is added, so
      // neither changes printseg.
      srlrvtsession.setSelectedIndex(session - 1);
      srlrvtsession.setSelectedIndex(printseg);

      srlrvtsession.addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent e) {
           printseg = ((JComboBox) e.getSource()).getSelectedIndex();
        }
      });
      tih1p.add(rbdnrselect);
      tih2p.add(srlrvtsession);

      rbdnrselect.addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent ae) {
          if (((JRadioButton) ae.getSource()).isSelected()) {
            ausgabemodus = true;
          } else {
            ausgabemodus = false;
          }
        }
      });




    }
    tip.add(tih1p);
    tip.add(tih2p);

    return tip;
  }

  private JPanel getboardpanel() {


    JPanel nordpane = new JPanel();
    nordpane.setBackground(new Color(191, 223, 191));
    nordpane.setLayout(new GridLayout(0, 1));
    JPanel ostpane = new JPanel();
    ostpane.setLayout(new GridLayout(0, 1));
    ostpane.setBackground(new Color(191, 223, 191));
    JPanel westpane = new JPanel();
    westpane.setLayout(new GridLayout(0, 1));
    westpane.setBackground(new Color(191, 223, 191));
    JPanel suedpane = new JPanel();
    suedpane.setLayout(new GridLayout(0, 1));
    suedpane.setBackground(new Color(191, 223, 191));

    // Index layout: 0-3 Nord, 4-7 Ost, 8-11 Süd, 12-15 West, each in the suit order Pik, Coeur,
    // Karo, Treff. The texts are placeholders until a board is shown.
    nord = new JLabel[16];
    nord[0] = new JLabel("AKDB1098765432", pikimage, SwingConstants.LEFT);
    nord[1] = new JLabel(" -", coeurimage, SwingConstants.LEFT);
    nord[2] = new JLabel(" -", karoimage, SwingConstants.LEFT);
    nord[3] = new JLabel(" -", treffimage, SwingConstants.LEFT);
    nord[4] = new JLabel(" -", pikimage, SwingConstants.LEFT);
    nord[5] = new JLabel("AKDB1098765432", coeurimage, SwingConstants.LEFT);
    nord[6] = new JLabel(" -", karoimage, SwingConstants.LEFT);
    nord[7] = new JLabel(" -", treffimage, SwingConstants.LEFT);
    nord[8] = new JLabel(" -", pikimage, SwingConstants.LEFT);
    nord[9] = new JLabel(" -", coeurimage, SwingConstants.LEFT);
    nord[10] = new JLabel("AKDB1098765432", karoimage, SwingConstants.LEFT);
    nord[11] = new JLabel(" -", treffimage, SwingConstants.LEFT);
    nord[12] = new JLabel(" -", pikimage, SwingConstants.LEFT);
    nord[13] = new JLabel(" -", coeurimage, SwingConstants.LEFT);
    nord[14] = new JLabel(" -", karoimage, SwingConstants.LEFT);
    nord[15] = new JLabel("AKDB1098765432", treffimage, SwingConstants.LEFT);
    nordpane.add(new JLabel("Nord", SwingConstants.LEFT));
    nordpane.add(this.nord[0]);
    nordpane.add(this.nord[1]);
    nordpane.add(this.nord[2]);
    nordpane.add(this.nord[3]);

    ostpane.add(new JLabel("Ost", SwingConstants.LEFT));
    ostpane.add(this.nord[4]);
    ostpane.add(this.nord[5]);
    ostpane.add(this.nord[6]);
    ostpane.add(this.nord[7]);

    westpane.add(new JLabel("West", SwingConstants.LEFT));
    // West takes 12-15 and Süd 8-11, so the panel order differs from the index order.
    westpane.add(this.nord[12]);
    westpane.add(this.nord[13]);
    westpane.add(this.nord[14]);
    westpane.add(this.nord[15]);

    suedpane.add(new JLabel("Süd", SwingConstants.LEFT));
    suedpane.add(this.nord[8]);
    suedpane.add(this.nord[9]);
    suedpane.add(this.nord[10]);
    suedpane.add(this.nord[11]);

    JPanel centerpane = new JPanel();
    centerpane.setLayout(new GridLayout(0, 1));
    centerpane.setBackground(new Color(159, 191, 159));
    JLabel bnrl = new JLabel("Boardnr.", SwingConstants.CENTER);
    bnrlabel = new JLabel("1", SwingConstants.CENTER);
    centerpane.add(new JLabel(""));
    centerpane.add(bnrl);
    centerpane.add(bnrlabel);
    centerpane.add(new JLabel(""));


    JPanel teilerpane = new JPanel();
    teilerpane.setLayout(new GridLayout(0, 1));
    JPanel gefahrpane = new JPanel();
    gefahrpane.setLayout(new GridLayout(0, 1));
    JLabel gefahrl = new JLabel("Gefahr");
    JLabel teilerl = new JLabel("Teiler");
    gefahrlabel = new JLabel("Keiner");

    teilerlabel = new JLabel("Nord");
    gefahrpane.add(new JLabel(""));
    gefahrpane.add(gefahrl);
    gefahrpane.add(gefahrlabel);
    gefahrpane.add(new JLabel(""));
    teilerpane.add(new JLabel(""));
    teilerpane.add(teilerl);
    teilerpane.add(teilerlabel);
    teilerpane.add(new JLabel(""));

    JPanel boardpane = new JPanel();
    JPanel leerpane1 = new JPanel();
    JPanel leerpane2 = new JPanel();
    leerpane1.setLayout(new BorderLayout());
    leerpane2.setLayout(new BorderLayout());
    addbut("Vor", "Boardnr +1", "bnrplus", leerpane2);
    addbut("Rueck", "Boardnr -1", "bnrminus", leerpane1);

    nordpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), nordpane.getBorder()));
    ostpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), ostpane.getBorder()));
    suedpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), suedpane.getBorder()));
    westpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), westpane.getBorder()));

    teilerpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0), teilerpane.getBorder()));
    gefahrpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0), gefahrpane.getBorder()));
    // Filled row by row: Teiler, Nord, Gefahr / West, center, Ost / Rueck, Süd, Vor.
    boardpane.setLayout(new GridLayout(3, 3));
    boardpane.add(teilerpane);
    boardpane.add(nordpane);
    boardpane.add(gefahrpane);
    boardpane.add(westpane);
    boardpane.add(centerpane);
    boardpane.add(ostpane);
    boardpane.add(leerpane1);
    boardpane.add(suedpane);
    boardpane.add(leerpane2);
    // Doppelklick links: Board waehlen, Doppelklick rechts: Fenster ausblenden
    boardpane.addMouseListener(new MouseAdapter() {

      public void mouseClicked(MouseEvent e) {
        // This prints the field ret; the ret declared inside the try below is a separate local.
        System.out.println(ret + " Maus " + e.getClickCount() + " Links: " + SwingUtilities.isLeftMouseButton(e) + "BDNR: " + bnrlabel.getText());
        if (e.getClickCount() == 2) {
          if (SwingUtilities.isLeftMouseButton(e)) {
            // Requires bnrlabel to hold a plain integer, or NumberFormatException escapes this
            // handler uncaught.
            int bnr = Integer.parseInt(bnrlabel.getText());
            try {
              // Cancel returns null, and Integer.parseInt(null) throws NumberFormatException,
              // which the catch below absorbs.
              int ret = Integer.parseInt(JOptionPane.showInputDialog("Board ?"));
              // By default the entered board number maps to a 0-based index, e.g. 5 gives 4.
              int hret = ret - 1;
              int bnrh = bnr;
              if (!neumodus) {
                // Reading element 0 requires pdhelp.boards to hold at least one board with a
                // nested entry; an empty vector throws ArrayIndexOutOfBoundsException, which is
                // not caught.
                Vector bd = (Vector) pdhelp.boards.elementAt(0);
                Vector bda = (Vector) bd.elementAt(0);
                Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0);
                if (!boardmodus) {
                  // Looks up the entry whose nord value equals the number entered; if several
                  // match, the last one wins, and with no match the ret-1 index stays.
                  for (int i = 0; i < pdhelp.boards.size(); i++) {
                    bd = (Vector) pdhelp.boards.elementAt(i);
                    bda = (Vector) bd.elementAt(0);
                    an0 = (Boardzettelanschrift) bda.elementAt(0);
                    if (an0.nord == ret) {
                      hret = i;
                      bnrh = an0.nord;
                      System.out.println(ret + " gefundne von " + hret);
                    }
                  }

                }
              }
              // Redraws only when the index actually changes.
              if (hret != aktbd) {
                aktbd = hret;
                showboard(aktbd);
              }
            } catch (HeadlessException | NumberFormatException eee) {
              eee.printStackTrace();
            }
          }
          // A right double-click hides the board frame instead of choosing a board.
          if (SwingUtilities.isRightMouseButton(e)) {
            bdframe.setVisible(false);

          }
        }

      }
    });
    return boardpane;
  }

}
