/*
 * Opens the tables under Extras > Tabellen und Formulare in the running program and checks them.
 * texte joins the label texts into one string with '|' between them, so that known scale rows can
 * be checked. druckeSeiten prints each window's Printable into images until it reports no more
 * pages. Invalid input also matters: a non-numeric board count, or a club point choice that is
 * closed, must open no window. The desktop is searched for visible frames of that type to prove
 * this. Both helpers run on the event thread through Menuepfad.aufEdt.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import org.junit.jupiter.api.Test;

/** Extras > Tabellen und Formulare: the IMP, victory point and club point tables, shown and printed. */
class TabellenTest {

    @Test
    void impTabelleZeigtDieImpSkalaUndDrucktEineSeite() throws Exception {
        ProgramStart.merlin();
        Menuepfad.waehle("Extras", "Tabellen und Formulare", "IMP-Tabelle");
        IMPtabelle imp = (IMPtabelle) Menuepfad.fenster("IMP - Tabelle");
        String zeilen = texte(imp);
        // 600 to 740 points are 12 IMPs, 4000 and more 24 (the IMP scale)
        assertTrue(zeilen.contains("|20|-|40|1|"), zeilen);
        assertTrue(zeilen.contains("|600|-|740|12|"), zeilen);
        assertTrue(zeilen.contains("|ab|4000|24|"), zeilen);
        // A minimum of 1 means one page must print before NO_SUCH_PAGE ends the run.
        druckeSeiten(imp, 1);
        Menuepfad.aufEdt(() -> { imp.dispose(); return null; });

        // the tightened "Soll-Score" table alone is titled as such
        IMPtabelle soll = Menuepfad.aufEdt(() -> new IMPtabelle(ProgramStart.merlin(), 3));
        // texte is called a second time only to build the failure message.
        assertTrue(texte(soll).startsWith("\"Soll\"-Score|"), texte(soll));
    }

    @Test
    void siegpunkttabelleWbfFuer16Boards() throws Exception {
        ProgramStart.merlin();
        // a non-number opens nothing
        Menuepfad.waehle("Extras", "Tabellen und Formulare", "Siegpunkttabellen");
        // The invalid answer must open nothing. The count below then shows that only the valid
        // answer "16" produced a table.
        Bedienung.antworte("sechzehn", "OK");
        Menuepfad.waehle("Extras", "Tabellen und Formulare", "Siegpunkttabellen");
        Bedienung.antworte("16", "OK");
        JInternalFrame sp = Menuepfad.fenster("Siegpunkttabelle");
        // Exactly one visible Siegpunkttabelleneu proves that the "sechzehn" input opened no extra
        // frame.
        assertEquals(1, Menuepfad.aufEdt(() -> {
            int n = 0;
            for (JInternalFrame f : ProgramStart.merlin().desktop.getAllFrames()) {
                if (f instanceof Siegpunkttabelleneu && f.isVisible()) {
                    n++;
                }
            }
            return n;
        }));
        String zeilen = texte(sp);
        // WBF 2013, 16 boards: 0 IMPs 10.00 : 10.00, 10 IMPs 12.80 : 7.20, 20 VP from 60 IMPs on
        assertTrue(zeilen.contains("|0||10,00|:|10,00|"), zeilen);
        assertTrue(zeilen.contains("|10||12,80|:|7,20|"), zeilen);
        assertTrue(zeilen.contains("|ab 61|20,00|:|0,00|"), zeilen);
        // fenster returns a JInternalFrame, so the cast is needed to reach print.
        druckeSeiten((Printable) sp, 1);
        Menuepfad.aufEdt(() -> { sp.dispose(); return null; });
    }

    @Test
    void clubpunkttabelleNurNachAuswahl() throws Exception {
        Merlin mer = ProgramStart.merlin();
        // closing the choice opens no table
        Menuepfad.waehle("Extras", "Tabellen und Formulare", "Clubpunkttabellen");
        // Disposing the choice dialog stands for closing it without picking an entry.
        javax.swing.JDialog wahl = Bedienung.dialog("Ausgabe Clubpunkttabellen");
        Menuepfad.aufEdt(() -> { wahl.dispose(); return null; });
        // Gives any table opened in error half a second to appear before the desktop is searched.
        Thread.sleep(500);
        assertFalse(Menuepfad.aufEdt(() -> {
            for (JInternalFrame f : mer.desktop.getAllFrames()) {
                if (f instanceof Clubpunkttabelle && f.isVisible()) {
                    return true;
                }
            }
            return false;
        }));
        Menuepfad.waehle("Extras", "Tabellen und Formulare", "Clubpunkttabellen");
        // Picks the entry "Paarturnier - Howelltabelle", which opens the table checked below.
        Bedienung.meldung("Paarturnier - Howelltabelle");
        Clubpunkttabelle cp = (Clubpunkttabelle) Menuepfad.fenster("Clubpunkttabelle");
        assertTrue(texte(cp).contains("Clubpunkttabelle für Paarturniere - Sortierung in einer Linie"));
        JTable t = ProgramStart.find(cp.getContentPane(), JTable.class).get(0);
        // ini/cphow.dat: one row per number of tables, 1 to 80
        assertEquals(80, t.getRowCount());
        // The int is boxed to Integer, so the cell must hold the number 1, not the string "1".
        assertEquals(1, t.getValueAt(0, 0));
        druckeSeiten(cp, 1);
        Menuepfad.aufEdt(() -> { cp.dispose(); return null; });
    }

    /** Text of all labels below the frame, each trimmed, joined by '|'. */
    private static String texte(JInternalFrame f) throws Exception {
        return Menuepfad.aufEdt(() -> {
            // The leading '|' is cut off again by substring(1). Labels "a" and "b" give "|a|b|"
            // and then "a|b|". A contains check that starts with '|' therefore cannot match the
            // first label.
            StringBuilder sb = new StringBuilder("|");
            for (JLabel l : ProgramStart.find(f.getContentPane(), JLabel.class)) {
                sb.append(l.getText().trim()).append('|');
            }
            return sb.substring(1);
        });
    }

    /** Prints through the frame's Printable into an image: at least the given pages, and an end. */
    private static void druckeSeiten(Printable p, int mindestens) throws Exception {
        List<Integer> antworten = Menuepfad.aufEdt(() -> {
            List<Integer> r = new ArrayList<>();
            PageFormat pf = new PageFormat();
            // The cap of 50 stops a Printable that never returns NO_SUCH_PAGE; the last-element
            // check then fails.
            for (int seite = 0; seite < 50; seite++) {
                // Each page gets a new 600 by 850 image, so one page's drawing cannot reach the
                // next.
                BufferedImage bild = new BufferedImage(600, 850, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = bild.createGraphics();
                int a = p.print(g, pf, seite);
                g.dispose();
                r.add(a);
                if (a == Printable.NO_SUCH_PAGE) {
                    break;
                }
            }
            return r;
        });
        // More than mindestens answers means at least mindestens pages that exist, plus the final
        // NO_SUCH_PAGE.
        assertTrue(antworten.size() > mindestens, antworten.toString());
        assertEquals(Printable.NO_SUCH_PAGE, antworten.get(antworten.size() - 1));
    }
}
