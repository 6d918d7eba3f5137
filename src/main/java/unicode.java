/*
 * Shows all 65,536 char values in an internal frame, as a 4096-row table with 16 columns plus a
 * hex row label. Cell text is computed on demand from row and column, so only the row labels and
 * headers are stored.
 */
import java.awt.Container;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class unicode extends JInternalFrame {
Container contentpane=this.getContentPane();
  /** Creates a new instance of unicode */
    unicode() {
      super("Unicode-Zeichen",true,true,true,true);
      Vector <String> kopf=new Vector<String> ();
      kopf.add(" ");
      kopf.add("0");
      kopf.add("1");
      kopf.add("2");
      kopf.add("3");
      kopf.add("4");
      kopf.add("5");
      kopf.add("6");
      kopf.add("7");
      kopf.add("8");
      kopf.add("9");
      kopf.add("A");
      kopf.add("B");
      kopf.add("C");
      kopf.add("D");
      kopf.add("E");
      kopf.add("F");
      Vector <String> spalte=new Vector <String> ();
      // Rows are labelled 000 to FFF with uppercase hex, left-padded to three digits. For example,
      // i=10 gives "a", then "A", then "00A".
      for (int i=0;i<4096;i++) {
         String hs=Integer.toHexString(i).toUpperCase();
         for (int j=hs.length();j<3;j++){
            hs="0"+hs;
         }
         spalte.add(hs);
      }
      TabModel tabmod=new TabModel (kopf,spalte);
      JTable tabell=new JTable(tabmod);
      // Style 0 is Font.PLAIN.
      tabell.setFont(new Font ("Courier",0,16));
      JScrollPane scr=new JScrollPane (tabell);
      contentpane.add(scr);
    }

  class TabModel extends AbstractTableModel {
  Vector <String> colnam;
  /**
   * Holds the row labels only; its size sets the row count.
   */
  Vector <String> spalte;

    TabModel(Vector columnNames, Vector rows) {
       colnam=columnNames;
       spalte=rows;
       }

    public String getColumnName(int column) {
       return colnam.elementAt(column);
    }

    public int getRowCount() { return spalte.size(); }
    public int getColumnCount() { return colnam.size(); }
    /**
     * Column 0 returns the stored label; other columns give row*16+column-1. For example, row 4,
     * column 2 (header "1") gives 65, which is U+0041, and row 4095, column 16 gives 65535, the
     * largest char value.
     */
    public Object getValueAt(int row, int column) {
    if (column==0)
    return spalte.elementAt(row);
    char[] chhe=new char[1];
    chhe[0]=(char)(row*16+column-1);
    return new String (chhe);
     }

  }
}
