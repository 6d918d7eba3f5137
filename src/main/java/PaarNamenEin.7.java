import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

class PaarNamenEin extends JInternalFrame {
  PaarTurnierFenster parent;
  int aktklasse;
  boolean namenchanged;
  Vector[] gruppe;
  Vector namen;
  Font f2 = new Font("Arial", 0, 18);
  int[] change;
  NameListeNeu2 dummliste;
  PaarField[] nr;
  JTextField[] sp1, sp2, sp3;
  JTextField[] dbv1, dbv2, dbv3;
  JTextField[] bemerk;
  JCheckBox[] ebu;
  StatusField[] sp1stat, sp2stat, sp3stat;
  KlasseNeu klasse;
  Color col7 = new Color(230, 255, 255);
  boolean anredeflag;
  Vector<Integer> namenist;
  Vector gesamtstand;
  DezimalField tsw, tfw;
  Vector rn;
  int gesamtmodus=0;

  /**
   * Averages player strengths over all numbered pairs into tsw. index[k] / 100 selects the row in
   * gesamtstand, and 0 means no entry. Row element 0 holds {result, count, sum}.
   */
  private void setstaerke() {
    int summegesamt = 0, summevongesamt = 0;
    for (int i = 0; i < gruppe.length; i++) {
      Vector hv = gruppe[i];
      for (int j = 0; j < hv.size(); j++) {
        NameListeNeu2 n = (NameListeNeu2) hv.elementAt(j);
        if (n.nummer > 0) {
          if (n.index[0] / 100 > 0 && n.index[1] / 100 > 0 &&
              n.index[0] / 100 < gesamtstand.size() &&
              n.index[1] / 100 < gesamtstand.size()) {
            Vector s0 = (Vector) gesamtstand.elementAt(n.index[0] / 100);
            Vector s1 = (Vector) gesamtstand.elementAt(n.index[1] / 100);
            Object[] ob0 = (Object[]) s0.elementAt(0);
            Object[] ob1 = (Object[]) s1.elementAt(0);
            int summe0 = ((Integer) ob0[2]).intValue();
            int summe1 = ((Integer) ob1[2]).intValue();
            int summetur0=0,summetur1=0;
            int summevon0 = ( (Integer) ob0[1]).intValue();
            int summevon1 = ( (Integer) ob1[1]).intValue();
            int summeerg0 = ( (Integer) ob0[0]).intValue();
            int summeerg1 = ( (Integer) ob1[0]).intValue();
            // A player with a count of 0 gets 5000. Otherwise strength is result * 1000 / count,
            // e.g. 240 / 48 gives 5000.
            float help1 = 5000;
            if (summevon0 > 0)
              help1 = ((float) summeerg0 * 1000) / ((float) summevon0);
            float help2 = 5000;
            if (summevon1 > 0)
              help2 = ( (float) summeerg1 * 1000) / ( (float) summevon1);
            // The pair value is the rounded mean of both players, e.g. 4800 and 5200 give 5000.
            int sumh = Math.round(((float) (help1 + help2)) / 2);
            // With non-negative sums, the pair counts when either player's sum is positive.
            if (summe0 * 100 + summe1 > 0) {
              summegesamt += sumh;
              summevongesamt++;
            }
          }
          else {
            if (n.index[0] / 100 > 0 && n.index[0] / 100 < gesamtstand.size()) {
              Vector s0 = (Vector) gesamtstand.elementAt(n.index[0] / 100);
              Object[] ob0 = (Object[]) s0.elementAt(0);
              int summe0 = ( (Integer) ob0[2]).intValue();
              int summetur0=0;
              int summevon0 = ( (Integer) ob0[1]).intValue();
              int summeerg0 = ( (Integer) ob0[0]).intValue();
              int sumh = Math.round(((float) summeerg0) * 1000 /
                                    ((float) summevon0));
              if (summe0 > 0) {
                summegesamt += sumh;
                summevongesamt++;
              }
            }
            if (n.index[1] / 100 > 0 && n.index[1] / 100 < gesamtstand.size()) {
              Vector s1 = (Vector) gesamtstand.elementAt(n.index[1] / 100);
              Object[] ob1 = (Object[]) s1.elementAt(0);
              int summe1 = ( (Integer) ob1[2]).intValue();
              int summetur1=0;
              int summevon1 = ( (Integer) ob1[1]).intValue();
              int summeerg1 = ( (Integer) ob1[0]).intValue();
              int sumh = Math.round(((float) summeerg1) * 1000 /
                                    ((float) summevon1));
              if (summe1 > 0) {
                summegesamt += sumh;
                summevongesamt++;
              }
            }
            if ( (n.index[0] / 100 == 0 && n.index[1] / 100 == 0) ||
                 (n.index[0] / 100 > 0
                  && n.index[0] / 100 >= gesamtstand.size() &&
                  n.index[1] / 100 == 0) ||
                 ( (n.index[1] / 100 > 0)
                   && n.index[1] / 100 >= gesamtstand.size() &&
                   n.index[0] / 100 == 0)) {
            }
          }
        }
      }
    }
    // If nothing was counted, 0f / 0 is NaN and Math.round yields 0.
    tsw.setValue(Math.round( (float) summegesamt / summevongesamt));
    // tfw is average * 2 / 100, e.g. 5000 gives 100. It is set only when gesamtmodus is 1.
    if (gesamtmodus==1) tfw.setValue(Math.round( (float) summegesamt * 2 / summevongesamt/100));
  }

