/*
 * Small replacement for the GreenMetalTheme class of the Swing Metal theme demos; only the members the
 * project calls: a Metal theme named "Green" with green colours, keeping the adjustable fonts of
 * MerlinMetalTheme.
 */
import javax.swing.plaf.ColorUIResource;

public class GreenMetalTheme extends MerlinMetalTheme {

    private static final ColorUIResource primary1 = new ColorUIResource(0x336633);
    private static final ColorUIResource primary2 = new ColorUIResource(0x669966);
    private static final ColorUIResource primary3 = new ColorUIResource(0x99CC99);
    private static final ColorUIResource secondary1 = new ColorUIResource(0x556655);
    private static final ColorUIResource secondary2 = new ColorUIResource(0x8FA88F);
    private static final ColorUIResource secondary3 = new ColorUIResource(0xC4D6C4);

    /** a constant, because MerlinMetalTheme reads the name while it is still being built */
    public String getName() { return "Green"; }

    protected ColorUIResource getPrimary1() { return primary1; }
    protected ColorUIResource getPrimary2() { return primary2; }
    protected ColorUIResource getPrimary3() { return primary3; }
    protected ColorUIResource getSecondary1() { return secondary1; }
    protected ColorUIResource getSecondary2() { return secondary2; }
    protected ColorUIResource getSecondary3() { return secondary3; }
}
