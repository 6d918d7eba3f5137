/*
 * Small replacement for the EmeraldTheme class of the Swing Metal theme demos; only the members the
 * project calls: a Metal theme named "Emerald" with deep emerald greens, keeping the adjustable fonts of
 * MerlinMetalTheme.
 */
import javax.swing.plaf.ColorUIResource;

public class EmeraldTheme extends MerlinMetalTheme {

    private static final ColorUIResource primary1 = new ColorUIResource(0x0B5D40);
    private static final ColorUIResource primary2 = new ColorUIResource(0x2E9C6E);
    private static final ColorUIResource primary3 = new ColorUIResource(0x7FD1AC);
    private static final ColorUIResource secondary1 = new ColorUIResource(0x4F6B60);
    private static final ColorUIResource secondary2 = new ColorUIResource(0x88A89A);
    private static final ColorUIResource secondary3 = new ColorUIResource(0xC2DBD0);

    /** a constant, because MerlinMetalTheme reads the name while it is still being built */
    public String getName() { return "Emerald"; }

    protected ColorUIResource getPrimary1() { return primary1; }
    protected ColorUIResource getPrimary2() { return primary2; }
    protected ColorUIResource getPrimary3() { return primary3; }
    protected ColorUIResource getSecondary1() { return secondary1; }
    protected ColorUIResource getSecondary2() { return secondary2; }
    protected ColorUIResource getSecondary3() { return secondary3; }
}
