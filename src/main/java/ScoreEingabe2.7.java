import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.RepaintManager;
import javax.swing.SwingConstants;

public class ScoreEingabe2 extends JInternalFrame implements Printable {
  Turnier turnier;
  KlasseNeu3 klasse;
  TeamTurnierFenster parent;
  int aktdurch, klassenr;
  Font f, f2;
  int tnr;
  Vector teamnamen;
  Vector erggef[] = new Vector[4];
  int imptab[];
  int firstteamnr, lastteamnr, lastnr, firstnr;
  boolean diaret;
  int aktnr;
  int pflag, anzrd, anzboards, copies = 1;
  Merlin mer;
  int prtseg;
  boolean printkopf;
  int scoremodus;

  private boolean testerg(int erg, int bnr) {
    // The board number picks one of the four allowed-score lists, shifted by one every four
    // boards: boards 0 to 3 map to 0 to 3, board 4 to 1, board 7 to 0, board 8 to 2.
    int i = (bnr + (bnr / 4)) % 4;
    if (erggef[i].contains(new Integer(erg))) {
      return true;
    } else {
      Toolkit.getDefaultToolkit().beep();
      JOptionPane.showInternalMessageDialog(this, "Score nicht möglich!", "Scoreeingabe", JOptionPane.ERROR_MESSAGE);
      return false;
    }
  }


  private boolean testprozent(int erg) {
    boolean k = false;
    if (erg == 40) k = true;
    if (erg == 50) k = true;
    if (erg == 60) k = true;
    if (!k) {
      Toolkit.getDefaultToolkit().beep();
      JOptionPane.showMessageDialog(this, "Prozentwertung " + erg + "% nicht möglich!", "Scoreeingabe", JOptionPane.ERROR_MESSAGE);
    }
    return k;
  }


  public int getimps(int ein) {
    int j = 0;
    int dif = Math.abs(ein);
    if (scoremodus == 0) {
      // imptab must be ascending and its last entry must be at least the largest possible
      // difference, or the scan runs past the end and throws. j counts the thresholds below the
      // difference.
      while (dif > imptab[j]) {
        j++;
      }
    } else if (scoremodus == 1) {
      if (ein > 0) {
        j = 2;
      } else if (ein == 0) {
        j = 1;
      }
    } else if (scoremodus == 2) {
      if (ein > 10) {
        j = 2;
      } else if (ein > 0) {
        j = 1;
      }
    }
    // Only mode 0 yields negative results. In modes 1 and 2 a negative input leaves j at 0, so a
    // loss scores 0 and a win 2; a tie gives 1 in mode 1 and 0 in mode 2. Mode 2 needs more than
    // 10 for a 2. Any other mode always gives 0.
    if (ein < 0)
      return -j;
    else
      return j;
  }


