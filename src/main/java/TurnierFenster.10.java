import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Vector;
import javax.swing.JInternalFrame;

public class TurnierFenster extends JInternalFrame implements
        ActionListener, Printable {

    Font f3 = new Font("Arial", Font.PLAIN, 18);

    String visitenkartezeile1 = "1. Deutsche Meisterschaftswoche";
    String visitenkartezeile2 = "Berlin, 10. - 18. August 2013";

    Color visitenkartenhintergrund = new Color(85, 153, 221);
    Color visitenkartenfarbe = new Color(255, 255, 255);

    // Visitenkartenmaße in 0,1 mm
    int vkbreit = 85 * 10;
    int vkhoch = 55 * 10;
    int vkrando = 100;
    int vkrandl = 150;
    int vkabho = 100;
    int vkabver = 0;
    boolean vkbarcode = true;

    Image dbvlogoimage;
    Image berlinlogoimage;

    /**
     * Vector mit Bildern für die Barcodegenerierung
     */
    Vector barcodevector;
    int aufspalten;
    int aufzeilen;
    float ro = 1 * 28.35f; // 1cm Druckrand oben
    float rl = 18.43f; // 0.65cm Druckrand links
    float rr = 18.43f; // 0.65cm Druckrand rechts
    float ru = 28.35f; // 1cm Druckrand unten
    Vector lastzeile;
    int lastzeile2;
    int eins;
    Vector<String[]> tnamen;
    int[] bnrn;

    @Override
    public int print(Graphics g, PageFormat pf, int pi) throws PrinterException {

        return 1;
    }

    public int printbar(Graphics g, PageFormat pf, int pi)
            throws PrinterException {
        int lasttle;
        int indilasttle;
        int helpindex2 = 0;
        Image him = null;

        Font f4 = new Font("Arial", Font.PLAIN, 13);
        Font f5 = new Font("Arial", Font.PLAIN, 11);
        Font f6 = new Font("Arial", Font.BOLD, 19);

        if (lastzeile.size() > pi) {
            lasttle = ((Integer) lastzeile.elementAt(pi)).intValue();
        } else {
            lasttle = tnamen.size();
        }

        if (lasttle >= tnamen.size()) {
            return (Printable.NO_SUCH_PAGE);
        } else {
            indilasttle = lastzeile2;

            Graphics2D g2 = (Graphics2D) g;

            g2.setFont(f3);
            g2.getFontMetrics().getHeight();

            // Begin Seiten-Parameter

            double height = pf.getImageableHeight();
            double width = pf.getImageableWidth() - rl;

            int vishoch = (int) (height - ro - ru); // nutzbare Papierhöhe
            int visbreit = (int) (width - rl - rr); // nutzbare Papierbreite

            int posx[];
            int posy[];

            g2.setColor(Color.black);

            int aufzeilen2 = aufzeilen;
            int aufspalten2 = aufspalten;

            g2.translate(vkrandl * 72 / 254, vkrando * 72 / 254);
            g2.setFont(f4);
            eins *= -1;

            posx = new int[aufspalten2];
            posy = new int[aufzeilen2];
            for (int i = 0; i < aufspalten2; i++) {
                posx[i] = i * (int) (width / aufspalten2);
                posx[i] = i * (vkbreit + vkabho) * 72 / 254;
            }
            for (int i = 0; i < aufzeilen2; i++) {
                posy[i] = (int) (i * height / aufzeilen2);
                posy[i] = i * (vkhoch + vkabver) * 72 / 254;
            }

            int maxh = vkhoch * 72 / 254; // nutzbare Höhe einer Visitenkarte
            int maxb = vkbreit * 72 / 254; // nutzbare Breite einer Visitenkarte

            // Welche Visitenkarte war zuletzt geschrieben
            if (pi == 0) {
                helpindex2 = ((Integer) bnrn[3]).intValue() - 1;
            }

            for (int ll = lasttle; ll < tnamen.size(); ll++) {
                String adr[] = (String[]) tnamen.elementAt(ll);

                boolean prtz = true;

                if (helpindex2 < aufspalten2 * aufzeilen2) {
                    g2.drawImage(dbvlogoimage, posx[helpindex2 % aufspalten2]
                            + (int) (5), posy[helpindex2 / aufspalten2]+95, 85, 54, this);
                    String pstr = visitenkartezeile1;
                    g2.setColor(visitenkartenhintergrund);
                    g2.fillRect(posx[helpindex2 % aufspalten2],
                            posy[helpindex2 / aufspalten2],(int)( 24*10),(int)(3*10));
                    
                   
                    
                    g2.setFont(f5);
                    g2.setColor(visitenkartenfarbe);

                    if (visitenkartezeile2.isEmpty()) {
                        g2.drawString(
                                pstr,
                                (int) (posx[helpindex2 % aufspalten2] + (int) (12*10)
                                        - g2.getFontMetrics().stringWidth(pstr)
                                        / 2), (int) (posy[helpindex2
                                        / aufspalten2] + +18));
                    } else {
                        g2.drawString(
                                pstr,
                                (int) (posx[helpindex2 % aufspalten2]
                                        + (int) (12*10)
                                        - g2.getFontMetrics().stringWidth(pstr)
                                        / 2), (int) (posy[helpindex2
                                        / aufspalten2] + +13));
                        pstr = visitenkartezeile2;
                        g2.drawString(
                                pstr,
                                (int) (posx[helpindex2 % aufspalten2]
                                        + (int) (12*10)
                                        - g2.getFontMetrics().stringWidth(pstr)
                                        / 2), (int) (posy[helpindex2
                                        / aufspalten2] + +26));
                    }

                    // Barcode

                    if (vkbarcode) {

                        him = (Image) barcodevector.elementAt(ll);

                        AffineTransform transform = AffineTransform
                                .getTranslateInstance(posx[helpindex2
                                        % aufspalten2] + +61, posy[helpindex2
                                        / aufspalten2] + +61);

                        g2.drawImage(him, transform, null);

                    }

                    // Name

                    pstr = adr[0];

                    g2.setFont(f6);
                    g2.setColor(Color.BLACK);
                    // Schrift verkleinern, bis der Name auf die Karte passt
                    while (g2.getFontMetrics().stringWidth(pstr) > maxb - 10) {
                        g2.setFont(g2.getFont().deriveFont(g2.getFont().getSize2D() - 1F));
                    }

                    if (vkbarcode) {
                        g2.drawString(
                                pstr,
                                (int) (posx[helpindex2 % aufspalten2] + (int) (12*10)
                                        - g2.getFontMetrics().stringWidth(pstr)
                                        / 2), (int) (posy[helpindex2
                                        / aufspalten2] + +55));
                    } else {
                        g2.drawString(
                                pstr,
                                (int) (posx[helpindex2 % aufspalten2] + (int) (12*10)
                                        - g2.getFontMetrics().stringWidth(pstr)
                                        / 2), (int) (posy[helpindex2
                                        / aufspalten2] + +75));
                    }
                    g2.drawImage(berlinlogoimage, posx[helpindex2 % aufspalten2]
                            + (int) (15.6*10), posy[helpindex2 / aufspalten2]+102, 84, 50, this);
                    
                    helpindex2++;
                }
                // Ende Kartendruck

                if ((helpindex2 == aufspalten2 * aufzeilen2) && (eins > 0)) {
                    if (pi + 1 == lastzeile.size()) {
                        lastzeile.add(new Integer(ll + 1));
                    }

                    helpindex2++;
                }
            }

            return (Printable.PAGE_EXISTS);
        }

    }

    public int printbarpaar(Graphics g, PageFormat pf, int pi)
            throws PrinterException {
        int lasttle;
        int indilasttle;
        int helpindex2 = 0;
        Image him = null;

        Font f4 = new Font("Arial", Font.PLAIN, 13);
        Font f5 = new Font("Arial", Font.PLAIN, 11);
        Font f6 = new Font("Arial", Font.BOLD, 19);

        if (lastzeile.size() > pi) {
            lasttle = ((Integer) lastzeile.elementAt(pi)).intValue();
        } else {
            lasttle = tnamen.size();
        }

        if (lasttle >= tnamen.size()) {
            return (Printable.NO_SUCH_PAGE);
        } else {
            indilasttle = lastzeile2;

            Graphics2D g2 = (Graphics2D) g;

            g2.setFont(f3);
            g2.getFontMetrics().getHeight();

            // Begin Seiten-Parameter

            double height = pf.getImageableHeight();
            double width = pf.getImageableWidth() - rl;

            int vishoch = (int) (height - ro - ru); // nutzbare Papierhöhe
            int visbreit = (int) (width - rl - rr); // nutzbare Papierbreite

            int posx[];
            int posy[];

            g2.setColor(Color.black);

            int aufzeilen2 = aufzeilen;
            int aufspalten2 = aufspalten;

            g2.translate(vkrandl * 72 / 254, vkrando * 72 / 254);
            g2.setFont(f4);
            eins *= -1;

            posx = new int[aufspalten2];
            posy = new int[aufzeilen2];
            for (int i = 0; i < aufspalten2; i++) {
                posx[i] = i * (int) (width / aufspalten2);
                posx[i] = i * (vkbreit + vkabho) * 72 / 254;
            }
            for (int i = 0; i < aufzeilen2; i++) {
                posy[i] = (int) (i * height / aufzeilen2);
                posy[i] = i * (vkhoch + vkabver) * 72 / 254;
            }

            int maxh = vkhoch * 72 / 254; // nutzbare Höhe einer Visitenkarte
            int maxb = vkbreit * 72 / 254; // nutzbare Breite einer Visitenkarte

            // Welche Visitenkarte war zuletzt geschrieben
            if (pi == 0) {
                helpindex2 = ((Integer) bnrn[3]).intValue() - 1;
            }

            for (int ll = lasttle; ll < tnamen.size(); ll++) {
                String adr[] = (String[]) tnamen.elementAt(ll);

                boolean prtz = true;

                if (helpindex2 < aufspalten2 * aufzeilen2) {
                    g2.drawImage(dbvlogoimage, posx[helpindex2 % aufspalten2]
                            + (int) (5), posy[helpindex2 / aufspalten2]+95, 85, 54, this);
                    String pstr = visitenkartezeile1;
                    g2.setColor(visitenkartenhintergrund);
                    g2.fillRect(posx[helpindex2 % aufspalten2],
                            posy[helpindex2 / aufspalten2],(int)( 24*10),(int)(3*10));
                    
                   
                    
                    g2.setFont(f5);
                    g2.setColor(visitenkartenfarbe);

                    if (visitenkartezeile2.isEmpty()) {
                        g2.drawString(
                                pstr,
                                (int) (posx[helpindex2 % aufspalten2] + (int) (12*10)
                                        - g2.getFontMetrics().stringWidth(pstr)
                                        / 2), (int) (posy[helpindex2
                                        / aufspalten2] + +18));
                    } else {
                        g2.drawString(
                                pstr,
                                (int) (posx[helpindex2 % aufspalten2]
                                        + (int) (12*10)
                                        - g2.getFontMetrics().stringWidth(pstr)
                                        / 2), (int) (posy[helpindex2
                                        / aufspalten2] + +13));
                        pstr = visitenkartezeile2;
                        g2.drawString(
                                pstr,
                                (int) (posx[helpindex2 % aufspalten2]
                                        + (int) (12*10)
                                        - g2.getFontMetrics().stringWidth(pstr)
                                        / 2), (int) (posy[helpindex2
                                        / aufspalten2] + +26));
                    }

                    // Barcode

                    if (vkbarcode) {

                        him = (Image) barcodevector.elementAt(ll);

                        AffineTransform transform = AffineTransform
                                .getTranslateInstance(posx[helpindex2
                                        % aufspalten2] + +61, posy[helpindex2
                                        / aufspalten2] + +61);

                        g2.drawImage(him, transform, null);

                    }

                    // Name

                    pstr = adr[0];

                    g2.setFont(f6);
                    g2.setColor(Color.BLACK);
                    // Schrift verkleinern, bis der Name auf die Karte passt
                    while (g2.getFontMetrics().stringWidth(pstr) > maxb - 10) {
                        g2.setFont(g2.getFont().deriveFont(g2.getFont().getSize2D() - 1F));
                    }

                    if (vkbarcode) {
                        g2.drawString(
                                pstr,
                                (int) (posx[helpindex2 % aufspalten2] + (int) (12*10)
                                        - g2.getFontMetrics().stringWidth(pstr)
                                        / 2), (int) (posy[helpindex2 / aufspalten2]+ + 55));
                    } else {
                        g2.drawString(
                                pstr,
                                (int) (posx[helpindex2 % aufspalten2] + (int) (12*10)
                                        - g2.getFontMetrics().stringWidth(pstr)
                                        / 2), (int) (posy[helpindex2 / aufspalten2]+75));
                    }
                    g2.drawImage(berlinlogoimage, posx[helpindex2 % aufspalten2]
                            + (int) (15.6*10), posy[helpindex2 / aufspalten2]+102,
                            84, 50, this);
                    
                    helpindex2++;
                }
                // Ende Kartendruck

                if ((helpindex2 == aufspalten2 * aufzeilen2) && (eins > 0)) {
                    if (pi + 1 == lastzeile.size()) {
                        lastzeile.add(new Integer(ll + 1));
                    }

                    helpindex2++;
                }
            }

            return (Printable.PAGE_EXISTS);
        }

    }

    public boolean setData(String tabelle, String felder, String value,
            Connection con) {
        boolean test = true;
        try {
            String sqlstat = "INSERT INTO " + tabelle + " (" + felder
                    + ") VALUES (" + value + ")";
            try (Statement stmt = con.createStatement()) {
                stmt.executeUpdate(sqlstat);
            }

        } catch (Exception e) {
            test = false;
        }

        return test;
    }

}
