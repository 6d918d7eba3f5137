import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;

import org.krysalis.barcode4j.impl.code128.Code128Bean;
import org.krysalis.barcode4j.output.bitmap.BitmapCanvasProvider;
import org.krysalis.barcode4j.tools.UnitConv;

class AdressListe extends JInternalFrame implements Serializable,Printable {
	Vector namen;
	Merlin mer;
	Container contpane;
	JTable adressen;
	AdressenModel adressModel;
	TableSorter adresssorter;
	SimpleDateFormat df2;
	boolean dirty = false, pass = false, hochformat = true, drucker = true;
	Vector<String> adressenkopf;
	Vector spaltevector;
	int mitg, jung, cpg, fung;
	Vector lastzeile;
	int lastzeile2;
	String titelzeile;
	GregorianCalendar heute;
	boolean printok;
	Vector klasseliste;
	Button bu;
	String clubnamstr;
	int eins;
	float ro = 28.35f;
	float rl = 18.43f;
	float rr = 18.43f;
	float ru = 28.35f;

	Vector indexvector;
	int[] altgr, markmod, getmark, breite, spalten, invers, indexes;
	int anzalt = 0;
	AlterStat statistikframe;
	Vector change;
	Date abchange;
	Color[] markcol;
	Vector zusatzfelder;
	int aufspalten, aufzeilen, aufkleber;
	boolean[] zf;
	int copies;
	Vector barcodevector;
	Vector<dbvch> dbvnrchange;
	Vector<mstatus> statuschange;
	Vector<cpsammler> namenchange;

	/**
	 * Icon of 40 × 20 pixels: the colour with a one-pixel black frame.
	 */
	class ColorSwatch implements Icon {
		public Color curr;

		public ColorSwatch(Color farbe) {
			curr = farbe;
		}

		public int getIconWidth() {
			return 40;
		}

		public int getIconHeight() {
			return 20;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			g.setColor(Color.black);
			g.fillRect(x, y, getIconWidth(), getIconHeight());
			g.setColor(curr);
			g.fillRect(x + 1, y + 1, getIconWidth() - 2, getIconHeight() - 2);
		}
	}

	/**
	 * farbe holds the last colour chosen on this label and is null until one is chosen.
	 */
	class FLabel extends JLabel {
		Color farbe;
	}

