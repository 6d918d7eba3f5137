import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.util.Vector;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * Window for a pair tournament. The methods shown maintain the per-round warnings, trim movements
 * and show the private score print status.
 */
public class PaarTurnierFenster extends TurnierFenster implements ActionListener,
        PropertyChangeListener, Printable {

    /**
     * Builds the automatic warnings for the current round from each class's movement data. It then
     * opens a window listing them, where warnings can be added or deleted.
     */
    public void getwarnungen() {
        JInternalFrame ifr = new JInternalFrame("Rndenwarnungen aktivieren",
                true, true, true, true);
        Vector<Object[]> nhv = new Vector<Object[]>();
        for (int kl = turnier.minKlasse; kl <= turnier.maxKlasse; kl++) {
            KlasseNeu3 klh = klasse.elementAt(kl - turnier.minKlasse);
            PaarDurchgangNeu5 pdh = (PaarDurchgangNeu5) klh.paardurchgang
                    .elementAt(aktDurchgang);
            for (int i = 0; i < pdh.movements.size(); i++) {
                if (individual) {
                    IndividualMovegrunddatenNeu3 md = (IndividualMovegrunddatenNeu3) pdh.movements
                            .elementAt(i);
                    Object[] obh = new Object[5];
                    obh[0] = kl;
                    obh[1] = klh.bezeichnung;
                    obh[2] = md.tischreihe;
                    obh[3] = md.zettelfarbe;
                    obh[4] = md.tischfarbe;
                    // Rows for the selection list are kept only for the current mode: class 0
                    // alone when aktKlasse is 0, and only classes above 0 otherwise.
                    if ((aktKlasse == 0 && kl == 0)
                            || (aktKlasse > 0 && kl > 0))
                        nhv.add(obh);
                    // Dann Scramble
                    if (md.art == 3 && md.scramblerunde[0] > 0) {
                        Warnmeldungen wm = new Warnmeldungen();
                        wm.klasse = kl;
                        wm.klassename = klh.bezeichnung;
                        wm.runde = md.scramblerunde[0];
                        wm.tischcolor = md.zettelfarbe;
                        wm.tischfarbe = md.tischfarbe;
                        wm.tischreihe = md.tischreihe;
                        wm.warnaktiv = 1;
                        wm.warnid = 2;
                        wm.warntext = " Nach dieser Runde scramblen !";
                        // Warnings go to the qualification list for class 0 and to the regular
                        // list for classes above 0. A mismatch between mode and class adds
                        // nothing.
                        if (aktKlasse == 0 && kl == 0) {
                            // A warning is added, and the tournament marked changed, only when
                            // warnneu accepts it for this round's list. This lets the window be
                            // reopened without the automatic warnings piling up again.
                            if (warnneu(warnmeldungenQuali
                                    .elementAt(aktDurchgang), wm)) {
                                warnmeldungenQuali.elementAt(aktDurchgang)
                                        .add(wm);
                                dirtyturnier = true;
                            }
                        } else {
                            if (aktKlasse > 0 && kl > 0) {
                                if (warnneu(warnmeldungen
                                        .elementAt(aktDurchgang), wm)) {
                                    warnmeldungen.elementAt(aktDurchgang)
                                            .add(wm);
                                    dirtyturnier = true;
                                }
                            }
                        }
                    }
                    if (md.art == 3 && md.scramblerunde[1] > 0) {
                        Warnmeldungen wm = new Warnmeldungen();
                        wm.klasse = kl;
                        wm.klassename = klh.bezeichnung;
                        wm.runde = md.scramblerunde[1];
                        wm.tischcolor = md.zettelfarbe;
                        wm.tischfarbe = md.tischfarbe;
                        wm.tischreihe = md.tischreihe;
                        wm.warnaktiv = 1;
                        wm.warnid = 2;
                        wm.warntext = " Nach dieser Runde erneut scramblen !";
                        if (aktKlasse == 0 && kl == 0) {
                            if (warnneu(warnmeldungenQuali
                                    .elementAt(aktDurchgang), wm)) {
                                warnmeldungenQuali.elementAt(aktDurchgang)
                                        .add(wm);
                                dirtyturnier = true;
                            }
                        } else {
                            if (aktKlasse > 0 && kl > 0) {
                                if (warnneu(warnmeldungen
                                        .elementAt(aktDurchgang), wm)) {
                                    warnmeldungen.elementAt(aktDurchgang)
                                            .add(wm);
                                    dirtyturnier = true;
                                }
                            }
                        }
                    }
                    if (md.art == 3 && md.scramblerunde[2] > 0) {
                        Warnmeldungen wm = new Warnmeldungen();
                        wm.klasse = kl;
                        wm.klassename = klh.bezeichnung;
                        wm.runde = md.scramblerunde[2];
                        wm.tischcolor = md.zettelfarbe;
                        wm.tischfarbe = md.tischfarbe;
                        wm.tischreihe = md.tischreihe;
                        wm.warnaktiv = 1;
                        wm.warnid = 2;
                        wm.warntext = " Nach dieser Runde erneut scramblen !";
                        if (aktKlasse == 0 && kl == 0) {
                            if (warnneu(warnmeldungenQuali
                                    .elementAt(aktDurchgang), wm)) {
                                warnmeldungenQuali.elementAt(aktDurchgang)
                                        .add(wm);
                                dirtyturnier = true;
                            }
                        } else {
                            if (aktKlasse > 0 && kl > 0) {
                                if (warnneu(warnmeldungen
                                        .elementAt(aktDurchgang), wm)) {
                                    warnmeldungen.elementAt(aktDurchgang)
                                            .add(wm);
                                    dirtyturnier = true;
                                }
                            }
                        }
                    }
                    if (md.art == 3 && md.scramblerunde[3] > 0) {
                        Warnmeldungen wm = new Warnmeldungen();
                        wm.klasse = kl;
                        wm.klassename = klh.bezeichnung;
                        wm.runde = md.scramblerunde[3];
                        wm.tischcolor = md.zettelfarbe;
                        wm.tischfarbe = md.tischfarbe;
                        wm.tischreihe = md.tischreihe;
                        wm.warnaktiv = 1;
                        wm.warnid = 2;
                        wm.warntext = " Nach dieser Runde erneut scramblen !";
                        if (aktKlasse == 0 && kl == 0) {
                            if (warnneu(warnmeldungenQuali
                                    .elementAt(aktDurchgang), wm)) {
                                warnmeldungenQuali.elementAt(aktDurchgang)
                                        .add(wm);
                                dirtyturnier = true;
                            }
                        } else {
                            if (aktKlasse > 0 && kl > 0) {
                                if (warnneu(warnmeldungen
                                        .elementAt(aktDurchgang), wm)) {
                                    warnmeldungen.elementAt(aktDurchgang)
                                            .add(wm);
                                    dirtyturnier = true;
                                }
                            }
                        }
                    }

                } else {
                    // Polnisches Movement?
                    if (aktpaardurchgang.movesystem == 2) {
                        PolishMovegrunddatenNeu md = (PolishMovegrunddatenNeu) pdh.movements
                                .elementAt(0);
                        Object[] obh = new Object[5];
                        obh[0] = kl;
                        obh[1] = klh.bezeichnung;
                        obh[2] = i + 1;
                        Farbdef fd = (Farbdef) md.tischfarben.elementAt(i);
                        obh[3] = fd.farbe;
                        obh[4] = fd.tfarbe;
                        if ((aktKlasse == 0 && kl == 0)
                                || (aktKlasse > 0 && kl > 0))
                            nhv.add(obh);
                    } else {
                        MovegrunddatenNeu3 md = (MovegrunddatenNeu3) pdh.movements.elementAt(i);
                        System.out.println("MART " + md.art + " MHAM "
                                + md.hammel + " MSCR " + md.scramblerunde[0]
                                + " VAR: " + md.variante + " RELAIS: "
                                + md.relais);
                        Object[] obh = new Object[5];
                        obh[0] = kl;
                        obh[1] = klh.bezeichnung;
                        obh[2] = md.tischreihe;
                        obh[3] = md.zettelfarbe;
                        obh[4] = md.tischfarbe;
                        if ((aktKlasse == 0 && kl == 0)
                                || (aktKlasse > 0 && kl > 0))
                            nhv.add(obh);
                        // Hier erst der Hammel
                        if (md.art == 1
                                && (((md.variante == 0 && md.relais > 0))
                                || ((md.variante > 0 && md.variante < 5))
                                || (md.variante == 11) || (md.variante == 12))
                                && md.hammel > 0) {
                            Warnmeldungen wm = new Warnmeldungen();
                            wm.klasse = klh.index;
                            wm.klassename = klh.bezeichnung;
                            wm.runde = md.hammel;
                            wm.tischcolor = md.zettelfarbe;
                            wm.tischfarbe = md.tischfarbe;
                            wm.tischreihe = md.tischreihe;
                            wm.warnaktiv = 1;
                            // warnid 1 marks the Hammel jump, 2 the first scramble, and 3 the
                            // repeated scramble and the irregular board exchange.
                            wm.warnid = 1;
                            wm.warntext = " Nach dieser Runde Hammelsprung !";
                            if (aktKlasse == 0 && kl == 0) {
                                if (warnneu(warnmeldungenQuali
                                        .elementAt(aktDurchgang), wm)) {
                                    warnmeldungenQuali.elementAt(aktDurchgang)
                                            .add(wm);
                                    dirtyturnier = true;
                                }
                            } else {
                                if (aktKlasse > 0 && kl > 0) {
                                    if (warnneu(warnmeldungen
                                            .elementAt(aktDurchgang), wm)) {
                                        warnmeldungen.elementAt(aktDurchgang)
                                                .add(wm);
                                        dirtyturnier = true;
                                    }
                                }
                            }
                        }
                        // Dann der Scrambler
                        if (md.art == 1 && md.scramblerunde[0] > 0) {
                            Warnmeldungen wm = new Warnmeldungen();
                            wm.klasse = kl;
                            wm.klassename = klh.bezeichnung;
                            wm.runde = md.scramblerunde[0];
                            wm.tischcolor = md.zettelfarbe;
                            wm.tischfarbe = md.tischfarbe;
                            wm.tischreihe = md.tischreihe;
                            wm.warnaktiv = 1;
                            wm.warnid = 2;
                            wm.warntext = " Nach dieser Runde scramblen !";
                            if (aktKlasse == 0 && kl == 0) {
                                if (warnneu(warnmeldungenQuali
                                        .elementAt(aktDurchgang), wm)) {
                                    warnmeldungenQuali.elementAt(aktDurchgang)
                                            .add(wm);
                                    dirtyturnier = true;
                                }
                            } else {
                                if (aktKlasse > 0 && kl > 0) {
                                    if (warnneu(warnmeldungen
                                            .elementAt(aktDurchgang), wm)) {
                                        warnmeldungen.elementAt(aktDurchgang)
                                                .add(wm);
                                        dirtyturnier = true;
                                    }
                                }
                            }
                        }
                        if (md.art == 1 && md.scramblerunde[1] > 0) {
                            Warnmeldungen wm = new Warnmeldungen();
                            wm.klasse = kl;
                            wm.klassename = klh.bezeichnung;
                            wm.runde = md.scramblerunde[1];
                            wm.tischcolor = md.zettelfarbe;
                            wm.tischfarbe = md.tischfarbe;
                            wm.tischreihe = md.tischreihe;
                            wm.warnaktiv = 1;
                            wm.warnid = 3;
                            wm.warntext = " Nach dieser Runde erneut scramblen !";
                            if (aktKlasse == 0 && kl == 0) {
                                if (warnneu(warnmeldungenQuali
                                        .elementAt(aktDurchgang), wm)) {
                                    warnmeldungenQuali.elementAt(aktDurchgang)
                                            .add(wm);
                                    dirtyturnier = true;
                                }
                            } else {
                                if (aktKlasse > 0 && kl > 0) {
                                    if (warnneu(warnmeldungen
                                            .elementAt(aktDurchgang), wm)) {
                                        warnmeldungen.elementAt(aktDurchgang)
                                                .add(wm);
                                        dirtyturnier = true;
                                    }
                                }
                            }
                        }
                        if (md.art == 1 && md.variante == 9) { // Boards
                            // "irregulaer" tauschen
                            Warnmeldungen wm = new Warnmeldungen();
                            wm.klasse = kl;
                            wm.klassename = klh.bezeichnung;
                            // Integer division, so the irregular board exchange is flagged after
                            // half the table count rounded down, e.g. 7 tables gives round 3.
                            wm.runde = md.tische / 2;
                            wm.tischcolor = md.zettelfarbe;
                            wm.tischfarbe = md.tischfarbe;
                            wm.tischreihe = md.tischreihe;
                            wm.warnaktiv = 1;
                            wm.warnid = 3;
                            wm.warntext = " Nach dieser Runde Boards \"irregulär\" tauschen !";
                            if (aktKlasse == 0 && kl == 0) {
                                if (warnneu(warnmeldungenQuali
                                        .elementAt(aktDurchgang), wm)) {
                                    warnmeldungenQuali.elementAt(aktDurchgang)
                                            .add(wm);
                                    dirtyturnier = true;
                                }
                            } else {
                                if (aktKlasse > 0 && kl > 0) {
                                    if (warnneu(warnmeldungen
                                            .elementAt(aktDurchgang), wm)) {
                                        warnmeldungen.elementAt(aktDurchgang)
                                                .add(wm);
                                        dirtyturnier = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String[] kop = { "Warnung anzeigen", "klasse", "Bezeichnung",
                "Tischreihe", "Tischfarbe", "Warnung vor Runde",
                "angezeigter Text" };
        WarnungTab wtmod = new WarnungTab(kop);
        final JTable wt = new JTable(wtmod);
        TableColumn column = null;
        // Warnung aktiv
        // Klasse
        // Klassenbezeichnung
        // Tischreihe
        // Tischfarbe
        // Runde
        // Warntext
        int[] tabreit = new int[7];
        tabreit[0] = 110;
        tabreit[1] = 50;
        tabreit[2] = 80;
        tabreit[3] = 80;
        tabreit[4] = 70;
        tabreit[5] = 120;
        tabreit[6] = 300;
        int maxbreit = 0;
        // The fixed widths add up to 810 pixels, which becomes the viewport width. Minimum widths
        // keep columns from shrinking below these values.
        for (int i = 0; i < 7; i++) {
            column = wt.getColumnModel().getColumn(i);
            column.setPreferredWidth(tabreit[i]);
            column.setMinWidth(tabreit[i]);
            maxbreit += tabreit[i];
        }
        // Height is the row height times the smaller of 10 and size plus 4, plus 5 pixels. With
        // row height 16 and size 3 that is 16 * 7 + 5 = 117.
        wt.setPreferredScrollableViewportSize(new Dimension(maxbreit, Math
                .min(wt.getRowHeight() * 10 + 5, wt.getRowHeight()
                * (warnmeldungen.size() + 4) + 5)));
        // With auto resize off the columns keep their widths and the scroll pane scrolls
        // horizontally instead.
        wt.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        Button b = new Button();
        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        p.add(new JScrollPane(wt));
        JPanel p1 = new JPanel();
        b.okbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ifr.dispose();
            }
        });
        b.neubutton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                final JInternalFrame ifr = new JInternalFrame(
                        "Neu Warnung", true, true, true, true);
                final JComboBox ausb = new JComboBox();
                // The combo box entries are added in the same order as nhv, so the selected combo
                // index is used directly as the nhv index.
                for (int i = 0; i < nhv.size(); i++) {
                    Object[] oh = nhv.elementAt(i);
                    ausb.addItem("Klasse " + oh[0] + " " + oh[1]
                            + " Tischreihe " + oh[2] + " " + oh[4]);
                }
                JPanel p0 = new JPanel();
                p0.setLayout(new BoxLayout(p0, BoxLayout.Y_AXIS));
                JPanel p = new JPanel();
                JLabel hl = new JLabel("Neue Warnung einfügen für:");
                p.add(hl);
                p.add(ausb);
                p0.add(p);
                Button b = new Button();
                JPanel bp = new JPanel();
                bp.add(b.okbutton);
                b.okbutton.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        int sel = ausb.getSelectedIndex();
                        Object[] oh = nhv.elementAt(sel);
                        Warnmeldungen wm = new Warnmeldungen();
                        wm.klasse = (Integer) oh[0];
                        wm.klassename = (String) oh[1];
                        // A manually added warning starts at round 0 with a placeholder text, to
                        // be set in the table afterwards.
                        wm.runde = 0;
                        wm.tischcolor = (Color) oh[3];
                        wm.tischfarbe = (String) oh[4];
                        wm.tischreihe = (Integer) oh[2];
                        wm.warnaktiv = 1;
                        wm.warntext = " Nach dieser Runde ?";
                        // As with the automatic warnings, aktKlasse 0 selects the qualification
                        // list for the current round.
                        if (aktKlasse == 0) {
                            warnmeldungenQuali.elementAt(aktDurchgang).add(
                                    wm);
                        } else {
                            warnmeldungen.elementAt(aktDurchgang).add(wm);
                        }
                        wtmod
                                .fireTableRowsInserted(warnmeldungen
                                        .elementAt(aktDurchgang).size() - 1,
                                        warnmeldungen
                                                .elementAt(aktDurchgang)
                                                .size() - 1);
                        ifr.dispose();
                        dirtyturnier = true;
                    }
                });
                b.cancelbutton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        ifr.dispose();
                    }

                });
                bp.add(b.cancelbutton);
                p0.add(bp);
                ifr.setContentPane(p0);
                ifr.pack();
                // The dialog goes on layer 6 so it appears above the warning window on layer 5.
                desk.add(ifr, new Integer(6));
                ifr.setVisible(true);
            }

        });
        b.killbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The selected table row is used directly as the index into the current round's
                // warning list.
                int sel = wt.getSelectedRow();
                if (sel >= 0) {
                    if (aktKlasse == 0)
                        warnmeldungenQuali.elementAt(aktDurchgang).remove(
                                sel);
                    else
                        warnmeldungen.elementAt(aktDurchgang).remove(sel);
                    wtmod.fireTableRowsDeleted(sel, sel);
                    dirtyturnier = true;
                }
            }
        });
        b.neubutton.setToolTipText("Neue Warnung einfügen");
        b.killbutton.setToolTipText("Selektierte Warnung löschen");
        p1.add(b.neubutton);
        p1.add(b.killbutton);
        p1.add(Box.createHorizontalStrut(20));
        p1.add(b.okbutton);
        p.add(p1);
        ifr.setContentPane(p);
        ifr.pack();
        desk.add(ifr, new Integer(5));
        ifr.setVisible(true);
    }

    
    /**
     * Trims every table in table row tr down to its first rd rounds. It also drops the board slip
     * entries that belonged to the removed rounds, both in the regular board sets and in the
     * additional level.
     */
    public boolean cutmovement(int tr, int rd) {
        // Alle Tische einer Tischreihe ab Runde rd kuerzen
        try {
            Vector helpvector = (Vector) aktpaardurchgang.tische
                    .elementAt(tr);
            if (helpvector.size() > 0) {
                for (int ti = 0; ti < helpvector.size(); ti++) {
                    Object dat[] = (Object[]) helpvector.elementAt(ti);
                    Tischdaten tischdat = (Tischdaten) dat[0];
                    Vector tisch = (Vector) dat[1];
                    System.out.println("Lösche Tischreihe " + tr + " Tisch "
                            + (ti + 1) + " ab Runde " + rd);
                    System.out.println(tischdat.tischfarbe);
                    System.out.println("Anzahl Runden " + tisch.size());
                    // Counts down from the last round to just past rd and always removes the
                    // current last element, so the first rd rounds stay, e.g. 8 rounds with rd 5
                    // removes indexes 7, 6 and 5.
                    for (int rdh = tisch.size(); rdh > rd; rdh--) {
                        Tischbelegung3 tb = (Tischbelegung3) tisch
                                .remove(rdh - 1);
                        System.out.println("Lösche " + tb.nord + " - "
                                + tb.ost);
                        // Nun die Boards entsprechend
                        for (int bdid = 0; bdid < tb.anzboards; bdid++) {
                            // Board number is the set index times boards per set plus the offset
                            // in the set, e.g. boardsatz 2 with anzboards 3 gives boards 6, 7 and
                            // 8.
                            int bdnr = tb.boardsatz * tb.anzboards + bdid;
                            Vector board = (Vector) aktpaardurchgang.boards
                                    .elementAt(bdnr);
                            board.elementAt(0);
                            // Index 0 of each board vector is skipped; only entries from index 1
                            // are treated as board slip records.
                            for (int j = 1; j < board.size(); j++) {
                                Boardzettelanschrift4 bd = (Boardzettelanschrift4) board
                                        .elementAt(j);
                                // A board entry matches the removed table in either orientation,
                                // and the absolute values are compared because the pair numbers in
                                // the table occupancy may carry a sign.
                                if (bd.nord == Math.abs(tb.nord)
                                        && bd.ost == Math.abs(tb.ost)) {
                                    board.remove(j);
                                    System.out.println("Lösche Board " + bdnr
                                            + " Anschrift " + bd.nord + " - "
                                            + bd.ost);
                                }
                                if (bd.nord == Math.abs(tb.ost)
                                        && bd.ost == Math.abs(tb.nord)) {
                                    board.remove(bd);
                                    System.out.println("Lösche Board " + bdnr
                                            + " Anschrift " + bd.nord + " - "
                                            + bd.ost);
                                }
                            }
                        }
                        // Nun die Boards entsprechend in der Zuatzebene
                        if (tb.zusatz > 0) {
                            // zusatz is one-based, with 0 meaning no additional board level, so
                            // the board vector index is zusatz minus 1.
                            Vector board = (Vector) aktpaardurchgang.boards
                                    .elementAt(tb.zusatz - 1);
                            board.elementAt(0);
                            for (int j = 1; j < board.size(); j++) {
                                Boardzettelanschrift4 bd = (Boardzettelanschrift4) board
                                        .elementAt(j);
                                if (bd.nord == Math.abs(tb.nord)
                                        && bd.ost == Math.abs(tb.ost)) {
                                    board.remove(j);
                                    System.out.println("Lösche Board "
                                            + tb.zusatz + " Anschrift "
                                            + bd.nord + " - " + bd.ost);
                                }
                                if (bd.nord == Math.abs(tb.ost)
                                        && bd.ost == Math.abs(tb.nord)) {
                                    board.remove(bd);
                                    System.out.println("Lösche Board "
                                            + tb.zusatz + " Anschrift "
                                            + bd.nord + " - " + bd.ost);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            return false;
        }
        return true;
    }
    @Override
    public void getsdsstatus() {
        // The print status is queried only when a private tournament number is set and a score
        // database is configured.
        if (turniernrprivprt>0&&!privscoredatabase.isEmpty()) {
            // The client is created once, with the class and tournament current at that time, and
            // then reused on later calls.
            if (spsclient==null) {
                spsclient=new StorePrivatscores(this.aktklasse,this.aktKlasse,this.turnier,this.turniernrprivprt,this);
            }
            // A connection is set up only when the embedded Derby client is not in use.
            if (!derbyclient) {
                spsclient.setConnection();
            }
            String[] retob=spsclient.getstatus();
            // Field 0 is the status: 1 means printing is enabled, 0 means disabled, and any other
            // value means the class is not assigned. A non-numeric value makes parseInt throw.
            int retst=Integer.parseInt(retob[0]);
            // The print flag for the current class is true only for status 1.
            druckaktiv[this.aktKlasse]=(retst==1);
            if (retst == 1) {
                String anztext = "Ausdruck aktiviert";
                // Durchgang and session are shown only when above 0, and the session only when a
                // Durchgang is shown too.
                if (Integer.parseInt(retob[1])>0) {
                    anztext += " für Durchgang "+retob[1];
                    if (Integer.parseInt(retob[2])>0) {
                        anztext += " Session "+retob[2];
                    }
                }
                this.sdsdruckaktiv.setText(anztext);
                this.sdsdruckaktiv.setForeground(Color.green.darker());
            } else if (retst == 0) {
                this.sdsdruckaktiv.setText("Ausdruck deaktiviert");
                this.sdsdruckaktiv.setForeground(Color.red);
            } else {
                this.sdsdruckaktiv.setText("Klasse nicht zugeordnet");
                this.sdsdruckaktiv.setForeground(Color.red);
            }
        } else {
            // The text colour is not changed here, so it keeps whatever colour was set earlier.
            this.sdsdruckaktiv.setText("SPS nicht aktiv");
        }
    }

}
