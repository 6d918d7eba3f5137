import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.print.Printable;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.DecimalFormat;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JTable;

class TeamErgebnisListe extends JInternalFrame implements Printable { 
  // Klassendaten
  KlasseNeu3 klasse;
  int aktdurch;
  TurnierFenster parent;
  int ergmodus;

  Font f2;
  Font f3;
  Font f4;
  Font f5;
  Font f11; // Einzelwertungen
  JTable owtab; // Tabelle ohne Wertung
  String lf = System.getProperty("line.separator");
  Turnier turnier;
  boolean individual;
  int posy = 0;
  int[] posx = new int[11];
  int[] posx1 = new int[11];
  int[] posz = new int[11];
  String[][] platz; // Team
  String[][] teamnr; // Team
  int[][] siegpkt; // Team
  int[][] strafpkt;
  int[][] bonuspkt;
  String[][] impdif; // Team
  String[][] teamname; // Team
  String[][][] namen; // Team
  String[][][] epkt;
  int[][] cp;
  int[][][] cpspieler;
  int maxteams;
  int anzgruppe;
  DecimalFormat punkteFormatter;
  int druckmodus=7;
  int starty;
  boolean druckeeinzel = true;
  Rectangle re;
  int anzsp;
  boolean carryoverb;
  boolean strafpktb;
  boolean bonuspktb;
  
