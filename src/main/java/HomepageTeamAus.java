import java.awt.Container;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

class HomepageTeamAus extends JInternalFrame {

    /**
     * This list exposes its DefaultListModel so entries can be added and removed. The cast in
     * getContents holds only while the model set here is not replaced.
     */
    class MutableList extends JList {

        MutableList() {
            super(new DefaultListModel());
        }

        DefaultListModel getContents() {
            return ((DefaultListModel) getModel());
        }
    }
    TeamTurnierFenster turnierfenster;
    Turnier turnier;
    Container contentpane;
    String vortext0, vortext1, vortext2;
    JCheckBox[] cb;
    String lf;
    JComboBox cob0, cob1;
    JRadioButton rbi0, rbi1, rbi2, rbi3;
    JTextField li0;
    Vector<String> homedatei;
    String direct = "";
    Vector<ImageIcon> filelistvec;
    FtpListResult ftplrs = null;
    MutableList filelist;
    String homedirect = "";
    FtpKonto ftpk;
    int retint, sortiermodus;
    JCheckBox aktualisieren;
    boolean[] crosstableok;
    int toolversion;
    Merlin mer;
    String charset;

    HomepageTeamAus(TeamTurnierFenster parent) {
        super("Homepagegenerator - Teamturniere", true, true, true, true);
        turnierfenster = parent;
        turnier = turnierfenster.turnier;
        mer = turnierfenster.mer;
        toolversion = 0;
        charset = mer.dein.charset;
        lf = System.getProperty("line.separator");
        // Version der vorhandenen wz_tooltip.js ermitteln
        try {
            direct = mer.homepageordner;
            if (direct.indexOf("/") == 0) {
                direct = direct.substring(1);
            }
            // A leading slash was removed above so that this path resolves relative to the working
            // directory.
            File filet = new File(direct + "/wz_tooltip.js");
            if (filet.exists()) {
                FileInputStream fileint = new FileInputStream(filet);
                BufferedReader reader = new BufferedReader(new InputStreamReader(fileint));
                String rein = "";
                // If no line carries the marker, reading past the end of the file lands in the
                // catch below and toolversion stays 0.
                do {
                    rein = reader.readLine();
                } while (rein.indexOf("wz_tooltip.js\t v.") < 0);
                int hint = rein.indexOf("v.");
                // This skips "v." and the one character after it, so "wz_tooltip.js\t v. 4.12"
                // leaves "4.12". Only the exact texts 4.12 and 5.31 set a version; anything else
                // keeps 0.
                rein = rein.substring(hint + 3);
                if (rein.equals("4.12")) {
                    toolversion = 1;
                }
                if (rein.equals("5.31")) {
                    toolversion = 2;
                }
            }
        } catch (Exception ex) {
        }

        // This is indexed by class number from 0 to maxKlasse, hence the size of maxKlasse + 1.
        crosstableok = new boolean[turnier.maxKlasse + 1];
        contentpane = getContentPane();
        mer.mainHB.enableHelpKey(contentpane, "tur.homepage", null);
        contentpane.setLayout(new BoxLayout(contentpane, BoxLayout.Y_AXIS));
        contentpane.add(getTitelpane());
        contentpane.add(new JScrollPane(getAnzeigepane()));
        contentpane.add(getButtonpane());
    }

    private JPanel getTitelpane() {
        JPanel p = new JPanel();
        JLabel l1 = new JLabel("Einstellungen Homepagegenerator");
        l1.setFont(l1.getFont().deriveFont(Font.BOLD, 14));
        p.add(l1);
        return p;
    }