  /**
   * Copies an entry. The punkte arrays, the einzel inner vectors and dummy get new containers, but
   * their elements are shared. next is copied as a reference.
   */
  public NameListeNeu2 clonenamen(NameListeNeu2 nh) {
    NameListeNeu2 n = new NameListeNeu2(nh.anzspieler);
    n.nummer = nh.nummer;
    n.anzspieler = nh.anzspieler;
    n.nralt = nh.nralt;
    n.index[0] = nh.index[0];
    n.index[1] = nh.index[1];
    n.index[2] = nh.index[2];
    n.dbvnr[0] = nh.dbvnr[0];
    n.dbvnr[1] = nh.dbvnr[1];
    n.dbvnr[2] = nh.dbvnr[2];
    n.ehepaar = nh.ehepaar;
    n.cp = nh.cp;
    n.spielername[0] = nh.spielername[0];
    n.spielername[1] = nh.spielername[1];
    n.spielername[2] = nh.spielername[2];
    Vector hv = new Vector();
    for (int i2 = 0; i2 < nh.punkte.size(); i2++) {
      hv.add( ( (Object[]) nh.punkte.elementAt(i2)).clone());
    }
    n.punkte = hv;
    Vector hv1 = new Vector();
    for (int i2 = 0; i2 < nh.einzel.size(); i2++) {
      Vector hv2 = (Vector) ( ( (Vector) nh.einzel.elementAt(i2)).clone());
      hv1.add(hv2);
    }
    n.einzel = hv1;
    n.wertung = nh.wertung;
    n.bonus = nh.bonus;
    n.next = nh.next;
    n.mnr = nh.mnr;
    n.bemerkungen = nh.bemerkungen;
    n.dummy = (Vector) ( (Vector) nh.dummy.clone());
    return n;
  }

