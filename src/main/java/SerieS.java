/*
 * Shows, computes, saves and prints the standings of a tournament series and each player's class
 * for every month of a year, all in one internal window. Series data live in liste. Element 0 is a
 * header record that holds the settings and the maximum of each tournament, and each later element
 * is a person's record at that person's number. Class data live in klasseliste, one Klassezu per
 * person number with a class per month. ladedaten and ladeklasse load both lists; getdaten and
 * rechneaufab fill them from the current tournament; speicherdaten and speicherklasse write them
 * back by Java serialization. gettabelle sums the results and builds the table, which printhtml
 * and print read back in sorted view order; printklasse and printklassehtml do the same for class
 * membership.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RepaintManager;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The frame is its own Printable: drucke hands this object to the printer job, and print reads
 * druckmodus, anzt and serietabelle, which the show methods have set up beforehand.
 */
@SuppressWarnings("unchecked")
class SerieS extends JInternalFrame implements Printable {

	/**
	 * Tournament window that opened the frame, set only by the first constructor; rechneaufab and
	 * getdaten use its gkon and pkon to turn a ranking entry number into a group vector index and
	 * a position inside it.
	 */
	TurnierFenster parent;
	/**
	 * Number of the current class. Class 1 gets no promotions and turnier.maxKlasse gets no
	 * relegations, as getaufab sets up; larger numbers are lower classes.
	 */
	int aktklasse;
	/**
	 * Class data of the current tournament; it stays null in the two Merlin-only constructors, and
	 * showklasse and getklasse then fall back to 12 months.
	 */
	KlasseNeu klasse;
	Turnier turnier;
	/**
	 * Full path of the serialized series file, holding liste followed by monat.
	 */
	String seriendateiname;
	/**
	 * Full path of this year's class file, holding klasseliste; ladeklasse may switch to last
	 * year's file of the same base name.
	 */
	String klassendateiname;
	String serienname = "";
	/**
	 * Series records: element 0 is the header with settings in slot 0 and tournament maxima in
	 * von[1..]; element n belongs to person number n.
	 */
	Vector liste;
	/**
	 * One Klassezu per person number: klasse[m] is the class number after tournament m (0 for
	 * none), and unten is a month number from 1 to 12, or 13 for none.
	 */
	Vector klasseliste;
	/**
	 * Rows of the series table, one Object[] per shown person, filled by gettabelle and read by
	 * both SerienModel instances.
	 */
	Vector slist;
	Container contentpane;
	/**
	 * Counts of promoted and relegated players; getaufab replaces these defaults before
	 * rechneaufab reads them.
	 */
	int anzauf = 6;
	int anzab = 6;
	TableSorter seriesorter;

	Font f0;
	JTable serietabelle;
	SerienModel serieModel;
	/**
	 * True only when the first constructor gets mo true; then ladedaten may create a missing
	 * series and ladeklasse may derive a missing class file from last year's.
	 */
	boolean modus;
	SimpleDateFormat formatte;
	/**
	 * Position of the first dot in mer.namendatei; the class file name uses the part before it.
	 */
	int datex;
	DecimalFormat form1;
	DecimalFormat form3;
	/**
	 * How results are added, loaded from the header record: 0 sums match points, 1 sums
	 * percentages, 2 sums points from places; gettabelle switches on it.
	 */
	int addi;
	/**
	 * Headings of the single tournaments, loaded with the series file or set to monatna by the
	 * second constructor.
	 */
	String[] monat;
	String[] monatna = { "Januar", "Februar", "M\u00e4rz", "April", "Mai",
			"Juni", "Juli", "August", "September", "Oktober", "November",
			"Dezenber" };
	String[] monatna2 = { "Januar 1", "Januar 2", "Februar 1", "Februar 2",
			"M\u00e4rz 1", "M\u00e4rz 2", "April 1", "April 2", "Mai 1",
			"Mai 2", "Juni 1", "Juni 2", "Juli 1", "Juli 2", "August 1",
			"August 2", "September 1", "September 2", "Oktober 1", "Oktober 2",
			"November 1", "November 2", "Dezenber 1", "Dezember 2" };

	/**
	 * Counting rules from the header record: mindest results are kept, streich of the first
	 * mindest + streich played ones may be struck, and the next bonus results count only if they
	 * beat the running average; gesamt is the planned number of tournaments.
	 */
	int mindest;
	int streich;
	int bonus;
	int gesamt;
	Button bu;
	/**
	 * Pages the printer job may request; drucke resets it to 1, and print or printklasse raise it
	 * to pi + 2 whenever the drawing runs past page pi.
	 */
	int maxseiten;
	Font f1, f2, f3, f4, f5, f6, f7;
	Dimension deskdim;
	Merlin mer;
	/**
	 * Number of tournaments shown in the series table, or the month that getklasse shows; print,
	 * printklasse and printhtml read it back.
	 */
	int anzt = 0;
	AdressListe adrlst;
	/**
	 * Print layout: 0 and 1 are set for class output and go to printklasse, 2 prints the series
	 * list and 3 the list with single results.
	 */
	int druckmodus;
	JScrollPane klassentab;
	/**
	 * Date whose year names the class file and appears in the headings; showklasse can move it
	 * back one year.
	 */
	Date refdatum;
	/**
	 * Latest month offered as the default in showklasse: klasse.last, or the zero-based calendar
	 * month in the second constructor.
	 */
	int anzmonat;
	/**
	 * Panel holding the series table, kept so that the buttons can swap it for a rebuilt one at
	 * position 1 of the content pane.
	 */
	JPanel tab;
	/**
	 * Set to true once the counting rules were changed in the dialog of showserie.
	 */
	boolean neumodus;
	/**
	 * Last error text from the load and save methods, which report failure by returning false.
	 */
	String errorstring = "";
	/**
	 * True shows single results as match points, false as percentages; the renderer, gettabelle
	 * and printhtml all format by it.
	 */
	boolean anzeigemodus;

	/**
	 * Opens the series of the tournament window's current class, with mo enabling the creation of
	 * missing files; the frame stays empty until showserie or showklasse fills it.
	 */
	SerieS(TurnierFenster frame, boolean mo) {
		super("Serienturnierergebnisse", true, true, true, true);

		parent = frame;
		mer = parent.mer;
		turnier = parent.turnier;
		refdatum = turnier.datum;

		aktklasse = parent.aktKlasse;
		klasseliste = new Vector();
		liste = new Vector();
		// parent.klasse has one entry per class, starting at turnier.minKlasse, so class 3 with
		// minKlasse 2 is element 1.
		klasse = (KlasseNeu) parent.klasse.elementAt(aktklasse
				- turnier.minKlasse);
		anzmonat = klasse.last;

		modus = mo;
		anzeigemodus = true;
		// The frame may use the desktop size less 100 pixels in width and 200 in height;
		// gettabelle narrows this further, in place, to the table's own size.
		deskdim = parent.desk.getSize();
		deskdim.width -= 100;
		deskdim.height -= 200;

		f1 = new Font(mer.fname[5], mer.fstil[5], mer.fgros[5]);
		f2 = new Font(mer.fname[6], mer.fstil[6], mer.fgros[6]);
		f3 = new Font(mer.fname[7], mer.fstil[7], mer.fgros[7]);
		f4 = new Font(mer.fname[8], mer.fstil[8], mer.fgros[8]);
		f5 = new Font(mer.fname[9], mer.fstil[9], mer.fgros[9]);
		f6 = new Font(mer.fname[10], mer.fstil[10], mer.fgros[10]);
		f7 = new Font("Arial", Font.PLAIN, 9);

		// The series file lies in the tournament folder under the working directory and is named
		// after the tournament code, the two-digit year and the series number modulo 100, so
		// series number 103 ends in "_3.ser".
		String direct = System.getProperty("user.dir");
		direct += mer.turnierordner + System.getProperty("file.separator");
		formatte = new SimpleDateFormat("yy");

		seriendateiname = direct + turnier.kennung + "_"
				+ formatte.format(turnier.datum) + "_" + klasse.serienr % 100
				+ ".ser";

		// Without a dot in namendatei the whole name is used; with a dot the extension is cut off.
		datex = mer.namendatei.indexOf(".");
		String ndstr = mer.namendatei;
		if (datex > 0)
			ndstr = mer.namendatei.substring(0, datex);
		// One class file per year in the namen folder, so every class of the same year shares it.
		klassendateiname = System.getProperty("user.dir") + "/namen"
				+ System.getProperty("file.separator") + ndstr + "_"
				+ formatte.format(turnier.datum) + ".klas";

		contentpane = getContentPane();
		contentpane.setLayout(new BoxLayout(contentpane, BoxLayout.Y_AXIS));
		f0 = new Font("Arial", Font.PLAIN, 16);
		// form1 prints one decimal with a decimal comma and a trailing space, so 55.0 becomes
		// "55,0 "; form3 reuses form1's symbols for two decimals, giving "55,00 ".
		form1 = new DecimalFormat("#####0.0 ");
		DecimalFormatSymbols fs = form1.getDecimalFormatSymbols();
		fs.setGroupingSeparator(' ');
		fs.setDecimalSeparator(',');
		form1.setDecimalFormatSymbols(fs);
		form3 = new DecimalFormat("#0.00 ");
		DecimalFormatSymbols fs3 = form1.getDecimalFormatSymbols();
		form3.setDecimalFormatSymbols(fs3);
		setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		setFrameIcon(new ImageIcon("images/sieger.gif"));

		// Closing the frame clicks the exit button, so its listener (dispose) runs; bu is created
		// only by showserie or showklasse, which must have run before the frame is closed.
		InternalFrameListener l = new InternalFrameAdapter() {
			public void internalFrameClosing(InternalFrameEvent e) {
				bu.exitbutton.doClick();
			}

			public void windowOpened(WindowEvent e) {
			};

		};

		addInternalFrameListener(l);

		// Holds both file names until a load method replaces it with an error text.
		errorstring = "Seriendateiname: " + seriendateiname
				+ " Klassendateiname: " + klassendateiname;

	}

	/**
	 * Opens class membership for the current year without a tournament; klasse stays null, so
	 * showklasse accepts months 0 to 12.
	 */
	SerieS(Merlin merl) {
		super("Klassenzugeh\u00f6rigkeit", true, true, true, true);
		seriendateiname = "";
		mer = merl;
		refdatum = new Date();
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(refdatum);
		// Calendar.MONTH counts from 0, so in the fifth month of the year anzmonat is 4.
		anzmonat = gc.get(Calendar.MONTH);
		klasseliste = new Vector();
		liste = new Vector();

		modus = false;
		anzeigemodus = true;
		monat = monatna;
		deskdim = mer.desktop.getSize();
		deskdim.width -= 100;
		deskdim.height -= 200;

		f1 = new Font(mer.fname[5], mer.fstil[5], mer.fgros[5]);
		f2 = new Font(mer.fname[6], mer.fstil[6], mer.fgros[6]);
		f3 = new Font(mer.fname[7], mer.fstil[7], mer.fgros[7]);
		f4 = new Font(mer.fname[8], mer.fstil[8], mer.fgros[8]);
		f5 = new Font(mer.fname[9], mer.fstil[9], mer.fgros[9]);
		f6 = new Font(mer.fname[10], mer.fstil[10], mer.fgros[10]);
		f7 = new Font("Arial", Font.PLAIN, 9);

		setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);

		formatte = new SimpleDateFormat("yy");

		// mer.namendatei must contain a dot here, because substring(0, datex) needs datex to be 0
		// or more.
		datex = mer.namendatei.indexOf(".");
		klassendateiname = System.getProperty("user.dir") + "/namen"
				+ System.getProperty("file.separator")
				+ mer.namendatei.substring(0, datex) + "_"
				+ formatte.format(refdatum) + ".klas";

		contentpane = getContentPane();
		contentpane.setLayout(new BoxLayout(contentpane, BoxLayout.Y_AXIS));

		f0 = new Font("Arial", Font.PLAIN, 16);
		form1 = new DecimalFormat("#####0.0 ");
		DecimalFormatSymbols fs = form1.getDecimalFormatSymbols();
		fs.setGroupingSeparator(' ');
		fs.setDecimalSeparator(',');
		form1.setDecimalFormatSymbols(fs);
		form3 = new DecimalFormat("#0.00 ");
		DecimalFormatSymbols fs3 = form1.getDecimalFormatSymbols();
		form3.setDecimalFormatSymbols(fs3);
		setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		setFrameIcon(new ImageIcon("images/sieger.gif"));

		InternalFrameListener l = new InternalFrameAdapter() {
			public void internalFrameClosing(InternalFrameEvent e) {
				bu.exitbutton.doClick();
			}

			public void windowOpened(WindowEvent e) {
			};

		};

