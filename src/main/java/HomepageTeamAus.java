/*
 * Builds a Swing settings window that turns a team tournament's classes and rounds into a set of
 * linked HTML pages in the homepage folder. The constructor reads the version of an existing
 * wz_tooltip.js and then stacks a title, a scrollable settings-and-preview panel and a button row.
 * Pressing Save runs speichern. For each class and round it chooses page kinds from the checkbox
 * array cb and from each round's data flags, then hands each page to seite as a lambda. seite
 * renders the page in memory, appends the getanh attachment, writes it in the chosen charset and
 * records its name in homedatei and, when the page has a title, in inhalt. In frame mode the
 * contents and frame pages are built from inhalt afterwards, and the file list is written to
 * export/filelist.merlin for the upload buttons.
 */
import java.awt.Container;
import java.awt.Cursor;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import javax.swing.JOptionPane;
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
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JTextArea;
import javax.swing.ListCellRenderer;

class HomepageTeamAus extends JInternalFrame {

    /**
     * This list exposes its DefaultListModel so entries can be added and removed. The cast in
     * getContents holds only while the model set here is not replaced.
     *
     * A list whose model is the DefaultListModel created here. getContents gives typed access for
     * adding and removing entries.
     */
    static class MutableList extends JList {

        /**
         * The model is fixed at construction, which is what lets getContents cast getModel()
         * without a check.
         */
        MutableList() {
            super(new DefaultListModel());
        }

        DefaultListModel getContents() {
            return ((DefaultListModel) getModel());
        }
    }
    /**
     * Owning tournament window; it supplies the class list, file name, date string and the
     * savehomepage flags that speichern resets and sets.
     */
    TeamTurnierFenster turnierfenster;
    Turnier turnier;
    Container contentpane;
    /**
     * Preview texts shown in the preview panel: tournament name, sample result rows and sample
     * contents entries.
     */
    String vortext0, vortext1, vortext2;
    /**
     * Every option box of the settings panel, addressed by index; speichern reads them by the same
     * indices, so an index must never be reused for another meaning.
     */
    JCheckBox[] cb;
    /**
     * Platform line separator appended after each generated HTML line.
     */
    String lf;
    /**
     * Style sheet (cob0) and script (cob1) choices; the entry " - " means none is linked.
     */
    JComboBox cob0, cob1;
    /**
     * rbi0 and rbi1 place the contents frame right or left; rbi2 and rbi3 sort rounds ascending or
     * descending.
     */
    JRadioButton rbi0, rbi1, rbi2, rbi3;
    /**
     * Prefix for absolute links, used only when cb[20] is selected.
     */
    JTextField li0;
    /**
     * File names written by the last save, with the frame page moved to index 0 in frame mode; the
     * upload button passes this vector on.
     */
    Vector<String> homedatei;
    /**
     * Homepage folder after the leading-slash rule; recomputed on every save so a changed setting
     * takes effect.
     */
    String direct = "";
    Vector<ImageIcon> filelistvec;
    FtpListResult ftplrs = null;
    MutableList filelist;
    String homedirect = "";
    FtpKonto ftpk;
    int retint, sortiermodus;
    JCheckBox aktualisieren;
    boolean[] crosstableok;
    /**
     * One row per titled page: {kind, round (0 for the whole tournament), title, file name};
     * sorted to build the contents page.
     */
    Vector<Object[]> inhalt;
    /**
     * 0 when no known wz_tooltip.js was found, 1 for version 4.12, 2 for 5.31; the radio buttons
     * in the settings panel can change it before saving.
     */
    int toolversion;
    Merlin mer;
    /**
     * Output encoding of every page; starts from the user defaults and follows the combo box in
     * the button row.
     */
    String charset;

    HomepageTeamAus(TeamTurnierFenster parent) {
        super("Homepagegenerator - Teamturniere", true, true, true, true);
        turnierfenster = parent;
        turnier = turnierfenster.turnier;
        mer = turnierfenster.mer;
        toolversion = 0;
        // Copied so the charset combo box can change it for this window without touching the
        // stored default.
        charset = mer.dein.charset;
        lf = System.getProperty("line.separator");
        // Version der vorhandenen wz_tooltip.js ermitteln
        try {
            direct = mer.homepageordner;
            // A leading slash of a folder that does not exist is removed, so that "/homepage"
            // resolves relative to the working directory; an existing absolute folder is kept.
            if (direct.indexOf("/") == 0 && !new File(direct).isDirectory()) {
                direct = direct.substring(1);
            }
            // Looked up in direct, so the check uses the same folder that speichern later writes
            // to.
            File filet = new File(direct + "/wz_tooltip.js");
            if (filet.exists()) {
                // Any exception in this block ends in the empty catch below, leaving toolversion
                // at 0. Reaching the end of the file without the marker line is one such case,
                // because readLine then returns null.
                try (FileInputStream fileint = new FileInputStream(filet);
                        BufferedReader reader = new BufferedReader(new InputStreamReader(fileint))) {
                String rein = "";
                do {
                    rein = reader.readLine();
                } while (rein.indexOf("wz_tooltip.js\t v.") < 0);
                // The first "v." in the marker line is the one after the tab. Skipping it plus one
                // more character turns a line ending in "v. 4.12" into "4.12".
                int hint = rein.indexOf("v.");
                rein = rein.substring(hint + 3);
                // Only the exact strings 4.12 and 5.31 are recognised; any trailing text after the
                // number leaves toolversion at 0.
                if (rein.equals("4.12")) {
                    toolversion = 1;
                }
                if (rein.equals("5.31")) {
                    toolversion = 2;
                }
                }
            }
        } catch (Exception ex) {
        }

        // Sized maxKlasse + 1 so it can be indexed directly by class number.
        crosstableok = new boolean[turnier.maxKlasse + 1];
        contentpane = getContentPane();
        // Help key and help button both point to the topic "tur.homepage".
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
     * Builds the HTML attachment table from the file ini/datanh[mod]. That file holds an int[4][2]
     * of alignments and a vector of up to four texts: top, left, right and bottom. anhb adds a
     * horizontal rule above and below. If the file is missing or unreadable, status stays all zero
     * and the vector stays empty, so only an empty centred outer table is returned.
     */
    public String getanh(int mod, boolean anhb) {
        String str, tt, topstr, linksstr, rechtsstr, untenstr;
        ObjectInputStream in = null;
        Vector<String> anh = new Vector<String>();
        int help1, help2, help3, help4;
        // status[s][1] aligns the inner table of section s and status[s][0] aligns each of its
        // rows; 0 is left, 1 is center, 2 is right, and any other value adds no align attribute.
        int[][] status = new int[4][2];
        try {
            FileInputStream filein = new FileInputStream("ini/" + mer.datanh[mod]);
            try {
                in = new ObjectInputStream(filein);
                status = (int[][]) in.readObject();
                // The two objects must be read in this order because they were written into one
                // object stream. If only the second read fails, the alignments from the file are
                // kept with no texts.
                anh = (Vector) in.readObject();
                in.close();
            } finally {
                filein.close();
            }
        } catch (IOException | ClassNotFoundException ex) {
        }
        // The outer table is always opened and closed, even when all four texts are empty.
        str = "<br><center><table width=90%>" + lf;
        topstr = "";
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
        // The inner table and the rule rows appear only when at least one section has text.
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
                // StringTokenizer treats runs of newlines as one separator, so blank lines in a
                // text produce no empty rows. Example: top "A\nB" with status[0] = {1, 2} gives a
                // table with align=right and two rows with align=center, each holding one line in
                // an address element.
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
                    // Lines are copied into the HTML unchanged.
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
                    // The left cell closes only its td; the row itself is closed by whichever
                    // branch handles the right side.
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
            // The closing rule mirrors the opening one, so both appear together or not at all.
            if (anhb) {
                str += "<tr><td colspan=2><hr></td></tr>" + lf;
            }
            str += "</table></td></tr>" + lf;
        }

        str += "</table></center>" + lf;
        return str;
    }

