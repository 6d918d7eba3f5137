/*
 * Tests the movement-files window of the Extras menu against the movements shipped in movements/
 * and against text files written during the test. oeffnen opens the window before each test and
 * schliessen closes it after, so every test works on its own fresh md. The helpers walk the
 * window's tree for BookInfo entries, open an entry's movement window, run its test and import a
 * file by handing it to the file chooser. Results are checked through the window's tree, the
 * Balance-Tabelle labels, the dialog texts that PaarHilfe.dialoge collects, and a second
 * MovementDateienEin that reads the saved files again.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Job X3: Extras > Movementdateien: the text movements of movements/ read at the start, test,
 * balance, new movement, save, export and import of text movements, and wrong files.
 */
class MovementDateienTest extends PaarHilfe.DruckRahmen {
    /**
     * The window under test, replaced in each test by oeffnen and read by every helper.
     */
    MovementDateienEin md;

    @BeforeEach
    void oeffnen() throws Exception {
        // The menu item alletmenue of mer opens the window, and PaarHilfe.fenster then fetches the
        // MovementDateienEin frame that appeared.
        PaarHilfe.klick(mer.alletmenue);
        md = PaarHilfe.fenster(MovementDateienEin.class);
    }

    @AfterEach
    void schliessen() throws Exception {
        // The quit button is clicked on the event thread, and the helper waits for idle so the
        // next test's oeffnen does not meet this window still closing.
        PaarHilfe.edt(() -> md.quittt.doClick());
        PaarHilfe.idle();
    }

    List<MovementDateienEin.BookInfo> eintraege() {
        List<MovementDateienEin.BookInfo> l = new ArrayList<>();
        // depthFirstEnumeration visits every node under the root, children before their parents,
        // so group nodes are passed over and only BookInfo user objects are collected, in that
        // order.
        Enumeration<?> e = ((DefaultMutableTreeNode) md.tree.getModel().getRoot()).depthFirstEnumeration();
        while (e.hasMoreElements()) {
            Object o = ((DefaultMutableTreeNode) e.nextElement()).getUserObject();
            if (o instanceof MovementDateienEin.BookInfo) {
                l.add((MovementDateienEin.BookInfo) o);
            }
        }
        return l;
    }

    MovementDateienEin.BookInfo eintrag(String name) {
        MovementDateienEin.BookInfo b = null;
        for (MovementDateienEin.BookInfo e : eintraege()) {
            // The match is by prefix and the loop does not stop at the first hit, so the last
            // matching entry in tree order wins; with no match the result is null.
            if (e.bookname.startsWith(name)) {
                b = e;
            }
        }
        return b;
    }

    /** Double click on the tree entry: the movement's window. */
    Movementclass zeige(MovementDateienEin.BookInfo b) throws Exception {
        PaarHilfe.edt(() -> {
            // Builds the movement window on the event thread from the entry's own fields, the same
            // values a double click on the tree entry would pass.
            Movementclass mc = new Movementclass(b.move, b.vec, md.movedat, md, b.index, b.art1, b.art2);
            md.desk.add(mc, 2);
            mc.pack();
            mc.setVisible(true);
        });
        return PaarHilfe.fenster(Movementclass.class);
    }

    /** Teste Movement: the report's text. */
    String teste(Movementclass mc) throws Exception {
        // The dialog count is taken before the click, so the wait ends only once the check has
        // shown a new dialog, whose text is then the last element.
        int n = PaarHilfe.dialoge.size();
        PaarHilfe.klick(PaarHilfe.menuitem(mc.getJMenuBar(), "Optionen", "Teste Movement"));
        PaarHilfe.warte(() -> PaarHilfe.dialoge.size() > n, ProgramStart.GEDULD);
        return PaarHilfe.dialoge.get(PaarHilfe.dialoge.size() - 1);
    }

