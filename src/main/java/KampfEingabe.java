/*
 * Builds an internal frame for entering the team-match results of the parent's current class and
 * round, holding one grid row per match in kampf plus an optional second IMP row, optional segment
 * rows and an optional sandbox panel. Each ErgebnisField writes into its KampfNeu4 match object
 * when it loses focus, updating flag bits and the dirty markers; in compute mode those handlers
 * call rechnesp to turn IMP differences into SP. Changing a team number also rewrites the board
 * slips of the pair round and the table assignments in teamdurch.tische. Keys in the IMP fields
 * write fixed results, reset a match, or toggle the second row. The exit button checks whether
 * every match has SP, repairs data and rebuilds route cards with setlaufkarten if team numbers
 * changed, recalculates when needed, and disposes the frame.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import java.util.GregorianCalendar;

/**
 * Internal frame for entering team matches; its two dialogs let the user pick the players a team
 * fielded in one match, stored in the KampfNeu4 entries of kampf.
 *
 * Internal frame holding round data; setlaufkarten builds teamdurch.laufkarten from the table
 * assignments in teamdurch.tische.
 */
public class KampfEingabe extends JInternalFrame {
  /**
   * Assigned near the end of the constructor. Key handlers call validate on it after showing or
   * hiding second-row IMP fields, so they rely on construction having finished.
   */
  Container contentPane;

  /**
   * k holds two grid rows per match in kampf. Row i*2 uses columns 0 to 5: home team number, home
   * SP, home IMPs, guest IMPs, guest SP, guest team number. Row i*2+1 uses only columns 2 and 3,
   * for the second IMP row, and its other cells stay null. se has one team-number field per entry
   * of sand, in the same order.
   */
  public ErgebnisField k[][], se[];
  /**
   * Indexed [match][segment][side], where side 0 is home and side 1 is guest, and match is the
   * position in kampf. The values come from slots 0 and 1 of the match's spielersegment arrays and
   * are written back there.
   */
  ErgebnisField segmenterg[][][];
  JButton spielberichtbutton[];
  /**
   * One label per match and segment. The text reads "Segment n", or "Halbzeit n" when the round
   * has exactly two segments.
   */
  JLabel segl[][];
  String kst[][];
  Color farbe[];
  Font f = new Font("Arial", Font.PLAIN, 16), f2 = new Font("Arial", Font.PLAIN, 18), f3 = new Font("Arial", Font.PLAIN, 9);
  TeamTurnierFenster parent;
  /**
   * kampf holds the matches whose flag is not -1 and whose sandkasten is not 1; sand holds those
   * with sandkasten 1, 2 or 3, so values 2 and 3 sit in both lists. Every listener looks its match
   * up by the index j it captured, which is a position in kampf.
   */
  Vector kampf, sand;
  /**
   * anzkampf stays at kampf.size(). anzzeilen starts at that value and grows by one for each match
   * with a visible second IMP row and for the sandbox panel. The period and Alt+F keys adjust it,
   * and the scroll logic in the focus-gained handlers compares row indices against it.
   */
  int anzkampf, anzzeilen;
  Dimension d;
  JScrollPane ergscroll;
  TeamDurchgangNeu6 teamdurch;
  PaarDurchgangNeu5 paardurch;
  Button h;
  /**
   * Records the field, or the exit button, that last gained focus.
   */
  JComponent focusobj;
  /**
   * Set whenever a handler changes stored match data. On exit, a complete round is recalculated
   * only while this flag is set.
   */
  boolean dirty;
  int modus;
  Vector teamnamen;
  /**
   * Set by Enter in an IMP field. In new-entry mode the next IMP field that gains focus while it
   * is set, and already holds a value, passes focus on, so repeated Enter walks past filled
   * fields. It is cleared once focus settles on a field.
   */
  boolean einm;
  int aktKlasse, aktDurch;
  KlasseNeu3 klasse;
  /**
   * eingabemodus means SP are derived from IMPs by rechnesp. eingabemodus2 is the Korrektur choice
   * of the first combo box. eingabemodus3 selects the second SP table, under which rechnesp writes
   * SP on a 0 to 2000 scale.
   */
  boolean eingabemodus, eingabemodus2, eingabemodus3;

  ImageIcon aicon = new ImageIcon("images/abacus.gif");
  ImageIcon noaicon = new ImageIcon("images/noabacus.gif");
  JButton nbut;
  /**
   * col1 is the default button background and col2 a light red. Name buttons use col2 while their
   * side's no-club-points bit is set: 0x2000 for home, 0x4000 for guest.
   */
  Color col1, col2;
  Turnier turnier;

  /**
   * Set when a team-number field changes. On exit it makes parent.repariere and setlaufkarten
   * rebuild the data derived from the table assignments.
   */
  boolean dirtyteamnummern;

