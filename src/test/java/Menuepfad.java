import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

/**
 * Test helper beside Bedienung: menu items by their path in the main menu bar (the same text can
 * stand in several menus), clicks that do not wait (the action may open a modal dialog), internal
 * frames by title and the file chooser dialogs.
 */
final class Menuepfad {
    private Menuepfad() {
    }

    /** The menu item under the given menu texts, e.g. "Extras", "Bridge-Uhr". */
    static JMenuItem item(String... pfad) throws Exception {
        return aufEdt(() -> {
            MenuElement ebene = Merlin.frame.getJMenuBar();
            JMenuItem item = null;
            for (String text : pfad) {
                item = null;
                for (MenuElement e : ebene.getSubElements()) {
                    if (e instanceof JMenuItem && text.equals(((JMenuItem) e).getText())) {
                        item = (JMenuItem) e;
                    }
                }
                if (item == null) {
                    throw new AssertionError("Menüpunkt fehlt: " + text);
                }
                ebene = item instanceof JMenu ? ((JMenu) item).getPopupMenu() : item;
            }
            return item;
        });
    }

    /** Clicks the menu item later on the event thread and returns at once. */
    static void waehle(String... pfad) throws Exception {
        JMenuItem mi = item(pfad);
        SwingUtilities.invokeLater(mi::doClick);
    }

    /** The visible internal frame with this title (trimmed), waited for. */
    static JInternalFrame fenster(String titel) throws Exception {
        return warte(() -> {
            for (JInternalFrame f : ProgramStart.find(Merlin.frame.getContentPane(), JInternalFrame.class)) {
                if (f.isVisible() && titel.equals(f.getTitle().trim())) {
                    return f;
                }
            }
            return null;
        });
    }

    /** In the file chooser dialog: types the file name and clicks its approve button. */
    static void dateiWaehlen(File datei) throws Exception {
        JFileChooser fc = Bedienung.dialogMit(JFileChooser.class);
        aufEdt(() -> {
            fc.setCurrentDirectory(datei.getAbsoluteFile().getParentFile());
            ProgramStart.find(fc, JTextField.class).get(0).setText(datei.getName());
            String text = fc.getApproveButtonText() != null ? fc.getApproveButtonText() : fc.getUI().getApproveButtonText(fc);
            for (AbstractButton b : ProgramStart.find(fc, AbstractButton.class)) {
                if (text.equals(b.getText())) {
                    SwingUtilities.invokeLater(b::doClick);
                    return null;
                }
            }
            throw new AssertionError("kein Knopf " + text);
        });
    }

    static <T> T aufEdt(Callable<T> c) throws Exception {
        AtomicReference<T> r = new AtomicReference<>();
        AtomicReference<Exception> f = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                r.set(c.call());
            } catch (Exception e) {
                f.set(e);
            }
        });
        if (f.get() != null) {
            throw f.get();
        }
        return r.get();
    }

    /** Polls on the event thread until the result is neither null nor false; ProgramStart.GEDULD at most. */
    static <T> T warte(Callable<T> c) throws Exception {
        long ende = System.currentTimeMillis() + ProgramStart.GEDULD * 1000L;
        while (true) {
            T t = aufEdt(c);
            if (t != null && !Boolean.FALSE.equals(t)) {
                return t;
            }
            if (System.currentTimeMillis() > ende) {
                throw new AssertionError("Zeitüberschreitung");
            }
            Thread.sleep(100);
        }
    }
}
