/*
 * Drives the Swing application through its menus and dialogs to start each printout, then checks
 * the pages that reach TestDrucker. Every print runs through gedruckt. It snapshots the printer's
 * page, job and error counts, runs the action, and waits for the job to end and the event thread
 * to settle. It then returns only the new pages, after checking that no job failed and no page is
 * blank. Each test first builds a tournament and its movement so there is data to print, then
 * closes the tournament window at the end. Page counts are asserted exactly where cards per page
 * and the movement size fix them; otherwise the test asserts only that pages came out.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * Jobs P7 and T5, the printouts of a movement: Laufkarten (with Code128 barcodes),
 * Tisch-Laufkarten, Startpositionen and Verzehrkarten of a pair tournament; Laufkarten, Teamzettel
 * and Butler-Zettel of a team tournament; the pair tournament's printed Rundschreiben and board
 * frequencies with the hands. Every page renders on the test printer.
 */
class TurnierDruckTest extends PaarHilfe.DruckRahmen {
    /**
     * One object for the whole JVM, so pages, jobs and errors pile up across tests. For that
     * reason gedruckt works only with counts taken just before each print.
     */
    static TestDrucker drucker = TestDrucker.DRUCKER;

    /** Runs a print, then returns its pages; none may fail, every page carries print. */
    static List<BufferedImage> gedruckt(FormulareTest.Aktion a) throws Exception {
        // Snapshots taken before the action: the page index for seitenAb, the ended jobs for
        // warteAufDruck and the error count. The printer's lists only grow, so the differences
        // isolate this print.
        int vorher = drucker.seiten();
        int auftraege = drucker.auftraege();
        int fehler = drucker.fehler.size();
        a.los();
        drucker.warteAufDruck(auftraege);
        PaarHilfe.idle();
        // A new entry in fehler means a job of this print threw. The message lists every exception
        // recorded so far.
        assertEquals(fehler, drucker.fehler.size(), () -> "Druckfehler: " + drucker.fehler);
        List<BufferedImage> seiten = drucker.seitenAb(vorher);
        for (BufferedImage b : seiten) {
            // Each page must hold at least one sampled pixel that is not white.
            assertTrue(TestDrucker.bedruckt(b), "leere Seite");
        }
        return seiten;
    }

    /**
     * Finds a dialog by its title and presses its Drucken button. The caller must already have
     * opened that dialog, usually with the menu call just before.
     */
    static void druckeImDialog(String titel) throws Exception {
        JDialog d = PaarHilfe.dialog(titel);
        PaarHilfe.klick(PaarHilfe.knopf(d.getContentPane(), "Drucken"));
    }

