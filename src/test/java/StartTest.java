import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import javax.swing.JMenuBar;
import org.junit.jupiter.api.Test;

/** The program starts in its folder and shows the main window with its menus. */
class StartTest {

    @Test
    void mainWindowShowsItsMenus() throws Exception {
        ProgramStart.merlin();
        assertTrue(Merlin.frame.isShowing());
        JMenuBar bar = Merlin.frame.getJMenuBar();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            titles.append(bar.getMenu(i).getText()).append(' ');
        }
        for (String menu : new String[] {"Datei", "Einstellungen", "Clubdaten", "Extras", "Hilfe"}) {
            assertTrue(titles.indexOf(menu) >= 0, titles.toString());
        }
        // the start-up import builds the movement stores from movements/
        for (String store : new String[] {"paar", "ind", "team"}) {
            assertTrue(new File("ini/" + store + ".move").isFile(), store);
        }
        // the demo's first start records the installation
        assertTrue(new File("ini/user.dat").isFile());
        assertTrue(new File("ini/ober.dat").isFile());
        assertFalse(ProgramStart.startDialogs.toString().contains("Fehler"), ProgramStart.startDialogs.toString());
    }
}
