import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import javax.print.PrintService;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Test helper for the hand generator, movement and form tests: drives the program's windows as a
 * user does and answers what they ask. Print dialogs are confirmed ("Drucken"), so every print
 * goes to the {@link TestDrucker}; option panes get the answer registered for part of their text,
 * else their default.
 */
final class Oberflaeche {
    /** Texts of the option panes answered. */
    static final List<String> meldungen = Collections.synchronizedList(new ArrayList<>());
    /** Answer (button text) by part of the message text. */
    static final Map<String, String> antworten = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Titles of dialogs built on an option pane that the test fills in itself. */
    static final java.util.Set<String> offenLassen = Collections.synchronizedSet(new java.util.HashSet<>());
    private static volatile Thread beantworter;
    private static int tag = 1;

    private Oberflaeche() {
    }

    /** The running program with the test printer as its printer, dialogs answered until {@link #ende()}. */
    static Merlin start() throws Exception {
        TestDrucker.anmelden();
        Merlin mer = ProgramStart.merlin();
        edt(() -> {
            // a printer installed before the start: the program lists it and selects it
            if (!Arrays.asList(mer.printerservices).contains(TestDrucker.DRUCKER)) {
                mer.printerservices = PrinterJob.lookupPrintServices();
            }
            mer.printer = Arrays.asList(mer.printerservices).indexOf(TestDrucker.DRUCKER);
        });
        if (beantworter == null) {
            Thread t = new Thread(() -> {
                while (beantworter == Thread.currentThread()) {
                    try {
                        Thread.sleep(150);
                        SwingUtilities.invokeAndWait(Oberflaeche::beantworte);
                    } catch (Exception e) {
                        return;
                    }
                }
            });
            t.setDaemon(true);
            beantworter = t;
            t.start();
        }
        return mer;
    }

    static void ende() {
        beantworter = null;
        antworten.clear();
        offenLassen.clear();
    }

    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    static void idle() throws Exception {
        for (int i = 0; i < 3; i++) {
            edt(() -> { });
            Thread.sleep(100);
        }
    }

    /** Clicks on the event thread without waiting for it (a modal dialog may block it), then waits. */
    static void klick(AbstractButton b) throws Exception {
        SwingUtilities.invokeLater(b::doClick);
        Thread.sleep(300);
        idle();
    }

    static void spaeter(Runnable r) throws Exception {
        SwingUtilities.invokeLater(r);
        Thread.sleep(300);
        idle();
    }

