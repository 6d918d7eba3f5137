import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.util.Vector;

import javax.swing.JPanel;

class Intro extends JPanel {
  /**
   * One per panel, and the constructor clears it.
   */
  Vector v;
  Font font1;
  Font font2;
  Font font3;

  // Variables to track text being displayed
  FontMetrics fm1;
  FontMetrics fm2;
  int strH;
  Image background;
  String [] list=new String [] {"Scoreprogramm f\u00fcr Bridgeturniere"," - Individual"," - Paar"," - Team"};

  int endIndex;
  int listIndex;
  boolean ant;
  int cont;
  String titel;

  Intro(String _version) {
    setBackground(new Color(230,255,230));

    v = new Vector();
    font1 = new Font("Arioso", Font.BOLD, 13);
    font2 = new Font("serif", Font.PLAIN, 24);
    font3 = new Font("Arioso", Font.PLAIN, 94);

    endIndex = 1;
    listIndex = 0;
    v.clear();	// clear vector (prev. string)
    v.addElement(list[listIndex].substring(0,endIndex));

    fm1 = getFontMetrics(font1);
    fm2 = getFontMetrics(font2);
    strH = fm2.getAscent() + fm2.getDescent(); // font height
    ant=true;
    cont=0;
    titel="Merlin "+_version;

}

    /**
     * Runs once per paint and grows the current line by one character. When a line is complete,
     * the next one starts with its first character, and after the last line it does nothing. v
     * holds one entry per started line, so v.set(listIndex) stays in range.
     */
    public void step(int w, int h) {

	if (listIndex < list.length) {	// make sure didnt reach end
	    if (++endIndex > list[listIndex].length()) {	// increase endIndex by 1, check against string length

		if (++listIndex < list.length){
		    endIndex = 1;
		    v.addElement(list[listIndex].substring(0,endIndex));
		}; // add new string entry, w/endIndex = 1
	    }
	    else
		v.set(listIndex, list[listIndex].substring(0,endIndex)); // reset object at listIndex, to substring 0..endIndex
	}
    }

    public void render(int w, int h, Graphics2D g2) {
      int y;
      g2.setColor(Color.black);
      g2.setFont(font2);
      g2.drawString((String)v.get(0), 80, 180+strH);
      y=180+strH;
      for (int i = 1; i < v.size(); i++) {
        g2.drawString((String)v.get(i), 100, y+=strH);
      }
    }

    @Override
    public void paint(Graphics g) {
      Graphics2D g2;
	    Dimension d = getSize();
      g2 = (Graphics2D)g;
      
	    if (((d.width) > 0) && ((d.height) > 0)) {  //Unbedingt noetig sonst exception
        cont++;
        step(d.width, d.height);

        g2.setColor(getBackground());
        g2.fill3DRect(0,0,d.width ,d.height,true);  //Hintergrund loeschen

        g2.setColor(new Color(0,153,153));
        g2.setFont(font3);
        // Centred on the panel: a width of 800 and a text width of 500 give x = 150.
        g2.drawString(titel,(d.width-((g2.getFontMetrics()).stringWidth(titel)))/2,100);
        
        g2.fill3DRect(30,140,20,20,true);
        g2.fill3DRect(70,140,20,20,true);
        g2.fill3DRect(110,140,20,20,true);
        if(ant){
          g2.setFont(font1);
          g2.setColor(new Color(146,132,48));
          g2.drawString("Lade Daten bitte warten ...",60,380);
        }
        render(d.width, d.height, g2) ;  //Text in Vektor muss verschwinden wenn wir mit der Hintergrundfarbe einen Schriftzug loeschen
        // Toggles after every 10 paints, so the loading notice shows for 10 repaints and then
        // hides for 10.
        if(cont%10==0){
          ant=!ant;
          cont=0;
        }
      }

    }

}
