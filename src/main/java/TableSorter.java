import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Sortierende Huelle um ein TableModel. Die JTable zeigt diese Huelle; indexes[sichtzeile] gibt
 * die Zeile im eigentlichen Modell. Lese- und Schreibzugriffe gehen ueber indexes an das Modell,
 * isCellEditable bekommt die Sichtzeile unveraendert (die Modelle bilden sie selbst ab).
 * Sortiert wird stabil: gleiche Zeilen behalten ihre bisherige Reihenfolge, daher ergeben
 * mehrere sortByColumn hintereinander eine Sortierung nach mehreren Spalten (die letzte zuerst).
 */
public class TableSorter extends AbstractTableModel implements TableModelListener {

    TableModel model;
    /** Sichtzeile -> Modellzeile */
    int[] indexes = new int[0];
    /** Modellspalte, die zuletzt in Tabelle oder Kopf angeklickt wurde */
    int tindex = 0;
    /** erste Sichtzeile, die beim Sortieren umgestellt wird; die Zeilen davor bleiben stehen */
    int startindex = 0;
    /** Spalte mit laufender Nummer: sie bekommt die Sichtzeile statt der Modellzeile */
    int indexcol = -1;
    boolean showindexcol = false;
    /** Datenvektor hinter dem Modell; wird er ausgetauscht, beginnt die Zuordnung neu */
    Vector datavector;

    /** Zahl der Sortierspalten, die gemerkt werden (die neueste zuerst) */
    private int anzschluessel = 1;
    /** bei Gleichstand nach der Spalte hinter der letzten Modellspalte ordnen */
    private boolean ordnungsspalte = false;
    /** Sortierschluessel: {Modellspalte, 1 = aufsteigend / 0 = absteigend} */
    private Vector<int[]> schluessel = new Vector<int[]>();
    /** der Datenvektor, zu dem indexes gehoert */
    private Vector altvector;
    private Collator collator = Collator.getInstance(Locale.GERMAN);

    public TableSorter(TableModel model) {
        setModel(model);
    }

    public TableSorter(TableModel model, Vector daten) {
        datavector = daten;
        setModel(model);
    }

    /**
     * anz Sortierspalten werden gemerkt: wer nach einer neuen Spalte sortiert, behaelt die
     * vorigen als Nebenschluessel. Bleiben Zeilen danach gleich, entscheidet der Wert, den das
     * Modell fuer die Spalte getColumnCount() liefert (z.B. die Position in einer Grundliste).
     */
    public TableSorter(TableModel model, int anz) {
        anzschluessel = Math.max(1, anz);
        ordnungsspalte = true;
        setModel(model);
    }

    public TableModel getModel() {
        return model;
    }

    public void setModel(TableModel neu) {
        boolean gleicherKopf = model != null && model.getColumnCount() == neu.getColumnCount();
        for (int i = 0; gleicherKopf && i < neu.getColumnCount(); i++) {
            gleicherKopf = String.valueOf(model.getColumnName(i)).equals(String.valueOf(neu.getColumnName(i)));
        }
        if (model != null) {
            model.removeTableModelListener(this);
        }
        model = neu;
        model.addTableModelListener(this);
        schluessel.clear();
        neueIndexes();
        // Spalten der JTable nur neu aufbauen, wenn sich der Kopf geaendert hat (sonst gingen
        // Renderer und Breiten verloren).
        if (gleicherKopf) {
            fireTableDataChanged();
        } else {
            fireTableStructureChanged();
        }
    }

    private void neueIndexes() {
        int n = model.getRowCount();
        indexes = new int[n];
        for (int i = 0; i < n; i++) {
            indexes[i] = i;
        }
        altvector = datavector;
    }

    /** Zeilenzahl oder Datenvektor geaendert: Zuordnung neu beginnen. */
    private void pruefe() {
        if (indexes.length != model.getRowCount() || datavector != altvector) {
            neueIndexes();
        }
    }

