/*
 * Builds, previews and prints cards that list, round by round, the table, direction, opponents and
 * boards for one pair or player in the current run of the current class. The constructor selects
 * entries from the run's laufkarten by a number range or by an explicit list, works out how many
 * physical cards each entry needs, and can order the cards by table. It then deals the cards onto
 * pages and renders a Code 128 barcode for each one. The same pass lays out a Swing preview: one
 * grid panel per page, shown through a CardLayout with previous and next buttons. drucke sets the
 * print options and session filters and starts a PrinterJob on A4 paper; print then draws one page
 * from lkseite and barcodevec, after measuring column widths over every card on that page. print
 * also writes resume positions back into the shared card headers, so a later card of the same
 * entry continues where the earlier one stopped.
 */
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.krysalis.barcode4j.impl.code128.Code128Bean;
import org.krysalis.barcode4j.output.bitmap.BitmapCanvasProvider;
import org.krysalis.barcode4j.tools.UnitConv;

/**
 * The frame is the preview window, and the same object is handed to the PrinterJob as its
 * Printable, so preview and printout share the page lists built in the constructor.
 */
class LaufKartenAusgabe extends JInternalFrame implements Printable {
    /**
     * anzk is the number of physical cards after session splitting; anzseiten is anzk divided by
     * anzkjeseite, rounded up.
     */
    int anzk, anzseiten;
    /**
     * One preview panel per page, each a two-column grid of card panels, created when the first
     * card of that page is built.
     */
    JPanel seite[];
    /**
     * Index of the preview page currently shown; the navigation buttons keep it between 0 and
     * anzseiten - 1.
     */
    int aktseite;
    Container contentpane;
    PaarDurchgangNeu6 durch;

    TurnierFenster parent;
    /**
     * Inclusive pair number range, used when the selection mode is 1.
     */
    int von, bis;
    /**
     * First and last pair number placed on each page, in the order the cards were generated.
     */
    int startnr[], endnr[];
    Klasse klasse;
    ImageIcon nordicon;
    /**
     * Stays null when no logo file was found; drucke then switches the logo option off.
     */
    Image logoimage = null;
    ImageIcon logoicon;
    /**
     * Set for individual tournaments: cards then show one player name, a partner column and two
     * opponent columns, and the body font is smaller.
     */
    boolean individual = false;

    /**
     * Print options filled by drucke from the caller's array. print reads them as 0 organizer, 1
     * tournament name, 2 class name, 3 run number, 4 player names, 5 logo, 6 condensed sessions, 7
     * session filter, 8 table-row filter, 9 table-row letter after the colour, 10 barcode and 11
     * no exchange column.
     */
    boolean status[] = new boolean[12];
    /**
     * For each page, lkseite holds the pair numbers of its cards in print order and barcodevec the
     * barcode image of each card at the same position; print matches the two by index, so they
     * must grow together.
     */
    Vector lkseite[], barcodevec[];

    /**
     * f is the body font, f2 the italic font for names and notes, f3 the small italic font for the
     * movement line and the exchange header, f10 the footer font and fpnr the large pair number.
     */
    Font f = new Font("Arial", Font.PLAIN, 11);
    Font f2 = new Font("Arial", Font.ITALIC, 10);
    Font f3 = new Font("Arial", Font.ITALIC, 9);
    Font f10 = new Font("Arioso", Font.PLAIN, 9);
    Font fpnr = new Font("Arial", Font.PLAIN, 19);

