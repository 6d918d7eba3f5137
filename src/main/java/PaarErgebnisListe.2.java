import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.Printable;
import java.beans.PropertyVetoException;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Internal frame with the result list of one class and session; setanz builds the whole window,
 * one table per group plus one for pairs without ranking.
 */
class PaarErgebnisListe extends JInternalFrame implements Printable {

    KlasseNeu3 klasse;

    int aktdurch;

    int anzdurch;

    TurnierFenster parent;

    int aktklasse, ergmodus;

    Vector tabzeile = new Vector(), indexvector;

    Font f1, f2, f3, f3a, f4, f5, f6, f7, f8;

    String titel = "", turt = "";

    Turnier turnier;

    boolean individual;

    int posx[], posx1[], posz[];

    boolean ohnewertung;

    Vector namen, transstartv;

    boolean team;

    boolean liga;

    String ergart;

    int anzspalten;

    int anzgruppe, maxgruppe, nextindex, awd, anzow;

    int einzel;

    int[] gruppenindex;

    DecimalFormat pktformater, pkt2formater, prozentformater, impformater;

    Vector<Integer> owv;

    JTable tabe[];

    int[] spalten = {}, breite = {}, posb;

    int breitecp, cpposalt;

    String turart;

    Properties prop;

    JButton nbut;

    int anzb;

    Date scorezeit;

    SimpleDateFormat zeitformat;

    int tabmodus;

    String charset;

    boolean printkopf;

    Image kopfimage1, kopfimage2, kopfimage3;

    Merlin mer;

    boolean to2016;

