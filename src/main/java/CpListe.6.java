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

class CpListe extends JInternalFrame implements Printable {

    boolean rechne;

    Vector pliste, turlist;
    ClubDatenNeu4 club;
    TableSorter tabsorter;
    JTable tabelle;
    Date datum1, datum2;
    SimpleDateFormat datformat;


    int maxseiten;
    int[][] cpsumme;
    // Anzahl der Blätter in y-Richtung: wegen der Breite werden die Turnierspalten
    // evtl. auf mehrere Blätter verteilt, dazu kommt das Blatt mit den Summen.
    int anzseiteny, anzseitenysumme;


    // Breite der Namensspalte
    int x0=0;
    // Breite der Spalte mit "Platz" und "CP"
    int x1=0;
    // Breite der Spalte "Summe" / "CP von" bzw. der Übertragsspalten
    int xe=0;
    // xn(i): Breite der jeweiligen Turnierspalte, xns(i): x-Position der Spalte
    // auf ihrem Blatt (10 = erste Spalte eines neuen Blatts)
    int[] xn, xns;



    /** Methode zum Drucken der Seiten
      @param g Grafik
      @param pF Seitenformat
      @param pageIndex Seitennummer
      */
    public int print(Graphics g, PageFormat pF, int pageIndex) throws PrinterException {

        // Grafik-Context 2 besorgen 
        if (pageIndex >= maxseiten) return NO_SUCH_PAGE;
        Graphics2D g2d = (Graphics2D)g;

        int hoch; 
        int hoch1; 

        // benutzte Schriftarten einrichten
        Font fnBold14 = new Font("Arial", Font.PLAIN, 13);
        Font fnBold10 = new Font("Arial", Font.BOLD, 9);
        Font fnBold10b = new Font("Arial", Font.PLAIN, 9);
        Font fnItal8 = new Font("Arial", Font.ITALIC, 7);
        Font fnItal8d = new Font("Arial", Font.BOLD, 7);

        g2d.setFont(fnBold14);


        // Strichstärke etwas verkleinern
        BasicStroke strich, stand;
        strich = new BasicStroke(.5f);
        g2d.setStroke(strich);

        hoch = g2d.getFontMetrics().getHeight(); 

        // Höhe und Breite des Druckbereichs
        double printablewidth, printableheight;
        printableheight = pF.getImageableHeight();                                                        
        printablewidth = pF.getImageableWidth();                                                        

        // Ursprung auf den druckbaren Bereich setzen
        g2d.translate(pF.getImageableX(), pF.getImageableY());
        // Zeichenfarbe auf schwarz setzen
        g2d.setColor(Color.black);

        // This extra margin is added on top of the imageable area.
        g2d.translate(20, 14);
        // This writes the page geometry to standard output on every call.
        System.out.println("DIM" + pF.getImageableX() + "," + pF.getImageableY() + "," +
                pF.getImageableWidth() + "," + pF.getImageableHeight());
	// A missing accounting date falls back to the current time.
	if (datum1 == null) datum1 = new Date();
        if (datum2 == null) datum2 = new Date();
        // The first two table rows hold no names, and a page takes 21 names. Example: 44 rows give
        // 42 names, so 2 pages; 45 rows give 43/21 = 2.05, rounded up to 3 pages.
        double hd = ((double)tabelle.getRowCount()-2.)/21.;
        int anzseitenx = (int) Math.ceil(hd);


        // Kopfzeile 
	String str = "Clubpunktabrechnung für ";
        // The club number is split at the first ".". The part before it is printed as Bezirk only
        // when it is positive, and a non-numeric prefix throws NumberFormatException. Example:
        // "3.123" prints Bezirk Nr. 3 and Club-Nr. 123, while "0.55" prints only Club-Nr. 55. A
        // leading "." (indd 0) counts as no prefix.
        if (club.clubnummer.length() > 0) {
            int indd = club.clubnummer.indexOf(".");
            if (indd > 0) {
                if (Integer.parseInt(club.clubnummer.substring(0,indd)) > 0)
                    str = str + " Bezirk Nr. " + club.clubnummer.substring(0, indd) + "   ";
                str = str + "Club-Nr. " + club.clubnummer.substring(indd+1) + ":  ";
            } else {
                str = str + "Club-Nr. " + club.clubnummer + ":  ";
            }
        }
	str = str + club.name;
        g2d.drawString(str, 0, hoch);
	str = " Abrechnungszeitraum: " + datformat.format(datum1) + " bis " + 
            datformat.format(datum2);
        // The period is right-aligned 50 points short of the printable width.
        g2d.drawString(str, (int)(printablewidth - 50. - g2d.getFontMetrics().stringWidth(str)), hoch);

        // zweite Zeile in kleinerer Schriftart! 
        g2d.setFont(fnBold10);
         hoch1 = g2d.getFontMetrics().getHeight(); 

        // Die Spaltenbreiten werden nur bei jedem zweiten Aufruf neu berechnet
        rechne = !rechne;
        if (rechne) {
            // Starts with one tournament sheet plus the sum sheet. Each column that overflows adds
            // one sheet.
            anzseiteny = 2;
            anzseitenysumme = 0;

            x0 = 0;
            g2d.setFont(fnItal8d);
            for (int i = 0; i < tabelle.getRowCount(); i++) {
                String str1 = (String) tabelle.getValueAt(i, 
                        tabelle.convertColumnIndexToView(2));
                String str2 = (String) tabelle.getValueAt(i, 
                        tabelle.convertColumnIndexToView(1));
                if (str2 == null || str2.length() <= 0) str = str1;
                else str = str2 + " " + str1;
                str = str + " " + (String) tabelle.getValueAt(i, 
                        tabelle.convertColumnIndexToView(3));
                // The width is taken over all rows, including the two non-name rows, although only
                // rows from index 2 on are printed.
                x0 = Math.max(x0, g2d.getFontMetrics(fnItal8d).stringWidth(str));
            }
            x0 = x0 + 2;
            g2d.setFont(fnBold10);
            x1 = g2d.getFontMetrics(fnBold10).stringWidth("Platz");
            xe = g2d.getFontMetrics(fnBold10).stringWidth("Summe");
            x1 = Math.max(x1, g2d.getFontMetrics(fnBold10).stringWidth("CP"));
            // This reserves room for the "Blatt n" label in the same column.
            xe = Math.max(xe, g2d.getFontMetrics(fnBold10).stringWidth("Blatt888"));
            xe = Math.max(xe, g2d.getFontMetrics(fnBold10).stringWidth("CP von"));
            // The size is at least 1 so that xns[0] can be set below even when turlist is empty.
            xn = new int[Math.max(1, turlist.size())];
            xns = new int[Math.max(1, turlist.size())];
            for (int i = 0; i < turlist.size(); i++) {
                String str0 = datformat.format((Date) ((Object[])turlist.elementAt(i))[0]);
                // Entries whose date formats as "01.01.00" keep width 0 but still get an x
                // position.
                if (str0.equals("01.01.00")) continue;
                String str1 = (String) ((Object[])turlist.elementAt(i))[1];
                String str2 = (String) ((Object[])turlist.elementAt(i))[2];
                xn[i] = g2d.getFontMetrics(fnBold10).stringWidth(str0);
                xn[i] = Math.max(xn[i], g2d.getFontMetrics(fnBold10).stringWidth(str1));
                xn[i] = Math.max(xn[i], g2d.getFontMetrics(fnBold10).stringWidth(str2));
                // "Pokal" columns are made wide enough for a value like " 8,0 Siege ".
                if (str2.equals("Pokal"))
                    xn[i] = Math.max(xn[i], g2d.getFontMetrics(fnBold10).stringWidth(" 8,0 Siege "));
            }
            // Aufteilen auf mehrere Seiten
            int fin;
            xns[0]= 10;
            fin = 1;
            // If the first tournament is "Externe", it gets x position 0 instead of 10. It then
            // never starts a sheet and is left out of the tournament sheets and of cpsumme. On the
            // sum sheet, xns[0] == 0 is the test that adds the "CP aus externer Liste" column
            // instead.
            if (turlist.size() > 1 && ((String)((Object[])turlist.elementAt(0))[1]).equals("Externe")) {
                xns[0] = 0;
                xns[1] = 10;
                fin = 2;
            }
            // Right limit for a tournament column (start plus width). Example: the previous column
            // starts at 600 and is 20 wide, so this one starts at 625. If it is 10 wide, 635 >
            // 632, so it moves to x 10 on a new sheet.
            int randr = 632;
            for (int i = fin; i < turlist.size(); i++) {
                // Each column starts after the previous column's width plus a gap of 5.
                xns[i] = xns[i-1]+ xn[i-1] + 5;
                if (xns[i] + xn[i] > randr) {
                    // diese Turnierspalte gehört auf einer neuen Seite gedruckt.
                    xns[i] = 10;
                    // eine Seite mehr
                    anzseiteny = anzseiteny + 1;
                }
            }

        }

        int maxanznamen = tabelle.getRowCount()-2;
        int[] starty = new int[anzseiteny];
        int[] endy = new int[anzseiteny];

        // cpsumme is created only when page 0 is printed, and the sum sheet reads what the
        // tournament sheets of the same name block wrote before it. So pages must be printed
        // starting at 0 and in order. Rows are indexed by the absolute name index, columns by
        // sheet.
        if (pageIndex == 0) cpsumme = new int[maxanznamen][anzseiteny];

        // erste und letzte Turnierspalte je Blatt bestimmen
        int jh = 0;
        for (int i = 0; i < turlist.size(); i++) {
            // A sheet starts exactly where xns is 10. Any other column is at least 15 (10 + width
            // + 5), so the test cannot misfire. endy keeps moving to the last column seen.
            if (xns[i] == 10) {
                starty[jh] = i;
                endy[jh] = i;
                jh++;
            } else {
                if (jh > 0) endy[jh-1] = i;
            }
        }
        // The last slot belongs to the sum sheet. Its starty stays 0, and its endy is the last
        // tournament.
        endy[anzseiteny-1] = turlist.size()-1;

        // Seitenausdruck 
        maxseiten = anzseitenx * anzseiteny;
        // pageIndex runs through all sheets of one 21-name block before moving to the next block.
        // Example with anzseiteny = 3: pageIndex 4 gives seitex 1, seitey 1 and start 21.
        int start = (pageIndex)/anzseiteny*21;
        // seitex: Seite der Namen (je 21 Namen), seitey: Blatt der Turniere
        int seitex = (pageIndex)/anzseiteny;
        int seitey = pageIndex % anzseiteny;
        // The last page of a block may hold fewer than 21 names.
        int anznamen = Math.min(21,tabelle.getRowCount()-2-start);

        // The last sheet of each block is the sum sheet.
        if (seitey >= anzseiteny-1) {
            // nur für die Summenseite
            str = "  Name";
            g2d.drawString(str, (x0-g2d.getFontMetrics().stringWidth(str))/2, 
                    hoch + 3*hoch1 - 2);
        }


        if (seitey < anzseiteny-1) {

            // Titelzeile 
            str = "  Name";
            g2d.drawString(str, 0, hoch+hoch1*3 - 2);
            str = "Turniere";
            g2d.drawString(str, x0+x1-g2d.getFontMetrics().stringWidth(str), hoch+hoch1 + 2);

            // Diagonale im Tabellenkopf
            g2d.drawLine(0, hoch+4, x0+x1+10, hoch+hoch1* 3);

            for (int i = starty[seitey]; i <= endy[seitey]; i++) {
                String str0 = datformat.format((Date) ((Object[])turlist.elementAt(i))[0]);
                String str1 = (String) ((Object[])turlist.elementAt(i))[1];
                String str2 = (String) ((Object[])turlist.elementAt(i))[2];
                g2d.drawString(str0, x0+x1+xns[i], hoch+hoch1 + 2);
                g2d.drawString(str1, x0+x1+xns[i], hoch+2*hoch1);
                g2d.drawString(str2, x0+x1+xns[i], hoch+hoch1*3 - 2);
            }
            str = "Summe";
            g2d.drawString(str,x0+x1+xns[endy[seitey]]+xn[endy[seitey]]+5, hoch+hoch1 + 2);
            str = "CP von";
            g2d.drawString(str,x0+x1+xns[endy[seitey]]+xn[endy[seitey]]+5, hoch+hoch1*2);
            str = "Blatt " + (seitey+1);
            g2d.drawString(str,x0+x1+xns[endy[seitey]]+
                    xn[endy[seitey]]+5, hoch+hoch1*3 - 2);

            g2d.setColor(Color.lightGray);
            // Light-gray bands mark the "Platz" line of each name over the tournament columns of
            // this sheet.
            for (int i= 0; i < anznamen; i ++) {
                g2d.fillRect(x0+x1+xns[starty[seitey]]-2, hoch+hoch1*3 + hoch1*i*2+1, xns[endy[seitey]]+xn[endy[seitey]]+4-
                        xns[starty[seitey]], hoch1-2);
            }
            g2d.setColor(Color.black); 

            // Turnierzeugs eintragen
            for (int i = start; i < anznamen+start; i ++) {
                // Name rows start at table row 2.
                String str1 = (String)tabelle.getValueAt(i+2, 
                        tabelle.convertColumnIndexToView(2));
                String str2 = (String)tabelle.getValueAt(i+2, 
                        tabelle.convertColumnIndexToView(1));
                if (str2 == null || str2.length() <= 0) str = str1;
                else str = str2 + " " + str1;
                str = str + " " + (String)tabelle.getValueAt(i+2,
                        tabelle.convertColumnIndexToView(3));
                g2d.setFont(fnItal8d);
                g2d.drawString(str, x0-g2d.getFontMetrics().stringWidth(str), 
                        hoch + hoch1*4+hoch1*(i-start)*2 + hoch1/2 - 2);
                g2d.setFont(fnBold10);
                g2d.drawString("Platz", x0+5, 
                        hoch + hoch1*4+hoch1*(i-start)*2  - 2);
                g2d.drawString("CP", x0 +5, 
                        hoch + hoch1*5+hoch1*(i-start)*2 - 2);
                // The pliste entry is looked up through tabsorter.indexes, so it belongs to table
                // row i+2 as currently sorted.
                Vector pv = (Vector) pliste.elementAt(tabsorter.indexes[i+2]);
                // Reset before summing, because a sheet may be printed more than once.
                cpsumme[i][seitey] = 0;
                for (int j = starty[seitey]; j <= endy[seitey]; j++) {
                    int hi = 0;
                    // A player with fewer entries than tournaments counts 0 for the missing ones.
                    // Only positive points are printed and summed.
                    if (j < pv.size())
                        hi = ((Integer)((Object[])pv.elementAt(j))[0]).intValue();
                    if (hi > 0) {
                        str1 = "" + ((Object[])pv.elementAt(j))[1];
                        g2d.drawString(str1, x0+x1+xns[j]+xn[j]-
                                g2d.getFontMetrics().stringWidth(str1), 
                                hoch + hoch1*4+hoch1*(i-start)*2  - 2);
                        str1 = hi + " ";
                        cpsumme[i][seitey] = cpsumme[i][seitey] + hi;
                        g2d.drawString(str1, x0+x1+xns[j]+xn[j]-
                                g2d.getFontMetrics().stringWidth(str1), 
                                hoch + hoch1*5+hoch1*(i-start)*2 - 2);
                    }
                }
                str = cpsumme[i][seitey] + " ";
                g2d.drawString(str, x0+x1+xns[endy[seitey]]+xn[endy[seitey]]+5+xe-
                        g2d.getFontMetrics().stringWidth(str), 
                        hoch + hoch1*5+hoch1*(i-start)*2 - 2);

            }

            g2d.drawLine(0, hoch+4, x0+x1+xns[endy[seitey]]+xn[endy[seitey]] +xe + 9, hoch+4);

            for (int i=0; i<anznamen; i++) {
                g2d.drawLine(0, hoch+hoch1*3 + hoch1*i*2, 
                        x0+x1+xns[endy[seitey]]+xn[endy[seitey]] +xe + 9, 
                        hoch+hoch1*3+hoch1*i*2);
                g2d.drawLine(x0+3, hoch+hoch1*4+hoch1*i*2, x0+x1+xns[endy[seitey]]+xn[endy[seitey]] +2, 
                        hoch+hoch1*4+hoch1*i*2);
            }
            g2d.drawLine(0, hoch+hoch1*3 + hoch1*anznamen*2, 
                    x0+x1+xns[endy[seitey]]+xn[endy[seitey]] +xe + 9, 
                    hoch+hoch1*3+hoch1*anznamen*2);

            g2d.drawLine(0, hoch+4, 0 , hoch+hoch1*(anznamen*2+3));
            // senkrechte Trennlinien der Turnierspalten
            for (int j = starty[seitey]; j <= endy[seitey]; j++) {
                g2d.drawLine(x0+x1+xns[j]-2,hoch+4,
                        x0+x1+xns[j]-2, hoch+hoch1*(anznamen*2+3));
            }
            int j = endy[seitey];
            // A thicker line separates the last tournament column from the "Summe" column.
            g2d.setStroke(stand = new BasicStroke(1f));
            g2d.drawLine(x0+x1+xns[j]+xn[j]+2, hoch + 5,
                    x0+x1+xns[j]+xn[j]+2, hoch+hoch1*(anznamen*2+3));
            g2d.setStroke(strich);
            g2d.drawLine(x0+x1+xns[j] + xn[j]+xe+9, hoch + 4,
                    x0+x1+xns[j] + xn[j]+xe+9, hoch+hoch1*(anznamen*2+3));

        } else {


            // Summenseite

            // Spalten bestimmen
            g2d.setFont(fnItal8d);

            int ii = 0;
            int xextern = g2d.getFontMetrics(fnItal8d).stringWidth("Zertifikate");
            int xinternh = g2d.getFontMetrics(fnItal8d).stringWidth("Clubpunkte");
            int xintern = x0+ xinternh + 10;
            int xlex = 0;
            // xlex stays 0 unless there is an external column, so it widens the table only in that
            // case.
            if (xns[0] == 0) {
                xlex = g2d.getFontMetrics().stringWidth("externer") + 5;
            }
            int xrest = g2d.getFontMetrics().stringWidth("Rest-CP");
            int xreg = g2d.getFontMetrics().stringWidth(" Gesamt- "); 
            // xe is a field. The value set here also stays in effect for later tournament sheets
            // until the widths are recomputed.
            xe = 0;
            // Übertragsspalten Breite
            xe = g2d.getFontMetrics().stringWidth("Überträge") + 5;
            // The carry-over columns are printed only if the whole sum table fits within 632.
            // Otherwise xe is 0 and they are dropped, but the per-sheet sums still go into
            // gesamtcp.
            if (xlex + xintern + xextern +
                    xreg + xrest*4 + 8 + xe*(anzseiteny-1) < 632) {

                g2d.setColor(Color.lightGray);
                g2d.fillRect(x0+3, hoch+4, xe * (anzseiteny-1)-3, 
                        hoch1*anznamen*2+hoch1*3-4);
                g2d.setColor(Color.black);
                // Übertragsspalten
                for (int i= 0; i < anzseiteny-1; i++) {
                    str = "Übertrag";
                    g2d.drawString(str, x0+xe*i + 5, hoch+hoch1 + 2);
                    str = "CP von";
                    g2d.drawString(str, x0+xe*i + 5, hoch+hoch1*2);
                    str = "Blatt " + (i+1);
                    g2d.drawString(str, x0+xe*i + 5, hoch+hoch1*3 - 2);
                }

            } else {
                xe = 0;
            }

            // Number of tournament sheets. All later sum columns are shifted right by that many
            // carry-over columns.
            ii = anzseiteny - 1;

            g2d.setColor(Color.lightGray);
            // This gray background covers the four MP-Stand columns.
            g2d.fillRect(xlex+xintern+xextern+xreg+8 + xe * ii, hoch+4, (xrest+5)*4,
                    hoch1*anznamen*2+hoch1*3-4);
            g2d.setColor(Color.black);


            // Summenspalten
            str = "Summe";
            g2d.drawString(str, x0+xe * ii+5, hoch+hoch1 + 2);
            str = "\"interne\"";
            g2d.drawString(str, x0+xe * ii+5, hoch+hoch1*2);
            str = "Clubpunkte";
            g2d.drawString(str, x0+xe * ii+5, hoch+hoch1*3 - 2);
            str = "Summe";
            g2d.drawString(str, x0+xe * ii+xinternh+10, hoch+hoch1 + 2);
            str = "externe";
            g2d.drawString(str, x0+xe * ii+xinternh+10, hoch+hoch1*2);
            str = "Zertifikate";
            g2d.drawString(str, x0+xe * ii+xinternh+10, hoch+hoch1*3 - 2);
            if (xns[0] == 0) {
                str = "CP aus";
                g2d.drawString(str, 
                        x0+xe * ii+xinternh+10 + xextern + 5, hoch+hoch1 + 2);
                str = "externer";
                g2d.drawString(str, 
                        x0+xe * ii+xinternh+10 + xextern + 5, hoch+hoch1*2);
                str = "Liste";
                g2d.drawString(str, 
                        x0+xe * ii+xinternh+10 + xextern + 5, hoch+hoch1*3 - 2);
            }

            // Gesamt-Summe
            str = " Gesamt-";
            g2d.drawString(str, xlex+xintern+xextern+5 + xe * ii, hoch+hoch1 + 2);
            str = " summe";
            g2d.drawString(str, xlex+xintern+xextern+5 + xe * ii, hoch+hoch1*2);
            str = " neue CP";
            g2d.drawString(str, xlex+xintern+xextern+5 + xe * ii, hoch+hoch1*3 -2);
            // MP-Stand

            // alt
            str = "MP-Stand (alt)";
            g2d.drawString(str, xlex+xintern+xextern+xreg+10 + xe * ii + 
                    (xrest*2+5 - g2d.getFontMetrics().stringWidth(str))/2, 
                    hoch+hoch1 + 2);
            str = ""; 
            str = "MP";
            g2d.drawString(str, xlex+xintern+xextern+xreg+10  + xe * ii + 
                    (xrest - g2d.getFontMetrics().stringWidth(str))/2, hoch+hoch1*3 - 2);
            str = "Rest CP";
            g2d.drawString(str, xlex+xintern+xextern+xrest+xreg+15 + xe * ii, 
                    hoch+hoch1*3 - 2);
            // neu
            str = "MP-Stand (neu)";
            g2d.drawString(str, 
                    xlex+xintern+xextern+xrest*2+xreg+20 + xe * ii + 
                    (xrest*2+5 - g2d.getFontMetrics().stringWidth(str))/2, hoch+hoch1 + 2);
            str = "MP";
            g2d.drawString(str, xlex+xintern+xextern+xrest*2+xreg+20 + xe * ii + 
                    (xrest - g2d.getFontMetrics().stringWidth(str))/2, 
                    hoch+hoch1*3 - 2);
            str = "Rest-CP";
            g2d.drawString(str, 
                    xlex+xintern+xextern+xrest*3+xreg+25 + xe * ii, 
                    hoch+hoch1*3 - 2);

            g2d.drawLine(0, hoch + 4, 0, hoch+hoch1*3+hoch1*anznamen*2);
            for (int i= start; i < anznamen+start; i ++) {
                String str1 = (String)tabelle.getValueAt(i+2, 
                        tabelle.convertColumnIndexToView(2));
                String str2 = (String)tabelle.getValueAt(i+2, 
                        tabelle.convertColumnIndexToView(1));
                if (str2 == null || str2.length() <= 0) str = str1;
                else str = str2 + " " + str1;
                str = str + " " + (String)tabelle.getValueAt(i+2, 
                        tabelle.convertColumnIndexToView(3));
                g2d.setFont(fnItal8d);
                g2d.drawString(str, x0-g2d.getFontMetrics().stringWidth(str), 
                        hoch + hoch1*4+hoch1*(i-start)*2 + hoch1/2 - 2);
                int gesamtcp = 0;

                // Übertragsspalten
                g2d.setFont(fnBold10);
                // This sums cpsumme over all tournament sheets, whether or not the carry-over
                // columns are drawn.
                for (int j = 0; j < anzseiteny-1; j++) {
                    str = cpsumme[i][j] + " ";
                    gesamtcp = gesamtcp + cpsumme[i][j];
                    if (xe > 0) {
                        g2d.drawString(str, x0 + xe * (j + 1) - 5 
                                - g2d.getFontMetrics().stringWidth(str), 
                                hoch + hoch1 * 4 + hoch1 * (i - start) * 2 
                                + hoch1 / 2 - 2);
                        // The last carry-over column gets a thicker border toward the sum columns.
                        if (j == ii - 1) {
                            g2d.setStroke(stand = new BasicStroke(1.2f));
                            g2d.drawLine(x0+xe * (j + 1), hoch + 4 + 1, 
                                    x0+xe * (j + 1), hoch + hoch1 * 3 + hoch1 * anznamen * 2 -1);
                            g2d.setStroke(strich);
                        } else {

                            g2d.drawLine(x0+xe * (j + 1), hoch + 4, 
                                    x0+xe*(j+1), hoch + hoch1 * 3  + hoch1*anznamen*2);
                        }
                    }
                }
                str = gesamtcp + " ";
                g2d.drawString(str, xintern-5+xe * ii - 
                        g2d.getFontMetrics().stringWidth(str),
                        hoch + hoch1 * 4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2); 
                // This offset relies on the table's fixed column order after the tournament
                // columns.
                str = tabelle.getValueAt(i+2, 
                        tabelle.convertColumnIndexToView(turlist.size()+5)) + " ";
                g2d.drawString(str, xintern+xextern + xe * ii - g2d.getFontMetrics().stringWidth(str),
                        hoch + hoch1 * 4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2); 
                // Externe:
                if (xns[0] == 0) {
                    Vector pv = (Vector) pliste.elementAt(tabsorter.indexes[i+2]);
                    int hi = 0;
                    if (0 < pv.size())
                        hi = ((Integer)((Object[])pv.elementAt(0))[0]).intValue();
                    // Unlike on the tournament sheets, 0 is printed here as well.
                    if (hi >= 0) {
                        str = hi + "";
                        g2d.drawString(str, xintern+xextern + xe * ii + xlex  -
                                g2d.getFontMetrics().stringWidth(str),
                                hoch + hoch1 * 4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2); 
                    }
                }

                str = tabelle.getValueAt(i+2, tabelle.convertColumnIndexToView(turlist.size()+6)) + " ";
                g2d.drawString(str, xlex+xintern + xextern + xrest + xe * ii + xreg+15+xrest -
                        g2d.getFontMetrics().stringWidth(str),
                        hoch + hoch1 * 4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2); 
                // The table columns after the tournament columns are addressed by their offset
                // from turlist.size(). Columns +6 and +7 must hold Integer. Example: 120 - 80
                // prints "40 " under "Gesamtsumme neue CP".
                str = ((Integer)tabelle.getValueAt(i+2, tabelle.convertColumnIndexToView(turlist.size()+7))).
                    intValue() - ((Integer)tabelle.
                            getValueAt(i+2, tabelle.convertColumnIndexToView(turlist.size()+6))).intValue() + " ";
                g2d.drawString(str, xlex+xintern + xextern + 5 + xe * ii + xreg - 
                        g2d.getFontMetrics().stringWidth(str), hoch + hoch1 *4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2); 
                str = tabelle.getValueAt(i+2, tabelle.convertColumnIndexToView(turlist.size()+8)) + " ";
                g2d.drawString(str, xlex+xintern + xextern + xreg+10 + xe * ii + xrest -
                        g2d.getFontMetrics().stringWidth(str),
                        hoch + hoch1 *4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2); 
                str = tabelle.getValueAt(i+2, tabelle.convertColumnIndexToView(turlist.size()+10)) + " ";
                g2d.drawString(str, xlex+xintern + xextern + xrest*3 + xreg+xe * ii +20 -
                        g2d.getFontMetrics().stringWidth(str),
                        hoch + hoch1 *4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2); 
                str = tabelle.getValueAt(i+2, tabelle.convertColumnIndexToView(turlist.size()+11)) + " ";
                g2d.drawString(str, 
                        xlex+xintern + xextern + xrest*4 + xreg+xe * ii +25 -
                        g2d.getFontMetrics().stringWidth(str),
                        hoch + hoch1 *4 + hoch1 * (i - start) * 2 + hoch1 / 2 - 2); 

                g2d.drawLine(0, hoch + hoch1 *3 + hoch1 * (i - start) * 2,
                        xlex+xintern + xextern + xreg + xrest * 4 + 27 + xe * ii,
                        hoch + hoch1 *3  + hoch1 * (i - start) * 2);
            }
            g2d.drawLine(x0+3, hoch + 5, x0+3, hoch + hoch1*3 + hoch1*anznamen*2);

            g2d.setStroke(stand = new BasicStroke(1.2f));
            g2d.drawLine(xlex+xintern + xextern + 3 + xe * ii, hoch + 4 + 1,
                    xlex+xintern + xextern + 3 + xe * ii, hoch + hoch1 *3 + hoch1 * anznamen * 2 -1);
            g2d.drawLine(xlex+xintern + xextern + xreg + 8 + xe * ii, hoch + 4 + 1,
                    xlex+xintern + xextern + xreg + 8 + xe * ii, hoch + hoch1 *3 + hoch1 * anznamen * 2 -1);
            g2d.setStroke(strich);
          // Trennlinie nach der Spalte der internen Clubpunkte
            g2d.drawLine(xintern-2 + xe * ii, hoch + 4,
                    xintern-2 + xe * ii, hoch + hoch1 *3 + hoch1 * anznamen * 2); 
            g2d.drawLine(xlex+xintern+xextern+xrest+xreg+13 + xe * ii, hoch + hoch1*2,
                    xlex+xe*ii + xintern+xextern+xrest+xreg+13, hoch + hoch1*3 + hoch1 * anznamen * 2); 
            g2d.drawLine(xlex+xintern+xextern+xrest+xreg+xrest+18 + xe * ii, hoch + 4,
                    xlex+xintern+xe*ii+xextern+xrest+xreg+xrest+18, hoch + hoch1*3 + hoch1 * anznamen * 2); 
            g2d.drawLine(xlex+xintern+xextern+xrest+xreg+xrest*2+23 + xe * ii, hoch + hoch1*2,
                    xlex+xintern+xextern+xrest+xreg+xrest*2+23 + xe * ii, hoch + hoch1*3 + hoch1 * anznamen * 2); 
            g2d.drawLine(xlex+xintern+xextern+xrest+xreg+xrest*3+28 + xe * ii, hoch + 4,
                    xlex+xintern+xextern+xrest+xreg+xrest*3+28 + xe * ii, hoch + hoch1*3 + hoch1 * anznamen * 2); 
            if (xns[0] == 0) {
                g2d.drawLine(xextern + xintern + 3 + xe * ii, hoch + 4,
                        xextern + xintern + 3 + xe * ii, hoch + hoch1*3 + hoch1 * anznamen * 2);
            }
            // externer Rand
            g2d.drawLine(0, hoch + hoch1*3 + hoch1 * anznamen * 2,
                    xlex+xintern+xextern+xreg+xrest+xrest*3+28 + xe * ii,
                    hoch + hoch1*3 + hoch1 * anznamen * 2);
            g2d.drawLine(0, hoch + 4,
                    xlex+xintern+xextern+xreg+xrest+xrest*3+28 + xe * ii,
                    hoch + 4);
        }

        // Fußzeile 
        g2d.setFont(fnItal8);
        // The footer appears only when there is more than one page, at a fixed 46 small lines
        // below the header.
        if (maxseiten > 1)
            g2d.drawString("Seite " + (seitex+1) + " von " + anzseitenx + 
                    "  (Blatt " + (seitey+1) + " von " + anzseiteny + ")", 0, 
                    hoch +hoch1*46 - 3);


        return (Printable.PAGE_EXISTS); 
    }                                                             
}
