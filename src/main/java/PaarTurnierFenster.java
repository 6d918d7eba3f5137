import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JProgressBar;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;

/*
 * Window for a pair tournament. Declares the fields and menu items used by the window.
 */
@SuppressWarnings(value = { "serial" })
public class PaarTurnierFenster extends TurnierFenster
    implements ActionListener, PropertyChangeListener, Printable {
  String testnam;
  int[] anznamenneu;
  // One of only three private fields here, along with tischdaten and toolkit. The fields without a
  // modifier are package-private, so other classes in the same package can read and set them
  // directly.
  private Task task;
  JProgressBar pbar;
  JLabel anzeige;
  JMenuBar menuBar;
  int prozesscount;
  JDialog mitdialog;
  JLabel klasn;
  private Tischbelegung tischdaten;
  private Toolkit toolkit;
  boolean neu = true;
  // Raw Vector, so elements come back as Object and need a cast at each read. The same holds for
  // nameneinframe, moveeingabeframe, cpkt and transstartv.
  Vector sitzListe;
  int hmod = 0;
  int pmod;
  boolean ja64 = false;
  int startgrimport = -1;
  int mingralt = 0;
  int ret = 0;
  boolean amodus;
  NameListeNeu2 namendummy;
  // These arrays stay null until something creates them, so indexing them earlier throws
  // NullPointerException.
  JCheckBox[] termin;
  JTextField[] datum;
  JTextField[] turtext;
  JCheckBox rundja;
  JTextField rundnr;
  int anztermine = 5;
  Font f;
  Font f4;
  Font f11;
  Font f12;
  Font f13;
  Font f14;
  Font f15;
  JMenuItem namentt;
  JMenuItem schweizerg;
  JMenuItem mptt;
  JMenuItem mpzwischentt;
  JMenuItem gesamttt;
  JMenuItem gesamt2tt;
  JMenuItem butlertt;
  JMenuItem butler2tt;
  JMenu barometer;
  JMenu scorenmenu;
  JMenu scorezwmenu;
  JMenuItem bamptt;
  JMenuItem babutlertt;
  JMenuItem babutler2tt;
  JMenuItem baimpstt;
  JMenuItem baimps2tt;
  JMenuItem baimps3tt;
  JMenu simultan;
  JMenuItem simmptt;
  JMenuItem simimpstt;
  JMenuItem simimps2tt;
  JMenuItem simbutlertt;
  JMenuItem simbutler2tt;
  JMenuItem cptt;
  JMenuItem serieaustt;
  JMenu ergebnismenu;
  JMenuItem durchergtt;
  JMenuItem durcherg2tt;
  JMenuItem zwischenergtt;
  JMenuItem endergtt;
  JMenuItem textergtt;
  JMenuItem cpergtt;
  JMenuItem cperg2tt;
  JMenuItem enderg2tt;
  JMenuItem enderg3tt;
  JMenu allerg;
  JMenuItem rundergtt;
  JMenuItem runderg2tt;
  JMenuItem htmlergtt;
  JMenuItem boardstt;
  JMenuItem boards2tt;
  JMenuItem privattt;
  JMenuItem lktt;
  JMenuItem lk2tt;
  JMenuItem tureintt;
  JMenuItem turein2tt;
  JMenuItem tischbelegungtt;
  JMenuItem cpaustt;
  JMenuItem ergtt;
  JMenuItem erg2tt;
  JMenuItem sicher1tt;
  JMenuItem sicher2tt;
  JMenuItem sicher3tt;
  JMenuItem straftt;
  JMenuItem seriett;
  JMenuItem aufabtt;
  JMenuItem aufab2tt;
  JMenuItem qualitt;
  JMenuItem cpuebertt;
  JMenuItem cpueberneutt;
  JMenuItem cpueber2tt;
  JMenuItem cpueber3tt;
  JMenuItem pbnmenu;
  JMenuItem impstt;
  JMenuItem imps2tt;
  JMenuItem imps3tt;
  JMenuItem seriegt;
  JMenuItem carrytt;
  JMenuItem startaustt;
  JMenuItem boardshifttt;
  JMenuItem handgeneratortt;
  JMenuItem handgeneratortt3;
  JMenuItem handgeneratortt4;
  JMenuItem ecatsitem;
  JMenuItem royreneitem;
  JMenuItem bridgematemenuitem1;
  JMenuItem bridgematemenuitem1a;
  JMenuItem bridgematemenuitem2;
  JMenuItem bridgematemenuitem3;
  JMenuItem bridgematemenuitem5;
  JMenuItem bridgematemenuitem4;
  JMenuItem bridgematemenuitem7;
  JMenuItem bridgematemenuitem9;
  JMenuItem bridgematemenuitem10;
  JMenuItem bridgematemenuitem11;
  JMenuItem bridgematemenuitem12;
  JMenu bridgematemenu;
  JRadioButtonMenuItem[] darstellung;
  int kodierung = 0;
  int namueber;
  JMenuItem vugraphitem1;
  JMenuItem vugraphitem2;
  JMenuItem vugraphitem3;
  JMenuItem vugraphitem4;
  JMenuItem vugraphitem12;
  JMenuItem vugraphitem13;
  JMenuItem vugraphitem14;
  JMenuItem vugraphitem5;
  JMenuItem vugraphitem5a;
  JRadioButtonMenuItem grund5tt;
  JRadioButtonMenuItem grund6tt;
  JRadioButtonMenuItem grund6btt;
  // Starts as an empty string rather than null, so its length can be tested and text appended
  // before any error is stored. Appending to null would insert the text "null".
  String errorstr = "";
  Vector nameneinframe;
  Vector moveeingabeframe;
  int maxt;
  File file;
  Vector cpkt;
  int maxseiten;
  Vector transstartv;
  int cpmod;
  JInternalFrame movedialog;
  String username = "";
  String password = "";
  boolean rundmodus;
  PaarErgebnisListe ergli0;
  int drhoch;
  // Stays null until assigned, like the arrays above.
  int[][][] stichdif;
  boolean schweiz;
}
