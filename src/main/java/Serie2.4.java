import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RepaintManager;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;

class Serie2 extends JInternalFrame implements Printable {
    KlasseNeu klasse;
    Turnier turnier;
    String seriendateiname;
    Vector liste;
    int[] platz;
    JTable serietabelle;
    SerienModel serieModel;
    boolean modus;
    int addi;
    String[] monat;
    String[] monatna = {"Januar", "Februar", "M\u00e4rz", "April", "Mai", "Juni", "Juli", "August", "September", "Oktober", "November", "Dezenber"};
    int mindest;
    int streich;
    int bonus;
    int gesamt;
    int maxseiten;
    int maxseitenx;
    int maxseiteny;
    boolean rechne;
    Merlin mer;
    int druckmodus;
    int anzmonat;
    String errorstring = "";
    int lastturnier;
    int[] breite;
    int[] spalten;
    int[] invers;

    public void drucke() {
        // Modes 2 and up record column widths, the view-to-model position map (spalten) and its
        // inverse (invers). invers[spalten[i]] = i needs every pos value to be below the column
        // count.
        if (druckmodus > 1) {
            breite = new int[serietabelle.getColumnCount()];
            spalten = new int[serietabelle.getColumnCount()];
            invers = new int[serietabelle.getColumnCount()];
            TableColumn column = null;
            for (int i = 0; i < serietabelle.getColumnCount(); i++) {
                column = serietabelle.getColumnModel().getColumn(i);
                breite[i] = column.getPreferredWidth();
                spalten[i] = serieModel.pos[serietabelle.convertColumnIndexToModel(i)];
                invers[spalten[i]] = i;
            }
        }
        PrinterJob pj = PrinterJob.getPrinterJob();
        pj.setJobName("Ergebnisausgabe");
        PageFormat pfd = new PageFormat();
        Paper pa = new Paper();
        pa.setSize(595.559, 841.606);
        // The imageable area spans the whole sheet, so no margins are reserved.
        pa.setImageableArea(0, 0, 595, 841);
        pfd.setPaper(pa);
        if (druckmodus == 3 || druckmodus == 0) {
            pfd.setOrientation(PageFormat.REVERSE_LANDSCAPE);
        }
        RepaintManager curm = RepaintManager.currentManager(this);
        // Components paint straight into the printer graphics while double buffering is off. It is
        // switched back on after the job, even when printing throws.
        curm.setDoubleBufferingEnabled(false);
        pj.setPrintable(this, pfd);
        maxseiten = 1;
        maxseitenx = 1;
        maxseiteny = 1;
        rechne = false;
        // A bad stored printer index or a rejected service is ignored, and the dialog keeps its
        // default printer.
        try {
            pj.setPrintService(mer.printerservices[mer.printer]);
        } catch (Exception e) {
        }
        if (pj.printDialog()) {
            try {
                pj.print();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        curm.setDoubleBufferingEnabled(true);
        Merlin.frame.toFront();
    }

    /**
     * Turns an old Serie list into SerieNeu2. Entry 0 keeps the settings plus one [date or label,
     * file name, von] row per tournament. Every other entry gets one Serie1b per tournament.
     */
    public void konvertiere() { //Serie zu SerieNeu2
        Serie s0 = (Serie) liste.elementAt(0);
        SerieNeu2 sn0 = new SerieNeu2();
        sn0.name = s0.name;
        sn0.index = s0.index;
        sn0.sperre = false;
        // A fresh SerieNeu2 already holds a Serie1b at index 0. The settings go there, so each
        // appended tournament lands at index i, matching the old per-tournament arrays.
        Serie1b sn1 = (Serie1b) sn0.daten.elementAt(0);
        //Übernehmen
        sn1.mp = s0.mp[0];
        sn1.summemp = s0.summemp[0];
        sn1.platz = s0.platz[0];
        sn1.summevon = s0.summevon[0];
        sn1.position = s0.position[0];
        sn1.von = s0.von[0];
        // Tournaments per month, taken from the total count stored in platz; a total of 24 gives
        // 2.
        int anztm = s0.platz[0] / 12;
        //Monate konstruieren
        SimpleDateFormat formatd = new SimpleDateFormat("yyyy_MM_dd");
        String datname = new File(seriendateiname).getName();
        int datind = datname.indexOf("_");
        // Text before the first underscore becomes the extension of the tournament files, and the
        // two digits after it give the year, so 23 gives 2023.
        String datkenn = datname.substring(0, datind);
        String jahr = "20" + datname.substring(datind + 1, datind + 3);
        String tord = mer.home + mer.turnierordner;
        if (mer.jahresordner) {
            tord += "/" + jahr;
        }
        for (int i = 1; i <= s0.position[0]; i++) {
            Object[] ob = new Object[3];
            boolean gefunden = true;
            // Splits a 30-day month into anztm equal day windows, and tournament i falls in month
            // (i-1)/anztm+1. With anztm 2, i=1 probes January days 1 to 15, i=2 days 16 to 30, and
            // i=3 February days 1 to 15.
            for (int j = (i - 1) % anztm * 30 / anztm + 1; j < ((i - 1) % anztm + 1) * 30 / anztm + 1; j++) {
                String mo = jahr + "_";
                if ((i - 1) / anztm + 1 < 10) {
                    mo += "0";
                }
                mo += ((i - 1) / anztm + 1) + "_";
                if (j < 10) {
                    mo += "0";
                }
                mo = mo + j + "." + datkenn;
                if (new File(tord + "/" + mo).exists()) {
                    try {
                        // Parses only the leading yyyy_MM_dd and ignores the trailing extension. A
                        // later existing day in the same window overwrites an earlier one.
                        ob[0] = formatd.parse(mo);
                        ob[1] = mo;
                        gefunden = false;
                    } catch (Exception e) {
                    }
                }
            }
            // No tournament file in the window, so the label from monat is used with an empty file
            // name.
            if (gefunden) {
                ob[0] = monat[i - 1];
                ob[1] = "";
            }
            ob[2] = s0.von[i];
            sn0.daten.add(ob);
        }
        liste.setElementAt(sn0, 0);
        for (int j = 1; j < liste.size(); j++) {
            Serie sj = (Serie) liste.elementAt(j);
            SerieNeu2 snj = new SerieNeu2();
            snj.name = sj.name;
            snj.index = sj.index;
            snj.sperre = false;
            for (int i = 1; i <= s0.position[0]; i++) {
                Serie1b snj1 = new Serie1b();
                snj1.mp = sj.mp[i];
                snj1.summemp = sj.summemp[i];
                snj1.platz = sj.platz[i];
                snj1.vonplatz = sj.vonplatz[i];
                snj1.summevon = sj.summevon[i];
                snj1.position = sj.position[i];
                snj1.von = sj.von[i];
                snj1.gespielt = sj.gespielt[i];
                snj1.summegespielt = sj.summegespielt[i];
                snj1.next = sj.next[i];
                snj.daten.add(snj1);
            }
            liste.setElementAt(snj, j);
        }
    }

    public void konvertiere2() { //SerieNeu zu SerieNeu2
        for (int j = 0; j < liste.size(); j++) {
            SerieNeu sj = (SerieNeu) liste.elementAt(j);
            SerieNeu2 snj = new SerieNeu2();
            snj.name = sj.name;
            snj.index = sj.index;
            snj.sperre = false;
            // Shares the existing daten vector; only the wrapper class changes and sperre is
            // cleared.
            snj.daten = sj.daten;
            liste.setElementAt(snj, j);
        }
    }


    public boolean ladedaten() {
        SerieNeu2 sn0 = new SerieNeu2();
        try {
            System.out.println("lade liste: " + seriendateiname);
            FileInputStream serienfile = new FileInputStream(seriendateiname);

            try (ObjectInputStream in = new ObjectInputStream(serienfile)) {

                liste = (Vector) in.readObject();
                // Read in the order written, list first and labels second. konvertiere uses monat,
                // so this read must come before the conversion.
                monat = (String[]) in.readObject();
            }
            // Old lists are upgraded only in memory; the series file is not rewritten here.
            if (liste.elementAt(0).getClass().getName().equals("Serie")) {
                konvertiere();
            }
            if (liste.elementAt(0).getClass().getName().equals("SerieNeu")) {
                konvertiere2();
            }
            sn0 = (SerieNeu2) liste.elementAt(0);
            // The settings record is upgraded step by step, so a Serie1 passes through Serie1a on
            // its way to Serie1b.
            if ("Serie1".equals(sn0.daten.elementAt(0).getClass().getName())) {
                sn0.daten.setElementAt(Serie1a.konvert((Serie1) sn0.daten.elementAt(0)), 0);
            }
            if ("Serie1a".equals(sn0.daten.elementAt(0).getClass().getName())) {
                sn0.daten.setElementAt(Serie1b.konvert((Serie1a) sn0.daten.elementAt(0)), 0);
            }

            // Settings sit in the first record under other names: mp is mindest, von is streich,
            // summemp is bonus, platz is gesamt, summevon is addi, and position is the last
            // tournament.
            mindest = ((Serie1b) sn0.daten.elementAt(0)).mp;
            streich = ((Serie1b) sn0.daten.elementAt(0)).von;
            bonus = (int) ((Serie1b) sn0.daten.elementAt(0)).summemp;
            gesamt = ((Serie1b) sn0.daten.elementAt(0)).platz;
            addi = ((Serie1b) sn0.daten.elementAt(0)).summevon;
            lastturnier = ((Serie1b) sn0.daten.elementAt(0)).position;
            anzmonat = lastturnier;
        } catch (FileNotFoundException fnfe) {
            // Without modus a missing file creates nothing, liste stays unchanged and true is
            // returned.
            if (modus) {
                liste = new Vector();
                sn0 = new SerieNeu2();
                Serie1b s0 = (Serie1b) sn0.daten.elementAt(0);
                monat = new String[klasse.gesamt];
                if (klasse.gesamt == 12) {
                    // Only exactly 12 tournaments get month labels. monat then is the monatna
                    // array itself, so edits in the dialog change monatna too.
                    monat = monatna;
                } else {
                    for (int i = 0; i < klasse.gesamt; i++) {
                        monat[i] = "Turnier " + (i + 1);
                    }
                }
                JDialog dia = new JDialog();
                JPanel diapane = new JPanel();
                diapane.setLayout(new GridLayout(0, 2));
                JTextField bez[] = new JTextField[klasse.gesamt];
                JLabel tn = new JLabel("Turnier ", SwingConstants.RIGHT);
                JLabel tb = new JLabel("Bezeichnung");
                diapane.add(tn);
                diapane.add(tb);
                for (int i = 0; i < klasse.gesamt; i++) {
                    JLabel mname = new JLabel("Nr. " + (i + 1) + ": ", SwingConstants.RIGHT);
                    diapane.add(mname);
                    bez[i] = new JTextField(monat[i]);
                    diapane.add(bez[i]);
                }
                JPanel bup = new JPanel();
                Button buhelp = new Button();
                buhelp.okbutton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        for (int i = 0; i < klasse.gesamt; i++) {
                            monat[i] = bez[i].getText();
                        }
                        dia.dispose();
                    }
                });
                bup.add(buhelp.okbutton);
                JPanel dp = new JPanel();
                dp.setLayout(new BoxLayout(dp, BoxLayout.Y_AXIS));
                JLabel ueber = new JLabel("Bezeichnung der Einzelturniere");
                dp.add(ueber);
                JScrollPane dscroll = new JScrollPane(diapane);
                dscroll.setPreferredSize(new Dimension(200, 184));
                dp.add(dscroll);
                dp.add(bup);
                dia.setContentPane(dp);
                dia.pack();
                dia.setModal(true);
                dia.setLocationRelativeTo(null);
                // Modal, so this blocks until OK copies the fields into monat. Closing the window
                // instead keeps the default labels.
                dia.show();
                SimpleDateFormat jformatt = new SimpleDateFormat(" yyyy");
                String jstr = jformatt.format(turnier.datum);
                String ret = (String) JOptionPane.showInputDialog(null, "Bezeichnung für Serienturnier Nr: " + (klasse.serienr % 100), "Serienturnier", JOptionPane.QUESTION_MESSAGE, null, null, "Jahreswertung " + turnier.name + jstr);
                // Cancelling the prompt creates no series, and true is returned.
                if (ret != null) {
                    sn0.name = ret;
                    s0.mp = klasse.mindest;
                    s0.von = klasse.streich;
                    s0.summemp = klasse.bonus;
                    s0.platz = klasse.gesamt;
                    s0.summevon = Integer.parseInt(klasse.addition);
                    // Position 0 means no tournament of the series is recorded yet.
                    s0.position = 0;
                    liste.add(sn0);

                    try {
                        FileInputStream serienfile = new FileInputStream("ini/serien.dat");

                        Vector listes;
                        try (ObjectInputStream in = new ObjectInputStream(serienfile)) {
                            listes = (Vector) in.readObject();
                        }
                        Object[] ob = new Object[2];
                        ob[0] = ret;
                        char sep1 = '/';
                        // Each registry entry is [name, path], with the path written using '/'
                        // regardless of the platform separator.
                        ob[1] = seriendateiname.replace(System.getProperty("file.separator").toCharArray()[0], sep1);
                        listes.add(ob);
                        FileOutputStream serienfileout = new FileOutputStream("ini/serien.dat");
                        try (ObjectOutputStream out = new ObjectOutputStream(serienfileout)) {
                            out.writeObject(listes);
                        }
                        klasse.last = 1;
                    } catch (FileNotFoundException fnfee) {
                        try {
                            Vector listes = new Vector();
                            Object[] ob = new Object[2];
                            ob[0] = ret;
                            char sep1 = '/';
                            ob[1] = seriendateiname.replace(System.getProperty("file.separator").toCharArray()[0], sep1);
                            listes.add(ob);
                            FileOutputStream serienfileout = new FileOutputStream("ini/serien.dat");
                            try (ObjectOutputStream out = new ObjectOutputStream(serienfileout)) {
                                out.writeObject(listes);
                            }
                        } catch (IOException ioe) {
                            errorstring = "Schreibfehler Datei serien.dat: " + ioe.getMessage();
                        }
                    } catch (IOException ioe) {
                        errorstring = "lesefehler Datei serien.dat: " + ioe.getMessage();
                        return false;
                    } catch (ClassNotFoundException cfe) {
                        errorstring = "Fehler Datei serien.dat: " + cfe.getMessage();
                        return false;
                    }
                }
            }
        } catch (IOException eout) {
            errorstring = "Lesefehler Datei: " + seriendateiname + ": " + eout.getMessage();
            return false;
        } catch (ClassNotFoundException cfe) {
            errorstring = "Fehler Datei: " + seriendateiname + ": " + cfe.getMessage();
            return false;
        }

        return true;
    }
}
