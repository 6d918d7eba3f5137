/*
 * Lets the user edit the club's list of function titles in an internal frame: the constructor
 * loads the titles into funcv, FModel shows that vector as a numbered, editable table, and the
 * buttons append, delete, save or discard. Titles are read from and written to "namen/<club>.func"
 * through FunctionenProperties, with slot 0 held as an empty entry that the table leaves out, so
 * table row r stands for function number r+1. getindex scans the club's name file for the highest
 * function number held by any member, and the delete button refuses rows up to that number.
 */
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

class Functionen extends JInternalFrame {
	Merlin parent;
	FunctionenProperties fpro;
	/**
	 * Built-in titles, kept unless the .func file exists; slot 0 is empty and skipped when funcv
	 * is filled, so title k sits at func[k] and in table row k-1.
	 */
	String[] func = {"", "Vorsitzende(r)", "Sportwart", "Kassenwart", "Öffentlichkeitsarbeit",
			"Ausbildung", "Clubpunktsekretär(in)", "Beisitzende(r)",
			"Schieds-und Disziplinargericht (Vorsitz)", "Schieds-und Disziplinargericht",
			"Schieds-und Disziplinargericht (Ersatz)", "Sportgericht (Vorsitz)", "Sportgericht", "Sportgericht (Ersatz)"};
			
	Container contpane;
	String functionendatei;
	JTable ftable;
	FModel fmodel;
	Vector funcv;
	/**
	 * Highest function number found among the members in the name file; stays 0 if that file can't
	 * be read.
	 */
	int lastindex;
	String namdat;
	
	Functionen(Merlin pa) {
		super("Funktionenliste ändern", true, true, true, true);
		parent = pa;
		contpane = getContentPane();
		contpane.setLayout(new BoxLayout(contpane, BoxLayout.Y_AXIS));
		parent.mainHB.enableHelpKey(contpane, "club.namen.funktion", null);
		namdat = parent.namendatei;
		// The club name is the name file's text before its first dot, so "club.dat" gives
		// "namen/club.func"; a name without a dot makes substring throw.
		int indexp = namdat.indexOf(".");
		String clubnamstr = namdat.substring(0, indexp);
		functionendatei = "namen/"+clubnamstr+".func";
		funcv = new Vector();
		fpro = new FunctionenProperties();
		try{
			java.io.InputStream  stream = new java.io.FileInputStream(functionendatei);
			func = fpro.loadProperties(stream);
		}
		catch (java.io.FileNotFoundException e) {}
		for (int i=1; i<func.length; i++) {
			funcv.add(func[i]);
		}
		getindex();
		contpane.add(getlistpane());
		contpane.add(getbuttonpane());
	}
	
	public JPanel getbuttonpane() {
		JPanel bupane = new JPanel();
		Button b = new Button();
		b.neubutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				funcv.add("");
				fmodel.fireTableChanged(new TableModelEvent(fmodel));
			}
		});
		b.savebutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Commits a cell still being edited so the typed text reaches funcv before it is
				// copied.
				if (ftable.isEditing()) ftable.getCellEditor().stopCellEditing();
				// Restores the stored layout: an empty slot 0 followed by the rows in table order.
				func = new String[funcv.size()+1];
				func[0] = "";
				for (int i=0; i<funcv.size(); i++) {
					func[i+1] = (String) funcv.elementAt(i);
				}
				try{
				java.io.OutputStream out = new java.io.FileOutputStream(functionendatei);
				fpro.speicherProperties(out, func);
				}catch (java.io.FileNotFoundException ex) {
					JOptionPane.showMessageDialog(Functionen.this, ex.getMessage());
					return;
				}
				dispose();
			}
		});
		b.killbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int i=ftable.getSelectedRow();
				// Row i is function number i+1, so with lastindex 3 rows 0 to 2 are kept and row 3
				// (function 4) may go; with no selection the row is -1, which never passes because
				// lastindex is at least 0.
				if (i >= lastindex) {
					Object ob = funcv.elementAt(i);
					funcv.removeElementAt(i);
					fmodel.fireTableStructureChanged();
					ftable.revalidate();
				}
			}
		});
		b.cancelbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		parent.mainHB.enableHelpOnButton(b.helpbutton, "club.namen.funktion", null);
		bupane.add(b.neubutton);
		bupane.add(b.killbutton);
		bupane.add(b.savebutton);
		bupane.add(b.cancelbutton);
		bupane.add(b.helpbutton);
		return bupane;
	}
	
	public JPanel getlistpane() {
		JPanel listpane = new JPanel();
		fmodel = new FModel();
		ftable = new JTable(fmodel);
		ftable.getColumnModel().getColumn(1).setPreferredWidth(300);
		ftable.getColumnModel().getColumn(0).setPreferredWidth(10);
		JScrollPane fscrollpane = new JScrollPane();
		fscrollpane.setViewportView(ftable);
		listpane.add(fscrollpane);
		return listpane;
	}
	
	/**
	 * Table view over funcv: column 0 shows the row's function number and column 1 the title; only
	 * column 1 is editable, and it writes straight back into funcv, which the save button reads.
	 */
	class FModel extends AbstractTableModel {
		String[] columnNames = new String[2];
		
		FModel() {
			columnNames[1] = "Funktionsbezeichnung";
			columnNames[0] = "Index";
		}
		
		public int getColumnCount() {
			return columnNames.length;
		}

		public int getRowCount() {
			return funcv.size();
		}

		public String getColumnName(int col) {
		return columnNames[col];
		}

		public Object getValueAt(int row, int col) {
			if (col==1) return (String) funcv.elementAt(row);
			else return new Integer(row+1);
		}

		public Class getColumnClass(int c) {
			return getValueAt(0, c).getClass();
		}

		public boolean isCellEditable(int row, int col) {
			if (col==1) return true;
			else
				return false;
		}

		public void setValueAt(Object value, int row, int col) {
			if (col==1) {
				funcv.setElementAt((String) value, row);
				fireTableCellUpdated(row, col);
			}
		}
	}
	
	/**
	 * Reads the serialized name file and sets lastindex to the largest function field among its
	 * Adressenneu entries; any read or cast failure leaves the name list empty and lastindex
	 * unchanged.
	 */
	public void getindex() {
		ObjectInputStream input = null;
		Adressenneu n;
		Vector namen = new Vector();
		int l = 0;
		try (FileInputStream filein = new FileInputStream("namen/"+namdat)) {
			input = new ObjectInputStream(filein);
			// the stored objects are surrounded by filler characters
			l = input.readInt();
			// With a count of 10 this skips 3 chars, reads and drops one object, skips chars 3 to
			// 5, reads the name vector, then skips chars 6 to 9.
			for(int i=0; i<l/3; i++) {
				input.readChar();
			}
			input.readObject();
			for(int i=l/3; i<l*2/3; i++) {
				input.readChar();
			}
			namen = (Vector) input.readObject();
			for(int i=l*2/3; i<l; i++) {
				input.readChar();
			}
			input.close();
		}
		catch(ClassCastException e) {
		}
		catch(ClassNotFoundException e) {
		}
		catch(IOException ioEx) {
		}
		for (int i=0; i<namen.size(); i++) {
			n = (Adressenneu) namen.elementAt(i);
			lastindex = Math.max(lastindex, n.function);
		}
	}

}
