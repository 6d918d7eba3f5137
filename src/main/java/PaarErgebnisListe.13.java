import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

class PaarErgebnisListe extends JInternalFrame implements Printable {

    TurnierFenster parent;
    int ergmodus;
    Vector tabzeile = new Vector();

    Font f1, f2, f6;
    double scfac;
    int helpan;
    String titel = "";
    String turt = "";
    int posy = 0;
    int[] posx1;
    boolean ohnewertung;
    int maxseiten;
    int starty;
    Vector transstartv;
    boolean liga;
    int anzgruppe;
    int awd;
    int[] gruppenindex;

    JTable[] tabe;

    int[] spalten = new int[0];
    int[] posi, invers, posb;
    int poscp;
    Vector kopf;

    Date scorezeit, druckzeit;
    SimpleDateFormat zeitformat;


    int anzhalb = 1;
    int anzlisten = 1;
    boolean printkopf;

    Image kopfimage1, kopfimage2, kopfimage3;
    Merlin mer;

    public int print(Graphics g, PageFormat pf, int pi) throws
            PrinterException {

        if (pi >= maxseiten) {
            return Printable.NO_SUCH_PAGE;
        }

        Graphics2D g2 = (Graphics2D) g;

        g2.setFont(f1);


        int hoch = g2.getFontMetrics().getHeight();

        double height = pf.getImageableHeight(); //printable height in 1/72"
        double width = pf.getImageableWidth(); //printable width
        int vishoch = (int) (height - parent.mer.randoben - parent.mer.randunten);
        int visbreit = (int) (width - parent.mer.randlinks - parent.mer.randrechts);
        int drbreite = 0;


        g2.translate(pf.getImageableX(), pf.getImageableY());
        g2.setColor(Color.black);
        g2.translate(parent.mer.randlinks, parent.mer.randoben);

        double transstart = 0;

        // Each page starts at the y offset stored for it in transstartv. Entry 0 must exist before
        // page 0 prints, and entry pi+1 is only filled while page pi prints, so pages have to be
        // requested in order.
        transstart = ((Double) transstartv.elementAt(pi)).doubleValue();

        // Shifts the drawing so that document position transstart lands at the top margin. The
        // clip then hides everything above it and everything beyond one page height (vishoch).
        g2.translate(0, -transstart);
        g2.setClip(0, (int) transstart, (int) width, vishoch);

        int maxhoch;
        int y0 = 0;

        if (printkopf) {
            System.out.println("Drucke Werbung");
            maxhoch = 0;
            if (mer.dein.img1print) {
                maxhoch = Math.max(maxhoch, mer.dein.img1hoch);
            }

            if (mer.dein.img2print) {
                maxhoch = Math.max(maxhoch, mer.dein.img2hoch);
            }

            if (mer.dein.img3print) {
                maxhoch = Math.max(maxhoch, mer.dein.img3hoch);
            }

            if (mer.dein.img1print && kopfimage1 != null) {
                g2.drawImage(kopfimage1, 0, (maxhoch - mer.dein.img1hoch) / 2, this);
            }

            if (mer.dein.img2print && kopfimage2 != null) {
                g2.drawImage(kopfimage2,
                        (visbreit - kopfimage2.getWidth(this)) / 2,
                        (maxhoch - mer.dein.img2hoch) / 2, this);
            }

            if (mer.dein.img3print && kopfimage3 != null) {
                g2.drawImage(kopfimage3,
                        visbreit - kopfimage3.getWidth(this) - 30,
                        (maxhoch - mer.dein.img3hoch) / 2, this);
            }
            if (mer.dein.img1print || mer.dein.img2print || mer.dein.img3print) {
                y0 = maxhoch;
            }
        }


        int hoch1 = 1;//Rechteck zeichnen
        if (pi == 0) {
            hoch1 = 0;
        }
        helpan *= -1;


        getspaltenbreiteneu(g2);
        setposx1neu();
        posy = hoch + y0;
        drbreite = posx1[tabe[0].getColumnCount()];

        scfac = 1;
        // Only the width is scaled, to fit the table into the printable width. For example, a
        // 600-unit table on a 500-unit page gives scfac 0.833. Line heights stay unscaled.
        if (visbreit < drbreite) {//scalieren falls zu breit

            scfac = (double) visbreit / (double) drbreite;
            g2.scale(scfac, 1);
        }

        g2.setFont(f1);

        // drbreite is the width that titles are centred in: the wider of the table and the titles,
        // but never more than the printable width.
        drbreite = Math.max(drbreite, g2.getFontMetrics().stringWidth(turt));
        drbreite = Math.max(drbreite, g2.getFontMetrics().stringWidth(titel));
        drbreite = Math.min(drbreite, visbreit);

        int drhoch = hoch * 2;

        for (int i = 0; i < anzgruppe; i++) {
            drhoch += getdruckhoehe(g2, gruppenindex[i]);

        }
        if (parent.mer.demo) {
            // The demo overlay covers the height of every list.
            printdemo(g2, (double) drhoch * anzlisten, drbreite);
        }




        for (int helpi = 0; helpi < (anzlisten); helpi++) {

            if (helpi > 0) {
                boolean modus = true; //falls Seitenumbruch
                // A repeated list needs room for its first group plus two title lines. If that
                // does not fit, its titles are skipped and the list starts on a later page.
                int drh = getdruckhoehe(g2, gruppenindex[0]) + hoch * 2;
                if (drh < vishoch) {
                    if ((drh + posy) > (vishoch + transstart)) {
                        modus = false;
                    }
                }

                if (modus) {


                    posy += hoch * 2;
                    g2.setFont(f1);
                    // Shrinks the font in 0.05-point steps until the title fits the printable
                    // width.
                    while (visbreit - g2.getFontMetrics().stringWidth(turt) < 0) {
                        g2.setFont(g2.getFont().deriveFont(g2.getFont().getSize2D() - (float) 0.05));
                    }
                    g2.drawString(turt, (drbreite - g2.getFontMetrics().stringWidth(turt)) / 2, posy);
                    posy += hoch;

                    g2.setFont(f1);
                    while (visbreit - g2.getFontMetrics().stringWidth(titel) < 0) {
                        g2.setFont(g2.getFont().deriveFont(g2.getFont().getSize2D() - (float) 0.05));
                    }
                    g2.drawString(titel, (drbreite - g2.getFontMetrics().stringWidth(titel)) / 2, posy);
                    posy += hoch;
                    hoch1 = 0; //kein Rechteck zeichnen
                    g2.setFont(f1);
                } else {
                    if (starty == 0) {
                        starty = posy + g2.getFontMetrics(f2).getHeight() + parent.mer.abstaende[0];
                    }
                    posy += (drh - hoch * 2);
                }
                if (posy > transstart + vishoch) {
                    if ((starty != 0)) {
                        maxseiten = pi + 2;

                        if (transstartv.size() > (pi + 1)) {
                            transstartv.setElementAt(new Double(starty), pi + 1);
                        } else {
                            transstartv.add(new Double(starty));
                        }
                    }
                }
                if (posy < transstart + vishoch) {
                    starty = 0;
                }

            } else {
                //Drucke Turniername
                g2.setFont(f1);
                while (visbreit - g2.getFontMetrics().stringWidth(turt) < 0) {
                    g2.setFont(g2.getFont().deriveFont(g2.getFont().getSize2D() - (float) 0.05));
                }
                g2.drawString(turt, (drbreite - g2.getFontMetrics().stringWidth(turt)) / 2, posy);
                posy += hoch;
                g2.setFont(f1);
                while (visbreit - g2.getFontMetrics().stringWidth(titel) < 0) {
                    g2.setFont(g2.getFont().deriveFont(g2.getFont().getSize2D() - (float) 0.05));
                }
                g2.drawString(titel, (drbreite - g2.getFontMetrics().stringWidth(titel)) / 2, posy);
                posy += hoch;
                g2.setFont(f1);
            }

            for (int i = 0; i < anzgruppe; i++) {
                boolean modus = true; //falls Seitenumbruch
                int drh = getdruckhoehe(g2, gruppenindex[i]);
                // The first group is never deferred. A later group is deferred only when it fits
                // on a page by itself (drh < vishoch) but not in the space left on this one.
                // Taller groups are always drawn and are cut off by the clip.
                if (i > 0) {
                    if (drh < vishoch) {
                        if ((drh + posy) > (vishoch + transstart)) {
                            modus = false;
                        }
                    }
                }

                if (modus) {

                    posy = printgruppeneu(g2, i, hoch1);

                } else {
                    // Only the first deferred group sets the next page start. The start sits one
                    // f2 line plus abstaende[0] below the current position.
                    if (starty == 0) {
                        starty = posy + g2.getFontMetrics(f2).getHeight() + parent.mer.abstaende[0];
                    }
                    // A deferred group is skipped but its height is still counted, so the
                    // positions of later groups stay the same on every page.
                    posy += drh;
                }
                // A group that ends past the bottom of the page, with a deferred start recorded,
                // adds one more page. maxseiten grows to pi+2 and the recorded starty becomes the
                // offset of page pi+1. Entries are overwritten rather than appended when the page
                // is printed again.
                if (posy > transstart + vishoch) {
                    if ((starty != 0)) {

                        maxseiten = pi + 2;

                        if (transstartv.size() > (pi + 1)) {
                            transstartv.setElementAt(new Double(starty), pi + 1);
                        } else {
                            transstartv.add(new Double(starty));
                        }
                    }
                }
                // While the output still ends inside this page, no page break is pending.
                if (posy < transstart + vishoch) {
                    starty = 0;
                }
            }

            if (ohnewertung) {// Drucke Ungewertete Spieler
                posy = printgruppeneu(g2, anzgruppe, hoch1);
                if (posy > transstart + vishoch) {
                    if ((starty != 0)) {

                        maxseiten = pi + 2;

                        if (transstartv.size() > (pi + 1)) {
                            transstartv.setElementAt(new Double(starty), pi + 1);
                        } else {
                            transstartv.add(new Double(starty));
                        }


                    }
                }
                if (posy < transstart + vishoch) {
                    starty = 0;
                }
            }
        }


        if (pi == (maxseiten - 1)) { //Programtitel etc.
            // Undoes the horizontal scaling so the footer prints at natural width. The clip is
            // widened to the full page height so the footer, 25 units above the bottom, is not cut
            // off.
            g2.scale(1 / scfac, 1);

            g2.setFont(new Font("Arioso", Font.PLAIN, 8));

            g2.setClip(0, (int) transstart, (int) width, (int) height);
            g2.drawString("Merlin V " + parent.mer.versiona + "." + parent.mer.versionb +
                    parent.mer.versionc + " - Ergebnisliste", 0,
                    (float) (transstart + height - parent.mer.randoben - 25));
            // In ergmodus 2 the score and print times are left out.
            if (ergmodus != 2) {
                g2.setFont(new Font("Arioso", Font.PLAIN, 11));
                String str = "";
                if (scorezeit != null) {
                    str = "Stand: " + zeitformat.format(scorezeit);
                } else {
                    str = "";
                }
                str += "  Ausdruck: " + (zeitformat.format(druckzeit));
                g2.drawString(str, (visbreit) - g2.getFontMetrics().stringWidth(str) - 20,
                        (float) (transstart + height - parent.mer.randoben - 25));
            }
        }

        return Printable.PAGE_EXISTS;
    }

