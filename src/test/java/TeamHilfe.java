import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

/**
 * Test helper for the team tournament tests: builds tournaments as Datei > neues Turnier does,
 * works the team window's menus, forms and fields as a user does and answers the dialogs they
 * open (option panes by part of their text, file choosers with a given file).
 */
final class TeamHilfe {
    /** Texts of the option panes shown (also internal ones). */
    static final List<String> meldungen = Collections.synchronizedList(new ArrayList<>());
    /** Answer by part of the message; without one the pane is closed (as with its window's X). */
    static final Map<String, Object> antworten = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Dialogs by title that the test itself works; they are left open. */
    static final Set<String> offenLassen = Collections.synchronizedSet(new HashSet<>());
    /** Exceptions thrown on the event thread. */
    static final List<Throwable> fehler = Collections.synchronizedList(new ArrayList<>());
    /** The file the next file chooser takes (otherwise the one it offers). */
    static volatile File naechsteDatei;
    private static final AtomicReference<Thread> beantworter = new AtomicReference<>();

    private TeamHilfe() {
    }

    /**
     * The frame of a team test class: the program started (test printer, dialogs answered), and
     * after each test no exception left from the event thread.
     */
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

        @AfterEach
        void keineFehler() {
            List<Throwable> f = new ArrayList<>(fehler);
            fehler.clear();
            assertTrue(f.isEmpty(), () -> "Ausnahmen: " + f);
        }
    }

    static Merlin start() throws Exception {
        TestDrucker.anmelden();
        Merlin mer = ProgramStart.merlin();
        PaarHilfe.testdrucker(mer);
        // scores are typed in full (Eingabeeinstellungen), whatever an earlier test chose
        edt(() -> mer.einmodus = 0);
        PaarHilfe.beantworten(beantworter, TeamHilfe::beantworte, 150, fehler);
        return mer;
    }

    static void ende() {
        beantworter.set(null);
        antworten.clear();
        offenLassen.clear();
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /** Dialogs answered and still showing (a button's action may open the next dialog). */
    private static final Map<Window, Boolean> beantwortet = new java.util.WeakHashMap<>();

    private static void beantworte() {
        beantwortet.keySet().removeIf(w -> !w.isShowing());
        for (Window w : Window.getWindows()) {
            for (javax.swing.JOptionPane p : suche(w, JOptionPane.class)) {
                JInternalFrame f = (JInternalFrame) SwingUtilities.getAncestorOfClass(JInternalFrame.class, p);
                if (f != null && f.isVisible()) {
                    meldungen.add(f.getTitle() + ": " + p.getMessage());
                    p.setValue(antwort("" + p.getMessage()));
                }
            }
            if (!(w instanceof JDialog) || !w.isShowing() || offenLassen.contains(((JDialog) w).getTitle())
                    || beantwortet.containsKey(w)) {
                continue;
            }
            JDialog d = (JDialog) w;
            List<JFileChooser> fcs = suche(d, JFileChooser.class);
            if (!fcs.isEmpty()) {
                if (naechsteDatei != null) {
                    fcs.get(0).setSelectedFile(naechsteDatei);
                    naechsteDatei = null;
                }
                fcs.get(0).approveSelection();
                continue;
            }
            List<JOptionPane> ps = suche(d, JOptionPane.class);
            StringBuilder text = new StringBuilder(d.getTitle());
            for (JLabel l : suche(d, JLabel.class)) {
                text.append(' ').append(l.getText());
            }
            for (JOptionPane p : ps) {
                text.append(": ").append(p.getMessage());
            }
            meldungen.add(text.toString());
            Object a = antwort(text.toString());
            if (!ps.isEmpty() && a instanceof Integer && (Integer) a != JOptionPane.CLOSED_OPTION) {
                ps.get(0).setValue(a);
            } else if (a instanceof String && knopf(d, (String) a) != null) {
                beantwortet.put(d, Boolean.TRUE);
                SwingUtilities.invokeLater(knopf(d, (String) a)::doClick);
            } else {
                d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
                if (d.isShowing()) {
                    d.dispose();
                }
            }
        }
    }

    private static Object antwort(String text) {
        synchronized (antworten) {
            for (Map.Entry<String, Object> e : antworten.entrySet()) {
                if (text.contains(e.getKey())) {
                    return e.getValue();
                }
            }
        }
        return JOptionPane.CLOSED_OPTION;
    }

    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Runs the action on the event thread and waits until it has ended (dialogs answered). */
    static void tue(Runnable r) throws Exception {
        AtomicBoolean fertig = new AtomicBoolean();
        SwingUtilities.invokeLater(() -> {
            try {
                r.run();
            } finally {
                fertig.set(true);
            }
        });
        warte(fertig::get, ProgramStart.GEDULD);
        edt(() -> { });
    }

    static void warte(BooleanSupplier b, int sekunden) throws Exception {
        long ende = System.currentTimeMillis() + sekunden * 1000L;
        while (!b.getAsBoolean()) {
            if (System.currentTimeMillis() > ende) {
                throw new AssertionError("Zeit abgelaufen");
            }
            Thread.sleep(100);
        }
    }

    static <T> List<T> suche(Container c, Class<T> typ) {
        return ProgramStart.find(c, typ);
    }

    /** The first component of a type after the label or button with this text. */
    static <T> T nach(Container c, String text, Class<T> typ) {
        List<Component> alle = suche(c, Component.class);
        boolean gefunden = false;
        for (Component k : alle) {
            String t = k instanceof JLabel ? ((JLabel) k).getText() : k instanceof AbstractButton ? ((AbstractButton) k).getText() : null;
            if (!gefunden && t != null && t.trim().equals(text)) {
                gefunden = true;
                if (typ.isInstance(k)) {
                    return typ.cast(k);
                }
            } else if (gefunden && typ.isInstance(k)) {
                return typ.cast(k);
            }
        }
        throw new AssertionError("fehlt: " + text);
    }

    static AbstractButton knopf(Container c, String text) {
        for (AbstractButton b : suche(c, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        return null;
    }

    /** Types into a field as a user does: focus in, text, focus out, Enter. */
    static void tippe(JTextComponent f, String text) {
        for (FocusListener l : f.getFocusListeners()) {
            l.focusGained(new FocusEvent(f, FocusEvent.FOCUS_GAINED));
        }
        f.setText(text);
        for (FocusListener l : f.getFocusListeners()) {
            l.focusLost(new FocusEvent(f, FocusEvent.FOCUS_LOST));
        }
    }

    /** Takes the keyboard focus from the form, so that only the typed fields report changes. */
    static void ohneFokus() throws Exception {
        edt(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner());
        Thread.sleep(200);
        edt(() -> { });
    }

    static JMenuItem menu(JMenuBar bar, String... pfad) {
        Component[] ebene = null;
        for (int i = 0; i < bar.getMenuCount(); i++) {
            if (pfad[0].equals(bar.getMenu(i).getText())) {
                ebene = bar.getMenu(i).getMenuComponents();
            }
        }
        for (int p = 1; p < pfad.length && ebene != null; p++) {
            Component[] naechste = null;
            for (Component c : ebene) {
                if (c instanceof JMenuItem && pfad[p].equals(((JMenuItem) c).getText())) {
                    if (p == pfad.length - 1) {
                        return (JMenuItem) c;
                    }
                    naechste = ((JMenu) c).getMenuComponents();
                }
            }
            ebene = naechste;
        }
        throw new AssertionError("Menüpunkt fehlt: " + Arrays.toString(pfad));
    }

    static void klick(TeamTurnierFenster t, String... pfad) throws Exception {
        JMenuItem it = menu(t.getJMenuBar(), pfad);
        tue(it::doClick);
    }

    static <T> T fenster(TeamTurnierFenster t, Class<T> typ) throws Exception {
        warte(() -> Arrays.stream(t.desk.getAllFrames()).anyMatch(typ::isInstance), ProgramStart.GEDULD);
        for (JInternalFrame f : t.desk.getAllFrames()) {
            if (typ.isInstance(f)) {
                return typ.cast(f);
            }
        }
        return null;
    }

    static JDialog dialog(String titel) throws Exception {
        JDialog[] d = new JDialog[1];
        warte(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && titel.equals(((JDialog) w).getTitle())) {
                    d[0] = (JDialog) w;
                }
            }
            return d[0] != null;
        }, ProgramStart.GEDULD);
        return d[0];
    }

    /** Datei > neues Turnier: the template with art Team, then art, date and rounds; Ok. */
    static TeamTurnierFenster neuesTurnier(Merlin mer, String art, String datum, int durchgaenge) throws Exception {
        return neuesTurnier(mer, art, datum, durchgaenge, 1, false);
    }

    /** The same with several classes, and a qualification (class 0) before them. */
    static TeamTurnierFenster neuesTurnier(Merlin mer, String art, String datum, int durchgaenge, int klassen,
            boolean quali) throws Exception {
        int offen = mer.openturnierfenster.size();
        tue(mer::newTurnier);
        TurnierGrunddaten g = mer.turnierneu;
        edt(() -> {
            for (int i = 1; i < g.turnierArt.length; i++) {
                if ("Team".equals(g.turnierArt[i])) {
                    g.turniervorauswahl.setSelectedIndex(i);
                }
            }
            g.Tart.setSelectedItem(art);
            g.Tdatum.setText(datum);
            g.Kdurchgang.setValue(durchgaenge);
            if (quali != g.Tquali.isSelected()) {
                g.Tquali.doClick();
            }
            tippe(g.Tklassen, "" + klassen);
        });
        antworten.put("existiert schon", JOptionPane.YES_OPTION);
        tue(g.okbutton::doClick);
        warte(() -> mer.openturnierfenster.size() > offen, ProgramStart.GEDULD);
        return (TeamTurnierFenster) mer.openturnierfenster.lastElement();
    }

    /** Eingaben > Movement eingeben: a button of the first window, the movement dialog open. */
    static JDialog movement(TeamTurnierFenster t, String knopf) throws Exception {
        offenLassen.add("Movementeingabe");
        tue(t::moveein);
        TeamMovementeingabe me = fenster(t, TeamMovementeingabe.class);
        AbstractButton b = knopf(me, knopf);
        if (b == null) {
            throw new AssertionError("kein Knopf " + knopf);
        }
        SwingUtilities.invokeLater(b::doClick);
        return dialog("Movementeingabe");
    }

    static void ok(JDialog d) throws Exception {
        tue(knopf(d, "Ok")::doClick);
        offenLassen.remove("Movementeingabe");
    }

    /** Round robin from ini/team.move for n teams (n-1 rounds), boards per round, board slips. */
    static void rundenturnier(TeamTurnierFenster t, int teams, int boards, boolean zettel) throws Exception {
        JDialog d = movement(t, "Round-Robin");
        edt(() -> {
            nach(d, "Anzahl Teams", JComboBox.class).setSelectedItem("" + teams);
            nach(d, "Anzahl Runden", JComboBox.class).setSelectedItem("" + (teams - 1));
            tippe(nach(d, "Anzahl Boards je Runde", WholeNumberField.class), "" + boards);
            if (zettel) {
                knopf(d, "Boardzettel erzeugen").doClick();
            }
        });
        ok(d);
    }

    /**
     * Two table rows: the round robin of teams 1-4 (2 boards), then Movement ändern > Neue
     * Tischreihen anfügen with the same round robin of teams 5-8; the eight teams named.
     */
    static void zweiTischreihen(TeamTurnierFenster t, String... teams) throws Exception {
        rundenturnier(t, 4, 2, false);
        offenLassen.add("Movement ändern");
        SwingUtilities.invokeLater(t::moveein);
        JDialog m = dialog("Movement ändern");
        edt(knopf(m, "Neue Tischreihen anfügen")::doClick);
        tue(knopf(m, "Ok")::doClick);
        offenLassen.remove("Movement ändern");
        offenLassen.add("Movementeingabe");
        SwingUtilities.invokeLater(knopf(fenster(t, TeamMovementeingabe.class), "Round-Robin")::doClick);
        JDialog d = dialog("Movementeingabe");
        edt(() -> {
            nach(d, "Anzahl Teams", JComboBox.class).setSelectedItem("4");
            nach(d, "Anzahl Runden", JComboBox.class).setSelectedItem("3");
            tippe(nach(d, "Anzahl Boards je Runde", WholeNumberField.class), "2");
            tippe(nach(d, "\"vorhandene Teamnr\"", WholeNumberField.class), "5");
        });
        ok(d);
        namen(t, teams);
    }

    /** Movement eingeben, Schweizer/Dänisches or KO-System (the button): teams, 2 boards a segment, Ok. */
    static void kampfsystem(TeamTurnierFenster t, String system, int teams) throws Exception {
        JDialog d = movement(t, system);
        edt(() -> {
            tippe(nach(d, "Anzahl Teams", WholeNumberField.class), "" + teams);
            tippe(nach(d, "Anzahl Boards je Segment", WholeNumberField.class), "2");
        });
        ok(d);
    }

    /** Movement eingeben of a later round: the button of the computed system, direct; the matches. */
    static String berechne(TeamTurnierFenster t, int nr) throws Exception {
        tue(t::moveein);
        TeamMovementeingabe me = fenster(t, TeamMovementeingabe.class);
        tue(knopf(me, me.okb[nr].getText())::doClick);
        return kaempfe(t);
    }

    /** Eingaben > Namen eingeben: team names and four players each, Ok. */
    static void namen(TeamTurnierFenster t, String... teams) throws Exception {
        tue(t::namenein);
        NamenEingabe ne = fenster(t, NamenEingabe.class);
        edt(() -> {
            for (int i = 0; i < teams.length; i++) {
                tippe(ne.tnt[i], teams[i]);
                for (int p = 0; p < 4; p++) {
                    tippe(ne.spt[p][i], teams[i] + " Spieler" + (p + 1));
                }
            }
        });
        tue(ne.bu.okbutton::doClick);
    }

    /** Ergebnisse eingeben of that kind: the choice dialog, the option of that text (if any), Ok. */
    static void ergebniseingabe(TeamTurnierFenster t, int art, String wahl) throws Exception {
        offenLassen.add("Ergebniseingabe");
        java.awt.EventQueue.invokeLater(() -> t.ergein(art));
        JDialog d = dialog("Ergebniseingabe");
        if (wahl != null) {
            edt(knopf(d, wahl)::doClick);
        }
        tue(knopf(d, "Ok")::doClick);
        offenLassen.remove("Ergebniseingabe");
    }

    /** Kampfergebnisse eingeben (KampfErgEin): the IMPs of home and guest in the home team's row. */
    static void imps(KampfErgEin k, int home, int gast, int ih, int ig) {
        for (int r = 1; r <= k.anztischreihen; r++) {
            int a = k.tnummern[r].indexOf(home);
            int b = k.tnummern[r].indexOf(gast);
            if (a >= 0 && b >= 0) {
                tippe(k.imps1[b][a], "" + ih);
                tippe(k.imps2[b][a], "" + ig);
            }
        }
    }

    /**
     * Kampfergebnisse eingeben of a round robin of 4 teams numbered from ab (1 to 4 as in team.move):
     * 1-4 30:10, 2-3 12:12, 3-1 5:20, 4-2 0:45, 1-2 18:22, 4-3 7:3.
     */
    static void kampfergebnisse(TeamTurnierFenster t, int ab) throws Exception {
        tue(() -> t.ergein(0));
        KampfErgEin k = fenster(t, KampfErgEin.class);
        ohneFokus();
        int n = ab - 1;
        edt(() -> {
            imps(k, n + 1, n + 4, 30, 10);
            imps(k, n + 2, n + 3, 12, 12);
            imps(k, n + 3, n + 1, 5, 20);
            imps(k, n + 4, n + 2, 0, 45);
            imps(k, n + 1, n + 2, 18, 22);
            imps(k, n + 4, n + 3, 7, 3);
        });
        tue(k.bu.exitbutton::doClick);
    }

    /** Kampfergebnisse eingeben of a Swiss or KO round (KampfEingabe): IMPs per match in order. */
    static void kampfEingabe(TeamTurnierFenster t, int[][] imps) throws Exception {
        tue(() -> t.ergein(0));
        KampfEingabe ke = fenster(t, KampfEingabe.class);
        ohneFokus();
        edt(() -> {
            for (int i = 0; i < imps.length; i++) {
                tippe(ke.k[2 * i][2], "" + imps[i][0]);
                tippe(ke.k[2 * i][3], "" + imps[i][1]);
            }
        });
        tue(ke.h.exitbutton::doClick);
    }

    /** Boardergebnisse (Anzeige: Boards), ScoreEingabe: a row's N/S score typed and Enter pressed. */
    static void nordSued(ScoreEingabe s, int zeile, String wert) {
        ErgebnisField f = s.e[zeile][0];
        for (FocusListener l : f.getFocusListeners()) {
            l.focusGained(new FocusEvent(f, FocusEvent.FOCUS_GAINED));
        }
        f.setText(wert);
        java.awt.event.KeyEvent enter = new java.awt.event.KeyEvent(f, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0,
                java.awt.event.KeyEvent.VK_ENTER, '\n');
        for (java.awt.event.KeyListener l : f.getKeyListeners()) {
            l.keyPressed(enter);
        }
    }

    static void siegpunkte(TeamTurnierFenster t) throws Exception {
        klick(t, "Arbeiten", "Berechne Teamergebnisse ", "-> Siegpunkte");
    }

    /** A team tournament of that art, round robin of 4 teams (2 boards a round), names, results, VP. */
    static TeamTurnierFenster vierTeams(Merlin mer, String art, String datum, boolean zettel) throws Exception {
        TeamTurnierFenster t = neuesTurnier(mer, art, datum, 1);
        rundenturnier(t, 4, 2, zettel);
        namen(t, "Nord", "Sued", "West", "Ost");
        kampfergebnisse(t, 1);
        siegpunkte(t);
        return t;
    }

    /** A Pokal of 4 teams A-D in the KO system, round 1 played: 1-2 30:10, 3-4 12:20. */
    static TeamTurnierFenster pokal(Merlin mer, String datum, int runden) throws Exception {
        TeamTurnierFenster t = neuesTurnier(mer, "Pokal", datum, runden);
        kampfsystem(t, "KO-System", 4);
        namen(t, "A", "B", "C", "D");
        kampfEingabe(t, new int[][] {{30, 10}, {12, 20}});
        return t;
    }

    /** The matches of the current round, home-guest. */
    static String kaempfe(TeamTurnierFenster t) {
        StringBuilder sb = new StringBuilder();
        for (Object o : t.aktteamdurchgang.kaempfe) {
            KampfNeu9 k = (KampfNeu9) o;
            sb.append(sb.length() > 0 ? " " : "").append(k.home).append('-').append(k.gast);
        }
        return sb.toString();
    }

    /** The team entry with that number. */
    static TeamListeNeu3 team(TeamTurnierFenster t, int nr) {
        for (Object g : (Vector<?>) t.aktklasse.namen.elementAt(0)) {
            for (Object o : (Vector<?>) g) {
                if (((TeamListeNeu3) o).teamnummer == nr) {
                    return (TeamListeNeu3) o;
                }
            }
        }
        throw new AssertionError("kein Team " + nr);
    }

    /** VP total (hundredths) of a team after round dg, as the result lists show it. */
    static int sp(TeamTurnierFenster t, int nr, int dg) {
        return (Integer) ((Object[]) team(t, nr).imps.elementAt(dg))[5];
    }

    /** Place (1..n) of a team after round dg. */
    static int platz(TeamTurnierFenster t, int nr, int dg) {
        return (Integer) ((Object[]) team(t, nr).platz.elementAt(dg))[1] / 10;
    }

    static KampfNeu9 kampf(TeamTurnierFenster t, int home, int gast) {
        for (Object o : t.aktteamdurchgang.kaempfe) {
            KampfNeu9 k = (KampfNeu9) o;
            if (k.home == home && k.gast == gast) {
                return k;
            }
        }
        throw new AssertionError("kein Kampf " + home + "-" + gast);
    }

    /** Turnier > Fenster schliessen (saves), then Datei > Turnier laden of the same file. */
    static TeamTurnierFenster wiederOeffnen(Merlin mer, TeamTurnierFenster t) throws Exception {
        String datei = t.dateiname;
        schliessen(t);
        tue(() -> {
            mer.turnierdatei = datei;
            mer.openTurnierfenster();
        });
        return (TeamTurnierFenster) mer.openturnierfenster.lastElement();
    }

    static void schliessen(TeamTurnierFenster t) throws Exception {
        klick(t, "Turnier", "Fenster schliessen");
        warte(t::isClosed, ProgramStart.GEDULD);
    }
}
