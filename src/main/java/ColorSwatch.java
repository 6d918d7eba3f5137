/*
 * Icon that paints a 40 by 20 swatch of the colour in curr inside a one-pixel black border; curr
 * is public, so changing it recolours later paints.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

class ColorSwatch implements Icon {
    public Color curr;
    public ColorSwatch(Color color) { curr = color; }
    public int getIconWidth() { return 40; }
    public int getIconHeight() { return 20; }
    public void paintIcon(Component component, Graphics g, int i, int j) {
        g.setColor(Color.black);
        g.fillRect(i, j, getIconWidth(), getIconHeight());
	g.setColor(curr);
        g.fillRect(i+1, j+1, getIconWidth()-2, getIconHeight()-2);
    }
}
