/*
 * Builds an internal frame that shows a key-shortcut help table for one input mode, chosen by the
 * constructor's modus argument. The constructor picks a heading label and adds a bordered panel.
 * It then assembles one HTML table string from a fixed header row plus the rows returned by
 * gettab1, gettab2 or gettab3, and shows that string in a scrollable JLabel. The gettab helpers
 * return bare row fragments, so only the constructor wraps them in table and html tags. TabModel
 * serves a vector of column names and a vector of row vectors to a table.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.AbstractTableModel;

public class shortcut extends JInternalFrame {
Container contentpane = this.getContentPane();
String ueberschrift;

  /**
   * modus 1 and 2 set both the heading label and a matching table; 3 gets a table but an empty
   * heading; any other value gets an empty heading and a table with no rows.
   */
  shortcut(int modus) {
     super("Tastaturbelegung",true,true,true,true);
     switch (modus) {
        case 1:    ueberschrift="Kampfergebniseingabe";
                   break;
        case 2:    ueberschrift="Boardergebniseingabe";
                   break;
        default:   ueberschrift="";
     }
     JLabel ueb1=new JLabel(ueberschrift);
     contentpane.add(ueb1);
     JPanel anzeigep=new JPanel();
     contentpane.add(anzeigep);
     GridBagLayout gb = new GridBagLayout();
     GridBagConstraints c = new GridBagConstraints();
     anzeigep.setLayout(gb);
     // Draws a one-pixel black line on all four sides of the panel.
     anzeigep.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.black));
     String ueb2;
     String ueb3;
     ueb2="Tasteneingabe";
     ueb3="\"Effekt\"";
     // Column names and rows for a two-column key/effect layout; each row vector holds the key
     // first and its effect second.
     Vector <String> kopfv=new Vector <String> ();
     kopfv.add(ueb2);
     kopfv.add(ueb3);
     Vector <Vector<String>> datav=new Vector <Vector<String>> ();
     Vector <String> dataz;
      dataz=new Vector<String> ();
      dataz.add("Alt M");
      dataz.add("Kampfergebnis: 8:8 \nzugehörige Boardanschriften werden als annulliert markiert");
      datav.add(dataz);
      dataz=new Vector<String> ();
      dataz.add("Alt P");
      dataz.add("<html>Kampfergebnis: 12:12<br>zugehörige Boardanschriften werden als annulliert markiert</html>");
      datav.add(dataz);
     // Each case appends a header cell spanning the four columns that the helpers produce, then
     // that helper's rows. For modus 2 the result is the opening tags, the Boardergebniseingabe
     // header row, the gettab2 rows, and then the closing tags added after the switch.
     String hstr="<html><table border=1>";
     switch (modus) {
       case 1:   hstr=hstr+"<tr><th colspan=4><b>Kampfergebniseingabe</b></th></tr>";
                 hstr=hstr + gettab1();
                 break;
       case 2:   hstr=hstr+"<tr><th colspan=4>Boardergebniseingabe</th></tr>";
                 hstr=hstr + gettab2();
                 break;
       case 3:   hstr=hstr+"<tr><th colspan=4>Ergebniseingabe</th></tr>";
                 hstr=hstr + gettab3();
                 break;
       default:  break;
     }
     hstr=hstr+"</table></html>";
     // JLabel renders text that starts with html as HTML; the scroll pane lets a table taller than
     // the frame be scrolled.
     contentpane.add(new JScrollPane(new JLabel(hstr)));
  }

  /**
   * Returns a header row and seven key rows, each with four cells: the key, the input field, the
   * effect there and the effect in other fields. The fragment has no table tags of its own.
   */
  private String gettab1 () {
      String hstr="";
      hstr=hstr + "<tr><th>Eingabe</th><th>Eingabefeld</th><th>\"Effekt\"</th><th>\"Effekt\" bei anderen Eingabefeldern</th></tr>";
      hstr=hstr + "<tr><th>Alt M</th><td>IMP-Eingabe (Home-Team)</td><td>\"Kampflos\" Kampfergebnis: 8:8 <br>zugehörige Boardanschriften werden als annulliert markiert</td><td>Anzeige Movemetneingabe</td></tr>";
      hstr=hstr + "<tr><th>Alt P</th><td>IMP-Eingabe (Home-Team)</td><td>\"Kampflos\" Kampfergebnis: 12:12 <br>zugehörige Boardanschriften werden als annulliert markiert</td><td>CP-Verwaltung anzeigen</td></tr>";
      hstr=hstr + "<tr><th>Alt F</th><td>IMP-Eingabe (Home-Team)</td><td>\"temporäres\" Kampfergebnis: 12:12</td><td>Anzeige Eingabefenster für Straf- und Ausgleichspunkte</td></tr>";
      hstr=hstr + "<tr><th>Alt H</th><td>IMP-Eingabe (Home-Team)</td><td>\"Kampflos\" Kampfergebnis: 12:0 <br>zugehörige Boardanschriften werden als annulliert markiert</td><td>Anzeige Hilfefenster</td></tr>";
      hstr=hstr + "<tr><th>Alt G</th><td>IMP-Eingabe (Home-Team)</td><td>\"Kampflos\" Kampfergebnis: 0:12 <br>zugehörige Boardanschriften werden als annulliert markiert</td><td>Anzeige Handgenerator</td></tr>";
      hstr=hstr + "<tr><th>.</th><td>IMP-Eingabe</td><td>Kampfergebnis splitten / Splittung aufheben</td><td>-</td></tr>";
      hstr=hstr + "<tr><th>F9</th><td>IMP-Eingabe</td><td>Siegpunkte und IMPs werden gelöscht<br>Rücksetzung aller Eingabe- und Statusflags (ausser Splitscore) <br>(auch Statusflags auf den zugehörigen Boardzetteln).</td><td>-</td></tr>";
      return hstr;
   }
   /**
    * Same four-cell row layout as gettab1, with ten key rows for the board input mode.
    */
   private String gettab2 () {
      String hstr="";
      hstr=hstr + "<tr><th>Eingabe</th><th>Eingabefeld</th><th>\"Effekt\"</th><th>\"Effekt\" bei anderen Eingabefeldern</th></tr>";
      hstr=hstr + "<tr><th>axxyy</th><td>Kontrakt</td><td>zugewiesener künstlicher Score xx% für NS / yy% für OW<br>+/-3 IMPs für 10% Abweichung von 50% bei der Kampfwertung<br> +/-2 IMPS für 10% Abweichung von 50% in der Paarwertung</td><td>-</td></tr>";
      hstr=hstr + "<tr><th>nxxyy</th><td>Kontrakt</td><td>nicht gespielt; Wertung xx% für NS / yy% für OW<br>+/-3 IMPs für 10% Abweichung von 50% bei der Kampfwertung<br>keine Berücksichtigung des Boards bei der Paarwertung</td><td>-</td></tr>";
      hstr=hstr + "<tr><th>cxxyy</th><td>Kontrakt</td><td>nicht gespielt da Kampf gekürzt;  Wertung xx% für NS / yy% für OW<br>+/-3 IMPs für 10% Abweichung von 50% bei der Kampfwertung (+Imps maximal \"bis 12 Siegpunkte\")<br>keine Berücksichtigung des Boards bei der Paarwertung</td><td>-</td></tr>";
      hstr=hstr + "<tr><th>ixx/iyy</th><td>Kontrakt</td><td>direkte Zuweisung von IMPS: xx/10 für NS; yy/10 für OW (nefative Werte möglich)<br>keine Berücksichtigung des Boards bei der Paarwertung</td><td>-</td></tr>";
      hstr=hstr + "<tr><th>+</th><td>Scoreeingabe</td><td>Scorewiederholung des letztenErgebnisses<br>(\"künstliche\" Scores werden ignoriert)<br>Es werden nur die Punkte, nicht aber der Kontrakz übernommen.</td><td>-</td></tr>";
      hstr=hstr + "<tr><th>.</th><td>Kontrakt / Scoreeingabe</td><td>Ergebnis splitten / Splittung aufheben</td><td>-</td></tr>";
      hstr=hstr + "<tr><th>F9</th><td>Kontrakt / Scoreeingabe</td><td>Score werden gelöscht<br>Rücksetzung aller Eingabe- und Statusflags.</td><td>-</td></tr>";
      hstr=hstr + "<tr><th>Alt W</th><td>Kontrakt / Scoreeingabe</td><td>Aufruf Eingabemaske für gewichtete Scores</td><td>-</td></tr>";
      hstr=hstr + "<tr><th>Shift N</th><td>Kontrakt / Scoreeingabe</td><td>Aufruf Eingabemaske teilweise selbsrtverschuldeter Schaden von NS.</td><td>-</td></tr>";
      hstr=hstr + "<tr><th>Shift O</th><td>Kontrakt / Scoreeingabe</td><td>Aufruf Eingabemaske teilweise selbsrtverschuldeter Schaden von OW.</td><td>-</td></tr>";
      return hstr;
   }
    /**
     * Same four-cell row layout, with eight key rows; the constructor uses it for modus 3.
     */
    private String gettab3 () {
    String hstr="";
      hstr=hstr + "<tr><th>Eingabe</th><th>Eingabefeld</th><th>\"Effekt\"</th><th>\"Effekt\" bei anderen Eingabefeldern</th></tr>";
      hstr=hstr + "<tr><th>axxyy</th><td>Kontrakt</td><td>zugewiesener künstlicher Score xx% für NS / yy% für OW<br>+/-2 IMPs  für 10% Abweichung von 50% bei Auswertung mit IMPs</td><td>-</td></tr>";
      hstr=hstr + "<tr><th>+</th><td>Scoreeingabe</td><td>Scorewiederholung des letztenErgebnisses<br>(\"künstliche\" Scores werden ignoriert)<br>Es werden nur die Punkte, nicht aber der Kontrakz übernommen.</td><td>-</td></tr>";
      hstr=hstr + "<tr><th>Alt F</th><td>Scoreeingabe</td><td>Durchgangsdurchschnitt setzen / löschen (für beide Paare)</td><td>Anzeige Eingabefenster für Straf- / Ausgleichspunkte</td></tr>";
      hstr=hstr + "<tr><th>.</th><td>Kontrakt / Scoreeingabe</td><td>Ergebnis splitten / Splittung aufheben</td><td>-</td></tr>";
      hstr=hstr + "<tr><th>F9</th><td>Kontrakt / Scoreeingabe</td><td>Score werden gelöscht<br>Rücksetzung aller Eingabe- und Statusflags.</td><td>-</td></tr>";
      hstr=hstr + "<tr><th>Alt W</th><td>Kontrakt / Scoreeingabe</td><td>Aufruf Eingabemaske für gewichtete Scores</td><td>-</td></tr>";
      hstr=hstr + "<tr><th>Shift N</th><td>Kontrakt / Scoreeingabe</td><td>Aufruf Eingabemaske teilweise selbsrtverschuldeter Schaden von NS.</td><td>-</td></tr>";
      hstr=hstr + "<tr><th>Shift O</th><td>Kontrakt / Scoreeingabe</td><td>Aufruf Eingabemaske teilweise selbsrtverschuldeter Schaden von OW.</td><td>-</td></tr>";
      return hstr;
   }


  /**
   * Table model that reads column names from one vector and cell values from a vector of row
   * vectors.
   */
  class TabModel extends AbstractTableModel {
  Vector <String> colnam;
  Vector <Vector<String>> spalte;

    /**
     * Keeps the passed vectors themselves, so later changes to them show up in the model; the
     * raw-typed arguments are assigned to the typed fields unchecked.
     */
    TabModel(Vector columnNames, Vector rows) {
       colnam=columnNames;
       spalte=rows;
       }

    /**
     * column must be below the number of names, or elementAt throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override public String getColumnName(int column) {
       return colnam.elementAt(column);
    }

    public int getRowCount() { return spalte.size(); }
    public int getColumnCount() { return colnam.size(); }
    /**
     * Each row vector needs at least column+1 entries, because row length is not checked against
     * the column count.
     */
    public Object getValueAt(int row, int column) {return spalte.elementAt(row).elementAt(column); }

  }

}
