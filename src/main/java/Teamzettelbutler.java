/*
 * Builds and prints butler-scoring result forms for the matches of the current team round, two
 * forms side by side on each landscape page. The constructor copies round data from the calling
 * TeamTurnierFenster. It then shows a modal dialog for choosing the halves or segments and a range
 * of matches or tables. The print button turns that choice into a 1-based page range and starts a
 * PrinterJob with this object as the Printable. print() maps each 0-based page index back to a
 * match and a half using the shared fields modus, anzhalbzeiten and anzkaempfe, which the dialog
 * sets, and then draws the header, player-name grid, board table and footer for each form.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Vector;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PageRanges;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Generiert Teamzettel für die butlerwertung.
 */

public class Teamzettelbutler extends JInternalFrame implements Printable {
    JTextField ausrichter;
    Container contentpane;
    int[] bnr = new int[2];
    Image pik;
    Image karo;
    Image coeur;
    Image treff;
    Vector boards;
    String gefahr[] = {"Keiner", "Nord/Süd", "Ost/West", "Alle"};
    String teiler[] = {"Nord", "Ost", "Süd", "West"};
    String farbe[] = {"SA", "P", "C", "K", "T"};
    String farbe1[] = {"SA", "D", "C", "B", "A"};
    HandGenerator handg;
    DoubleDummy dd;
    Turnier turnier;
    KlasseNeu3 klasse;
    /**
     * Board rows drawn per form; print overwrites it from each table's Tischdaten and may halve
     * it, so it holds the value of the last form drawn.
     */
    int anzboards;
    String veranstalter;
    String turniername;
    /**
     * One-based half or segment of the page being drawn; print recomputes it from the page index
     * on every call.
     */
    int durchgang;
    int halbzeit;
    /**
     * Team codes of the current match, copied from KampfNeu in print; code / 100 picks a vector
     * inside klasse.namen element 0 and code % 100 picks the entry, so code 203 means vector 2,
     * entry 3.
     */
    int home;
    int gast;
    TeamTurnierFenster tfe;
    /**
     * Number of Tischbelegung entries per table entry, that is, pages per match; forced to 1 when
     * the round has only one table vector.
     */
    int anzhalbzeiten;
    int anzkaempfe;
    int minboard;
    /**
     * Scratch holder for the table vector being read, reused by the label loop and the row
     * listener.
     */
    Vector tischvector;
    /**
     * True means match-major page order (all halves of one match follow each other); false means
     * half-major order (all matches of one half, then the next half).
     */
    boolean modus;
    /**
     * Zero-based half chosen in the dialog; in half-major order it shifts the page range by
     * vonhalb * anzkaempfe.
     */
    int vonhalb;
    int bishalb;
    /**
     * Start values for the from and to fields; bistisch follows the row selection so the to field
     * shows the selectable maximum.
     */
    int vontisch;
    int bistisch;
    Merlin mer;

