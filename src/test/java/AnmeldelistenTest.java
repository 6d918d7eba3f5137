import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import javax.swing.JCheckBox;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Extras > Formulare > Anmeldeformulare (AnmeldeListe) for a club that plays every Friday: the lists are dated
 * across the turn of the year, and a search from November that finds no tournament ends.
 */
class AnmeldelistenTest {

    @Test
    @Timeout(ProgramStart.GEDULD)
    void anmeldelistenUeberDenJahreswechsel() throws Exception {
        Merlin mer = ProgramStart.merlin();
        String alt = mer.turniernamen;
        mer.turniernamen = "hc" + (System.currentTimeMillis() % 1000000) + ".turniere";
        // the club's tournament list as Einstellungen > Turnierliste saves it
        TurnierDaten td = new TurnierDaten();
        Arrays.fill(td.turniernamen[5], "Freitagsturnier");
        File datei = new File("ini/" + mer.turniernamen);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(datei))) {
            out.writeObject(td);
        }
        try {
            MitgliederTest.menu("Anmeldeformulare");
            AnmeldeListe al = Bedienung.fenster(mer, AnmeldeListe.class);
            Bedienung.imEdt(() -> {
                al.anzl.setValue(2);
                al.anzl3.setText("26.12.26");
            });
            Bedienung.klick(Bedienung.knopf(al, "Tabelle aktualisieren"));
            assertEquals(2, al.tnamen.size());
            assertEquals("Freitag/n 01.01.27", al.tnamen.get(0)[0]);
            assertEquals("Freitag/n 08.01.27", al.tnamen.get(1)[0]);
            assertEquals("Freitagsturnier", al.tnamen.get(0)[1]);

            // Friday not wanted: from November on nothing is found, the search still ends
            Bedienung.imEdt(() -> {
                for (JCheckBox c : ProgramStart.find(al, JCheckBox.class)) {
                    if (c.getText().equals("Fr")) {
                        c.setSelected(false);
                    }
                }
                al.anzl3.setText("15.11.26");
            });
            Bedienung.klick(Bedienung.knopf(al, "Tabelle aktualisieren"));
            assertEquals(0, al.tnamen.size());
            Bedienung.imEdt(al::dispose);
        } finally {
            mer.turniernamen = alt;
            datei.delete();
        }
    }

    /** A tournament name that begins with "Team" gives a team list, as one with "Team" further on does. */
    @Test
    @Timeout(ProgramStart.GEDULD)
    void teamturnierAmNamensanfang() throws Exception {
        Merlin mer = ProgramStart.merlin();
        String alt = mer.turniernamen;
        mer.turniernamen = "ht" + (System.currentTimeMillis() % 1000000) + ".turniere";
        TurnierDaten td = new TurnierDaten();
        Arrays.fill(td.turniernamen[5], "Teamturnier");
        File datei = new File("ini/" + mer.turniernamen);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(datei))) {
            out.writeObject(td);
        }
        try {
            MitgliederTest.menu("Anmeldeformulare");
            AnmeldeListe al = Bedienung.fenster(mer, AnmeldeListe.class);
            Bedienung.imEdt(() -> {
                al.anzl.setValue(1);
                al.anzl3.setText("26.12.26");
            });
            Bedienung.klick(Bedienung.knopf(al, "Tabelle aktualisieren"));
            assertEquals(1, al.tnamen.size());
            assertEquals("Meldeliste Team-Turnier", al.tnamen.get(0)[2]);
            Bedienung.imEdt(al::dispose);
        } finally {
            mer.turniernamen = alt;
            datei.delete();
        }
    }
}