    /**
     * Needs parent, aktklasse, aktdurch and ergmodus set first. ergmodus % 10 picks the kind of
     * list and indexes the title arrays; ergmodus / 10 is the round count used for kind 7, e.g. 47
     * gives "nach Runde 4".
     */
    public void setanz() {
        mer = parent.mer;
        to2016 = parent.turnier.datum.after(mer.stichtag1);
        printkopf = false;
        if (mer.dein.img1print) {
            ImageIcon imageic = new ImageIcon(mer.dein.img1datei);
            if (imageic != null) {
                Image imageh = imageic.getImage();
                int h = imageh.getHeight(this);
                int w = imageh.getWidth(this);
                // Scales the header image to the configured height and keeps the aspect ratio,
                // e.g. a 400x100 image with img1hoch 50 becomes 200x50.
                kopfimage1 = imageh.getScaledInstance(w * mer.dein.img1hoch / h, mer.dein.img1hoch, Image.SCALE_DEFAULT);
                printkopf = true;
            }
        } else
            kopfimage1 = null;
        if (mer.dein.img2print) {
            ImageIcon imageic = new ImageIcon(mer.dein.img2datei);
            if (imageic != null) {
                Image imageh = imageic.getImage();
                int h = imageh.getHeight(this);
                int w = imageh.getWidth(this);
                kopfimage2 = imageh.getScaledInstance(w * mer.dein.img2hoch / h, mer.dein.img2hoch, Image.SCALE_DEFAULT);
                printkopf = true;
            }
        } else
            kopfimage2 = null;
        if (mer.dein.img3print) {
            ImageIcon imageic = new ImageIcon(mer.dein.img3datei);
            if (imageic != null) {
                Image imageh = imageic.getImage();
                int h = imageh.getHeight(this);
                int w = imageh.getWidth(this);
                kopfimage3 = imageh.getScaledInstance(w * mer.dein.img3hoch / h, mer.dein.img3hoch, Image.SCALE_DEFAULT);
                printkopf = true;
            }
        } else
            kopfimage3 = null;
        tabmodus = 0;
        charset = "utf-8";
        // Closing the frame takes its button off fpane again; hiding and showing fpane around the
        // change makes the bar lay out anew.
        addInternalFrameListener(new InternalFrameAdapter() {
            public void internalFrameClosed(InternalFrameEvent e) {
                parent.fpane.setVisible(false);
                parent.fpane.remove(nbut);
                parent.fpane.setVisible(true);
            }
        });
        turnier = parent.turnier;
        individual = false;
        team = false;
        if (turnier.art.equals("Individual")) {
            individual = true;
        }
        // Compares the exact runtime class name, so a subclass of TeamTurnierFenster is not taken
        // as a team tournament.
        if (parent.getClass().getName().equals("TeamTurnierFenster")) {
            team = true;
        }
        liga = turnier.art.equals("Liga") || turnier.art.equals("Pokal");
        // Class vectors start at minKlasse, so the class number is shifted to a zero-based index.
        klasse = parent.klasse.elementAt(aktklasse
                - parent.turnier.minKlasse);
        PaarDurchgangNeu5 tdakt = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(aktdurch);
        anzb = parent.barometerstatus3;
        // The score time is the last element of the first board's first entry, and only when that
        // entry has more than one element. The team branch allows a missing or board-less session;
        // the other branch expects at least one board.
        if (team) {
            scorezeit = null;
            if (tdakt != null && tdakt.boards.size() > 0) {
                Vector v = (Vector) tdakt.boards.elementAt(0);
                Vector vv = (Vector) v.elementAt(0);
                if (vv.size() > 1) {
                    scorezeit = (Date) vv.lastElement();
                }
            }
        } else {
            Vector v = (Vector) tdakt.boards.elementAt(0);
            Vector vv = (Vector) v.elementAt(0);
            if (vv.size() > 1) {
                scorezeit = (Date) vv.lastElement();
            } else {
                scorezeit = null;
            }
        }
        zeitformat = new SimpleDateFormat("d.MM.yy  HH:mm 'Uhr'");
        Icon buti = new ImageIcon("images/sieger.gif");
        nbut = new JButton(buti);
        // Button texts by list kind 0..7; the class name is put in front only when the tournament
        // has more than one class.
        String[] turartst = {"Dg. " + aktdurch, "Zw. nach Dg " + aktdurch, "End",
                "End", "Zw. nach " + anzb + " Bd", "End", "Dg. " + aktdurch, "Zw. nach " + ergmodus / 10 + " Rd."};
        if (parent.turnier.maxKlasse > 1) {
            nbut.setText(klasse.bezeichnung + " " + turartst[ergmodus % 10]);
        } else {
            nbut.setText(turartst[ergmodus % 10]);
        }
        parent.fpane.setVisible(false);
        parent.fpane.add(nbut);
        parent.fpane.setVisible(true);
        nbut.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                try {
                    // A right click toggles the iconified state and a left click brings the frame
                    // to the front; a vetoed change is ignored.
                    if (e.getButton() == MouseEvent.BUTTON3) {
                        if (isIcon()) {
                            setIcon((false));
                        } else {
                            setIcon(true);
                        }
                    }
                    if (e.getButton() == MouseEvent.BUTTON1) {
                        moveToFront();
                        setSelected(true);
                    }
                } catch (PropertyVetoException exc) {
                }
            }
        });
        // The ini name part comes from klasse.top: 1 gives "gesamt", above 1 nothing, 0 "IMPS",
        // below 0 "normgesamt"; teams add "t". E.g. top 1, team, ergmodus 2 reads
        // ini/paarerggesamtt2.ein.
        if (klasse.top > 0) {
            turart = "gesamt";
            if (klasse.top > 1) {
                turart = "";
            }
        } else {
            turart = "IMPS";
            if (klasse.top < 0) {
                turart = "normgesamt";
            }
        }
        if (team) {
            turart = turart + "t";
        }
        prop = new Properties();
        // A missing or unreadable file leaves prop empty: zero configured columns, cp width 50 and
        // cp position 7.
        try {
            FileInputStream stream = new FileInputStream(
                    "ini/paarerg" + turart + ergmodus + ".ein");
            prop.load(stream);
            stream.close();
        } catch (IOException e) {
            ; // keine Vorbelegung
        }
        int anzsp = Integer.parseInt(prop.getProperty("anzspalten", "0"));
        breite = new int[anzsp];
        spalten = new int[anzsp];
        for (int i = 0; i < anzsp; i++) {
            // An unconfigured column gets width 75 and keeps its own index as spalte.
            breite[i] = Integer.parseInt(prop.getProperty("breite" + i, "75"));
            spalten[i] = Integer.parseInt(prop.getProperty("spalte" + i, "" + i));
        }
        breitecp = Integer.parseInt(prop.getProperty("breitecp", "50"));
        cpposalt = Integer.parseInt(prop.getProperty("poscp", "7"));

        // For the list after a number of boards in a later session, anzb adds the board counts of
        // the sessions with movestat set, from index 0 up to aktdurch - 1.
        if (ergmodus == 4 && aktdurch > 1) {
            for (int i = 0; i < aktdurch; i++) {
                PaarDurchgangNeu td = (PaarDurchgangNeu) parent.klasse.elementAt(parent.aktKlasse - turnier.minKlasse).paardurchgang.elementAt(i);
                if (td.movestat) {
                    int anzboards = td.boards.size();
                    anzb = anzb + anzboards;
                }
            }
        }
        String[] inittitel = {"Ergebnis Durchgang " + aktdurch,
                "Stand nach Durchgang " + aktdurch, "Endergebnis", "Korregiertes Endergebnis", "Ergebnis nach " + anzb + " Boards", "Endergebnis",
                "Ergebnis Durchgang " + aktdurch, "Ergebnis nach Runde " + ergmodus / 10};
        String helpstrtitel = "Butlerwertung";
        if (klasse.top < 0) {
            helpstrtitel = "Paarwertung (CrossIMPs)";
        }
        // Team titles cover kinds 0..6 only.
        String[] initteamtitel = {helpstrtitel + " für Durchgang " + aktdurch,
                helpstrtitel + " Stand nach Durchgang " + aktdurch, helpstrtitel,
                "Korregierte " + helpstrtitel, helpstrtitel + " nach " + parent.barometerstatus + " Boards", helpstrtitel, helpstrtitel + " Durchgang " + aktdurch};
        // In team mode the standing after the last session carries the plain title, without a
        // session number.
        if ((ergmodus % 10) == 1 && aktdurch == klasse.durchgaenge) {
            initteamtitel[1] = helpstrtitel;
        }
        anzdurch = klasse.durchgaenge;
        pktformater = new DecimalFormat("#0.0");
        pktformater.setMaximumFractionDigits(1);
        pktformater.setMinimumFractionDigits(1);
        DecimalFormatSymbols fs = pktformater.getDecimalFormatSymbols();
        // All number formats use a comma as decimal sign and a space for grouping, e.g. 12.345
        // gives "12,3", "12,35" as points and "12,3450 " as IMPs. The percent and IMP formats add
        // a trailing space.
        fs.setGroupingSeparator((char) 0x20);
        fs.setDecimalSeparator(',');
        pktformater.setDecimalFormatSymbols(fs);
        pkt2formater = new DecimalFormat("#0.00");
        pkt2formater.setMaximumFractionDigits(2);
        pkt2formater.setMinimumFractionDigits(2);
        pkt2formater.setDecimalFormatSymbols(fs);
        prozentformater = new DecimalFormat("#0.00 ");
        prozentformater.setMaximumFractionDigits(2);
        prozentformater.setMinimumFractionDigits(2);
        prozentformater.setDecimalFormatSymbols(fs);
        impformater = new DecimalFormat("#0.0000 ");
        impformater.setMaximumFractionDigits(4);
        impformater.setMinimumFractionDigits(4);
        impformater.setDecimalFormatSymbols(fs);
        // Start value only; it is set to the header count once the tables are built.
        anzspalten = 9 + anzdurch;

        indexvector = new Vector();
        transstartv = new Vector();
        f1 = new Font(parent.mer.fname[5], parent.mer.fstil[5],
                parent.mer.fgros[5]);
        f2 = new Font(parent.mer.fname[6], parent.mer.fstil[6],
                parent.mer.fgros[6]);
        f3 = new Font(parent.mer.fname[7], parent.mer.fstil[7],
                parent.mer.fgros[7]);
        f4 = new Font(parent.mer.fname[8], parent.mer.fstil[8],
                parent.mer.fgros[8]);
        f5 = new Font(parent.mer.fname[9], parent.mer.fstil[9],
                parent.mer.fgros[9]);
        f6 = new Font(parent.mer.fname[10], parent.mer.fstil[10],
                parent.mer.fgros[10]);
        // "& 3" keeps just the bold and italic bits of the stored style.
        f7 = new Font(parent.mer.fname[28], parent.mer.fstil[28] & 3,
                parent.mer.fgros[28]);
        f8 = new Font(parent.mer.fname[29], parent.mer.fstil[29] & 3,
                parent.mer.fgros[29]);
        // Style 2 is italic.
        f3a = new Font(parent.mer.fname[7], 2, parent.mer.fgros[7]);
        if (team) {
            titel = initteamtitel[ergmodus % 10];
            // Team standings from the third session on use fixed smaller Arial fonts: 10 point,
            // plain, with bold for f2.
            if (((ergmodus % 10) == 1) && aktdurch > 2) {
                f4 = new Font("Arial", 0, 10);
                f3 = new Font("Arial", 0, 10);
                f2 = new Font("Arial", 1, 10);
            }
        } else {
            titel = inittitel[ergmodus % 10];
            PaarDurchgangNeu6 tdh = (PaarDurchgangNeu6) klasse.paardurchgang.elementAt(aktdurch);
            // A session list where not all tables have played every round gets an interim title.
            // The same min and max give "nach 5 Runden"; min 5 and max 7 give "nach Abriss (5 - 7
            // Runden)".
            if ((ergmodus % 10) == 0 && tdh.anzrundengescortmin < tdh.anzrundenmax) {
                if (klasse.durchgaenge > 1) {
                    titel = "Zwischenstand (Dg. " + aktdurch + ") nach ";
                } else {
                    titel = "Zwischenstand nach ";
                }

                if (tdh.anzrundengescortmax == tdh.anzrundengescortmin) {
                    titel = titel + tdh.anzrundengescortmax + " Runden";
                } else {
                    titel = titel + "Abriss (" + tdh.anzrundengescortmin + " - " + tdh.anzrundengescortmax + " Runden)";
                }
            }
            if ((ergmodus % 10) == 1 && tdh.anzrundengescortmin < tdh.anzrundenmax) {
                if (klasse.durchgaenge > 1 && aktdurch > 1) {
                    titel = "Zwischenstand (Dg. 1 bis Dg. " + aktdurch + ") nach ";
                } else {
                    titel = "Zwischenstand nach ";
                }

                if (tdh.anzrundengescortmax == tdh.anzrundengescortmin) {
                    titel = titel + tdh.anzrundengescortmax + " Runden";
                } else {
                    titel = titel + "Abriss (" + tdh.anzrundengescortmin + " - " + tdh.anzrundengescortmax + " Runden)";
                }
            }
            if (((ergmodus % 10) == 1) && aktdurch > 2) {
                f4 = new Font("Arial", 0, 11);
            }
        }
        ergart = titel;
        turt = parent.turnier.name + " vom " + parent.datumstring;
        if (turnier.art.equals("Liga")) {
            turt = parent.turnier.name + " " + parent.formatjahr.format(parent.turnier.datum);
        }
        if (parent.turnier.maxKlasse > 1) {
            titel = klasse.bezeichnung + ": " + titel;
        }
        JTextField kopfl = new JTextField(titel, 0);
        kopfl.setFont(f5);
        JTextField kopfl1 = new JTextField(turt, 0);
        kopfl1.setFont(f5);
        kopfl.setOpaque(false);
        kopfl.setBorder(BorderFactory.createEmptyBorder());
        // Edited header texts are written back to titel and turt when the field loses focus, so
        // later output uses the edited text.
        kopfl.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                titel = ((JTextField) e.getSource()).getText();
                validate();
            }
        });
        kopfl1.setOpaque(false);
        kopfl1.setBorder(BorderFactory.createEmptyBorder());
        kopfl1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                turt = ((JTextField) e.getSource()).getText();
                validate();
            }
        });
        int contentzeile = 0;
        contentpane = getContentPane();
        parent.mer.mainHB.enableHelpKey(contentpane, "tur.ergaus", null);
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        contentpane.setLayout(gridbag);
        contentpane.setLayout(new BoxLayout(contentpane, BoxLayout.Y_AXIS));

        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.gridx = 0;
        c.weighty = 0.0;
        c.gridy = contentzeile;
        gridbag.setConstraints(kopfl1, c);
        JPanel p11 = new JPanel();
        p11.add(kopfl1);
        contentpane.add(p11);

        contentzeile++;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.gridx = 0;
        c.gridy = contentzeile;
        gridbag.setConstraints(kopfl, c);
        JPanel p12 = new JPanel();
        p12.add(kopfl);
        contentpane.add(p12);

        JPanel buttonpane = getbuttonpane();
        ohnewertung = false;
        awd = aktdurch;
        einzel = 0;
        // einzel is 0 for kinds 0, 6 and 7, 1 for kind 4, and -1 for kinds 1, 2, 3 and 5. The
        // final kinds 2, 3 and 5 also read the points of the last session (awd = anzdurch).
        if ((ergmodus % 10) > 0 && (ergmodus % 10) < 6) {
            einzel = 1;
        }
        if ((ergmodus % 10) == 1) {
            einzel = -1;
        }
        if (((ergmodus % 10) == 2) || ((ergmodus % 10) == 3)
                || ((ergmodus % 10) == 5)) {
            awd = anzdurch;
            einzel = -1;
        }
        // A pair tournament keeps the pair groups directly in klasse.namen; otherwise element 0
        // holds the team groups and element 1 the pair groups.
        if (parent.getClass().getName().equals("PaarTurnierFenster")) {
            namen = klasse.namen;
        } else {
            namen = (Vector) klasse.namen.elementAt(1);
            Vector teamnamen = (Vector) klasse.namen.elementAt(0);
            for (int i = 0; i < namen.size(); i++) {
                Vector hv = (Vector) namen.elementAt(i);
                int anzhv = hv.size();
                for (int j = 0; j < anzhv; j++) {
                    NameListeNeu2 pl = (NameListeNeu2) hv.elementAt(j);
                    if (pl != null && pl.nummer > 0) {
                        // Remarks are cleared first so repeated builds do not pile up markers;
                        // each marker is only added when not yet present.
                        pl.bemerkungen = "";
                        // A pair number is team * 100 + pair, e.g. 1203 with block 10 means team
                        // 12 in teamnamen[1][2], pair 3 in paarnr[2]. The paarnr value holds the
                        // two player indexes as tens and units digits, so 13 means players 1 and
                        // 3.
                        int teamnr = pl.nummer / 100;
                        if (teamnr > 0 && teamnr / klasse.block < teamnamen.size()) {
                            Vector hvv = (Vector) teamnamen.elementAt(teamnr / klasse.block);
                            if (teamnr % klasse.block < hvv.size()) {
                                TeamListeNeu3 tl = (TeamListeNeu3) hvv.elementAt(teamnr % klasse.block);
                                int pnr = pl.nummer % 100;
                                if (pnr - 1 < tl.paarnr.size()) {
                                    int pnr0 = ((Integer) tl.paarnr.elementAt(pnr - 1)).intValue();
                                    int pnr1 = (pnr0 / 10) % 10;
                                    int pnr2 = pnr0 % 10;
                                    // A team remark [Sk] for the 1-based player index marks that
                                    // pair seat with [S1] or [S2].
                                    if (tl.bemerkungen[0].indexOf("[S" + (pnr1 + 1) + "]") >= 0
                                            && pl.bemerkungen.indexOf("[S1]") < 0) {
                                        pl.bemerkungen = pl.bemerkungen + "[S1]";
                                    }
                                    if (tl.bemerkungen[0].indexOf("[S" + (pnr2 + 1) + "]") >= 0
                                            && pl.bemerkungen.indexOf("[S2]") < 0) {
                                        pl.bemerkungen = pl.bemerkungen + "[S2]";
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Runs backwards so remove(j) and remove(i) do not shift entries still to be visited.
            // removeb drops only the entries after the last valid pair of a group. removeb2 is
            // never reset, so only the trailing groups without any valid pair are removed.
            boolean removeb2 = true;
            for (int i = namen.size() - 1; i >= 0; i--) {
                Vector hv = (Vector) namen.elementAt(i);
                int anzhv = hv.size();
                boolean removeb = true;
                for (int j = anzhv - 1; j >= 0; j--) {
                    // Older NameListe entries are converted in place so the casts below hold.
                    if (hv.elementAt(j).getClass().getName().equals("NameListe")) {
                        NameListe nla = (NameListe) hv.elementAt(j);
                        NameListeNeu nln = new NameListeNeu(0).konvertNamen(nla);
                        hv.setElementAt(nln, j);
                    }
                    NameListeNeu pl = (NameListeNeu) hv.elementAt(j);
                    if (pl != null && pl.nummer > 0) {
                        int teamnr = pl.nummer / 100;
                        if (teamnr > 0) {
                            if (teamnr / klasse.block < teamnamen.size()) {
                                Vector hvv = (Vector) teamnamen.elementAt(teamnr / klasse.block);
                                if (teamnr % klasse.block < hvv.size()) {
                                    TeamListeNeu3 tl = (TeamListeNeu3) hvv.elementAt(teamnr % klasse.block);
                                    int pnr = pl.nummer % 100;
                                    if (pnr - 1 < tl.paarnr.size()) {
                                        int pnr0 = ((Integer) tl.paarnr.elementAt(pnr - 1)).intValue();
                                        int pnr1 = (pnr0 / 10) % 10;
                                        int pnr2 = pnr0 % 10;
                                        // Player names are copied from the team entry by the
                                        // digits of paarnr.
                                        pl.spielername[0] = tl.spielername[pnr1];
                                        pl.spielername[1] = tl.spielername[pnr2];
                                        if (tl.bemerkungen[0].indexOf("[S" + (pnr1 + 1) + "]") >= 0
                                                && pl.bemerkungen.indexOf("[S1]") < 0) {
                                            pl.bemerkungen = pl.bemerkungen + "[S1]";
                                        }
                                        if (tl.bemerkungen[0].indexOf("[S" + (pnr2 + 1) + "]") >= 0
                                                && pl.bemerkungen.indexOf("[S2]") < 0) {
                                            pl.bemerkungen = pl.bemerkungen + "[S2]";
                                        }
                                        removeb = false;
                                        removeb2 = false;
                                    } else {
                                        if (removeb) {
                                            hv.remove(j);
                                        }
                                    }
                                } else {
                                    // A pair whose team lies outside the team tables keeps its
                                    // place but gets number 0, so it counts as not playing.
                                    pl.nummer = 0;
                                    if (removeb) {
                                        hv.remove(j);
                                    }
                                }
                            } else {
                                pl.nummer = 0;
                                if (removeb) {
                                    hv.remove(j);
                                }
                            }
                        } else {
                            pl.nummer = 0;
                        }
                    }
                }
                if (removeb2) {
                    namen.remove(i);
                }
            }
        }
        anzow = 0;
        maxgruppe = 0;
        anzgruppe = 0;
        owv = new Vector();
        // The first entry of the first group serves as the board reference; namen and its first
        // group must not be empty.
        NameListeNeu pl0 = (NameListeNeu) ((Vector) namen.elementAt(0)).elementAt(0);
        Object[] pkt0 = (Object[]) pl0.punkte.elementAt(awd);
System.out.println("NEXT0: "+pkt0[8]);
        for (int i = 0; i < namen.size(); i++) {
            Vector hv = (Vector) namen.elementAt(i);
            for (int j = 0; j < hv.size(); j++) {
                NameListeNeu pl = (NameListeNeu) hv.elementAt(j);
                if (pl.nummer > 0) {
                    if (team) {
                        if (ergmodus == 2 || ergmodus == 1) {
                            Vector teamnamen = (Vector) klasse.namen.elementAt(0);
                            TeamListeNeu2 tl = (TeamListeNeu2) ((Vector) teamnamen.elementAt(pl.nummer / 100
                                    / klasse.block)).elementAt((pl.nummer / 100) % klasse.block);
                            Object[] pklt = (Object[]) tl.imps.elementAt(awd);
                            // Element 26 of the team points holds the class number, so only teams
                            // of this class are checked.
                            if (tl.teamnummer > 0 && ((Integer) pklt[26]).intValue() == aktklasse) {
                                Object[] pkt = (Object[]) pl.punkte.elementAt(awd);
                                // Index 1 is used for einzel 0 and index 4 otherwise. A team pair
                                // is listed without ranking when it played some boards, but no
                                // more than anzbdminbutler percent of the reference, e.g. 28
                                // boards and 50 gives 14 or fewer (integer division).
                                int anzbd = ((Integer) pkt[3 * Math.abs(einzel) + 1]).intValue();
                                if (anzbd > 0 && anzbd <= (((Integer) pkt0[3 * Math.abs(einzel) + 1]).intValue()
                                        * parent.mer.anzbdminbutler / 100)) {
                                    ohnewertung = true;
                                    anzow++;
                                    owv.add(new Integer(pl.nummer));
                                }
                            }
                        }
                    } else {
                        if (pl.wertung > 0) {
                            // A pair ranked only up to an earlier session is listed without
                            // ranking. In a session list this happens only when points element 6
                            // is 0 and the pair's first single result is above 0; this needs
                            // aktdurch of at least 1.
                            if (pl.wertung < awd) {
                                if ((ergmodus % 10) != 0) {
                                    ohnewertung = true;
                                    anzow++;
                                    owv.add(new Integer(pl.nummer));
                                } else {
                                    Object[] obj = (Object[]) pl.punkte.elementAt(aktdurch);
                                    Vector hv2 = (Vector) pl.einzel.elementAt(aktdurch - 1);
                                    Object[] ergob = (Object[]) hv2.elementAt(0);
                                    if (((Integer) obj[6]).intValue() == 0
                                            && ((Integer) ergob[1]).intValue() > 0) {
                                        ohnewertung = true;
                                        anzow++;
                                        owv.add(new Integer(pl.nummer));
                                    }
                                }
                            }
                        } else {
                            Object[] obj = (Object[]) pl.punkte.elementAt(aktdurch);
                            Vector hv2 = (Vector) pl.einzel.elementAt(aktdurch - 1);
                            Object[] ergob = (Object[]) hv2.elementAt(0);
                            if (((Integer) obj[6]).intValue() == 0
                                    && ((Integer) ergob[1]).intValue() > 0) {
                                ohnewertung = true;
                                anzow++;
                                owv.add(new Integer(pl.nummer));
                            }
                        }
                    }
                }
            }
        }
        int gruppe = 0;
        int next = 0;
        JPanel hels = new JPanel();
        GridBagLayout gridbaghs = new GridBagLayout();
        new GridBagConstraints();
        hels.setLayout(gridbaghs);
        int helszeile = -1;
        // Points index read for the group test: 8 by default, 7 for a session list.
        nextindex = 8;
        if ((ergmodus % 10) == 0) {
            nextindex = 7;
        }
        gruppenindex = new int[namen.size()];
        // A group counts when its first entry is a header (number 0) with a positive value at
        // nextindex. gruppenindex is packed from 0, and maxgruppe is one past the last counted
        // group.
        if ((ergmodus % 10) != 6) {
            do {
                if (((Vector) namen.elementAt(gruppe)).size() > 0) {
                    NameListeNeu pl = (NameListeNeu) ((Vector) namen.elementAt(gruppe)).elementAt(0);
                    Object[] pkt = (Object[]) pl.punkte.elementAt(awd);
                    next = ((Integer) pkt[nextindex]).intValue();
                    if (next > 0 && pl.nummer == 0) {
                        gruppenindex[anzgruppe] = gruppe;
                        maxgruppe = gruppe + 1;
                        anzgruppe++;
                    }
                }
                gruppe++;
            } while (gruppe < namen.size());
        } else {
            // Kind 6 counts every group with more than one entry whose first entry has number 0,
            // without the nextindex test.
            maxgruppe = namen.size();
            anzgruppe = 0;
            int grind = 0;
            for (int i = 0; i < namen.size(); i++) {
                if (((Vector) namen.elementAt(i)).size() > 1) {
                    NameListeNeu pl = (NameListeNeu) ((Vector) namen.elementAt(i)).elementAt(0);
                    Object[] pkt = (Object[]) pl.punkte.elementAt(awd);
                    next = ((Integer) pkt[nextindex]).intValue();
                    if (pl.nummer == 0) {
                        gruppenindex[grind] = i;
                        grind++;
                        anzgruppe++;
                    }
                }
            }
        }
        if (anzow == 0) {
            ohnewertung = false;
        }

        // One row vector per group, then one more at the end for the pairs without ranking.
        for (int i = 0; i < anzgruppe; i++) {
            tabzeile.add(new Vector());
        }
        if (ohnewertung) {
            tabzeile.add(new Vector());
        }
        next = 0;
        gruppe = 0;
        getdocheader();
        System.out.println("Anz GR: "+anzgruppe);
        // With no groups the header is made empty so the column arrays below still get a size.
        if (anzgruppe == 0)
            kopf = new Vector();
        for (int i = 0; i < anzgruppe; i++) {
            System.out.println("Setze GR: "+i+"->"+gruppenindex[i]);
            getergpane(i);
        }
        anzspalten = kopf.size();
        posx = new int[anzspalten + 1];
        posx1 = new int[anzspalten + 1];
        posz = new int[anzspalten + 1];
        if (ohnewertung) {
            getow();
        }
        int anztabellen = anzgruppe;
        if (ohnewertung) {
            anztabellen++;
        }
        // Table index anzgruppe, if present, is the table of pairs without ranking.
        tabe = new JTable[anztabellen];
        for (int i = 0; i < anztabellen; i++) {
            ErgebnisModel tabm = new ErgebnisModel(kopf, i);
            tabe[i] = new JTable(tabm);
            tabe[i].setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            tabe[i].setFont(f6);
            tabe[i].setRowHeight(parent.mer.fgros[10] + 7);
            tabe[i].setRowMargin(3);
            tabe[i].setShowVerticalLines(false);
            // At least 6 long because columns 0..5 have defaults: 30, 30, 50, 50, 50, 300, and 50
            // for the rest. A configured width is used when posb points inside breite.
            int spalte[] = new int[Math.max(kopf.size(), 6)];
            int spbr = 0;
            TableColumn column = null;
            if (0 < posb.length && 0 < spalte.length) {
                if (breite.length > posb[0]) {
                    spalte[0] = breite[posb[0]];
                } else {
                    spalte[0] = 30;
                }
            }
            if (1 < posb.length && 1 < spalte.length) {
                if (breite.length > posb[1]) {
                    spalte[1] = breite[posb[1]];
                } else {
                    spalte[1] = 30;
                }
            }
            if (2 < posb.length && 2 < spalte.length) {
                if (breite.length > posb[2]) {
                    spalte[2] = breite[posb[2]];
                } else {
                    spalte[2] = 50;
                }
            }
            if (3 < posb.length && 3 < spalte.length) {
                if (breite.length > posb[3]) {
                    spalte[3] = breite[posb[3]];
                } else {
                    spalte[3] = 50;
                }
            }
            if (4 < posb.length && 4 < spalte.length) {
                if (breite.length > posb[4]) {
                    spalte[4] = breite[posb[4]];
                } else {
                    spalte[4] = 50;
                }
            }
            if (5 < posb.length && 5 < spalte.length) {
                if (breite.length > posb[5]) {
                    spalte[5] = breite[posb[5]];
                } else {
                    spalte[5] = 300;
                }
            }
            for (int j = 6; j < kopf.size(); j++) {
                if (j < posb.length && j < spalte.length) {
                    if (breite.length > posb[j]) {
                        spalte[j] = breite[posb[j]];
                    } else {
                        spalte[j] = 50;
                    }
                }
            }
            for (int j = 0; j < kopf.size(); j++) {
                column = tabe[i].getColumnModel().getColumn(j);
                // tabm.pos maps the shown column to its header index. The name column gets its own
                // renderer and a width of 300 when no width is configured for it.
                if (((String) kopf.elementAt(tabm.pos[j])).equals("Namen")) {
                    settabrenderer(j, tabe[i]);
                    if (breite.length <= j) {
                        spalte[j] = 300;
                    }
                } else {
                    if (((String) kopf.elementAt(tabm.pos[j])).equals("CP")) {
                        // The CP column is only shown once the last session is reached; before
                        // that its width is 0.
                        if (awd >= anzdurch) {
                            spalte[j] = breitecp;
                            column.setMinWidth(3);
                        } else {
                            spalte[j] = 0;
                            column.setMinWidth(0);
                        }
                    } else {
                        column.setMinWidth(3);
                    }
                    DefaultTableCellRenderer tr = new DefaultTableCellRenderer();
                    // Columns with a header text are right aligned; those with an empty header
                    // keep the default alignment.
                    if (!((String) kopf.elementAt(tabm.pos[j])).equals("")) {
                        tr.setHorizontalAlignment(SwingConstants.RIGHT);
                    }
                    column.setCellRenderer(tr);
                }
                column.setPreferredWidth(spalte[j]);
                spbr = spbr + spalte[j];
            }
            JScrollPane tabs = new JScrollPane(tabe[i]);
            Dimension dim2 = tabe[i].getPreferredSize();
            dim2.width = spbr;
            // Height is rows times the row height set above, so the whole table is shown without a
            // vertical scroll bar; width is the sum of the column widths.
            dim2.height = (parent.mer.fgros[10] + 7)
                    * tabe[i].getRowCount();
            tabe[i].setPreferredScrollableViewportSize(dim2);

            // The line label is taken by table index and shown only when there is more than one
            // group and the text is not empty.
            if (anzgruppe > 1 && i < klasse.linie.size()
                    && ((String) klasse.linie.elementAt(i)).length() > 0) {
                JLabel tl = new JLabel((String) klasse.linie.elementAt(i));
                tl.setFont(f5);
                JPanel pp = new JPanel();
                pp.setLayout(new BoxLayout(pp, BoxLayout.X_AXIS));
                pp.add(tl);
                pp.add(Box.createHorizontalGlue());
                pp.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createEmptyBorder(5, 0, 3, 0), pp
                                .getBorder()));
                contentpane.add(pp);
            }
            // True only for the extra table of pairs without ranking.
            if (anzgruppe == i) {
                JLabel tl = new JLabel("Paare ohne Wertung");
                tl.setFont(f5);
                JPanel pp = new JPanel();
                pp.setLayout(new BoxLayout(pp, BoxLayout.X_AXIS));
                pp.add(tl);
                pp.add(Box.createHorizontalGlue());
                pp.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createEmptyBorder(5, 0, 3, 0), pp
                                .getBorder()));
                contentpane.add(pp);
            }

            contentzeile++;
            c.fill = GridBagConstraints.BOTH;
            c.weightx = 1.0;
            c.weighty = 1.0;
            c.anchor = GridBagConstraints.CENTER;
            c.gridx = 0;
            c.gridy = contentzeile;
            gridbag.setConstraints(tabs, c);
            contentpane.add(tabs);
        }
        contentzeile++;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.gridx = 0;
        c.gridy = contentzeile;
        gridbag.setConstraints(buttonpane, c);
        contentpane.add(buttonpane);
    }

    /**
     * Column headers shared by all tables; their count sets anzspalten and the position arrays.
     */
    Vector kopf;

    Container contentpane;
}
