import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * Prints either the series standings table (druckmodus above 1, with result columns only in mode
 * 3) or, otherwise, the class list for tournament anzt.
 */
class Serie2  extends JInternalFrame implements Printable {

    Vector liste;
    Vector klasseliste;
    JTable serietabelle;
    SimpleDateFormat formatdatum;
    DecimalFormat form1, form3;
    String monat[];
    int maxseiten;
    int maxseitenx, maxseiteny;
    /**
     * Slice origins in table coordinates: clipx holds up to 10 left edges across and clipy up to
     * 20 top edges down. More slices than that overflow the arrays.
     */
    int clipx[], clipy[];
    boolean rechne;
    /**
     * poshx holds alignment in tenths: 0 left, 5 centred, 10 right. For example, a 60-wide column
     * with 40-wide text and poshx 5 puts the text at offset 10. posx holds widths and pos0x left
     * edges, both indexed one above the table column, with slot 0 for the place column.
     */
    int poshx[], posx[], pos0x[], namenspalte, anzkopfzeilen;
    Font f1, f2, f3, f4,f7;
    Merlin mer;
    int anzt = 0;
    AdressListe adrlst;
    int druckmodus;
    boolean anzeigemodus;
    int breite[];
    int invers[];
    boolean kopfmod3[] = new boolean[6];
    JLabel t;
   


    /**
     * Prints members in one column per class for tournament anzt, with a row number column at the
     * left. The first pass only measures and the second draws. Class numbers from zugehoerig must
     * lie in 1..anzgruppen; 0 or below means not assigned and the entry is skipped.
     */
    public void printklasse(Graphics g2, int posy, int pi, int vishoch) {
        
        
        Font f8 = new Font("Arial", Font.PLAIN, 12);
        Font f9 = new Font("Arial", Font.BOLD, 12);
        g2.setFont(f8);
        int maxk = adrlst.club.anzgruppen;
        int j[] = new int[maxk + 1];
        int mon = anzt;
        int i, maxindex = 0;
        int br[] = new int[maxk + 1];
        int hoch = g2.getFontMetrics().getHeight();
        for (i = 0; i < adrlst.namen.size(); i++) {
            // adresssorter.indexes fixes the print order and must hold at least namen.size()
            // entries.
            Adressenneu adr = (Adressenneu) adrlst.namen.elementAt(adrlst.adresssorter.indexes[i]);
            int index = adr.index;
            // Addresses with status below 1, or whose index has no entry in klasseliste, are left
            // out in both passes.
            if ((adr.status < 1) || (index >= klasseliste.size())) {continue;}
            KlassezuNeu kl = (KlassezuNeu) klasseliste.elementAt(index);
            if (((Integer) kl.zugehoerig.elementAt(mon)).intValue() <= 0) {
                continue;
            }

            j[((Integer) kl.zugehoerig.elementAt(mon)).intValue()]++;
            String str = adr.anrede + " " + adr.titel + " " + adr.vorname + " " + adr.name;
            br[((Integer) kl.zugehoerig.elementAt(mon)).intValue()] = Math.max(
                    br[((Integer) kl.zugehoerig.elementAt(mon)).intValue()],
                    g2.getFontMetrics().stringWidth(str));
            // br[0] is the width of the row number column, sized for the largest count reached in
            // any class.
            br[0] = Math.max(br[0], g2.getFontMetrics().stringWidth("" + j[
                    ((Integer) kl.zugehoerig.elementAt(mon)).intValue()]));
        }
        
        g2.setFont(f9);
        g2.drawString(t.getText(), 0, posy);
        posy += hoch;
        br[0] = Math.max(br[0], g2.getFontMetrics().stringWidth("Index"));
        g2.drawString("Index", 0, posy);
        // The drawing pass reuses these counters, so they restart at 0.
        j[0] = 0;
        // Turns widths into right edges, with each column starting 6 past the previous edge.
        // Widths 20, 100, 80 become edges 20, 126, 212, so class 1 starts at 26 and class 2 at
        // 132.
        for (i = 0; i < maxk; i++) {
            j[i + 1] = 0;
            br[i + 1] += br[i] + 6;
        }
        for (i = 1; i <= maxk; i++) {
            // gruppennamen is read at 1..anzgruppen; entry 0 is not used here.
            g2.drawString("Klasse: " + (String) adrlst.club.gruppennamen.elementAt(i), br[i - 1] + 6, posy);
        }
        
        g2.setFont(f8);
        for (i = 0; i < adrlst.namen.size(); i++) {
            Adressenneu adr = (Adressenneu) adrlst.namen.elementAt(adrlst.adresssorter.indexes[i]);
            int index = adr.index;
            if ((adr.status < 1) || (index >= klasseliste.size())) {continue;}
            KlassezuNeu kl = (KlassezuNeu) klasseliste.elementAt(index);
            int helpii = ((Integer) kl.zugehoerig.elementAt(mon)).intValue();
            if (helpii <= 0) {continue;}
            j[helpii]++; 
            String str = adr.anrede + " " + adr.titel + " " + adr.vorname + " " + adr.name;
            int posx = br[helpii - 1] + 6;
            {
                g2.drawString(str, posx, posy + j[helpii] * hoch);
                // The longest class so far decides how many row numbers are printed, each
                // right-aligned to br[0].
                if (j[helpii] > maxindex) {
                    maxindex++;
                    g2.drawString("" + maxindex, br[0] - g2.getFontMetrics().stringWidth("" + maxindex), posy + maxindex * hoch);
                }           
            }
        }
        
         // If the list runs below this page, one more page is allowed, so the count grows by one
         // page per call.
         if (posy + maxindex * hoch > vishoch * (pi + 1)) {
                     maxseiten = pi + 2;
        }
        
        
    }
    