		addInternalFrameListener(l);

	}

	/**
	 * Opens a series file given by its full path without a tournament; with modus false, ladedaten
	 * only reads and never creates a series.
	 */
	SerieS(Merlin merl, String dta) {
		super("Serienturnierergebnisse", true, true, true, true);
		seriendateiname = dta;
		mer = merl;

		modus = false;
		anzeigemodus = true;

		deskdim = mer.desktop.getSize();
		deskdim.width -= 100;
		deskdim.height -= 200;

		klasseliste = new Vector();
		liste = new Vector();

		f1 = new Font(mer.fname[5], mer.fstil[5], mer.fgros[5]);
		f2 = new Font(mer.fname[6], mer.fstil[6], mer.fgros[6]);
		f3 = new Font(mer.fname[7], mer.fstil[7], mer.fgros[7]);
		f4 = new Font(mer.fname[8], mer.fstil[8], mer.fgros[8]);
		f5 = new Font(mer.fname[9], mer.fstil[9], mer.fgros[9]);
		f6 = new Font(mer.fname[10], mer.fstil[10], mer.fgros[10]);
		f7 = new Font("Arial", Font.PLAIN, 9);

		setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		setFrameIcon(new ImageIcon("images/sieger.gif"));

		InternalFrameListener l = new InternalFrameAdapter() {
			public void internalFrameClosing(InternalFrameEvent e) {
				bu.exitbutton.doClick();
			}

			public void windowOpened(WindowEvent e) {
			};

		};
		addInternalFrameListener(l);

		contentpane = getContentPane();
		// F1 help on this pane opens the help topic for series output.
		mer.mainHB.enableHelpKey(contentpane, "paar.serie.aus", null);
		contentpane.setLayout(new BoxLayout(contentpane, BoxLayout.Y_AXIS));

		f0 = new Font("Arial", Font.PLAIN, 16);
		form1 = new DecimalFormat("#####0.0 ");
		DecimalFormatSymbols fs = form1.getDecimalFormatSymbols();
		fs.setGroupingSeparator(' ');
		fs.setDecimalSeparator(',');
		form1.setDecimalFormatSymbols(fs);
		form3 = new DecimalFormat("#0.00 ");
		DecimalFormatSymbols fs3 = form1.getDecimalFormatSymbols();
		form3.setDecimalFormatSymbols(fs3);
	}

	/**
	 * Asks for the month, builds the class table with getklasse and a title, and adds save, print
	 * and exit buttons below; it returns true in every path. Integer.parseInt is not guarded, so a
	 * non-numeric answer throws NumberFormatException.
	 */
	public boolean showklasse() {
		// Addresses and club group names are reloaded on every call and kept in adrlst for
		// getklasse, printklasse and printklassehtml.
		adrlst = new AdressListe(mer);

		int min = 0;
		int max = 12;
		// With a tournament, months past the latest one entered cannot be chosen.
		if (klasse != null) {
			max = anzmonat;
			min = 0;
		}
		int mod;
		int i = 0;

		String ret = (String) JOptionPane.showInputDialog(null,
				"Stand nach dem Auf-/Abstiegsturnier Nr.: ",
				"Ausgabe Klassenzugeh\u00f6rigkeit", JOptionPane.QUESTION_MESSAGE,
				null, null, "" + anzmonat);
		// -1 selects last year's final state: refdatum moves back one year, that year's class file
		// is loaded and its last month is shown. Any other answer is clamped, so 15 with max 12
		// becomes 12. Cancel shows the year overview (0).
		if (ret != null) {
			i = Integer.parseInt(ret);
			if (i == -1) {
				i = max;
				GregorianCalendar gc = new GregorianCalendar();
				gc.setTime(refdatum);
				gc.add(Calendar.YEAR, -1);
				refdatum = gc.getTime();
				klassendateiname = System.getProperty("user.dir") + "/namen"
						+ System.getProperty("file.separator")
						+ mer.namendatei.substring(0, datex) + "_"
						+ formatte.format(refdatum) + ".klas";
				ladeklasse();
			}
			if (i > max)
				i = max;
			if (i < min)
				i = min;

		} else
			i = 0;
		System.out.println("Monat:" + i);
		klassentab = getklasse(i);
		SimpleDateFormat formatte2 = new SimpleDateFormat("yyyy");
		JLabel t = new JLabel("");
		// The month is 1-based and monat is 0-based, hence monat[i - 1].
		if (i > 0)
			t.setText("Klassenzugeh\u00f6rigkeit " + formatte2.format(refdatum)
					+ " Stand nach dem Auf-/Abstiegsturnier im " + monat[i - 1]);
		else
			t.setText("Klassenzugeh\u00f6rigkeit im Jahr "
					+ formatte2.format(refdatum));

		t.setFont(f5);
		JPanel tp = new JPanel();
		tp.add(t);

		JPanel bup = new JPanel();
		bu = new Button();
		// mod captures the chosen month for the button listeners.
		mod = i;
		bu.savebutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				printklassehtml(mod);
			}
		});
		bu.savebutton.setToolTipText("Tabelle als HTML-Datei speichern");
		bu.exitbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		bu.printbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Month 0 prints the year overview, any other month a single month; print passes
				// both modes to printklasse.
				if (mod == 0)
					druckmodus = 0;
				else
					druckmodus = 1;
				drucke();
			}
		});

		// Printing is offered only for months above 1.
		if (mod > 1)
			bup.add(bu.printbutton);
		bup.add(bu.savebutton);
		bup.add(bu.exitbutton);

		// The title, table and buttons are stacked in this order by the BoxLayout on the Y axis.
		contentpane.add(tp);
		contentpane.add(klassentab);
		contentpane.add(bup);
		return true;
	}

	/**
	 * Builds a scroll pane of grid-bag labels. For mon > 0 it has one column per class listing its
	 * members; for 0 it has one row per person with each month's class and the "unten" month. A
	 * separate header panel is set as the column header, so it stays visible while scrolling, and
	 * its label widths are matched to the body.
	 */
	public JScrollPane getklasse(int mon) {
		JScrollPane sp = new JScrollPane();

		JPanel p = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		p.setLayout(gridbag);
		// Stored for printklasse, which prints the same month.
		anzt = mon;

		// Without class data all 12 months are shown.
		int lastmon = 12;
		if (klasse != null)
			lastmon = klasse.last;

		if (mon > 0) {
			// j counts the members placed in each class, br holds the widest name per class and ho
			// the last label height; the arrays have maxk + 1 slots because class numbers start at
			// 1.
			int maxk = adrlst.club.anzgruppen;
			int j[] = new int[maxk + 1];
			int maxindex = 1;
			int br[] = new int[maxk + 1];
			int ho = 0;
			JPanel p1 = new JPanel();
			GridBagLayout gridbag0 = new GridBagLayout();
			GridBagConstraints c0 = new GridBagConstraints();
			p1.setLayout(gridbag0);
			JLabel il0 = new JLabel("Index", JLabel.CENTER);
			il0.setFont(f6.deriveFont(Font.BOLD));

			Dimension d = il0.getPreferredSize();
			JLabel il01 = new JLabel("8888");
			il01.setFont(f6.deriveFont(Font.BOLD));
			Dimension d10 = il0.getPreferredSize();
			d10.width = Math.max(d10.width, d.width);

			// Names follow the address sorter's order; only addresses with status above 0 appear,
			// and a person beyond the end of klasseliste gets a new Klassezu.
			for (int i = 0; i < adrlst.namen.size(); i++) {
				Adressenneu adr = (Adressenneu) adrlst.namen
						.elementAt(adrlst.adresssorter.indexes[i]);
				int index = adr.index;
				if (adr.status > 0) {
					Klassezu kl;
					if (index < klasseliste.size())
						kl = (Klassezu) klasseliste.elementAt(index);
					else
						kl = new Klassezu();
					// Class 0 means no class in that month, so the person is left out of the month
					// view.
					if (kl.klasse[mon] > 0) {
						j[kl.klasse[mon]]++;
						JLabel l = new JLabel(adr.anrede + " " + adr.titel
								+ " " + adr.vorname + " " + adr.name,
								JLabel.LEFT);
						l.setFont(f6);

						d = l.getPreferredSize();
						br[kl.klasse[mon]] = Math.max(br[kl.klasse[mon]],
								d.width);
						ho = d.height;

						// A member's grid row is the running count in its class plus 1, so the
						// first member of a class lands at row 2 and the second at row 3.
						c.gridx = kl.klasse[mon];
						c.gridy = j[kl.klasse[mon]] + 1;
						c.anchor = GridBagConstraints.WEST;
						c.fill = GridBagConstraints.HORIZONTAL;
						c.insets = new Insets(0, 5, 0, 5);
						gridbag.setConstraints(l, c);
						p.add(l);

						// An index label is added whenever a class column reaches a row that none
						// has reached before, numbering the rows up to the longest class. The
						// first member of any class has gridy 2 > maxindex 1, which gives label
						// "1" and maxindex 2.
						if (c.gridy > maxindex) {
							JLabel il = new JLabel(maxindex + "", JLabel.RIGHT);
							il.setFont(f6);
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
			// The header panel gets the "Index" label plus one "Klasse:" label per class, each
			// sized to its body column width br[i].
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
				JLabel l0 = new JLabel("Klasse: "
						+ (String) adrlst.club.gruppennamen.elementAt(i),
						JLabel.LEFT);
				l0.setFont(f6.deriveFont(Font.BOLD));
				d1.height = ho;
				d1.width = br[i];
				l0.setPreferredSize(d1);
				gridbag0.setConstraints(l0, c0);
				p1.add(l0);
			}

			// The header is a separate column-header view, so it does not scroll vertically with
			// the names.
			sp.setViewportView(p);
			sp.setColumnHeaderView(p1);
		} else {
			// t[0] heads the names, t[1] to t[12] the months and t[13] the "unten" column.
			int br[] = new int[14];
			int indexy = 0;
			JLabel t[] = new JLabel[14];
			t[0] = new JLabel("Namen");
			t[13] = new JLabel("\"unten\"");
			for (int i = 1; i < 13; i++)
				t[i] = new JLabel(monatna[i - 1]);

			for (int i = 0; i < 14; i++) {
				t[i].setFont(f6.deriveFont(Font.BOLD));
				Dimension d = t[i].getPreferredSize();
				br[i] = d.width;
			}

			for (int i = 0; i < adrlst.namen.size(); i++) {
				Adressenneu adr = (Adressenneu) adrlst.namen
						.elementAt(adrlst.adresssorter.indexes[i]);
				int index = adr.index;

				if (adr.status > 0) {
					Klassezu kl;
					if (index < klasseliste.size())
						kl = (Klassezu) klasseliste.elementAt(index);
					else
						kl = new Klassezu();
					JLabel l = new JLabel(adr.anrede + " " + adr.titel + " "
							+ adr.vorname + " " + adr.name, JLabel.LEFT);
					l.setFont(f6);
					Dimension d = l.getPreferredSize();
					// The name column width is the running maximum; earlier labels keep their
					// smaller preferred width, and the grid bag sizes the column by its widest
					// label.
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

					// Each month from 1 to lastmon shows the group name at the stored class
					// number; class 0 shows element 0 of gruppennamen.
					for (int j = 1; j <= lastmon; j++) {
						JLabel il = new JLabel(
								(String) adrlst.club.gruppennamen
										.elementAt(kl.klasse[j]), JLabel.RIGHT);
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
					// An unten value below 13 is shown as that month's name, while 13 shows "-".
					String str = "-";
					if (kl.unten < 13)
						str = monatna[kl.unten - 1];
					JLabel u = new JLabel(str, JLabel.RIGHT);
					u.setFont(f6);
					d = u.getPreferredSize();
					br[13] = Math.max(br[13], d.width);
					d.width = br[13];
					u.setPreferredSize(d);
					// The "unten" column comes right after the last month, at lastmon + 1,
					// matching header t[13].
					c.gridx = lastmon + 1;
					c.gridy = indexy;
					c.anchor = GridBagConstraints.EAST;
					gridbag.setConstraints(u, c);
					p.add(u);
					indexy++;
				}
			}

			// The header labels get the final column widths so that they line up with the body.
			for (int i = 0; i < 14; i++) {
				Dimension d = t[i].getPreferredSize();
				d.width = br[i];
				t[i].setPreferredSize(d);

			}
			JPanel p1 = new JPanel();
			GridBagLayout gridbag0 = new GridBagLayout();
			GridBagConstraints c0 = new GridBagConstraints();
			p1.setLayout(gridbag0);
			for (int i = 0; i <= lastmon; i++) {
				c0.gridx = i;
				c0.gridy = 0;
				c0.anchor = GridBagConstraints.EAST;
				c0.fill = GridBagConstraints.HORIZONTAL;
				c0.insets = new Insets(0, 5, 0, 5);
				gridbag0.setConstraints(t[i], c0);
				p1.add(t[i]);
			}
			c0.gridx = lastmon + 1;
			c0.gridy = 0;
			c0.anchor = GridBagConstraints.EAST;
			c0.fill = GridBagConstraints.HORIZONTAL;
			c0.insets = new Insets(0, 5, 0, 5);
			gridbag0.setConstraints(t[13], c0);
			p1.add(t[13]);
			sp.setViewportView(p);
			sp.setColumnHeaderView(p1);
		}

		return sp;
	}

	/**
	 * Asks up to which tournament to show, with the latest entered one (position[0]) as the
	 * default and the planned total (platz[0]) as the cap. 0, a non-number or cancel leaves the
	 * frame empty and returns false; otherwise the title, the table from gettabelle and the
	 * buttons are added.
	 */
	public boolean showserie() {
		neumodus = false;
		// liste must already hold the header record, since element 0 is read without a size check.
		Serie s0 = (Serie) liste.elementAt(0);
		String ret = (String) JOptionPane.showInputDialog(null,
				"Stand nach Turnier Nr.: ", "Ausgabe " + s0.name,
				JOptionPane.QUESTION_MESSAGE, null, null, "" + s0.position[0]);
		int i;
		if (ret != null) {
			try {
				i = Integer.parseInt(ret);
			} catch (NumberFormatException nfe) {
				i = 0;
			}
			if (i > s0.platz[0])
				i = s0.platz[0];
		} else
			i = 0;
		if (i > 0) {
			// Stored for the table rebuilds triggered by the buttons, for printing and for
			// printhtml.
			anzt = i;
			tab = gettabelle(i);
			JLabel t = new JLabel("" + s0.name + " Stand nach " + i
					+ " Turnieren");
			t.setFont(f5);
			JPanel tp = new JPanel();
			tp.add(t);

			JPanel bup = new JPanel();
			bu = new Button();
			Button bu2 = new Button();
			// A second Button set supplies the print button that includes the single results.
			bu2.printbutton.setText("Drucke (Liste + Einzelergebnisse)");

			bu.savebutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					printhtml();
				}
			});

			bu.exitbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dispose();
				}
			});
			bu.printbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					druckmodus = 2;
					drucke();
				}
			});
			// Edits the four counting settings in a modal dialog. OK writes them to the fields
			// only, not to the header record, and rebuilds the table, so the sort methods use the
			// new values while the visibility filter in gettabelle still reads s0.
			bu.neubutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {

					Merlin mer = SerieS.this.mer;
					JDialog dia = new JDialog(mer.frame, true);
					JPanel diapane = new JPanel();
					GridBagLayout g = new GridBagLayout();
					GridBagConstraints c = new GridBagConstraints();

					diapane.setLayout(g);
					final WholeNumberField bez0 = new WholeNumberField(
							gesamt, 2);
					final WholeNumberField bez1 = new WholeNumberField(
							mindest, 2);
					final WholeNumberField bez2 = new WholeNumberField(
							streich, 2);
					final WholeNumberField bez3 = new WholeNumberField(bonus, 2);

					JLabel tn0 = new JLabel("Gesamtanzahl Turniere: ",
							JLabel.RIGHT);
					JLabel tn1 = new JLabel("Anzahl Mindestturniere: ",
							JLabel.RIGHT);
					JLabel tn2 = new JLabel("Anzahl Streichturniere: ",
							JLabel.RIGHT);
					JLabel tn3 = new JLabel("Anzahl Bonusurniere: ",
							JLabel.RIGHT);
					c.gridx = 0;
					c.gridy = 0;
					g.setConstraints(tn0, c);
					diapane.add(tn0);
					c.gridx = 1;
					c.gridy = 0;
					g.setConstraints(bez0, c);
					diapane.add(bez0);
					c.gridx = 0;
					c.gridy = 1;
					g.setConstraints(tn1, c);
					diapane.add(tn1);
					c.gridx = 1;
					c.gridy = 1;
					g.setConstraints(bez1, c);
					diapane.add(bez1);
					c.gridx = 0;
					c.gridy = 2;
					g.setConstraints(tn2, c);
					diapane.add(tn2);
					c.gridx = 1;
					c.gridy = 2;
					g.setConstraints(bez2, c);
					diapane.add(bez2);
					c.gridx = 0;
					c.gridy = 3;
					g.setConstraints(tn3, c);
					diapane.add(tn3);
					c.gridx = 1;
					c.gridy = 3;
					g.setConstraints(bez3, c);
					diapane.add(bez3);
					JPanel bup = new JPanel();
					Button bu = new Button();
					bu.okbutton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							gesamt = bez0.getValue();
							mindest = bez1.getValue();
							streich = bez2.getValue();
							bonus = bez3.getValue();
							dia.dispose();

							// The table sits at position 1, between the title at 0 and the buttons
							// at 2, so it is removed and the rebuilt one is inserted there;
							// validate and repaint lay out the new panel.
							contentpane.remove(tab);
							tab = gettabelle(anzt);
							contentpane.add(tab, 1);
							contentpane.validate();
							contentpane.repaint();
							neumodus = true;

						}
					});
					bu.exitbutton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							dia.dispose();
						}
					});
					bup.add(bu.okbutton);
					bup.add(bu.exitbutton);

					JPanel dp = new JPanel();
					dp.setLayout(new BoxLayout(dp, BoxLayout.Y_AXIS));
					JLabel ueber = new JLabel(
							"Einstellungen Turnieraddition");
					dp.add(ueber);
					JScrollPane dscroll = new JScrollPane(diapane);
					dscroll.setPreferredSize(new Dimension(200, 184));
					dp.add(dscroll);
					dp.add(bup);
					dia.setContentPane(dp);
					dia.pack();
					dia.setLocationRelativeTo(null);
					dia.show();
				}
			});
			bu2.printbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					druckmodus = 3;
					// The font size for the single results is asked on each print, with 11
					// offered. f7 is replaced by the derived font, and Float.parseFloat throws on
					// a non-number.
					float sgo = 11f;
					String ret = (String) JOptionPane.showInputDialog(null,
							"Schriftgr\u00f6\u00dfe Einzelergebnisse ?", "",
							JOptionPane.QUESTION_MESSAGE, null, null, ""
									+ sgo);
					if (ret == null)
						return;
					sgo = Float.parseFloat(ret);
					f7 = f7.deriveFont(sgo);
					drucke();
				}
			});
			bu.changebutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Switching between match points and percentages needs a full rebuild, because
					// gettabelle stores the single results already converted.
					anzeigemodus = !anzeigemodus;
					contentpane.remove(tab);
					tab = gettabelle(anzt);
					contentpane.add(tab, 1);
					contentpane.validate();
					contentpane.repaint();
				}
			});
			bu.changebutton
					.setToolTipText("Anzeigemodus der Einzelergebnisse \u00e4ndern");
			bup.add(bu.changebutton);
			bu.neubutton.setToolTipText("Einstellungen Turnieradditon \u00e4ndern");
			bup.add(bu.neubutton);
			bup.add(bu.printbutton);
			bu.printbutton
					.setText("Drucke (Liste ohne Einzelergebnisse) ");
			bup.add(bu2.printbutton);

			bup.add(bu.savebutton);
			bup.add(bu.exitbutton);
			contentpane.add(tp);
			contentpane.add(tab);
			contentpane.add(bup);
			return true;
		} else
			return false;

	}

	/**
	 * Sets up and runs a print job of this frame with the page format for the current druckmodus;
	 * print then draws the pages.
	 */
	public void drucke() {
		PrinterJob pj = PrinterJob.getPrinterJob();
		pj.setJobName("Ergebnisausgabe");
		// The paper is fixed at 595.559 by 841.606 points, with the imageable area starting at the
		// corner; the margins are applied later in print from mer's settings.
		PageFormat pfd = new PageFormat();

		Paper pa = new Paper();
		pa.setSize(595.559, 841.606);
		pa.setImageableArea(0.0, 0.0, 595.0, 841.0);
		pfd.setPaper(pa);

		// Modes 3 and 0 print in reverse landscape to fit their wider tables.
		if (druckmodus == 3 || druckmodus == 0)
			pfd.setOrientation(PageFormat.REVERSE_LANDSCAPE);

		// Double buffering of the repaint manager is off during the job and is turned back on
		// afterwards, whatever the outcome.
		RepaintManager curm = RepaintManager.currentManager(this);
		curm.setDoubleBufferingEnabled(false);

		pj.setPrintable(this, pfd);
		// print raises maxseiten page by page as long as content remains.
		maxseiten = 1;
		// If the configured printer cannot be set, the exception is dropped and the job keeps its
		// default service.
		try {
			pj.setPrintService(mer.printerservices[mer.printer]);
		} catch (Exception e) {
		}
		// Printing runs only if the print dialog is confirmed; a failure is logged and shown in a
		// message box.
		if (pj.printDialog()) {
			try {
				pj.print();
			} catch (Exception ex) {
				ex.printStackTrace();
				JOptionPane.showMessageDialog(SerieS.this,"Drucken fehlgeschlagen: "+ex.getMessage(),"Serienturnierergebnisse",JOptionPane.ERROR_MESSAGE);
			}
		}
		curm.setDoubleBufferingEnabled(true);
		// The main frame is brought back to the front after the print dialog.
		mer.frame.toFront();
	}

	/**
	 * Loads the series list and the tournament names. On success the settings come from slot 0 of
	 * the header record: mp mindest, von streich, summemp bonus, platz gesamt, summevon addi. Read
	 * errors set errorstring and return false.
	 */
	public boolean ladedaten() {
		try {
			// The finally block closes the file even when deserializing fails; the read order of
			// liste then monat must match speicherdaten.
			FileInputStream serienfile = new FileInputStream(seriendateiname);
			try {
				ObjectInputStream in = new ObjectInputStream(serienfile);
				liste = (Vector) in.readObject();
				monat = (String[]) in.readObject();
				in.close();
			} finally {
				serienfile.close();
			}
			Serie s0 = (Serie) liste.elementAt(0);
			mindest = s0.mp[0];
			streich = s0.von[0];
			bonus = s0.summemp[0];
			gesamt = s0.platz[0];
			addi = s0.summevon[0];
		} catch (FileNotFoundException fnfe) {
			if (modus) {
				liste = new Vector();
				Serie s0 = new Serie(klasse.gesamt);
				// Twelve tournaments get the month names; any other count gets "Turnier 1",
				// "Turnier 2" and so on.
				monat = new String[klasse.gesamt];
				if (klasse.gesamt == 12)
					monat = monatna;
				else {
					for (int i = 0; i < klasse.gesamt; i++)
						monat[i] = "Turnier " + (i + 1);
				}
				final JDialog dia = new JDialog();
				JPanel diapane = new JPanel();
				diapane.setLayout(new GridLayout(0, 2));
				final JTextField bez[] = new JTextField[klasse.gesamt];
				JLabel tn = new JLabel("Turnier ", JLabel.RIGHT);
				JLabel tb = new JLabel("Bezeichnung");
				diapane.add(tn);
				diapane.add(tb);
				for (int i = 0; i < klasse.gesamt; i++) {
					JLabel mname = new JLabel("Nr. " + (i + 1) + ": ",
							JLabel.RIGHT);
					diapane.add(mname);
					bez[i] = new JTextField(monat[i]);
					diapane.add(bez[i]);
				}
				JPanel bup = new JPanel();
				Button bu = new Button();
				bu.okbutton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						for (int i = 0; i < klasse.gesamt; i++) {
							monat[i] = bez[i].getText();
						}
						dia.dispose();
					}
				});
				bup.add(bu.okbutton);

				JPanel dp = new JPanel();
				dp.setLayout(new BoxLayout(dp, BoxLayout.Y_AXIS));
				JLabel ueber = new JLabel("Bezeichnung der Einzelturniere");
				dp.add(ueber);
				JScrollPane dscroll = new JScrollPane(diapane);
				dscroll.setPreferredSize(new Dimension(200, 184));
				dp.add(dscroll);
				dp.add(bup);
				dia.setContentPane(dp);
				dia.pack();
				// setModal before show makes show block until OK, so the edited names are in monat
				// before the series name is asked for.
				dia.setModal(true);
				dia.setLocationRelativeTo(null);
				dia.show();

				// The default series name ends with the four-digit year of the tournament.
				SimpleDateFormat jformatt = new SimpleDateFormat(" yyyy");
				String jstr = jformatt.format(turnier.datum);
				String ret = (String) JOptionPane
						.showInputDialog(null,
								"Bezeichnung f\u00fcr Serienturnier Nr: "
										+ (klasse.serienr % 100),
								"Serienturnier", JOptionPane.QUESTION_MESSAGE,
								null, null, "Jahreswertung " + turnier.name
										+ jstr);
				// Cancelling leaves liste empty, and the method still returns true.
				if (ret != null) {
					s0.name = ret;
					// The class settings are stored in slot 0 of the header record, where
					// ladedaten reads them back; klasse.addition is a string, and a non-numeric
					// value makes parseInt throw.
					s0.mp[0] = klasse.mindest;
					s0.von[0] = klasse.streich;
					s0.summemp[0] = klasse.bonus;
					s0.platz[0] = klasse.gesamt;
					s0.summevon[0] = Integer.parseInt(klasse.addition);
					liste.add(s0);
					// The series is registered in ini/serien.dat, a serialized Vector of {name,
					// path} pairs, with the platform separator in the path replaced by '/'. The
					// whole list is read, extended and written back, while the series file itself
					// is written later by speicherdaten.
					try {
						FileInputStream serienfile = new FileInputStream(
								"ini/serien.dat");
						ObjectInputStream in = new ObjectInputStream(serienfile);
						@SuppressWarnings("rawtypes")
						Vector listes = (Vector) in.readObject();
						in.close();
						Object ob[] = new Object[2];
						ob[0] = ret;
						char sep1 = '/';
						ob[1] = seriendateiname.replace(System.getProperty(
								"file.separator").toCharArray()[0], sep1);
						listes.add(ob);
						FileOutputStream serienfileout = new FileOutputStream(
								"ini/serien.dat");
						ObjectOutputStream out = new ObjectOutputStream(
								serienfileout);
						out.writeObject(listes);
						out.close();

					} catch (FileNotFoundException fnfee) {
						// Without ini/serien.dat, a new list holding just this series is written.
						try {
							@SuppressWarnings("rawtypes")
							Vector listes = new Vector();
							Object ob[] = new Object[2];
							ob[0] = ret;
							char sep1 = '/';
							ob[1] = seriendateiname.replace(System.getProperty(
									"file.separator").toCharArray()[0], sep1);
							listes.add(ob);
							FileOutputStream serienfileout = new FileOutputStream(
									"ini/serien.dat");
							ObjectOutputStream out = new ObjectOutputStream(
									serienfileout);
							out.writeObject(listes);
							out.close();

						} catch (IOException ioe) {
							errorstring = "Schreibfehler Datei serien.dat: "
									+ ioe.getMessage();
							return false;
						}
					} catch (IOException ioe) {
						errorstring = "lesefehler Datei serien.dat: "
								+ ioe.getMessage();
						return false;
					} catch (ClassNotFoundException cfe) {
						errorstring = "Fehler Datei serien.dat: "
								+ cfe.getMessage();
						return false;
					}
				}
			}
		} catch (IOException eout) {
			errorstring = "Lesefehler Datei: " + seriendateiname + ": "
					+ eout.getMessage();
			return false;
		} catch (ClassNotFoundException cfe) {
			errorstring = "Fehler Datei: " + seriendateiname + ": "
					+ cfe.getMessage();
			return false;
		}

		return true;
	}

	/**
	 * Loads klasseliste from this year's class file. If the file is missing and modus is set, last
	 * year's file seeds a new list whose month 0 is each person's last stored class, and that list
	 * is saved at once. Returns false with errorstring when no usable file can be read.
	 */
	public boolean ladeklasse() {
		try {
			FileInputStream klassenfile = new FileInputStream(klassendateiname);
			ObjectInputStream in2 = new ObjectInputStream(klassenfile);
			klasseliste = (Vector) in2.readObject();
			in2.close();

		} catch (FileNotFoundException fnfe) {
			String klassendateiname2;
			if (modus) {
				GregorianCalendar cal = new GregorianCalendar();
				cal.setTime(turnier.datum);
				cal.add(Calendar.YEAR, -1);
				// Last year's file name is this year's with the two-digit year one lower; a name
				// without a dot is used whole.
				klassendateiname2 = System.getProperty("user.dir") + "/namen"
						+ System.getProperty("file.separator")
						+ (datex > 0 ? mer.namendatei.substring(0, datex) : mer.namendatei) + "_"
						+ formatte.format(cal.getTime()) + ".klas";

				try {
					FileInputStream klassenfile = new FileInputStream(
							klassendateiname2);
					ObjectInputStream in2 = new ObjectInputStream(klassenfile);
					Vector klasselistealt;
					klasselistealt = (Vector) in2.readObject();
					in2.close();
					klasseliste = new Vector();
					for (int i = 0; i < klasselistealt.size(); i++) {
						Klassezu klalt = (Klassezu) klasselistealt
								.elementAt(i);
						Klassezu kl = new Klassezu();
						// The last array slot of last year's entry becomes the starting class in
						// slot 0; unten and every other month keep their new-record values.
						kl.klasse[0] = klalt.klasse[kl.klasse.length - 1];
						kl.name = klalt.name;
						klasseliste.add(kl);
					}
					speicherklasse();
					return true;
				} catch (FileNotFoundException fnfee) {
					errorstring = " Dateien " + klassendateiname + " und "
							+ klassendateiname2 + " nicht gefunden";
					return false;
				} catch (IOException eoute) {
					errorstring = eoute.getMessage();
					return false;
				} catch (ClassNotFoundException cfee) {
					errorstring = cfee.getMessage();
					return false;
				}
			} else {
				errorstring = " Datei " + klassendateiname + " nicht gefunden";
				return false;
			}
		} catch (IOException eout) {
			errorstring = eout.getMessage();
			return false;
		} catch (ClassNotFoundException cfe) {
			errorstring = cfe.getMessage();
			return false;
		}
		// For tournament 1 of the top class, the list is rebuilt from last year's file even if
		// this year's exists, so months already stored this year are dropped. Entries from index 1
		// get last year's last slot as month 0 and unten 13. If last year's file is missing, the
		// loaded list stays and true is returned.
		if (modus && aktklasse == 1 && klasse.last == 1) {
			String klassendateiname2;
			FileInputStream klassenfile;
			ObjectInputStream in3;
			GregorianCalendar cal = new GregorianCalendar();
			cal.setTime(turnier.datum);
			cal.add(Calendar.YEAR, -1);
			klassendateiname2 = System.getProperty("user.dir") + "/namen"
					+ System.getProperty("file.separator")
					+ mer.namendatei.substring(0, datex) + "_"
					+ formatte.format(cal.getTime()) + ".klas";

			try {

				klassenfile = new FileInputStream(klassendateiname2);
				in3 = new ObjectInputStream(klassenfile);

				klasseliste = (Vector) in3.readObject();
				in3.close();
				for (int i = 1; i < klasseliste.size(); i++) {
					Klassezu kl = (Klassezu) klasseliste.elementAt(i);
					kl.klasse[0] = kl.klasse[kl.klasse.length - 1];
					kl.unten = 13;
				}
				speicherklasse();
			} catch (FileNotFoundException fnfee) {
				errorstring = " Datei " + klassendateiname2 + " nicht gefunden";
			}

			catch (IOException eoute) {
				errorstring = eoute.getMessage();
				return false;
			}

			catch (ClassNotFoundException cfee) {
				errorstring = cfee.getMessage();
				return false;
			}

		}

		return true;

	}

	/**
	 * Writes liste then monat, in the order ladedaten reads them; write errors are not reported.
	 */
	public void speicherdaten() {
		try {

			FileOutputStream serienfile = new FileOutputStream(seriendateiname);
			ObjectOutputStream out = new ObjectOutputStream(serienfile);
			out.writeObject(liste);
			out.writeObject(monat);
			out.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}

	/**
	 * Writes klasseliste and returns true on success, or false with errorstring on failure.
	 */
	public boolean speicherklasse() {
		boolean rb = false;

		try {

			FileOutputStream klassenfile = new FileOutputStream(klassendateiname);
			ObjectOutputStream out = new ObjectOutputStream(klassenfile);
			out.writeObject(klasseliste);
			out.close();
			rb = true;

		} catch (FileNotFoundException fnfe) {
			errorstring = " Datei " + klassendateiname + " nicht gefunden";
		}

		catch (IOException eout) {
			errorstring = eout.getMessage();
		}

		return rb;

	}

	/**
	 * Checks the class data, extends the club's group count if needed, then asks for the number of
	 * promoted and relegated players in a modal dialog and runs rechneaufab on OK.
	 */
	public void getaufab() {

		adrlst = new AdressListe(mer);
		int maxk = adrlst.club.anzgruppen;
		// The tournament number klasse.last must be at least 1, because rechneaufab writes month
		// last and reads month last - 1.
		if (klasse.last <= 0) {
			JOptionPane
					.showConfirmDialog(
							this,
							"Es ist eine Turniernummer keiner als 1 eingegeben,\nbitte bei den Grunddaten \u00e4ndern!!\n",
							"MERLIN - Fehler", JOptionPane.YES_NO_OPTION,
							JOptionPane.ERROR_MESSAGE);
			return;
		}
		// If the club has fewer groups than this class number, it may be raised after
		// confirmation, and the new groups are named by letter: (byte)(i + 96) upper-cased gives
		// "A" for 1, "B" for 2, "C" for 3.
		if (aktklasse > maxk) {
			int ret = JOptionPane
					.showConfirmDialog(
							this,
							"Bei den zugeh\u00f6rigen Clubdaten ist eine Gruppenaufteilung in weniger als "
									+ aktklasse + " Gruppen eingetragen\n"
									+ "Diese Aufteilung wird in " + aktklasse
									+ " Gruppen ge\u00e4ndert!!\n",
							"MERLIN FRAGE", JOptionPane.OK_CANCEL_OPTION,
							JOptionPane.QUESTION_MESSAGE);
			if (ret != JOptionPane.OK_OPTION)
				return;
			adrlst.club.anzgruppen = aktklasse;
			for (int i = adrlst.club.gruppennamen.size(); i <= adrlst.club.anzgruppen; i++) {
				byte pnb[] = new byte[1];
				pnb[0] = (byte) (i + 96);
				adrlst.club.gruppennamen.add(new String(pnb).toUpperCase());
			}
			adrlst.speicheradressen();
			maxk = adrlst.club.anzgruppen;
		}

		// Tournaments with klasse.top of at least 10 default to 6 players up and 6 down, smaller
		// ones to 4 and 4.
		if (klasse.top >= 10) {
			anzab = 6;
			anzauf = 6;
		} else {
			anzab = 4;
			anzauf = 4;
		}
		// Nobody is promoted from class 1 or relegated from the lowest class, and those fields are
		// disabled.
		if (aktklasse == 1)
			anzauf = 0;
		if (aktklasse == turnier.maxKlasse)
			anzab = 0;
		final WholeNumberField auf = new WholeNumberField(anzauf, 2);
		final WholeNumberField ab = new WholeNumberField(anzab, 2);
		final JDialog dia = new JDialog();
		if (aktklasse == 1)
			auf.setEnabled(false);
		if (aktklasse == turnier.maxKlasse)
			ab.setEnabled(false);

		dia.setModal(true);
		dia.setTitle("Berechne Auf- und Absteiger");
		JPanel diapane = new JPanel();
		JLabel aufl = new JLabel("Anzahl Aufsteiger");
		JLabel abl = new JLabel("Anzahl Absteiger");
		diapane.setLayout(new GridLayout(0, 2));
		diapane.add(aufl);
		diapane.add(auf);
		diapane.add(abl);
		diapane.add(ab);
		JPanel bupane = new JPanel();
		Button bu = new Button();
		bupane.add(bu.okbutton);
		bupane.add(bu.cancelbutton);
		bu.cancelbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dia.dispose();
			}
		});
		// OK stores both counts and computes the moves after closing the dialog; cancel changes
		// nothing.
		bu.okbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				anzauf = auf.getValue();
				anzab = ab.getValue();
				dia.dispose();
				rechneaufab();
			}
		});

		Container con = dia.getContentPane();
		con.setLayout(new BoxLayout(con, BoxLayout.Y_AXIS));
		con.add(diapane);
		con.add(bupane);
		dia.pack();
		dia.setLocationRelativeTo(null);
		dia.show();

	}

	/**
	 * Computes class moves for month klasse.last from the final ranking of each group. The first
	 * pass records everyone who plays here, relegates players from higher classes and relegates
	 * the last ranked blocks; the second pass promotes the first ranked blocks. The results land
	 * in klasseliste and in klasse.aufsteiger and absteiger.
	 */
	public void rechneaufab() {

		NameListe pl;
		Object pkt[];

		// In the top class every person first takes over the previous month's class, so each month
		// starts from last month's state.
		if (aktklasse == 1)
			setklasse();

		int maxk = adrlst.club.anzgruppen;

		klasse.aufsteiger.clear();
		klasse.absteiger.clear();

		int anzdurch = klasse.durchgaenge;

		// aufz and abz are counted across all groups together, not per group.
		int aufz = 0;
		int abz = 0;

		// Each group's first list is the head of a ranking linked through pkt[8], which holds the
		// number of the next entry and 0 at the end, read for the last round anzdurch.
		for (int gruppe = 0; gruppe < klasse.namen.size(); gruppe++) {
			pl = (NameListe) ((Vector) klasse.namen.elementAt(gruppe))
					.elementAt(0);
			pkt = (Object[]) pl.punkte.elementAt(anzdurch);

			// Groups whose ranking is empty are skipped.
			if (((Integer) pkt[8]).intValue() > 0) {

				// Abstieg
				Vector prev = new Vector();
				// prev collects the entry numbers in ranking order for the relegation walk below.
				int i;
				do {
					i = ((Integer) pkt[8]).intValue();
					prev.add(new Integer(i));

					Object antworten[] = new Object[2];
					antworten[0] = "Ja";
					antworten[1] = "Nein";

					// gkon and pkon give the group vector and the position in it for an entry
					// number.
					pl = (NameListe) ((Vector) klasse.namen.elementAt(parent
							.gkon(i))).elementAt(parent.pkon(i));
					pkt = (Object[]) pl.punkte.elementAt(anzdurch);

					// Zugeh\u00f6rigkeit testen

					if ((pl.index[0] % 100) / 10 > 0) {
						int h1 = pl.index[0] / 100;
						// klasseliste is grown to reach the person number, and only the entry for
						// this person gets a name.
						for (int kk = klasseliste.size(); kk <= h1; kk++) {
							Klassezu kn = new Klassezu();
							kn.index = kk;
							if (kk == h1)
								kn.name = pl.spielername[0];
							klasseliste.add(kn);
						}
						Klassezu kl1 = (Klassezu) klasseliste.elementAt(pl.index[0] / 100);
						System.out.println("Akt Klasse: "
								+ kl1.klasse[klasse.last]
								+ " f\u00fcr Monat: " + klasse.last);
						// A stored class with a larger number (lower class) or none (0) is
						// replaced by the current class.
						if (kl1.klasse[klasse.last] > aktklasse
								|| kl1.klasse[klasse.last] == 0)
							kl1.klasse[klasse.last] = aktklasse;

						// With no class last month, unten is reset to 13.
						if (kl1.klasse[klasse.last - 1] == 0)
							kl1.unten = 13;
						// A smaller class number means the player belongs to a higher class but
						// played here. If unten is before this month, the move counts as
						// relegation. Otherwise the user is asked: yes relegates, no keeps the
						// class and sets unten to this month, so the next month relegates without
						// asking.
						if (kl1.klasse[klasse.last] < aktklasse) {
							if (kl1.unten < klasse.last) {
								klasse.absteiger
										.add(new Integer(pl.index[0] / 100));

								kl1.klasse[klasse.last] = aktklasse;
							} else {
								Merlin mer = SerieS.this.mer;
								int ret = JOptionPane.showOptionDialog(
										mer.frame,
										"Freiwilliger Abstieg von "
												+ pl.spielername[0]
												+ "\n\"alte\" Klassezugeh\u00f6rigkeit: "
												+ adrlst.club.gruppennamen
														.elementAt(kl1.klasse[klasse.last - 1]),
										"Serienturnier",
										JOptionPane.YES_NO_OPTION,
										JOptionPane.QUESTION_MESSAGE, null,
										antworten, antworten[1]);
								if (ret == JOptionPane.YES_OPTION) {
									klasse.absteiger.add(new Integer(
											pl.index[0] / 100));
									kl1.klasse[klasse.last] = aktklasse;
									if (kl1.unten == klasse.last)
										kl1.unten = 13;
								} else
									kl1.unten = klasse.last;

							}
						}

					}
					if ((pl.index[1] % 100) / 10 > 0) {
						int h1 = pl.index[1] / 100;
						for (int kk = klasseliste.size(); kk <= h1; kk++) {
							Klassezu kn = new Klassezu();
							kn.index = kk;
							if (kk == h1)
								kn.name = pl.spielername[1];
							klasseliste.add(kn);
						}
						Klassezu kl2 = (Klassezu) klasseliste.elementAt(pl.index[1] / 100);

						if (kl2.klasse[klasse.last] > aktklasse
								|| kl2.klasse[klasse.last] == 0)
							kl2.klasse[klasse.last] = aktklasse;
						if (kl2.klasse[klasse.last - 1] == 0)
							kl2.unten = 13;
						if (kl2.klasse[klasse.last] < aktklasse) {
							if (kl2.unten < klasse.last) {
								klasse.absteiger
										.add(new Integer(pl.index[1] / 100));
								kl2.klasse[klasse.last] = aktklasse;
							} else {

								Merlin mer = SerieS.this.mer;
								int ret = JOptionPane.showOptionDialog(
										mer.frame,
										"Freiwilliger Abstieg von "
												+ pl.spielername[1]
												+ "\n\"alte\" Klassezugeh\u00f6rigkeit: "
												+ adrlst.club.gruppennamen
														.elementAt(kl2.klasse[klasse.last - 1]),
										"Serienturnier",
										JOptionPane.YES_NO_OPTION,
										JOptionPane.QUESTION_MESSAGE, null,
										antworten, antworten[1]);
								if (ret == JOptionPane.YES_OPTION) {
									klasse.absteiger.add(new Integer(
											pl.index[1] / 100));
									kl2.klasse[klasse.last] = aktklasse;
									if (kl2.unten == klasse.last)
										kl2.unten = 13;
								} else
									kl2.unten = klasse.last;
							}
						}
					}

					// When both players of an entry take part and both still show a higher class,
					// both are relegated together.
					if ((pl.index[0] % 100) / 10 > 0
							&& (pl.index[1] % 100) / 10 > 0) {
						Klassezu kl1 = (Klassezu) klasseliste.elementAt(pl.index[0] / 100);
						Klassezu kl2 = (Klassezu) klasseliste.elementAt(pl.index[1] / 100);

						if (kl1.klasse[klasse.last] < aktklasse
								&& kl2.klasse[klasse.last] < aktklasse) {

							klasse.absteiger
									.add(new Integer(pl.index[0] / 100));
							klasse.absteiger
									.add(new Integer(pl.index[1] / 100));
							kl1.klasse[klasse.last] = aktklasse;
							kl2.klasse[klasse.last] = aktklasse;
						}
					}

					// Move on to the next linked entry; 0 ends the ranking.
					i = ((Integer) pkt[8]).intValue();
				} while (i > 0);

				// Abstieg stopp

				i = prev.size() - 1;

				// From the last entry upward (never the first), blocks go down to aktklasse + 1
				// while the count of taking-part players stays within anzab. The units digit of
				// pkt[10] is how many entries above belong to the same block. With anzab 4, a last
				// pair adds 2 and is relegated; a following block of two pairs adds 4, giving 6,
				// so it stays and the walk ends.
				while (abz < anzab && i > 0) {

					int jj = ((Integer) prev.elementAt(i)).intValue();
					pl = (NameListe) ((Vector) klasse.namen.elementAt(parent
							.gkon(jj))).elementAt(parent.pkon(jj));

					Object pktfr[] = (Object[]) pl.punkte.elementAt(anzdurch);
					for (int kkk = 0; kkk <= ((Integer) pktfr[10]).intValue() % 10; kkk++) {
						int jjj = ((Integer) prev.elementAt(i - kkk)).intValue();
						NameListe plfr = (NameListe) ((Vector) klasse.namen
								.elementAt(parent.gkon(jjj)))
								.elementAt(parent.pkon(jjj));
						for (int j = 0; j < plfr.anzspieler; j++) {
							if (plfr.index[j] % 100 / 10 > 0)
								abz++;
						}
					}

					if (abz <= anzab) {
						for (int kkk = 0; kkk <= ((Integer) pktfr[10])
								.intValue() % 10; kkk++) {
							jj = ((Integer) prev.elementAt(i)).intValue();

							pl = (NameListe) ((Vector) klasse.namen
									.elementAt(parent.gkon(jj)))
									.elementAt(parent.pkon(jj));
							for (int j = 0; j < pl.anzspieler; j++) {
								if (pl.index[j] % 100 / 10 > 0) {

									Klassezu kl = (Klassezu) klasseliste
											.elementAt(pl.index[j] / 100);

									kl.klasse[klasse.last] = aktklasse + 1;
									klasse.absteiger.add(new Integer(
											pl.index[j] / 100));
								}
							}
							i--;
						}
					}

				} // End While
			}

		} // for gruppe

		for (int gruppe = 0; gruppe < klasse.namen.size(); gruppe++) {
			pl = (NameListe) ((Vector) klasse.namen.elementAt(gruppe))
					.elementAt(0);
			pkt = (Object[]) pl.punkte.elementAt(anzdurch);

			// Promotion walks each ranking from the head, moving whole blocks to aktklasse - 1
			// until aufz reaches anzauf. A block is finished even if it passes the limit, so aufz
			// can end above anzauf.
			if (((Integer) pkt[8]).intValue() > 0) {

				// Aufstieg
				for (int i = 1; aufz < anzauf && i > 0; i = ((Integer) pkt[8])
						.intValue()) {

					i = ((Integer) pkt[8]).intValue();

					pl = (NameListe) ((Vector) klasse.namen.elementAt(parent
							.gkon(i))).elementAt(parent.pkon(i));
					Object pktfr[] = (Object[]) pl.punkte.elementAt(anzdurch);

					for (int kkk = 0; kkk <= ((Integer) pktfr[10]).intValue() % 10; kkk++) {
						i = ((Integer) pkt[8]).intValue();

						pl = (NameListe) ((Vector) klasse.namen.elementAt(parent
								.gkon(i))).elementAt(parent.pkon(i));
						pkt = (Object[]) pl.punkte.elementAt(anzdurch);

						for (int j = 0; j < pl.anzspieler; j++) {
							// Players with bit 2 of index's units digit set are left out, and only
							// those recorded at this class number or above move up.
							if (pl.index[j] % 100 / 10 > 0
									&& (pl.index[j] % 10 & 2) != 2) {

								Klassezu kl = (Klassezu) klasseliste
										.elementAt(pl.index[j] / 100);

								if (kl.klasse[klasse.last] >= aktklasse) {
									kl.klasse[klasse.last] = aktklasse - 1;
									klasse.aufsteiger.add(new Integer(
											pl.index[j] / 100));
									aufz++;
								}
							}
						}
					}
				}
			}

		} // for gruppe
	}

	/**
	 * Copies each person's previous month class into month klasse.last and clears unten (13) where
	 * it pointed at this month; entries from index 1 on are processed.
	 */
	public void setklasse() {
		if (klasse.last > 0) {
			for (int i = 1; i < klasseliste.size(); i++) {
				Klassezu kl = (Klassezu) klasseliste.elementAt(i);
				kl.klasse[klasse.last] = kl.klasse[klasse.last - 1];
				if (kl.unten == klasse.last)
					kl.unten = 13;
			}
		}

	}

	/**
	 * Copies the results of the current tournament, slot klasse.last, into the series records. It
	 * grows records to the planned number of tournaments, clears the slot in the top class and
	 * walks every group's ranking. It finally marks the class as taken over into the series.
	 */
	public void getdaten() {

		int antur = 12;
		if (klasse.gesamt > 0)
			antur = klasse.gesamt;

		Serie s0 = (Serie) liste.elementAt(0);

		// platz[0] of the header holds the planned total, which showserie uses as the cap and
		// gettabelle uses in its filter.
		if (s0.platz[0] != antur) {
			s0.platz[0] = antur;
		}

		// Prozentuele Punkte \u00fcber durchschnitt
		int punktueberprozent = 100;
		// The first element of klasse.dummyvector, if present, is a percentage applied to every
		// result: with 90, 1234 becomes round(1110.6) = 1111.
		if (klasse.dummyvector.size() > 0)
			punktueberprozent = (Integer) klasse.dummyvector.elementAt(0);

		// Anpassung der L\u00e4ngen der Verctoran das Jahr
		if (s0.von.length < antur + 1) {
			int jj = s0.von.length;

			int hi1[] = new int[antur + 1];
			for (int i = 0; i < jj; i++)
				hi1[i] = s0.von[i];
			s0.von = hi1;

			int hi2[] = new int[antur + 1];
			for (int i = 0; i < jj; i++)
				hi2[i] = s0.mp[i];
			s0.mp = hi2;

			int hi3[] = new int[antur + 1];
			for (int i = 0; i < jj; i++)
				hi3[i] = s0.platz[i];
			s0.platz = hi3;

			int hi4[] = new int[antur + 1];
			for (int i = 0; i < jj; i++)
				hi4[i] = s0.summemp[i];
			s0.summemp = hi4;

			int hi5[] = new int[antur + 1];
			for (int i = 0; i < jj; i++)
				hi5[i] = s0.summevon[i];
			s0.summevon = hi5;

			int hi6[] = new int[antur + 1];
			for (int i = 0; i < jj; i++)
				hi6[i] = s0.vonplatz[i];
			s0.vonplatz = hi6;

			int hi7[] = new int[antur + 1];
			for (int i = 0; i < jj; i++)
				hi7[i] = s0.gespielt[i];
			s0.gespielt = hi7;

			int hi8[] = new int[antur + 1];
			for (int i = 0; i < jj; i++)
				hi8[i] = s0.position[i];
			s0.position = hi8;

			int hi9[] = new int[antur + 1];
			for (int i = 0; i < jj; i++)
				hi9[i] = s0.next[i];
			s0.next = hi9;

		}

		// Position max
		s0.position[0] = Math.max(s0.position[0], klasse.last);

		// Setzen auf 0 f\u00fcr neue Sersie
		if (aktklasse == 1) {
			// The top class clears slot last of the header's von and of every person, so that a
			// person no longer in this tournament keeps no earlier entry for it.
			s0.von[klasse.last] = 0;
			for (int k = 1; k < liste.size(); k++) {

				Serie s1 = (Serie) liste.elementAt(k);
				if (s1.von.length < antur + 1) {
					int jj = s1.von.length;

					int hi1[] = new int[antur + 1];
					for (int i = 0; i < jj; i++)
						hi1[i] = s1.von[i];
					s1.von = hi1;

					int hi2[] = new int[antur + 1];
					for (int i = 0; i < jj; i++)
						hi2[i] = s1.mp[i];
					s1.mp = hi2;

					int hi3[] = new int[antur + 1];
					for (int i = 0; i < jj; i++)
						hi3[i] = s1.platz[i];
					s1.platz = hi3;

					int hi4[] = new int[antur + 1];
					for (int i = 0; i < jj; i++)
						hi4[i] = s1.summemp[i];
					s1.summemp = hi4;

					int hi5[] = new int[antur + 1];
					for (int i = 0; i < jj; i++)
						hi5[i] = s1.summevon[i];
					s1.summevon = hi5;

					int hi6[] = new int[antur + 1];
					for (int i = 0; i < jj; i++)
						hi6[i] = s1.vonplatz[i];
					s1.vonplatz = hi6;

					int hi7[] = new int[antur + 1];
					for (int i = 0; i < jj; i++)
						hi7[i] = s1.gespielt[i];
					s1.gespielt = hi7;

					int hi8[] = new int[antur + 1];
					for (int i = 0; i < jj; i++)
						hi8[i] = s1.position[i];
					s1.position = hi8;

					int hi9[] = new int[antur + 1];
					for (int i = 0; i < jj; i++)
						hi9[i] = s1.next[i];
					s1.next = hi9;

					int hi10[] = new int[antur + 1];
					for (int i = 0; i < jj; i++)
						hi10[i] = s1.summegespielt[i];
					s1.summegespielt = hi10;
				}
				// Each array of slot last is set to 0.
				s1.mp[klasse.last] = 0;
				s1.von[klasse.last] = 0;
				s1.platz[klasse.last] = 0;
				s1.summemp[klasse.last] = 0;
				s1.summevon[klasse.last] = 0;
				s1.vonplatz[klasse.last] = 0;
				s1.gespielt[klasse.last] = 0;
				s1.summegespielt[klasse.last] = 0;
				s1.position[klasse.last] = 0;
				s1.next[klasse.last] = 0;
			}
		}

		// Werte eintragen

		int gruppe = 0;
		int next = 0;

		int anzdurch = klasse.durchgaenge;

		// Every group is walked along its ranking; the loop body runs at least once, so
		// klasse.namen must not be empty.
		do {
			NameListe pl = (NameListe) ((Vector) klasse.namen.elementAt(gruppe)).elementAt(0);

			Object pkt[] = (Object[]) pl.punkte.elementAt(anzdurch);
			// anzt here is pkt[10] of the group's head and is stored as vonplatz for every entry
			// of the group, while each entry's place is its own pkt[10] / 10.
			int anzt = ((Integer) pkt[10]).intValue();
			next = ((Integer) pkt[8]).intValue();

			if (next > 0) {

				int i;
				do {
					i = ((Integer) pkt[8]).intValue();

					pl = (NameListe) ((Vector) klasse.namen.elementAt(parent
							.gkon(i))).elementAt(parent.pkon(i));
					pkt = (Object[]) pl.punkte.elementAt(anzdurch);
					int plat = ((Integer) pkt[10]).intValue() / 10;

					int erg = ((Integer) pkt[3]).intValue();
					System.out.print("Erg alt: " + erg);
					// The result is scaled with the percentage and rounded to whole tenths of a
					// match point.
					erg = Math.round((float) erg * punktueberprozent / 100f);
					System.out.println(" -> neu: " + erg + "("
							+ punktueberprozent + "%)");

					// pkt[4] is also stored in the header record, whose von[j] gettabelle uses as
					// the heading of tournament j.
					int max = ((Integer) pkt[4]).intValue();
					if (klasse.gesamt > 0)
						s0.von[klasse.last] = max;

					i = ((Integer) pkt[8]).intValue();

					for (int j = 0; j < pl.anzspieler; j++) {
						if (pl.index[j] % 100 / 10 > 0) {

							// liste is padded so that each person's record sits at its person
							// number; a record whose index differs is reported but still used.
							for (int k = liste.size(); k <= pl.index[j] / 100; k++) {
								Serie s = new Serie(antur);
								s.index = k;
								liste.add(s);

							}

							Serie s1 = (Serie) liste.elementAt(pl.index[j] / 100);
							if (s1.index != pl.index[j] / 100)
								JOptionPane.showMessageDialog(null,
										"Namenindex: " + pl.index[j] / 100
												+ " stimmt nicht mit Dateinummer: "
												+ s1.index + "\u00fcberein",
										"Serienturnier",
										JOptionPane.ERROR_MESSAGE);

							s1.name = pl.spielername[j];
							// With a planned total, the result, maximum, place and field size are
							// stored, the tournament is marked as played and the played count
							// continues from the previous slot.
							if (klasse.gesamt > 0) {
								s1.mp[klasse.last] = erg;
								s1.von[klasse.last] = max;
								s1.platz[klasse.last] = plat;
								s1.vonplatz[klasse.last] = anzt;
								s1.gespielt[klasse.last] = 1;
								s1.summegespielt[klasse.last] = s1.summegespielt[klasse.last - 1] + 1;
								s1.position[klasse.last] = 0;
								s1.next[klasse.last] = 0;

							} else {

								// Without a planned total, nothing from the tournament is stored.
								// A player who was in a higher class last month, with unten not
								// before this month, gets a zero entry marked as played, but only
								// while fewer than klasse.bonus such entries exist in earlier
								// tournaments.
								Klassezu klz = (Klassezu) klasseliste.elementAt(pl.index[j] / 100);
								int anzunten = 0;

								for (int k = 1; k < klasse.last; k++) {
									if (s1.platz[k] == 0
											&& s1.gespielt[k] != 0)
										anzunten++;
								}
								if (klz.klasse[klasse.last - 1] < aktklasse
										&& klz.unten >= klasse.last
										&& anzunten < klasse.bonus) {
									s1.mp[klasse.last] = 0;
									s1.von[klasse.last] = 0;
									s1.platz[klasse.last] = 0;
									s1.vonplatz[klasse.last] = 0;
									s1.gespielt[klasse.last] = 1;
									s1.summegespielt[klasse.last] = s1.summegespielt[klasse.last - 1] + 1;
									s1.position[klasse.last] = 0;
									s1.next[klasse.last] = 0;
									s1.gespielt[0] = klasse.last;
								}
							}
						}
					}

				} while (i > 0);
			}
			gruppe++;
		} while (gruppe < klasse.namen.size());
		// The class is marked as carried into the series, and the tournament window refreshes its
		// status.
		klasse.serieueberstat = true;
		parent.textstatus();
	}

	/**
	 * Recomputes each person's running sums summemp, summevon and summegespielt over tournaments 1
	 * to anz under the counting rules, marking results that do not count with gespielt -1. With
	 * mindest 8, streich 2 and bonus 2, a player with 13 results counts the first 10 minus the 2
	 * worst, counts results 11 and 12 only if they beat the average so far, and counts result 13
	 * in full.
	 */
	public void sortiere(int anz) {
		int anzt = anz;

		for (int ii = 1; ii < liste.size(); ii++) {
			Serie s = (Serie) liste.elementAt(ii);
			// Slot 0 of each sum is zeroed so that slot 1 starts from nothing.
			if (Math.abs(s.summegespielt[0]) > 0)
				s.summegespielt[0] = 0;
			s.summemp[0] = 0;
			s.summevon[0] = 0;

			boolean streiche = false;
			float suche[][];

			// suche holds the streich lowest ratios with their tournament numbers, starting at
			// ratio 1000 and tournament 0.
			if (streich > 0) {
				suche = new float[streich][2];
				for (int k = 0; k < streich; k++) {
					suche[k][0] = 1000f;
					suche[k][1] = 0f;
				}
				streiche = true;
			} else {
				suche = new float[1][2];
			}

			// Summe gepsielt neu
			for (int j = 1; j < anzt + 1; j++) {
				// Marks from an earlier run (-1 for struck) are turned back into 1 and the played
				// count is rebuilt, so repeated calls give the same result.
				s.gespielt[j] = Math.abs(s.gespielt[j]);
				s.summegespielt[j] = s.summegespielt[j - 1] + s.gespielt[j];
			}

			for (int j = 1; j < anzt + 1; j++) {

				// Up to mindest + streich played tournaments every result is added, including
				// zeros.
				if (s.summegespielt[j] <= mindest + streich) {
					s.summemp[j] = s.summemp[j - 1] + s.mp[j];
					s.summevon[j] = s.summevon[j - 1] + s.von[j];
				}

				// Once, when the count reaches mindest + streich or at the last tournament, help =
				// min(count - mindest, streich) results are struck; with mindest 8 and streich 2,
				// 9 played results give help 1 and 8 or fewer give none.
				if (s.summegespielt[j] == mindest + streich || j == anzt)
					if (streiche) {
						streiche = false;
						int help = s.summegespielt[j] - mindest;
						help = Math.min(help, streich);

						if (help > 0) {

							// Only played results with mp > 0 are candidates. A ratio lower than
							// the last slot replaces it, and a bubble pass restores ascending
							// order.
							for (int k = 1; k <= j; k++) {
								if (s.gespielt[k] == 1 && s.mp[k] > 0
										&& s.mp[k] / (float) s.von[k] < suche[streich - 1][0]) {
									suche[streich - 1][0] = s.mp[k]
											/ (float) s.von[k];
									suche[streich - 1][1] = k;
									for (int l = 0; l < streich; l++) {
										for (int l2 = l + 1; l2 < streich; l2++) {
											if (suche[l][0] > suche[l2][0]) {
												float tmp = suche[l][0];
												suche[l][0] = suche[l2][0];
												suche[l2][0] = tmp;
												tmp = suche[l][1];
												suche[l][1] = suche[l2][1];
												suche[l2][1] = tmp;
											}
										}
									}
								}
							}

							// The help lowest are subtracted from the sums at j and marked -1; a
							// tournament number of 0 means the slot was never filled.
							for (int k = 0; k < help; k++) {
								if (suche[k][1] > 0) {
									s.summemp[j] = s.summemp[j]
											- s.mp[(int) suche[k][1]];
									s.summevon[j] = s.summevon[j]
											- s.von[(int) suche[k][1]];
									s.gespielt[(int) suche[k][1]] = -1;
								}
							}
						}
					}

				// Past mindest + streich, the next bonus results count only if their ratio beats
				// the running average summemp / summevon; otherwise the sums carry over and the
				// result is marked -1. With an average of 50 %, a 48 % result is struck and a 60 %
				// result is added.
				if (s.summegespielt[j] > mindest + streich) {

					if (s.summegespielt[j] <= mindest + streich + bonus) {
						if (s.gespielt[j] == 1 && s.mp[j] > 0) {
							if (s.mp[j] / (float) s.von[j] > s.summemp[j - 1]
									/ (float) s.summevon[j - 1]) {
								s.summemp[j] = s.summemp[j - 1] + s.mp[j];
								s.summevon[j] = s.summevon[j - 1] + s.von[j];
							} else {
								s.summemp[j] = s.summemp[j - 1];
								s.summevon[j] = s.summevon[j - 1];
								s.gespielt[j] = -1;
							}
						} else {
							s.summemp[j] = s.summemp[j - 1];
							s.summevon[j] = s.summevon[j - 1];
						}

					} else {
						// Results past mindest + streich + bonus are all added.
						s.summemp[j] = s.summemp[j - 1] + s.mp[j];
						s.summevon[j] = s.summevon[j - 1] + s.von[j];
					}
				}
			}
		}
	}

	/**
	 * Applies the same rules as sortiere, but each counted result adds mp * 100 / von to summemp
	 * and 100 to summevon, so summemp collects percentages in tenths. mp 1100 of von 200 adds 550
	 * and 100, which gettabelle shows as "Summe %" 55,0 and "aus" 1.
	 */
	public void sortiereprozent(int anz) {
		int anzt = anz;

		for (int ii = 1; ii < liste.size(); ii++) {
			Serie s = (Serie) liste.elementAt(ii);
			if (Math.abs(s.summegespielt[0]) > 0)
				s.summegespielt[0] = 0;
			s.summemp[0] = 0;
			s.summevon[0] = 0;

			boolean streiche = false;
			float suche[][];

			if (streich > 0) {
				suche = new float[streich][2];
				for (int k = 0; k < streich; k++) {
					suche[k][0] = 1000f;
					suche[k][1] = 0f;
				}
				streiche = true;
			} else {
				suche = new float[1][2];
			}

			// Summe gepsielt neu
			for (int j = 1; j < anzt + 1; j++) {
				s.gespielt[j] = Math.abs(s.gespielt[j]);
				s.summegespielt[j] = s.summegespielt[j - 1] + s.gespielt[j];
			}

			for (int j = 1; j < anzt + 1; j++) {
				if (s.summegespielt[j] <= mindest + streich) {
					// Unlike sortiere, a result of 0 adds nothing here, and integer division
					// truncates, so 1234 of 300 adds 411.
					if (s.gespielt[j] == 1 && s.mp[j] > 0) {
						s.summemp[j] = s.summemp[j - 1] + s.mp[j] * 100
								/ s.von[j];
						s.summevon[j] = s.summevon[j - 1] + 100;
					} else {
						s.summemp[j] = s.summemp[j - 1];
						s.summevon[j] = s.summevon[j - 1];
					}
				}

				if (s.summegespielt[j] == mindest + streich || j == anzt)
					if (streiche) {
						streiche = false;
						int help = s.summegespielt[j] - mindest;
						help = Math.min(help, streich);

						if (help > 0) {

							for (int k = 1; k <= j; k++) {
								if (s.gespielt[k] == 1 && s.mp[k] > 0
										&& s.mp[k] / (float) s.von[k] < suche[streich - 1][0]) {
									suche[streich - 1][0] = s.mp[k]
											/ (float) s.von[k];
									suche[streich - 1][1] = k;
									for (int l = 0; l < streich; l++) {
										for (int l2 = l + 1; l2 < streich; l2++) {
											if (suche[l][0] > suche[l2][0]) {
												float tmp = suche[l][0];
												suche[l][0] = suche[l2][0];
												suche[l2][0] = tmp;
												tmp = suche[l][1];
												suche[l][1] = suche[l2][1];
												suche[l2][1] = tmp;
											}
										}
									}
								}
							}

							for (int k = 0; k < help; k++) {
								if (suche[k][1] > 0) {
									// A struck result is taken out with the same truncated
									// percentage that was added for it.
									s.summemp[j] = s.summemp[j]
											- s.mp[(int) suche[k][1]] * 100
											/ s.von[(int) suche[k][1]];
									s.summevon[j] = s.summevon[j] - 100;
									s.gespielt[(int) suche[k][1]] = -1;

								}
							}
						}
					}

				if (s.summegespielt[j] > mindest + streich) {

					if (s.summegespielt[j] <= mindest + streich + bonus) {
						if (s.gespielt[j] == 1 && s.mp[j] > 0) {
							if (s.mp[j] / (float) s.von[j] > s.summemp[j - 1]
									/ (float) s.summevon[j - 1]) {
								s.summemp[j] = s.summemp[j - 1] + s.mp[j] * 100
										/ s.von[j];
								s.summevon[j] = s.summevon[j - 1] + 100;
							} else {
								s.summemp[j] = s.summemp[j - 1];
								s.summevon[j] = s.summevon[j - 1];
								s.gespielt[j] = -1;
							}
						} else {
							s.summemp[j] = s.summemp[j - 1];
							s.summevon[j] = s.summevon[j - 1];
						}

					} else {
						// Past the bonus range, only results above 0 are added.
						if (s.mp[j] > 0) {
							s.summemp[j] = s.summemp[j - 1] + s.mp[j] * 100
									/ s.von[j];
							s.summevon[j] = s.summevon[j - 1] + 100;
						} else {
							s.summemp[j] = s.summemp[j - 1];
							s.summevon[j] = s.summevon[j - 1];
						}
					}
				}
			}
		}

	}

	/**
	 * Platzziffern: a place counts like matchpoints, 2 for every entry placed behind (in tenths
	 * like mp) out of 2 for every other entry, e.g. place 3 of 10 gives 140 of 18 and place 1
	 * gives 100 %. Sums, struck and bonus results then follow sortiere; mp and von are kept.
	 */
	public void sortiereplatz(int anz) {
		// The real mp and von arrays are saved per person before they are overwritten with place
		// points; records are matched by position, element ii - 1 for liste element ii.
		Vector<int[][]> gesichert = new Vector<int[][]>();
		for (int ii = 1; ii < liste.size(); ii++) {
			Serie s = (Serie) liste.elementAt(ii);
			gesichert.add(new int[][] { s.mp.clone(), s.von.clone() });
			for (int j = 1; j < s.mp.length; j++) {
				// A place of 0 gives 0 of 0 for that tournament.
				s.mp[j] = (s.platz[j] > 0) ? (s.vonplatz[j] - s.platz[j]) * 20 : 0;
				s.von[j] = (s.platz[j] > 0) ? (s.vonplatz[j] - 1) * 2 : 0;
			}
		}
		// Only mp and von are restored; sums and -1 marks keep the place-based outcome, so the
		// single-result columns in gettabelle show the real match points.
		sortiere(anz);
		for (int ii = 1; ii < liste.size(); ii++) {
			Serie s = (Serie) liste.elementAt(ii);
			s.mp = gesichert.elementAt(ii - 1)[0];
			s.von = gesichert.elementAt(ii - 1)[1];
		}
	}

	/**
	 * Sums results up to tournament anzt with the method chosen by addi, turns each shown person
	 * into a row of slist and wraps a sorted JTable, with place numbers as its row header, in a
	 * panel. A row holds percent and sum as formatted strings, the maximum and count as Integers,
	 * the name, then one cell per tournament.
	 */
	public JPanel gettabelle(int anzt) {
		tab = null;
		int anzturniere = anzt;

		System.out.println("Anzmodus: " + anzeigemodus);

		slist = new Vector();
		Serie s0 = (Serie) liste.elementAt(0);

		// An addi value outside 0 to 2 leaves the sums as they were stored.
		switch (addi) {
		case 0:
			sortiere(anzturniere);
			break;
		case 1:
			sortiereprozent(anzturniere);
			break;
		case 2:
			sortiereplatz(anzturniere);
			break;
		}

		DecimalFormat form2 = new DecimalFormat("####0.00");
		DecimalFormatSymbols fs = form1.getDecimalFormatSymbols();
		form2.setDecimalFormatSymbols(fs);

		// A person is shown if they played at least once so far and can still reach the minimum
		// (s0.mp[0]) with the remaining tournaments. With 12 planned, 8 held and a minimum of 8, 3
		// played gives 12 - 8 + 3 = 7 and is hidden, while 4 played gives 8 and is shown.
		for (int i = 1; i < liste.size(); i++) {
			Serie s = (Serie) liste.elementAt(i);
			if (s.index > 0
					&& s.summegespielt[anzturniere] > 0
					&& s0.platz[0] - anzturniere
							+ s.summegespielt[anzturniere] >= s0.mp[0]) {
				Object dat[] = new Object[5 + anzturniere];
				// The percentage comes from integer arithmetic: summemp 1100 and summevon 200 give
				// 1100 * 1000 / 200 = 5500, so 55,00; the division truncates before Math.round, so
				// 1234 of 300 gives 4113, which is 41,13.
				if (s.summevon[anzturniere] > 0)
					dat[0] = form2
							.format((float) (Math
									.round((s.summemp[anzturniere] * 1000)
											/ s.summevon[anzturniere])) / 100f);
				else
					dat[0] = form2.format(0);
				// summemp is kept in tenths, so 1100 shows as 110,0.
				dat[1] = form1.format(s.summemp[anzturniere] / 10f);

				dat[2] = new Integer(s.summevon[anzturniere]);
				// In percent mode summevon grows by 100 per counted result, so dividing by 100
				// shows the number of results counted.
				if (addi == 1)
					dat[2] = new Integer(s.summevon[anzturniere] / 100);

				dat[3] = new Integer(s.summegespielt[anzturniere]);
				dat[4] = s.name;
				// Single results become Floats: match points / 10, or in percent mode mp * 10 /
				// von (1100 of 200 gives 55.0). A struck result becomes negative so MPRenderer can
				// show it in red, and a tournament not played shows "-".
				if (anzeigemodus) {
					for (int j = 1; j <= anzturniere; j++) {

						if (s.gespielt[j] > 0) {
							if (s.mp[j] > 0)
								dat[4 + j] = new Float(s.mp[j] / 10f);
							else
								dat[4 + j] = new Float(0);
						}
						if (s.gespielt[j] == 0)
							dat[4 + j] = "-";
						if (s.gespielt[j] < 0)
							dat[4 + j] = new Float((s.mp[j] / 10f) * -1f);
					}
				} else {
					for (int j = 1; j <= anzturniere; j++) {
						if (s.gespielt[j] > 0) {
							if (s.mp[j] > 0)
								dat[4 + j] = new Float(s.mp[j] * 10f
										/ s.von[j]);
							else
								dat[4 + j] = new Float(0);
						}
						if (s.gespielt[j] == 0)
							dat[4 + j] = "-";
						if (s.gespielt[j] < 0)
							dat[4 + j] = new Float((s.mp[j] * 10f / s.von[j]) * -1);
					}
				}
				slist.add(dat);

			}
		}

		// Headings are fixed for the first five columns, and the tournament columns are headed by
		// their maxima s0.von[j].
		String serienkopf[] = new String[5 + anzturniere];
		serienkopf[0] = "Prozent";
		serienkopf[1] = "MP";
		serienkopf[2] = "von";
		if (addi == 1) {
			serienkopf[1] = "Summe %";
			serienkopf[2] = "aus";
		}

		serienkopf[3] = "Turniere";
		serienkopf[4] = "Name";
		for (int j = 1; j <= anzturniere; j++)
			serienkopf[4 + j] = "" + s0.von[j];

		serieModel = new SerienModel(serienkopf, 1);

		seriesorter = new TableSorter(serieModel);
		serietabelle = new JTable(seriesorter);

		// The viewport width is capped at the summed column widths and the height at the table's
		// preferred height; both caps are written into deskdim itself.
		int hb = initColumnSizes(serietabelle, anzturniere);
		serietabelle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		if (deskdim.width > hb)
			deskdim.width = hb;
		Dimension d2 = new Dimension();
		d2 = serietabelle.getPreferredSize();
		if (deskdim.height > d2.height)
			deskdim.height = d2.height;
		serietabelle.setPreferredScrollableViewportSize(deskdim);

		seriesorter.sortByColumn(0, false);
		JScrollPane seriescrollPane = new JScrollPane();
		seriescrollPane.setViewportView(serietabelle);

		// A one-column model in mode 0 returns row + 1 for each row of slist, giving the place
		// numbers beside the sorted table; it shares slist, so both tables have the same row
		// count.
		String rk[] = new String[1];
		rk[0] = "Kopf";
		SerienModel sModel = new SerienModel(rk, 0);
		JTable rowView = new JTable(sModel);
		initColumnSizes(rowView, anzturniere);
		rowView.setPreferredScrollableViewportSize(new Dimension(60, 215));
		seriescrollPane.setRowHeaderView(rowView);

		// The upper left corner of the scroll pane shows a "Platz" button above the place numbers.
		JButton isplatz = new JButton("Platz");
		seriescrollPane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER,
				isplatz);

		JPanel seriePane = new JPanel();
		seriePane.add(seriescrollPane);
		return seriePane;

	}

	/**
	 * Sets fixed preferred widths, right-aligns the first five columns except "Name", gives the
	 * single-result columns MPRenderer, and returns the total width, which gettabelle uses as the
	 * viewport cap. Three tournaments give 4 * 60 + 200 + 3 * 60 = 620; the row header table, with
	 * one column, uses only the first width.
	 */
	private int initColumnSizes(JTable table, int anzt) {
		TableColumn column = null;
		int spalte[] = new int[5 + anzt];
		int spbr = 0;

		spalte[0] = 60; // Prozente
		spalte[1] = 60; // Punkte
		spalte[2] = 60; // von
		spalte[3] = 60; // Turniere
		spalte[4] = 200; // Name
		for (int i = 0; i < anzt; i++)
			spalte[5 + i] = 60; // Einzelturniere

		for (int i = 0; i < table.getColumnCount(); i++) {
			column = table.getColumnModel().getColumn(i);
			column.setPreferredWidth(spalte[i]);

			spbr += spalte[i];
			if (i < 5) {
				DefaultTableCellRenderer tr = new DefaultTableCellRenderer();
				tr.setHorizontalAlignment(SwingConstants.RIGHT);
				if (table.getColumnName(i).equals("Name"))
					tr.setHorizontalAlignment(SwingConstants.LEFT);
				column.setCellRenderer(tr);
			}
			if (i > 4) {
				column.setCellRenderer(new MPRenderer());

			}
		}
		return spbr;
	}

	/**
	 * Draws single-result cells: Floats in black, or in red when negative (a struck result), as
	 * match points with one decimal or as percentages with two, where a percentage of 0 reads
	 * "Teilnahme"; strings such as "-" are red.
	 */
	class MPRenderer extends JLabel implements TableCellRenderer {
		Border unselectedBorder = null;
		Border selectedBorder = null;
		boolean isBordered = true;

		public MPRenderer() {
			setHorizontalAlignment(RIGHT);
		}

		public Component getTableCellRendererComponent(JTable table,
				Object obj, boolean isSelected, boolean hasFocus, int row,
				int column) {
			String textstr = "";
			setForeground(Color.black);
			if (Float.class.isInstance(obj)) {
				float fin = ((Float) obj).floatValue();
				// The sign only marks striking; the text shows the absolute value.
				if (fin < 0)
					setForeground(Color.red);
				if (anzeigemodus)
					textstr = form1.format(Math.abs(fin));
				else if (fin != 0)
					textstr = form3.format(Math.abs(fin));
				else
					textstr = "Teilnahme";
			} else {
				setForeground(Color.red);
				textstr = (String) obj;
			}
			setText(textstr);
			return this;

		}

	}

	/**
	 * Builds a cell editor for Integer columns from a WholeNumberField, colouring the field red
	 * when the value read back is negative.
	 */
	private void setUpIntegerEditor(JTable table) {
		WholeNumberField integerField = new WholeNumberField(0, 2);
		integerField.setHorizontalAlignment(SwingConstants.RIGHT);
		DefaultCellEditor integerEditor = new DefaultCellEditor(integerField) {
			public Object getCellEditorValue() {
				if (integerField.getValue() < 0)
					integerField.setForeground(Color.red);
				else
					integerField.setForeground(Color.black);
				return new Integer(integerField.getValue());
			}
		};
		table.setDefaultEditor(Integer.class, integerEditor);
	}

	/**
	 * Table model over slist: mode 1 returns the stored cells, mode 0 only the row number plus 1;
	 * cells cannot be edited.
	 */
	class SerienModel extends AbstractTableModel {
		String columnNames[];
		int modus;

		SerienModel(String kopf[], int i) {
			columnNames = kopf;
			modus = i;
		}

		public int getColumnCount() {
			return columnNames.length;
		}

		public int getRowCount() {
			return slist.size();
		}

		public String getColumnName(int col) {
			return columnNames[col];
		}

		/**
		 * Rows beyond slist yield an empty string.
		 */
		public Object getValueAt(int row, int col) {
			if (row < slist.size()) {
				if (modus == 0)
					return new Integer(row + 1);
				Object slie[] = (Object[]) slist.elementAt(row);
				return (slie[col]);
			} else
				return "";
		}

		public boolean isCellEditable(int row, int col) {
			return false;
		}

		/**
		 * The column class comes from row 0; with no rows getValueAt returns "", so every column
		 * reports String.
		 */
		public Class getColumnClass(int c) {
			return getValueAt(0, c).getClass();
		}

		/**
		 * Nothing is stored; listeners are only notified.
		 */
		public void setValueAt(Object value, int row, int col) {
			fireTableCellUpdated(row, col);
		}

	}

	/**
	 * Writes the series table as an HTML page to a chosen file, reading the cells of serietabelle
	 * in sorted view order and formatting single results as the renderer does; write errors are
	 * shown in a message box.
	 */
	public void printhtml() {
		JFileChooser fc = new JFileChooser();
		String htmstr[] = { "HTML", "HTM" };

		fc.addChoosableFileFilter(new TurnierFilter(htmstr, "HTML-Dateien"));
		fc.setAcceptAllFileFilterUsed(false);
		fc.setCurrentDirectory(new File(mer.homepageordner));
		Dimension d = fc.getPreferredSize();
		d.width += 50;
		fc.setPreferredSize(d);
		// The default name drops the extension and the two characters before the dot: "X_YY_3.ser"
		// has its dot at 6 and gives "X_YY".
		String sername = new File(seriendateiname).getName();
		int ind = sername.indexOf(".");
		String dateistr = sername.substring(0, ind - 2);
		File savedat = new File(mer.homepageordner + "/" + dateistr + ".html");
		fc.setSelectedFile(savedat);
		int returnVal = fc.showDialog(null, "Speichern");
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			DataOutputStream out = null;

			Date heute = new Date();
			SimpleDateFormat formatter = new SimpleDateFormat("yy-MM-dd");

			try {
				String lf = System.getProperty("line.separator");

				FileOutputStream fileout = new FileOutputStream(file);
				// DataOutputStream.writeBytes keeps only the low byte of each char, which fits the
				// ISO-8859-1 charset declared below for characters such as umlauts.
				out = new DataOutputStream(fileout);

				Serie s0 = (Serie) liste.elementAt(0);

				// Kopfzeilen

				out.writeBytes("<html>" + lf + "<head>" + lf + "<title>" + lf);
				out.writeBytes("Jahreswertung</title>" + lf);
				out.writeBytes("<meta name=\"descriptipon\" content=\"Jahreswertung "
						+ s0.name + "\">" + lf);
				out.writeBytes("<meta name=\"author\" content=\"" + mer.lizenz
						+ "\">" + lf);
				out.writeBytes("<meta name=\"date\" content=\""
						+ formatter.format(heute) + "\">" + lf);
				out.writeBytes("<meta name=\"robots\" content=\"noindex\">"
						+ lf);
				out.writeBytes("<meta http-equiv=\"content-type\" content=\"text/html; charset=iso-8859-1\">"
						+ lf);
				out.writeBytes("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"
						+ lf);
				out.writeBytes("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"
						+ lf);
				out.writeBytes("<meta http-equiv=\"content-language\" content=\"de\">"
						+ lf);
				out.writeBytes("<meta name=\"generator\" content=\"Merlin V"
						+ mer.versiona + "." + mer.versionb + "\">" + lf);

				// The stylesheet, script, background colour and image come from mer's settings,
				// and an empty setting leaves its part out.
				if (!mer.textformate.equals(""))
					out.writeBytes("<link rel=\"stylesheet\" type=\"text/css\" href=\""
							+ mer.textformate + "\">" + lf);
				if (!mer.javascript.equals(""))
					out.writeBytes("<script language=\"JavaScript\" src=\""
							+ mer.javascript
							+ "\" type=\"text/javascript\"></script>" + lf);

				// Anfang Body

				out.writeBytes("</head><body");

				if (!mer.hintergrundfarbe.equals(""))
					out.writeBytes(" bgcolor=\"#" + mer.hintergrundfarbe + "\"");

				if (!mer.hintergrundbild.equals(""))
					out.writeBytes(" background=\"" + mer.hintergrundbild
							+ "\" bgproperties=\"fixed\"");

				out.writeBytes(">" + lf);

				out.writeBytes("<center><p><h2>" + s0.name
						+ "<br>Stand nach " + anzt + " Turnieren</h2></p></center>"
						+ lf);

				// The header has three rows: the fixed labels span all three, followed by the
				// tournament names from monat and the maxima in parentheses.
				out.writeBytes("<div><table cellpadding=2  bgcolor=#ffff88 border=1>"
						+ lf
						+ "<tr bgcolor=silver><th rowspan=3>Platz</th><th rowspan=3>Prozent</th><th rowspan=3>Punkte</th><th rowspan=3>von</th><th rowspan=3>Turniere</th><th rowspan=3>Name</th><th colspan="
						+ anzt
						+ ">Einzelergebnisse</th></tr>"
						+ lf);
				out.writeBytes("<tr bgcolor=silver>");
				for (int j = 0; j < anzt; j++) {
					out.writeBytes("<th>" + monat[j] + "</th>");
				}
				out.writeBytes("</tr>" + lf + "<tr bgcolor=silver>");
				for (int j = 0; j < anzt; j++) {
					out.writeBytes("<th>(" + s0.von[j + 1] + ")</th>");
				}
				out.writeBytes("</tr>" + lf);

				// The loop body runs before the row count is checked, so the table must have at
				// least one row.
				int j = 0;

				// k counts how many following rows share row j's percent string, and they share
				// one place cell with rowspan k. If rows 3 and 4 have equal percentages, place 3
				// spans both and the next row gets place 5.
				do {
					boolean l = true;
					int k = 1;
					String st1 = (String) serietabelle.getValueAt(j, 0);
					while (j + k < serietabelle.getRowCount() && l) {
						if (st1.equals((String) serietabelle
								.getValueAt(j + k, 0)))
							k++;
						else
							l = false;
					}
					if (k > 1) {
						out.writeBytes("<tr align=right><td align=right rowspan="
								+ k + ">" + (j + 1) + "</td>");
						for (int n = 0; n < 4; n++)
							out.writeBytes("<td>"
									+ serietabelle.getValueAt(j, n)
									+ "</td>");
						out.writeBytes("<td align=left> "
								+ serietabelle.getValueAt(j, 4)
								+ "</td>");
						for (int n = 5; n < serietabelle.getColumnCount(); n++)
							out.writeBytes("<td>"
									+ serietabelle.getValueAt(j, n)
									+ "</td>");
						out.writeBytes("</tr>" + lf);
						for (int m = 1; m < k; m++) {
							out.writeBytes("<tr align=right>");
							for (int n = 0; n < 4; n++)
								out.writeBytes("<td>"
										+ serietabelle.getValueAt(j + m, n)
										+ "</td>");
							out
									.writeBytes("<td align=left> "
											+ serietabelle.getValueAt(j + m, 4)
											+ "</td>");
							// Struck results, stored as negatives, are written as red
							// strike-through text.
							for (int n = 5; n < serietabelle.getColumnCount(); n++) {
								Object obj = serietabelle
										.getValueAt(j + m, n);
								if (Float.class.isInstance(obj)) {
									float fin = ((Float) obj).floatValue();
									String textstr = "";
									if (anzeigemodus)
										textstr = form1.format(Math.abs(fin));
									else
										textstr = form3.format(Math.abs(fin));
									if (fin < 0)
										out.writeBytes("<td><font color=\"red\"><s>"
												+ textstr
												+ "</s></font></td>");
									else
										out.writeBytes("<td>"
												+ textstr
												+ "</td>");
								} else
									out.writeBytes("<td>"
											+ serietabelle
													.getValueAt(j + m, n)
											+ "</td>");
							}
							out.writeBytes("</tr>");
						}

					} else {
						out.writeBytes("<tr align=right><td align=right>"
								+ (j + 1) + "</td>");
						for (int n = 0; n < 4; n++)
							out.writeBytes("<td>"
									+ serietabelle.getValueAt(j, n)
									+ "</td>");
						out.writeBytes("<td align=left> "
								+ serietabelle.getValueAt(j, 4)
								+ "</td>");
						for (int n = 5; n < serietabelle.getColumnCount(); n++) {
							Object obj = serietabelle.getValueAt(j, n);
							if (Float.class.isInstance(obj)) {
								float fin = ((Float) obj).floatValue();
								String textstr = "";
								if (anzeigemodus)
									textstr = form1.format(Math.abs(fin));
								else
									textstr = form3.format(Math.abs(fin));
								if (fin < 0)
									out.writeBytes("<td><font color=\"red\"><s>"
											+ textstr
											+ "</s></font></td>");
								else
									out.writeBytes("<td>"
											+ textstr
											+ "</td>");
							} else
								out.writeBytes("<td>"
										+ serietabelle.getValueAt(j, n)
										+ "</td>");
						}
						out.writeBytes("</tr>" + lf);
					}
					j += k;
				} while (j < serietabelle.getRowCount());

				// Tabeleendezeile

				out.writeBytes("</table></div>" + lf);

				// Adresszeile

				out.writeBytes("<p><br></p><hr>" + lf + "<address>" + lf);
				out
						.writeBytes("<br><script>lastmod();settitel();</script></address>"
								+ lf);

				// Ende Body
				out.writeBytes("</body>" + lf + "</html>");

				// Dateiende
				out.close();

			} catch (IOException e) {
				// The stream is closed before the error is shown, and a failure on close is
				// ignored.
				if (out != null) {
					try {
						out.close();
					} catch (IOException e2) {
					}
				}
				JOptionPane.showMessageDialog(null, "Schreibfehler Datei: "
						+ file + ": " + e.getMessage(), "MERLIN - Fehler",
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Writes class membership as an HTML table to a chosen file: for mod > 0 one column per class
	 * with its members, and for 0 one row per person with each month's class and the "unten"
	 * month; write errors are ignored.
	 */
	public void printklassehtml(int mod) {
		// The month is the chosen tournament; the year overview (mod 0) uses anzmonat.
		int mon = (mod > 0) ? mod : anzmonat;
		JFileChooser fc = new JFileChooser();
		String htmstr[] = { "HTML", "HTM" };

		fc.addChoosableFileFilter(new TurnierFilter(htmstr, "HTML-Dateien"));
		fc.setAcceptAllFileFilterUsed(false);
		fc.setCurrentDirectory(new File(mer.homepageordner));
		Dimension d = fc.getPreferredSize();
		d.width += 50;
		fc.setPreferredSize(d);

		// The default file name carries the month, for example klasse_3.html.
		String dateistr = "klasse_" + mod;

		fc.setSelectedFile(new File(mer.homepageordner + "/" + dateistr
				+ ".html"));
		int returnVal = fc.showDialog(null, "Speichern");
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			DataOutputStream out = null;

			Date heute = new Date();
			SimpleDateFormat formatter = new SimpleDateFormat("yy-MM-dd");
			SimpleDateFormat formatte2 = new SimpleDateFormat("yyyy");

			try {
				String lf = System.getProperty("line.separator");
				FileOutputStream fileout = new FileOutputStream(file);
				out = new DataOutputStream(fileout);

				// Kopfzeilen

				out.writeBytes("<html>" + lf + "<head>" + lf + "<title>" + lf);
				out.writeBytes("Klasse T</title>" + lf);
				out
						.writeBytes("<meta name=\"descriptipon\" content=\"Klasse T \">"
								+ lf);
				out.writeBytes("<meta name=\"author\" content=\"" + mer.lizenz
						+ "\">" + lf);
				out.writeBytes("<meta name=\"date\" content=\""
						+ formatter.format(heute) + "\">" + lf);
				out.writeBytes("<meta name=\"robots\" content=\"noindex\">"
						+ lf);
				out.writeBytes("<meta http-equiv=\"content-type\" content=\"text/html; charset=iso-8859-1\">"
						+ lf);
				out.writeBytes("<meta http-equiv=\"Content-Script-Type\" content=\"text/javascript\">"
						+ lf);
				out.writeBytes("<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">"
						+ lf);
				out.writeBytes("<meta http-equiv=\"content-language\" content=\"de\">"
						+ lf);
				out.writeBytes("<meta name=\"generator\" content=\"Merlin V"
						+ mer.versiona + "." + mer.versionb + "\">" + lf);

				if (!mer.textformate.equals(""))
					out.writeBytes("<link rel=\"stylesheet\" type=\"text/css\" href=\""
							+ mer.textformate + "\">" + lf);
				if (!mer.javascript.equals(""))
					out.writeBytes("<script language=\"JavaScript\" src=\""
							+ mer.javascript
							+ "\" type=\"text/javascript\"></script>" + lf);

				// Anfang Body

				out.writeBytes("</head><body");

				if (!mer.hintergrundfarbe.equals(""))
					out.writeBytes(" bgcolor=\"#" + mer.hintergrundfarbe + "\"");

				if (!mer.hintergrundbild.equals(""))
					out.writeBytes(" background=\"" + mer.hintergrundbild
							+ "\" bgproperties=\"fixed\"");
				out.writeBytes(">" + lf);

				out.writeBytes("<div><table cellpadding=2  bgcolor=#ffff88 border=1>"
						+ lf);

				if (mod > 0) {
					// v[c - 1] collects the names of class c; maxna is the longest list and sets
					// the number of rows, with empty cells under the shorter classes.
					int maxk = adrlst.club.anzgruppen;
					Vector v[] = new Vector[maxk];
					int maxna = 0;
					out
							.writeBytes("<tr bgcolor=silver><th colspan="
									+ (maxk + 1)
									+ ">Klassenzugeh\u00f6rigkeit "
									+ formatte2.format(refdatum)
									+ " Stand nach dem Gruppenturnier im "
									+ monatna[mon - 1] + "</th></tr>" + lf);
					out
							.writeBytes("<tr bgcolor=silver><td valign=right>Index</td>");
					for (int i = 0; i < maxk; i++) {
						out
								.writeBytes("<td>Klasse: "
										+ (String) adrlst.club.gruppennamen
												.elementAt(i + 1) + "</td>");
						v[i] = new Vector();
					}
					out.writeBytes("</tr>" + lf);

					for (int i = 0; i < adrlst.namen.size(); i++) {
						Adressenneu adr = (Adressenneu) adrlst.namen
								.elementAt(adrlst.adresssorter.indexes[i]);
						int index = adr.index;
						// Unlike getklasse, persons beyond the end of klasseliste are skipped.
						if (adr.status > 0 && index < klasseliste.size()) {
							Klassezu kl = (Klassezu) klasseliste.elementAt(index);
							if (kl.klasse[mon] > 0) {
								v[kl.klasse[mon] - 1].add(adr.anrede + " "
										+ adr.titel + " " + adr.vorname + " "
										+ adr.name);
								maxna = Math.max(maxna,
										v[kl.klasse[mon] - 1].size());
							}
						}

					}
					for (int i = 0; i < maxna; i++) {
						out.writeBytes("<tr><td>" + (i + 1) + "</td>");
						for (int j = 0; j < maxk; j++) {
							if (i < v[j].size())
								out
										.writeBytes("<td>" + v[j].elementAt(i)
												+ "</td>");
							else
								out.writeBytes("<td></td>");
						}

						out.writeBytes("</tr>" + lf);
					}

				} else {
					// The title spans the name column, mon month columns and the "unten" column,
					// hence mon + 2.
					out
							.writeBytes("<tr bgcolor=silver><th colspan="
									+ (mon + 2)
									+ ">Klassenzugeh\u00f6rigkeit im Jahr "
									+ formatte2.format(refdatum) + "</th></tr>"
									+ lf);
					out.writeBytes("<tr bgcolor=silver><th>Name</th>");
					for (int i = 0; i < mon; i++)
						out.writeBytes("<th>" + monatna[i] + "</th>");
					out.writeBytes("<th>\"unten\"</th></tr>" + lf);

					for (int i = 0; i < adrlst.namen.size(); i++) {
						Adressenneu adr = (Adressenneu) adrlst.namen
								.elementAt(adrlst.adresssorter.indexes[i]);
						int index = adr.index;
						if (adr.status > 0 && index < klasseliste.size()) {
							Klassezu kl = (Klassezu) klasseliste.elementAt(index);

							out.writeBytes("<tr><td>" + adr.anrede + " "
									+ adr.titel + " " + adr.vorname + " "
									+ adr.name + "</td>");

							// The class of each month is shown by its group name; class 0 shows
							// gruppennamen element 0.
							for (int j = 1; j <= mon; j++) {
								out
										.writeBytes("<td>"
												+ (String) adrlst.club.gruppennamen
														.elementAt(kl.klasse[j])
												+ "</td>");
							}
							// unten below 13 shows that month's name and 13 shows "-".
							String str = "-";
							if (kl.unten < 13)
								str = monatna[kl.unten - 1];

							out.writeBytes("<td>" + str + "</td></tr>" + lf);

						}
					}

				}
				out.writeBytes("</table></div>" + lf);
				// Ende Body
				out.writeBytes("</body>" + lf + "</html>");

				// Dateiende
				out.close();

			} catch (IOException e) {

			}
		}
	}

	/**
	 * Draws class membership for month anzt at posy in the page's coordinates, one column per
	 * class with an index column, in two passes: the first measures the widest name per class and
	 * the widest index, the second draws.
	 */
	public void printklasse(Graphics g2, int posy, int pi, int vishoch) {

		Font f8 = new Font("Arial", Font.PLAIN, 12);
		Font f9 = new Font("Arial", Font.BOLD, 12);
		g2.setFont(f8);
		int maxk = adrlst.club.anzgruppen;
		// j counts the members placed per class; it is zeroed again before the drawing pass.
		int j[] = new int[maxk + 1];

		int mon = anzt;

		int maxindex = 0;

		int br[] = new int[maxk + 1];

		int hoch = g2.getFontMetrics().getHeight();

		String str, str2;

		for (int i = 0; i < adrlst.namen.size(); i++) {
			Adressenneu adr = (Adressenneu) adrlst.namen
					.elementAt(adrlst.adresssorter.indexes[i]);
			int index = adr.index;
			if (adr.status > 0 && index < klasseliste.size()) {
				Klassezu kl = (Klassezu) klasseliste.elementAt(index);
				if (kl.klasse[mon] > 0) {
					j[kl.klasse[mon]]++;
					str = adr.anrede + " " + adr.titel + " " + adr.vorname
							+ " " + adr.name;
					br[kl.klasse[mon]] = Math.max(br[kl.klasse[mon]], g2
							.getFontMetrics().stringWidth(str));
					// br[0] is the width of the largest index number, which right-aligns the index
					// column.
					br[0] = Math.max(br[0], g2.getFontMetrics().stringWidth("" + j[kl.klasse[mon]]));
				}
			}
		}
		// The title uses monat[mon - 1], so mon must be at least 1.
		g2.setFont(f9);
		g2.drawString("Gruppenzugeh\u00f6rigkeit nach dem Auf-/Abstiegsturnier im Monat "
				+ monat[mon - 1], 0, posy);
		posy += hoch;

		br[0] = Math.max(br[0], g2.getFontMetrics().stringWidth("Index"));

		g2.drawString("Index", 0, posy);

		j[0] = 0;

		// The widths become right edges, and each column starts 6 after the previous edge. Widths
		// 20, 100, 80 become edges 20, 126, 212, so class 1 names start at x 26 and class 2 names
		// at 132.
		for (int i = 0; i < maxk; i++) {
			j[i + 1] = 0;
			br[i + 1] += br[i] + 6;
		}

		for (int i = 1; i <= maxk; i++) {
			g2.drawString("Klasse: "
					+ (String) adrlst.club.gruppennamen.elementAt(i),
					br[i - 1] + 6, posy);
		}
		g2.setFont(f8);
		// A class's n-th member is drawn n lines below the heading, and a new index number is
		// drawn each time a column reaches a line no column has used before.
		for (int i = 0; i < adrlst.namen.size(); i++) {
			Adressenneu adr = (Adressenneu) adrlst.namen
					.elementAt(adrlst.adresssorter.indexes[i]);
			int index = adr.index;
			if (adr.status > 0 && index < klasseliste.size()) {
				Klassezu kl = (Klassezu) klasseliste.elementAt(index);
				if (kl.klasse[mon] > 0) {
					j[kl.klasse[mon]]++;
					str = adr.anrede + " " + adr.titel + " " + adr.vorname
							+ " " + adr.name;
					int posx = br[kl.klasse[mon] - 1] + 6;
					g2.drawString(str, posx, posy + j[kl.klasse[mon]] * hoch);
					if (j[kl.klasse[mon]] > maxindex) {
						maxindex++;
						str2 = "" + maxindex;
						g2.drawString(str2,
								br[0] - g2.getFontMetrics().stringWidth(str2),
								posy + maxindex * hoch);
					}

				}
			}
		}
		// If the last line lies below the bottom of page pi, one more page is allowed.
		if (posy + maxindex * hoch > vishoch * (pi + 1))
			maxseiten = pi + 2;

	}

	/**
	 * Printable callback for page pi. It draws the whole output shifted up by pi page heights and
	 * clipped to one page, so each call shows the next slice. druckmodus above 1 draws the series
	 * table from serietabelle, and any other value lets printklasse draw class membership.
	 */
	public int print(Graphics g, PageFormat pf, int pi) throws PrinterException {

		// Pages at or past maxseiten end the job.
		if (pi >= maxseiten)
			return NO_SUCH_PAGE;
		Graphics2D g2 = (Graphics2D) g;

		g2.setFont(f1);
		final int hoch = g2.getFontMetrics().getHeight();
		double height = pf.getImageableHeight();
		double width = pf.getImageableWidth();

		// The usable height and width are what remains after mer's margins; the width also keeps
		// 20 points free on the right.
		int vishoch = (int) (height - mer.randoben - mer.randunten);
		int visbreit = (int) (width - mer.randlinks - 20.0);
		int drbreite = 0;

		// With vishoch 700, page 1 is moved up 700 and clipped to 700 to 1400, so it shows the
		// second band of the drawing.
		g2.translate(pf.getImageableX(), pf.getImageableY());
		g2.setColor(Color.black);
		g2.translate(mer.randlinks, mer.randoben);
		g2.translate(0, -vishoch * pi);
		g2.setClip(0, vishoch * pi, (int) width, vishoch);

		// posx holds the widest data text per column and pos0x the wider of heading and data.
		// Columns 0 to 5 are place, percent, points, von, count and name; column 6 is shared by
		// all single results.
		int posx[] = new int[7];
		int pos0x[] = new int[7];
		String prstr = "";
		int posxx;

		int posy = hoch;

		if (druckmodus > 1) {

			Serie s0 = (Serie) liste.elementAt(0);

			int j = 0;

			g2.setFont(f2);
			pos0x[0] = g2.getFontMetrics().stringWidth("Platz");
			pos0x[1] = g2.getFontMetrics().stringWidth("Prozent");
			pos0x[2] = g2.getFontMetrics().stringWidth("Punkte");
			pos0x[3] = g2.getFontMetrics().stringWidth("von");
			pos0x[4] = g2.getFontMetrics().stringWidth("Turniere");
			pos0x[5] = g2.getFontMetrics().stringWidth("Name");

			// All tournament columns share one width: the widest of their headings and values.
			for (int kk = 5; kk < serietabelle.getColumnCount(); kk++)
				pos0x[6] = Math.max(pos0x[6], g2.getFontMetrics()
						.stringWidth(serietabelle.getColumnName(kk)));

			// The widths are measured with the same fonts used to draw: f3 for numbers, f4 for
			// names, f7 for single results.
			for (int jj = 0; jj < serietabelle.getRowCount(); jj++) {
				g2.setFont(f3);
				posx[0] = Math.max(posx[0], g2.getFontMetrics().stringWidth((jj + 1) + ""));
				for (int kk = 0; kk < 4; kk++)
					posx[kk + 1] = Math.max(posx[kk + 1], g2.getFontMetrics().stringWidth(serietabelle.getValueAt(jj, kk) + ""));
				g2.setFont(f4);
				posx[5] = Math.max(posx[5], g2.getFontMetrics().stringWidth(serietabelle.getValueAt(jj, 4) + ""));
				g2.setFont(f7);
				for (int kk = 5; kk < serietabelle.getColumnCount(); kk++)
					posx[6] = Math.max(posx[6], g2.getFontMetrics()
							.stringWidth(serietabelle.getValueAt(jj, kk) + ""));
			}

			for (int i = 0; i < 7; i++)
				pos0x[i] = Math.max(pos0x[i], posx[i]);

			g2.setFont(f4);
			// The line spacing is the taller of the name and number fonts plus mer.abstaende[0].
			int zeilenabstand = g2.getFontMetrics().getHeight();
			g2.setFont(f3);
			zeilenabstand = Math.max(zeilenabstand, g2.getFontMetrics().getHeight()) + mer.abstaende[0];

			// Gap between columns from mer's settings.
			int spaltenabstand = mer.abstaende[4];
			g2.setFont(f1);

			prstr = s0.name;
			// Title and standing line are centred across the usable width.
			g2.drawString(prstr, (visbreit - g2.getFontMetrics().stringWidth(prstr)) / 2 , posy);

			posy += g2.getFontMetrics().getHeight();
			prstr = "Stand nach " + anzt + " Turnieren";
			g2.drawString(prstr, (visbreit - g2.getFontMetrics().stringWidth(prstr)) / 2 , posy);
			posy += g2.getFontMetrics().getHeight() + 5;

			g2.setFont(f2);
			// Each heading starts after the widths of the earlier columns plus one gap per column
			// and is centred in its own width.
			prstr = "Platz";
			g2.drawString(prstr, (pos0x[0] - g2.getFontMetrics().stringWidth(prstr)) / 2, posy);

			prstr = "Prozent";
			g2.drawString(prstr, spaltenabstand + pos0x[0]
					+ (pos0x[1] - g2.getFontMetrics().stringWidth(prstr)) / 2, posy);

			prstr = "Punkte";
			g2.drawString(prstr, spaltenabstand * 2 + pos0x[0] + pos0x[1]
					+ (pos0x[2] - g2.getFontMetrics().stringWidth(prstr)) / 2, posy);

			prstr = "von";
			g2.drawString(prstr, spaltenabstand * 3 + pos0x[0] + pos0x[1] + pos0x[2]
					+ (pos0x[3] - g2.getFontMetrics().stringWidth(prstr)) / 2, posy);

			prstr = "Turniere";
			g2.drawString(prstr, spaltenabstand * 4 + pos0x[0] + pos0x[1] + pos0x[2] + pos0x[3]
					+ (pos0x[4] - g2.getFontMetrics().stringWidth(prstr)) / 2, posy);

			prstr = "Name";
			g2.drawString(prstr, spaltenabstand * 5 + pos0x[0] + pos0x[1] + pos0x[2] + pos0x[3] + pos0x[4], posy);

			// Mode 3 adds a column per tournament, each pos0x[6] wide with a gap before it, to the
			// right of the name.
			if (druckmodus == 3) {
				posxx = spaltenabstand;
				for (int kk = 0; kk < anzt; kk++) {
					prstr = serietabelle.getColumnName(5 + kk);
					g2.drawString(prstr, spaltenabstand * 5 + pos0x[0] + pos0x[1] + pos0x[2] + pos0x[3]
							+ pos0x[4] + pos0x[5] + posxx + (pos0x[6] - g2.getFontMetrics().stringWidth(prstr)) / 2, posy);
					posxx += pos0x[6] + spaltenabstand;
				}
			}
			posy += g2.getFontMetrics().getHeight();

			// Rows that share a percent string form a block: the first row carries the place, the
			// others none, and the next block's place is j + k + 1. The loop runs at least once,
			// so the table must have rows.
			do {
				boolean l = true;
				int k = 1;
				String st1 = (String) serietabelle.getValueAt(j, 0);
				while (j + k < serietabelle.getRowCount() && l) {
					if (st1.equals((String) serietabelle.getValueAt(j + k, 0)))
						k++;
					else
						l = false;
				}
				if (k > 1) {
					g2.setFont(f3);
					prstr = (j + 1) + "";
					// Numbers are right-aligned within the data width posx, and that block is
					// centred in the column width pos0x.
					g2.drawString(prstr, (pos0x[0] - posx[0]) / 2
							+ (posx[0] - g2.getFontMetrics().stringWidth(prstr)), posy);

					prstr = serietabelle.getValueAt(j, 0) + "";
					g2.drawString(prstr, spaltenabstand + (pos0x[1] - posx[1]) / 2 + pos0x[0]
							+ (posx[1] - g2.getFontMetrics().stringWidth(prstr)), posy);

					prstr = serietabelle.getValueAt(j, 1) + "";
					g2.drawString(prstr, spaltenabstand * 2 + (pos0x[2] - posx[2]) / 2 + pos0x[0] + pos0x[1]
							+ (posx[2] - g2.getFontMetrics().stringWidth(prstr)), posy);
					prstr = serietabelle.getValueAt(j, 2) + "";
					g2.drawString(prstr, spaltenabstand * 3 + (pos0x[3] - posx[3]) / 2 + pos0x[0] + pos0x[1] + pos0x[2]
							+ (posx[3] - g2.getFontMetrics().stringWidth(prstr)), posy);

					prstr = serietabelle.getValueAt(j, 3) + "";
					g2.drawString(prstr, spaltenabstand * 4 + (pos0x[4] - posx[4]) / 2 + pos0x[0] + pos0x[1] + pos0x[2] + pos0x[3]
							+ (posx[4] - g2.getFontMetrics().stringWidth(prstr)), posy);
					g2.setFont(f4);
					prstr = serietabelle.getValueAt(j, 4) + "";
					g2.drawString(prstr, spaltenabstand * 5 + pos0x[0] + pos0x[1] + pos0x[2] + pos0x[3] + pos0x[4], posy);

					if (druckmodus == 3) {
						g2.setFont(f7);
						posxx = spaltenabstand;
						for (int kk = 0; kk < anzt; kk++) {
							prstr = serietabelle.getValueAt(j, 5 + kk) + "";
							g2.drawString(prstr, spaltenabstand * 5 + pos0x[0] + pos0x[1] + pos0x[2] + pos0x[3] + pos0x[4]
									+ pos0x[5] + posxx + (pos0x[6] - g2.getFontMetrics().stringWidth(prstr)) / 2, posy);
							posxx += pos0x[6] + spaltenabstand;
						}
					}

					posy += zeilenabstand;

					// Following rows of a tied block are drawn without a place number.
					for (int m = 1; m < k; m++) {
						g2.setFont(f3);
						prstr = serietabelle.getValueAt(j + m, 0) + "";
						g2.drawString(prstr, spaltenabstand + (pos0x[1] - posx[1]) / 2 + pos0x[0]
								+ (posx[1] - g2.getFontMetrics().stringWidth(prstr)), posy);

						prstr = serietabelle.getValueAt(j + m, 1) + "";
						g2.drawString(prstr, spaltenabstand * 2 + (pos0x[2] - posx[2]) / 2 + pos0x[0] + pos0x[1]
								+ (posx[2] - g2.getFontMetrics().stringWidth(prstr)), posy);
						prstr = serietabelle.getValueAt(j + m, 2) + "";
						g2.drawString(prstr, spaltenabstand * 3 + (pos0x[3] - posx[3]) / 2 + pos0x[0] + pos0x[1] + pos0x[2]
								+ (posx[3] - g2.getFontMetrics().stringWidth(prstr)), posy);

						prstr = serietabelle.getValueAt(j + m, 3) + "";
						g2.drawString(prstr, spaltenabstand * 4 + (pos0x[4] - posx[4]) / 2 + pos0x[0] + pos0x[1] + pos0x[2] + pos0x[3]
								+ (posx[4] - g2.getFontMetrics().stringWidth(prstr)), posy);
						g2.setFont(f4);
						prstr = serietabelle.getValueAt(j + m, 4) + "";
						g2.drawString(prstr, spaltenabstand * 5 + pos0x[0] + pos0x[1] + pos0x[2] + pos0x[3] + pos0x[4], posy);

						if (druckmodus == 3) {
							g2.setFont(f7);
							posxx = spaltenabstand;
							for (int kk = 0; kk < anzt; kk++) {
								prstr = serietabelle.getValueAt(j + m, 5 + kk) + "";
								g2.drawString(prstr, spaltenabstand * 5 + pos0x[0] + pos0x[1] + pos0x[2] + pos0x[3] + pos0x[4]
										+ pos0x[5] + posxx + (pos0x[6] - g2.getFontMetrics().stringWidth(prstr)) / 2, posy);
								posxx += pos0x[6] + spaltenabstand;
							}
						}
						posy += zeilenabstand;
					}
				} else {
					g2.setFont(f3);
					prstr = (j + 1) + "";
					g2.drawString(prstr, (pos0x[0] - posx[0]) / 2
							+ (posx[0] - g2.getFontMetrics().stringWidth(prstr)), posy);

					prstr = serietabelle.getValueAt(j, 0) + "";
					g2.drawString(prstr, spaltenabstand + (pos0x[1] - posx[1]) / 2 + pos0x[0]
							+ (posx[1] - g2.getFontMetrics().stringWidth(prstr)), posy);

					prstr = serietabelle.getValueAt(j, 1) + "";
					g2.drawString(prstr, spaltenabstand * 2 + (pos0x[2] - posx[2]) / 2 + pos0x[0] + pos0x[1]
							+ (posx[2] - g2.getFontMetrics().stringWidth(prstr)), posy);
					prstr = serietabelle.getValueAt(j, 2) + "";
					g2.drawString(prstr, spaltenabstand * 3 + (pos0x[3] - posx[3]) / 2 + pos0x[0] + pos0x[1] + pos0x[2]
							+ (posx[3] - g2.getFontMetrics().stringWidth(prstr)), posy);

					prstr = serietabelle.getValueAt(j, 3) + "";
					g2.drawString(prstr, spaltenabstand * 4 + (pos0x[4] - posx[4]) / 2 + pos0x[0] + pos0x[1] + pos0x[2] + pos0x[3]
							+ (posx[4] - g2.getFontMetrics().stringWidth(prstr)), posy);
					g2.setFont(f4);
					prstr = serietabelle.getValueAt(j, 4) + "";
					g2.drawString(prstr, spaltenabstand * 5 + pos0x[0] + pos0x[1] + pos0x[2] + pos0x[3] + pos0x[4], posy);

					if (druckmodus == 3) {
						g2.setFont(f7);
						posxx = spaltenabstand;
						for (int kk = 0; kk < anzt; kk++) {
							prstr = serietabelle.getValueAt(j, 5 + kk) + "";
							g2.drawString(prstr, spaltenabstand * 5 + pos0x[0] + pos0x[1] + pos0x[2] + pos0x[3] + pos0x[4]
									+ pos0x[5] + posxx + (pos0x[6] - g2.getFontMetrics().stringWidth(prstr)) / 2, posy);
							posxx += pos0x[6] + spaltenabstand;
						}
					}

					posy += zeilenabstand;

				}

				j += k;
			} while (j < serietabelle.getRowCount());

			// If the last line lies below the bottom of page pi, one more page is allowed; in
			// other modes printklasse draws and checks the same way.
			if (posy > vishoch * (pi + 1))
				maxseiten = pi + 2;
			g2.setColor(Color.black);
		} else
			printklasse(g2, posy, pi, vishoch);

		// The page is reported as existing whenever pi was below maxseiten on entry.
		return Printable.PAGE_EXISTS;
	}

}