	public JPanel getbuttonpane() {
		final JPanel bupane = new JPanel();
		bu = new Button();
		ImageIcon changeicon = new ImageIcon("images/change.gif");
		bu.loadbutton.setIcon(changeicon);
		bu.loadbutton.setText("Ändern");

		bu.loadbutton.setToolTipText("Ausgewählten Nameneintrag ändern");
		bu.neubutton.setToolTipText("Neuen Nameneintrag anfügen");
		bu.killbutton.setToolTipText("Ausgewählten Nameneintrag löschen");
		bu.savebutton.setToolTipText("Namensliste speichern");

		bu.prevbutton.setToolTipText("Altersstruktur anzeigen");
		bu.prevbutton.setText("Statistik");
		bu.prevbutton.setIcon(new ImageIcon("images/statist.gif"));
		bu.prevbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (statistikframe != null) {
					statistikframe.dispose();
				}
				statistikframe = new AlterStat(AdressListe.this, altgr);
				mer.desktop.add(statistikframe, 6);
				statistikframe.pack();
				statistikframe.setVisible(true);
			}
		});
		// Statistics stay disabled while anzalt is 0.
		if (anzalt == 0) {
			bu.prevbutton.setEnabled(false);
		}

		// Without pass, entries can only be viewed and printed.
		if (!pass) {
			bu.neubutton.setEnabled(false);
			bu.loadbutton.setEnabled(false);
			bu.killbutton.setEnabled(false);
			bu.savebutton.setEnabled(false);
		}

		bu.neubutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int i = 1;
				// New index is the index of the last entry in namen plus one, or 1 when the list
				// is empty.
				if (namen.size() > 0) {
					i = ((Adressenneu2) namen.elementAt(namen.size() - 1)).index + 1;
				} ;
				final Adressenneu2 n = new Adressenneu2(i);
				// extra gets one default per extra field stored as "vector", in the order of
				// zusatzfelder: false, "", 0 or today.
				if (zusatzfelder.size() > 0) {
					for (int ii = 0; ii < zusatzfelder.size(); ii++) {
						Object[] ob = (Object[]) zusatzfelder.elementAt(ii);
						if (((String) ob[3]).equals("vector")) {
							if (((String) ob[2]).equals("Boolean")) {
								n.extra.add(Boolean.valueOf(false));
							}
							if (((String) ob[2]).equals("String")) {
								n.extra.add("");
							}
							if (((String) ob[2]).equals("Integer")) {
								n.extra.add(new Integer(0));
							}
							if (((String) ob[2]).equals("Date")) {
								n.extra.add(new Date());
							}
						}
					}
				}
				try {
					// A new entry starts with birth date 01.01.0001; if parsing fails, geb stays
					// as constructed.
					n.geb.setTime(df2.parse("01.01.0001"));
				} catch (ParseException e1) {
				}
				;
				KlassezuNeu kl;
				// An existing klasseliste entry at position i is reused and all entries after it
				// are dropped; otherwise a new one is made.
				if (i < klasseliste.size()) {
					kl = (KlassezuNeu) (klasseliste.elementAt(i));
					for (int j = klasseliste.size() - 1; j > i; j--) {
						klasseliste.removeElementAt(j);
					}
				} else {
					kl = new KlassezuNeu();
				}
				newname(n, kl, true);
			}
		});

		bu.loadbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int i = adressen.getSelectedRow();
				if (i >= 0) {
					// getSelectedRow() gives a view row; the sorter's indexes map it to the
					// position in namen and klasseliste.
					i = adresssorter.indexes[i];
					Adressenneu2 n = (Adressenneu2) namen.elementAt(i);
					KlassezuNeu kl = (KlassezuNeu) klasseliste.elementAt(i);
					newname(n, kl, false);
				}
			}
		});

		bu.killbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int i = adressen.getSelectedRow();
				if (i >= 0) {
					i = adresssorter.indexes[i];
					Adressenneu2 n = (Adressenneu2) namen.elementAt(i);

					int ret = JOptionPane.showConfirmDialog(null, "Soll \n" + n.anrede + " " + n.name + "\nwirklich gelöscht werden?",
							"MERLIN Frage", JOptionPane.YES_NO_OPTION);
					// 0 is YES_OPTION.
					if (ret == 0) {
						// change[0] and change[1] are parallel lists and lose the entry at the
						// same position. change[2] is created on demand and collects deletions of
						// entries with status > 0 as [[date, entry]].
						Vector hv = (Vector) change.elementAt(0);
						Vector hv2 = (Vector) change.elementAt(1);
						if (change.size() < 3) {
							change.add(new Vector());
						} ;
						Vector hv3 = (Vector) change.elementAt(2);
						int hint = hv.indexOf(new Integer(n.index));
						if (hint >= 0) {
							hv.removeElementAt(hint);
							hv2.removeElementAt(hint);
						}
						if (n.status > 0) {
							Vector h = new Vector();
							h.add(heute.getTime());
							h.add(n);
							Vector hh = new Vector();
							hh.add(h);
							hv3.add(hh);
						}
						// Only the last klasseliste entry is removed; any other keeps its place
						// with index 0, so later positions do not shift.
						if (i == klasseliste.size() - 1) {
							klasseliste.removeElementAt(i);
						} else {
							KlassezuNeu kl = (KlassezuNeu) klasseliste.elementAt(n.index);
							kl.index = 0;
						}
						namen.removeElementAt(i);
						adressModel.fireTableChanged(new TableModelEvent(adressModel));
						dirty = true;
						// Resorted after the removal so the sorter's indexes match the shortened
						// list; invers translates the column numbers.
						adresssorter.sortByColumn(invers[4], true);
						adresssorter.sortByColumn(invers[2], true);
						adresssorter.sortByColumn(invers[5], true);
					}
				}
			}
		});

		bu.savebutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				speicheradressen();
				dirty = false;
				// testverwaltung runs only when DBV-number, status or name changes are pending.
				if (dbvnrchange.size() > 0 || statuschange.size() > 0 || namenchange.size() > 0) {
					testverwaltung();
				}
			}
		});

		bu.exitbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Properties prop = new Properties();
				int anzsp = adressen.getColumnCount();
				prop.setProperty("anzspalten", anzsp + "");
				breite = new int[anzsp];
				spalten = new int[anzsp];
				TableColumn column = null;
				for (int i = 0; i < anzsp; i++) {
					column = adressen.getColumnModel().getColumn(i);
					breite[i] = column.getPreferredWidth();
					// The view column is mapped to the model column and then through pos, so the
					// saved order follows columns dragged by the user.
					spalten[i] = adressModel.pos[adressen.convertColumnIndexToModel(i)];
					prop.setProperty("breite" + i, breite[i] + "");
					prop.setProperty("spalte" + i, spalten[i] + "");
				}
				try {
					// Settings go to ini/adrliste_<clubnamstr>.ein; a write error is ignored and
					// the frame closes anyway.
					FileOutputStream stream = new FileOutputStream("ini/adrliste_" + clubnamstr + ".ein");
					prop.store(stream, " Einstellungen Mitgliederliste\n# Merlin V1.65");
					stream.close();
				} catch (IOException e1) {
				}
				fireInternalFrameEvent(InternalFrameEvent.INTERNAL_FRAME_CLOSING);
			}
		});

		bu.printbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (printok) {
					final Object[] options = {"Ok"};
					JOptionPane.showOptionDialog(AdressListe.this, "Es ist noch ein Druckauftrag in Arbeit!", "Druckauftrag",
							JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
				} else {
					final JButton okb = (JButton) e.getSource();
				    final JDialog dia = new JDialog();
				    dia.setTitle("Mitgliederliste - Feldauswahl");
				    dia.setModal(true);
					JPanel lpane0 = new JPanel();
					JTextField tf0 = new JTextField("Mitgliederliste", 10);
					lpane0.add(tf0);
					lpane0.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Titelzeile"), lpane0.getBorder()));
					JPanel lpane = new JPanel();
					GridBagLayout gridbag = new GridBagLayout();
					GridBagConstraints c = new GridBagConstraints();
					lpane.setLayout(gridbag);
					JPanel lpane1 = new JPanel();
					GridBagLayout gridbag1 = new GridBagLayout();
					GridBagConstraints c1 = new GridBagConstraints();
					lpane1.setLayout(gridbag1);
					JRadioButton rb[] = new JRadioButton[9];
					// One slot more than adressenkopf for "lfd. Nummer" at the end. The layout
					// below expects at least 25 header columns, and one more from 25 on per active
					// extra field.
					JCheckBox cb[] = new JCheckBox[adressenkopf.size() + 1];
					rb[0] = new JRadioButton("Alle Namen");
					c1.gridx = 0;
					c1.gridy = 0;
					c1.fill = GridBagConstraints.NONE;
					c1.anchor = GridBagConstraints.WEST;
					gridbag1.setConstraints(rb[0], c1);
					lpane1.add(rb[0]);
					rb[1] = new JRadioButton("Nur Mitglieder", true);
					c1.gridx = 0;
					c1.gridy = 1;
					gridbag1.setConstraints(rb[1], c1);
					lpane1.add(rb[1]);
					rb[2] = new JRadioButton("Nur Erst-Mitglieder");
					c1.gridx = 1;
					c1.gridy = 1;
					gridbag1.setConstraints(rb[2], c1);
					lpane1.add(rb[2]);
					rb[3] = new JRadioButton("Nur Zweit-Mitglieder");
					c1.gridx = 2;
					c1.gridy = 1;
					gridbag1.setConstraints(rb[3], c1);
					lpane1.add(rb[3]);
					rb[8] = new JRadioButton("selektierte Namen");
					c1.gridx = 1;
					c1.gridy = 0;
					c1.fill = GridBagConstraints.NONE;
					c1.anchor = GridBagConstraints.WEST;
					gridbag1.setConstraints(rb[8], c1);
					lpane1.add(rb[8]);

					ButtonGroup bg = new ButtonGroup();
					bg.add(rb[0]);
					bg.add(rb[1]);
					bg.add(rb[2]);
					bg.add(rb[3]);
					bg.add(rb[8]);
					rb[4] = new JRadioButton("Ohne Junioren");
					// rb[4] and rb[5] are outside the button group; each clears the other, so at
					// most one is on, but both may be off.
					rb[4].addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							rb[5].setSelected(false);
						}
					});
					c1.gridx = 0;
					c1.gridy = 2;
					gridbag1.setConstraints(rb[4], c1);
					lpane1.add(rb[4]);

					rb[5] = new JRadioButton("Nur Junioren");
					rb[5].addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							rb[4].setSelected(false);
						}
					});
					c1.gridx = 1;
					c1.gridy = 2;
					gridbag1.setConstraints(rb[5], c1);
					lpane1.add(rb[5]);

					rb[6] = new JRadioButton("Nur Funktionsträger");
					c1.gridx = 0;
					c1.gridy = 3;
					gridbag1.setConstraints(rb[6], c1);
					lpane1.add(rb[6]);

					rb[7] = new JRadioButton("Nur Clubpunktsammler");
					c1.gridx = 1;
					c1.gridy = 3;
					gridbag1.setConstraints(rb[7], c1);
					lpane1.add(rb[7]);

					int spaltindex = 0;
					JCheckBox rbz[] = new JCheckBox[2];
					rbz[0] = new JCheckBox("", false);
					rbz[1] = new JCheckBox("", false);
					for (int i = 0; i < zusatzfelder.size(); i++) {
						Object[] ob = (Object[]) zusatzfelder.elementAt(i);
						// Only active Boolean fields stored as flag1 or flag2 get a visible box;
						// otherwise the unchecked placeholders remain and zf reads false.
						if ((Boolean) ob[0]) {
							if (((String) ob[2]).equals("Boolean")) {
								if (((String) ob[3]).equals("flag1")) {
									rbz[0] = new JCheckBox("Nur Markierung: " + ob[1]);
									c1.gridx = spaltindex;
									c1.gridy = 4;
									gridbag1.setConstraints(rbz[0], c1);
									lpane1.add(rbz[0]);
									spaltindex++;
								}
								if (((String) ob[3]).equals("flag2")) {
									rbz[1] = new JCheckBox("Nur Markierung: " + ob[1]);
									c1.gridx = spaltindex;
									c1.gridy = 4;
									gridbag1.setConstraints(rbz[1], c1);
									lpane1.add(rbz[1]);
									spaltindex++;
								}
							}
						}
					}

					lpane1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Namenauswahl"), lpane1.getBorder()));

					for (int i = 0; i < adressenkopf.size(); i++) {
						cb[i] = new JCheckBox(adressenkopf.elementAt(i), false);
						if (adressenkopf.elementAt(i).equals("Index")) {
							cb[i].setText("Datei-Index");
						}
					}
					// Without pass, column 15 cannot be chosen for output.
					if (!pass) {
						cb[15].setEnabled(false);
					}

					cb[adressenkopf.size()] = new JCheckBox("lfd. Nummer", false);

					c.gridx = 0;
					c.gridy = 3;
					cb[adressenkopf.size()].setSelected(false);
					c.fill = GridBagConstraints.NONE;
					c.anchor = GridBagConstraints.WEST;
					gridbag.setConstraints(cb[adressenkopf.size()], c);
					lpane.add(cb[adressenkopf.size()]);
					c.gridx = 1;
					c.gridy = 3;
					cb[0].setSelected(false);
					c.fill = GridBagConstraints.NONE;
					c.anchor = GridBagConstraints.WEST;
					gridbag.setConstraints(cb[0], c);
					lpane.add(cb[0]);
					c.gridx = 2;
					c.gridy = 3;
					cb[1].setSelected(false);
					gridbag.setConstraints(cb[1], c);
					lpane.add(cb[1]);
					c.gridx = 0;
					c.gridy = 4;
					cb[2].setSelected(true);
					gridbag.setConstraints(cb[2], c);
					lpane.add(cb[2]);
					c.gridx = 1;
					c.gridy = 4;
					cb[3].setSelected(true);
					gridbag.setConstraints(cb[3], c);
					lpane.add(cb[3]);
					c.gridx = 2;
					c.gridy = 4;
					cb[4].setSelected(true);
					gridbag.setConstraints(cb[4], c);
					lpane.add(cb[4]);
					c.gridx = 3;
					c.gridy = 4;
					cb[5].setSelected(true);
					gridbag.setConstraints(cb[5], c);
					lpane.add(cb[5]);
					c.gridx = 0;
					c.gridy = 5;
					cb[6].setSelected(true);
					gridbag.setConstraints(cb[6], c);
					lpane.add(cb[6]);
					c.gridx = 1;
					c.gridy = 5;
					cb[7].setSelected(true);
					gridbag.setConstraints(cb[7], c);
					lpane.add(cb[7]);
					c.gridx = 2;
					c.gridy = 5;
					cb[8].setSelected(true);
					gridbag.setConstraints(cb[8], c);
					lpane.add(cb[8]);
					c.gridx = 0;
					c.gridy = 6;
					cb[9].setSelected(true);
					gridbag.setConstraints(cb[9], c);
					lpane.add(cb[9]);
					c.gridx = 1;
					c.gridy = 6;
					gridbag.setConstraints(cb[10], c);
					lpane.add(cb[14]);
					c.gridx = 0;
					c.gridy = 7;
					gridbag.setConstraints(cb[11], c);
					lpane.add(cb[11]);
					c.gridx = 0;
					c.gridy = 8;
					gridbag.setConstraints(cb[12], c);
					lpane.add(cb[13]);
					c.gridx = 2;
					c.gridy = 6;
					gridbag.setConstraints(cb[13], c);
					lpane.add(cb[10]);
					c.gridx = 1;
					c.gridy = 7;
					gridbag.setConstraints(cb[14], c);
					lpane.add(cb[12]);
					c.gridx = 0;
					c.gridy = 9;
					gridbag.setConstraints(cb[15], c);
					lpane.add(cb[15]);
					c.gridx = 1;
					c.gridy = 9;
					gridbag.setConstraints(cb[16], c);
					lpane.add(cb[16]);
					c.gridx = 0;
					c.gridy = 10;
					gridbag.setConstraints(cb[17], c);
					lpane.add(cb[17]);
					c.gridx = 1;
					c.gridy = 10;
					gridbag.setConstraints(cb[18], c);
					lpane.add(cb[18]);
					c.gridx = 0;
					c.gridy = 11;
					gridbag.setConstraints(cb[19], c);
					lpane.add(cb[19]);
					c.gridx = 1;
					c.gridy = 11;
					gridbag.setConstraints(cb[20], c);
					lpane.add(cb[20]);
					c.gridx = 0;
					c.gridy = 12;
					gridbag.setConstraints(cb[21], c);
					lpane.add(cb[21]);
					c.gridx = 1;
					c.gridy = 12;
					gridbag.setConstraints(cb[22], c);
					lpane.add(cb[22]);
					c.gridx = 2;
					c.gridy = 12;
					gridbag.setConstraints(cb[23], c);
					lpane.add(cb[23]);
					c.gridx = 3;
					c.gridy = 12;
					gridbag.setConstraints(cb[24], c);
					lpane.add(cb[24]);
					int helpi = 0;
					for (int i = 0; i < zusatzfelder.size(); i++) {
						Object[] ob = (Object[]) zusatzfelder.elementAt(i);
						if ((Boolean) ob[0]) {
							c.gridx = helpi % 4;
							c.gridy = 13 + helpi / 4;
							gridbag.setConstraints(cb[25 + helpi], c);
							lpane.add(cb[25 + helpi]);
							helpi++;
						}
					}

					lpane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("auszugebende Felder"), lpane.getBorder()));
					JPanel lpane2 = new JPanel();
					GridBagLayout gridbags = new GridBagLayout();
					GridBagConstraints cs = new GridBagConstraints();
					lpane2.setLayout(gridbags);
					JRadioButton formb1 = new JRadioButton("Din A4 hoch", true);
					JRadioButton formb2 = new JRadioButton("Din A4 quer");
					JRadioButton formb3 = new JRadioButton("Adress-Aufkleber (Din A4)");
					JRadioButton formb4 = new JRadioButton("Adress-Aufkleber (21,0*30,5 cm)");
					formb1.setToolTipText("Ausdruck der ausgewählten Felder als Liste auf Din A4 Seiten");
					formb2.setToolTipText("Ausdruck der ausgewählten Felder als Liste auf Din A4 Seiten im Querformat");
					formb3.setToolTipText("Ausdruck der Adressen auf \"Din A4 Seiten\"");
					formb4.setToolTipText("<html>Ausdruck der Adressen auf \"Endlospapier\"<br>Die Papiergröße muß eventuell bei den Druckereinstellungen "
							+ "zusätzlich manuell eingegeben werden. <br>(ansonsten wird der Ort auf dem jeweils letztem Aufkleber \"unterschlagen\")<html>");
					JRadioButton formb5 = new JRadioButton("Visitenkarten (85 * 55 mm) (2 * 5)");
					// The margin fields work in tenths of a millimetre: 28.35 pt * 254 / 72 ≈ 100,
					// and 18.43 pt gives ≈ 65.
					DezimalField rof = new DezimalField((int) (ro * 254 / 72), 4);
					DezimalField rlf = new DezimalField((int) (rl * 254 / 72), 4);
					DezimalField rrf = new DezimalField((int) (rr * 254 / 72), 4);
					DezimalField ruf = new DezimalField((int) (ru * 254 / 72), 4);
					JLabel rol = new JLabel("Rand oben: ", JLabel.RIGHT);
					JLabel rul = new JLabel("mind. Rand unten: ", JLabel.RIGHT);
					JLabel rrl = new JLabel("mind. Rand rechts: ", JLabel.RIGHT);
					JLabel rll = new JLabel(" Rand links: ", JLabel.RIGHT);
					JLabel roml = new JLabel("mm ", JLabel.LEFT);
					JLabel ruml = new JLabel("mm ", JLabel.LEFT);
					JLabel rlml = new JLabel("mm", JLabel.LEFT);
					JLabel rrml = new JLabel("mm", JLabel.LEFT);
					JLabel aahl = new JLabel("Anzahl Spalten:", JLabel.RIGHT);
					JLabel aavl = new JLabel("Anzahl Reihen:", JLabel.RIGHT);
					JLabel aah2l = new JLabel("Anzahl Spalten:", JLabel.RIGHT);
					JLabel aav2l = new JLabel("Anzahl Reihen:", JLabel.RIGHT);
					WholeNumberField aahf = new WholeNumberField(2, 4);
					WholeNumberField aavf = new WholeNumberField(7, 4);
					WholeNumberField aah2f = new WholeNumberField(2, 4);
					WholeNumberField aav2f = new WholeNumberField(8, 4);
					ButtonGroup bg2 = new ButtonGroup();
					bg2.add(formb1);
					bg2.add(formb2);
					bg2.add(formb3);
					bg2.add(formb4);
					bg2.add(formb5);
					cs.gridx = 0;
					cs.gridy = 0;
					cs.fill = GridBagConstraints.HORIZONTAL;
					cs.insets = new Insets(0, 10, 0, 20);
					gridbags.setConstraints(formb1, cs);
					lpane2.add(formb1);
					cs.gridx = 0;
					cs.gridy = 1;
					gridbags.setConstraints(formb2, cs);
					lpane2.add(formb2);
					cs.gridx = 0;
					cs.gridy = 2;
					gridbags.setConstraints(formb3, cs);
					lpane2.add(formb3);
					cs.gridx = 1;
					cs.gridy = 2;
					cs.weightx = 0; // wichtig wg. der Raumverteilung
					cs.insets = new Insets(0, 10, 0, 0);
					gridbags.setConstraints(aahl, cs);
					lpane2.add(aahl);
					cs.gridx = 2;
					cs.gridy = 2;
					cs.insets = new Insets(0, 0, 0, 0);
					gridbags.setConstraints(aahf, cs);
					lpane2.add(aahf);
					cs.gridx = 4;
					cs.gridy = 2;
					cs.insets = new Insets(0, 10, 0, 0);
					gridbags.setConstraints(aavl, cs);
					lpane2.add(aavl);
					cs.gridx = 5;
					cs.gridy = 2;
					cs.insets = new Insets(0, 0, 0, 0);
					gridbags.setConstraints(aavf, cs);
					lpane2.add(aavf);
					cs.gridx = 0;
					cs.gridy = 3;
					cs.insets = new Insets(0, 10, 0, 20);
					gridbags.setConstraints(formb4, cs);
					lpane2.add(formb4);
					cs.gridx = 1;
					cs.gridy = 3;
					cs.weightx = 0; // wichtig wg. der Raumverteilung
					cs.insets = new Insets(0, 10, 0, 0);
					gridbags.setConstraints(aah2l, cs);
					lpane2.add(aah2l);
					cs.gridx = 2;
					cs.gridy = 3;
					cs.insets = new Insets(0, 0, 0, 0);
					gridbags.setConstraints(aah2f, cs);
					lpane2.add(aah2f);
					cs.gridx = 4;
					cs.gridy = 3;
					cs.insets = new Insets(0, 10, 0, 0);
					gridbags.setConstraints(aav2l, cs);
					lpane2.add(aav2l);
					cs.gridx = 5;
					cs.gridy = 3;
					cs.insets = new Insets(0, 0, 0, 0);
					gridbags.setConstraints(aav2f, cs);
					lpane2.add(aav2f);
					cs.gridx = 0;
					cs.gridy = 4;
					cs.insets = new Insets(0, 10, 0, 20);
					gridbags.setConstraints(formb5, cs);
					lpane2.add(formb5);
					cs.gridx = 1;
					cs.gridy = 1;
					cs.weightx = 0;
					cs.insets = new Insets(0, 10, 0, 0);
					gridbags.setConstraints(rll, cs);
					lpane2.add(rll);
					cs.gridx = 2;
					cs.gridy = 1;
					cs.insets = new Insets(0, 0, 0, 0);
					gridbags.setConstraints(rlf, cs);
					lpane2.add(rlf);
					cs.gridx = 3;
					cs.gridy = 1;
					gridbags.setConstraints(rlml, cs);
					lpane2.add(rlml);
					cs.gridx = 4;
					cs.gridy = 1;
					cs.insets = new Insets(0, 10, 0, 0);
					gridbags.setConstraints(rrl, cs);
					lpane2.add(rrl);
					cs.gridx = 5;
					cs.gridy = 1;
					cs.insets = new Insets(0, 0, 0, 0);
					gridbags.setConstraints(rrf, cs);
					lpane2.add(rrf);
					cs.gridx = 6;
					cs.gridy = 1;
					gridbags.setConstraints(rrml, cs);
					lpane2.add(rrml);
					cs.gridx = 1;
					cs.gridy = 0;
					cs.insets = new Insets(0, 10, 0, 0);
					gridbags.setConstraints(rol, cs);
					lpane2.add(rol);
					cs.gridx = 2;
					cs.gridy = 0;
					cs.insets = new Insets(0, 0, 0, 0);
					gridbags.setConstraints(rof, cs);
					lpane2.add(rof);
					cs.gridx = 3;
					cs.gridy = 0;
					gridbags.setConstraints(roml, cs);
					lpane2.add(roml);
					cs.gridx = 4;
					cs.gridy = 0;
					cs.insets = new Insets(0, 10, 0, 0);
					gridbags.setConstraints(rul, cs);
					lpane2.add(rul);
					cs.gridx = 5;
					cs.gridy = 0;
					cs.insets = new Insets(0, 0, 0, 0);
					gridbags.setConstraints(ruf, cs);
					lpane2.add(ruf);
					cs.gridx = 6;
					cs.gridy = 0;
					gridbags.setConstraints(ruml, cs);
					lpane2.add(ruml);
					lpane2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Druckeinstellungen"), lpane2.getBorder()));

					JPanel lpane22 = new JPanel();
					GridBagLayout gridbags2 = new GridBagLayout();
					GridBagConstraints cs2 = new GridBagConstraints();
					lpane22.setLayout(gridbags2);
					JLabel anders = new JLabel("Änderungen markieren");
					cs2.anchor = GridBagConstraints.WEST;
					cs2.gridx = 0;
					cs2.gridy = 0;
					cs2.gridwidth = 2;
					gridbags2.setConstraints(anders, cs2);
					lpane22.add(anders);
					JLabel abl = new JLabel("ab: ");
					cs2.gridx = 2;
					cs2.gridy = 0;
					cs2.gridwidth = 1;
					cs2.anchor = GridBagConstraints.EAST;
					gridbags2.setConstraints(abl, cs2);
					lpane22.add(abl);
					// Vorgabe: Januar des laufenden Jahres, in den ersten drei Monaten des Vorjahres (Format MMJJJJ)
					GregorianCalendar gch = new GregorianCalendar();
					gch.setTime(heute.getTime());
					// Calendar.MONTH below 3 means January to March.
					if (gch.get(Calendar.MONTH) < 3) {
						gch.add(Calendar.YEAR, -1);
					}
					gch.set(Calendar.MONTH, 0);
					// Format MMJJJJ as a number: January gives 1 * 10000 + year.
					int da = (gch.get(Calendar.MONTH) + 1) * 10000 + gch.get(Calendar.YEAR);
					// Set one month before January, keeping today's day of month; a typed value in
					// the field uses day 1 instead.
					gch.add(Calendar.MONTH, -1);
					abchange = gch.getTime();
					final DezimalField adf = new DezimalField(da, 5, 10);
					adf.addFocusListener(new FocusAdapter() {
						public void focusLost(FocusEvent fe) {
							int ret = adf.getValue();
							GregorianCalendar gc = new GregorianCalendar();
							gc.clear();
							// ret holds month * 10000 + year, so 12345 gives year 2345 and month
							// 1; Calendar months start at 0, hence the −1.
							gc.set(ret % 10000, ret / 10000 - 1, 1);
							// The cut-off lies one month before the entered month, on the first of
							// that month.
							gc.add(Calendar.MONTH, -1);
							abchange = gc.getTime();
						}
					});
					cs2.gridx = 3;
					cs2.gridy = 0;
					cs2.gridwidth = 2;
					cs2.anchor = GridBagConstraints.WEST;
					gridbags2.setConstraints(adf, cs2);
					lpane22.add(adf);
					// getmark[0] bit 1 switches marking of changes; getmark[1] does the same for
					// new entries.
					final JCheckBox ml1 = new JCheckBox("Änderungen: ", (getmark[0] & 1) == 1);
					ml1.addChangeListener(new ChangeListener() {
						public void stateChanged(ChangeEvent e) {
							getmark[0] ^= 1;
						}
					});
					cs2.gridx = 0;
					cs2.gridy = 1;
					cs2.gridwidth = 1;
					gridbags2.setConstraints(ml1, cs2);
					lpane22.add(ml1);
					// markmod bits per marking: 1 bold (F), 2 italic (I), 4 colour, 8 underline
					// (U).
					JToggleButton ml11 = new JToggleButton("F", (markmod[0] & 1) == 1);
					JToggleButton ml12 = new JToggleButton("I", (markmod[0] & 2) == 2);
					JToggleButton ml13 = new JToggleButton("U", (markmod[0] & 8) == 8);
					JToggleButton ml14 = new JToggleButton("Farbe:", (markmod[0] & 4) == 4);
					ml11.addChangeListener(new ChangeListener() {
						public void stateChanged(ChangeEvent e) {
							markmod[0] ^= 1;
						}
					});
					ml12.addChangeListener(new ChangeListener() {
						public void stateChanged(ChangeEvent e) {
							markmod[0] ^= 2;
						}
					});
					ml13.addChangeListener(new ChangeListener() {
						public void stateChanged(ChangeEvent e) {
							markmod[0] ^= 8;
						}
					});
					ml14.addChangeListener(new ChangeListener() {
						public void stateChanged(ChangeEvent e) {
							markmod[0] ^= 4;
						}
					});
					ColorSwatch sw1 = new ColorSwatch(markcol[0]);
					final FLabel mlf1 = new FLabel();
					mlf1.setIcon(sw1);
					mlf1.addMouseListener(new MouseAdapter() {
						public void mouseClicked(MouseEvent e) {
							Color c1 = mlf1.farbe;
					        // null means the chooser was cancelled; the old colour stays.
					        Color c = JColorChooser.showDialog(null, "Farbeauswahl", c1);
							c1 = null;
							if (c != null) {
								mlf1.farbe = c;
								markcol[0] = c;
								ColorSwatch sw = new ColorSwatch(c);
								mlf1.setIcon(sw);
							}
						}
					});
					cs2.gridx = 1;
					cs2.gridy = 1;
					cs2.anchor = GridBagConstraints.EAST;
					gridbags2.setConstraints(ml11, cs2);
					lpane22.add(ml11);
					cs2.gridx = 2;
					cs2.gridy = 1;
					cs2.anchor = GridBagConstraints.WEST;
					gridbags2.setConstraints(ml12, cs2);
					lpane22.add(ml12);
					cs2.gridx = 4;
					cs2.gridy = 1;
					gridbags2.setConstraints(ml14, cs2);
					lpane22.add(ml14);
					cs2.gridx = 5;
					cs2.gridy = 1;
					gridbags2.setConstraints(mlf1, cs2);
					lpane22.add(mlf1);
					JCheckBox ml2 = new JCheckBox("Neueintragungen: ", (getmark[1] & 1) == 1);
					ml2.addChangeListener(new ChangeListener() {
						public void stateChanged(ChangeEvent e) {
							getmark[1] ^= 1;
						}
					});
					cs2.gridx = 0;
					cs2.gridy = 2;
					gridbags2.setConstraints(ml2, cs2);
					lpane22.add(ml2);
					JToggleButton ml21 = new JToggleButton("F", (markmod[1] & 1) == 1);
					JToggleButton ml22 = new JToggleButton("I", (markmod[1] & 2) == 2);
					JToggleButton ml23 = new JToggleButton("U", (markmod[1] & 8) == 8);
					JToggleButton ml24 = new JToggleButton("Farbe:", (markmod[1] & 4) == 4);
					ColorSwatch sw2 = new ColorSwatch(markcol[1]);
					ml21.addChangeListener(new ChangeListener() {
						public void stateChanged(ChangeEvent e) {
							markmod[1] ^= 1;
						}
					});
					ml22.addChangeListener(new ChangeListener() {
						public void stateChanged(ChangeEvent e) {
							markmod[1] ^= 2;
						}
					});
					ml23.addChangeListener(new ChangeListener() {
						public void stateChanged(ChangeEvent e) {
							markmod[1] ^= 8;
						}
					});
					ml24.addChangeListener(new ChangeListener() {
						public void stateChanged(ChangeEvent e) {
							markmod[1] ^= 4;
						}
					});
					final FLabel mlf2 = new FLabel();
					mlf2.setIcon(sw2);
					mlf2.addMouseListener(new MouseAdapter() {
						public void mouseClicked(MouseEvent e) {
							Color c1 = mlf2.farbe;
					        Color c = JColorChooser.showDialog(null, "Farbeauswahl", c1);
							c1 = null;
							if (c != null) {
								mlf2.farbe = c;
								markcol[1] = c;
								ColorSwatch sw = new ColorSwatch(c);
								mlf2.setIcon(sw);
							}
						}
					});
					cs2.gridx = 1;
					cs2.gridy = 2;
					cs2.anchor = GridBagConstraints.EAST;
					gridbags2.setConstraints(ml21, cs2);
					lpane22.add(ml21);
					cs2.gridx = 2;
					cs2.anchor = GridBagConstraints.WEST;
					cs2.gridy = 2;
					gridbags2.setConstraints(ml22, cs2);
					lpane22.add(ml22);
					cs2.gridx = 4;
					cs2.gridy = 2;
					gridbags2.setConstraints(ml24, cs2);
					lpane22.add(ml24);
					cs2.gridx = 5;
					cs2.gridy = 2;
					gridbags2.setConstraints(mlf2, cs2);
					lpane22.add(mlf2);

					lpane22.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Weitere Einstellungen"), lpane22.getBorder()));

					JPanel bupane = new JPanel();
					Button bu = new Button();
					JLabel anzcl = new JLabel("Anzahl Kopien:", JLabel.RIGHT);
					final WholeNumberField anzcf = new WholeNumberField(copies, 4);
					bu.exitbutton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							drucker = false;
							dia.dispose();
						}
					});
					bu.printbutton2.setToolTipText("<html>Für die ausgewählten Namen die markierten Felder ausdrucken<br>Der Ausdruck erfolgt "
							+ "auf dem im Hauptfenster ausgewählten Drucker</html>");
					bu.printbutton2.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							copies = anzcf.getValue();
							titelzeile = tf0.getText();
							mitg = 0;
							// mitg: 0 all names, 3 members, 1 first members, 2 second members, 4
							// selected rows. rb[8] is checked last and overrides the others.
							if (rb[1].isSelected()) {
								mitg = 3;
							}
							if (rb[2].isSelected()) {
								mitg = 1;
							}
							if (rb[3].isSelected()) {
								mitg = 2;
							}
							jung = 0;
							// jung: 0 no filter, 1 only juniors, −1 without juniors.
							if (rb[4].isSelected()) {
								jung = -1;
							}
							if (rb[5].isSelected()) {
								jung = 1;
							}
							fung = 0;
							if (rb[6].isSelected()) {
								fung = 1;
							}
							cpg = 0;
							if (rb[7].isSelected()) {
								cpg = 1;
							}
							if (rb[8].isSelected()) {
								mitg = 4;
							}
							aufkleber = 0;
							zf = new boolean[2];
							for (int i = 0; i < 2; i++) {
								zf[i] = rbz[i].isSelected();
							}
							if (formb1.isSelected()) {
								hochformat = true;
							}
							if (formb2.isSelected()) {
								hochformat = false;
							}
							if (formb3.isSelected()) {
								hochformat = true;
								aufspalten = aahf.getValue(); // 2
								aufzeilen = aavf.getValue(); // 7
								aufkleber = 1;
							}
							if (formb4.isSelected()) {
								hochformat = true;
								aufspalten = aah2f.getValue(); // 2
								aufzeilen = aav2f.getValue(); // 8
								aufkleber = 2;
							}
							if (formb5.isSelected()) {
								hochformat = true;
								aufspalten = 2;
								aufzeilen = 5;
								aufkleber = 3;
							}
							if (aufkleber > 0) {
								// Labels and business cards use a fixed left margin of 56 pt
								// (about 19.8 mm); the other margins keep their previous values.
								rl = 56.0f;
							} else {
								// Back from tenths of a millimetre to points: 100 * 72 / 254 ≈
								// 28.35 pt.
								ro = rof.getValue() * 72 / 254f;
								rl = rlf.getValue() * 72 / 254f;
								rr = rrf.getValue() * 72 / 254f;
								ru = ruf.getValue() * 72 / 254f;
							}
							indexvector = new Vector();
							adressen.getSelectedRows();
							spaltevector.clear();
							for (int i = 0; i < adressenkopf.size(); i++) {
								if (cb[i].isSelected()) {
									// The column "Titel" is left out while drucker is true.
									if ((adressenkopf.elementAt(i).equals("Titel") && drucker)) {
									} else {
										spaltevector.add((String) adressenkopf.elementAt(i));
									}
								}
							}
							if (cb[adressenkopf.size()].isSelected()) {
								spaltevector.add("lfd. Nummer");
							}
							dia.dispose();
						}
					});
					bupane.add(anzcl);
					bupane.add(anzcf);
					bupane.add(bu.printbutton2);
					bupane.add(bu.exitbutton);

				    Container cont = (Container)dia.getContentPane();
				    JPanel hp = new JPanel();
				    hp.setLayout(new BoxLayout(hp, BoxLayout.Y_AXIS));
					hp.add(lpane0);
					hp.add(lpane1);
					hp.add(lpane);
					hp.add(lpane2);
					hp.add(lpane22);
					hp.add(bupane);

					JScrollPane scrp = new JScrollPane(hp);
					cont.add(scrp);

					Dimension dim = new Dimension();
					dim = contpane.getSize();
					Dimension dim2 = new Dimension();
					dim2 = scrp.getPreferredSize();
					// If the dialog would be taller than this frame's content, it is cut to that
					// height minus 10. It gets 20 pixels more width for the vertical scrollbar.
					if (dim2.height > dim.height) {
						dim2.height = dim.height - 10;
						dim2.width += 20;
						scrp.setPreferredSize(dim2);
					}
					dia.pack();
					dia.setLocationRelativeTo(AdressListe.this);
					// The dialog is modal, so this call returns only after it is disposed. By then
					// the print button's listener has copied all settings into the fields.
					dia.setVisible(true);
					// Ausdruck beginnt
					if (drucker) {
						// If getvisitenkarte() returns false, no print job is created.
						if (aufkleber == 3) {
							if (!getvisitenkarte()) {
								return;
							}
						}
						new SwingWorker() {
							public Object construct() {
								PrinterJob pj = PrinterJob.getPrinterJob();
								pj.setJobName("Telefonliste");
								PageFormat pfd = new PageFormat();
								if (hochformat) {
									pfd.setOrientation(PageFormat.PORTRAIT);
								} else {
									pfd.setOrientation(PageFormat.REVERSE_LANDSCAPE);
								} ;
								Paper pa = pfd.getPaper();
								// A4 in points: 595.56 × 841.6 pt is 210 × 297 mm; the imageable
								// area starts at the paper edge.
								pa.setSize(595.559, 841.606);
								pa.setImageableArea(0, 0, 595, 841);
								if (aufkleber == 2) {
									double seitel = 305;
									// 305 mm in points: 305 * 720 / 254 ≈ 864.6 pt, used as page
									// height for continuous labels.
									pa.setSize(595.559, seitel * 720f / 254f);
									pa.setImageableArea(0, 0, 595, seitel * 720f / 254f);
								}
								if (aufkleber == 3) { // Visitenkarten
									barcodevector = new Vector();
									Code128Bean bean = new Code128Bean();
									final int dpi = 300;
									// Modulbreite: ein Pixel bei 300 dpi
									bean.setModuleWidth(UnitConv.in2mm(1.0f / dpi));
									bean.setBarHeight(2.0);
									bean.setFontSize(0.9);
									bean.doQuietZone(true);
									System.out.println("CODS NEU Fontsize:" + bean.getFontSize());
									// barcodevector gets exactly one entry per table row, in view
									// order, with null for rows that are not printed or have no
									// number, so positions line up with the printed rows.
									for (int ll = 0; ll < adressModel.getRowCount(); ll++) {
										// ll is a view row; adresssorter.indexes maps it to the
										// position in namen, while the selection test below uses
										// the view row directly.
										Adressenneu2 adr = (Adressenneu2) namen.elementAt(adresssorter.indexes[ll]);
										boolean prtz = true;
										if (zf[0]) {
											prtz = adr.flag1;
										}
										if (zf[1]) {
											prtz = prtz && adr.flag2;
										}
										if (prtz) {
											// A row qualifies either as a selected view row when
											// mitg is 4, or through all other filters together.
											// mitg is tested as bits against adr.status, so 3
											// accepts status bit 1 or 2. The junior test uses only
											// the year difference: with jung 1, a difference of 20
											// gives (20 − 27) * 1 < 0 and is kept. With a
											// difference of 27 the product is 0, so that row is
											// dropped by both "Nur Junioren" and "Ohne Junioren".
											if ((mitg == 4 && adressen.getSelectionModel().isSelectedIndex(ll))
													|| (((mitg == 0) || ((mitg & adr.status) != 0)) && ((jung == 0) || (((heute.get(Calendar.YEAR) - adr.geb
															.get(Calendar.YEAR)) - 27) * jung < 0)) && ((cpg == 0) || (adr.cpsammler == true)) && ((fung == 0) || (adr.function > 0)))) {
												String codestr = adr.mitgliedsnummer.trim();
												// An empty number or "0" yields no barcode, only a
												// null placeholder.
												if (codestr.isEmpty() || "0".equals(codestr)) {
													// Die Mitgliedsnummer ist leer
													barcodevector.add(null);
												} else {
													// Die Mitgliedsnummer ist nicht leer - wir erzeugen den Code
													try {
														// Every barcode goes through the same file out.png
														// in the working directory, overwritten per member;
														// the image itself is taken from the canvas.
														File outputFile = new File("out.png");
														OutputStream out = new FileOutputStream(outputFile);
														try {
															BitmapCanvasProvider canvas = new BitmapCanvasProvider(out, "image/x-png", dpi,
																	BufferedImage.TYPE_BYTE_BINARY, false, 0);
															// The barcode encodes the member number plus 100000,
															// for example "42" becomes "100042".
															Integer mnri = Integer.parseInt(adr.mitgliedsnummer) + 100000;
															bean.generateBarcode(canvas, "" + mnri);
															canvas.finish();
															BufferedImage symbol = canvas.getBufferedImage();
															barcodevector.add(symbol);
														} finally {
															out.close();
														}
													} catch (Exception e) {
													}
													;
												}
												;
											} else {
												barcodevector.add(null);
											}
										} else {
											barcodevector.add(null);
										}
									}
								}
								pfd.setPaper(pa);
								pj.setPrintable(AdressListe.this, pfd);
								// Print state is set back to its start values before each job, so
								// a new job begins with row 0.
								lastzeile.clear();
								lastzeile.add(new Integer(0));
								// copies comes from the dialog field.
								pj.setCopies(copies); // Zahl der Kopien...
								lastzeile2 = 0;
								// printok stays true until finished() runs; meanwhile the print
								// button is disabled and a second request only shows the "in
								// Arbeit" message.
								printok = true;
								okb.setEnabled(false);
								try {
									// mer.printer indexes mer.printerservices.
									pj.setPrintService(mer.printerservices[mer.printer]);
									// Label jobs need the printer dialog, where the paper size may
									// have to be entered by hand; list printing goes straight to
									// the printer chosen in the main window.
									if (aufkleber > 0) {
										if (pj.printDialog()) {
											eins = -1;
											pj.print();
										}
									} else {
										eins = -1;
										pj.print();
									}
								} catch (Exception ex) {
									ex.printStackTrace();
								}
								Merlin.frame.toFront();
								return " ";
							}

							public void finished() {
								printok = false;
								okb.setEnabled(true);
							}
						};
					}
				}
			}
		});
		mer.mainHB.enableHelpOnButton(bu.helpbutton, "club.namen.liste", null);
		bupane.add(bu.neubutton);
		bupane.add(bu.loadbutton);
		bupane.add(bu.killbutton);
		bupane.add(bu.savebutton);
		bupane.add(bu.exitbutton);
		bupane.add(bu.printbutton);
		bupane.add(bu.prevbutton);
		bupane.add(bu.helpbutton);
		return bupane;
	}
}
