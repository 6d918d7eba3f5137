import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/**
 * Test helper for the pair tournament tests: drives the program's windows as a user does (menu
 * items, buttons, typed fields) and answers the dialogs they open.
 */
final class PaarHilfe {
    /** Texts of the option panes answered, files chosen in file choosers. */
    static final List<String> dialoge = Collections.synchronizedList(new ArrayList<>());
    static final List<String> dateien = Collections.synchronizedList(new ArrayList<>());
    /** Answer by part of the dialog text; without one the dialog's default is taken. */
    static final Map<String, Object> antworten = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Exceptions thrown on the event thread while the pair tests run. */
    static final List<Throwable> fehler = Collections.synchronizedList(new ArrayList<>());
    /** The file the next file chooser is to take instead of the one it offers. */
    static volatile java.io.File naechsteDatei;
    /** Titles of dialogs built on an option pane that the test fills in itself. */
    static final java.util.Set<String> offenLassen = Collections.synchronizedSet(new java.util.HashSet<>());
    /** Print dialogs are confirmed (to the {@link TestDrucker}) instead of cancelled, see {@link #startMitDrucker()}. */
    private static volatile boolean drucken;
    private static final AtomicReference<Thread> beantworter = new AtomicReference<>();
    private static int tag = 1;

    private PaarHilfe() {
    }

    /** The frame of a pair test class: the program started, its dialogs answered until the class ends. */
    abstract static class Rahmen {
        static Merlin mer;

        @BeforeAll
        static void programm() throws Exception {
            mer = start();
        }

        @AfterAll
        static void schluss() {
            ende();
        }
    }

    /** As {@link Rahmen}, started with the test printer; this programm() hides Rahmen's, so JUnit runs only this one. */
    abstract static class DruckRahmen extends Rahmen {
        @BeforeAll
        static void programm() throws Exception {
            mer = startMitDrucker();
        }
    }

    /** The running program, with dialogs answered until {@link #ende()}. */
    static Merlin start() throws Exception {
        Merlin mer = ProgramStart.merlin();
        beantworten(beantworter, PaarHilfe::beantworte, 200, fehler);
        return mer;
    }

    /**
     * Unless laufend already names one: a daemon thread that runs antworte on the event thread every
     * pause ms for as long as laufend names it; from then on uncaught exceptions are kept in ausnahmen.
     */
    static void beantworten(AtomicReference<Thread> laufend, Runnable antworte, int pause, List<Throwable> ausnahmen) {
        if (laufend.get() == null) {
            Thread t = new Thread(() -> {
                while (laufend.get() == Thread.currentThread()) {
                    try {
                        Thread.sleep(pause);
                        SwingUtilities.invokeAndWait(antworte);
                    } catch (Exception e) {
                        return;
                    }
                }
            });
            t.setDaemon(true);
            laufend.set(t);
            t.start();
            Thread.setDefaultUncaughtExceptionHandler((th, e) -> {
                ausnahmen.add(e);
                e.printStackTrace();
            });
        }
    }

    /** As {@link #start()}, with the test printer as the program's printer and print dialogs confirmed. */
    static Merlin startMitDrucker() throws Exception {
        TestDrucker.anmelden();
        Merlin mer = start();
        testdrucker(mer);
        drucken = true;
        return mer;
    }

    /** The test printer (TestDrucker.anmelden() before the start) as the program's printer. */
    static void testdrucker(Merlin mer) throws Exception {
        edt(() -> {
            // a printer installed before the start: the program lists it and selects it
            if (!java.util.Arrays.asList(mer.printerservices).contains(TestDrucker.DRUCKER)) {
                mer.printerservices = java.awt.print.PrinterJob.lookupPrintServices();
            }
            mer.printer = java.util.Arrays.asList(mer.printerservices).indexOf(TestDrucker.DRUCKER);
        });
    }

