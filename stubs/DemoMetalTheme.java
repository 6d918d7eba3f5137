/*
 * Small replacement for the DemoMetalTheme class of the Swing Metal theme demos; only the members the
 * project calls: a Metal theme named "Demo" with violet accents on blue-grey controls, keeping the adjustable fonts of
 * MerlinMetalTheme.
 */
import javax.swing.plaf.ColorUIResource;

public class DemoMetalTheme extends MerlinMetalTheme {

    private static final ColorUIResource primary1 = new ColorUIResource(0x4A3F7A);
    private static final ColorUIResource primary2 = new ColorUIResource(0x7C70B8);
    private static final ColorUIResource primary3 = new ColorUIResource(0xB8B0E0);
    private static final ColorUIResource secondary1 = new ColorUIResource(0x6A6A78);
    private static final ColorUIResource secondary2 = new ColorUIResource(0xA4A4B4);
    private static final ColorUIResource secondary3 = new ColorUIResource(0xD4D4DE);

    /** a constant, because MerlinMetalTheme reads the name while it is still being built */
    public String getName() { return "Demo"; }

    protected ColorUIResource getPrimary1() { return primary1; }
    protected ColorUIResource getPrimary2() { return primary2; }
    protected ColorUIResource getPrimary3() { return primary3; }
    protected ColorUIResource getSecondary1() { return secondary1; }
    protected ColorUIResource getSecondary2() { return secondary2; }
    protected ColorUIResource getSecondary3() { return secondary3; }
}