    /**
     * Builds the HTML footer block from the settings file chosen by mod. anh holds up to four
     * texts: top, left, right and bottom. For part k, status[k][1] aligns its table and
     * status[k][0] aligns each row, with 0 for left, 1 for center and 2 for right. Any other value
     * adds no align attribute. When anhb is set, horizontal rules frame the block.
     */
    public String getanh(int mod, boolean anhb) {
        String str, tt, topstr, linksstr, rechtsstr, untenstr;
        ObjectInputStream in = null;
        Vector<String> anh = new Vector<String>();
        int help1, help2, help3, help4;
        // These zeros stay in place when reading fails, so every part then defaults to left
        // alignment.
        int[][] status = new int[4][2];
        try {
            // If the file is missing or unreadable, anh stays empty. The result is then only the
            // outer table with no content.
            FileInputStream filein = new FileInputStream("ini/" + mer.datanh[mod]);
            in = new ObjectInputStream(filein);
            status = (int[][]) in.readObject();
            anh = (Vector) in.readObject();
            in.close();
        } catch (IOException | ClassNotFoundException ex) {
        }
        str = "<br><center><table width=90%>" + lf;
        topstr = "";
        // Missing entries become empty strings, and empty parts are skipped below.
        if (anh.size() > 0) {
            topstr = anh.elementAt(0);
        }
        linksstr = "";
        if (anh.size() > 1) {
            linksstr = anh.elementAt(1);
        }
        rechtsstr = "";
        if (anh.size() > 2) {
            rechtsstr = anh.elementAt(2);
        }
        untenstr = "";
        if (anh.size() > 3) {
            untenstr = anh.elementAt(3);
        }
        // The inner table is written only when at least one of the four parts has text.
        if (linksstr.length() > 0 || rechtsstr.length() > 0 || topstr.length() > 0 || untenstr.length() > 0) {
            str += "<tr><td><table width=100% align=center>" + lf;
            if (anhb) {
                str += "<tr><td colspan=2><hr></td></tr>" + lf;
            }
            if (topstr.length() > 0) {
                str += "<tr><td colspan=2><table";
                if (status[0][1] == 0) {
                    str += " align=left";
                }
                if (status[0][1] == 1) {
                    str += " align=center";
                }
                if (status[0][1] == 2) {
                    str += " align=right";
                }
                str += ">" + lf;
                // Each newline-separated line becomes its own row. StringTokenizer drops empty
                // lines, so blank lines in the text produce no rows.
                StringTokenizer to = new StringTokenizer(topstr, "\n");
                help1 = to.countTokens();
                for (int i = 0; i < help1; i++) {
                    tt = to.nextToken();
                    str += "<tr";
                    if (status[0][0] == 0) {
                        str += " align=left";
                    }
                    if (status[0][0] == 1) {
                        str += " align=center";
                    }
                    if (status[0][0] == 2) {
                        str += " align=right";
                    }
                    str += "><td><address>" + tt + "</address></td></tr>" + lf;
                }
                str += "</table></td></tr>" + lf;
            }
            // Left and right share one row. A missing side gets an &nbsp; cell so the row keeps
            // two columns, matching the colspan=2 of the top and bottom rows.
            if (linksstr.length() > 0 || rechtsstr.length() > 0) {
                str += "<tr>";
                if (linksstr.length() > 0) {
                    str += "<td";
                    if (status[1][1] == 0) {
                        str += " align=left";
                    }
                    if (status[1][1] == 1) {
                        str += " align=center";
                    }
                    if (status[1][1] == 2) {
                        str += " align=right";
                    }
                    str += "><table>" + lf;
                    StringTokenizer tl = new StringTokenizer(linksstr, "\n");
                    help2 = tl.countTokens();
                    for (int i = 0; i < help2; i++) {
                        tt = tl.nextToken();
                        str += "<tr";
                        if (status[1][0] == 0) {
                            str += " align=left";
                        }
                        if (status[1][0] == 1) {
                            str += " align=center";
                        }
                        if (status[1][0] == 2) {
                            str += " align=right";
                        }
                        str += "><td><address>" + tt + "</address></td></tr>" + lf;
                    }
                    // The row is left open here and closed after the right-hand cell.
                    str += "</table></td>";
                } else {
                    str += "<td>&nbsp;</td>";
                }
                if (rechtsstr.length() > 0) {
                    str += "<td";
                    if (status[2][1] == 0) {
                        str += " align=left";
                    }
                    if (status[2][1] == 1) {
                        str += " align=center";
                    }
                    if (status[2][1] == 2) {
                        str += " align=right";
                    }
                    str += "><table>" + lf;
                    StringTokenizer tr = new StringTokenizer(rechtsstr, "\n");
                    help3 = tr.countTokens();
                    for (int i = 0; i < help3; i++) {
                        tt = tr.nextToken();
                        str += "<tr";
                        if (status[2][0] == 0) {
                            str += " align=left";
                        }
                        if (status[2][0] == 1) {
                            str += " align=center";
                        }
                        if (status[2][0] == 2) {
                            str += " align=right";
                        }
                        str += "><td><address>" + tt + "</address></td></tr>" + lf;
                    }
                    str += "</table></td></tr>" + lf;
                } else {
                    str += "<td>&nbsp;</td></tr>" + lf;
                }
            }
            if (untenstr.length() > 0) {
                str += "<tr><td colspan=2><table";
                if (status[3][1] == 0) {
                    str += " align=left";
                }
                if (status[3][1] == 1) {
                    str += " align=center";
                }
                if (status[3][1] == 2) {
                    str += " align=right";
                }
                str += ">" + lf;
                StringTokenizer tu = new StringTokenizer(untenstr, "\n");
                help4 = tu.countTokens();
                for (int i = 0; i < help4; i++) {
                    tt = tu.nextToken();
                    str += "<tr";
                    if (status[3][0] == 0) {
                        str += " align=left";
                    }
                    if (status[3][0] == 1) {
                        str += " align=center";
                    }
                    if (status[3][0] == 2) {
                        str += " align=right";
                    }
                    str += "><td><address>" + tt + "</address></td></tr>" + lf;
                }
                str += "</table></td></tr>" + lf;
            }
            if (anhb) {
                str += "<tr><td colspan=2><hr></td></tr>" + lf;
            }
            str += "</table></td></tr>" + lf;
        }

        str += "</table></center>" + lf;
        return str;
    }
}