    /** Movement-Text-Datei einlesen for a tournament kind, the file chosen in the file chooser. */
    void importiere(String art, File f) throws Exception {
        // A preset answer Ja lets a question about an earlier import of the same file pass without
        // stopping the import.
        PaarHilfe.antworten.put("schon einmal importiert", "Ja");
        PaarHilfe.naechsteDatei = f.getAbsoluteFile();
        PaarHilfe.klick(PaarHilfe.menuitem(md.getJMenuBar(), "Datei", "Movement-Text-Datei einlesen", art));
        // naechsteDatei returns to null once the file chooser has taken the file, which marks the
        // import as started.
        PaarHilfe.warte(() -> PaarHilfe.naechsteDatei == null, ProgramStart.GEDULD);
    }

    /**
     * Writes each table as its rounds in the form nord-ost-sued-west/set, with tables separated by
     * '|'; boardsatz counts from 0, so it is printed plus one. For example nord 8, ost 1, no sued
     * or west and boardsatz 0 gives "8-1-0-0/1 ".
     */
    static String zeilen(Vector<?> tische) {
        StringBuilder sb = new StringBuilder();
        for (Object t : tische) {
            for (Object r : (Vector<?>) t) {
                Tischbelegung tb = (Tischbelegung) r;
                sb.append(tb.nord).append('-').append(tb.ost).append('-').append(tb.sued).append('-')
                        .append(tb.west).append('/').append(tb.boardsatz + 1).append(' ');
            }
            sb.append('|');
        }
        return sb.toString();
    }

    @Test
    void mitgelieferteMovementsGelesenUndFehlerfrei() throws Exception {
        // Entries are found by the start of their bookname, as eintrag matches.
        MovementDateienEin.BookInfo how = eintrag("Howell 4 Tische (8 Paare)");
        MovementDateienEin.BookInfo ind = eintrag("Individual 2 Tische (8 Spieler)");
        MovementDateienEin.BookInfo team = eintrag("Round Robin 4 Teams");
        // movements/howell_4tische.p, table 1: "8 1 1", "2 8 2", "8 3 3" (Nord Ost Boards)
        assertTrue(zeilen((Vector<?>) how.move[1]).startsWith("8-1-0-0/1 2-8-0-0/2 8-3-0-0/3 "));
        // move[1] holds one vector per table, so the 4-table Howell has 4 of them.
        assertEquals(4, ((Vector<?>) how.move[1]).size());
        // movements/individual_2tische.i, columns N O S W B, table 1 round 1: "8 2 1 4 1"
        assertTrue(zeilen((Vector<?>) ind.move[1]).startsWith("8-2-1-4/1 8-3-2-5/2 "));
        // The first table of the 4-team round robin has 3 rounds.
        assertEquals(3, ((Vector<?>) ((Vector<?>) team.move[1]).get(0)).size());
        // Each of the three movements must pass its own test, and a failure names the failing
        // entry.
        for (MovementDateienEin.BookInfo b : List.of(how, ind, team)) {
            Movementclass mc = zeige(b);
            assertEquals("Keine Fehler gefunden", teste(mc), b.bookname);
            PaarHilfe.edt(mc::dispose);
        }
        // Balance of the Howell: symmetric; per pair 7 sets, each played at 4 tables: own
        // opponents -3, the 3 pairs in the same direction -1, the 3 in the other +1 -> -21
        Movementclass mc = zeige(how);
        PaarHilfe.klick(PaarHilfe.menuitem(mc.getJMenuBar(), "Optionen", "Berechne \"Balance\""));
        JInternalFrame bal = null;
        for (JInternalFrame f : md.desk.getAllFrames()) {
            if ("Balance-Tabelle".equals(f.getTitle())) {
                bal = f;
            }
        }
        // The Balance-Tabelle places one label per cell in a GridBagLayout; row 0 and column 0
        // hold headers and are skipped, so b[i][j] is indexed directly by pair numbers 1 to 8.
        int[][] b = new int[9][9];
        java.awt.GridBagLayout gb = (java.awt.GridBagLayout) bal.getContentPane().getLayout();
        for (Component k : bal.getContentPane().getComponents()) {
            java.awt.GridBagConstraints c = gb.getConstraints(k);
            if (c.gridx > 0 && c.gridy > 0) {
                b[c.gridy][c.gridx] = Integer.parseInt(((JLabel) k).getText().trim());
            }
        }
        // Every row must mirror its column and sum to -21, as the comment above works out.
        for (int i = 1; i <= 8; i++) {
            int summe = 0;
            for (int j = 1; j <= 8; j++) {
                summe += b[i][j];
                assertEquals(b[i][j], b[j][i]);
            }
            assertEquals(-21, summe, "Paar " + i);
        }
        PaarHilfe.edt(bal::dispose);
        PaarHilfe.edt(mc::dispose);
    }