  /**
   * Writes the footer texts and ends the HTML page. out is closed here, so nothing may be written
   * after this call.
   */
  public void writefus(BufferedWriter out, int modus, boolean ausflag ) {
    ObjectInputStream in = null; // Dateistrom
    Vector anh = new Vector(); // Fusstexte
    int[][] status = new int[4][2]; // [][0] = Zeilenausrichtung, [][1] = Tabellenausrichtung
    try {
      // If the settings file cannot be opened, status keeps its zeros, i.e. left alignment
      // throughout.
      FileInputStream filein = new FileInputStream("ini/"+parent.mer.datanh[modus]);
      in = new ObjectInputStream(filein);
      status = (int[][]) in.readObject(); // die einzelnen Status
      anh = (Vector) in.readObject(); // Informationen 
      in.close();
    } catch (IOException | ClassNotFoundException e) {}  
    
    try {
      out.write("</table></center></p>"+lf);
      // anh must hold the four texts top, left, right and bottom in this order.
      String topstr = (String) anh.elementAt(0);
      String linksstr = (String) anh.elementAt(1);
      String rechtsstr = (String) anh.elementAt(2);
      String untenstr = (String) anh.elementAt(3);
      if(ausflag && (linksstr.length() >0 || rechtsstr.length()>0 
          || topstr.length()>0 || untenstr.length()>0) ) {
        String str="<p><table width=90% align=center><tr><td colspan=2><hr></td></tr>";
        if(topstr.length() >0) {
          str +="<tr><td colspan=2><table";
          // 0 is left, 1 center, 2 right. Any other value writes no align attribute.
          if(status[0][1]==0) str +=" align=left";
          if(status[0][1]==1) str +=" align=center";
          if(status[0][1]==2) str +=" align=right";
          str +=">";
          // StringTokenizer skips empty lines, so blank lines in the text produce no rows.
          StringTokenizer to = new StringTokenizer(topstr,"\n");
          int help1 = to.countTokens(); // Anzahl Zeilen
          for(int i=0;i<help1;i++) {
            String tt = to.nextToken();
            str +="<tr";
            if(status[0][0]==0) str +=" align=left";
            if(status[0][0]==1) str +=" align=center";
            if(status[0][0]==2) str +=" align=right";
            str += "><td><address>"+tt+"</address></td></tr>";            
          } 
          str +="</table></td></tr>";
        }
        if(linksstr.length()>0 || rechtsstr.length()>0) {
          str +="<tr>";
          if(linksstr.length()>0) {
            str += "<td";
            if(status[1][1]==0) str +=" align=left";
            if(status[1][1]==1) str +=" align=center";
            if(status[1][1]==2) str +=" align=right";
            str +="><table>";
            StringTokenizer tl = new StringTokenizer(linksstr,"\n");
            int help2 = tl.countTokens(); // Anzahl Zeilen
            for(int i=0;i<help2;i++) {
              String tt = tl.nextToken();
              str +="<tr";
              if(status[1][0]==0) str +=" align=left";
              if(status[1][0]==1) str +=" align=center";
              if(status[1][0]==2) str +=" align=right";
              str += "><td><address>"+tt+"</address></td></tr>";            
            }
            str +="</table></td>";
          } else {
            // An empty side still gets a cell, so the row keeps the two columns the colspan=2 rows
            // expect.
            str +="<td>&nbsp;</td>";
          }
          if(rechtsstr.length()>0) {
            str += "<td";
            if(status[2][1]==0) str +=" align=left";
            if(status[2][1]==1) str +=" align=center";
            if(status[2][1]==2) str +=" align=right";
            str +="><table>";
            StringTokenizer tr = new StringTokenizer(rechtsstr,"\n");
            int help3 = tr.countTokens(); // Anzahl Zeilen
            for(int i=0;i<help3;i++) {
              String tt = tr.nextToken();
              str +="<tr";
              if(status[2][0]==0) str +=" align=left";
              if(status[2][0]==1) str +=" align=center";
              if(status[2][0]==2) str +=" align=right";
              str += "><td><address>"+tt+"</address></td></tr>";            
            }
            str +="</table></td></tr>";
          } else {
            str +="<td>&nbsp;</td></tr>";
          }
        }
        if(untenstr.length()>0) {
          str +="<tr><td colspan=2><table";
          if(status[3][1]==0) str +=" align=left";
          if(status[3][1]==1) str +=" align=center";
          if(status[3][1]==2) str +=" align=right";
          str +=">";
          StringTokenizer tu = new StringTokenizer(untenstr,"\n");
          int help4 = tu.countTokens(); // Anzahl Zeilen
          for(int i=0;i<help4;i++) {
            String tt = tu.nextToken();
            str +="<tr";
              if(status[3][0]==0) str +=" align=left";
              if(status[3][0]==1) str +=" align=center";
              if(status[3][0]==2) str +=" align=right";
            str += "><td><address>"+tt+"</address></td></tr>";            
          } 
          str +="</table></td></tr>";
        } 
        str +="<tr><td colspan=2><hr></td></tr></table></p>";
        out.write(str);
      } 
      out.write("</body></html>");
      out.flush();
      out.close();  
    } catch (IOException e) {}
  }    
  /**
   * Draws the gray diagonal marks and leaves the transform of g2 as it found it.
   */
  public void printdemo(Graphics2D g2, double height, double width) {
    Font f5 = new Font("Courier", Font.BOLD, 48);
    // Rotation by 315 degrees. With y growing downward the text rises toward the upper right.
    double ein1 = Math.cos(Math.toRadians(315));
    double ein2 = Math.sin(Math.toRadians(315));
    AffineTransform transform = new AffineTransform(ein1, ein2, -ein2, ein1, 0, 0);
    FontRenderContext frc = new FontRenderContext(null, true, true);
    TextLayout tl = new TextLayout("MERLIN", f5, frc);
    Shape outline = tl.getOutline(transform);
    Rectangle r2 = outline.getBounds();
    g2.translate((width / 2.0) - (r2.width / 2), r2.height + 30);
    g2.setColor(new Color(192, 192, 192));
    g2.fill(outline);
    g2.draw(outline);

    // Takes back the horizontal shift but keeps the vertical one, so DEMO is placed relative to
    // MERLIN's height.
    g2.translate((r2.width / 2) - (width / 2.0), 0); // gleich wieder restaurieren
    TextLayout tl2 = new TextLayout("DEMO", f5, frc);
    Shape outline2 = tl2.getOutline(transform);
    Rectangle r3 = outline2.getBounds();
    g2.translate((width / 2.0) - (r3.width / 3), r3.height - 30);
    g2.fill(outline2);
    g2.draw(outline2);

    // Undoes both earlier shifts. The vertical parts r2.height+30 and r3.height-30 add up to
    // r2.height+r3.height, so the transform ends where it began. Changing either offset needs the
    // same change here.
    g2.translate((r3.width / 3) - (width / 2.0), -(r2.height + r3.height)); // gleich wieder restaurieren

  } // printdemo
  /**
   * Draws group i of the team results starting at posy, moves posy and returns it.
   */
  public int printgruppe(Graphics2D g2, int i, int pi) {
    int hoch = 0;
    // For pi above zero every y coordinate is shifted down by one f3 line height.
    if(pi > 0 ) {
      hoch = g2.getFontMetrics(f3).getHeight();
    }
    g2.setFont(f2); // Gruppenlinie
    // With several groups each group gets its heading line. Once linie runs out, a blank line
    // keeps the spacing.
    if(anzgruppe > 1) { // werden Gruppen gespielt ...
      if(i< klasse.linie.size()) { // gibt es noch Linien ...
        posy += g2.getFontMetrics().getHeight()+3;
        String prstr = (String) klasse.linie.elementAt(i);
        g2.drawString(prstr,posx1[0],posy+hoch);
      } else { // ... dann nur blaenke Zeile
        posy += g2.getFontMetrics().getHeight()+3;
      }
    }

    // Kopf der Paartabelle ausgeben
    posy += g2.getFontMetrics(f2).getHeight();
    String[] tabkopf = new String[10]; // Tabellenkopf
    tabkopf[0]="Rang";
    tabkopf[2]="Nr.";
    tabkopf[1]="Punkte";
    tabkopf[3] = "Imp-Dif.";
    tabkopf[4]="Namen";
    // druckmodus bit 1 shows team names, bit 2 player names and bit 4 the number column. Team
    // names without player names head the column "Team".
    if((druckmodus & 3) == 1) tabkopf[4] = "Team";
    tabkopf[5]="CP";
    tabkopf[6]="Strafpkt.";
    tabkopf[7]="Bonuspkt.";
    tabkopf[9]="Carry Over";
    tabkopf[8]="SP je Rd.";
    // Column x is posx1 + (posx - textwidth) * posz / 10, so 10 right-aligns, 5 centers and 0
    // left-aligns. With posx1 100, posx 60 and width 20 this gives 140, 120 and 100.
    for(int j=0;j<10;j++) posz[j] = 10;
    posz[4] = 0;
    posz[8] = 5;
    for(int j=0;j<3;j++) {
      if(j !=1 || ((druckmodus & 4)==4)) {
        g2.drawString(tabkopf[j],
            posx1[j]+ (posx[j]-g2.getFontMetrics().stringWidth(tabkopf[j])) *posz[j]/10,
            posy + hoch);
      }
    }
    if(ergmodus == 6) g2.drawString(tabkopf[3],
        posx1[3]+ (posx[3]-g2.getFontMetrics().stringWidth(tabkopf[3])) *posz[3]/10,
        posy + hoch);
    g2.drawString(tabkopf[4],
        posx1[4]+ (posx[4]-g2.getFontMetrics().stringWidth(tabkopf[4])) *posz[4]/10,
        posy + hoch);
    if((ergmodus == 1 || ergmodus == 6) && druckeeinzel) {
      if(strafpktb) {
        g2.drawString(tabkopf[6],
            posx1[6]+ (posx[6]-g2.getFontMetrics().stringWidth(tabkopf[6])) *posz[6]/10,
            posy + hoch);
      }
      if(bonuspktb) {
        g2.drawString(tabkopf[7],
          posx1[7]+ (posx[7]-g2.getFontMetrics().stringWidth(tabkopf[7])) *posz[7]/10,
          posy + hoch);
      }
      if(carryoverb) {
        g2.drawString(tabkopf[9],
            posx1[10]+ (posx[10]-g2.getFontMetrics().stringWidth(tabkopf[9])) *posz[9]/10,
            posy + hoch);
      } 
      g2.drawString(tabkopf[8],
          posx1[8]+ ((posx[8]+5)*anzsp-g2.getFontMetrics().stringWidth(tabkopf[8])) *posz[8]/10,
          posy + hoch);
    }
    // Header baseline kept so the CP header can be drawn after the rows, once a CP value was
    // actually printed.
    int posyhelp = posy+hoch;
    posy += 1;
              
    g2.setFont(f3); // Tabelleninhalt
    int hhel=0;
    hhel =  g2.getFontMetrics().getHeight(); // Hoehe
    g2.setFont(f4);
    // Row height is the larger of the f3 and f4 line heights.
    hhel =  Math.max(hhel,g2.getFontMetrics().getHeight()); // Hoehe
    int mulh = 1;
    int maxposxplus=0;
    boolean cpaus = false;
    for(int j=0;j<maxteams;j++) { 
      g2.setFont(f3);
      // mulh is the factor left by the previous row. After a row with siegpkt -1 the next row adds
      // no height, so such rows leave no gap and the next row takes over their advance.
      posy += (hhel+parent.mer.abstaende[1])*mulh;
      if(siegpkt[j][i] == -1) {
        mulh = 0; // Zeilen nicht berechnen, nur leerzeile
      } else {
        mulh=1;
        String prstr;
        // feststellen Zeilenhoehe Teamname
        int lasty=posy;
        boolean namfl = false;
        g2.setFont(f4);
        if(teamname[j][i].length() >0 && 
            (((druckmodus & 1)==1) || turnier.art.equals("Liga"))) {
          namfl = true;
          g2.setFont(f5);
        }
        for(int k=0;k<4;k++) { // Hoehe der Spielernamen bestimmen
          prstr = namen[j][i][k];
          if(prstr.length() >0 && ((druckmodus & 2)==2)) {
            if(namfl) {
              if(k==0) {
                lasty += g2.getFontMetrics().getHeight()+parent.mer.abstaende[2];
              } else {
                lasty += g2.getFontMetrics().getHeight()+parent.mer.abstaende[3];
              }
            }
            namfl=true;                
          }
        } // for k
        if((ergmodus == 1 || ergmodus == 6) && druckeeinzel) {
        
          // Per-round scores take anzsp values per line, e.g. aktdurch 7 and anzsp 3 give 3 lines.
          // anzsp must be positive.
          int anzz = (int) Math.ceil(((double) aktdurch)/((double) anzsp));
          lasty = Math.max(lasty,posy+anzz*g2.getFontMetrics(f11).getHeight());
        }
        g2.setFont(f3);
        namfl=false;
        int plsx = 0;
        // starty takes the posy of the first row whose bottom reaches the lower edge of re. It is
        // set only while it is still 0.
        if(re.y+re.height <= lasty+hoch && starty==0) {
          starty=posy;
        }
        // Rank, number and points are drawn only when the row's bottom lies inside re vertically.
        if(re.y <= lasty+hoch && re.y+re.height > lasty+hoch) {
          prstr = platz[j][i];
          g2.drawString(prstr,
              posx1[0]+ (posx[0]-g2.getFontMetrics().stringWidth(prstr)) *posz[0]/10,
              posy + hoch);
          prstr = teamnr[j][i];
          if((druckmodus & 4)==4) {
            g2.drawString(prstr,
                posx1[2]+ (posx[2]-g2.getFontMetrics().stringWidth(prstr)) *posz[1]/10,
                posy + hoch);
          }
          // Negative values other than -1 print as "-".
          if(siegpkt[j][i] >= 0) {
            // siegpkt is stored in hundredths when scoreart is 2, otherwise in tenths. 1250 gives
            // 12.5 or 125 before formatting.
            if(klasse.scoreart ==2)
              prstr =""+punkteFormatter.format(((float) siegpkt[j][i])/100);
            else
              prstr =""+punkteFormatter.format(((float) siegpkt[j][i])/10);
          } else {
            prstr = "-";
          }
          g2.drawString(prstr,
              posx1[1]+ (posx[1]-g2.getFontMetrics().stringWidth(prstr)) *posz[2]/10,
              posy + hoch);
        } // obere Ecke drin
        int posym = 0;
        if((ergmodus == 1 || ergmodus == 6) && druckeeinzel) {
          int zeilen = 0;
          int posxplus=0;
          if(ergmodus == 6) {
            prstr = impdif[j][i];
            if(g2.getClipBounds().contains(100,lasty+hoch))
            g2.drawString(prstr,
                posx1[3]+ posx[3]-g2.getFontMetrics().stringWidth(prstr),
                posy + g2.getFontMetrics().getHeight()*zeilen + hoch);
          }
          g2.setFont(f11);
          if(strafpktb) {
            // Penalty and bonus points are always stored in hundredths.
            prstr = punkteFormatter.format(((float) strafpkt[j][i])/100);
            if(g2.getClipBounds().contains(100,lasty+hoch))
            g2.drawString(prstr,
                posx1[6]+ posx[6]-g2.getFontMetrics().stringWidth(prstr),
                posy + g2.getFontMetrics().getHeight()*zeilen + hoch);
          }            
          if(bonuspktb) {
            prstr = punkteFormatter.format(((float) bonuspkt[j][i])/100);
            if(g2.getClipBounds().contains(100,lasty+hoch))
            g2.drawString(prstr,
                posx1[7]+ posx[7]-g2.getFontMetrics().stringWidth(prstr),
                posy + g2.getFontMetrics().getHeight()*zeilen + hoch);
          }            
          int kstart = 0;
          // With carry over, the first entry of epkt is the carry-over value, so round scores
          // start at index 1. A null entry prints as " -".
          if(carryoverb) {
            if(epkt[j][i][0] != null) {
              prstr = epkt[j][i][0];
            } else {
              prstr = " -";
            }
            if(g2.getClipBounds().contains(100,lasty+hoch))
            g2.drawString(prstr,
                posx1[10]+ posx[10]-g2.getFontMetrics().stringWidth(prstr),
                posy + g2.getFontMetrics().getHeight()*zeilen + hoch);
            kstart=1;
          }
          for(int k=kstart;k<epkt[j][i].length;k++) {
            if(epkt[j][i][k] != null) {
              prstr = epkt[j][i][k];
            } else {
              prstr = " -";
            }
            posxplus += posx[8]+5;
            // A score that would pass re.width starts a new line. With cpstat, the width posx[5]
            // of the CP column is kept free as well.
            if(klasse.cpstat) {
              if(posx[5]+posx1[8]+posxplus > re.width) {
                posxplus = posx[8] + 5;
                zeilen++;
              }
            } else {
              if(posx1[8]+posxplus > re.width) {
                posxplus = posx[8] + 5;
                zeilen++;
              }
            }
            maxposxplus= Math.max(maxposxplus,posxplus);
            if(g2.getClipBounds().contains(100,lasty+hoch))
            g2.drawString(prstr,
                posx1[8]+posxplus-g2.getFontMetrics().stringWidth(prstr),
                posy + g2.getFontMetrics().getHeight()*zeilen + hoch);
          }
          // Bottom of the single results block. The row is later made at least this tall.
          posym=posy + g2.getFontMetrics(f11).getHeight()*(zeilen+1);
        }
        namfl=false;
        // Player names use f5 under a team name and f4 otherwise, matching the height pass above.
        g2.setFont(f4);
        if(teamname[j][i].length() >0 && 
            (((druckmodus & 1)==1) || turnier.art.equals("Liga"))) {
          g2.setFont(f4);
          prstr = teamname[j][i];
          if(g2.getClipBounds().contains(100,lasty+hoch))
          g2.drawString(prstr,
              plsx + posx1[4]+ (posx[4]-g2.getFontMetrics().stringWidth(prstr)) *posz[4]/10,
              posy + hoch);
          namfl = true;
          if(cp[j][i] > 0 && klasse.cpstat && 
              ((ergmodus == 2)|| (ergmodus == 3) || (ergmodus == 5)
                  || (ergmodus == 1 && aktdurch == klasse.durchgaenge))) {
            prstr = ""+cp[j][i];
            cpaus = true;
            if(g2.getClipBounds().contains(100,lasty+hoch))
            g2.drawString(prstr,
                posx1[5]+posx[9]+5+(posx[9]-g2.getFontMetrics().stringWidth(prstr)),
                posy + hoch);
          }
          g2.setFont(f5);
        }
        for(int k=0;k<4;k++) { // Namen der Spieler ausgeben
          int k1= k;
          // Player names are indented by the width of "T". The team name is drawn with plsx 0.
          plsx = g2.getFontMetrics().stringWidth("T");
          prstr = namen[j][i][k];
          if(prstr.length() >0 && ((druckmodus & 2)==2)) {
            if(namfl) {
              if(k==0) {
                posy += g2.getFontMetrics().getHeight()+parent.mer.abstaende[2];
              } else {
                posy += g2.getFontMetrics().getHeight()+parent.mer.abstaende[3];
              }
            }
            namfl=true;
            if(g2.getClipBounds().contains(100,lasty+hoch))
            g2.drawString(prstr,
                plsx + posx1[4]+ (posx[4]-g2.getFontMetrics().stringWidth(prstr)) *posz[4]/10,
                posy + hoch);
            // This clip test guards the whole CP block below, since the if has no braces.
            if(g2.getClipBounds().contains(100,lasty+hoch))
            if(cp[j][i] != 0 && klasse.cpstat && 
                ((ergmodus == 2)|| (ergmodus == 3) || (ergmodus == 5)
                    || (ergmodus == 1 && aktdurch == klasse.durchgaenge))) {
              cpaus = true;
              prstr = ""+cpspieler[j][i][k1*2];
              // A name with a comma after its first character gets a second CP value from slot
              // k1*2+1.
              if(namen[j][i][k].indexOf(",") >0) {
                prstr = prstr+",";
              }
              g2.drawString(prstr,
                  posx1[5]+(posx[9]-g2.getFontMetrics().stringWidth(""+cpspieler[j][i][k1*2])),
                  posy + hoch);
              if(namen[j][i][k].indexOf(",") >0) {
                prstr = ""+cpspieler[j][i][k1*2+1];
                g2.drawString(prstr,
                    posx1[5]+5+posx[9]+(posx[9]-g2.getFontMetrics().stringWidth(prstr)),
                    posy + hoch);
              }
            }
          }
        } // for k
        posy = Math.max(posy,posym);
      } 
    }  // for j
    if(cpaus && klasse.cpstat && aktdurch == klasse.durchgaenge 
    && ergmodus != 1) {
        g2.setFont(f2);
        g2.drawString(tabkopf[5],
          posx1[5]+ (posx[5]-g2.getFontMetrics().stringWidth(tabkopf[5])) *posz[5]/10,
          posyhelp);
      }
    if(cpaus && klasse.cpstat && aktdurch == klasse.durchgaenge 
    && ergmodus == 1) {
        g2.setFont(f2);
        g2.drawString(tabkopf[5],
          posx1[5]+ (posx[5]-g2.getFontMetrics().stringWidth(tabkopf[5])) *posz[5]/10,
                 posyhelp);
      }
    return posy;
  } // printgruppe
  /**
   * Prints the entries of owtab below the current position and returns the new posy. posx, posx1
   * and posz have 11 slots, so owtab may have at most 11 columns.
   */
  public int printohnewertung(Graphics2D g2) {
    posy += g2.getFontMetrics().getHeight()+3;
    String prtstr = "Paare ohne Wertung";
    if(individual) prtstr = "Teilnehmer ohne Wertung";
    g2.setFont(f3);
    g2.drawString(prtstr,posx1[0],posy);
    g2.setFont(f4);
    int abs = 1;
    posy += g2.getFontMetrics().getHeight();
    String[] tabkopf = new String[owtab.getColumnCount()]; // Tabellenkopf
    for(int j=0;j<owtab.getColumnCount();j++) {
      tabkopf[j] = "";
      tabkopf[j] = owtab.getColumnName(j);
      posz[j] = 10;
      // Namen is left-aligned, von centered, every other column right-aligned.
      if(tabkopf[j].equals("Namen")) posz[j] = 0;
      if(tabkopf[j].equals("von")) posz[j] = 5;
    }
    for(int j=0;j<owtab.getColumnCount();j++) {
      g2.drawString(tabkopf[j],
          posx1[j]+ (posx[j]-g2.getFontMetrics().stringWidth(tabkopf[j])) *posz[j]/10,
          posy);
    }
    for(int j=0;j<owtab.getRowCount();j++) { 
      // Rows are one pixel closer than the font height.
      posy += g2.getFontMetrics().getHeight()-abs;
      for(int k=0;k<owtab.getColumnCount();k++) {
        // Every cell of owtab must hold a String.
        String prstr = (String) owtab.getValueAt(j,k);
        g2.drawString(prstr,
            posx1[k]+ (posx[k]-g2.getFontMetrics().stringWidth(prstr)) *posz[k]/10,
            posy);
      } // for k
    } // for j
    return posy;
  } // printohnewertung
} // TeamErgebnisListe
