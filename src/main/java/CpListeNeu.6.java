import java.awt.print.Printable;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

class CpListeNeu extends JInternalFrame implements Printable {

	Merlin parent;
	Vector pliste, nliste, namenliste, turlist;
	TableSorter tabsorter;
	JTable tabelle;

	boolean dirty, dirty2;

	class TabModel extends AbstractTableModel {
		String[] columnNames;
		Vector columnNamesv;

		TabModel(String[] kopf) {
			columnNames = kopf;
			columnNamesv = null;
		}

		TabModel(Vector kopf) {
			columnNames = null;
			columnNamesv = kopf;
		}

		public int getColumnCount() {
			int i = 0;

			if (columnNames != null)
				i = columnNames.length;
			if (columnNamesv != null)
				i = columnNamesv.size();
			return i;
		}

		public int getRowCount() {

			// The two extra rows after the data show labels from turlist elements 1 and 2. This
			// assumes pliste and nliste have the same size.
			if (pliste != null)
				return pliste.size() + 2;
			else
				return 2;
		}

		public String getColumnName(int col) {

			if (columnNames != null)
				return columnNames[col];
			else
				return (String) columnNamesv.elementAt(col);
		}

		public Object getValueAt(int row, int col) {

			// Checked before the row tests, so this running-number column is filled in every row:
			// model row 5 shows 4, and rows 0 and 1 show nothing.
			if (col == turlist.size() + 13) {
				if (row > 1)
					return row - 1;
				else
					return null;
			} else if (row == nliste.size()) {
				if ((col > 3) && (col <= turlist.size() + 3)) {
					Object[] ob = (Object[]) ((Object[]) turlist
							.elementAt(col - 4));
					return (String) ob[1];
				} else
					return null;
			} else if (row == nliste.size() + 1) {
				if ((col > 3) && (col <= turlist.size() + 3)) {
					Object[] ob = (Object[]) ((Object[]) turlist
							.elementAt(col - 4));
					return (String) ob[2];
				} else
					return null;
			} else {
				if ((col < 4) && (row < nliste.size())) {
					Vector pv = (Vector) nliste.elementAt(row);
					return (String) pv.elementAt(col);
				}

				if ((col > 3) && (col <= turlist.size() + 3)) {
					Object[] ob;
					int cpp = 0;

					// A tournament with no entry for this row is shown as 0 points with an empty
					// label.
					if (row < nliste.size()) {
						ob = new Object[2];
						ob[0] = new Integer(0);
						ob[1] = "";
						Vector pv = (Vector) pliste.elementAt(row);

						if (col - 4 < pv.size())
							ob = (Object[]) pv.elementAt(col - 4);
						return ob;
					}
				}

				if (col == turlist.size() + 4) {

					int cpp = 0;

					if (row < pliste.size()) {
						Vector pv = (Vector) pliste.elementAt(row);

						for (int i = 0; i < pv.size(); i++) {
							if (!((String) ((Object[]) pv.elementAt(i))[1])
									.equals(""))
								cpp = cpp
										+ ((Integer) ((Object[]) pv
												.elementAt(i))[0]).intValue();
						}
						return new Integer(cpp);
					}

				}

				if (col == turlist.size() + 5) {
					if (row < nliste.size()) {
						Vector pv = (Vector) nliste.elementAt(row);
						return (Integer) pv.elementAt(7);
					} else
						return null;
				}

				if (col == turlist.size() + 6) {
					if (row < nliste.size()) {
						Vector pv = (Vector) nliste.elementAt(row);
						return (Integer) pv.elementAt(6);
					} else
						return null;
				}

				// Total equals column +4 plus column +5, plus the points whose label is empty,
				// plus the totals of all rows attached to this one. Example: 120 + 30 + 50 = 200,
				// and an attached row with 80 brings it to 280.
				if (col == turlist.size() + 7) {
					int cpp = 0;

					cpp = cpp
							+ ((Integer) getValueAt(row, turlist.size() + 4))
									.intValue();

					cpp = cpp
							+ ((Integer) getValueAt(row, turlist.size() + 5))
									.intValue();

					if (row < pliste.size()) {
						Vector pv = (Vector) pliste.elementAt(row);

						for (int i = 0; i < pv.size(); i++) {
							if (((String) ((Object[]) pv.elementAt(i))[1])
									.equals(""))
								cpp = cpp
										+ ((Integer) ((Object[]) pv
												.elementAt(i))[0]).intValue();
						}
					}

					Vector pv = (Vector) nliste.elementAt(row);
					Vector hv = (Vector) pv.elementAt(12);
					if (hv.size() > 0) {
						for (int i = 0; i < hv.size(); i++) {
							int hzu = ((Integer) hv.elementAt(i)).intValue();

							if (hzu != row) {
								Vector pvhelp = (Vector) pliste.elementAt(hzu);
								// Adds the full total of each attached row. setValueAt moves an
								// attached row's own attachments to the new target, so those rows
								// normally have an empty list at index 12 and this recursion stays
								// one level deep. The hzu != row check keeps a row from adding
								// itself.
								cpp = cpp
										+ ((Integer) getValueAt(hzu, col))
												.intValue();
							}
						}
					}

					return new Integer(cpp);
				}

				if (col == turlist.size() + 8) {
					if (row < nliste.size()) {
						Vector pv = (Vector) nliste.elementAt(row);
						return (Integer) pv.elementAt(4);
					} else
						return null;
				}

				// Column +9 is the total divided by 100, and column +11 is the remainder. Example:
				// a total of 280 gives 2 and 80. If column +8 is 3, column +10 then shows 5.
				if (col == turlist.size() + 9) {
					int cpp = ((Integer) getValueAt(row, turlist.size() + 7))
							.intValue();
					return new Integer(cpp / 100);
				}

				if (col == turlist.size() + 10) {
					int cpp = 0;

					cpp = cpp
							+ ((Integer) getValueAt(row, turlist.size() + 8))
									.intValue();
					cpp = cpp
							+ ((Integer) getValueAt(row, turlist.size() + 9))
									.intValue();
					System.out.println("+10: " + getColumnName(col) + " _> "
							+ cpp);
					return new Integer(cpp);
				}

				if (col == turlist.size() + 11) {
					int cpp = ((Integer) getValueAt(row, turlist.size() + 7))
							.intValue();
					return new Integer(cpp % 100);
				}

				if (col == turlist.size() + 12) {
					if (row < nliste.size()) {
						Vector pv = (Vector) nliste.elementAt(row);
						if (pv.size() > 9)
							return (String) pv.elementAt(9);
						else
							return "";
					} else
						return "-";
				}

				if (col == turlist.size() + 14) {
					if (row < nliste.size()) {
						Vector pv = (Vector) nliste.elementAt(row);

						if (((Integer) pv.elementAt(11)).intValue() > 0)
							return pv.elementAt(11);
						else
							return "";
					} else
						return "";
				}

			}
			return null;

		}

