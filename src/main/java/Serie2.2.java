import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.print.Printable;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

class Serie2 extends JInternalFrame implements Printable {
	KlasseNeu klasse;
	Vector klasseliste;
	String[] monatna = { "Januar", "Februar", "März", "April", "Mai", "Juni", "Juli", "August", "September",
			"Oktober", "November", "Dezenber" };
	Font f6;
	int anzt = 0;
	AdressListe adrlst;

	JLabel t;

	class KlassenModel extends AbstractTableModel {
		Vector columnNames;
		Vector tabein;

		KlassenModel(Vector kopf, Vector ein) {
			columnNames = kopf;
			tabein = ein;
		}

		public int getColumnCount() {
			return columnNames.size();
		}

		public int getRowCount() {
			return tabein.size();
		}

		public String getColumnName(int col) {
			return (String) columnNames.elementAt(col);
		}

		public Object getValueAt(int row, int col) {
			Vector v = (Vector) tabein.elementAt(row);
			return v.elementAt(col);
		}

		public boolean isCellEditable(int row, int col) {
			return false;
		}

		/**
		 * Reads row 0, so the table needs at least one row.
		 */
		public Class getColumnClass(int c) {
			return getValueAt(0, c).getClass();
		}

		public void setValueAt(Object value, int row, int col) {
			fireTableCellUpdated(row, col);
		}
	}

	public JScrollPane getklassentabelle() {
		Vector kopfv = new Vector();
		Vector einv = new Vector();
		int maxt = 0;
		for (int i = 0; i < adrlst.namen.size(); i++) {
			// indexes maps display position to position in namen, giving sorted order; only
			// members with status > 0 are listed.
			Adressenneu adr = (Adressenneu) adrlst.namen.elementAt(adrlst.adresssorter.indexes[i]);
			int index = adr.index;
			if (adr.status > 0) {
				Vector helpv = new Vector();
				KlassezuNeu kl;
				// Members beyond the end of klasseliste get a new KlassezuNeu.
				if (index < klasseliste.size()) {
					kl = (KlassezuNeu) klasseliste.elementAt(index);
				} else {
					kl = new KlassezuNeu();
				}
				String hstr = adr.anrede + " " + adr.vorname + " " + adr.name;
				if (adr.titel.length() > 0) {
					hstr = adr.anrede + " " + adr.titel + " " + adr.vorname + " " + adr.name;
				}
				helpv.add(hstr);
				hstr = "-";
				// unten is a 1-based month, so 3 shows "März"; 0 shows "-".
				if (kl.unten > 0) {
					hstr = monatna[kl.unten - 1];
				}
				helpv.add(hstr);
				// Entry 0 is skipped; entry j is the group index for month j.
				for (int j = 1; j < kl.zugehoerig.size(); j++) {
					helpv.add((String) adrlst.club.gruppennamen.elementAt(((Integer) kl.zugehoerig.elementAt(j)).intValue()));
				}
				// Longest row; minus the name and "unten" columns gives the month column count.
				maxt = Math.max(maxt, helpv.size());
				einv.add(helpv);
			}
		}
		kopfv.add("<html><br>Namen</html>");
		// Header texts come from entry 0, so klasseliste must not be empty.
		KlassezuNeu kl0 = (KlassezuNeu) klasseliste.elementAt(0);

		kopfv.add("\"unten\"");
		// Header column i shows row entry i + 1 of zugehoerig, which is month i + 1. Past twelve,
		// columns are numbered as tournaments.
		for (int i = 0; i < maxt - 2; i++) {
			if (i + 1 < kl0.zugehoerig.size()) {
				if (i < monatna.length) {
					kopfv.add("<html>" + monatna[i] + "<br>" + kl0.zugehoerig.elementAt(i + 1) + "</html>");
				} else {
					kopfv.add("<html>Turnier Nr. " + i + "<br>" + kl0.zugehoerig.elementAt(i + 1) + "</html>");
				}
			} else {
				if (i < monatna.length) {
					kopfv.add("<html>" + monatna[i] + "<br></html>");
				} else {
					kopfv.add("Turnier Nr. " + i);
				}
			}
		}
		KlassenModel kmod = new KlassenModel(kopfv, einv);
		JTable tabel = new JTable(kmod);
		JScrollPane sp = new JScrollPane(tabel);
		return sp;
	}