    class ErgebnisModel extends AbstractTableModel {

        String[] columnNames;
        int[] pos;
        int gruppe;
        Vector datvec;

        ErgebnisModel(Vector kopf, int mod) {

            columnNames=new String[kopf.size()];

            for(int i=0;i<kopf.size();i++){
                columnNames[i]=(String)kopf.elementAt(i);
                // Group index anzgruppe holds the unrated players, which are also printed when
                // ohnewertung is set. Their Platz and CP headings are blanked.
                if(mod==anzgruppe &&((columnNames[i].equals("Platz"))||
                   (columnNames[i].equals("CP")))){
                    columnNames[i]=" ";
                }
            }

            pos=new int[columnNames.length];
            gruppe = mod;
            datvec = (Vector) tabzeile.elementAt(gruppe);


            // posi, invers and posb are created only by the group 0 model. Models for later groups
            // reuse the arrays, so group 0 must be built first. invers has at least poscp+1
            // entries because invers[poscp] is set below.
            if (gruppe == 0) {
                posi = new int[columnNames.length];
                invers = new int[Math.max(columnNames.length, poscp + 1)];
                posb = new int[columnNames.length];
            }

            boolean retb=false;


            // This value survives only when poscp lies beyond the columns. Otherwise the loop
            // below overwrites it.
            invers[poscp] = columnNames.length;
            for (int j = 0; j < columnNames.length; j++) {
                // invers maps a column to its display slot. It takes the spalten entry when that
                // entry is in range, and otherwise keeps the column where it is.
                invers[j] = j;
                if (j < spalten.length) {
                    if (spalten[j] < columnNames.length) {
                        invers[j] = spalten[j];
                    }
                }
            }


            for (int j = 0; j < columnNames.length; j++) {
                posb[invers[j]] = j;
            }

            // Columns before poscp that come after the CP slot move right by awd-1 to make room
            // for the awd columns that follow it.
            for (int i = 0; i < poscp; i++) { //verschieben
                if (invers[i] > invers[poscp]) {
                    invers[i] += awd - 1;
                    posb[invers[i]] = i;
                }
            }

            if (ergmodus == 1) {

                int anzd = awd;
                if (liga) {
                    anzd = awd * anzhalb;
                }
                // In ergmodus 1, the anzd columns starting at poscp get consecutive slots right
                // after the CP slot. In a league, anzd is awd times anzhalb. Indexes beyond invers
                // are skipped.
                for (int i = 0; i < anzd; i++) { //direkt hinter poscp einordnen
                    if (invers.length > i + poscp) {
                        invers[i + poscp] = invers[poscp] + i;
                        posb[invers[i + poscp]] = posb[invers[poscp]];
                    }
                }
            }


            // pos is the inverse of invers: pos[display column] is the index into columnNames and
            // into each data row.
            for (int j = 0; j < columnNames.length; j++) {
                pos[invers[j]] = j;
            }

            for (int j = 0; j < columnNames.length; j++) {
                System.out.println("Pos " + j + "  -> " + pos[j]);
            }

            if (gruppe == 0) {
                // For group 0, invers is rebuilt as the exact inverse of pos, and posi keeps a
                // copy of pos.
                for (int j = 0; j < columnNames.length; j++) {

                    invers[pos[j]] = j;
                    posi[j] = pos[j];
                }
            }


        }

