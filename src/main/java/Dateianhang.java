/*
 * Shows an editor for a four-part text block (top, left, right, bottom) inside a desktop pane,
 * stores it per mode in a serialized file under ini/ and renders an HTML preview of it. The
 * constructor only sets the title and builds the desktop. geteingabframe must then be called with
 * the mode: it sets defaults, loads the file through readanh, and builds the text areas, alignment
 * combo boxes and buttons. The combo boxes write into the shared status array, the save button
 * copies the texts into anh and calls writeanhang, and the preview button renders the current
 * texts and status through zeigevor.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Internal frame whose only content is a desktop pane; the editor frame and every preview frame
 * are added to that pane.
 */
class Dateianhang extends JInternalFrame {
	String lf = System.getProperty("line.separator");
	/**
	 * Texts of the four areas in the fixed order top, left, right, bottom; index 0 to 3 matches
	 * the first index of status and the order that geteingabframe and the save button use.
	 */
	Vector anh = new Vector();
	Container contentpane;
	JTextArea edtop = new JTextArea();
	JTextArea edleft = new JTextArea();
	JTextArea edright = new JTextArea();
	JTextArea edbottom = new JTextArea();
	GridBagLayout gridbag;
	/**
	 * One row per area in the order top, left, right, bottom. Column 0 is the alignment of the
	 * lines inside the area and column 1 is the placement of the area itself, each 0 for left, 1
	 * for centered and 2 for right, as in the combo boxes.
	 */
	int[][] status = new int[4][2];
	/**
	 * Screen size less 80 wide and 280 high once the constructor has run; it sizes the preview
	 * and, less 50 wide, the editor scroll pane.
	 */
	Dimension dim = new Dimension();
	String titel2 = "Texteingabe";
	String titel3 = "Vorschau";
	Merlin parent;
	JDesktopPane desk = new JDesktopPane();
	JInternalFrame anhframe;
	/**
	 * Line count computed by zeigevor: 2 for the two rules, plus the lines of top, plus the larger
	 * line count of left and right, plus the lines of bottom.
	 */
	int anzz;

	/**
	 * Mode 0 to 4 picks the frame title only; any other mode keeps the title from the super call.
	 * The same mode must be passed to geteingabframe, where it also selects the file.
	 */
	Dateianhang(Merlin merlin, int modus) {
		super("Dateianhänge", true, true, true, true);
		switch (modus) {
		case 0:
			this.setTitle("Dateianhang Rundschreiben");
			break;
		case 1:
			this.setTitle("Dateianhang Homepagedatei");
			break;
		case 2:
			this.setTitle("Dateianhang Frame");
			break;
		case 3:
			this.setTitle("Dateianhang Homepage (2)");
			break;
		case 4:
			this.setTitle("Dateianhang Homepage Boardzettel (2)");
			break;
		default:
			break;
		}
		parent = merlin;
		contentpane = this.getContentPane();
		parent.mainHB.enableHelpKey(contentpane, "ein.anhang", null);
		contentpane.add(desk);
		dim = Toolkit.getDefaultToolkit().getScreenSize();
		dim.width = dim.width - 80;
		dim.height = dim.height - 280;
	}