	public JScrollPane getklasse(int mon) {
		JScrollPane sp = new JScrollPane();
		JPanel p = new JPanel();
		
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		p.setLayout(gridbag);
		anzt = mon;
		int lastmon = 12;
		if (klasse != null) {
			lastmon = klasse.last;
		}

		// mon > 0 lists members per class for that month; otherwise one row per member across all
		// months.
		if (mon > 0) {
			// one column per class, listing the members assigned to it in the given month
			int maxk = adrlst.club.anzgruppen;
			// Sized maxk + 1 so class numbers 1..maxk index directly; grid column 0 holds the row
			// numbers.
			int[] j = new int[maxk + 1];
			int maxindex = 1;
			int[] br = new int[maxk + 1];
			int ho = 0;
			JPanel p1 = new JPanel();
			GridBagLayout gridbag0 = new GridBagLayout();
			GridBagConstraints c0 = new GridBagConstraints();
			p1.setLayout(gridbag0);
			JLabel il0 = new JLabel("Index", SwingConstants.CENTER);
			il0.setFont(f6.deriveFont(Font.BOLD));
			Dimension d = il0.getPreferredSize();
			JLabel il01 = new JLabel("8888");
			il01.setFont(f6.deriveFont(Font.BOLD));
			Dimension d10 = il0.getPreferredSize();
			d10.width = Math.max(d10.width, d.width);

			for (int i = 0; i < adrlst.namen.size(); i++) {
				Adressenneu adr = (Adressenneu) adrlst.namen.elementAt(adrlst.adresssorter.indexes[i]);
				int index = adr.index;
				if (adr.status > 0) {
					KlassezuNeu kl;
					if (index < klasseliste.size()) {
						kl = (KlassezuNeu) klasseliste.elementAt(index);
					} else {
						kl = new KlassezuNeu();
					}
					int klsz = 0;
					// A member whose list does not reach month mon counts as class 0 and is not
					// shown.
					if (kl.zugehoerig.size() > mon) {
						klsz = (Integer) kl.zugehoerig.elementAt(mon);
					}
					if (klsz > 0) {
						j[klsz]++;
						String hstr = adr.vorname + " " + adr.name;
						if (adr.titel.length() > 0) {
							hstr = adr.titel + " " + adr.vorname + " " + adr.name;
						}
						JLabel l = new JLabel(hstr, SwingConstants.LEFT);
						l.setFont(f6);
						d = l.getPreferredSize();
						br[klsz] = Math.max(br[klsz], d.width);
						ho = d.height;
						c.gridx = klsz;
						c.gridy = j[klsz] + 1;
						c.anchor = GridBagConstraints.WEST;
						c.fill = GridBagConstraints.HORIZONTAL;
						c.insets = new Insets(0, 5, 0, 5);
						gridbag.setConstraints(l, c);
						p.add(l);

						// add a row number whenever a new row is reached
						if (c.gridy > maxindex) {
							JLabel il = new JLabel(maxindex + "", SwingConstants.RIGHT);
							il.setFont(f6);
							// Numbers share the width of the "Index" header so that body column 0
							// lines up with the separate header panel.
							il.setPreferredSize(d10);
							c.gridx = 0;
							c.anchor = GridBagConstraints.EAST;
							gridbag.setConstraints(il, c);
							p.add(il);
							maxindex++;
						}
					}

				}
			}
			c0.gridx = 0;
			c0.gridy = 0;
			c0.anchor = GridBagConstraints.EAST;
			c0.insets = new Insets(0, 5, 0, 5);
			il0.setPreferredSize(d10);
			gridbag0.setConstraints(il0, c0);
			p1.add(il0);

			for (int i = 1; i <= maxk; i++) {
				Dimension d1 = new Dimension();
				c0.gridx = i;
				c0.gridy = 0;
				c0.anchor = GridBagConstraints.WEST;
				c0.fill = GridBagConstraints.HORIZONTAL;
				JLabel l0 = new JLabel("Klasse: " + (String) adrlst.club.gruppennamen.elementAt(i), SwingConstants.LEFT);
				l0.setFont(f6.deriveFont(Font.BOLD));
				// Header cells take the widest name in their class column. With no members in a
				// class, width and height stay 0.
				d1.height = ho;
				d1.width = br[i];
				l0.setPreferredSize(d1);
				gridbag0.setConstraints(l0, c0);
				p1.add(l0);

			}
			// The header goes into the column header view so it stays visible while scrolling.
			sp.setViewportView(p);
			sp.setColumnHeaderView(p1);
		} else {
			// overview: one row per member, one column per month plus the "unten" column
			KlassezuNeu klh = (KlassezuNeu) klasseliste.elementAt(1);
			int[] br = new int[klh.zugehoerig.size() + 1];
			int indexy = 0;
			JLabel[] t = new JLabel[klh.zugehoerig.size() + 1];
			t[0] = new JLabel("Namen");
			t[klh.zugehoerig.size()] = new JLabel("\"unten\"");

			for (int i = 1; i < klh.zugehoerig.size(); i++) {
				t[i] = new JLabel(monatna[i - 1]);
			}
			for (int i = 0; i < klh.zugehoerig.size() + 1; i++) {
				t[i].setFont(f6.deriveFont(Font.BOLD));
				Dimension d = t[i].getPreferredSize();
				br[i] = d.width;
			}

			for (int i = 0; i < adrlst.namen.size(); i++) {
				Adressenneu adr = (Adressenneu) adrlst.namen.elementAt(adrlst.adresssorter.indexes[i]);
				int index = adr.index;
				if (adr.status > 0) {
					KlassezuNeu kl;
					if (index < klasseliste.size()) {
						kl = (KlassezuNeu) klasseliste.elementAt(index);
					} else {
						kl = new KlassezuNeu();
					}
					String hstr = adr.vorname + " " + adr.name;
					if (adr.titel.length() > 0) {
						hstr = adr.titel + " " + adr.vorname + " " + adr.name;
					}
					JLabel l = new JLabel(hstr, SwingConstants.LEFT);
					l.setFont(f6);
					Dimension d = l.getPreferredSize();
					br[0] = Math.max(br[0], d.width);
					d.width = br[0];
					l.setPreferredSize(d);
					c.gridx = 0;
					c.gridy = indexy;
					c.anchor = GridBagConstraints.EAST;
					c.fill = GridBagConstraints.HORIZONTAL;
					c.insets = new Insets(0, 5, 0, 5);
					gridbag.setConstraints(l, c);
					p.add(l);
					for (int j = 1; j < kl.zugehoerig.size(); j++) {
						JLabel il = new JLabel(
								(String) adrlst.club.gruppennamen.elementAt(((Integer) kl.zugehoerig.elementAt(j)).intValue()), SwingConstants.RIGHT);
						il.setFont(f6);
						d = il.getPreferredSize();
						br[j] = Math.max(br[j], d.width);
						d.width = br[j];
						il.setPreferredSize(d);
						c.gridx = j;
						c.gridy = indexy;
						c.anchor = GridBagConstraints.EAST;
						gridbag.setConstraints(il, c);
						p.add(il);
					}
					String str = "-";
					if (kl.unten > 0) {
						str = monatna[kl.unten - 1];
					}
					JLabel u = new JLabel(str, SwingConstants.RIGHT);
					u.setFont(f6);
					d = u.getPreferredSize();
					br[klh.zugehoerig.size()] = Math.max(br[klh.zugehoerig.size()], d.width);
					d.width = br[klh.zugehoerig.size()];
					u.setPreferredSize(d);
					c.gridx = lastmon + 1;
					c.gridy = indexy;
					c.anchor = GridBagConstraints.EAST;
					gridbag.setConstraints(u, c);
					p.add(u);

					indexy++;
				}
			}

			// Header widths are set only after every row has been measured, so each header matches
			// the final column width.
			for (int i = 0; i < klh.zugehoerig.size() + 1; i++) {
				Dimension d = t[i].getPreferredSize();
				d.width = br[i];
				t[i].setPreferredSize(d);
			}
			JPanel p1 = new JPanel();
			GridBagLayout gridbag0 = new GridBagLayout();
			GridBagConstraints c0 = new GridBagConstraints();
			p1.setLayout(gridbag0);
			for (int i = 0; i <= klh.zugehoerig.size(); i++) {
				c0.gridx = i;
				c0.gridy = 0;
				c0.anchor = GridBagConstraints.EAST;
				c0.fill = GridBagConstraints.HORIZONTAL;
				c0.insets = new Insets(0, 5, 0, 5);
				gridbag0.setConstraints(t[i], c0);
				p1.add(t[i]);
			}
			// Adding t[size] again moves it from column size to column lastmon + 1, so the "unten"
			// header sits above the "unten" cells placed at line 298.
			c0.gridx = lastmon + 1;
			c0.gridy = 0;
			c0.anchor = GridBagConstraints.EAST;
			c0.fill = GridBagConstraints.HORIZONTAL;
			c0.insets = new Insets(0, 5, 0, 5);
			gridbag0.setConstraints(t[klh.zugehoerig.size()], c0);
			p1.add(t[klh.zugehoerig.size()]);
			sp.setViewportView(p);
			sp.setColumnHeaderView(p1);
		}
		return sp;
	}
}