    @Test
    void paarturnierLaufkartenTischlaufkartenStartpositionenVerzehrkarten() throws Exception {
        PaarTurnierFenster tf = (PaarTurnierFenster) PaarHilfe.neuesTurnier(mer, 1);
        Container c = MovementeingabeTest.mitchell(tf, 5, 5, 3);
        PaarHilfe.klick(PaarHilfe.knopf(c, "Ok"));
        // 10 pairs, four cards a page, with barcodes
        assertEquals(3, gedruckt(() -> {
            // Ten cards at four a page fill 4 + 4 + 2, which gives the three pages asserted.
            PaarHilfe.menu(tf, "Ausgaben", "Laufkarten");
            JDialog d = PaarHilfe.dialog("Laufkartenausgabe");
            // The checkbox is ticked through edt, so the change happens on the event thread, as
            // Swing requires.
            PaarHilfe.edt(() -> ((JCheckBox) PaarHilfe.knopf(d.getContentPane(), "Barcode ausdrucken")).setSelected(true));
            PaarHilfe.klick(PaarHilfe.knopf(d.getContentPane(), "Drucken"));
        }).size());
        // one card per table
        assertEquals(5, gedruckt(() -> {
            // Five tables with one card each and one card a page give the five pages asserted.
            PaarHilfe.menu(tf, "Ausgaben", "Tisch-Laufkarten");
            druckeImDialog("Ausgabe Tischlaufkarten");
        }).size());
        assertTrue(gedruckt(() -> {
            PaarHilfe.menu(tf, "Ausgaben", "Startpositionen je Durchgang");
            StartAus sa = PaarHilfe.fenster(StartAus.class);
            PaarHilfe.klick(PaarHilfe.knopf(sa.getContentPane(), "Drucke (Din A6)"));
            // A second dialog starts the DIN A6 print. The loop presses, in each showing dialog,
            // the first button whose text starts with Drucke, but skips any window whose class
            // name holds ServiceDialog, the JDK's print dialog.
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog && !w.getClass().getName().contains("ServiceDialog")) {
                    for (AbstractButton b : PaarHilfe.suche(((JDialog) w).getContentPane(), AbstractButton.class)) {
                        if (b.getText() != null && b.getText().startsWith("Drucke")) {
                            PaarHilfe.klick(b);
                            break;
                        }
                    }
                }
            }
            // Disposed inside the action on the event thread, so the window is gone before
            // gedruckt returns.
            PaarHilfe.edt(sa::dispose);
        }).size() > 0);
        // two cards per pair and one for the tournament director, four a page (the director comes
        // from the settings, which another test may have set: fixed here)
        PaarHilfe.edt(() -> {
            // Exactly one director entry fixes the count: 10 pairs with two cards each plus one
            // card make 21 cards, and at four a page that is 6 pages.
            tf.turnier.leitung.clear();
            tf.turnier.leitung.add("Turnierleiter");
        });
        assertEquals(6, gedruckt(() -> {
            PaarHilfe.menu(tf, "Sonstiges", "Verzehrkarten");
            // Presses Drucken in the first showing dialog that is not the JDK print dialog; break
            // stops after that single click.
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog && !w.getClass().getName().contains("ServiceDialog")) {
                    PaarHilfe.klick(PaarHilfe.knopf(((JDialog) w).getContentPane(), "Drucken"));
                    break;
                }
            }
        }).size());
        // Teilnehmerliste / Turniereinteilung alphabetical without names: one page of the closing
        // blocks, then the job ends
        assertEquals(1, gedruckt(() -> {
            PaarHilfe.menu(tf, "Ausgaben", "Teilnehmerliste / Turniereinteilung");
            Container e = PaarHilfe.fensterMit(tf, " Ausgabe Turniereinteilung ").getContentPane();
            PaarHilfe.klick(PaarHilfe.knopf(e, "Alphabetisch"));
            PaarHilfe.klick(PaarHilfe.knopf(e, "Namen + Startnummern"));
            PaarHilfe.klick(PaarHilfe.knopf(e, "Drucken"));
        }).size());
        PaarHilfe.schliessen(tf);
    }

    @Test
    void paarturnierRundschreibenOhneAnhang() throws Exception {
        // "Anhang ausgeben" ticked (the default) before any attachment was saved
        new File("ini/" + mer.datanh[0]).delete();
        // The attachment file named by mer.datanh[0] under ini was deleted first, so no attachment
        // exists. If the file was already absent, delete just returns false and the test goes on.
        PaarTurnierFenster tf = PaarTurnierTest.mitchell12(mer);
        PaarHilfe.klick(tf.mptt);
        assertEquals(1, gedruckt(() -> {
            PaarHilfe.menu(tf, "Ausgaben", "Ergebnislisten", "\"Rundschreiben\" drucken");
            druckeImDialog("Rundschreiben");
        }).size());
        PaarHilfe.schliessen(tf);
    }

    /** Boards (Frequenzen): board 11 alone printed with its hands; also whether the print showed any board off the event thread. */
    static BufferedImage frequenzenBoard11(PaarTurnierFenster tf, boolean[] ausserhalb) throws Exception {
        PaarHilfe.menu(tf, "Ausgaben", "Boards (Frequenzen)");
        FrequenzenAus fr = PaarHilfe.fenster(tf, FrequenzenAus.class);
        // The listener sets ausserhalb[0] when any change to the table model fmod is fired off the
        // event thread. Using |= keeps a true from either call, and the one-element array lets the
        // lambda pass the flag back to the caller.
        PaarHilfe.edt(() -> fr.fmod.addTableModelListener(e -> ausserhalb[0] |= !SwingUtilities.isEventDispatchThread()));
        List<BufferedImage> seiten = gedruckt(() -> {
            PaarHilfe.klick(PaarHilfe.knopf(fr.getContentPane(), "Drucken"));
            Container d = PaarHilfe.dialog("Boardausgabe").getContentPane();
            // Setting both "von" and "bis" to 11 limits the print to a single board, and +
            // Verteilungen adds the hands, so exactly one page is expected.
            PaarHilfe.tippe(PaarHilfe.nach(d, "von Boardnummer:", WholeNumberField.class), "11");
            PaarHilfe.tippe(PaarHilfe.nach(d, "bis Boardnummer:", WholeNumberField.class), "11");
            PaarHilfe.edt(() -> PaarHilfe.knopf(d, "+ Verteilungen").setSelected(true));
            PaarHilfe.klick(PaarHilfe.knopf(d, "Drucken"));
        });
        // The Frequenzen window is disposed before the page count is checked, so a failed
        // assertion does not leave it open.
        PaarHilfe.edt(fr::dispose);
        assertEquals(1, seiten.size());
        return seiten.get(0);
    }

    @Test
    void paarturnierFrequenzenMitVerteilungen() throws Exception {
        // 12 boards numbered from 11, a hand set assigned (its deal n is board n)
        PaarTurnierFenster tf = (PaarTurnierFenster) PaarHilfe.neuesTurnier(mer, 1);
        PaarHilfe.mitchell(tf, 6, 5, 2, 0);
        // The answer is put in antworten before Boardshift ändern is chosen, keyed by the text of
        // the question that menu item asks.
        PaarHilfe.antworten.put("Neue kleinste Boardnummer", "11");
        PaarHilfe.menu(tf, "Eingaben", "Boardshift \u00e4ndern");
        PaarHilfe.menu(tf, "Sonstiges", "Verteilungen zuordnen");
        HandGenerator hg = PaarHilfe.fenster(tf, HandGenerator.class);
        // Double-dummy analysis is switched off before the hands are dealt.
        PaarHilfe.klick(HandGeneratorTest.menu(hg, "Optionen", "Optionen für DoubleDummyAnalyse", "keine DoubleDummyAnalyse"));
        HandGeneratorTest.mischen(hg, 22);
        // Confirmations whose text holds these words are answered Ja in advance, before the tool
        // button below can ask them.
        PaarHilfe.antworten.put("zugeordnet", "Ja");
        PaarHilfe.antworten.put("ersetzt werden", "Ja");
        PaarHilfe.klick(HandGeneratorTest.werkzeug(hg, "Verteilungen dem aktuellen Durchgang zuordnen"));
        PaarHilfe.klick(PaarHilfe.knopf(PaarHilfe.dialog("Verteilungen zuordnen").getContentPane(), "Ok"));
        PaarHilfe.edt(hg::dispose);
        // One flag is shared by both prints, so a single change off the event thread in either
        // print fails the final assertion.
        boolean[] ausserhalb = new boolean[1];
        BufferedImage ab11 = frequenzenBoard11(tf, ausserhalb);
        // the same boards numbered from 1: board 11 is the eleventh, with the same deal
        PaarHilfe.antworten.put("Neue kleinste Boardnummer", "1");
        PaarHilfe.menu(tf, "Eingaben", "Boardshift \u00e4ndern");
        // Removed after use, so the answer does not carry over to later questions with the same
        // text.
        PaarHilfe.antworten.remove("Neue kleinste Boardnummer");
        BufferedImage ab1 = frequenzenBoard11(tf, ausserhalb);
        // the same page but the footer (print time)
        for (int y = 0; y < ab1.getHeight() - 40; y++) {
            for (int x = 0; x < ab1.getWidth(); x++) {
                assertEquals(ab1.getRGB(x, y), ab11.getRGB(x, y), "Pixel " + x + "," + y);
            }
        }
        assertFalse(ausserhalb[0], "Board off the event thread");
        PaarHilfe.schliessen(tf);
    }

    @Test
    void teamturnierLaufkartenUndTeamzettel() throws Exception {
        TeamTurnierFenster tf = (TeamTurnierFenster) PaarHilfe.neuesTurnier(mer, 3);
        // Round-Robin from ini/team.move: 4 teams, 3 rounds, 4 boards a round
        PaarHilfe.offenLassen.add("Movementeingabe");
        PaarHilfe.spaeter(tf::moveein);
        TeamMovementeingabe me = PaarHilfe.fenster(TeamMovementeingabe.class);
        // The Round-Robin click is queued with invokeLater, so the test thread is not held while
        // the button's action runs and can go on to find the dialog it opens.
        SwingUtilities.invokeLater(PaarHilfe.knopf(me.getContentPane(), "Round-Robin")::doClick);
        JDialog d = PaarHilfe.dialog("Movementeingabe");
        PaarHilfe.waehle(PaarHilfe.nach(d.getContentPane(), "Anzahl Teams", JComboBox.class), "4");
        PaarHilfe.waehle(PaarHilfe.nach(d.getContentPane(), "Anzahl Runden", JComboBox.class), "3");
        PaarHilfe.tippe(PaarHilfe.nach(d.getContentPane(), "Anzahl Boards je Runde", WholeNumberField.class), "4");
        PaarHilfe.klick(PaarHilfe.knopf(d.getContentPane(), "Ok"));
        PaarHilfe.offenLassen.remove("Movementeingabe");
        assertTrue(gedruckt(() -> {
            PaarHilfe.menu(tf, "Ausgaben", "Laufkarten");
            // Presses Drucken in the first showing dialog that is not the JDK print dialog.
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog && !w.getClass().getName().contains("ServiceDialog")) {
                    PaarHilfe.klick(PaarHilfe.knopf(((JDialog) w).getContentPane(), "Drucken"));
                    break;
                }
            }
            // Afterwards, if a visible internal frame whose title contains Laufkarten is on the
            // desktop, its Drucken button is pressed too. When several match, the last one found
            // is used. Only a non-empty result is asserted.
            JInternalFrame lk = null;
            for (JInternalFrame f : tf.desk.getAllFrames()) {
                if (f.isVisible() && f.getTitle() != null && f.getTitle().contains("Laufkarten")) {
                    lk = f;
                }
            }
            if (lk != null) {
                PaarHilfe.klick(PaarHilfe.knopf(lk.getContentPane(), "Drucken"));
            }
        }).size() > 0);
        assertTrue(gedruckt(() -> {
            PaarHilfe.menu(tf, "Sonstiges", "Teamzettel");
            // Teamzettel asks for the headline in a dialog titled Überschriftauswahl, and its
            // Drucken button starts the print.
            druckeImDialog("Überschriftauswahl");
        }).size() > 0);
        assertTrue(gedruckt(() -> {
            PaarHilfe.menu(tf, "Sonstiges", "Butler-Zettel");
            // Same search as for the Laufkarten: the first showing dialog other than the JDK print
            // dialog gets its Drucken pressed.
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog && !w.getClass().getName().contains("ServiceDialog")) {
                    PaarHilfe.klick(PaarHilfe.knopf(((JDialog) w).getContentPane(), "Drucken"));
                    break;
                }
            }
        }).size() > 0);
        PaarHilfe.schliessen(tf);
    }

    @Test
    void paarturnierLaufkartenPolnischFolgekarten() throws Exception {
        // Polish movement, 40 pairs in 4 mini-sessions of 5 rounds; Laufkarten with every session
        // printed round by round: two cards a pair, the second resumes at round 16 (session 4)
        PaarTurnierFenster tf = (PaarTurnierFenster) PaarHilfe.neuesTurnier(mer, 1);
        PaarHilfe.menu(tf, "Eingaben", "Movement eingeben/\u00e4ndern");
        PaarHilfe.klick(PaarHilfe.knopf(PaarHilfe.fenster(Movementeingabe.class).getContentPane(), "\"Polish\" - Movement"));
        PolnishMovement pm = PaarHilfe.fenster(PolnishMovement.class);
        List<WholeNumberField> f = PaarHilfe.suche(pm.getContentPane(), WholeNumberField.class);
        // The number fields are filled in the order suche returns them with 40, 4 and 4.
        PaarHilfe.tippe(f.get(0), "40");
        PaarHilfe.tippe(f.get(1), "4");
        PaarHilfe.tippe(f.get(2), "4");
        PaarHilfe.klick(PaarHilfe.knopf(pm.getContentPane(), "Ok"));
        // Forty pairs with two cards each make 80 cards, and at four a page that is the 20 pages
        // asserted.
        assertEquals(20, gedruckt(() -> {
            PaarHilfe.menu(tf, "Ausgaben", "Laufkarten");
            Container d = PaarHilfe.dialog("Laufkartenausgabe").getContentPane();
            // The session list goes into the first text field that is not a WholeNumberField. The
            // filter is needed because suche for JTextField also returns the number fields.
            PaarHilfe.edt(() -> ((JCheckBox) PaarHilfe.knopf(d, "Runden einzeln ausgeben f\u00fcr Session")).setSelected(true));
            PaarHilfe.tippe(PaarHilfe.suche(d, javax.swing.JTextField.class).stream()
                .filter(t -> !(t instanceof WholeNumberField)).findFirst().get(), "1,2,3,4");
            PaarHilfe.klick(PaarHilfe.knopf(d, "Drucken"));
        }).size());
        // every pair's card header holds the session its second card resumes at
        for (Object g : tf.aktpaardurchgang.laufkarten) {
            for (Object k : (java.util.Vector<?>) g) {
                Object[] kopf = (Object[]) ((java.util.Vector<?>) k).get(0);
                if ((Integer) kopf[0] > 0) {
                    assertEquals(3, kopf[5], "Paar " + kopf[0]);
                }
            }
        }
        PaarHilfe.schliessen(tf);
    }
}
