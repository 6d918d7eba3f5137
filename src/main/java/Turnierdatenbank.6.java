import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

/**
 * Internal frame that lets the user pick a club and one of its tournaments from the online
 * database. It writes the selection as a local .INT tournament file and then opens it in the
 * tournament window.
 */
class Turnierdatenbank extends JInternalFrame implements PropertyChangeListener {
    Merlin mer;

    // Baut das Panel zum Laden eines Turniers aus der Online-Datenbank: Club- und Turnierauswahl sowie Einlesen-Knopf.
    private JPanel ladeturnier() {
        String url3 = "jdbc:mysql://turnierdb.example/trophy?user=DB_USER&password=DB_PASSWORD";
        JPanel p = new JPanel();
        final JComboBox cb = new JComboBox();
        // The prototype value fixes the combo width independently of the loaded names.
        cb.setPrototypeDisplayValue("Spielkreis Musterhausen AB");
        final Vector<String[]> clubliste = new Vector<String[]>();
        String[] strarray = new String[2];
        strarray[0] = "0";
        strarray[1] = "";
        // Entry 0 of each combo box is a placeholder, which keeps combo indexes in step with
        // clubliste and turnierliste.
        cb.addItem(strarray[1]);
        clubliste.add(strarray);
        final JComboBox cb2 = new JComboBox();
        cb2.setPrototypeDisplayValue("Bielefelder Paarmeisterschaft 2010  210-05-13 ");
        final Vector<String[]> turnierliste = new Vector<String[]>();
        strarray[0] = "0";
        strarray[1] = " --- ";
        cb2.addItem(strarray[1]);
        turnierliste.add(strarray);
        JButton stb = new JButton("Einlesen");
        final String[] clubarray = new String[2];
        clubarray[0] = "";
        clubarray[1] = "";
        p.add(cb);
        p.add(cb2);
        p.add(stb);
        // Einlesen der Turnierinformationen aus der Datenbank
        try {
            //	öffne Datenbank
            Connection con0 = DriverManager.getConnection(url3);
            // Two statements are needed because a JDBC statement closes its open ResultSet when it
            // runs a new query. The outer class loop reads rs2 from stmt0 while the player, round
            // and board queries run on stmt1.
            final Statement stmt0 = con0.createStatement();
            final Statement stmt1 = con0.createStatement();
            // 	lese Clubliste
            String sqlstat = "SELECT * FROM Clubs";
            ResultSet rs = stmt0.executeQuery(sqlstat);
            while (rs.next()) {
                strarray = new String[2];
                strarray[0] = rs.getInt("ID") + "";
                strarray[1] = rs.getString("Name");
                cb.addItem(strarray[1]);
                clubliste.add(strarray);
            }
            // Turnierliste des ausgewählten Clubs laden
            final Turnierdatenbank fenster = this;
            cb.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // mkdir creates only the last directory, so the tournament folder must already
                    // exist. The files written on Einlesen go into this folder.
                    File dirfile = new File(mer.home + mer.turnierordner + "/internet");
                    if (!dirfile.exists()) dirfile.mkdir();
                    int seli = ((JComboBox) e.getSource()).getSelectedIndex();
                    // Index 0 is the placeholder entry, so selecting it loads no tournaments.
                    if (seli > 0) {
                        try {
                            clubarray[0] = ((String[]) clubliste.elementAt(seli))[0];
                            clubarray[1] = ((String[]) clubliste.elementAt(seli))[1];
                            int ClubId = Integer.parseInt(((String[]) clubliste.elementAt(seli))[0]);
                            String sqlstat = "SELECT * FROM Turniere WHERE Club = " + ClubId + "";
                            ResultSet rs2 = stmt0.executeQuery(sqlstat);
                            // The list and the combo box are rebuilt together with a placeholder
                            // at index 0, so a combo index maps directly to turnierliste.
                            turnierliste.clear();
                            cb2.removeAllItems();
                            String[] strarray2 = new String[2];
                            strarray2[0] = "0";
                            strarray2[1] = " ";
                            cb2.addItem(strarray2[1]);
                            turnierliste.add(strarray2);
                            while (rs2.next()) {
                                strarray2 = new String[2];
                                strarray2[0] = rs2.getInt("ID") + "";
                                strarray2[1] = rs2.getString("Name");
                                // The combo box shows the name plus the date, while turnierliste
                                // keeps only ID and name.
                                cb2.addItem(strarray2[1] + " " + rs2.getDate("Datum"));
                                turnierliste.add(strarray2);
                            }
                        } catch (NumberFormatException | SQLException e2) {
                        }
                    }
                }
            });
            // Einlesen der Turnierdaten
            stb.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    int seltur = cb2.getSelectedIndex();
                    // Index 0 is the placeholder, so nothing is read, but the tournament window is
                    // still opened below.
                    if (seltur > 0) {
                        try {
                            String[] turarray = (String[]) turnierliste.elementAt(seltur);
                            int turID = Integer.parseInt(turarray[0]);
                            String sqlstat = "SELECT * FROM Turniere WHERE ID = " + turID + "";
                            ResultSet rs2 = stmt0.executeQuery(sqlstat);
                            Turnier t = new Turnier();
                            String datname = "";
                            int he = 1;
                            // The query selects by ID, so at most one row is expected. If there
                            // were several, the last one would set every field.
                            while (rs2.next()) {
                                t.turniernr1 = turID;
                                t.name = rs2.getString("Name");
                                t.veranstalter = clubarray[1];
                                t.ort = "";
                                t.maxKlasse = rs2.getInt("Klassen");
                                t.minKlasse = 1;
                                t.kennung = "INT";
                                t.datum = rs2.getDate("Datum");
                                t.tage = rs2.getInt("Tage");
                                t.art = "Paar";
                                switch (rs2.getString("Art")) {
                                    case "I":
                                        t.art = "Individual";
                                        he = 0;
                                        break;
                                    case "T":
                                        t.art = "Team";
                                        he = 2;
                                        break;
                                    case "K":
                                        t.art = "Pokal";
                                        he = 3;
                                        break;
                                    case "L":
                                        t.art = "Liga";
                                        he = 3;
                                        break;
                                }
                                t.datumstring = "";
                                datname = rs2.getDate("Datum") + ".INT";
                            }
                            // Date.toString gives yyyy-mm-dd, so 2010-05-13.INT becomes
                            // 2010_05_13.INT.
                            datname = datname.replaceAll("-", "_");
                            FileOutputStream fileout = new FileOutputStream(mer.home + mer.turnierordner + "/internet/" + datname);
                            try (ObjectOutputStream out = new ObjectOutputStream(fileout)) {
                                // Versionsnummer
                                out.writeInt(36);
                                // Art code: 1 for Paar (the default), 0 Individual, 2 Team, 3 for
                                // both Pokal and Liga.
                                out.writeInt(he);
                                out.writeObject(t);
                                sqlstat = "SELECT * FROM Klassen WHERE TurnierID = " + turID + " ORDER BY Klassennummer ";
                                rs2 = stmt0.executeQuery(sqlstat);
                                Vector paarvec = new Vector();
                                while (rs2.next()) {
                                    KlasseNeu2 k = new KlasseNeu2(rs2.getInt("Klassennummer"));
                                    k.bezeichnung = rs2.getString("Bezeichnung");
                                    k.durchgaenge = rs2.getInt("Durchgaenge");
                                    int klID = rs2.getInt("ID");
                                    // This creates durchgaenge + 1 entries, so index 0 stays
                                    // unused and rounds can be looked up 1-based at the loop
                                    // below. For 3 rounds, entries 0..3 are created.
                                    for (int i = 0; i <= k.durchgaenge; i++) {
                                        PaarDurchgangNeu5 pd = new PaarDurchgangNeu5();
                                        k.paardurchgang.add(pd);
                                        k.teamdurchgang.add(null);
                                    }
                                    String sqlstat2 = "SELECT * FROM Spieler WHERE KlassenID = " + klID;
                                    ResultSet rs3 = stmt1.executeQuery(sqlstat2);
                                    while (rs3.next()) {
                                        int pnr = rs3.getInt("StartNr");
                                        // StartNr is split into group pnr / 100 and slot pnr %
                                        // 100, and both levels are padded up to that index. For
                                        // StartNr 305, namen gets groups 0..3 and group 3 gets
                                        // slots 0..5, so slot 5 holds the pair.
                                        for (int i = k.namen.size(); i <= pnr / 100; i++) k.namen.add(new Vector());
                                        Vector hv = (Vector) k.namen.elementAt(pnr / 100);
                                        for (int i = hv.size(); i <= pnr % 100; i++) {
                                            NameListeNeu2 na = new NameListeNeu2(2);
                                            hv.add(na);
                                        }
                                        NameListeNeu2 na = (NameListeNeu2) hv.elementAt(pnr % 100);
                                        na.anzspieler = 2;
                                        na.spielername[0] = rs3.getString("Name1");
                                        na.spielername[1] = rs3.getString("Name2");
                                        na.dbvnr[0] = rs3.getString("DBV1");
                                        na.dbvnr[1] = rs3.getString("DBV2");
                                        na.nummer = pnr;
                                    }
                                    for (int dg = 1; dg <= k.durchgaenge; dg++) {
                                        PaarDurchgangNeu5 pd = (PaarDurchgangNeu5) k.paardurchgang.elementAt(dg);
                                        sqlstat2 = "SELECT * FROM Durchgang WHERE KlassenID = " + klID + " AND Durchgang=" + dg + "";
                                        rs3 = stmt1.executeQuery(sqlstat2);
                                        int anzbd = 0;
                                        int firstbd = 0;
                                        if (rs3.next()) {
                                            firstbd = rs3.getInt("Firstboard");
                                            anzbd = rs3.getInt("Anzahlboardsgesamt");
                                        }
                                        pd.boards.clear();
                                        for (int bd = 0; bd < anzbd; bd++) {
                                            sqlstat2 = "SELECT * FROM Boards WHERE KlassenID = " + klID + " AND Durchgang=" + dg + " AND Boardnr=" + (bd + firstbd);
                                            rs3 = stmt1.executeQuery(sqlstat2);
                                            // pd.boards was cleared just before this loop, so this
                                            // check always adds a new board vector here.
                                            if (pd.boards.size() <= bd)
                                                pd.boards.add(new Vector());
                                            Vector board = (Vector) pd.boards.elementAt(bd);
                                            board.add(new Vector());
                                            // Element 0 of each board is the header vector holding
                                            // the Boardzettelanschrift. Result rows are appended
                                            // after it.
                                            Vector vv = (Vector) board.elementAt(0);
                                            vv.add(new Boardzettelanschrift());
                                            Boardzettelanschrift an0 = (Boardzettelanschrift) vv.elementAt(0);
                                            an0.nord = bd + firstbd;
                                            // These are defaults derived from the board number n =
                                            // bd + firstbd: ost = (n-1) % 4 and sued = (n-1 +
                                            // (n-1)/4) % 4. For board 6, ost = 1 and sued = (5+1)
                                            // % 4 = 2. Rows read below overwrite them with Teiler
                                            // and Gefahr.
                                            an0.ost = (bd + firstbd - 1) % 4;
                                            an0.sued = (bd + firstbd - 1 + (bd + firstbd - 1) / 4) % 4;
                                            an0.west = 0;
                                            an0.erg1 = 0;
                                            while (rs3.next()) {
                                                int bdnr = rs3.getInt("Boardnr");
                                                int teiler = rs3.getInt("Teiler");
                                                int gefahr = rs3.getInt("Gefahr");
                                                an0.nord = bdnr;
                                                an0.ost = teiler;
                                                an0.sued = gefahr;
                                                Boardzettelanschrift4 an = new Boardzettelanschrift4();
                                                an.nord = rs3.getInt("PaarnrN");
                                                an.ost = rs3.getInt("PaarnrO");
                                                an.sued = rs3.getInt("PaarnrS");
                                                an.west = rs3.getInt("PaarnrW");
                                                an.scoregruppe = rs3.getInt("Gruppe");
                                                an.erg1 = rs3.getInt("Score");
                                                // erg1 and erg2 both take the same Score column.
                                                an.erg2 = rs3.getInt("Score");
                                                an.kontrakt = rs3.getString("Kontrakt");
                                                // replaceAll takes a regex, but '!' is not special,
                                                // so "!S" matches literally and becomes the spade
                                                // symbol.
                                                an.kontrakt = an.kontrakt.replaceAll("!S", "♠");
                                                an.kontrakt = an.kontrakt.replaceAll("!H", "♥");
                                                an.kontrakt = an.kontrakt.replaceAll("!D", "♦");
                                                an.kontrakt = an.kontrakt.replaceAll("!C", "♣");
                                                an.ausspiel = rs3.getString("Ausspiel");
                                                an.ausspiel = an.ausspiel.replaceAll("!S", "♠");
                                                an.ausspiel = an.ausspiel.replaceAll("!H", "♥");
                                                an.ausspiel = an.ausspiel.replaceAll("!D", "♦");
                                                an.ausspiel = an.ausspiel.replaceAll("!C", "♣");
                                                an.eingabeflag = 3;
                                                board.add(an);
                                            }
                                        }
                                        pd.scoreeinstat = true;
                                        pd.movestat = true;
                                        pd.minboard = firstbd;
                                    }
                                    out.writeObject(k);
                                }
                                boolean[] namenmodust = new boolean[4];
                                namenmodust[0] = false;
                                namenmodust[1] = false;
                                namenmodust[2] = false;
                                namenmodust[3] = false;
                                boolean[] savehomepage = new boolean[6];
                                savehomepage[0] = false;
                                savehomepage[1] = false;
                                savehomepage[2] = false;
                                savehomepage[3] = false;
                                savehomepage[4] = false;
                                savehomepage[5] = false;
                                boolean saverund = false;
                                out.writeObject(savehomepage);
                                out.writeBoolean(saverund);
                                out.writeObject(namenmodust);
                            }
                            // This is set only after the whole file has been written. On an
                            // exception the previous turnierdatei remains.
                            mer.turnierdatei = mer.home + mer.turnierordner + "/internet/" + datname;
                        } catch (NumberFormatException | SQLException | IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                    // This is called whether or not a tournament was loaded, and the database
                    // window is then closed.
                    mer.openTurnierfenster();
                    fenster.dispose();
                }
            });
        } catch (Exception e) {
        }
        return p;
    }
}
