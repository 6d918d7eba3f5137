import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStreamWriter;
import java.util.Vector;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import jxl.Workbook;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Internal frame for team tournaments. The part shown here builds the Import/Export menu and its
 * actions.
 */
public class TeamTurnierFenster extends TurnierFenster implements ActionListener, PropertyChangeListener, Printable {

    JTextField[] datum;
    /**
     * Character encoding for the participant list: 0 or 1, set by the two radio items.
     */
    int kodierung = 0;
    /**
     * Name format for participant import: 0 to 4, the index into darstellung.
     */
    int namueber = 0;
    JMenuItem pbnmenu;
    JMenuItem vugraphitem3,vugraphitem4,vugraphitem5;
    JMenuItem cpexport,cpexport2;
    JMenuItem datenbankmenueItem4, datenbankmenueItem4a;
	JCheckBoxMenuItem datenbankmenueItem21a, datenbankmenueItem21b, datenbankmenueItem21c, datenbankmenueItem21d;
    JRadioButtonMenuItem[] darstellung;
    Font f2aa, f3aa;
    File file;
    int ret;
	boolean liga;
	String username = "";
	String password = "";

    /**
     * Kept as a field so the polling action can stop its own timer.
     */
    Timer waittimer;


    /**
     * Builds the Import/Export menu. The liveticker, team PBN, lineup, CP, database and
     * ScannerPrintSystem entries depend on the license, tournament number, date, country and
     * mer.spds checks below.
     */
    protected JMenu buildEinAusMenu() {
        JMenu optionen = new JMenu("Import/Export");
        JMenu abrechnungmenu = new JMenu("Turnierabrechnung (Festival)");
        JMenuItem abrechnung1menuitem = new JMenuItem("Teilnehmerliste -> Excel-Datei");
        abrechnungmenu.add(abrechnung1menuitem);
        abrechnung1menuitem.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        writeexeclabrechnung();
                    }
                });
        JMenuItem htmlerg2tt = new JMenuItem("Homepage-Seite erzeugen");
        htmlerg2tt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
        htmlerg2tt.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        gethomepage();
                    }
                });
        JMenu mailmenu = new JMenu("E-Mail");
		JMenuItem mailergtt = new JMenuItem("Ergebnisse per E-Mail senden");
        JMenuItem mailturtt = new JMenuItem("Turnierdatei per E-Mail senden");
        mailergtt.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        SendMail m = new SendMail(TeamTurnierFenster.this,0);
                        // The dialog is limited to 20 px less than the desktop in each direction.
                        // When the width is limited, 20 px of height is added, and the other way
                        // round. With an 800x600 desktop and a preferred 900x500, the result is
                        // 780x520.
                        Dimension di = desk.getSize();
                        Dimension di2 = m.getPreferredSize();
                        if (di2.width > di.width-20) {
                            di2.width = di.width-20;
                            if (di2.height < di.height+20) di2.height = di2.height+20;
                        }
                        if (di2.height > di.height) {
                            di2.height = di.height - 20;
                            if (di2.width < di.width-40) di2.width = di2.width + 20;
                        }
                        m.setPreferredSize(di2);
                        m.pack();
                        desk.add(m,6);
                        try {
                            m.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
                            m.setVisible(true);
                            // A veto on selecting the frame is ignored; the frame stays visible
                            // without focus.
                            m.setSelected(true);
                        }
                        catch (PropertyVetoException ex) {}
                    }
                });
        mailturtt.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        SendMail m = new SendMail(TeamTurnierFenster.this,1);
                        Dimension di = desk.getSize();
                        Dimension di2 = m.getPreferredSize();
                        if (di2.width > di.width-20) {
                            di2.width = di.width-20;
                            if (di2.height < di.height+20) di2.height = di2.height+20;
                        }
                        if (di2.height > di.height) {
                            di2.height = di.height - 20;
                            if (di2.width < di.width-40) di2.width = di2.width + 20;
                        }
                        m.setPreferredSize(di2);
                        m.pack();
                        desk.add(m,6);
                        try {
                            m.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
                            m.setVisible(true);
                            m.setSelected(true);
                        }
                        catch (PropertyVetoException ex) {}
                    }
                });
        JMenu livetickermenu = new JMenu("Liveticker");
        JMenuItem livetickermenuitem1 = new JMenuItem("FTP-Verbindung und Datei-Upload testen und benötigte Grunddateien hochladen.");
        JMenuItem livetickermenuitem2 = new JMenuItem("Dateien des aktuellen Durchgangs neu erzeugen");
        JMenuItem livetickermenuitem2a = new JMenuItem("Dateien des aktuellen Durchgangs neu erzeugen (Vergleichskämpfe)");
        JMenuItem livetickermenuitem3 = new JMenuItem("\"einzelne\" Dateien uploaden");
        livetickermenu.add(livetickermenuitem1);
        livetickermenu.add(livetickermenuitem3);
        livetickermenu.addSeparator();
        livetickermenu.add(livetickermenuitem2);
        livetickermenu.add(livetickermenuitem2a);
        livetickermenuitem2.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    BridgeMate bm = new BridgeMate(mer,TeamTurnierFenster.this);
                    // The tens digit of livemodus picks the branch. Each branch regenerates all
                    // current-round files with mode 1.
                    if (mer.dein.livemodus/10 == 2) {
                        bm.createliveticker(1);
                    }
                    else if (mer.dein.livemodus/10 == 1) {
                        bm.createliveticker(1);
                    }
                    else  {
                        bm.createliveticker(1);
                    }
                }
            });
        livetickermenuitem2a.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    BridgeMate bm = new BridgeMate(mer,TeamTurnierFenster.this);
                    // Same as the item above, but the files are built for comparison matches.
                    bm.vergleichskaempfe = true;
                    if (mer.dein.livemodus/10 == 2) {
                        bm.createliveticker(1);
                    }
                    else if (mer.dein.livemodus/10 == 1) {
                        bm.createliveticker(1);
                    }
                    else  {
                        bm.createliveticker(1);
                    }
                }
            });
        livetickermenuitem3.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Fenster erzeugen
                        final JInternalFrame ifr = new JInternalFrame("Liveticker - Dateiupload", true ,true, true, true);
                        JPanel cpane = new JPanel();
                        ifr.setContentPane(cpane);
                        // Auswahl von Kämpfen
                        int bnr = 0, tnr = 0;
                        // This is a one-element array so the nested listeners can read it. It
                        // keeps the reader's comparison-match flag from before the dialog, and
                        // that value is restored at 381 after the upload.
                        final boolean[] vergleichskampfalt = new boolean[1];
                        vergleichskampfalt[0] = false;
                        // bm is read only while readbridgemate is set.
                        if (readbridgemate) vergleichskampfalt[0] = bm.vergleichskaempfe;
                        final JComboBox kampffld = new JComboBox();
                        final JComboBox bnrfld = new JComboBox();
                        final JComboBox teamfld = new JComboBox();
                        final WholeNumberField teamfldnr = new WholeNumberField(tnr, 5);
                        final JCheckBox bnrlabel = new JCheckBox ("Änderung von Scores: Dateien für Kampf Nr. ");
                        JLabel bnrlabel2 = new JLabel (" Board Nr. ");
                        JLabel bnrlabel3 = new JLabel ("neu erzeugen und hochladen");
                        final JCheckBox teamlabel = new JCheckBox ("Eingabe von Strafpunkten: Dateien für Team Nr. ");
                        JLabel teamlabel2 = new JLabel ("neu erzeugen und hochladen");
                        final JCheckBox namlabel = new JCheckBox ("Änderung von Spielernamen: Namensdatei neu erzeugen und hochladen");
                        final JCheckBox alllabel = new JCheckBox ("Alle Dateien neu erzeugen und hochladen");
                        final JCheckBox selektlabel = new JCheckBox ("vorhandene Dateien einzeln auswählen");
                        JCheckBox vergleichcb = new JCheckBox("Vergleichskämpfe,",vergleichskampfalt[0]);
                        // buttongroup
                        ButtonGroup bg = new ButtonGroup();
                        bg.add(bnrlabel);
                        bg.add(teamlabel);
                        bg.add(namlabel);
                        bg.add(alllabel);
                        bg.add(selektlabel);
                        // kampfdaten in Combo-Box
                        for (int i=0;i<aktteamdurchgang.kaempfe.size();i++) {
                            KampfNeu5 k = (KampfNeu5)aktteamdurchgang.kaempfe.elementAt(i);
                            // The team number is split into a block index and a position inside
                            // that block. Math.abs drops the sign, so a negative number finds the
                            // same entry as its positive value. For example, with block 10 and
                            // home -23, the lookup reads block 2, entry 3.
                            TeamListe tl = (TeamListe)((Vector)((Vector)aktklasse.namen.elementAt(0)).elementAt(Math.abs(k.home)/aktklasse.block)).elementAt(Math.abs(k.home)%aktklasse.block);
                            TeamListe tl2 = (TeamListe)((Vector)((Vector)aktklasse.namen.elementAt(0)).elementAt(Math.abs(k.gast)/aktklasse.block)).elementAt(Math.abs(k.gast)%aktklasse.block);
                            kampffld.addItem((i+1)+": "+k.home+" - "+k.gast+" ("+tl.teamname+" - "+tl2.teamname+")");
                        }
                        if (aktpaardurchgang!=null) {
                            for (int i=0;i<aktpaardurchgang.boards.size();i++) {
                                // The first element of the board's first entry holds the label
                                // data. Its nord field is shown as the board number.
                                Boardzettelanschrift boardan = (Boardzettelanschrift)((Vector)((Vector)aktpaardurchgang.boards.elementAt(i)).elementAt(0)).elementAt(0);
                                bnrfld.addItem (" "+boardan.nord+" ");
                            }
                        }
                        for (int i=0;i<((Vector)aktklasse.namen.elementAt(0)).size();i++) {
                            for (int j=0;j<((Vector)aktklasse.namen.elementAt(0)).size();j++) {
                                // k starts at 1, so entry 0 of each team block never appears in
                                // the combo.
                                for (int k=1;k<((Vector)((Vector)aktklasse.namen.elementAt(0)).elementAt(j)).size();k++) {
                                    TeamListeNeu3 tl = (TeamListeNeu3)((Vector)((Vector)aktklasse.namen.elementAt(0)).elementAt(j)).elementAt(k);
                                    teamfld.addItem(tl.teamnummer+": "+tl.teamname);
                                }
                            }
                        }
                        // Oberfläche gestalten
                        GridBagLayout gb = new GridBagLayout();
                        GridBagConstraints c = new GridBagConstraints();
                        cpane.setLayout(gb);
                        JPanel p0 = new JPanel();
                        p0.add(bnrlabel);
                        p0.add(kampffld);
                        p0.add(bnrlabel2);
                        p0.add(bnrfld);
                        p0.add(bnrlabel3);
                        JPanel p1 = new JPanel();
                        p1.add(teamlabel);
                        p1.add(teamfld);
                        p1.add(teamlabel2);
                        JPanel p2 = new JPanel();
                        p2.add(namlabel);
                        JPanel p3 = new JPanel();
                        p3.add(alllabel);
                        JPanel p4 = new JPanel();
                        p4.add(selektlabel);
                        JPanel p5 = new JPanel();
                        p5.add(vergleichcb);
                        JPanel k0 = new JPanel();
                        JPanel k1 = new JPanel();
                        JLabel kl = new JLabel("Liveticker aktualisieren und uploaden");
                        kl.setFont(f2aa.deriveFont(Font.BOLD));
                        JLabel kl2 = new JLabel("Dateien für Durchgang "+(aktDurchgang)+" bearbeiten");
                        kl2.setFont(f3aa.deriveFont(Font.BOLD));
                        k0.add(kl);
                        k1.add(kl2);
                        c.gridx = 0;
                        c.gridy =0;
                        c.anchor = GridBagConstraints.CENTER;
                        c.fill = GridBagConstraints.HORIZONTAL;
                        gb.setConstraints(k0,c);
                        cpane.add(k0);
                        c.gridx = 0;
                        c.gridy =1;
                        c.fill = GridBagConstraints.HORIZONTAL;
                        gb.setConstraints(k1,c);
                        cpane.add(k1);
                        c.gridx = 0;
                        c.gridy =3;
                        c.anchor = GridBagConstraints.WEST;
                        c.fill = GridBagConstraints.NONE;
                        gb.setConstraints(p0,c);
                        cpane.add(p0);
                        c.gridx = 0;
                        c.gridy =4;
                        gb.setConstraints(p1,c);
                        cpane.add(p1);
                        c.gridx = 0;
                        c.gridy =5;
                        gb.setConstraints(p2,c);
                        cpane.add(p2);
                        c.gridx = 0;
                        c.gridy =6;
                        gb.setConstraints(p3,c);
                        cpane.add(p3);
                        c.gridx = 0;
                        c.gridy =7;
                        gb.setConstraints(p4,c);
                        cpane.add(p4);
                        c.gridx = 0;
                        c.gridy =8;
                        gb.setConstraints(p5,c);
                        cpane.add(p5);
                        Button b = new Button();
                        JPanel bp = new JPanel();
                        bp.add(b.sendbutton);
                        bp.add(b.cancelbutton);
                        c.gridx = 0;
                        c.gridy =9;
                        c.anchor = GridBagConstraints.CENTER;
                        gb.setConstraints(bp,c);
                        cpane.add(bp);
                        ifr.pack();
                        desk.add(ifr);
                        ifr.setVisible(true);
                        b.sendbutton.addActionListener(
                                new ActionListener() {
                                    public void actionPerformed(ActionEvent e) {
                                        // Upload mode: 1 regenerates all files, 3 regenerates the
                                        // names file, and 2 (the default) covers board, team or
                                        // file selection. The button group allows only one option
                                        // at a time.
                                        int mod = 2;
                                        boolean startbridgemate;
                                        boolean vergleichskampf = vergleichcb.isSelected();
                                        // When the BridgeMate reader's timer is in mode 1, its
                                        // start button is pressed here. It is pressed again at
                                        // 382, but only if timermodus reads 0 by then.
                                        // startbridgemate records whether that second press is
                                        // due.
                                        if (readbridgemate) {
                                            if (bm.timermodus == 1) {
                                                bm.startbutton.doClick();
                                                startbridgemate = true;
                                            }
                                            else startbridgemate = false;
                                        }
                                        else {
                                            // Without a running reader, a new BridgeMate replaces
                                            // the field bm for this upload.
                                            bm = new BridgeMate(mer,TeamTurnierFenster.this);
                                            startbridgemate = false;
                                        }
                                        bm.vergleichskaempfe= vergleichskampf;
                                        if (selektlabel.isSelected()) {
                                            JFileChooser fc = new JFileChooser(mer.home+"/liveticker");
                                            fc.setMultiSelectionEnabled(true);
                                            int returnval = fc.showOpenDialog(ifr);
                                            if (returnval == JFileChooser.APPROVE_OPTION) {
                                                File[] sf = fc.getSelectedFiles();
                                                for (int i=0;i<sf.length;i++) {
                                                    String hstr = sf[i].getName();
                                                    // Only file names are stored, not paths. The files
                                                    // are expected in the liveticker folder the chooser
                                                    // opens.
                                                    bm.livetickerdatei.add(hstr);
                                                    bm.livetickerdateineu.add(hstr);
                                                }
                                            }
                                        }
                                        else {
                                            if (alllabel.isSelected()) mod = 1;
                                            if (namlabel.isSelected()) {bm.namenchanged = true; mod = 3;}
                                            if (bnrlabel.isSelected()) {
                                                // The combo index is used directly as an index into
                                                // kaempfe. This only works because the items were
                                                // added at 214 in the same order as that vector.
                                                int knr = kampffld.getSelectedIndex();
                                                // The board number is read back from the combo text.
                                                // The items are built at 219 with surrounding
                                                // spaces, and trim removes them before parsing. A
                                                // change to that label format must be matched here.
                                                int bdnr = Integer.parseInt(((String)bnrfld.getSelectedItem()).trim());
                                                KampfNeu k = (KampfNeu)aktteamdurchgang.kaempfe.elementAt(knr);
                                                // The change lists are kept per class, indexed by
                                                // aktKlasse. The contains check keeps each board or
                                                // team number in a list only once. Integer compares
                                                // by value here.
                                                if (!bm.changebd[aktKlasse].contains(new Integer(bdnr)))
                                                    bm.changebd[aktKlasse].add(new Integer(bdnr));
                                                if (!bm.changeteam[aktKlasse].contains(new Integer(k.home)))
                                                    bm.changeteam[aktKlasse].add(new Integer(k.home));
                                                if (!bm.changeteam[aktKlasse].contains(new Integer(k.gast)))
                                                    bm.changeteam[aktKlasse].add(new Integer(k.gast));
                                            }
                                            if (teamlabel.isSelected()) {
                                                String str = ((String)teamfld.getSelectedItem()).trim();
                                                // The team number is the text before the first ":".
                                                // This relies on the "nr: name" item format built at
                                                // 226.
                                                str = str.substring(0,str.indexOf(":"));
                                                int teamnr = Integer.parseInt(str);
                                                if (!bm.changeteam[aktKlasse].contains(new Integer(teamnr)))
                                                        bm.changeteam[aktKlasse].add(new Integer(teamnr));
                                            }
                                        }
                                        // warten bis Dateien erzeugt sind
                                        final int modf = mod;
                                        // This polls every 60 ms until bm.readok is true, then
                                        // generates and sends the files and closes the dialog. If
                                        // readok never becomes true, the dialog stays open and the
                                        // timer keeps firing.
                                        Action waitAction = new AbstractAction() {
                                            public void actionPerformed(ActionEvent e) {
                                                if (bm.readok) {
                                                    boolean senddat = false;
                                                    // In file-selection mode, createliveticker is
                                                    // skipped. senddat stays false, so sendliveextern is
                                                    // not called from this action.
                                                    if (!selektlabel.isSelected()) {
                                                        senddat = bm.createliveticker(modf);
                                                    }
                                                    if (senddat) {
                                                        // The value 4 bit of livetickermodus turns on the
                                                        // external send.
                                                        if ((bm.livetickermodus&4)==4) {
                                                            bm.senden = 1;
                                                            bm.sendliveextern ();
                                                        }
                                                    }
                                                    ifr.setVisible(false);
                                                    ifr.dispose();
                                                    // Bridgemate-Timer wieder starten
                                                    if (startbridgemate) {
                                                        bm.vergleichskaempfe = vergleichskampfalt[0];
                                                        if (bm.timermodus == 0) bm.startbutton.doClick();
                                                    }
                                                    waittimer.stop();
                                                }
                                            }
                                        };
                                        waittimer = new Timer(60, waitAction);
                                        waittimer.start();
                                    }
                                });
                        b.cancelbutton.addActionListener(
                                new ActionListener() {
                                    public void actionPerformed(ActionEvent e) {
                                        ifr.setVisible(false);
                                        ifr.dispose();
                                    }
                                });
                    }
                });
        livetickermenuitem1.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        String errorstr = "";
                        MerlinFtp ftp = new MerlinFtp();
                        FtpKonto k = new FtpKonto();
                        try {
                            int index=0;
                            // Mode 0 uses the first stored FTP account named "liveticker". If the
                            // search reaches the end without a match, a message is shown and
                            // nothing is uploaded.
                            if (mer.dein.ftpmodus==0) {
                                if (mer.ftpkonten.size() > 0) {
                                    do {
                                        k = (FtpKonto)mer.ftpkonten.elementAt(index);
                                        index++;
                                    } while (!k.kontoname.equals("liveticker")&&index<mer.ftpkonten.size());
                                }
                                else index = 1;
                                if (!(index < mer.ftpkonten.size()) && !k.kontoname.equals("liveticker")) {
                                    JOptionPane j = new JOptionPane();
                                    JOptionPane.showMessageDialog(mer.frame,"Für den Datei-Upload bitte erst ein FTP-Konto \"liveticker\" einrichten");
                                    return;
                                }
                            }
                            else {
                                // Other modes use a fixed server account. Only the start folder
                                // changes: "test" for mode 1, the configured folder for mode 3,
                                // otherwise the tournament file name without its path.
                                k.host = "ftp.liveticker.example";
                                k.username = "FTP_USERNAME";
                                k.password = "FTP_PASSWORD";
                                if (mer.dein.ftpmodus==1) k.startfolder = "test";
                                else if (mer.dein.ftpmodus==3) k.startfolder = mer.dein.ftpverzeichnis;
                                else k.startfolder = new File(dateiname).getName();
                            }
                            // login
                            ftp.ftpConnect(k.host, k.username, k.password);
                            // wechsel ins Ordner httpdocs
                            if (mer.dein.ftpmodus>0) ftp.setDirectory("httpdocs");
                            // Verzeichnis überprüfen
                            FtpListResult ftplist = ftp.getDirectoryContent();
                            boolean createordner = true, imageordner=true, tooltipordner=true;
                            // Walks the start folder one segment at a time, creating each missing
                            // segment and changing into it. The listing is fetched again after
                            // each step so the next check sees the new folder's contents. For
                            // "a/b", a is checked in the current folder, then b inside a. split
                            // with limit 0 drops trailing empty parts, so a trailing "/" adds no
                            // step.
                            String[] teststart = k.startfolder.split("/",0);
                            for (int i=0;i<teststart.length;i++) {
                                createordner = true;
                                while (ftplist.next()) {
                                    if (ftplist.getName().equals(teststart[i])) createordner = false;
                                }
                                if (createordner) {
                                    ftp.createDirectory(teststart[i]);
                                }
                                ftp.setDirectory(teststart[i]);
                                ftplist = ftp.getDirectoryContent();
                            }
                            // Element 0 is the local subfolder under liveticker/; every later
                            // element is a file name to upload from it.
                            Vector<String>  hstr = createlivestart();
                            String vz = hstr.elementAt(0)+"/";
                            for (int i=1;i<hstr.size();i++) {
                                String content = mer.getcontent(new File("liveticker/"+vz+hstr.elementAt(i)));
                                dateiname = hstr.elementAt(i);
                                ftp.putAsciiFile(dateiname,content,"\n\r");
                            }
                            ftp.close();
                        }
                        catch (Exception ee) {
                            errorstr = errorstr+"\n"+ee.getMessage();
                            JOptionPane.showMessageDialog(mer.frame,
                                    "Bei der FTP-Übertragung sind Fehler aufgetreten"+errorstr,"Merlin-Datenübertragung - Live-Ticker", JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        JOptionPane.showMessageDialog(mer.frame,
                                "Die Verbindung mit "+k.host+" konnte hergestellt werden.\nDie Grunddateien wurden erfolgreich in das Verzeichnis "+k.startfolder+" hochgeladen.","Merlin-Datenübertragung - Live-Ticker-Upload-Test", JOptionPane.INFORMATION_MESSAGE);
                    }
                });
        // PBN-Datei erzeugen (ganzes Turnier bzw. Team)
        pbnmenu = new JMenuItem("PBN-Datei (Hände + reguläre Scores)");
        JMenuItem pbnmenu2 = new JMenuItem("PBN-Datei (Teamweise)");
        pbnmenu.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        PBNOut pbo = new PBNOut(TeamTurnierFenster.this);
                    }
                });
        pbnmenu2.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // dialog - Team auswählen
                        Vector tnam = (Vector)aktklasse.namen.elementAt(0);
                        Vector<Integer> tlist1 = new Vector<Integer>();
                        Vector<String> tlist2 = new Vector<String>();
                        for (int i=0;i<tnam.size();i++) {
                            Vector hv = (Vector)tnam.elementAt(i);
                            for (int j=0;j<hv.size();j++) {
                                TeamListeNeu3 tl = (TeamListeNeu3)hv.elementAt(j);
                                if (tl.teamnummer>0) {
                                    tlist1.add(tl.teamnummer);
                                    tlist2.add(tl.teamname);
                                }
                            }
                        }
                        // The list holds only teams with a positive number (see 489). teamlist[0]
                        // is the preselected entry, so at least one such team must exist.
                        Object[] teamlist = new String[tlist2.size()];
                        for (int i=0;i<tlist2.size();i++) teamlist[i] = (String)tlist2.elementAt(i);
                        String retstr = (String)JOptionPane.showInputDialog(null,"PBN-Datei erstellen für Team",
                                "Merlin - Frage",JOptionPane.QUESTION_MESSAGE,null, teamlist,teamlist[0]);
                        // A cancelled dialog returns null, indexOf gives -1, and nothing is
                        // written. If two teams share a name, indexOf picks the first one's
                        // number.
                        int reti2 = tlist2.indexOf(retstr);
                        if (reti2>=0) {
                            int reti = (int)tlist1.elementAt(reti2);
                            PBNOut pbo = new PBNOut(TeamTurnierFenster.this, reti);
                        }
                    }
                });
        // Verteilungen
        final JMenu vertmenu = new JMenu("Verteilungen");
        // Double-Dummy-Ergebnisse ein- und ausgeben
        JMenuItem ddmenu = new JMenuItem("Double-Dummy");
        ddmenu.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        showdd(aktteamdurchgang.boardnr);
                    }
                });
        mailmenu.add(mailergtt);
        mailmenu.add(mailturtt);
        JMenuItem mailnameneintt = new JMenuItem("Anmeldungen per E-Mail einlesen");
        mailmenu.addSeparator();
        mailmenu.add(mailnameneintt);
        mailnameneintt.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    getdat();
                }
            });
        vertmenu.add(pbnmenu);
        // Team-wise PBN export is offered only for the license name or registration number checked
        // here.
        if (mer.lizenz.equals("Max Muster")||mer.regnr==100190) vertmenu.add(pbnmenu2);
        vertmenu.add(ddmenu);
        // Vugraph-Menü
        JMenu vugraphmenu = new JMenu("\"Vugraph\"");
        JMenuItem vugraphitem1 = new JMenuItem("Turniereinteilung");
        JMenuItem vugraphitem2 = new JMenuItem("Kampfeinteilung");
        vugraphitem3 = new JMenuItem("Kampfergebnisse");
        vugraphitem4 = new JMenuItem("Durchgangsergebnis");
        vugraphitem5 = new JMenuItem("Zwischenergebnis");
        JMenuItem vugraphitem6 = new JMenuItem("Endergebnis");
        JMenuItem vugraphitem7 = new JMenuItem("Boardzettel");
        JMenuItem vugraphitem8 = new JMenuItem("Sitzpositionen");
        vugraphmenu.add(vugraphitem1);
        vugraphmenu.addSeparator();
        vugraphmenu.add(vugraphitem2);
        vugraphmenu.add(vugraphitem8);
        vugraphmenu.addSeparator();
        vugraphmenu.add(vugraphitem3);
        vugraphmenu.addSeparator();
        vugraphmenu.add(vugraphitem4);
        vugraphmenu.add(vugraphitem5);
        vugraphmenu.add(vugraphitem6);
        vugraphmenu.addSeparator();
        vugraphmenu.add(vugraphitem7);
        // ActionListener
        vugraphitem7.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    BoardsAus bda = new BoardsAus(TeamTurnierFenster.this);
                    bda.charset = "UTF-8";
                    bda.speichercsv(0);
                }
            });
        vugraphitem8.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        SitzPositionen ta = new SitzPositionen(TeamTurnierFenster.this, aktKlasse, aktDurchgang);
                        // Entry 6 of vugraphverzeichnis is a ";"-separated list of target folders.
                        // Each one gets Klasse_<n>/erg.csv, which is overwritten. mkdir creates
                        // only the last level, so vugraph/<folder> must already exist. Otherwise
                        // opening the file fails, and that IOException is dropped.
                        String[] helpstr = mer.dein.vugraphverzeichnis[6].split(";");
                        for (int kop=0;kop<helpstr.length;kop++) {
                            String fidat = mer.home+"/vugraph/"+helpstr[kop];
                            fidat = fidat+"/Klasse_"+aktKlasse;
                            File dirfile = new File(fidat);
                            if (!dirfile.exists()) dirfile.mkdir();
                            File file = new File(fidat+"/erg.csv");
                            BufferedWriter out = null;
                            try {
                                FileOutputStream fileout = new FileOutputStream(file);
                                OutputStreamWriter outstream = new OutputStreamWriter(fileout,"UTF-8");
                                out = new BufferedWriter(outstream);
                                ta.speichercsv(out);
                                out.close();
                            }
                            catch (IOException e1) {}
                        }
                        ta.dispose();
                    }
                });
        vugraphitem1.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        TeamNamenAus ta = new TeamNamenAus(TeamTurnierFenster.this);
                        ta.ret = 17;
                        // Same pattern as the seating export, using entry 0 of the folder list.
                        String[] helpstr = mer.dein.vugraphverzeichnis[0].split(";");
                        for (int kop=0;kop<helpstr.length;kop++) {
                            String fidat = mer.home+"/vugraph/"+helpstr[kop];
                            fidat = fidat+"/Klasse_"+aktKlasse;
                            File dirfile = new File(fidat);
                            if (!dirfile.exists()) dirfile.mkdir();
                            File file = new File(fidat+"/erg.csv");
                            BufferedWriter out = null;
                            try {
                                FileOutputStream fileout = new FileOutputStream(file);
                                OutputStreamWriter outstream = new OutputStreamWriter(fileout,"UTF-8");
                                out = new BufferedWriter(outstream);
                                ta.speichercsv(out);
                                out.close();
                            }
                            catch (IOException e1) {}
                        }
                        ta.dispose();
                    }
                });
        vugraphitem2.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Same pattern, using entry 5 of the folder list. A new RundenAus is built
                        // for each target folder.
                        String[] helpstr = mer.dein.vugraphverzeichnis[5].split(";");
                        for (int kop=0;kop<helpstr.length;kop++) {
                            String fidat = mer.home+"/vugraph/"+helpstr[kop];
                            fidat = fidat+"/Klasse_"+aktKlasse;
                            File dirfile = new File(fidat);
                            if (!dirfile.exists()) dirfile.mkdir();
                            File file = new File(fidat+"/erg.csv");
                            BufferedWriter out = null;
                            try {
                                FileOutputStream fileout = new FileOutputStream(file);
                                OutputStreamWriter outstream = new OutputStreamWriter(fileout,"UTF-8");
                                out = new BufferedWriter(outstream);
                                RundenAus ergliste = new RundenAus(TeamTurnierFenster.this);
                                ergliste.speichercsv(out);
                                ergliste.dispose();
                                out.close();
                            }
                            catch (IOException e1) {}
                        }
                    }
                });
        vugraphitem3.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    KampfErgebnisAus ergliste = new KampfErgebnisAus(TeamTurnierFenster.this, aktKlasse, aktDurchgang);
                    ergliste.bu.saveasbutton.doClick();
                }
            });
        vugraphitem4.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The round result is exported only once listestat is set for the current
                    // round.
                    if (((TeamDurchgangNeu3)aktklasse.teamdurchgang.elementAt(aktDurchgang)).listestat) {
	                    TeamErgebnisListe ergliste = new TeamErgebnisListe(TeamTurnierFenster.this, 0, aktKlasse);
                        ergliste.writetabellecsv(1);
                        ergliste.dispose();
                    }
                }
            });
        vugraphitem5.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (((TeamDurchgangNeu3)aktklasse.teamdurchgang.elementAt(aktDurchgang)).listestat) {
                        TeamErgebnisListe ergliste = new TeamErgebnisListe(TeamTurnierFenster.this, 1, aktKlasse);
                        ergliste.writetabellecsv(2);
                        ergliste.dispose();
                    }
                }
            });
        vugraphitem6.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The final result looks at the round entry at index durchgaenge, not at the
                    // current round.
                    if (((TeamDurchgangNeu3)aktklasse.teamdurchgang.elementAt(aktklasse.durchgaenge)).listestat) {
                        TeamErgebnisListe ergliste = new TeamErgebnisListe(TeamTurnierFenster.this, 2, aktKlasse);
                        ergliste.writetabellecsv(3);
                        ergliste.dispose();
                    }
                }
            });
        // Livetickermenü nur für bestimmte Lizenzen
        if ((mer.seriennr%100)==3&&(mer.regnr == 100001||mer.regnr == 100190||mer.regnr == 100137||mer.lizenz.equals("Hans Probe")||mer.regnr==100231||mer.regnr == 100238)) {
            optionen.add(livetickermenu);
            optionen.addSeparator();
        }
        optionen.add(mailmenu);
        optionen.addSeparator();
        optionen.add(htmlerg2tt);
        optionen.addSeparator();
        optionen.add(vertmenu);
        // Menü Teilnehmer
        JMenu teilnehmermenu = new JMenu("Teilnehmerliste");
        JMenu codier = new JMenu("Zeichensatzkodierung");
        teilnehmermenu.add(codier);
        teilnehmermenu.addSeparator();
        JRadioButtonMenuItem codier1 = new JRadioButtonMenuItem("ISO-588-1",kodierung==0);
        JRadioButtonMenuItem codier2 = new JRadioButtonMenuItem("UTF-8",kodierung==1);
        codier.add(codier1);
        codier.add(codier2);
        JMenu darstellungtt = new JMenu("Namenübernahme");
        teilnehmermenu.add(darstellungtt);
        teilnehmermenu.addSeparator();
        // Array index equals the namueber value. Index 4 is tested as a bit when the item is built
        // at 697.
        darstellung = new JRadioButtonMenuItem[5];
        darstellung[1] = new JRadioButtonMenuItem("[Titel] Vorname Nachname",namueber==1);
        darstellung[2] = new JRadioButtonMenuItem("Anrede [Titel] Nachname",namueber==2);
        darstellung[3] = new JRadioButtonMenuItem("Anrede [Titel] Vorname Nachname",namueber==3);
        darstellung[4] = new JRadioButtonMenuItem("Vorname NACHNAME",(namueber&4)==4);
        darstellung[0] = new JRadioButtonMenuItem("\"Teilnehmerfeld\" direkt übernehmen",namueber==0);
        darstellung[0].setToolTipText("Es erfolgt keine Zuordnung der Namen zur Namensdatei");
        darstellungtt.add(darstellung[1]);
        darstellungtt.add(darstellung[2]);
        darstellungtt.add(darstellung[3]);
        darstellungtt.add(darstellung[4]);
        darstellungtt.addSeparator();
        darstellungtt.add(darstellung[0]);
        JMenuItem teilnehmermenuitem1 = new JMenuItem("<- Teilnehmer einlesen und Namendatei aktualisieren (CSV-Datei)");
        JMenuItem teilnehmermenuitem2 = new JMenuItem("<- nur Teilnehmer einlesen (CSV-Datei)");
        JMenuItem teilnehmermenuitem3 = new JMenuItem("<- nur Namendatei aktualisieren (CSV-Datei)");
        JMenuItem teilnehmermenuitem4 = new JMenuItem("-> CSV-Datei speichern");
        JMenu teilnehmermenuitem5 = new JMenu("Teilnehmer einlesen (Excel-Datei)");
        JMenuItem teilnehmermenuitem5a = new JMenuItem("alle Klassen");
        JMenuItem teilnehmermenuitem5b = new JMenuItem("nur aktuelle Klasse");
        teilnehmermenuitem5.add(teilnehmermenuitem5a);
        teilnehmermenuitem5.add(teilnehmermenuitem5b);
        teilnehmermenu.add(teilnehmermenuitem1);
        teilnehmermenu.addSeparator();
        teilnehmermenu.add(teilnehmermenuitem2);
        teilnehmermenu.add(teilnehmermenuitem3);
        teilnehmermenu.addSeparator();
        teilnehmermenu.add(teilnehmermenuitem4);
        teilnehmermenu.addSeparator();
        teilnehmermenu.add(teilnehmermenuitem5);
        // Buttongroup einfügen
        ButtonGroup datkodierbg = new ButtonGroup();
        datkodierbg.add(codier1);
        datkodierbg.add(codier2);
        ButtonGroup namueberbg = new ButtonGroup();
        namueberbg.add(darstellung[1]);
        namueberbg.add(darstellung[2]);
        namueberbg.add(darstellung[3]);
        namueberbg.add(darstellung[4]);
        namueberbg.add(darstellung[0]);
        // ActionListener
        codier1.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    kodierung = 0;
                }
            });
        codier2.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    kodierung = 1;
                }
            });
        // Each name option sets its own mix of namenmodust flags 0, 1 and 4. dirtyturnier is set
        // only when namueber actually changes, so picking the current option doesn't mark the
        // tournament as changed.
        darstellung[1].addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                setinternational = false;
                if (namueber!=1) dirtyturnier = true;
                namueber = 1;
                namenmodust[1] = true;
                namenmodust[0] = false;
                namenmodust[4] = false;
                }
            });
        darstellung[2].addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                setinternational = false;
                if (namueber!=2) dirtyturnier = true;
                namueber = 2;
                namenmodust[1] = false;
                namenmodust[0] = true;
                namenmodust[4] = false;
                }
            });
        darstellung[3].addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                setinternational = false;
                if (namueber!=3) dirtyturnier = true;
                namueber = 3;
                namenmodust[1] = true;
                namenmodust[0] = true;
                namenmodust[4] = false;
                }
            });
        darstellung[4].addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                // This is the only option that sets setinternational. It also turns on all three
                // namenmodust flags.
                setinternational = true;
                namenmodust[1] = true;
                namenmodust[0] = true;
                namenmodust[4] = true;
                if ((namueber&4)!=4) dirtyturnier = true;
                namueber = 4;
                }
            });
        darstellung[0].addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                setinternational = false;
                if (namueber!=0) dirtyturnier = true;
                namueber = 0;
                namenmodust[1] = false;
                namenmodust[0] = false;
                namenmodust[4] = false;
                }
            });
        teilnehmermenuitem1.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                // 3 reads participants and updates the names file, 1 reads participants only, and
                // 2 updates the names file only (see the menu texts).
                getteilnehmer(3);
                }
            });
        teilnehmermenuitem2.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                getteilnehmer(1);
                }
            });
        teilnehmermenuitem5a.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                // -1 reads every class; 822 passes aktKlasse to read only the current class.
                getteilnehmer2(1,-1);
                }
            });
        teilnehmermenuitem5b.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                getteilnehmer2(1,aktKlasse);
                }
            });
        teilnehmermenuitem3.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                getteilnehmer(2);
                }
            });
        teilnehmermenuitem4.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                setteilnehmer();
                }
                });
        JMenu lineupmenu = new JMenu("Champions Cup 2011");
        JMenuItem lineupmenuitem1 = new JMenuItem("Line Up einlesen / ändern");
        JMenuItem lineupmenuitem2 = new JMenuItem("Sitzrechte eingeben / ändern");
        JMenuItem lineupmenuitem3 = new JMenuItem("Passwörter");
        JMenuItem eblmenuitem = new JMenuItem("EBL-Export");
        JMenuItem bulletmenuitem = new JMenuItem("Liveticker / Bulletins");
        lineupmenu.add(lineupmenuitem1);
        lineupmenu.add(lineupmenuitem2);
        lineupmenu.addSeparator();
        lineupmenu.add(lineupmenuitem3);
        lineupmenu.addSeparator();
        lineupmenu.add(bulletmenuitem);
        lineupmenu.addSeparator();
        lineupmenu.add(eblmenuitem);
        eblmenuitem.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                    EBLExport eble = new EBLExport(TeamTurnierFenster.this);
                    eble.createexel();
                    eble.dispose();
                    }
                });
        bulletmenuitem.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    Lineup lu = new Lineup(turnier, TeamTurnierFenster.this);
                    lu.getbulletin();
                    Dimension di = desk.getSize();
                    Dimension di2 = lu.getPreferredSize();
                    if (di2.width > di.width-20) {
                        di2.width = di.width-20;
                        if (di2.height < di.height+20) di2.height = di2.height+20;
                    }
                    if (di2.height > di.height) {
                        di2.height = di.height - 20;
                        if (di2.width < di.width-40) di2.width = di2.width + 20;
                    }
                    lu.setPreferredSize(di2);
                    lu.pack();
                    desk.add(lu, 6);
                    lu.show();
                }
            });
        lineupmenuitem1.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    Lineup lu = new Lineup(turnier, TeamTurnierFenster.this);
                    lu.showlineup();
                    Dimension di = desk.getSize();
                    Dimension di2 = lu.getPreferredSize();
                    if (di2.width > di.width-20) {
                        di2.width = di.width-20;
                        if (di2.height < di.height+20) di2.height = di2.height+20;
                    }
                    if (di2.height > di.height) {
                        di2.height = di.height - 20;
                        if (di2.width < di.width-40) di2.width = di2.width + 20;
                    }
                    lu.setPreferredSize(di2);
                    lu.pack();
                    desk.add(lu, 6);
                    lu.show();
                }
            });
        lineupmenuitem2.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    Lineup lu = new Lineup(turnier, TeamTurnierFenster.this);
                    lu.getsitzrechte();
                    Dimension di = desk.getSize();
                    Dimension di2 = lu.getPreferredSize();
                    if (di2.width > di.width-20) {
                        di2.width = di.width-20;
                        if (di2.height < di.height+20) di2.height = di2.height+20;
                    }
                    if (di2.height > di.height) {
                        di2.height = di.height - 20;
                        if (di2.width < di.width-40) di2.width = di2.width + 20;
                    }
                    lu.setPreferredSize(di2);
                    lu.pack();
                    desk.add(lu, 6);
                    lu.show();
                }
            });
        lineupmenuitem3.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    Lineup lu = new Lineup(turnier, TeamTurnierFenster.this);
                    lu.setpasswort();
                    Dimension di = desk.getSize();
                    Dimension di2 = lu.getPreferredSize();
                    if (di2.width > di.width-20) {
                        di2.width = di.width-20;
                        if (di2.height < di.height+20) di2.height = di2.height+20;
                    }
                    if (di2.height > di.height) {
                        di2.height = di.height - 20;
                        if (di2.width < di.width-40) di2.width = di2.width + 20;
                    }
                    lu.setPreferredSize(di2);
                    lu.pack();
                    desk.add(lu, 6);
                    lu.show();
                }
            });
        optionen.addSeparator();
        optionen.add(teilnehmermenu);
        optionen.addSeparator();
        optionen.add(abrechnungmenu);
        // The lineup menu appears only for tournament numbers 88 and 133.
        if (turnier.turniernr1==88||turnier.turniernr1==133) {
            optionen.addSeparator();
            optionen.add(lineupmenu);
        }
        optionen.addSeparator();
        optionen.add(vugraphmenu);
		cpexport = new JMenuItem("CP-Abrechnung -> csv-Datei");
        cpexport.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    DataOutputStream out=null;
                    // The export name is the BridgeMate control file name without its first two
                    // characters, so that name must be at least two characters long.
                    String dateistr = bridgematecontrolfilename.substring(2);
                    // adrlisteneu
                    AdressListe adrlisth=null;
                    String namdat = turnier.datumstring;
                    if (new File("namen/"+namdat).exists()) {
                        adrlisth = new AdressListe(mer,namdat,true,false);
                    }
                    // Classes are numbered from 1 to maxKlasse, and the vector index is shifted by
                    // minKlasse. With minKlasse 1, class 1 is element 0. With minKlasse 0, class 1
                    // is element 1.
                    for (int i=1;i<=turnier.maxKlasse;i++) {
                        KlasseNeu3 klasseh = (KlasseNeu3)klasse.elementAt(i-turnier.minKlasse);
                        if (klasseh.cpstat) {
                            File file = new File("export/"+dateistr+"_cpliste.csv");
                            // A single class writes <name>_cpliste.csv. With more than one class,
                            // each gets its own file, e.g. <name>_cpliste_Klasse_2.csv.
                            if (turnier.maxKlasse > 1) file = new File("export/"+dateistr+"_cpliste_Klasse_"+i+".csv");
                            FileOutputStream fileout;
                            try {
                                fileout = new FileOutputStream(file);
                                out = new DataOutputStream(fileout);
	                            // The mode of the current round decides, for every class, whether
	                            // the KO list (modes 2 and 3) or the normal team list writes the
	                            // CP data.
	                            if (aktteamdurchgang.modus!=2&&aktteamdurchgang.modus!=3) {
	                                TeamErgebnisListe ergliste = new TeamErgebnisListe(TeamTurnierFenster.this, 2, i);
		                            ergliste.writetabellecp(out,mer.dein.texttrenner,adrlisth);
		                            ergliste.dispose();
	                            }
                                else {
	                                TeamKoErgebnisListe ergliste = new TeamKoErgebnisListe(TeamTurnierFenster.this, 2, i);
		                            ergliste.writetabellecp(out,mer.dein.texttrenner,adrlisth);
		                            ergliste.dispose();
	                            }
                                out.close();
                            }
                            catch (java.io.IOException e1) {}
                        }
                    }
                }
            });
        cpexport2 = new JMenuItem("CP-Abrechnung -> exel-Datei");
        cpexport2.addActionListener(
             new ActionListener() {
                 public void actionPerformed(ActionEvent e) {
                    try {
                        String dateistr = bridgematecontrolfilename.substring(2);
                        String datname = "export/"+dateistr+"_cpliste.xls";
                        WritableWorkbook workbook = Workbook.createWorkbook(new File(datname));
                        // adrlisteneu
                        AdressListe adrlisth=null;
                        String namdat = turnier.datumstring;
                        if (new File("namen/"+namdat).exists()) {
                            adrlisth = new AdressListe(mer,namdat,true,false);
                        }
                        boolean saveok = true;
                        for (int i=1;i<=turnier.maxKlasse;i++) {
                            KlasseNeu3 klasseh = (KlasseNeu3)klasse.elementAt(i-turnier.minKlasse);
                            if (klasseh.cpstat) {
                                WritableSheet sheet = workbook.createSheet("Klasse "+klasseh.bezeichnung,i);
                                if (aktteamdurchgang.modus!=2&&aktteamdurchgang.modus!=3) {
                                    TeamErgebnisListe ergliste = new TeamErgebnisListe(TeamTurnierFenster.this, 2, i);
	                                // saveok is chained with &=, so once one class fails, every
	                                // later class is also marked cpueberstat false, even if its
	                                // own sheet was written.
	                                saveok &= ergliste.writeexelcp(sheet,i,adrlisth);
	                                if (saveok) klasseh.cpueberstat = true;
	                                else klasseh.cpueberstat = false;
	                                ergliste.dispose();
                                }
	                            else {
	                                TeamKoErgebnisListe ergliste = new TeamKoErgebnisListe(TeamTurnierFenster.this, 2, i);
	                                saveok &= ergliste.writeexelcp(sheet,i,adrlisth);
	                                if (saveok) klasseh.cpueberstat = true;
	                                else klasseh.cpueberstat = false;
	                                ergliste.dispose();
	                            }
                            }
                        }
                        // The workbook is written even when a class failed. Only full success sets
                        // turnier.cpListe.
                        workbook.write();
                        workbook.close();
                        if (saveok) {
                            turnier.cpListe = true;
                            JOptionPane.showMessageDialog(null,
                            "Die CP wurden in der Exceldatei \n"+datname+"\ngespeichert. \nZum Einreichen der CP diese Datei bitte an das Masterpunktsekretariat senden.",
                            "Merlin - Infomeldung",JOptionPane.INFORMATION_MESSAGE);
                        }
                        else {
                            JOptionPane.showMessageDialog(null,
                            "Beim Erzeugen der Exceldatei \n"+datname+"\nist ein Fehler aufgetreten.",
                            "Merlin - Fehlermeldung",JOptionPane.ERROR_MESSAGE);
                        }
                    }
                    catch (Exception ex) {ex.printStackTrace();}
                    // The status text is refreshed even after an exception in the export.
                    textstatus();
                }
            });
		// The CP export entries are offered only for tournaments dated before cpneu.
		if (turnier.datum.before(cpneu)) {
			optionen.addSeparator();
			optionen.add(cpexport);
			optionen.add(cpexport2);
		}
		if (mer.country.equals("DE")) {
			datenbankitem1 = new JMenuItem("Turnier -> DBV-Datenbank");
			optionen.addSeparator();
			optionen.add(datenbankitem1);
			if (mer.country.equals("DE")) datenbankitem1.setEnabled(true);
			else datenbankitem1.setEnabled(false);
			// The database item gets the "(TET)" label only for the license name or organiser
			// checked here.
			if ("Max Muster".equals(mer.lizenz)||"DBV".equals(turnier.veranstalter)) {
				datenbankitem1.setText("Turnier -> DBV-Datenbank (TET)");
				JMenuItem datenbankitem1a = new JMenuItem("Turnier -> DBV-Datenbank (Merlin)");
				datenbankitem1a.addActionListener(
						new ActionListener() {
							public void actionPerformed(ActionEvent e) {
								Turnierdatenbank tdb = new Turnierdatenbank(turnier, TeamTurnierFenster.this);
								tdb.pack();
								desk.add(tdb, 6);
								tdb.show();
							}
						});
			}
			datenbankitem1.addActionListener(
					new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							Turnierdatenbank tdb=null;
							tdb = new Turnierdatenbank(turnier, TeamTurnierFenster.this,1);
							tdb.pack();
							desk.add(tdb, 6);
							tdb.show();
						}
					});
		}
        if (mer.spds) {
        // ScannerPrintSystem

        JMenu datenbankmenue = new JMenu("ScannerPrintSystem");
        JMenuItem datenbankmenueItem0 = new JMenuItem ("Datenbank auswählen");
        JMenuItem datenbankmenueItem1 = new JMenuItem ("Datenbank \"reseten\"");
        JMenuItem datenbankmenueItem1a = new JMenuItem ("SPS-ID korrigieren");
        JMenu datenbankmenue21 = new JMenu("aktuelle Klasse einfügen");
        datenbankmenueItem21a = new JCheckBoxMenuItem("(SP 25:0 Tabelle)",(aktklasse.scoreart==1));
        datenbankmenueItem21b = new JCheckBoxMenuItem("Siegpunkte",(aktklasse.scoreart==2));
        datenbankmenueItem21c = new JCheckBoxMenuItem("Board á match)",(aktklasse.scoreart==3));
        datenbankmenueItem21d = new JCheckBoxMenuItem("Patton",(aktklasse.scoreart==4));
        JMenuItem datenbankmenueItem2a = new JMenuItem ("aktuelle Klasse löschen");
        JMenuItem datenbankmenueItem2b = new JMenuItem ("Scores für die aktuelle Halbzeit neu speichern");
        datenbankmenueItem3 = new JCheckBoxMenuItem("Datenspeicherug aktivieren/deaktivieren",privausaktiv);
        datenbankmenueItem4 = new JMenuItem ("Ausdrucke für aktuellen Durchgang aktivieren");
        datenbankmenueItem4a = new JMenuItem ("Ausdrucke für aktuelle Halbzeit aktivieren");
        JMenuItem datenbankmenueItem5 = new JMenuItem ("Ausdrucke für aktuelle Klasse deaktivieren");
        optionen.addSeparator();
        optionen.add(datenbankmenue);
        datenbankmenue.add(datenbankmenueItem0);
        datenbankmenue.addSeparator();
        datenbankmenue.add(datenbankmenueItem1);
        datenbankmenue.add(datenbankmenueItem1a);
        datenbankmenue.addSeparator();
        datenbankmenue21.add(datenbankmenueItem21b);
        datenbankmenue21.add(datenbankmenueItem21c);
        datenbankmenue21.add(datenbankmenueItem21d);
        datenbankmenue.add(datenbankmenue21);
        datenbankmenue.addSeparator();
        datenbankmenue.add(datenbankmenueItem2a);
        if (liga) {
            datenbankmenue.addSeparator();
            datenbankmenue.add(datenbankmenueItem2b);
        }
        datenbankmenue.addSeparator();
        datenbankmenue.add(datenbankmenueItem3);
        datenbankmenue.addSeparator();
        datenbankmenue.add(datenbankmenueItem4);
        datenbankmenue.add(datenbankmenueItem4a);
        datenbankmenue.add(datenbankmenueItem5);
        // ActionLister erzeugen
        datenbankmenueItem0.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    JFileChooser jFileChooser1 = new JFileChooser();
                    jFileChooser1.setName("jFileChooser1");
                    jFileChooser1.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                    int retval = jFileChooser1.showOpenDialog(desk);
                    if (retval == JFileChooser.APPROVE_OPTION) {
                        File selFile = jFileChooser1.getSelectedFile();
                        privscoredatabase = selFile.getPath();
                        // An open Derby connection is closed before the client is replaced, so the
                        // old connection isn't left open.
                        if (derbyclient) spsclient.closeConnection();
                        spsclient = null;
                        spsclient = new StorePrivatscores(aktklasse, aktKlasse, turnier,turniernrprivprt,TeamTurnierFenster.this);
                        spsclient.setConnection();
                        sdsbase.setText(selFile.getParent());
                        getsdsstatus();
                        mer.sdsframe.pack();
                        spsok = true;
                        dirtyturnier=true;
                    }
                }
            });
        datenbankmenueItem1.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (!spsok) return;
                    if (spsclient==null) spsclient = new StorePrivatscores(aktklasse, aktKlasse, turnier,turniernrprivprt,TeamTurnierFenster.this);
                    if (!derbyclient) spsclient.setConnection();
                    boolean databaseok = spsclient.clearTurnier();
                    // A new SPS id is made only after a successful reset and only while no id
                    // exists yet. The last id and the list of used ids come from ini/tnr.dat. The
                    // id is raised by one and then moved past every used id. For example, a stored
                    // 41 with used ids 42 and 43 gives 44. If the file can't be read, the id
                    // starts from 0 and the list is empty, so the result is 1.
                    if (databaseok&&turniernrprivprt==0) {
                        Vector tnummern = new Vector();
                        try {
                            FileInputStream filein = new FileInputStream("ini/tnr.dat");
                            ObjectInputStream in = new ObjectInputStream(filein);
                            turniernrprivprt = in.readInt();
                            tnummern = (Vector)in.readObject();
                            in.close();
                        } catch (Exception e1) {}
                        turniernrprivprt++;
                        while (tnummern.contains(new Integer(turniernrprivprt))) turniernrprivprt++;
                        dirtyturnier=true; 
                        mer.sdsframe.pack();
                    }
                    getsdsstatus();
                }
            });
        datenbankmenueItem21a.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (!spsok) return;
                    // The database actions need an SPS id, which exists only after a reset has
                    // assigned one (or it was entered by hand).
                    if (turniernrprivprt>0) {
                        if (spsclient==null) spsclient = new StorePrivatscores(aktklasse, aktKlasse, turnier,turniernrprivprt,TeamTurnierFenster.this);
                        if (!derbyclient) spsclient.setConnection();
                        // The argument matches the scoreart value that preselects the checkbox (1
                        // to 4) at 1087.
                        spsclient.setTeamTurnierdaten(1);
                        datenbankmenueItem21a.setSelected(true);
                        datenbankmenueItem21b.setSelected(false);
                        getsdsstatus();
                        mer.sdsframe.pack();
                    }
                }
            });
        datenbankmenueItem21b.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (!spsok) return;
                    if (turniernrprivprt>0) {
                        if (spsclient==null) spsclient = new StorePrivatscores(aktklasse, aktKlasse, turnier,turniernrprivprt,TeamTurnierFenster.this);
                        if (!derbyclient) spsclient.setConnection();
                        spsclient.setTeamTurnierdaten(2);
                        datenbankmenueItem21b.setSelected(true);
                        datenbankmenueItem21a.setSelected(false);
                        getsdsstatus();
                        mer.sdsframe.pack();
                    }
                }
            });
        datenbankmenueItem21c.addActionListener(
                        new ActionListener() {
                            public void actionPerformed(ActionEvent e) {
                                if (!spsok) return;
                                if (turniernrprivprt>0) {
                                    if (spsclient==null) spsclient = new StorePrivatscores(aktklasse, aktKlasse, turnier,turniernrprivprt,TeamTurnierFenster.this);
                                    if (!derbyclient) spsclient.setConnection();
                                    spsclient.setTeamTurnierdaten(3);
                                    datenbankmenueItem21b.setSelected(true);
                                    datenbankmenueItem21a.setSelected(false);
                                    getsdsstatus();
                                    mer.sdsframe.pack();
                                }
                            }
                        });
        datenbankmenueItem21d.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        if (!spsok) return;
                        if (turniernrprivprt>0) {
                            if (spsclient==null) spsclient = new StorePrivatscores(aktklasse, aktKlasse, turnier,turniernrprivprt,TeamTurnierFenster.this);
                            if (!derbyclient) spsclient.setConnection();
                            spsclient.setTeamTurnierdaten(4);
                            datenbankmenueItem21b.setSelected(true);
                            datenbankmenueItem21a.setSelected(false);
                            getsdsstatus();
                            mer.sdsframe.pack();
                        }
                    }
                });
        datenbankmenueItem2a.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (!spsok) return;
                    if (turniernrprivprt>0) {
                        if (spsclient==null) spsclient = new StorePrivatscores(aktklasse, aktKlasse, turnier,turniernrprivprt,TeamTurnierFenster.this);
                        if (!derbyclient) spsclient.setConnection();
                        spsclient.clearTeamTurnierdaten();
                        getsdsstatus();
                        mer.sdsframe.pack();
                    }
                }
            });
        datenbankmenueItem3.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (spsok) {
                        // The flag flips only with a database selected. The menu check mark is
                        // then reset from the flag, so a click without a database leaves it
                        // unchanged.
                        privausaktiv = !privausaktiv;
                        if (privausaktiv) {
                            sdsl.setBackground(Color.green);
                        }
                        else {
                            sdsl.setBackground(Color.red);
                        }
                    }
                    datenbankmenueItem3.setSelected(privausaktiv);
                }
            });
        datenbankmenueItem4.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (!spsok) return;
                    if (turniernrprivprt> 0) {
                        if (spsclient==null) spsclient = new StorePrivatscores(aktklasse, aktKlasse, turnier,turniernrprivprt,TeamTurnierFenster.this);
                        if (!derbyclient) spsclient.setConnection();
                        spsclient.setaktDurchgang(aktDurchgang,true);
                        getsdsstatus();
                        // druckaktiv is kept per class and mirrors the last activate or deactivate
                        // action for that class.
                        druckaktiv[aktKlasse]=true;
                        mer.sdsframe.pack();
                    }
                }
            });
        datenbankmenueItem1a.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    turniernrprivprt = Integer.parseInt(JOptionPane.showInputDialog(null,
                            "Die richtige SPS-ID lautet:", new Integer(turniernrprivprt)));
                    sdsl2.setText("Turnier-ID: " + turniernrprivprt);
                    dirtyturnier = true;
                }
            });
        datenbankmenueItem4a.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (!spsok) return;
                    if (turniernrprivprt> 0) {
                        int session = Integer.parseInt(JOptionPane.showInputDialog(null,
                                "Aktiviere Halbzeit", new Integer(1)));
                        if (spsclient==null) spsclient = new StorePrivatscores(aktklasse, aktKlasse, turnier,turniernrprivprt,TeamTurnierFenster.this);
                        if (!derbyclient) spsclient.setConnection();
                        spsclient.setaktSession(aktDurchgang, session,true);
                        getsdsstatus();
                        druckaktiv[aktKlasse]=true;
                        mer.sdsframe.pack();
                    }
                }
            });
        datenbankmenueItem2b.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        if (!spsok) return;
                        if (turniernrprivprt> 0) {
                            int session = 1;
                            // A half is asked for only when the round has more than one segment;
                            // otherwise half 1 is stored.
                            if (aktteamdurchgang.anzsegmente>1) session = Integer.parseInt(JOptionPane.showInputDialog(null,
                                    "Ergebnisse speichern für Halbzeit", new Integer(1)));
                            if (spsclient==null) spsclient = new StorePrivatscores(aktklasse, aktKlasse, turnier,turniernrprivprt,TeamTurnierFenster.this);
                            if (!derbyclient) spsclient.setConnection();
                            if (spsclient.storeall(aktDurchgang,session)) {
                                JOptionPane.showMessageDialog(null, "Die Scores wurden neu in der Datenbank gespeichert\nZum Zuorden der IMPs bitte bitte den Durchgang neu berechnen.",
                                                                "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
                            }
                            else {
                                JOptionPane.showMessageDialog(null, "Beim Speichern der Scores ist ein Fehler aufgetreten.\nDie Datenbank gegebenenfalls neu erzeugen.",
                                                                "Merlin - Info", JOptionPane.ERROR_MESSAGE);
                            }
                        }
                    }
                });
        datenbankmenueItem5.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (!spsok) return;
                    if (turniernrprivprt> 0) {
                        if (spsclient==null) spsclient = new StorePrivatscores(aktklasse, aktKlasse, turnier,turniernrprivprt,TeamTurnierFenster.this);
                        if (!derbyclient) spsclient.setConnection();
                        spsclient.stopprint();
                        druckaktiv[aktKlasse]=false;
                        getsdsstatus();
                        mer.sdsframe.pack();
                    }
                }
            });
        }
        return optionen;
    }

}