  /**
   * The order of the steps below matters. spielersegment is padded and gethalbzeiterg writes
   * carried values before kampf and sand are filled and the field arrays are sized from them.
   */
  KampfEingabe(TurnierFenster frame, int mo) {

    super(" Ergebniseingabe", true, true, true, true);
    parent = (TeamTurnierFenster) frame;
    turnier = parent.turnier;
    aktKlasse = parent.aktKlasse;
    aktDurch = parent.aktDurchgang;
    klasse = parent.klasse.elementAt(parent.aktKlasse - turnier.minKlasse);
    dirty = false;
    dirtyteamnummern = false;
    modus = mo;
    einm = false;
    eingabemodus = parent.rechnemodus;
    teamdurch = parent.aktteamdurchgang;
    paardurch = parent.aktpaardurchgang;
    eingabemodus2 = teamdurch.scoreeinstat;
    eingabemodus3 = klasse.scoreart == 2;
    // Tournaments dated after parent.mer.stichtag1 are forced to score type 2. For them the combo
    // boxes that could switch the compute mode or the SP table are not added further down.
    if (turnier.datum.after(parent.mer.stichtag1)) {
      klasse.scoreart = 2;
      eingabemodus3 = true;
    }
    // teamnamen is a Vector of blocks, each holding klasse.block entries. Team number t sits in
    // block t / block at position t % block; with block 100, team 205 is entry 5 of block 2.
    teamnamen = (Vector) klasse.namen.elementAt(0);
    kampf = new Vector();
    sand = new Vector();
    h = new Button();

    // Closing the frame clicks the exit button. The same completeness check, recalculation and
    // cleanup therefore run whichever way the frame is closed.
    InternalFrameListener l = new InternalFrameAdapter() {
      public void internalFrameClosing(InternalFrameEvent e) {
        h.exitbutton.doClick();
      }
    };
    addInternalFrameListener(l);

    Icon buti = new ImageIcon("images/bvor.gif");
    String butstr = "";
    if (parent.turnier.maxKlasse > 1)
      butstr = klasse.bezeichnung;
    if (klasse.durchgaenge > 1)
      butstr = butstr + " " + aktDurch;

    // The task-bar button shows the class name when the tournament has more than one class,
    // followed by the round when the class has several rounds. It stays in parent.fpane until the
    // exit handler removes it.
    nbut = new JButton(butstr, buti);
    col1 = nbut.getBackground();
    col2 = new Color(255, 170, 170);
    parent.fpane.setVisible(false);
    parent.fpane.add(nbut);
    parent.fpane.setVisible(true);

    // Right click toggles the frame between iconified and normal. Left click brings it to the
    // front and selects it. A vetoed change is ignored.
    nbut.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        try
        {
          if (e.getButton() == MouseEvent.BUTTON3)
          {
         if (isIcon())
           setIcon(false);
         else
           setIcon(true);
          }
          if (e.getButton() == MouseEvent.BUTTON1)
          {
            moveToFront();
            setSelected(true);
          }
          
        } catch (PropertyVetoException ov) { }
      }
    });

    // Each match keeps one array per segment in spielersegment. Slots 0 and 1 hold home and guest
    // segment IMPs, -1 while missing. Slots 2 to 5 and 6 to 9 hold player indices for the home and
    // guest seats, initialised 0, 1, 2, 3. Slots 10 and 11 start at -1. This loop pads the list to
    // anzsegmente entries, and the next loop drops any surplus.
    for (int i = 0; i < teamdurch.kaempfe.size(); i++) {
      KampfNeu7 ergt = (KampfNeu7) teamdurch.kaempfe.elementAt(i);
      for (int seg = ergt.spielersegment.size(); seg < teamdurch.anzsegmente; seg++) {
        Object ob[] = new Object[12];
        ob[0] = new Double( -1.0);
        ob[1] = new Double( -1.0);
        ob[10] = new Double( -1.0);
        ob[11] = new Double( -1.0);
        for (int i2 = 2; i2 < 10; i2++) {
          ob[i2] = new Integer( (i2 - 2) % 4);
        }
        ergt.spielersegment.add(ob);
      }
      for (int seg = ergt.spielersegment.size() - 1; seg >= teamdurch.anzsegmente; seg--) {
        ergt.spielersegment.removeElementAt(seg);
      }
    }

    // From round 2 on, results of the same pairing in the stored earlier round are carried into
    // this round's matches before any field reads them.
    if (aktDurch > 1)
      gethalbzeiterg();

    // Matches with sandkasten 0 or 4 go only to kampf, 1 only to sand, and 2 or 3 to both. A flag
    // of -1 keeps a match out of kampf.
    for (int i = 0; i < teamdurch.kaempfe.size(); i++) {
      KampfNeu5 erg = (KampfNeu5) teamdurch.kaempfe.elementAt(i);
      if (erg.flag != -1 && erg.sandkasten!=1)
        kampf.add(erg);
      if (erg.sandkasten > 0 && erg.sandkasten<4)
        sand.add(erg);
    }
    anzkampf = kampf.size();
    anzzeilen = anzkampf;
    // Sized two rows per match, so a second IMP row can be shown later without rebuilding the
    // array.
    k = new ErgebnisField[anzkampf * 2][6];
    se = new ErgebnisField[sand.size()];
    for (int i = 0; i < sand.size(); i += 1)
    {
      KampfNeu4 kah = (KampfNeu4) sand.elementAt(i);
      se[i] = new ErgebnisField(kah.home, 6, 40);
      // Sandbox entries with sandkasten above 1 are shown but left out of focus traversal.
      if (kah.sandkasten>1)
        se[i].setFocusable(false);
    }
    System.out.println("Anzsegmente:"+parent.aktteamdurchgang.anzsegmente);

    // Segment arrays are built even with a single segment. The F9, Alt and cancel keys set values
    // and visibility on segmenterg and segl for every segment of a match.
    segmenterg = new ErgebnisField[anzkampf * 2][parent.aktteamdurchgang.anzsegmente][2];
    segl = new JLabel[anzkampf * 2][parent.aktteamdurchgang.anzsegmente];
    kst = new String[anzkampf][6];
    spielberichtbutton = new JButton[anzkampf];
    Icon printi = new ImageIcon("images/print2.gif");

    for (int i = 0; i < anzkampf; i++) {
      final KampfNeu4 erg = (KampfNeu4) kampf.elementAt(i);
      final int knr = i;
      // Flag bit 1 marks a match with its own second IMP row, which adds one visible line.
      if ((erg.flag & 1) == 1)
        anzzeilen++;
      spielberichtbutton[i] = new JButton(printi);
      // Prints a one-match report only when flag bits 2, 4, 8 and 16 are all set (0x1e: both IMP
      // rows complete for both sides) and bit 0x80 is clear. Otherwise the click does nothing.
      spielberichtbutton[i].addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          if ((erg.flag & 30) == 0x1e && (erg.flag & 0x80) == 0) {
            Spielbericht sb = new Spielbericht(parent, false, aktDurch, aktKlasse);
            sb.von = knr + 1;
            sb.bis = knr + 1;
            sb.dru = true;
            sb.drumod = 1;
            sb.anzkaempfe = 1;
            sb.zu = 0;
            sb.drucke();
            sb.dispose();
          }
        }
      });

      // The stored board count may be negative. It is made positive here because later table
      // lookups use it as a count.
      erg.anzboards = Math.abs(erg.anzboards);
      k[i * 2][0] = new ErgebnisField(erg.home, 6, 40);
      // The home number is editable only for matches outside the sandbox. It is not editable when
      // the team-list entry at this number carries a negative teamnummer.
      k[i * 2][0].setEditable(erg.sandkasten==0);
      if ( ( (TeamListeNeu2) ((Vector) teamnamen.elementAt(Math.abs(erg.home) /
          klasse.block)).elementAt(Math.abs(erg.home) % klasse.block)).teamnummer <
          0)
        k[i * 2][0].setEditable(false);
      k[i * 2][0].setFont(f);
      k[i * 2][0].setBackground(erg.zettelfarbe);
      final int j = i;
      k[i * 2][0].addFocusListener(new FocusListener() {
        // When a different home number is typed, the board slips and the table assignments are
        // rewritten before the match itself. An address is team * 100 + pair, so with new team 7
        // the address 1203 of old team 12 becomes 703. The typed value is made non-negative, so
        // Math.signum gives 1, or 0 when 0 is typed, which then zeroes the address.
        public void focusLost(FocusEvent evt) {
          ErgebnisField t = (ErgebnisField) evt.getSource();
          int teamnummer = Math.abs(t.getValue());
          KampfNeu4 erg = (KampfNeu4) kampf.elementAt(j);
          boolean sandkasten = false;
          // Sandbox matches identify their slips by the home side alone, because the east side may
          // belong to another team of the sandbox.
          if (sand.contains(erg))
            sandkasten = true;
          if (erg.home != teamnummer) {
            dirty = true;
            dirtyteamnummern = true;
            if (parent.aktpaardurchgang != null) {
              for (int i = 0; i < parent.aktpaardurchgang.boards.size(); i++) {
                Vector board = (Vector) parent.aktpaardurchgang.boards.elementAt(i);
                for (int j = 1; j < board.size(); j++) {
                  Boardzettelanschrift an = (Boardzettelanschrift) board.
                      elementAt(j);
                  // Slips with the old home north against this guest (any east in the sandbox) get
                  // the new team in the north address. If the new team was this match's guest, the
                  // east address keeps only its pair number. The next branch handles the roles
                  // reversed on the east side.
                  if ( (an.nord / 100 == erg.home && (an.ost / 100 == erg.gast || sandkasten))) {
                    an.nord = (Math.abs(an.nord) % 100 + Math.abs(teamnummer) * 100) * (int)Math.signum(teamnummer);
                    if (erg.gast == teamnummer)
                      an.ost = Math.abs(an.ost) % 100;
                  }
                  else if ( (an.nord / 100 == erg.gast || sandkasten) &&
                            (an.ost / 100 == erg.home)) {
                    an.ost = (Math.abs(an.ost) % 100 + Math.abs(teamnummer) * 100) * (int)Math.signum(teamnummer);
                    if (erg.gast == teamnummer)
                      an.nord = Math.abs(an.nord) % 100;
                  }
                  else {
                    // Any other slip that already carries the new team number is negated. It then
                    // no longer matches a positive team number in later integer divisions, since
                    // -703 / 100 is -7.
                    if (an.nord / 100 == teamnummer)
                      an.nord *= -1;
                    if (an.ost / 100 == teamnummer)
                      an.ost *= -1;
                  }
                }
              }
            }
            // Table assignments get the same rewrite. In addition, for a match whose flag equals
            // exactly 2|4|8|16|128, an opposite side already negated to -guest still counts as
            // this match's guest.
            Vector tische = parent.aktteamdurchgang.tische;
            for (int j = 0; j < tische.size(); j++) {
              Vector helpvector = (Vector) tische.elementAt(j);
              for (int k = 0; k < helpvector.size(); k++) {
                Object dat[] = (Object[]) helpvector.elementAt(k);
                Vector tisch = (Vector) dat[1];
                for (int l = 0; l < tisch.size(); l++) {
                  Tischbelegung an = (Tischbelegung) tisch.elementAt(l);
                  // Both tests compare against the old erg.home, which is why erg.home itself is
                  // replaced only at the end of the handler.
                  if (an.nord / 100 == erg.home &&
                      (an.ost / 100 == erg.gast || sandkasten || (erg.flag == (2|4|8|16|128) && an.ost/100 == -erg.gast))) {
                    an.nord = (Math.abs(an.nord) % 100 + Math.abs(teamnummer) * 100) * (int)Math.signum(teamnummer);
                    if (erg.gast == teamnummer)
                      an.ost = Math.abs(an.ost) % 100;
                  }
                  else if ( ( (an.nord / 100 == erg.gast) || sandkasten || (erg.flag == (2|4|8|16|128) && an.nord/100 == -erg.gast) )
                            && (an.ost / 100 == erg.home) ) {
                    an.ost = (Math.abs(an.ost) % 100 + Math.abs(teamnummer) * 100) * (int)Math.signum(teamnummer);
                    if (erg.gast == teamnummer)
                      an.nord = Math.abs(an.nord) % 100;
                  }
                  else {
                    if (an.nord / 100 == teamnummer)
                      an.nord *= -1;
                    if (an.ost / 100 == teamnummer)
                      an.ost *= -1;
                  }
                }
              }
            }
            // A team cannot meet itself, so when the new home equals the guest, the guest is
            // cleared to 0.
            if (erg.gast == teamnummer) {
              erg.gast = 0;
              k[j * 2][5].setValue(0);
            }
            // Inside the sandbox, a sandbox match whose guest was the old home follows to the new
            // number. Elsewhere, any match already using the new number for home or guest is
            // negated and shown in red, so the duplicate stands out until it is corrected.
            for (int j = 0; j < kampf.size(); j++) {
              KampfNeu4 ergh = (KampfNeu4) kampf.elementAt(j);
              if (erg.sandkasten > 0 && ergh.sandkasten > 0) {
                if (ergh.gast == erg.home) {
                  ergh.gast = teamnummer;
                  k[j * 2][5].setForeground(Color.black);
                  k[j * 2][5].setValue(ergh.gast);
                }
              }
              else {
                if (ergh.home == teamnummer) {
                  ergh.home *= -1;
                  k[j * 2][0].setForeground(Color.red);
                  k[j * 2][0].setValue(ergh.home);
                  if (sand.indexOf(ergh) >= 0) {
                    se[sand.indexOf(ergh)].setForeground(Color.red);
                    se[sand.indexOf(ergh)].setValue(ergh.home);
                  }
                }
                if (ergh.gast == teamnummer) {
                  ergh.gast *= -1;
                  k[j * 2][5].setForeground(Color.red);
                  k[j * 2][5].setValue(ergh.gast);
                }
              }
            }

            for (int j2 = 0; j2 < sand.size(); j2++) {
              KampfNeu4 neu = (KampfNeu4) sand.elementAt(j2);
            }
            // The match and its field take the new number only after every dependent structure was
            // rewritten, because those loops compare against the old value.
            erg.home = teamnummer;
                 t.setForeground(Color.black);
                 t.setValue(teamnummer);
                 if (sand.contains(erg))
                 {
                   se[sand.indexOf(erg)].setForeground(Color.black);
                   se[sand.indexOf(erg)].setValue(erg.home);
                 }                 
          }
        }

        public void focusGained(FocusEvent evt) {
          // sichtan is the number of rows of height feldh that fit the viewport, and rest the
          // leftover pixels. Take feldh 20 and height 210, so sichtan is 10 and rest 10: for j 12
          // at y 0, (12-10+2)*20 = 80 > 10, so y becomes 80, showing row 12 and the row after it.
          // The second test scrolls up when the row lies above the view. All rows are assumed as
          // tall as the home team field.
          focusobj = k[j * 2][0];
          Point viewposi = ergscroll.getViewport().getViewPosition();
          Dimension dim = ergscroll.getViewport().getSize();
          int feldh = k[j * 2][0].getSize().height;
          int sichtan = dim.height / feldh;
          int rest = dim.height - sichtan*feldh;
          if ( (j < (anzzeilen - 1)) && ( (j - sichtan + 2) * feldh > (viewposi.y+rest))) {
            viewposi.y = (j - sichtan + 1) * feldh + feldh;
            ergscroll.getViewport().setViewPosition(viewposi);
          }
          if ( (j * feldh) < viewposi.y) {
            viewposi.y = (j) * feldh;
            ergscroll.getViewport().setViewPosition(viewposi);
          }
        }
      });

      k[i * 2][0].addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent key) {
          // Enter moves to the home IMPs and Shift+Enter to the guest team number. Shift+Down goes
          // to this match's guest number and Shift+Up to the previous match's.
          if (key.getKeyCode() == KeyEvent.VK_ENTER) {
            key.consume();
            if (key.isShiftDown())
              k[j * 2][5].requestFocus();
            else
              k[j * 2][2].requestFocus();
          }
          if (key.getKeyCode() == KeyEvent.VK_DOWN && key.isShiftDown()) {
            key.consume();
            k[j * 2][5].requestFocus();
          }
          if (key.getKeyCode() == KeyEvent.VK_UP && key.isShiftDown()) {
            key.consume();
            if (j > 0)
              k[j * 2 - 2][5].requestFocus();
          }
        }
      });

      // The SP table in use picks the third ErgebnisField argument, 58 or 38. The SP-table combo
      // box applies the same two codes when switching.
      if (eingabemodus3)
        k[i * 2][1] = new ErgebnisField(erg.sphome, 5, 58);
      else
        k[i * 2][1] = new ErgebnisField(erg.sphome, 5, 38);

      k[i * 2][1].setFont(f);
      k[i * 2][1].setBackground(erg.zettelfarbe);
      k[i * 2][1].addFocusListener(new FocusListener() {
        public void focusLost(FocusEvent evt) {
          ErgebnisField t = (ErgebnisField) evt.getSource();
          int sphome = t.getValue();

          KampfNeu4 erg = (KampfNeu4) kampf.elementAt(j);
          // Typed home SP are accepted only from 0 to 2500 (hundredths). In compute mode they are also accepted
          // only while the first-row IMPs are not both in, or bit 32 is already set. Otherwise the
          // stored value is put back.
          if (sphome <= 2500 && sphome >= 0 && ( ( (erg.flag & 6) != 6) ||(  (erg.flag&0x20)==0x20) || (!eingabemodus))) {
            t.setValue(sphome);
            if (erg.sphome != sphome)
              dirty = true;
            erg.sphome = sphome;
            // In compute mode typed SP replace the IMPs. Without a second row all IMPs are cleared
            // to -1 and bits 2 and 4 count them as entered, with bit 32 marking the home SP as
            // typed. With a second row only the first row is cleared. In manual mode the IMPs are
            // set to 0 instead.
            if (eingabemodus) {
              if ( (erg.flag & 1) == 0) {
                erg.impshome1 = -1;
                erg.impshome2 = -1;
                erg.impsgast1 = -1;
                erg.impsgast2 = -1;
                k[j * 2][2].setValue( -1);
                k[j * 2][3].setValue( -1);
                erg.flag = erg.flag | 2 | 4 | 32;
              }
              else {
                erg.impshome1 = -1;
                erg.impsgast1 = -1;
                k[j * 2][2].setValue( -1);
                k[j * 2][3].setValue( -1);
                erg.flag = erg.flag | 2 | 32;
              }
            }
            else {
              erg.impshome1 = 0;
              erg.impshome2 = 0;
              erg.impsgast1 = 0;
              erg.impsgast2 = 0;
              k[j * 2][2].setValue(0);
              k[j * 2][3].setValue(0);
              erg.flag = erg.flag | 2 | 4 | 32;
            }
          }
          else
            t.setValue(erg.sphome);
        }

        public void focusGained(FocusEvent evt) {
          focusobj = k[j * 2][1];

          Point viewposi = ergscroll.getViewport().getViewPosition();
          Dimension dim = ergscroll.getViewport().getSize();
          int feldh = k[j * 2][0].getSize().height;
          int sichtan = dim.height / feldh;
          int rest = dim.height - sichtan*feldh;
          if ( (j < (anzzeilen - 1)) && ( (j - sichtan + 2) * feldh > (viewposi.y+rest))) {
            viewposi.y = (j - sichtan + 1) * feldh + feldh;
            ergscroll.getViewport().setViewPosition(viewposi);
          }
          if ( (j * feldh) < viewposi.y) {
            viewposi.y = (j) * feldh;
            ergscroll.getViewport().setViewPosition(viewposi);
          }
        }
      });

      k[i * 2][1].addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent key) {
          // Enter and Shift+Down move to this match's guest SP, and Shift+Up to the previous
          // match's guest SP.
          if (key.getKeyCode() == KeyEvent.VK_ENTER) {
            key.consume();
            k[j * 2][4].requestFocus();
          }
          if (key.getKeyCode() == KeyEvent.VK_DOWN && key.isShiftDown()) {
            key.consume();
            k[j * 2][4].requestFocus();
          }
          if (key.getKeyCode() == KeyEvent.VK_UP && key.isShiftDown()) {
            key.consume();
            if (j > 0)
              k[j * 2 - 2][4].requestFocus();
          }
        }
      });
      // 286 is bits 2, 4, 8, 16 and 256, the combination the Alt+H and Alt+G keys set. Such
      // matches, and those with bit 128, are built with other third arguments.
      if ( (erg.flag & 286) == 286)
        k[i * 2][2] = new ErgebnisField(erg.impshome1, 7, 9);
      else
        k[i * 2][2] = new ErgebnisField(erg.impshome1, 7, 28);
      if ( (erg.flag & 128) == 128)
        k[i * 2][2].setValue( -1, 7);
      // For bit-1024 matches in sandbox 1 or 4, the field shows halbzeitnr instead of IMPs.
      if ( ( (erg.flag & 1024) == 1024) && (erg.sandkasten == 1 || erg.sandkasten==4)) {
        k[i * 2][2] = new ErgebnisField(erg.halbzeitnr, 7, 15);
      }
      k[i * 2][2].setFont(f);
      k[i * 2][2].setBackground(erg.zettelfarbe);
      k[i * 2][2].addFocusListener(new FocusListener() {
        // A non-negative value is stored, bit 2 is set and bit 32 cleared, so typed IMPs take over
        // from typed SP. Without a second row it is mirrored into impshome2 with bit 8 set and 64
        // cleared. A negative value clears bit 2 (and 8) unless bits 32, 256 or 128 are set. The
        // first branch, for bit-1024 matches outside sandbox 2 and 3, parks SP at 1000 instead of
        // -1 and never calls rechnesp.
        public void focusLost(FocusEvent evt) {
          ErgebnisField t = (ErgebnisField) evt.getSource();
          int impshome = t.getValue();
          KampfNeu4 erg = (KampfNeu4) kampf.elementAt(j);
          if ( (erg.flag & 1024) == 1024 && erg.sandkasten != 2 && erg.sandkasten != 3) {
            if (impshome >= 0) {
              t.setValue(impshome);
              if (erg.impshome1 != impshome) {
                dirty = true;
                if (eingabemodus) {
                  erg.sphome = 1000;
                  k[j * 2][1].setValue(1000);
                  if ( (erg.flag & 1) == 0) {
                    erg.spgast = 1000;
                    k[j * 2][4].setValue(1000);
                  }
                }
              }
              erg.impshome1 = impshome;
              erg.flag &= ~32;
              erg.flag = erg.flag | 2;
              if ((erg.flag&1)==0)
              {
                if (erg.impshome2 != erg.impshome1) dirty = true;
                erg.impshome2 = erg.impshome1;
                erg.flag &= ~64;
                erg.flag = erg.flag | 8;
              }
            }
            else {
              // -2 keeps the stored value
              if (impshome != -2) {
                if (erg.impshome1 != -1) dirty = true;
                erg.impshome1 = -1;
                t.setValue(erg.impshome1);
              }
              if
              ( ( (erg.flag & 32) != 32) && ( (erg.flag & 256) != 256) &&
               ( (erg.flag & 128) != 128)) {
                erg.flag &= ~2;
                if ( (erg.flag & 1) == 0) {
                  if (erg.impshome2 != erg.impshome1) dirty = true;
                  erg.flag &= ~8;
                }
              }
            }
          }
          else
          {
            if (impshome >= 0) {
              t.setValue(impshome);
              if (erg.impshome1 != impshome) {
                dirty = true;
                if (eingabemodus) {
                  erg.sphome = -1;
                  k[j * 2][1].setValue( -1);
                  if ( (erg.flag & 1) == 0) {
                    erg.spgast = -1;
                    k[j * 2][4].setValue( -1);
                  }
                }
              }
              erg.impshome1 = impshome;
              erg.flag &= ~32;
              erg.flag = erg.flag | 2;
              if ((erg.flag&1)==0)
              {
                if (erg.impshome2 != erg.impshome1) dirty = true;
                erg.impshome2 = erg.impshome1;
                erg.flag &= ~64;
                erg.flag = erg.flag | 8;
              }
            }
            else {
              // -2 keeps the stored value
              if (impshome != -2) {
                if (erg.impshome1 != -1) dirty = true;
                erg.impshome1 = -1;
                t.setValue(erg.impshome1);
              }
              if
              ( ( (erg.flag & 32) != 32) && ( (erg.flag & 256) != 256) &&
               ( (erg.flag & 128) != 128)) {
                erg.flag &= ~2;
                if ( (erg.flag & 1) == 0) {
                  if (erg.impshome2 != erg.impshome1) dirty = true;
                  erg.flag &= ~8;
                }
              }
            }
            // SP are recomputed only once both first-row IMPs are in (bits 2 and 4). The match
            // must also carry none of bit 32 (typed SP), 256 or 128.
            if ( (eingabemodus && (erg.flag & 6) == 6 && (erg.flag & 32) != 32
                  && (erg.flag & 256) != 256 &&
                  (erg.flag & 128) != 128))
              rechnesp(j);

          }
        }

        public void focusGained(FocusEvent evt) {
          // In new-entry mode after Enter, a field that already holds a value passes focus
          // straight to the guest IMPs. In all other cases focus stays, einm is cleared and the
          // row is scrolled into view.
          if (!eingabemodus2 && einm && k[j * 2][2].getValue()!=-1) {

            k[j * 2][3].requestFocus();
          }
          else {
            focusobj = k[j * 2][2];

            einm = false;

            Point viewposi = ergscroll.getViewport().getViewPosition();
            Dimension dim = ergscroll.getViewport().getSize();
            int feldh = k[j * 2][0].getSize().height;
            int sichtan = dim.height / feldh;
            int rest = dim.height - sichtan*feldh;
            System.out.println(j+" Anzsichtbar: "+sichtan + " von "+ anzzeilen);
            if ( (j < (anzzeilen - 1)) && ( (j - sichtan + 2) * feldh > (viewposi.y+rest))) {
              viewposi.y = (j - sichtan + 1) * feldh + feldh;
              ergscroll.getViewport().setViewPosition(viewposi);
            }
            if ( (j * feldh) < viewposi.y) {
              viewposi.y = (j) * feldh;
              ergscroll.getViewport().setViewPosition(viewposi);
            }
          }
        }
      });

      k[i * 2][2].addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent key) {
          // Alt+H writes a fixed result in favour of home. Home gets IMPs di, guest gets 0, and SP
          // are 180 to 0, or 1200 to 0 under the second table. Bits 2 to 16 and 256 are set. A
          // visible second row is hidden first.
          if (key.getKeyCode() == KeyEvent.VK_H && key.isAltDown()) { //cancel HOME
	    System.out.println("CANCEL HOME");
	    key.consume();
            if ( (erg.flag & 1) == 1) {
              k[j * 2 + 1][2].setVisible(false);
              k[j * 2 + 1][2].setEnabled(false);
              k[j * 2 + 1][3].setVisible(false);
              k[j * 2 + 1][3].setEnabled(false);
              contentPane.validate();
            }
            erg.flag = erg.flag | 2 | 4 | 8 | 16 | 256;

            Tabellen tabell = new Tabellen(parent.mer.merlinVor.teamspmod);
            // di is the difference Tabellen gives for this board count.
            int tabindex = tabell.getindex(erg.anzboards);
            int di = tabell.getdifferenz(tabindex);
            erg.impsgast1 = 0;
            erg.impsgast2 = 0;
            erg.sphome = 180;
            erg.spgast = 0;
            if (eingabemodus3)
            {
              erg.sphome = 1200;
              VP_Neu tabb2 = new VP_Neu();
              int VPtab[] = tabb2.getVP(erg.anzboards);
              // Under the second table di becomes the first index whose VP entry reaches 1200,
              // times 10. If entries 0 to 4 were 1000, 1050, 1100, 1150, 1200, the loop stops at 4
              // and di is 40, which rechnesp's division by 10 turns back into 4.
              for (di=0;VPtab[di]<1200;di++) {}
              di *= 10;
            }
            erg.impshome1 = di;
            erg.impshome2 = di;
            k[j * 2][2].setValue(erg.impshome1, 9);
            k[j * 2][3].setValue(erg.impsgast1, 10);
            k[j * 2][3].setHorizontalAlignment(SwingConstants.LEFT);
            k[j * 2][1].setValue(erg.sphome);
            k[j*2][4].setValue(erg.spgast);
	    System.out.println("CANCEL BOARDS");

            // Board results between these two teams are marked cancelled, and each segment value
            // is cleared and hidden like the fields of a cancelled match.
            if (paardurch != null && paardurch.boards != null) {
              cancelboardergebnisse(erg.home, erg.gast);
            }
            for (int i = 0; i < erg.spielersegment.size(); i++) {
              Object ob[] = (Object[]) erg.spielersegment.elementAt(i);
              ob[0] = new Double( -1);
              ob[1] = new Double( -1);
              segmenterg[j][i][0].setValue( -1, 0);
              segmenterg[j][i][1].setValue( -1, 0);
              segl[j][i].setVisible(false);
              segmenterg[j][i][0].setVisible(false);
              segmenterg[j][i][1].setVisible(false);
            }

            dirty = true;
            // Focus then jumps to the next match's home IMPs, or to the exit button after the last
            // match.
            if (j < anzkampf - 1) {
              k[j * 2 + 2][2].requestFocus();
            }
            else {
              h.exitbutton.requestFocus();
            }
          }
          // Alt+G mirrors Alt+H in favour of the guest. Guest IMPs are di and guest SP 180 (1200
          // under the second table), and home gets 0 for both.
          if (key.getKeyCode() == KeyEvent.VK_G && key.isAltDown()) { //cancel GAST
            key.consume();
            if ( (erg.flag & 1) == 1) {
              k[j * 2 + 1][2].setVisible(false);
              k[j * 2 + 1][2].setEnabled(false);
              k[j * 2 + 1][3].setVisible(false);
              k[j * 2 + 1][3].setEnabled(false);
              contentPane.validate();
            }
            erg.flag = erg.flag | 2 | 4 | 8 | 16 | 256;

            Tabellen tabell = new Tabellen(parent.mer.merlinVor.teamspmod);
            int tabindex = tabell.getindex(erg.anzboards);
            int di = tabell.getdifferenz(tabindex);
            if (eingabemodus3)
            {
              VP_Neu tabb2 = new VP_Neu();
              int VPtab[] = tabb2.getVP(erg.anzboards);
              for (di=0;VPtab[di]<1200;di++) {}
              di *= 10;
            }
            erg.impshome1 = 0;
            erg.impshome2 = 0;
            erg.impsgast1 = di;
            erg.impsgast2 = di;
            erg.sphome = 0;
            erg.spgast = 180;
            if (eingabemodus3)
            {
              erg.spgast = 1200;
            }
            k[j * 2][2].setValue(erg.impshome1, 9);
            k[j * 2][3].setValue(erg.impsgast1, 10);
            k[j * 2][3].setHorizontalAlignment(SwingConstants.LEFT);
            k[j * 2][1].setValue(erg.sphome);
            k[j * 2][4].setValue(erg.spgast);

            if (paardurch != null && paardurch.boards != null) {
              cancelboardergebnisse(erg.home, erg.gast);
            }
            for (int i = 0; i < erg.spielersegment.size(); i++) {
              Object ob[] = (Object[]) erg.spielersegment.elementAt(i);
              ob[0] = new Double( -1);
              ob[1] = new Double( -1);
              segmenterg[j][i][0].setValue( -1, 0);
              segmenterg[j][i][1].setValue( -1, 0);
              segl[j][i].setVisible(false);
              segmenterg[j][i][0].setVisible(false);
              segmenterg[j][i][1].setVisible(false);
            }
            dirty = true;
            if (j < anzkampf - 1) {
              k[j * 2 + 2][2].requestFocus();
            }
            else {
              h.exitbutton.requestFocus();
            }
          }
          // Enter sets einm and moves to the guest IMPs of the first row. The guest field's
          // focus-gained handler may pass focus further on.
          if (key.getKeyCode() == KeyEvent.VK_ENTER) {
            key.consume();
            einm = true;
            k[j * 2][3].requestFocus();
          }
          // Shift+Down goes to the guest IMPs. Ctrl+Down and Alt+Down go to the second row when
          // this match has one, else to the next match's home IMPs or the exit button.
          if (key.getKeyCode() == KeyEvent.VK_DOWN) {
            if (key.isShiftDown()) {
              key.consume();
              k[j * 2][3].requestFocus();
            }
            if (key.isControlDown()) {
              key.consume();
              if ( (erg.flag & 1) == 1) {
                k[j * 2 + 1][2].requestFocus();
              }
              else {
                if (j < anzkampf - 1) {
                  k[j * 2 + 2][2].requestFocus();
                }
                else {
                  h.exitbutton.requestFocus();
                }
              }
            }
            if (key.isAltDown()) {
              key.consume();
              if ( (erg.flag & 1) == 1) {
                k[j * 2 + 1][2].requestFocus();
              }
              else {
                if (j < anzkampf - 1) {
                  k[j * 2 + 2][2].requestFocus();
                }
                else {
                  h.exitbutton.requestFocus();
                }
              }
            }
          }
          // Up moves to the previous match. Shift goes to its guest IMPs, using the second row
          // when that field is visible. Ctrl and Alt go to one of its home IMP fields.
          if (key.getKeyCode() == KeyEvent.VK_UP) {
            if (key.isShiftDown()) {
              key.consume();
              if (j > 0) {
                if (k[j * 2 - 1][3].isVisible()) {
                  k[j * 2 - 1][3].requestFocus();
                }
                else {
                  k[j * 2 - 2][3].requestFocus();
                }
              }
            }
            if (key.isControlDown()) {
              key.consume();
              if (j > 0) {
                if ( (erg.flag & 1) == 1) {
                  k[j * 2 - 1][2].requestFocus();
                }
                else {
                  k[j * 2 - 2][2].requestFocus();
                }
              }
            }
            if (key.isAltDown()) {
              key.consume();
              if (j > 0) {
                k[j * 2 - 2][2].requestFocus();
              }
            }
          }
          // F9 resets the match to unplayed. All IMPs and SP become -1, and bits 4, 8, 16, 128 and
          // 256 (mask 412) are cleared. Board results are restored through resetboardergebnisse,
          // and segment fields are shown again and emptied.
          if (key.getKeyCode() == KeyEvent.VK_F9) {
            key.consume();
            dirty = true;
            erg.impshome1 = -1;
            erg.impsgast1 = -1;
            erg.sphome = -1;
            erg.impshome2 = -1;
            erg.impsgast2 = -1;
            erg.spgast = -1;
            erg.flag &= ~412;

            k[j * 2][2].setValue(erg.impshome1, 28);
            k[j * 2][3].setValue(erg.impsgast1, 28);
            k[j * 2][1].setValue(erg.sphome);
            k[j * 2 + 1][2].setValue(erg.impshome2, 28);
            k[j * 2 + 1][3].setValue(erg.impsgast2, 28);
            k[j*2][4].setValue(erg.spgast);
            k[j * 2][3].setHorizontalAlignment(SwingConstants.RIGHT);

            if (paardurch != null && paardurch.boards != null) {
              resetboardergebnisse(erg.home, erg.gast);
            }
            for (int i = 0; i < erg.spielersegment.size(); i++) {
              segl[j][i].setVisible(true);
              segmenterg[j][i][0].setVisible(true);
              segmenterg[j][i][1].setVisible(true);
              Object ob[] = (Object[]) erg.spielersegment.elementAt(i);
              ob[0] = new Double( -1);
              ob[1] = new Double( -1);
              segmenterg[j][i][0].setValue( -1, 0);
              segmenterg[j][i][1].setValue( -1, 0);
            }

          }

          // Alt+F gives both sides 180 SP (1200 under the second table) with crossed IMPs: home di
          // in the first row, guest di in the second. The mask ~385 clears bits 1, 128 and 256
          // before bits 2 to 64 are set. Bits 32 and 64 keep IMP edits from triggering rechnesp.
          if (key.getKeyCode() == KeyEvent.VK_F && key.isAltDown()) {
            key.consume();
            dirty = true;
            erg.sphome = 180;
            erg.spgast = 180;
            erg.impshome1 = -1;
            erg.impshome2 = -1;
            erg.impsgast1 = -1;
            erg.impsgast2 = -1;
            if (eingabemodus3)
            {
              erg.sphome = 1200;
              erg.spgast = 1200;
            }
            int di;
            Tabellen tabell = new Tabellen(parent.mer.merlinVor.teamspmod);
            int tabindex = tabell.getindex(erg.anzboards);
            di = tabell.getdifferenz(tabindex);
            if (eingabemodus3)
            {
              VP_Neu tabb2 = new VP_Neu();
              int VPtab[] = tabb2.getVP(erg.anzboards);
              for (di=0;VPtab[di]<1200;di++) {}
              di *= 10;
            }
            erg.impshome1 = di;
            erg.impshome2 = 0;
            erg.impsgast1 = 0;
            erg.impsgast2 = di;
            k[j * 2][1].setValue(erg.sphome);
            k[j * 2][2].setValue( -1, 14);
            k[j * 2][3].setValue( -1, 14);
            k[j * 2][4].setValue(erg.spgast);
            if ( (erg.flag & 1) == 1) {
              k[j * 2 + 1][2].setVisible(false);
              k[j * 2 + 1][2].setEnabled(false);
              k[j * 2 + 1][3].setVisible(false);
              k[j * 2 + 1][3].setEnabled(false);
              contentPane.validate();
            }
            erg.flag = erg.flag & ~385 | 2 | 4 | 8 | 16 | 32 | 64;

            if (paardurch != null && paardurch.boards != null) {
              cancelboardergebnisse(erg.home, erg.gast);
            }
            if (j < anzkampf - 1) {
              k[j * 2 + 2][2].requestFocus();
            }
            else {
              h.exitbutton.requestFocus();
            }
          }

          // Alt+M gives both sides 120 SP (800 under the second table) with IMPs crossed the other
          // way: guest di in the first row, home di in the second. Here the second table is read
          // for anzboards plus the carried anzboardss. Bit 256 is set instead of 32 and 64.
          if (key.getKeyCode() == KeyEvent.VK_M && key.isAltDown()) {
            key.consume();
            dirty = true;
            erg.sphome = 120;
            erg.spgast = 120;
            erg.impshome1 = -1;
            erg.impshome2 = -1;
            erg.impsgast1 = -1;
            erg.impsgast2 = -1;
            if (eingabemodus3)
            {
              erg.sphome = 800;
              erg.spgast = 800;
            }
            int di;
            Tabellen tabell = new Tabellen(parent.mer.merlinVor.teamspmod);
            int tabindex = tabell.getindex(erg.anzboards);
            di = tabell.getdifferenz(tabindex);
            if (eingabemodus3)
            {
              VP_Neu tabb2 = new VP_Neu();
              int VPtab[] = tabb2.getVP(erg.anzboards+erg.anzboardss);
              for (di=0;VPtab[di]<1200;di++) {}
              di *= 10;
            }
            erg.impshome1 = 0;
            erg.impshome2 = di;
            erg.impsgast1 = di;
            erg.impsgast2 = 0;
            k[j * 2][1].setValue(erg.sphome);
            k[j*2][4].setValue(erg.spgast);
            k[j * 2][2].setValue(erg.impshome1, 9);
            k[j * 2][3].setValue(erg.impsgast1, 10);
            if ( (erg.flag & 1) == 1) {
              k[j * 2 + 1][2].setVisible(false);
              k[j * 2 + 1][2].setEnabled(false);
              k[j * 2 + 1][3].setVisible(false);
              k[j * 2 + 1][3].setEnabled(false);
              contentPane.validate();
            }
            erg.flag &= ~385;
            erg.flag = erg.flag | 2 | 4 | 8 | 16 | 256;

            if (paardurch != null && paardurch.boards != null) {
              cancelboardergebnisse(erg.home, erg.gast);
            }
            for (int i = 0; i < erg.spielersegment.size(); i++) {
              Object ob[] = (Object[]) erg.spielersegment.elementAt(i);
              ob[0] = new Double( -1);
              ob[1] = new Double( -1);
              segmenterg[j][i][0].setValue( -1, 0);
              segmenterg[j][i][1].setValue( -1, 0);
            }

            if (j < anzkampf - 1) {
              k[j * 2 + 2][2].requestFocus();
            }
            else {
              h.exitbutton.requestFocus();
            }
          }

          // Alt+P writes the SP and IMPs of Alt+F. Like Alt+M, it sets bit 256 rather than 32 and
          // 64 and clears the segment values.
          if (key.getKeyCode() == KeyEvent.VK_P && key.isAltDown()) {
            key.consume();
            dirty = true;
            erg.sphome = 180;
            erg.spgast = 180;
            erg.impshome1 = -1;
            erg.impshome2 = -1;
            erg.impsgast1 = -1;
            erg.impsgast2 = -1;
            if (eingabemodus3)
            {
              erg.sphome = 1200;
              erg.spgast = 1200;
            }
            int di;
            Tabellen tabell = new Tabellen(parent.mer.merlinVor.teamspmod);
            int tabindex = tabell.getindex(erg.anzboards);
            di = tabell.getdifferenz(tabindex);
            if (eingabemodus3)
            {
              VP_Neu tabb2 = new VP_Neu();
              int VPtab[] = tabb2.getVP(erg.anzboards+erg.anzboardss);
              for (di=0;VPtab[di]<1200;di++) {}
              di *= 10;
            }
            erg.impshome1 = di;
            erg.impshome2 = 0;
            erg.impsgast1 = 0;
            erg.impsgast2 = di;
            k[j * 2][1].setValue(erg.sphome);
            k[j*2][4].setValue(erg.spgast);
            k[j * 2][2].setValue(erg.impshome1, 9);
            k[j * 2][3].setValue(erg.impsgast1, 10);
            if ( (erg.flag & 1) == 1) {
              k[j * 2 + 1][2].setVisible(false);
              k[j * 2 + 1][2].setEnabled(false);
              k[j * 2 + 1][3].setVisible(false);
              k[j * 2 + 1][3].setEnabled(false);
              contentPane.validate();
            }
            erg.flag &= ~385;
            erg.flag = erg.flag | 2 | 4 | 8 | 16 | 256;

            if (paardurch != null && paardurch.boards != null) {
              cancelboardergebnisse(erg.home, erg.gast);
            }
            for (int i = 0; i < erg.spielersegment.size(); i++) {
              Object ob[] = (Object[]) erg.spielersegment.elementAt(i);
              ob[0] = new Double( -1);
              ob[1] = new Double( -1);
              segmenterg[j][i][0].setValue( -1, 0);
              segmenterg[j][i][1].setValue( -1, 0);
            }

            if (j < anzkampf - 1) {
              k[j * 2 + 2][2].requestFocus();
            }
            else {
              h.exitbutton.requestFocus();
            }
          }

          // The period key toggles the second IMP row. Switching it on empties that row, raises
          // anzzeilen and clears bits 2 and 4, so the first row counts as not entered. Switching
          // it off hides the row, copies the first row into it, lowers anzzeilen and sets bits 8
          // and 16 from 2 and 4.
          if (key.getKeyCode() == KeyEvent.VK_PERIOD) {
            key.consume();
            erg.flag = erg.flag ^ 1;
            dirty = true;
            int zeilealt = anzzeilen;
            if ( (erg.flag & 1) == 1) {
              k[j * 2 + 1][2].setVisible(true);
              k[j * 2 + 1][2].setEnabled(true);
              k[j * 2 + 1][3].setVisible(true);
              k[j * 2 + 1][3].setEnabled(true);
              anzzeilen++;
              erg.impshome2 = -1;
              erg.impsgast2 = -1;
              k[j * 2 + 1][2].setValue(erg.impshome2);
              k[j * 2 + 1][3].setValue(erg.impsgast2);
              erg.flag = erg.flag & ~6;
            }
            else {
              k[j * 2 + 1][2].setVisible(false);
              k[j * 2 + 1][2].setEnabled(false);
              k[j * 2 + 1][3].setVisible(false);
              k[j * 2 + 1][3].setEnabled(false);
              erg.impshome2 = erg.impshome1;
              erg.impsgast2 = erg.impsgast1;
              anzzeilen--;
              k[j * 2][2].setValue(erg.impshome1);
              k[j * 2][3].setValue(erg.impsgast1);
              if ( (erg.flag & 2) == 2)
                erg.flag = erg.flag | 8;
              else
                erg.flag &= ~8;
              if ( (erg.flag & 4) == 4)
                erg.flag = erg.flag | 16;
              else
                erg.flag &= ~16;
            }
            contentPane.validate();
          }
        }
      });

      // Second-row home IMPs. The field is hidden and disabled further down while bit 1 is clear.
      if ( (erg.flag & 286) == 286)
        k[i * 2 + 1][2] = new ErgebnisField(erg.impshome2, 7, 9);
      else
        k[i * 2 + 1][2] = new ErgebnisField(erg.impshome2, 7, 28);
      if ( ( (erg.flag & 1024) == 1024) && (erg.sandkasten == 1 || erg.sandkasten==4)) {
        k[i * 2 + 1][2] = new ErgebnisField(erg.halbzeitnr, 7, 16);
      }
      k[i * 2 + 1][2].setFont(f);

      k[i * 2 + 1][2].setBackground(erg.zettelfarbe);
      k[i * 2 + 1][2].addFocusListener(new FocusListener() {
        // A non-negative value sets bit 8 and clears 64; bit 16 is dropped while the guest's
        // second-row value is still missing. In compute mode a changed value empties guest SP, to
        // 1000 for bit-1024 matches. A negative value clears bit 8 unless guest SP were typed (bit
        // 64).
        public void focusLost(FocusEvent evt) {
          ErgebnisField t = (ErgebnisField) evt.getSource();
          int impshome = t.getValue();
          KampfNeu4 erg = (KampfNeu4) kampf.elementAt(j);

          if ( (erg.flag & 1024) == 1024 && erg.sandkasten != 2 && erg.sandkasten != 3) {
            if (impshome >= 0) {
              t.setValue(impshome);
              if (eingabemodus && erg.impshome2!=impshome) {
                erg.spgast = 1000;
                k[j * 2][4].setValue(1000);
              }

              if (erg.impshome2!=impshome) dirty = true;
              erg.impshome2 = impshome;
              if (erg.impsgast2 < 0)
                erg.flag &= ~16;
              erg.flag &= ~64;
              erg.flag = erg.flag | 8;
            }
            else {
              if (erg.impshome2!=-1) dirty = true;
              erg.impshome2 = -1;
              t.setValue(erg.impshome2);
              if ( (erg.flag & 64) != 64)
                erg.flag &= ~8;
            }
          }
          else {
            if (impshome >= 0)
            {
              t.setValue(impshome);
              if (eingabemodus && erg.impshome2!=impshome) {
                erg.spgast = -1;
                k[j * 2][4].setValue( -1);
              }
              if (erg.impshome2!=impshome) dirty = true;
              erg.impshome2 = impshome;
              if (erg.impsgast2 < 0)
                erg.flag &= ~16;
              erg.flag &= ~64;
              erg.flag = erg.flag | 8;
            }
            else {
              if (erg.impshome2!=-1) dirty = true;
              erg.impshome2 = -1;
              t.setValue(erg.impshome2);
              if ( (erg.flag & 64) != 64)
                erg.flag &= ~8;
            }
            // rechnesp runs only when both second-row IMPs are in (bits 8 and 16) and guest SP
            // were not typed.
            if (eingabemodus && (erg.flag & 24) == 24 && (erg.flag & 64) != 64) {
              rechnesp(j);

            }
          }
        }

        public void focusGained(FocusEvent evt) {
          // The same Enter-skip rule as in the first row applies, passing focus to the second-row
          // guest IMPs.
          if (!eingabemodus2 && einm && k[j * 2 + 1][2].getValue()!=-1) {

            k[j * 2 + 1][3].requestFocus();
          }
          else {
            focusobj = k[j * 2 + 1][2];
            einm = false;
          }
        }
      });
      k[i * 2 + 1][2].addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent key) {

          // F9 here resets only the second row and the guest SP, but clears the same flag mask 412
          // as the first row, including bits 4 and 256.
          if (key.getKeyCode() == KeyEvent.VK_F9) {
            key.consume();
            dirty = true;
            erg.flag = erg.flag & ~412;
            erg.impshome2 = -1;
            erg.impsgast2 = -1;
            erg.spgast = -1;
            k[j * 2 + 1][2].setValue(erg.impshome2);
            k[j * 2 + 1][3].setValue(erg.impsgast2);
            k[j * 2][4].setValue(erg.spgast);
            for (int i = 0; i < erg.spielersegment.size(); i++) {
              segl[j][i].setVisible(true);
              segmenterg[j][i][0].setVisible(true);
              segmenterg[j][i][1].setVisible(true);
              Object ob[] = (Object[]) erg.spielersegment.elementAt(i);
              ob[0] = new Double( -1);
              ob[1] = new Double( -1);
              segmenterg[j][i][0].setValue( -1, 0);
              segmenterg[j][i][1].setValue( -1, 0);
            }
            if (paardurch != null && paardurch.boards != null) {
              resetboardergebnisse(erg.home, erg.gast);
            }
          }

          // Alt+F works as in the first row, with the second row hidden and anzzeilen lowered by
          // one.
          if (key.getKeyCode() == KeyEvent.VK_F && key.isAltDown()) {
            key.consume();
            dirty = true;
            erg.sphome = 180;
            erg.spgast = 180;
            erg.impshome1 = -1;
            erg.impsgast1 = -1;
            k[j * 2 + 1][2].setVisible(false);
            k[j * 2 + 1][2].setEnabled(false);
            k[j * 2 + 1][3].setVisible(false);
            k[j * 2 + 1][3].setEnabled(false);

            erg.impshome2 = erg.impshome1;
            erg.impsgast2 = erg.impsgast1;

            Tabellen tabell = new Tabellen(parent.mer.merlinVor.teamspmod);
            int tabindex = tabell.getindex(erg.anzboards);
            int di = tabell.getdifferenz(tabindex);
            if (eingabemodus3)
            {
              erg.sphome = 1200;
              erg.spgast = 1200;
              VP_Neu tabb2 = new VP_Neu();
              int VPtab[] = tabb2.getVP(erg.anzboards);
              for (di=0;VPtab[di]<1200;di++) {}
              di *= 10;
            }
            erg.impshome1 = di;
            erg.impshome2 = 0;
            erg.impsgast1 = 0;
            erg.impsgast2 = di;

            anzzeilen--;
            k[j * 2][2].setValue( -1, 14);
            k[j * 2][3].setValue( -1, 14);
            k[j * 2][1].setValue(erg.sphome);
            k[j * 2][4].setValue(erg.spgast);
            erg.flag = erg.flag & ~385 | 2 | 4 | 8 | 16 | 32 | 64;

            if (j < anzkampf - 1) {
              k[j * 2 + 2][2].requestFocus();
            }
            else {
              h.exitbutton.requestFocus();
            }
          }

          // Enter and Shift+Down go to the second-row guest IMPs. Ctrl+Down and Alt+Down go to the
          // next match or the exit button. Up returns to a first-row field of this match or to the
          // previous match.
          if (key.getKeyCode() == KeyEvent.VK_ENTER) {
            key.consume();
            einm = true;
            k[j * 2 + 1][3].requestFocus();
          }
          if (key.getKeyCode() == KeyEvent.VK_DOWN) {
            if (key.isShiftDown()) {
              key.consume();
              k[j * 2 + 1][3].requestFocus();
            }
            if (key.isControlDown()) {
              key.consume();
              if (j < anzkampf - 1) {
                k[j * 2 + 2][2].requestFocus();
              }
              else {
                h.exitbutton.requestFocus();
              }
            }
            if (key.isAltDown()) {
              key.consume();
              if (j < anzkampf - 1) {
                k[j * 2 + 2][2].requestFocus();
              }
              else {
                h.exitbutton.requestFocus();
              }
            }
          }
          if (key.getKeyCode() == KeyEvent.VK_UP) {
            if (key.isShiftDown()) {
              key.consume();
              k[j * 2][3].requestFocus();
            }
            if (key.isControlDown()) {
              key.consume();
              k[j * 2][2].requestFocus();
            }
            if (key.isAltDown()) {
              key.consume();
              if (j > 0) {
                k[j * 2 - 2][2].requestFocus();
              }
              else {
                k[j * 2][2].requestFocus();
              }
            }
          }
          // The period key here only removes the second row. Bits 1, 8 and 16 (mask 25) are
          // cleared, the first row is copied down, bits 8 and 16 are restored from 2 and 4, and
          // focus returns to the first row.
          if (key.getKeyCode() == KeyEvent.VK_PERIOD) {
            key.consume();
            erg.flag = erg.flag & ~25;
            dirty = true;
            k[j * 2 + 1][2].setVisible(false);
            k[j * 2 + 1][2].setEnabled(false);
            k[j * 2 + 1][3].setVisible(false);
            k[j * 2 + 1][3].setEnabled(false);
            erg.impshome2 = erg.impshome1;
            erg.impsgast2 = erg.impsgast1;
            anzzeilen--;
            k[j * 2][2].setValue(erg.impshome1);
            k[j * 2][3].setValue(erg.impsgast1);
            if ( (erg.flag & 2) == 2)
              erg.flag = erg.flag | 8;
            if ( (erg.flag & 4) == 4)
              erg.flag = erg.flag | 16;
            contentPane.validate();
            k[j * 2][2].requestFocus();
          }

        }
      });
      // Second-row fields stay in the layout but hidden, so the period key can show them without
      // relayout of the grid rows.
      if ( (erg.flag & 1) == 0) {
        k[i * 2 + 1][2].setVisible(false);
        k[i * 2 + 1][2].setEnabled(false);
      }
      // Guest IMPs of cancelled matches are left-aligned with their own third argument, and those
      // with bit 128 as well.
      if ( (erg.flag & 286) == 286) {
        k[i * 2][3] = new ErgebnisField(erg.impsgast1, 7, 10);
        k[i * 2][3].setHorizontalAlignment(SwingConstants.LEFT);
      }
      else {
        k[i * 2][3] = new ErgebnisField(erg.impsgast1, 7, 28);
        k[i * 2][3].setHorizontalAlignment(SwingConstants.RIGHT);
      }
      if ( (erg.flag & 128) == 128) {
        k[i * 2][3].setValue( -1, 8);
        k[i * 2][3].setHorizontalAlignment(SwingConstants.LEFT);
      }
      if ( ( (erg.flag & 1024) == 1024) && (erg.sandkasten == 1 || erg.sandkasten==4)) {
        k[i * 2][3] = new ErgebnisField(erg.halbzeitnr, 7, 17);
        k[i * 2][3].setHorizontalAlignment(SwingConstants.LEFT);
      }
      k[i * 2][3].setFont(f);

      k[i * 2][3].setBackground(erg.zettelfarbe);
      k[i * 2][3].addFocusListener(new FocusListener() {
        // Mirrors the home IMP handler with bits 4 and 16. For bit-1024 matches a changed value
        // parks home SP at 1000 in any mode, and guest SP as well in compute mode without a second
        // row. Outside bit 1024 these become -1 instead.
        public void focusLost(FocusEvent evt) {
          ErgebnisField t = (ErgebnisField) evt.getSource();
          int impsgast = t.getValue();
          KampfNeu4 erg = (KampfNeu4) kampf.elementAt(j);
          if ( (erg.flag & 1024) == 1024 && erg.sandkasten != 2 && erg.sandkasten != 3) {
            if (impsgast >= 0) {
              t.setValue(impsgast);

              if (erg.impsgast1!=impsgast)
              {
                erg.sphome = 1000;
                k[j*2][1].setValue(1000);
                if (eingabemodus && (erg.flag&1)==0)
                {
                  erg.spgast = 1000;
                  k[j*2][4].setValue(1000);
                }
              }
              if (erg.impsgast1!=impsgast) dirty = true;
              erg.impsgast1 = impsgast;
              erg.flag &= ~32;
              erg.flag = erg.flag | 4;
              if ( (erg.flag & 1) == 0) {
                if (erg.impsgast2!=erg.impsgast1) dirty = true;
                erg.impsgast2 = erg.impsgast1;
                erg.flag &= ~64;
                erg.flag = erg.flag | 16;
              }
            }
            else {
              if (erg.impsgast1!=-1) dirty = true;
              erg.impsgast1 = -1;
              t.setValue(erg.impsgast1);
              if ( ( (erg.flag & 32) != 32) && ( (erg.flag & 256) != 256) &&
                  ( (erg.flag & 128) != 128)) {
                erg.flag &= ~4;
                if ( (erg.flag & 1) == 0) {
                  if (erg.impsgast2 != erg.impsgast1)
                    dirty = true;
                  erg.impsgast2 = erg.impsgast1;
                  erg.flag &= ~16;
                }
              }
            }
          }
          else
          {
            if (impsgast >= 0)
            {
              t.setValue(impsgast);
              if (erg.impsgast1!=impsgast)
              {
                erg.sphome = -1;
                k[j*2][1].setValue(-1);
                if (eingabemodus && (erg.flag&1)==0)
                {
                  erg.spgast = -1;
                  k[j*2][4].setValue(-1);
                }
              }
              if (erg.impsgast1!=impsgast) dirty = true;
              erg.impsgast1 = impsgast;
              erg.flag &= ~32;
              erg.flag = erg.flag | 4;
              if ( (erg.flag & 1) == 0) {
                if (erg.impsgast2!=erg.impsgast1) dirty = true;
                erg.impsgast2 = erg.impsgast1;
                erg.flag &= ~64;
                erg.flag = erg.flag | 16;
              }
            }
            else {
              if (erg.impsgast1!=-1) dirty = true;
              erg.impsgast1 = -1;
              t.setValue(erg.impsgast1);
              if ( ( (erg.flag & 32) != 32) && ( (erg.flag & 256) != 256) &&
                  ( (erg.flag & 128) != 128)) {
                erg.flag &= ~4;
                if ( (erg.flag & 1) == 0) {
                  if (erg.impsgast2!=erg.impsgast1) dirty = true;
                  erg.impsgast2 = erg.impsgast1;
                  erg.flag &= ~16;
                }
              }
            }

            if (eingabemodus && (erg.flag & 6) == 6 && (erg.flag & 32) != 32 &&
                (erg.flag & 256) != 256 && (erg.flag & 128) != 128)
              rechnesp(j);
          }

        }

        public void focusGained(FocusEvent evt) {
          // In new-entry mode after Enter, a filled guest field sends focus on to the second row
          // if present, else to the next match's home IMPs or the exit button.
          if (!eingabemodus2 && einm && k[j * 2][3].getValue()!=-1) {

            if ( (erg.flag & 1) == 1) {
              k[j * 2 + 1][2].requestFocus();
            }
            else {
              if (j < anzkampf - 1) {
                k[j * 2 + 2][2].requestFocus();
              }
              else {
                 h.exitbutton.requestFocus();
              }
            }
          }
          else {
            einm = false;
            focusobj = k[j * 2][3];

            Point viewposi = ergscroll.getViewport().getViewPosition();
            Dimension dim = ergscroll.getViewport().getSize();
            int feldh = k[j * 2][0].getSize().height;
            int sichtan = dim.height / feldh;
            int rest = dim.height - sichtan*feldh;
            System.out.println(j+" Anzsichtbar: "+sichtan + " von "+ anzzeilen);
            if ( (j < (anzzeilen - 1)) && ( (j - sichtan + 2) * feldh > (viewposi.y+rest))) {
              viewposi.y = (j - sichtan + 1) * feldh + feldh;
              ergscroll.getViewport().setViewPosition(viewposi);
            }
            if ( (j * feldh) < viewposi.y) {
              viewposi.y = (j) * feldh;
              ergscroll.getViewport().setViewPosition(viewposi);
            }
          }
        }
      });
      k[i * 2][3].addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent key) {
          // F9 clears the first-row IMPs and home SP. Without a second row it also clears the
          // second-row values and guest SP, then reopens the segment fields and restores board
          // results.
          if (key.getKeyCode() == KeyEvent.VK_F9) {
            key.consume();
            dirty = true;
            erg.impshome1 = -1;
            erg.impsgast1 = -1;
            erg.sphome = -1;
            erg.flag = erg.flag & ~412;
            k[j * 2][2].setValue(erg.impshome1, 0);
            k[j * 2][3].setValue(erg.impsgast1, 0);
            k[j * 2][1].setValue(erg.sphome);
            if ( (erg.flag & 1) == 0) {
              erg.impshome2 = -1;
              erg.impsgast2 = -1;
              erg.spgast = -1;
            }
            k[j*2][4].setValue(erg.spgast);
            k[j * 2][3].setHorizontalAlignment(SwingConstants.RIGHT);
            for (int i = 0; i < erg.spielersegment.size(); i++) {
              segl[j][i].setVisible(true);
              segmenterg[j][i][0].setVisible(true);
              segmenterg[j][i][1].setVisible(true);
              Object ob[] = (Object[]) erg.spielersegment.elementAt(i);
              ob[0] = new Double( -1);
              ob[1] = new Double( -1);
              segmenterg[j][i][0].setValue( -1, 0);
              segmenterg[j][i][1].setValue( -1, 0);
            }

            if (paardurch != null && paardurch.boards != null) {
              resetboardergebnisse(erg.home, erg.gast);
            }

          }

          // Enter goes to the second row if present, else to the next match or the exit button.
          // The target's focus-gained handler applies the skip rule.
          if (key.getKeyCode() == KeyEvent.VK_ENTER) {
            key.consume();
            einm = true;
            if ( (erg.flag & 1) == 1) {
              k[j * 2 + 1][2].requestFocus();
            }
            else {
              if (j < anzkampf - 1) {
                k[j * 2 + 2][2].requestFocus();
              }
              else {
                h.exitbutton.requestFocus();
              }
            }
          }
          // Shift+Down and Alt+Down move to a home IMP field below. Ctrl+Down keeps the guest
          // column, going to the second row or the next match's guest IMPs.
          if (key.getKeyCode() == KeyEvent.VK_DOWN) {
            if (key.isShiftDown()) {
              key.consume();
              if ( (erg.flag & 1) == 1) {
                k[j * 2 + 1][2].requestFocus();
              }
              else {
                if (j < anzkampf - 1) {
                  k[j * 2 + 2][2].requestFocus();
                }
                else {
                  h.exitbutton.requestFocus();
                }
              }
            }
            if (key.isControlDown()) {
              key.consume();
              if ( (erg.flag & 1) == 1) {
                k[j * 2 + 1][3].requestFocus();
              }
              else {
                if (j < anzkampf - 1) {
                  k[j * 2 + 2][3].requestFocus();
                }
                else {
                  h.exitbutton.requestFocus();
                }
              }
            }
            if (key.isAltDown()) {
              key.consume();
              if (j < anzkampf - 1) {
                k[j * 2 + 2][2].requestFocus();
              }
              else {
                h.exitbutton.requestFocus();
              }
            }
          }

          // Shift+Up returns to this match's home IMPs. Ctrl+Up goes to the previous match's guest
          // IMPs, and Alt+Up to its home IMPs, staying on this match for the first match.
          if (key.getKeyCode() == KeyEvent.VK_UP) {
            if (key.isShiftDown()) {
              key.consume();
              k[j * 2][2].requestFocus();
            }
            if (key.isControlDown()) {
              key.consume();
              if (j > 0)
                k[j * 2 - 2][3].requestFocus();
              else
                k[j * 2][2].requestFocus();
            }
            if (key.isAltDown()) {
              key.consume();
              if (j > 0) {
                k[j * 2 - 2][2].requestFocus();
              }
              else {
                k[j * 2][2].requestFocus();
              }
            }
          }
          // The period key toggles the second row as in the home field, but clears bits 8 and 16
          // first. When the row is switched off, they are rebuilt only from bits 2 and 4.
          if (key.getKeyCode() == KeyEvent.VK_PERIOD) {
            key.consume();
            erg.flag = erg.flag ^ 1;
            erg.flag = erg.flag & ~(8 + 16);
            dirty = true;
            int zeilealt = anzzeilen;
            if ( (erg.flag & 1) == 1) {
              k[j * 2 + 1][2].setVisible(true);
              k[j * 2 + 1][2].setEnabled(true);
              k[j * 2 + 1][3].setVisible(true);
              k[j * 2 + 1][3].setEnabled(true);
              anzzeilen++;
              erg.impshome2 = -1;
              erg.impsgast2 = -1;
              k[j * 2 + 1][2].setValue(erg.impshome2);
              k[j * 2 + 1][3].setValue(erg.impsgast2);
              erg.flag = erg.flag & ~ (8 + 16);
            }
            else {
              k[j * 2 + 1][2].setVisible(false);
              k[j * 2 + 1][2].setEnabled(false);
              k[j * 2 + 1][3].setVisible(false);
              k[j * 2 + 1][3].setEnabled(false);

              erg.impshome2 = erg.impshome1;
              erg.impsgast2 = erg.impsgast1;
              anzzeilen--;
              k[j * 2][2].setValue(erg.impshome1);
              k[j * 2][3].setValue(erg.impsgast1);
              if ( (erg.flag & 2) == 2)
                erg.flag = erg.flag | 8;
              if ( (erg.flag & 4) == 4)
                erg.flag = erg.flag | 16;
            }
            contentPane.validate();
          }

        }
      });

      if ( (erg.flag & 286) == 286) {
        k[i * 2 + 1][3] = new ErgebnisField(erg.impsgast2, 7, 10);
        k[i * 2 + 1][3].setHorizontalAlignment(SwingConstants.LEFT);
      }
      else {
        k[i * 2 + 1][3] = new ErgebnisField(erg.impsgast2, 7, 28);
        k[i * 2 + 1][3].setHorizontalAlignment(SwingConstants.RIGHT);
      }
      if ( ( (erg.flag & 1024) == 1024) && (erg.sandkasten == 1 || erg.sandkasten==4)) {
        k[i * 2 + 1][3] = new ErgebnisField(erg.halbzeitnr, 7, 17);
        k[i * 2 + 1][3].setHorizontalAlignment(SwingConstants.LEFT);
      }
      k[i * 2 + 1][3].setFont(f);
      k[i * 2 + 1][3].setBackground(erg.zettelfarbe);
      k[i * 2 + 1][3].addFocusListener(new FocusListener() {
        // Mirrors the second-row home handler with bit 16. Bit 8 is dropped while the home
        // second-row value is missing, and rechnesp runs once bits 8 and 16 are set and 64 is
        // clear.
        public void focusLost(FocusEvent evt) {
          ErgebnisField t = (ErgebnisField) evt.getSource();
          int impsgast = t.getValue();
          KampfNeu4 erg = (KampfNeu4) kampf.elementAt(j);
          if ( (erg.flag & 1024) == 1024 && erg.sandkasten != 2 && erg.sandkasten != 3) {
            if (impsgast >= 0) {
              t.setValue(impsgast);
              if (eingabemodus  && erg.impsgast2!=impsgast) {
                erg.spgast = 1000;
                k[j * 2][4].setValue(1000);
              }
              if (erg.impsgast2!=impsgast) dirty = true;
              erg.impsgast2 = impsgast;
              if (erg.impshome2 < 0)
                erg.flag &= ~8;
              erg.flag &= ~64;
              erg.flag = erg.flag | 16;
            }
            else {
              if (erg.impsgast2!=-1) dirty = true;
              erg.impsgast2 = -1;
              t.setValue(erg.impsgast2);
              if ( (erg.flag & 64) != 64)
                erg.flag &= ~16;
            }
          }
          else {
            if (impsgast >= 0) {
              t.setValue(impsgast);
              if (eingabemodus && erg.impsgast2!=impsgast) {
                erg.spgast = -1;
                k[j * 2][4].setValue( -1);
              }
              if (erg.impsgast2!=impsgast) dirty = true;
              erg.impsgast2 = impsgast;
              if (erg.impshome2 < 0)
                erg.flag &= ~8;
              erg.flag &= ~64;
              erg.flag = erg.flag | 16;
            }
            else {
              if (erg.impsgast2!=-1) dirty = true;
              erg.impsgast2 = -1;
              t.setValue(erg.impsgast2);
              if ( (erg.flag & 64) != 64)
                erg.flag &= ~16;
            }
            if (eingabemodus && (erg.flag & 24) == 24 && (erg.flag & 64) != 64)
              rechnesp(j);
          }
        }

        public void focusGained(FocusEvent evt) {
          // In new-entry mode after Enter, a filled field passes focus to the next match's home
          // IMPs or the exit button.
          if (!eingabemodus2 && einm && k[j * 2 + 1][3].getValue()!=-1) {

            if (j < anzkampf - 1) {
              k[j * 2 + 2][2].requestFocus();
            }
            else {
              h.exitbutton.requestFocus();
            }
          }
          else {
            einm = false;
            focusobj = k[j * 2 + 1][3];
          }
        }
      });
      k[i * 2 + 1][3].addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent key) {
          // F9 resets the second row and guest SP, as in the second-row home field.
          if (key.getKeyCode() == KeyEvent.VK_F9) {
            key.consume();
            dirty = true;
            erg.flag = erg.flag & ~412;
            erg.impshome2 = -1;
            erg.impsgast2 = -1;
            erg.spgast = -1;
            k[j * 2 + 1][2].setValue(erg.impshome2);
            k[j * 2 + 1][3].setValue(erg.impsgast2);
            k[j*2][4].setValue(erg.spgast);
            for (int i = 0; i < erg.spielersegment.size(); i++) {
              segl[j][i].setVisible(true);
              segmenterg[j][i][0].setVisible(true);
              segmenterg[j][i][1].setVisible(true);
              Object ob[] = (Object[]) erg.spielersegment.elementAt(i);
              ob[0] = new Double( -1);
              ob[1] = new Double( -1);
              segmenterg[j][i][0].setValue( -1, 0);
              segmenterg[j][i][1].setValue( -1, 0);
            }
            if (paardurch != null && paardurch.boards != null) {
              resetboardergebnisse(erg.home, erg.gast);
            }
          }

          // Enter always leaves the match, for the next match's home IMPs or the exit button.
          if (key.getKeyCode() == KeyEvent.VK_ENTER) {
            key.consume();
            einm = true;
            if (j < anzkampf - 1) {
              k[j * 2 + 2][2].requestFocus();
            }
            else {
              h.exitbutton.requestFocus();
            }
          }
          if (key.getKeyCode() == KeyEvent.VK_DOWN) {
            if (key.isShiftDown()) {
              key.consume();
              if (j < anzkampf - 1) {
                k[j * 2 + 2][2].requestFocus();
              }
              else {
                h.exitbutton.requestFocus();
              }
            }
            if (key.isControlDown()) {
              key.consume();
              if (j < anzkampf - 1) {
                k[j * 2 + 2][3].requestFocus();
              }
              else {
                h.exitbutton.requestFocus();
              }
            }
            if (key.isAltDown()) {
              key.consume();
              if (j < anzkampf - 1) {
                k[j * 2 + 2][2].requestFocus();
              }
              else {
                h.exitbutton.requestFocus();
              }
            }
          }

          if (key.getKeyCode() == KeyEvent.VK_UP) {
            if (key.isShiftDown()) {
              key.consume();
              k[j * 2 + 1][2].requestFocus();
            }
            if (key.isControlDown()) {
              key.consume();
              k[j * 2][3].requestFocus();
            }
            if (key.isAltDown()) {
              key.consume();
              if (j > 0) {
                k[j * 2 - 2][2].requestFocus();
              }
              else {
                k[j * 2][2].requestFocus();
              }
            }
          }
          // The period key removes the second row, clearing bits 1, 8 and 16 and copying the first
          // row down.
          if (key.getKeyCode() == KeyEvent.VK_PERIOD) {
            key.consume();
            erg.flag = erg.flag & ~ (1 + 8 + 16);
            dirty = true;
            k[j * 2 + 1][2].setVisible(false);
            k[j * 2 + 1][2].setEnabled(false);
            k[j * 2 + 1][3].setVisible(false);
            k[j * 2 + 1][3].setEnabled(false);
            erg.impshome2 = erg.impshome1;
            erg.impsgast2 = erg.impsgast1;
            anzzeilen--;
            k[j * 2][2].setValue(erg.impshome1);
            k[j * 2][3].setValue(erg.impsgast1);
            if ( (erg.flag & 2) == 2)
              erg.flag = erg.flag | 8;
            if ( (erg.flag & 4) == 4)
              erg.flag = erg.flag | 16;
            contentPane.validate();
            k[j * 2][2].requestFocus();
          }

        }
      });

      // Hidden like the second-row home field while bit 1 is clear.
      if ( (erg.flag & 1) == 0) {
        k[i * 2 + 1][3].setVisible(false);
        k[i * 2 + 1][3].setEnabled(false);
      }
      if (eingabemodus3)
        k[i * 2][4] = new ErgebnisField(erg.spgast, 5, 58);
      else
        k[i * 2][4] = new ErgebnisField(erg.spgast, 5, 38);

      k[i * 2][4].setFont(f);
      k[i * 2][4].setBackground(erg.zettelfarbe);
      k[i * 2][4].addFocusListener(new FocusListener() {
        public void focusLost(FocusEvent evt) {
          // Typed guest SP from 0 to 2500 are accepted while the second-row IMPs are not both
          // entered, or guest SP were already typed (bit 64), or in manual mode; otherwise the
          // stored value is put back. Every accepted value sets dirty. In compute mode without a
          // second row all IMPs are cleared and bits 2 to 16 plus 64 are set; with a second row
          // only that row is cleared.
          ErgebnisField t = (ErgebnisField) evt.getSource();
          int spgast = t.getValue();
          KampfNeu4 erg = (KampfNeu4) kampf.elementAt(j);

          if (spgast <= 2500 && spgast >= 0 && ( ( (erg.flag & 24) != 24) || ( (erg.flag & 64) == 64) || (!eingabemodus)))
          {
            t.setValue(spgast);
            dirty = true;
            erg.spgast = spgast;
            if (eingabemodus) {
              if ( (erg.flag & 1) == 0) {
                erg.flag = erg.flag | 2 | 4 | 8 | 16 | 64;
                erg.impshome1 = -1;
                erg.impshome2 = -1;
                erg.impsgast1 = -1;
                erg.impsgast2 = -1;
                k[j * 2][2].setValue( -1);
                k[j * 2][3].setValue( -1);
              }
              else {
                erg.impshome2 = -1;
                erg.impsgast2 = -1;
                k[j * 2 + 1][2].setValue( -1);
                k[j * 2 + 1][3].setValue( -1);
                erg.flag = erg.flag | 8 | 16 | 64;

              }
            }
            else {
              erg.impshome1 = 0;
              erg.impshome2 = 0;
              erg.impsgast1 = 0;
              erg.impsgast2 = 0;
              k[j * 2][2].setValue(0);
              k[j * 2][3].setValue(0);
              erg.flag = erg.flag | 8 | 16 | 64;

            }
          }
          else
            t.setValue(erg.spgast);
        }

        public void focusGained(FocusEvent evt) {
          focusobj = k[j * 2][4];
          Point viewposi = ergscroll.getViewport().getViewPosition();
          Dimension dim = ergscroll.getViewport().getSize();
          int feldh = k[j * 2][0].getSize().height;
          int sichtan = dim.height / feldh;
          int rest = dim.height - sichtan*feldh;
          if ( (j < (anzzeilen - 1)) && ( (j - sichtan + 2) * feldh > (viewposi.y+rest))) {
            viewposi.y = (j - sichtan + 1) * feldh + feldh;
            ergscroll.getViewport().setViewPosition(viewposi);
          }
          if ( (j * feldh) < viewposi.y) {
            viewposi.y = (j) * feldh;
            ergscroll.getViewport().setViewPosition(viewposi);
          }
        }
      });

      k[i * 2][4].addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent key) {
          // Enter and Shift+Down move to the next match's home SP, or to the exit button after the
          // last match. Shift+Up returns to this match's home SP.
          if (key.getKeyCode() == KeyEvent.VK_ENTER) {
            key.consume();
            if (j < anzkampf - 1) {
              k[j * 2 + 2][1].requestFocus();
            }
            else {
              h.exitbutton.requestFocus();
            }
          }
          if (key.getKeyCode() == KeyEvent.VK_DOWN && key.isShiftDown()) {
            key.consume();
            if (j < anzkampf - 1) {
              k[j * 2 + 2][1].requestFocus();
            }
            else {
              h.exitbutton.requestFocus();
            }
          }
          if (key.getKeyCode() == KeyEvent.VK_UP && key.isShiftDown()) {
            key.consume();
            k[j * 2][1].requestFocus();
          }
        }
      });

      k[i * 2][5] = new ErgebnisField(erg.gast, 6, 40);
      // The guest number is locked when its team-list entry carries a negative teamnummer.
      if ( (( (TeamListeNeu2) ((Vector) teamnamen.elementAt(Math.abs(erg.gast) /
          klasse.block)).elementAt(Math.abs(erg.gast) % klasse.block)).teamnummer) <
          0)
        k[i * 2][5].setEditable(false);
      k[i * 2][5].setFont(f);
      k[i * 2][5].setBackground(erg.zettelfarbe);
      k[i * 2][5].addFocusListener(new FocusListener() {
        // Mirrors the home-number handler for the guest. A slip counts as this match's when east
        // is the old guest and north is the home, or any north in the sandbox, or -home for flag
        // exactly 2|4|8|16|128. Such a slip falls to the last branch and gets the new team in its
        // east address. A slip with roles reversed gets it in the north address, and any other
        // slip already carrying the new number is negated.
        public void focusLost(FocusEvent evt) {
          ErgebnisField t = (ErgebnisField) evt.getSource();
          int gast = Math.abs(t.getValue());
          KampfNeu4 erg = (KampfNeu4) kampf.elementAt(j);
          boolean sandkasten = false;
          if (sand.contains(erg))
            sandkasten = true;
          if (erg.gast != gast) {
            dirty = true;
            dirtyteamnummern = true;
            if (parent.aktpaardurchgang != null) {
              for (int i = 0; i < parent.aktpaardurchgang.boards.size(); i++) {
                Vector board = (Vector) parent.aktpaardurchgang.boards.elementAt(i);
                for (int j = 1; j < board.size(); j++) {
                  Boardzettelanschrift an = (Boardzettelanschrift) board.
                      elementAt(j);
                  // The test is the negation of "this match's slip", so the matching case is the
                  // final else.
                  if ( ( (an.nord / 100 != erg.home && !sandkasten &&
                          (erg.flag != (2 | 4 | 8 | 16 | 128) || an.nord / 100 != -
                          erg.home)) || (an.ost / 100 != erg.gast))) {
                    if ( (an.nord / 100 == erg.gast &&
                          (an.ost / 100 == erg.home || sandkasten ||
                           (erg.flag == (2 | 4 | 8 | 16 | 128) &&
                            an.ost / 100 == -erg.home)))) {
                      an.nord = (Math.abs(an.nord) % 100 + Math.abs(gast) * 100) * (int)Math.signum(gast);
                      if (erg.home == gast)
                        an.ost = Math.abs(an.nord) % 100;
                    }
                    else {
                      if (an.nord / 100 == gast)
                        an.nord *= -1;
                      if (an.ost / 100 == gast)
                        an.ost *= -1;
                    }
                  }
                  else {
                    an.ost = (Math.abs(an.ost) % 100 + Math.abs(gast) * 100) * (int)Math.signum(gast);
                    if (erg.home == gast)
                      an.nord = Math.abs(an.nord) % 100;
                  }
                }
              }
            }
            Vector tische = parent.aktteamdurchgang.tische;
            for (int j = 0; j < tische.size(); j++) {
              Vector helpvector = (Vector) tische.elementAt(j);
              for (int k = 0; k < helpvector.size(); k++) {
                Object dat[] = (Object[]) helpvector.elementAt(k);
                Vector tisch = (Vector) dat[1];
                for (int l = 0; l < tisch.size(); l++) {
                  Tischbelegung an = (Tischbelegung) tisch.elementAt(l);
                  if ( ( (an.nord / 100 != erg.home && !sandkasten) ||
                      (an.ost / 100 != erg.gast))) {
                    if ( (an.nord / 100 == erg.gast &&
                          (an.ost / 100 == erg.home || sandkasten))) {
                      an.nord = (Math.abs(an.nord) % 100 + Math.abs(gast) * 100) * (int)Math.signum(gast);
                      if (erg.home == gast)
                        an.ost = an.nord % 100;
                    }
                    else {
                      if (an.nord / 100 == gast)
                        an.nord *= -1;
                      if (an.ost / 100 == gast)
                        an.ost *= -1;
                    }
                  }
                  else {
                    an.ost = (Math.abs(an.ost) % 100 + Math.abs(gast) * 100) * (int)Math.signum(gast);
                    if (erg.home == gast)
                      an.nord %= 100;
                  }
                }
              }
            }
            // When the new guest equals the home, the home is cleared to 0.
            if (erg.home == gast) {
              erg.home = 0;
              k[j * 2][0].setValue(0);
            }
            // In the sandbox, sandbox matches whose home was the old guest follow to the new
            // number. Elsewhere any duplicate use of the new number is negated and shown in red,
            // as in the home handler.
            for (int j = 0; j < kampf.size(); j++) {
              KampfNeu4 ergh = (KampfNeu4) kampf.elementAt(j);
              if (ergh.sandkasten > 0 && erg.sandkasten>0)
              {
                if (ergh.home == erg.gast)
                {
                  ergh.home = gast;
                  k[j * 2][0].setForeground(Color.black);
                  k[j * 2][0].setValue(ergh.home);
                  if (sand.contains(ergh)) {
                    se[sand.indexOf(ergh)].setForeground(Color.black);
                    se[sand.indexOf(ergh)].setValue(ergh.home);
                  }
                }
              }
              else {
              if (ergh.home == gast) {
                ergh.home *= -1;
                k[j * 2][0].setForeground(Color.red);
                k[j * 2][0].setValue(ergh.home);
                if (sand.contains(ergh)) {
                  se[sand.indexOf(ergh)].setForeground(Color.red);
                  se[sand.indexOf(ergh)].setValue(ergh.home);
                }
              }
              if (ergh.gast == gast) {
                ergh.gast *= -1;
                k[j * 2][5].setForeground(Color.red);
                k[j * 2][5].setValue(ergh.gast);
              }
              }
            }

            erg.gast = gast;
            t.setForeground(Color.black);
            t.setValue(gast);

          }
        }

        public void focusGained(FocusEvent evt) {
          focusobj = k[j * 2][5];
        }
      });

      k[i * 2][5].addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent key) {
          if (key.getKeyCode() == KeyEvent.VK_ENTER) {
            key.consume();
            if (key.isShiftDown()) {
              if (j < anzkampf - 1) {
                k[j * 2 + 2][0].requestFocus();
              }
              else {
                h.exitbutton.requestFocus();
              }
            }
            else {
              k[j * 2][2].requestFocus();
            }
          }
          if (key.getKeyCode() == KeyEvent.VK_DOWN && key.isShiftDown()) {
            key.consume();
            if (j < anzkampf - 1) {
              k[j * 2 + 2][0].requestFocus();
            }
            else {
              h.exitbutton.requestFocus();
            }
          }
          if (key.getKeyCode() == KeyEvent.VK_UP && key.isShiftDown()) {
            key.consume();
            k[j * 2][0].requestFocus();
          }
        }
      });

      k[i * 2][0].setHorizontalAlignment(SwingConstants.CENTER);

      k[i * 2][1].setHorizontalAlignment(SwingConstants.RIGHT);
      k[i * 2][2].setHorizontalAlignment(SwingConstants.RIGHT);
      k[i * 2 + 1][2].setHorizontalAlignment(SwingConstants.RIGHT);
      k[i * 2 + 1][3].setHorizontalAlignment(SwingConstants.RIGHT);

      k[i * 2][4].setHorizontalAlignment(SwingConstants.RIGHT);

      k[i * 2][5].setHorizontalAlignment(SwingConstants.CENTER);

    }

    contentPane = getContentPane();
    parent.mer.mainHB.enableHelpKey(contentPane, "team.spein", null);

    // The header grid uses the same columns as the match rows: 0 home name, 1 team number, 2 SP, 3
    // and 4 IMPs, 5 SP, 6 team number, 7 guest name, 8 report. Row 0 spans "Home" over columns 0
    // to 3 and "Visiting" over 4 to 7.
    JPanel headerpane = new JPanel();
    GridBagLayout headergridbag = new GridBagLayout();
    GridBagConstraints ch = new GridBagConstraints();
    headerpane.setLayout(headergridbag);

    ch.gridx = 0;
    ch.gridy = 0;
    ch.gridwidth = 4;
    ch.fill = GridBagConstraints.HORIZONTAL;
    JLabel st10 = new JLabel("Home", SwingConstants.CENTER);
    st10.setFont(f);
    st10.setBorder(BorderFactory.createCompoundBorder(BorderFactory.
        createEtchedBorder(), st10.getBorder()));
    headergridbag.setConstraints(st10, ch);
    headerpane.add(st10);

    ch.gridx = 4;
    ch.gridy = 0;
    ch.gridwidth = 4;
    JLabel st11 = new JLabel("Visiting", SwingConstants.CENTER);
    st11.setFont(f);
    st11.setBorder(BorderFactory.createCompoundBorder(BorderFactory.
        createEtchedBorder(), st11.getBorder()));
    headergridbag.setConstraints(st11, ch);
    headerpane.add(st11);

    ch.gridx = 8;
    ch.gridy = 0;
    ch.gridwidth = 1;
    ch.gridheight = 2;
    JPanel psp = new JPanel();
    psp.setLayout( new BoxLayout(psp,BoxLayout.Y_AXIS));
    JLabel st11a = new JLabel("Spiel-", SwingConstants.CENTER);
    st11a.setFont(f);
    psp.add(st11a);
    JLabel st11b = new JLabel("bericht", SwingConstants.CENTER);
    st11b.setFont(f);
    psp.add(st11b);
    psp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.
      createEtchedBorder(), psp.getBorder()));
    headergridbag.setConstraints(psp, ch);
    headerpane.add(psp);

    ch.gridx = 0;
    ch.gridy = 1;
    ch.gridwidth = 1;
    ch.weightx = 0.0;
    ch.gridheight = 1;

    JLabel st012 = new JLabel(" Spieler ? ", SwingConstants.CENTER);
    st012.setFont(f);
    // Widths are fixed: 120 for name buttons, 150 for team numbers and IMPs, and 80 for SP and the
    // report column. The match rows reuse these Dimension objects, so the columns line up under
    // the header.
    Dimension di00 = st012.getPreferredSize();
    Dimension di0 = new Dimension();
    di0.height = di00.height;
    di0.width = 120;

    st012.setBorder(BorderFactory.createCompoundBorder(BorderFactory.
      createEtchedBorder(), st012.getBorder()));
    st012.setPreferredSize(di0);
    st012.setMinimumSize(di0);
    st012.setMaximumSize(di0);
    headergridbag.setConstraints(st012, ch);
    headerpane.add(st012);

    ch.gridx = 7;
    ch.gridy = 1;
    ch.gridwidth = 1;
    ch.weightx = 0.0;
    JLabel st112 = new JLabel("Spieler ?", SwingConstants.CENTER);
    st112.setFont(f);
    st112.setPreferredSize(di0);
    st112.setMinimumSize(di0);
    st112.setMaximumSize(di0);
    st112.setBorder(BorderFactory.createCompoundBorder(BorderFactory.
      createEtchedBorder(), st112.getBorder()));
    headergridbag.setConstraints(st112, ch);
    headerpane.add(st112);

    ch.gridx = 1;
    ch.gridy = 1;
    ch.gridwidth = 1;
    ch.weightx = 0.5;
    JLabel st12 = new JLabel("Team-Nr.", SwingConstants.CENTER);
    st12.setFont(f);
    Dimension di = st12.getPreferredSize();

    di.width = 150;
    Dimension di2 = new Dimension();
    di2.height = di.height;
    di2.width = 80;
    st12.setPreferredSize(di);
    st12.setMinimumSize(di);
    st12.setMaximumSize(di);
    st12.setBorder(BorderFactory.createCompoundBorder(BorderFactory.
        createEtchedBorder(), st12.getBorder()));
    headergridbag.setConstraints(st12, ch);
    headerpane.add(st12);

    ch.gridx = 2;
    ch.gridy = 1;
    ch.gridwidth = 1;
    JLabel st13 = new JLabel("SP", SwingConstants.CENTER);
    st13.setFont(f);

    st13.setBorder(BorderFactory.createCompoundBorder(BorderFactory.
                                                      createEtchedBorder(), st13.getBorder()));
    st13.setPreferredSize(di2);
    st13.setMinimumSize(di2);
    st13.setMaximumSize(di2);
    st11a.setPreferredSize(di2);
    st11a.setMinimumSize(di2);
    st11a.setMaximumSize(di2);
    st11b.setPreferredSize(di2);
    st11b.setMinimumSize(di2);
    st11b.setMaximumSize(di2);

    headergridbag.setConstraints(st13, ch);
    headerpane.add(st13);

    ch.gridx = 3;
    ch.gridy = 1;
    ch.gridwidth = 1;
    JLabel st14 = new JLabel("IMPs", SwingConstants.CENTER);
    st14.setFont(f);
    Dimension di3 = new Dimension();
    di3.height = di.height;
    di3.width = 150;

    st14.setBorder(BorderFactory.createCompoundBorder(BorderFactory.
        createEtchedBorder(), st14.getBorder()));
    st14.setPreferredSize(di3);
    st14.setMinimumSize(di3);
    st14.setMaximumSize(di3);

    headergridbag.setConstraints(st14, ch);
    headerpane.add(st14);

    ch.gridx = 4;
    ch.gridy = 1;
    ch.gridwidth = 1;
    JLabel st15 = new JLabel("IMPs", SwingConstants.CENTER);
    st15.setPreferredSize(di3);
    st15.setMinimumSize(di3);
    st15.setMaximumSize(di3);

    st15.setFont(f);
    st15.setBorder(BorderFactory.createCompoundBorder(BorderFactory.
        createEtchedBorder(), st15.getBorder()));
    headergridbag.setConstraints(st15, ch);
    headerpane.add(st15);

    ch.gridx = 5;
    ch.gridy = 1;
    ch.gridwidth = 1;
    JLabel st16 = new JLabel("SP", SwingConstants.CENTER);
    st16.setFont(f);

    st16.setBorder(BorderFactory.createCompoundBorder(BorderFactory.
                                                      createEtchedBorder(), st16.getBorder()));
    st16.setPreferredSize(di2);
    st16.setMinimumSize(di2);
    st16.setMaximumSize(di2);
    headergridbag.setConstraints(st16, ch);
    headerpane.add(st16);

    ch.gridx = 6;
    ch.gridy = 1;
    ch.gridwidth = 1;
    JLabel st17 = new JLabel("Team-Nr.", SwingConstants.CENTER);
    st17.setPreferredSize(di);
    st17.setMinimumSize(di);
    st17.setMaximumSize(di);
    st17.setFont(f);
    st17.setBorder(BorderFactory.createCompoundBorder(BorderFactory.
        createEtchedBorder(), st17.getBorder()));
    headergridbag.setConstraints(st17, ch);
    headerpane.add(st17);

    // The header's preferred size also becomes its minimum and maximum.
    d = new Dimension();
    d = headerpane.getPreferredSize();

    headerpane.setMinimumSize(d);
    headerpane.setMaximumSize(d);

    JPanel ergpane = new JPanel();
    ergpane.setLayout(new BoxLayout(ergpane, BoxLayout.Y_AXIS));
    // Matches are spread over panels of at most 512 matches, each with its own GridBag. Match i
    // goes to panel i / 512 at slot i % 512, so match 600 is slot 88 of panel 1.
    JPanel ergpan[] = new JPanel[anzkampf / 512 + 1];
    GridBagLayout gridbag[] = new GridBagLayout[anzkampf / 512 + 1];
    GridBagConstraints c[] = new GridBagConstraints[anzkampf / 512 + 1];
    for (int i = 0; i < anzkampf / 512 + 1; i++) {
      ergpan[i] = new JPanel();
      gridbag[i] = new GridBagLayout();
      c[i] = new GridBagConstraints();
      ergpan[i].setLayout(gridbag[i]);
      ergpane.add(ergpan[i]);
    }

    for (int i = 0; i < anzkampf; i++) {
      int anzzplus = 0;
      int ii = i / 512;
      int j = i % 512;
      int iii = i;
// With more than one segment, each match takes 2 + anzsegmente grid rows: two for the match fields
// and one per segment below them.
if (parent.aktteamdurchgang.anzsegmente>1)
{
      anzzplus = parent.aktteamdurchgang.anzsegmente;
  final KampfNeu9 ergt = (KampfNeu9) kampf.elementAt(i);
  // Padding here adds 13-slot arrays with the same slot meaning as the arrays added at the start
  // of the constructor.
  for (int seg=ergt.spielersegment.size(); seg<parent.aktteamdurchgang.anzsegmente; seg++)
  {
     Object ob[] = new Object[13];
     ob[0]=new Double(-1.0);
     ob[1]=new Double(-1.0);
     ob[10]=new Double(-1.0);
     ob[11]=new Double(-1.0);
     for (int i2=2; i2<10; i2++) ob[i2]=new Integer((i2-2)%4);
     ergt.spielersegment.add(ob);
  }
  for (int seg=ergt.spielersegment.size()-1; seg>=parent.aktteamdurchgang.anzsegmente; seg--)
  {
    ergt.spielersegment.removeElementAt(seg);
  }

  for (int seg=0; seg<parent.aktteamdurchgang.anzsegmente; seg++)
  {
    Object ob[] = (Object[]) ergt.spielersegment.elementAt(seg); // Konvertierung
    // Arrays shorter than 12, such as the 10-slot arrays gethalbzeiterg adds, are widened by
    // copying slots 0 to 9 and setting slots 10 and 11 to -1.
    if (ob.length < 12)
    {
      Object obh[] = new Object[12];
      obh[10]=new Double(-1.0);
      obh[11]=new Double(-1.0);
      for (int kk=0; kk<10 ; kk++)
      {
        obh[kk]=ob[kk];
      }
      ergt.spielersegment.setElementAt(obh,seg);
    }
  }


  for (int seg=0; seg<parent.aktteamdurchgang.anzsegmente; seg++)
  {
    Object ob[] = (Object[]) ergt.spielersegment.elementAt(seg);

    // gethalbzeiterg stores carried segment IMPs as Integer. They are converted to Double here
    // because the segment handlers cast these slots to Double.
    if ("java.lang.Integer".equals(ob[0].getClass().getName()))
    {
      ob[0]=new Double(((Integer)ob[0]).intValue());
    }
    if ("java.lang.Integer".equals(ob[1].getClass().getName()))
    {
      ob[1]=new Double(((Integer)ob[1]).intValue());
    }
    if ("java.lang.Integer".equals(ob[10].getClass().getName()))
    {
      ob[10]=new Double(((Integer)ob[10]).intValue());
    }
    if ("java.lang.Integer".equals(ob[11].getClass().getName()))
    {
      ob[11]=new Double(((Integer)ob[11]).intValue());
    }

    segl[i][seg] = new JLabel("Segment "+(seg+1)+" ", SwingConstants.RIGHT);

    // Exactly two segments are labelled as halves.
    if (parent.aktteamdurchgang.anzsegmente==2)
    {
      segl[i][seg].setText("Halbzeit "+(seg+1)+" ");
    }
    c[ii].anchor = GridBagConstraints.CENTER;
    c[ii].weighty = 0.5;
    c[ii].gridx = 2;
    // Segment seg of slot j sits in row j*(2+anzzplus)+seg+2. With three segments, slot 1 starts
    // at row 5, its match fields use rows 5 and 6, and its segments rows 7 to 9.
    c[ii].gridy = j * (2+anzzplus)+seg+2;
    c[ii].gridheight = 1;
    c[ii].insets=new Insets(0, 0, 0, 0);
    c[ii].fill=GridBagConstraints.BOTH;
    gridbag[ii].setConstraints(segl[i][seg], c[ii]);
    ergpan[ii].add(segl[i][seg]);

     segmenterg[i][seg][0] = new ErgebnisField(((Double) ob[0]).intValue(),6,27);
     segmenterg[i][seg][0].addFocusListener(new FocusAdapter() {
       public void focusLost(FocusEvent fe)
       {
          // The home total is the sum of all segments' home IMPs; the first segment is always
          // added and later segments still below 0 are skipped and mark the total incomplete. A
          // non-negative total goes to impshome1, and to impshome2 without a second row.
          ErgebnisField ef = (ErgebnisField) fe.getSource();
          int impss = (ef.getValue());
          ob[0]=(new Double(impss));
          double impssumme=((Double)((Object[]) ergt.spielersegment.elementAt(0))[0]).doubleValue();
          boolean ergkomplett=true;

          for (int segm=1; segm<parent.aktteamdurchgang.anzsegmente; segm++)
          {
            Object ob1[] = (Object[]) ergt.spielersegment.elementAt(segm);
            if (((Double)ob1[0]).doubleValue()>=0.0)
              impssumme += ((Double)ob1[0]).doubleValue();
            else ergkomplett=false;
          }

          if (impssumme >= 0)
          {
            // The home total is rounded at one decimal and then cut by integer division, e.g. 23
            // + 15 = 38 gives 380 / 10 = 38.
            ergt.impshome1 = (int) (Math.round(impssumme*10.0))/10;
            if ((ergt.flag&1)!=1)
              ergt.impshome2 = (int) (Math.round(impssumme*10.0))/10;
            k[iii * 2][2].setValue(ergt.impshome1);
          }
          // Once all segments are in, focus goes to the home IMP field and then to the component
          // that was about to receive it. That field's focus-lost handler thus processes the new
          // total, updating flags and calling rechnesp.
          if (ergkomplett) {k[iii*2][2].requestFocus(); if (fe.getOppositeComponent() != null) fe.getOppositeComponent().requestFocus();}

       }
     });

    c[ii].anchor = GridBagConstraints.CENTER;
    c[ii].weighty = 0.5;
    c[ii].gridx = 3;
    c[ii].gridy = j * (2+anzzplus)+seg+2;
    c[ii].gridheight = 1;
    c[ii].insets=new Insets(0, 0, 0, 0);
    c[ii].fill=GridBagConstraints.BOTH;
    gridbag[ii].setConstraints(segmenterg[i][seg][0], c[ii]);
    ergpan[ii].add(segmenterg[i][seg][0]);
   // Segment rows are hidden for matches with all of bits 2, 4, 8, 16 and 128, or with bit 256,
   // matching what the cancel keys do.
   if ((ergt.flag & (2|4|8|16|128))==(2|4|8|16|128) || (ergt.flag&256)==256)
   {
      segl[i][seg].setVisible(false);
      segmenterg[i][seg][0].setVisible(false);
   }
     segmenterg[i][seg][1] = new ErgebnisField(((Double)ob[1]).intValue(),6,28);
     // For sandbox matches with a half number, the segments from halbzeitnr on are hidden.
     if (ergt.halbzeitnr>0 && ergt.sandkasten>0 && seg>=ergt.halbzeitnr) {
      segmenterg[i][seg][0].setVisible(false);
      segmenterg[i][seg][1].setVisible(false);
     }
     segmenterg[i][seg][1].addFocusListener(new FocusAdapter() {
       public void focusLost(FocusEvent fe)
       {
          // Mirrors the home segment handler for guest IMPs in slot 1, writing impsgast1 and,
          // without a second row, impsgast2.
          ErgebnisField ef = (ErgebnisField) fe.getSource();
          int impss = (ef.getValue());
          ob[1]=(new Double(impss));
          double impssumme=((Double)((Object[]) ergt.spielersegment.elementAt(0))[1]).doubleValue();
          boolean ergkomplett=true;
          for (int segm=1; segm<parent.aktteamdurchgang.anzsegmente; segm++)
           {
            Object ob1[] = (Object[]) ergt.spielersegment.elementAt(segm);
            if (((Double)ob1[1]).doubleValue()>=0.0)
              impssumme += ((Double)ob1[1]).doubleValue();
            else ergkomplett=false;
          }

          if (impssumme>=0)
          {
            ergt.impsgast1=(int)(Math.round(impssumme*10.0))/10;
            if ((ergt.flag&1)!=1)
              ergt.impsgast2=(int)(Math.round(impssumme*10.0))/10;
            k[iii * 2][3].setValue(ergt.impsgast1);
          }
          if (ergkomplett) {k[iii*2][3].requestFocus(); if (fe.getOppositeComponent() != null) fe.getOppositeComponent().requestFocus();}
       }
     } );
    c[ii].anchor = GridBagConstraints.CENTER;
    c[ii].weighty = 0.5;
    c[ii].gridx = 4;
    c[ii].gridy = j * (2+anzzplus)+seg+2;
    c[ii].gridheight = 1;
    c[ii].insets=new Insets(0, 0, 0, 0);
    c[ii].fill=GridBagConstraints.BOTH;
    gridbag[ii].setConstraints(segmenterg[i][seg][1], c[ii]);
    ergpan[ii].add(segmenterg[i][seg][1]);
   if ((ergt.flag & (2|4|8|16|128))==(2|4|8|16|128) || (ergt.flag&256)==256)
    segmenterg[i][seg][1].setVisible(false);
  }
}
else
{
  // With a single segment, the fields are created only so the key handlers can update and hide
  // them; they are not added to any panel.
  for (int seg=0; seg<parent.aktteamdurchgang.anzsegmente; seg++)
  {
  KampfNeu4 ergt = (KampfNeu4) kampf.elementAt(i);
  Object ob[] = (Object[]) ergt.spielersegment.elementAt(seg); // Konvertierung
    if (ob.length < 12)
    {
      Object obh[] = new Object[12];
      obh[10]=new Double(-1.0);
      obh[11]=new Double(-1.0);
      for (int kk=0; kk<10 ; kk++)
      {
        obh[kk]=ob[kk];
      }
      ergt.spielersegment.setElementAt(obh,seg);
      ob=obh;
    }

    segl[i][seg] = new JLabel("Segment "+(seg+1)+" ", SwingConstants.RIGHT);

    if ("java.lang.Integer".equals(ob[0].getClass().getName()))
    {
      ob[0]=new Double(((Integer)ob[0]).intValue());
    }
    if ("java.lang.Integer".equals(ob[1].getClass().getName()))
    {
      ob[1]=new Double(((Integer)ob[1]).intValue());
    }
    if ("java.lang.Integer".equals(ob[10].getClass().getName()))
    {
      ob[10]=new Double(((Integer)ob[10]).intValue());
    }
    if ("java.lang.Integer".equals(ob[11].getClass().getName()))
    {
      ob[11]=new Double(((Integer)ob[11]).intValue());
    }

     // Values are rounded to whole numbers the same way as the segment totals above.
     segmenterg[i][seg][0] = new ErgebnisField((int)Math.round(((Double)ob[0]).doubleValue()*10.0)/10, 6,27);
     segmenterg[i][seg][1] = new ErgebnisField((int)Math.round(((Double)ob[1]).doubleValue()*10.0)/10, 6,28);
  }

}

      // Team numbers, SP and name buttons span both rows of a match (gridheight 2). The IMP fields
      // take one row each, with the second IMP row directly below the first.
      c[ii].anchor = GridBagConstraints.CENTER;
      c[ii].weighty = 0.5;
      c[ii].gridx = 1;
      c[ii].gridy = j * (2+anzzplus);
      c[ii].gridheight = 2;
      c[ii].insets = new Insets(0, 0, 0, 0);
      c[ii].fill = GridBagConstraints.BOTH;
      k[i * 2][0].setPreferredSize(di);
      k[i * 2][0].setMinimumSize(di);
      k[i * 2][0].setMaximumSize(di);
      k[i * 2][0].setSize(di);
      gridbag[ii].setConstraints(k[i * 2][0], c[ii]);
      ergpan[ii].add(k[i * 2][0]);

      c[ii].gridx = 2;
      c[ii].gridy = j * (2+anzzplus);
      c[ii].gridheight = 2;
      c[ii].fill = GridBagConstraints.BOTH;
      k[i * 2][1].setPreferredSize(di2);
      k[i * 2][1].setMinimumSize(di2);
      k[i * 2][1].setMaximumSize(di2);
      k[i * 2][1].setSize(di2);
      gridbag[ii].setConstraints(k[i * 2][1], c[ii]);
      ergpan[ii].add(k[i * 2][1]);

      c[ii].gridx = 3;
      c[ii].gridy = j * (2+anzzplus);
      c[ii].gridheight = 1;
      k[i * 2][2].setPreferredSize(di3);
      k[i * 2][2].setMinimumSize(di3);
      k[i * 2][2].setMaximumSize(di3);
      k[i * 2][2].setSize(di3);
      gridbag[ii].setConstraints(k[i * 2][2], c[ii]);
      ergpan[ii].add(k[i * 2][2]);

      c[ii].gridx = 3;
      c[ii].gridy = j * (2+anzzplus) + 1;
      c[ii].gridheight = 1;
      k[i * 2 + 1][2].setPreferredSize(di3);
      k[i * 2 + 1][2].setMinimumSize(di3);
      k[i * 2 + 1][2].setMaximumSize(di3);
      k[i * 2 + 1][2].setSize(di3);
      gridbag[ii].setConstraints(k[i * 2 + 1][2], c[ii]);
      ergpan[ii].add(k[i * 2 + 1][2]);

      c[ii].gridx = 4;
      c[ii].gridy = j * (2+anzzplus);
      c[ii].gridheight = 1;
      k[i * 2][3].setPreferredSize(di3);
      k[i * 2][3].setMinimumSize(di3);
      k[i * 2][3].setMaximumSize(di3);
      k[i * 2][3].setSize(di3);
      gridbag[ii].setConstraints(k[i * 2][3], c[ii]);
      ergpan[ii].add(k[i * 2][3]);

      c[ii].gridx = 4;
      c[ii].gridy = j * (2+anzzplus) + 1;
      c[ii].gridheight = 1;
      k[i * 2 + 1][3].setPreferredSize(di3);
      k[i * 2 + 1][3].setMinimumSize(di3);
      k[i * 2 + 1][3].setMaximumSize(di3);
      k[i * 2 + 1][3].setMaximumSize(di3);
      gridbag[ii].setConstraints(k[i * 2 + 1][3], c[ii]);
      ergpan[ii].add(k[i * 2 + 1][3]);

      c[ii].gridx = 5;
      c[ii].gridy = j * (2+anzzplus);
      c[ii].gridheight = 2;
      k[i * 2][4].setPreferredSize(di2);
      k[i * 2][4].setMinimumSize(di2);
      k[i * 2][4].setMaximumSize(di2);
      k[i * 2][4].setSize(di2);
      gridbag[ii].setConstraints(k[i * 2][4], c[ii]);
      ergpan[ii].add(k[i * 2][4]);

      c[ii].gridx = 6;
      c[ii].gridy = j * (2+anzzplus);
      c[ii].gridheight = 2;
      k[i * 2][5].setPreferredSize(di);
      k[i * 2][5].setMinimumSize(di);
      k[i * 2][5].setMaximumSize(di);
      k[i * 2][5].setSize(di);
      gridbag[ii].setConstraints(k[i * 2][5], c[ii]);
      ergpan[ii].add(k[i * 2][5]);

      // The report button also spans both rows of the match.
      c[ii].gridx = 8;
      c[ii].gridy = j * (2+anzzplus);
      c[ii].gridheight = 2;
      gridbag[ii].setConstraints(spielberichtbutton[i], c[ii]);
      ergpan[ii].add(spielberichtbutton[i]);
      spielberichtbutton[i].setPreferredSize(di2);
      spielberichtbutton[i].setMinimumSize(di2);
      spielberichtbutton[i].setMaximumSize(di2);

      c[ii].gridx = 0;
      c[ii].gridy = j * (2+anzzplus);
      c[ii].gridheight = 2;
      c[ii].anchor = GridBagConstraints.CENTER;
      c[ii].fill = GridBagConstraints.NONE;
      // The name button reads "Bye" for numbers below 1. Otherwise it shows the first player name,
      // replaced by npc and then by teamname whenever these are non-empty.
      int tnr = k[i * 2][0].getValue();
      String str = "Bye";
      if (tnr > 0) {
        TeamListeNeu tl = (TeamListeNeu) ( (Vector) teamnamen.elementAt(tnr / klasse.block)).elementAt(tnr % klasse.block);
        str = tl.spielername[0];
        if (tl.npc.length() > 0)
          str = tl.npc;
        if (tl.teamname.length() > 0)
          str = tl.teamname;
      }

      JButton b0 = new JButton(str);
      b0.setFont(f3);

      KampfNeu4 kampn = (KampfNeu4) kampf.elementAt(i);
      // The no-club-points bit of the side colours the button, the same way the dialogs recolour
      // it when toggled.
      if ( (kampn.flag & 0x2000) == 0)
        b0.setBackground(col1);
      else
        b0.setBackground(col2);

      final int jj = i;
      // Only real teams get the player dialog. The per-segment version is used when the round has
      // several segments.
      if (tnr > 0) {
        b0.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            JButton but = (JButton) e.getSource();

            if (parent.aktteamdurchgang.anzsegmente>1)
              showspielerseg(0, jj, but);
            else
              showspieler(0, jj, but);
          }
        });
      }

      b0.setPreferredSize(di0);
      b0.setMinimumSize(di0);
      b0.setMaximumSize(di0);
      b0.setSize(di0);
      gridbag[ii].setConstraints(b0, c[ii]);

      ergpan[ii].add(b0);

      c[ii].gridx = 7;
      c[ii].gridy = j * (2+anzzplus);
      c[ii].gridheight = 2;
      int tnr2 = k[i * 2][5].getValue();
      String str2 = "Bye";
      // The guest side shows "Mini-Sand" for number 0 and "Bye" for negative numbers.
      if (tnr2 == 0)
        str2 = "Mini-Sand";

      if (tnr2 > 0) {
        TeamListeNeu tl2 = (TeamListeNeu) ( (Vector) teamnamen.elementAt(tnr2 / klasse.block)).elementAt(tnr2 % klasse.block);
        str2 = tl2.spielername[0];
        if (tl2.npc.length() > 0)
          str2 = tl2.npc;
        if (tl2.teamname.length() > 0)
          str2 = tl2.teamname;
      }

      JButton b1 = new JButton(str2);
      b1.setFont(f3);
      b1.setPreferredSize(di0);
      b1.setMinimumSize(di0);
      b1.setMaximumSize(di0);
      b1.setMaximumSize(di0);

      if ( (kampn.flag & 0x4000) == 0)
        b1.setBackground(col1);
      else
        b1.setBackground(col2);

      if (tnr2 > 0) {

        b1.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            JButton but = (JButton) e.getSource();

            if (parent.aktteamdurchgang.anzsegmente>1)
              showspielerseg(1, jj, but);
            else
            showspieler(1, jj, but);
          }
        });

      }
      gridbag[ii].setConstraints(b1, c[ii]);
      ergpan[ii].add(b1);

    }

  // The sandbox panel wires se[0] to se[2], so it needs three entries in sand. Field n sets the
  // home of sand entry n and the guest of entry (n+2) % 3.
  if (sand.size()>0)
  {
    JPanel sandp = new JPanel();
    GridBagLayout gridbags = new GridBagLayout();
    GridBagConstraints cs = new GridBagConstraints();


    sandp.setLayout(gridbags);
    ergpane.add(sandp);

    JLabel s1 = new JLabel("im Sandkasten Team-Nr.: ");
    cs.gridx = 0;
    cs.gridy = 0;
    cs.gridheight = 1;
    cs.insets = new Insets(0, 5, 0, 5);
    cs.anchor = GridBagConstraints.WEST;
    cs.fill = GridBagConstraints.NONE;
    gridbags.setConstraints(s1, cs);
    sandp.add(s1);

    cs.gridx = 1;
    cs.gridy = 0;
    cs.anchor = GridBagConstraints.EAST;
    // Only se[0] takes focus, as set when the fields were created, but all three react when focus
    // leaves them.
    gridbags.setConstraints(se[0], cs);
    sandp.add(se[0]);
    se[0].addFocusListener(new FocusListener() {
      public void focusLost(FocusEvent evt) {
        // Slips and table entries of this match, or of the previous sandbox match, get the new
        // team on the side that held the old one. The typed number is used as it stands, via home
        // * 100, without the absolute value and sign handling of the main team fields. Any other
        // entry already carrying the number is negated.
        ErgebnisField t = (ErgebnisField) evt.getSource();
        int home = t.getValue();
        KampfNeu4 erg = (KampfNeu4) sand.elementAt(0);
        KampfNeu4 erg2 = (KampfNeu4) sand.elementAt(2);

        if (erg.home != home) {
          dirty = true;
          if (erg.home != home) {
            dirty = true;
            if (parent.aktpaardurchgang != null) {
              for (int i = 0; i < parent.aktpaardurchgang.boards.size(); i++) {
                Vector board = (Vector) parent.aktpaardurchgang.boards.elementAt(i);
                for (int j = 1; j < board.size(); j++) {
                  Boardzettelanschrift an = (Boardzettelanschrift) board.
                      elementAt(j);
                  if ( (an.nord / 100 == erg.home && (an.ost / 100 == erg.gast)) ||
                      (an.nord / 100 == erg2.gast && an.ost / 100 == erg2.home)) {
                    an.nord = Math.abs(an.nord) % 100 + home * 100;
                    if (erg.gast == home || erg2.home == home)
                      an.ost = Math.abs(an.ost) % 100;
                  }
                  else if ( (an.nord / 100 == erg.gast && (an.ost / 100 == erg.home)) ||
                            (an.nord / 100 == erg2.home && an.ost / 100 == erg2.gast)) {
                    an.ost = Math.abs(an.ost) % 100 + home * 100;
                    if (erg.gast == home || erg2.home == home)
                      an.nord = Math.abs(an.nord) % 100;
                  }
                  else {
                    if (an.nord / 100 == home)
                      an.nord *= -1;
                    if (an.ost / 100 == home)
                      an.ost *= -1;
                  }
                }
              }
            }
            Vector tische = parent.aktteamdurchgang.tische;
            for (int j = 0; j < tische.size(); j++) {
              Vector helpvector = (Vector) tische.elementAt(j);
              for (int k = 0; k < helpvector.size(); k++) {
                Object dat[] = (Object[]) helpvector.elementAt(k);
                Vector tisch = (Vector) dat[1];
                for (int l = 0; l < tisch.size(); l++) {
                  Tischbelegung an = (Tischbelegung) tisch.elementAt(l);
                  if ( (an.nord / 100 == erg.home && (an.ost / 100 == erg.gast)) ||
                      (an.nord / 100 == erg2.gast && an.ost / 100 == erg2.home)) {
                    an.nord = Math.abs(an.nord) % 100 + home * 100;
                    if (erg.gast == home || erg2.gast==home)
                      an.ost = Math.abs(an.ost) % 100;
                  }
                  else if ( (an.nord / 100 == erg.gast && (an.ost / 100 == erg.home)) ||
                            (an.nord / 100 == erg2.home && an.ost / 100 == erg2.gast))
                  {
                    an.ost = Math.abs(an.ost) % 100 + home * 100;
                    if (erg.gast == home || erg2.home==home )
                      an.nord = Math.abs(an.nord) % 100;
                  }
                  else
                  {
                    if (an.nord / 100 == home)
                      an.nord *= -1;
                    if (an.ost / 100 == home)
                      an.ost *= -1;
                  }
                }
              }
            }
            // If the new number was this match's guest, that guest and the home of sand entry 1
            // become 0, and se[1] shows 0.
            if (erg.gast == home) {
              erg.gast = 0;
              se[1].setValue(0);
              KampfNeu4 ergh = (KampfNeu4) sand.elementAt(1);
              ergh.home = 0;
            }
              for (int j = 0; j < kampf.size(); j++) {
                 KampfNeu4 ergh = (KampfNeu4) kampf.elementAt(j);
                 if (ergh.home == home) {
                   ergh.home *= -1;
                   k[j * 2][0].setForeground(Color.red);
                   k[j * 2][0].setValue(ergh.home);
                 }
                 if (ergh.gast == home) {
                   ergh.gast *= -1;
                   k[j * 2][5].setForeground(Color.red);
                   k[j * 2][5].setValue(ergh.gast);
                 }
                 // Matches in kampf that duplicate the new number are negated in red. Fields of
                 // matches that share this match's old home, or entry erg2's guest, are shown with
                 // the new number.
                 if (ergh.home == erg.home)
                 {
                   k[j * 2][0].setForeground(Color.black);
                   k[j * 2][0].setValue(home);
                 }
                 if (ergh.gast == erg2.gast)
                 {
                   k[j * 2][5].setForeground(Color.black);
                   k[j * 2][5].setValue(home);
                 }
               }
             erg.home = home;
             t.setForeground(Color.black);
             t.setValue(home);
             erg2.gast = home;

        // The last three matches of the round stored at index aktDurch + 1 take the number too:
        // the first of them as home, the last as guest. The other two fields use the rotated pairs
        // of these three matches.
        if (aktDurch + 1 < klasse.teamdurchgang.size())
        {
          TeamDurchgangNeu tdurch2 = (TeamDurchgangNeu)(klasse.teamdurchgang.elementAt(aktDurch + 1));

          int anzkn = tdurch2.kaempfe.size();
          if (anzkn>3)
          {
            KampfNeu4 kk = (KampfNeu4) tdurch2.kaempfe.elementAt(anzkn-3);
            KampfNeu4 kk1 = (KampfNeu4) tdurch2.kaempfe.elementAt(anzkn-2);
            KampfNeu4 kk2 = (KampfNeu4) tdurch2.kaempfe.elementAt(anzkn-1);
            kk.home=home;
            kk2.gast=home;
          }
        }

          }
        }
      }

      public void focusGained(FocusEvent evt) {}
    });

    cs.gridx = 2;
    cs.gridy = 0;
    cs.anchor = GridBagConstraints.EAST;
    gridbags.setConstraints(se[1], cs);
    sandp.add(se[1]);
    se[1].addFocusListener(new FocusListener() {
      // Same procedure for sand entry 1, whose predecessor in the cycle is entry 0. Here a clash
      // with its guest clears entry 2.
      public void focusLost(FocusEvent evt) {
        ErgebnisField t = (ErgebnisField) evt.getSource();
        int home = t.getValue();
        KampfNeu4 erg = (KampfNeu4) sand.elementAt(1);
        KampfNeu4 erg2 = (KampfNeu4) sand.elementAt(0);

        if (erg.home != home) {
          dirty = true;

          if (parent.aktpaardurchgang != null) {
            for (int i = 0; i < parent.aktpaardurchgang.boards.size(); i++) {
              Vector board = (Vector) parent.aktpaardurchgang.boards.elementAt(i);
              for (int j = 1; j < board.size(); j++) {
                Boardzettelanschrift an = (Boardzettelanschrift) board.
                    elementAt(j);
                if ( (an.nord / 100 == erg.home && (an.ost / 100 == erg.gast)) ||
                    (an.nord / 100 == erg2.gast && an.ost / 100 == erg2.home)) {
                  an.nord = Math.abs(an.nord) % 100 + home * 100;
                  if (erg.gast == home || erg2.home == home)
                    an.ost = Math.abs(an.ost) % 100;
                }
                else if ( (an.nord / 100 == erg.gast && (an.ost / 100 == erg.home)) ||
                          (an.nord / 100 == erg2.home && an.ost / 100 == erg2.gast)) {
                  an.ost = Math.abs(an.ost) % 100 + home * 100;
                  if (erg.gast == home || erg2.home == home)
                    an.nord = Math.abs(an.nord) % 100;
                }
                else {
                  if (an.nord / 100 == home)
                    an.nord *= -1;
                  if (an.ost / 100 == home)
                    an.ost *= -1;
                }
              }
            }
          }

          Vector tische = parent.aktteamdurchgang.tische;
          for (int j = 0; j < tische.size(); j++) {
            Vector helpvector = (Vector) tische.elementAt(j);
            for (int k = 0; k < helpvector.size(); k++) {
              Object dat[] = (Object[]) helpvector.elementAt(k);
              Vector tisch = (Vector) dat[1];
              for (int l = 0; l < tisch.size(); l++) {
                Tischbelegung an = (Tischbelegung) tisch.elementAt(l);
                if ( (an.nord / 100 == erg.home && (an.ost / 100 == erg.gast)) ||
                    (an.nord / 100 == erg2.gast && an.ost / 100 == erg2.home)) {
                  an.nord = Math.abs(an.nord) % 100 + home * 100;
                  if (erg.gast == home || erg2.gast == home)
                    an.ost = Math.abs(an.ost) % 100;
                }
                else if ( (an.nord / 100 == erg.gast && (an.ost / 100 == erg.home)) ||
                          (an.nord / 100 == erg2.home && an.ost / 100 == erg2.gast)) {
                  an.ost = Math.abs(an.ost) % 100 + home * 100;
                  if (erg.gast == home || erg2.home == home)
                    an.nord = Math.abs(an.nord) % 100;
                }
                else {
                  if (an.nord / 100 == home)
                    an.nord *= -1;
                  if (an.ost / 100 == home)
                    an.ost *= -1;
                }
              }
            }
          }



          // A clash with this match's guest clears that guest and the home of sand entry 2.
          if (erg.gast == home) {
            erg.gast = 0;
            se[2].setValue(0);
            KampfNeu4 ergh = (KampfNeu4) sand.elementAt(2);
            ergh.home = 0;
          }


            for (int j = 0; j < kampf.size(); j++) {
               KampfNeu4 ergh = (KampfNeu4) kampf.elementAt(j);
               if (ergh.home == home) {
                 ergh.home *= -1;
                 k[j * 2][0].setForeground(Color.red);
                 k[j * 2][0].setValue(ergh.home);
               }
               if (ergh.gast == home) {
                 ergh.gast *= -1;
                 k[j * 2][5].setForeground(Color.red);
                 k[j * 2][5].setValue(ergh.gast);
               }
               if (ergh.home == erg.home)
               {
                 k[j * 2][0].setForeground(Color.black);
                 k[j * 2][0].setValue(home);
               }
               if (ergh.gast == erg2.gast)
               {
                 k[j * 2][5].setForeground(Color.black);
                 k[j * 2][5].setValue(home);
               }
            }
            erg.home = home;
            t.setForeground(Color.black);
            t.setValue(home);
            erg2.gast = home;


        // Here the second of the three next-round matches gets the home and the first gets the
        // guest.
        if (aktDurch + 1 < klasse.teamdurchgang.size())
        {
          TeamDurchgangNeu tdurch2 = (TeamDurchgangNeu)(klasse.teamdurchgang.elementAt(aktDurch + 1));

          int anzkn = tdurch2.kaempfe.size();
          if (anzkn>3)
          {
            KampfNeu4 kk = (KampfNeu4) tdurch2.kaempfe.elementAt(anzkn-3);
            KampfNeu4 kk1 = (KampfNeu4) tdurch2.kaempfe.elementAt(anzkn-2);
            KampfNeu4 kk2 = (KampfNeu4) tdurch2.kaempfe.elementAt(anzkn-1);
            kk1.home=home;
            kk.gast=home;
          }
        }

        }
      }

      public void focusGained(FocusEvent evt) {}
    });

    cs.gridx = 3;
    cs.gridy = 0;
    cs.anchor = GridBagConstraints.EAST;
    gridbags.setConstraints(se[2], cs);
    sandp.add(se[2]);
    se[2].addFocusListener(new FocusListener() {
      // Same procedure for sand entry 2, whose predecessor in the cycle is entry 1. A clash with
      // its guest clears entry 0.
      public void focusLost(FocusEvent evt) {
        ErgebnisField t = (ErgebnisField) evt.getSource();
        int home = t.getValue();
        KampfNeu4 erg = (KampfNeu4) sand.elementAt(2);
        KampfNeu4 erg2 = (KampfNeu4) sand.elementAt(1);
        if (erg.home != home) {
          dirty = true;

          if (parent.aktpaardurchgang != null) {
            for (int i = 0; i < parent.aktpaardurchgang.boards.size(); i++) {
              Vector board = (Vector) parent.aktpaardurchgang.boards.elementAt(i);
              for (int j = 1; j < board.size(); j++) {
                Boardzettelanschrift an = (Boardzettelanschrift) board.
                    elementAt(j);
                if ( (an.nord / 100 == erg.home && (an.ost / 100 == erg.gast)) ||
                    (an.nord / 100 == erg2.gast && an.ost / 100 == erg2.home)) {
                  an.nord = Math.abs(an.nord) % 100 + home * 100;
                  if (erg.gast == home || erg2.home == home)
                    an.ost = Math.abs(an.ost) % 100;
                }
                else if ( (an.nord / 100 == erg.gast && (an.ost / 100 == erg.home)) ||
                          (an.nord / 100 == erg2.home && an.ost / 100 == erg2.gast)) {
                  an.ost = Math.abs(an.ost) % 100 + home * 100;
                  if (erg.gast == home || erg2.home == home)
                    an.nord = Math.abs(an.nord) % 100;
                }
                else {
                  if (an.nord / 100 == home)
                    an.nord *= -1;
                  if (an.ost / 100 == home)
                    an.ost *= -1;
                }
              }
            }
          }
          Vector tische = parent.aktteamdurchgang.tische;
          for (int j = 0; j < tische.size(); j++) {
            Vector helpvector = (Vector) tische.elementAt(j);
            for (int k = 0; k < helpvector.size(); k++) {
              Object dat[] = (Object[]) helpvector.elementAt(k);
              Vector tisch = (Vector) dat[1];
              for (int l = 0; l < tisch.size(); l++) {
                Tischbelegung an = (Tischbelegung) tisch.elementAt(l);
                if ( (an.nord / 100 == erg.home && (an.ost / 100 == erg.gast)) ||
                    (an.nord / 100 == erg2.gast && an.ost / 100 == erg2.home)) {
                  an.nord = Math.abs(an.nord) % 100 + home * 100;
                  if (erg.gast == home || erg2.gast == home)
                    an.ost = Math.abs(an.ost) % 100;
                }
                else if ( (an.nord / 100 == erg.gast && (an.ost / 100 == erg.home)) ||
                          (an.nord / 100 == erg2.home && an.ost / 100 == erg2.gast)) {
                  an.ost = Math.abs(an.ost) % 100 + home * 100;
                  if (erg.gast == home || erg2.home == home)
                    an.nord = Math.abs(an.nord) % 100;
                }
                else {
                  if (an.nord / 100 == home)
                    an.nord *= -1;
                  if (an.ost / 100 == home)
                    an.ost *= -1;
                }
              }
            }
          }



          // A clash with this match's guest clears that guest and the home of sand entry 0.
          if (erg.gast == home) {
            erg.gast = 0;
            se[0].setValue(0);
            KampfNeu4 ergh = (KampfNeu4) sand.elementAt(0);
            ergh.home = 0;
          }


            for (int j = 0; j < kampf.size(); j++) {
              KampfNeu4 ergh = (KampfNeu4) kampf.elementAt(j);
              if (ergh.home == home) {
                ergh.home *= -1;
                k[j * 2][0].setForeground(Color.red);
                k[j * 2][0].setValue(ergh.home);
              }
              if (ergh.gast == home) {
                ergh.gast *= -1;
                k[j * 2][5].setForeground(Color.red);
                k[j * 2][5].setValue(ergh.gast);
              }
              if (ergh.home == erg.home)
              {
                k[j * 2][0].setForeground(Color.black);
                k[j * 2][0].setValue(home);
              }
              if (ergh.gast == erg2.gast)
              {
                k[j * 2][5].setForeground(Color.black);
                k[j * 2][5].setValue(home);
              }
            }
            erg.home = home;
            t.setForeground(Color.black);
            t.setValue(home);
            erg2.gast = home;

        // Here the last of the three next-round matches gets the home and the second gets the
        // guest.
        if (aktDurch + 1 < klasse.teamdurchgang.size())
        {
          TeamDurchgangNeu tdurch2 = (TeamDurchgangNeu)(klasse.teamdurchgang.elementAt(aktDurch + 1));

          int anzkn = tdurch2.kaempfe.size();
          if (anzkn>3)
          {
            KampfNeu4 kk = (KampfNeu4) tdurch2.kaempfe.elementAt(anzkn-3);
            KampfNeu4 kk1 = (KampfNeu4) tdurch2.kaempfe.elementAt(anzkn-2);
            KampfNeu4 kk2 = (KampfNeu4) tdurch2.kaempfe.elementAt(anzkn-1);
            kk2.home=home;
            kk1.gast=home;
          }
        }
        }
      }

      public void focusGained(FocusEvent evt) {
      }
    });

    JLabel s2 = new JLabel(" \"temporäre\" Siegpunkte für Platzierung: ");

    cs.gridx = 4;
    cs.gridy = 0;
    cs.gridheight = 1;
    cs.insets = new Insets(0, 5, 0, 5);
    cs.anchor = GridBagConstraints.WEST;
    cs.fill = GridBagConstraints.NONE;

    gridbags.setConstraints(s2, cs);
    sandp.add(s2);

    // The second SP table uses third argument 0 for this field.
    DezimalField d1 = new DezimalField(parent.sandkpkt, 6, 30);
    if (eingabemodus3)
      d1 = new DezimalField(parent.sandkpkt, 6, 0);

    cs.gridx = 5;
    cs.gridy = 0;
    cs.gridheight = 1;
      cs.anchor = GridBagConstraints.WEST;
    cs.fill = GridBagConstraints.NONE;
    gridbags.setConstraints(d1, cs);
    sandp.add(d1);
    d1.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent fe) {
        DezimalField d = (DezimalField) fe.getSource();
        // The temporary ranking points are written to parent.sandkpkt whenever the field loses
        // focus.
        parent.sandkpkt = (d.getValue());
      }
    });
    // The sandbox panel counts as one more visible row for the scroll logic.
    anzzeilen++;
  }

    Dimension dd = new Dimension();
    dd.height = d.height;
    d = new Dimension();
    dd.width = d.width;
    headerpane.setPreferredSize(dd);
    headerpane.setMinimumSize(dd);
    headerpane.setMaximumSize(dd);

    ergscroll = new JScrollPane();
    ergscroll.setViewportView(ergpane);
    ergscroll.setColumnHeaderView(headerpane);

    d = new Dimension();
    if (anzzeilen > 17) {
      d.width = 740;
    }
    else {
      d.width = 720;

    }

    JPanel buttonpane = new JPanel();

  // bh stays true only if every match has both SP different from -1 or carries bit 0x400.
  // teamdurch.scoreeinstat stores it, and a frame reopened for a complete round therefore starts
  // in Korrektur mode.
  h.exitbutton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        boolean bh = true;

        for (int i = 0; i < anzkampf; i++) {
          KampfNeu4 erg = (KampfNeu4) kampf.elementAt(i);
          if ( (erg.sphome == -1 || erg.spgast == -1) && ((erg.flag&0x400)!=0x400))
          {
            bh = false;
          }

        }

        // Team-number changes are repaired and route cards rebuilt before the status refresh and
        // recalculation read them.
        if (dirtyteamnummern) {
          parent.repariere(teamdurch);
          setlaufkarten();
        }

        // The parent's buttons and status text are refreshed from the new completion state before
        // any recalculation.
        teamdurch.scoreeinstat = bh;
        parent.buttonstatus();
        parent.textstatus();
        // A full recalculation runs only for a complete round that changed, using rechneneu under
        // the second SP table.
        if (bh) {
          if (dirty) {
            if (eingabemodus3)
              parent.rechneneu();
            else
              parent.rechne();
          }
        }

            dispose();

        // The class is marked changed and the parent's frame slot for this round is cleared, so a
        // fresh frame can be opened later.
        parent.dirty[aktKlasse]=true;
        ((Vector)parent.kampfeinframe.elementAt(aktKlasse)).setElementAt(null,aktDurch);

      // The task-bar button added by the constructor is removed.
      parent.fpane.setVisible(false);
      parent.fpane.remove(nbut);
      parent.fpane.setVisible(true);
      }
    });

    h.exitbutton.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent evt) {
        focusobj = h.exitbutton;
      }
    });

    // From the exit button, Shift+Up returns to the last match's guest IMPs and Ctrl+Up to its
    // home IMPs. Enter clicks the button.
    h.exitbutton.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent key) {
        if (key.getKeyCode() == KeyEvent.VK_UP) {
          if (key.isShiftDown()) {
            key.consume();
            k[anzkampf * 2 - 2][3].requestFocus();
          }
          if (key.isControlDown()) {
            key.consume();
            k[anzkampf * 2 - 2][2].requestFocus();
          }
        }
        if (key.getKeyCode() == KeyEvent.VK_ENTER) {
          key.consume();
          h.exitbutton.doClick();
        }
      }
    });

    parent.mer.mainHB.enableHelpOnButton(h.helpbutton, "team.spein", null);

    buttonpane.add(h.exitbutton);
    buttonpane.add(h.helpbutton);

    JPanel titelpane = new JPanel();
    String titelstr="";
    if (parent.turnier.maxKlasse>1)
      titelstr = klasse.bezeichnung;
    if (klasse.durchgaenge>1)
      titelstr += "   Runde: "+aktDurch;
    JLabel bez = new JLabel(titelstr, SwingConstants.CENTER);
    bez.setFont(f2);
    titelpane.add(bez);

    JPanel p0 = new JPanel();