    public void tableChanged(TableModelEvent e) {
        if (e == null || e.getFirstRow() == TableModelEvent.HEADER_ROW) {
            schluessel.clear();
            neueIndexes();
            fireTableStructureChanged();
            return;
        }
        if (indexes.length != model.getRowCount() || datavector != altvector) {
            neueIndexes();
            fireTableDataChanged();
            return;
        }
        // Eine geaenderte Modellzeile wird auf ihre Sichtzeile umgesetzt, die Sortierung bleibt.
        int z = e.getFirstRow();
        if (e.getType() == TableModelEvent.UPDATE && z == e.getLastRow() && z >= 0 && z < indexes.length) {
            for (int i = 0; i < indexes.length; i++) {
                if (indexes[i] == z) {
                    fireTableChanged(new TableModelEvent(this, i, i, e.getColumn()));
                    return;
                }
            }
        }
        fireTableDataChanged();
    }

    private int modellzeile(int row, int col) {
        pruefe();
        if (showindexcol && col == indexcol) {
            return row;
        }
        return indexes[row];
    }

    public Object getValueAt(int row, int col) {
        return model.getValueAt(modellzeile(row, col), col);
    }

    public void setValueAt(Object value, int row, int col) {
        model.setValueAt(value, modellzeile(row, col), col);
    }

    public boolean isCellEditable(int row, int col) {
        return model.isCellEditable(row, col);
    }

    public int getRowCount() {
        return model.getRowCount();
    }

    public int getColumnCount() {
        return model.getColumnCount();
    }

    public String getColumnName(int col) {
        return model.getColumnName(col);
    }

    public Class getColumnClass(int col) {
        return model.getColumnClass(col);
    }

    public void sortByColumn(int column) {
        sortByColumn(column, true);
    }

    /** Sortiert die Sichtzeilen ab startindex stabil nach der Modellspalte column. */
    public void sortByColumn(int column, boolean ascending) {
        pruefe();
        for (int i = schluessel.size() - 1; i >= 0; i--) {
            if (schluessel.elementAt(i)[0] == column) {
                schluessel.removeElementAt(i);
            }
        }
        schluessel.insertElementAt(new int[] {column, ascending ? 1 : 0}, 0);
        while (schluessel.size() > anzschluessel) {
            schluessel.removeElementAt(schluessel.size() - 1);
        }
        int von = Math.max(0, Math.min(startindex, indexes.length));
        Integer[] teil = new Integer[indexes.length - von];
        for (int i = 0; i < teil.length; i++) {
            teil[i] = new Integer(indexes[von + i]);
        }
        // Arrays.sort ist fuer Objekte stabil
        Arrays.sort(teil, new Comparator<Integer>() {
            public int compare(Integer z1, Integer z2) {
                return vergleicheZeilen(z1.intValue(), z2.intValue());
            }
        });
        for (int i = 0; i < teil.length; i++) {
            indexes[von + i] = teil[i].intValue();
        }
        fireTableDataChanged();
    }

    private int vergleicheZeilen(int z1, int z2) {
        for (int i = 0; i < schluessel.size(); i++) {
            int[] s = schluessel.elementAt(i);
            int erg = vergleiche(model.getValueAt(z1, s[0]), model.getValueAt(z2, s[0]));
            if (erg != 0) {
                return s[1] == 1 ? erg : -erg;
            }
        }
        if (ordnungsspalte) {
            int sp = model.getColumnCount();
            return vergleiche(model.getValueAt(z1, sp), model.getValueAt(z2, sp));
        }
        return 0;
    }