    /**
     * auswmod 1 selects pair numbers start..last and auswmod 2 the numbers in pnrv. modus 0 to 3
     * chooses pair or table order, each either filled page by page or dealt across pages.
     * sessionnr and tischreihennr are comma-separated filters, and nurlinks 1 puts two cards per
     * page instead of four.
     */
    LaufKartenAusgabe(TurnierFenster frame, int start, int last, int modus,
	    String sessionnr, String tischreihennr, int auswmod,
	    Vector<Integer> pnrv, int nurlinks) {
        super("Laufkarten", true, true, true, true);
        parent = frame;
        // Class vectors are indexed from the tournament's lowest class number, so class aktKlasse
        // sits at position aktKlasse - minKlasse.
        klasse = (Klasse) parent.klasse
		.elementAt(parent.aktKlasse - parent.turnier.minKlasse);
        durch = (PaarDurchgangNeu6) klasse.paardurchgang
		.elementAt(parent.aktDurchgang);
        anzk = 0;
        von = start;
        bis = last;
        // With two cards per page, print stacks them in the left half only; with four it uses both
        // halves and both rows.
        if (nurlinks == 1)
            anzkjeseite = 2;
        else anzkjeseite = 4;
        if (parent.turnier.art.equals("Individual")) {
            individual = true;
            f = new Font("Arial", Font.PLAIN, 9);
        }

        // Entries that do not parse are dropped without notice; for example "1,x, 3" yields only
        // [1], because Integer.parseInt rejects the leading space in " 3".
        sessionnummern = new Vector<Integer>();
        String hstr[] = sessionnr.split(",");
        for (int i = 0; i < hstr.length; i++) {
            int hint;
            try {
                hint = Integer.parseInt(hstr[i]);
                sessionnummern.add(hint);
            } catch (Exception e) {
            }
        }
        tischreihennummern = new Vector<Integer>();
        String hstr1[] = tischreihennr.split(",");
        for (int i = 0; i < hstr1.length; i++) {
            int hint;
            try {
                hint = Integer.parseInt(hstr1[i]);
                tischreihennummern.add(hint);
            } catch (Exception e) {
            }
        }
        // Unfiltered copies. drucke rebuilds the working lists from these on every call, because
        // it may clear them.
        sessionnummernalle.addAll(sessionnummern);
        tischreihennummernalle.addAll(tischreihennummern);

        // The logo is taken from the first file that exists. For the organizer names checked here
        // the order is dbv_logo_2.png, dbv_logo.png, logo.gif; otherwise it is the same order
        // without the first file. If none is present, nordicon stays null.
        if ("DBV".equals(parent.turnier.veranstalter)
		|| parent.turnier.veranstalter
			.contains("Deutscher Bridge-Verband")) {
            if (new File("images/dbv_logo_2.png").exists()) {
                nordicon = new ImageIcon("images/dbv_logo_2.png");
            } else if (new File("images/dbv_logo.png").exists()) {
                nordicon = new ImageIcon("images/dbv_logo.png");
            } else if (new File("images/logo.gif").exists()) {
                nordicon = new ImageIcon("images/logo.gif");
            }
        } else if (new File("images/dbv_logo.png").exists()) {
            nordicon = new ImageIcon("images/dbv_logo.png");
        } else if (new File("images/logo.gif").exists())
            nordicon = new ImageIcon("images/logo.gif");

        // A matching event replaces the logo unconditionally and sets xmas, which makes print draw
        // the logo at 83 by 76 instead of 93 by 56.
        if (parent.turnier.name.contains("Weihnachtsfeier")
		&& parent.turnier.veranstalter.equals("Bridge Club Bielefeld")) {
            nordicon = new ImageIcon("images/w_baum.gif");
            xmas = true;
        }

        if (nordicon != null) {
            logoimage = nordicon.getImage();
            logoicon = new ImageIcon(logoimage);
        }

        // A single bean serves every card; only the encoded text changes from card to card.
        Code128Bean bean = new Code128Bean();

        final int dpi = 300; // Work at 300 dpi
        // One module is one dot at 300 dpi, converted to millimetres (1/300 inch is about 0.085
        // mm). The bean's bar height and font size are also in millimetres.
        bean.setModuleWidth(UnitConv.in2mm(1.0f / dpi));
        bean.setBarHeight(2);
        bean.setFontSize(0.9);

        bean.doQuietZone(true);

        // The first pass only counts cards, so the page arrays can be sized before any page is
        // filled.
        for (int i = 0; i < durch.laufkarten.size(); i++) {
            Vector v = (Vector) durch.laufkarten.elementAt(i);
            for (int j = 0; j < v.size(); j++) {
                Vector vv = (Vector) v.elementAt(j);
                Object obh[] = (Object[]) vv.elementAt(0);
                int nr = (Integer) obh[0];
                // The same selection test is repeated in the two passes below. All three must
                // agree, or the page and index arithmetic goes out of step.
                if (((auswmod == 1) && (nr >= von && nr <= bis))
			|| ((auswmod == 2) && (pnrv.contains(nr)))) {
                    anzk++;
                    // For session movements, header slot 5 stores the number of physical cards
                    // times ten, which the later passes read back as maxs, so the header needs at
                    // least six slots. sessiondata is indexed like laufkarten, one session list
                    // per group. A session counts when its table row or its 1-based session number
                    // is in the filters.
                    if (durch.movesystem == 2) {
                        obh[5] = new Integer(10);
                        Vector<sessioninfo> vh = (Vector<sessioninfo>) durch.sessiondata
				.elementAt(i);
                        int anzlauf = 0;
                        for (int ses = 0; ses < vh.size(); ses++) {
                            sessioninfo sinf = vh.elementAt(ses);
                            if (tischreihennummern.contains(sinf.tischreihe)
				    || sessionnummern.contains(ses + 1))
                                anzlauf++;
                        }
                        // A card beyond the first is added only when more sessions than a
                        // threshold pass the filter and the movement has enough sessions. Example:
                        // 7 sessions with 6 passing give anzlauf 6, so the entry takes three cards
                        // and slot 5 becomes 30; with 3 passing it takes two cards and slot 5 is
                        // 20.
                        if (anzlauf > 2 && vh.size() > 3) {
                            anzk++;
                            obh[5] = new Integer(20);
                        }
                        if (anzlauf > 5 && vh.size() > 6) {
                            anzk++;
                            obh[5] = new Integer(30);
                        }
                    }
                }
            }
        }

        // This is a ceiling division: 9 cards at 4 per page give (9 + 3) / 4 = 3 pages. With no
        // selected card there are no pages, and the preview has no panels.
        anzseiten = ((anzk + anzkjeseite - 1) / anzkjeseite);
        seite = new JPanel[anzseiten];
        startnr = new int[anzseiten];
        endnr = new int[anzseiten];
        lkseite = new Vector[anzseiten];
        barcodevec = new Vector[anzseiten];
        for (int i = 0; i < anzseiten; i++) {
            lkseite[i] = new Vector();
            barcodevec[i] = new Vector();
        }
        int index = 0;
        Dimension dim = new Dimension();
        dim.height = 700;
        dim.width = 454;
        // tischnra holds {pair number, sort key} pairs kept in ascending key order. tischnrb holds
        // the pair numbers at the same positions and is what the table-order modes read by card
        // index.
        Vector tischnra = new Vector();
        Vector<Integer> tischnrb = new Vector<Integer>();

        // Table colours in the order of the run's table list; a colour's position here is its rank
        // in the sort key.
        Vector tischfarben = new Vector();
        // A card's direction string ranks by its position in this list, which orders cards that
        // share a table.
        Vector richtungen = new Vector();
        richtungen.add("Nord/Süd");
        richtungen.add("N/S");
        richtungen.add("Ost/West");
        richtungen.add("O/W");
        richtungen.add("Nord");
        richtungen.add("N");
        richtungen.add("Ost");
        richtungen.add("O");
        richtungen.add("Süd");
        richtungen.add("S");
        richtungen.add("West");
        richtungen.add("W");
        for (int i = 0; i < durch.tische.size(); i++) {
            Vector helpvector = (Vector) durch.tische.elementAt(i);
            Object dat[] = (Object[]) helpvector.elementAt(0);
            Tischdaten tischdat = (Tischdaten) dat[0];
            tischfarben.add(tischdat.tischfarbe);
        }
        for (int i = 0; i < durch.laufkarten.size(); i++) {
            Vector v = (Vector) durch.laufkarten.elementAt(i);
            for (int j = 0; j < v.size(); j++) {
                Vector vv = (Vector) v.elementAt(j);
                int nr = (Integer) ((Object[]) vv.elementAt(0))[0];
                if (((auswmod == 1) && (nr >= von && nr <= bis))
			|| ((auswmod == 2) && (pnrv.contains(nr)))) {
                    int maxs = 1;
                    if (durch.movesystem == 2)
                        maxs = ((Integer) ((Object[]) vv.elementAt(0))[5])
				.intValue() / 10;
                    for (int anzs = 0; anzs < maxs; anzs++) {
                        Laufkarteanschrift lk = (Laufkarteanschrift) vv
				.elementAt(1);
                        // Only the first round's entry (element 1) decides where the card sorts. A
                        // colour not found among the tables is appended, so it ranks after all
                        // known colours.
                        int sortnr = tischfarben.indexOf(lk.tischfarbe);
                        if (sortnr < 0) {
                            sortnr = tischfarben.size();
                            tischfarben.add(lk.tischfarbe);
                        }
                        // The key is (colour rank * 100 + table number) * 10 + direction rank.
                        // Example: colour rank 1, table 7 and direction "O/W" (rank 3) give (100 +
                        // 7) * 10 + 3 = 1073. An unlisted direction adds 0.
                        sortnr *= 100;
                        sortnr += Math.abs(lk.tischnr);
                        sortnr *= 10;
                        if (richtungen.contains(lk.richtung))
                            sortnr += richtungen.indexOf(lk.richtung);

                        int ob[] = new int[2];
                        ob[0] = nr;
                        ob[1] = sortnr;
                        // Insertion into the sorted list. The loop stops at the first entry whose
                        // key is not smaller, and the new card goes in front of it, or at the end
                        // if every key is smaller. Example: keys [1010, 1073] and new key 1050
                        // stop at 1073 with helpi 2, so the card goes in at position 1. A key
                        // equal to an existing one lands before it, so the copies of a split entry
                        // stay together.
                        if (tischnra.size() != 0) {
                            int helpi = 0;
                            int test[] = (int[]) tischnra.elementAt(helpi);
                            do {
                                test = (int[]) tischnra.elementAt(helpi);
                                helpi++;
                            } while (test[1] < sortnr
				    && helpi < tischnra.size());
                            if (test[1] < sortnr) {
                                tischnra.insertElementAt(ob, helpi);
                                tischnrb.insertElementAt(new Integer(nr),
					helpi);
                            } else {
                                tischnra.insertElementAt(ob, helpi - 1);
                                tischnrb
					.insertElementAt(new Integer(nr), helpi - 1);
                            }
                        } else {
                            tischnra.add(ob);
                            tischnrb.add(new Integer(nr));
                        }
                    }
                }
            }
        }

        // The third pass builds the pages and the preview. index counts physical cards from 0 to
        // anzk - 1 and picks the page and, in table order, the card itself.
        for (int i = 0; i < durch.laufkarten.size(); i++) {
            Vector v = (Vector) durch.laufkarten.elementAt(i);
            for (int j = 0; j < v.size(); j++) {
                Vector vv = (Vector) v.elementAt(j);
                int nr = (Integer) ((Object[]) vv.elementAt(0))[0];
                if (((auswmod == 1) && (nr >= von && nr <= bis))
			|| ((auswmod == 2) && (pnrv.contains(nr)))) {
                    int maxs = 1;
                    if (durch.movesystem == 2)
                        maxs = ((Integer) ((Object[]) vv.elementAt(0))[5])
				.intValue() / 10;
                    for (int anzs = 0; anzs < maxs; anzs++) {
                        // In table order the loops only pace the steps: nr and vv are replaced by
                        // the index-th entry of the sorted list. A pair number is decoded as group
                        // nr / 100 and position nr % 100 in laufkarten; for example, 207 is group
                        // 2, entry 7.
                        if (modus != 0 && modus != 1) {
                            nr = tischnrb.elementAt(index);
                            vv = (Vector) ((Vector) durch.laufkarten
				    .elementAt(nr / 100)).elementAt(nr % 100);
                        }
                        // Pair order, page by page: with four per page, card indexes 0 to 3 go on
                        // page 0 and 4 to 7 on page 1.
                        if (modus == 0) { // nach Paarnr
                            lkseite[index / anzkjeseite].add(new Integer(nr));

                            // Seitenvektoren befuellen
                            try {
                                // Every barcode is also written to out.png in the working
                                // directory, overwriting the previous one. Only the in-memory
                                // image is kept. If generation throws, the exception is swallowed
                                // and a null entry keeps the barcode positions in step with the cards.
                                File outputFile = new File("out.png");
                                OutputStream out = new FileOutputStream(
					outputFile);
                                try {

                                    BitmapCanvasProvider canvas = new BitmapCanvasProvider(
					    out, "image/x-png", dpi,
					    BufferedImage.TYPE_BYTE_BINARY, false, 0);
                                    // The barcode encodes the pair number plus 10000, so pair 207
                                    // becomes 10207.
                                    bean.generateBarcode(canvas, ""
					    + (nr + 10000));
                                    canvas.finish();

                                    BufferedImage symbol = canvas
					    .getBufferedImage();

                                    barcodevec[index / anzkjeseite]
					    .add(symbol);

                                } finally {
                                    out.close();
                                }
                            } catch (Exception e) {
                                if (barcodevec[index / anzkjeseite].size() < lkseite[index / anzkjeseite].size())
                                    barcodevec[index / anzkjeseite].add(null);
                            }
                        } else if (modus == 1) { // nach Paarnr ueber alles
                            // Cards are dealt across pages: card index goes to page index %
                            // anzseiten. With 10 cards on 3 pages, page 0 gets cards 0, 3, 6 and
                            // 9, so stacking the cut sheets keeps the overall order. The barcode
                            // steps match mode 0.
                            lkseite[index % anzseiten].add(new Integer(nr));

                            // Seitenvektoren befuellen
                            try {
                                File outputFile = new File("out.png");
                                OutputStream out = new FileOutputStream(
					outputFile);
                                try {

                                    BitmapCanvasProvider canvas = new BitmapCanvasProvider(
					    out, "image/x-png", dpi,
					    BufferedImage.TYPE_BYTE_BINARY, false, 0);
                                    bean.generateBarcode(canvas, ""
					    + (nr + 10000));
                                    canvas.finish();

                                    BufferedImage symbol = canvas
					    .getBufferedImage();

                                    barcodevec[index % anzseiten].add(symbol);

                                } finally {
                                    out.close();
                                }
                            } catch (Exception e) {
                                if (barcodevec[index % anzseiten].size() < lkseite[index % anzseiten].size())
                                    barcodevec[index % anzseiten].add(null);
                            }
                        } else if (modus == 2) { // nach Tischnr
                            // In table order the page list takes numbers from tischnrb by index;
                            // nr and vv were set to the same card above, so the panel, startnr
                            // and endnr match it.
                            lkseite[index / anzkjeseite].add(tischnrb
				    .elementAt(index));

                            // Seitenvektoren befuellen
                            try {
                                File outputFile = new File("out.png");
                                OutputStream out = new FileOutputStream(
					outputFile);
                                try {

                                    BitmapCanvasProvider canvas = new BitmapCanvasProvider(
					    out, "image/x-png", dpi,
					    BufferedImage.TYPE_BYTE_BINARY, false, 0);
                                    // The encoded value is the sorted list's entry, the same
                                    // number that nr was set to above.
                                    bean.generateBarcode(canvas,
					    ""
						    + (tischnrb.elementAt(index) + 10000));
                                    canvas.finish();

                                    BufferedImage symbol = canvas
					    .getBufferedImage();

                                    barcodevec[index / anzkjeseite].add(symbol);

                                } finally {
                                    out.close();
                                }
                            } catch (Exception e) {
                                if (barcodevec[index / anzkjeseite].size() < lkseite[index / anzkjeseite].size())
                                    barcodevec[index / anzkjeseite].add(null);
                            }
                        } else {// nach Tischnr ueber alles
                            // Table order dealt across pages, in the same way mode 1 deals pair
                            // order.
                            lkseite[index % anzseiten].add(tischnrb
				    .elementAt(index));

                            // Seitenvektoren befuellen
                            try {
                                File outputFile = new File("out.png");
                                OutputStream out = new FileOutputStream(
					outputFile);
                                try {

                                    BitmapCanvasProvider canvas = new BitmapCanvasProvider(
					    out, "image/x-png", dpi,
					    BufferedImage.TYPE_BYTE_BINARY, false, 0);
                                    bean.generateBarcode(canvas,
					    ""
						    + (tischnrb.elementAt(index) + 10000));
                                    canvas.finish();

                                    BufferedImage symbol = canvas
					    .getBufferedImage();

                                    barcodevec[index % anzseiten].add(symbol);

                                } finally {
                                    out.close();
                                }
                            } catch (Exception e) {
                                if (barcodevec[index % anzseiten].size() < lkseite[index % anzseiten].size())
                                    barcodevec[index % anzseiten].add(null);
                            }
                        }
                        // A page's panel is created at its first card. The preview always groups
                        // cards by index / anzkjeseite, so in modes 1 and 3 its pages follow
                        // generation order, while lkseite holds the dealt order that print uses.
                        if (index % anzkjeseite == 0) {
                            startnr[index / anzkjeseite] = nr;
                            seite[index / anzkjeseite] = new JPanel();
                            seite[index / anzkjeseite].setOpaque(false);
                            seite[index / anzkjeseite]
				    .setLayout(new GridLayout(0, 2));
                            ((GridLayout) seite[index / anzkjeseite].getLayout())
				    .setHgap(10);
                            ((GridLayout) seite[index / anzkjeseite].getLayout())
				    .setVgap(10);
                        }

                        // Rewritten for every card, so it ends up holding the page's last number.
                        endnr[index / anzkjeseite] = nr;
                        JPanel karte = new JPanel();
                        karte.setBackground(Color.white);
                        karte.setBorder(new EmptyBorder(10, 5, 10, 5));
                        GridBagLayout gridbag = new GridBagLayout();
                        GridBagConstraints c = new GridBagConstraints();
                        karte.setLayout(gridbag);

                        c.gridx = 0;
                        c.gridy = 0;
                        c.fill = GridBagConstraints.HORIZONTAL;
                        c.weightx = 1.0;
                        c.gridwidth = 5;
                        JLabel nrlabel = new JLabel(
				"Laufkarte für Paarnummer: " + nr);
                        gridbag.setConstraints(nrlabel, c);
                        karte.add(nrlabel);
                        // Names are looked up with the same group and position split of the pair
                        // number that laufkarten uses.
                        NameListeNeu nl = (NameListeNeu) ((Vector) klasse.namen
				.elementAt(nr / 100)).elementAt(nr % 100);
                        JLabel namelabel = new JLabel(nl.spielername[0] + " - "
				+ nl.spielername[1]);
                        if (individual)
                            namelabel.setText(nl.spielername[0]);

                        c.gridx = 0;
                        c.gridy = 1;
                        gridbag.setConstraints(namelabel, c);
                        karte.add(namelabel);
                        boolean aust = false;
                        // Element 0 of a card vector is the header array, and rounds start at
                        // element 1. Round k goes in grid row k + 4, which leaves rows 0 to 4 for
                        // the number, the names and the header rows; the headers are added after
                        // the rounds.
                        for (int k = 1; k < vv.size(); k++) {
                            Laufkarteanschrift lk = (Laufkarteanschrift) vv
				    .elementAt(k);

                            // The boards text is split at ".." into first and last board, so
                            // "1..4" gives "1" and "4". Text with neither ".." nor a comma goes
                            // whole into boards1. A comma list leaves both parts empty and is
                            // shown whole by the else branch further down.
                            int ppindex = lk.boards.indexOf("..");

                            int ppindex2 = lk.boards.indexOf(",");

                            String boards1 = "";
                            String boards2 = "";
                            if (ppindex > 0) {
                                boards1 = lk.boards.substring(0, ppindex);
                                boards2 = lk.boards.substring(ppindex + 2);
                            } else if (ppindex2 < 0)
                                boards1 = lk.boards;

                            JLabel rdlabel = new JLabel("" + k,
				    SwingConstants.RIGHT);
                            c.gridx = 0;
                            c.gridy = k + 4;
                            c.weightx = 0.0;
                            c.gridwidth = 1;
                            c.fill = GridBagConstraints.HORIZONTAL;
                            c.anchor = GridBagConstraints.WEST;
                            gridbag.setConstraints(rdlabel, c);
                            karte.add(rdlabel);

                            JLabel lktischlabel = new JLabel(lk.tischnr + " "
				    + lk.tischfarbe, SwingConstants.CENTER);

                            c.gridx = 1;
                            c.gridy = k + 4;
                            c.weightx = 0.2;
                            c.gridwidth = 1;
                            c.fill = GridBagConstraints.HORIZONTAL;
                            c.anchor = GridBagConstraints.EAST; // anders als links
                            gridbag.setConstraints(lktischlabel, c);
                            karte.add(lktischlabel);
                            // From here on, fill NONE and anchor CENTER carry over to every later
                            // cell until they are reset.
                            c.fill = GridBagConstraints.NONE;
                            c.anchor = GridBagConstraints.CENTER; // von jetzt ab
                            // An individual round shows direction, partner and both opponents only
                            // when all three numbers are positive; otherwise the row reads
                            // Bye-Runde across four columns.
                            if (individual) {
                                if (lk.gegner1 > 0 && lk.gegner2 > 0
					&& lk.partner > 0) {
                                    JLabel lkhimmellabel = new JLabel(
					    lk.richtung, SwingConstants.CENTER);
                                    c.gridx = 2;
                                    c.gridy = k + 4;
                                    c.weightx = 0.2;
                                    c.gridwidth = 1;
                                    gridbag.setConstraints(lkhimmellabel, c);
                                    karte.add(lkhimmellabel);

                                    JLabel lkpartnerlabel = new JLabel(
					    lk.partner + "",
					    SwingConstants.RIGHT);
                                    c.gridx = 3;
                                    c.gridy = k + 4;
                                    c.weightx = 0.1;
                                    c.gridwidth = 1;
                                    gridbag.setConstraints(lkpartnerlabel, c);
                                    karte.add(lkpartnerlabel);

                                    JLabel lkgegenlabel = new JLabel(lk.gegner1
					    + "", SwingConstants.RIGHT);
                                    c.gridx = 4;
                                    c.gridy = k + 4;
                                    c.weightx = 0.1;
                                    c.gridwidth = 1;
                                    gridbag.setConstraints(lkgegenlabel, c);
                                    karte.add(lkgegenlabel);

                                    JLabel lkgegen2label = new JLabel("- "
					    + lk.gegner2, SwingConstants.LEFT);
                                    c.gridx = 5;
                                    c.gridy = k + 4;
                                    c.weightx = 0.1;
                                    c.gridwidth = 1;
                                    gridbag.setConstraints(lkgegen2label, c);
                                    karte.add(lkgegen2label);
                                } else {
                                    JLabel sitzl = new JLabel("Bye-Runde");
                                    c.gridx = 2;
                                    c.gridy = k + 4;
                                    c.weightx = 0.3;
                                    c.gridwidth = 4; // alle Spalten von Himmelsrichtung
                                    // bis Lager zusammenzählen
                                    gridbag.setConstraints(sitzl, c);
                                    karte.add(sitzl);
                                }
                            } else {
                                // A pair round needs only a positive first opponent; otherwise the
                                // row is a bye spanning the direction and opponent columns.
                                if (lk.gegner1 > 0) {
                                    JLabel lkhimmellabel = new JLabel(
					    lk.richtung, SwingConstants.CENTER);
                                    c.gridx = 2;
                                    c.gridy = k + 4;
                                    c.weightx = 0.2;
                                    c.gridwidth = 1;
                                    gridbag.setConstraints(lkhimmellabel, c);
                                    karte.add(lkhimmellabel);

                                    JLabel lkgegenlabel = new JLabel(lk.gegner1
					    + "", SwingConstants.RIGHT);
                                    c.gridx = 3;
                                    c.gridy = k + 4;
                                    c.weightx = 0.1;
                                    c.gridwidth = 1;
                                    gridbag.setConstraints(lkgegenlabel, c);
                                    karte.add(lkgegenlabel);
                                } else {
                                    JLabel sitzl = new JLabel("Bye-Runde");
                                    c.gridx = 2;
                                    c.gridy = k + 4;
                                    c.weightx = 0.3;
                                    c.gridwidth = 2; // 2 Spalten von Himmelsrichtung
                                    // bis Lager zusammenzählen
                                    gridbag.setConstraints(sitzl, c);
                                    karte.add(sitzl);
                                }
                            }

                            // This is the same test print uses: either a ".." range that does not
                            // start at position 0, or text with neither ".." nor a comma. Both
                            // cases fill the three board columns; any other text is placed whole
                            // across them.
                            if (ppindex > 0 || ppindex < 0 && ppindex2 < 0) {
                                JLabel lkboardslabel1 = new JLabel(boards1,
					SwingConstants.RIGHT);
                                c.gridx = 6;
                                c.gridy = k + 4;
                                c.weightx = 0.2;
                                c.gridwidth = 1;
                                c.fill = GridBagConstraints.NONE;
                                c.anchor = GridBagConstraints.EAST; // anders als links
                                gridbag.setConstraints(lkboardslabel1, c);
                                karte.add(lkboardslabel1);

                                JLabel lkboardslabel2 = new JLabel("..",
					SwingConstants.CENTER);
                                // Without a range the middle column stays empty, so a single board
                                // number lines up with the start boards of ranges.
                                if (ppindex < 0)
                                    lkboardslabel2.setText("");
                                c.gridx = 7;
                                c.gridy = k + 4;
                                c.weightx = 0.1;
                                c.gridwidth = 1;
                                c.fill = GridBagConstraints.NONE;
                                c.anchor = GridBagConstraints.CENTER; // von jetzt ab
                                gridbag.setConstraints(lkboardslabel2, c);
                                karte.add(lkboardslabel2);

                                JLabel lkboardslabel3 = new JLabel(boards2,
					SwingConstants.RIGHT);
                                c.gridx = 8;
                                c.gridy = k + 4;
                                c.weightx = 0.2;
                                c.gridwidth = 1;
                                c.fill = GridBagConstraints.NONE;
                                c.anchor = GridBagConstraints.WEST; // Anbindung
                                // an Boards 2 ,
                                // anders als
                                // vorher
                                gridbag.setConstraints(lkboardslabel3, c);
                                karte.add(lkboardslabel3);

                            } else {
                                JLabel lkboardslabel1 = new JLabel(lk.boards,
					SwingConstants.RIGHT);
                                c.gridx = 6;
                                c.gridy = k + 4;
                                c.weightx = 0.2;
                                c.gridwidth = 3;
                                c.fill = GridBagConstraints.NONE;
                                c.anchor = GridBagConstraints.CENTER;
                                gridbag.setConstraints(lkboardslabel1, c);
                                karte.add(lkboardslabel1);
                            }
                            // Exchange tables are joined with hyphens in column 9, so [3, 5] gives
                            // "3-5"; aust then adds the header for that column.
                            if (lk.austausch.size() > 0) {
                                String t = "" + (Integer) lk.austausch
					.elementAt(0);
                                for (int m = 1; m < lk.austausch.size(); m++)
                                    t += "-"
					    + (Integer) lk.austausch.elementAt(m);
                                JLabel lktauschlabel = new JLabel(t);
                                c.gridx = 9;
                                c.gridy = k + 4;
                                c.weightx = 0.2;
                                c.gridwidth = 1;
                                c.anchor = GridBagConstraints.CENTER;
                                gridbag.setConstraints(lktauschlabel, c);
                                karte.add(lktauschlabel);
                                aust = true;
                            }
                        }

                        // Column headers sit in row 3, between the name row and the first round in
                        // row 5.
                        JLabel rdklabel = new JLabel(" Runde ",
				SwingConstants.CENTER);
                        c.gridx = 0;
                        c.gridy = 3;
                        c.fill = GridBagConstraints.HORIZONTAL;
                        c.anchor = GridBagConstraints.CENTER;
                        c.weightx = 0.0;
                        c.gridwidth = 1;
                        gridbag.setConstraints(rdklabel, c);
                        karte.add(rdklabel);

                        JLabel lktischklabel = new JLabel(" Tisch ",
				SwingConstants.CENTER);
                        c.gridx = 1;
                        c.gridy = 3;
                        c.weightx = 0.1;
                        c.gridwidth = 1;
                        gridbag.setConstraints(lktischklabel, c);
                        karte.add(lktischklabel);

                        JLabel lkhimmelklabel = new JLabel(" Als ",
				SwingConstants.CENTER);
                        c.gridx = 2;
                        c.gridy = 3;
                        c.weightx = 0.1;
                        c.gridwidth = 1;
                        gridbag.setConstraints(lkhimmelklabel, c);
                        karte.add(lkhimmelklabel);
                        if (individual) {
                            JLabel lkmitklabel = new JLabel(" Mit ",
					SwingConstants.CENTER);
                            c.gridx = 3;
                            c.gridy = 3;
                            c.weightx = 0.1;
                            c.gridwidth = 1;
                            gridbag.setConstraints(lkmitklabel, c);
                            karte.add(lkmitklabel);

                            JLabel lkgegenklabel = new JLabel(" Gegen ",
					SwingConstants.CENTER);
                            c.gridx = 4;
                            c.gridy = 3;
                            c.weightx = 0.1;
                            // For individual play, Gegen spans columns 4 and 5, over both opponent
                            // columns.
                            c.gridwidth = 2;
                            gridbag.setConstraints(lkgegenklabel, c);
                            karte.add(lkgegenklabel);
                        } else {
                            JLabel lkgegenklabel = new JLabel(" Gegen ",
					SwingConstants.CENTER);
                            c.gridx = 3;
                            c.gridy = 3;
                            c.weightx = 0.1;
                            c.gridwidth = 1;
                            gridbag.setConstraints(lkgegenklabel, c);
                            karte.add(lkgegenklabel);
                        }

                        JLabel lkboardsklabel = new JLabel("Boards",
				SwingConstants.CENTER);
                        c.gridx = 6;
                        c.gridy = 3;
                        c.weightx = 0.5;
                        c.gridwidth = 3;
                        gridbag.setConstraints(lkboardsklabel, c);
                        karte.add(lkboardsklabel);

                        // The three exchange header lines fill column 9 in rows 2 to 4, and appear
                        // only when some round of this card has an exchange.
                        if (aust) {
                            JLabel lktauschk1label = new JLabel(" im ",
				    SwingConstants.CENTER);
                            c.gridx = 9;
                            c.gridy = 2;
                            c.weightx = 0.1;
                            c.gridwidth = 1;
                            gridbag.setConstraints(lktauschk1label, c);
                            karte.add(lktauschk1label);
                            JLabel lktauschk2label = new JLabel(" Austausch ",
				    SwingConstants.CENTER);
                            c.gridx = 9;
                            c.gridy = 3;
                            c.weightx = 0.1;
                            c.gridwidth = 1;
                            gridbag.setConstraints(lktauschk2label, c);
                            karte.add(lktauschk2label);
                            JLabel lktauschk3label = new JLabel(
				    " mit Tisch ", SwingConstants.CENTER);
                            c.gridx = 9;
                            c.gridy = 4;
                            c.weightx = 0.1;
                            c.gridwidth = 1;
                            gridbag.setConstraints(lktauschk3label, c);
                            karte.add(lktauschk3label);
                        }

                        seite[index / anzkjeseite].add(karte);
                        index++;
                    }
                }
            }
        }

        // The last page is padded with blank panels so its cards keep the same size as on full
        // pages. Example: 9 cards at 4 per page leave index 9, and 9 % 4 = 1, so three blanks
        // follow.
        if (index % anzkjeseite != 0) {
            for (int k = index % anzkjeseite; k < anzkjeseite; k++) {
                JPanel emptypane = new JPanel();
                emptypane.setBackground(Color.white);
                seite[index / anzkjeseite].add(emptypane);

            }
        }
        // Each page is wrapped in a scroll pane and registered under "Seite" plus its page number;
        // the buttons show pages by that name.
        final JPanel cards = new JPanel();

        cards.setLayout(new CardLayout());

        for (int i = 0; i < anzseiten; i++) {
            JScrollPane scr = new JScrollPane(seite[i]);
            cards.add(scr, "Seite" + i);
        }

        contentpane = getContentPane();
        contentpane
		.setLayout(new BoxLayout(contentpane, BoxLayout.Y_AXIS));

        // bu supplies the previous, next and exit buttons, which are placed in a row above the
        // pages.
        Button bu = new Button();
        final CardLayout cl = (CardLayout) (cards.getLayout());
        bu.nextbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (aktseite < anzseiten - 1) {
                    aktseite++;
                    cl.show(cards, "Seite" + aktseite);
                }
            }
        });
        bu.prevbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (aktseite > 0) {
                    aktseite--;
                    cl.show(cards, "Seite" + aktseite);
                }
            }
        });
        bu.exitbutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel bupane = new JPanel();
        bupane.add(bu.prevbutton);
        bupane.add(bu.nextbutton);
        bupane.add(bu.exitbutton);
        contentpane.add(bupane);
        contentpane.add(cards);
        aktseite = 0;
        cl.show(cards, "Seite" + aktseite);
    }

    /**
     * Set only for the special event logo; it switches print to the 83 by 76 logo size.
     */
    boolean xmas = false;
    /**
     * Working session and table-row filters read by print; drucke replaces them with copies of the
     * unfiltered lists on each call.
     */
    Vector<Integer> sessionnummern = new Vector<Integer>();
    Vector<Integer> tischreihennummern = new Vector<Integer>();
    private Vector<Integer> sessionnummernalle = new Vector<Integer>();
    private Vector<Integer> tischreihennummernalle = new Vector<Integer>();

    /**
     * Counts print calls within one job; drucke resets it to 1 before printing, and print raises
     * it at every call.
     */
    int durchlauf;
    /**
     * Cards per page, either 2 or 4, fixed in the constructor.
     */
    int anzkjeseite;

    /**
     * Prints through the print dialog, preselecting the configured printer.
     */
    public void drucke(boolean st[]) {
        drucke(st, -1);
    }

    /**
     * printer is an index into parent.mer.printerservices; a negative value opens the print dialog
     * instead.
     */
    public void drucke(boolean st[], int printer) {
        // All twelve flags are cleared first, so options missing from a shorter st are off; st
        // must not have more than twelve entries.
        for (int i = 0; i < 12; i++) {
            status[i] = false;
        }
        for (int i = 0; i < st.length; i++) {
            status[i] = st[i];
        }
        // The lists are restored from the constructor values on every call and then cleared when
        // their flag is not set.
        sessionnummern = new Vector<Integer>(sessionnummernalle);
        tischreihennummern = new Vector<Integer>(tischreihennummernalle);
        // A filter applies only when its option is on. An empty list keeps no session or table row
        // in full, so with status[6] set, print condenses every session.
        if (!status[7])
            sessionnummern.clear();
        if (!status[8])
            tischreihennummern.clear();
        // Without a loaded logo the logo option is forced off, since print would otherwise draw
        // logoicon.
        if (logoimage == null)
            status[5] = false;
        if (status[5]) {
            int ii = 0;
            do {
                ii++;
            } while (logoimage == null);
        }
        PrinterJob pj = PrinterJob.getPrinterJob();
        pj.setJobName("Laufkarten");
        PageFormat pfd = new PageFormat();
        Paper pa = pfd.getPaper();
        // 595 by 841 points is A4. The imageable area leaves an 18-point margin on every side,
        // giving 559 by 805 points.
        pa.setSize(595, 841);

        pa.setImageableArea(18, 18, 595 - 36, 841 - 36);
        pfd.setPaper(pa);
        pj.setPrintable(this, pfd);
        durchlauf = 1;
        // printer >= 0 prints straight to that service without a dialog, and a print error
        // there is shown to the user.
        if (printer >= 0) {
            try {
                // Direct printing opens no dialog; any failure, including a bad index, is reported
                // in a message box.
                pj.setPrintService(parent.mer.printerservices[printer]);
                pj.print();
            } catch (Exception e) {
                JOptionPane.showMessageDialog(this, "Drucken nicht möglich: " + e.getMessage());
            }
        } else {
            try {
                // Preselecting the configured printer is optional; if it fails, the dialog still
                // opens.
                pj.setPrintService(parent.mer.printerservices[parent.mer.printer]);
            } catch (Exception e) {
            }
            // Printing starts only if the user confirms the dialog.
            if (pj.printDialog()) {
                try {
                    pj.print();
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(LaufKartenAusgabe.this,"Drucken fehlgeschlagen: "+e.getMessage(),"Laufkarten",JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    /**
     * Called by the PrinterJob with the zero-based page index pi; each call draws the cards listed
     * in lkseite[pi].
     */
    public int print(Graphics g, PageFormat pf, int pi)
	    throws PrinterException {
        // The page count is fixed by the constructor, and answering NO_SUCH_PAGE for pi >=
        // anzseiten ends the job.
        if (pi >= anzseiten)
            return Printable.NO_SUCH_PAGE;

        durchlauf++;

        Graphics2D g2 = (Graphics2D) g;
        g2.setFont(f);
        // hoch, one line height less a pixel, is the unit for all header rows and for the default
        // round spacing.
        int hoch = g2.getFontMetrics().getHeight() - 1;
        double height = pf.getImageableHeight();
        double width = pf.getImageableWidth();
        g2.translate(pf.getImageableX(), pf.getImageableY());
        g2.setClip(0, 0, (int) width, (int) height);

        // In demo mode, grey outlines of two words are drawn diagonally behind the cards.
        if (parent.mer.demo) {
            Font f5 = new java.awt.Font("Courier", java.awt.Font.BOLD, 48);
            double ein1 = Math.cos(Math.toRadians(315));
            double ein2 = Math.sin(Math.toRadians(315));

            // This is a rotation by 315 degrees, that is -45; with page space's downward y axis,
            // the text rises to the right.
            AffineTransform transform = new AffineTransform(ein1, ein2, -ein2, ein1, 0.0, 0.0);

            FontRenderContext frc = new FontRenderContext(null, true, true);

            TextLayout tl = new TextLayout("MERLIN", f5, frc);
            Shape outline = tl.getOutline(transform);
            Rectangle r2 = outline.getBounds();
            g2.translate((width / 2) - (r2.width / 2), r2.height + 30);
            g2.setColor(new Color(192, 192, 192));
            g2.fill(outline);
            g2.draw(outline);
            g2.translate((r2.width / 2) - (width / 2), 0);

            TextLayout tl2 = new TextLayout("DEMO", f5, frc);
            Shape outline2 = tl2.getOutline(transform);
            Rectangle r3 = outline2.getBounds();
            g2.translate((width / 2) - (r3.width / 3), r3.height - 30);
            g2.fill(outline2);
            g2.draw(outline2);
            // The four translations cancel out: x returns to 0, and y adds r2.height + 30 +
            // r3.height - 30 - (r2.height + r3.height) = 0, so the cards below start from the
            // imageable origin.
            g2.translate((r3.width / 3) - (width / 2), -(r2.height + r3.height));
        }

        g2.setColor(Color.black);

        // Column widths for the card table: 0 round number, 1 table, 2 direction, 3 partner or,
        // for pairs, opponent, 4 and 5 the individual opponents, 6 first board, 7 the "..", 8 last
        // board, 9 a " + ..." suffix and 10 the exchange column. Header widths are the minimums,
        // and the loop below widens them to the longest entry on the page.
        int pos[] = new int[11];
        // pos0, the width of the header Runde, is the round column width used in layout; pos[0]
        // only right-aligns round numbers inside it.
        int pos0 = g2.getFontMetrics().stringWidth("Runde");
        pos[0] = 0;
        pos[1] = g2.getFontMetrics().stringWidth("Tisch");
        pos[2] = g2.getFontMetrics().stringWidth("Als");
        pos[3] = g2.getFontMetrics().stringWidth("Gegen");
        pos[4] = g2.getFontMetrics().stringWidth("Mit");
        pos[5] = g2.getFontMetrics().stringWidth("Mit");
        pos[6] = g2.getFontMetrics().stringWidth("88");
        pos[7] = g2.getFontMetrics().stringWidth("..");
        pos[8] = g2.getFontMetrics().stringWidth("88");
        int help = g2.getFontMetrics().stringWidth("Boards");
        int pos1a = 0;
        int pos1b = 0;
        // If the Boards header is wider than two board numbers plus "..", the excess is spread
        // over both number slots. Example: Boards 36, "88" 12 and ".." 6 wide give 36 > 30, then
        // 36 - 6 = 30, and each slot gets 15.
        if (help > pos[6] + pos[7] + pos[8]) {
            help -= pos[7];
            pos[6] = help / 2;
            pos[8] = help / 2;
        }
        g2.setFont(f3);
        pos[9] = 0;
        // The exchange column fits the wider of its two small-font header lines.
        pos[10] = g2.getFontMetrics().stringWidth("Austausch");
        pos[10] = Math.max(pos[10], g2.getFontMetrics().stringWidth("mit Tisch"));
        // aust is indexed by pair number, so it is sized to the largest number on the page plus
        // one.
        int maxnr = 0;
        for (int i = 0; i < lkseite[pi].size(); i++) {
            maxnr = Math.max(maxnr, (Integer) lkseite[pi].elementAt(i));
        }
        boolean aust[] = new boolean[maxnr + 1];
        g2.setFont(f);
        int zeilen = 0;
        for (int i = 0; i < lkseite[pi].size(); i++) {
            int nr = (Integer) lkseite[pi].elementAt(i);

            Vector v = (Vector) durch.laufkarten.elementAt(nr / 100);

            Vector vv = (Vector) v.elementAt(nr % 100);
            int testnr = (Integer) ((Object[]) vv.elementAt(0))[0];

            // Only entries whose header number matches the lookup are measured; drawing skips the
            // others in the same way.
            if (testnr == nr) {
                aust[nr] = false;
                // zeilen is the tallest card's line count, used for spacing. In condensed mode it
                // is estimated as one line per five entries, plus 5 lines per kept session and 10
                // per kept table row; for example, 36 entries and two kept sessions with the
                // session filter on give 36 / 5 + 10 = 17.
                if (status[6]) {
                    int helpi = vv.size() / 5;
                    if (status[7])
                        helpi += sessionnummern.size() * 5;
                    if (status[8])
                        helpi += tischreihennummern.size() * 10;
                    zeilen = Math.max(zeilen, helpi);
                } else
                    zeilen = Math.max(zeilen, vv.size());
                for (int k = 1; k < vv.size(); k++) {
                    Laufkarteanschrift lk = (Laufkarteanschrift) vv
				    .elementAt(k);
                    int ppindex = lk.boards.indexOf("..");
                    pos[0] = Math.max(pos[0], g2.getFontMetrics().stringWidth(
				    "" + k));

                    pos[1] = Math.max(pos[1], g2.getFontMetrics().stringWidth(
				    "" + lk.tischnr + " " + lk.tischfarbe));
                    // With status[9], the table column is also sized for a letter suffix, with "
                    // (B)" standing for one such suffix.
                    if (status[9])
                        pos[1] = Math.max(
					pos[1],
					g2.getFontMetrics()
						.stringWidth(
							"" + lk.tischnr + "  "
								+ lk.tischfarbe
								+ " (B)"));
                    // pos1a and pos1b are the widest table number and the widest colour; drawing
                    // right-aligns each within its part of the table column.
                    pos1a = Math.max(pos1a, g2.getFontMetrics().stringWidth(
				    "" + lk.tischnr + ""));
                    pos1b = Math.max(pos1b, g2.getFontMetrics()
				    .stringWidth("" + lk.tischfarbe));
                    if (status[9])
                        pos1b = Math.max(pos1b, g2.getFontMetrics().stringWidth(
					"" + lk.tischfarbe + " (B)"));
                    pos[2] = Math.max(pos[2], g2.getFontMetrics().stringWidth(
				    lk.richtung));
                    // A negative table number marks a round printed as Stecken, so the width of
                    // that word counts in column 3.
                    if (individual) {
                        if (lk.tischnr < 0) {
                            pos[3] = Math.max(pos[3], g2.getFontMetrics()
					    .stringWidth("Stecken"));

                        } else
                            pos[3] = Math.max(pos[3],
					g2.getFontMetrics().stringWidth(
						"" + lk.partner));
                        pos[4] = Math.max(pos[4], g2.getFontMetrics()
				.stringWidth("" + lk.gegner1));
                        pos[5] = Math.max(pos[5], g2.getFontMetrics()
				.stringWidth("" + lk.gegner2));
                    } else {
                        if (lk.tischnr < 0) {
                            pos[3] = Math.max(pos[3], g2.getFontMetrics()
					    .stringWidth("Stecken"));

                        } else
                            pos[3] = Math.max(pos[3],
					g2.getFontMetrics().stringWidth(
						"" + lk.gegner1));
                        // Pair cards have no partner or second opponent, so those columns take no
                        // width.
                        pos[4] = 0;
                        pos[5] = 0;
                    }

                    // For a range, a " + ..." tail on the last board goes to column 9, and both
                    // boards are measured into pos[6]. Example: "1..4 + 25" gives boards1 "1",
                    // tail " + 25" and boards2 "4". A comma list is drawn as one string across
                    // columns 6 to 8, so each number slot needs half its width minus the "..".
                    if (ppindex > 0) {
                        String boards1 = lk.boards.substring(0, ppindex);

                        String boards2 = lk.boards.substring(ppindex + 2);
                        if (boards2.indexOf(" + ") > 0) {
                            int ppindex1h = boards2.indexOf(" + ");
                            pos[9] = Math.max(pos[9],
					g2.getFontMetrics().stringWidth(
						"" + boards2.substring(ppindex1h)));
                            boards2 = boards2.substring(0, ppindex1h);
                        }
                        pos[6] = Math.max(pos[6],
				g2.getFontMetrics().stringWidth("" + boards1));
                        pos[6] = Math.max(pos[6],
				g2.getFontMetrics().stringWidth("" + boards2));
                    } else if (lk.boards.indexOf(",") > 0)
                        pos[6] = Math.max(
				pos[6],
				(g2.getFontMetrics().stringWidth(lk.boards) - pos[7]) / 2);
                    else
                        pos[6] = Math.max(pos[6], g2.getFontMetrics()
				.stringWidth(lk.boards));
                    // The exchange column appears only for rounds with exactly one exchange table,
                    // and status[11] turns it off for all cards.
                    if (lk.austausch.size() == 1)
                        aust[nr] = true;
                    if (status.length > 11 && status[11])
                        aust[nr] = false;
                }
            }
        }
        // The last board gets the same width as the first, so both sit in equal slots on either
        // side of the "..".
        pos[8] = pos[6];

        int karte = 0;
        int resth = (int) height / 2 - (zeilen + 4) * hoch;
        int posy = 0;
        // rand is the x position of the card's header text, and abstand the gap between table
        // columns.
        int rand = 10;
        int abstand = 6;
        boolean austh = false;
        // If any card on the page shows an exchange column, every card is centred as if it had
        // one, which keeps the tables aligned.
        for (int i = 0; i < lkseite[pi].size(); i++) {
            int nrh = (Integer) lkseite[pi].elementAt(i);
            if (aust[nrh])
                austh = true;
        }
        for (int i = 0; i < lkseite[pi].size(); i++) {
            int nr = (Integer) lkseite[pi].elementAt(i);
            Vector v = (Vector) durch.laufkarten.elementAt(nr / 100);
            Vector vv = (Vector) v.elementAt(nr % 100);
            // Short headers are padded into a new five-element array with default labels; the
            // padded copy is not stored back into vv.
            Object pnrob[] = (Object[]) vv.elementAt(0);
            if (pnrob.length < 5) { // fehlende Kopfangaben ergänzen
                int l = pnrob.length;
                pnrob = new Object[5];
                pnrob[1] = "Tische";
                pnrob[2] = "Runden";
                pnrob[3] = "Movement";
                pnrob[4] = "";
                for (int k = 0; k < l; k++) {
                    pnrob[k] = ((Object[]) vv.elementAt(0))[k];
                }
            }
            // An estimate of the table width, used only to centre the table horizontally in the
            // card's half through randl.
            int breite = pos0 + pos[1] + pos[2] + pos[3] + pos[4] + pos[5]
			+ pos[6] * 2 + 6 * abstand + pos[7] + pos[8] + pos[9];
            if (austh)
                breite += pos[10] + abstand;
            int testnr = (Integer) pnrob[0];
            if (testnr == nr) {
                // karte is the card's position on the page; it picks the half, the row and the
                // barcode entry.
                karte = i;

                int randr = 20;
                int randl = 0;
                // With four per page, odd positions go to the right half. Example: width 559 and
                // breite 200 give a left randl of (279.5 - 200) / 2, about 39, and a right randl
                // of 39.75 + 279.5 + 18, about 337.
                if (karte % 2 == 1 && anzkjeseite == 4) {
                    rand = (int) (width / 2) + 28;
                    randl = (int) ((width / 2 - breite) / 2 + (width / 2) + 18);
                    randr = 38;
                } else {
                    rand = 10;
                    randl = (int) ((width / 2 - breite) / 2);
                    randr = 38;
                }
                String prstr = "";
                int zeile = 1;
                // maxzeilen counts the header rows this card prints: 5 fixed rows, then either a
                // logo block of 4 plus one for names or one row per printed header option, plus
                // the exchange header and the note lines of pnrob[4].
                int maxzeilen = 5;
                if (status[5]) { // Logo mit 2 Spalten
                    maxzeilen += 4;
                    if (status[4]) {
                        maxzeilen += 1;
                    }
                } else { // Logo nicht : 2 Spalten getrennt
                    if (status[0]) {
                        maxzeilen += 1;
                    }

                    if (status[1]) {
                        maxzeilen += 1;
                    }

                    if (status[2] || status[3]) {
                        maxzeilen += 2;
                    }

                    if (status[4]) {
                        maxzeilen += 1;
                    }
                }
                int zeileabstand = hoch;
                if (austh)
                    maxzeilen++;
                StringTokenizer tok;
                if (((String) pnrob[4]).length() > 0) {
                    maxzeilen++;
                    tok = new StringTokenizer((String) pnrob[4], "\n");
                    maxzeilen += tok.countTokens();
                }
                // Rounds are squeezed when the half page left after the header is shorter than
                // rounds + 2 lines at normal spacing. Example: height 805, maxzeilen 10 and hoch
                // 13 leave 402.5 - 143 = 259.5. With 25 entries, 27 * 13 = 351 is too tall, so
                // zeileabstand becomes 259 / (zeilen + 2), which is 9 when zeilen is 25.
                if (height / 2.0 - (maxzeilen + 1) * hoch < (vv.size() + 2)
				* hoch)
                    zeileabstand = (int) (height / 2 - (maxzeilen + 1) * hoch)
				/ (zeilen + 2);
                // hochhelp is the card's full height. Below it becomes the top padding that
                // centres the card in its half page, less 18 points.
                int hochhelp = ((maxzeilen - 1) * hoch + (zeilen + 1)
			* zeileabstand);
                // Top or bottom row: with four per page, positions 2 and 3 are the bottom row;
                // with two per page, position 1 is.
                if (anzkjeseite == 4) {
                    if (karte < 2)
                        posy = 0;
                    else
                        posy = (int) height / 2 + 18;
                } else {
                    if (karte < 1)
                        posy = 0;
                    else
                        posy = (int) height / 2 + 18;
                }
                hochhelp = ((int) (height / 2.0 - hochhelp - 18)) / 2;
                posy += hochhelp;
                // The barcode sits 20 points above the card's top, at its left margin; a null
                // entry from a failed barcode is skipped.
                if (status[10]) {
                    Image him = (Image) barcodevec[pi].elementAt(karte);
                    AffineTransform transform = AffineTransform
				    .getTranslateInstance(rand, posy - 20);
                    if (him != null)
                        g2.drawImage(him, transform, null);
                }
                g2.setFont(f);
                if (status[0]) { // Veranstalter
                    zeile++;
                    prstr = parent.turnier.veranstalter;
                    g2.drawString(prstr, rand, posy + zeile * hoch);
                }
                if (status[1]) { // Turniername
                    zeile++;
                    prstr = parent.turnier.name;
                    g2.drawString(prstr, rand, posy + zeile * hoch);
                }
                // The logo is right-aligned in the card's half. It is raised by 25 or 30 points
                // when the top padding leaves room and the last header line drawn would run under
                // it.
                if (status[5]) { // Logo
                    if (xmas) {
                        if (hochhelp > 25
				&& g2.getFontMetrics().stringWidth(prstr) > (width / 2
				- randr - 83))
                            g2.drawImage(logoicon.getImage(),
				    (int) (rand + width / 2 - randr - 93),
				    posy - 25, 83, 76, this);
                        else
                            g2.drawImage(logoicon.getImage(),
				    (int) (rand + width / 2 - randr - 93),
				    posy, 83, 76, this);
                    } else if (hochhelp > 25
				&& g2.getFontMetrics().stringWidth(prstr) > (width / 2
				- randr - 93))
                        g2.drawImage(logoicon.getImage(),
				(int) (rand + width / 2 - randr - 93),
				posy - 30, 93, 56, this);
                    else
                        g2.drawImage(logoicon.getImage(),
				(int) (rand + width / 2 - randr - 93),
				posy, 93, 56, this);
                    zeile++;
                }
                if (status[2]) { // Klassenbezeichnung
                    zeile++;
                    prstr = klasse.bezeichnung;
                    g2.drawString(prstr, rand, posy + zeile * hoch + hoch / 2);
                }
                // The run number is right-aligned on the class-name line, or on a line of its own
                // when the class name is off.
                if (status[3]) { // Durchgang
                    if (!status[2]) {
                        zeile++;
                    }
                    prstr = "Durchgang: " + parent.aktDurchgang;

                    g2.drawString(prstr, (int) (rand + width / 2 - randr - g2
				    .getFontMetrics().stringWidth(prstr)), posy
				    + zeile * hoch + hoch / 2);
                }
                if (status[2] || status[3]) {
                    zeile++;
                }
                // With a logo, each of options 0 to 3 that was not printed still advances one
                // line, so the rows reserved beside the logo are kept.
                if (status[5]) {
                    for (int ii = 0; ii < 4; ii++) {
                        if (!status[ii])
                            zeile++;
                    }
                }
                zeile++;
                // The movement line is built from header slots 3, 1 and 2, for example "Movement
                // Tische Runden" for a padded header.
                prstr = (String) pnrob[3] + " " + (String) pnrob[1] + " "
				+ (String) pnrob[2];
                g2.setFont(f3);
                g2.drawString(prstr, rand, posy + zeile * hoch - 3);

                zeile++;
                if (individual)
                    prstr = "Laufkarte für Startnummer: ";
                else
                    prstr = "Laufkarte für Paarnummer: ";
                g2.setFont(f);
                g2.drawString(prstr, rand, posy + zeile * hoch + hoch / 3);
                // The number follows the label in the large font, positioned by the label's width
                // in the body font.
                g2.setFont(fpnr);
                g2.drawString(" " + nr, rand + g2.getFontMetrics(f)
				.stringWidth(prstr),
				posy + zeile * hoch + hoch / 3);

                if (status[4]) { // Namen
                    zeile++;
                    NameListeNeu nl = (NameListeNeu) ((Vector) klasse.namen
					    .elementAt(nr / 100)).elementAt(nr % 100);
                    if (individual) {
                        prstr = nl.spielername[0];
                        if (!prstr.equals("")) {
                            g2.setFont(f2);
                            g2.drawString(prstr, rand, posy + zeile * hoch
					    + hoch / 3);
                        }
                    } else {
                        prstr = nl.spielername[0] + " - "
					+ nl.spielername[1];
                        // For couples, an "[E:...]" tag in the remarks replaces the name line, so
                        // "x [E:Name] y" prints "Ehepaar Name"; without a closing bracket, the
                        // rest of the remarks is used.
                        if (nl.ehepaar) {
                            int indh = nl.bemerkungen.indexOf("[E:");
                            if (indh >= 0) {
                                String hstrh = nl.bemerkungen
					    .substring(indh + 3);
                                indh = hstrh.indexOf("]");
                                prstr = "Ehepaar " + (indh >= 0 ? hstrh.substring(0, indh) : hstrh);
                            }
                        }
                        // " - " means both names are empty, and the line is then left blank.
                        if (!prstr.equals(" - ")) {
                            g2.setFont(f2);
                            g2.drawString(prstr, rand, posy + zeile * hoch
					    + hoch / 3);
                        }
                    }
                }

                g2.setFont(f2);
                // Notes from header slot 4 follow after a blank line, one line per
                // newline-separated part.
                if (((String) pnrob[4]).length() > 0)
                    zeile++;
                tok = new StringTokenizer((String) pnrob[4], "\n");
                while (tok.hasMoreTokens()) {
                    zeile++;
                    prstr = tok.nextToken();
                    g2.drawString(prstr, rand, posy + zeile * hoch + hoch / 3);
                }
                g2.setFont(f);
                zeile++;
                prstr = "Runde";
                // Column headers start at randl. Each column's x position is randl plus the widths
                // and gaps of the columns before it, and each header is centred over its column.
                g2.drawString(prstr, randl, posy + zeile * hoch + hoch * 2 / 3);
                prstr = "Tisch";
                g2.drawString(prstr, randl + pos0 + abstand
				+ (pos[1] / 2 - g2.getFontMetrics().stringWidth(prstr)
				/ 2), posy + zeile * hoch + hoch * 2 / 3);

                prstr = "Als";
                g2.drawString(prstr, randl + pos0 + pos[1] + 2 * abstand
				+ (pos[2] / 2 - g2.getFontMetrics().stringWidth(prstr)
				/ 2), posy + zeile * hoch + hoch * 2 / 3);

                if (individual) {
                    prstr = "Mit";
                    g2.drawString(
				    prstr,
				    randl
					    + pos0
					    + pos[1]
					    + pos[2]
					    + 3
					    * abstand
					    + (pos[3] / 2 - g2.getFontMetrics()
						    .stringWidth(prstr) / 2),
				    posy + zeile * hoch + hoch * 2 / 3);

                    prstr = "Gegen";
                    g2.drawString(prstr, randl + pos0 + pos[1] + pos[2]
					    + pos[3]
					    + 4 * abstand
					    + ((pos[4] + pos[5]) / 2 - g2
					    .getFontMetrics().stringWidth(
						    prstr) / 2), posy + zeile
					    * hoch + hoch * 2 / 3);
                } else {
                    prstr = "Gegen";
                    g2.drawString(prstr,
				    randl
					    + pos0
					    + pos[1]
					    + pos[2]
					    + 3
					    * abstand
					    + (pos[3] / 2 - g2.getFontMetrics()
						    .stringWidth(prstr) / 2),
				    posy + zeile * hoch + hoch * 2 / 3);
                }
                // Boards is centred over columns 6 to 9. Individual cards have six gaps before it,
                // pair cards four.
                prstr = "Boards";
                if (individual) {
                    g2.drawString(prstr, randl + pos0 + pos[1] + pos[2] + pos[3]
					    + pos[4]
					    + pos[5]
					    + 6
					    * abstand
					    + ((pos[6] + pos[7] + pos[8] + pos[9]) / 2 - g2
					    .getFontMetrics().stringWidth(
						    prstr) / 2), posy + zeile
					    * hoch + hoch * 2 / 3);
                    // The exchange header sits half a line above and half a line below the header
                    // line, in the small font, and takes one extra line.
                    if (aust[nr]) {
                        g2.setFont(f3);
                        g2.drawString("Austausch", randl + pos0 + pos[1]
						+ pos[2] + pos[3] + pos[4] + pos[5] + pos[6] + pos[7]
						+ pos[8] + pos[9] + 7 * abstand, posy + zeile * hoch
						+ hoch * 2 / 3 - hoch / 2);
                        g2.drawString("mit Tisch", randl + pos0 + pos[1]
						+ pos[2] + pos[3] + pos[4] + pos[5] + pos[6] + pos[7]
						+ pos[8] + pos[9] + 7 * abstand, posy + zeile * hoch
						+ hoch * 2 / 3 + hoch / 2);
                        zeile++;
                    }
                } else {

                    g2.drawString(prstr, randl + pos0 + pos[1] + pos[2] + pos[3]
					    + pos[4] + pos[5]
					    + 4
					    * abstand
					    + ((pos[6] + pos[7] + pos[8] + pos[9]) / 2 - g2
					    .getFontMetrics().stringWidth(
						    prstr) / 2), posy + zeile
					    * hoch + hoch * 2 / 3);
                    if (aust[nr]) {
                        g2.setFont(f3);
                        g2.drawString("Austausch", randl + pos0 + pos[1]
						+ pos[2] + pos[3] + pos[4] + pos[5] + pos[6] + pos[7]
						+ pos[8] + pos[9] + 5 * abstand, posy + zeile * hoch
						+ hoch * 2 / 3 - hoch / 2);
                        g2.drawString("mit Tisch", randl + pos0 + pos[1]
						+ pos[2] + pos[3] + pos[4] + pos[5] + pos[6] + pos[7]
						+ pos[8] + pos[9] + 5 * abstand, posy + zeile * hoch
						+ hoch * 2 / 3 + hoch / 2);
                        zeile++;
                    }
                }
                zeile += 2;
                posy += zeile * hoch;
                int tralt = 0;
                int start = 1;
                // start is the first round to print: slot 5 % 10 * 5 + 1. The constructor's values
                // 10, 20 and 30 all give round 1, and a resume value of 3 gives round 16.
                if (pnrob.length > 5) {
                    start = ((Integer) pnrob[5]).intValue() % 10 * 5 + 1;
                }
                int zeilengedruckt = 0;
                int first = 0;
                // zeilengedruckt counts the lines printed on this card; first marks that the
                // resume point has already been taken.
                for (int k = start; k < vv.size(); k++) {
                    Laufkarteanschrift lk = (Laufkarteanschrift) vv
					    .elementAt(k);
                    int ppindex = lk.boards.indexOf("..");
                    int ppindex2 = lk.boards.indexOf(",");
                    int ppindex3 = lk.boards.indexOf(" +");
                    String boards1 = "";
                    String boards2 = "";
                    String boards3 = "";
                    // This is the same board split as in measuring, with a " +" tail cut off into
                    // boards3.
                    if (ppindex > 0 || ppindex < 0 && ppindex2 < 0) {
                        if (ppindex > 0) {
                            boards1 = lk.boards.substring(0, ppindex);

                            boards2 = lk.boards.substring(ppindex + 2);
                            if (ppindex3 > 0) {
                                boards2 = lk.boards.substring(ppindex + 2,
								ppindex3);
                                boards3 = lk.boards.substring(ppindex3);
                            }
                        } else {
                            boards1 = lk.boards;

                        }
                    }
                    prstr = "" + k;
                    g2.setFont(f);
                    // In condensed mode, a session kept by neither filter prints one summary line
                    // for its five rounds, on the first of them, and its other rounds draw
                    // nothing. In this mode gegner2 is compared with the table-row numbers. Round
                    // k belongs to session (k + 4) / 5, so round 6 is in session 2 and its line
                    // reads "6 - 10".
                    if (status[6]
					&& !sessionnummern.contains((k + 4) / 5)
					&& !tischreihennummern.contains(lk.gegner2)) {
                        // Half a line is added before the summary when the previous session, or
                        // the previous round's table row, was printed in full.
                        if (k % 5 == 1) {
                            if (sessionnummern.contains((k + 4) / 5 - 1)
					|| tischreihennummern.contains(tralt)) // vorherige Session
                                // nicht gedruckt
                                posy += zeileabstand / 2;
                            prstr = k + " - " + (k + 4);
                            g2.drawString(prstr, randl
						    + (pos[0] + pos0 / 2 - g2.getFontMetrics()
							    .stringWidth(prstr)), posy);
                            prstr = lk.tischfarbe;
                            if (status[9]) {
                                // The table row is shown as a letter: 1 as A, 2 as B.
                                prstr += " (" + (char) (lk.gegner2 + 65 - 1)
					    + ")";
                            }
				g2.drawString(prstr, randl + pos0 + abstand
				       + (pos[1] - pos1b), posy);

                            prstr = lk.richtung;
                            g2.drawString(
					prstr,
					randl
					+ pos0
					+ pos[1]
					+ 2
					* abstand
					+ (pos[2] - g2.getFontMetrics()
						.stringWidth(prstr)), posy);

                            posy += zeileabstand;
                            // daneben : wichtig für den Druck, maximale Zeilenzahl
                            zeilengedruckt++;
                            // In the same way, half a line follows when the next session, or the
                            // table row five rounds ahead, will be printed in full.
                            int trnext = 0;
                            if (vv.size() > k + 5)
                                trnext = ((Laufkarteanschrift) vv
					    .elementAt(k + 5)).gegner2;
                            if (sessionnummern.contains((k + 4) / 5 + 1)
					|| tischreihennummern.contains(trnext))
                                posy += zeileabstand / 2;
                        }

                    } else if (status[6]
					&& zeilengedruckt + 5 - (k - 1) % 5 >= 16) {
                        // A round is skipped when the lines printed plus the rounds left in its
                        // five-round block reach 16. Example: with 11 lines printed, round 16
                        // starts a block, and 11 + 5 = 16, so it is skipped.
                        if (first == 0 && (durchlauf % 2 == 1)) {
                            // The print job asks for every page twice, so durchlauf is even on a
                            // page's first call and odd on its second, printing one. The resume
                            // point is stored there, after the card has drawn its rounds; the
                            // pair's next card reads pnrob[5] back through start.
                            pnrob[5] = new Integer(k / 5);
                        }
                        first = 1;
                    } else {// normale Zeile drucken
                        // A full round line: the round number right-aligned under Runde, then
                        // table, direction, opponents and boards.
                        g2.drawString(prstr,
					randl
						+ (pos[0] + pos0 / 2 - g2.getFontMetrics()
							.stringWidth(prstr)), posy);
                        // Table number 0 leaves the table column empty.
                        if (lk.tischnr != 0) {
                            prstr = lk.tischfarbe;
                            if (status[9]) {
                                prstr += " (" + (char) (lk.gegner2 + 65 - 1)
					    + ")";
                            }
                            // Every colour starts at the same offset, pos[1] - pos1b, and the
                            // number is right-aligned to end at pos1a. Without a colour, the
                            // number is right-aligned in the whole column, padded with trailing
                            // spaces.
                            g2.drawString(prstr, randl + pos0 + abstand
					    + (pos[1] - pos1b), posy);
                            if (prstr.isEmpty()) {
                                prstr = "" + Math.abs(lk.tischnr) + "   ";
                                g2.drawString(prstr, randl + pos0 + abstand
						+ (pos[1] - g2.getFontMetrics()
							.stringWidth(prstr)),
						posy);
                            } else {
                                prstr = "" + Math.abs(lk.tischnr) + " ";
                                g2.drawString(prstr, randl + pos0 + abstand
						+ (pos1a - g2.getFontMetrics()
							.stringWidth(prstr)),
						posy);
                            }
                        }
                        // A negative table number prints the direction and Stecken in place of
                        // opponents, with the absolute table number in the table column.
                        if (lk.tischnr < 0) {
                            prstr = lk.richtung;
                            g2.drawString(
					prstr,
					randl
					+ pos0
					+ pos[1]
					+ 2
					* abstand
					+ (pos[2] - g2.getFontMetrics()
						.stringWidth(prstr)), posy);

                            prstr = "Stecken";
                            g2.drawString(prstr, randl + pos0 + pos[1] + pos[2]
					    + 3 * abstand, posy);
                        } else if (individual) {
                            if (lk.gegner1 > 0 && lk.gegner2 > 0
					&& lk.partner > 0) {
                                prstr = lk.richtung;
                                g2.drawString(
					    prstr,
					    randl
						    + pos0
						    + pos[1]
						    + 2
						    * abstand
						    + (pos[2] - g2.getFontMetrics()
							    .stringWidth(prstr)), posy);

                                prstr = "" + lk.partner;
                                g2.drawString(
					    prstr,
					    randl
						    + pos0
						    + pos[1]
						    + pos[2]
						    + 2
						    * abstand
						    + (pos[3] - g2.getFontMetrics()
							    .stringWidth(prstr)), posy);

                                prstr = "" + lk.gegner1;
                                g2.drawString(
					    prstr,
					    randl
						    + pos0
						    + pos[1]
						    + pos[2]
						    + pos[3]
						    + 3
						    * abstand
						    + (pos[4] - g2.getFontMetrics()
							    .stringWidth(prstr)), posy);

                                prstr = " - ";
                                g2.drawString(prstr, randl + pos0 + pos[1] + pos[2]
						    + pos[3] + pos[4] + 3 * abstand, posy);
                                prstr = "" + lk.gegner2;
                                g2.drawString(prstr,
						randl
							+ pos0
							+ pos[1]
							+ pos[2]
							+ pos[3]
							+ pos[4]
							+ 3
							* abstand
							+ g2.getFontMetrics().stringWidth(
								" - ")
							+ (pos[5] - g2.getFontMetrics()
								.stringWidth(prstr)), posy);
                            } else {
                                prstr = "Bye-Runde";
                                g2.drawString(prstr, randl + pos0 + pos[1] + 2
						    * abstand, posy);
                            }
                        } else {
                            if (lk.gegner1 > 0) {
                                prstr = lk.richtung;
                                g2.drawString(
					    prstr,
					    randl
						    + pos0
						    + pos[1]
						    + 2
						    * abstand
						    + (pos[2] - g2.getFontMetrics()
							    .stringWidth(prstr)), posy);

                                prstr = "" + lk.gegner1;
                                g2.drawString(
					    prstr,
					    randl
						    + pos0
						    + pos[1]
						    + pos[2]
						    + 2
						    * abstand
						    + (pos[3] - g2.getFontMetrics()
							    .stringWidth(prstr)), posy);
                            } else {
                                prstr = "Bye-Runde";
                                g2.drawString(prstr, randl + pos0 + pos[1] + 2
						    * abstand, posy);
                            }
                        }
                        // The board columns mirror the measuring step: range parts in columns 6 to
                        // 9, or a single board in column 6. Individual rows start six gaps in,
                        // pair rows four.
                        if (ppindex > 0 || ppindex < 0 && ppindex2 < 0) {
                            prstr = boards1;
                            if (individual) {
                                g2.drawString(prstr,
					randl
						+ pos0
						+ pos[1]
						+ pos[2]
						+ pos[3]
						+ pos[4]
						+ pos[5]
						+ 6
						* abstand
						+ (pos[6] - g2.getFontMetrics()
							.stringWidth(prstr)), posy);

                                if (ppindex > 0) {
                                    g2.drawString(
						    "..",
						    randl
							    + pos0
							    + pos[1]
							    + pos[2]
							    + pos[3]
							    + pos[4]
							    + pos[5]
							    + pos[6]
							    + 6
							    * abstand, posy);

                                    prstr = boards2;
                                    g2.drawString(
						    prstr,
						    randl
							    + pos0
							    + pos[1]
							    + pos[2]
							    + pos[3]
							    + pos[4]
							    + pos[5]
							    + pos[6]
							    + pos[7]
							    + (pos[8] - g2.getFontMetrics()
								    .stringWidth(prstr))
							    + 6 * abstand, posy);
                                    if (ppindex3 > 0) {
                                        prstr = boards3;
                                        g2.drawString(
							prstr,
							randl
								+ pos0
								+ pos[1]
								+ pos[2]
								+ pos[3]
								+ pos[4]
								+ pos[5]
								+ pos[6]
								+ pos[7]
								+ pos[8]
								+ (pos[9] - g2.getFontMetrics()
									.stringWidth(
										prstr))
								+ 6
								* abstand, posy);
                                    }
                                }
                                // The exchange table number is right-aligned at three quarters of
                                // the exchange column.
                                if (lk.austausch.size() == 1 && aust[nr]) {
                                    prstr = "" + (Integer) lk.austausch
						    .elementAt(0);
                                    g2.drawString(prstr, randl
							    + pos0
							    + pos[1]
							    + pos[2]
							    + pos[3]
							    + pos[4]
							    + pos[5]
							    + pos[6]
							    + pos[7]
							    + pos[8]
							    + pos[9]
							    + 7
							    * abstand
							    + pos[10]
							    * 3
							    / 4
							    - g2.getFontMetrics().stringWidth(
								    prstr), posy);
                                }
                            } else {
                                prstr = boards1;
                                g2.drawString(prstr,
					randl
						+ pos0
						+ pos[1]
						+ pos[2]
						+ pos[3]
						+ pos[4]
						+ pos[5]
						+ 4
						* abstand
						+ (pos[6] - g2.getFontMetrics()
							.stringWidth(prstr)), posy);

                                if (ppindex > 0) {
                                    g2.drawString(
						    "..",
						    randl
							    + pos0
							    + pos[1]
							    + pos[2]
							    + pos[3]
							    + pos[4]
							    + pos[5]
							    + pos[6]
							    + 4
							    * abstand, posy);

                                    prstr = boards2;
                                    g2.drawString(
						    prstr,
						    randl
							    + pos0
							    + pos[1]
							    + pos[2]
							    + pos[3]
							    + pos[4]
							    + pos[5]
							    + pos[6]
							    + pos[7]
							    + (pos[8] - g2.getFontMetrics()
								    .stringWidth(prstr))
							    + 4 * abstand, posy);
                                    if (ppindex3 > 0) {
                                        prstr = boards3;
                                        g2.drawString(
							prstr,
							randl
								+ pos0
								+ pos[1]
								+ pos[2]
								+ pos[3]
								+ pos[4]
								+ pos[5]
								+ pos[6]
								+ pos[7]
								+ pos[8]
								+ (pos[9] - g2.getFontMetrics()
									.stringWidth(
										prstr))
								+ 4
								* abstand, posy);
                                    }
                                }
                                if (lk.austausch.size() == 1 && aust[nr]) {
                                    prstr = "" + (Integer) lk.austausch
						    .elementAt(0);
                                    g2.drawString(prstr, randl
							    + pos0
							    + pos[1]
							    + pos[2]
							    + pos[3]
							    + pos[6]
							    + pos[7]
							    + pos[8]
							    + pos[9]
							    + 5
							    * abstand
							    + pos[10]
							    * 3
							    / 4
							    - g2.getFontMetrics().stringWidth(
								    prstr), posy);
                                }
                            }
                        } else {
                            // A comma list starts at the board column and runs left-aligned across
                            // it.
                            if (ppindex2 > 0) {
                                prstr = lk.boards;
                                if (individual) {
                                    g2.drawString(prstr,
					    randl
						    + pos0
						    + pos[1]
						    + pos[2]
						    + pos[3]
						    + pos[4]
						    + pos[5]
						    + 6
						    * abstand, posy);
                                } else {
                                    g2.drawString(prstr,
					    randl
						    + pos0
						    + pos[1]
						    + pos[2]
						    + pos[3]
						    + pos[4]
						    + pos[5]
						    + 4
						    * abstand, posy);
                                }
                            }
                        }
                        posy += zeileabstand;
                        // daneben : wichtig für den Druck, maximale Zeilenzahl
                        zeilengedruckt++;
                    }
                    // Remembered for the half-line check of the next round.
                    tralt = lk.gegner2;
                }
                // A footer with the program version closes the card, half a line below the last
                // round.
                g2.setFont(f10);
                posy += zeileabstand / 2;
                g2.drawString(
				"Handlaufkarte Merlin V " + parent.mer.versiona
					+ "." + parent.mer.versionb, rand, posy);
                posy += zeileabstand / 2;
            }
        }
        // Any pi below anzseiten reports a page, even when none of its cards passed the number
        // check.
        return Printable.PAGE_EXISTS;
    }
}

// end of class LaufKartenAusgabe
