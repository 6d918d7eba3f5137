import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.text.Collator;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeListener;
import jxl.Sheet;
import jxl.Workbook;

class PaarNamenEin extends JInternalFrame {

    PaarTurnierFenster parent;
    int aktklasse;
    int maxgruppen = 0;
    int maxpaare = 0;
    boolean namenchanged;
    boolean changemodus;
    Vector[] gruppe;
    Vector namen;
    Container contentPane;
    Font f2 = new Font("Arial", Font.PLAIN, 18);
    Font f3 = new Font("Arial", Font.PLAIN, 16);
    AuswahlBox cbox;
    JTextField focusobj = null;
    JTextField focusobja = null;
    ClubDatenNeu4 club;
    FocusManager fmalt;
    KeyboardFocusManager fm;
    int pindex = 0;
    int[] change;
    int[] nampos;
    int maxsp = 1;
    Collator geCollator;
    NameListeNeu2 dummliste;
    int anzpaare = 0;
    PaarField[] nr;
    JTextField[] sp1;
    JTextField[] sp2;
    JTextField[] sp3;
    JTextField[] dbv1;
    JTextField[] dbv2;
    JTextField[] dbv3;
    JTextField[] bemerk;
    JCheckBox[] ebu;
    JInternalFrame helpframe;

    class StatusField extends JPanel {

        Color statcol1 = new Color(210, 255, 255);
        /**
         * A start value of -1 means a new field shows the filled dot until a non-negative mode is
         * set.
         */
        int modus = -1;

        StatusField() {
            setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        }

        /**
         * Only the colour changes here; the current mode, and with it dot or cross, stays as it
         * is.
         */
        public void setStatus(Color col) {
            statcol1 = col;
            repaint();
        }

        public void setStatus(Color col, int mod) {
            statcol1 = col;
            modus=mod;
            repaint();
        }

        /**
         * Only the mode changes here; the last colour set is kept.
         */
        public void setModus(int mod) {
            modus = mod;
            repaint();
        }

        // negative modus paints a filled dot, otherwise a cross
        public void paint(Graphics g) {
            // The panel paints its background and border first, so the mark is drawn on top and is
            // not covered by them.
            super.paint(g);
            g.setColor(statcol1);
            if (modus < 0) {
                // The dot is 8 by 8 pixels, covering x 2 to 9 and y 1 to 8.
                g.fillOval(2, 1, 8, 8);
            } else {
                // The mark uses fixed pixel coordinates and ignores the insets. The cross spans x
                // 1 to 10 and y 1 to 9, so the panel needs at least 11 by 10 pixels to show it
                // whole.
                g.drawLine(2, 1, 10, 9);
                g.drawLine(2, 9, 10, 1);
                // This second pair repeats the cross one pixel to the left, which makes each
                // stroke two pixels wide.
                g.drawLine(1, 1, 9, 9);
                g.drawLine(1, 9, 9, 1);
            }
        }
    }

    StatusField[] sp1stat;
    StatusField[] sp2stat;
    StatusField[] sp3stat;
    KlasseNeu klasse;
    Color col1 = new Color(255, 210, 192);
    Color col2 = new Color(255, 255, 210);
    Color col4 = Color.yellow;
    Color col3 = Color.orange;
    Color selcol1, selcol2;
    Color col5 = new Color(210, 255, 210);
    Color col6 = new Color(255, 210, 210);
    Color col7 = new Color(230, 255, 255);
    Color markcol1 = Color.GREEN.darker();
    Color markcol2 = Color.YELLOW;
    Color markcol3 = Color.ORANGE;
    Color markcol4 = Color.RED;
    SimpleDateFormat df2;
    Vector klasseliste;
    String klassendateiname;
    String namdat;
    String pw = "";
    boolean eingabemodus = true;
    boolean eingabemodusa = true;
    GregorianCalendar heute;
    JScrollPane namenscroll;
    Button bu;
    Color retcol;
    boolean einm;
    int anzsp;
    NameListeNeu2 aktname;
    int aktindex;
    int helpspalte;
    JInternalFrame namenauswahlframe;
    Rangfolge rangfolgeframe;
    boolean vornameflag;
    boolean anredeflag;
    boolean setinternational;
    int altindex;
    int lastnamindex;
    Dimension dim3;
    Vector<Integer> namenist;
    boolean zweim;
    DecimalFormat dezf;
    ChangeListener chl;
    Vector gesamtstand;
    DezimalField tsw;
    DezimalField tfw;
    boolean bemerkungenflag;
    boolean dbvnrflag;
    JLabel beml;
    JLabel dbvnrl1;
    JLabel dbvnrl2;
    JLabel dbvnrl3;
    int dimdif;
    JLabel sp2l;
    JLabel sp3l;
    Vector zusatzfelder;
    JButton nbut;
    boolean[] namenflagstart;
    String mrindex = "";
    JCheckBoxMenuItem bemerkungentt;
    JCheckBoxMenuItem dbvnrtt;
    Vector rn;
    int gesamtmodus = 0;
    String[] titelliste = {"Prof. Dr.", "Dr.", "Prof.", "Dr", "Prof"};
    Vector mnummer = new Vector();
    Vector<Object[]> namvec;
    Vector<Integer> numvec;
    int anzgreffektiv;
    String lf;
    boolean replaceumlaut = true;
    boolean bmkurz = false;
    Workbook workbook;
    Sheet dbv_sheet;
    boolean excelja = false;

}// class PaarNamenEin