		public boolean isCellEditable(int row, int col) {

			if (col > turlist.size() + 13)
				return true;

			if (col == turlist.size() + 12) {

				// The view row goes through tabsorter.indexes to reach the model row before nliste
				// is read. Index 9 must parse as int, or parseInt throws.
				int help = tabsorter.indexes[row];

				if (help < nliste.size()) {
					Vector pv = (Vector) nliste.elementAt(help);

					int he = Integer.parseInt((String) pv.elementAt(9));
					if ((he > 20000000) || "Max Beispiel".equals(parent.lizenz))
						return true;
					else
						return false;
				} else
					return false;

			}

			if (col == turlist.size() + 5)
				return true;

			if (getColumnName(col).equals("Vorname"))
				return true;
			if (getColumnName(col).equals("Titel"))
				return true;
			if (getColumnName(col).equals("Anrede"))
				return true;
			if (getColumnName(col).equals("Name")
					&& "Max Beispiel".equals(parent.lizenz))
				return true;

			if (getColumnName(col).equals("CP-Liste (Extern)"))
				return true;

			// A tournament column is editable only when its turlist entry has 4 elements.
			if ((col > 3) && (col <= turlist.size() + 3)) {
				Object[] oh = (Object[]) turlist.elementAt(col - 4);
				if (oh.length == 4)
					return true;
			}
			return false;

		}

		public Class getColumnClass(int c) {
			// Notiz: Bei Tabellen (Swing) mit unterschiedlichen
			// Datentypen muss fuer jede Spalte (int col) die
			// dazugehoerige Klasse (do. Datentyp) fuer das Anzeigen
			// zurueckgegeben werden. Am Besten dazu die Daten einer
			// Zeile verwenden (TableModel ist natuerlich entsprechend
			// anzupassen)

			if (c > turlist.size() + 11)
				return Integer.class;
			if ((c > 3) && (c <= turlist.size() + 3)) {
				Object[] oh = (Object[]) turlist.elementAt(c - 4);
				return new Integer(0).getClass();
			}

			// All other column classes come from row 0. A null value falls back to String.
			if (getValueAt(0, c) != null)
				return getValueAt(0, c).getClass();
			else
				return " ".getClass();
		}