    @Test
    void balanceNurFuerGespielteSaetze() throws Exception {
        // table 1: 1-2 set 1, 1-5 set 2; table 2: 3-4 set 1, 3-2 set 2 (Nord-Ost); pair 4 does
        // not play set 2
        int[][][] runden = {{{1, 2, 0}, {1, 5, 1}}, {{3, 4, 0}, {3, 2, 1}}};
        Vector<Vector<Tischbelegung>> tische = new Vector<>();
        for (int[][] t : runden) {
            Vector<Tischbelegung> v = new Vector<>();
            for (int[] r : t) {
                Tischbelegung tb = new Tischbelegung();
                tb.nord = r[0];
                tb.ost = r[1];
                tb.boardsatz = r[2];
                v.add(tb);
            }
            tische.add(v);
        }
        PaarHilfe.edt(() -> {
            // A movement window built from a name and the hand-made tables alone, with no tree
            // entry behind it.
            Movementclass neu = new Movementclass(new Object[] {"Balance", tische}, new Vector<>(), md.movedat, md, -1, 0, 0);
            md.desk.add(neu, 2);
            neu.pack();
            neu.setVisible(true);
        });
        Movementclass mc = PaarHilfe.fenster(Movementclass.class);
        PaarHilfe.klick(PaarHilfe.menuitem(mc.getJMenuBar(), "Optionen", "Berechne \"Balance\""));
        JInternalFrame bal = null;
        for (JInternalFrame f : md.desk.getAllFrames()) {
            if ("Balance-Tabelle".equals(f.getTitle())) {
                bal = f;
            }
        }
        // Pairs 1 to 5 fit into indices 1 to 5 of a 6 by 6 array.
        int[][] b = new int[6][6];
        java.awt.GridBagLayout gb = (java.awt.GridBagLayout) bal.getContentPane().getLayout();
        for (Component k : bal.getContentPane().getComponents()) {
            java.awt.GridBagConstraints c = gb.getConstraints(k);
            if (c.gridx > 0 && c.gridy > 0) {
                b[c.gridy][c.gridx] = Integer.parseInt(((JLabel) k).getText().trim());
            }
        }
        // pair 4, East on set 1 only: +1 against Nord 1, -1 against East 2, -1 against its
        // opponent 3, nothing against 5 and nothing from set 2
        assertEquals("1 -1 -1 0", b[4][1] + " " + b[4][2] + " " + b[4][3] + " " + b[4][5]);
        PaarHilfe.edt(bal::dispose);
        PaarHilfe.edt(mc::dispose);
    }

