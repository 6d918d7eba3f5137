import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.GregorianCalendar;
import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Internal frame for entering one result per board. Each row has a board number, a contract field,
 * Nord and Ost result fields, the opponent field and a combo box.
 */
class ergeinbarometer extends JInternalFrame {

  PaarTurnierFenster parent;

  Button bu;

  int anzboards;

  /**
   * Set whenever a stored result or mode changes.
   */
  boolean dirty = false;
  PaarField[][] p;
  ErgebnisField[][] e;
  JComboBox[] cb;
  Boardzettelanschrift4[] ban;
  JScrollPane scrollpane;
  JScrollPane ergscroll;
  /**
   * 0 jumps to the first board that is not yet complete; 1 steps through the boards in order.
   */
  int eingabemodus = 0;
  int eingabemodus2 = 0;  // Modus==2: Kontrakt Eingabe
  /**
   * Focus handoff between the result fields: 1 after Minus moved a value to Ost, 2 while focus is
   * being redirected so the focusLost handlers do not clear results.
   */
  int einm = 0;
  JPanel titelpane;
  JPanel buttonpane;
  /**
   * Number of whole rows visible in the result pane.
   */
  int sichtan = 0;
  /**
   * Board that focus last came from, used as the start of the next search.
   */
  int lastan = 0;
  /**
   * Set after the first mode 1 focus pass, so later passes advance one board.
   */
  boolean boardneu = false;
  KontraktField[] kon;
  JLabel s2a;
  Dimension scrolldim1;
  Dimension scrolldim2;

