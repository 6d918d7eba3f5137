import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import jxl.Sheet;
import jxl.Workbook;

public class NamenEingabe extends JInternalFrame {

  Font f2 = new Font("Arial", Font.BOLD, 28);
  Font f3 = new Font("Arial", Font.PLAIN, 16);
  Font f4 = new Font("Arial", Font.PLAIN, 11);

  Container contpane;
  TeamTurnierFenster parent;
  KlasseNeu3 klasse;
  int aktklasse;
  Vector teamnamen;
  Vector paarnamen;
  int maxteamgruppen;
  int maxteams;
  Vector[] teamgruppe;
  SimpleDateFormat df2;
  GregorianCalendar heute;
  FocusManager fm;
  Collator geCollator;
  ClubDatenNeu4 club;
  Vector namen;
  Vector klasseliste;
  String klassendateiname;
  String namdat;
  String pw = "";
  Container contentPane;
  JInternalFrame namenframe;
  JInternalFrame helpframe;
  boolean dirty;
  AuswahlBox cbox;
  Workbook workbook;
  Sheet dbv_sheet;
  boolean excelja = false;
  JTextField focusobj = null;
  JTextField focusobja = null;
  boolean eingabemodus = true;
  boolean eingabemodusa = true;

  int anzgreffektiv;
  Vector<Integer> numvec;
  boolean replaceumlaut = true; // umlaute rausnehmen

  Color col1 = new Color(255, 210, 192);
  Color col2 = new Color(255, 255, 210);

  Color col4 = Color.yellow;
  Color col3 = Color.orange;
  Color selcol1, selcol2;
  Color col5 = new Color(210, 255, 210);
  Color col6 = new Color(255, 210, 210);
  Color col7 = new Color(230, 255, 255);


  Color markcol1 = Color.GREEN;
  Color markcol2 = Color.YELLOW;
  Color markcol3 = Color.ORANGE;
  Color markcol4 = Color.RED;
  Color retcol;
  int pindex = 0;
  String mindex = "";
  int[] change;
  Button bu;
  boolean einm;
  int aktDurchgang;
  TeamListeNeu3 dummliste;
  JCheckBox aktebu;

  JTextField firstn, lastn;
  JScrollPane namenscroll;
  Dimension d1;
  Dimension d2;
  Dimension d4;
  Dimension d4a;
  Dimension d5;
  Dimension d7;

  int upmod;
 
  int aktindex, altindex;
  boolean vornameflag;
  boolean anredeflag;
  boolean setinternational;

  JTextField[][] dbvnr, spt;
  StatusField[][] sptstat;
  JTextField[] bemerk, bemerk2;
  JLabel[] tnrl;
  JTextField[] kapt, tnt;
  int anzteams;
  int[] nampos;
  int lastnamindex;
  Vector namenist;
  boolean zweim;

  boolean neuein;
 
  JButton nbut;

  boolean[] namenflagstart;
  Vector zusatzfelder;
  boolean bemerkungenflag = false;

  JLabel kopfbeml;
  JLabel dbvnrkopf1;
  JLabel dbvnrkopf2;
  Vector mnummer;

  Vector<Object[]> namvec;
  String lf; // linefeed
  int namueber;
  boolean dbvnrflag = false;
  boolean bmkurz = false;
  Vector rn;
  boolean changeteams = true;
  boolean useseeding = true;

 

  /**
   * Panel that shows a status as a colored dot. The dot is light cyan until setStatus is called.
   */
  class StatusField extends JPanel {
  Color statcol1 = new Color(210, 255, 255);
 StatusField() {
  // The 1-pixel empty border keeps a small inset around the content. The dot is still painted at
  // fixed coordinates.
  Border bord1 = BorderFactory.createEmptyBorder(1, 1, 1, 1);
  setBorder(bord1);
  }
  /**
   * Stores the color and repaints at once. Without the repaint, the old color would stay until the
   * next paint.
   */
  public void setStatus(Color col) {
    statcol1 = col;
    repaint();
    }

  /**
   * super.paint runs first so background, border and children are drawn before the dot, which then
   * lies on top.
   */
  public void paint(Graphics g) {
  super.paint(g);
  // The 8 by 8 oval at (2,1) covers x 2 to 10 and y 1 to 9, so the panel needs about 10 by 9
  // pixels to show it whole.
  g.setColor(statcol1);
  // small status dot in the top-left corner
  g.fillOval(2,1,8,8);
  }
  }

}