  /**
   * Returns help1 plus the consecutive corrections, all on a tenfold scale. An impsno of -1 means
   * the base is computed from an1.erg1 against an2.erg2. The an1 correction applies when
   * an1.consecutive is 1 and the an2 correction when an2.consecutive is 2; both may add up.
   */
  public int getimpstws(Boardzettelanschrift4 an1, Boardzettelanschrift4 an2, int impsno) {
    Object gewicht[];
    Object nom[], gewicht2[], gew[];
    int hplus, hminus, hplus2, hminus2;
    int help1 = impsno;
    if (impsno == -1)
      help1 = getimps(an1.erg1 - an2.erg2) * 10;
    hplus = 0;
    hminus = 0;
    if (an1.consecutive == 1) {
      if (an2.gewichtet) {
        for (int ge = 0; ge < an2.erg0.size(); ge++) {
          gewicht = (Object[]) an2.erg0.elementAt(ge);
          hplus = hplus + getimps(an1.tischscore - ((Integer) gewicht[1]).intValue()) * ((Integer) gewicht[2]).intValue();
        }
        // Dividing by 10 gives the tenfold scale only if the weights in entry [2] total 100.
        // Math.round rounds halves up, so 25 becomes 3 and -25 becomes -2.
        hplus = Math.round(hplus / 10.0F);
      } else
        hplus = getimps(an1.tischscore - an2.erg2) * 10;
      hminus = 0;
      for (int ni = 0; ni < an1.normal.size(); ni++) {
        nom = (Object[]) an1.normal.elementAt(ni);
        if (an2.gewichtet) {
          for (int ge = 0; ge < an2.erg0.size(); ge++) {
            gewicht = (Object[]) an2.erg0.elementAt(ge);
            if (an1.gewichtet) {
              int helpi = 0;
              for (int ge2 = 0; ge2 < an1.erg0.size(); ge2++) {
                gewicht2 = (Object[]) an1.erg0.elementAt(ge2);

                // Both branches compare the lower of nom[1] and the an1 score. The same cap
                // applies in every an1 branch below.
                if (((Integer) nom[1]).intValue() < ((Integer) gewicht2[1]).intValue())
                  helpi = helpi + getimps(((Integer) nom[1]).intValue() - ((Integer) gewicht[1]).intValue()) * ((Integer) nom[2]).intValue() * ((Integer) gewicht[2]).intValue() * ((Integer) gewicht2[0]).intValue();
                else
                  helpi = helpi + getimps(((Integer) gewicht2[1]).intValue() - ((Integer) gewicht[1]).intValue()) * ((Integer) nom[2]).intValue() * ((Integer) gewicht[2]).intValue() * ((Integer) gewicht2[0]).intValue();
              }

              // Each weighted pair is rounded here before the final division by 1000, so rounding
              // happens twice.
              hminus = hminus + Math.round(helpi / 100.0F);
            } else {
              if (((Integer) nom[1]).intValue() < an1.erg1)
                hminus = hminus + getimps(((Integer) nom[1]).intValue() - ((Integer) gewicht[1]).intValue()) * ((Integer) nom[2]).intValue() * ((Integer) gewicht[2]).intValue();
              else
                hminus = hminus + getimps(an1.erg1 - ((Integer) gewicht[1]).intValue()) * ((Integer) nom[2]).intValue() * ((Integer) gewicht[2]).intValue();
            }
          }
        } else if (an1.gewichtet) {
          for (int ge2 = 0; ge2 < an1.erg0.size(); ge2++) {
            gewicht2 = (Object[]) an1.erg0.elementAt(ge2);
            if (((Integer) nom[1]).intValue() <= ((Integer) gewicht2[1]).intValue())
              hminus = hminus + getimps(((Integer) nom[1]).intValue() - an2.erg2) * ((Integer) nom[2]).intValue() * ((Integer) gewicht2[0]).intValue();
            else
              hminus = hminus + getimps(((Integer) gewicht2[1]).intValue() - an2.erg2) * ((Integer) nom[2]).intValue() * ((Integer) gewicht2[0]).intValue();
          }

        } else {
          if (((Integer) nom[1]).intValue() <= an1.erg1)
            hminus = hminus + getimps(((Integer) nom[1]).intValue() - an2.erg2) * ((Integer) nom[2]).intValue() * 100;
          else
            hminus = hminus + getimps(an1.erg1 - an2.erg2) * ((Integer) nom[2]).intValue() * 100;
        }
      }
      // Each product carries a factor of 100 from weights or the constant. For example, imps 3
      // with nom[2] 50 gives 15000, which becomes 15 here, matching the tenfold scale.
      hminus = Math.round(hminus / 1000.0F);

    }
    if (an2.consecutive == 2) {
      hplus2 = 0;
      if (an1.gewichtet) {
        for (int ge = 0; ge < an1.erg0.size(); ge++) {
          gewicht = (Object[]) an1.erg0.elementAt(ge);
          hplus2 = hplus2 + getimps(((Integer) gewicht[1]).intValue() - an2.tischscore) * ((Integer) gewicht[0]).intValue();
        }
        hplus2 = Math.round(hplus2 / 10.0F);
      } else
        hplus2 = getimps(an1.erg1 - an2.tischscore) * 10;
      hminus2 = 0;
      for (int ni = 0; ni < an2.normal.size(); ni++) {
        nom = (Object[]) an2.normal.elementAt(ni);
        if (an1.gewichtet) {
          for (int ge = 0; ge < an1.erg0.size(); ge++) {
            gewicht = (Object[]) an1.erg0.elementAt(ge);
            if (an2.gewichtet) {
              int minh = 0;
              for (int ge2 = 0; ge2 < an2.erg0.size(); ge2++) {
                gew = (Object[]) an2.erg0.elementAt(ge2);
                if (((Integer) nom[1]).intValue() >= ((Integer) gew[1]).intValue())
                  minh = minh + getimps(((Integer) gewicht[1]).intValue() - ((Integer) gew[1]).intValue()) * ((Integer) nom[2]).intValue() * ((Integer) gewicht[0]).intValue() * ((Integer) gew[2]).intValue();
                else
                  minh = minh + getimps(((Integer) gewicht[1]).intValue() - ((Integer) gew[1]).intValue()) * ((Integer) nom[2]).intValue() * ((Integer) gewicht[0]).intValue() * ((Integer) gew[2]).intValue();
              }

              hminus2 = hminus2 + Math.round(minh / 100.0F);
            } else {
              // The an2 side compares the higher of nom[1] and the an2 score, erg2 or weighted.
              if (((Integer) nom[1]).intValue() >= an2.erg2)
                hminus2 = hminus2 + getimps(((Integer) gewicht[1]).intValue() - ((Integer) nom[1]).intValue()) * ((Integer) nom[2]).intValue() * ((Integer) gewicht[0]).intValue();
              else
                hminus2 = hminus2 + getimps(((Integer) gewicht[1]).intValue() - an2.erg2) * ((Integer) nom[2]).intValue() * ((Integer) gewicht[0]).intValue();
            }
          }
        } else if (an2.gewichtet) {
          for (int ge2 = 0; ge2 < an2.erg0.size(); ge2++) {
            gew = (Object[]) an2.erg0.elementAt(ge2);
            if (((Integer) nom[1]).intValue() >= ((Integer) gew[1]).intValue())
              hminus2 = hminus2 + getimps(an1.erg1 - ((Integer) nom[1]).intValue()) * ((Integer) nom[2]).intValue() * ((Integer) gew[2]).intValue();
            else
              hminus2 = hminus2 + getimps(an1.erg1 - ((Integer) gew[1]).intValue()) * ((Integer) nom[2]).intValue() * ((Integer) gew[2]).intValue();
          }
        } else {
          if (((Integer) nom[1]).intValue() >= an2.erg2)
            hminus2 = hminus2 + getimps(an1.erg1 - ((Integer) nom[1]).intValue()) * ((Integer) nom[2]).intValue() * 100;
          else
            hminus2 = hminus2 + getimps(an1.erg1 - an2.erg2) * ((Integer) nom[2]).intValue() * 100;
        }
      }
      hminus2 = Math.round(hminus2 / 1000.0F);
      hplus = hplus + hplus2;
      hminus = hminus + hminus2;
    }
    return (help1 + hplus - hminus);
  }

