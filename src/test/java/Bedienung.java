import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

/**
 * Test helper: works the program's windows as a user does (menu items, buttons, fields, the
 * message and input dialogs it shows).
 */
final class Bedienung {
    /** If set, gets every message before it is answered (the answer may end the JVM). */
    static java.util.function.Consumer<String> mitschrift;

    private Bedienung() {
    }

    static void imEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Clicks the menu item with this text somewhere below the menu element. */
    static void menu(MenuElement wurzel, String text) throws Exception {
        JMenuItem item = sucheMenu(wurzel, text);
        if (item == null) {
            throw new AssertionError("Menüpunkt fehlt: " + text);
        }
        imEdt(item::doClick);
    }

    private static JMenuItem sucheMenu(MenuElement e, String text) {
        if (e instanceof JMenuItem && !(e instanceof JMenu) && text.equals(((JMenuItem) e).getText())) {
            return (JMenuItem) e;
        }
        MenuElement[] kinder = e instanceof JMenu ? ((JMenu) e).getPopupMenu().getSubElements() : e.getSubElements();
        for (MenuElement k : kinder) {
            JMenuItem gefunden = sucheMenu(k, text);
            if (gefunden != null) {
                return gefunden;
            }
        }
        return null;
    }

    /** The open internal frame of this type on the program's desktop. */
    static <T extends JInternalFrame> T fenster(Merlin mer, Class<T> typ) {
        for (JInternalFrame f : mer.desktop.getAllFrames()) {
            if (typ.isInstance(f) && !f.isClosed()) {
                return typ.cast(f);
            }
        }
        throw new AssertionError("Fenster fehlt: " + typ.getName());
    }

    /** Clicks the menu item without waiting, for items that open a modal dialog. */
    static void menuSpaeter(MenuElement wurzel, String text) {
        JMenuItem item = sucheMenu(wurzel, text);
        if (item == null) {
            throw new AssertionError("Menüpunkt fehlt: " + text);
        }
        SwingUtilities.invokeLater(item::doClick);
    }

    /** The open internal frame of this class on the program's desktop or a tournament window's desktop. */
    static <T extends JInternalFrame> T fenster(Class<T> typ) {
        for (JInternalFrame f : ProgramStart.find(Merlin.frame.getContentPane(), JInternalFrame.class)) {
            if (typ.isInstance(f) && !f.isClosed()) {
                return typ.cast(f);
            }
        }
        throw new AssertionError("Fenster fehlt: " + typ.getName());
    }

    /** The open internal frame of this class with this title. */
    static <T extends JInternalFrame> T fenster(Class<T> typ, String titel) {
        for (JInternalFrame f : ProgramStart.find(Merlin.frame.getContentPane(), JInternalFrame.class)) {
            if (typ.isInstance(f) && !f.isClosed() && titel.equals(f.getTitle())) {
                return typ.cast(f);
            }
        }
        throw new AssertionError("Fenster fehlt: " + titel);
    }

    /** The info window of the e-mail sign-ups shows the time of the last look into the mailbox. */
    static boolean abfrageFertig(JLabel anzeige) {
        return anzeige != null && anzeige.getText().contains("Uhr") && !anzeige.getText().contains("88.88.");
    }