    static void ende() {
        Thread t = beantworter.getAndSet(null);
        antworten.clear();
        offenLassen.clear();
        drucken = false;
        Thread.setDefaultUncaughtExceptionHandler(null);
        try {
            if (t != null) {
                t.join(ProgramStart.GEDULD * 1000L); // it answers no dialog from here on
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static void idle() throws Exception {
        for (int i = 0; i < 3; i++) {
            SwingUtilities.invokeAndWait(() -> { });
            Thread.sleep(100);
        }
    }

    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Clicks later on the event thread (a modal dialog may block), then waits until idle and its dialogs answered. */
    static void klick(AbstractButton b) throws Exception {
        SwingUtilities.invokeLater(b::doClick);
        idle();
        long ende = System.currentTimeMillis() + ProgramStart.GEDULD * 1000L;
        while (beantworter.get() != null && fragt() && System.currentTimeMillis() < ende) {
            Thread.sleep(100);
            idle();
        }
    }

    /** Whether a dialog shows an option pane that the answerer is still to answer. */
    private static boolean fragt() throws Exception {
        boolean[] offen = new boolean[1];
        edt(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && !offenLassen.contains(((JDialog) w).getTitle())
                    && suche(((JDialog) w).getContentPane(), JOptionPane.class).stream().anyMatch(Component::isShowing)) {
                    offen[0] = true;
                }
            }
        });
        return offen[0];
    }

    /** Runs r later on the event thread (it may open a modal dialog), then waits. */
    static void spaeter(Runnable r) throws Exception {
        SwingUtilities.invokeLater(r);
        Thread.sleep(300);
        idle();
    }