		public void setValueAt(Object value, int row, int col) {

			int altzu = -1, neuzu = -1;

			if ((col == turlist.size() + 12) && (row < nliste.size())) {
				Vector pv = (Vector) nliste.elementAt(row);

				if (pv.size() > 9)
					pv.setElementAt(value.toString(), 9);
			}

			if (col == turlist.size() + 14) {

				if (row < nliste.size()) {
					// A number typed into column +14 is the running number from column +13. Sorter
					// entry number + 1 turns it back into a model row: number 3 gives indexes[4].
					// If it leads back to this same row, nothing changes.
					if (tabsorter.indexes[((Integer) value).intValue() + 1] == row) {
						System.out.println("gleiche Zeile");
						return;
					}

					Vector pv = (Vector) nliste.elementAt(row);

					altzu = ((Integer) pv.elementAt(11)).intValue();

					// Before attaching to the new target, this row is removed from the old
					// target's list at index 12.
					if (altzu > 0) {
						Vector pv3 = (Vector) nliste.elementAt(tabsorter.indexes[altzu + 1]);
						Vector pgetalt = (Vector) pv3.elementAt(12);
						pgetalt.remove(new Integer(row));
					}

					if (((Integer) value).intValue() > 0) {
						Vector pv2 = (Vector) nliste
								.elementAt(tabsorter.indexes[((Integer) value)
										.intValue() + 1]);
						neuzu = ((Integer) value).intValue();

						/*
						 * Wenn der Eintrag schon angehaengt ist nehme stattdessen
						 * die hinterlegte Meldung
						 */
						if (((Integer) pv2.get(11)).intValue() > 0) {
							neuzu = ((Integer) pv2.get(11)).intValue();
							if (tabsorter.indexes[neuzu + 1] == row)
								return;
							
							pv.setElementAt(new Integer(neuzu), 11);
							pv2 = (Vector) nliste.elementAt(tabsorter.indexes[neuzu + 1]);
						}

						int he = Integer.parseInt((String) pv.elementAt(9));
						int he2 = Integer.parseInt((String) pv2.elementAt(9));

						// Attaching is only allowed when this row's index-9 value is above
						// 20000000 and the target's is too or both share the same field at index
						// 3, or when parent.lizenz has the special value. Both index-9 strings
						// must parse as int, or parseInt throws.
						if (((he > 20000000)
								&& ((he2 > 20000000) || pv.elementAt(3).equals(pv2.elementAt(3)))) || "Max Beispiel".equals(parent.lizenz)) {
							pv.setElementAt(new Integer(neuzu), 11);
							
							System.out.println("Aendere Row " + row);
							
							if (neuzu > 0) {
								Vector pget = (Vector) pv2.elementAt(12);
								pget.add(new Integer(row));
								
								Vector pgeth = (Vector) pv.elementAt(12);
								
								// This row's own attachments move to the new target and are
								// pointed at it, and then this row's list is emptied. This keeps
								// every chain one step long.
								for (int i = 0; i < pgeth.size(); i++) {
									int rowh = ((Integer)pgeth.get(i)).intValue();
									pget.add(pgeth.get(i));
									System.out.println("Aendere Row " + rowh);
									
									Vector pv3h = (Vector) nliste.elementAt(rowh);
									System.out.println("Alt: " + pv3h.get(11));
									pv3h.setElementAt(new Integer(neuzu), 11);
									System.out.println("Neu: " + pv3h.get(11));
								}
								pgeth.clear();
								
								
							}
								
							tabelle.repaint();
						} else
							JOptionPane
									.showMessageDialog(
											null,
											"Sie k\u00f6nnen nur Daten von \"G\u00e4sten\" \n"
													+ "(ohne DBV-Nummer und ohne Verbindung zur "
													+ "Mitgliederliste) \n"
													+ "zu anderen Eintr\u00e4gen hinzuf\u00fcgen.\n"
													+ "Dies muss entweder ebenfalls ein Gast oder ein "
													+ "Eintrag mit identischem Nachnamen sein.\n\n"
													+ "Sonstige \"Doppeleintragungen\" beheben Sie bitte mittels passender \n"
													+ "DBV-Nr. - Zuordnungen bei dem entsprechenden Turnier und \n"
													+ "\u00fcbergeben (berechnen) dort die CP erneut",
											"Merlin - Info",
											JOptionPane.INFORMATION_MESSAGE);

					} else {

						// A value of 0 or less detaches the row.
						pv.setElementAt(new Integer(0), 11);
					}
				}

				return;
			}

			// External points keep only the number. The label is cleared, so column +7 counts
			// these points and column +4 does not.
			if (getColumnName(col).equals("CP-Liste (Extern)")) {
				if (row < nliste.size()) {
					Vector pv = (Vector) pliste.elementAt(row);
					if ((col - 4 < pv.size()) && (value != null)) {
						Object[] ob = (Object[]) pv.elementAt(col - 4);
						ob[0] = ((Object[]) value)[0];
						ob[1] = "";
						dirty2 = true;
					}
				}

			} else if (getColumnName(col).equals("Vorname")) {
				// Name edits go to the same row and column in nliste and in namenliste, and they
				// set dirty2.
				if (row < nliste.size()) {
					Vector pv = (Vector) nliste.elementAt(row);
					System.out.println("Vorname alt: " + (String) pv.elementAt(col));
					pv.setElementAt(value, col);
					System.out.println("Vorname neu: " + (String) pv.elementAt(col));
					Object[] heob = (Object[]) namenliste.elementAt(row);
					heob[col] = value;
					dirty2 = true;
				}
			} else if (getColumnName(col).equals("Anrede")) {
				if (row < nliste.size()) {
					Vector pv = (Vector) nliste.elementAt(row);
					System.out.println("Anree alt: " + (String) pv.elementAt(col));
					pv.setElementAt(value, col);
					System.out.println("Anrede neu: " + (String) pv.elementAt(col));
					Object[] heob = (Object[]) namenliste.elementAt(row);
					heob[col] = value;
					dirty2 = true;
				}
			} else if (getColumnName(col).equals("Titel")) {
				if (row < nliste.size()) {
					Vector pv = (Vector) nliste.elementAt(row);
					System.out.println("Titel alt: " + (String) pv.elementAt(col));
					pv.setElementAt(value, col);
					System.out.println("Titel neu: " + (String) pv.elementAt(col));
					Object[] heob = (Object[]) namenliste.elementAt(row);
					heob[col] = value;
					dirty2 = true;
				}
			} else if (getColumnName(col).equals("Name")) {
				if (row < nliste.size()) {
					Vector pv = (Vector) nliste.elementAt(row);
					System.out.println("Name alt: " + (String) pv.elementAt(col));
					pv.setElementAt(value, col);
					System.out.println("Name neu: " + (String) pv.elementAt(col));
					Object[] heob = (Object[]) namenliste.elementAt(row);
					heob[col] = value;
					dirty2 = true;
				}
			} else {
				// Column +5 writes nliste index 7 and namenliste[index 8] slot 5. A null value
				// becomes 0, and dirty is set rather than dirty2.
				if (col == turlist.size() + 5) {

					if (row < nliste.size()) {
						Vector pv = (Vector) nliste.elementAt(row);
						int nampos = ((Integer) pv.elementAt(8)).intValue();
						Object[] ob = (Object[]) namenliste.elementAt(nampos);
						if (value != null) {
							pv.set(7, value);
							ob[5] = value;
						} else {
							pv.set(7, new Integer(0));
							ob[5] = new Integer(0);
						}

						dirty = true;
					}
				}

				if ((col > 3) && (col <= turlist.size() + 3)) {
					if (row < nliste.size()) {
						Vector pv = (Vector) pliste.elementAt(row);
						if ((col - 4 < pv.size()) && (value != null)) {
							Object[] ob = (Object[]) pv.elementAt(col - 4);

							ob[0] = ((Object[]) value)[0];
							ob[1] = ((Object[]) value)[1];

							dirty2 = true;
						}
					}
				}
			}
			// startindex is 0 only while these three sorts run, and it goes back to 2 afterwards.
			tabsorter.startindex = 0;
			// Refreshes column +10 for the old and the new target, because their totals include
			// this row.
			if (altzu >= 0)
				fireTableCellUpdated(tabsorter.indexes[altzu + 1], turlist.size() + 10);
			if (neuzu >= 0)
				fireTableCellUpdated(tabsorter.indexes[neuzu + 1], turlist.size() + 10);

			if (getRowCount() > 2) {
				tabsorter.sortByColumn(2, true);
				tabsorter.sortByColumn(0, true);
				tabsorter.sortByColumn(3, true);
			}

			tabsorter.startindex = 2;

		}

	}

}