    /** The button of this type with this text below the container. */
    static <T extends AbstractButton> T knopf(Container c, Class<T> typ, String text) {
        for (T b : ProgramStart.find(c, typ)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("Knopf fehlt: " + text);
    }

    static JButton knopf(Container c, String text) {
        return knopf(c, JButton.class, text);
    }

    /** Clicks and waits until the click's action has run. */
    static void klick(AbstractButton b) throws Exception {
        imEdt(b::doClick);
    }

    /** Clicks later, for actions that open a modal dialog. */
    static void klickSpaeter(AbstractButton b) {
        SwingUtilities.invokeLater(b::doClick);
    }

    /** The first component of this type after the label with this text. */
    static <T extends Component> T nach(Container c, String label, Class<T> typ) {
        List<Component> alle = new ArrayList<>();
        flach(c, alle);
        boolean hinter = false;
        for (Component k : alle) {
            if (hinter && typ.isInstance(k)) {
                return typ.cast(k);
            }
            if (k instanceof JLabel && label.equals(((JLabel) k).getText())) {
                hinter = true;
            }
        }
        throw new AssertionError("kein Feld hinter " + label);
    }

    private static void flach(Container c, List<Component> alle) {
        for (Component k : c.getComponents()) {
            alle.add(k);
            if (k instanceof Container && !(k instanceof JComboBox)) {
                flach((Container) k, alle);
            }
        }
    }

    /** Types the text into the field and lets its focus listeners take it, as leaving the field does. */
    static void eingabe(JTextField f, String text) throws Exception {
        imEdt(() -> {
            f.setText(text);
            for (FocusListener l : f.getFocusListeners()) {
                l.focusLost(new FocusEvent(f, FocusEvent.FOCUS_LOST));
            }
        });
    }

    /** Waits for a message, answers it with the button of this text (or the first) and returns "title: message". */
    static String meldung(String knopfText) throws Exception {
        return antworte(null, knopfText);
    }

    /** Waits for a message or input dialog, types the input (if any), clicks the button and returns "title: message". */
    static String antworte(String eingabe, String knopfText) throws Exception {
        long ende = System.currentTimeMillis() + ProgramStart.GEDULD * 1000L;
        AtomicReference<String> text = new AtomicReference<>();
        while (text.get() == null) {
            if (System.currentTimeMillis() > ende) {
                throw new AssertionError("keine Meldung erschienen");
            }
            Thread.sleep(100);
            imEdt(() -> {
                for (Container c : offeneMeldungen()) {
                    for (JOptionPane p : ProgramStart.find(c, JOptionPane.class)) {
                        if (eingabe != null) {
                            ProgramStart.find(p, JTextField.class).get(0).setText(eingabe);
                        }
                        String titel = c instanceof JDialog ? ((JDialog) c).getTitle() : ((JInternalFrame) c).getTitle();
                        text.set(titel + ": " + String.valueOf(p.getMessage()));
                        if (mitschrift != null) {
                            mitschrift.accept(text.get());
                        }
                        List<JButton> knoepfe = ProgramStart.find(p, JButton.class);
                        JButton b = knoepfe.get(0);
                        for (JButton k : knoepfe) {
                            if (k.getText().equals(knopfText)) {
                                b = k;
                            }
                        }
                        SwingUtilities.invokeLater(b::doClick);
                        return;
                    }
                }
            });
        }
        Thread.sleep(200);
        return text.get();
    }

    /** Showing dialogs and internal frames that hold an option pane. */
    private static List<Container> offeneMeldungen() {
        List<Container> liste = new ArrayList<>();
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) {
                liste.add((JDialog) w);
            }
            if (w.isShowing()) {
                for (JInternalFrame f : ProgramStart.find(w, JInternalFrame.class)) {
                    if (f.isShowing() && !ProgramStart.find(f, JOptionPane.class).isEmpty()) {
                        liste.add(f);
                    }
                }
            }
        }
        return liste;
    }

    /** Waits for the showing dialog with this title. */
    static JDialog dialog(String titel) throws Exception {
        return dialog(titel, null);
    }

    /** Waits for a showing dialog holding a component of this type and returns that component. */
    static <T extends Component> T dialogMit(Class<T> typ) throws Exception {
        return ProgramStart.find(dialog(null, typ), typ).get(0);
    }

    private static JDialog dialog(String titel, Class<?> inhalt) throws Exception {
        long ende = System.currentTimeMillis() + ProgramStart.GEDULD * 1000L;
        while (System.currentTimeMillis() < ende) {
            AtomicReference<JDialog> d = new AtomicReference<>();
            imEdt(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()
                            && (titel == null || titel.equals(((JDialog) w).getTitle()))
                            && (inhalt == null || !ProgramStart.find((JDialog) w, inhalt).isEmpty())) {
                        d.set((JDialog) w);
                    }
                }
            });
            if (d.get() != null) {
                return d.get();
            }
            Thread.sleep(100);
        }
        throw new AssertionError("Dialog fehlt: " + titel + " " + String.valueOf(inhalt));
    }
}
