import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: starts the program once per test run as Merlin.main does (the tests run in a
 * copy of app/, see pom.xml) and hands out the running instance.
 */
final class ProgramStart {
    /** Seconds the tests wait at most for what the program is to do (a window, a print, a mail): enough for a loaded machine. */
    static final int GEDULD = 120;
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
            Set<Thread> vorher = threads();
            merlin = new Merlin(false, false, "", "");
            waitForEventQueue();
            // the start-up worker imports the movements; the messages it shows are closed
            warteAufStartWorker(vorher, () -> startDialogs.addAll(closeDialogs()));
            waitForEventQueue();
            startDialogs.addAll(closeDialogs());
        }
        return merlin;
    }

    /** The threads of this JVM now (before the program starts, for warteAufStartWorker). */
    static Set<Thread> threads() {
        return new HashSet<>(Thread.getAllStackTraces().keySet());
    }

    /**
     * Waits until the workers begun since vorher (threads of the SwingWorker stub, or threads not
     * yet running) have ended, running zwischendurch between the looks; fails after GEDULD.
     */
    static void warteAufStartWorker(Set<Thread> vorher, java.util.concurrent.Callable<?> zwischendurch) throws Exception {
        long ende = System.currentTimeMillis() + GEDULD * 1000L;
        while (Thread.getAllStackTraces().entrySet().stream().anyMatch(e -> !vorher.contains(e.getKey())
                && (e.getValue().length < 2 || Arrays.stream(e.getValue()).anyMatch(s -> s.getClassName().equals("SwingWorker$1"))))) {
            if (System.currentTimeMillis() > ende) {
                throw new AssertionError("Start-Worker nicht beendet");
            }
            zwischendurch.call();
            Thread.sleep(100);
        }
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
