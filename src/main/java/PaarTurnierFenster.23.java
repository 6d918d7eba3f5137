import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.StringTokenizer;
import javax.swing.JInternalFrame;

public class PaarTurnierFenster extends TurnierFenster
 implements ActionListener, PropertyChangeListener, Printable {

  @Override
  public void ergebnisaus(int modus) {
    if (aktpaardurchgang != null) {
      deskdim = desk.getSize(deskdim);
      PaarErgebnisListe pergaus;
      if (modus != 6)
        pergaus = new PaarErgebnisListe(this, modus, aktKlasse);
      else pergaus = new PaarErgebnisListe(this, 2, aktKlasse, 1, true);
      Dimension dt = new Dimension();
      Dimension d2 = new Dimension();
      d2 = pergaus.getPreferredSize();
      // Adds 21 pixels of height for each entry of tabe.
      d2.height += 21 * pergaus.tabe.length;
      dt = desk.getSize();
      dt.width -= 20;
      dt.height -= 20;
      // When the height will be clipped to the desk, 20 extra pixels of width are requested.
      if (d2.height > dt.height) {
        d2.width += 20;
      }
      // The size is capped at the desk size less a 20 pixel margin on each axis.
      dt.height = Math.min(dt.height, d2.height);
      dt.width = Math.min(dt.width, d2.width);
      pergaus.setPreferredSize(dt);
      desk.add(pergaus, 6);
      try {
        pergaus.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
        pergaus.pack();
        pergaus.show();
        // setSelected can be vetoed. The exception is ignored, so the frame stays shown but
        // unselected.
        pergaus.setSelected(true);
      }
      catch (PropertyVetoException e) {
      }
    }
  }

  /**
   * Only acts once aktpaardurchgang is set. Width overflow here adds 20 pixels of height,
   * mirroring the height rule in ergebnisaus.
   */
  public void getDiagramm(int modus) {
    if (aktpaardurchgang != null) {
      deskdim = desk.getSize(deskdim);
      ergdiagramm = new PaarErgebnisDiagramm(this, modus, aktKlasse);
      Dimension dt = new Dimension();
      Dimension d2 = new Dimension();
      d2 = ergdiagramm.getPreferredSize();
      dt = desk.getSize();
      dt.width -= 20;
      dt.height -= 20;
      if (d2.width > dt.width) {
        d2.height += 20;
      }
      dt.height = Math.min(dt.height, d2.height);
      dt.width = Math.min(dt.width, d2.width);
      ergdiagramm.setSize(dt);
      ergdiagramm.pack();
      // The frame is centred on mer.screenSize using the capped size dt, not on the desk.
      ergdiagramm.setLocation((mer.screenSize.width - dt.width) / 2,
       (mer.screenSize.height - dt.height) / 2);
      ergdiagramm.setVisible(true);
    }
  }

  @Override
  public int printanhang(Graphics2D g2, int pos, int drbreite) {
    int posyy = pos;
    String t = (String) (anh.elementAt(0)); // oberer Block
    String t1 = (String) (anh.elementAt(1)); // mittlere Zeile, linke Spalte
    String t2 = (String) (anh.elementAt(2)); // mittlere Zeile, rechte Spalte
    String t3 = (String) (anh.elementAt(3)); // unterer Block
    // If all four texts are empty, nothing is drawn and pos is returned unchanged.
    if ( (t.length() + t1.length() + t2.length() + t3.length()) > 0) {
      posyy += 10;
      g2.drawLine(0, posyy, drbreite, posyy);
      // StringTokenizer skips empty tokens, so blank lines (consecutive "\n") print nothing and
      // take no height.
      StringTokenizer to = new StringTokenizer(t, "\n");
      int help1 = to.countTokens();
      int ausr1 = 0, ausr2 = 0, breitx = 0;
      // First pass only measures the widest piece. Alignment needs that width before anything is
      // drawn, so the text is tokenized again afterwards.
      for (int i = 0; i < help1; i++) {
        String tt = to.nextToken();
        int hi3 = -1;
        do {
          // Only "<br>" and "<BR>" split a line further. The +4 below skips the tag itself.
          hi3 = tt.indexOf("<br>");
          hi3 = Math.max(hi3, tt.indexOf("<BR>"));
          if (hi3 >= 0) {
            String tt2 = tt.substring(0, hi3);
            tt2 = tt2.trim();
            breitx = Math.max(breitx, g2.getFontMetrics().stringWidth(tt2));
            tt = tt.substring(hi3 + 4);
          }
          else {
            tt = tt.trim();
            breitx = Math.max(breitx, g2.getFontMetrics().stringWidth(tt));
          }
        }
        while (hi3 >= 0);
      }

      // Ausrichtung 0/1/2 als Anteil 0, 5 oder 10 Zehntel des freien Platzes
      if (status[0][0] == 0) {
        ausr1 = 0;
      }
      if (status[0][0] == 1) {
        ausr1 = 5;
      }
      if (status[0][0] == 2) {
        ausr1 = 10;
      }
      if (status[0][1] == 0) {
        ausr2 = 0;
      }
      if (status[0][1] == 1) {
        ausr2 = 5;
      }
      if (status[0][1] == 2) {
        ausr2 = 10;
      }
      to = new StringTokenizer(t, "\n");
      // The block's left edge shifts by 0, 5 or 10 tenths of the width left over. For example,
      // drbreite 500 and breitx 200 with ausr2 5 give vor1 = 150, centring the block.
      int vor1 = (drbreite - breitx) * ausr2 / 10;
      for (int i = 0; i < help1; i++) {
        String tt = to.nextToken();
        int hi3 = -1;
        do {
          hi3 = tt.indexOf("<br>");
          hi3 = Math.max(hi3, tt.indexOf("<BR>"));
          if (hi3 >= 0) {
            String tt2 = tt.substring(0, hi3);
            tt2 = tt2.trim();
            posyy += g2.getFontMetrics().getHeight();
            g2.drawString(tt2, vor1 +
             (breitx - g2.getFontMetrics().stringWidth(tt2)) * ausr1 / 10, posyy);
            tt = tt.substring(hi3 + 4);
          }
          else {
            posyy += g2.getFontMetrics().getHeight();
            tt = tt.trim();
            g2.drawString(tt, vor1 +
             (breitx - g2.getFontMetrics().stringWidth(tt)) * ausr1 / 10, posyy);
          }
        }
        while (hi3 >= 0);
      }
      StringTokenizer to1 = new StringTokenizer(t1, "\n");
      int help11 = to1.countTokens();
      StringTokenizer to2 = new StringTokenizer(t2, "\n");
      int help12 = to2.countTokens();
      int ausr11 = 0, ausr21 = 0, breitx1 = 0;
      int ausr12 = 0, ausr22 = 0, breitx2 = 0;
      int zeilen1 = 1, zeilen2 = 1, maxzeilen = 0, maxzeilen1 = 0, maxzeilen2 = 0;
      // Test: x-Pos. mittlere Spalte ist halb der Druckbreite
      // bzw. optimale Breite der 1. Box
      for (int i = 0; i < help11; i++) {
        String tt = to1.nextToken();
        int hi3 = -1;
        do {
          hi3 = tt.indexOf("<br>");
          hi3 = Math.max(hi3, tt.indexOf("<BR>"));
          if (hi3 >= 0) {
            String tt2 = tt.substring(0, hi3);
            tt2 = tt2.trim();
            breitx1 = Math.max(breitx1, g2.getFontMetrics().stringWidth(tt2));
            tt = tt.substring(hi3 + 4);
            maxzeilen1++;
          }
          else {
            tt = tt.trim();
            breitx1 = Math.max(breitx1, g2.getFontMetrics().stringWidth(tt));
            maxzeilen1++;
          }
        }
        while (hi3 >= 0);
      }
      for (int i = 0; i < help12; i++) {
        String tt = to2.nextToken();
        int hi3 = -1;
        do {
          hi3 = tt.indexOf("<br>");
          hi3 = Math.max(hi3, tt.indexOf("<BR>"));
          if (hi3 >= 0) {
            String tt2 = tt.substring(0, hi3);
            tt2 = tt2.trim();
            breitx2 = Math.max(breitx2, g2.getFontMetrics().stringWidth(tt2));
            tt = tt.substring(hi3 + 4);
            maxzeilen2++;
          }
          else {
            tt = tt.trim();
            breitx2 = Math.max(breitx2, g2.getFontMetrics().stringWidth(tt));
            maxzeilen2++;
          }
        }
        while (hi3 >= 0);
      }
      maxzeilen = Math.max(maxzeilen1, maxzeilen2);
      // und jetzt wie links wieder ausdrucken
      if (status[1][1] == 0) {
        ausr21 = 0;
      }
      if (status[1][1] == 1) {
        ausr21 = 5;
      }
      if (status[1][1] == 2) {
        ausr21 = 10;
      }
      if (status[1][0] == 0) {
        ausr11 = 0;
      }
      if (status[1][0] == 1) {
        ausr11 = 5;
      }
      if (status[1][0] == 2) {
        ausr11 = 10;
      }
      if (status[2][1] == 0) {
        ausr22 = 0;
      }
      if (status[2][1] == 1) {
        ausr22 = 5;
      }
      if (status[2][1] == 2) {
        ausr22 = 10;
      }
      if (status[2][0] == 0) {
        ausr12 = 0;
      }
      if (status[2][0] == 1) {
        ausr12 = 5;
      }
      if (status[2][0] == 2) {
        ausr12 = 10;
      }
      // The left column of the middle row gets its widest line if that is under half the print
      // width, otherwise half; the right column gets the rest. For example, drbreite 600 and
      // breitx1 180 give columns of 180 and 420.
      int spaltenbreite1 = drbreite / 2, spaltenbreite2 = drbreite / 2;
      if (breitx1 < (drbreite / 2)) {
        spaltenbreite1 = breitx1;
        spaltenbreite2 = drbreite - spaltenbreite1;
      }

      to1 = new StringTokenizer(t1, "\n");
      int vor2 = (spaltenbreite1 - breitx1) * ausr21 / 10;
      for (int i = 0; i < help11; i++) {
        String tt = to1.nextToken();
        int hi3 = -1;
        int xvor0;
        do {
          hi3 = tt.indexOf("<br>");
          hi3 = Math.max(hi3, tt.indexOf("<BR>"));
          if (hi3 >= 0) {
            String tt2 = tt.substring(0, hi3);
            tt2 = tt2.trim();
            xvor0 = (int) (breitx1 - g2.getFontMetrics().getStringBounds(tt2, g2).getWidth());
            xvor0 = xvor0 * ausr11 / 10;
            g2.drawString(tt2, vor2 + xvor0,
             posyy + zeilen1 * g2.getFontMetrics().getHeight() +
             (maxzeilen - maxzeilen1) * g2.getFontMetrics().getHeight() / 2);
            zeilen1++;
            tt = tt.substring(hi3 + 4);
          }
          else {
            tt = tt.trim();
            xvor0 = (int) (breitx1 - g2.getFontMetrics().getStringBounds(tt, g2).getWidth());
            xvor0 = xvor0 * ausr11 / 10;
            g2.drawString(tt, vor2 + xvor0,
             posyy + zeilen1 * g2.getFontMetrics().getHeight() +
             (maxzeilen - maxzeilen1) * g2.getFontMetrics().getHeight() / 2);
            zeilen1++;
          }
        }
        while (hi3 >= 0);
      }
      to2 = new StringTokenizer(t2, "\n");
      int vor3 = spaltenbreite1 +
       (spaltenbreite2 - breitx2) * ausr22 / 10;
      for (int i = 0; i < help12; i++) {
        String tt = to2.nextToken();
        int hi3 = -1;
        do {
          hi3 = tt.indexOf("<br>");
          hi3 = Math.max(hi3, tt.indexOf("<BR>"));
          if (hi3 >= 0) {
            String tt2 = tt.substring(0, hi3);
            tt2 = tt2.trim();
            g2.drawString(tt2, vor3 +
             (breitx2 - g2.getFontMetrics().stringWidth(tt2)) * ausr12 / 10,
             posyy + zeilen2 * g2.getFontMetrics().getHeight() +
             (maxzeilen - maxzeilen2) * g2.getFontMetrics().getHeight() / 2);
            zeilen2++;
            tt = tt.substring(hi3 + 4);
          }
          else {
            tt = tt.trim();
            g2.drawString(tt, vor3 +
             (breitx2 - g2.getFontMetrics().stringWidth(tt)) * ausr12 / 10,
             posyy + zeilen2 * g2.getFontMetrics().getHeight() +
             (maxzeilen - maxzeilen2) * g2.getFontMetrics().getHeight() / 2);
            zeilen2++;
          }
        }
        while (hi3 >= 0);
      }
      // Drawing the middle row does not move posyy, so the row's height (its longer column) is
      // added here, once both columns are drawn.
      posyy += g2.getFontMetrics().getHeight() * maxzeilen;

      to = new StringTokenizer(t3, "\n");
      help1 = to.countTokens();
      // The counters from the top block are reset before the bottom block reuses them.
      ausr1 = 0;
      ausr2 = 0;
      breitx = 0;
      for (int i = 0; i < help1; i++) {
        String tt = to.nextToken();
        int hi3 = -1;
        do {
          hi3 = tt.indexOf("<br>");
          hi3 = Math.max(hi3, tt.indexOf("<BR>"));
          if (hi3 >= 0) {
            String tt2 = tt.substring(0, hi3);
            tt2 = tt2.trim();
            breitx = Math.max(breitx, g2.getFontMetrics().stringWidth(tt2));
            tt = tt.substring(hi3 + 4);
          }
          else {
            tt = tt.trim();
            breitx = Math.max(breitx, g2.getFontMetrics().stringWidth(tt));
          }
        }
        while (hi3 >= 0);
      }

      if (status[3][0] == 0) {
        ausr1 = 0;
      }
      if (status[3][0] == 1) {
        ausr1 = 5;
      }
      if (status[3][0] == 2) {
        ausr1 = 10;
      }
      if (status[3][1] == 0) {
        ausr2 = 0;
      }
      if (status[3][1] == 1) {
        ausr2 = 5;
      }
      if (status[3][1] == 2) {
        ausr2 = 10;
      }

      to = new StringTokenizer(t3, "\n");
      int vor4 = (drbreite - breitx) * ausr2 / 10;
      for (int i = 0; i < help1; i++) {
        String tt = to.nextToken();
        int hi3 = -1;
        do {
          hi3 = tt.indexOf("<br>");
          hi3 = Math.max(hi3, tt.indexOf("<BR>"));
          if (hi3 >= 0) {
            String tt2 = tt.substring(0, hi3);
            tt2 = tt2.trim();
            posyy += g2.getFontMetrics().getHeight();
            g2.drawString(tt2, vor4 +
             (breitx - g2.getFontMetrics().stringWidth(tt2)) * ausr1 / 10, posyy);
            tt = tt.substring(hi3 + 4);
          }
          else {
            tt = tt.trim();
            posyy += g2.getFontMetrics().getHeight();
            g2.drawString(tt,
             vor4 + (breitx - g2.getFontMetrics().stringWidth(tt)) * ausr1 / 10,
             posyy);
          }
        }
        while (hi3 >= 0);
      }
      // The closing line sits 5 below posyy, but the returned value does not include those 5.
      g2.drawLine(0, posyy + 5,
       drbreite, posyy + 5);
    }
    return posyy;
  }

}