    /**
     * Zeigt ein Fenster an, um den Tischnummernbereich wählen zu können.
     *
     * @param t Instanz des Aufrufenden TeamTurnierFensters.
     */
    Teamzettelbutler(TeamTurnierFenster t) {
        mer = t.mer;
        turnier = t.turnier;
        tfe = t;
        // Classes are stored from minKlasse upward, so subtracting minKlasse turns the class
        // number into a vector index.
        klasse = t.klasse.elementAt(t.aktKlasse - turnier.minKlasse);
        anzboards = 16;
        veranstalter = turnier.veranstalter;
        turniername = turnier.name;
        durchgang = t.aktDurchgang;
        halbzeit = 1;
        home = 1;
        gast = 2;
        anzhalbzeiten = 2;
        anzkaempfe = t.aktteamdurchgang.kaempfe.size();
        minboard = t.aktteamdurchgang.minboard;
        // tische is a vector of table vectors; each entry is an Object[] whose [0] is Tischdaten
        // and whose [1] is a Vector of Tischbelegung with one element per half, so the half count
        // is read from the first entry of the first vector and tische must not be empty.
        Vector tische = tfe.aktteamdurchgang.tische;
        Vector helpvector = (Vector) tische.elementAt(0);
        Object dat[] = (Object[]) helpvector.elementAt(0);
        anzhalbzeiten = ((Vector) dat[1]).size();
        // A round robin (team movement) keeps both rooms of every match in one table row, with
        // one Tischbelegung per round: each match is played once, so one page per match.
        if (tische.size() < 2) {
            anzhalbzeiten = 1;
        }
        // Defaults describe the whole round: every half and matches 1 to anzkaempfe.
        vonhalb = 0;
        bishalb = 1;
        vontisch = 1;
        bistisch = anzkaempfe;
        final JComboBox cb0 = new JComboBox();
        Tischdaten tischdat;

        // Index 0 is always the all-halves entry, and index i > 0 stands for half i - 1; the
        // listener below relies on this mapping.
        if (anzhalbzeiten > 1) {
            if (anzhalbzeiten == 2) {
                cb0.addItem("beide Halbzeiten");
                for (int i = 0; i < anzhalbzeiten; i++) {
                    cb0.addItem("nur Halbzeit " + (i + 1));
                }
            } else {
                cb0.addItem("alle segmente");
                for (int i = 0; i < anzhalbzeiten; i++) {
                    cb0.addItem("nur Segment " + (i + 1));
                }
            }
        } else {
            cb0.addItem("alle Halbzeien");
        }
        // Matches combo index 0, which is selected at start.
        modus = true;
        cb0.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Picking one half switches to half-major order so that the pages of that half
                // form one contiguous range; index 0 restores match-major order over all halves.
                int i = cb0.getSelectedIndex();
                if (i > 0) {
                    modus = false;
                    vonhalb = i - 1;
                    bishalb = i - 1;
                } else {
                    modus = true;
                    vonhalb = 0;
                    bishalb = anzhalbzeiten - 1;
                }
            }
        });

        final JComboBox cb1 = new JComboBox();

        // Row entries are added only when there are more than two table vectors; vectors are taken
        // in pairs (i, i + 1), and entry n describes the pair starting at vector (n - 1) * 2.
        cb1.addItem("alle Tischreihen");

        if (tische.size() > 2) {
            for (int i = 0; i < tische.size(); i += 2) {
                tischvector = (Vector) tische.elementAt(i);
                dat = (Object[]) tischvector.elementAt(0);
                tischdat = (Tischdaten) dat[0];
                Vector hv = (Vector) tische.elementAt(i + 1);
                dat = (Object[]) ((Vector) tische.elementAt(i + 1)).elementAt(0);
                Tischdaten tischdat1 = (Tischdaten) dat[0];
                // Default label lists both ranges with their colours; a vector starting at table 1
                // with 4 entries gives "1 - 4" plus its colour.
                String trst = tischdat.nummer + " - " + (tischdat.nummer + tischvector.size() - 1) + " "
                        + tischdat.tischfarbe + " + " + tischdat1.nummer + " - " +
                        (tischdat1.nummer + hv.size() - 1) + " " + tischdat1.tischfarbe;
                // Same start number and size but different colours collapse to one range followed
                // by both colours.
                if ((tischdat.nummer == tischdat1.nummer) && (tischvector.size() == hv.size())
                        && (!tischdat.tischfarbe.equals(tischdat1.tischfarbe))) {
                    trst = tischdat.nummer + " - " + (tischdat.nummer + hv.size() - 1) + " "
                            + tischdat.tischfarbe + " + " + tischdat1.tischfarbe;
                }
                // Different start numbers with the same colour list both ranges and name the
                // colour once.
                if ((tischdat.nummer != tischdat1.nummer) && (tischdat.tischfarbe.equals(tischdat1.tischfarbe))) {
                    trst = tischdat.nummer + " - " + (tischdat.nummer + tischvector.size() - 1) + " + " +
                            tischdat1.nummer + " - " + (tischdat1.nummer + hv.size() - 1) + "  " + tischdat1.tischfarbe;
                }
                // Shown row number (i / 2) + 1 maps back to vector (index - 1) * 2 in the row
                // listener.
                cb1.addItem("nur Tischreihe " + ((i / 2) + 1) + ":   Tische " + trst);
            }
        }

        final WholeNumberField nf1 = new WholeNumberField(vontisch, 2);
        final WholeNumberField nf2 = new WholeNumberField(bistisch, 2);

        final JLabel l0 = new JLabel("  von Kampf Nr. ");
        JLabel l1 = new JLabel(" bis ");
        final JOptionPane pane = new JOptionPane();
        // The option pane only supplies the dialog; its content is replaced by panel p before it
        // is shown.
        final JDialog dia = pane.createDialog(this, "Butlerzettelauswahldialog");

        cb1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int i = cb1.getSelectedIndex();
                // With a row chosen, the fields count table positions inside that row's first
                // vector, so the upper bound becomes that vector's size; the print handler adds
                // the offset of earlier rows.
                if (i > 0) {
                    tischvector = (Vector) tische.elementAt((i - 1) * 2);
                    nf2.setValue(tischvector.size());
                    l0.setText(" von Tisch Nr. ");
                    bistisch = tischvector.size();
                } else {
                    nf2.setValue(anzkaempfe);
                    l0.setText(" von Kampf Nr. ");
                    bistisch = anzkaempfe;
                }
            }
        });


        // Combos sit on grid rows 2 and 3, row 3 also holds the from and to fields, and the
        // buttons share grid row 5 across four columns.
        JPanel p = new JPanel();
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        p.setLayout(gb);

        c.gridx = 0;
        c.gridy = 2;
        gb.setConstraints(cb0, c);
        p.add(cb0);

        c.gridx = 0;
        c.gridy = 3;
        gb.setConstraints(cb1, c);
        p.add(cb1);

        c.gridx = 1;
        c.gridy = 3;
        gb.setConstraints(l0, c);
        p.add(l0);

        c.gridx = 2;
        c.gridy = 3;
        gb.setConstraints(nf1, c);
        p.add(nf1);

        c.gridx = 3;
        c.gridy = 3;
        gb.setConstraints(l1, c);
        p.add(l1);

        c.gridx = 4;
        c.gridy = 3;
        gb.setConstraints(nf2, c);
        p.add(nf2);


        Button b = new Button();
        JPanel p2 = new JPanel();
        p2.add(b.printbutton2);
        p2.add(b.cancelbutton);
        c.gridx = 0;
        c.gridy = 5;
        c.gridwidth = 4;
        gb.setConstraints(p2, c);
        p.add(p2);

        // Cancel closes the dialog without printing; nothing else happens after the constructor
        // returns.
        b.cancelbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dia.dispose();
            }
        });

        b.printbutton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                // Page numbers here are 1-based as PageRanges expects, while print receives
                // 0-based indices; the default covers every page of the round.
                int first = 1;
                int last = anzkaempfe * anzhalbzeiten;
                int hi = cb1.getSelectedIndex();
                // All rows, match-major: match n fills pages (n - 1) * anzhalbzeiten + 1 to n *
                // anzhalbzeiten, so with 2 halves matches 3 to 5 give pages 5 to 10.
                if (hi == 0) {
                    if (modus) {
                        first = (nf1.getValue() - 1) * anzhalbzeiten + 1;
                        last = nf2.getValue() * anzhalbzeiten;
                    } else {
                        // Half-major: half v starts after v * anzkaempfe pages, so with 8 matches,
                        // half 2 (vonhalb 1) and matches 3 to 5 the range is pages 11 to 13.
                        first = (nf1.getValue()) + vonhalb * anzkaempfe;
                        last = (nf2.getValue()) + vonhalb * anzkaempfe;
                    }
                } else {
                    // st counts the tables of every earlier row's first vector and turns
                    // row-relative numbers into match positions; choosing row 3 adds the sizes of
                    // vectors 0 and 2.
                    int st = 0;

                    for (int i = 1; i < hi; i++) {
                        st += ((Vector) tische.elementAt((i - 1) * 2)).size();
                    }
                    if (modus) {
                        // Each match takes anzhalbzeiten pages. With 2 halves, a first row of 4
                        // tables and tables 1 to 3 of row 2, st is 4 and the range is pages 9 to
                        // 14.
                        first = (nf1.getValue() - 1 + st) * anzhalbzeiten + 1;
                        last = (nf2.getValue() + st) * anzhalbzeiten;
                    } else {
                        // Same half-major offset plus st: 8 matches, half 2, st 4 and tables 1 to
                        // 2 give pages 13 to 14.
                        first = nf1.getValue() + vonhalb * anzkaempfe + st;
                        last = nf2.getValue() + vonhalb * anzkaempfe + st;
                    }
                }
                // Closed first so the modal dialog no longer blocks while the job runs.
                dia.dispose();
                PrinterJob pj = PrinterJob.getPrinterJob();
                PageFormat pfd = new PageFormat();
                Paper pa = pfd.getPaper();
                // Paper of about A4 in points (1/72 inch), with the imageable area starting 7
                // points from the edge and running the full height.
                pa.setSize(595.0d, 845.0d);
                pa.setImageableArea(7.0d, 0.0d, 589.0d, 845.0d);
                pfd.setPaper(pa);
                // Reverse landscape here and in the attribute set below, so the two forms fill the
                // left and right halves of the long side.
                pfd.setOrientation(PageFormat.REVERSE_LANDSCAPE);

                pj.setPrintable(Teamzettelbutler.this, pfd);

                PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
                aset.add(OrientationRequested.REVERSE_LANDSCAPE);
                aset.add(new JobName("Teamformular - Butlerwertung", null));
                aset.add(new Copies(1));
                aset.add(new MediaPrintableArea(0, 0, 210, 297, MediaPrintableArea.MM));
                // PageRanges limits which of the index calls to print produce output; print still
                // answers NO_SUCH_PAGE past the total page count.
                aset.add(new PageRanges(first, last));
                try {
                    // The printer is picked by index from the Merlin instance; any exception,
                    // including from setPrintService, is reported in a dialog and printing stops.
                    pj.setPrintService(mer.printerservices[mer.printer]);
                    pj.print(aset);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    JOptionPane.showMessageDialog(Teamzettelbutler.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Teamzettel",JOptionPane.ERROR_MESSAGE);
                }


            }
        });
        // createDialog returns a modal dialog, so setVisible blocks the constructor until print or
        // cancel disposes it.
        dia.setContentPane(p);
        dia.pack();

        dia.setVisible(true);


    }


    /**
     * Draws page pi (0-based); it works out the match and half from pi and then draws up to two
     * forms, left at j 0 and right at j 1.
     */
    public int print(Graphics g, PageFormat pf, int pi) throws PrinterException {


        // Total pages are halves times matches; any higher index ends the job.
        if (pi >= anzhalbzeiten * anzkaempfe) {
            return (Printable.NO_SUCH_PAGE);
        }
        int kampfnr;
        // Match-major: with 2 halves, pi 5 gives half 2 of match index 2; half-major with 8
        // matches: pi 10 gives match index 2 in half 2.
        if (modus) {
            halbzeit = pi % anzhalbzeiten + 1;
            kampfnr = pi / anzhalbzeiten;
        } else {
            kampfnr = pi % anzkaempfe;
            halbzeit = pi / anzkaempfe + 1;
        }
        Graphics2D g2 = (Graphics2D) g;
        g2.setStroke(new BasicStroke(.5f));
        Font f = new Font("Arial", Font.PLAIN, 8);
        Font f7 = new Font("Arial", Font.ITALIC, 9);
        Font f6 = new Font("Arial", Font.BOLD, 8);
        Font f3 = new Font("Arial", Font.PLAIN, 9);
        Font f4 = new Font("Arial", Font.BOLD, 11);
        Font f5 = new Font("Arial", Font.BOLD, 9);
        Font f2 = new Font("Arial", Font.PLAIN, 11);
        g2.setFont(f);
        double seitenhoehe = pf.getImageableHeight();
        double seitenbreite = pf.getImageableWidth();
        // Shifts the origin to the imageable area, so all coordinates below are relative to it.
        g2.translate(pf.getImageableX(), pf.getImageableY());
        int posy = 20;
        int posx = 50;
        KampfNeu k = (KampfNeu) tfe.aktteamdurchgang.kaempfe.elementAt(kampfnr);
        home = k.home;
        gast = k.gast;
        // klasse.namen element 0 holds the team vectors; the code split by 100 selects vector and
        // position.
        TeamListeNeu tlh = (TeamListeNeu) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(home / 100)).elementAt(home % 100);
        TeamListeNeu tlg = (TeamListeNeu) ((Vector) ((Vector) klasse.namen.elementAt(0)).elementAt(gast / 100)).elementAt(gast % 100);
        int tischr = 0;
        for (int j = 0; j < 2; j++) {
            // Each form takes half the imageable width; the right form starts half a page further
            // right.
            posx = 50 + (int) seitenbreite * j / 2;
            posy = 30;
            g2.setFont(f);
            boolean printj = true;

            Vector helpvector;
            Vector tische = tfe.aktteamdurchgang.tische;
            // Only the first row pair (tischr 0) is used. For the left form (j 0), the first
            // vector is used whenever it has a table at kampfnr. The right form (j 1) is drawn
            // only if the second vector is long enough, and is left blank otherwise.
            // In a round robin (one table row) the form's table is the one where the home team
            // (left form) or the guest team (right form) sits N/S against the other in some round.
            Object rrdat[] = null;
            Tischbelegung rrbel = null;
            // Integer division by 100 removes the last two digits of nord and ost before they are
            // compared with the team codes; if several entries match, the last one found is used,
            // and if none match rrdat stays null and the normal table lookup applies.
            if (tische.size() < 2) {
                for (Object o : (Vector) tische.elementAt(0)) {
                    for (Object b : (Vector) ((Object[]) o)[1]) {
                        Tischbelegung tb = (Tischbelegung) b;
                        if (tb.nord / 100 == (j == 0 ? home : gast) && tb.ost / 100 == (j == 0 ? gast : home)) {
                            rrdat = (Object[]) o;
                            rrbel = tb;
                        }
                    }
                }
            }
            // With a round-robin hit, the empty vectors make both size tests fail, so helpvector
            // becomes the first vector and printj stays true, while dat and tbe come from rrdat
            // and rrbel.
            Vector helpvector0 = rrdat != null ? new Vector() : (Vector) tische.elementAt(j + tischr * 2);
            Vector helpvector2 = (Vector) tische.elementAt(tischr * 2);
            Vector helpvector3 = rrdat != null ? new Vector() : (Vector) tische.elementAt(1 + tischr * 2);
            // Example with 6 tables in the first vector and 4 in the second: match index 5 draws
            // the left form from the first vector, and the right form is left blank.
            if (kampfnr < helpvector3.size()) {
                helpvector = helpvector0;
            } else {
                if (kampfnr < helpvector0.size()) {
                    helpvector = helpvector2;
                } else {
                    helpvector = helpvector2;
                    printj = rrdat != null;
                }
            }
            boolean sand = false;
            if (printj) {
                // In half 2, a match with no table in the second vector is marked sand; the left
                // form then puts the guest team at N/S and the home team at O/W.
                if ((halbzeit == 2) && (kampfnr >= helpvector3.size())) {
                    sand = true;
                }
                // kampfnr indexes the chosen vector directly, so table positions and match order
                // must line up.
                Object dat[] = rrdat != null ? rrdat : (Object[]) helpvector.elementAt(kampfnr);
                Tischdaten tischdat = (Tischdaten) dat[0];
                String tischnr = tischdat.nummer + " " + tischdat.tischfarbe;
                // Board count comes from the table entry; the ersetzeflag[2] movement flag halves
                // it for matches beyond the second vector outside a round robin, so 16 becomes 8.
                anzboards = tischdat.anzboards;
                TeamDurchgangNeu td = ((TeamDurchgangNeu) klasse.teamdurchgang.elementAt(durchgang));
                TeamMovegrunddaten tmg = (TeamMovegrunddaten) td.movements.elementAt(tischdat.tischreihe - 1);
                if (tmg.ersetzeflag[2] && kampfnr >= helpvector3.size() && rrdat == null) {
                    anzboards /= 2;
                }
                // halbzeit is 1-based, and the list of Tischbelegung is 0-based.
                Tischbelegung tbe = rrbel != null ? rrbel : (Tischbelegung) ((Vector) dat[1]).elementAt(halbzeit - 1);

                // Coloured strip behind the header line, drawn only when the current printer is
                // flagged for colour.
                if (mer.printfarbe[mer.printer]) {
                    g2.setColor(tischdat.zettelfarbe);
                    g2.fillRect(posx, posy - 9, 338, 12);
                }
                g2.setColor(Color.black);
                // The class name is added only when the tournament has more than one class.
                if ((turnier.maxKlasse - turnier.minKlasse) > 0) {
                    g2.drawString(veranstalter + " " + turniername + " " + klasse.bezeichnung, posx, posy);
                } else {
                    g2.drawString(veranstalter + " " + turniername, posx, posy);
                }
                String str = "Durchgang: " + durchgang;
                // Cup naming: the last round is the final, with match index 1 as the third-place
                // match unless the round has 4 matches (quarter-final); the round before is the
                // semi-final, or the round of 16 when it has 16 matches. Later assignments
                // override earlier ones.
                if (turnier.art.equals("Pokal")) {
                    str = "Runde: " + durchgang;
                    System.out.println("DG:" + durchgang + " von " + klasse.durchgaenge);
                    if (durchgang == klasse.durchgaenge) {
                        str = "Finale";
                        if (kampfnr == 1) {
                            str = "Kampf um Platz 3";
                        }
                        if (tfe.aktteamdurchgang.kaempfe.size() == 4) {
                            str = "Viertelfinale";
                        }
                    }
                    if (durchgang == klasse.durchgaenge - 1) {
                        str = "Halbfinale";
                        if (tfe.aktteamdurchgang.kaempfe.size() == 16) {
                            str = "Achtelfinale";
                        }
                    }
                }
                if (anzhalbzeiten == 2) {
                    str = str + " Halbzeit: " + halbzeit;
                }

                if (anzhalbzeiten > 2) {
                    str = str + " Segment: " + halbzeit;
                }
                // Right-aligned so the text ends at posx + 337, the right edge of the form.
                g2.drawString(str, posx + 337 - g2.getFontMetrics().stringWidth(str), posy);
                g2.setFont(f4);
                posy += 5;
                // Width left for a team name in bold 11 pt on the header line after the table
                // label and the match prefix.
                int maxt = 327 - g2.getFontMetrics().stringWidth("Tisch " + tischnr) -
                        g2.getFontMetrics().stringWidth("Kampf: ") - g2.getFontMetrics().stringWidth(" -");
                String hometeam = tlh.teamname;
                // Too wide: the loop first keeps length - 5 characters plus "...", then drops one
                // character per pass until it fits, so a 20-character name first becomes 15
                // characters plus "...".
                if (g2.getFontMetrics().stringWidth(tlh.teamname) > maxt) {
                    int helindi = tlh.teamname.length() - 4;
                    do {
                        helindi--;
                        hometeam = tlh.teamname.substring(0, helindi) + "...";
                    } while (g2.getFontMetrics().stringWidth(hometeam) > maxt);
                }
                String gastteam = tlg.teamname;
                if (g2.getFontMetrics().stringWidth(tlg.teamname) > maxt) {
                    int helindi = tlg.teamname.length() - 4;
                    do {
                        helindi--;
                        gastteam = tlg.teamname.substring(0, helindi) + "...";
                    } while (g2.getFontMetrics().stringWidth(gastteam) > maxt);
                }

                // The home name starts after the width of "Kampf: - ", and the guest line starts
                // with "- " under "Kampf: ", so both names line up.
                g2.drawString("Kampf: ", posx, posy + 20);
                g2.drawString(hometeam, posx + g2.getFontMetrics().stringWidth("Kampf: - "), posy + 20);
                g2.drawString("- " + gastteam, posx + g2.getFontMetrics().stringWidth("Kampf: "), posy + 35);
                g2.drawString("Tisch " + tischnr, posx + 337 - g2.getFontMetrics().stringWidth("Tisch " + tischnr), posy + 20);


                // Player grid: N/S fills the left half (0 to 167) and O/W the right half (168 to
                // 337), with two write-in rows each.
                posy = 105;
                g2.setFont(f2);
                g2.drawString("Spielernamen", posx, posy - 16);
                g2.setFont(f5);
                g2.drawLine(posx, posy - 3, posx, posy + 29);
                g2.drawString(" Nord:", posx, posy + 11);
                g2.drawString(" Süd:", posx, posy + 27);
                // The divider sits after the wider of the two labels, and the team name above the
                // grid starts from the same offset.
                int helpi = g2.getFontMetrics().stringWidth(" Nord:");
                helpi = Math.max(helpi, g2.getFontMetrics().stringWidth(" Süd:"));
                g2.drawLine(posx + helpi + 2, posy - 3, posx + helpi + 2, posy + 29);
                // Normally the left form shows the home team at N/S and the right form the guest
                // team; sand or j 1 swaps them. The available width subtracts the team-number
                // suffix measured in plain 8 pt.
                if ((j == 0) && (!sand)) {
                    g2.setFont(f5);
                    maxt = 168 - helpi - 6 - g2.getFontMetrics(f).stringWidth(" (Team-Nr. " + home + ")");
                    hometeam = tlh.teamname;
                    if (g2.getFontMetrics(f5).stringWidth(tlh.teamname) > maxt) {
                        int helindi = tlh.teamname.length() - 4;
                        do {
                            helindi--;
                            hometeam = tlh.teamname.substring(0, helindi) + "...";
                        } while (g2.getFontMetrics(f5).stringWidth(hometeam) > maxt);
                    }
                    g2.drawString(hometeam, posx + helpi + 5, posy - 5);
                    // The current font is still f5, so the suffix is placed after the name's bold
                    // width.
                    helpi = helpi + g2.getFontMetrics().stringWidth(hometeam);
                    g2.setFont(f);
                    g2.drawString(" (Team-Nr. " + home + ")", posx + helpi + 5, posy - 5);
                } else {
                    g2.setFont(f5);
                    maxt = 168 - helpi - 6 - g2.getFontMetrics(f).stringWidth(" (Team-Nr. " + gast + ")");
                    hometeam = tlg.teamname;
                    if (g2.getFontMetrics(f5).stringWidth(tlg.teamname) > maxt) {
                        int helindi = tlg.teamname.length() - 4;
                        do {
                            helindi--;
                            hometeam = tlg.teamname.substring(0, helindi) + "...";
                        } while (g2.getFontMetrics(f5).stringWidth(hometeam) > maxt);
                    }
                    g2.drawString(hometeam, posx + helpi + 5, posy - 5);
                    helpi = helpi + g2.getFontMetrics().stringWidth(hometeam);
                    g2.setFont(f);
                    g2.drawString(" (Team-Nr. " + gast + ")", posx + helpi + 5, posy - 5);
                }
                g2.setFont(f5);
                g2.drawString(" Ost:", posx + 168, posy + 11);
                g2.drawString(" West:", posx + 168, posy + 27);
                helpi = g2.getFontMetrics().stringWidth(" Ost:");
                helpi = Math.max(helpi, g2.getFontMetrics().stringWidth(" West:"));
                g2.drawLine(posx + 169 + helpi, posy - 3, posx + 169 + helpi, posy + 29);
                // O/W always shows the opponent of the team placed at N/S in this form.
                if ((j == 0) && (!sand)) {
                    g2.setFont(f5);
                    maxt = 168 - helpi - 6 - g2.getFontMetrics(f).stringWidth(" (Team-Nr. " + gast + ")");
                    hometeam = tlg.teamname;
                    if (g2.getFontMetrics(f5).stringWidth(tlg.teamname) > maxt) {
                        int helindi = tlg.teamname.length() - 4;
                        do {
                            helindi--;
                            hometeam = tlg.teamname.substring(0, helindi) + "...";
                        } while (g2.getFontMetrics(f5).stringWidth(hometeam) > maxt);
                    }
                    g2.drawString(hometeam, posx + 169 + helpi + 5, posy - 5);
                    helpi = helpi + g2.getFontMetrics().stringWidth(hometeam);
                    g2.setFont(f);
                    g2.drawString(" (Team-Nr. " + gast + ")", posx + 169 + helpi + 5, posy - 5);
                } else {
                    g2.setFont(f5);
                    maxt = 168 - helpi - 6 - g2.getFontMetrics(f).stringWidth(" (Team-Nr. " + home + ")");
                    hometeam = tlh.teamname;
                    if (g2.getFontMetrics(f5).stringWidth(tlh.teamname) > maxt) {
                        int helindi = tlh.teamname.length() - 4;
                        do {
                            helindi--;
                            hometeam = tlh.teamname.substring(0, helindi) + "...";
                        } while (g2.getFontMetrics(f5).stringWidth(hometeam) > maxt);
                    }
                    g2.drawString(hometeam, posx + 169 + helpi + 5, posy - 5);
                    helpi = helpi + g2.getFontMetrics().stringWidth(hometeam);
                    g2.setFont(f);
                    g2.drawString(" (Team-Nr. " + home + ")", posx + 169 + helpi + 5, posy - 5);
                }


                g2.drawLine(posx, posy - 3, posx + 337, posy - 3);
                g2.drawLine(posx, posy + 29, posx + 337, posy + 29);
                g2.drawLine(posx, posy + 13, posx + 337, posy + 13);
                g2.drawLine(posx + 337, posy - 3, posx + 337, posy + 29);
                g2.drawLine(posx + 167, posy - 3, posx + 167, posy + 29);


                // Board table columns: board 0 to 30, contract 30 to 75, declarer 75 to 110, lead
                // 110 to 140, result 140 to 175, score 175 to 337, with the score split at 255
                // into N/S and O/W.
                posy = 170;

                g2.setFont(f2);
                g2.drawString("Boardeinzelergebnisse:", posx, posy - 16);
                g2.setFont(f);
                g2.drawString("Board", posx + (30 - g2.getFontMetrics().stringWidth("Board")) / 2, posy);
                g2.drawString("Nr.", posx + (30 - g2.getFontMetrics().stringWidth("Nr.")) / 2, posy + 9);
                g2.drawString("Kontrakt", posx + 30 + (45 - g2.getFontMetrics().stringWidth("Kontrakt")) / 2, posy + 5);
                g2.drawString("Allein-", posx + 75 + (35 - g2.getFontMetrics().stringWidth("Allein-")) / 2, posy);
                g2.drawString("spieler", posx + 75 + (35 - g2.getFontMetrics().stringWidth("spieler")) / 2, posy + 9);
                g2.drawString("Aus-", posx + 110 + (30 - g2.getFontMetrics().stringWidth("Aus-")) / 2, posy);
                g2.drawString("spiel", posx + 110 + (30 - g2.getFontMetrics().stringWidth("spiel")) / 2, posy + 9);
                g2.drawString("Resultat", posx + 140 + (35 - g2.getFontMetrics().stringWidth("Resultat")) / 2, posy);
                g2.drawString("(+/=/-)", posx + 140 + (35 - g2.getFontMetrics().stringWidth("(+/=/-)")) / 2, posy + 9);
                g2.drawString("Score", posx + 175 + (162 - g2.getFontMetrics().stringWidth("Score")) / 2, posy);
                g2.drawString("N/S", posx + 175 + (80 - g2.getFontMetrics().stringWidth("N/S")) / 2, posy + 9);
                g2.drawString("O/W", posx + 256 + (80 - g2.getFontMetrics().stringWidth("O/W")) / 2, posy + 9);

                // Outer left border spans the header and all board rows of 16 points each.
                g2.drawLine(posx, posy - 10, posx, posy + anzboards * 16);
                g2.drawLine(posx + 30, posy - 10, posx + 30, posy + 11);
                g2.drawLine(posx + 75, posy - 10, posx + 75, posy + 11);
                g2.drawLine(posx + 110, posy - 10, posx + 110, posy + 11);
                g2.drawLine(posx + 140, posy - 10, posx + 140, posy + 11);
                g2.drawLine(posx + 175, posy - 10, posx + 175, posy + 11);
                g2.drawLine(posx + 255, posy + 2, posx + 255, posy + 11);
                g2.drawLine(posx + 337, posy - 10, posx + 337, posy + 11);
                g2.drawLine(posx, posy - 10, posx + 337, posy - 10);
                g2.drawLine(posx, posy + 11, posx + 337, posy + 11);
                posy += 11;
                for (int i = 0; i < anzboards; i++) {
                    // The first board number comes from the first Boardzettelanschrift of the
                    // board vector at index boardsatz * anzboards; rows are then numbered bodnr +
                    // i. A number below that index is marked " *" in italics.
                    Vector vh = (Vector) ((PaarDurchgangNeu) klasse.paardurchgang.elementAt(durchgang)).boards.elementAt(tbe.boardsatz * anzboards);
                    Boardzettelanschrift ba = (Boardzettelanschrift) ((Vector) vh.elementAt(0)).elementAt(0);
                    int bodnr = ba.nord;
                    str = "";
                    if (bodnr < tbe.boardsatz * anzboards) {
                        str = " *";
                        g2.setFont(f7);
                    } else {
                        g2.setFont(f3);
                    }
                    // Right-aligned so the number ends 20 points into the 30-point board column.
                    g2.drawString(bodnr + i + str, posx + 20 - g2.getFontMetrics().stringWidth(bodnr + i + str), posy + i * 16 + 14);
                    g2.drawLine(posx, posy + i * 16, posx + 337, posy + i * 16);
                }
                g2.drawLine(posx, posy + anzboards * 16, posx + 337, posy + anzboards * 16);

                g2.drawLine(posx, posy, posx, posy + anzboards * 16);
                g2.drawLine(posx + 30, posy, posx + 30, posy + anzboards * 16);
                g2.drawLine(posx + 75, posy, posx + 75, posy + anzboards * 16);
                g2.drawLine(posx + 110, posy, posx + 110, posy + anzboards * 16);
                g2.drawLine(posx + 140, posy, posx + 140, posy + anzboards * 16);
                g2.drawLine(posx + 175, posy, posx + 175, posy + anzboards * 16);
                g2.drawLine(posx + 255, posy, posx + 255, posy + anzboards * 16);
                g2.drawLine(posx + 337, posy, posx + 337, posy + anzboards * 16);

                // The footer starts 23 points below the table, so its height follows the board
                // count.
                posy = posy + anzboards * 16 + 23;
                g2.setFont(f);

                str = "Bitte insbesondere die Spielernamen deutlich und leserlich schreiben!!";
                g2.drawString(str, posx + (337 - g2.getFontMetrics().stringWidth(str)) / 2, posy);
                str = "Für das Ausfüllen und die Abgabe ist das N o r d / S ü d - Paar verantwortlich!";
                g2.drawString(str, posx + (337 - g2.getFontMetrics().stringWidth(str)) / 2, posy + 17);
                str = "Die Abgabe dieser Ergebnismeldung erfolgt grundsätzlich";
                g2.drawString(str, posx + (337 - g2.getFontMetrics().stringWidth(str)) / 2, posy + 28);
                str = "direkt nach dem Spielen und vor der teaminternen Ergebnisauswertung";
                g2.setFont(f6);
                g2.drawString(str, posx + (337 - g2.getFontMetrics().stringWidth(str)) / 2, posy + 39);
                str = "Verstöße gegen diese Anordnung führen  automatisch zu einer Verfahrensstrafe bis zu ";
                String str1 = "Verstöße gegen diese Anordnung führen automatisch zu einer Verfahrensstrafe bis zu 1 SP! ";
                g2.setFont(f);
                // The whole sentence is centred using the width of str1, which includes "1 SP!";
                // the bold "1 SP!" is then drawn right after the plain-font width of str.
                g2.drawString(str, posx + (337 - g2.getFontMetrics(f).stringWidth(str1)) / 2, posy + 57);
                g2.setFont(f6);
                g2.drawString("1 SP!", posx + g2.getFontMetrics(f).stringWidth(str) + (337 - g2.getFontMetrics(f).stringWidth(str1)) / 2, posy + 57);

                g2.setFont(f);
                str = "Hiermit bestätige ich die obigen Eintragungen:";
                g2.drawString(str, posx, posy + 74);

                str = "N/S:";
                g2.drawString(str, posx, posy + 84);
                str = "O/W:";
                g2.drawString(str, posx + 167, posy + 84);
                g2.setFont(new Font("Arioso", Font.PLAIN, 8));
                // Fixed y position, independent of the board count.
                g2.drawString("Ergebnismeldung Butlerwertung  Merlin V " + mer.versiona + "." + mer.versionb, posx, 569);
            }
        }
        // PAGE_EXISTS is returned even when both forms were skipped, which gives an empty page.
        System.out.println("Seite: " + pi + " ok");

        return (Printable.PAGE_EXISTS);
    }
}
