import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: starts the program once per test run as Merlin.main does (the tests run in a
 * copy of app/, see pom.xml) and hands out the running instance.
 */
final class ProgramStart {
    private static Merlin merlin;
    /** What the dialogs shown during the start said. */
    static List<String> startDialogs = new ArrayList<>();

    private ProgramStart() {
    }

    static synchronized Merlin merlin() throws Exception {
        if (merlin == null) {
            System.setProperty("java.net.preferIPv4Stack", "true");
            Locale.setDefault(Locale.GERMANY);
            Merlin.frame = new JFrame();
            merlin = new Merlin(false, false, "", "");
            waitForEventQueue();
            Thread.sleep(2000); // the start-up worker imports the movements
            waitForEventQueue();
            startDialogs = closeDialogs();
        }
        return merlin;
    }

    static void waitForEventQueue() throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** Closes every open dialog (option panes the program shows) and returns their texts. */
    static List<String> closeDialogs() throws Exception {
        List<String> texts = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JDialog d = (JDialog) w;
                    StringBuilder sb = new StringBuilder(d.getTitle());
                    for (JOptionPane p : find(d, JOptionPane.class)) {
                        sb.append(": ").append(p.getMessage());
                    }
                    texts.add(sb.toString());
                    d.dispose();
                }
            }
        });
        return texts;
    }

    /** All components of a type below a container. */
    static <T> List<T> find(java.awt.Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (java.awt.Component k : c.getComponents()) {
            if (type.isInstance(k)) {
                found.add(type.cast(k));
            }
            if (k instanceof java.awt.Container) {
                found.addAll(find((java.awt.Container) k, type));
            }
        }
        return found;
    }
}
