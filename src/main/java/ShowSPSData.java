/*
 * Opens a connection to an Apache Derby network server and shows seven of its tables read-only,
 * one tab each, inside an internal frame with a title row and an exit button. The constructor
 * connects first, then calls one pane builder per table. Each builder reads the column names from
 * statement metadata, copies every row into vectors, and wraps them in a sortable SPSModel. Each
 * table's visible area is capped by the size of the Merlin desktop. A failed connection only shows
 * a dialog, while a failure inside a builder is swallowed and leaves that tab's panel empty.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableRowSorter;

public class ShowSPSData extends JInternalFrame
{
	/**
	 * Shared by all pane builders; it must be assigned before the first builder runs, which the
	 * constructor's order guarantees.
	 */
	Connection con;
	/**
	 * Only its desktop size is read, to cap each table's scrollable viewport.
	 */
	Merlin mer;
	/**
	 * Frame title, then resizable, closable, maximizable and iconifiable flags; the connection is
	 * opened before any tab is built because every builder queries through it.
	 */
	ShowSPSData(Merlin merlin)
	{
		super("Datenbankinfo",true,true,true,true);		
		try
		{
			mer = merlin;
			Class.forName("org.apache.derby.jdbc.ClientDriver");			
			// Server on localhost port 1527; the database part of the URL is whatever
			// StorePrivatscores.dbname returns for the given path.
			String strUrl = "jdbc:derby://localhost:1527/"+StorePrivatscores.dbname("C:/Derby/scannerprintsystem");			
			con = DriverManager.getConnection(strUrl);					
			JTabbedPane hpan = new JTabbedPane();
			hpan.addTab("Turnierdaten",getturnierpane());
			hpan.addTab("Spieler",getidpane());
			hpan.addTab("Paare",getpaarpane());
			hpan.addTab("Rangfolge",getergpane());
			hpan.addTab("Scores",getscorepane());
			hpan.addTab("Gewichte",getgewichtpane());
			// JTabbedPane.add(String, Component) uses the string as the tab title, so this adds a
			// seventh tab just like addTab.
			hpan.add("Ausgleichspunkte",getausgleichpane());
			Container contpane = getContentPane();
			// Stacks title, tabs and buttons vertically in the order they are added below.
			contpane.setLayout(new BoxLayout(contpane,BoxLayout.Y_AXIS));
			contpane.add(gettitelpane());
			contpane.add(hpan);
			contpane.add(getbuttonpane());			
		}
		catch (ClassNotFoundException | SQLException e)
		{			
			// Only driver-loading or connection errors reach here, since each pane builder catches
			// its own exceptions; the frame then stays without content.
			JOptionPane.showMessageDialog(null, "Datenbank nicht erreichbar: "+e.getMessage());
		}
	}
	private JPanel gettitelpane()
	{
		JPanel p = new JPanel();
		JLabel tl = new JLabel("SannerPrintSystem Datenbank");
		p.add(tl);
		return p;
	}
	/**
	 * The exit button only hides the frame; the connection and the loaded tables stay in place.
	 */
	private JPanel getbuttonpane()
	{
		JPanel p = new JPanel();
		Button b = new Button();
		p.add(b.exitbutton);
		b.exitbutton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				setVisible(false);
			}
		});
		return p;
	}
	/**
	 * Builds the tab for table Turnier; the other six builders repeat this exact sequence with a
	 * different table name.
	 */
	private JPanel getturnierpane()
	{
		JPanel p = new JPanel();
		JTable tabelle;
		try
		{			
			Statement stmt = con.createStatement();
			String sqlstat = "SELECT * FROM Turnier";
			Vector<Vector> rowdata = new Vector<>();
			Vector<String> colname = new Vector<>();
			// Preparing the same SQL gives its metadata without running it, which supplies the
			// column names in table order before any row is read.
			PreparedStatement pstmt = con.prepareStatement(sqlstat);
			ResultSetMetaData rsmd = pstmt.getMetaData();
			int numColumns = rsmd.getColumnCount();
			for (int i=1;i<=numColumns;i++)
			{
				String str = rsmd.getColumnName(i);
				colname.add(str);
			}
			// The query itself runs through the plain Statement; the names gathered above drive
			// the per-row copy.
			ResultSet rs = stmt.executeQuery(sqlstat);			
			while (rs.next())
			{
				Vector rowv = new Vector();
				for (int j=0;j<colname.size();j++)
				{
					String cln = colname.elementAt(j);
					// Values are fetched by column name, so each row vector keeps the same column
					// order as colname.
					Object tid = rs.getObject(cln);
					rowv.add(tid);
				}
				rowdata.add(rowv);
			}
			// Closed before the model is built; the row vectors already hold copies of the values.
			rs.close(); stmt.close(); pstmt.close();
			// The row sorter is bound to this model, so sorting reorders the view only, not
			// rowdata.
			SPSModel tabmod = new SPSModel(colname,rowdata);			
			tabelle = new JTable(tabmod);
			// Sorting follows getColumnClass, so a column is ordered by the type of its first
			// non-null value.
			tabelle.setRowSorter(new TableRowSorter(tabmod));
			// Auto-resize is off so columns keep their natural width and the scroll pane scrolls
			// horizontally instead of squeezing them.
			tabelle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			Dimension dim = tabelle.getPreferredSize();
			// Width is capped at the desktop width minus 50, e.g. a 1400-pixel table on a
			// 1000-pixel desktop gets a 950-pixel viewport.
			dim.width = Math.min(dim.width, mer.desktop.getWidth()-50);
			// Height is rows times row height, capped at desktop height minus 150; e.g. 20 rows of
			// 16 pixels on a 700-pixel desktop gives min(320, 550) = 320, and an empty table still
			// counts as one row because of SPSModel.
			dim.height = Math.min(tabelle.getRowCount()*tabelle.getRowHeight(), mer.desktop.getHeight()-150);
			tabelle.setPreferredScrollableViewportSize(dim);
			JScrollPane sp = new JScrollPane(tabelle);
			p.add(sp);
		}
		catch (Exception e)
		{	
		}		
		return p;
	}
	/**
	 * Same pattern as getturnierpane, reading table ID.
	 */
	private JPanel getidpane()
	{
		JPanel p = new JPanel();
		JTable tabelle;
		try
		{			
			Statement stmt = con.createStatement();
			String sqlstat = "SELECT * FROM ID";
			Vector<Vector> rowdata = new Vector<>();
			Vector<String> colname = new Vector<>();
			PreparedStatement pstmt = con.prepareStatement(sqlstat);
			ResultSetMetaData rsmd = pstmt.getMetaData();
			int numColumns = rsmd.getColumnCount();
			for (int i=1;i<=numColumns;i++)
			{
				String str = rsmd.getColumnName(i);
				colname.add(str);
			}
			ResultSet rs = stmt.executeQuery(sqlstat);			
			while (rs.next())
			{
				Vector rowv = new Vector();
				for (int j=0;j<colname.size();j++)
				{
					String cln = colname.elementAt(j);
					Object tid = rs.getObject(cln);
					rowv.add(tid);
				}
				rowdata.add(rowv);
			}
			rs.close(); stmt.close(); pstmt.close();
			SPSModel tabmod = new SPSModel(colname,rowdata);			
			tabelle = new JTable(tabmod);
			tabelle.setRowSorter(new TableRowSorter(tabmod));
			tabelle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			Dimension dim = tabelle.getPreferredSize();
			dim.width = Math.min(dim.width, mer.desktop.getWidth()-50);
			dim.height = Math.min(tabelle.getRowCount()*tabelle.getRowHeight(), mer.desktop.getHeight()-150);
			tabelle.setPreferredScrollableViewportSize(dim);
			JScrollPane sp = new JScrollPane(tabelle);
			p.add(sp);
		}
		catch (Exception e)
		{	
		}		
		return p;
	}
	/**
	 * Same pattern as getturnierpane, reading table Paare.
	 */
	private JPanel getpaarpane()
	{
		JPanel p = new JPanel();
		JTable tabelle;
		try
		{			
			Statement stmt = con.createStatement();
			String sqlstat = "SELECT * FROM Paare";
			Vector<Vector> rowdata = new Vector<>();
			Vector<String> colname = new Vector<>();
			PreparedStatement pstmt = con.prepareStatement(sqlstat);
			ResultSetMetaData rsmd = pstmt.getMetaData();
			int numColumns = rsmd.getColumnCount();
			for (int i=1;i<=numColumns;i++)
			{
				String str = rsmd.getColumnName(i);
				colname.add(str);
			}
			ResultSet rs = stmt.executeQuery(sqlstat);			
			while (rs.next())
			{
				Vector rowv = new Vector();
				for (int j=0;j<colname.size();j++)
				{
					String cln = colname.elementAt(j);
					Object tid = rs.getObject(cln);
					rowv.add(tid);
				}
				rowdata.add(rowv);
			}
			rs.close(); stmt.close(); pstmt.close();
			SPSModel tabmod = new SPSModel(colname,rowdata);			
			tabelle = new JTable(tabmod);
			tabelle.setRowSorter(new TableRowSorter(tabmod));
			tabelle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			Dimension dim = tabelle.getPreferredSize();
			dim.width = Math.min(dim.width, mer.desktop.getWidth()-50);
			dim.height = Math.min(tabelle.getRowCount()*tabelle.getRowHeight(), mer.desktop.getHeight()-150);
			tabelle.setPreferredScrollableViewportSize(dim);
			JScrollPane sp = new JScrollPane(tabelle);
			p.add(sp);
		}
		catch (Exception e)
		{	
		}		
		return p;
	}
	/**
	 * Same pattern as getturnierpane, reading table Gewichte.
	 */
	private JPanel getgewichtpane()
	{
		JPanel p = new JPanel();
		JTable tabelle;
		try
		{			
			Statement stmt = con.createStatement();
			String sqlstat = "SELECT * FROM Gewichte";
			Vector<Vector> rowdata = new Vector<>();
			Vector<String> colname = new Vector<>();
			PreparedStatement pstmt = con.prepareStatement(sqlstat);
			ResultSetMetaData rsmd = pstmt.getMetaData();
			int numColumns = rsmd.getColumnCount();
			for (int i=1;i<=numColumns;i++)
			{
				String str = rsmd.getColumnName(i);
				colname.add(str);
			}
			ResultSet rs = stmt.executeQuery(sqlstat);			
			while (rs.next())
			{
				Vector rowv = new Vector();
				for (int j=0;j<colname.size();j++)
				{
					String cln = colname.elementAt(j);
					Object tid = rs.getObject(cln);
					rowv.add(tid);
				}
				rowdata.add(rowv);
			}
			rs.close(); stmt.close(); pstmt.close();
			SPSModel tabmod = new SPSModel(colname,rowdata);			
			tabelle = new JTable(tabmod);
			tabelle.setRowSorter(new TableRowSorter(tabmod));
			tabelle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			Dimension dim = tabelle.getPreferredSize();
			dim.width = Math.min(dim.width, mer.desktop.getWidth()-50);
			dim.height = Math.min(tabelle.getRowCount()*tabelle.getRowHeight(), mer.desktop.getHeight()-150);
			tabelle.setPreferredScrollableViewportSize(dim);
			JScrollPane sp = new JScrollPane(tabelle);
			p.add(sp);
		}
		catch (Exception e)
		{	
		}		
		return p;
	}	
	/**
	 * Same pattern as getturnierpane, reading table Ergebnisse.
	 */
	private JPanel getergpane()
	{
		JPanel p = new JPanel();
		JTable tabelle;
		try
		{			
			Statement stmt = con.createStatement();
			String sqlstat = "SELECT * FROM Ergebnisse";
			Vector<Vector> rowdata = new Vector<>();
			Vector<String> colname = new Vector<>();
			PreparedStatement pstmt = con.prepareStatement(sqlstat);
			ResultSetMetaData rsmd = pstmt.getMetaData();
			int numColumns = rsmd.getColumnCount();
			for (int i=1;i<=numColumns;i++)
			{
				String str = rsmd.getColumnName(i);
				colname.add(str);
			}
			ResultSet rs = stmt.executeQuery(sqlstat);			
			while (rs.next())
			{
				Vector rowv = new Vector();
				for (int j=0;j<colname.size();j++)
				{
					String cln = colname.elementAt(j);
					Object tid = rs.getObject(cln);
					rowv.add(tid);
				}
				rowdata.add(rowv);
			}
			rs.close(); stmt.close(); pstmt.close();
			SPSModel tabmod = new SPSModel(colname,rowdata);			
			tabelle = new JTable(tabmod);
			tabelle.setRowSorter(new TableRowSorter(tabmod));
			tabelle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			Dimension dim = tabelle.getPreferredSize();
			dim.width = Math.min(dim.width, mer.desktop.getWidth()-50);
			dim.height = Math.min(tabelle.getRowCount()*tabelle.getRowHeight(), mer.desktop.getHeight()-150);
			tabelle.setPreferredScrollableViewportSize(dim);
			JScrollPane sp = new JScrollPane(tabelle);
			p.add(sp);
		}
		catch (Exception e)
		{	
		}		
		return p;
	}
	/**
	 * Same pattern as getturnierpane, reading table Scores.
	 */
	private JPanel getscorepane()
	{
		JPanel p = new JPanel();
		JTable tabelle;
		try
		{			
			Statement stmt = con.createStatement();
			String sqlstat = "SELECT * FROM Scores";
			Vector<Vector> rowdata = new Vector<>();
			Vector<String> colname = new Vector<>();
			PreparedStatement pstmt = con.prepareStatement(sqlstat);
			ResultSetMetaData rsmd = pstmt.getMetaData();
			int numColumns = rsmd.getColumnCount();
			for (int i=1;i<=numColumns;i++)
			{
				String str = rsmd.getColumnName(i);
				colname.add(str);
			}
			ResultSet rs = stmt.executeQuery(sqlstat);			
			while (rs.next())
			{
				Vector rowv = new Vector();
				for (int j=0;j<colname.size();j++)
				{
					String cln = colname.elementAt(j);
					Object tid = rs.getObject(cln);
					rowv.add(tid);
				}
				rowdata.add(rowv);
			}
			rs.close(); stmt.close(); pstmt.close();
			SPSModel tabmod = new SPSModel(colname,rowdata);			
			tabelle = new JTable(tabmod);
			tabelle.setRowSorter(new TableRowSorter(tabmod));
			tabelle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			Dimension dim = tabelle.getPreferredSize();
			dim.width = Math.min(dim.width, mer.desktop.getWidth()-50);
			dim.height = Math.min(tabelle.getRowCount()*tabelle.getRowHeight(), mer.desktop.getHeight()-150);
			tabelle.setPreferredScrollableViewportSize(dim);
			JScrollPane sp = new JScrollPane(tabelle);
			p.add(sp);
		}
		catch (Exception e)
		{	
		}		
		return p;
	}
	/**
	 * Same pattern as getturnierpane, reading table Ausgleich, and it also prints the row count
	 * and the row height to standard output.
	 */
	private JPanel getausgleichpane()
	{
		JPanel p = new JPanel();
		JTable tabelle;
		try
		{			
			Statement stmt = con.createStatement();
			String sqlstat = "SELECT * FROM Ausgleich";
			Vector<Vector> rowdata = new Vector<>();
			Vector<String> colname = new Vector<>();
			PreparedStatement pstmt = con.prepareStatement(sqlstat);
			ResultSetMetaData rsmd = pstmt.getMetaData();
			int numColumns = rsmd.getColumnCount();
			for (int i=1;i<=numColumns;i++)
			{
				String str = rsmd.getColumnName(i);
				colname.add(str);
			}
			ResultSet rs = stmt.executeQuery(sqlstat);			
			while (rs.next())
			{
				Vector rowv = new Vector();
				for (int j=0;j<colname.size();j++)
				{
					String cln = colname.elementAt(j);
					Object tid = rs.getObject(cln);
					rowv.add(tid);
				}
				rowdata.add(rowv);
			}
			rs.close(); stmt.close(); pstmt.close();
			System.out.println("Rows: "+rowdata.size());
			SPSModel tabmod = new SPSModel(colname,rowdata);			
			tabelle = new JTable(tabmod);
			tabelle.setRowSorter(new TableRowSorter(tabmod));
			
			System.out.println(tabelle.getRowHeight());
			
			tabelle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			Dimension dim = tabelle.getPreferredSize();
			dim.width = Math.min(dim.width, mer.desktop.getWidth()-50);
			dim.height = Math.min(tabelle.getRowCount()*tabelle.getRowHeight(), mer.desktop.getHeight()-150);			
			tabelle.setPreferredScrollableViewportSize(dim);
			JScrollPane sp = new JScrollPane(tabelle);
			p.add(sp);
		}
		catch (Exception e)
		{	
		}		
		return p;
	}
    /**
     * Read-only table model over the vectors passed in; it keeps those references rather than
     * copying them, and each inner vector is one row indexed by column.
     */
    class SPSModel extends AbstractTableModel
     {
		Vector<String> columnNames;
		Vector<Vector> rowdata;
		
		/**
		 * kopf gives the header names and rowdat the rows; every row is expected to hold as many
		 * values as there are names.
		 */
		SPSModel (Vector<String> kopf, Vector<Vector> rowdat)
		{
			columnNames = kopf;
			rowdata = rowdat;
		}		
		public int getColumnCount()
		{
			return columnNames.size();
		}
		// An empty table still shows one blank row
		public int getRowCount()
		{
			if (rowdata == null) return 1;
			if (rowdata.size() > 0) return rowdata.size();
			else return 1;
		}
		public String getColumnName(int col)
		{
			return columnNames.elementAt(col);
		}
		public Object getValueAt(int row, int col)
		{
			// Rows past the data, which means only the placeholder row of an empty table, show a
			// single space.
			if (row < rowdata.size())
			{
				return rowdata.elementAt(row).elementAt(col);
			}
			return " ";
		}
		/**
		 * The column type comes from the first row with a non-null value; later rows of another
		 * type are still treated as this class.
		 */
		public Class getColumnClass(int c)
		{		
			Class cl=null;
			// Starts at row 0 and walks down while values are null; e.g. a column holding null,
			// null, 5 yields Integer. For an empty table row 0 is the placeholder, so ob is the
			// string " ".
			Object ob = getValueAt(0,c);
			for (int r=1; ob == null && r < rowdata.size(); r++) ob = getValueAt(r,c);
			// A column holding only nulls, or an empty table, makes the column String, so it sorts
			// as text.
			if (ob != null)
			{
				cl = ob.getClass();			
			}
			else
			{
				String s = " ";
				cl = s.getClass();
			}
			return cl;
		}
		/**
		 * No cell can be edited, so the view never writes back into rowdata.
		 */
		public boolean isCellEditable (int row, int col)
		{
			return false;
		}	
	 }			
}