  /**
   * Modal dialog that sets firstnr, lastnr, prtseg and copies. It leaves diaret true only when the
   * print button was pressed. mod 0 only changes the heading, and mod 2 skips the dialog.
   */
  private void getprintdialog(int mod) {
    final JDialog dia = new JDialog();
    dia.setModal(true);
    // Reset first so that a cancelled or closed dialog reads as false.
    diaret = false;
    JPanel tpane = new JPanel();
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    tpane.setLayout(gridbag);
    final JRadioButton r1 = new JRadioButton("nur Teamnummer " + tnr + " drucken", true);
    final JRadioButton r2 = new JRadioButton("drucke Teamnummern ");
    r1.setFont(f);
    r2.setFont(f);
    ButtonGroup bg = new ButtonGroup();
    bg.add(r1);
    bg.add(r2);
    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth = 5;
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(r1, c);
    tpane.add(r1);
    c.gridx = 0;
    c.gridy = 1;
    c.gridwidth = 1;
    gridbag.setConstraints(r2, c);
    tpane.add(r2);
    final JLabel vl = new JLabel(" von: ");
    final JLabel bl = new JLabel(" bis: ");
    bl.setFont(f);
    vl.setFont(f);
    final WholeNumberField vonf = new WholeNumberField(firstteamnr, 4);
    final WholeNumberField bisf = new WholeNumberField(lastteamnr, 4);
    vonf.setFont(f);
    bisf.setFont(f);
    WholeNumberField copyf = new WholeNumberField(copies, 3);
    c.gridx = 1;
    c.gridy = 1;
    c.gridwidth = 1;
    gridbag.setConstraints(vl, c);
    tpane.add(vl);
    c.gridx = 2;
    c.gridy = 1;
    c.gridwidth = 1;
    gridbag.setConstraints(vonf, c);
    tpane.add(vonf);
    c.gridx = 3;
    c.gridy = 1;
    c.gridwidth = 1;
    gridbag.setConstraints(bl, c);
    tpane.add(bl);
    c.gridx = 4;
    c.gridy = 1;
    c.gridwidth = 1;
    gridbag.setConstraints(bisf, c);
    tpane.add(bisf);
    JRadioButton segl1 = new JRadioButton("Drucke nur Boards von Segment Nr.: ");
    JRadioButton segl2 = new JRadioButton("Drucke alle Boards");
    if (anzrd == 2)
      segl1.setText("Drucke nur Halbzeit: ");
    WholeNumberField segf = new WholeNumberField(1, 4);
    ButtonGroup bg2 = new ButtonGroup();
    bg2.add(segl1);
    bg2.add(segl2);
    // From 37 boards on the "all boards" choice is not shown, so one segment, default 1, is
    // preselected.
    if (anzboards < 37) {
      segl2.setSelected(true);
      c.gridx = 0;
      c.gridy = 3;
      c.gridwidth = 5;
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(segl2, c);
      tpane.add(segl2);
    } else
      segl1.setSelected(true);
    c.gridx = 0;
    c.gridy = 4;
    c.gridwidth = 2;
    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints(segl1, c);
    tpane.add(segl1);
    c.gridx = 2;
    c.gridy = 4;
    c.gridwidth = 1;
    gridbag.setConstraints(segf, c);
    tpane.add(segf);

    JLabel vcl = new JLabel("Anzahl Kopien: ", SwingConstants.LEFT);
    vcl.setFont(f);
    c.gridx = 0;
    c.gridy = 2;
    c.gridwidth = 1;
    c.anchor = GridBagConstraints.EAST;
    c.fill = GridBagConstraints.NONE;
    gridbag.setConstraints(vcl, c);
    tpane.add(vcl);
    c.gridx = 1;
    c.gridy = 2;
    c.gridwidth = 1;
    c.anchor = GridBagConstraints.WEST;
    gridbag.setConstraints(copyf, c);
    tpane.add(copyf);
    JCheckBox logob = new JCheckBox("\"Kopf-Logos\" drucken", printkopf);
    logob.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        // Takes effect at once, so the change also stands if the dialog is cancelled.
        printkopf = ((JCheckBox) ae.getSource()).isSelected();
      }
    });
    c.gridx = 0;
    c.gridy = 5;
    c.gridwidth = 2;
    c.anchor = GridBagConstraints.WEST;
    gridbag.setConstraints(logob, c);
    tpane.add(logob);

    JPanel bpane = new JPanel();
    Button bu = new Button();
    final int modu = mod;
    bu.printbutton2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        diaret = true;
        if (r2.isSelected()) {
          firstnr = vonf.getValue();
          lastnr = bisf.getValue();
        } else {
          firstnr = tnr;
          lastnr = tnr;
        }
        // In mode 2 prtseg keeps its previous value.
        if (modu != 2) {
          if (segl1.isSelected())
            prtseg = segf.getValue();
          else
            prtseg = 0;
        }
        copies = copyf.getValue();
        dia.dispose();
      }
    });

    bu.cancelbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        diaret = false;
        dia.dispose();
      }
    }); // end actionlistener für Cancelbutton


    bpane.add(bu.printbutton2);
    bpane.add(bu.cancelbutton);
    dia.setTitle("Ausgabe Einzelergebnisse");

    dia.setModal(true);
    JLabel tl = new JLabel("Drucke Einzelergebnisse");
    if (mod == 0)
      tl.setText("Speicher Einzelergebnisse");
    tl.setFont(f2);
    JPanel apane = new JPanel();
    apane.add(tl);
    Container con = dia.getContentPane();
    con.setLayout(new BoxLayout(con, BoxLayout.Y_AXIS));
    con.add(apane);
    con.add(tpane);
    con.add(bpane);
    dia.pack();
    dia.setLocationRelativeTo(this);
    // In mode 2 the button is clicked without showing the dialog, so the defaults apply: only team
    // tnr, and copies unchanged.
    if (mod == 2)
      bu.printbutton2.doClick();
    else
      dia.setVisible(true);
  }


  /**
   * A positive i prints with defaults and without recomputing. Otherwise results are recomputed
   * after the dialog, whether or not it was confirmed.
   */
  public void print(int i) {
    int alt2;

    if (i > 0)
      getprintdialog(2);
    else {
      getprintdialog(1);
      if (scoremodus == 0) {
        parent.rechnekampf(aktdurch, klassenr, new int[1], 0, new int[klassenr + 1]);
      } else if (scoremodus == 1) {
        parent.rechnebam(0, aktdurch, klassenr);
      } else if (scoremodus == 2) {
        parent.rechnepatton(0, aktdurch, klassenr);
      }
    }
    if (diaret == true) {
      PrinterJob pj = PrinterJob.getPrinterJob();
      PageFormat pfd = new PageFormat();
      Paper pa = new Paper();
      // 595 x 842 points is A4 at 72 points per inch, matching the 210 x 297 mm printable area
      // below.
      pa.setSize(595.0, 842.0);
      pa.setImageableArea(0, 0, 595.0, 842.0);
      pfd.setPaper(pa);
      pj.setPrintable(this, pfd);
      PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
      aset.add(new JobName("Teameinzelergebnisse", null));
      aset.add(new Copies(copies));
      aset.add(new MediaPrintableArea(0, 0, 210, 297, MediaPrintableArea.MM));
      try {
        pj.setPrintService(mer.printerservices[mer.printer]);
        RepaintManager curm = RepaintManager.currentManager(this);
        // Double buffering is switched off so Swing paints straight into the printer graphics, and
        // it is switched back on after the job.
        curm.setDoubleBufferingEnabled(false);
        int helpnr = tnr;
        int stn = firstnr - 1;
        TeamListeNeu tl;
        aktnr = 0;
        do {
          alt2 = stn;
          Vector h = (Vector) teamnamen.elementAt(stn / klasse.block);
          // Team slots are addressed as block * klasse.block + index. The loop starts one before
          // firstnr and steps forward until a slot with a nonzero teamnummer is reached.
          if (stn % klasse.block < h.size() - 1) {
            stn++;
          } else if (stn / klasse.block < teamnamen.size() - 1) { // weiter zum ersten Team des nächsten Blocks
            // Crossing into the next block lands on index 1, so index 0 of every later block is
            // never examined. With a block of 10, stn 9 at the end of block 0 becomes 11.
            stn = (stn / klasse.block + 1) * klasse.block + 1;
            h = (Vector) teamnamen.elementAt(stn / klasse.block);
          }
          tl = (TeamListeNeu) h.elementAt(stn % klasse.block);
        } while (tl.teamnummer == 0 && stn != alt2);
        if (stn != alt2 && tl.teamnummer > 0) {
          // Only the first team found from firstnr on is printed here. tnr is swapped in for the
          // job and restored afterwards.
          tnr = stn;
          setteam();
          pflag = 1;
          pj.print(aset);
          tnr = helpnr;
          setteam();
        }
        curm.setDoubleBufferingEnabled(true);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  } //end print


  public void printhtml() {
    try {
      String charset = "utf-8";
      SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
      Htmlout htmlout = new Htmlout(parent, klasse, aktdurch);
      htmlout.toolversion = 0;
      htmlout.javascript = "";
      htmlout.textformat = "";
      String dateistr = formatter.format(turnier.datum);
      String direct = mer.homepageordner;
      // The name combines the tournament date as yy_MM_dd, klassenr, aktdurch and tnr, for example
      // ..._teameinzel_k2_d3_t5.html. An existing file of that name is overwritten.
      File file = new File(direct + "/" + dateistr + "_teameinzel_k" + klassenr + "_d" + aktdurch + "_t" + tnr + ".html");
      FileOutputStream fileout = new FileOutputStream(file);
      OutputStreamWriter outstream = new OutputStreamWriter(fileout, charset);
      BufferedWriter out = new BufferedWriter(outstream);
      htmlout.speicherboardergjeteamhtml(out, false, "", "", klassenr, aktdurch, tnr);
      out.close();
    } catch (Exception ee) {
      ee.printStackTrace();
    }
  }


}
