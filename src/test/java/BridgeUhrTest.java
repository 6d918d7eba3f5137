import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JDialog;
import org.junit.jupiter.api.Test;

/** Extras > Bridge-Uhr: two rounds of one minute with a change of one minute, then the end. */
class BridgeUhrTest {

    @Test
    void zweiRundenMitWechselzeit() throws Exception {
        Merlin mer = ProgramStart.merlin();
        Menuepfad.waehle("Extras", "Bridge-Uhr");
        MerlinTimer uhr = (MerlinTimer) Menuepfad.<Object>warte(() -> mer.btimer != null && mer.btimer.isShowing() ? mer.btimer : null);

        Bedienung.klickSpaeter(uhr.timerbutton);
        JDialog zeiten = Bedienung.dialog("Timereinstellungen");
        // a non-number keeps the dialog open and changes nothing
        Bedienung.eingabe(uhr.textrunden2, "zwei");
        Bedienung.klickSpaeter(Bedienung.knopf(zeiten, "Ok"));
        assertEquals("Timereinstellungen: Bitte ganze Zahlen eingeben.", Bedienung.meldung("OK"));
        assertTrue(zeiten.isShowing());
        assertEquals(14, uhr.maxrunden);
        Bedienung.eingabe(uhr.textrunden2, "2");
        Bedienung.eingabe(uhr.textspielzeit, "1");
        Bedienung.eingabe(uhr.textwechselzeit, "1");
        Bedienung.eingabe(uhr.textalarmzeit, "2");
        Bedienung.klick(Bedienung.knopf(zeiten, "Ok"));
        assertEquals(60, uhr.spielzeit);
        assertEquals(60, uhr.wechselzeit);
        assertEquals(0, uhr.alarmzeit); // the alarm lies before the end of play

        Bedienung.klick(uhr.resetbutton);
        assertEquals("1:00", uhr.zeitstring.getText());
        Bedienung.klick(uhr.startbutton);
        // a minute less ends the play time of round 1: change
        Bedienung.klick(uhr.minminusbutton);
        assertEquals("Wechseln", uhr.rundestring.getText().trim());
        assertTrue(uhr.anzeige > 55000 && uhr.anzeige <= 60000, "" + uhr.anzeige);
        // the end of the change starts round 2
        Bedienung.klick(uhr.minminusbutton);
        assertEquals("Runde:2", uhr.rundestring.getText().trim());
        // the end of the last round stops the clock and closes its window
        Bedienung.klick(uhr.minminusbutton);
        assertTrue(uhr.pause);
        assertFalse(uhr.isShowing());
        assertFalse(Menuepfad.aufEdt(() -> java.util.Arrays.asList(mer.oFenster.getComponents()).contains(uhr.tbut)));
    }
}
