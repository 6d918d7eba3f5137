/*
 * Small replacement for the AquaMetalTheme class of the Swing Metal theme demos; only the members the
 * project calls: a Metal theme named "Aqua" with blue-green water colours, keeping the adjustable fonts of
 * MerlinMetalTheme.
 */
import javax.swing.plaf.ColorUIResource;

public class AquaMetalTheme extends MerlinMetalTheme {

    private static final ColorUIResource primary1 = new ColorUIResource(0x1F6F80);
    private static final ColorUIResource primary2 = new ColorUIResource(0x4FA8BF);
    private static final ColorUIResource primary3 = new ColorUIResource(0x9ED8E6);
    private static final ColorUIResource secondary1 = new ColorUIResource(0x5A7078);
    private static final ColorUIResource secondary2 = new ColorUIResource(0x92AEB6);
    private static final ColorUIResource secondary3 = new ColorUIResource(0xC9E0E6);

    /** a constant, because MerlinMetalTheme reads the name while it is still being built */
    public String getName() { return "Aqua"; }

    protected ColorUIResource getPrimary1() { return primary1; }
    protected ColorUIResource getPrimary2() { return primary2; }
    protected ColorUIResource getPrimary3() { return primary3; }
    protected ColorUIResource getSecondary1() { return secondary1; }
    protected ColorUIResource getSecondary2() { return secondary2; }
    protected ColorUIResource getSecondary3() { return secondary3; }
}