// "Neueingabe" (index 0) lets Enter skip fields that already hold values. "Korrektur" (index 1)
// stops at every field.
JComboBox cb0 = new JComboBox();
cb0.addItem("Neueingabe");
cb0.addItem("Korrektur");

    if (eingabemodus2)
    {
      cb0.setSelectedIndex(1);
    }
    else
    {
      cb0.setSelectedIndex(0);
    }
    JLabel p0l0 = new JLabel("Eingabemodus: ");
    p0.add(p0l0);p0.add(cb0);

    cb0.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        eingabemodus2 = cb0.getSelectedIndex() == 1;
      }
    });

    // Index 0 switches compute mode on for later entries. Values already shown are not recomputed.
    JComboBox cb1 = new JComboBox();
    cb1.addItem("Siegpunkte berechnen");
    cb1.addItem("Siegpunkte \"per Hand\"");


    JComboBox cb2 = new JComboBox();
    cb2.addItem("25:0");
    cb2.addItem("WBF 20:0");
    if (eingabemodus )
      cb1.setSelectedIndex(0);
    else
      cb1.setSelectedIndex(1);

    if (eingabemodus3)
      cb2.setSelectedIndex(1);
    else
      cb2.setSelectedIndex(0);

    // Switching tables converts existing SP only in compute mode. Matches flagged 128 or 256 map
    // 120 and 180 to 800 and 1200, and back. Matches with any IMP bit (mask 30) are recomputed by
    // rechnesp, which reads eingabemodus3 after the switch. All others are cleared.
    // klasse.scoreart stores the choice and teamdurch.modus is reduced modulo 100.
    cb2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (eingabemodus)  // nur wenn Rechnemodus AN, ...
        {
        if  (!eingabemodus3 && cb2.getSelectedIndex()==1)
        {
          eingabemodus3 = true;
          for (int i = 0; i < anzkampf; i++)
          {
            KampfNeu4 erg = (KampfNeu4) kampf.elementAt(i);
            // The fixed-result values are the only SP converted by lookup; other values are left
            // as they are.
            if ((erg.flag&(128|256))!=0)
            {
              int h = k[i*2][1].getValue();
              if (h==120) h=800;
              if (h==180) h=1200;
              k[i*2][1].setValue(h,58);
              h = k[i*2][4].getValue();
              if (h==120) h=800;
              if (h==180) h=1200;
              k[i*2][4].setValue(h,58);
            }
            else if ((erg.flag&30)!=0)
              rechnesp(i);
            else
            {
              k[i*2][1].setValue(-1,58);
              k[i*2][4].setValue(-1,58);
            }
          }
          klasse.scoreart = 2;
          teamdurch.modus = teamdurch.modus%100;

        }
        else if (eingabemodus3 && cb2.getSelectedIndex()==0)
        {
          eingabemodus3 = false;
          for (int i = 0; i < anzkampf; i++)
          {
            KampfNeu4 erg = (KampfNeu4) kampf.elementAt(i);
            if ((erg.flag&(128|256))!=0)
            {
              int h = k[i*2][1].getValue();
              if (h==1200) h=180;
              if (h==800) h=120;
              k[i*2][1].setValue(h,38);
              h = k[i*2][4].getValue();
              if (h==1200) h=180;
              if (h==800) h=120;
              k[i*2][4].setValue(h,38);
            }
            else if ((erg.flag&30)!=0)
              rechnesp(i);
            else
            {
              k[i*2][1].setValue(-1,38);
              k[i*2][4].setValue(-1,38);
            }
          }
          klasse.scoreart = 1;
          teamdurch.modus = teamdurch.modus%100;

        }
      }
        else
        {
          for (int i = 0; i < anzkampf; i++)
          {
            k[i*2][1].setValue(k[i*2][1].getValue(),38);
            k[i*2][4].setValue(k[i*2][4].getValue(),38);
          }
        }
        // The flag always follows the combo box, including in manual mode, where only the field
        // codes were reset to 38.
        eingabemodus3 = cb2.getSelectedIndex()==1;
      }
    });


    cb1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {

        eingabemodus = cb1.getSelectedIndex() == 0;
      }
    });

   // Mode and table choices are offered only to tournaments dated up to parent.mer.stichtag1,
   // matching the forced score type in the constructor.
   if (!turnier.datum.after(parent.mer.stichtag1)) {
    JLabel p0l1 = new JLabel("Rechenmodus: ");
    p0.add(p0l1);p0.add(cb1);
    JLabel p0l2 = new JLabel("SP-Tabelle: ");
    p0.add(p0l2);p0.add(cb2);
   }

    contentPane.setLayout(new javax.swing.BoxLayout(contentPane,BoxLayout.Y_AXIS));

    contentPane.add(titelpane);
    contentPane.add(p0);
    contentPane.add(ergscroll);
    contentPane.add(buttonpane);

    Dimension d2 = new Dimension();
    Dimension d2h = new Dimension();
    Dimension d3 = new Dimension();


    // The preferred height is the sum of the preferred heights of the title, mode, scroll and
    // button panels.
    d2.height=0;
    d2h = titelpane.getPreferredSize();
    d2.height+=d2h.height;
    d2h = ergscroll.getPreferredSize();
    d.width=d2h.width;
    d2.height+=d2h.height;
    d2h = buttonpane.getPreferredSize();
    d2.height+=d2h.height;
    d2h = p0.getPreferredSize();
    d2.height+=d2h.height;

    d3 = parent.desk.getSize();
    // The height is capped at the desktop height minus 40, with 20 added otherwise. The width
    // follows the scroll pane, 10 wider when capped and 10 narrower when not.
    d.height = Math.min(d2.height+20,d3.height-40);
    if (d2.height>d3.height-40) d.width+=10; else d.width-=10;
    setPreferredSize(d);
  }


    /**
     * Shows a modal dialog for the players a team fielded in the match at kampnr. The six combo
     * boxes write straight into the match's spielerh or spielerg array, held as sp, so every
     * change takes effect at once and the exit button only closes the dialog. Entry 0 is empty and
     * stands for -1; entry k+1 is player k.
     */
    public void showspieler(int mod,int kampnr,final JButton button)
{int flaga=mod;
 final JButton but=button;
 KampfNeu4 ergn=(KampfNeu4)kampf.elementAt(kampnr);
 int team=ergn.home;
 int[] sp0=ergn.spielerh;
 boolean nocp=(ergn.flag&8192)>0;
 if(mod==1)
 {
  team=ergn.gast;
  sp0=ergn.spielerg;
  nocp=(ergn.flag&16384)>0;
 }
 final int[] sp=sp0;
 
 // The team entry is looked up in its block by team number, as with every teamnamen access.
 TeamListe tl=(TeamListe)((Vector)teamnamen.elementAt(team/klasse.block)).elementAt(team%klasse.block);
 JPanel tp=new JPanel();
 tp.setLayout(new BoxLayout(tp,BoxLayout.Y_AXIS));
 String strl="Eingesetzte Spieler";
 JLabel teaml=new JLabel(strl,SwingConstants.CENTER);
 JPanel tpl=new JPanel();
 JPanel tpl1=new JPanel();
 tpl.add(teaml);
 tp.add(tpl);

 strl="Team Nr.: "+team;
 if(tl.teamname.length()>0)
  strl+=" "+tl.teamname;
 else 
  if(tl.npc.length()>0)
   strl+=" Team: "+tl.npc;
 JLabel tnl=new JLabel(strl,SwingConstants.CENTER);
 tpl1.add(tnl);
 tp.add(tpl1);

 JPanel spane=new JPanel();
 GridBagLayout gridbag=new GridBagLayout();
 GridBagConstraints c= new GridBagConstraints();
 spane.setLayout(gridbag);
 JLabel posl=new JLabel("Spieler: ");
 c.gridx=0;c.gridy=0;c.gridheight=1;
 gridbag.setConstraints(posl,c);
 spane.add(posl); 
 // Each pair contributes its two names in order, so player index k is name k of spielername.
 for(int i=0;i<6;i++)
 {final int ii=i;
  final JComboBox spbox=new JComboBox<>();
  spbox.addItem("");
  for(int j=0;j<tl.anzpaare;j++)
  {
   spbox.addItem(tl.spielername[j*2]);
   spbox.addItem(tl.spielername[j*2+1]);
  }
  // A stored -1 selects the empty entry.
  spbox.setSelectedIndex(sp[i]+1);
  spbox.addActionListener(new java.awt.event.ActionListener()
                          {
                           public void actionPerformed(ActionEvent e)
                             {
                              sp[ii]=spbox.getSelectedIndex()-1;
                             }
                  	      });
  c.gridx=0;c.gridy=i+1;c.gridheight=1;
  gridbag.setConstraints(spbox,c);
  spane.add(spbox); 
 }
 tp.add(spane);

 JPanel cpane=new JPanel();
 // The checkbox toggles bit 8192 for home or 16384 for guest in the match flag, and recolours the
 // name button that opened the dialog.
 final JCheckBox nocpcb=new JCheckBox("keine Clubpunkte",nocp);
 cpane.add(nocpcb);
 tp.add(cpane);
 nocpcb.addActionListener(new java.awt.event.ActionListener()
                        {
                         public void actionPerformed(ActionEvent e)
                             {if(flaga==1)
                               {ergn.flag=ergn.flag^16384;
                                if((ergn.flag&16384)==0)
                                  but.setBackground(col1);
                                 else
                                  but.setBackground(col2);
                               }
                              else
                              {ergn.flag=ergn.flag^8192;
                                if((ergn.flag&8192)==0)
                                  but.setBackground(col1);
                                 else
                                  but.setBackground(col2);
                              }
                              }
  });


 // The dialog is modal, so this method returns only after it closes.
 final JDialog dia=new JDialog();
 JPanel bpane=new JPanel();
 Button b=new Button();
  b.exitbutton.addActionListener(new java.awt.event.ActionListener()
                        {
                         public void actionPerformed(ActionEvent e)
                             {
                              dia.dispose();
                              }
  });
 bpane.add(b.exitbutton);
 tp.add(bpane);
 dia.setContentPane(tp);
 dia.setTitle("Spielerauswahl");
 dia.setModal(true);
 dia.pack();
 dia.setLocationRelativeTo(null);
 dia.show();

}

