import com.enterprisedt.net.ftp.FTPException;
import com.enterprisedt.net.ftp.FTPTransferType;
import com.enterprisedt.net.ftp.FileTransferClient;
import java.awt.HeadlessException;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

class Turnierdatenbank extends JInternalFrame implements PropertyChangeListener {

    Turnier turnier;
    TurnierFenster tf;
    Merlin mer;

    int modus;
    int modus4;
    
    Button bu;
    String lf;
    int tidalt;
    int clubid;

    class Task extends javax.swing.SwingWorker<Void, Void> {

        @Override
        public void done() {
            if (modus4 == 1) {
                try {
                    String[] args = new String[5];
                    // On Windows this is the JRE bin folder that holds java.exe.
                    String javaexe = mer.systemprop.getProperty("sun.boot.library.path");
                    args[0] = javaexe + "/java.exe";
                    args[1] = "-jar";
                    args[2] = "TET.jar";
                    args[3] = "export/turnierdaten.csv";
                    args[4] = "auto";

                    // Blocks until TET.jar has finished processing the exported CSV in "auto"
                    // mode.
                    Process tetpro = Runtime.getRuntime().exec(args);
                    tetpro.waitFor();

//Rückgabecode auswerten
                    int returnvalue = tetpro.exitValue();
                    // Exit code 0 means success; TET then leaves the assigned ID in TET_TURID.txt
                    // as the property TurnierID.
                    if (returnvalue == 0) {
//ID aus Datei TET_TURID.txt in properties-Datei lesen

                        BufferedReader in = new BufferedReader(new FileReader(new File("TET_TURID.txt")));

                        Properties versionprop = new Properties();
                        versionprop.load(in);
                        int aktID = Integer.parseInt(versionprop.getProperty("TurnierID"));
                        // ID 0 means the upload did not produce a usable ID.
                        if (aktID == 0) {
                            JOptionPane.showMessageDialog(null, 
                                    "Beim Speichern der Ergebnisse in die Datenbank ist ein unbekannter Fehler aufgetreten.\n"
                                    + "Das Turnier wurde entweder nicht oder mit ID=0 gespeichert.",
                                    "Merlin - Fehlermeldung",
                                    JOptionPane.ERROR_MESSAGE);

                        } else {
                            // A tournament without an ID takes the new one, and a set ID is kept.
                            // The message below says "saved" when the two match and "updated"
                            // otherwise.
                            if (turnier.turniernr1 == 0) {
                                turnier.turniernr1 = aktID;

                            }
                            // Marks the tournament changed so the ID is stored with it.
                            tf.dirtyturnier = true;
                            tf.setstatusfensterkopf();

                            if (turnier.turniernr1 == aktID) {
                                JOptionPane.showMessageDialog(null,
                                        "Die Turnierergebnisse wurden in der Datenbank gespeichert.\n"
                                        + "Die Ergebnisse finden Sie unter \n"
                                        + "www.german-bridge-trophy.de/turnierergebnisse/index.php?Club=" + clubid + "&Tur=" + aktID + "",
                                        "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
                            } else {
                                JOptionPane.showMessageDialog(null,
                                        "Die Turnierergebnisse wurden in der Datenbank aktualisiert.\n"
                                        + "Die Ergebnisse finden Sie unter \n"
                                        + "www.german-bridge-trophy.de/turnierergebnisse/index.php?Club=" + clubid + "&Tur=" + turnier.turniernr1 + "",
                                        "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
                            }
                        }
                        //am Ende: Abbrechen
                        bu.exitbutton.doClick();
                    } else {
                        JOptionPane.showMessageDialog(null,
                                "Beim Speichern der Ergebnisse in die Datenbank ist ein Fehler aufgetreten.\n"
                                + "Fehlernummer: " + returnvalue,
                                "Merlin - Fehlermeldung",
                                JOptionPane.ERROR_MESSAGE);

                    }
                } catch (IOException | InterruptedException | NumberFormatException | HeadlessException ex) {
                }
            } else {
                JOptionPane.showMessageDialog(null,
                        "Die Turnierdaten wurden in der Datei Turnierdaten.csv gespeichert",
                        "Merlin - Infomeldung",
                        JOptionPane.INFORMATION_MESSAGE);
                // Bit value 2 of modus closes the dialog after a CSV-only export.
                if ((modus & 2) == 2) {
//am Ende: Abbrechen
                    bu.exitbutton.doClick();
                }
            }
            // The calendar link is offered only for club 66 and needs an assigned ID.
            if (clubid == 66 && turnier.turniernr1 > 0) {
                linkssetzen(turnier.turniernr1);
            }

            // Logged only when the ID differs from the one held before export.
            if (tidalt != turnier.turniernr1) {
                savelog(turnier.turniernr1);
            }
            bu.exportbutton.setEnabled(true);
        }

    }

    /**
     * Appends "date;name;id" to the club's export log; writeBytes keeps only the low byte of each
     * char.
     */
    public void savelog(int tid) {
        try {
            DataOutputStream logfileout = new DataOutputStream(new FileOutputStream(new File("export/dbexport_" + clubid + ".log"), true));
            SimpleDateFormat formatdatum = new SimpleDateFormat("yyyy-MM-dd");

            logfileout.writeBytes(formatdatum.format(turnier.datum) + ";" + turnier.name + ";" + tid + lf);

        } catch (Exception e2) {
        }
    }

    public void linkssetzen(int TID) {

        int ret = JOptionPane.showConfirmDialog(null,
                "Soll der Link auf dieses Turnier \n"
                + "im Kalender auf der Homepage gesetzt werden?",
                "Merlin - Frage",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE);
        // Only an explicit No stops; closing the dialog continues.
        if (ret == JOptionPane.NO_OPTION) {
            return;
        }
        TurnierDaten turdat = null;
//Turnierdaten auf der erweiterten Homepage
        try {
            FileInputStream filein = new FileInputStream("ini/Bielefeld.turniere");
            ObjectInputStream input = new ObjectInputStream(filein);
            Object obj = input.readObject();
            input.close();
            // Only an object of class TurnierDaten is used; otherwise turdat stays null and no
            // names are generated for empty months.
            if (obj.getClass().getName().equals("TurnierDaten")) {
                turdat = (TurnierDaten) obj;
            }

        } catch (IOException | ClassNotFoundException e) {
        }

        FtpKonto ftpk = new FtpKonto();
        ftpk.host = "webhost.example";
        ftpk.username = "FTP_USERNAME";
        ftpk.password = "FTP_PASSWORD";
        ftpk.startfolder = "/turniere";

        String[][][][] turni2 = new String[5][12][31][2];

        String[][][] turni = new String[13][32][7];
//0: tznr, 
//1: turlink, 
//2: turname

        for (int i = 0; i < 13; i++) {
            for (int j = 0; j < 32; j++) {
                // Status "0" and empty JS strings are the defaults. Index 0 of months and days is
                // never written, since output starts at 1.
                turni[i][j][0] = "0";
                turni[i][j][1] = "\"\"";
                turni[i][j][2] = "\"\"";
                turni[i][j][3] = "\"\"";
                turni[i][j][4] = "\"\"";
                turni[i][j][5] = "\"\"";
                turni[i][j][6] = "\"\"";
            }
        }

        Vector turnieralt = new Vector();

        String homepageordner = mer.homepageordner;

        Date datum = turnier.datum;

        GregorianCalendar cal = new GregorianCalendar();

        cal.setTime(new Date());
        int aktm = cal.get(Calendar.MONTH) + 1;
        int aktj = cal.get(Calendar.YEAR);
        int aktt = cal.get(Calendar.DAY_OF_MONTH);

        try {

            URL u = new URL("http://club-homepage.example" + ftpk.startfolder + "/turniere.js");
            URLConnection uc = u.openConnection();
            InputStream filein = uc.getInputStream();

            DataOutputStream bakupout;
            try (BufferedReader in = new BufferedReader(new InputStreamReader(filein))) {
                // A line-by-line copy of the downloaded calendar is kept before anything is
                // changed.
                File bakup = new File(homepageordner + "/turniere_bak.js");
                FileOutputStream bakupfileout = new FileOutputStream(bakup);
                bakupout = new DataOutputStream(bakupfileout);
                String zeile;
                String nextt;
                StringTokenizer tok;
                String[] tok0;
                int monat;
                int tindex;
                int vindex;
                int ii = 1;
                int tdex = 0;
                do {
                    zeile = in.readLine();
                    if (zeile != null) {
                        bakupout.writeBytes(zeile + lf);

/*
turnier[1][1][0]=2;
turnier[1][1][1]="ergebnisse/01_04_12_autoturnier.html";
turnier[1][1][2]="Autoturnier";
 */
                        tok0 = zeile.split("=", 2);
                        tok = new StringTokenizer(tok0[0], "[];");
                        while (tok.hasMoreTokens()) {
                            nextt = tok.nextToken();
                            if (nextt.equals("turnier")) {
                                monat = Integer.parseInt(tok.nextToken());
                                tindex = Integer.parseInt(tok.nextToken());
                                vindex = Integer.parseInt(tok.nextToken());
                                // Skips lines without "=" and indices outside the 13x32x7 array;
                                // continue moves on to the next token of the same line. A
                                // non-numeric index instead throws NumberFormatException, which
                                // ends the whole read before turlist.js is written; the upload
                                // below still runs.
                                if (tok0.length < 2
                                        || monat < 0 || monat >= turni.length
                                        || tindex < 0 || tindex >= turni[monat].length
                                        || vindex < 0 || vindex >= turni[monat][tindex].length) {
                                    continue;
                                }
                                turni[monat][tindex][vindex] = tok0[1].replaceAll(";", "");
                                if (vindex == 1) {
                                    turnieralt.add(turni[monat][tindex][1]);
                                }
                                if (vindex == 0) {
                                    if (turni[monat][tindex][0].equals("2")) {
                                        // Status "2" marks a linked result. It is hidden (-1) when
                                        // its month is more than four months back, or, once aktm >
                                        // 4, more than one month ahead. With aktm=6, months 1 and
                                        // 8 are hidden.
                                        if (monat < aktm - 4 || (aktm > 4 && monat > aktm + 1)) {
                                            turni[monat][tindex][0] = "-1";
                                        }
                                    } else if (monat == aktm && aktt > tindex
                                            || monat == aktm - 1
                                            || aktm == 1 && monat == 12) {
                                        turni[monat][tindex][0] = "-1";
                                    }
                                }
                            }
                        }

                    }
                } while (zeile != null);
            }
            bakupout.close();
            //Turnier hinzufügen

            cal.setTime(datum);
            // Month 1-12 and day 1-31 match the array bounds 13 and 32.
            int indexm = cal.get(Calendar.MONTH) + 1;
            int indext = cal.get(Calendar.DAY_OF_MONTH);

            SimpleDateFormat formatter = new SimpleDateFormat(" dd. MM. yy");

            // Throws NumberFormatException if the slot for the tournament day is not numeric,
            // which skips writing turlist.js.
            Integer.parseInt(turni[indexm][indext][0]);

            String tname = turnier.name;
            String extension = tf.dateiname.substring(tf.dateiname.lastIndexOf(".") + 1);
            String startdatei = formatter.format(turnier.datum) + "_" + extension.toLowerCase();

            // If the calendar already holds the day's result file (in either path form) or this
            // exact result link, the entry is replaced without asking.
            if (turnieralt.contains("\"ergebnisse/" + startdatei + "\"")
                    || turnieralt.contains("\"" + startdatei + "\"")
                    || turnieralt.contains("\"http://www.german-bridge-trophy.de/turnierergebnisse/index.php?Club=66&Tur=" + TID + "\"")) {
                // Quotes are removed so the name cannot end the JS string.
                tname = tname.replaceAll("\"", "");
                turni[indexm][indext][1] = "\"http://www.german-bridge-trophy.de/turnierergebnisse/index.php?Club=66&Tur=" + TID + "\"";
                turni[indexm][indext][2] = "\"" + tname + "\"";
                turni[indexm][indext][0] = "2";
            } else {

                tname = tname.replaceAll("\"", "");

                int ret2 = JOptionPane.showConfirmDialog(null,
                        "Das Turnier " + tname + " vom " + formatter.format(datum) + " ist nicht in der Turnierliste aufgeführt!\n"
                        + "Soll dieses Turnier neu eingefügt werden?",
                        "Merlin Frage",
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE);
                // OK_OPTION and YES_OPTION are both 0, so Yes inserts the entry.
                if (ret2 == JOptionPane.OK_OPTION) {
                    turni[indexm][indext][1] = "\"http://www.german-bridge-trophy.de/turnierergebnisse/index.php?Club=66&Tur=" + TID + "\"";
                    turni[indexm][indext][2] = "\"" + tname + "\"";
                    turni[indexm][indext][0] = "2";
                }

            }

            File outf = new File(homepageordner + "/turlist.js");
            FileOutputStream fileout = new FileOutputStream(outf);
            try (DataOutputStream out = new DataOutputStream(fileout)) {
                GregorianCalendar caltest = new GregorianCalendar();

                SimpleDateFormat dformat = new SimpleDateFormat("yy_MM_dd_");

                out.writeBytes("function settur0()" + lf + "{" + lf);
                int anzt;
                for (int i = 1; i < 13; i++) {

                    anzt = 0;
                    for (int j = 1; j < 32; j++) {
                        // Only positive statuses are written, so entries set to -1 above drop out
                        // of the calendar.
                        if (turni[i][j][0] != null && Integer.parseInt(turni[i][j][0]) > 0) {
                            out.writeBytes("turnier[" + i + "][" + j + "][0]=" + turni[i][j][0] + ";" + lf);
                            out.writeBytes("turnier[" + i + "][" + j + "][1]=" + jsStringLiteral(turni[i][j][1]) + ";" + lf);
                            // An empty name slot may carry the text "null"; both cases are written
                            // as "".
                            if (turni[i][j][2] == null || turni[i][j][2].equals("null")) {
                                out.writeBytes("turnier[" + i + "][" + j + "][2]=\"\";" + lf);
                            } else {
                                out.writeBytes("turnier[" + i + "][" + j + "][2]=" + jsStringLiteral(turni[i][j][2]) + ";" + lf);
                            }
                            anzt++;
                        }
                    }

                    // Months aktm..aktm+3 that have no listed entry get a generated schedule; past
                    // December they wrap when aktm > 8. With aktm=10 that means months 10-12 and
                    // 1.
                    if ((i >= aktm & i < aktm + 4 || aktm>8 && i< (aktm+4)%12) && anzt == 0) {
                        for (int j = 1; j < 32; j++) {
                            cal.set(aktj, i - 1, j);
                            // Months before the current one belong to next year.
                            if(i<aktm)cal.set(aktj+1, i - 1, j);
                            // 0 is Sunday, so 2 is Tuesday and 4 is Thursday.
                            int tag = cal.get(Calendar.DAY_OF_WEEK) - 1;
                            // Week of month, 0-based: day 15 gives 2 and days 29-31 give 4.
                            int woche = (cal.get(Calendar.DAY_OF_MONTH) - 1) / 7;

                            Date tdat = cal.getTime();

                            String tnam = "";
                            String textension = "";

                            if (turdat != null && turdat.turniernamen != null) {
                                // turniernamen is indexed [weekday][week]; an entry is "name" or
                                // "name;extension".
                                String[] tnamhelp = turdat.turniernamen[tag][woche].split(";");

                                // If the same weekday a week later falls in week 0, this day is
                                // the last of its kind in the month, and slot 5 overrides the name
                                // unless it is empty or "-". cal is moved here but reset by set()
                                // on the next day.
                                cal.add(Calendar.DAY_OF_MONTH, 7);
                                if ((cal.get(Calendar.DAY_OF_MONTH) - 1) / 7 == 0
                                        && turdat.turniernamen[tag][5].length() > 0 && !turdat.turniernamen[tag][5].equals("-")) {
                                    tnamhelp = turdat.turniernamen[tag][5].split(";");

                                }

                                tnam = tnamhelp[0];

                                textension = "";
                                if (tnamhelp.length > 1) {
                                    textension = tnamhelp[1];
                                }
                            }

                            tnam = tnam.replaceAll("\"", "");

                            if (tnam.length() > 0 && !tnam.equals("-")) {
                                if (tag == 4) {//Turniertag Donnerstag
                                    out.writeBytes("turnier[" + i + "][" + j + "][0]=" + 1 + lf);
                                    out.writeBytes("turnier[" + i + "][" + j + "][1]=\"ergebnisse/"
                                            + dformat.format(tdat) + textension + ".html" + "\"" + lf);
                                    out.writeBytes("turnier[" + i + "][" + j + "][2]=\"" + tnam + "\"" + lf);
                                } else if (tag == 2) {//Turniertag Dienstag
                                    if (woche == 0) {
                                        // The first Tuesday of a month gets status 5.
                                        out.writeBytes("turnier[" + i + "][" + j + "][0]=" + 5 + lf);
                                    } else if (woche == 1) {
                                        out.writeBytes("turnier[" + i + "][" + j + "][0]=" + 1 + lf);
                                    } else if (woche == 2) {
                                        out.writeBytes("turnier[" + i + "][" + j + "][0]=" + 1 + lf);
                                    } else { //bei Turnieren, die zwischen 2 Monaten statt finden 
                                        // Tuesdays in week 3 or later get status 1 if the next
                                        // Tuesday is still in the same month, otherwise status 4.
                                        // January counts as next year when aktm > 10.
                                        caltest.set(aktj, i - 1, j + 7);
                                        if (i == 1 && aktm > 10) {
                                            caltest.set(aktj + 1, i - 1, j + 7);
                                        }
                                        if (caltest.get(Calendar.MONTH) == i - 1) {
                                            out.writeBytes("turnier[" + i + "][" + j + "][0]=" + 1 + lf);
                                        } else {
                                            out.writeBytes("turnier[" + i + "][" + j + "][0]=" + 4 + lf);
                                        }
                                    }
                                    out.writeBytes("turnier[" + i + "][" + j + "][1]=\"ergebnisse/"
                                            + dformat.format(tdat) + textension + ".html\"" + lf);
                                    out.writeBytes("turnier[" + i + "][" + j + "][2]=\"" + tnam + "\"" + lf);
                                }
                            }
                        }
                    }
                    out.writeBytes(lf);
                }
                out.writeBytes("}" + lf);
            }
        } catch (IOException | NumberFormatException | HeadlessException ioe) {
            ioe.printStackTrace();
        }
        try {
            FileTransferClient ftpc = new FileTransferClient();
            ftpc.setRemoteHost(ftpk.host);
            ftpc.setUserName(ftpk.username);
            ftpc.setPassword(ftpk.password);
            ftpc.connect();
            ftpc.directoryNameList();

            // The upload folder is httpdocs followed by each segment of startfolder.
            if (!ftpk.startfolder.equals("")) {
                ftpc.changeDirectory("httpdocs");
                StringTokenizer tok = new StringTokenizer(ftpk.startfolder, "/");
                while (tok.hasMoreTokens()) {
                    ftpc.changeDirectory(tok.nextToken());
                }
            }

            ftpc.setContentType(FTPTransferType.BINARY);
            // Replaces the remote turniere.js read above with the newly built file.
            ftpc.uploadFile(homepageordner + "/turlist.js", "turniere.js");
            ftpc.disconnect();
            JOptionPane.showMessageDialog(null,
                    "Der Kalender wurde mit dem Link auf dieses Turnier aktualisiert.",
                    "Merlin - Info",
                    JOptionPane.INFORMATION_MESSAGE);
        } catch (FTPException | IOException | HeadlessException ee) {
            JOptionPane.showMessageDialog(null,
                    "Fehler beim Verbindungsaufbau: \n" + ee.getMessage(),
                    "Merlin - FTP-Fehlermeldung", JOptionPane.ERROR_MESSAGE);
        }

    }

    private static String jsStringLiteral(String value) {
        String v = value == null ? "" : value.trim();
        if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
            v = v.substring(1, v.length() - 1);
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char c : v.toCharArray()) {
            if (c < 0x20 || c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>'
                    || c == '&' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }
}