    @Test
    void exportierenUndWiederEinlesen() throws Exception {
        MovementDateienEin.BookInfo ind = eintrag("Individual 2 Tische (8 Spieler)");
        Movementclass mc = zeige(ind);
        // list() returns null when export/ does not exist yet, which is taken as an empty
        // directory, so the snapshot works on a first run.
        List<String> vorher = List.of(new File("export").list() == null ? new String[0] : new File("export").list());
        PaarHilfe.klick(PaarHilfe.knopf(mc.getContentPane(), "Movement als Textdatei exportieren"));
        File export = null;
        // The export is the name missing from the snapshot; if several new names appear, the last
        // one listed is taken.
        for (String n : new File("export").list()) {
            if (!vorher.contains(n)) {
                export = new File("export", n);
            }
        }
        assertTrue(export != null && export.getName().endsWith(".i"));
        // the header names the columns, Süd written as the program writes its text files
        assertTrue(new String(Files.readAllBytes(export.toPath()), StandardCharsets.ISO_8859_1)
                .contains("Nord; Ost; Süd; West; Boardsatz"));
        PaarHilfe.edt(mc::dispose);
        // Entries of the same name are counted before the import, because the reimport adds a
        // second entry beside the shipped one rather than replacing it.
        long k = eintraege().stream().filter(e -> e.bookname.equals(ind.bookname)).count();
        importiere("Individualturnier", export);
        List<MovementDateienEin.BookInfo> gleich = new ArrayList<>();
        for (MovementDateienEin.BookInfo e : eintraege()) {
            if (e.bookname.equals(ind.bookname)) {
                gleich.add(e);
            }
        }
        assertEquals(k + 1, gleich.size(), () -> "" + PaarHilfe.dialoge);
        // The newest entry of that name, the imported one, must carry the same tables as the entry
        // that was exported.
        assertEquals(zeilen((Vector<?>) ind.move[1]), zeilen((Vector<?>) gleich.get(gleich.size() - 1).move[1]));
        // stays in ini/ind.move: a new window reads it again
        MovementDateienEin neu = new MovementDateienEin(mer, 2, false);
        Vector<?> r7 = (Vector<?>) ((Vector<?>) neu.movedat.individual.get(2)).get(7);
        assertTrue(((Vector<?>) r7.get(0)).size() >= 2);
    }

    @Test
    void neuesPaarMovementErzeugenUndSpeichern() throws Exception {
        // The preset answer 3 fills in the question for the number of tables.
        PaarHilfe.antworten.put("Anzahl Tische", "3");
        PaarHilfe.klick(PaarHilfe.menuitem(md.getJMenuBar(), "Datei", "Neues Movement", "Paarturnier"));
        JInternalFrame st = md.stframe;
        // The fields come in order: three per table for Nord, Ost and set, then the fields at
        // indices 9 and 10.
        List<WholeNumberField> f = PaarHilfe.suche(st.getContentPane(), WholeNumberField.class);
        // first round: Nord 1..3 (moving), Ost 4..6 (seated), board sets 1, 3, 2; 3 rounds, 3
        // moving pairs; pairs and sets move on by one each round (3 -> 1)
        int[] satz = {1, 3, 2};
        PaarHilfe.edt(() -> {
            for (int i = 0; i < 3; i++) {
                f.get(3 * i).setText("" + (i + 1));
                f.get(3 * i + 1).setText("" + (i + 4));
                f.get(3 * i + 2).setText("" + satz[i]);
            }
            f.get(9).setText("3");
            f.get(10).setText("3");
        });
        PaarHilfe.klick(PaarHilfe.knopf(st.getContentPane(), "Ok"));
        Movementclass mc = PaarHilfe.fenster(Movementclass.class);
        // every Nord pair meets every Ost pair once and plays every set once
        assertEquals("1-4-0-0/1 2-4-0-0/2 3-4-0-0/3 |2-5-0-0/3 3-5-0-0/1 1-5-0-0/2 |"
                + "3-6-0-0/2 1-6-0-0/3 2-6-0-0/1 |", zeilen(mc.tische));
        assertEquals("Keine Fehler gefunden", teste(mc));
        // saving without a description is refused
        int n = PaarHilfe.dialoge.size();
        PaarHilfe.klick(PaarHilfe.knopf(mc.getContentPane(), "Speichern als"));
        assertTrue(PaarHilfe.dialoge.get(n).contains("Movementbeschreibung"));
        // The description goes into the first text field of the window.
        PaarHilfe.tippe(PaarHilfe.suche(mc.getContentPane(), JTextField.class).get(0), "Test 3 Tische");
        PaarHilfe.klick(PaarHilfe.knopf(mc.getContentPane(), "Speichern als"));
        MovementDateienEin neu = new MovementDateienEin(mer, 1, false);
        Vector<?> liste = (Vector<?>) ((Vector<?>) ((Vector<?>) neu.movedat.paar.get(3)).get(3)).get(0);
        // The movement saved last is the last element, an array of the description and the tables.
        Object[] gespeichert = (Object[]) liste.lastElement();
        assertEquals("Test 3 Tische", gespeichert[0]);
        assertEquals(zeilen(mc.tische), zeilen((Vector<?>) gespeichert[1]));
        // the saved movement from the tree, deleted ("Movement löschen"): gone from ini/paar.move
        PaarHilfe.edt(mc::dispose);
        int eintraege = eintraege().size();
        Movementclass gesp = zeige(eintrag("Test 3 Tische"));
        // The preset answer Ja confirms the question the delete button asks.
        PaarHilfe.antworten.put("schen des Movement", "Ja");
        // The delete button is found by its tooltip.
        javax.swing.AbstractButton loeschen = PaarHilfe.suche(gesp.getContentPane(), javax.swing.AbstractButton.class)
                .stream().filter(b -> "Movement löschen".equals(b.getToolTipText())).findFirst().get();
        PaarHilfe.klick(loeschen);
        // The count of entries is taken again only after the window has been hidden.
        PaarHilfe.warte(() -> !gesp.isVisible(), ProgramStart.GEDULD);
        assertEquals(eintraege - 1, eintraege().size());
        neu = new MovementDateienEin(mer, 1, false);
        liste = (Vector<?>) ((Vector<?>) ((Vector<?>) neu.movedat.paar.get(3)).get(3)).get(0);
        // After deleting, a fresh read of the file must no longer contain any movement with that
        // description.
        assertFalse(liste.stream().anyMatch(o -> "Test 3 Tische".equals(((Object[]) o)[0])));
    }