// Spielerauswahl je Segment


public void showspielerseg(int mod,int kampnr,final JButton button)
{int flaga=mod;
 // Per-segment player dialog. Each segment row has four combo boxes: seats 0 and 1 under N/S and
 // seats 2 and 3 under O/W, backed by slots 2 to 5 (home) or 6 to 9 (guest) of the segment array.
 // Selections are written into those slots at once. spseg keeps a copy that the exit button checks
 // and evaluates into players, pair entries and board addresses.
 final JButton but=button;
 KampfNeu4 ergn=(KampfNeu4)kampf.elementAt(kampnr);
 int team=ergn.home;
 int[] sp0=ergn.spielerh;
 int[] sp2=ergn.spielerh2;
 boolean nocp=(ergn.flag&8192)>0;
 if(mod==1)
 {
  team=ergn.gast;
  sp0=ergn.spielerg;
  sp2=ergn.spielerg2;
  nocp=(ergn.flag&16384)>0;
 }
 final int[] sp=sp0;
 final int[] sps2=sp2;
 // Indexed [segment][seat]. It starts from the stored slots and follows every combo change.
 final int[][] spseg=new int[parent.aktteamdurchgang.anzsegmente][4];
 TeamListe tl=(TeamListe)((Vector)teamnamen.elementAt(team/klasse.block)).elementAt(team%klasse.block);
 JPanel tp=new JPanel();
 tp.setLayout(new BoxLayout(tp,BoxLayout.Y_AXIS));
 String strl="Eingesetzte Spieler";
 JLabel teaml=new JLabel(strl,SwingConstants.CENTER);
 JPanel tpl=new JPanel();
 JPanel tpl1=new JPanel();
 tpl.add(teaml);
 tp.add(tpl);

 strl="Team Nr.: "+team;
 if(tl.teamname.length()>0)
  strl+=" "+tl.teamname;
 else 
  if(tl.npc.length()>0)
   strl+=" Team: "+tl.npc;
 JLabel tnl=new JLabel(strl,SwingConstants.CENTER);
 tpl1.add(tnl);
 tp.add(tpl1);

 final JPanel spane=new JPanel();
 GridBagLayout gridbag=new GridBagLayout();
 GridBagConstraints c= new GridBagConstraints();
 spane.setLayout(gridbag);
 JLabel posl=new JLabel("N/S");
 c.gridx=1;c.gridy=0;c.gridwidth=2;c.gridheight=1;
 gridbag.setConstraints(posl,c);
 spane.add(posl); 
 JLabel posl2=new JLabel("O/W");
 c.gridx=3;c.gridy=0;c.gridwidth=2;c.gridheight=1;
 gridbag.setConstraints(posl2,c);
 spane.add(posl2); 
 // Combo index k is player k; unlike the single dialog, there is no empty entry.
 for(int j=0;j<parent.aktteamdurchgang.anzsegmente;j++)
 {final int jj=j;
  JLabel posl3=new JLabel("Segment "+(j+1));
  c.gridx=0;c.gridy=2+j;c.gridwidth=1;c.gridheight=1;
  gridbag.setConstraints(posl3,c);
  spane.add(posl3); 

 // ob is the segment's own array, so the listeners below update the match directly.
 final Object[] ob=(Object[])ergn.spielersegment.elementAt(j);

 for(int i=0;i<4;i++)
 {final int ii=i;
  final JComboBox spbox=new JComboBox<>();
  for(int j1=0;j1<tl.anzpaare;j1++)
  {
   spbox.addItem(tl.spielername[j1*2]);
   spbox.addItem(tl.spielername[j1*2+1]);
  }
  // flaga is 0 for home and 1 for guest, selecting slots 2 to 5 or 6 to 9.
  spseg[jj][ii]=(Integer)ob[i+2+flaga*4];
  spbox.setSelectedIndex((Integer)ob[i+2+flaga*4]);
  spbox.addActionListener(new java.awt.event.ActionListener()
                          {
                           public void actionPerformed(ActionEvent e)
                             {
                              spseg[jj][ii]=spbox.getSelectedIndex();
                              ob[ii+2+flaga*4]=new Integer(spseg[jj][ii]);
                             }
                  	      });
  c.gridx=i+1;c.gridy=2+j;c.gridheight=1;c.gridwidth=1;
  gridbag.setConstraints(spbox,c);
  spane.add(spbox); 
 }
 }
 tp.add(spane);

 JPanel cpane=new JPanel();
 final JCheckBox nocpcb=new JCheckBox("keine Clubpunkte",nocp);
 cpane.add(nocpcb);
 tp.add(cpane);
 nocpcb.addActionListener(new java.awt.event.ActionListener()
                        {
                         public void actionPerformed(ActionEvent e)
                             {if(flaga==1)
                               {ergn.flag=ergn.flag^16384;
                                if((ergn.flag&16384)==0)
                                  but.setBackground(col1);
                                 else
                                  but.setBackground(col2);
                               }
                              else
                              {ergn.flag=ergn.flag^8192;
                                if((ergn.flag&8192)==0)
                                  but.setBackground(col1);
                                 else
                                  but.setBackground(col2);
                              }
                              }
  });


 final JDialog dia=new JDialog();
 JPanel bpane=new JPanel();
 Button b=new Button();
 // Each segment must use four different players. A duplicate shows an error and returns, leaving
 // the dialog open; the selections are already stored in the segment arrays at that point.
 b.exitbutton.addActionListener(new java.awt.event.ActionListener()
                        {
                         public void actionPerformed(ActionEvent e)
                             {
                              // Eingaben pruefen
                              // je Segment 4 verschiedene Spieler
                              Vector<Integer> hv=new Vector<>();
                              for(int j=0;j<parent.aktteamdurchgang.anzsegmente;j++)
                              {
                               hv.clear();
                               for(int i=0;i<4;i++)
                               {
                                 if(hv.contains(spseg[j][i]))
                                 {JOptionPane.showConfirmDialog(null,
                                                    "In Segment "+(j+1)
                                                     +" wurde "+tl.spielername[spseg[j][i]]+" 2mal ausgewählt\n"
                                                     +"Bitte die Auswahl korrigieren.",
                                                     "Merlin - Fehlermeldung",
                                                     JOptionPane.YES_NO_OPTION,
                                                     JOptionPane.ERROR_MESSAGE);
                                  return;
                                 }
                                 hv.add(spseg[j][i]);
                               }
                              }
                              // einsatz counts segments per player index and covers indices 0 to
                              // 7. Players used in at least half of the segments fill sp in index
                              // order, up to its length; others that played fill sps2. With 3
                              // segments the threshold is 1.5, so 2 segments qualify; with 4
                              // segments, 2 qualify.
                              int[] einsatz=new int[8];
                              for(int j=0;j<parent.aktteamdurchgang.anzsegmente;j++)
                              {
                               for(int i=0;i<4;i++)
                               {
                                einsatz[spseg[j][i]]++;
                               }
                              }
                              int indxh=0;int indxh2=0;
                              for(int i=0;i<6;i++)sp[i]=-1;
                              for(int i=0;i<6;i++)sps2[i]=-1;
                              // Both arrays are reset to -1 first, so players no longer used drop
                              // out.
                              for(int i=0;i<8;i++)
                              {if(einsatz[i]>=parent.aktteamdurchgang.anzsegmente/2f && indxh<sp.length)
                                {sp[indxh]=i;
                                 indxh++;
                                }
                               else
                                if(einsatz[i]>0)
                                {sps2[indxh2]=i;
                                 indxh2++;
                                }
                              
                              }
                              int[] pindexn=new int[parent.aktteamdurchgang.anzsegmente];
                              int[] pindexo=new int[parent.aktteamdurchgang.anzsegmente];
                              for(int j=0;j<parent.aktteamdurchgang.anzsegmente;j++)
                              {
                               // A pair code puts the smaller player index in the tens place:
                               // players 3 and 1 give 13.
                               if(spseg[j][0]<spseg[j][1])pindexn[j]=spseg[j][0]*10+spseg[j][1];
                               else pindexn[j]=spseg[j][1]*10+spseg[j][0];
                               if(spseg[j][2]<spseg[j][3])pindexo[j]=spseg[j][2]*10+spseg[j][3];
                               else pindexo[j]=spseg[j][3]*10+spseg[j][2];

                               // Liste der gespielten Paare ggf. erweitern
                               if(tl.paarnr.indexOf(new Integer(pindexn[j]))<0)
                               {
                                // Unknown codes are appended to tl.paarnr, and a pair entry
                                // numbered teamnummer * 100 + position + 1 is created in
                                // klasse.namen element 1. For team 7 with two codes known, the new
                                // entry is 703 at index 3.
                                tl.paarnr.add(new Integer(pindexn[j]));
                                int hi=tl.teamnummer*100+tl.paarnr.indexOf(new Integer(pindexn[j]))+1;
                                Vector paarnamen=(Vector)klasse.namen.elementAt(1);
                                Vector v=(Vector)paarnamen.elementAt(hi/100);
                                // The team's pair list is padded with placeholder entries up to
                                // that index. Only the entry at the index gets its number and one
                                // zeroed points record and one einzel record per round plus one.
                                for(int k=v.size();k<=hi%100;k++)
                                {
                                 NameListeNeu2 nl=new NameListeNeu2(2);
                                 if(k==hi%100)
                                {nl.nummer=hi;
                                 for(int kkk=nl.punkte.size();kkk<klasse.durchgaenge+1;kkk++)
                                {
                                 Object[] pk=new Object[11];
                                 for(int l=0;l<11  ;l++)pk[l]=new Integer(0);
                                 nl.punkte.add(pk);
                                }
                                for(int kkk=nl.einzel.size();kkk<klasse.durchgaenge+1;kkk++)
                                {
                                 Vector v2=new Vector<>();
                                 Object[] pk=new Object[8];
                                 for(int l=0;l<4  ;l++)pk[l]=new Integer(0);
                                 pk[4]="";
                                 pk[5]=new Integer(0);
                                 pk[6]=new Integer(1);
                                 pk[7]=new Integer(0);
                                 v2.add(pk); 
                                 nl.einzel.add(v2);
                                }
                                }
                                v.add(nl);
                                }
                               }
                               if(tl.paarnr.indexOf(new Integer(pindexo[j]))<0)
                               {
                                tl.paarnr.add(new Integer(pindexo[j]));
                                int hi=tl.teamnummer*100+tl.paarnr.indexOf(new Integer(pindexo[j]))+1;
                                Vector paarnamen=(Vector)klasse.namen.elementAt(1);
                                Vector v=(Vector)paarnamen.elementAt(hi/100);
                                for(int k=v.size();k<=hi%100;k++)
                                {
                                 NameListeNeu2 nl=new NameListeNeu2(2);
                                 if(k==hi%100)
                                {nl.nummer=hi;
                                 for(int kkk=nl.punkte.size();kkk<klasse.durchgaenge+1;kkk++)
                                {
                                 Object[] pk=new Object[11];
                                 for(int l=0;l<11  ;l++)pk[l]=new Integer(0);
                                 nl.punkte.add(pk);
                                }
                                for(int kkk=nl.einzel.size();kkk<klasse.durchgaenge+1;kkk++)
                                {
                                 Vector v2=new Vector<>();
                                 Object[] pk=new Object[8];
                                 for(int l=0;l<4  ;l++)pk[l]=new Integer(0);
                                 pk[4]="";
                                 pk[5]=new Integer(0);
                                 pk[6]=new Integer(1);
                                 pk[7]=new Integer(0);
                                 v2.add(pk); 
                                 nl.einzel.add(v2);
                                }
                                }
                                v.add(nl);
                                }
                               }
                              }
                              // Die Boardzettel in diesen Segmenten korrigieren
                              if(parent.aktpaardurchgang!=null)
                              {
                               // Boards are divided evenly among segments using movement 0's board
                               // count. With 8 boards per segment, segment 1 covers boards 8 to
                               // 15.
                               TeamMovegrunddatenNeu movedaten=(TeamMovegrunddatenNeu)
                                           parent.aktteamdurchgang.movements.elementAt(0);
                               int anzbdjeseg=movedaten.boards;
                               for(int j=0;j<parent.aktteamdurchgang.anzsegmente;j++)
                                { // Schleife über die Segmente
                                 // In those boards this team's north addresses get the N/S pair
                                 // number and east addresses the O/W pair number.
                                 int hi1=tl.teamnummer*100+tl.paarnr.indexOf(new Integer(pindexn[j]))+1;
                                 int hi2=tl.teamnummer*100+tl.paarnr.indexOf(new Integer(pindexo[j]))+1;
                                 for(int kk=j*anzbdjeseg;kk<(j+1)*anzbdjeseg;kk++)
                                   {
                                    Vector board=(Vector)parent.aktpaardurchgang.boards.elementAt(kk);
                                    for(int ll=1;ll<board.size();ll++)
                                    {Boardzettelanschrift an=(Boardzettelanschrift)board.elementAt(ll);
                                    if(an.nord/100==tl.teamnummer)an.nord=hi1;
                                    if(an.ost/100==tl.teamnummer)an.ost=hi2;


                                   }
                                  }
                                }
                              }

                              // Die Boardzettelanschriften in der Tischbelegung korrigieren
                              Vector tische=parent.aktteamdurchgang.tische;
                              // In every table's assignment list, element l stands for segment l
                              // and gets the same pair numbers.
                              for(int j=0;j<tische.size();j++)
                              {
                                Vector helpvector=(Vector)tische.elementAt(j);
                                for(int k=0;k<helpvector.size();k++)
                                {
                                 Object[] dat=(Object[])helpvector.elementAt(k);
                                 Vector tisch=(Vector)dat[1];
                                 for(int l=0;l<parent.aktteamdurchgang.anzsegmente;l++)
                                 {
                                  int hi1=tl.teamnummer*100+tl.paarnr.indexOf(new Integer(pindexn[l]))+1;
                                  int hi2=tl.teamnummer*100+tl.paarnr.indexOf(new Integer(pindexo[l]))+1;
                                  Tischbelegung an=(Tischbelegung)tisch.elementAt(l);
                                  if(an.nord/100==tl.teamnummer)an.nord=hi1;
                                  if(an.ost/100==tl.teamnummer)an.ost=hi2;
                                 }
                                }
                              }

                              // The dialog closes only after all checks passed and every update
                              // was written.
                              dia.dispose();
                              }
  });
 bpane.add(b.exitbutton);
 tp.add(bpane);
 dia.setContentPane(tp);
 dia.setTitle("Spielerauswahl");
 dia.setModal(true);
 dia.pack();
 dia.setLocationRelativeTo(null);
 dia.setVisible(true);
}

