/*
 * Small replacement for the ContrastMetalTheme class of the Swing Metal theme demos; only the
 * members the project calls: a high-contrast Metal theme named "Contrast" (black on white,
 * yellow selection), keeping the adjustable fonts of MerlinMetalTheme.
 */
import javax.swing.plaf.ColorUIResource;

public class ContrastMetalTheme extends MerlinMetalTheme {

    private static final ColorUIResource primary1 = new ColorUIResource(0x000000);
    private static final ColorUIResource primary2 = new ColorUIResource(0xFFCC00);
    private static final ColorUIResource primary3 = new ColorUIResource(0xFFEE66);
    private static final ColorUIResource secondary1 = new ColorUIResource(0x000000);
    private static final ColorUIResource secondary2 = new ColorUIResource(0x606060);
    private static final ColorUIResource secondary3 = new ColorUIResource(0xFFFFFF);

    /** a constant, because MerlinMetalTheme reads the name while it is still being built */
    public String getName() { return "Contrast"; }

    protected ColorUIResource getPrimary1() { return primary1; }
    protected ColorUIResource getPrimary2() { return primary2; }
    protected ColorUIResource getPrimary3() { return primary3; }
    protected ColorUIResource getSecondary1() { return secondary1; }
    protected ColorUIResource getSecondary2() { return secondary2; }
    protected ColorUIResource getSecondary3() { return secondary3; }
    /** the focus ring would otherwise be yellow on white */
    public ColorUIResource getFocusColor() { return getBlack(); }
}
