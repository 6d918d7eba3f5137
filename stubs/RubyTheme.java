/*
 * Small replacement for the RubyTheme class of the Swing Metal theme demos; only the members the
 * project calls: a Metal theme named "Ruby" with ruby reds, keeping the adjustable fonts of
 * MerlinMetalTheme.
 */
import javax.swing.plaf.ColorUIResource;

public class RubyTheme extends MerlinMetalTheme {

    private static final ColorUIResource primary1 = new ColorUIResource(0x7A1020);
    private static final ColorUIResource primary2 = new ColorUIResource(0xB83A4B);
    private static final ColorUIResource primary3 = new ColorUIResource(0xE69AA5);
    private static final ColorUIResource secondary1 = new ColorUIResource(0x6E5558);
    private static final ColorUIResource secondary2 = new ColorUIResource(0xAA9094);
    private static final ColorUIResource secondary3 = new ColorUIResource(0xDCCBCD);

    /** a constant, because MerlinMetalTheme reads the name while it is still being built */
    public String getName() { return "Ruby"; }

    protected ColorUIResource getPrimary1() { return primary1; }
    protected ColorUIResource getPrimary2() { return primary2; }
    protected ColorUIResource getPrimary3() { return primary3; }
    protected ColorUIResource getSecondary1() { return secondary1; }
    protected ColorUIResource getSecondary2() { return secondary2; }
    protected ColorUIResource getSecondary3() { return secondary3; }
}