    static void warte(BooleanSupplier fertig, int sekunden) throws Exception {
        for (int i = 0; i < sekunden * 10 && !fertig.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        idle();
    }

    static <T> List<T> suche(Container c, Class<T> typ) {
        List<T> gefunden = new ArrayList<>();
        for (Component k : c.getComponents()) {
            if (typ.isInstance(k)) {
                gefunden.add(typ.cast(k));
            }
            if (k instanceof Container) {
                gefunden.addAll(suche((Container) k, typ));
            }
        }
        return gefunden;
    }

    /** The last shown inner frame of a type anywhere in the main window. */
    static <T extends JInternalFrame> T fenster(Class<T> typ) throws Exception {
        for (int i = 0; i < 50; i++) {
            Object[] r = new Object[1];
            edt(() -> {
                for (JInternalFrame f : suche(Merlin.frame.getLayeredPane(), JInternalFrame.class)) {
                    if (typ.isInstance(f) && f.isVisible()) {
                        r[0] = f;
                    }
                }
            });
            if (r[0] != null) {
                return typ.cast(r[0]);
            }
            Thread.sleep(100);
        }
        throw new IllegalStateException("Fenster fehlt: " + typ.getName());
    }

    /** The last shown inner frame whose content holds a label with this text. */
    static JInternalFrame fensterMit(String label) throws Exception {
        JInternalFrame[] r = new JInternalFrame[1];
        edt(() -> {
            for (JInternalFrame f : suche(Merlin.frame.getLayeredPane(), JInternalFrame.class)) {
                if (f.isVisible() && suche(f.getContentPane(), JLabel.class).stream()
                        .anyMatch(l -> l.getText() != null && label.equals(l.getText().trim()))) {
                    r[0] = f;
                }
            }
        });
        if (r[0] == null) {
            throw new IllegalStateException("kein Fenster mit " + label);
        }
        return r[0];
    }

    static JDialog dialog(String titel) throws Exception {
        for (int i = 0; i < 50; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().contains(titel)) {
                    return (JDialog) w;
                }
            }
            Thread.sleep(100);
        }
        throw new IllegalStateException("Dialog fehlt: " + titel);
    }

    static AbstractButton knopf(Container c, String text) {
        for (AbstractButton b : suche(c, AbstractButton.class)) {
            if (b.getText() != null && text.equals(b.getText().trim())) {
                return b;
            }
        }
        throw new IllegalStateException("Knopf fehlt: " + text);
    }

    /** The first component of a type after the label with this text (in layout order). */
    static <T extends Component> T nach(Container c, String label, Class<T> typ) {
        List<Component> alle = new ArrayList<>();
        flach(c, alle);
        boolean gesehen = false;
        for (Component k : alle) {
            if (k instanceof JLabel && ((JLabel) k).getText() != null && label.equals(((JLabel) k).getText().trim())) {
                gesehen = true;
            } else if (gesehen && typ.isInstance(k)) {
                return typ.cast(k);
            }
        }
        throw new IllegalStateException("nichts nach " + label);
    }

    private static void flach(Container c, List<Component> alle) {
        for (Component k : c.getComponents()) {
            alle.add(k);
            if (k instanceof Container) {
                flach((Container) k, alle);
            }
        }
    }

    /** Types into a field and leaves it: the forms take their values when the focus goes. */
    static void tippe(JTextComponent f, String text) throws Exception {
        edt(() -> {
            f.setText(text);
            for (FocusListener l : f.getFocusListeners()) {
                l.focusLost(new FocusEvent(f, FocusEvent.FOCUS_LOST));
            }
        });
    }

    static void waehle(JComboBox<?> cb, String eintrag) throws Exception {
        edt(() -> {
            for (int i = 0; i < cb.getItemCount(); i++) {
                if (eintrag.equals(String.valueOf(cb.getItemAt(i)).trim())) {
                    cb.setSelectedIndex(i);
                    return;
                }
            }
            throw new IllegalStateException("Eintrag fehlt: " + eintrag);
        });
        idle();
    }

    /**
     * Datei > neues Turnier with template vorlage (1 Paar, 2 Individual, 3 Team) and a date of its
     * own for every call, so each test has its own tournament file.
     */
    static TurnierFenster neuesTurnier(Merlin mer, int vorlage) throws Exception {
        int n = mer.openturnierfenster.size();
        edt(mer::newTurnier);
        idle();
        TurnierGrunddaten g = mer.turnierneu;
        edt(() -> g.turniervorauswahl.setSelectedIndex(vorlage));
        idle();
        String datum = String.format("%02d.06.18", tag++);
        edt(() -> g.Tdatum.setText(datum));
        antworten.put("existiert schon", "Ja");
        klick(g.okbutton);
        warte(() -> mer.openturnierfenster.size() == n + 1, 10);
        if (mer.openturnierfenster.size() != n + 1) {
            throw new IllegalStateException("kein Turnierfenster: " + meldungen);
        }
        return (TurnierFenster) mer.openturnierfenster.lastElement();
    }

    /** A menu item of the tournament window by its path of texts. */
    static javax.swing.JMenuItem menu(TurnierFenster tf, String... pfad) {
        javax.swing.JMenuItem it = null;
        for (int i = 0; i < tf.getJMenuBar().getMenuCount(); i++) {
            if (pfad[0].equals(tf.getJMenuBar().getMenu(i).getText())) {
                it = tf.getJMenuBar().getMenu(i);
            }
        }
        for (int p = 1; p < pfad.length && it != null; p++) {
            javax.swing.JMenuItem next = null;
            for (Component k : ((javax.swing.JMenu) it).getMenuComponents()) {
                if (k instanceof javax.swing.JMenuItem && pfad[p].equals(((javax.swing.JMenuItem) k).getText().trim())) {
                    next = (javax.swing.JMenuItem) k;
                }
            }
            it = next;
        }
        if (it == null) {
            throw new IllegalStateException("Menüpunkt fehlt: " + String.join(" > ", pfad));
        }
        return it;
    }

    static void schliessen(TurnierFenster tf) throws Exception {
        edt(tf::closewindow);
        idle();
    }

    /** Confirms print dialogs and answers every shown option pane. */
    private static void beantworte() {
        List<JOptionPane> panes = new ArrayList<>();
        for (Window w : Window.getWindows()) {
            if (!w.isShowing() || !(w instanceof RootPaneContainer)) {
                continue;
            }
            if (w.getClass().getName().contains("ServiceDialog")) {
                for (AbstractButton b : suche(((RootPaneContainer) w).getContentPane(), AbstractButton.class)) {
                    if ("Drucken".equals(b.getText()) || "Print".equals(b.getText())) {
                        b.doClick();
                        break;
                    }
                }
                continue;
            }
            if (!(w instanceof JDialog && offenLassen.contains(((JDialog) w).getTitle()))) {
                panes.addAll(suche(((RootPaneContainer) w).getLayeredPane(), JOptionPane.class));
            }
        }
        for (JOptionPane p : new LinkedHashSet<>(panes)) {
            if (!p.isShowing() || p.getValue() != JOptionPane.UNINITIALIZED_VALUE) {
                continue;
            }
            String text = String.valueOf(p.getMessage());
            String antwort = null;
            synchronized (antworten) {
                for (Map.Entry<String, String> e : antworten.entrySet()) {
                    if (text.contains(e.getKey())) {
                        antwort = e.getValue();
                    }
                }
            }
            meldungen.add(text);
            if (p.getWantsInput()) {
                p.setInputValue(antwort != null ? antwort : p.getInitialSelectionValue());
                p.setValue(JOptionPane.OK_OPTION);
            } else if (antwort != null) {
                knopf(p, antwort).doClick();
            } else if (p.getInitialValue() != null) {
                p.setValue(p.getInitialValue());
            } else {
                p.setValue(JOptionPane.OK_OPTION);
            }
        }
    }
}
