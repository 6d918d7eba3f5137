/*
 * Shows the seating plan (table assignments) of the current class's current round in an internal
 * frame, with one small table per playing table. It can also print the plan or export it as text
 * files. The constructor reads the class and round from TurnierFenster, picks pair or team round
 * data by the art flag, and builds one scroll pane per table through gettischtab. Each
 * TischTableModel reads and writes entries in place in the shared tische vector. The print and
 * save buttons both open drucke, which stores start, ende, modus and modus2 in fields and then
 * calls drucke2 or speicher_movement. The print method relies on transstartv and maxseiten, which
 * drucke2 resets and print extends page by page.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.beans.PropertyVetoException;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RepaintManager;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The frame is also the Printable handed to the PrinterJob, so print works from the fields that
 * drucke and drucke2 fill in before the job starts.
 */
class MovementAus extends JInternalFrame implements Printable {
	/**
	 * Class entry taken from the parent's class vector at index aktKlasse minus minKlasse.
	 */
	Klasse klasse;
	int durch;

	TurnierFenster parent;
	int klassenr;
	/**
	 * Only one of durchgang and tdurchgang is set, depending on art; the other stays null, which
	 * is why every team-only access is guarded by !art.
	 */
	PaarDurchgangNeu5 durchgang;
	TeamDurchgangNeu6 tdurchgang;
	/**
	 * True for pair rounds (PaarDurchgangNeu5), false for team rounds (TeamDurchgangNeu6);
	 * speicher_movement also uses it to pick the export type.
	 */
	boolean art;
	/**
	 * tische holds one Vector per table row, and each element of that Vector is an Object[] with
	 * Tischdaten at [0] and the per-round assignment Vector at [1]; pair data may carry Integers
	 * at [3] and [4]. tisch is reassigned whenever a table is read, both by the constructor loop
	 * and by the model methods, and initColumnSizes uses it as its loop bound.
	 */
	Vector tisch, tische, movedaten;
	Container contentPane;
	Vector[][] tischbel;

	/**
	 * drucke2 replaces f1 and f4 with sizes that depend on modus2, so these start values only hold
	 * until the first print.
	 */
	Font f1 = new Font("Arial", Font.BOLD, 16), f2 = new Font("Arial", Font.BOLD, 20),
			f3 = new Font("Arial", Font.PLAIN, 16), f4 = new Font("Arial", Font.PLAIN, 9),
			f5 = new Font("Arial", Font.BOLD, 13), f6 = new Font("Arial", Font.BOLD, 9);

	/**
	 * 1-based, inclusive range of table rows chosen in drucke, already clamped to 1 and
	 * tische.size(); print and speicher_movement iterate from start-1 up to ende-1.
	 */
	int start, ende;
	/**
	 * True when the portrait radio button was selected; drucke2 switches to reverse landscape
	 * otherwise.
	 */
	boolean modus;
	/**
	 * Set from the "Laufkarte" checkbox on OK in drucke, which overwrites the true set in the
	 * constructor before any print runs. When true, print skips headings and places the board
	 * number after the players under a "Pause" header.
	 */
	boolean modus2 = false;
	/**
	 * Number of pages print accepts; drucke2 resets it to 1, and print raises it to pi + 2
	 * whenever page pi overflows.
	 */
	int maxseiten;
	/**
	 * Double per page index giving the y offset in the full layout at which that page begins;
	 * entry 0 is always reset to 0.0 by drucke2.
	 */
	Vector transstartv;

	/**
	 * Lowest board number of the round, added as boardshift to the board ranges shown in the
	 * tables.
	 */
	int minboard;

