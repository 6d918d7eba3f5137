import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JTable;

class CpListeNeu extends JInternalFrame implements Printable {

    Vector pliste;
    Vector turlist;
    ClubDatenNeu4 club;
    TableSorter tabsorter;
    JTable tabelle;
    Date datum1, datum2;
    SimpleDateFormat datformat;
    int maxseiten;   // maxseiten = anzseitenx * anzseiteny;
    int cpsumme[][], anzseiteny, anzseitenysumme;

    int x0 = 0, x1 = 0, xe = 0;
    int xn[], xns[];
    boolean rechne;

    public int print(Graphics graphics, PageFormat pageFormat,
            int pageIndex) throws PrinterException {
        Font stdfont, fett, gross, kursiv;
        int hoch, hoch1, start;
        int i, j, ii, hi;
        int seitex, seitey;
        String name, text;
        Vector pv;

        // Maxseiten is only assigned further down (anzseitenx * anzseiteny), so this check uses
        // the page count stored by an earlier call.
        if (pageIndex >= maxseiten) {
            return (NO_SUCH_PAGE);
        }
        Graphics2D g2d = (Graphics2D) graphics;
        stdfont = new Font("Arial", Font.PLAIN, 13);
        gross = new Font("Arial", Font.BOLD, 9);
        fett = new Font("Arial", Font.PLAIN, 9);
        kursiv = new Font("Arial", Font.ITALIC, 7);
        fett = new Font("Arial", Font.BOLD, 7);
        g2d.setFont(stdfont);
        g2d.setStroke(new BasicStroke(0.5f));
        hoch = g2d.getFontMetrics().getHeight();
        double h, b;
        h = pageFormat.getImageableHeight();
        b = pageFormat.getImageableWidth();
        g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        g2d.setColor(Color.black);
        // The origin moves to the imageable area plus a 20 by 14 point margin; all coordinates
        // below are relative to it.
        g2d.translate(20.0, 14.0);
        // Missing dates fall back to the current time and stay in the fields for later calls.
        if (datum1 == null) {
            datum1 = new Date();
        }
        if (datum2 == null) {
            datum2 = new Date();
        }
        // maximal 21 Namen pro Seite
        double hd = ((tabelle.getRowCount() - 2) / 21.);
        // The first two table rows are not names (names are read from row i + 2), hence the - 2.
        // Example: 45 rows give 43 names, and ceil(43 / 21.) gives 3 name blocks.
        int anzseitenx = (int) Math.ceil(hd);

        text = "Clubpunktabrechnung für ";
        if (club.clubnummer.length() > 0) {
            int idx = club.clubnummer.indexOf(".");
            if (idx > 0) {
                // The part before the dot is printed as a district only when it is a positive
                // number, and a non-numeric part makes parseInt throw. Example: "3.117" prints
                // Bezirk Nr. 3 and Club-Nr. 117.
                if (Integer.parseInt(club.clubnummer.substring(0, idx)) > 0) {
                    text += " Bezirk Nr. " + club.clubnummer.substring(0, idx) + "   ";
                }
                text += "Club-Nr. " + club.clubnummer.substring(idx + 1) + ":  ";
            } else {
                text += "Club-Nr. " + club.clubnummer + ":  ";
            }
        }
        text += club.name;
        g2d.drawString(text, 0, hoch);
        text = " Abrechnungszeitraum: " + datformat.format(datum1) + " bis " + datformat.format(datum2);
        // Right-aligned so the text ends 50 points before the imageable width.
        g2d.drawString(text, (int) (b - 50 - g2d.getFontMetrics().stringWidth(text)), hoch);

        g2d.setFont(gross);
        hoch1 = g2d.getFontMetrics().getHeight();

        // Spaltenbreiten werden nur bei jedem zweiten Aufruf neu ermittelt
        rechne = !rechne;
        // Rechne starts false, so the first call always computes. The calls in between reuse x0,
        // x1, xe, xn, xns and anzseiteny exactly as the last computation left them.
        if (rechne) {
            // There are always at least two sheets: one tournament sheet plus the summary sheet,
            // which is always the last one (seitey == anzseiteny - 1).
            anzseiteny = 2;
            anzseitenysumme = 0;

            // Platz für die Namen ermitteln
            x0 = 0;
            g2d.setFont(fett);
            // The name width is measured over all rows, including the first two that are never
            // printed as names.
            for (i = 0; i < tabelle.getRowCount(); i++) {
                // Model columns 1, 2 and 3 go through convertColumnIndexToView, so reordering the
                // table's columns does not change what is printed.
                name = (String) tabelle.getValueAt(i, tabelle.convertColumnIndexToView(2));
                text = (String) tabelle.getValueAt(i, tabelle.convertColumnIndexToView(1));
                if (text != null && text.length() > 0) {
                    text = text + " " + name;
                } else {
                    text = name;
                }
                text = text + " " + (String) tabelle.getValueAt(i, tabelle.convertColumnIndexToView(3));
                x0 = Math.max(x0, g2d.getFontMetrics(fett).stringWidth(text));
            }
            x0 += 2;

            // x1 = Breite der Spalte Platz/CP, xe = Breite der Summenspalte
            g2d.setFont(gross);
            x1 = g2d.getFontMetrics(gross).stringWidth("Platz");
            xe = g2d.getFontMetrics(gross).stringWidth("Summe");
            x1 = Math.max(x1, g2d.getFontMetrics(gross).stringWidth("CP"));
            xe = Math.max(xe, g2d.getFontMetrics(gross).stringWidth("Blatt888"));
            xe = Math.max(xe, g2d.getFontMetrics(gross).stringWidth("CP von"));

            // At least one element, so xns[0] can be set even when turlist is empty. Skipped
            // entries keep width 0.
            xn = new int[Math.max(1, turlist.size())];
            xns = new int[Math.max(1, turlist.size())];
            for (i = 0; i < turlist.size(); i++) {
                text = datformat.format((java.util.Date) ((Object[]) turlist.elementAt(i))[0]);
                // A column whose date formats as "01.01.00" gets no width and takes only the
                // 5-point gap, but its header is still drawn on its sheet.
                if (text.equals("01.01.00")) {
                    continue;
                }
                String turname = (String) ((Object[]) turlist.elementAt(i))[1];
                String turinfo = (String) ((Object[]) turlist.elementAt(i))[2];

                xn[i] = g2d.getFontMetrics(gross).stringWidth(text);
                xn[i] = Math.max(xn[i], g2d.getFontMetrics(gross).stringWidth(turname));
                xn[i] = Math.max(xn[i], g2d.getFontMetrics(gross).stringWidth(turinfo));

                if (turinfo.equals("Pokal")) {
                    xn[i] = Math.max(xn[i], g2d.getFontMetrics(gross).stringWidth(" 8,0 Siege "));
                }
            }

            // xns == 10 markiert die erste Turnierspalte eines Blattes
            xns[0] = 10;
            j = 1;

            // die Spalte "Externe" steht vor dem ersten Blatt
            if (turlist.size() > 1 && ((String) ((Object[]) turlist.elementAt(0))[1]).equals("Externe")) {
                // With a leading "Externe" column, offset 0 keeps it off every tournament sheet,
                // because the start/end scan only assigns columns after a 10 marker. Later code
                // tests xns[0] == 0 as the flag that external CP are shown on the summary sheet.
                xns[0] = 0;
                xns[1] = 10;
                j = 2;
            }

            int randr = 632;
            for (i = j; i < turlist.size(); i++) {
                // Each offset is the previous offset plus that column's width plus a 5-point gap,
                // so every value computed here is at least 15. That keeps 10 unique as the
                // sheet-start marker. Example: offset 10 and width 40 put the next column at 55.
                xns[i] = xns[i - 1] + xn[i - 1] + 5;
                // A column whose right edge would pass randr starts a new sheet at offset 10 and
                // adds one sheet to every name block.
                if (xns[i] + xn[i] > randr) {
                    xns[i] = 10;
                    anzseiteny++;
                }
            }
        }
        int maxanznamen = tabelle.getRowCount() - 2;
        int starty[] = new int[anzseiteny];
        int endy[] = new int[anzseiteny];

        if (pageIndex == 0) {
            // Cpsumme is reset only on page 0. Each tournament sheet stores a name's sheet total
            // here, and the summary sheet of the same name block reads it back. The summary is
            // therefore only complete when the sheets of its block were printed before it in the
            // same run.
            cpsumme = new int[maxanznamen][anzseiteny];
        }

        j = 0;
        // Turns the markers into the first and last column of each tournament sheet. A column
        // belongs to the sheet of the last marker before it.
        for (i = 0; i < turlist.size(); i++) {
            if (xns[i] == 10) {
                starty[j] = i;
                endy[j] = i;
                j++;
            } else if (j > 0) {
                endy[j - 1] = i;
            }
        }
        // The summary sheet has no marker, and this sets its slot. The loop above already ends the
        // last tournament sheet at the last column.
        endy[anzseiteny - 1] = turlist.size() - 1;

        maxseiten = anzseitenx * anzseiteny;

        // Pages run through all sheets of one name block before the next block starts. Example:
        // with anzseiteny 3, pageIndex 4 is block 1 (names 21 to 41) on sheet 1.
        start = (pageIndex / anzseiteny) * 21;

        seitex = pageIndex / anzseiteny;
        seitey = pageIndex % anzseiteny;

        // The last block may hold fewer than 21 names. Example: with 43 names, block 2 starts at
        // 42 and holds one name.
        int anznamen = Math.min(21, tabelle.getRowCount() - 2 - start);

        // letztes Blatt: Summenübersicht
        if (seitey >= anzseiteny - 1) {
            text = "  Name";
            g2d.drawString(text, (x0 - g2d.getFontMetrics().stringWidth(text)) / 2,
                    hoch + hoch1 * 3 - 2);
        }

        if (seitey < anzseiteny - 1) {
            text = "  Name";
            g2d.drawString(text, 0, hoch + hoch1 * 3 - 2);
            text = "Turniere";
            g2d.drawString(text, x0 + x1 - g2d.getFontMetrics().stringWidth(text), hoch + hoch1 + 2);

            g2d.drawLine(0, hoch + 4, x0 + x1 + 10, hoch + hoch1 * 3);

            for (i = starty[seitey]; i <= endy[seitey]; i++) {
                text = datformat.format((java.util.Date) ((Object[]) turlist.elementAt(i))[0]);
                String turname = (String) ((Object[]) turlist.elementAt(i))[1];
                String turinfo = (String) ((Object[]) turlist.elementAt(i))[2];
                g2d.drawString(text, x0 + x1 + xns[i], hoch + hoch1 + 2);
                g2d.drawString(turname, x0 + x1 + xns[i], hoch + hoch1 * 2);
                g2d.drawString(turinfo, x0 + x1 + xns[i], hoch + hoch1 * 3 - 2);
            }

            text = "Summe";
            g2d.drawString(text, x0 + x1 + xns[endy[seitey]] + xn[endy[seitey]] + 5, hoch + hoch1 + 2);
            text = "CP von";
            g2d.drawString(text, x0 + x1 + xns[endy[seitey]] + xn[endy[seitey]] + 5, hoch + hoch1 * 2);
            text = "Blatt " + (seitey+1);
            g2d.drawString(text, x0 + x1 + xns[endy[seitey]] + xn[endy[seitey]] + 5, hoch + hoch1 * 3 - 2);

            // Platzzeilen grau hinterlegen
            g2d.setColor(Color.lightGray);
            // Each name takes two rows of height hoch1 (Platz, then CP) below three header rows.
            // 21 names end at row 45, and the footer sits at row 46.
            for (i = 0; i < anznamen; i++) {
                g2d.fillRect(x0 + x1 + xns[starty[seitey]] - 2, hoch + hoch1 * 3 + hoch1 * i * 2 + 1,
                        xns[endy[seitey]] + xn[endy[seitey]] + 4 - xns[starty[seitey]], hoch1 - 2);
            }

            g2d.setColor(Color.black);
            for (i = start; i < anznamen + start; i++) {
                name = (String) tabelle.getValueAt(i + 2, tabelle.convertColumnIndexToView(2));
                text = (String) tabelle.getValueAt(i + 2, tabelle.convertColumnIndexToView(1));
                if (text != null && text.length() > 0) {
                    text = text + " " + name;
                } else {
                    text = name;
                }
                text = text + " " + (String) tabelle.getValueAt(i + 2, tabelle.convertColumnIndexToView(3));
                g2d.setFont(fett);
                g2d.drawString(text, x0 - g2d.getFontMetrics().stringWidth(text),
                        hoch + hoch1 * 4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2);
                g2d.setFont(gross);
                g2d.drawString("Platz", x0 + 5, hoch + hoch1 * 4 + hoch1 * (i - start) * 2 - 2);
                g2d.drawString("CP", x0 + 5, hoch + hoch1 * 5 + hoch1 * (i - start) * 2 - 2);
                // Indexes maps the sorted row to its entry in pliste, so the data stays with its
                // name after sorting. Each pv element is an Object[] holding the CP as an Integer
                // at [0] and the value for the Platz row at [1].
                pv = (Vector) pliste.elementAt(tabsorter.indexes[i + 2]);

                cpsumme[i][seitey] = 0;
                // Turnierspalten
                for (j = starty[seitey]; j <= endy[seitey]; j++) {
                    hi = 0;
                    // Tournaments beyond the length of the player's list count as 0. Only positive
                    // CP are printed and summed, so the cell stays blank otherwise.
                    if (j < pv.size()) {
                        hi = ((Integer) ((Object[]) pv.elementAt(j))[0]).intValue();
                    }
                    if (hi > 0) {
                        text = "" + ((Object[]) pv.elementAt(j))[1];
                        g2d.drawString(text, x0 + x1 + xns[j] + xn[j] - g2d.getFontMetrics().stringWidth(text),
                                hoch + hoch1 * 4 + hoch1 * (i - start) * 2 - 2);
                        text = hi + " ";
                        cpsumme[i][seitey] += hi;
                        g2d.drawString(text, x0 + x1 + xns[j] + xn[j] - g2d.getFontMetrics().stringWidth(text),
                                hoch + hoch1 * 5 + hoch1 * (i - start) * 2 - 2);
                    }
                }

                text = cpsumme[i][seitey] + " ";
                g2d.drawString(text, x0 + x1 + xns[endy[seitey]] + xn[endy[seitey]] + 5 + xe - g2d.getFontMetrics().stringWidth(text),
                        hoch + hoch1 * 5 + hoch1 * (i - start) * 2 - 2);
            }

            //  Linien, Linien
            g2d.drawLine(0, hoch + 4, x0 + x1 + xns[endy[seitey]] + xn[endy[seitey]] + xe + 9, hoch + 4);

            for (i = 0; i < anznamen; i++) {
                // waagerechte Linien über jedem Namen
                g2d.drawLine(0, hoch + hoch1 * 3 + hoch1 * i * 2,
                        x0 + x1 + xns[endy[seitey]] + xn[endy[seitey]] + xe + 9, hoch + hoch1 * 3 + hoch1 * i * 2);

                // waagerechte Linien für die Platzierung
                g2d.drawLine(x0 + 3, hoch + hoch1 * 4 + hoch1 * i * 2,
                        x0 + x1 + xns[endy[seitey]] + xn[endy[seitey]] + 2, hoch + hoch1 * 4 + hoch1 * i * 2);
            }
            g2d.drawLine(0, hoch + hoch1 * 3 + hoch1 * anznamen * 2,
                    x0 + x1 + xns[endy[seitey]] + xn[endy[seitey]] + xe + 9, hoch + hoch1 * 3 + hoch1 * anznamen * 2);

            // senkrechte Linien für die Punkttabelle
            g2d.drawLine(0, hoch + 4, 0, hoch + hoch1 * (anznamen * 2 + 3));
            for (j = starty[seitey]; j <= endy[seitey]; j++) {
                g2d.drawLine(x0 + x1 + xns[j] - 2, hoch + 4, x0 + x1 + xns[j] - 2, hoch + hoch1 * (anznamen * 2 + 3));
            }
            j = endy[seitey];

            g2d.setStroke(new BasicStroke(1.0f));
            g2d.drawLine(x0 + x1 + xns[j] + xn[j] + 2, hoch + 5, x0 + x1 + xns[j] + xn[j] + 2, hoch + hoch1 * (anznamen * 2 + 3));
            g2d.setStroke(new BasicStroke(0.5f));
            g2d.drawLine(x0 + x1 + xns[j] + xn[j] + 9 + xe, hoch + 4, x0 + x1 + xns[j] + xn[j] + 9 + xe, hoch + hoch1 * (anznamen * 2 + 3));

        } 
        else {
            // Blatt mit den Endsummen
            g2d.setFont(fett);
            ii = 0;
            int xextern = g2d.getFontMetrics(fett).stringWidth("Zertifikate");
            int xinternh = g2d.getFontMetrics(fett).stringWidth("Clubpunkte");
            int xintern = x0 + xinternh + 10;
            int xlex = 0;
            // externe Liste dabei
            if (xns[0] == 0) {
                // Xlex stays 0 without an external list, which shifts the following columns left.
                xlex = g2d.getFontMetrics().stringWidth("externer") + 5;
            }
            int xrest = g2d.getFontMetrics().stringWidth("Rest-CP");
            int xreg = g2d.getFontMetrics().stringWidth(" Gesamt- ");

            // Spalten für die Übertragssummen der Blätter, falls sie auf die Seite passen
            xe = 0;
            xe = g2d.getFontMetrics().stringWidth("\u00dcbertr\u00e4ge") + 5;
            // Carry-over columns (one per tournament sheet) appear only if the whole summary stays
            // under 632 points. Otherwise xe is 0, every xe term below drops out, and the sheet
            // totals still add into gesamtcp.
            if (xlex + xintern + xextern + xreg + xrest * 4 + 8 + xe * (anzseiteny - 1) < 632) {
                g2d.setColor(Color.lightGray);
                g2d.fillRect(x0 + 3, hoch + 4, xe * (anzseiteny - 1) - 3, hoch1 * anznamen * 2 + hoch1 * 3 - 4);
                g2d.setColor(Color.black);

                for (i = 0; i < anzseiteny - 1; i++) {
                    text = "\u00dcbertrag";
                    g2d.drawString(text, x0 + xe * i + 5, hoch + hoch1 + 2);
                    text = "CP von";
                    g2d.drawString(text, x0 + xe * i + 5, hoch + hoch1 * 2);
                    text = "Blatt " + (i + 1);
                    g2d.drawString(text, x0 + xe * i + 5, hoch + hoch1 * 3 - 2);
                }
            } else {
                xe = 0;
            }
            // Ii is the number of tournament sheets; j == ii - 1 below draws the last carry-over
            // separator thicker.
            ii = anzseiteny - 1;

            g2d.setColor(Color.lightGray);
            g2d.fillRect(xlex + xintern + xextern + xreg + 8 + xe * ii, hoch + 4, (xrest + 5) * 4, hoch1 * anznamen * 2 + hoch1 * 3 - 4);
            g2d.setColor(Color.black);

            text = "Summe";
            g2d.drawString(text, x0 + xe * ii + 5, hoch + hoch1 + 2);
            text = "\"interne\"";
            g2d.drawString(text, x0 + xe * ii + 5, hoch + hoch1 * 2);
            text = "Clubpunkte";
            g2d.drawString(text, x0 + xe * ii + 5, hoch + hoch1 * 3 - 2);

            text = "Summe";
            g2d.drawString(text, x0 + xe * ii + xinternh + 10, hoch + hoch1 + 2);
            text = "externe";
            g2d.drawString(text, x0 + xe * ii + xinternh + 10, hoch + hoch1 * 2);
            text = "Zertifikate";
            g2d.drawString(text, x0 + xe * ii + xinternh + 10, hoch + hoch1 * 3 - 2);

            if (xns[0] == 0) {
                text = "CP aus";
                g2d.drawString(text, x0 + xe * ii + xinternh + 10 + xextern + 5, hoch + hoch1 + 2);
                text = "externer";
                g2d.drawString(text, x0 + xe * ii + xinternh + 10 + xextern + 5, hoch + hoch1 * 2);
                text = "Liste";
                g2d.drawString(text, x0 + xe * ii + xinternh + 10 + xextern + 5, hoch + hoch1 * 3 - 2);
            }

            text = " Gesamt-";
            g2d.drawString(text, xlex + xintern + xextern + 5 + xe * ii, hoch + hoch1 + 2);
            text = " summe";
            g2d.drawString(text, xlex + xintern + xextern + 5 + xe * ii, hoch + hoch1 * 2);
            text = " neue CP";
            g2d.drawString(text, xlex + xintern + xextern + 5 + xe * ii, hoch + hoch1 * 3 - 2);

            text = "MP-Stand (alt)";
            g2d.drawString(text, xlex + xintern + xextern + xreg + 10 + xe * ii + (xrest * 2 + 5 - g2d.getFontMetrics().stringWidth(text)) / 2, hoch + hoch1 + 2);
            text = "";
            text = "MP";
            g2d.drawString(text, xlex + xintern + xextern + xreg + 10 + xe * ii + (xrest - g2d.getFontMetrics().stringWidth(text)) / 2, hoch + hoch1 * 3 - 2);
            text = "Rest CP";
            g2d.drawString(text, xlex + xintern + xextern + xrest + xreg + 15 + xe * ii, hoch + hoch1 * 3 - 2);

            text = "MP-Stand (neu)";
            g2d.drawString(text, xlex + xintern + xextern + xrest * 2 + xreg + 20 + xe * ii + (xrest * 2 + 5 - g2d.getFontMetrics().stringWidth(text)) / 2, hoch + hoch1 + 2);
            text = "MP";
            g2d.drawString(text, xlex + xintern + xextern + xrest * 2 + xreg + 20 + xe * ii + (xrest - g2d.getFontMetrics().stringWidth(text)) / 2, hoch + hoch1 * 3 - 2);
            text = "Rest-CP";
            g2d.drawString(text, xlex + xintern + xextern + xrest * 3 + xreg + 25 + xe * ii, hoch + hoch1 * 3 - 2);

            // senkrechte Linien für die Namens-Tabelle
            g2d.drawLine(0, hoch + 4, 0, hoch + hoch1 * 3 + hoch1 * anznamen * 2);
            for (i = start; i < anznamen + start; i++) {
                name = (String) tabelle.getValueAt(i + 2, tabelle.convertColumnIndexToView(2));
                text = (String) tabelle.getValueAt(i + 2, tabelle.convertColumnIndexToView(1));
                if (text != null && text.length() > 0) {
                    text = text + " " + name;
                } else {
                    text = name;
                }
                text = text + " " + (String) tabelle.getValueAt(i + 2, tabelle.convertColumnIndexToView(3));

                g2d.setFont(fett);
                g2d.drawString(text, x0 - g2d.getFontMetrics().stringWidth(text),
                        hoch + hoch1 * 4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2);

                int gesamtcp = 0;
                g2d.setFont(gross);
                // j: Seitenblätter Turniere
                for (j = 0; j < anzseiteny - 1; j++) {
                    text = cpsumme[i][j] + " ";
                    gesamtcp += cpsumme[i][j];
                    // Übertragssummen, falls der Platz dafür reicht
                    if (xe > 0) {
                        g2d.drawString(text, x0 + xe * (j + 1) - 5 - g2d.getFontMetrics().stringWidth(text), hoch + hoch1 * 4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2);
                        if (j == ii - 1) {
                            g2d.setStroke(new BasicStroke(1.2f));
                            g2d.drawLine(x0 + xe * (j + 1), hoch + 4 + 1, x0 + xe * (j + 1), hoch + hoch1 * 3 + hoch1 * anznamen * 2 - 1);
                            g2d.setStroke(new BasicStroke(0.5f));
                        } else {
                            g2d.drawLine(x0 + xe * (j + 1), hoch + 4, x0 + xe * (j + 1), hoch + hoch1 * 3 + hoch1 * anznamen * 2);
                        }
                    }
                }

                text = (gesamtcp) + " ";
                g2d.drawString(text, xintern - 5 + xe * ii - g2d.getFontMetrics().stringWidth(text), hoch + hoch1 * 4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2);

                // Values after the tournament columns are read by model index turlist.size() + 5
                // and up.
                text = tabelle.getValueAt(i + 2, tabelle.convertColumnIndexToView(turlist.size() + 5)) + " ";
                g2d.drawString(text, xintern + xextern + xe * ii - g2d.getFontMetrics().stringWidth(text), hoch + hoch1 * 4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2);

                if (xns[0] == 0) {
                    pv = (Vector) pliste.elementAt(tabsorter.indexes[i + 2]);
                    hi = 0;
                    if (0 < pv.size()) {
                        hi = ((Integer) ((Object[]) pv.elementAt(0))[0]).intValue();
                    }
                    // Unlike the tournament cells, a 0 is printed here; only negative values are
                    // left blank.
                    if (hi >= 0) {
                        text = hi + "";
                        g2d.drawString(text,
                                xintern + xextern + xe * ii + xlex - g2d.getFontMetrics().stringWidth(text), hoch + hoch1 * 4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2);
                    }
                }

                text = tabelle.getValueAt(i + 2, tabelle.convertColumnIndexToView(turlist.size() + 6)) + " ";
                g2d.drawString(text, xlex + xintern + xextern + xrest + xe * ii + xreg + 15 + xrest - g2d.getFontMetrics().stringWidth(text), hoch + hoch1 * 4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2);

                // The Gesamt column shows model column turlist.size() + 7 minus turlist.size() +
                // 6. Both cells must hold Integer, or the cast throws.
                text = (((Integer) tabelle.getValueAt(i + 2, tabelle.convertColumnIndexToView(turlist.size() + 7))).intValue() - ((Integer) tabelle.getValueAt(i + 2, tabelle.convertColumnIndexToView(turlist.size() + 6))).intValue()) + " ";

                g2d.drawString(text, xlex + xintern + xextern + 5 + xe * ii + xreg - g2d.getFontMetrics().stringWidth(text), hoch + hoch1 * 4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2);

                text = tabelle.getValueAt(i + 2, tabelle.convertColumnIndexToView(turlist.size() + 8)) + " ";
                g2d.drawString(text, xlex + xintern + xextern + xreg + 10 + xe * ii + xrest - g2d.getFontMetrics().stringWidth(text), hoch + hoch1 * 4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2);

                text = tabelle.getValueAt(i + 2, tabelle.convertColumnIndexToView(turlist.size() + 10)) + " ";
                g2d.drawString(text, xlex + xintern + xextern + xrest * 3 + xreg + xe * ii + 20 - g2d.getFontMetrics().stringWidth(text), hoch + hoch1 * 4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2);

                text = tabelle.getValueAt(i + 2, tabelle.convertColumnIndexToView(turlist.size() + 11)) + " ";
                g2d.drawString(text, xlex + xintern + xextern + xrest * 4 + xreg + xe * ii + 25 - g2d.getFontMetrics().stringWidth(text), hoch + hoch1 * 4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2);

                // waagerechte Linie über jedem Namen
                g2d.drawLine(0, hoch + hoch1 * 3 + hoch1 * (i - start) * 2,
                        xlex + xintern + xextern + xreg + xrest * 4 + 27 + xe * ii, hoch + hoch1 * 3 + hoch1 * (i - start) * 2);
            }

            g2d.drawLine(x0 + 3, hoch + 5, x0 + 3, hoch + hoch1 * 3 + hoch1 * anznamen * 2);
            g2d.setStroke(new BasicStroke(1.2f));
            g2d.drawLine(xlex + xintern + xextern + 3 + xe * ii, hoch + 4 + 1, xlex + xintern + xextern + 3 + xe * ii, hoch + hoch1 * 3 + hoch1 * anznamen * 2 - 1);
            g2d.drawLine(xlex + xintern + xextern + xreg + 8 + xe * ii, hoch + 4 + 1, xlex + xintern + xextern + xreg + 8 + xe * ii, hoch + hoch1 * 3 + hoch1 * anznamen * 2 - 1);

            g2d.setStroke(new BasicStroke(0.5f));
            g2d.drawLine(xintern - 2 + xe * ii, hoch + 4, xintern - 2 + xe * ii, hoch + hoch1 * 3 + hoch1 * anznamen * 2);
            g2d.drawLine(xlex + xintern + xextern + xrest + xreg + 13 + xe * ii, hoch + hoch1 * 2, xlex + xe * ii + xintern + xextern + xrest + xreg + 13, hoch + hoch1 * 3 + hoch1 * anznamen * 2);
            g2d.drawLine(xlex + xintern + xextern + xrest + xreg + xrest + 18 + xe * ii, hoch + 4, xlex + xintern + xe * ii + xextern + xrest + xreg + xrest + 18, hoch + hoch1 * 3 + hoch1 * anznamen * 2);
            g2d.drawLine(xlex + xintern + xextern + xrest + xreg + xrest * 2 + 23 + xe * ii, hoch + hoch1 * 2, xlex + xintern + xextern + xrest + xreg + xrest * 2 + 23 + xe * ii, hoch + hoch1 * 3 + hoch1 * anznamen * 2);
            g2d.drawLine(xlex + xintern + xextern + xrest + xreg + xrest * 3 + 28 + xe * ii, hoch + 4, xlex + xintern + xextern + xrest + xreg + xrest * 3 + 28 + xe * ii, hoch + hoch1 * 3 + hoch1 * anznamen * 2);

            if (xns[0] == 0) {
                g2d.drawLine(xextern + xintern + 3 + xe * ii, hoch + 4, xextern + xintern + 3 + xe * ii, hoch + hoch1 * 3 + hoch1 * anznamen * 2);
            }

            g2d.drawLine(0, hoch + hoch1 * 3 + hoch1 * anznamen * 2, xlex + xintern + xextern + xreg + xrest + xrest * 3 + 28 + xe * ii, hoch + hoch1 * 3 + hoch1 * anznamen * 2);
            g2d.drawLine(0, hoch + 4, xlex + xintern + xextern + xreg + xrest + xrest * 3 + 28 + xe * ii, hoch + 4);
        }

        g2d.setFont(kursiv);
        // The page footer is printed only when there is more than one page.
        if (maxseiten > 1) {
            g2d.drawString("Seite " + (seitex + 1) +
                    " von " + anzseitenx + "  (Blatt " + (seitey + 1) + " von " + + anzseiteny + ")" , 0, hoch + hoch1 * 46 - 3);
        }

        return (PAGE_EXISTS);
    }
}