	/**
	 * Builds and shows the editor frame for the given mode. The mode indexes parent.datanh to
	 * choose the file for both loading and saving; modes outside 0 to 4 keep the plain window
	 * titles.
	 */
	public void geteingabframe(int modus) {
		int datmodus = modus;
		switch (datmodus) {
		case 0:
			titel2 = titel2 + " Anhang Rundschreiben";
			titel3 = titel3 + " Anhang Rundschreiben";
			break;
		case 1:
			titel2 = titel2 + " Anhang Homepagedatei";
			titel3 = titel3 + " Anhang Homepagedatei";
			break;
		case 2:
			titel2 = titel2 + " Anhang Homepage Frameseite";
			titel3 = titel3 + " Anhang Homepage Frameseite";
			break;
		case 3:
			titel2 = titel2 + " Anhang Homepagedatei (2)";
			titel3 = titel3 + " Anhang Homepagedatei (2)";
			break;
		case 4:
			titel2 = titel2 + " Anhang Homepagedatei Boardzettel";
			titel3 = titel3 + " Anhang Homepagedatei Boardzettel";
			break;
		default:
			break;
		}
		anhframe = new JInternalFrame(titel2, true, true, true, true);

		// The four placeholder texts and the default alignments below are set before readanh, so
		// they remain when the file cannot be read; a successful read replaces both anh and the
		// status array.
		anh.add("top");
		anh.add("links");
		anh.add("rechts");
		anh.add("unten");
		for (int i = 0; i < 4; i++) {
			status[i][0] = 0; // interne Ausrichtung - links
			status[i][1] = 0; // externe Ausrichtung - links
		}
		status[0][1] = 1; // externe Ausrichtung - zentriert
		status[3][1] = 1; // externe Ausrichtung - zentriert
		readanh(modus);
		// Relies on anh holding at least four strings, in the order top, left, right, bottom.
		String t = (String) anh.elementAt(0);
		edtop.setText(t);
		t = (String) anh.elementAt(1);
		edleft.setText(t);
		t = (String) anh.elementAt(2);
		edright.setText(t);
		t = (String) anh.elementAt(3);
		edbottom.setText(t);
		edtop.setColumns(10);
		edleft.setColumns(10);
		edright.setColumns(10);
		edbottom.setColumns(10);
		edtop.setBorder(BorderFactory.createTitledBorder("\"oben\""));
		// The titled border wraps the area's existing border, whereas the top area's border is
		// replaced outright.
		edleft.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("\"links\""),
				edleft.getBorder()));
		edright.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("\"rechts\""),
				edright.getBorder()));
		edbottom.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("\"unten\""),
				edbottom.getBorder()));
		gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		JPanel ep = new JPanel();
		ep.setLayout(gridbag);
		// Two-column grid: top spans both columns in row 0, left and right share row 1, and bottom
		// spans both columns in row 2. The anchor of each cell is what the external alignment
		// boxes change later.
		c.gridx = 0;
		c.gridy = 0;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.CENTER;
		c.gridwidth = 2; // 2 columns
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.insets = new Insets(3, 3, 3, 3);
		gridbag.setConstraints(edtop, c);
		ep.add(edtop);
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 1;
		c.anchor = GridBagConstraints.WEST;
		gridbag.setConstraints(edleft, c);
		ep.add(edleft);
		c.gridx = 1;
		c.gridy = 1;
		c.gridwidth = 1;
		gridbag.setConstraints(edright, c);
		ep.add(edright);
		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = 2; // 2 columns
		c.anchor = GridBagConstraints.CENTER;
		gridbag.setConstraints(edbottom, c);
		ep.add(edbottom);

		ep.setBackground(Color.white);
		JScrollPane es = new JScrollPane(ep);
		Dimension dim2 = new Dimension();
		dim2.width = dim.width - 50;
		dim2.height = dim.height;
		es.setPreferredSize(dim2);
		// Stacks the text scroll pane, the alignment grid and the button row vertically.
		anhframe.getContentPane().setLayout(new BoxLayout(anhframe.getContentPane(), BoxLayout.Y_AXIS));
		anhframe.getContentPane().add(es);

		JPanel cp = new JPanel();
		// Four rows of four, filled row by row: external labels, external boxes, internal labels,
		// internal boxes, so each column belongs to one area in the order top, left, right,
		// bottom.
		cp.setLayout(new GridLayout(4, 4));
		JLabel tl1 = new JLabel("\"Interne\" Ausrichtung \"Oben\"");
		JComboBox cbt = new JComboBox();
		cbt.addItem("Linksbündig");
		cbt.addItem("Zentriert");
		cbt.addItem("Rechtsbündig");
		cbt.setSelectedIndex(status[0][0]);
		JLabel tl2 = new JLabel("\"Externe\" Ausrichtung \"oben\"");
		JComboBox cbt2 = new JComboBox();
		cbt2.addItem("Linksbündig");
		cbt2.addItem("Zentriert");
		cbt2.addItem("Rechtsbündig");
		cbt2.setSelectedIndex(status[0][1]);
		// Maps selection 0, 1, 2 to WEST, CENTER, EAST on the top area's cell. getConstraints
		// returns a copy, so the change takes effect only through setConstraints, and revalidate
		// makes the layout run again.
		cbt2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JComboBox cb = (JComboBox) e.getSource();
				int i = cb.getSelectedIndex();
				GridBagConstraints c = gridbag.getConstraints(edtop);
				switch (i) {
				case 0:
					c.anchor = GridBagConstraints.WEST;
					break;
				case 1:
					c.anchor = GridBagConstraints.CENTER;
					break;
				case 2:
					c.anchor = GridBagConstraints.EAST;
					break;
				default:
					break;
				}
				status[0][1] = i;
				gridbag.setConstraints(edtop, c);
				edtop.revalidate();
				edtop.repaint();
			}
		});
		// Internal alignment changes nothing on screen here; it is only stored for the preview and
		// the saved file.
		cbt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JComboBox cb = (JComboBox) e.getSource();
				int i = cb.getSelectedIndex();
				status[0][0] = i;
			}
		});// end ActionListener cbt
		JLabel ll1 = new JLabel("\"Interne\" Ausrichtung \"Links\"");
		JComboBox cbl = new JComboBox();
		cbl.addItem("Linksbündig");
		cbl.addItem("Zentriert");
		cbl.addItem("Rechtsbündig");
		cbl.setSelectedIndex(status[1][0]);
		JLabel ll2 = new JLabel("\"Externe\" Ausrichtung \"Links\"");
		JComboBox cbl2 = new JComboBox();
		cbl2.addItem("Linksbündig");
		cbl2.addItem("Zentriert");
		cbl2.addItem("Rechtsbündig");
		cbl2.setSelectedIndex(status[1][1]);
		// Same mapping and layout update as for the top area, applied to the left area's cell.
		cbl2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JComboBox cb = (JComboBox) e.getSource();
				int i = cb.getSelectedIndex();
				GridBagConstraints c = gridbag.getConstraints(edleft);
				switch (i) {
				case 0:
					c.anchor = GridBagConstraints.WEST;
					break;
				case 1:
					c.anchor = GridBagConstraints.CENTER;
					break;
				case 2:
					c.anchor = GridBagConstraints.EAST;
					break;
				default:
					break;
				}
				status[1][1] = i;
				gridbag.setConstraints(edleft, c);
				edleft.revalidate();
				edleft.repaint();
			}
		});
		cbl.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JComboBox cb = (JComboBox) e.getSource();
				int i = cb.getSelectedIndex();
				status[1][0] = i;
			}
		});

		JLabel rl1 = new JLabel("\"Interne\" Ausrichtung \"Rechts\"");
		JComboBox cbr = new JComboBox();
		cbr.addItem("Linksbündig");
		cbr.addItem("Zentriert");
		cbr.addItem("Rechtsbündig");
		cbr.setSelectedIndex(status[2][0]);
		JLabel rl2 = new JLabel("\"Externe\" Ausrichtung \"Rechts\"");
		JComboBox cbr2 = new JComboBox();
		cbr2.addItem("Linksbündig");
		cbr2.addItem("Zentriert");
		cbr2.addItem("Rechtsbündig");
		cbr2.setSelectedIndex(status[2][1]);
		// Same mapping and layout update, applied to the right area's cell.
		cbr2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JComboBox cb = (JComboBox) e.getSource();
				int i = cb.getSelectedIndex();
				GridBagConstraints c = gridbag.getConstraints(edright);
				switch (i) {
				case 0:
					c.anchor = GridBagConstraints.WEST;
					break;
				case 1:
					c.anchor = GridBagConstraints.CENTER;
					break;
				case 2:
					c.anchor = GridBagConstraints.EAST;
					break;
				default:
					break;
				}
				status[2][1] = i;
				gridbag.setConstraints(edright, c);
				edright.revalidate();
				edright.repaint();
			}
		});
		cbr.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JComboBox cb = (JComboBox) e.getSource();
				int i = cb.getSelectedIndex();
				status[2][0] = i;
			}
		});
		JLabel fl1 = new JLabel("\"Interne\" Ausrichtung \"Unten\"");
		JComboBox cbf = new JComboBox();
		cbf.addItem("Linksbündig");
		cbf.addItem("Zentriert");
		cbf.addItem("Rechtsbündig");
		cbf.setSelectedIndex(status[3][0]);
		JLabel fl2 = new JLabel("\"Externe\" Ausrichtung \"Unten\"");
		JComboBox cbf2 = new JComboBox();
		cbf2.addItem("Linksbündig");
		cbf2.addItem("Zentriert");
		cbf2.addItem("Rechtsbündig");
		cbf2.setSelectedIndex(status[3][1]);
		// Same mapping and layout update, applied to the bottom area's cell.
		cbf2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JComboBox cb = (JComboBox) e.getSource();
				int i = cb.getSelectedIndex();
				GridBagConstraints c = gridbag.getConstraints(edbottom);
				switch (i) {
				case 0:
					c.anchor = GridBagConstraints.WEST;
					break;
				case 1:
					c.anchor = GridBagConstraints.CENTER;
					break;
				case 2:
					c.anchor = GridBagConstraints.EAST;
					break;
				default:
					break;
				}
				status[3][1] = i;
				gridbag.setConstraints(edbottom, c);
				edbottom.revalidate();
				edbottom.repaint();
			}
		});
		cbf.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JComboBox cb = (JComboBox) e.getSource();
				int i = cb.getSelectedIndex();
				status[3][0] = i;
			}
		});
		cp.add(tl2);
		cp.add(ll2);
		cp.add(rl2);
		cp.add(fl2);
		cp.add(cbt2);
		cp.add(cbl2);
		cp.add(cbr2);
		cp.add(cbf2);
		cp.add(tl1);
		cp.add(ll1);
		cp.add(rl1);
		cp.add(fl1);
		cp.add(cbt);
		cp.add(cbl);
		cp.add(cbr);
		cp.add(cbf);
		anhframe.getContentPane().add(cp);
		Button bu = new Button();
		JPanel bup = new JPanel();
		// Rebuilds anh from the current texts in the order top, left, right, bottom, so the
		// indices match what geteingabframe reads back. It then writes status and anh using the
		// mode captured when the frame was built.
		bu.savebutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				anh.clear();
				String t = edtop.getText();
				anh.add(t);
				t = edleft.getText();
				anh.add(t);
				t = edright.getText();
				anh.add(t);
				t = edbottom.getText();
				anh.add(t);
				writeanhang(datmodus);
			}
		});
		bu.exitbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		parent.mainHB.enableHelpOnButton(bu.helpbutton, "ein.anhang", null);
		bu.monitorbutton.setText("Vorschau");
		// Each click opens a new preview frame built from the texts and status at that moment;
		// earlier preview frames stay open and are not updated.
		bu.monitorbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JInternalFrame ivorframe = new JInternalFrame(titel3, true, true, true, true);
				JScrollPane zv = new JScrollPane(zeigevor());
				zv.setPreferredSize(dim);
				ivorframe.getContentPane().add(zv);
				ivorframe.pack();
				desk.add(ivorframe, 2);
				ivorframe.setVisible(true);
			}
		});
		bup.add(bu.monitorbutton);
		bup.add(bu.savebutton);
		bup.add(bu.exitbutton);
		bup.add(bu.helpbutton);
		anhframe.getContentPane().add(bup);
		Dimension d1 = desk.getSize();
		anhframe.setPreferredSize(d1);
		anhframe.pack();
		desk.add(anhframe);
		anhframe.setVisible(true);
	}

	/**
	 * Builds an HTML page from the four text areas and the status array and returns it in a new
	 * editor pane. The outer table is 90% wide and centered between two horizontal rules. Each
	 * non-empty area becomes a nested table placed by status[n][1], with one row per line aligned
	 * by status[n][0]. Example: top text A newline B with status[0] = {1, 0} gives a table with
	 * align=left holding two rows with align=center.
	 */
	public JEditorPane zeigevor() {
		anzz = 2;
		String str = "<html><head></head><body>";
		str = str + "<p><table width=90% align=center><tr><td colspan=2><hr></td></tr>";
		String topstr = edtop.getText();
		if (topstr.length() > 0) {
			str = str + "<tr><td colspan=2><table";
			if (status[0][1] == 0)
				str = str + " align=left";
			if (status[0][1] == 1)
				str = str + " align=center";
			if (status[0][1] == 2)
				str = str + " align=right";
			str = str + ">";
			// StringTokenizer returns no empty tokens, so blank lines are dropped; each line goes
			// into the markup as-is.
			StringTokenizer to = new StringTokenizer(topstr, "\n");
			int anz = to.countTokens();
			anzz = anzz + anz;
			for (int i = 0; i < anz; i++) {
				String t = to.nextToken();
				str = str + "<tr";
				if (status[0][0] == 0)
					str = str + " align=left";
				if (status[0][0] == 1)
					str = str + " align=center";
				if (status[0][0] == 2)
					str = str + " align=right";
				str = str + "><td><address>" + t + "</address></td></tr>";
			}
			str = str + "</table></td></tr>";
		}
		String linksstr = edleft.getText();
		String rechtsstr = edright.getText();
		// Left and right share one row of the outer table, opened when either has text; each
		// becomes its own cell.
		if ((linksstr.length() > 0) || (rechtsstr.length() > 0))
			str = str + "<tr>";
		int anz = 0;
		if (linksstr.length() > 0) {
			str = str + "<td";
			if (status[1][1] == 0)
				str = str + " align=left";
			if (status[1][1] == 1)
				str = str + " align=center";
			if (status[1][1] == 2)
				str = str + " align=right";
			str = str + "><table>";
			StringTokenizer tl = new StringTokenizer(linksstr, "\n");
			int anzm = tl.countTokens();
			anz = anzm;
			for (int i = 0; i < anzm; i++) {
				String t = tl.nextToken();
				str = str + "<tr";
				if (status[1][0] == 0)
					str = str + " align=left";
				if (status[1][0] == 1)
					str = str + " align=center";
				if (status[1][0] == 2)
					str = str + " align=right";
				str = str + "><td><address>" + t + "</address></td></tr>";
			}
			str = str + "</table></td>";
		}
		if (rechtsstr.length() > 0) {
			str = str + "<td";
			if (status[2][1] == 0)
				str = str + " align=left";
			if (status[2][1] == 1)
				str = str + " align=center";
			if (status[2][1] == 2)
				str = str + " align=right";
			str = str + "><table>";
			StringTokenizer tr = new StringTokenizer(rechtsstr, "\n");
			int anzm = tr.countTokens();
			// anz keeps the larger of the two line counts, because both columns sit in the same
			// row of the outer table.
			anz = Math.max(anz, anzm);
			for (int i = 0; i < anzm; i++) {
				String t = tr.nextToken();
				str = str + "<tr";
				if (status[2][0] == 0)
					str = str + " align=left";
				if (status[2][0] == 1)
					str = str + " align=center";
				if (status[2][0] == 2)
					str = str + " align=right";
				str = str + "><td><address>" + t + "</address></td></tr>";
			}
			str = str + "</table></td></tr>";
		}
		// Example: top 2 lines, left 3, right 1 and no bottom gives anzz = 2 + 2 + 3 = 7.
		anzz = anzz + anz;
		String untenstr = edbottom.getText();
		if (untenstr.length() > 0) {
			str = str + "<tr><td colspan=2><table";
			if (status[3][1] == 0)
				str = str + " align=left";
			if (status[3][1] == 1)
				str = str + " align=center";
			if (status[3][1] == 2)
				str = str + " align=right";
			str = str + ">";
			StringTokenizer tu = new StringTokenizer(untenstr, "\n");
			int anzo = tu.countTokens();
			anzz = anzz + anzo;
			for (int i = 0; i < anzo; i++) {
				String t = tu.nextToken();
				str = str + "<tr";
				if (status[3][0] == 0)
					str = str + " align=left";
				if (status[3][0] == 1)
					str = str + " align=center";
				if (status[3][0] == 2)
					str = str + " align=right";
				str = str + "><td><address>" + t + "</address></td></tr>";
			}
			str = str + "</table></td></tr>";
		}
		str = str + "<tr><td colspan=2><hr></td></tr></table></p>";
		str = str + "</body></html>";
		JEditorPane edp = new JEditorPane();
		// The content type is set before setText so the string is parsed as HTML and not shown as
		// plain text.
		edp.setContentType("text/html");
		edp.setText(str);
		return edp;
	}

	// read- and writemethodes
	private void readanh(int modus) {
		// Reads status first and then the text vector, the same order writeanhang writes them. Any
		// I/O or class error is ignored, leaving the values set by geteingabframe; the file stream
		// is closed in finally whether or not reading succeeded.
		ObjectInputStream in = null;
		final String datn = "ini/" + parent.datanh[modus];
		FileInputStream filein = null;
		try {
			filein = new FileInputStream(datn);
			in = new ObjectInputStream(filein);
			status = (int[][]) in.readObject();
			anh = (Vector) (in.readObject());
			in.close();
		} catch (IOException | ClassNotFoundException i) {
		} finally {
			if (filein != null) {
				try {
					filein.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Overwrites the file for the mode with status followed by anh; on an I/O error the user sees
	 * a message and nothing else changes.
	 */
	private void writeanhang(int modus) {
		ObjectOutputStream out = null;
		final String datn = "ini/" + parent.datanh[modus];
		try {
			FileOutputStream fileout = new FileOutputStream(datn);
			out = new ObjectOutputStream(fileout);
			out.writeObject(status);
			out.writeObject(anh);
			out.flush();
			out.close();
		} catch (IOException e) {
			JOptionPane.showMessageDialog(this, "Dateianhang konnte nicht gespeichert werden: " + e.getMessage());
		}
	}
}