        @Override
        public int getColumnCount() {
            return columnNames.length;
        }

        @Override
        public int getRowCount() {
            return datvec.size();
        }

        @Override
        public String getColumnName(int col) {
            return columnNames[pos[col]];
        }

        @Override
        public Object getValueAt(int row, int col) {

            // Rows past the data and rows shorter than the mapped index show a single blank.
            if (row < datvec.size()) {
                Vector slie = (Vector) datvec.elementAt(row);

                if (slie.size() > pos[col]) {
                    Object rstr = (Object) slie.elementAt(pos[col]);
                    return rstr;
                }

            }
            return (Object) " ";
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            return false;
        }

        @Override
        public Class getColumnClass(int c) {
            // The class is taken from row 0. With no rows this gives the blank placeholder, so the
            // class is String.
            return getValueAt(0, c).getClass();
        }

        @Override
        public void setValueAt(Object value, int row, int col) {
            fireTableCellUpdated(row, col);
        }
    }

    /**
     * Draws a text cell as a row of labels. Text inside an ab marker is red, text inside an auf
     * marker is green, and all other text is black.
     */
    class NamenRenderer extends JPanel implements TableCellRenderer {

        Border unselectedBorder = null;
        Border selectedBorder = null;
        boolean isBordered = true;
        JPanel p;