  /**
   * Builds the result table. cb must already hold anzboards combo boxes, and parent, titelpane and
   * buttonpane must be set, since all are read here.
   */
  public JScrollPane getergpane() {
    JPanel ep = new JPanel();
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    ep.setLayout(gridbag);
    p = new PaarField[anzboards][2];
    e = new ErgebnisField[anzboards][2];
    kon = new KontraktField[anzboards];
    ban = new Boardzettelanschrift4[anzboards];
    Dimension di0 = new Dimension();
    Dimension di1 = new Dimension();
    Dimension di3 = new Dimension();
    Dimension di2 = new Dimension();
    Dimension di2a = new Dimension();

    // Kopfzeile
    JPanel kp = new JPanel();
    JLabel s1 = new JLabel("Board", JLabel.CENTER);
    s2a = new JLabel("Kontrakt", JLabel.CENTER);
    JLabel s2 = new JLabel("Score", JLabel.CENTER);
    JLabel s3 = new JLabel("+", JLabel.CENTER);
    JLabel s4 = new JLabel("-", JLabel.CENTER);
    JLabel s5 = new JLabel("gegen", JLabel.CENTER);
    JLabel s6 = new JLabel("Gefahr", JLabel.CENTER);
    JPanel kp2 = new JPanel();
    GridBagLayout gridbagk = new GridBagLayout();
    GridBagConstraints ck = new GridBagConstraints();
    kp2.setLayout(gridbagk);
    // The Score header spans the + and - columns above them.
    ck.fill = GridBagConstraints.HORIZONTAL;
    ck.gridx = 0;
    ck.gridy = 0;
    ck.gridwidth = 2;
    gridbagk.setConstraints(s2, ck);
    kp2.add(s2);
    ck.gridx = 0;
    ck.gridy = 1;
    ck.gridwidth = 1;
    gridbagk.setConstraints(s3, ck);
    kp2.add(s3);
    ck.gridx = 1;
    ck.gridy = 1;
    gridbagk.setConstraints(s4, ck);
    kp2.add(s4);
    s1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), s1.getBorder()));
    s2a.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), s2a.getBorder()));
    s2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), s2.getBorder()));
    s3.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), s3.getBorder()));
    s4.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), s4.getBorder()));
    kp2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), kp2.getBorder()));
    s5.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), s5.getBorder()));
    s6.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), s6.getBorder()));
    GridBagLayout gridbagk0 = new GridBagLayout();
    GridBagConstraints ck0 = new GridBagConstraints();
    kp.setLayout(gridbagk0);
    ck0.gridx = 0;
    ck0.gridy = 0;
    ck0.fill = GridBagConstraints.BOTH;
    gridbagk0.setConstraints(s1, ck0);
    kp.add(s1);
    ck0.gridx = 1;
    ck0.gridy = 0;
    ck0.fill = GridBagConstraints.BOTH;
    gridbagk0.setConstraints(s2a, ck0);
    kp.add(s2a);
    ck0.gridx = 2;
    ck0.gridy = 0;
    gridbagk0.setConstraints(kp2, ck0);
    kp.add(kp2);
    ck0.gridx = 3;
    ck0.gridy = 0;
    gridbagk0.setConstraints(s5, ck0);
    kp.add(s5);
    ck0.gridx = 4;
    ck0.gridy = 0;
    ck0.weightx = 0.2;
    gridbagk0.setConstraints(s6, ck0);
    kp.add(s6);

    for (int i = 0; i < anzboards; i++) {
      // First column shows the board number (i + 1) and takes no input.
      p[i][0] = new PaarField(i + 1, 4, 0);
      di0 = p[i][0].getPreferredSize();
      p[i][0].setEnabled(false);
      p[i][1] = new PaarField(i, 6, 0);
      e[i][0] = new ErgebnisField(-1, 6, 0);
      e[i][1] = new ErgebnisField(-1, 6, 0);
      kon[i] = new KontraktField("", 8, parent);
      final int ii = i;

      // Beim Betreten den Eingabetext, beim Verlassen den Anzeigetext zeigen
      kon[i].addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent key) {
          KontraktField kf = (KontraktField) key.getSource();
          kf.setText(kf.eintext);
        }

        public void focusLost(FocusEvent key) {
          KontraktField kf = (KontraktField) key.getSource();
          kf.setText(kf.austext);
        }
      });

      kon[i].addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent key) {
          KontraktField kf = (KontraktField) key.getSource();
          int j = ii;
          if (key.getKeyCode() == KeyEvent.VK_ENTER) {
            key.consume();
            // getValue returns a code in ha[0], then the split flag, erg1, erg2 and the Nord and
            // Ost percent flags. A non-negative code only moves on to the next board's contract.
            int[] ha = kf.getValue(cb[ii].getSelectedIndex());
            if (ha[0] < 0) {
              // -3 opens the weighted score window instead of storing anything.
              if (ha[0] == -3) {
                gewichteterScore gs = new gewichteterScore(ii, ban[ii]);
                gs.pack();
                parent.desk.add(gs, 0);
                gs.setVisible(true);
              }
              else if (ha[0] != -2) {
                ban[ii].gewichtet = false;
                ban[ii].anzgewichtet = 0;
                ban[ii].erg0.clear();
                ban[ii].prozentflagnord = ha[4];
                ban[ii].prozentflagost = ha[5];
                ban[ii].splitflag = ha[1];
                // A percentage on either side forces split display.
                if (ha[4] == 1 || ha[5] == 1) {
                  ban[ii].splitflag = 1;
                }
                if (ban[ii].erg1 != ha[2] || ban[ii].erg2 != ha[3]) {
                  dirty = true;
                }
                ban[ii].erg1 = ha[2];
                ban[ii].erg2 = ha[3];
                // Unsplit results are shown on one side only: positive in Nord, negative as its
                // magnitude in Ost.
                if (ban[ii].splitflag == 0) {
                  if (ban[ii].erg1 >= 0) {
                    e[j][0].setValue(ban[ii].erg1, 0);
                    e[j][1].setValue(-1, 0);
                  }
                  else {
                    e[j][1].setValue(-ban[ii].erg1, 0);
                    e[j][0].setValue(-1, 0);
                  }
                }
                else {
                  e[j][0].setValue(ban[ii].erg1, ban[ii].prozentflagnord);
                  e[j][1].setValue(ban[ii].erg2, ban[ii].prozentflagost);
                }
                ban[ii].kontrakt = kf.austext;
                ban[ii].eingabeflag = 3;
              }
              // -2 stores nothing but still refreshes the status and moves focus on.
              getStatus(ii);
              lastan = ii;
              scrollpane.requestFocus();
            }
            else if (ii + 1 < anzboards) {
              kon[ii + 1].requestFocus();
            }
          }
          if (key.getKeyCode() == KeyEvent.VK_W && key.isAltDown()) {
            key.consume();
            gewichteterScore gs = new gewichteterScore(ii, ban[ii]);
            gs.pack();
            parent.desk.add(gs, 0);
            gs.setVisible(true);
          }
        }
      });

      // Ergebnisfeld Ost
      e[i][1].addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent key) {
          // Prozenteingabe umschalten
          if (key.getKeyCode() == KeyEvent.VK_DIVIDE || key.getKeyChar() == '%') {
            key.consume();
            dirty = true;
            if (ban[ii].prozentflagost != 1) {
              ban[ii].prozentflagost = 1;
              e[ii][1].ergmodus = 1;
              int h = e[ii][1].getValue();
              e[ii][1].setValue(h);
            }
            else {
              ban[ii].prozentflagost = 0;
              e[ii][1].ergmodus = 0;
              int h = e[ii][1].getValue();
              e[ii][1].setValue(h);
            }
          }
          // Alt-D: Modus 5/6 ein- bzw. ausschalten
          if (key.getKeyCode() == KeyEvent.VK_D && key.isAltDown()) {
            key.consume();
            dirty = true;
            // The same key turns the 5/6 mode off again. Either way results, MPs, board counts and
            // IMPs are wiped, so no values from the other mode survive.
            if (ban[ii].prozentflagnord == 5) {
              ban[ii].prozentflagnord = 0;
              ban[ii].prozentflagost = 0;
              ban[ii].eingabeflag = 0;
              ban[ii].splitflag = 0;
              ban[ii].erg1 = -1;
              ban[ii].erg2 = -1;
              ban[ii].mpnord = 0;
              ban[ii].mpost = 0;
              ban[ii].anzbdnord = 0;
              ban[ii].anzbdost = 0;
              ban[ii].impsnord = 0;
              ban[ii].impsost = 0;
              e[ii][0].setForeground(new Color(0, 0, 0));
              e[ii][1].setHorizontalAlignment(JTextField.RIGHT);
              e[ii][1].setForeground(new Color(0, 96, 0));
              e[ii][0].ergmodus = 0;
              e[ii][0].setValue(-1);
              e[ii][1].ergmodus = 0;
              e[ii][1].setValue(-1);
            }
            else {
              // Switching on marks the board complete (flag 3) with empty results. The dark red
              // text marks the special mode.
              ban[ii].prozentflagnord = 5;
              ban[ii].prozentflagost = 6;
              ban[ii].eingabeflag = 3;
              ban[ii].splitflag = 0;
              ban[ii].erg1 = -1;
              ban[ii].erg2 = -1;
              ban[ii].mpnord = 0;
              ban[ii].mpost = 0;
              ban[ii].anzbdnord = 0;
              ban[ii].anzbdost = 0;
              ban[ii].impsnord = 0;
              ban[ii].impsost = 0;
              e[ii][1].setHorizontalAlignment(JTextField.LEFT);
              e[ii][1].setForeground(new Color(128, 0, 0));
              e[ii][0].setForeground(new Color(128, 0, 0));
              e[ii][0].ergmodus = 5;
              e[ii][0].setValue(-1);
              e[ii][1].ergmodus = 6;
              e[ii][1].setValue(-1);
            }
          }
          // Alt-S: Modus 3/4 ein- bzw. ausschalten
          if (key.getKeyCode() == KeyEvent.VK_S && key.isAltDown()) {
            key.consume();
            dirty = true;
            // Alt-S works like Alt-D with the flag pair 3/4. Another mode that is already on is
            // replaced directly, since only the key's own flag is tested.
            if (ban[ii].prozentflagnord == 3) {
              ban[ii].prozentflagnord = 0;
              ban[ii].prozentflagost = 0;
              ban[ii].eingabeflag = 0;
              ban[ii].splitflag = 0;
              ban[ii].erg1 = -1;
              ban[ii].erg2 = -1;
              ban[ii].mpnord = 0;
              ban[ii].mpost = 0;
              ban[ii].anzbdnord = 0;
              ban[ii].anzbdost = 0;
              ban[ii].impsnord = 0;
              ban[ii].impsost = 0;
              e[ii][0].setForeground(new Color(0, 0, 0));
              e[ii][1].setHorizontalAlignment(JTextField.RIGHT);
              e[ii][1].setForeground(new Color(0, 96, 0));
              e[ii][0].ergmodus = 0;
              e[ii][0].setValue(-1);
              e[ii][1].ergmodus = 0;
              e[ii][1].setValue(-1);
            }
            else {
              ban[ii].prozentflagnord = 3;
              ban[ii].prozentflagost = 4;
              ban[ii].eingabeflag = 3;
              ban[ii].splitflag = 0;
              ban[ii].erg1 = -1;
              ban[ii].erg2 = -1;
              ban[ii].mpnord = 0;
              ban[ii].mpost = 0;
              ban[ii].anzbdnord = 0;
              ban[ii].anzbdost = 0;
              ban[ii].impsnord = 0;
              ban[ii].impsost = 0;
              e[ii][1].setHorizontalAlignment(JTextField.LEFT);
              e[ii][1].setForeground(new Color(128, 0, 0));
              e[ii][0].setForeground(new Color(128, 0, 0));
              e[ii][0].ergmodus = 3;
              e[ii][0].setValue(-1);
              e[ii][1].ergmodus = 4;
              e[ii][1].setValue(-1);
            }
          }
          // Alt-F: Modus 11/12 ein- bzw. ausschalten
          if (key.getKeyCode() == KeyEvent.VK_F && key.isAltDown()) {
            key.consume();
            dirty = true;
            if (ban[ii].prozentflagnord == 11) {
              ban[ii].prozentflagnord = 0;
              ban[ii].prozentflagost = 0;
              ban[ii].eingabeflag = 0;
              ban[ii].splitflag = 0;
              ban[ii].erg1 = -1;
              ban[ii].erg2 = -1;
              ban[ii].mpnord = 0;
              ban[ii].mpost = 0;
              ban[ii].anzbdnord = 0;
              ban[ii].anzbdost = 0;
              ban[ii].impsnord = 0;
              ban[ii].impsost = 0;
              e[ii][0].setForeground(new Color(0, 0, 0));
              e[ii][1].setHorizontalAlignment(JTextField.RIGHT);
              e[ii][1].setForeground(new Color(0, 0, 0));
              e[ii][0].ergmodus = 0;
              e[ii][0].setValue(-1);
              e[ii][1].ergmodus = 0;
              e[ii][1].setValue(-1);
            }
            else {
              ban[ii].prozentflagnord = 11;
              ban[ii].prozentflagost = 12;
              ban[ii].eingabeflag = 3;
              ban[ii].splitflag = 0;
              ban[ii].erg1 = -1;
              ban[ii].erg2 = -1;
              ban[ii].mpnord = 0;
              ban[ii].mpost = 0;
              ban[ii].anzbdnord = 0;
              ban[ii].anzbdost = 0;
              ban[ii].impsnord = 0;
              ban[ii].impsost = 0;
              e[ii][1].setHorizontalAlignment(JTextField.LEFT);
              e[ii][1].setForeground(new Color(128, 0, 0));
              e[ii][0].setForeground(new Color(128, 0, 0));
              e[ii][0].ergmodus = 11;
              e[ii][0].setValue(-1);
              e[ii][1].ergmodus = 12;
              e[ii][1].setValue(-1);
              // Remember this board so the scroll pane's focus handler starts from it.
              lastan = ii;
              scrollpane.requestFocus();
            }
          }
          // P toggles Ost's flag 2. setValue with the current value redraws it in the new mode.
          if (key.getKeyCode() == KeyEvent.VK_P) {
            key.consume();
            dirty = true;
            if (ban[ii].prozentflagost != 2) {
              ban[ii].prozentflagost = 2;
              e[ii][1].ergmodus = 2;
              int h = e[ii][1].getValue();
              e[ii][1].setValue(h);
            }
            else {
              ban[ii].prozentflagost = 0;
              e[ii][1].ergmodus = 0;
              int h = e[ii][1].getValue();
              e[ii][1].setValue(h);
            }
          }
          if (key.getKeyCode() == KeyEvent.VK_W && key.isAltDown()) {
            key.consume();
            gewichteterScore gs = new gewichteterScore(ii, ban[ii]);
            gs.pack();
            parent.desk.add(gs, 0);
            gs.setVisible(true);
          }
          if (key.getKeyCode() == KeyEvent.VK_N && !key.isAltDown() && key.isShiftDown()) {
            key.consume();
            // GregorianCalendar months are zero-based. Before the cutoff Shift-N toggles flag 20
            // for Nord. Later tournaments open the consecutive score window for side 1 instead.
            if (parent.turnier.datum.before(new GregorianCalendar(2008, 8, 1).getTime())) {
              if (ban[ii].prozentflagnord == 0) {
                ban[ii].prozentflagnord = 20;
                e[ii][0].ergmodus = 20;
                p[ii][0].setmodus(1);
                // Flag 20 is marked by lightening the card colour by 32 per channel, clamped at
                // 255, e.g. (200,240,250) becomes (232,255,255).
                int rhelp = ban[ii].zettelfarbe.getRed();
                int ghelp = ban[ii].zettelfarbe.getGreen();
                int bhelp = ban[ii].zettelfarbe.getBlue();
                rhelp = Math.min(255, rhelp + 32);
                ghelp = Math.min(255, ghelp + 32);
                bhelp = Math.min(255, bhelp + 32);
                e[ii][0].setBackground(new Color(rhelp, ghelp, bhelp));
              }
              else {
                ban[ii].prozentflagnord = 0;
                e[ii][0].ergmodus = 0;
                p[ii][0].setmodus(0);
                p[ii][1].setmodus(0);
                e[ii][0].setBackground(ban[ii].zettelfarbe);
              }
            }
            else {
              consecutiveScore cons = new consecutiveScore(ii, ban[ii], 1);
              cons.pack();
              parent.desk.add(cons, 0);
              cons.setVisible(true);
            }
          }
          if (key.getKeyCode() == KeyEvent.VK_O && !key.isAltDown() && key.isShiftDown()) {
            key.consume();
            if (parent.turnier.datum.before(new GregorianCalendar(2008, 8, 1).getTime())) {
              if (ban[ii].prozentflagost == 0) {
                ban[ii].prozentflagost = 20;
                e[ii][1].ergmodus = 20;
                p[ii][1].setmodus(1);
                int rhelp = ban[ii].zettelfarbe.getRed();
                int ghelp = ban[ii].zettelfarbe.getGreen();
                int bhelp = ban[ii].zettelfarbe.getBlue();
                rhelp = Math.min(255, rhelp + 32);
                ghelp = Math.min(255, ghelp + 32);
                bhelp = Math.min(255, bhelp + 32);
                e[ii][1].setBackground(new Color(rhelp, ghelp, bhelp));
              }
              else {
                ban[ii].prozentflagost = 0;
                e[ii][1].ergmodus = 0;
                p[ii][0].setmodus(0);
                p[ii][1].setmodus(0);
                e[ii][1].setBackground(ban[ii].zettelfarbe);
              }
            }
            else {
              consecutiveScore cons = new consecutiveScore(ii, ban[ii], 2);
              cons.pack();
              parent.desk.add(cons, 0);
              cons.setVisible(true);
            }
          }
          // Minus: Ergebnis auf die Nord-Seite verschieben bzw. Vorzeichen wechseln
          if (key.getKeyCode() == KeyEvent.VK_MINUS || key.getKeyCode() == KeyEvent.VK_SUBTRACT) {
            key.consume();
            // In unsplit mode Minus moves the value over to Nord. A board that was complete is
            // opened again with both results cleared.
            if (ban[ii].splitflag == 0) {
              int help = e[ii][1].getValue();
              e[ii][0].setValue(help);
              e[ii][1].setValue(-1);
              if ((ban[ii].eingabeflag & 3) == 3) {
                dirty = true;
                ban[ii].erg2 = -1;
                ban[ii].erg1 = -1;
                ban[ii].eingabeflag = 0;
              }
              e[ii][0].requestFocus();
            }
            else {
              // In split mode Minus only negates the Ost value in place.
              int help = e[ii][1].getValue();
              e[ii][1].setValue(help * -1);
            }
          }
          // Punkt: getrennte Eingabe fuer Nord und Ost umschalten
          if (key.getKeyCode() == KeyEvent.VK_DECIMAL || key.getKeyCode() == KeyEvent.VK_PERIOD) {
            key.consume();
            dirty = true;
            // Split entry is marked by a red background on both fields. Leaving it clears both
            // results and returns to Nord.
            if (ban[ii].splitflag == 0) {
              ban[ii].splitflag = 1;
              e[ii][0].setBackground(new Color(255, 74, 74));
              e[ii][1].setBackground(new Color(255, 74, 74));
            }
            else {
              ban[ii].splitflag = 0;
              ban[ii].erg1 = -1;
              ban[ii].erg2 = -1;
              e[ii][0].setValue(-1);
              e[ii][1].setValue(-1);
              ban[ii].eingabeflag = 0;
              e[ii][0].setBackground(ban[ii].zettelfarbe);
              e[ii][1].setBackground(ban[ii].zettelfarbe);
              e[ii][0].requestFocus();
            }
          }
          if (key.getKeyCode() == KeyEvent.VK_ENTER) {
            key.consume();
            boolean dirty1 = false;
            int help = e[ii][1].getValue();
            // An empty field counts as a zero score.
            if (help == -1) {
              help = 0;
              e[ii][0].setValue(help);
            }
            // Werte wie 4060 stehen fuer zwei Prozentwerte (40 / 60)
            if (help != 4040 && help != 4060 && help != 6040 && help != 6060 && help != 5050 && help != 5040
                && help != 4050 && help != 5060 && help != 6050) {
              if (ban[ii].splitflag == 0) {
                // In eingabemodus2 1 a score is typed without its last digit, so 42 becomes 420. A
                // board already marked complete (flag 3) is not multiplied again.
                if (eingabemodus2 == 1 && ban[ii].eingabeflag != 3) {
                  help *= 10;
                }
                // Flags 0 and 20 both count as a plain score checked by testerg. Percent flags 1
                // and 2 are not handled in this branch.
                if (ban[ii].prozentflagost % 20 == 0 && testerg(help * -1, ii)) {
                  if (help * -1 != ban[ii].erg1) {
                    dirty = true;
                  }
                  // A score typed in the Ost field is stored negated on both sides, so 420 in Ost
                  // gives erg1 = erg2 = -420.
                  ban[ii].erg2 = help * -1;
                  ban[ii].erg1 = ban[ii].erg2;
                  ban[ii].eingabeflag = 3;
                  e[ii][1].setValue(help);
                  dirty1 = true;
                }
              }
              else {
                // In split mode the x10 factor is applied only while Ost's bit 2 is still unset.
                if (eingabemodus2 == 1 && (ban[ii].eingabeflag & 2) != 2) {
                  help *= 10;
                }
                if ((ban[ii].eingabeflag & 1) == 1) {
                  if (ban[ii].prozentflagost % 20 == 0 && testerg(help, ii)) {
                    if (help != ban[ii].erg2) {
                      dirty = true;
                    }
                    // eingabeflag bit 1 means Nord is entered and bit 2 means Ost is entered; 3
                    // means the board is complete.
                    ban[ii].eingabeflag |= 2;
                    ban[ii].erg2 = help;
                    dirty1 = true;
                  }
                  if (ban[ii].prozentflagost == 1 && testprozent(help)) {
                    if (help != ban[ii].erg2) {
                      dirty = true;
                    }
                    ban[ii].eingabeflag |= 2;
                    ban[ii].erg2 = help;
                    dirty1 = true;
                  }
                  if (ban[ii].prozentflagost == 2) {
                    if (help != ban[ii].erg2) {
                      dirty = true;
                    }
                    ban[ii].eingabeflag |= 2;
                    ban[ii].erg2 = help;
                    dirty1 = true;
                  }
                  // A side that has been entered is darkened by 32 per channel, clamped at 0, e.g.
                  // (20,100,200) becomes (0,68,168).
                  if ((ban[ii].eingabeflag & 2) == 2) {
                    int rhelp = ban[ii].zettelfarbe.getRed();
                    int ghelp = ban[ii].zettelfarbe.getGreen();
                    int bhelp = ban[ii].zettelfarbe.getBlue();
                    rhelp = Math.max(0, rhelp - 32);
                    ghelp = Math.max(0, ghelp - 32);
                    bhelp = Math.max(0, bhelp - 32);
                    e[ii][1].setBackground(new Color(rhelp, ghelp, bhelp));
                    e[ii][1].setValue(ban[ii].erg2);
                  }
                }
                else {
                  // While Nord is still open in split mode, a value typed in Ost is taken as
                  // Nord's score negated and moved into the Nord field.
                  if (ban[ii].prozentflagost % 20 == 0 && testerg(help * -1, ii)) {
                    if (help * -1 != ban[ii].erg1) {
                      dirty = true;
                    }
                    ban[ii].eingabeflag |= 1;
                    ban[ii].erg1 = help * -1;
                    e[ii][0].setValue(ban[ii].erg1);
                    e[ii][1].setValue(-1);
                    dirty1 = true;
                  }
                  if ((ban[ii].eingabeflag & 1) == 1) {
                    int rhelp = ban[ii].zettelfarbe.getRed();
                    int ghelp = ban[ii].zettelfarbe.getGreen();
                    int bhelp = ban[ii].zettelfarbe.getBlue();
                    rhelp = Math.max(0, rhelp - 32);
                    ghelp = Math.max(0, ghelp - 32);
                    bhelp = Math.max(0, bhelp - 32);
                    e[ii][0].setBackground(new Color(rhelp, ghelp, bhelp));
                  }
                }
              }
            }
            else {
              if (help % 100 != ban[ii].erg2 || help / 100 != ban[ii].erg1
                  || ban[ii].prozentflagnord != 1 || ban[ii].prozentflagost != 1) {
                dirty = true;
              }
              // A paired percentage is split into two percentages, e.g. 6040 gives erg1 = 60 and
              // erg2 = 40. Both sides switch to percent mode and split entry.
              ban[ii].erg1 = help / 100;
              ban[ii].erg2 = help % 100;
              ban[ii].prozentflagnord = 1;
              ban[ii].prozentflagost = 1;
              ban[ii].splitflag = 1;
              ban[ii].eingabeflag = 3;
              e[ii][0].ergmodus = 1;
              e[ii][1].ergmodus = 1;
              e[ii][0].setValue(ban[ii].erg1);
              e[ii][1].setValue(ban[ii].erg2);
              dirty1 = true;
            }
            lastan = ii;
            // Only an accepted entry refreshes the status and hands focus back to the scroll pane.
            // A rejected one keeps focus in Ost with the typed value restored, and einm = 2 keeps
            // the field from redirecting to Nord.
            if (dirty1) {
              getStatus(ii);
              scrollpane.requestFocus();
            }
            else {
              einm = 2;
              e[ii][1].requestFocus();
              e[ii][1].setValue(help);
            }
          }
        }
      });

      // Ergebnisfeld Nord
      e[i][0].addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent key) {
          // Prozenteingabe umschalten
          if (key.getKeyCode() == KeyEvent.VK_DIVIDE || key.getKeyChar() == '%') {
            key.consume();
            dirty = true;
            if (ban[ii].prozentflagnord != 1) {
              ban[ii].prozentflagnord = 1;
              e[ii][0].ergmodus = 1;
              int h = e[ii][0].getValue();
              e[ii][0].setValue(h);
            }
            else {
              ban[ii].prozentflagnord = 0;
              e[ii][0].ergmodus = 0;
              int h = e[ii][0].getValue();
              e[ii][0].setValue(h);
            }
          }
          // Alt-D: Modus 5/6 ein- bzw. ausschalten
          if (key.getKeyCode() == KeyEvent.VK_D && key.isAltDown()) {
            key.consume();
            dirty = true;
            if (ban[ii].prozentflagnord == 5) {
              ban[ii].prozentflagnord = 0;
              ban[ii].prozentflagost = 0;
              ban[ii].eingabeflag = 0;
              ban[ii].erg1 = -1;
              ban[ii].splitflag = 0;
              ban[ii].erg2 = -1;
              ban[ii].mpnord = 0;
              ban[ii].mpost = 0;
              ban[ii].anzbdnord = 0;
              ban[ii].anzbdost = 0;
              ban[ii].impsnord = 0;
              ban[ii].impsost = 0;
              e[ii][0].setForeground(new Color(0, 0, 0));
              e[ii][1].setHorizontalAlignment(JTextField.RIGHT);
              e[ii][1].setForeground(new Color(0, 0, 0));
              e[ii][0].ergmodus = 0;
              e[ii][0].setValue(-1);
              e[ii][1].ergmodus = 0;
              e[ii][1].setValue(-1);
            }
            else {
              ban[ii].prozentflagnord = 5;
              ban[ii].prozentflagost = 6;
              ban[ii].eingabeflag = 3;
              ban[ii].splitflag = 0;
              ban[ii].erg1 = -1;
              ban[ii].erg2 = -1;
              ban[ii].mpnord = 0;
              ban[ii].mpost = 0;
              ban[ii].anzbdnord = 0;
              ban[ii].anzbdost = 0;
              ban[ii].impsnord = 0;
              ban[ii].impsost = 0;
              e[ii][1].setHorizontalAlignment(JTextField.LEFT);
              e[ii][1].setForeground(new Color(128, 0, 0));
              e[ii][0].setForeground(new Color(128, 0, 0));
              e[ii][0].ergmodus = 5;
              e[ii][0].setValue(-1);
              e[ii][1].ergmodus = 6;
              e[ii][1].setValue(-1);
            }
          }
          // Alt-S: Modus 3/4 ein- bzw. ausschalten
          if (key.getKeyCode() == KeyEvent.VK_S && key.isAltDown()) {
            key.consume();
            dirty = true;
            if (ban[ii].prozentflagnord == 3) {
              ban[ii].prozentflagnord = 0;
              ban[ii].prozentflagost = 0;
              ban[ii].eingabeflag = 0;
              ban[ii].splitflag = 0;
              ban[ii].erg1 = -1;
              ban[ii].erg2 = -1;
              ban[ii].mpnord = 0;
              ban[ii].mpost = 0;
              ban[ii].anzbdnord = 0;
              ban[ii].anzbdost = 0;
              ban[ii].impsnord = 0;
              ban[ii].impsost = 0;
              e[ii][0].setForeground(new Color(0, 0, 0));
              e[ii][1].setHorizontalAlignment(JTextField.RIGHT);
              e[ii][1].setForeground(new Color(0, 0, 0));
              e[ii][0].ergmodus = 0;
              e[ii][0].setValue(-1);
              e[ii][1].ergmodus = 0;
              e[ii][1].setValue(-1);
            }
            else {
              ban[ii].prozentflagnord = 3;
              ban[ii].prozentflagost = 4;
              ban[ii].eingabeflag = 3;
              ban[ii].splitflag = 0;
              ban[ii].erg1 = -1;
              ban[ii].erg2 = -1;
              ban[ii].mpnord = 0;
              ban[ii].mpost = 0;
              ban[ii].anzbdnord = 0;
              ban[ii].anzbdost = 0;
              ban[ii].impsnord = 0;
              ban[ii].impsost = 0;
              e[ii][1].setHorizontalAlignment(JTextField.LEFT);
              e[ii][1].setForeground(new Color(128, 0, 0));
              e[ii][0].setForeground(new Color(128, 0, 0));
              e[ii][0].ergmodus = 3;
              e[ii][0].setValue(-1);
              e[ii][1].ergmodus = 4;
              e[ii][1].setValue(-1);
              lastan = ii;
              scrollpane.requestFocus();
            }
          }
          // Alt-F: Modus 11/12 ein- bzw. ausschalten
          if (key.getKeyCode() == KeyEvent.VK_F && key.isAltDown()) {
            key.consume();
            dirty = true;
            if (ban[ii].prozentflagnord == 11) {
              ban[ii].prozentflagnord = 0;
              ban[ii].prozentflagost = 0;
              ban[ii].eingabeflag = 0;
              ban[ii].splitflag = 0;
              ban[ii].erg1 = -1;
              ban[ii].erg2 = -1;
              ban[ii].mpnord = 0;
              ban[ii].mpost = 0;
              ban[ii].anzbdnord = 0;
              ban[ii].anzbdost = 0;
              ban[ii].impsnord = 0;
              ban[ii].impsost = 0;
              e[ii][0].setForeground(new Color(0, 0, 0));
              e[ii][1].setHorizontalAlignment(JTextField.RIGHT);
              e[ii][1].setForeground(new Color(0, 0, 0));
              e[ii][0].ergmodus = 0;
              e[ii][0].setValue(-1);
              e[ii][1].ergmodus = 0;
              e[ii][1].setValue(-1);
            }
            else {
              ban[ii].prozentflagnord = 11;
              ban[ii].prozentflagost = 12;
              ban[ii].eingabeflag = 3;
              ban[ii].splitflag = 0;
              ban[ii].erg1 = -1;
              ban[ii].erg2 = -1;
              ban[ii].mpnord = 0;
              ban[ii].mpost = 0;
              ban[ii].anzbdnord = 0;
              ban[ii].anzbdost = 0;
              ban[ii].impsnord = 0;
              ban[ii].impsost = 0;
              e[ii][1].setHorizontalAlignment(JTextField.LEFT);
              e[ii][1].setForeground(new Color(128, 0, 0));
              e[ii][0].setForeground(new Color(128, 0, 0));
              e[ii][0].ergmodus = 11;
              e[ii][0].setValue(-1);
              e[ii][1].ergmodus = 12;
              e[ii][1].setValue(-1);
              lastan = ii;
              scrollpane.requestFocus();
            }
          }
          if (key.getKeyCode() == KeyEvent.VK_P) {
            key.consume();
            dirty = true;
            // P toggles Nord's flag 2 and redraws the current value in the new mode.
            if (ban[ii].prozentflagnord == 2) {
              ban[ii].prozentflagnord = 0;
              e[ii][0].ergmodus = 0;
              int h = e[ii][0].getValue();
              e[ii][0].setValue(h);
            }
            else {
              ban[ii].prozentflagnord = 2;
              e[ii][0].ergmodus = 2;
              int h = e[ii][0].getValue();
              e[ii][0].setValue(h);
            }
          }
          if (key.getKeyCode() == KeyEvent.VK_W && key.isAltDown()) {
            key.consume();
            gewichteterScore gs = new gewichteterScore(ii, ban[ii]);
            gs.pack();
            parent.desk.add(gs, 0);
            gs.setVisible(true);
          }
          if (key.getKeyCode() == KeyEvent.VK_N && !key.isAltDown() && key.isShiftDown()) {
            key.consume();
            if (parent.turnier.datum.before(new GregorianCalendar(2008, 8, 1).getTime())) {
              if (ban[ii].prozentflagnord == 0) {
                ban[ii].prozentflagnord = 20;
                e[ii][0].ergmodus = 20;
                e[ii][0].setValue();
                p[ii][0].setmodus(1);
                int rhelp = ban[ii].zettelfarbe.getRed();
                int ghelp = ban[ii].zettelfarbe.getGreen();
                int bhelp = ban[ii].zettelfarbe.getBlue();
                rhelp = Math.min(255, rhelp + 32);
                ghelp = Math.min(255, ghelp + 32);
                bhelp = Math.min(255, bhelp + 32);
                e[ii][0].setBackground(new Color(rhelp, ghelp, bhelp));
              }
              else {
                ban[ii].prozentflagnord = 0;
                e[ii][0].ergmodus = 0;
                e[ii][0].setValue();
                p[ii][0].setmodus(0);
                e[ii][0].setBackground(ban[ii].zettelfarbe);
              }
            }
            else {
              consecutiveScore cons = new consecutiveScore(ii, ban[ii], 1);
              cons.pack();
              parent.desk.add(cons, 0);
              cons.setVisible(true);
            }
          }
          if (key.getKeyCode() == KeyEvent.VK_O && !key.isAltDown() && key.isShiftDown()) {
            key.consume();
            if (parent.turnier.datum.before(new GregorianCalendar(2008, 8, 1).getTime())) {
              if (ban[ii].prozentflagost == 0) {
                ban[ii].prozentflagost = 20;
                e[ii][1].ergmodus = 20;
                p[ii][1].setmodus(1);
                int rhelp = ban[ii].zettelfarbe.getRed();
                int ghelp = ban[ii].zettelfarbe.getGreen();
                int bhelp = ban[ii].zettelfarbe.getBlue();
                rhelp = Math.min(255, rhelp + 32);
                ghelp = Math.min(255, ghelp + 32);
                bhelp = Math.min(255, bhelp + 32);
                e[ii][1].setBackground(new Color(rhelp, ghelp, bhelp));
              }
              else {
                ban[ii].prozentflagost = 0;
                e[ii][1].ergmodus = 0;
                p[ii][1].setmodus(0);
                e[ii][1].setBackground(ban[ii].zettelfarbe);
              }
            }
            else {
              consecutiveScore cons = new consecutiveScore(ii, ban[ii], 2);
              cons.pack();
              parent.desk.add(cons, 0);
              cons.setVisible(true);
            }
          }
          // Minus: Ergebnis auf die Ost-Seite verschieben bzw. Vorzeichen wechseln
          if (key.getKeyCode() == KeyEvent.VK_MINUS || key.getKeyCode() == KeyEvent.VK_SUBTRACT) {
            key.consume();
            // Moving an unsplit value to Ost stores it negated on both sides. einm = 1 makes Ost
            // keep the focus instead of redirecting back.
            if (ban[ii].splitflag == 0) {
              int help = e[ii][0].getValue();
              e[ii][1].setValue(help);
              e[ii][0].setValue(-1);
              if ((ban[ii].eingabeflag & 3) == 3) {
                ban[ii].erg2 = help * -1;
                ban[ii].erg1 = ban[ii].erg2;
                dirty = true;
              }
              einm = 1;
              e[ii][1].requestFocus();
            }
            else {
              int help = e[ii][0].getValue();
              e[ii][0].setValue(help * -1);
            }
          }
          // Punkt: getrennte Eingabe fuer Nord und Ost umschalten
          if (key.getKeyCode() == KeyEvent.VK_DECIMAL || key.getKeyCode() == KeyEvent.VK_PERIOD) {
            key.consume();
            dirty = true;
            // Entering split mode also resets eingabeflag, so both sides must be entered again.
            if (ban[ii].splitflag == 0) {
              ban[ii].splitflag = 1;
              ban[ii].eingabeflag = 0;
              e[ii][0].setBackground(new Color(255, 74, 74));
              e[ii][1].setBackground(new Color(255, 74, 74));
            }
            else {
              ban[ii].splitflag = 0;
              e[ii][0].setValue(-1);
              e[ii][1].setValue(-1);
              ban[ii].erg1 = -1;
              ban[ii].erg2 = -1;
              ban[ii].eingabeflag = 0;
              e[ii][0].setBackground(ban[ii].zettelfarbe);
              e[ii][1].setBackground(ban[ii].zettelfarbe);
            }
          }
          if (key.getKeyCode() == KeyEvent.VK_ENTER) {
            key.consume();
            boolean dirty1 = false;
            int help = e[ii][0].getValue();
            // An empty Nord field is stored at once as a zero result.
            if (help == -1) {
              ban[ii].erg1 = 0;
              help = 0;
              e[ii][0].setValue(ban[ii].erg1);
            }
            // Werte wie 4060 stehen fuer zwei Prozentwerte (40 / 60)
            if (help != 4040 && help != 4060 && help != 6040 && help != 6060 && help != 5050 && help != 5040
                && help != 4050 && help != 5060 && help != 6050) {
              if (ban[ii].splitflag == 0) {
                if (eingabemodus2 == 1 && ban[ii].eingabeflag != 3) {
                  help *= 10;
                }
                // Flags 0 and 20 are plain scores. A score rejected by testerg marks the board
                // open again.
                if (ban[ii].prozentflagnord % 20 == 0) {
                  if (testerg(help, ii)) {
                    if (help != ban[ii].erg1) {
                      dirty = true;
                    }
                    ban[ii].erg1 = help;
                    ban[ii].erg2 = ban[ii].erg1;
                    e[ii][0].setValue(ban[ii].erg1);
                    ban[ii].eingabeflag = 3;
                    dirty1 = true;
                  }
                  else {
                    ban[ii].eingabeflag = 0;
                  }
                }
                // A single Nord percentage is mirrored into Ost, and the board is switched to
                // split entry with Ost also in percent mode.
                if (ban[ii].prozentflagnord == 1) {
                  if (testprozent(help)) {
                    if (help != ban[ii].erg1) {
                      dirty = true;
                    }
                    ban[ii].erg1 = help;
                    ban[ii].erg2 = ban[ii].erg1;
                    ban[ii].splitflag = 1;
                    ban[ii].prozentflagost = 1;
                    e[ii][0].setValue(ban[ii].erg1);
                    e[ii][1].setValue(ban[ii].erg1, ban[ii].prozentflagost);
                    ban[ii].eingabeflag = 3;
                    dirty1 = true;
                  }
                  else {
                    ban[ii].eingabeflag = 0;
                  }
                }
                // Flag 2 values are taken without any check and mirrored into Ost like
                // percentages.
                if (ban[ii].prozentflagnord == 2) {
                  if (help != ban[ii].erg1) {
                    dirty = true;
                  }
                  ban[ii].erg1 = help;
                  ban[ii].erg2 = ban[ii].erg1;
                  ban[ii].prozentflagost = 2;
                  e[ii][0].setValue(ban[ii].erg1);
                  e[ii][1].setValue(ban[ii].erg1, ban[ii].prozentflagost);
                  ban[ii].splitflag = 1;
                  ban[ii].eingabeflag = 3;
                  dirty1 = true;
                }
              }
              else {
                // In split mode the x10 factor applies only while Nord's bit 1 is unset.
                if (eingabemodus2 == 1 && (ban[ii].eingabeflag & 1) != 1) {
                  help *= 10;
                }
                if (ban[ii].prozentflagnord % 20 == 0) {
                  if (testerg(help, ii)) {
                    if (help != ban[ii].erg1) {
                      dirty = true;
                    }
                    ban[ii].erg1 = help;
                    e[ii][0].setValue(ban[ii].erg1);
                    ban[ii].eingabeflag |= 1;
                    dirty1 = true;
                  }
                  else {
                    // Masking with 6 clears only Nord's bit and keeps Ost's.
                    ban[ii].eingabeflag &= 6;
                  }
                }
                else {
                  if (ban[ii].prozentflagnord == 1) {
                    if (testprozent(help)) {
                      if (help != ban[ii].erg1) {
                        dirty = true;
                      }
                      ban[ii].erg1 = help;
                      e[ii][0].setValue(ban[ii].erg1);
                      ban[ii].eingabeflag |= 1;
                      dirty1 = true;
                    }
                    else {
                      ban[ii].eingabeflag &= 6;
                    }
                  }
                  if (ban[ii].prozentflagnord == 2) {
                    if (help != ban[ii].erg1) {
                      dirty = true;
                    }
                    ban[ii].erg1 = help;
                    e[ii][0].setValue(ban[ii].erg1);
                    ban[ii].eingabeflag |= 1;
                    dirty1 = true;
                  }
                }
                // Nord entered in split mode: darken its background as for Ost.
                if ((ban[ii].eingabeflag & 1) == 1) {
                  int rhelp = ban[ii].zettelfarbe.getRed();
                  int ghelp = ban[ii].zettelfarbe.getGreen();
                  int bhelp = ban[ii].zettelfarbe.getBlue();
                  rhelp = Math.max(0, rhelp - 32);
                  ghelp = Math.max(0, ghelp - 32);
                  bhelp = Math.max(0, bhelp - 32);
                  e[ii][0].setBackground(new Color(rhelp, ghelp, bhelp));
                }
              }
            }
            else {
              if (help % 100 != ban[ii].erg2 || help / 100 != ban[ii].erg1
                  || ban[ii].prozentflagnord != 1 || ban[ii].prozentflagost != 1) {
                dirty = true;
              }
              // Same split as in the Ost field: 4050 gives erg1 = 40 and erg2 = 50, with both
              // sides marked as percent and the board complete.
              ban[ii].erg1 = help / 100;
              ban[ii].erg2 = help % 100;
              ban[ii].prozentflagnord = 1;
              ban[ii].prozentflagost = 1;
              ban[ii].splitflag = 1;
              ban[ii].eingabeflag = 3;
              e[ii][0].ergmodus = 1;
              e[ii][1].ergmodus = 1;
              e[ii][0].setValue(ban[ii].erg1);
              e[ii][1].setValue(ban[ii].erg2);
              dirty1 = true;
            }
            lastan = ii;
            if (dirty1) {
              getStatus(ii);
              scrollpane.requestFocus();
            }
          }
        }
      });

      e[i][0].addFocusListener(new FocusAdapter() {
        // Cleared for a single focus cycle when the field only redirects focus to Ost.
        boolean modus2 = true;

        public void focusGained(FocusEvent fe) {
          // negatives Gesamtergebnis steht im Ost-Feld
          if ((ban[ii].eingabeflag & 3) == 3 && ban[ii].splitflag == 0 && ban[ii].erg1 < 0) {
            modus2 = false;
            e[ii][1].requestFocus();
          }
          else if (ban[ii].prozentflagnord != 3 && ban[ii].prozentflagnord != 5) {
            e[ii][0].setForeground(new Color(0, 96, 0));
          }
        }

        public void focusLost(FocusEvent fe) {
          // Without Enter, leaving the field still takes its value as the Nord result, and in
          // unsplit mode also as erg2.
          if (modus2) {
            int h = e[ii][0].getValue();
            ban[ii].erg1 = h;
            if (ban[ii].splitflag == 0) {
              ban[ii].erg2 = h;
            }
            if (ban[ii].prozentflagnord != 3 && ban[ii].prozentflagnord != 5) {
              e[ii][0].setForeground(new Color(0, 0, 0));
            }
          }
          modus2 = true;
        }
      });

      e[i][1].addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent fe) {
          // Jump to the Nord field when nothing is entered yet and no handoff is pending, or when
          // a complete unsplit result is positive and so belongs in Nord. einm = 2 keeps the
          // focusLost that follows from withdrawing the Ost result.
          if ((ban[ii].eingabeflag == 0 && e[ii][1].getValue() == -1 && einm == 0)
              || ((ban[ii].eingabeflag & 3) == 3 && ban[ii].erg1 > 0 && ban[ii].splitflag == 0)) {
            einm = 2;
            e[ii][0].requestFocus();
          }
          else {
            einm = 0;
          }
          if (ban[ii].prozentflagost != 4 && ban[ii].prozentflagost != 6) {
            e[ii][1].setForeground(new Color(0, 96, 0));
          }
          // sichtbaren Ausschnitt nachfuehren (Zeilenhoehe 24)
          int firstan = 0;
          int anzsicht = anzboards;
          Point viewposi = scrollpane.getViewport().getViewPosition();
          // Rows are taken as 24 px high. With sichtan = 10 and the view at y = 0, focusing row 9
          // gives 216 - 0 > 168, so the view moves to y = 48 and the row stays three rows above
          // the bottom edge.
          if (ii - firstan < anzsicht && (ii - firstan) * 24 - viewposi.y > (sichtan - 3) * 24) {
            viewposi.y = (ii - firstan) * 24 - (sichtan - 3) * 24;
            scrollpane.getViewport().setViewPosition(viewposi);
          }
          // A row above the visible area is scrolled to the top edge.
          if ((ii - firstan) * 24 < viewposi.y) {
            viewposi.y = (ii - firstan) * 24;
            scrollpane.getViewport().setViewPosition(viewposi);
          }
        }

        public void focusLost(FocusEvent fe) {
          int help = e[ii][1].getValue();
          // Bit 2 set means Ost was entered. A field emptied since then withdraws the entry,
          // unless focus is being handed over (einm == 2).
          if ((ban[ii].eingabeflag & 2) == 2) {
            if (help == -1 && ban[ii].erg2 != -1 && einm != 2) {
              if (ban[ii].splitflag == 1) {
                ban[ii].erg2 = -1;
                // Bit 2 is known to be set here, so the XOR clears only Ost's bit, and the red
                // background marks the side as open again.
                ban[ii].eingabeflag ^= 2;
                e[ii][1].setBackground(new Color(255, 74, 74));
              }
              else {
                ban[ii].erg1 = -1;
                ban[ii].erg2 = -1;
                // In the unsplit case the entry is dropped as a whole. With both bits set this
                // clears both.
                ban[ii].eingabeflag ^= 3;
              }
            }
            else if (ban[ii].splitflag == 1) {
              e[ii][1].setValue(ban[ii].erg2);
            }
            else if (ban[ii].erg2 >= 0) {
              e[ii][0].setValue(ban[ii].erg2);
              e[ii][1].setValue(-1);
            }
            else {
              e[ii][0].setValue(-1);
              e[ii][1].setValue(-ban[ii].erg2);
            }
          }
          else {
            e[ii][1].setValue(help);
          }
          if (ban[ii].prozentflagost != 4 && ban[ii].prozentflagost != 6) {
            e[ii][1].setForeground(new Color(0, 0, 0));
          }
        }
      });

      // Sizes come from each row in turn. The header labels are later set to the same sizes so
      // they line up with the row columns.
      di2 = e[i][0].getPreferredSize();
      di1 = p[i][1].getPreferredSize();
      di2a = kon[0].getPreferredSize();
      di3 = cb[i].getPreferredSize();
      c.gridx = 0;
      c.gridy = i;
      c.weighty = 0.2;
      c.fill = GridBagConstraints.HORIZONTAL;
      p[i][0].setPreferredSize(di0);
      p[i][0].setMinimumSize(di0);
      p[i][0].setMaximumSize(di0);
      gridbag.setConstraints(p[i][0], c);
      ep.add(p[i][0]);
      c.gridx = 2;
      c.gridy = i;
      c.weighty = 0.2;
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(kon[i], c);
      ep.add(kon[i]);
      c.gridx = 3;
      c.gridy = i;
      c.weighty = 0.2;
      c.fill = GridBagConstraints.HORIZONTAL;
      e[i][0].setPreferredSize(di2);
      e[i][0].setMinimumSize(di2);
      e[i][0].setMaximumSize(di2);
      gridbag.setConstraints(e[i][0], c);
      ep.add(e[i][0]);
      c.gridx = 4;
      c.gridy = i;
      c.weighty = 0.2;
      c.fill = GridBagConstraints.HORIZONTAL;
      e[i][1].setPreferredSize(di2);
      e[i][1].setMinimumSize(di2);
      e[i][1].setMaximumSize(di2);
      gridbag.setConstraints(e[i][1], c);
      ep.add(e[i][1]);
      c.gridx = 5;
      c.gridy = i;
      c.weighty = 0.2;
      c.fill = GridBagConstraints.HORIZONTAL;
      p[i][1].setPreferredSize(di1);
      p[i][1].setMinimumSize(di1);
      p[i][1].setMaximumSize(di1);
      gridbag.setConstraints(p[i][1], c);
      ep.add(p[i][1]);
      c.gridx = 6;
      c.gridy = i;
      c.weighty = 0.2;
      c.fill = GridBagConstraints.HORIZONTAL;
      gridbag.setConstraints(cb[i], c);
      ep.add(cb[i]);
    }

    // Header cells get the width of the column below them.
    s1.setPreferredSize(di0);
    s1.setMinimumSize(di0);
    s1.setMaximumSize(di0);
    s2a.setPreferredSize(di2a);
    s2a.setMinimumSize(di2a);
    s2a.setMaximumSize(di2a);
    s5.setPreferredSize(di1);
    s5.setMinimumSize(di1);
    s5.setMaximumSize(di1);
    s4.setPreferredSize(di2);
    s4.setMinimumSize(di2);
    s4.setMaximumSize(di2);
    s3.setPreferredSize(di2);
    s3.setMinimumSize(di2);
    s3.setMaximumSize(di2);
    s6.setPreferredSize(di3);
    s6.setMinimumSize(di3);
    s6.setMaximumSize(di3);
    ergscroll = new JScrollPane(ep);
    // The header stays fixed while the rows scroll.
    ergscroll.setColumnHeaderView(kp);

    // Hoehe auf den freien Platz im Desktop begrenzen
    Dimension d = new Dimension();
    d = ergscroll.getPreferredSize();
    Dimension d2 = new Dimension();
    Dimension d3 = new Dimension();
    d3 = parent.desk.getSize();
    d2 = titelpane.getPreferredSize();
    // The pane may use only the desktop height left after the title pane, the button pane and a
    // further 60 px.
    d3.height -= d2.height;
    d3.height -= 60;
    d2 = buttonpane.getPreferredSize();
    d3.height -= d2.height;
    if (d.height > d3.height) {
      d.height = d3.height;
    }
    // Whole rows only. E.g. 300 px free at 24 px per row gives 12 rows and a height of 12 * 24 + 4
    // = 292.
    sichtan = d.height / di2.height;
    d.height = di2.height * sichtan + 4;
    d.width += 20;
    scrolldim1 = new Dimension();
    scrolldim2 = new Dimension();
    scrolldim1.height = d.height;
    scrolldim2.height = d.height;
    // scrolldim1 is the sum of the column widths plus 20 px, without the Kontrakt column.
    // scrolldim2 adds that column.
    scrolldim1.width = di0.width + di1.width + di2.width * 2 + di3.width + 20;
    scrolldim2.width = di0.width + di1.width + di2.width * 2 + di3.width + di2a.width + 20;

    ergscroll.addFocusListener(new FocusListener() {

      public void focusLost(FocusEvent evt) {
      }

      public void focusGained(FocusEvent evt) {
        // The scroll pane only passes focus on. The search starts at the last board worked on.
        int i = lastan;
        System.out.println("Focus: " + i + "Anzbd:" + anzboards + "Modus:" + eingabemodus);
        if (eingabemodus == 0) {
          // erstes noch nicht vollstaendig eingegebenes Board suchen
          while (i < anzboards - 1
              && (ban[i] == null || (ban[i].eingabeflag & 3) == 3 || !e[i][0].canFocusTraversable())) {
            i++;
          }
          // The loop stops at the last board. If that one has no usable fields, i moves past the
          // end and focus goes to the buttons.
          if (i == anzboards - 1 && (ban[i] == null || !e[i][0].canFocusTraversable())) {
            i++;
          }
        }
        // Mode 1 steps board by board. The first call stays on lastan; later calls move one board
        // further when the current board is complete.
        if (eingabemodus == 1) {
          if (i != anzboards - 1 && anzboards != 0) {
            if (boardneu && (ban[i] == null || (ban[i].eingabeflag & 3) == 3) && i < anzboards - 1) {
              i++;
            }
            boardneu = true;
            while (i < anzboards && (ban[i] == null || !e[i][0].isFocusable())) {
              i++;
            }
          }
          else {
            // On the last board focus goes to Next if enabled, else Exit. i then points past the
            // end.
            if (bu.nextbutton.isEnabled()) bu.nextbutton.requestFocus();
            else bu.exitbutton.requestFocus();
            i++;
          }
        }
        System.out.println("Focus neu: " + i);
        if (i < anzboards && anzboards > 0) {
          // Flag 0 starts with Nord, flag 1 (Nord done) goes to Ost and flag 2 back to Nord.
          // Contract entry (eingabemodus2 2) always uses the contract field.
          if (ban[i].eingabeflag == 0) {
            if (eingabemodus2 == 2) {
              kon[i].requestFocus();
            }
            else e[i][0].requestFocus();
          }
          if (ban[i].eingabeflag == 1) {
            if (eingabemodus2 == 2) {
              kon[i].requestFocus();
            }
            else e[i][1].requestFocus();
          }
          if (ban[i].eingabeflag == 2) {
            if (eingabemodus2 == 2) {
              kon[i].requestFocus();
            }
            else e[i][0].requestFocus();
          }
          // A complete board sends mode 0 to the buttons. Mode 1 reopens the field that holds the
          // result, which for a negative unsplit result is Ost.
          if ((ban[i].eingabeflag & 3) == 3) {
            if (eingabemodus == 0) {
              if (bu.nextbutton.isEnabled()) bu.nextbutton.requestFocus();
              else bu.exitbutton.requestFocus();
            }
            else if (eingabemodus2 == 2) {
              kon[i].requestFocus();
            }
            else if (ban[i].erg1 < 0 && ban[i].splitflag == 0) e[i][1].requestFocus();
            else e[i][0].requestFocus();
          }
        }
        else if (bu.nextbutton.isEnabled()) bu.nextbutton.requestFocus();
        else bu.exitbutton.requestFocus();
      }
    });
    return ergscroll;
  }
}
