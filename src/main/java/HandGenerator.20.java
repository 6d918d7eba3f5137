import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.util.Vector;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.table.AbstractTableModel;

@SuppressWarnings({ "rawtypes", "unchecked" })
class HandGenerator extends JInternalFrame implements Serializable,
ActionListener, Printable, PropertyChangeListener {
	boolean ende;
	String info;
	JInternalFrame mischeframe;
	JCheckBox datnl;
	JTextField datnameh;

	boolean neumischen;
	// Display symbols using German court letters, with "10" as two characters. pbnsymbol uses
	// single-character PBN ranks instead.
	String[] kartensymbol = { "A", "K", "D", "B", "10", "9", "8", "7", "6", "5", "4", "3",
	"2" };
	String[] pbnsymbol = { "A", "K", "Q", "J", "T", "9", "8", "7", "6", "5", "4", "3", "2" };

	Vector boards = new Vector();
	Vector haende = new Vector();
	JLabel[] nord;


	int kennung;
	public int maxbd;
	Vector<Integer> erzeugtnrneu;
	int ret;

	Object vertd[];
	Merlin frame;
	JDesktopPane desk;

	int tr = 1;
	int ob = 32;
	int firstbnr = 0;
	Vector stiche = new Vector();
	boolean boleandd;
	JMenuItem ddmenu;
	DoubleDummy dd;
	Color col[];
	Vector dateinamenneu;
	String importdatei = "";
	String aktdatei;
	int datautoexport[];
	String rechnername;
	String datnamehelp;
	boolean setextern;
	int loaddateityp;
	String[] dattyp = { "Duplimate DUP-Dateien (*.DUP)", "Duplimate DLM-Dateien (*.DLM)",
	"Portable Bridge Notation (*.PBN)", "Merlin neu (*.mer2)", "Merlin (*.mer)",
	"Bernasconi-Dateien (ber)" };
	int autodd;
	boolean notautodd = false;

	private void setdefaulttyp() {
		final JInternalFrame hfr = new JInternalFrame(
				"Automatisches Speichern", true, true, true, true);
		JPanel p = new JPanel();
		JLabel l0 = new JLabel("Einstellungen \"Dateityp - Vorgabe\"");
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		p.setLayout(gb);
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 3;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.NONE;
		gb.setConstraints(l0, c);
		p.add(l0);

		JLabel l1 = new JLabel(" Beim Importieren ausgewählte Dateitypen ");
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 3;
		c.insets = new Insets(10, 10, 10, 10);
		gb.setConstraints(l1, c);
		p.add(l1);
		final JComboBox autosavecb = new JComboBox();
		for (int i = 0; i < dattyp.length; i++) {
			autosavecb.addItem(dattyp[i]);
		}

		// Throws IllegalArgumentException if loaddateityp is not in 0..5.
		autosavecb.setSelectedIndex(loaddateityp);
		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = 3;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(0, 30, 0, 0);
		gb.setConstraints(autosavecb, c);
		p.add(autosavecb);

		Button b = new Button();
		b.savebutton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				loaddateityp = autosavecb.getSelectedIndex();
				// Save also persists via speicherprop. OK only changes the in-memory value, and
				// Cancel discards the choice.
				speicherprop();

				hfr.dispose();

			}
		});

		b.okbutton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				loaddateityp = autosavecb.getSelectedIndex();

				hfr.dispose();

			}
		});
		b.cancelbutton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				hfr.dispose();

			}
		});
		c.gridx = 0;
		c.gridy = 7;
		c.gridwidth = 1;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.1;
		c.insets = new Insets(10, 0, 10, 0);
		gb.setConstraints(b.savebutton, c);
		p.add(b.savebutton);
		c.gridx = 1;
		c.gridy = 7;
		c.gridwidth = 1;
		c.weightx = 0.8;
		gb.setConstraints(b.okbutton, c);
		p.add(b.okbutton);
		c.gridx = 2;
		c.gridy = 7;
		c.gridwidth = 1;
		c.weightx = 0.2;
		gb.setConstraints(b.cancelbutton, c);
		p.add(b.cancelbutton);
		hfr.setContentPane(p);
		hfr.pack();
		desk.add(hfr);
		hfr.setVisible(true);
	}

	private void setautosave() {
		final JInternalFrame hfr = new JInternalFrame(
				"Automatisches Speichern", true, true, true, true);
		JPanel p = new JPanel();
		JLabel l0 = new JLabel("Einstellungen \"Autosave\"");
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		p.setLayout(gb);
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 3;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.NONE;
		gb.setConstraints(l0, c);
		p.add(l0);

		JLabel l1 = new JLabel(" Neue Verteilungen automatisch speichern als ");
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 3;
		c.insets = new Insets(10, 10, 10, 10);
		gb.setConstraints(l1, c);
		p.add(l1);
		final JCheckBox autosavecb[] = new JCheckBox[6];
		String[] dattyp = { "Bernasconi", "DUP", "DLM", "PBN", "HTML" };
		for (int i = 0; i < 5; i++) {
			autosavecb[i] = new JCheckBox(dattyp[i], datautoexport[i] == 1
					? true
							: false);
			c.gridx = 0;
			c.gridy = 2 + i;
			c.gridwidth = 3;
			c.anchor = GridBagConstraints.WEST;
			c.insets = new Insets(0, 30, 0, 0);
			gb.setConstraints(autosavecb[i], c);
			p.add(autosavecb[i]);

		}

		Button b = new Button();
		b.savebutton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Save persists via speicherprop, and OK keeps the flags for this session only.
				for (int i = 0; i < 5; i++) {
					if (autosavecb[i].isSelected()) {
						datautoexport[i] = 1;
					} else {
						datautoexport[i] = 0;
					}
				}
				speicherprop();

				hfr.dispose();

			}
		});

		b.okbutton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				for (int i = 0; i < 5; i++) {
					if (autosavecb[i].isSelected()) {
						datautoexport[i] = 1;
					} else {
						datautoexport[i] = 0;
					}
				}

				hfr.dispose();

			}
		});
		b.cancelbutton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				hfr.dispose();

			}
		});
		c.gridx = 0;
		c.gridy = 7;
		c.gridwidth = 1;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.1;
		c.insets = new Insets(10, 0, 10, 0);
		gb.setConstraints(b.savebutton, c);
		p.add(b.savebutton);
		c.gridx = 1;
		c.gridy = 7;
		c.gridwidth = 1;
		c.weightx = 0.8;
		gb.setConstraints(b.okbutton, c);
		p.add(b.okbutton);
		c.gridx = 2;
		c.gridy = 7;
		c.gridwidth = 1;
		c.weightx = 0.2;
		gb.setConstraints(b.cancelbutton, c);
		p.add(b.cancelbutton);
		hfr.setContentPane(p);
		hfr.pack();
		desk.add(hfr);
		hfr.setVisible(true);
	}

	class FLabel extends JLabel {
		Color farbe;
	};

	class ComboBoxRenderer extends JLabel implements ListCellRenderer {

		public ComboBoxRenderer() {
			setOpaque(true);
			setHorizontalAlignment(LEFT);
			setVerticalAlignment(CENTER);
		}

		/*
		 * Shows the icon of the label given as value, using the list's
		 * selection colours when the entry is selected.
		 */

		@Override
		public Component getListCellRendererComponent(JList list, Object value,
				int index, boolean isSelected, boolean cellHasFocus) {

			if (isSelected) {

				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			} else {

				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

			// The value must be a JLabel. Only its icon is shown and its text is ignored.
			Icon icon = ((JLabel) value).getIcon();
			setIcon(icon);
			return this;
		}
	}

	class ColorSwatch implements Icon {
		public Color curr;

		public ColorSwatch(Color farbe) {
			curr = farbe;
		}

		@Override
		public int getIconWidth() {
			return (100);
		}

		@Override
		public int getIconHeight() {
			return (20);
		}

		@Override
		public void paintIcon(Component c, Graphics g, int x, int y) {
			g.setColor(Color.black);
			// Draws a 1-pixel black border, filling the inner 98×18 area with curr.
			g.fillRect(x, y, getIconWidth(), getIconHeight());
			g.setColor(curr);
			g.fillRect(x + 1, y + 1, getIconWidth() - 2, getIconHeight() - 2);
		}
	}

	class VerteilungenModel extends AbstractTableModel {
		Vector kopf;
		Vector data;

		VerteilungenModel(Vector dataIn, Vector headerIn) {
			kopf = headerIn;
			data = dataIn;
		}

		@Override
		public int getColumnCount() {
			return kopf.size();
		}

		@Override
		public int getRowCount() {
			return data.size();
		}

		@Override
		public String getColumnName(int col) {
			return (String) kopf.elementAt(col);
		}

		@Override
		public Class getColumnClass(int c) {
			// Depends on row 0, so the model must have at least one row. A null cell comes back as
			// "" from getValueAt, and for column 5 the class is then reported as ImageIcon.
			Object ob = getValueAt(0, c);

			if (ob != "") {
				return ob.getClass();
			}
			if (c == 5) {
				return new ImageIcon("images/cancel.gif").getClass();
			}
			return ob.getClass();

		}

		@Override
		public Object getValueAt(int row, int col) {
			if (((Vector) data.elementAt(row)).elementAt(col) != null) {
				return ((Vector) data.elementAt(row)).elementAt(col);
			} else {
				return "";
			}

		}
	}

	public void changestring() {

		boards.clear();
		int pmaxh = haende.size();
		for (int ii = 0; ii < haende.size(); ii++) {
			int kn[] = (int[]) haende.elementAt(ii);
			// Null slots in haende produce no entry, so boards can be shorter than haende.
			if (kn == null) {
				continue;
			}
			Vector b[][] = new Vector[4][4];
			String lang[] = new String[4];
			for (int j = 0; j < 4; j++) {
				for (int k = 0; k < 4; k++) {
					b[j][k] = new Vector();
				}

			}
			for (int k = 0; k < 4; k++) {
				for (int j = 0; j < 13; j++) {
					// b[owner][suit] collects the card symbols, with owner 0..3 taken from the
					// packed hand array.
					b[kn[k * 13 + j]][k].add(kartensymbol[j]);

				}
			}
			String nord[] = new String[4];
			nord[0] = "";
			nord[1] = "";
			nord[2] = "";
			nord[3] = "";
			for (int k = 0; k < 4; k++) {
				for (int j = 0; j < b[0][k].size(); j++) {
					nord[0] += b[0][k].elementAt(j);
					;
				}
			}
			String[][] h = new String[4][4];
			for (int l = 0; l < 4; l++) {
				h[l][0] = "";
				h[l][1] = "";
				h[l][2] = "";
				h[l][3] = "";
				for (int k = 0; k < 4; k++) {
					for (int j = 0; j < b[l][k].size(); j++) {
						h[l][k] += b[l][k].elementAt(j);
					}
				}
			}
			// Row layout is 16 strings: owner 0 suits 0..3, then owner 1, and so on.
			Vector hand = new Vector();
			hand.add(h[0][0]);
			hand.add(h[0][1]);
			hand.add(h[0][2]);
			hand.add(h[0][3]);
			hand.add(h[1][0]);
			hand.add(h[1][1]);
			hand.add(h[1][2]);
			hand.add(h[1][3]);
			hand.add(h[2][0]);
			hand.add(h[2][1]);
			hand.add(h[2][2]);
			hand.add(h[2][3]);
			hand.add(h[3][0]);
			hand.add(h[3][1]);
			hand.add(h[3][2]);
			hand.add(h[3][3]);
			boards.add(hand);

		}
	}

	class Task extends javax.swing.SwingWorker<Void, Void> {
		int error = 0;
		int firstbd = 0;

		@Override
		public Void doInBackground() {

			int progress = 0;
			setProgress(0);
			// The solver runs only when a file named DDSolver.JNA_LIBRARY_NAME exists as a path.
			// Without it no boards are solved and error becomes 2.
			if ((new File(DDSolver.JNA_LIBRARY_NAME)).exists()) {
				try {

					String d[] = new String[4];
					String c[] = new String[4];
					int lastbd = 0;
					// Order matters. Bit 2 overrides bit 1, and notautodd overrides both. With
					// none of these set, lastbd stays 0, nothing is solved, and error 2 is set
					// below.
					if ((autodd & 1) == 1) {
						lastbd = haende.size();
					}
					if ((autodd & 2) == 2) {
						lastbd = maxbd;
					}
					if (notautodd) {
						lastbd = haende.size();
					}
					
					stiche.clear();
					for (int anzb = firstbd; anzb < lastbd; anzb++) {
						d[0] = "";
						d[1] = "";
						d[2] = "";
						d[3] = "";
						int handb[] = (int[]) haende.elementAt(anzb);
						for (int j = 0; j < 4; j++) {
							c[0] = "";
							c[1] = "";
							c[2] = "";
							c[3] = "";
							for (int i = 0; i < 13; i++) {
								// handb is indexed by suit*13 + rank, and each value is the owner
								// 0..3. Ranks run from ace down to two, matching pbnsymbol.
								c[handb[i + j * 13]] += pbnsymbol[i];
							}
							// PBN separates the four suits with dots and puts none after the last
							// suit.
							if (j < 3) {
								d[0] += c[0] + ".";
								d[1] += c[1] + ".";
								d[2] += c[2] + ".";
								d[3] += c[3] + ".";
							} else {
								d[0] += c[0];
								d[1] += c[1];
								d[2] += c[2];
								d[3] += c[3];
							}
						}
						// PBN deal with West first and then clockwise. d[3] is West and d[0..2]
						// are North, East and South, so owner codes 0..3 mean N, E, S, W.
						String htr = "W:" + d[3] + " " + d[0] + " " + d[1] + " "
								+ d[2];
						byte[] cardsh = htr.getBytes();
						byte[] cards = new byte[80];
						for (int i = 0; i < cardsh.length; i++) {
							cards[i] = cardsh[i];
						}
						for (int i = cardsh.length; i < 80; i++) {
							cards[i] = 0;
						}
						DDSolver.ddTableDealPBN.ByValue ca = new DDSolver.ddTableDealPBN.ByValue();
						ca.cards = cards;
						int[] restable = new int[20];
						DDSolver.ddTableResults tr = new DDSolver.ddTableResults(
								restable);
						int ret = 0;

						// Only a return value of 1 counts as success. The 80-byte buffer always
						// ends in NUL: the longest deal string is 2 + 4 × (13 cards + 3 dots) + 3
						// spaces = 69 bytes.
						if ((ret = DDSolver.CalcDDtablePBN(ca, tr)) == 1) {
							// reorder the solver's result table into the program's own trick layout
							int res[] = tr.resTable;
							int tricks[] = new int[20];
							tricks[0] = res[16];
							tricks[1] = res[0];
							tricks[2] = res[4];
							tricks[3] = res[8];
							tricks[4] = res[12];
							tricks[5] = res[18];
							tricks[6] = res[2];
							tricks[7] = res[6];
							tricks[8] = res[10];
							tricks[9] = res[14];
							tricks[10] = res[17];
							tricks[11] = res[1];
							tricks[12] = res[5];
							tricks[13] = res[9];
							tricks[14] = res[13];
							tricks[15] = res[19];
							tricks[16] = res[3];
							tricks[17] = res[7];
							tricks[18] = res[11];
							tricks[19] = res[15];
							stiche.add(tricks);
							info += "Board " + (anzb + 1) + " ok\n";
						} else {
							// A failed board still gets an all-zero row, so stiche index n stays
							// aligned with board n.
							int[] tricks = new int[20];
							stiche.add(tricks);
							error = 1;
							info += "Fehler bei Board " + (anzb + 1) + " " + ret
									+ "\n";

						}
						// Keeps progress within 1..99, because SwingWorker.setProgress rejects
						// values outside 0..100.
						progress %= 99;
						setProgress(++progress);

					}
					if (lastbd == 0) {
						error = 2;
					}
				} catch (Exception ee) {
					ee.printStackTrace();

				}
			} else {
				error = 2;

			}

			if (neumischen) {
				saveboards();
			}
			ende = true;
			progress %= 99;
			setProgress(++progress);
			return null;
		}

		@Override
		public void done() {
			Vector stvh = new Vector();
			stvh.add(stiche);
			dd = new DoubleDummy(kennung, frame, stvh, firstbnr, firstbnr
					+ maxbd, 0, aktdatei);

			neumischen = false;
			// boleandd is only ever set to true here. A failed run leaves an earlier true value in
			// place.
			if (error == 0) {
				boleandd = true;
			}

			if (mischeframe != null) {
				mischeframe.dispose();
			}
			ddmenu.setEnabled(boleandd);
			// Resets the one-shot override so the next run follows autodd again.
			notautodd = false;

		}
	}

	public void saveboards() {
		// Uses the last four characters of rechnername, or all of them if it is shorter. For
		// example, regnr 12345 and "OFFICE-PC7" give "hand_345-PC7_<kennung>".
		String vertdname = "hand_" + (frame.regnr % 1000)
				+ rechnername.substring(
						Math.max(0, rechnername.length() - 4)) + "_"
						+ kennung;
		vertd[4] = vertdname;
		erzeugtnrneu.add(kennung);
		try {

			FileOutputStream fileout = new FileOutputStream("haende/handn."
					+ kennung);

			ObjectOutputStream out = new ObjectOutputStream(fileout);
			out.writeObject(vertd);
			out.close();
		} catch (IOException fnfex) {
		}
		((Vector) dateinamenneu.elementAt(0)).add(vertd[4]);
		((Vector) dateinamenneu.elementAt(1)).add(new Integer(kennung));
		try {
			File savefile = new File("haende/" + vertdname + ".mer2");
			FileOutputStream fileout = new FileOutputStream(savefile);

			DataOutputStream out = new DataOutputStream(fileout);
			int pmax = haende.size();
			int anzdd = 0;
			// The suffix on the first string tells a reader how many trick rows follow. "_2" means
			// 100 rows, "_3" means maxbd rows and "_1" means none.
			if (((autodd & 1) == 1) && stiche.size() == 100) {
				out.writeUTF("" + frame.regnr + "_2");
				anzdd = 100;
			} else if ((autodd & 2) == 2) {
				out.writeUTF("" + frame.regnr + "_3");
				anzdd = maxbd;
			} else {
				out.writeUTF("" + frame.regnr + "_1");
			}

			// The checksum starts as regnr XOR kennung and XORs in every packed card byte and
			// trick value. The strings are not part of it.
			int check = frame.regnr;
			out.writeUTF(rechnername);
			out.writeInt(kennung);
			check = check ^ kennung;
			out.writeUTF((String) vertd[0]);
			out.writeUTF((String) vertd[1]);
			out.writeUTF((String) vertd[2]);
			out.writeUTF((String) vertd[3]);
			out.writeUTF((String) vertd[4]);
			out.writeInt(maxbd);

			// Exactly 100 boards are written, so haende must hold at least 100 entries. Otherwise
			// elementAt throws and lands in the generic catch.
			for (int anzb = 0; anzb < 100; anzb++) {
				int c = 0;
				int handb[] = (int[]) haende.elementAt(anzb);
				for (int i = 0; i < 13; i++) {
					// Four consecutive card owners are packed into one byte, with the first in the
					// top two bits. For example, owners 3,0,1,2 give 0b11000110 = 198. Thirteen
					// bytes hold all 52 cards of a board.
					c = 0;
					// pack the owners (2 bits each) of four cards into one byte
					for (int j = 0; j < 4; j++) {
						c = (c << 2) + handb[i * 4 + j];
					}
					check = check ^ c;
					out.writeByte(c);
				}
			}
			for (int i = 0; i < anzdd; i++) {
				int tricks[] = (int[]) stiche.elementAt(i);
				for (int j = 0; j < 20; j++) {
					check = check ^ tricks[j];
					out.writeByte(tricks[j]);
				}
			}
			out.writeInt(check);
			out.close();
			// The file is made read-only for everyone. A second save under the same name then
			// fails to open, which is the FileNotFoundException case below.
			savefile.setWritable(false, false);
			// aktdatei only changes after a complete write. On failure, the exports below use the
			// previous name.
			aktdatei = vertdname;
		} catch (FileNotFoundException fnfex) {
			if (fnfex.getMessage().indexOf(
					"Zugriff verweigert") >= 0) {
				JOptionPane
				.showMessageDialog(
						null,
						"Für diese Kennung ist schon eine Datei vorhanden!\nEventuell von einem anderen Rechner mit identischem PC-Namen?\n\n!! Die Verteilungen wurden nicht gespeicehrt !!",
						"Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		String autodatname = aktdatei;
		// An external name is recorded in dateinamenneu only when at least one export format is
		// enabled.
		if (datnl.isSelected()) {
			setextern = true;
			autodatname = datnameh.getText();
			datnamehelp = datnameh.getText();
			if ((datautoexport[0] + datautoexport[1] + datautoexport[2]
			                      + datautoexport[3] + datautoexport[4]) > 0) {
				((Vector) dateinamenneu.elementAt(0)).add(autodatname);
				((Vector) dateinamenneu.elementAt(1)).add(new Integer(kennung));
			}
		} else {
			setextern = false;
		}
		// Indices 0..4 of datautoexport match the checkbox order in setautosave: Bernasconi, DUP,
		// DLM, PBN, HTML.
		if (datautoexport[0] == 1) {
			printber(autodatname, maxbd);
		}
		if (datautoexport[1] == 1) {
			printdup(autodatname, 1, maxbd);
		}
		if (datautoexport[2] == 1) {
			printdlm(autodatname);
		}
		if (datautoexport[3] == 1) {
			printpbn(autodatname, maxbd);
		}
		if (datautoexport[4] == 1) {
			try {

				String datei = "haende/" + autodatname + ".html";
				FileOutputStream fileout = new FileOutputStream(datei);
				OutputStreamWriter outstream = new OutputStreamWriter(fileout);
				BufferedWriter out = new BufferedWriter(outstream);

				printhtml(out, 0);
				out.write("</body></html>");
				out.close();
			}

			catch (IOException fnfex) {
			}
		}
		getstatistik();
		showboard(firstbnr + 1);
		importdatei = "";
		speicherhande();
	}

}