    /**
     * Measures headers and cells to fix column widths, left edges and where horizontal slices
     * start. On entry anzkopfzeilen must be 0 and maxseitenx at least 1, since clipx[maxseitenx -
     * 1] is read.
     */
    private void getposx(int posx[], int pos0x[], int poshx[], int namenspalte, int  visbreit,Graphics2D g2) {

        for (int i = 0; i < serietabelle.getColumnCount() + 1; i++) {
                    poshx[i] = 5;
        }
        clipx = new int[10];
        clipy = new int[20];
        pos0x[0] = g2.getFontMetrics(f2).stringWidth("Platz");
        pos0x[invers[0] + 1] = g2.getFontMetrics(f2).stringWidth("Prozent");
        pos0x[invers[1] + 1] = g2.getFontMetrics(f2).stringWidth("Punkte");
        pos0x[invers[2] + 1] = g2.getFontMetrics(f2).stringWidth("von");
        pos0x[invers[3] + 1] = g2.getFontMetrics(f2).stringWidth("Turniere");
        pos0x[invers[4] + 1] = g2.getFontMetrics(f2).stringWidth("Name");
        // The name column is left-aligned, the column of invers[2] is right-aligned, and
        // everything else is centred.
        poshx[namenspalte + 1] = 0;
        poshx[invers[2] + 1] = 10;
        SerieNeu2 sn0 = (SerieNeu2) liste.elementAt(0);
        // Counts the header lines stacked above each result column; print uses this count to
        // centre the fixed headers and to move below them.
        for (int i = 0; i < 5; i++) {
            if (kopfmod3[i]) {
                anzkopfzeilen++;
            }
        }

        // Result column names are parsed as numbers indexing sn0.daten, so a non-numeric name
        // throws NumberFormatException. All result headers share one width, kept in pos0x[6].
        for (int kk = 5; kk < serietabelle.getColumnCount(); kk++) {
            int hi = Integer.parseInt(serietabelle.getColumnName(invers[kk]));
            Object ob[] = (Object[]) sn0.daten.elementAt(hi);
            String textstr = "";
            if (kopfmod3[0]) {
                textstr = formatdatum.format((Date) ob[0]);
                pos0x[6] = Math.max(pos0x[6],     g2.getFontMetrics(f7.deriveFont(Font.BOLD)).stringWidth(textstr));
                        
            }
            if (kopfmod3[1]) {
                textstr = (String) ob[1];
                pos0x[6] = Math.max(pos0x[6],g2.getFontMetrics(f7.deriveFont(Font.BOLD)).stringWidth(textstr));
              
            }
            if (kopfmod3[2]) {
                textstr = monat[kk - 5];
                pos0x[6] = Math.max(pos0x[6], g2.getFontMetrics(f7.deriveFont(Font.BOLD)).stringWidth(textstr));
             
            }
            if (kopfmod3[3]) {
                textstr = "(Top=" + ob[2] + ")";
                pos0x[6] = Math.max(pos0x[6], g2.getFontMetrics(f7.deriveFont(Font.BOLD)).stringWidth(textstr));
                
            }
            if (kopfmod3[4]) {
                textstr = "(Wertung:" + ob[3] + ")";
                pos0x[6] = Math.max(pos0x[6], g2.getFontMetrics(f7.deriveFont(Font.BOLD)).stringWidth(textstr));
            }
        }

        // posx[6] collects the widest cell over all result columns.
        for (int jj = 0; jj < serietabelle.getRowCount(); jj++) {
            posx[0] = Math.max(posx[0], g2.getFontMetrics(f3).stringWidth((jj + 1) + ""));
            for (int kk = 0; kk < 5; kk++) {
                if (kk == namenspalte) {
                    g2.setFont(f4);
                } else {
                    g2.setFont(f3);
                }
                posx[kk + 1] = Math.max(posx[kk + 1], g2.getFontMetrics(f3).stringWidth(serietabelle.getValueAt(jj, kk) + ""));               
            }
            for (int kk = 5; kk < serietabelle.getColumnCount(); kk++) {
                posx[6] = Math.max(posx[6], g2.getFontMetrics(f7).stringWidth(serietabelle.getValueAt(jj, kk) + ""));
                        
            }
        }
        // The place column is as wide as the wider of "Platz" and the largest place number. After
        // that, pos0x[0] becomes the left edge 0.
        posx[0] = Math.max(pos0x[0], posx[0]);
        pos0x[0] = 0;
        // Columns with breite of 8 or less get width 0 and are skipped. Every shown result column
        // gets the same width: the larger of the widest header and the widest cell.
        for (int i = 0; i < serietabelle.getColumnCount(); i++) {
            if (i < 5) {
                if (breite[i] > 8) {
                    posx[i + 1] = Math.max(pos0x[i + 1], posx[i + 1]);
                } else {
                    pos0x[i + 1] = 0;
                    posx[i + 1] = 0;
                }
            } else {
                if (breite[i] > 8) {
                    posx[i + 1] = Math.max(pos0x[6], posx[6]);
                } else {
                    pos0x[i + 1] = 0;
                    posx[i + 1] = 0;
                }
            }
        }
        int spaltenabstand = mer.abstaende[4];
        // Left edges add up widths plus the gap, and zero-width columns take no space. A column
        // whose right end would pass visbreit from the current slice's left edge opens a new slice
        // there. With visbreit 500, slice edge 0, left edge 470 and width 60, 530 > 500, so
        // clipx[1] becomes 470.
        for (int i = 0; i < serietabelle.getColumnCount(); i++) {
            if (posx[i] > 0) {
                pos0x[i + 1] = pos0x[i] + posx[i] + spaltenabstand;

                if (pos0x[i + 1] - clipx[maxseitenx - 1]
                        + posx[i + 1] > visbreit) {
                    clipx[maxseitenx] = pos0x[i + 1];
                    maxseitenx++;
                }
            } else {
                pos0x[i + 1] = pos0x[i];
            }
        }
        maxseiten = maxseitenx * maxseiteny;

    }    

