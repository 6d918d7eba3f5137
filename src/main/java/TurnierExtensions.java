/*
 * Shows an internal frame in which the user edits a list of file-extension filters, each an
 * Object[] pair of extension and description. The constructor works out a per-setup file under
 * ini/ and reads the stored pairs from it into exten, or from ini/text.dat when that file is
 * absent. It then appends any passed-in pairs whose extension is not listed yet. ExtenTableModel
 * reads and writes exten directly, so table edits and the button actions in actionPerformed all
 * change the same Vector. OK writes exten back in the same count-then-pairs format to the
 * per-setup file and hides the frame; Cancel only hides it.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

public class TurnierExtensions extends JInternalFrame implements java.awt.event.ActionListener {
    ExtenTableModel extenModel;
    JTable extentable;
    Container contentp;

    //Eingabedaten

    Vector exten;
    Font f2 = new Font("Arial", Font.BOLD, 28);
    Merlin parent;
    /**
     * file is where the list is read from and file1 is where OK saves it. Both start as the same
     * derived path, but only file falls back to ini/text.dat, so defaults are read from there
     * while saving always creates or overwrites the per-setup file.
     */
    File file, file1;

    /**
     * extent holds extra Object[] pairs to merge in and may be null. dateivor names the setup
     * whose base name picks the file; when it is null the parent's turniervorgaben is used
     * instead.
     */
    TurnierExtensions(Merlin frame, Vector extent, String dateivor) {
        super(" TurnierFilter", true, true, true, true);

        parent = frame;
        if (dateivor == null) {
            String str = "";
            // Cuts off the text from the last dot on: "club.tvg" gives "club" and so
            // ini/club.text. With no dot, or a dot only at index 0, str stays empty and the path
            // becomes ini/.text.
            int iext = parent.turniervorgaben.lastIndexOf(".");
            if (iext > 0) {
                str = parent.turniervorgaben.substring(0, iext);
            }
            file = new File("ini/" + str + ".text");
            file1 = new File("ini/" + str + ".text");
            if (!file.exists()) {
                file = new File("ini/text.dat");
            }
        }
        else {
            String str = "";
            // Same derivation as in the branch above, taken from the given name.
            int iext = dateivor.lastIndexOf(".");
            if (iext > 0) {
                str = dateivor.substring(0, iext);
            }
            file = new File("ini/" + str + ".text");
            file1 = new File("ini/" + str + ".text");
            if (!file.exists()) {
                file = new File("ini/text.dat");
            }
        }


        String tabellenkopf[] = {
                "Dateikennungen", "Beschreibung"
        };

        exten = new Vector();
        // Must run before the merge below, because the merge only adds extensions that were not
        // already loaded from the file.
        ladeextension();

        // alle Datei-Extensions, die für das korrekte Laden der Basisdatei notwendig sind einbauen
        Vector ext = new Vector();
        // Collects the loaded extensions as keys for the duplicate test.
        for (int i = 0; i < exten.size(); i++) {
            String str = (String) ((Object[]) exten.elementAt(i))[0];
            ext.add(str);
        }
        if (extent != null) {
            for (int i = 0; i < extent.size(); i++) {
                Object[] ein = (Object[]) extent.elementAt(i);
                // The key is also added to ext, so a second pair with the same extension inside
                // extent is skipped as well. The pair array itself goes into exten, so later table
                // edits change the caller's array too.
                if (!ext.contains((String) ein[0])) {
                    System.out.println("neue extension einf\u00fcgen");
                    exten.addElement(ein);
                    ext.add((String) ein[0]);
                }
            }
        }

        extenModel = new ExtenTableModel(tabellenkopf);

        extentable = new JTable(extenModel);

        extentable.setPreferredScrollableViewportSize(new Dimension(750, 95));

        JScrollPane extenscrollPane = new JScrollPane(extentable);
        initColumnSizes(extentable, extenModel);

        JPanel extenPane = new JPanel();
        extenPane.setLayout(new BoxLayout(extenPane, BoxLayout.Y_AXIS));

        JLabel ttitel = new JLabel("Eingaben f\u00fcr Turnier-Filter", SwingConstants.CENTER);
        ttitel.setFont(f2);
        ttitel.setAlignmentX(Component.CENTER_ALIGNMENT);

        extenPane.add(ttitel);
        extenPane.add(extenscrollPane);
        JPanel buttonPane = getbuttonpane();
        contentp = getContentPane();
        parent.mainHB.enableHelpKey(contentp, "ein.turnierfilter", null);

        JPanel contentPane = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        contentPane.setLayout(gridbag);

        // Eingabe-Panel
        c.gridx = 0;
        c.gridy = 0;
        gridbag.setConstraints(extenPane, c);
        contentPane.add(extenPane);

        // Button Panel
        c.gridx = 0;
        c.gridy = 1;
        gridbag.setConstraints(buttonPane, c);
        contentPane.add(buttonPane);

        // Preselects the first row so the delete and insert buttons have a target straight away.
        extentable.setRowSelectionInterval(0,0);
        extentable.requestFocus();

        JScrollPane scroll = new JScrollPane(contentPane);
        contentp.add(scroll);

    }

    /**
     * Reads an int count n, then n pairs of writeUTF strings (extension, description), appending
     * each as an Object[2] to exten. Any IOException is swallowed, including a missing file or one
     * that ends early: the pairs read so far stay and the rest are left out.
     */
    private void ladeextension() {
//      Filterliste aus Datei lesen

        try (FileInputStream filein = new FileInputStream(file);
                DataInputStream in = new DataInputStream(filein)) {
            int anzt = in.readInt();
            for (int i = 0; i < anzt; i++) {
                Object[] helpob = new Object[2];
                helpob[0] = in.readUTF();
                helpob[1] = in.readUTF();
                exten.addElement(helpob);
            }
        } catch (EOFException e) {
        } catch (IOException e) {
        }
    }


    /**
     * Table model that is a live view of exten: row r is the Object[] at index r, column 0 its
     * extension and column 1 its description. The row count therefore follows the Vector after
     * every insert or removal.
     */
    class ExtenTableModel extends AbstractTableModel {

        String[] columnNames;

        ExtenTableModel(String[] kopf) {
            columnNames = kopf;
        }

        public int getColumnCount() {
            return columnNames.length;
        }

        public int getRowCount() {
            return exten.size();
        }

        public String getColumnName(int col) {
            return columnNames[col];
        }

        public Object getValueAt(int row, int col) {
            Object[] tabel = (Object[]) exten.elementAt(row);
            return tabel[col];
        }

        /*
     * JTable verwendet diese Methode um entsprechende Standard-
     * Zellendarsteller und Editoren anzuzeigen.
     *
     * Wenn man keine explizite Klasse in der Methode setValueAt() verwendet,
     * caste zu 'String' für alle Spalten, dann muss man diese Methode überschreiben,
     * so dass der TableCellRenderer die Typen von Spalten mag.
     */

        public Class getColumnClass(int c) {
            // The column type is taken from the value in row 0, which is a String for pairs loaded
            // from file or created by the buttons.
            return getValueAt(0, c).getClass();
        }

        /**
         * Every cell, extension and description alike, can be edited in place.
         */
        public boolean isCellEditable(int row, int col) {
            return true;
        }

        /*
     * Setzt einen neuen Eintrag in der Tabelle
     *
     * Wir müssen die Tabellenmodelldaten aktualisieren.
     *
     */
        public void setValueAt(Object value, int row, int col) {
            // Writes into the pair array held by exten, so the new value is what speicherextension
            // later saves.
            Object[] tabel = (Object[]) exten.elementAt(row);
            tabel[col] = value;
            fireTableCellUpdated(row, col);
        }
    }

    /**
     * Gives each of the two columns a preferred width of 120 pixels; the loop bound matches the
     * two-entry header.
     */
    private void initColumnSizes(JTable table, ExtenTableModel model) {
        TableColumn column = null;

        int[] spalte = new int[2];
        spalte[0] = 120;
        spalte[1] = 120;

        for (int i = 0; i < 2; i++) {
            column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(spalte[i]);
        }
    }

    /**
     * Builds the button strip. Delete spans both rows in column 0, Insert and Append are stacked
     * in column 1, and OK, Cancel and Help each span both rows in columns 3 to 5.
     */
    protected JPanel getbuttonpane() {
        JPanel pane = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

        pane.setPreferredSize(new Dimension(740, 120));
        pane.setLayout(gridbag);

        // Filter löschen Button links
        ImageIcon killicon = new ImageIcon("images/Kill.gif");
        JButton kill = new JButton("Filter l\u00f6schen", killicon);
        kill.setVerticalTextPosition(AbstractButton.BOTTOM);
        kill.setHorizontalTextPosition(AbstractButton.CENTER);
        kill.setToolTipText("Ausgew\u00e4hlten Filter l\u00f6schen");
        kill.setActionCommand("kill");
        kill.addActionListener(this);

        // Filter einfügen Button
        ImageIcon neu1icon = new ImageIcon("images/Neuein.gif");
        JButton neu = new JButton("Filter einf\u00fcgen", neu1icon);
        neu.setVerticalTextPosition(AbstractButton.CENTER);
        neu.setHorizontalTextPosition(AbstractButton.RIGHT);
        neu.setToolTipText("Neuen Filter vor der Auswahl einf\u00fcgen");
        neu.setActionCommand("neu");
        neu.addActionListener(this);

        // Filter an Liste hängen Button
        ImageIcon neu2icon = new ImageIcon("images/Neuende.gif");
        JButton neu2 = new JButton("Filter anh\u00e4ngen", neu2icon);
        neu2.setVerticalTextPosition(AbstractButton.CENTER);
        neu2.setHorizontalTextPosition(AbstractButton.RIGHT);
        neu2.setToolTipText("Neuen Filter an Liste anh\u00e4ngen");
        neu2.setActionCommand("neu2");
        neu2.addActionListener(this);

        c.fill = GridBagConstraints.BOTH;
        c.weightx = 0.1;
        c.gridx = 0;
        c.gridy = 0;
        c.gridheight = 2;
        c.anchor = GridBagConstraints.NORTH;
        gridbag.setConstraints(kill, c);

        pane.add(kill);

        c.weightx = 0;
        c.gridx = 1;
        c.gridy = 0;
        c.gridheight = 1;
        gridbag.setConstraints(neu, c);

        pane.add(neu);

        c.weightx = 0;
        c.gridx = 1;
        c.gridy = 1;
        c.gridheight = 1;
        gridbag.setConstraints(neu2, c);

        pane.add(neu2);

// ok cancel Buttons
        Button helpb = new Button();
        // Both feed this frame's actionPerformed, which acts on the commands "ok" and "cancel".
        helpb.okbutton.addActionListener(this);
        helpb.cancelbutton.addActionListener(this);
        parent.mainHB.enableHelpOnButton(helpb.helpbutton, "ein.turnierfilter", null);

        c.weightx = 0.5;
        c.gridx = 3;
        c.gridy = 0;
        c.gridheight = 2;
        gridbag.setConstraints(helpb.okbutton, c);
        pane.add(helpb.okbutton);

        c.weightx = 0.5;
        c.gridx = 4;
        c.gridy = 0;
        c.gridheight = 2;
        gridbag.setConstraints(helpb.cancelbutton, c);
        pane.add(helpb.cancelbutton);

        c.weightx = 0.5;
        c.gridx = 5;
        c.gridy = 0;
        c.gridheight = 2;
        gridbag.setConstraints(helpb.helpbutton, c);
        pane.add(helpb.helpbutton);


        // Each call wraps the current border. From outside in, the result is a 15/5 empty margin,
        // a lowered bevel, then a 10/5 empty padding.
        pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5), pane.getBorder()));
        pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED), pane.getBorder()));
        pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(15, 5, 15, 5), pane.getBorder()));

        return pane;
    }

    /*
     * Reaktionen auf Buttons
     */
    public void actionPerformed(ActionEvent e) {
        // Saves to file1, not file. The frame is hidden even when writing failed, since the
        // IOException is dropped.
        if (e.getActionCommand() == "ok") {
            try {
                FileOutputStream fileout = new FileOutputStream(file1);
                speicherextension(fileout);
            } catch (IOException e1) {
            }
            setVisible(false);
        }
        if (e.getActionCommand() == "cancel") {
            setVisible(false);
        }

        if (e.getActionCommand() == "kill") {
            // Removes the selected pair; nothing happens without a selection.
            int turint = extentable.getSelectedRow();
            if (turint < 0) {
                return;
            }
            exten.remove(turint);
            extentable.revalidate();
            extentable.repaint();

            // If the last row was removed, the selection moves up one; otherwise the row that slid
            // into the deleted index is selected. Example: deleting row 4 of 5 leaves 4 rows, so
            // row 3 is selected.
            if (turint >= exten.size()) {
                turint--;
            }
            // nach Löschen der letzten Zeile gibt es nichts mehr auszuwählen
            if (turint >= 0) {
                extentable.setRowSelectionInterval(turint, turint);
            }
            extentable.requestFocus();
        }
        if (e.getActionCommand() == "neu") {
            Object[] data1 = new Object[2];
            // New rows start with the placeholder extension XXX and description Clubturnier for
            // the user to overwrite.
            data1[0] = "XXX";
            data1[1] = "Clubturnier";
            int turint = extentable.getSelectedRow();
            // without a selection (empty list) the new row goes first
            if (turint < 0) {
                turint = 0;
            }
            // insertElementAt shifts the selected row and all rows after it down, so the new pair
            // lands before the selection and then becomes the selection itself.
            exten.insertElementAt(data1, turint);

            extentable.revalidate();
            extentable.repaint();

            extentable.setRowSelectionInterval(turint, turint);
            extentable.requestFocus();
        }
        if (e.getActionCommand() == "neu2") {
            Object[] data1 = new Object[2];
            data1[0] = "XXX";
            data1[1] = "Clubturnier";
            exten.addElement(data1);

            extentable.revalidate();
            extentable.repaint();

            // The appended pair is the last element, so that index is selected.
            int turint = exten.size() - 1;
            extentable.setRowSelectionInterval(turint, turint);
            extentable.requestFocus();
        }
    }

    /**
     * Writes exten in the format ladeextension reads: the count as an int, then the extension and
     * description of each pair via writeUTF. Each cell value is cast to String, and closing out
     * also closes fileout.
     */
    private void speicherextension(FileOutputStream fileout) throws IOException {
//      Filterliste in Datei schreiben

        String st0, st1;
        Object[] helpob;
        int anzt = exten.size();

        DataOutputStream out;
        try {
            out = new DataOutputStream(fileout);
            out.writeInt(anzt);
            for (int i = 0; i < anzt; i++) {
                helpob = (Object[]) exten.elementAt(i);
                st0 = (String) helpob[0];
                out.writeUTF(st0);
                st1 = (String) helpob[1];
                out.writeUTF(st1);
            }
            out.close();
        } catch (EOFException e) {
        }
    }
}