    /** Reihenfolge: leer (null), Zahlen, Datum, Ja/Nein, Text. */
    private int vergleiche(Object o1, Object o2) {
        o1 = kern(o1);
        o2 = kern(o2);
        int a1 = art(o1), a2 = art(o2);
        if (a1 != a2) {
            return a1 - a2;
        }
        switch (a1) {
            case 0:
                return 0;
            case 1:
                return Double.compare(zahl(o1).doubleValue(), zahl(o2).doubleValue());
            case 2:
                return ((Date) o1).compareTo((Date) o2);
            case 3:
                return (((Boolean) o1).booleanValue() ? 1 : 0) - (((Boolean) o2).booleanValue() ? 1 : 0);
            default:
                return collator.compare(o1.toString(), o2.toString());
        }
    }

    /** Zellen mit Object[] (z.B. Punkte und Bezeichnung) werden nach dem ersten Eintrag sortiert. */
    private Object kern(Object o) {
        while (o instanceof Object[]) {
            Object[] ob = (Object[]) o;
            o = ob.length > 0 ? ob[0] : null;
        }
        return o;
    }

    private int art(Object o) {
        if (o == null) {
            return 0;
        }
        if (zahl(o) != null) {
            return 1;
        }
        if (o instanceof Date) {
            return 2;
        }
        if (o instanceof Boolean) {
            return 3;
        }
        return 4;
    }

    /** Zahl oder Text wie "12,50" / "-3" als Zahl, sonst null. */
    private Double zahl(Object o) {
        if (o instanceof Number) {
            return new Double(((Number) o).doubleValue());
        }
        if (o instanceof String) {
            String s = ((String) o).trim();
            if (s.matches("-?[0-9]+([.,][0-9]+)?")) {
                return new Double(s.replace(',', '.'));
            }
        }
        return null;
    }

    public void addMouseListenerToHeaderInTable(JTable table) {
        addMouseListenerToHeaderInTable(table, null);
    }

    /**
     * Klick auf einen Spaltenkopf sortiert nach dieser Spalte aufsteigend, ein weiterer Klick
     * auf dieselbe Spalte kehrt die Richtung um, mit Shift immer absteigend. rowView (die
     * Zeilenkopftabelle daneben, falls vorhanden) wird danach neu gezeichnet.
     */
    public void addMouseListenerToHeaderInTable(final JTable table, final JTable rowView) {
        table.getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getButton() != MouseEvent.BUTTON1) {
                    return;
                }
                int sicht = table.getColumnModel().getColumnIndexAtX(e.getX());
                if (sicht < 0) {
                    return;
                }
                int col = table.convertColumnIndexToModel(sicht);
                tindex = col;
                // die laufende Nummer ist keine Sortierspalte
                if (showindexcol && col == indexcol) {
                    return;
                }
                boolean auf = true;
                if (!schluessel.isEmpty() && schluessel.elementAt(0)[0] == col) {
                    auf = schluessel.elementAt(0)[1] == 0;
                }
                if ((e.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK) != 0) {
                    auf = false;
                }
                sortByColumn(col, auf);
                if (rowView != null) {
                    rowView.repaint();
                }
            }
        });
    }

    /**
     * Merkt bei jedem Mausdruck in der Tabelle die Modellspalte in tindex und zeigt beim
     * Kontextklick popup an der Mausposition; frame (das Fenster der Tabelle) wird dabei aktiviert.
     */
    public void addMouseListenerToTable(final JTable table, final JPopupMenu popup, final JInternalFrame frame) {
        table.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                maus(e);
            }

            public void mouseReleased(MouseEvent e) {
                maus(e);
            }

            private void maus(MouseEvent e) {
                int sicht = table.columnAtPoint(e.getPoint());
                if (sicht >= 0) {
                    tindex = table.convertColumnIndexToModel(sicht);
                }
                if (!e.isPopupTrigger() || sicht < 0) {
                    return;
                }
                if (frame != null) {
                    frame.toFront();
                    try {
                        frame.setSelected(true);
                    } catch (PropertyVetoException ex) {
                        // Fenster laesst sich nicht aktivieren: Menue trotzdem zeigen
                    }
                }
                popup.show(table, e.getX(), e.getY());
            }
        });
    }
}