    /**
     * Builds the button row as HomepageAus does: charset choice, Save, Upload (or the merlinupload
     * launcher when merlinupload.jar is in the working directory), Exit and Help. The upload
     * buttons stay disabled until a save has written something.
     */
    private JPanel getButtonpane() {
        JPanel p = new JPanel();
        Button b = new Button();
        // Folder of the running Java installation's native libraries, used below to locate
        // java.exe for the external upload tool.
        String javaexe = mer.systemprop.getProperty("sun.boot.library.path");
        String merlindir = mer.systemprop.getProperty("user.dir");
        JComboBox chcb = new JComboBox(new String[] {"UTF-8", "iso-8859-1"});
        // A stored charset outside the two presets is added so the combo box can show it as
        // selected.
        if (!charset.equals("UTF-8") && !charset.equals("iso-8859-1")) {
            chcb.addItem(charset);
        }
        // Editable, so any encoding name Java accepts can be typed in; an unknown name makes the
        // OutputStreamWriter in seite fail with an IOException, which is reported per page.
        chcb.setEditable(true);
        chcb.setSelectedItem(charset);
        // Only updates the field; pages already written keep their old encoding until the next
        // save.
        chcb.addActionListener(e -> charset = (String) chcb.getSelectedItem());
        b.sendbutton.setText("Upload");
        b.exportbutton.setText("Upload (Merlinupload starten)");
        b.savebutton.setToolTipText("Dateien erzeugen und speichern");
        b.sendbutton.setToolTipText("erzeugte Dateien uploaden");
        b.exportbutton.setToolTipText("erzeugte Dateien uploaden (mit merlinupload.jar)");
        // Both upload buttons start disabled; they are enabled only after speichern returns true.
        b.sendbutton.setEnabled(false);
        b.exportbutton.setEnabled(false);
        p.add(new JLabel("Zeichensatzcodierung"));
        p.add(chcb);
        p.add(b.savebutton);
        // Exactly one upload button is shown: the launcher when merlinupload.jar lies in the
        // working directory, otherwise the built-in upload.
        p.add(new File(merlindir + "/merlinupload.jar").exists() ? b.exportbutton : b.sendbutton);
        p.add(b.exitbutton);
        p.add(b.helpbutton);
        b.savebutton.addActionListener(e -> {
            if (speichern()) {
                b.sendbutton.setEnabled(true);
                b.exportbutton.setEnabled(true);
            }
        });
        // The upload receives the homedatei vector filled by the most recent save.
        b.sendbutton.addActionListener(e -> new HomepageAus.Upload(this, turnierfenster, homedatei).ftp());
        b.exportbutton.addActionListener(e -> {
            try {
                // Starts merlinupload.jar in a separate Java process, passing the organiser name
                // after a dash as its argument; this window does not wait for that process.
                Runtime.getRuntime().exec(javaexe + "/java.exe -jar " + merlindir + "/merlinupload.jar -\"" + turnier.veranstalter + "\"");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        });
        // Closing the window discards all settings not stored elsewhere.
        b.exitbutton.addActionListener(e -> dispose());
        mer.mainHB.enableHelpOnButton(b.helpbutton, "tur.homepage", null);
        return p;
    }

    /** Writes the body of one page into out. */
    interface Seite {
        void schreibe(BufferedWriter out) throws IOException;
    }

    /**
     * Writes the page name.html into the homepage folder in charset: s fills it, then the
     * attachment datanh[anh] (when anhja) and the closing tags follow. The iso-8859-1 declared by
     * some writers is replaced by charset, so bytes and declaration agree. With aktualisieren an
     * existing file is kept as it is. The name goes into homedatei, and with a titel into the
     * contents list (typ orders the kinds of pages, dg is the round, 0 for the whole tournament).
     */
    private void seite(String name, int typ, int dg, String titel, boolean anhja, int anh, JCheckBox linie, Seite s) {
        // The name is relative to direct, so a page lands in the same folder whose contents the
        // file list later describes.
        File file = new File(direct + "/" + name + ".html");
        try {
            // When "do not overwrite" is selected and the file already exists, nothing is rendered
            // or written. The name is still registered below, so the contents page and upload list
            // include the old file.
            if (!aktualisieren.isSelected() || !file.exists()) {
                // The page is built in a StringWriter first. If s throws, the file on disk is
                // never opened, so an existing page is left as it was.
                StringWriter sw = new StringWriter();
                BufferedWriter out = new BufferedWriter(sw);
                s.schreibe(out);
                if (anhja) {
                    // A null linie means the attachment is drawn without separating rules.
                    out.write(getanh(anh, linie != null && linie.isSelected()));
                }
                out.write("</body></html>");
                out.flush();
                try (FileOutputStream fos = new FileOutputStream(file);
                        Writer fw = new OutputStreamWriter(fos, charset)) {
                    // The replace must come before the bytes are encoded, so a page written with a
                    // declared iso-8859-1 header ends up declaring the charset it is actually
                    // stored in.
                    fw.write(sw.toString().replace("charset=iso-8859-1", "charset=" + charset));
                    fw.close();
                }
            }
            // Runs only when no IOException was thrown above, so a failed page appears neither in
            // homedatei nor in the contents.
            homedatei.add(file.getName());
            if (titel != null) {
                inhalt.add(new Object[] {typ, dg, titel, file.getName()});
            }
        } catch (IOException ex) {
            // Failures are only printed; speichern carries on with the next page and still returns
            // true.
            System.err.println(file + ": " + ex.getMessage());
        }
    }

    /** Highest round of akl whose team results (team) or pair results are listed, 0 if none. */
    private int letzte(KlasseNeu3 akl, boolean team) {
        int last = 0;
        // Rounds are stored from index 1, so element 0 of the round vectors is never read here.
        for (int dg = 1; dg <= akl.durchgaenge; dg++) {
            Object d = team ? akl.teamdurchgang.elementAt(dg) : akl.paardurchgang.elementAt(dg);
            // Keeps the highest listed round, not the first unlisted gap. With four rounds listed
            // in rounds 1 and 3 it returns 3, and with none listed it returns 0.
            if (d != null && (team ? ((TeamDurchgangNeu6) d).listestat : ((PaarDurchgangNeu5) d).listestat)) {
                last = dg;
            }
        }
        return last;
    }

    /**
     * One result list for classes von to bis: each class with its last listed round, as final
     * result (mode 2) or intermediate result (mode 1). The head comes from the first such class.
     */
    private void ergebnisliste(BufferedWriter out, int von, int bis, int hei) throws IOException {
        boolean kopf = true;
        for (int kl = von; kl <= bis; kl++) {
            // The class vector starts at minKlasse, so class kl sits at index kl - minKlasse.
            KlasseNeu3 akl = turnierfenster.klasse.elementAt(kl - turnier.minKlasse);
            int last = letzte(akl, true);
            if (last > 0) {
                // Mode 2, the final result, applies only when the last listed round is the class's
                // last round. Example: four rounds with round 3 as the last listed give mode 1 for
                // round 3.
                TeamErgebnisListe el = new TeamErgebnisListe(turnierfenster, last == akl.durchgaenge ? 2 : 1, kl, last);
                el.charset = charset;
                // Only the first class with a listed round writes the page head and table head;
                // later classes append their rows to the same table.
                if (kopf) {
                    el.writeheader(out, hei, 0);
                    el.writetabkopf(out, 1);
                    kopf = false;
                }
                el.writetabelle2(out);
                el.dispose();
            }
        }
        // Closes the table opened by the head writer; if no class in the range has a listed round,
        // only these closing tags are written.
        out.write("</table></center></p>" + lf);
    }

    /** Butler list of class kl (PaarErgebnisListe) in mode mod up to round dg; kopfdg as in HomepageAus. */
    private void butler(BufferedWriter out, int kl, int mod, int dg, int kopfdg) throws IOException {
        // The list writer is created per call and disposed after writing, so no state carries over
        // between butler pages.
        PaarErgebnisListe pl = new PaarErgebnisListe(turnierfenster, mod, kl, dg);
        pl.charset = charset;
        // Always uses header flags 257, whether or not frame mode is on.
        pl.writeheader(out, 257, kopfdg);
        out.write("<center><table>" + lf);
        pl.writetabelle3(out);
        out.write("</table></center>" + lf);
        pl.dispose();
    }

    /** HTML head of the contents, frame and title pages with the chosen style sheet and script. */
    private String kopf(String zusatz, boolean body) {
        // Title, content-type and generator meta tags; the content-type already names the chosen
        // charset, so the replace in seite leaves it as it is.
        String str = "<html><head><title>" + turnier.name + " vom " + turnierfenster.datumstring + "</title>" + lf
            + "<meta http-equiv=\"content-type\" content=\"text/html; charset=" + charset + "\">" + lf
            + "<meta name=\"generator\" content=\"Merlin V" + mer.versiona + "." + mer.versionb + "\">" + lf;
        // " - " is the placeholder entry meaning no style sheet is linked.
        if (!cob0.getSelectedItem().equals(" - ")) {
            str += "<link rel=\"stylesheet\" type=\"text/css\" href=\"" + cob0.getSelectedItem() + "\">" + lf;
        }
        if (!cob1.getSelectedItem().equals(" - ")) {
            str += "<script language=\"JavaScript\" src=\"" + cob1.getSelectedItem() + "\" type=\"text/javascript\"></script>" + lf;
        }
        // zusatz goes inside the head; the contents and title pages use it to set the base target.
        str += zusatz + "</head>" + lf;
        // The frame page passes false because a frameset page must not open a body before its
        // frameset.
        if (body) {
            // The background colour is stored without the leading #; empty settings add no
            // attribute.
            str += "<body" + (mer.hintergrundfarbe.equals("") ? "" : " bgcolor=\"#" + mer.hintergrundfarbe + "\"")
                + (mer.hintergrundbild.equals("") ? "" : " background=\"" + mer.hintergrundbild + "\" bgproperties=\"fixed\"") + ">" + lf;
        }
        return str;
    }

    /**
     * Save: writes the selected pages into the homepage folder (leading "/" removed, as in
     * HomepageAus) under yy_MM_dd_extension plus _teil, _erg, _ein, _but, _bdz and _vert, with _k
     * for the class and _d for the round where there are several. With cb[1] the contents page
     * _inhalt and the frame page yy_MM_dd_extension.html are added. The names go to homedatei and
     * export/filelist.merlin. Returns false when no page kind is selected.
     */
    private boolean speichern() {
        // Only these seven boxes are page kinds. With none selected nothing is written, no file
        // list is produced and the upload buttons stay disabled.
        if (!(cb[2].isSelected() || cb[3].isSelected() || cb[24].isSelected() || cb[4].isSelected() || cb[5].isSelected()
            || cb[6].isSelected() || cb[7].isSelected())) {
            return false;
        }
        contentpane.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // All flags are cleared first, so after the save only the kinds written this time are
        // marked.
        for (int i = 0; i < turnierfenster.savehomepage.length; i++) {
            turnierfenster.savehomepage[i] = false;
        }
        // Both lists start fresh on every save, so names from an earlier save never reach the
        // upload.
        homedatei = new Vector<String>();
        inhalt = new Vector<Object[]>();
        SimpleDateFormat formatter = new SimpleDateFormat("yy_MM_dd");
        // Everything after the last dot of the tournament file name; a name without a dot is used
        // whole, because lastIndexOf returns -1 and the substring then starts at 0.
        String extension = turnierfenster.dateiname.substring(turnierfenster.dateiname.lastIndexOf(".") + 1);
        // The tournament date as yy_MM_dd, an underscore and the lower-case extension; every page
        // name starts with this prefix.
        String dateistr = formatter.format(turnier.datum) + "_" + extension.toLowerCase();
        direct = mer.homepageordner;
        if (direct.indexOf("/") == 0 && !new File(direct).isDirectory()) {
            direct = direct.substring(1);
        }
        // The result of mkdirs is not checked; if the folder cannot be created, each page reports
        // its own IOException in seite.
        new File(direct).mkdirs();
        boolean rahmen = cb[1].isSelected();
        // writeheader flags and attachment as in HomepageAus: "Home 2" inside the frame, else "Homepage"
        int hei = rahmen ? 257 : 1;
        int anh = rahmen ? 3 : 1;
        // With several classes, page names gain _k plus the class number and titles gain the class
        // name.
        boolean mehrkl = turnier.maxKlasse > turnier.minKlasse;
        String ergdatei = null;
        // One combined result list is written when cb[53] asks for it or when there is only one
        // class. Outside frame mode it takes the bare prefix as its name, because no frame page
        // claims that name.
        if (cb[3].isSelected() && (cb[53].isSelected() || !mehrkl)) {
            ergdatei = rahmen ? dateistr + "_erg" : dateistr;
            seite(ergdatei, 1, 0, "Ergebnisliste", cb[9].isSelected(), anh, cb[15],
                out -> ergebnisliste(out, turnier.minKlasse, turnier.maxKlasse, hei));
            turnierfenster.savehomepage[1] = true;
        }
        for (int kl = turnier.minKlasse; kl <= turnier.maxKlasse; kl++) {
            final int k = kl;
            KlasseNeu3 akl = turnierfenster.klasse.elementAt(kl - turnier.minKlasse);
            // Example: class 2 of several gives "_k2"; with a single class the part is empty.
            String kstr = mehrkl ? "_k" + kl : "";
            String kname = mehrkl ? akl.bezeichnung + " " : "";
            if (cb[2].isSelected()) {
                seite(dateistr + "_teil" + kstr, 0, 0, kname + "Teilnehmer", cb[8].isSelected(), anh, cb[14], out -> {
                    // Participant list flags 17, or 17 | 256 = 273 in frame mode.
                    TeamNamenAus tn = new TeamNamenAus(turnierfenster, rahmen ? 17 | 256 : 17, k);
                    tn.speicherhtml(out);
                    tn.dispose();
                });
                turnierfenster.savehomepage[0] = true;
            }
            // Per-class result lists replace the combined one only when there are several classes;
            // classes without a listed round get no page.
            if (cb[3].isSelected() && !cb[53].isSelected() && mehrkl && letzte(akl, true) > 0) {
                seite(dateistr + "_erg" + kstr, 1, 0, kname + "Ergebnisliste", cb[9].isSelected(), anh, cb[15],
                    out -> ergebnisliste(out, k, k, hei));
                turnierfenster.savehomepage[1] = true;
            }
            // Highest round with a listed pair result; 0 means no class-wide butler page.
            int lastbut = letzte(akl, false);
            // The class-wide butler page exists only with more than one round. Example: five
            // rounds with round 3 as the last listed give mode 1 up to round 3 with head round -3;
            // when round 5 is listed, mode 2 with head round 0.
            if (cb[5].isSelected() && akl.durchgaenge > 1 && lastbut > 0) {
                seite(dateistr + "_but" + kstr, 3, 0, kname + "Butlerwertung", cb[11].isSelected(), anh, cb[17],
                    out -> butler(out, k, lastbut == akl.durchgaenge ? 2 : 1, lastbut, lastbut == akl.durchgaenge ? 0 : -lastbut));
                turnierfenster.savehomepage[3] = true;
            }
            // Each round of the class may add up to five pages: round result, single results,
            // round butler, board sheets and distributions.
            for (int dg = 1; dg <= akl.durchgaenge; dg++) {
                final int d = dg;
                // The team round is used without a null check, unlike the pair round below.
                TeamDurchgangNeu6 tan = (TeamDurchgangNeu6) akl.teamdurchgang.elementAt(dg);
                PaarDurchgangNeu5 pan = (PaarDurchgangNeu5) akl.paardurchgang.elementAt(dg);
                // Example: class 2, round 3 of several, gives "_k2_d3"; one class with one round
                // gives an empty suffix.
                String dstr = kstr + (akl.durchgaenge > 1 ? "_d" + dg : "");
                String dname = kname + (akl.durchgaenge > 1 ? "Runde " + dg + " " : "");
                // Round result lists in mode 0 exist only with several rounds, since a single
                // round is already covered by the overall result list.
                if (cb[24].isSelected() && tan.listestat && akl.durchgaenge > 1) {
                    seite(dateistr + "_erg" + dstr, 2, dg, dname + "Ergebnis", cb[25].isSelected(), anh, cb[26], out -> {
                        TeamErgebnisListe el = new TeamErgebnisListe(turnierfenster, 0, k, d);
                        el.charset = charset;
                        el.writeheader(out, 257, d);
                        el.writetabkopf(out, 1);
                        el.writetabelle2(out);
                        out.write("</table></center></p>" + lf);
                        el.dispose();
                    });
                }
                if (cb[4].isSelected() && tan.listestat) {
                    // Single-results pages are filed under kind 2 with the round result lists, so
                    // both sort together in the contents.
                    seite(dateistr + "_ein" + dstr, 2, dg, dname + "Einzelergebnisse", cb[10].isSelected(), anh, cb[16], out -> {
                        // printhtml writes single bytes through a DataOutputStream
                        KampfErgebnisAus ka = new KampfErgebnisAus(turnierfenster, k, d);
                        ByteArrayOutputStream bs = new ByteArrayOutputStream();
                        ka.printhtml(new DataOutputStream(bs));
                        // ISO-8859-1 maps each byte 0 to 255 onto the char with the same value, so
                        // the bytes printhtml wrote pass unchanged into the page text, which seite
                        // then encodes in charset.
                        out.write(bs.toString("ISO-8859-1"));
                        ka.dispose();
                    });
                }
                // A per-round butler page is written for a one-round class (mode 2, head round 0)
                // or when cb[52] asks for round results (mode 0, head round d). A one-round class
                // gets only this page, because the class-wide page needs more than one round.
                if (cb[5].isSelected() && pan != null && pan.listestat && (akl.durchgaenge == 1 || cb[52].isSelected())) {
                    seite(dateistr + "_but" + dstr, 3, dg, dname + "Butlerwertung", cb[11].isSelected(), anh, cb[17],
                        out -> butler(out, k, akl.durchgaenge == 1 ? 2 : 0, d, akl.durchgaenge == 1 ? 0 : d));
                    turnierfenster.savehomepage[3] = true;
                }
                // Board sheets need a pair round with boards that is either scored or has a listed
                // team result.
                if (cb[6].isSelected() && pan != null && (pan.scoreeinstat || tan.listestat) && pan.boards.size() > 0) {
                    String name = dateistr + "_bdz" + dstr;
                    // With player names (cb[37]) the attachment file is 4 instead of 3, and either
                    // box switches the attachment on.
                    seite(name, 4, dg, dname + "Boardzettel", cb[12].isSelected() || cb[37].isSelected(), cb[37].isSelected() ? 4 : 3, cb[18], out -> {
                        BoardsAus ba = new BoardsAus(turnierfenster, d, k);
                        ba.charset = charset;
                        ba.bdnotkomplett = false;
                        // Covers every board of the round from 1 to the board count; seiten[0] and
                        // seiten[1] hold the same range.
                        ba.firstbd = 1;
                        ba.lastbd = ba.durchgang.boards.size();
                        ba.seiten[0] = 1;
                        ba.seiten[1] = ba.lastbd;
                        ba.seiten[2] = 2;
                        ba.seiten[3] = 2;
                        ba.printkontrakt = cb[35].isSelected();
                        ba.saveverteil = cb[51].isSelected();
                        // The double-dummy table is shown only when the option is on, the round is
                        // marked for it and analysis data exists.
                        ba.showdd = cb[66].isSelected() && ba.durchgang.doubledummy == 1 && ba.doubledummy != null;
                        // Bit 1 for player-name tooltips and bit 2 for rounded corners; both
                        // selected give 3.
                        ba.showtool = (cb[38].isSelected() ? 1 : 0) | (cb[39].isSelected() ? 2 : 0);
                        ba.toolversion = toolversion;
                        // The writer receives its own file name, so it can refer to the page it is
                        // writing.
                        ba.speicherbd(out, rahmen ? 257 : 256, name + ".html");
                        ba.dispose();
                    });
                    turnierfenster.savehomepage[2] = true;
                }
                // Unlike the other pages, the distribution name always carries _k and _d. Example:
                // one class and one round give "_vert_k1_d1".
                if (cb[7].isSelected() && tan.boardnr != 0) {
                    seite(dateistr + "_vert_k" + kl + "_d" + dg, 5, dg, dname + "Verteilungen", cb[13].isSelected(), anh, cb[19], out -> {
                        HandGenerator hg = new HandGenerator(turnierfenster, 0, 1, 0, false, d, k);
                        hg.modus4 = cb[65].isSelected();
                        hg.printhtml(out, 0);
                        hg.dispose();
                    });
                    turnierfenster.savehomepage[5] = true;
                }
            }
        }
        // The contents and frame pages exist only in frame mode, and only when at least one titled
        // page was registered, so inhalt.elementAt(0) below always has an element.
        if (rahmen && inhalt.size() > 0) {
            // contents in round order (ascending or descending, whole-tournament pages first) or by kind
            sortiermodus = cb[29].isSelected() ? 0 : 1;
            int rf = rbi3.isSelected() ? -1 : 1;
            // Whole-tournament pages (round 0) map to Integer.MIN_VALUE and stay first in both
            // directions. With rbi3 selected, rounds 1, 2 and 3 get keys -1, -2 and -3 and appear
            // as 3, 2, 1.
            Comparator<Object[]> nachdg = Comparator.comparingInt(a -> (Integer) a[1] == 0 ? Integer.MIN_VALUE : rf * (Integer) a[1]);
            Comparator<Object[]> nachtyp = Comparator.comparingInt(a -> (Integer) a[0]);
            // List.sort is stable, so entries with equal keys keep their insertion order, which is
            // class order.
            inhalt.sort(sortiermodus == 0 ? nachdg.thenComparing(nachtyp) : nachtyp.thenComparing(nachdg));
            String linkstr = cb[20].isSelected() ? li0.getText() : "";
            // The page first shown in the display frame: the combined result list when one was
            // written, otherwise the first contents entry after sorting.
            String erste = linkstr + (ergdatei != null ? ergdatei + ".html" : (String) inhalt.elementAt(0)[3]);
            int breite = 100;
            for (Object[] ob : inhalt) {
                // 7 pixels per title character plus 30, at least 100. Example: "Runde 3
                // Einzelergebnisse" has 24 characters and gives 7 * 24 + 30 = 198.
                breite = Math.max(breite, 7 * ((String) ob[2]).length() + 30);
            }
            // Copied into an effectively final variable so the lambda below can read it.
            int framebreite = breite;
            // A null title keeps the contents page out of inhalt, so it does not list itself.
            seite(dateistr + "_inhalt", 0, 0, null, false, 0, null, out -> {
                // The base target makes every link open in the display frame named anzeige2.
                out.write(kopf("<base target=\"anzeige2\">" + lf, true) + "<table>" + lf);
                for (Object[] ob : inhalt) {
                    out.write("<tr><td><a href=\"" + linkstr + ob[3] + "\">" + ob[2] + "</a></td></tr>" + lf);
                }
                out.write("</table>" + lf);
            });
            // Its own title page is written only when the tournament name is a heading (cb[27])
            // and a separate file is requested (cb[28]); otherwise the frame refers to titel.html.
            if (cb[27].isSelected() && cb[28].isSelected()) {
                seite(dateistr + "_h_titel", 0, 0, null, false, 0, null, out -> out.write(kopf("<base target=\"anzeige2\">" + lf, true)
                    + "<center><i>" + turnier.name + " vom " + turnierfenster.datumstring + "</i></center>" + lf));
            }
            // The frame page takes the bare prefix as its name; its attachment is file 2,
            // controlled by cb[21] and cb[22].
            seite(dateistr, 0, 0, null, cb[21].isSelected(), 2, cb[22], out -> {
                out.write(kopf("", false));
                // An outer frameset with a 55-pixel title row wraps the inner one when the
                // tournament name is shown as a heading.
                if (cb[27].isSelected()) {
                    out.write("<frameset rows=\"55,*\" border=0>" + lf + "<frame src=\""
                        + (cb[28].isSelected() ? linkstr + dateistr + "_h_titel.html" : "titel.html")
                        + "\" name=\"kopf1\" marginwidth=\"0\" marginheight=\"0\" scrolling=\"no\">" + lf);
                }
                String anz = "<frame src=\"" + erste + "\" name=\"anzeige2\" marginwidth=\"0\" marginheight=\"2\">" + lf;
                String inh = "<frame src=\"" + linkstr + dateistr + "_inhalt.html\" name=\"inhalt2\" marginwidth=\"0\" marginheight=\"0\">" + lf;
                // With the contents on the left (rbi1) the contents frame comes first at
                // framebreite pixels; otherwise the display frame comes first and the contents
                // column is on the right.
                out.write(rbi1.isSelected() ? "<frameset cols=\"" + framebreite + ",*\" border=0>" + lf + inh + anz
                    : "<frameset cols=\"*," + framebreite + "\" border=0>" + lf + anz + inh);
                // Closes the inner frameset, and the outer one when it was opened. The trailing
                // body tag lets the attachment and closing tags that seite appends follow in a
                // body.
                out.write("</frameset>" + lf + (cb[27].isSelected() ? "</frameset>" + lf : "") + "<body>");
            });
            // the frame page leads homedatei, filelist.merlin names element 0 as the main file
            if (homedatei.remove(dateistr + ".html")) {
                homedatei.add(0, dateistr + ".html");
            }
        }
        contentpane.setCursor(Cursor.getDefaultCursor());
        // The count includes pages kept unchanged by "do not overwrite".
        JOptionPane.showMessageDialog(this, homedatei.size() + " Dateien im Verzeichnis \n" + new File(direct).getAbsolutePath() + "\ngespeichert.");
        try {
            new File("export").mkdirs();
            // Layout of the file list: folder, tournament name, main file (empty when nothing was
            // registered), tournament date and the name vector. Readers must read the fields in
            // exactly this order.
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream("export/filelist.merlin"));
            out.writeUTF(direct);
            out.writeUTF(turnier.name);
            out.writeUTF(homedatei.size() > 0 ? homedatei.elementAt(0) : "");
            out.writeObject(turnier.datum);
            out.writeObject(homedatei);
            out.close();
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(this, "Die Dateiliste export/filelist.merlin konnte nicht geschrieben werden:\n" + ex.getMessage());
        }
        // Returns true once any page kind was selected, even when single pages failed, so the
        // upload buttons become active.
        return true;
    }

