import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionListener;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Vector;
import javax.swing.JInternalFrame;

/**
 * Internal frame that renders the board diagrams and the statistics sheets through Printable; the
 * fields below hold the counts and layout values that print reads.
 */
class HandGenerator extends JInternalFrame implements Serializable, ActionListener, Printable, PropertyChangeListener {
        boolean team;

        /**
         * Theory values, 24 entries matching the handvert and farbvert rows, stored in tenths of a
         * percent and printed as "whole,tenth".
         */
        int[] theovert = {105, 216, 30, 155, 105, 129, 12, 32, 9, 56, 34, 47, 13, 7, 7, 1, 5, 19, 3, 4, 4, 1, 0, 6};

        int[] handvert = new int[24];
        int[] farbvert = new int[24];
        /**
         * Row 13-i holds the splits for i cards in the two combined hands; column 13 holds the row
         * total used as the percentage divisor.
         */
        int[][] restk = new int[14][14];

        /**
         * Five theory values for 0 to 4 hands with single or void, in tenths of a percent.
         */
        int[] siteo = {206, 334, 308, 129, 22};
        /**
         * pkt[seat][0] is the point total and pkt[seat][1..5] the counts of aces, kings, queens,
         * jacks and tens, with seats in the order Nord, Ost, Süd, West.
         */
        int[][] pkt = new int[4][6];

        int[] anzsingle = new int[5];

        /**
         * Order matters: the vulnerability formula in print indexes this array directly.
         */
        String[] gefahr = {"Keiner", "Nord/Süd", "Ost/West", "Alle"};
        /**
         * Indexed by (board - 1) % 4, so board 1 is dealt by Nord.
         */
        String[] teiler = {"Nord", "Ost", "Süd", "West"};

        Vector boards = new Vector();

        int kennung;
        boolean modus4;

        public int maxbd;
        int ret;
        int[] bn = new int[2];
        Object[] vertd;
        boolean demo = true;

        TurnierFenster turnierfenster;

        PaarDurchgangNeu5 pdhelp;
        TeamDurchgangNeu6 tdhelp;
        Merlin frame;

        int ti = 1;

        String hgversion = "2.0";

        /**
         * Grid layout: maxw columns times maxs rows gives 6 * 5 = 30 cells, which must stay equal
         * to maxbds or boards are dropped or cells left empty. bgw is the cell width, bab the row
         * height, bgh the width of one hand column, zab the line spacing. The right edge of the
         * grid is bgw * maxw + 18 = 822.
         */
        int maxbds = 30;
        float zab = 9;
        int bab = 109, oab = 40, ob = 8 * 4, bgw = 134, bgh = 44;
        int maxw = 6, maxs = 5;

        Font f7 = new Font("Arioso", Font.PLAIN, 8);
        Font f9 = new Font("Arial", Font.PLAIN, 7);
        Font fop;

        int anzd = 1;

        int y01 = 0;

        int modti = 0;
        int firstbnr = 0, showfirstbnr = 0;
        /**
         * Rows are the five contract levels listed in kontraktstr; column 0 is Nord/Süd and column
         * 1 is Ost/West.
         */
        int[][] anzstiche = new int[5][4];
        boolean boleandd;
        DoubleDummy dd;
        /**
         * Index 0 is notrump text; 1 to 4 are the suit symbols. col[k - 1] holds the colour for
         * symbol k.
         */
        String[] farbe1 = {"SA", "\u2660", "\u2665", "\u2666", "\u2663"};
        Color[] col;

        DecimalFormat pktformater = new DecimalFormat("#.00");


        boolean neumodus;
        boolean boardmodus;

        int bdshift = 0;
        String aktdatei;
        int startneu = 0;
        int prmod = 0;
        boolean movestatus;
        boolean ausgabemodus;
        int printseg;

        //boards für Ausgabe

