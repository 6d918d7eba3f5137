import java.beans.PropertyChangeListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.OutputStreamWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

class Turnierdatenbank extends JInternalFrame implements PropertyChangeListener {

    Turnier turnier;
    TurnierFenster tf;
    String info;
    boolean ende;
    String[] kartensymbol = {"A", "K", "D", "B", "10", "9", "8", "7", "6", "5", "4", "3", "2"};
    String[] kartensymbol2 = {"A", "K", "Q", "J", "T", "9", "8", "7", "6", "5", "4", "3", "2"};
    Merlin mer;
    int modus;
    int modus2;
    int modus3;
    int kategorie;
    int firstdg, lastdg, firstkl, lastkl;
    int allklassen;
    boolean namenaktualisieren = false;
    JCheckBox englisch;
    int clubid;

    /*
     * Background task that writes tournament, class, player, result, board,
     * distribution and bidding data to the database and/or the CSV export file.
     */
    class Task extends javax.swing.SwingWorker<Void, Void> {

        int aktTurnierID = 0;

        @Override
        public Void doInBackground() {

            int progress = 0;
            clubid = 0;

            if (tf.clubnummer != -100) {
                clubid = tf.clubnummer;
            }

            if (modus == 0) {
                return null;
            }

            Vector klassen = tf.klasse;
            String savedb = "";
            String sqlstat;
            ende = false;

            setProgress(progress);

            String[] autokey = {"ID"};
            String lf = System.getProperty("line.separator");

            try {
                Class.forName("com.mysql.jdbc.Driver").newInstance();
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException ex) {
                ex.printStackTrace();
            }

            try {
                BufferedWriter out = null;

                if ((modus & 2) == 2) {

                    FileOutputStream fileout = new FileOutputStream(new File("export/turnierdaten.csv"));
                    OutputStreamWriter outstream = new OutputStreamWriter(fileout, "UTF8");
                    out = new BufferedWriter(outstream);
                }

                Connection con = null;
                Statement stmt0 = null;

                sqlstat = "SELECT * FROM Clubs WHERE Name = '" + turnier.veranstalter + "'";

                if (clubid == 0 && !turnier.veranstalter.equals("DBV")) {
                    clubid = Integer.parseInt(JOptionPane.showInputDialog("Bitte geben Sie die Club-Nummer des Veranstalters ein"));
                }

                boolean update = false;

                String user = "Merlin Reg. " + tf.mer.regnr;

                if (new File("TETuser.dat").exists()) {

                    try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File("TETuser.dat")))) {
                        in.readUTF();
                        user = " TET" + in.readInt();
                    } catch (Exception e) {
                    }
                }

                String saved = "(ID,Club,Name,Datum,Tage,Art,Kategorie,Klassen,Flag,User)";
                String columidnamen = "(KlassenID,StartNr,TName,Name1,DBV1,Name2,DBV2,Name3,DBV3,Name4,DBV4,Name5,DBV5,Name6,DBV6,Name7,DBV7,Name8,DBV8,CP,Flag,Land)";

                if (turnier.turniernr1 > 0) {

                    if ((modus & 1) == 1) {

                        sqlstat = "SELECT * From Turniere  WHERE ID=" + turnier.turniernr1;
                        ResultSet rs = stmt0.executeQuery(sqlstat);

                        while (rs.next()) {
                            if (rs.getInt("Club") == clubid && rs.getString("Name").equals(turnier.name) && rs.getDate("Datum").getTime() == turnier.datum.getTime()) {

                                update = true;
                                aktTurnierID = turnier.turniernr1;
                                String sql = "UPDATE `Turniere` SET `Name` = ?,`Datum` = '" + (turnier.datum.getYear() + 1900) + "-" + (turnier.datum.getMonth() + 1) + "-" + turnier.datum.getDate() + "',`Tage` = '" + turnier.tage + "',`Art` = ";
                                if (turnier.art.equals("Individual")) {
                                    sql = sql + "'I',";
                                } else {
                                    sql = sql + "'P',";
                                }

                                sql = sql + " `Kategorie` = '" + kategorie + "',`Klassen` = '" + (turnier.maxKlasse - turnier.minKlasse + 1) + "',`Flag` = '" + allklassen + "',`User` = ? WHERE `ID` = " + aktTurnierID + " LIMIT 1";
                                ausfuehren(con, sql, null, turnier.name, user);
                            }
                        }

                    } else if ((modus & 2) == 2) {

                        out.write("#CHARSET" + lf);
                        out.write("UTF8" + lf);

                        aktTurnierID = turnier.turniernr1;
                        update = true;
                        savedb = aktTurnierID + "," + clubid + ",'" + turnier.name + "','" + (turnier.datum.getYear() + 1900) + "-" + (turnier.datum.getMonth() + 1) + "-" + turnier.datum.getDate() + "'," + turnier.tage + ",";
                        if (turnier.art.equals("Individual")) {
                            savedb = savedb + "'I',";
                        } else {
                            savedb = savedb + "'P',";
                        }
                        savedb = savedb + "'" + kategorie + "',";
                        savedb = savedb + (turnier.maxKlasse - turnier.minKlasse + 1) + ",0";

                        out.write("#Turniere" + lf);
                        out.write(savedb + lf);
                    }
                }

                if (!update) {

                    String turnierwerte = "'" + (turnier.datum.getYear() + 1900) + "-" + (turnier.datum.getMonth() + 1) + "-" + turnier.datum.getDate() + "'," + turnier.tage + ",";
                    if (turnier.art.equals("Individual")) {
                        turnierwerte = turnierwerte + "'I',";
                    } else {
                        turnierwerte = turnierwerte + "'P',";
                    }

                    turnierwerte = turnierwerte + "'" + kategorie + "',";
                    turnierwerte = turnierwerte + (turnier.maxKlasse - turnier.minKlasse + 1) + ",0";
                    savedb = clubid + ",'" + turnier.name + "'," + turnierwerte;

                    if ((modus & 2) == 2) {

                        out.write("#CHARSET" + lf);
                        out.write("UTF8" + lf);

                        out.write("#Turniere" + lf);
                        out.write("0," + savedb + lf);
                    }

                    savedb = "Null," + savedb + ",'" + user + "'";

                    if ((modus & 1) == 1) {
                        sqlstat = "INSERT INTO Turniere " + saved + " VALUES (Null," + clubid + ",?," + turnierwerte + ",?)";
                        aktTurnierID = ausfuehren(con, sqlstat, autokey, turnier.name, user);
                    }

                    progress = (progress % 99) + 1;
                    info += "\nTurnierdaten gespeichert";
                    setProgress(progress);
                }