        public NamenRenderer() {

            isBordered = isBordered;


        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object obj,
                boolean isSelected, boolean hasFocus,
                int row, int column) {

            p = new JPanel();
            p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
            p.setOpaque(false);
            p.add(Box.createHorizontalStrut(5));

            // The cell value must be a String; anything else throws ClassCastException.
            String textstr = (String) obj;

            int abpos = -1;

            do {
                abpos = textstr.indexOf("<u class=\"ab\">");
                // Text before the marker is emitted first. The next pass then finds the marker at
                // index 0.
                if (abpos > 0) {
                    JLabel l = new JLabel(textstr.substring(0, abpos), SwingConstants.LEFT);
                    l.setFont(f6);
                    l.setForeground(Color.black);
                    l.setOpaque(false);
                    p.add(l);
                    textstr = textstr.substring(abpos);
                }
                if (abpos == 0) {
                    int abendpos = textstr.indexOf("</u>");
                    if (abendpos > abpos) {
                        // 14 is the length of the ab opening tag, and 4 is the length of the
                        // closing tag.
                        String instr = textstr.substring(abpos + 14, abendpos);
                        textstr = textstr.substring(abendpos + 4);
                        JLabel l = new JLabel(instr, SwingConstants.LEFT);
                        l.setFont(f6);
                        l.setOpaque(false);
                        l.setForeground(Color.red);
                        p.add(l);

                    } else { //kein gueltiges Ende</u>
                        // Without a closing tag, the rest of the text is coloured and parsing
                        // ends.
                        String instr = textstr.substring(abpos + 14);
                        JLabel l = new JLabel(instr, SwingConstants.LEFT);
                        l.setFont(f6);
                        l.setOpaque(false);
                        l.setForeground(Color.red);
                        p.add(l);
                        textstr = "";
                    }
                }
                if (abpos < 0) {
                    abpos = textstr.indexOf("<u class=\"auf\">");
                    if (abpos > 0) {
                        JLabel l = new JLabel(textstr.substring(0, abpos), SwingConstants.LEFT);
                        l.setForeground(Color.black);
                        l.setOpaque(false);
                        l.setFont(f6);
                        p.add(l);
                        textstr = textstr.substring(abpos);
                    }
                    if (abpos == 0) {
                        int abendpos = textstr.indexOf("</u>");
                        if (abendpos > abpos) {
                            // 15 is the length of the auf opening tag.
                            String instr = textstr.substring(abpos + 15, abendpos);
                            textstr = textstr.substring(abendpos + 4);
                            JLabel l = new JLabel(instr, SwingConstants.LEFT);
                            l.setOpaque(false);
                            l.setFont(f6);
                            l.setForeground(Color.green);
                            p.add(l);

                        } else { //kein gueltiges Ende</u>
                            String instr = textstr.substring(abpos + 15);
                            JLabel l = new JLabel(instr, SwingConstants.LEFT);
                            l.setFont(f6);
                            l.setOpaque(false);
                            l.setForeground(Color.green);
                            p.add(l);
                            textstr = "";
                        }
                    }
                }
            } while (textstr.length() > 0 && abpos >= 0);
            if (textstr.length() > 0) {
                JLabel l = new JLabel(textstr, SwingConstants.LEFT);
                l.setFont(f6);
                l.setOpaque(false);
                l.setForeground(Color.black);
                p.add(l);
            }
            return p;
        }
    }
}