// Rechnet Scoring aus der Punktedifferenz aus

	public void rechnesp(int in)
	{
		// Derives SP for the match at index in from its IMPs. Row 1 gives sphome from the
		// home-minus-guest difference, and row 2 gives spgast; carried values from an earlier half
		// (the s fields) are included. erg2 starts as the same match and is only replaced in the
		// sandbox search.
		int i=in;
		int[] sptab = new int[15];
		KampfNeu9 erg = (KampfNeu9)kampf.elementAt(i);
		KampfNeu9 erg2 = (KampfNeu9)kampf.elementAt(i);
		KampfNeu9 erg3 = (KampfNeu9)kampf.elementAt(i);
		boolean scoreok = false;

		// anzkoblocks is the size of teamdurch.dummy element 0 minus 1, or 0 without it. It scales
		// the block bonuses below.
		int anzkoblocks = 0;
		if(teamdurch.dummy.size() >0)
		{
			anzkoblocks = ((Vector)teamdurch.dummy.elementAt(0)).size()-1;
		}
		// Nothing is computed when anzbdgescort equals anzboards.
		if(erg.anzbdgescort!=erg.anzboards)
		{
				boolean alt = false;
				// alt is set for tournaments dated before the fixed calendar date here;
				// GregorianCalendar counts months from 0.
				if(turnier.datum.before(new GregorianCalendar(2008,8,1).getTime())) alt = true;
				// sptab receives 15 difference thresholds for all boards played. VPtab is the
				// second table's VP by difference, for the boards left after cancellations.
				new Siegpunkttabelle(erg.anzboards + erg.anzboardss,sptab,alt,parent.mer);
				int VPtab[]=new VP_Neu().getVP(erg.anzboards + erg.anzboardss-erg.anzboardscanceld);
				if( ((erg.flag & 6)==6) && ((erg.flag&32)!=32) )
				{
					// Teamscoring
			   		int dif= (erg.impshome1+erg.impshome1s-erg.impsgast1-erg.impsgast1s)/10;
					// dif is the first-row IMP difference, carried values included, divided by 10.
					// spfl is true unless the difference is negative.
					boolean spfl = true;//spielpunktflag
					// For sandbox matches 2 and 3, the complete second row of the sand entry whose
					// guest is this home is subtracted, and scoreok records that such an entry was
					// found.
					if(erg.sandkasten==2 || erg.sandkasten==3)
					{	// es könnte ein Wertungspaar geben
						for(int ii=0;ii<sand.size();ii++)
						{
							KampfNeu9 ergh = (KampfNeu9)sand.elementAt(ii);
							if(ergh.gast==erg.home)
							{
								erg2 = ergh;
								if( ((erg2.flag & 24)==24) && ((erg2.flag&64)!=64) )
								{
					   				dif= dif -(erg2.impshome2+erg2.impshome2s-erg2.impsgast2-erg2.impsgast2s)/10;
									scoreok = true;
								}
							}
						}
					}
					// The table is read with the absolute difference; spfl remembers which side
					// was ahead.
					if(dif <0)
					{
						dif*=-1;
						spfl = false;
					}
					// j becomes the first index with dif at most sptab[j], stopping at 14, and 15
					// beyond sptab[14]. The winner gets 15 + j capped at 25 and the loser 15 - j.
					// j 3 gives 18 and 12, stored after the times-10 step as 180 and 120. j 12
					// gives 25 and 3.
					int j;
					
					// Stufe in der Siegpunkttabelle suchen
					for(j=0;dif>sptab[j] && j<14;j++)
					{
					
					}
					if(dif>sptab[14])
					{
						j=15;
					}
					int sperg1 = 15+j;
					if(sperg1 > 25) sperg1 = 25;	// 25 ist max
					int sperg2 = 15-j;
					// Under the second table the winner gets VPtab[dif], or 2000 beyond its end,
					// and the loser the remainder of 2000.
					if(eingabemodus3)
					{
						if(dif < VPtab.length)
						{
							sperg1 = VPtab[dif];
						}
						else
						{
							sperg1 = 2000;
							
						}
						sperg2 = 2000-sperg1;
					}					
					// Kampf am Board
					if( ((erg.flag & 1024)==1024) && (erg.sandkasten!=2) && (erg.sandkasten!=3)&& (erg.sandkasten!=4)) 
					{// Kampf am Board				
						// Bit-1024 matches outside sandbox 2, 3 and 4 get a fixed 100 each, or
						// 3000 under the second table, replacing the table values.
						sperg1=100;
						sperg2=100;
						if(eingabemodus3)
						{
							sperg1=3000;
							sperg2=3000;
						}
					}
					// Olympiade
					if ( (erg.flag & 512)== 512 )
					{
						// Bit 512 adds 200 and 100 for winner and loser, or 6000 and 3000 under
						// the second table.
						if(eingabemodus3)
						{
							sperg1=sperg1+6000; // erhöhen
							sperg2=sperg2+3000;
						}
						else
						{
							sperg1=sperg1+200; // erhöhen
							sperg2=sperg2+100;
						}
					}
					// final
					if( (erg.flag & 3072)==2048)	// finale
					{
						// Bit 2048 without bit 1024 (mask 3072) adds 400 and 300, or 12000 and
						// 9000 under the second table.
						if(eingabemodus3)
						{
							sperg1=sperg1+12000;	// erhöhen
							sperg2=sperg2+9000;
						}
						else
						{
							sperg1=sperg1+400;	// erhöhen
							sperg2=sperg2+300;
						}
					}
					// teamdurch.dummy element 1 lists blocks of team numbers. If the home team is
					// in block ii, amounts scaled by anzkoblocks - ii are added to both sides.
					// With anzkoblocks 3 and block 1 the factor is 2, so a bit-1024 match gains
					// 200 each before the times-10 step.
					Vector finalehelp = new Vector();
					// hochrechnen
					if(teamdurch.dummy.size()>1)
					{
							finalehelp = (Vector)teamdurch.dummy.elementAt(1);
					}
					for(int ii=0; ii < finalehelp.size(); ii++)
					{
						Vector testfinale = (Vector)finalehelp.elementAt(ii);
						if(testfinale.contains(new Integer(erg.home)))
						{
							if(((erg.flag & 1024)==1024))
							{
									// Kampf am Board
								if(eingabemodus3)
								{
									sperg1+=(anzkoblocks-ii)*300*10; // wert !!
									sperg2+=(anzkoblocks-ii)*300*10;
								}
								else
								{
									sperg1+=(anzkoblocks-ii)*10*10; // wert !!
									sperg2+=(anzkoblocks-ii)*10*10;
								}
							//schauen ob überhaupt ein Finale stattfindet
								if(i+1 < kampf.size())
								{
									// For bit-1024 matches, a further block bonus applies when the
									// next match in kampf has bit 512 or 2048 (mask 2560).
									KampfNeu5 ergh = (KampfNeu5)kampf.elementAt(i+1);
									if( (ergh.flag &2560)>0)
									{
										if(eingabemodus3)
										{
											sperg1+=(anzkoblocks-ii)*400*30;
											sperg2+=(anzkoblocks-ii)*400*30;
										}
										else
										{
											sperg1+=(anzkoblocks-ii)*4*10*10; // wert !!
											sperg2+=(anzkoblocks-ii)*4*10*10;
										}
									}
								}
	
							}
							if ( (erg.flag & 512)== 512 )
							{
									// olympiade
								if(eingabemodus3)
								{
								   sperg1+=(anzkoblocks-ii)*400*30; // wert !!
								   sperg2+=(anzkoblocks-ii)*400*30;
								}
								else
								{
								   sperg1+=(anzkoblocks-ii)*4*10*10; // wert !!
								   sperg2+=(anzkoblocks-ii)*4*10*10;
								}
							}
							if( (erg.flag & 3072)==2048)
							{
									//finale
								if(eingabemodus3)
								{
									sperg1+=(anzkoblocks-ii)*400*30; // wert !!
									sperg2+=(anzkoblocks-ii)*400*30;
								}
								else
								{
									sperg1+=(anzkoblocks-ii)*4*10*10; // wert !!
									sperg2+=(anzkoblocks-ii)*4*10*10;
								}
							}
						}
					}
					// Values of the first table are multiplied by 10, so 18 is stored as 180, the
					// value range the fixed-result keys write.
					if(!eingabemodus3) // wegen int nicht float einträgen!
					{
						sperg1=sperg1*10;
						sperg2=sperg2*10;
					}
					// Sandbox 3 gets SP only when its partner row was found. Sandbox 2 and 4
					// always get -1.
					if(erg.sandkasten==3)
					{
						//gefundene
						if(scoreok)
						{
							if(spfl)
							{
						    	erg.sphome = sperg1;
						    }
						    else
						    {
						    	erg.sphome = sperg2;
						    }
						    
						}
						else
						{
							// nicht gefundenes Wertungspaar
							erg.sphome = -1;
						}
							
					}
					else if(erg.sandkasten==2 || erg.sandkasten==4)
					{
					    erg.sphome = -1;
					}
					else
					{
				    	if(spfl)
				    	{
				    		erg.sphome = sperg1;
				    	}
				    	else
				    	{
				    		erg.sphome = sperg2;
				    	}
					}
					// Under the second table, values above 2000, as the bonuses can produce, are
					// kept in erg.sphome but shown as -1.
					if(eingabemodus3)
					{
					    if(erg.sphome<=2000)
					    	k[i*2][1].setValue(erg.sphome,58);
					    else
					    	k[i*2][1].setValue(-1);
					}
					else
					{
						k[i*2][1].setValue(erg.sphome,38);
					}
						
					
				}
				else if ((erg.flag&32)!=32)
				{ // immerhin alles andere als ok, also kann auf keinen Fall ein Score stehen
					// With the first row incomplete and home SP not typed, the home SP are
					// cleared.
					erg.sphome = -1;
					k[i*2][1].setValue(-1); // 1 für Teamscoring, 4 für Paarscoring
				}
				
				// Paarscoring eingeben, wenn fertig, ansonsten stehen lassen
				
				
				if( ((erg.flag & 24)==24) && ((erg.flag&64)!=64) )
				{
					// The second row repeats the same steps on the row-2 difference.
					int dif=(erg.impshome2+erg.impshome2s-erg.impsgast2-erg.impsgast2s)/10;
					boolean spfl = true; // Spielpunktflag
					if(dif <0)
					{
						dif*=-1;
						spfl = false;
					}
					int j;
					
					// Stufe in der Siegpunkttabelle suchen
					for(j=0;dif>sptab[j] && j<14;j++)
					{
					
					}
					if(dif>sptab[14])
					{
						j=15;
					}
					int sperg1 = 15+j;
					if(sperg1 > 25) sperg1 = 25;	// 25 ist max
					int sperg2 = 15-j;
					if(eingabemodus3)
					{
						if(dif < VPtab.length)
						{
							sperg1 = VPtab[dif];
						}
						else
						{
							sperg1 = 2000;
							
						}
						sperg2 = 2000-sperg1;
					}
					// Kampf am Board
					if( ((erg.flag & 1024)==1024) && (erg.sandkasten!=2) && (erg.sandkasten!=3)&& (erg.sandkasten!=4)) 
					{// Kampf am Board	
						if(eingabemodus3)
						{
							sperg1=3000;
							sperg2=3000;
						}
						else
						{
							sperg1=100;
							sperg2=100;
						}
					}
					// Olympiade
					if ( (erg.flag & 512)== 512 )
					{
						if(eingabemodus3)
						{
							sperg1=sperg1+6000; // erhöhen
							sperg2=sperg2+3000;
						}
						else
						{
							sperg1=sperg1+200; // erhöhen
							sperg2=sperg2+100;
						}
					}
					// final
					if( (erg.flag & 3072)==2048)	// finale
					{
						if(eingabemodus3)
						{
							sperg1=sperg1+12000; // erhöhen
							sperg2=sperg2+9000;
						}
						else
						{
							sperg1=sperg1+400; // erhöhen
							sperg2=sperg2+300;
						}
					}
					Vector finalehelp = new Vector();
					// hochrechnen
					if(teamdurch.dummy.size()>1)
					{
							finalehelp = (Vector)teamdurch.dummy.elementAt(1);
					}
					for(int ii=0; ii < finalehelp.size(); ii++)
					{
						Vector testfinale = (Vector)finalehelp.elementAt(ii);
						if(testfinale.contains(new Integer(erg.home)))
						{
							if(((erg.flag & 1024)==1024))
							{
									// Kampf am Board
								if(eingabemodus3)
								{
									sperg1+=(anzkoblocks-ii)*300*10; // wert !!
									sperg2+=(anzkoblocks-ii)*300*10;
								}
								else
								{
									sperg1+=(anzkoblocks-ii)*10*10; // wert !!
									sperg2+=(anzkoblocks-ii)*10*10;
								}
							//schauen ob überhaupt ein Finale stattfindet
								if(i+1 < kampf.size())
								{
									KampfNeu5 ergh = (KampfNeu5)kampf.elementAt(i+1);
									if( (ergh.flag &2560)>0)
									{
										if(eingabemodus3)
										{
											sperg1+=(anzkoblocks-ii)*400*30;
											sperg2+=(anzkoblocks-ii)*400*30;
										}
										else
										{
											sperg1+=(anzkoblocks-ii)*4*10*10; // wert !!
											sperg2+=(anzkoblocks-ii)*4*10*10;
										}
									}
								}
	
							}
							if ( (erg.flag & 512)== 512 )
							{
									// olympiade
								if(eingabemodus3)
								{
								   sperg1+=(anzkoblocks-ii)*400*30; // wert !!
								   sperg2+=(anzkoblocks-ii)*400*30;
								}
								else
								{
								   sperg1+=(anzkoblocks-ii)*4*10*10; // wert !!
								   sperg2+=(anzkoblocks-ii)*4*10*10;
								}
							}
							if( (erg.flag & 3072)==2048)
							{
									//finale
								if(eingabemodus3)
								{
									sperg1+=(anzkoblocks-ii)*400*30; // wert !!
									sperg2+=(anzkoblocks-ii)*400*30;
								}
								else
								{
									sperg1+=(anzkoblocks-ii)*4*10*10; // wert !!
									sperg2+=(anzkoblocks-ii)*4*10*10;
								}
							}
						}
					}

					if(!eingabemodus3)
					{
						sperg1=10*sperg1;
						sperg2=10*sperg2;
					}
					// Sandbox 2 and 3 get 0 guest SP and sandbox 4 gets -1; each shows -1 in the
					// field.
					if(erg.sandkasten==3)
					{
						//Team mit Wertungspaar braucht kein Paarscoring
						erg.spgast = 0;
						k[i*2][4].setValue(-1,19);
						
					}
					else if(erg.sandkasten==2)//Wertungskampf braucht kein Paarscoring
					{
						erg.spgast = 0;
						k[i*2][4].setValue(-1,19);
					}
					else if(erg.sandkasten==4)//Wertungskampf braucht kein Paarscoring
					{
						erg.spgast = -1;
						k[i*2][4].setValue(-1,19);
					}
					else
					{
						// When home is ahead in the second row, the guest receives the smaller
						// value sperg2, otherwise sperg1.
						if(spfl)
							erg.spgast = sperg2;
						else
							erg.spgast = sperg1;					
						if(eingabemodus3)
						{
						    if(erg.spgast<=2000)
						    	k[i*2][4].setValue(erg.spgast,58);
						    else
						    	k[i*2][4].setValue(-1);
						}
						else
						{
							k[i*2][4].setValue(erg.spgast,38); // 1 für Teamscoring, 4 für Paarscoring
						}
					}
				}
				else if( (erg.flag & 64) != 64) // nicht halbzeit
				{ // nur nicht OK, bedeutet hier Ergebnis kommt später
			       // With the second row incomplete and guest SP not typed, the guest SP are
			       // cleared.
			       erg.spgast = -1;
				   k[i*2][4].setValue(-1,0); // 1 für Teamscoring, 4 für Paarscoring
				}
		}
	}