  public void aufr() { // aufräumen
    JPanel mes = new JPanel();
    Object[] op = new Object[2];
    op[0] = "Aufräumen";
    op[1] = "Abbruch";
    int modus = 0;
    JRadioButton rb1 = new JRadioButton("Zwischenspeicher (F5) löschen", true);
    JRadioButton rb2 = new JRadioButton("\"Versteckte\" Namen löschen");
    JRadioButton rb3 = new JRadioButton("Nicht verwendete Paar-Nr. löschen");
    JRadioButton rb4 = new JRadioButton("Alle Namen löschen");
    ButtonGroup bg = new ButtonGroup();
    bg.add(rb1);
    bg.add(rb2);
    bg.add(rb3);
    bg.add(rb4);
    GridBagLayout gb = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    mes.setLayout(gb);
    // This option depends on movestat of round 1. Rounds are stored from index 1.
    rb3.setEnabled( ( (PaarDurchgangNeu3) klasse.paardurchgang.elementAt(1)).
                   movestat);
    rb2.setEnabled(rn.size() > 0);
    JLabel l0 = new JLabel("Namenseingabe aufräumen");
    l0.setFont(f2);
    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth = 2;
    c.anchor = c.CENTER;
    c.insets = new Insets(0, 5, 5, 5);
    gb.setConstraints(l0, c);
    mes.add(l0);
    c.gridx = 0;
    c.gridy = 2;
    c.gridwidth = 1;
    c.insets = new Insets(0, 5, 0, 5);
    c.anchor = c.WEST;
    gb.setConstraints(rb1, c);
    mes.add(rb1);
    JLabel l1 = new JLabel(
        "Löscht den Zwischenspeicher, der beim Kopieren von Einträgen mittels F5, F6 oder F7 verwendet wird.");
    c.gridx = 1;
    c.gridy = 2;
    c.anchor = c.WEST;
    gb.setConstraints(l1, c);
    mes.add(l1);
    c.gridx = 0;
    c.gridy = 3;
    gb.setConstraints(rb2, c);
    mes.add(rb2);
    JLabel l2 = new JLabel(
        "Leer den Hintergrundspeicher mit eingegebenen aber nicht mehr verwendeten Namen.");
    c.gridx = 1;
    c.gridy = 3;
    c.anchor = c.WEST;
    gb.setConstraints(l2, c);
    mes.add(l2);
    c.gridx = 0;
    c.gridy = 4;
    gb.setConstraints(rb3, c);
    mes.add(rb3);
    JLabel l3 = new JLabel(
        "Löscht alle Namensfelder der im Turnier nicht verwendeten Startnummern.");
    c.gridx = 1;
    c.gridy = 4;
    c.anchor = c.WEST;
    gb.setConstraints(l3, c);
    mes.add(l3);
    Component stru = Box.createVerticalStrut(10);
    c.gridx = 0;
    c.gridy = 5;
    gb.setConstraints(stru, c);
    mes.add(stru);
    c.gridx = 0;
    c.gridy = 6;
    c.insets = new Insets(0, 5, 5, 5);
    gb.setConstraints(rb4, c);
    mes.add(rb4);
    JLabel l4 = new JLabel(
        "Löscht alle Nameneingaben, sowie die Zwischenspeicher und die nicht verwendeten Paarnummern.");
    c.gridx = 1;
    c.gridy = 6;
    c.anchor = c.WEST;
    gb.setConstraints(l4, c);
    mes.add(l4);
    int ret = JOptionPane.showOptionDialog(parent.desk, mes, "", 0,
        JOptionPane.QUESTION_MESSAGE, null, op, op[0]
        );
    // Modus bits: 1 clears the F5 buffer, 2 the hidden names, 4 unused pair numbers. 7 sets all
    // three, so "all names" also runs every other step below.
    if (rb1.isSelected())
      modus = 1;
    if (rb2.isSelected())
      modus = 2;
    if (rb3.isSelected())
      modus = 4;
    if (rb4.isSelected())
      modus = 7;
    // The radio state is read in every case, but nothing changes unless the first option was
    // chosen. Closing the dialog returns -1.
    if (ret == 0) { // aufräumen ausführen
      if (modus == 7) {
        // Deleting all names needs a second confirmation, and anything but Yes aborts the whole
        // cleanup.
        int reta = JOptionPane.showInternalConfirmDialog(parent.desk,
            "sollen wirklich alle eingegebenen Namen gelöscht werden?",
            "Merlin - Sicherheitsabfrage", JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE);
        if (reta != JOptionPane.YES_OPTION) {
          return;
        }
      }
      if ( (modus & 4) == 4) { // nicht verwendete Paarnummern entfernen
        Vector pnrlist = new Vector();
        boolean clear = false;
        for (int dg = 1; dg <= klasse.durchgaenge; dg++) {
          PaarDurchgangNeu3 durchgang = (PaarDurchgangNeu3) klasse.
              paardurchgang.elementAt(dg);
          if (durchgang.movestat) {
            clear = true;
            for (int i = 0; i < durchgang.boards.size(); i++) {
              Vector bd = (Vector) durchgang.boards.elementAt(i);
              // Element 0 of each board vector is skipped, so only entries from index 1 on are
              // scanned.
              for (int j = 1; j < bd.size(); j++) {
                Boardzettelanschrift2 an = (Boardzettelanschrift2) bd.
                    elementAt(j);
                // Table entries with prozentflagnord 3 or 5 do not count as use of a pair number.
                if (an.prozentflagnord != 3 && an.prozentflagnord != 5) {
                  if (an.nord > 0 &&
                      (pnrlist.indexOf(new Integer(an.nord)) < 0))
                    pnrlist.add(new Integer(an.nord));
                  if (an.ost > 0 && (pnrlist.indexOf(new Integer(an.ost)) < 0))
                    pnrlist.add(new Integer(an.ost));
                  if (an.sued > 0 &&
                      (pnrlist.indexOf(new Integer(an.sued)) < 0))
                    pnrlist.add(new Integer(an.sued));
                  if (an.west > 0 &&
                      (pnrlist.indexOf(new Integer(an.west)) < 0))
                    pnrlist.add(new Integer(an.west));
                }
              }
            }
          }
        }
        // If no round has movestat set, pnrlist was never filled and nothing is removed.
        if (clear) {
          int last = gruppe.length - 1;
          // Groups and entries are walked backwards so removals never shift an element that has
          // not been visited yet.
          for (int i = gruppe.length - 1; i >= 0; i--) {
            Vector vh = gruppe[i];
            for (int j = vh.size() - 1; j >= 0; j--) {
              NameListeNeu2 nl = (NameListeNeu2) vh.elementAt(j);
              if (nl.nummer > 0 &&
                  !pnrlist.contains(new Integer(nl.nummer))) {
                // Entry positions encode pair numbers (group * 100 + position, e.g. 203 is group
                // 2, position 3), so an unused entry that is not last is blanked in place;
                // removing it would shift the numbers of the entries after it.
                if (j < vh.size() - 1) {
                  for (int k = 0; k < 3; k++) {
                    // DBV numbers are released only when aktklasse > 0. Non-numeric entries make
                    // parseInt throw, and those are ignored.
                    if (!nl.dbvnr[k].equals("") && aktklasse > 0) {
                      try {
                        Integer dbvnrh = Integer.parseInt(nl.dbvnr[k]);
                        parent.dbvnrliste.remove(dbvnrh);
                      }
                      catch (Exception e) {}
                    }
                    if (nl.index[k] > 0)
                      namenist.remove(new Integer(nl.index[k]));
                    nl.spielername[k] = "";
                    nl.index[k] = 0;
                    nl.dbvnr[k] = "";
                  }
                  nl.bemerkungen = "";
                  nl.ehepaar = false;
                  int hi = 0;
                  // The row lookup must run before nummer is zeroed below, since it matches rows
                  // by that number.
                  while (hi < nr.length && nr[hi].getValue() != nl.nummer)
                    hi++;
                  nl.nummer = 0;
                  nr[hi].setValue(0);
                  nr[hi].setVisible(false);
                  sp1[hi].setVisible(false);
                  sp2[hi].setVisible(false);
                  sp3[hi].setVisible(false);
                  sp1stat[hi].setVisible(false);
                  sp2stat[hi].setVisible(false);
                  sp3stat[hi].setVisible(false);
                  dbv1[hi].setVisible(false);
                  dbv2[hi].setVisible(false);
                  dbv3[hi].setVisible(false);
                  ebu[hi].setVisible(false);
                  bemerk[hi].setVisible(false);
                  namenchanged = true;
                }
                else {
                  // The last entry can be removed outright. Because j runs downward, the next pass
                  // sees the new last entry, so a trailing run of unused numbers is dropped
                  // entirely.
                  vh.remove(nl);
                  int hi = 0;
                  for (int k = 0; k < 3; k++) {
                    if (!nl.dbvnr[k].equals("") && aktklasse > 0) {
                      try {
                        Integer dbvnrh = Integer.parseInt(nl.dbvnr[k]);
                        parent.dbvnrliste.remove(dbvnrh);
                      }
                      catch (Exception e) {}
                    }
                    if (nl.index[k] > 0)
                      namenist.remove(new Integer(nl.index[k]));
                  }
                  while (hi < nr.length && nr[hi].getValue() != nl.nummer)
                    hi++;
                  nr[hi].setValue(0);
                  nr[hi].setVisible(false);
                  sp1[hi].setVisible(false);
                  sp2[hi].setVisible(false);
                  sp3[hi].setVisible(false);
                  dbv1[hi].setVisible(false);
                  dbv2[hi].setVisible(false);
                  dbv3[hi].setVisible(false);
                  sp1stat[hi].setVisible(false);
                  sp2stat[hi].setVisible(false);
                  sp3stat[hi].setVisible(false);
                  ebu[hi].setVisible(false);
                  bemerk[hi].setVisible(false);
                  namenchanged = true;
                }
              }
            }
            boolean grok = false;
            for (int j = 0; j < vh.size(); j++)
              grok |= ( ( (NameListeNeu2) vh.elementAt(j)).nummer > 0);
            // Only a trailing group with no numbered entry is cleared, and last then moves down.
            // Empty groups in the middle stay, because pn / 100 must still select the right group.
            if (i == last && !grok) {
              vh.clear();
              last--;
            }
          }
        }
      }
      if (modus == 7) { // alle Namen löschen
        for (int i = 0; i < sp1.length; i++) {
          sp1[i].setText("");
          sp2[i].setText("");
          sp3[i].setText("");
          dbv1[i].setText("");
          dbv2[i].setText("");
          dbv3[i].setText("");
          sp1[i].setBackground(Color.white);
          sp2[i].setBackground(Color.white);
          sp3[i].setBackground(Color.white);
          sp1stat[i].setStatus(col7, -1);
          sp2stat[i].setStatus(col7, -1);
          sp3stat[i].setStatus(col7, -1);
          bemerk[i].setText("");
          ebu[i].setSelected(false);
          int pn = nr[i].getValue();
          // Splits the row's pair number into group and position, e.g. 203 gives
          // gruppe[2].elementAt(3).
          NameListeNeu2 nl = (NameListeNeu2) gruppe[pn / 100].elementAt(pn % 100);
          for (int k = 0; k < 3; k++) {
            if (!nl.dbvnr[k].equals("") && aktklasse > 0) {
              try {
                Integer dbvnrh = Integer.parseInt(nl.dbvnr[k]);
                parent.dbvnrliste.remove(dbvnrh);
              }
              catch (Exception e) {}
            }
            nl.spielername[k] = "";
            nl.index[k] = 0;
            nl.dbvnr[k] = "";
          }
          nl.bemerkungen = "";
          nl.ehepaar = false;
        }
        namenist.clear();
      }
      if ( (modus & 2) == 2) {
        // The count is reported only when there was something to delete.
        if (rn.size() > 0)
          JOptionPane.showInternalMessageDialog(parent.desk,
              rn.size() + " intern gespeicherte Namen gelöscht.",
              "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
        rn.clear();
      }
      if ( (modus & 1) == 1) {
        dummliste.spielername[0] = "";
        dummliste.spielername[1] = "";
        dummliste.spielername[2] = "";
        dummliste.index[0] = 0;
        dummliste.index[1] = 0;
        dummliste.index[2] = 0;
        dummliste.ehepaar = false;
        dummliste.dbvnr[0] = "";
        dummliste.dbvnr[1] = "";
        dummliste.dbvnr[2] = "";
        dummliste.bemerkungen = "";
      }
      // Strength is recalculated after any cleanup, because the names it reads may have changed.
      setstaerke();
    }
  }


  /**
   * Builds the name shown at sorted position i (change[i] indexes namen). The surname is widened
   * only if it collides with the neighbour at i - 1 or i + 1.
   */
  public String vergleichenamen(int i, String strh) {
    String st = strh;
    Adressenneu2 adr2 = (Adressenneu2) namen.elementAt(change[i]);
    if (namen.size() > 1) {
      String stt1 = "", stt2 = "";
      String stt12 = "", stt22 = "";
      if (i > 0) {
        Adressenneu2 adrt1 = (Adressenneu2) namen.elementAt(change[i - 1]);
        if (anredeflag)
          stt1 = adrt1.anrede + " ";
        if (adrt1.titel.length() > 0) {
          if (adrt1.vorname.length() > 0)
            stt12 = stt1 + adrt1.titel + adrt1.vorname.substring(0, 1) + ". " +
                adrt1.name;
          else
            stt12 = stt1 + adrt1.titel + " " + adrt1.name;
          stt1 = stt1 + adrt1.titel + " " + adrt1.name;
        }
        else {
          if (adrt1.vorname.length() > 0)
            stt12 = stt1 + adrt1.vorname.substring(0, 1) + ". " + adrt1.name;
          else
            stt12 = stt1 + adrt1.name;
          stt1 = stt1 + adrt1.name;
        }
      }
      if (i < change.length - 1) {
        Adressenneu2 adrt2 = (Adressenneu2) namen.elementAt(change[i + 1]);
        if (anredeflag)
          stt2 = adrt2.anrede + " ";
        if (adrt2.titel.length() > 0) {
          if (adrt2.vorname.length() > 0)
            stt22 = stt2 + adrt2.titel + adrt2.vorname.substring(0, 1) + ". " +
                adrt2.name;
          else
            stt22 = stt2 + adrt2.titel + " " + adrt2.name;
          stt2 = stt2 + adrt2.titel + " " + adrt2.name;
        }
        else {
          if (adrt2.vorname.length() > 0)
            stt22 = stt2 + adrt2.vorname.substring(0, 1) + ". " + adrt2.name;
          else
            stt22 = stt2 + adrt2.name;
          stt2 = stt2 + adrt2.name;
        }
      }
      String stv = st + adr2.name;

      // On a collision with a first name present and naueber below 2, the initial form "A. Name"
      // is used. The full first name is used when naueber is 1 or the initial form also collides.
      // With naueber at 2 or more, only the surname is shown.
      if ( (stv.equals(stt1) || stv.equals(stt2)) && adr2.vorname.length() > 0 &&
          parent.mer.merlinVor.naueber < 2) {
        stv = st + adr2.vorname.substring(0, 1) + ". " + adr2.name;
        if (parent.mer.merlinVor.naueber == 1 || stv.equals(stt12) ||
            stv.equals(stt22))
          st += adr2.vorname + " " + adr2.name;
        else
          st += adr2.vorname.substring(0, 1) + ". " + adr2.name;
      }
      else st += adr2.name;
    }
    else
      st += adr2.name;
    return st;
  }


}
