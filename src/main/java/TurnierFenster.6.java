import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.util.StringTokenizer;
import javax.swing.JInternalFrame;
import javax.swing.JTextArea;

/**
 * Internal frame that also prints. The two methods below lay out the footer text from fustext as
 * tab-separated columns, with a small set of inline tags.
 */
public class TurnierFenster extends JInternalFrame implements
        ActionListener, Printable {

    Turnier turnier;
    Merlin mer;

    /**
     * Only these exact tags are recognised. Other markup, e.g. "<u>" or "<b >", is measured and
     * drawn as ordinary text. Every entry ends with '>', which the parsers rely on to find where a
     * tag ends.
     */
    String [] htmltoken = {"<b>","</b>","<i>",
    "</i>","<B>","</B>","<I>","</I>","<br>","<BR>"};

	/**
	 * Used as a StringTokenizer delimiter set, so each of its characters splits lines on its own.
	 * Runs of them produce no empty lines.
	 */
	String lf;
    JTextArea fustext;

    /**
     * Prints the footer starting at pos and returns the baseline of the last printed row; empty
     * text returns pos unchanged. With font height H, two lines where the second wraps to two rows
     * return pos + 3H. As a side effect, turnier.fuszeilen is cleared and refilled, and g2 keeps
     * whatever font the last cell ended with.
     */
    public int printfuszeilen(Graphics2D g2,int pos,int drbreite,Font ff){
        // pos ist die Y Ausgangsposition der Fusszeilen
        int posyy = pos;
        Font f15=ff;
        g2.setFont(f15);


	// Cleared before the empty check, so an empty footer leaves the list empty.
	turnier.fuszeilen.clear();

        String str=fustext.getText();

        if (str.length()>0) {
           int anztab = 0;
        // zunächst einmal müssen hier die Spalten und deren Maximalbreite gefunden werden
        // dazu einmal durch den gesamten String iterieren
           StringTokenizer tok = new StringTokenizer(str,lf);
           // The first pass only counts cells; anztab becomes the widest line's cell count.
           // StringTokenizer drops empty lines and empty cells between consecutive tabs, so they
           // neither add rows nor hold a column.
           int anzzeilen = tok.countTokens();
           while (tok.hasMoreTokens()) {
              StringTokenizer tak = new StringTokenizer(tok.nextToken(),"\t");
              anztab = Math.max(anztab,tak.countTokens());
           }

           // fxpos holds the widest content per column. fxpos1 holds the column start x, with
           // index anztab as the right edge; fxpos1[0] is never raised and stays 0. fxpos2 holds,
           // per line and column, the widest segment between <br> tags.
           int[] fxpos = new int[anztab];
           int[] fxpos1 = new int[anztab+1];
           int [][] fxpos2 = new int[anzzeilen][anztab];



           tok = new StringTokenizer(str,lf);
           int zeile = 0;
           while (tok.hasMoreTokens()) {
              String helpstr = tok.nextToken();

		turnier.fuszeilen.add(helpstr);


              StringTokenizer tak = new StringTokenizer(helpstr,"\t");
              int ztab = tak.countTokens();
              int ton = 0;
              while (tak.hasMoreTokens()) {
                 String helpstr1 = tak.nextToken();
                 // hier wird gleichzeitig der String geparst nach I,i,b,B html Tags und
                 // entsprechend dargestellt
                 // also nach <i> html kursiv daher entsprechend setFont
                 boolean findto= false;
                 int spb = 0;
        	 // Walks the cell tag by tag, adding up text widths in the current style so bold or
        	 // italic text is measured at its printed width. spb is the width of the current
        	 // segment.
        	 do {
        	     // find the first to token
        	     // and set font
        	     int hi1 = -1;
        	     int hi2 = -1;
        	     int hi4 = -1;
        	     // Finds the earliest occurrence of any listed tag; hi4 stays -1 when none is
        	     // left.
        	     for (int ii=0;ii<htmltoken.length;ii++) {
        		 int hi3 = helpstr1.indexOf(htmltoken[ii]);
        		 if (hi3>=0) {
        		     if (hi4>=0) {
        			 hi4=Math.min(hi4,hi3);
        		     } else {
        			 hi4=hi3;
        		     }
        		 }
        	     }
        	     // hi1 is the start of a listed tag. Every tag ends with '>', so the following
        	     // indexOf finds that tag's own '>' and hi2 is never -1.
        	     hi1 = hi4;
        	     // hi1 ist jetzt der Beginn eines Tags
        	     if (hi1>=0) {
        		 // dann wird hi2 dessen Ende sein
        		 hi2 = helpstr1.indexOf(">",hi1);
        		 // jetzt den text vor dem Tag messen
        		 String helpstr2 = helpstr1.substring(0,hi1);

			spb += g2.getFontMetrics().stringWidth(helpstr2);
        		 // jetzt das html tag
        		 helpstr2 = helpstr1.substring(hi1,hi2+1);
        		 if (helpstr2.equals("<b>") || helpstr2.equals("<B>")) {
        		   // Derived from f15, so only the style changes; size and family stay those of
        		   // ff.
        		   g2.setFont(f15.deriveFont(g2.getFont().getStyle() | Font.BOLD));
        		 }
        		 if (helpstr2.equals("<i>") || helpstr2.equals("<I>")) {
        		   g2.setFont(f15.deriveFont(g2.getFont().getStyle() | Font.ITALIC));
        		 }
        		 if (helpstr2.equals("</b>") || helpstr2.equals("</B>")) {
        		   g2.setFont(f15.deriveFont(g2.getFont().getStyle() ^ Font.BOLD));
        		 }
        		 if (helpstr2.equals("</i>") || helpstr2.equals("</I>")) {
        		   g2.setFont(f15.deriveFont(g2.getFont().getStyle() ^ Font.ITALIC));
        		 }
        		 if (helpstr2.equals("<br>") || helpstr2.equals("<BR>")) {
			     // A <br> closes a segment, so the column needs only the widest segment, not the
			     // sum.
			     fxpos2[zeile][ton] = Math.max(fxpos2[zeile][ton],spb);
			     spb = 0;			     
        		 }
        		 helpstr1=helpstr1.substring(hi2+1);
        		 findto=true;
        	     } else {
			 spb += g2.getFontMetrics().stringWidth(helpstr1);
        		 findto=false;
        	     }
                 } while (findto);
			fxpos2[zeile][ton] = Math.max(fxpos2[zeile][ton],spb);
                 // A line with fewer cells than anztab lets its first cell span the spare columns.
                 // E.g. with anztab 3 and two cells, the first covers columns 0 and 1 and only
                 // pushes the start of column 2 (index anztab-ztab+1) to its width plus
                 // mer.abstaende[4]; it does not widen column 0.
                 if (anztab-ztab!=0 && ton<=0){
                    fxpos1[anztab-ztab+1] = Math.max(fxpos1[anztab-ztab+1],
                    fxpos2[zeile][ton]+mer.abstaende[4]);
                 } else {
                 fxpos[ton] = Math.max(fxpos[ton],fxpos2[zeile][ton]);
                 }
                 // Steps over the spanned columns; when ztab equals anztab the step is 1.
                 ton=ton+anztab-ztab+1;
              }
              zeile++;
           }
           // so die Breiten der Spalten sind bestimmt jetzt die Position der
           // einzelnen Spaltenbeginne zu fixieren
           double fac = 1;
           int hi6 = 0;
           // If the start minimums set by spanning cells add up to more than drbreite, all of them
           // shrink by the same factor.
           for (int i=0;i<=anztab;i++) hi6+=fxpos1[i];
           if (hi6>drbreite) {
               fac=(double)drbreite/hi6;
           }
           if (fac<1) {
               for (int i=0;i<=anztab;i++) fxpos1[i]= (int)Math.floor(fxpos1[i]*fac);
           }

           // Turns widths into cumulative start positions. Each column starts after the previous
           // start, its widest content and the gap mer.abstaende[4], unless a spanning cell asked
           // for more. E.g. widths 100 and 50 with a gap of 10 give starts 0 and 110 and a right
           // edge of 170.
           for (int i=1;i<=anztab;i++){
               fxpos1[i] = Math.max(fxpos1[i],fxpos1[i-1]+fxpos[i-1]+mer.abstaende[4]);
           }
           // zusätzlich darf der rand nicht größer sein als das Papier sonst kommt nichts mehr
           // drunter
           if (fxpos1[anztab]>drbreite) {
               // Positions and widths scale alike, so the right edge lands at or just under
               // drbreite. With drbreite 85 the example above becomes starts 0 and 55, right edge
               // 85, widths 50 and 25.
               fac=(double)drbreite/fxpos1[anztab];
               fxpos1[anztab] = (int)Math.floor(fxpos1[anztab]*fac);
               for (int i=0;i<anztab;i++) {
                   fxpos1[i]= (int)Math.floor(fxpos1[i]*fac);
                   fxpos[i]= (int)Math.floor(fxpos[i]*fac);
               }
           }
           // Jetzt das ganze Zeilenweise drucken !!!!
           tok = new StringTokenizer(str,lf);
           zeile = 0;
           // drawString takes the baseline, so the first row sits one font height below pos.
           posyy = posyy+g2.getFontMetrics().getHeight();
           while (tok.hasMoreTokens()) {
              String helpstr = tok.nextToken();
              StringTokenizer tak = new StringTokenizer(helpstr,"\t");
              int ztab = tak.countTokens();
              int ton = 0;
              int aus = 0;
              // The line's height in rows is the most any of its cells wrapped to, and at least 1.
              int maxyplus = 1;
              while (tak.hasMoreTokens()) {
          	  // Each cell starts in the plain font; a style opened in one cell does not carry into
          	  // the next.
          	  g2.setFont(f15);
                 String helpstr1 = tak.nextToken();
                 // hier wird gleichzeitig der String geparst nach I,i,b,B html Tags und
                 // entsprechend dargestellt
                 // also nach <i> html kursiv daher entsprechend setFont
                 boolean findto= false;
                 // xplus and yplus are the pen offset inside the cell: pixels across and rows
                 // down.
                 int xplus = 0;
                 int yplus = 0;
                 do {
                     // find the first to token
                     // and set font
                     int hi1 = -1;
                     int hi2 = -1;
            	     int hi4 = -1;
            	     for (int ii=0;ii<htmltoken.length;ii++) {
            		 int hi3 = helpstr1.indexOf(htmltoken[ii]);
            		 if (hi3>=0) {
            		     if (hi4>=0) {
            			 hi4=Math.min(hi4,hi3);
            		     } else {
            			 hi4=hi3;
            		     }
            		 }
            	     }
            	     hi1 = hi4;
                     // hi1 ist jetzt der Beginn eines Tags
                     if (hi1>=0) {
                         // dann wird hi2 dessen Ende sein
                         hi2 = helpstr1.indexOf(">",hi1);
                         // jetzt den text vor dem Tag drucken 
                         String helpstr2 = helpstr1.substring(0,hi1);

              // This is the text before a tag. Its right limit is the next column's start, or, for
              // a spanning first cell, the start of the column after the span.
              if (helpstr2.length()>0) {
              if (anztab-ztab!=0 && ton<=0){
                 // The comparison is strict, so text reaching exactly to the limit still goes to
                 // the word split.
                 if (fxpos1[ton]+xplus+g2.getFontMetrics().stringWidth(helpstr2)<fxpos1[anztab-ztab+1]){
                 g2.drawString(helpstr2,fxpos1[ton]+xplus,posyy+yplus*g2.getFontMetrics().getHeight());
                 xplus += g2.getFontMetrics().stringWidth(helpstr2);
                 } else {
                 //helpstr2 muß gesplittet werden
                 StringTokenizer hep = new StringTokenizer(helpstr2);
                 while (hep.hasMoreTokens()){
                    String hep1 = hep.nextToken();
                    if (fxpos1[ton]+xplus+g2.getFontMetrics().stringWidth(hep1)<fxpos1[anztab-ztab+1]){
                    g2.drawString(hep1,fxpos1[ton]+xplus,posyy+yplus*g2.getFontMetrics().getHeight());
                    xplus += g2.getFontMetrics().stringWidth(hep1+" ");
                    } else {
                    xplus = 0;
                    yplus ++;
                    g2.drawString(hep1,fxpos1[ton]+xplus,posyy+yplus*g2.getFontMetrics().getHeight());
                    xplus += g2.getFontMetrics().stringWidth(hep1+" ");
                    }
                 }
                 }
              } else {
                 if (fxpos1[ton]+xplus+g2.getFontMetrics().stringWidth(helpstr2)<fxpos1[ton+1]){
                 g2.drawString(helpstr2,fxpos1[ton]+xplus,posyy+yplus*g2.getFontMetrics().getHeight());
                 xplus += g2.getFontMetrics().stringWidth(helpstr2);
                 } else {
                 //helpstr2 muß gesplittet werden
                 StringTokenizer hep = new StringTokenizer(helpstr2);
                 while (hep.hasMoreTokens()){
                    String hep1 = hep.nextToken();
                    if (fxpos1[ton]+xplus+g2.getFontMetrics().stringWidth(hep1)<fxpos1[ton+1]){
                    g2.drawString(hep1,fxpos1[ton]+xplus,posyy+yplus*g2.getFontMetrics().getHeight());
                    xplus += g2.getFontMetrics().stringWidth(hep1+" ");
                    } else {
                    xplus = 0;
                    yplus ++;
                    g2.drawString(hep1,fxpos1[ton]+xplus,posyy+yplus*g2.getFontMetrics().getHeight());
                    xplus += g2.getFontMetrics().stringWidth(hep1+" ");
                    }
                 }
                 }
              }
              }

                         // jetzt das html tag
                         helpstr2 = helpstr1.substring(hi1,hi2+1);
			 // A <br> starts a new row inside the same cell.
			 if (helpstr2.equals("<br>") || helpstr2.equals("<BR>")) {
                            xplus=0;
                            yplus++;
			 }
                         if (helpstr2.equals("<b>") || helpstr2.equals("<B>")) {
                           g2.setFont(f15.deriveFont(g2.getFont().getStyle() | Font.BOLD));
                         }
                         if (helpstr2.equals("<i>") || helpstr2.equals("<I>")) {
                           g2.setFont(f15.deriveFont(g2.getFont().getStyle() | Font.ITALIC));
                         }
                         // A closing tag only clears a style that is set, so a stray </b> cannot
                         // switch bold on through the XOR.
                         if ((helpstr2.equals("</b>") || helpstr2.equals("</B>")) &&
                         ((g2.getFont().getStyle() & Font.BOLD)==Font.BOLD)) {
                           g2.setFont(f15.deriveFont(g2.getFont().getStyle() ^ Font.BOLD));
                         }
                         if ((helpstr2.equals("</i>") || helpstr2.equals("</I>")) &&
                         ((g2.getFont().getStyle() & Font.ITALIC)==Font.ITALIC)) {
                           g2.setFont(f15.deriveFont(g2.getFont().getStyle() ^ Font.ITALIC));
                         }
                         helpstr1=helpstr1.substring(hi2+1);
                         // A tag at the very end of the cell ends the loop here, so the remainder
                         // branch never runs on an empty string.
                         if (helpstr1.length()>0){
                         findto=true;
                         } else {
                         findto=false;
                         }
                     } else {

              // ns selects the limit column: the span end for a spanning first cell, otherwise the
              // next column.
              int ns = ton;
              if (anztab-ztab>0 && ton==0){
                      ns = anztab-ztab;
              }
              // hier muß helpstr1 vielleicht gesplittet werden
              if (fxpos1[ton]+xplus+g2.getFontMetrics().stringWidth(helpstr1)<fxpos1[ns+1]){
                      g2.drawString(helpstr1,fxpos1[ton]+xplus,posyy+yplus*g2.getFontMetrics().getHeight());
                      xplus += g2.getFontMetrics().stringWidth(helpstr1+" ");
              } else {
                 // StringTokenizer drops the leading blank. When text already stands in this row,
                 // the space after a tag is added back by hand.
                 if (xplus>0 && helpstr1.indexOf(" ")==0) xplus += g2.getFontMetrics().stringWidth(" ");
                 StringTokenizer hep = new StringTokenizer(helpstr1);
                 while (hep.hasMoreTokens()){
                    String hep1 = hep.nextToken();
                    if (fxpos1[ton]+xplus+g2.getFontMetrics().stringWidth(hep1)<fxpos1[ns+1]){
                    g2.drawString(hep1,fxpos1[ton]+xplus,posyy+yplus*g2.getFontMetrics().getHeight());
                    xplus += g2.getFontMetrics().stringWidth(hep1+" ");
                    } else {
                    xplus = 0;
                    yplus ++;
                    g2.drawString(hep1,fxpos1[ton]+xplus,posyy+yplus*g2.getFontMetrics().getHeight());
                    xplus += g2.getFontMetrics().stringWidth(hep1+" ");
                    }
                 }
              }
                         findto=false;
                     }
                 } while (findto);
                 // yplus counts extra rows, so a cell without wrapping counts as 1.
                 maxyplus= Math.max(maxyplus,yplus+1);

                 ton=ton+anztab-ztab+1;
              }
              zeile++;
              // The next line starts below the tallest cell of this one.
              posyy = posyy+g2.getFontMetrics().getHeight()*maxyplus;
           }
           // Takes back the advance made after the last line, so the result is that line's last
           // baseline, not the row below it.
           posyy = posyy-g2.getFontMetrics().getHeight();
    }
    return posyy;
    }

    /**
     * Runs the same layout steps as printfuszeilen without drawing and returns font height times
     * total rows, e.g. 3H for two lines with one wrapped; empty text gives 0. Like printfuszeilen,
     * it refills turnier.fuszeilen and changes g2's font. A change to the wrapping in one method
     * has to be made in the other, or measured and printed height will differ.
     */
    public int getfuszeilenhoehe(Graphics2D g2,int drbreite,Font ff){
        // berechnet die Höhe der Fusszeilen ohne zu zeichnen
        int posyy = 0;
        Font f15=ff;
        g2.setFont(f15);


	turnier.fuszeilen.clear();

        String str=fustext.getText();

        if (str.length()>0) {
           int anztab = 0;
        // zunächst einmal müssen hier die Spalten und deren Maximalbreite gefunden werden
        // dazu einmal durch den gesamten String iterieren
           StringTokenizer tok = new StringTokenizer(str,lf);
           int anzzeilen = tok.countTokens();
           while (tok.hasMoreTokens()) {
              StringTokenizer tak = new StringTokenizer(tok.nextToken(),"\t");
              anztab = Math.max(anztab,tak.countTokens());
           }

           int[] fxpos = new int[anztab];
           int[] fxpos1 = new int[anztab+1];
           int [][] fxpos2 = new int[anzzeilen][anztab];



           tok = new StringTokenizer(str,lf);
           int zeile = 0;
           while (tok.hasMoreTokens()) {
              String helpstr = tok.nextToken();

		turnier.fuszeilen.add(helpstr);

              StringTokenizer tak = new StringTokenizer(helpstr,"\t");
              int ztab = tak.countTokens();
              int ton = 0;
              while (tak.hasMoreTokens()) {
                 String helpstr1 = tak.nextToken();
                 // hier wird gleichzeitig der String geparst nach I,i,b,B html Tags und
                 // entsprechend dargestellt
                 // also nach <i> html kursiv daher entsprechend setFont
                 boolean findto= false;
                 int spb = 0;
        	 do {
        	     // find the first to token
        	     // and set font
        	     int hi1 = -1;
        	     int hi2 = -1;
        	     int hi4 = -1;
        	     for (int ii=0;ii<htmltoken.length;ii++) {
        		 int hi3 = helpstr1.indexOf(htmltoken[ii]);
        		 if (hi3>=0) {
        		     if (hi4>=0) {
        			 hi4=Math.min(hi4,hi3);
        		     } else {
        			 hi4=hi3;
        		     }
        		 }
        	     }
        	     hi1 = hi4;
        	     // hi1 ist jetzt der Beginn eines Tags
        	     if (hi1>=0) {
        		 // dann wird hi2 dessen Ende sein
        		 hi2 = helpstr1.indexOf(">",hi1);
        		 // jetzt den text vor dem Tag messen
        		 String helpstr2 = helpstr1.substring(0,hi1);

			spb += g2.getFontMetrics().stringWidth(helpstr2);
        		 // jetzt das html tag
        		 helpstr2 = helpstr1.substring(hi1,hi2+1);
        		 if (helpstr2.equals("<b>") || helpstr2.equals("<B>")) {
        		   g2.setFont(f15.deriveFont(g2.getFont().getStyle() | Font.BOLD));
        		 }
        		 if (helpstr2.equals("<i>") || helpstr2.equals("<I>")) {
        		   g2.setFont(f15.deriveFont(g2.getFont().getStyle() | Font.ITALIC));
        		 }
        		 if (helpstr2.equals("</b>") || helpstr2.equals("</B>")) {
        		   g2.setFont(f15.deriveFont(g2.getFont().getStyle() ^ Font.BOLD));
        		 }
        		 if (helpstr2.equals("</i>") || helpstr2.equals("</I>")) {
        		   g2.setFont(f15.deriveFont(g2.getFont().getStyle() ^ Font.ITALIC));
        		 }
        		 if (helpstr2.equals("<br>") || helpstr2.equals("<BR>")) {
			     fxpos2[zeile][ton] = Math.max(fxpos2[zeile][ton],spb);
			     spb = 0;			     
        		 }
        		 helpstr1=helpstr1.substring(hi2+1);
        		 findto=true;
        	     } else {
			 spb += g2.getFontMetrics().stringWidth(helpstr1);
        		 findto=false;
        	     }
                 } while (findto);
			fxpos2[zeile][ton] = Math.max(fxpos2[zeile][ton],spb);
                 if (anztab-ztab!=0 && ton<=0){
                    fxpos1[anztab-ztab+1] = Math.max(fxpos1[anztab-ztab+1],
                    fxpos2[zeile][ton]+mer.abstaende[4]);
                 } else {
                 fxpos[ton] = Math.max(fxpos[ton],fxpos2[zeile][ton]);
                 }
                 ton=ton+anztab-ztab+1;
              }
              zeile++;
           }
           // so die Breiten der Spalten sind bestimmt jetzt die Position der
           // einzelnen Spaltenbeginne zu fixieren
           double fac = 1;
           int hi6 = 0;
           for (int i=0;i<=anztab;i++) hi6+=fxpos1[i];
           if (hi6>drbreite) {
               fac=(double)drbreite/hi6;
           }
           if (fac<1) {
               for (int i=0;i<=anztab;i++) fxpos1[i]= (int)Math.floor(fxpos1[i]*fac);
           }

           for (int i=1;i<=anztab;i++){
               fxpos1[i] = Math.max(fxpos1[i],fxpos1[i-1]+fxpos[i-1]+mer.abstaende[4]);
           }
           // zusätzlich darf der rand nicht größer sein als das Papier sonst kommt nichts mehr
           // drunter
           if (fxpos1[anztab]>drbreite) {
               fac=(double)drbreite/fxpos1[anztab];
               fxpos1[anztab] = (int)Math.floor(fxpos1[anztab]*fac);
               for (int i=0;i<anztab;i++) {
                   fxpos1[i]= (int)Math.floor(fxpos1[i]*fac);
                   fxpos[i]= (int)Math.floor(fxpos[i]*fac);
               }
           }
           // Jetzt die Höhe zeilenweise bestimmen
           tok = new StringTokenizer(str,lf);
           zeile = 0;
           // Starting one height down and subtracting it again at the end leaves exactly height
           // times rows.
           posyy = posyy+g2.getFontMetrics().getHeight();
           while (tok.hasMoreTokens()) {
              String helpstr = tok.nextToken();
              StringTokenizer tak = new StringTokenizer(helpstr,"\t");
              int ztab = tak.countTokens();
              int ton = 0;
              int aus = 0;
              int maxyplus = 1;
              while (tak.hasMoreTokens()) {
          	  g2.setFont(f15);
                 String helpstr1 = tak.nextToken();
                 // hier wird gleichzeitig der String geparst nach I,i,b,B html Tags und
                 // entsprechend dargestellt
                 // also nach <i> html kursiv daher entsprechend setFont
                 boolean findto= false;
                 int xplus = 0;
                 int yplus = 0;
                 do {
                     // find the first to token
                     // and set font
                     int hi1 = -1;
                     int hi2 = -1;
            	     int hi4 = -1;
            	     for (int ii=0;ii<htmltoken.length;ii++) {
            		 int hi3 = helpstr1.indexOf(htmltoken[ii]);
            		 if (hi3>=0) {
            		     if (hi4>=0) {
            			 hi4=Math.min(hi4,hi3);
            		     } else {
            			 hi4=hi3;
            		     }
            		 }
            	     }
            	     hi1 = hi4;
                     // hi1 ist jetzt der Beginn eines Tags
                     if (hi1>=0) {
                         // dann wird hi2 dessen Ende sein
                         hi2 = helpstr1.indexOf(">",hi1);
                         // jetzt den text vor dem Tag messen
                         String helpstr2 = helpstr1.substring(0,hi1);

              if (helpstr2.length()>0) {
              if (anztab-ztab!=0 && ton<=0){
                 if (fxpos1[ton]+xplus+g2.getFontMetrics().stringWidth(helpstr2)<fxpos1[anztab-ztab+1]){
                 xplus += g2.getFontMetrics().stringWidth(helpstr2);
                 } else {
                 //helpstr2 muß gesplittet werden
                 StringTokenizer hep = new StringTokenizer(helpstr2);
                 while (hep.hasMoreTokens()){
                    String hep1 = hep.nextToken();
                    if (fxpos1[ton]+xplus+g2.getFontMetrics().stringWidth(hep1)<fxpos1[anztab-ztab+1]){
                    xplus += g2.getFontMetrics().stringWidth(hep1+" ");
                    } else {
                    xplus = 0;
                    yplus ++;
                    xplus += g2.getFontMetrics().stringWidth(hep1+" ");
                    }
                 }
                 }
              } else {
                 if (fxpos1[ton]+xplus+g2.getFontMetrics().stringWidth(helpstr2)<fxpos1[ton+1]){
                 xplus += g2.getFontMetrics().stringWidth(helpstr2);
                 } else {
                 //helpstr2 muß gesplittet werden
                 StringTokenizer hep = new StringTokenizer(helpstr2);
                 while (hep.hasMoreTokens()){
                    String hep1 = hep.nextToken();
                    if (fxpos1[ton]+xplus+g2.getFontMetrics().stringWidth(hep1)<fxpos1[ton+1]){
                    xplus += g2.getFontMetrics().stringWidth(hep1+" ");
                    } else {
                    xplus = 0;
                    yplus ++;
                    xplus += g2.getFontMetrics().stringWidth(hep1+" ");
                    }
                 }
                 }
              }
              }

                         // jetzt das html tag
                         helpstr2 = helpstr1.substring(hi1,hi2+1);
			 if (helpstr2.equals("<br>") || helpstr2.equals("<BR>")) {
                            xplus=0;
                            yplus++;
			 }
                         if (helpstr2.equals("<b>") || helpstr2.equals("<B>")) {
                           g2.setFont(f15.deriveFont(g2.getFont().getStyle() | Font.BOLD));
                         }
                         if (helpstr2.equals("<i>") || helpstr2.equals("<I>")) {
                            g2.setFont(f15.deriveFont(g2.getFont().getStyle() | Font.ITALIC));
                         }
                         if ((helpstr2.equals("</b>") || helpstr2.equals("</B>")) &&
                         ((g2.getFont().getStyle() & Font.BOLD)==Font.BOLD)) {
                           g2.setFont(f15.deriveFont(g2.getFont().getStyle() ^ Font.BOLD));
                         }
                         if ((helpstr2.equals("</i>") || helpstr2.equals("</I>")) &&
                         ((g2.getFont().getStyle() & Font.ITALIC)==Font.ITALIC)) {
                            g2.setFont(f15.deriveFont(g2.getFont().getStyle() ^ Font.ITALIC));
                         }
                         helpstr1=helpstr1.substring(hi2+1);
                         if (helpstr1.length()>0){
                            findto=true;
                         } else {
                            findto=false;
                         }
                     } else {

              int ns = ton;
              if (anztab-ztab>0 && ton==0){
                      ns = anztab-ztab;
              }
              // hier muß helpstr1 vielleicht gesplittet werden
              if (fxpos1[ton]+xplus+g2.getFontMetrics().stringWidth(helpstr1)<fxpos1[ns+1]){
                      xplus += g2.getFontMetrics().stringWidth(helpstr1);
              } else {
                 StringTokenizer hep = new StringTokenizer(helpstr1);
                 while (hep.hasMoreTokens()){
                    String hep1 = hep.nextToken();
                    if (fxpos1[ton]+xplus+g2.getFontMetrics().stringWidth(hep1)<fxpos1[ns+1]){
                    xplus += g2.getFontMetrics().stringWidth(hep1+" ");
                    } else {
                    xplus = 0;
                    yplus ++;
                    xplus += g2.getFontMetrics().stringWidth(hep1+" ");
                    }
                 }
              }
                         findto=false;
                     }
                 } while (findto);
                 maxyplus= Math.max(maxyplus,yplus+1);

                 ton=ton+anztab-ztab+1;
              }
              zeile++;
              posyy = posyy+g2.getFontMetrics().getHeight()*maxyplus;
           }
           posyy = posyy-g2.getFontMetrics().getHeight();
    }
    return posyy;
    }
}