                int[] aktID = new int[turnier.maxKlasse - turnier.minKlasse + 1];
                Object[] pkt = null;
                SimpleDateFormat zeitformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                if (update && (modus & 1) == 1) {
                    sqlstat = "SELECT * From Klassen  WHERE TurnierID=" + turnier.turniernr1;
                    ResultSet rs = stmt0.executeQuery(sqlstat);

                    while (rs.next()) {
                        int klIDalt = rs.getInt("ID");

                        Statement stmt1 = con.createStatement();

                        if (rs.getInt("Klassennummer") >= turnier.minKlasse && rs.getInt("Klassennummer") <= turnier.maxKlasse) {

                            KlasseNeu2 klasse = (KlasseNeu2) klassen.elementAt(rs.getInt("Klassennummer") - turnier.minKlasse);

                            int j;
                            int lastdgkl = 0, firstdgkl = 0;

                            for (j = 0; j < klasse.durchgaenge; j++) {
                                PaarDurchgangNeu5 td = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(j + 1);

                                if (td != null && td.listestat) {
                                    lastdgkl = j + 1;

                                    if (firstdgkl == 0) {
                                        firstdgkl = j + 1;
                                    }
                                }
                            }
                            Date scorezeit = null;

                            try {
                                for (j = 0; j < klasse.durchgaenge; j++) {
                                    PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(j + 1);

                                    if (pd != null && pd.boards.size() > 0 && pd.listestat) {
                                        Vector v = (Vector) pd.boards.elementAt(0);
                                        Vector vv = (Vector) v.elementAt(0);

                                        if (vv.size() > 1) {
                                            if (scorezeit == null) {
                                                scorezeit = (Date) vv.lastElement();

                                            } else if (((Date) vv.lastElement()).after(scorezeit)) {
                                                scorezeit = (Date) vv.lastElement();
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }

                            if (scorezeit == null) {
                                scorezeit = new Date();
                            }

                            String scz = zeitformat.format(scorezeit);

                            String sql = "UPDATE `Klassen` SET `Bezeichnung` = ?,`Durchgaenge` = '" + klasse.durchgaenge + "',`Art` = ";

                            if (turnier.art.equals("Individual")) {
                                sql = sql + "'I',";
                            } else if (klasse.sortierung.equals("1-Linie")) {
                                sql = sql + "'H',";
                            } else {
                                sql = sql + "'M',";
                            }

                            if (turnier.datum.after(mer.stichtag1) && klasse.scoreart == 2) {
                                sql = sql + "`Scoreart` = '7',`CPFaktor` = '" + klasse.cpfactor + "',`Tische` = '" + klasse.anztischecp + "',`Top` = '" + klasse.top + "',`Program` = 'Merlin V " + tf.mer.versiona + "." + tf.mer.versionb + tf.mer.versionc + "',`Scorezeit` = '" + scz + "',`Gescort` = '1',`Geprueft` = '0',`Flag` = '";
                            } else {
                                sql = sql + "`Scoreart` = '" + klasse.scoreart + "',`CPFaktor` = '" + klasse.cpfactor + "',`Tische` = '" + klasse.anztischecp + "',`Top` = '" + klasse.top + "',`Program` = 'Merlin V " + tf.mer.versiona + "." + tf.mer.versionb + tf.mer.versionc + "',`Scorezeit` = '" + scz + "',`Gescort` = '1',`Geprueft` = '0',`Flag` = '";
                            }

                            if (lastdgkl == klasse.durchgaenge) {
                                sql = sql + "0";
                            } else {
                                sql = sql + lastdgkl + "";
                            }

                            sql = sql + "' WHERE `ID` LIKE BINARY '" + klIDalt + "' LIMIT 1";

                            ausfuehren(con, sql, null, klasse.bezeichnung);

                            if (modus2 == 0) {

                                sqlstat = "DELETE From Durchgang  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                                stmt1.executeUpdate(sqlstat);

                                sqlstat = "DELETE From Ergebnisse  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                                stmt1.executeUpdate(sqlstat);

                                sqlstat = "DELETE From Spieler  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                                stmt1.executeUpdate(sqlstat);

                                sqlstat = "DELETE From Boards  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                                stmt1.executeUpdate(sqlstat);

                                sqlstat = "DELETE From Verteilungen  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                                stmt1.executeUpdate(sqlstat);

                                sqlstat = "DELETE From Kaempfe  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                                stmt1.executeUpdate(sqlstat);

                                sqlstat = "DELETE From Segmente  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                                stmt1.executeUpdate(sqlstat);

                                stmt1.close();
                            }

                            if (modus2 == 1) {

                                int aktkl = rs.getInt("Klassennummer");
                                int startdg = 1;
                                int endedg = klasse.durchgaenge;
                                int startkl = turnier.minKlasse;
                                int endekl = turnier.maxKlasse;

                                if ((modus3 & 1) == 1) {
                                    startdg = firstdg;
                                    endedg = lastdg;
                                }

                                if ((modus3 & 2) == 2) {
                                    startkl = firstkl;
                                    endekl = lastkl;
                                }

                                if (aktkl >= startkl && aktkl <= endekl) {

                                    sqlstat = "DELETE From Durchgang  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0) AND Durchgang>=" + startdg + " AND Durchgang<=" + endedg;
                                    stmt1.executeUpdate(sqlstat);

                                    sqlstat = "DELETE From Ergebnisse  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                                    stmt1.executeUpdate(sqlstat);

                                    sqlstat = "DELETE From Boards  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0) AND Durchgang>=" + startdg + " AND Durchgang<=" + endedg;
                                    stmt1.executeUpdate(sqlstat);

                                    sqlstat = "DELETE From Verteilungen  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0) AND Durchgang>=" + startdg + " AND Durchgang<=" + endedg;
                                    stmt1.executeUpdate(sqlstat);

                                    sqlstat = "DELETE From Kaempfe  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0) AND Durchgang>=" + startdg + " AND Durchgang<=" + endedg;
                                    stmt1.executeUpdate(sqlstat);

                                    sqlstat = "DELETE From Segmente  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0) AND Durchgang>=" + startdg + " AND Durchgang<=" + endedg;
                                    stmt1.executeUpdate(sqlstat);

                                    stmt1.close();
                                }
                            }

                        } else {

                            // Klasse gelöscht
                            sqlstat = "DELETE From Klassen  WHERE (ID=" + klIDalt + " OR ID=0)";
                            stmt1.executeUpdate(sqlstat);

                            sqlstat = "DELETE From Durchgang  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                            stmt1.executeUpdate(sqlstat);

                            sqlstat = "DELETE From Ergebnisse  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                            stmt1.executeUpdate(sqlstat);

                            sqlstat = "DELETE From Spieler  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                            stmt1.executeUpdate(sqlstat);

                            sqlstat = "DELETE From Boards  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                            stmt1.executeUpdate(sqlstat);

                            sqlstat = "DELETE From Verteilungen  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                            stmt1.executeUpdate(sqlstat);

                            sqlstat = "DELETE From Kaempfe  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                            stmt1.executeUpdate(sqlstat);

                            sqlstat = "DELETE From Segmente  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                            stmt1.executeUpdate(sqlstat);

                            sqlstat = "DELETE From Teams  WHERE (KlassenID=" + klIDalt + " OR KlassenID=0)";
                            stmt1.executeUpdate(sqlstat);

                            stmt1.close();
                        }
                    }
                }

                for (int i = turnier.minKlasse; i <= turnier.maxKlasse; i++) {

                    KlasseNeu2 klasse = (KlasseNeu2) klassen.elementAt(i - turnier.minKlasse);
                    namenaktualisieren = false;

                    int j;
                    int lastdgkl = 0, firstdgkl = 0;
                    System.out.println("Klasse: " + i);

                    for (j = 0; j < klasse.durchgaenge; j++) {
                        PaarDurchgangNeu5 td = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(j + 1);

                        if (td != null && td.listestat) {
                            lastdgkl = j + 1;

                            if (firstdgkl == 0) {
                                firstdgkl = j + 1;
                            }
                        }
                    }

                    System.out.println("Lastdg :" + lastdgkl);
                    String klassenkopf = i + ",'" + klasse.bezeichnung + "',";
                    savedb = klassenkopf + klasse.durchgaenge + ",";
                    
                    if (turnier.art.equals("Individual")) {
                        savedb = savedb + "'I',";
                    } else if (klasse.sortierung.equals("1-Linie")) {
                        savedb = savedb + "'H',";
                    } else {
                        savedb = savedb + "'M',";
                    }

                    if (turnier.datum.after(mer.stichtag1) && klasse.scoreart == 2) {
                        savedb = savedb + "7,";
                    } else {
                        savedb = savedb + klasse.scoreart + ",";
                    }

                    savedb = savedb + klasse.cpfactor + "," + klasse.anztischecp + "," + klasse.top + ",'Merlin V " + tf.mer.versiona + "." + tf.mer.versionb + tf.mer.versionc + "'";
                    Date scorezeit = null;
                    try {
                        for (j = 0; j < klasse.durchgaenge; j++) {
                            PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(j + 1);

                            if (pd != null && pd.boards.size() > 0 && pd.listestat) {
                                Vector v = (Vector) pd.boards.elementAt(0);
                                Vector vv = (Vector) v.elementAt(0);

                                if (vv.size() > 1) {
                                    if (scorezeit == null) {
                                        scorezeit = (Date) vv.lastElement();
                                    } else if (((Date) vv.lastElement()).after(scorezeit)) {
                                        scorezeit = (Date) vv.lastElement();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                    if (scorezeit == null) {
                        scorezeit = new Date();
                    }
                    savedb = savedb + ",'" + zeitformat.format(scorezeit) + "',1,0,";

                    if (lastdgkl != klasse.durchgaenge) {
                        savedb = savedb + "" + lastdgkl;
                    } else {
                        savedb = savedb + "0";
                    }

                    if ((modus & 2) == 2) {
                        out.write("#Klassen" + lf);
                        out.write(savedb + lf);

                    }
                    String klassensql = "INSERT INTO Klassen  VALUES (0," + aktTurnierID + "," + i + ",?," + savedb.substring(klassenkopf.length()) + ")";
                    savedb = "0," + aktTurnierID + "," + savedb;

                    if ((modus & 1) == 1) {

                        if (update) {
                            sqlstat = "SELECT * From Klassen WHERE (TurnierID=" + aktTurnierID + " AND Klassennummer=" + i + ")";
                            ResultSet rs = stmt0.executeQuery(sqlstat);

                            while (rs.next()) {
                                aktID[i - turnier.minKlasse] = rs.getInt(1);
                            }

                            if (aktID[i - turnier.minKlasse] == 0) {

                                sqlstat = klassensql;
                                aktID[i - turnier.minKlasse] = ausfuehren(con, sqlstat, autokey, klasse.bezeichnung);
                            }

                        } else {

                            sqlstat = klassensql;
                            aktID[i - turnier.minKlasse] = ausfuehren(con, sqlstat, autokey, klasse.bezeichnung);
                        }
                    }

                    progress = (progress % 99) + 1;
                    info += "\nKlasse " + klasse.bezeichnung + ": Klassendaten gespeichert";
                    setProgress(progress);

                    if ((modus & 2) == 2) {
                        out.write("#Durchgang" + lf);
                    }

                    int startdg = 1;
                    int endedg = klasse.durchgaenge;
                    int startkl = turnier.minKlasse;
                    int endekl = turnier.maxKlasse;
                    int start = firstdgkl;
                    int ende = lastdgkl;

                    if ((modus3 & 1) == 1) {
                        startdg = firstdg;
                        endedg = lastdg;
                    }
                    if ((modus3 & 2) == 2) {
                        startkl = firstkl;
                        endekl = lastkl;
                    }

                    if (modus2 == 0 || (modus2 == 1 && i >= startkl && i <= endekl)) {

                        if (modus2 == 1) {
                            start = Math.max(start, startdg);
                            ende = Math.min(ende, endedg);
                            if (lastdgkl == klasse.durchgaenge) {
                                namenaktualisieren = true;
                            }
                        }

                        if (start > 0) {
                            for (j = start - 1; j < ende; j++) {

                                int topg = 0;

                                for (int k = 0; k < klasse.namen.size(); k++) {

                                    Vector vh = (Vector) klasse.namen.elementAt(k);

                                    for (int jh = 0; jh < vh.size(); jh++) {

                                        NameListeNeu2 nl = (NameListeNeu2) vh.elementAt(jh);

                                        if (nl.nummer <= 0) {
                                            continue;
                                        }

                                        Vector ergv = (Vector) nl.einzel.elementAt(j);
                                        Object[] ergobj = (Object[]) ergv.elementAt(0);
                                        topg = (Integer) ergobj[1];

                                        jh = vh.size();
                                        break;
                                    }
                                }

                                savedb = (j + 1) + "," + (((PaarDurchgangNeu5) klasse.paardurchgang.elementAt(j + 1)).minboard + 1) + "," + ((PaarDurchgangNeu) klasse.paardurchgang.elementAt(j + 1)).boards.size() + "," + topg + "," + klasse.top + ",0";
                                if ((modus & 2) == 2) {
                                    out.write(savedb + lf);
                                }

                                savedb = aktID[i - turnier.minKlasse] + "," + savedb;

                                if ((modus & 1) == 1) {
                                    sqlstat = "INSERT INTO Durchgang  VALUES (" + savedb + ")";
                                    stmt0.executeUpdate(sqlstat);
                                }

                                progress = (progress % 99) + 1;
                                info += "\nDurchgang " + (j + 1) + ": Durchgangsdaten gespeichert";
                                setProgress(progress);
                            }
                        }
                    }

                    if (modus2 == 0 || !update) {

                        if ((modus & 2) == 2) {
                            out.write("#Spieler" + lf);
                        }

                        for (int k = 0; k < klasse.namen.size(); k++) {
                            Vector vh = (Vector) klasse.namen.elementAt(k);

                            for (int jh = 0; jh < vh.size(); jh++) {
                                NameListeNeu2 pl = (NameListeNeu2) vh.elementAt(jh);

                                if (pl.nummer <= 0) {
                                    continue;
                                }

                                savedb = pl.nummer + ",''";
                                Vector<String> spielerwerte = new Vector<>();
                                int hindex = 0;
                                String spstr = "";

                                for (int l = 0; l < pl.spielername.length; l++) {

                                    if (pl.spielername[l].trim().length() > 0) {

                                        if (clubid == -20) {
                                            int helpint = pl.bemerkungen.indexOf("[EBL" + (l + 1) + ":");

                                            if (helpint >= 0) {
                                                String str = pl.bemerkungen.substring(helpint + 6);
                                                str = str.substring(0, str.indexOf("]"));

                                                savedb = savedb + ",'" + pl.spielername[l].trim().replaceAll("'", "´") + "','#" + str + "'";
                                                spielerwerte.add(pl.spielername[l].trim().replaceAll("'", "´"));
                                                spielerwerte.add("#" + str);
                                            } else {
                                                savedb = savedb + ",'" + pl.spielername[l].trim().replaceAll("'", "´") + "','#0'";
                                                spielerwerte.add(pl.spielername[l].trim().replaceAll("'", "´"));
                                                spielerwerte.add("#0");
                                            }

                                            hindex++;
                                        } else {
                                            if (pl.dbvnr[l].trim().length() > 0) {
                                                savedb = savedb + ",'" + pl.spielername[l].trim().replaceAll("'", "´") + "'," + pl.dbvnr[l];
                                                spielerwerte.add(pl.spielername[l].trim().replaceAll("'", "´"));
                                                spielerwerte.add(pl.dbvnr[l].trim());
                                            } else {
                                                savedb = savedb + ",'" + pl.spielername[l].trim().replaceAll("'", "´") + "',0";
                                                spielerwerte.add(pl.spielername[l].trim().replaceAll("'", "´"));
                                                spielerwerte.add("0");
                                            }

                                            hindex++;
                                        }

                                        String hstr = "[S" + (l + 1) + "]";

                                        if (pl.bemerkungen.indexOf(hstr) >= 0) {
                                            spstr = spstr + (l + 1);
                                        }
                                    }
                                }

                                for (int l = hindex; l < 8; l++) {
                                    savedb = savedb + ",'',0";
                                    spielerwerte.add("");
                                    spielerwerte.add("0");
                                }

                                if (spstr.isEmpty()) {
                                    spstr = "0";
                                }

                                savedb = savedb + "," + pl.cp + ",'" + spstr + "',-1";
                                if ((modus & 2) == 2) {
                                    out.write(savedb + lf);
                                }
                                savedb = aktID[i - turnier.minKlasse] + "," + savedb;

                                if ((modus & 1) == 1) {
                                    String spielersql = "INSERT INTO Spieler " + columidnamen + " VALUES (" + aktID[i - turnier.minKlasse] + "," + pl.nummer + ",''";
                                    for (int l = 0; l < spielerwerte.size(); l++) {
                                        spielersql = spielersql + ",?";
                                    }
                                    sqlstat = spielersql + "," + pl.cp + ",'" + spstr + "',-1)";
                                    ausfuehren(con, sqlstat, null, spielerwerte.toArray(new String[0]));
                                }
                            }
                        }

                        progress = (progress % 99) + 1;
                        info += "\nNamen gespeichert";
                        setProgress(progress);
                    } else {

                        if (update && (modus & 1) == 1
                                && (modus2 == 3 || namenaktualisieren)) {

                            for (int k = 0; k < klasse.namen.size(); k++) {

                                Vector vh = (Vector) klasse.namen.elementAt(k);

                                for (int jh = 0; jh < vh.size(); jh++) {

                                    NameListeNeu2 pl = (NameListeNeu2) vh.elementAt(jh);

                                    if (pl.nummer <= 0) {
                                        continue;
                                    }

                                    String sql0 = "Select * from `Spieler`  WHERE `KlassenID` = " + aktID[i - turnier.minKlasse] + " AND `StartNr` = " + pl.nummer;

                                    ResultSet rs = stmt0.executeQuery(sql0);
                                    int zeile = 0;

                                    while (rs.next()) {
                                        zeile++;
                                    }

                                    if (zeile == 0) {
                                        sqlstat = "INSERT INTO Spieler " + columidnamen + " VALUES (" + aktID[i - turnier.minKlasse] + "," + pl.nummer + ",'','',0,'',0,'',0,'',0,'',0,'',0,'',0,'',0,'0',0,-1)";
                                        stmt0.executeUpdate(sqlstat);
                                    }

                                    savedb = "UPDATE `Spieler` SET `TName`='' ";
                                    Vector<String> spielerwerte = new Vector<>();
                                    int hindex = 0;
                                    String spstr = "";

                                    for (int l = 0; l < pl.spielername.length; l++) {
                                        if (pl.spielername[l].trim().length() > 0) {

                                            if (pl.dbvnr[l].trim().length() > 0) {
                                                savedb = savedb + ", `Name" + (l + 1) + "`=?,`DBV" + (l + 1) + "`=?";
                                                spielerwerte.add(pl.spielername[l].trim().replaceAll("'", "´"));
                                                spielerwerte.add(pl.dbvnr[l].trim());
                                            } else {
                                                savedb = savedb + ", `Name" + (l + 1) + "` =?, `DBV" + (l + 1) + "`=0";
                                                spielerwerte.add(pl.spielername[l].trim().replaceAll("'", "´"));
                                            }
                                            hindex++;
                                            String hstr = "[S" + (l + 1) + "]";

                                            if (pl.bemerkungen.indexOf(hstr) >= 0) {
                                                spstr = spstr + (l + 1);
                                            }
                                        }
                                    }

                                    for (int l = hindex; l < 8; l++) {
                                        savedb = savedb + ",`Name" + (l + 1) + "` = '', `DBV" + (l + 1) + "` = 0";
                                    }

                                    if (spstr.isEmpty()) {
                                        spstr = "0";
                                    }

                                    savedb = savedb + ",`CP`= '" + pl.cp + "'";
                                    savedb = savedb + ",`Flag`= '" + spstr + "', `Land`= -1";

                                    if (stmt0 != null) {

                                        savedb = savedb + " WHERE `KlassenID` = " + aktID[i - turnier.minKlasse] + " AND `StartNr` = " + pl.nummer;
                                        ausfuehren(con, savedb, null, spielerwerte.toArray(new String[0]));
                                    }
                                }
                            }

                            progress = (progress % 99) + 1;
                            System.out.println("Namen akt ");
                            info += "\nNamen aktualisiert";
                            setProgress(progress);
                        }
                    }

                    if (modus2 == 0 || (modus2 == 1 && i >= startkl && i <= endekl)) {

                        if (((PaarDurchgangNeu5) klasse.paardurchgang.elementAt(lastdgkl)).listestat) {

                            if ((modus & 2) == 2) {
                                out.write("#Ergebnisse" + lf);
                            }

                            int platz = 0;
                            String str = "";
                            int helpi = 0;
                            int gruppe = -1;
                            int next = 0, nextindex = 8;
                            int anzgruppen = 0;

                            for (int k = 0; k < klasse.namen.size(); k++) {
                                NameListeNeu2 pl = (NameListeNeu2) ((Vector) klasse.namen.elementAt(k)).elementAt(0);

                                pkt = (Object[]) pl.punkte.elementAt(lastdgkl);
                                next = (Integer) pkt[nextindex];

                                if (next > 0) {
                                    anzgruppen++;
                                }
                            }

                            System.out.println("Last DG: " + lastdgkl);
                            if (lastdgkl > 0) {

                                for (int k = 0; k < klasse.namen.size(); k++) {

                                    NameListeNeu2 pl = (NameListeNeu2) ((Vector) klasse.namen.elementAt(k)).elementAt(0);

                                    pkt = (Object[]) pl.punkte.elementAt(lastdgkl);
                                    next = (Integer) pkt[nextindex];

                                    if (next > 0) {
                                        gruppe++;

                                        String grbez = "";

                                        if (anzgruppen > 1 && gruppe < klasse.linie.size()) {
                                            if (((String) klasse.linie.elementAt(gruppe)).length() > 0) {
                                                grbez = ((String) klasse.linie.elementAt(gruppe));

                                            } else if (anzgruppen == 2 && !turnier.art.equals("Individual")) {

                                                if (gruppe == 0) {
                                                    grbez = "Nord-Süd";

                                                } else if (gruppe == 1) {
                                                    grbez = "Ost-West";
                                                }
                                            }
                                        }

                                        while (true) {
                                            pl = (NameListeNeu2) ((Vector) klasse.namen.elementAt(next / 100)).elementAt(next % 100);

                                            if (pl.nummer > 0) {

                                                int ein = 1;
                                                pkt = (Object[]) pl.punkte.elementAt(lastdgkl);

                                                platz = (Integer) pkt[10];
                                                str = platz / 10 + "";

                                                helpi = Math.round((float) ((Integer) pkt[3]) * 1000 / (Integer) pkt[4]);

                                                if (turnier.art.equals("Individual")) {
                                                    savedb = pl.nummer + ",1," + platz + "," + gruppe + "," + gruppe + ",'" + grbez + "'," + ((Integer) pkt[3]) + "," + helpi + ",0,'E',";
                                                } else {
                                                    savedb = pl.nummer + ",12," + platz + "," + gruppe + "," + gruppe + ",'" + grbez + "'," + ((Integer) pkt[3]) + "," + helpi + ",0,'E',";
                                                }
                                                str = "0";

                                                if (klasse.aufsteiger.contains(pl.index[0] / 100)) {
                                                    str = str + "1";
                                                }

                                                if (klasse.aufsteiger.contains(pl.index[1] / 100)) {
                                                    str = str + "2";
                                                }

                                                savedb = savedb + "'" + str + "','";
                                                str = "0";

                                                if (klasse.absteiger.contains(pl.index[0] / 100)) {
                                                    str = str + "1";
                                                }

                                                if (klasse.absteiger.contains(pl.index[1] / 100)) {
                                                    str = str + "2";
                                                }

                                                savedb = savedb + str + "'";

                                                if ((modus & 2) == 2) {
                                                    out.write(savedb + lf);
                                                }

                                                savedb = aktID[i - turnier.minKlasse] + "," + savedb;

                                                if ((modus & 1) == 1) {
                                                    sqlstat = "INSERT INTO Ergebnisse  VALUES (" + savedb + ")";
                                                    stmt0.executeUpdate(sqlstat);
                                                }
                                            }

                                            do {
                                                pl = (NameListeNeu2) ((Vector) klasse.namen.elementAt(next / 100)).elementAt(next % 100);
                                                pkt = (Object[]) pl.punkte.elementAt(lastdgkl);

                                                next = (Integer) pkt[nextindex];
                                                System.out.println("Next " + next + " Wertung " + pl.wertung);
                                            } while (pl.wertung > 0 && pl.wertung < lastdgkl);

                                            if (next <= 0) {
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        progress = (progress % 99) + 1;
                        info += "\nEndergebnis gespeichert";
                        setProgress(progress);

                        if (klasse.durchgaenge > 1 || (turnier.minKlasse == 0 && i > 0)) {

                            for (int l = 1; l <= klasse.durchgaenge; l++) {

                                if (((PaarDurchgangNeu5) klasse.paardurchgang.elementAt(l)).listestat) {

                                    for (int k = 0; k < klasse.namen.size(); k++) {
                                        Vector vh = (Vector) klasse.namen.elementAt(k);

                                        for (j = 0; j < vh.size(); j++) {
                                            NameListeNeu2 pl = (NameListeNeu2) vh.elementAt(j);
                                            if (pl.nummer > 0) {
                                                pkt = (Object[]) pl.punkte.elementAt(l);

                                                int platz = (Integer) pkt[9];
                                                String str = platz / 10 + "";
                                                int helpi = Math.round((float) ((Integer) pkt[0]) * 1000 / (Integer) pkt[1]);

                                                if (turnier.art.equals("Individual")) {
                                                    savedb = pl.nummer + ",'1'," + platz + ",0,0,'',"
                                                            + ((Integer) pkt[0]) + "," + helpi + ",0,'D" + l + "',0,0";
                                                } else {
                                                    savedb = pl.nummer + ",'12'," + platz + ",0,0,'',"
                                                            + ((Integer) pkt[0]) + "," + helpi + ",0,'D" + l + "',0,0";
                                                }

                                                if ((modus & 2) == 2) {
                                                    out.write(savedb + lf);
                                                }

                                                savedb = aktID[i - turnier.minKlasse] + "," + savedb;

                                                if ((modus & 1) == 1) {
                                                    sqlstat = "INSERT INTO Ergebnisse  VALUES (" + savedb + ")";
                                                    stmt0.executeUpdate(sqlstat);
                                                }
                                            }
                                        }
                                    }

                                    progress = (progress % 99) + 1;
                                    info += "\nDurchgang " + l + ": Durchgangsergebnis gespeichert";
                                    setProgress(progress);
                                }
                            }
                        }

                        if ((modus & 2) == 2) {
                            out.write("#Boards" + lf);
                        }

                        for (int dg = start; dg <= ende; dg++) {
                            PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(dg);

                            for (int bn = 0; bn < pd.boards.size(); bn++) {
                                Vector bd = (Vector) pd.boards.elementAt(bn);
                                Vector bda = (Vector) bd.elementAt(0);
                                Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0);

                                if (an0.erg1 >= bd.size() - an0.west) {

                                    for (int annr = 1; annr < bd.size(); annr++) {
                                        Boardzettelanschrift4 an = (Boardzettelanschrift4) bd.elementAt(annr);

                                        String[] helpstr0 = an.kontrakt.split("/");
                                        String helpstr = helpstr0[0].trim(), helpstr3 = "";

                                        if (helpstr0.length > 1) {
                                            helpstr3 = helpstr0[1].trim();
                                        }

                                        helpstr = helpstr.replaceAll("♠", "!S");
                                        helpstr = helpstr.replaceAll("♥", "!H");
                                        helpstr = helpstr.replaceAll("♦", "!D");
                                        helpstr = helpstr.replaceAll("♣", "!C");
                                        String helpstr2 = an.ausspiel.trim();

                                        helpstr2 = helpstr2.replaceAll("♠", "!S");
                                        helpstr2 = helpstr2.replaceAll("♥", "!H");
                                        helpstr2 = helpstr2.replaceAll("♦", "!D");
                                        helpstr2 = helpstr2.replaceAll("♣", "!C");
                                        helpstr3 = helpstr3.replaceAll("♠", "!S");
                                        helpstr3 = helpstr3.replaceAll("♥", "!H");
                                        helpstr3 = helpstr3.replaceAll("♦", "!D");
                                        helpstr3 = helpstr3.replaceAll("♣", "!C");
                                        helpstr3 = helpstr3 + ";" + an.erg2;

                                        int help = 0;

                                        if (an.gewichtet) {
                                            String gew = "";

                                            for (int k = 0; k < an.erg0.size(); k++) {
                                                Object[] ob = (Object[]) an.erg0.elementAt(k);

                                                if (k > 0) {
                                                    gew = gew + ";";
                                                }

                                                helpstr3 = ob[5] + "";
                                                helpstr3 = helpstr3.replaceAll("♠", "!S");
                                                helpstr3 = helpstr3.replaceAll("♥", "!H");
                                                helpstr3 = helpstr3.replaceAll("♦", "!D");
                                                helpstr3 = helpstr3.replaceAll("♣", "!C");
                                                gew = gew + ob[0] + "," + ob[2] + "," + helpstr3 + "," + ob[1] + "," + ob[3] + "," + ob[4];
                                            }

                                            if (an.erg1 == -1) {
                                                an.erg1 = 0;
                                            }

                                            int art = 8;

                                            if (an.consecutive == 1) {
                                                art = 16;

                                                if (an.normal.size() == 1) {
                                                    Object[] ob = (Object[]) an.normal.elementAt(0);

                                                    String helpstr3a = ((String) ob[0]).replaceAll("♠", "!S");
                                                    helpstr3a = helpstr3a.replaceAll("♥", "!H");
                                                    helpstr3a = helpstr3a.replaceAll("♦", "!D");
                                                    helpstr3a = helpstr3a.replaceAll("♣", "!C");
                                                    helpstr3a = helpstr3a + "," + ob[1];
                                                    gew = "[" + helpstr3a + "[" + gew;

                                                } else {

                                                    String helpstr3b = "";

                                                    Object[] ob0 = (Object[]) an.normal.elementAt(0);
                                                    String helpstr3a0 = ((String) ob0[0]).replaceAll("♠", "!S");

                                                    helpstr3a0 = helpstr3a0.replaceAll("♥", "!H");
                                                    helpstr3a0 = helpstr3a0.replaceAll("♦", "!D");
                                                    helpstr3a0 = helpstr3a0.replaceAll("♣", "!C");
                                                    helpstr3b = ob0[2] + "," + helpstr3a0 + "," + ob0[1];

                                                    for (int tsvs = 1; tsvs < an.normal.size(); tsvs++) {
                                                        Object[] ob = (Object[]) an.normal.elementAt(tsvs);

                                                        String helpstr3a = ((String) ob[0]).replaceAll("♠", "!S");
                                                        helpstr3a = helpstr3a.replaceAll("♥", "!H");
                                                        helpstr3a = helpstr3a.replaceAll("♦", "!D");
                                                        helpstr3a = helpstr3a.replaceAll("♣", "!C");
                                                        helpstr3b = helpstr3b + ";" + ob[2] + "," + helpstr3a + "," + ob[1];
                                                    }

                                                    gew = "[" + helpstr3b + "[" + gew;
                                                }

                                                String helpstr3b = an.kontrakttisch.replaceAll("♠", "!S");

                                                helpstr3b = helpstr3b.replaceAll("♥", "!H");
                                                helpstr3b = helpstr3b.replaceAll("♦", "!D");
                                                helpstr3b = helpstr3b.replaceAll("♣", "!C");
                                                gew = "[" + helpstr3b + "," + an.tischscore + gew;
                                            }
                                            if (an.consecutive == 2) {

                                                art = 32;

                                                if (an.normal.size() == 1) {
                                                    Object[] ob = (Object[]) an.normal.elementAt(0);

                                                    String helpstr3a = ((String) ob[0]).replaceAll("♠", "!S");
                                                    helpstr3a = helpstr3a.replaceAll("♥", "!H");
                                                    helpstr3a = helpstr3a.replaceAll("♦", "!D");
                                                    helpstr3a = helpstr3a.replaceAll("♣", "!C");
                                                    helpstr3a = helpstr3a + "," + ob[1];
                                                    gew = "[" + helpstr3a + "[" + gew;
                                                } else {
                                                    String helpstr3b = "";

                                                    Object[] ob0 = (Object[]) an.normal.elementAt(0);
                                                    String helpstr3a0 = ((String) ob0[0]).replaceAll("♠", "!S");
                                                    helpstr3a0 = helpstr3a0.replaceAll("♥", "!H");
                                                    helpstr3a0 = helpstr3a0.replaceAll("♦", "!D");
                                                    helpstr3a0 = helpstr3a0.replaceAll("♣", "!C");
                                                    helpstr3b = ob0[2] + "," + helpstr3a0 + "," + ob0[1];

                                                    for (int tsvs = 1; tsvs < an.normal.size(); tsvs++) {
                                                        Object[] ob = (Object[]) an.normal.elementAt(tsvs);
                                                        String helpstr3a = ((String) ob[0]).replaceAll("♠", "!S");
                                                        helpstr3a = helpstr3a.replaceAll("♥", "!H");
                                                        helpstr3a = helpstr3a.replaceAll("♦", "!D");
                                                        helpstr3a = helpstr3a.replaceAll("♣", "!C");
                                                        helpstr3b = helpstr3b + ";" + ob[2] + "," + helpstr3a + "," + ob[1];
                                                    }

                                                    gew = "[" + helpstr3b + "[" + gew;
                                                }

                                                String helpstr3b = an.kontrakttisch.replaceAll("♠", "!S");
                                                helpstr3b = helpstr3b.replaceAll("♥", "!H");
                                                helpstr3b = helpstr3b.replaceAll("♦", "!D");
                                                helpstr3b = helpstr3b.replaceAll("♣", "!C");
                                                gew = "[" + helpstr3b + "," + an.tischscore + gew;
                                            }

                                            switch (klasse.scoreart) {
                                                case 0:
                                                    savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.mpnord + "," + an.mpost + "," + art + ",-1,'','" + gew + "',''";
                                                    break;
                                                case 1:
                                                    savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.impsnord + "," + an.impsost + "," + art + "," + ((Object[]) bda.elementAt(an.scoregruppe))[0] + ",'','" + gew + "',''";
                                                    break;
                                                case 2:
                                                    savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.impsnord + "," + an.impsost + "," + art + ",-1,'','" + gew + "',''";
                                                    break;
                                                case 3:
                                                    savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.impsnord + "," + an.impsost + "," + art + ",-1,'','" + gew + "',''";
                                                    break;
                                                case 4:
                                                    savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.impsnord + "," + an.impsost + "," + art + ",-1,'','" + gew + "',''";
                                                    break;
                                                case 5:
                                                    savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.mpnord + "," + an.mpost + "," + art + ",-1,'','" + gew + "',''";
                                                    break;
                                                case 6:
                                                    savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.mpnord + "," + an.mpost + "," + art + ",-1,'','" + gew + "',''";
                                                    break;
                                                default:
                                                    savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.mpnord + "," + an.mpost + "," + art + ",-1,'','" + gew + "',''";
                                                    break;
                                            }
                                        } else {

                                            if (an.splitflag == 1) {
                                                help = 1;

                                                if (an.prozentflagnord == 1 || an.prozentflagost == 1) {
                                                    if (an.prozentflagnord == 1) {
                                                        help = help | 2;
                                                    }

                                                    if (an.prozentflagost == 1) {
                                                        help = help | 4;
                                                    }
                                                }

                                                switch (klasse.scoreart) {
                                                    case 0:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.mpnord + "," + an.mpost + "," + help + ",-1,'" + helpstr3 + "','',''";
                                                        break;
                                                    case 1:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.impsnord + "," + an.impsost + "," + help + "," + ((Object[]) bda.elementAt(an.scoregruppe))[0] + ",'" + helpstr3 + "','',''";
                                                        break;
                                                    case 2:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.impsnord + "," + an.impsost + "," + help + ",-1,'" + helpstr3 + "','',''";
                                                        break;
                                                    case 3:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.impsnord + "," + an.impsost + "," + help + ",-1,'" + helpstr3 + "','',''";
                                                        break;
                                                    case 4:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.impsnord + "," + an.impsost + "," + help + ",-1,'" + helpstr3 + "','',''";
                                                        break;
                                                    case 5:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.mpnord + "," + an.mpost + "," + help + ",-1,'" + helpstr3 + "','',''";
                                                        break;
                                                    case 6:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.mpnord + "," + an.mpost + "," + help + ",-1,'" + helpstr3 + "','',''";
                                                        break;
                                                    default:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.mpnord + "," + an.mpost + "," + help + ",-1,'" + helpstr3 + "','',''";
                                                        break;
                                                }
                                            } else {

                                                helpstr3 = helpstr + "," + an.erg2;
                                                int art = 0;

                                                if (an.consecutive == 1) {
                                                    helpstr = "";
                                                    art = 16;

                                                    if (an.normal.size() == 1) {
                                                        Object[] ob = (Object[]) an.normal.elementAt(0);
                                                        String helpstr3a = ((String) ob[0]).replaceAll("♠", "!S");
                                                        helpstr3a = helpstr3a.replaceAll("♥", "!H");
                                                        helpstr3a = helpstr3a.replaceAll("♦", "!D");
                                                        helpstr3a = helpstr3a.replaceAll("♣", "!C");
                                                        helpstr3a = helpstr3a + "," + ob[1];
                                                        helpstr3 = "[" + helpstr3a + "[" + helpstr3;
                                                    } else {
                                                        String helpstr3b = "";
                                                        Object[] ob0 = (Object[]) an.normal.elementAt(0);
                                                        String helpstr3a0 = ((String) ob0[0]).replaceAll("♠", "!S");
                                                        helpstr3a0 = helpstr3a0.replaceAll("♥", "!H");
                                                        helpstr3a0 = helpstr3a0.replaceAll("♦", "!D");
                                                        helpstr3a0 = helpstr3a0.replaceAll("♣", "!C");
                                                        helpstr3b = ob0[2] + "," + helpstr3a0 + "," + ob0[1];

                                                        for (int tsvs = 1; tsvs < an.normal.size(); tsvs++) {
                                                            Object[] ob = (Object[]) an.normal.elementAt(tsvs);
                                                            String helpstr3a = ((String) ob[0]).replaceAll("♠", "!S");
                                                            helpstr3a = helpstr3a.replaceAll("♥", "!H");
                                                            helpstr3a = helpstr3a.replaceAll("♦", "!D");
                                                            helpstr3a = helpstr3a.replaceAll("♣", "!C");
                                                            helpstr3b = helpstr3b + ";" + ob[2] + "," + helpstr3a + "," + ob[1];
                                                        }

                                                        helpstr3 = "[" + helpstr3b + "[" + helpstr3;
                                                    }

                                                    String helpstr3b = an.kontrakttisch.replaceAll("♠", "!S");
                                                    helpstr3b = helpstr3b.replaceAll("♥", "!H");
                                                    helpstr3b = helpstr3b.replaceAll("♦", "!D");
                                                    helpstr3b = helpstr3b.replaceAll("♣", "!C");
                                                    helpstr3 = "[" + helpstr3b + "," + an.tischscore + helpstr3;
                                                }

                                                if (an.consecutive == 2) {
                                                    art = 32;
                                                    helpstr = "";

                                                    if (an.normal.size() == 1) {
                                                        Object[] ob = (Object[]) an.normal.elementAt(0);

                                                        String helpstr3a = ((String) ob[0]).replaceAll("♠", "!S");
                                                        helpstr3a = helpstr3a.replaceAll("♥", "!H");
                                                        helpstr3a = helpstr3a.replaceAll("♦", "!D");
                                                        helpstr3a = helpstr3a.replaceAll("♣", "!C");
                                                        helpstr3a = helpstr3a + "," + ob[1];
                                                        helpstr3 = "[" + helpstr3a + "[" + helpstr3;
                                                    } else {
                                                        String helpstr3b = "";
                                                        Object[] ob0 = (Object[]) an.normal.elementAt(0);

                                                        String helpstr3a0 = ((String) ob0[0]).replaceAll("♠", "!S");
                                                        helpstr3a0 = helpstr3a0.replaceAll("♥", "!H");
                                                        helpstr3a0 = helpstr3a0.replaceAll("♦", "!D");
                                                        helpstr3a0 = helpstr3a0.replaceAll("♣", "!C");
                                                        helpstr3b = ob0[2] + "," + helpstr3a0 + "," + ob0[1];

                                                        for (int tsvs = 1; tsvs < an.normal.size(); tsvs++) {
                                                            Object[] ob = (Object[]) an.normal.elementAt(tsvs);
                                                            String helpstr3a = ((String) ob[0]).replaceAll("♠", "!S");
                                                            helpstr3a = helpstr3a.replaceAll("♥", "!H");
                                                            helpstr3a = helpstr3a.replaceAll("♦", "!D");
                                                            helpstr3a = helpstr3a.replaceAll("♣", "!C");
                                                            helpstr3b = helpstr3b + ";" + ob[2] + "," + helpstr3a + "," + ob[1];
                                                        }

                                                        helpstr3 = "[" + helpstr3b + "[" + helpstr3;
                                                    }

                                                    String helpstr3b = an.kontrakttisch.replaceAll("♠", "!S");
                                                    helpstr3b = helpstr3b.replaceAll("♥", "!H");
                                                    helpstr3b = helpstr3b.replaceAll("♦", "!D");
                                                    helpstr3b = helpstr3b.replaceAll("♣", "!C");
                                                    helpstr3 = "[" + helpstr3b + "," + an.tischscore + helpstr3;
                                                }

                                                switch (klasse.scoreart) {
                                                    case 0:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.mpnord + "," + an.mpost + "," + art + ",-1,'','" + helpstr3 + "',''";
                                                        break;
                                                    case 1:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.impsnord + "," + an.impsost + "," + art + "," + ((Object[]) bda.elementAt(an.scoregruppe))[0] + ",'','" + helpstr3 + "',''";
                                                        break;
                                                    case 2:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.impsnord + "," + an.impsost + "," + art + ",-1,'','" + helpstr3 + "',''";
                                                        break;
                                                    case 3:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.impsnord + "," + an.impsost + "," + art + ",-1,'','" + helpstr3 + "',''";
                                                        break;
                                                    case 4:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.impsnord + "," + an.impsost + "," + art + ",-1,'','" + helpstr3 + "',''";
                                                        break;
                                                    case 5:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.mpnord + "," + an.mpost + "," + art + ",-1,'','" + helpstr3 + "',''";
                                                        break;
                                                    case 6:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.mpnord + "," + an.mpost + "," + art + ",-1,'','" + helpstr3 + "',''";
                                                        break;
                                                    default:
                                                        savedb = dg + "," + (bn + 1) + "," + an0.nord + "," + an0.sued + "," + an0.ost + "," + an.nord + "," + an.ost + "," + an.sued + "," + an.west + ",'" + helpstr + "','" + helpstr2 + "'," + an.erg1 + "," + an.scoregruppe + "," + an.mpnord + "," + an.mpost + "," + art + ",-1,'','" + helpstr3 + "',''";
                                                        break;
                                                }
                                            }
                                        }

                                        savedb = savedb + ",0,0";

                                        if ((modus & 2) == 2) {
                                            out.write(savedb + lf);
                                        }

                                        savedb = aktID[i - turnier.minKlasse] + "," + savedb;

                                        if ((modus & 1) == 1) {
                                            sqlstat = "INSERT INTO Boards  VALUES (" + savedb + ")";
                                            stmt0.executeUpdate(sqlstat);
                                        }
                                    }

                                    progress = (progress % 99) + 1;
                                    info += "\nBoard " + dg + "." + an0.nord + ": Scores gespeichert";
                                    setProgress(progress);
                                }
                            }
                        }

                        String helpstr = "";

                        if (start > 0) {

                            for (int dg = start; dg <= ende; dg++) {

                                for (int k = 0; k < klasse.namen.size(); k++) {

                                    Vector vh = (Vector) klasse.namen.elementAt(k);

                                    for (j = 0; j < vh.size(); j++) {

                                        NameListeNeu2 nl = (NameListeNeu2) vh.elementAt(j);

                                        if (nl.nummer > 0) {

                                            Object[] ergobjh = (Object[]) nl.punkte.elementAt(dg);
                                            Vector ergv = (Vector) nl.einzel.elementAt(dg - 1);
                                            Object[] ergobjh1 = (Object[]) ergv.elementAt(0);

                                            String hstr = "";
                                            if (ergobjh1.length > 12 && ((String) ergobjh1[12]).length() > 0) {

                                                hstr = (String) ergobjh1[12];

                                                // Strip "//" line comments and "/* */" block comments from the remark text
                                                while (hstr.indexOf("//") >= 0) {

                                                    if (hstr.indexOf("\n", hstr.indexOf("//")) > 0) {
                                                        hstr = hstr.substring(0, hstr.indexOf("//"))
                                                                + hstr.substring(hstr.indexOf("\n", hstr.indexOf("//")));
                                                    } else {
                                                        hstr = hstr.substring(0, hstr.indexOf("//"));
                                                    }
                                                }

                                                while (hstr.contains("/*")) {
                                                    if (hstr.indexOf("*/", hstr.indexOf("/*")) > 0) {
                                                        hstr = hstr.substring(0, hstr.indexOf("/*"))
                                                                + hstr.substring(hstr.indexOf("*/", hstr.indexOf("/*")) + 2);
                                                    } else {
                                                        hstr = hstr.substring(0, hstr.indexOf("/*"));
                                                    }
                                                }
                                            }

                                            StringTokenizer to1 = new StringTokenizer(hstr, "\n\r\f");
                                            int help5 = to1.countTokens();

                                            String boardkopf;
                                            if (ergobjh1[4].getClass().getName() == "java.lang.Integer") {
                                                boardkopf = dg + ",999,999,0,0," + nl.nummer + ",0,0,0,'',''," + ergobjh[2] + ",1," + ergobjh1[4] + "," + ergobjh[5] + ",0,-1,'','',";
                                            } else {
                                                boardkopf = dg + ",999,999,0,0," + nl.nummer + ",0,0,0,'',''," + ergobjh[2] + ",1," + Math.round(((Double) ergobjh1[4]).floatValue()) + "," + Math.round(((Double) ergobjh[5]).floatValue()) + ",0,-1,'','',";
                                            }

                                            String bemerkung = "";

                                            for (int jh = 0; jh < help5; jh++) {
                                                helpstr = to1.nextToken();

                                                while (helpstr.contains("//")) {
                                                    helpstr = helpstr.substring(0, helpstr.indexOf("//"));
                                                }

                                                if (jh > 0) {
                                                    bemerkung = bemerkung + "<br>";
                                                }

                                                bemerkung = bemerkung + helpstr;
                                            }

                                            savedb = boardkopf + "'" + bemerkung.replaceAll("'", Matcher.quoteReplacement("\\'")) + "',0,0";

                                            if ((modus & 2) == 2) {
                                                out.write(savedb + lf);
                                            }

                                            savedb = aktID[i - turnier.minKlasse] + "," + savedb;

                                            if ((modus & 1) == 1) {
                                                sqlstat = "INSERT INTO Boards  VALUES (" + aktID[i - turnier.minKlasse] + "," + boardkopf + "?,0,0)";
                                                ausfuehren(con, sqlstat, null, bemerkung);
                                            }
                                        }
                                    }
                                }

                                progress = (progress % 99) + 1;
                                info += "\nDurchgang " + dg + " Straf/Ausgleichspunkte gespeichert";
                                setProgress(progress);
                            }
                        }

                        if ((modus & 2) == 2) {
                            out.write("#Verteilungen" + lf);
                        }

                        String[] alsp = {"N", "S", "O", "W"};
                        String[] farbe = {"SA", "!S", "!H", "!D", "!C"};

                        for (int l = start; l <= ende; l++) {
                            PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(l);

                            if (pd.boardnr != 0) {
                                DoubleDummy dd = new DoubleDummy(0, mer, pd.statistik, 0, pd.boards.size(), 0, pd.handdatei);

                                for (j = 0; j < pd.boards.size(); j++) {
                                    Vector bd = (Vector) pd.boards.elementAt(j);
                                    Vector bda = (Vector) bd.elementAt(0);

                                    Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0);
                                    int bdnr = an0.nord;

                                    if (an0.erg1 >= bd.size() - an0.west && pd.haende.size() >= bdnr) {
                                        savedb = l + "," + (j + 1) + "," + bdnr + "," + an0.sued + "," + an0.ost;

                                        int[] kn = (int[]) pd.haende.elementAt(bdnr - 1);

                                        if (kn != null) {

                                            Vector[][] b = new Vector[4][4];
                                            int jh, kh;

                                            for (jh = 0; jh < 4; jh++) {
                                                for (kh = 0; kh < 4; kh++) {
                                                    b[jh][kh] = new Vector<>();
                                                }
                                            }

                                            for (kh = 0; kh < 4; kh++) {
                                                for (jh = 0; jh < 13; jh++) {
                                                    if (englisch.isSelected()) {
                                                        b[kn[kh * 13 + jh]][kh].add(kartensymbol2[jh]);
                                                    } else {
                                                        b[kn[kh * 13 + jh]][kh].add(kartensymbol[jh]);
                                                    }
                                                }
                                            }
                                            
                                            String[][] h = new String[4][4];

                                            for (int lh = 0; lh < 4; lh++) {
                                                h[lh][0] = "";
                                                h[lh][1] = "";
                                                h[lh][2] = "";
                                                h[lh][3] = "";

                                                for (kh = 0; kh < 4; kh++) {
                                                    for (jh = 0; jh < b[lh][kh].size(); jh++) {
                                                        h[lh][kh] = h[lh][kh] + b[lh][kh].elementAt(jh);
                                                    }
                                                }
                                            }

                                            for (int ri = 0; ri < 4; ri++) {
                                                for (int fa = 0; fa < 4; fa++) {
                                                    if (h[ri][fa].length() == 0) {
                                                        h[ri][fa] = "-";
                                                    }
                                                }

                                                savedb = savedb + ",'" + h[ri][0] + "." + h[ri][1] + "." + h[ri][2] + "." + h[ri][3] + "'";
                                            }

                                            if (dd.optkon.size() > bdnr - 1 && dd.stiche.size() > bdnr - 1) {
                                                int[] op = (int[]) dd.optkon.elementAt(bdnr - 1);
                                                int[] st = (int[]) dd.stiche.elementAt(bdnr - 1);
                                                savedb = savedb + ",'";
                                                savedb = savedb + alsp[op[0]];

                                                if (op[0] == 0 && st[op[2]] == st[op[2] + 5]) {
                                                    savedb = savedb + "/S";
                                                }

                                                if (op[0] == 2 && st[op[2] + 10] == st[op[2] + 15]) {
                                                    savedb = savedb + "/W";
                                                }

                                                savedb = savedb + ":" + op[1] + " " + farbe[op[2]];

                                                if (op[3] < 0) {
                                                    savedb = savedb + "X " + op[3];
                                                } else if (op[3] == 0) {
                                                    savedb = savedb + " =";
                                                } else {
                                                    savedb = savedb + " +" + op[3];
                                                }

                                                savedb = savedb + "; " + op[4];
                                            } else {
                                                savedb = savedb + ",'";
                                            }

                                            savedb = savedb + "','";

                                            if (dd.stiche.size() > bdnr - 1) {
                                                int[] st = (int[]) dd.stiche.elementAt(bdnr - 1);

                                                for (int al = 0; al < 4; al++) {
                                                    for (int fa = 0; fa < 4; fa++) {
                                                        savedb = savedb + st[fa + al * 5] + ",";
                                                    }
                                                    savedb = savedb + st[4 + al * 5];
                                                    if (al < 3) {
                                                        savedb = savedb + ";";
                                                    }
                                                }
                                            }

                                            savedb = savedb + "'";

                                            if (h[0][0].length() + h[0][1].length() + h[0][2].length() + h[0][3].length() < 20 && h[0][0].length() + h[1][1].length() + h[2][2].length() + h[3][3].length() < 52) {

                                                if ((modus & 2) == 2) {
                                                    out.write(savedb + lf);
                                                }

                                                savedb = aktID[i - turnier.minKlasse] + "," + savedb;

                                                if ((modus & 1) == 1) {
                                                    sqlstat = "INSERT INTO Verteilungen  VALUES (" + savedb + ")";
                                                    stmt0.executeUpdate(sqlstat);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            progress = (progress % 99) + 1;
                            info += "\nVerteilungen Durchgang " + l + " gespeichert";
                            setProgress(progress);
                        }

                        for (int l = start; l <= ende; l++) {

                            if ((modus & 2) == 2) {
                                out.write("#Reizung" + lf);
                            }
                            PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(l);

                            if (pd != null && pd.bidding != null) {

                                for (int bnr = 0; bnr < pd.bidding.size(); bnr++) {
                                    Vector hv = (Vector) pd.bidding.elementAt(bnr);
                                    Vector<Integer> paarnrv = (Vector<Integer>) hv.elementAt(0);
                                    Vector<Integer> posv = (Vector<Integer>) hv.elementAt(1);
                                    Vector<Integer> hiv = (Vector<Integer>) hv.elementAt(2);
                                    Vector<String[][]> bidv = (Vector<String[][]>) hv.elementAt(3);

                                    for (int pnrind = 0; pnrind < paarnrv.size(); pnrind++) {
                                        int pnr = (Integer) paarnrv.elementAt(pnrind);
                                        int hi = (Integer) hiv.elementAt(pnrind);

                                        if (hi == 0) {

                                            int pos1 = (Integer) posv.elementAt(pnrind);
                                            String[][] bids = (String[][]) bidv.elementAt(pos1);
                                            int count = 0;
                                            int passcount = 0;

                                            for (int ibrd = 0; ibrd < bids[0].length; ibrd++) {
                                                String bidstr = "";
                                                count++;

                                                for (int pos = 0; pos < 4; pos++) {
                                                    String hstr = bids[pos][ibrd];

                                                    if (!hstr.equals("PASS")) {
                                                        if (hstr.equals("SkipBid")) {
                                                            hstr = "";
                                                        }

                                                        hstr = hstr.replaceAll("S", "!S");
                                                        hstr = hstr.replaceAll("H", "!H");
                                                        hstr = hstr.replaceAll("D", "!D");
                                                        hstr = hstr.replaceAll("C", "!C");
                                                        hstr = hstr.replaceAll("NT", "SA");
                                                    }

                                                    bidstr = bidstr + hstr;
                                                    if (pos < 3) {
                                                        bidstr = bidstr + ";";
                                                    }
                                                }

                                                String bidding = l + "," + (bnr + 1) + "," + pnr + "," + count + ",'" + bidstr + "','','','',''";
                                                if ((modus & 2) == 2) {
                                                    out.write(bidding + lf);
                                                }

                                                bidding = aktID[i - turnier.minKlasse] + "," + bidding;

                                                if ((modus & 1) == 1) {
                                                    sqlstat = "INSERT INTO Reizung  VALUES (" + bidding + ")";
                                                    stmt0.executeUpdate(sqlstat);
                                                }
                                            }
                                        }
                                    }
                                    if (pd.bidding.size() > 0) {
                                        progress = (progress % 99) + 1;
                                        info += "\nReizungen Board " + l + "." + (bnr + 1) + " gespeichert";
                                        setProgress(progress);
                                    }
                                }
                            }
                        }
                    }

                    if (modus2 == 4) {

                        String[] alsp = {"N", "S", "O", "W"};
                        String[] farbe = {"SA", "!S", "!H", "!D", "!C"};

                        if ((modus & 1) == 1) {
                            sqlstat = "DELETE From Verteilungen  WHERE (KlassenID=" + aktID[i - turnier.minKlasse] + " OR KlassenID=0) AND Durchgang>=" + startdg + " AND Durchgang<=" + endedg;
                            stmt0.executeUpdate(sqlstat);
                        }

                        for (int l = 1; l <= klasse.durchgaenge; l++) {
                            PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(l);

                            if (pd.boardnr != 0) {
                                DoubleDummy dd = new DoubleDummy(0, mer, pd.statistik, 0, pd.boards.size(), 0, pd.handdatei);

                                for (j = 0; j < pd.boards.size(); j++) {
                                    Vector bd = (Vector) pd.boards.elementAt(j);
                                    Vector bda = (Vector) bd.elementAt(0);
                                    Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0);
                                    int bdnr = an0.nord;

                                    if (an0.erg1 >= bd.size() - an0.west && pd.haende.size() >= bdnr) {
                                        savedb = l + "," + (j + 1) + "," + bdnr + "," + an0.sued + "," + an0.ost;

                                        int[] kn = (int[]) pd.haende.elementAt(bdnr - 1);

                                        if (kn != null) {
                                            Vector[][] b = new Vector[4][4];
                                            int jh, kh;

                                            for (jh = 0; jh < 4; jh++) {
                                                for (kh = 0; kh < 4; kh++) {
                                                    b[jh][kh] = new Vector<>();
                                                }
                                            }

                                            for (kh = 0; kh < 4; kh++) {
                                                for (jh = 0; jh < 13; jh++) {
                                                    if (englisch.isSelected()) {
                                                        b[kn[kh * 13 + jh]][kh].add(kartensymbol2[jh]);
                                                    } else {
                                                        b[kn[kh * 13 + jh]][kh].add(kartensymbol[jh]);
                                                    }
                                                }
                                            }
                                            String[][] h = new String[4][4];

                                            for (int lh = 0; lh < 4; lh++) {
                                                h[lh][0] = "";
                                                h[lh][1] = "";
                                                h[lh][2] = "";
                                                h[lh][3] = "";

                                                for (kh = 0; kh < 4; kh++) {
                                                    for (jh = 0; jh < b[lh][kh].size(); jh++) {
                                                        h[lh][kh] = h[lh][kh] + b[lh][kh].elementAt(jh);
                                                    }
                                                }
                                            }

                                            for (int ri = 0; ri < 4; ri++) {
                                                for (int fa = 0; fa < 4; fa++) {
                                                    if (h[ri][fa].length() == 0) {
                                                        h[ri][fa] = "-";
                                                    }
                                                }

                                                savedb = savedb + ",'" + h[ri][0] + "." + h[ri][1] + "." + h[ri][2] + "." + h[ri][3] + "'";
                                            }

                                            if (!h[0][0].contains("AKDB1098765432")) {

                                                if (dd.optkon.size() > bdnr - 1 && dd.stiche.size() > bdnr - 1) {

                                                    int[] op = (int[]) dd.optkon.elementAt(bdnr - 1);
                                                    int[] st = (int[]) dd.stiche.elementAt(bdnr - 1);
                                                    savedb = savedb + ",'";
                                                    savedb = savedb + alsp[op[0]];

                                                    if (op[0] == 0 && st[op[2]] == st[op[2] + 5]) {
                                                        savedb = savedb + "/S";
                                                    }

                                                    if (op[0] == 2 && st[op[2] + 10] == st[op[2] + 15]) {
                                                        savedb = savedb + "/W";
                                                    }

                                                    savedb = savedb + ":" + op[1] + " " + farbe[op[2]];

                                                    if (op[3] < 0) {
                                                        savedb = savedb + "X " + op[3];
                                                    } else if (op[3] == 0) {
                                                        savedb = savedb + " =";
                                                    } else {
                                                        savedb = savedb + " +" + op[3];
                                                    }

                                                    savedb = savedb + "; " + op[4];
                                                } else {
                                                    savedb = savedb + ",'";
                                                }

                                                savedb = savedb + "','";

                                                if (dd.stiche.size() > bdnr - 1) {
                                                    int[] st = (int[]) dd.stiche.elementAt(bdnr - 1);

                                                    for (int al = 0; al < 4; al++) {
                                                        for (int fa = 0; fa < 4; fa++) {
                                                            savedb = savedb + st[fa + al * 5] + ",";
                                                        }
                                                        savedb = savedb + st[4 + al * 5];
                                                        if (al < 3) {
                                                            savedb = savedb + ";";
                                                        }
                                                    }
                                                }

                                                savedb = savedb + "'";
                                                if (h[0][0].length() + h[0][1].length() + h[0][2].length() + h[0][3].length() < 20 && h[0][0].length() + h[1][1].length() + h[2][2].length() + h[3][3].length() < 52) {

                                                    if ((modus & 2) == 2) {
                                                        out.write(savedb + lf);
                                                    }

                                                    savedb = aktID[i - turnier.minKlasse] + "," + savedb;

                                                    if ((modus & 1) == 1) {
                                                        sqlstat = "INSERT INTO Verteilungen  VALUES (" + savedb + ")";
                                                        stmt0.executeUpdate(sqlstat);
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }
                            }

                            progress = (progress % 99) + 1;
                            System.out.println("Verteilung Dg " + l);
                            info += "\nVerteilungen Durchgang " + l + " gespeichert";
                            setProgress(progress);
                        }
                    }
                }

                if (con != null) {
                    con.close();
                }

                if (out != null) {
                    out.close();
                }

            } catch (SQLException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if ((modus & 1) == 1) {
                turnier.turniernr1 = aktTurnierID;
                tf.dirtyturnier = true;
            }

            progress = (progress % 99) + 1;
            info += "\n";

            if ((modus & 1) == 1) {
                info += "\nDatenübertragung beendet\n Die Turnierergebnisse finden sie in der Auswahlliste auf \nwww.turnierportal.example/turnierergebnisse \noder direkt unter\n\nwww.turnierportal.example/turnierergebnisse/index.php?Tur=" + aktTurnierID + "\n";

                if (clubid > 0) {
                    info += "oder\nwww.turnierportal.example/turnierergebnisse/index.php?Club=" + clubid + "&Tur=" + aktTurnierID;
                }
            }

            if ((modus & 2) == 2) {
                info += "\nDatenspeicherung beendet\n Die im Verzeichnis merlin/export erzeugte Datei Turniererdaten.csv bitte auf\n\nwww.turnierportal.example/turnierergebnisse/index.php\niüber den Links \"neues Turnier einfügen\" in der Datenbank speichern.\n(Der Link ist z.Zt. nicht freigeschaltet)";
            }

            ende = true;
            setProgress(progress);

            return null;
        }

        private int ausfuehren(Connection con, String sql, String[] autokey, String... werte) throws SQLException {
            int id = 0;

            try (PreparedStatement pstmt = autokey != null ? con.prepareStatement(sql, autokey) : con.prepareStatement(sql)) {
                for (int n = 0; n < werte.length; n++) {
                    pstmt.setString(n + 1, werte[n]);
                }

                pstmt.executeUpdate();

                if (autokey != null) {
                    try (ResultSet keys = pstmt.getGeneratedKeys()) {
                        while (keys.next()) {
                            id = keys.getInt(1);
                        }
                    }
                }
            }

            return id;
        }

    }
}