    static void warte(java.util.function.BooleanSupplier fertig, int sekunden) throws Exception {
        for (int i = 0; i < sekunden * 10 && !fertig.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        idle();
    }

    static void menu(TurnierFenster tf, String... pfad) throws Exception {
        klick(menuitem(tf.getJMenuBar(), pfad));
    }

    static JMenuItem menuitem(JMenuBar bar, String... pfad) {
        JMenuItem it = null;
        for (int i = 0; i < bar.getMenuCount(); i++) {
            if (pfad[0].equals(bar.getMenu(i).getText())) {
                it = bar.getMenu(i);
            }
        }
        for (int p = 1; p < pfad.length && it != null; p++) {
            JMenuItem next = null;
            for (Component k : ((JMenu) it).getMenuComponents()) {
                if (k instanceof JMenuItem && pfad[p].equals(((JMenuItem) k).getText().trim())) {
                    next = (JMenuItem) k;
                }
            }
            it = next;
        }
        if (it == null) {
            throw new IllegalStateException("Menüpunkt fehlt: " + String.join(" > ", pfad));
        }
        return it;
    }

    /** The shown frame of a type on the tournament window's desk. */
    static <T extends JInternalFrame> T fenster(TurnierFenster tf, Class<T> typ) {
        for (JInternalFrame f : tf.desk.getAllFrames()) {
            if (typ.isInstance(f) && f.isVisible()) {
                return typ.cast(f);
            }
        }
        return null;
    }

    /** The last shown frame on the desk whose content holds a label with this text. */
    static JInternalFrame fensterMit(TurnierFenster tf, String label) {
        JInternalFrame gefunden = null;
        for (JInternalFrame f : tf.desk.getAllFrames()) {
            if (f.isVisible() && suche(f.getContentPane(), JLabel.class).stream()
                    .anyMatch(l -> label.equals(l.getText()))) {
                gefunden = f;
            }
        }
        return gefunden;
    }

    /** The last shown inner frame of a type anywhere in the main window, waited for. */
    static <T extends JInternalFrame> T fenster(Class<T> typ) throws Exception {
        for (int i = 0; i < ProgramStart.GEDULD * 10; i++) {
            List<JInternalFrame> r = new ArrayList<>();
            edt(() -> suche(Merlin.frame.getLayeredPane(), JInternalFrame.class).stream()
                    .filter(f -> typ.isInstance(f) && f.isVisible()).forEach(r::add));
            if (!r.isEmpty()) {
                return typ.cast(r.get(r.size() - 1));
            }
            Thread.sleep(100);
        }
        throw new IllegalStateException("Fenster fehlt: " + typ.getName());
    }

    /** The last shown inner frame anywhere in the main window whose content holds a label with this text. */
    static JInternalFrame fensterMit(String label) throws Exception {
        List<JInternalFrame> r = new ArrayList<>();
        edt(() -> suche(Merlin.frame.getLayeredPane(), JInternalFrame.class).stream()
                .filter(f -> f.isVisible() && suche(f.getContentPane(), JLabel.class).stream()
                        .anyMatch(l -> l.getText() != null && label.equals(l.getText().trim())))
                .forEach(r::add));
        if (r.isEmpty()) {
            throw new IllegalStateException("kein Fenster mit " + label);
        }
        return r.get(r.size() - 1);
    }

    static <T> List<T> suche(Container c, Class<T> typ) {
        return ProgramStart.find(c, typ);
    }

    static AbstractButton knopf(Container c, String text) {
        for (AbstractButton b : suche(c, AbstractButton.class)) {
            if (b.getText() != null && text.equals(b.getText().trim())) {
                return b;
            }
        }
        throw new IllegalStateException("Knopf fehlt: " + text);
    }

    /** The first component of a type after the label with this text. */
    static <T extends Component> T nach(Container c, String label, Class<T> typ) {
        List<Component> alle = new ArrayList<>();
        flach(c, alle);
        boolean gesehen = false;
        for (Component k : alle) {
            String t = k instanceof JLabel ? ((JLabel) k).getText() : null;
            if (t != null && (label.equals(t) || label.equals(t.trim()))) {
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

    /** Types a text into a field and leaves it, as the forms take values on focus loss. */
    static void tippe(javax.swing.text.JTextComponent f, String text) throws Exception {
        edt(() -> {
            f.setText(text);
            for (FocusListener l : f.getFocusListeners()) {
                l.focusLost(new FocusEvent(f, FocusEvent.FOCUS_LOST));
            }
        });
    }

    static void taste(Component c, int code, char zeichen) throws Exception {
        edt(() -> {
            KeyEvent e = new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, zeichen);
            for (KeyListener l : c.getKeyListeners()) {
                l.keyPressed(e);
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

    static JDialog dialog(String titel) throws Exception {
        for (int i = 0; i < ProgramStart.GEDULD * 10; i++) {
            for (Window w : Window.getWindows()) {
                String t = w instanceof JDialog && w.isShowing() ? ((JDialog) w).getTitle() : null;
                if (t != null && (titel.equals(t) || t.contains(titel))) {
                    return (JDialog) w;
                }
            }
            Thread.sleep(100);
        }
        throw new IllegalStateException("Dialog fehlt: " + titel);
    }

    /**
     * Datei > neues Turnier with template vorlage (1 Paar, 2 Individual), a date of its own per
     * call (so every test has its own file), without transfer into the overall ranking.
     */
    static <T extends TurnierFenster> T neuesTurnier(Merlin mer, int vorlage) throws Exception {
        return neuesTurnier(mer, vorlage, 0, 0);
    }

    /** As {@link #neuesTurnier(Merlin, int)} with this many rounds and classes (0: the template's). */
    @SuppressWarnings("unchecked")
    static <T extends TurnierFenster> T neuesTurnier(Merlin mer, int vorlage, int durchgaenge, int klassen) throws Exception {
        int n = mer.openturnierfenster.size();
        edt(mer::newTurnier);
        idle();
        TurnierGrunddaten g = mer.turnierneu;
        edt(() -> g.turniervorauswahl.setSelectedIndex(vorlage));
        idle();
        String datum = String.format("%02d.03.19", tag++);
        edt(() -> {
            g.Tdatum.setText(datum);
            g.gue.setSelected(false);
            if (durchgaenge > 0) {
                g.Kdurchgang.setValue(durchgaenge);
            }
            if (klassen > 0) {
                g.Tklassen.setValue(klassen);
                for (FocusListener l : g.Tklassen.getFocusListeners()) {
                    l.focusLost(new FocusEvent(g.Tklassen, FocusEvent.FOCUS_LOST));
                }
            }
        });
        klick(g.okbutton);
        warte(() -> mer.openturnierfenster.size() == n + 1, ProgramStart.GEDULD);
        if (mer.openturnierfenster.size() != n + 1) {
            throw new IllegalStateException("kein Turnierfenster: " + dialoge);
        }
        return (T) mer.openturnierfenster.lastElement();
    }

    /** Eingaben > Movement > Mitchell-Movement with tables, rounds, boards per round, phantom. */
    static void mitchell(PaarTurnierFenster tf, int tische, int runden, int boards, int sitz) throws Exception {
        menu(tf, "Eingaben", "Movement eingeben/ändern");
        Movementeingabe me = fenster(tf, Movementeingabe.class);
        klick(knopf(me.getContentPane(), "Mitchell-Movement"));
        Container c = fensterMit(tf, "Mitchell-Movement").getContentPane();
        tippe(nach(c, "Anzahl Tische", JTextField.class), "" + tische);
        tippe(nach(c, "Anzahl Runden", JTextField.class), "" + runden);
        tippe(nach(c, "Anzahl Boards je Runde", JTextField.class), "" + boards);
        sitztisch(c, sitz);
        klick(knopf(c, "Ok"));
        idle();
    }

    /**
     * Eingaben > Movement > Movement-Datei: the Howell of ini/paar.move for 4 tables, 7 rounds,
     * with barometer circulation (every table plays the round's set) when asked.
     */
    static void howell(PaarTurnierFenster tf, int boards, int sitz, boolean barometer) throws Exception {
        menu(tf, "Eingaben", "Movement eingeben/ändern");
        Movementeingabe me = fenster(tf, Movementeingabe.class);
        klick(knopf(me.getContentPane(), "Movement-Datei"));
        Container c = fensterMit(tf, "Howell-Movement").getContentPane();
        if (barometer) {
            SwingUtilities.invokeLater(knopf(c, "\"Boards: Barometer circulation\"")::doClick);
            JDialog d = dialog("Barometermodus");
            for (AbstractButton b : suche(d.getContentPane(), AbstractButton.class)) {
                if (b.getToolTipText() != null && b.getToolTipText().startsWith("Barometerturnier")) {
                    klick(b);
                }
            }
        }
        waehle(nach(c, "Anzahl Tische", JComboBox.class), "4");
        waehle(nach(c, "Anzahl Runden", JComboBox.class), "7");
        tippe(nach(c, "Anzahl Boards je Runde", JTextField.class), "" + boards);
        sitztisch(c, sitz);
        klick(knopf(c, "Ok"));
        idle();
    }

    private static void sitztisch(Container c, int sitz) throws Exception {
        if (sitz > 0) {
            SwingUtilities.invokeLater(knopf(c, "Sitztisch (Phantompaar)")::doClick);
            JDialog d = dialog("Sitztischeingabe");
            edt(() -> {
                suche(d.getContentPane(), JCheckBox.class).get(0).setSelected(true);
                suche(d.getContentPane(), JTextField.class).get(0).setText("" + sitz);
            });
            klick(knopf(d.getContentPane(), "Ok"));
        }
    }

    /** Eingaben > Namen eingeben: "Name<nr>a" and "Name<nr>b" for every pair, then Ok. */
    static void namen(PaarTurnierFenster tf) throws Exception {
        menu(tf, "Eingaben", "Namen eingeben");
        PaarNamenEin pn = fenster(tf, PaarNamenEin.class);
        for (int i = 0; i < pn.sp1.length; i++) {
            if (pn.sp1[i] != null) {
                tippe(pn.sp1[i], "Spieler" + i + "a");
                if (pn.sp2[i] != null) {
                    tippe(pn.sp2[i], "Spieler" + i + "b");
                }
            }
        }
        klick(pn.bu.okbutton);
    }

    /**
     * Eingaben > Ergebnisse eingeben (Anzeige: Boards): on every row of every board (except the
     * phantom's rows) the score the N/S pair gets (typed into the N/S field and closed with Enter,
     * negative ones with the minus key into the O/W field), then Exit.
     */
    static void scores(PaarTurnierFenster tf, java.util.function.IntUnaryOperator scoreVonNord) throws Exception {
        menu(tf, "Eingaben", "Ergebnisse eingeben (Anzeige: Boards)");
        ScoreEingabe se = fenster(tf, ScoreEingabe.class);
        for (int b = 0; b < se.anzboards; b++) {
            if (b > 0) {
                edt(se.boardplus::doClick);
                idle();
            }
            for (int j = 0; j < se.board.size() - 1; j++) {
                if (se.e[j][0].ergmodus % 20 != 0 || se.e[j][1].ergmodus % 20 != 0) {
                    continue; // Sitztisch
                }
                Boardzettelanschrift4 an = (Boardzettelanschrift4) se.board.elementAt(j + 1);
                eintrag(se, j, scoreVonNord.applyAsInt(an.nord));
            }
        }
        klick(se.h.exitbutton);
    }

    static void eintrag(ScoreEingabe se, int zeile, int wert) throws Exception {
        edt(() -> se.e[zeile][0].setText("" + Math.abs(wert)));
        if (wert < 0) {
            taste(se.e[zeile][0], KeyEvent.VK_MINUS, '-');
            taste(se.e[zeile][1], KeyEvent.VK_ENTER, '\n');
        } else {
            taste(se.e[zeile][0], KeyEvent.VK_ENTER, '\n');
        }
    }

    /** The pair with this number in the current class. */
    static NameListeNeu2 paar(PaarTurnierFenster tf, int nummer) {
        for (Object g : tf.aktklasse.namen) {
            for (Object n : (Vector<?>) g) {
                if (((NameListeNeu2) n).nummer == nummer) {
                    return (NameListeNeu2) n;
                }
            }
        }
        throw new IllegalStateException("kein Paar " + nummer);
    }

    /** Field i of the pair's points in the current round (0 points, 9 rank*10, 5 penalty). */
    static Object punkte(PaarTurnierFenster tf, int nummer, int i) {
        return ((Object[]) paar(tf, nummer).punkte.elementAt(tf.aktDurchgang))[i];
    }

    static void schliessen(TurnierFenster tf) throws Exception {
        edt(tf::closewindow);
        idle();
    }

    /** Answers every shown option pane, approves file choosers and cancels print dialogs. */
    private static void beantworte() {
        List<JOptionPane> panes = new ArrayList<>();
        for (Window w : Window.getWindows()) {
            if (!w.isShowing() || !(w instanceof RootPaneContainer)) {
                continue;
            }
            RootPaneContainer r = (RootPaneContainer) w;
            if (!(w instanceof JDialog && offenLassen.contains(((JDialog) w).getTitle()))) {
                panes.addAll(suche(r.getLayeredPane(), JOptionPane.class));
            }
            if (w instanceof JDialog) {
                for (JFileChooser fc : suche(r.getContentPane(), JFileChooser.class)) {
                    if (naechsteDatei != null) {
                        fc.setSelectedFiles(new java.io.File[] {naechsteDatei});
                        naechsteDatei = null;
                    }
                    dateien.add(String.valueOf(fc.getSelectedFile()));
                    fc.approveSelection();
                }
                if (drucken && w.getClass().getName().contains("ServiceDialog")) {
                    for (AbstractButton b : suche(r.getContentPane(), AbstractButton.class)) {
                        if ("Drucken".equals(b.getText()) || "Print".equals(b.getText())) {
                            b.doClick();
                            break;
                        }
                    }
                } else if (!drucken && (w.getClass().getName().contains("ServiceDialog") || "Drucken".equals(((JDialog) w).getTitle()))) {
                    for (AbstractButton b : suche(r.getContentPane(), AbstractButton.class)) {
                        if ("Abbruch".equals(b.getText()) || "Abbrechen".equals(b.getText()) || "Cancel".equals(b.getText())) {
                            b.doClick();
                            break;
                        }
                    }
                }
            }
        }
        for (JOptionPane p : new LinkedHashSet<>(panes)) {
            if (!p.isShowing()) {
                continue;
            }
            String text = String.valueOf(p.getMessage());
            Object antwort = null;
            synchronized (antworten) {
                for (Map.Entry<String, Object> e : antworten.entrySet()) {
                    if (text.contains(e.getKey())) {
                        antwort = e.getValue();
                    }
                }
            }
            dialoge.add(text);
            if (p.getWantsInput()) {
                p.setInputValue(antwort != null ? antwort : p.getInitialSelectionValue());
                p.setValue(JOptionPane.OK_OPTION);
            } else if (antwort instanceof String && p.getOptions() == null) {
                knopf(p, (String) antwort).doClick(); // the answer's button text
            } else if (antwort != null) {
                p.setValue(antwort);
            } else if (p.getOptions() != null) {
                p.setValue(p.getInitialValue() != null ? p.getInitialValue() : p.getOptions()[0]);
            } else {
                p.setValue(JOptionPane.OK_OPTION);
            }
        }
    }
}