    /**
     * Builds the settings panel with the preview beside it. It creates all 68 option boxes with
     * defaults drawn from the user settings, the files present in the homepage folder and the data
     * found in the tournament's rounds. It wires listeners that keep dependent boxes and the
     * preview in step.
     */
    private JPanel getAnzeigepane()
        {
        boolean kontraktmoeglich=false;
        Font f1=new Font("Arial",Font.PLAIN,12);
        Font f2=new Font("Arial",Font.BOLD,12);
        // stop at the first round whose boards allow printing the contract
        for(int i=turnier.minKlasse;i<=turnier.maxKlasse;i++)
            {
            KlasseNeu3 kln=turnierfenster.klasse.elementAt(i-turnier.minKlasse);
            for(int j=0;j<kln.durchgaenge;j++)
                if(kln.paardurchgang.elementAt(j+1)!=null && ((PaarDurchgangNeu3)kln.paardurchgang.elementAt(j+1)).boards.size()>0)
                    {
                    // The board writer is built here only to read its printkontrakt default.
                    BoardsAus ergli=new BoardsAus(turnierfenster,j+1,i);
                    if(ergli.printkontrakt)
                        {
                        kontraktmoeglich=true;i=turnier.maxKlasse+1;j=kln.durchgaenge;
                        }
                    }
            }

        JPanel p=new JPanel();
        vortext0=turnier.name;
        String vortext3="Ergebnisse";
        // sample result list for the preview panel
        vortext1="\n  Platz  Prozent    MP    Name  \n"+
                   "     1  60,30  364,2  Hans - Muster  \n"+
                   "     2  57,23  342,9  Hans - Muster  \n"+
                   "     3  55,00  331,1  Hans - Muster  \n"+
                   "     4  55,00  331,1  Hans - Muster  \n"+
                   "     5  55,00  331,1  Hans - Muster  \n"+
                   "     6  55,00  331,2  Hans - Muster  \n"+
                   "     6  55,00  331,2  Hans - Muster  \n"+
                   "     6  55,00  331,2  Hans - Muster  \n"+
                   "     6  55,00  331,2  Hans - Muster  ";
        vortext1+="\n     1  60,30  364,2  Hans - Muster  \n"+
                   "     2  57,23  342,9  Hans - Muster  \n"+
                   "     3  55,00  331,1  Hans - Muster  \n"+
                   "     4  55,00  331,1  Hans - Muster  \n"+
                   "     5  55,00  331,1  Hans - Muster  \n"+
                   "     6  55,00  331,2  Hans - Muster  \n"+
                   "     6  55,00  331,2  Hans - Muster  \n"+
                   "     6  55,00  331,2  Hans - Muster  \n"+
                   "     6  55,00  331,2  Hans - Muster  ";
        vortext1+="\n     1  60,30  364,2  Hans - Muster  \n"+
                   "     2  57,23  342,9  Hans - Muster  \n"+
                   "     3  55,00  331,1  Hans - Muster  \n"+
                   "     4  55,00  331,1  Hans - Muster  \n"+
                   "     5  55,00  331,1  Hans - Muster  \n"+
                   "     6  55,00  331,2  Hans - Muster  \n"+
                   "     6  55,00  331,2  Hans - Muster  \n"+
                   "     6  55,00  331,2  Hans - Muster  \n"+
                   "     6  55,00  331,2  Hans - Muster  ";
        vortext1+="\n     1  60,30  364,2  Hans - Muster  \n"+
                   "     2  57,23  342,9  Hans - Muster  \n"+
                   "     3  55,00  331,1  Hans - Muster  \n"+
                   "     4  55,00  331,1  Hans - Muster  \n"+
                   "     5  55,00  331,1  Hans - Muster  \n"+
                   "     6  55,00  331,2  Hans - Muster  \n"+
                   "     6  55,00  331,2  Hans - Muster  \n"+
                   "     6  55,00  331,2  Hans - Muster  \n"+
                   "     6  55,00  331,2  Hans - Muster  ";
        vortext2="\n\n Ergebnisliste  \n Butlerwertung  \n Einzelergebnisse  \n Verteilungen  ";
        // Every index from 0 to 67 is filled below before the font loops run; those loops would
        // fail on an unfilled slot.
        cb=new JCheckBox[68];
        JPanel p1=new JPanel();
        JPanel p1c=new JPanel();
        JPanel p1a=new JPanel();
        JPanel p1b=new JPanel();
        // Defaults for headings and contents come from the stored display settings.
        cb[0]=new JCheckBox("Seitenüberschriften (Einzelseiten)",mer.dein.dateianzeige[3]);
        cb[27]=new JCheckBox("Turniername als Haupt-Überschrift",mer.dein.dateianzeige[1]);
        cb[1]=new JCheckBox("Inhaltsverzeichnis",mer.dein.dateianzeige[0]);
      	rbi0=new JRadioButton("Rechts",mer.dein.inhseite==0);
      	rbi1=new JRadioButton("Links",mer.dein.inhseite==1);
       	rbi0.setFont(f1);rbi1.setFont(f1);
        // Absolute addresses start unselected; the box is added to the panel only under the
        // licence condition further down.
        cb[20]=new JCheckBox("\"absolute\" Adressen: ",false);
        cb[21]=new JCheckBox("+ Dateianhang \"frame\"",true);
        cb[22]=new JCheckBox("+ Mit Linie trennen",false);
        cb[23]=new JCheckBox("\"Untertitel\"-Datei erstellen",mer.dein.dateianzeige[4]);
        cb[28]=new JCheckBox("\"Überschrift\"-Datei erstellen",mer.dein.dateianzeige[2]);
        cb[29]=new JCheckBox("Sortierung nach Durchgängen",true);
        cb[30]=new JCheckBox("Sortierung nach \"Ausgabeart\"");
        cb[53]=new JCheckBox("eine Datei für alle Klassen",true);
        cb[54]=new JCheckBox("Links auf Klassen einfügen",true);
        rbi2=new JRadioButton("Durchgänge in \"aufsteigender\" Reihenfolge");
      	rbi3=new JRadioButton("Durchgänge in \"absteigender\" Reihenfolge",true);
      	rbi2.setFont(f1);rbi3.setFont(f1);
        cb[31]=new JCheckBox("+ Ausgabe Clubpunkte",true);
        // Putting check boxes into a ButtonGroup makes cb[29] and cb[30] act like radio buttons.
        ButtonGroup bgtit=new ButtonGroup();
        bgtit.add(cb[29]);
        bgtit.add(cb[30]);
        ButtonGroup rgtit=new ButtonGroup();
        rgtit.add(rbi2);
        rgtit.add(rbi3);
        cb[0].setToolTipText("<html>\"Titel\" der einzelnen Seiten in eigenem Frame darstellen</html>");
        cb[27].setToolTipText("Die Turnierbezeichnung als Überschrift ausgeben");
        cb[28].setToolTipText("<html>Angewählt: Für die Turnierbezeichnung eine eigene Datei erzeugen<br>"+
                           "Nicht angewählt: Die Datei titel.html wird zur Anzeige der Turnierbezeichnung benutzt (Setzten der Turnierbezeichnung mit der JavaScript-Funktion gethaupt())</html>");
        cb[23].setToolTipText("<html>Angewählt: Für die \"Titel\" der einzelnen Seiten eine eigene Datei erzeugen<br>"+
                           "Nicht angewählt: Für die Seitenüberschriften wird die Datei frame_titel.html benutzt. <br>"+
                           "<font color=red> Das Setzten der Titel erfolgt in beiden Fällen mit in die Einzelseiten einzubindender JavaScript-Funktion (z.B. setlinks())</font> </html>");
        // Starting value for the absolute link prefix, built from the configured homepage name.
        li0=new JTextField("http://"+mer.homepagename+"/",20);
        ButtonGroup bg=new ButtonGroup();
       	bg.add(rbi0);bg.add(rbi1);
        cb[58]=new JCheckBox("Teamhistory (Ergebnisse je Runde)",true);
        cb[59]=new JCheckBox("+ Links (Boardergebnisse)",false);
        // Tooltip options start selected only when wz_tooltip.js is in the configured homepage
        // folder; this check uses mer.homepageordner directly, without the leading-slash rule.
        cb[60]=new JCheckBox("+ ToolTips (Spielernamen)",(new File(mer.homepageordner+"/wz_tooltip.js")).exists());
        cb[2]=new JCheckBox("Teilnehmerliste",false);
        cb[3]=new JCheckBox("Ergebnisliste",true);
        cb[67]=new JCheckBox("+ Bemerkungen",false);
        cb[24]=new JCheckBox("Ergebnisliste (Durchgänge)",false);
        cb[4]=new JCheckBox("Einzelergebnisse (Kämpfe)",true);
        cb[57]=new JCheckBox("\"Splitscores\" in 2 Zeilen",true);
        cb[32]=new JCheckBox("+ Cross-Table (Einzelergebnisse)",true);
        cb[64]=new JCheckBox("+ Ergebnisübersicht",true);
        cb[5]=new JCheckBox("Butlerwertung",true);
        cb[52]=new JCheckBox("+ Durchgangsergebnisse",true);
        cb[33]=new JCheckBox("Boardergebnisse (je Kampf)",false);
        cb[40]=new JCheckBox("+ Links (Boardzettel)",false);
        cb[42]=new JCheckBox("+ Links (Boardergebnisse)",false);
        cb[45]=new JCheckBox("+ Links (Boardergebnisse)",false);
        cb[55]=new JCheckBox("Gewichte als ToolTips",(new File(mer.homepageordner+"/wz_tooltip.js")).exists());
        cb[6]=new JCheckBox("Boardzettel",true);
        cb[34]=new JCheckBox("+ Anhang (\"Home 2\")",true);
        cb[35]=new JCheckBox("+ Ausgabe Kontrakt",kontraktmoeglich);
        cb[56]=new JCheckBox("Gewichte als ToolTips",(new File(mer.homepageordner+"/wz_tooltip.js")).exists());
        cb[36]=new JCheckBox("+ Ausgabe Spielernamen",false);
        cb[38]=new JCheckBox("+ ToolTips (Spielernamen)",(new File(mer.homepageordner+"/wz_tooltip.js")).exists());
        cb[39]=new JCheckBox("abgerundete Ecken",(new File(mer.homepageordner+"/tip_balloon.js")).exists());
        cb[37]=new JCheckBox("+ Dateianhang \"Boardzettel\"",true);
        cb[7]=new JCheckBox("Verteilungen",true);
        cb[65]=new JCheckBox("+ Optimaler Kontrakt",true);
        cb[66]=new JCheckBox("+ Double Dummy Analyse",true);
        cb[46]=new JCheckBox("+ ToolTips (Spielernamen)",(new File(mer.homepageordner+"/wz_tooltip.js")).exists());
        cb[47]=new JCheckBox("abgerundete Ecken",(new File(mer.homepageordner+"/tip_balloon.js")).exists());
        cb[48]=new JCheckBox("+ ToolTips (Spielernamen)",(new File(mer.homepageordner+"/wz_tooltip.js")).exists());
        cb[49]=new JCheckBox("abgerundete Ecken",(new File(mer.homepageordner+"/tip_balloon.js")).exists());
        cb[50]=new JCheckBox("eine Datei je Board",true);
        cb[51]=new JCheckBox("+ Anzeige Verteilungen",true);
        cb[8]=new JCheckBox("+ Anhang (\"Home 2\")",true);
        cb[9]=new JCheckBox("+ Anhang (\"Home 2\")",true);
        cb[10]=new JCheckBox("+ Anhang (\"Home 2\")",true);
        cb[11]=new JCheckBox("+ Anhang (\"Home 2\")",true);
        cb[12]=new JCheckBox("+ Anhang (\"Home 2\")",false);
        cb[13]=new JCheckBox("+ Anhang (\"Home 2\")",true);
        cb[25]=new JCheckBox("+ Anhang (\"Home 2\")",true);
        cb[43]=new JCheckBox("+ Anhang (\"Home 2\")",true);
        // Starts disabled; the cb[36] listener enables it again when player names are switched
        // off.
        cb[12].setEnabled(false);
        cb[41]=new JCheckBox("+ Mit Linie trennen",true);
        cb[44]=new JCheckBox("+ Mit Linie trennen",true);
        cb[14]=new JCheckBox("+ Mit Linie trennen",true);
        cb[15]=new JCheckBox("+ Mit Linie trennen",true);
        cb[16]=new JCheckBox("+ Mit Linie trennen",true);
        cb[17]=new JCheckBox("+ Mit Linie trennen",true);
        cb[18]=new JCheckBox("+ Mit Linie trennen",true);
        cb[19]=new JCheckBox("+ Mit Linie trennen",true);
        cb[26]=new JCheckBox("+ Mit Linie trennen",true);
        cb[61]=new JCheckBox("+ Anhang (\"Home 2\")",true);
        cb[62]=new JCheckBox("+ Mit Linie trennen",true);
        cb[63]=new JCheckBox("incl. Sandkasten",true);
        // Boxes 2 to 7, the page kinds, are bold and the rest plain; the four set afterwards are
        // bold section headings.
        for(int ii=0;ii<2;ii++)
            cb[ii].setFont(f1);
        for(int ii=2;ii<8;ii++)
            cb[ii].setFont(f2);
        for(int ii=8;ii<68;ii++)
            cb[ii].setFont(f1);
        cb[24].setFont(f2);
        cb[32].setFont(f2);
        cb[33].setFont(f2);
        cb[58].setFont(f2);
        GridBagLayout       gridbag = new GridBagLayout();
        GridBagConstraints  c = new GridBagConstraints();
        JPanel p0=new JPanel();
	    p0.setLayout(gridbag);
        GridBagLayout       gridbag1 = new GridBagLayout();
        GridBagConstraints  c1 = new GridBagConstraints();
        p1.setLayout(gridbag1);
        GridBagLayout       gridbag1c = new GridBagLayout();
        GridBagConstraints  c1c = new GridBagConstraints();
        p1c.setLayout(gridbag1c);
        GridBagLayout       gridbag1a = new GridBagLayout();
        GridBagConstraints  c1a = new GridBagConstraints();
        p1a.setLayout(gridbag1a);
        GridBagLayout       gridbag1b = new GridBagLayout();
        GridBagConstraints  c1b = new GridBagConstraints();
        p1b.setLayout(gridbag1b);
        // Each panel has its own GridBagLayout and constraints object; setConstraints copies the
        // constraints, so reusing one object for the next component is harmless.
        c1c.gridx = 0; c1c.gridy = 0;c1c.fill=GridBagConstraints.NONE;c1c.anchor=GridBagConstraints.WEST;c1c.weightx=1;c1c.insets=new Insets(0,5,0,0);
        gridbag1c.setConstraints(cb[28], c1c);
        p1c.add(cb[28]);
        c1c.gridx = 0; c1c.gridy = 3;c1c.fill=GridBagConstraints.NONE;c1c.anchor=GridBagConstraints.WEST;c1c.weightx=1;c1c.insets=new Insets(0,5,0,0);
        gridbag1c.setConstraints(cb[23], c1c);
        p1c.add(cb[23]);
        c1.fill=GridBagConstraints.HORIZONTAL;c1.anchor=GridBagConstraints.WEST;c1.insets=new Insets(0,5,0,0);
        c1.gridx = 0; c1.gridy = 0;c1.gridwidth=2;
        gridbag1.setConstraints(cb[27], c1);
        p1.add(cb[27]);
        c1.fill=GridBagConstraints.HORIZONTAL;c1.anchor=GridBagConstraints.WEST;c1.insets=new Insets(0,5,0,0);
        c1.gridx = 0; c1.gridy = 1;
        gridbag1.setConstraints(cb[0], c1);
        p1.add(cb[0]);
        c1.gridx = 0; c1.gridy = 2;
        gridbag1.setConstraints(cb[1], c1);
        p1.add(cb[1]);
        c1.gridx = 0; c1.gridy = 3;c1.insets=new Insets(0,25,0,10);c1.gridwidth=1;
        gridbag1.setConstraints(rbi0, c1);
        p1.add(rbi0);
        c1.gridx = 1; c1.gridy = 3;c1.insets=new Insets(0,5,0,5);
        gridbag1.setConstraints(rbi1, c1);
        p1.add(rbi1);
        // Both lists start with the " - " entry that kopf reads as "link nothing".
        cob0=new JComboBox();
               cob0.addItem(" - ");
        cob1=new JComboBox();
               cob1.addItem(" - ");
        JLabel cob0l=new JLabel("Style-Sheet-Datei:");
        JLabel cob1l=new JLabel("Java-Script-Datei:");
        cob0l.setFont(f1);cob1l.setFont(f1);cob0.setFont(f1);cob1.setFont(f1);

        TurnierFilter filter = new TurnierFilter("css","");
        TurnierFilter filter2 = new TurnierFilter("js","");
        File hpageord=new File(mer.homepageordner);
        // listFiles returns null when the folder does not exist, which leaves only the placeholder
        // entries.
        File [] datei=hpageord.listFiles();
       if(datei!=null)
         {
         for(int i=0; i<datei.length; i++)
           {
           if(datei[i].isFile() && filter.accept(datei[i]))
             cob0.addItem(datei[i].getName());
           if(datei[i].isFile() && filter2.accept(datei[i]))
             cob1.addItem(datei[i].getName());
           }
         }
       // Selecting a name missing from a non-editable combo box leaves the selection on " - ".
       cob0.setSelectedItem("formate.css");
       cob1.setSelectedItem("funct.js");
        c1b.gridx = 0; c1b.gridy = 0;c1b.gridwidth=1;c1b.fill=GridBagConstraints.NONE;c1b.anchor=GridBagConstraints.WEST;c1b.weightx=0;
        gridbag1b.setConstraints(cob0l, c1b);
        p1b.add(cob0l);
        c1b.gridx = 1; c1b.gridy = 0;c1b.gridwidth=1;c1b.fill=GridBagConstraints.HORIZONTAL;
        gridbag1b.setConstraints(cob0, c1b);
        p1b.add(cob0);
        c1b.gridx = 0; c1b.gridy = 1;c1b.gridwidth=1;c1b.fill=GridBagConstraints.NONE;c1b.weightx=0;
        gridbag1b.setConstraints(cob1l, c1b);
        p1b.add(cob1l);
        c1b.gridx = 1; c1b.gridy = 1;c1b.gridwidth=1;c1b.fill=GridBagConstraints.HORIZONTAL;
        gridbag1b.setConstraints(cob1, c1b);
        p1b.add(cob1);
        JLabel empty=new JLabel("");
        c1b.gridx = 2; c1b.gridy = 1;c1b.gridwidth=1;c1b.fill=GridBagConstraints.HORIZONTAL;c1b.weightx=1;
        gridbag1b.setConstraints(empty, c1b);
        p1b.add(empty);
        // absolute addresses are only offered to one licence holder
        if(mer.lizenz.equals("Hans Muster"))
            {
            c1a.gridx = 0; c1a.gridy = 0;c1a.gridwidth=1;c1a.fill=GridBagConstraints.NONE;c1a.anchor=GridBagConstraints.WEST;c1a.weightx=0;
            gridbag1a.setConstraints(cb[20], c1a);
            p1a.add(cb[20]);
            c1a.gridx = 1; c1a.gridy = 0;c1a.weightx=1;
            gridbag1a.setConstraints(li0, c1a);
            p1a.add(li0);cb[20].setSelected(false);
            }
        // Frame-page attachment and separating rule, then the two sort choices and the class
        // options.
        c1a.gridx = 0; c1a.gridy = 2;c1a.gridwidth=1;c1a.fill=GridBagConstraints.NONE;c1a.anchor=GridBagConstraints.WEST;c1a.weightx=0;
        gridbag1a.setConstraints(cb[21], c1a);
        p1a.add(cb[21]);
        c1a.gridx = 1; c1a.gridy = 2;
        gridbag1a.setConstraints(cb[22], c1a);
        p1a.add(cb[22]);
        c1a.gridx = 0; c1a.gridy = 3;c1a.fill=GridBagConstraints.NONE;c1a.anchor=GridBagConstraints.WEST;c1a.weightx=1;c1a.gridwidth=1;
        gridbag1a.setConstraints(cb[29], c1a);
        p1a.add(cb[29]);
        c1a.gridx = 0; c1a.gridy = 4;c1a.fill=GridBagConstraints.NONE;c1a.anchor=GridBagConstraints.WEST;c1a.weightx=1;
        gridbag1a.setConstraints(cb[30], c1a);
        p1a.add(cb[30]);
        c1a.gridx = 0; c1a.gridy = 5;c1a.fill=GridBagConstraints.NONE;c1a.anchor=GridBagConstraints.WEST;c1a.weightx=1;
        gridbag1a.setConstraints(cb[53], c1a);
        p1a.add(cb[53]);
        c1a.gridx = 1; c1a.gridy = 5;c1a.fill=GridBagConstraints.NONE;c1a.anchor=GridBagConstraints.WEST;c1a.weightx=1;
        gridbag1a.setConstraints(cb[54], c1a);
        p1a.add(cb[54]);
        // The direction buttons sit beside the two sort-mode boxes.
        c1a.gridx = 1; c1a.gridy = 3;c1a.fill=GridBagConstraints.NONE;c1a.anchor=GridBagConstraints.WEST;c1a.weightx=1;c1a.gridwidth=2;
        gridbag1a.setConstraints(rbi2, c1a);
        p1a.add(rbi2);
        c1a.gridx = 1; c1a.gridy = 4;c1a.fill=GridBagConstraints.NONE;c1a.anchor=GridBagConstraints.WEST;c1a.weightx=1;
        gridbag1a.setConstraints(rbi3, c1a);
        p1a.add(rbi3);
	    p1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Ausgabeformat"),	p1.getBorder()));
	    p1c.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Seitenüberschrift"),	p1c.getBorder()));
	    p1a.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Inhaltsverzeichnis"),p1a.getBorder()));
	    p1b.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("\"Einzubindende Dateien\""),	p1b.getBorder()));
        JPanel p2=new JPanel();
        GridBagLayout       gridbag2 = new GridBagLayout();
        GridBagConstraints  c2 = new GridBagConstraints();
        p2.setLayout (gridbag2);
        c2.gridx = 0; c2.gridy = 1;c2.weightx=0;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        c2.insets=new Insets(0,5,0,0);
        gridbag2.setConstraints(cb[2], c2);
        p2.add(cb[2]);
        c2.gridx = 0; c2.gridy = 2;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        c2.insets=new Insets(0,20,0,0);
        gridbag2.setConstraints(cb[8], c2);
        p2.add(cb[8]);
        c2.gridx = 0; c2.gridy = 3;
        gridbag2.setConstraints(cb[14], c2);
        p2.add(cb[14]);
        c2.gridx = 1; c2.gridy = 1;c2.weightx=0;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        c2.insets=new Insets(0,5,0,0);
        gridbag2.setConstraints(cb[3], c2);
        p2.add(cb[3]);
        c2.gridx = 1; c2.gridy = 2;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        c2.insets=new Insets(0,20,0,0);
        gridbag2.setConstraints(cb[67], c2);
        p2.add(cb[67]);
        c2.gridx = 1; c2.gridy = 3;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        c2.insets=new Insets(0,20,0,0);
        gridbag2.setConstraints(cb[31], c2);
        p2.add(cb[31]);
        c2.gridx = 1; c2.gridy = 4;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        gridbag2.setConstraints(cb[9], c2);
        p2.add(cb[9]);
        c2.gridx = 1; c2.gridy = 5;
        gridbag2.setConstraints(cb[15], c2);
        p2.add(cb[15]);
        c2.gridx = 1; c2.gridy = 6;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        c2.insets=new Insets(0,5,0,0);
        gridbag2.setConstraints(cb[24], c2);
        p2.add(cb[24]);
        c2.gridx = 1; c2.gridy = 7;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        c2.insets=new Insets(0,20,0,0);
        gridbag2.setConstraints(cb[25], c2);
        p2.add(cb[25]);
        c2.gridx = 1; c2.gridy = 8;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        gridbag2.setConstraints(cb[26], c2);
        p2.add(cb[26]);
        c2.gridx = 1; c2.gridy = 9;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        c2.insets=new Insets(0,5,0,0);
        gridbag2.setConstraints(cb[5], c2);
        p2.add(cb[5]);
        c2.gridx = 1; c2.gridy = 10;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        c2.insets=new Insets(0,20,0,0);
        gridbag2.setConstraints(cb[52], c2);
        p2.add(cb[52]);
        c2.gridx = 1; c2.gridy = 11;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        gridbag2.setConstraints(cb[11], c2);
        p2.add(cb[11]);
        c2.gridx = 1; c2.gridy = 12;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        gridbag2.setConstraints(cb[17], c2);
        p2.add(cb[17]);
        c2.gridx = 1; c2.gridy = 13;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        c2.insets=new Insets(0,5,0,0);
        gridbag2.setConstraints(cb[58], c2);
        p2.add(cb[58]);
        c2.gridx = 1; c2.gridy = 14;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        c2.insets=new Insets(0,20,0,0);
        gridbag2.setConstraints(cb[59], c2);
        p2.add(cb[59]);
        c2.gridx = 1; c2.gridy = 15;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        gridbag2.setConstraints(cb[60], c2);
        p2.add(cb[60]);
        c2.gridx = 1; c2.gridy = 16;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        gridbag2.setConstraints(cb[61], c2);
        p2.add(cb[61]);
        c2.gridx = 1; c2.gridy = 17;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        gridbag2.setConstraints(cb[62], c2);
        p2.add(cb[62]);
        c2.gridx = 2; c2.gridy = 1;c2.weightx=0;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        c2.insets=new Insets(0,5,0,0);
        gridbag2.setConstraints(cb[4], c2);
        p2.add(cb[4]);
        c2.gridx = 2; c2.gridy = 2;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        c2.insets=new Insets(0,20,0,0);
        gridbag2.setConstraints(cb[45], c2);
        p2.add(cb[45]);
        c2.gridx = 2; c2.gridy = 3;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        gridbag2.setConstraints(cb[57], c2);
        p2.add(cb[57]);
        c2.gridx = 2; c2.gridy = 4;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        gridbag2.setConstraints(cb[46], c2);
        p2.add(cb[46]);
        c2.gridx = 2; c2.gridy = 5;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        c2.insets=new Insets(0,35,0,0);
        gridbag2.setConstraints(cb[47], c2);
        p2.add(cb[47]);
        c2.gridx = 2; c2.gridy = 6;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        c2.insets=new Insets(0,20,0,0);
        gridbag2.setConstraints(cb[10], c2);
        p2.add(cb[10]);
        c2.gridx = 2; c2.gridy = 7;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        gridbag2.setConstraints(cb[16], c2);
        p2.add(cb[16]);
        boolean pok;
        // False for cup tournaments; the cross-table box is then replaced by the overview box, and
        // the result list boxes are disabled further down.
        pok=!turnier.art.equals("Pokal");
        c2.gridx = 2; c2.gridy = 9;c2.weightx=0;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        c2.insets=new Insets(0,5,0,0);
        if(pok)
            {
            gridbag2.setConstraints(cb[32], c2);
            p2.add(cb[32]);
            }
          else
            {
            gridbag2.setConstraints(cb[64], c2);
            p2.add(cb[64]);
            }
        c2.gridx = 2; c2.gridy = 10;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        c2.insets=new Insets(0,20,0,0);
        gridbag2.setConstraints(cb[42], c2);
        p2.add(cb[42]);
        c2.gridx = 2; c2.gridy = 11;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        gridbag2.setConstraints(cb[48], c2);
        p2.add(cb[48]);
        c2.gridx = 2; c2.gridy = 12;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        c2.insets=new Insets(0,35,0,0);
        gridbag2.setConstraints(cb[49], c2);
        p2.add(cb[49]);
        c2.gridx = 2; c2.gridy = 13;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        c2.insets=new Insets(0,20,0,0);
        gridbag2.setConstraints(cb[43], c2);
        p2.add(cb[43]);
        c2.gridx = 2; c2.gridy = 14;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        gridbag2.setConstraints(cb[44], c2);
        p2.add(cb[44]);
        c2.gridx = 3; c2.gridy = 1;c2.weightx=0;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        c2.insets=new Insets(0,5,0,0);
        gridbag2.setConstraints(cb[33], c2);
        p2.add(cb[33]);
        c2.gridx = 3; c2.gridy = 2;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        c2.insets=new Insets(0,20,0,0);
        gridbag2.setConstraints(cb[40], c2);
        p2.add(cb[40]);
        c2.gridx = 3; c2.gridy = 3;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        gridbag2.setConstraints(cb[55], c2);
        p2.add(cb[55]);
        c2.gridx = 3; c2.gridy = 4;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        gridbag2.setConstraints(cb[34], c2);
        p2.add(cb[34]);
        c2.gridx = 3; c2.gridy = 5;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        gridbag2.setConstraints(cb[41], c2);
        p2.add(cb[41]);
        c2.gridx = 3; c2.gridy = 6;c2.weightx=0;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        c2.insets=new Insets(0,5,0,0);
        gridbag2.setConstraints(cb[6], c2);
        p2.add(cb[6]);
        c2.gridx = 3; c2.gridy = 7;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        c2.insets=new Insets(0,20,0,5);
        gridbag2.setConstraints(cb[51], c2);
        p2.add(cb[51]);
        c2.gridx = 3; c2.gridy = 8;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        c2.insets=new Insets(0,40,0,5);
        gridbag2.setConstraints(cb[66], c2);
        p2.add(cb[66]);
        c2.gridx = 3; c2.gridy = 9;c2.insets=new Insets(0,20,0,5);
        gridbag2.setConstraints(cb[35], c2);
        p2.add(cb[35]);
        c2.gridx = 3; c2.gridy = 10;
        gridbag2.setConstraints(cb[56], c2);
        p2.add(cb[56]);
        c2.gridx = 3; c2.gridy = 11;
        gridbag2.setConstraints(cb[36], c2);
        p2.add(cb[36]);
        c2.gridx = 3; c2.gridy = 12;
        gridbag2.setConstraints(cb[38], c2);
        p2.add(cb[38]);
        c2.gridx = 3; c2.gridy = 13;c2.insets=new Insets(0,35,0,5);
        gridbag2.setConstraints(cb[39], c2);
        p2.add(cb[39]);
        c2.gridx = 3; c2.gridy = 14;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        c2.insets=new Insets(0,20,0,0);
        gridbag2.setConstraints(cb[12], c2);
        p2.add(cb[12]);
        c2.gridx = 3; c2.gridy = 15;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        gridbag2.setConstraints(cb[37], c2);
        p2.add(cb[37]);
        c2.gridx = 3; c2.gridy = 16;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        gridbag2.setConstraints(cb[18], c2);
        p2.add(cb[18]);
        c2.gridx = 3; c2.gridy = 17;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        gridbag2.setConstraints(cb[50], c2);
        p2.add(cb[50]);
        // An empty label with a one-pixel grey bottom border draws a separator line in the first
        // column.
        c2.gridx = 0; c2.gridy = 5;c2.weightx=0;
        c2.fill=GridBagConstraints.HORIZONTAL;c2.anchor=GridBagConstraints.WEST;c2.insets=new Insets(0,5,0,5);
        JLabel lil=new JLabel(" ");
        lil.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,1,0,Color.gray),lil.getBorder()));
        gridbag2.setConstraints(lil, c2);
        p2.add(lil);
        c2.gridx = 0; c2.gridy = 7;c2.weightx=0;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        c2.insets=new Insets(0,5,0,0);
        gridbag2.setConstraints(cb[7], c2);
        p2.add(cb[7]);
        c2.gridx = 0; c2.gridy = 8;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        c2.insets=new Insets(0,20,0,0);
        gridbag2.setConstraints(cb[65], c2);
        p2.add(cb[65]);
        c2.gridx = 0; c2.gridy = 9;c2.weightx=1;c2.fill=GridBagConstraints.NONE;c2.anchor=GridBagConstraints.WEST;
        c2.insets=new Insets(0,20,0,0);
        gridbag2.setConstraints(cb[13], c2);
        p2.add(cb[13]);
        c2.gridx = 0; c2.gridy = 10;
        gridbag2.setConstraints(cb[19], c2);
        p2.add(cb[19]);
        c2.gridx = 0; c2.gridy = 11;
        gridbag2.setConstraints(cb[63], c2);
        p2.add(cb[63]);
        // player names move the "Home 2" attachment from cb[12] to cb[37]
      	cb[36].addActionListener(new ActionListener()
          {
      	  public void actionPerformed(ActionEvent e)
      	    {
      		if(cb[36].isSelected())
      		  {
      		  cb[37].setEnabled(true);
      		  cb[37].setSelected(cb[12].isSelected());
      		  cb[12].setSelected(false);
      		  cb[12].setEnabled(false); cb[40].setSelected(false);cb[40].setEnabled(false);
      		  }
      		else
      		  {
      		  cb[12].setEnabled(true);
      		  cb[12].setSelected(cb[37].isSelected());
      		  cb[37].setSelected(false);cb[37].setEnabled(false);
      		  cb[40].setEnabled(true);
      		  }
      	    }
          });
        p2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Seitenauswahl"),p2.getBorder()));
	    c.fill=GridBagConstraints.HORIZONTAL;c.anchor=GridBagConstraints.WEST;c.insets=new Insets(0,5,0,0);
	    c.gridx = 0; c.gridy = 0;c.gridheight=2;
	    gridbag.setConstraints(p1, c);
	    p0.add(p1);
	    c.gridx = 1; c.gridy = 0;c.gridheight=1;
	    gridbag.setConstraints(p1c, c);
	    p0.add(p1c);
	    c.gridx = 1; c.gridy = 1;c.gridheight=2;
	    gridbag.setConstraints(p1a, c);
	    p0.add(p1a);
	    c.gridx = 0; c.gridy = 2;c.gridwidth=1;c.gridheight=1;
	    gridbag.setConstraints(p1b, c);
	    p0.add(p1b);
	    // Read by seite on every page: when selected, existing files are kept.
	    aktualisieren=new JCheckBox("vorhandene Dateien nicht überschreiben",false);
	    aktualisieren.setFont(f1);
	    JPanel aktualisierenp=new JPanel();
	    aktualisierenp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Dateien aktualisieren"),aktualisierenp.getBorder()));
	    aktualisierenp.add(aktualisieren);
	    c.gridx = 0; c.gridy = 3;c.gridwidth=1;c.gridheight=1;
	    gridbag.setConstraints(aktualisierenp, c);
	    p0.add(aktualisierenp);
        // Shows the detected version; with toolversion 0 neither button is selected until the user
        // chooses one.
        JRadioButton tooltversion1=new JRadioButton("ToolTip Version 4.12",toolversion==1);
        JRadioButton tooltversion2=new JRadioButton("ToolTip Version 5.31",toolversion==2);
        ButtonGroup tooltgr=new ButtonGroup();
        tooltgr.add(tooltversion1);tooltgr.add(tooltversion2);
        tooltversion1.addActionListener(new ActionListener()
          {
          public void actionPerformed(ActionEvent e)
            {
            // Only the selected button writes toolversion; the value reaches the board sheet
            // writer on the next save.
            if(tooltversion1.isSelected())
                toolversion=1;
            }
          } );
        tooltversion2.addActionListener(new ActionListener()
          {
          public void actionPerformed(ActionEvent e)
            {
            if(tooltversion2.isSelected())
                toolversion=2;
            }
          } );
        tooltversion1.setFont(f1);
        tooltversion2.setFont(f1);
        JPanel toolp=new JPanel();
        GridBagLayout gridbagtoolt=new GridBagLayout();
        GridBagConstraints ctoolt=new GridBagConstraints();
        toolp.setLayout(gridbagtoolt);
        ctoolt.fill=GridBagConstraints.NONE;
        ctoolt.anchor=GridBagConstraints.WEST;
        ctoolt.gridx=0;ctoolt.gridy = 0;ctoolt.weightx=0.55;
        ctoolt.insets=new Insets(5,5,5,0);
        gridbagtoolt.setConstraints(tooltversion1,ctoolt);
        toolp.add(tooltversion1);
        ctoolt.gridx = 1; ctoolt.gridy = 0;ctoolt.weightx=1.00;
        ctoolt.insets=new Insets(5,0,5,5);
        gridbagtoolt.setConstraints(tooltversion2,ctoolt);
        toolp.add(tooltversion2);
        toolp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("ToolTips-Einbindung für "),
                toolp.getBorder()));

        c.gridx = 1; c.gridy = 3;c.fill=GridBagConstraints.HORIZONTAL;c.gridwidth=1;c.gridheight=1;
	    gridbag.setConstraints(toolp, c);
	    p0.add(toolp);
	    c.gridx = 0; c.gridy = 4;c.gridwidth=2;
	    gridbag.setConstraints(p2, c);
	    p0.add(p2);
	    p0.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Einstellungen"),p0.getBorder()));

	    JPanel p01=new JPanel();
        GridBagLayout       gridbag01 = new GridBagLayout();
        GridBagConstraints  c01 = new GridBagConstraints();
        p01.setLayout(gridbag01);
        // Tiny fonts keep the preview a miniature of the page layout.
        final JTextArea vorschau0=new JTextArea();
        vorschau0.setFont(vorschau0.getFont().deriveFont(Font.BOLD,7));
        vorschau0.setText(vortext0);
        c01.gridx=0;c01.gridy=0;c01.gridwidth=2;
        gridbag01.setConstraints(vorschau0, c01);
        p01.add(vorschau0);
        final JTextArea vorschau1=new JTextArea();
        final JTextArea vorschau11=new JTextArea();
        vorschau11.setText(vortext3);
        vorschau11.setFont(vorschau1.getFont().deriveFont(Font.BOLD,4));
        vorschau1.setText(vortext1);
        vorschau1.setFont(vorschau1.getFont().deriveFont((float) 4.0));
        c01.gridx=0;c01.gridy=1;c01.gridwidth=1;
        c01.anchor=GridBagConstraints.NORTH;c01.weightx=1;c01.weighty=0;
        gridbag01.setConstraints(vorschau11, c01);
        p01.add(vorschau11);
        c01.gridx=0;c01.gridy=2;c01.gridwidth=1;
        c01.anchor=GridBagConstraints.NORTH;c01.weightx=1;c01.weighty=1;
        gridbag01.setConstraints(vorschau1, c01);
        p01.add(vorschau1);
        final JTextArea vorschau2=new JTextArea();
        vorschau2.setFont(vorschau2.getFont().deriveFont((float)3));
        vorschau2.setForeground(Color.blue);
        vorschau2.setText(vortext2);
        c01.gridx=1;c01.gridy=1;c01.gridwidth=1;c01.gridheight=2;c01.weightx=0;
        gridbag01.setConstraints(vorschau2, c01);
        p01.add(vorschau2);
        p01.setBackground(Color.white);
        p01.setOpaque(true);
	    p01.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Vorschau"),p01.getBorder()));

	    // table of contents on the left: swap the preview columns
	    rbi1.addActionListener(
	      new ActionListener()
	        {
	        public void actionPerformed(ActionEvent e)
	          {
	          if(((JRadioButton)e.getSource()).isSelected())
 	           {
              c01.gridx=1;c01.gridy=1;c01.gridwidth=1;c01.gridheight=1;c01.anchor=GridBagConstraints.NORTH;c01.weightx=1;c01.weighty=0;
              gridbag01.setConstraints(vorschau11, c01);
              c01.gridx=1;c01.gridy=2;c01.gridwidth=1;
              c01.anchor=GridBagConstraints.NORTH;c01.weightx=1;c01.weighty=1;
              gridbag01.setConstraints(vorschau1, c01);
              c01.gridx=0;c01.gridy=1;c01.gridwidth=1;c01.gridheight=2;c01.weightx=0;
              gridbag01.setConstraints(vorschau2, c01);
 	           p01.revalidate();
     	      }
    	    }
	        }
	      );
	    // The reverse of the listener above: result samples back to column 0 and the contents
	    // sample to column 1.
	    rbi0.addActionListener(
	      new ActionListener()
	        {
	        public void actionPerformed(ActionEvent e)
	          {
	          if(((JRadioButton)e.getSource()).isSelected())
 	           {
              c01.gridx=0;c01.gridy=1;c01.gridwidth=1;c01.gridheight=1;c01.anchor=GridBagConstraints.NORTH;c01.weightx=1;c01.weighty=0;
              gridbag01.setConstraints(vorschau11, c01);
              c01.gridx=0;c01.gridy=2;c01.gridwidth=1;
              c01.anchor=GridBagConstraints.NORTH;c01.weightx=1;c01.weighty=1;
              gridbag01.setConstraints(vorschau1, c01);
              c01.gridx=1;c01.gridy=1;c01.gridwidth=1;c01.gridheight=2;c01.weightx=0;
              gridbag01.setConstraints(vorschau2, c01);
 	           p01.revalidate();
     	      }
    	    }
	        }
	      );
	    // The three preview parts follow the heading, page-title and contents boxes.
	    cb[27].addActionListener(
	      new ActionListener()
	        {
	        public void actionPerformed(ActionEvent e)
	          {
     	      if(((JCheckBox)e.getSource()).isSelected())
                vorschau0.setVisible(true);
              else
                vorschau0.setVisible(false);
             p01.revalidate();
    	    }
	        }
	      );
	    cb[0].addActionListener(
	      new ActionListener()
	        {
	        public void actionPerformed(ActionEvent e)
	          {
     	      if(((JCheckBox)e.getSource()).isSelected())
                vorschau11.setVisible(true);
              else
                vorschau11.setVisible(false);
             p01.revalidate();
    	    }
	        }
	      );
	     cb[1].addActionListener(
	      new ActionListener()
	        {
	        public void actionPerformed(ActionEvent e)
	          {
     	      if(((JCheckBox)e.getSource()).isSelected())
                vorschau2.setVisible(true);
              else
                vorschau2.setVisible(false);
             p01.revalidate();
    	    }
	        }
	      );

	    // Each flag records whether any round of any class has the data for that kind of page.
	    boolean butja,vertja,ddja,tabja,ergja,bdja;butja=vertja=ddja=tabja=ergja=bdja=false;
        // With a single class, the "one file for all classes" and class-link options do not apply
        // and are hidden.
        if(turnier.maxKlasse-turnier.minKlasse==0)
          {
          cb[53].setVisible(false);cb[54].setVisible(false);
          }
        int anzdurchgaengegesamt=0;
        // find out which pages have data in any round
        for(int i=turnier.minKlasse;i<=turnier.maxKlasse;i++)
          {
          KlasseNeu3 kln=turnierfenster.klasse.elementAt(i-turnier.minKlasse);
          anzdurchgaengegesamt+=kln.durchgaenge;
          for(int j=0;j<kln.durchgaenge;j++)
            {
    	    PaarDurchgangNeu5 pan=(PaarDurchgangNeu5)kln.paardurchgang.elementAt(j+1);
  	        TeamDurchgangNeu6 tan=(TeamDurchgangNeu6)kln.teamdurchgang.elementAt(j+1);
   	        if(pan!=null && pan.listestat)
              butja=true;
            // A pair round that is scored, or whose team round is listed, makes board sheets
            // possible.
            if(pan!=null && (pan.scoreeinstat || tan.listestat))
              bdja=true;
         	if(tan.listestat)
          	  ergja=true;
         	if(tan.boardnr!=0)
              vertja=true;
         	if(tan.doubledummy==1)
          	  ddja=true;
         	if(tan.movements.size()>0)
              {
              TeamMovegrunddaten md=(TeamMovegrunddaten)tan.movements.elementAt(0);
      		  // A cross-table is possible when bit 0 of the round's modus is set or its first
      		  // movement's ende is 1 or 2.
      		  if((tan.modus&1)!=0 || md.ende==1 || md.ende==2)
                tabja=true;
                }
              }
            }
          // Class links start selected only with six or more rounds across all classes.
          if(anzdurchgaengegesamt<6)cb[54].setSelected(false);
          else
            cb[54].setSelected(true);
          final int anzdgges=anzdurchgaengegesamt;
	      cb[53].addActionListener(
	         new ActionListener()
	         {
	         public void actionPerformed(ActionEvent e)
	          {
	          // Class links need the combined file, and are then selected only with more than five
	          // rounds in total.
	          cb[54].setSelected(cb[53].isSelected() && anzdgges>5);cb[54].setEnabled(cb[53].isSelected());
	    	  }
	         }
	        );
        // Without cross-table data the board result pages are labelled per team instead of per
        // match.
        if(!tabja)
          cb[33].setText("Boardergebnisse (je Team)");
        // Participants are preselected when no results exist yet, so a save before the first round
        // still writes a page.
        cb[2].setSelected(!ergja || mer.dein.flagsteam[0]);
        // The result list needs results and is never offered for cup tournaments.
        cb[3].setSelected(ergja && pok && mer.dein.flagsteam[1]);
        cb[3].setEnabled(pok);
        cb[4].setSelected(ergja && mer.dein.flagsteam[2]);
        cb[24].setEnabled(pok);
        cb[5].setSelected(butja);
        cb[5].setEnabled(butja);
        cb[6].setSelected(bdja && mer.dein.flagsteam[6]);
        cb[6].setEnabled(bdja);
        cb[7].setSelected(vertja && mer.dein.flagsteam[8]);
        cb[7].setEnabled(vertja);
        cb[65].setSelected(ddja && mer.dein.flagsteam[14]);
        cb[65].setEnabled(ddja);
        cb[66].setSelected(ddja && mer.dein.flagsteam[14]);
        cb[66].setEnabled(ddja);
        cb[51].setSelected(vertja && mer.dein.flagsteam[8]);
        cb[51].setEnabled(vertja);
        cb[32].setSelected(tabja && pok && mer.dein.flagsteam[3]);
        cb[32].setEnabled(tabja && pok);
        cb[64].setSelected(!pok);
        cb[40].setSelected(bdja && mer.dein.flagsteam[11]);
        cb[40].setEnabled(bdja);
        cb[52].setSelected(butja);
        cb[52].setEnabled(butja);
        cb[33].setSelected(bdja && mer.dein.flagsteam[4]);
        cb[33].setEnabled(bdja);
        cb[59].setEnabled(bdja);
        cb[59].setSelected(bdja && mer.dein.flagsteam[11]);
        cb[42].setSelected(bdja && mer.dein.flagsteam[11]);
        cb[42].setEnabled(bdja);
        cb[45].setSelected(bdja && mer.dein.flagsteam[11]);
        cb[45].setEnabled(bdja);
        cb[35].setEnabled(kontraktmoeglich);
        cb[58].setSelected(mer.dein.flagsteam[5]);
        cb[50].setSelected(mer.dein.flagsteam[7]);
        cb[9].setSelected(mer.dein.flagsteam[9]);
        cb[10].setSelected(mer.dein.flagsteam[9]);
        cb[11].setSelected(mer.dein.flagsteam[9]);
        // Boxes whose start state came from a file check are only narrowed by the stored flag and
        // never switched on by it.
        cb[12].setSelected(cb[12].isSelected() && mer.dein.flagsteam[9]);
        cb[13].setSelected(mer.dein.flagsteam[9]);
        cb[25].setSelected(mer.dein.flagsteam[9]);
        cb[43].setSelected(mer.dein.flagsteam[9]);
        cb[60].setSelected(cb[60].isSelected() && mer.dein.flagsteam[10]);
        cb[38].setSelected(cb[38].isSelected() && mer.dein.flagsteam[10]);
        cb[46].setSelected(cb[46].isSelected() && mer.dein.flagsteam[10]);
        cb[55].setSelected(cb[55].isSelected() && mer.dein.flagsteam[10]);
        cb[56].setSelected(cb[56].isSelected() && mer.dein.flagsteam[10]);
        cb[5].setSelected(cb[5].isSelected() && mer.dein.flagsteam[12]);
        cb[52].setSelected(mer.dein.flagsteam[12]);
        vorschau0.setVisible(true);
   	    // Settings and preview side by side, aligned at their bottom edges.
   	    p.setLayout(new BoxLayout(p,BoxLayout.X_AXIS));
	    p0.setAlignmentY(Component.BOTTOM_ALIGNMENT);
	    p01.setAlignmentY(Component.BOTTOM_ALIGNMENT);
	    p.add(p0);
	    p.add(p01);
        return p;
    	}

    /**
     * Renders ImageIcon list entries: the text shown is the icon description without its first
     * character, and that first character picks the tooltip.
     */
    static class ListRenderer extends JLabel implements ListCellRenderer
      {
	public ListRenderer()
        {
        setOpaque (true);
        setHorizontalAlignment(LEFT);
        setVerticalAlignment(CENTER);
        }
      // the first character of the icon description encodes the folder state
      public Component getListCellRendererComponent (JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
        // Uses the list's own colours so selected and unselected rows look like standard list
        // rows.
        if(isSelected)
          {
          setBackground(list.getSelectionBackground());
          setForeground(list.getSelectionForeground());
          }
        else
          {
          setBackground(list.getBackground());
          setForeground(list.getForeground());
          }
        ImageIcon icon=(ImageIcon)value;
        setText(icon.getDescription().substring(1));
        setIcon(icon);
        // "2" offers opening the folder by double click and "1" offers closing it; any other first
        // character gives no tooltip.
        if(icon.getDescription().substring(0,1).equals("2"))
          setToolTipText("Doppelklick: Ordner öffnen");
        else
          if(icon.getDescription().substring(0,1).equals("1"))
            setToolTipText("Doppelklick: Ordner schließen");
          else
            setToolTipText("");
        return this;
        }
      }
}
