/*
 * Small replacement for the KhakiMetalTheme class of the Swing Metal theme demos; only the members the
 * project calls: a Metal theme named "Khaki" with khaki and olive colours, keeping the adjustable fonts of
 * MerlinMetalTheme.
 */
import javax.swing.plaf.ColorUIResource;

public class KhakiMetalTheme extends MerlinMetalTheme {

    private static final ColorUIResource primary1 = new ColorUIResource(0x6B5E2E);
    private static final ColorUIResource primary2 = new ColorUIResource(0xA8995A);
    private static final ColorUIResource primary3 = new ColorUIResource(0xD8CC95);
    private static final ColorUIResource secondary1 = new ColorUIResource(0x6E6A55);
    private static final ColorUIResource secondary2 = new ColorUIResource(0xABA58A);
    private static final ColorUIResource secondary3 = new ColorUIResource(0xDAD4B8);

    /** a constant, because MerlinMetalTheme reads the name while it is still being built */
    public String getName() { return "Khaki"; }

    protected ColorUIResource getPrimary1() { return primary1; }
    protected ColorUIResource getPrimary2() { return primary2; }
    protected ColorUIResource getPrimary3() { return primary3; }
    protected ColorUIResource getSecondary1() { return secondary1; }
    protected ColorUIResource getSecondary2() { return secondary2; }
    protected ColorUIResource getSecondary3() { return secondary3; }
}