private void gethalbzeiterg()
{
	// Reads the stored round at index aktDurch - 1 of klasse.teamdurchgang and clears the halbzeit
	// mark of all its matches.
	TeamDurchgangNeu3 teamdalt = (TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(aktDurch-1);
	int i=0;
		// Halbzeit auf Nicht-Halbzeit zurücksetzen
	for(int j=0;j<teamdalt.kaempfe.size();j++)
	{
		KampfNeu9 kampalt = (KampfNeu9)teamdalt.kaempfe.elementAt(j);
		kampalt.halbzeit = false; 
		
	}
	// Every current match gets padded segments and zeroed carry fields, so results from an earlier
	// call do not add up twice.
	for(int j=0;j<teamdurch.kaempfe.size();j++)
	{
		KampfNeu9 erg = (KampfNeu9)teamdurch.kaempfe.elementAt(j);
		for(int seg=erg.spielersegment.size();seg<parent.aktteamdurchgang.anzsegmente;seg++)
		{
			Object ob[] = new Object[10];
			ob[0]=new Double(-1);//sperg
			ob[1]=new Double(-1);
			//Auf Null
			for(int kk=2;kk<10;kk++)
			{
				ob[kk]=new Integer((kk-2)%4);
			}
			erg.spielersegment.add(ob);
		}
		erg.impshome1s=0;
		erg.impshome2s=0;
		erg.impsgast1s=0;
		erg.impsgast2s=0;
		erg.anzboardss=0;
		// Only matches of a second half, with ishalbzeit2 set or halbzeitnr above 1, look for an
		// earlier match.
		if(teamdurch.ishalbzeit2 || erg.halbzeitnr>1)
		{
			// erste Halbzeit
			i=0;
			KampfNeu9 kampalt;
			// The search stops at the first old match with the same home and guest; a reversed
			// pairing does not stop it. If nothing stops it, kampalt is the last match examined,
			// and the two tests below decide what is carried.
			do
			{
				kampalt = (KampfNeu9)teamdalt.kaempfe.elementAt(i);
				i++;
			}
			while(i<teamdalt.kaempfe.size() && (kampalt.home!=erg.home || kampalt.gast!=erg.gast || (kampalt.home==erg.gast && kampalt.gast==erg.home) ));
			//Rückkampf ignorieren
			if(kampalt.home==erg.home && kampalt.gast==erg.gast)
			{
				// A found first half is marked halbzeit and its SP set to -1. Sandbox 1 carries
				// nothing. Sandbox 4 stores its totals in segment halbzeitnr - 1 and takes over
				// the board counts. Any other value adds the old match's own IMPs to its carried
				// values: 20 carried plus 15 played gives impshome1s 35.
				kampalt.halbzeit=true;
				kampalt.sphome=-1;
				kampalt.spgast=-1;
				if(kampalt.sandkasten==1)
				{
					// Sandkasten, also kein Spiel gewesen-> werte vernichtet
				}
				else if(kampalt.sandkasten==4)
				{
					//Bretter nur mitnehmen
					//Segmente
					Object ob[] = (Object[])erg.spielersegment.elementAt(kampalt.halbzeitnr-1);
					ob[0]=new Integer(kampalt.impshome1s+kampalt.impshome1);//sperg
					ob[1]=new Integer(kampalt.impsgast1s+kampalt.impsgast1);
					if(erg.impshome1==-1) erg.impshome1=kampalt.impshome1s+kampalt.impshome1;
					erg.anzboardss=kampalt.anzboardss+kampalt.anzboards;
					erg.anzboardscanceld=kampalt.anzboardscanceld;
				}
				else
				{
					//Segmente
					erg.impshome1s=kampalt.impshome1s+kampalt.impshome1;
					erg.impsgast1s=kampalt.impsgast1s+kampalt.impsgast1;
					erg.impshome2s=kampalt.impshome2s+kampalt.impshome2;
					erg.impsgast2s=kampalt.impsgast2s+kampalt.impsgast2;
					erg.anzboardss=kampalt.anzboardss+kampalt.anzboards;
					erg.anzboardscanceld=kampalt.anzboardscanceld;
				}
			}
			
			// For a reversed pairing, home and guest values swap sides when carried. Sandbox 4
			// fills the segment and then also the carry fields.
			if(kampalt.home==erg.gast && kampalt.gast==erg.home)
			{
				// Rückkampf: Bretter anders herum
				kampalt.halbzeit=true;
				kampalt.sphome=-1;
				kampalt.spgast=-1;
				if(kampalt.sandkasten==1)
				{
					// Sandkasten, also kein Spiel gewesen-> werte vernichtet
				}
				else
				{
					if(kampalt.sandkasten==4)
					{
						//Bretter nur mitnehmen
						//Segmente
						Object ob[] = (Object[])erg.spielersegment.elementAt(kampalt.halbzeitnr-1);
						ob[0]=new Integer(kampalt.impsgast1s+kampalt.impsgast1);//sperg
						ob[1]=new Integer(kampalt.impshome1s+kampalt.impshome1);
						erg.anzboardss=kampalt.anzboardss+kampalt.anzboards;
						erg.anzboardscanceld=kampalt.anzboardscanceld;
					}
					//Segmente
					erg.impshome1s=kampalt.impsgast1s+kampalt.impsgast1;
					erg.impsgast1s=kampalt.impshome1s+kampalt.impshome1;
					erg.impshome2s=kampalt.impsgast2s+kampalt.impsgast2;
					erg.impsgast2s=kampalt.impshome2s+kampalt.impshome2;
					erg.anzboardss=kampalt.anzboardss+kampalt.anzboards;
					erg.anzboardscanceld=kampalt.anzboardscanceld;
				}
			}
		}
	}
}

// Kampfergebnisse stornieren

public void cancelboardergebnisse(int t1,int t2)
{
	// Negating scoregruppe marks every slip between the two teams, in either seating, as
	// cancelled. Using the absolute value keeps repeated calls stable: 3 becomes -3 and stays -3.
	for(int i=0;i<paardurch.boards.size();i++)
	{
		Vector board = (Vector)paardurch.boards.elementAt(i);
		for(int j=1;j<board.size();j++)
		{
			Boardzettelanschrift4 ban = (Boardzettelanschrift4)board.elementAt(j);
			if( (ban.nord/100 == t1 && ban.ost/100==t2) || (ban.nord/100 == t2 && ban.ost/100 == t1))
			{
				ban.scoregruppe = Math.abs(ban.scoregruppe)*-1;
			}
		}
	}

}

public void resetboardergebnisse(int t1,int t2)
{
	// Undoes cancelboardergebnisse for the same slips by taking the absolute value, so -3 becomes
	// 3 again.
	for(int i=0;i<paardurch.boards.size();i++)
	{
		Vector board = (Vector)paardurch.boards.elementAt(i);
		for(int j=1;j<board.size();j++)
		{
			Boardzettelanschrift4 ban = (Boardzettelanschrift4)board.elementAt(j);
			if( (ban.nord/100 == t1 && ban.ost/100==t2) || (ban.nord/100 == t2 && ban.ost/100 == t1))
			{
				ban.scoregruppe = Math.abs(ban.scoregruppe);
			}
		}
	}

}
    
    /**
     * Rebuilds teamdurch.laufkarten from the table assignments. Index [team][pair] holds a Vector
     * whose element 0 is a six-slot header: team, "n Teams", "m Runden", movement name (or
     * "Sondermovement" when the card spans several), address and pair. Element r+1 is the card
     * line for round r. Each team's opponent statistics are then stored for this round. Returns
     * the number of boards the used sets span.
     */
    public int setlaufkarten() {
        // Vorberechnung der Laufkarten
        
        teamdurch.laufkarten.clear();

        // teamnamen is reloaded because parent.repariere may have replaced the class's name lists.
        teamnamen = (Vector)klasse.namen.elementAt(0);
        
        int maxbdsatz = 0;
        int anzbds = 0;
        Boardzettelanschrift an;
        an = null;
        Object[] dath;
        // anzbdnormal is the round count of the first table; only tables with at most that many
        // rounds count for board exchange.
        dath = (Object[]) ((Vector) teamdurch.tische.elementAt(0)).elementAt(0);
        int anzbdnormal = ((Vector) dath[1]).size();
        
        for (int l = 0; l < teamdurch.tische.size(); l++) {
            Vector tischehelp = (Vector) teamdurch.tische.elementAt(l);
            int maxboards = 0;
            
            for (int i = 0; i < tischehelp.size(); i++) {
                Object[] dat = (Object[]) tischehelp.elementAt(i);
                Vector tisch = (Vector) dat[1];
                Tischdaten tdat2 = (Tischdaten) dat[0];
                // A group's board count comes from slot 3 when present, otherwise from the table
                // data. anzbds keeps the largest.
                if (dat.length > 3) {
                    maxboards = ((Integer) dat[3]).intValue();
                } else maxboards = tdat2.anzboards;
                anzbds = Math.max(anzbds,maxboards);
                for (int j = 0; j < tisch.size(); j++) {
                    Tischbelegung4 tdat = (Tischbelegung4) tisch.elementAt(j);


                    // The lists grow on demand so address 1203 can index team 12, pair 3. New
                    // cards start with an empty header and pair -1.
                    int h = Math.abs(tdat.nord);
                    for (int k = teamdurch.laufkarten.size(); k <= h / 100; k++) {
                        Vector v = new Vector();
                        teamdurch.laufkarten.addElement(v);
                    }
                    Vector v = (Vector) teamdurch.laufkarten.elementAt(h / 100);
                    for (int k = v.size(); k <= h % 100; k++) {
                        Vector vv = new Vector();
                        Object[] ob = new Object[6];
                        ob[0] = new Integer(0);
                        ob[1] = "";
                        ob[2] = "";
                        ob[3] = "";
                        ob[4] = new Integer(0);
                        ob[5] = new Integer(-1);
                        vv.addElement(ob);
                        v.addElement(vv);
                    }

                    an = null;
                    
                    // With a pair round, an is the first slip of the first board of this table's
                    // set. Set s starts at board s * anzboards; a negative s stands for set -s -
                    // 1.
                    if (paardurch != null) {
                        Vector vhelp = null;
                        int bonr = -1;
                        if (tdat.boardsatz < 0) {
                            bonr = ((tdat.boardsatz * (-1) - 1) * tdat.anzboards);
                        } else {
                            bonr = (tdat.boardsatz * tdat.anzboards);
                        }                            
                        if (bonr < paardurch.boards.size()) {
                            vhelp = (Vector) paardurch.boards.elementAt(bonr);
                            Vector vvhelp = (Vector) vhelp.elementAt(0);
                            an = (Boardzettelanschrift) vvhelp.elementAt(0);
                        } else   an = null;
                    }
                    // Only positive addresses get a card line; negated duplicates are skipped.
                    if (tdat.nord > 0) {
                        Vector vv = (Vector) v.elementAt(h % 100);
                        Object[] ob = (Object[]) vv.elementAt(0);
                        ob[0] = new Integer(h / 100);
                        ob[5] = new Integer(h % 100);
                        ob[1] = "" + tischehelp.size() + " Teams";
                        ob[2] = "" + tisch.size() + " Runden";
                        // The first table fixes the movement name; a later table with another name
                        // turns it into "Sondermovement".
                        if (((String) ob[3]).equals("")) {
                            ob[3] = (String) dat[2];
                        } else if (!((String) ob[3]).equals((String) (dat[2]))) {
                            ob[3] = "Sondermovement";
                        }
                        ob[4] = new Integer(tdat.nord);
                        for (int k = vv.size(); k <= tisch.size(); k++) {
                            Laufkarteanschrift lkn = new Laufkarteanschrift();
                            vv.addElement(lkn);
                        }
                        // Card lines are padded to the table's round count, and round j writes
                        // element j + 1.
                        Laufkarteanschrift lk = (Laufkarteanschrift) vv.elementAt(j + 1);
                        lk.tischnr = tdat2.nummer;
                        lk.tischfarbe = tdat2.tischfarbe;
                        lk.richtung = "Nord/S\u00fcd";
                        lk.partner = (-1);
                        lk.gegner2 = tdat.ost;
                        lk.gegner1 = tdat.ost / 100;
                        lk.partner = tdat.ost % 100;
                        // A negative set also negates the table number. If the first slip's board
                        // number lies below the expected start plus minboard, the range starts
                        // there and is starred. Without a slip but with boards, a starred range
                        // offset by the board count is used. Otherwise it runs from set *
                        // anzboards + boardshift + 1: set 2, 8 boards, shift 0 gives "17..24".
                        if (tdat.boardsatz < 0) {
                            lk.tischnr *= -1;
                            if (an != null && (an.nord < (tdat.boardsatz * (-1) - 1) * tdat.anzboards + teamdurch.minboard + 1)) {
                                lk.boards = "" + an.nord + "*.." + (an.nord + tdat.anzboards - 1) + "*";
                            } else if (an == null && paardurch != null && paardurch.boards != null) {
                                lk.boards = "" + ((tdat.boardsatz * (-1) - 1) * tdat.anzboards + 1 - paardurch.boards.size()) + "*.." + ((tdat.boardsatz * (-1) - 1) * tdat.anzboards + tdat.anzboards - paardurch.boards.size()) + "*";
                            } else {
                                lk.boards = "" + ((tdat.boardsatz * (-1) - 1) * tdat.anzboards + tdat.boardshift + 1) + ".." + ((tdat.boardsatz * (-1) - 1) * tdat.anzboards + tdat.anzboards + tdat.boardshift);
                            }
                            maxbdsatz = Math.max(maxbdsatz, tdat.boardsatz * (-1) - 1);
                        } else {
                            if (an != null && (an.nord < (tdat.boardsatz * tdat.anzboards + teamdurch.minboard + 1))) {
                                lk.boards = "" + an.nord + "*.." + (an.nord + tdat.anzboards - 1) + "*";
                            } else if (an == null && paardurch != null && paardurch.boards != null) {
                                lk.boards = "" + (tdat.boardsatz * tdat.anzboards + 1 - paardurch.boards.size()) + "*.." + (tdat.boardsatz * tdat.anzboards + tdat.anzboards - paardurch.boards.size()) + "*";                            
                            } else {
                                lk.boards = "" + (tdat.boardsatz * tdat.anzboards + tdat.boardshift + 1) + ".." + (tdat.boardsatz * tdat.anzboards + tdat.anzboards + tdat.boardshift);
                            }
                            maxbdsatz = Math.max(maxbdsatz, tdat.boardsatz);
                        }
                        // Exchange partners are other tables of the same group playing the same
                        // set in the same round with both sides occupied.
                        lk.austausch.clear();
                        if (tdat.ost > 0) {
                            for (int k = 0; k < tischehelp.size(); k++) {
                                if (k != i) {
                                    Object[] helpdat = (Object[]) tischehelp.elementAt(k);
                                    Vector helptisch = (Vector) helpdat[1];
                                    if ((j < helptisch.size() && helptisch.size() <= anzbdnormal)) {
                                        Tischbelegung2 tdathelp = (Tischbelegung2) helptisch.elementAt(j);
                                        Tischdaten tdat2help = (Tischdaten) helpdat[0];
                                        if (tdat.boardsatz == tdathelp.boardsatz) {
                                            if ((tdathelp.nord > 0) && (tdathelp.ost > 0)) {
                                                lk.austausch.addElement(new Integer(tdat2help.nummer));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The east side gets its own card line the same way, with the north address as
                    // opponent.
                    h = Math.abs(tdat.ost);
                    Vector v2,vv2;
                    Laufkarteanschrift lk2;
                    for (int k = teamdurch.laufkarten.size(); k <= h / 100; k++) {
                        v2 = new Vector();
                        teamdurch.laufkarten.addElement(v2);
                    }
                    v2 = (Vector) teamdurch.laufkarten.elementAt(h / 100);
                    for (int k = v2.size(); k <= h % 100; k++) {
                        Vector vv = new Vector();
                        Object[] ob = new Object[6];
                        ob[0] = new Integer(0);
                        ob[1] = "";
                        ob[2] = "";
                        ob[3] = "";
                        ob[4] = new Integer(0);
                        ob[5] = new Integer(-1);
                        vv.addElement(ob);
                        v2.addElement(vv);
                    }
                    // As on the north side, only a positive east address gets a card line.
                    if (tdat.ost > 0) {
                        vv2 = (Vector) v2.elementAt(tdat.ost % 100);
                        Object[] ob = (Object[]) vv2.elementAt(0);
                        ob[0] = new Integer(h / 100);
                        ob[5] = new Integer(h % 100);
                        ob[1] = "" + tischehelp.size() + " Teams";
                        ob[2] = "" + tisch.size() + " Runden";
                        if (((String) ob[3]).equals("")) {
                            ob[3] = (String) dat[2];
                        } else if (!((String) ob[3]).equals((String) (dat[2]))) {
                            ob[3] = "Sondermovement";
                        }
                        ob[4] = new Integer(tdat.ost);
                        for (int k = vv2.size(); k <= tisch.size(); k++) {
                            Laufkarteanschrift lkn = new Laufkarteanschrift();
                            vv2.addElement(lkn);
                        }
                        lk2 = (Laufkarteanschrift) vv2.elementAt(j + 1);
                        lk2.tischnr = tdat2.nummer;
                        lk2.tischfarbe = tdat2.tischfarbe;
                        lk2.richtung = "Ost/West";
                        lk2.partner = 0;
                        lk2.gegner2 = tdat.nord;
                        lk2.gegner1 = tdat.nord / 100;
                        lk2.partner = tdat.nord % 100;
                        if (tdat.boardsatz < 0) {
                            lk2.tischnr *= -1;
                            if (an != null && (an.nord < (tdat.boardsatz * (-1) - 1) * tdat.anzboards + teamdurch.minboard + 1)) {
                                lk2.boards = "" + an.nord + "*.." + (an.nord + tdat.anzboards - 1) + "*";
                            } else if (an == null && paardurch != null && paardurch.boards != null) {
                                lk2.boards = "" + ((tdat.boardsatz * (-1) - 1) * tdat.anzboards - paardurch.boards.size() + 1) + "*.." + ((tdat.boardsatz * (-1) - 1) * tdat.anzboards + tdat.anzboards - paardurch.boards.size()) + "*";
                            } else {
                                lk2.boards = "" + ((tdat.boardsatz * (-1) - 1) * tdat.anzboards + tdat.boardshift + 1) + ".." + ((tdat.boardsatz * (-1) - 1) * tdat.anzboards + tdat.anzboards + tdat.boardshift);
                            }
                        } else {
                            if (an != null && (an.nord < (tdat.boardsatz * tdat.anzboards + teamdurch.minboard + 1))) {
                                lk2.boards = "" + an.nord + "*.." + (an.nord + tdat.anzboards - 1) + "*";
                            } else if (an == null && paardurch != null && paardurch.boards != null) {
                                lk2.boards = "" + (tdat.boardsatz * tdat.anzboards + 1 - paardurch.boards.size()) + "*.." + (tdat.boardsatz * tdat.anzboards + tdat.anzboards - paardurch.boards.size()) + "*";
                            } else {
                                lk2.boards = "" + (tdat.boardsatz * tdat.anzboards + tdat.boardshift + 1) + ".." + (tdat.boardsatz * tdat.anzboards + tdat.anzboards + tdat.boardshift);
                            }
                        }
                        lk2.austausch.clear();
                        if (tdat.nord > 0) {
                            for (int k = 0; k < tischehelp.size(); k++) {
                                if (k != i) {
                                    Object[] helpdat = (Object[]) tischehelp.elementAt(k);
                                    Vector helptisch = (Vector) helpdat[1];
                                
                                    if ((j < helptisch.size() && helptisch.size() <= anzbdnormal)) {
                                        Tischbelegung2 tdathelp = (Tischbelegung2) helptisch.elementAt(j);
                                        if (tdat.boardsatz == tdathelp.boardsatz) {
                                            Tischdaten tdat2help = (Tischdaten) helpdat[0];                                            
                                            if ((tdathelp.nord > 0) && (tdathelp.ost > 0)) {
                                                lk2.austausch.addElement(new Integer(tdat2help.nummer));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Je Team Anzahl Gegner, Runden und Paare je Gegner fuer den aktuellen Durchgang ablegen
        
        int anzseg,jj,inthelp,ii;
        // Statistics come from pair 1's card of each team. anzgegner counts distinct opponent
        // teams, anzseg counts one plus each repeated opponent, anzrd the rounds, and
        // anzpaaregegner is anzseg / anzgegner. Opponents 5, 5, 5 give one opponent, anzseg 3 and
        // 3 per opponent.
        int anzgegner, anzpaare, anzrd, anzpaaregegner;
        Vector vhelp1,vhelp2,vhelp3,vhelp4;
        TeamListeNeu3 tl;
        // maxbdsatz turns from the highest set index into a count of sets.
        maxbdsatz++;
        for (ii = 0; ii < teamnamen.size(); ii++) {
            Vector vh = (Vector) teamnamen.elementAt(ii);
            for (int j = 0; j < vh.size(); j++) {
                tl = (TeamListeNeu3) vh.elementAt(j);
                inthelp = tl.teamnummer;
                // Teams without route cards, or with numbers beyond the list, keep their stored
                // statistics.
                if (inthelp > 0 && inthelp < teamdurch.laufkarten.size()) {
                    vhelp1 = (Vector) teamdurch.laufkarten.elementAt(inthelp);
                    if (vhelp1.size() > 1) {
                        vhelp2 = (Vector) vhelp1.elementAt(1);
                        vhelp3 = new Vector();
                        vhelp4 = new Vector();
                        anzseg = 1;
                        for (jj = 1; jj < vhelp2.size(); jj++) {
                            Laufkarteanschrift lk = (Laufkarteanschrift) vhelp2.elementAt(jj);
                            if (!vhelp3.contains(new Integer(lk.gegner1))) vhelp3.addElement(new Integer(lk.gegner1));
                            else anzseg++;
                            if (!vhelp4.contains(new Integer(lk.gegner2))) vhelp4.addElement(new Integer(lk.gegner2));
                        }
                        anzgegner = vhelp3.size();
                        anzpaare = (vhelp2.size()-1)/anzseg;
                        anzrd = vhelp2.size()-1;
                        anzpaaregegner = 1;
                        if (anzgegner > 0) anzpaaregegner = anzseg/anzgegner;
                        // tl.dummy element 0 holds a Vector of int[3], one per round at index
                        // aktDurch - 1, padded with empty triples. A non-Vector first element is
                        // replaced, and an empty or missing dummy gets a new first element.
                        if (tl.dummy != null &&  tl.dummy.size() > 0) {
                            if (tl.dummy.elementAt(0).getClass().getName().equals("java.util.Vector")) {
                               Vector vech = (Vector) tl.dummy.elementAt(0);
                              if (vech.size() >= aktDurch) {
                                 int [] ob = new int[3];
                                     ob[0] = anzgegner;
                                     ob[1] = anzrd;
                                     ob[2] = anzpaaregegner;
                                 vech.setElementAt(ob,aktDurch-1);
                              }
                              else {
                                  for (int i = vech.size(); i < aktDurch; i++) {
                                      int [] obh = new int[3];
                                      vech.add(obh);

                                  }
                                 int [] ob = new int[3];
                                 ob[0] = anzgegner;
                                 ob[1] = anzrd;
                                 ob[2] = anzpaaregegner;
                                 vech.setElementAt(ob,aktDurch-1);
                               }
                            }
                            else {
                              Vector vech = new Vector();
                              for (int i = 0; i < aktDurch; i++) {
                                 int [] obh = new int[3];
                                 vech.add(obh);
                              }
                              int [] ob = new int[3];
                              ob[0] = anzgegner;
                              ob[1] = anzrd;
                              ob[2] = anzpaaregegner;
                              vech.setElementAt(ob,aktDurch-1);
                              tl.dummy.setElementAt(vech,0);
                            }
                          }
                        else {
                            if (tl.dummy == null) tl.dummy = new Vector();
                            tl.dummy.addElement(new Vector());
                            Vector vech = new Vector();
                            for (int i = 0; i < aktDurch; i++) {
                               int [] obh = new int[3];
                               vech.add(obh);
                            }
                            int [] ob = new int[3];
                            ob[0] = anzgegner;
                            ob[1] = anzrd;
                            ob[2] = anzpaaregegner;
                            vech.setElementAt(ob,aktDurch-1);
                            tl.dummy.setElementAt(vech,0);
                        }
                    }                                
                }
            }
        }
        // A highest set of 2 with 8 boards per table gives 3 * 8 = 24.
        return maxbdsatz*anzbds;
    }

}
