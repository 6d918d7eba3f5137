/*
 * Small replacement for the CharcoalTheme class of the Swing Metal theme demos; only the members
 * the project calls: a dark Metal theme named "Charcoal" (dark grey controls, light text),
 * keeping the adjustable fonts of MerlinMetalTheme.
 */
import javax.swing.plaf.ColorUIResource;

public class CharcoalTheme extends MerlinMetalTheme {

    private static final ColorUIResource primary1 = new ColorUIResource(0xC8C8C8);
    private static final ColorUIResource primary2 = new ColorUIResource(0x6A7886);
    private static final ColorUIResource primary3 = new ColorUIResource(0x4A5560);
    private static final ColorUIResource secondary1 = new ColorUIResource(0xA8A8A8);
    private static final ColorUIResource secondary2 = new ColorUIResource(0x7A7A7A);
    private static final ColorUIResource secondary3 = new ColorUIResource(0x3C3C3C);
    // Metal draws text in "black" and fills text fields with "white"; swapped here for the dark look
    private static final ColorUIResource light = new ColorUIResource(0xEEEEEE);
    private static final ColorUIResource dark = new ColorUIResource(0x262626);

    /** a constant, because MerlinMetalTheme reads the name while it is still being built */
    public String getName() { return "Charcoal"; }

    protected ColorUIResource getPrimary1() { return primary1; }
    protected ColorUIResource getPrimary2() { return primary2; }
    protected ColorUIResource getPrimary3() { return primary3; }
    protected ColorUIResource getSecondary1() { return secondary1; }
    protected ColorUIResource getSecondary2() { return secondary2; }
    protected ColorUIResource getSecondary3() { return secondary3; }
    protected ColorUIResource getBlack() { return light; }
    protected ColorUIResource getWhite() { return dark; }
}