        Vector<Integer>[] turboards;

/**
 * Printable entry point; pi is the zero-based page index. The printing system may render one page
 * more than once, so per-call state such as startneu, prmod and anzd must tolerate repeated calls
 * for the same pi.
 */
public int print(Graphics g, PageFormat pf, int pi) throws PrinterException {
        // Boards left for this page, capped at maxbds. Example with bn = {1, 40}: page 0 gives 30,
        // page 1 gives min(30, 10) = 10, page 2 gives -20. A negative value means the page lies
        // past the boards and is used below to size the previous page's grid.
        int anzbd = Math.min(maxbds, bn[1] - bn[0] + 1 - pi * maxbds);


        System.out.println("Drucke MAX " + anzbd + " Boards  ab " + startneu + " Shift: " + firstbnr + "+" + showfirstbnr + " BDSHIFT " + bdshift);

        // prmod flips sign on every call, so startneu below advances only on every second call.
        prmod *= -1;

        System.out.println("AUSMOD " + ausgabemodus);

        // In output mode the boards come from the segment list, so bn is rewritten to positions
        // 1..size of that list and anzbd is recomputed from it.
        if (ausgabemodus) {
                anzbd = turboards[printseg].size();
                bn[0] = 1;
                bn[1] = anzbd;

                anzbd = Math.min(maxbds, bn[1] - bn[0] + 1 - pi * maxbds);

                System.out.println("Drucke MAX " + anzbd + " Boards  ab " + startneu + " Shift: " + firstbnr + "+" + showfirstbnr + " BDSHIFT " + bdshift);


        }
        else if (!neumodus&&movestatus) {
                // Counts how many boards from startneu on have more than two entries. The check
                // size >= bnrhelp - firstbnr keeps index bnrhelp - 1 - firstbnr in range.
                int bnrhelp = startneu;
                if (turnierfenster.aktpaardurchgang != null&&turnierfenster.aktpaardurchgang.boards != null) {
                        Vector bd = null;
                        int anzbds = 0;
                        // bd is not reset inside the loop, so the loop ends on null only when the
                        // very first lookup fails; otherwise it stops at maxbds counted boards or
                        // after bn[1].
                        do {
                                System.out.println("Teste " + bnrhelp);
                                if (pdhelp != null&&pdhelp.boards != null&&pdhelp.boards.size() >= bnrhelp - firstbnr) {
                                        bd = (Vector) pdhelp.boards.elementAt(bnrhelp - 1 - firstbnr);
                                        Vector bda = (Vector) bd.elementAt(0);
                                        System.out.println("Board " + (bnrhelp - firstbnr) + " von " + pdhelp.boards.size() + " Size " + bd.size());
                                        if (bd != null&&bd.size() > 2&&bnrhelp <= bn[1]) {
                                                anzbds++;
                                                System.out.println("Addier " + bnrhelp);
                                        }
                                }
                                bnrhelp++;
                        }
                        while (bd != null&&anzbds < maxbds&&bnrhelp <= bn[1]);

                        anzbd = anzbds;
                }
                // Only on every second call, so a repeated rendering of the same page starts from
                // the same board.
                if (prmod < 0) startneu = bnrhelp;
                System.out.println("Drucke " + anzbd + " Boards  " + (bn[0] - (firstbnr + showfirstbnr) + pi * maxbds) + " bis " + bnrhelp);
        }
        int anzwaag = 0, anzsenk = 0, anzwaag2 = 0;

        // anzwaag is the number of grid rows and anzsenk the cells in the last row, maxw when that
        // row is full. Example with 14 boards: 3 rows, last row 2. With 12 boards: 2 rows, last
        // row 6.
        if (anzbd >= 0) {
                anzwaag = (int) Math.ceil((double) anzbd / maxw);
                anzsenk = anzbd % maxw;
                if (anzsenk == 0) anzsenk = maxw;
        } else {
                // Past the boards anzbd + maxbds is the count on the previous page. Example: -20 +
                // 30 = 10 boards gives ceil(10 / 6) = 2 rows.
                anzwaag2 = (int) Math.ceil((double) (anzbd + maxbds) / maxw);

        }

        System.out.println(anzwaag + " : " + anzsenk);

        int y00;

        // y00 is the top of the statistics block on this page and y01 the matching value for the
        // previous page.
        y00 = 8 * 4;
        y01 = 8 * 4;

        if (ti == 1) {
                y00 = 2 * 2 + 1;
                y01 = 2 * 2 + 1;
        }

        // With boards on the page, the statistics start below the grid. Example: 2 rows give 2 *
        // 109 + 32 = 250.
        if (ret == 3 && anzwaag > 0) {
                y00 = (anzwaag) * bab + 8 * 4;
                y01 = (anzwaag2) * bab + 8 * 4;
        }

        double height = pf.getImageableHeight();

        // ret 2 prints a single page. ret 1 prints only while boards remain. ret 3 adds one extra
        // page only when the statistics block would not fit below the previous page's grid: 313
        // extra for ti 1 and 483 for ti 0 on top of rows * bab + 32 + 102.
        if (pi >= 1&&ret == 2) return Printable.NO_SUCH_PAGE;
        else if (ret == 1&&anzbd <= 0) return Printable.NO_SUCH_PAGE;
        else if (ret == 3&&anzbd < 0&&(anzwaag2 < 0||ti == 1&&(anzwaag2) * bab + 8 * 4 + 102 + 313 < height||ti == 0&&(anzwaag2) * bab + 8 * 4 + 102 + 483 < height)) return Printable.NO_SUCH_PAGE;

        // Flips only for pages that are drawn; modti is set near the end only while anzd is 1.
        anzd *= -1;

        Graphics2D g2 = (Graphics2D) g;

        float dickeHorizontal = 0.5f;
        g2.setStroke(new BasicStroke(dickeHorizontal));

        Font f = new Font("Arial", Font.PLAIN, 4 * 4);
        Font f8 = new Font("Arial", Font.PLAIN, 1 * 7);
        Font f2 = new Font("Arial", Font.PLAIN, 1 * 10);
        Font f3 = new Font("Arioso", Font.PLAIN, 1 * 9);
        Font f4 = new Font("Arioso", Font.PLAIN, 1 * 8);
        Font f5 = new Font("Arial", Font.BOLD, 12 * 4);
        Font f6 = new Font("Lee4", Font.PLAIN, 1 * 8);
        Font f7b = new Font("Arioso", Font.PLAIN, 1 * 8);
        Font f10 = new Font("Arial", Font.PLAIN, 1 * 7);

        // fop starts each call at the f9 size because the pre-pass below only ever shrinks it.
        fop = f9.deriveFont(f9.getSize2D());

        double width = pf.getImageableWidth();

        int iax = (int) pf.getImageableX();
        int iay = (int) pf.getImageableY();

        g2.setColor(Color.black);

        double hhh = 0;
        int hh = 0;

        g2.translate(hhh, hhh);
        // Wasserzeichen "MERLIN" / "DEMO" schräg über die Seite
        if (demo) {
                // Rotation by 315 degrees, which is -45. With y pointing down, the text rises from
                // left to right.
                double ein1 = Math.cos(Math.toRadians(360 - 45));
                double ein2 = Math.sin(Math.toRadians(360 - 45));

                AffineTransform transform = new AffineTransform
                        (ein1, ein2, -ein2,
                                ein1, 0, 0);

                FontRenderContext frc
                        = new FontRenderContext(null, true, true);

                TextLayout tl = new TextLayout("MERLIN", f5, frc);
                Shape outline;
                outline = tl.getOutline(transform);
                Rectangle r2=outline.getBounds();
                // The four translations in this block sum to zero (x: w/2 - r2w/2 + r2w/2 - w/2 +
                // w/2 - r3w/3 + r3w/3 - w/2, y: r2h + 30 + r3h - 30 - (r2h + r3h)). Changing one
                // offset needs the matching change in the undoing translation, or all later
                // drawing shifts.
                g2.translate(width / 2 - r2.width / 2, r2.height + 30);

                g2.setColor(new Color(192, 192, 192));

                g2.fill(outline);
                g2.draw(outline);

                g2.translate(r2.width/2 - width / 2, 0);

                tl = new TextLayout("DEMO", f5, frc);
                outline = tl.getOutline(transform);
                Rectangle r3=outline.getBounds();
                g2.translate(width / 2 - r3.width / 3, r3.height - 30);

                g2.fill(outline);
                g2.draw(outline);
                g2.translate(r3.width/3 - width / 2, -(r2.height + r3.height));
        }
        g2.setFont(f);
        // vertd[0] is the title, vertd[1] an optional suffix, vertd[2] an optional addition and
        // vertd[3] the round, where "0" suppresses the round label.
        String str = (String) vertd[0];


        String str1 = " ";
        String str1p = " ";
        if (!((String) vertd[2]).equals("")) {
                str1 = " " + (String) vertd[2];
        }
        if (!((String) vertd[3]).equals("0")) {
                // In output mode the segment number is appended, so round "3" with printseg 0
                // prints "Durchgang: 3.1".
                if (ausgabemodus) str1p = " Durchgang: " + ((String) vertd[3]).trim()+"."+(printseg+1);
                else str1p = " Durchgang: " + ((String) vertd[3]).trim();
        }

        String str2 = " ";
        if (!((String) vertd[1]).equals("")) {
                str2 = " " + (String) vertd[1] + " ";
        }

        // The label is shortened only when the header overflows the grid width of 822 both with
        // and without str2.
        if (g2.getFontMetrics(f).stringWidth(str + str1 + str1p + str2) >= bgw * maxw + 6 * 3 && g2.getFontMetrics(f).stringWidth(str + str1 + str1p) >= bgw * maxw + 6 * 3 && !((String) vertd[3]).equals("0"))
                str1p = " Dg.: " + ((String) vertd[3]).trim();

        // str2 is appended only when the whole header fits; otherwise it is dropped.
        if (g2.getFontMetrics(f).stringWidth(str + str1 + str1p + str2) < bgw * maxw + 6 * 3) str += str2;

        if (ti == 1) {
                g2.drawString(str, 20, 3 * 8 + 2);
        // Right-aligned to the grid's right edge of bgw * maxw + 18.
        g2.drawString(str1 + str1p, bgw * maxw + 6 * 3 - g2.getFontMetrics(f).stringWidth(str1 + str1p) , 3 * 8 + 2);
        } else {
                g2.drawString(str, 20, 8 * 4);
        g2.drawString(str1 + str1p, bgw * maxw + 6 * 3 - g2.getFontMetrics().stringWidth(str1 + str1p), 8 * 4);
        }

        g2.setFont(f7b);
        str = "Merlin - Handgenerator Version " + hgversion;
        str = str + "  - Verteilungen Datei: " + aktdatei;

        if (anzbd != 30)
                g2.drawString(str, 20.0f, (float) (height - 15));
        else
                g2.drawString(str, 20.0f, (float) (height - 12));

        // Hand text starts this far right of the suit symbol; it is one less than the heart
        // symbol's width in f9.
        int abp = g2.getFontMetrics(f9).stringWidth(farbe1[2]) - 1;
        // Pre-pass over all boards before any cell is drawn. It shrinks fop until the widest
        // optimal-contract line fits a hand column, so every cell later uses the same size. It
        // must run before the grid loop, which reads fop.
        if (kennung != 0&&modus4) {
                for (int i = bn[0]; i <= bn[1]; i++) {

                        int bnrh=i;
                        int bndnrh=i;

                        System.out.println("DR: Boardnr. " + bnrh);

                        if (ausgabemodus) {
                                // Maps a list position to the stored board number; a position past
                                // the list keeps i.
                                if (i <= turboards[printseg].size()) bnrh=turboards[printseg].elementAt(i-1);
                                System.out.println("DR: Boardpos. " + bnrh+"-"+firstbnr);
                                Vector bd = (Vector) pdhelp.boards.elementAt(bnrh - 1 - firstbnr);
                                Vector bda = (Vector) bd.elementAt(0);
                                Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0);
                                       if (!boardmodus) bnrh=an0.nord;
                                       bndnrh=an0.nord;
                                        if (team&&((Integer) tdhelp.dummy.elementAt(2)).intValue() == 1) bnrh=i-firstbnr;
                               System.out.println("DR: Boardpos. " + bnrh+" BDNR. "+an0.nord);
                        }      else
                          if (!neumodus&&movestatus) {
                                        System.out.print("Board " + (i + 1)+"first"+firstbnr);
                                        if (pdhelp != null&&pdhelp.boards != null&&pdhelp.boards.size() >= i - firstbnr) {
                                                Vector bd = (Vector) pdhelp.boards.elementAt(i - 1 - firstbnr);
                                                bnrh=i-1-firstbnr;
                                                Vector bda = (Vector) bd.elementAt(0);
                                                Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0);
                                                if (!boardmodus) bnrh=an0.nord;
                                                bndnrh=an0.nord;

                                                        if (team&&((Integer) tdhelp.dummy.elementAt(2)).intValue() == 1) bnrh=i-firstbnr;

                                        }
                                        System.out.println(" Boardnr. " + bnrh);

                                }
                        // Only boards with an entry at index bnrh - 1 in the stiche list get an
                        // optimal contract.
                        if (dd.stiche.size() > bnrh -1) {

                                System.out.println("Board " + (i) + " Stiche an Position " + (bnrh -1));
                                int[] anzst = (int[]) dd.stiche.elementAt(bnrh -1);
                                int[] helpi = dd.getopt(anzst,bndnrh);

                                // helpi[0] selects the seat N, S, O, W. anzst holds five strain
                                // values per seat in the order N, S, O, W, so +5 is the partner of
                                // N and +15 the partner of O. The partner is added when both take
                                // the same number of tricks.
                                if (helpi[0] == 0) {
                                        str = "N";
                                        if (anzst[helpi[2]] == anzst[helpi[2] + 5]) str = str + "/S";
                                }
                                if (helpi[0] == 1) str = "S";
                                if (helpi[0] == 2) {
                                        str = "O";
                                        if (anzst[helpi[2] + 10] == anzst[helpi[2] + 15]) str = str + "/W";
                                }
                                if (helpi[0] == 3) str = "W";
                                str = str + ": " + helpi[1] + " ";
                                String optstr=str,optstr2=farbe1[helpi[2]];
                                if (helpi[2] == 0) {
                                        optstr=optstr+optstr2;
                                        optstr2="";
                                }

                                // helpi[3] below zero prints " X" followed by the number, above
                                // zero "+n", and zero "=". Example: -2 gives " X -2".
                                if (helpi[3] < 0) optstr += " X";
                                if (helpi[3] > 0) optstr += " +" + helpi[3];
                                if (helpi[3] == 0) optstr += " =";
                                if (helpi[3] < 0) optstr += " " + helpi[3];


                                // Schrift für den optimalen Kontrakt so weit verkleinern, bis er ins Feld passt
                                float fsize = fop.getSize2D();
                                // The suit symbol is measured one point larger, matching how it is
                                // drawn in the cell. For notrump optstr2 is empty, so only the
                                // text counts.
                                Font f10b=fop.deriveFont(fsize+1);

                                int lt=g2.getFontMetrics(fop).stringWidth(optstr)+g2.getFontMetrics(f10b).stringWidth(optstr2);

                                // Shrinks in steps of 0.5 until the line is narrower than bgh -
                                // abp - 2. fop is kept across boards, so its size never grows back
                                // within a call.
                                if (lt >= bgh - abp - 2) do {
                                        fsize -= 0.5f;
                                        fop = f9.deriveFont(fsize);
                                        f10b = f9.deriveFont(fsize+1);
                                        lt=g2.getFontMetrics(fop).stringWidth(optstr)+g2.getFontMetrics(f10b).stringWidth(optstr2);
                                } while (lt >= bgh - abp - 2);

                        }
                }
        }

        // Bit 1 of ret is set for ret 1 and ret 3, which print the board grid; ret 2 prints
        // statistics only.
        if ((ret & 1) == 1) {


                if (anzwaag > 0) {

                        // Full-width top lines are drawn for every row, but the bottom line spans
                        // only the anzsenk cells of the last row. With one row, the top line is
                        // shortened as well.
                        if (anzwaag > 1) {
                                for (int j = 0; j < anzwaag; j++)
                                        g2.drawLine(6 * 3, ob + j * bab, bgw * maxw + 6 * 3, ob + bab * j);
                        } else
                                g2.drawLine(6 * 3, ob, +bgw * anzsenk + 6 * 3, ob);

                        g2.drawLine(6 * 3, ob + (anzwaag) * bab, +bgw * anzsenk + 6 * 3, ob + (anzwaag) * bab);

                        // Full vertical lines are drawn down to the start of the last row; the
                        // last row gets only anzsenk + 1 lines. Example with 14 boards: 7 lines
                        // over rows 1 and 2, then 3 lines in row 3.
                        for (int i = 0; i <= maxw; i++) {
                                g2.drawLine(bgw * i + 6 * 3, ob, bgw * i + 6 * 3, ob + bab * (anzwaag - 1));
                        }
                        for (int i = 0; i <= anzsenk; i++)
                                g2.drawLine(bgw * i + 6 * 3, ob + bab * (anzwaag - 1), bgw * i + 6 * 3, ob + bab * (anzwaag));
                }

                if (ret == 3&&anzwaag > 0) {
                        y00 = (anzwaag) * bab + 8 * 4;
                        y01 = (anzwaag2) * bab + 8 * 4;
                }


                // bnr starts one before this page's first board and is incremented per cell.
                // Example: bn[0] = 1, pi = 1 and maxbds 30 start at 30, so the first cell shows
                // board 31.
                int bnr = bn[0] + pi * maxbds - 1;
                for (int j = 0; j < maxs; j++) {
                        for (int i = 0; i < maxw; i++) {
                                bnr++;

                                int bnrh=bnr;

                                if (ausgabemodus) {
                                if (bnr-1 < turboards[printseg].size()) bnrh=turboards[printseg].elementAt(bnr-1);
                        } else if (!neumodus&&movestatus) {
                            // Boards mit weniger als zwei Einträgen überspringen
                            Vector bd=null;
        // Boards with fewer than two entries are skipped by advancing bnr, so later cells on the
        // page shift forward. The lookup reads aktpaardurchgang.boards while the range check uses
        // pdhelp.boards, so both lists must have the same length.
        do {
            if (pdhelp!=null&&pdhelp.boards!=null&&pdhelp.boards.size()>=bnr-firstbnr) {
                bd = (Vector) turnierfenster.aktpaardurchgang.boards.elementAt(bnr - 1-firstbnr);
                Vector bda=(Vector)bd.elementAt(0);
                Boardzettelanschrift an0=(Boardzettelanschrift)bda.elementAt(0);
                if (boardmodus) bnrh=bnr-firstbnr;
                else bnrh=an0.nord;
                } else bd=null;
            if (bd!=null&&bd.size()<2||bd==null) bnr++;
        } while (bd!=null&&bd.size()<2);
                        }

                                System.out.println("Drucke BD:"+bnr+" POS "+bnrh+" - "+(firstbnr+1));
                                // Cells past bn[1] stay empty. The cell bound matters only if
                                // maxbds is below maxw * maxs.
                                if (bnr <= bn[1]&&j * maxw + i < maxbds) {
                                        // board holds 16 hand strings at index seat * 4 + suit.
                                        // Seats go north, east, south, west and suits spade,
                                        // heart, diamond, club. Example: index 9 is south hearts.
                                        // The indices drawn below follow this order.
                                        Vector board = (Vector) boards.elementAt(bnrh-1);

                                        g2.setFont(f9);

                                        // One symbol per hand: north at the top, west left and
                                        // east right four lines down, south eight lines down. Each
                                        // hand uses four lines, zab apart.
                                        String pstr = farbe1[1];

                                        // Colour only when farbesymbole2 is set; col[0] to col[3]
                                        // follow the suit order.
                                        if (frame.dein.farbesymbole2) g2.setColor(col[0]);

                                        g2.drawString(pstr, (float) (bgw * i + 3 * 7 + bgh), (float) (oab + bab * j));
                                        g2.drawString(pstr, bgw * i + 3 * 7, oab + bab * j + zab * 4);
                                        g2.drawString(pstr, bgw * i + 3 * 7 + bgh * 2, oab + bab * j + zab * 4);
                                        g2.drawString(pstr, bgw * i + 3 * 7 + bgh, oab + bab * j + zab * 8);

                                        g2.setColor(Color.black);

                                      {
                                                g2.setFont(f7);
                                                str = "Boardnr.";
                                                g2.drawString(str, 20 + bgw * i + bgh + abp, oab + bab * j + zab * 5);

                                                // The number shown is taken from the stored board
                                                // address when one exists; otherwise it is the grid
                                                // position.
                                                int bnrnrh = bnrh;
                                                if (!ausgabemodus&&pdhelp != null&&pdhelp.boards != null&&pdhelp.boards.size() >= bnrh - firstbnr) {
                                                        Vector bd = (Vector) turnierfenster.aktpaardurchgang.boards.elementAt(bnrh - 1 - firstbnr);
                                                        Vector bda = (Vector) bd.elementAt(0);
                                                        Boardzettelanschrift an0 = (Boardzettelanschrift) bda.elementAt(0);
                                                        bnrnrh = an0.nord;
                                                }
                                                str = "" + bnrnrh;
                                                g2.drawString(str, 20 + bgw * i + bgh + abp + (g2.getFontMetrics().stringWidth("Boardnr.") - g2.getFontMetrics().stringWidth(str)) / 2, oab + bab * j + zab * 6);

                                                str = "Teiler";
                                                g2.drawString(str, 20 + bgw * i + 7, oab + bab * j + zab);
                                                // (bnrnrh - 1) % 4 is negative below 1, so board
                                                // numbers must start at 1. Example: board 5 is dealt
                                                // by Nord, board 6 by Ost.
                                                str = teiler[(bnrnrh - 1) % 4];
                                                g2.drawString(str, 20 + bgw * i + 7, oab + bab * j + zab * 2);

                                                str = "Gefahr";
                                                g2.drawString(str, 20 + bgw * i + 7, oab + bab * j + zab * 9);
                                                // The vulnerability shifts by one extra step every
                                                // four boards, giving a 16-board cycle. Board 1 is
                                                // Keiner and 4 is Alle. Board 5: (4 + 1) % 4 = 1,
                                                // Nord/Süd. Board 8: (7 + 1) % 4 = 0, Keiner.
                                                str = gefahr[(bnrnrh - 1 + (bnrnrh - 1) / 4) % 4];
                                                g2.drawString(str, 20 + bgw * i + 7, oab + bab * j + zab * 10);

                                        }

                                        g2.setFont(f9);

                                        // An empty suit prints as " -". The leading space keeps a
                                        // gap after the symbol.
                                        if (((String) board.elementAt(0)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(0);

                                        // Measured in f9, which is the current font here. If too
                                        // wide, f10 shrinks from the f9 size in steps of 0.5 until
                                        // it fits bgh - abp - 2. The font is reset to f9 before
                                        // each following hand.
                                        int lt=g2.getFontMetrics().stringWidth(str);

                                   if (lt >= bgh - abp - 2) {
                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5f;
                                                f10 = f9.deriveFont(fsize);
                                                lt=g2.getFontMetrics(f10).stringWidth(str);
                                        } while (lt >= bgh - abp - 2);

                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, (bgw * i + 3 * 7 + bgh + abp), oab + bab * j);

                                        g2.setFont(f9);

                                        if (((String) board.elementAt(12)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(12);

                                        lt = g2.getFontMetrics().stringWidth(str);
                                        if (lt >= bgh - abp - 2) {

                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5f;
                                f10 = f9.deriveFont(fsize);
                                lt=g2.getFontMetrics(f10).stringWidth(str);

                                        } while (lt >= bgh - abp - 2);

                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, (bgw * i + 3 * 7 + abp), oab + bab * j + zab * 4);

                                        g2.setFont(f9);

                                        if (((String) board.elementAt(4)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(4);

                                        lt = g2.getFontMetrics().stringWidth(str);
                                        if (lt >= bgh - abp - 2) {

                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5f;
                                f10 = f9.deriveFont(fsize);
                                lt=g2.getFontMetrics(f10).stringWidth(str);

                                        } while (lt >= bgh - abp - 2);

                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, (bgw * i + 3 * 7 + bgh * 2 + abp), oab + bab * j + zab * 4);

                                        g2.setFont(f9);

                                        if (((String) board.elementAt(8)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(8);

                                        lt = g2.getFontMetrics().stringWidth(str);
                                        if (lt >= bgh - abp - 2) {
                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5f;
                                                f10 = f9.deriveFont(fsize);
                                                lt=g2.getFontMetrics(f10).stringWidth(str);

                                        } while (lt >= bgh - abp - 2);

                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, (bgw * i + 3 * 7 + bgh + abp), oab + bab * j + zab * 8);

                                        g2.setFont(f9);


                                        pstr = farbe1[2];

                                        if (frame.dein.farbesymbole2) g2.setColor(col[1]);

                                        g2.drawString(pstr, bgw * i + 3 * 7 + bgh, oab + bab * j + zab);
                                        g2.drawString(pstr, bgw * i + 3 * 7, oab + bab * j + 5 * zab);
                                        g2.drawString(pstr, bgw * i + 3 * 7 + bgh * 2, oab + bab * j + 5 * zab);
                                        g2.drawString(pstr, bgw * i + 3 * 7 + bgh, oab + bab * j + zab * 9);

                                        g2.setFont(f9);
                                        g2.setColor(Color.black);

                                        if (((String) board.elementAt(1)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(1);

                                        lt = g2.getFontMetrics().stringWidth(str);
                                        if (lt >= bgh - abp - 2) {

                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5f;
                                f10 = f9.deriveFont(fsize);
                                lt=g2.getFontMetrics(f10).stringWidth(str);

                               } while (lt >= bgh - abp - 2);

                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, (bgw * i + 3 * 7 + bgh + abp), oab + bab * j + zab);

                                        g2.setFont(f9);

                                        if (((String) board.elementAt(13)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(13);

                                        lt = g2.getFontMetrics().stringWidth(str);
                                        if (lt >= bgh - abp - 2) {

                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5f;
                                f10 = f9.deriveFont(fsize);
                                lt=g2.getFontMetrics(f10).stringWidth(str);

                               } while (lt >= bgh - abp - 2);

                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, (bgw * i + 3 * 7 + abp), oab + bab * j + zab * 5);

                                        g2.setFont(f9);

                                        if (((String) board.elementAt(5)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(5);

                                        lt = g2.getFontMetrics().stringWidth(str);
                                        if (lt >= bgh - abp - 2) {
                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5f;
                                f10 = f9.deriveFont(fsize);
                                lt=g2.getFontMetrics(f10).stringWidth(str);

                                        } while (lt >= bgh - abp - 2);

                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, (bgw * i + 3 * 7 + bgh * 2 + abp), oab + bab * j + zab * 5);

                                        g2.setFont(f9);

                                        if (((String) board.elementAt(9)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(9);

                                        lt = g2.getFontMetrics().stringWidth(str);
                                        if (lt >= bgh - abp - 2) {
                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5f;
                                f10 = f9.deriveFont(fsize);
                                lt=g2.getFontMetrics(f10).stringWidth(str);

                                        } while (lt >= bgh - abp - 2);

                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, (bgw * i + 3 * 7 + bgh + abp), oab + bab * j + zab * 9);

                                        g2.setFont(f9);


                                        pstr = farbe1[3];

                                        if (frame.dein.farbesymbole2) g2.setColor(col[2]);

                                        g2.drawString(pstr, bgw * i + 3 * 7 + bgh, oab + bab * j + zab * 2);
                                        g2.drawString(pstr, bgw * i + 3 * 7, oab + 6 * zab + bab * j);
                                        g2.drawString(pstr, bgw * i + 3 * 7 + bgh * 2, oab + 6 * zab + bab * j);
                                        g2.drawString(pstr, bgw * i + 3 * 7 + bgh, oab + bab * j + zab * 10);

                                        g2.setFont(f9);
                                        g2.setColor(Color.black);

                                        if (((String) board.elementAt(2)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(2);

                                        lt = g2.getFontMetrics().stringWidth(str);
                                        if (lt >= bgh - abp - 2) {
                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5;
                                f10 = f9.deriveFont(fsize);
                                lt=g2.getFontMetrics(f10).stringWidth(str);

                                        } while (lt >= bgh - abp - 2);

                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, (bgw * i + 3 * 7 + abp + bgh), oab + bab * j + zab * 2);

                                        g2.setFont(f9);

                                        if (((String) board.elementAt(14)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(14);

                                        lt = g2.getFontMetrics().stringWidth(str);
                                        if (lt >= bgh - abp - 2) {

                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5f;
                                f10 = f9.deriveFont(fsize);
                                lt=g2.getFontMetrics(f10).stringWidth(str);

                                        } while (lt >= bgh - abp - 2);

                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, (bgw * i + 3 * 7 + abp), oab + bab * j + zab * 6);

                                        g2.setFont(f9);

                                        if (((String) board.elementAt(6)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(6);

                                        lt = g2.getFontMetrics().stringWidth(str);
                                        if (lt >= bgh - abp - 2) {

                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5f;
                                f10 = f9.deriveFont(fsize);
                                lt=g2.getFontMetrics(f10).stringWidth(str);

                                        } while (lt >= bgh - abp - 2);

                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, (bgw * i + 3 * 7 + 2 * bgh + abp), oab + bab * j + zab * 6);

                                        g2.setFont(f9);

                                        if (((String) board.elementAt(10)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(10);

                                        lt = g2.getFontMetrics().stringWidth(str);
                                        if (lt >= bgh - abp - 2) {
                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5f;
                                                f10 = f9.deriveFont(fsize);
                                                lt=g2.getFontMetrics(f10).stringWidth(str);

                                        } while (lt >= bgh - abp - 2);

                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, bgw * i + 3 * 7 + bgh + abp, oab + bab * j + zab * 10);

                                        g2.setFont(f9);

                                        pstr = farbe1[4];

                                        if (frame.dein.farbesymbole2) g2.setColor(col[3]);

                                        g2.drawString(pstr, bgw * i + 3 * 7 + bgh, oab + bab * j + zab * 3);
                                        g2.drawString(pstr, bgw * i + 3 * 7, oab + 7 * zab + bab * j);
                                        g2.drawString(pstr, bgw * i + 3 * 7 + bgh * 2, oab + 7 * zab + bab * j);
                                        g2.drawString(pstr, bgw * i + 3 * 7 + bgh, oab + bab * j + zab * 11);

                                        g2.setColor(Color.black);
                                        g2.setFont(f9);

                                        if (((String) board.elementAt(15)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(15);

                                        lt = g2.getFontMetrics().stringWidth(str);
                                        if (lt >= bgh - abp - 2) {

                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5;
                                f10 = f9.deriveFont(fsize);
                                lt=g2.getFontMetrics(f10).stringWidth(str);

                               } while (lt >= bgh - abp - 2);

                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, bgw * i + 3 * 7 + abp, oab + bab * j + zab * 7);

                                        g2.setFont(f9);

                                        if (((String) board.elementAt(3)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(3);

                                        lt = g2.getFontMetrics().stringWidth(str);
                                        if (lt >= bgh - abp - 2) {

                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5f;
                                f10 = f9.deriveFont(fsize);
                                lt=g2.getFontMetrics(f10).stringWidth(str);

                                        } while (lt >= bgh - abp - 2);

                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, bgw * i + 3 * 7 + bgh + abp, oab + bab * j + zab * 3);

                                        g2.setFont(f9);

                                        if (((String) board.elementAt(7)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(7);

                                        lt = g2.getFontMetrics().stringWidth(str);
                                        if (lt >= bgh - abp - 2) {
                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5f;
                                f10 = f9.deriveFont(fsize);
                                lt=g2.getFontMetrics(f10).stringWidth(str);

                                        } while (lt >= bgh - abp - 2);
                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, bgw * i + 3 * 7 + 2 * bgh + abp, oab + bab * j + zab * 7);

                                        g2.setFont(f9);

                                        if (((String) board.elementAt(11)).equals("")) str = " -";
                                        else str = " " + (String) board.elementAt(11);

                                        lt = g2.getFontMetrics().stringWidth(str);
                                        if (lt >= bgh - abp - 2) {
                                        float fsize = f9.getSize2D();
                                        do {
                                                fsize -= 0.5f;
                                f10 = f9.deriveFont(fsize);
                                lt=g2.getFontMetrics(f10).stringWidth(str);

                                        } while (lt >= bgh - abp - 2);
                                        g2.setFont(f10);

                                }

                                        g2.drawString(str, bgw * i + 3 * 7 + bgh + abp, oab + bab * j + zab * 11);

                                        // The optimal contract goes in the lower right of the
                                        // cell, below the east hand, and only when the pre-pass
                                        // above also ran.
                                        if (kennung != 0&&modus4) {

                                                if (dd.stiche.size() > bnrh - 1) {

                                                        str = "opt. Kontrakt:";
                                                        float fsize = f9.getSize2D();

                               lt=g2.getFontMetrics(f9).stringWidth(str);

                                        f10=f9.deriveFont(fsize);
                                   if (lt >= bgh - abp - 2) {
                                        do {
                                                fsize -= 0.5f;
                                f10=f9.deriveFont(fsize);
                                lt=g2.getFontMetrics(f10).stringWidth(str);

                                        } while (lt >= bgh - abp - 2);

                                }
                                   g2.setFont(f10);

                               g2.drawString(str, bgw * i + 3 * 7 + bgh*2 + abp, oab + bab * j + zab * 10);

                                                        int[] anzst = (int[]) dd.stiche.elementAt(bnrh -1);
                                                        int[] helpi = dd.getopt(anzst,bnrh);


                                                        if (helpi[0] == 0) {
                                                                str = "N";
                                                                if (anzst[helpi[2]] == anzst[helpi[2] + 5]) str = str + "/S";
                                                        }
                                                        if (helpi[0] == 1) str = "S";
                                                        if (helpi[0] == 2) {
                                                                str = "O";
                                                                if (anzst[helpi[2] + 10] == anzst[helpi[2] + 15]) str = str + "/W";
                                                        }
                                                        if (helpi[0] == 3) str = "W";
                                                        str = str + ": " + helpi[1] + " ";

                                                        // fop is the common size settled by the pre-pass, so
                                                        // all cells match.
                                                        g2.setFont(fop);
                                                        g2.drawString(str, bgw * i + 3 * 7 + bgh * 2 + abp, oab + bab * j + zab * 11);
                                                        int helpiab=g2.getFontMetrics().stringWidth(str);

                                                        str = farbe1[helpi[2]];

                                                        // Suit symbols are one point larger; notrump text
                                                        // stays at fop.
                                                        if (helpi[2]>0) g2.setFont(fop.deriveFont(fop.getSize2D()+1));

                                                        // Heart, diamond and club symbols take col[helpi[2]
                                                        // - 1]; notrump and spade stay black.
                                                        if (frame.dein.farbesymbole2&&helpi[2]>1) g2.setColor(col[helpi[2]-1]);
                                                        g2.drawString(str, bgw * i + 3 * 7 + bgh * 2 + abp+helpiab, oab + bab * j + zab * 11);

                                                        helpiab+=g2.getFontMetrics().stringWidth(str);

                                                        g2.setColor(Color.black);
                                                        g2.setFont(fop);
                                                        str="";
                                                        if (helpi[3] < 0) str += " x";
                                                        if (helpi[3] > 0) str += " +" + helpi[3];
                                                        if (helpi[3] == 0) str += " =";
                                                        if (helpi[3] < 0) str += " " + helpi[3];
                                                        // Placed after the summed widths of the seat text
                                                        // and the symbol.
                                                        g2.drawString(str, bgw * i + 3 * 7 + bgh * 2 + abp+helpiab, oab + bab * j + zab * 11);

                                                }
                                        }

                                        g2.setFont(f9);
                                }

                        }
                }

        }


        // ret 3 prints statistics only if the block of about 430 below y00 fits the page height.
        if (ret == 2 || ret == 3 && 430 + y00 < height) {

                g2.setFont(f2);

                int x00 = 2 * 11;

                int x0 = 0, h0 = 0;

                int y0 = 0;

                int x1 = 0, x2 = 0, x3 = 0, x4 = 0, x5 = 0;

                // Once modti is 1, the ti 0 layout skips this distribution table.
                if (ti == 1||(ti == 0&&modti == 0)) {

                        str = "Verteilung";
                        x1 = g2.getFontMetrics().stringWidth(str) + 5;

                        g2.drawString(str, x00, 11 * 5 + y00);

                        str = "Freq.";
                        x2 = g2.getFontMetrics().stringWidth(str) + 5;

                        g2.drawString(str, x00 + x1, 11 * 5 + y00);

                        str = "Proz.";
                        x3 = g2.getFontMetrics().stringWidth(str) + 5;

                        g2.drawString(str, x00 + x1 + x2, 11 * 5 + y00);

                        str = "Hände";


                        g2.drawString(str, x00 + x1 + (x2 + x3 - g2.getFontMetrics().stringWidth(str)) / 2, 8 * 5 + y00);

                        str = "Freq.";
                        x4 = g2.getFontMetrics().stringWidth(str) + 5;

                        g2.drawString(str, x00 + x1 + x2 + x3, 11 * 5 + y00);

                        str = "Proz.";
                        x5 = g2.getFontMetrics().stringWidth(str) + 5;

                        g2.drawString(str, x00 + x1 + x2 + x3 + x4, 11 * 5 + y00);

                        str = "Farben";
                        g2.drawString(str, x00 + x1 + x2 + x3 + (x4 + x5 - g2.getFontMetrics().stringWidth(str)) / 2, 8 * 5 + y00);

                        str = "Theorie";
                        int x6 = Math.max(g2.getFontMetrics().stringWidth(str), g2.getFontMetrics().stringWidth("Proz.")) + 5;

                        g2.drawString(str, x00 + x1 + x2 + x3 + x4 + x5 + (x6 - g2.getFontMetrics().stringWidth(str)) / 2, 8 * 5 + y00);

                        str = "Proz.";
                        g2.drawString(str, x00 + x1 + x2 + x3 + x4 + x5 + (x6 - g2.getFontMetrics().stringWidth(str)) / 2, 11 * 5 + y00);

                        // Widths of "00" and "00,0" centre the right-aligned numbers inside their
                        // columns.
                        str = "00";
                        int h1 = g2.getFontMetrics().stringWidth(str);

                        str = "00,0";
                        int h2 = g2.getFontMetrics().stringWidth(str);

                        for (int i = 0; i < 24; i++) {

                                str = verteilung[i];

                                g2.drawString(str, x00 + (x1 - g2.getFontMetrics().stringWidth(str)) / 2, 14 * 5 + i * 15 + y00);

                                str = "" + handvert[i];

                                g2.drawString(str, x00 + x1 + x2 - (x2 - h1) / 2 - g2.getFontMetrics().stringWidth(str), 14 * 5 + i * 15 + y00);

                                // Four hands per board, so 250 = 1000 / 4 gives tenths of a
                                // percent of all hands. Example: 9 of 32 boards gives 9 * 250 / 32
                                // = 70.3, rounded to 70, printed "7,0". maxbd must not be 0.
                                int help = Math.round(((float) handvert[i] * 250) / maxbd);

                                str = "" + help / 10 + "," + help % 10;
                                g2.drawString(str, x00 + x1 + x2 + x3 - (x3 - h2) / 2 - g2.getFontMetrics().stringWidth(str), 14 * 5 + i * 15 + y00);

                                str = "" + farbvert[i];
                                g2.drawString(str, x00 + x1 + x2 + x3 + x4 - (x4 - h1) / 2 - g2.getFontMetrics().stringWidth(str), 14 * 5 + i * 15 + y00);

                                help = Math.round(((float) farbvert[i] * 250) / maxbd);
                                str = "" + help / 10 + "," + help % 10;
                                g2.drawString(str, x00 + x1 + x2 + x3 + x4 + x5 - (x5 - h2) / 2 - g2.getFontMetrics().stringWidth(str), 14 * 5 + i * 15 + y00);


                                // Stored in tenths; a stored 123 prints as "12,3".
                                help = theovert[i];
                                str = "" + help / 10 + "," + help % 10;
                                g2.drawString(str, x00 + x1 + x2 + x3 + x4 + x5 + x6 - (x6 - h2) / 2 - g2.getFontMetrics().stringWidth(str), 14 * 5 + i * 15 + y00);

                        }

                        x0 = x1 + x2 + x3 + x4 + x5 + x6 + 5;


                        str = "8 Karten in gemeinsamen Händen";
                        h0 = g2.getFontMetrics().stringWidth(str);

                        str = "Verteilung";
                        x1 = g2.getFontMetrics().stringWidth(str) + 5;

                        str = "Freq.";
                        x2 = g2.getFontMetrics().stringWidth(str) + 5;

                        str = "Proz.";
                        x3 = g2.getFontMetrics().stringWidth(str) + 5;

                        str = "Theorie";
                        x4 = g2.getFontMetrics().stringWidth(str) + 5;

                        str = "8-8";
                        int h3 = g2.getFontMetrics().stringWidth(str) + 5;

                        y0 = 8 * 5;
                        // Card counts 2 to 9. Even counts go in the left column and odd counts are
                        // offset by h0 + 10 on the same row. y0 advances only after each odd
                        // count, by its rows plus 60. Example: after 3 cards, he = 1, so y0 grows
                        // by 75.
                        for (int i = 2; i < 10; i++) {

                                int help = x0;
                                if (i % 2 == 1) help += h0 + 10;

                                str = "" + i + " Karten in gemeinsamen Händen";
                                g2.drawString(str, x00 + help, y0 + y00);
                                str = "Verteilung";
                                g2.drawString(str, x00 + help, 3 * 5 + y0 + y00);
                                str = "Freq.";
                                g2.drawString(str, x00 + help + x1, 3 * 5 + y0 + y00);
                                str = "Proz.";
                                g2.drawString(str, x00 + help + x1 + x2, 3 * 5 + y0 + y00);
                                str = "Theorie";
                                g2.drawString(str, x00 + help + x1 + x2 + x3, 3 * 5 + y0 + y00);

                                int he = 0;

                                // Splits from all-in-one-hand to even. Example: 5 cards give 5-0,
                                // 4-1 and 3-2.
                                for (int k = 0; k <= (i / 2); k++) {

                                        str = "" + (i - k) + "-" + k;

                                        g2.drawString(str, x00 + help + x1 - (x1 - h3) / 2 - g2.getFontMetrics().stringWidth(str), 6 * 5 + k * 15 + y0 + y00);

                                        str = "" + restk[13 - i][k];
                                        g2.drawString(str, x00 + help + x1 + x2 - (x2 - h1) / 2 - g2.getFontMetrics().stringWidth(str), 6 * 5 + k * 15 + y0 + y00);

                                        int help0 = 0;

                                        // A zero total prints "-" and avoids dividing by zero.
                                        // Example: 30 of 120 gives 250, printed "25,0".
                                        if (restk[13 - i][13] > 0) {
                                                help0 = Math.round(((float) restk[13 - i][k] * 1000) / restk[13 - i][13]);

                                                str = "" + help0 / 10 + "," + help0 % 10;
                                        } else str = "-";

                                        g2.drawString(str, x00 + help + x1 + x2 + x3 - (x3 - h1) / 2 - g2.getFontMetrics().stringWidth(str), 6 * 5 + k * 15 + y0 + y00);

                                        // Theory values are stored in tenths.
                                        str = "" + (teorestk[i][k] / 10) + "," + (teorestk[i][k] % 10);
                                        g2.drawString(str, x00 + help + x1 + x2 + x3 + x4 - (x4 - h1) / 2 - g2.getFontMetrics().stringWidth(str), 6 * 5 + k * 15 + y0 + y00);
                                        he = k;

                                }

                                y0 += ((i % 2 == 1) ? ((he)) * 15 + 60 : 0);

                        }


                }

                // linksr is the right edge of the frame drawn around the statistics.
                int linksr = x00 + x0 + h0 + h0 + 22;
                int oben2=0,unten2=0,linksr2=(x00+2);

                // With ti 1 the points table sits to the right of the split tables. With ti 0 it
                // starts at the left margin below them, and oben2 marks the top of its frame.
                if (ti == 1) {
                        x0 += h0 + h0 + 20;
                        y0 = 8 * 5;
                } else {
                        x0 = 0;
                        if (modti == 0) y0 += 15;
                        else y0 = 15;
                        oben2=y0-11-2+y00;
                        unten2=y0;

                }

                if (ti == 0&&modti == 0) {
                        g2.drawLine(20, y00 + 27, linksr, y00 + 27);
                        g2.drawLine(20, y00 + 417, linksr, y00 + 417);
                        g2.drawLine(20, y00 + 27, 20, y00 + 417);
                        g2.drawLine(linksr, y00 + 27, linksr, y00 + 417);
                }


                // With ti 0 the points block is drawn only if about 140 more fits the page;
                // otherwise modti may be set at the end of this block.
                if (ti == 1||(ti == 0&&(y0 + 75 + 65 + y00 < height))) {

                        str = "Punkte";
                        x1 = g2.getFontMetrics().stringWidth(str) + 5;

                        g2.drawString(str, x00 + x0, y0 + 5 * 3 + y00);

                        str = "Asse";
                        x1 = Math.max(x1, g2.getFontMetrics().stringWidth(str) + 5);

                        g2.drawString(str, x00 + x0, y0 + 10 * 3 + y00);

                        str = "Könige";
                        x1 = Math.max(x1, g2.getFontMetrics().stringWidth(str) + 5);

                        g2.drawString(str, x00 + x0, y0 + 15 * 3 + y00);

                        str = "Damen";
                        x1 = Math.max(x1, g2.getFontMetrics().stringWidth(str) + 5);

                        g2.drawString(str, x00 + x0, y0 + 20 * 3 + y00);

                        str = "Buben";
                        x1 = Math.max(x1, g2.getFontMetrics().stringWidth(str) + 5);

                        g2.drawString(str, x00 + x0, y0 + 25 * 3 + y00);

                        str = "Zehnen";
                        x1 = Math.max(x1, g2.getFontMetrics().stringWidth(str) + 5);

                        g2.drawString(str, x00 + x0, y0 + 30 * 3 + y00);


                        str = "Nord";
                        x2 = g2.getFontMetrics().stringWidth(str);

                        str = "Ost";
                        x2 = Math.max(x2, g2.getFontMetrics().stringWidth(str));
                        str = "Süd";
                        x2 = Math.max(x2, g2.getFontMetrics().stringWidth(str));
                        str = "West";
                        x2 = Math.max(x2, g2.getFontMetrics().stringWidth(str));

                        // Seat columns are right-aligned to the widest seat name x2 and spaced 5
                        // apart.
                        str = "Nord";
                        g2.drawString(str, x00 + x0 + x1 + x2 - g2.getFontMetrics().stringWidth(str), y0 + y00);

                        for (int i = 0; i < 6; i++) {

                                str = "" + pkt[0][i];
                                g2.drawString(str, x00 + x0 + x1 + x2 - g2.getFontMetrics().stringWidth(str), y0 + i * 15 + 15 + y00);
                        }


                        str = "Ost";
                        g2.drawString(str, x00 + x0 + x1 + x2 + 5 + x2 - g2.getFontMetrics().stringWidth(str), y0 + y00);

                        for (int i = 0; i < 6; i++) {
                                str = "" + pkt[1][i];
                                g2.drawString(str, x00 + x0 + x1 + x2 + 5 + x2 - g2.getFontMetrics().stringWidth(str), y0 + i * 15 + 15 + y00);
                        }


                        str = "Süd";
                        g2.drawString(str, x00 + x0 + x1 + 10 + 2 * x2 + x2 - g2.getFontMetrics().stringWidth(str), y0 + y00);

                        for (int i = 0; i < 6; i++) {
                                str = "" + pkt[2][i];
                                g2.drawString(str, x00 + x0 + x1 + 10 + 3 * x2 - g2.getFontMetrics().stringWidth(str), y0 + i * 15 + 15 + y00);
                        }


                        str = "West";
                        g2.drawString(str, x00 + x0 + x1 + 15 + 3 * x2 + x2 - g2.getFontMetrics().stringWidth(str), y0 + y00);

                        for (int i = 0; i < 6; i++) {

                                str = "" + pkt[3][i];
                                g2.drawString(str, x00 + x0 + x1 + 15 + 4 * x2 - g2.getFontMetrics().stringWidth(str), y0 + i * 15 + 15 + y00);
                        }


                        str = "% N/S";
                        g2.drawString(str, x00 + x0 + x1 + 20 + 4 * x2, y0 + y00);
                        x3 = g2.getFontMetrics().stringWidth(str);

                        str = "% O/W";
                        x3 = Math.max(x3, g2.getFontMetrics().stringWidth(str));

                        g2.drawString(str, x00 + x0 + x1 + 25 + 4 * x2 + x3, y0 + y00);

                        // Pair points averaged per board, times 2.5 = 100 / 40, give the pair's
                        // share of 40 points. Example: N+S total 640 over 32 boards gives 5000,
                        // shown as 50.00 with the default locale's decimal separator.
                        int help = Math.round((((float) (pkt[0][0] + pkt[2][0])) * 250) / maxbd);
                        str = pktformater.format(((float) help) / 100);
                        g2.drawString(str, x00 + x0 + x1 + 20 + 4 * x2 + x3 - g2.getFontMetrics().stringWidth(str), y0 + y00 + 15);

                        help = Math.round((((float) (pkt[1][0] + pkt[3][0])) * 250) / maxbd);
                        str = pktformater.format(((float) help) / 100);
                        g2.drawString(str, x00 + x0 + x1 + 25 + 4 * x2 + x3 + x3 - g2.getFontMetrics().stringWidth(str), y0 + y00 + 15);

                        for (int i = 1; i < 6; i++) {

                                // Four of each card per deal, so 2500 / 100 = 25 = 100 / 4.
                                // Example: 64 aces over 32 boards gives 5000, shown as 50.00.
                                help = Math.round((((float) (pkt[0][i] + pkt[2][i])) * 2500) / maxbd);
                                str = pktformater.format(((float) help) / 100);
                                g2.drawString(str, x00 + x0 + x1 + 20 + 4 * x2 + x3 - g2.getFontMetrics().stringWidth(str), y0 + i * 15 + 5 * 3 + y00);

                                help = Math.round((((float) (pkt[1][i] + pkt[3][i])) * 2500) / maxbd);
                                str = pktformater.format(((float) help) / 100);
                                g2.drawString(str, x00 + x0 + x1 + 25 + 4 * x2 + x3 + x3 - g2.getFontMetrics().stringWidth(str), y0 + i * 15 + 5 * 3 + y00);

                        }

                        // ti 1 stacks the next table below; ti 0 places it to the right and widens
                        // the frame edge linksr2.
                        if (ti == 1) {
                                if (boleandd) y0 += 7 * 7 * 2;
                                else y0 += 2 * 60;
                                linksr += x1 + 5 * 5 + 4 * x2 + x3 + x3;
                        } else {
                                x0 += x1 + 5 * 5 + 4 * x2 + x3 + x3 + 22;
                                y0 -= 15;
                                linksr2 += x1 + 5 * 5 + 4 * x2 + x3 + x3;

                        }


                        str = "Anzahl Hände je Board";
                        x1 = g2.getFontMetrics().stringWidth(str);

                        g2.drawString(str, x00 + x0, y0 + 5 * 3 + y00);

                        str = "mit Single/Chicane";
                        x1 = Math.max(x1, g2.getFontMetrics().stringWidth(str));
                        g2.drawString(str, x00 + x0 + (x1 - g2.getFontMetrics().stringWidth(str)) / 2, y0 + 5 * 3 * 2 + y00);

                        str = "Boards";
                        x2 = g2.getFontMetrics().stringWidth(str);
                        g2.drawString(str, x00 + x0 + x1 + 5, y0 + 5 * 3 * 2 + y00);

                        str = "Proz.";
                        x3 = g2.getFontMetrics().stringWidth(str);
                        g2.drawString(str, x00 + x0 + x1 + x2 + 10, y0 + 5 * 3 * 2 + y00);

                        str = "Theorie";
                        x4 = g2.getFontMetrics().stringWidth(str);
                        g2.drawString(str, x00 + x0 + x1 + x2 + x3 + 15, y0 + 5 * 3 * 2 + y00);


                        // Rows give the number of hands per board, 0 to 4, that hold a single or
                        // void.
                        for (int i = 0; i < 5; i++) {

                                str = "" + i;
                                g2.drawString(str, x00 + x0 + (x1 - g2.getFontMetrics().stringWidth(str)) / 2, y0 + 5 * 3 * 3 + i * 15 + y00);


                                str = "" + anzsingle[i];
                                g2.drawString(str, x00 + 5 + x0 + x1 + x2 - g2.getFontMetrics().stringWidth(str), y0 + 5 * 3 * 3 + i * 15 + y00);

                                // Tenths of a percent of boards. Example: 8 of 32 boards gives
                                // 250, printed "25,0".
                                help = Math.round((((float) anzsingle[i]) * 1000) / maxbd);
                                str = "" + help / 10 + "," + help % 10;
                                g2.drawString(str, x00 + 10 + x0 + x1 + x2 + x3 - g2.getFontMetrics().stringWidth(str), y0 + 5 * 3 * 3 + i * 15 + y00);

                                str = "" + (siteo[i] / 10) + "," + (siteo[i] % 10);
                                g2.drawString(str, x00 + 15 + x0 + x1 + x2 + x3 + x4 - g2.getFontMetrics().stringWidth(str), y0 + 5 * 3 * 3 + i * 15 + y00);
                        }

                        if (boleandd)
                                y0 += 28 * 4;
                        else
                                y0 += 10 * 3 * 4;
                        if (ti == 1) linksr = Math.max(linksr, x00 + 5 * 3 + x0 + x1 + x2 + x3 + x4 + 2);
                        else {
                                linksr2 = x00 + 6 * 3 + x0 + x1 + x2 + x3 + x4;
                        }

                        // xh keeps the right-hand position, so the footer can return there after
                        // the contract table is placed at the left for ti 0.
                        int xh = x0;
                        if (ti == 0) x0 = 0;

                        if (boleandd) {

                                String[] kontraktstr = {"<7 Stiche", "Teilpartie", "Partie", "Kleinschlemm", "Großschlemm"};

                                str = "Anzahl Boards je Kontrakt";
                                x1 = g2.getFontMetrics().stringWidth(str);
                                g2.drawString(str, x00 + x0, y0 + 5 * 3 + y00);

                                str = "Kontrakt";
                                x2 = g2.getFontMetrics().stringWidth(str);

                                for (int i = 0; i < 4; i++)
                                        x2 = Math.max(x2, g2.getFontMetrics().stringWidth(kontraktstr[i]));

                                g2.drawString(str, x00 + x0, y0 + 5 * 3 * 2 + y00);


                                str = "Nord/Süd";
                                x3 = g2.getFontMetrics().stringWidth(str);
                                g2.drawString(str, x00 + x0 + x2 + 10, y0 + 5 * 3 * 2 + y00);

                                str = "Ost/West";
                                x4 = g2.getFontMetrics().stringWidth(str);
                                g2.drawString(str, x00 + x0 + x2 + x3 + 15, y0 + 5 * 3 * 2 + y00);


                                for (int i = 0; i < 5; i++) {

                                        str = kontraktstr[i];
                                        g2.drawString(str, x00 + x0, y0 + 5 * 3 * 3 + i * 15 + y00);


                                        // Column 0 counts Nord/Süd and column 1 counts Ost/West.
                                        str = "" + anzstiche[i][0];
                                        g2.drawString(str, x00 + 5 + x0 + x2 + x3 - g2.getFontMetrics().stringWidth(str), y0 + 5 * 3 * 3 + i * 15 + y00);

                                        str = "" + anzstiche[i][1];
                                        g2.drawString(str, x00 + 10 + x0 + x2 + x3 + x4 - g2.getFontMetrics().stringWidth(str), y0 + 5 * 3 * 3 + i * 15 + y00);
                                }
                                if (ti == 1) y0 += 113;
                                else y0 += 55;

                        }

                        if (boleandd && ti == 0) x0 = xh;

                        // Board numbers are shown offset by firstbnr, so the range is 1 + firstbnr
                        // to maxbd + firstbnr.
                        str = "Statistik für Boards " + (1 + firstbnr) + " bis " + (maxbd+firstbnr);
                        g2.drawString(str, x00+ x0, y0 + 50 + y00);

                        g2.setFont(f3);


                        str = "Merlin - Handgenerator Version " + hgversion;

                        g2.drawString(str, x00+ x0, y0 + 5 * 3 + y00);

                        str = "Verteilungen Datei: " + aktdatei;
                        g2.drawString(str, x00+ x0, y0 + 5 * 3 * 2 + y00);


                        // ti 0 frames from oben2 down to just below the footer; ti 1 uses the same
                        // fixed box as the split tables.
                        if (ti == 0) {
                                g2.drawLine(20, oben2, linksr2, oben2);
                                g2.drawLine(20, y0 + 52+y00, linksr2, y0 + 52+y00);
                                g2.drawLine(20, oben2, 20, y0 +52+y00);
                                g2.drawLine(linksr2, oben2, linksr2, y0 +52+y00);
                        } else {
                                g2.drawLine(20, y00+27, linksr+2, y00+27);
                                g2.drawLine(20, y00+417, linksr+2, y00+417);
                                g2.drawLine(20,y00+27,  20, y00+417);
                                g2.drawLine(linksr+2, y00+27, linksr+2, y00+417);

                        }
                } else if (anzd == 1) modti = 1;
        }

        // Every path that gets past the page checks above reports the page as existing.
        return Printable.PAGE_EXISTS;
}
}