    public int print(Graphics g, PageFormat pf, int pi) throws
            PrinterException {
        // maxseiten must be at least 1 before the first call, or nothing is printed. Pagination
        // raises it while pages are being printed.
        if (pi >= maxseiten) {
            return Printable.NO_SUCH_PAGE;
        }
        Graphics2D g2 = (Graphics2D) g;
        g2.setFont(f1);
        int hoch = g2.getFontMetrics().getHeight();
        double height = pf.getImageableHeight();
        double width = pf.getImageableWidth();
        // Usable area after the margins; the width also leaves 20 points at the right.
        int vishoch = (int) (height - mer.randoben - mer.randunten);
        int visbreit = (int) (width - mer.randlinks - 20);
        int drbreite = 0;
        g2.translate(pf.getImageableX(), pf.getImageableY());
        g2.setColor(Color.black);
        g2.translate(mer.randlinks, mer.randoben);
        int posy = hoch;
        if (druckmodus > 1) {
            // The flag flips on every call, so the layout and pagination bookkeeping below run
            // only on calls where it ends up true. The page count therefore depends on calls
            // arriving in the same alternating pattern.
            rechne = !rechne;
            int i, j, k, spaltenabstand = mer.abstaende[4];
            SerieNeu2 sn0 = (SerieNeu2) liste.elementAt(0);
            String prstr;
            g2.setFont(f2);
           
            
            // The column layout is rebuilt only on a counting call for page 0. Later pages reuse
            // posx, pos0x, poshx, clipx and the header line count.
            if (rechne && pi == 0) {
                anzkopfzeilen = 0;
                poshx = new int[serietabelle.getColumnCount() + 1];
                posx = new int[serietabelle.getColumnCount() + 1];
                pos0x = new int[serietabelle.getColumnCount() + 1];
                namenspalte = invers[4];
                getposx(posx, pos0x, poshx, namenspalte, visbreit, g2);                

                // Only mode 3 draws result columns, so other modes always fit in one slice across.
                if (druckmodus != 3) {
                    maxseitenx = 1;
                }
                
            }
            j = 0;
            // Pages run across first, then down: pi = seitey * maxseitenx + seitex. With
            // maxseitenx 2, page 3 is the second slice across of the second slice down.
            int seitey = pi / maxseitenx;
            int seitex = pi % maxseitenx;
            // Everything is drawn in whole-table coordinates. Shifting by the slice origin and
            // clipping puts only that slice on the paper, so the title and headers drawn near the
            // top appear only on the first slice down.
            g2.translate((double) -clipx[seitex], (double) -clipy[seitey]);
            g2.setClip(clipx[seitex], clipy[seitey], (int) width, (int) vishoch);      
            
            
            int zeilenabstand = g2.getFontMetrics(f4).getHeight();
            zeilenabstand = Math.max(zeilenabstand, g2.getFontMetrics(f3).getHeight());
            zeilenabstand += mer.abstaende[0];
            g2.setFont(f1);
            prstr = sn0.name;
            g2.drawString(prstr,
                    (visbreit - g2.getFontMetrics().stringWidth(prstr)) / 2,
                    posy);
            posy += g2.getFontMetrics().getHeight();
            prstr = "Stand nach " + anzt + " Turnieren";
            g2.drawString(prstr,
                    (visbreit - g2.getFontMetrics().stringWidth(prstr)) / 2,
                    posy);
            posy += g2.getFontMetrics().getHeight() + 5;
            g2.setFont(f2);
            prstr = "Platz";
            // In mode 3 the fixed headers sit halfway down the stacked result header lines.
            if (druckmodus == 3) {
                g2.drawString(prstr,
                        (posx[0] - g2.getFontMetrics().stringWidth(prstr)) *
                        poshx[0] / 10, posy + g2.getFontMetrics().getHeight() * anzkopfzeilen / 2);
            } else {
                g2.drawString(prstr,
                        (posx[0] - g2.getFontMetrics().stringWidth(prstr)) *
                        poshx[0] / 10, posy);
            }
            for (i = 0; i < 5; i++) {
                if (posx[i + 1] > 0) {
                    prstr = serietabelle.getColumnName(i);
                    if (druckmodus == 3) {
                        g2.drawString(prstr,
                                pos0x[i + 1] +
                                (posx[i + 1] - g2.getFontMetrics().stringWidth(
                                prstr)) *
                                poshx[i + 1] / 10,  posy + g2.getFontMetrics().getHeight() * anzkopfzeilen / 2);
                    } else {
                        g2.drawString(prstr,
                                pos0x[i + 1] +
                                (posx[i + 1] - g2.getFontMetrics().stringWidth(
                                prstr)) *
                                poshx[i + 1] / 10, posy);
                    }
                }
            }
            // All result columns have width posx[6], so the title is centred between the first
            // result column's left edge and the last one's right edge.
            if (druckmodus == 3) {

                prstr = "Einzelergebnisse";
                g2.drawString(prstr,
                        pos0x[6] + (pos0x[5 + anzt] - pos0x[6] + posx[6] -
                        g2.getFontMetrics().stringWidth(prstr)) / 2,
                        posy);
                posy += g2.getFontMetrics().getHeight();

                g2.setFont(f7.deriveFont(Font.BOLD));
                for (k = 0; k < anzt; k++) {

                    // A result column is drawn only if it ends left of this slice's right edge. A
                    // column crossing that edge is left for the next slice across, which starts at
                    // it.
                    if (posx[6 + k] > 0 &&
                            pos0x[6 + k] + posx[6 + k] < clipx[seitex] + visbreit) {
                        int hi = Integer.parseInt(serietabelle.getColumnName(5 +
                                k));
                        Object ob[] = (Object[]) sn0.daten.elementAt(hi);
                        int anzkz = 0;
                        if (kopfmod3[0]) {
                            prstr = formatdatum.format((Date) ob[0]);

                            g2.drawString(prstr,
                                    pos0x[k + 6] +
                                    (posx[6 + k] - g2.getFontMetrics().stringWidth(
                                    prstr)) *
                                    poshx[6 + k] / 10,
                                    posy);
                            anzkz++;
                        }
                        if (kopfmod3[1]) {
                            prstr = "" + ob[1];
                            g2.drawString(prstr,
                                    pos0x[k + 6] +
                                    (posx[6 + k] - g2.getFontMetrics().stringWidth(
                                    prstr)) *
                                    poshx[6 + k] / 10,
                                    posy + g2.getFontMetrics().getHeight() * anzkz);
                            anzkz++;
                        }
                        if (kopfmod3[2]) {
                            prstr = monat[hi - 1];
                            g2.drawString(prstr,
                                    pos0x[k + 6] +
                                    (posx[6 + k] - g2.getFontMetrics().stringWidth(
                                    prstr)) *
                                    poshx[6 + k] / 10,
                                    posy + g2.getFontMetrics().getHeight() * anzkz);
                            anzkz++;
                        }
                        if (kopfmod3[3]) {
                            prstr = "(Top=" + ob[2] + ")";
                            g2.drawString(prstr,
                                    pos0x[k + 6] +
                                    (posx[6 + k] - g2.getFontMetrics().stringWidth(
                                    prstr)) *
                                    poshx[6 + k] / 10,
                                    posy + g2.getFontMetrics().getHeight() * anzkz);
                            anzkz++;
                        }
                        if (kopfmod3[4]) {
                            prstr = "(Wertung:" + ob[3] + ")";
                            g2.drawString(prstr,
                                    pos0x[k + 6] +
                                    (posx[6 + k] - g2.getFontMetrics().stringWidth(
                                    prstr)) *
                                    poshx[6 + k] / 10,
                                    posy + g2.getFontMetrics().getHeight() * anzkz);
                        }
                    }
                }
                // The first header line was already passed above, so only anzkopfzeilen - 1 more
                // lines are added.
                posy += g2.getFontMetrics().getHeight()*(anzkopfzeilen-1);
            }
            posy += g2.getFontMetrics().getHeight();
            // Rows with equal text in column invers[0] form one group. The place number is printed
            // once per group, and a group is never split across pages: if rows 3 and 4 are tied,
            // place 3 is printed once and the next group gets place 5. The body runs at least
            // once, so the table needs at least one row.
            do {

                // count the following rows that share this row's value in column invers[0]
                boolean l1 = true;
                k = 1;
                String st1 = (String) serietabelle.getValueAt(j, invers[0]);
                while (j + k < serietabelle.getRowCount() && l1) {
                    if (st1.equals((String) serietabelle.getValueAt(j + k,
                            invers[0]))) {
                        k++;
                    } else {
                        l1 = false;
                    }
                }

                // The whole group must fit above this slice's bottom edge. If it does not, none of
                // it is drawn here.
                if (posy + g2.getFontMetrics(f3).getDescent() +
                        (k - 1) * zeilenabstand
                        <= vishoch + clipy[seitey]) {
                    g2.setFont(f3);
                    prstr = (j + 1) + " ";
                    g2.drawString(prstr,
                            posx[0] - g2.getFontMetrics().stringWidth(prstr),
                            posy);
                    for (i = 0; i < 5; i++) {
                        if (posx[i + 1] > 0) {
                            prstr = serietabelle.getValueAt(j, i) + "";
                            if (i == invers[2] + 1) {
                                prstr += " ";
                            }
                            if (namenspalte == i) {
                                g2.setFont(f4);
                            } else {
                                g2.setFont(f3);
                            }
                            g2.drawString(prstr,
                                    pos0x[i + 1] +
                                    (posx[i + 1] - g2.getFontMetrics().stringWidth(
                                    prstr)) *
                                    poshx[i + 1] / 10, posy);
                        }
                    }
                    if (druckmodus == 3) {
                        g2.setFont(f7);
                        for (int kk = 0; kk < anzt; kk++) {

                            if (posx[6 + kk] > 0) {
                                Object obj = serietabelle.getValueAt(j, 5 + kk);
                                // Float cells show the absolute value, through form1 or through
                                // form3 with a percent sign, depending on anzeigemodus.
                                if (Float.class.isInstance(obj)) {
                                    float fin = ((Float) obj).floatValue();
                                    if (anzeigemodus) {
                                        prstr = form1.format(Math.abs(fin));
                                    } else {
                                        prstr = form3.format(Math.abs(fin)) +
                                                " %";
                                    }
                                } else {
                                    prstr = obj + "";
                                }

                                if (pos0x[6 + kk] + posx[6 + kk] < clipx[seitex] + visbreit) {
                                    g2.drawString(prstr,
                                            pos0x[6 + kk] +
                                            (posx[6 + kk] -
                                            g2.getFontMetrics().
                                            stringWidth(
                                            prstr)) *
                                            poshx[6 + kk] / 10, posy);
                                }

                            }
                        }

                    }
                    for (int m = 1; m < k; m++) {
                        posy += zeilenabstand;
                        for (i = 0; i < 5; i++) {
                            if (posx[i + 1] > 0) {
                                prstr = serietabelle.getValueAt(j + m, i) + "";
                                if (i == invers[2] + 1) {
                                    prstr += " ";
                                }
                                if (namenspalte == i) {
                                    g2.setFont(f4);
                                } else {
                                    g2.setFont(f3);
                                }
                                g2.drawString(prstr,
                                        pos0x[i + 1] +
                                        (posx[i + 1] - g2.getFontMetrics().
                                        stringWidth(
                                        prstr)) *
                                        poshx[i + 1] / 10, posy);
                            }
                        }
                        if (druckmodus == 3) {
                            g2.setFont(f7);

                            for (int kk = 0; kk < anzt; kk++) {

                                if (posx[6 + kk] > 0) {
                                    Object obj = serietabelle.getValueAt(j + m, 5 + kk);
                                    if (Float.class.isInstance(obj)) {
                                        float fin = ((Float) obj).floatValue();
                                        if (anzeigemodus) {
                                            prstr = form1.format(Math.abs(fin));
                                        } else {
                                            prstr = form3.format(Math.abs(fin)) +
                                                    " %";
                                        }
                                    } else {
                                        prstr = obj + "";
                                    }

                                    if (pos0x[6 + kk] + posx[6 + kk] < clipx[seitex] + visbreit) {
                                        g2.drawString(prstr,
                                                pos0x[6 + kk] +
                                                (posx[6 + kk] -
                                                g2.getFontMetrics().
                                                stringWidth(
                                                prstr)) *
                                                poshx[6 + kk] / 10, posy);
                                    }
                                }
                            }
                        }
                    }
                }
                posy += zeilenabstand;
                // Only counting calls on the leftmost slice move the next slice's top edge. It
                // follows the last group that fit, so the next slice starts with the group that
                // did not.
                if (rechne && seitex == 0) {
                    if (posy + g2.getFontMetrics().getDescent() <=
                            vishoch + clipy[seitey]) {
                        clipy[seitey + 1] = posy + g2.getFontMetrics().getDescent();
                    }

                    maxseiten = maxseitenx * maxseiteny;
                }
                j += k;
            } while (j < serietabelle.getRowCount());
            // One more slice down is added if the last group ended past this slice. maxseiten thus
            // grows during printing, and print keeps being asked for further pages.
            if (rechne && seitex == 0) {
                if (posy + g2.getFontMetrics().getDescent() > vishoch +
                        clipy[seitey]) {
                    maxseiteny++;
                }
                maxseiten = maxseitenx * maxseiteny;
            }
            g2.setColor(Color.black);
        } else {
            // Class list pages are plain vertical bands: page pi shows y from vishoch * pi to
            // vishoch * (pi + 1).
            g2.translate(0.0, (double) -vishoch * pi);
            g2.setClip(0,vishoch * pi,(int)width,vishoch);
            printklasse(g2,posy,pi, vishoch);
        }
      return Printable.PAGE_EXISTS;
    }

}
