/*
 * Small replacement for the BigContrastMetalTheme class of the Swing Metal theme demos; only the
 * members the project calls: the colours of ContrastMetalTheme with fixed large fonts, named
 * "Big Contrast".
 */
import java.awt.Font;

import javax.swing.plaf.FontUIResource;

public class BigContrastMetalTheme extends ContrastMetalTheme {

    BigContrastMetalTheme() {
        super();
        // fixed large sizes instead of the ones from the profile
        fontsize1 = 18;
        fontsize2 = 16;
        controlFont = new FontUIResource("Dialog", Font.BOLD, fontsize1);
        systemFont  = new FontUIResource("Dialog", Font.PLAIN, fontsize1);
        userFont    = new FontUIResource("SansSerif", Font.PLAIN, fontsize1);
        smallFont   = new FontUIResource("Dialog", Font.PLAIN, fontsize2);
    }

    /** a constant, because MerlinMetalTheme reads the name while it is still being built */
    public String getName() { return "Big Contrast"; }

    /** the large fonts are this theme's purpose, so the size menu items stay disabled */
    public boolean getcanchange() { return false; }
}