    @Test
    void falscheTextdateienWerdenAbgewiesen() throws Exception {
        // Every file below must be refused, so the entry count must still be n at the end.
        int n = eintraege().size();
        File ohneSpalten = new File("export/ohne_spalten.p");
        // The first line has no column names, so the three numbers of the following line cannot be
        // read as column labels.
        Files.write(ohneSpalten.toPath(), "Howell \"kaputt\" 1 1\n1 2 3\n".getBytes(StandardCharsets.ISO_8859_1));
        int m = PaarHilfe.dialoge.size();
        importiere("Paarturnier", ohneSpalten);
        assertTrue(PaarHilfe.dialoge.get(m).contains("Für 3 Spalten konnte keine Bezeichnung eingelesen werden"),
                () -> "" + PaarHilfe.dialoge);
        File falscheArt = new File("export/falsche_art.p");
        // Mitchell is refused because it fits no group of the pair tournament.
        Files.write(falscheArt.toPath(), "Mitchell \"kaputt\" 1 1\nN O B\n1 2 1\n".getBytes(StandardCharsets.ISO_8859_1));
        m = PaarHilfe.dialoge.size();
        importiere("Paarturnier", falscheArt);
        assertTrue(PaarHilfe.dialoge.get(m).contains("kann keiner Paarturnier-Movementgruppe zugeordnet werden"));
        File zuKurz = new File("export/zu_kurz.p");
        // The header promises 2 tables and 2 rounds, but only one row of data follows.
        Files.write(zuKurz.toPath(), "Howell \"kurz\" 2 2\nN O B\n1 2 1\n".getBytes(StandardCharsets.ISO_8859_1));
        m = PaarHilfe.dialoge.size();
        importiere("Paarturnier", zuKurz);
        assertTrue(PaarHilfe.dialoge.get(m).contains("nicht genügend Daten"));
        // a table count that is no number leaves no table at all: refused the same way
        File ohneTische = new File("export/ohne_tische.p");
        Files.write(ohneTische.toPath(), "Howell \"ohne\" x 2\nN O B\n1 2 1\n".getBytes(StandardCharsets.ISO_8859_1));
        m = PaarHilfe.dialoge.size();
        importiere("Paarturnier", ohneTische);
        // The size check comes first so that get(m) cannot throw when no dialog appeared, and a
        // failure lists all the dialogs.
        assertTrue(PaarHilfe.dialoge.size() > m && PaarHilfe.dialoge.get(m).contains("nicht genügend Daten"),
                () -> "" + PaarHilfe.dialoge);
        assertEquals(n, eintraege().size());
        // Neither refused description may have reached the tree.
        assertFalse(eintraege().stream().anyMatch(e -> e.bookname.startsWith("kaputt") || e.bookname.startsWith("kurz")));
    }
}