	/**
	 * erzeugt die Tabelle fuer den gewaehlten Durchgang und aktiviert die
	 * Liste, die alle Tische enthaelt
	 */
	MovementAus(TurnierFenster frame, boolean isArt) {
		// The JInternalFrame arguments are title, resizable, closable, maximizable and
		// iconifiable.
		super(" Movement", true, true, true, true);
		parent = frame;
		klassenr = parent.aktKlasse;
		// The class vector starts at the lowest class number, so minKlasse is subtracted to get
		// the index.
		klasse = (Klasse) parent.klasse.elementAt(klassenr - parent.turnier.minKlasse);
		durch = parent.aktDurchgang;
		art = isArt;
		modus2 = true;
		if (art) {
			durchgang = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(durch);
			tische = durchgang.tische;
			minboard = durchgang.minboard;
		} else {
			tdurchgang = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(durch);
			tische = tdurchgang.tische;
			minboard = tdurchgang.minboard;
		}
		tisch = new Vector();
		transstartv = new Vector();

		contentPane = getContentPane();

		parent.mer.mainHB.enableHelpKey(contentPane, "tur.tischaus", null);

		contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));

		JLabel kopfl1 = new JLabel("Tischbelegung " + " " + parent.titelgrund);
		kopfl1.setFont(f2);
		kopfl1.setAlignmentX(0.5f);
		contentPane.add(kopfl1);

		JLabel kopfl2 = new JLabel(klasse.bezeichnung + " Durchgang: " + durch);
		kopfl2.setFont(f2);
		kopfl2.setAlignmentX(0.5f);
		contentPane.add(kopfl2);

		JPanel tischpane = new JPanel();
		tischpane.setLayout(new BoxLayout(tischpane, BoxLayout.Y_AXIS));
		JScrollPane[] tabtabel;
		Object[] dat;

		Dimension ditisch = new Dimension();
		int tralt = 0;
		String labeltext;

		// Each table row produces one heading label and one horizontal panel of tables, or two of
		// each when the row is split.
		for (int i = 0; i < tische.size(); i++) {
			Vector helpvector = (Vector) tische.elementAt(i);
			int lastt = helpvector.size();
			int anttr = 1;
			// The split is only checked for team rounds whose movements vector has exactly one
			// entry per row, so that movements.elementAt(i) describes row i. If the type code
			// modulo 10 is 2 and variante is 0, the row is shown in halves; with 8 tables, lastt
			// becomes 4 and the halves are indices 0–3 and 4–7.
			if (!art && tdurchgang.tische.size() == tdurchgang.movements.size()) {
				if ((((TeamMovegrunddatenNeu) tdurchgang.movements.elementAt(i)).art % 10) == 2
						&& ((TeamMovegrunddatenNeu) tdurchgang.movements.elementAt(i)).variante == 0) {
					// Tische dieser Reihe in zwei Hälften aufteilen
					anttr = 2;
					lastt = helpvector.size() / 2;
				}
			}
			for (int trhelp = 0; trhelp < anttr; trhelp++) {
				// Empty rows are skipped, because tabtabel[0] and helpvector.elementAt(0) would
				// fail otherwise.
				if (helpvector.size() > 0) {
					tabtabel = new JScrollPane[lastt];
					// The heading is taken from the first table of the current half, at index
					// trhelp * lastt.
					dat = (Object[]) helpvector.elementAt(trhelp * lastt);
					Tischdaten tischdat = (Tischdaten) dat[0];
					tisch = (Vector) dat[1];
					labeltext = "Tischreihe: " + tischdat.tischreihe + " " + tischdat.tischfarbe;
					if (!art) {
						// tralt keeps the row number of the previous heading, starting at 0. A
						// heading that repeats the previous row number is marked Closed; otherwise
						// the heading is marked Open in modus 5 or in a split row.
						if (tischdat.tischreihe == tralt) {
							labeltext = "Tischreihe: " + tischdat.tischreihe + " (Closed)" + " "
									+ tischdat.tischfarbe;
						} else {
							if ((tdurchgang.modus == 5) || (anttr == 2)) {
								labeltext = "Tischreihe: " + tischdat.tischreihe + " (Open) " + tischdat.tischfarbe;
							}
						}
						tralt = tischdat.tischreihe;
					}
					// For pair rows, dat[3] and dat[4] hold board counts after which South swaps
					// seats with West or with East. For example, 2 and 0 add "Doppelrunden:" and
					// only the South/West sentence with 2 boards.
					if ((dat.length > 4) && art) {
						int help1 = ((Integer) (dat[3])).intValue();
						int help2 = ((Integer) (dat[4])).intValue();
						if ((help1 + help2)>0) {
							labeltext += "  Doppelrunden: ";
						}
						if (help1 > 0) {
							labeltext += ("  Süd und West tauschen nach " + help1 + " Boards die Plätze");
						}
						if (help2 > 0) {
							labeltext += ("; " + " Süd und Ost tauschen nach " + help2 + " Boards die Plätze");
						}
					}
					JLabel kopfl3 = new JLabel(labeltext);
					kopfl3.setFont(f2);
					kopfl3.setAlignmentX(0.0f);
					tischpane.add(kopfl3);

					JPanel thelp2 = new JPanel();
					thelp2.setLayout(new BoxLayout(thelp2, BoxLayout.X_AXIS));

					// j is the absolute table index within the row, while tabtabel is indexed
					// relative to the half, as j - lastt * trhelp.
					for (int j = lastt * trhelp; j < lastt * (trhelp + 1); j++) {
						JPanel thelp = new JPanel();
						thelp.setLayout(new BoxLayout(thelp, BoxLayout.Y_AXIS));
						dat = (Object[]) helpvector.elementAt(j);
						tischdat = (Tischdaten) dat[0];

						// tisch is set to this table's rounds before gettischtab runs, because
						// initColumnSizes bounds its loop by this field.
						tisch = (Vector) dat[1];

						tabtabel[j - lastt * trhelp] = gettischtab(i, j, tischdat.zettelfarbe);
						int tischnr = tischdat.nummer;
						// A stored table number of 0 means none was given, so the table's position
						// j + 1 is shown instead.
						if (tischnr == 0)
							tischnr = j + 1;

						thelp.add(tabtabel[j - lastt * trhelp]);

						thelp.setBorder(BorderFactory.createCompoundBorder(

								BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
										"Tischnummer: " + tischnr, 2, 2, f3), thelp.getBorder()));
						thelp2.add(thelp);
					}
					// The size of the first table of the last panel built becomes the unit width
					// for the scroll pane below; it stays 0 if no row had tables.
					ditisch = (tabtabel[0].getPreferredSize());
					thelp2.setAlignmentX(0.0f);
					tischpane.add(thelp2);

				}
			}
		}
		JDesktopPane dp = parent.desk;
		Dimension desksize = new Dimension();
		desksize = dp.getSize();
		// tischb adds 12 px for the titled border, and breite is how many whole tables fit across
		// the desktop. For example, a 1000 px desktop and 184 px tables give 196 px per table, 5
		// tables, and a preferred width of 980 px.
		int tischb = ditisch.width + 12;
		int breite = desksize.width / tischb;
		int breiteplus = 0;

		// bei großer Höhe Platz für die vertikale Scrollbar vorsehen
		int tabh = (tischpane.getPreferredSize()).height;
		// The 26 px are added only when the panel is taller than 272 px.
		if (tabh > 272) {
			breiteplus = 26;
		}

		JScrollPane scrollpane = new JScrollPane();
		// One scroll unit moves by exactly one table, and one block moves by a full visible screen
		// of tables.
		scrollpane.getHorizontalScrollBar().setUnitIncrement(tischb);
		scrollpane.getHorizontalScrollBar().setBlockIncrement(breite * tischb);
		scrollpane.setPreferredSize(new Dimension(breite * tischb + breiteplus, 300));
		scrollpane.setViewportView(tischpane);
		contentPane.add(scrollpane);

		JPanel bupane = new JPanel();

		// Button resolves to a class of the same package, since java.awt.Button is not imported;
		// it supplies the print, save and exit buttons used here.
		Button but = new Button();
		but.exitbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The frame is disposed first, then the parent frames are selected again; a veto
				// of that selection is ignored.
				dispose();
				try {
					parent.setSelected(true);
					parent.turnierFensterframe.setSelected(true);
				} catch (PropertyVetoException pve) {
				}
			}
		});

		but.printbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				drucke(0);
			}
		});

		but.savebutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				drucke(1);
			}
		});
		but.savebutton.setToolTipText("Tischbelegung als Movement-Exportdatei speichern");

		bupane.add(but.printbutton);
		bupane.add(but.savebutton);
		bupane.add(but.exitbutton);
		contentPane.add(bupane);

	}

	public void drucke2() {
		// The Laufkarte layout uses 13 pt for both fonts, while the normal layout uses 16 pt bold
		// headings with 9 pt plain body text.
		if (modus2) {
			f1 = new Font("Arial", Font.BOLD, 13);
			f4 = new Font("Arial", Font.PLAIN, 13);
		} else {
			f1 = new Font("Arial", Font.BOLD, 16);
			f4 = new Font("Arial", Font.PLAIN, 9);
		}

		PrinterJob pj = PrinterJob.getPrinterJob();
		pj.setJobName("Tischbelegung");
		PageFormat pfd = new PageFormat();
		Paper pa = new Paper();
		// Paper is A4 in points, with the printable area starting at the origin; the page margins
		// come from randoben and randunten inside print.
		pa.setSize(595.559, 841.606); // 595*842
		pa.setImageableArea(0, 0, 595, 841);
		pfd.setPaper(pa);
		if (!modus) {
			pfd.setOrientation(PageFormat.REVERSE_LANDSCAPE);
		}
		RepaintManager curm = RepaintManager.currentManager(this);
		// Double buffering is switched off for the whole job and switched back on afterwards. This
		// also happens when printing fails, since that exception is caught inside.
		curm.setDoubleBufferingEnabled(false);
		pj.setPrintable(this, pfd);
		// These must be reset before each job, because print appends page start offsets while it
		// runs and would otherwise reuse stale ones.
		maxseiten = 1;
		if (transstartv.size() > 0) {
			transstartv.setElementAt(new Double(0.0), 0);
		} else {
			transstartv.add(new Double(0.0));
		}

		try {
			// eingestellten Drucker vorwählen
			pj.setPrintService(parent.mer.printerservices[parent.mer.printer]);
		} catch (Exception h) {
		}
		// The job only runs if the user confirms the system print dialog; cancelling leaves
		// nothing printed.
		if (pj.printDialog()) {
			try {
				pj.print();
			} catch (Exception ex) {
				ex.printStackTrace();
				JOptionPane.showMessageDialog(MovementAus.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Movement",JOptionPane.ERROR_MESSAGE);
			}
		}
		curm.setDoubleBufferingEnabled(true);
	}

	public void drucke(int mode) {
		// mode 0 prints and mode 1 saves. The dialog is modal, so setVisible at the end blocks
		// until OK or cancel disposes it.
		final int mod = mode;
		final JDialog dia = new JDialog();
		dia.setModal(true);
		dia.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dia.setTitle("Tischbelegung drucken");
		if (mode == 1) {
			dia.setTitle("Tischbelegung als Movementdatei speichern");
		}

		JPanel diapane = new JPanel();
		GridBagLayout gridbagdia = new GridBagLayout();
		GridBagConstraints cdia = new GridBagConstraints();
		diapane.setLayout(gridbagdia);

		int zeile = 0;

		JLabel tl = new JLabel("Drucke Tischbelegung");
		if (mode == 1) {
			tl.setText("Speicher Movement");
		}

		cdia.gridx = 0;
		cdia.gridy = zeile;
		cdia.gridwidth = 2;
		gridbagdia.setConstraints(tl, cdia);
		diapane.add(tl);

		final WholeNumberField tr1 = new WholeNumberField(1, 4);
		// The range fields default to the whole plan and are only shown when there is more than
		// one row; with a single row the defaults 1 to 1 are used.
		final WholeNumberField tr2 = new WholeNumberField(tische.size(), 4);

		if (tische.size() > 1) {
			JLabel tl1 = new JLabel("ab Tischreihe:");
			JLabel tl2 = new JLabel("bis Tischreihe:");

			zeile++;
			cdia.gridx = 0;
			cdia.gridy = zeile;
			cdia.gridwidth = 1;
			gridbagdia.setConstraints(tl1, cdia);
			diapane.add(tl1);
			cdia.gridx = 1;
			cdia.gridy = zeile;
			cdia.gridwidth = 1;
			gridbagdia.setConstraints(tr1, cdia);
			diapane.add(tr1);

			zeile++;
			cdia.gridx = 0;
			cdia.gridy = zeile;
			cdia.gridwidth = 1;
			gridbagdia.setConstraints(tl2, cdia);
			diapane.add(tl2);
			cdia.gridx = 1;
			cdia.gridy = zeile;
			cdia.gridwidth = 1;
			gridbagdia.setConstraints(tr2, cdia);
			diapane.add(tr2);
		}

		ButtonGroup bg = new ButtonGroup();
		final JRadioButton rb1 = new JRadioButton("DIN A4 hoch", true);
		final JRadioButton rb2 = new JRadioButton("DIN A4 quer", false);
		bg.add(rb1);
		bg.add(rb2);

		// The orientation choice is only offered for printing; when saving, rb1 stays selected and
		// modus has no effect.
		if (mod == 0) { // Nur Druck, nicht Speichern anbieten
			zeile++;
			cdia.gridx = 0;
			cdia.gridy = zeile;
			cdia.gridwidth = 1;
			gridbagdia.setConstraints(rb1, cdia);
			diapane.add(rb1);
			cdia.gridx = 1;
			cdia.gridy = zeile;
			cdia.gridwidth = 1;
			gridbagdia.setConstraints(rb2, cdia);
			diapane.add(rb2);
		}
		final JCheckBox cb00 = new JCheckBox("als \"Laufkarte\"", false);
		// The checkbox is added only when the license string equals one fixed value; otherwise it
		// stays unchecked and modus2 becomes false.
		if (parent.mer.lizenz.equals("Erika Muster")) {
			cdia.gridx = 1;
			cdia.gridy = zeile + 1;
			cdia.gridwidth = 2;
			gridbagdia.setConstraints(cb00, cdia);
			diapane.add(cb00);
		}

		JPanel bupane = new JPanel();
		bupane.setLayout(new BoxLayout(bupane, BoxLayout.X_AXIS));

		Button bu = new Button();
		bu.okbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Entered values are clamped, so 0 and 9 with 3 rows become 1 to 3. A start above
				// the end leaves the print and save loops empty.
				start = Math.max(1, tr1.getValue());
				ende = Math.min(tische.size(), tr2.getValue());
				modus = rb1.isSelected();
				dia.dispose();
				modus2 = cb00.isSelected();
				if (mod == 0) {
					drucke2();
				} else {
					speicher_movement(start, ende);
				}
			}
		});

		bu.cancelbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dia.dispose();
			}
		});
		bu.okbutton.setText("Drucken");
		bu.cancelbutton.setText("Abbruch");

		bupane.add(bu.okbutton);
		bupane.add(bu.cancelbutton);
		bupane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), bupane.getBorder()));

		JPanel hpan = new JPanel();
		hpan.setLayout(new BoxLayout(hpan, BoxLayout.Y_AXIS));
		hpan.add(diapane);
		hpan.add(bupane);

		dia.setContentPane(hpan);
		dia.pack();
		dia.setLocationRelativeTo(null);
		dia.setVisible(true);
	}

	/**
	 * erzeugt die Tabelle eines Tisches und stellt dessen Belegung dar
	 */

	private JScrollPane gettischtab(int i, int j, Color tabcol) {
		JTable tipane;
		JScrollPane tiscroll;

		String[] tabkopf1 = { "Nord/Süd", "Boards", "Ost/West" };

		String[] tabkopf2 = { "Nord", "Süd", "Boards", "Ost", "West" };
		String[] tabkopf;

		// Individual tournaments show four player columns with the boards in the middle; all
		// others show the N/S pair, the boards and the O/W pair.
		if (parent.turnier.art.equals("Individual")) {
			tabkopf = tabkopf2;
		} else {
			tabkopf = tabkopf1;
		}

		// The model stores only row index i and table index j, and looks up the data again on
		// every call.
		TischTableModel tischModel = new TischTableModel(tabkopf, i, j);
		tipane = new JTable(tischModel);
		// initColumnSizes fixes each column's width, and the size loop below sums these widths.
		initColumnSizes(tipane, tischModel);
		tiscroll = new JScrollPane(tipane);

		setUpIntegerEditor(tipane);

		tipane.setBackground(tabcol);

		Dimension di = new Dimension();
		// The pane is sized to show all rows without scrolling: row count times row height, plus
		// the header and 4 px. For example, 3 rounds at 16 px with a 20 px header give 72 px.
		di.height = tischModel.getRowCount() * (tipane.getRowHeight()) + (tipane.getTableHeader()).getPreferredSize().height + 4;
		for (int ii = 0; ii < tipane.getColumnCount(); ii++) {
			di.width += tipane.getColumnModel().getColumn(ii).getPreferredWidth();
		}
		di.width += 4;
		// Preferred, maximum and minimum are all set to the same size, so the BoxLayout panels
		// cannot stretch or shrink the table.
		tiscroll.setPreferredSize(di);
		tiscroll.setMaximumSize(di);
		tiscroll.setMinimumSize(di);
		return tiscroll;
	}

	private void setUpIntegerEditor(JTable table) {

		// Player numbers are edited in a WholeNumberField, and the editor returns an Integer so
		// that setValueAt can cast the value directly.
		final WholeNumberField integerField = new WholeNumberField(0, 2);
		integerField.setHorizontalAlignment(WholeNumberField.RIGHT);

		DefaultCellEditor integerEditor = new DefaultCellEditor(integerField) {
			public Object getCellEditorValue() {
				return Integer.valueOf(integerField.getValue());
			}
		};

		// The editor applies only to columns whose class, as reported by getColumnClass, is
		// Integer; String columns such as the board text are centered instead.
		table.setDefaultEditor(Integer.class, integerEditor);

		((DefaultTableCellRenderer) table.getDefaultRenderer(String.class)).setHorizontalAlignment(SwingConstants.CENTER);

	}

	private void initColumnSizes(JTable table, TischTableModel model) {
		TableColumn column = null;
		int anzspalten = model.getColumnCount();
		int spalte[] = new int[anzspalten];

		for (int i = 0; i < anzspalten; i++) {
			// Every column gets a fixed 60 px; the board column (index 2 for Individual, 1
			// otherwise) gets 80 px when a Tischbelegung3 entry of this table has zusatz > 0,
			// leaving room for the "+ n" suffix.
			spalte[i] = 60;
		}

		Vector helpvector = (Vector) tische.elementAt(model.tischreihe);
		Object[] dat = (Object[]) helpvector.elementAt(model.tischnummer);
		int zu = 0;

		for (int kk = 0; kk < tisch.size(); kk++) {
			// The class is compared by its exact name, so only entries whose runtime class is
			// exactly Tischbelegung3 are checked.
			if (((Vector) dat[1]).elementAt(kk).getClass().getName().equals("Tischbelegung3")) {
				if (((Tischbelegung3) ((Vector) dat[1]).elementAt(kk)).zusatz > 0) {
					zu = 20;
				}
			}
		}
		if (parent.turnier.art.equals("Individual")) {
			spalte[2] = 60 + zu;
		} else {
			spalte[1] = 60 + zu;
		}

		for (int i = 0; i < anzspalten; i++) {
			column = table.getColumnModel().getColumn(i);
			column.setPreferredWidth(spalte[i]);
			column.setMaxWidth(spalte[i]);
			column.setMinWidth(spalte[i]);
		}
	}

	/**
	 * Adapts one playing table of tische to a JTable. tischnummer is the index within the row, not
	 * the printed table number. Because nothing is cached, edits written by setValueAt appear on
	 * the next read.
	 */
	class TischTableModel extends AbstractTableModel {
		String colname[];
		int tischnummer;
		int tischreihe;

		TischTableModel(String[] kopf, int reihe, int nummer) {
			colname = kopf;
			tischnummer = nummer;
			tischreihe = reihe;
		}

		public int getColumnCount() {
			return colname.length;
		}

		public int getRowCount() {
			Vector helpvector = (Vector) tische.elementAt(tischreihe);
			JTable[] tabtabel = new JTable[helpvector.size()];
			Object[] dat = (Object[]) helpvector.elementAt(tischnummer);
			// Besides returning the number of rounds, this also reassigns the shared tisch field
			// to this table's rounds.
			tisch = (Vector) dat[1];
			return tisch.size();
		}

		public String getColumnName(int col) {
			return colname[col];
		}

		public Object getValueAt(int row, int col) {
			Vector helpvector = (Vector) tische.elementAt(tischreihe);
			Object[] dat = (Object[]) helpvector.elementAt(tischnummer);
			tisch = (Vector) dat[1];

			// Every entry type is normalised into a Tischbelegung4. The three older types are
			// converted into a fresh object with boardshift set to minboard, while a stored
			// Tischbelegung4 is used as is and keeps its own boardshift.
			Tischbelegung4 tb = new Tischbelegung4();
			if (tisch.elementAt(row).getClass().getName().equals("Tischbelegung")) {

				tb.convert((Tischbelegung) tisch.elementAt(row));
				tb.boardshift = minboard;
			} else if (tisch.elementAt(row).getClass().getName().equals("Tischbelegung2")) {

				tb.convert((Tischbelegung2) tisch.elementAt(row));
				tb.boardshift = minboard;
			} else if (tisch.elementAt(row).getClass().getName().equals("Tischbelegung3")) {

				tb.convert((Tischbelegung3) tisch.elementAt(row));
				tb.boardshift = minboard;
			} else {
				tb = ((Tischbelegung4) tisch.elementAt(row));
			}

			// If any entry of this table is a Tischbelegung2 with zusatz > 0, the board text of
			// rows without extra boards is padded with nine spaces.
			boolean zu = false;
			for (int kk = 0; kk < tisch.size(); kk++) {
				if (tisch.elementAt(kk).getClass().getName().equals("Tischbelegung2")) {
					if (((Tischbelegung2) tisch.elementAt(kk)).zusatz > 0) {
						zu = true;
					}
				}
			}
			if (parent.turnier.art.equals("Individual")) {
				if (col == 0) {
					return Integer.valueOf(tb.nord);
				} else if (col == 1) {
					return Integer.valueOf(tb.sued);
				} else if (col == 2) {
					if (tb.zusatz == 0) {
						if (tb.boardsatz >= 0) {
							// A non-negative set s covers boards s*n+1 to (s+1)*n plus the shift.
							// For example, set 2 with 3 boards per set gives " 7 - 9". When b1 is
							// below 10 and b2 is not, two more spaces are inserted, giving "   9 -
							// 12" for set 2 with 4 boards.
							int b1 = tb.boardsatz * tb.anzboards + 1;
							int b2 = (tb.boardsatz + 1) * tb.anzboards;
							b1 = b1 + tb.boardshift;
							b2 = b2 + tb.boardshift;
							String rstr = " ";
							if (b1 < 10 && b2 > 9) {
								rstr += "  " + b1 + " - ";
							} else {
								rstr += b1 + " - ";
							}
							if (b1 != b2) {
								rstr += "" + b2;
							}
							// Extra board numbers from bnrzusatz are appended after the range,
							// separated by commas.
							if (tb.bnrzusatz.size() > 0) {
								for (int help = 0; help < ((tb.bnrzusatz).size()); help++) {
									rstr += ", " + tb.bnrzusatz.elementAt(help);
								}
							}
							if (zu) {
								rstr = rstr + "         ";
							}
							return rstr;
						} else {
							// A negative set -m is shown as boards (m-1)*n+1 to m*n plus the
							// shift, without padding; for example, -2 with 3 boards gives "4 - 6".
							return (tb.boardsatz * (-1) - 1) * tb.anzboards + 1 + tb.boardshift + " - "
									+ (tb.boardsatz * (-1) * tb.anzboards + tb.boardshift);
						}
					} else {
						if (tb.boardsatz >= 0) {
							int b1 = tb.boardsatz * tb.anzboards + tb.boardshift + 1;
							int b2 = (tb.boardsatz + 1) * tb.anzboards + tb.boardshift;
							String rstr = " ";
							if (b1 < 10 && b2 > 9) {
								rstr = rstr + "  " + b1 + " - ";
							} else {
								rstr = rstr + b1 + " - ";
							}
							rstr += "" + b2;
							if (b2 < 10) {
								// A range ending below 10 gets two spaces on each side; then "  +
								// zusatz" is appended.
								rstr = "  " + rstr + "  ";
							}
							rstr = rstr + "  + " + tb.zusatz + "";
							return rstr;
						} else {
							// With extra boards and a negative set, the upper bound is (m+1)*n
							// plus the shift, so -2 with 3 boards and zusatz 1 gives "4 - 9 + 1".
							return ((tb.boardsatz * (-1) - 1) * tb.anzboards + tb.boardshift + 1 + " - "
									+ (((tb.boardsatz * (-1) + 1) * tb.anzboards + tb.boardshift) + " + " + tb.zusatz));
						}
					}
				} else if (col == 3) {
					return Integer.valueOf(tb.ost);
				} else {
					return Integer.valueOf(tb.west);
				}
			} else {
				// In pair layouts, a round where both nord and ost are 0 or less shows "-" in
				// every column.
				if (tb.nord > 0 || tb.ost > 0) {
					if (col == 0) {
						return Integer.valueOf(tb.nord);
					} else if (col == 1) {
						if (tb.zusatz == 0) {
							if (tb.boardsatz >= 0) {
								int b1 = tb.boardsatz * tb.anzboards + tb.boardshift + 1;
								int b2 = (tb.boardsatz + 1) * tb.anzboards + tb.boardshift;
								String rstr = " ";
								if (b1 != b2) {
									if (b1 < 10 && b2 > 9) {
										rstr = rstr + "  " + b1 + " - ";
									} else {
										rstr = rstr + b1 + " - ";
									}
									rstr += "" + b2;
								} else {
									// When the set has only one board, the bare number is shown
									// without the leading space; for example, set 4 with 1 board
									// gives "5".
									rstr = b1 + "";
								}
								if (!tb.bnrzusatz.isEmpty()) {
									for (int help = 0; help < ((tb.bnrzusatz).size()); help++) {
										rstr += ", " + tb.bnrzusatz.elementAt(help);
									}
								}
								if (zu) {
									return rstr + "         ";
								} else {
									return rstr;
								}
							} else {
								if (zu) {
									return (tb.boardsatz * (-1) - 1) * tb.anzboards + 1 + tb.boardshift + " - "
											+ (tb.boardsatz * (-1) * tb.anzboards + tb.boardshift) + "         ";
								} else {
									return (tb.boardsatz * (-1) - 1) * tb.anzboards + 1 + tb.boardshift + " - "
											+ (tb.boardsatz * (-1) * tb.anzboards + tb.boardshift);
								}
							}
						} else {
							if (tb.boardsatz >= 0) {
								int b1 = tb.boardsatz * tb.anzboards + 1;
								int b2 = (tb.boardsatz + 1) * tb.anzboards;
								b1 = b1 + tb.boardshift;
								b2 = b2 + tb.boardshift;
								String rstr = " ";
								if (b1 != b2) {
									if (b1 < 10 && b2 > 9) {
										rstr = rstr + "  " + b1 + " - ";
									} else {
										rstr = rstr + b1 + " - ";
									}
									rstr += "" + b2;
								} else {
									rstr = b1 + "";
								}
								// If extra board numbers are listed, zusatz is appended after a
								// further comma; otherwise it is appended as "  + zusatz".
								if (!tb.bnrzusatz.isEmpty()) {
									for (int help = 0; help < ((tb.bnrzusatz).size()); help++) {
										rstr += ", " + tb.bnrzusatz.elementAt(help);
									}
									rstr = rstr + ", " + tb.zusatz + "";
								} else {
									rstr = rstr + "  + " + tb.zusatz + "";
								}

								return rstr;
							} else {
								return ((tb.boardsatz * (-1) - 1) * tb.anzboards + 1 + tb.boardshift + " - "
										+ (((tb.boardsatz * (-1) + 1) * tb.anzboards + tb.boardshift)) + " + " + tb.zusatz);
							}
						}
					} else {
						return Integer.valueOf(tb.ost);
					}
				} else {
					return "-";
				}

			}

		}

		/**
		 * The class is read from row 0, so every table needs at least one round. A pair table
		 * whose first round is empty reports String for all columns, and so gets the centered
		 * renderer and no integer editor.
		 */
		public Class getColumnClass(int c) {
			return getValueAt(0, c).getClass();
		}

		public boolean isCellEditable(int row, int col) {
			// Note that the data/cell address is constant,
			// no matter where the cell appears onscreen.
			if (parent.turnier.art.equals("Individual") && col == 2) {
				return false;
			} else if (col == 1) {
				return false;
			} else {
				return true;
			}
		}

		public void setValueAt(Object value, int row, int col) {
			Vector helpvector = (Vector) tische.elementAt(tischreihe);
			JTable[] tabtabel = new JTable[helpvector.size()];
			Object[] dat = (Object[]) helpvector.elementAt(tischnummer);
			tisch = (Vector) dat[1];

			// Every edited entry must be a Tischbelegung3. The Integer is written into that object
			// in place, so the change reaches the shared data used for printing and export.
			Tischbelegung3 tb = (Tischbelegung3) tisch.elementAt(row);
			if (parent.turnier.art.equals("Individual")) {
				if (col == 0) {
					tb.nord = ((Integer) value).intValue();
				}
				if (col == 1) {
					tb.sued = ((Integer) value).intValue();
				}
				if (col == 2) {
					if (tb.boardsatz >= 0) {
						tb.boardsatz = ((Integer) value).intValue() - 1;
					} else {
						tb.boardsatz = ((Integer) value).intValue() * (-1);
					}
				}
				if (col == 3) {
					tb.ost = ((Integer) value).intValue();
				}
				if (col == 4) {
					tb.west = ((Integer) value).intValue();
				}
			} else {
				if (col == 0) {
					tb.nord = ((Integer) value).intValue();
				}
				if (col == 1) {
					if (tb.boardsatz >= 0) {
						tb.boardsatz = ((Integer) value).intValue() - 1;
					} else {
						tb.boardsatz = ((Integer) value).intValue() * (-1);
					}
				}
				if (col == 2) {
					tb.ost = ((Integer) value).intValue();
				}
			}

			fireTableCellUpdated(row, col);
		}
	}

	/**
	 * erzeugt die Seitenformatierung beim Druckvorgang
	 */

	@Override
	public int print(Graphics g, PageFormat pf, int pi) throws PrinterException {
		// Returning NO_SUCH_PAGE ends the job. maxseiten grows while page pi is rendered, whenever
		// its content runs past the bottom, so the job goes on to ask for page pi + 1.
		if (pi >= maxseiten) {
			return Printable.NO_SUCH_PAGE;
		}

		int setzeseite = 0;
		Graphics2D g2 = (Graphics2D) g;
		g2.setFont(f1);
		int hoch = g2.getFontMetrics().getHeight();
		double height = pf.getImageableHeight();
		double width = pf.getImageableWidth();
		// Usable height is the imageable height minus the program's top and bottom margins; usable
		// width reserves 50 px.
		int vishoch = (int) (height - parent.mer.randoben - parent.mer.randunten);
		int visbreit = (int) (width - 50);
		int drbreite = 0;
		g2.translate(pf.getImageableX(), pf.getImageableY());
		g2.setColor(Color.black);

		// The full layout is drawn on every page. It is shifted up by transstart and clipped to
		// vishoch, so only this page's slice appears. For example, with transstart 700 and a top
		// margin of 40, the origin moves 660 px up and the clip covers y 700 to 700 + vishoch.
		double transstart = ((Double) transstartv.elementAt(pi)).doubleValue();

		g2.translate(30, -transstart + parent.mer.randoben);
		System.out.println("Drucke " + (parent.mer.randoben - transstart) + " bis "
				+ (((parent.mer.randoben - transstart) + vishoch)));
		g2.setClip(0, (int) (transstart), (int) width, vishoch);

		int posy = hoch;
		String prtstr = "Tischbelegung " + " " + parent.titelgrund;
		// In Laufkarte mode the headings are skipped, but posy still advances, so the layout below
		// keeps its position.
		if (!modus2)
			g2.drawString(prtstr, (visbreit - g2.getFontMetrics().stringWidth(prtstr)) / 2, posy);
		prtstr = "";
		// The class name is added only when the tournament has more than one class, and the round
		// only when the class has more than one round.
		if (parent.turnier.maxKlasse > 1) {
			prtstr += klasse.bezeichnung;
		}
		if (klasse.durchgaenge > 1) {
			prtstr += " Durchgang: " + durch;
		}
		if (!prtstr.equals("")) {
			posy += hoch;
			if (!modus2)
				g2.drawString(prtstr, (visbreit - g2.getFontMetrics().stringWidth(prtstr)) / 2, posy);
		}
		g2.setFont(f4);
		int breitetisch = 0;
		int breitb = 0;
		int breitp = 0;
		int breitr = 0;

		// spalte1 is the gap between player columns; spalte2 is the gap between tables and after
		// the round column.
		int spalte1 = 4;
		int spalte2 = 12;

		// Rundenbreite
		breitr = g2.getFontMetrics().stringWidth("Rd.");

		// Breiten der Spieler
		if ((parent.turnier.art.equals("Individual"))) {
			breitp = Math.max(breitp, g2.getFontMetrics().stringWidth("N"));
			breitp = Math.max(breitp, g2.getFontMetrics().stringWidth("S"));
			breitp = Math.max(breitp, g2.getFontMetrics().stringWidth("W"));
			breitp = Math.max(breitp, g2.getFontMetrics().stringWidth("O"));
			if (modus2) {
				breitp = Math.max(breitp, g2.getFontMetrics().stringWidth("Nord"));
				breitp = Math.max(breitp, g2.getFontMetrics().stringWidth("Süd"));
				breitp = Math.max(breitp, g2.getFontMetrics().stringWidth("West"));
				breitp = Math.max(breitp, g2.getFontMetrics().stringWidth("Ost"));
			}

		} else {
			breitp = Math.max(breitp, g2.getFontMetrics().stringWidth("N/S"));
			breitp = Math.max(breitp, g2.getFontMetrics().stringWidth("O/W"));
		}

		// Boardbreite
		breitb = g2.getFontMetrics().stringWidth("Bd.");
		if (modus2) {
			breitb = g2.getFontMetrics().stringWidth("Pause");
		}

		// größte Breiten der Runden-, Spieler- und Boardnummern ermitteln
		for (int i = start - 1; i < ende; i++) {
			Vector helpvector = (Vector) tische.elementAt(i);
			for (int j = 0; j < helpvector.size(); j++) {
				Object[] dat = (Object[]) helpvector.elementAt(j);
				Vector tischv = (Vector) dat[1];
				for (int k = 0; k < tischv.size(); k++) {
					breitr = Math.max(breitr, g2.getFontMetrics().stringWidth((k + 1) + ""));
					// The entries printed here are cast to Tischbelegung.
					Tischbelegung tb = (Tischbelegung) tischv.elementAt(k);
					prtstr = tb.nord + "";
					breitp = Math.max(breitp, g2.getFontMetrics().stringWidth(prtstr));
					prtstr = tb.sued + "";
					breitp = Math.max(breitp, g2.getFontMetrics().stringWidth(prtstr));
					prtstr = tb.ost + "";
					breitp = Math.max(breitp, g2.getFontMetrics().stringWidth(prtstr));
					prtstr = tb.west + "";
					breitp = Math.max(breitp, g2.getFontMetrics().stringWidth(prtstr));
					// The printed board value is the set number: boardsatz + 1 for non-negative
					// sets and -boardsatz for negative ones, so 0 prints as 1 and -3 as 3.
					if (tb.boardsatz >= 0) {
						prtstr = (tb.boardsatz + 1) + "";
					} else {
						prtstr = (tb.boardsatz * (-1)) + "";
					}
					breitb = Math.max(breitb, g2.getFontMetrics().stringWidth(prtstr));

				}
			}
		}

		// Individual tables reserve four player columns, each followed by spalte1; pair tables
		// reserve two player columns around a spalte2 gap. The board column is added in both
		// cases.
		if ((parent.turnier.art.equals("Individual"))) {
			breitetisch = 4 * breitp + 4 * spalte1;
		} else {
			breitetisch = 2 * breitp + spalte2;
		}
		breitetisch += breitb;

		// Number of tables per printed line. For example, width 545, round column 10, spalte2 12
		// and table width 60 give 523 / 72 = 7.26, which floors to 7.
		double anzth = (double) (visbreit - breitr - spalte2) / (breitetisch + spalte2);

		int anzt = (int) Math.floor(anzth);
		int h;

		int maxr = 0;
		int hi;
		int lasty = 0, starty = 0;
		Object[] dithelp;
		Tischdaten tishelp;
		for (int i = start - 1; i < ende; i++) {
			lasty = 0;
			Vector helpvector = (Vector) tische.elementAt(i);
			double anzh = ((double) helpvector.size()) / anzt;

			// A row is printed in ceil(tables / anzt) lines, so 10 tables at 7 per line take 2
			// lines. The round count of the row is taken from its first table.
			int anzzeil = (int) Math.ceil(anzh);
			Object[] dath = (Object[]) helpvector.elementAt(0);
			Vector tischvh = (Vector) dath[1];
			int anzrd = tischvh.size();
			g2.setFont(f4);
			int hoch2 = g2.getFontMetrics().getHeight();
			if (modus2) {
				hoch2 += 4;
			}
			// lasty estimates the bottom of the row heading plus its first table line. If that
			// bottom lies past this page, starty records where the block begins, and that position
			// becomes the next page's offset.
			lasty += 2 * hoch2 + 5;
			lasty += hoch;
			lasty += (anzrd - 1) * hoch2;
			lasty += posy;
			// A row heading is printed only when more than one row is selected, and only if its
			// block ends on this page.
			if (ende > start) {
				lasty += hoch;
				if ((starty == 0) && (lasty >= (transstart + vishoch))) {
					starty = posy + 5;
				}
				posy += hoch;

				Object[] dat = (Object[]) helpvector.elementAt(0);
				Tischdaten tischdat = (Tischdaten) dat[0];

				g2.setFont(f5);
				prtstr = "Tischreihe: " + tischdat.tischreihe + " " + tischdat.tischfarbe;

				if ((lasty < (transstart + vishoch)) && (!modus2)) {
					g2.drawString(prtstr, 0, posy);
				}
			}
			g2.setFont(f4);
			// Each line j holds tables j*anzt to j*anzt + anzt - 1 of the row; hi stays below the
			// row size.
			for (int j = 0; j < anzzeil; j++) {
				lasty = 2 * hoch2 + 5;
				lasty += hoch;
				lasty += (anzrd - 1) * hoch2;
				lasty += posy;
				if ((starty == 0) && (lasty >= (transstart + vishoch))) {
					starty = posy + 5;
				}
				posy += hoch;

				g2.setFont(f6);
				for (int k = 0; k < anzt; k++) {
					hi = (j * anzt) + k;
					if (hi < helpvector.size()) {
						dithelp = (Object[]) helpvector.elementAt(hi);
						tishelp = (Tischdaten) dithelp[0];

						int tischnr = tishelp.nummer;
						if (tischnr == 0) {
							tischnr = hi + 1;
						}
						prtstr = "Tisch Nr. " + tischnr;

						g2.setFont(f6);
						if ((lasty < (transstart + vishoch)) && (!modus2)) {
							// The left edge of table k is breitr + spalte2 + k * (breitetisch +
							// spalte2); column offsets of (breitp + spalte1) * anzs are added to
							// that edge.
							g2.drawString(prtstr, breitr + spalte2 + k * (breitetisch + spalte2) + (breitetisch - g2.getFontMetrics().stringWidth(prtstr)) / 2,
									posy);
						}
					}
				}
				posy += g2.getFontMetrics().getHeight() + 3;

				g2.setFont(f4);
				if (lasty < (transstart + vishoch)) {
					g2.drawString("Rd.", (breitr - g2.getFontMetrics().stringWidth("Rd.")) / 2, posy);
				}
				int anzs;
				for (int k = 0; k < anzt; k++) {
					hi = (j * anzt) + k;
					anzs = 0;
					if ((hi < helpvector.size()) && (lasty < (transstart + vishoch))) {
						prtstr = "N/S";
						if ((parent.turnier.art.equals("Individual"))) {
							prtstr = "N";
							if (modus2) {
								prtstr = "Nord - Süd";
							}
						}
						if (modus2) {
							g2.drawString(prtstr, breitr + spalte2 + k * (breitetisch + spalte2) + spalte1
									+ (breitp * 2 + spalte1 - g2.getFontMetrics().stringWidth(prtstr)) / 2, posy);
						} else {
							g2.drawString(prtstr, breitr + spalte2 + k * (breitetisch + spalte2)
									+ (breitp - g2.getFontMetrics().stringWidth(prtstr)) / 2, posy);
						}
						anzs++;
						if ((parent.turnier.art.equals("Individual"))) {
							prtstr = "S";
							if (!modus2) {
								g2.drawString(prtstr, breitr + spalte2 + k * (breitetisch + spalte2) + (breitp + spalte1) * (anzs)
										+ (breitp - g2.getFontMetrics().stringWidth(prtstr)) / 2, posy);
							}
							anzs++;
						}
						if (!modus2) {
							prtstr = "Bd.";
							g2.drawString(prtstr, breitr + spalte2 + k * (breitetisch + spalte2) + (breitp + spalte1) * (anzs)
									+ ((breitb - g2.getFontMetrics().stringWidth(prtstr)) / 2), posy);
						}
						prtstr = "O/W";
						if ((parent.turnier.art.equals("Individual"))) {
							prtstr = "O";
							if (modus2) {
								prtstr = "Ost - West";
							}
						}
						if (!modus2) {
							g2.drawString(prtstr, breitr + spalte2 + k * (breitetisch + spalte2) + (breitp + spalte1) * (anzs) + breitb + spalte1
									+ (breitp - g2.getFontMetrics().stringWidth(prtstr)) / 2, posy);
						} else {
							g2.drawString(prtstr,
									breitr + spalte2 + k * (breitetisch + spalte2) + (breitp + spalte1) * (anzs) + spalte2 + spalte1
											+ (breitp + spalte1 + breitp - g2.getFontMetrics().stringWidth(prtstr)) / 2,
									posy);
						}

						anzs++;
						if ((parent.turnier.art.equals("Individual"))) {
							prtstr = "W";
							if (!modus2) {
								g2.drawString(prtstr, breitr + spalte2 + k * (breitetisch + spalte2) + (breitp + spalte1) * (anzs) + breitb
										+ spalte1 + (breitp - g2.getFontMetrics().stringWidth(prtstr)) / 2, posy);
							}
						}
						if (modus2) {
							prtstr = "Pause";
							g2.drawString(prtstr,
									breitr + spalte2 + k * (breitetisch + spalte2) + (breitp + spalte1) * (anzs) + spalte2 + breitp + spalte2
											+ (breitb - g2.getFontMetrics().stringWidth(prtstr)) / 2,
									posy);
						}
					}
				}
				posy += g2.getFontMetrics().getHeight() + 2;
				Vector tischv;
				maxr = 0;
				for (int k = 0; k < anzt; k++) {
					hi = (j * anzt) + k;
					anzs = 0;
					if (hi < helpvector.size()) {
						dithelp = (Object[]) helpvector.elementAt(hi);
						tischv = (Vector) dithelp[1];
						maxr = Math.max(maxr, tischv.size());
						// Table bodies are drawn when the line fits, or while no page break has
						// been found yet. A round whose baseline falls below the page is not
						// drawn; the first such round sets starty instead.
						if ((lasty < (transstart + vishoch)) || (starty == 0)) {
							for (h = 0; h < tischv.size(); h++) {
								if ((posy + h * hoch2) < (transstart + vishoch)) {
									anzs = 0;
									Tischbelegung tb = (Tischbelegung) tischv.elementAt(h);
									prtstr = tb.nord + "";
									g2.drawString(prtstr,
											breitr + spalte2 + k * (breitetisch + spalte2) + (breitp - g2.getFontMetrics().stringWidth(prtstr)),
											posy + h * hoch2);
									anzs++;
									if ((parent.turnier.art.equals("Individual"))) {
										prtstr = tb.sued + "";
										g2.drawString(prtstr, breitr + spalte2 + k * (breitetisch + spalte2) + (breitp + spalte1) * (anzs)
												+ (breitp - g2.getFontMetrics().stringWidth(prtstr)), posy + h * hoch2);
										anzs++;
									}
									if (!modus2) {
										if (tb.boardsatz >= 0) {
											prtstr = (tb.boardsatz + 1) + "";
										} else {
											prtstr = (tb.boardsatz * (-1)) + "";
										}
										g2.drawString(prtstr, breitr + spalte2 + k * (breitetisch + spalte2) + (breitp + spalte1) * (anzs)
												+ (breitb - g2.getFontMetrics().stringWidth(prtstr)), posy + h * hoch2);
									}
									prtstr = tb.ost + "";
									if (!modus2) {
										g2.drawString(prtstr,
												breitr + spalte2 + k * (breitetisch + spalte2) + (breitp + spalte1) * (anzs) + breitb + spalte1
														+ (breitp - g2.getFontMetrics().stringWidth(prtstr)),
												posy + h * hoch2);
									} else {
										g2.drawString(prtstr, breitr + spalte2 + k * (breitetisch + spalte2) + (breitp + spalte1) * (anzs)
												+ spalte2 + (breitp - g2.getFontMetrics().stringWidth(prtstr)), posy + h * hoch2);
									}
									anzs++;
									if ((parent.turnier.art.equals("Individual"))) {
										prtstr = tb.west + "";
										if (!modus2) {
											g2.drawString(prtstr, breitr + spalte2 + k * (breitetisch + spalte2) + (breitp + spalte1) * anzs
													+ spalte1 + breitb + spalte1 + (breitp - g2.getFontMetrics().stringWidth(prtstr)), posy + h * hoch2);
										} else {
											g2.drawString(prtstr,
													breitr + spalte2 + k * (breitetisch + spalte2) + (breitp + spalte1) * (anzs) + spalte2
															+ (breitp - g2.getFontMetrics().stringWidth(prtstr)),
													posy + h * hoch2);
										}

									}
									if (modus2) {
										if (tb.boardsatz >= 0) {
											prtstr = (tb.boardsatz + 1) + "";
										} else {
											prtstr = (tb.boardsatz * (-1)) + "";
										}
										g2.drawString(prtstr,
												breitr + spalte2 + k * (breitetisch + spalte2) + (breitp + spalte1) * (anzs) + breitp + spalte2 * 2
														+ (breitb - g2.getFontMetrics().stringWidth(prtstr)),
												posy + h * hoch2);
									}
								} else if (starty == 0) {
									starty = posy + h * hoch2;
								}
							}
						}
					}
				}
				// Round numbers 1 to maxr are right-aligned in the round column, where maxr is the
				// longest table in this line.
				if (lasty < (transstart + vishoch)) {
					for (h = 0; h < maxr; h++) {
						g2.drawString((h + 1) + "", breitr - g2.getFontMetrics().stringWidth((h + 1) + ""), posy + h * hoch2);
					}
				}

				posy += (maxr - 1) * hoch2;
				// The first time posy passes the bottom of this page, starty is stored as the next
				// page's start and one more page is allowed. setzeseite keeps this to once per
				// call. An existing entry is overwritten, so rendering the same page again stays
				// consistent.
				if ((posy > transstart + vishoch) && (setzeseite == 0)) {
					if (transstartv.size() > pi + 1) {
						transstartv.setElementAt(new Double(starty), pi + 1);
					} else {
						transstartv.add(new Double(starty));
					}
					maxseiten = pi + 2;
					setzeseite = 1;
				}
			}
		}

		return Printable.PAGE_EXISTS;
	}

	/**
	 * speichert aktuelles Movement als movement-Exportdatei
	 */

	public void speicher_movement(int tr1, int tr2) {
		// One file per selected row is written under export/, relative to the working directory.
		// The name is the tournament file's name plus "_m", a running number, and .p for pairs, .i
		// for individual or .t for teams; for example, "cup.tur" gives export/cup.tur_m1.p.
		String strr = new File(parent.dateiname).getName() + "_m";
		String strr2 = "";
		for (int tr = tr1 - 1; tr < tr2; tr++) {
			// The description grows with the class, round and row only when there is more than one
			// of each.
			String beschreibung = parent.turnier.name;
			if (parent.turnier.maxKlasse > 1) {
				beschreibung += " Klasse " + klasse.bezeichnung;
			}
			if (klasse.durchgaenge > 1) {
				beschreibung += " Durchgang " + durch;
			}
			if (tische.size() > 1) {
				beschreibung = beschreibung + " Tischreihe " + (tr + 1);
			}
			// art2 picks the file family: 0 for pairs, 1 for individual, 2 for teams. art1 picks
			// the movement name within it, so pair rounds export as Stanza and team rounds as
			// Team. Individual overrides both.
			int art2 = 2, art1 = 0;
			if (art) {
				art2 = 0;
				art1 = 2; // Stanza
			}
			if ((parent.turnier.art.equals("Individual"))) {
				art1 = 0;
				art2 = 1;
			}
			switch (art2) {
			case 0:
				strr2 = ".p";
				break;
			case 1:
				strr2 = ".i";
				break;
			case 2:
				strr2 = ".t";

			}

			int lfn = 0;
			// lfn becomes the smallest number from 1 whose file does not exist yet, so older
			// exports are never overwritten.
			do {
				lfn++;
			} while ((new File("export/" + strr + lfn + strr2).exists()));
			try {
				File file = new File("export/" + strr + lfn + strr2);
				FileOutputStream fileout = new FileOutputStream(file);
				DataOutputStream out = new DataOutputStream(fileout);
				try {
				// Lines starting with # are labels, and the line after "#Trenner" gives ";" as the
				// field separator. writeBytes keeps only the low 8 bits of each char, so ü is
				// stored as a single Latin-1 byte.
				out.writeBytes("#Movementexportdatei Merlin V" + parent.mer.versiona + "." + parent.mer.versionb + parent.mer.versionc + "\n");
				out.writeBytes("#Trenner\n");
				out.writeBytes(";\n");
				out.writeBytes("#Art; Beschreibung\n");
				switch (art2) {
				case 0:
					switch (art1) {
					case 0:
						out.writeBytes("\"Howell\"");
						break;
					case 1:
						out.writeBytes("\"Interwoven-Howell\"");
						break;
					case 2:
						out.writeBytes("\"Stanza\"");
						break;
					case 3:
						out.writeBytes("\"Simultan\"");
						break;
					case 4:
						out.writeBytes("\"Barometer\"");
						break;
					}
					break;
				case 1:
					out.writeBytes("\"Individual\"");
					break;
				case 2:
					switch (art1) {
					case 0:
						out.writeBytes("\"Team\"");
						break;
					case 1:
						out.writeBytes("\"Liga\"");
						break;
					case 2:
						out.writeBytes("\"Dupliziertes Paar-Movement\"");
						break;
					}
					break;
				}

				out.writeBytes("; \"" + beschreibung + "\"\n");
				out.writeBytes("#Anzahl Tische; Anzahl Runden\n");
				Vector helpvector = (Vector) tische.elementAt(tr);

				// Counts line: the number of tables in the row, and the number of rounds taken
				// from the first table.
				out.writeBytes("" + helpvector.size() + "; "+((Vector)(((Object[])helpvector.elementAt(0))[1])).size()+"\n");
				out.writeBytes("#Reihenfolge\n");
				out.writeBytes("Nord; Ost;");
				if (art2 == 1) {
					out.writeBytes(" Süd; West;");
				}
				out.writeBytes(" Boardsatz\n");

				for (int i = 0; i < helpvector.size(); i++) {
					out.writeBytes("#Tisch" + (i + 1) + "\n");
					Vector h = (Vector) ((Object[]) helpvector.elementAt(i))[1];
					for (int j = 0; j < h.size(); j++) {
						// One line per round in the order announced above. The entry must be a
						// Tischbelegung3, and the set is written as boardsatz + 1, so 0 becomes 1
						// and -2 becomes -1.
						Tischbelegung3 tb = (Tischbelegung3) h.elementAt(j);
						out.writeBytes(tb.nord + ";");
						out.writeBytes(tb.ost + ";");
						if (art2 == 1) {
							out.writeBytes(tb.sued + ";");
							out.writeBytes(tb.west + ";");
						}
						out.writeBytes((tb.boardsatz + 1) + "\n");
					}
				}
				} finally {
					// A write error shows a message, and the next row is still exported.
					out.close();
				}
			} catch (IOException i) {
				// Failing to open the file, for example when the export directory is missing, also
				// ends up here as a FileNotFoundException.
				JOptionPane.showMessageDialog(this, "Movementdatei konnte nicht gespeichert werden: " + i.getMessage());
			}
		}
	}

}
