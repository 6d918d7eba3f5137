import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.junit.jupiter.api.Test;

/**
 * The pair tournament jobs from Datei > neues Turnier on, as a user runs them (part P of the
 * jobs).
 */
class PaarTurnierTest extends PaarHilfe.Rahmen {
    /** N/S scores by N/S pair: the higher the pair number, the better N/S did on every board. */
    static final int[] NS_SCORE = {0, -300, -100, 90, 140, 200, 500};

    /** 12 pairs, Mitchell 6 tables, 5 rounds of 2 boards, names and all scores entered. */
    static PaarTurnierFenster mitchell12(Merlin mer) throws Exception {
        PaarTurnierFenster tf = PaarHilfe.neuesTurnier(mer, 1);
        PaarHilfe.mitchell(tf, 6, 5, 2, 0);
        PaarHilfe.namen(tf);
        PaarHilfe.scores(tf, ns -> NS_SCORE[ns]);
        return tf;
    }

    @Test
    void neuesTurnierSchreibtDieTurnierdatei() throws Exception {
        PaarTurnierFenster tf = PaarHilfe.neuesTurnier(mer, 1);
        assertEquals(0, tf.stat);
        assertEquals("Paar", tf.turnier.art);
        File datei = new File(tf.dateiname);
        PaarHilfe.schliessen(tf);
        assertFalse(mer.openturnierfenster.contains(tf));
        // the file as the new-tournament dialog wrote it (the window's save has rewritten it in
        // the current layout: version, art 1 = Paar, Turnier, classes in their own files)
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(datei))) {
            assertTrue(in.readInt() >= 36);
            assertEquals(1, in.readInt());
            assertEquals("Clubturnier", ((Turnier) in.readObject()).name);
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(datei + "_k_1"))) {
            KlasseNeu3 k = (KlasseNeu3) in.readObject();
            assertEquals(k.durchgaenge + 1, k.paardurchgang.size());
            assertTrue(k.paardurchgang.elementAt(1) instanceof PaarDurchgangNeu6);
        }
    }

    @Test
    void mitchellMatchpunkteSpeichernUndWiederoeffnen() throws Exception {
        PaarTurnierFenster tf = mitchell12(mer);
        assertEquals(12, tf.aktpaardurchgang.boards.size());
        PaarHilfe.klick(tf.mptt);
        assertTrue(tf.aktpaardurchgang.listestat);
        assertEquals(8, tf.aktklasse.top);
        // board 1 was played by N/S 1, 3, 4, 5 and 6: 0, 2, 4, 6, 8 matchpoints (in tenths)
        Vector<?> board = (Vector<?>) tf.aktpaardurchgang.boards.elementAt(0);
        for (int i = 1; i < board.size(); i++) {
            Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);
            int unter = an.nord - 1 - (an.nord > 2 ? 1 : 0);
            assertEquals(20 * unter, an.mpnord, "N/S " + an.nord);
            assertEquals(80 - 20 * unter, an.mpost, "O/W " + an.ost);
        }
        // N/S 6 best on all its 10 boards, N/S 1 worst, N/S 2 beats only N/S 1 on 8 boards; O/W 101
        // met N/S 1, 5, 2, 6 and 3: 16 + 4 + 12 + 0 + 8
        assertEquals(800, PaarHilfe.punkte(tf, 6, 0));
        assertEquals(10, PaarHilfe.punkte(tf, 6, 9));
        assertEquals(0, PaarHilfe.punkte(tf, 1, 0));
        assertEquals(160, PaarHilfe.punkte(tf, 2, 0));
        assertEquals(400, PaarHilfe.punkte(tf, 101, 0));

        // Turnier > Speichern, Fenster schliessen, then open again as the recent list does
        String datei = tf.dateiname;
        PaarHilfe.menu(tf, "Turnier", "Speichern");
        PaarHilfe.menu(tf, "Turnier", "Fenster schliessen");
        assertFalse(mer.openturnierfenster.contains(tf));
        PaarHilfe.edt(() -> {
            mer.turnierdatei = datei;
            mer.openTurnierfenster();
        });
        PaarTurnierFenster tf2 = (PaarTurnierFenster) mer.openturnierfenster.lastElement();
        assertNotSame(tf, tf2);
        assertEquals(0, tf2.stat);
        assertEquals("Spieler0a", PaarHilfe.paar(tf2, 1).spielername[0]);
        assertEquals(400, PaarHilfe.punkte(tf2, 101, 0));
        PaarHilfe.klick(tf2.mptt);
        assertEquals(800, PaarHilfe.punkte(tf2, 6, 0));
        PaarHilfe.schliessen(tf2);
    }

    @Test
    void ergebnislistenDruckHtmlCsvUndAndereAusgaben() throws Exception {
        PaarTurnierFenster tf = mitchell12(mer);
        PaarHilfe.klick(tf.mptt);
        // Ausgaben > Ergebnislisten > Endergebnis: best pair first, printed onto an A4 image
        PaarHilfe.menu(tf, "Ausgaben", "Ergebnislisten", "Endergebnis");
        PaarErgebnisListe liste = PaarHilfe.fenster(tf, PaarErgebnisListe.class);
        assertEquals(12, liste.tabe[0].getRowCount());
        assertTrue(zeile(liste, 0).contains("Spieler5a"), zeile(liste, 0));
        assertTrue(zeile(liste, 11).contains("Spieler0a"), zeile(liste, 11));
        assertTrue(gedruckt(liste));
        PaarHilfe.edt(liste::dispose);
        // the round list without sorting, for the current round
        PaarHilfe.menu(tf, "Ausgaben", "Ergebnislisten", "Durchgangsergebnis (unsortiert)");
        liste = PaarHilfe.fenster(tf, PaarErgebnisListe.class);
        assertEquals(6, liste.ergmodus);
        assertEquals(tf.aktDurchgang, liste.aktdurch);
        PaarHilfe.edt(liste::dispose);

        // HTML page and CSV file, into the file the chooser offers
        PaarHilfe.dateien.clear();
        PaarHilfe.menu(tf, "Ausgaben", "Ergebnislisten", "HTML-Datei (\"Homepage-Datei\")");
        String html = Files.readString(Path.of(PaarHilfe.dateien.get(0)), StandardCharsets.ISO_8859_1);
        assertTrue(html.contains("Spieler5a") && html.contains("Spieler11b"), html);
        assertTrue(html.trim().endsWith("</html>"), html);
        PaarHilfe.menu(tf, "Ausgaben", "Ergebnislisten", "CSV-Datei / Text-Datei");
        List<String> csv = Files.readAllLines(Path.of(PaarHilfe.dateien.get(1)), StandardCharsets.ISO_8859_1);
        assertTrue(csv.contains(" 1;Spieler5a;-;Spieler5b;80,0;100,00 "), csv.toString());
        assertTrue(csv.contains(" 12;Spieler0a;-;Spieler0b;0,0;0,00 "), csv.toString());

        // the other lists of the Ausgaben menu open their windows (the result table printed too)
        Object[][] fenster = {{"Ergebnistabelle", ErgebnisChart.class}, {"Privatscores", PaarErgebnisAus.class},
            {"Boards (Boardzettel)", BoardsAus.class}, {"Boards (Frequenzen)", FrequenzenAus.class},
            {"Tischbelegung", MovementAus.class}, {"Startpositionen je Durchgang", StartAus.class}};
        for (Object[] f : fenster) {
            PaarHilfe.menu(tf, "Ausgaben", (String) f[0]);
            @SuppressWarnings("unchecked")
            JInternalFrame fr = PaarHilfe.fenster(tf, (Class<JInternalFrame>) f[1]);
            assertTrue(fr != null, (String) f[0]);
            if (fr instanceof ErgebnisChart) {
                assertTrue(gedruckt((Printable) fr), (String) f[0]);
            }
            PaarHilfe.edt(fr::dispose);
        }
        assertEquals(List.of(), PaarHilfe.fehler);
        PaarHilfe.schliessen(tf);
    }

    static String zeile(PaarErgebnisListe liste, int z) {
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < liste.tabe[0].getColumnCount(); j++) {
            sb.append(liste.tabe[0].getValueAt(z, j)).append(' ');
        }
        return sb.toString();
    }

    /** Page 1 printed onto an A4 image, as the print buttons hand it to the printer job. */
    static boolean gedruckt(Printable p) throws Exception {
        if (p instanceof PaarErgebnisListe) {
            PaarErgebnisListe l = (PaarErgebnisListe) p;
            l.maxseiten = 1;
            l.transstartv.add(0.0);
        }
        if (p instanceof ErgebnisChart) {
            ((ErgebnisChart) p).startv = new Vector<>(List.of(0));
        }
        BufferedImage bild = new BufferedImage(595, 842, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = bild.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 595, 842);
        PageFormat pf = new PageFormat();
        Paper papier = new Paper();
        papier.setSize(595, 842);
        papier.setImageableArea(0, 0, 595, 842);
        pf.setPaper(papier);
        final int[] ret = new int[1];
        PaarHilfe.edt(() -> {
            try {
                ret[0] = p.print(g, pf, 0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        int dunkel = 0;
        for (int x = 0; x < 595; x++) {
            for (int y = 0; y < 842; y++) {
                if (bild.getRGB(x, y) != Color.WHITE.getRGB()) {
                    dunkel++;
                }
            }
        }
        return ret[0] == Printable.PAGE_EXISTS && dunkel > 500;
    }

    @Test
    void grunddatenAendernUndSpeichernAls() throws Exception {
        PaarTurnierFenster tf = PaarHilfe.neuesTurnier(mer, 1);
        PaarHilfe.mitchell(tf, 3, 3, 2, 0);
        File datei = new File(tf.dateiname);
        // Eingaben > Grunddaten ändern: the tournament file stays in place while the dialog is open
        PaarHilfe.menu(tf, "Eingaben", "Grunddaten ändern");
        TurnierGrunddatenA ga = PaarHilfe.fenster(tf, TurnierGrunddatenA.class);
        assertTrue(datei.isFile());
        assertTrue(new File(datei + ".bak").isFile());
        PaarHilfe.edt(() -> ga.Tname.setText("Frühjahrsturnier"));
        PaarHilfe.klick(ga.okbutton);
        assertEquals("Frühjahrsturnier", tf.turnier.name);
        assertTrue(datei.isFile());

        // Turnier > Speichern als: later saves go to the new file
        File kopie = new File(datei.getParentFile(), "kopie_" + datei.getName());
        PaarHilfe.naechsteDatei = kopie;
        PaarHilfe.menu(tf, "Turnier", "Speichern als");
        assertEquals(kopie.getPath(), tf.dateiname);
        assertTrue(new File(kopie + "_k_1").isFile());
        PaarHilfe.namen(tf);
        PaarHilfe.schliessen(tf);
        PaarHilfe.edt(() -> {
            mer.turnierdatei = kopie.getPath();
            mer.openTurnierfenster();
        });
        PaarTurnierFenster tf2 = (PaarTurnierFenster) mer.openturnierfenster.lastElement();
        assertEquals("Frühjahrsturnier", tf2.turnier.name);
        assertEquals("Spieler0a", PaarHilfe.paar(tf2, 1).spielername[0]);
        PaarHilfe.schliessen(tf2);
    }

    @Test
    void howellSiebenPaareMitSitztisch() throws Exception {
        PaarTurnierFenster tf = PaarHilfe.neuesTurnier(mer, 1);
        PaarHilfe.howell(tf, 3, 8, false);
        // 7 rounds of 3 boards; every pair meets every other pair once, pair 8 is the phantom
        assertEquals(21, tf.aktpaardurchgang.boards.size());
        PaarHilfe.namen(tf);
        PaarHilfe.scores(tf, ns -> NS_SCORE[Math.min(ns, 6)]);
        PaarHilfe.klick(tf.mptt);
        // three results a board: top 4; each real pair plays 6 rounds = 18 boards
        assertEquals(4, tf.aktklasse.top);
        for (int p = 1; p <= 7; p++) {
            assertEquals(72, PaarHilfe.punkte(tf, p, 1), "Paar " + p);
        }
        assertEquals(0, PaarHilfe.punkte(tf, -8, 1));
        PaarHilfe.schliessen(tf);
    }

    @Test
    void ergebnisseingabeModiUndFehlerpruefung() throws Exception {
        PaarTurnierFenster tf = PaarHilfe.neuesTurnier(mer, 1);
        PaarHilfe.mitchell(tf, 3, 3, 2, 0);
        PaarHilfe.menu(tf, "Eingaben", "Ergebnisse eingeben (Anzeige: Boards)");
        ScoreEingabe se = PaarHilfe.fenster(tf, ScoreEingabe.class);
        // board 1, nobody vulnerable: all digits, then an impossible score that is refused
        PaarHilfe.eintrag(se, 0, 420);
        assertEquals(420, zeile(se, 0).erg1);
        PaarHilfe.dialoge.clear();
        PaarHilfe.eintrag(se, 1, 10);
        assertTrue(PaarHilfe.dialoge.contains("Score nicht möglich!"), PaarHilfe.dialoge.toString());
        assertEquals(0, zeile(se, 1).eingabeflag & 3);
        // without the last 0: 45 is 450
        PaarHilfe.waehle(se.eingabeauswahl2, "Eingabe Scores (ohne letzte 0)");
        PaarHilfe.eintrag(se, 1, 45);
        assertEquals(450, zeile(se, 1).erg1);
        // contracts: 4 spades (9) by South made, 3 notrump (SA) by West one down
        PaarHilfe.waehle(se.eingabeauswahl2, "Eingabe Kontrakt");
        PaarHilfe.edt(() -> se.kon[2].setText("49S="));
        PaarHilfe.taste(se.kon[2], java.awt.event.KeyEvent.VK_ENTER, '\n');
        assertEquals(420, zeile(se, 2).erg1);
        PaarHilfe.klick(se.boardplus);
        PaarHilfe.edt(() -> se.kon[0].setText("3SAW-1"));
        PaarHilfe.taste(se.kon[0], java.awt.event.KeyEvent.VK_ENTER, '\n');
        // board 2: N/S vulnerable, O/W not: 50 for N/S
        assertEquals(50, zeile(se, 0).erg1);
        PaarHilfe.klick(se.h.exitbutton);
        PaarHilfe.schliessen(tf);
    }

    static Boardzettelanschrift4 zeile(ScoreEingabe se, int z) {
        return (Boardzettelanschrift4) se.board.elementAt(z + 1);
    }

    @Test
    void altF6InDerLetztenZeileLeertSie() throws Exception {
        // Alt+F6 shifts the results below a row up; in a board's last row nothing follows, so
        // its result goes
        PaarTurnierFenster tf = PaarHilfe.neuesTurnier(mer, 1);
        PaarHilfe.mitchell(tf, 3, 3, 2, 0);
        PaarHilfe.menu(tf, "Eingaben", "Ergebnisse eingeben (Anzeige: Boards)");
        ScoreEingabe se = PaarHilfe.fenster(tf, ScoreEingabe.class);
        int letzte = se.board.size() - 2;
        PaarHilfe.eintrag(se, letzte, 420);
        assertEquals(420, zeile(se, letzte).erg1);
        PaarHilfe.edt(() -> {
            KeyEvent e = new KeyEvent(se.e[letzte][0], KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                KeyEvent.ALT_DOWN_MASK, KeyEvent.VK_F6, KeyEvent.CHAR_UNDEFINED);
            for (KeyListener l : se.e[letzte][0].getKeyListeners()) {
                l.keyPressed(e);
            }
        });
        assertEquals(-1, zeile(se, letzte).erg1);
        assertEquals(0, zeile(se, letzte).eingabeflag);
        PaarHilfe.klick(se.h.exitbutton);
        PaarHilfe.schliessen(tf);
    }

    @Test
    void ergebnisseJePaarBleibenNachDerBoardansicht() throws Exception {
        PaarTurnierFenster tf = PaarHilfe.neuesTurnier(mer, 1);
        PaarHilfe.howell(tf, 2, 0, false);
        // Eingaben > Ergebnisse eingeben (Anzeige: Paare): a N/S score of 100 on each board of pair 1
        PaarHilfe.menu(tf, "Eingaben", "Ergebnisse eingeben (Anzeige: Paare)");
        ergeinbarometer eb = PaarHilfe.fenster(tf, ergeinbarometer.class);
        for (int i = 0; i < eb.anzboards; i++) {
            if (eb.ban[i] != null) {
                ErgebnisField f = eb.e[i][0];
                PaarHilfe.edt(() -> f.setText("100"));
                PaarHilfe.taste(f, KeyEvent.VK_ENTER, '\n');
            }
        }
        // "Paarnr. +": pair 2 gets -100 (minus key, Enter in the "-" field) on its first board
        // not against pair 1
        PaarHilfe.klick(eb.bu.nextbutton);
        int j = 0;
        while (eb.ban[j] == null || eb.ban[j].eingabeflag != 0) {
            j++;
        }
        Boardzettelanschrift4 minus = eb.ban[j];
        ErgebnisField plus = eb.e[j][0];
        PaarHilfe.edt(() -> plus.setText("100"));
        PaarHilfe.taste(plus, KeyEvent.VK_MINUS, '-');
        PaarHilfe.taste(eb.e[j][1], KeyEvent.VK_ENTER, '\n');
        // back to pair 1, the cursor into that board's "+" field (100), "Paarnr. +" and out of the
        // field: pair 2's score, now in the "-" field, stays
        PaarHilfe.klick(eb.bu.prevbutton);
        fokus(plus);
        PaarHilfe.klick(eb.bu.nextbutton);
        PaarHilfe.tippe(plus, plus.getText());
        assertEquals(-100, minus.erg1);
        // the cursor into its "-" field, "Paarnr. -" and out of the field: pair 1's 100 in that
        // row, shown in the "+" field, stays entered
        ErgebnisField ow = eb.e[j][1];
        fokus(ow);
        PaarHilfe.klick(eb.bu.prevbutton);
        PaarHilfe.tippe(ow, ow.getText());
        assertEquals(100, eb.ban[j].erg1);
        assertEquals(3, eb.ban[j].eingabeflag);
        // that "+" field emptied: the entry is withdrawn with its bits; then 100 again
        PaarHilfe.tippe(plus, "");
        assertEquals(-1, eb.ban[j].erg1);
        assertEquals(0, eb.ban[j].eingabeflag & 3);
        PaarHilfe.edt(() -> plus.setText("100"));
        PaarHilfe.taste(plus, KeyEvent.VK_ENTER, '\n');
        // that board split (N/S 100, O/W 90), Alt+W: the weighted score shows both results, and
        // Ok without weighted rows puts them back into the N/S and O/W fields
        Boardzettelanschrift4 split = eb.ban[j];
        KontraktField kon = eb.kon[j];
        PaarHilfe.edt(() -> {
            split.splitflag = 1;
            split.erg2 = 90;
            KeyEvent w = new KeyEvent(kon, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                KeyEvent.ALT_DOWN_MASK, KeyEvent.VK_W, 'w');
            for (KeyListener l : kon.getKeyListeners()) {
                l.keyPressed(w);
            }
        });
        ergeinbarometer.gewichteterScore gs = PaarHilfe.fenster(tf, ergeinbarometer.gewichteterScore.class);
        assertTrue(PaarHilfe.suche(gs.getContentPane(), javax.swing.JLabel.class).stream().anyMatch(l -> "100/90".equals(l.getText())));
        PaarHilfe.klick(gs.bb.okbutton);
        assertEquals(List.of(100, 90), List.of(eb.e[j][0].getValue(), eb.e[j][1].getValue()));
        PaarHilfe.edt(() -> {
            split.splitflag = 0;
            split.erg2 = 100;
        });
        // closed with the title bar's X: the round's entry windows open again
        PaarHilfe.edt(eb::doDefaultCloseAction);
        // the board view on to board 5 (its first open row, empty, takes the focus), then Exit:
        // the last board's entry of that row (pair 5 against pair 1) keeps its score
        PaarHilfe.menu(tf, "Eingaben", "Ergebnisse eingeben (Anzeige: Boards)");
        ScoreEingabe se = PaarHilfe.fenster(tf, ScoreEingabe.class);
        assertTrue(se != null, "Boardansicht nach X der Paaransicht");
        for (int b = 1; b < 5; b++) {
            PaarHilfe.klick(se.boardplus);
        }
        PaarHilfe.klick(se.h.exitbutton);
        for (Object board : tf.aktpaardurchgang.boards) {
            for (Object o : ((Vector<?>) board).subList(1, ((Vector<?>) board).size())) {
                Boardzettelanschrift4 an = (Boardzettelanschrift4) o;
                if (an.nord == 1 || an.ost == 1) {
                    assertEquals(100, an.erg1, an.nord + "-" + an.ost);
                    assertEquals(3, an.eingabeflag, an.nord + "-" + an.ost);
                }
            }
        }
        PaarHilfe.schliessen(tf);
    }

    static void fokus(ErgebnisField f) throws Exception {
        PaarHilfe.edt(() -> {
            for (FocusListener l : f.getFocusListeners()) {
                l.focusGained(new FocusEvent(f, FocusEvent.FOCUS_GAINED));
            }
        });
    }

    @Test
    void clubpunkteUndExporte() throws Exception {
        PaarTurnierFenster tf = mitchell12(mer);
        PaarHilfe.klick(tf.mptt);
        // Arbeiten > Berechne Clubpunkte: the Howell table (one line) row for 6 tables, places
        // 1..6 of 12 are paid, value times the class factor (in tenths), rounded up
        SwingUtilities.invokeLater(tf.cptt::doClick);
        JDialog d = PaarHilfe.dialog("Clubpunktberechnung");
        PaarHilfe.klick(PaarHilfe.knopf(d.getContentPane(), "Ok"));
        Vector<?> tabelle;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream("ini/cphow.dat"))) {
            tabelle = (Vector<?>) ((Vector<?>) in.readObject()).elementAt(6);
        }
        int faktor = tf.aktklasse.cpfactor;
        assertEquals((int) Math.ceil((Integer) tabelle.elementAt(1) * faktor / 10.0), PaarHilfe.paar(tf, 6).cp);
        assertEquals((int) Math.ceil((Integer) tabelle.elementAt(2) * faktor / 10.0), PaarHilfe.paar(tf, 5).cp);
        assertEquals(0, PaarHilfe.paar(tf, 1).cp);
        assertTrue(tf.aktklasse.cpstat);

        // Import/Export: Bridge-Treff file, participants CSV, festival accounts sheet (export/)
        long seit = System.currentTimeMillis() - 2000;
        PaarHilfe.menu(tf, "Import/Export", "Turnier -> Bridge-Treff Standard");
        PaarHilfe.menu(tf, "Import/Export", "Teilnehmerliste", "-> CSV-Datei speichern");
        PaarHilfe.menu(tf, "Import/Export", "Turnierabrechnung (Festival)", "Teilnehmerliste -> Excel-Datei");
        String treff = "";
        String csv = "";
        File xls = null;
        for (File f : new File("export").listFiles()) {
            if (f.lastModified() >= seit && f.getName().endsWith("_A.txt")) {
                treff = Files.readString(f.toPath(), StandardCharsets.ISO_8859_1);
            }
            if (f.lastModified() >= seit && f.getName().endsWith("_TUR.csv")) {
                csv = Files.readString(f.toPath(), StandardCharsets.ISO_8859_1);
            }
            if (f.lastModified() >= seit && f.getName().endsWith("_abrechnung.xls")) {
                xls = f;
            }
        }
        assertTrue(treff.contains("Spieler5a-Spieler5b") && treff.contains("80.0\t100.00"), treff);
        assertTrue(csv.contains(";6;Spieler5a;") && csv.contains(";Spieler5b;"), csv);
        // the table sums are real formulas in the sheet of the class
        boolean formel = false;
        try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(xls))) {
            for (Row r : wb.getSheetAt(0)) {
                for (Cell c : r) {
                    formel |= c.getCellTypeEnum() == org.apache.poi.ss.usermodel.CellType.FORMULA
                        && c.getCellFormula().startsWith("SUM(J");
                }
            }
        }
        assertTrue(formel);
        assertEquals(List.of(), PaarHilfe.fehler);
        PaarHilfe.schliessen(tf);
    }

    @Test
    void barometerturnierNachRunden() throws Exception {
        PaarTurnierFenster tf = PaarHilfe.neuesTurnier(mer, 1);
        PaarHilfe.howell(tf, 2, 0, true);
        assertEquals(14, tf.aktpaardurchgang.boards.size());
        PaarHilfe.namen(tf);
        PaarHilfe.scores(tf, ns -> NS_SCORE[Math.min(ns, 6)]);
        // Arbeiten > Barometer > Matchpunkte, scored after round 2 (boards 1 to 4): all four tables
        // played those boards, so every pair has 4 boards of top 6
        PaarHilfe.antworten.put("Score Board 1 bis", "4");
        PaarHilfe.menu(tf, "Arbeiten", "Barometer", "Matchpunkte");
        assertEquals(6, tf.aktklasse.top);
        for (int p = 1; p <= 8; p++) {
            assertEquals(24, PaarHilfe.punkte(tf, p, 1), "Paar " + p);
        }
        PaarHilfe.antworten.put("Score Board 1 bis", "14");
        PaarHilfe.menu(tf, "Arbeiten", "Barometer", "Matchpunkte");
        assertEquals(84, PaarHilfe.punkte(tf, 1, 1));
        PaarHilfe.antworten.clear();
        PaarHilfe.schliessen(tf);
    }

    @Test
    void individualturnierMitRainbowMovement() throws Exception {
        PaarTurnierFenster tf = PaarHilfe.neuesTurnier(mer, 2);
        assertEquals("Individual", tf.turnier.art);
        // Rainbow Mitchell: 5 tables, 3 rounds of 2 boards, 20 players
        PaarHilfe.menu(tf, "Eingaben", "Movement eingeben/ändern");
        PaarHilfe.klick(PaarHilfe.knopf(PaarHilfe.fenster(tf, IndividualMovementeingabe.class).getContentPane(),
            "Rainbow-Mitchell-Movement"));
        java.awt.Container c = PaarHilfe.fensterMit(tf, "Mitchell-Movement").getContentPane();
        PaarHilfe.tippe(PaarHilfe.nach(c, "Anzahl Tische", javax.swing.JTextField.class), "5");
        PaarHilfe.tippe(PaarHilfe.nach(c, "Anzahl Runden", javax.swing.JTextField.class), "3");
        PaarHilfe.tippe(PaarHilfe.nach(c, "Anzahl Boards je Runde", javax.swing.JTextField.class), "2");
        PaarHilfe.klick(PaarHilfe.knopf(c, "Ok"));
        assertEquals(10, tf.aktpaardurchgang.boards.size());
        PaarHilfe.namen(tf);
        // North players 1..5 stay at their tables; the higher North's number, the better
        PaarHilfe.scores(tf, n -> NS_SCORE[n]);
        // saved and opened again (the loader brings the movement's table data up to date)
        String datei = tf.dateiname;
        PaarHilfe.schliessen(tf);
        PaarHilfe.edt(() -> {
            mer.turnierdatei = datei;
            mer.openTurnierfenster();
        });
        tf = (PaarTurnierFenster) mer.openturnierfenster.lastElement();
        PaarHilfe.klick(tf.mptt);
        // three results a board, top 4: North 5 is always best, North 1 always worst
        assertEquals(4, tf.aktklasse.top);
        assertEquals(240, PaarHilfe.punkte(tf, 5, 0));
        assertEquals(0, PaarHilfe.punkte(tf, 1, 0));
        Vector<?> board = (Vector<?>) tf.aktpaardurchgang.boards.elementAt(0);
        for (int i = 1; i < board.size(); i++) {
            Boardzettelanschrift4 an = (Boardzettelanschrift4) board.elementAt(i);
            int unter = 0;
            for (int j = 1; j < board.size(); j++) {
                unter += ((Boardzettelanschrift4) board.elementAt(j)).nord < an.nord ? 1 : 0;
            }
            assertEquals(20 * unter, an.mpnord, "Nord " + an.nord);
        }
        assertEquals(List.of(), PaarHilfe.fehler);
        PaarHilfe.schliessen(tf);
    }

    @Test
    void paareAusDerWertungUndFehlendeTurnierdatei() throws Exception {
        PaarTurnierFenster tf = mitchell12(mer);
        // Eingaben > Paare aus der Wertung nehmen: N/S 6 is listed, the ranking then starts with
        // N/S 5
        PaarHilfe.menu(tf, "Eingaben", "Paare aus der Wertung nehmen");
        AWNamen aw = PaarHilfe.fenster(tf, AWNamen.class);
        PaarHilfe.antworten.put("Paarnummer", "6");
        PaarHilfe.klick(PaarHilfe.knopf(aw.getContentPane(), "Neu"));
        assertEquals(List.of(6), tf.aktklasse.dummyvector.elementAt(3));
        PaarHilfe.antworten.clear();
        PaarHilfe.edt(aw::dispose);
        // scored for the first time with the pair already out (its scores count for the others)
        PaarHilfe.klick(tf.mptt);
        assertEquals(10, PaarHilfe.punkte(tf, 5, 9));
        assertEquals(0, PaarHilfe.punkte(tf, 6, 9));
        assertEquals(400, PaarHilfe.punkte(tf, 101, 0));
        assertEquals(List.of(), PaarHilfe.fehler);

        // a tournament file lost between backup and new write is taken back from the backup
        String datei = tf.dateiname;
        PaarHilfe.schliessen(tf);
        assertTrue(new File(datei + ".bak").isFile());
        Files.delete(Path.of(datei));
        PaarHilfe.dialoge.clear();
        PaarHilfe.edt(() -> {
            mer.turnierdatei = datei;
            mer.openTurnierfenster();
        });
        assertTrue(PaarHilfe.dialoge.toString().contains("Sicherungskopie"), PaarHilfe.dialoge.toString());
        PaarTurnierFenster tf2 = (PaarTurnierFenster) mer.openturnierfenster.lastElement();
        assertEquals(datei, tf2.dateiname);
        assertEquals(0, tf2.stat);
        PaarHilfe.schliessen(tf2);
    }

    @Test
    void namenAusDerMitgliederliste() throws Exception {
        // a member list of three (Müller 2001, Weiß 2002, Groß 2003), made as the club does; the
        // pair tests' dialog answerer rests meanwhile (the list's own dialogs are answered here)
        String alt = mer.namendatei;
        String datei = "hpn" + System.currentTimeMillis() % 1000000 + ".namen";
        PaarHilfe.ende();
        try {
            MitgliederTest.neueDatei(datei, "BC Paare", "12.345", "");
            mer.namendatei = datei;
            AdressListe al = MitgliederCsvTest.oeffne();
            MitgliederCsvTest.importiere(al, new File(getClass().getResource("/hc_mitglieder.csv").toURI()));
            Bedienung.klick(Bedienung.knopf(al, "Speichern"));
            Bedienung.imEdt(al::dispose);
            PaarHilfe.start();
            PaarTurnierFenster tf = PaarHilfe.neuesTurnier(mer, 1);
            PaarHilfe.mitchell(tf, 3, 3, 2, 0);
            // Eingaben > Namen eingeben: "Wei" picks Weiß in the list, Ctrl+Enter takes her
            PaarHilfe.menu(tf, "Eingaben", "Namen eingeben");
            PaarNamenEin pn = PaarHilfe.fenster(tf, PaarNamenEin.class);
            JTextField f = pn.sp1[0];
            PaarHilfe.edt(() -> {
                for (FocusListener l : f.getFocusListeners()) {
                    l.focusGained(new FocusEvent(f, FocusEvent.FOCUS_GAINED));
                }
                f.setText("Wei");
                KeyEvent e = new KeyEvent(f, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), KeyEvent.CTRL_DOWN_MASK,
                    KeyEvent.VK_ENTER, '\n');
                for (KeyListener l : f.getKeyListeners()) {
                    l.keyPressed(e);
                }
            });
            PaarHilfe.tippe(f, f.getText());
            // "#1001" and "#1003" are no members: they come from namen/komplettliste_turniere.xls,
            // in the mode "Anrede [Titel] Nachname" with the surname
            PaarHilfe.klick(PaarHilfe.menuitem(pn.getJMenuBar(), "Mitgliederliste", "Übergabemodus", "Anrede [Titel] Nachname"));
            PaarHilfe.tippe(pn.sp1[1], "#1001");
            PaarHilfe.tippe(pn.sp2[1], "#1003");
            PaarHilfe.klick(pn.bu.okbutton);
            NameListeNeu2 paar = PaarHilfe.paar(tf, 1);
            assertTrue(paar.spielername[0].contains("Weiß"), paar.spielername[0]);
            assertEquals("2002", paar.dbvnr[0]);
            assertTrue(paar.index[0] > 0);
            assertEquals(List.of("Herr Muster", "Herr Dr. Beispiel"), List.of(PaarHilfe.paar(tf, 2).spielername).subList(0, 2));
            assertEquals(List.of(), PaarHilfe.fehler);
            PaarHilfe.schliessen(tf);
        } finally {
            mer.namendatei = alt;
            PaarHilfe.start();
        }
    }

    @Test
    void ohneNamenslisteNamenfensterRangfolgeUndGesamtwertung() throws Exception {
        // the tournament's names file (of 2001) is not taken and the default list is missing: the
        // names window opens without a list, its Rangfolge too, and the result goes to the overall
        // ranking
        String alt = mer.namendatei;
        mer.namendatei = "fehlt2001.namen";
        try {
            PaarTurnierFenster tf = PaarHilfe.neuesTurnier(mer, 1);
            PaarHilfe.mitchell(tf, 3, 3, 2, 0);
            PaarHilfe.menu(tf, "Eingaben", "Namen eingeben");
            PaarNamenEin pn = PaarHilfe.fenster(tf, PaarNamenEin.class);
            assertEquals("", tf.turnier.datumstring);
            PaarHilfe.klick(PaarHilfe.knopf(pn.getContentPane(), "Rangfolge"));
            // every pair without series results at 50 %
            assertEquals(50f, pn.rangfolgeframe.rangsort.getValueAt(0, 3));
            assertEquals(List.of(), PaarHilfe.fehler);
            PaarHilfe.edt(pn.rangfolgeframe::dispose);
            PaarHilfe.klick(pn.bu.okbutton);
            // the club's list back, the tournament still bound to none; scored, the class in the
            // overall ranking (its basic data's flag): Ergebnis -> Gesamtwertung
            mer.namendatei = alt;
            PaarHilfe.scores(tf, ns -> NS_SCORE[ns]);
            PaarHilfe.klick(tf.mptt);
            PaarHilfe.edt(() -> {
                tf.aktklasse.dummyvector.setElementAt(Boolean.TRUE, 2);
                tf.menustatus();
            });
            PaarHilfe.klick(tf.seriegt);
            assertEquals(List.of(), PaarHilfe.fehler);
            assertTrue(new File(mer.home + mer.turnierordner + "/_.ser2").delete());
            PaarHilfe.schliessen(tf);
        } finally {
            mer.namendatei = alt;
        }
    }

    @Test
    void f7HoltDenGehaltenenEintragMitSeinenBemerkungen() throws Exception {
        PaarTurnierFenster tf = PaarHilfe.neuesTurnier(mer, 1);
        PaarHilfe.mitchell(tf, 3, 3, 2, 0);
        PaarHilfe.menu(tf, "Eingaben", "Namen eingeben");
        PaarNamenEin pn = PaarHilfe.fenster(tf, PaarNamenEin.class);
        String[] namen = {"Anna", "Bert", "Carl"};
        for (int i = 0; i < 3; i++) {
            PaarHilfe.tippe(pn.sp1[i], namen[i]);
            PaarHilfe.tippe(pn.bemerk[i], "Bem " + namen[i]);
        }
        // F5 on pair 1 holds Anna; F7 on pair 2 holds Bert, pair 3 moves up and Anna comes back last
        PaarHilfe.taste(pn.sp1[0], KeyEvent.VK_F5, KeyEvent.CHAR_UNDEFINED);
        PaarHilfe.taste(pn.sp1[1], KeyEvent.VK_F7, KeyEvent.CHAR_UNDEFINED);
        NameListeNeu2 letzter = (NameListeNeu2) pn.gruppe[0].elementAt(3);
        assertEquals(List.of("Carl", "Anna", "Bem Anna"), List.of(((NameListeNeu2) pn.gruppe[0].elementAt(2)).spielername[0],
            letzter.spielername[0], letzter.bemerkungen));
        assertEquals(List.of("Bert", "Bem Bert"), List.of(tf.namendummy.spielername[0], tf.namendummy.bemerkungen));
        PaarHilfe.klick(pn.bu.okbutton);
        PaarHilfe.schliessen(tf);
    }

    @Test
    void paarfensterAusserhalbDeutschlands() throws Exception {
        String land = mer.country;
        mer.country = "AT";
        try {
            PaarTurnierFenster tf = PaarHilfe.neuesTurnier(mer, 1);
            assertEquals(0, tf.stat);
            assertTrue(tf.datenbankitem1 == null);
            PaarHilfe.schliessen(tf);
        } finally {
            mer.country = land;
        }
    }

    @Test
    void homepageOhneNamen() throws Exception {
        // Import/Export > Homepage-Seite erzeugen for a new tournament without movement and names:
        // the pages are written, the participants entry without a link
        PaarTurnierFenster tf = PaarHilfe.neuesTurnier(mer, 1);
        PaarHilfe.menu(tf, "Import/Export", "Homepage-Seite erzeugen");
        HomepageAus ha = PaarHilfe.fenster(tf, HomepageAus.class);
        PaarHilfe.klick(PaarHilfe.knopf(ha.getContentPane(), "Speichern"));
        assertEquals(List.of(), PaarHilfe.fehler);
        String inhalt = Files.readString(Path.of(mer.homepageordner, (String) ha.homedatei.elementAt(1)),
            StandardCharsets.ISO_8859_1);
        assertTrue(inhalt.contains("<td colspan=2>Teilnehmer</td>"), inhalt);
        PaarHilfe.edt(ha::dispose);
        PaarHilfe.schliessen(tf);
    }

    @Test
    void teilnehmerlisteMitFehlerhafterStartnummer() throws Exception {
        // Import/Export > Teilnehmerliste, a list whose start number is no number, as CSV and as
        // Excel file: the import ends with an error message, not silently
        PaarTurnierFenster tf = PaarHilfe.neuesTurnier(mer, 1);
        PaarHilfe.mitchell(tf, 6, 5, 2, 0);
        String[][] zeilen = {{"Nr.", "Start-Nr.", "Teilnehmer 1", "DBV-Nr. 1", "Teilnehmer 2", "DBV-Nr. 2", "Klasse"},
            {"1", "3a", "Anna Alt", "", "Bert Bach", "", "1"}};
        File csv = new File("export", "teilnehmer_fehler.csv");
        csv.getParentFile().mkdirs();
        Files.writeString(csv.toPath(), String.join(";", zeilen[0]) + "\r\n" + String.join(";", zeilen[1]) + "\r\n");
        File xls = new File("export", "teilnehmer_fehler.xls");
        try (HSSFWorkbook wb = new HSSFWorkbook(); java.io.FileOutputStream out = new java.io.FileOutputStream(xls)) {
            org.apache.poi.ss.usermodel.Sheet sh = wb.createSheet("Teilnehmer");
            for (int z = 0; z < 3; z++) {
                Row r = sh.createRow(z);
                for (int c = 0; c < 7; c++) {
                    r.createCell(c).setCellValue(z == 0 ? "" : zeilen[z - 1][c]);
                }
            }
            wb.write(out);
        }
        for (Object[] art : new Object[][] {{csv, "<- nur Teilnehmer einlesen"}, {xls, "Teilnehmer einlesen (Excel-Datei)"}}) {
            PaarHilfe.dialoge.clear();
            PaarHilfe.naechsteDatei = ((File) art[0]).getAbsoluteFile();
            PaarHilfe.menu(tf, "Import/Export", "Teilnehmerliste", (String) art[1]);
            assertTrue(PaarHilfe.dialoge.contains("Beim Einlesen der Namen ist ein Fehler aufgetreten\n"
                + "Bitte kontrollieren Sie die eingegebenen Namen."), art[1] + ": " + PaarHilfe.dialoge);
        }
        PaarHilfe.schliessen(tf);
    }
}
